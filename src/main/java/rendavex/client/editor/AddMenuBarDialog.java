/*
 * A Swing window for building a menu bar and adding it to a form, or for editing an existing one.
 * The upper list shows the menu bar's own list model directly, so add, edit, delete and the +/-
 * reordering change the menu bar at once. Clicking a menu swaps the lower list over to that menu's
 * item model. The add button finishes creation by naming, sizing and attaching the bar to the form
 * chosen in the combo box. The apply button writes back only the description.
 */
package rendavex.client.editor;

import java.awt.BorderLayout;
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

import javax.swing.BorderFactory;
import javax.swing.DefaultListModel;
import javax.swing.JButton;
import javax.swing.JComboBox;
import javax.swing.JFrame;
import javax.swing.JLabel;
import javax.swing.JList;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JTextArea;

import rendavex.client.editor.items.MyMenuBar;
import rendavex.client.editor.items.MyMenuItem;

public class AddMenuBarDialog extends JFrame {
	
	
	/** Creates new form AddMenuBarDialog */
	public AddMenuBarDialog() {
		// Must run before the menu bar is created, because getTargetForm reads the form combo box
		// that initComponents builds and preselects.
		initComponents();
		MenuBarToEdit = new MyMenuBar(getTargetForm());
		// The upper list shares this model with the menu bar rather than holding a copy, so
		// reordering or deleting in the list edits the bar itself.
		MenuBarList=MenuBarToEdit.getDefaultModel();
		if (MenuBarList==null) Debug.write("MenuBarList is null");
		MenuList.setModel(MenuBarList);
		// In create mode only the add button finishes the dialog; the edit constructor hides the
		// add button instead.
		applyChangesButton.setVisible(false);
		// Called after pack() inside initComponents, so this fixed 570x400 size replaces the
		// packed size.
		setBounds(0,0,570,400);
		// Starts on the empty model held by the MenuItems field until a menu is clicked in the
		// upper list.
		MenuItemList.setModel(MenuItems);
		show();
	}	
	
	/** Creates new form AddMenuBarDialog for editing an existing menu bar */
	public AddMenuBarDialog(MyMenuBar m_menuBarToEdit) {
		// The menu bar is known here, so it can be assigned before initComponents; the description
		// and form fields keep their defaults unless loadProperties is called, which neither
		// constructor does.
		MenuBarToEdit=m_menuBarToEdit;
		MenuBarList=MenuBarToEdit.getDefaultModel();
		initComponents();
		MenuList.setModel(MenuBarList);
		setBounds(0,0,570,400);
		addNewMenuBar.setVisible(false);
		MenuItemList.setModel(MenuItems);
		show();
	}
	
