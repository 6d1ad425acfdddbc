/*
 * Dialog window for creating or editing one menu item of a form's menu tree, either at the top
 * level under a menu bar or as a sub-item under another item. Each of the four constructors builds
 * the same Swing layout through initComponents and then picks one of two modes. Create mode makes
 * a fresh MyMenuItem and shows the add button; edit mode loads an existing item into the fields
 * and shows the apply button. m_parentMenus holds the sibling list, used both for checking ID
 * uniqueness and as the list a new item is appended to. ListMenuItems is the edited item's own
 * sub-item list, which nested dialogs opened from this one fill. The onLoad and onClick action
 * lists live in two local list models and are copied into the item as arrays only when the user
 * adds or applies.
 */
package rendavex.client.editor;

import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.Container;
import java.awt.Dimension;
import java.awt.Font;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;
import java.awt.event.WindowAdapter;
import java.awt.event.WindowEvent;
import java.util.Vector;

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

import org.jdesktop.layout.GroupLayout;
import org.jdesktop.layout.LayoutStyle;

import rendavex.client.editor.items.MyMenuBar;
import rendavex.client.editor.items.MyMenuItem;
import rendavex.client.editor.utils.Action;

/**
 * Nesting depth comes from the level: a top-level item is level 1 and each sub-item dialog adds
 * one, and the sub-item panel is hidden above level 2, so the tree reaches at most three levels
 * through this dialog.
 */
public class AddMenuItemDialog extends JFrame {

	/**
	 * Create mode for a top-level item directly under the menu bar; the bar's model becomes the
	 * sibling list for ID checks and for the final append.
	 */
	public AddMenuItemDialog(MyMenuBar menuBar) {
		initComponents();
		Debug.write("MyMenuItem constructor1");
		// Must be assigned before GenMenuItem, because ItemExists walks m_parentMenus and would
		// fail on a null model.
		m_parentMenus = menuBar.getDefaultModel();
		// With "$menu1" already among the bar's items, the loop tries "$menu1", finds it taken,
		// and returns "$menu2".
		String itemTextID = GenMenuItem("$menu");
		MenuItemTextID.setText(itemTextID);
		MenuItemName.setText(itemTextID);
		// Fills the style combo from MyProperties.MenuTypeList before anything reads or sets its
		// selection.
		fillcomboStyle();
		// The new item is bound to the form currently selected in formTextID, which initComponents
		// preselected from NewForm.getSelectedFormID().
		MenuItemToEdit = new MyMenuItem(itemTextID, getTargetForm());
		MenuItemToEdit.setLevel(1);
		// The sub-item list shows the new item's own model, so sub-items added through nested
		// dialogs land in this item even before it is added to the bar.
		ListMenuItems = MenuItemToEdit.getDefoultModel();
		MenuItemList.setModel(ListMenuItems);
		// nastaveni editacniho
		applyChangesButton.setVisible(false);
		// vypnuti polozek
		comboStyle.setEnabled(false);
		CheckEditable.setEnabled(false);
		// Fixed bounds replace the size that pack() computed in initComponents.
		setBounds(0, 0, 850, 400);
		this.show();
	}// MyMenuItem

	/**
	 * Edit mode for an existing top-level item; the list shows that item's live sub-item model, so
	 * reorder and delete act on it at once and neither cancel nor closing the window undoes them.
	 */
	public AddMenuItemDialog(MyMenuBar menuBar, MyMenuItem m_menuItemToEdit) {
		initComponents();
		Debug.write("MyMenuItem constructor2");
		m_parentMenus = menuBar.getDefaultModel();
		ListMenuItems = m_menuItemToEdit.getDefoultModel();
		MenuItemList.setModel(ListMenuItems);
		MenuItemToEdit = m_menuItemToEdit;
		MenuItemToEdit.setLevel(1);
		if (m_parentMenus == null)
			Debug.write(" !!! m_parentMenus is null");
		if (m_menuItemToEdit.getDefoultModel() == null)
			Debug.write(" !!! m_menuItemToEdit.getDefoultModel() is null");
		// The combo must be filled first, because loadProperties selects the stored menu type by
		// index, and JComboBox rejects an index beyond its item count.
		fillcomboStyle();
		loadProperties();

		// In edit mode only the apply button is offered, so the item is never appended to the bar
		// a second time.
		addMenuBtn.setVisible(false);
		applyChangesButton.setVisible(true);
		// vypnuti polozek
		comboStyle.setEnabled(false);
		CheckEditable.setEnabled(false);
		setBounds(0, 0, 850, 400);
		this.show();
	}

	// pridani podpolozky
	public AddMenuItemDialog(MyMenuItem menuItem) {
		initComponents();
		Debug.write("MyMenuItem constructor3");
		// Create mode for a sub-item: the parent's sub-item model is the sibling list, so
		// uniqueness is checked only among the parent's direct children.
		m_parentMenus = menuItem.getDefoultModel();
		// The ID is the parent ID plus an underscore and a counter, e.g. parent "$menu1" gives
		// "$menu1_1", then "$menu1_2" if that is taken.
		String itemTextID = GenMenuItem(menuItem.getItemTextID() + "_");
		MenuItemTextID.setText(itemTextID);
		MenuItemName.setText(itemTextID);
		MenuItemToEdit = new MyMenuItem(itemTextID, getTargetForm());
		// A level-1 parent yields level 2; a level-2 parent yields level 3, whose dialog hides the
		// sub-item panel below.
		MenuItemToEdit.setLevel(menuItem.getLevel() + 1);
		ListMenuItems = MenuItemToEdit.getDefoultModel();
		MenuItemList.setModel(ListMenuItems);
		fillcomboStyle();
		// Unlike the top-level constructors, this one leaves the style combo and the editable box
		// enabled.
		applyChangesButton.setVisible(false);
		setBounds(0, 0, 850, 400);

		if (MenuItemToEdit.getLevel() > 2)
			killerPanel.setVisible(false);
		this.show();
	}

