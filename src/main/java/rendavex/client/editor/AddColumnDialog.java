/*
 * A Swing window that gathers the settings for one new table column and, on confirmation, appends
 * a Column built from them to a list model supplied by the caller. Each constructor stores the
 * target model, builds the widgets, fills the format combo from an XML file, hides the
 * type-specific area and shows the window; readUserFOI needs the combo that initComponents
 * creates, so it must run after it. Choosing a column type shows one of four sub-panels and
 * resizes the window. The Add button copies the common fields plus that type's fields into the
 * Column, appends it and disposes the window. A single intervalList model is shared by the
 * interval list widget, the AddColumnInterval child window and the new Column.
 */
package rendavex.client.editor;

import java.awt.Color;
import java.awt.event.ItemEvent;
import java.io.File;

import javax.swing.DefaultListModel;
import javax.swing.JColorChooser;
import javax.swing.JFrame;
import javax.xml.parsers.DocumentBuilder;
import javax.xml.parsers.DocumentBuilderFactory;

import org.w3c.dom.Document;
import org.w3c.dom.Element;
import org.w3c.dom.NodeList;

import rendavex.client.editor.utils.Column;
import rendavex.utils.Log;
import rendavex.utils.MyXMLFactory;

public class AddColumnDialog extends JFrame{

	/**
	 * Set only by the two-argument constructor; stays null when the one-argument constructor is
	 * used.
	 */
	private NewForm parentForm = null;
	private int allintervals;
	private int interval;
	private int columnType = 0;
	/**
	 * Null until a color chooser returns a color. Both the Forecolor button and the column-color
	 * button write it, so whichever of the two was used last decides the value. Add passes it to
	 * setFgColumnColor even when it is still null.
	 */
	private Color m_fgcolor = null;
	/**
	 * Null until the Backcolor chooser returns a color; Add passes it to setBgColumnColor as it
	 * is.
	 */
	private Color m_bgcolor = null;
	/**
	 * Owned by the caller; Add appends the finished Column to it, and the two-argument constructor
	 * reads its elements as Column objects.
	 */
	private DefaultListModel targetListModel;
	/**
	 * Created by the constructor after initComponents. The same instance is given to
	 * AddColumnInterval, installed in ListInterval when the interval type is chosen, and passed to
	 * the Column on Add.
	 */
	private DefaultListModel intervalList = null;
	/**
	 * A relative path, so java.io.File resolves it against the process working directory. It is
	 * static and therefore shared by every instance.
	 */
	private static String m_foifile = "./xmlfoi.xml";

	/** Creates new form AddColumnDialog */
	public AddColumnDialog(DefaultListModel m_targetListModel) {
		// The target is stored before anything else, so it is already set if a later step fails.
		setTargetListModel(m_targetListModel);

		initComponents();
		try {

			Log.writeLog("READ FOI");
			// Any failure, such as a missing file, a parse error or an unsupported parser feature,
			// is only logged. readUserFOI clears the combo first, so after a failure the format
			// combo is left empty.
			readUserFOI();
		} catch (Exception e) {
			Log.writeLog("ERROR FOI");
		}

		// 440×250 fits only the top panel and the buttons, which matches the text type that
		// ComboType selects by default.
		setBounds(0, 0, 440, 250);
		PanelAdditional.setSize(440, 220);
		PanelAdditional.setVisible(false);
		// Moves the button row from its initial y of 550 to just under the top panel. That panel
		// is 180 high, so the row lands at y = 186.
		PanelBtns.setLocation(PanelBtns.getLocation().x, Panel.getHeight() + 6);

		intervalList = new DefaultListModel();

		// The window is shown from inside the constructor, so creating the object is enough to
		// display it.
		this.show();

	}

