/*
 * A push button whose value is its caption. Each press runs the onClick actions from its
 * ButtonStruct through the owner FormPanel. setItemStruct sets the look and the caption, and
 * setOwner must be called before the first press.
 */
package rendavex.client.forms.items.active;

import java.awt.Component;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.util.List;
import java.util.Vector;

import javax.swing.JButton;

import rendavex.client.forms.FormPanel;
import rendavex.structures.form.ButtonStruct;
import rendavex.structures.form.ItemStruct;
import rendavex.structures.storagemng.SMResponseStruct;
import rendavex.utils.Log;

/**
 * Tlacitko formulare; stisk spousti onClick. Hodnotou je text tlacitka.
 */
public class MyButton extends JButton implements IFormActiveItem, ActionListener {

    private List m_onclickActions = null;
    private FormPanel m_owner = null;
    private ItemStruct m_itemStruct = null;

    public MyButton() {
        // The button listens to itself, so every press reaches actionPerformed and then
        // fireOnClick.
        addActionListener(this);
    }

    public Component getVisualComponent() {
        return this;
    }

    public void setItemStruct(ItemStruct itemStruct) {
        m_itemStruct = itemStruct;
        FormPanel.setItemLook(this, m_itemStruct);
        setText(((ButtonStruct) m_itemStruct).getText());
    }

    public ItemStruct getItemStruct() {
        return m_itemStruct;
    }

    public String getTextID() {
        return m_itemStruct.getItemTextID();
    }

    public void setOwner(FormPanel owner) {
        m_owner = owner;
    }

    public Object getValue() {
        return getText();
    }

    public void setValue(Object value) {
        // null gives an empty caption.
        setText(value == null ? "" : value.toString());
    }

    public void refreshData(SMResponseStruct result) {
        Vector rows = result.getVectorSet();
        // The caption becomes the first column of the first row; an empty or missing row set
        // leaves it unchanged.
        if (rows != null && rows.size() > 0) {
            setValue(((Vector) rows.elementAt(0)).elementAt(0));
        }
    }

    /** tlacitko nema onLoad */
    public void fireOnLoad() {
    }

    public void actionPerformed(ActionEvent e) {
        fireOnClick();
    }

    public void fireOnClick() {
        // The action list is read from the struct on each press, so the list current at click time
        // is the one that runs.
        m_onclickActions = ((ButtonStruct) m_itemStruct).getOnClick();
        if (Log.logPermitted)
            Log.writeLog(">>>>> Start Event OnClick #{" + getTextID() + "} script:" + m_onclickActions);
        m_owner.executeActionsOnEvent(m_onclickActions, this);
    }
}
