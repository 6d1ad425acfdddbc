/*
 * Calls ServerMng directly, passing a User as the RMI server does, against the databases. login in
 * @BeforeClass logs admin in once, and every test shares that user. sql sends raw SQL to any DSN,
 * with an optional transaction id. Tests that create users, forms or rows remove them in finally
 * blocks. The last test instead starts the server in a child JVM on a free port and logs in over
 * RMI.
 */
package rendavex.server.servermng;

import static org.junit.Assert.*;

import java.io.StringReader;
import java.net.ServerSocket;
import java.nio.file.Files;
import java.nio.file.Path;
import java.rmi.Naming;
import java.util.Hashtable;
import java.util.Properties;
import java.util.Vector;

import org.junit.BeforeClass;
import org.junit.Test;

import rendavex.rmiserver.IServerRMI;
import rendavex.structures.Response;
import rendavex.structures.datadesc.Password;
import rendavex.structures.datadesc.User;
import rendavex.structures.form.FormStruct;
import rendavex.structures.form.Query;
import rendavex.structures.storagemng.SMRequestStruct;
import rendavex.structures.storagemng.SMResponseStruct;

/** The server's calls as the RMI server runs them, against the PostgreSQL databases of db/create.sh. */
public class ServerMngTest {
    private static ServerMng server;
    private static User admin;

    @BeforeClass
    public static void login() throws Exception {
        server = new ServerMng();
        // The password goes through the client-side encryption, as a real client would send it.
        admin = (User) server.loginUser(new User(), "admin", enc("cokoli")).getContent();
    }

    private static char[] enc(String password) {
        return Password.encryptPasswordOnClient(password.toCharArray());
    }

    private static SMResponseStruct sql(String dsn, String sql, Object transID) throws Exception {
        SMRequestStruct req = new SMRequestStruct();
        req.setDSN(dsn);
        req.setSqlStr(sql);
        // A null transID leaves the request without a transaction id.
        if (transID != null) req.setTransactionID(transID);
        return (SMResponseStruct) server.executeCommandSM(admin, req).getContent();
    }

    @Test
    public void seededAdminLogsInAsAdminAndEditor() {
        assertTrue(admin.isAdmin());
        assertTrue(admin.isEditor());
    }

    @Test
    public void wrongPasswordIsRefused() throws Exception {
        // nanoTime keeps the user name unique across runs.
        String name = "test_user_" + System.nanoTime();
        int id = (Integer) server.createUser(admin, name).getContent();
        try {
            // A new user starts with the empty password, and the change below needs it as the old
            // one.
            User user = (User) server.loginUser(new User(), name, enc("")).getContent();
            assertTrue(server.changePassword(user, enc(""), enc("heslo")).isSuccess());
            Response wrong = server.loginUser(new User(), name, enc("spatne"));
            assertFalse(wrong.isSuccess());
            // A refused login gives neither success nor a User.
            assertNull(wrong.getContent());
            assertEquals(name, ((User) server.loginUser(new User(), name, enc("heslo")).getContent()).getUserName());
        } finally {
            server.deleteUser(admin, id);
        }
    }

    @Test
    public void rightsAreJudgedByTheServersCopyOfTheLoggedUser() throws Exception {
        String name = "test_user_" + System.nanoTime();
        int id = (Integer) server.createUser(admin, name).getContent();
        try {
            // the client's copy, as RMI hands it over
            java.io.ByteArrayOutputStream bytes = new java.io.ByteArrayOutputStream();
            // Serializing and reading back gives a separate User object, as RMI would hand the
            // server a copy.
            new java.io.ObjectOutputStream(bytes).writeObject(server.loginUser(new User(), name, enc("")).getContent());
            User user = (User) new java.io.ObjectInputStream(new java.io.ByteArrayInputStream(bytes.toByteArray())).readObject();
            java.lang.reflect.Field groups = User.class.getDeclaredField("m_groups");
            groups.setAccessible(true);
            user.setGroupsHashtable((Hashtable) groups.get(admin));   // the caller claims admin's groups
            assertTrue(user.isAdmin());
            // The call is still refused although the object passed in reports admin rights.
            Response refused = server.createUser(user, name + "_x");
            assertFalse(refused.isSuccess());
            assertNull(refused.getContent());
        } finally {
            server.deleteUser(admin, id);
        }
    }

    @Test
    public void storedFormReadsBack() throws Exception {
        String name = "test_form_" + System.nanoTime();
        // Apostrophes and non-ASCII text check that the stored XML comes back unchanged.
        String xml = "<form><title>Zboží 'A'</title></form>";
        try {
            assertTrue(server.setFormXmlDoc(admin, name, "<form/>").isSuccess());
            // The second store under the same name replaces the first, so only xml is read back.
            assertTrue(server.setFormXmlDoc(admin, name, xml).isSuccess());
            assertEquals(xml, server.getFormXmlText(admin, name).getContent());
        } finally {
            sql("descriptionDB", "DELETE FROM forms WHERE form_text_id='" + name + "'", null);
        }
    }

