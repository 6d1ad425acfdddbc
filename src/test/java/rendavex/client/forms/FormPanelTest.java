/*
 * Builds FormPanels from XML strings, without any database query for the form itself, and checks
 * how each item kind is built, how tables render and sort, and how focus order works. It also
 * covers the action runtime: values, variables, properties, validation, switch with goto marks,
 * confirm dialogs, plugins and REFRESH_DATA. panel wraps the given items, an onClose list and an
 * optional focusOrder in a form whose only query, q on dataDB, reads #{tbl}. item, button and act
 * assemble the elements, and action builds a MyAction directly for executeActionsOnEvent. answer
 * is public and is also used by other tests to answer modal JOptionPane dialogs from a background
 * thread. Two tests call ServerMng.main before their REFRESH_DATA runs the query.
 */
package rendavex.client.forms;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import java.awt.Color;
import java.awt.Window;
import java.awt.event.MouseEvent;
import java.util.Arrays;
import java.util.Vector;

import javax.swing.JDialog;
import javax.swing.JOptionPane;
import javax.swing.SwingUtilities;
import javax.swing.table.JTableHeader;

import org.junit.Test;

import rendavex.client.forms.items.active.IFormActiveItem;
import rendavex.client.forms.items.active.MyBorder;
import rendavex.client.forms.items.active.MyButton;
import rendavex.client.forms.items.active.MyComboBox;
import rendavex.client.forms.items.active.MyLabel;
import rendavex.client.forms.items.active.MyRadioButton;
import rendavex.client.forms.items.active.MyTable;
import rendavex.client.forms.items.active.MyTextArea;
import rendavex.client.forms.items.active.MyTextField;
import rendavex.server.servermng.ServerMng;
import rendavex.structures.datadesc.MyAction;
import rendavex.structures.form.FormStruct;
import rendavex.utils.MyDate;
import rendavex.utils.MyFocusTransversalPolicy;
import rendavex.utils.MyProperties;
import rendavex.utils.NoValue;

/** Formulare zadane jako XML (bez dotazu na databazi). */
public class FormPanelTest {

    static FormPanel panel(String onClose, String focusOrder, String items) {
        // onClose and focusOrder go in as raw XML, so an empty string gives an empty onClose and
        // no focusOrder element. #{tbl} takes the table item's value, which is the first element
        // of the selected row.
        String xml = "<form><formTextID>t</formTextID><bounds x=\"0\" y=\"0\" width=\"500\" height=\"400\"/>"
                + "<params/><onLoad/><onClose>" + onClose + "</onClose><groupRead>0</groupRead>"
                + "<queriesList><query><queryTextID>q</queryTextID><dsn>dataDB</dsn>"
                + "<sql>SELECT nazev FROM zbozi WHERE zbozi_id = #{tbl}</sql></query></queriesList>"
                + focusOrder + "<items>" + items + "</items></form>";
        return new FormPanel(null, new FormStruct(xml, false), null);
    }

    /**
     * Every item sits at y=10 with a size of 90×20; only x varies.
     */
    static String item(String tag, String id, int x, String inner) {
        return "<" + tag + "><itemTextID>" + id + "</itemTextID><bounds x=\"" + x
                + "\" y=\"10\" width=\"90\" height=\"20\"/>" + inner + "</" + tag + ">";
    }

    /**
     * An empty validation mask and message plus an empty format, which every textInput and
     * textArea here needs.
     */
    static final String FIELD = "<validation mask=\"\" message=\"\"/><format/>";

    /**
     * Rows given to this table carry one more value than its two columns: the first value is the
     * row's value that getValue returns, and the rest are the Nazev and Cena cells.
     */
    static final String TABLE = item("table", "tbl", 0, "<columns>"
            + "<column title=\"Nazev\" width=\"80\" align=\"left\" format=\"\" type=\"text\"/>"
            + "<column title=\"Cena\" width=\"80\" align=\"right\" format=\"\" type=\"text\"/></columns>");

