/*
 * Builds a form that uses every editor item kind, plus nested actions, marks, a menu tree, a tab
 * with a chart and an entity. It saves that form to XML and checks that reading it back changes
 * nothing. editorForm also sets many properties to empty strings or empty arrays; save turns a
 * form into the text form that MyXMLDocument.toString produces. The test feeds that text through
 * CreateDocFromString and getFormFromDocument, and the getXMLAsString output through a UTF-8 file
 * and getFormFromFile. Each result must save back to exactly the same text.
 */
package rendavex.client.editor.utils;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import java.awt.Color;
import java.awt.Rectangle;
import java.io.File;
import java.nio.file.Files;

import javax.swing.DefaultListModel;

import org.junit.Test;

import rendavex.client.editor.NewForm;
import rendavex.client.editor.items.*;

public class MyXMLDocumentTest {

    /**
     * Every action gets an empty flags array, so the flags are always set before saving.
     */
    static Action action(String name, String... params) {
        Action a = new Action(name, params);
        a.setFlags(new String[0]);
        return a;
    }

    /**
     * The child actions go into a DefaultListModel in argument order, which is how MULTIACTION,
     * SWITCH, its branches and TRANSACTION hold their nested actions here.
     */
    static Action withList(Action a, Action... list) {
        DefaultListModel m = new DefaultListModel();
        for (Action x : list) m.addElement(x);
        a.setListAction(m);
        return a;
    }

    /**
     * The intersection bound lets one helper call setBounds from Component and addNewItem for an
     * Item. Every item added this way starts at 120x40.
     */
    static <T extends java.awt.Component & Item> T add(NewForm f, T item, int x, int y) {
        item.setBounds(x, y, 120, 40);
        f.addNewItem(item);
        return item;
    }

    /** A printable form without font, with actions and every item kind whose properties got lost. */
    public static NewForm editorForm() {
        NewForm f = new NewForm("f1");
        f.setMyBounds(10, 20, 600, 400);
        f.setPrintable(true);
        f.setDescription("popis formuláře žluťoučký");
        // The MULTIACTION is marked "zacatek", and the SWITCH's default branch jumps back to that
        // mark with GOTO_ACTION_MARK, so a mark and a reference to it both have to survive
        // loading.
        Action multi = withList(action("MULTIACTION", "m1"), action("SET_VALUE_CONSTANT", "a", "b"));
        multi.setMark(true, "zacatek");
        Action sw = withList(action("SWITCH", "sw1"),
                withList(action("condition", "v", "=", "1"), action("CLOSE_FORM", "x")),
                withList(action("default", ""), action("GOTO_ACTION_MARK", "zacatek")));
        sw.setMark(true, "vetveni");
        // The third onLoad action is a TRANSACTION with an isolation level and one nested
        // EXECUTE_QUERY.
        f.setActionsOnLoad(new Object[] {multi, sw,
                withList(action("TRANSACTION", "t1", "READ_COMMITTED"), action("EXECUTE_QUERY", "q1"))});

        MyLabel label = add(f, new MyLabel("lbl", f), 10, 10);
        // Empty descriptions, an empty lister id and an empty column array are set on purpose, so
        // the XML carries these values empty rather than leaving them unset.
        label.setDescription("");
        label.setPageType(1);
        MyTable table = add(f, new MyTable("tbl", f), 10, 60);
        table.setDescription("");
        table.setListerID("");
        table.setColumns(new Object[0]);
        table.setBackColor(new Color(0x336699));
        table.setForeColor(new Color(0x112233));

        // The group owns its two radio buttons through a list model, not through addNewItem. Each
        // button has its own onChange action, and only "rb2" is checked, so the checked state has
        // to survive per button.
        MyRadioGroup group = add(f, new MyRadioGroup("grp", f), 200, 10);
        group.setDescription("skupina");
        DefaultListModel buttons = new DefaultListModel();
        for (int i = 1; i <= 2; i++) {
            MyRadioButton b = new MyRadioButton("rb" + i, f);
            b.setBounds(0, 0, 100, 18);
            b.setItemText("volba " + i);
            b.setDescription("tlacitko " + i);
            b.setActionsOnLoad(new Object[0]);
            b.setActionsOnChange(new Object[] {action("SHOW_VALUE", "rb" + i)});
            b.setCheck(i == 2);
            buttons.addElement(b);
        }
        group.setDefoultModel(buttons);
        // This radio button is added straight to the form, unlike the two inside the group.
        MyRadioButton single = add(f, new MyRadioButton("rbs", f), 200, 100);
        single.setItemText("samostatne");
        single.setDescription("");
        single.setActionsOnLoad(new Object[0]);
        single.setActionsOnChange(new Object[0]);

        MySvgEditor svg = add(f, new MySvgEditor("svg", f), 350, 10);
        svg.setText("");
        svg.setDescription("");
        svg.setAlignment(2);

        MyComboBox combo = add(f, new MyComboBox("cmb", f), 350, 100);
        combo.setDescription("");
        combo.setChangeBlocked(true);

        // The menu bar skips add: its id is forced to "MENUBAR" and it spans the form width less
        // 12 pixels, here 588.
        MyMenuBar bar = new MyMenuBar(f);
        bar.setItemTextID("MENUBAR");
        bar.setBounds(0, 0, f.getWidth() - 12, 20);
        bar.setDescription("");
        MyMenuItem menu = new MyMenuItem("menu1", f);
        menu.setDescription("hlavni menu");
        MyMenuItem parent = menu;
        // Trace: at i=1, sub1 (level 1) goes under menu and becomes the parent. At i=2, sub2
        // (level 2) goes under sub1. At i=3 the level is capped to 2 and sub3 also goes under
        // sub1, because parent changes only when i is 1.
        for (int i = 1; i <= 3; i++) {
            MyMenuItem sub = new MyMenuItem("sub" + i, f);
            sub.setDescription("polozka " + i);
            sub.setLevel(i < 3 ? i : 2);
            sub.setActionsOnClick(new Object[] {action("OPEN_DIALOG", "f" + i)});
            parent.getDefoultModel().addElement(sub);
            parent = i == 1 ? sub : parent;
        }
        bar.getDefaultModel().addElement(menu);
        f.addNewItem(bar);

        // The pane is enlarged to 400x200, covering x 100..500 and y 150..350, and chart at
        // (120,200) lies inside it. tab.setItems() is called only after chart has been added to
        // the form.
        MyTabbedPane pane = add(f, new MyTabbedPane("tab", f), 100, 150);
        pane.setBounds(100, 150, 400, 200);
        pane.setText("");
        pane.setDescription("");
        MyTabbedItem tab = new MyTabbedItem("tab1", f, pane);
        tab.setDescription("");
        pane.addPanel(tab);
        MyChart chart = add(f, new MyChart("chart", f), 120, 200);
        chart.setText("");
        chart.setDescription("");
        chart.setDataSeries(new Object[0]);
        chart.setBgColor(Color.YELLOW);
        chart.setSourceBounds(new Rectangle(130, 210, 50, 50));
        chart.setZoomBounds(new Rectangle(140, 220, 60, 60));
        chart.setZoom(MyChart.ZOOM_TYPE_COMPONENT, false);
        tab.setItems();
        // chart2 starts at x=10, left of the pane, and uses the window zoom type with sizing
        // turned on and its own axis titles, where chart uses the component zoom type.
        MyChart chart2 = add(f, new MyChart("chart2", f), 10, 300);
        chart2.setText("");
        chart2.setDescription("");
        chart2.setDataSeries(new Object[0]);
        chart2.setBgColor(Color.YELLOW);
        chart2.setTitleX("čas");
        chart2.setTitleY("tlak");
        chart2.setZoom(MyChart.ZOOM_TYPE_WINDOW, true);
        myEntity ent = new myEntity();
        ent.setName("e1");
        ent.setText("Hello");
        f.addNewEntity(ent);
        return f;
    }

