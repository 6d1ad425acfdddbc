/*
 * Tests for editing form actions in EditActionFrame and keeping the edits through saving and
 * loading. saveAndRead sets the actions as a new form's onLoad actions, writes the form with
 * MyXMLDocument to an XML string, parses it back and returns the read actions. edit opens one
 * action's editor, may overwrite its first text field, and presses the "Upravit" button. Two tests
 * save, edit, save again and compare params and flags; the third drives SetSwitchPanel's relation
 * list with synthetic mouse clicks.
 */
package rendavex.client.editor;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import java.awt.Component;
import java.awt.Container;
import java.awt.Frame;
import java.awt.event.MouseEvent;

import javax.swing.AbstractButton;
import javax.swing.DefaultListModel;
import javax.swing.JList;
import javax.swing.JScrollPane;
import javax.swing.JTextField;

import org.junit.Test;

import rendavex.client.editor.utils.Action;
import rendavex.client.editor.utils.MyXMLDocument;

/**
 * Akce upravene v EditActionFrame (edit konstruktory panelu) a prenesene ulozenim a nactenim
 * formulare.
 */
public class ActionPanelsEditTest {

    /** Formular s akcemi onLoad ulozeny a znovu nacteny (MyXMLDocument). */
    private static Action[] saveAndRead(String formID, Action[] actions) throws Exception {
        // An Aplication is constructed before the form is built; the reference itself is not kept.
        new Aplication();
        NewForm form = new NewForm(formID);
        form.setMyBounds(0, 0, 300, 200);
        form.setActionsOnLoad(actions);
        MyXMLDocument doc = new MyXMLDocument();
        doc.createForm(form);
        // Full round trip: form to document, to string, to parsed document, back to form, so
        // anything MyXMLDocument does not write or read is lost.
        return MyXMLDocument.getFormFromDocument(MyXMLDocument.CreateDocFromString(doc.getXMLAsString())).getActionsOnLoadList();
    }

    /** Otevre akci v EditActionFrame, prvni textove pole prepise na "zmena" a stiskne Upravit. */
    private static void edit(Action akce, boolean changeFirst) {
        EditActionFrame frame = new EditActionFrame(akce);
        // With text null, find returns the first JTextField in depth-first component order; that
        // field's value becomes "zmena".
        if (changeFirst) find(frame, JTextField.class, null).setText("zmena");
        find(frame, AbstractButton.class, "Upravit").doClick();
    }

    /**
     * Depth-first search through nested containers. Text is compared only when given, and the
     * child is then cast to AbstractButton, so non-button classes must be searched with text null.
     */
    private static <T extends Component> T find(Container c, Class<T> cls, String text) {
        for (Component child : c.getComponents()) {
            if (cls.isInstance(child) && (text == null || text.equals(((AbstractButton) child).getText()))) return cls.cast(child);
            if (child instanceof Container) {
                T found = find((Container) child, cls, text);
                if (found != null) return found;
            }
        }
        return null;
    }

    @Test
    public void missingPanelsKeepEditedParamsThroughSaveAndOpen() throws Exception {
        // Each row is an action name followed by its params; the second test covers the
        // value-text, refresh and multiaction actions.
        String[][] params = {
            {"OPEN_DIALOG", "form_child", "a", "b"},
            {"SHOW_VALUE", "$txf_1"},
            {"EXECUTE_QUERY", "q1"},
            {"SET_VALUE_VARIABLE", "this", "var"},
            {"SHOW_CONFIRM_DIALOG", "Opravdu?"},
            {"BEGIN_TRANSACTION", "dsn1"},
            {"COMMIT_TRANSACTION", "dsn1"},
            {"ROLLBACK_TRANSACTION", "dsn1"},
            {"EXECUTE_MULTIQUERY_SPEC", "qExec", "qCtrl"},
            {"SET_ITEM_VISIBILITY", "$btn_1", "false"},
            {"GET_PROPERTY", "server.host", "var"}};
        Action[] actions = new Action[params.length];
        for (int i = 0; i < params.length; i++) {
            actions[i] = new Action(params[i][0], java.util.Arrays.copyOfRange(params[i], 1, params[i].length));
        }
        // Flags on the first action; after the round trip "none" reads back as "", as checked at
        // the end.
        actions[0].setFlags(new String[] {"none", "variable", "constant"});
        Action[] read = saveAndRead("$test_actions", actions);
        for (int i = 0; i < read.length; i++) {
            // Every read action is edited with its first field set to "zmena", so the expected
            // params are the originals with the first replaced.
            edit(read[i], true);
        }
        // A second save and read shows the edits survive the XML.
        read = saveAndRead("$test_actions2", read);
        for (int i = 0; i < params.length; i++) {
            String[] expected = java.util.Arrays.copyOfRange(params[i], 1, params[i].length);
            expected[0] = "zmena";
            // The action name is the assertion message, so a failure names the action.
            assertArrayEquals(params[i][0], expected, read[i].getParams());
        }
        assertArrayEquals(new String[] {"", "variable", "constant"}, read[0].getFlag());
    }

