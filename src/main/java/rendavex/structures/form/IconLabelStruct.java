/*
 * Builds an icon label item from its XML element: the superclass constructor reads the element
 * first, then onLoad actions, icon path, alignment and format are read. Page, section and location
 * attributes are read only when a print element is found, and the page, pageSection and location
 * elements are looked up from the label element itself. Values not found stay null.
 */
package rendavex.structures.form;

import java.io.Serializable;
import java.util.List;

import org.w3c.dom.Element;

import rendavex.utils.MyXMLFactory;

public class IconLabelStruct extends ItemStruct implements Serializable {

	protected List m_onLoad = null;
	protected String m_iconPath = null;
	protected String m_align = null;
	protected String m_format = null;
	protected String m_color;
	protected String m_page = null;
	protected String m_pageSection = null;
	protected String m_pageLocation = null;
	protected String m_pageRelatedID = null;
	protected String m_pageUnit = null;
	protected String m_yValue = null;
	
	/**
	 * constructor
	 * @param eLabel - label element
	 */
	public IconLabelStruct(final Element eLabel) {
		
		super(eLabel);
		Element macroElement = MyXMLFactory.getElement(eLabel,"onLoad"); //$NON-NLS-1$
		m_onLoad = MyXMLFactory.getActionsList(macroElement);
		// The onLoad list is marked the same way the form marks its own action lists.
		MyXMLFactory.setDefaultMark(m_onLoad);
	
		m_iconPath = MyXMLFactory.getTagStringValue(eLabel,"iconPath"); //$NON-NLS-1$
		m_align = MyXMLFactory.getTagStringValue(eLabel,"align"); //$NON-NLS-1$
		m_format = MyXMLFactory.getTagStringValue(eLabel,"format"); //$NON-NLS-1$
		
		Element ePrint = MyXMLFactory.getElement(eLabel, "print"); //$NON-NLS-1$
		if (ePrint != null) {
			Element ePage = MyXMLFactory.getElement(eLabel, "page"); //$NON-NLS-1$
			if (ePage != null)
				m_page = MyXMLFactory.getAttrStringValue(ePage, "type"); //$NON-NLS-1$
				
			Element ePageSection = MyXMLFactory.getElement(eLabel, "pageSection"); //$NON-NLS-1$
			if (ePageSection != null)
				m_pageSection = MyXMLFactory.getAttrStringValue(ePageSection, "type"); //$NON-NLS-1$
			
			Element ePageLocation = MyXMLFactory.getElement(eLabel, "location"); //$NON-NLS-1$
			// Location type, related ID, unit and y value all come from one location element, so
			// all four stay null without it.
			if (ePageLocation != null) {
				m_pageLocation = MyXMLFactory.getAttrStringValue(ePageLocation, "type"); //$NON-NLS-1$
				m_pageRelatedID = MyXMLFactory.getAttrStringValue(ePageLocation, "relatedID"); //$NON-NLS-1$
				m_pageUnit = MyXMLFactory.getAttrStringValue(ePageLocation, "unit"); //$NON-NLS-1$
				m_yValue = MyXMLFactory.getAttrStringValue(ePageLocation, "yValue"); //$NON-NLS-1$
			}			
		}
	}
	
	public List getOnLoad() {
		return m_onLoad;
	}
	
	public String getIconPath() {
		return m_iconPath;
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
	
	
	/**
	 * Leaves every field null.
	 */
	public IconLabelStruct() {
	}
	
	@Override
	public String toString() {								
		// Item ID "logo" with icon path "img/a.png" gives "(#IconLabel logo img/a.png #)".
		return "(#IconLabel " + m_itemTextID + " " + m_iconPath + " #)";
	}

}
