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
    
    protected List m_onClick;
    
    protected String m_text;
    
    protected boolean m_editable;
    
    protected String m_buttonGroupTextID;
    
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

        //onClick
        tempElement = MyXMLFactory.getElement(eItem, "onClick");
        m_onClick = MyXMLFactory.getActionsList(tempElement);
        MyXMLFactory.setDefaultMark(m_onClick);
        
        //text
        m_text = MyXMLFactory.getTagStringValue(eItem, "text");
        
        //properties
        tempElement = MyXMLFactory.getElement(eItem, "properties");
        if (tempElement != null) {
            //buttonGroupName
            m_buttonGroupTextID = MyXMLFactory.getAttrStringValue(tempElement, "buttonGroupName");
            //initSelect
            m_initSelect = MyXMLFactory.getAttrBolValue(tempElement, "initSelect");
        }
                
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
        return "(#RadioButton struct for " + m_itemTextID + " #)";
    }       


}
