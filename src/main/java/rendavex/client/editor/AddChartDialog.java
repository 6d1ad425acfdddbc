/*
 * Builds a fixed-size Swing window that either creates a new MyChart on a chosen form or edits the
 * properties of an existing one. The no-argument constructor opens in add mode and shows only the
 * add button. The MyChart constructor stores the chart in chartToEdit and shows only the apply
 * button, and loadProperties then copies the chart's values into the fields. The onLoad, onClick
 * and onMove action lists and the data-series list are backed by DefaultListModel fields; the up,
 * down, add and remove handlers change these in place, and AddActionFrame and AddChartSerieDialog
 * receive them directly. On confirm, addChartActionPerformed or applyChangesChartActionPerformed
 * parses the text fields, copies each list model to an array, writes everything to the chart and
 * disposes the window.
 */
package rendavex.client.editor;

import java.awt.Color;
import java.awt.Font;
import java.awt.GridBagConstraints;
import java.awt.Rectangle;
import java.awt.event.ActionEvent;
import java.awt.event.ItemEvent;
import java.awt.event.MouseEvent;
import java.awt.event.WindowEvent;

import javax.swing.DefaultListModel;
import javax.swing.JColorChooser;
import javax.swing.JComboBox;
import javax.swing.JOptionPane;

import rendavex.client.editor.items.MyChart;
import rendavex.client.editor.utils.Action;

/**
 * This is form for adding/editing chart item.
 */
public class AddChartDialog extends javax.swing.JFrame {

	/** Creates new form AddNewChartDialog for adding item. */
	public AddChartDialog() {
		// Add mode: chartToEdit stays null, which the serie-type radio handlers test before
		// touching a chart, and the only confirm button left visible is addButton.
		super();
		initComponents();
		setTitle("Přidat GRAF");
		// The button shows white, but m_bgcolor keeps its light grey default, so a chart added
		// without choosing a colour gets light grey, not white.
		ButtonColor.setBackground(Color.WHITE);
		// Runs after initComponents has called pack, so this fixed 720 by 520 size at the screen
		// origin replaces the packed size.
		setBounds(0,0, 720, 520);
		// m_Font is still null at this point, so the font label reads as the default font.
		titleFont();
		// Only one confirm button is visible per mode; hiding the apply button keeps
		// applyChangesChartActionPerformed, which dereferences chartToEdit on its first line, from
		// running while chartToEdit is null.
		applyChangesButton.setVisible(false);
		this.show();
	}
	
	/** Creates new form AddNewChartDialog for editing item. */
	public AddChartDialog(MyChart m_chartToEdit) {
		super();
		// Edit mode: the chart must be non-null, because its colour is read a few lines below.
		// This constructor does not copy the chart's values into the fields; until loadProperties
		// is called they hold their defaults and m_bgcolor is still light grey, and applying would
		// write those defaults onto the chart.
		chartToEdit = m_chartToEdit;
		initComponents();
		setTitle("Upravit GRAF");
		ButtonColor.setBackground(chartToEdit.getBgColor());
		titleFont();
		setBounds(0,0, 720, 520);
		// Hiding addButton keeps addChartActionPerformed, which always builds a brand-new MyChart,
		// from running in edit mode.
		addButton.setVisible(false);
		// The window becomes visible before any loadProperties call, so the defaults are on screen
		// until that call fills the fields.
		this.show();
	}
	

