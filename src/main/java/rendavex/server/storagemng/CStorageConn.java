/*
 * Wraps one JDBC connection opened from a connection string, user name and password, and at
 * construction reads from the database metadata the names of all tables and every table.column
 * pair. It tracks a use counter, a last-error flag and at most one open transaction.
 * beginTransaction turns auto-commit off, sets a savepoint and hands out this object's hash code
 * as the transaction ID; commitTransaction and rollbackTransaction act only when passed an equal
 * Integer, then restore auto-commit and clear the ID so a new transaction can start. reConnect
 * replaces the connection and drops transaction state, and close releases it, also from finalize.
 */
package rendavex.server.storagemng;

import java.sql.Connection;
import java.sql.DatabaseMetaData;
import java.sql.DriverManager;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.sql.Savepoint;
import java.util.Vector;

import rendavex.utils.Log;
import rendavex.utils.NoValue;

public class CStorageConn {
//zasobnik pro ulozeni connectionu
    private Connection m_connection = null;
    /**
     * Changed only by incUsed and decUsed and only shown by toString; nothing bounds it, so
     * unbalanced calls can drive it below zero.
     */
    private int m_used = 0;
    private String m_connStr = null;  //spojovaci retezec pro DriverManager.getConnection( )
    private String m_userName = null; //rovnez parametr pro spojeni
    private String m_password = null; //rovnez parametr pro spojeni
    /**
     * Set to 0 after a successful connect and to 1 when DriverManager or the metadata calls threw
     * SQLException.
     */
    private int m_lastError = 0;
    private Vector m_tablesNames = null, m_columnNames = null;
    /**
     * Non-null marks an open transaction; beginTransaction refuses while it is set, and commit or
     * rollback clear it.
     */
    private Savepoint m_savePoint = null;
    /**
     * Fixed for the object's life, so every transaction begun on this connection gets the same ID
     * value.
     */
    private int m_handler = -1;
    /**
     * Holds a NoValue while no transaction is open and an Integer equal to m_handler while one is;
     * commit and rollback compare the caller's ID against it.
     */
    private Object m_transID = new NoValue("Empty Object");

    private boolean m_trace = true; 

    public CStorageConn(String connStr, String userName, String password) {
    	m_connStr = connStr;
        m_userName = userName;
        m_password = password;
        m_handler = hashCode();

        try {
            m_connection = DriverManager.getConnection(connStr, userName, password);
            DatabaseMetaData DBmetaData = m_connection.getMetaData();
// v jednom prubech preber vsechny tabulky, libovolny katalog i libovolne schema
// libovolne jmeno tabulky i libovolny typ tabulky, tedy i systemove
            ResultSet result = DBmetaData.getTables(null, null, null, null);
            m_tablesNames = new Vector(20);
            while (result.next()) {
                m_tablesNames.add(result.getString("TABLE_NAME"));
            }
            result.close();
// preber vsechny nazvy sloupcu ve vsech tabulkach
            ResultSet result2 = DBmetaData.getColumns(null, null, null, null);
            m_columnNames = new Vector(20);
            while (result2.next()) {
                // The leading empty string forces string concatenation, so a table "ORDERS" with
                // column "ID" is stored as "ORDERS.ID", and a null name shows up as "null".
                m_columnNames.add("" + result2.getString("TABLE_NAME")
                        + "." + result2.getString("COLUMN_NAME"));
            }
            result2.close();
            m_lastError = 0;
        } catch (SQLException e) {
            if (m_trace) log("! StorageConn: vyjimka pri vytvareni spojeni! "
                            + m_connStr + "\n\t" + e.toString());
            m_connection = null; //pokud je spojeni neplatne ...explicitni inicializace
            m_lastError = 1; //chaba spojeni
        } catch (Exception e) {
            if (m_trace) log("! StorageConn: vyjimka pri vytvareni spojeni! "
                     + m_connStr + "\n\t" + e.toString());
            e.printStackTrace();
        }
    }

    public Connection getConnection() {
        return m_connection;
    }

    //TODO: pridat Exception co se tyka return
    public Connection reConnect() {
        m_savePoint = null; //puvodni transakce se spojenim zanika
        m_transID = new NoValue("Empty Object");
        try {
            // Only the connection is replaced; the table and column lists from the constructor are
            // not reloaded.
            m_connection = DriverManager.getConnection(m_connStr, m_userName, m_password);
            m_lastError = 0;
        } catch (SQLException e) {
            if (m_trace) log("! StorageConn: vyjimka pri vytvareni spojeni! "
                     + m_connStr + "\n\t" + e.toString());
            m_connection = null;
            m_lastError = 1; //chaba spojeni
        }
        // Null on failure, so callers must check the result before use.
        return m_connection;
    }

