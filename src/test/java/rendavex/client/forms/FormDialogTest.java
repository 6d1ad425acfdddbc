package rendavex.client.forms;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import java.awt.Component;
import java.sql.Connection;
import java.sql.DriverManager;
import java.sql.PreparedStatement;
import java.util.Arrays;

import javax.swing.JButton;
import javax.swing.JFrame;
import javax.swing.JLabel;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;

import rendavex.client.forms.items.active.MyCheckBox;
import rendavex.client.forms.items.active.MyComboBox;
import rendavex.client.forms.items.active.MyLabel;
import rendavex.client.forms.items.active.MyLister;
import rendavex.client.forms.items.active.MyTable;
import rendavex.client.forms.items.active.MyTextField;
import rendavex.client.servercaller.ServerCaller;
import rendavex.client.users.UserMng;
import rendavex.server.servermng.ServerMng;
import rendavex.utils.MyProperties;

/** Ulozene formulare otevrene pres server (RMI) nad dataDB z db/create.sh. */
public class FormDialogTest {

    static final String ID = "$test_rt_" + System.nanoTime();

    static String form(String id, String params, String queries, String items) {
        return "<form><formTextID>" + id + "</formTextID><bounds x=\"0\" y=\"0\" width=\"600\" height=\"400\"/>"
                + "<params>" + params + "</params><onLoad/><onClose/><groupRead>1</groupRead><groupWrite>1</groupWrite>"
                + "<queriesList>" + queries + "</queriesList><items>" + items + "</items></form>";
    }

    static String query(String id, String sql) {
        return "<query><queryTextID>" + id + "</queryTextID><dsn>dataDB</dsn><sql>" + sql + "</sql></query>";
    }

    static String refresh(String item, String query) {
        return "<action name=\"REFRESH_DATA\"><param>" + item + "</param><param>" + query + "</param></action>";
    }

    static String item(String tag, String id, int y, String inner) {
        return "<" + tag + "><itemTextID>" + id + "</itemTextID><bounds x=\"10\" y=\"" + y
                + "\" width=\"300\" height=\"20\"/>" + inner + "</" + tag + ">";
    }

    @BeforeClass
    public static void storeForms() {
        ServerMng.main(new String[0]);
        assertTrue(UserMng.getInstance().login("admin", "x".toCharArray()));
        ServerCaller.getInstance().setFormXmlDoc(ID, form(ID, "maxId",
                query("qZbozi", "SELECT zbozi_id, nazev, cena FROM zbozi WHERE zbozi_id BETWEEN 1 AND #{maxId} ORDER BY zbozi_id")
                + query("qSklady", "SELECT sklad_id, nazev FROM sklady")
                + query("qCena", "SELECT cena FROM zbozi WHERE zbozi_id = #{tbl}")
                + query("qAktivni", "SELECT aktivni FROM zbozi WHERE zbozi_id = #{tbl}")
                + query("qNazev", "SELECT nazev FROM zbozi WHERE zbozi_id = #{tf}"),
                item("table", "tbl", 10, "<onLoad>" + refresh("this", "qZbozi") + "</onLoad><onChange>"
                        + refresh("lbl", "qCena") + refresh("chk", "qAktivni") + "</onChange><lister>lst</lister><columns>"
                        + "<column title=\"Nazev\" width=\"150\" align=\"left\" format=\"\" type=\"text\"/>"
                        + "<column title=\"Cena\" width=\"80\" align=\"right\" format=\"\" type=\"text\"/></columns>")
                + item("lister", "lst", 200, "<count>2</count><onChange>" + refresh("tbl", "qZbozi") + "</onChange>")
                + item("label", "lbl", 230, "<text/><format>Cena: =value= Kc</format>")
                + item("checkBox", "chk", 260, "<text>Aktivni</text>")
                + item("textInput", "tf", 350, "<validation mask=\"\" message=\"\"/><format/><onChange>"
                        + refresh("lblTf", "qNazev") + "</onChange>")
                + item("label", "lblTf", 380, "<text/><format/>")
                + item("comboBox", "cb", 290, "<onLoad>" + refresh("this", "qSklady") + "</onLoad>")
                + item("embeddedForm", "ef", 320, "<embeddedFormTextID>" + ID + "e</embeddedFormTextID>")));
        ServerCaller.getInstance().setFormXmlDoc(ID + "e", form(ID + "e", "", query("qPocet", "SELECT count(*) FROM sklady"),
                item("label", "lblE", 0, "<text/><format>=value= skladu</format><onLoad>" + refresh("this", "qPocet") + "</onLoad>")));
    }

    @AfterClass
    public static void deleteForms() throws Exception {
        try (Connection c = DriverManager.getConnection(MyProperties.getString("descriptionDB.connString"),
                MyProperties.getString("descriptionDB.user"), MyProperties.getString("descriptionDB.password"));
             PreparedStatement ps = c.prepareStatement("DELETE FROM forms WHERE form_text_id LIKE ?")) {
            ps.setString(1, ID + "%");
            ps.executeUpdate();
        }
    }

    @Test
    public void storedFormShowsItsDataPagedByTheLister() {
        FormDialog dialog = new FormDialog(new JFrame(), ID, Arrays.asList("4"), false);
        assertTrue(dialog.isReady());
        FormPanel p = dialog.getFormPanel();
        MyTable tbl = (MyTable) p.getItems().get("tbl");
        MyLister lst = (MyLister) p.getItems().get("lst");
        assertEquals(2, tbl.getRowCount());
        assertEquals("Šroub M6", tbl.getValueAt(0, 0));

        ((JButton) lst.getComponent(3)).doClick();
        assertEquals(2, tbl.getRowCount());
        assertEquals("Podložka 6", tbl.getValueAt(0, 0));
        assertEquals("3-4 / 4", ((JLabel) lst.getComponent(2)).getText());

        tbl.setRowSelectionInterval(1, 1);
        assertEquals(4, ((Number) tbl.getValue()).intValue());
        assertEquals("Cena: 45.00 Kc", ((MyLabel) p.getItems().get("lbl")).getText());
        assertEquals(Boolean.TRUE, ((MyCheckBox) p.getItems().get("chk")).getValue());

        MyTextField tf = (MyTextField) p.getItems().get("tf");
        tf.setText("5");
        tf.postActionEvent();
        assertEquals("Kladivo", ((MyLabel) p.getItems().get("lblTf")).getText());

        MyComboBox cb = (MyComboBox) p.getItems().get("cb");
        cb.setValue(Integer.valueOf(2));
        assertEquals("Výdejna Brno", cb.getSelectedItem());

        FormPanel embedded = null;
        for (Component c : p.getComponents())
            if (c instanceof FormPanel)
                embedded = (FormPanel) c;
        assertTrue(((MyLabel) embedded.getItems().get("lblE")).getText().endsWith(" skladu"));
        dialog.dispose();
    }
}
