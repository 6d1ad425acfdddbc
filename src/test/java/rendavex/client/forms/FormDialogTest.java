/*
 * Opens forms at run time and checks that their actions move data between queries, items and
 * variables against the dataDB database. The setup starts the server in the same process, logs in,
 * and stores four forms through ServerCaller. Those forms share the ID prefix, so the cleanup can
 * delete them together from the descriptionDB forms table. Two tests build a FormPanel straight
 * from an XML FormStruct; the others open stored forms by id through FormDialog. Every form is
 * assembled from the small XML builders below.
 */
package rendavex.client.forms;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import java.awt.Component;
import java.awt.Window;
import java.sql.Connection;
import java.sql.DriverManager;
import java.sql.PreparedStatement;
import java.util.Arrays;
import java.util.Vector;

import javax.swing.JButton;
import javax.swing.JFrame;
import javax.swing.JLabel;
import javax.swing.JOptionPane;
import javax.swing.SwingUtilities;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;

import rendavex.client.forms.items.active.MyButton;
import rendavex.client.forms.items.active.MyCheckBox;
import rendavex.client.forms.items.active.MyComboBox;
import rendavex.client.forms.items.active.MyLabel;
import rendavex.client.forms.items.active.MyLister;
import rendavex.client.forms.items.active.MyTable;
import rendavex.client.forms.items.active.MyTextField;
import rendavex.client.servercaller.ServerCaller;
import rendavex.client.users.UserMng;
import rendavex.server.servermng.ServerMng;
import rendavex.structures.form.FormStruct;
import rendavex.utils.MyProperties;

/** Ulozene formulare otevrene pres server (RMI) nad dataDB z db/create.sh. */
public class FormDialogTest {

    /**
     * Using nanoTime gives each run its own id. The other stored forms add "p", "c" or "e" to it,
     * so the LIKE ID% delete removes all four.
     */
    static final String ID = "$test_rt_" + System.nanoTime();

    /**
     * Every form built here has fixed 600x400 bounds, empty onLoad and onClose actions and read
     * and write group 1. Only the parameters, queries and items vary.
     */
    static String form(String id, String params, String queries, String items) {
        return "<form><formTextID>" + id + "</formTextID><bounds x=\"0\" y=\"0\" width=\"600\" height=\"400\"/>"
                + "<params>" + params + "</params><onLoad/><onClose/><groupRead>1</groupRead><groupWrite>1</groupWrite>"
                + "<queriesList>" + queries + "</queriesList><items>" + items + "</items></form>";
    }

    /**
     * Every query runs on the dataDB data source.
     */
    static String query(String id, String sql) {
        return "<query><queryTextID>" + id + "</queryTextID><dsn>dataDB</dsn><sql>" + sql + "</sql></query>";
    }

    /**
     * The first parameter names the item to fill and the second the query that fills it; "this"
     * stands for the item that owns the action.
     */
    static String refresh(String item, String query) {
        return "<action name=\"REFRESH_DATA\"><param>" + item + "</param><param>" + query + "</param></action>";
    }

    static final String COLUMNS = "<columns><column title=\"Nazev\" width=\"150\" align=\"left\" format=\"\" type=\"text\"/>"
            + "<column title=\"Cena\" width=\"80\" align=\"right\" format=\"\" type=\"text\"/></columns>";

    static String act(String name, String... params) {
        return FormPanelTest.act(name, params);
    }

    /**
     * Every item is 300x20 at x=10. Only the tag, id, vertical position and inner XML vary.
     */
    static String item(String tag, String id, int y, String inner) {
        return "<" + tag + "><itemTextID>" + id + "</itemTextID><bounds x=\"10\" y=\"" + y
                + "\" width=\"300\" height=\"20\"/>" + inner + "</" + tag + ">";
    }

