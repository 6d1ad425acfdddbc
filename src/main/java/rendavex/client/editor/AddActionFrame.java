/*
 * Builds a window where the user picks an action name from a combo box, fills in a parameter panel
 * for that action and an optional mark, and appends the resulting Action to a list model supplied
 * by the caller. Every constructor runs the same steps in the same order: it stores the target
 * model, builds the widgets in initComponents, places a starting parameter panel in mojeInit and
 * shows the window. Choosing another name swaps the panel in grid row 2. The add button reads that
 * panel back by casting it to the class picked for the same name, so the two name-to-panel
 * mappings must stay in step. Cancelling or closing the window adds nothing.
 */
package rendavex.client.editor;

import java.awt.GridBagConstraints;

import javax.swing.DefaultListModel;
import javax.swing.JButton;
import javax.swing.JCheckBox;
import javax.swing.JComboBox;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JTextField;

import rendavex.client.editor.utils.Action;

/*
 * 
 * Trida AddActionFrame vytvari dialog do kterého se zadavaji jednotlive akce.
 * Podle zvolene akce se zobrazi parametry této akce a ty se vlozi na predamen ListModel
 * 
 */    
public class AddActionFrame extends javax.swing.JFrame 
{
	/**
	 * The items come from MyProperties.actionList. The selected string decides which parameter
	 * panel is shown and how its values are read back.
	 */
	private JComboBox actionList;
	private JButton addButton;
	private JLabel actionNameLabel;
	private JPanel jPanel1;
	private JButton cancelButton;
	/**
	 * Holds the current parameter panel, which sits in row 2 of jPanel1. It is replaced on every
	 * selection and is null when the chosen name has no panel.
	 */
	private JPanel paramPanel;
	private JPanel jPanel2;
	/**
	 * The check box and the text field share row 3. The text field's left inset of 60 pixels moves
	 * it to the right of the check box.
	 */
	private JCheckBox CheckMark;
	private JTextField TextMark;

	/**
	 * The type argument is not read. parentForm stays null, so each panel is built with a null
	 * parent form.
	 */
	public AddActionFrame(DefaultListModel m_targetListModel, int type) {
		//initialize a call components
		this.setTargetListModel(m_targetListModel);
		initComponents();
		mojeInit();
		show();
	}
	
	/**
	 * This is the only constructor that sets parentForm. Every panel constructor except those for
	 * SHOW_CONFIRM_DIALOG and PDF receives it.
	 */
	public AddActionFrame(NewForm m_parentForm, DefaultListModel m_targetListModel, int type) {
		//initialize a call components
		this.parentForm = m_parentForm;
		this.setTargetListModel(m_targetListModel);
		initComponents();
		mojeInit();
		show();
	}

	/**
	 * When switchpanel is false, the combo entry at index 13 is removed right after the combo is
	 * built and before the starting panel is placed. After that the flag is only kept in swpanel.
	 */
	public AddActionFrame(DefaultListModel m_targetListModel, boolean switchpanel, int type) {
		//initialize a call components
		this.setTargetListModel(m_targetListModel);
		initComponents();
		swpanel = switchpanel;
		if (swpanel == false) {
			actionList.removeItemAt(13);
		}
		mojeInit();
		show();
	}
		
