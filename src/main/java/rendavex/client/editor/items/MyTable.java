package rendavex.client.editor.items;

import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.Font;

import javax.swing.JLabel;
import javax.swing.JScrollPane;
import javax.swing.JTable;
import javax.swing.border.LineBorder;
import javax.swing.table.DefaultTableModel;
import javax.swing.table.TableColumn;

import rendavex.client.editor.NewForm;
import rendavex.client.editor.utils.Action;
import rendavex.client.editor.utils.Column;

/**
 * Třída zastupující Table
 */
public class MyTable extends Painter implements Item {

  private boolean partOfTabbedPane;
  Font itemFont;
  String itemTextID;
  String description;
  String listerID;
  int rowHeight;
  Action[] onLoad;
  Action[] onDoubleClick;
  Action[] onChange;
  Column[] columns;
  int itemType;
  JScrollPane scrollPane;
  JTable table;

  /**
   * Vytvoreni objektu
   *
   * @param m_itemTextID String
   */
  public MyTable(String m_itemTextID, NewForm m_parentForm) {
    // Holds the visual table and its editor settings; the constructor decides from the parent
    // form's mode whether the scroll pane or the text label is shown first.
    itemTextID = m_itemTextID;
    parentForm = m_parentForm;
    // Type code 7 is what getItemType reports for tables; other item classes use other codes, so
    // it must stay distinct.
    itemType = 7;

    setLayout(new BorderLayout());

    editModeLabel = new JLabel();
    editModeLabel.setFont(new java.awt.Font("Dialog", 0, 10));
    editModeLabel.setText(m_itemTextID);

    setToolTipText(m_itemTextID);

    // The table starts on the shared empty model; setColumns later replaces it with a new model,
    // so tableModel is no longer the table's model after that call.
    table = new JTable();
    // tableModel is a field initializer placed at the bottom of the class, but Java runs field
    // initializers before the constructor body, so it is already non-null here.
    table.setModel(tableModel);

    scrollPane = new JScrollPane(table);
    // Both scroll bars are always shown, so the table's size in the form does not change as rows
    // or columns are added.
    scrollPane.setHorizontalScrollBarPolicy(JScrollPane.HORIZONTAL_SCROLLBAR_ALWAYS);
    scrollPane.setVerticalScrollBarPolicy(JScrollPane.VERTICAL_SCROLLBAR_ALWAYS);

    // parentForm must already be set above, because isEditMode is read here and again in
    // Painter.paint.
    if (parentForm.isEditMode()) {
      hideItem();
    }
    else {
      showItem();
    }

  }

  /**
   * Metoda, ktera vraci seznam akci onChange.
   *
   * @return Action[]
   */
  public Action[] getActionsOnChange() {
    return onChange;
  }



  /**
   * Metoda, ktera vraci seznam akci onChange jako String.
   *
   * @return String
   */
  public String getActionsOnChangeAsString() {
    // Each action is wrapped in braces and joined, e.g. two actions "a" and "b" give "{a}{b}";
    // with no actions the result is empty, and if setActionsOnChange was never called the loop
    // throws on the null array.
    String ret = new String();
    for (int i = 0; i < onChange.length; i++) {
      ret += "{" + onChange[i].toString() + "}";
    }

    return ret;

  }

  /**
   * Metoda, ktera vraci seznam akci onClick.
   *
   * @return Action[]
   */
  public Action[] getActionsOnClick() {
    // Tables keep no click actions, so this and getActionsOnClickAsString return null rather than
    // an empty value.
    return null;
  }

  /**
   * Metoda, ktera vraci seznam akci onDoubleClick.
   *
   * @return Action[]
   */
  public Action[] getActionsOnDoubleClick() {
    return onDoubleClick;
  }

  /**
   * Metoda, ktera vraci seznam akci onCLick jako String.
   *
   * @return String
   */
  public String getActionsOnClickAsString() {
    return null;
  }

