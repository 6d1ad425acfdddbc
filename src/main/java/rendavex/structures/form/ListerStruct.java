package rendavex.structures.form;

import java.io.Serializable;
import java.util.List;

import org.w3c.dom.Element;

import rendavex.utils.MyXMLFactory;

/**
 * Trieda ListerStruct popisuje atributy poloziky lister
 *
 */
public class ListerStruct extends ItemStruct implements Serializable {

  /** zoznam OnChange Actions */
  protected List m_onChange = null;

  /** velkost vyberu */
  protected int m_count = 20;

  /**
   * Konstruktor
   */
  public ListerStruct() {
  }

  /**
   * Konstruktor vygeneruje struktury ListerStruct podla popisu z XML elementu
   * @param eItem XML element, ktory obsahuje popis vlastnosti polozky
   */
  public ListerStruct(Element eItem) {

    super(eItem);

    Element macroElement = MyXMLFactory.getElement(eItem, ItemStruct.TAG_ONCHANGE);
    this.m_onChange = MyXMLFactory.getActionsList(macroElement);
    //oznacenie makier ako implicitnych
    MyXMLFactory.setDefaultMark(this.m_onChange);

    // The count from the XML replaces the field's default of 20 whenever this constructor runs,
    // whatever getTagIntValue returns when the tag is missing.
    this.m_count = MyXMLFactory.getTagIntValue(eItem, ItemStruct.TAG_COUNT);
  }

  /**
   * Vrati zoznam OnChange Actions
   * @return zoznam OnChange Actions
   */
  public List getOnChange() {
    return this.m_onChange;
  }

  /**
   * Vrati velkost vyberu
   * @return velkost vyberu
   */
  public int getCount() {
    // Size of the selection, by default 20 only when the no-argument constructor is used.
    return this.m_count;
  }

  @Override
  public String toString() {
    return "(#Lister " + this.m_itemTextID + " #)";
  }

}
