/*
 * Swing window that either creates a new text-field item on a form or edits an existing
 * MyTextField, depending on which constructor runs. Both modes build the same widgets in
 * initComponents; the add constructor fills in a generated ID and hides the apply button, and the
 * edit constructor stores the item and hides the add button. In edit mode the widgets keep their
 * defaults until loadProperties copies the item's values into them. The onLoad actions live in one
 * DefaultListModel that the JList displays, the action frames receive, and saving copies to the
 * item as an array. The chosen font is kept in m_Font and shown through titleFont.
 */
package rendavex.client.editor;

import java.awt.Font;
import java.awt.GridBagConstraints;

import javax.swing.DefaultListModel;
import javax.swing.JOptionPane;

import rendavex.client.editor.items.MyTextField;
import rendavex.client.editor.utils.Action;

/**
 * A JFrame has no modality, so this window opens alongside the editor and the constructors return
 * as soon as it is shown.
 */
public class AddTextFieldDialog extends javax.swing.JFrame 
{
	/**
	 * Add mode. initComponents must run first because getTargetForm reads the form combo box that
	 * it creates.
	 */
	public AddTextFieldDialog() //konstruktor pro pridani noveho prvku
	{
		initComponents();
		// The form currently selected in the combo generates the name from the "$txf_" prefix, and
		// that name replaces the placeholder text set in initComponents.
		String idPrvku = getTargetForm().GenNameAddedItem("$txf_");
		textFieldTextID.setText(idPrvku);
		titleFont();
		// Only the add button stays visible in this mode, so applyChangesButtonActionPerformed,
		// which dereferences textFieldToEdit, cannot be reached while that field is null.
		applyChangesButton.setVisible(false);
		this.setBounds(0, 0, 550, 360);
		this.show();
	}
	
	/**
	 * Edit mode. textFieldToEdit is assigned before initComponents, and only the add button is
	 * hidden. Nothing here fills the widgets from the item, so they show the add-mode defaults
	 * until loadProperties runs. The font label also keeps its plain "Písmo:" text until then,
	 * because titleFont is not called here.
	 */
	public AddTextFieldDialog(MyTextField m_textFieldToEdit) //konstruktor pro editaci prvku
	{
		textFieldToEdit = m_textFieldToEdit;
		initComponents();
		addTextField.setVisible(false); //netreba prvek adidavat, jen upravit
		this.setBounds(0, 0, 550, 360);
		this.show();
	}

