/*
 * Helpers that read values out of a DOM tree and build action lists from macro XML. The attribute
 * and text readers turn missing or unparseable content into "", 0 or false instead of errors.
 * getActionsList walks a macro element recursively, turning action, switch, condition and default
 * children into nested MyAction objects, and setDefaultMark can then mark the first of them.
 * transformXml rewrites a document whose entities are stored as entity elements into one that
 * declares them in a DOCTYPE.
 */
package rendavex.utils;

import java.util.List;
import java.util.Vector;

import org.w3c.dom.Element;
import org.w3c.dom.Node;
import org.w3c.dom.NodeList;
import org.w3c.dom.Text;

import rendavex.structures.datadesc.MyAction;

/**
* Trida umoznuje pracovat s XERCES (zjednodusuje struktury)
*/
public class MyXMLFactory {
    
    /**
     * Names read by getActionsList; action, switch, condition and default tags match
     * case-insensitively, while attribute names match exactly.
     */
    public static final String TAG_ACTION             = "action";
    public static final String TAG_ACTION_A_NAME      = "name";
    public static final String TAG_ACTION_A_MARK      = "mark";  // Prave provadena akce, z ktere dalsi pokracuje 
    public static final String TAG_ACTION_A_VAR_NAME  = "variable";
    public static final String TAG_ACTION_A_VAR_RELATION  = "relation";
    public static final String TAG_ACTION_A_VAR_VALUE = "value";
    /**
     * Param children are matched case-sensitively, unlike action tags.
     */
    public static final String TAG_PARAM              = "param";  // Parametr akce
    
    /**
     * Assigned by setDefaultMark to a first action that has no mark.
     */
    public static final String DEFAULT_START_MARK = "markStart"; // Prvni akci je Mark
    
    
    // RENDAVEX tagy
    public static final String TAG_ENTITY = "<entity name=\"";
    /**
     * TAG_ENTITY is only the opening prefix up to the name; transformXml expects the name to be
     * closed by a quote and ">", and the entity text to end at this tag.
     */
    public static final String XTAG_ENTITY = "</entity>";
    
    /**
     * transformXml cuts the whole block between these two tags out of the document.
     */
    public static final String TAG_ENTITIES = "<entitiesList>";
    public static final String XTAG_ENTITIES = "</entitiesList>";
    
    private MyXMLFactory() {
    }
    
    /**
    * Najde prvni element podle tagu mezi potomky parent elementu.
    * Vraci element nebo null
    */
    public static Element getElement(org.w3c.dom.Element parentElement, String tagName) {
        // getElementsByTagName searches all descendants in document order, not just direct
        // children, and item(0) is null when nothing matches.
        NodeList nl = parentElement.getElementsByTagName(tagName);
        System.out.println(nl.toString() );
        return ((Element)nl.item(0));
    }
    
    public static Element getChildElement(org.w3c.dom.Element parentElement, String tagName) {
        // Unlike getElement, this looks only at direct children and compares names
        // case-insensitively; it returns null when none match.
        NodeList nl = parentElement.getChildNodes();
        for( int i = 0; i < nl.getLength(); ++i ) {
            Node childNode = nl.item(i);
            if( childNode.getNodeType() == Node.ELEMENT_NODE && childNode.getNodeName().equalsIgnoreCase(tagName) ) {
                return (Element) childNode;
            }
        }
        System.out.println(nl.toString() );
        return null;
    }   
    
    /*
     * Vraci true, pokud element ma neprazdny atribut
     * atribut = id, name, ..
     */
    public static boolean hasAttrValue(org.w3c.dom.Element element, String attrName) {
        // DOM getAttribute returns "" for an absent attribute, so missing and empty attributes
        // both give false.
        String attrStr = element.getAttribute(attrName);
        if(Log.logPermitted == true)
            Log.writeLog("In MyXMLFactory - hasAttrValue " + attrStr);
        if(attrStr.equals(""))
            return false;
        if(Log.logPermitted == true)
            Log.writeLog("In MyXMLFactory - hasAttrValue returns true ");
        return true;
    }
    
    /**
    * Vraci obsah atributu parentElementu se jmenem attrName
    * atribut = id, name, ..
    */
    public static String getAttrStringValue(org.w3c.dom.Element element, String attrName) {
        return element.getAttribute(attrName);
    }
    
    /**
    * Vraci obsah atributu parentElementu se jmenem attrName
    * atribut = id, name, ..
    */  
    public static int getAttrIntValue(org.w3c.dom.Element element, String attrName) {
        int numberValue = 0;
        String textValue = element.getAttribute(attrName);
        // Missing, empty and unparseable values all return 0, so 0 cannot be told apart from a
        // real zero.
        if (textValue.equals("")) return 0;
        
        try {
            numberValue= Integer.parseInt(textValue);
        } catch (NumberFormatException e) {
            // number is not parseable
            numberValue=0;
        }
        return numberValue;
    }
    
