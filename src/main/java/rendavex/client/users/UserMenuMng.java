package rendavex.client.users;

import java.util.Vector;

import rendavex.utils.MyProperties;

/**
 * Uzivatelska menu klienta, nactena jednou z config.properties (popis klicu v README.md):
 * usermenu.N.title, usermenu.N.position a polozky usermenu.N.item.M.title, .form, .group;
 * N i M se cisluji od 1 a cteni konci na prvnim chybejicim titulku.
 */
public class UserMenuMng {

    private static UserMenuMng m_instance = null;
    private Vector m_uMenus = new Vector();

    /**
     * Reads the properties on every call; getInstance keeps one shared copy.
     */
    UserMenuMng() {
        // A gap stops reading: with titles 1, 2 and 4 set, menu 4 is not loaded. Items stop the
        // same way.
        for (int i = 1; isSet("usermenu." + i + ".title"); i++) {
            String key = "usermenu." + i;
            UserMenu menu = new UserMenu(MyProperties.getString(key + ".title"),
                    MyProperties.getInt(key + ".position"), null, null, 0);
            for (int c = 1; isSet(key + ".item." + c + ".title"); c++) {
                String itemKey = key + ".item." + c;
                menu.getVectSubMenus().add(new UserMenu(MyProperties.getString(itemKey + ".title"), 0,
                        menu.getTitle(), MyProperties.getString(itemKey + ".form"),
                        MyProperties.getInt(itemKey + ".group")));
            }
            m_uMenus.add(menu);
        }
    }

    public static synchronized UserMenuMng getInstance() {
        if (m_instance == null) {
            m_instance = new UserMenuMng();
        }
        return m_instance;
    }

    /** MyProperties vraci "" misto null, kdyz se soubor nenacetl */
    private static boolean isSet(String key) {
        String value = MyProperties.getString(key);
        // Null and "" both count as not set.
        return value != null && value.length() > 0;
    }

    public int getNrUMenus() {
        return m_uMenus.size();
    }

    public UserMenu getUMenu(int i) {
        return (UserMenu) m_uMenus.get(i);
    }
}