	/** This method is called from within the constructor to
	 * initialize the form.
	 */
	private void initComponents() {//GEN-BEGIN:initComponents
		// Creates every component first, then configures and places them. The list models handed
		// to the JLists below are instance fields whose initialisers run before either constructor
		// body, so they already exist when setModel is called here.
		jCheckBox1 = new javax.swing.JCheckBox();
		buttonGroup = new javax.swing.ButtonGroup();
		buttonGroup1 = new javax.swing.ButtonGroup();
		Panel = new javax.swing.JPanel();
		chartTextIDLabel = new javax.swing.JLabel();
		chartTextID = new javax.swing.JTextField();
		// The ID field starts with this prefix in add mode; loadProperties overwrites it with the
		// chart's own ID in edit mode.
		chartTextID.setText("$crt_");
		boundsPanel = new javax.swing.JPanel();
		xLabel = new javax.swing.JLabel();
		x = new javax.swing.JTextField();
		yLabel = new javax.swing.JLabel();
		y = new javax.swing.JTextField();
		widthLabel1 = new javax.swing.JLabel();
		heightLabel1 = new javax.swing.JLabel();
		width = new javax.swing.JTextField();
		height = new javax.swing.JTextField();
		chartTitleLabel = new javax.swing.JLabel();
		chartText = new javax.swing.JTextField();
		// Default chart title text, replaced by the chart's text when loadProperties runs.
		chartText.setText("$chart");
		// Lists every form ID as a String; getTargetForm casts the selected item back to String to
		// look the form up.
		formTextID = new JComboBox<String>(Aplication.getAllFormsIDAsStringArray());
		// Preselects the form currently chosen in the editor; because the combo is not editable,
		// an ID that is not in the list leaves the selection unchanged.
		formTextID.setSelectedItem(NewForm.getSelectedFormID());
		formTextIDLabel = new javax.swing.JLabel();
		description = new javax.swing.JTextArea();
		descriptionLabel = new javax.swing.JLabel();
		goDialog = new javax.swing.JButton();
		LabelPismo = new javax.swing.JLabel();
		actionsPanel1 = new javax.swing.JPanel();
		actionOnLoadLabel = new javax.swing.JLabel();
		addActionOnLoad = new javax.swing.JButton();
		removeActionOnLoad = new javax.swing.JButton();
		jScrollPane2 = new javax.swing.JScrollPane();
		actionsOnLoadList = new javax.swing.JList<Action>();
                 jScrollPane21 = new javax.swing.JScrollPane();
                 DataList = new javax.swing.JList<String>();
                 BtnUp1 = new javax.swing.JButton();
                 BtnDw1 = new javax.swing.JButton();
                 LabelDataList = new javax.swing.JLabel();
                 BtnDw3 = new javax.swing.JButton();
                 BtnUp3 = new javax.swing.JButton();
                 addDataList = new javax.swing.JButton();
                 removeDataList = new javax.swing.JButton();
		jScrollPane3 = new javax.swing.JScrollPane();
		actionsOnClickList = new javax.swing.JList<Action>();
		addActionOnClick = new javax.swing.JButton();
		removeActionOnClick = new javax.swing.JButton();
		BtnDw2 = new javax.swing.JButton();
		BtnUp2 = new javax.swing.JButton();
		actionOnLoadLabel1 = new javax.swing.JLabel();
		RadioTypeTime = new javax.swing.JRadioButton();
		RadioTypeNumber = new javax.swing.JRadioButton();
		jLabel1 = new javax.swing.JLabel();
                 jLabel3 = new javax.swing.JLabel();
                 jScrollPane1 = new javax.swing.JScrollPane();
                 actionsOnMoveList = new javax.swing.JList<Action>();
                 BtnUp4 = new javax.swing.JButton();
                 BtnDw4 = new javax.swing.JButton();
                 removeActionOnMove = new javax.swing.JButton();
                 addActionOnMove = new javax.swing.JButton();
		buttonPanel = new javax.swing.JPanel();
		addButton = new javax.swing.JButton();
		applyChangesButton = new javax.swing.JButton();
		cancel = new javax.swing.JButton();
		ButtonColor = new javax.swing.JButton();
		RadioZoomWindow = new javax.swing.JRadioButton();
		CheckZoomResize = new javax.swing.JCheckBox();
		RadioZoomCompo = new javax.swing.JRadioButton();
		boundsPanel1 = new javax.swing.JPanel();
		xLabel1 = new javax.swing.JLabel();
		x1 = new javax.swing.JTextField();
		yLabel1 = new javax.swing.JLabel();
		y1 = new javax.swing.JTextField();
		widthLabel2 = new javax.swing.JLabel();
		heightLabel2 = new javax.swing.JLabel();
		width1 = new javax.swing.JTextField();
		height1 = new javax.swing.JTextField();
		boundsPanel2 = new javax.swing.JPanel();
		xLabel2 = new javax.swing.JLabel();
		x2 = new javax.swing.JTextField();
		yLabel2 = new javax.swing.JLabel();
		y2 = new javax.swing.JTextField();
		widthLabel3 = new javax.swing.JLabel();
		heightLabel3 = new javax.swing.JLabel();
		width2 = new javax.swing.JTextField();
		height2 = new javax.swing.JTextField();
		LabelSource = new javax.swing.JLabel();
		LabelSource1 = new javax.swing.JLabel();
		HCursor = new javax.swing.JCheckBox();
		VCursor = new javax.swing.JCheckBox();
		jLabel2 = new javax.swing.JLabel();
		boundsPanel3 = new javax.swing.JPanel();
		xLabel3 = new javax.swing.JLabel();
		xAxisX = new javax.swing.JTextField();
		yLabel3 = new javax.swing.JLabel();
		xAxisY = new javax.swing.JTextField();
		widthLabel4 = new javax.swing.JLabel();
		heightLabel4 = new javax.swing.JLabel();
		yAxisX = new javax.swing.JTextField();
		yAxisY = new javax.swing.JTextField();
		chartTitleX = new javax.swing.JLabel();
		editOsaX = new javax.swing.JTextField();
		chartTitleY = new javax.swing.JLabel();
		editOsaY = new javax.swing.JTextField();
		xAxisZoom = new javax.swing.JCheckBox();
		yAxisZoom = new javax.swing.JCheckBox();
		CheckLegend = new javax.swing.JCheckBox();

                 jCheckBox1.setText("jCheckBox1");
		jCheckBox1.setBorder(javax.swing.BorderFactory.createEmptyBorder(0, 0, 0, 0));
		jCheckBox1.setMargin(new java.awt.Insets(0, 0, 0, 0));

		// The window size is fixed because the content pane below uses absolute positions that
		// would not adapt to a resize.
		setResizable(false);
		// Closing the window only disposes it, the same as the cancel button, so nothing is
		// written to any chart.
		addWindowListener(new java.awt.event.WindowAdapter() {
			public void windowClosing(java.awt.event.WindowEvent evt) {
				formWindowClosing(evt);
			}
		});

		// With a null layout each component keeps exactly the rectangle given by its own setBounds
		// call; moving or resizing one means editing those numbers.
		getContentPane().setLayout(null);

		Panel.setMaximumSize(new java.awt.Dimension(300, 300));
		Panel.setMinimumSize(new java.awt.Dimension(300, 300));
		Panel.setLayout(null);

		chartTextIDLabel.setFont(new java.awt.Font("Dialog", 0, 12));
		chartTextIDLabel.setText("Textové ID grafu:");
		chartTextIDLabel.setToolTipText("");
		Panel.add(chartTextIDLabel);
		chartTextIDLabel.setBounds(10, 10, 90, 16);

		chartTextID.setBorder(javax.swing.BorderFactory.createEtchedBorder());
		chartTextID.setPreferredSize(new java.awt.Dimension(250, 20));
		Panel.add(chartTextID);
		chartTextID.setBounds(10, 30, 250, 20);

		// The chart's own position and size: x, y, width and height fields in a two-row,
		// four-column grid, read by both confirm handlers and filled by loadProperties.
		boundsPanel.setLayout(new java.awt.GridBagLayout());

		xLabel.setFont(new java.awt.Font("Dialog", 0, 12));
		xLabel.setText("x:");
		GridBagConstraints gridBagConstraints = new java.awt.GridBagConstraints();
		gridBagConstraints.gridx = 0;
		gridBagConstraints.gridy = 0;
		gridBagConstraints.anchor = java.awt.GridBagConstraints.EAST;
		gridBagConstraints.insets = new java.awt.Insets(0, 0, 3, 0);
		boundsPanel.add(xLabel, gridBagConstraints);

		x.setText("0");
		x.setBorder(javax.swing.BorderFactory.createEtchedBorder());
		x.setPreferredSize(new java.awt.Dimension(40, 20));
		gridBagConstraints = new java.awt.GridBagConstraints();
		gridBagConstraints.gridx = 1;
		gridBagConstraints.gridy = 0;
		gridBagConstraints.anchor = java.awt.GridBagConstraints.WEST;
		gridBagConstraints.insets = new java.awt.Insets(0, 5, 3, 15);
		boundsPanel.add(x, gridBagConstraints);

		yLabel.setFont(new java.awt.Font("Dialog", 0, 12));
		yLabel.setText("y:");
		gridBagConstraints = new java.awt.GridBagConstraints();
		gridBagConstraints.gridx = 0;
		gridBagConstraints.gridy = 1;
		gridBagConstraints.anchor = java.awt.GridBagConstraints.EAST;
		boundsPanel.add(yLabel, gridBagConstraints);

		y.setText("0");
		y.setBorder(javax.swing.BorderFactory.createEtchedBorder());
		y.setPreferredSize(new java.awt.Dimension(40, 20));
		gridBagConstraints = new java.awt.GridBagConstraints();
		gridBagConstraints.gridx = 1;
		gridBagConstraints.gridy = 1;
		gridBagConstraints.anchor = java.awt.GridBagConstraints.WEST;
		gridBagConstraints.insets = new java.awt.Insets(0, 5, 0, 15);
		boundsPanel.add(y, gridBagConstraints);

		widthLabel1.setFont(new java.awt.Font("Dialog", 0, 12));
		widthLabel1.setText("šířka:");
		gridBagConstraints = new java.awt.GridBagConstraints();
		gridBagConstraints.gridx = 2;
		gridBagConstraints.gridy = 0;
		gridBagConstraints.anchor = java.awt.GridBagConstraints.EAST;
		gridBagConstraints.insets = new java.awt.Insets(0, 15, 3, 0);
		boundsPanel.add(widthLabel1, gridBagConstraints);

		heightLabel1.setFont(new java.awt.Font("Dialog", 0, 12));
		heightLabel1.setText("výška:");
		gridBagConstraints = new java.awt.GridBagConstraints();
		gridBagConstraints.gridx = 2;
		gridBagConstraints.gridy = 1;
		gridBagConstraints.anchor = java.awt.GridBagConstraints.EAST;
		gridBagConstraints.insets = new java.awt.Insets(0, 15, 0, 0);
		boundsPanel.add(heightLabel1, gridBagConstraints);

		// Default size 340 by 280, the same as the default zoomed-chart rectangle further down.
		width.setText("340");
		width.setBorder(javax.swing.BorderFactory.createEtchedBorder());
		width.setPreferredSize(new java.awt.Dimension(40, 20));
		gridBagConstraints = new java.awt.GridBagConstraints();
		gridBagConstraints.gridx = 3;
		gridBagConstraints.gridy = 0;
		gridBagConstraints.anchor = java.awt.GridBagConstraints.WEST;
		gridBagConstraints.insets = new java.awt.Insets(0, 5, 3, 0);
		boundsPanel.add(width, gridBagConstraints);

		height.setText("280");
		height.setBorder(javax.swing.BorderFactory.createEtchedBorder());
		height.setPreferredSize(new java.awt.Dimension(40, 20));
		gridBagConstraints = new java.awt.GridBagConstraints();
		gridBagConstraints.gridx = 3;
		gridBagConstraints.gridy = 1;
		gridBagConstraints.anchor = java.awt.GridBagConstraints.WEST;
		gridBagConstraints.insets = new java.awt.Insets(0, 5, 0, 0);
		boundsPanel.add(height, gridBagConstraints);

		Panel.add(boundsPanel);
		boundsPanel.setBounds(10, 130, 190, 43);

		chartTitleLabel.setFont(new java.awt.Font("Dialog", 0, 12));
		chartTitleLabel.setText("Titulek:");
		chartTitleLabel.setToolTipText("");
		Panel.add(chartTitleLabel);
		chartTitleLabel.setBounds(10, 50, 39, 16);

		chartText.setBorder(javax.swing.BorderFactory.createEtchedBorder());
		chartText.setPreferredSize(new java.awt.Dimension(250, 20));
		Panel.add(chartText);
		chartText.setBounds(10, 70, 250, 20);

		formTextID.setFont(new java.awt.Font("Dialog", 0, 12));
		formTextID.setMinimumSize(new java.awt.Dimension(32, 20));
		formTextID.setPreferredSize(new java.awt.Dimension(250, 20));
		Panel.add(formTextID);
		formTextID.setBounds(10, 460, 250, 20);

		formTextIDLabel.setFont(new java.awt.Font("Dialog", 0, 12));
		formTextIDLabel.setText("Textové ID formuláře:");
		Panel.add(formTextIDLabel);
		formTextIDLabel.setBounds(10, 440, 115, 16);

		description.setLineWrap(true);
		description.setRows(3);
		description.setBorder(javax.swing.BorderFactory.createEtchedBorder());
		description.setPreferredSize(new java.awt.Dimension(200, 55));
		Panel.add(description);
		description.setBounds(10, 200, 250, 30);

		descriptionLabel.setFont(new java.awt.Font("Dialog", 0, 12));
		descriptionLabel.setText("Popis:");
		Panel.add(descriptionLabel);
		descriptionLabel.setBounds(10, 180, 40, 16);

		goDialog.setText("...");
		goDialog.setAlignmentX(0.5F);
		goDialog.setMaximumSize(new java.awt.Dimension(40, 20));
		goDialog.setMinimumSize(new java.awt.Dimension(40, 20));
		goDialog.setName("goFontDialog"); // NOI18N
		goDialog.setPreferredSize(new java.awt.Dimension(40, 20));
		// Opens the font chooser; the chosen font is kept in m_Font and summarised in LabelPismo
		// by titleFont.
		goDialog.addActionListener(new java.awt.event.ActionListener() {
			public void actionPerformed(java.awt.event.ActionEvent evt) {
				goDialogActionPerformed(evt);
			}
		});

		Panel.add(goDialog);
		goDialog.setBounds(10, 100, 40, 20);

		LabelPismo.setFont(new java.awt.Font("Dialog", 0, 12));
		LabelPismo.setHorizontalAlignment(javax.swing.SwingConstants.LEFT);
		LabelPismo.setText("Písmo:");
		LabelPismo.setAutoscrolls(true);
		Panel.add(LabelPismo);
		LabelPismo.setBounds(60, 100, 190, 16);

		actionsPanel1.setBorder(javax.swing.BorderFactory.createEtchedBorder());
		actionsPanel1.setLayout(null);

		actionOnLoadLabel.setFont(new java.awt.Font("Dialog", 0, 12));
		actionOnLoadLabel.setText("Akce onLoad:");
		actionsPanel1.add(actionOnLoadLabel);
		actionOnLoadLabel.setBounds(10, 0, 74, 16);

		addActionOnLoad.setFont(new java.awt.Font("Dialog", 0, 12));
		addActionOnLoad.setText("Přidat");
		addActionOnLoad.addActionListener(new java.awt.event.ActionListener() {
			public void actionPerformed(java.awt.event.ActionEvent evt) {
				addActionOnLoadActionPerformed(evt);
			}
		});

		actionsPanel1.add(addActionOnLoad);
		addActionOnLoad.setBounds(10, 90, 65, 25);

		removeActionOnLoad.setFont(new java.awt.Font("Dialog", 0, 12));
		removeActionOnLoad.setText("Odstranit");
		removeActionOnLoad.addActionListener(new java.awt.event.ActionListener() {
			public void actionPerformed(java.awt.event.ActionEvent evt) {
				removeActionOnLoadActionPerformed(evt);
			}
		});

		actionsPanel1.add(removeActionOnLoad);
		removeActionOnLoad.setBounds(100, 90, 83, 25);

		jScrollPane2.setPreferredSize(new java.awt.Dimension(150, 60));

		actionsOnLoadList.setBorder(javax.swing.BorderFactory.createEtchedBorder());
		actionsOnLoadList.setFont(new java.awt.Font("Dialog", 0, 12));
		// The JList displays the actionsOnLoad model itself, so every add, remove and move made on
		// that model appears at once, and the same model is copied to the chart on confirm.
		actionsOnLoadList.setModel(actionsOnLoad);
		actionsOnLoadList.setVisibleRowCount(4);
		// Of the four lists, this is the only one whose click handler does anything: a double
		// click opens the action editor on the selected entry.
		actionsOnLoadList.addMouseListener(new java.awt.event.MouseAdapter() {
			public void mouseClicked(java.awt.event.MouseEvent evt) {
				actionsOnLoadListMouseClicked(evt);
			}
		});

		jScrollPane2.setViewportView(actionsOnLoadList);

		actionsPanel1.add(jScrollPane2);
		jScrollPane2.setBounds(10, 20, 170, 70);

                 jScrollPane21.setPreferredSize(new java.awt.Dimension(150, 60));

                 DataList.setBorder(javax.swing.BorderFactory.createEtchedBorder());
                 DataList.setFont(new java.awt.Font("Dialog", 0, 12));
                 // Backed by dataSeries; entries come from AddChartSerieDialog and, in edit mode,
                 // from the chart's existing series.
                 DataList.setModel(dataSeries);
                 DataList.setVisibleRowCount(4);
                 DataList.addMouseListener(new java.awt.event.MouseAdapter() {
                     public void mouseClicked(java.awt.event.MouseEvent evt) {
                         DataListMouseClicked(evt);
                     }
                 });

                 jScrollPane21.setViewportView(DataList);

                 actionsPanel1.add(jScrollPane21);
                 jScrollPane21.setBounds(10, 140, 170, 70);

                 // The plus and minus buttons beside each list move the selected entry one place
                 // up or down within its model.
                 BtnUp1.setFont(new java.awt.Font("Dialog", 0, 10));
                 BtnUp1.setText("+");
                 BtnUp1.addActionListener(new java.awt.event.ActionListener() {
                     public void actionPerformed(java.awt.event.ActionEvent evt) {
                         BtnUp1ActionPerformed(evt);
                     }
                 });
                 actionsPanel1.add(BtnUp1);
                 BtnUp1.setBounds(180, 20, 39, 23);

                 BtnDw1.setFont(new java.awt.Font("Dialog", 0, 10));
                 BtnDw1.setText("-");
                 BtnDw1.addActionListener(new java.awt.event.ActionListener() {
                     public void actionPerformed(java.awt.event.ActionEvent evt) {
                         BtnDw1ActionPerformed(evt);
                     }
                 });
                 actionsPanel1.add(BtnDw1);
                 BtnDw1.setBounds(180, 50, 40, 23);

                 LabelDataList.setText("Datová řada:");
                 actionsPanel1.add(LabelDataList);
                 LabelDataList.setBounds(10, 120, 80, 14);

                 BtnDw3.setFont(new java.awt.Font("Dialog", 0, 10));
                 BtnDw3.setText("-");
                 BtnDw3.addActionListener(new java.awt.event.ActionListener() {
                     public void actionPerformed(java.awt.event.ActionEvent evt) {
                         BtnDw3ActionPerformed(evt);
                     }
                 });
                 actionsPanel1.add(BtnDw3);
                 BtnDw3.setBounds(180, 170, 40, 23);

                 BtnUp3.setFont(new java.awt.Font("Dialog", 0, 10));
                 BtnUp3.setText("+");
                 BtnUp3.addActionListener(new java.awt.event.ActionListener() {
                     public void actionPerformed(java.awt.event.ActionEvent evt) {
                         BtnUp3ActionPerformed(evt);
                     }
                 });
                 actionsPanel1.add(BtnUp3);
                 BtnUp3.setBounds(180, 140, 39, 23);

                 addDataList.setFont(new java.awt.Font("Dialog", 0, 12));
                 addDataList.setText("Přidat");
                 addDataList.addActionListener(new java.awt.event.ActionListener() {
                     public void actionPerformed(java.awt.event.ActionEvent evt) {
                         addDataListActionPerformed(evt);
                     }
                 });
                 actionsPanel1.add(addDataList);
                 addDataList.setBounds(10, 210, 65, 25);

                 removeDataList.setFont(new java.awt.Font("Dialog", 0, 12));
                 removeDataList.setText("Odstranit");
                 removeDataList.addActionListener(new java.awt.event.ActionListener() {
                     public void actionPerformed(java.awt.event.ActionEvent evt) {
                         removeDataListActionPerformed(evt);
                     }
                 });
                 actionsPanel1.add(removeDataList);
                 removeDataList.setBounds(90, 210, 83, 25);

		jScrollPane3.setPreferredSize(new java.awt.Dimension(150, 60));

		actionsOnClickList.setBorder(javax.swing.BorderFactory.createEtchedBorder());
		actionsOnClickList.setFont(new java.awt.Font("Dialog", 0, 12));
		// Backed by actionsOnClick, the model the onClick add, remove and move handlers change and
		// the confirm handlers copy.
		actionsOnClickList.setModel(actionsOnClick);
		actionsOnClickList.setVisibleRowCount(4);
		actionsOnClickList.addMouseListener(new java.awt.event.MouseAdapter() {
			public void mouseClicked(java.awt.event.MouseEvent evt) {
				actionsOnClickListMouseClicked(evt);
			}
		});

		jScrollPane3.setViewportView(actionsOnClickList);

		actionsPanel1.add(jScrollPane3);
		jScrollPane3.setBounds(230, 20, 170, 70);

		addActionOnClick.setFont(new java.awt.Font("Dialog", 0, 12));
		addActionOnClick.setText("Přidat");
		addActionOnClick.addActionListener(new java.awt.event.ActionListener() {
			public void actionPerformed(java.awt.event.ActionEvent evt) {
				addActionOnClickActionPerformed(evt);
			}
		});

		actionsPanel1.add(addActionOnClick);
		addActionOnClick.setBounds(230, 90, 65, 25);

		removeActionOnClick.setFont(new java.awt.Font("Dialog", 0, 12));
		removeActionOnClick.setText("Odstranit");
		removeActionOnClick.addActionListener(new java.awt.event.ActionListener() {
			public void actionPerformed(java.awt.event.ActionEvent evt) {
				removeActionOnClickActionPerformed(evt);
			}
		});

		actionsPanel1.add(removeActionOnClick);
		removeActionOnClick.setBounds(320, 90, 83, 25);

		BtnDw2.setFont(new java.awt.Font("Dialog", 0, 10));
		BtnDw2.setText("-");
		BtnDw2.addActionListener(new java.awt.event.ActionListener() {
			public void actionPerformed(java.awt.event.ActionEvent evt) {
				BtnDw2ActionPerformed(evt);
			}
		});

		actionsPanel1.add(BtnDw2);
		BtnDw2.setBounds(400, 50, 40, 23);

		BtnUp2.setFont(new java.awt.Font("Dialog", 0, 10));
		BtnUp2.setText("+");
		BtnUp2.addActionListener(new java.awt.event.ActionListener() {
			public void actionPerformed(java.awt.event.ActionEvent evt) {
				BtnUp2ActionPerformed(evt);
			}
		});

		actionsPanel1.add(BtnUp2);
		BtnUp2.setBounds(400, 20, 39, 23);

		actionOnLoadLabel1.setFont(new java.awt.Font("Dialog", 0, 12));
		actionOnLoadLabel1.setText("Akce onClick:");
		actionsPanel1.add(actionOnLoadLabel1);
		actionOnLoadLabel1.setBounds(230, 0, 73, 16);

		// buttonGroup1 keeps the time and number radio buttons mutually exclusive; the selection
		// becomes serie type 1 for time and 0 for number.
		buttonGroup1.add(RadioTypeTime);
		RadioTypeTime.setText("Časová");
		RadioTypeTime.addActionListener(new java.awt.event.ActionListener() {
			public void actionPerformed(java.awt.event.ActionEvent evt) {
				RadioTypeTimeActionPerformed(evt);
			}
		});

		actionsPanel1.add(RadioTypeTime);
		RadioTypeTime.setBounds(70, 240, 61, 23);

		buttonGroup1.add(RadioTypeNumber);
		// Number series is the default; loadProperties selects time only when the chart's serie
		// type is 1.
		RadioTypeNumber.setSelected(true);
		RadioTypeNumber.setText("Číselná");
		RadioTypeNumber.addActionListener(new java.awt.event.ActionListener() {
			public void actionPerformed(java.awt.event.ActionEvent evt) {
				RadioTypeNumberActionPerformed(evt);
			}
		});

		actionsPanel1.add(RadioTypeNumber);
		RadioTypeNumber.setBounds(70, 260, 59, 23);

		jLabel1.setText("Typ řady:");
		actionsPanel1.add(jLabel1);
		jLabel1.setBounds(10, 240, 50, 14);

                 jLabel3.setFont(new java.awt.Font("Dialog", 0, 12));
                 jLabel3.setText("Akce onMove:");
                 actionsPanel1.add(jLabel3);
                 jLabel3.setBounds(230, 120, 90, 16);

                 actionsOnMoveList.setBorder(javax.swing.BorderFactory.createEtchedBorder());
                 actionsOnMoveList.setFont(new java.awt.Font("Dialog", 0, 12));
                 // Backed by actionsOnMove; its click handler is empty, so clicks only change the
                 // selection used by the move and remove buttons.
                 actionsOnMoveList.setModel(actionsOnMove);
                 actionsOnMoveList.setVisibleRowCount(4);
                 actionsOnMoveList.addMouseListener(new java.awt.event.MouseAdapter() {
                 public void mouseClicked(java.awt.event.MouseEvent evt) {
                 actionsOnMoveListMouseClicked(evt);
             }
         });

         jScrollPane1.setViewportView(actionsOnMoveList);

         actionsPanel1.add(jScrollPane1);
         jScrollPane1.setBounds(230, 140, 170, 70);

         BtnUp4.setFont(new java.awt.Font("Dialog", 0, 10));
         BtnUp4.setText("+");
         BtnUp4.addActionListener(new java.awt.event.ActionListener() {
             public void actionPerformed(java.awt.event.ActionEvent evt) {
                 BtnUp4ActionPerformed(evt);
             }
         });
         actionsPanel1.add(BtnUp4);
         BtnUp4.setBounds(400, 140, 39, 23);

         BtnDw4.setFont(new java.awt.Font("Dialog", 0, 10));
         BtnDw4.setText("-");
         BtnDw4.addActionListener(new java.awt.event.ActionListener() {
             public void actionPerformed(java.awt.event.ActionEvent evt) {
                 BtnDw4ActionPerformed(evt);
             }
         });
         actionsPanel1.add(BtnDw4);
         BtnDw4.setBounds(400, 170, 40, 23);

         removeActionOnMove.setFont(new java.awt.Font("Dialog", 0, 12));
         removeActionOnMove.setText("Odstranit");
         removeActionOnMove.addActionListener(new java.awt.event.ActionListener() {
             public void actionPerformed(java.awt.event.ActionEvent evt) {
                 removeActionOnMoveActionPerformed(evt);
             }
         });
         actionsPanel1.add(removeActionOnMove);
         removeActionOnMove.setBounds(320, 210, 83, 25);

         addActionOnMove.setFont(new java.awt.Font("Dialog", 0, 12));
         addActionOnMove.setText("Přidat");
         addActionOnMove.addActionListener(new java.awt.event.ActionListener() {
             public void actionPerformed(java.awt.event.ActionEvent evt) {
                 addActionOnMoveActionPerformed(evt);
             }
         });
         actionsPanel1.add(addActionOnMove);
         addActionOnMove.setBounds(230, 210, 65, 25);

		Panel.add(actionsPanel1);
		actionsPanel1.setBounds(270, 10, 450, 290);

		addButton.setFont(new java.awt.Font("Dialog", 0, 12));
		addButton.setText("Přidat");
		// In add mode this is the only visible confirm button.
		addButton.addActionListener(new java.awt.event.ActionListener() {
			public void actionPerformed(java.awt.event.ActionEvent evt) {
				addChartActionPerformed(evt);
			}
		});

		buttonPanel.add(addButton);

		applyChangesButton.setFont(new java.awt.Font("Dialog", 0, 12));
		applyChangesButton.setText("Upravit");
		// In edit mode this is the only visible confirm button.
		applyChangesButton.addActionListener(new java.awt.event.ActionListener() {
			public void actionPerformed(java.awt.event.ActionEvent evt) {
				applyChangesChartActionPerformed(evt);
			}
		});

		buttonPanel.add(applyChangesButton);

		cancel.setFont(new java.awt.Font("Dialog", 0, 12));
		cancel.setText("Zrušit");
		cancel.addActionListener(new java.awt.event.ActionListener() {
			public void actionPerformed(java.awt.event.ActionEvent evt) {
				cancelActionPerformed(evt);
			}
		});

		buttonPanel.add(cancel);

		Panel.add(buttonPanel);
		buttonPanel.setBounds(280, 450, 240, 35);

		ButtonColor.setText("Barva");
		ButtonColor.addActionListener(new java.awt.event.ActionListener() {
			public void actionPerformed(java.awt.event.ActionEvent evt) {
				ButtonColorActionPerformed(evt);
			}
		});

		Panel.add(ButtonColor);
		ButtonColor.setBounds(10, 410, 200, 23);

		// The two zoom radio buttons share buttonGroup, so at most one is selected; window zoom is
		// the default.
		buttonGroup.add(RadioZoomWindow);
		RadioZoomWindow.setSelected(true);
		RadioZoomWindow.setText("Funkce Lupa - vlastní okno");
		RadioZoomWindow.setBorder(javax.swing.BorderFactory.createEmptyBorder(0, 0, 0, 0));
		RadioZoomWindow.setMargin(new java.awt.Insets(0, 0, 0, 0));
		// Besides the group, mouse-release handlers on both radio buttons clear the other one;
		// these run only for mouse clicks, not for keyboard selection.
		RadioZoomWindow.addMouseListener(new java.awt.event.MouseAdapter() {
			public void mouseReleased(java.awt.event.MouseEvent evt) {
				RadioZoomWindowMouseReleased(evt);
			}
		});
                 RadioZoomWindow.addItemListener(new java.awt.event.ItemListener() {
                     public void itemStateChanged(java.awt.event.ItemEvent evt) {
                         RadioZoomWindowItemStateChanged(evt);
                     }
                 });

         Panel.add(RadioZoomWindow);
		RadioZoomWindow.setBounds(290, 380, 170, 20);

		// Resizable zoom window is on by default; choosing component zoom clears it, and the
		// component branch always saves false anyway.
		CheckZoomResize.setSelected(true);
		CheckZoomResize.setBorder(javax.swing.BorderFactory.createEmptyBorder(0, 0, 0, 0));
		CheckZoomResize.setLabel("Okno lupa může měnit velikost");
		CheckZoomResize.setMargin(new java.awt.Insets(0, 0, 0, 0));
		Panel.add(CheckZoomResize);
		CheckZoomResize.setBounds(320, 400, 170, 20);

		buttonGroup.add(RadioZoomCompo);
		RadioZoomCompo.setText("Funkce Lupa - komponenta");
		RadioZoomCompo.setBorder(javax.swing.BorderFactory.createEmptyBorder(0, 0, 0, 0));
		RadioZoomCompo.setMargin(new java.awt.Insets(0, 0, 0, 0));
		RadioZoomCompo.addMouseListener(new java.awt.event.MouseAdapter() {
			public void mouseReleased(java.awt.event.MouseEvent evt) {
				RadioZoomCompoMouseReleased(evt);
			}
		});

		Panel.add(RadioZoomCompo);
		RadioZoomCompo.setBounds(290, 420, 170, 20);

		// Source rectangle for component zoom, defaulting to 0, 0, 340, 140; read only when
		// RadioZoomCompo is selected at confirm time.
		boundsPanel1.setLayout(new java.awt.GridBagLayout());

		xLabel1.setFont(new java.awt.Font("Dialog", 0, 12));
		xLabel1.setText("x:");
		gridBagConstraints = new java.awt.GridBagConstraints();
		gridBagConstraints.gridx = 0;
		gridBagConstraints.gridy = 0;
		gridBagConstraints.anchor = java.awt.GridBagConstraints.EAST;
		gridBagConstraints.insets = new java.awt.Insets(0, 0, 3, 0);
		boundsPanel1.add(xLabel1, gridBagConstraints);

		x1.setText("0");
		x1.setBorder(javax.swing.BorderFactory.createEtchedBorder());
		x1.setPreferredSize(new java.awt.Dimension(40, 20));
		gridBagConstraints = new java.awt.GridBagConstraints();
		gridBagConstraints.gridx = 1;
		gridBagConstraints.gridy = 0;
		gridBagConstraints.anchor = java.awt.GridBagConstraints.WEST;
		gridBagConstraints.insets = new java.awt.Insets(0, 5, 3, 15);
		boundsPanel1.add(x1, gridBagConstraints);

		yLabel1.setFont(new java.awt.Font("Dialog", 0, 12));
		yLabel1.setText("y:");
		gridBagConstraints = new java.awt.GridBagConstraints();
		gridBagConstraints.gridx = 0;
		gridBagConstraints.gridy = 1;
		gridBagConstraints.anchor = java.awt.GridBagConstraints.EAST;
		boundsPanel1.add(yLabel1, gridBagConstraints);

		y1.setText("0");
		y1.setBorder(javax.swing.BorderFactory.createEtchedBorder());
		y1.setPreferredSize(new java.awt.Dimension(40, 20));
		gridBagConstraints = new java.awt.GridBagConstraints();
		gridBagConstraints.gridx = 1;
		gridBagConstraints.gridy = 1;
		gridBagConstraints.anchor = java.awt.GridBagConstraints.WEST;
		gridBagConstraints.insets = new java.awt.Insets(0, 5, 0, 15);
		boundsPanel1.add(y1, gridBagConstraints);

		widthLabel2.setFont(new java.awt.Font("Dialog", 0, 12));
		widthLabel2.setText("šířka:");
		gridBagConstraints = new java.awt.GridBagConstraints();
		gridBagConstraints.gridx = 2;
		gridBagConstraints.gridy = 0;
		gridBagConstraints.anchor = java.awt.GridBagConstraints.EAST;
		gridBagConstraints.insets = new java.awt.Insets(0, 15, 3, 0);
		boundsPanel1.add(widthLabel2, gridBagConstraints);

		heightLabel2.setFont(new java.awt.Font("Dialog", 0, 12));
		heightLabel2.setText("výška:");
		gridBagConstraints = new java.awt.GridBagConstraints();
		gridBagConstraints.gridx = 2;
		gridBagConstraints.gridy = 1;
		gridBagConstraints.anchor = java.awt.GridBagConstraints.EAST;
		gridBagConstraints.insets = new java.awt.Insets(0, 15, 0, 0);
		boundsPanel1.add(heightLabel2, gridBagConstraints);

		width1.setText("340");
		width1.setBorder(javax.swing.BorderFactory.createEtchedBorder());
		width1.setPreferredSize(new java.awt.Dimension(40, 20));
		gridBagConstraints = new java.awt.GridBagConstraints();
		gridBagConstraints.gridx = 3;
		gridBagConstraints.gridy = 0;
		gridBagConstraints.anchor = java.awt.GridBagConstraints.WEST;
		gridBagConstraints.insets = new java.awt.Insets(0, 5, 3, 0);
		boundsPanel1.add(width1, gridBagConstraints);

		height1.setText("140");
		height1.setBorder(javax.swing.BorderFactory.createEtchedBorder());
		height1.setPreferredSize(new java.awt.Dimension(40, 20));
		gridBagConstraints = new java.awt.GridBagConstraints();
		gridBagConstraints.gridx = 3;
		gridBagConstraints.gridy = 1;
		gridBagConstraints.anchor = java.awt.GridBagConstraints.WEST;
		gridBagConstraints.insets = new java.awt.Insets(0, 5, 0, 0);
		boundsPanel1.add(height1, gridBagConstraints);

		Panel.add(boundsPanel1);
		boundsPanel1.setBounds(490, 330, 190, 43);

		// Zoom rectangle for component zoom, defaulting to 0, 140, 340, 280; its y of 140 equals
		// the default source y plus height (0 + 140).
		boundsPanel2.setLayout(new java.awt.GridBagLayout());

		xLabel2.setFont(new java.awt.Font("Dialog", 0, 12));
		xLabel2.setText("x:");
		gridBagConstraints = new java.awt.GridBagConstraints();
		gridBagConstraints.gridx = 0;
		gridBagConstraints.gridy = 0;
		gridBagConstraints.anchor = java.awt.GridBagConstraints.EAST;
		gridBagConstraints.insets = new java.awt.Insets(0, 0, 3, 0);
		boundsPanel2.add(xLabel2, gridBagConstraints);

		x2.setText("0");
		x2.setBorder(javax.swing.BorderFactory.createEtchedBorder());
		x2.setPreferredSize(new java.awt.Dimension(40, 20));
		gridBagConstraints = new java.awt.GridBagConstraints();
		gridBagConstraints.gridx = 1;
		gridBagConstraints.gridy = 0;
		gridBagConstraints.anchor = java.awt.GridBagConstraints.WEST;
		gridBagConstraints.insets = new java.awt.Insets(0, 5, 3, 15);
		boundsPanel2.add(x2, gridBagConstraints);

		yLabel2.setFont(new java.awt.Font("Dialog", 0, 12));
		yLabel2.setText("y:");
		gridBagConstraints = new java.awt.GridBagConstraints();
		gridBagConstraints.gridx = 0;
		gridBagConstraints.gridy = 1;
		gridBagConstraints.anchor = java.awt.GridBagConstraints.EAST;
		boundsPanel2.add(yLabel2, gridBagConstraints);

		y2.setText("140");
		y2.setBorder(javax.swing.BorderFactory.createEtchedBorder());
		y2.setPreferredSize(new java.awt.Dimension(40, 20));
		gridBagConstraints = new java.awt.GridBagConstraints();
		gridBagConstraints.gridx = 1;
		gridBagConstraints.gridy = 1;
		gridBagConstraints.anchor = java.awt.GridBagConstraints.WEST;
		gridBagConstraints.insets = new java.awt.Insets(0, 5, 0, 15);
		boundsPanel2.add(y2, gridBagConstraints);

		widthLabel3.setFont(new java.awt.Font("Dialog", 0, 12));
		widthLabel3.setText("šířka:");
		gridBagConstraints = new java.awt.GridBagConstraints();
		gridBagConstraints.gridx = 2;
		gridBagConstraints.gridy = 0;
		gridBagConstraints.anchor = java.awt.GridBagConstraints.EAST;
		gridBagConstraints.insets = new java.awt.Insets(0, 15, 3, 0);
		boundsPanel2.add(widthLabel3, gridBagConstraints);

		heightLabel3.setFont(new java.awt.Font("Dialog", 0, 12));
		heightLabel3.setText("výška:");
		gridBagConstraints = new java.awt.GridBagConstraints();
		gridBagConstraints.gridx = 2;
		gridBagConstraints.gridy = 1;
		gridBagConstraints.anchor = java.awt.GridBagConstraints.EAST;
		gridBagConstraints.insets = new java.awt.Insets(0, 15, 0, 0);
		boundsPanel2.add(heightLabel3, gridBagConstraints);

		width2.setText("340");
		width2.setBorder(javax.swing.BorderFactory.createEtchedBorder());
		width2.setPreferredSize(new java.awt.Dimension(40, 20));
		gridBagConstraints = new java.awt.GridBagConstraints();
		gridBagConstraints.gridx = 3;
		gridBagConstraints.gridy = 0;
		gridBagConstraints.anchor = java.awt.GridBagConstraints.WEST;
		gridBagConstraints.insets = new java.awt.Insets(0, 5, 3, 0);
		boundsPanel2.add(width2, gridBagConstraints);

		height2.setText("280");
		height2.setBorder(javax.swing.BorderFactory.createEtchedBorder());
		height2.setPreferredSize(new java.awt.Dimension(40, 20));
		gridBagConstraints = new java.awt.GridBagConstraints();
		gridBagConstraints.gridx = 3;
		gridBagConstraints.gridy = 1;
		gridBagConstraints.anchor = java.awt.GridBagConstraints.WEST;
		gridBagConstraints.insets = new java.awt.Insets(0, 5, 0, 0);
		boundsPanel2.add(height2, gridBagConstraints);

		Panel.add(boundsPanel2);
		boundsPanel2.setBounds(490, 400, 190, 43);

		LabelSource.setText("Výchozí graf");
		Panel.add(LabelSource);
		LabelSource.setBounds(490, 310, 80, 14);

		LabelSource1.setText("Zvětšený graf");
		Panel.add(LabelSource1);
		LabelSource1.setBounds(490, 380, 80, 14);

		// Cursor options saved as plain booleans through setHCursor and setVCursor and restored by
		// loadProperties.
		HCursor.setText("Horizontální");
		Panel.add(HCursor);
		HCursor.setBounds(290, 330, 81, 23);

		VCursor.setText("Vertikální");
		Panel.add(VCursor);
		VCursor.setBounds(290, 350, 69, 23);

		jLabel2.setText("Kurzor:");
		Panel.add(jLabel2);
		jLabel2.setBounds(290, 310, 40, 14);

		// Axis titles, min and max values and zoomability; the min and max fields are parsed with
		// new Integer on confirm, so they must hold whole numbers.
		boundsPanel3.setBorder(javax.swing.BorderFactory.createEtchedBorder());

		xLabel3.setFont(new java.awt.Font("Dialog", 0, 12));
		xLabel3.setText("min:");

		xAxisX.setText("0");
		xAxisX.setBorder(javax.swing.BorderFactory.createEtchedBorder());
		xAxisX.setPreferredSize(new java.awt.Dimension(40, 20));

		yLabel3.setFont(new java.awt.Font("Dialog", 0, 12));
		yLabel3.setText("max:");

		xAxisY.setText("0");
		xAxisY.setBorder(javax.swing.BorderFactory.createEtchedBorder());
		xAxisY.setPreferredSize(new java.awt.Dimension(40, 20));

		widthLabel4.setFont(new java.awt.Font("Dialog", 0, 12));
		widthLabel4.setText("min:");

		heightLabel4.setFont(new java.awt.Font("Dialog", 0, 12));
		heightLabel4.setText("max:");

		yAxisX.setText("0");
		yAxisX.setBorder(javax.swing.BorderFactory.createEtchedBorder());
		yAxisX.setPreferredSize(new java.awt.Dimension(40, 20));

		yAxisY.setText("0");
		yAxisY.setBorder(javax.swing.BorderFactory.createEtchedBorder());
		yAxisY.setPreferredSize(new java.awt.Dimension(40, 20));

		chartTitleX.setFont(new java.awt.Font("Dialog", 0, 12));
		chartTitleX.setText("Osa x:");
		chartTitleX.setToolTipText("");

		editOsaX.setBorder(javax.swing.BorderFactory.createEtchedBorder());
		editOsaX.setPreferredSize(new java.awt.Dimension(250, 20));

		chartTitleY.setFont(new java.awt.Font("Dialog", 0, 12));
		chartTitleY.setText("Osa y:");
		chartTitleY.setToolTipText("");

		editOsaY.setBorder(javax.swing.BorderFactory.createEtchedBorder());
		editOsaY.setPreferredSize(new java.awt.Dimension(250, 20));

		xAxisZoom.setFont(new java.awt.Font("Dialog", 0, 12));
		xAxisZoom.setText("Zoomovatelná");

		yAxisZoom.setFont(new java.awt.Font("Dialog", 0, 12));
		yAxisZoom.setText("Zoomovatelná");

		// Uses GroupLayout from the swing-layout library instead of absolute positions. The labels
		// show the meaning the field names hide: xAxisX is the x-axis minimum and xAxisY its
		// maximum, yAxisX and yAxisY the y-axis minimum and maximum, with x-axis fields in the
		// left column and y-axis fields in the right.
		org.jdesktop.layout.GroupLayout boundsPanel3Layout = new org.jdesktop.layout.GroupLayout(boundsPanel3);
		boundsPanel3.setLayout(boundsPanel3Layout);
		boundsPanel3Layout.setHorizontalGroup(
			boundsPanel3Layout.createParallelGroup(org.jdesktop.layout.GroupLayout.LEADING)
			.add(boundsPanel3Layout.createSequentialGroup()
				.addContainerGap()
				.add(boundsPanel3Layout.createParallelGroup(org.jdesktop.layout.GroupLayout.TRAILING)
					.add(boundsPanel3Layout.createSequentialGroup()
						.add(boundsPanel3Layout.createParallelGroup(org.jdesktop.layout.GroupLayout.TRAILING)
							.add(org.jdesktop.layout.GroupLayout.LEADING, boundsPanel3Layout.createSequentialGroup()
								.add(chartTitleX)
								.addPreferredGap(org.jdesktop.layout.LayoutStyle.RELATED)
								.add(editOsaX, org.jdesktop.layout.GroupLayout.PREFERRED_SIZE, 72, org.jdesktop.layout.GroupLayout.PREFERRED_SIZE))
							.add(org.jdesktop.layout.GroupLayout.LEADING, boundsPanel3Layout.createSequentialGroup()
								.add(10, 10, 10)
								.add(boundsPanel3Layout.createParallelGroup(org.jdesktop.layout.GroupLayout.LEADING)
									.add(xLabel3)
									.add(yLabel3))
								.addPreferredGap(org.jdesktop.layout.LayoutStyle.RELATED)
								.add(boundsPanel3Layout.createParallelGroup(org.jdesktop.layout.GroupLayout.LEADING)
									.add(xAxisY, org.jdesktop.layout.GroupLayout.PREFERRED_SIZE, org.jdesktop.layout.GroupLayout.DEFAULT_SIZE, org.jdesktop.layout.GroupLayout.PREFERRED_SIZE)
									.add(xAxisX, org.jdesktop.layout.GroupLayout.PREFERRED_SIZE, org.jdesktop.layout.GroupLayout.DEFAULT_SIZE, org.jdesktop.layout.GroupLayout.PREFERRED_SIZE))))
						.add(10, 10, 10))
					.add(boundsPanel3Layout.createSequentialGroup()
						.add(xAxisZoom)
						.add(18, 18, 18)))
				.add(boundsPanel3Layout.createParallelGroup(org.jdesktop.layout.GroupLayout.LEADING)
					.add(boundsPanel3Layout.createSequentialGroup()
						.add(8, 8, 8)
						.add(boundsPanel3Layout.createParallelGroup(org.jdesktop.layout.GroupLayout.TRAILING)
							.add(boundsPanel3Layout.createSequentialGroup()
								.add(heightLabel4)
								.addPreferredGap(org.jdesktop.layout.LayoutStyle.UNRELATED)
								.add(yAxisY, org.jdesktop.layout.GroupLayout.PREFERRED_SIZE, org.jdesktop.layout.GroupLayout.DEFAULT_SIZE, org.jdesktop.layout.GroupLayout.PREFERRED_SIZE)
								.add(78, 78, 78))
							.add(boundsPanel3Layout.createSequentialGroup()
								.add(widthLabel4)
								.addPreferredGap(org.jdesktop.layout.LayoutStyle.UNRELATED)
								.add(yAxisX, org.jdesktop.layout.GroupLayout.PREFERRED_SIZE, org.jdesktop.layout.GroupLayout.DEFAULT_SIZE, org.jdesktop.layout.GroupLayout.PREFERRED_SIZE)
								.add(79, 79, 79))))
					.add(boundsPanel3Layout.createSequentialGroup()
						.add(chartTitleY)
						.addPreferredGap(org.jdesktop.layout.LayoutStyle.RELATED)
						.add(editOsaY, org.jdesktop.layout.GroupLayout.PREFERRED_SIZE, 75, org.jdesktop.layout.GroupLayout.PREFERRED_SIZE))
					.add(yAxisZoom))
				.addContainerGap(org.jdesktop.layout.GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE))
		);
		// Vertically, each column runs title row, min row, max row; both zoom check boxes sit on
		// one shared baseline row placed after the y-axis max row.
		boundsPanel3Layout.setVerticalGroup(
			boundsPanel3Layout.createParallelGroup(org.jdesktop.layout.GroupLayout.LEADING)
			.add(boundsPanel3Layout.createSequentialGroup()
				.addContainerGap()
				.add(boundsPanel3Layout.createParallelGroup(org.jdesktop.layout.GroupLayout.LEADING)
					.add(boundsPanel3Layout.createSequentialGroup()
						.add(boundsPanel3Layout.createParallelGroup(org.jdesktop.layout.GroupLayout.BASELINE)
							.add(chartTitleX)
							.add(editOsaX, org.jdesktop.layout.GroupLayout.PREFERRED_SIZE, org.jdesktop.layout.GroupLayout.DEFAULT_SIZE, org.jdesktop.layout.GroupLayout.PREFERRED_SIZE))
						.addPreferredGap(org.jdesktop.layout.LayoutStyle.RELATED)
						.add(boundsPanel3Layout.createParallelGroup(org.jdesktop.layout.GroupLayout.BASELINE)
							.add(xLabel3)
							.add(xAxisX, org.jdesktop.layout.GroupLayout.PREFERRED_SIZE, org.jdesktop.layout.GroupLayout.DEFAULT_SIZE, org.jdesktop.layout.GroupLayout.PREFERRED_SIZE))
						.addPreferredGap(org.jdesktop.layout.LayoutStyle.RELATED)
						.add(boundsPanel3Layout.createParallelGroup(org.jdesktop.layout.GroupLayout.BASELINE)
							.add(yLabel3)
							.add(xAxisY, org.jdesktop.layout.GroupLayout.PREFERRED_SIZE, org.jdesktop.layout.GroupLayout.DEFAULT_SIZE, org.jdesktop.layout.GroupLayout.PREFERRED_SIZE)))
					.add(boundsPanel3Layout.createSequentialGroup()
						.add(boundsPanel3Layout.createParallelGroup(org.jdesktop.layout.GroupLayout.BASELINE)
							.add(chartTitleY)
							.add(editOsaY, org.jdesktop.layout.GroupLayout.PREFERRED_SIZE, org.jdesktop.layout.GroupLayout.DEFAULT_SIZE, org.jdesktop.layout.GroupLayout.PREFERRED_SIZE))
						.add(8, 8, 8)
						.add(boundsPanel3Layout.createParallelGroup(org.jdesktop.layout.GroupLayout.BASELINE)
							.add(widthLabel4)
							.add(yAxisX, org.jdesktop.layout.GroupLayout.PREFERRED_SIZE, org.jdesktop.layout.GroupLayout.DEFAULT_SIZE, org.jdesktop.layout.GroupLayout.PREFERRED_SIZE))
						.addPreferredGap(org.jdesktop.layout.LayoutStyle.RELATED)
						.add(boundsPanel3Layout.createParallelGroup(org.jdesktop.layout.GroupLayout.BASELINE)
							.add(heightLabel4)
							.add(yAxisY, org.jdesktop.layout.GroupLayout.PREFERRED_SIZE, org.jdesktop.layout.GroupLayout.DEFAULT_SIZE, org.jdesktop.layout.GroupLayout.PREFERRED_SIZE))
						.addPreferredGap(org.jdesktop.layout.LayoutStyle.RELATED)
						.add(boundsPanel3Layout.createParallelGroup(org.jdesktop.layout.GroupLayout.BASELINE)
							.add(xAxisZoom)
							.add(yAxisZoom))))
				.addContainerGap(org.jdesktop.layout.GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE))
		);

		Panel.add(boundsPanel3);
		boundsPanel3.setBounds(10, 240, 250, 120);

		CheckLegend.setFont(new java.awt.Font("Dialog", 0, 12));
		CheckLegend.setText("Zobrazit legendu");
		CheckLegend.setBorder(javax.swing.BorderFactory.createEmptyBorder(0, 0, 0, 0));
		CheckLegend.setMargin(new java.awt.Insets(0, 0, 0, 0));
		Panel.add(CheckLegend);
		CheckLegend.setBounds(10, 380, 210, 15);

		// The whole form sits on Panel, the only child added to the content pane.
		getContentPane().add(Panel);
		Panel.setBounds(0, 0, 730, 490);

		// pack sizes the frame to its content, but both constructors call setBounds afterwards, so
		// the final size is always the fixed 720 by 520.
		pack();
	}//GEN-END:initComponents

/**
 * Moves the selected onClick action one place up by removing it and reinserting it one index
 * lower; for [A, B, C] with C at index 2, removal gives [A, B] and insertion at 1 gives [A, C, B].
 * No selection (-1) and the first row (0) both return early.
 */
private void BtnUp2ActionPerformed(ActionEvent evt) {//GEN-FIRST:event_BtnUp2ActionPerformed
        // The selected value is logged before the index check, so with no selection the log shows
        // null.
        Debug.write("Presunuta onClick akce: "+actionsOnClickList.getSelectedValue());
        int removefrom = actionsOnClickList.getSelectedIndex();
        if (removefrom <= 0)
            return;
        Action Akce = (Action)actionsOnClick.getElementAt(removefrom);
        actionsOnClick.removeElementAt(removefrom);
        actionsOnClick.insertElementAt(Akce, removefrom-1);
}//GEN-LAST:event_BtnUp2ActionPerformed

/**
 * Moves the selected onClick action one place down; for [A, B, C] with A at 0, removal gives [B,
 * C] and insertion at 1 gives [B, A, C]. On the last row the reinsert index would exceed the
 * shortened list's size and insertElementAt would throw, so that case and no selection return
 * early.
 */
private void BtnDw2ActionPerformed(ActionEvent evt) {//GEN-FIRST:event_BtnDw2ActionPerformed
        Debug.write("Presunuta onClick akce: "+actionsOnClickList.getSelectedValue());
        int removefrom = actionsOnClickList.getSelectedIndex();
        if (removefrom == -1 || removefrom == actionsOnClick.getSize()-1)
            return;
        Action Akce = (Action)actionsOnClick.getElementAt(removefrom);
        actionsOnClick.removeElementAt(removefrom);
        actionsOnClick.insertElementAt(Akce, removefrom+1);
}//GEN-LAST:event_BtnDw2ActionPerformed

/**
 * Removes the selected onClick action from the model, and so from the list and from what is later
 * copied to the chart; nothing happens without a selection.
 */
private void removeActionOnClickActionPerformed(ActionEvent evt) {//GEN-FIRST:event_removeActionOnClickActionPerformed
        Debug.write("Odstranena onClick akce: "+actionsOnClickList.getSelectedValue());
        if (actionsOnClickList.getSelectedIndex() != -1) actionsOnClick.removeElementAt(actionsOnClickList.getSelectedIndex());
}//GEN-LAST:event_removeActionOnClickActionPerformed

private void addActionOnClickActionPerformed(ActionEvent evt) {//GEN-FIRST:event_addActionOnClickActionPerformed
        // Hands AddActionFrame the form picked in the combo and the live actionsOnClick model
        // rather than a copy, so anything it puts into that model shows in the list and is saved
        // on confirm.
        new AddActionFrame(getTargetForm(), actionsOnClick, 17);
}//GEN-LAST:event_addActionOnClickActionPerformed

private void actionsOnClickListMouseClicked(MouseEvent evt) {//GEN-FIRST:event_actionsOnClickListMouseClicked
}//GEN-LAST:event_actionsOnClickListMouseClicked

/**
 * Choosing component zoom always clears the resize box, so switching back to window zoom leaves it
 * unticked until the user ticks it again.
 */
private void RadioZoomCompoMouseReleased(MouseEvent evt) {//GEN-FIRST:event_RadioZoomCompoMouseReleased
    CheckZoomResize.setSelected(false);
    if (RadioZoomCompo.isSelected())
        RadioZoomWindow.setSelected(false);
}//GEN-LAST:event_RadioZoomCompoMouseReleased

/**
 * Mirrors the component handler for the window radio button but leaves the resize box untouched.
 */
private void RadioZoomWindowMouseReleased(MouseEvent evt) {//GEN-FIRST:event_RadioZoomWindowMouseReleased
    if (RadioZoomWindow.isSelected())
        RadioZoomCompo.setSelected(false);
}//GEN-LAST:event_RadioZoomWindowMouseReleased

/**
 * Fires on both selection and deselection of the window radio button and only logs.
 */
private void RadioZoomWindowItemStateChanged(ItemEvent evt) {//GEN-FIRST:event_RadioZoomWindowItemStateChanged
        Debug.write("Click ZoomWindow");
}//GEN-LAST:event_RadioZoomWindowItemStateChanged

/**
 * Closing discards the edits: the fields and list models are never copied to the chart here. In
 * edit mode a serie type clicked earlier is the one change that has already reached the chart.
 */
private void formWindowClosing(WindowEvent evt) {//GEN-FIRST:event_formWindowClosing
        Debug.write("AddNewChartDialog - exitForm");
        this.dispose();
        Debug.write("AddNewChartDialog disposed");
}//GEN-LAST:event_formWindowClosing

/**
 * The chooser always opens on white, not on the current colour. A cancelled chooser returns null
 * and leaves both the button and m_bgcolor as they were.
 */
private void ButtonColorActionPerformed(ActionEvent evt) {//GEN-FIRST:event_ButtonColorActionPerformed
        Color clr = JColorChooser.showDialog(this, "Výběr barvy", Color.WHITE);
        if (clr == null)
            return;
        // The button background doubles as the colour preview; m_bgcolor is what the confirm
        // handlers actually write to the chart.
        ButtonColor.setBackground(clr);
        m_bgcolor = clr;
}//GEN-LAST:event_ButtonColorActionPerformed

private void removeDataListActionPerformed(ActionEvent evt) {//GEN-FIRST:event_removeDataListActionPerformed
        Debug.write("Odstranena onLoad akce: "+actionsOnLoadList.getSelectedValue());
        // Removes the selected data series from dataSeries; with no selection nothing is removed.
        if (DataList.getSelectedIndex() != -1) dataSeries.removeElementAt(DataList.getSelectedIndex());
}//GEN-LAST:event_removeDataListActionPerformed

private void addDataListActionPerformed(ActionEvent evt) {//GEN-FIRST:event_addDataListActionPerformed
        // AddChartSerieDialog receives the dataSeries model itself, so series it adds appear in
        // DataList and go to the chart on confirm.
        new AddChartSerieDialog(dataSeries);
}//GEN-LAST:event_addDataListActionPerformed

/**
 * Same move-up logic as the action lists, applied to the MyChartSerie series. Index 0 is left in place.
 */
private void BtnUp3ActionPerformed(ActionEvent evt) {//GEN-FIRST:event_BtnUp3ActionPerformed
        Debug.write("Presunuta RADA: "+DataList.getSelectedValue());
        int removefrom = DataList.getSelectedIndex();
        if (removefrom <= 0)
            return;
        // Elements stay untyped Objects here, unlike the action lists, which cast each one to
        // Action.
        Object data_rada = dataSeries.getElementAt(removefrom);
        dataSeries.removeElementAt(removefrom);
        dataSeries.insertElementAt(data_rada, removefrom-1);
}//GEN-LAST:event_BtnUp3ActionPerformed

/**
 * Same down move as the action lists: for [S1, S2] with S1 selected, removal gives [S2] and
 * insertion at 1 gives [S2, S1]; the last index and no selection return early.
 */
private void BtnDw3ActionPerformed(ActionEvent evt) {//GEN-FIRST:event_BtnDw3ActionPerformed
        Debug.write("Presunuta řada: "+DataList.getSelectedValue());
        int removefrom = DataList.getSelectedIndex();
        if (removefrom == -1 || removefrom == dataSeries.getSize()-1)
            return;
        Object data_rada = dataSeries.getElementAt(removefrom);
        dataSeries.removeElementAt(removefrom);
        dataSeries.insertElementAt(data_rada, removefrom+1);
}//GEN-LAST:event_BtnDw3ActionPerformed

/**
 * Cancel disposes without writing anything back, so the chart keeps its previous properties apart
 * from any serie type already clicked.
 */
private void cancelActionPerformed(ActionEvent evt) {//GEN-FIRST:event_cancelActionPerformed
        Debug.write("Chart Zrusit pushed");
        this.dispose();
        Debug.write("AddChartDialog disposed");

}//GEN-LAST:event_cancelActionPerformed

/**
 * Writes the fields to chartToEdit; only reachable in edit mode, where the apply button is the
 * visible confirm button.
 */
private void applyChangesChartActionPerformed(ActionEvent evt) {//GEN-FIRST:event_applyChangesChartActionPerformed
        // Logs the old ID, before it is overwritten below.
        Debug.write("Applying changes to chart"+chartToEdit.getItemTextID());
        // refuseItemTextID checks the typed ID against the chart's form, with the chart itself
        // passed along; when it returns true the handler returns before any change and the dialog
        // stays open.
        if (chartToEdit.getForm().refuseItemTextID(this, chartToEdit, chartTextID.getText())) return;
        // new Integer(String) throws NumberFormatException on empty or non-numeric text. The
        // exception leaves this handler at that point, before the text ID is changed, and the
        // dialog stays open.
        chartToEdit.setBounds(new Integer(x.getText()).intValue(), new Integer(y.getText()).intValue(), new Integer(width.getText()).intValue(), new Integer(height.getText()).intValue());
        chartToEdit.setItemTextID(chartTextID.getText());
        chartToEdit.setDescription(description.getText());
        // toArray copies each model into a new array, so later changes to the models do not reach
        // the chart.
        chartToEdit.setActionsOnLoad(actionsOnLoad.toArray());
        chartToEdit.setActionsOnClick(actionsOnClick.toArray());
        chartToEdit.setActionsOnMove(actionsOnMove.toArray());

        Debug.write("setDataSeries");
        // The serie type is not written in this handler; in edit mode the radio handlers set it on
        // the chart when clicked.
        chartToEdit.setDataSeries(dataSeries.toArray());
        chartToEdit.setText(chartText.getText());

        // m_bgcolor holds the chart's colour only if loadProperties ran or a colour was chosen;
        // otherwise this writes the light grey default.
        chartToEdit.setBgColor(m_bgcolor);
        chartToEdit.setItemFont(m_Font);
        chartToEdit.setTitleX(editOsaX.getText());
        chartToEdit.setTitleY(editOsaY.getText());
        // A non-integer axis value throws here, after bounds, ID, description, actions, series,
        // title text, colour, font and axis titles are already on the chart; the handler stops and
        // the dialog stays open.
        chartToEdit.setXAxisX(new Integer(xAxisX.getText()));
        chartToEdit.setXAxisY(new Integer(xAxisY.getText()));
        chartToEdit.setYAxisX(new Integer(yAxisX.getText()));
        chartToEdit.setYAxisY(new Integer(yAxisY.getText()));
        chartToEdit.setXAxisZoom(xAxisZoom.isSelected());
        chartToEdit.setYAxisZoom(yAxisZoom.isSelected());
        chartToEdit.setShowLegend(CheckLegend.isSelected());
        chartToEdit.setHCursor(HCursor.isSelected());
        chartToEdit.setVCursor(VCursor.isSelected());

        // With the two radio buttons grouped, at most one of these branches runs; window zoom
        // passes the resize flag and leaves the chart's source and zoom rectangles as they were.
        if (RadioZoomWindow.isSelected()) {
            boolean size = CheckZoomResize.isSelected();
            chartToEdit.setZoom(MyChart.ZOOM_TYPE_WINDOW, size);
        }
        // Component zoom is always stored as not resizable, and only here are the two rectangles
        // parsed and written; a bad number throws after the zoom type is already set.
        if (RadioZoomCompo.isSelected()) {
            chartToEdit.setZoom(MyChart.ZOOM_TYPE_COMPONENT, false);
            chartToEdit.setSourceBounds(new Rectangle(new Integer(x1.getText()).intValue(), new Integer(y1.getText()).intValue(), new Integer(width1.getText()).intValue(), new Integer(height1.getText()).intValue()));
            chartToEdit.setZoomBounds(new Rectangle(new Integer(x2.getText()).intValue(), new Integer(y2.getText()).intValue(), new Integer(width2.getText()).intValue(), new Integer(height2.getText()).intValue()));
        }

        //Debug
        Debug.write("Changes for chart: ");
        Debug.write("ItemTextID: "+chartToEdit.getItemTextID());
        Debug.write("Bounds: "+chartToEdit.getX()+","+chartToEdit.getY()+","+chartToEdit.getWidth()+","+chartToEdit.getHeight());
        Debug.write("Description: "+chartToEdit.getDescription());
        Debug.write("Actions onClick: "+chartToEdit.getActionsOnClickAsString());
        Debug.write("Text tlacitka: "+chartToEdit.getText());

        // Only reached when every parse above succeeded.
        this.dispose();
        Debug.write("AddChartDialog disposed (applying changes");
}//GEN-LAST:event_applyChangesChartActionPerformed

/**
 * Builds a new chart from the current fields on the form chosen in the combo; only reachable in
 * add mode, where the add button is visible.
 */
private void addChartActionPerformed(ActionEvent evt) {//GEN-FIRST:event_addChartActionPerformed
        if(validation()) {

            String m_itemTextID = chartTextID.getText();
            Debug.write("Creating chart: "+m_itemTextID);
            // The chosen form is resolved once and stored in targetForm, which both the duplicate
            // check and the new chart's constructor use.
            targetForm = getTargetForm();
            // item already exists
            if (targetForm.ItemExists(m_itemTextID)) {
                // A duplicate ID only shows an error; the dialog stays open so the ID can be
                // changed and the add retried.
                JOptionPane.showMessageDialog(this, "Ovladací prvek s tímto ID již existuje! Pojmenujte ovládaní prvek jinak","rendavex", JOptionPane.ERROR_MESSAGE);
                return;
            }


           // tady vytvorit komponentu
            MyChart m_item = new MyChart(m_itemTextID, targetForm);
            // A non-integer here or in any parse below throws before addNewItem, so the chart is
            // not handed to the form and the dialog stays open.
            m_item.setBounds(new Integer(x.getText()).intValue(), new Integer(y.getText()).intValue(), new Integer(width.getText()).intValue(), new Integer(height.getText()).intValue());

            m_item.setDescription(description.getText());
            m_item.setActionsOnLoad(actionsOnLoad.toArray());
            m_item.setActionsOnClick(actionsOnClick.toArray());
            m_item.setActionsOnMove(actionsOnMove.toArray());

            Debug.write("setDataSeries");
            m_item.setDataSeries(dataSeries.toArray());
            // 1 marks a time series and 0 a number series, the same coding the radio handlers and
            // loadProperties use.
            m_item.setSerieType(RadioTypeTime.isSelected() ? 1 : 0);
            m_item.setText(chartText.getText());

            m_item.setItemFont(m_Font);
            // Light grey unless a colour was chosen with the colour button.
            m_item.setBgColor(m_bgcolor);
            m_item.setTitleX(editOsaX.getText());
            m_item.setTitleY(editOsaY.getText());
            m_item.setXAxisX(new Integer(xAxisX.getText()));
            m_item.setXAxisY(new Integer(xAxisY.getText()));
            m_item.setYAxisX(new Integer(yAxisX.getText()));
            m_item.setYAxisY(new Integer(yAxisY.getText()));
            m_item.setXAxisZoom(xAxisZoom.isSelected());
            m_item.setYAxisZoom(yAxisZoom.isSelected());
            m_item.setShowLegend(CheckLegend.isSelected());
            m_item.setHCursor(HCursor.isSelected());
            m_item.setVCursor(VCursor.isSelected());

            // At most one branch runs; window zoom passes the resize flag, component zoom stores
            // false and the two parsed rectangles.
            if (RadioZoomWindow.isSelected()) {
                boolean size = CheckZoomResize.isSelected();
                m_item.setZoom(MyChart.ZOOM_TYPE_WINDOW, size);
            }
            if (RadioZoomCompo.isSelected()) {
                int zoomType = MyChart.ZOOM_TYPE_COMPONENT;
                m_item.setZoom(MyChart.ZOOM_TYPE_COMPONENT, false);
                m_item.setSourceBounds(new Rectangle(new Integer(x1.getText()).intValue(), new Integer(y1.getText()).intValue(), new Integer(width1.getText()).intValue(), new Integer(height1.getText()).intValue()));
                m_item.setZoomBounds(new Rectangle(new Integer(x2.getText()).intValue(), new Integer(y2.getText()).intValue(), new Integer(width2.getText()).intValue(), new Integer(height2.getText()).intValue()));
            }

            // The chart is made visible before it is handed to the form.
            m_item.setVisible(true);
            // getTargetForm looks the form up again by the combo's selected ID.
            getTargetForm().addNewItem(m_item);
            Debug.write("Added chart: ");
            Debug.write("ItemTextID: "+m_item.getItemTextID());
            Debug.write("Bounds: "+m_item.getX()+","+m_item.getY()+","+m_item.getWidth()+","+m_item.getHeight());
            Debug.write("Description: "+m_item.getDescription());
            Debug.write("Actions onClick: "+m_item.getActionsOnClickAsString());
            Debug.write("Text grafu: "+m_item.getText());

            // Only reached after a successful add; a failed parse or duplicate ID never gets here.
            this.dispose();
            Debug.write("AddChartDialog disposed");
        }// end if validation
}//GEN-LAST:event_addChartActionPerformed

