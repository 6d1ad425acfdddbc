package rendavex.client.editor;

import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;

import javax.swing.DefaultListModel;
import javax.swing.JButton;
import javax.swing.JComboBox;
import javax.swing.JLabel;
import javax.swing.JList;
import javax.swing.JOptionPane;
import javax.swing.JScrollPane;
import javax.swing.JTextArea;
import javax.swing.JTextField;

import rendavex.client.editor.items.MyEmbeddedForm;
import rendavex.client.editor.utils.Action;

/**
 * Dialog pro přidání a úpravu vloženého formuláře (typ prvku 10): textové ID vloženého
 * formuláře a akce onUpdate.
 */
public class AddEmbeddedFormDialog extends javax.swing.JFrame {

    public AddEmbeddedFormDialog() {
        initComponents();
        itemTextID.setText(getTargetForm().GenNameAddedItem("$emf_"));
        applyChangesButton.setVisible(false);
        show();
    }

    public AddEmbeddedFormDialog(MyEmbeddedForm m_eFormToEdit) {
        eFormToEdit = m_eFormToEdit;
        initComponents();
        addButton.setVisible(false);
        show();
    }

    private void initComponents() {
        setTitle("Vložený formulář");
        getContentPane().setLayout(null);
        field(itemTextID, "Textové ID prvku:", 10, 10, 200);
        field(embeddedFormTextID, "Textové ID vloženého formuláře:", 10, 55, 200);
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
        JLabel actionLabel = new JLabel("Akce onUpdate:");
        getContentPane().add(actionLabel);
        actionLabel.setBounds(230, 55, 200, 16);
        actionsOnUpdateList.addMouseListener(new MouseAdapter() {
            public void mouseClicked(MouseEvent evt) {
                // Dvojklik upravi akci primo v seznamu.
                int i = actionsOnUpdateList.getSelectedIndex();
                if (i != -1 && evt.getClickCount() >= 2) new EditActionFrame((Action) actionsOnUpdate.getElementAt(i));
            }
        });
        JScrollPane actionScroll = new JScrollPane(actionsOnUpdateList);
        getContentPane().add(actionScroll);
        actionScroll.setBounds(230, 75, 200, 100);
        button("Přidat", 230, 180, 95).addActionListener(evt -> new AddActionFrame(getTargetForm(), actionsOnUpdate, 10));
        button("Odstranit", 335, 180, 95).addActionListener(evt -> {
            if (actionsOnUpdateList.getSelectedIndex() != -1) actionsOnUpdate.removeElementAt(actionsOnUpdateList.getSelectedIndex());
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
        MyEmbeddedForm m_item = new MyEmbeddedForm(itemTextID.getText(), targetForm);
        setProperties(m_item);
        targetForm.addNewItem(m_item);
        Debug.write("Added embedded form: " + m_item.getItemTextID());
        dispose();
    }

    private void applyChangesButtonActionPerformed() {
        eFormToEdit.setItemTextID(itemTextID.getText());
        setProperties(eFormToEdit);
        eFormToEdit.getForm().setChange(true);
        Debug.write("Changes for embedded form: " + eFormToEdit.getItemTextID());
        dispose();
    }

    private void setProperties(MyEmbeddedForm m_item) {
        m_item.setBounds(Integer.parseInt(x.getText()), Integer.parseInt(y.getText()), Integer.parseInt(width.getText()), Integer.parseInt(height.getText()));
        m_item.setEmbeddedFormTextID(embeddedFormTextID.getText());
        m_item.setDescription(description.getText());
        m_item.setActionsOnUpdate(actionsOnUpdate.toArray());
    }

    /** Naplni dialog vlastnostmi upravovaneho prvku (jen s editacnim konstruktorem). */
    public void loadProperties() {
        itemTextID.setText(eFormToEdit.getItemTextID());
        embeddedFormTextID.setText(eFormToEdit.getEmbeddedFormTextID());
        x.setText(String.valueOf(eFormToEdit.getX()));
        y.setText(String.valueOf(eFormToEdit.getY()));
        width.setText(String.valueOf(eFormToEdit.getWidth()));
        height.setText(String.valueOf(eFormToEdit.getHeight()));
        description.setText(eFormToEdit.getDescription());
        for (int i = 0; i < eFormToEdit.getActionsOnUpdate().length; i++) {
            actionsOnUpdate.addElement(eFormToEdit.getActionsOnUpdate()[i]);
        }
        formTextID.setSelectedItem(eFormToEdit.getForm().getFormTextID());
    }

    public NewForm getTargetForm() {
        return Aplication.getForm((String) formTextID.getSelectedItem());
    }

    private MyEmbeddedForm eFormToEdit;
    private DefaultListModel actionsOnUpdate = new DefaultListModel();
    private JList actionsOnUpdateList = new JList(actionsOnUpdate);
    private JComboBox formTextID = new JComboBox(Aplication.getAllFormsIDAsStringArray());
    private JTextField itemTextID = new JTextField();
    private JTextField embeddedFormTextID = new JTextField();
    private JTextField x = new JTextField();
    private JTextField y = new JTextField();
    private JTextField width = new JTextField();
    private JTextField height = new JTextField();
    private JTextArea description = new JTextArea();
    private JButton addButton = new JButton("Přidat");
    private JButton applyChangesButton = new JButton("Upravit");
}
