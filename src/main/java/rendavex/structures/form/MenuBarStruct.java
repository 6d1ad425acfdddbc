package rendavex.structures.form;

import java.io.Serializable;
import java.util.Hashtable;

import org.w3c.dom.Element;
import org.w3c.dom.NodeList;

/**
 * Trieda MenuBarStruct popisuje zakladne atributy polozky
 * a tabulku menu (objekty triedy MenuStruct) podla ich textovej identifikacie
 *
 */
public class MenuBarStruct extends ItemStruct implements Serializable {

    //tabulka menu 
    protected Hashtable m_tableOfMenus = null;

  /**
   * Konstruktor
   */
  public MenuBarStruct() {
  }

  /**
   * Konstruktor, ktory vygeneruje struktury podla popisu z XML elementu
   * @param eItem XML element, ktory obsahuje popis vlastnosti polozky
   */
  public MenuBarStruct(Element eItem) {
    //---call constructor of ancestor ---
    super(eItem);
    // Maps each menu's text ID to its MenuStruct; a duplicate ID replaces the earlier entry, and a
    // null ID makes Hashtable throw NullPointerException.
    Hashtable Menus = new Hashtable();
    //---popis tabulku menu --------------------------------------

      // nacitanie popisu jednotlivych poloziek tabulky
      NodeList nl = eItem.getElementsByTagName(ItemStruct.TAG_MENU);
      // plneni Hashtable
      for (int i = 0; i < nl.getLength(); i++) {
        Element eItemMenu = (Element) nl.item(i);
        MenuStruct fMenu = new MenuStruct(eItemMenu);
        Menus.put(fMenu.getItemTextID(), fMenu);
      }
    
    this.m_tableOfMenus = Menus;
  }
  
  /**
   * @return vrati hash tabulku s popisom menu
   */
  public Hashtable getMenus()
  {
      return this.m_tableOfMenus;
  }

  @Override
  public String toString() {
    // Unlike the other items this has no "(#" markers or separating space.
    return "MenuBar"+getItemTextID() ; 
  }

}
