/*
 * Integration test that drives the user and group administration forms against a running server
 * and the description database. The login step starts the server, logs in as admin and starts a
 * Swing timer that closes error dialogs and keeps their message in s_error, so a failing click
 * does not block the test. Each test creates rows named NAME, checks them with direct SQL counts
 * through sql, and deletes them through the form. cleanUp stops the timer, removes any leftover
 * rows with that name (memberships, users, then groups), and logs out.
 */
package rendavex.client.admin;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import java.awt.Window;
import java.sql.Connection;
import java.sql.DriverManager;
import java.sql.PreparedStatement;
import java.sql.ResultSet;

import javax.swing.JDialog;
import javax.swing.JFrame;
import javax.swing.JOptionPane;
import javax.swing.Timer;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;

import rendavex.client.forms.FormDialog;
import rendavex.client.forms.FormPanel;
import rendavex.client.forms.items.active.MyButton;
import rendavex.client.forms.items.active.MyCheckBox;
import rendavex.client.forms.items.active.MyComboBox;
import rendavex.client.forms.items.active.MyTable;
import rendavex.client.forms.items.active.MyTextField;
import rendavex.client.users.UserMng;
import rendavex.server.servermng.ServerMng;
import rendavex.utils.MyProperties;

/** Systemove formulare Administrator -> Uzivatele, Skupiny ze seedu (db/create.sh) pres server (RMI). */
public class AdminFormsTest {

    /**
     * The nanoTime suffix makes the name unique per run, so earlier leftovers don't collide and
     * cleanUp deletes only this run's rows.
     */
    static final String NAME = "test_admin_" + System.nanoTime();
    /**
     * Message of the last option dialog the timer closed; read by the duplicate-create check.
     */
    static String s_error = null;
    static Timer s_closer;

    @BeforeClass
    public static void login() {
        ServerMng.main(new String[0]);
        // Depends on the seeded admin account with password "x".
        assertTrue(UserMng.getInstance().login("admin", "x".toCharArray()));
        // chybu serveru ukazuje ServerCaller modalnim oknem: text si zapamatujeme a okno zavreme
        s_closer = new Timer(200, e -> {
            for (Window w : Window.getWindows())
                if (w.isShowing() && w instanceof JDialog && ((JDialog) w).getContentPane().getComponent(0) instanceof JOptionPane) {
                    s_error = String.valueOf(((JOptionPane) ((JDialog) w).getContentPane().getComponent(0)).getMessage());
                    w.dispose();
                }
        });
        s_closer.start();
    }

    @AfterClass
    public static void cleanUp() throws Exception {
        s_closer.stop();
        // Memberships go first because they refer to users by user_id, found here by name; each
        // statement takes NAME as its only parameter.
        sql("DELETE FROM users_nm_groups WHERE user_id IN (SELECT user_id FROM users WHERE user_name = ?)");
        sql("DELETE FROM users WHERE user_name = ?");
        sql("DELETE FROM groups WHERE group_name = ?");
        UserMng.getInstance().logout();
    }

    /** prikaz nad popisnou databazi s parametrem NAME; SELECT vraci pocet radku */
    static int sql(String sql) throws Exception {
        // Each call opens and closes its own connection, using the descriptionDB settings from
        // MyProperties.
        try (Connection c = DriverManager.getConnection(MyProperties.getString("descriptionDB.connString"),
                MyProperties.getString("descriptionDB.user"), MyProperties.getString("descriptionDB.password"));
             PreparedStatement ps = c.prepareStatement(sql)) {
            ps.setString(1, NAME);
            // Any text not starting with "SELECT" runs as an update and returns the affected
            // count; a SELECT returns the number of rows by stepping through the result.
            if (!sql.startsWith("SELECT"))
                return ps.executeUpdate();
            int n = 0;
            for (ResultSet rs = ps.executeQuery(); rs.next(); n++);
            return n;
        }
    }

