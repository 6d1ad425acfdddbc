/*
 * Swing window that either creates a new check box item on a chosen form or edits an existing one,
 * depending on which constructor is used. The left side holds the text ID, position and size,
 * description, an editable flag and a form selector. The right side holds two ordered action
 * lists, onLoad and onChange, each backed by a DefaultListModel that the add, remove, reorder and
 * double-click handlers change in place. On the add path the Add button reads the fields, checks
 * the ID against the selected form and hands a new MyCheckBox to that form; on the edit path the
 * Edit button writes the fields back into the item passed in. Both paths, Cancel and closing the
 * window end by disposing the frame.
 */
package rendavex.client.editor;

import java.awt.BorderLayout;
import java.awt.Dimension;
import java.awt.Font;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;
import java.awt.event.WindowAdapter;
import java.awt.event.WindowEvent;

import javax.swing.BorderFactory;
import javax.swing.DefaultListModel;
import javax.swing.JButton;
import javax.swing.JCheckBox;
import javax.swing.JComboBox;
import javax.swing.JFrame;
import javax.swing.JLabel;
import javax.swing.JList;
import javax.swing.JOptionPane;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JTextArea;
import javax.swing.JTextField;

import rendavex.client.editor.items.MyCheckBox;
import rendavex.client.editor.utils.Action;

/**
 * One class serves two modes: the no-argument constructor is add mode and leaves checkBoxToEdit
 * null, while the other constructor is edit mode. Each constructor hides the other mode's button,
 * so only one of addCheckBoxActionPerformed and applyChangesButtonActionPerformed can be reached
 * in a given dialog.
 */
public class AddCheckBoxDialog extends JFrame {
	/**
	 * BtnUp and BtnDw reorder the onLoad list, and BtnUp1 and BtnDw1 reorder the onChange list;
	 * the "+" buttons move the selected action one place up and the "-" buttons one place down.
	 */
	private JButton BtnDw;
	private JButton BtnDw1;
	private JButton BtnUp;
	private JButton BtnUp1;
	private JCheckBox CheckEditable;
	private JLabel actionOnChangeLabel;
	private JLabel actionOnLoadLabel;
	private JList actionsOnChangeList;
	private JList actionsOnLoadList;
	private JPanel actionsPanel;
	private JButton removeActionOnChange;
	private JButton addActionOnChange;
	private JButton addActionOnLoad;
	private JButton addCheckBox;
	private JButton applyChangesButton;
	private JPanel boundsPanel;
	private JPanel buttonPanel;
	private JButton cancel;
	private JTextField checkBoxTextID;
	private JLabel checkBoxTextIDLabel;
	private JTextArea description;
	private JLabel descriptionLabel;
	private JComboBox formTextID;
	private JLabel formTextIDLabel;
	private JTextField height;
	private JLabel heightLabel;
	private JPanel jPanel1;
	private JScrollPane jScrollPane2;
	private JScrollPane jScrollPane21;
	private JPanel mainPanel;
	private JButton removeActionOnLoad;
	private JTextField width;
	private JLabel widthLabel;
	private JTextField x;
	private JLabel xLabel;
	private JTextField y;
	private JLabel yLabel;

	public AddCheckBoxDialog() {
		// The action list models are field initializers, so they already exist here even though
		// they are declared at the end of the class; Java runs initializers before the constructor
		// body, and initComponents needs them when it calls setModel.
		initComponents();
		// Must follow initComponents because getTargetForm reads the combo box. The default ID
		// comes from the form selected at this moment; picking another form later does not
		// regenerate it, because nothing listens to the combo box.
		String str = getTargetForm().GenNameAddedItem("$ckbx_");
		checkBoxTextID.setText(str);
		applyChangesButton.setVisible(false);
		// Overrides the size pack() chose inside initComponents, fixing the frame at 550 by 340 at
		// the top-left corner of the screen.
		setBounds(0, 0, 550, 340);
		show();
	}

	public AddCheckBoxDialog(MyCheckBox m_checkBoxToEdit) {
		// Stored before initComponents, but no field is filled from it here: x and y show 0, width
		// and height 20 and the ID shows the bare prefix until loadProperties is called, which
		// this constructor does not do.
		checkBoxToEdit = m_checkBoxToEdit;
		initComponents();
		setBounds(0, 0, 550, 340);
		addCheckBox.setVisible(false);
		show();
	}