	// editace podmenu

	public AddMenuItemDialog(MyMenuItem menuItem, MyMenuItem m_menuItemToEdit) {
		initComponents();
		Debug.write("MyMenuItem constructor");
		// Edit mode for an existing sub-item; the level is recomputed from the parent rather than
		// read from the item.
		m_parentMenus = menuItem.getDefoultModel();
		ListMenuItems = m_menuItemToEdit.getDefoultModel();
		MenuItemList.setModel(ListMenuItems);
		MenuItemToEdit = m_menuItemToEdit;
		MenuItemToEdit.setLevel(menuItem.getLevel() + 1);
		fillcomboStyle();

		loadProperties();
		addMenuBtn.setVisible(false);
		applyChangesButton.setVisible(true);

		setBounds(0, 0, 850, 400);
		// Same depth limit as the create path: level 3 and deeper get no sub-item controls.
		if (MenuItemToEdit.getLevel() > 2)
			killerPanel.setVisible(false);
		this.show();
	}

	/**
	 * Builds every widget and wires each button and list to its handler; constructors call it
	 * first because all later steps use these fields.
	 */
	private void initComponents() {
		mainPanel = new JPanel();
		buttonPanel = new JPanel();
		addMenuBtn = new JButton();
		applyChangesButton = new JButton();
		cancel = new JButton();
		RadioBtnIDLabel = new JLabel();
		CheckEditable = new JCheckBox();
		MenuItemTextID = new JTextField();
		MenuItemTextID.setText("$menuItem");
		actionsPanel = new JPanel();
		actionOnLoadLabel = new JLabel();
		addActionOnLoad = new JButton();
		removeActionOnLoad = new JButton();
		jScrollPane2 = new JScrollPane();
		actionsOnLoadList = new JList<Object>();
		actionOnChangeLabel = new JLabel();
		addActionOnChange = new JButton();
		removeActionOnChange = new JButton();
		jScrollPane21 = new JScrollPane();
		actionsOnClickList = new JList<Object>();
		BtnUp = new JButton();
		BtnDw = new JButton();
		BtnUp1 = new JButton();
		BtnDw1 = new JButton();
		// Offers every form ID known to Aplication, preselecting the form currently selected in
		// the editor; getTargetForm reads this combo.
		formTextID = new JComboBox<String>(Aplication.getAllFormsIDAsStringArray());
		formTextID.setSelectedItem(NewForm.getSelectedFormID());
		formTextIDLabel = new JLabel();
		description = new JTextArea();
		descriptionLabel = new JLabel();
		comboStyle = new JComboBox<String>();
		RadioBtnIDLabel1 = new JLabel();
		MenuItemName = new JTextField();
		MenuItemTextID.setText("$RadioGroup");
		RadioBtnIDLabel2 = new JLabel();
		killerPanel = new JPanel();
		jLabel2 = new JLabel();
		jScrollPane1 = new JScrollPane();
		MenuItemList = new JList<Object>();
		buttonPlus = new JButton();
		buttonMinus = new JButton();
		addBtnMenu = new JButton();
		editBtnMenu = new JButton();
		delBtnMenu = new JButton();

		// ======== this ========
		setTitle("MenuItem");
		setForeground(Color.white);
		setResizable(false);
		// The window close box goes through exitForm, which disposes the frame just as cancel
		// does.
		addWindowListener(new WindowAdapter() {
			public void windowClosing(WindowEvent e) {
				exitForm(e);
			}
		});
		Container contentPane = getContentPane();
		contentPane.setLayout(new BorderLayout(10, 10));

		// ======== mainPanel ========
		{
			mainPanel.setMinimumSize(new Dimension(300, 150));
			// mainPanel uses absolute positioning, so every child below needs its own setBounds
			// call to be visible.
			mainPanel.setLayout(null);

			// ======== buttonPanel ========
			{

				// ---- addMenuBtn ----
				addMenuBtn.setFont(new Font("Dialog", Font.PLAIN, 12));
				addMenuBtn.setText("P\u0159idat");
				addMenuBtn.addActionListener(new ActionListener() {
					public void actionPerformed(ActionEvent e) {
						addMenuBarActionPerformed(e);
					}
				});
				buttonPanel.add(addMenuBtn);

				// ---- applyChangesButton ----
				applyChangesButton.setFont(new Font("Dialog", Font.PLAIN, 12));
				applyChangesButton.setText("Upravit");
				applyChangesButton.addActionListener(new ActionListener() {
					public void actionPerformed(ActionEvent e) {
						applyChangesMenuBarActionPerformed(e);
					}
				});
				buttonPanel.add(applyChangesButton);

				// ---- cancel ----
				cancel.setFont(new Font("Dialog", Font.PLAIN, 12));
				cancel.setText("Zru\u0161it");
				cancel.addActionListener(new ActionListener() {
					public void actionPerformed(ActionEvent e) {
						cancelActionPerformed(e);
					}
				});
				buttonPanel.add(cancel);
			}
			mainPanel.add(buttonPanel);
			// The add and apply buttons share this panel; constructors hide one of them to select
			// the mode.
			buttonPanel.setBounds(10, 280, 219, 40);

			// ---- RadioBtnIDLabel ----
			RadioBtnIDLabel.setFont(new Font("Dialog", Font.PLAIN, 12));
			RadioBtnIDLabel.setText("Textov\u00e9 ID MenuItem:");
			RadioBtnIDLabel.setToolTipText("");
			mainPanel.add(RadioBtnIDLabel);
			RadioBtnIDLabel.setBounds(10, 10, 160, 16);

			// ---- CheckEditable ----
			CheckEditable.setFont(new Font("Dialog", Font.PLAIN, 12));
			CheckEditable.setSelected(true);
			CheckEditable.setText("editovateln\u00e9");
			mainPanel.add(CheckEditable);
			CheckEditable.setBounds(160, 140, 91, 20);

			// ---- MenuItemTextID ----
			MenuItemTextID.setBorder(BorderFactory.createEtchedBorder());
			MenuItemTextID.setPreferredSize(new Dimension(250, 20));
			mainPanel.add(MenuItemTextID);
			MenuItemTextID.setBounds(10, 30, 250, 20);

			// ======== actionsPanel ========
			{
				actionsPanel.setLayout(null);

				// ---- actionOnLoadLabel ----
				actionOnLoadLabel.setFont(new Font("Dialog", Font.PLAIN, 12));
				actionOnLoadLabel.setText("Akce onLoad:");
				actionsPanel.add(actionOnLoadLabel);
				actionOnLoadLabel.setBounds(0, 0, 74, 16);

				// ---- addActionOnLoad ----
				addActionOnLoad.setFont(new Font("Dialog", Font.PLAIN, 12));
				addActionOnLoad.setText("P\u0159idat");
				addActionOnLoad.addActionListener(new ActionListener() {
					public void actionPerformed(ActionEvent e) {
						addActionOnLoadActionPerformed(e);
					}
				});
				actionsPanel.add(addActionOnLoad);
				addActionOnLoad.setBounds(0, 90, 65, 25);

				// ---- removeActionOnLoad ----
				removeActionOnLoad.setFont(new Font("Dialog", Font.PLAIN, 12));
				removeActionOnLoad.setText("Odstranit");
				removeActionOnLoad.addActionListener(new ActionListener() {
					public void actionPerformed(ActionEvent e) {
						removeActionOnLoadActionPerformed(e);
					}
				});
				actionsPanel.add(removeActionOnLoad);
				removeActionOnLoad.setBounds(120, 90, 83, 25);

				// ======== jScrollPane2 ========
				{
					jScrollPane2.setPreferredSize(new Dimension(150, 60));

					// ---- actionsOnLoadList ----
					actionsOnLoadList.setBorder(BorderFactory.createEtchedBorder());
					actionsOnLoadList.setFont(new Font("Dialog", Font.PLAIN, 12));
					// The JList displays actionsOnLoad directly, so add, remove and move
					// operations on that model show up without any refresh.
					actionsOnLoadList.setModel(actionsOnLoad);
					actionsOnLoadList.setVisibleRowCount(4);
					actionsOnLoadList.addMouseListener(new MouseAdapter() {
						public void mouseClicked(MouseEvent e) {
							actionsOnLoadListMouseClicked(e);
						}
					});
					jScrollPane2.setViewportView(actionsOnLoadList);
				}
				actionsPanel.add(jScrollPane2);
				jScrollPane2.setBounds(0, 19, 210, 70);

				// ---- actionOnChangeLabel ----
				actionOnChangeLabel.setFont(new Font("Dialog", Font.PLAIN, 12));
				actionOnChangeLabel.setText("Akce onClick:");
				actionsPanel.add(actionOnChangeLabel);
				actionOnChangeLabel.setBounds(0, 120, 73, 16);

				// ---- addActionOnChange ----
				addActionOnChange.setFont(new Font("Dialog", Font.PLAIN, 12));
				addActionOnChange.setText("P\u0159idat");
				addActionOnChange.addActionListener(new ActionListener() {
					public void actionPerformed(ActionEvent e) {
						addActionOnChangeActionPerformed(e);
					}
				});
				actionsPanel.add(addActionOnChange);
				addActionOnChange.setBounds(0, 210, 65, 25);

				// ---- removeActionOnChange ----
				removeActionOnChange.setFont(new Font("Dialog", Font.PLAIN, 12));
				removeActionOnChange.setText("Odstranit");
				removeActionOnChange.addActionListener(new ActionListener() {
					public void actionPerformed(ActionEvent e) {
						removeActionOnChangeActionPerformed(e);
					}
				});
				actionsPanel.add(removeActionOnChange);
				removeActionOnChange.setBounds(120, 210, 83, 25);

				// ======== jScrollPane21 ========
				{
					jScrollPane21.setPreferredSize(new Dimension(150, 60));

					// ---- actionsOnClickList ----
					actionsOnClickList.setBorder(BorderFactory.createEtchedBorder());
					actionsOnClickList.setFont(new Font("Dialog", Font.PLAIN, 12));
					actionsOnClickList.setModel(actionsOnClick);
					actionsOnClickList.setVisibleRowCount(4);
					actionsOnClickList.addMouseListener(new MouseAdapter() {
						public void mouseClicked(MouseEvent e) {
							actionsOnClickListMouseClicked(e);
						}
					});
					jScrollPane21.setViewportView(actionsOnClickList);
				}
				actionsPanel.add(jScrollPane21);
				jScrollPane21.setBounds(0, 141, 210, 70);

				// ---- BtnUp ----
				BtnUp.setFont(new Font("Dialog", Font.PLAIN, 10));
				BtnUp.setText("+");
				BtnUp.addActionListener(new ActionListener() {
					public void actionPerformed(ActionEvent e) {
						BtnUpActionPerformed(e);
					}
				});
				actionsPanel.add(BtnUp);
				BtnUp.setBounds(210, 20, 39, 23);

				// ---- BtnDw ----
				BtnDw.setFont(new Font("Dialog", Font.PLAIN, 10));
				BtnDw.setText("-");
				BtnDw.addActionListener(new ActionListener() {
					public void actionPerformed(ActionEvent e) {
						BtnDwActionPerformed(e);
					}
				});
				actionsPanel.add(BtnDw);
				BtnDw.setBounds(210, 50, 40, 23);

				// ---- BtnUp1 ----
				BtnUp1.setFont(new Font("Dialog", Font.PLAIN, 10));
				BtnUp1.setText("+");
				BtnUp1.addActionListener(new ActionListener() {
					public void actionPerformed(ActionEvent e) {
						BtnUp1ActionPerformed(e);
					}
				});
				actionsPanel.add(BtnUp1);
				BtnUp1.setBounds(210, 140, 39, 23);

				// ---- BtnDw1 ----
				BtnDw1.setFont(new Font("Dialog", Font.PLAIN, 10));
				BtnDw1.setText("-");
				BtnDw1.addActionListener(new ActionListener() {
					public void actionPerformed(ActionEvent e) {
						BtnDw1ActionPerformed(e);
					}
				});
				actionsPanel.add(BtnDw1);
				BtnDw1.setBounds(210, 170, 40, 23);
			}
			mainPanel.add(actionsPanel);
			// Action lists sit on the right; the x offsets inside actionsPanel are relative to
			// this panel.
			actionsPanel.setBounds(580, 30, 260, 240);

			// ---- formTextID ----
			formTextID.setFont(new Font("Dialog", Font.PLAIN, 12));
			formTextID.setMinimumSize(new Dimension(32, 20));
			formTextID.setPreferredSize(new Dimension(32, 20));
			mainPanel.add(formTextID);
			formTextID.setBounds(250, 290, 250, 20);

			// ---- formTextIDLabel ----
			formTextIDLabel.setFont(new Font("Dialog", Font.PLAIN, 12));
			formTextIDLabel.setText("Textov\u00e9 ID formul\u00e1\u0159e:");
			mainPanel.add(formTextIDLabel);
			formTextIDLabel.setBounds(250, 270, 115, 16);

			// ---- description ----
			description.setLineWrap(true);
			description.setRows(3);
			description.setBorder(BorderFactory.createEtchedBorder());
			description.setMinimumSize(new Dimension(250, 45));
			description.setPreferredSize(new Dimension(250, 55));
			mainPanel.add(description);
			description.setBounds(10, 190, 250, 50);

			// ---- descriptionLabel ----
			descriptionLabel.setFont(new Font("Dialog", Font.PLAIN, 12));
			descriptionLabel.setText("Popis:");
			mainPanel.add(descriptionLabel);
			descriptionLabel.setBounds(10, 170, 35, 16);
			mainPanel.add(comboStyle);
			comboStyle.setBounds(10, 140, 110, 20);

			// ---- RadioBtnIDLabel1 ----
			RadioBtnIDLabel1.setFont(new Font("Dialog", Font.PLAIN, 12));
			RadioBtnIDLabel1.setText("Styl:");
			RadioBtnIDLabel1.setToolTipText("");
			mainPanel.add(RadioBtnIDLabel1);
			RadioBtnIDLabel1.setBounds(10, 120, 30, 16);

			// ---- MenuItemName ----
			MenuItemName.setBorder(BorderFactory.createEtchedBorder());
			MenuItemName.setPreferredSize(new Dimension(250, 20));
			mainPanel.add(MenuItemName);
			MenuItemName.setBounds(10, 80, 250, 20);

			// ---- RadioBtnIDLabel2 ----
			RadioBtnIDLabel2.setFont(new Font("Dialog", Font.PLAIN, 12));
			RadioBtnIDLabel2.setText("N\u00e1zev:");
			RadioBtnIDLabel2.setToolTipText("");
			mainPanel.add(RadioBtnIDLabel2);
			RadioBtnIDLabel2.setBounds(10, 60, 160, 16);

			// ======== killerPanel ========
			{

				// ---- jLabel2 ----
				jLabel2.setFont(new Font("Dialog", Font.PLAIN, 12));
				jLabel2.setText("Seznam polo\u017eek MenuItem");

				// ======== jScrollPane1 ========
				{
					// MenuItemList gets its model later, when a constructor sets ListMenuItems.
					jScrollPane1.setViewportView(MenuItemList);
				}

				// ---- buttonPlus ----
				buttonPlus.setText("+");
				buttonPlus.addActionListener(new ActionListener() {
					public void actionPerformed(ActionEvent e) {
						UpMenuActionPerformed(e);
					}
				});

				// ---- buttonMinus ----
				buttonMinus.setText("-");
				buttonMinus.addActionListener(new ActionListener() {
					public void actionPerformed(ActionEvent e) {
						DownMenuActionPerformed(e);
					}
				});

				// ---- addBtnMenu ----
				addBtnMenu.setText("P\u0159idat");
				addBtnMenu.addActionListener(new ActionListener() {
					public void actionPerformed(ActionEvent e) {
						addBtnMenudelMenu(e);
					}
				});

				// ---- editBtnMenu ----
				editBtnMenu.setText("Upravit");
				editBtnMenu.addActionListener(new ActionListener() {
					public void actionPerformed(ActionEvent e) {
						editBtnMenudelMenu(e);
					}
				});

				// ---- delBtnMenu ----
				delBtnMenu.setText("Odstranit");
				delBtnMenu.addActionListener(new ActionListener() {
					public void actionPerformed(ActionEvent e) {
						delMenu(e);
					}
				});

				// Only killerPanel uses GroupLayout: the sub-item list with the plus and minus
				// buttons beside it, and the add, edit and delete buttons in a row beneath.
				GroupLayout killerPanelLayout = new GroupLayout(killerPanel);
				killerPanel.setLayout(killerPanelLayout);
				killerPanelLayout.setHorizontalGroup(killerPanelLayout.createParallelGroup()
						.add(killerPanelLayout.createSequentialGroup()
								.add(killerPanelLayout.createParallelGroup()
										.add(killerPanelLayout.createSequentialGroup()
												.add(jScrollPane1, GroupLayout.PREFERRED_SIZE, 220, GroupLayout.PREFERRED_SIZE)
												.addPreferredGap(LayoutStyle.RELATED)
												.add(killerPanelLayout.createParallelGroup()
														.add(buttonMinus, GroupLayout.PREFERRED_SIZE, 50, GroupLayout.PREFERRED_SIZE)
														.add(buttonPlus, GroupLayout.PREFERRED_SIZE, 50, GroupLayout.PREFERRED_SIZE)))
										.add(killerPanelLayout.createSequentialGroup().add(addBtnMenu, GroupLayout.PREFERRED_SIZE, 70,
												GroupLayout.PREFERRED_SIZE).addPreferredGap(LayoutStyle.RELATED)
												.add(editBtnMenu, GroupLayout.PREFERRED_SIZE, 70, GroupLayout.PREFERRED_SIZE)
												.addPreferredGap(LayoutStyle.RELATED)
												.add(delBtnMenu, GroupLayout.PREFERRED_SIZE, 80, GroupLayout.PREFERRED_SIZE))
										.add(jLabel2, GroupLayout.PREFERRED_SIZE, 180, GroupLayout.PREFERRED_SIZE))
								.addContainerGap(GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)));
				// Vertically the label comes first, then the list beside the stacked plus and
				// minus buttons, then a stretchable gap of at least 15 before the button row.
				killerPanelLayout.setVerticalGroup(killerPanelLayout.createParallelGroup()
						.add(killerPanelLayout.createSequentialGroup().add(jLabel2).addPreferredGap(LayoutStyle.RELATED)
								.add(killerPanelLayout.createParallelGroup()
										.add(killerPanelLayout.createSequentialGroup().add(buttonPlus).addPreferredGap(LayoutStyle.RELATED)
												.add(buttonMinus))
										.add(jScrollPane1, GroupLayout.PREFERRED_SIZE, 180, GroupLayout.PREFERRED_SIZE))
								.addPreferredGap(LayoutStyle.RELATED, 15, Short.MAX_VALUE)
								.add(killerPanelLayout.createParallelGroup(GroupLayout.BASELINE)
										.add(addBtnMenu)
										.add(editBtnMenu)
										.add(delBtnMenu)))
				);
			}
			mainPanel.add(killerPanel);
			killerPanel.setBounds(270, 20, 280, 240);
		}
		contentPane.add(mainPanel, BorderLayout.CENTER);
		// pack() sizes the frame from the layout, but each constructor then overrides it with
		// setBounds.
		pack();
	}