    /**
    * Vraci obsah atributu parentElementu se jmenem attrName
    * atribut = id, name, ..
    */
    public static boolean getAttrBolValue(org.w3c.dom.Element element, String attrName) {
        String textValue = element.getAttribute(attrName);
        if (textValue.equals("")) return false;
        // Only the exact lowercase "true" counts; "TRUE" or "1" give false.
        if (textValue.equals("true")) return true;
        return false;
    }
    
    /**
    * Vraci prvni textovou hodnotu elementu TagName
    */
    public static String getTagStringValue(org.w3c.dom.Element parentElement, String tagName) {
        // Searches all descendants, so a deeper element with the same tag is found when no direct
        // child has it.
        Element el = MyXMLFactory.getElement(parentElement, tagName);
        return MyXMLFactory.getTagStringValue(el);
    }

    public static String getTagStringValue(org.w3c.dom.Element element) {
        if (element==null) return "";
        NodeList children = element.getChildNodes();
        // Reads only the first child node, which must be a text node; the result is its value
        // trimmed, e.g. "<a>  x </a>" gives "x".
        Text child = (Text)children.item(0);
        
        if (child==null) return ""; 
        
        String textValue = child.getNodeValue();
        
        return textValue.trim();
    }

    /**
    * Vraci prvni ciselnou hodnotu elementu podle tagName
    * kdyz element je neparsovatelny, tak vraci 0
    */
    public static int getTagIntValue(org.w3c.dom.Element parentElement, String tagName) {
        int numberValue = 0;
        // Empty or missing text and unparseable numbers all give 0.
        String textValue = getTagStringValue(parentElement, tagName);
        if ("".equals(textValue)) 
            return 0;
        
        try {
            numberValue= Integer.parseInt(textValue);
        } catch (NumberFormatException e) {
            // number is not parseable
            numberValue=0;
        }
        return numberValue;
    }
    
    /**
     * Vraci seznam modifikacnich akci pro zadane makro
     */
    public static List getActionsList(Element macroElement) {
        // Returns a Vector in every case, empty for a null or childless element; the order follows
        // the document.
        Vector actionsList = new Vector();
        if(macroElement == null)
            return actionsList;
        
        MyAction action      = null;
        Node    childNode    = null;
        
        if(macroElement.hasChildNodes()) {
            NodeList childNodes = macroElement.getChildNodes();
            int inx = 1;
            int nChilds = childNodes.getLength();

            for(int k=0; k<nChilds; k++) {
                childNode = (Node)childNodes.item(k);
                // Only direct element children are examined; text, comments and tags other than
                // action, switch, condition and default are skipped.
                if (childNode.getNodeType() == Node.ELEMENT_NODE) {
                    String tagName = childNode.getNodeName();
                    if(tagName.equalsIgnoreCase(TAG_ACTION) == true) {
                        action = new MyAction();
                        Element eAction = (Element)childNode;
                        String actionName = getAttrStringValue(eAction, TAG_ACTION_A_NAME);
                        action.setActionName(actionName);
                        String actionMark = getAttrStringValue(eAction, TAG_ACTION_A_MARK);
                        // An empty mark is stored as null, so setDefaultMark can recognise an
                        // unmarked action.
                        if(actionMark == null || actionMark.equalsIgnoreCase("")) {
                            actionMark = null;
                        }
                        action.setActionMark(actionMark);
                        // Only the action's own param children; nested actions keep theirs.
                        NodeList params = eAction.getChildNodes();
                        if(params != null) {
                            Vector vectParams = new Vector();
                            Vector vectAttrsType = new Vector();
                            for(int ii=0; ii< params.getLength(); ii++) {
                                // Params and their types are kept in two parallel vectors with
                                // matching indexes; a param without a type attribute gets "".
                                if(!TAG_PARAM.equals(params.item(ii).getNodeName())) continue;
                                Element eParam = (Element)params.item(ii);
                                String param = MyXMLFactory.getTagStringValue(eParam);
                                vectParams.add(param);
                                String attrType = MyXMLFactory.getAttrStringValue(eParam, "type");
                                if(attrType == null)
                                    attrType = "";
                                vectAttrsType.add(attrType);
                            }
                            action.setVectParam(vectParams);
                            action.setVectAttrsType(vectAttrsType);
                        }
                        // Nested actions (MULTIACTION, TRANSACTION) in written order.
                        action.setEmbActions((Vector)getActionsList(eAction));
                        actionsList.add(action);
                    }
                    if(tagName.equalsIgnoreCase("switch") == true) {
                        action = new MyAction();
                        Element eAction = (Element)childNode;
                        String actionName = "SWITCH";
                        action.setActionName(actionName);
                        // Mark handling matches an action: a missing or empty mark gives null.
                        action.setActionMark(hasAttrValue(eAction, TAG_ACTION_A_MARK) ? getAttrStringValue(eAction, TAG_ACTION_A_MARK) : null);
                        // A switch holds its condition and default branches, read recursively with the same rules.
                        action.setEmbActions((Vector)getActionsList(eAction));
                        actionsList.add(action);
                    }
                    if(tagName.equalsIgnoreCase("condition") == true || tagName.equalsIgnoreCase("default") == true) {
                        action = new MyAction();
                        Element eAction = (Element)childNode;
                        // The action name is the tag in upper case, CONDITION or DEFAULT, whatever
                        // case the XML used.
                        String actionName = tagName.toUpperCase();
                        action.setActionName(actionName);
                        Vector params = new Vector();
                        // A condition stores variable, relation and value as three params in that
                        // order (all "" for the default branch), then its nested actions.
                        params.add(MyXMLFactory.getAttrStringValue(eAction, TAG_ACTION_A_VAR_NAME));
                        params.add(MyXMLFactory.getAttrStringValue(eAction, TAG_ACTION_A_VAR_RELATION));
                        params.add(MyXMLFactory.getAttrStringValue(eAction, TAG_ACTION_A_VAR_VALUE));
                        action.setVectParam(params);
                        action.setEmbActions((Vector)getActionsList(eAction));
                        actionsList.add(action);
                    }
                }
            }
        }
        return actionsList;
    }
    
