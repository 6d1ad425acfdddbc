/*
 * A drop-down list of [id, name] rows held in a MyComboBoxModel; its value is the id of the
 * selected row. setValue either replaces the whole list, sorted by name when the struct asks for
 * it, or selects a row by id. Selection changes run onChange through the owner unless the struct
 * blocks changes.
 */
package rendavex.client.forms.items.active;

import java.awt.Component;
import java.awt.event.ItemEvent;
import java.awt.event.ItemListener;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;
import java.util.Vector;

import javax.swing.JComboBox;

import rendavex.client.forms.FormPanel;
import rendavex.structures.form.ComboBoxStruct;
import rendavex.structures.form.ItemStruct;
import rendavex.structures.storagemng.SMResponseStruct;
import rendavex.utils.Log;
import rendavex.utils.NoValue;

/**
 * Vyberovy seznam formulare nad radky [id, nazev] (MyComboBoxModel); hodnotou je id vybraneho
 * radku. Zmena vyberu spousti onChange.
 */
public class MyComboBox extends JComboBox implements IFormActiveItem, ItemListener {

    private List m_onloadActions = null;
    private List m_onchangeActions = null;
    private FormPanel m_owner = null;
    private ItemStruct m_itemStruct = null;

    public MyComboBox() {
        super(new MyComboBoxModel(null));
        addItemListener(this);
    }

    public Component getVisualComponent() {
        return this;
    }

    public void setItemStruct(ItemStruct itemStruct) {
        m_itemStruct = itemStruct;
        FormPanel.setItemLook(this, m_itemStruct);
        setEditable(((ComboBoxStruct) m_itemStruct).isEditable());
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

    /** id vybraneho radku; nic nevybrano = NoValue */
    public Object getValue() {
        Object value = ((MyComboBoxModel) getModel()).getSelectedValue();
        if (value == null)
            return new NoValue("nothing selected in combo " + getTextID());
        return value;
    }

    /** matice radku [id, nazev] naplni seznam, jina hodnota vybere radek podle id */
    public void setValue(Object value) {
        // A Vector is taken as the full row list. Any other value except a NoValue is an id to
        // select.
        if (value instanceof Vector) {
            // The rows are copied so sorting does not reorder the caller's vector.
            Vector rows = new Vector((Vector) value);
            if (((ComboBoxStruct) m_itemStruct).isOrdered()) {
                Collections.sort(rows, new Comparator() {
                    public int compare(Object a, Object b) {
                        // Names are compared as text, so "10" sorts before "9" and a null name
                        // compares as "null". Rows with equal names keep their order.
                        return String.valueOf(((Vector) a).elementAt(1))
                                .compareTo(String.valueOf(((Vector) b).elementAt(1)));
                    }
                });
            }
            setModel(new MyComboBoxModel(rows));
        } else if (!(value instanceof NoValue)) {
            ((MyComboBoxModel) getModel()).setSelectedItemByID(value);
        }
    }

    public void refreshData(SMResponseStruct result) {
        // The whole row set replaces the list; a result with no row set keeps the current one.
        if (result.getVectorSet() != null)
            setValue(result.getVectorSet());
    }

    public void itemStateChanged(ItemEvent e) {
        // JComboBox sends DESELECTED for the old item and SELECTED for the new one, so reacting
        // only to SELECTED runs onChange once per change.
        if (e.getStateChange() == ItemEvent.SELECTED && m_owner != null
                && !((ComboBoxStruct) m_itemStruct).isChangeBlocked())
            fireOnChange();
    }

    public void fireOnLoad() {
        m_onloadActions = ((ComboBoxStruct) m_itemStruct).getOnLoad();
        if (Log.logPermitted)
            Log.writeLog(">>>>> Start Event Onload #{" + getTextID() + "} script:" + m_onloadActions);
        m_owner.executeActionsOnEvent(m_onloadActions, this);
    }

    public void fireOnChange() {
        m_onchangeActions = ((ComboBoxStruct) m_itemStruct).getOnChange();
        if (Log.logPermitted)
            Log.writeLog(">>>>> Start Event OnChange #{" + getTextID() + "} script:" + m_onchangeActions);
        m_owner.executeActionsOnEvent(m_onchangeActions, this);
    }
}
