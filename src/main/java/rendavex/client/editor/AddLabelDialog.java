/*
 * Builds and runs a Swing window that either creates a new label item on a form or edits an
 * existing one, depending on which constructor is used. Both constructors build the widgets, fill
 * the format combo from an XML file, show the print panel only when the form picked in the form
 * combo is printable, and then display the window. In add mode, the add handler builds a new label
 * from the field values and adds it to the form chosen in the combo. In edit mode, loadProperties
 * copies the label's values into the fields and the apply handler writes them back. The onLoad
 * actions live in one shared list model that the add, remove, up and down buttons and the
 * double-click editor all work on, while the font and colours are kept in fields between the
 * chooser dialogs and the save handlers.
 */
package rendavex.client.editor;

import java.awt.Color;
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
import java.io.File;

import javax.swing.BorderFactory;
import javax.swing.DefaultComboBoxModel;
import javax.swing.DefaultListModel;
import javax.swing.JButton;
import javax.swing.JColorChooser;
import javax.swing.JComboBox;
import javax.swing.JFrame;
import javax.swing.JLabel;
import javax.swing.JList;
import javax.swing.JOptionPane;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JTextArea;
import javax.swing.JTextField;
import javax.xml.parsers.DocumentBuilder;
import javax.xml.parsers.DocumentBuilderFactory;

import org.w3c.dom.Document;
import org.w3c.dom.Element;
import org.w3c.dom.NodeList;

import rendavex.client.editor.items.MyLabel;
import rendavex.client.editor.utils.Action;
import rendavex.utils.Log;
import rendavex.utils.MyXMLFactory;

/**
 * One window instance serves a single add or edit session, and every path that closes it calls
 * dispose.
 */
public class AddLabelDialog extends JFrame {
	
