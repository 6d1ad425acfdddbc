package rendavex.structures.storagemng;

import java.util.Hashtable;
import java.util.Vector;

/**
 * Data, ktera dotaz do databaze vradil
 * Vraceni hodnoty odpovidaji typum v databazi.<br>
 * Navic obsahuje metody pro pristup k datum pres jmena<br>
 * sloupcu - getString(String colName), getObject(String colName)
 *
 */
public class SMResponseRowStruct {
  
  /** Obsah jednoho radku */
  private Vector m_row = null;
  
  /** Mapa s indexy sloupcu a jejich jmeny */
  private Hashtable m_colNameColIndexTable = null;
  
  /**
   * konstruktor
   * do konstruktoru je nutne plnit trochu ruznymi tabulkami
   * proto je konstruktor protected a uzivatel se instancuje z objektu SMResponseStruct
   * aby nemusel mit constuktor moc parametru.
   * @param row obsah jednoho radku
   * @param colNamesTable mapa s indexy sloupcu a jejich jmeny
   */
  protected SMResponseRowStruct(Vector row, Hashtable colNamesTable){
    m_colNameColIndexTable = colNamesTable;
    m_row = row;
  }
  
  /**
   * Vraci pocet sloupcu
   * @return Pocet sloupcu
   */
  public int size(){
    // This guards against a null row, but the getters below do not, so they throw on a null row.
    if (m_row == null) return 0;
    return m_row.size();
  }
  
  /**
   * Vraci obsah sloupce
   * @param colIndex index sloupce
   * @return objekt v danem sloupci
   */
  public Object getObject (int colIndex){
    // An index out of range throws ArrayIndexOutOfBoundsException from Vector; it does not return
    // null.
    Object temp = m_row.get(colIndex);
    if (temp == null) return null;
    return (Object) m_row.get(colIndex);
  }

  /**
   * Vraci obsah sloupce
   * @param colName jmeno sloupce
   * @return objekt v danem sloupci
   */
  public Object getObject (String colName){
    // An unknown column name returns null, which looks the same as a column that holds null.
    Integer index = (Integer) m_colNameColIndexTable.get( (Object) colName);
    if (index == null) return null;
    // The Integer is unboxed to pick Vector.get(int).
    return (Object) m_row.get(index);
  }
  
  /**
   * Vraci obsah sloupce
   * @param colIndex index sloupce
   * @return retezec v danem sloupci
   */
  public String getString(int colIndex){
    Object temp = m_row.get(colIndex);
    if (temp == null) return null;
    return temp.toString();
  }
  
  /**
   * Vraci obsah sloupce
   * @param colName jmeno sloupce
   * @return retezec v danem sloupci
   */
  public String getString (String colName){
    Object temp = null;
    Integer index = (Integer) m_colNameColIndexTable.get( (Object) colName);
    if (index == null) return null;
    temp = m_row.get(index);
    if (temp == null) return null;
    return temp.toString();
  }

  /**
   * Vraci obsah sloupce
   * @param colName jmeno sloupce
   * @return boolean v danem sloupci
   */
  public boolean booleanValue(String colName){//kolikaty sloupec v tabulce
    Integer i = (Integer) m_colNameColIndexTable.get(colName);
    // A missing column returns false here instead of failing.
    if (!(i instanceof Integer)) return false;

    // A value that is not a Boolean throws ClassCastException on this cast, before the instanceof
    // check is reached.
    Boolean b = (Boolean) m_row.get(i);
    if (!(b instanceof Boolean)) return false;
    return b.booleanValue();
  }

  /**
   * Vraci obsah sloupce
   * @param colName jmeno sloupce
   * @return int v danem sloupci
   */
  public int intValue(String colName){//kolikaty sloupec v tabulce
    Integer i = (Integer) m_colNameColIndexTable.get(colName);
    if (!(i instanceof Integer)) return 0;

    // A value that is not an Integer, for example a Long, throws ClassCastException here.
    Integer ii = (Integer) m_row.get(i);
    if (!(ii instanceof Integer)) return 0;
    return ii.intValue();
  }

  /**
   * Vraci obsah sloupce
   * @param colName jmeno sloupce
   * @return cislo v danem sloupci
   */
  public Integer getInteger(String colName){//kolikaty sloupec v tabulce
    Integer i = (Integer) m_colNameColIndexTable.get(colName);
    // A missing column gives 0, but a column that exists and holds null gives null.
    if (!(i instanceof Integer)) return new Integer(0);

    Integer ii = (Integer) m_row.get(i);
    return ii;
  }
  
  /**
   * Vraci string s atributy tridy
   * @return string s atributy tridy
   */
  @Override
	public String toString(){
    return "(# SMResponseRowStruct: "+
        "dataRowVector:"+m_row+
        " colNamesColIndexesTable:"+m_colNameColIndexTable+
    " #)";
  }
}
