/*
 * Opens a stored form whose chart item gets one data series per query and whose click runs another
 * query into a label. The setup starts the server in the same process, logs in, and stores the
 * form and its three dataDB queries under an id unique to the run; the cleanup deletes that one
 * form again. The test reads the JFreeChart dataset behind the chart and then clicks the chart.
 */
package rendavex.client.forms;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import java.awt.event.MouseEvent;
import java.sql.Connection;
import java.sql.DriverManager;
import java.sql.PreparedStatement;

import javax.swing.JFrame;

import org.jfree.chart.ChartPanel;
import org.jfree.data.xy.XYDataset;
import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;

import rendavex.client.forms.items.active.MyChart;
import rendavex.client.forms.items.active.MyLabel;
import rendavex.client.servercaller.ServerCaller;
import rendavex.client.users.UserMng;
import rendavex.server.servermng.ServerMng;
import rendavex.utils.MyProperties;

/** Graf ulozeneho formulare (pres server, RMI): kazda rada z sveho dotazu nad dataDB. */
public class MyChartTest {

    static final String ID = "$test_chart_" + System.nanoTime();

    /**
     * The first parameter names the target item, and every other parameter is a query. For the
     * chart, q1 and q2 give two series.
     */
    static String action(String item, String... queries) {
        String params = "<param>" + item + "</param>";
        for (String q : queries)
            params += "<param>" + q + "</param>";
        return "<action name=\"REFRESH_DATA\">" + params + "</action>";
    }

    @BeforeClass
    public static void storeForm() {
        ServerMng.main(new String[0]);
        assertTrue(UserMng.getInstance().login("admin", "x".toCharArray()));
        String chart = "<chart><itemTextID>ch</itemTextID><bounds x=\"0\" y=\"0\" width=\"400\" height=\"300\"/>"
                + "<text>Tlak</text><data type=\"number\">\n" // the editor writes indented XML
                + "<dataserie showpoints=\"true\" penwidth=\"2\" bgColor=\"FFFF0000\">A</dataserie>"
                + "<dataserie showpoints=\"false\" penwidth=\"3\" bgColor=\"FF0000FF\">B</dataserie></data>"
                + "<properties showlegend=\"true\" bgColor=\"FFFFFFFF\"/><zoom type=\"WINDOW\" sizeable=\"true\"/>"
                + "<axis><xAxis text=\"x\"/><yAxis text=\"y\"/></axis>"
                + "<onLoad>" + action("this", "q1", "q2") + "</onLoad><onClick>" + action("lbl", "q3") + "</onClick></chart>";
        String label = "<label><itemTextID>lbl</itemTextID><bounds x=\"0\" y=\"310\" width=\"100\" height=\"20\"/>"
                + "<text/><format/></label>";
        // generate_series makes q1 return (x, x*x) for x 1..4 and q2 return (x, 10-x) for x 1..3.
        // q3 returns the single value 'klik'.
        ServerCaller.getInstance().setFormXmlDoc(ID, FormDialogTest.form(ID, "",
                FormDialogTest.query("q1", "SELECT x, x * x FROM generate_series(1, 4) x")
                + FormDialogTest.query("q2", "SELECT x, 10 - x FROM generate_series(1, 3) x")
                + FormDialogTest.query("q3", "SELECT 'klik'"), chart + label));
    }

    @AfterClass
    public static void deleteForm() throws Exception {
        try (Connection c = DriverManager.getConnection(MyProperties.getString("descriptionDB.connString"),
                MyProperties.getString("descriptionDB.user"), MyProperties.getString("descriptionDB.password"));
             PreparedStatement ps = c.prepareStatement("DELETE FROM forms WHERE form_text_id = ?")) {
            ps.setString(1, ID);
            ps.executeUpdate();
        }
    }

    @Test
    public void eachSeriesHoldsTheRowsOfItsQueryAndClickRunsOnClick() {
        FormDialog dialog = new FormDialog(new JFrame(), ID, null, false);
        assertTrue(dialog.isReady());
        FormPanel p = dialog.getFormPanel();
        // The chart item's first child is the JFreeChart ChartPanel. The dataset is read from its
        // XY plot.
        ChartPanel cp = (ChartPanel) ((MyChart) p.getItems().get("ch")).getComponent(0);
        XYDataset data = cp.getChart().getXYPlot().getDataset();
        assertEquals(2, data.getSeriesCount());
        assertEquals(4, data.getItemCount(0));
        // Item 2 of series 0 is the row x=3, so y is 3*3 = 9.
        assertEquals(9.0, data.getYValue(0, 2), 0);
        assertEquals(3, data.getItemCount(1));
        // Item 2 of series 1 is the row x=3, so y is 10-3 = 7.
        assertEquals(3.0, data.getXValue(1, 2), 0);
        assertEquals(7.0, data.getYValue(1, 2), 0);

        // A single click on the ChartPanel runs the chart's onClick, which loads q3 into lbl.
        cp.dispatchEvent(new MouseEvent(cp, MouseEvent.MOUSE_CLICKED, 0, 0, 50, 50, 1, false));
        assertEquals("klik", ((MyLabel) p.getItems().get("lbl")).getText());
        dialog.dispose();
    }
}