	/**
	 * Add mode: labelToEdit stays null, so only the add button is usable, and the apply button is
	 * hidden below.
	 */
	public AddLabelDialog() {
		initComponents();
		try {
			// A missing or unparsable format file is only logged, and the format combo is then
			// left empty because readUserFOI clears it before parsing.
			Log.writeLog("READ FOI");
			readUserFOI();
		} catch (Exception e){
			Log.writeLog("ERROR FOI");
		}
		// The new ID is generated by the form currently selected in the form combo, which
		// initComponents preset to the editor's selected form. It overwrites the "$lbl_"
		// placeholder set in initComponents.
		String newItemID = getTargetForm().GenNameAddedItem("$lbl_");
		
		// The print panel's visibility is decided once, from the form selected now. No listener on
		// the form combo shows or hides it later.
		if(!getTargetForm().isPrintable()){
			PanelPrint.setVisible(false);
		}else{
			PanelPrint.setVisible(true);
		}
		labelTextID.setText(newItemID);
		titleFont();
		applyChangesButton.setVisible(false);
		// This fixed size is set after pack in initComponents, so it, not the packed size, is what
		// the window gets. The inner panels use absolute bounds.
		setBounds(0, 0, 550, 410);
		// Displays the window, and the constructor returns without waiting for the user.
		this.show();
	}
	/**
	 * Edit mode: labelToEdit is set before initComponents. The fields keep their defaults until
	 * loadProperties is called, which this constructor does not do.
	 */
	public AddLabelDialog(MyLabel m_labelToEdit) {
		labelToEdit=m_labelToEdit;
		initComponents();
		try {
			Log.writeLog("READ FOI");
			readUserFOI();
		} catch (Exception e){
			Log.writeLog("ERROR FOI");
		}
		// The printable check here uses the form combo's current selection, which is the editor's
		// selected form and not necessarily the label's form.
		if(!getTargetForm().isPrintable()){
			PanelPrint.setVisible(false);
		}else{
			PanelPrint.setVisible(true);
		}
		titleFont();
		setBounds(0, 0, 550, 410);
		// In this mode the apply button is the only way to save.
		addLabel.setVisible(false);
		this.show();
	}
	/**
	 * Creates every widget, wires each button to its handler and places everything with fixed
	 * pixel bounds on null-layout panels, except the bounds and text panels, which use
	 * GridBagLayout.
	 */
	private void initComponents() {
		mainPanel = new JPanel();
		boundsPanel = new JPanel();
		xLabel = new JLabel();
		x = new JTextField();
		yLabel = new JLabel();
		y = new JTextField();
		widthLabel = new JLabel();
		heightLabel = new JLabel();
		width = new JTextField();
		height = new JTextField();
		buttonPanel = new JPanel();
		addLabel = new JButton();
		applyChangesButton = new JButton();
		cancel = new JButton();
		// The combo lists every form ID the application returns, and getTargetForm resolves its
		// selection on each call.
		formTextID = new JComboBox<String>(Aplication.getAllFormsIDAsStringArray());
		formTextID.setSelectedItem(NewForm.getSelectedFormID());
		jPanel1 = new JPanel();
		labelTextIDLabel = new JLabel();
		labelTextID = new JTextField();
		// Placeholder prefix: the add-mode constructor replaces it with a generated ID, and
		// loadProperties replaces it with the label's own ID.
		labelTextID.setText("$lbl_");
		textLabel = new JLabel();
		labelText = new JTextField();
		formatLabel = new JLabel();
		alignLabel = new JLabel();
		labelAlign = new JComboBox<String>(MyProperties.alignList);
		LabelPismo = new JLabel();
		goDialog = new JButton();
		ComboFormat = new JComboBox<String>();
		actionsPanel = new JPanel();
		actionOnLoadLabel = new JLabel();
		addActionOnLoad = new JButton();
		removeActionOnLoad = new JButton();
		jScrollPane2 = new JScrollPane();
		actionsOnLoadList = new JList();
		BtnUp = new JButton();
		BtnDw = new JButton();
		formTextIDLabel = new JLabel();
		PanelPrint = new JPanel();
		jLabel6 = new JLabel();
		ComboPage = new JComboBox();
		jLabel7 = new JLabel();
		ComboLocation = new JComboBox();
		ComboPageType = new JComboBox();
		jLabel8 = new JLabel();
		ComboUnit = new JComboBox();
		jLabel9 = new JLabel();
		yValue = new JTextField();
		jLabel10 = new JLabel();
		ButtonBack = new JButton();
		ButtonFore = new JButton();
		jLabel1 = new JLabel();
		description = new JTextArea();
		descriptionLabel = new JLabel();
		setTitle("Popis");
		setResizable(false);
		// Closing through the window's close button goes to exitForm, which disposes the window.
		addWindowListener(new WindowAdapter() {
			public void windowClosing(WindowEvent evt) {
				exitForm(evt);
			}
		});

		// Null layout means every child of the content pane and of mainPanel needs explicit
		// bounds, or it stays at zero size.
		getContentPane().setLayout(null);
		mainPanel.setMinimumSize(new Dimension(200, 150));
		mainPanel.setLayout(null);
		boundsPanel.setLayout(new GridBagLayout());

		// Style 0 is Font.PLAIN, and the same plain 12-point Dialog font is used for most
		// captions.
		xLabel.setFont(new Font("Dialog", 0, 12));
		xLabel.setText("x:");
		GridBagConstraints gridBagConstraints = new GridBagConstraints();
		gridBagConstraints.gridx = 0;
		gridBagConstraints.gridy = 0;
		// Anchor 13 is GridBagConstraints.EAST, so the caption sits right-aligned against its
		// field. Below, 17 is WEST and 18 is NORTHWEST.
		gridBagConstraints.anchor = 13;
		gridBagConstraints.insets = new Insets(0, 0, 3, 0);
		boundsPanel.add(xLabel, gridBagConstraints);

		x.setText("0");
		x.setBorder(BorderFactory.createEtchedBorder());
		x.setPreferredSize(new Dimension(30, 20));
		gridBagConstraints = new GridBagConstraints();
		gridBagConstraints.gridx = 1;
		gridBagConstraints.gridy = 0;
		gridBagConstraints.anchor = 17;
		gridBagConstraints.insets = new Insets(0, 5, 3, 15);
		boundsPanel.add(x, gridBagConstraints);

		yLabel.setFont(new Font("Dialog", 0, 12));
		yLabel.setText("y:");
		gridBagConstraints = new GridBagConstraints();
		gridBagConstraints.gridx = 0;
		gridBagConstraints.gridy = 1;
		gridBagConstraints.anchor = 13;
		boundsPanel.add(yLabel, gridBagConstraints);

		y.setText("0");
		y.setBorder(BorderFactory.createEtchedBorder());
		y.setPreferredSize(new Dimension(30, 20));
		gridBagConstraints = new GridBagConstraints();
		gridBagConstraints.gridx = 1;
		gridBagConstraints.gridy = 1;
		gridBagConstraints.anchor = 17;
		gridBagConstraints.insets = new Insets(0, 5, 0, 15);
		boundsPanel.add(y, gridBagConstraints);

		widthLabel.setFont(new Font("Dialog", 0, 12));
		widthLabel.setText("šířka:");
		gridBagConstraints = new GridBagConstraints();
		gridBagConstraints.gridx = 2;
		gridBagConstraints.gridy = 0;
		gridBagConstraints.anchor = 13;
		gridBagConstraints.insets = new Insets(0, 15, 3, 0);
		boundsPanel.add(widthLabel, gridBagConstraints);

		heightLabel.setFont(new Font("Dialog", 0, 12));
		heightLabel.setText("výška:");
		gridBagConstraints = new GridBagConstraints();
		gridBagConstraints.gridx = 2;
		gridBagConstraints.gridy = 1;
		gridBagConstraints.anchor = 13;
		gridBagConstraints.insets = new Insets(0, 15, 0, 0);
		boundsPanel.add(heightLabel, gridBagConstraints);

		width.setText("100");
		width.setBorder(BorderFactory.createEtchedBorder());
		width.setPreferredSize(new Dimension(30, 20));
		gridBagConstraints = new GridBagConstraints();
		gridBagConstraints.gridx = 3;
		gridBagConstraints.gridy = 0;
		gridBagConstraints.anchor = 17;
		gridBagConstraints.insets = new Insets(0, 5, 3, 0);
		boundsPanel.add(width, gridBagConstraints);

		height.setText("20");
		height.setBorder(BorderFactory.createEtchedBorder());
		height.setPreferredSize(new Dimension(30, 20));
		gridBagConstraints = new GridBagConstraints();
		gridBagConstraints.gridx = 3;
		gridBagConstraints.gridy = 1;
		gridBagConstraints.anchor = 17;
		gridBagConstraints.insets = new Insets(0, 5, 0, 0);
		boundsPanel.add(height, gridBagConstraints);

		mainPanel.add(boundsPanel);
		boundsPanel.setBounds(280, 20, 190, 43);

		addLabel.setFont(new Font("Dialog", 0, 12));
		addLabel.setText("Přidat");
		addLabel.addActionListener(new ActionListener() {
			public void actionPerformed(ActionEvent evt) {
				addLabelActionPerformed(evt);
			}
		});

		buttonPanel.add(addLabel);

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
		buttonPanel.setBounds(300, 340, 219, 35);

		formTextID.setFont(new Font("Dialog", 0, 12));
		formTextID.setMinimumSize(new Dimension(32, 20));
		formTextID.setPreferredSize(new Dimension(32, 20));

		mainPanel.add(formTextID);
		formTextID.setBounds(290, 220, 223, 20);

		jPanel1.setMinimumSize(new Dimension(300, 240));
		jPanel1.setPreferredSize(new Dimension(250, 250));
		jPanel1.setLayout(new GridBagLayout());

		labelTextIDLabel.setFont(new Font("Dialog", 0, 12));
		labelTextIDLabel.setText("Textové ID popisu:");
		labelTextIDLabel.setToolTipText("");

		jPanel1.add(labelTextIDLabel, new GridBagConstraints());

		labelTextID.setBorder(BorderFactory.createEtchedBorder());
		labelTextID.setPreferredSize(new Dimension(250, 20));
		gridBagConstraints = new GridBagConstraints();
		gridBagConstraints.gridx = 0;
		gridBagConstraints.gridy = 1;
		gridBagConstraints.gridwidth = 17;
		// ipadx widens the field by 246 pixels beyond its minimum width, and ipady of -2 makes it
		// two pixels shorter.
		gridBagConstraints.ipadx = 246;
		gridBagConstraints.ipady = -2;
		gridBagConstraints.anchor = 18;

		jPanel1.add(labelTextID, gridBagConstraints);

		textLabel.setFont(new Font("Dialog", 0, 12));
		textLabel.setText("Text:");
		gridBagConstraints = new GridBagConstraints();
		gridBagConstraints.gridx = 0;
		gridBagConstraints.gridy = 2;
		gridBagConstraints.anchor = 18;
		gridBagConstraints.insets = new Insets(10, 0, 0, 0);
		jPanel1.add(textLabel, gridBagConstraints);

		labelText.setBorder(BorderFactory.createEtchedBorder());
		labelText.setMinimumSize(new Dimension(250, 20));
		labelText.setPreferredSize(new Dimension(250, 20));
		gridBagConstraints = new GridBagConstraints();
		gridBagConstraints.gridx = 0;
		gridBagConstraints.gridy = 3;
		gridBagConstraints.gridwidth = 17;
		gridBagConstraints.anchor = 18;

		jPanel1.add(labelText, gridBagConstraints);

		formatLabel.setFont(new Font("Dialog", 0, 12));
		formatLabel.setText("Formát popisu:");
		gridBagConstraints = new GridBagConstraints();
		gridBagConstraints.gridx = 0;
		gridBagConstraints.gridy = 4;
		gridBagConstraints.gridwidth = 5;
		gridBagConstraints.anchor = 18;
		gridBagConstraints.insets = new Insets(10, 0, 0, 0);
		jPanel1.add(formatLabel, gridBagConstraints);

		alignLabel.setFont(new Font("Dialog", 0, 12));
		alignLabel.setText("Zarovnání:");
		gridBagConstraints = new GridBagConstraints();
		gridBagConstraints.gridx = 0;
		gridBagConstraints.gridy = 8;
		gridBagConstraints.gridwidth = 4;
		gridBagConstraints.anchor = 18;
		gridBagConstraints.insets = new Insets(12, 0, 0, 0);
		jPanel1.add(alignLabel, gridBagConstraints);

		labelAlign.setFont(new Font("Dialog", 0, 12));
		labelAlign.setMinimumSize(new Dimension(100, 20));
		labelAlign.setPreferredSize(new Dimension(100, 20));
		gridBagConstraints = new GridBagConstraints();
		gridBagConstraints.gridx = 4;
		gridBagConstraints.gridy = 8;
		gridBagConstraints.gridwidth = 12;
		gridBagConstraints.gridheight = 2;
		gridBagConstraints.anchor = 18;
		gridBagConstraints.insets = new Insets(10, 5, 0, 0);
		jPanel1.add(labelAlign, gridBagConstraints);

		LabelPismo.setFont(new Font("Dialog", 0, 12));
		// 2 is SwingConstants.LEFT.
		LabelPismo.setHorizontalAlignment(2);
		LabelPismo.setText("Písmo:");
		LabelPismo.setAutoscrolls(true);
		gridBagConstraints = new GridBagConstraints();
		gridBagConstraints.gridx = 4;
		gridBagConstraints.gridy = 6;
		gridBagConstraints.gridwidth = 6;
		gridBagConstraints.anchor = 18;
		gridBagConstraints.insets = new Insets(5, 0, 0, 0);
		jPanel1.add(LabelPismo, gridBagConstraints);

		goDialog.setText("...");
		goDialog.setAlignmentX(0.5F);
		goDialog.setMaximumSize(new Dimension(40, 20));
		goDialog.setMinimumSize(new Dimension(40, 20));
		goDialog.setName("goFontDialog");
		goDialog.setPreferredSize(new Dimension(40, 20));
		goDialog.addActionListener(new ActionListener() {
			public void actionPerformed(ActionEvent evt) {
				goDialogActionPerformed(evt);
			}
		});

		gridBagConstraints = new GridBagConstraints();
		gridBagConstraints.gridx = 0;
		gridBagConstraints.gridy = 6;
		gridBagConstraints.gridwidth = 3;
		gridBagConstraints.gridheight = 2;
		gridBagConstraints.anchor = 18;
		gridBagConstraints.insets = new Insets(3, 5, 0, 0);
		jPanel1.add(goDialog, gridBagConstraints);

		// The combo is editable so that a format not in the list can be typed or shown.
		// readUserFOI removes these placeholder items before adding the file's formats.
		ComboFormat.setEditable(true);
		ComboFormat.setModel(new DefaultComboBoxModel<String>(new String[] {
				"Item 1", "Item 2", "Item 3", "Item 4" }));
		ComboFormat.setMinimumSize(new Dimension(35, 22));
		gridBagConstraints = new GridBagConstraints();
		gridBagConstraints.gridx = 0;
		gridBagConstraints.gridy = 5;
		gridBagConstraints.gridwidth = 17;
		gridBagConstraints.ipadx = 215;
		gridBagConstraints.anchor = 18;
		gridBagConstraints.insets = new Insets(5, 0, 0, 0);
		jPanel1.add(ComboFormat, gridBagConstraints);

		mainPanel.add(jPanel1);
		jPanel1.setBounds(10, 10, 270, 190);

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
		removeActionOnLoad.setBounds(110, 90, 83, 25);

		jScrollPane2.setPreferredSize(new Dimension(150, 60));

		actionsOnLoadList.setBorder(BorderFactory.createEtchedBorder());
		actionsOnLoadList.setFont(new Font("Dialog", 0, 12));
		// actionsOnLoad is created by its field initializer, which runs before any constructor
		// body, so the model already exists here.
		actionsOnLoadList.setModel(actionsOnLoad);
		actionsOnLoadList.setVisibleRowCount(4);
		actionsOnLoadList.addMouseListener(new MouseAdapter() {
			public void mouseClicked(MouseEvent evt) {
				actionsOnLoadListMouseClicked(evt);
			}
		});

		jScrollPane2.setViewportView(actionsOnLoadList);

		actionsPanel.add(jScrollPane2);
		jScrollPane2.setBounds(0, 20, 190, 70);

		BtnUp.setFont(new Font("Dialog", 0, 10));
		BtnUp.setText("+");
		BtnUp.addActionListener(new ActionListener() {
			public void actionPerformed(ActionEvent evt) {
				BtnUpActionPerformed(evt);
			}
		});

		actionsPanel.add(BtnUp);
		BtnUp.setBounds(190, 20, 39, 23);

		BtnDw.setFont(new Font("Dialog", 0, 10));
		BtnDw.setText("-");
		BtnDw.addActionListener(new ActionListener() {
			public void actionPerformed(ActionEvent evt) {
				BtnDwActionPerformed(evt);
			}
		});

		actionsPanel.add(BtnDw);
		BtnDw.setBounds(190, 50, 40, 23);

		mainPanel.add(actionsPanel);
		actionsPanel.setBounds(290, 80, 240, 120);

		formTextIDLabel.setFont(new Font("Dialog", 0, 12));
		formTextIDLabel.setText("Textové ID formuláře:");
		mainPanel.add(formTextIDLabel);
		formTextIDLabel.setBounds(290, 200, 115, 16);

		PanelPrint.setLayout(null);

		jLabel6.setText("Typ stránky ");
		PanelPrint.add(jLabel6);
		jLabel6.setBounds(0, 0, 60, 14);

		// The page, section, location and unit combos are saved and restored by selected index, so
		// the order of these entries is the value stored on the label.
		ComboPage.setModel(new DefaultComboBoxModel<String>(new String[] {
				"První stránka", "Všechny stránky", "Poslední stránka" }));
		PanelPrint.add(ComboPage);
		ComboPage.setBounds(0, 20, 100, 20);

		jLabel7.setText("Pozice");
		PanelPrint.add(jLabel7);
		jLabel7.setBounds(130, 0, 30, 14);

		ComboLocation.setModel(new DefaultComboBoxModel<String>(new String[] {
				"Absolutní", "Relativní" }));
		PanelPrint.add(ComboLocation);
		ComboLocation.setBounds(130, 20, 100, 20);

		ComboPageType.setModel(new DefaultComboBoxModel<String>(new String[] {
				"Záhlaví", "Tělo", "Zápatí" }));
		PanelPrint.add(ComboPageType);
		ComboPageType.setBounds(0, 60, 100, 20);

		jLabel8.setText("Umístění");
		PanelPrint.add(jLabel8);
		jLabel8.setBounds(0, 40, 40, 14);

		ComboUnit.setModel(new DefaultComboBoxModel<String>(new String[] {
				"Pixel", "Row" }));
		PanelPrint.add(ComboUnit);
		ComboUnit.setBounds(130, 60, 100, 20);

		jLabel9.setText("Jednotka");
		PanelPrint.add(jLabel9);
		jLabel9.setBounds(130, 40, 44, 14);

		// Default yValue. It is parsed as an integer on save only when the target form is
		// printable.
		yValue.setText("20");
		PanelPrint.add(yValue);
		yValue.setBounds(180, 90, 50, 20);

		jLabel10.setText("yValue");
		PanelPrint.add(jLabel10);
		jLabel10.setBounds(130, 90, 32, 14);

		mainPanel.add(PanelPrint);
		PanelPrint.setBounds(20, 270, 270, 110);

		// The button background doubles as the colour swatch, and the add handler reads the colour
		// straight from these buttons.
		ButtonBack.setBackground(new Color(255, 255, 255));
		ButtonBack.setText("Backcolor");
		ButtonBack.addActionListener(new ActionListener() {
			public void actionPerformed(ActionEvent evt) {
				ButtonBackActionPerformed(evt);
			}
		});

		mainPanel.add(ButtonBack);
		ButtonBack.setBounds(300, 300, 90, 23);

		ButtonFore.setBackground(new Color(0, 0, 0));
		ButtonFore.setForeground(new Color(255, 255, 255));
		ButtonFore.setText("Forecolor");
		ButtonFore.addActionListener(new ActionListener() {
			public void actionPerformed(ActionEvent evt) {
				ButtonForeActionPerformed(evt);
			}
		});

		mainPanel.add(ButtonFore);
		ButtonFore.setBounds(300, 270, 90, 23);

		jLabel1.setText("Volba barvy:");
		mainPanel.add(jLabel1);
		jLabel1.setBounds(290, 250, 70, 14);

		description.setLineWrap(true);
		description.setRows(3);
		description.setBorder(BorderFactory.createEtchedBorder());
		description.setMaximumSize(new Dimension(250, 40));
		description.setMinimumSize(new Dimension(250, 40));
		description.setPreferredSize(new Dimension(250, 40));

		mainPanel.add(description);
		description.setBounds(20, 220, 250, 40);

		descriptionLabel.setFont(new Font("Dialog", 0, 12));
		descriptionLabel.setText("Popis:");
		mainPanel.add(descriptionLabel);
		descriptionLabel.setBounds(20, 200, 35, 16);

		getContentPane().add(mainPanel);
		mainPanel.setBounds(0, 0, 595, 380);

		// pack sizes the window, but both constructors replace that size with setBounds right
		// after.
		pack();
	}
	/**
	 * The chooser always starts at black rather than the current colour. Cancelling returns null,
	 * which leaves both the swatch and m_fgcolor unchanged.
	 */
	private void ButtonForeActionPerformed(ActionEvent evt) {
		Color clr = JColorChooser.showDialog(this, 
                "Výběr barvy",
                Color.BLACK);
		if(clr==null){
			return;
		}
		ButtonFore.setBackground(clr);
		m_fgcolor = clr;
	}
	/**
	 * Same as the foreground chooser but starting at white. A chosen colour updates both the
	 * swatch and m_bgcolor.
	 */
	private void ButtonBackActionPerformed(ActionEvent evt) {
		Color clr = JColorChooser.showDialog(this, 
                "Výběr barvy",
                Color.WHITE);
		if(clr==null){
			return;
		}
		ButtonBack.setBackground(clr);
		m_bgcolor = clr;
	}
	