  /**
   * Metoda, ktera vraci seznam akci onDoubleClick jako String.
   *
   * @return String
   */
  public String getActionsOnDoubleClickAsString() {
    String ret = new String();
    for (int i = 0; i < onDoubleClick.length; i++) {
      ret += "{" + onDoubleClick[i].toString() + "}";
    }

    return ret;

  }

  /**
   * Metoda, ktera vraci seznam akci onLoad.
   *
   * @return Action[]
   */
  public Action[] getActionsOnLoad() {
    return onLoad;
  }

  /**
   * Metoda, ktera vraci seznam sloupcu.
   *
   * @return Column[]
   */
  public Column[] getColumns()
  {
    return columns;
  }
  /**
   * Metoda, ktera vraci seznam akci onLoad jako String.
   *
   * @return String
   */
  public String getActionsOnLoadAsString() {
    String ret = new String();
    for (int i = 0; i < onLoad.length; i++) {
      ret += "{" + onLoad[i].toString() + "}";
    }

    return ret;

  }

  /**
   * Metoda, ktera vraci seznam sloupcu jako String.
   *
   * @return String
   */

  public String getColumnsAsString()
  {
    String ret = new String();
    for (int i = 0; i < columns.length; i++) {
      ret += "{" + columns[i].toString() + "}";
    }

    return ret;

  }


  /**
   * Metoda, ktera vraci nazev Table.
   *
   * @return String
   */
  public String getDescription() {
    return description;
  }

  /**
   * Metoda, ktera vraci klicovou hodnotu Table.
   *
   * @return String
   */
  public String getItemTextID() {
    return itemTextID;
  }

  /** Metoda pro nastaveni onChange akci pri zmene hodnoty v Table.
   *
   * @param m_actionsOnChange Action[]
   */
  public void setActionsOnChange(Object[] m_actionsOnChange) {
    // The array is copied element by element with a cast, so every element passed in must be an
    // Action or a ClassCastException is thrown; a null argument fails on length.
    onChange = new Action[m_actionsOnChange.length];
    for (int i = 0; i < m_actionsOnChange.length; i++) {
      onChange[i] = (Action) m_actionsOnChange[i];
    }
  }

  /**
   * Pomocna metoda - pro Table nema smysl a je pouzita jen kvuli prehlednosti kodu.
   *
   * @param m_actionsOnClick Action[]
   */
  public void setActionsOnClick(Object[] m_actionsOnClick) {
  }

  /** Metoda pro nastaveni onLoad akci pri zmene hodnoty v Table.
   *
   * @param m_actionsOnLoad Action[]
   */
  public void setActionsOnLoad(Object[] m_actionsOnLoad) {
    onLoad = new Action[m_actionsOnLoad.length];
    for (int i = 0; i < m_actionsOnLoad.length; i++) {
      onLoad[i] = (Action) m_actionsOnLoad[i];
    }
  }

  /** Metoda pro nastaveni onDoubleClick akci pri zmene hodnoty v Table.
   *
   * @param m_actionsOnDoubleClick Action[]
   */
  public void setActionsOnDoubleClick(Object[] m_actionsOnDoubleClick) {
    onDoubleClick = new Action[m_actionsOnDoubleClick.length];
    for (int i = 0; i < m_actionsOnDoubleClick.length; i++) {
      onDoubleClick[i] = (Action) m_actionsOnDoubleClick[i];
    }
  }

  /** Metoda, ktera vytvori sloupce tabulky.
   *
   * @param m_columns Column[]
   */
  public void setColumns(Object[] m_columns) {
    // A fresh model is built with one column per entry and 3 empty rows, replacing any data that
    // was in the table before.
    table.setModel(new DefaultTableModel(m_columns,3));
    columns = new Column[m_columns.length];
    for (int i = 0; i < m_columns.length; i++) {
      columns[i] = (Column) m_columns[i];
      // Columns are read by index from the new model, which relies on the model holding exactly
      // m_columns.length columns in the same order.
      TableColumn column = table.getColumnModel().getColumn(i);
      column.setPreferredWidth(columns[i].getWidth());
      // Setting the minimum to the same width as the preferred one keeps the user from shrinking
      // the column below its configured size.
      column.setMinWidth(columns[i].getWidth());
    }
  }

