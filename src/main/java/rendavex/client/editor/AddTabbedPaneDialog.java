/*
 * Creates or edits a tabbed-pane item and manages its tabs. Here the pane object can exist before
 * Přidat: in add mode, getPane creates it from the current fields when the first tab is added, and
 * tab operations act on it directly. In edit mode, pane and paneToEdit are the same item. The tab
 * list is a view that refreshTabs rebuilds from the pane after each change, and setProperties
 * copies all field values into the pane on Přidat or Upravit.
 */
package rendavex.client.editor;

import java.awt.Color;
import java.awt.Font;

import javax.swing.DefaultListModel;
import javax.swing.JButton;
import javax.swing.JColorChooser;
import javax.swing.JLabel;
import javax.swing.JList;
import javax.swing.JOptionPane;
import javax.swing.JScrollPane;
import javax.swing.JTextField;

import rendavex.client.editor.items.MyTabbedItem;
import rendavex.client.editor.items.MyTabbedPane;

/**
 * Dialog pro přidání a úpravu záložek (typ prvku 19). Jednotlivé záložky (typ 20) se přidávají a
 * upravují dialogem AddTabbedItemDialog; aktivní záložka (v seznamu [*]) ukazuje své prvky a nové
 * prvky vložené do její plochy patří k ní.
 */
public class AddTabbedPaneDialog extends AddItemFrame {

    public AddTabbedPaneDialog() {
        initComponents();
        itemTextID.setText(getTargetForm().GenNameAddedItem("$tbp_"));
        // This sets the label to the default-font text, because m_Font is still null in add mode;
        // in edit mode loadProperties calls it after reading the font.
        titleFont();
        applyChangesButton.setVisible(false);
        show();
    }

    public AddTabbedPaneDialog(MyTabbedPane m_paneToEdit) {
        pane = m_paneToEdit;
        paneToEdit = m_paneToEdit;
        initComponents();
        addButton.setVisible(false);
        show();
    }

    private void initComponents() {
        setTitle("Záložky");
        getContentPane().setLayout(null);
        field(itemTextID, "Textové ID prvku:", 10, 10, 200);
        field(text, "Text:", 10, 55, 200);
        commonFields(300, 200);
        button("...", 10, 230, 40).addActionListener(evt -> {
            // m_Font is replaced with whatever the FontChooser holds once its constructor returns,
            // and titleFont updates the label straight after.
            m_Font = new FontChooser(this, m_Font, true).m_Font;
            titleFont();
        });
        getContentPane().add(LabelPismo);
        LabelPismo.setBounds(60, 230, 200, 25);
        ButtonBack.setBackground(Color.WHITE);
        ButtonFore.setBackground(Color.BLACK);
        ButtonFore.setForeground(Color.WHITE);
        getContentPane().add(ButtonFore);
        ButtonFore.setBounds(10, 265, 95, 25);
        ButtonFore.addActionListener(evt -> {
            // The chooser always starts from black, not from the current colour. A cancelled
            // chooser returns null and keeps both the button colour and m_fgcolor.
            Color c = JColorChooser.showDialog(this, "Výběr barvy", Color.BLACK);
            if (c != null) ButtonFore.setBackground(m_fgcolor = c);
        });
        getContentPane().add(ButtonBack);
        ButtonBack.setBounds(115, 265, 95, 25);
        ButtonBack.addActionListener(evt -> {
            Color c = JColorChooser.showDialog(this, "Výběr barvy", Color.WHITE);
            if (c != null) ButtonBack.setBackground(m_bgcolor = c);
        });

        // Both action lists forward type 19 to AddActionFrame.
        actionList(actionsOnLoad, "Akce onLoad:", 230, 55, 60, 19);
        actionList(actionsOnClick, "Akce onClick:", 230, 170, 60, 19);

        JLabel tabsLabel = new JLabel("Záložky ([*] aktivní):");
        getContentPane().add(tabsLabel);
        tabsLabel.setBounds(450, 10, 200, 16);
        JScrollPane tabsScroll = new JScrollPane(tabsList);
        getContentPane().add(tabsScroll);
        tabsScroll.setBounds(450, 30, 200, 160);
        // getPane is called here so the pane exists before AddTabbedItemDialog receives it,
        // together with the tabs model shown in the list.
        button("Přidat", 450, 195, 95).addActionListener(evt -> new AddTabbedItemDialog(tabs, getPane()));
        button("Upravit", 555, 195, 95).addActionListener(evt -> {
            // A selection can only exist once tabs has entries. tabs is filled only by refreshTabs
            // or by the dialog given getPane(), so pane is non-null in these handlers after the -1
            // check.
            if (tabsList.getSelectedIndex() != -1) new AddTabbedItemDialog(tabs, pane, (MyTabbedItem) tabsList.getSelectedValue()).loadProperties();
        });
        button("Odstranit", 450, 225, 95).addActionListener(evt -> {
            // Odstrani zalozku i s prvky na ni.
            if (tabsList.getSelectedIndex() == -1) return;
            pane.removePanel(tabsList.getSelectedIndex());
            refreshTabs();
        });
        button("Aktivní", 555, 225, 95).addActionListener(evt -> {
            if (tabsList.getSelectedIndex() == -1) return;
            pane.setActiveItem(tabsList.getSelectedIndex());
            refreshTabs();
        });
        button("+", 450, 255, 45).addActionListener(evt -> {
            // Index 0 is rejected as well, so the first tab cannot be moved with +. The - button
            // accepts any selected index.
            if (tabsList.getSelectedIndex() <= 0) return;
            pane.movePanelToBack(tabsList.getSelectedIndex());
            refreshTabs();
        });
        button("-", 500, 255, 45).addActionListener(evt -> {
            if (tabsList.getSelectedIndex() == -1) return;
            pane.movePanelToFront(tabsList.getSelectedIndex());
            refreshTabs();
        });

        closeButtons(230, 300);
        setBounds(0, 0, 680, 370);
    }

