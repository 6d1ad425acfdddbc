/*
 * Edits a SWITCH action: a text ID plus a list of relations, each an Action named "condition" or
 * "default" that holds operands {A, operator, B} in its params and its own list model of actions.
 * conditOnSwitch holds the relations and conditList shows them. actionOnSwitch points at the
 * action list of the relation last added or clicked, and ListAkce shows it, so the action buttons
 * work on that relation. Clicking a relation copies its values into the form and enables Upravit,
 * which writes the form back into that relation. getParams refuses to return the ID while any
 * relation has no actions.
 */
package rendavex.client.editor;

import java.awt.event.MouseEvent;
import java.util.Arrays;

import javax.swing.DefaultListModel;
import javax.swing.JOptionPane;
import javax.swing.JPanel;

import rendavex.client.editor.utils.Action;

/**
 * Panel pro vyplnění parametrů SWITCH akce
 */
public class SetSwitchPanel extends JPanel{
	
	/**
	 * Set only by the NewForm constructor; the Action constructor leaves it null.
	 */
	NewForm parentForm = null;
	
	/**
	 * Null until a relation is added or clicked, and set back to null when a relation is deleted;
	 * jButton1 ignores clicks while it is null.
	 */
	private DefaultListModel actionOnSwitch; // seznam akci vybrane relace
	
	/** Seznam relaci na switchi, instance tridy akce navic obsahuje promenne, relaci a seznam akci
	 */
	private DefaultListModel conditOnSwitch = new DefaultListModel();
	
	/**
	 * konstruktor pro tau prostredi
	 * @param m_parentForm reference na rodicovsky formular
	 */
	public SetSwitchPanel(NewForm m_parentForm) {
		initComponents();
		parentForm = m_parentForm;
		conditList.setModel(conditOnSwitch);
		setVisible(true);
	}
	
	/**
	 * konstruktor pro java prostredi
	 * @param akce predvyplni hodnoty z objektu akce
	 */
	public SetSwitchPanel(Action akce) {
		initComponents();
		// The switch ID comes from params[0], and the relations come from the action's list model,
		// which conditList shows from here on.
		setTextID(akce.getParams()[0]);
		setExternCondit(akce.getListAction());
		conditList.setModel(conditOnSwitch);
		setVisible(true);
	}
	
