package rendavex.client.editor;

import java.awt.Color;
import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;
import java.util.Vector;

import javax.swing.DefaultListModel;
import javax.swing.JButton;
import javax.swing.JComboBox;
import javax.swing.JLabel;
import javax.swing.JList;
import javax.swing.JOptionPane;
import javax.swing.JScrollPane;
import javax.swing.JTextArea;
import javax.swing.JTextField;

import rendavex.client.editor.items.MyGraphicArea;
import rendavex.client.editor.utils.Action;

/**
 * Dialog pro přidání a úpravu grafické oblasti (typ prvku 21). Tlačítko Kreslit otevře
 * PaintingFrame, který po OK vrátí tvary a barvu pozadí přes setElements/setBgColor.
 */
public class AddGraphicAreaDialog extends javax.swing.JFrame {

    public AddGraphicAreaDialog() {
        initComponents();
        itemTextID.setText(getTargetForm().GenNameAddedItem("$gra_"));
        applyChangesButton.setVisible(false);
        show();
    }

    public AddGraphicAreaDialog(MyGraphicArea m_areaToEdit) {
        areaToEdit = m_areaToEdit;
        initComponents();
        addButton.setVisible(false);
        show();
    }

    private void initComponents() {
        setTitle("Grafická oblast");
        getContentPane().setLayout(null);
        field(itemTextID, "Textové ID prvku:", 10, 10, 200);
        button("Kreslit...", 10, 65, 100).addActionListener(evt -> new PaintingFrame(Integer.parseInt(width.getText()), Integer.parseInt(height.getText()), this));
        field(x, "x:", 10, 100, 45);
        field(y, "y:", 60, 100, 45);
        field(width, "šířka:", 110, 100, 45);
        field(height, "výška:", 160, 100, 45);
        x.setText("0");
        y.setText("0");
        width.setText("200");
        height.setText("100");
        JLabel descriptionLabel = new JLabel("Popis:");
        getContentPane().add(descriptionLabel);
        descriptionLabel.setBounds(10, 145, 200, 16);
        description.setLineWrap(true);
        JScrollPane descScroll = new JScrollPane(description);
        getContentPane().add(descScroll);
        descScroll.setBounds(10, 165, 200, 55);
        JLabel formLabel = new JLabel("Textové ID formuláře:");
        getContentPane().add(formLabel);
        formLabel.setBounds(230, 10, 200, 16);
        formTextID.setSelectedItem(NewForm.getSelectedFormID());
        getContentPane().add(formTextID);
        formTextID.setBounds(230, 30, 200, 20);
        JLabel actionLabel = new JLabel("Akce onLoad:");
        getContentPane().add(actionLabel);
        actionLabel.setBounds(230, 55, 200, 16);
        actionsOnLoadList.addMouseListener(new MouseAdapter() {
            public void mouseClicked(MouseEvent evt) {
                // Dvojklik upravi akci primo v seznamu.
                int i = actionsOnLoadList.getSelectedIndex();
                if (i != -1 && evt.getClickCount() >= 2) new EditActionFrame((Action) actionsOnLoad.getElementAt(i));
            }
        });
        JScrollPane actionScroll = new JScrollPane(actionsOnLoadList);
        getContentPane().add(actionScroll);
        actionScroll.setBounds(230, 75, 200, 100);
        button("Přidat", 230, 180, 95).addActionListener(evt -> new AddActionFrame(getTargetForm(), actionsOnLoad, 21));
        button("Odstranit", 335, 180, 95).addActionListener(evt -> {
            if (actionsOnLoadList.getSelectedIndex() != -1) actionsOnLoad.removeElementAt(actionsOnLoadList.getSelectedIndex());
        });
        getContentPane().add(addButton);
        addButton.setBounds(140, 235, 90, 25);
        addButton.addActionListener(evt -> addButtonActionPerformed());
        getContentPane().add(applyChangesButton);
        applyChangesButton.setBounds(140, 235, 90, 25);
        applyChangesButton.addActionListener(evt -> applyChangesButtonActionPerformed());
        button("Zrušit", 240, 235, 90).addActionListener(evt -> dispose());
        setDefaultCloseOperation(DISPOSE_ON_CLOSE);
        setBounds(0, 0, 460, 310);
    }

