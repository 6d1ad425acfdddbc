package rendavex.structures.form;

import java.io.Serializable;
import java.util.List;

import org.w3c.dom.Element;

import rendavex.utils.MyXMLFactory;

/**
 * Trieda LabelStruct popisuje atributy poloziky label
 *
 */

public class LabelStruct extends ItemStruct implements Serializable {

  /** zoznam OnLoad Actions */
  protected List m_onLoad = null;

  /** display text definovany vo forme */
  protected String m_text = null;

  /** format hodnoty ak sa make o cisel */
  protected String m_format = null;

  /**
   * Never set by the XML constructor.
   */
  protected String m_color;

  /** page */
  protected String m_page = null;

  /** page section */
  protected String m_pageSection = null;

  /** page location */
  protected String m_pageLocation = null;

  /**
   * Related ID taken from the location element, read only when a print element is present.
   */
  protected String m_pageRelatedID = null;

  protected String m_pageUnit = null;

  protected String m_yValue = null;

  /** align */
  protected String m_align = null;

  /**
   * Konstruktor
   */
  public LabelStruct() {
  }

  /**
   * Konstruktor vygeneruje struktury LabelStruct podla popisu z XML elementu
   * @param eItem XML element, ktory obsahuje popis vlastnosti polozky
   */
  public LabelStruct(Element eItem) {

    super(eItem);

    // The onLoad actions are taken from the element's onLoad child and marked as implicit macros.
    Element macroElement = MyXMLFactory.getElement(eItem, ItemStruct.TAG_ONLOAD);
    this.m_onLoad = MyXMLFactory.getActionsList(macroElement);
    //oznacenie makier ako implicitnych
    MyXMLFactory.setDefaultMark(this.m_onLoad);

    this.m_text = MyXMLFactory.getTagStringValue(eItem, ItemStruct.TAG_TEXT);
    this.m_align = MyXMLFactory.getTagStringValue(eItem, ItemStruct.TAG_ALIGN);
    this.m_format = MyXMLFactory.getTagStringValue(eItem, ItemStruct.TAG_FORMAT);

    Element ePrint = MyXMLFactory.getElement(eItem, ItemStruct.TAG_PRINT);
    // The page, section and location elements are searched for under the item itself, not under
    // the print element; the print element only turns this reading on, so without it all page
    // fields stay null.
    if (ePrint != null) {
      Element ePage = MyXMLFactory.getElement(eItem, ItemStruct.TAG_PAGE);
      if (ePage != null)
      {
        this.m_page = MyXMLFactory.getAttrStringValue(ePage, ItemStruct.TAG_PAGE_A_TYPE);
      }

      Element ePageSection = MyXMLFactory.getElement(eItem, ItemStruct.TAG_PAGESECTION);
      if (ePageSection != null)
      {
        this.m_pageSection = MyXMLFactory.getAttrStringValue(ePageSection, ItemStruct.TAG_PAGESECTION_A_TYPE);
      }

      Element ePageLocation = MyXMLFactory.getElement(eItem, ItemStruct.TAG_LOCATION);
      if (ePageLocation != null)
      {
        this.m_pageLocation = MyXMLFactory.getAttrStringValue(ePageLocation, ItemStruct.TAG_LOCATION_A_TYPE);
      }

      // The same location element is looked up again for each attribute; one lookup would give the
      // same result.
      ePageLocation = MyXMLFactory.getElement(eItem, ItemStruct.TAG_LOCATION);
      if (ePageLocation != null)
      {
        this.m_pageUnit = MyXMLFactory.getAttrStringValue(ePageLocation, ItemStruct.TAG_LOCATION_A_UNIT);
      }

      ePageLocation = MyXMLFactory.getElement(eItem, ItemStruct.TAG_LOCATION);
      if (ePageLocation != null)
      {
        this.m_pageRelatedID = MyXMLFactory.getAttrStringValue(ePageLocation, ItemStruct.TAG_LOCATION_A_RELATEDID);
      }

      ePageLocation = MyXMLFactory.getElement(eItem, ItemStruct.TAG_LOCATION);
      if (ePageLocation != null)
      {
        this.m_yValue = MyXMLFactory.getAttrStringValue(ePageLocation, ItemStruct.TAG_LOCATION_A_YVALUE);
      }
    }
  }

  /**
   * Vrati zoznam OnLoad Actions
   * @return zoznam OnLoad Actions
   */
  public List getOnLoad() {
    return this.m_onLoad;
  }

  /**
   * Vrati view text
   * @return view text
   */
  public String getText() {
    return this.m_text;
  }

  /**
   * Vrati page
   * @return page
   */
  public String getPage() {
    return this.m_page;
  }

  /**
   * Vrati pageSection
   * @return pageSection
   */
  public String getPageSection() {
    return this.m_pageSection;
  }

  /**
   * Vrati location page
   * @return location page
   */
  public String getLocation() {
    return this.m_pageLocation;
  }

  /**
   * Vrati relatedID
   * @return relatedID
   */
  public String getRelatedID() {
    return this.m_pageRelatedID;
  }

  /**
   * Vrati unit
   * @return unit
   */
  public String getUnit() {
    return this.m_pageUnit;
  }

  /**
   * Vrati yValue
   * @return yValue
   */
  public String getyValue() {
    return this.m_yValue;
  }

  /**
   * Vrati format
   * @return format retazec pre pozasiame formatovanie
   */
  public String getFormat() {
    return this.m_format;
  }

  /**
   * Vrati zarovnanie alignment
   * @return zarovnanie left, center, right
   */
  public String getAlign() {
    return this.m_align;
  }

  @Override
  public String toString() {
    // Includes the display text so labels can be told apart in logs.
    return "(#Label " + this.m_itemTextID + " " + this.m_text + " #)";
  }

}