	private void initComponents() {
		mainPanel = new JPanel();
		buttonPanel = new JPanel();
		addCheckBox = new JButton();
		applyChangesButton = new JButton();
		cancel = new JButton();
		actionsPanel = new JPanel();
		actionOnLoadLabel = new JLabel();
		addActionOnLoad = new JButton();
		removeActionOnLoad = new JButton();
		jScrollPane2 = new JScrollPane();
		actionsOnLoadList = new JList<>();
		actionOnChangeLabel = new JLabel();
		addActionOnChange = new JButton();
		removeActionOnChange = new JButton();
		jScrollPane21 = new JScrollPane();
		actionsOnChangeList = new JList<>();
		BtnUp = new JButton();
		BtnDw = new JButton();
		BtnUp1 = new JButton();
		BtnDw1 = new JButton();
		jPanel1 = new JPanel();
		checkBoxTextID = new JTextField();
		checkBoxTextID.setText("$ckbx_");
		descriptionLabel = new JLabel();
		description = new JTextArea();
		boundsPanel = new JPanel();
		xLabel = new JLabel();
		x = new JTextField();
		yLabel = new JLabel();
		y = new JTextField();
		widthLabel = new JLabel();
		heightLabel = new JLabel();
		width = new JTextField();
		height = new JTextField();
		CheckEditable = new JCheckBox();
		formTextIDLabel = new JLabel();
		// The combo box lists the form IDs known to Aplication and starts on the currently
		// selected form; getTargetForm later resolves whichever ID is selected into a NewForm.
		formTextID = new JComboBox<>(Aplication.getAllFormsIDAsStringArray());
		formTextID.setSelectedItem(NewForm.getSelectedFormID());
		checkBoxTextIDLabel = new JLabel();
		setTitle("Zatrhávací pole");
		setResizable(false);
		// Closing the window routes to exitForm, which disposes the frame instead of only hiding
		// it.
		addWindowListener(new WindowAdapter() {
			public void windowClosing(WindowEvent evt) {
				exitForm(evt);
			}
		});
		getContentPane().setLayout(new BorderLayout(10, 10));
		mainPanel.setMinimumSize(new Dimension(200, 150));
		// With a null layout every child of mainPanel and actionsPanel is placed only by the
		// explicit setBounds calls below, so moving or resizing a control means editing those
		// numbers; jPanel1 and boundsPanel use GridBagLayout inside their fixed rectangles.
		mainPanel.setLayout(null);
		addCheckBox.setFont(new Font("Dialog", 0, 12));
		addCheckBox.setText("Přidat");
		addCheckBox.addActionListener(new ActionListener() {
			public void actionPerformed(ActionEvent evt) {
				addCheckBoxActionPerformed(evt);
			}
		});
		buttonPanel.add(addCheckBox);
		applyChangesButton.setFont(new Font("Dialog", 0, 12));
		applyChangesButton.setText("Upravit");
		applyChangesButton.addActionListener(new ActionListener() {
			public void actionPerformed(ActionEvent evt) {
				applyChangesButtonActionPerformed(evt);
			}
		});
		buttonPanel.add(applyChangesButton);
		cancel.setFont(new Font("Dialog", 0, 12));
		cancel.setText("Zrušit");
		cancel.addActionListener(new ActionListener() {
			public void actionPerformed(ActionEvent evt) {
				cancelActionPerformed(evt);
			}
		});
		buttonPanel.add(cancel);
		mainPanel.add(buttonPanel);
		buttonPanel.setBounds(310, 274, 219, 35);
		actionsPanel.setLayout(null);
		actionOnLoadLabel.setFont(new Font("Dialog", 0, 12));
		actionOnLoadLabel.setText("Akce onLoad:");
		actionsPanel.add(actionOnLoadLabel);
		actionOnLoadLabel.setBounds(0, 0, 74, 16);
		addActionOnLoad.setFont(new Font("Dialog", 0, 12));
		addActionOnLoad.setText("Přidat");
		addActionOnLoad.addActionListener(new ActionListener() {
			public void actionPerformed(ActionEvent evt) {
				addActionOnLoadActionPerformed(evt);
			}
		});
		actionsPanel.add(addActionOnLoad);
		addActionOnLoad.setBounds(0, 90, 65, 25);
		removeActionOnLoad.setFont(new Font("Dialog", 0, 12));
		removeActionOnLoad.setText("Odstranit");
		removeActionOnLoad.addActionListener(new ActionListener() {
			public void actionPerformed(ActionEvent evt) {
				removeActionOnLoadActionPerformed(evt);
			}
		});
		actionsPanel.add(removeActionOnLoad);
		removeActionOnLoad.setBounds(120, 90, 83, 25);
		jScrollPane2.setPreferredSize(new Dimension(150, 60));
		actionsOnLoadList.setBorder(BorderFactory.createEtchedBorder());
		actionsOnLoadList.setFont(new Font("Dialog", 0, 12));
		// The JList only views the shared actionsOnLoad model, so any handler that changes the
		// model updates the visible list at once.
		actionsOnLoadList.setModel(actionsOnLoad);
		actionsOnLoadList.setVisibleRowCount(4);
		actionsOnLoadList.addMouseListener(new MouseAdapter() {
			public void mouseClicked(MouseEvent evt) {
				actionsOnLoadListMouseClicked(evt);
			}
		});
		jScrollPane2.setViewportView(actionsOnLoadList);
		actionsPanel.add(jScrollPane2);
		jScrollPane2.setBounds(0, 19, 210, 70);
		actionOnChangeLabel.setFont(new Font("Dialog", 0, 12));
		actionOnChangeLabel.setText("Akce onChange:");
		actionsPanel.add(actionOnChangeLabel);
		actionOnChangeLabel.setBounds(0, 120, 90, 16);
		addActionOnChange.setFont(new Font("Dialog", 0, 12));
		addActionOnChange.setText("Přidat");
		addActionOnChange.addActionListener(new ActionListener() {
			public void actionPerformed(ActionEvent evt) {
				addActionOnChangeActionPerformed(evt);
			}
		});
		actionsPanel.add(addActionOnChange);
		addActionOnChange.setBounds(0, 210, 65, 25);
		removeActionOnChange.setFont(new Font("Dialog", 0, 12));
		removeActionOnChange.setText("Odstranit");
		removeActionOnChange.addActionListener(new ActionListener() {
			public void actionPerformed(ActionEvent evt) {
				removeActionOnChangeActionPerformed(evt);
			}
		});
		actionsPanel.add(removeActionOnChange);
		removeActionOnChange.setBounds(120, 210, 83, 25);
		jScrollPane21.setPreferredSize(new Dimension(150, 60));
		actionsOnChangeList.setBorder(BorderFactory.createEtchedBorder());
		actionsOnChangeList.setFont(new Font("Dialog", 0, 12));
		actionsOnChangeList.setModel(actionsOnChange);
		actionsOnChangeList.setVisibleRowCount(4);
		actionsOnChangeList.addMouseListener(new MouseAdapter() {
			public void mouseClicked(MouseEvent evt) {
				actionsOnChangeListMouseClicked(evt);
			}
		});
		jScrollPane21.setViewportView(actionsOnChangeList);
		actionsPanel.add(jScrollPane21);
		jScrollPane21.setBounds(0, 141, 210, 70);
		BtnUp.setFont(new Font("Dialog", 0, 10));
		BtnUp.setText("+");
		BtnUp.addActionListener(new ActionListener() {
			public void actionPerformed(ActionEvent evt) {
				BtnUpActionPerformed(evt);
			}
		});
		actionsPanel.add(BtnUp);
		BtnUp.setBounds(210, 20, 39, 23);
		BtnDw.setFont(new Font("Dialog", 0, 10));
		BtnDw.setText("-");
		BtnDw.addActionListener(new ActionListener() {
			public void actionPerformed(ActionEvent evt) {
				BtnDwActionPerformed(evt);
			}
		});
		actionsPanel.add(BtnDw);
		BtnDw.setBounds(210, 50, 40, 23);
		BtnUp1.setFont(new Font("Dialog", 0, 10));
		BtnUp1.setText("+");
		BtnUp1.addActionListener(new ActionListener() {
			public void actionPerformed(ActionEvent evt) {
				BtnUp1ActionPerformed(evt);
			}
		});
		actionsPanel.add(BtnUp1);
		BtnUp1.setBounds(210, 140, 39, 23);
		BtnDw1.setFont(new Font("Dialog", 0, 10));
		BtnDw1.setText("-");
		BtnDw1.addActionListener(new ActionListener() {
			public void actionPerformed(ActionEvent evt) {
				BtnDw1ActionPerformed(evt);
			}
		});
		actionsPanel.add(BtnDw1);
		BtnDw1.setBounds(210, 170, 40, 23);
		mainPanel.add(actionsPanel);
		actionsPanel.setBounds(270, 20, 260, 240);
		// Rows of jPanel1: 1 ID field, 2 bounds panel, 3 description label, 4 description, 5 form
		// label, 6 form combo; row 0 stays empty because the ID label sits on mainPanel just above
		// this panel.
		jPanel1.setLayout(new GridBagLayout());
		checkBoxTextID.setBorder(BorderFactory.createEtchedBorder());
		checkBoxTextID.setPreferredSize(new Dimension(250, 20));
		GridBagConstraints gridBagConstraints = new GridBagConstraints();
		gridBagConstraints.gridx = 0;
		gridBagConstraints.gridy = 1;
		gridBagConstraints.gridwidth = 2;
		gridBagConstraints.fill = GridBagConstraints.HORIZONTAL;
		gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
		gridBagConstraints.insets = new Insets(0, 0, 10, 0);
		jPanel1.add(checkBoxTextID, gridBagConstraints);
		descriptionLabel.setFont(new Font("Dialog", 0, 12));
		descriptionLabel.setText("Popis:");
		gridBagConstraints = new GridBagConstraints();
		gridBagConstraints.gridx = 0;
		gridBagConstraints.gridy = 3;
		gridBagConstraints.gridwidth = 2;
		gridBagConstraints.anchor = GridBagConstraints.SOUTHWEST;
		jPanel1.add(descriptionLabel, gridBagConstraints);
		description.setLineWrap(true);
		description.setRows(3);
		description.setBorder(BorderFactory.createEtchedBorder());
		description.setMinimumSize(new Dimension(250, 45));
		description.setPreferredSize(new Dimension(250, 55));
		gridBagConstraints = new GridBagConstraints();
		gridBagConstraints.gridx = 0;
		gridBagConstraints.gridy = 4;
		gridBagConstraints.gridwidth = 2;
		gridBagConstraints.fill = GridBagConstraints.HORIZONTAL;
		gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
		gridBagConstraints.insets = new Insets(0, 0, 10, 0);
		jPanel1.add(description, gridBagConstraints);
		boundsPanel.setLayout(new GridBagLayout());
		xLabel.setFont(new Font("Dialog", 0, 12));
		xLabel.setText("x:");
		gridBagConstraints = new GridBagConstraints();
		gridBagConstraints.gridx = 0;
		gridBagConstraints.gridy = 0;
		gridBagConstraints.anchor = GridBagConstraints.EAST;
		gridBagConstraints.insets = new Insets(0, 0, 3, 0);
		boundsPanel.add(xLabel, gridBagConstraints);
		x.setText("0");
		x.setBorder(BorderFactory.createEtchedBorder());
		x.setPreferredSize(new Dimension(30, 20));
		gridBagConstraints = new GridBagConstraints();
		gridBagConstraints.gridx = 1;
		gridBagConstraints.gridy = 0;
		gridBagConstraints.anchor = GridBagConstraints.WEST;
		gridBagConstraints.insets = new Insets(0, 5, 3, 15);
		boundsPanel.add(x, gridBagConstraints);
		yLabel.setFont(new Font("Dialog", 0, 12));
		yLabel.setText("y:");
		gridBagConstraints = new GridBagConstraints();
		gridBagConstraints.gridx = 0;
		gridBagConstraints.gridy = 1;
		gridBagConstraints.anchor = GridBagConstraints.EAST;
		boundsPanel.add(yLabel, gridBagConstraints);
		y.setText("0");
		y.setBorder(BorderFactory.createEtchedBorder());
		y.setPreferredSize(new Dimension(30, 20));
		gridBagConstraints = new GridBagConstraints();
		gridBagConstraints.gridx = 1;
		gridBagConstraints.gridy = 1;
		gridBagConstraints.anchor = GridBagConstraints.WEST;
		gridBagConstraints.insets = new Insets(0, 5, 0, 15);
		boundsPanel.add(y, gridBagConstraints);
		widthLabel.setFont(new Font("Dialog", 0, 12));
		widthLabel.setText("šířka:");
		gridBagConstraints = new GridBagConstraints();
		gridBagConstraints.gridx = 2;
		gridBagConstraints.gridy = 0;
		gridBagConstraints.anchor = GridBagConstraints.EAST;
		gridBagConstraints.insets = new Insets(0, 15, 3, 0);
		boundsPanel.add(widthLabel, gridBagConstraints);
		heightLabel.setFont(new Font("Dialog", 0, 12));
		heightLabel.setText("výška:");
		gridBagConstraints = new GridBagConstraints();
		gridBagConstraints.gridx = 2;
		gridBagConstraints.gridy = 1;
		gridBagConstraints.anchor = GridBagConstraints.EAST;
		gridBagConstraints.insets = new Insets(0, 15, 0, 0);
		boundsPanel.add(heightLabel, gridBagConstraints);
		width.setText("20");
		width.setBorder(BorderFactory.createEtchedBorder());
		width.setPreferredSize(new Dimension(30, 20));
		gridBagConstraints = new GridBagConstraints();
		gridBagConstraints.gridx = 3;
		gridBagConstraints.gridy = 0;
		gridBagConstraints.anchor = GridBagConstraints.WEST;
		gridBagConstraints.insets = new Insets(0, 5, 3, 0);
		boundsPanel.add(width, gridBagConstraints);
		height.setText("20");
		height.setBorder(BorderFactory.createEtchedBorder());
		height.setPreferredSize(new Dimension(30, 20));
		gridBagConstraints = new GridBagConstraints();
		gridBagConstraints.gridx = 3;
		gridBagConstraints.gridy = 1;
		gridBagConstraints.anchor = GridBagConstraints.WEST;
		gridBagConstraints.insets = new Insets(0, 5, 0, 0);
		boundsPanel.add(height, gridBagConstraints);
		CheckEditable.setFont(new Font("Dialog", 0, 12));
		// Starts checked, so a new check box is editable unless the user clears it; in edit mode
		// loadProperties overwrites this.
		CheckEditable.setSelected(true);
		CheckEditable.setText("editovatelné");
		gridBagConstraints = new GridBagConstraints();
		gridBagConstraints.gridx = 1;
		gridBagConstraints.gridy = 2;
		boundsPanel.add(CheckEditable, gridBagConstraints);
		gridBagConstraints = new GridBagConstraints();
		gridBagConstraints.gridx = 0;
		gridBagConstraints.gridy = 2;
		gridBagConstraints.gridwidth = 2;
		gridBagConstraints.fill = GridBagConstraints.HORIZONTAL;
		gridBagConstraints.insets = new Insets(0, 0, 10, 0);
		jPanel1.add(boundsPanel, gridBagConstraints);
		formTextIDLabel.setFont(new Font("Dialog", 0, 12));
		formTextIDLabel.setText("Textové ID formuláře:");
		gridBagConstraints = new GridBagConstraints();
		gridBagConstraints.gridx = 0;
		gridBagConstraints.gridy = 5;
		gridBagConstraints.gridwidth = 2;
		gridBagConstraints.anchor = GridBagConstraints.SOUTHWEST;
		jPanel1.add(formTextIDLabel, gridBagConstraints);
		formTextID.setFont(new Font("Dialog", 0, 12));
		formTextID.setMinimumSize(new Dimension(32, 20));
		formTextID.setPreferredSize(new Dimension(32, 20));
		gridBagConstraints = new GridBagConstraints();
		gridBagConstraints.gridx = 0;
		gridBagConstraints.gridy = 6;
		gridBagConstraints.gridwidth = 2;
		gridBagConstraints.fill = GridBagConstraints.HORIZONTAL;
		gridBagConstraints.anchor = GridBagConstraints.WEST;
		jPanel1.add(formTextID, gridBagConstraints);
		mainPanel.add(jPanel1);
		jPanel1.setBounds(10, 30, 250, 237);
		checkBoxTextIDLabel.setFont(new Font("Dialog", 0, 12));
		checkBoxTextIDLabel.setText("Textové ID zatrhávacího pole:");
		checkBoxTextIDLabel.setToolTipText("");
		mainPanel.add(checkBoxTextIDLabel);
		checkBoxTextIDLabel.setBounds(10, 10, 157, 16);
		getContentPane().add(mainPanel, BorderLayout.CENTER);
		// The size computed here is replaced right away by the setBounds call in each constructor.
		pack();
	}