    @BeforeClass
    public static void storeForms() {
        // The server has to be running and the admin login must succeed before setFormXmlDoc can
        // store forms.
        ServerMng.main(new String[0]);
        assertTrue(UserMng.getInstance().login("admin", "x".toCharArray()));
        // In the main form, the parameter maxId caps qZbozi. The table fills itself on load and,
        // when it changes, uses its value as #{tbl} to refresh lbl and chk. The lister lst pages
        // the table two rows at a time, tf refreshes lblTf through #{tf}, and ef embeds the form
        // ID+"e".
        ServerCaller.getInstance().setFormXmlDoc(ID, form(ID, "maxId",
                query("qZbozi", "SELECT zbozi_id, nazev, cena FROM zbozi WHERE zbozi_id BETWEEN 1 AND #{maxId} ORDER BY zbozi_id")
                + query("qSklady", "SELECT sklad_id, nazev FROM sklady")
                + query("qCena", "SELECT cena FROM zbozi WHERE zbozi_id = #{tbl}")
                + query("qAktivni", "SELECT aktivni FROM zbozi WHERE zbozi_id = #{tbl}")
                + query("qNazev", "SELECT nazev FROM zbozi WHERE zbozi_id = #{tf}"),
                item("table", "tbl", 10, "<onLoad>" + refresh("this", "qZbozi") + "</onLoad><onChange>"
                        + refresh("lbl", "qCena") + refresh("chk", "qAktivni") + "</onChange><lister>lst</lister><columns>"
                        + "<column title=\"Nazev\" width=\"150\" align=\"left\" format=\"\" type=\"text\"/>"
                        + "<column title=\"Cena\" width=\"80\" align=\"right\" format=\"\" type=\"text\"/></columns>")
                + item("lister", "lst", 200, "<count>2</count><onChange>" + refresh("tbl", "qZbozi") + "</onChange>")
                + item("label", "lbl", 230, "<text/><format>Cena: =value= Kc</format>")
                + item("checkBox", "chk", 260, "<text>Aktivni</text>")
                + item("textInput", "tf", 350, "<validation mask=\"\" message=\"\"/><format/><onChange>"
                        + refresh("lblTf", "qNazev") + "</onChange>")
                + item("label", "lblTf", 380, "<text/><format/>")
                + item("comboBox", "cb", 290, "<onLoad>" + refresh("this", "qSklady") + "</onLoad>")
                + item("embeddedForm", "ef", 320, "<embeddedFormTextID>" + ID + "e</embeddedFormTextID>")));
        // Clicking "open" opens form ID+"c" and passes it the text of tf. SET_VALUE_VARIABLE then
        // puts the variable named ID+"c" into lbl, and the later test expects that variable to
        // hold what the child closed with.
        ServerCaller.getInstance().setFormXmlDoc(ID + "p", form(ID + "p", "", "", item("textInput", "tf", 10, "<validation/><format/>")
                + item("label", "lbl", 40, "<text/><format/>") + item("button", "open", 70, "<text>Otevrit</text><onClick>"
                + "<action name=\"OPEN_DIALOG\"><param>" + ID + "c</param><param type=\"variable\">tf</param></action>"
                + act("SET_VALUE_VARIABLE", "lbl", ID + "c") + "</onClick>")));
        // On load the child builds r from its parameter x followed by the constant "!". The close
        // button ends the form with CLOSE_FORM r. For x="5", r becomes "5!".
        ServerCaller.getInstance().setFormXmlDoc(ID + "c", form(ID + "c", "x", "", item("label", "lblC", 10, "<text/><format/><onLoad>"
                + "<action name=\"ADD_VALUE_TEXT\"><param>r</param><param type=\"variable\">x</param><param type=\"constant\">!</param>"
                + "</action></onLoad>") + item("button", "close", 40, "<text>OK</text><onClick>" + act("CLOSE_FORM", "r") + "</onClick>")));
        ServerCaller.getInstance().setFormXmlDoc(ID + "e", form(ID + "e", "", query("qPocet", "SELECT count(*) FROM sklady"),
                item("label", "lblE", 0, "<text/><format>=value= skladu</format><onLoad>" + refresh("this", "qPocet") + "</onLoad>")));
    }

    @AfterClass
    public static void deleteForms() throws Exception {
        // The stored forms are removed with plain JDBC, using the descriptionDB connection
        // settings from MyProperties, not through the server.
        try (Connection c = DriverManager.getConnection(MyProperties.getString("descriptionDB.connString"),
                MyProperties.getString("descriptionDB.user"), MyProperties.getString("descriptionDB.password"));
             PreparedStatement ps = c.prepareStatement("DELETE FROM forms WHERE form_text_id LIKE ?")) {
            ps.setString(1, ID + "%");
            ps.executeUpdate();
        }
    }

