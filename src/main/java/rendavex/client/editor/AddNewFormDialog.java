/*
 * Builds a Swing window that either creates a new NewForm or edits an existing one, depending on
 * which constructor runs. The no-argument constructor leaves formToEdit null and shows only the
 * add button; the other constructor keeps the given form and shows only the apply button. The
 * field texts, the onLoad, onClose and parameter list models, the two group combo models and the
 * chosen font stay on the window until the add or apply handler copies them into a form. Adding
 * runs validation, builds a NewForm and passes it to Aplication.addNewForm; applying writes into
 * formToEdit after passing the old and new text IDs to Aplication.updateFormList. loadProperties
 * copies formToEdit into the fields, so it works only when a form was given.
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
import javax.swing.DebugGraphics;
import javax.swing.DefaultComboBoxModel;
import javax.swing.DefaultListModel;
import javax.swing.JButton;
import javax.swing.JCheckBox;
import javax.swing.JComboBox;
import javax.swing.JFrame;
import javax.swing.JLabel;
import javax.swing.JList;
import javax.swing.JPanel;
import javax.swing.JRadioButton;
import javax.swing.JScrollPane;
import javax.swing.JTextArea;
import javax.swing.JTextField;
import javax.swing.ListSelectionModel;
import javax.swing.SwingConstants;

import rendavex.client.editor.items.Item;
import rendavex.client.editor.items.MyMenuBar;
import rendavex.client.editor.utils.Action;
import rendavex.client.forms.items.active.MyComboBoxModel;
import rendavex.client.servercaller.ServerCaller;

public class AddNewFormDialog extends JFrame
{
	/**
	 * Backing model of the onLoad list. Its elements are cast to Action when moved or
	 * double-clicked, so only Action objects may go in it. The model is handed to AddActionFrame,
	 * and toArray copies its contents into the form when adding or applying.
	 */
	private DefaultListModel actionsOnLoad=new DefaultListModel();
	/**
	 * Holds the onClose actions for the onClose list and its add, move and remove buttons, with
	 * the same Action-only rule as actionsOnLoad.
	 */
	private DefaultListModel actionsOnClose = new DefaultListModel();
	/**
	 * Backing model of the parameter list; it is passed to AddParamDialog and copied into the form
	 * with toArray.
	 */
	private DefaultListModel params = new DefaultListModel();
	/**
	 * Null in add mode and set by the edit constructor. The add-action and add-parameter handlers
	 * choose their dialog constructor by testing it, while applyChangesButtonActionPerformed and
	 * loadProperties read it without a null check.
	 */
	private NewForm formToEdit;
	/**
	 * Font picked through FontChooser or loaded from the form. Null means no font was picked,
	 * which titleFont shows as the default text, and setItemFont receives it as it is.
	 */
	private Font m_Font;
	
	/**
	 * Instance from ServerCaller.getInstance, used here only to fetch the user groups for both
	 * combo models.
	 */
	private ServerCaller sCaller=ServerCaller.getInstance();
	/**
	 * The read and write groups get separate models built from the same group list, because a
	 * combo model holds its own selection. One shared model would make both combos always show the
	 * same group.
	 */
	private MyComboBoxModel groupsRModel;
	private MyComboBoxModel groupsWModel;

	//////////////////////////// Konstruktory ////////////////////////////////
	
	//Pro pridani nove polozky
	public AddNewFormDialog()
	{		
		// Both models must exist before initComponents, which installs them in the combos and
		// selects index 0. If a model reports no entries, that selection throws
		// IllegalArgumentException from JComboBox.setSelectedIndex.
		this.groupsRModel = new MyComboBoxModel(sCaller.getUserGroups());
		this.groupsWModel = new MyComboBoxModel(sCaller.getUserGroups());
		
		initComponents();
		
		// requestFocus and titleFont use components that exist only after initComponents, so they
		// must follow it. titleFont shows the default font text here because m_Font is still null.
		addForm.requestFocus();
		titleFont();
		// In add mode only the add button is offered; the edit constructor hides addForm instead.
		applyChangesButton.setVisible(false);
		
		  // Replaces the size pack chose in initComponents with a fixed 570 by 520 window at the
		  // screen origin, which fits the absolute positions used in mainPanel.
		  this.setBounds(0,0,570, 520);
		show();
	}
	
	//Pro upravu polozky
	public AddNewFormDialog(NewForm m_formToEdit)
	{
		// Keeping the form here switches the handlers to edit mode. The fields still show their
		// defaults until loadProperties copies the form's values in.
		formToEdit = m_formToEdit;
		
		this.groupsRModel = new MyComboBoxModel(sCaller.getUserGroups());
		this.groupsWModel = new MyComboBoxModel(sCaller.getUserGroups());
		
		initComponents();
		
		addForm.requestFocus();
		titleFont();
		
		  this.setBounds(0,0,570, 520);
		// Edit mode hides the add button and leaves applyChangesButton visible, so the only
		// confirming action writes into formToEdit.
		addForm.setVisible(false);
		show();
	}
	
	//////////////////////////// Konec Konstruktoru ////////////////////////////////
  private void initComponents() 
	{
		// Creates every component first and then configures and places them. The group combos
		// receive groupsRModel and groupsWModel here, so those fields must already be set.
		mainPanel = new JPanel();
		formTextIDLabel = new JLabel();
		formTextID = new JTextField();
		// Default text ID in add mode; validation only checks that the ID is not empty.
		formTextID.setText("$form");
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
		rightsPanel = new JPanel();
		groupWriteLabel = new JLabel();
		groupWrite = new JComboBox();
		groupWrite.setModel(groupsWModel);
		groupWrite.setSelectedIndex(0);
		groupRead = new JComboBox();
		groupRead.setModel(groupsRModel);
		groupRead.setSelectedIndex(0);
		groupReadLabel = new JLabel();
		actionsPanel = new JPanel();
		actionOnLoadLabel = new JLabel();
		actionOnCloseLabel = new JLabel();
		addActionOnLoad = new JButton();
		removeActionOnLoad = new JButton();
		addActionOnClose = new JButton();
		removeActionOnClose = new JButton();
		jScrollPane1 = new JScrollPane();
		actionsOnLoadList = new JList();
		BtnUp1 = new JButton();
		BtnDwn1 = new JButton();
		BtnUp = new JButton();
		BtnDwn = new JButton();
		jScrollPane2 = new JScrollPane();
		actionsOnCloseList = new JList();
		buttonPanel = new JPanel();
		addForm = new JButton();
		applyChangesButton = new JButton();
		cancel = new JButton();
		paramsPanel = new JPanel();
		addParam = new JButton();
		removeParam = new JButton();
		jScrollPane11 = new JScrollPane();
		paramsList = new JList();
		jLabel1 = new JLabel();
		TitleForm = new JTextField();
		goDialog = new JButton();
		LabelPismo = new JLabel();
		paramsLabel = new JLabel();
		GridCheckBox = new JCheckBox();
		GridSizeValue = new JTextField();
		jLabel2 = new JLabel();
		canResize = new JCheckBox();
		CheckPrint = new JCheckBox();
		panelPrint = new JPanel();
		jLabel3 = new JLabel();
		ComboFormat = new JComboBox<String>();
		RadioSirka = new JRadioButton();
		RadioVyska = new JRadioButton();

		setTitle("Formul\u00e1\u0159");
		setResizable(false);
		// Closing the window runs exitForm, which disposes it, on top of the JFrame default of
		// only hiding it.
		addWindowListener(new WindowAdapter()
		{
			public void windowClosing(WindowEvent evt)
			{
				exitForm(evt);
			}
		});
		getContentPane().setLayout(new BorderLayout(10, 10));

		mainPanel.setMinimumSize(new Dimension(200, 150));
		// With a null layout, every child added below gets its place and size only from its own
		// setBounds call; a child without one would have zero size and not appear.
		mainPanel.setLayout(null);

		formTextIDLabel.setFont(new Font("Dialog", 0, 12));
		formTextIDLabel.setText("Textov\u00e9 ID formul\u00e1\u0159e:");
		formTextIDLabel.setToolTipText("");
		mainPanel.add(formTextIDLabel);
		formTextIDLabel.setBounds(39, 10, 115, 16);

		formTextID.setBorder(BorderFactory.createEtchedBorder());
		formTextID.setPreferredSize(new Dimension(250, 20));
		mainPanel.add(formTextID);
		formTextID.setBounds(39, 26, 240, 20);

		descriptionLabel.setFont(new Font("Dialog", 0, 12));
		descriptionLabel.setText("Popis formul\u00e1\u0159e:");
		mainPanel.add(descriptionLabel);
		descriptionLabel.setBounds(40, 260, 91, 16);

		description.setLineWrap(true);
		description.setRows(3);
		description.setBorder(BorderFactory.createEtchedBorder());
		description.setPreferredSize(new Dimension(200, 55));
		mainPanel.add(description);
		description.setBounds(40, 280, 240, 20);

		boundsPanel.setMinimumSize(new java.awt.Dimension(154, 100));
		boundsPanel.setPreferredSize(new java.awt.Dimension(180, 100));
		boundsPanel.setLayout(new GridBagLayout());

		xLabel.setFont(new java.awt.Font("Dialog", 0, 12));
		xLabel.setText("x:");
		GridBagConstraints gridBagConstraints1 = new GridBagConstraints();
		gridBagConstraints1.gridx = 0;
		gridBagConstraints1.gridy = 0;
		gridBagConstraints1.anchor = GridBagConstraints.EAST;
		gridBagConstraints1.insets = new java.awt.Insets(0, 0, 3, 0);
		boundsPanel.add(xLabel, gridBagConstraints1);

		// The bounds start at x 0, y 0, width 1000 and height 635. The add path passes them to
		// setMyBounds unless the user edits them or the print format replaces them.
		x.setText("0");
		x.setBorder(BorderFactory.createEtchedBorder());
		x.setPreferredSize(new java.awt.Dimension(30, 20));
		gridBagConstraints1 = new java.awt.GridBagConstraints();
		gridBagConstraints1.gridx = 1;
		gridBagConstraints1.gridy = 0;
		gridBagConstraints1.anchor = GridBagConstraints.WEST;
		gridBagConstraints1.insets = new java.awt.Insets(0, 5, 3, 15);
		boundsPanel.add(x, gridBagConstraints1);

		yLabel.setFont(new java.awt.Font("Dialog", 0, 12));
		yLabel.setText("y:");
		gridBagConstraints1 = new java.awt.GridBagConstraints();
		gridBagConstraints1.gridx = 0;
		gridBagConstraints1.gridy = 1;
		gridBagConstraints1.anchor = GridBagConstraints.EAST;
		boundsPanel.add(yLabel, gridBagConstraints1);

		y.setText("0");
		y.setBorder(BorderFactory.createEtchedBorder());
		y.setPreferredSize(new java.awt.Dimension(30, 20));
		gridBagConstraints1 = new java.awt.GridBagConstraints();
		gridBagConstraints1.gridx = 1;
		gridBagConstraints1.gridy = 1;
		gridBagConstraints1.anchor = GridBagConstraints.WEST;
		gridBagConstraints1.insets = new java.awt.Insets(0, 5, 0, 15);
		boundsPanel.add(y, gridBagConstraints1);

		widthLabel.setFont(new java.awt.Font("Dialog", 0, 12));
		widthLabel.setText("\u0161\u00ed\u0159ka:");
		gridBagConstraints1 = new java.awt.GridBagConstraints();
		gridBagConstraints1.gridx = 2;
		gridBagConstraints1.gridy = 0;
		gridBagConstraints1.anchor = GridBagConstraints.EAST;
		gridBagConstraints1.insets = new java.awt.Insets(0, 15, 3, 0);
		boundsPanel.add(widthLabel, gridBagConstraints1);

		heightLabel.setFont(new java.awt.Font("Dialog", 0, 12));
		heightLabel.setText("v\u00fd\u0161ka:");
		gridBagConstraints1 = new java.awt.GridBagConstraints();
		gridBagConstraints1.gridx = 2;
		gridBagConstraints1.gridy = 1;
		gridBagConstraints1.anchor = GridBagConstraints.EAST;
		gridBagConstraints1.insets = new java.awt.Insets(0, 15, 0, 0);
		boundsPanel.add(heightLabel, gridBagConstraints1);

		width.setText("1000");
		width.setBorder(BorderFactory.createEtchedBorder());
		width.setPreferredSize(new java.awt.Dimension(30, 20));
		gridBagConstraints1 = new java.awt.GridBagConstraints();
		gridBagConstraints1.gridx = 3;
		gridBagConstraints1.gridy = 0;
		gridBagConstraints1.anchor = GridBagConstraints.WEST;
		gridBagConstraints1.insets = new java.awt.Insets(0, 5, 3, 0);
		boundsPanel.add(width, gridBagConstraints1);

		height.setText("635");
		height.setBorder(BorderFactory.createEtchedBorder());
		height.setPreferredSize(new java.awt.Dimension(30, 20));
		gridBagConstraints1 = new java.awt.GridBagConstraints();
		gridBagConstraints1.gridx = 3;
		gridBagConstraints1.gridy = 1;
		gridBagConstraints1.anchor = GridBagConstraints.WEST;
		gridBagConstraints1.insets = new java.awt.Insets(0, 5, 0, 0);
		boundsPanel.add(height, gridBagConstraints1);

		mainPanel.add(boundsPanel);
		boundsPanel.setBounds(40, 110, 240, 60);

		rightsPanel.setLayout(new GridBagLayout());

		groupWriteLabel.setFont(new java.awt.Font("Dialog", 0, 12));
		groupWriteLabel.setText("Skupina pro z\u00e1pis:");
		gridBagConstraints1 = new java.awt.GridBagConstraints();
		gridBagConstraints1.anchor = GridBagConstraints.EAST;
		gridBagConstraints1.insets = new java.awt.Insets(0, 0, 3, 0);
		rightsPanel.add(groupWriteLabel, gridBagConstraints1);

		groupWrite.setFont(new java.awt.Font("Dialog", 0, 12));
		groupWrite.setPreferredSize(new java.awt.Dimension(80, 20));
		gridBagConstraints1 = new java.awt.GridBagConstraints();
		rightsPanel.add(groupWrite, gridBagConstraints1);

		groupRead.setFont(new java.awt.Font("Dialog", 0, 12));
		groupRead.setPreferredSize(new java.awt.Dimension(80, 20));
		gridBagConstraints1 = new java.awt.GridBagConstraints();
		gridBagConstraints1.gridx = 1;
		gridBagConstraints1.gridy = 1;
		rightsPanel.add(groupRead, gridBagConstraints1);

		groupReadLabel.setFont(new java.awt.Font("Dialog", 0, 12));
		groupReadLabel.setText("Skupina pro \u010dten\u00ed:");
		gridBagConstraints1 = new java.awt.GridBagConstraints();
		gridBagConstraints1.gridx = 0;
		gridBagConstraints1.gridy = 1;
		gridBagConstraints1.anchor = GridBagConstraints.EAST;
		rightsPanel.add(groupReadLabel, gridBagConstraints1);

		mainPanel.add(rightsPanel);
		rightsPanel.setBounds(310, 320, 208, 50);

		// actionsPanel also uses absolute positions, measured from its own origin at (290, 10)
		// inside mainPanel.
		actionsPanel.setLayout(null);

		actionOnLoadLabel.setFont(new java.awt.Font("Dialog", 0, 12));
		actionOnLoadLabel.setText("Akce onLoad:");
		actionsPanel.add(actionOnLoadLabel);
		actionOnLoadLabel.setBounds(10, 0, 74, 16);

		actionOnCloseLabel.setFont(new java.awt.Font("Dialog", 0, 12));
		actionOnCloseLabel.setText("Akce onClose:");
		actionsPanel.add(actionOnCloseLabel);
		actionOnCloseLabel.setBounds(10, 150, 79, 16);

		addActionOnLoad.setFont(new java.awt.Font("Dialog", 0, 12));
		addActionOnLoad.setText("P\u0159idat");
		addActionOnLoad.addActionListener(new ActionListener()
		{
			public void actionPerformed(ActionEvent evt)
			{
				addActionOnLoadActionPerformed(evt);
			}
		});

		actionsPanel.add(addActionOnLoad);
		addActionOnLoad.setBounds(10, 120, 80, 25);

		removeActionOnLoad.setFont(new java.awt.Font("Dialog", 0, 12));
		removeActionOnLoad.setText("Odstranit");
		removeActionOnLoad.addActionListener(new ActionListener()
		{
			public void actionPerformed(ActionEvent evt)
			{
				removeActionOnLoadActionPerformed(evt);
			}
		});

		actionsPanel.add(removeActionOnLoad);
		removeActionOnLoad.setBounds(140, 120, 83, 25);

		addActionOnClose.setFont(new java.awt.Font("Dialog", 0, 12));
		addActionOnClose.setText("P\u0159idat");
		addActionOnClose.addActionListener(new ActionListener()
		{
			public void actionPerformed(ActionEvent evt)
			{
				addActionOnCloseActionPerformed(evt);
			}
		});

		actionsPanel.add(addActionOnClose);
		addActionOnClose.setBounds(10, 280, 80, 25);

		removeActionOnClose.setFont(new java.awt.Font("Dialog", 0, 12));
		removeActionOnClose.setText("Odstranit");
		removeActionOnClose.addActionListener(new ActionListener()
		{
			public void actionPerformed(ActionEvent evt)
			{
				removeActionOnCloseActionPerformed(evt);
			}
		});

		actionsPanel.add(removeActionOnClose);
		removeActionOnClose.setBounds(140, 280, 83, 25);

		jScrollPane1.setAutoscrolls(true);
		jScrollPane1.setPreferredSize(new java.awt.Dimension(200, 60));
		actionsOnLoadList.setBorder(BorderFactory.createEtchedBorder());
		actionsOnLoadList.setFont(new java.awt.Font("Dialog", 0, 12));
		actionsOnLoadList.setModel(actionsOnLoad);
		// The onLoad list allows only one selected row, so getSelectedIndex in the move and remove
		// handlers names exactly that row.
		actionsOnLoadList.setSelectionMode(ListSelectionModel.SINGLE_SELECTION);
		actionsOnLoadList.setMaximumSize(null);
		actionsOnLoadList.setMinimumSize(null);
		actionsOnLoadList.setPreferredSize(null);
		actionsOnLoadList.setVisibleRowCount(4);
		actionsOnLoadList.setDebugGraphicsOptions(DebugGraphics.NONE_OPTION);
		// Clicks go to actionsOnLoadListMouseClicked, which opens the editor for the selected
		// Action on a double click.
		actionsOnLoadList.addMouseListener(new MouseAdapter()
        {
            @Override
            public void mouseClicked(MouseEvent evt)
            {
              actionsOnLoadListMouseClicked(evt);
            }
        });
        		
		jScrollPane1.setViewportView(actionsOnLoadList);

		actionsPanel.add(jScrollPane1);
		jScrollPane1.setBounds(10, 20, 220, 100);

		// BtnUp1 and BtnDwn1 sit beside the onClose list and move its entries; BtnUp and BtnDwn
		// sit beside the onLoad list.
		BtnUp1.setFont(new java.awt.Font("Dialog", 0, 10));
		BtnUp1.setText("+");
		BtnUp1.addActionListener(new ActionListener()
		{
			public void actionPerformed(ActionEvent evt)
			{
				BtnUp1ActionPerformed(evt);
			}
		});

		actionsPanel.add(BtnUp1);
		BtnUp1.setBounds(230, 170, 39, 23);

		BtnDwn1.setFont(new java.awt.Font("Dialog", 0, 10));
		BtnDwn1.setText("-");
		BtnDwn1.addActionListener(new ActionListener()
		{
			public void actionPerformed(ActionEvent evt)
			{
				BtnDwn1ActionPerformed(evt);
			}
		});

		actionsPanel.add(BtnDwn1);
		BtnDwn1.setBounds(230, 200, 40, 23);

		BtnUp.setFont(new java.awt.Font("Dialog", 0, 10));
		BtnUp.setText("+");
		BtnUp.addActionListener(new ActionListener()
		{
			public void actionPerformed(ActionEvent evt)
			{
				BtnUpActionPerformed(evt);
			}
		});

		actionsPanel.add(BtnUp);
		BtnUp.setBounds(230, 20, 39, 23);

		BtnDwn.setFont(new java.awt.Font("Dialog", 0, 10));
		BtnDwn.setText("-");
		BtnDwn.addActionListener(new ActionListener()
		{
			public void actionPerformed(ActionEvent evt)
			{
				BtnDwnActionPerformed(evt);
			}
		});

		actionsPanel.add(BtnDwn);
		BtnDwn.setBounds(230, 50, 40, 23);

		jScrollPane2.setPreferredSize(new java.awt.Dimension(200, 60));
		actionsOnCloseList.setBorder(BorderFactory.createEtchedBorder());
		actionsOnCloseList.setFont(new java.awt.Font("Dialog", 0, 12));
		actionsOnCloseList.setModel(actionsOnClose);
		// Unlike the onLoad list, the onClose list keeps JList's default selection mode, which
		// allows several rows. getSelectedIndex then gives the lowest selected row, and only that
		// row is moved, removed or edited.
		actionsOnCloseList.setVisibleRowCount(4);
		actionsOnCloseList.addMouseListener(new MouseAdapter()
        {
            @Override
            public void mouseClicked(MouseEvent evt)
            {
              actionsOnCloseListMouseClicked(evt);
            }
        });
        
		jScrollPane2.setViewportView(actionsOnCloseList);

		actionsPanel.add(jScrollPane2);
		jScrollPane2.setBounds(10, 170, 220, 110);

		mainPanel.add(actionsPanel);
		actionsPanel.setBounds(290, 10, 280, 310);

		addForm.setFont(new java.awt.Font("Dialog", 0, 12));
		addForm.setText("P\u0159idat");
		addForm.addActionListener(new ActionListener()
		{
			public void actionPerformed(ActionEvent evt)
			{
				addFormActionPerformed(evt);
			}
		});

		// addForm and applyChangesButton share buttonPanel, and each constructor hides the one its
		// mode does not use.
		buttonPanel.add(addForm);

		applyChangesButton.setFont(new java.awt.Font("Dialog", 0, 12));
		applyChangesButton.setText("Upravit");
		applyChangesButton.addActionListener(new ActionListener()
		{
			public void actionPerformed(ActionEvent evt)
			{
				applyChangesButtonActionPerformed(evt);
			}
		});

		buttonPanel.add(applyChangesButton);

		cancel.setFont(new java.awt.Font("Dialog", 0, 12));
		cancel.setText("Zru\u0161it");
		cancel.addActionListener(new java.awt.event.ActionListener()
		{
			public void actionPerformed(java.awt.event.ActionEvent evt)
			{
				cancelActionPerformed(evt);
			}
		});

		buttonPanel.add(cancel);

		mainPanel.add(buttonPanel);
		buttonPanel.setBounds(300, 430, 219, 40);

		paramsPanel.setLayout(null);

		addParam.setFont(new java.awt.Font("Dialog", 0, 12));
		addParam.setText("P\u0159idat");
		addParam.addActionListener(new ActionListener()
		{
			public void actionPerformed(ActionEvent evt)
			{
				addParamActionPerformed(evt);
			}
		});

		paramsPanel.add(addParam);
		addParam.setBounds(0, 70, 65, 25);

		removeParam.setFont(new java.awt.Font("Dialog", 0, 12));
		removeParam.setText("Odstranit");
		removeParam.addActionListener(new ActionListener()
		{
			public void actionPerformed(ActionEvent evt)
			{
				removeParamActionPerformed(evt);
			}
		});

		paramsPanel.add(removeParam);
		removeParam.setBounds(140, 70, 83, 25);

		jScrollPane11.setAutoscrolls(true);
		jScrollPane11.setPreferredSize(new java.awt.Dimension(150, 60));
		paramsList.setBorder(BorderFactory.createEtchedBorder());
		paramsList.setFont(new java.awt.Font("Dialog", 0, 12));
			paramsList.setModel(params);
		paramsList.setSelectionMode(ListSelectionModel.SINGLE_SELECTION);
		paramsList.setDebugGraphicsOptions(DebugGraphics.NONE_OPTION);
		paramsList.setMaximumSize(null);
		paramsList.setMinimumSize(null);
		paramsList.setPreferredSize(null);
		paramsList.setVisibleRowCount(4);
		jScrollPane11.setViewportView(paramsList);

		paramsPanel.add(jScrollPane11);
		jScrollPane11.setBounds(0, 0, 230, 70);

		mainPanel.add(paramsPanel);
		paramsPanel.setBounds(40, 330, 240, 100);

		jLabel1.setFont(new java.awt.Font("Dialog", 0, 12));
		jLabel1.setHorizontalAlignment(SwingConstants.TRAILING);
		jLabel1.setText("Titulek okna:");
		jLabel1.setHorizontalTextPosition(SwingConstants.LEFT);
		mainPanel.add(jLabel1);
		jLabel1.setBounds(40, 50, 69, 16);

		TitleForm.setMinimumSize(new java.awt.Dimension(250, 20));
		TitleForm.setPreferredSize(new java.awt.Dimension(250, 20));
		mainPanel.add(TitleForm);
		TitleForm.setBounds(40, 70, 240, 20);

		// Opens FontChooser through goDialogActionPerformed; LabelPismo beside it shows the chosen
		// font.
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

		mainPanel.add(goDialog);
		goDialog.setBounds(40, 90, 40, 20);

		LabelPismo.setFont(new java.awt.Font("Dialog", 0, 12));
		LabelPismo.setHorizontalAlignment(SwingConstants.LEFT);
		LabelPismo.setText("P\u00edsmo:");
		LabelPismo.setAutoscrolls(true);
		mainPanel.add(LabelPismo);
		LabelPismo.setBounds(80, 90, 200, 16);

		paramsLabel.setFont(new java.awt.Font("Dialog", 0, 12));
		paramsLabel.setText("Parametry:");
		mainPanel.add(paramsLabel);
		paramsLabel.setBounds(40, 300, 59, 16);

		// The grid starts on with spacing 10, the same value addFormActionPerformed falls back to
		// when the entered spacing is not positive.
		GridCheckBox.setSelected(true);
		GridCheckBox.setText("Aktivovat Grid");
		GridCheckBox.setAlignmentY(0.4F);
		GridCheckBox.setBorder(BorderFactory.createEmptyBorder(0, 0, 0, 0));
		GridCheckBox.setMargin(new Insets(2, 2, 2, 3));
		mainPanel.add(GridCheckBox);
		GridCheckBox.setBounds(40, 460, 90, 15);

		GridSizeValue.setText("10");
		mainPanel.add(GridSizeValue);
		GridSizeValue.setBounds(190, 460, 50, 20);

		jLabel2.setText("Rozte\u010d:");
		mainPanel.add(jLabel2);
		jLabel2.setBounds(150, 460, 40, 14);

		canResize.setFont(new java.awt.Font("Dialog", 0, 12));
		canResize.setSelected(true);
		canResize.setText("lze m\u011bnit velikost formul\u00e1\u0159e");
		canResize.setMargin(new java.awt.Insets(2, 2, 2, 3));
		canResize.setName("");
		// The action handler for canResize is empty, so toggling it changes nothing until add or
		// apply copies its state into setWinResizable.
		canResize.addActionListener(new java.awt.event.ActionListener()
		{
			public void actionPerformed(java.awt.event.ActionEvent evt)
			{
				canResizeActionPerformed(evt);
			}
		});

		mainPanel.add(canResize);
		canResize.setBounds(40, 430, 175, 20);

		CheckPrint.setFont(new Font("MS Sans Serif", 1, 11));
		CheckPrint.setText("Tiskov\u00fd formul\u00e1\u0159");
		CheckPrint.setBorder(BorderFactory.createEmptyBorder(0, 0, 0, 0));
		CheckPrint.setMargin(new Insets(0, 0, 0, 0));
		// Toggling the print checkbox enables the format controls and locks the bounds fields; see
		// CheckPrintActionPerformed.
		CheckPrint.addActionListener(new ActionListener()
        {
            public void actionPerformed(ActionEvent evt)
            {
                CheckPrintActionPerformed(evt);
            }
        });
		mainPanel.add(CheckPrint);
		CheckPrint.setBounds(40, 180, 150, 15);

		// The print controls start disabled and are enabled only while CheckPrint is selected.
		panelPrint.setEnabled(false);
		panelPrint.setLayout(null);

		jLabel3.setText("Format");
		panelPrint.add(jLabel3);
		jLabel3.setBounds(0, 0, 60, 14);
		jLabel3.getAccessibleContext().setAccessibleName("Label");

		// Index 0 is A3 and index 1 is A4, the order ComboFormatActionPerformed relies on. A4 is
		// preselected.
		ComboFormat.setModel(new DefaultComboBoxModel<String>(new String[]
		{ "A3", "A4"}));
		ComboFormat.setSelectedIndex(1);
		ComboFormat.setEnabled(false);
		ComboFormat.addActionListener(new ActionListener()
		{
			public void actionPerformed(ActionEvent evt)
			{
				ComboFormatActionPerformed(evt);
			}
		});

		panelPrint.add(ComboFormat);
		ComboFormat.setBounds(0, 20, 80, 20);

		// RadioSirka and RadioVyska belong to no ButtonGroup, so each handler clears the other
		// button itself. RadioSirka starts selected.
		RadioSirka.setSelected(true);
		RadioSirka.setText("Na \u0161\u00ed\u0159ku");
		RadioSirka.setBorder(BorderFactory.createEmptyBorder(0, 0, 0, 0));
		RadioSirka.setEnabled(false);
		RadioSirka.setMargin(new Insets(0, 0, 0, 0));
		RadioSirka.addActionListener(new ActionListener()
		{
			public void actionPerformed(ActionEvent evt)
			{
				RadioSirkaActionPerformed(evt);
			}
		});

		panelPrint.add(RadioSirka);
		RadioSirka.setBounds(140, 10, 55, 15);

		RadioVyska.setText("Na v\u00fd\u0161ku");
		RadioVyska.setBorder(BorderFactory.createEmptyBorder(0, 0, 0, 0));
		RadioVyska.setEnabled(false);
		RadioVyska.setMargin(new Insets(0, 0, 0, 0));
		RadioVyska.addActionListener(new ActionListener()
		{
			public void actionPerformed(ActionEvent evt)
			{
				RadioVyskaActionPerformed(evt);
			}
		});

		panelPrint.add(RadioVyska);
		RadioVyska.setBounds(140, 30, 61, 15);

		mainPanel.add(panelPrint);
		panelPrint.setBounds(40, 210, 240, 50);

		getContentPane().add(mainPanel, BorderLayout.CENTER);

		pack();
	}

	/**
	 * Makes RadioVyska the only selected orientation, refreshes both buttons with updateUI, and
	 * recomputes the bounds for the current format so that the larger value goes to height.
	 */
	private void RadioVyskaActionPerformed(ActionEvent evt)
	{
		RadioSirka.setSelected(false);
		RadioVyska.setSelected(true);
		RadioVyska.updateUI();
		RadioSirka.updateUI();
		ComboFormatActionPerformed(evt);
	}

	/**
	 * Mirrors RadioVyskaActionPerformed for RadioSirka; the format handler then puts the larger
	 * value in width.
	 */
	private void RadioSirkaActionPerformed(ActionEvent evt)
	{
		RadioSirka.setSelected(true);
		RadioVyska.setSelected(false);
		RadioVyska.updateUI();
		RadioSirka.updateUI();
		ComboFormatActionPerformed(evt);
	}

	/**
	 * Fills the bounds fields from the selected format and orientation and always resets x and y
	 * to 0. Example: A4 with RadioSirka selected gives width 842 and height 592, and with
	 * RadioVyska it gives width 592 and height 842. With no selection (index -1) the fields stay
	 * as they are.
	 */
	private void ComboFormatActionPerformed(ActionEvent evt)
	{
		int idx = ComboFormat.getSelectedIndex();
		if (idx != -1)
		{
			if (idx == 0) // A3
			{
				if (RadioSirka.isSelected())
				{ // na sirku
					x.setText("0");
					y.setText("0");
					width.setText("1190");
					height.setText("842");
				} else
				{
					x.setText("0");
					y.setText("0");
					width.setText("842");
					height.setText("1190");
				}
			}
			if (idx == 1) // A4
			{
				if (RadioSirka.isSelected())
				{ // na sirku
					x.setText("0");
					y.setText("0");
					width.setText("842");
					height.setText("592");
				} else
				{
					x.setText("0");
					y.setText("0");
					width.setText("592");
					height.setText("842");
				}
			}

		}
	}
	
	/**
	 * Switches between print mode and free bounds. Selecting the box enables format and
	 * orientation, makes the four bounds fields read-only and overwrites them from the format.
	 * Clearing it makes the fields editable again but keeps the values the format last wrote.
	 */
	private void CheckPrintActionPerformed(ActionEvent evt)
    {
        if(CheckPrint.isSelected() == true)
        {
            panelPrint.setEnabled(true);
            boundsPanel.setEnabled(false);
            ComboFormat.setEnabled(true);
            RadioSirka.setEnabled(true);
            RadioVyska.setEnabled(true);
            //X, Y, Wight, Height
            x.setEditable(false);
            y.setEditable(false);
            width.setEditable(false);
            height.setEditable(false);
            //Nastav velikost formu
            ComboFormatActionPerformed(evt);
        }
        else
        {
            boundsPanel.setEnabled(true);
            panelPrint.setEnabled(false);
            ComboFormat.setEnabled(false);
            RadioSirka.setEnabled(false);
            RadioVyska.setEnabled(false);
            x.setEditable(true);
            y.setEditable(true);
            width.setEditable(true);
            height.setEditable(true);
        }
    }

	/**
	 * Moves the selected onLoad action down one row by removing it and inserting it again one
	 * index later. Example: in a list of 3 with index 1 selected, the action ends at index 2. With
	 * nothing selected or the last row selected, the method returns without a change.
	 */
	private void BtnDwnActionPerformed(ActionEvent evt)
	{
		Debug.write("Presunuta onLoad akce: "
				+ actionsOnLoadList.getSelectedValue());
		int removefrom = actionsOnLoadList.getSelectedIndex();
		if (removefrom == -1 || removefrom == actionsOnLoad.getSize() - 1)
			return;
		Action Akce = (Action) actionsOnLoad.getElementAt(removefrom);
		actionsOnLoad.removeElementAt(removefrom);
		actionsOnLoad.insertElementAt(Akce, removefrom + 1);
	}

	/**
	 * Moves the selected onLoad action up one row. The test for 0 or less covers both no selection
	 * (-1) and the first row, so no element is ever inserted at index -1.
	 */
	private void BtnUpActionPerformed(ActionEvent evt)
	{
		Debug.write("Presunuta onLoad akce: "
				+ actionsOnLoadList.getSelectedValue());
		int removefrom = actionsOnLoadList.getSelectedIndex();
		if (removefrom <= 0)
			return;
		Action Akce = (Action) actionsOnLoad.getElementAt(removefrom);
		actionsOnLoad.removeElementAt(removefrom);
		actionsOnLoad.insertElementAt(Akce, removefrom - 1);
	}

	/**
	 * Same move-down steps as BtnDwnActionPerformed, applied to the onClose list and model.
	 */
	private void BtnDwn1ActionPerformed(ActionEvent evt)
	{
		Debug.write("Presunuta onClose akce: "
				+ actionsOnCloseList.getSelectedValue());
		int removefrom = actionsOnCloseList.getSelectedIndex();
		if (removefrom == -1 || removefrom == actionsOnClose.getSize() - 1)
			return;
		Action Akce = (Action) actionsOnClose.getElementAt(removefrom);
		actionsOnClose.removeElementAt(removefrom);
		actionsOnClose.insertElementAt(Akce, removefrom + 1);
	}

	/**
	 * Same move-up steps as BtnUpActionPerformed, applied to the onClose list and model.
	 */
	private void BtnUp1ActionPerformed(ActionEvent evt)
	{
		Debug.write("Presunuta onClose akce: "
				+ actionsOnCloseList.getSelectedValue());
		int removefrom = actionsOnCloseList.getSelectedIndex();
		if (removefrom <= 0)
			return;
		Action Akce = (Action) actionsOnClose.getElementAt(removefrom);
		actionsOnClose.removeElementAt(removefrom);
		actionsOnClose.insertElementAt(Akce, removefrom - 1);
	}

	/**
	 * Opens EditActionFrame on the selected onClose action when the click count is 2 or more;
	 * single clicks only select. The element is cast to Action before the count is checked, so a
	 * non-Action element fails even on a single click.
	 */
	private void actionsOnCloseListMouseClicked(MouseEvent evt)
	{
	  int numclick = evt.getClickCount();
	  int index = actionsOnCloseList.getSelectedIndex();
	  if(index!=-1)
	  {
		Action Akce = (Action) actionsOnClose.getElementAt(index);
		if(numclick>=2)
			new EditActionFrame(Akce);
	  }
	}

	/**
	 * Same handling as actionsOnCloseListMouseClicked, for the onLoad list and model.
	 */
	private void actionsOnLoadListMouseClicked(MouseEvent evt)
	{
	  int numclick = evt.getClickCount();
	  int index = actionsOnLoadList.getSelectedIndex();
	  if(index!=-1)
	  {
		Action Akce = (Action) actionsOnLoad.getElementAt(index);
		if(numclick>=2)
			new EditActionFrame(Akce);
	  }
	}

	/**
	 * Reads m_Font from the chooser right after creating it and refreshes the font label. If the
	 * chooser leaves that field null, the label goes back to the default text.
	 */
	private void goDialogActionPerformed(java.awt.event.ActionEvent evt)
	{
		FontChooser fnt = new FontChooser(this, m_Font, true);
		m_Font = fnt.m_Font;
		titleFont();
	}

	private void canResizeActionPerformed(java.awt.event.ActionEvent evt)
	{
	}

	/**
	 * Needs a selected entry. With no selection the index is -1, and nothing is removed.
	 */
	private void removeParamActionPerformed(java.awt.event.ActionEvent evt)
	{
		Debug.write("Removed param: " + paramsList.getSelectedValue());
		if (paramsList.getSelectedIndex() != -1)
			params.removeElementAt(paramsList.getSelectedIndex());
	}

	/**
	 * Add mode passes only the params model; edit mode also passes formToEdit. The created dialog
	 * is not kept here.
	 */
	private void addParamActionPerformed(java.awt.event.ActionEvent evt)
	{
		if (formToEdit == null)
			{AddParamDialog addPM = new AddParamDialog(this, true, params);}
		else
			{AddParamDialog addPM = new AddParamDialog(this, true, formToEdit, params);}
	}

	/**
	 * Writes every field back into formToEdit. Unlike the add path, this does not call validation
	 * first, so empty bounds text reaches the parse below.
	 */
	private void applyChangesButtonActionPerformed(
			java.awt.event.ActionEvent evt)
	{
		Debug.write("Applying changes to form");

		// Each bounds field must parse as an integer. Otherwise new Integer throws
		// NumberFormatException here, before anything else on the form is changed.
		formToEdit.setMyBounds(new Integer(x.getText()),
							   new Integer(y.getText()),
							   new Integer(width.getText()),
							   new Integer(height.getText()));

		// Runs before setFormTextID so that getFormTextID still returns the old ID.
		// Aplication.updateFormList thus receives the old and the new ID; swapping the two steps
		// would pass the new ID twice.
		Aplication.updateFormList(formToEdit.getFormTextID(), formTextID
				.getText());

		formToEdit.setFormTextID(formTextID.getText());

		formToEdit.setFormSelected();

		formToEdit.setDescription(description.getText());

		formToEdit.setActionsOnLoad(actionsOnLoad.toArray());

		formToEdit.setActionsOnClose(actionsOnClose.toArray());

		formToEdit.setParamsList(params.toArray());

		// getSelectedValue must return an Integer for these casts, while the log lines below cast
		// getSelectedItem to String. A model that gives other types throws ClassCastException.
		formToEdit.setReadingGroup((Integer) groupsRModel
				.getSelectedValue());
		formToEdit.setWritingGroup((Integer) groupsWModel
				.getSelectedValue());
		
		formToEdit.setWinResizable(canResize.isSelected());

		formToEdit.setPrintable(CheckPrint.isSelected());
		
		formToEdit.setTitle(TitleForm.getText());
		
		formToEdit.setItemFont(m_Font);
		
		// the first menu bar is resized to the new form bounds
		for (int i = 0; i < formToEdit.getItemsList().length; i++)
		{
		 Item it = formToEdit.getItemsList()[i];
		 if (it.getItemType() == 14)
         {
		 	((MyMenuBar)it).autoResize();
		 	Debug.write("auto resize!");
		 	break;
		 }
		}
		
		// Grid takes the checkbox state before the spacing is parsed, so it is kept even if
		// parsing fails. Example: text 0 or -5 leaves GridScale at its current value, and text abc
		// throws inside the try, is caught, and also leaves GridScale unchanged.
		String GridScaleForInt = new String();
		try { 
				formToEdit.Grid = GridCheckBox.isSelected();
				GridScaleForInt = GridSizeValue.getText();
				int GridS = new Integer(GridScaleForInt);
				if(GridS <= 0)
					GridS = formToEdit.GridScale; 
				formToEdit.GridScale = GridS;  
				Debug.write("AAA");
			} 
		catch(Exception e) 
			{
				Debug.write("AAA");
			}
		
		// These log lines read the values back from formToEdit, so they show what the form stored,
		// not the raw field text.
		Debug.write("Changes in form: ");
		Debug.write("FormTextID: " + formToEdit.getFormTextID());
		Debug.write("Bounds: " + formToEdit.getMyX() + "," + formToEdit.getMyY()
				+ "," + formToEdit.getMyWidth() + "," + formToEdit.getMyHeight());
		Debug.write("Description: " + formToEdit.getDescription());
		Debug.write("Actions onLoad: "
				+ formToEdit.getActionsOnLoadAsString());
		Debug.write("Actions onClose: "
				+ formToEdit.getActionsOnCloseAsString());
		Debug.write("Params: " + formToEdit.getParamsList());
		Debug.write("Reading group:" + (String) groupsRModel.getSelectedItem());
		Debug.write("Writing group:" + (String) groupsWModel.getSelectedItem());

		dispose();
		Debug.write("AddNewFormDialog disposed (applying changes");
	}

	/**
	 * Removes the selected onClose action. With several rows selected only the lowest one goes,
	 * and with none selected nothing changes.
	 */
	private void removeActionOnCloseActionPerformed(
			java.awt.event.ActionEvent evt)
	{
		Debug.write("Odstranena onClose akce: "
				+ actionsOnCloseList.getSelectedValue());
		if (actionsOnCloseList.getSelectedIndex() != -1)
			actionsOnClose.removeElementAt(actionsOnCloseList.getSelectedIndex());
	}

	/**
	 * Removes the selected onLoad action; the -1 test keeps removeElementAt from getting an
	 * invalid index.
	 */
	private void removeActionOnLoadActionPerformed(
			java.awt.event.ActionEvent evt)
	{
		Debug.write("Odstranena onLoad akce: "
				+ actionsOnLoadList.getSelectedValue());
		if (actionsOnLoadList.getSelectedIndex() != -1)
			actionsOnLoad.removeElementAt(actionsOnLoadList.getSelectedIndex());
	}

	/**
	 * Opens AddActionFrame with the onClose model, and in edit mode also with formToEdit.
	 */
	private void addActionOnCloseActionPerformed(java.awt.event.ActionEvent evt)
	{
		if (formToEdit == null)
			new AddActionFrame(actionsOnClose, 100);
		else
			new AddActionFrame(formToEdit, actionsOnClose, 100);
	}

	/**
	 * Works like addActionOnCloseActionPerformed, but for the onLoad model.
	 */
	private void addActionOnLoadActionPerformed(java.awt.event.ActionEvent evt)
	{
		if (formToEdit == null)
			new AddActionFrame(actionsOnLoad, 100);
		else
			new AddActionFrame(formToEdit, actionsOnLoad, 100);
	}

	/**
	 * Builds a new form from the fields and registers it. validation rejects only empty fields, so
	 * text such as abc in the x field passes it and then throws NumberFormatException at
	 * setMyBounds. In that case Aplication.addNewForm and dispose are skipped and the dialog stays
	 * open.
	 */
	private void addFormActionPerformed(java.awt.event.ActionEvent evt)
	{
		if (validation())
		{
			Debug.write("Kira AHOJ");
			String m_formTextID = formTextID.getText();

			Debug.write("Creating form: " + m_formTextID);
			// The text ID goes to the constructor, so unlike the apply path this needs no
			// setFormTextID call.
			NewForm m_form = new NewForm(m_formTextID);

			m_form.setMyBounds(new Integer(x.getText()),
							   new Integer(y.getText()),
							   new Integer(width.getText()),
							   new Integer(height.getText()));

			m_form.setDescription(description.getText());

			m_form.setPrintable(CheckPrint.isSelected());

			m_form.setActionsOnLoad(actionsOnLoad.toArray());

			m_form.setActionsOnClose(actionsOnClose.toArray());

			m_form.setParamsList(params.toArray());

			m_form.setReadingGroup((Integer) groupsRModel.getSelectedValue());
			m_form.setWritingGroup((Integer) groupsWModel
					.getSelectedValue());

			m_form.setWinResizable(canResize.isSelected());
			
			m_form.setTitle(TitleForm.getText());
			
			m_form.setItemFont(m_Font);
			
			// Same grid handling as the apply path, except that a spacing of 0 or less becomes 10
			// instead of keeping an earlier value. Example: -5 gives 10 and 20 gives 20.
			// Unparsable text leaves GridScale as NewForm set it, with Grid already copied.
			String GridScaleForInt = new String();
			try { 
					m_form.Grid = GridCheckBox.isSelected();
					GridScaleForInt = GridSizeValue.getText();
					int GridS = new Integer(GridScaleForInt);
					if(GridS <= 0) GridS = 10; 
					m_form.GridScale = GridS;  
				} 
			catch(Exception e) 
				{
					Debug.write("Excepion AddNewFormDialog");
				}
			
			// The form is fully set up, including bounds and grid, before setFormSelected and
			// Aplication.addNewForm receive it.
			m_form.setFormSelected();

			Debug.write("Adding form: " + m_formTextID);
			Aplication.addNewForm(m_form);
			Debug.write("Added form: ");
			Debug.write("FormTextID: " + m_form.getFormTextID());
			Debug.write("Bounds: " + m_form.getMyX() + "," + m_form.getMyY()
					+ "," + m_form.getMyWidth() + "," + m_form.getMyHeight());
			Debug.write("Description: " + m_form.getDescription());
			Debug.write("Actions onLoad: "
					+ m_form.getActionsOnLoadAsString());
			Debug.write("Actions onClose: "
					+ m_form.getActionsOnCloseAsString());
			Debug.write("Params: " + m_form.getParamsList());
			Debug.write("Reading group:"
					+ (String) groupsRModel.getSelectedItem());
			Debug.write("Writing group:"
					+ (String) groupsWModel.getSelectedItem());

			dispose();
			Debug.write("AddNewFormDialog disposed");
		}
	}

	/**
	 * Disposes without copying the fields or list models into any form; only the add and apply
	 * handlers make that copy.
	 */
	private void cancelActionPerformed(java.awt.event.ActionEvent evt)
	{
		Debug.write("Button Zrusit pushed");
		dispose();
		Debug.write("AddNewFormDialog disposed");
	}

	/**
	 * Called from the windowClosing listener, so closing the window acts like the cancel button.
	 */
	private void exitForm(java.awt.event.WindowEvent evt)
	{
		Debug.write("AddNewFormDialog - exitForm");
		dispose();
		Debug.write("AddNewFormDialog disposed");
	}

	/**
	 * Copies formToEdit into the fields and list models. It needs a form from the edit
	 * constructor, because formToEdit is used at once. The list models are appended to without
	 * clearing, so a second call lists every action and parameter twice.
	 */
	public void loadProperties()
	{
		formTextID.setText(formToEdit.getFormTextID());

		// String.valueOf is static, so the new String() only serves as the receiver. Each field
		// gets the decimal text of one bound.
		x.setText(new String().valueOf(formToEdit.getMyX()));
		y.setText(new String().valueOf(formToEdit.getMyY()));
		width.setText(new String().valueOf(formToEdit.getMyWidth()));
		height.setText(new String().valueOf(formToEdit.getMyHeight()));

		description.setText(formToEdit.getDescription());
		
		TitleForm.setText(formToEdit.getTitle());

		for (int i = 0; i < formToEdit.getActionsOnLoadList().length; i++)
		{
			actionsOnLoad.addElement(formToEdit.getActionsOnLoadList()[i]);
		}

		for (int i = 0; i < formToEdit.getActionsOnCloseList().length; i++)
		{
			actionsOnClose.addElement(formToEdit.getActionsOnCloseList()[i]);
		}

		for (int i = 0; i < formToEdit.getParamsList().length; i++)
		{
			params.addElement(formToEdit.getParamsList()[i]);
		}
		
		// Selects each combo entry from the form's stored group number through
		// setSelectedItemByID.
		groupsRModel.setSelectedItemByID(
				new Integer(formToEdit.getReadingGroup()));
		groupsWModel.setSelectedItemByID(
				new Integer(formToEdit.getWritingGroup()));					

		canResize.setSelected(formToEdit.isWinResizable());

		// setSelected changes the checkbox state without firing its action listener.
		// CheckPrintActionPerformed therefore does not run here, and the bounds fields and format
		// controls keep their current enabled state.
		CheckPrint.setSelected(formToEdit.isPrintable());
		
		GridCheckBox.setSelected(formToEdit.Grid); 
		GridSizeValue.setText(new String().valueOf(formToEdit.GridScale));
		
		// Takes the form's font and refreshes LabelPismo; a null font shows the default text.
		m_Font = formToEdit.getItemFont();
		titleFont();
		if (m_Font == null)
        {
            
        }
	}

	/**
	 * Shows the current font in LabelPismo as family, style name and size, where styles 0 to 3 are
	 * Font.PLAIN, BOLD, ITALIC and BOLD plus ITALIC. Text of 28 characters or more is cut to its
	 * first 28 and gets ... appended, so text of exactly 28 keeps everything and still gets the
	 * dots. Example: Dialog, BOLD, 12 gives 23 characters and is shown whole; Monospaced,
	 * BOLDITALIC, 12 gives 33 and ends in BOLDITALI...
	 */
	public void titleFont()
	{
		if (m_Font == null)
		{
			LabelPismo.setText("P\u00edsmo: v\u00fdchoz\u00ed");
			return;
		}
		String fntpopis = "";
		String styl="";
		if (m_Font.getStyle() == 0)
		{
			styl = "PLAIN";

		}
		if (m_Font.getStyle() == 1)
		{
			styl = "BOLD";
		}

		if (m_Font.getStyle() == 2)
		{
			styl = "ITALIC";
		}

		if (m_Font.getStyle() == 3)
		{
			styl = "BOLDITALIC";
		}
		fntpopis = "P\u00edsmo: " + m_Font.getFamily() + ", " + styl + ", "
				+ String.valueOf(m_Font.getSize());
		if (fntpopis.length() >= 28)
		{
			styl = fntpopis.substring(0, 28) + "...";
			fntpopis = styl;

		}
		LabelPismo.setText(fntpopis);
	}

	/**
	 * Checks only that the ID and the four bounds fields are not empty. It collects one message
	 * per empty field, so all problems appear in a single ErrorMessage. Example: an empty ID and
	 * an empty width give two messages and false. Text of only spaces or letters passes.
	 */
	private boolean validation()
	{
		boolean ok = true;
		String message = new String();

		Debug.write("kontorola formTextID: \"" + formTextID.getText()
				+ "\" ;ok: " + ok);
		if (formTextID.getText().length() == 0)
		{
			message += "Neni zadano textove ID formulare\n\n";
			ok = false;
		}

		Debug.write("kontorola x-ove souradnice: \"" + x.getText() + "\" ;ok: "
				+ ok);
		if (x.getText().length() == 0)
		{
			message += "Neni zadana x-ova souradnice formulare\n\n";
			ok = false;
		}

		Debug.write("kontorola y-ove souradnice: \"" + y.getText() + "\" ;ok: "
				+ ok);
		if (y.getText().length() == 0)
		{
			message += "Neni zadana y-ova souradnice formulare\n\n";
			ok = false;
		}

		Debug.write("kontorola sirky: \"" + width.getText() + "\" ;ok: " + ok);
		if (width.getText().length() == 0)
		{
			message += "Neni zadana sirka formulare\n\n";
			ok = false;
		}

		Debug.write("kontorola vysky: \"" + height.getText() + "\" ;ok: " + ok);
		if (height.getText().length() == 0)
		{
			message += "Neni zadana vyska formulare\n\n";
			ok = false;
		}

		if (!ok)
			new ErrorMessage(this, true, message);

		return ok;
	}

	/**
	 * Component fields are created in initComponents and stay null until it runs, so no code may
	 * use them earlier.
	 */
	private JButton addActionOnClose;
	private JButton BtnUp1;
	private JButton BtnDwn1;
	private JButton BtnUp;
	private JButton BtnDwn;
	private JButton addActionOnLoad;
	private JLabel actionOnCloseLabel;
	private JList actionsOnCloseList;
	private JLabel actionOnLoadLabel;
	private JList actionsOnLoadList;
	private JButton addForm;
	private JButton applyChangesButton;
	private JPanel actionsPanel;
	private JButton cancel;
	private JPanel buttonPanel;
	private JButton removeActionOnClose;
	private JButton removeActionOnLoad;
	private JButton removeParam;
	/**
	 * The bounds fields are parsed as integers by the add and apply handlers and written by
	 * ComboFormatActionPerformed and loadProperties.
	 */
	private JTextField x;
	private JTextField y;
	private JTextField width;
	private JTextField height;
	private JComboBox groupRead;
	private JLabel groupReadLabel;
	private JComboBox groupWrite;
	private JLabel groupWriteLabel;
	private JLabel xLabel;
	private JLabel yLabel;
	private JLabel widthLabel;
	private JLabel heightLabel;
	private JPanel boundsPanel;
	private JTextField formTextID;
	private JLabel formTextIDLabel;
	private JScrollPane jScrollPane1;
	private JScrollPane jScrollPane2;
	private JPanel paramsPanel;
	private JLabel paramsLabel;
	private JScrollPane jScrollPane11;
	private JList paramsList;
	private JPanel rightsPanel;
	private JButton addParam;
	private JCheckBox canResize;
	private JLabel jLabel1;
	/**
	 * Window title text passed to setTitle on the form in both the add and apply paths.
	 */
	private JTextField TitleForm;
	private JButton goDialog;
	/**
	 * Shows the font summary built by titleFont.
	 */
	private JLabel LabelPismo;
	private JCheckBox CheckPrint;
	private JPanel panelPrint;
	private JLabel jLabel3;
	/**
	 * Print format combo; its index order, A3 then A4, drives ComboFormatActionPerformed.
	 */
	private JComboBox<String> ComboFormat;
	private JRadioButton RadioSirka;
	private JRadioButton RadioVyska;
	private JPanel mainPanel;
	/**
	 * Grid spacing text, parsed inside a try block in both the add and apply handlers.
	 */
	private JTextField GridSizeValue;
	private JLabel jLabel2;
	private JCheckBox GridCheckBox;
	private JLabel descriptionLabel;
	private JTextArea description;
}