    /*
     * Nastavi prvni (pokud nema zadnou) akci jako Mark na DEFAULT_START_MARK
     * Provede modifikaci objektu actions
     */
    public static boolean setDefaultMark(List actions) {
        // instanceof is false for null, so a null list returns false instead of throwing.
        if(actions instanceof List == false)
            return false;
        if(actions.size() == 0)
            return false;
        MyAction act = (MyAction)actions.get(0);
        // Only element 0 is checked, and true means a mark was written: a first action with a null
        // mark gets "markStart", while one already marked is left alone and false is returned.
        if(act.getActionMark() != null)
            return false;
        act.setActionMark(MyXMLFactory.DEFAULT_START_MARK);
        return true;
    }
    
    /**
     * Zmeni zapis formatu DB na prostereni XML
     * ktere umi reprezentovat platny format XML
     */
    public static String transformXml(String oldxml) {
        String newxml = oldxml;
        String entity = "";
        int citac_entit = 0;
        int last = 0;
        int endent = 0;
        
        // Each entity element with name N and text T becomes <!ENTITY N "T"> inside a DOCTYPE for
        // the form root element.
        entity = "\n<!DOCTYPE form [";
        for(int index = 0; index <oldxml.length(); index+= MyXMLFactory.TAG_ENTITY.length()) {
            
            // The search resumes TAG_ENTITY's length past the previous match, so each entity
            // element is read once.
            index = oldxml.indexOf(MyXMLFactory.TAG_ENTITY, index);

            last = oldxml.indexOf("\">", index); // position, where entity text starts
            endent = oldxml.indexOf(MyXMLFactory.XTAG_ENTITY, index); // position, where entity text ends

            if(index == -1) { // Zadny dalsi DB zapis
                // With no entity elements the input is returned unchanged, and the entitiesList
                // markers are not needed.
                if(citac_entit == 0) // Nenalezen zadny DB zapis
                    return oldxml;
                break;
            }

            String name = oldxml.substring(index + MyXMLFactory.TAG_ENTITY.length(), last); // Jmeno entity
            String text = oldxml.substring(last + 2, endent); // Cely TEXT entity
            
            Log.writeLog("myentity>"+name+", text="+text);

            citac_entit++;
            entity = entity + "<!ENTITY " + name + " \"" + text +"\">";
        }   
        
        entity += "]>\n";
        Log.writeLog("entity def>"+entity);

        // Needs an XML declaration ending in "?>" and one entitiesList block.
        int pred = oldxml.indexOf(MyXMLFactory.TAG_ENTITIES);
        int pohead = oldxml.indexOf("?>");
        int po = oldxml.indexOf(MyXMLFactory.XTAG_ENTITIES)+MyXMLFactory.XTAG_ENTITIES.length();

        // The result is the declaration, the DOCTYPE, the text up to <entitiesList>, then
        // everything after </entitiesList>. For example, <?xml
        // version="1.0"?><form><entitiesList><entity name="a">b</entity></entitiesList><x/></form>
        // becomes the declaration, a newline, <!DOCTYPE form [<!ENTITY a "b">]>, a newline, then
        // <form><x/></form>.
        newxml = oldxml.substring(0, pohead+2);
        newxml +=entity;
        newxml +=oldxml.substring(pohead+2,pred);
        newxml +=oldxml.substring(po,oldxml.length());

        Log.writeLog("Po transformaci>"+newxml);

        return newxml;
    }
}
