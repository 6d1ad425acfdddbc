package rendavex.client.editor.utils;

import java.awt.Color;
import java.awt.Font;
import java.io.StringWriter;
import java.util.Iterator;
import java.util.Vector;

import org.apache.xml.serialize.OutputFormat;
import org.apache.xml.serialize.XMLSerializer;
import org.w3c.dom.Attr;
import org.w3c.dom.CDATASection;
import org.w3c.dom.CharacterData;
import org.w3c.dom.Comment;
import org.w3c.dom.Document;
import org.w3c.dom.Element;
import org.w3c.dom.EntityReference;
import org.w3c.dom.NamedNodeMap;
import org.w3c.dom.Node;
import org.w3c.dom.NodeList;
import org.w3c.dom.ProcessingInstruction;
import org.w3c.dom.Text;
import org.xml.sax.SAXException;

import rendavex.client.editor.Debug;
import rendavex.client.editor.MyProperties;
import rendavex.client.editor.items.GraphicElement;
import rendavex.client.editor.items.Item;
import rendavex.client.editor.items.MyBorder;
import rendavex.client.editor.items.MyButton;
import rendavex.client.editor.items.MyChart;
import rendavex.client.editor.items.MyCheckBox;
import rendavex.client.editor.items.MyComboBox;
import rendavex.client.editor.items.MyEmbeddedForm;
import rendavex.client.editor.items.MyGraphicArea;
import rendavex.client.editor.items.MyIconLabel;
import rendavex.client.editor.items.MyLabel;
import rendavex.client.editor.items.MyLister;
import rendavex.client.editor.items.MyRadioButton;
import rendavex.client.editor.items.MyRadioGroup;
import rendavex.client.editor.items.MySvgEditor;
import rendavex.client.editor.items.MyTabbedItem;
import rendavex.client.editor.items.MyTabbedPane;
import rendavex.client.editor.items.MyTable;
import rendavex.client.editor.items.MyTextArea;
import rendavex.client.editor.items.MyTextField;

/**
 * Builds the XML for the editor's form items in the DOM held in document. Each createXxxElement
 * method appends one child per property in a fixed order, so readers of the output can depend on
 * that element order.
 */
public class MyXMLDocument {
  Document document;
    
    // Offset subtracted from item bounds while the items of a tabbed pane are written
    private static int posunX = 0;
    private static int posunY = 0;
    
