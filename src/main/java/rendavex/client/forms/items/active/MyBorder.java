/*
 * A titled, transparent frame whose value is its title text. setItemStruct must run first: it
 * builds the TitledBorder from the BorderStruct, and getValue, setValue and refreshData then read
 * and change that border. fireOnLoad passes the struct's onLoad list to the owner FormPanel set by
 * setOwner.
 */
package rendavex.client.forms.items.active;

import java.awt.Color;
import java.awt.Component;
import java.util.List;
import java.util.Vector;

import javax.swing.BorderFactory;
import javax.swing.JPanel;
import javax.swing.SwingConstants;
import javax.swing.border.TitledBorder;

import rendavex.client.forms.FormPanel;
import rendavex.structures.form.BorderStruct;
import rendavex.structures.form.ItemStruct;
import rendavex.structures.storagemng.SMResponseStruct;
import rendavex.utils.Log;

/**
 * Ramecek s titulkem; pruhledny, FormPanel ho vklada pod ostatni polozky. Hodnotou je titulek.
 */
public class MyBorder extends JPanel implements IFormActiveItem {

    private List m_onloadActions = null;
    private FormPanel m_owner = null;
    private ItemStruct m_itemStruct = null;
    private TitledBorder m_border = null;

    public Component getVisualComponent() {
        return this;
    }

    public void setItemStruct(ItemStruct itemStruct) {
        m_itemStruct = itemStruct;
        BorderStruct bs = (BorderStruct) m_itemStruct;
        FormPanel.setItemLook(this, m_itemStruct);
        // Not opaque, so only the line and the title are painted and the background is left out.
        setOpaque(false);
        int lineWidth = 1;
        try {
            lineWidth = Integer.parseInt(bs.getlineWidth());
        } catch (NumberFormatException e) {
            // bez sirky cary zustava 1
        }
        Color color = bs.getFgColorRGB() != null ? bs.getFgColorRGB() : Color.GRAY;
        m_border = BorderFactory.createTitledBorder(BorderFactory.createLineBorder(color, lineWidth), bs.getText());
        // Any alignment other than right or center, including an unknown one, puts the title on
        // the left.
        int align = FormPanel.getAlignment(bs.getAlign());
        m_border.setTitleJustification(align == SwingConstants.RIGHT ? TitledBorder.RIGHT
                : align == SwingConstants.CENTER ? TitledBorder.CENTER : TitledBorder.LEFT);
        // When the struct defines a font, the title takes the panel's own current font.
        if (bs.getFont() != null)
            m_border.setTitleFont(getFont());
        setBorder(m_border);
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
        return m_border.getTitle();
    }

    public void setValue(Object value) {
        // null clears the title; any other value shows as its toString text.
        m_border.setTitle(value == null ? "" : value.toString());
        repaint();
    }

    public void refreshData(SMResponseStruct result) {
        Vector rows = result.getVectorSet();
        // Only the first column of the first row is used; an empty or missing row set keeps the
        // current title.
        if (rows != null && rows.size() > 0) {
            setValue(((Vector) rows.elementAt(0)).elementAt(0));
        }
    }

    public void fireOnLoad() {
        m_onloadActions = ((BorderStruct) m_itemStruct).getOnLoad();
        if (Log.logPermitted)
            Log.writeLog(">>>>> Start Event Onload #{" + getTextID() + "} script:" + m_onloadActions);
        m_owner.executeActionsOnEvent(m_onloadActions, this);
    }
}