    @Test
    public void buildsEveryItemKindAtItsBounds() {
        FormPanel p = panel("", "", item("label", "lbl", 0, "<text>Cena</text><format>za =value= Kc</format>")
                + item("textInput", "tf", 100, FIELD + "<properties invisible=\"true\"/>")
                + item("border", "brd", 0, "<text>Volba</text>")
                + item("radioButton", "r1", 200, "<properties buttonGroupName=\"g\"/>").replace("<radioButton>", "<radioButton default=\"true\">")
                + item("radioButton", "r2", 300, "<properties buttonGroupName=\"g\"/>")
                + item("comboBox", "cb", 400, ""));
        MyTextField tf = (MyTextField) p.getItems().get("tf");
        assertSame(p, tf.getParent());
        assertFalse(tf.isVisible());
        assertEquals(100, tf.getX());
        // The border is listed third, yet it ends up as the panel's last child.
        assertTrue(p.getComponent(p.getComponentCount() - 1) instanceof MyBorder);

        MyLabel lbl = (MyLabel) p.getItems().get("lbl");
        lbl.setValue("12");
        // The format replaces =value= with the value, so 12 gives za 12 Kc.
        assertEquals("za 12 Kc", lbl.getText());

        MyRadioButton r1 = (MyRadioButton) p.getItems().get("r1");
        MyRadioButton r2 = (MyRadioButton) p.getItems().get("r2");
        assertTrue(r1.isSelected());
        r2.doClick();
        // A shared buttonGroupName makes the two buttons exclusive.
        assertFalse(r1.isSelected());

        MyComboBox cb = (MyComboBox) p.getItems().get("cb");
        // Before any rows are loaded the combo box reports NoValue.
        assertTrue(cb.getValue() instanceof NoValue);
        // A vector of rows loads the entries as value and text. The string "8" then selects the
        // entry whose value is 8, and getValue returns that value while the shown item is Matice.
        cb.setValue(new Vector(Arrays.asList(row(7, "Sroub"), row(8, "Matice"))));
        cb.setValue("8");
        assertEquals(8, cb.getValue());
        assertEquals("Matice", cb.getSelectedItem());
    }

    @Test
    public void colorColumnPaintsItsHexValueAndOtherwiseItsBackground() {
        // The Nazev column takes its background from the Barva column. Barva has type color, width
        // 0 and a fallback of FFFFFF.
        FormPanel p = panel("", "", item("table", "tbl", 0, "<columns><column title=\"Nazev\" width=\"80\" align=\"left\" format=\"\" type=\"text\" "
                + "bgColor=\"column=Barva\"/><column title=\"Barva\" width=\"0\" align=\"left\" format=\"\" type=\"color\" bgColor=\"FFFFFF\"/></columns>"));
        MyTable tbl = (MyTable) p.getItems().get("tbl");
        tbl.setValue(new Vector(Arrays.asList(row(1, "Sroub", "FF0000"), row(2, "Matice", ""))));
        // Row 0 holds FF0000 and paints red; row 1 holds an empty string and falls back to the
        // column's FFFFFF, which is white.
        assertEquals(Color.RED, tbl.prepareRenderer(tbl.getCellRenderer(0, 1), 0, 1).getBackground());
        assertEquals(Color.WHITE, tbl.prepareRenderer(tbl.getCellRenderer(1, 1), 1, 1).getBackground());
        assertEquals(Color.RED, tbl.prepareRenderer(tbl.getCellRenderer(0, 0), 0, 0).getBackground());   // linked to Barva
        tbl.prepareRenderer(tbl.getCellRenderer(1, 0), 1, 0);   // an empty link paints too
    }

    @Test
    public void tableSortsByHeaderClickAndKeepsRowValues() {
        FormPanel p = panel("", "", TABLE);
        MyTable tbl = (MyTable) p.getItems().get("tbl");
        tbl.setValue(new Vector(Arrays.asList(row(1, "Sroub", 1.5), row(2, "Matice", 0.8), row(3, "Kladivo", 250.0))));
        JTableHeader header = tbl.getTableHeader();
        // Columns are 80 wide, so x=100 lands in Cena. The first click sorts it ascending, which
        // puts Matice at 0.8 on top, and the second sorts it descending, which puts Kladivo at
        // 250.0 on top.
        header.dispatchEvent(new MouseEvent(header, MouseEvent.MOUSE_CLICKED, 0, 0, 100, 5, 1, false));
        assertEquals("Matice", tbl.getValueAt(0, 0));
        header.dispatchEvent(new MouseEvent(header, MouseEvent.MOUSE_CLICKED, 0, 0, 100, 5, 1, false));
        assertEquals("Kladivo", tbl.getValueAt(0, 0));
        tbl.setRowSelectionInterval(0, 0);
        // View row 0 is now Kladivo, and getValue maps the selection through the sort to that
        // row's value, 3.
        assertEquals(3, tbl.getValue());
        tbl.selectValue(Integer.valueOf(1));
        // selectValue finds the row with value 1 wherever the sort has placed it.
        assertEquals("Sroub", tbl.getValueAt(tbl.getSelectedRow(), 0));
    }

