package rendavex.server.storagemng;

import java.io.File;
import java.io.FileWriter;
import java.io.IOException;
import java.io.PrintWriter;
import java.sql.Connection;
import java.sql.DriverManager;
import java.sql.PreparedStatement;
import java.sql.SQLException;
import java.sql.Types;
import java.util.Enumeration;
import java.util.Hashtable;
import java.util.StringTokenizer;
import java.util.Vector;

import rendavex.structures.storagemng.SMMultiRequestStruct;
import rendavex.structures.storagemng.SMRequestStruct;
import rendavex.structures.storagemng.SMResponseStruct;
import rendavex.utils.Log;
import rendavex.utils.MyProperties;
import rendavex.utils.NoValue;

/**
 * třída zajišťující správu aplikováných připojení do datových zdrojů
 * udržuje seznam připojení, které předává serverům<br>
 * dále řídí transakce (BEGIN, COMMIT, ROLLBACK)
 */
public class StorageMng {

	public static boolean m_showReqAndResp = true;

	/** flag pro výpis více hlášek - debug */
	public static boolean m_trace = true;

	/**
	 * hashtable obsahující pro každé DSN vektor CStorageConn objektů
	*/
	private Hashtable m_arrConnection = null;

	/**
	 * max. počet uložených datových zdrojů
	 */
	private int m_maxCountArrDataSrc = 50;

	/**
	 * vektor existujících datových zdrojů
	 */
	private Vector m_arrDataSrc = null;

	private static StorageMng m_instance = null;

	/**
	 * konstruktor
	 */
	private StorageMng() {

		// vytvoření úložného prostoru pro konekce do datových úložišť
		m_arrConnection = new Hashtable( 10, 0.75f);

		// vytvoření úložného prostoru pro datové zdroje
		m_maxCountArrDataSrc = MyProperties.getInt( "maxStoredDataSources");
		// Two extra slots leave room for the list to go briefly above the limit in getDS before
		// the oldest entry is evicted.
		m_arrDataSrc = new Vector( m_maxCountArrDataSrc + 2);

		// zapnutí DriverManeger logu
		try {
			if ( MyProperties.getBool( "log_file_storageMng_enabled") ) {
				File fil = new File ( MyProperties.getString( "log_file_storageMng") );
				// Driver logging is global for DriverManager. An IO error only leaves it off and
				// does not stop construction.
				DriverManager.setLogWriter(new PrintWriter(new FileWriter(fil)));
			}
		} catch (IOException io_ex) {
		}

		// Drivers are loaded at construction, so they are registered before the first
		// getConnection.
		loadDrivers();

	}


	/**
	 * vrátí seznam tabulek v databázi definované DSN
	 * @param DSN string data source name
	 * @return vector seznam tabulek
	 */
	public Vector getTablesInDSN( String DSN) {

		CStorageConn tempConn = null;
		try {
			// A connection failure gives null, the same result as a DSN with no reachable
			// database.
			tempConn = getConnection( DSN, new NoValue());
		} catch( SQLException exc) {
			tempConn = null;
		}
		if( tempConn != null)
			return tempConn.getTableNamesList();
		return null;
	}

	/**
	 * reset celého StorageManager - zruší všechny konekce a datové zdroje
	 */
	public synchronized void clearSM() {

		// Data sources are closed before the list is replaced, so no open ones are dropped.
		for ( int i=0; i<m_arrDataSrc.size(); i++) {
			CDataSource oldDS = (CDataSource)m_arrDataSrc.get( i);
			oldDS.closeDS();
		}
		m_arrDataSrc = new Vector( m_maxCountArrDataSrc + 2);

		Vector conns = new Vector( m_arrConnection.values());
		for( int i = 0; i < conns.size(); i++) {
			Vector vectConns = (Vector)conns.elementAt( i);
			for( int j = 0; j < vectConns.size(); j++) {
				CStorageConn oldSC = (CStorageConn)vectConns.elementAt( j);
				oldSC.close();
			}

		}
		// The connection map is replaced only after every connection in every DSN list has been
		// closed.
		m_arrConnection = new Hashtable();
	}

