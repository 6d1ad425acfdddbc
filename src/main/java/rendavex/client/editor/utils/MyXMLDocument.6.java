package rendavex.client.editor.utils;

import java.awt.Color;
import java.awt.Font;
import java.util.Iterator;
import java.util.Vector;
import org.w3c.dom.Comment;
import org.w3c.dom.Document;
import org.w3c.dom.Element;
import org.w3c.dom.Node;
import org.w3c.dom.NodeList;

import rendavex.client.editor.Debug;
import rendavex.client.editor.MyProperties;
import rendavex.client.editor.NewForm;
import rendavex.client.editor.items.MyButton;
import rendavex.client.editor.items.MyCheckBox;
import rendavex.client.editor.items.MyLabel;
import rendavex.client.editor.items.MyTemplate;
import rendavex.client.editor.items.MyTextArea;
import rendavex.client.editor.items.MyTextField;
import rendavex.utils.MyXMLFactory;

/**
 * Reads XML nodes and builds editor items from them, and places comment
 * nodes into the document.
 */
public class MyXMLDocument
{
	// Document
	Document document;

	private static int posunX = 0;
	private static int posunY = 0;

	/**
	 * Collects nodes depth first in document order; the root itself is included only when poprve
	 * is true.
	 */
	private static Vector getVectorNodes(Node koren, boolean poprve) {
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
	 * Places a copy of com into the tree under root, at the spot that matches where com sat in its
	 * own tree. Returns false only when com has no previous sibling and either no or several
	 * candidates matched; true otherwise, even when nothing was inserted.
	 */
	private boolean putIntoBestPosition(Comment com, Node root) {
		Vector list = getVectorNodes(root, true);
		Iterator it = list.iterator();
		// A new node is made through this document because com may belong to another document and
		// cannot be inserted here directly.
		Comment newCom = document.createComment(com.getNodeValue());
		Vector potomekOK = new Vector();
		Node ref;
		Node test;
		boolean isParent;	//otec
		// With a previous sibling the comment is anchored after a matching sibling; without one it
		// is anchored as first child of a matching parent.
		Node preSister = findPreSister(com);
		if (preSister != null) {
			//porovnej pouze synovske uzly otce
			isParent = false;
			test = null;
			while (it.hasNext()) {
				test = (Node) it.next();
				// A candidate must share the node name, the name of the nearest ancestor with an
				// ID and that ancestor's ID; text and comment nodes must also have the same
				// trimmed value.
				if (test.getNodeName().equals(preSister.getNodeName()) &&
						findParentWithID(test).getNodeName().equals(findParentWithID(preSister).getNodeName()) &&
						findIDParentNodeWithID(test).equals(findIDParentNodeWithID(preSister))) {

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
		// Several candidates: each is scored by how many consecutive preceding nodes match the
		// reference chain by name, skipping blank text and comments. The highest score wins only
		// if it is reached by exactly one candidate.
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
					while (ref != null && ((ref.getNodeType() == Node.TEXT_NODE && ref.getNodeValue().trim().equals("")) || ref.getNodeType() == Node.COMMENT_NODE))
						ref = findPreNode(ref);
					while (test != null && ((test.getNodeType() == Node.TEXT_NODE && test.getNodeValue().trim().equals("")) || test.getNodeType() == Node.COMMENT_NODE))
						test = findPreNode(test);
				}
				// A tie at the current best score clears the winner, so scores 3, 3 leave the list
				// unchanged and none is chosen.
				if (testCount > count) {
					count = testCount;
					tenPravy = tenPravyTemp;
					kolikPravych = 1;
				}
				else
					if (testCount == count) {
						tenPravy = null;
						kolikPravych++;
					}
			}
			if (tenPravy != null && kolikPravych == 1) {
				potomekOK.clear();
				potomekOK.addElement(tenPravy);
			}
		}
		// Exactly one candidate: insert as first child of the parent, or right after the matched
		// sibling.
		if (potomekOK.size() == 1) {
			//OK
			Node testNode = (Node) potomekOK.elementAt(0);
			if (isParent) {
				if (testNode.hasChildNodes()) {
					testNode.insertBefore(newCom, testNode.getFirstChild());
				}
				else
					testNode.appendChild(newCom);
			}
			else {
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
											// Every text child containing the searched text is
											// counted; the split happens only if exactly one child
											// contains it. Searching "ab" in "xxabyy" gives index
											// 2, split point 4, pieces "xxab" and "yy".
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
										// The tail replaces the original node first so the comment
										// and then the head can be inserted before it in order,
										// leaving head, comment, tail.
										test.replaceChild(zadniCast, nodeZdroje);
										test.insertBefore(newCom, zadniCast);
										test.insertBefore(predniCast, newCom);
									}
								}
							}
					}
					return true;
				}
				else
					return false;
			}
			else
				return false;
		return true;
	}
	/**
	 * Collects the text of every "template" element under the parent into one MyTemplate item;
	 * nothing is added when there is none.
	 */
	private static void createTemplateItem(Element m_parentElement, NewForm m_parentForm) {
		// We try get template node list
		NodeList nodel = m_parentElement.getElementsByTagName("template");
		int count = nodel.getLength();
		Debug.write("Template count:" + count);
		if (count > 0) {
			// Now there is in the page some templates
			MyTemplate sablona = new MyTemplate(m_parentForm);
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
	 * Builds a button from one item element. Position is shifted by posunX and posunY; width and
	 * height are taken as given.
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
		button.setText(MyXMLFactory.getTagStringValue(temp).trim());

		// font
		temp = MyXMLFactory.getChildElement((Element) itemsNL.item(i), "font");
		// The font string has the form face-STYLE-size for Font.decode; the style is upper-cased
		// before decoding. The Dialog font built first is never used.
		if (temp != null) {
			Font fnt = new Font("Dialog", Font.PLAIN, 10);
			String str = MyXMLFactory.getAttrStringValue(temp, "face");
			str += "-" + MyXMLFactory.getAttrStringValue(temp, "style").toUpperCase();
			str += "-" + MyXMLFactory.getAttrStringValue(temp, "size");
			Font font = fnt;
			fnt = Font.decode(str);
			button.setItemFont(fnt);
		}

		// Colors
		temp = MyXMLFactory.getElement((Element) itemsNL.item(i), "properties");
		// Colors are hexadecimal text. Parsing as long and casting to int keeps the low 32 bits,
		// so eight digits such as "FF00FF00" do not overflow int parsing; Color(int) ignores the
		// top byte. A non-hex value throws NumberFormatException.
		if (temp != null && MyXMLFactory.hasAttrValue(temp, "fgColor")) {
			String c = MyXMLFactory.getAttrStringValue(temp, "fgColor");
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
	 * Builds a label; on printable forms it also reads the print settings under
	 * print/page/pageSection/location.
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
		label.setAlignment(MyXMLFactory.getTagStringValue(temp).trim());

		// action
		label.setActionsOnLoad(getActions("onLoad", (Element) itemsNL.item(i)));

		// description
		temp = MyXMLFactory.getElement((Element) itemsNL.item(i), "description");
		label.setDescription(MyXMLFactory.getTagStringValue(temp).trim());

		// if this page has property printable, then we load the print values
		if (m_parentForm.isPrintable()) {
			temp = MyXMLFactory.getElement((Element) itemsNL.item(i), "print");

			Element page = MyXMLFactory.getElement(temp, "page");
			int val = 0;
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
	 * Builds a text field. Without a properties element it is editable with an empty tab order.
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
	 * Builds a text area; its tab order defaults to empty when there is no properties element.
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
	 * Builds a check box; unlike the text field it defaults to not editable when there is no
	 * properties element.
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
}