	/**
	 * Creates and places every widget. The content pane, mainPanel and actionsPanel use a null
	 * layout, so each child needs its own setBounds call. boundsPanel and jPanel1 use
	 * GridBagLayout instead. Fields with initializers, such as actionsOnLoad, already hold their
	 * values here, because Java runs field initializers before the constructor body.
	 */
	private void initComponents() 
	{
		mainPanel = new javax.swing.JPanel();
		boundsPanel = new javax.swing.JPanel();
		xLabel = new javax.swing.JLabel();
		x = new javax.swing.JTextField();
		yLabel = new javax.swing.JLabel();
		y = new javax.swing.JTextField();
		width = new javax.swing.JTextField();
		widthLabel = new javax.swing.JLabel();
		heightLabel = new javax.swing.JLabel();
		height = new javax.swing.JTextField();
		buttonPanel = new javax.swing.JPanel();
		addTextField = new javax.swing.JButton();
		applyChangesButton = new javax.swing.JButton();
		cancel = new javax.swing.JButton();
		// The combo's items are the form IDs returned when the dialog is built. The preselected
		// entry is whatever NewForm.getSelectedFormID() returns.
		formTextID = new javax.swing.JComboBox<Object>(Aplication.getAllFormsIDAsStringArray());
		formTextID.setSelectedItem(NewForm.getSelectedFormID());
		actionsPanel = new javax.swing.JPanel();
		actionOnLoadLabel = new javax.swing.JLabel();
		addActionOnLoad = new javax.swing.JButton();
		removeActionOnLoad = new javax.swing.JButton();
		jScrollPane2 = new javax.swing.JScrollPane();
		actionsOnLoadList = new javax.swing.JList<Object>();
		BtnUp = new javax.swing.JButton();
		BtnDw = new javax.swing.JButton();
		jPanel1 = new javax.swing.JPanel();
		textFieldTextIDLabel = new javax.swing.JLabel();
		textFieldTextID = new javax.swing.JTextField();
		// This is only a placeholder. The add constructor replaces it with a generated name, and
		// loadProperties replaces it with the edited item's ID.
		textFieldTextID.setText("$txf_");
		maskLabel = new javax.swing.JLabel();
		textFieldMask = new javax.swing.JTextField();
		errorLabel = new javax.swing.JLabel();
		descriptionLabel = new javax.swing.JLabel();
		description = new javax.swing.JTextArea();
		error = new javax.swing.JTextArea();
		LabelPismo = new javax.swing.JLabel();
		goDialog = new javax.swing.JButton();
		formTextIDLabel = new javax.swing.JLabel();
		LabelTabOrder = new javax.swing.JLabel();
		TextTabOrder = new javax.swing.JTextField();
		CheckEditable = new javax.swing.JCheckBox();

		setTitle("Textové pole");
		setResizable(false);
		// Closing through the title bar is routed to exitForm, which disposes the window. A
		// JFrame's default close operation only hides it.
		addWindowListener(new java.awt.event.WindowAdapter() 
		{
			public void windowClosing(java.awt.event.WindowEvent evt) 
			{
				exitForm(evt);
			}
		});

		getContentPane().setLayout(null);

		mainPanel.setMinimumSize(new java.awt.Dimension(200, 150));
		mainPanel.setLayout(null);

		boundsPanel.setLayout(new java.awt.GridBagLayout());

		xLabel.setFont(new java.awt.Font("Dialog", 0, 12));
		xLabel.setText("x:");
		// The bounds grid puts labels in columns 0 and 2 and text fields in columns 1 and 3. x and
		// width sit in row 0, and y and height sit in row 1.
		GridBagConstraints gridBagConstraints = new GridBagConstraints();
		gridBagConstraints.gridx = 0;
		gridBagConstraints.gridy = 0;
		gridBagConstraints.anchor = java.awt.GridBagConstraints.EAST;
		gridBagConstraints.insets = new java.awt.Insets(0, 0, 3, 0);
		boundsPanel.add(xLabel, gridBagConstraints);

		// The starting texts 0, 0, 100 and 20 are the bounds a new item gets if the user leaves
		// them unchanged. They are parsed as integers on save.
		x.setText("0");
		x.setBorder(javax.swing.BorderFactory.createEtchedBorder());
		x.setPreferredSize(new java.awt.Dimension(30, 20));
		gridBagConstraints = new GridBagConstraints();
		gridBagConstraints.gridx = 1;
		gridBagConstraints.gridy = 0;
		gridBagConstraints.anchor = java.awt.GridBagConstraints.WEST;
		gridBagConstraints.insets = new java.awt.Insets(0, 5, 3, 15);
		boundsPanel.add(x, gridBagConstraints);

		yLabel.setFont(new java.awt.Font("Dialog", 0, 12));
		yLabel.setText("y:");
		gridBagConstraints = new GridBagConstraints();
		gridBagConstraints.gridx = 0;
		gridBagConstraints.gridy = 1;
		gridBagConstraints.anchor = java.awt.GridBagConstraints.EAST;
		boundsPanel.add(yLabel, gridBagConstraints);

		y.setText("0");
		y.setBorder(javax.swing.BorderFactory.createEtchedBorder());
		y.setPreferredSize(new java.awt.Dimension(30, 20));
		gridBagConstraints = new GridBagConstraints();
		gridBagConstraints.gridx = 1;
		gridBagConstraints.gridy = 1;
		gridBagConstraints.anchor = java.awt.GridBagConstraints.WEST;
		gridBagConstraints.insets = new java.awt.Insets(0, 5, 0, 15);
		boundsPanel.add(y, gridBagConstraints);

		width.setText("100");
		width.setBorder(javax.swing.BorderFactory.createEtchedBorder());
		width.setPreferredSize(new java.awt.Dimension(30, 20));
		gridBagConstraints = new GridBagConstraints();
		gridBagConstraints.gridx = 3;
		gridBagConstraints.gridy = 0;
		gridBagConstraints.anchor = java.awt.GridBagConstraints.WEST;
		gridBagConstraints.insets = new java.awt.Insets(0, 5, 3, 0);
		boundsPanel.add(width, gridBagConstraints);

		widthLabel.setFont(new java.awt.Font("Dialog", 0, 12));
		widthLabel.setText("šířka:");
		gridBagConstraints = new GridBagConstraints();
		gridBagConstraints.gridx = 2;
		gridBagConstraints.gridy = 0;
		gridBagConstraints.anchor = java.awt.GridBagConstraints.EAST;
		gridBagConstraints.insets = new java.awt.Insets(0, 15, 3, 0);
		boundsPanel.add(widthLabel, gridBagConstraints);

		heightLabel.setFont(new java.awt.Font("Dialog", 0, 12));
		heightLabel.setText("výška:");
		gridBagConstraints = new GridBagConstraints();
		gridBagConstraints.gridx = 2;
		gridBagConstraints.gridy = 1;
		gridBagConstraints.anchor = java.awt.GridBagConstraints.EAST;
		gridBagConstraints.insets = new java.awt.Insets(0, 15, 0, 0);
		boundsPanel.add(heightLabel, gridBagConstraints);

		height.setText("20");
		height.setBorder(javax.swing.BorderFactory.createEtchedBorder());
		height.setPreferredSize(new java.awt.Dimension(30, 20));
		gridBagConstraints = new GridBagConstraints();
		gridBagConstraints.gridx = 3;
		gridBagConstraints.gridy = 1;
		gridBagConstraints.anchor = java.awt.GridBagConstraints.WEST;
		gridBagConstraints.insets = new java.awt.Insets(0, 5, 0, 0);
		boundsPanel.add(height, gridBagConstraints);

		mainPanel.add(boundsPanel);
		boundsPanel.setBounds(283, 5, 240, 50);

		addTextField.setFont(new java.awt.Font("Dialog", 0, 12));
		addTextField.setText("Přidat");
		addTextField.addActionListener(new java.awt.event.ActionListener() 
		{
			public void actionPerformed(java.awt.event.ActionEvent evt) 
			{
				addTextFieldActionPerformed(evt);
			}
		});

		buttonPanel.add(addTextField);

		applyChangesButton.setFont(new java.awt.Font("Dialog", 0, 12));
		applyChangesButton.setText("Upravit");
		applyChangesButton.addActionListener(new java.awt.event.ActionListener() 
		{
			public void actionPerformed(java.awt.event.ActionEvent evt) 
			{
				applyChangesButtonActionPerformed(evt);
			}
		});

		buttonPanel.add(applyChangesButton);

		cancel.setFont(new java.awt.Font("Dialog", 0, 12));
		cancel.setText("Zrušit");
		cancel.addActionListener(new java.awt.event.ActionListener() 
		{
			public void actionPerformed(java.awt.event.ActionEvent evt) 
			{
				cancelActionPerformed(evt);
			}
		});

		buttonPanel.add(cancel);

		mainPanel.add(buttonPanel);
		buttonPanel.setBounds(290, 290, 219, 35);

		formTextID.setFont(new java.awt.Font("Dialog", 0, 12));
		formTextID.setMinimumSize(new java.awt.Dimension(32, 20));
		formTextID.setPreferredSize(new java.awt.Dimension(32, 20));
		mainPanel.add(formTextID);
		formTextID.setBounds(280, 210, 223, 20);

		actionsPanel.setLayout(null);

		actionOnLoadLabel.setFont(new java.awt.Font("Dialog", 0, 12));
		actionOnLoadLabel.setText("Akce onLoad:");
		actionsPanel.add(actionOnLoadLabel);
		actionOnLoadLabel.setBounds(0, 0, 74, 16);

		addActionOnLoad.setFont(new java.awt.Font("Dialog", 0, 12));
		addActionOnLoad.setText("Přidat");
		addActionOnLoad.addActionListener(new java.awt.event.ActionListener() 
		{
			public void actionPerformed(java.awt.event.ActionEvent evt) 
			{
				addActionOnLoadActionPerformed(evt);
			}
		});

		actionsPanel.add(addActionOnLoad);
		addActionOnLoad.setBounds(0, 100, 65, 25);

		removeActionOnLoad.setFont(new java.awt.Font("Dialog", 0, 12));
		removeActionOnLoad.setText("Odstranit");
		removeActionOnLoad.addActionListener(new java.awt.event.ActionListener() 
		{
			public void actionPerformed(java.awt.event.ActionEvent evt) 
			{
				removeActionOnLoadActionPerformed(evt);
			}
		});

		actionsPanel.add(removeActionOnLoad);
		removeActionOnLoad.setBounds(110, 100, 83, 25);

		jScrollPane2.setPreferredSize(new java.awt.Dimension(150, 60));

		actionsOnLoadList.setBorder(javax.swing.BorderFactory.createEtchedBorder());
		actionsOnLoadList.setFont(new java.awt.Font("Dialog", 0, 12));
		// The list shows actionsOnLoad directly. Every add, remove or move on the model appears in
		// the list without any further call.
		actionsOnLoadList.setModel(actionsOnLoad);
		actionsOnLoadList.setVisibleRowCount(4);
		actionsOnLoadList.addMouseListener(new java.awt.event.MouseAdapter() 
		{
			public void mouseClicked(java.awt.event.MouseEvent evt) 
			{
				actionsOnLoadListMouseClicked(evt);
			}
		});

		jScrollPane2.setViewportView(actionsOnLoadList);

		actionsPanel.add(jScrollPane2);
		// The scroll pane is positioned by absolute bounds inside actionsPanel, so its preferred
		// size set above has no effect on placement.
		jScrollPane2.setBounds(0, 20, 190, 80);

		BtnUp.setFont(new java.awt.Font("Dialog", 0, 10));
		BtnUp.setText("+");
		BtnUp.addActionListener(new java.awt.event.ActionListener() 
		{
			public void actionPerformed(java.awt.event.ActionEvent evt) 
			{
				BtnUpActionPerformed(evt);
			}
		});

		actionsPanel.add(BtnUp);
		BtnUp.setBounds(190, 20, 39, 23);

		BtnDw.setFont(new java.awt.Font("Dialog", 0, 10));
		BtnDw.setText("-");
		BtnDw.addActionListener(new java.awt.event.ActionListener() 
		{
			public void actionPerformed(java.awt.event.ActionEvent evt) 
			{
				BtnDwActionPerformed(evt);
			}
		});

		actionsPanel.add(BtnDw);
		BtnDw.setBounds(190, 50, 40, 23);

		mainPanel.add(actionsPanel);
		actionsPanel.setBounds(289, 58, 230, 130);

		// jPanel1 stacks, by grid row, the ID label and field (0 and 1), the mask label and field
		// (2 and 3), the error label and area (4 and 5), the description label and area (7 and 8),
		// and the font button and label (9). Row 6 holds nothing, and an empty GridBag row takes
		// no height.
		jPanel1.setLayout(new java.awt.GridBagLayout());

		textFieldTextIDLabel.setFont(new java.awt.Font("Dialog", 0, 12));
		textFieldTextIDLabel.setText("Textové ID textového pole:");
		textFieldTextIDLabel.setToolTipText("");
		gridBagConstraints = new GridBagConstraints();
		gridBagConstraints.gridwidth = 2;
		gridBagConstraints.anchor = java.awt.GridBagConstraints.SOUTHWEST;
		jPanel1.add(textFieldTextIDLabel, gridBagConstraints);

		textFieldTextID.setBorder(javax.swing.BorderFactory.createEtchedBorder());
		textFieldTextID.setPreferredSize(new java.awt.Dimension(250, 20));
		gridBagConstraints = new GridBagConstraints();
		gridBagConstraints.gridx = 0;
		gridBagConstraints.gridy = 1;
		gridBagConstraints.gridwidth = 2;
		gridBagConstraints.fill = java.awt.GridBagConstraints.HORIZONTAL;
		gridBagConstraints.anchor = java.awt.GridBagConstraints.NORTHWEST;
		gridBagConstraints.insets = new java.awt.Insets(0, 0, 10, 0);
		jPanel1.add(textFieldTextID, gridBagConstraints);

		maskLabel.setFont(new java.awt.Font("Dialog", 0, 12));
		maskLabel.setText("Kontrolní maska:");
		gridBagConstraints = new GridBagConstraints();
		gridBagConstraints.gridx = 0;
		gridBagConstraints.gridy = 2;
		gridBagConstraints.gridwidth = 2;
		gridBagConstraints.anchor = java.awt.GridBagConstraints.SOUTHWEST;
		jPanel1.add(maskLabel, gridBagConstraints);

		textFieldMask.setBorder(javax.swing.BorderFactory.createEtchedBorder());
		textFieldMask.setMinimumSize(new java.awt.Dimension(250, 20));
		textFieldMask.setPreferredSize(new java.awt.Dimension(250, 20));
		gridBagConstraints = new GridBagConstraints();
		gridBagConstraints.gridx = 0;
		gridBagConstraints.gridy = 3;
		gridBagConstraints.gridwidth = 2;
		gridBagConstraints.anchor = java.awt.GridBagConstraints.NORTHWEST;
		gridBagConstraints.insets = new java.awt.Insets(0, 0, 10, 0);
		jPanel1.add(textFieldMask, gridBagConstraints);

		errorLabel.setFont(new java.awt.Font("Dialog", 0, 12));
		errorLabel.setText("Chybová zpráva:");
		gridBagConstraints = new GridBagConstraints();
		gridBagConstraints.gridx = 0;
		gridBagConstraints.gridy = 4;
		gridBagConstraints.gridwidth = 2;
		gridBagConstraints.anchor = java.awt.GridBagConstraints.SOUTHWEST;
		jPanel1.add(errorLabel, gridBagConstraints);

		descriptionLabel.setFont(new java.awt.Font("Dialog", 0, 12));
		descriptionLabel.setText("Popis:");
		gridBagConstraints = new GridBagConstraints();
		gridBagConstraints.gridx = 0;
		gridBagConstraints.gridy = 7;
		gridBagConstraints.gridwidth = 2;
		gridBagConstraints.anchor = java.awt.GridBagConstraints.SOUTHWEST;
		jPanel1.add(descriptionLabel, gridBagConstraints);

		description.setLineWrap(true);
		description.setRows(3);
		description.setBorder(javax.swing.BorderFactory.createEtchedBorder());
		description.setMinimumSize(new java.awt.Dimension(250, 45));
		description.setPreferredSize(new java.awt.Dimension(250, 55));
		gridBagConstraints = new GridBagConstraints();
		gridBagConstraints.gridx = 0;
		gridBagConstraints.gridy = 8;
		gridBagConstraints.gridwidth = 2;
		gridBagConstraints.fill = java.awt.GridBagConstraints.HORIZONTAL;
		gridBagConstraints.anchor = java.awt.GridBagConstraints.NORTHWEST;
		jPanel1.add(description, gridBagConstraints);

		error.setRows(3);
		error.setBorder(javax.swing.BorderFactory.createEtchedBorder());
		error.setMinimumSize(new java.awt.Dimension(250, 45));
		error.setPreferredSize(new java.awt.Dimension(250, 55));
		gridBagConstraints = new GridBagConstraints();
		gridBagConstraints.gridx = 0;
		gridBagConstraints.gridy = 5;
		gridBagConstraints.gridwidth = 2;
		gridBagConstraints.anchor = java.awt.GridBagConstraints.WEST;
		gridBagConstraints.insets = new java.awt.Insets(0, 0, 10, 0);
		jPanel1.add(error, gridBagConstraints);

		LabelPismo.setFont(new java.awt.Font("Dialog", 0, 12));
		LabelPismo.setHorizontalAlignment(javax.swing.SwingConstants.LEFT);
		LabelPismo.setText("Písmo:");
		LabelPismo.setAutoscrolls(true);
		gridBagConstraints = new GridBagConstraints();
		gridBagConstraints.gridx = 1;
		gridBagConstraints.gridy = 9;
		// REMAINDER lets the font label take every remaining column and row, so a long description
		// has room to the right of the "..." button.
		gridBagConstraints.gridwidth = java.awt.GridBagConstraints.REMAINDER;
		gridBagConstraints.gridheight = java.awt.GridBagConstraints.REMAINDER;
		gridBagConstraints.anchor = java.awt.GridBagConstraints.WEST;
		gridBagConstraints.insets = new java.awt.Insets(10, 20, 0, 0);
		jPanel1.add(LabelPismo, gridBagConstraints);

		goDialog.setText("...");
		goDialog.setAlignmentX(0.5F);
		goDialog.setMaximumSize(new java.awt.Dimension(40, 20));
		goDialog.setMinimumSize(new java.awt.Dimension(40, 20));
		goDialog.setName("goFontDialog");
		goDialog.setPreferredSize(new java.awt.Dimension(40, 20));
		goDialog.addActionListener(new java.awt.event.ActionListener() 
		{
			public void actionPerformed(java.awt.event.ActionEvent evt) 
			{
				goDialogActionPerformed(evt);
			}
		});

		gridBagConstraints = new GridBagConstraints();
		gridBagConstraints.gridx = 0;
		gridBagConstraints.gridy = 9;
		gridBagConstraints.anchor = java.awt.GridBagConstraints.WEST;
		gridBagConstraints.insets = new java.awt.Insets(10, 0, 0, 0);
		jPanel1.add(goDialog, gridBagConstraints);

		mainPanel.add(jPanel1);
		jPanel1.setBounds(23, 5, 250, 254);

		formTextIDLabel.setFont(new java.awt.Font("Dialog", 0, 12));
		formTextIDLabel.setText("Textové ID formuláře:");
		mainPanel.add(formTextIDLabel);
		formTextIDLabel.setBounds(280, 190, 115, 16);

		LabelTabOrder.setText("TabOrder:");
		mainPanel.add(LabelTabOrder);
		LabelTabOrder.setBounds(280, 240, 110, 14);
		mainPanel.add(TextTabOrder);
		TextTabOrder.setBounds(280, 260, 220, 20);

		CheckEditable.setFont(new java.awt.Font("Dialog", 0, 12));
		// New items default to editable. In edit mode loadProperties overwrites this with the
		// item's own setting.
		CheckEditable.setSelected(true);
		CheckEditable.setText("editovatelné");
		mainPanel.add(CheckEditable);
		CheckEditable.setBounds(20, 270, 91, 25);

		getContentPane().add(mainPanel);
		mainPanel.setBounds(0, 0, 529, 330);

		// pack() sizes the frame from its contents, but both constructors then set the frame to
		// 550 by 360 explicitly.
		pack();
	}