    /**
     * Copies chartToEdit's properties into the fields and list models and needs edit mode, since
     * every line reads chartToEdit. The list models are appended to, not cleared, so a second call
     * lists each action and series twice.
     */
    public void loadProperties() {
        chartTextID.setText(chartToEdit.getItemTextID());
        x.setText(String.valueOf(chartToEdit.getX()));
        y.setText(String.valueOf(chartToEdit.getY()));
        width.setText(String.valueOf(chartToEdit.getWidth()));
        height.setText(String.valueOf(chartToEdit.getHeight()));
        description.setText(chartToEdit.getDescription());
        chartText.setText(chartToEdit.getText());
        
        // Unlike the edit constructor, this also sets m_bgcolor, so applying without choosing a
        // new colour keeps the chart's colour.
        ButtonColor.setBackground(chartToEdit.getBgColor());
        m_bgcolor = chartToEdit.getBgColor();
        editOsaX.setText(chartToEdit.getTitleX());
        editOsaY.setText(chartToEdit.getTitleY());
        // String concatenation turns the axis values into text that the confirm handlers parse
        // back with new Integer.
        xAxisX.setText(""+chartToEdit.getXAxisX());
        xAxisY.setText(""+chartToEdit.getXAxisY());
        yAxisX.setText(""+chartToEdit.getYAxisX());
        yAxisY.setText(""+chartToEdit.getYAxisY());
        xAxisZoom.setSelected(chartToEdit.getXAxisZoom());
        yAxisZoom.setSelected(chartToEdit.getYAxisZoom());
        CheckLegend.setSelected(chartToEdit.hasLegend());
        HCursor.setSelected(chartToEdit.getHCursor());
        VCursor.setSelected(chartToEdit.getVCursor());
        // Only the time case is set explicitly; any other serie type leaves the number radio
        // button at its default selection.
        RadioTypeTime.setSelected(chartToEdit.getSerieType() == 1);
                    
        
        // actions and data series
        for (int i = 0; i < chartToEdit.getActionsOnLoad().length; i++) {
            // Elements are appended in array order, so each list shows the chart's actions in
            // their stored order.
            actionsOnLoad.addElement(chartToEdit.getActionsOnLoad()[i]);
        }
        for (int i = 0; i < chartToEdit.getActionsOnClick().length; i++) {
            actionsOnClick.addElement(chartToEdit.getActionsOnClick()[i]);
        }
        for (int i = 0; i < chartToEdit.getActionsOnMove().length; i++) {
            actionsOnMove.addElement(chartToEdit.getActionsOnMove()[i]);
        }
        for (int c=0;c<chartToEdit.getDataSeries().length;c++) {
            dataSeries.addElement(chartToEdit.getDataSeries()[c]);
        }
        // Any zoom type other than window is treated as component zoom and fills both rectangle
        // groups; in window mode those fields keep their defaults.
        if (chartToEdit.getZoomType() == MyChart.ZOOM_TYPE_WINDOW) {
            RadioZoomWindow.setSelected(true);
            RadioZoomCompo.setSelected(false);
            CheckZoomResize.setSelected(chartToEdit.isZoomSizeable());
        }
        else {
            RadioZoomWindow.setSelected(false);
            RadioZoomCompo.setSelected(true);
            CheckZoomResize.setSelected(false);
            x1.setText(String.valueOf(chartToEdit.getSourceBounds().x));
            y1.setText(String.valueOf(chartToEdit.getSourceBounds().y));
            width1.setText(String.valueOf(chartToEdit.getSourceBounds().width));
            height1.setText(String.valueOf(chartToEdit.getSourceBounds().height));
            x2.setText(String.valueOf(chartToEdit.getZoomBounds().x));
            y2.setText(String.valueOf(chartToEdit.getZoomBounds().y));
            width2.setText(String.valueOf(chartToEdit.getZoomBounds().width));
            height2.setText(String.valueOf(chartToEdit.getZoomBounds().height));
        }
        // The chart's font, which may be null for the default, replaces m_Font, and titleFont
        // refreshes the label to match.
        m_Font = chartToEdit.getItemFont();
        titleFont();
        if (m_Font  == null) {

        }
        // Selects the chart's form in the combo, so getTargetForm returns it for new actions;
        // applying does not read the combo, so the chart is never moved to another form.
        formTextID.setSelectedItem(chartToEdit.getForm().getFormTextID());
    }

/**
 * onLoad version of the down move; with [A, B] and A selected, removal gives [B] and insertion at
 * 1 gives [B, A].
 */
private void BtnDw1ActionPerformed(ActionEvent evt) {//GEN-FIRST:event_BtnDw1ActionPerformed
        Debug.write("Presunuta onLoad akce: "+actionsOnLoadList.getSelectedValue());
        int removefrom = actionsOnLoadList.getSelectedIndex();
        if (removefrom == -1 || removefrom == actionsOnLoad.getSize()-1)
            return;
        Action Akce = (Action)actionsOnLoad.getElementAt(removefrom);
        actionsOnLoad.removeElementAt(removefrom);
        actionsOnLoad.insertElementAt(Akce, removefrom+1);
}//GEN-LAST:event_BtnDw1ActionPerformed

/**
 * onLoad version of the up move; index 0 and no selection return early.
 */
private void BtnUp1ActionPerformed(ActionEvent evt) {//GEN-FIRST:event_BtnUp1ActionPerformed
        Debug.write("Presunuta onLoad akce: "+actionsOnLoadList.getSelectedValue());
        int removefrom = actionsOnLoadList.getSelectedIndex();
        if (removefrom <= 0)
            return;
        Action Akce = (Action)actionsOnLoad.getElementAt(removefrom);
        actionsOnLoad.removeElementAt(removefrom);
        actionsOnLoad.insertElementAt(Akce, removefrom-1);
}//GEN-LAST:event_BtnUp1ActionPerformed

private void DataListMouseClicked(MouseEvent evt) {//GEN-FIRST:event_DataListMouseClicked
}//GEN-LAST:event_DataListMouseClicked

private void actionsOnLoadListMouseClicked(MouseEvent evt) {//GEN-FIRST:event_actionsOnLoadListMouseClicked
        // getClickCount counts rapid successive clicks, so 2 or more means a double click.
        int numclick = evt.getClickCount();
        int a = actionsOnLoadList.getSelectedIndex();
        // Without a selected row there is nothing to edit.
        if (a !=-1) {
            // The model holds the Action objects themselves, so EditActionFrame receives the same
            // object the chart gets on confirm.
            Action Akce = (Action)actionsOnLoad.getElementAt(a);
            // double click opens the action editor
            if (numclick >= 2)
                new EditActionFrame(Akce);
        }
}//GEN-LAST:event_actionsOnLoadListMouseClicked

private void removeActionOnLoadActionPerformed(ActionEvent evt) {//GEN-FIRST:event_removeActionOnLoadActionPerformed
        Debug.write("Odstranena onLoad akce: "+actionsOnLoadList.getSelectedValue());
        // Same removal rule as the onClick list: only a selected entry is removed.
        if (actionsOnLoadList.getSelectedIndex() != -1) actionsOnLoad.removeElementAt(actionsOnLoadList.getSelectedIndex());
}//GEN-LAST:event_removeActionOnLoadActionPerformed

private void addActionOnLoadActionPerformed(ActionEvent evt) {//GEN-FIRST:event_addActionOnLoadActionPerformed
        // Same as the onClick add, with the onLoad model.
        new AddActionFrame(getTargetForm(), actionsOnLoad, 17);
}//GEN-LAST:event_addActionOnLoadActionPerformed

private void goDialogActionPerformed(ActionEvent evt) {//GEN-FIRST:event_goDialogActionPerformed
        // Opened with the current font, which may be null; m_Font is read back from the chooser's
        // field once the constructor returns, so a null there puts the label back to the default
        // font.
        FontChooser fnt = new FontChooser(this, m_Font, true);
        
        m_Font = fnt.m_Font;
        titleFont();
}//GEN-LAST:event_goDialogActionPerformed

/**
 * In edit mode the type is written to chartToEdit on the click itself, not on apply, so it stays
 * even if the dialog is then cancelled; in add mode chartToEdit is null and
 * addChartActionPerformed reads the radio button instead.
 */
private void RadioTypeTimeActionPerformed(ActionEvent evt) {//GEN-FIRST:event_RadioTypeTimeActionPerformed
    // time series
    if (chartToEdit != null) chartToEdit.setSerieType(1);
}//GEN-LAST:event_RadioTypeTimeActionPerformed

/**
 * Counterpart for number series, type 0, with the same edit-mode timing.
 */
private void RadioTypeNumberActionPerformed(ActionEvent evt) {//GEN-FIRST:event_RadioTypeNumberActionPerformed
    // number series
    if (chartToEdit != null) chartToEdit.setSerieType(0);
}//GEN-LAST:event_RadioTypeNumberActionPerformed

