/*
 * Drives the form editor's add-item dialogs the way a user would, by setting their fields and
 * clicking their buttons, which are reached through private fields or by label text. Most tests
 * then save the form to XML and parse it back, and they check the items on the parsed copy.
 * newForm registers a 500×400 form, and the items added through the dialogs end up on it. window
 * picks up the dialog or frame that a click has just shown. item finds the first item with a given
 * type code, and the cast that follows gives the expected class. The template test alone swaps in
 * an in-process ServerMng and logs in, and it logs out in its finally block.
 */
package rendavex.client.editor;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import java.awt.Color;
import java.awt.Component;
import java.awt.Window;
import java.awt.event.MouseEvent;
import java.util.ArrayList;
import java.util.List;

import javax.swing.AbstractButton;
import javax.swing.DefaultListModel;
import javax.swing.JComboBox;
import javax.swing.JTabbedPane;
import javax.swing.JTextField;

import org.junit.Test;

import rendavex.client.editor.items.GraphicElement;
import rendavex.client.editor.items.Item;
import rendavex.client.editor.items.MyButton;
import rendavex.client.editor.items.MyEmbeddedForm;
import rendavex.client.editor.items.MyGraphicArea;
import rendavex.client.editor.items.MyTabbedItem;
import rendavex.client.editor.items.MyTabbedPane;
import rendavex.client.editor.items.MyTemplate;
import rendavex.client.editor.utils.Column;
import rendavex.client.editor.utils.MyXMLDocument;
import rendavex.client.servercaller.ServerCaller;
import rendavex.client.users.UserMng;
import rendavex.server.servermng.ServerMng;

/**
 * Dialogy zalozek, vlozeneho formulare, graficke oblasti a intervalu sloupce, jak je pouziva
 * uzivatel; prvky projdou ulozenim a nactenim formulare.
 */
public class EditorDialogsItemsTest {

    private static NewForm newForm(String id) {
        // An Aplication is constructed before the form, which is then registered through the
        // static addNewForm.
        new Aplication();
        NewForm form = new NewForm(id);
        form.setMyBounds(0, 0, 500, 400);
        Aplication.addNewForm(form);
        return form;
    }

    private static NewForm saveAndRead(NewForm form) throws Exception {
        // The assertions run on the form rebuilt from the XML string, so whatever survives is
        // exactly what createForm writes and getFormFromDocument reads.
        MyXMLDocument doc = new MyXMLDocument();
        doc.createForm(form);
        return MyXMLDocument.getFormFromDocument(MyXMLDocument.CreateDocFromString(doc.getXMLAsString()));
    }

    /** Pole dialogu (komponenta), i zdedene. */
    private static Object get(Object o, String name) throws Exception {
        Class c = o.getClass();
        while (!java.util.Arrays.stream(c.getDeclaredFields()).anyMatch(x -> x.getName().equals(name))) c = c.getSuperclass();
        java.lang.reflect.Field f = c.getDeclaredField(name);
        f.setAccessible(true);
        return f.get(o);
    }

    /**
     * The button is a field of the dialog or frame, looked up by name through get.
     */
    private static void click(Object o, String button) throws Exception {
        ((AbstractButton) get(o, button)).doClick();
    }

    /** Posledni otevrene okno dane tridy. */
    private static <T> T window(Class<T> cls) {
        T found = null;
        // Window.getWindows also lists hidden and disposed windows, so only showing ones count;
        // the result is null when none is showing.
        for (Window w : Window.getWindows()) {
            if (cls.isInstance(w) && w.isShowing()) found = cls.cast(w);
        }
        return found;
    }

    private static Item item(NewForm form, int type) {
        for (Item it : form.getItemsList()) {
            // Returns the first item whose type code matches, or null, which makes the cast and
            // use in the test fail.
            if (it.getItemType() == type) return it;
        }
        return null;
    }