	/**
	 * Moves the selected action one place later by removing it and reinserting it at the next
	 * index. For example, with [A, B, C] and B selected, removal gives [A, C] and inserting at 2
	 * gives [A, C, B]. No selection (-1) and the last element return early, so the insert index
	 * never exceeds the size.
	 */
	private void BtnDwActionPerformed(ActionEvent evt) {
		Debug.write("Presunuta onLoad akce: "+actionsOnLoadList.getSelectedValue());
		int removefrom = actionsOnLoadList.getSelectedIndex();
		if(removefrom<0 || removefrom==actionsOnLoad.getSize()-1){
			return;
		}
		Action Akce = (Action) actionsOnLoad.getElementAt(removefrom);
		actionsOnLoad.removeElementAt(removefrom);
		actionsOnLoad.insertElementAt(Akce, removefrom+1);
	}
	/**
	 * Mirror of the down move. Index 0 and no selection (-1) both fail the check, so the insert at
	 * removefrom-1 is never negative. For example, [A, B, C] with C selected becomes [A, C, B].
	 */
	private void BtnUpActionPerformed(ActionEvent evt) {
		Debug.write("Presunuta onLoad akce: "+actionsOnLoadList.getSelectedValue());
		int removefrom = actionsOnLoadList.getSelectedIndex();
		if(removefrom<=0){
			return;
		}
		Action Akce = (Action) actionsOnLoad.getElementAt(removefrom);
		actionsOnLoad.removeElementAt(removefrom);
		actionsOnLoad.insertElementAt(Akce, removefrom-1);
	}
	/**
	 * Only a double click while an entry is selected opens the editor, and it receives the action
	 * object held in the model itself.
	 */
	private void actionsOnLoadListMouseClicked(MouseEvent evt) {
		int numclick = evt.getClickCount();
		int selectedIndex = actionsOnLoadList.getSelectedIndex();
		if(selectedIndex!=-1){
			Action Akce = (Action) actionsOnLoad.getElementAt(selectedIndex);
			if (numclick >= 2) {
				new EditActionFrame(Akce);
			}
		}
	}
	/**
	 * The chooser is opened with the current font, which may be null. Whatever its m_Font holds
	 * when its constructor returns replaces this dialog's font, and then the caption is redrawn.
	 */
	private void goDialogActionPerformed(ActionEvent evt) {
		FontChooser fnt = new FontChooser(this, m_Font, true);
		m_Font = fnt.m_Font;
		titleFont();
	}

