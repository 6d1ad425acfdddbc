/*
 * Holds an SVG editor item's settings read from an XML item element: load actions, an editor-mode
 * flag and optional print placement values. The Element constructor has ItemStruct read the item,
 * then loads the onLoad actions, the flag and, only when a print child exists, the page, section
 * and location values. Getters return the stored values without converting them, so the placement
 * values stay strings.
 */
package rendavex.structures.form;

import java.io.Serializable;
import java.util.List;

import org.w3c.dom.Element;

import rendavex.utils.MyXMLFactory;

/**
 * SVG struct, pouze trida do ktere jsou slouceny vyhodnocovane hodnoty z dokumentu XERUSu. 
 * Nesmi v sobe obsahovat zadne velke odkazove struktury na odalajici objekty, dokumentovou 
 * strukturu a dalsi.
 */
public class SVGEditorStruct extends ItemStruct implements Serializable {
    
    /**
     * Seznam akci pro vyplneni prvku.
     */
    protected List m_onLoad;    
    
    /**
     * Same text as the literal tag name the constructor reads for the editor-mode flag.
     */
    public static final String TAG_EDITORMODE = "isEditorMode";
    
    /**
     * The no-argument constructor never sets this, so it keeps the Java default false.
     */
    protected boolean isEditorMode;
    
    protected String m_page = null;
    
    protected String m_pageSection = null;
        
    protected String m_pageLocation = null;
    
    protected String m_pageRelatedID = null;

    protected String m_pageUnit = null;

    protected String m_yValue = null;
    
    //**************************************
    //*****   konstruktory
    //**************************************

    public SVGEditorStruct() {
    	super();
        m_onLoad = null;
        m_page = null;
        m_pageSection = null;
        m_pageLocation = null;
        m_pageRelatedID = null;
        m_pageUnit = null;
        m_yValue = null;
    }
    
    public SVGEditorStruct(Element eItem) {
    	super(eItem);

        Element macroElement;

        //onLoad
        macroElement = MyXMLFactory.getElement(eItem, "onLoad");
        m_onLoad = MyXMLFactory.getActionsList(macroElement);
        MyXMLFactory.setDefaultMark(m_onLoad);	
        
        //TAG_EDITORMODE
        String isEditroValue = MyXMLFactory.getTagStringValue(eItem, "isEditorMode");
        
        // Any case of "true" sets the flag, so "TRUE" gives true, while "yes" or "1" gives false.
        if (isEditroValue.equalsIgnoreCase("true")) isEditorMode = true; 
        else isEditorMode = false;
        

        //print
        Element ePrint = MyXMLFactory.getElement(eItem, "print");
        // With no print element, all six placement fields keep their null initial values.
        if (ePrint != null) {
        
        	//page
        	Element ePage = MyXMLFactory.getElement(eItem, "page");
        	// The page, pageSection and location elements are looked up on the item element
        	// itself, not inside the print element.
        	if (ePage != null) {
        		//type
			    m_page = MyXMLFactory.getAttrStringValue(ePage, "type");
        	}
        
        	//pageSection
        	Element ePageSection = MyXMLFactory.getElement(eItem, "pageSection");
        	if (ePageSection != null) {
        		//type
			    m_pageSection = MyXMLFactory.getAttrStringValue(ePageSection, "type");
        	}
        
        	//location
        	Element ePageLocation = MyXMLFactory.getElement(eItem, "location");
        	// One location element supplies four values: type, relatedID, unit and yValue.
        	if (ePageLocation != null) {
        		//type
			    m_pageLocation = MyXMLFactory.getAttrStringValue(ePageLocation, "type");
        
        		//relatedID
			    m_pageRelatedID = MyXMLFactory.getAttrStringValue(ePageLocation, "relatedID");
        
        		//unit
			    m_pageUnit = MyXMLFactory.getAttrStringValue(ePageLocation, "unit");
        
        		//yValue
			    m_yValue = MyXMLFactory.getAttrStringValue(ePageLocation, "yValue");
        	}
        }
        
   }
    //**************************************
    //*****   get metody
    //**************************************
    
    public List getOnLoad() {
        return m_onLoad;   
    }
    
    public boolean isEditorMode() {
    	return isEditorMode;
    }
    
    public String getPage() {
    	return m_page;
    }
    
    public String getPageSection() {
    	return m_pageSection;
    }
    
    /**
     * Returns the location element's type attribute, not a whole location.
     */
    public String getLocation() {
    	return m_pageLocation;
    }
    
    public String getRelatedID() {
    	return m_pageRelatedID;
    }
    
    public String getUnit() {
    	return m_pageUnit;
    }
    
    /**
     * yValue is returned exactly as read from the attribute; nothing here parses it into a number
     * or checks it against the unit.
     */
    public String getyValue() {
    	return m_yValue;
    }

}
