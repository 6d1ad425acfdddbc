/*
 * Builds a fixed-size Swing panel for editing a TRANSACTION action: a transaction name, one of
 * four isolation levels and an ordered list of nested actions. All list editing (move up, move
 * down, delete, add) works on one shared DefaultListModel, transActions, which the JList displays
 * directly, so every change shows at once. A caller either starts from an empty list or passes an
 * existing Action, whose name, isolation level and action list are loaded into the panel. The
 * edited values are read back through getParams and getListActions.
 */
package rendavex.client.editor;

import javax.swing.DefaultListModel;

import rendavex.client.editor.utils.Action;

/**
 * Panel zpristupnujici parametry akce TRANSACTION
 */
public class TransactionPanel extends javax.swing.JPanel {
    /**
     * Konstruktor treidy
     * @param m_parentForm
     */
    public TransactionPanel(NewForm m_parentForm) {
        // initComponents must run first: every component field is null until it creates them, so
        // the setModel and setText calls below depend on this order.
        initComponents ();
        parentForm = m_parentForm;
        // Binds the list to the initially empty model, so items added later through that model
        // appear in the list.
        ListAkce.setModel (transActions);
        setVisible (true);
    }

     /**
      * Loads an existing action: parameter 0 is the transaction name and parameter 1 the isolation
      * level, the same order getParams returns.
      */
     public TransactionPanel(NewForm m_parentForm, Action akce) {
        initComponents ();
        parentForm = m_parentForm;
        NameTransaction.setText (akce.getParams()[0]);
        // The combo box is not editable, so a stored value that matches none of the four entries
        // leaves the current selection (the first entry) in place.
        ComboIzol.setSelectedItem (akce.getParams()[1]);
        // Replaces the empty default model with the action's own model before the list is bound to
        // it; swapping the two lines would show the empty model instead.
        transActions = akce.getListAction();
        ListAkce.setModel (transActions);
        setVisible (true);
    }