	/**
	 * Opens a nested edit dialog for the selected sub-item; the index is checked against the
	 * item's model size, and -1 for no selection fails the first test.
	 */
	private void editBtnMenudelMenu(ActionEvent evt) {
		// zjistim index a nastavim dialog
		int idx = MenuItemList.getSelectedIndex();
		if (idx >= 0 && idx < MenuItemToEdit.getDefoultModel().size()) {

			MyMenuItem mn = (MyMenuItem) MenuItemToEdit.getDefoultModel().getElementAt(idx);

			// The nested dialog is a JFrame shown with show(), which does not block, so the lines
			// after this run as soon as it opens, not after the user finishes.
			@SuppressWarnings("unused")
			AddMenuItemDialog pom = new AddMenuItemDialog(MenuItemToEdit, mn);

			// The logged size is therefore the count before any change in the nested dialog; later
			// additions reach the list through the model's own change events.
			Debug.write("AddedSubmenu>" + MenuItemToEdit.getDefoultModel().size());
			MenuItemList.updateUI();
		} // if (idx>=0 ...
	}

	/**
	 * Opens a nested create dialog whose sibling list is this item's sub-item model, so a
	 * confirmed sub-item is appended straight into ListMenuItems.
	 */
	private void addBtnMenudelMenu(ActionEvent evt) {
		@SuppressWarnings("unused")
		AddMenuItemDialog pom = new AddMenuItemDialog(MenuItemToEdit);
		Debug.write("AddedSubmenu>" + MenuItemToEdit.getDefoultModel().size());
		MenuItemList.updateUI();
	}

