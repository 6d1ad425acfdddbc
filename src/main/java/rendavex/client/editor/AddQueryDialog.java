/*
 * A Swing window for editing the queries of one form, picked by its text ID in a combo box. The
 * constructor builds the widgets and fills queryListModel with the text ID of each query of the
 * chosen form. The "-->" button builds a Query from the fields and adds it to both the form and
 * the list. The "<--" button loads a selected query into the fields and removes it from both, so a
 * query is edited by taking it out, changing it and adding it back. All changes go straight into
 * the NewForm held in chosenForm, and closing the window only disposes it.
 */
package rendavex.client.editor;

import javax.swing.DefaultListModel;

import rendavex.client.editor.items.Query;
import rendavex.client.servercaller.ServerCaller;

/**
 * Okno pro tvorbu nového dotazu
 */
public class AddQueryDialog extends javax.swing.JFrame {

    /**
     * Konstruktor okna. Inicializuje okno a naplní list existujícími dotazy.
     */
    public AddQueryDialog() {
        // Must run before the next line, because it creates formTextID and preselects
        // NewForm.getSelectedFormID(), which is what the constructor reads.
        initComponents();

        // The combo's listener is added after the preselection, so the handler never fires for it;
        // this loop does the first fill instead, in the same way formTextIDActionPerformed does.
        chosenForm = Aplication.getForm((String)formTextID.getSelectedItem());
        for(int i=0; i<chosenForm.getQueriesList().length; i++) {
            queryListModel.addElement(chosenForm.getQueriesList()[i].getQueryTextID());
        }

        // The window shows itself, so callers only need to construct it.
        setVisible(true);
    }