	/**
	 * Moves the selected onChange action one place down by removing it and reinserting it one
	 * index later. Nothing happens with no selection (-1) or with the last row selected. Example:
	 * with [A, B, C] and B selected at 1, removal gives [A, C] and insertion at 2 gives [A, C, B].
	 * The log line runs before the check, so it prints null when nothing is selected.
	 */
	private void BtnDw1ActionPerformed(ActionEvent evt) {
		Debug.write("Presunuta onChange akce: " + actionsOnChangeList.getSelectedValue());
		int removefrom = actionsOnChangeList.getSelectedIndex();
		if (removefrom < 0 || removefrom == actionsOnChange.getSize() - 1) {
			return;
		}
		Action Akce = (Action) actionsOnChange.getElementAt(removefrom);
		actionsOnChange.removeElementAt(removefrom);
		actionsOnChange.insertElementAt(Akce, removefrom + 1);
	}

	/**
	 * Mirror of the move-down handler: removefrom <= 0 covers both no selection and the first row.
	 * Example: with [A, B, C] and C selected at 2, removal gives [A, B] and insertion at 1 gives
	 * [A, C, B].
	 */
	private void BtnUp1ActionPerformed(ActionEvent evt) {
		Debug.write("Presunuta onChange akce: " + actionsOnChangeList.getSelectedValue());
		int removefrom = actionsOnChangeList.getSelectedIndex();
		if (removefrom <= 0) {
			return;
		}
		Action Akce = (Action) actionsOnChange.getElementAt(removefrom);
		actionsOnChange.removeElementAt(removefrom);
		actionsOnChange.insertElementAt(Akce, removefrom - 1);
	}