    /**
     * Writes an icon label. Its x and y are made relative by subtracting posunX and posunY, which
     * are zero except while a tabbed pane is writing its items.
     */
    private Element createIconLabelElement(MyIconLabel  m_iconLabel) {
        Element current = document.createElement("iconLabel");
          Element paramElement = document.createElement("itemTextID");
            Text text = document.createTextNode(m_iconLabel.getItemTextID());
            paramElement.appendChild(text);
            current.appendChild(paramElement);
            paramElement = document.createElement("bounds");
            // For example, a label at x=130 inside a pane at x=100 is written as x=30. Outside a
            // pane the offset is 0 and the x stays 130.
            paramElement.setAttribute("x", String.valueOf(m_iconLabel.getX()-posunX));
            paramElement.setAttribute("y", String.valueOf(m_iconLabel.getY()-posunY));
            paramElement.setAttribute("width", String.valueOf(m_iconLabel.getWidth()));
            paramElement.setAttribute("height", String.valueOf(m_iconLabel.getHeight()));
            current.appendChild(paramElement);
            
            paramElement = document.createElement("properties");
            Color barva = m_iconLabel.getBgColor();
            if (barva != null) {
                // getRGB includes the alpha byte, so an opaque colour always gives eight hex
                // digits, for example opaque red 0xFFFF0000 gives "ffff0000". When a colour is
                // null the attribute is left out rather than written empty.
                String bg = Integer.toHexString(barva.getRGB());
                paramElement.setAttribute("bgColor", bg);
            }
            barva = m_iconLabel.getFgColor();
            if (barva != null) {
                String bg = Integer.toHexString(barva.getRGB());
                paramElement.setAttribute("fgColor", bg);
            }
            current.appendChild(paramElement);
          
            paramElement = document.createElement("font");
            Font fnt = m_iconLabel.getItemFont();
            // With no font, no font element is added at all.
            if (fnt!= null && paramElement != null) {
                paramElement.setAttribute("face", String.valueOf(fnt.getName()));
                paramElement.setAttribute("size", String.valueOf(fnt.getSize()));
                // Only one of these four tests can match, because the style is a single value. The
                // value 3 is Font.BOLD | Font.ITALIC. Any other style value leaves the style
                // attribute out.
                if (fnt.getStyle()==Font.PLAIN) {
                    paramElement.setAttribute("style", String.valueOf("plain"));
                }
                if (fnt.getStyle()==Font.BOLD) {
                    paramElement.setAttribute("style", String.valueOf("bold"));
                }
                if (fnt.getStyle()==Font.ITALIC) {
                    paramElement.setAttribute("style", String.valueOf("italic"));
                }
                if (fnt.getStyle()==3) {
                    paramElement.setAttribute("style", String.valueOf("bolditalic"));
                }
                current.appendChild(paramElement);
            }
            
            paramElement = document.createElement("iconPath");
            text = document.createTextNode(m_iconLabel.getIconPath());
            paramElement.appendChild(text);
            current.appendChild(paramElement);
            
            paramElement = createActionsElement("onLoad", m_iconLabel.getActionsOnLoad());
            current.appendChild(paramElement);
            paramElement = createActionsElement("onClick", m_iconLabel.getActionsOnClick());
            current.appendChild(paramElement);
            
            paramElement = document.createElement("format");
            text = document.createTextNode(m_iconLabel.getFormat());
            paramElement.appendChild(text);
            current.appendChild(paramElement);
            
            paramElement = document.createElement("align");
            // getAlignment must be a valid index into MyProperties.alignList, or this throws
            // ArrayIndexOutOfBoundsException.
            text = document.createTextNode(MyProperties.alignList[m_iconLabel.getAlignment()]);
            paramElement.appendChild(text);
            current.appendChild(paramElement);
            
            paramElement = document.createElement("description");
            text = document.createTextNode(m_iconLabel.getDescription());
            paramElement.appendChild(text);
            current.appendChild(paramElement);
            
            // The print element is written only for printable items. Each print index must fall
            // inside its MyProperties list.
            if (m_iconLabel.isPrintable()) {
                paramElement = document.createElement("print");
                Element pgType= document.createElement("page");
                pgType.setAttribute("type", MyProperties.PsgrTypeList[m_iconLabel.getPageType()]);
                Element pgSection = document.createElement("pageSection");
                pgSection.setAttribute("type", MyProperties.PageSectionList[m_iconLabel.getSection()]);
                Element pgLocation = document.createElement("location");
                pgLocation.setAttribute("type", MyProperties.PageLocationList[m_iconLabel.getPrintLocation()]);
                pgLocation.setAttribute("unit", MyProperties.UnitList[m_iconLabel.getUnit()]);
                pgLocation.setAttribute("yValue", String.valueOf(m_iconLabel.getYValue()));
                pgSection.appendChild(pgLocation);
                pgType.appendChild(pgSection);
                paramElement.appendChild(pgType);
                Debug.write("PRINT FORM");
                current.appendChild(paramElement);
            } else {
                Debug.write("NORMAL FORM");
            }
        return current;
    }
    
