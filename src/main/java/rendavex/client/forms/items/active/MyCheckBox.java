/*
 * A check box whose value is its checked state as a Boolean. Every change of that state, by the
 * user or by setValue, raises an ItemEvent. Once setOwner has been called, that event runs the
 * onChange actions through the owner.
 */
package rendavex.client.forms.items.active;

import java.awt.Component;
import java.awt.event.ItemEvent;
import java.awt.event.ItemListener;
import java.util.List;
import java.util.Vector;

import javax.swing.JCheckBox;

import rendavex.client.forms.FormPanel;
import rendavex.structures.form.CheckBoxStruct;
import rendavex.structures.form.ItemStruct;
import rendavex.structures.storagemng.SMResponseStruct;
import rendavex.utils.Log;

/**
 * Zaskrtavaci policko formulare; hodnotou je Boolean (v dotazu true/false).
 * Hodnota z databaze: Boolean, nebo text "true", "t", "1".
 */
public class MyCheckBox extends JCheckBox implements IFormActiveItem, ItemListener {

    private List m_onloadActions = null;
    private List m_onchangeActions = null;
    private FormPanel m_owner = null;
    private ItemStruct m_itemStruct = null;

    public MyCheckBox() {
        addItemListener(this);
    }

    public Component getVisualComponent() {
        return this;
    }

    public void setItemStruct(ItemStruct itemStruct) {
        m_itemStruct = itemStruct;
        FormPanel.setItemLook(this, m_itemStruct);
        setText(((CheckBoxStruct) m_itemStruct).getText());
        // A non-editable check box is disabled so the user cannot toggle it.
        setEnabled(((CheckBoxStruct) m_itemStruct).isEditable());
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
        return Boolean.valueOf(isSelected());
    }

    public void setValue(Object value) {
        // Matching ignores case and surrounding spaces. " T " and Boolean.TRUE check the box, and
        // Integer 1 becomes "1" and checks it. "yes", "0" and null clear it; null becomes the text
        // "null".
        String s = String.valueOf(value).trim();
        setSelected(s.equalsIgnoreCase("true") || s.equalsIgnoreCase("t") || s.equals("1"));
    }

    public void refreshData(SMResponseStruct result) {
        Vector rows = result.getVectorSet();
        // Only the first column of the first row is used; an empty or missing row set keeps the
        // current state.
        if (rows != null && rows.size() > 0) {
            setValue(((Vector) rows.elementAt(0)).elementAt(0));
        }
    }

    public void itemStateChanged(ItemEvent e) {
        // Without an owner there is nowhere to run actions, so state changes made before setOwner
        // fire no onChange.
        if (m_owner != null)
            fireOnChange();
    }

    public void fireOnLoad() {
        m_onloadActions = ((CheckBoxStruct) m_itemStruct).getOnLoad();
        if (Log.logPermitted)
            Log.writeLog(">>>>> Start Event Onload #{" + getTextID() + "} script:" + m_onloadActions);
        m_owner.executeActionsOnEvent(m_onloadActions, this);
    }

    public void fireOnChange() {
        m_onchangeActions = ((CheckBoxStruct) m_itemStruct).getOnChange();
        if (Log.logPermitted)
            Log.writeLog(">>>>> Start Event OnChange #{" + getTextID() + "} script:" + m_onchangeActions);
        m_owner.executeActionsOnEvent(m_onchangeActions, this);
    }
}