	//testuje, jestli je vybrana akce a pokud jo, tak ji presune o 1 dolu
	private void BtnDwActionPerformed(java.awt.event.ActionEvent evt) 
	{
		// The log line is written before the selection checks, so it also appears when nothing
		// moves and the selected value is null.
		Debug.write("Presunuta onLoad akce: " + actionsOnLoadList.getSelectedValue());
		int removefrom = actionsOnLoadList.getSelectedIndex();
		// A return happens when nothing is selected (-1) or when the last row is selected. For
		// example, in [A, B, C] with B selected at index 1, B is removed and reinserted at index
		// 2, which gives [A, C, B].
		if (removefrom < 0 || removefrom == actionsOnLoad.getSize()-1) return;
		Action Akce = (Action)actionsOnLoad.getElementAt(removefrom);
		actionsOnLoad.removeElementAt(removefrom); //smazne akci z tandetni pozice
		actionsOnLoad.insertElementAt(Akce,removefrom+1); //pozice je nizsi o 1 nez puvodni
	}

	//testuje, jestli je vybrana akce a pokud jo, tak ji presune o 1 nahoru
	private void BtnUpActionPerformed(java.awt.event.ActionEvent evt) 
	{
		Debug.write("Presunuta onLoad akce: " + actionsOnLoadList.getSelectedValue());
		int removefrom = actionsOnLoadList.getSelectedIndex();
		// A check of <= 0 covers both "nothing selected" (-1) and the first row, which cannot move
		// up. In [A, B, C] with C selected at index 2, C is reinserted at index 1, which gives [A,
		// C, B].
		if (removefrom <= 0) return;
		Action Akce = (Action)actionsOnLoad.getElementAt(removefrom);
		actionsOnLoad.removeElementAt(removefrom); //smazne akci z tandetni pozice
		actionsOnLoad.insertElementAt(Akce,removefrom-1); //pozice je vyssi o 1 nez puvodni
	}