    /** Zalozky se pridavaji do panelu, ktery v rezimu pridani vznikne pri prvni zalozce. */
    private MyTabbedPane getPane() {
        // Bounds come from the fields at the time of the first tab. setProperties applies them
        // again on Přidat, so later edits to x, y, width or height still take effect.
        if (pane == null) {
            // Přidat sets the ID again from itemTextID, so a name changed after the first tab is
            // still used.
            pane = new MyTabbedPane(itemTextID.getText(), getTargetForm());
            pane.setBounds(Integer.parseInt(x.getText()), Integer.parseInt(y.getText()), Integer.parseInt(width.getText()), Integer.parseInt(height.getText()));
        }
        return pane;
    }

    private void refreshTabs() {
        // The list is rebuilt from the pane, so its order and content follow the pane after every
        // remove, move or activation.
        tabs.clear();
        for (int i = 0; i < pane.panelCount(); i++) {
            tabs.addElement(pane.getItemAt(i));
        }
    }

    protected void addButtonActionPerformed() {
        NewForm targetForm = getTargetForm();
        if (targetForm.ItemExists(itemTextID.getText())) {
            JOptionPane.showMessageDialog(this, "Ovladací prvek s tímto ID již existuje! Pojmenujte ovládaní prvek jinak", "rendavex", JOptionPane.ERROR_MESSAGE);
            return;
        }
        // This returns the pane that already holds the added tabs, or a new empty pane if no tab
        // was added.
        MyTabbedPane m_item = getPane();
        m_item.setItemTextID(itemTextID.getText());
        setProperties(m_item);
        targetForm.addNewItem(m_item);
        Debug.write("Added tabbedPane: " + m_item.getItemTextID() + ", zalozek: " + m_item.panelCount());
        dispose();
    }

