package rendavex.structures.form;

import java.io.Serializable;
import java.util.List;

import org.w3c.dom.Element;

import rendavex.utils.MyXMLFactory;

/**
 * Trieda MenuItemStruct popisuje atributy poloziky
 *
 */
public class MenuItemStruct extends ItemStruct implements Serializable {

    /** specifikacia, co sa ma urobit  */
    public static final String TAG_ONLOAD = "onLoad";

    /** zoznam OnClick Actions */
    public static final String TAG_ONCLICK = "onClick";

    /** popis textu ktory bude zobrazeny v menu */
    public static final String TAG_TEXT = "text";

    /** zoznam OnLoad Actions */
    protected List m_onLoad = null;

    /** zoznam OnClick Actions */
    protected List m_onClick = null;

    /** display text definovany vo forme */
    protected String m_text = null;
    
    /**
     * Konstruktor
     */
    public MenuItemStruct() {
    }

    /**
     * Konstruktor, ktory vygeneruje struktury podla popisu z XML elementu
     * @param eMenu XML element, ktory obsahuje popis vlastnosti polozky
     */
    public MenuItemStruct(Element eMenu) {
        //---call constructor of ancestor ---
        super(eMenu);
        //------------popis udalosti

        Element macroElement = MyXMLFactory.getElement(eMenu, TAG_ONLOAD);

        // The onLoad and onClick lists are read from child elements and each one is marked as
        // implicit macros.
        this.m_onLoad = MyXMLFactory.getActionsList(macroElement);

        //oznacenie makier ako implicitnych
        MyXMLFactory.setDefaultMark(this.m_onLoad);

        Element macroClick = MyXMLFactory.getElement(eMenu, TAG_ONCLICK);

        this.m_onClick = MyXMLFactory.getActionsList(macroClick);

        //oznacenie makier ako implicitnych
        MyXMLFactory.setDefaultMark(this.m_onClick);

        this.m_text = MyXMLFactory.getTagStringValue(eMenu, TAG_TEXT);
}

    /**
     * Vrati zoznam OnLoad Actions
     * @return zoznam OnLoad Actions
     */
    public List getOnLoad() {
        return this.m_onLoad;
    }

    /**
     * Vrati zoznam OnClick Actions
     * @return zoznam OnClick Actions
     */
    public List getOnClick() {
        return this.m_onClick;
	}

    /**
     * Display text of the menu item from the text tag.
     */
    public String getMenuItemText() {
    	return this.m_text;
	}

    @Override
    public String toString() {
        return "(#MenuItem " + getItemTextID() + " #)";
    }

}