	/**
	 * zruší pole existujících datových zdrojů
	 */
	public synchronized void clearDSs() {

		for ( int i=0; i<m_arrDataSrc.size(); i++) {
			CDataSource oldDS = (CDataSource)m_arrDataSrc.get( i);
			oldDS.closeDS();
		}
		m_arrDataSrc = new Vector( m_maxCountArrDataSrc + 2);
	}

	/**
	 * vrátí connection string pro JDBC driver
	 */
	public String getDbConnString( String DSN) {

		String connStr = MyProperties.getString( DSN + ".connString");
		return connStr;
	}

	public String getDbUser( String DSN) {

		String dbUserName = MyProperties.getString( DSN + ".user");
		return dbUserName;
	}

	public String getDbPassword( String DSN) {

		String dbPassword = MyProperties.getString( DSN + ".password");
		return dbPassword;
	}



	/**
	 * nalezne nebo vytvoří novou connection vyhovující parametrům DSN a transID
	 * @param DSN string
	 * @param transID transaction ID, type Integer
	 * @return CStorageConn nebo null
	 */
	public synchronized CStorageConn getConnection( String DSN, Object transID) throws SQLException {

		if( m_trace) log( " StorageMng - In getConnection. DSN=" + DSN + " transID=" + transID.toString() );

		String connStr = getDbConnString( DSN);
		String user = getDbUser( DSN);
		String pass = getDbPassword( DSN);

		// existuje vektor konekci pro dane DSN ?
		Vector vectConns = ( Vector)m_arrConnection.get( DSN);

		CStorageConn connStorage = null;

		if( vectConns != null) {

			// connStorage is reset to null at the end of every pass. After the loop it is non-null
			// only if a break chose it. A non-transactional request takes the first connection
			// with no active transaction. A transactional request takes only the connection whose
			// transaction ID equals its own.
			for( int inx = 0; inx < vectConns.size(); inx++) {

				connStorage = ( CStorageConn)vectConns.elementAt( inx);
				Object connTransID = connStorage.getActiveTransID();

				// zkusim najit vlastni zivou transakci
				if( connTransID instanceof NoValue) {
					// connStorage neni ve skutecnosti transakce (nejni vydan BEGIN)
					// pokud je jen jedna konekce connStorage, transID je null (nejedna se o transakci)
					// pouziju ji
					if( transID instanceof NoValue)
						break;
				} else if( transID instanceof NoValue) {
					// connStorage je transakce, ale neni vydan BEGIN
					// a proto ho ignoruj
				} else {

					if( m_trace) log( " StorageMng - In getConnection. TransID " + transID.toString());
					if( m_trace) log( " StorageMng - In getConnection. connTransID " + connTransID.toString());
					int connTId = ((Integer)connTransID).intValue();
					if( m_trace) log( " StorageMng - In getConnection. connTransID " + connTId);
					int tId = ( ( Integer)transID).intValue();
					if( m_trace) log( " StorageMng - In getConnection. TransID " + tId);

					// Both IDs are unboxed, so matching goes by numeric value and not by Integer
					// identity.
					if ( ( ( Integer)connTransID).intValue() == ( ( Integer)transID).intValue())
						break;	// uz mam neco co pouziju
				}
				connStorage = null;
			}
		}

		// nenasel jsem nic co bych byl rad pouzil
		if( connStorage == null) {
			// A request that names a transaction must never get a fresh connection, because a new
			// one would not carry that open transaction. null is returned instead.
			if( !( transID instanceof NoValue)) {

				if( m_trace) log( "Nenalezen odpovidajici StorageConn, ale TransID neni null -> chyba. TransID" + transID.toString());
				connStorage = null;
				return null;
			}
			// pokud neni transID null je to problem

			// nechci pouzit existujici transakci jiz pridelenou jinemu klienti
			// vytvorim nove spojeni
			connStorage = new CStorageConn( connStr, user, pass);
			Connection connTemp = connStorage.getConnection();

			// nobylo dosazeno jeste spojení s databází ?
			if( connTemp == null) {
				if( m_trace) log( "NX Chyba pri vytvareni noveho StorageConn " + connStorage.toString());
				connStorage = null;
				return null;
			} else	{

				// The new connection is added to the DSN's list only after it connected, so the
				// list holds no dead entries from the start.
				if( vectConns == null)
					vectConns = new Vector();
				vectConns.add( connStorage);
				m_arrConnection.put( DSN, vectConns);
				if( m_trace) log( "N Vytvoril jsem nove StorageConn " + connStorage.toString());
			}
		} else if( m_trace) log( "F Nasel jsem existujici a vyhovujici StorageConn " + connStorage.toString());

		// uzavřené nebo chybějící spojení se obnoví
		Connection connTemp = connStorage.getConnection();
		// A found connection may have been closed by the database in the meantime. It is
		// reconnected before it is handed out.
		if( connTemp == null || connTemp.isClosed()) {
			connTemp = connStorage.reConnect();
		}
		return connStorage;
	}

