/*
 * Collects the single parameter of a SELECT_FIRST action, the TextID of a selection field or
 * table. The Action-based constructor loads parameter 0 from an existing action, and getParams
 * returns the field text as a one-element array. The Vybrat button passes the field and the parent
 * form to ChooseItemDialog and is disabled when no form is given. Components sit in a
 * GridBagLayout rather than at absolute positions.
 */
package rendavex.client.editor;

import java.awt.GridBagLayout;

import javax.swing.JButton;
import javax.swing.JLabel;
import javax.swing.JTextField;

import rendavex.client.editor.utils.Action;

/**
 * Panel pro doplnění parametrů akce SELECT_FIRST
 */
public class SelectFirstPanel extends javax.swing.JPanel {    
    /** Creates new form SelectFirstPanel */
    public SelectFirstPanel(NewForm m_parentForm) {
        initComponents();
        parentForm = m_parentForm;
        // Without a parent form there is nothing to choose from, so the button is disabled.
        if(parentForm == null) itemChooseButton.setEnabled(false);
        setVisible(true);
    }
    
    /** Creates new form SelectFirstPanel */
    public SelectFirstPanel(NewForm m_parentForm, Action akce) {
        initComponents();
        parentForm = m_parentForm;
        // Reads only parameter 0; an Action with no parameters throws
        // ArrayIndexOutOfBoundsException.
        item.setText(akce.getParams()[0]);
        if(parentForm == null) itemChooseButton.setEnabled(false);
        setVisible(true);
    }
    
    /** This method is called from within the constructor to
     * initialize the form.
     */
    private void initComponents() {
        java.awt.GridBagConstraints gridBagConstraints;

        itemChooseButton = new JButton();
        formLabel = new JLabel();
        item = new JTextField();
        jLabel1 = new JLabel();

        // The grid has two columns and three rows: the label spans row 0, the field and the button
        // share row 1, and the hint spans row 2.
        setLayout(new GridBagLayout());

        setBorder(new javax.swing.border.TitledBorder(null, "Parametry akce SELECT_FIRST", javax.swing.border.TitledBorder.DEFAULT_JUSTIFICATION, javax.swing.border.TitledBorder.DEFAULT_POSITION, new java.awt.Font("Dialog", 0, 12)));
        // Only minimum and preferred sizes are set here; no maximum size is set.
        setMinimumSize(new java.awt.Dimension(350, 130));
        setPreferredSize(new java.awt.Dimension(350, 130));
        itemChooseButton.setFont(new java.awt.Font("Dialog", 0, 12));
        itemChooseButton.setText("Vybrat");
        itemChooseButton.setPreferredSize(new java.awt.Dimension(80, 20));
        itemChooseButton.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                itemChooseButtonActionPerformed(evt);
            }
        });

        // Column 1 of row 1, to the right of the field; the left inset of 5 keeps it apart from
        // the field.
        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 1;
        gridBagConstraints.gridy = 1;
        gridBagConstraints.anchor = java.awt.GridBagConstraints.EAST;
        gridBagConstraints.insets = new java.awt.Insets(0, 5, 2, 10);
        add(itemChooseButton, gridBagConstraints);

        formLabel.setFont(new java.awt.Font("Dialog", 0, 12));
        formLabel.setText("TextID výběr. pole nebo tabulky:");
        // Spans both columns above the field and the button, aligned left.
        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 0;
        gridBagConstraints.gridwidth = 2;
        gridBagConstraints.anchor = java.awt.GridBagConstraints.WEST;
        gridBagConstraints.insets = new java.awt.Insets(10, 10, 0, 10);
        add(formLabel, gridBagConstraints);

        // The explicit 200-pixel minimum and preferred widths set the field's size in the grid.
        item.setMinimumSize(new java.awt.Dimension(200, 20));
        item.setPreferredSize(new java.awt.Dimension(200, 20));
        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 1;
        gridBagConstraints.anchor = java.awt.GridBagConstraints.WEST;
        gridBagConstraints.insets = new java.awt.Insets(0, 10, 2, 0);
        add(item, gridBagConstraints);

        jLabel1.setFont(new java.awt.Font("Dialog", 0, 12));
        jLabel1.setText("* this je povoleno");
        // Hint row, spanning both columns below the field.
        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 2;
        gridBagConstraints.gridwidth = 2;
        gridBagConstraints.anchor = java.awt.GridBagConstraints.WEST;
        gridBagConstraints.insets = new java.awt.Insets(0, 10, 0, 10);
        add(jLabel1, gridBagConstraints);

    }

    private void itemChooseButtonActionPerformed(java.awt.event.ActionEvent evt) {
        new ChooseItemDialog(item, parentForm, true);
    }
    
    /** Metoda pro získání daných parametrů. */
    public String[] getParams() {
        // A single element, matching the one parameter the Action-based constructor reads.
        String [] m_param = new String[1];
        m_param[0] = item.getText();
        return m_param;
    }
    
    /**
     * Stays null when the panel was built without a form.
     */
    NewForm parentForm = null;
    
    private JTextField item;
    private JLabel jLabel1;
    private JLabel formLabel;
    private JButton itemChooseButton;
    
}
