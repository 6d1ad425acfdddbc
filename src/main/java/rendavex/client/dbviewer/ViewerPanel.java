/*
 * Database browser panel with a tree on the left listing each data source and its tables. The
 * right side holds a DSN field, an SQL field, an execute button, a result table and a print
 * preview button. Picking a table in the tree fills both fields with a SELECT * query and runs it,
 * and the button runs whatever was typed. Each run gives the table a new TableModelSql and records
 * the DSN and the table name after FROM. A double-click on a row hands those, with the model's
 * stored response, to an EditDialog and then reruns the query. Handler errors are printed to
 * standard output rather than thrown.
 */
package rendavex.client.dbviewer;

import java.awt.BorderLayout;
import java.awt.Dimension;
import java.awt.event.ActionListener;
import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;
import java.awt.event.MouseListener;
import java.util.Vector;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import javax.swing.JDialog;
import javax.swing.JFrame;
import javax.swing.JPanel;
import javax.swing.JSplitPane;
import javax.swing.JTable;
import javax.swing.JTree;
import javax.swing.ListSelectionModel;
import javax.swing.event.TreeSelectionListener;
import javax.swing.tree.DefaultMutableTreeNode;
import javax.swing.tree.DefaultTreeModel;
import javax.swing.tree.TreeModel;

import rendavex.client.forms.print.PreviewWindow;
import rendavex.client.servercaller.ServerCaller;
import rendavex.client.users.UserMng;
import rendavex.structures.storagemng.SMRequestStruct;
import rendavex.structures.storagemng.SMResponseRowStruct;
import rendavex.structures.storagemng.SMResponseStruct;
import rendavex.utils.MyProperties;

/**
 * ViewerPanel
 */
@SuppressWarnings("serial")
public class ViewerPanel extends JPanel {

    /**
     * DSN of the last executed query, passed to EditDialog; empty until the first run.
     */
    private String mDSN = "";
    /**
     * Table that row edits target; set both from a tree selection and from the FROM clause on each
     * run.
     */
    private String mTableName = "";
    /**
     * Owner frame for the edit dialogs.
     */
    private JFrame mFrame = null;
    private javax.swing.JButton ivjJButton1 = null;
    private javax.swing.JButton ivjJButtonPrintPreview = null;
    private javax.swing.JPanel ivjJPanel1 = null;
    private java.awt.BorderLayout ivjJPanel1BorderLayout = null;
    private javax.swing.JPanel ivjJPanel2 = null;
    private javax.swing.JScrollPane ivjJScrollPane1 = null;
    private javax.swing.JScrollPane ivjJScrollPane2 = null;
    private javax.swing.JTextField ivjJTextSqlDotaz = null;
    private javax.swing.JTextField ivjJTextDSN = null;
    private javax.swing.JTable ivjTable = null;
    private javax.swing.JPanel ivjJPanel3 = null;
    private javax.swing.JTree ivjTree = null;

    /**
     * Only double clicks open editing; single clicks just change the table selection.
     */
    class TableMouseHandler extends MouseAdapter implements MouseListener {

        @Override
		public void mouseClicked(MouseEvent evt) {
            if (evt.getClickCount() == 2) {
                handleMouseTableDoubleClick();
            }
        }
    }
    TableMouseHandler tableMouseHandler = new TableMouseHandler();

    /**
     * One handler serves both buttons and chooses the action by event source.
     */
    class ButtonEventHandler implements ActionListener {

        public void actionPerformed(java.awt.event.ActionEvent e) {
            if (e.getSource() == ivjJButton1) {
                executeSql();
            }
            if (e.getSource() == ivjJButtonPrintPreview) {
                showPrintPreview();
            }

        }
    }
    ButtonEventHandler buttonEventHandler = new ButtonEventHandler();

    /**
     * Fires on every selection change in the tree, including selections of DSN nodes.
     */
    class TreeSelectinEventHandler implements TreeSelectionListener {

        public void valueChanged(javax.swing.event.TreeSelectionEvent e) {
            handleTreeSelectionEvent();
        }
    }
    TreeSelectinEventHandler treeSelectinEventHandler = new TreeSelectinEventHandler();

    /**
     * Creates the viewer panel for the given frame.
     */
    public ViewerPanel(JFrame frame) {
        mFrame = frame;
        initialize();
    }

