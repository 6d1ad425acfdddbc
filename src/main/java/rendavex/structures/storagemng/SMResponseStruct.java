package rendavex.structures.storagemng;

import java.io.Serializable;
import java.util.Arrays;
import java.util.Hashtable;
import java.util.List;
import java.util.Vector;

import rendavex.utils.NoValue;

/**
 * Data, ktera dotaz do databaze vradil
 * Vraceni hodnoty odpovidaji typum v databazi.
 * Data je nutno ziskat tak, ze vratim m_vectorSet (Vector) vektor
 * a v nem rzpet vektor (Vector). Sloupce dle m_colNames (String[])
 *
 */
public class SMResponseStruct implements Serializable {

  /** mapa s indexy sloupcu a jejich jmeny */
  private Hashtable m_colNamesColIndexesTable = null;

  /** ID zpracovavatele dotazu */
  private int m_DShandler = -1;
  /** posledni chyba */
  private int m_lastError = 0;
  /** vysvetleni posledni chyby */
  private String m_errorExplainer = "noError";

  /** jmena sloupcu */
  private String[] m_colNames = null;
  /** typy sloupcu */
  private String[] m_colTypes = null;
  /** vysledky dotazu */
  private Vector m_vectorSet = null;
  /** dopadl dotaz dobre */
  private boolean m_success = true;

  /** pocet vsech zaznamu */
  private int m_nAllRecs = 0;
  /** pocet modifikovanych zaznamu */
  private int m_nUpdatedRows = 0;

	/**
	 * transaction ID, used for the distributed transactions	 
	 */
	private Object m_transactionID = new NoValue();

  /**
   * Vraci pocet zaznamu v tomto paketu
   * @return pocet zaznamu v tomto paketu
   */
  public int size(){
    if(m_vectorSet == null) return 0;
    return m_vectorSet.size();
  }

  /**
   * Vraci pocet vsech zaznamu
   * @return pocet vsech zaznamu
   */
  public int getNAllRecs(){
    return m_nAllRecs;
  }

  /**
   * Nastavi pocet vsech zaznamu
   * @param allRecs pocet vsech zaznamu
   */
  public void setNAllRecs(int allRecs){
    m_nAllRecs = allRecs;
  }

  /**
   * Nastaveni uspesnosti dotazu
   * @param s uspesnost dotazu
   */
  public void setSuccess(boolean s){
    m_success = s;
  }

  /**
   * Vraci uspesnost dotazu
   * @return uspesnost dotazu
   */
  public boolean getSuccess(){
    return m_success;
  }

  /**
   * Nastavi ID zpracovavatele
   * @param handler ID zpracovavatele
   */
  public void setHandler(int handler){
    m_DShandler = handler;
  }

  /**
   * Vraci ID zpracovavatele
   * @return ID zpracovavatele
   */
  public int getHandler(){
    return m_DShandler;
  }

  /**
   * Nastavi pocet zmeneych zaznamu
   * @param rows pocet zmenenych zaznamu
   */
  public void setNUpdatedRows(int rows){
    m_nUpdatedRows = rows;
  }

  /**
   * Vraci pocet zmeneych zaznamu
   * @return pocet zmenenych zaznamu
   */
  public int getNUpdatedRows(){
    return m_nUpdatedRows;
  }

  /**
   * Nastavi kod posledni chyby
   * @param error kod posledni chyby
   */
  public void setLastError(int error){
    m_lastError = error;
  }

  /**
   * Nastavi vysvetleni posleni chyby
   * @param error  vysvetleni posleni chyby
   */
  public void setErrorExplainer(String error){
    m_errorExplainer = error;
  }
  
  /**
   * Vraci vysvetleni posledni chyby
   * @return vysvetleni posledni chyby
   */
  public String getErrorExplainer(){
    return m_errorExplainer;
  }

  /**
   * Vraci Strukturu jednoho zaznamu z dotazu
   * @param i index zaznamu
   * @return Struktura jednoho zaznamu z dotazu
   */
  public SMResponseRowStruct getRowStruct(int i){
    // This returns null until setColNames has built the name map, even when data rows are present.
    if(m_colNamesColIndexesTable == null) return null;
    if(m_vectorSet == null) return null;
    // An index outside 0..size()-1 throws rather than returning null.
    Vector dataRow = (Vector) m_vectorSet.get(i);
    if(dataRow == null) return null;
    // Each call makes a new view object, and it shares the row Vector and the name map rather than
    // copying them.
    SMResponseRowStruct rowStruct = new SMResponseRowStruct(dataRow, m_colNamesColIndexesTable);
    return rowStruct;
  }