	/**
	 * vytvoří nebo nalezne požadovaný datový zdroj
	 * @param reqStruct SMRequestStruct
	 * @return datový zdroj označený jako používaný
	 */
	private synchronized CDataSource getDS( SMRequestStruct reqStruct) {

		CDataSource tempDataSrc = null;

		// zkouším najít požadovaný datový zdroj
		for ( int i=0; i<m_arrDataSrc.size(); i++) {
			tempDataSrc = (CDataSource)m_arrDataSrc.get( i);
			// Only a free data source (status 0) that matches the request can be reused. Each
			// skipped one has its refused count raised.
			if( !tempDataSrc.compare( reqStruct) || tempDataSrc.getStatus() != 0) {
				tempDataSrc.incNRefused( 1);
				tempDataSrc = null;
				continue;
			}

			if( m_trace) log( "F Nalezl jsem DataSource:" + tempDataSrc.toString());
			tempDataSrc.setNRefused(0);		// počet požadavků odmítnutých zde nulový
			// The found source is taken out and put back at index 0 below. The list is kept
			// most-recently-used first, so eviction from the end drops the least recently used
			// one.
			m_arrDataSrc.remove( i);		// dočasně ho budu mít jen já
			break;							// najdi takovy datovy zdroj pouze jednou
		}
		if( m_trace) log( "> Konec hledani v DataSources");

		if ( tempDataSrc == null) {
			tempDataSrc = new CDataSource( reqStruct);
			if( m_trace) log( "N Vytvoren novy DataSource:" + tempDataSrc.toString());
		}

		// zařadím nový datový zdroj mezi zbývající
		m_arrDataSrc.add( 0, tempDataSrc);

		// pokud zde již bylo zaměstnáno příliš datových zdrojů, vyřadím nejstarší
		if ( m_arrDataSrc.size() > m_maxCountArrDataSrc) {
			CDataSource oldDS = (CDataSource)m_arrDataSrc.get(m_arrDataSrc.size()-1);
			m_arrDataSrc.remove(m_arrDataSrc.size()-1);
			oldDS.closeDS();
		}

		// Status 1 marks the source as in use, so a concurrent getDS will not hand it out again.
		tempDataSrc.setStatus( 1);	// označ ho jako používaný

		return tempDataSrc;

	}

	/**
	 * naváže hodnoty parametrů '?' dotazu; text má typ neurčený, databáze ho odvodí z místa v dotazu
	 */
	static void setSqlParams( PreparedStatement statement, Vector params) throws SQLException {
		for ( int i = 0; i < params.size(); i++) {
			Object value = params.get( i);
			if ( value instanceof String)
				statement.setObject( i + 1, value, Types.OTHER);
			else
				statement.setObject( i + 1, value);
		}
	}

