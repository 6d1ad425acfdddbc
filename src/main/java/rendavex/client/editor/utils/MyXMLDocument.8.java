package rendavex.client.editor.utils;

import java.awt.Color;
import java.awt.Font;
import org.w3c.dom.Element;
import org.w3c.dom.NodeList;

import rendavex.client.editor.Debug;
import rendavex.client.editor.MyProperties;
import rendavex.client.editor.NewForm;
import rendavex.client.editor.items.MyBorder;
import rendavex.client.editor.items.MyEmbeddedForm;
import rendavex.client.editor.items.MyIconLabel;
import rendavex.client.editor.items.MyLister;
import rendavex.client.editor.items.MyMenuBar;
import rendavex.client.editor.items.MyMenuItem;
import rendavex.client.editor.items.MySvgEditor;
import rendavex.client.editor.items.MyTabbedPane;
import rendavex.utils.MyXMLFactory;

/**
 * Rebuilds editor form items from their XML description. Each create method reads one element of
 * itemsNL at index i, configures a new item from its child elements, and adds the item to the
 * parent form.
 */
public class MyXMLDocument {

    // Offset applied to items placed inside a tabbed pane
    private static int posunX = 0;
    private static int posunY = 0;

    /**
     * Each lookup reads the child by tag name from the item element. A missing itemTextID, bounds
     * or description element reaches trim() or the attribute read without any null check.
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

    private static void createSvgItem(NodeList itemsNL, NewForm m_parentForm, int i) {
        Element temp;
        temp = MyXMLFactory.getElement((Element) itemsNL.item(i), "itemTextID");
        MySvgEditor svgEditor = new MySvgEditor(MyXMLFactory.getTagStringValue(temp).trim(), m_parentForm);
        temp = MyXMLFactory.getElement((Element) itemsNL.item(i), "bounds");
        // Unlike the other item types, the SVG editor ignores posunX/posunY, so it is never
        // shifted when it is listed inside a tabbed pane.
        svgEditor.setBounds(MyXMLFactory.getAttrIntValue(temp, "x"),
                MyXMLFactory.getAttrIntValue(temp, "y"),
                MyXMLFactory.getAttrIntValue(temp, "width"),
                MyXMLFactory.getAttrIntValue(temp, "height"));
        temp = MyXMLFactory.getElement((Element) itemsNL.item(i), "text");
        svgEditor.setText(MyXMLFactory.getTagStringValue(temp).trim());
        temp = MyXMLFactory.getElement((Element) itemsNL.item(i), "font");
        if (temp != null) {
            // The initial font is thrown away once decode runs. The style is upper-cased because
            // Font.decode expects forms such as "Arial-BOLD-12"; a style that it does not
            // recognise falls back to PLAIN.
            Font fnt = new Font("Dialog", Font.PLAIN, 10);
            String str = MyXMLFactory.getAttrStringValue(temp, "face");
            str += "-" + MyXMLFactory.getAttrStringValue(temp, "style").toUpperCase();
            str += "-" + MyXMLFactory.getAttrStringValue(temp, "size");
            fnt = fnt.decode(str);
            svgEditor.setItemFont(fnt);
        }
        temp = MyXMLFactory.getElement((Element) itemsNL.item(i), "isEditorMode");
        if (temp != null) {
            svgEditor.setIsEditorMode(Boolean.valueOf(MyXMLFactory.getTagStringValue(temp)));
        }
        temp = MyXMLFactory.getElement((Element) itemsNL.item(i), "properties");
        // ACTION_EVENTS
        svgEditor.setActionsOnLoad(getActions("onLoad", (Element) itemsNL.item(i)));
        svgEditor.setActionsOnClick(getActions("onClick", (Element) itemsNL.item(i)));
        // OTHER_PARAMETERS
        temp = MyXMLFactory.getElement((Element) itemsNL.item(i), "description");
        svgEditor.setDescription(MyXMLFactory.getTagStringValue(temp).trim());
        // PRINT_PROPERTIES
        if (m_parentForm.isPrintable()) {
            // Print settings are read only for printable forms, and the
            // print/page/pageSection/location chain must then be present in the XML.
            temp = MyXMLFactory.getElement((Element) itemsNL.item(i), "print");

            // PAGE
            Element page = MyXMLFactory.getElement(temp, "page");
            // Each list below is checked in order and the last match wins. A value that matches
            // nothing keeps val from the previous field, so an unknown section inherits the page
            // type index, and an unknown location or unit inherits the index before it.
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

    private static void createBorderItem(NodeList itemsNL, NewForm m_parentForm, int i) {
        Element temp;
        temp = MyXMLFactory.getElement((Element) itemsNL.item(i), "itemTextID");
        MyBorder border = new MyBorder(MyXMLFactory.getTagStringValue(temp).trim(), m_parentForm);
        temp = MyXMLFactory.getElement((Element) itemsNL.item(i), "bounds");
        border.setBounds(MyXMLFactory.getAttrIntValue(temp, "x") + posunX,
                MyXMLFactory.getAttrIntValue(temp, "y") + posunY,
                MyXMLFactory.getAttrIntValue(temp, "width"),
                MyXMLFactory.getAttrIntValue(temp, "height"));

        // getChildElement is used here instead of getElement, so that a font element belonging to
        // a nested element is not picked up for this item.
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
        m_parentForm.addNewItem(border);
    }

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

    private static void createMenuBarItem(NodeList itemsNL, NewForm m_parentForm, int i) {
        String strm_id;
        // Main menu count
        NodeList nl = ((Element) itemsNL.item(i)).getElementsByTagName("menu");
        int cnt = nl.getLength();
        Debug.write("Main menu count: " + cnt);
        //MENUBAR
        MyMenuBar menubar = new MyMenuBar(m_parentForm);
        menubar.setItemTextID("MENUBAR");
        // The menubar gets a fixed ID and a fixed position at the top of the form, 20 pixels high.
        // Its width is 12 pixels narrower than the form; for a 400-pixel form the bar is 388
        // pixels wide.
        menubar.setBounds(0, 0, m_parentForm.getWidth() - 12, 20);
        Element menu = MyXMLFactory.getElement((Element) itemsNL.item(i), "description");
        menubar.setDescription(MyXMLFactory.getTagStringValue(menu).trim());
        //MAINMENU
        for (int k = 0; k < cnt; k++) {
            Element menus = (Element) nl.item(k);
            Element main_id = MyXMLFactory.getElement(menus, "itemTextID");
            strm_id = MyXMLFactory.getTagStringValue(main_id).trim();
            MyMenuItem mainMenu = new MyMenuItem(strm_id, m_parentForm);
            // Type 0 is kept when the type attribute matches no entry of MenuTypeList.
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
            // Only direct menuitem children are taken here. createMenus is given level 1 and fills
            // in the rest of each submenu from the element itself.
            for (int m = 0; m < nodes.getLength(); m++) {
                if (nodes.item(m).getNodeName().compareTo("menuitem") == 0) {
                    Element menuitem = (Element) nodes.item(m);
                    Element text_id = MyXMLFactory.getElement(menuitem, "itemTextID");
                    String str_id = MyXMLFactory.getTagStringValue(text_id).trim();
                    MyMenuItem menu_it = new MyMenuItem(str_id, m_parentForm);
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
                // The colour is parsed as a Long so that eight hex digits (alpha included) do not
                // overflow. The cast keeps the low 32 bits, and new Color(int) then keeps only the
                // low 24 RGB bits; for example "FF336699" becomes 0x336699.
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
        if (m_parentForm.isPrintable()) {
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

    private static void createTabbedPaneItem(NodeList itemsNL, NewForm m_parentForm, int i, Element activeItemsEl) {
        Color clr;
        Element temp;
        temp = MyXMLFactory.getElement((Element) itemsNL.item(i), "itemTextID");
        MyTabbedPane tabbedPane = new MyTabbedPane(MyXMLFactory.getTagStringValue(temp).trim(), m_parentForm);
        temp = MyXMLFactory.getElement((Element) itemsNL.item(i), "bounds");
        // The pane itself is placed at its raw coordinates. Only the items built inside it get the
        // offset.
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
        m_parentForm.addNewItem(tabbedPane);
        // Items of the tabs are placed relative to the pane, below the tab headers
        posunX = tabbedPane.getX();
        // The 25 pixels push tab content below the tab header row; for a pane at (40, 60) a child
        // with bounds x=10, y=5 lands at (50, 90).
        posunY = tabbedPane.getY() + 25;
        NodeList nl = itemsNL.item(i).getChildNodes();
        // Only direct tabbedItem children are built as tab contents. Each one gets the pane,
        // activeItemsEl and the offset set above.
        for (int j = 0; j < nl.getLength(); j++) {
            if (nl.item(j).getNodeName().equals("tabbedItem")) {
                createTabbedItemItem((Element) nl.item(j), tabbedPane, activeItemsEl, m_parentForm);
            }
        }
        // The offsets are reset so that later items outside the pane are placed at their own
        // coordinates again. An exception thrown while building a tab skips this reset, and the
        // offset then leaks into every item parsed afterwards.
        posunX = 0;
        posunY = 0;
    }
}
