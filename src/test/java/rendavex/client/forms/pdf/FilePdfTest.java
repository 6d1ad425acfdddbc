/*
 * Tests print forms in two ways. The first builds a form with the editor classes, serializes it
 * through MyXMLDocument and parses it back into FormStruct to check page settings and a border's
 * placement. The second stores hand-written form XML on an in-process server and opens it in a
 * FormDialog. Clicking the form's button runs the PDF action, and PdfReader then checks the page
 * count, the text on each page and the drawing operators. The test finally removes the PDF, the
 * temporary image and the stored form row.
 */
package rendavex.client.forms.pdf;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import java.awt.image.BufferedImage;
import java.io.File;
import java.sql.Connection;
import java.sql.DriverManager;
import java.sql.PreparedStatement;
import java.util.Arrays;

import javax.imageio.ImageIO;
import javax.swing.JFrame;

import org.junit.Test;

import com.lowagie.text.pdf.PdfName;
import com.lowagie.text.pdf.PdfReader;
import com.lowagie.text.pdf.parser.PdfTextExtractor;

import rendavex.client.editor.NewForm;
import rendavex.client.editor.items.MyBorder;
import rendavex.client.editor.utils.MyXMLDocument;
import rendavex.client.forms.FormDialog;
import rendavex.client.forms.items.active.MyButton;
import rendavex.client.servercaller.ServerCaller;
import rendavex.client.users.UserMng;
import rendavex.server.servermng.ServerMng;
import rendavex.structures.form.BorderStruct;
import rendavex.structures.form.FormStruct;
import rendavex.utils.MyProperties;

/** Akce PDF tiskoveho formulare ulozeneho na serveru, data z dataDB (db/create.sh). */
public class FilePdfTest {

    /**
     * Builds the print element that places an item on a page type and page section, at an absolute
     * pixel y.
     */
    static String print(String page, String section, int y) {
        return "<print><page type=\"" + page + "\"><pageSection type=\"" + section + "\"><location type=\"absolute\" unit=\"pixel\" yValue=\""
                + y + "\"/></pageSection></page></print>";
    }

    /**
     * Wraps an item's XML with its itemTextID and bounds; y is always 0 here, so vertical
     * placement comes only from the print element passed in inner.
     */
    static String item(String tag, String id, int x, int w, int h, String inner) {
        return "<" + tag + "><itemTextID>" + id + "</itemTextID><bounds x=\"" + x + "\" y=\"0\" width=\"" + w + "\" height=\"" + h
                + "\"/>" + inner + "</" + tag + ">";
    }

    /** Tiskovy formular z editoru nese vlastni nastaveni stranky (A4 na sirku podle rozmeru) a umisteni ramecku. */
    @Test
    public void editorPrintFormHasItsPageSettings() {
        NewForm f = new NewForm("tisk1");
        // The form is wider than it is tall, and the assertion below expects this to come back as
        // landscape orientation.
        f.setMyBounds(0, 0, 842, 592);
        f.setPrintable(true);
        f.setDescription("");
        MyBorder b = new MyBorder("brd", f);
        // These integer codes are expected to round-trip as last, footer, relative and row, as the
        // final assertion of this test spells out.
        b.setPageType(2);
        b.setSection(2);
        b.setPrintLocation(1);
        b.setUnit(1);
        b.setYValue(7);
        f.addNewItem(b);
        MyXMLDocument doc = new MyXMLDocument();
        doc.createForm(f);
        // The false flag is passed as-is; the test only relies on the parsed print settings and
        // the active-items table.
        FormStruct fs = new FormStruct(doc.toString(), false);
        assertEquals("tisk1 A4 landscape", fs.getFileName() + " " + fs.getPageSize() + " " + fs.getPageOrientation());
        assertArrayEquals(new int[] {562, 492, 60}, fs.getPageSections());
        BorderStruct bs = (BorderStruct) fs.getTableOfActiveItems().get("brd");
        assertEquals("last footer relative row 7", bs.getPage() + " " + bs.getPageSection() + " " + bs.getLocation() + " " + bs.getUnit() + " " + bs.getyValue());
    }

