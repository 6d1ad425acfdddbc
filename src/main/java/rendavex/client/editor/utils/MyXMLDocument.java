/*
 * Converts an editor form (a NewForm and its items) to an XML DOM and back. Writing starts at
 * createForm, which fills this instance's document in a fixed child order, picks a
 * create...Element method per numeric item type and writes nested action and switch trees through
 * createActionsElement, createInAction and createInSwitch; toString or getXMLAsString then produce
 * text. Reading starts at the static getFormFromDocument, which rebuilds the form through
 * createItems, one create...Item method per element name, and getActions with readInAction and
 * readInSwitch. Static posunX and posunY hold a tabbed pane's origin while its tabs are written or
 * read, and are zero otherwise.
 */
package rendavex.client.editor.utils;

import java.awt.Color;
import java.awt.Font;
import java.util.Iterator;
import java.util.Vector;

import javax.swing.DefaultListModel;
import javax.xml.parsers.DocumentBuilder;
import javax.xml.parsers.DocumentBuilderFactory;
import org.w3c.dom.Comment;
import org.w3c.dom.Document;
import org.w3c.dom.Element;
import org.w3c.dom.Node;
import org.w3c.dom.Text;

import rendavex.client.editor.Debug;
import rendavex.client.editor.MyProperties;
import rendavex.client.editor.NewForm;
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
import rendavex.client.editor.items.MyMenuBar;
import rendavex.client.editor.items.MyRadioButton;
import rendavex.client.editor.items.MyRadioGroup;
import rendavex.client.editor.items.MySvgEditor;
import rendavex.client.editor.items.MyTabbedPane;
import rendavex.client.editor.items.MyTable;
import rendavex.client.editor.items.MyTemplate;
import rendavex.client.editor.items.MyTextArea;
import rendavex.client.editor.items.MyTextField;
import rendavex.client.editor.items.Query;
import rendavex.client.editor.items.myEntity;
import rendavex.client.editor.items.MyChartSerie;
import rendavex.client.editor.items.MyMenuItem;
import java.io.StringWriter;
import org.apache.xml.serialize.OutputFormat;
import org.apache.xml.serialize.XMLSerializer;
import org.w3c.dom.Attr;
import org.w3c.dom.CDATASection;
import org.w3c.dom.CharacterData;
import org.w3c.dom.EntityReference;
import org.w3c.dom.NamedNodeMap;
import org.w3c.dom.NodeList;
import org.w3c.dom.ProcessingInstruction;
import org.xml.sax.SAXException;
import rendavex.client.editor.items.GraphicElement;
import rendavex.client.editor.items.MyTabbedItem;
import java.io.File;
import java.util.StringTokenizer;
import rendavex.utils.MyXMLFactory;
import java.awt.Rectangle;
import java.awt.Point;
import java.io.ByteArrayInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.StringReader;
import java.io.Writer;
import javax.swing.JOptionPane;
import javax.xml.parsers.ParserConfigurationException;
import org.xml.sax.InputSource;

/*
 * Builds the XML DOM describing a form and its items, including actions,
 * switches, queries, entities and the form's comments.
 */
public class MyXMLDocument 
{
	/**
	 * Static x offset subtracted from each item's x when writing and added back when reading. It
	 * is zero except while createTabbedPaneElement or createTabbedPaneItem process a pane's tabs,
	 * when it holds the pane's x, so tab children are stored relative to the pane. Being static,
	 * it is shared by every instance and by the static reading methods.
	 */
	private static int posunX = 0;
	/**
	 * Static y offset paired with posunX. The tabbed pane methods set it to the pane's y plus 25,
	 * so a child drawn at form y 140 inside a pane at y 100 is written as 140 - 125 = 15 and read
	 * back as 15 + 125 = 140.
	 */
	private static int posunY = 0;
	DocumentBuilderFactory factory;
	DocumentBuilder builder;
	/**
	 * The DOM that every write method builds into. All elements and text nodes come from this
	 * document's factory methods, because a DOM node can only be inserted into the document that
	 * created it; putIntoBestPosition copies old comments for the same reason.
	 */
	Document document;

	/**
	 * Creates the empty document that createForm fills. A failure is only printed, so the fields
	 * stay null and later calls on this instance fail as soon as they touch document.
	 */
	public MyXMLDocument()
	{
		try {
			factory = DocumentBuilderFactory.newInstance();
	    	builder = factory.newDocumentBuilder();
			document = builder.newDocument();
		}
		catch (Exception e) {
			e.printStackTrace();
		}
	
	}

	/**
	 * Appends a single form root to the document. The document can hold only one root element, so
	 * this can be called once per instance. The fixed order of children is: formTextID, templates,
	 * bounds, properties, params, onLoad, onClose, groupRead, groupWrite, an optional title, font,
	 * description, print (print forms only), queriesList, an optional entitiesList, and items.
	 */
	public void createForm(NewForm m_form)
	{
		// The root element is named form; getFormFromDocument reads everything relative to
		// getDocumentElement, so this element has to be the document element.
		Element root=document.createElement("form");		
		document.appendChild(root);
		// formTextID is a direct child of the root, so findParentWithID and findIDParentNodeWithID
		// recognise the root as an ID holder, which lets putIntoBestPosition tell form-level nodes
		// apart from item nodes.
		Element current = document.createElement("formTextID");
		Text text= document.createTextNode(m_form.getFormTextID());
		current.appendChild(text);
		root.appendChild(current);
  		// printform is written only for print forms; getFormFromDocument passes its boolean value
  		// to setPrintable, and a print form also gets the print element further down.
  		if (m_form.isPrintable())
  			root.setAttribute("printform",String.valueOf(true));
		// Templates are taken from the whole item list and written as template elements straight
		// under the root, before bounds. Type 13 has no case in createActiveItemsElement, so this
		// loop is the only place templates are written; createTemplateItem later merges every
		// template element back into a single MyTemplate.
		Item [] fritems=m_form.getItemsList();
		for (int i=0;i<fritems.length;i++)
		{
			// item type 13 is a template
			if (fritems[i].getItemType()==13)
			{
				MyTemplate temp=(MyTemplate)fritems[i];
				createTemplateElement(temp,root);	
			}
		}
		// Form bounds are written as stored, without posunX or posunY, because the form is the
		// outermost coordinate space.
		current=document.createElement("bounds");
		current.setAttribute("x",String.valueOf(m_form.getMyX()));
		current.setAttribute("y",String.valueOf(m_form.getMyY()));		
		current.setAttribute("width",String.valueOf(m_form.getMyWidth()));	
		current.setAttribute("height",String.valueOf(m_form.getMyHeight()));
		root.appendChild(current);
		// sizeable records isWinResizable; on reading it is applied to both setWinResizable and
		// setResizable, and a missing properties element makes the form resizable.
		current = document.createElement("properties");
		if (current !=null)
			current.setAttribute("sizeable",String.valueOf(m_form.isWinResizable()));
		root.appendChild(current);
		// Params are joined into one comma-separated text; getParams splits them again on commas
		// and whitespace.
		current=createParamsElement(m_form.getParamsList());
		root.appendChild(current);
		
		// onLoad and onClose are always written, even when empty, because getActions takes the
		// first element of that name and needs it to exist. Being written before the items section
		// also makes the form's own onLoad the first onLoad in document order, ahead of any item's
		// onLoad.
		current=createActionsElement("onLoad",m_form.getActionsOnLoadList());
		root.appendChild(current);
		current=createActionsElement("onClose",m_form.getActionsOnCloseList());
		root.appendChild(current);
		// Group numbers are written as text; getFormFromDocument parses both with Integer.parseInt
		// inside one try, so a bad groupRead value also skips groupWrite and the exception is only
		// printed.
		current = document.createElement("groupRead");
		text = document.createTextNode(String.valueOf(m_form.getReadingGroup()));
		current.appendChild(text);
	    root.appendChild(current);
		current = document.createElement("groupWrite");
		text= document.createTextNode(String.valueOf(m_form.getWritingGroup()));
		current.appendChild(text);
	    root.appendChild(current);
		// Title is optional: a null title writes no element, and the reader sets a title only when
		// the element exists.
		String str=m_form.getTitle();
		if (str!=null) {
			current=document.createElement("title");
			text= document.createTextNode(m_form.getTitle());
			current.appendChild(text);
			root.appendChild(current);
		}
	    // The font element is created even without a font. Its style is derived from
	    // Font.getStyle: 0 plain, BOLD bold, ITALIC italic, BOLD+ITALIC bolditalic. The reader
	    // upper-cases the style for Font.decode, so face Dialog, style bold, size 12 comes back as
	    // "Dialog-BOLD-12".
	    current = document.createElement("font");
	    Font fnt=m_form.getItemFont();
	    if (fnt!=null && current!=null) {
		    current.setAttribute("face",String.valueOf(fnt.getName()));
			current.setAttribute("size",String.valueOf(fnt.getSize()));
		    if (fnt.getStyle()==0) 
				current.setAttribute("style",String.valueOf("plain"));
			if (fnt.getStyle()==Font.BOLD) 
				current.setAttribute("style",String.valueOf("bold"));
			if (fnt.getStyle()==Font.ITALIC)
				current.setAttribute("style",String.valueOf("italic"));
			if (fnt.getStyle()==Font.BOLD+Font.ITALIC) 
				current.setAttribute("style",String.valueOf("bolditalic"));
	    }
	    // The font element is written only when the form has a font.
	    if (fnt!=null)
			root.appendChild(current);
	    // Always written; getFormFromDocument reads it back trimmed into setDescription.
	    current = document.createElement("description");
		text= document.createTextNode(m_form.getDescription());
		current.appendChild(text);
		root.appendChild(current);
		// A print form gets its own print element (read by the runtime's FormStruct): the file
		// name is the form ID, page size and orientation follow the bounds AddNewFormDialog set
		// from A3/A4 and the orientation, and the header, body and footer start at fixed heights
		// in PDF points from the bottom edge (under the date line, above the page number).
		if (m_form.isPrintable()) {
			// Page size and orientation come from the form bounds. For w=1191, h=842 the larger
			// side 1191 exceeds 842, so pageSize is A3 and, as w > h, orientation is landscape;
			// for w=595, h=842 the larger side is not above 842, giving A4 portrait.
			int w = m_form.getMyWidth(), h = m_form.getMyHeight();
			current = document.createElement("print");
			String[][] tags = {{"fileName", m_form.getFormTextID()}, {"pageSize", Math.max(w, h) > 842 ? "A3" : "A4"},
					{"pageOrientation", w > h ? "landscape" : "portrait"}};
			for (int i = 0; i < tags.length; i++) {
				Element el = document.createElement(tags[i][0]);
				el.appendChild(document.createTextNode(tags[i][1]));
				current.appendChild(el);
			}
			// Section starts are computed from the height h: header at h - 30, body at h - 100,
			// footer fixed at 60. With h=842 the attributes are header 812, body 742 and footer
			// 60.
			Element sections = document.createElement("pageSection");
			sections.setAttribute("header", String.valueOf(h - 30));
			sections.setAttribute("body", String.valueOf(h - 100));
			sections.setAttribute("footer", "60");
			current.appendChild(sections);
			root.appendChild(current);
		}
		// queriesList is always written, even with no queries, because getQueries takes the first
		// queriesList element and reads its query children without checking for its absence.
		current = createQueriesListElement(m_form.getQueriesList());
		root.appendChild(current);
		// createEntityListElement returns null for an empty vector, so no entitiesList is written;
		// getEntities treats a missing list as no entities.
		current=createEntityListElement(m_form.getEntityVector());
		if (current!=null)
			root.appendChild(current);
		// Items are the last generated child of the root; tabbed pane children are written inside
		// their tab rather than here.
		current = createActiveItemsElement(m_form.getItemsList());
		root.appendChild(current);
		// getNode is the root of the DOM the form was loaded from, set by getFormFromDocument; a
		// form created in the editor has none and carries no comments. Reinsertion runs only after
		// the whole new tree exists because putIntoBestPosition searches all of it for a matching
		// node.
		Node koren=m_form.getNode();
		if (koren!=null) {		// vytahnu vsechny komentare u formulare a puvodnich itemu
			// Comments are gathered in document order, including those nested inside items,
			// actions and switches.
			Vector stareKomentare=MyXMLDocument.getAllComments(koren);
			Iterator it=stareKomentare.iterator();
			while (it.hasNext()) {
				// Each old comment is placed on its own; the boolean result is not checked, so a
				// comment with no unique matching position is not written to the new document.
				Comment com=(Comment)it.next();
		 		putIntoBestPosition(com,root);		// zapisu
			}
		}
		return;
	}

	/**
	 * Writes one action element and, recursively, its nested actions. The name and the optional
	 * mark become attributes, params become param children, and nested SWITCH entries are sent to
	 * createInSwitch; readInAction reads back exactly this shape.
	 */
	private Element createInAction(Action in_akce)
	{
		Element current=document.createElement("action");
		current.setAttribute("name",in_akce.getName());
		if (in_akce.isMarkt())
			current.setAttribute("mark",in_akce.getMarkName());
		// xml:space is written only for ADD_VALUE_TEXT with a non-null setting. Because
		// readInAction sets the setting to default when the attribute is empty, a loaded
		// ADD_VALUE_TEXT without xml:space is written back with xml:space="default".
		if (in_akce.getName().compareTo("ADD_VALUE_TEXT")==0) {
			if (in_akce.getSetting()!=null)
				current.setAttribute("xml:space",in_akce.getSetting());
		}
		// Each param gets a type attribute only when the flag at the same index is non-null,
		// non-empty and not none, so a non-empty flag array must be at least as long as the
		// params. Params {"a","b"} with flags {"none","int"} give <param>a</param><param
		// type="int">b</param>.
		if (in_akce.getParams()!=null)  {
			String m_param[]=in_akce.getParams();
			String m_flags[]=in_akce.getFlag();
			for (int j=0;j<m_param.length;j++) {
				Element j_param=document.createElement("param");
				if (m_flags!=null && m_flags.length!=0 && m_flags[j]!=null && m_flags[j].compareTo("none")!=0 && m_flags[j].length()!=0)
					j_param.setAttribute("type",m_flags[j]);
				Text text= document.createTextNode(m_param[j]);
				j_param.appendChild(text);
				current.appendChild(j_param);
			}
		}
		// A non-null list model marks a multi-action; readInAction sets the list only when it
		// found nested children, so plain actions skip this block. Each child named SWITCH goes to
		// createInSwitch and the rest recurse here; null results are left out.
		if (in_akce.getListAction()!=null) {
			DefaultListModel inModel=in_akce.getListAction();
			Debug.write("Multiakce or switch>"+in_akce.getName());
			for (int k=0;k<inModel.getSize();k++) {
				Action akce=(Action) inModel.getElementAt(k);
				if (akce.getName().compareTo("SWITCH")==0) {
					Debug.write("ZAPISUJI>Vnoreny switch");
					Element el=createInSwitch(akce);
					if (el!=null)
						current.appendChild(el);
				}
 				else {
 					Debug.write("Zapisuji>Vnorena akce>"+akce.getName());
 					Element el=createInAction(akce);
 					if (el!=null)
 						current.appendChild(el);
 				}
			}
		}
		return current;
	}

	/**
	 * Writes a switch as a switchTextID followed by one condition or default element per branch,
	 * each holding its actions. Returns null when the action has no branch list, and callers then
	 * leave the switch out.
	 */
	private Element createInSwitch(Action in_akce)
	{	
		Element current=document.createElement("switch");
		if (in_akce.isMarkt())
			current.setAttribute("mark",in_akce.getMarkName());
		Element condit=document.createElement("switchTextID");
		// The switch ID is the first param; with no params the switchTextID element is written
		// empty.
		if (in_akce.getParams()!=null) {
			Text text= document.createTextNode(in_akce.getParams()[0]);
			condit.appendChild(text);
		}
		// switchTextID is a child of the switch, so findParentWithID treats the switch as an ID
		// holder when anchoring comments inside it, and readInSwitch reads it back after the
		// branches.
		current.appendChild(condit);
		DefaultListModel OnSwitch=in_akce.getListAction();
		if (OnSwitch==null) {
			Debug.write("ERROR>");
			return null;	}
		Debug.write("pocet>"+OnSwitch.getSize());
		// A branch named condition takes its first three params as variable, relation and value,
		// so it needs at least three; any other name becomes a default branch whose params are not
		// written. readInSwitch rebuilds condition and default actions from these element names.
		for (int j=0;j<OnSwitch.getSize();j++) {
			Action conditAkce=(Action) OnSwitch.getElementAt(j);
			if (conditAkce==null) Debug.write("ERROR>");
			if (conditAkce.getName().compareTo("condition")==0) {
				condit=document.createElement("condition");
				condit.setAttribute("variable",conditAkce.getParams()[0]);
				condit.setAttribute("relation",conditAkce.getParams()[1]);
				condit.setAttribute("value",conditAkce.getParams()[2]);
			}
			else
				condit =document.createElement("default");
			// Branch bodies nest the same way as action lists: SWITCH entries recurse into
			// createInSwitch and others go to createInAction, with null results left out.
			DefaultListModel ListAkce=conditAkce.getListAction();
			if (ListAkce!=null)
				for (int k=0;k<ListAkce.getSize();k++) {
					Action akce=(Action) ListAkce.getElementAt(k);
					if (akce.getName().compareTo("SWITCH")==0) {
						Element elakce=createInSwitch(akce);
						if (elakce!=null)
							condit.appendChild(elakce);
					}
					else {
						Element elakce=createInAction(akce);
						if (elakce!=null)
							condit.appendChild(elakce);
					}
				}
			current.appendChild(condit);
		}
		return current;
	}
	
	/**
	 * Wraps the actions of one event in an element named after it, for example onClick. A null
	 * array is treated as empty, so the element is always returned and always appended, which
	 * getActions relies on. Top-level SWITCH names go to createInSwitch and others to
	 * createInAction; a null result is only logged.
	 */
	private Element createActionsElement(String name,Action[] m_actions)
	{
		if (m_actions==null)
			m_actions = new Action[0];
		int i=0;
		int c=0;
	    Element parent=document.createElement(name);
		for (i=0;i<m_actions.length;i++) {
			String tname=m_actions[i].getName();
			Element current;
			if (tname.compareTo("SWITCH")==0) {
				current=createInSwitch(m_actions[i]);
				if (current==null) {
					Debug.write("ERROR ... Uzel nebyl vytvoren");
				}
			}
			else {
				current=this.createInAction(m_actions[i]);
				if (current==null) {
					Debug.write("ERROR ... Uzel nebyl vytvoren");
				}
			}
			if (current!=null)
				parent.appendChild(current);

		}
		return parent;
	}
		
	/**
	 * Joins params with commas and no trailing comma, so {"a","b","c"} becomes a,b,c and an empty
	 * array gives empty text. getParams splits on commas and whitespace, so a param containing
	 * either comes back as several params.
	 */
	private Element createParamsElement(String [] m_params)
	{
		String pom=new String();
		Element current = document.createElement("params");
		for (int i=0;i<m_params.length;i++) {
			// i+1 equal to the length marks the last param, the only one written without a comma
			// after it.
			if (i+1==m_params.length)
				pom+=m_params[i];
			else
				pom+=(m_params[i])+",";
		}
		Text text = document.createTextNode(pom);
		current.appendChild(text);
		return current;

	}

	/**
	 * Writes each query as queryTextID, dsn, sql and description children in that order;
	 * getQueries reads the same four names back and trims each value, so whitespace around the SQL
	 * text is not kept.
	 */
	private Element createQueriesListElement(Query[] m_queries) 
	{
		Element parent = document.createElement("queriesList");
		for (int i=0;i<m_queries.length;i++) {
			Element current = document.createElement("query");		
			Element temp = document.createElement("queryTextID");
			Text txt = document.createTextNode(m_queries[i].getQueryTextID());
			temp.appendChild(txt);
	        current.appendChild(temp);
			temp = document.createElement("dsn");
			txt = document.createTextNode(m_queries[i].getDSN());
			temp.appendChild(txt);
	        current.appendChild(temp);
			temp = document.createElement("sql");
			txt = document.createTextNode(m_queries[i].getSQL());
			temp.appendChild(txt);
			current.appendChild(temp);
			temp = document.createElement("description");
			txt = document.createTextNode(m_queries[i].getDescription());
			temp.appendChild(txt);
			current.appendChild(temp);
			parent.appendChild(current);
		}
		return parent;
	}

	/**
	 * Returns null rather than an empty element when there are no entities, which tells createForm
	 * to leave entitiesList out.
	 */
	private Element createEntityListElement(Vector defEntity) 
	{	Element current;
		if (defEntity.size()==0) return null;
		Element parent=document.createElement("entitiesList");
		for (int i=0;i<defEntity.size();i++) {
			myEntity ent=(myEntity)defEntity.get(i);
			current=document.createElement("entity");
			// The entity body is its text and its name is an attribute; getEntities reads both
			// back without trimming.
			Text text=document.createTextNode(ent.getText());
			current.appendChild(text);
			current.setAttribute("name",ent.getName());
			parent.appendChild(current);
		}
		return parent;
	}
	
	/**
	 * Builds the items element for top-level items, choosing the writer by item type code. Type
	 * codes without a case, such as 13 for templates, produce no element; each handled code casts
	 * the item to the class its writer expects.
	 */
	private Element createActiveItemsElement(Item [] m_items)
	{	Element parent = document.createElement("items");
		for (int i=0;i<m_items.length;i++) {
			// isPartOfTabbedPane keeps tab children out of this list so each one is written once,
			// inside its tab and relative to its pane.
			if (!m_items[i].isPartOfTabbedPane())
				switch (m_items[i].getItemType()) {
					case 1:					
							parent.appendChild(createButtonElement((MyButton) m_items[i]));						
							break;
					case 2:					
							parent.appendChild(createLabelElement((MyLabel) m_items[i]));
							break;
					case 3:					
							parent.appendChild(createTextFieldElement((MyTextField) m_items[i]));
							break;
					case 4:					
							parent.appendChild(createTextAreaElement((MyTextArea) m_items[i]));
							break;
					case 5:					
							parent.appendChild(createCheckBoxElement((MyCheckBox) m_items[i]));
							break;
					case 6:					
							parent.appendChild(createComboBoxElement((MyComboBox) m_items[i]));
							break;
					case 7:					
							parent.appendChild(createTableElement((MyTable) m_items[i]));
							break;
					case 8:					
							parent.appendChild(createListerElement((MyLister) m_items[i]));
							break;
					case 9:					
							parent.appendChild(createBorderElement((MyBorder) m_items[i]));
							break;
					case 10:					
							parent.appendChild(createEmbeddedFormElement((MyEmbeddedForm) m_items[i]));
							break;				
					case 11:			
							parent.appendChild(createRadioButtonElement((MyRadioButton) m_items[i]));
							break;
					case 12:			
							parent.appendChild(createRadioGroupElement((MyRadioGroup) m_items[i]));
							break;					
					case 14:			
							parent.appendChild(createMenuBarElement((MyMenuBar) m_items[i]));
							break;					
					case 17:			
							parent.appendChild(createChartElement((MyChart) m_items[i]));
							break;
					case 18:			
							parent.appendChild(createIconLabelElement((MyIconLabel) m_items[i]));
							break;					
					case 19:			
							parent.appendChild(createTabbedPaneElement((MyTabbedPane) m_items[i]));
							break;
					case 21:			
							parent.appendChild(createGraphicAreaElement((MyGraphicArea) m_items[i]));
							break;										
					case 22:			
							parent.appendChild(createSVGEditorElement((MySvgEditor) m_items[i]));
							break;														
				}
		}
		return parent;
	}

