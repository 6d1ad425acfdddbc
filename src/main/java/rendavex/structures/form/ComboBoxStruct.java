/*
 * Holds a combo box item's inherited data, its onLoad and onChange action lists, and three flags:
 * editable, ordered and change-blocked. The Element constructor reads them once, the flags from
 * the properties element.
 */
package rendavex.structures.form;

import java.io.Serializable;
import java.util.List;

import org.w3c.dom.Element;

import rendavex.utils.MyXMLFactory;

public class ComboBoxStruct extends ItemStruct implements Serializable {

	protected List m_onLoad = null;
	protected List m_onChange = null;
	protected boolean m_editable = false;
	protected boolean m_ordered = false;
	protected boolean m_onChangeBlocked = false;

	public ComboBoxStruct() {
		super();
	}

	public ComboBoxStruct(Element eItem) {
		super(eItem);
		Element macroElement = MyXMLFactory.getElement(eItem, "onLoad");
		this.m_onLoad = MyXMLFactory.getActionsList(macroElement);
		macroElement = MyXMLFactory.getElement(eItem, "onChange");
		// These action lists are kept as getActionsList returns them, with no setDefaultMark call.
		this.m_onChange = MyXMLFactory.getActionsList(macroElement);
		Element temp = MyXMLFactory.getElement(eItem, "properties");
		if (temp != null) {
			this.m_editable = MyXMLFactory.getAttrBolValue(temp, "editable");
			this.m_ordered = MyXMLFactory.getAttrBolValue(temp, "ordered");
			// The attribute name is read with a capital O, OnChangeBlocked, while editable and
			// ordered are lower case.
			this.m_onChangeBlocked = MyXMLFactory.getAttrBolValue(temp, "OnChangeBlocked");
		} else {
			this.m_editable = false;
			this.m_onChangeBlocked = false;
		}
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
	
	public boolean isOrdered() {
		return m_ordered;
	}

	public boolean isChangeBlocked() {
		return m_onChangeBlocked;
	}	
	
	public String toString() {
		return "(#ComboBox " + m_itemTextID + " #)";
	}

}