	/**
	 * Same reordering as BtnDw1ActionPerformed, applied to the onLoad model.
	 */
	private void BtnDwActionPerformed(ActionEvent evt) {
		Debug.write("Presunuta onLoad akce: " + actionsOnLoadList.getSelectedValue());
		int removefrom = actionsOnLoadList.getSelectedIndex();
		if (removefrom < 0 || removefrom == actionsOnLoad.getSize() - 1) {
			return;
		}
		Action Akce = (Action) actionsOnLoad.getElementAt(removefrom);
		actionsOnLoad.removeElementAt(removefrom);
		actionsOnLoad.insertElementAt(Akce, removefrom + 1);
	}

	/**
	 * Same reordering as BtnUp1ActionPerformed, applied to the onLoad model.
	 */
	private void BtnUpActionPerformed(ActionEvent evt) {
		Debug.write("Presunuta onLoad akce: " + actionsOnLoadList.getSelectedValue());
		int removefrom = actionsOnLoadList.getSelectedIndex();
		if (removefrom <= 0) {
			return;
		}
		Action Akce = (Action) actionsOnLoad.getElementAt(removefrom);
		actionsOnLoad.removeElementAt(removefrom);
		actionsOnLoad.insertElementAt(Akce, removefrom - 1);
	}

	/**
	 * Only a click count of two or more opens the editor, and it edits the action at the list's
	 * selected index rather than the row under the pointer; the Action object itself is passed and
	 * the model entry is left in place.
	 */
	private void actionsOnChangeListMouseClicked(MouseEvent evt) {
		int numclick = evt.getClickCount();
		int a = actionsOnChangeList.getSelectedIndex();
		if (a != -1) {
			Action Akce = (Action) actionsOnChange.getElementAt(a);
			if (numclick >= 2) {
				new EditActionFrame(Akce);
			}
		}
	}