    /**
     * Any failure while building the panel is only printed, which can leave the panel half built.
     */
    private void initialize() {
        try {
            setLayout(new BorderLayout());
            setSize(393, 298);

            ivjTree = new JTree();
            ivjTree.setBounds(0, 0, 78, 72);
            // The tree is loaded from the server during construction, so getNewTreeModel needs a
            // logged-in user from UserMng already.
            ivjTree.setModel(getNewTreeModel());
            // Hiding the "DSNs" root makes each data source appear as a top-level node.
            ivjTree.setRootVisible(false);

            ivjJScrollPane2 = new javax.swing.JScrollPane();
            ivjJScrollPane2.setViewportView(ivjTree);

            ivjJPanel3 = new JPanel();
            ivjJPanel3.setLayout(new BorderLayout());

            ivjJPanel1 = new JPanel();
            ivjJPanel1BorderLayout = new java.awt.BorderLayout();
            ivjJPanel1.setLayout(ivjJPanel1BorderLayout);

            ivjJTextDSN = new javax.swing.JTextField();
            // The width of 100 keeps the DSN field narrow on the WEST side, and the SQL field
            // takes the remaining center space.
            ivjJTextDSN.setPreferredSize(new Dimension(100, 12));
            ivjJTextSqlDotaz = new javax.swing.JTextField();
            ivjJButton1 = new javax.swing.JButton();
            ivjJButton1.setText("Proveď SQL");
            ivjJPanel1.add(ivjJTextDSN, BorderLayout.WEST);
            ivjJPanel1.add(ivjJTextSqlDotaz, BorderLayout.CENTER);
            ivjJPanel1.add(ivjJButton1, BorderLayout.EAST);

            ivjJPanel2 = new JPanel();
            ivjJPanel2.setLayout(new BorderLayout());

            ivjJScrollPane1 = new javax.swing.JScrollPane();
            ivjTable = new javax.swing.JTable();
            // With auto-resize off, columns keep their own widths, so wide results scroll
            // horizontally.
            ivjTable.setAutoResizeMode(JTable.AUTO_RESIZE_OFF);
            ivjTable.setSelectionMode(ListSelectionModel.SINGLE_SELECTION);
            ivjTable.setRowSelectionAllowed(true);
            ivjJScrollPane1.setViewportView(ivjTable);
            ivjJPanel2.add(ivjJScrollPane1, BorderLayout.CENTER);

            ivjJButtonPrintPreview = new javax.swing.JButton();
            ivjJButtonPrintPreview.setText("Print preview");

            ivjJPanel3.add(ivjJPanel1, BorderLayout.NORTH);
            ivjJPanel3.add(ivjJPanel2, BorderLayout.CENTER);
            ivjJPanel3.add(ivjJButtonPrintPreview, BorderLayout.SOUTH);

            JSplitPane split = new JSplitPane(JSplitPane.HORIZONTAL_SPLIT, ivjJScrollPane2, ivjJPanel3);
            split.setContinuousLayout(false);
            split.setOneTouchExpandable(true);
            this.add(split, BorderLayout.CENTER);

            // Listeners are attached last, once every component they refer to exists.
            initConnections();
        } catch (java.lang.Throwable ivjExc) {
            handleException(ivjExc);
        }
    }

    private void initConnections() throws java.lang.Exception {
        ivjJButton1.addActionListener(buttonEventHandler);
        ivjJButtonPrintPreview.addActionListener(buttonEventHandler);
        ivjTree.addTreeSelectionListener(treeSelectinEventHandler);
        ivjTable.addMouseListener(tableMouseHandler);
    }

    /**
     * Sends one metadata request per data source and builds a root, then one node per source, then
     * one child per table.
     */
    protected TreeModel getNewTreeModel() {

        DefaultMutableTreeNode root = new DefaultMutableTreeNode("DSNs");

        ServerCaller sCaller = null;

        Vector DSNs = ServerCaller.getInstance().getDSNs();

        // admins also see the description database (index -1)
        int from = 0;
        if (UserMng.getInstance().getLoggedUser().isAdmin()) {
            from = -1;
        } else {
            from = 0;
        }

        // Starting at -1 adds one pass before the DSN list. For two DSNs, an admin gets three
        // nodes: descriptionDB followed by both DSNs.
        for (int i = from; i < DSNs.size(); i++) {
            String DSN = null;

            SMRequestStruct reqStructDSN = new SMRequestStruct();
            // Asks for database info with the "tables" command instead of running SQL.
            reqStructDSN.setDbInfoReading(true);
            reqStructDSN.setDbInfoCommand("tables");

            sCaller = ServerCaller.getInstance();
            SMResponseStruct respStructDSN = null;
            if (i == -1) {
                respStructDSN = sCaller.executeCommandDescDB(reqStructDSN);
                DSN = "descriptionDB";
            } else {
                DSN = (String) DSNs.get(i);

                reqStructDSN.setDSN(DSN);

                respStructDSN = sCaller.executeCommandSM(reqStructDSN);
            }

            DefaultMutableTreeNode dsnNode = new DefaultMutableTreeNode(DSN);
            root.add(dsnNode);

            for (int ii = 0; ii < respStructDSN.size(); ii++) {
                SMResponseRowStruct rowDSN = respStructDSN.getRowStruct(ii);
                String column_TABLE_TYPE = null;
                String column_TABLE_NAME = null;
                // Metadata keys are looked up in lower or upper case according to the
                // metaDataColumnsLowerCase setting.
                if (MyProperties.getBool("metaDataColumnsLowerCase")) {
                    column_TABLE_TYPE = "table_type";
                    column_TABLE_NAME = "table_name";
                } else {
                    column_TABLE_TYPE = "TABLE_TYPE";
                    column_TABLE_NAME = "TABLE_NAME";
                }
                // Only rows whose type value is exactly "TABLE" become children; the
                // constant-first equals also skips rows where the value is null.
                if ("TABLE".equals(rowDSN.getString(column_TABLE_TYPE))) {
                    String tableName = rowDSN.getString(column_TABLE_NAME);
                    dsnNode.add(new DefaultMutableTreeNode(tableName));
                }
            }

        }

        DefaultTreeModel model = new DefaultTreeModel(root);
        return model;
    }

