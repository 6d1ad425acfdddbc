/*
 * Prints a 100-row JTable through TablePrinter into blank 540x540 images, one page index at a
 * time, until print returns NO_SUCH_PAGE. Each page must show ink in the header strip, and the
 * pages are counted.
 */
package rendavex.client.forms.print;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import java.awt.Graphics2D;
import java.awt.image.BufferedImage;
import java.awt.print.PageFormat;
import java.awt.print.Paper;
import java.awt.print.Printable;

import javax.swing.JFrame;
import javax.swing.JScrollPane;
import javax.swing.JTable;

import org.junit.Test;

public class TablePrinterTest {

    @Test
    public void splitsRowsOverPagesWithHeaderOnEach() throws Exception {
        // Putting the table in a scroll pane and packing the frame lays out the table and its
        // column header before printing.
        JTable table = new JTable(100, 3);
        table.setRowHeight(20);
        JFrame f = new JFrame();
        f.add(new JScrollPane(table));
        f.pack();
        PageFormat pf = new PageFormat();
        Paper paper = new Paper();
        paper.setSize(540, 540);
        // The printable area starts at (20, 20), which is where hasInk later looks for the header
        // text.
        paper.setImageableArea(20, 20, 500, 500);
        pf.setPaper(paper);
        TablePrinter tp = new TablePrinter(table, pf);
        tp.m_header = "Hlavicka";   // set after construction, as PreviewWindow does

        int pages = 0;
        while (true) {
            BufferedImage img = new BufferedImage(540, 540, BufferedImage.TYPE_INT_RGB);
            Graphics2D g = img.createGraphics();
            // Fills the page with the graphics' starting colour, white, so any non-white pixel
            // left afterwards counts as printed.
            g.fillRect(0, 0, 540, 540);
            // Page indices start at 0, and NO_SUCH_PAGE for the first index past the end is the
            // loop's only exit.
            if (tp.print(g, pf, pages) == Printable.NO_SUCH_PAGE) {
                break;
            }
            assertTrue("header on page " + pages, hasInk(img, 20, 20, 100, 8));
            pages++;
        }
        // 500 points less header and column header leave 20-24 rows of 20 points: 5 pages
        assertEquals(5, pages);
        f.dispose();
    }

    /**
     * Scans the rectangle column by column and returns on the first pixel whose RGB, ignoring
     * alpha, is not white; an empty rectangle yields false.
     */
    private static boolean hasInk(BufferedImage img, int x, int y, int w, int h) {
        for (int i = x; i < x + w; i++)
            for (int j = y; j < y + h; j++)
                if ((img.getRGB(i, j) & 0xffffff) != 0xffffff)
                    return true;
        return false;
    }
}
