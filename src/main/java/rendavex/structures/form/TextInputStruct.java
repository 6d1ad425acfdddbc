/*
 * Reads a text input item from its XML element: event action lists, validation mask and message,
 * the format string, and whether the field is editable. The constructor loads everything once, and
 * the getters only return the stored values. TextAreaStruct inherits this parsing.
 */
package rendavex.structures.form;

import java.io.Serializable;
import java.util.List;

import org.w3c.dom.Element;

import rendavex.utils.MyXMLFactory;

public class TextInputStruct
    extends ItemStruct
    implements Serializable
{
    protected List m_onLoad=null;
    protected List m_onChange=null;
    /**
     * These stay null when the element has no onGainFocus or onLostFocus child, while onLoad and
     * onChange are always passed to getActionsList.
     */
    protected List m_onGainFocus=null;
    protected List m_onLostFocus=null;
    protected String m_validationMask=null;
    protected String m_validationMessage=null;
    protected String m_format=null;
    /**
     * The initial false is always overwritten in the constructor: with the "editable" attribute
     * when a "properties" element exists, and with true when it does not.
     */
    protected boolean m_editable=false;

    public TextInputStruct() { }

    public TextInputStruct(Element eItem) {
        super(eItem);
        Element macroElement;

        macroElement=MyXMLFactory.getElement(eItem,"onLoad");
        m_onLoad=MyXMLFactory.getActionsList(macroElement);
        MyXMLFactory.setDefaultMark(m_onLoad);

        macroElement=MyXMLFactory.getElement(eItem,"onChange");
        m_onChange=MyXMLFactory.getActionsList(macroElement);
        MyXMLFactory.setDefaultMark(m_onChange);

        macroElement=MyXMLFactory.getElement(eItem,"onGainFocus");
        if (macroElement!=null) {
            m_onGainFocus=MyXMLFactory.getActionsList(macroElement);
            MyXMLFactory.setDefaultMark(m_onGainFocus);
        }

        macroElement=MyXMLFactory.getElement(eItem,"onLostFocus");
        if (macroElement!=null) {
            m_onLostFocus=MyXMLFactory.getActionsList(macroElement);
            MyXMLFactory.setDefaultMark(m_onLostFocus);
        }

        Element eValidation=
        MyXMLFactory.getElement(eItem,"validation");
        // Mask and message both come from the one "validation" element.
        m_validationMask=MyXMLFactory.getAttrStringValue(eValidation,"mask");
        m_validationMessage=MyXMLFactory.getAttrStringValue(eValidation,"message");

        m_format=MyXMLFactory.getTagStringValue(eItem,"format");

        Element temp=
        MyXMLFactory.getElement(eItem,"properties");

        // With no "properties" element the input defaults to editable.
        if (temp!=null)
            m_editable=MyXMLFactory.getAttrBolValue(temp,"editable");
        else
            m_editable=true;

    }

    public List getOnLoad() { return m_onLoad; }
    public List getOnChange() { return m_onChange; }
    public List getOnGainFocus() { return m_onGainFocus; }
    public List getOnLostFocus() { return m_onLostFocus; }
    public boolean isEditable() { return m_editable; }
    public String getValidationMask() { return m_validationMask; }
    public String getValidationMessage() { return m_validationMessage; }
    public String getFormat() { return m_format; }

    /**
     * m_itemTextID is inherited from ItemStruct.
     */
    public String toString() {
        return "(#TextInput "+m_itemTextID+" #)";
    }

}