  /**
   * Vraci mapu s indexy sloupcu a jejich jmeny
   * @param arr pole se jmeny sloupcu
   * @return mapa s indexy sloupcu a jejich jmeny
   */
  private Hashtable fillMapColNameColIndex(Object arr[]){//nedavat String[])
    // The keys are the objects in the array. If a name appears twice, the later index replaces the
    // earlier one. For {"ID","NAME","ID"}, "ID" maps to 2.
    Hashtable map = new Hashtable(30);
    // A null array throws NullPointerException here, so setColNames(null) fails; a null element
    // throws too, because Hashtable does not allow null keys.
    for(int i=0; i<arr.length; i++){
       Integer index = new Integer(i);
       map.put(arr[i], index);
    }
    return map;
  }

  /**
   * Nastavi pole s jmeny sloupcu
   * @param ColNames pole s jmeny sloupcu
   */
  public void setColNames(String[] ColNames){
    // The array is kept without a copy, so editing it later changes the names but leaves the index
    // map as it was.
    m_colNames = ColNames;
    // naplnim mapu s indexy sloupcu a jejich jmeny
    m_colNamesColIndexesTable = fillMapColNameColIndex(m_colNames);
  }

  /**
   * Vraci pole s jmeny sloupcu
   * @return pole s jmeny sloupcu
   */
  public String[] getColNames(){
    return m_colNames;
  }

  /**
   * Vraci pole s jmeny sloupcu jako Vekor
   * @return  pole s jmeny sloupcu jako Vekor
   */
  public Vector getColNamesVector(){
    if(m_colNames == null) return null;
    // The copy is taken at the time of the call, so changes to the returned Vector do not affect
    // the array.
    return new Vector(Arrays.asList(m_colNames));
  }

  /**
   * Nastavi pole s typy sloupcu
   * @param ColTypes pole s typy sloupcu
   */
  public void setColTypes(String[] ColTypes){
    m_colTypes = ColTypes;
  }

  /**
   * Vraci pole s typy sloupcu
   * @return pole s typy sloupcu
   */
  public String[] getColTypes(){
    return m_colTypes;
  }

  /**
   * Vraci pole s typy sloupcu jako Vektor
   * @return pole s typy sloupcu jako Vektor
   */
  public Vector getColTypesVector(){
    if(m_colTypes == null) return null;
    return new Vector(Arrays.asList(m_colTypes));
  }

  /**
   * Nastavi vysledek dotazu
   * @param vectorSet vysledek dotazu
   */
  public void setVectorSet(Vector vectorSet){
    // The data is stored as given. Each element has to be a Vector, because getRowStruct casts it.
    m_vectorSet = vectorSet;
  }

  /**
   * Vraci vysledek dotazu
   * @return vysledek dotazu
   */
  public Vector getVectorSet(){
    return m_vectorSet;
  }

  /**
   * get transactionID which this response belongs to<br>
   * only used for distributed transactions
   * @return Object	ID of this transaction
   */
  public Object getTransactionID(){
  	return m_transactionID;
  }

  /**
   * set transactionID which this response belongs to<br>
   * only used for distributed transactions
   * @param transactionID	The ID of this transaction
   */
  public void setTransactionID(Object transactionID){
  	m_transactionID = transactionID;
  }

  /**
   * Vraci string s atributy tridy
   * @return string s atributy tridy
   */
  @Override
	public String toString(){
    List list_names = null;
    if(m_colNames != null) list_names = Arrays.asList(m_colNames);
    List list_types = null;
    if(m_colTypes != null) list_types = Arrays.asList(m_colTypes);
    return "(#SMResponseStruct: "+
      "success:"+m_success+
      " handler:"+m_DShandler+
      " numAllRows:"+m_nAllRecs+
      " nUpdatedRows:"+m_nUpdatedRows+
      " columnNames:"+list_names+
      " columnTypes:"+list_types+
      " data:"+m_vectorSet+
      " lastError:"+m_lastError+
      " errorExplainer:"+m_errorExplainer+
    " #)";
  }
}