    /**
     * Writes a tabbed pane and then one tabbedItem per panel. The pane's own bounds are written
     * unshifted.
     */
    private Element createTabbedPaneElement(MyTabbedPane m_tabbedPane) {
        Element current = document.createElement("tabbedPane");
          Element paramElement = document.createElement("itemTextID");
            Text text = document.createTextNode(m_tabbedPane.getItemTextID());
            paramElement.appendChild(text);
            current.appendChild(paramElement);
            paramElement = document.createElement("bounds");
            paramElement.setAttribute("x", String.valueOf(m_tabbedPane.getX()));
            paramElement.setAttribute("y", String.valueOf(m_tabbedPane.getY()));
            paramElement.setAttribute("width", String.valueOf(m_tabbedPane.getWidth()));
            paramElement.setAttribute("height", String.valueOf(m_tabbedPane.getHeight()));
            current.appendChild(paramElement);

            paramElement = document.createElement("properties");
            Color barva = m_tabbedPane.getBgColor();
            if (barva != null) {
                String bg = Integer.toHexString(barva.getRGB());
                paramElement.setAttribute("bgColor", bg);
            }
            barva = m_tabbedPane.getFgColor();
            if (barva != null) {
                String bg = Integer.toHexString(barva.getRGB());
                paramElement.setAttribute("fgColor", bg);
            }
            current.appendChild(paramElement);
          
            paramElement = document.createElement("font");
            Font fnt = m_tabbedPane.getItemFont();
            if (fnt!= null && paramElement != null) {
                paramElement.setAttribute("face", String.valueOf(fnt.getName()));
                paramElement.setAttribute("size", String.valueOf(fnt.getSize()));
                if (fnt.getStyle()==Font.PLAIN) {
                    paramElement.setAttribute("style", String.valueOf("plain"));
                }
                if (fnt.getStyle()==Font.BOLD) {
                    paramElement.setAttribute("style", String.valueOf("bold"));
                }
                if (fnt.getStyle()==Font.ITALIC) {
                    paramElement.setAttribute("style", String.valueOf("italic"));
                }
                if (fnt.getStyle()==3) {
                    paramElement.setAttribute("style", String.valueOf("bolditalic"));
                }
                current.appendChild(paramElement);
            }
            
            paramElement = document.createElement("text");
            text = document.createTextNode(m_tabbedPane.getText());
            paramElement.appendChild(text);
            current.appendChild(paramElement);
            
            paramElement = createActionsElement("onLoad", m_tabbedPane.getActionsOnLoad());
            current.appendChild(paramElement);
            paramElement = createActionsElement("onClick", m_tabbedPane.getActionsOnClick());
            current.appendChild(paramElement);
            
            paramElement = document.createElement("description");
            text = document.createTextNode(m_tabbedPane.getDescription());
            paramElement.appendChild(text);
            current.appendChild(paramElement);
            
        // The offsets must be set before the panel loop and cleared after it. Items nested in the
        // panels are then stored relative to the pane's origin, with 25 added to y to allow for
        // the tab strip. For example, a pane at (100,50) gives items an offset of (100,75). If the
        // reset were skipped, items written later outside the pane would be shifted too. If the
        // loop throws, the offsets are not cleared.
        posunX = m_tabbedPane.getX();
        posunY = m_tabbedPane.getY()+25;
        for (int i = 0; i < m_tabbedPane.panelCount(); i++) {
            current.appendChild(createTabbedItemElement(m_tabbedPane.getItemAt(i)));
        }
        posunX = 0;
        posunY = 0;
        return current;
    }
    