    @Test
    public void focusOrderFollowsTheForm() {
        // The focus list names b, cb, an id no item has, and a.
        FormPanel p = panel("", "<focusOrder><i>b</i><i>cb</i><i>unknown</i><i>a</i></focusOrder>",
                item("textInput", "a", 0, FIELD) + item("textInput", "b", 100, FIELD) + item("comboBox", "cb", 200, ""));
        MyFocusTransversalPolicy fp = (MyFocusTransversalPolicy) p.getFocusTraversalPolicy();
        assertTrue(p.isFocusCycleRoot());
        Object a = p.getItems().get("a");
        Object b = p.getItems().get("b");
        // The first listed item is the default component.
        assertSame(b, fp.getDefaultComponent(p));
        assertSame(p.getItems().get("cb"), fp.getComponentAfter(p, (MyTextField) b));
        // a is last in the list, so the next after a wraps round to b.
        assertSame(b, fp.getComponentAfter(p, (MyTextField) a));
        // failed validation of "a" makes it the current component again (after a combo box)
        assertSame(a, fp.getComponent("a"));
        assertSame(a, fp.getCurrComponent());

        // Without a focusOrder element the panel sets no custom policy.
        assertFalse(panel("", "", item("textInput", "a", 0, FIELD)).isFocusTraversalPolicySet());
    }

    @Test
    public void onCloseVetoWhenItsActionsStop() {
        // the query needs the selected row of the table, nothing is selected: the list stops
        String refresh = "<action name=\"REFRESH_DATA\"><param>lbl</param><param>q</param></action>";
        String items = TABLE + item("label", "lbl", 100, "<text/><format/>");
        // With that onClose list fireOnClose returns false; an empty list lets the form close.
        assertFalse(panel(refresh, "", items).fireOnClose());
        assertTrue(panel("", "", items).fireOnClose());
    }

    @Test
    public void valuesAndVariablesUntilValidateRefuses() {
        // The button sets tf to 12, copies tf into variable v, reads property rmi_port into
        // variable port, and appends to lbl. It then hides tf, validates num and finally writes
        // valid to lbl. The two untyped ADD_VALUE_TEXT params come out as ':' and the port value,
        // as the assert shows.
        FormPanel p = panel("", "", item("textInput", "tf", 0, FIELD) + item("label", "lbl", 100, "<text/><format/>")
                + item("textInput", "num", 200, "<validation mask=\"\\d+\" message=\"Jen cislice\"/><format/>")
                + button("b", act("SET_VALUE_CONSTANT", "tf", "12") + act("SET_VALUE_VARIABLE", "v", "tf")
                        + act("GET_PROPERTY", "rmi_port", "port") + "<action name=\"ADD_VALUE_TEXT\"><param>lbl</param>"
                        + "<param type=\"constant\">tf=</param><param type=\"variable\">v</param><param>:</param>"
                        + "<param>port</param></action>" + act("SET_ITEM_VISIBILITY", "tf", "false")
                        + act("VALIDATE", "num") + act("SET_VALUE_CONSTANT", "lbl", "valid")));
        MyTextField num = (MyTextField) p.getItems().get("num");
        // x1 fails the mask \d+, so the list stops at VALIDATE after the error message, which
        // answer dismisses with OK. lbl therefore keeps the joined text instead of valid.
        num.setText("x1");
        answer(JOptionPane.OK_OPTION);
        ((MyButton) p.getItems().get("b")).doClick();
        assertEquals("tf=12:" + MyProperties.getString("rmi_port"), ((MyLabel) p.getItems().get("lbl")).getText());
        assertFalse(((MyTextField) p.getItems().get("tf")).isVisible());
        // 7 passes the mask, so the last action runs.
        num.setText("7");
        ((MyButton) p.getItems().get("b")).doClick();
        assertEquals("valid", ((MyLabel) p.getItems().get("lbl")).getText());
    }