	/** Creates new form AddColumnDialog */
	public AddColumnDialog(NewForm m_parentForm, DefaultListModel m_targetListModel) {
		this.parentForm = m_parentForm;
		setTargetListModel(m_targetListModel);

		initComponents();
		try {

			Log.writeLog("READ FOI");
			readUserFOI();
		} catch (Exception e) {
			Log.writeLog("ERROR FOI");
		}
		// The placeholder items are replaced with the titles of the existing columns, in model
		// order. Every element must be a Column, or the cast throws ClassCastException.
		ComboColumns.removeAllItems();
		for (int i = 0; i < m_targetListModel.getSize(); i++) {
			Column cl = (Column) m_targetListModel.getElementAt(i);
			ComboColumns.addItem(cl.getTitle());
		}
		// Starts white to match the Color.WHITE default that its chooser offers. The one-argument
		// constructor leaves both this button and the placeholder ComboColumns items unchanged.
		BtnColor.setBackground(Color.WHITE);
		setBounds(0, 0, 440, 250);
		PanelAdditional.setSize(440, 220);
		PanelAdditional.setVisible(false);
		PanelBtns.setLocation(PanelBtns.getLocation().x, Panel.getHeight() + 6);

		intervalList = new DefaultListModel();

		this.show();

	}

	/**
	 * This method is called from within the constructor to initialize the form.
	 */
	private void initComponents() {
		GroupProgress = new javax.swing.ButtonGroup();
		Panel = new javax.swing.JPanel();
		titleLabel = new javax.swing.JLabel();
		title = new javax.swing.JTextField();
		widthLabel = new javax.swing.JLabel();
		width = new javax.swing.JTextField();
		alignLabel = new javax.swing.JLabel();
		formatLabel = new javax.swing.JLabel();
		// The selected index, not the text, is what Add stores as the alignment.
		align = new javax.swing.JComboBox(MyProperties.alignList);
		ComboFormat = new javax.swing.JComboBox();
		ComboType = new javax.swing.JComboBox();
		LabelTyp = new javax.swing.JLabel();
		ButtonBack = new javax.swing.JButton();
		ButtonFore = new javax.swing.JButton();
		jLabel6 = new javax.swing.JLabel();
		PanelBtns = new javax.swing.JPanel();
		jPanel2 = new javax.swing.JPanel();
		addButton = new javax.swing.JButton();
		cancelButton = new javax.swing.JButton();
		PanelAdditional = new javax.swing.JPanel();
		PanelProgress = new javax.swing.JPanel();
		LabelMin = new javax.swing.JLabel();
		LabelMax = new javax.swing.JLabel();
		TextMin = new javax.swing.JTextField();
		TextMax = new javax.swing.JTextField();
		RadioPercent = new javax.swing.JRadioButton();
		RadioValue = new javax.swing.JRadioButton();
		PanelDayparts = new javax.swing.JPanel();
		jLabel1 = new javax.swing.JLabel();
		jLabel2 = new javax.swing.JLabel();
		jLabel3 = new javax.swing.JLabel();
		jLabel4 = new javax.swing.JLabel();
		SpinAllInterval = new javax.swing.JTextField();
		SpinInterval = new javax.swing.JTextField();
		PanelInterval = new javax.swing.JPanel();
		jScrollPane1 = new javax.swing.JScrollPane();
		ListInterval = new javax.swing.JList();
		ButtonAdd = new javax.swing.JButton();
		ButtonDel = new javax.swing.JButton();
		PanelColor = new javax.swing.JPanel();
		jLabel5 = new javax.swing.JLabel();
		BtnColor = new javax.swing.JButton();
		ComboColumns = new javax.swing.JComboBox();

		// The content pane and every sub-panel use null layouts, so each widget is placed only by
		// its setBounds call.
		getContentPane().setLayout(null);

		setTitle("Sloupec");
		setResizable(false);
		// Closing the window from its title bar goes through exitForm, which disposes the window
		// without adding a column.
		addWindowListener(new java.awt.event.WindowAdapter() {
			public void windowClosing(java.awt.event.WindowEvent evt) {
				exitForm(evt);
			}
		});

		Panel.setLayout(null);

		Panel.setMinimumSize(new java.awt.Dimension(200, 250));
		Panel.setPreferredSize(new java.awt.Dimension(200, 250));
		titleLabel.setFont(new java.awt.Font("Dialog", 0, 12));
		titleLabel.setText("N\u00e1zev sloupce:");
		Panel.add(titleLabel);
		titleLabel.setBounds(20, 10, 83, 16);

		Panel.add(title);
		title.setBounds(110, 10, 240, 20);

		widthLabel.setFont(new java.awt.Font("Dialog", 0, 12));
		widthLabel.setText("\u0160\u00ed\u0159ka:");
		Panel.add(widthLabel);
		widthLabel.setBounds(70, 40, 40, 16);

		Panel.add(width);
		width.setBounds(110, 40, 70, 20);

		alignLabel.setFont(new java.awt.Font("Dialog", 0, 12));
		alignLabel.setText("Zarovn\u00e1n\u00ed:");
		Panel.add(alignLabel);
		alignLabel.setBounds(190, 40, 60, 16);

		formatLabel.setFont(new java.awt.Font("Dialog", 0, 12));
		formatLabel.setText("Form\u00e1t:");
		Panel.add(formatLabel);
		formatLabel.setBounds(60, 70, 42, 16);

		align.setFont(new java.awt.Font("Dialog", 0, 12));
		align.setMinimumSize(new java.awt.Dimension(100, 20));
		align.setPreferredSize(new java.awt.Dimension(100, 20));
		Panel.add(align);
		align.setBounds(250, 40, 100, 20);

		ComboFormat.setEditable(true);
		// These placeholders are replaced by the formats that readUserFOI loads.
		ComboFormat.setModel(new javax.swing.DefaultComboBoxModel(new String[] {
				"Item 1", "Item 2", "Item 3", "Item 4" }));
		Panel.add(ComboFormat);
		ComboFormat.setBounds(110, 70, 240, 22);

		// The item order matters. Add stores the selected index as the column type, and the type
		// handler maps indexes 0 to 4 to TEXT, PROGRESS, INTERVAL, DAYPART and COLOR.
		ComboType.setModel(new javax.swing.DefaultComboBoxModel(new String[] {
				"Textov\u00fd sloupec", "R\u016fstov\u00fd sloupec", "Intervalov\u00fd sloupec",
				"Daypart sloupec", "Color sloupec" }));
		ComboType.addItemListener(new java.awt.event.ItemListener() {
			public void itemStateChanged(java.awt.event.ItemEvent evt) {
				ComboTypeItemStateChanged(evt);
			}
		});
		Panel.add(ComboType);
		ComboType.setBounds(110, 110, 240, 22);

		LabelTyp.setFont(new java.awt.Font("Dialog", 0, 12));
		LabelTyp.setText("Typ sloupce:");
		Panel.add(LabelTyp);
		LabelTyp.setBounds(30, 110, 70, 14);

		ButtonBack.setBackground(new java.awt.Color(255, 255, 255));
		ButtonBack.setText("Backcolor");
		ButtonBack.addActionListener(new java.awt.event.ActionListener() {
			public void actionPerformed(java.awt.event.ActionEvent evt) {
				ButtonBackActionPerformed(evt);
			}
		});
		Panel.add(ButtonBack);
		ButtonBack.setBounds(210, 140, 90, 23);

		ButtonFore.setBackground(new java.awt.Color(0, 0, 0));
		ButtonFore.setForeground(new java.awt.Color(255, 255, 255));
		ButtonFore.setText("Forecolor");
		ButtonFore.addActionListener(new java.awt.event.ActionListener() {
			public void actionPerformed(java.awt.event.ActionEvent evt) {
				ButtonForeActionPerformed(evt);
			}
		});
		Panel.add(ButtonFore);
		ButtonFore.setBounds(110, 140, 90, 23);

		jLabel6.setText("Volba barvy:");
		Panel.add(jLabel6);
		jLabel6.setBounds(30, 140, 70, 14);

		getContentPane().add(Panel);
		Panel.setBounds(10, 0, 470, 180);

		PanelBtns.setAlignmentY(1.0F);
		addButton.setFont(new java.awt.Font("Dialog", 0, 12));
		addButton.setText("P\u0159idat");
		addButton.addActionListener(new java.awt.event.ActionListener() {
			public void actionPerformed(java.awt.event.ActionEvent evt) {
				addButtonActionPerformed(evt);
			}
		});

		jPanel2.add(addButton);

		cancelButton.setFont(new java.awt.Font("Dialog", 0, 12));
		cancelButton.setText("Zru\u0161it");
		cancelButton.addActionListener(new java.awt.event.ActionListener() {
			public void actionPerformed(java.awt.event.ActionEvent evt) {
				cancelButtonActionPerformed(evt);
			}
		});

		jPanel2.add(cancelButton);

		PanelBtns.add(jPanel2);

		getContentPane().add(PanelBtns);
		// This position is temporary; the constructors and the type handler move the row to sit
		// under the visible panels.
		PanelBtns.setBounds(10, 550, 470, 40);

		PanelAdditional.setLayout(null);

		PanelProgress.setLayout(null);

		PanelProgress.setMaximumSize(new java.awt.Dimension(450, 60));
		PanelProgress.setMinimumSize(new java.awt.Dimension(450, 60));
		PanelProgress.setPreferredSize(new java.awt.Dimension(450, 60));
		LabelMin.setText("Minimum");
		PanelProgress.add(LabelMin);
		LabelMin.setBounds(10, 10, 70, 14);

		LabelMax.setText("Maximum");
		PanelProgress.add(LabelMax);
		LabelMax.setBounds(100, 10, 70, 14);

		TextMin.setText("0");
		PanelProgress.add(TextMin);
		TextMin.setBounds(10, 30, 70, 20);

		TextMax.setText("0");
		PanelProgress.add(TextMax);
		TextMax.setBounds(100, 30, 70, 20);

		// The group makes the two radios mutually exclusive. Percent is selected by default, and
		// Add records percent mode only when that radio is selected.
		GroupProgress.add(RadioPercent);
		RadioPercent.setSelected(true);
		RadioPercent.setText("Procenta");
		RadioPercent.setBorder(javax.swing.BorderFactory.createEmptyBorder(0,
				0, 0, 0));
		RadioPercent.setMargin(new java.awt.Insets(0, 0, 0, 0));
		PanelProgress.add(RadioPercent);
		RadioPercent.setBounds(200, 20, 61, 15);

		GroupProgress.add(RadioValue);
		RadioValue.setText("Value");
		RadioValue.setBorder(javax.swing.BorderFactory.createEmptyBorder(0, 0,
				0, 0));
		RadioValue.setMargin(new java.awt.Insets(0, 0, 0, 0));
		PanelProgress.add(RadioValue);
		RadioValue.setBounds(200, 40, 43, 15);

		PanelAdditional.add(PanelProgress);
		PanelProgress.setBounds(10, 5, 450, 60);

		PanelDayparts.setLayout(null);

		PanelDayparts.setMaximumSize(new java.awt.Dimension(450, 60));
		PanelDayparts.setMinimumSize(new java.awt.Dimension(450, 60));
		PanelDayparts.setPreferredSize(new java.awt.Dimension(450, 60));
		jLabel1.setText("D\u00e9lka v\u0161ech interval\u016f:");
		PanelDayparts.add(jLabel1);
		jLabel1.setBounds(10, 10, 130, 14);

		jLabel2.setText("hodin");
		PanelDayparts.add(jLabel2);
		jLabel2.setBounds(90, 30, 34, 14);

		jLabel3.setText("D\u00e9lka intervalu:");
		PanelDayparts.add(jLabel3);
		jLabel3.setBounds(160, 10, 120, 14);

		jLabel4.setText("minut");
		PanelDayparts.add(jLabel4);
		jLabel4.setBounds(240, 30, 34, 14);

		// Both defaults are parsed as int on Add for the daypart type, giving 24 and 10 unless the
		// user edits them.
		SpinAllInterval.setText("24");
		PanelDayparts.add(SpinAllInterval);
		SpinAllInterval.setBounds(10, 30, 70, 20);

		SpinInterval.setText("10");
		PanelDayparts.add(SpinInterval);
		SpinInterval.setBounds(160, 30, 70, 20);

		PanelAdditional.add(PanelDayparts);
		// These bounds only give the initial placement; the type handler moves whichever sub-panel
		// it shows to (2,2) inside PanelAdditional.
		PanelDayparts.setBounds(10, 210, 450, 60);

		PanelInterval.setLayout(null);

		PanelInterval.setMaximumSize(new java.awt.Dimension(450, 60));
		PanelInterval.setMinimumSize(new java.awt.Dimension(450, 60));
		PanelInterval.setPreferredSize(new java.awt.Dimension(450, 60));
		// This placeholder model stays in place until the interval type is first selected, when
		// intervalList replaces it.
		ListInterval.setModel(new javax.swing.AbstractListModel() {
			String[] strings = { "Item 1", "Item 2", "Item 3", "Item 4",
					"Item 5" };

			public int getSize() {
				return strings.length;
			}

			public Object getElementAt(int i) {
				return strings[i];
			}
		});
		jScrollPane1.setViewportView(ListInterval);

		PanelInterval.add(jScrollPane1);
		jScrollPane1.setBounds(10, 10, 160, 100);

		ButtonAdd.setText("P\u0159idat");
		ButtonAdd.addActionListener(new java.awt.event.ActionListener() {
			public void actionPerformed(java.awt.event.ActionEvent evt) {
				ButtonAddActionPerformed(evt);
			}
		});

		PanelInterval.add(ButtonAdd);
		ButtonAdd.setBounds(190, 10, 63, 23);

		ButtonDel.setText("Delete");
		ButtonDel.addActionListener(new java.awt.event.ActionListener() {
			public void actionPerformed(java.awt.event.ActionEvent evt) {
				ButtonDelActionPerformed(evt);
			}
		});

		PanelInterval.add(ButtonDel);
		ButtonDel.setBounds(190, 40, 65, 23);

		PanelAdditional.add(PanelInterval);
		PanelInterval.setBounds(10, 80, 450, 120);

		PanelColor.setLayout(null);

		PanelColor.setMaximumSize(new java.awt.Dimension(450, 60));
		PanelColor.setMinimumSize(new java.awt.Dimension(450, 60));
		jLabel5.setText("P\u0159i\u0159adit sloupci:");
		PanelColor.add(jLabel5);
		jLabel5.setBounds(180, 0, 130, 20);

		BtnColor.setText("Barva");
		BtnColor.addActionListener(new java.awt.event.ActionListener() {
			public void actionPerformed(java.awt.event.ActionEvent evt) {
				BtnColorActionPerformed(evt);
			}
		});

		PanelColor.add(BtnColor);
		BtnColor.setBounds(50, 20, 100, 23);

		ComboColumns.setModel(new javax.swing.DefaultComboBoxModel(new String[] {
				"Item 1", "Item 2", "Item 3", "Item 4" }));
		PanelColor.add(ComboColumns);
		ComboColumns.setBounds(180, 20, 130, 22);

		PanelAdditional.add(PanelColor);
		PanelColor.setBounds(10, 280, 450, 60);

		getContentPane().add(PanelAdditional);
		// Hidden by the constructors; only the type handler makes it visible.
		PanelAdditional.setBounds(10, 180, 470, 350);

		// The frame is packed here, but the constructors then set explicit bounds that override
		// the packed size.
		pack();
	}

