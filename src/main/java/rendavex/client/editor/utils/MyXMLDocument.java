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

/*
 * Builds the XML DOM describing a form and its items, including actions,
 * switches, queries, entities and the form's comments.
 */
public class MyXMLDocument 
{
	private static int posunX = 0;
	private static int posunY = 0;
	DocumentBuilderFactory factory;
	DocumentBuilder builder;
	Document document;

	/**
	 * If the parser setup fails, the trace is printed and document stays null, so any later create
	 * call would fail on it.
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
	 * description, queriesList, an optional entitiesList, and items.
	 */
	public void createForm(NewForm m_form)
	{
		Element root=document.createElement("form");		
		document.appendChild(root);
		Element current = document.createElement("formTextID");
		Text text= document.createTextNode(m_form.getFormTextID());
		current.appendChild(text);
		root.appendChild(current);
  		if (m_form.isPrintable())
  			root.setAttribute("printform",String.valueOf(true));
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
		current=document.createElement("bounds");
		current.setAttribute("x",String.valueOf(m_form.getMyX()));
		current.setAttribute("y",String.valueOf(m_form.getMyY()));		
		current.setAttribute("width",String.valueOf(m_form.getMyWidth()));	
		current.setAttribute("height",String.valueOf(m_form.getMyHeight()));
		root.appendChild(current);
		current = document.createElement("properties");
		if (current !=null)
			current.setAttribute("sizeable",String.valueOf(m_form.isWinResizable()));
		root.appendChild(current);
		current=createParamsElement(m_form.getParamsList());
		root.appendChild(current);
		
		current=createActionsElement("onLoad",m_form.getActionsOnLoadList());
		root.appendChild(current);
		current=createActionsElement("onClose",m_form.getActionsOnCloseList());
		root.appendChild(current);
		current = document.createElement("groupRead");
		text = document.createTextNode(String.valueOf(m_form.getReadingGroup()));
		current.appendChild(text);
	    root.appendChild(current);
		current = document.createElement("groupWrite");
		text= document.createTextNode(String.valueOf(m_form.getWritingGroup()));
		current.appendChild(text);
	    root.appendChild(current);
		String str=m_form.getTitle();
		if (str!=null) {
			current=document.createElement("title");
			text= document.createTextNode(m_form.getTitle());
			current.appendChild(text);
			root.appendChild(current);
		}
	    current = document.createElement("font");
	    Font fnt=m_form.getItemFont();
	    if (fnt!=null && current!=null) {
		    current.setAttribute("face",String.valueOf(fnt.getName()));
			current.setAttribute("size",String.valueOf(fnt.getSize()));
		    // The style values follow the java.awt.Font constants: PLAIN is 0, BOLD is 1, ITALIC
		    // is 2, and BOLD+ITALIC is 3 for bold italic.
		    if (fnt.getStyle()==0) 
				current.setAttribute("style",String.valueOf("plain"));
			if (fnt.getStyle()==Font.BOLD) 
				current.setAttribute("style",String.valueOf("bold"));
			if (fnt.getStyle()==Font.ITALIC)
				current.setAttribute("style",String.valueOf("italic"));
			if (fnt.getStyle()==Font.BOLD+Font.ITALIC) 
				current.setAttribute("style",String.valueOf("bolditalic"));
	    }
	    // The font element is written even when the form has no font; it then has no attributes.
	    if (current!=null)
			root.appendChild(current);
	    current = document.createElement("description");
		text= document.createTextNode(m_form.getDescription());
		current.appendChild(text);
		root.appendChild(current);
		current = createQueriesListElement(m_form.getQueriesList());
		root.appendChild(current);
		current=createEntityListElement(m_form.getEntityVector());
		if (current!=null)
			root.appendChild(current);
		current = createActiveItemsElement(m_form.getItemsList());
		root.appendChild(current);
		Node koren=m_form.getNode();
		// Comments from the form's earlier DOM node are carried over: every comment found under it
		// is placed into the new tree by putIntoBestPosition, after all other children are built,
		// so they have elements to attach to.
		if (koren!=null) {		// vytahnu vsechny komentare u formulare a puvodnich itemu
			Vector stareKomentare=MyXMLDocument.getAllComments(koren);
			Iterator it=stareKomentare.iterator();
			while (it.hasNext()) {
				Comment com=(Comment)it.next();
		 		putIntoBestPosition(com,root);		// zapisu
			}
		}
		return;
	}