	//dvojklik na vybranou akci otevre okno pro jeji upravu
	private void actionsOnLoadListMouseClicked(java.awt.event.MouseEvent evt) 
	{
		// Every click is handled here, but only a click count of two or more opens the editor, and
		// only when a row is selected. The Action object in the model is passed as it is, not as a
		// copy.
		int numclick = evt.getClickCount();
		int selectedIndex = actionsOnLoadList.getSelectedIndex();
		if (selectedIndex != -1)
		{
			Action Akce = (Action)actionsOnLoad.getElementAt(selectedIndex);
			if (numclick >= 2) new EditActionFrame(Akce);
		}
	}

	//nastavi, aby po stisku tlacitka "..." vyskocilo okno pro vyber pisma
	private void goDialogActionPerformed(java.awt.event.ActionEvent evt) 
	{
		// The chooser receives the current font, which may be null. Its m_Font field is read
		// straight after construction, and the label is then refreshed to match.
		FontChooser fnt = new FontChooser(this, m_Font, true);
		m_Font = fnt.m_Font;
		titleFont();
	}

	//odstrani vybranou onLoad akci, po stisku tlacitka "odstranit"
	private void removeActionOnLoadActionPerformed(java.awt.event.ActionEvent evt) 
	{
		Debug.write("Odstranena onLoad akce: " + actionsOnLoadList.getSelectedValue());
		int selectedIndex = actionsOnLoadList.getSelectedIndex();
		// Without a selection the index is -1, and removeElementAt(-1) would throw, so the method
		// returns early.
		if (selectedIndex < 0) return;
		actionsOnLoad.removeElementAt(selectedIndex);
	}

