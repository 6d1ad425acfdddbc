/*
 * Builds a menu bar from a MenuBarStruct: each menu becomes a JMenu and each menu item becomes a
 * JMenuItem whose click runs fireOnClick. Menus are added in sorted key order, and m_menus keeps
 * the same order so fireOnLoad runs the onLoad actions of the menus and their items in display
 * order. Every event is handed to the owning FormPanel with this bar as the source. A click first
 * stores the item's textID as the bar's value, so the click actions can read which item was
 * chosen. refreshData does nothing, so query results never change this item.
 */
package rendavex.client.forms.items.active;

import java.awt.Component;
import java.util.Collections;
import java.util.Hashtable;
import java.util.Vector;

import javax.swing.JMenu;
import javax.swing.JMenuBar;
import javax.swing.JMenuItem;

import rendavex.client.forms.FormPanel;
import rendavex.structures.form.ItemStruct;
import rendavex.structures.form.MenuBarStruct;
import rendavex.structures.form.MenuItemStruct;
import rendavex.structures.form.MenuStruct;
import rendavex.structures.storagemng.SMResponseStruct;
import rendavex.utils.Log;

/**
 * Menu formulare na pozici polozky. Poradi menu se v MenuBarStruct (Hashtable) ztraci,
 * proto jsou menu serazena podle textID. Udalosti menu a polozek menu se spousti s touto
 * polozkou jako "this"; hodnotou je textID naposledy vybrane polozky menu.
 */
public class MyMenuBar extends JMenuBar implements IFormActiveItem {

    private FormPanel m_owner = null;
    private ItemStruct m_itemStruct = null;
    /**
     * Filled by setItemStruct in the same order as the menus are added to the bar.
     */
    private Vector m_menus = new Vector();       // MenuStruct v poradi zobrazeni
    /**
     * Null until the first click or setValue; setValue only stores the value and does not select
     * any item.
     */
    private Object m_value = null;

    public Component getVisualComponent() {
        return this;
    }

    public void setItemStruct(ItemStruct itemStruct) {
        m_itemStruct = itemStruct;
        FormPanel.setItemLook(this, m_itemStruct);
        Hashtable menus = ((MenuBarStruct) m_itemStruct).getMenus();
        Vector ids = new Vector(menus.keySet());
        // Sorting needs keys that compare with each other; with string keys the order is textual,
        // so "m10" comes before "m2".
        Collections.sort(ids);
        for (int i = 0; i < ids.size(); i++) {
            MenuStruct ms = (MenuStruct) menus.get(ids.get(i));
            m_menus.add(ms);
            JMenu menu = new JMenu(ms.getMenuText());
            Vector items = ms.getMenuItems();
            for (int j = 0; j < items.size(); j++) {
                // Each listener captures its own item, so every click reports the item that was
                // clicked.
                final MenuItemStruct mis = (MenuItemStruct) items.get(j);
                JMenuItem mi = new JMenuItem(mis.getMenuItemText());
                mi.addActionListener(e -> fireOnClick(mis));
                menu.add(mi);
            }
            add(menu);
        }
    }

    public ItemStruct getItemStruct() {
        return m_itemStruct;
    }

    public String getTextID() {
        return m_itemStruct.getItemTextID();
    }

    public void setOwner(FormPanel owner) {
        m_owner = owner;
    }

    public Object getValue() {
        return m_value;
    }

    public void setValue(Object value) {
        m_value = value;
    }

    public void refreshData(SMResponseStruct result) {
    }

    /** onLoad vsech menu a jejich polozek */
    public void fireOnLoad() {
        for (int i = 0; i < m_menus.size(); i++) {
            MenuStruct ms = (MenuStruct) m_menus.get(i);
            if (Log.logPermitted)
                Log.writeLog(">>>>> Start Event Onload #{" + ms.getItemTextID() + "} script:" + ms.getOnLoad());
            // Only the menu's onLoad is logged; each item's onLoad runs right after it without a
            // log line.
            m_owner.executeActionsOnEvent(ms.getOnLoad(), this);
            Vector items = ms.getMenuItems();
            for (int j = 0; j < items.size(); j++) {
                m_owner.executeActionsOnEvent(((MenuItemStruct) items.get(j)).getOnLoad(), this);
            }
        }
    }

    public void fireOnClick(MenuItemStruct item) {
        // The value is set before the actions run, so a script reading getValue sees the clicked
        // item.
        m_value = item.getItemTextID();
        if (Log.logPermitted)
            Log.writeLog(">>>>> Start Event OnClick #{" + item.getItemTextID() + "} script:" + item.getOnClick());
        m_owner.executeActionsOnEvent(item.getOnClick(), this);
    }
}
