/*
 * Runs login, password change and the user plugins against an in-process server. A Swing timer
 * disposes any modal dialog that ServerCaller shows on errors. Each test logs in as admin to
 * create a uniquely named user, exercises it and deletes it again. Logout after each test means no
 * session leaks into the next one.
 */
package rendavex.client.users;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import java.awt.Window;
import java.util.Collections;

import javax.swing.JDialog;
import javax.swing.Timer;

import org.junit.After;
import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;

import rendavex.client.plugin.PluginClearUserPassword;
import rendavex.client.plugin.PluginCreateUser;
import rendavex.client.plugin.PluginDeleteUser;
import rendavex.server.servermng.ServerMng;

/** Proti skutecnemu serveru (RMI, popisna databaze ze seedu s uzivatelem admin bez hesla). */
public class UserMngTest {

    /**
     * UserMng is a shared singleton, so the login state carries over between steps and tests
     * unless logged out.
     */
    private final UserMng m_mng = UserMng.getInstance();

    private static Timer s_closer;

    @BeforeClass
    public static void startServer() {
        ServerMng.main(new String[0]);
        // ServerCaller hlasi chyby modalnim oknem: zavirame je, aby test necekal
        s_closer = new Timer(200, e -> {
            for (Window w : Window.getWindows()) {
                if (w instanceof JDialog && w.isShowing()) w.dispose();
            }
        });
        s_closer.start();
    }

    @AfterClass
    public static void stopCloser() {
        s_closer.stop();
    }

    @After
    public void logout() {
        // Runs after each test, so a failed assertion in the middle of a test still leaves nobody
        // logged in.
        m_mng.logout();
    }

    /**
     * Creates the user as admin and logs out, so the caller starts logged out; the returned int is
     * the id that PluginCreateUser reports.
     */
    private int createUser(String name) {
        assertTrue(m_mng.login("admin", "".toCharArray()));
        int id = ((Integer) new PluginCreateUser().runPlugin(Collections.singletonList(name))).intValue();
        m_mng.logout();
        return id;
    }

    private void deleteUser(int id) {
        assertTrue(m_mng.login("admin", "".toCharArray()));
        new PluginDeleteUser().runPlugin(Collections.singletonList(Integer.valueOf(id)));
    }

    @Test
    public void loginChangePasswordLogout() {
        String name = "test_login_" + System.nanoTime();
        int id = createUser(name);
        try {
            // A new user has no password yet, so any password is accepted, as the test expects.
            assertTrue(m_mng.login(name, "cokoli".toCharArray()));
            assertEquals(name, m_mng.getLoggedUser().getUserName());
            assertTrue(m_mng.changePassword("".toCharArray(), "tajne".toCharArray()));
            assertFalse(m_mng.changePassword("spatne".toCharArray(), "jine".toCharArray()));
            m_mng.logout();
            // After logout, getLoggedUser still returns an object, with isUser false, rather than
            // null.
            assertFalse(m_mng.getLoggedUser().isUser());

            assertFalse(m_mng.login(name, "spatne".toCharArray()));
            assertFalse(m_mng.getLoggedUser().isUser());
            assertTrue(m_mng.login(name, "tajne".toCharArray()));
        } finally {
            m_mng.logout();
            deleteUser(id);
        }
    }

    @Test
    public void userPluginsCreateClearPasswordDelete() {
        String name = "test_plugins_" + System.nanoTime();
        int id = createUser(name);
        assertTrue(id > 0);
        assertTrue(m_mng.login(name, "".toCharArray()));
        assertTrue(m_mng.changePassword("".toCharArray(), "tajne".toCharArray()));
        m_mng.logout();

        assertTrue(m_mng.login("admin", "".toCharArray()));
        // Clearing the password as admin returns the user to the no-password state, so any
        // password works again at the next login.
        new PluginClearUserPassword().runPlugin(Collections.singletonList(Integer.valueOf(id)));
        m_mng.logout();
        assertTrue(m_mng.login(name, "cokoli".toCharArray()));
        m_mng.logout();

        deleteUser(id);
        m_mng.logout();
        // Once the user is deleted, login must fail.
        assertFalse(m_mng.login(name, "cokoli".toCharArray()));
    }
}