	/**
	 * Same double-click handling as for the onChange list, applied to the onLoad list.
	 */
	private void actionsOnLoadListMouseClicked(MouseEvent evt) {
		int numclick = evt.getClickCount();
		int a = actionsOnLoadList.getSelectedIndex();
		if (a != -1) {
			Action Akce = (Action) actionsOnLoad.getElementAt(a);
			if (numclick >= 2) {
				new EditActionFrame(Akce);
			}
		}
	}

	/**
	 * With no selection the index is -1 and the model is left unchanged.
	 */
	private void removeActionOnChangeActionPerformed(ActionEvent evt) {
		Debug.write("Odstranena onChange akce: " + actionsOnChangeList.getSelectedValue());
		int index = actionsOnChangeList.getSelectedIndex();
		if (index != -1) {
			actionsOnChange.removeElementAt(index);
		}
	}

	/**
	 * Opens AddActionFrame with the form currently selected in the combo box and the live onChange
	 * model rather than a copy.
	 */
	private void addActionOnChangeActionPerformed(ActionEvent evt) {
		new AddActionFrame(getTargetForm(), actionsOnChange, 5);
	}

	/**
	 * With no selection the index is -1 and the model is left unchanged.
	 */
	private void removeActionOnLoadActionPerformed(ActionEvent evt) {
		Debug.write("Odstranena onLoad akce: " + actionsOnLoadList.getSelectedValue());
		int index = actionsOnLoadList.getSelectedIndex();
		if (index != -1) {
			actionsOnLoad.removeElementAt(index);
		}
	}

