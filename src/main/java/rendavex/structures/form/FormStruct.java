/*
 * Turns one form's XML text into an in-memory form: the string constructor parses it and copies
 * the root's texts, bounds, font, colours, print settings, action lists and the templates it names
 * into fields. Queries, active items and multiactions end up in Hashtables keyed by text ID, and
 * the focus order ends up in a Vector. Each createStructOf method builds a fresh table and then
 * replaces the field. addTemplate must run after construction, since it merges an already built
 * template form into those tables and lists.
 */
package rendavex.structures.form;

import java.awt.Color;
import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStreamReader;
import java.io.Serializable;
import java.io.StringReader;
import java.util.Enumeration;
import java.util.Hashtable;
import java.util.List;
import java.util.Vector;

import javax.xml.parsers.DocumentBuilder;
import javax.xml.parsers.DocumentBuilderFactory;
import javax.xml.parsers.ParserConfigurationException;

import org.w3c.dom.Document;
import org.w3c.dom.Element;
import org.w3c.dom.Node;
import org.w3c.dom.NodeList;
import org.xml.sax.InputSource;
import org.xml.sax.SAXException;

import rendavex.utils.Log;
import rendavex.utils.MyXMLFactory;

/**
 * Corresponds to (document's root) element Form in FXML file
 *
 */
public class FormStruct implements Serializable {
		
	/**
	 * Element and attribute names looked up in the form XML; names with an _A_ part are read as
	 * attributes, and so are TAG_PRINT_FORM (on the root) and the three page section names (on
	 * pageSection).
	 */
	public static final  String TAG_PRINT_FORM = "printform"; //$NON-NLS-1$
	public static final  String TAG_TEMPLATE = "template"; //$NON-NLS-1$
	public static final String TAG_TITLE = "title"; //$NON-NLS-1$
	public static final String TAG_AUTHOR = "author"; //$NON-NLS-1$
	public static final String TAG_FORMTEXTID = "formTextID"; //$NON-NLS-1$	
	public static final String TAG_BOUNDS = "bounds"; //$NON-NLS-1$
	public static final String TAG_BOUNDS_A_X = "x"; //$NON-NLS-1$
	public static final String TAG_BOUNDS_A_Y = "y"; //$NON-NLS-1$
	public static final String TAG_BOUNDS_A_WIDTH = "width"; //$NON-NLS-1$
	public static final String TAG_BOUNDS_A_HEIGHT  = "height"; //$NON-NLS-1$	
	public static final String TAG_FONT_A_SIZE  = "size"; //$NON-NLS-1$
	public static final String TAG_FONT_A_FACE = "face"; //$NON-NLS-1$
	public static final String TAG_FONT_A_STYLE = "style"; //$NON-NLS-1$
	public static final String TAG_PARAMS = "params"; //$NON-NLS-1$
	public static final  String TAG_PARAM = "param"; //$NON-NLS-1$
	public static final String TAG_ONLOAD = "onLoad"; //$NON-NLS-1$
	public static final String TAG_ONCLOSE = "onClose"; //$NON-NLS-1$
	public static final String TAG_GROUPREAD = "groupRead"; //$NON-NLS-1$
	public static final String TAG_GROUPWRITE = "groupWrite"; //$NON-NLS-1$
	public static final String TAG_DESCRIPTION = "description"; //$NON-NLS-1$
	public static final String TAG_QUERIES = "queriesList"; //$NON-NLS-1$
	public static final String TAG_QUERY = "query"; //$NON-NLS-1$
	public static final String TAG_PROPERTIES = "properties"; //$NON-NLS-1$
	public static final String TAG_PROPERTIES_A_SIZEABLE = "sizeable"; //$NON-NLS-1$
	public static final String TAG_PROPERTIES_A_BGCOLOR = "bgColor"; //$NON-NLS-1$
	public static final String TAG_PROPERTIES_A_FGCOLOR = "fgColor"; //$NON-NLS-1$
	public static final String TAG_FONT = "font"; //$NON-NLS-1$	
	public static final String TAG_FOCUS_POLICY = "focusOrder"; //$NON-NLS-1$
	public static final String TAG_PRINT = "print"; //$NON-NLS-1$
	public static final String TAG_FILE_NAME = "fileName"; //$NON-NLS-1$
	public static final String TAG_PAGE_SIZE = "pageSize"; //$NON-NLS-1$
	public static final String TAG_PAGE_ORIENTATION = "pageOrientation"; //$NON-NLS-1$
	public static final String TAG_PAGE_SECTION = "pageSection"; //$NON-NLS-1$
	public static final String TAG_PAGE_SECTION_HEADER = "header"; //$NON-NLS-1$
	public static final String TAG_PAGE_SECTION_BODY = "body"; //$NON-NLS-1$
	public static final String TAG_PAGE_SECTION_FOOTER = "footer"; //$NON-NLS-1$
	public static final String TAG_ACTIVEITEMS = "items"; //$NON-NLS-1$
	public static final  String TAG_ACTION = "action"; //$NON-NLS-1$
	