	/**
	 * If the chooser is closed without choosing, clr is null and the colors stay as they were.
	 */
	private void ButtonForeActionPerformed(java.awt.event.ActionEvent evt) {
		Color clr = JColorChooser.showDialog(this, "Vyb\u011br barvy",
				java.awt.Color.BLACK);
		if (clr == null) return;
		ButtonFore.setBackground(clr);
		m_fgcolor = clr;

	}

	/**
	 * Cancelling the chooser returns null and leaves m_bgcolor and the button color as they were.
	 */
	private void ButtonBackActionPerformed(java.awt.event.ActionEvent evt) {
		Color clr = JColorChooser.showDialog(this, "Vyb\u011br barvy",
				java.awt.Color.WHITE);
		if (clr == null) return;
		ButtonBack.setBackground(clr);
		m_bgcolor = clr;
	}

	/**
	 * Writes m_fgcolor, the same field as the Forecolor button. If the chooser is closed without a
	 * color, nothing changes.
	 */
	private void BtnColorActionPerformed(java.awt.event.ActionEvent evt) {
		Color clr = JColorChooser.showDialog(this, "Vyb\u011br barvy",
				java.awt.Color.WHITE);
		if (clr == null) return;
		BtnColor.setBackground(clr);
		m_fgcolor = clr;
	}

