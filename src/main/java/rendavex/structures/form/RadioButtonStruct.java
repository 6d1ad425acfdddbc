/*
 * Holds one radio button's form settings parsed from an XML item element: load and click action
 * lists, label text, editability, button-group ID and initial selection. The no-argument
 * constructor leaves every field null or false. The Element constructor lets ItemStruct read the
 * item first, then fills each field through MyXMLFactory, and the getters return the fields as
 * stored.
 */
package rendavex.structures.form;

import java.io.Serializable;
import java.util.List;

import org.w3c.dom.Element;

import rendavex.utils.MyXMLFactory;

public class RadioButtonStruct extends ItemStruct implements Serializable  {
    
    /**
     * Seznam akci pro vyplneni prvku.
     */    
    protected List m_onLoad;
    
    /**
     * Click actions for the button, read from the item's onChange child rather than an onClick
     * child.
     */
    protected List m_onClick;
    
    protected String m_text;
    
    protected boolean m_editable;
    
    /**
     * Button group the button belongs to; a parent radioGroup's itemTextID takes the place of the
     * buttonGroupName attribute.
     */
    protected String m_buttonGroupTextID;
    
    /**
     * Whether the button starts selected; read only when a properties element is present.
     */
    protected boolean m_initSelect;
    
    //**************************************
    //*****   konstruktory
    //**************************************

    public RadioButtonStruct() {
        
        super();
        m_onLoad = null;
        m_onClick = null;

        m_text = null;        
        
        m_editable = false;                 
        m_buttonGroupTextID = null;
        m_initSelect = false;
    }
    
    public RadioButtonStruct(Element eItem) {
        
        //ITEM
        super(eItem);
        Element tempElement;

        //onLoad
        m_onLoad = MyXMLFactory.getActionsList(MyXMLFactory.getElement(eItem, "onLoad"));
        // Both action lists get the same setDefaultMark call right after loading, so they are
        // handled alike.
        MyXMLFactory.setDefaultMark(m_onLoad);

        //onClick: the editor writes a radio button's click actions as onChange
        tempElement = MyXMLFactory.getElement(eItem, "onChange");
        m_onClick = MyXMLFactory.getActionsList(tempElement);
        MyXMLFactory.setDefaultMark(m_onClick);
        
        //text
        m_text = MyXMLFactory.getTagStringValue(eItem, "text");
        
        //properties
        tempElement = MyXMLFactory.getElement(eItem, "properties");
        // Without a properties element, editable and initSelect stay false and the group ID stays
        // null, unless a radioGroup parent supplies it.
        if (tempElement != null) {
            m_editable = MyXMLFactory.getAttrBolValue(tempElement, "editable");
            //buttonGroupName
            m_buttonGroupTextID = MyXMLFactory.getAttrStringValue(tempElement, "buttonGroupName");
            //initSelect: the editor writes it as the button's default attribute
            m_initSelect = MyXMLFactory.getAttrBolValue(eItem, "default");
        }
        //a button of an editor radioGroup belongs to the button group named by the group's ID
        if (eItem.getParentNode().getNodeName().equals("radioGroup"))
            m_buttonGroupTextID = MyXMLFactory.getTagStringValue((Element) eItem.getParentNode(), "itemTextID");
                
   }
   
    //**************************************
    //*****   get metody
    //**************************************
    
    
    public String getText() {
        return m_text;
    }
    
    public List getOnLoad() {
        return m_onLoad;   
    }
   
    public List getOnClick() {
        return m_onClick;   
    }
    
    public boolean isEditable() {
        return m_editable;
    }
    
     public boolean isInitSelect() {
        return m_initSelect;
    }
   
    
    public String getButtonGroupTextID() {
        return m_buttonGroupTextID;
    }
    
    public String toString() {
        // m_itemTextID comes from ItemStruct, so the label is only as complete as the superclass
        // parse.
        return "(#RadioButton struct for " + m_itemTextID + " #)";
    }       


}