    @Test
    public void buttonRunsQueriesIntoTableAndVariables() {
        // This panel is built from an in-memory FormStruct, so nothing is stored. The SQL sits
        // inside XML text, which is why "<" is written as "&lt;".
        FormPanel p = new FormPanel(null, new FormStruct(form("t", "", query("qZbozi", "SELECT zbozi_id, nazev, cena FROM zbozi WHERE zbozi_id &lt;= 5")
                + query("qSklady", "SELECT sklad_id, nazev FROM sklady WHERE sklad_id &lt;= 2 ORDER BY sklad_id")
                + query("qNazev", "SELECT nazev FROM zbozi WHERE zbozi_id = 5")
                + query("qSkladu", "SELECT zbozi_id, nazev, cena FROM zbozi WHERE sklad_id = #{sklad_id} AND zbozi_id &lt;= 5 ORDER BY zbozi_id"),
                item("table", "tbl", 10, COLUMNS) + item("table", "tbl2", 100, COLUMNS + "<lister>lst</lister>")
                + item("lister", "lst", 200, "<count>2</count>") + item("button", "b", 300, "<text>B</text><onClick>"
                + refresh("tbl", "qZbozi") + act("READ_MATRIX", "qSklady", "m") + act("READ_VARIABLES", "qNazev", "nm")
                + act("REFRESH_MULTIDATA_SPEC", "tbl2", "qSkladu", "qSklady") + act("READ_MULTIDATA_SPEC", "mm", "qSkladu", "qSklady")
                + "</onClick>")), false), null);
        ((MyButton) p.getItems().get("b")).doClick();
        assertEquals(5, ((MyTable) p.getItems().get("tbl")).getRowCount());
        assertEquals(2, ((Vector) p.resolve("m", null)).size());
        assertEquals("Kladivo", p.resolve("nm", null));
        assertEquals("Šroub M6", ((MyTable) p.getItems().get("tbl2")).getValueAt(0, 0));
        // The lister's third child label shows the visible range and the total: 2 rows per page
        // out of 5 gives "1-2 / 5".
        assertEquals("1-2 / 5", ((JLabel) ((MyLister) p.getItems().get("lst")).getComponent(2)).getText());
        // The matrix "mm" from READ_MULTIDATA_SPEC is a Vector of row Vectors. The assertion reads
        // the first value of its third row.
        assertEquals("5", ((Vector) ((Vector) p.resolve("mm", null)).get(2)).get(0).toString());
    }

    @Test
    public void openDialogShowsTheChildsCloseFormValue() {
        FormDialog dialog = new FormDialog(new JFrame(), ID + "p", null, false);
        FormPanel p = dialog.getFormPanel();
        ((MyTextField) p.getItems().get("tf")).setText("5");
        // The test expects open.doClick() to return only after the child dialog has closed, so a
        // second thread clicks "close". It checks up to 200 times, 50 ms apart, for a showing
        // FormDialog that has a "close" item, and clicks it on the event thread.
        new Thread(() -> {
            for (int n = 0; n < 200; n++) {
                for (Window w : Window.getWindows())
                    if (w.isShowing() && w instanceof FormDialog && ((FormDialog) w).getFormPanel().getItems().get("close") != null) {
                        SwingUtilities.invokeLater(((MyButton) ((FormDialog) w).getFormPanel().getItems().get("close"))::doClick);
                        return;
                    }
                try {
                    Thread.sleep(50);
                } catch (InterruptedException e) {
                    return;
                }
            }
        }).start();
        ((MyButton) p.getItems().get("open")).doClick();
        // tf held "5" and the child added "!", so lbl shows the child's closing value "5!".
        assertEquals("5!", ((MyLabel) p.getItems().get("lbl")).getText());
        dialog.dispose();
    }