	//if form is part of application base
	private boolean m_system = false;
	
	protected String m_title = null;
	protected String m_author = null;
	protected String m_formTextID = null;
	/**
	 * Face, style and size joined with "-", set only when the root has its own font element.
	 */
	protected String m_Font;	
	protected int m_x = 0, m_y = 0, m_width = 0, m_height = 0;
	/**
	 * Raw text of the params element, kept unparsed.
	 */
	protected String m_params = null;
	/**
	 * Action lists run on load and close; addTemplate puts a template's actions in front of these.
	 */
	protected List m_onLoad = null, m_onClose = null;
	protected int m_groupRead = 0, m_groupWrite = 0;
	protected String m_description = ""; //$NON-NLS-1$
	
	/**
	 * Stays true when the form has no properties element.
	 */
	protected boolean m_resizeable = true;
	protected Color m_bgColor = null;
	protected Color m_fgColor = null;
	
	/**
	 * Value of the printform attribute on the root element.
	 */
	protected boolean m_form = false;
	protected String m_fileName = null;
	protected String m_pageSize = null;
	protected String m_pageOrientation = null;
	/**
	 * Header, body and footer values at indexes 0, 1 and 2; null when the form has no print
	 * element of its own.
	 */
	protected int[] m_pageSections = null;
	
	/**
	 * Query objects keyed by their trimmed query text ID.
	 */
	protected Hashtable m_tableOfQueries = null;
	/**
	 * Multiaction action lists keyed by the text of the action's param element.
	 */
	protected Hashtable m_tableOfMActions = null;
	/**
	 * Item structures keyed by item text ID, with radio buttons from radio groups stored one by
	 * one.
	 */
	protected Hashtable m_tableOfActiveItems = null;
	/**
	 * Only template names; addTemplate takes an already built FormStruct, not a name.
	 */
	protected Vector m_vectOfTemplates = null;
	/**
	 * Item text IDs in focus order; null when the form has no focusOrder element.
	 */
	protected Vector m_vectFocusItemsOrder = null;
	
	/**
	 * Leaves every table and list null; only the string constructor fills them.
	 */
	public FormStruct() {
	}
	