	private void ButtonDelActionPerformed(java.awt.event.ActionEvent evt) {
		// getSelectedIndex returns -1 when nothing is selected, and the guard makes that a no-op.
		// The index is applied to intervalList, which is ListInterval's model once the interval
		// type has been selected.
		int idx = ListInterval.getSelectedIndex();
		if (idx != -1)
			intervalList.removeElementAt(idx);

	}

	private void ButtonAddActionPerformed(java.awt.event.ActionEvent evt) {
		// The child window receives the shared intervalList and this window. Its own show call
		// displays it, and this method returns at once without waiting for it.
		AddColumnInterval dlg = new AddColumnInterval(intervalList, this, false);
		dlg.show();

	}

	private void ComboTypeItemStateChanged(java.awt.event.ItemEvent evt) {
		// An ItemListener also fires a DESELECTED event for the item being left, so without this
		// check the layout code would run twice for each change.
		if (evt.getStateChange() != ItemEvent.SELECTED)
			return;
		// Each non-text branch makes PanelAdditional visible, moves exactly one sub-panel to
		// (2,2), hides the other three and places the button row below both panels. The text
		// branch instead hides the whole additional area.
		if (ComboType.getSelectedIndex() == 0) {
			Debug.write("TEXT");
			PanelAdditional.setVisible(false);
			setSize(440, 250);
			// This restores the constructor layout: with a top panel 180 high, the button row goes
			// to y = 186.
			PanelBtns.setLocation(PanelBtns.getLocation().x, Panel.getHeight() + 6);

		} else if (ComboType.getSelectedIndex() == 1) {
			Debug.write("PROGRESS");
			setSize(440, 460);
			PanelAdditional.setVisible(true);
			PanelProgress.setLocation(2, 2);
			PanelProgress.setVisible(true);
			PanelInterval.setVisible(false);
			PanelDayparts.setVisible(false);
			PanelColor.setVisible(false);
			PanelBtns.setLocation(PanelBtns.getLocation().x, Panel.getHeight() + 2 + PanelAdditional.getHeight());

		} else if (ComboType.getSelectedIndex() == 2) {
			Debug.write("INTERVAL");
			setSize(440, 460);
			PanelAdditional.setVisible(true);
			// From this point ListInterval shows the shared intervalList, so entries added or
			// deleted through the interval buttons appear in it.
			ListInterval.setModel(intervalList);
			PanelInterval.setLocation(2, 2);
			PanelProgress.setVisible(false);
			PanelInterval.setVisible(true);
			PanelDayparts.setVisible(false);
			PanelColor.setVisible(false);
			PanelBtns.setLocation(PanelBtns.getLocation().x, Panel.getHeight() + 6 + PanelAdditional.getHeight());
		} else if (ComboType.getSelectedIndex() == 3) {
			Debug.write("DAYPART");
			setSize(440, 460);
			PanelAdditional.setVisible(true);
			PanelDayparts.setLocation(2, 2);
			PanelProgress.setVisible(false);
			PanelInterval.setVisible(false);
			PanelDayparts.setVisible(true);
			PanelColor.setVisible(false);
			PanelBtns.setLocation(PanelBtns.getLocation().x, Panel.getHeight() + 6 + PanelAdditional.getHeight());
		}else if (ComboType.getSelectedIndex() == 4) {
			Debug.write("COLOR");
			setSize(440, 460);
			PanelAdditional.setVisible(true);
			PanelColor.setLocation(2, 2);
			PanelProgress.setVisible(false);
			PanelInterval.setVisible(false);
			PanelDayparts.setVisible(false);
			PanelColor.setVisible(true);
			PanelBtns.setLocation(PanelBtns.getLocation().x, Panel.getHeight() + 6 + PanelAdditional.getHeight());
		}

	}