	private void initComponents() {//GEN-BEGIN:initComponents
        jLabel1 = new javax.swing.JLabel();
        VariableB = new javax.swing.JTextField();
        jLabel11 = new javax.swing.JLabel();
        VariableA = new javax.swing.JTextField();
        jLabel2 = new javax.swing.JLabel();
        ComboCondition = new javax.swing.JComboBox();
        jButton1 = new javax.swing.JButton();
        CheckDef = new javax.swing.JCheckBox();
        jLabel3 = new javax.swing.JLabel();
        jScrollPane1 = new javax.swing.JScrollPane();
        ListAkce = new javax.swing.JList();
        BtnAddCodit = new javax.swing.JButton();
        jButton3 = new javax.swing.JButton();
        jScrollPane2 = new javax.swing.JScrollPane();
        conditList = new javax.swing.JList();
        jLabel4 = new javax.swing.JLabel();
        jLabel5 = new javax.swing.JLabel();
        jButton4 = new javax.swing.JButton();
        ComboIndex = new javax.swing.JTextField();
        BtnDw = new javax.swing.JButton();
        BtnUp = new javax.swing.JButton();
        BtnEdit = new javax.swing.JButton();

        // With a null layout each component sits at its setBounds pixel rectangle, inside a panel
        // pinned to 410 by 250.
        setLayout(null);

        setBorder(new javax.swing.border.TitledBorder(null, "Parametry akce SWITCH", javax.swing.border.TitledBorder.DEFAULT_JUSTIFICATION, javax.swing.border.TitledBorder.DEFAULT_POSITION, new java.awt.Font("Dialog", 0, 12)));
        setMaximumSize(new java.awt.Dimension(410, 250));
        setMinimumSize(new java.awt.Dimension(410, 250));
        setPreferredSize(new java.awt.Dimension(410, 250));
        jLabel1.setFont(new java.awt.Font("Dialog", 0, 12));
        jLabel1.setText("Variable B");
        add(jLabel1);
        jLabel1.setBounds(10, 110, 110, 16);

        add(VariableB);
        VariableB.setBounds(10, 130, 120, 20);

        jLabel11.setFont(new java.awt.Font("Dialog", 0, 12));
        jLabel11.setText("Variable A");
        add(jLabel11);
        jLabel11.setBounds(10, 20, 110, 16);

        add(VariableA);
        VariableA.setBounds(10, 40, 120, 20);

        jLabel2.setFont(new java.awt.Font("Dialog", 0, 12));
        jLabel2.setText("Relace");
        add(jLabel2);
        jLabel2.setBounds(10, 60, 39, 16);

        // The order of these six labels is the order of the operator strings mapped in
        // BtnEditActionPerformed, BtnAddCoditActionPerformed and conditListMouseClicked, so
        // reordering them here changes which operator gets stored.
        ComboCondition.setModel(new javax.swing.DefaultComboBoxModel(new String[] { "rovná se '='", "nerovná se '!='", "menší než '<'", "větší než '>'", "menší nebo rovno '<='", "větší nebo rovno '>='" }));
        add(ComboCondition);
        ComboCondition.setBounds(10, 80, 120, 25);

        jButton1.setFont(new java.awt.Font("Dialog", 0, 12));
        jButton1.setText("Přidat");
        jButton1.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                jButton1ActionPerformed(evt);
            }
        });

        add(jButton1);
        jButton1.setBounds(150, 160, 80, 26);

        CheckDef.setFont(new java.awt.Font("Dialog", 0, 12));
        CheckDef.setText("default");
        add(CheckDef);
        CheckDef.setBounds(150, 120, 70, 24);

        jLabel3.setFont(new java.awt.Font("Dialog", 0, 12));
        jLabel3.setText("TexID");
        add(jLabel3);
        jLabel3.setBounds(10, 160, 41, 16);

        ListAkce.setFont(new java.awt.Font("Dialog", 0, 12));
        jScrollPane1.setViewportView(ListAkce);

        add(jScrollPane1);
        jScrollPane1.setBounds(250, 160, 140, 80);

        BtnAddCodit.setFont(new java.awt.Font("Dialog", 0, 12));
        BtnAddCodit.setText("Přidat");
        BtnAddCodit.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                BtnAddCoditActionPerformed(evt);
            }
        });

        add(BtnAddCodit);
        BtnAddCodit.setBounds(150, 30, 80, 26);

        jButton3.setFont(new java.awt.Font("Dialog", 0, 12));
        jButton3.setText("Smazat");
        jButton3.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                jButton3ActionPerformed(evt);
            }
        });

        add(jButton3);
        jButton3.setBounds(150, 90, 80, 26);

        conditList.addMouseListener(new java.awt.event.MouseAdapter() {
            public void mouseClicked(java.awt.event.MouseEvent evt) {
                conditListMouseClicked(evt);
            }
        });

        jScrollPane2.setViewportView(conditList);

        add(jScrollPane2);
        jScrollPane2.setBounds(250, 40, 140, 90);

        jLabel4.setFont(new java.awt.Font("Dialog", 0, 12));
        jLabel4.setText("Seznam relací");
        add(jLabel4);
        jLabel4.setBounds(250, 20, 120, 16);

        jLabel5.setFont(new java.awt.Font("Dialog", 0, 12));
        jLabel5.setText("Seznam akcí");
        add(jLabel5);
        jLabel5.setBounds(250, 140, 130, 16);

        jButton4.setFont(new java.awt.Font("Dialog", 0, 12));
        jButton4.setText("Smazat");
        jButton4.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                jButton4ActionPerformed(evt);
            }
        });

        add(jButton4);
        jButton4.setBounds(150, 190, 80, 26);

        // Holds the switch's text ID, which getParams returns; it starts as "noname".
        ComboIndex.setText("noname");
        add(ComboIndex);
        ComboIndex.setBounds(10, 180, 120, 20);

        BtnDw.setFont(new java.awt.Font("Dialog", 0, 10));
        BtnDw.setText("-");
        BtnDw.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                BtnDwActionPerformed(evt);
            }
        });

        add(BtnDw);
        BtnDw.setBounds(390, 170, 10, 10);

        BtnUp.setFont(new java.awt.Font("Dialog", 0, 10));
        BtnUp.setText("+");
        BtnUp.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                BtnUpActionPerformed(evt);
            }
        });

        add(BtnUp);
        BtnUp.setBounds(390, 160, 10, 10);

        BtnEdit.setFont(new java.awt.Font("Dialog", 0, 12));
        BtnEdit.setText("Upravit");
        // Stays disabled until a relation is clicked, since editing needs a selected relation to
        // overwrite.
        BtnEdit.setEnabled(false);
        BtnEdit.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                BtnEditActionPerformed(evt);
            }
        });

        add(BtnEdit);
        BtnEdit.setBounds(150, 60, 80, 26);

	}//GEN-END:initComponents

	private void BtnEditActionPerformed(java.awt.event.ActionEvent evt) {
		// prepise vybranou relaci hodnotami z formulare
		int index = conditList.getSelectedIndex();
		if (index!=-1){
			Action switchAkce = ((Action) (conditOnSwitch.getElementAt(index)));
			// Only the name and params change; the relation keeps its action list.
			if (!CheckDef.isSelected()) switchAkce.setName("condition"); else switchAkce.setName("default");
			String Condit = "";
			// Combo index 0 to 5 maps to "=", "!=", "<", ">", "<=", ">="; for index 4 Condit
			// becomes "<=", and with no selection it stays "".
			if (ComboCondition.getSelectedIndex() == 0) Condit = "=";
			if (ComboCondition.getSelectedIndex() == 1) Condit = "!=";
			if (ComboCondition.getSelectedIndex() == 2) Condit = "<";
			if (ComboCondition.getSelectedIndex() == 3) Condit = ">";
			if (ComboCondition.getSelectedIndex() == 4) Condit = "<=";
			if (ComboCondition.getSelectedIndex() == 5) Condit = ">=";
			if (!CheckDef.isSelected()) {
				String[] m_param = {VariableA.getText(), Condit, VariableB.getText()};
				switchAkce.setParams(m_param);
			} else {
				// A default relation stores one empty parameter instead of three operands.
				String[] m_param = {""};
				switchAkce.setParams(m_param);
			}
			// The element is changed in place, so the model fires no change event; the list is
			// refreshed here to show the new values.
			conditList.updateUI();
		}
	}

	private void BtnDwActionPerformed(java.awt.event.ActionEvent evt) {//GEN-FIRST:event_BtnDwActionPerformed
		// The log is written before the guard, so it appears even when nothing moves.
		Debug.write("Presunuta MULTIAKCE akce: "+ListAkce.getSelectedValue());
		int removefrom = ListAkce.getSelectedIndex();
		// Works on actionOnSwitch, the current relation's action list; no selection, or the last
		// entry, returns. With entries 0 to 2 and index 0 selected, the action is reinserted at 1.
		if (removefrom == -1 || removefrom == actionOnSwitch.getSize()-1) return;
		Action Akce = (Action) actionOnSwitch.getElementAt(removefrom);
		actionOnSwitch.removeElementAt(removefrom);
		actionOnSwitch.insertElementAt(Akce, removefrom+1);
	}//GEN-LAST:event_BtnDwActionPerformed

	private void BtnUpActionPerformed(java.awt.event.ActionEvent evt) {//GEN-FIRST:event_BtnUpActionPerformed
		Debug.write("Presunuta MULTIAKCE akce: "+ListAkce.getSelectedIndex());
		int removefrom = ListAkce.getSelectedIndex();
		// Rejects both no selection (-1) and the first entry; index 1 moves to 0.
		if (removefrom <= 0) return;
		Action Akce =(Action) actionOnSwitch.getElementAt(removefrom);
		actionOnSwitch.removeElementAt(removefrom);
		actionOnSwitch.insertElementAt(Akce, removefrom-1);
	}//GEN-LAST:event_BtnUpActionPerformed

	private void conditListMouseClicked(MouseEvent evt) {//GEN-FIRST:event_conditListMouseClicked
		int index = conditList.getSelectedIndex();
		if (index!=-1){
			Action switchAkce = ((Action) (conditOnSwitch.getElementAt(index)));
			// A default relation holds no operands, so its fields stay empty and CheckDef is ticked.
			boolean def = switchAkce.getName().equals("default");
			CheckDef.setSelected(def);
			VariableA.setText(def ? "" : switchAkce.getParams()[0]);
			VariableB.setText(def ? "" : switchAkce.getParams()[2]);
			// Reverses the combo mapping: ">=" gives 5, and an operator not in the list gives -1,
			// which leaves the combo unchanged.
			int op = def ? -1 : Arrays.asList("=", "!=", "<", ">", "<=", ">=").indexOf(switchAkce.getParams()[1]);
			if (op != -1) ComboCondition.setSelectedIndex(op);
			BtnEdit.setEnabled(true);
			if (!def) Debug.write("volim>"+switchAkce.getParams()[0]+switchAkce.getParams()[1] + switchAkce.getParams()[2]);
			// From here the action buttons edit this relation's own list, since both ListAkce and
			// actionOnSwitch point at it.
			actionOnSwitch = switchAkce.getListAction();
			ListAkce.setModel(actionOnSwitch);
		}
	}//GEN-LAST:event_conditListMouseClicked

	private void jButton3ActionPerformed(java.awt.event.ActionEvent evt) {//GEN-FIRST:event_jButton3ActionPerformed
		if (conditList.getSelectedIndex() == -1) return;
		// The selected index is read once after the check; removing shifts the later relations
		// down by one.
		int index = conditList.getSelectedIndex();
		// The relation is kept in a local so its actions can be cleared after it leaves the model.
		Action removed = (Action) conditOnSwitch.getElementAt(index);
		conditOnSwitch.removeElementAt(index);
		// With no selection, Upravit and Smazat do nothing until a relation is clicked again.
		conditList.setSelectedIndex(-1);
		if (removed.getListAction() != null) removed.getListAction().removeAllElements();
		// With actionOnSwitch null, the Přidat button for actions is ignored until another
		// relation is added or clicked.
		actionOnSwitch = null;
	}//GEN-LAST:event_jButton3ActionPerformed

	private void jButton4ActionPerformed(java.awt.event.ActionEvent evt) {//GEN-FIRST:event_jButton4ActionPerformed
		// Deletes from the current relation's action list; -1 means no action is selected.
		if (ListAkce.getSelectedIndex() != -1) actionOnSwitch.removeElementAt(ListAkce.getSelectedIndex());
	}//GEN-LAST:event_jButton4ActionPerformed

	private void BtnAddCoditActionPerformed(java.awt.event.ActionEvent evt) {//GEN-FIRST:event_BtnAddCoditActionPerformed
		// kontrola, jestli uz neexistuje default relace
		if (CheckDef.isSelected()){
			// Only one default relation may be added: adding a second default returns silently
			// without changing anything.
			for (int i=0;i< conditOnSwitch.getSize();i++) {
				Action switchAkce = ((Action) (conditOnSwitch.getElementAt(i)));
				if (switchAkce.getName().compareTo("default")==0) return;
			}
		}
		Action switchAkce = new Action();
		// The new relation gets a fresh empty action list, which becomes the current one, so
		// ListAkce shows it empty and new actions go into it.
		actionOnSwitch = new DefaultListModel();
		ListAkce.setModel(actionOnSwitch);
		if (!CheckDef.isSelected()) switchAkce.setName("condition"); else switchAkce.setName("default");
		switchAkce.setListAction(actionOnSwitch);
		String Condit = "";
		if (ComboCondition.getSelectedIndex() == 0) Condit = "=";
		if (ComboCondition.getSelectedIndex() == 1) Condit = "!=";
		if (ComboCondition.getSelectedIndex() == 2) Condit = "<";
		if (ComboCondition.getSelectedIndex() == 3) Condit = ">";
		if (ComboCondition.getSelectedIndex() == 4) Condit = "<=";
		if (ComboCondition.getSelectedIndex() == 5) Condit = ">=";
	
		String[] m_param = {VariableA.getText(), Condit, VariableB.getText()};
		// Operands are stored only for a condition; a default relation keeps whatever params a new
		// Action starts with.
		if (!CheckDef.isSelected())	switchAkce.setParams(m_param);
		conditOnSwitch.addElement(switchAkce);
	}//GEN-LAST:event_BtnAddCoditActionPerformed

	private void jButton1ActionPerformed(java.awt.event.ActionEvent evt) {//GEN-FIRST:event_jButton1ActionPerformed
		// With no current relation there is no list to add actions into.
		if (actionOnSwitch == null) return;
		new AddActionFrame(actionOnSwitch, 0);
	}//GEN-LAST:event_jButton1ActionPerformed

	/**
	 * ziska vschny parametry kterymi je Swith vyplnen
	 * @return pole parametru
	 */
	public String[] getParams() {
		// A one-element array holding the ID text.
		String[] param = {ComboIndex.getText()};
		// Returns null after showing the error dialog, so callers must handle null.
		if (isSwitchOK()==false) {
			JOptionPane.showMessageDialog(this, "SWITCH není správně zadán, chybí akce", "Rendavex", JOptionPane.ERROR_MESSAGE);
			return null;
		}
		
		return param;
	}

	/**
	 * test jestli vsechny relace jsou vyplneny akcemi
	 * @return true pokud uspel (pokud se vyplni switch vzdy nejaka akce !)
	 */
	public boolean isSwitchOK() {
		// Fails on the first relation whose action list is null or empty. Example: for relations
		// with 2 and 0 actions it returns false at i = 1. With no relations at all it returns
		// true.
		for (int i=0;i< conditOnSwitch.getSize();i++) {
			Action conditAkce = ((Action) (conditOnSwitch.getElementAt(i)));
			if (conditAkce.getListAction()==null) return false; else{
				if (conditAkce.getListAction().getSize()==0) return false;
			}
		}
		return true;
	}

	/**
	 * ziska seznam zapouzdrenych podminek (+ vzdy i akce)
	 * @return seznam podminek
	 */
	public DefaultListModel getCondit() {
		// Returns the panel's own model, so later edits in the panel show in it.
		return conditOnSwitch;
	}

	/**
	 * nastavi vnejsi seznam podminek a prenastavi kontrolni zobrazovaci Listview
	 * @param model seznam podminek
	 */
	public void setExternCondit(DefaultListModel model) {
		// Rebinds conditList, because replacing the field alone would leave the list showing the
		// old model; actionOnSwitch is not reset here.
		conditOnSwitch = model;
		conditList.setModel(conditOnSwitch);
	}
	
	/**
	 * predvyplni textove pole s ID switche
	 * @param text textove ID switche
	 */
	public void setTextID(String text) {
		ComboIndex.setText(text);
	}
	
	private javax.swing.JButton BtnAddCodit;
    private javax.swing.JButton BtnDw;
    private javax.swing.JButton BtnEdit;
    private javax.swing.JButton BtnUp;
    private javax.swing.JCheckBox CheckDef;
    private javax.swing.JComboBox ComboCondition;
    private javax.swing.JTextField ComboIndex;
    private javax.swing.JList ListAkce;
    private javax.swing.JTextField VariableA;
    private javax.swing.JTextField VariableB;
    private javax.swing.JList conditList;
    private javax.swing.JButton jButton1;
    private javax.swing.JButton jButton3;
    private javax.swing.JButton jButton4;
    private javax.swing.JLabel jLabel1;
    private javax.swing.JLabel jLabel11;
    private javax.swing.JLabel jLabel2;
    private javax.swing.JLabel jLabel3;
    private javax.swing.JLabel jLabel4;
    private javax.swing.JLabel jLabel5;
    private javax.swing.JScrollPane jScrollPane1;
    private javax.swing.JScrollPane jScrollPane2;
    // End of variables declaration//GEN-END:variables
}