	/**
	 * Constructor of FormStruct object
	 * @param XML - XML representation of XDT form (FXML format)
	 * @param system - true if form comes from application base, else false
	 */
	@SuppressWarnings("unchecked")
	public FormStruct(String XML, final boolean system) {
		m_system = system;
		Document doc = null;
		try {
			DocumentBuilderFactory factory = DocumentBuilderFactory.newInstance(); 
			//external entities and DTDs are not resolved
			factory.setFeature("http://xml.org/sax/features/external-general-entities", false); //$NON-NLS-1$
			factory.setFeature("http://xml.org/sax/features/external-parameter-entities", false); //$NON-NLS-1$
			factory.setFeature("http://apache.org/xml/features/nonvalidating/load-external-dtd", false); //$NON-NLS-1$
			DocumentBuilder builder = factory.newDocumentBuilder();
			doc = builder.parse(new InputSource(new StringReader(XML)));
		} catch (java.io.IOException e) {
			// Every parse or setup failure leaves as an unchecked IllegalArgumentException
			// wrapping the cause, so callers handle no checked exceptions.
			throw new IllegalArgumentException(e);
		} catch (ParserConfigurationException e) {
			throw new IllegalArgumentException(e);
		} catch (SAXException e) {
			// the caller gets the parser's message instead of a null document
			throw new IllegalArgumentException(e);
		}
		
		Element eRoot = doc.getDocumentElement();
		
		//creating vector of templates that should be added in derived form
		Vector vectOfTemplates = new Vector();
		// getElementsByTagName walks all descendants, so template elements at any depth are
		// collected in document order.
		NodeList nl = eRoot.getElementsByTagName(TAG_TEMPLATE);
		for (int i = 0; i < nl.getLength(); i++) {
			Element eTemplate = (Element) nl.item(i);
			String templName = MyXMLFactory.getTagStringValue(eTemplate);
			vectOfTemplates.add(templName);
		}
		m_vectOfTemplates = vectOfTemplates;
		if (Log.logPermitted) Log.writeLog("In FormStruct - templates: " + m_vectOfTemplates); //$NON-NLS-1$
		
		m_title = (MyXMLFactory.getTagStringValue(eRoot,TAG_TITLE));
		m_author = (MyXMLFactory.getTagStringValue(eRoot,TAG_AUTHOR));
		m_formTextID = (MyXMLFactory.getTagStringValue(eRoot,TAG_FORMTEXTID));
		
		m_params = (MyXMLFactory.getTagStringValue(eRoot,TAG_PARAMS));
		
		// The same lookup and marking run for onLoad and then for onClose, reusing one variable.
		Element macroElement = MyXMLFactory.getElement(eRoot,TAG_ONLOAD);
		m_onLoad = MyXMLFactory.getActionsList(macroElement);
		MyXMLFactory.setDefaultMark(m_onLoad);
		macroElement = MyXMLFactory.getElement(eRoot,TAG_ONCLOSE);
		m_onClose = MyXMLFactory.getActionsList(macroElement);
		MyXMLFactory.setDefaultMark(m_onClose);  
		
		m_groupRead = MyXMLFactory.getTagIntValue(eRoot,TAG_GROUPREAD);
		m_groupWrite = MyXMLFactory.getTagIntValue(eRoot,TAG_GROUPWRITE);
		m_description = MyXMLFactory.getTagStringValue(eRoot,TAG_DESCRIPTION);
				
		// Position and size are four attributes of a single bounds element.
		Element eBounds = MyXMLFactory.getElement(eRoot,TAG_BOUNDS);
		m_x = MyXMLFactory.getAttrIntValue(eBounds,TAG_BOUNDS_A_X);
		m_y = MyXMLFactory.getAttrIntValue(eBounds,TAG_BOUNDS_A_Y);
		m_width = MyXMLFactory.getAttrIntValue(eBounds,TAG_BOUNDS_A_WIDTH);
		m_height = MyXMLFactory.getAttrIntValue(eBounds,TAG_BOUNDS_A_HEIGHT);
		
		
		// Only the root's own font child is used, so item fonts deeper in the tree are not
		// mistaken for the form's.
		Element eFont = MyXMLFactory.getChildElement(eRoot, TAG_FONT);
		if (eFont != null) {
			String str = ""; //$NON-NLS-1$
			str = MyXMLFactory.getAttrStringValue(eFont, TAG_FONT_A_FACE);
			// With face "Serif", style "bold" and size "12" the result is "Serif-bold-12".
			str += "-" + MyXMLFactory.getAttrStringValue(eFont, TAG_FONT_A_STYLE); //$NON-NLS-1$
			str += "-" + MyXMLFactory.getAttrStringValue(eFont, TAG_FONT_A_SIZE); //$NON-NLS-1$
			
			if (Log.logPermitted) Log.writeLog("In FormStruct " + m_formTextID + "- font string: " + str); //$NON-NLS-1$//$NON-NLS-2$
			if (str.equalsIgnoreCase(""))  //$NON-NLS-1$
				str = null;
			m_Font = str;
		}
		
		// The properties element holds resizability and both colours; without it the form is
		// resizable and both colours stay null.
		Element properties = MyXMLFactory.getElement(eRoot,TAG_PROPERTIES);
		if (properties != null) {
			this.m_resizeable = MyXMLFactory.getAttrBolValue(properties,TAG_PROPERTIES_A_SIZEABLE);
		}
		else
			m_resizeable = true;

		if (properties != null) {
			if (MyXMLFactory.hasAttrValue(properties,TAG_PROPERTIES_A_BGCOLOR)) {
				int rgb24 = MyXMLFactory.getAttrIntValue(properties,TAG_PROPERTIES_A_BGCOLOR);
				// Color(int, false) reads the low 24 bits as RGB and makes the colour opaque, so
				// 16711680 (0xFF0000) gives red 255, green 0, blue 0.
				m_bgColor = new Color(MyXMLFactory.getAttrIntValue(properties,TAG_PROPERTIES_A_BGCOLOR), false);
			}
			else
				m_bgColor = null;
			
			if (MyXMLFactory.hasAttrValue(properties,TAG_PROPERTIES_A_FGCOLOR))
				m_fgColor = new Color(MyXMLFactory.getAttrIntValue(properties,TAG_PROPERTIES_A_FGCOLOR), false);
			else
				m_fgColor = null;
			}		
		
		m_form = MyXMLFactory.getAttrBolValue(eRoot,TAG_PRINT_FORM);
		// Only the form's own print element; items carry print elements of their own.
		Element ePrint = MyXMLFactory.getChildElement(eRoot,TAG_PRINT);
		if (ePrint != null){
			m_fileName = MyXMLFactory.getTagStringValue(ePrint,TAG_FILE_NAME);
			m_pageSize = MyXMLFactory.getTagStringValue(ePrint,TAG_PAGE_SIZE);
			m_pageOrientation = MyXMLFactory.getTagStringValue(ePrint,TAG_PAGE_ORIENTATION);
			
			// The three section values are read as attributes of the pageSection element under
			// print.
			Element eSection = MyXMLFactory.getElement(ePrint, TAG_PAGE_SECTION);
			int[] m_vecp = new int[3];
			m_vecp[0] = MyXMLFactory.getAttrIntValue(eSection, TAG_PAGE_SECTION_HEADER);
			m_vecp[1] = MyXMLFactory.getAttrIntValue(eSection, TAG_PAGE_SECTION_BODY);
			m_vecp[2] = MyXMLFactory.getAttrIntValue(eSection, TAG_PAGE_SECTION_FOOTER);
			
			m_pageSections = m_vecp;
		}
		
		// A missing queries or items list still gets an empty table, so addTemplate and lookups
		// always find a table after this constructor.
		Element eQueries = MyXMLFactory.getElement(eRoot,TAG_QUERIES); 
		if (eQueries != null)
			createStructOfQueries(eQueries);
		else
			m_tableOfQueries = new Hashtable();
		Element eActiveItems = MyXMLFactory.getElement(eRoot,TAG_ACTIVEITEMS); 
		if (eActiveItems != null)
			createStructOfActiveItems(eActiveItems);
		else
			m_tableOfActiveItems = new Hashtable();
		// Searches from the root, so multiactions anywhere in the document, including inside
		// items, are collected.
		createStructOfMActions(eRoot);
		
		//creating vector of items IDs for focus policy
		Element eFocusOrder = MyXMLFactory.getElement(eRoot, TAG_FOCUS_POLICY);
		// A missing focusOrder element leaves the focus vector null.
		createStructOfFocusPolicy(eFocusOrder);
	}	
	