    @Test
    public void tabbedPaneWithTwoTabsAndAnItemSavesAndOpens() throws Exception {
        NewForm form = newForm("$test_tabs");
        AddTabbedPaneDialog dlg = new AddTabbedPaneDialog();
        List<AbstractButton> add = new ArrayList<>();
        // Only direct children of the content pane are searched, so the list order follows the
        // dialog's layout, and the test needs at least three such buttons.
        for (Component c : dlg.getContentPane().getComponents()) {
            if (c instanceof AbstractButton && "Přidat".equals(((AbstractButton) c).getText())) add.add((AbstractButton) c);
        }
        for (int i = 1; i <= 2; i++) {
            add.get(2).doClick();   // Pridat zalozku
            // The click has just shown the tab dialog, and window finds it among the showing
            // windows.
            AddTabbedItemDialog tab = window(AddTabbedItemDialog.class);
            ((JTextField) get(tab, "tabbedItemTextID")).setText("$tbi_" + i);
            // The loop runs twice, giving the tabs $tbi_1 and then $tbi_2.
            click(tab, "addTabbedItem");
        }
        // The pane with its two tabs is placed on the form only at this point.
        click(dlg, "addButton");
        MyButton button = new MyButton("$btn_1", form);
        button.setBounds(20, 50, 100, 25);
        // An empty action list stands in for the button's click actions.
        button.setActionsOnClick(new Object[0]);
        form.addNewItem(button);   // na aktivni (druhe) zalozce

        // The checks run on the parsed form, so the tab ids, the button's place on the second tab
        // and its bounds must all survive the XML.
        MyTabbedPane pane = (MyTabbedPane) item(saveAndRead(form), 19);
        assertEquals(2, pane.panelCount());
        assertEquals("$tbi_1", pane.getItemAt(0).getItemTextID());
        assertEquals(0, pane.getItemAt(0).itemsCount());
        assertEquals("$btn_1", ((Item) pane.getItemAt(1).getItems().get(0)).getItemTextID());
        assertEquals(new java.awt.Rectangle(20, 50, 100, 25), ((Component) pane.getItemAt(1).getItems().get(0)).getBounds());
    }

    @Test
    public void removingOrMovingATabKeepsTheActiveItemOnTheSelectedTab() throws Exception {
        NewForm form = newForm("$test_tabs_move");
        MyTabbedPane pane = new MyTabbedPane("$tp", form);
        for (int i = 1; i <= 3; i++) pane.addPanel(new MyTabbedItem("$tbi_" + i, form, pane));   // the last added is active
        JTabbedPane tabs = (JTabbedPane) get(pane, "tabbedPane");
        pane.removePanel(0);   // an inactive tab before the selected one, as the dialog's Odstranit does
        // Removing index 0 leaves $tbi_3, the last one added, both active and selected.
        assertEquals("$tbi_3", pane.getActiveItem().getItemTextID());
        assertSame(tabs.getSelectedComponent(), pane.getActiveItem());
        pane.movePanelToBack(1);   // the selected tab one place toward the front, as the dialog's + does
        // The same check after a move, which shifts the selected tab's index.
        assertSame(tabs.getSelectedComponent(), pane.getActiveItem());
    }

    /** The form's template opened for editing (its forms list from the server in-process) and applied unchanged. */
    @Test
    public void editedTemplateKeepsItsEditableFlag() throws Exception {
        // As in the viewer test, the ServerCaller singleton is pointed at an in-process ServerMng,
        // here for the template dialog's forms list.
        java.lang.reflect.Field server = ServerCaller.class.getDeclaredField("m_server");
        server.setAccessible(true);
        server.set(ServerCaller.getInstance(), new ServerMng());
        assertTrue(UserMng.getInstance().login("admin", "".toCharArray()));
        try {
            MyTemplate template = new MyTemplate(newForm("$test_tpl"));
            // An empty vector gives the template no entries to carry.
            template.setVector(new java.util.Vector());
            template.setEditable(false);
            // loadProperties shows the dialog that window finds next.
            new AddTemplateDialog(template).loadProperties();
            click(window(AddTemplateDialog.class), "applyChangesButton");
            // Applying the dialog without changes must leave the flag false, as it was set before
            // the dialog opened.
            assertFalse(template.isEditable());
        } finally {
            UserMng.getInstance().logout();
        }
    }