	/**
	 * Lays out jPanel1 as a single GridBagLayout column: the label in row 0, the combo in row 1,
	 * row 2 reserved for the parameter panel, the mark controls in row 3 and the button bar in row
	 * 4. Minimum and preferred size are both 420 by 380.
	 */
	private void initComponents() {//GEN-BEGIN:initComponents

        jPanel1 = new JPanel();
        actionNameLabel = new JLabel();
        actionList = new JComboBox<>(MyProperties.actionList);
        jPanel2 = new JPanel();
        addButton = new JButton();
        cancelButton = new JButton();
        CheckMark = new JCheckBox();
        TextMark = new JTextField();

        setTitle("Akce");
        // Closing the window through its frame goes to exitForm, which only disposes, so nothing
        // is added to the target model.
        addWindowListener(new java.awt.event.WindowAdapter() {
            public void windowClosing(java.awt.event.WindowEvent evt) {
                exitForm(evt);
            }
        });

        jPanel1.setLayout(new java.awt.GridBagLayout());

        jPanel1.setMinimumSize(new java.awt.Dimension(420, 380));
        jPanel1.setPreferredSize(new java.awt.Dimension(420, 380));
        actionNameLabel.setFont(new java.awt.Font("Dialog", 0, 12));
        actionNameLabel.setText("Název akce:");
        GridBagConstraints gridBagConstraints;
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 0;
        gridBagConstraints.anchor = GridBagConstraints.WEST;
        jPanel1.add(actionNameLabel, gridBagConstraints);

        actionList.setFont(new java.awt.Font("Dialog", 0, 12));
        actionList.setPreferredSize(new java.awt.Dimension(150, 20));
        // Every selection change goes to actionListItemStateChanged, which rebuilds the parameter
        // panel.
        actionList.addItemListener(new java.awt.event.ItemListener() {
            public void itemStateChanged(java.awt.event.ItemEvent evt) {
                actionListItemStateChanged(evt);
            }
        });

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 1;
        gridBagConstraints.insets = new java.awt.Insets(0, 0, 10, 0);
        gridBagConstraints.anchor = GridBagConstraints.WEST;
        jPanel1.add(actionList, gridBagConstraints);

        addButton.setFont(new java.awt.Font("Dialog", 0, 12));
        addButton.setText("Přidat");
        addButton.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                addButtonActionPerformed(evt);
            }
        });

        jPanel2.add(addButton);

        cancelButton.setFont(new java.awt.Font("Dialog", 0, 12));
        cancelButton.setText("Zrušit");
        cancelButton.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                cancelButtonActionPerformed(evt);
            }
        });

        jPanel2.add(cancelButton);

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 4;
        gridBagConstraints.anchor = GridBagConstraints.EAST;
        jPanel1.add(jPanel2, gridBagConstraints);

        CheckMark.setFont(new java.awt.Font("Dialog", 0, 12));
        CheckMark.setText("Mark");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 3;
        gridBagConstraints.insets = new java.awt.Insets(0, 0, 10, 0);
        gridBagConstraints.anchor = GridBagConstraints.WEST;
        jPanel1.add(CheckMark, gridBagConstraints);

        TextMark.setMinimumSize(new java.awt.Dimension(80, 20));
        TextMark.setPreferredSize(new java.awt.Dimension(120, 20));
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 3;
        gridBagConstraints.gridwidth = 2;
        gridBagConstraints.insets = new java.awt.Insets(0, 60, 10, 0);
        gridBagConstraints.anchor = GridBagConstraints.WEST;
        jPanel1.add(TextMark, gridBagConstraints);

        getContentPane().add(jPanel1, java.awt.BorderLayout.CENTER);
        pack();
    }//GEN-END:initComponents
	
	
	private void cancelButtonActionPerformed(java.awt.event.ActionEvent evt)//GEN-FIRST:event_cancelButtonActionPerformed
	{
		Debug.write("Button Zrusit pushed");
		dispose();
		Debug.write("AddActionFrame disposed");
	}//GEN-LAST:event_cancelButtonActionPerformed

	/**
	 * Creates a new Action named after the selection and checks the mark. It then copies the
	 * parameter panel's values into the Action through the getters of that panel's class, appends
	 * the Action to the target model and closes the window.
	 */
	private void addButtonActionPerformed(java.awt.event.ActionEvent evt)//GEN-FIRST:event_addButtonActionPerformed
	{
		Debug.write("Button Pridat pushed");
		Action m_akce = new Action();
		// The name is the combo box's selected item, which stays right when an item was removed.
		m_akce.setName((String) actionList.getSelectedItem());
		// A checked mark needs a name. If the text is empty, an error message is shown and the
		// window stays open with nothing added.
		if ((CheckMark.isSelected()) && (TextMark.getText().length() == 0)) {
			javax.swing.JOptionPane.showMessageDialog(this, "Zadejte jmeno položky MARK.", "Rendavex", javax.swing.JOptionPane.ERROR_MESSAGE);
			return;
		}
		m_akce.setMark(CheckMark.isSelected(), TextMark.getText());
		// Each name is tested by its own if, so at most one branch runs. Each cast assumes
		// paramPanel was built for that same name by actionListItemStateChanged or mojeInit.
		String actionName = (String) actionList.getSelectedItem();
		if (actionName.compareTo("OPEN_DIALOG") == 0) {
			m_akce.setParams(((OpenDialogPanel) paramPanel).getParams());
			m_akce.setFlags(((OpenDialogPanel) paramPanel).getFlags());
		}
		if (actionName.compareTo("VALIDATE") == 0) {
			m_akce.setParams(((ValidatePanel) paramPanel).getParams());
		}
		if (actionName.compareTo("SHOW_VALUE") == 0) {
			m_akce.setParams(((ShowValuePanel) paramPanel).getParams());
		}
		if (actionName.compareTo("READ_VARIABLES") == 0) {
			m_akce.setParams(((ReadVariablesPanel) paramPanel).getParams());
		}
		if (actionName.compareTo("REFRESH_DATA") == 0) {
			m_akce.setParams(((RefreshChartData) paramPanel).getParams());
		}
		if (actionName.compareTo("EXECUTE_QUERY") == 0) {
			m_akce.setParams(((ExecuteQueryPanel) paramPanel).getParams());
		}
		if (actionName.compareTo("SET_VALUE_CONSTANT") == 0) {
			m_akce.setParams(((SetValueConstantPanel) paramPanel).getParams());
		}
		if (actionName.compareTo("SET_VALUE_VARIABLE") == 0) {
			m_akce.setParams(((SetValueVariablePanel) paramPanel).getParams());
		}
		if (actionName.compareTo("SHOW_CONFIRM_DIALOG") == 0) {
			m_akce.setParams(((ShowConfirmDialogPanel) paramPanel).getParams());
		}
		if (actionName.compareTo("READ_MATRIX") == 0) {
			m_akce.setParams(((ReadMatrixPanel) paramPanel).getParams());
		}
		if (actionName.compareTo("CLEAR_DATA") == 0) {
			m_akce.setParams(((ClearDataPanel) paramPanel).getParams());
		}
		if (actionName.compareTo("SELECT_FIRST") == 0) {
			m_akce.setParams(((SelectFirstPanel) paramPanel).getParams());
		}
		if (actionName.compareTo("CLOSE_FORM") == 0) {
			m_akce.setParams(((SetCloseForm) paramPanel).getParams());
		}
		// SWITCH, MULTIACTION and TRANSACTION also store a nested list of actions taken from their
		// panel, besides the parameters.
		if (actionName.compareTo("SWITCH") == 0) {
			m_akce.setParams(((SetSwitchPanel) paramPanel).getParams());
			m_akce.setListAction(((SetSwitchPanel) paramPanel).getCondit());
		}
		if (actionName.compareTo("MULTIACTION") == 0) {
			m_akce.setParams(((SetMultiAction) paramPanel).getParams());
			m_akce.setListAction(((SetMultiAction) paramPanel).getListActions());
		}
		if (actionName.compareTo("GOTO_ACTION_MARK") == 0) {
			m_akce.setParams(((SetActionMark) paramPanel).getParams());
		}
		if (actionName.compareTo("SELECT_BY_VALUE") == 0) {
			m_akce.setParams(((SelByValuePanel) paramPanel).getParams());
		}
		if (actionName.compareTo("TRANSACTION") == 0) {
			m_akce.setParams(((TransactionPanel) paramPanel).getParams());
			m_akce.setListAction(((TransactionPanel) paramPanel).getListActions());
		}
		if (actionName.compareTo("ADD_VALUE_TEXT") == 0) {
			m_akce.setParams(((AddValueTextPanel) paramPanel).getParams());
			m_akce.setFlags(((AddValueTextPanel) paramPanel).getFlags());
			m_akce.setSetting(((AddValueTextPanel) paramPanel).getSetting());
		}
		// BEGIN, COMMIT and ROLLBACK all read a TransactionCtrlPanel in the same way. They differ
		// only in the number passed when the panel was built.
		if (actionName.compareTo("BEGIN_TRANSACTION") == 0) {
			m_akce.setParams(((TransactionCtrlPanel) paramPanel).getParams());
		}
		if (actionName.compareTo("COMMIT_TRANSACTION") == 0) {
			m_akce.setParams(((TransactionCtrlPanel) paramPanel).getParams());
		}
		if (actionName.compareTo("ROLLBACK_TRANSACTION") == 0) {
			m_akce.setParams(((TransactionCtrlPanel) paramPanel).getParams());
		}
		if (actionName.compareTo("EXECUTE_MULTIQUERY_SPEC") == 0) {
			m_akce.setParams(((MultiQuerySpecPanel) paramPanel).getParams());
		}
		if (actionName.compareTo("READ_MULTIDATA_SPEC") == 0) {
			m_akce.setParams(((ReadMultidataSpecPanel) paramPanel).getParams());
		}
		if (actionName.compareTo("REFRESH_MULTIDATA_SPEC") == 0) {
			m_akce.setParams(((RefrMultidataSpecPanel) paramPanel).getParams());
		}
		if (actionName.compareTo("SET_ITEM_VISIBILITY") == 0) {
			m_akce.setParams(((SetVisibilityPanel) paramPanel).getParams());
		}
		if (actionName.compareTo("GET_PROPERTY") == 0) {
			m_akce.setParams(((GetPropertyPanel) paramPanel).getParams());
		}
		if (actionName.compareTo("RUN_PLUGIN") == 0) {
			m_akce.setParams(((RunPluginPanel) paramPanel).getParams());
		}
		
		// A name with no branch above, PDF among them, gives an Action that holds only its name
		// and mark.
		Debug.write("pridana akce: " + m_akce.toString());
		// The caller receives the result through this shared model, and the window is disposed
		// only after the element has been appended.
		targetListModel.addElement(m_akce);
		dispose();
		Debug.write("AddActionFrame disposed");
	}//GEN-LAST:event_addButtonActionPerformed

	/**
	 * Handles only SELECTED events and ignores the DESELECTED event fired for the previous item.
	 * It removes the old panel, builds one for the new name and places it in row 2.
	 */
	private void actionListItemStateChanged(java.awt.event.ItemEvent evt)//GEN-FIRST:event_actionListItemStateChanged
	{
		if (evt.getStateChange() == evt.SELECTED) {			
			Debug.write("Odstranovani predchoziho panelu s parametry akce");
			if (paramPanel != null) jPanel1.remove(paramPanel);
			Debug.write("Predchozi panel s parametry akce je odstranen");
			Debug.write("Vybrana polozka " + actionList.getSelectedIndex() + " - " + actionList.getSelectedItem());
			String actionName = (String) actionList.getSelectedItem();
			// Cleared so that a name with no matching panel leaves row 2 empty instead of keeping
			// the old panel.
			paramPanel = null;
			if (actionName.compareTo("OPEN_DIALOG") == 0) {
				paramPanel = new OpenDialogPanel(parentForm);
			}
			if (actionName.compareTo("VALIDATE") == 0) {
				paramPanel = new ValidatePanel(parentForm);
			}
			if (actionName.compareTo("SHOW_VALUE") == 0) {
				paramPanel = new ShowValuePanel(parentForm);
			}
			if (actionName.compareTo("READ_VARIABLES") == 0) {
				paramPanel = new ReadVariablesPanel(parentForm);
			}
			if (actionName.compareTo("REFRESH_DATA") == 0) {
				paramPanel = new RefreshChartData(parentForm);
			}
			if (actionName.compareTo("EXECUTE_QUERY") == 0) {
				paramPanel = new ExecuteQueryPanel(parentForm);
			}
			if (actionName.compareTo("SET_VALUE_CONSTANT") == 0) {
				paramPanel = new SetValueConstantPanel(parentForm);
			}
			if (actionName.compareTo("SET_VALUE_VARIABLE") == 0) {
				paramPanel = new SetValueVariablePanel(parentForm);
			}
			if (actionName.compareTo("SHOW_CONFIRM_DIALOG") == 0) {
				paramPanel = new ShowConfirmDialogPanel();
			}
			if (actionName.compareTo("READ_MATRIX") == 0) {
				paramPanel = new ReadMatrixPanel(parentForm);
			}
			if (actionName.compareTo("CLEAR_DATA") == 0) {
				paramPanel = new ClearDataPanel(parentForm);
			}
			if (actionName.compareTo("SELECT_FIRST") == 0) {
				paramPanel = new SelectFirstPanel(parentForm);
			}
			if (actionName.compareTo("CLOSE_FORM") == 0) {
				paramPanel = new SetCloseForm(parentForm);
			}
			if (actionName.compareTo("SWITCH") == 0) {
				paramPanel = new SetSwitchPanel(parentForm);
			}
			if (actionName.compareTo("MULTIACTION") == 0) {
				paramPanel = new SetMultiAction(parentForm);
			}
			if (actionName.compareTo("GOTO_ACTION_MARK") == 0) {
				paramPanel = new SetActionMark(parentForm);
			}
			if (actionName.compareTo("SELECT_BY_VALUE") == 0) {
				paramPanel = new SelByValuePanel(parentForm);
			}
			if (actionName.compareTo("TRANSACTION") == 0) {
				paramPanel = new TransactionPanel(parentForm);
			}
			if (actionName.compareTo("ADD_VALUE_TEXT") == 0) {
				paramPanel = new AddValueTextPanel(parentForm);
			}
			if (actionName.compareTo("BEGIN_TRANSACTION") == 0) {
				// The three transaction control names pass 0, 1 and 2 respectively to the same
				// panel class.
				paramPanel = new TransactionCtrlPanel(parentForm, 0);
			}
			if (actionName.compareTo("COMMIT_TRANSACTION") == 0) {
				paramPanel = new TransactionCtrlPanel(parentForm, 1);
			}
			if (actionName.compareTo("ROLLBACK_TRANSACTION") == 0) {
				paramPanel = new TransactionCtrlPanel(parentForm, 2);
			}
			if (actionName.compareTo("EXECUTE_MULTIQUERY_SPEC") == 0) {
				paramPanel = new MultiQuerySpecPanel(parentForm);
			}
			if (actionName.compareTo("READ_MULTIDATA_SPEC") == 0) {
				paramPanel = new ReadMultidataSpecPanel(parentForm);
			}
			if (actionName.compareTo("REFRESH_MULTIDATA_SPEC") == 0) {
				paramPanel = new RefrMultidataSpecPanel(parentForm);
			}
			if (actionName.compareTo("SET_ITEM_VISIBILITY") == 0) {
				paramPanel = new SetVisibilityPanel(parentForm);
			}
			if (actionName.compareTo("GET_PROPERTY") == 0) {
				paramPanel = new GetPropertyPanel(parentForm);
			}
			if (actionName.compareTo("RUN_PLUGIN") == 0) {
				paramPanel = new RunPluginPanel(parentForm);
			}
			if (actionName.compareTo("PDF") == 0) {
				paramPanel = new PdfPanel();
			}
			
		
			// Unlike the panel placed by mojeInit, this one is added with BOTH fill, so it
			// stretches across the cell.
			if (paramPanel != null)	{
				GridBagConstraints gridBagConstraints;
				gridBagConstraints = new GridBagConstraints();
				gridBagConstraints.gridx = 0;
				gridBagConstraints.gridy = 2;
				gridBagConstraints.fill = GridBagConstraints.BOTH;
				gridBagConstraints.anchor = GridBagConstraints.CENTER;
				jPanel1.add(paramPanel, gridBagConstraints);
			}
			// Refreshes jPanel1 after the child swap. No pack() follows, so the window keeps the
			// size it had when it opened.
			jPanel1.updateUI();
		}
	}//GEN-LAST:event_actionListItemStateChanged

	/**
	 * Places an AddValueTextPanel in row 2 as the starting parameter panel, whichever item the
	 * combo shows. It then packs the window so its size includes that panel.
	 */
	private void mojeInit() {
		Debug.write("Vybrana polozka " + actionList.getSelectedIndex() + " - " + MyProperties.actionList[actionList.getSelectedIndex()]);
		paramPanel = new AddValueTextPanel(parentForm);		
		GridBagConstraints gridBagConstraints;
		gridBagConstraints = new GridBagConstraints();
		gridBagConstraints.gridx = 0;
		gridBagConstraints.gridy = 2;
		gridBagConstraints.anchor = GridBagConstraints.WEST;
		jPanel1.add(paramPanel, gridBagConstraints);
		pack();
	}

	private void exitForm(java.awt.event.WindowEvent evt)//GEN-FIRST:event_exitForm
	{
		Debug.write("AddActionFrame - exitForm");
		dispose();
		Debug.write("AddActionFrame disposed");
	}//GEN-LAST:event_exitForm

	public DefaultListModel getTargetListModel()
	{
		return targetListModel;
	}

	/**
	 * The constructors call this before any other step, so the add button always has a model to
	 * append to.
	 */
	public void setTargetListModel(DefaultListModel m_targetListModel)
	{
		this.targetListModel = m_targetListModel;
	}
    
    //deklarace promenych----------------------------------------------------------
    private NewForm parentForm = null;
	/**
	 * Written only by the constructor that takes switchpanel.
	 */
	private boolean swpanel = true;
	private int m_item_type;
	/**
	 * Belongs to the caller. This window only appends to it.
	 */
	private DefaultListModel targetListModel;

    //---------------------------------------------------------------
}