    /** A form's insert and select, with a name holding apostrophes, as the form runtime sends them. */
    @Test
    public void formQueryValuesReachTheDatabaseAsTyped() throws Exception {
        FormStruct form = new FormStruct("<form><formTextID>t</formTextID><bounds x=\"0\" y=\"0\" width=\"500\" height=\"400\"/>"
                + "<params/><onLoad/><onClose/><groupRead>0</groupRead><queriesList>"
                + "<query><queryTextID>ins</queryTextID><dsn>dataDB</dsn><sql>INSERT INTO zbozi (zbozi_id, nazev) VALUES (#{id}, '#{a}')</sql></query>"
                + "<query><queryTextID>sel</queryTextID><dsn>dataDB</dsn><sql>SELECT zbozi_id FROM zbozi WHERE nazev = '#{a}'</sql></query>"
                + "</queriesList><items/></form>", false);
        Hashtable params = new Hashtable();
        // A nanoTime ending in 12345678 gives the id 1412345678; the offset stays below
        // 1500000000, well within int.
        params.put("id", Integer.valueOf(1400000000 + (int) (System.nanoTime() % 100000000)));
        // The id inside the name makes the select match only this row.
        params.put("a", "Kladivo 'Mini' " + params.get("id"));
        try {
            // getSMRequestStruct fills #{id} and #{a} from params, apostrophes included, and both
            // the insert and the select must reach the database as typed.
            Response ins = server.executeCommandSM(admin, ((Query) form.getTableOfQueries().get("ins")).getSMRequestStruct(params));
            assertEquals(1, ((SMResponseStruct) ins.getContent()).getNUpdatedRows());
            SMResponseStruct sel = (SMResponseStruct) server.executeCommandSM(admin,
                    ((Query) form.getTableOfQueries().get("sel")).getSMRequestStruct(params)).getContent();
            // The result is one row with one column, printed as nested vectors.
            assertEquals("[[" + params.get("id") + "]]", sel.getVectorSet().toString());
        } finally {
            sql("dataDB", "DELETE FROM zbozi WHERE zbozi_id=" + params.get("id"), null);
        }
    }

    @Test
    public void fillDescriptionTablesDescribesDataSources() throws Exception {
        // The filled description tables must list exactly sklady and zbozi for dataDB and must
        // record cena as numeric.
        assertTrue(server.fillDescriptionTables(admin, "").isSuccess());
        Vector tables = sql("descriptionDB", "SELECT name FROM tables WHERE ds_name='dataDB' ORDER BY name", null).getVectorSet();
        assertEquals("[[sklady], [zbozi]]", tables.toString());
        SMResponseStruct cena = sql("descriptionDB", "SELECT type FROM columns WHERE table_name='zbozi' AND name='cena'", null);
        assertEquals("numeric", cena.getRowStruct(0).getString("type"));
    }

    @Test
    public void debugCommandsAnswerOnlyAdmin() throws Exception {
        // A User that never logged in is refused.
        assertFalse(server.debugInfo(new User(), "getSMReqRespLog").isSuccess());
        server.debugInfo(admin, "disableSMReqRespLog");
        assertEquals("false", server.debugInfo(admin, "getSMReqRespLog").getContent());
        server.debugInfo(admin, "enableSMReqRespLog");
        assertEquals("true", server.debugInfo(admin, "getSMReqRespLog").getContent());
        assertTrue(((String) server.debugInfo(admin, "StorageMng.toString()").getContent()).startsWith("StorageManager@"));
        server.debugInfo(admin, "clearSM");
        // After clearSM the storage manager still answers a query on dataDB.
        assertEquals(1, sql("dataDB", "SELECT * FROM sklady WHERE sklad_id=1", null).size());
    }

    /** ServerMng.main in its own JVM, on a free port, answers a login over RMI. */
    @Test
    public void serverAnswersLoginOverRmi() throws Exception {
        int port;
        // Port 0 gives a free port, and the socket is closed so that the child JVM can bind it.
        try (ServerSocket socket = new ServerSocket(0)) { port = socket.getLocalPort(); }
        Path dir = Files.createTempDirectory("rendavex");
        // Every occurrence of 1099 in the config is replaced by that port, and the copy is written
        // into the temp directory that becomes the child's working directory.
        String config = Files.readString(Path.of("config.properties")).replace("1099", "" + port);
        Files.writeString(dir.resolve("config.properties"), config);
        Properties props = new Properties();
        // Parsing the same edited text gives an rmi_conn_string with the new port.
        props.load(new StringReader(config));
        // The child uses this JVM's java binary and class path, with localhost as the RMI host
        // name, and writes all its output to server.log in the temp directory.
        Process process = new ProcessBuilder(System.getProperty("java.home") + "/bin/java", "-Djava.rmi.server.hostname=localhost",
                "-cp", System.getProperty("java.class.path"), ServerMng.class.getName())
                .directory(dir.toFile()).redirectErrorStream(true).redirectOutput(dir.resolve("server.log").toFile()).start();
        try {
            IServerRMI remote = null;
            // Looks up the server up to 101 times, 200 ms apart, and rethrows the last error at
            // once if the child process has died.
            for (int i = 0; remote == null; i++) {
                try {
                    remote = (IServerRMI) Naming.lookup(props.getProperty("rmi_conn_string"));
                } catch (Exception e) {
                    if (i == 100 || !process.isAlive()) throw e;
                    Thread.sleep(200);
                }
            }
            assertTrue(((User) remote.loginUser(new User(), "admin", enc("cokoli")).getContent()).isAdmin());
        } finally {
            // The child is destroyed whatever the outcome, so it does not outlive the test.
            process.destroy();
        }
    }
}
