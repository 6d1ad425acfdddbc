/*
 * Shows one row of a query result in a modal dialog as one labelled field per column, turns the
 * edited fields into an UPDATE statement in a text area, and sends that text to the server. The
 * constructor builds the fields from the response's column names, types and chosen row. It keeps
 * the fields in mInputs in column order, and the statement builder and quoted() read them back by
 * that same index. Create Statement only fills the SQL area. Execute sends whatever text the area
 * holds, and the dialog closes on success or on Storno.
 */
package rendavex.client.dbviewer;

import java.awt.BorderLayout;
import java.awt.Component;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.util.Vector;

import javax.swing.BoxLayout;
import javax.swing.JButton;
import javax.swing.JDialog;
import javax.swing.JFrame;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JSplitPane;
import javax.swing.JTextArea;
import javax.swing.JTextField;
import javax.swing.text.JTextComponent;

import rendavex.client.servercaller.ServerCaller;
import rendavex.structures.storagemng.SMRequestStruct;
import rendavex.structures.storagemng.SMResponseStruct;

public class EditDialog extends JDialog {

    private Vector mColNames = null;
    private Vector mColTypes = null;
    private Vector mDataRow = null;
    private Vector mInputs = new Vector();
    private JButton mButtonStatement = null;
    private JButton mButtonExecute = null;
    private JButton mButtonStorno = null;
    private JTextArea mSqlArea = null;
    private String mTableName = null;
    private String mDSN = null;

    /**
     * Routes a click by comparing the event source with the button fields, which the constructor
     * sets before any click can arrive.
     */
    class ButtonHandler implements ActionListener {

        public void actionPerformed(ActionEvent evt) {
            if (evt.getSource().equals(mButtonStatement)) {
                handleButtonStatement();
            } else if (evt.getSource().equals(mButtonStorno)) {
                handleButtonStorno();
            } else if (evt.getSource().equals(mButtonExecute)) {
                handleButtonExecute();
            }
        }
    }
    ButtonHandler buttonHandler = new ButtonHandler();

    /**
     * Assumes column names, column types and the row's values share one order with the ID at index
     * 0, and that row is a valid index into the response's row set.
     */
    public EditDialog(JFrame frame, String DSN, String tableName, SMResponseStruct respStruct, int row) {

        // The dialog is modal, so showing it blocks its caller until dispose() runs.
        super(frame, true);
        setSize(640, 480);

        mColNames = respStruct.getColNamesVector();
        mColTypes = respStruct.getColTypesVector();

        mDataRow = (Vector) respStruct.getVectorSet().get(row);
        mTableName = tableName;
        mDSN = DSN;

        setTitle("Editace zaznamu ID=" + mDataRow.get(0) + " v tabulce " + mDSN + "." + mTableName);

        boolean isArea = false;
        JPanel panel1 = new JPanel();
        panel1.setLayout(new BoxLayout(panel1, BoxLayout.Y_AXIS));
        for (int i = 0; i < mColNames.size(); i++) {
            JPanel p = new JPanel();
            String value = mDataRow.get(i) == null ? "" : mDataRow.get(i).toString();

            Component component = null;
            Component input = null;
            // A value holding a line break gets a scrolling text area instead of a single-line
            // field, and that also makes the dialog take the whole screen size further down.
            if (value.indexOf("\n") != -1) {
                isArea = true;
                p.setLayout(new BorderLayout());
                p.add(new JLabel(mColNames.get(i).toString()), BorderLayout.WEST);
                JTextArea textInput = new JTextArea(value, 5, 40);
                JScrollPane scrollPanel = new JScrollPane(textInput);
                component = scrollPanel;
                input = textInput;
                p.add(component, BorderLayout.CENTER);

            } else {
                p.add(new JLabel(mColNames.get(i).toString()));
                JTextField textInput = new JTextField(value, 40);
                component = textInput;
                input = textInput;
                p.add(component);
            }

            // the index 0 is the 'ID' column, make it read only
            if (i == 0) {
                input.setEnabled(false);
            }
            // The index in mInputs matches the column index, which handleButtonStatement and
            // quoted() depend on.
            mInputs.add(input);
            panel1.add(p);
        }
        JScrollPane scrPaneInputs = new JScrollPane(panel1);

        mSqlArea = new JTextArea(2, 80);
        JScrollPane scrPane = new JScrollPane(mSqlArea);

        mButtonStatement = new JButton("Create Statement");
        mButtonStatement.addActionListener(buttonHandler);

        mButtonExecute = new JButton("Execute Statement");
        mButtonExecute.addActionListener(buttonHandler);

        mButtonStorno = new JButton("Execute Storno");
        mButtonStorno.addActionListener(buttonHandler);

        JPanel buttonsPanel = new JPanel();
        buttonsPanel.add(mButtonStatement);
        buttonsPanel.add(mButtonExecute);
        buttonsPanel.add(mButtonStorno);

        // The SQL area is on top and the inputs below, and the one-touch arrows let either side be
        // collapsed.
        JSplitPane split = new JSplitPane(JSplitPane.VERTICAL_SPLIT, scrPane, scrPaneInputs);
        split.setOneTouchExpandable(true);

        JPanel mainPanel = new JPanel();
        mainPanel.setLayout(new BorderLayout());
        mainPanel.add(split, BorderLayout.CENTER);
        mainPanel.add(buttonsPanel, BorderLayout.SOUTH);

        getContentPane().add(mainPanel);

        if (isArea) {
            setSize(getToolkit().getScreenSize());
        }

    }

