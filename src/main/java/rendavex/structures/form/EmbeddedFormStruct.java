/*
 * Describes an item that embeds another form. Besides the inherited item data, it stores the
 * embedded form's text id from the embeddedFormTextID tag and an onUpdate action list given the
 * default mark.
 */
package rendavex.structures.form;

import java.io.Serializable;
import java.util.List;

import org.w3c.dom.Element;

import rendavex.utils.MyXMLFactory;

public class EmbeddedFormStruct extends ItemStruct implements Serializable {
	
	protected String m_embeddedFormTextID = null;
	
	protected List m_onUpdate = null;
	
	public EmbeddedFormStruct() {
		super();
	}

	public EmbeddedFormStruct(Element eItem) {
		super(eItem);
		m_embeddedFormTextID = MyXMLFactory.getTagStringValue(eItem, "embeddedFormTextID");
        Element macroElement = MyXMLFactory.getElement(eItem, "onUpdate");
		m_onUpdate = MyXMLFactory.getActionsList(macroElement);
		MyXMLFactory.setDefaultMark(m_onUpdate);
	}
	
	public String getEmbeddedFormTextID() { return m_embeddedFormTextID; }
	
	public List getOnUpdate() { return m_onUpdate; }
	
	/**
	 * The string form names both this item's id and the embedded form's id.
	 */
	public String toString() {
		return "(#EmbeddedForm " + m_itemTextID 
			+ " with embedded:" + m_embeddedFormTextID
			+ " #)"; 
	}
	
}