	/**
	 * prováděcí metoda SQL operace
	 * @param reqStruct dotaz na operaci a výsledný objekt
	 * @return výsledek dotvoření
	 */
	private SMResponseStruct executeUpdate( SMRequestStruct reqStruct) {

		// temp struktura pro výsledek
		SMResponseStruct respStruct = new SMResponseStruct();

		// přihlásím dotaz v logu
		if( m_showReqAndResp) log( reqStruct.toString());

		// získám data
		CUpdate tempUpdate;
		tempUpdate = new CUpdate( reqStruct);

		// připravím výsledek
		boolean success = tempUpdate.getSuccess();
		if( m_trace) log( "Uspech dotazu?:" + success);
		respStruct.setSuccess( success);

		if( success) {
			respStruct.setNUpdatedRows( tempUpdate.getNUpdatedRows());
			if( m_trace) log( "" + tempUpdate.toString());
		} else {
			respStruct.setErrorExplainer( tempUpdate.getErrorExplainer());
		}

		// zápis výsledku do logu
		if( m_showReqAndResp) {
			String vysledek = "" + respStruct.toString();					// výsledek pro log
			vysledek = vysledek.replaceAll( "\n", " ");
			vysledek = vysledek.replaceAll( "\r", " ");
			log( vysledek);
		}

		// předej výsledek dál
		return respStruct;
	}


	/**
	 * prováděcí metoda pro SQL SELECT
	 * @param reqStruct dotaz na data
	 * @return výsledek dotazu
	 */
	private SMResponseStruct executeSelect( SMRequestStruct reqStruct) {

		// temp struktura pro výsledek
		SMResponseStruct respStruct = new SMResponseStruct();

		// přihlásím dotaz v logu
		if( m_showReqAndResp) log( reqStruct.toString());

		// získám data
		CDataSource tempDataSrc = getDS( reqStruct);	// získám odpovídající data sources
		// init must run before getData so the source reads the current request.
		tempDataSrc.init( reqStruct); // data sources si přečtou zadání a aktualizují se samy

		Vector respVector = null;
		boolean success = false;
		respVector = tempDataSrc.getData();
		if( respVector instanceof Vector)
			success = true;

		// připravím výsledek
		if( m_trace) log( "Uspech dotazu?:" + success);
		respStruct.setSuccess( success);
		respStruct.setNAllRecs( tempDataSrc.getRecCount());
		if( success) {
			respStruct.setColNames( tempDataSrc.getColNames());
			respStruct.setColTypes( tempDataSrc.getColTypes());
			respStruct.setVectorSet( respVector);
		} else {
			respStruct.setErrorExplainer( tempDataSrc.getErrorExplainer());
		}

		// zápis výsledku do logu
		if( m_showReqAndResp) {
			String vysledek = "" + respStruct.toString();					// výsledek pro log
			vysledek = vysledek.replaceAll( "\n", " ");
			vysledek = vysledek.replaceAll( "\r", " ");
			log( vysledek);
		}

		// Status 2 is reset to free. Status 1 is left as set by getDS, and the source is closed
		// and removed below in any case.
		if( tempDataSrc.getStatus() == 2)
			tempDataSrc.setStatus( 0);		// udehni zamek

		// datový zdroj se uzavře a vyřadí ze seznamu
		tempDataSrc.closeDS();
		// Removes this select's own source from the shared list, so a finished select does not
		// stay in the cache.
		synchronized( this) {
			int i = 0;
			while( i < m_arrDataSrc.size()) {
				if( m_arrDataSrc.get( i) == tempDataSrc) {
					if( m_trace) log( "F Nalezl jsem DataSource:" + tempDataSrc.toString());
					m_arrDataSrc.remove( i);
					break;							// najdi takovy datovy zdroj pouze jednou
				}
				i++;
			}
		}
		// předej výsledek dál
		return respStruct;
	}