	private void cancelButtonActionPerformed(java.awt.event.ActionEvent evt) {
		Debug.write("Button Zrusit pushed");

		// Nothing is added to targetListModel, so cancelling leaves the caller's list unchanged.
		dispose();
		Debug.write("AddColumnDialog disposed");
	}

	private void addButtonActionPerformed(java.awt.event.ActionEvent evt) {
		Debug.write("Button Pridat pushed");
		Column m_column = new Column();
		m_column.setTitle(title.getText());
		// new Integer throws NumberFormatException for empty or non-numeric text. The exception
		// ends the handler before addElement and dispose, so nothing is added and the window stays
		// open. The same applies to the min/max and daypart fields below.
		m_column.setWidth(new Integer(width.getText()).intValue());
		m_column.setAlignment(align.getSelectedIndex());
		m_column.setFormat((String) ComboFormat.getSelectedItem());
		// The column type is the ComboType index, 0 to 4. Only the branch matching that index sets
		// its extra properties, so values typed into hidden panels of other types are ignored.
		m_column.setColumnType(ComboType.getSelectedIndex());
		m_column.setBgColumnColor(m_bgcolor);
		m_column.setFgColumnColor(m_fgcolor);
		if(ComboType.getSelectedIndex()==1){
			int min = new Integer(TextMin.getText()).intValue();
			int max = new Integer(TextMax.getText()).intValue();
			boolean pr = false;
			// In percent mode, TextMin and TextMax keep their "0" defaults unless edited, which
			// gives min = max = 0.
			if(RadioPercent.isSelected())pr = true;
			m_column.setMinValue(min);
			m_column.setMaxValue(max);
			m_column.setPercent(pr);
		}else if(ComboType.getSelectedIndex()==2){
			// The Column receives the intervalList instance itself, the same object the list
			// widget and the AddColumnInterval window work with.
			m_column.setModel(intervalList);
			Debug.write("Pocet column ="+intervalList.getSize());
		}else if(ComboType.getSelectedIndex()==3){
			// Example: with the default texts, allIntervals becomes 24 and daypartInterval becomes
			// 10.
			int all = new Integer(SpinAllInterval.getText()).intValue();
			int interval = new Integer(SpinInterval.getText()).intValue();
			m_column.setAllIntervals(all);
			m_column.setDaypartInterval(interval);
		}else if(ComboType.getSelectedIndex()==4){
			// Stores the selected title string. With the two-argument constructor this is the
			// title of one of the existing columns.
			m_column.setSubstFgColumn((String)ComboColumns.getSelectedItem());
		}
		

		Debug.write("pridan sloupec: " + m_column.toString());

		// The new column is appended at the end of the caller's model, and only then is the window
		// disposed.
		targetListModel.addElement(m_column);

		dispose();
		Debug.write("AddColumnDialog disposed");
	}