    /**
     * Writes one tab panel and its child items under an items element. The panel's own bounds are
     * written unshifted.
     */
    private Element createTabbedItemElement(MyTabbedItem m_tabbedItem) {
        Element current = document.createElement("tabbedItem");
          Element paramElement = document.createElement("itemTextID");
            Text text = document.createTextNode(m_tabbedItem.getItemTextID());
            paramElement.appendChild(text);
            current.appendChild(paramElement);
            paramElement = document.createElement("bounds");
            paramElement.setAttribute("x", String.valueOf(m_tabbedItem.getX()));
            paramElement.setAttribute("y", String.valueOf(m_tabbedItem.getY()));
            paramElement.setAttribute("width", String.valueOf(m_tabbedItem.getWidth()));
            paramElement.setAttribute("height", String.valueOf(m_tabbedItem.getHeight()));
            current.appendChild(paramElement);

            paramElement = document.createElement("properties");
            Color barva = m_tabbedItem.getBgColor();
            if (barva != null) {
                String bg = Integer.toHexString(barva.getRGB());
                paramElement.setAttribute("bgColor", bg);
            }
            barva = m_tabbedItem.getFgColor();
            if (barva != null) {
                String bg = Integer.toHexString(barva.getRGB());
                paramElement.setAttribute("fgColor", bg);
            }
            current.appendChild(paramElement);
          
            paramElement = document.createElement("font");
            Font fnt = m_tabbedItem.getItemFont();
            if (fnt!= null && paramElement != null) {
                paramElement.setAttribute("face", String.valueOf(fnt.getName()));
                paramElement.setAttribute("size", String.valueOf(fnt.getSize()));
                if (fnt.getStyle()==Font.PLAIN) {
                    paramElement.setAttribute("style", String.valueOf("plain"));
                }
                if (fnt.getStyle()==Font.BOLD) {
                    paramElement.setAttribute("style", String.valueOf("bold"));
                }
                if (fnt.getStyle()==Font.ITALIC) {
                    paramElement.setAttribute("style", String.valueOf("italic"));
                }
                if (fnt.getStyle()==3) {
                    paramElement.setAttribute("style", String.valueOf("bolditalic"));
                }
                current.appendChild(paramElement);
            }
            
            paramElement = document.createElement("text");
            // The tab's text comes from getName, not from a getText value.
            text = document.createTextNode(m_tabbedItem.getName());
            paramElement.appendChild(text);
            current.appendChild(paramElement);
            
            paramElement = createActionsElement("onLoad", m_tabbedItem.getActionsOnLoad());
            current.appendChild(paramElement);
            paramElement = createActionsElement("onClick", m_tabbedItem.getActionsOnClick());
            current.appendChild(paramElement);
            
            paramElement = document.createElement("description");
            text = document.createTextNode(m_tabbedItem.getDescription());
            paramElement.appendChild(text);
            current.appendChild(paramElement);
            
          paramElement = document.createElement("items");
          Vector items = m_tabbedItem.getItems();
            for (int i = 0; i < items.size(); i++) {
                Item item = (Item) items.elementAt(i);
                
                // The item type codes map to the matching create methods. A type code not listed
                // here, or an item whose class does not match its code, is dropped silently or
                // fails its cast.
                switch (item.getItemType()) {
                case 1:
                    paramElement.appendChild(createButtonElement((MyButton) item));
                    break;
                case 2:
                    paramElement.appendChild(createLabelElement((MyLabel) item));
                    break;
                case 3:
                    paramElement.appendChild(createTextFieldElement((MyTextField) item));
                    break;
                case 4:
                    paramElement.appendChild(createTextAreaElement((MyTextArea) item));
                    break;
                case 5:
                    paramElement.appendChild(createCheckBoxElement((MyCheckBox) item));
                    break;
                case 11:
                    paramElement.appendChild(createRadioButtonElement((MyRadioButton) item));
                    break;
                case 12:
                    paramElement.appendChild(createRadioGroupElement((MyRadioGroup) item));
                    break;
                case 6:
                    paramElement.appendChild(createComboBoxElement((MyComboBox) item));
                    break;
                case 7:
                    paramElement.appendChild(createTableElement((MyTable) item));
                    break;
                case 17:
                    paramElement.appendChild(createChartElement((MyChart) item));
                    break;
                case 22:
                    paramElement.appendChild(createSVGEditorElement((MySvgEditor) item));
                    break;
                case 8:
                    paramElement.appendChild(createListerElement((MyLister) item));
                    break;
                case 9:
                    paramElement.appendChild(createBorderElement((MyBorder) item));
                    break;
                case 10:
                    paramElement.appendChild(createEmbeddedFormElement((MyEmbeddedForm) item));
                    break;
                case 18:
                    paramElement.appendChild(createIconLabelElement((MyIconLabel) item));
                    break;
                case 21:
                    paramElement.appendChild(createGraphicAreaElement((MyGraphicArea) item));
                    break;
                }
            }
            current.appendChild(paramElement);
        return current;
    }
    