	/** This method is called from within the constructor to
	 * initialize the form.
	 */
	private void initComponents() {
		mainPanel = new JPanel();
		buttonPanel = new JPanel();
		addNewMenuBar = new JButton();
		applyChangesButton = new JButton();
		cancel = new JButton();
		jPanel1 = new JPanel();
		descriptionLabel = new JLabel();
		description = new JTextArea();
		boundsPanel = new JPanel();
		formTextIDLabel = new JLabel();
		// Lists every known form ID and preselects the form currently selected in the editor;
		// getTargetForm and addMenuBarActionPerformed both read this selection.
		formTextID = new JComboBox<String>(Aplication.getAllFormsIDAsStringArray());
		formTextID.setSelectedItem(NewForm.getSelectedFormID());
		jScrollPane1 = new JScrollPane();
		MenuItemList = new JList<MyMenuItem>();
		delBtnMenu = new JButton();
		addBtnMenu = new JButton();
		editBtnMenu = new JButton();
		buttonPlus = new JButton();
		buttonMinus = new JButton();
		jLabel1 = new JLabel();
		jScrollPane2 = new JScrollPane();
		MenuList = new JList<MyMenuItem>();
		jLabel2 = new JLabel();
		
		setTitle("MenuBar");
		setForeground(Color.white);
		setResizable(false);
		addWindowListener(new WindowAdapter() {
			public void windowClosing(WindowEvent evt) {
				exitForm(evt);
			}
		});
		
		getContentPane().setLayout(new BorderLayout(10, 10));
		
		mainPanel.setMinimumSize(new Dimension(300, 150));
		// With no layout manager, each child added to mainPanel needs an explicit setBounds, or it
		// gets no size and is not shown.
		mainPanel.setLayout(null);
		
		addNewMenuBar.setFont(new Font("Dialog", 0, 12));
		addNewMenuBar.setText("Přidat");
		addNewMenuBar.addActionListener(new ActionListener() {
			public void actionPerformed(ActionEvent evt) {
				addMenuBarActionPerformed(evt);
			}
		});
		
		buttonPanel.add(addNewMenuBar);
		
		applyChangesButton.setFont(new Font("Dialog", 0, 12));
		applyChangesButton.setText("Upravit");
		applyChangesButton.addActionListener(new ActionListener() {
			public void actionPerformed(ActionEvent evt) {
				applyChangesMenuBarActionPerformed(evt);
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
		buttonPanel.setBounds(10, 320, 219, 40);
		
		jPanel1.setLayout(new GridBagLayout());
		
		descriptionLabel.setFont(new Font("Dialog", 0, 12));
		descriptionLabel.setText("Popis:");
		GridBagConstraints gridBagConstraints = new GridBagConstraints();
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
		jPanel1.setBounds(20, 10, 250, 140);
		
		// The lower list shows the MyMenuItem entries of whichever menu was last clicked in the
		// upper list.
		jScrollPane1.setViewportView(MenuItemList);
		mainPanel.add(jScrollPane1);
		jScrollPane1.setBounds(280, 200, 210, 110);
		
		delBtnMenu.setText("Odstranit");
		delBtnMenu.addActionListener(new ActionListener() {
			public void actionPerformed(ActionEvent evt) {
				delMenu(evt);
			}
		});
		
		mainPanel.add(delBtnMenu);
		delBtnMenu.setBounds(420, 140, 77, 23);

		
		addBtnMenu.setText("Přidat");
		addBtnMenu.addActionListener(new ActionListener() {
			public void actionPerformed(ActionEvent evt) {
				AddNewMenu(evt);
			}
		});
		
		mainPanel.add(addBtnMenu);
		addBtnMenu.setBounds(280, 140, 70, 23);
		
		editBtnMenu.setText("Upravit");
		editBtnMenu.addActionListener(new ActionListener() {
			public void actionPerformed(ActionEvent evt) {
				editBtnMenuAddNewMenu(evt);
			}
		});
		
		mainPanel.add(editBtnMenu);
		editBtnMenu.setBounds(350, 140, 70, 23);
		
		// The + and - buttons move the selected menu one place up or down in the menu bar's model.
		buttonPlus.setText("+");
		buttonPlus.addActionListener(new ActionListener() {
			public void actionPerformed(ActionEvent evt) {
				UpMenuActionPerformed(evt);
			}
		});
		
		mainPanel.add(buttonPlus);
		buttonPlus.setBounds(510, 30, 50, 23);
		
		buttonMinus.setText("-");
		buttonMinus.addActionListener(new ActionListener() {
			public void actionPerformed(ActionEvent evt) {
				DownMenuActionPerformed(evt);
			}
		});
		
		mainPanel.add(buttonMinus);
		buttonMinus.setBounds(510, 60, 50, 23);
		
		jLabel1.setFont(new Font("Dialog", 0, 12));
		jLabel1.setText("Seznam položek Menu v MenuBaru");
		mainPanel.add(jLabel1);
		jLabel1.setBounds(280, 10, 200, 16);

		
		// The handler runs on every click, single or double, and loads the clicked menu's items
		// into the lower list.
		MenuList.addMouseListener(new MouseAdapter() {
			public void mouseClicked(MouseEvent evt) {
				MenuListCheckDefaultDoubleClick(evt);
			}
		});
		
		jScrollPane2.setViewportView(MenuList);
		mainPanel.add(jScrollPane2);
		jScrollPane2.setBounds(280, 30, 210, 110);
		
		jLabel2.setFont(new Font("Dialog", 0, 12));
		jLabel2.setText("Seznam položek MenuItem položky menu");
		mainPanel.add(jLabel2);
		jLabel2.setBounds(280, 180, 230, 16);
		
		getContentPane().add(mainPanel, BorderLayout.CENTER);
		
		// Packs the window; the constructors then override the resulting size with setBounds.
		pack();
	}
	
	private void editBtnMenuAddNewMenu(ActionEvent evt) {
		int idx=MenuList.getSelectedIndex();
		// Checks the index against the model size as well as against -1, so a stale selection
		// cannot fetch a missing element.
		if ((idx>=0)&&(idx<MenuBarToEdit.getDefaultModel().size())) {
			MyMenuItem mn=(MyMenuItem)MenuBarToEdit.getDefaultModel().getElementAt(idx);
			// Opens the menu editor on the menu bar and the selected menu; the list is repainted
			// once this constructor call returns.
			new AddMenuItemDialog(MenuBarToEdit,mn);
			Debug.write("Added menu>"+MenuBarToEdit.getDefaultModel().size());
			MenuList.updateUI();
		}
	}
	
	private void MenuListCheckDefaultDoubleClick(MouseEvent evt) {
		int idx=MenuList.getSelectedIndex();
		if (idx!=-1) {
			MyMenuItem mn=(MyMenuItem)MenuBarList.getElementAt(idx);
			// Points the lower list at the selected menu's own item model, so later changes to
			// that menu's items show up there.
			MenuItems=mn.getDefoultModel();
			MenuItemList.setModel(MenuItems);
		}
		MenuItemList.updateUI();
	}
	
	private void DownMenuActionPerformed(ActionEvent evt) {
		int removefrom=MenuList.getSelectedIndex();
		if (removefrom==-1) return;
		// The last menu cannot move down. Otherwise it is removed and reinserted one place lower:
		// in a four-menu list, index 1 goes to index 2.
		if (removefrom==MenuBarList.getSize()-1) return; // je to nejspodnejsi prvek
		MyMenuItem ChangeMI=(MyMenuItem)MenuBarList.getElementAt(removefrom);
		MenuBarList.removeElementAt(removefrom);
		MenuBarList.insertElementAt(ChangeMI,removefrom+1);
	}
	
	private void UpMenuActionPerformed(ActionEvent evt) {
		int removefrom=MenuList.getSelectedIndex();
		if (removefrom==-1) return;
		// The first menu cannot move up. Otherwise it is removed and reinserted one place higher:
		// index 2 goes to index 1.
		if (removefrom==0) return; // je to nejvrchnejsi prvek
		MyMenuItem ChangeMI=(MyMenuItem)MenuBarList.getElementAt(removefrom);
		MenuBarList.removeElementAt(removefrom);
		MenuBarList.insertElementAt(ChangeMI,removefrom-1);
	}
	
	private void delMenu(ActionEvent evt) {
		int idx=MenuList.getSelectedIndex();
		if (idx==-1) return;
		MyMenuItem mi=(MyMenuItem)MenuBarList.getElementAt(idx);
		MenuBarList.removeElementAt(idx);
		// Clearing the deleted menu's item model also empties the lower list whenever that list is
		// showing the deleted menu.
		mi.getDefoultModel().clear();
		MenuItemList.updateUI();
	}
	
	private void AddNewMenu(ActionEvent evt) {
		// The menu editor adds to the menu bar's model, which is the model the upper list shows;
		// updateUI repaints the list with the new size.
		new AddMenuItemDialog(MenuBarToEdit);
		Debug.write("Added menu>"+MenuBarToEdit.getDefaultModel().size());
		MenuList.updateUI();
	}
	
	/**
	 * Edit mode copies back only the description; a change of form in the combo box is not applied
	 * here.
	 */
	private void applyChangesMenuBarActionPerformed(ActionEvent evt) {
		Debug.write("Applying changes to RadioGroup"+MenuBarToEdit.getItemTextID());
		
		MenuBarToEdit.setDescription(description.getText());
		Debug.write("Changes for RadioButton: ");
		Debug.write("Description: "+MenuBarToEdit.getDescription());
		
		dispose();
		Debug.write("AddRadioButtonDialog disposed (applying changes");
	}
	
	private void addMenuBarActionPerformed(ActionEvent evt) {
		// The form is looked up from the combo box at click time, so it follows any change the
		// user made after the dialog opened.
		targetForm=Aplication.getForm((String)formTextID.getSelectedItem());
		if (MenuBarToEdit==null) Debug.write("ERROR> MenuBarToEdit is null");
		MyMenuBar m_item=MenuBarToEdit;
		m_item.setItemTextID("MENUBAR");
		// The bar sits at the form's top-left corner, 20 pixels high and 12 pixels narrower than
		// the form; a form 400 wide gives a bar 388 wide.
		m_item.setBounds(0,0,targetForm.getWidth()-12,20);
		m_item.setDescription(description.getText());
		m_item.setVisible(true);
		targetForm.addNewItem(m_item);
		
		Debug.write("Added MenuBar: ");
		Debug.write("ItemTextID: "+m_item.getItemTextID());
		Debug.write("Bounds: "+m_item.getX()+","+m_item.getY()+","+
		m_item.getWidth()+","+m_item.getHeight());
		Debug.write("Description: "+m_item.getDescription());
		
		dispose();
		Debug.write("AddMenuBarDialog disposed");
	}
	
	/**
	 * Closes without undoing anything. Menus added, deleted or reordered were already applied to
	 * the shared model.
	 */
	private void cancelActionPerformed(ActionEvent evt) {  Debug.write("Button Zrusit pushed");
		dispose();
		Debug.write("AddRadioButtonDialog disposed");
	}
	
	private void exitForm(WindowEvent evt) {Debug.write("AddRadioButtonDialog - exitForm");
		dispose();Debug.write("AddRadioButtonDialog disposed");
	}
	
	/**
	 * Fills the description and form selection from the edited menu bar; this needs the bar's
	 * getForm() to return a form.
	 */
	public void loadProperties() {
		description.setText((MenuBarToEdit).getDescription());
		formTextID.setSelectedItem((MenuBarToEdit).getForm().getFormTextID());
	}
	
	private boolean validation() {
		return true;
	}
	
	/**
	 * Resolves the form whose ID is currently selected in the combo box.
	 */
	public NewForm getTargetForm() {
		return Aplication.getForm((String)formTextID.getSelectedItem());
	}
	
	// Variables declaration
	private JList MenuItemList;
	private JList MenuList;
	private JButton addBtnMenu;
	private JButton addNewMenuBar;
	private JButton applyChangesButton;
	private JPanel boundsPanel;
	private JButton buttonMinus;
	private JPanel buttonPanel;
	private JButton buttonPlus;
	private JButton cancel;
	private JButton delBtnMenu;
	private JTextArea description;
	private JLabel descriptionLabel;
	private JButton editBtnMenu;
	private JComboBox formTextID;
	private JLabel formTextIDLabel;
	private JLabel jLabel1;
	private JLabel jLabel2;
	private JPanel jPanel1;
	private JScrollPane jScrollPane1;
	private JScrollPane jScrollPane2;
	private JPanel mainPanel;
	// End of variables declaration
	
	private MyMenuBar MenuBarToEdit;
	private MyMenuItem MenuItemToEdit;
	/**
	 * The menu bar's own model, which is shared with the upper list.
	 */
	private DefaultListModel MenuBarList;
	/**
	 * An empty placeholder model, replaced by a clicked menu's item model.
	 */
	private DefaultListModel MenuItems=new DefaultListModel();
	private NewForm targetForm;
	
}