	/**
	 * Builds one action element. Its params are written in array order, and nested actions are
	 * appended after them.
	 */
	private Element createInAction(Action in_akce)
	{
		Element current=document.createElement("action");
		current.setAttribute("name",in_akce.getName());
		// The setting goes out as an xml:space attribute only for ADD_VALUE_TEXT actions, and only
		// when it is present.
		if (in_akce.getName().compareTo("ADD_VALUE_TEXT")==0) {
			if (in_akce.getSetting()!=null)
				current.setAttribute("xml:space",in_akce.getSetting());
		}
		if (in_akce.getParams()!=null)  {
			String m_param[]=in_akce.getParams();
			String m_flags[]=in_akce.getFlag();
			for (int j=0;j<m_param.length;j++) {
				Element j_param=document.createElement("param");
				// A flag is used only if the flags array is non-empty and the entry is neither
				// null, empty nor "none". The array is indexed by the params position, so any
				// non-empty flags array must be at least as long as the params array.
				if (m_flags!=null && m_flags.length!=0 && m_flags[j]!=null && m_flags[j].compareTo("none")!=0 && m_flags[j].length()!=0)
					j_param.setAttribute("type",m_flags[j]);
				Text text= document.createTextNode(m_param[j]);
				j_param.appendChild(text);
				current.appendChild(j_param);
			}
		}
		// Nested actions recurse. A SWITCH child goes through createInSwitch, and any other child
		// goes back through createInAction, so the depth follows the depth of the action model.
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
	 * Writes a switch: a switchTextID holding params[0], then one child per branch. A branch named
	 * "condition" gives a condition element; every other name gives a default element. Returns
	 * null when the switch has no branch list, and callers skip null results.
	 */
	private Element createInSwitch(Action in_akce)
	{	
		Element current=document.createElement("switch");
		Element condit=document.createElement("switchTextID");
		if (in_akce.getParams()!=null) {
			Text text= document.createTextNode(in_akce.getParams()[0]);
			condit.appendChild(text);
		}
		current.appendChild(condit);
		DefaultListModel OnSwitch=in_akce.getListAction();
		if (OnSwitch==null) {
			Debug.write("ERROR>");
			return null;	}
		Debug.write("pocet>"+OnSwitch.getSize());
		for (int j=0;j<OnSwitch.getSize();j++) {
			Action conditAkce=(Action) OnSwitch.getElementAt(j);
			if (conditAkce==null) Debug.write("ERROR>");
			// A condition branch must carry at least three params, in the order variable,
			// relation, value.
			if (conditAkce.getName().compareTo("condition")==0) {
				condit=document.createElement("condition");
				condit.setAttribute("variable",conditAkce.getParams()[0]);
				condit.setAttribute("relation",conditAkce.getParams()[1]);
				condit.setAttribute("value",conditAkce.getParams()[2]);
			}
			else
				condit =document.createElement("default");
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
	 * A null actions array is treated as empty, so the wrapper element named by name is always
	 * returned, possibly with no children.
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
			parent.appendChild(current);

		}
		return parent;
	}
		
	/**
	 * Joins the params with commas and no trailing comma, e.g. {"a","b","c"} gives "a,b,c" and an
	 * empty array gives an empty text node. The array itself must not be null.
	 */
	private Element createParamsElement(String [] m_params)
	{
		String pom=new String();
		Element current = document.createElement("params");
		for (int i=0;i<m_params.length;i++) {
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
	 * Each query becomes query with queryTextID, dsn, sql and description, in that order. The
	 * queries array must not be null.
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
	 * Returns null for an empty vector so that no empty entitiesList is written. createForm checks
	 * for null before appending.
	 */
	private Element createEntityListElement(Vector defEntity) 
	{	Element current;
		if (defEntity.size()==0) return null;
		Element parent=document.createElement("entitiesList");
		for (int i=0;i<defEntity.size();i++) {
			myEntity ent=(myEntity)defEntity.get(i);
			current=document.createElement("entity");
			Text text=document.createTextNode(ent.getText());
			current.appendChild(text);
			current.setAttribute("name",ent.getName());
			parent.appendChild(current);
		}
		return parent;
	}
	
	private Element createActiveItemsElement(Item [] m_items)
	{	Element parent = document.createElement("items");
		for (int i=0;i<m_items.length;i++) {
			// Items that belong to a tabbed pane are skipped here. Type codes with no case below,
			// such as 13 for templates, add nothing.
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

	private Element createButtonElement(MyButton m_button)	{	
		Element current = document.createElement("button");
		Element paramElement;
		paramElement = document.createElement("itemTextID");
		Text text = document.createTextNode(m_button.getItemTextID());
		paramElement.appendChild(text);
		current.appendChild(paramElement);
		paramElement = document.createElement("bounds");
		// Positions are stored relative to the static posunX and posunY offsets, which are 0 as
		// this class sets them, so x 120 is written as "120".
		paramElement.setAttribute("x",String.valueOf(m_button.getX()-posunX));
		paramElement.setAttribute("y",String.valueOf(m_button.getY()-posunY));
		paramElement.setAttribute("width",String.valueOf(m_button.getWidth()));
		paramElement.setAttribute("height",String.valueOf(m_button.getHeight()));
		current.appendChild(paramElement);
		paramElement = document.createElement("properties");
		Color barva1=m_button.getBgColor();		
		if (barva1!=null)	  {
			// getRGB includes the alpha byte, so an opaque red writes "ffff0000". A colour with
			// alpha 0 and a small value loses its leading zeros, since toHexString pads nothing.
			String bg=Integer.toHexString(barva1.getRGB());		
			paramElement.setAttribute("bgColor",bg);
		}
		Color barva2=m_button.getFgColor();		
		if (barva2!=null)	  {
			String bg=Integer.toHexString(barva2.getRGB());		
			paramElement.setAttribute("fgColor",bg);
		}
		// The button's properties element is written only if at least one colour is set.
		if (barva1!=null || barva2!=null)
			current.appendChild(paramElement);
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
		paramElement = this.createActionsElement("onClick",m_button.getActionsOnClick());
		current.appendChild(paramElement);
		paramElement=document.createElement("description");
		text=document.createTextNode(m_button.getDescription());
		paramElement.appendChild(text);
		current.appendChild(paramElement);
		return current;
	}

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
		// The label always writes its properties element, even when it has no colours.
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
			    // The font element is appended only when the label has a font.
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
		// getAlignment is used as an index into MyProperties.alignList, so it must lie within that
		// list's range.
		text=document.createTextNode(MyProperties.alignList[m_label.getAlignment()]);
		paramElement.appendChild(text);
		current.appendChild(paramElement);		
		paramElement=document.createElement("description");
		text=document.createTextNode(m_label.getDescription());
		paramElement.appendChild(text);
		current.appendChild(paramElement);
		// The print block is nested as print, then page, then pageSection, then location. Each
		// type attribute is looked up by index in its MyProperties list, so the page type,
		// section, location and unit indices must each be in range.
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

}