    public void handleButtonStatement() {

        // generate update string
        String text = "UPDATE " + mTableName + " SET ";
        // The loop starts at 1 so the ID column is skipped. The loop and the WHERE line below
        // give, for columns ID, name, age with ID 7, name typed as O'Neil and age left empty in an
        // integer column: UPDATE t SET name='O''Neil'  , age=NULL  WHERE ID='7'.
        for (int i = 1; i < mColNames.size(); i++) {

            if (i != 1) {
                text += " , ";
            }

            text += mColNames.get(i).toString();
            text += "=";
            if (quoted(i)) {
                text += "'";
            }
            String itemText = ((JTextComponent) mInputs.get(i)).getText();
            // replace each single apostrof by double
            itemText = itemText.replaceAll("'", "''");
            // The escaped text is used only when quoted; otherwise the literal NULL is written and
            // the quote marks on either side are left out.
            text += quoted(i) ? itemText : "NULL";
            if (quoted(i)) {
                text += "'";
            }
            text += " ";

        }
        text += " WHERE " + mColNames.get(0).toString() + "='" + mDataRow.get(0).toString().replaceAll("'", "''") + "'";

        mSqlArea.setText(text);
    }

    // an empty input of a NULL cell or of a non-text column gives NULL, any other value is quoted
    // (PostgreSQL casts a quoted literal to the column's type: dates, numbers, booleans)
    private boolean quoted(int i) {
        // The field is read unescaped, so only emptiness matters here. An empty field over a
        // non-null String cell stays quoted and gives '' rather than NULL.
        return !((JTextComponent) mInputs.get(i)).getText().isEmpty()
                || mDataRow.get(i) != null && "java.lang.String".equals(mColTypes.get(i));
    }

    /**
     * The statement is not rebuilt here, so text the user typed or changed by hand in the SQL area
     * is what gets sent.
     */
    public void handleButtonExecute() {
        String sql = mSqlArea.getText();
        SMRequestStruct reqStruct = new SMRequestStruct();
        reqStruct.setDSN(mDSN);
        reqStruct.setSqlStr(sql);

        ServerCaller sCaller = ServerCaller.getInstance();
        SMResponseStruct respStruct = sCaller.executeCommandSM(reqStruct);
        // ServerCaller has shown the error; the dialog stays open, so the statement can be mended
        if (respStruct == null || !respStruct.getSuccess()) return;

        this.dispose();
    }

    /**
     * Closes without sending anything, and the SQL area is dropped with the dialog.
     */
    public void handleButtonStorno() {
        this.dispose();
    }

}
