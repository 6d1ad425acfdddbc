package rendavex.structures.storagemng;

import java.io.Serializable;
import java.util.Vector;

import rendavex.utils.NoValue;

/**
 * Trida reprezentuje strukturu pro Dotaz na databazi
 *
 */
public class SMRequestStruct implements Serializable {

	/**
	 * ukladani informaci o databazi
	 * */
	private boolean m_DBInfoReading = false;

	/**
	 * nazev metody, ktera vraci informaci o databazi,
	 * ktera se chce zjistit. Muze byt "getCatalogs",
	 * "getSchemas", "getTables". "getColumnsInTable"
	 * */
	private String m_DBInfoCommand = "";

	/**
	 * parametr pro zjisteni atributu o tabulce.
	 * funguje pro parametr "getCatalogs=getColumnsInTable"
	 * */
	private String m_DBInfoColumnsInTable = null;
	
	/**
   * jmeno DSN v rozsahu lokalniho ceho ciselniku
   */
  private String m_DSN = "";
  
  /**
   * SQL dotaz
   */
  private String m_sqlStr = "";
  /**
   * hodnoty parametru '?' v SQL dotazu, v poradi
   */
  private Vector m_sqlParams = new Vector();

  /**
   * poradove cislo prvniho zaznamu
   */
  private int m_firstRec = 0;
  
  /**
   * pocet zaznamu celkem
   */
  private int m_nRecs = -1; 
  
  /**
	 * transaction ID, used for the distributed transactions	 
	 */
	private Object m_transactionID = new NoValue();	
  
	/**
   * userID of processed Request
   */
  private String m_userId = "";

	/** Whether this requested query to be cached */
	private boolean m_isCached = true;


	/**
	 * vrací informaci o tom, zda-li 
	 * má být metadata, nebo normální query
	 * @return Whether to execute metadata commands
	 */
	public boolean getDbInfoReading(){
		return this.m_DBInfoReading;
	}
	
	/**
	 * nastavení informace, 
	 * má-li se zjišovat metadata,
	 * nebo normální query
	 * @param info whether to execute metadata commands
	 */
	public void setDbInfoReading(boolean info){
		this.m_DBInfoReading = info;
	}

	/**
	 * vrací požadavek na metadata
	 * @return The command string
	 */
	public String getDbInfoCommand(){
		return this.m_DBInfoCommand;
	}
	
	/**
	 * Nastaví požadavek na metadata
	 * @param command The command string
	 */
	public void setDbInfoCommand(String command){
		this.m_DBInfoCommand = command;
	}

	/**
	 * Vrací nazev tabulky, pro kterou se majÍ 
	 * dohledat informace o sloupcích
	 * @return The table name
	 */
	public String getDbInfoColumnsInTable(){
		// This may return null, because unlike the other strings this field starts as null.
		return this.m_DBInfoColumnsInTable;
	}
	
	/**
	 * Nastaví nazev tabulky, pro kterou se majÍ 
	 * dohledat informace o sloupcích
	 * @param table The table name
	 */
	public void setDbInfoColumnsInTable(String table){
		this.m_DBInfoColumnsInTable = table;
	}
	
  
  /**
   * Vraci nazev databaze DSN
   * @return jmeno DSN v rozsahu lokalniho ceho ciselniku
   */
  public String getDSN(){
    return m_DSN;
  }
  
  /**
   * Nastavi nazev databaze DSN
   * @param dsn jmeno DSN v rozsahu lokalniho ceho ciselniku
   */
  public void setDSN(String dsn){
    m_DSN = dsn;
  }
  
  /**
   * Vraci SQL dotaz
   * @return SQL dotaz
   */
  public String getSqlStr(){
    return m_sqlStr;
  }
  
  /**
   * Nastavi SQL dotaz
   * dotaz musi byt ve tvaru
   * "select * from tabulka where a=10"
   * @param sql SQL dotaz
   */
  public void setSqlStr(String sql){
    m_sqlStr = sql;
  }

  /**
   * Vraci hodnoty parametru '?' v SQL dotazu
   * @return hodnoty parametru v poradi
   */
  public Vector getSqlParams(){
    return m_sqlParams;
  }

  /**
   * Nastavi hodnoty parametru '?' v SQL dotazu
   * @param params hodnoty parametru v poradi
   */
  public void setSqlParams(Vector params){
    m_sqlParams = params;
  }
  
  /**
   * Vraci poradove cislo prvniho zaznamu
   * @return Poradove cislo prvniho zaznamu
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
    m_nRecs = recs;
  }
  
  /**
   * Vraci ID uzivatele, ktery dotaz spustil
   * @return ID uzivatele
   */
  public String getUserId(){
    return m_userId;
  }
  
  /**
   * Nastavi ID uzivatele
   * @param user ID uzivatele
   */
  public void setUserId(String user){
    m_userId = user;
  }

  /**
   * get transactionID which this request belongs to<br>
   * only used for distributed transactions
   * @return Object	ID of this transaction
   */
  public Object getTransactionID(){
  	// A fresh instance holds a NoValue object here rather than null.
  	return m_transactionID;
  }

  /**
   * set transactionID which this request belongs to<br>
   * only used for distributed transactions
   * @param transactionID	The ID of this transaction
   */
  public void setTransactionID(Object transactionID){
  	m_transactionID = transactionID;
  }  
  
  /**
   * klonuje objekt
   * @return klon objektu
   */
  @Override
  public Object clone(){
    // The cache flag is not copied, so the clone gets the default flag. The transaction ID is
    // copied, so a SELECT inside a transaction runs on the transaction's connection.
    SMRequestStruct reqStruct = new SMRequestStruct();

    reqStruct.setDbInfoReading(m_DBInfoReading);
    reqStruct.setDbInfoCommand(m_DBInfoCommand);
    // The fields copied here are strings or primitives, and the parameter values, which are not
    // changed after the query is prepared, so the clone shares no changeable state.
    reqStruct.setDbInfoColumnsInTable(m_DBInfoColumnsInTable);
    reqStruct.setDSN(m_DSN);
    reqStruct.setFirstRec(m_firstRec);
    reqStruct.setNRecs(m_nRecs);
    reqStruct.setSqlStr(m_sqlStr);
    reqStruct.setSqlParams(m_sqlParams);
    reqStruct.setUserId(m_userId);
    reqStruct.setTransactionID(m_transactionID);

    return ((Object) reqStruct);
  }
  
  /**
   * Vraci string s atributy tridy
   * @return string s atributy tridy
   */
  @Override
	public String toString(){
    String temp = null;
    
    // Only one of the two query forms is printed, chosen by the metadata flag; the other is left
    // out.
    if (m_DBInfoReading)
    	temp = " InfoAbout:" + m_DBInfoCommand + " table:" + m_DBInfoColumnsInTable;
    else
    	temp = " sqlStr:" + m_sqlStr;

    // Line breaks in the SQL are replaced so that the text stays on one line, the same way
    // Log.writeLog treats messages.
    temp = temp.replaceAll("\n", " ");
    temp = temp.replaceAll("\r", " ");
  	return "(#SMRequestStruct "+
      " DSN:"+m_DSN+
      " firstRec:"+m_firstRec+
      " nRecs:"+m_nRecs+
      " userId:"+m_userId+
      " "+temp+
    " #)";
  }

}
