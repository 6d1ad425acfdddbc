/*
 * Creates or edits a graphic-area item. The shared AddItemFrame fields and an onLoad action list
 * go straight into the item, while the shapes and background colour are held in this dialog until
 * Přidat or Upravit. In add mode they start as an empty Vector and white; in edit mode
 * loadProperties takes them from the item. setProperties finally rebuilds the item's canvas from
 * them.
 */
package rendavex.client.editor;

import java.awt.Color;
import java.util.Vector;

import javax.swing.DefaultListModel;
import javax.swing.JOptionPane;

import rendavex.client.editor.items.MyGraphicArea;

/**
 * Dialog pro přidání a úpravu grafické oblasti (typ prvku 21). Tlačítko Kreslit otevře
 * PaintingFrame, který po OK vrátí tvary a barvu pozadí přes setElements/setBgColor.
 */
public class AddGraphicAreaDialog extends AddItemFrame {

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
        // Width and height are parsed when Kreslit is pressed, so the canvas gets the size
        // currently typed, not the item's saved size. Non-numeric text throws, and no
        // PaintingFrame opens.
        button("Kreslit...", 10, 65, 100).addActionListener(evt -> new PaintingFrame(Integer.parseInt(width.getText()), Integer.parseInt(height.getText()), this));
        commonFields(200, 100);
        actionList(actionsOnLoad, "Akce onLoad:", 230, 55, 100, 21);
        closeButtons(140, 235);
        setBounds(0, 0, 460, 310);
    }

    protected void addButtonActionPerformed() {
        NewForm targetForm = getTargetForm();
        if (targetForm.ItemExists(itemTextID.getText())) {
            JOptionPane.showMessageDialog(this, "Ovladací prvek s tímto ID již existuje! Pojmenujte ovládaní prvek jinak", "rendavex", JOptionPane.ERROR_MESSAGE);
            return;
        }
        MyGraphicArea m_item = new MyGraphicArea(itemTextID.getText(), targetForm);
        // If a size field is not a number, setProperties throws before addNewItem, so no item is
        // added and the dialog stays open.
        setProperties(m_item);
        targetForm.addNewItem(m_item);
        Debug.write("Added graphic area: " + m_item.getItemTextID());
        dispose();
    }

    protected void applyChangesButtonActionPerformed() {
        // A true result from refuseItemTextID leaves the area unchanged and the dialog open.
        if (areaToEdit.getForm().refuseItemTextID(this, areaToEdit, itemTextID.getText())) return;
        setProperties(areaToEdit);
        areaToEdit.setItemTextID(itemTextID.getText());
        areaToEdit.getForm().setChange(true);
        Debug.write("Changes for graphic area: " + areaToEdit.getItemTextID());
        dispose();
    }

    private void setProperties(MyGraphicArea m_item) {
        // setBounds must come first because the canvas is then built from getWidth and getHeight.
        // For example, width 300 and height 150 give a 300 by 150 canvas holding the current
        // elements and bgColor.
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
        // These replace the dialog defaults, so Kreslit after loadProperties works with the area's
        // saved shapes and background.
        elements = areaToEdit.getElements();
        bgColor = areaToEdit.getBgColor();
        formTextID.setSelectedItem(areaToEdit.getForm().getFormTextID());
    }

    /** Tvary pro PaintingFrame (ten si je zkopiruje). */
    public Vector getElements() {
        return elements;
    }

    /**
     * The Vector is stored as given and is only applied to the item at the next setProperties.
     */
    public void setElements(Vector v) {
        elements = v;
    }

    public Color getBgColor() {
        return bgColor;
    }

    public void setBgColor(Color c) {
        bgColor = c;
    }


    private MyGraphicArea areaToEdit;
    private Vector elements = new Vector();
    private Color bgColor = Color.WHITE;
    private DefaultListModel actionsOnLoad = new DefaultListModel();
}