    private void field(JTextField f, String label, int px, int py, int w) {
        JLabel l = new JLabel(label);
        getContentPane().add(l);
        l.setBounds(px, py, 220, 16);
        getContentPane().add(f);
        f.setBounds(px, py + 20, w, 20);
    }

    private JButton button(String text, int px, int py, int w) {
        JButton b = new JButton(text);
        getContentPane().add(b);
        b.setBounds(px, py, w, 25);
        return b;
    }

    private void addButtonActionPerformed() {
        NewForm targetForm = getTargetForm();
        if (targetForm.ItemExists(itemTextID.getText())) {
            JOptionPane.showMessageDialog(this, "Ovladací prvek s tímto ID již existuje! Pojmenujte ovládaní prvek jinak", "rendavex", JOptionPane.ERROR_MESSAGE);
            return;
        }
        MyGraphicArea m_item = new MyGraphicArea(itemTextID.getText(), targetForm);
        setProperties(m_item);
        targetForm.addNewItem(m_item);
        Debug.write("Added graphic area: " + m_item.getItemTextID());
        dispose();
    }

    private void applyChangesButtonActionPerformed() {
        areaToEdit.setItemTextID(itemTextID.getText());
        setProperties(areaToEdit);
        areaToEdit.getForm().setChange(true);
        Debug.write("Changes for graphic area: " + areaToEdit.getItemTextID());
        dispose();
    }

    private void setProperties(MyGraphicArea m_item) {
        m_item.setBounds(Integer.parseInt(x.getText()), Integer.parseInt(y.getText()), Integer.parseInt(width.getText()), Integer.parseInt(height.getText()));
        m_item.setDescription(description.getText());
        m_item.setActionsOnLoad(actionsOnLoad.toArray());
        // Nove platno s tvary a pozadim, jako pri nacteni z XML.
        m_item.setPlatno(m_item.getWidth(), m_item.getHeight(), elements, bgColor);
    }

    /** Naplni dialog vlastnostmi upravovaneho prvku (jen s editacnim konstruktorem). */
    public void loadProperties() {
        itemTextID.setText(areaToEdit.getItemTextID());
        x.setText(String.valueOf(areaToEdit.getX()));
        y.setText(String.valueOf(areaToEdit.getY()));
        width.setText(String.valueOf(areaToEdit.getWidth()));
        height.setText(String.valueOf(areaToEdit.getHeight()));
        description.setText(areaToEdit.getDescription());
        for (int i = 0; i < areaToEdit.getActionsOnLoad().length; i++) {
            actionsOnLoad.addElement(areaToEdit.getActionsOnLoad()[i]);
        }
        elements = areaToEdit.getElements();
        bgColor = areaToEdit.getBgColor();
        formTextID.setSelectedItem(areaToEdit.getForm().getFormTextID());
    }

    /** Tvary pro PaintingFrame (ten si je zkopiruje). */
    public Vector getElements() {
        return elements;
    }

    public void setElements(Vector v) {
        elements = v;
    }

    public Color getBgColor() {
        return bgColor;
    }

    public void setBgColor(Color c) {
        bgColor = c;
    }

    public NewForm getTargetForm() {
        return Aplication.getForm((String) formTextID.getSelectedItem());
    }

    private MyGraphicArea areaToEdit;
    private Vector elements = new Vector();
    private Color bgColor = Color.WHITE;
    private DefaultListModel actionsOnLoad = new DefaultListModel();
    private JList actionsOnLoadList = new JList(actionsOnLoad);
    private JComboBox formTextID = new JComboBox(Aplication.getAllFormsIDAsStringArray());
    private JTextField itemTextID = new JTextField();
    private JTextField x = new JTextField();
    private JTextField y = new JTextField();
    private JTextField width = new JTextField();
    private JTextField height = new JTextField();
    private JTextArea description = new JTextArea();
    private JButton addButton = new JButton("Přidat");
    private JButton applyChangesButton = new JButton("Upravit");
}