	//nastavi, aby po stisku tlacitka "Prifat" vyskocilo okno pro pridani onLoad akci
	private void addActionOnLoadActionPerformed(java.awt.event.ActionEvent evt) 
	{
		// The frame is given the same model that the list displays, together with the form
		// currently selected in the combo.
		new AddActionFrame(getTargetForm(), actionsOnLoad, 3);
	}

	//po stisknuti tlacitka upravit provede upravy na danem prvku
	private void applyChangesButtonActionPerformed(java.awt.event.ActionEvent evt) 
	{
		// The form combo is not read in this handler, so the item stays on its current form,
		// textFieldToEdit.getForm(), even if the user picked another entry.
		Debug.write("Applying changes to textField" + textFieldToEdit.getItemTextID());
		// When the form rejects the new ID, the method returns with the window still open and
		// nothing written to the item, so the user can correct the ID.
		if (textFieldToEdit.getForm().refuseItemTextID(this, textFieldToEdit, textFieldTextID.getText())) return;
		// new Integer throws NumberFormatException when a bounds field holds non-numeric text or
		// is empty. In that case none of the setters run, as the ID is set after the bounds.
		textFieldToEdit.setBounds(new Integer(x.getText()).intValue(),
									new Integer(y.getText()).intValue(),
									new Integer(width.getText()).intValue(),
									new Integer(height.getText()).intValue());
		textFieldToEdit.setItemTextID(textFieldTextID.getText());
		textFieldToEdit.setItemFont(m_Font);
		textFieldToEdit.setDescription(description.getText());
		// toArray copies the model's current order into a new array, so the item keeps the order
		// arranged with the + and - buttons.
		textFieldToEdit.setActionsOnLoad(actionsOnLoad.toArray());
		textFieldToEdit.setValidationMask(textFieldMask.getText());
		textFieldToEdit.setValidationMessage(error.getText());
		textFieldToEdit.setTabOrder(TextTabOrder.getText());
		textFieldToEdit.setEditable(CheckEditable.isSelected());
		
		Debug.write("Changes for textField: ");
		Debug.write("ItemTextID: " + textFieldToEdit.getItemTextID());
		Debug.write("Bounds: " + textFieldToEdit.getX()+","+textFieldToEdit.getY()+","+textFieldToEdit.getWidth()+","+textFieldToEdit.getHeight());
		Debug.write("Actions onLoad: " + textFieldToEdit.getActionsOnLoadAsString());
		Debug.write("Description: " + textFieldToEdit.getDescription());
		Debug.write("Validation mask: " + textFieldToEdit.getValidationMask());
		Debug.write("Validation message: " + textFieldToEdit.getValidationMessage());

		// The window closes only after all setters succeed. If a bounds field fails to parse, the
		// exception leaves it open.
		dispose();
		Debug.write("AddTextFieldDialog disposed (applying changes");
	}

