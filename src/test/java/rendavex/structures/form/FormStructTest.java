/*
 * Checks that form XML saved by the editor becomes runtime FormStruct objects once it has passed
 * through MyXMLFactory.transformXml. The tests cover item properties and colours, the nested
 * onLoad action tree, parse errors, and how query parameters are bound. Each test builds its own
 * form, so no state is shared and the tests can run in any order.
 */
package rendavex.structures.form;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertThrows;
import static org.junit.Assert.assertTrue;

import java.awt.Color;
import java.util.Arrays;
import java.util.Hashtable;
import java.util.List;

import org.junit.Test;

import rendavex.client.editor.utils.MyXMLDocumentTest;
import rendavex.structures.datadesc.MyAction;
import rendavex.structures.storagemng.SMRequestStruct;
import rendavex.utils.MyXMLFactory;

/** Editor-written forms read by the runtime, as DescriptionMng hands them over. */
public class FormStructTest {

    /**
     * Transforms the XML before parsing, as the runtime does; the error and query tests instead
     * call the constructor directly on hand-written XML.
     */
    static FormStruct runtimeForm(String xml) {
        return new FormStruct(MyXMLFactory.transformXml(xml), false);
    }

    @Test
    public void editorItemsReachTheRuntime() {
        String xml = MyXMLDocumentTest.save(MyXMLDocumentTest.editorForm());
        // The transformed text must still carry the entity declaration, so entity references
        // inside the form resolve when FormStruct parses it.
        assertTrue(MyXMLFactory.transformXml(xml).contains("<!ENTITY e1 \"Hello\">"));
        FormStruct form = runtimeForm(xml);
        Hashtable items = form.getTableOfActiveItems();
        // The editor form sets no font, so the runtime reports null rather than a default font.
        assertNull(form.getFont());
        assertTrue(((ComboBoxStruct) items.get("cmb")).isChangeBlocked());
        TableStruct table = (TableStruct) items.get("tbl");
        assertEquals(new Color(0x336699), table.getBackColor());
        assertEquals(new Color(0x112233), table.getForeColor());
        ChartStruct chart = (ChartStruct) items.get("chart2");
        assertEquals("čas", chart.getTitleX());
        assertEquals("tlak", chart.getTitleY());
        assertTrue(chart.hasLegend());
        assertEquals(Color.YELLOW, chart.getBgColor());
        assertTrue(chart.isZoomSizeable());
        RadioButtonStruct rb2 = (RadioButtonStruct) items.get("rb2");
        assertEquals("grp", rb2.getButtonGroupTextID());
        assertTrue(rb2.isInitSelect() && rb2.isEditable() && rb2.getOnLoad().isEmpty());
        assertFalse(((RadioButtonStruct) items.get("rb1")).isInitSelect());
        assertEquals("volba 2", rb2.getText());
        assertEquals("SHOW_VALUE", ((MyAction) rb2.getOnClick().get(0)).getActionName());
        // Comparing lists rather than two separate ints makes a failure show both coordinates at
        // once.
        assertEquals(Arrays.asList(202, 30), Arrays.asList(rb2.getX(), rb2.getY()));
    }

    @Test
    public void tableBackgroundWithoutForeground() {
        // Gives only bgColor; its leading FF byte matches the full opacity of new Color(0x336699),
        // so the two compare equal.
        FormStruct form = runtimeForm("<form><bounds/><queriesList/><items><table><itemTextID>t</itemTextID>"
                + "<properties bgColor=\"FF336699\"/><columns/></table></items></form>");
        TableStruct table = (TableStruct) form.getTableOfActiveItems().get("t");
        assertEquals(new Color(0x336699), table.getBackColor());
        // With no foreground given, the table falls back to black.
        assertEquals(Color.BLACK, table.getForeColor());
    }

    @Test
    public void nestedActionsSwitchBranchesAndMarksReachMyAction() {
        FormStruct form = runtimeForm(MyXMLDocumentTest.save(MyXMLDocumentTest.editorForm()));
        // onLoad keeps the editor's order: a multi-action at index 0, a switch at index 1 and a
        // transaction at index 2.
        List onLoad = form.getOnLoad();
        MyAction multi = (MyAction) onLoad.get(0);
        assertEquals("zacatek", multi.getActionMark());
        assertEquals(Arrays.asList("m1"), multi.getParams());
        assertEquals("SET_VALUE_CONSTANT", ((MyAction) multi.getEmbActions().get(0)).getActionName());
        MyAction sw = (MyAction) onLoad.get(1);
        assertEquals("vetveni", sw.getActionMark());
        MyAction condition = (MyAction) sw.getEmbActions().get(0);
        // A switch holds its condition branches first, then a DEFAULT branch, each with its own
        // embedded actions.
        MyAction otherwise = (MyAction) sw.getEmbActions().get(1);
        assertEquals(Arrays.asList("v", "=", "1"), condition.getParams());
        assertEquals("CLOSE_FORM", ((MyAction) condition.getEmbActions().get(0)).getActionName());
        assertEquals("DEFAULT", otherwise.getActionName());
        assertEquals("GOTO_ACTION_MARK", ((MyAction) otherwise.getEmbActions().get(0)).getActionName());
        MyAction transaction = (MyAction) onLoad.get(2);
        assertEquals(Arrays.asList("t1", "READ_COMMITTED"), transaction.getParams());
        assertEquals(Arrays.asList("q1"), ((MyAction) transaction.getEmbActions().get(0)).getParams());
    }

    @Test
    public void malformedFormXmlIsReportedWithTheParsersMessage() {
        // The formTextID element is never closed, so parsing fails and the wrapped exception must
        // keep the parser's message naming that element.
        IllegalArgumentException e = assertThrows(IllegalArgumentException.class, () -> new FormStruct("<form><formTextID>t</form>", false));
        // The message is passed as the assertion text so a failure prints it.
        assertTrue(e.getMessage(), e.getMessage().contains("formTextID"));
    }

    @Test
    public void queryParameterValuesAreBoundAsTyped() {
        FormStruct form = new FormStruct("<form><formTextID>t</formTextID><bounds x=\"0\" y=\"0\" width=\"500\" height=\"400\"/>"
                + "<params/><onLoad/><onClose/><groupRead>0</groupRead><queriesList><query><queryTextID>q</queryTextID><dsn>dataDB</dsn>"
                + "<sql>SELECT cena FROM zbozi WHERE nazev = '#{a}' AND sklad_id = #{b} AND nazev LIKE '%#{c}%'</sql></query></queriesList><items/></form>", false);
        Hashtable params = new Hashtable();
        params.put("a", "#{");
        params.put("b", Integer.valueOf(1));
        // The value for a looks like placeholder syntax to check that bound values are not
        // expanded again; the value for c holds a quote.
        params.put("c", "O'B");
        SMRequestStruct req = ((Query) form.getTableOfQueries().get("q")).getSMRequestStruct(params);
        // Placeholder a (inside quotes) and placeholder b (bare) both become ?, while placeholder
        // c inside a LIKE pattern is inlined with its quote doubled, turning O'B into O''B.
        assertEquals("SELECT cena FROM zbozi WHERE nazev = ? AND sklad_id = ? AND nazev LIKE '%O''B%'", req.getSqlStr());
        assertEquals("[#{, 1]", req.getSqlParams().toString());
        // The bound value keeps its Integer type instead of being turned into text.
        assertEquals(Integer.class, req.getSqlParams().get(1).getClass());
    }
}
