/*
 * Holds an SQL template with #{name} placeholders, a DSN, a text ID and a description, read from
 * child tags of an XML element, and turns it into a request for the storage layer.
 * getSMRequestStruct calls compileQuery, which scans the template and replaces placeholders with
 * '?' marks whose values go into a shared Vector in order, or with literal text. It throws
 * WrongSqlParamException when any parameter is a NoValue. Optional "from" and "count" entries in
 * the same table set the first record and record count. isUpdateQuery classifies the template by
 * its first word.
 */
package rendavex.structures.form;

import java.io.Serializable;
import java.util.Hashtable;
import java.util.StringTokenizer;
import java.util.Vector;

import org.w3c.dom.Element;

import rendavex.client.forms.WrongSqlParamException;
import rendavex.structures.storagemng.SMRequestStruct;
import rendavex.utils.Log;
import rendavex.utils.MyXMLFactory;
import rendavex.utils.NoValue;

public class Query implements Serializable {

    /**
     * The length constants must equal the lengths of the marker strings, because parseSqlString
     * uses them as substring offsets.
     */
    protected static final String START_METAID = "#{";
    protected static final int START_METAID_LENGTH = 2;
    protected static final String STOP_METAID = "}";
    protected static final int STOP_METAID_LENGTH = 1;
    
    public static final String TAG_SQL = "sql";
    public static final String TAG_DSN = "dsn";
    public static final String TAG_QUERYTEXTID = "queryTextID";
    public static final String TAG_DESCRIPTION = "description";

    /**
     * SQL dotaz
     * Priklad:
     *   SELECT * FROM jmeno WHERE id = #{ID}
     *   se zpracuje do dotazu: SELECT * FROM jmeno WHERE id = ?
     *   s parametrem 50, za predpokladu ze ID je = 50 ('#{ID}' v apostrofech je tez parametr).
     */
    protected String m_sql = null;
    
    /**
     * Nazev DSN, na ktere je pripojeni pouzito pro vykonani sql dotazu.
     */
    protected String m_dsn = null;
    
    /**
     * Nazev textoveho retezce pouzity pro identifikaci profilu dotazu.
     */
    protected String m_queryTextID = null;
    
    /**
     * Popis dotazu (pro debug info).
     */
    protected String m_description = null;

    protected boolean m_isUpdateSQL = false;
    
    public Query() {
        ;
    }

    /**
     * Fills the four text fields from the child tags of eQuery.
     */
    public Query(Element eQuery) {
        
        //TAG_SQL
        m_sql = MyXMLFactory.getTagStringValue(eQuery, TAG_SQL);
        //TAG_DSN
        m_dsn = MyXMLFactory.getTagStringValue(eQuery, TAG_DSN);
        //TAG_QUERYTEXTID
        m_queryTextID = MyXMLFactory.getTagStringValue(eQuery, TAG_QUERYTEXTID);
        //TAG_DESCRIPTION
        m_description = MyXMLFactory.getTagStringValue(eQuery, TAG_DESCRIPTION);
        
   }

   /**
    * The Vector starts empty and parseSqlString appends values in placeholder order, so its
    * indexes match the '?' marks left in the SQL string. Unlike parseSqlString, this method needs
    * a non-null table, because the from/count checks call parameters.get.
    */
   public SMRequestStruct getSMRequestStruct(Hashtable parameters) {
    SMRequestStruct reqStruct = new SMRequestStruct();
   
      reqStruct.setDSN(m_dsn);
      Vector sqlParams = new Vector();
      reqStruct.setSqlStr(compileQuery(parameters, sqlParams));
      reqStruct.setSqlParams(sqlParams);
    // First record and count are set only when their entries parse as integers, so otherwise
    // SMRequestStruct keeps its own defaults.
    if (isFromParamSet(parameters)) {
        reqStruct.setFirstRec(getFromParam(parameters));
    }
    if (isCountParamSet(parameters)) {
        reqStruct.setNRecs(getCountParam(parameters));
    }
    return reqStruct;
  }
    
    public String getQueryTextID()
    {
        return m_queryTextID;   
    }
    
    public String getDsn()
    {
        return m_dsn;   
    }
    
    public String getSql()
    {
        return m_sql;   
    }
    