	//returns value that shows if form belongs to application base or is part of user database
	public boolean isSystem() {
		return m_system;
	} 
	
	public boolean isResizeale() {
		return m_resizeable;
	}  
	
	public void setResizeable(final boolean set) {
		m_resizeable = set;
	}
	
	public Color getBgColorRGB() {
		return m_bgColor;
	}
	
	public Color getFgColorRGB() {
		return m_fgColor;
	}

	@SuppressWarnings("unchecked")
	public void createStructOfQueries(final Element eQueries) {
		if (Log.logPermitted) Log.writeLog("In createStructOfQueries "); //$NON-NLS-1$

		// Query elements are collected at any depth below the list; a later query with the same
		// trimmed ID replaces an earlier one.
		Hashtable tableOfQueries = new Hashtable(); 
		NodeList nl = eQueries.getElementsByTagName(TAG_QUERY);						
		
		for (int i = 0; i < nl.getLength(); i++) {
			Element eQuery = (Element) nl.item(i);						
			Query fQuery = new Query(eQuery);
			if (Log.logPermitted) Log.writeLog("In createStructOfQueries - add query from template - " + fQuery.getQueryTextID().trim()); //$NON-NLS-1$
			tableOfQueries.put(fQuery.getQueryTextID().trim(),fQuery);
		}
		m_tableOfQueries = tableOfQueries;
	}
	
