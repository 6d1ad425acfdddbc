/*
 * Shows text as a form item: first the raw text from the LabelStruct, then any value passed to
 * setValue, shown through the definition's output format. getValue returns the unformatted value,
 * and the label shows its formatted text. refreshData takes the first column of the first result
 * row as the new value. fireOnLoad hands the definition's onLoad actions to the owning FormPanel,
 * so setOwner and setItemStruct must come first.
 */
package rendavex.client.forms.items.active;

import java.awt.Component;
import java.util.List;
import java.util.Vector;

import javax.swing.JLabel;

import rendavex.client.forms.FormPanel;
import rendavex.structures.form.ItemStruct;
import rendavex.structures.form.LabelStruct;
import rendavex.structures.storagemng.SMResponseStruct;
import rendavex.utils.Log;
import rendavex.utils.MyOutFormat;
import rendavex.utils.NoValue;

/**
 * Popisek formulare: zobrazuje text z definice nebo hodnotu naformatovanou podle formatu
 * (napr. "pred =value= za").
 */
public class MyLabel extends JLabel implements IFormActiveItem {

    private List m_onloadActions = null;
    private FormPanel m_owner = null;
    private ItemStruct m_itemStruct = null;
    private MyOutFormat m_format = null;
    /**
     * Starts as the definition text; it is never the formatted string.
     */
    private Object m_value = null;

    public Component getVisualComponent() {
        return this;
    }

    public void setItemStruct(ItemStruct itemStruct) {
        m_itemStruct = itemStruct;
        LabelStruct ls = (LabelStruct) m_itemStruct;
        FormPanel.setItemLook(this, m_itemStruct);
        setHorizontalAlignment(FormPanel.getAlignment(ls.getAlign()));
        // setValue uses this format, so setItemStruct must run before any setValue call.
        m_format = new MyOutFormat(ls.getFormat());
        m_value = ls.getText();
        // The starting text is shown as it stands and does not go through the format.
        setText(ls.getText());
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
        return m_value;
    }

    public void setValue(Object value) {
        // Null and NoValue are both stored as "" before formatting, so getValue then returns "".
        if ((value == null) || (value instanceof NoValue))
            value = "";
        m_value = value;
        setText(m_format.valueToStringByFormat(value));
    }

    public void refreshData(SMResponseStruct result) {
        Vector rows = result.getVectorSet();
        // With no rows the label keeps its current value.
        if (rows != null && rows.size() > 0) {
            setValue(((Vector) rows.elementAt(0)).elementAt(0));
        }
    }

    public void fireOnLoad() {
        m_onloadActions = ((LabelStruct) m_itemStruct).getOnLoad();
        if (Log.logPermitted)
            Log.writeLog(">>>>> Start Event Onload #{" + getTextID() + "} script:" + m_onloadActions);
        m_owner.executeActionsOnEvent(m_onloadActions, this);
    }
}