	//po stisku tlacitka pridat prida novy prvek, ve vsech jeho vlastnostech
	private void addTextFieldActionPerformed(java.awt.event.ActionEvent evt) 
	{
		// validation() returns true as written, so control always moves on to the duplicate-ID
		// check.
		if(validation())
		{
			String m_itemTextID = textFieldTextID.getText();
			Debug.write("Creating textField: " + m_itemTextID);
			// targetForm is looked up again from the combo at click time. The selected item is
			// cast to String, which is the type of the IDs the combo was filled with.
			targetForm = Aplication.getForm( (String)formTextID.getSelectedItem() );
			// If the ID already exists, an error dialog is shown and this window stays open, so
			// the user can rename the item and click again.
			if (targetForm.ItemExists(m_itemTextID))
			{
				JOptionPane.showMessageDialog
				(
					this, 
					"Ovladací prvek s tímto ID již existuje! Pojmenujte ovládaný prvek jinak", 
					"rendavex", 
					JOptionPane.ERROR_MESSAGE
				);
			}else 
			{
				// The item is created for targetForm, but it is added only at the end. If a bounds
				// field is empty or not numeric, new Integer throws and addNewItem is never
				// reached, so the form is left unchanged.
				MyTextField m_item = new MyTextField(m_itemTextID, targetForm);
				m_item.setBounds(	new Integer(x.getText()).intValue(),
									new Integer(y.getText()).intValue(), 
									new Integer(width.getText()).intValue(),
									new Integer(height.getText()).intValue());
				m_item.setDescription( description.getText() );
				m_item.setItemFont( m_Font );
				m_item.setValidationMask( textFieldMask.getText() );
				m_item.setActionsOnLoad(actionsOnLoad.toArray());
				m_item.setValidationMessage( error.getText() );
				m_item.setTabOrder( TextTabOrder.getText() );
				m_item.setEditable( CheckEditable.isSelected() );
				m_item.setVisible(true);
				
				// The item is registered with the form only after all of its properties are set,
				// including visibility.
				targetForm.addNewItem(m_item);
				Debug.write("Added textField: ");
				Debug.write("ItemTextID: " + m_item.getItemTextID());
				Debug.write("Bounds: " + m_item.getX()+","+m_item.getY()+","+m_item.getWidth()+","+m_item.getHeight());
				Debug.write("Description: " + m_item.getDescription());
				Debug.write("Actions onLoad: " + m_item.getActionsOnLoadAsString());
				Debug.write("Validation mask: " + m_item.getValidationMask());
				Debug.write("Validation message: " + m_item.getValidationMessage());
				
				dispose();
				Debug.write("AddTextFieldDialog disposed");
			}
		}
	}