	/**
	 * Moves the selected onClick action one place down by removing it and reinserting it one index
	 * later.
	 */
	private void BtnDw1ActionPerformed(ActionEvent evt) {
		Debug.write("Presunuta onClick akce: " + actionsOnClickList.getSelectedValue());
		int removefrom = actionsOnClickList.getSelectedIndex();

		// -1 means nothing is selected; the last element has nowhere to go.
		if (removefrom < 0 || removefrom == actionsOnClick.getSize() - 1)
			return; // prvek na konci nejde dal posunout.

		Action Akce = (Action) actionsOnClick.getElementAt(removefrom);
		actionsOnClick.removeElementAt(removefrom);
		// With [A, B, C] and B selected at index 1, removal gives [A, C] and insertion at 2 gives
		// [A, C, B].
		actionsOnClick.insertElementAt(Akce, removefrom + 1);
	}

	/**
	 * Moves the selected onClick action one place up; index 0 and -1 both stop at the guard.
	 */
	private void BtnUp1ActionPerformed(ActionEvent evt) {
		Debug.write("Presunuta onClick akce: " + actionsOnClickList.getSelectedValue());
		int removefrom = actionsOnClickList.getSelectedIndex();

		if (removefrom <= 0)
			return; // prvek na zacatku nejde dal posunout.

		Action Akce = (Action) actionsOnClick.getElementAt(removefrom);
		actionsOnClick.removeElementAt(removefrom);
		actionsOnClick.insertElementAt(Akce, removefrom - 1);
	}

