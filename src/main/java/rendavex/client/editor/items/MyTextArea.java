package rendavex.client.editor.items;

import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.Font;

import javax.swing.JLabel;
import javax.swing.JTextArea;
import javax.swing.border.LineBorder;

import rendavex.client.editor.NewForm;
import rendavex.client.editor.utils.Action;

/**
 * Třída zastupující Textová oblast
 */
public class MyTextArea extends Painter implements Item {

  private boolean partOfTabbedPane;
  Font itemFont;
  String itemTextID;
  String itemTabOrderID;
  String description;
  String validationMask;
  String validationMessage;
  Action[] onLoad;
  int itemType;
  JTextArea textArea;

  /** Vytvoreni objektu
   *
   * @param m_itemTextID String
   */
  public MyTextArea(String m_itemTextID, NewForm m_parentForm) {
    // Holds a multi-line text area; only onLoad actions are kept, every other event getter returns
    // null.
    itemTextID = m_itemTextID;
    parentForm = m_parentForm;
    // Type code 4 is what getItemType reports for text areas.
    itemType = 4;

    setLayout(new BorderLayout());

    // The text area must exist before the mode check below, because hideItem and showItem add or
    // remove it.
    textArea= new JTextArea();

    editModeLabel = new JLabel();
    editModeLabel.setFont(new java.awt.Font("Dialog", 0, 10));
    editModeLabel.setText(m_itemTextID);

    setToolTipText(m_itemTextID);

    if (parentForm.isEditMode())
    {
      hideItem();
    }
    else
    {
      showItem();
    }

  }

  /**
   * Metoda, ktera vraci seznam akci onChange.
   *
   * @return Action[]
   */

  public Action[] getActionsOnChange() {
    return null;
  }

  /**
   * Metoda, ktera vraci seznam akci onChange jako String.
   *
   * @return String
   */
  public String getActionsOnChangeAsString() {
    return null;
  }

  /** Metoda, ktera vraci seznam akci onClick.
   *
   * @return Action[]
   */

  public Action[] getActionsOnClick() {
    return null;
  }

  /** Metoda, ktera vraci seznam akci onClick jako String.
   *
   * @return String
   */
  public String getActionsOnClickAsString() {
    return null;
  }

  /** Metoda, ktera vraci seznam akci onLoad.
   *
   * @return Action[]
   */
  public Action[] getActionsOnLoad() {
    return onLoad;
  }

  /** Metoda, ktera vraci seznam akci onLoad jako String.
   *
   * @return String
   */
  public String getActionsOnLoadAsString() {
    // Actions are joined as "{a}{b}"; if setActionsOnLoad was never called, onLoad is null and
    // the result is an empty string.
    String ret = new String();
    for (int i = 0; onLoad != null && i < onLoad.length; i++) {
      ret += "{" + onLoad[i].toString() + "}";
    }

    return ret;

  }

  /** Metoda, ktera vraci nazev Textove oblasti.
   *
   * @return String
   */

  public String getDescription() {
    return description;
  }

  /** Metoda, ktera vraci klicovou hodnotu Textove oblastii.
   *
   * @return String
   */

  public String getItemTextID() {
    return itemTextID;
  }

  /** Pomocna metoda - pro Textovou oblast nema smysl a je pouzita jen kvuli prehlednosti kodu.
   *
   * @param m_actionsOnChange Action[]
   */

  public void setActionsOnChange(Object[] m_actionsOnChange) {
  }

  /** Pomocna metoda - pro Textovou oblast nema smysl a je pouzita jen kvuli prehlednosti kodu.
   *
   * @param m_actionsOnClick Action[]
   */

public void setActionsOnClick(Object[] m_actionsOnClick) {
  }

  /** Metoda pro nastaveni onLoad akci pri zmene hodnoty v Textove oblasti.
   *
   * @param m_actionsOnLoad Action[]
   */

public void setActionsOnLoad(Object[] m_actionsOnLoad) {
    // Every element must be an Action or the cast throws; the previous actions are fully replaced.
    onLoad = new Action[m_actionsOnLoad.length];
    for (int i = 0; i < m_actionsOnLoad.length; i++) {
      onLoad[i] = (Action) m_actionsOnLoad[i];
    }
  }

  /** Metoda pro nastaveni popisu Textove oblasti.
   *
   * @param m_description String
   */

public void setDescription(String m_description) {
    description = m_description;
  }

  /** Metoda pro nastaveni klicove hodnoty Textove oblasti.
   *
   * @param m_itemTextID String
   */
  public void setItemTextID(String m_itemTextID) {
    itemTextID = m_itemTextID;
  }

  /** Metoda, ktera vraci typ Textove oblasti - pro potreby reflexe a serializace.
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

  /** Metoda, ktera vraci validacni masku Textove oblasti.
   *
   * @return String
   */
   public String getValidationMask() {
    return validationMask;
  }

  /** Metoda, ktera nastavi validacni masku Textove oblasti.
   *
   * @param m_validationMask String
   */

public void setValidationMask(String m_validationMask) {
    validationMask = m_validationMask;
  }

  /** Metoda, ktera vraci validacni zpravu Vstupni masky Textove oblasti.
   *
   * @return String
   */
  public String getValidationMessage() {
    return validationMessage;
  }

  /** Metoda, ktera nastavi validacni zpravu Vstupni masky Textove oblasti.
   *
   * @param m_validationMessage String
   */

public void setValidationMessage(String m_validationMessage) {
    validationMessage = m_validationMessage;
  }

  /** Metoda, ktera skryje Textovou oblast pro potreby Edit Mode.
   *
   */

  public void hideItem() {
    // Edit mode swaps the text area for a label with the item's identifier and a blue border, so
    // the designer sees a placeholder instead of a live field.
    remove(textArea);
    add(editModeLabel);
    setBorder(new LineBorder(java.awt.Color.BLUE));
    updateUI();

  }

  /** Metoda, ktera zobrazi Textovou oblast pro potreby Edit Mode
   *
   */
  public void showItem() {
    // Adding without constraint puts the text area in the BorderLayout center, filling the item.
    add(textArea);
    remove(editModeLabel);
    setBorder(null);
    updateUI();

  }

  /** Pomocna metoda - pro Textovou oblast nema smysl a je pouzita jen kvuli prehlednosti kodu.
   *
   * @return Action[]
   */

  public Action[] getActionsOnDoubleClick()
  {
    return null;
  }


  /** Pomocna metoda - pro Textovou oblast nema smysl a je pouzita jen kvuli prehlednosti kodu.
  *
  * @param m_actionsOnClick Action[]
  */
  public void setActionsOnDoubleClick(Object[] m_actionsOnClick)
  {

  }


  /** Pomocna metoda - pro Textovou oblast nema smysl a je pouzita jen kvuli prehlednosti kodu.
   * @return String
  */
  public String getActionsOnDoubleClickAsString()
  {
    return null;
  }

  /** Metoda vraci font pro Textovou oblast
   *
   * @return Font
   */
  public Font getItemFont()
  {
    return itemFont;
  }

  /** Metoda nastavi font pro Textovou oblast
   *
   * @param fnt Font
   */
  public void setItemFont(Font fnt)
  {
    itemFont = fnt;
  }

  public void setTabOrder(String taborder)
  {
    // The tab order is stored as a string and is not checked here.
    itemTabOrderID=taborder;
  }

  public String getTabOrder()
  {
    return itemTabOrderID;
  }
  
  public boolean isPartOfTabbedPane() {
	return partOfTabbedPane;
  }
  
  public void setPartOfTabbedPane(boolean b) {
	  this.partOfTabbedPane = b;
 }
}
