package rendavex.client.editor.utils;

import java.awt.Font;
import java.util.Vector;

import org.w3c.dom.Document;
import org.w3c.dom.Element;
import org.w3c.dom.Text;

import rendavex.client.editor.Debug;
import rendavex.client.editor.MyProperties;
import rendavex.client.editor.items.MyBorder;
import rendavex.client.editor.items.MyChart;
import rendavex.client.editor.items.MyChartSerie;
import rendavex.client.editor.items.MyEmbeddedForm;
import rendavex.client.editor.items.MyLister;
import rendavex.client.editor.items.MyMenuBar;
import rendavex.client.editor.items.MyMenuItem;
import rendavex.client.editor.items.MySvgEditor;
import rendavex.client.editor.items.MyTemplate;

/**
 * Builds DOM elements describing editor items (charts, SVG editors, listers, borders, embedded
 * forms, templates, menu bars) into the document held in the field below; every element is created
 * through that document, so it must be set before any create method runs.
 */
public class MyXMLDocument {
	Document document;

	// offset subtracted from item positions when writing bounds
	private static int posunX = 0;
	/**
	 * Both offsets are static, so they are shared by every instance. Charts, listers, borders and
	 * embedded forms subtract them from x and y; SVG editors and menu bars write raw coordinates.
	 * With posunX = 10, an item at x = 25 is written as x = "15".
	 */
	private static int posunY = 0;