	/**
	 * Same down move as BtnDw1ActionPerformed, applied to the onLoad list.
	 */
	private void BtnDwActionPerformed(ActionEvent evt) {
		Debug.write("Presunuta onLoad akce: " + actionsOnLoadList.getSelectedValue());
		int removefrom = actionsOnLoadList.getSelectedIndex();

		if (removefrom < 0 || removefrom == actionsOnLoad.getSize() - 1)
			return; // prvek na konci nejde dal posunout.

		Action Akce = (Action) actionsOnLoad.getElementAt(removefrom);
		actionsOnLoad.removeElementAt(removefrom);
		actionsOnLoad.insertElementAt(Akce, removefrom + 1);
	}

	/**
	 * Same up move as BtnUp1ActionPerformed, applied to the onLoad list.
	 */
	private void BtnUpActionPerformed(ActionEvent evt) {
		Debug.write("Presunuta onLoad akce: " + actionsOnLoadList.getSelectedValue());
		int removefrom = actionsOnLoadList.getSelectedIndex();

		if (removefrom <= 0)
			return; // prvek na zacatku nejde dal posunout.

		Action Akce = (Action) actionsOnLoad.getElementAt(removefrom);
		actionsOnLoad.removeElementAt(removefrom);
		actionsOnLoad.insertElementAt(Akce, removefrom - 1);

	}