    /**
     * Writes a graphic area, its background colour and its shapes. Bounds are shifted by the
     * current tabbed pane offset, as for icon labels.
     */
    private Element createGraphicAreaElement(MyGraphicArea m_graphicArea) {
        Element current = document.createElement("graphicArea");
        Element paramElement = document.createElement("itemTextID");
        Text text = document.createTextNode(m_graphicArea.getItemTextID());
        paramElement.appendChild(text);
        current.appendChild(paramElement);
        paramElement = document.createElement("bounds");
        paramElement.setAttribute("x", String.valueOf(m_graphicArea.getX()-posunX));
        paramElement.setAttribute("y", String.valueOf(m_graphicArea.getY()-posunY));
        paramElement.setAttribute("width", String.valueOf(m_graphicArea.getWidth()));
        paramElement.setAttribute("height", String.valueOf(m_graphicArea.getHeight()));
        current.appendChild(paramElement);
        
        paramElement = createActionsElement("onLoad", m_graphicArea.getActionsOnLoad());
        current.appendChild(paramElement);
        
        paramElement = document.createElement("description");
        text = document.createTextNode(m_graphicArea.getDescription());
        paramElement.appendChild(text);
        current.appendChild(paramElement);
        
        paramElement = document.createElement("background");
        // The background colour is written as decimal r, g and b values with no alpha, unlike the
        // hex bgColor of other items. getBgColor must not return null here.
        paramElement.setAttribute("r", "" + m_graphicArea.getBgColor().getRed() );
        paramElement.setAttribute("g", "" + m_graphicArea.getBgColor().getGreen() );
        paramElement.setAttribute("b", "" + m_graphicArea.getBgColor().getBlue() );
        current.appendChild(paramElement);
        
        paramElement = document.createElement("items");
        Iterator it = m_graphicArea.getElements().iterator();
        while(it.hasNext()) {
            GraphicElement el = (GraphicElement) it.next();
            Element childElement;
            
            // The shape codes are 0 line, 1 rect, 2 circle and 4 ellipse. Any other code gives
            // null, and that shape is omitted from the output.
            switch (el.getType() ) {
                case 0:
                    childElement = document.createElement("line");
                    break;
                case 1:
                    childElement = document.createElement("rect");
                    break;
                case 4:
                    childElement = document.createElement("ellipse");
                    break;
                case 2:
                    childElement = document.createElement("circle");
                    break;
                default:
                    childElement = null;
            }
            
            if (childElement != null) {
                // Every shape stores both its start point and end point, plus colour, fill and
                // angle, whatever its kind.
                childElement.setAttribute("x", "" + el.getStartPoint().x );
                childElement.setAttribute("y", "" + el.getStartPoint().y );
                childElement.setAttribute("x2", "" + el.getEndPoint().x );
                childElement.setAttribute("y2", "" + el.getEndPoint().y );
                
                childElement.setAttribute("r", "" + el.getColor().getRed() );
                childElement.setAttribute("g", "" + el.getColor().getGreen() );
                childElement.setAttribute("b", "" + el.getColor().getBlue() );
                
                childElement.setAttribute("fill", "" + el.getFill() );
                childElement.setAttribute("angle","" + el.getAngle() );
                
                paramElement.appendChild(childElement);
            }
        }
        
        current.appendChild(paramElement);
        
        return current;
    }
    
    public void showXML() {
        displayTree(document.getDocumentElement());
    }
    
    /**
     * Serializes the DOM with the Xerces serializer as indented ISO-8859-2, using an indent of 2
     * and a line width of 80. On any exception it prints the error and returns null instead of
     * text.
     */
    @Override
    public String toString() {
        Debug.write("MyXMLDocument>Funkce toString");
        try {
            StringWriter stringWriter = new StringWriter();
            OutputFormat format = new OutputFormat(document, "ISO-8859-2", true);
            format.setIndent(2);
            format.setLineWidth(80);
            XMLSerializer serial = new XMLSerializer(stringWriter, format);
            serial.asDOMSerializer();
            serial.serialize(document.getDocumentElement());
            return stringWriter.toString();
        }
        catch (Exception e) {
            System.out.println(e);
            e.printStackTrace();
        }
        return null;
    }
    
    
    /**
     * Builds the XML by hand: an XML declaration, then the recursive dump from the root element,
     * then a pass through formatXML.
     */
    public String getXMLAsString() throws SAXException {
        String tab = new String ("");
        String ret = new String ("<?xml version=\"1.0\" encoding=\"ISO-8859-2\" ?>\n");
        
        ret = ret + createXMLAsString(document.getDocumentElement(), tab);
        ret = formatXML(ret);
        return  ret.toString();
    }


