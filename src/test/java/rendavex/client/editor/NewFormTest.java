/*
 * Builds editor forms in memory, then checks two things: a form saved through MyXMLDocument opens
 * again with the same items, and mouse drags on the form move and resize items on a grid. Both
 * tests start from newForm, which creates an Aplication and registers the form with it. The mouse
 * test sends events to the form's first content-pane component rather than to the labels. It then
 * uses dopredu, smaz and GenNameAddedItem on the label the drags last touched.
 */
package rendavex.client.editor;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import java.awt.Component;
import java.awt.Rectangle;
import java.awt.event.MouseEvent;
import java.io.File;
import java.io.FileOutputStream;

import org.junit.Test;

import rendavex.client.editor.items.Item;
import rendavex.client.editor.items.MyButton;
import rendavex.client.editor.items.MyLabel;
import rendavex.client.editor.utils.MyXMLDocument;

public class NewFormTest {

    /**
     * An Aplication is constructed before the NewForm, and the finished form is handed to
     * Aplication.addNewForm, so each test gets a registered 400x300 form at (10,20) with a
     * description.
     */
    private static NewForm newForm(String id) {
        new Aplication();
        NewForm form = new NewForm(id);
        form.setMyBounds(10, 20, 400, 300);
        form.setDescription("popis formuláře");
        Aplication.addNewForm(form);
        return form;
    }

    /**
     * Every label made here is 100x20 at the given position and has an empty onLoad action array
     * before it is added to the form.
     */
    private static MyLabel label(NewForm form, String id, int x, int y) {
        MyLabel label = new MyLabel(id, form);
        label.setBounds(x, y, 100, 20);
        label.setActionsOnLoad(new Object[0]);
        form.addNewItem(label);
        return label;
    }

    @Test
    public void savedFormOpensWithTheSameItems() throws Exception {
        NewForm form = newForm("$test_save");
        label(form, "$lbl_1", 20, 30);
        MyButton button = new MyButton("$btn_1", form);
        button.setBounds(50, 80, 120, 25);
        button.setActionsOnClick(new Object[0]);
        form.addNewItem(button);

        // The XML text is written to a temporary file as UTF-8 bytes and read back with
        // getFormFromFile, so the accented description must survive both encoding and parsing.
        MyXMLDocument doc = new MyXMLDocument();
        doc.createForm(form);
        File file = File.createTempFile("form", ".xml");
        try (FileOutputStream out = new FileOutputStream(file)) {
            out.write(doc.getXMLAsString().getBytes("UTF-8"));
        }
        NewForm read = MyXMLDocument.getFormFromFile(file.getPath());

        assertEquals("$test_save", read.getFormTextID());
        assertEquals("popis formuláře", read.getDescription());
        // The four size getters are packed into a Rectangle so one assertion compares all of x, y,
        // width and height.
        assertEquals(new Rectangle(10, 20, 400, 300), new Rectangle(read.getMyX(), read.getMyY(), read.getMyWidth(), read.getMyHeight()));
        Item[] items = read.getItemsList();
        // getItemsList returns the items in the order they were added: the label at index 0 and
        // the button at index 1.
        assertEquals(2, items.length);
        assertEquals("$lbl_1", items[0].getItemTextID());
        assertEquals(new Rectangle(20, 30, 100, 20), ((Component) items[0]).getBounds());
        assertEquals("$btn_1", items[1].getItemTextID());
        assertEquals(new Rectangle(50, 80, 120, 25), ((Component) items[1]).getBounds());
    }

    @Test
    public void mouseMovesAndResizesOnTheGridAndDeleteRemoves() {
        NewForm form = newForm("$test_mouse");
        MyLabel back = label(form, "$lbl_1", 20, 30);
        MyLabel front = label(form, "$lbl_2", 200, 30);
        // All three drags go to this first content-pane component, which lies over the labels, and
        // not to the labels themselves.
        Component overlay = form.getContentPane().getComponent(0);

        // The press at (25,35) falls inside back (20..120, 30..50) away from its corner. The
        // pointer moves by (23,17), which would put the label at (43,47), but the expected (40,50)
        // shows the result is placed on the grid.
        drag(overlay, 25, 35, 48, 52);            // uchopeni uprostred: posun
        assertEquals(new Rectangle(40, 50, 100, 20), back.getBounds());
        // After the move, back's lower right corner is at (140,70), and (138,68) grabs it. Moving
        // by (25,13) would give 125x33; the grid makes it 130x30 while the position stays (40,50).
        drag(overlay, 138, 68, 163, 81);          // pravy dolni roh: velikost
        assertEquals(new Rectangle(40, 50, 130, 30), back.getBounds());

        // dopredu moves back, the item the drags handled, from index 0 to index 1. smaz then
        // removes it, after which its id "$lbl_1" is free and GenNameAddedItem hands it out again.
        form.dopredu();
        assertEquals(back, form.getItemsList()[1]);
        form.smaz();
        assertFalse(form.ItemExists("$lbl_1"));
        assertTrue(form.ItemExists("$lbl_2"));
        assertEquals("$lbl_1", form.GenNameAddedItem("$lbl_"));
        assertEquals(front, form.getItemsList()[0]);
    }

    /**
     * Press, drag and release are all sent with BUTTON1 and the same click count. The drag and the
     * release use the target point, so the release does not move the item any further.
     */
    private static void drag(Component c, int x1, int y1, int x2, int y2) {
        c.dispatchEvent(new MouseEvent(c, MouseEvent.MOUSE_PRESSED, 0, 0, x1, y1, 1, false, MouseEvent.BUTTON1));
        c.dispatchEvent(new MouseEvent(c, MouseEvent.MOUSE_DRAGGED, 0, 0, x2, y2, 1, false, MouseEvent.BUTTON1));
        c.dispatchEvent(new MouseEvent(c, MouseEvent.MOUSE_RELEASED, 0, 0, x2, y2, 1, false, MouseEvent.BUTTON1));
    }
}