    /**
     * onMove version of the up move; index 0 and no selection return early.
     */
    private void BtnUp4ActionPerformed(ActionEvent evt) {//GEN-FIRST:event_BtnUp4ActionPerformed
        Debug.write("Presunuta onMove akce: "+actionsOnMoveList.getSelectedValue());
        int removefrom = actionsOnMoveList.getSelectedIndex();
        if (removefrom <= 0)
            return;
        Action Akce = (Action)actionsOnMove.getElementAt(removefrom);
        actionsOnMove.removeElementAt(removefrom);
        actionsOnMove.insertElementAt(Akce, removefrom-1);
    }//GEN-LAST:event_BtnUp4ActionPerformed

    /**
     * onMove version of the down move; the last-index guard keeps insertElementAt in range as for
     * the other lists.
     */
    private void BtnDw4ActionPerformed(ActionEvent evt) {//GEN-FIRST:event_BtnDw4ActionPerformed
        Debug.write("Presunuta onMove akce: "+actionsOnMoveList.getSelectedValue());
        int removefrom = actionsOnMoveList.getSelectedIndex();
        if (removefrom == -1 || removefrom == actionsOnMove.getSize()-1)
            return;
        Action Akce = (Action)actionsOnMove.getElementAt(removefrom);
        actionsOnMove.removeElementAt(removefrom);
        actionsOnMove.insertElementAt(Akce, removefrom+1);
    }//GEN-LAST:event_BtnDw4ActionPerformed