	/**
	 * Does nothing without a selection. Removal is by index in the shared model, which notifies
	 * the list view itself.
	 */
	private void removeActionOnLoadActionPerformed(ActionEvent evt) {
		Debug.write("Odstranena onLoad akce: "+actionsOnLoadList.getSelectedValue());
		int selectedIndex = actionsOnLoadList.getSelectedIndex();
		if(selectedIndex<0){
			return;
		}
		actionsOnLoad.removeElementAt(selectedIndex);
	}
	/**
	 * Hands over the list model itself, not a copy, together with the form currently chosen in the
	 * form combo.
	 */
	private void addActionOnLoadActionPerformed(ActionEvent evt) {
		new AddActionFrame(getTargetForm(),actionsOnLoad, 2);
	}
	/**
	 * Writes the dialog state back into labelToEdit. If any of the bounds fields or the yValue
	 * field is not an integer, Integer's constructor throws NumberFormatException partway through;
	 * the bounds are parsed before the text ID is changed.
	 */
	private void applyChangesButtonActionPerformed(ActionEvent evt) {
		// refuseItemTextID on the label's own form decides whether the typed ID may be used. When
		// it returns true, nothing is changed and the window stays open.
		Debug.write("Applying changes to label"+labelToEdit.getItemTextID());
		if(labelToEdit.getForm().refuseItemTextID(this, labelToEdit, labelTextID.getText())) return;
		labelToEdit.setBounds((new Integer(x.getText())).intValue(), (new Integer(y.getText())).intValue(),
				(new Integer(width.getText())).intValue(), (new Integer(height.getText()).intValue()));
		labelToEdit.setItemTextID(labelTextID.getText());
		labelToEdit.setDescription(description.getText());
		labelToEdit.setText(labelText.getText());
		labelToEdit.setItemFont(m_Font);
		// toArray returns a new array in the model's current order, which the up and down buttons
		// control, and that becomes the label's onLoad action order.
		labelToEdit.setActionsOnLoad(actionsOnLoad.toArray());
		labelToEdit.setFormat((String)ComboFormat.getSelectedItem());
		labelToEdit.setAlignment(labelAlign.getSelectedIndex());
		// In edit mode the colours come from these fields, not from the swatch buttons as in add
		// mode.
		labelToEdit.setBgColor(m_bgcolor);
		labelToEdit.setFgColor(m_fgcolor);
		// The form combo's selection is used here only to decide whether the print fields are
		// written. A non-integer yValue throws after all the other setters have run.
		if(getTargetForm().isPrintable()){
			labelToEdit.setPageType(ComboPage.getSelectedIndex());
			labelToEdit.setSection(ComboPageType.getSelectedIndex());
			labelToEdit.setPrintLocation(ComboLocation.getSelectedIndex());
			labelToEdit.setUnit(ComboUnit.getSelectedIndex());
			labelToEdit.setYValue(new Integer(yValue.getText()));
		}
		
		Debug.write("Changes for label: ");
		Debug.write("ItemTextID: "+labelToEdit.getItemTextID());
		Debug.write("Bounds: "+labelToEdit.getX()+","+labelToEdit.getY()+","+labelToEdit.getWidth()+","+labelToEdit.getHeight());
		Debug.write("Actions onLoad: "+labelToEdit.getActionsOnLoadAsString());
		Debug.write("Description: "+labelToEdit.getDescription());
		Debug.write("Text popisu: "+labelToEdit.getText());
		Debug.write("Format popisu: "+labelToEdit.getFormat());
		Debug.write("Align popisu: "+labelToEdit.getAlignment());
		
		// Marks the form as changed before the window is closed.
		getTargetForm().setChange(true);
		dispose();
		Debug.write("AddLabelDialog disposed (applying changes");
	}
	/**
	 *  Button Add clicked
	 **/
	private void addLabelActionPerformed(ActionEvent evt) {
		// validation returns true for any input, so every click goes on to the checks below.
		if(validation()){
			String m_itemTextID= labelTextID.getText();
			Debug.write("Creating label: "+m_itemTextID);
			// The form is looked up from the combo at click time and kept in targetForm. The
			// printable check below calls getTargetForm, which resolves the same selection.
			targetForm = Aplication.getForm((String)formTextID.getSelectedItem());

			// A duplicate ID shows an error and returns without disposing, so the user can rename
			// and retry.
			if(targetForm.ItemExists(m_itemTextID)){
				JOptionPane.showMessageDialog(this,"Ovladací prvek s tímto ID již existuje! Pojmenujte ovládaní prvek jinak", "rendavex", JOptionPane.ERROR_MESSAGE);
				return;
			}
			MyLabel m_item = new MyLabel(m_itemTextID, targetForm);
			// If any bounds field is not an integer, new Integer throws NumberFormatException
			// here, before the item is added to the form.
			m_item.setBounds((new Integer(x.getText())).intValue(), (new Integer(y.getText())).intValue(),
					(new Integer(width.getText())).intValue(), (new Integer(height.getText()).intValue()));
			m_item.setDescription(description.getText());
			m_item.setText(labelText.getText());
			m_item.setItemFont(m_Font);
			m_item.setActionsOnLoad(actionsOnLoad.toArray());

			m_item.setFormat((String)ComboFormat.getSelectedItem());
			m_item.setAlignment(labelAlign.getSelectedIndex());
			// The colours are read from the swatch buttons, whose backgrounds start as white and
			// black and follow each colour choice.
			m_item.setBgColor(ButtonBack.getBackground());
			m_item.setFgColor(ButtonFore.getBackground());

			if(getTargetForm().isPrintable()){
				m_item.setPageType(ComboPage.getSelectedIndex());
				m_item.setSection(ComboPageType.getSelectedIndex());
				m_item.setPrintLocation(ComboLocation.getSelectedIndex());
				m_item.setUnit(ComboUnit.getSelectedIndex());
				// yValue is parsed only for printable forms. A non-integer here throws before
				// addNewItem, so no item is added.
				m_item.setYValue(new Integer(yValue.getText()));
			}

			m_item.setVisible(true);
			targetForm.addNewItem(m_item); // adds item to form
			targetForm.setChange(true);
			
			Debug.write("Added label: ");
			Debug.write("ItemTextID: "+m_item.getItemTextID());
			Debug.write("Bounds: "+m_item.getX()+","+m_item.getY()+","+m_item.getWidth()+","+m_item.getHeight());
			Debug.write("Description: "+m_item.getDescription());
			Debug.write("Actions onLoad: "+m_item.getActionsOnLoadAsString());
			Debug.write("Text popisu: "+m_item.getText());
			Debug.write("Format popisu: "+m_item.getFormat());
			Debug.write("Align popisu: "+m_item.getAlignment());
			dispose();

			Debug.write("AddLabelDialog disposed");
		}
	}
	/**
	 * Button Cancel clicked
	 **/
	private void cancelActionPerformed(ActionEvent evt) {
		// Closes without saving anything through the label or form setters, which only the add and
		// apply handlers call.
		Debug.write("Button Zrusit pushed");
		dispose();
		Debug.write("AddLabelDialog disposed");
	}