    /**
     * Form items are looked up by id; callers cast them to the expected item class.
     */
    static Object item(FormDialog d, String id) {
        return d.getFormPanel().getItems().get(id);
    }

    static void click(FormDialog d, String id) {
        ((MyButton) item(d, id)).doClick();
    }

    @Test
    public void usersFormCreatesGivesGroupClearsPasswordAndDeletesAUser() throws Exception {
        FormDialog d = new FormDialog(new JFrame(), "form_admin_users", null, false);
        assertTrue(d.isReady());
        MyTable users = (MyTable) item(d, "tblUsers");
        ((MyTextField) item(d, "tfName")).setText(NAME);
        click(d, "btnCreate");
        assertEquals(1, sql("SELECT 1 FROM users WHERE user_name = ?"));
        // After create, the new user is the selected row, and column 0 holds its name.
        assertEquals(NAME, users.getValueAt(users.getSelectedRow(), 0));
        // The table value is the selected user's id, kept to check the selection later and to
        // reselect before deleting.
        Object id = users.getValue();

        ((MyComboBox) item(d, "cbGroups")).setValue(Integer.valueOf(1));
        click(d, "btnAddMember");
        assertEquals(1, ((MyTable) item(d, "tblUserGroups")).getRowCount());
        assertEquals(1, sql("SELECT 1 FROM users_nm_groups JOIN users USING (user_id) WHERE user_name = ? AND group_id = 1"));

        // A non-empty password is set directly so clearing it is visible; afterwards it must be ''
        // and the same user still selected.
        sql("UPDATE users SET user_password = 'X' WHERE user_name = ?");
        click(d, "btnClearPassword");
        assertEquals(1, sql("SELECT 1 FROM users WHERE user_name = ? AND user_password = ''"));
        assertEquals(id, users.getValue());

        // A second create with the same name must fail with the server's message, caught by the
        // timer, and leave exactly one row.
        click(d, "btnCreate");
        assertEquals("User name " + NAME + " already exists!", s_error);
        assertEquals(1, sql("SELECT 1 FROM users WHERE user_name = ?"));

        // The user is reselected by id so delete targets it; afterwards neither the user nor its
        // memberships remain, and no table row shows the name.
        users.selectValue(id);
        click(d, "btnDelete");
        assertEquals(0, sql("SELECT 1 FROM users WHERE user_name = ?"));
        assertEquals(0, sql("SELECT 1 FROM users_nm_groups JOIN users USING (user_id) WHERE user_name = ?"));
        for (int i = 0; i < users.getRowCount(); i++)
            assertTrue(!NAME.equals(users.getValueAt(i, 0)));
        d.dispose();
    }

    @Test
    public void groupsFormAddsAndDeletesAGroup() throws Exception {
        FormDialog d = new FormDialog(new JFrame(), "form_admin_groups", null, false);
        assertTrue(d.isReady());
        MyTable groups = (MyTable) item(d, "tblGroups");
        int rows = groups.getRowCount();
        ((MyTextField) item(d, "tfName")).setText(NAME);
        ((MyCheckBox) item(d, "chkEditor")).setSelected(true);
        click(d, "btnAdd");
        assertEquals(1, sql("SELECT 1 FROM groups WHERE group_name = ? AND NOT group_admin AND group_editor"));
        assertEquals(rows + 1, groups.getRowCount());

        // The new group is expected as the last row, at index rows; column 2 shows "ano" for an
        // editor group.
        groups.setRowSelectionInterval(rows, rows);
        assertEquals(NAME, groups.getValueAt(rows, 0));
        assertEquals("ano", groups.getValueAt(rows, 2));
        click(d, "btnDelete");
        assertEquals(0, sql("SELECT 1 FROM groups WHERE group_name = ?"));
        // Deleting restores the original row count.
        assertEquals(rows, groups.getRowCount());
        d.dispose();
    }
}