    /**
     * Same removal rule as the other action lists.
     */
    private void removeActionOnMoveActionPerformed(ActionEvent evt) {//GEN-FIRST:event_removeActionOnMoveActionPerformed
        Debug.write("Odstranena onMove akce: "+actionsOnMoveList.getSelectedValue());
        if (actionsOnMoveList.getSelectedIndex() != -1) actionsOnMove.removeElementAt(actionsOnMoveList.getSelectedIndex());
    }//GEN-LAST:event_removeActionOnMoveActionPerformed

    /**
     * Same as the other add buttons, with the onMove model.
     */
    private void addActionOnMoveActionPerformed(ActionEvent evt) {//GEN-FIRST:event_addActionOnMoveActionPerformed
        new AddActionFrame(getTargetForm(), actionsOnMove, 17);
    }//GEN-LAST:event_addActionOnMoveActionPerformed

    private void actionsOnMoveListMouseClicked(MouseEvent evt) {//GEN-FIRST:event_actionsOnMoveListMouseClicked
    }//GEN-LAST:event_actionsOnMoveListMouseClicked

	// Variables declaration//GEN-BEGIN:variables
	private javax.swing.JRadioButton RadioTypeNumber;
	private javax.swing.JTextArea description;
	private javax.swing.JLabel formTextIDLabel;
	private javax.swing.JList DataList;
	private javax.swing.JLabel LabelSource;
	private javax.swing.JLabel actionOnLoadLabel;
	private javax.swing.JButton addActionOnLoad;
         private javax.swing.JButton addDataList;
	private javax.swing.JButton ButtonColor;
	private javax.swing.JLabel descriptionLabel;
	private javax.swing.JLabel LabelDataList;
	private javax.swing.JCheckBox HCursor;
	private javax.swing.JCheckBox CheckLegend;
	private javax.swing.JLabel xLabel2;
	private javax.swing.JButton removeActionOnClick;
	private javax.swing.ButtonGroup buttonGroup1;
         private javax.swing.JButton removeDataList;
	private javax.swing.JPanel Panel;
	private javax.swing.JRadioButton RadioZoomWindow;
	private javax.swing.JLabel heightLabel1;
	/**
	 * x2, y2, width2 and height2 hold the zoom rectangle; x1 to height1 hold the source rectangle.
	 */
	private javax.swing.JTextField x2;
	private javax.swing.JList actionsOnLoadList;
	private javax.swing.JTextField width2;
        private javax.swing.JTextField width1;
	private javax.swing.ButtonGroup buttonGroup;
	private javax.swing.JLabel LabelPismo;
         private javax.swing.JButton BtnDw4;
	private javax.swing.JLabel actionOnLoadLabel1;
	private javax.swing.JButton applyChangesButton;
	private javax.swing.JPanel boundsPanel1;
	private javax.swing.JCheckBox CheckZoomResize;
	private javax.swing.JButton BtnUp2;
	private javax.swing.JLabel heightLabel3;
	private javax.swing.JTextField editOsaY;
	private javax.swing.JPanel boundsPanel3;
	private javax.swing.JPanel buttonPanel;
         private javax.swing.JButton BtnUp4;
	/**
	 * x-axis minimum, paired with the first min label in the axis panel.
	 */
	private javax.swing.JTextField xAxisX;
	private javax.swing.JButton BtnDw1;
	private javax.swing.JTextField x;
	/**
	 * x-axis maximum.
	 */
	private javax.swing.JTextField xAxisY;
	private javax.swing.JLabel chartTitleLabel;
	private javax.swing.JTextField y;
	private javax.swing.JTextField chartText;
         private javax.swing.JLabel jLabel1;
	private javax.swing.JLabel chartTitleX;
         private javax.swing.JButton BtnUp1;
	private javax.swing.JLabel yLabel1;
	private javax.swing.JPanel actionsPanel1;
	private javax.swing.JLabel chartTextIDLabel;
         private javax.swing.JLabel jLabel3;
	/**
	 * y-axis maximum.
	 */
	private javax.swing.JTextField yAxisY;
	private javax.swing.JButton BtnDw3;
         private javax.swing.JButton BtnUp3;
	private javax.swing.JLabel LabelSource1;
	private javax.swing.JButton addActionOnClick;
	private javax.swing.JTextField y2;
	private javax.swing.JTextField x1;
	private javax.swing.JLabel chartTitleY;
	private javax.swing.JButton removeActionOnLoad;
         private javax.swing.JScrollPane jScrollPane1;
         private javax.swing.JScrollPane jScrollPane21;
	private javax.swing.JLabel heightLabel2;
	/**
	 * y-axis minimum.
	 */
	private javax.swing.JTextField yAxisX;
	private javax.swing.JPanel boundsPanel;
	private javax.swing.JButton addButton;
         private javax.swing.JButton addActionOnMove;
	private javax.swing.JTextField editOsaX;
	private javax.swing.JPanel boundsPanel2;
	private javax.swing.JRadioButton RadioZoomCompo;
         private javax.swing.JButton removeActionOnMove;
	private javax.swing.JCheckBox yAxisZoom;
	private javax.swing.JCheckBox xAxisZoom;
	private javax.swing.JLabel xLabel3;
	private javax.swing.JList actionsOnClickList;
         private javax.swing.JList actionsOnMoveList;
	private javax.swing.JLabel heightLabel4;
	private javax.swing.JTextField height2;
         private javax.swing.JButton BtnDw2;
	private javax.swing.JTextField height;
	private javax.swing.JCheckBox jCheckBox1;
	private javax.swing.JRadioButton RadioTypeTime;
	private javax.swing.JLabel widthLabel2;
         private javax.swing.JLabel jLabel2;
	private javax.swing.JLabel yLabel2;
	private javax.swing.JScrollPane jScrollPane3;
	/**
	 * Holds form IDs as Strings; its selection decides which form getTargetForm returns.
	 */
	private javax.swing.JComboBox formTextID;
	private javax.swing.JLabel widthLabel4;
	private javax.swing.JTextField height1;
	private javax.swing.JCheckBox VCursor;
	private javax.swing.JLabel yLabel3;
	private javax.swing.JButton cancel;
	private javax.swing.JLabel xLabel;
	private javax.swing.JTextField chartTextID;
	private javax.swing.JTextField width;
	private javax.swing.JLabel xLabel1;
	private javax.swing.JButton goDialog;
	private javax.swing.JScrollPane jScrollPane2;
	private javax.swing.JLabel widthLabel3;
	private javax.swing.JLabel yLabel;
	private javax.swing.JTextField y1;
	private javax.swing.JLabel widthLabel1;
	// End of variables declaration//GEN-END:variables
	