    @Test
    public void pdfActionWritesTheTableOverPagesWithLabelBorderAndImage() throws Exception {
        // The nanoTime suffix keeps the form id unique per run; the same id names the stored form,
        // the print file and the PDF checked below.
        String id = "$test_pdf_" + System.nanoTime();
        File png = File.createTempFile("pdftest", ".png");
        // A blank 20x20 PNG gives the iconLabel a real file to load; its presence on page 1 is
        // checked as an XObject resource.
        ImageIO.write(new BufferedImage(20, 20, BufferedImage.TYPE_INT_RGB), "png", png);
        // 5 druhu zbozi x 30 = 150 radku: 42 na stranku (telo 742 - 20 az k zapati 60 + 10, po 15 bodech, bez zahlavi)
        String xml = "<form printform=\"true\"><formTextID>" + id + "</formTextID><bounds x=\"0\" y=\"0\" width=\"592\" height=\"842\"/>"
                + "<params/><onLoad/><onClose/><groupRead>1</groupRead><groupWrite>1</groupWrite><description/>"
                + "<queriesList><query><queryTextID>qRadky</queryTextID><dsn>dataDB</dsn><sql>SELECT z.zbozi_id * 1000 + g, z.zbozi_id * 1000 + g, z.cena"
                + " FROM zbozi z CROSS JOIN generate_series(1, 30) g ORDER BY 1</sql></query></queriesList><items>"
                + item("label", "lbl", 40, 300, 20, "<text>Prehled zbozi</text><format/>" + print("first", "header", 10))
                + item("table", "tbl", 40, 300, 300, "<onLoad><action name=\"REFRESH_DATA\"><param>this</param><param>qRadky</param>"
                        + "</action></onLoad><columns><column title=\"Cislo\" width=\"100\" align=\"left\" format=\"\" type=\"text\"/>"
                        + "<column title=\"Cena\" width=\"100\" align=\"right\" format=\"\" type=\"text\"/></columns>" + print("all", "body", 20))
                + item("border", "brd", 30, 500, 50, "<text/>" + print("first", "header", 0))
                + item("iconLabel", "img", 480, 20, 20, "<iconPath>" + png.getPath() + "</iconPath><format/>" + print("first", "header", 10))
                + item("button", "btn", 400, 80, 20, "<text>PDF</text><onClick><action name=\"PDF\"/></onClick>")
                + "</items><print><fileName>" + id + "</fileName><pageSize>A4</pageSize><pageOrientation>portrait</pageOrientation>"
                + "<pageSection header=\"812\" body=\"742\" footer=\"60\"/></print></form>";
        // Starts the server in-process; the login must succeed before setFormXmlDoc, which stores
        // the form under the id.
        ServerMng.main(new String[0]);
        assertTrue(UserMng.getInstance().login("admin", "x".toCharArray()));
        ServerCaller.getInstance().setFormXmlDoc(id, xml);
        // The PDF action is expected to write into the configured pdf_dir under the form's
        // fileName, which equals the id.
        File pdf = new File(MyProperties.getString("pdf_dir"), id + ".pdf");
        try {
            FormDialog dialog = new FormDialog(new JFrame(), id, null, false);
            ((MyButton) dialog.getFormPanel().getItems().get("btn")).doClick();
            dialog.dispose();

            PdfReader reader = new PdfReader(pdf.getPath());
            PdfTextExtractor text = new PdfTextExtractor(reader);
            // Rows split as 42, 42, 42 and 24, so 150 rows need 4 pages.
            assertEquals(4, reader.getNumberOfPages());
            String first = text.getTextFromPage(1);
            // Rows are zbozi_id*1000+g with 30 per product, so page 1 holds 1001 to 1030 and then
            // 2001 to 2012 (30 + 12 = 42), and 2013 starts page 2.
            assertTrue(first, first.contains("Prehled zbozi") && first.contains("1001") && first.contains("2012")
                    && !first.contains("2013") && first.contains("Page-1/4"));
            assertTrue(text.getTextFromPage(2).contains("2013"));
            String last = text.getTextFromPage(4);
            // 5030 is the last generated row; the label is placed on the first page only, so it
            // must be absent here.
            assertTrue(last, last.contains("5030") && last.contains("250.00") && !last.contains("Prehled zbozi"));
            // ramecek (obdelnik) a obrazek jen na prvni strane
            assertTrue(new String(reader.getPageContent(1), "ISO-8859-1").contains(" re\n"));
            // Both checks go into one string so a failure shows the two results together: the
            // XObject on page 1 and the missing rectangle on page 4.
            assertEquals("[true, false]", Arrays.toString(new boolean[] {
                    reader.getPageN(1).getAsDict(PdfName.RESOURCES).contains(PdfName.XOBJECT),
                    new String(reader.getPageContent(4), "ISO-8859-1").contains(" re\n")}));
            reader.close();
        } finally {
            // Cleanup runs even when assertions fail; the form row is deleted straight from the
            // description database by form_text_id, because that is where the stored form is
            // expected to live.
            pdf.delete();
            png.delete();
            try (Connection c = DriverManager.getConnection(MyProperties.getString("descriptionDB.connString"),
                    MyProperties.getString("descriptionDB.user"), MyProperties.getString("descriptionDB.password"));
                 PreparedStatement ps = c.prepareStatement("DELETE FROM forms WHERE form_text_id = ?")) {
                ps.setString(1, id);
                ps.executeUpdate();
            }
        }
    }
}