	/**
	 * Only a double click with a row selected opens the editor; a single click just lets the list
	 * update its selection.
	 */
	private void actionsOnClickListMouseClicked(MouseEvent evt) {
		int numclick = evt.getClickCount();

		// dvojklik
		int selected = actionsOnClickList.getSelectedIndex();
		if (selected != -1) {
			Action Akce = (Action) actionsOnClick.getElementAt(selected);

			if (numclick >= 2) {
				// otevridali se dialog
				new EditActionFrame(Akce);
			} // if(numclick>=2)
		} // if(selected!=-1)
	}

	/**
	 * Removes the selected onClick action from the local model only; the item keeps its stored
	 * actions until add or apply copies the list back.
	 */
	private void removeActionOnChangeActionPerformed(ActionEvent evt) {
		Debug.write("Odstranena onClick akce: " + actionsOnClickList.getSelectedValue());
		int selected = actionsOnClickList.getSelectedIndex();
		if (selected < 0)
			return;
		actionsOnClick.removeElementAt(selected);
	}

	/**
	 * The frame receives the onClick model itself plus the form chosen in the combo, and can add
	 * actions directly into that model.
	 */
	private void addActionOnChangeActionPerformed(ActionEvent evt) {
		new AddActionFrame(getTargetForm(), actionsOnClick, 15);
	}

	private void actionsOnLoadListMouseClicked(MouseEvent evt) {
		int numclick = evt.getClickCount();

		// dvojklik
		int selected = actionsOnLoadList.getSelectedIndex();
		if (selected != -1) {
			Action Akce = (Action) actionsOnLoad.getElementAt(selected);

			if (numclick >= 2) {
				// otevridali se dialog
				new EditActionFrame(Akce);
			} // if(numclick>=2)
		} // if(selected!=-1)
	}

	private void removeActionOnLoadActionPerformed(ActionEvent evt) {
		Debug.write("Odstranena onLoad akce: " + actionsOnLoadList.getSelectedValue());
		int selected = actionsOnLoadList.getSelectedIndex();
		if (selected < 0)
			return;
		actionsOnLoad.removeElementAt(selected);
	}

	/**
	 * Same as the onClick variant, but hands over the onLoad model.
	 */
	private void addActionOnLoadActionPerformed(ActionEvent evt) {
		new AddActionFrame(getTargetForm(), actionsOnLoad, 15);
	}

	/**
	 * Moves the selected sub-item down in ListMenuItems, which is the item's own model, so the new
	 * order takes effect at once.
	 */
	private void DownMenuActionPerformed(ActionEvent evt) {

		int removefrom = MenuItemList.getSelectedIndex();

		if (removefrom < 0 || removefrom == ListMenuItems.getSize() - 1)
			return; // prvek na konci nejde dal posunout.

		MyMenuItem ChangeRB = (MyMenuItem) ListMenuItems.getElementAt(removefrom);
		ListMenuItems.removeElementAt(removefrom);
		// Selecting the first of [X, Y] and pressing minus gives [Y, X]; pressing it again on the
		// last element does nothing.
		ListMenuItems.insertElementAt(ChangeRB, removefrom + 1);
	}

	/**
	 * Moves the selected sub-item up; the first element and no selection are both left alone.
	 */
	private void UpMenuActionPerformed(ActionEvent evt) {
		int removefrom = MenuItemList.getSelectedIndex();

		if (removefrom <= 0)
			return; // prvek na zacatku nejde dal posunout.

		MyMenuItem ChangeRB = (MyMenuItem) ListMenuItems.getElementAt(removefrom);
		ListMenuItems.removeElementAt(removefrom);
		ListMenuItems.insertElementAt(ChangeRB, removefrom - 1);

	}

	/**
	 * Deletes the selected sub-item from the item's model immediately; -1 means nothing is
	 * selected.
	 */
	private void delMenu(ActionEvent evt) {
		int idx = MenuItemList.getSelectedIndex();
		if (idx == -1)
			return;
		if (ListMenuItems == null)
			Debug.write("ERRRRRRRR");
		ListMenuItems.removeElementAt(idx);
	}

