/*
 * Shows an image from a file path on the client as a form item, where the path is both the item's
 * value and the icon's source. setItemStruct applies the look, the alignment and the starting path
 * from the IconLabelStruct, refreshData takes a new path from a query result, and fireOnLoad
 * passes the definition's onLoad actions to the owning FormPanel. setItemStruct and setOwner must
 * run before getTextID and fireOnLoad, which read m_itemStruct and m_owner.
 */
package rendavex.client.forms.items.active;

import java.awt.Component;
import java.util.List;
import java.util.Vector;

import javax.swing.ImageIcon;
import javax.swing.JLabel;

import rendavex.client.forms.FormPanel;
import rendavex.structures.form.IconLabelStruct;
import rendavex.structures.form.ItemStruct;
import rendavex.structures.storagemng.SMResponseStruct;
import rendavex.utils.Log;

/**
 * Obrazek formulare; hodnotou je cesta k souboru obrazku na klientovi.
 */
public class MyIconLabel extends JLabel implements IFormActiveItem {

    private List m_onloadActions = null;
    private FormPanel m_owner = null;
    private ItemStruct m_itemStruct = null;
    /**
     * Null only before the first setValue; after that it holds a string, and "" means no icon.
     */
    private String m_iconPath = null;

    public Component getVisualComponent() {
        return this;
    }

    public void setItemStruct(ItemStruct itemStruct) {
        m_itemStruct = itemStruct;
        FormPanel.setItemLook(this, m_itemStruct);
        setHorizontalAlignment(FormPanel.getAlignment(((IconLabelStruct) m_itemStruct).getAlign()));
        setValue(((IconLabelStruct) m_itemStruct).getIconPath());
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
        return m_iconPath;
    }

    /** nastavi obrazek ze souboru value */
    public void setValue(Object value) {
        // Null becomes "", so getValue returns "" and not null, and an empty path removes the
        // icon.
        m_iconPath = value == null ? "" : value.toString();
        setIcon(m_iconPath.equals("") ? null : new ImageIcon(m_iconPath));
    }

    public void refreshData(SMResponseStruct result) {
        Vector rows = result.getVectorSet();
        // A missing or empty result leaves the current image unchanged; otherwise the first column
        // of the first row is taken as the path.
        if (rows != null && rows.size() > 0) {
            setValue(((Vector) rows.elementAt(0)).elementAt(0));
        }
    }

    public void fireOnLoad() {
        // The actions are read from the definition on each call.
        m_onloadActions = ((IconLabelStruct) m_itemStruct).getOnLoad();
        if (Log.logPermitted)
            Log.writeLog(">>>>> Start Event Onload #{" + getTextID() + "} script:" + m_onloadActions);
        m_owner.executeActionsOnEvent(m_onloadActions, this);
    }
}
