package rendavex.server.storagemng;

import java.sql.Connection;
import java.sql.DatabaseMetaData;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.ResultSetMetaData;
import java.sql.SQLException;
import java.sql.Statement;
import java.util.Vector;

import rendavex.structures.storagemng.SMRequestStruct;
import rendavex.utils.Log;
import rendavex.utils.MyProperties;

/**
 * This class represents one logical dataSource (combined by one SQL query) in
 * some time. This object exist during one opened SQL statement, parts of 
 * returning data are read on request of next data part.
 */
public class CDataSource {

  public static final int INFINITY_ROWS = -1;


  public static final int STATUS_ERROR = -3;
  public static final int STATUS_PREPARING  = -2;
  public static final int STATUS_PREPARED  = -1;
  public static final int STATUS_READY = 0;
  public static final int STATUS_WORKING = 1;
  public static final int STATUS_FINISHED = 2;
  public static final int STATUS_CLOSE_THIS = 3;

  // Holds current request struct
  private SMRequestStruct m_requestStruct = null;
  // Holds connection to database engine
  private CStorageConn m_storageConn = null;
  private boolean m_stConnUsedIncremented = false;
  private int m_recCount = -1;
  // number of records
  private int m_allRecsCount = 0;
  // current number of columns
  private int m_nCols = -1;
  // last error encountered during execution of some datasource method
  private int m_lastError = 0;
  // datasource status variable
  private int m_status = -100;
  // This value will be incremented when client requests some records of this dataSource and 
  // it doesn't have any record ready for transferring.
  private int m_nRefused = 0;
  
  private String m_errorExplainer = "";

  /** Object Connecion from system java.sql package holding database engine connection */
  private Connection m_conn = null;
  /** Object ResultSet from system java.sql package holding database engine reponse */
  private ResultSet m_resSet = null;
  /** Object Statement from system java.sql package holding database engine statement */
  private Statement m_statement = null;
    /** Object PreparedStatement from system java.sql package holding database engine prepared statement */
  private PreparedStatement m_prepStatement = null;
  /** Object ResultSetMetaData from system java.sql package holding database engine response metadata */
  private ResultSetMetaData m_metaData = null;
  /** Object DatabasedMetaData from system java.sql package holding informations about some database engine */
  private DatabaseMetaData m_dbMetaData = null;