    private static String parseSqlString(String SQLqueryOriginal, Hashtable parameters, Vector sqlParams) {
        if (Log.logPermitted)
            Log.writeLog("SQLquery nepripraven:" + SQLqueryOriginal);
        int start_string = 0;
        int stop_string = 0;
        int search_from = 0;
        String od_zacatku_do_startu = null, od_startu_do_konce = null, od_startu_do_stopu = null, od_stopu_do_konce = null;
        String textID = null, insert_text = null;
        String SQLquery = SQLqueryOriginal;
        boolean noValue = false;
        String noValueTextIDs = "";
        // Scanning resumes after the text just inserted, so a value that itself contains "#{" is
        // not expanded again.
        while (-1 != (start_string = SQLquery.indexOf(START_METAID, search_from))) {
            od_zacatku_do_startu = SQLquery.substring(0, start_string);
            od_startu_do_konce = SQLquery.substring(start_string, SQLquery.length());
            stop_string = od_startu_do_konce.indexOf(STOP_METAID);
            od_startu_do_stopu = od_startu_do_konce.substring(0, stop_string + STOP_METAID_LENGTH);
            od_stopu_do_konce = od_startu_do_konce.substring(stop_string + STOP_METAID_LENGTH,
                    od_startu_do_konce.length());
            // Strips the markers, so "#{ID}" gives the key "ID".
            textID = od_startu_do_stopu.substring(START_METAID_LENGTH, od_startu_do_stopu.length()
                    - STOP_METAID_LENGTH);
            Object value = null;
            if (parameters != null) {
                value = parameters.get(textID);
            }
            // The name is left in the text and scanning continues, so every missing name is
            // collected before the single throw below.
            if (value instanceof NoValue) {
                // neexistuje hodnota pro parameter
                noValue = true;
                noValueTextIDs += " " + textID;
                insert_text = textID;
            } else if (value != null) {
                // value jde do dotazu jako parametr '?'; '#{x}' v apostrofech je cely parametr, uvnitr
                // delsiho retezce se vlozi text se zdvojenymi apostrofy
                insert_text = "?";
                // An even number of apostrophes before the marker means it lies outside a string
                // literal. In "a = 'x' AND id = #{ID}" there are two, so ID is bound as a
                // parameter.
                if (od_zacatku_do_startu.replaceAll("[^']", "").length() % 2 == 0) {
                    // cislo a logicka hodnota si ponechaji typ, jako by byly napsany v dotazu
                    sqlParams.add(value instanceof Number || value instanceof Boolean ? value : value.toString());
                } else if (od_zacatku_do_startu.endsWith("'") && od_stopu_do_konce.startsWith("'")) {
                    // For name = '#{N}' both apostrophes are dropped, giving name = ?, and the
                    // value is bound as a string.
                    od_zacatku_do_startu = od_zacatku_do_startu.substring(0, od_zacatku_do_startu.length() - 1);
                    od_stopu_do_konce = od_stopu_do_konce.substring(1);
                    sqlParams.add(value.toString());
                } else {
                    // Inside a longer literal no parameter is added, and the value is inlined with
                    // apostrophes doubled: 'ab#{X}%' with X = O'Neil becomes 'abO''Neil%'.
                    insert_text = value.toString().replace("'", "''");
                }
            } else {
                // lepší budou tu chyby reportovat
                insert_text = textID;
            }
            // search_from is counted in the rebuilt string, after any apostrophe was removed in
            // front of the marker.
            SQLquery = od_zacatku_do_startu + insert_text + od_stopu_do_konce;
            search_from = od_zacatku_do_startu.length() + insert_text.length();
        }
        // Thrown only after the whole template is scanned, so the message lists every name bound
        // to NoValue.
        if (noValue) {
            throw new WrongSqlParamException("prazdne parametry:" + noValueTextIDs + " v dotazu:" + SQLqueryOriginal
                    + " parametry:" + parameters);
        }
        if (Log.logPermitted)
            Log.writeLog("SQLquery pripraven:" + SQLquery);
        return SQLquery;
    }

    public String compileQuery(Hashtable parameters, Vector sqlParams) {
        String sql = parseSqlString(m_sql, parameters, sqlParams);
        return sql;
    }

    /**
     * Returns 1 when "from" is absent, NoValue or not an integer, so a caller should check
     * isFromParamSet first.
     */
    public static int getFromParam(Hashtable parameters) {
        Object f = parameters.get("from");
        if (f != null && !(f instanceof NoValue))
            try {
                return Integer.parseInt(f.toString());
            } catch (NumberFormatException e) {
            }
        return 1;
    }

    public static boolean isFromParamSet(Hashtable parameters) {
        Object f = parameters.get("from");
        if (f != null && !(f instanceof NoValue))
            try {
                Integer.parseInt(f.toString());
                return true;
            } catch (NumberFormatException e) {
            }
        return false;
    }

    /**
     * Returns -1 in the same fallback cases, and getSMRequestStruct only uses the result after
     * isCountParamSet confirms it parses.
     */
    public static int getCountParam(Hashtable parameters) {
        Object c = parameters.get("count");
        if (c != null && !(c instanceof NoValue))
            try {
                return Integer.parseInt(c.toString());
            } catch (NumberFormatException e) {
            }
        return -1;
    }

    public static boolean isCountParamSet(Hashtable parameters) {
        Object c = parameters.get("count");
        if (c != null && !(c instanceof NoValue))
            try {
                Integer.parseInt(c.toString());
                return true;
            } catch (NumberFormatException e) {
            }
        return false;
    }

    /**
     * Any statement except BEGIN, COMMIT, ROLLBACK or a SELECT without INTO counts as an update.
     * The keyword test ignores case, but the INTO search is case-sensitive and matches anywhere in
     * the text, so "select a into b" is false and "SELECT INTOX" is true. An empty template gives
     * an empty command and returns true.
     */
    public boolean isUpdateQuery() {
        String sqlStr = m_sql;
        String command = "";
        StringTokenizer st = new StringTokenizer(sqlStr);
        if (st.hasMoreTokens()) {
            command = st.nextToken();
        }
        if (command.equalsIgnoreCase("BEGIN") || 
            command.equalsIgnoreCase("COMMIT") || 
            command.equalsIgnoreCase("ROLLBACK")) { 
            return false;
        }
        if (command.equalsIgnoreCase("SELECT") && sqlStr.indexOf("INTO") < 0) {
            return false;
        }
        return true;
    }

    /**
     * Returns the raw template, with placeholders still in it.
     */
    public String toString() {
        return m_sql;
    }
}
