/*
 * Holds the settings of a border item parsed from its XML element. These are the inherited item
 * data, an onLoad action list, text, alignment, format, a line width and optional print placement.
 * The Element constructor does all the parsing once, and the getters only return the stored
 * values. An instance made with the no-argument constructor keeps every field of this class null.
 */
package rendavex.structures.form;

import java.io.Serializable;
import java.util.List;

import org.w3c.dom.Element;

import rendavex.utils.MyXMLFactory;

public class BorderStruct extends ItemStruct implements Serializable {

	protected List m_onLoad = null;
	protected String m_text = null;
	protected String m_align = null;
	protected String m_format = null;
	protected String m_page = null;
	protected String m_pageSection = null;
	protected String m_pageLocation = null;
	protected String m_pageRelatedID = null;
	protected String m_pageUnit = null;
	protected String m_yValue = null;
	protected String m_lineWidth = null;

	public BorderStruct() {
		super();
	}

	public BorderStruct(Element eItem) {
		super(eItem);
		Element macroElement = MyXMLFactory.getElement(eItem, "onLoad");
		this.m_onLoad = MyXMLFactory.getActionsList(macroElement);
		// The onLoad list is passed to setDefaultMark before any other field is read, and that
		// same list object is what getOnLoad returns.
		MyXMLFactory.setDefaultMark(m_onLoad);
		this.m_text = MyXMLFactory.getTagStringValue(eItem, "text");
		this.m_align = MyXMLFactory.getTagStringValue(eItem, "align");
		this.m_format = MyXMLFactory.getTagStringValue(eItem, "format");
		// properties tag
		Element eProperties = MyXMLFactory.getElement(eItem, "properties");
		// lineWidth comes from an attribute of the properties element; without a properties
		// element it stays null.
		if (eProperties != null)
			this.m_lineWidth = MyXMLFactory.getAttrStringValue(eProperties, "lineWidth");
		// Page tags
		Element ePrint = MyXMLFactory.getElement(eItem, "print");
		// The print element only gates the page fields. Once it exists, page, pageSection and
		// location are looked up from the item element itself, and each one that is absent leaves
		// its fields null.
		if (ePrint != null) {
			Element ePage = MyXMLFactory.getElement(eItem, "page");
			if (ePage != null)
				this.m_page = MyXMLFactory.getAttrStringValue(ePage, "type");
			Element ePageSection = MyXMLFactory.getElement(eItem, "pageSection");
			if (ePageSection != null)
				this.m_pageSection = MyXMLFactory.getAttrStringValue(ePageSection, "type");
			// One location element supplies four values at once: its type, relatedID, unit and
			// yValue attributes.
			Element ePageLocation = MyXMLFactory.getElement(eItem, "location");
			if (ePageLocation != null) {
				this.m_pageLocation = MyXMLFactory.getAttrStringValue(ePageLocation, "type");
				this.m_pageRelatedID = MyXMLFactory.getAttrStringValue(ePageLocation, "relatedID");
				this.m_pageUnit = MyXMLFactory.getAttrStringValue(ePageLocation, "unit");
				this.m_yValue = MyXMLFactory.getAttrStringValue(ePageLocation, "yValue");
			}
		}
	}

	public List getOnLoad() {
		return m_onLoad;
	}

	public String getText() {
		return m_text;
	}

	public String getPage() {
		return m_page;
	}

	public String getPageSection() {
		return m_pageSection;
	}

	public String getLocation() {
		return m_pageLocation;
	}

	public String getRelatedID() {
		return m_pageRelatedID;
	}

	public String getUnit() {
		return m_pageUnit;
	}

	public String getyValue() {
		return m_yValue;
	}

	public String getFormat() {
		return m_format;
	}

	public String getAlign() {
		return m_align;
	}

	public String getlineWidth() {
		return m_lineWidth;
	}

	public String toString() {
		return "(#Border " + m_itemTextID + " " + m_text + " #)";
	}

}