	@SuppressWarnings("unchecked")
	public void createStructOfMActions(final Element eMActions) {
		// Keeps only actions whose name is MULTIACTION in any letter case, keyed by their param
		// text; a later one with the same param replaces an earlier one.
		Hashtable tableOfMActions = new Hashtable();
		NodeList nl = eMActions.getElementsByTagName(TAG_ACTION);

		for (int i = 0; i < nl.getLength(); i++) {
			Element eMAction = (Element) nl.item(i);				
			String actName = MyXMLFactory.getAttrStringValue(eMAction,"name");				
			
			if (actName.equalsIgnoreCase("MULTIACTION")) { //$NON-NLS-1$
				String  name = MyXMLFactory.getTagStringValue(eMAction,TAG_PARAM);
				List actions = MyXMLFactory.getActionsList(eMAction);
				MyXMLFactory.setDefaultMark(actions);
				// Empty action lists are not stored, so lookups for such a name find nothing.
				if (actions.size() > 0)
					tableOfMActions.put(name,actions);
			}
		}
		// Assigning a fresh table replaces the field rather than merging, so calling this again
		// drops entries that addTemplate added.
		m_tableOfMActions = tableOfMActions;
	}
	
	@SuppressWarnings("unchecked")
	public void createStructOfFocusPolicy(final Element eFocusOrder) {

		if (eFocusOrder == null)
			return;
		// Only direct element children are read, in document order; whitespace and other
		// non-element nodes are skipped by the type check.
		Vector vectForFocusPolicy = new Vector();
		NodeList nl = eFocusOrder.getChildNodes();
		for (int i = 0; i <  nl.getLength(); i++) {					
			if (nl.item(i).getNodeType() == Node.ELEMENT_NODE) {
				Element eItem = (Element)nl.item(i);
				String itemTextId = MyXMLFactory.getTagStringValue(eItem);

				// Children with no text are left out of the order.
				if (itemTextId != null)
					vectForFocusPolicy.add(itemTextId);

				if (Log.logPermitted) Log.writeLog("In createStructOfFocusPolicy - add item for focus policy - " + itemTextId); //$NON-NLS-1$
			}					
		}
		m_vectFocusItemsOrder = vectForFocusPolicy;
	}

