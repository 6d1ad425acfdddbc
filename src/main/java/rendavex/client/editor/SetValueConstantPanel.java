/*
 * Edits a SET_VALUE_CONSTANT action with two text fields laid out by GridBagLayout: the text ID of
 * an item and the value to set. The Vybrat button opens ChooseItemDialog with the item field and
 * the parent form, and it is disabled when no parent form is given. getParams returns {item,
 * value}, the same order in which the Action constructor reads params, so a loaded action is
 * written back in the same shape.
 */
package rendavex.client.editor;

import rendavex.client.editor.utils.Action;

/**
 * Panel pro vyplnění parametrů SET_VALUE_CONSTANT
 */
public class SetValueConstantPanel extends javax.swing.JPanel {
	
	/**
	 * May be null; both constructors then disable the chooser button.
	 */
	NewForm parentForm;

	/**
	 * konstruktor pro tau
	 * @param m_parentForm reference na rodicovsky formular
	 */
	public SetValueConstantPanel(NewForm m_parentForm) {
		initComponents();
		parentForm = m_parentForm;
		// Without a parent form the chooser button is turned off, so
		// itemChooseButtonActionPerformed only runs with a non-null parentForm.
		if (parentForm == null) itemChooseButton.setEnabled(false);
	}
	
	/**
	 * konstruktor pro java
	 * @param m_parentForm reference na rodicovsky formular
	 * @param akce prvek pro predvyplneni hodnot Panelu
	 */
	public SetValueConstantPanel(NewForm m_parentForm,Action akce) {
		initComponents();
		parentForm = m_parentForm;
		// Expects at least two params: [0] is the item ID and [1] is the value.
		item.setText(akce.getParams()[0]);
		value.setText(akce.getParams()[1]);
		
		if (parentForm == null) itemChooseButton.setEnabled(false);
	}

	private void initComponents() {//GEN-BEGIN:initComponents
        itemChooseButton = new javax.swing.JButton();
        formLabel = new javax.swing.JLabel();
        item = new javax.swing.JTextField();
        jLabel1 = new javax.swing.JLabel();
        value = new javax.swing.JTextField();

        // Grid: the label spans row 0, row 1 holds the item field in column 0 and Vybrat in column
        // 1, row 2 holds the value label and row 3 the value field, and the labels and value field
        // span both columns.
        setLayout(new java.awt.GridBagLayout());

        setBorder(new javax.swing.border.TitledBorder(null, "Parametry akce SET_VALUE_CONSTANT", javax.swing.border.TitledBorder.DEFAULT_JUSTIFICATION, javax.swing.border.TitledBorder.DEFAULT_POSITION, new java.awt.Font("Dialog", 0, 12)));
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

        java.awt.GridBagConstraints gridBagConstraints1 = new java.awt.GridBagConstraints();
        gridBagConstraints1.gridx = 1;
        gridBagConstraints1.gridy = 1;
        // The EAST anchor keeps the button at the right end of column 1, beside the item field.
        gridBagConstraints1.anchor = java.awt.GridBagConstraints.EAST;
        gridBagConstraints1.insets = new java.awt.Insets(0, 5, 5, 10);
        add(itemChooseButton, gridBagConstraints1);

        formLabel.setFont(new java.awt.Font("Dialog", 0, 12));
        formLabel.setText("Textove ID prvku:");
        gridBagConstraints1 = new java.awt.GridBagConstraints();
        gridBagConstraints1.gridx = 0;
        gridBagConstraints1.gridy = 0;
        gridBagConstraints1.gridwidth = 2;
        gridBagConstraints1.anchor = java.awt.GridBagConstraints.WEST;
        gridBagConstraints1.insets = new java.awt.Insets(10, 10, 0, 10);
        add(formLabel, gridBagConstraints1);

        item.setMinimumSize(new java.awt.Dimension(200, 20));
        item.setPreferredSize(new java.awt.Dimension(200, 20));
        gridBagConstraints1 = new java.awt.GridBagConstraints();
        gridBagConstraints1.gridx = 0;
        gridBagConstraints1.gridy = 1;
        gridBagConstraints1.anchor = java.awt.GridBagConstraints.WEST;
        gridBagConstraints1.insets = new java.awt.Insets(0, 10, 5, 0);
        add(item, gridBagConstraints1);

        jLabel1.setFont(new java.awt.Font("Dialog", 0, 12));
        jLabel1.setText("Hodnota:");
        gridBagConstraints1 = new java.awt.GridBagConstraints();
        gridBagConstraints1.gridx = 0;
        gridBagConstraints1.gridy = 2;
        gridBagConstraints1.gridwidth = 2;
        gridBagConstraints1.anchor = java.awt.GridBagConstraints.WEST;
        gridBagConstraints1.insets = new java.awt.Insets(0, 10, 0, 10);
        add(jLabel1, gridBagConstraints1);

        value.setMinimumSize(new java.awt.Dimension(200, 20));
        value.setPreferredSize(new java.awt.Dimension(200, 20));
        gridBagConstraints1 = new java.awt.GridBagConstraints();
        gridBagConstraints1.gridx = 0;
        gridBagConstraints1.gridy = 3;
        gridBagConstraints1.gridwidth = 2;
        gridBagConstraints1.anchor = java.awt.GridBagConstraints.WEST;
        gridBagConstraints1.insets = new java.awt.Insets(0, 10, 5, 10);
        add(value, gridBagConstraints1);

	}//GEN-END:initComponents

	private void itemChooseButtonActionPerformed(java.awt.event.ActionEvent evt) {//GEN-FIRST:event_itemChooseButtonActionPerformed
		// The dialog gets the item text field itself, not its current text, along with the parent
		// form and true.
		new ChooseItemDialog(item, parentForm, true);
	}//GEN-LAST:event_itemChooseButtonActionPerformed
	
	/**
	 * ziska parametry vyplnene na panelu
	 * @return pole predanych parametru
	 */
	public String[] getParams() {
		// Order matters: index 0 is the item ID and index 1 is the value, matching the Action
		// constructor.
		String[] m_param = {item.getText(),value.getText()};
		return m_param;
	}
	
	// Variables declaration - do not modify//GEN-BEGIN:variables
    private javax.swing.JTextField item;
    private javax.swing.JLabel jLabel1;
    private javax.swing.JLabel formLabel;
    private javax.swing.JTextField value;
    private javax.swing.JButton itemChooseButton;
    // End of variables declaration//GEN-END:variables
	
}