	/**
	 * Writes every field back into the existing item, including the text ID, then closes the
	 * dialog. A new ID that another item of the form has is refused first.
	 */
	private void applyChangesMenuBarActionPerformed(ActionEvent evt) {
		Debug.write("Applying changes to RadioGroup" + MenuItemToEdit.getItemTextID());
		// The form bound to the item does the duplicate check and may show its own message; on
		// refusal the dialog stays open with the user's edits.
		if (MenuItemToEdit.getForm().refuseItemTextID(this, MenuItemToEdit, MenuItemTextID.getText())) return;
		MenuItemToEdit.setItemTextID(MenuItemTextID.getText());
		MenuItemToEdit.setMenuItemText(MenuItemName.getText());
		MenuItemToEdit.setDescription(description.getText());
		// toArray copies the lists in their displayed order, so any up and down moves become the
		// stored execution order.
		MenuItemToEdit.setActionsOnLoad(actionsOnLoad.toArray());
		MenuItemToEdit.setActionsOnClick(actionsOnClick.toArray());
		MenuItemToEdit.setEditable(CheckEditable.isSelected());
		// The menu type is stored as the combo index, matching the position in
		// MyProperties.MenuTypeList; the form combo is not written back.
		MenuItemToEdit.setMenuType(comboStyle.getSelectedIndex());

		Debug.write("Changes for RadioButton: ");
		Debug.write("ItemTextID: " + MenuItemToEdit.getItemTextID());
		Debug.write("Bounds: " + MenuItemToEdit.getX() + "," + MenuItemToEdit.getY() + "," + MenuItemToEdit.getWidth() + ","
				+ MenuItemToEdit.getHeight());
		Debug.write("Actions onLoad: " + MenuItemToEdit.getActionsOnLoadAsString());
		Debug.write("Actions onClick: " + MenuItemToEdit.getActionsOnClickAsString());
		Debug.write("Description: " + MenuItemToEdit.getDescription());

		dispose();
		Debug.write("AddRadioButtonDialog disposed (applying changes");
	}// applyChangesMenuBarActionPerformed

	/**
	 * Confirms create mode: checks the ID against the form chosen now in the combo, copies the
	 * fields into the prepared item, appends it to the sibling list and closes.
	 */
	private void addMenuBarActionPerformed(ActionEvent evt) {
		if (validation()) {
			String m_itemTextID = MenuItemTextID.getText();
			Debug.write("Creating RadioButton: " + m_itemTextID);
			// The form is looked up again here, so a form change in the combo after construction
			// is honoured for the check.
			targetForm = Aplication.getForm((String) formTextID.getSelectedItem()); // aktualni formular
			// On a duplicate the method returns after the message, leaving the dialog open so the
			// user can rename.
			if (targetForm.ItemExists(m_itemTextID)) {
				JOptionPane.showMessageDialog(this,
						"Ovladac" + "\u00ED" + " prvek s t" + "\u00ED" + "mto ID ji" + "\u017E" + " existuje! Pojmenujte ovl" + "\u00E1"
								+ "dan" + "\u00ED" + " prvek jinak", "rendavex", JOptionPane.ERROR_MESSAGE);
				return;
			}

			// vygeneruji item a zaroven ho pridam do seznamu grup
			MyMenuItem m_item = MenuItemToEdit;
			// The item built in the constructor is reused, so any sub-items already added through
			// nested dialogs stay with it.
			m_item.setItemTextID(m_itemTextID);
			m_item.setMenuItemText(MenuItemName.getText());
			m_item.setDescription(description.getText());
			m_item.setActionsOnLoad(actionsOnLoad.toArray());
			m_item.setActionsOnClick(actionsOnClick.toArray());
			m_item.setEditable(CheckEditable.isSelected());
			m_item.setMenuType(comboStyle.getSelectedIndex());
			m_item.setVisible(true);
			// Appending to m_parentMenus puts the item into the bar's list or the parent's
			// sub-item list, depending on which constructor ran.
			m_parentMenus.addElement(m_item);

			Debug.write("Prave pridavam polozku>" + m_parentMenus.size());

			Debug.write("Added MenuBar: ");
			Debug.write("ItemTextID: " + m_item.getItemTextID());

			Debug.write("Bounds: " + m_item.getX() + "," + m_item.getY() + "," + m_item.getWidth() + "," + m_item.getHeight());
			Debug.write("Description: " + m_item.getDescription());
			Debug.write("Actions onLoad: " + m_item.getActionsOnLoadAsString());
			Debug.write("Actions onChange: " + m_item.getActionsOnClickAsString());

			// Disposed only after the append, so the parent list already contains the item when
			// the window disappears.
			dispose();
			Debug.write("AddMenuBarDialog disposed");
		} // if(validation()
	}// addMenuBarActionPerformed

	/**
	 * Closes without copying anything back; changes already made to the sub-item model remain.
	 */
	private void cancelActionPerformed(ActionEvent evt) {
		Debug.write("Button Zrusit pushed");
		dispose();
		Debug.write("AddRadioButtonDialog disposed");
	}// cancelActionPerformed

	/**
	 * Called from the window listener; behaves like cancel.
	 */
	private void exitForm(WindowEvent evt) {
		Debug.write("AddRadioButtonDialog - exitForm");
		dispose();
		Debug.write("AddRadioButtonDialog disposed");
	}// exitForm