	/** Closes the dialog */
	private void exitForm(java.awt.event.WindowEvent evt) {
		// Like Cancel, closing the window adds nothing to the target model.
		Debug.write("AddcolumnDialog - exitForm");

		dispose();
		Debug.write("AddColumnDialog disposed");
	}

	/**
	 * @return Returns the targetListModel.
	 */
	public DefaultListModel getTargetListModel() {
		return targetListModel;
	}

	/**
	 * @param m_targetListModel
	 *            The targetListModel to set.
	 */
	public void setTargetListModel(DefaultListModel m_targetListModel) {
		this.targetListModel = m_targetListModel;
	}

	public void readUserFOI() throws Exception {
		// Clearing comes first, so if any later step throws, the combo is left with no items and
		// the exception reaches the constructor's catch.
		ComboFormat.removeAllItems();

		DocumentBuilderFactory s_factory = DocumentBuilderFactory
				.newInstance();
		// external entities and DTDs are not needed for the format list
		s_factory.setFeature("http://xml.org/sax/features/external-general-entities", false);
		s_factory.setFeature("http://xml.org/sax/features/external-parameter-entities", false);
		s_factory.setFeature("http://apache.org/xml/features/nonvalidating/load-external-dtd", false);
		DocumentBuilder s_builder = s_factory.newDocumentBuilder();
		Log.writeLog("FOI file:" + m_foifile);
		// The relative path is resolved against the working directory. A missing or malformed file
		// makes parse throw.
		Document s_document = s_builder.parse(new File(m_foifile));

		if (s_document == null) {
			Log.writeLog("Application start - USER FOI file no open");
			return;
		}

		// getElementsByTagName matches format elements at any depth, in document order.
		NodeList nl = s_document.getElementsByTagName("format");
		for (int c = 0; c < nl.getLength(); c++) {
			Element format = (Element) nl.item(c);
			String value = MyXMLFactory.getTagStringValue(format).trim();
			Log.writeLog("Node:" + value);

			// Items are added in file order with surrounding whitespace trimmed. Duplicate values
			// are added more than once.
			ComboFormat.addItem(value);
		}
		String none = "";
		// On the editable combo this leaves the field blank, so Add stores an empty format unless
		// the user picks or types one.
		ComboFormat.setSelectedItem(none);

	}