    /**
     * The query runs inside the TableModelSql constructor on the calling thread, which is the
     * event thread when triggered by the button or the tree.
     */
    public void executeSql() {
        try {

            ivjTable.setModel(new TableModelSql(
                    ivjJTextDSN.getText(),
                    ivjJTextSqlDotaz.getText()));
            // the row edit targets the DSN and the table (the first after FROM) of the query shown
            mDSN = ivjJTextDSN.getText();
            // For example, "select * from emp, dept" gives "emp". In "SELECT a FROM (SELECT b FROM
            // x)" the first FROM is followed by "(", so the match falls through to "x". A query
            // with no FROM gives an empty name.
            Matcher m = Pattern.compile("(?i)\\bFROM\\s+([^\\s,;()]+)").matcher(ivjJTextSqlDotaz.getText());
            mTableName = m.find() ? m.group(1) : "";

            ivjTable.setAutoResizeMode(JTable.AUTO_RESIZE_OFF);

        } catch (Exception e) {
            handleException(e);
        }
    }

    public void showPrintPreview() {

        try {
            // The preview window is built and shown on a new thread rather than the event thread.
            Thread t = new Thread(
                    new Runnable() {

                        public void run() {
                            PreviewWindow ps = new PreviewWindow(ivjTable);
                            ps.setVisible(true);
                        }
                    });
            t.start();

        } catch (Exception e) {
            // This catches only failures to start the thread; exceptions thrown inside run are not
            // handled here.
            handleException(e);
        }
    }

    private void handleTreeSelectionEvent() {

        try {
            DefaultMutableTreeNode selection
                    = (DefaultMutableTreeNode) ivjTree.getLastSelectedPathComponent();

            // The path holds the root "DSNs", then the DSN name, then the table name when a table
            // node is chosen. When the selection is cleared, selection is null and the resulting
            // exception is only printed.
            Object[] path = selection.getUserObjectPath();

            if (path.length < 2) {
                return;
            }
            String DSN = (String) path[1];
            ivjJTextDSN.setText(DSN);
            ivjJTextSqlDotaz.setText("");

            // A DSN node fills the DSN field and clears the SQL without running anything.
            if (path.length < 3) {
                return;
            }
            String tableName = (String) path[2];
            // executeSql derives the same name again from the generated query.
            mTableName = tableName;
            ivjJTextSqlDotaz.setText("SELECT * FROM " + tableName + " ");

            executeSql();

        } catch (Exception e) {
            handleException(e);
        }

    }

    private void handleMouseTableDoubleClick() {

        try {

            // The anchor is the row most recently clicked or selected.
            int row = ivjTable.getSelectionModel().getAnchorSelectionIndex();
            // Before the first run the table still has its default model, so this cast fails and
            // the error is only printed.
            SMResponseStruct respStruct = ((TableModelSql) ivjTable.getModel()).getResponseStruct();
            JDialog dialog = new EditDialog(mFrame, mDSN, mTableName, respStruct, row);
            dialog.show();

            // Reruns the query once show returns, so the table reloads from the server.
            executeSql();

        } catch (java.lang.Throwable ivjExc) {
            handleException(ivjExc);
        }

    }

    /**
     * Errors are printed to standard output and go no further.
     */
    private void handleException(Throwable exception) {

        System.out.println("--------- UNCAUGHT EXCEPTION ---------" + exception);
        exception.printStackTrace(System.out);
    }
}
