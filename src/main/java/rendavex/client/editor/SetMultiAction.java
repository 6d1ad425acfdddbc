/*
 * Edits a MULTIACTION action: a name field plus an ordered list of Action objects held in the
 * DefaultListModel multiActions, which ListAkce displays directly. The Přidat button hands that
 * model to AddActionFrame, and Smazat removes the selected entry. The + and - buttons move the
 * selected entry one place up or down by removing it and reinserting it. Callers read the name
 * through getParams and the list through getListActions, so every change made with the buttons
 * shows in the returned model.
 */
package rendavex.client.editor;

import javax.swing.DefaultListModel;

import rendavex.client.editor.utils.Action;

/**
 * Panel pro vyplnění parametrů MULTIAKCE akce
 */
public class SetMultiAction extends javax.swing.JPanel{
	
	/**
	 * Set only by the NewForm constructor; the Action constructor leaves it null.
	 */
	NewForm parentForm = null;
	
	/**
	 * Starts empty; the Action constructor swaps it for the model returned by getListAction, so
	 * the panel then edits that model instead of a new one.
	 */
	private DefaultListModel multiActions = new DefaultListModel();
	/**
	 * konstruktor pro tau
	 * @param m_parentForm reference na rodicovsky formular
	 */
	public SetMultiAction(NewForm m_parentForm) {
		initComponents();
		parentForm = m_parentForm;
		ListAkce.setModel(multiActions);
		setVisible(true);
	}
	
	/**
	 * konstruktor pro java
	 * @param akce predvyplni hodnoty z puvodni akce
	 */
	public SetMultiAction(Action akce) {
		initComponents();
		// The name is read from params[0], the same slot getParams writes it to, so a loaded
		// action keeps its name.
		TextName.setText(akce.getParams()[0]);
		multiActions = akce.getListAction();
		// Must follow the reassignment above; binding before it would leave ListAkce showing the
		// discarded empty model.
		ListAkce.setModel(multiActions);
		setVisible(true);
	}
	
	private void initComponents() {//GEN-BEGIN:initComponents
        jScrollPane1 = new javax.swing.JScrollPane();
        ListAkce = new javax.swing.JList();
        BtnDel = new javax.swing.JButton();
        BtnAkce = new javax.swing.JButton();
        jLabel1 = new javax.swing.JLabel();
        TextName = new javax.swing.JTextField();
        BtnUp = new javax.swing.JButton();
        BtnDw = new javax.swing.JButton();

        // With a null layout every component sits at its setBounds pixel rectangle, and the equal
        // minimum, maximum and preferred sizes pin the panel at 400 by 250.
        setLayout(null);

        setBorder(new javax.swing.border.TitledBorder(null, "Parametry akce MULTIACTION", javax.swing.border.TitledBorder.DEFAULT_JUSTIFICATION, javax.swing.border.TitledBorder.DEFAULT_POSITION, new java.awt.Font("Arial", 0, 11)));
        setMaximumSize(new java.awt.Dimension(400, 250));
        setMinimumSize(new java.awt.Dimension(400, 250));
        setPreferredSize(new java.awt.Dimension(400, 250));
        jScrollPane1.setViewportView(ListAkce);

        add(jScrollPane1);
        jScrollPane1.setBounds(10, 100, 280, 110);

        BtnDel.setFont(new java.awt.Font("Dialog", 0, 12));
        BtnDel.setText("Smazat");
        BtnDel.addActionListener(evt -> {
            // An index of -1 means nothing is selected, so the click is ignored.
            if (ListAkce.getSelectedIndex() != -1) multiActions.removeElementAt(ListAkce.getSelectedIndex());
        });
        add(BtnDel);
        BtnDel.setBounds(200, 70, 90, 30);

        BtnAkce.setFont(new java.awt.Font("Dialog", 0, 12));
        BtnAkce.setText("Přidat");
        BtnAkce.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                BtnAkceActionPerformed(evt);
            }
        });

        add(BtnAkce);
        BtnAkce.setBounds(10, 70, 90, 30);

        jLabel1.setFont(new java.awt.Font("Dialog", 0, 12));
        jLabel1.setText("Jméno akce:");
        add(jLabel1);
        jLabel1.setBounds(10, 20, 120, 16);

        add(TextName);
        TextName.setBounds(10, 40, 280, 20);

        BtnUp.setFont(new java.awt.Font("Dialog", 0, 10));
        BtnUp.setText("+");
        BtnUp.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                BtnUpActionPerformed(evt);
            }
        });

        add(BtnUp);
        BtnUp.setBounds(290, 100, 40, 24);

        BtnDw.setFont(new java.awt.Font("Dialog", 0, 10));
        BtnDw.setText("-");
        BtnDw.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                BtnDwActionPerformed(evt);
            }
        });

        add(BtnDw);
        BtnDw.setBounds(290, 130, 40, 24);

	}//GEN-END:initComponents

	private void BtnDwActionPerformed(java.awt.event.ActionEvent evt) {//GEN-FIRST:event_BtnDwActionPerformed
		// The log line is written before the guard, so it also appears when nothing moves.
		Debug.write("Presunuta MULTIAKCE akce: "+ListAkce.getSelectedValue());
		int removefrom = ListAkce.getSelectedIndex();
		// No selection, or the last entry, cannot move down. Example: with three entries and index
		// 1 selected, the entry is removed at 1 and reinserted at 2, which swaps it with its lower
		// neighbour.
		if (removefrom == -1 || removefrom == multiActions.getSize()-1) return;
		Action Akce = (Action) multiActions.getElementAt(removefrom);
		multiActions.removeElementAt(removefrom);
		multiActions.insertElementAt(Akce, removefrom+1);
	}//GEN-LAST:event_BtnDwActionPerformed

	private void BtnUpActionPerformed(java.awt.event.ActionEvent evt) {//GEN-FIRST:event_BtnUpActionPerformed
		Debug.write("Presunuta MULTIAKCE akce: "+ListAkce.getSelectedIndex());
		int removefrom = ListAkce.getSelectedIndex();
			// The check rejects both no selection (-1) and the first entry (0); for index 2 the
			// entry is reinserted at 1.
			if (removefrom <= 0) return;
			Action Akce =(Action) multiActions.getElementAt(removefrom);
			multiActions.removeElementAt(removefrom);
			multiActions.insertElementAt(Akce, removefrom-1);
	}//GEN-LAST:event_BtnUpActionPerformed

	private void BtnAkceActionPerformed(java.awt.event.ActionEvent evt) {//GEN-FIRST:event_BtnAkceActionPerformed
		// ListAkce shows whatever the frame adds to multiActions, because that model is the list's
		// own model.
		new AddActionFrame(multiActions, 0);
	}//GEN-LAST:event_BtnAkceActionPerformed
	
	/**
	 * ziska vas paramaatry z formulare
	 * @return pole parametru daneho prvku
	 */
	public String[] getParams() {
		// A one-element array holding the name as typed; an empty field yields an empty string.
		String[] param = {TextName.getText()};
		return param;
	}
	
	/**
	 * ziska seznam zapouzdrenych akci
	 * @return seznam akci
	 */
	public DefaultListModel getListActions() {
		return multiActions;
	}
	private javax.swing.JButton BtnAkce;
    private javax.swing.JButton BtnDel;
    private javax.swing.JButton BtnDw;
    private javax.swing.JButton BtnUp;
    private javax.swing.JList ListAkce;
    private javax.swing.JTextField TextName;
    private javax.swing.JLabel jLabel1;
    private javax.swing.JScrollPane jScrollPane1;
    // End of variables declaration//GEN-END:variables
	
}
