package rendavex.client.editor.utils;

import java.awt.Color;
import java.awt.Font;
import java.awt.Point;
import java.io.ByteArrayInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.StringReader;
import java.io.StringWriter;
import java.io.Writer;
import java.util.Vector;

import javax.swing.DefaultListModel;
import javax.swing.JOptionPane;
import javax.xml.parsers.DocumentBuilder;
import javax.xml.parsers.DocumentBuilderFactory;
import javax.xml.parsers.ParserConfigurationException;

import org.apache.xml.serialize.OutputFormat;
import org.apache.xml.serialize.XMLSerializer;
import org.w3c.dom.Document;
import org.w3c.dom.Element;
import org.w3c.dom.NodeList;
import org.xml.sax.InputSource;
import org.xml.sax.SAXException;

import rendavex.client.editor.Debug;
import rendavex.client.editor.NewForm;
import rendavex.client.editor.items.GraphicElement;
import rendavex.client.editor.items.MyGraphicArea;
import rendavex.client.editor.items.MyMenuItem;
import rendavex.client.editor.items.MyTabbedItem;
import rendavex.client.editor.items.MyTabbedPane;
import rendavex.utils.MyXMLFactory;

public class MyXMLDocument {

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
	    		// The value is parsed as a long and then cast, so eight hex digits still parse;
	    		// the cast keeps the low 32 bits and Color(int) uses only the low 24 as RGB, e.g.
	    		// "FF0000" gives red and "80FF0000" gives red too.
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
		    // Font.decode expects "name-STYLE-size", e.g. face Arial, style bold, size 12 gives
		    // "Arial-BOLD-12".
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

	    temp = MyXMLFactory.getElement(el,"items");
	    NodeList items = temp.getChildNodes();

	    // Child nodes include text nodes such as whitespace, whose names are "#text"; they match
	    // no branch and are skipped. Unknown tag names are skipped the same way.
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