	private javax.swing.JComboBox align;
	private javax.swing.JButton ButtonAdd;
	private javax.swing.JButton BtnColor;
	private javax.swing.JButton ButtonBack;
	private javax.swing.JButton ButtonDel;
	private javax.swing.JButton ButtonFore;
	/**
	 * Its model changes from the placeholder list to intervalList when the interval type is first
	 * selected.
	 */
	private javax.swing.JList ListInterval;
	private javax.swing.JPanel PanelInterval;
	private javax.swing.JPanel PanelDayparts;
	private javax.swing.JLabel LabelMax;
	private javax.swing.JLabel LabelMin;
	private javax.swing.JPanel PanelBtns;
	private javax.swing.JPanel PanelProgress;
	private javax.swing.JPanel PanelColor;
	private javax.swing.JPanel PanelAdditional;
	private javax.swing.JComboBox ComboFormat;
	private javax.swing.JComboBox ComboType;
	private javax.swing.JComboBox ComboColumns;
	private javax.swing.JLabel LabelTyp;
	private javax.swing.JPanel Panel;
	private javax.swing.JButton addButton;
	private javax.swing.JLabel widthLabel;
	private javax.swing.ButtonGroup GroupProgress;
	private javax.swing.JScrollPane jScrollPane1;
	private javax.swing.JButton cancelButton;
	/**
	 * A text field whose text Add parses as an int for the daypart type.
	 */
	private javax.swing.JTextField SpinAllInterval;
	private javax.swing.JTextField SpinInterval;
	private javax.swing.JRadioButton RadioPercent;
	private javax.swing.JRadioButton RadioValue;
	private javax.swing.JTextField TextMax;
	private javax.swing.JTextField TextMin;
	private javax.swing.JTextField title;
	private javax.swing.JTextField width;
	private javax.swing.JLabel alignLabel;
	private javax.swing.JLabel formatLabel;
	private javax.swing.JLabel jLabel1;
	private javax.swing.JLabel jLabel2;
	private javax.swing.JLabel jLabel3;
	private javax.swing.JLabel jLabel4;
	private javax.swing.JLabel jLabel5;
	private javax.swing.JLabel jLabel6;
	private javax.swing.JPanel jPanel2;
	private javax.swing.JLabel titleLabel;
	private javax.swing.JPanel paramPanel;

}
