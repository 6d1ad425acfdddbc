/*
 * Holds a button item's inherited item data plus its label text and onClick action list, both read
 * once by the Element constructor from child elements of the item.
 */
package rendavex.structures.form;

import java.io.Serializable;
import java.util.List;

import org.w3c.dom.Element;

import rendavex.utils.MyXMLFactory;

public class ButtonStruct extends ItemStruct implements Serializable {

	protected List m_onClick = null;
	protected String m_text = null;

	public ButtonStruct() {
		super();
	}

	public ButtonStruct(Element eItem) {
		super(eItem);
		Element macroElement = MyXMLFactory.getElement(eItem, "onClick");
		this.m_onClick = MyXMLFactory.getActionsList(macroElement);
		MyXMLFactory.setDefaultMark(m_onClick);
		this.m_text = MyXMLFactory.getTagStringValue(eItem, "text");
	}

	public List getOnClick() {
		return m_onClick;
	}

	public String getText() {
		return m_text;
	}

	/**
	 * The label text is left out of the string form; only the inherited item id appears.
	 */
	public String toString() {
		return "(#Button " + m_itemTextID + " #)";
	}

}