    public void incUsed() {
        m_used++;
    }

    public void decUsed() {
        m_used--;
    }

    public Vector getTableNamesList() {
        return m_tablesNames;
    }

    protected void close() {
        if (m_trace) log("- StorageConn: close");
        // instanceof is false for null, so a second close, or finalize after close, does nothing.
        if (m_connection instanceof Connection) {
            try {
                m_connection.close();
                if (m_trace) log("- StorageConn: conn closed " + this);
            } catch (SQLException e) {
                if (m_trace) log("- StorageConn: Exception during closing "
                            + this + "\n" + e.getMessage());
                if (m_trace) e.printStackTrace();
            }
            // Cleared even when close threw, so later transaction calls return false instead of
            // using a closed connection.
            m_connection = null; //byl zavren
        }
    }

    public int getHandler() { return m_handler; }
    public Object getActiveTransID() { return m_transID; } //vraci identifikator transakce

//zahaji transakci v DB, zajisti rollback a explicitni commit
    public boolean beginTransaction() {
        if (m_connection == null) return false;
        if (m_savePoint != null) return false; //tato konkretni transakce uz existuje
//pokus o zahajeni transakci
        try {
        	// Auto-commit must be off first, otherwise commit and rollback have no transaction to
        	// act on.
        	m_connection.setAutoCommit(false);
        	m_savePoint = m_connection.setSavepoint(); //oznaci zahajenou transakci
        	// If hashCode() is 12345, m_transID becomes Integer 12345 and only an Integer equal to
        	// 12345 passed to commit or rollback will end the transaction.
        	m_transID = new Integer(m_handler); //osvedcim jako transacni ID handler tohoto spojeni
            return true; //uspech
        } catch(SQLException e) {
            if (m_trace) log("- StorageConn: Exception during set of savepoint in transaction begin "
                    + this + "\n" + e.getMessage());
            return false;
        }
    }

//zajisti explicitni commit provedenych transakci v DB
    public boolean commitTransaction(Object transID) { //jako parametr predane id musi souhlasit
        // transID is dereferenced here before any check, so a null ID throws NullPointerException.
        if (m_trace) log("- StorageConn: in commitTransaction " + transID.toString());
        if (m_connection == null) return false;
        // A stored NoValue means no open transaction, so this test fails and the method logs and
        // returns false.
        if ((m_transID instanceof Integer) && (transID instanceof Integer)
                && ((Integer)m_transID).compareTo((Integer)transID) == 0) {
            try {
                m_connection.commit();
                m_transID = new NoValue("Empty Object"); //transakce je ukoncena
                m_savePoint = null; //umozni znovu zahajit novou transakci
                // If commit throws, m_transID and m_savePoint are left set, so the transaction
                // still counts as open and can be rolled back with the same ID.
                m_connection.setAutoCommit(true);
                return true;
            } catch(SQLException e) {
                if (m_trace) log("- StorageConn: Exception in transaction commit "
                        + this + "\n" + e.getMessage());
                return false;
            }
        }
        if (m_trace) log("- StorageConn: in commitTransaction - different transaction IDs " + m_transID.toString());
        return false;
    }

//prevede DB do stavu navraceni provedenych transakci - rollback
    public boolean rollbackTransaction(Object transID) { //jako parametr predane id musi souhlasit
        if (m_trace) log("- StorageConn: in rollBackTransaction " + transID.toString());
        if (m_connection == null) return false;
        if ((m_transID instanceof Integer) && (transID instanceof Integer)
                && ((Integer)m_transID).compareTo((Integer)transID) == 0) {
            try {
                // Rolls back all work since auto-commit was turned off; the stored savepoint is
                // not passed to rollback.
                m_connection.rollback();
                m_savePoint = null;
                m_transID = new NoValue("Empty Object"); //transakce je ukoncena
                m_connection.setAutoCommit(true);
                return true;
            } catch(SQLException e) {
                if (m_trace) log("- StorageConn: Exception in transaction rollback "
                        + this + "\n" + e.getMessage());
                return false;
            }
        }
        if (m_trace) log("- StorageConn: in rollBackTransaction - different transaction IDs " + m_transID.toString());
        return false;
    }

    /**
     * Relies on garbage collection to close a connection nobody closed explicitly.
     */
    protected void finalize() throws Throwable {
    	if (m_trace) log("- StorageConn: finalize");
        close();
        super.finalize();
    }

    public String toString() {
        return "(#CStorageConn" +
               ", used=" + m_used +
               ", spojovaci retezec=" + m_connStr +
               ", transID=" + m_transID.toString() +
               " #)";
    }

    protected static void log(String s) {
        Log.writeLog(" StorageConn | " + s);
    }
}
