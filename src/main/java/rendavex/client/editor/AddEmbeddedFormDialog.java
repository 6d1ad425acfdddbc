/*
 * Creates a new embedded-form item on the form chosen in the combo box, or rewrites an existing
 * one. It uses the shared AddItemFrame fields plus the embedded form's ID and an onUpdate action
 * list. The no-argument constructor runs add mode and shows only Přidat. The other constructor
 * stores the item, shows only Upravit and expects loadProperties to fill the fields. Both modes
 * copy the fields into the item through setProperties.
 */
package rendavex.client.editor;

import javax.swing.DefaultListModel;
import javax.swing.JOptionPane;
import javax.swing.JTextField;

import rendavex.client.editor.items.MyEmbeddedForm;

/**
 * Dialog pro přidání a úpravu vloženého formuláře (typ prvku 10): textové ID vloženého
 * formuláře a akce onUpdate.
 */
public class AddEmbeddedFormDialog extends AddItemFrame {

    public AddEmbeddedFormDialog() {
        initComponents();
        // This runs after initComponents, so the generated name is unique for the form that
        // commonFields has already preselected.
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
        commonFields(200, 100);
        // Type 10 is only forwarded to AddActionFrame when an onUpdate action is added.
        actionList(actionsOnUpdate, "Akce onUpdate:", 230, 55, 100, 10);
        closeButtons(140, 235);
        setBounds(0, 0, 460, 310);
    }

    protected void addButtonActionPerformed() {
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

    protected void applyChangesButtonActionPerformed() {
        // refuseItemTextID decides whether the typed ID may be used for this item. When it returns
        // true, the dialog stays open and nothing is changed.
        if (eFormToEdit.getForm().refuseItemTextID(this, eFormToEdit, itemTextID.getText())) return;
        setProperties(eFormToEdit);
        eFormToEdit.setItemTextID(itemTextID.getText());
        eFormToEdit.getForm().setChange(true);
        Debug.write("Changes for embedded form: " + eFormToEdit.getItemTextID());
        dispose();
    }

    private void setProperties(MyEmbeddedForm m_item) {
        // All four parseInt calls run before setBounds, so a non-numeric field throws before the
        // item is touched. In add mode this also skips addNewItem and dispose.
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
        // Selecting the item's own form makes getTargetForm, and with it the action list's Přidat
        // button, refer to that form.
        formTextID.setSelectedItem(eFormToEdit.getForm().getFormTextID());
    }


    private MyEmbeddedForm eFormToEdit;
    private DefaultListModel actionsOnUpdate = new DefaultListModel();
    private JTextField embeddedFormTextID = new JTextField();
}