    /**
     * createForm fills a new document. The toString text is what the database path stores and
     * compares.
     */
    public static String save(NewForm f) {
        MyXMLDocument doc = new MyXMLDocument();
        doc.createForm(f);
        return doc.toString();
    }

    @Test
    public void formSavedToDatabaseAndFileOpensAgainUnchanged() throws Exception {
        NewForm form = editorForm();
        String xml = save(form);
        // database path: toString() text, opened with CreateDocFromString
        NewForm fromDb = MyXMLDocument.getFormFromDocument(MyXMLDocument.CreateDocFromString(xml));
        // Comparing the whole saved text catches any property that was lost or changed on loading,
        // not just the fields checked one by one below.
        assertEquals(xml, save(fromDb));
        // editorForm never sets a font, so the loaded form must not invent one.
        assertNull(fromDb.getItemFont());
        assertEquals(form.getDescription(), fromDb.getDescription());
        // Both marks are written as mark attributes in the XML text.
        assertTrue(xml.contains("mark=\"zacatek\"") && xml.contains("mark=\"vetveni\""));
        for (Item item : fromDb.getItemsList())
            if (item instanceof MyMenuBar) {
                MyMenuItem menu = (MyMenuItem) ((MyMenuBar) item).getDefaultModel().get(0);
                assertEquals("hlavni menu", menu.getDescription());
                MyMenuItem sub1 = (MyMenuItem) menu.getDefoultModel().get(0);
                assertEquals(2, ((MyMenuItem) sub1.getDefoultModel().get(1)).getLevel()); // siblings share a level
            }
        // file path: getXMLAsString() written as UTF-8, opened with getFormFromFile
        MyXMLDocument doc = new MyXMLDocument();
        doc.createForm(form);
        File file = File.createTempFile("form", ".xml");
        // deleteOnExit removes the temporary file when the JVM ends.
        file.deleteOnExit();
        Files.write(file.toPath(), doc.getXMLAsString().getBytes("UTF-8"));
        assertEquals(xml, save(MyXMLDocument.getFormFromFile(file.getPath())));
    }
}