	/**
	 * Same as the onChange variant, but with the live onLoad model.
	 */
	private void addActionOnLoadActionPerformed(ActionEvent evt) {
		new AddActionFrame(getTargetForm(), actionsOnLoad, 5);
	}

	/**
	 * Only reachable in edit mode. Any non-integer text in x, y, width or height throws
	 * NumberFormatException here. In that case neither the ID nor the remaining properties have
	 * been changed, and the dialog stays open.
	 */
	private void applyChangesButtonActionPerformed(ActionEvent evt) {
		Debug.write("Applying changes to checkBox" + checkBoxToEdit.getItemTextID());
		// The ID check runs first, on the item's own form, and a true result returns with nothing
		// changed. The combo box is not read anywhere in this handler, so choosing another form in
		// edit mode does not move the item.
		if (checkBoxToEdit.getForm().refuseItemTextID(this, checkBoxToEdit, checkBoxTextID.getText())) return;
		// Each field is parsed as a decimal integer, so "12" works while "12.5" or an empty field
		// throws; the bounds are applied before the ID is written.
		checkBoxToEdit.setBounds(new Integer(x.getText()).intValue(), new Integer(y.getText()).intValue(),
				new Integer(width.getText()).intValue(), new Integer(height.getText()).intValue());
		checkBoxToEdit.setItemTextID(checkBoxTextID.getText());
		checkBoxToEdit.setDescription(description.getText());
		// toArray copies the current model contents into new arrays, so later changes to this
		// dialog's list models do not reach the item.
		checkBoxToEdit.setActionsOnLoad(actionsOnLoad.toArray());
		checkBoxToEdit.setActionsOnChange(actionsOnChange.toArray());
		checkBoxToEdit.setEditable(CheckEditable.isSelected());
		Debug.write("Changes for checkBox: ");
		Debug.write("ItemTextID: " + checkBoxToEdit.getItemTextID());
		Debug.write("Bounds: " + checkBoxToEdit.getX() + "," + checkBoxToEdit.getY() + "," + checkBoxToEdit.getWidth()
				+ "," + checkBoxToEdit.getHeight());
		Debug.write("Actions onLoad: " + checkBoxToEdit.getActionsOnLoadAsString());
		Debug.write("Actions onChange: " + checkBoxToEdit.getActionsOnChangeAsString());
		Debug.write("Description: " + checkBoxToEdit.getDescription());
		dispose();
		Debug.write("AddCheckBoxDialog disposed (applying changes");
	}