    @Test
    public void embeddedFormAndDrawnGraphicAreaSaveAndOpen() throws Exception {
        NewForm form = newForm("$test_ga");
        // The id typed here is what the parsed embedded form must report.
        AddEmbeddedFormDialog eDlg = new AddEmbeddedFormDialog();
        ((JTextField) get(eDlg, "embeddedFormTextID")).setText("form_child");
        click(eDlg, "addButton");

        AddGraphicAreaDialog gDlg = new AddGraphicAreaDialog();
        for (Component c : gDlg.getContentPane().getComponents()) {
            // Clicking Kreslit... opens the PaintingFrame that is picked up next.
            if (c instanceof AbstractButton && "Kreslit...".equals(((AbstractButton) c).getText())) ((AbstractButton) c).doClick();
        }
        PaintingFrame paint = window(PaintingFrame.class);
        click(paint, "rectBtn");
        Component screen = paint.platno;
        // A press at (10,10), a drag to (60,40) and a release, all with button 1 and sent straight
        // to the canvas, draw one shape with the rectangle tool.
        screen.dispatchEvent(new MouseEvent(screen, MouseEvent.MOUSE_PRESSED, 0, MouseEvent.BUTTON1_DOWN_MASK, 10, 10, 1, false, MouseEvent.BUTTON1));
        screen.dispatchEvent(new MouseEvent(screen, MouseEvent.MOUSE_DRAGGED, 0, MouseEvent.BUTTON1_DOWN_MASK, 60, 40, 1, false, MouseEvent.BUTTON1));
        screen.dispatchEvent(new MouseEvent(screen, MouseEvent.MOUSE_RELEASED, 0, 0, 60, 40, 1, false, MouseEvent.BUTTON1));
        click(paint, "okBtn");
        click(gDlg, "addButton");

        NewForm read = saveAndRead(form);
        assertEquals("form_child", ((MyEmbeddedForm) item(read, 10)).getEmbeddedFormTextID());
        MyGraphicArea area = (MyGraphicArea) item(read, 21);
        // The area keeps a white background and exactly one element after the save and parse.
        assertEquals(Color.WHITE, area.getBgColor());
        assertEquals(1, area.getElements().size());
        assertEquals(1, ((GraphicElement) area.getElements().get(0)).getType());
    }

    @Test
    public void intervalColumnGetsTheIntervalsAddedInItsDialog() throws Exception {
        DefaultListModel columns = new DefaultListModel();
        // The list model receives the Column that the dialog creates.
        AddColumnDialog dlg = new AddColumnDialog(columns);
        ((JTextField) get(dlg, "width")).setText("50");
        ((JComboBox) get(dlg, "ComboType")).setSelectedIndex(2);
        click(dlg, "ButtonAdd");
        AddColumnInterval interval = window(AddColumnInterval.class);
        for (Component c : interval.getContentPane().getComponents()) {
            // Every text field of the interval dialog is set to 5.
            if (c instanceof JTextField) ((JTextField) c).setText("5");
        }
        for (Component c : interval.getContentPane().getComponents()) {
            if (c instanceof AbstractButton && "Přidat".equals(((AbstractButton) c).getText())) ((AbstractButton) c).doClick();
        }
        click(dlg, "addButton");
        Column column = (Column) columns.get(0);
        assertEquals(1, column.getIntervalCount());
        assertEquals(5, column.getInterval(0).getValue());
        // The interval's color was never set, so white is what the dialog gives it.
        assertEquals(Color.WHITE, column.getInterval(0).getColor());
    }
}