	/**
	 * Writes a button as itemTextID, bounds, optional properties, optional font, text, onClick and
	 * description; createButtonItem reads the same names.
	 */
	private Element createButtonElement(MyButton m_button)	{	
		Element current = document.createElement("button");
		Element paramElement;
		paramElement = document.createElement("itemTextID");
		Text text = document.createTextNode(m_button.getItemTextID());
		paramElement.appendChild(text);
		current.appendChild(paramElement);
		paramElement = document.createElement("bounds");
		// posunX and posunY are zero for top-level items and hold the pane origin for tab
		// children, so bounds are stored relative to the enclosing pane.
		paramElement.setAttribute("x",String.valueOf(m_button.getX()-posunX));
		paramElement.setAttribute("y",String.valueOf(m_button.getY()-posunY));
		paramElement.setAttribute("width",String.valueOf(m_button.getWidth()));
		paramElement.setAttribute("height",String.valueOf(m_button.getHeight()));
		current.appendChild(paramElement);
		paramElement = document.createElement("properties");
		Color barva1=m_button.getBgColor();		
		if (barva1!=null)	  {
			// getRGB includes alpha, so toHexString yields eight lowercase digits for an opaque
			// color, red giving ffff0000. The readers parse this through Long.parseLong and an int
			// cast, which restores the ARGB value.
			String bg=Integer.toHexString(barva1.getRGB());		
			paramElement.setAttribute("bgColor",bg);
		}
		Color barva2=m_button.getFgColor();		
		if (barva2!=null)	  {
			String bg=Integer.toHexString(barva2.getRGB());		
			paramElement.setAttribute("fgColor",bg);
		}
		// properties is appended only when at least one color is set; createButtonItem checks each
		// color attribute with hasAttrValue, so a missing color leaves the button's default.
		if (barva1!=null || barva2!=null)
			current.appendChild(paramElement);
	    // Font.getStyle is 0, 1, 2 or 3 for plain, bold, italic and bold italic, and the font
	    // element is appended only when the button has a font.
	    paramElement = document.createElement("font");
	    Font fnt=m_button.getItemFont();
	    if (fnt!=null && paramElement!=null) {
		    paramElement.setAttribute("face",String.valueOf(fnt.getName()));
			paramElement.setAttribute("size",String.valueOf(fnt.getSize()));
	    if (fnt.getStyle()==0) 
		paramElement.setAttribute("style",String.valueOf("plain"));
	    if (fnt.getStyle()==Font.BOLD) 
		paramElement.setAttribute("style",String.valueOf("bold"));
	    if (fnt.getStyle()==Font.ITALIC) 
		paramElement.setAttribute("style",String.valueOf("italic"));
	    if (fnt.getStyle()==Font.BOLD+Font.ITALIC) 
		paramElement.setAttribute("style",String.valueOf("bolditalic"));
	    current.appendChild(paramElement);
	    }
		paramElement = document.createElement("text");
		text = document.createTextNode(m_button.getText());
		paramElement.appendChild(text);
		current.appendChild(paramElement);		
		// onClick is the only event a button writes; createButtonItem reads only this one.
		paramElement = this.createActionsElement("onClick",m_button.getActionsOnClick());
		current.appendChild(paramElement);
		paramElement=document.createElement("description");
		text=document.createTextNode(m_button.getDescription());
		paramElement.appendChild(text);
		current.appendChild(paramElement);
		return current;
	}

	/**
	 * Writes a label much like a button, but with properties always appended, onLoad instead of
	 * onClick, and extra format, align and optional print elements.
	 */
	private Element createLabelElement(MyLabel m_label)	{
		Element current = document.createElement("label");
		Element paramElement;	
		paramElement = document.createElement("itemTextID");
		Text text = document.createTextNode(m_label.getItemTextID());
		paramElement.appendChild(text);
		current.appendChild(paramElement);
		paramElement = document.createElement("bounds");
		paramElement.setAttribute("x",String.valueOf(m_label.getX()-posunX));
		paramElement.setAttribute("y",String.valueOf(m_label.getY()-posunY));
		paramElement.setAttribute("width",String.valueOf(m_label.getWidth()));
		paramElement.setAttribute("height",String.valueOf(m_label.getHeight()));
		current.appendChild(paramElement);
		// Unlike the button, properties is appended even with no colors, giving an empty element
		// that the reader passes over.
		paramElement = document.createElement("properties");
		Color barva=m_label.getBgColor();		
		if (barva!=null)	  {
			String bg=Integer.toHexString(barva.getRGB());		
			paramElement.setAttribute("bgColor",bg);
		}
		barva=m_label.getFgColor();		
		if (barva!=null)	  {
			String bg=Integer.toHexString(barva.getRGB());		
			paramElement.setAttribute("fgColor",bg);
		}
		current.appendChild(paramElement);
	    paramElement = document.createElement("font");
	    Font fnt= m_label.getItemFont();
	    if (fnt!=null && paramElement!=null) {
		    paramElement.setAttribute("face",String.valueOf(fnt.getName()));
			paramElement.setAttribute("size",String.valueOf(fnt.getSize()));
		    if (fnt.getStyle()==0) 
				paramElement.setAttribute("style",String.valueOf("plain"));
			if (fnt.getStyle()==Font.BOLD) 
				paramElement.setAttribute("style",String.valueOf("bold"));
			if (fnt.getStyle()==Font.ITALIC) 
				paramElement.setAttribute("style",String.valueOf("italic"));
			if (fnt.getStyle()==Font.BOLD+Font.ITALIC) 
				paramElement.setAttribute("style",String.valueOf("bolditalic"));
			    current.appendChild(paramElement);
		}
	    paramElement = document.createElement("text");
		text = document.createTextNode(m_label.getText());
		paramElement.appendChild(text);
		current.appendChild(paramElement);
		paramElement = this.createActionsElement("onLoad",m_label.getActionsOnLoad());
		current.appendChild(paramElement);
		paramElement = document.createElement("format");
		text = document.createTextNode(m_label.getFormat());
		paramElement.appendChild(text);
		current.appendChild(paramElement);

		paramElement=document.createElement("align");
		// Alignment is stored as the name at the label's index in MyProperties.alignList;
		// createLabelItem passes that name back to setAlignment.
		text=document.createTextNode(MyProperties.alignList[m_label.getAlignment()]);
		paramElement.appendChild(text);
		current.appendChild(paramElement);		
		paramElement=document.createElement("description");
		text=document.createTextNode(m_label.getDescription());
		paramElement.appendChild(text);
		current.appendChild(paramElement);
		// The print element nests page, pageSection and location, each attribute holding the entry
		// of a MyProperties list at the label's index. createLabelItem maps those names back to
		// indexes by comparing them with the same lists.
		if (m_label.isPrintable()) {
			paramElement=document.createElement("print");
			Element pgType=document.createElement("page");
			pgType.setAttribute("type", MyProperties.PsgrTypeList[m_label.getPageType()]);
			Element pgSection=document.createElement("pageSection");
			pgSection.setAttribute("type",MyProperties.PageSectionList[m_label.getSection()]);
			Element pgLocation=document.createElement("location");
			pgLocation.setAttribute("type",MyProperties.PageLocationList[m_label.getPrintLocation()]);
			pgLocation.setAttribute("unit",MyProperties.UnitList[m_label.getUnit()]);
			pgLocation.setAttribute("yValue",String.valueOf(m_label.getYValue()));
			pgSection.appendChild(pgLocation);
			pgType.appendChild(pgSection);
			paramElement.appendChild(pgType);
			Debug.write("PRINT FORM");
			current.appendChild(paramElement);
		} else
			Debug.write("NORMAL FORM");
		return current;
	}


	/**
	 * Writes a text input with itemTextID, bounds, properties (taborder, editable), optional font,
	 * onLoad, onChange, validation, format and description.
	 */
	private Element createTextFieldElement(MyTextField m_textField)
	{
		Element current = document.createElement("textInput");
			Element paramElement = document.createElement("itemTextID");
			Text text = document.createTextNode(m_textField.getItemTextID());
			paramElement.appendChild(text);
		current.appendChild(paramElement);
		
			paramElement = document.createElement("bounds");
			paramElement.setAttribute("x", String.valueOf(m_textField.getX()-posunX));
			paramElement.setAttribute("y", String.valueOf(m_textField.getY()-posunY));
			paramElement.setAttribute("width",String.valueOf(m_textField.getWidth()));
			paramElement.setAttribute("height",String.valueOf(m_textField.getHeight()));
		current.appendChild(paramElement);
			
			paramElement = document.createElement("properties");
			// taborder is written through String.valueOf and read back as a string by setTabOrder.
			paramElement.setAttribute("taborder", String.valueOf(m_textField.getTabOrder()));
			paramElement.setAttribute("editable", String.valueOf(m_textField.isEditable()));
		current.appendChild(paramElement);
		
			paramElement = document.createElement("font");
		
				Font fnt = m_textField.getItemFont();
				if (fnt != null && paramElement != null){
					paramElement.setAttribute("face",String.valueOf(fnt.getName()));
					paramElement.setAttribute("size",String.valueOf(fnt.getSize()));
					if (fnt.getStyle()==0){
						paramElement.setAttribute("style", String.valueOf("plain"));
						}
					if (fnt.getStyle()==1){
						paramElement.setAttribute("style",String.valueOf("bold"));
						}
					if (fnt.getStyle()==2){
						paramElement.setAttribute("style", String.valueOf("italic"));
						}
					if (fnt.getStyle()==3){
						paramElement.setAttribute("style", String.valueOf("bolditalic"));
						}
					current.appendChild(paramElement);
				}
				
				paramElement = createActionsElement("onLoad", m_textField.getActionsOnLoad());
		current.appendChild(paramElement);
		

				paramElement = createActionsElement("onChange", m_textField.getActionsOnChange());
		current.appendChild(paramElement);
		

			// Validation mask and message are attributes of one element; createTextFieldItem reads
			// and trims both.
			paramElement = document.createElement("validation");
			paramElement.setAttribute("mask", m_textField.getValidationMask());
			paramElement.setAttribute("message", m_textField.getValidationMessage());
		current.appendChild(paramElement);
			
			paramElement = document.createElement("format");
			text = document.createTextNode(m_textField.getFormat());
			paramElement.appendChild(text);
		current.appendChild(paramElement);
			
			paramElement = document.createElement("description");
			text = document.createTextNode(m_textField.getDescription());
			paramElement.appendChild(text);
		current.appendChild(paramElement);
		
		return current;
	}
	


	/**
	 * Text area layout matches the text input without editable, onChange or format.
	 */
	private Element createTextAreaElement(MyTextArea m_textArea) {
		Element current = document.createElement("textArea");
			Element paramElement = document.createElement("itemTextID");
			Text text = document.createTextNode(m_textArea.getItemTextID());
			paramElement.appendChild(text);
		current.appendChild(paramElement);
		
			paramElement = document.createElement("bounds");
			paramElement.setAttribute("x", String.valueOf(m_textArea.getX()-posunX));
			paramElement.setAttribute("y", String.valueOf(m_textArea.getY()-posunY));
			paramElement.setAttribute("width",String.valueOf(m_textArea.getWidth()));
			paramElement.setAttribute("height",String.valueOf(m_textArea.getHeight()));
		current.appendChild(paramElement);
			
			paramElement = document.createElement("properties");
			paramElement.setAttribute("taborder", String.valueOf(m_textArea.getTabOrder()));
		current.appendChild(paramElement);

		paramElement = document.createElement("font");
		
		Font fnt = m_textArea.getItemFont();
		if (fnt != null && paramElement != null){
			paramElement.setAttribute("face",String.valueOf(fnt.getName()));
			paramElement.setAttribute("size",String.valueOf(fnt.getSize()));
			if (fnt.getStyle()==0){
				paramElement.setAttribute("style", String.valueOf("plain"));
				}
			if (fnt.getStyle()==1){
				paramElement.setAttribute("style",String.valueOf("bold"));
				}
			if (fnt.getStyle()==2){
				paramElement.setAttribute("style", String.valueOf("italic"));
				}
			if (fnt.getStyle()==3){
				paramElement.setAttribute("style", String.valueOf("bolditalic"));
				}
			current.appendChild(paramElement);
		}
		
				paramElement = createActionsElement("onLoad", m_textArea.getActionsOnLoad());
		current.appendChild(paramElement);
		
		
			paramElement = document.createElement("validation");
			paramElement.setAttribute("mask", m_textArea.getValidationMask());
			paramElement.setAttribute("message", m_textArea.getValidationMessage());
		current.appendChild(paramElement);
			
			paramElement = document.createElement("description");
			text = document.createTextNode(m_textArea.getDescription());
			paramElement.appendChild(text);
		current.appendChild(paramElement);
 
		return current;
	}
	
	/**
	 * Check box: properties carries only editable, and both onLoad and onChange are written.
	 */
	private Element createCheckBoxElement(MyCheckBox m_checkBox)
	{
		Element current = document.createElement("checkBox");
			Element paramElement = document.createElement("itemTextID");
			Text text = document.createTextNode(m_checkBox.getItemTextID());
			paramElement.appendChild(text);
		current.appendChild(paramElement);
		
			paramElement = document.createElement("bounds");
			paramElement.setAttribute("x", String.valueOf(m_checkBox.getX()-posunX));
			paramElement.setAttribute("y",String.valueOf(m_checkBox.getY()-posunY));
			paramElement.setAttribute("width",String.valueOf(m_checkBox.getWidth()));
			paramElement.setAttribute("height",String.valueOf(m_checkBox.getHeight()));
		current.appendChild(paramElement);
			
			paramElement = document.createElement("properties");
			paramElement.setAttribute("editable", String.valueOf(m_checkBox.isEditable()));
		current.appendChild(paramElement);
		
				paramElement = createActionsElement("onLoad", m_checkBox.getActionsOnLoad());
		current.appendChild(paramElement);
		

				paramElement = createActionsElement("onChange", m_checkBox.getActionsOnChange());
		current.appendChild(paramElement);
		

			paramElement = document.createElement("description");
			text = document.createTextNode(m_checkBox.getDescription());
			paramElement.appendChild(text);
		current.appendChild(paramElement);
		
		return current;
	}
	
	
	/**
	 * Radio button writes its caption from getItemText right after itemTextID and otherwise
	 * follows the check box layout.
	 */
	private Element createRadioButtonElement(MyRadioButton m_RadioButton)
	{
		Element current = document.createElement("radioButton");
			Element paramElement = document.createElement("itemTextID");
			Text text = document.createTextNode(m_RadioButton.getItemTextID());
			paramElement.appendChild(text);
		current.appendChild(paramElement);
		
			paramElement = document.createElement("text");
			text = document.createTextNode(m_RadioButton.getItemText());
			paramElement.appendChild(text);
		current.appendChild(paramElement);
		
			paramElement = document.createElement("bounds");
			paramElement.setAttribute("x", String.valueOf(m_RadioButton.getX()-posunX));
			paramElement.setAttribute("y",String.valueOf(m_RadioButton.getY()-posunY));
			paramElement.setAttribute("width",String.valueOf(m_RadioButton.getWidth()));
			paramElement.setAttribute("height",String.valueOf(m_RadioButton.getHeight()));
		current.appendChild(paramElement);
			
			paramElement = document.createElement("properties");
			paramElement.setAttribute("editable", String.valueOf(m_RadioButton.isEditable()));
		current.appendChild(paramElement);
		
				paramElement = createActionsElement("onLoad", m_RadioButton.getActionsOnLoad());
		current.appendChild(paramElement);
		
				paramElement = createActionsElement("onChange", m_RadioButton.getActionsOnChange());
		current.appendChild(paramElement);

			paramElement = document.createElement("description");
			text = document.createTextNode(m_RadioButton.getDescription());
			paramElement.appendChild(text);
		current.appendChild(paramElement);
		
		return current;
	}
	
	
	/**
	 * Writes the group, then one radioButton element per button in its model, then the group
	 * description. Each button element gets a default attribute holding its checked state.
	 */
	private Element createRadioGroupElement(MyRadioGroup m_RadioGroup)
	{
		Element current = document.createElement("radioGroup");
			Element paramElement = document.createElement("itemTextID");
			Text text = document.createTextNode(m_RadioGroup.getItemTextID());
			paramElement.appendChild(text);
		current.appendChild(paramElement);
		
			paramElement = document.createElement("bounds");
			paramElement.setAttribute("x", String.valueOf(m_RadioGroup.getX()-posunX));
			paramElement.setAttribute("y",String.valueOf(m_RadioGroup.getY()-posunY));
			paramElement.setAttribute("width",String.valueOf(m_RadioGroup.getWidth()));
			paramElement.setAttribute("height",String.valueOf(m_RadioGroup.getHeight()));
		current.appendChild(paramElement);
			
			paramElement = document.createElement("properties");
			paramElement.setAttribute("editable", String.valueOf(m_RadioGroup.isEditable()));
		current.appendChild(paramElement);
		
		int pocetRB = m_RadioGroup.getDefoultModel().getSize();
		for (int i=0;i<pocetRB;i++){
			MyRadioButton ChangeDflt = (MyRadioButton)m_RadioGroup.getDefoultModel().getElementAt(i);
			paramElement = createRadioButtonElement(ChangeDflt);
			// default holds isChecked; createRadioGroupItem passes it to setCheck.
			paramElement.setAttribute("default", String.valueOf(ChangeDflt.isChecked()));
			// bounds where the group shows the button (MyRadioGroup.showItem), in form coordinates
			Element bnds = MyXMLFactory.getChildElement(paramElement, "bounds");
			// For a top-level group at (50,100) the third button (i=2) is written at x 50 + 2 = 52
			// and y 100 + 36 + 2 = 138; inside a tab the pane offsets are subtracted too, and
			// createRadioGroupItem adds them back when reading.
			bnds.setAttribute("x", String.valueOf(m_RadioGroup.getX()-posunX+2));
			bnds.setAttribute("y", String.valueOf(m_RadioGroup.getY()-posunY+18*i+2));
			// These radioButton elements, each with its own description, come before the group's
			// description, which createRadioGroupItem therefore reads with getChildElement.
			current.appendChild(paramElement);	
		}	

			paramElement = document.createElement("description");
			text = document.createTextNode(m_RadioGroup.getDescription());
			paramElement.appendChild(text);
		current.appendChild(paramElement);
		
		return current;
	}
	
	
	/**
	 * Combo box writes its font before properties; properties carries editable and
	 * OnChangeBlocked.
	 */
	private Element createComboBoxElement(MyComboBox m_comboBox)
	{
		Element current = document.createElement("comboBox");
			Element paramElement = document.createElement("itemTextID");
			Text text = document.createTextNode(m_comboBox.getItemTextID());
			paramElement.appendChild(text);
		current.appendChild(paramElement);
		
			paramElement = document.createElement("bounds");
			paramElement.setAttribute("x", String.valueOf(m_comboBox.getX()-posunX));
			paramElement.setAttribute("y",String.valueOf(m_comboBox.getY()-posunY));
			paramElement.setAttribute("width",String.valueOf(m_comboBox.getWidth()));
			paramElement.setAttribute("height",String.valueOf(m_comboBox.getHeight()));
		current.appendChild(paramElement);
		
		paramElement = document.createElement("font");
		
		Font fnt = m_comboBox.getItemFont();
		if (fnt != null && paramElement != null){
			paramElement.setAttribute("face",String.valueOf(fnt.getName()));
			paramElement.setAttribute("size",String.valueOf(fnt.getSize()));
			if (fnt.getStyle()==0){
				paramElement.setAttribute("style", String.valueOf("plain"));
				}
			if (fnt.getStyle()==1){
				paramElement.setAttribute("style",String.valueOf("bold"));
				}
			if (fnt.getStyle()==2){
				paramElement.setAttribute("style", String.valueOf("italic"));
				}
			if (fnt.getStyle()==3){
				paramElement.setAttribute("style", String.valueOf("bolditalic"));
				}
			current.appendChild(paramElement);
		}
			
			paramElement = document.createElement("properties");
			paramElement.setAttribute("editable", String.valueOf(m_comboBox.isEditable()));
			// The attribute name OnChangeBlocked, with a capital O, is the name createComboBoxItem
			// reads.
			paramElement.setAttribute("OnChangeBlocked", String.valueOf(m_comboBox.isChangeBlocked()));
		current.appendChild(paramElement);
		
				paramElement = createActionsElement("onLoad", m_comboBox.getActionsOnLoad());
		current.appendChild(paramElement);

				paramElement = createActionsElement("onChange", m_comboBox.getActionsOnChange());
		current.appendChild(paramElement);
		

			paramElement = document.createElement("description");
			text = document.createTextNode(m_comboBox.getDescription());
			paramElement.appendChild(text);
		current.appendChild(paramElement);
		
		return current;
	}
	
	/**
	 * Writes a table with colors, font, three events, lister ID, row height, a columns list,
	 * description and an optional print element.
	 */
	private Element createTableElement(MyTable m_table)
	{
		Element current = document.createElement("table");
			Element paramElement = document.createElement("itemTextID");
			Text text = document.createTextNode(m_table.getItemTextID());
			paramElement.appendChild(text);
		current.appendChild(paramElement);
		
			paramElement = document.createElement("bounds");
			paramElement.setAttribute("x", String.valueOf(m_table.getX()-posunX));
			paramElement.setAttribute("y",String.valueOf(m_table.getY()-posunY));
			paramElement.setAttribute("width",String.valueOf(m_table.getWidth()));
			paramElement.setAttribute("height",String.valueOf(m_table.getHeight()));
		current.appendChild(paramElement);
			
			paramElement = document.createElement("properties");
		// Both table colors must be non-null here; they are written as upper-case hex, which
		// Long.parseLong reads in either case.
		String back = Integer.toHexString(m_table.getBackColor().getRGB());
		paramElement.setAttribute("bgColor", back.toUpperCase() );
		back = Integer.toHexString(m_table.getForeColor().getRGB());
		paramElement.setAttribute("fgColor", back.toUpperCase() );
		current.appendChild(paramElement);
		
		paramElement = document.createElement("font");
		
		Font fnt = m_table.getItemFont();
		if (fnt != null && paramElement != null){
			paramElement.setAttribute("face",String.valueOf(fnt.getName()));
			paramElement.setAttribute("size",String.valueOf(fnt.getSize()));
			if (fnt.getStyle()==0){
				paramElement.setAttribute("style", String.valueOf("plain"));
				}
			if (fnt.getStyle()==1){
				paramElement.setAttribute("style",String.valueOf("bold"));
				}
			if (fnt.getStyle()==2){
				paramElement.setAttribute("style", String.valueOf("italic"));
				}
			if (fnt.getStyle()==3){
				paramElement.setAttribute("style", String.valueOf("bolditalic"));
				}
			current.appendChild(paramElement);
		}
			
				paramElement = createActionsElement("onLoad", m_table.getActionsOnLoad());
		current.appendChild(paramElement);
		
				paramElement = createActionsElement("onChange", m_table.getActionsOnChange());
		current.appendChild(paramElement);
		
				paramElement = createActionsElement("onDoubleClick", m_table.getActionsOnDoubleClick());
		current.appendChild(paramElement);
		
			// lister holds the text from getListerID; createTableItem trims it into setListerID.
			paramElement = document.createElement("lister");
			text = document.createTextNode(m_table.getListerID());
			paramElement.appendChild(text);
		current.appendChild(paramElement);
		
			paramElement = document.createElement("rowHeight");
		text = document.createTextNode(String.valueOf(m_table.getRowHeight()));
		paramElement.appendChild(text);
		current.appendChild(paramElement);
		
			paramElement = document.createElement("columns");
		// Each column becomes a column element; a column of type 4 writes no width, align or
		// format.
		Column[] cols = m_table.getColumns();
		for (int i=0;i<cols.length;i++){
			Element el = document.createElement("column");
			el.setAttribute("title", cols[i].getTitle());
			if (cols[i].getColumnType()!=4){
				el.setAttribute("width", String.valueOf(cols[i].getWidth()));
				el.setAttribute("align", MyProperties.alignList[cols[i].getAlignment()]);
				el.setAttribute("format", cols[i].getFormat());
			}
			
			// A fixed color wins over a link; only when no color is set and the link index is not
			// -1 is the value written as Column= followed by the substitute column, which
			// getColumns recognises by searching for COLUMN= in upper case.
			if (cols[i].getBgColumnColor()!=null){
				Color barva = cols[i].getBgColumnColor();
				String bg = Integer.toHexString(barva.getRGB());
				el.setAttribute("bgColor", bg);
			}else if (cols[i].getLinkBgColumn()!=-1){
				el.setAttribute("bgColor", "Column="+cols[i].getSubstBgColumn());
			}
			if (cols[i].getFgColumnColor()!=null){
				Color barva = cols[i].getFgColumnColor();
				String bg = Integer.toHexString(barva.getRGB());
				el.setAttribute("fgColor", bg);
			}else if (cols[i].getLinkFgColumn()!=-1){
				el.setAttribute("fgColor", "Column="+cols[i].getSubstFgColumn());
			}
			// Type codes map to names: 0 text, 1 progress, 2 interval, 3 dayparts, 4 color;
			// getColumns maps the names back to the same codes.
			if (cols[i].getColumnType()==0){
				el.setAttribute("type", "text");
			}else if (cols[i].getColumnType()==1){
				el.setAttribute("type", "progress");
				el.setAttribute("minimum", String.valueOf(cols[i].getMinValue()));
				el.setAttribute("maximum",String.valueOf(cols[i].getMaxValue()));
				el.setAttribute("percent", String.valueOf(cols[i].getPercent()));
				Debug.write("Column progress");
			}else if (cols[i].getColumnType()==2){
				el.setAttribute("type", "interval");
				// Interval columns write one interval child per stored interval, with its integer
				// value and its color as hex.
				for (int intervalIndex=0;intervalIndex<cols[i].getIntervalCount();intervalIndex++){
					ColumnInterval columnInterval = cols[i].getInterval(intervalIndex);
					Element intel = document.createElement("interval");
					int val = columnInterval.getValue();
					
					Color barva = columnInterval.getColor();
					String bg = Integer.toHexString(barva.getRGB());
					intel.setAttribute("value", String.valueOf(val));
					intel.setAttribute("color", bg);
					el.appendChild(intel);					
				}
				Debug.write("Column interval");
			}else if (cols[i].getColumnType()==3){
				// Dayparts columns write the total interval and the subinterval as integers.
				el.setAttribute("type", "dayparts");
				el.setAttribute("interval", String.valueOf(cols[i].getAllIntervals()));
				el.setAttribute("subinterval", String.valueOf(cols[i].getDaypartInterval()));
			}else if (cols[i].getColumnType()==4){
				el.setAttribute("type", "color");
			}
			
			paramElement.appendChild(el);
		}
		current.appendChild(paramElement);
		
			paramElement = document.createElement("description");
			text = document.createTextNode(m_table.getDescription());
			paramElement.appendChild(text);
		current.appendChild(paramElement);
		
		// Print placement is written with the same nesting and list lookups as in the label.
		if (m_table.isPrintable()){
			paramElement = document.createElement("print");
			Element pgType = document.createElement("page");
			pgType.setAttribute("type", MyProperties.PsgrTypeList[m_table.getPageType()]);
			Element pgSection = document.createElement("pageSection");
			pgSection.setAttribute("type", MyProperties.PageSectionList[m_table.getSection()]);
			Element pgLocation = document.createElement("location");
			pgLocation.setAttribute("type", MyProperties.PageLocationList[m_table.getPrintLocation()]);
			pgLocation.setAttribute("unit", MyProperties.UnitList[m_table.getUnit()]);
			pgLocation.setAttribute("yValue", String.valueOf(m_table.getYValue()));
			pgSection.appendChild(pgLocation);
			pgType.appendChild(pgSection);
			paramElement.appendChild(pgType);
			Debug.write("PRINT FORM");	
			current.appendChild(paramElement);
		}else{
			Debug.write("NORMAL FORM");
		}
		return current;
	}

