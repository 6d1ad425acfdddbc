/*
 * Makes a radio button a form item whose value is its selection state as a Boolean. setItemStruct
 * sets the label and the starting selection from the RadioButtonStruct, setValue and refreshData
 * turn text such as "true" or "1" into a selection, and user clicks reach fireOnClick through the
 * button's own ActionListener. Both onLoad and onClick actions go to the owning FormPanel with
 * this button as the source, so setOwner and setItemStruct must run before any event fires.
 */
package rendavex.client.forms.items.active;

import java.awt.Component;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.util.List;
import java.util.Vector;

import javax.swing.JRadioButton;

import rendavex.client.forms.FormPanel;
import rendavex.structures.form.ItemStruct;
import rendavex.structures.form.RadioButtonStruct;
import rendavex.structures.storagemng.SMResponseStruct;
import rendavex.utils.Log;

/**
 * Prepinac formulare; do skupiny (ButtonGroup podle jmena skupiny) ho zaradi FormPanel.
 * Klik spousti onClick, hodnotou je Boolean vybrano.
 */
public class MyRadioButton extends JRadioButton implements IFormActiveItem, ActionListener {

    private List m_onloadActions = null;
    private List m_onclickActions = null;
    private FormPanel m_owner = null;
    private ItemStruct m_itemStruct = null;

    /**
     * Registering itself makes every action event, and so every user click, run the onClick
     * actions.
     */
    public MyRadioButton() {
        addActionListener(this);
    }

    public Component getVisualComponent() {
        return this;
    }

    public void setItemStruct(ItemStruct itemStruct) {
        m_itemStruct = itemStruct;
        FormPanel.setItemLook(this, m_itemStruct);
        setText(((RadioButtonStruct) m_itemStruct).getText());
        // setSelected does not fire an action event, so the starting selection does not run
        // onClick.
        setSelected(((RadioButtonStruct) m_itemStruct).isInitSelect());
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
        // null turns into the text "null" and deselects the button.
        String s = String.valueOf(value).trim();
        // Only "true" and "t" in any case, or "1", select the button; "  T " trims to "T" and
        // selects it, while "yes" or "0" clear the selection.
        setSelected(s.equalsIgnoreCase("true") || s.equalsIgnoreCase("t") || s.equals("1"));
    }

    public void refreshData(SMResponseStruct result) {
        Vector rows = result.getVectorSet();
        // With no rows the selection is kept; otherwise the first column of the first row is read
        // as the value.
        if (rows != null && rows.size() > 0) {
            setValue(((Vector) rows.elementAt(0)).elementAt(0));
        }
    }

    public void fireOnLoad() {
        m_onloadActions = ((RadioButtonStruct) m_itemStruct).getOnLoad();
        if (Log.logPermitted)
            Log.writeLog(">>>>> Start Event Onload #{" + getTextID() + "} script:" + m_onloadActions);
        m_owner.executeActionsOnEvent(m_onloadActions, this);
    }

    /**
     * Fires for each action event on this button, whatever its new state.
     */
    public void actionPerformed(ActionEvent e) {
        fireOnClick();
    }

    public void fireOnClick() {
        m_onclickActions = ((RadioButtonStruct) m_itemStruct).getOnClick();
        if (Log.logPermitted)
            Log.writeLog(">>>>> Start Event OnClick #{" + getTextID() + "} script:" + m_onclickActions);
        m_owner.executeActionsOnEvent(m_onclickActions, this);
    }
}