    /**
     * Inicializuje komponenty panelu.
     */
    private void initComponents() {

        jLabel1 = new javax.swing.JLabel ();
        NameTransaction = new javax.swing.JTextField ();
        jLabel2 = new javax.swing.JLabel ();
        ComboIzol = new javax.swing.JComboBox<> ();
        jLabel3 = new javax.swing.JLabel ();
        jScrollPane1 = new javax.swing.JScrollPane ();
        ListAkce = new javax.swing.JList<> ();
        BtnUp = new javax.swing.JButton ();
        BtnDw = new javax.swing.JButton ();
        BtnAdd = new javax.swing.JButton ();
        BtnDel = new javax.swing.JButton ();

        // With no layout manager, each component is placed by the absolute setBounds coordinates
        // below, inside the fixed 370x250 panel size.
        setLayout (null);

        setBorder (new javax.swing.border.TitledBorder (null, "Akce TRANSACTION", javax.swing.border.TitledBorder.DEFAULT_JUSTIFICATION, javax.swing.border.TitledBorder.DEFAULT_POSITION, new java.awt.Font ("Dialog", 0, 11))); // NOI18N
        setMaximumSize (new java.awt.Dimension (370, 250));
        setMinimumSize (new java.awt.Dimension (370, 250));
        setPreferredSize (new java.awt.Dimension (370, 250));
        jLabel1.setFont (new java.awt.Font ("Dialog", 0, 12)); // NOI18N
        jLabel1.setText ("Jméno transakce:");
        add (jLabel1);
        jLabel1.setBounds (10, 20, 220, 16);
        add (NameTransaction);
        NameTransaction.setBounds (10, 40, 220, 20);

        jLabel2.setFont (new java.awt.Font ("Dialog", 0, 12)); // NOI18N
        jLabel2.setText ("Stupeň izolace:");
        add (jLabel2);
        jLabel2.setBounds (10, 60, 150, 16);

        ComboIzol.setFont (new java.awt.Font ("Dialog", 0, 12)); // NOI18N
        // getParams returns the selected text exactly as written here, so these strings are what
        // gets stored as the isolation parameter.
        ComboIzol.setModel (new javax.swing.DefaultComboBoxModel<> (new String[]{"read uncommited", "read commited", "repeatable read", "serializable"}));
        add (ComboIzol);
        ComboIzol.setBounds (10, 80, 220, 25);

        jLabel3.setFont (new java.awt.Font ("Dialog", 0, 12)); // NOI18N
        jLabel3.setText ("Transakce:");
        add (jLabel3);
        jLabel3.setBounds (10, 110, 110, 16);

        jScrollPane1.setViewportView (ListAkce);

        add (jScrollPane1);
        jScrollPane1.setBounds (10, 130, 300, 90);

        BtnUp.setFont (new java.awt.Font ("Dialog", 0, 12)); // NOI18N
        BtnUp.setText ("+");
        // The "+" button moves the selected action up and the "-" button moves it down.
        BtnUp.addActionListener (new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                BtnUpActionPerformed (evt);
            }
        });
        add (BtnUp);
        BtnUp.setBounds (310, 130, 50, 26);

        BtnDw.setFont (new java.awt.Font ("Dialog", 0, 12)); // NOI18N
        BtnDw.setText ("-");
        BtnDw.addActionListener (new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                BtnDwActionPerformed (evt);
            }
        });
        add (BtnDw);
        BtnDw.setBounds (310, 160, 50, 26);

        BtnAdd.setFont (new java.awt.Font ("Dialog", 0, 12)); // NOI18N
        BtnAdd.setText ("Přidat");
        BtnAdd.addActionListener (new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                BtnAddActionPerformed (evt);
            }
        });
        add (BtnAdd);
        BtnAdd.setBounds (10, 220, 66, 26);

        BtnDel.setFont (new java.awt.Font ("Dialog", 0, 12)); // NOI18N
        BtnDel.setText ("Smazat");
        BtnDel.addActionListener (new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                BtnDelActionPerformed (evt);
            }
        });
        add (BtnDel);
        BtnDel.setBounds (100, 220, 75, 26);

    }

    /* Udalost stisku tlacitka sipky dolu */
    private void BtnDwActionPerformed(java.awt.event.ActionEvent evt) {
        // The log line is written before the guard below, so it also appears when nothing is
        // moved.
        Debug.write ("Presunuta MULTIAKCE akce: " + ListAkce.getSelectedValue ());

        //vybrana akce, ktera se bude presouvat
        int removefrom = ListAkce.getSelectedIndex ();
        // Stops when nothing is selected (-1) or the last item is selected. Without the second
        // check, for a list of 3 with index 2 selected, removal would leave 2 items and inserting
        // at 3 would throw.
        if (removefrom == -1 || removefrom == (transActions.getSize () - 1)) {
            return;
        }

        //vyjme akci ze seznamu a vlozi ji o pozici niz
        Action Akce = (Action) transActions.getElementAt (removefrom);

        // Removing and then inserting one position later shifts the item down. Example: [A, B, C]
        // with index 1 selected gives [A, C] and then [A, C, B].
        transActions.removeElementAt (removefrom);
        transActions.insertElementAt (Akce, removefrom + 1);
    }

    /* Udalost stisku tlacitka sipky nahoru */
    private void BtnUpActionPerformed(java.awt.event.ActionEvent evt) {
        Debug.write ("Presunuta MULTIAKCE akce: " + ListAkce.getSelectedIndex ());

        //vybrana akce, ktera se bude presouvat
        int removefrom = ListAkce.getSelectedIndex ();
        // Covers both no selection (-1) and the first item (0); for either, inserting at index - 1
        // would be negative and throw.
        if (removefrom <= 0) {
            return;
        }

        //vyjme akci ze seznamu a vlozi ji o pozici vys
        Action Akce = (Action) transActions.getElementAt (removefrom);
        // Example: [A, B, C] with index 2 selected gives [A, B] and then [A, C, B].
        transActions.removeElementAt (removefrom);
        transActions.insertElementAt (Akce, removefrom - 1);
    }


    /* Udalost stisku tlacitka smazat */
    private void BtnDelActionPerformed(java.awt.event.ActionEvent evt) {
        // Without a selection the index is -1, and removeElementAt(-1) would throw.
        if (ListAkce.getSelectedIndex () != -1) {
            transActions.removeElementAt (ListAkce.getSelectedIndex ());
        }
    }

    /* Udalost stisku tlacitka pridat */
    private void BtnAddActionPerformed(java.awt.event.ActionEvent evt) {
        // Hands the same shared model to the new frame, so whatever it does to that model appears
        // in this panel's list.
        new AddActionFrame (transActions, 0);
    }


    /**
     * @return Jmeno transakce a stupen izolace
     */
    public String[] getParams() {
        // Element 0 is the name and element 1 the isolation level, matching the order the second
        // constructor reads.
        String[] param = new String[]{NameTransaction.getText (), (String) ComboIzol.getSelectedItem ()};
        return param;
    }


    public DefaultListModel getListActions() {
        // Returns the live model itself, the same object the list displays and that the second
        // constructor may have taken from the action.
        return transActions;
    }


    // Deklarace komponent
    NewForm parentForm = null;
    /**
     * This starting empty model is used only by the first constructor; the second replaces it.
     */
    private DefaultListModel transActions = new DefaultListModel<> ();
    private javax.swing.JButton BtnAdd;
    private javax.swing.JButton BtnDel;
    private javax.swing.JButton BtnDw;
    private javax.swing.JButton BtnUp;
    private javax.swing.JComboBox ComboIzol;
    private javax.swing.JList ListAkce;
    private javax.swing.JTextField NameTransaction;
    private javax.swing.JLabel jLabel1;
    private javax.swing.JLabel jLabel2;
    private javax.swing.JLabel jLabel3;
    private javax.swing.JScrollPane jScrollPane1;
    // Konec deklarace komponent
}
