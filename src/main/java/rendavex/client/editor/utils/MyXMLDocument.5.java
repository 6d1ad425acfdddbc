package rendavex.client.editor.utils;
import java.awt.Font;
import java.io.File;
import java.util.StringTokenizer;
import java.util.Vector;

import javax.swing.DefaultListModel;
import javax.xml.parsers.DocumentBuilder;
import javax.xml.parsers.DocumentBuilderFactory;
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

import rendavex.client.editor.Debug;
import rendavex.client.editor.NewForm;
import rendavex.client.editor.items.Query;
import rendavex.client.editor.items.myEntity;
import rendavex.utils.MyXMLFactory;

public class MyXMLDocument {

	/**
	 * Prints a subtree to standard output. Node types not listed here, such as the document node
	 * itself, print nothing, so call it with an element.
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
			// Attribute values are printed as stored in the DOM.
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

	public static NewForm getFormFromFile(String m_path) throws Exception {

		DocumentBuilderFactory s_factory = DocumentBuilderFactory.newInstance();
		// externi entity se nenacitaji
		s_factory.setFeature("http://xml.org/sax/features/external-general-entities", false);
		s_factory.setFeature("http://xml.org/sax/features/external-parameter-entities", false);
		DocumentBuilder s_builder = s_factory.newDocumentBuilder();
		// Both external-entity features are switched off before the builder is created, so parsing
		// reads only this file and no external entities are loaded from it.
		Document s_document = s_builder.parse(new File(m_path));
		return getFormFromDocument(s_document);
	}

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
		el = MyXMLFactory.getChildElement(s_document.getDocumentElement(), "font");
		if (el != null) {
			Font fnt = new Font("Dialog", Font.PLAIN, 10);
			String str = MyXMLFactory.getAttrStringValue(el, "face");
			// Builds the "face-STYLE-size" form that Font.decode reads, e.g. face "Dialog", style
			// "bold", size "12" gives "Dialog-BOLD-12".
			str += "-"+MyXMLFactory.getAttrStringValue(el, "style").toUpperCase();
			str += "-"+MyXMLFactory.getAttrStringValue(el, "size");
			Font font = fnt;
			// The decoded font replaces the "Dialog" plain 10 font created above.
			fnt = Font.decode(str);
			s_form.setItemFont(fnt);
		}
		s_form.setParamsList(getParams(s_document.getDocumentElement()));
		// A missing or non-numeric groupRead or groupWrite is printed and loading goes on. If
		// groupRead fails, groupWrite is skipped too, because both share one try block.
		try {
			s_form.setReadingGroup(Integer.parseInt(MyXMLFactory.getTagStringValue(s_document.getDocumentElement(), "groupRead").trim()));
			s_form.setWritingGroup(Integer.parseInt(MyXMLFactory.getTagStringValue(s_document.getDocumentElement(), "groupWrite").trim()));
		} catch (Exception e) {
			e.printStackTrace();
		}
		s_form.setActionsOnLoad(getActions("onLoad", s_document.getDocumentElement()));
		s_form.setActionsOnClose(getActions("onClose", s_document.getDocumentElement()));
		s_form.setQueriesList(getQueries(s_document.getDocumentElement(), s_form));
		Vector ents = getEntities(s_document.getDocumentElement(), s_form);
		s_form.setEntityVector(ents);
		// Items are created only after params, actions, queries and entities are already stored on
		// the form.
		createItems(s_document.getDocumentElement(), s_form);

		el = MyXMLFactory.getElement(s_document.getDocumentElement(), "properties");
		// With no properties element, the form is resizable by default.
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

	private static String[] getParams(Element m_parentElement) {
		Element el = MyXMLFactory.getElement(m_parentElement, "params");
		String allParams = MyXMLFactory.getTagStringValue(el).trim();
		// Space, comma, tab and line breaks all separate params, and runs of them count as one.
		// For example, "a, b  c" gives three params and blank text gives an empty array.
		StringTokenizer tokenizer = new StringTokenizer(allParams, " ,\t\n\r\f");
		int nParams = tokenizer.countTokens();

		String[] arrParams = new String[nParams];

		for (int i = 0; i < nParams; i++) {
			arrParams[i] = tokenizer.nextToken();
		}
		return arrParams;
	}

	/**
	 * Reads one action element: its name, its xml:space setting, its param texts with their type
	 * flags, and any nested action or switch children, which are read recursively.
	 */
	private static Action readInAction(Node nlList){
		NodeList actionParamsNL;
		DefaultListModel embAkce = new DefaultListModel();
		Vector          parametry = new Vector();
		Vector              flagy = new Vector();

		Action akce = new Action(MyXMLFactory.getAttrStringValue((Element) nlList, "name"));
		String s=MyXMLFactory.getAttrStringValue((Element) nlList, "xml:space");
		// An empty xml:space attribute is stored as "default".
		if(s.length()==0){s="default";}
		if(s!=null){
			akce.setSetting(s);
		}  
		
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
			if (str.compareTo("param")==0){
				String param = new String(MyXMLFactory.getTagStringValue((Element) actionParamsNL.item(j)).trim());
				// Params and flags are added together, so index i of the flags array always
				// belongs to index i of the params array.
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
		// The nested list is set only when at least one nested action or switch was found.
		if(embAkce.getSize()!=0) {
			akce.setListAction(embAkce);
		}
		return akce;
	}

	/**
	 * Reads a switch as an action named "SWITCH". Each condition or default child becomes an
	 * action whose params are {variable, relation, value}, and whose list holds the nested actions
	 * and switches under it. Children of any other name are ignored.
	 */
	private static Action readInSwitch(Node nlList){
		NodeList        nl_condition,nl_reaction;
		DefaultListModel reactionList = new DefaultListModel();
		Vector          parametry = new Vector();

		Action akce = new Action("switch".toUpperCase());

		nl_condition = nlList.getChildNodes();
		DefaultListModel conditList = new DefaultListModel();
		for (int j = 0; j < nl_condition.getLength(); j++) {
			Debug.write("condit>>>"+nl_condition.item(j).getNodeName()); 
			if (nl_condition.item(j).getNodeName().compareTo("condition")==0
					||nl_condition.item(j).getNodeName().compareTo("default")==0 ) {
				Action condit = new Action();
				if (nl_condition.item(j).getNodeName().compareTo("condition")==0) {condit.setName("condition");}
				else{condit.setName("default");}
				// For an attribute that is not present, DOM getAttribute gives "", so conditParam
				// always has three entries.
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
		Element elid = MyXMLFactory.getElement((Element) nlList, "switchTextID");
		String[] swId={MyXMLFactory.getTagStringValue(elid)};       
		Debug.write("switch id>"+swId[0]);
		// The switch params hold only the switchTextID text. Conditions are kept in the action
		// list.
		akce.setParams(swId);
		return akce;
	}

	private static Action[] getActions(String m_actionType, Element m_parentElement) {
		DefaultListModel actionList = new DefaultListModel();
		// getElementsByTagName searches every descendant in document order, so only the first
		// onLoad or onClose element found anywhere under the root is read.
		NodeList nl = m_parentElement.getElementsByTagName(m_actionType);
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
		Action[] ret = new Action[actionList.getSize()];
		for (int i = 0; i < actionList.getSize(); i++) {
			ret[i] = (Action) actionList.getElementAt(i);
		}
		return ret;
	}

	private static Query[] getQueries(Element m_parentElement, NewForm m_form) {
		NodeList nl = m_parentElement.getElementsByTagName("queriesList");
		// Only the first queriesList is read, and each query element found under it at any depth
		// becomes one Query, in document order.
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

	private static Vector getEntities(Element m_parentElement, NewForm m_parentForm) {
		Vector list = new Vector();
		NodeList nl = m_parentElement.getElementsByTagName("entitiesList");
		// With no entitiesList element, an empty vector is returned.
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
	 * Collects comment nodes depth-first in document order. The search goes down into every node
	 * that is not a comment, and never into a comment.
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
		Node predchudce = node.getPreviousSibling();
		if (predchudce == null)
			predchudce = node.getParentNode();
		return predchudce;
	}

	// od daného uzlu postupuje po jeho potomcích a súrozencích a nad nimi 
	// do prvního hraničníku, který je - itemTextID nebo formTextID nebo switchTextID
	// nebo queryTextID nebo embeddedFormTextID
	private static Node findParentWithID(Node node) {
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
		// withID is the matching ID element here, and its trimmed text is returned.
		String value = MyXMLFactory.getTagStringValue((Element) withID).trim();
		return value;
	}
	// predchozi sourozenec, preskakuje prazdne textove uzly
	private static Node findPreSister(Node node) {
		Node predchudce = node.getPreviousSibling();
		// Skips only text nodes that are whitespace-only. Comments and other nodes stop the walk.
		while (predchudce != null && predchudce.getNodeType() == Node.TEXT_NODE && predchudce.getNodeValue().trim().equals("") )
			predchudce = predchudce.getPreviousSibling();
		return predchudce;
	}

	private static Node findParent(Node node) {
		Node predchudce = node.getParentNode();
		return predchudce;
	}
	private static Node findParentNode(Node node) {
		Node parent = node.getParentNode();
		return parent;
	}
	/**
	 * Goes up one level at most. For a last child, the parent's next sibling is returned, and null
	 * if there is none.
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
	 * Steps backward over whitespace-only text and comment nodes, moving to the parent whenever
	 * there is no earlier sibling. Gives null if that walk runs out of nodes.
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
	 * Steps forward over whitespace-only text and comment nodes, moving to the parent's next
	 * sibling whenever a level ends.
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
	 * Counts direct children of every node type, whitespace text included.
	 */
	private static int getNodesCount(Node element) {
		int pocet = 0;
		for (Node potomek = element.getFirstChild(); potomek != null; potomek = potomek.getNextSibling()) {
			pocet++;
		}
		return pocet;
	}

	/**
	 * Counts non-text descendants at all depths, e.g. <a><b/>x<c><d/></c></a> gives 3 (b, c, d).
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
	 * Counts comments among the direct children only. getAllCommentsCount counts them at all
	 * depths.
	 */
	private static int getCommentsCount(Node element) {
		int pocet = 0;
		for (Node potomek = element.getFirstChild(); potomek != null; potomek = potomek.getNextSibling())
			if (potomek.getNodeType() == Node.COMMENT_NODE) {
				pocet++;
			}
		return pocet;
	}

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
	 * Returns the comment texts, not the nodes, of direct children only.
	 */
	private static Vector getComments(Node element) {
		Vector list = new Vector();
		for (Node potomek = element.getFirstChild(); potomek != null; potomek = potomek.getNextSibling())
			if (potomek.getNodeType() == Node.COMMENT_NODE) {
				list.addElement(potomek.getNodeValue());
			}
		return list;
	}


}
