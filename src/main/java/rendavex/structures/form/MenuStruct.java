package rendavex.structures.form;

import java.io.Serializable;
import java.util.List;
import java.util.Vector;

import org.w3c.dom.Element;
import org.w3c.dom.NodeList;

import rendavex.utils.MyXMLFactory;

/**
 * Trieda MenuStruct popisuje zakladne atributy polozky
 * a zoznam (objekty triedy MenuItemStruct) popisujuci polozky menu
 *
 */
public class MenuStruct extends ItemStruct implements Serializable {

    //---- definicia tagov pre vyber z DOM
    public static final String TAG_MENUITEM = "menuitem";

    /**
     * Text shown for the menu.
     */
    public static final String TAG_TEXT = "text";

    /** tag so zoznamom akcii vykonanych pri nacitani menu */
    public static final String TAG_ONLOAD = "onLoad";

    /** zoznam OnLoad Actions */
    protected List m_onLoad = null;

    /** display text definovany vo forme */
    protected String m_text = null;

    //zoznam poloziek menu 
    protected Vector m_vectorOfMenuItems = null;

  /**
   * Konstruktor
   */
  public MenuStruct() {
  }

  /**
   * Konstruktor, ktory vygeneruje struktury podla popisu z XML elementu
   * @param eMenu XML element, ktory obsahuje popis vlastnosti polozky
   */
  public MenuStruct(Element eMenu) {
    //---call constructor of ancestor ---
    super(eMenu);
    //------------popis udalosti
    
    Element macroElement = MyXMLFactory.getElement(eMenu, TAG_ONLOAD);
    this.m_onLoad = MyXMLFactory.getActionsList(macroElement);
    //oznacenie makier ako implicitnych
    MyXMLFactory.setDefaultMark(this.m_onLoad);

    this.m_text = MyXMLFactory.getTagStringValue(eMenu, TAG_TEXT);
    
   //---popis poloziek menu --------------------------------------
   createMenuItems(eMenu);
  }

  /**
   * @param eMenuItem element obsahujuci zoznam poloziek <menuitem>
   */
  public void createMenuItems(Element eMenuItem)
  {
      // Rebuilds the item list each time it is called, replacing any earlier list.
      Vector vectorOfMenus = new Vector();
      // nacitanie popisu jednotlivych poloziek menu
      NodeList nl = eMenuItem.getElementsByTagName(TAG_MENUITEM);
     
      for (int i = 0; i < nl.getLength(); i++) {
        Element eItemMenu = (Element) nl.item(i);
        MenuItemStruct fMenu = new MenuItemStruct(eItemMenu);
        vectorOfMenus.add(fMenu);
      }
    
      this.m_vectorOfMenuItems = vectorOfMenus;
  }
  
    /**
     * Vrati zoznam OnLoad Actions
     * @return zoznam OnLoad Actions
     */
    public List getOnLoad() 
    {
        return this.m_onLoad;
    }

    /**
     * @return vrati text ktory bude zobrazeny v menu
     */
    public String getMenuText()
    {
        return this.m_text;
    }
  
  
  /**
   * @return vrati zoznam s popisom poloziek menu
   */
  public Vector getMenuItems()
  {
      // Items keep their document order.
      return this.m_vectorOfMenuItems;
  }

  @Override
  public String toString() {
    return "(#Menu " + getItemTextID() + " #)";
  }

}