	    tabbedItem.setItems();
	    tabbedPane.addPanel(tabbedItem);
	    // -1 sets no active tab after the panel is added.
	    tabbedPane.setActiveItem(-1);
	}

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
			// Node type 1 is ELEMENT_NODE; skipping text and comment nodes keeps the cast to
			// Element below from failing.
			if(items.item(j).getNodeType() != 1)
				continue;
			el = (Element) items.item(j);
			String elementType = el.getNodeName();
			if (elementType.equals("line") || elementType.equals("rect") || elementType.equals("circle") || elementType.equals("ellipse")) {
				// getAttribute returns an empty string for a missing attribute, so a missing
				// coordinate, color part or angle makes valueOf throw NumberFormatException and
				// stops loading the area.
				Point start = new Point(Integer.valueOf(el.getAttribute("x")), Integer.valueOf(el.getAttribute("y")));
				Point konec = new Point(Integer.valueOf(el.getAttribute("x2")), Integer.valueOf(el.getAttribute("y2")));
				Color barva = new Color(
						Integer.valueOf(el.getAttribute("r")),
						Integer.valueOf(el.getAttribute("g")),
						Integer.valueOf(el.getAttribute("b"))
				);
				// Only the exact text "true" after trimming fills the shape; any other value, or
				// no attribute, draws it unfilled.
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

		// The same vector is passed to both calls, so both hold one shared list of shapes.
		graphicArea.setElements(v);
		graphicArea.setPlatno(width, height, v, bgColor);

		m_parentForm.addNewItem(graphicArea);
	}

	/**
	 * Vytvori vsetky prvky formulara.
	 * @param m_parentElement
	 * @param m_parentForm
	 */
	private static void createItems(Element m_parentElement, NewForm m_parentForm) {
		// The template item is created before the form's own items.
		createTemplateItem(m_parentElement, m_parentForm);

		Element activeItemsEl = MyXMLFactory.getElement(m_parentElement, "items");

		NodeList itemsNL = activeItemsEl.getChildNodes();

		Debug.write(itemsNL.toString());
		// Items are created in document order; only the names listed here are built and all other
		// nodes, including whitespace text, are ignored.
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
	 * Builds one menu item and then, recursively, each direct menuitem child, adding a child to
	 * the parent model only after the child's own subtree is built.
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
		menuit.setActionsOnLoad(
				getActions("onLoad",m_parentElement));

		NodeList nodes = m_parentElement.getChildNodes();
		Debug.write("Menu items count: "+ nodes.getLength());

		for (int m=0;m<nodes.getLength();m++){
			// Only direct children named menuitem become submenus; getChildNodes does not reach
			// deeper.
			if (nodes.item(m).getNodeName().compareTo("menuitem") == 0) {
				Element mn = (Element) nodes.item(m);

				Element temp = MyXMLFactory.getElement(mn, "itemTextID");
				str_id = MyXMLFactory.getTagStringValue(temp).trim();
				MyMenuItem mnit = new MyMenuItem(str_id, parentForm);

				MyXMLDocument xmldoc = new MyXMLDocument();
				level++;
				xmldoc.createMenus(mn, mnit, parentForm, level);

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
		Element el1 = MyXMLFactory.getElement(m_el,"columns");
		// getElementsByTagName finds column elements at any depth under columns, not only direct
		// children, and returns them in document order.
		NodeList colsNL = el1.getElementsByTagName("column");

		// The array has one slot per column element found; with no columns it is empty.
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
				// A value containing "COLUMN=" (in any case) takes the color from another column
				// instead of a fixed hex color, e.g. "column=3" stores "3" and links this column
				// by its own index; a fixed color sets the link to -1.
				if (cislo.toUpperCase().indexOf("COLUMN=")==-1){
					int fgclr = (int) Long.parseLong(cislo,16);
					Color clr = new Color(fgclr);
					cols[i].setFgColumnColor(clr);
					cols[i].setLinkFgColumn(-1);
				} else {
					// Only the text after the first "=" is kept; a value with nothing after "="
					// gives an array of length 1 and col[1] throws.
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
			// Column type codes: text 0, progress 1, interval 2, dayparts 3, color 4; an unknown
			// type leaves the column type unset here.
			int col_type = 0;
			String type = MyXMLFactory.getAttrStringValue((Element) colsNL.item(i), "type").trim();

			Debug.write("ColumnType:"+type);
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

				NodeList nodes = ((Element) colsNL.item(i)).getElementsByTagName("interval");

				DefaultListModel model = new DefaultListModel();
				cols[i].setModel(model);
				// Each interval pairs a threshold value with a hex color, added in document order.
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

				// interval is the whole span and subinterval one part of the chart.
				cols[i].setAllIntervals(MyXMLFactory.getAttrIntValue((Element) colsNL.item(i), "interval")); // celkovy interval
				cols[i].setDaypartInterval(MyXMLFactory.getAttrIntValue((Element) colsNL.item(i), "subinterval")); // jeden dielik v grafe
			} else if (type.compareTo("color")==0) {
				cols[i].setColumnType(4);
			} // else neznamy typ
		}

		return cols;
	}

	/**
	 * getBytes uses the platform default charset, so non-ASCII text must match the encoding the
	 * parser detects from the declaration.
	 */
	public static Document CreateDocFromString(String xmlText) {
		byte[] xmlBytes = xmlText.getBytes();
		ByteArrayInputStream is = new ByteArrayInputStream(xmlBytes);
		// ParseDoc returns null on any parse or configuration error, so callers must check for
		// null.
		Document doc = ParseDoc(is);
		Debug.write("Parsed document to string : "+ doc);
		return doc;
	}

	private static Document ParseDoc(InputStream is){
		try {
			DocumentBuilderFactory dbf = DocumentBuilderFactory.newInstance();
			// externe entity sa nenacitavaju
			dbf.setFeature("http://xml.org/sax/features/external-general-entities", false);
			dbf.setFeature("http://xml.org/sax/features/external-parameter-entities", false);
			// This is a feature name of the Apache Xerces parser; a parser that does not support
			// it throws ParserConfigurationException, which here leads to a null result.
			dbf.setFeature("http://apache.org/xml/features/nonvalidating/load-external-dtd", false);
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
		JOptionPane.showMessageDialog(null,s);
		return true;
	}


	/**
	 * Re-serializes the XML with two-space indentation and lines wrapped at 80 characters.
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
			// I/O errors are rethrown unchecked; the unformatted input is returned only after a
			// SAXException.
			throw new RuntimeException(io_ex);
		}
		return unformattedXml;
	}

	/**
	 * Same entity and DTD settings as ParseDoc, but every failure is wrapped in a RuntimeException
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

	private static int posunX=0;
	private static int posunY=0;
}
