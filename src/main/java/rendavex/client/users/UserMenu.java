package rendavex.client.users;

import java.util.Vector;

/**
 * Uzivatelske menu klienta nebo jeho polozka (viz UserMenuMng).
 * Menu ma titulek, pozici v liste menu a polozky; polozka ma titulek, titulek rodicovskeho menu,
 * formular (form_text_id), ktery otevira, a skupinu uzivatelu, pro kterou je povolena.
 */
public class UserMenu {

    private String m_title;
    private int m_position;
    private String m_parent;
    private String m_form;
    private int m_userGroup;
    /**
     * Only top-level menus get entries here; UserMenuMng leaves the items' lists empty.
     */
    private Vector m_vectSubMenus = new Vector();

    public UserMenu(String title, int position, String parent, String form, int userGroup) {
        m_title = title;
        m_position = position;
        m_parent = parent;
        m_form = form;
        m_userGroup = userGroup;
    }

    public String getTitle() {
        return m_title;
    }

    public int getPosition() {
        return m_position;
    }

    public String getParent() {
        return m_parent;
    }

    public String getForm() {
        return m_form;
    }

    public int getUserGroup() {
        return m_userGroup;
    }

    /** polozky menu (UserMenu) v poradi, v jakem se v menu ukazi */
    public Vector getVectSubMenus() {
        // The live vector; adding to it changes the menu.
        return m_vectSubMenus;
    }
}
