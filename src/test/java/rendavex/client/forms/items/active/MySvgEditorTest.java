/*
 * Checks the SVG editor item in editor mode. SVG text that goes in through setValue and comes out
 * through getValue must keep its text and a drawn line when loaded into a new editor, and a JPEG
 * file path given to setValue must show in the image that getBufferImageFromCanvas returns.
 * showEditor creates each editor and a visible frame on the Swing event thread and keeps the frame
 * in a field for the @After step to dispose. Mouse input goes to the Batik canvas found inside the
 * editor, and each event waits for Batik's update queue before going on.
 */
package rendavex.client.forms.items.active;

import static org.junit.Assert.assertTrue;

import java.awt.Color;
import java.awt.Component;
import java.awt.Container;
import java.awt.Graphics2D;
import java.awt.event.MouseEvent;
import java.awt.image.BufferedImage;
import java.io.ByteArrayInputStream;
import java.io.File;

import javax.imageio.ImageIO;
import javax.swing.JFrame;
import javax.swing.SwingUtilities;
import javax.xml.parsers.DocumentBuilderFactory;

import org.apache.batik.swing.JSVGCanvas;
import org.junit.After;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

import rendavex.structures.form.SVGEditorStruct;

public class MySvgEditorTest {

    /**
     * The JUnit rule gives each run a fresh folder for the JPEG file and deletes it after the run.
     */
    @Rule
    public TemporaryFolder tmp = new TemporaryFolder();

    /**
     * showEditor assigns this frame, and close disposes it after each run. The round-trip test
     * disposes the first frame itself before showEditor replaces it.
     */
    private JFrame frame;

    @After
    public void close() throws Exception {
        SwingUtilities.invokeAndWait(() -> frame.dispose());
    }

    /** editor in editor mode at the size the form editor gives it, shown in a frame */
    private MySvgEditor showEditor() throws Exception {
        // The 820x670 bounds are the size given in the form editor, and isEditorMode switches on
        // the drawing tools.
        String xml = "<svgEditor><itemTextID>svg1</itemTextID><bounds x='0' y='0' width='820' height='670'/>"
                + "<isEditorMode>true</isEditorMode></svgEditor>";
        SVGEditorStruct struct = new SVGEditorStruct(DocumentBuilderFactory.newInstance().newDocumentBuilder()
                .parse(new ByteArrayInputStream(xml.getBytes("UTF-8"))).getDocumentElement());
        MySvgEditor ed = new MySvgEditor();
        // The struct is applied and the frame is built and shown on the event thread. The null
        // layout keeps the editor at its own bounds inside the 840x720 frame.
        SwingUtilities.invokeAndWait(() -> {
            ed.setItemStruct(struct);
            frame = new JFrame();
            frame.getContentPane().setLayout(null);
            frame.getContentPane().add(ed.getVisualComponent());
            frame.setSize(840, 720);
            frame.setVisible(true);
        });
        return ed;
    }

    /**
     * This is a depth-first search through nested containers. It returns the first JSVGCanvas
     * found, or null if there is none.
     */
    private static JSVGCanvas canvas(Container c) {
        for (Component child : c.getComponents()) {
            JSVGCanvas found = child instanceof JSVGCanvas ? (JSVGCanvas) child
                    : child instanceof Container ? canvas((Container) child) : null;
            if (found != null)
                return found;
        }
        return null;
    }

    /** like a user: a mouse event on the canvas, then wait until batik has run what it queued */
    private static void mouse(JSVGCanvas c, int id, int x, int y) throws Exception {
        // The event is dispatched on the event thread. Waiting on an empty task in Batik's update
        // queue then returns only after the work that the event queued has run, because that queue
        // runs its tasks in order.
        SwingUtilities.invokeAndWait(() -> c.dispatchEvent(new MouseEvent(c, id, System.currentTimeMillis(), 0,
                x, y, 1, false, MouseEvent.BUTTON1)));
        c.getUpdateManager().getUpdateRunnableQueue().invokeAndWait(() -> { });
    }

    @Test
    public void valueRoundTripKeepsTheDrawing() throws Exception {
        MySvgEditor ed = showEditor();
        SwingUtilities.invokeAndWait(() -> ed.setValue("<svg xmlns='http://www.w3.org/2000/svg'>"
                + "<text x='40' y='200' font-size='20'>Delka ${delka} mm</text></svg>"));
        JSVGCanvas c = canvas(ed);
        // setValue loads the document asynchronously, so this waits up to 100 x 100 ms until the
        // update manager exists and works on the canvas's current document.
        for (int i = 0; i < 100 && (c.getUpdateManager() == null
                || c.getUpdateManager().getDocument() != c.getSVGDocument()); i++)
            Thread.sleep(100);
        // line tool (selected at start): click, move, click
        mouse(c, MouseEvent.MOUSE_CLICKED, 20, 30);
        mouse(c, MouseEvent.MOUSE_MOVED, 120, 80);
        mouse(c, MouseEvent.MOUSE_CLICKED, 120, 80);

        // The saved SVG text is loaded into a new editor in a new frame, and its getValue result
        // is checked, so the drawing must survive a full load.
        String saved = (String) ed.getValue();
        SwingUtilities.invokeAndWait(() -> frame.dispose());
        MySvgEditor reopened = showEditor();
        SwingUtilities.invokeAndWait(() -> reopened.setValue(saved));
        String back = (String) reopened.getValue();
        assertTrue(back, back.contains("Delka ${delka} mm"));
        assertTrue(back, back.matches(".*<line[^>]* x1=\"20\"[^>]* x2=\"120\"[^>]*/>.*"));
    }

    @Test
    public void insertedJpegShowsInTheImageForPdf() throws Exception {
        // The image is a 200x150 solid red JPEG. JPEG compression is lossy, so the check further
        // down uses colour thresholds rather than an exact red.
        BufferedImage red = new BufferedImage(200, 150, BufferedImage.TYPE_INT_RGB);
        Graphics2D g = red.createGraphics();
        g.setColor(Color.red);
        g.fillRect(0, 0, 200, 150);
        File f = tmp.newFile("red.jpg");
        ImageIO.write(red, "jpg", f);

        MySvgEditor ed = showEditor();
        // Here setValue receives a file path instead of SVG text.
        SwingUtilities.invokeAndWait(() -> ed.setValue(f.getAbsolutePath()));
        BufferedImage img = ed.getBufferImageFromCanvas();
        // Only the centre pixel is sampled, so the check does not depend on how the image is
        // scaled or where it sits on the canvas.
        Color middle = new Color(img.getRGB(img.getWidth() / 2, img.getHeight() / 2));
        assertTrue(middle.toString(), middle.getRed() > 200 && middle.getGreen() < 50 && middle.getBlue() < 50);
    }
}