	/**
	 * Builds a "chart" element. Its children are appended in a fixed order: itemTextID, bounds,
	 * text, data, properties, zoom, axis, optional font, onLoad/onClick/onMove actions, align,
	 * description.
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
		// Only serie type 1 is written as "time"; every other value, including unknown ones, falls
		// back to "number".
		if (m_chart.getSerieType() == 1) element.setAttribute("type","time");
		else element.setAttribute("type","number");

		Debug.write ("SERIES count:" + m_chart.getDataSeries().length);

		// An empty series array still produces an empty "data" element carrying only its type
		// attribute. Each element of the array is cast to MyChartSerie, so any other element type
		// throws ClassCastException.
		for (int i=0 ; i < m_chart.getDataSeries().length ; i++) {
			MyChartSerie serie = (MyChartSerie) m_chart.getDataSeries()[i];

			Element dataserie = document.createElement("dataserie");
			dataserie.setAttribute("showpoints",String.valueOf(serie.getShowPoints()));
			dataserie.setAttribute("penwidth",String.valueOf(serie.getPenWidth()));
			// getRGB packs alpha into the top byte, so a fully opaque color gives eight hex
			// digits. For example, opaque red 0xFFFF0000 is written as "FFFF0000".
			// Integer.toHexString drops leading zeros, so a fully transparent color is written
			// with fewer digits.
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
		// The cursorType child holds the trace flags, while legend and background color are
		// attributes of "properties" itself.
		Element properties = document.createElement("cursorType");

		properties.setAttribute("horizontaltrace",String.valueOf(m_chart.getHCursor()));
		properties.setAttribute("verticaltrace",String.valueOf(m_chart.getVCursor()));

		element.appendChild(properties);

		element.setAttribute("showlegend",String.valueOf(m_chart.hasLegend()));
		String bg = Integer.toHexString(m_chart.getBgColor().getRGB());
		element.setAttribute("bgColor",bg.toUpperCase());
		current.appendChild(element);

		// Creating ZOOM element
		element = document.createElement("zoom");
		// A zoom type matching neither constant still emits an empty "zoom" element with no
		// attributes.
		if (m_chart.getZoomType() == MyChart.ZOOM_TYPE_WINDOW) {
			element.setAttribute("type",MyChart.TYPE_STR_WINDOW);
			element.setAttribute("sizeable",String.valueOf(m_chart.isZoomSizeable()));
		}
		if (m_chart.getZoomType() == MyChart.ZOOM_TYPE_COMPONENT) {
			element.setAttribute("type",MyChart.TYPE_STR_COMPONENT);
			// In component mode sizeable is always written as false, whatever the chart reports.
			element.setAttribute("sizeable",String.valueOf(false));

			// bounds1 holds the source rectangle and bounds2 holds the zoom rectangle. Neither is
			// shifted by posunX or posunY.
			Element bounds1 = document.createElement("bounds1");
			bounds1.setAttribute("x",String.valueOf(m_chart.getSourceBounds().x));
			bounds1.setAttribute("y",String.valueOf(m_chart.getSourceBounds().y));
			bounds1.setAttribute("width",String.valueOf(m_chart.getSourceBounds().width));
			bounds1.setAttribute("height",String.valueOf(m_chart.getSourceBounds().height));

			element.appendChild(bounds1);

			bounds1 = document.createElement("bounds2");
			bounds1.setAttribute("x",String.valueOf(m_chart.getZoomBounds().x));
			bounds1.setAttribute("y",String.valueOf(m_chart.getZoomBounds().y));
			bounds1.setAttribute("width",String.valueOf(m_chart.getZoomBounds().width));
			bounds1.setAttribute("height",String.valueOf(m_chart.getZoomBounds().height));

			element.appendChild(bounds1);
		}
		current.appendChild(element);

		// Creating AXIS element
		element = document.createElement("axis");
		Element properties1 = document.createElement("xAxis");
		properties1.setAttribute("text", m_chart.getTitleX());
		// Concatenating with "" gives the same text as String.valueOf for these values.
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
		// If the item has no font, the "font" element is created but never appended. The element
		// != null check is always true, because createElement has just returned it.
		if (fnt != null && element != null) {
			element.setAttribute("face",String.valueOf(fnt.getName()));
			element.setAttribute("size",String.valueOf(fnt.getSize()));
			// Style values are Font.PLAIN 0, BOLD 1, ITALIC 2 and BOLD|ITALIC 3. Any other value
			// leaves the "style" attribute out.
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
		// The alignment index must be within MyProperties.alignList; otherwise
		// ArrayIndexOutOfBoundsException is thrown.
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
	 * Builds an "svgEditor" element. Unlike other items, its bounds are written without
	 * subtracting posunX or posunY, and it always gets an empty "properties" child.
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
		current.appendChild(element);

		// Creating isEditorMode element
		element = document.createElement("isEditorMode");
		// The boolean is stored as text content, "true" or "false", not as an attribute.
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
        * Builds a "lister" element: itemTextID, shifted bounds, onLoad and onChange actions,
        * count, description.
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

            element = document.createElement("count");
            // The count is written as decimal text.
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
         * Builds a "border" element with shifted bounds, an optional font, text, onLoad actions,
         * format, align and description.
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
            // As with charts, a null font means no "font" element is appended.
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
            // The alignment index must lie within MyProperties.alignList.
            text = document.createTextNode(MyProperties.alignList[m_border.getAlignment()]);
            element.appendChild(text);
            current.appendChild(element);

            element = document.createElement("description");
            text = document.createTextNode(m_border.getDescription());
            element.appendChild(text);
            current.appendChild(element);


            return current;
    }

    /**
     * Builds an "embeddedForm" element. It references another form by its text ID and has only
     * onUpdate actions.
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
     * Unlike the other builders, this one appends one "template" element per string directly to
     * the given parent and returns nothing. An empty vector adds nothing.
     */
    private void createTemplateElement(MyTemplate m_template, Element parent) {
            // Creating template elements
            Vector vec = m_template.getVector();
            Debug.write("Pocet template:" + vec.size());
            for (int i = 0; i < vec.size(); i++) {
                // Every vector entry is cast to String; any other type throws ClassCastException.
                String str = (String)vec.get(i);
                Element element = document.createElement("template");
                Text text = document.createTextNode(str);
                element.appendChild(text);
                parent.appendChild(element);
            }

    }

    /**
     * Builds a "menubar" element. Bounds are written without the posun offsets. Top-level entries
     * become "menu" elements, and their children become nested "menuitem" elements.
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
                // Model entries must be MyMenuItem, or the cast throws.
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
     * Builds a "menuitem" element and recurses into its own child model, so nesting in the output
     * mirrors the model tree. A cycle in that model would recurse until StackOverflowError.
     */
    private Element createSubmenuElement(MyMenuItem m_menuitem) {
            // Creating menuitem element
            Element current = document.createElement("menuitem");
            // The menu type index must lie within MyProperties.MenuTypeList. Here the description
            // child comes before itemTextID, unlike on other items.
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
}
