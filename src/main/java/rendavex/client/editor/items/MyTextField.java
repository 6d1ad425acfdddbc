package rendavex.client.editor.items;

import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.Font;

import javax.swing.JLabel;
import javax.swing.JTextField;
import javax.swing.border.LineBorder;

import rendavex.client.editor.NewForm;
import rendavex.client.editor.utils.Action;

/**
 * Třída zastupující VstupniPole
 */
public class MyTextField extends Painter implements Item {

  private boolean partOfTabbedPane;
  private Color m_bgcolor;
  private Color m_fgcolor;

  Font itemFont;
  String itemTextID;
  String itemTabOrderID;
  String description;
  String validationMask;
  String validationMessage;
  String format;
  Action[] onLoad;
  Action[] onChange;
  int itemType;
  boolean m_editable;

  JTextField textField;

  /** Vytvoreni objektu
   *
   * @param m_itemTextID String
   */
  public MyTextField(String m_itemTextID, NewForm m_parentForm) {
    // Holds a single-line input field with onLoad and onChange actions, masks, a format and
    // colors.
    itemTextID = m_itemTextID;
    parentForm = m_parentForm;
    // Type code 3 is what getItemType reports for input fields.
    itemType = 3;
    // Input fields start editable; this flag is only stored and is not applied to the JTextField
    // here.
    m_editable=true;
    setLayout(new BorderLayout());

    // The field must exist before the mode check below, because hideItem and showItem add or
    // remove it.
    textField= new JTextField();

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

  /** Metoda, ktera vraci seznam akci onChange.
   *
   * @return Action[]
   */
  public Action[] getActionsOnChange() {
    return onChange;
  }

  /** Metoda, ktera vraci seznam akci onChange jako String.
   *
   * @return String
   */
  public String getActionsOnChangeAsString() {
    // Actions are joined as "{a}{b}"; if setActionsOnChange was never called, onChange is null and
    // an empty string is returned.
    String ret = new String();
    for (int i = 0; onChange != null && i < onChange.length; i++) {
      ret += "{" + onChange[i].toString() + "}";
    }

    return ret;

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
    // Same joining as for onChange; an empty action array gives an empty string.
    String ret = new String();
    for (int i = 0; onLoad != null && i < onLoad.length; i++) {
      ret += "{" + onLoad[i].toString() + "}";
    }

    return ret;

  }

  /** Metoda, ktera vraci nazev VstupnihoPole.
   *
   * @return String
   */
  public String getDescription() {
    return description;
  }

  /** Metoda, ktera vraci klicovou hodnotu VstupnihoPole.
   *
   * @return String
   */
  public String getItemTextID() {
    return itemTextID;
  }

  /** Metoda pro nastaveni onChange akci pri zmene hodnoty ve Vstupnim poli.
   *
   * @param m_actionsOnChange Action[]
   */
  public void setActionsOnChange(Object[] m_actionsOnChange) {
    // Every element must be an Action or the cast throws; the previous actions are fully replaced.
    onChange = new Action[m_actionsOnChange.length];
    for (int i = 0; i < m_actionsOnChange.length; i++) {
      onChange[i] = (Action) m_actionsOnChange[i];
    }
  }

  /** Pomocna metoda - pro Vstupni pole nema smysl a je pouzita jen kvuli prehlednosti kodu.
   *
   * @param m_actionsOnClick Action[]
   */

public void setActionsOnClick(Object[] m_actionsOnClick) {
  }

  /** Metoda pro nastaveni onLoad akci pri zmene hodnoty ve Vstupnim poli.
   *
   * @param m_actionsOnLoad Action[]
   */

public void setActionsOnLoad(Object[] m_actionsOnLoad) {
    onLoad = new Action[m_actionsOnLoad.length];
    for (int i = 0; i < m_actionsOnLoad.length; i++) {
      onLoad[i] = (Action) m_actionsOnLoad[i];
    }
  }

  /** Metoda pro nastaveni popisu Vstupniho pole.
   *
   * @param m_description String
   */

public void setDescription(String m_description) {
    description = m_description;
  }

  /** Metoda pro nastaveni klicove hodnoty.
   *
   * @param m_itemTextID String
   */
  public void setItemTextID(String m_itemTextID) {
    itemTextID = m_itemTextID;
  }

  /** Metoda, ktera vraci typ - pro potreby reflexe a serializace.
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

  /** Metoda, ktera vraci validacni masku Vstupniho pole.
   *
   * @return String
   */
  public String getValidationMask() {
    return validationMask;
  }

  /** Metoda, ktera nastavi validacni masku Vstupniho pole.
   *
   * @param m_validationMask String
   */
  public void setValidationMask(String m_validationMask) {
    validationMask = m_validationMask;
  }

  /** Metoda, ktera vraci validacni zpravu Vstupniho pole.
   *
   * @return String
   */

  public String getValidationMessage() {
    return validationMessage;
  }

  /** Metoda, ktera nastavi validacni zpravu Vstupniho pole.
   *
   * @param m_validationMessage String
   */

public void setValidationMessage(String m_validationMessage) {
    validationMessage = m_validationMessage;
  }

  /** Metoda, ktera vraci formatovaci masku Vstupniho pole.
   *
   * @return String
   */

  public String getFormat() {
    return format;
  }

  /** Metoda, ktera nastavi formatovaci masku Vstupniho pole.
   *
   * @param m_format String
   */

public void setFormat(String m_format) {
    format = m_format;
  }

  /** Metoda, ktera skryje Vstupni pole pro potreby Edit Mode.
   *
   */
  public void hideItem() {
    // Edit mode swaps the field for a label with the item's identifier and a blue border.
    remove(textField);
    add(editModeLabel);
    setBorder(new LineBorder(java.awt.Color.BLUE));
    updateUI();

  }

  /** Metoda, ktera zobrazi Vstupni pole pro potreby Edit Mode.
   *
   */
  public void showItem() {
    // Adding without constraint puts the field in the BorderLayout center, filling the item.
    add(textField);
    remove(editModeLabel);
    setBorder(null);
    updateUI();

  }

  /** Pomocna metoda - pro Vstupni pole nema smysl a je pouzita jen kvuli prehlednosti kodu.
   *
   * @return Action[]
   */
  public Action[] getActionsOnDoubleClick()
  {
    return null;
  }


  /** Pomocna metoda - pro Vstupni pole nema smysl a je pouzita jen kvuli prehlednosti kodu.
  *
  * @param m_actionsOnClick Action[]
  */

 public void setActionsOnDoubleClick(Object[] m_actionsOnClick)
 {

  
 }

  

  
 public String getActionsOnDoubleClickAsString()
  {
    return null;
  }

  /** Metoda, ktera nastavi modu Vstupniho pole na editovanelne.
  *
  * @param set boolean
  */

  public void setEditable(boolean set)
  {
    m_editable=set;
  }

  /** Metoda, ktera zisti, zda-li je Vstupni pole editovatelne.
  *
  * @return boolean
   */

  public boolean isEditable()
  {
    return m_editable;
  }

  /** Metoda vraci font pro Vstupni pole
   *
   * @return Font
   */
  public Font getItemFont()
  {
    return itemFont;
  }

  /** Metoda nastavi font pro Vstupni pole
   *
   * @param fnt Font
   */
  public void setItemFont(Font fnt)
  {
    itemFont = fnt;
  }

   /**
    * The colors are only stored here and are not applied to the JTextField.
    */
   public void setBgColor(Color set)
  {
    m_bgcolor=set;
  }

    public void setFgColor(Color set)
  {
    m_fgcolor=set;
  }

  public Color getBgColor()
  {
    return m_bgcolor;
  }

  public Color getFgColor()
  {
    return m_fgcolor;
  }

  public void setTabOrder(String taborder)
  {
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
