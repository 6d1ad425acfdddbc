/*
 * Holds a check box item's inherited data, label text, onLoad and onChange action lists, and an
 * editable flag, all read once by the Element constructor.
 */
package rendavex.structures.form;

import java.io.Serializable;
import java.util.List;

import org.w3c.dom.Element;

import rendavex.utils.MyXMLFactory;

public class CheckBoxStruct extends ItemStruct implements Serializable {

	protected List m_onLoad = null;
	protected List m_onChange = null;
	protected String m_text = null;
	protected boolean m_editable = false;
	
	public CheckBoxStruct() {
		super();
	}

	public CheckBoxStruct(Element eItem) {
		super(eItem);
		Element macroElement = MyXMLFactory.getElement(eItem, "onLoad");
		this.m_onLoad = MyXMLFactory.getActionsList(macroElement);
		MyXMLFactory.setDefaultMark(m_onLoad);
		macroElement = MyXMLFactory.getElement(eItem, "onChange");
		this.m_onChange = MyXMLFactory.getActionsList(macroElement);
		// Both action lists get the default mark before the text and properties are read.
		MyXMLFactory.setDefaultMark(m_onChange);

		this.m_text = MyXMLFactory.getTagStringValue(eItem, "text");
		Element temp = MyXMLFactory.getElement(eItem, "properties");
		// Without a properties element the box counts as editable, overriding the false
		// initializer. When a properties element exists, its editable attribute decides.
		if (temp != null) {
			this.m_editable = MyXMLFactory.getAttrBolValue(temp, "editable");
		} else {
			this.m_editable = true;
		}

	}

	public String getText() {
		return m_text;
	}

	public List getOnLoad() {
		return m_onLoad;
	}

	public List getOnChange() {
		return m_onChange;
	}

	public boolean isEditable() {
		return m_editable;
	}

	public String toString() {
		return "(#CheckBox " + m_itemTextID + " #)";
	}

}