	/**
	 * metoda pro vyzvídání o DB
	 */
	private SMResponseStruct executeDbInfo( SMRequestStruct reqStruct) {

		// temp struktura pro výsledek
		SMResponseStruct respStruct = new SMResponseStruct();

		// přihlásím dotaz v logu
		if( m_showReqAndResp) log( reqStruct.toString());

		// získám data
		CDataSource tempDataSrc = new CDataSource( reqStruct);	// získám nový pro odpovídající
		Vector respVector = null;
		boolean success = false;
		respVector = tempDataSrc.getData();
		if( respVector instanceof Vector)
			success = true;

		// připravím výsledek
		if( m_trace) log( "Uspech DBInfo?:" + success);
		respStruct.setSuccess( success);
		respStruct.setNAllRecs( tempDataSrc.getRecCount());
		if( success) {
			respStruct.setColNames( tempDataSrc.getColNames());
			respStruct.setColTypes( tempDataSrc.getColTypes());
			respStruct.setVectorSet( respVector);
		} else {
			respStruct.setErrorExplainer( tempDataSrc.getErrorExplainer());
		}

		// zápis výsledku do logu
		if( m_showReqAndResp) {
			String vysledek = "Vysledek DBInfo:" + respStruct.toString();					// výsledek pro log
			vysledek = vysledek.replaceAll( "\n", " ");
			vysledek = vysledek.replaceAll( "\r", " ");
			log( vysledek);
		}

		// datový zdroj se uzavře
		tempDataSrc.closeDS();

		// předej výsledek dál
		return respStruct;
	}

	/**
	 * prováděcí metoda transakcí ..BEGIN, ROLLBACK, COMMIT
	 * @param reqStruct request pro transakci
	 * @param command příkaz ze zadaného SQL
	 * @return kód odpovědi
	 */
	private synchronized SMResponseStruct executeTransaction( SMRequestStruct reqStruct, String command) {

		if( m_trace) log("In executeTransaction - command : " + command);

		// temp struktura pro výsledek
		SMResponseStruct respStruct = new SMResponseStruct();
		// The response stays unsuccessful unless one of the three commands below succeeds on the
		// connection.
		respStruct.setSuccess( false);

		Object transID = reqStruct.getTransactionID();
		if( m_trace) log("In executeTransaction - transID z reqStruct : " + transID.toString());
		CStorageConn storageConn = null;
		try {
			storageConn = getConnection( reqStruct.getDSN(), transID);
		} catch( SQLException e) {
			if( m_trace) log("In executeTransaction - error in getConnection, transID : " + transID.toString());
			return respStruct;
		}

		if( storageConn == null) {
			if( m_trace) log("In executeTransaction - storageConn = null ");
			return respStruct;	// chyba ne plném připojení do DB
		}

		if( m_trace) log("Dotaz:" + reqStruct.getSqlStr());

		// BEGIN returns the transaction ID newly opened on the connection. COMMIT and ROLLBACK
		// return the ID from the request.
		if( command.equalsIgnoreCase("BEGIN")) {
			if( storageConn.beginTransaction()) {
				respStruct.setTransactionID( storageConn.getActiveTransID());
				respStruct.setSuccess( true);
			}
		}

		if( command.equalsIgnoreCase("COMMIT")) {
			if( m_trace) log("In executeTransaction  : " + command);
			if( storageConn.commitTransaction( transID)) {
				respStruct.setTransactionID( transID);
				respStruct.setSuccess( true);
			}
		}

		if( command.equalsIgnoreCase("ROLLBACK")) {
			if( storageConn.rollbackTransaction( transID)) {
				respStruct.setTransactionID( transID);
				respStruct.setSuccess( true);
			}
		}
		return respStruct;
	}




	/**
	 * prováděcí metoda
	 * @param reqStruct SQL dotaz a výsledkový objekt
	 * @return kód době nastalé odpovědi
	 */
	public SMResponseStruct executeCommand( SMRequestStruct reqStruct) {

		if( m_trace) log("Execute command:" + reqStruct.toString());

		// detekuj druh příkazu
		if( reqStruct.getDbInfoReading())
			// jde o čtení z metadat databáze
			return executeDbInfo( reqStruct);

		String sql = reqStruct.getSqlStr();
		String command = "";

		// The command is the first whitespace-separated token. Empty SQL gives "" and falls to
		// executeUpdate.
		StringTokenizer st = new StringTokenizer( sql);
		if( st.hasMoreTokens())
			command = st.nextToken();

		if( !command.equalsIgnoreCase("BEGIN") &&
		    !command.equalsIgnoreCase("COMMIT") &&
		    !command.equalsIgnoreCase("ROLLBACK")) {

			// A SELECT that contains "INTO" writes data, so it goes the update path. The check is
			// case-sensitive and looks at the whole SQL text.
			if( command.equalsIgnoreCase("SELECT") && sql.indexOf("INTO") < 0)
				return executeSelect( reqStruct);	// prováděj standardní selekt
			return executeUpdate( reqStruct);		// prováděj standardní update
		}
		return executeTransaction( reqStruct, command);
	}