    protected void applyChangesButtonActionPerformed() {
        if (paneToEdit.getForm().refuseItemTextID(this, paneToEdit, itemTextID.getText())) return;
        setProperties(paneToEdit);
        paneToEdit.setItemTextID(itemTextID.getText());
        paneToEdit.getForm().setChange(true);
        Debug.write("Changes for tabbedPane: " + paneToEdit.getItemTextID());
        dispose();
    }

    private void setProperties(MyTabbedPane m_item) {
        m_item.setBounds(Integer.parseInt(x.getText()), Integer.parseInt(y.getText()), Integer.parseInt(width.getText()), Integer.parseInt(height.getText()));
        m_item.setText(text.getText());
        m_item.setDescription(description.getText());
        m_item.setItemFont(m_Font);
        // Colours that were never picked stay null and are passed on as null.
        m_item.setBgColor(m_bgcolor);
        m_item.setFgColor(m_fgcolor);
        m_item.setActionsOnLoad(actionsOnLoad.toArray());
        m_item.setActionsOnClick(actionsOnClick.toArray());
    }

    /** Naplni dialog vlastnostmi upravovaneho prvku (jen s editacnim konstruktorem). */
    public void loadProperties() {
        itemTextID.setText(paneToEdit.getItemTextID());
        text.setText(paneToEdit.getText());
        x.setText(String.valueOf(paneToEdit.getX()));
        y.setText(String.valueOf(paneToEdit.getY()));
        width.setText(String.valueOf(paneToEdit.getWidth()));
        height.setText(String.valueOf(paneToEdit.getHeight()));
        description.setText(paneToEdit.getDescription());
        for (int i = 0; i < paneToEdit.getActionsOnLoad().length; i++) {
            actionsOnLoad.addElement(paneToEdit.getActionsOnLoad()[i]);
        }
        for (int i = 0; i < paneToEdit.getActionsOnClick().length; i++) {
            actionsOnClick.addElement(paneToEdit.getActionsOnClick()[i]);
        }
        // Colours and font may be null. The buttons then keep their white and black defaults, and
        // titleFont shows the default-font text.
        m_bgcolor = paneToEdit.getBgColor();
        m_fgcolor = paneToEdit.getFgColor();
        if (m_bgcolor != null) ButtonBack.setBackground(m_bgcolor);
        if (m_fgcolor != null) ButtonFore.setBackground(m_fgcolor);
        m_Font = paneToEdit.getItemFont();
        titleFont();
        // Fills the tab list from the edited pane, which pane already refers to through the edit
        // constructor.
        refreshTabs();
        formTextID.setSelectedItem(paneToEdit.getForm().getFormTextID());
    }

    public void titleFont() {
        if (m_Font == null) {
            LabelPismo.setText("Písmo: výchozí");
        } else {
            String[] styl = {"PLAIN", "BOLD", "ITALIC", "BOLDITALIC"};
            // getStyle combines BOLD 1 and ITALIC 2 as bits, so it indexes the array directly.
            // BOLD plus ITALIC is 3 and gives BOLDITALIC, and a plain Serif 12 font reads Písmo:
            // Serif, PLAIN, 12.
            LabelPismo.setText("Písmo: " + m_Font.getFamily() + ", " + styl[m_Font.getStyle()] + ", " + m_Font.getSize());
        }
    }


    /** Upravovany panel; v rezimu pridani null, dokud nevznikne prvni zalozka. */
    private MyTabbedPane pane;
    /**
     * This is set only by the edit constructor and stays null in add mode, where Upravit is
     * hidden.
     */
    private MyTabbedPane paneToEdit;
    private Font m_Font;
    private Color m_bgcolor = null;
    private Color m_fgcolor = null;
    private DefaultListModel tabs = new DefaultListModel();
    private JList tabsList = new JList(tabs);
    private DefaultListModel actionsOnLoad = new DefaultListModel();
    private DefaultListModel actionsOnClick = new DefaultListModel();
    private JTextField text = new JTextField();
    private JLabel LabelPismo = new JLabel();
    private JButton ButtonBack = new JButton("Backcolor");
    private JButton ButtonFore = new JButton("Forecolor");
}