	/**
	 * Writes a chart as itemTextID, bounds, text, data series, properties, zoom, axis, optional
	 * font, three events, align and description; createChartItem reads these by name in its own
	 * order.
	 */
	private Element createChartElement(MyChart m_chart) {
		// Creating chart element
		Element current = document.createElement("chart");

		// Creating ItemTextID element
		Element element = document.createElement("itemTextID");
		Text text = document.createTextNode(m_chart.getItemTextID());
		element.appendChild(text);
		current.appendChild(element);

		// Creating bounds element
		element = document.createElement("bounds");
		element.setAttribute("x",String.valueOf(m_chart.getX()-posunX));
		element.setAttribute("y",String.valueOf(m_chart.getY()-posunY));
		element.setAttribute("width",String.valueOf(m_chart.getWidth()));
		element.setAttribute("height",String.valueOf(m_chart.getHeight()));
		current.appendChild(element);

		// Creating text element
		element = document.createElement("text");
		text = document.createTextNode(m_chart.getText());
		element.appendChild(text);
		current.appendChild(element);

		// Creating data element
		element = document.createElement("data");
		// Serie type 1 is written as time and any other value as number; createChartItem maps
		// number to 0 and everything else to 1.
		if (m_chart.getSerieType() == 1) element.setAttribute("type","time");
		else element.setAttribute("type","number");

		Debug.write ("SERIES count:" + m_chart.getDataSeries().length);

		// Each series becomes a dataserie element with showpoints, penwidth, upper-case hex
		// bgColor and showlegend attributes and its title as the element text.
		for (int i=0 ; i < m_chart.getDataSeries().length ; i++) {
			MyChartSerie serie = (MyChartSerie) m_chart.getDataSeries()[i];

			Element dataserie = document.createElement("dataserie");
			dataserie.setAttribute("showpoints",String.valueOf(serie.getShowPoints()));
			dataserie.setAttribute("penwidth",String.valueOf(serie.getPenWidth()));
			String bg = Integer.toHexString(serie.getColor().getRGB());
			dataserie.setAttribute("bgColor",bg.toUpperCase());
			dataserie.setAttribute("showlegend",String.valueOf(serie.getShowLegend()));

			text = document.createTextNode(serie.getTitle());
			dataserie.appendChild(text);

			element.appendChild(dataserie);
		}
		current.appendChild(element);

		// Creating properties element
		element = document.createElement("properties");
		// cursorType is nested inside properties and carries the two trace flags; createChartItem
		// finds properties first and then cursorType inside it.
		Element properties = document.createElement("cursorType");

		properties.setAttribute("horizontaltrace",String.valueOf(m_chart.getHCursor()));
		properties.setAttribute("verticaltrace",String.valueOf(m_chart.getVCursor()));

		element.appendChild(properties);

		// properties also carries the chart-level showlegend and the upper-case hex background,
		// both read back from the same element.
		element.setAttribute("showlegend",String.valueOf(m_chart.hasLegend()));
		String bg = Integer.toHexString(m_chart.getBgColor().getRGB());
		element.setAttribute("bgColor",bg.toUpperCase());
		current.appendChild(element);

		// Creating ZOOM element
		element = document.createElement("zoom");
		// Window zoom stores its sizeable flag; component zoom always writes sizeable false and
		// adds bounds1 and bounds2. Any other zoom type leaves the zoom element empty.
		if (m_chart.getZoomType() == MyChart.ZOOM_TYPE_WINDOW) {
			element.setAttribute("type",MyChart.TYPE_STR_WINDOW);
			element.setAttribute("sizeable",String.valueOf(m_chart.isZoomSizeable()));
		}
		if (m_chart.getZoomType() == MyChart.ZOOM_TYPE_COMPONENT) {
			element.setAttribute("type",MyChart.TYPE_STR_COMPONENT);
			element.setAttribute("sizeable",String.valueOf(false));

			// bounds1 holds the source rectangle and bounds2 holds the zoom rectangle, both shifted
			// by posunX and posunY like the item bounds.
			Element bounds1 = document.createElement("bounds1");
			bounds1.setAttribute("x",String.valueOf(m_chart.getSourceBounds().x-posunX));
			bounds1.setAttribute("y",String.valueOf(m_chart.getSourceBounds().y-posunY));
			bounds1.setAttribute("width",String.valueOf(m_chart.getSourceBounds().width));
			bounds1.setAttribute("height",String.valueOf(m_chart.getSourceBounds().height));

			element.appendChild(bounds1);

			bounds1 = document.createElement("bounds2");
			bounds1.setAttribute("x",String.valueOf(m_chart.getZoomBounds().x-posunX));
			bounds1.setAttribute("y",String.valueOf(m_chart.getZoomBounds().y-posunY));
			bounds1.setAttribute("width",String.valueOf(m_chart.getZoomBounds().width));
			bounds1.setAttribute("height",String.valueOf(m_chart.getZoomBounds().height));

			element.appendChild(bounds1);
		}
		current.appendChild(element);

		// Creating AXIS element
		element = document.createElement("axis");
		// Axis values are written by string concatenation; createChartItem reads x and y back as
		// ints and zoomable as a boolean.
		Element properties1 = document.createElement("xAxis");
		properties1.setAttribute("text", m_chart.getTitleX());
		properties1.setAttribute("x", m_chart.getXAxisX() + "");
		properties1.setAttribute("y", m_chart.getXAxisY() + "");
		properties1.setAttribute("zoomable", m_chart.getXAxisZoom() + "");
		element.appendChild(properties1);

		properties1 = document.createElement("yAxis");
		properties1.setAttribute("text", m_chart.getTitleY());
		properties1.setAttribute("x", m_chart.getYAxisX() + "");
		properties1.setAttribute("y", m_chart.getYAxisY() + "");
		properties1.setAttribute("zoomable", m_chart.getYAxisZoom() + "");
		element.appendChild(properties1);
		current.appendChild(element);
		
		// adding font
		element = document.createElement("font");
		Font fnt = m_chart.getItemFont();
		if (fnt != null && element != null) {
			element.setAttribute("face",String.valueOf(fnt.getName()));
			element.setAttribute("size",String.valueOf(fnt.getSize()));
			if (fnt.getStyle() == 0) element.setAttribute("style",String.valueOf("plain"));
			if (fnt.getStyle() == 1) element.setAttribute("style",String.valueOf("bold"));
			if (fnt.getStyle() == 2) element.setAttribute("style",String.valueOf("italic"));
			if (fnt.getStyle() == 3) element.setAttribute("style",String.valueOf("bolditalic"));
			current.appendChild(element);
		}
		
		// adding actions
		element = createActionsElement("onLoad",m_chart.getActionsOnLoad());
		current.appendChild(element);
		element = createActionsElement("onClick",m_chart.getActionsOnClick());
		current.appendChild(element);
		element = createActionsElement("onMove",m_chart.getActionsOnMove());
		current.appendChild(element);

		element = document.createElement("align");
		text = document.createTextNode(MyProperties.alignList[m_chart.getAlignment()]);
		element.appendChild(text);
		current.appendChild(element);

		element = document.createElement("description");
		text = document.createTextNode(m_chart.getDescription());
		element.appendChild(text);
		current.appendChild(element);

		return current;
	}

	/**
	 * Writes an SVG editor. Unlike most items its bounds are written without posunX and posunY,
	 * and createSvgItem reads them without adding the offsets, so the two stay consistent.
	 */
	private Element createSVGEditorElement(MySvgEditor m_svgEditor) {
		// Creating svgEditor element
		Element current = document.createElement("svgEditor");

		// Creating ItemTextID element
		Element element = document.createElement("itemTextID");
		Text text = document.createTextNode(m_svgEditor.getItemTextID());
		element.appendChild(text);
		current.appendChild(element);

		// Creating bounds element
		element = document.createElement("bounds");
		element.setAttribute("x",String.valueOf(m_svgEditor.getX()));
		element.setAttribute("y",String.valueOf(m_svgEditor.getY()));
		element.setAttribute("width",String.valueOf(m_svgEditor.getWidth()));
		element.setAttribute("height",String.valueOf(m_svgEditor.getHeight()));
		current.appendChild(element);

		// Creating properties element
		element = document.createElement("properties");
		// properties is written with no attributes.
		current.appendChild(element);

		// Creating isEditorMode element
		element = document.createElement("isEditorMode");
		// isEditorMode is stored as the text true or false; createSvgItem reads it with
		// Boolean.valueOf, which yields true only for true in any letter case.
		element.setTextContent(String.valueOf(m_svgEditor.isEditorMode()));
		current.appendChild(element);

		
		// adding font
		element = document.createElement("font");
		Font fnt = m_svgEditor.getItemFont();
		if (fnt != null && element != null) {
			element.setAttribute("face",String.valueOf(fnt.getName()));
			element.setAttribute("size",String.valueOf(fnt.getSize()));
			if (fnt.getStyle() == 0) element.setAttribute("style",String.valueOf("plain"));
			if (fnt.getStyle() == 1) element.setAttribute("style",String.valueOf("bold"));
			if (fnt.getStyle() == 2) element.setAttribute("style",String.valueOf("italic"));
			if (fnt.getStyle() == 3) element.setAttribute("style",String.valueOf("bolditalic"));
			current.appendChild(element);
		}

		// Creating text element
		element = document.createElement("text");
		text = document.createTextNode(m_svgEditor.getText());
		element.appendChild(text);
		current.appendChild(element);

		// adding actions
		element = createActionsElement("onLoad",m_svgEditor.getActionsOnLoad());
		current.appendChild(element);
		element = createActionsElement("onClick",m_svgEditor.getActionsOnClick());
		current.appendChild(element);

		element = document.createElement("align");
		text = document.createTextNode(MyProperties.alignList[m_svgEditor.getAlignment()]);
		element.appendChild(text);
		current.appendChild(element);

		element = document.createElement("description");
		text = document.createTextNode(m_svgEditor.getDescription());
		element.appendChild(text);
		current.appendChild(element);

		// Creating print element
		if (m_svgEditor.isPrintable()){
			// Print placement uses the same nesting and list lookups as the label.
			element = document.createElement("print");
			Element pageType =  document.createElement("page");
			pageType.setAttribute("type",MyProperties.PsgrTypeList[m_svgEditor.getPageType()]);
			Element pageSection =  document.createElement("pageSection");
			pageSection.setAttribute("type",MyProperties.PageSectionList[m_svgEditor.getSection()]);
			Element pageLocation =  document.createElement("location");
			pageLocation.setAttribute("type",MyProperties.PageLocationList[m_svgEditor.getPrintLocation()]);
			pageLocation.setAttribute("unit",MyProperties.UnitList[m_svgEditor.getUnit()]);
			pageLocation.setAttribute("yValue",String.valueOf(m_svgEditor.getYValue()));
			pageSection.appendChild(pageLocation);
			pageType.appendChild(pageSection);
			element.appendChild(pageType);
			Debug.write("PRINT FORM");

			current.appendChild(element);
		} else {

			Debug.write("NORMAL FORM");
		}

		return current;
	}
    
       /**
        * Lister: itemTextID, shifted bounds, onLoad, onChange, count and description.
        */
       private Element createListerElement(MyLister m_lister) {
            // Creating lister element
            Element current = document.createElement("lister");

            // Creating ItemTextID element
            Element element = document.createElement("itemTextID");
            Text text = document.createTextNode(m_lister.getItemTextID());
            element.appendChild(text);
            current.appendChild(element);

            // Creating bounds element
            element = document.createElement("bounds");
            element.setAttribute("x",String.valueOf(m_lister.getX()-posunX));
            element.setAttribute("y",String.valueOf(m_lister.getY()-posunY));
            element.setAttribute("width",String.valueOf(m_lister.getWidth()));
            element.setAttribute("height",String.valueOf(m_lister.getHeight()));
            current.appendChild(element);

           // adding actions
            element = createActionsElement("onLoad",m_lister.getActionsOnLoad());
            current.appendChild(element);
            element = createActionsElement("onChange",m_lister.getActionsOnChange());
            current.appendChild(element);

            // count is written as decimal text and read back with getTagIntValue.
            element = document.createElement("count");
            text = document.createTextNode(String.valueOf(m_lister.getCount()));
            element.appendChild(text);
            current.appendChild(element);

            element = document.createElement("description");
            text = document.createTextNode(m_lister.getDescription());
            element.appendChild(text);
            current.appendChild(element);

            return current;
    }

        /**
         * Border: itemTextID, shifted bounds, optional font, text, onLoad, format, align,
         * description and optional print placement.
         */
        private Element createBorderElement(MyBorder m_border) {
            // Creating border element
            Element current = document.createElement("border");

            // Creating ItemTextID element
            Element element = document.createElement("itemTextID");
            Text text = document.createTextNode(m_border.getItemTextID());
            element.appendChild(text);
            current.appendChild(element);

            // Creating bounds element
            element = document.createElement("bounds");
            element.setAttribute("x",String.valueOf(m_border.getX()-posunX));
            element.setAttribute("y",String.valueOf(m_border.getY()-posunY));
            element.setAttribute("width",String.valueOf(m_border.getWidth()));
            element.setAttribute("height",String.valueOf(m_border.getHeight()));
            current.appendChild(element);

            // adding font
            element = document.createElement("font");
            Font fnt = m_border.getItemFont();
            if (fnt != null && element != null) {
                element.setAttribute("face",String.valueOf(fnt.getName()));
                element.setAttribute("size",String.valueOf(fnt.getSize()));
                if (fnt.getStyle() == 0) element.setAttribute("style",String.valueOf("plain"));
                if (fnt.getStyle() == 1) element.setAttribute("style",String.valueOf("bold"));
                if (fnt.getStyle() == 2) element.setAttribute("style",String.valueOf("italic"));
                if (fnt.getStyle() == 3) element.setAttribute("style",String.valueOf("bolditalic"));
                current.appendChild(element);
             }

            // Creating text element
            element = document.createElement("text");
            text = document.createTextNode(m_border.getText());
            element.appendChild(text);
            current.appendChild(element);

           // adding actions
            element = createActionsElement("onLoad",m_border.getActionsOnLoad());
            current.appendChild(element);

            element = document.createElement("format");
            text = document.createTextNode(m_border.getFormat());
            element.appendChild(text);
            current.appendChild(element);

            element = document.createElement("align");
            text = document.createTextNode(MyProperties.alignList[m_border.getAlignment()]);
            element.appendChild(text);
            current.appendChild(element);

            element = document.createElement("description");
            text = document.createTextNode(m_border.getDescription());
            element.appendChild(text);
            current.appendChild(element);

            // print placement nested as in the label: print, page, pageSection, location
            if (m_border.isPrintable()) {
                element = document.createElement("print");
                Element pgType = document.createElement("page");
                pgType.setAttribute("type", MyProperties.PsgrTypeList[m_border.getPageType()]);
                Element pgSection = document.createElement("pageSection");
                pgSection.setAttribute("type", MyProperties.PageSectionList[m_border.getSection()]);
                Element pgLocation = document.createElement("location");
                pgLocation.setAttribute("type", MyProperties.PageLocationList[m_border.getPrintLocation()]);
                pgLocation.setAttribute("unit", MyProperties.UnitList[m_border.getUnit()]);
                pgLocation.setAttribute("yValue", String.valueOf(m_border.getYValue()));
                pgSection.appendChild(pgLocation);
                pgType.appendChild(pgSection);
                element.appendChild(pgType);
                current.appendChild(element);
            }

            return current;
    }

    /**
     * Embedded form: itemTextID, shifted bounds, the embedded form's text ID, onUpdate and
     * description.
     */
    private Element createEmbeddedFormElement(MyEmbeddedForm m_eForm) {
            // Creating embeddedForm element
            Element current = document.createElement("embeddedForm");

            // Creating ItemTextID element
            Element element = document.createElement("itemTextID");
            Text text = document.createTextNode(m_eForm.getItemTextID());
            element.appendChild(text);
            current.appendChild(element);

            // Creating bounds element
            element = document.createElement("bounds");
            element.setAttribute("x",String.valueOf(m_eForm.getX()-posunX));
            element.setAttribute("y",String.valueOf(m_eForm.getY()-posunY));
            element.setAttribute("width",String.valueOf(m_eForm.getWidth()));
            element.setAttribute("height",String.valueOf(m_eForm.getHeight()));
            current.appendChild(element);

            element = document.createElement("embeddedFormTextID");
            text = document.createTextNode(m_eForm.getEmbeddedFormTextID());
            element.appendChild(text);
            current.appendChild(element);

            element = createActionsElement("onUpdate",m_eForm.getActionsOnUpdate());
            current.appendChild(element);

            element = document.createElement("description");
            text = document.createTextNode(m_eForm.getDescription());
            element.appendChild(text);
            current.appendChild(element);

            return current;
    }

    /**
     * Writes each template string as its own template element appended straight to the given
     * parent, so one MyTemplate holding three strings yields three sibling elements.
     */
    private void createTemplateElement(MyTemplate m_template, Element parent) {
            // Creating template elements
            Vector vec = m_template.getVector();
            Debug.write("Pocet template:" + vec.size());
            for (int i = 0; i < vec.size(); i++) {
                String str = (String)vec.get(i);
                Element element = document.createElement("template");
                Text text = document.createTextNode(str);
                element.appendChild(text);
                parent.appendChild(element);
            }

    }

    /**
     * Writes the menu bar and its menus. Bounds are written unshifted, but createMenuBarItem
     * ignores them and places the bar at (0,0) with the form width minus 12 and height 20.
     */
    private Element createMenuBarElement(MyMenuBar m_menubar) {
            // Creating menubar element
            Element current = document.createElement("menubar");

            // Creating ItemTextID element
            Element element = document.createElement("itemTextID");
            Text text = document.createTextNode(m_menubar.getItemTextID());
            element.appendChild(text);
            current.appendChild(element);

            // Creating bounds element
            element = document.createElement("bounds");
            element.setAttribute("x",String.valueOf(m_menubar.getX()));
            element.setAttribute("y",String.valueOf(m_menubar.getY()));
            element.setAttribute("width",String.valueOf(m_menubar.getWidth()));
            element.setAttribute("height",String.valueOf(m_menubar.getHeight()));
            current.appendChild(element);

            element = document.createElement("description");
            text = document.createTextNode(m_menubar.getDescription());
            element.appendChild(text);
            current.appendChild(element);

            //Creating menu
            for(int i=0;i<m_menubar.getDefaultModel().getSize();i++){
                // Each top-level menu gets itemTextID, text, description, onLoad and onClick, then
                // one menuitem per child through createSubmenuElement. No type attribute is
                // written on menu elements; createMenuBarItem starts from type 0 and changes it
                // only on a match in MenuTypeList.
                MyMenuItem mn = (MyMenuItem) m_menubar.getDefaultModel().getElementAt(i);
                Element menu = document.createElement("menu");

                element = document.createElement("itemTextID");
                text = document.createTextNode(mn.getItemTextID());
                element.appendChild(text);
                menu.appendChild(element);

                element = document.createElement("text");
                text = document.createTextNode(mn.getMenuItemText());
                element.appendChild(text);
                menu.appendChild(element);

                element = document.createElement("description");
                element.appendChild(document.createTextNode(mn.getDescription()));
                menu.appendChild(element);

                element = createActionsElement("onLoad",mn.getActionsOnLoad());
                menu.appendChild(element);
                element = createActionsElement("onClick",mn.getActionsOnClick());
                menu.appendChild(element);

                //Creating submenu
                for(int j=0;j<mn.getDefoultModel().getSize();j++){
                    MyMenuItem mnitem = (MyMenuItem) mn.getDefoultModel().getElementAt(j);
                    Element subitem = createSubmenuElement(mnitem);
                    menu.appendChild(subitem);
                }
                current.appendChild(menu);
            }

            return current;
    }

    /**
     * Writes one menu item and, recursively, its children, so the XML nesting follows the menu
     * tree. The type attribute is the name at the item's index in MyProperties.MenuTypeList;
     * createMenus maps it back with indexOf.
     */
    private Element createSubmenuElement(MyMenuItem m_menuitem) {
            // Creating menuitem element
            Element current = document.createElement("menuitem");
            current.setAttribute("type",MyProperties.MenuTypeList[m_menuitem.getMenuType()]);

            Element element = document.createElement("description");
            Text text = document.createTextNode(m_menuitem.getDescription());
            element.appendChild(text);
            current.appendChild(element);
            
            element = document.createElement("itemTextID");
            text = document.createTextNode(m_menuitem.getItemTextID());
            element.appendChild(text);
            current.appendChild(element);

            element = document.createElement("text");
            text = document.createTextNode(m_menuitem.getMenuItemText());
            element.appendChild(text);
            current.appendChild(element);

            element = createActionsElement("onLoad",m_menuitem.getActionsOnLoad());
            current.appendChild(element);
            element = createActionsElement("onClick",m_menuitem.getActionsOnClick());
            current.appendChild(element);

            //Creating submenu
            for(int i=0;i<m_menuitem.getDefoultModel().getSize();i++){
                MyMenuItem mn = (MyMenuItem) m_menuitem.getDefoultModel().getElementAt(i);
                Element menu = createSubmenuElement(mn);
                current.appendChild(menu);
            }

            return current;
    }