	/** Closes the dialog */
	private void exitForm(WindowEvent evt) {
		// Same outcome as cancel, reached through the window's close button.
		Debug.write("AddLabelDialog - exitForm");
		dispose();
		Debug.write("AddLabelDialog disposed");
	}

	/**
	 *  loading properties to label properties panel
	 **/
	public void loadProperties(){
		// Copies the label's properties into the widgets, so it needs labelToEdit to be non-null,
		// as it is only after the edit-mode constructor. Actions are appended to the model, so a
		// second call lists each action twice.
		labelTextID.setText(labelToEdit.getItemTextID());
		x.setText(new String()+labelToEdit.getX());
		y.setText(new String()+labelToEdit.getY());
		width.setText(new String()+labelToEdit.getWidth());
		height.setText(new String()+labelToEdit.getHeight());
		description.setText(labelToEdit.getDescription());
		labelText.setText(labelToEdit.getText());
		for(int i=0;i<labelToEdit.getActionsOnLoad().length;i++){
			actionsOnLoad.addElement(labelToEdit.getActionsOnLoad()[i]);
		}
		
		// The combo is editable, so a format not found in the file's list is still shown as the
		// selected text.
		ComboFormat.setSelectedItem(labelToEdit.getFormat());
		ButtonBack.setBackground(labelToEdit.getBgColor());
		ButtonFore.setBackground(labelToEdit.getFgColor());
		m_bgcolor = labelToEdit.getBgColor(); m_fgcolor = labelToEdit.getFgColor();
		// The printable check uses the label's own form; formTextID is switched to it only at the
		// end of this method.
		if(labelToEdit.getForm().isPrintable()){
			ComboPage.setSelectedIndex(labelToEdit.getPageType());
			ComboPageType.setSelectedIndex(labelToEdit.getSection());
			ComboLocation.setSelectedIndex(labelToEdit.getPrintLocation());
			ComboUnit.setSelectedIndex(labelToEdit.getUnit());
			int cislo = labelToEdit.getYValue();
			yValue.setText(String.valueOf(cislo));
		}
		// A null font means the default font, and titleFont shows it that way.
		m_Font=labelToEdit.getItemFont();
		titleFont();
		if(m_Font==null){

		}
		// Alignment is stored as an index into MyProperties.alignList, which is the model of
		// labelAlign.
		labelAlign.setSelectedIndex(labelToEdit.getAlignment());
		// Selecting the label's form last means getTargetForm returns that form from here on,
		// including for the apply handler's printable check.
		formTextID.setSelectedItem(labelToEdit.getForm().getFormTextID());

	}
	/**
	 * Shows the current font in the caption as family, style and size, or as the default when no
	 * font is set.
	 */
	public void titleFont(){
		if(m_Font==null){
			LabelPismo.setText("Písmo: výchozí");
			return;
		}
		String fntpopis = "";
		String styl = "";
		// Styles 0 to 3 are Font.PLAIN, BOLD, ITALIC and BOLD|ITALIC, and any other value leaves
		// the style text empty.
		if(m_Font.getStyle()==0){
			styl="PLAIN";
		}
		if(m_Font.getStyle()==1){
			styl="BOLD";
		}
		if(m_Font.getStyle()==2){
			styl="ITALIC";
		}
		if(m_Font.getStyle()==3){
			styl="BOLDITALIC";
		}

		fntpopis = "Písmo: "+m_Font.getFamily()+", "+styl+", "+m_Font.getSize();
		// Captions of 28 characters or more are cut to their first 28 and get "..." appended. For
		// example, "Písmo: Monospaced, BOLDITALIC, 14" (33 characters) becomes "Písmo: Monospaced,
		// BOLDITALI...", while a caption of exactly 28 keeps all its text plus the dots.
		if(fntpopis.length()>=28){
			fntpopis = fntpopis.substring(0, 28)+"...";
		}
		LabelPismo.setText(fntpopis);
	}
	/**
	 * Replaces the format combo's items with the trimmed text of every format element in the XML
	 * file at m_foifile, in document order. Before parsing, external general and parameter
	 * entities are turned off and entity references are not expanded. A missing or malformed file
	 * throws to the caller after the combo has already been cleared.
	 */
	public void readUserFOI() throws Exception {
		ComboFormat.removeAllItems();
		DocumentBuilderFactory s_factory = DocumentBuilderFactory.newInstance();
		s_factory.setFeature("http://xml.org/sax/features/external-general-entities", false);
		s_factory.setFeature("http://xml.org/sax/features/external-parameter-entities", false);
		s_factory.setExpandEntityReferences(false);
		DocumentBuilder s_builder = s_factory.newDocumentBuilder();
		Log.writeLog("FOI file:"+m_foifile);
		Document s_document = s_builder.parse(new File(m_foifile));

		if(s_document==null){
			Log.writeLog("Application start - USER FOI file no open");
			return;
		}
		NodeList nl = s_document.getElementsByTagName("format");
		for(int c = 0; c < nl.getLength(); c++) {
			Element format = (Element)nl.item(c);
			String formatText = MyXMLFactory.getTagStringValue(format).trim();
			Log.writeLog("Node:"+formatText);
			ComboFormat.addItem(formatText);
		}
		// Selecting an empty string leaves the editable combo showing no format, so a new label
		// gets an empty format unless one is picked.
		String s = "";
		ComboFormat.setSelectedItem(s);
	}
	/**
	 * validation data
	 **/
	private boolean validation(){
		// Every input is accepted here, so number problems only appear when the handlers parse the
		// fields.
		boolean ok = true;
		return ok;
	}