    @Test
    public void failingTransactionRollsBackCommittedOneStays() throws Exception {
        // The id falls in 1500000000..1599999999, so id + 2 still fits in an int. Its part taken
        // from nanoTime makes it unlikely to clash with rows left by other runs.
        int id = 1500000000 + (int) (System.nanoTime() % 100000000);
        // The id is passed as the form parameter. qCopy runs once for each qCtrl row (zbozi_id 1
        // and 2) and inserts id+1 and id+2, so qCount, which covers id..id+2, counts at most 3
        // rows.
        FormPanel p = new FormPanel(null, new FormStruct(form("t", "id", query("qIns", "INSERT INTO zbozi (zbozi_id, nazev) VALUES (#{id}, 'rt')")
                + query("qCopy", "INSERT INTO zbozi (zbozi_id, nazev) VALUES (#{id} + #{zbozi_id}, '#{nazev}')")
                + query("qCtrl", "SELECT zbozi_id, nazev FROM zbozi WHERE zbozi_id &lt;= 2")
                + query("qCount", "SELECT count(*) FROM zbozi WHERE zbozi_id BETWEEN #{id} AND #{id} + 2"),
                item("button", "fail", 10, "<text>F</text><onClick><action name=\"TRANSACTION\"><param>t</param><param>serializable</param>"
                        + act("EXECUTE_QUERY", "qIns") + act("EXECUTE_MULTIQUERY_SPEC", "qCopy", "qCtrl")
                        + act("SHOW_CONFIRM_DIALOG", "Ulozit?") + act("EXECUTE_QUERY", "qIns")
                        + "</action></onClick>")
                + item("button", "ok", 40, "<text>OK</text><onClick>" + act("BEGIN_TRANSACTION", "dataDB") + act("EXECUTE_QUERY", "qIns")
                        + act("EXECUTE_MULTIQUERY_SPEC", "qCopy", "qCtrl") + act("COMMIT_TRANSACTION", "dataDB") + "</onClick>")
                + item("button", "count", 70, "<text>C</text><onClick>" + act("READ_VARIABLES", "qCount", "n") + "</onClick>")), false),
                Arrays.asList(String.valueOf(id)));
        try {
            // No: ROLLBACK; Yes: the second insert of the same row fails (Query Error dialog)
            FormPanelTest.answer(JOptionPane.NO_OPTION, JOptionPane.YES_OPTION, JOptionPane.OK_OPTION);
            // The first pass answers No, and the transaction rolls back. The second answers Yes,
            // and inserting the same id twice fails. In both passes none of the three rows may
            // remain.
            for (int i = 0; i < 2; i++) {
                ((MyButton) p.getItems().get("fail")).doClick();
                ((MyButton) p.getItems().get("count")).doClick();
                assertEquals("0", p.resolve("n", null).toString());
            }
            ((MyButton) p.getItems().get("ok")).doClick();
            ((MyButton) p.getItems().get("count")).doClick();
            assertEquals("3", p.resolve("n", null).toString());
        } finally {
            // The finally block deletes id..id+2 straight from dataDB even when an assertion
            // fails.
            try (Connection c = DriverManager.getConnection(MyProperties.getString("dataDB.connString"),
                    MyProperties.getString("dataDB.user"), MyProperties.getString("dataDB.password"));
                 PreparedStatement ps = c.prepareStatement("DELETE FROM zbozi WHERE zbozi_id BETWEEN ? AND ?")) {
                ps.setInt(1, id);
                ps.setInt(2, id + 2);
                ps.executeUpdate();
            }
        }
    }

    @Test
    public void storedFormShowsItsDataPagedByTheLister() {
        // The parameter "4" becomes maxId, so qZbozi returns ids 1..4, and the lister shows two of
        // them per page.
        FormDialog dialog = new FormDialog(new JFrame(), ID, Arrays.asList("4"), false);
        assertTrue(dialog.isReady());
        FormPanel p = dialog.getFormPanel();
        MyTable tbl = (MyTable) p.getItems().get("tbl");
        MyLister lst = (MyLister) p.getItems().get("lst");
        assertEquals(2, tbl.getRowCount());
        assertEquals("Šroub M6", tbl.getValueAt(0, 0));

        ((JButton) lst.getComponent(3)).doClick();
        assertEquals(2, tbl.getRowCount());
        assertEquals("Podložka 6", tbl.getValueAt(0, 0));
        assertEquals("3-4 / 4", ((JLabel) lst.getComponent(2)).getText());

        // Selecting row 1 of the second page gives the table value 4. The table's onChange uses it
        // as #{tbl} for qCena and qAktivni, and the label format wraps the price into "Cena: 45.00
        // Kc".
        tbl.setRowSelectionInterval(1, 1);
        assertEquals(4, ((Number) tbl.getValue()).intValue());
        assertEquals("Cena: 45.00 Kc", ((MyLabel) p.getItems().get("lbl")).getText());
        assertEquals(Boolean.TRUE, ((MyCheckBox) p.getItems().get("chk")).getValue());

        MyTextField tf = (MyTextField) p.getItems().get("tf");
        tf.setText("5");
        // postActionEvent fires the text field's action, which runs its onChange and fills lblTf
        // using #{tf} = 5.
        tf.postActionEvent();
        assertEquals("Kladivo", ((MyLabel) p.getItems().get("lblTf")).getText());

        MyComboBox cb = (MyComboBox) p.getItems().get("cb");
        // setValue is given the sklad_id 2, while getSelectedItem returns the name shown for that
        // row.
        cb.setValue(Integer.valueOf(2));
        assertEquals("Výdejna Brno", cb.getSelectedItem());

        // The embedded form appears as a FormPanel among the panel's direct children. The loop
        // keeps the last one found.
        FormPanel embedded = null;
        for (Component c : p.getComponents())
            if (c instanceof FormPanel)
                embedded = (FormPanel) c;
        assertTrue(((MyLabel) embedded.getItems().get("lblE")).getText().endsWith(" skladu"));
        dialog.dispose();
    }
}
