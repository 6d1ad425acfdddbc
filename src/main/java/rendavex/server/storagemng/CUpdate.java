package rendavex.server.storagemng;

import java.sql.Connection;
import java.sql.PreparedStatement;
import java.sql.SQLException;
import java.sql.Statement;
import java.util.Vector;

import rendavex.structures.storagemng.SMRequestStruct;
import rendavex.utils.Log;
import rendavex.utils.NoValue;

public class CUpdate  {
	private String m_DSN;
	private String m_sqlStr;
	private Vector m_sqlParams;
	private Object m_transID = new NoValue(); //identifikator transakce - viz StorageConn
	private int m_nUpdatedRows = 0;
	private boolean m_success = false;
	private int m_lastError = 0; //zadna chyba => zadny Exception

	private String m_errorExplainer = "";
	private int m_nRefused = 0;

/**
 * Konstruktor odstartuje hned zpracovani predaneho SQL requestu.
 * @param requestStruct SMRequestStruct
 */
	public CUpdate(SMRequestStruct requestStruct) {
        boolean success;
        success = true;
        if (StorageMng.m_trace) {
            log("- Request: " + requestStruct.toString());
        }
        m_DSN = requestStruct.getDSN();
        m_sqlStr = requestStruct.getSqlStr();
        m_sqlParams = requestStruct.getSqlParams();
        m_transID = requestStruct.getTransactionID();
// zpracuj vlastni request
        execute();
	}

	/**
	 * podle tohoto metoda urci, zda uspesne provedl svoji cinnost
	 * @return boolean 
	 */
	public boolean getSuccess() {return m_success;}
	/**
	 * pokud predchozi metoda urcila chybu, tato metoda by mela vratit kod chyby
	 * @return int
	 */
	 public int getLastError() {return m_lastError;}
	 public String getErrorExplainer() {return m_errorExplainer;}
	 /** vraci pocet updatovanych radek (tedy i vycistenych pri delete &hellip;) */
	 public int getNUpdatedRows() {return m_nUpdatedRows;}

/**
 * provadi vlastni praci v databazi
 * @return boolean
 */
	protected boolean execute() {
        Connection conn = null;
        try {
          StorageMng stMng = StorageMng.getInstance();
// ziskej spojeni - jen to stejne, co transID
		  CStorageConn storageConn = stMng.getConnection(m_DSN, m_transID);
		  conn = storageConn.getConnection();
		  if (StorageMng.m_trace) log("<autocommit: " + conn.getAutoCommit());
		  if (StorageMng.m_trace) log("<gettranisolation: " + conn.getTransactionIsolation());
		  if (StorageMng.m_trace) log("< executing: " + m_sqlStr);
		  Statement statement = m_sqlParams.isEmpty() ? conn.createStatement() : conn.prepareStatement(m_sqlStr);
		  try {
		    if (m_sqlParams.isEmpty()) {
		      m_nUpdatedRows = statement.executeUpdate(m_sqlStr);
		    } else {
		      StorageMng.setSqlParams((PreparedStatement) statement, m_sqlParams);
		      m_nUpdatedRows = ((PreparedStatement) statement).executeUpdate();
		    }
		  } finally {
		    try {
		      statement.close();
		    } catch (SQLException e) {
		      if (StorageMng.m_trace) log("! SQLException - statement close \n\t" + e);
		    }
		  }
		  m_success = true;
        } catch (SQLException e) {
        	if (StorageMng.m_trace) log("! SQLException - execute \n\t" + e);
            m_success = false;
            m_nUpdatedRows = 0;
            m_errorExplainer += "Error during executing statement:" + e.toString() + "\n";
            if (StorageMng.m_trace) e.printStackTrace();
        } catch(Exception e) {
        	if (StorageMng.m_trace) log("! Exception - execute \n\t" + e);
            m_success = false;
            m_nUpdatedRows = 0;
            m_errorExplainer += "Error during executing statement:" + e.toString() + "\n";
            if (StorageMng.m_trace) e.printStackTrace();
        }
        if (!m_success && conn != null) { // jen, kdyz selhalo
            try { //ukonci aspon tuto transakci rollbackem
            	if (StorageMng.m_trace) log("!  - rollback \n\t");
            	conn.rollback();
            	conn.close();
            } catch (java.sql.SQLException e) {
        		if (StorageMng.m_trace) log("! Exception - rollback \n\t" + e);
            }
            return m_success;
        }
        return m_success;
	}

	private void log(String s) {
		Log.writeLog(" Update | " + s);
	}
	protected void finalize() throws Throwable {
		super.finalize();
	}
	public String toString() {
		return "(#CUpdate@ lastError=" + m_lastError +
			" nUpdatedRows:" + m_nUpdatedRows +
			" sqlStr=" + m_sqlStr +
			" success=" + m_success +
			" #)";
	}

}