	@SuppressWarnings("unchecked")
	public void createStructOfActiveItems(final Element eActiveItems) {
		// Only direct element children of the items element are read; tags not listed below are
		// skipped without error.
		Hashtable tableOfActiveItems = new Hashtable();					
		NodeList nl = eActiveItems.getChildNodes();
		for (int i = 0; i <  nl.getLength(); i++) {					
			if (nl.item(i).getNodeType() == Node.ELEMENT_NODE) {
				Element eItem = (Element)nl.item(i);
				ItemStruct item = null;

				String tag = eItem.getTagName();
				if (tag.equals("button")) //$NON-NLS-1$
					item = new ButtonStruct(eItem);
				else if (tag.equals("radioButton")) //$NON-NLS-1$
					item = new RadioButtonStruct(eItem);
				else if (tag.equals("table")) //$NON-NLS-1$
					item = new TableStruct(eItem);
				else if (tag.equals("comboBox")) //$NON-NLS-1$
					item = new ComboBoxStruct(eItem);
				else if (tag.equals("checkBox")) //$NON-NLS-1$
					item = new CheckBoxStruct(eItem);
				else if (tag.equals("lister")) //$NON-NLS-1$
					item = new ListerStruct(eItem);
				else if (tag.equals("embeddedForm")) //$NON-NLS-1$
						item = new EmbeddedFormStruct(eItem);
				else if (tag.equals("textInput")) //$NON-NLS-1$
					item = new TextInputStruct(eItem);
				else if (tag.equals("textArea")) //$NON-NLS-1$
					item = new TextAreaStruct(eItem);
				else if (tag.equals("label")) //$NON-NLS-1$
					item = new LabelStruct(eItem);
				else if (tag.equals("iconLabel")) //$NON-NLS-1$
					item = new IconLabelStruct(eItem);
				else if (tag.equals("border")) //$NON-NLS-1$
					item = new BorderStruct(eItem);
				else if (tag.equals("chart")) //$NON-NLS-1$
					item = new ChartStruct(eItem);
				else if (tag.equals("svgEditor")) //$NON-NLS-1$
					item = new SVGEditorStruct(eItem);
				else if (tag.equals("menubar")) //$NON-NLS-1$
					item = new MenuBarStruct(eItem);
				else if (tag.equals("radioGroup")) { //$NON-NLS-1$
					// the editor nests a group's radio buttons in its radioGroup element
					NodeList rb = eItem.getElementsByTagName("radioButton"); //$NON-NLS-1$
					// A radio group is not stored itself; each radio button under it is stored
					// under its own text ID.
					for (int j = 0; j < rb.getLength(); j++) {
						item = new RadioButtonStruct((Element) rb.item(j));
						tableOfActiveItems.put(item.getItemTextID(),item);
					}
					// Skips the common put below, where item would be null for a group with no
					// radio buttons and Hashtable rejects null values.
					continue;
				}
				else continue;
				
				// An item whose text ID is already in the table replaces the earlier one;
				// Hashtable throws NullPointerException on a null key.
				tableOfActiveItems.put(item.getItemTextID(),item);
			}					
		}
		m_tableOfActiveItems = tableOfActiveItems;
	}

	@SuppressWarnings("unchecked")
	public boolean addTemplate(final FormStruct templStruct) {
		// For queries, items and multiactions, only keys this form lacks are copied, so the form's
		// own entries win; copied values are the template's objects.
		Hashtable templQueries = templStruct.getTableOfQueries();
		Enumeration keys = templQueries.keys();
		while (keys.hasMoreElements()) {
			String key = (String) keys.nextElement();
			if (Log.logPermitted) Log.writeLog("In addTemplate - add query from template - " + key); //$NON-NLS-1$
			Query qeuryValue = (Query) m_tableOfQueries.get(key);
			if (qeuryValue == null)
				m_tableOfQueries.put(key,templQueries.get(key));
		}
		
		Hashtable templItems = templStruct.getTableOfActiveItems();
		keys = templItems.keys();
		while (keys.hasMoreElements()) {
			String key = (String) keys.nextElement();
			if (Log.logPermitted) Log.writeLog("In addTemplate - add item from template - " + key); //$NON-NLS-1$
			ItemStruct itemValue = (ItemStruct) m_tableOfActiveItems.get(key);
			if (itemValue == null)
				m_tableOfActiveItems.put(key,templItems.get(key));
		}
		
		Hashtable multiActions = templStruct.getTableOfMActions();
		keys = multiActions.keys();
		while (keys.hasMoreElements()) {
			String key = (String) keys.nextElement();
			if (Log.logPermitted) Log.writeLog("In addTemplate - add multiaction from template - " + key); //$NON-NLS-1$
			List actions = (List) m_tableOfMActions.get(key);
			if (actions == null)
				m_tableOfMActions.put(key,multiActions.get(key));
		}
		
		// Template actions go in front in their own order: own onLoad [a, b] and template [x, y]
		// give [x, y, a, b].
		List templActions = templStruct.getOnLoad();
		if (!templActions.isEmpty()) {
			for (int i=0; i<templActions.size(); i++) 
				m_onLoad.add(i,templActions.get(i));
		}
		
		templActions = templStruct.getOnClose();
		if (!templActions.isEmpty()) {
			for (int i=0; i<templActions.size(); i++) 
				m_onClose.add(i,templActions.get(i));
		}
		if (Log.logPermitted) Log.writeLog("In addTemplate - template " + templStruct.getFormTextID() + " added"); //$NON-NLS-1$//$NON-NLS-2$
		// Always reports true; every failure surfaces as an exception instead.
		return true;
	}
	
	
	/**
	 * Returns the live table, so changes made by callers change the form.
	 */
	public Hashtable getTableOfActiveItems() {
		return m_tableOfActiveItems;
	}
	