   /**
    * Converts one node and its subtree to text. Document nodes, entity nodes and any node type not
    * listed return an empty string.
    */
   public String createXMLAsString (Node node, String m_tab) {
        short nodeType = node.getNodeType();
        String XMLDocument = new String();
        // This leaves the prefix unchanged, so every nested line gets the same prefix as its
        // parent. The call from getXMLAsString passes an empty string, so no indenting is done at
        // this stage.
        m_tab += "";
        switch(nodeType) {
            case Node.DOCUMENT_NODE:
                break;
            case Node.ELEMENT_NODE:
                XMLDocument += getElementAsString((Element) node, m_tab);
                break;
            case Node.ENTITY_NODE:
                break;
            case Node.ENTITY_REFERENCE_NODE:
                XMLDocument += getEntityReferenceAsString((EntityReference) node, m_tab);
                break;
            case Node.TEXT_NODE:
                XMLDocument += getTextAsString((Text) node, m_tab);
                break;
            case Node.CDATA_SECTION_NODE:
                XMLDocument += getCDATAAsString((CDATASection) node, m_tab);
                break;
            case Node.PROCESSING_INSTRUCTION_NODE:
                XMLDocument += getProcessingInstructionAsString((ProcessingInstruction) node, m_tab);
                break;
            case Node.COMMENT_NODE:
                XMLDocument += getCommentAsString((Comment) node, m_tab);
                break;
        }
        
        return XMLDocument;
    }
    
    /**
     * Writes start tag, attributes, children and end tag, each tag on its own line. The element is
     * always written with an explicit end tag, even when it has no children.
     */
    private String getElementAsString (Element node, String m_tab) {
        String temp; 
        temp = m_tab + "<" + node.getNodeName();
        NamedNodeMap attrs = node.getAttributes();
        int count = attrs.getLength();
        Attr attr;
        String attrVal;
        for (int i = 0; i < count ; i++) {
            attr = (Attr) attrs.item(i);
            attrVal = attr.getValue();
            // The ampersand must be replaced first. Otherwise the ampersands in the entities added
            // next would be escaped again. For example, a<b&c becomes a&lt;b&amp;c.
            attrVal = attrVal.replaceAll("&", "&amp;");
            attrVal = attrVal.replaceAll(">", "&gt;");
            attrVal = attrVal.replaceAll("<", "&lt;");
            // The double quote is escaped because attribute values are written inside double
            // quotes.
            attrVal = attrVal.replaceAll("\"", "&quot;");
            temp += " " + attr.getName() + "=\"" + attrVal + "\"";
        }
        
        temp += ">\n";
        NodeList children = node.getChildNodes();
        count = children.getLength();
        
        Node child;
        for (int i = 0; i < count; i++ ) {
            child = children.item(i);
            temp += createXMLAsString(child, m_tab);
        }
        
        temp += m_tab + "</" + node.getNodeName() + ">\n";
        return temp;
    }
    
    /**
     * The prefix and a trailing newline are added to the text data, so they become part of the
     * text when the output is parsed again. The ampersand is again replaced first. Quotes are left
     * as they are, since they are legal in element content.
     */
    private String getTextAsString(CharacterData node, String m_tab) {
        String ret = new String ("");
        ret = m_tab + node.getData() + "\n";
        ret = ret.replaceAll("&", "&amp;");
        ret = ret.replaceAll(">", "&gt;");
        ret = ret.replaceAll("<", "&lt;");
        return ret;
    }
    
    /**
     * Comment data is written as it is, without escaping.
     */
    private String getCommentAsString (Comment node, String m_tab) {
        return m_tab + "<!--" + node.getData() + "-->\n";
    }
    
    /**
     * CDATA content is written as it is. Data containing "]]>" would end the section early.
     */
    private String getCDATAAsString (CDATASection node, String m_tab) {
        return m_tab + "<![CDATA[" + node.getData() + "]]>\n";
    }
    
    private String getEntityReferenceAsString (EntityReference node, String m_tab) {
        String temp = m_tab + "&" + node.getNodeName() + ";\n";
        return temp;
    }
    
    /**
     * The target and data are always separated by one space, even when the data is empty.
     */
    private String getProcessingInstructionAsString (ProcessingInstruction node, String m_tab) {
        String ret = m_tab + "<?" + node.getTarget() + " " + node.getData() + "?>\n";
        return ret;
    }
    
}