    @Test
    public void switchLoopsByGotoMarkThenRunsDefaultMultiaction() {
        String label = "<text/><format/>";
        // Each click clears lbl and res, then appends x to lbl at the mark again. The switch sets
        // res to big when n ≥ 10. Otherwise, while lbl is less than xxx, it jumps back to the
        // mark; with n = 9 that gives x, xx, xxx. The default then runs multiaction m, defined on
        // button def, which appends lbl's value and small to res.
        FormPanel p = panel("", "", item("label", "lbl", 0, label) + item("label", "res", 100, label)
                + button("b", act("SET_VALUE_CONSTANT", "lbl", "") + act("SET_VALUE_CONSTANT", "res", "")
                        + "<action name=\"ADD_VALUE_TEXT\" mark=\"again\"><param>lbl</param><param type=\"variable\">lbl</param>"
                        + "<param type=\"constant\">x</param></action><switch><switchTextID>s</switchTextID>"
                        + "<condition variable=\"n\" relation=\"&gt;=\" value=\"10\">" + act("SET_VALUE_CONSTANT", "res", "big")
                        + "</condition><condition variable=\"lbl\" relation=\"&lt;\" value=\"xxx\">"
                        + act("GOTO_ACTION_MARK", "again") + "</condition><default>" + act("MULTIACTION", "m")
                        + "</default></switch>")
                + button("def", "<action name=\"MULTIACTION\"><param>m</param>" + act("ADD_VALUE_TEXT", "res", "lbl", "small")
                        + "</action>"));
        // Variable n is set before the click through an action list built without XML.
        p.executeActionsOnEvent(Arrays.asList(action("SET_VALUE_CONSTANT", "n", "9")), null);
        ((MyButton) p.getItems().get("b")).doClick();
        assertEquals("xxx", ((MyLabel) p.getItems().get("lbl")).getText());
        assertEquals("xxxsmall", ((MyLabel) p.getItems().get("res")).getText());
        // With n = 10 the first condition matches, so res becomes big and lbl is never looped.
        p.executeActionsOnEvent(Arrays.asList(action("SET_VALUE_CONSTANT", "n", "10")), null);
        ((MyButton) p.getItems().get("b")).doClick();
        assertEquals("big", ((MyLabel) p.getItems().get("res")).getText());
    }

    @Test
    public void confirmAnsweredNoStopsTheList() {
        FormPanel p = panel("", "", item("label", "lbl", 0, "<text/><format/>")
                + button("b", act("SHOW_CONFIRM_DIALOG", "Opravdu?") + act("SET_VALUE_CONSTANT", "lbl", "ano")));
        // NO ends the list before lbl is set; the YES answer on the next click lets it run.
        answer(JOptionPane.NO_OPTION);
        ((MyButton) p.getItems().get("b")).doClick();
        assertEquals("", ((MyLabel) p.getItems().get("lbl")).getText());
        answer(JOptionPane.YES_OPTION);
        ((MyButton) p.getItems().get("b")).doClick();
        assertEquals("ano", ((MyLabel) p.getItems().get("lbl")).getText());
    }

    @Test
    public void pluginResultFillsAField() {
        // The plugin leaves its result in a variable named after the plugin, and tf is filled from
        // it.
        FormPanel p = panel("", "", item("textInput", "tf", 0, FIELD)
                + button("b", act("RUN_PLUGIN", "PluginGetSystemDate") + act("SET_VALUE_VARIABLE", "tf", "PluginGetSystemDate")));
        ((MyButton) p.getItems().get("b")).doClick();
        // Only the part before the first space is compared, so a change in the time of day between
        // the two calls does not matter.
        assertEquals(new MyDate().toString().split(" ")[0], ((MyTextField) p.getItems().get("tf")).getText().split(" ")[0]);
    }