	public Hashtable getTableOfQueries() {
		return m_tableOfQueries;
	}
	
	public Hashtable getTableOfMActions() {
		return m_tableOfMActions;
	}
	
	public Vector getVectFocusItemsOrder() {
		return m_vectFocusItemsOrder;
	}
	
	public String getFormTextID() {
		return m_formTextID;
	}
	
	public Vector getTemplates() {
		return m_vectOfTemplates;
	}
	
	public boolean getPrintForm() {
		return m_form;
	}
	
	public String getFileName() {
		return m_fileName;
	}
	
	public void setFileName(final String fileName) {
		m_fileName = fileName;
	}
	
	public String getPageSize() {
		return m_pageSize;
	}
	
	public String getPageOrientation() {
		return m_pageOrientation;
	}
	
	/**
	 * Returns the array itself, or null when no print element was present.
	 */
	public int[] getPageSections() {
		return m_pageSections;
	}
	
	public String getTitle() {
		return m_title;
	}
	
	public String getParams() {
		return m_params;
	}
	
	public List getOnLoad() {
		return m_onLoad;
	}
	
	public List getOnClose() {
		return m_onClose;
	}
	
	public int getX() {
		return m_x;
	}
	
	public int getY() {
		return m_y;
	}
	
	public int getWidth() {
		return m_width;
	}
	
	public int getHeight() {
		return m_height;
	}
	
	public String getFont() {
		return m_Font;
	}
	
	public int getGroupRead() {
		return m_groupRead;
	}
	
	public int getGroupWrite() {
		return m_groupWrite;
	}
	
	@Override
	public String toString() {
		// Bounds 10, 20, 300, 200 with ID F1, params "p" and description "d" give "(#Form F1 10 20
		// 300 200 parameters:p description:d #)".
		return "(#Form " + m_formTextID + " " + m_x + " " + m_y + " " + m_width + " " + m_height + " parameters:" + m_params + " description:" + m_description + " #)"; //$NON-NLS-2$
	}
	
	/**
	 * reading sample of FXML form format from disk and converting
	 * it's XML text representation to FormStruct object (for developing purposes)
	 * 
	 */
	public static FormStruct getFormular() {
		StringBuffer all = new StringBuffer(512);
		try {
			File f = new File("d:/!zps/XMLtest/xform.xml"); //$NON-NLS-1$
			InputStreamReader isr = new InputStreamReader(new FileInputStream(f),"UTF-8"); //$NON-NLS-1$
			int delkaBufferu = 20;
			char [] charBuffer = new char [delkaBufferu];
			int znaku = 0;
	
			// Reads the file in 20-character chunks until read returns -1 at end of stream.
			while ((znaku = isr.read(charBuffer, 0, delkaBufferu)) > 0) {
				all.append(charBuffer, 0, znaku);
			}
		} catch (IOException e) {
			// After a read error the text read so far is still printed and parsed.
			e.printStackTrace();
		}
		System.out.println(all.toString());
		// The sample form is built as a non-system form.
		FormStruct formular = new FormStruct(all.toString(),false);
		return formular;
	}
	
	public static void main(String[] args) {
		FormStruct f = FormStruct.getFormular();
		System.out.println(f.toString());
	}
}
