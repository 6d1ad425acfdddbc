package rendavex.client.forms.items.active;

import java.awt.BorderLayout;
import java.awt.Component;
import java.awt.image.BufferedImage;
import java.util.HashMap;
import java.util.List;
import java.util.Vector;

import javax.swing.JPanel;

import rendavex.client.forms.FormPanel;
import rendavex.client.forms.items.active.svgeditor.MySvgEditorModel;
import rendavex.structures.form.ItemStruct;
import rendavex.structures.form.SVGEditorStruct;
import rendavex.structures.storagemng.SMResponseStruct;
import rendavex.utils.Log;
import rendavex.utils.NoValue;

/**
 * SVG editor ve formulari: obal kolem MySvgEditorModel. Hodnotou je text SVG dokumentu
 * (tak se uklada do databaze); v rezimu prohlizece se ${jmeno} v kresbe plni hodnotami
 * sloupcu dotazu stejneho jmena.
 */
public class MySvgEditor extends JPanel implements IFormActiveItem {

    private List m_onloadActions = null;

    private FormPanel m_owner = null;

    private ItemStruct m_itemStruct = null;

    private MySvgEditorModel m_model = null;

    public MySvgEditor() {
        super(new BorderLayout());
    }

    public Component getVisualComponent() {
        return this;
    }

    public void setItemStruct(ItemStruct itemStruct) {
        m_itemStruct = itemStruct;
        // The position and size come straight from the definition. The model inside fills the
        // panel from 0,0.
        setBounds(m_itemStruct.getX(), m_itemStruct.getY(), m_itemStruct.getWidth(),
                m_itemStruct.getHeight());
        m_model = new MySvgEditorModel(((SVGEditorStruct) m_itemStruct).isEditorMode());
        // init() odvozuje velikost platna z getBounds(), proto rozmery pred init()
        m_model.setBounds(0, 0, m_itemStruct.getWidth(), m_itemStruct.getHeight());
        m_model.init();
        // In the CENTER, so the model is resized together with the panel.
        add(m_model, BorderLayout.CENTER);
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

    /** SVG dokument bez vlozenych obrazku */
    public Object getValue() {
        return m_model.getDocumentContextForDB();
    }

    /**
     * Nacte SVG dokument; prazdna hodnota kresbu vymaze. Jina hodnota nez dokument je cesta
     * k obrazku, ktery se vlozi pod kresbu.
     */
    public void setValue(Object value) {
        // Null, NoValue and blank or whitespace-only text all clear the drawing.
        if ((value == null) || (value instanceof NoValue) || value.toString().trim().equals("")) {
            m_model.clear();
        } else if (value.toString().trim().startsWith("<")) {
            m_model.setDocument(value.toString());
        } else {
            m_model.setImage(value.toString());
        }
    }

    /** prvni sloupec prvniho radku je dokument, ostatni sloupce jsou hodnoty ${jmeno_sloupce} */
    public void refreshData(SMResponseStruct result) {
        Vector rows = result.getVectorSet();
        // An empty result keeps the current drawing and values.
        if (rows == null || rows.size() == 0)
            return;
        Vector row = (Vector) rows.elementAt(0);
        // The document is loaded before the column values are handed over.
        setValue(row.elementAt(0));
        String[] names = result.getColNames();
        HashMap<String, String> koty = new HashMap<String, String>();
        // Starts at 1 because column 0 is the document. Stops at the shorter of the names and the
        // row; without column names no values are passed.
        for (int i = 1; names != null && i < names.length && i < row.size(); i++) {
            Object value = row.elementAt(i);
            // A null cell stays null in the map instead of becoming "null".
            koty.put(names[i], value == null ? null : value.toString());
        }
        if (!koty.isEmpty())
            m_model.setKoty(koty);
    }

    public void fireOnLoad() {

        m_onloadActions = ((SVGEditorStruct) m_itemStruct).getOnLoad();

        if (Log.logPermitted)
            Log.writeLog(">>>>> Start Event Onload #{"
                    + m_itemStruct.getItemTextID() + "} script:"
                    + m_onloadActions);

        m_owner.executeActionsOnEvent(m_onloadActions, this);
    }

    /** kresba jako obrazek pro tisk do PDF */
    public BufferedImage getBufferImageFromCanvas() {
        return m_model.getImageFromCanvas();
    }

}
