package rendavex.structures.storagemng;

import java.io.Serializable;
import java.util.Vector;

/**
 * Trida reprezentuje strukturu pro hromadny dotaz na databazi
 *
 */
public class SMMultiRequestStruct implements Serializable {
  /** konstanta selectu */
  public static int SQL_SELECT_TYPE = 0;
  /** konstanta update */
  public static int SQL_UPDATE_TYPE = 1;

  /** typ dotazu */
  private int m_reqType = SQL_SELECT_TYPE;
  /** poradi prvniho zaznamu pro Dotaz */
  private int m_firstRec = 0;
  /** pocet vsech zaznamu */
  private int m_nRecs = -1;
  /** pole s jednotlivymi poadavky v objektech SMRequestStruct */
  private Vector m_requests = null;

  /**
   * Vraci pole s jednotlivymi poadavky
   * @return pole s jednotlivymi poadavky
   */
  public Vector getRequests(){
    // The Vector is returned as is, so changes made by the caller show up in this request.
    return m_requests;
  }

  /**
   * Nastavi pole s jednotlivymi poadavky
   * @param requests pole s jednotlivymi poadavky
   */
  public void setRequests(Vector requests){
    // The Vector is stored without a copy, and null is accepted; a fresh instance holds null until
    // this is called.
    m_requests = requests;
  }

  /**
   * Vraci poradove cislo prvniho zaznamu
   * @return poradove cislo prvniho zaznamu
   */
  public int getFirstRec(){
    return m_firstRec;
  }

  /**
   * Nastavi poradove cislo prvniho zaznamu
   * @param first poradove cislo prvniho zaznamu
   */
  public void setFirstRec(int first){
    m_firstRec = first;
  }

  /**
   * Vraci pocet vsech zaznamu
   * @return pocet vsech zaznamu
   */
  public int getNRecs(){
    return m_nRecs;
  }

  /**
   * Nastavi pocet vsech zaznamu
   * @param recs pocet vsech zaznamu
   */
  public void setNRecs(int recs){
    // The default of -1 is kept until this is called, so code reading it has to allow for a
    // negative count.
    m_nRecs = recs;
  }

  /**
   * Vraci typ dotazu
   * (zatim neni plne implementovano)
   * @return typ dotazu
   */
  public int getReqType(){
    return m_reqType;
  }

  /**
   * Nastavi typ dotazu
   * (zatim neni plne implementovano)
   * @param type typ dotazu
   */
  public void setReqType(int type){
    // Any int is taken, not only SQL_SELECT_TYPE or SQL_UPDATE_TYPE, because nothing here checks
    // the value.
    m_reqType = type;
  }


  /**
   * Vraci string s atributy tridy
   */
  @Override
	public String toString(){
    // The request type is not printed, so a select and an update with the same requests produce
    // the same text.
    return "(#SMMultiRequestStruct "+
      " firstRec:"+m_firstRec+
      " nRecs:"+m_nRecs+
      " "+m_requests+
    " #)";
  }

}