	//po stisku tlacitka zrusit zavre vyskakovaci okno
	private void cancelActionPerformed(java.awt.event.ActionEvent evt) 
	{
		Debug.write("Button Zrusit pushed");
		dispose();
		Debug.write("AddTextFieldDialog disposed");
	}

	//po zavreni okna vyzkakovaciho pomoci krisku zavnice okno
	private void exitForm(java.awt.event.WindowEvent evt) 
	{
		Debug.write("AddTextFieldDialog - exitForm");
		dispose();
		Debug.write("AddTextFieldDialog disposed");
	}

	/**
	 * Copies the edited item's values into the widgets, and is meant for edit mode, where
	 * textFieldToEdit is not null. Concatenating an empty String with an int turns the number into
	 * decimal text, for example 120 becomes "120".
	 */
	public void loadProperties()
	{
		textFieldTextID.setText( textFieldToEdit.getItemTextID() );
		x.setText( new String() + textFieldToEdit.getX() );
		y.setText( new String() + textFieldToEdit.getY() );
		width.setText( new String() + textFieldToEdit.getWidth() );
		height.setText( new String() + textFieldToEdit.getHeight() );
		description.setText( textFieldToEdit.getDescription() );
		textFieldMask.setText( textFieldToEdit.getValidationMask() );
		
		// Entries are appended without clearing the model, so a second call would list every
		// action twice. getActionsOnLoad() is called on each pass for both the length and the
		// element.
		for(int i = 0; i < textFieldToEdit.getActionsOnLoad().length; i++)
		{
			actionsOnLoad.addElement( textFieldToEdit.getActionsOnLoad()[i] );
		}

		error.setText( textFieldToEdit.getValidationMessage() );
		// If the item's form ID is not among the combo's items, a non-editable JComboBox leaves
		// its current selection unchanged.
		formTextID.setSelectedItem( textFieldToEdit.getForm().getFormTextID() );
		TextTabOrder.setText( textFieldToEdit.getTabOrder() );
		CheckEditable.setSelected( textFieldToEdit.isEditable() );
		// The font may be null. titleFont then shows the default-font text, and a later save
		// passes null back to setItemFont.
		m_Font = textFieldToEdit.getItemFont();
		
		titleFont();
	}

