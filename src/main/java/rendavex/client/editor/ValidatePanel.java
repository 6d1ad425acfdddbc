/*
 * Builds a Swing panel that edits the single parameter of a VALIDATE action: the text ID of the
 * item to check. The ID is typed into a text field or filled in by a chooser dialog, which is
 * opened by a button and given both the field and the parent form. When no parent form is supplied
 * the chooser button is disabled. The edited ID is read back through getParams as a one-element
 * array, the same position the loading constructor reads from.
 */
package rendavex.client.editor;

import rendavex.client.editor.utils.Action;

/**
 * Panel zpristupnujici parametry akce VALIDATE
 */
public class ValidatePanel extends javax.swing.JPanel {
    /**
     * Konstruktor treidy
     * @param m_parentForm
     */
    public ValidatePanel(NewForm m_parentForm) {
        initComponents ();
        parentForm = m_parentForm;
        // The chooser dialog receives parentForm, so with no form the button is turned off and the
        // ID can only be typed.
        if (parentForm == null) {
            itemChooseButton.setEnabled (false);
        }
        setVisible (true);
    }

     public ValidatePanel(NewForm m_parentForm, Action akce) {
        initComponents ();
        parentForm = m_parentForm;
        // Parameter 0 holds the item's text ID, the only element getParams writes.
        item.setText (akce.getParams()[0]);
        if (parentForm == null) {
            itemChooseButton.setEnabled (false);
        }
        setVisible (true);
    }

    /**
     * Inicializuje komponenty panelu.
     */
    private void initComponents() {
        itemChooseButton = new javax.swing.JButton ();
        formLabel = new javax.swing.JLabel ();
        item = new javax.swing.JTextField ();
        jLabel1 = new javax.swing.JLabel ();

        // Uses a 2-column grid: row 0 holds the caption, row 1 the text field and the chooser
        // button, row 2 the hint.
        setLayout (new java.awt.GridBagLayout());

        setBorder (new javax.swing.border.TitledBorder (null, "Parametry akce VALIDATE", javax.swing.border.TitledBorder.DEFAULT_JUSTIFICATION, javax.swing.border.TitledBorder.DEFAULT_POSITION, new java.awt.Font ("Dialog", 0, 12)));
        setMinimumSize (new java.awt.Dimension (350, 130));
        setPreferredSize (new java.awt.Dimension (350, 130));
        itemChooseButton.setFont (new java.awt.Font ("Dialog", 0, 12)); // NOI18N
        itemChooseButton.setText ("Vybrat");
        itemChooseButton.setPreferredSize (new java.awt.Dimension (80, 20));
        itemChooseButton.addActionListener (new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                itemChooseButtonActionPerformed (evt);
            }
        });

        java.awt.GridBagConstraints gridBagConstraints = new java.awt.GridBagConstraints();
        // Places the button in column 1 of row 1, right-aligned next to the text field.
        gridBagConstraints.gridx = 1;
        gridBagConstraints.gridy = 1;
        gridBagConstraints.anchor = java.awt.GridBagConstraints.EAST;
        gridBagConstraints.insets = new java.awt.Insets(0, 5, 2, 10);
        add (itemChooseButton, gridBagConstraints);

        formLabel.setFont (new java.awt.Font ("Dialog", 0, 12)); // NOI18N
        formLabel.setText ("Textové ID kontrolovaného prvku:");
        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 0;
        // Spanning both columns keeps the long caption from widening column 0 alone.
        gridBagConstraints.gridwidth = 2;
        gridBagConstraints.anchor = java.awt.GridBagConstraints.WEST;
        gridBagConstraints.insets = new java.awt.Insets(10, 10, 0, 10);
        add (formLabel, gridBagConstraints);

        // A fixed 200-pixel width keeps the field from collapsing when the panel is narrower than
        // its preferred size.
        item.setMinimumSize (new java.awt.Dimension (200, 20));
        item.setPreferredSize (new java.awt.Dimension (200, 20));
        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 1;
        gridBagConstraints.anchor = java.awt.GridBagConstraints.WEST;
        gridBagConstraints.insets = new java.awt.Insets(0, 10, 2, 0);
        add (item, gridBagConstraints);

        jLabel1.setFont (new java.awt.Font ("Dialog", 0, 12)); // NOI18N
        // The hint row spans both columns, like the caption.
        jLabel1.setText ("* this je povoleno");
        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 2;
        gridBagConstraints.gridwidth = 2;
        gridBagConstraints.anchor = java.awt.GridBagConstraints.WEST;
        gridBagConstraints.insets = new java.awt.Insets(0, 10, 0, 10);
        add (jLabel1, gridBagConstraints);

    }

    /* Udalost stisku tlacitka vybrat */
    private void itemChooseButtonActionPerformed(java.awt.event.ActionEvent evt) {
        // Otevre okno pro vyber polozky.
        new ChooseItemDialog (item, parentForm, true);
    }

    /**
     * @return Textove ID kontrolovaneho prvku
     */
    public String[] getParams() {
        // A single-element array keeps the same getParams shape as the other action panels while
        // carrying only the text ID.
        String[] m_param = new String[]{item.getText ()};
        return m_param;
    }



    // Deklarace komponent
    NewForm parentForm = null;                        
    /**
     * Shared with the chooser dialog, which receives this field as its target.
     */
    private javax.swing.JTextField item;
    private javax.swing.JLabel jLabel1;
    private javax.swing.JLabel formLabel;
    private javax.swing.JButton itemChooseButton;
    // Konec deklarace komponent


}