	/**
	 * Fills the fields from MenuItemToEdit; it needs comboStyle already filled and the action
	 * models empty, since it appends to them rather than replacing them.
	 */
	public void loadProperties() {
		MenuItemTextID.setText(MenuItemToEdit.getItemTextID());
		MenuItemName.setText(MenuItemToEdit.getMenuItemText());
		description.setText(MenuItemToEdit.getDescription());
		CheckEditable.setSelected(MenuItemToEdit.isEditable());
		comboStyle.setSelectedIndex(MenuItemToEdit.getMenuType());

		// Null action arrays are skipped and leave the list empty; each stored action is added in
		// array order.
		if (MenuItemToEdit.getActionsOnLoad() != null) {
			for (int i = 0; i < MenuItemToEdit.getActionsOnLoad().length; i++) {
				actionsOnLoad.addElement(MenuItemToEdit.getActionsOnLoad()[i]);
			}
		}
		if (MenuItemToEdit.getActionsOnClick() != null) {
			for (int i = 0; i < MenuItemToEdit.getActionsOnClick().length; i++) {
				actionsOnClick.addElement(MenuItemToEdit.getActionsOnClick()[i]);
			}
		}
		// Selects the item's own form, replacing the initial editor selection made in
		// initComponents.
		formTextID.setSelectedItem(MenuItemToEdit.getForm().getFormTextID());
	}// loadProperties

	/**
	 * Returns true in every case, so the add path always goes on to the form ID check.
	 */
	private boolean validation() {
		boolean ok = true;
		return ok;
	}// validation

	/**
	 * Looks the form up afresh on each call from the current combo selection.
	 */
	public NewForm getTargetForm() {
		return Aplication.getForm((String) formTextID.getSelectedItem());
	}// getTargetForm

	/**
	 * Appends every MyProperties.MenuTypeList entry to the combo in array order, so combo index
	 * equals array index; the returned Vector holds the same strings.
	 */
	private Vector fillcomboStyle() {
		Vector Style = new Vector();

		int poc = MyProperties.MenuTypeList.length; // velikost pole
		for (int i = 0; i < poc; i++) {
			String Stl = MyProperties.MenuTypeList[i];
			comboStyle.addItem(Stl);
			Style.add(Stl);
		}
		return Style;
	}// fillcomboStyle

	/**
	 * Checks only m_parentMenus, the direct siblings, not the whole form; the form-wide check is
	 * done separately in addMenuBarActionPerformed.
	 */
	public boolean ItemExists(String ItemID) {
		// projdu cely seznam nadrazenych menu
		Debug.write("muj test>" + m_parentMenus.size());
		for (int i = 0; i < m_parentMenus.size(); i++) {
			MyMenuItem mn = (MyMenuItem) m_parentMenus.getElementAt(i);
			String id = mn.getItemTextID();
			// Exact, case-sensitive string equality; the first match ends the loop.
			if (ItemID.compareTo(id) == 0) {
				return true;
			}
		}
		return false;
	}

	/**
	 * Returns the prefix plus the first counter from 1 to 250 that no sibling uses.
	 */
	public String GenMenuItem(String nameItem) {

		String NewNameItem = new String();
		int cislo = 0;
		// The counter is incremented before use, so the first candidate is suffix 1; if all 250
		// are taken the loop ends and the last candidate, suffix 250, is returned anyway.
		while (cislo++ < 250) {
			NewNameItem = nameItem + cislo;
			if (!ItemExists(NewNameItem))
				break;
		}
		Debug.write("Generovano>" + NewNameItem);
		return NewNameItem;
	}

	private JPanel mainPanel;
	private JPanel buttonPanel;
	private JButton addMenuBtn;
	private JButton applyChangesButton;
	private JButton cancel;
	private JLabel RadioBtnIDLabel;
	private JCheckBox CheckEditable;
	private JTextField MenuItemTextID;
	private JPanel actionsPanel;
	private JLabel actionOnLoadLabel;
	private JButton addActionOnLoad;
	private JButton removeActionOnLoad;
	private JScrollPane jScrollPane2;
	private JList actionsOnLoadList;
	private JLabel actionOnChangeLabel;
	private JButton addActionOnChange;
	private JButton removeActionOnChange;
	private JScrollPane jScrollPane21;
	private JList actionsOnClickList;
	private JButton BtnUp;
	private JButton BtnDw;
	private JButton BtnUp1;
	private JButton BtnDw1;
	private JComboBox formTextID;
	private JLabel formTextIDLabel;
	private JTextArea description;
	private JLabel descriptionLabel;
	private JComboBox comboStyle;
	private JLabel RadioBtnIDLabel1;
	private JTextField MenuItemName;
	private JLabel RadioBtnIDLabel2;
	private JPanel killerPanel;
	private JLabel jLabel2;
	private JScrollPane jScrollPane1;
	private JList MenuItemList;
	private JButton buttonPlus;
	private JButton buttonMinus;
	private JButton addBtnMenu;
	private JButton editBtnMenu;
	private JButton delBtnMenu;

	/**
	 * Working copy of the onLoad actions, shown in actionsOnLoadList and copied into the item on
	 * add or apply.
	 */
	private DefaultListModel actionsOnLoad = new DefaultListModel();
	/**
	 * Working copy of the onClick actions, handled the same way as actionsOnLoad.
	 */
	private DefaultListModel actionsOnClick = new DefaultListModel();

	/**
	 * In create mode, the item made in the constructor; in edit mode, the caller's item, changed
	 * in place.
	 */
	private MyMenuItem MenuItemToEdit; // MenuItem dialog upravuje
	/**
	 * The edited item's own sub-item model, shared with MenuItemList and with nested dialogs as
	 * their sibling list.
	 */
	private DefaultListModel ListMenuItems; // seznam submenu
	/**
	 * Sibling list: the menu bar model for top-level items or the parent item's model for
	 * sub-items.
	 */
	private DefaultListModel m_parentMenus; // (parent) Menu/subMenu
	/**
	 * Set only in addMenuBarActionPerformed, from the combo selection at the time of the add.
	 */
	private NewForm targetForm; // aktualni formular

}// AddMenuItemDialog