  // --- informations about columns ---
  /**  column types (from java.sql.Types) - pole long */
  private int[] m_colsTypes = null;
  /**  column type name (from java.sql.Types) - strings array */
  private String[] m_colsTypeNames = null;
  /**  column uniqueName - strings array */
  private String[] m_colsNames = null;
  /**  column lengths - pole long  */
  private int[] m_colsLengths = null;
  /** array of column which can hold NULL values */
  private boolean[] m_colsNullable = null;
  /** array of column which is primary key (1) */
  private boolean[] m_colsIsKey = null;
  /** array of column lengths before decimal point */
  private int[] m_colsPrecisions = null;


/**
 * Creates and initializes new dataSource object, in parameters is required SQL query
 *
 * @param reqStruct SMRequestStruct - is the descriptive container for sending SQL query to exact target server
 */
public CDataSource(SMRequestStruct reqStruct) {
  boolean success1 = true;
  boolean success2 = true;
  m_requestStruct = (SMRequestStruct) reqStruct.clone();
  if (StorageMng.m_trace) {
    log( "- Request: " + reqStruct.toString() );
  }
  success1 = execute();
  success2 = readMetaData();
  try {
    if (m_resSet != null) {
      m_resSet.close();
    }
    m_resSet = null;
  } catch (SQLException e) {
    if (StorageMng.m_trace) {
        log( "! SQLException - closing ResultSet \n\t" + e );
    }
  }
  if (success1 & success2) {
    setStatus(STATUS_READY);
  }
}



/**
 * Method initializes object.
 *
 * @param reqStruct
 */
protected void init(SMRequestStruct reqStruct) {
  m_requestStruct = (SMRequestStruct) reqStruct.clone();
}


/**
 * Method returns the code of the last error in called operation
 * @return int error code
 */
public int getLastError() {
  return m_lastError;
}

public String getErrorExplainer() {
  return m_errorExplainer;
}

/**
 * Retrieves number of records.
 * @return int number of records
 */
public int getRecCount()
{
  return m_allRecsCount;
}


/**
 * Method retrieves the datasource status.
 *
 * @return int status
 */
public int getStatus()
{
  return m_status;
}


/**
 * Method sets the datasource status.
 *
 * @param newStatus new status
 */
public void setStatus(int newStatus)
{
  m_status = newStatus;
}


public boolean[] getColIsKey()
{
  return m_colsIsKey;
}



public boolean[] getColNullable()
{
  return m_colsNullable;
}


public int[] getColPrecisions()
{
  return m_colsPrecisions;
}


public String[] getColNames()
{
  return m_colsNames;
}



public String[] getColTypes()
{
  return m_colsTypeNames;
}




/**
 * Method executes data retrieval from database engine based on parameters received during
 * initializing object (into object variables m_RequestStruct - is required data in form
 * of string with declarative query).
 *
 * @return boolean - true == successful -- states about sucessfull result of executing query.
 */
private boolean execute() {
  boolean success = true;
  try {
    StorageMng stMng = StorageMng.getInstance();
    m_storageConn = stMng.getConnection(m_requestStruct.getDSN(), m_requestStruct.getTransactionID());
    m_stConnUsedIncremented = true;
    m_conn= m_storageConn.getConnection();
    m_storageConn.incUsed(); // This object must be kept from releasing during executions ...
    m_dbMetaData = m_conn.getMetaData();
    if (m_requestStruct.getDbInfoReading()) {
      if (StorageMng.m_trace) {
        log( "< reading DBinfo (metaData): " + m_requestStruct.getDSN() );
      }
      // dbInfo
      if (m_requestStruct.getDbInfoCommand().equals("columns") ) {
        m_resSet = m_dbMetaData.getColumns(null, null, m_requestStruct.getDbInfoColumnsInTable(), null);
      } else if (m_requestStruct.getDbInfoCommand().equals("tables") ) {
        m_resSet = m_dbMetaData.getTables(null, null, null, null);
      } else {
        return false;
      }
    } else {
      if (StorageMng.m_trace) {
        log( "< executing: " + m_requestStruct.getSqlStr() );
      }
      synchronized(m_storageConn) {
        Connection _conn = m_storageConn.getConnection();
        if (_conn == null) {
          _conn = m_storageConn.reConnect(); // getConnection ensure, reConnect-spojeni;
        }
        if (m_conn == _conn) {
          //-- success --
        } else {
          m_conn = _conn;
        } 
        m_prepStatement = m_conn.prepareStatement( m_requestStruct.getSqlStr(), 
                                                   ResultSet.TYPE_FORWARD_ONLY,
                                                   ResultSet.CONCUR_READ_ONLY );
        StorageMng.setSqlParams( m_prepStatement, m_requestStruct.getSqlParams() );
        m_resSet = m_prepStatement.executeQuery();
      }
    }
    m_metaData = m_resSet.getMetaData();
    m_nCols = m_metaData.getColumnCount();
    m_allRecsCount = 0;
    while (m_resSet.next()) {
      m_allRecsCount++;
    }
    setStatus(STATUS_PREPARED);
  } catch(SQLException sqlEx)  {
    if (StorageMng.m_trace) {
      log( "! SQLException - execute \n\t" + sqlEx );
    }
    m_allRecsCount = 0;
    m_statement = null;
    m_prepStatement = null;
    m_metaData = null;
    m_resSet = null;
    success = false;
    m_errorExplainer += "Error during executing statement:\n" + sqlEx.toString() + "\n";
    setStatus(STATUS_ERROR);
    if (StorageMng.m_trace) {
      sqlEx.printStackTrace();
    }
    m_storageConn.close();
  } catch(Exception ex) {
    if (StorageMng.m_trace) {
      log( "! Exception - execute \n\t" + ex );
    }
    m_allRecsCount = 0;
    m_statement = null;
    m_prepStatement = null;
    m_metaData = null;
    m_resSet = null;
    success = false;
    m_errorExplainer += "Error during executing statement:\n" + ex.toString() + "\n";
    setStatus(STATUS_ERROR);
    if (StorageMng.m_trace) {
      ex.printStackTrace();
    }
  } finally {
    if (StorageMng.m_trace) {
      log( "> SQL prikaz executed");
    }
  }
  return success;
}




/**
 * Method reads metadata of each column from obtained SQL statement response.
 *
 * @return boolean - true == successful
 */
protected boolean readMetaData() {
  if (StorageMng.m_trace) {
    log( "> Reading metadata");
  }
  boolean success = true;
    if (m_conn == null || m_metaData == null) {
      if (StorageMng.m_trace) {
        log( "! Chyba, neplatna data(conn, nebo metaData):" + toString() );
      }
      return false;
    } else if (! (m_metaData instanceof ResultSetMetaData) ) {
      if (StorageMng.m_trace) {
        log( "! Chyba, nelze cist MetaData nemam Objekt ResultSetMetaData, misto toho mam:" + m_metaData );
      }
      return false;
    }
    try {
      m_colsLengths = new int[m_nCols];
      m_colsIsKey = new boolean[m_nCols];
      m_colsNullable = new boolean[m_nCols];
      m_colsPrecisions = new int[m_nCols];
      m_colsTypes = new int[m_nCols];
      m_colsTypeNames = new String[m_nCols];
      m_colsNames = new String[m_nCols];

      for (int x = 1; x <= m_nCols; x++) {
        m_colsTypeNames[x - 1] = m_metaData.getColumnClassName(x);
        m_colsNames[x - 1] = m_metaData.getColumnName(x);
        // metadata labels (TABLE_NAME, ...) in the case metaDataColumnsLowerCase asks for, whatever the driver gives
        if (m_requestStruct.getDbInfoReading()) m_colsNames[x - 1] = MyProperties.getBool("metaDataColumnsLowerCase") ? m_colsNames[x - 1].toLowerCase() : m_colsNames[x - 1].toUpperCase();
        if (StorageMng.m_trace) { // ------------ LOG -----------------
          log( "Column uniqueName:" + m_colsNames[x-1] + " Column typeName" + m_colsTypeNames[x-1] ); 
        }
      }
      success = true;
    } catch (SQLException sqle) {
      if (StorageMng.m_trace) {
        log( "! SQLException pri cteni MetaDat " + sqle.toString() ); 
      }
      m_colsLengths = null;
      m_colsIsKey = null;
      m_colsNullable = null;
      m_colsPrecisions = null;
      m_colsTypes = null;
      m_colsTypeNames = null;
      m_colsNames = null;
      success = false;
      m_errorExplainer += "Error during reading ResultSetMetaData: \n" + sqle.toString() + ") \n";
      if (StorageMng.m_trace) {
        sqle.printStackTrace();
      }
    }
  return success;
}

/**
 * Return all records based on datasource initialization.
 *
 * @return Vector of row vectors, or null when the data can't be read
 */
protected Vector getData() {
  Vector respVector = null;
  if (m_conn == null) {
    if (StorageMng.m_trace) {
      log( "! Error, Unrecognized variables(conn, or ResultSet):" + toString() ); 
    }
    return null;
  }
  boolean success = false;
  try {
    respVector = getVectorOfRowVectors();
    if (respVector != null) {
      success = true;
      setStatus(STATUS_FINISHED);
    }
   } catch (SQLException sqle) {
    if (StorageMng.m_trace) {
      log( "! SQLEx getData \n\t" + sqle );
    }
    m_errorExplainer += "Error during reading data:\n" + sqle.toString() + ") \n";
    success = false;
    if (StorageMng.m_trace) {
      sqle.printStackTrace();
    }
  }
  return respVector;
}


/**
 * Retrieving vector with data. In each row vector is one Vector object.
 * With requesting multiple objects this method returns rows of requested range.
 *
 * @return Vector from Vectors - Vector from Vectors which will could be send to server
 * @throws SQLException
 */
private Vector getVectorOfRowVectors() throws SQLException {
  Vector tempVector = new Vector(20);
  int from = m_requestStruct.getFirstRec();
  int count = m_requestStruct.getNRecs();
  if (StorageMng.m_trace) {
    log("< Starting converting into Vector; od=" + from + " kolik=" + count);
  }
  if (m_requestStruct.getDbInfoReading() == false) {
    if (m_prepStatement == null) {
      throw new SQLException("SQL statement wasn't executed!");
    }
    synchronized(m_storageConn) {
      Connection _conn = m_storageConn.getConnection();
      try {
        if (_conn == null) {
          _conn = m_storageConn.reConnect();
        }
        if (m_conn == _conn) {
          //-- success --
        } else {
          m_conn = _conn;
          m_prepStatement = m_conn.prepareStatement( m_requestStruct.getSqlStr(), 
                                                     ResultSet.TYPE_FORWARD_ONLY,
                                                     ResultSet.CONCUR_READ_ONLY );
          StorageMng.setSqlParams( m_prepStatement, m_requestStruct.getSqlParams() );
        } 
        m_resSet = m_prepStatement.executeQuery();
      } catch (SQLException sqle) {
        if (StorageMng.m_trace) {
          log( "! SQLEx getVectorOfRowVectors \n\t" + sqle );
        }
        
        m_errorExplainer += "Error during reading data:\n" + sqle.toString() + ") \n";
        if (StorageMng.m_trace) {
          sqle.printStackTrace();
        }
        m_storageConn.close();
        return null;
      }
    }
  }
  else if (m_requestStruct.getDbInfoCommand().equals("columns") ) {
    m_resSet = m_dbMetaData.getColumns(null, null, m_requestStruct.getDbInfoColumnsInTable(), null);
  } else if (m_requestStruct.getDbInfoCommand().equals("tables") ) {
    m_resSet = m_dbMetaData.getTables(null, null, null, null);
  }
  else { return null; }
 
  // skip the rows before the first requested record
  for (int i = 0; (i < (from - 1)) && m_resSet.next(); i++) {
  }
  boolean firstLoop = true;
  Vector row = null;
  for (int i = 0; m_resSet.next() && ((i < count) || (count == INFINITY_ROWS) ); i++) {
    row = new Vector(m_nCols);
    for (int x = 0; x < m_nCols; x++) {
      Object o = m_resSet.getObject(x+1);
      row.add(o);
    }
    firstLoop = false;
    tempVector.add(row);
  }

  //-- close resources --
  if (StorageMng.m_trace) {
    log( "> converted into Vector");
  }
  m_resSet.close();
  m_resSet = null;
  if (StorageMng.m_trace) { // ------------ LOG -----------------
    log("Data:" + tempVector.toString());
  }
  return tempVector;
}


protected boolean compare(SMRequestStruct reqStruct) {
  if (m_requestStruct.getDSN().equals(reqStruct.getDSN()) == false) {
    return false;
  }
  if (m_requestStruct.getSqlStr().equals(reqStruct.getSqlStr()) == false)
  {
    return false;
  }
  if (m_requestStruct.getSqlParams().equals(reqStruct.getSqlParams()) == false)
  {
    return false;
  }
  return true;
}



public int incNRefused(int n) {
  m_nRefused = m_nRefused + n;
  return m_nRefused;
}


public int setNRefused(int n) {
  m_nRefused = n;
  return m_nRefused;
}


private void log(String s) {
  Log.writeLog( " DataSrc | " + s );
}


/**
 * Closing all opened ResultSet and another resources hidden under this object
 */
protected void closeDS() {
  if (m_stConnUsedIncremented) { 
    if (m_storageConn instanceof CStorageConn) {
      m_storageConn.decUsed();
      m_stConnUsedIncremented = false;
    }
  }
  try {
    if (m_resSet instanceof ResultSet) {
      m_resSet.close();
    }
    if (m_statement instanceof Statement) {
      m_statement.close();
    }
    if (m_prepStatement instanceof PreparedStatement) {
      m_prepStatement.close();
    }
    if (StorageMng.m_trace) {
      log( "CloseDS:" + toString() );
    }
  } catch(SQLException e) {
    if (StorageMng.m_trace) {
      log( "! Vyjimka uzavirani zdroju:" + e.toString() );
    } 
  } finally {
    m_resSet = null;
    m_statement = null;
    m_prepStatement = null;
  }
}

/**
 * Finalize method to ensure that all database resources are closed.
 * @throws Throwable
 */
protected void finalize() throws Throwable {
  super.finalize();
  closeDS();
}


/**
 * @return String - this objects' toString
 */
public String toString() {
  String s;
  if (m_conn != null) {
    s = "(#CDataSource@" + this.hashCode() +
        " status=" + m_status +
        " lastError=" + m_lastError +
        " nRefused=" + m_nRefused +
        " sql.Conn=" + m_conn.hashCode() +
        " sqlStr=" + m_requestStruct.getSqlStr() +
        " #)";
  } else {
    s = "(#CDataSource@" + this.hashCode() +
        " status=" + m_status +
        " lastError=" + m_lastError +
        " nRefused=" + m_nRefused +
        " sql.Conn= null" +
        " sqlStr=" + m_requestStruct.getSqlStr() +
        " #)";
  }
  s = s.replaceAll("\n", " ");
  s = s.replaceAll("\r", " ");
  return s;
}

}