	//vypise popis vybraneho pisma do LabelPismo
	public void titleFont()
	{
		// A null font means no font has been chosen, so the label shows the default text and the
		// style mapping below is skipped.
		if (m_Font == null )
		{
			LabelPismo.setText( "Písmo: výchozí" );
			return;
		}	
		String fntpopis = "" ;
		String styl = "";
		if (m_Font.getStyle() == Font.PLAIN) styl = "PLAIN";
		if (m_Font.getStyle() == Font.BOLD) styl = "BOLD";
		if (m_Font.getStyle() == Font.ITALIC) styl = "ITALIC";
		// BOLD + ITALIC equals 3, the combined style value. Any other style value leaves styl
		// empty.
		if (m_Font.getStyle() == Font.BOLD + Font.ITALIC) styl = "BOLDITALIC";
		fntpopis = "Písmo: "+ m_Font.getFamily() + ", " + styl + ", " + m_Font.getSize(); 
		// The check uses >=, so text of exactly 28 characters still gets "..." with nothing
		// removed. "Písmo: Dialog, PLAIN, 12" has 24 characters and is kept whole. "Písmo:
		// Monospaced, BOLDITALIC, 14" has 33 and becomes "Písmo: Monospaced, BOLDITALI...".
		if(fntpopis.length()>= 28)
		{
			styl = fntpopis.substring(0, 28) + "...";
			fntpopis = styl;
		}
		LabelPismo.setText( fntpopis );
	}
	
	/**
	 * Returns ok, which starts as true and is not changed before the return.
	 */
	private boolean validation()
	{
		boolean ok = true;
		
		
		return ok;
	}

	/**
	 * Looks up the form on every call from the combo's current selection. It cannot be used before
	 * initComponents has created formTextID.
	 */
	public NewForm getTargetForm()
	{
		return Aplication.getForm( (String)formTextID.getSelectedItem() );
	}

	/**
	 * One model serves the list, the add-action frame and, through toArray, the saved item. Moving
	 * and removing actions change only this model until a save copies it.
	 */
	private DefaultListModel actionsOnLoad = new DefaultListModel();
	/**
	 * This is the item being edited. It stays null in add mode.
	 */
	private MyTextField textFieldToEdit;
	
	/**
	 * Set only by the add handler, from the combo selection at the moment of the click.
	 */
	private NewForm targetForm;
	
	/**
	 * The font chosen for the item. Null means none has been chosen, and titleFont then reports
	 * the default.
	 */
	private Font m_Font;
	
	private javax.swing.JButton BtnDw;
	private javax.swing.JButton BtnUp;
	private javax.swing.JCheckBox CheckEditable;
	private javax.swing.JLabel LabelPismo;
	private javax.swing.JLabel LabelTabOrder;
	private javax.swing.JTextField TextTabOrder;
	private javax.swing.JLabel actionOnLoadLabel;
	private javax.swing.JList actionsOnLoadList;
	private javax.swing.JPanel actionsPanel;
	private javax.swing.JButton addActionOnLoad;
	private javax.swing.JButton addTextField;
	private javax.swing.JButton applyChangesButton;
	private javax.swing.JPanel boundsPanel;
	private javax.swing.JPanel buttonPanel;
	private javax.swing.JButton cancel;
	private javax.swing.JTextArea description;
	private javax.swing.JLabel descriptionLabel;
	private javax.swing.JTextArea error;
	private javax.swing.JLabel errorLabel;
	private javax.swing.JComboBox formTextID;
	private javax.swing.JLabel formTextIDLabel;
	private javax.swing.JButton goDialog;
	private javax.swing.JTextField height;
	private javax.swing.JLabel heightLabel;
	private javax.swing.JPanel jPanel1;
	private javax.swing.JScrollPane jScrollPane2;
	private javax.swing.JPanel mainPanel;
	private javax.swing.JLabel maskLabel;
	private javax.swing.JButton removeActionOnLoad;
	private javax.swing.JTextField textFieldMask;
	private javax.swing.JTextField textFieldTextID;
	private javax.swing.JLabel textFieldTextIDLabel;
	private javax.swing.JTextField width;
	private javax.swing.JLabel widthLabel;
	private javax.swing.JTextField x;
	private javax.swing.JLabel xLabel;
	private javax.swing.JTextField y;
	private javax.swing.JLabel yLabel;
}
