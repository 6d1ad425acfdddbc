/*
 * Runs the database viewer end to end with the server in this JVM. The test points the
 * ServerCaller singleton at a new ServerMng by reflection and logs in. It inserts a zbozi row with
 * a fresh id, then picks dataDB/sklady in the tree and runs typed SQL for that row. It builds the
 * row edit dialog for row 0 without showing it and submits a refused date and then an accepted
 * one. The helpers walk container trees depth-first to reach components and read private fields by
 * reflection. The finally block deletes the row and then logs out.
 */
package rendavex.client.dbviewer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import java.awt.Component;
import java.awt.Container;
import java.lang.reflect.Field;
import java.sql.Date;
import java.util.ArrayList;
import java.util.List;

import javax.swing.AbstractButton;
import javax.swing.JLabel;
import javax.swing.JOptionPane;
import javax.swing.JTable;
import javax.swing.JTextField;
import javax.swing.JTree;
import javax.swing.SwingUtilities;
import javax.swing.text.JTextComponent;
import javax.swing.tree.DefaultMutableTreeNode;
import javax.swing.tree.TreePath;

import org.junit.Test;

import rendavex.client.forms.FormPanelTest;
import rendavex.client.servercaller.ServerCaller;
import rendavex.client.users.UserMng;
import rendavex.server.servermng.ServerMng;
import rendavex.structures.storagemng.SMRequestStruct;

/** The DB viewer against the PostgreSQL databases of db/create.sh, the server in-process as with standalone=1. */
public class ViewerPanelTest {

    /** Typed SQL on zbozi after sklady was picked in the tree; the row edit writes a date and keeps the NULLs. */
    @Test(timeout = 60000)
    public void rowEditUpdatesTheQueriedRow() throws Exception {
        // Replacing the private m_server of the singleton sends every later call from the panel,
        // and from sql below, to this ServerMng.
        Field server = ServerCaller.class.getDeclaredField("m_server");
        server.setAccessible(true);
        server.set(ServerCaller.getInstance(), new ServerMng());
        // Asserted, so a failed login stops the test before any row is inserted.
        assertTrue(UserMng.getInstance().login("admin", "cokoli".toCharArray()));
        // The id is derived from the clock so repeated runs differ; a nanoTime of 5000123456789
        // gives 123456789 + 1000 = 123457789.
        int id = 1000 + (int) (System.nanoTime() % 1000000000);
        // Only id and nazev are given; the asserts at the end expect cena to be null still after
        // the edit.
        sql("INSERT INTO zbozi (zbozi_id, nazev) VALUES (" + id + ", 'test')");
        try {
            ViewerPanel panel = new ViewerPanel(null);
            JTree tree = find(panel, JTree.class).get(0);
            JTable table = find(panel, JTable.class).get(0);
            // invokeAndWait runs the tree selection, the SQL text and the click on the event
            // thread, and the test goes on only after the click's handlers return.
            SwingUtilities.invokeAndWait(() -> {
                DefaultMutableTreeNode root = (DefaultMutableTreeNode) tree.getModel().getRoot();
                tree.setSelectionPath(new TreePath(node(node(root, "dataDB"), "sklady").getPath()));
                // Index 1 is the second text field in the depth-first order of find.
                find(panel, JTextField.class).get(1).setText("SELECT * FROM zbozi WHERE zbozi_id=" + id);
                button(panel, "Proveď SQL").doClick();
            });
            // the dialog a double-click on row 0 opens, not shown (a test elsewhere closes shown dialogs)
            EditDialog d = new EditDialog(null, (String) field(panel, "mDSN"), (String) field(panel, "mTableName"),
                    ((TableModelSql) table.getModel()).getResponseStruct(), 0);
            // pack makes the dialog displayable without showing it, so isDisplayable can later
            // tell a dialog left open from one that was disposed.
            d.pack();
            for (String date : new String[] {"1. května", "2024-05-01"}) {
                // answer must start before invokeAndWait, because the error dialog is modal and
                // would otherwise block the event thread that the test waits on.
                if (date.startsWith("1.")) FormPanelTest.answer(JOptionPane.OK_OPTION);   // the error of the date the database refuses
                SwingUtilities.invokeAndWait(() -> {
                    for (JLabel l : find(d, JLabel.class))
                        if (l.getText().equals("naskladneno")) ((JTextComponent) l.getParent().getComponent(1)).setText(date);
                    button(d, "Create Statement").doClick();
                    button(d, "Execute Statement").doClick();
                });
                // The first date expects true because the dialog stays open; the ISO date expects
                // false because the dialog has been disposed.
                assertEquals(date.startsWith("1."), d.isDisplayable());   // a refused statement keeps the dialog open
            }
            SwingUtilities.invokeAndWait(() -> button(panel, "Proveď SQL").doClick());   // the viewer queries again after the dialog
            assertEquals(1, table.getRowCount());
            assertEquals(Date.valueOf("2024-05-01"), table.getValueAt(0, table.getColumnModel().getColumnIndex("naskladneno")));
            assertNull(table.getValueAt(0, table.getColumnModel().getColumnIndex("cena")));
            assertEquals("test", table.getValueAt(0, table.getColumnModel().getColumnIndex("nazev")));
        } finally {
            // The row is deleted whatever the outcome, and the logout follows so that no logged
            // user is left on the singleton.
            sql("DELETE FROM zbozi WHERE zbozi_id=" + id);
            UserMng.getInstance().logout();
        }
    }

    /**
     * Only fields declared by the object's own class are found; a field inherited from a
     * superclass makes getDeclaredField throw.
     */
    private static Object field(Object o, String name) throws Exception {
        Field f = o.getClass().getDeclaredField(name);
        f.setAccessible(true);
        return f.get(o);
    }

    /**
     * Sends raw SQL to dataDB through the ServerCaller singleton and fails the test unless the
     * server reports success.
     */
    private static void sql(String sql) {
        SMRequestStruct req = new SMRequestStruct();
        req.setDSN("dataDB");
        req.setSqlStr(sql);
        assertTrue(ServerCaller.getInstance().executeCommandSM(req).getSuccess());
    }

    /**
     * Searches direct children only, matching the user object by equals; the first match wins.
     */
    private static DefaultMutableTreeNode node(DefaultMutableTreeNode parent, String name) {
        for (int i = 0; i < parent.getChildCount(); i++)
            if (((DefaultMutableTreeNode) parent.getChildAt(i)).getUserObject().equals(name)) return (DefaultMutableTreeNode) parent.getChildAt(i);
        throw new AssertionError(name + " not in the tree");
    }

    /**
     * Returns the first button, in find order, whose text equals the given text exactly; the
     * assertion message carries that text.
     */
    private static AbstractButton button(Container c, String text) {
        for (AbstractButton b : find(c, AbstractButton.class))
            if (text.equals(b.getText())) return b;
        throw new AssertionError(text);
    }

    /**
     * A depth-first, pre-order walk in which a matching component that is also a Container is
     * searched as well, so the list indexes used above depend on this order.
     */
    private static <T> List<T> find(Container c, Class<T> type) {
        List<T> found = new ArrayList<>();
        for (Component x : c.getComponents()) {
            if (type.isInstance(x)) found.add(type.cast(x));
            if (x instanceof Container) found.addAll(find((Container) x, type));
        }
        return found;
    }
}