    @Test
    public void textAreaTakesRefreshDataAndRadioButtonRunsItsOnLoad() {
        // Starts the server before the panel is built, since REFRESH_DATA later runs query q.
        ServerMng.main(new String[0]);
        FormPanel p = panel("", "", TABLE + item("textArea", "ta", 100, FIELD) + item("textInput", "tf", 200, FIELD)
                + item("radioButton", "r", 300, "<onLoad>" + act("SET_VALUE_CONSTANT", "tf", "zapnuto") + "</onLoad>")
                + button("b", act("REFRESH_DATA", "ta", "q")));
        // The radio button's onLoad ran while the panel was being built.
        assertEquals("zapnuto", ((MyTextField) p.getItems().get("tf")).getText());
        MyTable tbl = (MyTable) p.getItems().get("tbl");
        tbl.setValue(new Vector(Arrays.asList(row(5, "Kladivo", 250.0))));
        // Row value 5 becomes #{tbl}, and the assert expects the database row with zbozi_id 5 to
        // read Kladivo, which fills the text area.
        tbl.setRowSelectionInterval(0, 0);
        ((MyButton) p.getItems().get("b")).doClick();
        assertEquals("Kladivo", ((MyTextArea) p.getItems().get("ta")).getText());
    }

    @Test
    public void emptyResultKeepsTheFieldAndEmptiesTheTable() {
        ServerMng.main(new String[0]);
        FormPanel p = panel("", "", TABLE + item("textInput", "tf", 200, FIELD) + button("b", act("REFRESH_DATA", "tf", "q")));
        MyTable tbl = (MyTable) p.getItems().get("tbl");
        tbl.setValue(new Vector(Arrays.asList(row(-1, "Nic", 0.0))));
        // Row value -1 is given so that the query finds no row; the field must then keep its text.
        tbl.setRowSelectionInterval(0, 0);
        MyTextField tf = (MyTextField) p.getItems().get("tf");
        tf.setText("beze zmeny");
        ((MyButton) p.getItems().get("b")).doClick();
        assertEquals("beze zmeny", tf.getText());
        tbl.setValue(new Vector());
        // An empty vector clears the table.
        assertEquals(0, tbl.getRowCount());
    }

    static String button(String id, String onClick) {
        // Buttons sit at x=400 and show their own id as their text.
        return item("button", id, 400, "<text>" + id + "</text><onClick>" + onClick + "</onClick>");
    }

    /**
     * Params go in untyped and unescaped, so callers must escape XML themselves, as the switch
     * test does with &gt; and &lt;.
     */
    static String act(String name, String... params) {
        String xml = "<action name=\"" + name + "\">";
        for (String param : params)
            xml += "<param>" + param + "</param>";
        return xml + "</action>";
    }

    static MyAction action(String name, String... params) {
        MyAction action = new MyAction();
        action.setActionName(name);
        action.setVectParam(new Vector(Arrays.asList(params)));
        return action;
    }

    /** odpovi postupne na pristi JOptionPane dialogy (test ceka v modalnim dialogu) */
    public static void answer(int... options) {
        // Polls every 50 ms, for at most 400 rounds, for a showing JDialog whose content pane
        // starts with a JOptionPane. It answers each such dialog with the next option in order,
        // and it ends once every option is used or the rounds run out. It must be started before
        // the call that opens the modal dialog, because that call blocks.
        Thread t = new Thread(() -> {
            for (int i = 0, n = 0; i < options.length && n < 400; n++) {
                for (Window w : Window.getWindows())
                    if (w.isShowing() && w instanceof JDialog
                            && ((JDialog) w).getContentPane().getComponent(0) instanceof JOptionPane) {
                        JOptionPane pane = (JOptionPane) ((JDialog) w).getContentPane().getComponent(0);
                        int option = options[i++];
                        // Setting the pane's value on the event thread closes the dialog, and the
                        // blocked show call returns that option.
                        SwingUtilities.invokeLater(() -> pane.setValue(option));
                        // Waiting until the dialog is hidden keeps the same dialog from taking a
                        // second answer.
                        while (w.isShowing())
                            Thread.yield();
                        break;
                    }
                try {
                    Thread.sleep(50);
                } catch (InterruptedException e) {
                    return;
                }
            }
        });
        // A daemon thread, so an unused answer does not keep the JVM alive.
        t.setDaemon(true);
        t.start();
    }

    static Vector row(Object... values) {
        return new Vector(Arrays.asList(values));
    }
}