    @Test
    public void editingKeepsValueTextFlagsAndRefreshQueriesAndEmptyMultiaction() throws Exception {
        // Edited without changes: flags must come back with "none" as "", REFRESH_DATA must keep
        // all three params, and MULTIACTION its one param.
        Action text = new Action("ADD_VALUE_TEXT", new String[] {"cil", "konst", "prom"});
        text.setFlags(new String[] {"none", "constant", "variable"});
        text.setSetting("default");
        Action refresh = new Action("REFRESH_DATA", new String[] {"$crt_1", "q1", "q2"});
        Action multi = new Action("MULTIACTION", new String[] {"m"});
        Action[] read = saveAndRead("$test_existing", new Action[] {text, refresh, multi});
        for (int i = 0; i < read.length; i++) {
            edit(read[i], false);
        }
        read = saveAndRead("$test_existing2", read);
        assertArrayEquals(new String[] {"", "constant", "variable"}, read[0].getFlag());
        assertArrayEquals(new String[] {"$crt_1", "q1", "q2"}, read[1].getParams());
        assertArrayEquals(new String[] {"m"}, read[2].getParams());
    }

    @Test
    public void switchRelationsShowTheirActionListAndKeepTheirOperator() {
        // A condition relation with operands and its own action list; the default relation below
        // has no operands.
        Action condition = new Action("condition", new String[] {"a", "<", "1"});
        condition.setListAction(new DefaultListModel());
        condition.getListAction().addElement(new Action("SHOW_VALUE", new String[] {"a"}));
        Action def = new Action("default");  // as the Pridat button adds it: no operands
        def.setListAction(new DefaultListModel());
        Action shown = new Action("SHOW_VALUE", new String[] {"b"});
        def.getListAction().addElement(shown);
        Action sw = new Action("SWITCH", new String[] {"s"});
        sw.setListAction(new DefaultListModel());
        sw.getListAction().addElement(condition);
        sw.getListAction().addElement(def);
        SetSwitchPanel panel = find(new EditActionFrame(sw), SetSwitchPanel.class, null);
        // The panel's scroll panes, in component order, hold the action list first and the
        // relation list second.
        java.util.List<JList> lists = new java.util.ArrayList<>();  // Seznam akci, Seznam relaci
        for (Component c : panel.getComponents())
            if (c instanceof JScrollPane) lists.add((JList) ((JScrollPane) c).getViewport().getView());
        JList actions = lists.get(0), relations = lists.get(1);
        relations.setSelectedIndex(1);
        // The selection is set first, then a synthetic click is delivered at a y of 25 for the
        // second row or 5 for the first; after it the action list shows that relation's actions.
        relations.dispatchEvent(new MouseEvent(relations, MouseEvent.MOUSE_CLICKED, 0, 0, 5, 25, 1, false));
        assertEquals(shown, actions.getModel().getElementAt(0));
        // Choosing the default relation selects the button labelled "default".
        assertTrue(find(panel, AbstractButton.class, "default").isSelected());
        relations.setSelectedIndex(0);
        relations.dispatchEvent(new MouseEvent(relations, MouseEvent.MOUSE_CLICKED, 0, 0, 5, 5, 1, false));
        // After reselecting the condition and pressing "Upravit", its operand, operator and value
        // must be unchanged.
        find(panel, AbstractButton.class, "Upravit").doClick();
        assertArrayEquals(new String[] {"a", "<", "1"}, condition.getParams());
    }
}