	private void addCheckBoxActionPerformed(ActionEvent evt) {
		// validation() gates the whole handler; when it returns false the button does nothing and
		// the dialog stays open.
		if (validation()) {
			String m_itemTextID = checkBoxTextID.getText();
			Debug.write("Creating checkBox: " + m_itemTextID);
			// The target form is resolved from the combo box at click time and kept in targetForm,
			// so it follows any form the user picked after the dialog opened.
			targetForm = Aplication.getForm((String) formTextID.getSelectedItem());
			// A duplicate ID is rejected with an error message and an early return, leaving the
			// dialog open for another name; unlike the edit path, this uses ItemExists rather than
			// refuseItemTextID.
			if (targetForm.ItemExists(m_itemTextID)) {
				JOptionPane.showMessageDialog(this,
						"Ovladací prvek s tímto ID již existuje! Pojmenujte ovládaní prvek jinak", "rendavex",
						JOptionPane.ERROR_MESSAGE);
				return;
			}
			MyCheckBox m_item = new MyCheckBox(m_itemTextID, targetForm);
			// A non-integer in any bounds field throws NumberFormatException here, after the
			// MyCheckBox is constructed but before this handler calls addNewItem, so the dispose
			// below is not reached and the dialog stays open.
			m_item.setBounds(new Integer(x.getText()).intValue(), new Integer(y.getText()).intValue(),
					new Integer(width.getText()).intValue(), new Integer(height.getText()).intValue());
			m_item.setDescription(description.getText());
			// As in the edit path, the actions are copied out of the models as arrays at this
			// moment.
			m_item.setActionsOnLoad(actionsOnLoad.toArray());
			m_item.setActionsOnChange(actionsOnChange.toArray());
			m_item.setEditable(CheckEditable.isSelected());
			m_item.setVisible(true);
			// The item is handed to the form only after every property is set and shown.
			targetForm.addNewItem(m_item);
			Debug.write("Added checkBox: ");
			Debug.write("ItemTextID: " + m_item.getItemTextID());
			Debug.write("Bounds: " + m_item.getX() + "," + m_item.getY() + "," + m_item.getWidth() + ","
					+ m_item.getHeight());
			Debug.write("Description: " + m_item.getDescription());
			Debug.write("Actions onLoad: " + m_item.getActionsOnLoadAsString());
			Debug.write("Actions onChange: " + m_item.getActionsOnChangeAsString());
			dispose();
			Debug.write("AddCheckBoxDialog disposed");
		}
	}