  /** Metoda pro nastaveni popisu Table.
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

  /** Metoda, ktera skryje komponentu pro potreby Edit modu.
   *
   */
  public void hideItem() {
    // The scroll pane and label swap places; removing a component that is not present does
    // nothing, so hiding twice is harmless.
    remove(scrollPane);
    add(editModeLabel);
    setBorder(new LineBorder(java.awt.Color.BLUE));
    updateUI();
  }

  /** Metoda, ktera zobrazi komponentu pro potreby Edit modu.
   *
   */

  public void showItem() {
    // Adding to a BorderLayout with no constraint puts the component in the center, so the scroll
    // pane fills the whole item.
    add(scrollPane);
    remove(editModeLabel);
    setBorder(null);
    updateUI();
  }

  /** Metoda, ktera nastavi identifikaci Listeneru - pro potreby spusteni akci pri zachyceni udalosti.
   *
   * @param m_listerID String
   */
  public void setListerID(String m_listerID) {
    listerID = m_listerID;
  }

  /** Metoda, ktera vraci ID listeneru
   *
   * @return String
   */

  public String getListerID() {
    return listerID;
  }

  /** Metoda, ktera nastavi vysku radku tabulky.
   *
   * @param m_rowHeight int
   */

  public void setRowHeight(int m_rowHeight) {
    rowHeight = m_rowHeight;
  }

  /** Metoda, ktera vraci vysku radku tabulky.
   *
   * @return int
   */
  public int getRowHeight() {
    return rowHeight;
  }

  /** Metoda vraci font pro radek tabulky
   *
   * @return Font
   */
  public Font getItemFont()
  {
    return itemFont;
  }

  /** Metoda nastavi font pro radek tabulky
   *
   * @param fnt Font
   */
  public void setItemFont(Font fnt)
  {
    itemFont = fnt;
  }

  public int getPageType()
  {
    return m_page_type;
  }

  public void setPageType(int set)
  {
    // Setting any print property marks the item printable; there is no setter that clears the flag
    // again.
    m_printable=true;
    m_page_type=set;
  }

  public int getSection()
  {
    return m_section;
  }

  public void setSection(int set)
  {
    m_printable=true;
    m_section=set;
  }
  public int getPrintLocation()
  {
    return m_location;
  }
  public void setPrintLocation(int set)
  {
    m_printable=true;
    m_location=set;
  }

  public int getUnit()
  {
    return m_unit;
  }
  public void setUnit(int set)
  {
    m_printable=true;
    m_unit=set;
  }

  public int getYValue()
  {
    return m_yvalue;
  }

  public void setYValue(int set)
  {
    m_printable=true;
    m_yvalue=set;
  }

  public boolean isPrintable()
  {
    return m_printable;
  }

  public void setForeColor(Color clr)
  {
    m_forecolor=clr;
  }

  public Color getForeColor()
  {
    return m_forecolor;
  }

  public void setBackColor(Color clr)
  {
    m_backcolor=clr;
  }

  public Color getBackColor()
  {
    return m_backcolor;
  }
  
  public boolean isPartOfTabbedPane() {
	  return partOfTabbedPane;
  }
  
  public void setPartOfTabbedPane(boolean b) {
	  this.partOfTabbedPane = b;
  }

  DefaultTableModel tableModel=new DefaultTableModel();
  private boolean m_printable;
  private int m_page_type;    // typ strnky ze zachovaneho primarniho listu
  private int m_section;
  private int m_location;      // relativni pozice vuci okraji
  private int m_unit;    // jednotka, ve ktere vyjadrena vzdalenost od leveho okraje
  private int m_yvalue;   // hodnota y jednotky ze zachovaneho primarniho listu
  private Color m_forecolor;
  private Color m_backcolor;
}