	/**
	 * prováděcí metoda
	 * @param multiReqStruct struktura obsahující více příkazů
	 * @return kód době nastalé odpovědi
	 */
	public SMResponseStruct executeCommand( SMMultiRequestStruct multiReqStruct) {

		if( multiReqStruct.getReqType() == SMMultiRequestStruct.SQL_SELECT_TYPE) {
			return executeCommandMultiSel( multiReqStruct);
		} else if( multiReqStruct.getReqType() == SMMultiRequestStruct.SQL_UPDATE_TYPE) {
			return executeCommandMultiUpd( multiReqStruct);
		}
		// Request types other than select and update give null.
		return null;
	}

	/**
	 * prováděcí metoda
	 * @param multiReqStruct struktura obsahující více SELECT dotazů by UNION
	 * @return kód době nastalé odpovědi
	 */
	public SMResponseStruct executeCommandMultiSel( SMMultiRequestStruct multiReqStruct) {

		if( m_trace) log("Execute command multi request:" + multiReqStruct.toString());

		SMResponseStruct mainResponse = null;

		// vyzvedni konfiguracni parametry konsolidace celku
		Vector requests = multiReqStruct.getRequests();		// přečti seznam jednotlivých pod-requestů
		int count = multiReqStruct.getNRecs();
		// -1 means no limit. The large value keeps the later count comparisons valid without a
		// special case.
		if( count == -1)
			count = 999999999;
		if( m_trace) log("Execute command multi request - nCount:" + count);

		int from = multiReqStruct.getFirstRec();
		// A first row of 0 is taken as 1, because numbering here starts at 1.
		if( from == 0)
			from = 1;

		// nachystej vektor vysledku
		Vector mainResultVecSet = new Vector();

		// spoj vysledky jednotlivych requestu
		if( m_trace) log("XXX from:" + from + " count:" + count);

		int mainCounter = 1;
		int rowCounter = 1;
		int i = 0;
		for( i = 0; i < requests.size(); i++) {

			// najdi dalsi od uzivatele pozadovany dotaz
			SMRequestStruct simpleRequest = (SMRequestStruct)requests.get( i);

			// najdi dalsi odpoved pozadovaneho dotazu
			SMResponseStruct simpleResponse = executeSelect( simpleRequest);
			if( m_trace) log("XXX precteno:" + simpleResponse);

			Vector vSet = simpleResponse.getVectorSet();

			if(i == 0)
				mainResponse = simpleResponse;		// vem strukturu dle prvního requestu

			int vSetCounter = 0;
			// Rows are numbered from 1 across all sub-results in request order. rowCounter is the
			// overall number of the first row of the current sub-result. A sub-result is read only
			// if it reaches past row "from" and starts no later than from + count. For example,
			// with from=3, count=4 and sub-results of 2 and 5 rows, the first is skipped (1+2 is
			// not > 3). The second starts at row 3 and gives its rows 0..3, which are overall rows
			// 3..6.
			if( rowCounter + vSet.size() > from && ( from + count) >= rowCounter) {

				if( rowCounter < from)
					vSetCounter = from - rowCounter;

				// mainCounter counts copied rows across all sub-results, so the total never goes
				// past count, even when it spans several sub-results.
				for( ; vSetCounter < vSet.size() && mainCounter <= count; mainCounter++, vSetCounter++) {

					// pridavaj radky od poctu FROM, dokud nezachytis COUNT
					Object row = vSet.get( vSetCounter);
					mainResultVecSet.add( row);
					Log.writeLog("XXX simpleResult " + i + " row:" + vSetCounter);
					Log.writeLog("XXX radek cislo:" + mainCounter);
					Log.writeLog("XXX prevzat radek:" + row);
				}
			}
			// vec dosud preskocenych radku nebo radku pridanych
			rowCounter += vSet.size();
		}
		// mainResponse carries the column names and types of the first sub-request. The
		// sub-requests are expected to share one column layout.
		mainResponse.setVectorSet( mainResultVecSet);
		// rowCounter starts at 1 and has grown by every sub-result size, so rowCounter-1 is the
		// total row count of all sub-results, not only the copied page. In the example above it is
		// 7.
		mainResponse.setNAllRecs( rowCounter-1);
		Log.writeLog("XXX vracim:" + mainResponse);

		return mainResponse;
	}