	//Variables declaration
	private DefaultListModel actionsOnLoad = new DefaultListModel();
	/**
	 * The path is relative to the process's working directory, and the field is static, so every
	 * dialog reads the same file.
	 */
	private static String m_foifile ="./xmlfoi.xml";
    private JButton ButtonBack;
    private JButton ButtonFore;
    private JLabel LabelPismo;
    private JPanel PanelPrint;
    private JButton addActionOnLoad;
    private JButton addLabel;
    private JButton applyChangesButton;
    private JButton removeActionOnLoad;
    private JButton cancel;
    private JTextArea description;
    private JTextField x;
    private JTextField y;
    private JTextField width;
    private JTextField height;
    private JButton goDialog;
    private JLabel formatLabel;
    private JLabel alignLabel;
    private JComboBox ComboFormat;
    private JComboBox ComboPage;
    private JComboBox ComboUnit;
    private JComboBox ComboPageType;
    private JComboBox ComboLocation;
    private JComboBox labelAlign;
    private JList actionsOnLoadList;
    private JComboBox formTextID;
    private JTextField labelText;
    private JTextField labelTextID;
    private JTextField yValue;
    private JPanel actionsPanel;
    private JScrollPane jScrollPane2;
    private JPanel jPanel1;
    private JButton BtnUp;
    private JButton BtnDw;
    private JPanel boundsPanel;
    private JPanel buttonPanel;
    private JPanel mainPanel;
    private JLabel actionOnLoadLabel;
    private JLabel formTextIDLabel;
    private JLabel textLabel;
    private JLabel descriptionLabel;
    private JLabel heightLabel;
    private JLabel jLabel1;
    private JLabel jLabel10;
    private JLabel jLabel6;
    private JLabel jLabel7;
    private JLabel jLabel8;
    private JLabel jLabel9;
    private JLabel labelTextIDLabel;
    private JLabel widthLabel;
    private JLabel xLabel;
    private JLabel yLabel;
	// End of variables declaration
	
	/**
	 *  getter for target form (name of target form is read
	 *  from the form ID combo box)
	 **/
	public NewForm getTargetForm(){
		// Resolved again on every call from the combo's current selection, so the result changes
		// as soon as the user picks another form.
		return (Aplication.getForm((String)formTextID.getSelectedItem()));
	}

	//Variables declaration
	private MyLabel labelToEdit;
	/**
	 * Set only by the add handler, while the other methods call getTargetForm instead.
	 */
	private NewForm targetForm;
	private Font m_Font;
	/**
	 * Loaded from the label by loadProperties and changed by the colour choosers. Only
	 * applyChangesButtonActionPerformed reads them.
	 */
	private Color m_bgcolor = null;
	private Color m_fgcolor = null;
	//End of variables declaration
}