    /**
     * initComponents -  generovaný kód inicializace formuláře
     */
    private void initComponents() {//GEN-BEGIN:initComponents
        jPanel1 = new javax.swing.JPanel();
        queryPanel = new javax.swing.JPanel();
        queryIDLabel = new javax.swing.JLabel();
        queryID = new javax.swing.JTextField();
        dsnLabel = new javax.swing.JLabel();
        sqlLabel = new javax.swing.JLabel();
        sqlSP = new javax.swing.JScrollPane();
        sql = new javax.swing.JTextArea();
        descriptionLabel = new javax.swing.JLabel();
        description = new javax.swing.JTextArea();
        // For a non-editable JComboBox, setSelectedItem ignores a value that is not among the
        // items, so an unknown form ID leaves the first form selected.
        formTextID = new javax.swing.JComboBox(Aplication.getAllFormsIDAsStringArray());
        formTextID.setSelectedItem(NewForm.getSelectedFormID());
        formTextIDLabel = new javax.swing.JLabel();
        // The DSN choices are read once, when the window is built, and are not refreshed while it
        // stays open.
        ServerCaller sCaller = ServerCaller.getInstance();
        // The reset code in three handlers calls dsn.setSelectedIndex(0), which JComboBox rejects
        // with IllegalArgumentException if getDSNs returned no entries.
        dsn = new javax.swing.JComboBox(sCaller.getDSNs());
        buttonsPanel = new javax.swing.JPanel();
        add = new javax.swing.JButton();
        get = new javax.swing.JButton();
        newOne = new javax.swing.JButton();
        del = new javax.swing.JButton();
        queryListPanel = new javax.swing.JPanel();
        jScrollPane2 = new javax.swing.JScrollPane();
        queryList = new javax.swing.JList();
        ok = new javax.swing.JButton();

        setTitle("Query");
        addWindowListener(new java.awt.event.WindowAdapter() {
            public void windowClosing(java.awt.event.WindowEvent evt) {
                exitForm(evt);
            }
        });

        jPanel1.setLayout(new java.awt.GridBagLayout());

        queryPanel.setLayout(new java.awt.GridBagLayout());
        queryPanel.setBorder(javax.swing.BorderFactory.createTitledBorder("Dotaz"));
        queryIDLabel.setFont(new java.awt.Font("Dialog", 0, 12));
        queryIDLabel.setText("Textové ID dotazu:");
        java.awt.GridBagConstraints gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.anchor = java.awt.GridBagConstraints.WEST;
        queryPanel.add(queryIDLabel, gridBagConstraints);

        // "$query" is the starting text of the ID field, and every reset in the handlers writes it
        // back.
        queryID.setText("$query");
        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 1;
        gridBagConstraints.fill = java.awt.GridBagConstraints.HORIZONTAL;
        gridBagConstraints.anchor = java.awt.GridBagConstraints.WEST;
        gridBagConstraints.insets = new java.awt.Insets(0, 0, 5, 0);
        queryPanel.add(queryID, gridBagConstraints);

        dsnLabel.setFont(new java.awt.Font("Dialog", 0, 12));
        dsnLabel.setText("dsn :");
        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 2;
        gridBagConstraints.anchor = java.awt.GridBagConstraints.WEST;
        queryPanel.add(dsnLabel, gridBagConstraints);

        // The vertical order comes from gridy, not from the order of add calls: ID 0-1, dsn 2-3,
        // SQL 4-5, description 6-7, form 8-9, so the dsn combo added last still sits in row 3.
        sqlLabel.setFont(new java.awt.Font("Dialog", 0, 12));
        sqlLabel.setText("SQL dotaz: ");
        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 4;
        gridBagConstraints.anchor = java.awt.GridBagConstraints.WEST;
        queryPanel.add(sqlLabel, gridBagConstraints);

        // With no horizontal scroll bar, long SQL lines scroll only when the text area itself
        // wraps or widens.
        sqlSP.setHorizontalScrollBarPolicy(javax.swing.ScrollPaneConstants.HORIZONTAL_SCROLLBAR_NEVER);
        sqlSP.setPreferredSize(new java.awt.Dimension(250, 100));
        sqlSP.setViewportView(sql);
        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 5;
        gridBagConstraints.fill = java.awt.GridBagConstraints.HORIZONTAL;
        gridBagConstraints.insets = new java.awt.Insets(0, 0, 5, 0);
        queryPanel.add(sqlSP, gridBagConstraints);

        descriptionLabel.setFont(new java.awt.Font("Dialog", 0, 12));
        descriptionLabel.setText("Popis:");
        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 6;
        gridBagConstraints.anchor = java.awt.GridBagConstraints.WEST;
        queryPanel.add(descriptionLabel, gridBagConstraints);

        description.setBorder(javax.swing.BorderFactory.createEtchedBorder());
        description.setPreferredSize(new java.awt.Dimension(250, 50));
        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 7;
        gridBagConstraints.fill = java.awt.GridBagConstraints.HORIZONTAL;
        gridBagConstraints.insets = new java.awt.Insets(0, 0, 5, 0);
        queryPanel.add(description, gridBagConstraints);

        formTextID.setFont(new java.awt.Font("Dialog", 0, 12));
        formTextID.setMinimumSize(new java.awt.Dimension(32, 20));
        formTextID.setPreferredSize(new java.awt.Dimension(32, 20));
        // From here on, each change of the selected form runs formTextIDActionPerformed, which
        // replaces the list and clears the fields.
        formTextID.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                formTextIDActionPerformed(evt);
            }
        });

        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 9;
        gridBagConstraints.fill = java.awt.GridBagConstraints.HORIZONTAL;
        gridBagConstraints.anchor = java.awt.GridBagConstraints.WEST;
        queryPanel.add(formTextID, gridBagConstraints);

        formTextIDLabel.setFont(new java.awt.Font("Dialog", 0, 12));
        formTextIDLabel.setText("Textové ID formuláře:");
        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 8;
        gridBagConstraints.anchor = java.awt.GridBagConstraints.SOUTHWEST;
        queryPanel.add(formTextIDLabel, gridBagConstraints);

        dsn.setFont(new java.awt.Font("Dialog", 0, 12));
        dsn.setMinimumSize(new java.awt.Dimension(31, 20));
        dsn.setPreferredSize(new java.awt.Dimension(31, 20));
        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 3;
        gridBagConstraints.fill = java.awt.GridBagConstraints.HORIZONTAL;
        gridBagConstraints.insets = new java.awt.Insets(0, 0, 5, 0);
        queryPanel.add(dsn, gridBagConstraints);

        // The three sub-panels use default constraints (relative gridx), so they line up left to
        // right in add order: fields, buttons, list.
        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.insets = new java.awt.Insets(5, 5, 5, 5);
        jPanel1.add(queryPanel, gridBagConstraints);

        buttonsPanel.setLayout(new java.awt.GridBagLayout());

        add.setFont(new java.awt.Font("Dialog", 0, 12));
        // The arrows follow the layout, with the fields on the left and the list on the right:
        // "-->" moves the field contents into the list and "<--" moves a list entry back into the
        // fields.
        add.setText("-->");
        add.setPreferredSize(new java.awt.Dimension(60, 25));
        add.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                addActionPerformed(evt);
            }
        });

        buttonsPanel.add(add, new java.awt.GridBagConstraints());

        get.setFont(new java.awt.Font("Dialog", 0, 12));
        get.setText("<--");
        get.setPreferredSize(new java.awt.Dimension(60, 25));
        get.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                getActionPerformed(evt);
            }
        });

        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 1;
        gridBagConstraints.insets = new java.awt.Insets(0, 0, 20, 0);
        buttonsPanel.add(get, gridBagConstraints);

        newOne.setFont(new java.awt.Font("Dialog", 0, 12));
        newOne.setText("Nový");
        newOne.setMargin(new java.awt.Insets(2, 12, 2, 12));
        newOne.setPreferredSize(new java.awt.Dimension(60, 25));
        newOne.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                newOneActionPerformed(evt);
            }
        });

        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 2;
        buttonsPanel.add(newOne, gridBagConstraints);

        del.setFont(new java.awt.Font("Dialog", 0, 12));
        del.setText("Odstranit");
        del.setMargin(new java.awt.Insets(2, 0, 2, 0));
        del.setPreferredSize(new java.awt.Dimension(60, 25));
        del.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                delActionPerformed(evt);
            }
        });

        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 3;
        buttonsPanel.add(del, gridBagConstraints);

        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.insets = new java.awt.Insets(5, 5, 5, 5);
        jPanel1.add(buttonsPanel, gridBagConstraints);

        queryListPanel.setLayout(new java.awt.GridBagLayout());

        jScrollPane2.setPreferredSize(new java.awt.Dimension(250, 250));
        queryList.setModel(queryListModel);
        jScrollPane2.setViewportView(queryList);

        queryListPanel.add(jScrollPane2, new java.awt.GridBagConstraints());

        ok.setFont(new java.awt.Font("Dialog", 0, 12));
        ok.setText("Ok");
        ok.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                okActionPerformed(evt);
            }
        });

        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 1;
        gridBagConstraints.anchor = java.awt.GridBagConstraints.EAST;
        queryListPanel.add(ok, gridBagConstraints);

        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.insets = new java.awt.Insets(5, 5, 5, 5);
        jPanel1.add(queryListPanel, gridBagConstraints);

        getContentPane().add(jPanel1, java.awt.BorderLayout.CENTER);

        pack();
    }//GEN-END:initComponents

    /**
     * Clears the list and the fields, then reloads from the newly selected form. A query taken out
     * with "<--" and still sitting in the fields is not put back anywhere, because
     * getActionPerformed has already removed it from its form.
     */
    private void formTextIDActionPerformed(java.awt.event.ActionEvent evt) {//GEN-FIRST:event_formTextIDActionPerformed
        queryListModel.clear();
        queryID.setText("$query");
        dsn.setSelectedIndex(0);
        sql.setText("");
        description.setText("");
        
        // chosenForm is reassigned here, so later add, get and del calls work on the new form.
        chosenForm = Aplication.getForm((String)formTextID.getSelectedItem());
        for(int i=0; i<chosenForm.getQueriesList().length; i++) {
            queryListModel.addElement(chosenForm.getQueriesList()[i].getQueryTextID());
        }
    }//GEN-LAST:event_formTextIDActionPerformed

    /**
     * Nothing is saved here, because every button has already applied its change to the form
     * object; Ok and the window close do the same thing.
     */
    private void okActionPerformed(java.awt.event.ActionEvent evt) {//GEN-FIRST:event_okActionPerformed
        Debug.write("AddQueryDialog - ok");
        this.dispose();
        Debug.write("AddQueryDialog disposed");
    }//GEN-LAST:event_okActionPerformed

    /**
     * The fields are reset even when nothing in the list is selected. chosenForm is read again
     * from the combo, which matches the form the list was loaded from.
     */
    private void delActionPerformed(java.awt.event.ActionEvent evt) {//GEN-FIRST:event_delActionPerformed
        queryID.setText("$query");
        dsn.setSelectedIndex(0);
        sql.setText("");
        description.setText("");
        
        chosenForm = Aplication.getForm((String)formTextID.getSelectedItem());
        // nic neni vybrano
        if (queryList.getSelectedIndex() < 0) {
            return;
        }
        // The form is updated first, while the selected index still points at the chosen entry.
        // Removing from the model first would make the second lookup read a different element.
        chosenForm.removeQuery((String)queryListModel.get(queryList.getSelectedIndex()));
        queryListModel.remove(queryList.getSelectedIndex());
    }//GEN-LAST:event_delActionPerformed

    private void newOneActionPerformed(java.awt.event.ActionEvent evt) {//GEN-FIRST:event_newOneActionPerformed
        queryID.setText("$query");
        dsn.setSelectedIndex(0);
        sql.setText("");
        description.setText("");
    }//GEN-LAST:event_newOneActionPerformed

    /**
     * Example: with the list [a, b, c] and b selected, the fields show b, the form loses b, and
     * the list becomes [a, c]. Pressing "-->" afterwards appends b, giving [a, c, b].
     */
    private void getActionPerformed(java.awt.event.ActionEvent evt) {//GEN-FIRST:event_getActionPerformed
        // nic neni vybrano
        if (queryList.getSelectedIndex() < 0) {
            return;
        }
        // The query is found in the form by its text ID, which is the only thing the list model
        // stores.
        editedQuery = chosenForm.getQuery((String)queryListModel.get(queryList.getSelectedIndex()));
        queryID.setText(editedQuery.getQueryTextID());
        // If the stored DSN is not among the server's DSNs, the non-editable combo keeps its
        // current selection, so re-adding saves that DSN instead.
        dsn.setSelectedItem(editedQuery.getDSN());
        sql.setText(editedQuery.getSQL());
        description.setText(editedQuery.getDescription());
        // The same selected index serves both removals, and the form is changed before the model
        // for the same reason as in delActionPerformed.
        chosenForm.removeQuery((String)queryListModel.get(queryList.getSelectedIndex()));
        queryListModel.remove(queryList.getSelectedIndex());
    }//GEN-LAST:event_getActionPerformed

    /**
     * The fields are not cleared afterwards, so pressing "-->" again builds another Query with the
     * same values. The ID is appended to the list whatever addNewQuery does with it.
     */
    private void addActionPerformed(java.awt.event.ActionEvent evt) {//GEN-FIRST:event_addActionPerformed
        // The new Query receives chosenForm along with the text ID typed in the field, and is then
        // filled from the other fields.
        editedQuery = new Query(queryID.getText(), chosenForm);
        editedQuery.setDSN((String)dsn.getSelectedItem());
        editedQuery.setSQL(sql.getText());
        editedQuery.setDescription(description.getText());
        
        chosenForm.addNewQuery(editedQuery);
        queryListModel.addElement(editedQuery.getQueryTextID());
    }//GEN-LAST:event_addActionPerformed

    /** Zavře okno */
    private void exitForm(java.awt.event.WindowEvent evt) {//GEN-FIRST:event_exitForm
        // Runs when the window's close button is used, through the WindowAdapter registered in
        // initComponents.
        Debug.write("AddQueryDialog - exitForm");
        this.dispose();
        Debug.write("AddQueryDialog disposed");
    }//GEN-LAST:event_exitForm

    /**
     * Widgets created in initComponents. queryID, dsn, sql and description are the edit fields
     * that the handlers read and reset, and queryList shows queryListModel.
     */
    private javax.swing.JButton add;
    private javax.swing.JPanel buttonsPanel;
    private javax.swing.JButton del;
    private javax.swing.JTextArea description;
    private javax.swing.JLabel descriptionLabel;
    private javax.swing.JComboBox dsn;
    private javax.swing.JLabel dsnLabel;
    private javax.swing.JComboBox formTextID;
    private javax.swing.JLabel formTextIDLabel;
    private javax.swing.JButton get;
    private javax.swing.JPanel jPanel1;
    private javax.swing.JScrollPane jScrollPane2;
    private javax.swing.JButton newOne;
    private javax.swing.JButton ok;
    private javax.swing.JTextField queryID;
    private javax.swing.JLabel queryIDLabel;
    private javax.swing.JList queryList;
    private javax.swing.JPanel queryListPanel;
    private javax.swing.JPanel queryPanel;
    private javax.swing.JTextArea sql;
    private javax.swing.JLabel sqlLabel;
    private javax.swing.JScrollPane sqlSP;
    // End of variables declaration//GEN-END:variables

    private DefaultListModel queryListModel = new DefaultListModel();
    /**
     * The query most recently built by addActionPerformed or loaded by getActionPerformed; each of
     * those handlers overwrites it before use.
     */
    private Query editedQuery;
    /**
     * The form whose queries the list shows. It is set in the constructor and on each form change,
     * and it is read again from the combo in delActionPerformed.
     */
    private NewForm chosenForm;
    private ServerCaller sCaller;

}
