package rendavex.client.editor.items;

import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.Font;
import java.util.Vector;

import javax.swing.JLabel;
import javax.swing.border.LineBorder;

import rendavex.client.editor.NewForm;
import rendavex.client.editor.utils.Action;

/**
 * Třída zastupující Template
 */
public class MyTemplate extends Painter implements Item {

  String itemTextID;
  int itemType;

  boolean m_editable;
  /**
   * Stands for the form template itself; its identifier is taken from the form and its description
   * and text are always "TEMPLATE".
   */
  public MyTemplate(NewForm m_parentForm) {
    itemTextID = m_parentForm.getFormTextID();
    parentForm = m_parentForm;
    // Type code 13 is what getItemType reports for templates.
    itemType = 13;

    setLayout(new BorderLayout());

    editModeLabel = new JLabel();
    // The fixed bounds give the label a size before layout, which Painter.paint uses to place its
    // red marker.
    editModeLabel.setBounds(0, 0, 40, 25);
    editModeLabel.setFont(new Font("Dialog", 0, 10));
    editModeLabel.setText("TEMPLATE");

    setToolTipText("TEMPLATE");

    // The red border and label are added here and again in hideItem, so the template is marked
    // even before the mode is applied.
    setBorder(new LineBorder(java.awt.Color.RED));
    add(editModeLabel);

    if (parentForm.isEditMode()) {
      hideItem();
    }
    else {
      showItem();
    }

  }

  /** Metoda vraci textovy identifikator Template.
 *
 * @return String
 */
public String getItemTextID() {
    return itemTextID;
  }

  /** Metoda, ktera nastavi textovy identifikator Template.
 *
 * @param m_itemTextID String
 */
 public void setItemTextID(String m_itemTextID) {
    itemTextID = m_itemTextID;
  }

  /** Metoda, ktera vraci typ komponenty - pro potreby reflexe a serializace.
 *
 * @return int
 */
public int getItemType() {
    return itemType;
  }

  /** Metoda, ktera vraci rodicovsky formular.
 *
 * @return NewForm
 */
public NewForm getForm() {
    return parentForm;
  }

  /** Metoda, ktera vraci pole akci onChange pro Template v podobe String.
 *
 * @return String
 */

  public String getActionsOnChangeAsString()
  {
    return null;
  }

  /** Metoda, ktera vraci pole akci onChange pro Template.
 *
 * @return Action[]
 */
  public Action[] getActionsOnChange() {
    return null;
  }

  /** Metoda, ktera vraci pole akci onClick pro Template v podobe String.
 *
 * @return String
 */
  public String getActionsOnClickAsString() {
    return null;
  }

  /** Metoda, ktera vraci pole akci onClick pro Template.
 *
 * @return Action[]
 */
   public Action[] getActionsOnClick() {
    return null;
  }

  /** Metoda, ktera vraci pole akci onLoad pro Template v podobe String.
 *
 * @return String
 */

  public String getActionsOnLoadAsString()
  {
    // Unlike the other template getters this returns an empty string rather than null, so callers
    // that concatenate it get no "null" text.
    String ret = "";
    return ret;
  }

  /** Metoda, ktera vraci pole akci onLoad pro Template.
 *
 * @return Action[]
 */
  public Action[] getActionsOnLoad() {
    return null;
  }


  /** Metoda, ktera vraci popis Template.
 *
 * @return String
 */

  public String getDescription() {
    return "TEMPLATE";
  }

  /** Pomocna metoda - pro Template nema smysl a je pouzita jen kvuli prehlednosti kodu.
 *
 * @param m_actionsOnChange Action[]
 */
public void setActionsOnChange(Object[] m_actionsOnChange) {

  }

  /** Pomocna metoda - pro Template nema smysl a je pouzita jen kvuli prehlednosti kodu.
 *
 * @param m_actionsOnClick Action[]
  */

public void setActionsOnClick(Object[] m_actionsOnClick) {
  }

  /** Pomocna metoda - pro Template nema smysl a je pouzita jen kvuli prehlednosti kodu.
 *
 * @param m_actionsOnLoad Action[]
 */
public void setActionsOnLoad(Object[] m_actionsOnLoad) {
  }



  /** Pomocna metoda - pro Template nema smysl a je pouzita jen kvuli prehlednosti kodu.
   *
   * @param m_actionsOnClick Action[]
   */
  public void setActionsOnDoubleClick(Object[] m_actionsOnClick) {
  }


  /** Pomocna metoda - pro Template nema smysl a je pouzita jen kvuli prehlednosti kodu.
 *
 * @param m_description String
 */
  public void setDescription(String m_description) {
  }

  /** Pomocna metoda - pro Template nema smysl a je pouzita jen kvuli prehlednosti kodu.
 *
 * @param m_text String
 */
  public void setText(String m_text) {
  }

  /** Pomocna metoda vraci nazev Template.
 *
 * @return String
 */
  public String getText() {
    return "TEMPLATE";
  }

  /** Metoda, ktera skryje Template v Edit Mode.
 *
 */
  public void hideItem() {
    // Unlike the other items, no real component is swapped in; showing the template only removes
    // the label and border.
    add(editModeLabel);
    setBorder(new LineBorder(java.awt.Color.RED));
    updateUI();

  }

  /** Metoda, ktera nastavit Template jako viditelny.
 *
 */
  public void showItem() {
    remove(editModeLabel);
    setBorder(null);
    updateUI();
  }



   public Action[] getActionsOnDoubleClick()
  {
    return null;
  }


  public String getActionsOnDoubleClickAsString()
  {
    return null;
  }

   public void setEditable(boolean set)
  {
    m_editable=set;
  }


  public boolean isEditable()
  {
    return m_editable;
  }


   /**
    * The vector is stored as given, not copied, so later changes by the caller are seen here.
    */
   public void setVector(Vector prichozi)
   {
     TemplateList= prichozi;
   }

   public Vector getVector()
   {
     return TemplateList;
   }
   
   public boolean isPartOfTabbedPane() {
	   return partOfTabbedPane;
   }

  private boolean partOfTabbedPane;
  public void setPartOfTabbedPane(boolean b) {
	  this.partOfTabbedPane = b;
  }
  
  Vector TemplateList;

}