	/**
	 * prováděcí metoda
	 * @param multiReqStruct struktura obsahující více příkazů pro update
	 * @return odpověď posledního příkazu
	 */
	public SMResponseStruct executeCommandMultiUpd( SMMultiRequestStruct multiReqStruct) {

		if( m_trace) log("Execute command multi request:" + multiReqStruct.toString());

		SMResponseStruct mainResponse = null;

		// vyzvedni konfiguracni parametry konsolidace celku
		Vector requests = multiReqStruct.getRequests();		// přečti seznam jednotlivých pod-requestů

		int i = 0;
		for( i = 0; i < requests.size(); i++) {

			// najdi dalsi od uzivatele pozadovany dotaz
			SMRequestStruct simpleRequest = (SMRequestStruct)requests.get( i);

			// najdi dalsi odpoved pozadovaneho dotazu
			SMResponseStruct simpleResponse = executeUpdate( simpleRequest);
			if( m_trace) log("XXX precteno:" + simpleResponse);

			// Only the last sub-response is returned, and null if there are no sub-requests.
			// Earlier failures do not stop later updates.
			mainResponse = simpleResponse;
		}
		Log.writeLog("XXX vracim:" + mainResponse);
		return mainResponse;
	}



	/**
	 * The method is synchronized so only one instance is ever created, even with concurrent first
	 * calls.
	 */
	public static synchronized StorageMng getInstance() {
		if (m_instance == null)
			m_instance = new StorageMng();
		return m_instance;
	}

	private void loadDrivers() {
		String driverClasses = MyProperties.getString( "jdbc_drivers");
		if (driverClasses.equals(""))  {
			log( "! property jdbc_drivers not found!");
			return;
		}
		// Driver class names are separated by whitespace. Loading the class registers the driver.
		// A failure is logged, and the remaining drivers are still tried.
		StringTokenizer st = new StringTokenizer( driverClasses);

		while( st.hasMoreElements()) {
			String driverClassName = st.nextToken().trim();
			try {
				Class.forName( driverClassName);
				if( m_trace) log( "OK Registered JDBC driver " + driverClassName);
			} catch ( Exception e) {
				log( "! Can't register JDBC driver: " + driverClassName + ", Exception: " + e);
			}
		}
	}

	@Override
	public String toString() {
		StringBuffer sbDSs = new StringBuffer( 4096);
		// A copy is iterated so a list replaced or changed during the dump does not affect the
		// loop.
		Vector v = new Vector( m_arrDataSrc);
		for ( int i=0; i < v.size(); i++) {
			sbDSs.append( "\n" + v.get(i).toString());
		}

		Enumeration enumKeys = m_arrConnection.keys();
		Enumeration enumElements = m_arrConnection.elements();
		StringBuffer sbConns = new StringBuffer( 4096);
		v = new Vector( m_arrConnection.values());
		// Keys and values are read from two enumerations and paired by position.
		for ( int i=0; enumElements.hasMoreElements();) {
			sbConns.append( "\n" + enumKeys.nextElement().toString() + "=");
			sbConns.append( enumElements.nextElement().toString());
			i++;
		}
		return  "StorageManager@" + hashCode() + " \tDSs:" + sbDSs.toString() + "\n \tConns:" + sbConns.toString();
	}

	/**
	 * logovací metoda
	 * @param s zpráva pro log
	 */
	protected static void log( String s) {
		Log.writeLog( " StorMng | " + s);
	}


}