	/** Variables for editing mode **/
	private MyChart chartToEdit = null;
	/**
	 * Background colour written on confirm; light grey until loadProperties or the colour button
	 * sets it.
	 */
	private Color m_bgcolor = Color.lightGray;
	
	/**
	 * Field initialisers run before either constructor calls initComponents, so these models exist
	 * when the lists receive them; each confirm copies them with toArray.
	 */
	private DefaultListModel actionsOnLoad = new DefaultListModel();
	private DefaultListModel actionsOnClick = new DefaultListModel();
         private DefaultListModel actionsOnMove = new DefaultListModel();
         /**
          * Series entries as returned by the chart or added through AddChartSerieDialog, copied to
          * the chart as plain Objects.
          */
         private DefaultListModel dataSeries = new DefaultListModel();

         /**
          * null stands for the default font and shows as the default in LabelPismo; set by the
          * font chooser or by loadProperties.
          */
         private Font m_Font;
	/**
	 * Assigned only in addChartActionPerformed.
	 */
	private NewForm targetForm;

	/**
	 * Writes the font summary into LabelPismo as family, style name and size; Dialog, plain, 12
	 * gives "Písmo: Dialog, PLAIN, 12", 24 characters, shown whole. Called by both constructors,
	 * by loadProperties and after the font chooser.
	 */
	public void titleFont() {
		if (m_Font == null) {
			LabelPismo.setText("Písmo: výchozí");
		}
		else {
                         
                         String fntpopis = ""; String styl = "";
                         // getStyle is a bit mask with PLAIN 0, BOLD 1 and ITALIC 2, so BOLD +
                         // ITALIC is 3 and each value matches exactly one of these four tests.
                         if (m_Font.getStyle() == Font.PLAIN) styl = "PLAIN";
                         if (m_Font.getStyle() == Font.BOLD) styl = "BOLD";
                         if (m_Font.getStyle() == Font.ITALIC) styl = "ITALIC";
                         if (m_Font.getStyle() == Font.BOLD + Font.ITALIC) styl = "BOLDITALIC";
                         fntpopis = "Písmo: "+m_Font.getFamily()+", "+styl+", "+m_Font.getSize();
			// Texts of 28 characters or more are cut to 28 and get "...": "Písmo: SansSerif,
			// BOLDITALIC, 14" has 32 characters, so the label shows "Písmo: SansSerif,
			// BOLDITALIC...". A text of exactly 28 still gets the dots.
			if (fntpopis.length() >= 28) {
				styl = fntpopis.substring(0, 28)+"...";
                                     fntpopis = styl;
                             }
                        LabelPismo.setText(fntpopis);
                }
        }

	private boolean validation() {
		boolean ok = true;
		return ok;
	}
        /**
         * Resolves the form whose ID is selected in the combo; used by the three action add
         * buttons and by addChartActionPerformed.
         */
        public NewForm getTargetForm() {
            return Aplication.getForm((String) formTextID.getSelectedItem());
        }
}