	/**
	 * Nothing typed in the dialog is written to any item or form. In edit mode, additions,
	 * removals and reorderings in the lists are lost too, because the item only receives arrays in
	 * the apply handler.
	 */
	private void cancelActionPerformed(ActionEvent evt) {
		Debug.write("Button Zrusit pushed");
		dispose();
		Debug.write("AddCheckBoxDialog disposed");
	}

	/**
	 * Disposing here, rather than relying on the JFrame default of hiding, releases the frame once
	 * the window is closed.
	 */
	private void exitForm(WindowEvent evt) {
		Debug.write("AddCheckBoxDialog - exitForm");
		dispose();
		Debug.write("AddCheckBoxDialog disposed");
	}

	/**
	 * Only meaningful in edit mode: after the no-argument constructor checkBoxToEdit is null, and
	 * the first line would throw NullPointerException.
	 */
	public void loadProperties() {
		checkBoxTextID.setText(checkBoxToEdit.getItemTextID());
		// valueOf is static, so the new String() instance plays no part; the result is the integer
		// as decimal text, for example 20 becomes "20".
		this.x.setText(new String().valueOf(checkBoxToEdit.getX()));
		this.y.setText(new String().valueOf(checkBoxToEdit.getY()));
		this.width.setText(new String().valueOf(checkBoxToEdit.getWidth()));
		this.height.setText(new String().valueOf(checkBoxToEdit.getHeight()));
		description.setText(checkBoxToEdit.getDescription());
		CheckEditable.setSelected(checkBoxToEdit.isEditable());
		// The models are appended to without being cleared first, so calling this method twice
		// lists every action twice.
		for (int i = 0; i < checkBoxToEdit.getActionsOnLoad().length; i++)
			actionsOnLoad.addElement(checkBoxToEdit.getActionsOnLoad()[i]);
		for (int i = 0; i < checkBoxToEdit.getActionsOnChange().length; i++)
			actionsOnChange.addElement(checkBoxToEdit.getActionsOnChange()[i]);
		// Selects the item's own form; for this non-editable combo box an ID not among its entries
		// leaves the current selection unchanged.
		formTextID.setSelectedItem(checkBoxToEdit.getForm().getFormTextID());
	}

	/**
	 * Gate for the add path; a false result would leave the dialog open with nothing created.
	 */
	private boolean validation() {
		boolean ok = true;
		return ok;
	}

	/**
	 * Looks up the form by the ID selected in the combo box on every call, so callers get
	 * whichever form the user has picked at that moment.
	 */
	public NewForm getTargetForm() {
		return Aplication.getForm((String) formTextID.getSelectedItem());
	}

	/**
	 * Backing models shared by the JLists and every action handler; they hold Action objects in
	 * the order shown, which is the order written to the item as arrays.
	 */
	private DefaultListModel actionsOnLoad = new DefaultListModel<>();
	private DefaultListModel actionsOnChange = new DefaultListModel<>();
	/**
	 * The item being edited; null in add mode.
	 */
	private MyCheckBox checkBoxToEdit;
	/**
	 * Set only by the add handler when it resolves the selected form; the edit path uses the
	 * item's own form instead.
	 */
	private NewForm targetForm;
}