    /**
     * Icon label: like a label, with iconPath after the font and both onLoad and onClick events.
     */
    private Element createIconLabelElement(MyIconLabel  m_iconLabel) {
        Element current = document.createElement("iconLabel");
          Element paramElement = document.createElement("itemTextID");
            Text text = document.createTextNode(m_iconLabel.getItemTextID());
            paramElement.appendChild(text);
            current.appendChild(paramElement);
            paramElement = document.createElement("bounds");
            paramElement.setAttribute("x", String.valueOf(m_iconLabel.getX()-posunX));
            paramElement.setAttribute("y", String.valueOf(m_iconLabel.getY()-posunY));
            paramElement.setAttribute("width", String.valueOf(m_iconLabel.getWidth()));
            paramElement.setAttribute("height", String.valueOf(m_iconLabel.getHeight()));
            current.appendChild(paramElement);
            
            paramElement = document.createElement("properties");
            Color barva = m_iconLabel.getBgColor();
            if (barva != null) {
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
            text = document.createTextNode(MyProperties.alignList[m_iconLabel.getAlignment()]);
            paramElement.appendChild(text);
            current.appendChild(paramElement);
            
            paramElement = document.createElement("description");
            text = document.createTextNode(m_iconLabel.getDescription());
            paramElement.appendChild(text);
            current.appendChild(paramElement);
            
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
     * Writes a tabbed pane and then each tab through createTabbedItemElement. The pane's own
     * bounds are absolute, shifted neither here nor when read back.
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
            
        // While the tabs are written, posunX is the pane's x and posunY its y plus 25, so every
        // child's bounds become relative: for a pane at (20,40) a child at (30,70) is written as
        // (10,5).
        posunX = m_tabbedPane.getX();
        posunY = m_tabbedPane.getY()+25;
        for (int i = 0; i < m_tabbedPane.panelCount(); i++) {
            current.appendChild(createTabbedItemElement(m_tabbedPane.getItemAt(i)));
        }
        // The offsets go back to zero rather than to earlier values; tab contents have no case for
        // type 19, so no pane is written inside another.
        posunX = 0;
        posunY = 0;
        return current;
    }
    
    /**
     * Writes one tab: its own unshifted bounds, colors, font, its name as text, onLoad, onClick,
     * description, and an items element holding its child items.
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
            
          // Child items are written with the pane offsets already set by createTabbedPaneElement.
          // Type codes follow createActiveItemsElement, except that 14 and 19 have no case and
          // produce nothing.
          paramElement = document.createElement("items");
          Vector items = m_tabbedItem.getItems();
            for (int i = 0; i < items.size(); i++) {
                Item item = (Item) items.elementAt(i);
                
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
     * Writes a graphic area: itemTextID, shifted bounds, onLoad, description, the background as
     * decimal r, g and b attributes, and one child per drawn element.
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
        paramElement.setAttribute("r", "" + m_graphicArea.getBgColor().getRed() );
        paramElement.setAttribute("g", "" + m_graphicArea.getBgColor().getGreen() );
        paramElement.setAttribute("b", "" + m_graphicArea.getBgColor().getBlue() );
        current.appendChild(paramElement);
        
        paramElement = document.createElement("items");
        Iterator it = m_graphicArea.getElements().iterator();
        while(it.hasNext()) {
            GraphicElement el = (GraphicElement) it.next();
            Element childElement;
            
            // Element type codes map to names: 0 line, 1 rect, 2 circle, 4 ellipse; any other type
            // writes nothing. createGraphicAreaItem accepts exactly these four names.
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
                // Points are stored as they are, without pane offsets, and the color as decimal
                // channel values, so alpha is not kept.
                childElement.setAttribute("x", "" + el.getStartPoint().x );
                childElement.setAttribute("y", "" + el.getStartPoint().y );
                childElement.setAttribute("x2", "" + el.getEndPoint().x );
                childElement.setAttribute("y2", "" + el.getEndPoint().y );
                
                childElement.setAttribute("r", "" + el.getColor().getRed() );
                childElement.setAttribute("g", "" + el.getColor().getGreen() );
                childElement.setAttribute("b", "" + el.getColor().getBlue() );
                
                // fill and angle are written by string concatenation, giving true or false and a
                // decimal angle that Double.valueOf reads back.
                childElement.setAttribute("fill", "" + el.getFill() );
                childElement.setAttribute("angle","" + el.getAngle() );
                
                paramElement.appendChild(childElement);
            }
        }
        
        current.appendChild(paramElement);
        
        return current;
    }
    
    /**
     * Prints the current document to standard output through displayTree; attribute values and
     * text are printed unescaped.
     */
    public void showXML() {
        displayTree(document.getDocumentElement());
    }
    
    /**
     * Serializes the whole document with the Xerces XMLSerializer into a string that declares
     * ISO-8859-2, indented by two spaces with lines up to 80 characters. Any exception is printed
     * and null is returned.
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
     * Builds the text by hand through createXMLAsString, prefixes an ISO-8859-2 declaration, then
     * reparses and reindents it with formatXML. The declaration names an encoding, but the result
     * is still a Java string.
     */
    public String getXMLAsString() throws SAXException {
        String tab = new String ("");
        String ret = new String ("<?xml version=\"1.0\" encoding=\"ISO-8859-2\" ?>\n");
        
        ret = ret + createXMLAsString(document.getDocumentElement(), tab);
        // formatXML parses the string again, so the hand-built text must be well formed; the
        // newline written after each text node becomes part of that text, which the readers remove
        // with trim.
        ret = formatXML(ret);
        return  ret.toString();
    }


   /**
    * Converts one node to text by node type. Document and entity nodes, and any type without a
    * case, contribute an empty string; elements recurse through getElementAsString.
    */
   public String createXMLAsString (Node node, String m_tab) {
        short nodeType = node.getNodeType();
        String XMLDocument = new String();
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
     * Writes an element as an opening tag with escaped attributes, each child on following lines,
     * and a closing tag. Every element gets both tags, so an empty element comes out as an opening
     * tag and a closing tag on separate lines.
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
            // Quotes are escaped because each value is written inside double quotes.
            attrVal = attrVal.replaceAll("\"", "&quot;");
            temp += " " + attr.getName() + "=\"" + attrVal + "\"";
        }
        
        // All children reuse the same m_tab, so no indentation builds up; formatXML adds
        // indentation afterwards.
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
     * Writes character data followed by a newline and escapes &, > and <, the ampersand first so
     * the entities added next are not escaped again: x&y>z becomes x&amp;y&gt;z. Quotes need no
     * escaping in element content.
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
     * Comment, CDATA and processing-instruction data are written raw, as XML keeps them unescaped.
     */
    private String getCommentAsString (Comment node, String m_tab) {
        return m_tab + "<!--" + node.getData() + "-->\n";
    }
    
    private String getCDATAAsString (CDATASection node, String m_tab) {
        return m_tab + "<![CDATA[" + node.getData() + "]]>\n";
    }
    
    /**
     * An entity reference is written as &name; and so stays unexpanded; ParseDoc and parseXmlFile
     * turn expansion off, which is how such nodes can appear in a parsed tree.
     */
    private String getEntityReferenceAsString (EntityReference node, String m_tab) {
        String temp = m_tab + "&" + node.getNodeName() + ";\n";
        return temp;
    }
    
    private String getProcessingInstructionAsString (ProcessingInstruction node, String m_tab) {
        String ret = m_tab + "<?" + node.getTarget() + " " + node.getData() + "?>\n";
        return ret;
    }

	/**
	 * Prints one node by type; printElement recurses back here for each child, and node types
	 * without a case print nothing.
	 */
	private void displayTree(Node node) {
		short nodeType = node.getNodeType();
		switch (nodeType) {
		case Node.ELEMENT_NODE:
			printElement((Element) node);
			break;
		case Node.TEXT_NODE:
			printText((Text) node);
			break;
		case Node.CDATA_SECTION_NODE:
			printCDATA((CDATASection) node);
			break;
		case Node.ENTITY_REFERENCE_NODE:
			printEntityReference((EntityReference) node);
			break;
		case Node.PROCESSING_INSTRUCTION_NODE:
			printProcessingInstruction((ProcessingInstruction) node);
			break;
		case Node.COMMENT_NODE:
			printComment((Comment) node);
			break;
		default:
			break;
		}
	}

	private void printElement(Element node) {
		System.out.print("<" + node.getNodeName());
		NamedNodeMap attrs = node.getAttributes();
		int count = attrs.getLength();
		for (int i = 0; i < count; i++) {
			Attr attr = (Attr) attrs.item(i);
			System.out.print(" " + attr.getName() + "=\"" + attr.getValue() + "\"");
		}
		System.out.println(">");
		NodeList children = node.getChildNodes();
		count = children.getLength();
		for (int i = 0; i < count; i++) {
			Node child = children.item(i);
			displayTree(child);
		}
		System.out.println("</" + node.getNodeName() + ">");
	}

	private void printText(CharacterData node) {
		System.out.println(node.getData());
	}

	private void printComment(Comment node) {
		System.out.println("<!--" + node.getData() + "-->");
	}

	private void printCDATA(CDATASection node) {
		System.out.println("<![CDATA[" + node.getData() + "]]>");
	}

	private void printEntityReference(EntityReference node) {
		System.out.println("&" + node.getNodeName() + ";");
	}

	private void printProcessingInstruction(ProcessingInstruction node) {
		System.out.println("<?" + node.getTarget() + " " + node.getData() + "?>");
	}

	/**
	 * Parses a form file and rebuilds the NewForm. External general and parameter entities are
	 * turned off before parsing; parse and I/O errors, and any failure while rebuilding, reach the
	 * caller.
	 */
	public static NewForm getFormFromFile(String m_path) throws Exception {

		DocumentBuilderFactory s_factory = DocumentBuilderFactory.newInstance();
		// externi entity se nenacitaji
		s_factory.setFeature("http://xml.org/sax/features/external-general-entities", false);
		s_factory.setFeature("http://xml.org/sax/features/external-parameter-entities", false);
		DocumentBuilder s_builder = s_factory.newDocumentBuilder();
		Document s_document = s_builder.parse(new File(m_path));
		return getFormFromDocument(s_document);
	}

	/**
	 * Rebuilds a NewForm in this order: ID, print flag, bounds, description, title, font, params,
	 * groups, form events, queries, entities, items, then the resizable flag. The root is stored
	 * with setNode so a later createForm can carry its comments into the new output.
	 */
	public static NewForm getFormFromDocument(Document s_document) {
		NewForm s_form;
		Element el = MyXMLFactory.getElement(s_document.getDocumentElement(), "formTextID");
		s_form = new NewForm(MyXMLFactory.getTagStringValue(el).trim());

		boolean print = MyXMLFactory.getAttrBolValue(s_document.getDocumentElement(), "printform");
		s_form.setPrintable(print);

		el = MyXMLFactory.getElement(s_document.getDocumentElement(), "bounds");
		s_form.setMyBounds(MyXMLFactory.getAttrIntValue(el, "x"),
				MyXMLFactory.getAttrIntValue(el, "y"),
				MyXMLFactory.getAttrIntValue(el, "width"),
				MyXMLFactory.getAttrIntValue(el, "height"));

		el = MyXMLFactory.getElement(s_document.getDocumentElement(), "description");
		s_form.setDescription(MyXMLFactory.getTagStringValue(el).trim());

		el = MyXMLFactory.getElement(s_document.getDocumentElement(), "title");
		if (el != null) {
			s_form.setTitle(MyXMLFactory.getTagStringValue(el).trim());
		}
		// The form font is looked up with getChildElement; items below also have font elements,
		// and the form font may be absent. The style is upper-cased before Font.decode, so Dialog,
		// bold, 12 gives "Dialog-BOLD-12".
		el = MyXMLFactory.getChildElement(s_document.getDocumentElement(), "font");
		if (el != null) {
			// fnt is replaced by the Font.decode result a few steps later, so this plain Dialog 10
			// font is not the one applied.
			Font fnt = new Font("Dialog", Font.PLAIN, 10);
			String str = MyXMLFactory.getAttrStringValue(el, "face");
			str += "-"+MyXMLFactory.getAttrStringValue(el, "style").toUpperCase();
			str += "-"+MyXMLFactory.getAttrStringValue(el, "size");
			Font font = fnt;
			fnt = Font.decode(str);
			s_form.setItemFont(fnt);
		}
		s_form.setParamsList(getParams(s_document.getDocumentElement()));
		try {
			// Both groups are parsed in one try: a missing or non-numeric groupRead prints the
			// exception and also leaves groupWrite unset.
			s_form.setReadingGroup(Integer.parseInt(MyXMLFactory.getTagStringValue(s_document.getDocumentElement(), "groupRead").trim()));
			s_form.setWritingGroup(Integer.parseInt(MyXMLFactory.getTagStringValue(s_document.getDocumentElement(), "groupWrite").trim()));
		} catch (Exception e) {
			e.printStackTrace();
		}
		// getActions searches all descendants, but createForm writes the form's onLoad and onClose
		// before the items, so the first match is the form's own.
		s_form.setActionsOnLoad(getActions("onLoad", s_document.getDocumentElement()));
		s_form.setActionsOnClose(getActions("onClose", s_document.getDocumentElement()));
		// Each Query is constructed with the form, so the form must exist before queries are read.
		s_form.setQueriesList(getQueries(s_document.getDocumentElement(), s_form));
		Vector ents = getEntities(s_document.getDocumentElement(), s_form);
		s_form.setEntityVector(ents);
		// createItems adds each item to the form through addNewItem in document order.
		createItems(s_document.getDocumentElement(), s_form);

		// The form's properties element is written before any item's properties. A missing element
		// makes the window resizable.
		el = MyXMLFactory.getElement(s_document.getDocumentElement(), "properties");
		if (el != null) {
			s_form.setWinResizable(MyXMLFactory.getAttrBolValue(el, "sizeable"));
			s_form.setResizable(MyXMLFactory.getAttrBolValue(el, "sizeable"));
		} else {
			s_form.setWinResizable(true);
			s_form.setResizable(true);
		}
		Element koren = s_document.getDocumentElement();
		s_form.setNode(koren);
		return s_form;
	}

	/**
	 * Splits the params text on spaces, commas, tabs, line breaks and form feeds; empty tokens are
	 * dropped, so "a, b,,c" gives {"a","b","c"} and empty text gives an empty array.
	 */
	private static String[] getParams(Element m_parentElement) {
		Element el = MyXMLFactory.getElement(m_parentElement, "params");
		String allParams = MyXMLFactory.getTagStringValue(el).trim();
		StringTokenizer tokenizer = new StringTokenizer(allParams, " ,\t\n\r\f");
		int nParams = tokenizer.countTokens();

		String[] arrParams = new String[nParams];

		for (int i = 0; i < nParams; i++) {
			arrParams[i] = tokenizer.nextToken();
		}
		return arrParams;
	}

	/**
	 * Rebuilds one Action from an action element: name, setting from xml:space, optional mark,
	 * params with their type flags, and nested actions or switches in document order.
	 */
	private static Action readInAction(Node nlList){
		NodeList actionParamsNL;
		DefaultListModel embAkce = new DefaultListModel();
		Vector          parametry = new Vector();
		Vector              flagy = new Vector();

		Action akce = new Action(MyXMLFactory.getAttrStringValue((Element) nlList, "name"));
		String s=MyXMLFactory.getAttrStringValue((Element) nlList, "xml:space");
		// An empty xml:space value becomes the setting default, so every action returned here has
		// a setting.
		if(s.length()==0){s="default";}
		if(s!=null){
			akce.setSetting(s);
		}  
		if (((Element) nlList).hasAttribute("mark"))
			akce.setMark(true, ((Element) nlList).getAttribute("mark"));
		
		// Only direct children are read; text and comment children match none of the names and are
		// passed over.
		actionParamsNL = ((Element) nlList).getChildNodes();

		for (int j = 0; j < actionParamsNL.getLength(); j++) {

			String str = actionParamsNL.item(j).getNodeName();

			if (str.compareTo("action")==0) {
				Action emb=readInAction(actionParamsNL.item(j));
				if (emb!=null) { embAkce.addElement(emb); }
			}
			if (str.compareTo("switch")==0) {
				Action emb=readInSwitch(actionParamsNL.item(j));
				if (emb!=null) { embAkce.addElement(emb); }
			}
			// Each param adds its trimmed text and its type attribute at the same index, so params
			// and flags stay parallel as createInAction expects.
			if (str.compareTo("param")==0){
				String param = new String(MyXMLFactory.getTagStringValue((Element) actionParamsNL.item(j)).trim());
				parametry.add(param);
				String flag = new String(MyXMLFactory.getAttrStringValue((Element) actionParamsNL.item(j), "type"));      
				Debug.write("flaguju>"+flag);
				flagy.add(flag);
			}
		}

		int len = parametry.size();
		String[] myParams = new String[len];
		for (int i = 0; i < len; i++) {myParams[i] = (String)parametry.get(i);}

		String[] myFlags = new String[flagy.size()];
		for (int i = 0; i < flagy.size(); i++) {myFlags[i] = (String)flagy.get(i);}
		akce.setParams(myParams);
		akce.setFlags(myFlags);
		// The nested list is set only when non-empty, keeping getListAction null for plain
		// actions.
		if(embAkce.getSize()!=0) {
			akce.setListAction(embAkce);
		}
		return akce;
	}

	/**
	 * Rebuilds a switch: the Action is named SWITCH, its list holds one condition or default
	 * Action per branch, each with its own action list, and its single param is the switchTextID
	 * text.
	 */
	private static Action readInSwitch(Node nlList){
		NodeList        nl_condition,nl_reaction;
		DefaultListModel reactionList = new DefaultListModel();
		Vector          parametry = new Vector();

		// The name is upper-cased to SWITCH so createActionsElement, createInAction and
		// createInSwitch recognise it when the form is written again.
		Action akce = new Action("switch".toUpperCase());
		if (((Element) nlList).hasAttribute("mark"))
			akce.setMark(true, ((Element) nlList).getAttribute("mark"));

		nl_condition = nlList.getChildNodes();
		DefaultListModel conditList = new DefaultListModel();
		for (int j = 0; j < nl_condition.getLength(); j++) {
			Debug.write("condit>>>"+nl_condition.item(j).getNodeName()); 
			if (nl_condition.item(j).getNodeName().compareTo("condition")==0
					||nl_condition.item(j).getNodeName().compareTo("default")==0 ) {
				Action condit = new Action();
				if (nl_condition.item(j).getNodeName().compareTo("condition")==0) {condit.setName("condition");}
				else{condit.setName("default");}
				// getAttribute returns an empty string for a missing attribute, so a default
				// branch gets three empty params.
				String variable = ((Element)nl_condition.item(j)).getAttribute("variable");
				String  relace = ((Element)nl_condition.item(j)).getAttribute("relation");
				String  value = ((Element)nl_condition.item(j)).getAttribute("value");
				String[] conditParam ={variable,relace,value};
				condit.setParams(conditParam);
				Debug.write(variable+"XXX"+relace+"XXX"+value); 

				nl_reaction = ((Element)nl_condition.item(j)).getChildNodes();
				DefaultListModel reactionList2 = new DefaultListModel();
				for (int k = 0; k < nl_reaction.getLength(); k++) {
					Debug.write("TED REAKCE>>>"+nl_reaction.item(k).getNodeName()); 
					if ( nl_reaction.item(k).getNodeName().compareTo("action")==0
							|| nl_reaction.item(k).getNodeName().compareTo("switch")==0 ) {
						Action reaction;
						if(nl_reaction.item(k).getNodeName().compareTo("action")==0) {
							reaction=(readInAction(nl_reaction.item(k)));
						} else { 
							reaction=(readInSwitch(nl_reaction.item(k)));
						}
						if (reaction!=null){reactionList2.addElement(reaction);}                               
					}        
				}
				condit.setListAction(reactionList2);
				conditList.addElement(condit);
			}
		}
		akce.setListAction(conditList);
		// The switch ID is read after the branches and is not trimmed, unlike most text values
		// here.
		Element elid = MyXMLFactory.getElement((Element) nlList, "switchTextID");
		String[] swId={MyXMLFactory.getTagStringValue(elid)};       
		Debug.write("switch id>"+swId[0]);
		akce.setParams(swId);
		return akce;
	}

	/**
	 * Collects actions and switches under the first element named m_actionType below
	 * m_parentElement. getElementsByTagName returns all descendants in document order, and the
	 * written order places each owner's event elements ahead of nested items, tabs or menu items
	 * with events of the same name. With no such element item(0) is null and getChildNodes throws
	 * NullPointerException.
	 */
	private static Action[] getActions(String m_actionType, Element m_parentElement) {
		DefaultListModel actionList = new DefaultListModel();
		NodeList nl = m_parentElement.getElementsByTagName(m_actionType);
		// Only direct children of the event element are read here; deeper nesting is handled by
		// readInAction and readInSwitch.
		NodeList nl_akce = ((Element) nl.item(0)).getChildNodes();
		for (int i = 0; i < nl_akce.getLength(); i++) {
			Debug.write("xxx>"+nl_akce.item(i).getNodeName());  
			if (nl_akce.item(i).getNodeName().compareTo("action")==0
					|| nl_akce.item(i).getNodeName().compareTo("switch")==0 ) {
				if(nl_akce.item(i).getNodeName().compareTo("action")==0) {
					Action add = readInAction(nl_akce.item(i));
					actionList.addElement(add);
				}
				if(nl_akce.item(i).getNodeName().compareTo("switch")==0) {
					Action add = readInSwitch(nl_akce.item(i));
					actionList.addElement(add);
				} 
			}
		}
		// The list model is copied into an array in the same order.
		Action[] ret = new Action[actionList.getSize()];
		for (int i = 0; i < actionList.getSize(); i++) {
			ret[i] = (Action) actionList.getElementAt(i);
		}
		return ret;
	}

	/**
	 * Reads every query under the first queriesList; getElementsByTagName finds query elements at
	 * any depth, and each one is read through queryTextID, dsn, sql and description.
	 */
	private static Query[] getQueries(Element m_parentElement, NewForm m_form) {
		NodeList nl = m_parentElement.getElementsByTagName("queriesList");
		NodeList nl2 = ((Element) nl.item(0)).getElementsByTagName("query");
		Query[] ret = new Query[nl2.getLength()];
		for (int i = 0; i < nl2.getLength(); i++) {
			Element el = MyXMLFactory.getElement((Element) nl2.item(i), "queryTextID");
			ret[i] = new Query(MyXMLFactory.getTagStringValue(el).trim(), m_form);
			el = MyXMLFactory.getElement((Element) nl2.item(i), "dsn");
			ret[i].setDSN(MyXMLFactory.getTagStringValue(el).trim());
			el = MyXMLFactory.getElement((Element) nl2.item(i), "sql");
			ret[i].setSQL(MyXMLFactory.getTagStringValue(el).trim());
			el = MyXMLFactory.getElement((Element) nl2.item(i), "description");
			ret[i].setDescription(MyXMLFactory.getTagStringValue(el).trim());
		}
		return ret;
	}

	/**
	 * Returns an empty vector when there is no entitiesList; otherwise one myEntity per entity
	 * element, with its name attribute and untrimmed text.
	 */
	private static Vector getEntities(Element m_parentElement, NewForm m_parentForm) {
		Vector list = new Vector();
		NodeList nl = m_parentElement.getElementsByTagName("entitiesList");
		if (nl == null || nl.getLength() == 0) {
			return list;
		}
		NodeList nl2 = ((Element) nl.item(0)).getElementsByTagName("entity");
		if (nl2 == null) {
			return list;
		}
		for (int i = 0; i < nl2.getLength(); i++) {
			Element el = (Element) nl2.item(i);
			myEntity ent = new myEntity();
			String name = MyXMLFactory.getAttrStringValue(el, "name");
			String text = MyXMLFactory.getTagStringValue(el);
			ent.setName(name);
			ent.setText(text);
			list.addElement(ent);
		}
		return list;
	}

	/**
	 * Collects comment nodes below element depth-first in document order; every non-comment node
	 * is searched recursively, text nodes simply having no children.
	 */
	private static Vector getAllComments(Node element) {
		Vector list = new Vector();
		for (Node potomek = element.getFirstChild(); potomek != null; potomek = potomek.getNextSibling())
			if (potomek.getNodeType() == Node.COMMENT_NODE) {
				list.addElement(potomek);
			} else {
				list.addAll(getAllComments(potomek));
			}
		return list;
	}

	// predchozi sourozenec, jinak rodic
	private static Node findPreNode(Node node) {
		// Returns the previous sibling, or the parent when node is the first child;
		// putIntoBestPosition uses it to walk backwards through the tree.
		Node predchudce = node.getPreviousSibling();
		if (predchudce == null)
			predchudce = node.getParentNode();
		return predchudce;
	}

	// od daného uzlu postupuje po jeho potomcích a súrozencích a nad nimi 
	// do prvního hraničníku, který je - itemTextID nebo formTextID nebo switchTextID
	// nebo queryTextID nebo embeddedFormTextID
	private static Node findParentWithID(Node node) {
		// A node with children searches its own children first; otherwise the search starts at its
		// parent's children. When a level holds no itemTextID, formTextID, switchTextID,
		// queryTextID or embeddedFormTextID the search moves up one level. For the text node
		// inside a button's text element, the text element's children hold no ID, so the button's
		// children are searched and the button is returned. Null is returned when no level up to
		// the document has one.
		Node parent = node;
		Node withID = null;
		if (parent.hasChildNodes()) {
			withID = parent.getFirstChild();
		} else {
			parent = parent.getParentNode();
			if (parent != null)
				withID = parent.getFirstChild();
		}
		boolean nalezenoID = false;
		while (withID != null && !nalezenoID) {
			nalezenoID = (withID.getNodeName().equals("itemTextID") || withID.getNodeName().equals("formTextID"))
			|| withID.getNodeName().equals("switchTextID") || withID.getNodeName().equals("queryTextID")
			|| withID.getNodeName().equals("embeddedFormTextID");
			if (!nalezenoID) {
				withID = withID.getNextSibling();
				if (withID == null) {
					parent = parent.getParentNode();
					if (parent != null) {
						withID = parent.getFirstChild();
					}
				}

			}
		}
		return parent;
	}  

	// hleda stejne jako findParentWithID, ale vraci text nalezeneho ID
	private static String findIDParentNodeWithID(Node node) {
		// Same walk as findParentWithID, but returns the trimmed text of the ID element found,
		// which tells, for example, two buttons apart by their item IDs.
		Node parent = node;
		Node withID = null;
		if (parent.hasChildNodes()) {
			withID = parent.getFirstChild();
		} else {
			parent = parent.getParentNode();
			if (parent != null)
				withID = parent.getFirstChild();
		}
		boolean nalezenoID = false;
		while (withID != null && !nalezenoID) {
			nalezenoID = (withID.getNodeName().equals("itemTextID") || withID.getNodeName().equals("formTextID"))
			|| withID.getNodeName().equals("switchTextID") || withID.getNodeName().equals("queryTextID")
			|| withID.getNodeName().equals("embeddedFormTextID");
			if (!nalezenoID) {
				withID = withID.getNextSibling();
				if (withID == null) {
					parent = parent.getParentNode();
					if (parent != null) {
						withID = parent.getFirstChild();
					}
				}

			}
		}
		String value = MyXMLFactory.getTagStringValue((Element) withID).trim();
		return value;
	}
	// predchozi sourozenec, preskakuje prazdne textove uzly
	private static Node findPreSister(Node node) {
		// Skips whitespace-only text siblings but stops at comments and any other node; null when
		// nothing precedes.
		Node predchudce = node.getPreviousSibling();
		while (predchudce != null && predchudce.getNodeType() == Node.TEXT_NODE && predchudce.getNodeValue().trim().equals("") )
			predchudce = predchudce.getPreviousSibling();
		return predchudce;
	}

	/**
	 * findParent and findParentNode both return the DOM parent unchanged.
	 */
	private static Node findParent(Node node) {
		Node predchudce = node.getParentNode();
		return predchudce;
	}
	private static Node findParentNode(Node node) {
		Node parent = node.getParentNode();
		return parent;
	}
	/**
	 * Returns the next sibling, or the parent's next sibling when node is last; it climbs only one
	 * level.
	 */
	private static Node findNextNode(Node node) {
		Node nasledovnik = node.getNextSibling();
		if (nasledovnik == null) {
			nasledovnik = node.getParentNode();
			if (nasledovnik != null) {
				nasledovnik = nasledovnik.getNextSibling();
			}
		}

		return nasledovnik;
	}

	/**
	 * Walks backwards like findPreNode, passing over whitespace-only text and comments, and
	 * returns the first other node, or null.
	 */
	private static Node findPreNonTextNode(Node node) {
		Node predchudce = node.getPreviousSibling();
		if (predchudce == null) {
			predchudce = node.getParentNode();
		}
		Node novy;
		while (predchudce != null &&
				(    (predchudce.getNodeType() == Node.TEXT_NODE && predchudce.getNodeValue().trim().equals(""))
						|| predchudce.getNodeType() == Node.COMMENT_NODE)) {
			novy = predchudce.getPreviousSibling();
			if (novy == null) {
				novy = predchudce.getParentNode();
			}
			predchudce = novy;
		}
		if (predchudce == null
				|| (predchudce.getNodeType() == Node.TEXT_NODE && predchudce.getNodeValue().trim().equals("")))
			return null;
		if (predchudce.getNodeType() == Node.COMMENT_NODE)
			return null;
		return predchudce;
	}

	/**
	 * Forward counterpart: next sibling, else the parent's next sibling, passing over
	 * whitespace-only text and comments; null when nothing remains. A node that is the last child
	 * must have a parent here.
	 */
	private static Node findNextNonTextNode(Node node) {
		Node nasledovnik = node.getNextSibling();
		if (nasledovnik == null) {
			nasledovnik = node.getParentNode();
			nasledovnik = nasledovnik.getNextSibling();
		}
		Node novy;
		while (nasledovnik != null &&
				(    (nasledovnik.getNodeType() == Node.TEXT_NODE && nasledovnik.getNodeValue().trim().equals(""))
						|| nasledovnik.getNodeType() == Node.COMMENT_NODE)) {
			novy = nasledovnik.getNextSibling();
			if (novy == null) {
				novy = nasledovnik.getParentNode();
				if (novy != null) {
					novy = novy.getNextSibling();
				}
			}
			nasledovnik = novy;
		}

		if (nasledovnik == null
				|| (nasledovnik.getNodeType() == Node.TEXT_NODE && nasledovnik.getNodeValue().trim().equals("")))
			return null;
		if (nasledovnik.getNodeType() == Node.COMMENT_NODE)
			return null;
		return nasledovnik;
	}

	/**
	 * Counts direct children of every node type.
	 */
	private static int getNodesCount(Node element) {
		int pocet = 0;
		for (Node potomek = element.getFirstChild(); potomek != null; potomek = potomek.getNextSibling()) {
			pocet++;
		}
		return pocet;
	}

	/**
	 * Counts non-text descendants recursively; comments count, text nodes do not.
	 */
	private static int getAllNodesCount(Node element) {
		int pocet = 0;
		for (Node potomek = element.getFirstChild(); potomek != null; potomek = potomek.getNextSibling()){
			if (potomek.getNodeType() != Node.TEXT_NODE) {
				pocet++;
				pocet += getAllNodesCount(potomek);
			}
		}
		return pocet;
	}

	/**
	 * Counts comment children one level deep.
	 */
	private static int getCommentsCount(Node element) {
		int pocet = 0;
		for (Node potomek = element.getFirstChild(); potomek != null; potomek = potomek.getNextSibling())
			if (potomek.getNodeType() == Node.COMMENT_NODE) {
				pocet++;
			}
		return pocet;
	}

	/**
	 * Counts comments at any depth.
	 */
	private static int getAllCommentsCount(Node element) {
		int pocet = 0;
		for (Node potomek = element.getFirstChild(); potomek != null; potomek = potomek.getNextSibling())
			if (potomek.getNodeType() == Node.COMMENT_NODE) {
				pocet++;
			} else {
				pocet += getAllCommentsCount(potomek);
			}
		return pocet;
	}

	/**
	 * Returns the text values of comment children one level deep.
	 */
	private static Vector getComments(Node element) {
		Vector list = new Vector();
		for (Node potomek = element.getFirstChild(); potomek != null; potomek = potomek.getNextSibling())
			if (potomek.getNodeType() == Node.COMMENT_NODE) {
				list.addElement(potomek.getNodeValue());
			}
		return list;
	}

	/*
	 * Reads XML nodes and builds editor items from them, and places comment
	 * nodes into the document.
	 */
	private static Vector getVectorNodes(Node koren, boolean poprve) {
		// Lists the subtree in preorder; the root is included only on the first call. For
		// <a><b/>t</a> the result is a, b, t.
		Vector list = new Vector();
		if (poprve)
			list.addElement(koren);

		for (Node potomek = koren.getFirstChild(); potomek != null; potomek = potomek.getNextSibling()) {
			list.addElement(potomek);
			list.addAll(getVectorNodes(potomek, false));
		}
		return list;
	}
	/**
	 * Inserts a copy of one old comment next to the node of the new tree that matches its old
	 * surroundings. A node matches when its name, its ID holder's element name and its ID text,
	 * from findParentWithID and findIDParentNodeWithID, equal those of the old reference node.
	 * With a previous sibling the comment goes right after the matching sibling; otherwise it
	 * becomes the first child of the matching parent. Each call lists the whole tree and walks to
	 * an ID holder per node, so the work grows with tree size times comment count.
	 */
	private boolean putIntoBestPosition(Comment com, Node root) {
		Vector list = getVectorNodes(root, true);
		Iterator it = list.iterator();
		// The comment is copied with document.createComment because the old comment belongs to the
		// old DOM, and DOM refuses to insert a node created by another document.
		Comment newCom = document.createComment(com.getNodeValue());
		Vector potomekOK = new Vector();
		Node ref;
		Node test;
		boolean isParent;	//otec
		// preSister is the comment's previous non-blank sibling; whether it exists decides between
		// anchoring after a sibling and anchoring at the start of a parent.
		Node preSister = findPreSister(com);
		if (preSister != null) {
			//porovnej pouze synovske uzly otce
			isParent = false;
			test = null;
			while (it.hasNext()) {
				test = (Node) it.next();
				if (test.getNodeName().equals(preSister.getNodeName()) &&
						findParentWithID(test).getNodeName().equals(findParentWithID(preSister).getNodeName()) &&
						findIDParentNodeWithID(test).equals(findIDParentNodeWithID(preSister))) {

					// Text and comment candidates must also match by trimmed value, because all
					// text nodes share the node name #text and all comments #comment.
					if (test.getNodeType() == Node.TEXT_NODE || test.getNodeType() == Node.COMMENT_NODE) {
						if (test.getNodeValue().trim().equals(preSister.getNodeValue().trim()))
							potomekOK.addElement(test);
					}
					else
						potomekOK.addElement(test);
				}
			}
		}
		else {
			//porovnej v otci
			isParent = true;
			// Without a previous sibling the comment was the first meaningful child, so the old
			// parent is matched instead.
			Node parent = findParent(com);
			if (parent != null)
				while (it.hasNext()) {
					test = (Node) it.next();
					if (test.getNodeName().equals(parent.getNodeName()) &&
							findParentWithID(test).getNodeName().equals(findParentWithID(parent).getNodeName()) &&
							findIDParentNodeWithID(test).equals(findIDParentNodeWithID(parent))) {

						potomekOK.addElement(test);
					}
				}
		}
		// With several candidates, each is scored by walking backwards from it and from the old
		// reference node in step, counting matching names until the first mismatch. The highest
		// score wins only if no other candidate reaches it: scores 3 and 2 pick the first
		// candidate, while 2, 3 and 3 pick none.
		if (potomekOK.size() > 1) {
			//nektear je OK. 
			test = null;
			ref = com;
			int count = 0;
			int kolikPravych = 0;
			Node tenPravy = null;
			Node tenPravyTemp = null;
			for (Iterator it3 = potomekOK.iterator(); it3.hasNext();) {
				int testCount = 0;
				boolean souhlasi = true;
				test = (Node) it3.next();
				tenPravyTemp = test;
				// The reference walk restarts from the old parent or old sibling for every
				// candidate.
				if (isParent)
					ref = findParent(com);
				else
					ref = findPreSister(com);
				while (souhlasi && test != null && ref != null) {
					souhlasi = false;

					if (test.getNodeName().equals(ref.getNodeName())) {
						souhlasi = true;
					}
					if (souhlasi)
						testCount++;

					ref = findPreNode(ref);
					test = findPreNode(test);
					// Blank text and comment nodes are skipped on both sides so formatting
					// whitespace and other comments do not break the name comparison.
					while (ref != null && ((ref.getNodeType() == Node.TEXT_NODE && ref.getNodeValue().trim().equals("")) || ref.getNodeType() == Node.COMMENT_NODE))
						ref = findPreNode(ref);
					while (test != null && ((test.getNodeType() == Node.TEXT_NODE && test.getNodeValue().trim().equals("")) || test.getNodeType() == Node.COMMENT_NODE))
						test = findPreNode(test);
				}
				if (testCount > count) {
					count = testCount;
					tenPravy = tenPravyTemp;
					kolikPravych = 1;
				}
				else
					if (testCount == count) {
						// A tie with the best score so far clears the choice; a later higher score
						// can still set it again.
						tenPravy = null;
						kolikPravych++;
					}
			}
			// Narrowing to the single best candidate lets the one-candidate branch below insert
			// the comment.
			if (tenPravy != null && kolikPravych == 1) {
				potomekOK.clear();
				potomekOK.addElement(tenPravy);
			}
		}
		if (potomekOK.size() == 1) {
			//OK
			Node testNode = (Node) potomekOK.elementAt(0);
			// Parent anchoring puts the comment before the first child, or appends it when the
			// parent is empty.
			if (isParent) {
				if (testNode.hasChildNodes()) {
					testNode.insertBefore(newCom, testNode.getFirstChild());
				}
				else
					testNode.appendChild(newCom);
			}
			else {
				// Sibling anchoring inserts right after the candidate, appending when the
				// candidate is its parent's last child.
				Node next = testNode.getNextSibling();
				if (next == null)
					testNode.getParentNode().appendChild(newCom);
				else
					testNode.getParentNode().insertBefore(newCom, next);
			}
		}
		else
			if (potomekOK.size() == 0) {
				//NOT OK= ZKUS TO PORVNAT PRES SIBLINGA
				if (preSister != null) {
					// Fallback when nothing matched: a non-blank text previous sibling is searched
					// for as a substring of the text children of nodes matching the old parent.
					// Only when exactly one text child of such a node contains it is that text
					// split after the match with the comment between: old text abc and new text
					// xxabcyy give xxabc, the comment, then yy.
					if (preSister.getNodeType() == Node.TEXT_NODE && !preSister.getNodeValue().trim().equals("")) {
						String hledany = preSister.getNodeValue().trim();
						String zdroj = "";
						Node oldParent = findParent(preSister);
						Iterator it2 = list.iterator();
						if (oldParent != null)
							while (it2.hasNext()) {
								test = (Node) it2.next();
								if (test.getNodeName().equals(oldParent.getNodeName()) &&
										findParentWithID(test).getNodeName().equals(findParentWithID(oldParent).getNodeName()) &&
										findIDParentNodeWithID(test).equals(findIDParentNodeWithID(oldParent))) {
									NodeList children = test.getChildNodes();
									int count = 0;
									int indexZdroje = 0;
									String textZdroje = "";
									Node nodeZdroje = null;
									for (int i = 0; i < children.getLength(); i++) {
										if (children.item(i).getNodeType() == Node.TEXT_NODE) {
											zdroj = children.item(i).getNodeValue().trim();
											// Both texts are trimmed before the search and the
											// split, so the two halves lose the leading and
											// trailing whitespace of the original text node.
											if (zdroj.length() >= hledany.length()) {
												int index = zdroj.indexOf(hledany);
												if (index != -1) {
													count++;
													indexZdroje = index + hledany.length();
													textZdroje = zdroj;
													nodeZdroje = children.item(i);
												}
											}
										}
									}
									if (count == 1) {
										//prolezly vsecky comednts,text. na vsemi probehlo vyhledani
										Node predniCast = document.createTextNode(textZdroje.substring(0, indexZdroje));
										Node zadniCast = document.createTextNode(textZdroje.substring(indexZdroje));
										test.replaceChild(zadniCast, nodeZdroje);
										test.insertBefore(newCom, zadniCast);
										test.insertBefore(predniCast, newCom);
									}
								}
							}
					}
					// With a previous sibling this branch returns true whether or not a split took
					// place; without one it returns false.
					return true;
				}
				else
					return false;
			}
			else
				return false;
		// Reached after the single-candidate insertion; several candidates left after scoring
		// return false above.
		return true;
	}
	/**
	 * Merges every template element under the root into one MyTemplate placed at (0,0,100,20).
	 * getElementsByTagName searches the whole tree, so templates at any depth are included; with
	 * none, no template item is added.
	 */
	private static void createTemplateItem(Element m_parentElement, NewForm m_parentForm) {
		// We try get template node list
		NodeList nodel = m_parentElement.getElementsByTagName("template");
		int count = nodel.getLength();
		Debug.write("Template count:" + count);
		if (count > 0) {
			// Now there is in the page some templates
			MyTemplate sablona = new MyTemplate(m_parentForm);
			// The strings keep document order, matching the order createTemplateElement wrote them
			// from the vector.
			Vector vec = new Vector();
			// We go through all templates
			for (int t = 0; t < count; t++) {
				// We fill temp vector Vector with templates
				Element template = (Element) nodel.item(t);
				String str = MyXMLFactory.getTagStringValue(template);
				vec.add(str);
				Debug.write("template:" + str);
			}
			// We the set vector of templates to MyTemplate object
			sablona.setVector(vec);
			// We set properties for component
			sablona.setBounds(0, 0, 100, 20);
			sablona.setVisible(true);
			// Now we need to add sablon to the NewForm-page and to list
			m_parentForm.addNewItem(sablona);
		}
	}
	/**
	 * Rebuilds a button from the element at index i of itemsNL and adds it to the form. posunX and
	 * posunY are added to its position, which matters when the button lies inside a tab.
	 */
	private static void createButtonItem(NodeList itemsNL, NewForm m_parentForm, int i) {
		Element temp;

		// itemTextID
		temp = MyXMLFactory.getElement((Element) itemsNL.item(i), "itemTextID");
		MyButton button = new MyButton(MyXMLFactory.
				getTagStringValue(temp).trim(), m_parentForm);

		// bounds
		temp = MyXMLFactory.getElement((Element) itemsNL.item(i), "bounds");
		button.setBounds(MyXMLFactory.getAttrIntValue(temp, "x") + posunX,
				MyXMLFactory.getAttrIntValue(temp, "y") + posunY,
				MyXMLFactory.getAttrIntValue(temp, "width"),
				MyXMLFactory.getAttrIntValue(temp, "height"));

		// text
		temp = MyXMLFactory.getElement((Element) itemsNL.item(i), "text");
		// The caption is trimmed, so leading and trailing spaces in a button text are not kept.
		button.setText(MyXMLFactory.getTagStringValue(temp).trim());

		// font
		temp = MyXMLFactory.getChildElement((Element) itemsNL.item(i), "font");
		if (temp != null) {
			Font fnt = new Font("Dialog", Font.PLAIN, 10);
			String str = MyXMLFactory.getAttrStringValue(temp, "face");
			str += "-" + MyXMLFactory.getAttrStringValue(temp, "style").toUpperCase();
			str += "-" + MyXMLFactory.getAttrStringValue(temp, "size");
			Font font = fnt;
			// Font.decode takes name-STYLE-size; the lower-case style written by the writer is
			// upper-cased first, so bolditalic becomes BOLDITALIC.
			fnt = Font.decode(str);
			button.setItemFont(fnt);
		}

		// Colors
		temp = MyXMLFactory.getElement((Element) itemsNL.item(i), "properties");
		if (temp != null && MyXMLFactory.hasAttrValue(temp, "fgColor")) {
			String c = MyXMLFactory.getAttrStringValue(temp, "fgColor");
			// The eight-digit ARGB hex does not fit a positive int, so it is parsed as a long and
			// cast: ffff0000 is 4294901760 as a long and -65536 as an int, which new Color(int)
			// reads as opaque red, ignoring alpha.
			int bgclr = (int) Long.parseLong(c, 16);
			Color clr = new Color(bgclr);
			button.setFgColor(clr);
		}
		if (temp != null && MyXMLFactory.hasAttrValue(temp, "bgColor")) {
			String c = MyXMLFactory.getAttrStringValue(temp, "bgColor");
			int bgclr = (int) Long.parseLong(c, 16);
			Color clr = new Color(bgclr);
			button.setBgColor(clr);
		}

		// actions
		button.setActionsOnClick(getActions("onClick", (Element) itemsNL.item(i)));

		// description
		temp = MyXMLFactory.getElement((Element) itemsNL.item(i), "description");
		button.setDescription(MyXMLFactory.getTagStringValue(temp).trim());

		// Now we need to add button to the NewForm-page and to list
		m_parentForm.addNewItem(button);
	}
	/**
	 * Rebuilds a label: colors, text, font, format, align, onLoad, description and, when a print
	 * child exists, page type, section, location, unit and y value.
	 */
	private static void createLabelItem(NodeList itemsNL, NewForm m_parentForm, int i) {
		Element temp;

		// itemTextID
		temp = MyXMLFactory.getElement((Element) itemsNL.item(i), "itemTextID");
		MyLabel label = new MyLabel(MyXMLFactory.
				getTagStringValue(temp).trim(), m_parentForm);

		// bounds
		temp = MyXMLFactory.getElement((Element) itemsNL.item(i), "bounds");
		label.setBounds(MyXMLFactory.getAttrIntValue(temp, "x") + posunX,
				MyXMLFactory.getAttrIntValue(temp, "y") + posunY,
				MyXMLFactory.getAttrIntValue(temp, "width"),
				MyXMLFactory.getAttrIntValue(temp, "height"));

		// Colors
		temp = MyXMLFactory.getElement((Element) itemsNL.item(i), "properties");
		if (temp != null && MyXMLFactory.hasAttrValue(temp, "fgColor")) {
			String c = MyXMLFactory.getAttrStringValue(temp, "fgColor");
			int bgclr = (int) Long.parseLong(c, 16);
			Color clr = new Color(bgclr);
			label.setFgColor(clr);
		}
		if (temp != null && MyXMLFactory.hasAttrValue(temp, "bgColor")) {
			String c = MyXMLFactory.getAttrStringValue(temp, "bgColor");
			int bgclr = (int) Long.parseLong(c, 16);
			Color clr = new Color(bgclr);
			label.setBgColor(clr);
		}

		// text
		temp = MyXMLFactory.getElement((Element) itemsNL.item(i), "text");
		label.setText(MyXMLFactory.getTagStringValue(temp).trim());

		// font
		temp = MyXMLFactory.getChildElement((Element) itemsNL.item(i), "font");
		if (temp != null) {
			Font fnt = new Font("Dialog", Font.PLAIN, 10);
			String str = MyXMLFactory.getAttrStringValue(temp, "face");
			str += "-" + MyXMLFactory.getAttrStringValue(temp, "style").toUpperCase();
			str += "-" + MyXMLFactory.getAttrStringValue(temp, "size");
			Font font = fnt;
			fnt = Font.decode(str);
			label.setItemFont(fnt);
		}

		// format
		temp = MyXMLFactory.getElement((Element) itemsNL.item(i), "format");
		label.setFormat(MyXMLFactory.getTagStringValue(temp).trim());

		// align
		temp = MyXMLFactory.getElement((Element) itemsNL.item(i), "align");
		// setAlignment receives the alignment name as written from MyProperties.alignList.
		label.setAlignment(MyXMLFactory.getTagStringValue(temp).trim());

		// action
		label.setActionsOnLoad(getActions("onLoad", (Element) itemsNL.item(i)));

		// description
		temp = MyXMLFactory.getElement((Element) itemsNL.item(i), "description");
		label.setDescription(MyXMLFactory.getTagStringValue(temp).trim());

		// if the item has print values, we load them
		if (MyXMLFactory.getChildElement((Element) itemsNL.item(i), "print") != null) {
			temp = MyXMLFactory.getElement((Element) itemsNL.item(i), "print");

			Element page = MyXMLFactory.getElement(temp, "page");
			int val = 0;
			// Each print name is compared with the entries of its MyProperties list and the
			// matching index is passed to the setter; location type and unit are compared with the
			// first two entries only.
			String str = MyXMLFactory.getAttrStringValue(page, "type");
			if (str.compareTo(MyProperties.PsgrTypeList[0]) == 0)
				val = 0;
			if (str.compareTo(MyProperties.PsgrTypeList[1]) == 0)
				val = 1;
			if (str.compareTo(MyProperties.PsgrTypeList[2]) == 0)
				val = 2;

			// Page Type
			label.setPageType(val);

			Element section = MyXMLFactory.getElement(page, "pageSection");

			// Page Section
			str = MyXMLFactory.getAttrStringValue(section, "type");
			if (str.compareTo(MyProperties.PageSectionList[0]) == 0)
				val = 0;
			if (str.compareTo(MyProperties.PageSectionList[1]) == 0)
				val = 1;
			if (str.compareTo(MyProperties.PageSectionList[2]) == 0)
				val = 2;

			// Section - setter
			label.setSection(val);

			Element location = MyXMLFactory.getElement(section, "location");

			// Page Location
			str = MyXMLFactory.getAttrStringValue(location, "type");
			if (str.compareTo(MyProperties.PageLocationList[0]) == 0)
				val = 0;
			if (str.compareTo(MyProperties.PageLocationList[1]) == 0)
				val = 1;

			// setter
			label.setPrintLocation(val);

			// Unit
			str = MyXMLFactory.getAttrStringValue(location, "unit");
			if (str.compareTo(MyProperties.UnitList[0]) == 0)
				val = 0;
			if (str.compareTo(MyProperties.UnitList[1]) == 0)
				val = 1;

			// Setter
			label.setUnit(val);

			// Value in Y
			int yval = MyXMLFactory.getAttrIntValue(location, "yValue");

			// Setter
			label.setYValue(yval);

		}

		// Now we need to add label to the NewForm-page and to list
		m_parentForm.addNewItem(label);
	}
	/**
	 * Rebuilds a text input; without a properties element it becomes editable with an empty tab
	 * order.
	 */
	private static void createTextFieldItem(NodeList itemsNL, NewForm m_parentForm, int i) {
		Element temp;

		// itemTextID
		temp = MyXMLFactory.getElement((Element) itemsNL.item(i), "itemTextID");
		MyTextField textField = new MyTextField(MyXMLFactory.
				getTagStringValue(temp).trim(), m_parentForm);

		// bounds
		temp = MyXMLFactory.getElement((Element) itemsNL.item(i), "bounds");
		textField.setBounds(MyXMLFactory.getAttrIntValue(temp, "x") + posunX,
				MyXMLFactory.getAttrIntValue(temp, "y") + posunY,
				MyXMLFactory.getAttrIntValue(temp, "width"),
				MyXMLFactory.getAttrIntValue(temp, "height"));

		// font
		temp = MyXMLFactory.getChildElement((Element) itemsNL.item(i), "font");
		if (temp != null) {
			Font fnt = new Font("Dialog", Font.PLAIN, 10);
			String str = MyXMLFactory.getAttrStringValue(temp, "face");
			str += "-" + MyXMLFactory.getAttrStringValue(temp, "style").toUpperCase();
			str += "-" + MyXMLFactory.getAttrStringValue(temp, "size");
			Font font = fnt;
			fnt = Font.decode(str);
			textField.setItemFont(fnt);
		}

		// format
		temp = MyXMLFactory.getElement((Element) itemsNL.item(i), "format");
		textField.setFormat(MyXMLFactory.getTagStringValue(temp).trim());

		// actions
		textField.setActionsOnLoad(getActions("onLoad", (Element) itemsNL.item(i)));
		textField.setActionsOnChange(getActions("onChange", (Element) itemsNL.item(i)));

		// validation
		temp = MyXMLFactory.getElement((Element) itemsNL.item(i), "validation");
		// Validation mask and message are read as trimmed attribute values.
		textField.setValidationMask(MyXMLFactory.getAttrStringValue(temp, "mask").trim());
		textField.setValidationMessage(MyXMLFactory.getAttrStringValue(temp, "message").trim());

		// description
		temp = MyXMLFactory.getElement((Element) itemsNL.item(i), "description");
		textField.setDescription(MyXMLFactory.getTagStringValue(temp).trim());

		// properties
		temp = MyXMLFactory.getElement((Element) itemsNL.item(i), "properties");
		if (temp != null) {
			textField.setTabOrder(MyXMLFactory.getAttrStringValue(temp, "taborder"));
			textField.setEditable(MyXMLFactory.getAttrBolValue(temp, "editable"));
		}
		else {
			textField.setEditable(true);
			textField.setTabOrder("");
		}

		// Now we need to add text field to the NewForm-page and to list
		m_parentForm.addNewItem(textField);
	}
	/**
	 * Text area: like the text input without editable, onChange or format; a missing properties
	 * element gives an empty tab order.
	 */
	private static void createTextAreaItem(NodeList itemsNL, NewForm m_parentForm, int i) {
		Element temp;

		// itemTextID
		temp = MyXMLFactory.getElement((Element) itemsNL.item(i), "itemTextID");
		MyTextArea textArea = new MyTextArea(MyXMLFactory.
				getTagStringValue(temp).trim(), m_parentForm);

		// bounds
		temp = MyXMLFactory.getElement((Element) itemsNL.item(i), "bounds");
		textArea.setBounds(MyXMLFactory.getAttrIntValue(temp, "x") + posunX,
				MyXMLFactory.getAttrIntValue(temp, "y") + posunY,
				MyXMLFactory.getAttrIntValue(temp, "width"),
				MyXMLFactory.getAttrIntValue(temp, "height"));

		// font
		temp = MyXMLFactory.getChildElement((Element) itemsNL.item(i), "font");
		if (temp != null) {
			Font fnt = new Font("Dialog", Font.PLAIN, 10);
			String str = MyXMLFactory.getAttrStringValue(temp, "face");
			str += "-" + MyXMLFactory.getAttrStringValue(temp, "style").toUpperCase();
			str += "-" + MyXMLFactory.getAttrStringValue(temp, "size");
			Font font = fnt;
			fnt = Font.decode(str);
			textArea.setItemFont(fnt);
		}

		// action
		textArea.setActionsOnLoad(getActions("onLoad", (Element) itemsNL.item(i)));

		// validation
		temp = MyXMLFactory.getElement((Element) itemsNL.item(i), "validation");
		textArea.setValidationMask(MyXMLFactory.getAttrStringValue(temp, "mask").trim());
		textArea.setValidationMessage(MyXMLFactory.getAttrStringValue(temp, "message").trim());

		// description
		temp = MyXMLFactory.getElement((Element) itemsNL.item(i), "description");
		textArea.setDescription(MyXMLFactory.getTagStringValue(temp).trim());

		// properties
		temp = MyXMLFactory.getElement((Element) itemsNL.item(i), "properties");
		if (temp != null) {
			textArea.setTabOrder(MyXMLFactory.getAttrStringValue(temp, "taborder"));
		}
		else {
			textArea.setTabOrder("");
		}

		// Now we need to add text area to the NewForm-page and to list
		m_parentForm.addNewItem(textArea);
	}
	/**
	 * Check box: a missing properties element makes it not editable, unlike the text input, which
	 * defaults to editable.
	 */
	private static void createCheckBoxItem(NodeList itemsNL, NewForm m_parentForm, int i) {
		Element temp;

		// itemTextID
		temp = MyXMLFactory.getElement((Element) itemsNL.item(i), "itemTextID");
		MyCheckBox checkBox = new MyCheckBox(MyXMLFactory.
				getTagStringValue(temp).trim(), m_parentForm);

		// bounds
		temp = MyXMLFactory.getElement((Element) itemsNL.item(i), "bounds");
		checkBox.setBounds(MyXMLFactory.getAttrIntValue(temp, "x") + posunX,
				MyXMLFactory.getAttrIntValue(temp, "y") + posunY,
				MyXMLFactory.getAttrIntValue(temp, "width"),
				MyXMLFactory.getAttrIntValue(temp, "height"));

		// properties
		temp = MyXMLFactory.getElement((Element) itemsNL.item(i), "properties");
		if (temp != null)
			checkBox.setEditable(MyXMLFactory.getAttrBolValue(temp, "editable"));
		else
			checkBox.setEditable(false);

		// actions
		checkBox.setActionsOnLoad(getActions("onLoad", (Element) itemsNL.item(i)));
		checkBox.setActionsOnChange(getActions("onChange", (Element) itemsNL.item(i)));

		// description
		temp = MyXMLFactory.getElement((Element) itemsNL.item(i), "description");
		checkBox.setDescription(MyXMLFactory.getTagStringValue(temp).trim());

		// Now we need to add check box to the NewForm-page and to list
		m_parentForm.addNewItem(checkBox);
	}

	/*create radiobutton item*/
	private static void createRadioButtonItem(NodeList itemsNL,NewForm m_parentForm, int i){
	    // Rebuilds a stand-alone radio button; its caption is read from the text element by name,
	    // and a missing properties element makes it not editable.
	    Element temp=MyXMLFactory.getElement((Element)itemsNL.item(i),"itemTextID");
	    		
	    MyRadioButton RadioButton=new MyRadioButton(MyXMLFactory.getTagStringValue(temp).trim(),m_parentForm);
	    temp=MyXMLFactory.getElement((Element)itemsNL.item(i),"bounds");
	    RadioButton.setBounds(MyXMLFactory.getAttrIntValue(temp,"x")+posunX,MyXMLFactory.getAttrIntValue(temp,"y")+posunY,MyXMLFactory.getAttrIntValue(temp,"width"),MyXMLFactory.getAttrIntValue(temp,"height"));
	    RadioButton.setItemText(MyXMLFactory.getTagStringValue((Element)itemsNL.item(i),"text").trim());
	    temp=MyXMLFactory.getElement((Element)itemsNL.item(i),"properties");
	    if(temp!=null){
	    RadioButton.setEditable(MyXMLFactory.getAttrBolValue(temp,"editable"));
	    }else{
	    	RadioButton.setEditable(false);
	    }
	    RadioButton.setActionsOnLoad(MyXMLDocument.getActions("onLoad",(Element)itemsNL.item(i)));
	    RadioButton.setActionsOnChange(MyXMLDocument.getActions("onChange",(Element)itemsNL.item(i)));
	    temp=MyXMLFactory.getElement((Element)itemsNL.item(i),"description");
	    RadioButton.setDescription(MyXMLFactory.getTagStringValue(temp).trim());
	    
	    m_parentForm.addNewItem(RadioButton);
	    }
	

	 /*create radiogroup item*/
	private static void createRadioGroupItem(NodeList itemsNL,NewForm m_parentForm, int i,Element activeItemsEl){
		/*create radiogroup*/
		Element temp=MyXMLFactory.getElement((Element)itemsNL.item(i),"itemTextID");
	    		
	    // Rebuilds a radio group: a fresh list model is attached first, then one MyRadioButton per
	    // radioButton element is added to it. These buttons go into the group's model only and are
	    // not added to the form as items.
	    MyRadioGroup RadioGroup=new MyRadioGroup(MyXMLFactory.getTagStringValue(temp).trim(),m_parentForm);
	    DefaultListModel GroupList=new DefaultListModel();
	    RadioGroup.setDefoultModel(GroupList);
	    temp=MyXMLFactory.getElement((Element)itemsNL.item(i),"bounds");
	    RadioGroup.setBounds(MyXMLFactory.getAttrIntValue(temp,"x")+posunX,MyXMLFactory.getAttrIntValue(temp,"y")+posunY,MyXMLFactory.getAttrIntValue(temp,"width"),MyXMLFactory.getAttrIntValue(temp,"height"));
	    temp=MyXMLFactory.getElement((Element)itemsNL.item(i),"properties");
	    if(temp!=null){
	    RadioGroup.setEditable(MyXMLFactory.getAttrBolValue(temp,"editable"));
	    }else{
	    	RadioGroup.setEditable(false);
	    }
	    
	    /* create radio buttons*/
	    
	    NodeList radios=((Element)itemsNL.item(i)).getElementsByTagName("radioButton");
	    // Nested radioButton elements are found with getElementsByTagName in document order,
	    // restoring the button order of the model.
	    Debug.write("Pocet radio buttonu>"+radios.getLength());
	    for(int c=0;c<radios.getLength();c++){
	    	Element ell=(Element) radios.item(c);
	    	 temp=MyXMLFactory.getElement(ell,"itemTextID");
	 	    		
	 	    
	 	     MyRadioButton RadioButton=new MyRadioButton(MyXMLFactory.getTagStringValue(temp).trim(),m_parentForm);
	 	    temp=MyXMLFactory.getElement(ell,"text");
	 	    RadioButton.setItemText(MyXMLFactory.getTagStringValue(temp).trim());
	 	    // default restores the checked state written by createRadioGroupElement.
	 	    RadioButton.setCheck(MyXMLFactory.getAttrBolValue(ell,"default"));
	 	    temp=MyXMLFactory.getElement(ell,"bounds");
	 	    // Stored bounds plus the pane offsets restore the layout positions computed when
	 	    // writing: a button stored at (52,138) in a top-level group is placed at (52,138).
	 	    RadioButton.setBounds(MyXMLFactory.getAttrIntValue(temp,"x")+posunX,MyXMLFactory.getAttrIntValue(temp,"y")+posunY,MyXMLFactory.getAttrIntValue(temp,"width"),MyXMLFactory.getAttrIntValue(temp,"height"));
	 	    temp=MyXMLFactory.getElement(ell,"properties");
	 	    if(temp!=null){
	 	    RadioButton.setEditable(MyXMLFactory.getAttrBolValue(temp,"editable"));
	 	    }else{
	 	    	RadioButton.setEditable(false);
	 	    }
	 	    RadioButton.setActionsOnLoad(MyXMLDocument.getActions("onLoad",ell));
	 	    RadioButton.setActionsOnChange(MyXMLDocument.getActions("onChange",ell));
	 	    temp=MyXMLFactory.getElement(ell,"description");
	 	    RadioButton.setDescription(MyXMLFactory.getTagStringValue(temp).trim());
	 	    
	 	    
	 	    GroupList.addElement(RadioButton);
	    }
	    /* telo radiogroup*/
	    
	    
	    temp=MyXMLFactory.getChildElement((Element)itemsNL.item(i),"description");
	    // The group's own description is taken with getChildElement; the radioButton children
	    // before it carry description elements of their own.
	    RadioGroup.setDescription(MyXMLFactory.getTagStringValue(temp).trim());
	    m_parentForm.addNewItem(RadioGroup);
	}
	
	/*create combobox*/
	private static void createComboBoxItem(NodeList itemsNL,NewForm m_parentForm, int i){
		 // Combo box: editable and OnChangeBlocked both default to false when properties is
		 // missing.
		 Element temp=MyXMLFactory.getElement((Element)itemsNL.item(i),"itemTextID");
 		
		    
		    MyComboBox comboBox=new MyComboBox(MyXMLFactory.getTagStringValue(temp).trim(),m_parentForm);
		    temp=MyXMLFactory.getElement((Element)itemsNL.item(i),"bounds");
		    comboBox.setBounds(MyXMLFactory.getAttrIntValue(temp,"x")+posunX,MyXMLFactory.getAttrIntValue(temp,"y")+posunY,MyXMLFactory.getAttrIntValue(temp,"width"),MyXMLFactory.getAttrIntValue(temp,"height"));
		    temp=MyXMLFactory.getChildElement((Element)itemsNL.item(i),"font");
		    if(temp!=null){/*font*/
			      Font fnt=new Font("Dialog",Font.PLAIN,10);
			     String str=MyXMLFactory.getAttrStringValue(temp,"face");
			      str+="-"+MyXMLFactory.getAttrStringValue(temp,"style").toUpperCase();
			      str+="-"+MyXMLFactory.getAttrStringValue(temp,"size");
			      Font font=fnt;
			      fnt=fnt.decode(str);
			      comboBox.setItemFont(fnt); 
			      }
		    temp=MyXMLFactory.getElement((Element)itemsNL.item(i),"properties");
		    if(temp!=null){
		    	comboBox.setEditable(MyXMLFactory.getAttrBolValue(temp,"editable"));
		    	comboBox.setChangeBlocked(MyXMLFactory.getAttrBolValue(temp,"OnChangeBlocked"));
		    }else{
		    	comboBox.setEditable(false);
		    	comboBox.setChangeBlocked(false);
		    }
		    comboBox.setActionsOnLoad(MyXMLDocument.getActions("onLoad",(Element)itemsNL.item(i)));
		    comboBox.setActionsOnChange(MyXMLDocument.getActions("onChange",(Element)itemsNL.item(i)));
		    temp=MyXMLFactory.getElement((Element)itemsNL.item(i),"description");
		    comboBox.setDescription(MyXMLFactory.getTagStringValue(temp).trim());
		    
		    m_parentForm.addNewItem(comboBox);
	}
	
	/*create and load table*/
	private static void createTableItem(NodeList itemsNL,NewForm m_parentForm, int i){
		 // Rebuilds a table: bounds, font, colors, three events, columns, row height, lister,
		 // description and print placement.
		 Element temp=MyXMLFactory.getElement((Element)itemsNL.item(i),"itemTextID");
		    		
		    MyTable table=new MyTable(MyXMLFactory.getTagStringValue(temp).trim(),m_parentForm);
		    temp=MyXMLFactory.getElement((Element)itemsNL.item(i),"bounds");
		    table.setBounds(MyXMLFactory.getAttrIntValue(temp,"x")+posunX,MyXMLFactory.getAttrIntValue(temp,"y")+posunY,MyXMLFactory.getAttrIntValue(temp,"width"),MyXMLFactory.getAttrIntValue(temp,"height"));
		      temp=MyXMLFactory.getChildElement((Element)itemsNL.item(i),"font");
		      if(temp!=null){/*font*/
			      Font fnt=new Font("Dialog",Font.PLAIN,10);
			     String str=MyXMLFactory.getAttrStringValue(temp,"face");
			      str+="-"+MyXMLFactory.getAttrStringValue(temp,"style").toUpperCase();
			      str+="-"+MyXMLFactory.getAttrStringValue(temp,"size");
			      Font font=fnt;
			      fnt=fnt.decode(str);
			      table.setItemFont(fnt); 
			      }
		      temp=MyXMLFactory.getElement((Element)itemsNL.item(i),"properties");
		      int bgclr=0;
		      // Both colors are parsed in one try, so an exception from either, such as a missing
		      // attribute, sets a white background and black foreground, replacing a foreground
		      // already set.
		      try{
		      String str=MyXMLFactory.getAttrStringValue(temp,"fgColor");
		      bgclr = (int) Long.parseLong(str, 16);
		      Color clr = new Color(bgclr);
		      table.setForeColor(clr);
		      str=MyXMLFactory.getAttrStringValue(temp,"bgColor");
		      bgclr = (int) Long.parseLong(str, 16);
		      clr = new Color(bgclr);
		      table.setBackColor(clr);
		      }catch(Exception e){
		    	  Debug.write(e.getMessage());
		    	  Color clr=new Color(0);
		    	  // WHITE and BLACK are static Color constants reached through the instance clr.
		    	  clr=clr.WHITE;
		    	  table.setBackColor(clr);
		    	  clr=clr.BLACK;
		    	  table.setForeColor(clr);  
		      }
		      /*create actions*/
		      
		      table.setActionsOnLoad(MyXMLDocument.getActions("onLoad",(Element)itemsNL.item(i)));
		      table.setActionsOnChange(MyXMLDocument.getActions("onChange",(Element)itemsNL.item(i)));
		      table.setActionsOnDoubleClick(MyXMLDocument.getActions("onDoubleClick",(Element)itemsNL.item(i)));
		      /*create columns*/
		      table.setColumns(MyXMLDocument.getColumns((Element)itemsNL.item(i)));
		      
		      /*create row height*/
		      
		      table.setRowHeight(MyXMLFactory.getTagIntValue((Element)itemsNL.item(i),"rowHeight"));
		      /*set lister id*/
		      temp=MyXMLFactory.getElement((Element)itemsNL.item(i),"lister");
		      table.setListerID(MyXMLFactory.getTagStringValue(temp).trim());
		      /*set description*/
		      temp=MyXMLFactory.getElement((Element)itemsNL.item(i),"description");
		      table.setDescription(MyXMLFactory.getTagStringValue(temp).trim());
		      
		      // The print settings are read only when the item has them. They require a
		      // print/page/pageSection/location chain under the item.
		      if(MyXMLFactory.getChildElement((Element)itemsNL.item(i),"print")!=null){
		    	  Debug.write("ANALYZA PRINTABLE");
		    	  /*print element*/
		    	  temp=MyXMLFactory.getElement((Element)itemsNL.item(i),"print");
		    	  Element page=MyXMLFactory.getElement(temp,"page");
		    	  int val=0;
		    	 String str=MyXMLFactory.getAttrStringValue(page,"type");
		    	 if(str.compareTo(MyProperties.PsgrTypeList[0])==0){
			    		 val=0;
			    		 Debug.write("FIRST");
		    	 }
		    	 if(str.compareTo(MyProperties.PsgrTypeList[1])==0){
		    		 val=1;
		    		 Debug.write("ALL");
		    	 }
		    	 if(str.compareTo(MyProperties.PsgrTypeList[2])==0){
		    		 val=2;
		    		 Debug.write("LAST");
		    	 }
		    	 table.setPageType(val);
		    	 /*pageSection*/
		    	 Element section=MyXMLFactory.getElement(page,"pageSection");
		    	 str=MyXMLFactory.getAttrStringValue(section,"type");
		    	 if(str.compareTo(MyProperties.PageSectionList[0])==0){
			    		 val=0;
		    	 }
		    	 if(str.compareTo(MyProperties.PageSectionList[1])==0){
		    		 val=1;
		    	 }
		    	 if(str.compareTo(MyProperties.PageSectionList[2])==0){
		    		 val=2;
		    	 }
		    	 table.setSection(val);
		    	 /*print location*/
		    	 Element location=MyXMLFactory.getElement(section,"location");
		    	 str=MyXMLFactory.getAttrStringValue(location,"type");
		    	 if(str.compareTo(MyProperties.PageLocationList[0])==0){
			    		 val=0;
		    	 }
		    	 if(str.compareTo(MyProperties.PageLocationList[1])==0){
		    		 val=1;
		    	 }
		    	 table.setPrintLocation(val);
		    	 /*unit*/
		    	 str=MyXMLFactory.getAttrStringValue(location,"unit");
		    	 if(str.compareTo(MyProperties.UnitList[0])==0){
			    		 val=0;
		    	 }
		    	 if(str.compareTo(MyProperties.UnitList[1])==0){
		    		 val=1;
		    	 }
		    	table.setUnit(val);
		    	
		    	int yval=MyXMLFactory.getAttrIntValue(location,"yValue");
		    	table.setYValue(yval);
		      }
		      /*add item to model*/
		      m_parentForm.addNewItem(table);
	}
	
	/**
	 * Rebuilds a chart; posunX and posunY are added to the bounds and to both zoom rectangles,
	 * undoing the subtraction in createChartElement.
	 */
	private static void createChartItem(NodeList itemsNL,NewForm m_parentForm, int i){
		 Element temp=MyXMLFactory.getElement((Element)itemsNL.item(i),"itemTextID");
		 MyChart chart=new MyChart(MyXMLFactory.getTagStringValue(temp).trim(),m_parentForm);
		 /*chart bounds*/
		 temp=MyXMLFactory.getElement((Element)itemsNL.item(i),"bounds");
		 chart.setBounds(MyXMLFactory.getAttrIntValue(temp,"x")+posunX,MyXMLFactory.getAttrIntValue(temp,"y")+posunY,MyXMLFactory.getAttrIntValue(temp,"width"),MyXMLFactory.getAttrIntValue(temp,"height"));
		 /*chart text*/
		 temp=MyXMLFactory.getElement((Element)itemsNL.item(i),"text");
		 
		 chart.setText(MyXMLFactory.getTagStringValue(temp).trim());
		 /* chart data */
		 /* analyza DataSerie*/
		 temp=MyXMLFactory.getElement((Element)itemsNL.item(i),"data");
		 String typ=MyXMLFactory.getAttrStringValue(temp,"type");
		 // number gives serie type 0 and any other value 1, matching the writer, which writes time
		 // for 1.
		 chart.setSerieType(typ.equals("number")==true?0:1);
		 
		 /*vyhledani vsech el dataserie*/
		 NodeList n=((Element)itemsNL.item(i)).getElementsByTagName("dataserie");
		 /*#dynamickyVectorNEodhaduJePocetDataSerie*/
		 Vector v=new Vector();
		 // Series elements are copied into a vector and then into an array of the same length, in
		 // document order.
		 for(int j=0;j<n.getLength();j++) {
			 v.addElement(n.item(j));}
		 /*sestaveni datove serie*/
		 int ct=n.getLength();
		 Debug.write("Series count:"+ct);
		 MyChartSerie[] data_list=new MyChartSerie[ct];
		 for(int k=0;k<ct;k++){
			 Element el=(Element) v.elementAt(k);
			 data_list[k]=new MyChartSerie();
			 data_list[k].setTitle(MyXMLFactory.getTagStringValue(el).trim());
			 data_list[k].setShowPoint(MyXMLFactory.getAttrBolValue(el, "showpoints"));
			 data_list[k].setPenWidth(MyXMLFactory.getAttrIntValue(el,"penwidth"));
			 int bgclr=0;
				// A series color that fails to parse becomes black.
				try{
				     String str=MyXMLFactory.getAttrStringValue((Element)n.item(k),"bgColor");
				     bgclr = (int) Long.parseLong(str, 16);
				      Color clr = new Color(bgclr);
				      data_list[k].setColor(clr);

				}catch(Exception e){
					  Debug.write(e.getMessage());
				      Color clr=new Color(0);
				      clr=clr.BLACK;
				      data_list[k].setColor(clr);
				}
			 data_list[k].setShowLegend(MyXMLFactory.getAttrBolValue(el, "showlegend"));
		 }
		 chart.setDataSeries(data_list);
		/* properties*/
		 temp=MyXMLFactory.getElement((Element)itemsNL.item(i),"properties");
		 /*show legend*/
		 chart.setShowLegend(MyXMLFactory.getAttrBolValue(temp,"showlegend"));
		/*bg color*/		 
		int bgclr=0;
			// A chart background that fails to parse becomes white.
			try{
			     String str=MyXMLFactory.getAttrStringValue(temp,"bgColor");
			     bgclr = (int) Long.parseLong(str, 16);
			      Color clr = new Color(bgclr);
			      chart.setBgColor(clr);

			}catch(Exception e){
				  Debug.write(e.getMessage());
			      Color clr=new Color(0);
			      clr=clr.WHITE;
			      chart.setBgColor(clr);
			}
		// cursorType is looked up inside properties, where createChartElement nests it.
		Element temp2=MyXMLFactory.getElement(temp,"cursorType");
		chart.setHCursor(MyXMLFactory.getAttrBolValue(temp2,"horizontaltrace"));
		chart.setVCursor(MyXMLFactory.getAttrBolValue(temp2,"verticaltrace"));
		/*zoom*/
		
		temp=MyXMLFactory.getElement((Element)itemsNL.item(i),"zoom");
		String zm=MyXMLFactory.getAttrStringValue(temp,"type");
		Debug.write("ZOOM>"+temp.getTagName()+"="+zm);
		// Anything other than the window type is read as component zoom, which expects bounds1 and
		// bounds2 inside zoom.
		if(zm.compareTo(MyChart.TYPE_STR_WINDOW)==0){
			boolean bl=MyXMLFactory.getAttrBolValue(temp,"sizeable");
			chart.setZoom(MyChart.ZOOM_TYPE_WINDOW,bl);
		}else{
			chart.setZoom(MyChart.ZOOM_TYPE_COMPONENT,false);
			/*nacist bounds*/
			Element el=MyXMLFactory.getElement(temp, "bounds1");
			int x=MyXMLFactory.getAttrIntValue(el,"x")+posunX;
			int y=MyXMLFactory.getAttrIntValue(el,"y")+posunY;
			int width=MyXMLFactory.getAttrIntValue(el,"width");
			int height=MyXMLFactory.getAttrIntValue(el,"height");
			Rectangle rect=new Rectangle(x,y,width,height);
			chart.setSourceBounds(rect);
			el=MyXMLFactory.getElement(temp, "bounds2");
			x=MyXMLFactory.getAttrIntValue(el,"x")+posunX;
			y=MyXMLFactory.getAttrIntValue(el,"y")+posunY;
			width=MyXMLFactory.getAttrIntValue(el,"width");
			height=MyXMLFactory.getAttrIntValue(el,"height");
			rect=new Rectangle(x,y,width,height);
			chart.setZoomBounds(rect);
			
		}
		
		/*axis*/
		temp=MyXMLFactory.getElement((Element)itemsNL.item(i),"axis");
		temp2=MyXMLFactory.getElement(temp,"xAxis");
		chart.setTitleX(MyXMLFactory.getAttrStringValue(temp2,"text"));
		chart.setXAxisX(MyXMLFactory.getAttrIntValue(temp2,"x"));
		chart.setXAxisY(MyXMLFactory.getAttrIntValue(temp2,"y"));
		chart.setXAxisZoom(MyXMLFactory.getAttrBolValue(temp2,"zoomable"));
		/*y*/
		temp2=MyXMLFactory.getElement(temp,"yAxis");
		chart.setTitleY(MyXMLFactory.getAttrStringValue(temp2,"text"));
		chart.setYAxisX(MyXMLFactory.getAttrIntValue(temp2,"x"));
		chart.setYAxisY(MyXMLFactory.getAttrIntValue(temp2,"y"));		
		chart.setYAxisZoom(MyXMLFactory.getAttrBolValue(temp2,"zoomable"));
		/*font*/
		temp=MyXMLFactory.getChildElement((Element)itemsNL.item(i),"font");
	      if(temp!=null){/*font*/
		      Font fnt=new Font("Dialog",Font.PLAIN,10);
		     String str=MyXMLFactory.getAttrStringValue(temp,"face");
		      str+="-"+MyXMLFactory.getAttrStringValue(temp,"style").toUpperCase();
		      str+="-"+MyXMLFactory.getAttrStringValue(temp,"size");
		      fnt=fnt.decode(str);
		      chart.setItemFont(fnt); 
		      }
	    /*actions*/
		 chart.setActionsOnLoad(MyXMLDocument.getActions("onLoad",(Element)itemsNL.item(i)));
		 chart.setActionsOnClick(MyXMLDocument.getActions("onClick",(Element)itemsNL.item(i)));
		 chart.setActionsOnMove(MyXMLDocument.getActions("onMove",(Element)itemsNL.item(i)));
	     /*align*/
		 temp=MyXMLFactory.getElement((Element)itemsNL.item(i),"align");
		 /*set alignment*/
		 chart.setAlignment(MyXMLFactory.getTagStringValue(temp).trim());
		 /*description*/
		 temp=MyXMLFactory.getElement((Element)itemsNL.item(i),"description");
		 chart.setDescription(MyXMLFactory.getTagStringValue(temp).trim());
		 /*nastavit chart do modelu*/
		 m_parentForm.addNewItem(chart);
	}

    /**
     * Rebuilds a lister; count is parsed with getTagIntValue.
     */
    private static void createListerItem(NodeList itemsNL, NewForm m_parentForm, int i) {
        Element temp;
        temp = MyXMLFactory.getElement((Element) itemsNL.item(i), "itemTextID");
        MyLister lister = new MyLister(MyXMLFactory.getTagStringValue(temp).trim(), m_parentForm);
        temp = MyXMLFactory.getElement((Element) itemsNL.item(i), "bounds");
        lister.setBounds(MyXMLFactory.getAttrIntValue(temp, "x") + posunX,
                MyXMLFactory.getAttrIntValue(temp, "y") + posunY,
                MyXMLFactory.getAttrIntValue(temp, "width"),
                MyXMLFactory.getAttrIntValue(temp, "height"));

        //ACTION_EVENTS
        lister.setActionsOnLoad(getActions("onLoad", (Element) itemsNL.item(i)));
        lister.setActionsOnChange(getActions("onChange", (Element) itemsNL.item(i)));

        //LISTER_PARAMETERS
        lister.setCount(MyXMLFactory.getTagIntValue((Element) itemsNL.item(i), "count"));

        //OTHER_PARAMETERS
        temp = MyXMLFactory.getElement((Element) itemsNL.item(i), "description");
        lister.setDescription(MyXMLFactory.getTagStringValue(temp).trim());
        m_parentForm.addNewItem(lister);
    }

    /**
     * Rebuilds an SVG editor; bounds are read without pane offsets, matching
     * createSVGEditorElement, and the font is looked up with getElement rather than
     * getChildElement.
     */
    private static void createSvgItem(NodeList itemsNL, NewForm m_parentForm, int i) {
        Element temp;
        temp = MyXMLFactory.getElement((Element) itemsNL.item(i), "itemTextID");
        MySvgEditor svgEditor = new MySvgEditor(MyXMLFactory.getTagStringValue(temp).trim(), m_parentForm);
        temp = MyXMLFactory.getElement((Element) itemsNL.item(i), "bounds");
        svgEditor.setBounds(MyXMLFactory.getAttrIntValue(temp, "x"),
                MyXMLFactory.getAttrIntValue(temp, "y"),
                MyXMLFactory.getAttrIntValue(temp, "width"),
                MyXMLFactory.getAttrIntValue(temp, "height"));
        temp = MyXMLFactory.getElement((Element) itemsNL.item(i), "text");
        svgEditor.setText(MyXMLFactory.getTagStringValue(temp).trim());
        temp = MyXMLFactory.getElement((Element) itemsNL.item(i), "font");
        if (temp != null) {
            Font fnt = new Font("Dialog", Font.PLAIN, 10);
            String str = MyXMLFactory.getAttrStringValue(temp, "face");
            str += "-" + MyXMLFactory.getAttrStringValue(temp, "style").toUpperCase();
            str += "-" + MyXMLFactory.getAttrStringValue(temp, "size");
            fnt = fnt.decode(str);
            svgEditor.setItemFont(fnt);
        }
        temp = MyXMLFactory.getElement((Element) itemsNL.item(i), "isEditorMode");
        if (temp != null) {
            // Boolean.valueOf yields true only for the text true in any letter case; a missing
            // element keeps the editor's default mode.
            svgEditor.setIsEditorMode(Boolean.valueOf(MyXMLFactory.getTagStringValue(temp)));
        }
        temp = MyXMLFactory.getElement((Element) itemsNL.item(i), "properties");
        // align is read by name from the element text, untrimmed.
        svgEditor.setAlignment(MyXMLFactory.getTagStringValue((Element) itemsNL.item(i), "align"));
        // ACTION_EVENTS
        svgEditor.setActionsOnLoad(getActions("onLoad", (Element) itemsNL.item(i)));
        svgEditor.setActionsOnClick(getActions("onClick", (Element) itemsNL.item(i)));
        // OTHER_PARAMETERS
        temp = MyXMLFactory.getElement((Element) itemsNL.item(i), "description");
        svgEditor.setDescription(MyXMLFactory.getTagStringValue(temp).trim());
        // PRINT_PROPERTIES
        if (MyXMLFactory.getChildElement((Element) itemsNL.item(i), "print") != null) {
            // Print settings are read only when the item has them, and the
            // print/page/pageSection/location chain must then be present in the XML.
            temp = MyXMLFactory.getElement((Element) itemsNL.item(i), "print");

            // PAGE
            Element page = MyXMLFactory.getElement(temp, "page");
            int val = 0;
            String str = MyXMLFactory.getAttrStringValue(page, "type");
            if (str.compareTo(MyProperties.PsgrTypeList[0]) == 0) {
                val = 0;
            }
            if (str.compareTo(MyProperties.PsgrTypeList[1]) == 0) {
                val = 1;
            }
            if (str.compareTo(MyProperties.PsgrTypeList[2]) == 0) {
                val = 2;
            }
            svgEditor.setPageType(val);
            // SECTION
            Element section = MyXMLFactory.getElement(page, "pageSection");
            str = MyXMLFactory.getAttrStringValue(section, "type");
            if (str.compareTo(MyProperties.PageSectionList[0]) == 0) {
                val = 0;
            }
            if (str.compareTo(MyProperties.PageSectionList[1]) == 0) {
                val = 1;
            }
            if (str.compareTo(MyProperties.PageSectionList[2]) == 0) {
                val = 2;
            }
            svgEditor.setSection(val);
            // LOCATION
            Element location = MyXMLFactory.getElement(section, "location");
            str = MyXMLFactory.getAttrStringValue(location, "type");
            if (str.compareTo(MyProperties.PageLocationList[0]) == 0) {
                val = 0;
            }
            if (str.compareTo(MyProperties.PageLocationList[1]) == 0) {
                val = 1;
            }
            svgEditor.setPrintLocation(val);
            str = MyXMLFactory.getAttrStringValue(location, "unit");
            if (str.compareTo(MyProperties.UnitList[0]) == 0) {
                val = 0;
            }
            if (str.compareTo(MyProperties.UnitList[1]) == 0) {
                val = 1;
            }
            svgEditor.setUnit(val);
            int yval = MyXMLFactory.getAttrIntValue(location, "yValue");
            svgEditor.setYValue(yval);
        }
        m_parentForm.addNewItem(svgEditor);
    }

    /**
     * Rebuilds a border; colors are not read, and print names are mapped to list indexes.
     */
    private static void createBorderItem(NodeList itemsNL, NewForm m_parentForm, int i) {
        Element temp;
        temp = MyXMLFactory.getElement((Element) itemsNL.item(i), "itemTextID");
        MyBorder border = new MyBorder(MyXMLFactory.getTagStringValue(temp).trim(), m_parentForm);
        temp = MyXMLFactory.getElement((Element) itemsNL.item(i), "bounds");
        border.setBounds(MyXMLFactory.getAttrIntValue(temp, "x") + posunX,
                MyXMLFactory.getAttrIntValue(temp, "y") + posunY,
                MyXMLFactory.getAttrIntValue(temp, "width"),
                MyXMLFactory.getAttrIntValue(temp, "height"));

        temp = MyXMLFactory.getChildElement((Element) itemsNL.item(i), "font");
        if (temp != null) {
            Font fnt = new Font("Dialog", Font.PLAIN, 10);
            String str = MyXMLFactory.getAttrStringValue(temp, "face");
            str += "-" + MyXMLFactory.getAttrStringValue(temp, "style").toUpperCase();
            str += "-" + MyXMLFactory.getAttrStringValue(temp, "size");
            fnt = fnt.decode(str);
            border.setItemFont(fnt);
        }
        //LABEL_PARAMETERS
        temp = MyXMLFactory.getElement((Element) itemsNL.item(i), "text");
        border.setText(MyXMLFactory.getTagStringValue(temp).trim());
        temp = MyXMLFactory.getElement((Element) itemsNL.item(i), "format");
        border.setFormat(MyXMLFactory.getTagStringValue(temp).trim());
        temp = MyXMLFactory.getElement((Element) itemsNL.item(i), "align");
        border.setAlignment(MyXMLFactory.getTagStringValue(temp).trim());
        //ACTION_EVENTS
        border.setActionsOnLoad(getActions("onLoad", (Element) itemsNL.item(i)));
        //OTHER_PARAMETERS
        temp = MyXMLFactory.getElement((Element) itemsNL.item(i), "description");
        border.setDescription(MyXMLFactory.getTagStringValue(temp).trim());
        // if the item has print values, we load them (indexes into the MyProperties lists)
        if (MyXMLFactory.getChildElement((Element) itemsNL.item(i), "print") != null) {
            Element page = MyXMLFactory.getElement(MyXMLFactory.getElement((Element) itemsNL.item(i), "print"), "page");
            Element section = MyXMLFactory.getElement(page, "pageSection");
            Element location = MyXMLFactory.getElement(section, "location");
            // indexOf returns -1 for a name missing from the list, which Math.max turns into 0, so
            // an unknown name selects the first entry.
            border.setPageType(Math.max(0, java.util.Arrays.asList(MyProperties.PsgrTypeList).indexOf(MyXMLFactory.getAttrStringValue(page, "type"))));
            border.setSection(Math.max(0, java.util.Arrays.asList(MyProperties.PageSectionList).indexOf(MyXMLFactory.getAttrStringValue(section, "type"))));
            border.setPrintLocation(Math.max(0, java.util.Arrays.asList(MyProperties.PageLocationList).indexOf(MyXMLFactory.getAttrStringValue(location, "type"))));
            border.setUnit(Math.max(0, java.util.Arrays.asList(MyProperties.UnitList).indexOf(MyXMLFactory.getAttrStringValue(location, "unit"))));
            border.setYValue(MyXMLFactory.getAttrIntValue(location, "yValue"));
        }
        m_parentForm.addNewItem(border);
    }

    /**
     * Rebuilds an embedded form with its embeddedFormTextID and onUpdate actions.
     */
    private static void createEmbeddedFormItem(NodeList itemsNL, NewForm m_parentForm, int i) {
        Element temp;
        temp = MyXMLFactory.getElement((Element) itemsNL.item(i), "itemTextID");
        MyEmbeddedForm eForm = new MyEmbeddedForm(MyXMLFactory.getTagStringValue(temp).trim(), m_parentForm);
        temp = MyXMLFactory.getElement((Element) itemsNL.item(i), "bounds");
        eForm.setBounds(MyXMLFactory.getAttrIntValue(temp, "x") + posunX,
                MyXMLFactory.getAttrIntValue(temp, "y") + posunY,
                MyXMLFactory.getAttrIntValue(temp, "width"),
                MyXMLFactory.getAttrIntValue(temp, "height"));

        temp = MyXMLFactory.getElement((Element) itemsNL.item(i), "embeddedFormTextID");
        eForm.setEmbeddedFormTextID(MyXMLFactory.getTagStringValue(temp).trim());
        //ACTION_EVENTS
        eForm.setActionsOnUpdate(getActions("onUpdate", (Element) itemsNL.item(i)));
        //OTHER_PARAMETERS
        temp = MyXMLFactory.getElement((Element) itemsNL.item(i), "description");
        eForm.setDescription(MyXMLFactory.getTagStringValue(temp).trim());
        m_parentForm.addNewItem(eForm);
    }

    /**
     * Rebuilds the menu bar. Its ID is always MENUBAR and its bounds are fixed at (0,0), the form
     * width minus 12 and height 20, whatever the XML holds; only the description comes from the
     * element.
     */
    private static void createMenuBarItem(NodeList itemsNL, NewForm m_parentForm, int i) {
        String strm_id;
        // Main menu count
        NodeList nl = ((Element) itemsNL.item(i)).getElementsByTagName("menu");
        // getElementsByTagName finds menu elements at any depth; menuitem children use a different
        // name and are not counted.
        int cnt = nl.getLength();
        Debug.write("Main menu count: " + cnt);
        //MENUBAR
        MyMenuBar menubar = new MyMenuBar(m_parentForm);
        menubar.setItemTextID("MENUBAR");
        menubar.setBounds(0, 0, m_parentForm.getWidth() - 12, 20);
        Element menu = MyXMLFactory.getElement((Element) itemsNL.item(i), "description");
        menubar.setDescription(MyXMLFactory.getTagStringValue(menu).trim());
        //MAINMENU
        for (int k = 0; k < cnt; k++) {
            Element menus = (Element) nl.item(k);
            Element main_id = MyXMLFactory.getElement(menus, "itemTextID");
            strm_id = MyXMLFactory.getTagStringValue(main_id).trim();
            MyMenuItem mainMenu = new MyMenuItem(strm_id, m_parentForm);
            // Type starts at 0 and changes only when the type attribute equals a MenuTypeList
            // entry; the first match wins.
            mainMenu.setMenuType(0);
            String str = MyXMLFactory.getAttrStringValue(menus, "type");
            for (int m = 0; m < MyProperties.MenuTypeList.length; m++) {
                if (MyProperties.MenuTypeList[m].compareTo(str) == 0) {
                    mainMenu.setMenuType(m);
                    break;
                }
            }
            main_id = MyXMLFactory.getElement(menus, "description");
            mainMenu.setDescription(MyXMLFactory.getTagStringValue(main_id).trim());
            main_id = MyXMLFactory.getElement(menus, "text");
            strm_id = MyXMLFactory.getTagStringValue(main_id).trim();
            mainMenu.setMenuItemText(strm_id);
            //ACTION_EVENTS
            mainMenu.setActionsOnLoad(getActions("onLoad", menus));
            mainMenu.setActionsOnClick(getActions("onClick", menus));
            // MENU ITEMS
            NodeList nodes = menus.getChildNodes();
            Debug.write("Menu items count: " + nodes.getLength());
            // Only direct menuitem children of the menu are read here; createMenus reads them at
            // level 1 and handles deeper levels.
            for (int m = 0; m < nodes.getLength(); m++) {
                if (nodes.item(m).getNodeName().compareTo("menuitem") == 0) {
                    Element menuitem = (Element) nodes.item(m);
                    Element text_id = MyXMLFactory.getElement(menuitem, "itemTextID");
                    String str_id = MyXMLFactory.getTagStringValue(text_id).trim();
                    MyMenuItem menu_it = new MyMenuItem(str_id, m_parentForm);
                    // createMenus is an instance method, so a new MyXMLDocument, with its own
                    // empty document, is made for each menu item.
                    MyXMLDocument xmldoc = new MyXMLDocument();
                    xmldoc.createMenus(menuitem, menu_it, m_parentForm, 1);
                    mainMenu.getDefoultModel().addElement(menu_it);
                    Debug.write("XXX" + menu_it.getItemTextID() + ">" + menu_it.getMenuItemText());
                }
            }
            menubar.getDefaultModel().addElement(mainMenu);
        }
        m_parentForm.addNewItem(menubar);
    }

    /**
     * Rebuilds an icon label; colors are set only when present, and iconPath goes to setIcon.
     */
    private static void createIconLabelItem(NodeList itemsNL, NewForm m_parentForm, int i) {
        Color clr;
        Element temp;
        temp = MyXMLFactory.getElement((Element) itemsNL.item(i), "itemTextID");
        MyIconLabel iconLabel = new MyIconLabel(MyXMLFactory.getTagStringValue(temp).trim(), m_parentForm);
        temp = MyXMLFactory.getElement((Element) itemsNL.item(i), "bounds");
        iconLabel.setBounds(MyXMLFactory.getAttrIntValue(temp, "x") + posunX,
                MyXMLFactory.getAttrIntValue(temp, "y") + posunY,
                MyXMLFactory.getAttrIntValue(temp, "width"),
                MyXMLFactory.getAttrIntValue(temp, "height"));
        // PROPERTIES
        temp = MyXMLFactory.getElement((Element) itemsNL.item(i), "properties");
        if (temp != null) {
            if (MyXMLFactory.hasAttrValue(temp, "fgColor")) {
                String c = MyXMLFactory.getAttrStringValue(temp, "fgColor");
                int bgclr = (int) Long.parseLong(c, 16);
                clr = new Color(bgclr);
                iconLabel.setFgColor(clr);
            }
            if (MyXMLFactory.hasAttrValue(temp, "bgColor")) {
                String c = MyXMLFactory.getAttrStringValue(temp, "bgColor");
                int bgclr = (int) Long.parseLong(c, 16);
                clr = new Color(bgclr);
                iconLabel.setBgColor(clr);
            }
        }
        //ICON_PROPERTIES
        temp = MyXMLFactory.getElement((Element) itemsNL.item(i), "iconPath");
        iconLabel.setIcon(MyXMLFactory.getTagStringValue(temp).trim());
        temp = MyXMLFactory.getChildElement((Element) itemsNL.item(i), "font");
        if (temp != null) {
            Font fnt = new Font("Dialog", Font.PLAIN, 10);
            String str = MyXMLFactory.getAttrStringValue(temp, "face");
            str += "-" + MyXMLFactory.getAttrStringValue(temp, "style").toUpperCase();
            str += "-" + MyXMLFactory.getAttrStringValue(temp, "size");
            fnt = fnt.decode(str);
            iconLabel.setItemFont(fnt);
        }
        //LABEL_PARAMETERS
        temp = MyXMLFactory.getElement((Element) itemsNL.item(i), "format");
        iconLabel.setFormat(MyXMLFactory.getTagStringValue(temp).trim());
        temp = MyXMLFactory.getElement((Element) itemsNL.item(i), "align");
        iconLabel.setAlignment(MyXMLFactory.getTagStringValue(temp).trim());
        //ACTION_EVENTS
        iconLabel.setActionsOnLoad(getActions("onLoad", (Element) itemsNL.item(i)));
        iconLabel.setActionsOnClick(getActions("onClick", (Element) itemsNL.item(i)));
        //OTHER_PARAMETERS
        temp = MyXMLFactory.getElement((Element) itemsNL.item(i), "description");
        iconLabel.setDescription(MyXMLFactory.getTagStringValue(temp).trim());
        // PRINT_PROPERTIES
        if (MyXMLFactory.getChildElement((Element) itemsNL.item(i), "print") != null) {
            temp = MyXMLFactory.getElement((Element) itemsNL.item(i), "print");
            // PAGE
            Element page = MyXMLFactory.getElement(temp, "page");
            int val = 0;
            String str = MyXMLFactory.getAttrStringValue(page, "type");
            if (str.compareTo(MyProperties.PsgrTypeList[0]) == 0) {
                val = 0;
            }
            if (str.compareTo(MyProperties.PsgrTypeList[1]) == 0) {
                val = 1;
            }
            if (str.compareTo(MyProperties.PsgrTypeList[2]) == 0) {
                val = 2;
            }
            iconLabel.setPageType(val);
            // SECTION
            Element section = MyXMLFactory.getElement(page, "pageSection");
            str = MyXMLFactory.getAttrStringValue(section, "type");
            if (str.compareTo(MyProperties.PageSectionList[0]) == 0) {
                val = 0;
            }
            if (str.compareTo(MyProperties.PageSectionList[1]) == 0) {
                val = 1;
            }
            if (str.compareTo(MyProperties.PageSectionList[2]) == 0) {
                val = 2;
            }
            iconLabel.setSection(val);
            // LOCATION
            Element location = MyXMLFactory.getElement(section, "location");
            str = MyXMLFactory.getAttrStringValue(location, "type");
            if (str.compareTo(MyProperties.PageLocationList[0]) == 0) {
                val = 0;
            }
            if (str.compareTo(MyProperties.PageLocationList[1]) == 0) {
                val = 1;
            }
            iconLabel.setPrintLocation(val);
            str = MyXMLFactory.getAttrStringValue(location, "unit");
            if (str.compareTo(MyProperties.UnitList[0]) == 0) {
                val = 0;
            }
            if (str.compareTo(MyProperties.UnitList[1]) == 0) {
                val = 1;
            }
            iconLabel.setUnit(val);
            int yval = MyXMLFactory.getAttrIntValue(location, "yValue");
            iconLabel.setYValue(yval);
        }
        m_parentForm.addNewItem(iconLabel);
    }

    /**
     * Rebuilds a tabbed pane, adds it to the form, then rebuilds each direct tabbedItem child with
     * the pane offsets in place.
     */
    private static void createTabbedPaneItem(NodeList itemsNL, NewForm m_parentForm, int i, Element activeItemsEl) {
        Color clr;
        Element temp;
        temp = MyXMLFactory.getElement((Element) itemsNL.item(i), "itemTextID");
        MyTabbedPane tabbedPane = new MyTabbedPane(MyXMLFactory.getTagStringValue(temp).trim(), m_parentForm);
        temp = MyXMLFactory.getElement((Element) itemsNL.item(i), "bounds");
        tabbedPane.setBounds(MyXMLFactory.getAttrIntValue(temp, "x"),
                MyXMLFactory.getAttrIntValue(temp, "y"),
                MyXMLFactory.getAttrIntValue(temp, "width"),
                MyXMLFactory.getAttrIntValue(temp, "height"));

        // PROPERTIES
        temp = MyXMLFactory.getElement((Element) itemsNL.item(i), "properties");
        if (temp != null) {
            if (MyXMLFactory.hasAttrValue(temp, "fgColor")) {
                String c = MyXMLFactory.getAttrStringValue(temp, "fgColor");
                int bgclr = (int) Long.parseLong(c, 16);
                clr = new Color(bgclr);
                tabbedPane.setFgColor(clr);
            }
            if (MyXMLFactory.hasAttrValue(temp, "bgColor")) {
                String c = MyXMLFactory.getAttrStringValue(temp, "bgColor");
                int bgclr = (int) Long.parseLong(c, 16);
                clr = new Color(bgclr);
                tabbedPane.setBgColor(clr);
            }
        }
        //BUTTON_PARAMETERS
        temp = MyXMLFactory.getElement((Element) itemsNL.item(i), "text");
        tabbedPane.setText(MyXMLFactory.getTagStringValue(temp).trim());
        temp = MyXMLFactory.getChildElement((Element) itemsNL.item(i), "font");
        if (temp != null) {
            Font fnt = new Font("Dialog", Font.PLAIN, 10);
            String str = MyXMLFactory.getAttrStringValue(temp, "face");
            str += "-" + MyXMLFactory.getAttrStringValue(temp, "style").toUpperCase();
            str += "-" + MyXMLFactory.getAttrStringValue(temp, "size");
            fnt = fnt.decode(str);
            tabbedPane.setItemFont(fnt);
        }
        //ACTION_EVENTS
        tabbedPane.setActionsOnLoad(getActions("onLoad", (Element) itemsNL.item(i)));
        tabbedPane.setActionsOnClick(getActions("onClick", (Element) itemsNL.item(i)));
        //OTHER_PARAMETERS
        temp = MyXMLFactory.getElement((Element) itemsNL.item(i), "description");
        tabbedPane.setDescription(MyXMLFactory.getTagStringValue(temp).trim());
        // The pane is added before its tabs, so in the form's item list it comes ahead of the
        // items created for its tabs.
        m_parentForm.addNewItem(tabbedPane);
        // Items of the tabs are placed relative to the pane, below the tab headers
        posunX = tabbedPane.getX();
        // For a pane at (20,40), posunX is 20 and posunY 65, so a child stored at (10,5) is placed
        // at (30,70).
        posunY = tabbedPane.getY() + 25;
        NodeList nl = itemsNL.item(i).getChildNodes();
        for (int j = 0; j < nl.getLength(); j++) {
            if (nl.item(j).getNodeName().equals("tabbedItem")) {
                createTabbedItemItem((Element) nl.item(j), tabbedPane, activeItemsEl, m_parentForm);
            }
        }
        // The offsets return to zero so items read after the pane are not shifted.
        posunX = 0;
        posunY = 0;
    }

	/**
	 * Rebuilds one tab: its own bounds, colors, name, font, events and description, then its child
	 * items, which are added to the form with the pane offsets added to their positions.
	 */
	private static void createTabbedItemItem(Element el, MyTabbedPane tabbedPane, Element activeItemsEl, NewForm m_parentForm) {
	    Element temp = MyXMLFactory.getElement(el, "itemTextID");
	    MyTabbedItem tabbedItem = new MyTabbedItem(MyXMLFactory.getTagStringValue(temp).trim(),m_parentForm,tabbedPane);

	    temp = MyXMLFactory.getElement(el, "bounds");
	    tabbedItem.setBounds(
	    	MyXMLFactory.getAttrIntValue(temp, "x"),
	    	MyXMLFactory.getAttrIntValue(temp, "y"),
	    	MyXMLFactory.getAttrIntValue(temp, "width"),
	    	MyXMLFactory.getAttrIntValue(temp, "height")
	    );

	    // farba pisma - foreground color
	    temp = MyXMLFactory.getElement(el,"properties");
	    if (temp!=null){
	        if (MyXMLFactory.hasAttrValue(temp, "fgColor")){
	    		String c = MyXMLFactory.getAttrStringValue(temp, "fgColor");
	    		int bgclr = (int) Long.parseLong(c,16);
	    		Color clr = new Color(bgclr);
	    		tabbedItem.setFgColor(clr);
	        }
	    }
	    // farba pozadia - background color
	    if (temp!=null){
	        if (MyXMLFactory.hasAttrValue(temp, "bgColor") ){
	    		String c = MyXMLFactory.getAttrStringValue(temp, "bgColor");
	    		int bgclr = (int) Long.parseLong(c,16);
	    		Color clr = new Color(bgclr);
	    		tabbedItem.setBgColor(clr);
	        }
	    }
	    temp = MyXMLFactory.getElement(el, "text");
	    tabbedItem.setName(MyXMLFactory.getTagStringValue(temp).trim());

	    temp = MyXMLFactory.getChildElement(el,"font");
	    if (temp!=null){
		    Font fnt = new Font("Dialog",Font.PLAIN,10);
		    String str = MyXMLFactory.getAttrStringValue(temp, "face"); // meno fontu
		    str = str + "-" + MyXMLFactory.getAttrStringValue(temp, "style").toUpperCase();//style fontu
		    str = str + "-" + MyXMLFactory.getAttrStringValue(temp, "size");//velkost fontu
		    @SuppressWarnings("unused")
			Font font = fnt;
		    fnt = Font.decode(str); // nastavenie fontu
			tabbedItem.setItemFont(fnt);
	    }

	    tabbedItem.setActionsOnLoad(
	    		getActions("onLoad",el));
	    tabbedItem.setActionsOnClick(
	    		getActions("onClick",el));

	    temp = MyXMLFactory.getElement(el, "description");
	    tabbedItem.setDescription(MyXMLFactory.getTagStringValue(temp).trim());

	    // items must exist; its direct children are dispatched by element name as in createItems,
	    // without menubar or tabbedPane cases.
	    temp = MyXMLFactory.getElement(el,"items");
	    NodeList items = temp.getChildNodes();

	    for (int i=0;i<items.getLength();i++){
	    	String elementType = items.item(i).getNodeName();
	    	if(elementType.equals("button")) {
	    		createButtonItem(items, m_parentForm, i);
	    	}
	    	else if (elementType.equals("label")) {
	    		createLabelItem(items, m_parentForm, i);
	    	}
	    	else if (elementType.equals("textInput")) {
	    		createTextFieldItem(items, m_parentForm, i);
	    	}
	    	else if (elementType.equals("textArea")) {
	    		createTextAreaItem(items, m_parentForm, i);
	    	}
	    	else if (elementType.equals("checkBox")) {
	    		createCheckBoxItem(items, m_parentForm, i);
	    	}
	    	else if (elementType.equals("radioButton")) {
	    		createRadioButtonItem(items, m_parentForm, i);
	    	}
	    	else if (elementType.equals("radioGroup")) {
	    		createRadioGroupItem(items, m_parentForm, i, activeItemsEl);
	    	}
	    	else if (elementType.equals("comboBox")) {
	    		createComboBoxItem(items, m_parentForm, i);
	    	}
	    	else if (elementType.equals("table")) {
	    		createTableItem(items, m_parentForm, i);
	    	}
	    	else if (elementType.equals("chart")) {
	    		createChartItem(items, m_parentForm, i);
	    	}
	    	else if (elementType.equals("lister")) {
				createListerItem(items, m_parentForm, i);
			}
	    	else if (elementType.equals("border")) {
				createBorderItem(items, m_parentForm, i);
			}
	    	else if (elementType.equals("embeddedForm")) {
				createEmbeddedFormItem(items, m_parentForm, i);
			}
	    	else if(elementType.equals("iconLabel")) {
				createIconLabelItem(items, m_parentForm, i);
			}
	    	else if(elementType.equals("graphicArea")) {
	    		createGraphicAreaItem(items, m_parentForm, i);
	    	}
	    	else if(elementType.equals("svgEditor")) {
	            createSvgItem(items, m_parentForm, i);
			}
		}

	    // setItems runs after all children of the tab have been created and added to the form.
	    tabbedItem.setItems();
	    tabbedPane.addPanel(tabbedItem);
	    // After each tab is added, the active index is set to -1.
	    tabbedPane.setActiveItem(-1);
	}

	/**
	 * Rebuilds a graphic area with its background and drawn elements.
	 */
	private static void createGraphicAreaItem(NodeList itemsNL, NewForm m_parentForm, int i) {
		Element temp;

		temp = MyXMLFactory.getElement((Element) itemsNL.item(i), "itemTextID");
		MyGraphicArea graphicArea = new MyGraphicArea(MyXMLFactory.getTagStringValue(temp).trim(), m_parentForm);

		temp = MyXMLFactory.getElement((Element) itemsNL.item(i), "bounds");
		int width = MyXMLFactory.getAttrIntValue(temp, "width");
		int height = MyXMLFactory.getAttrIntValue(temp, "height");
		graphicArea.setBounds(
				MyXMLFactory.getAttrIntValue(temp, "x") + posunX,
				MyXMLFactory.getAttrIntValue(temp, "y") + posunY,
				width,
				height
		);

		graphicArea.setActionsOnLoad(
				getActions("onLoad", (Element) itemsNL.item(i)));

		temp = MyXMLFactory.getElement((Element) itemsNL.item(i), "description");
		graphicArea.setDescription(MyXMLFactory.getTagStringValue(temp).trim());

		temp = MyXMLFactory.getElement((Element) itemsNL.item(i), "background");
		// Channels are read with Integer.valueOf; a missing attribute is an empty string and
		// throws NumberFormatException, which is not caught here.
		Color bgColor = new Color(
				Integer.valueOf(temp.getAttribute("r")),
				Integer.valueOf(temp.getAttribute("g")),
				Integer.valueOf(temp.getAttribute("b"))
		);
		graphicArea.setBgColor(bgColor);

		temp = MyXMLFactory.getElement((Element) itemsNL.item(i),"items");
		NodeList items = temp.getChildNodes();
		Element el = temp;
		Vector v = new Vector();

		for(int j=0;j<items.getLength(); j++){
			// Node type 1 is Node.ELEMENT_NODE, so whitespace text and comments between shapes are
			// passed over.
			if(items.item(j).getNodeType() != 1)
				continue;
			el = (Element) items.item(j);
			String elementType = el.getNodeName();
			if (elementType.equals("line") || elementType.equals("rect") || elementType.equals("circle") || elementType.equals("ellipse")) {
				// Coordinates are read without pane offsets, as the writer stored them.
				Point start = new Point(Integer.valueOf(el.getAttribute("x")), Integer.valueOf(el.getAttribute("y")));
				Point konec = new Point(Integer.valueOf(el.getAttribute("x2")), Integer.valueOf(el.getAttribute("y2")));
				Color barva = new Color(
						Integer.valueOf(el.getAttribute("r")),
						Integer.valueOf(el.getAttribute("g")),
						Integer.valueOf(el.getAttribute("b"))
				);
				// fill is true only for the exact text true after trimming.
				boolean plny = el.getAttribute("fill").trim().equals("true");
				double uhel = Double.valueOf(el.getAttribute("angle"));
				if (elementType.equals("line"))
					v.addElement(new GraphicElement.Line(start,konec,barva,uhel));
				else if (elementType.equals("rect"))
					v.addElement(new GraphicElement.Rect(start,konec,barva,plny,uhel));
				else if (elementType.equals("circle"))
					v.addElement(new GraphicElement.Circle(start,konec,barva,plny,uhel));
				else if (elementType.equals("ellipse"))
					v.addElement(new GraphicElement.Ellipse(start,konec,barva,plny,uhel));
			}
		}

		graphicArea.setElements(v);
		// setElements and setPlatno both receive the same vector, and setPlatno also gets the
		// stored width, height and background.
		graphicArea.setPlatno(width, height, v, bgColor);

		m_parentForm.addNewItem(graphicArea);
	}

	/**
	 * Vytvori vsetky prvky formulara.
	 * @param m_parentElement
	 * @param m_parentForm
	 */
	private static void createItems(Element m_parentElement, NewForm m_parentForm) {
		// Creates the template item first, then one item per direct child of the items element, by
		// name and in document order; text and comment children match no name and are passed over.
		createTemplateItem(m_parentElement, m_parentForm);

		// Item elements are read from the items element found under the root.
		Element activeItemsEl = MyXMLFactory.getElement(m_parentElement, "items");

		NodeList itemsNL = activeItemsEl.getChildNodes();

		Debug.write(itemsNL.toString());
		for (int i=0;i<itemsNL.getLength();i++){
			String elementType = itemsNL.item(i).getNodeName();
			if(elementType.equals("button")) {
				createButtonItem(itemsNL, m_parentForm, i);
			}
			else if (elementType.equals("label")) {
				createLabelItem(itemsNL, m_parentForm, i);
			}
			else if (elementType.equals("textInput")) {
				createTextFieldItem(itemsNL, m_parentForm, i);
			}
			else if (elementType.equals("textArea")) {
				createTextAreaItem(itemsNL, m_parentForm, i);
			}
			else if (elementType.equals("checkBox")) {
				createCheckBoxItem(itemsNL, m_parentForm, i);
			}
			else if (elementType.equals("radioButton")) {
				createRadioButtonItem(itemsNL, m_parentForm, i);
			}
			else if (elementType.equals("radioGroup")) {
				createRadioGroupItem(itemsNL, m_parentForm, i, activeItemsEl);
			}
			else if (elementType.equals("comboBox")) {
				createComboBoxItem(itemsNL, m_parentForm, i);
			}
			else if (elementType.equals("table")) {
				createTableItem(itemsNL, m_parentForm, i);
			}
			else if (elementType.equals("chart")) {
				createChartItem(itemsNL, m_parentForm, i);
			}
			else if (elementType.equals("lister")) {
				createListerItem(itemsNL, m_parentForm, i);
			}
			else if (elementType.equals("border")) {
				createBorderItem(itemsNL, m_parentForm, i);
			}
			else if (elementType.equals("embeddedForm")) {
				createEmbeddedFormItem(itemsNL, m_parentForm, i);
			}
			else if(elementType.equals("menubar")) {
				createMenuBarItem(itemsNL, m_parentForm, i);
			}
			else if(elementType.equals("iconLabel")) {
				createIconLabelItem(itemsNL, m_parentForm, i);
			}
			else if(elementType.equals("tabbedPane")) {
				createTabbedPaneItem(itemsNL, m_parentForm, i, activeItemsEl);
			}
			else if(elementType.equals("graphicArea")) {
				createGraphicAreaItem(itemsNL, m_parentForm, i);
			}
			else if(elementType.equals("svgEditor")) {
				createSvgItem(itemsNL, m_parentForm, i);
			}
		}
	}

	/**
	 * Fills menuit from a menuitem element and recurses into its menuitem children, each one level
	 * deeper: children of a level 1 item get level 2.
	 */
	private void createMenus(Element m_parentElement, MyMenuItem menuit, NewForm parentForm, int level) {
		Debug.write("ID:"+menuit.getItemTextID());
		Element menuitem  = MyXMLFactory.getElement(m_parentElement, "description");
		menuit.setDescription(MyXMLFactory.getTagStringValue(menuitem).trim());

		menuitem  = MyXMLFactory.getElement(m_parentElement, "text");
		String str_id = MyXMLFactory.getTagStringValue(menuitem).trim();

		Debug.write("MenuText>"+ str_id);
		menuit.setMenuItemText(str_id);
		menuit.setLevel(level);
		// An unknown type name gives indexOf -1, which Math.max turns into 0.
		menuit.setMenuType(Math.max(0, java.util.Arrays.asList(MyProperties.MenuTypeList).indexOf(m_parentElement.getAttribute("type"))));
		menuit.setActionsOnLoad(
				getActions("onLoad",m_parentElement));
		menuit.setActionsOnClick(getActions("onClick",m_parentElement));

		NodeList nodes = m_parentElement.getChildNodes();
		Debug.write("Menu items count: "+ nodes.getLength());

		for (int m=0;m<nodes.getLength();m++){
			if (nodes.item(m).getNodeName().compareTo("menuitem") == 0) {
				Element mn = (Element) nodes.item(m);

				Element temp = MyXMLFactory.getElement(mn, "itemTextID");
				str_id = MyXMLFactory.getTagStringValue(temp).trim();
				MyMenuItem mnit = new MyMenuItem(str_id, parentForm);

				// A new MyXMLDocument per child, because createMenus is an instance method.
				MyXMLDocument xmldoc = new MyXMLDocument();
				xmldoc.createMenus(mn, mnit, parentForm, level+1);

				menuit.getDefoultModel().addElement(mnit);
			}
		}
	}

	/**
	 * Vytvori objekt pre kazdy stlpec tabulky
	 * @param m_el
	 * @return
	 */
	private static Column[] getColumns(Element m_el) {
		// Rebuilds the table columns; getElementsByTagName collects column elements at any depth
		// under columns, in document order.
		Element el1 = MyXMLFactory.getElement(m_el,"columns");
		NodeList colsNL = el1.getElementsByTagName("column");

		Column[] cols = new Column[colsNL.getLength()];

		for(int i = 0; i < colsNL.getLength(); i++) {
			cols[i] = new Column();
			cols[i].setTitle(MyXMLFactory.getAttrStringValue((Element) colsNL.item(i), "title").trim());	// nazov stlpca
			cols[i].setFormat(MyXMLFactory.getAttrStringValue((Element) colsNL.item(i), "format").trim());	// format stlpca
			cols[i].setAlignment(MyXMLFactory.getAttrStringValue((Element) colsNL.item(i), "align").trim());// spolu zarovnanie nadpisu aj obsahu stlpca
			cols[i].setWidth(MyXMLFactory.getAttrIntValue((Element) colsNL.item(i), "width"));	// sirka stlpca
			// farba pisma stlpca
			if (MyXMLFactory.hasAttrValue((Element) colsNL.item(i), "fgColor")) {
				String cislo = MyXMLFactory.getAttrStringValue((Element) colsNL.item(i), "fgColor").trim();
				// A value containing COLUMN= in any letter case is a link: it is split at =, the
				// second part becomes the substitute column and the link index is set to this
				// column's own index, so Column=Status gives Status.
				if (cislo.toUpperCase().indexOf("COLUMN=")==-1){
					int fgclr = (int) Long.parseLong(cislo,16);
					Color clr = new Color(fgclr);
					cols[i].setFgColumnColor(clr);
					cols[i].setLinkFgColumn(-1);
				} else {
					String[] col = cislo.split("=");
					cols[i].setSubstFgColumn(col[1]);
					cols[i].setLinkFgColumn(i);

					Debug.write("SET FG_COLOR = "+col[1]);
					cols[i].setFgColumnColor(null);
				}
			}
			// farba pozadia stlpca
			if (MyXMLFactory.hasAttrValue((Element) colsNL.item(i), "bgColor")) {
				String cislo = MyXMLFactory.getAttrStringValue((Element) colsNL.item(i), "bgColor").trim();
				String prikaz = cislo.toUpperCase();
				if (prikaz.indexOf("COLUMN=")==-1){
					// Otherwise the value is ARGB hex, parsed through a long and cast as for the
					// item colors.
					int bgclr = (int) Long.parseLong(cislo,16);
					Color clr = new Color(bgclr);
					cols[i].setBgColumnColor(clr);
					cols[i].setLinkBgColumn(-1);
				} else {
					String[] col = cislo.split("=");
					cols[i].setSubstBgColumn(col[1]);
					cols[i].setLinkBgColumn(i);

					Debug.write("SET BG_COLOR = "+col[1]);
					cols[i].setBgColumnColor(null);
				}
			}
			int col_type = 0;
			String type = MyXMLFactory.getAttrStringValue((Element) colsNL.item(i), "type").trim();

			Debug.write("ColumnType:"+type);
			// Type names map to codes 0 to 4; an unknown name sets no type.
			if (type.compareTo("text")==0) {
				Debug.write("TEXT");
				cols[i].setColumnType(0);
			} else if (type.compareTo("progress")==0) {
				Debug.write("PROGRESS");
				cols[i].setColumnType(1);

				int min = MyXMLFactory.getAttrIntValue((Element) colsNL.item(i), "minimum"); // minimum intervalu
				int max = MyXMLFactory.getAttrIntValue((Element) colsNL.item(i), "maximum"); // maximum intervalu
				boolean percent = MyXMLFactory.getAttrBolValue((Element) colsNL.item(i), "percent");
				cols[i].setMinValue(min);
				cols[i].setMaxValue(max);
				cols[i].setPercent(percent);
			} else if (type.compareTo("interval")==0) {
				Debug.write("INTERVAL");
				cols[i].setColumnType(2);

				// Interval elements become ColumnInterval objects in document order; the model is
				// attached before addInterval fills it.
				NodeList nodes = ((Element) colsNL.item(i)).getElementsByTagName("interval");

				DefaultListModel model = new DefaultListModel();
				cols[i].setModel(model);
				for(int a = 0; a < nodes.getLength(); a++) {
					Element colint = (Element) nodes.item(a);
					int val = MyXMLFactory.getAttrIntValue(colint, "value");
					String cislo = MyXMLFactory.getAttrStringValue(colint, "color").trim();
					int bgclr = (int) Long.parseLong(cislo,16);
					Color clr = new Color(bgclr);
					ColumnInterval cinterval = new ColumnInterval(clr,val);
					cols[i].addInterval(cinterval);
				}
			} else if (type.compareTo("dayparts")==0) {
				cols[i].setColumnType(3);

				cols[i].setAllIntervals(MyXMLFactory.getAttrIntValue((Element) colsNL.item(i), "interval")); // celkovy interval
				cols[i].setDaypartInterval(MyXMLFactory.getAttrIntValue((Element) colsNL.item(i), "subinterval")); // jeden dielik v grafe
			} else if (type.compareTo("color")==0) {
				cols[i].setColumnType(4);
			} // else neznamy typ
		}

		return cols;
	}

	/**
	 * The text is parsed as characters, so the encoding in its declaration does not matter.
	 */
	public static Document CreateDocFromString(String xmlText) {
		// Parses from a StringReader through ParseDoc and returns null when parsing fails.
		InputSource is = new InputSource(new StringReader(xmlText));
		Document doc = ParseDoc(is);
		Debug.write("Parsed document to string : "+ doc);
		return doc;
	}

	/**
	 * Parses with external general and parameter entities off, external DTD loading off through a
	 * Xerces feature, and entity references left unexpanded. Failures are printed and null is
	 * returned.
	 */
	private static Document ParseDoc(InputSource is){
		try {
			DocumentBuilderFactory dbf = DocumentBuilderFactory.newInstance();
			// externe entity sa nenacitavaju
			dbf.setFeature("http://xml.org/sax/features/external-general-entities", false);
			dbf.setFeature("http://xml.org/sax/features/external-parameter-entities", false);
			dbf.setFeature("http://apache.org/xml/features/nonvalidating/load-external-dtd", false);
			// Unexpanded references stay as EntityReference nodes, which createXMLAsString writes
			// back as &name;.
			dbf.setExpandEntityReferences(false);
			DocumentBuilder db = dbf.newDocumentBuilder();
			return db.parse(is);
		} catch (Exception e) {
			e.printStackTrace();
		}
		return null;
	}

	/* Vypise textovu spravu */
	public static boolean msg(String s){
		// Shows a modal message dialog with no parent component and returns true once it is
		// closed.
		JOptionPane.showMessageDialog(null,s);
		return true;
	}


	/**
	 * Reparses the text and serializes it with two-space indenting and a line width of 80. An
	 * IOException is rethrown unchecked, and a parse failure reaches the caller as the
	 * RuntimeException thrown by parseXmlFile.
	 */
	public String formatXML(String unformattedXml) {
		try{
			Document doc = parseXmlFile(unformattedXml);
			OutputFormat format = new OutputFormat(doc);

			format.setLineWidth(80);
			format.setIndenting(true);
			format.setIndent(2);
			Writer out = new StringWriter();
			XMLSerializer serializer = new XMLSerializer(out, format);
			serializer.serialize(doc);
			return out.toString();
		} catch(SAXException xml_ex) {
			xml_ex.printStackTrace();
		} catch(IOException io_ex) {
			throw new RuntimeException(io_ex);
		}
		return unformattedXml;
	}

	/**
	 * Uses the same parser settings as ParseDoc, but rethrows every failure as RuntimeException
	 * instead of returning null.
	 */
	private Document parseXmlFile(String in) throws SAXException {
		try {
			DocumentBuilderFactory dbf = DocumentBuilderFactory.newInstance();
			// externe entity sa nenacitavaju
			dbf.setFeature("http://xml.org/sax/features/external-general-entities", false);
			dbf.setFeature("http://xml.org/sax/features/external-parameter-entities", false);
			dbf.setFeature("http://apache.org/xml/features/nonvalidating/load-external-dtd", false);
			dbf.setExpandEntityReferences(false);
			DocumentBuilder db = dbf.newDocumentBuilder();
			InputSource is = new InputSource(new StringReader(in));
			return db.parse(is);
		} catch(ParserConfigurationException e) {
			throw new RuntimeException(e);
		} catch(SAXException e) {
			throw new RuntimeException(e);
		} catch(IOException e) {
			throw new RuntimeException(e);
		}
	}
}
