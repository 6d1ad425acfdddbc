/*
 * Swing window that either creates a new border item on a form or edits an existing one,
 * collecting its text ID, bounds, text, format, alignment, description, font, onLoad actions and,
 * for printable forms, print placement. Both constructors build the same component tree through
 * initComponents and then show or hide the add and apply buttons to pick the mode. The form combo
 * drives getTargetForm, so the selected form decides the generated ID, whether the print panel
 * shows, and where a new border is added. The onLoad actions live in the shared actionsOnLoad list
 * model until add or apply copies them onto the border as an array. loadProperties fills the
 * fields from borderToEdit, so it only works in edit mode.
 */
package rendavex.client.editor;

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
import javax.swing.JOptionPane;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JTextArea;
import javax.swing.JTextField;

import rendavex.client.editor.items.MyBorder;
import rendavex.client.editor.utils.Action;

@SuppressWarnings("serial")
public class AddBorderDialog extends JFrame {

	/**
	 * Add mode: borderToEdit stays null, so loadProperties and applyChangesButtonActionPerformed
	 * must not run for this instance.
	 */
	public AddBorderDialog() {
		initComponents();
		// getTargetForm already reads the form combo preselected in initComponents, so the
		// generated ID belongs to the currently selected form; it replaces the placeholder text
		// set on borderTextID during initComponents.
		String newTextID = getTargetForm().GenNameAddedItem("$bdr_");
		borderTextID.setText(newTextID);
		// m_Font is still null here, so the font label shows the default-font text.
		titleFont();
		// The print panel is shown only for a printable form, and the dialog grows to hold it.
		PanelPrint.setVisible(getTargetForm().isPrintable());
		// With the print panel the height must reach past its bottom edge at 450 (340 + 110) plus
		// window decorations; without it, 370 clears the button panel ending at 336.
		this.setBounds(0, 0, 520, PanelPrint.isVisible() ? 480 : 370);
		// Only the add and cancel buttons stay visible, and the panel's default FlowLayout centres
		// the two that remain.
		applyChangesButton.setVisible(false);
		this.show();
	}
	
	/**
	 * Edit mode: borderToEdit is assigned before initComponents so the field is set for every
	 * later handler; the fields still hold the defaults until loadProperties copies the border's
	 * values in.
	 */
	public AddBorderDialog(MyBorder m_borderToEdit) {
		borderToEdit = m_borderToEdit;
		initComponents();
		// Hiding the add button leaves apply and cancel, so a click can only change the existing
		// border.
		addBorder.setVisible(false);
		// The print panel's visibility comes from the form preselected in the combo at
		// construction time, not from the border's own form.
		PanelPrint.setVisible(getTargetForm().isPrintable());
		this.setBounds(0, 0, 520, PanelPrint.isVisible() ? 480 : 370);
		this.show();
	}

	/** This method is called from within the constructor to
	 * initialize the form.
	 */
	private void initComponents()//GEN-BEGIN:initComponents
	{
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
		addBorder = new JButton();
		applyChangesButton = new JButton();
		cancel = new JButton();
		// The combo lists every form ID and is preselected with the currently selected form; every
		// getTargetForm call reads this selection.
		formTextID = new JComboBox<String>(Aplication.getAllFormsIDAsStringArray());
		formTextID.setSelectedItem(NewForm.getSelectedFormID());
		actionsPanel = new JPanel();
		actionOnLoadLabel = new JLabel();
		addActionOnLoad = new JButton();
		removeActionOnLoad = new JButton();
		jScrollPane2 = new JScrollPane();
		actionsOnLoadList = new JList();
		jPanel1 = new JPanel();
		borderTextIDLabel = new JLabel();
		borderTextID = new JTextField();
		borderTextID.setText("$bdr_");
		textLabel = new JLabel();
		borderText = new JTextField();
		formatLabel = new JLabel();
		borderFormat = new JTextField();
		descriptionLabel = new JLabel();
		description = new JTextArea();
		alignLabel = new JLabel();
		borderAlign = new JComboBox<String>(MyProperties.alignList);
		LabelPismo = new JLabel();
		goDialog = new JButton();
		formTextIDLabel = new JLabel();
		BtnUp = new JButton();
		BtnDwn = new JButton();
		
		setTitle("R\u00E1me\u010Dek");
		setResizable(false);
		addWindowListener(new WindowAdapter() {
			public void windowClosing(WindowEvent evt) {
				exitForm(evt);
			}
		});
		// Null layout: every child of the content pane and of mainPanel is placed by its own
		// setBounds call, so moving a control means changing its rectangle here.
		getContentPane().setLayout(null);
		
		mainPanel.setMaximumSize(new Dimension(400, 400));
		mainPanel.setMinimumSize(new Dimension(400, 400));
		mainPanel.setLayout(null);
		
		boundsPanel.setLayout(new GridBagLayout());
		
		xLabel.setFont(new Font("Dialog", 0, 12));
		xLabel.setText("x:");
		GridBagConstraints gridBagConstraints = new GridBagConstraints();
		gridBagConstraints.gridx = 0;
		gridBagConstraints.gridy = 0;
		// Anchor 13 is EAST, right-aligning the label against its field in the next column, which
		// uses anchor 17, WEST.
		gridBagConstraints.anchor = 13;
		gridBagConstraints.insets = new Insets(0,0,3,0);
		boundsPanel.add(xLabel,gridBagConstraints);
		
		// The bounds fields start at x 0, y 0, width 100, height 20; add and apply parse these
		// strings with new Integer, so they must stay numeric.
		x.setText("0");
		x.setBorder(BorderFactory.createEtchedBorder());
		x.setPreferredSize(new Dimension(30,20));
		gridBagConstraints = new GridBagConstraints();
		gridBagConstraints.gridx = 1;
		gridBagConstraints.gridy = 0;
		gridBagConstraints.anchor = 17;
		gridBagConstraints.insets = new Insets(0,5,3,15);
		boundsPanel.add(x,gridBagConstraints);
		
		yLabel.setFont(new Font("Dialog", 0, 12));
		yLabel.setText("y:");
		gridBagConstraints = new GridBagConstraints();
		gridBagConstraints.gridx = 0;
		gridBagConstraints.gridy = 1;
		gridBagConstraints.anchor = 13;
		boundsPanel.add(yLabel,gridBagConstraints);
		
		y.setText("0");
		y.setBorder(BorderFactory.createEtchedBorder());
		y.setPreferredSize(new Dimension(30,20));
		gridBagConstraints = new GridBagConstraints();
		gridBagConstraints.gridx = 1;
		gridBagConstraints.gridy = 1;
		gridBagConstraints.anchor = 17;
		gridBagConstraints.insets = new Insets(0,5,0,15);
		boundsPanel.add(y,gridBagConstraints);
		
		widthLabel.setFont(new Font("Dialog", 0, 12));
		widthLabel.setText("\u0161\u00ED\u0159ka:");
		gridBagConstraints = new GridBagConstraints();
		gridBagConstraints.gridx = 2;
		gridBagConstraints.gridy = 0;
		gridBagConstraints.anchor = 13;
		gridBagConstraints.insets = new Insets(0,15,3,0);
		boundsPanel.add(widthLabel,gridBagConstraints);
		
		heightLabel.setFont(new Font("Dialog", 0, 12));
		heightLabel.setText("v\u00FD\u0161ka:");
		gridBagConstraints = new GridBagConstraints();
		gridBagConstraints.gridx = 2;
		gridBagConstraints.gridy = 1;
		gridBagConstraints.anchor = 13;
		gridBagConstraints.insets = new Insets(0,15,0,0);
		boundsPanel.add(heightLabel,gridBagConstraints);
		
		width.setText("100");
		width.setBorder(BorderFactory.createEtchedBorder());
		width.setPreferredSize(new Dimension(30,20));
		gridBagConstraints = new GridBagConstraints();
		gridBagConstraints.gridx = 3;
		gridBagConstraints.gridy = 0;
		gridBagConstraints.anchor = 17;
		gridBagConstraints.insets = new Insets(0,5,3,0);
		boundsPanel.add(width,gridBagConstraints);
		
		height.setText("20");
		height.setBorder(BorderFactory.createEtchedBorder());
		height.setPreferredSize(new Dimension(30,20));
		gridBagConstraints = new GridBagConstraints();
		gridBagConstraints.gridx = 3;
		gridBagConstraints.gridy = 1;
		gridBagConstraints.anchor = 17;
		gridBagConstraints.insets = new Insets(0,5,0,0);
		boundsPanel.add(height,gridBagConstraints);
		
		mainPanel.add(boundsPanel);
		// Placed absolutely inside mainPanel at 290,30 in a 160 by 43 area, to the right of the
		// text fields panel.
		boundsPanel.setBounds(290, 30, 160, 43);
		
		addBorder.setFont(new Font("Dialog", 0, 12));
		addBorder.setText("P\u0159idat");
		addBorder.addActionListener(new ActionListener() {
			public void actionPerformed(ActionEvent evt) {
				addBorderActionPerformed(evt);
			}
		});
		// The add and apply buttons share the button panel, and the constructors hide one of them
		// to choose the mode.
		buttonPanel.add(addBorder);
		
		applyChangesButton.setFont(new Font("Dialog", 0, 12));
		applyChangesButton.setText("Upravit");
		applyChangesButton.addActionListener(new ActionListener() {
			public void actionPerformed(ActionEvent evt) {
				applyChangesButtonActionPerformed(evt);
			}
		});
		buttonPanel.add(applyChangesButton);
		
		cancel.setFont(new Font("Dialog", 0, 12));
		cancel.setText("Zru\u0161it");
		cancel.addActionListener(new ActionListener() {
			public void actionPerformed(ActionEvent evt) {
				cancelActionPerformed(evt);
			}
		});
		buttonPanel.add(cancel);
		
		mainPanel.add(buttonPanel);
		// Sits just above the print panel, which starts at y 340.
		buttonPanel.setBounds(280, 301, 219, 35);
		
		formTextID.setFont(new Font("Dialog", 0, 12));
		formTextID.setMinimumSize(new Dimension(32, 20));
		formTextID.setPreferredSize(new Dimension(32, 20));
		mainPanel.add(formTextID);
		formTextID.setBounds(280, 243, 223, 20);
		
		actionsPanel.setLayout(null);
		
		actionOnLoadLabel.setFont(new Font("Dialog", 0, 12));
		actionOnLoadLabel.setText("Akce onLoad:");
		actionsPanel.add(actionOnLoadLabel);
		actionOnLoadLabel.setBounds(0, 0, 74, 16);
		
		addActionOnLoad.setFont(new Font("Dialog", 0, 12));
		addActionOnLoad.setText("P\u0159idat");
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
		removeActionOnLoad.setBounds(90, 90, 83, 25);
		
		// The scroll pane's preferred size is overridden by setBounds below because actionsPanel
		// has a null layout.
		jScrollPane2.setPreferredSize(new Dimension(150, 60));
						
				actionsOnLoadList.setBorder(BorderFactory.createEtchedBorder());
				actionsOnLoadList.setFont(new Font("Dialog", 0, 12));
				// The list shows the shared actionsOnLoad model, so moves, removals and actions
				// added through AddActionFrame appear in the list without copying.
				actionsOnLoadList.setModel(actionsOnLoad);
				// Four visible rows; longer lists scroll inside jScrollPane2.
				actionsOnLoadList.setVisibleRowCount(4);
						// Only clicks are handled here; a double click opens the selected action
						// for editing.
						actionsOnLoadList.addMouseListener(new MouseAdapter() {
							public void mouseClicked(MouseEvent evt) {
								actionsOnLoadListMouseClicked(evt);
							}
						});
				
				jScrollPane2.setViewportView(actionsOnLoadList);
				
				actionsPanel.add(jScrollPane2);
				jScrollPane2.setBounds(0, 16, 180, 70);
				
				mainPanel.add(actionsPanel);
				actionsPanel.setBounds(290, 80, 180, 120);
				
				jPanel1.setLayout(new GridBagLayout());
				
				borderTextIDLabel.setFont(new Font("Dialog", 0, 12));
				borderTextIDLabel.setText("Textov\u00E9 ID r\u00E1me\u010Dku:");
				borderTextIDLabel.setToolTipText("");
				gridBagConstraints = new GridBagConstraints();
				// Gridwidth 2 spans both columns of jPanel1, and anchor 16 is SOUTHWEST so the
				// label sits on the field below it.
				gridBagConstraints.gridwidth = 2;
				gridBagConstraints.anchor = 16;
				jPanel1.add(borderTextIDLabel,gridBagConstraints);
				
				borderTextID.setBorder(BorderFactory.createEtchedBorder());
				borderTextID.setPreferredSize(new Dimension(250, 20));
				gridBagConstraints = new GridBagConstraints();
				gridBagConstraints.gridx = 0;
				gridBagConstraints.gridy = 1;
				gridBagConstraints.gridwidth = 2;
				// Fill 2 is HORIZONTAL, stretching the ID field across both columns; anchor 18 is
				// NORTHWEST.
				gridBagConstraints.fill = 2;
				gridBagConstraints.anchor = 18;
				gridBagConstraints.insets = new Insets(0, 0, 10, 0);
				jPanel1.add(borderTextID,gridBagConstraints);
				
				textLabel.setFont(new Font("Dialog", 0, 12));
				textLabel.setText("Text:");
				gridBagConstraints = new GridBagConstraints();
				gridBagConstraints.gridx = 0;
				gridBagConstraints.gridy = 2;
				gridBagConstraints.gridwidth = 2;
				gridBagConstraints.anchor = 16;
				jPanel1.add(textLabel,gridBagConstraints);
				
				borderText.setBorder(BorderFactory.createEtchedBorder());
				borderText.setMinimumSize(new Dimension(250, 20));
				borderText.setPreferredSize(new Dimension(250, 20));
				gridBagConstraints = new GridBagConstraints();
				gridBagConstraints.gridx = 0;
				gridBagConstraints.gridy = 3;
				gridBagConstraints.gridwidth = 2;
				gridBagConstraints.anchor = 18;
				gridBagConstraints.insets = new Insets(0, 0, 10, 0);
				jPanel1.add(borderText,gridBagConstraints);
				
				formatLabel.setFont(new Font("Dialog", 0, 12));
				formatLabel.setText("Form\u00E1t popisu:");
				gridBagConstraints = new GridBagConstraints();
				gridBagConstraints.gridx = 0;
				gridBagConstraints.gridy = 4;
				gridBagConstraints.gridwidth = 2;
				gridBagConstraints.anchor = 16;
				jPanel1.add(formatLabel,gridBagConstraints);
				
				borderFormat.setBorder(BorderFactory.createEtchedBorder());
				borderFormat.setMinimumSize(new Dimension(250, 20));
				borderFormat.setPreferredSize(new Dimension(250, 20));
				gridBagConstraints = new GridBagConstraints();
				gridBagConstraints.gridx = 0;
				gridBagConstraints.gridy = 5;
				gridBagConstraints.gridwidth = 2;
				gridBagConstraints.anchor = 17;
				gridBagConstraints.insets = new Insets(0, 0, 10, 0);
				jPanel1.add(borderFormat,gridBagConstraints);
				
				descriptionLabel.setFont(new Font("Dialog", 0, 12));
				descriptionLabel.setText("Popis:");
				gridBagConstraints = new GridBagConstraints();
				gridBagConstraints.gridx = 0;
				// Rows are placed by gridy, not by insertion order: the align row at gridy 6 is
				// added later but shows between the format field at 5 and this label at 7.
				gridBagConstraints.gridy = 7;
				gridBagConstraints.gridwidth = 2;
				gridBagConstraints.anchor = 16;
				jPanel1.add(descriptionLabel,gridBagConstraints);
				
				description.setLineWrap(true);
				description.setRows(3);
				description.setBorder(BorderFactory.createEtchedBorder());
				// A fixed preferred size keeps the wrapped text area at 200 by 55 regardless of
				// how much text it holds.
				description.setPreferredSize(new Dimension(200, 55));
				gridBagConstraints = new GridBagConstraints();
				gridBagConstraints.gridx = 0;
				gridBagConstraints.gridy = 8;
				gridBagConstraints.gridwidth = 2;
				gridBagConstraints.fill = 2;
				gridBagConstraints.anchor = 18;
				jPanel1.add(description,gridBagConstraints);
				
				alignLabel.setFont(new Font("Dialog", 0, 12));
				alignLabel.setText("Zarovn\u00e1n\u00ed:");
				gridBagConstraints = new GridBagConstraints();
				gridBagConstraints.gridx = 0;
				gridBagConstraints.gridy = 6;
				gridBagConstraints.anchor = 17;
				gridBagConstraints.insets = new Insets(0, 0, 10, 0);
				jPanel1.add(alignLabel,gridBagConstraints);
				
				borderAlign.setFont(new Font("Dialog", 0, 12));
				borderAlign.setMinimumSize(new Dimension(100, 20));
				borderAlign.setPreferredSize(new Dimension(100, 20));
				gridBagConstraints = new GridBagConstraints();
				gridBagConstraints.gridx = 1;
				gridBagConstraints.gridy = 6;
				gridBagConstraints.anchor = 17;
				gridBagConstraints.insets = new Insets(0, 5, 10, 0);
				jPanel1.add(borderAlign,gridBagConstraints);
				
				LabelPismo.setFont(new Font("Dialog", 0, 12));
				// Alignment 2 is SwingConstants.LEFT.
				LabelPismo.setHorizontalAlignment(2);
				LabelPismo.setText("P\u00EDsmo:");
				LabelPismo.setAutoscrolls(true);
				gridBagConstraints = new GridBagConstraints();
				gridBagConstraints.gridx = 1;
				gridBagConstraints.gridy = 9;
				// Gridwidth and gridheight 0 are REMAINDER, so the font label takes the rest of
				// row 9 to the right of the "..." button at gridx 0.
				gridBagConstraints.gridwidth = 0;
				gridBagConstraints.gridheight = 0;
				gridBagConstraints.anchor = 17;
				gridBagConstraints.insets = new Insets(10, 10, 0, 0);
				jPanel1.add(LabelPismo,gridBagConstraints);
				
				goDialog.setText("...");
				// The button is pinned to 40 by 20 by setting its minimum, maximum and preferred
				// sizes to the same value.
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
				gridBagConstraints.gridy = 9;
				gridBagConstraints.anchor = 17;
				// The top inset of 10 matches the font label's, keeping both on one baseline in
				// row 9.
				gridBagConstraints.insets = new Insets(10, 0, 0, 0);
				jPanel1.add(goDialog,gridBagConstraints);
				
				mainPanel.add(jPanel1);
				// The text fields panel ends at y 304, above the print panel at 340.
				jPanel1.setBounds(20, 35, 250, 269);
				
				formTextIDLabel.setFont(new Font("Dialog", 0, 12));
				formTextIDLabel.setText("Textov\u00E9 ID formul\u00E1\u0159e:");
				mainPanel.add(formTextIDLabel);
				formTextIDLabel.setBounds(280, 200, 115, 16);
				
				// The + and - buttons beside the actions list move the selected onLoad action up
				// or down.
				BtnUp.setFont(new Font("Dialog", 0, 10));
				BtnUp.setText("+");
				BtnUp.addActionListener(new ActionListener() {
					public void actionPerformed(ActionEvent evt) {
						BtnUpActionPerformed(evt);
					}
				});
				mainPanel.add(BtnUp);
				BtnUp.setBounds(470, 100, 39, 23);
				
				BtnDwn.setFont(new Font("Dialog", 0, 10));
				BtnDwn.setText("-");
				BtnDwn.addActionListener(new ActionListener() {
					public void actionPerformed(ActionEvent evt) {
						BtnDwnActionPerformed(evt);
					}
				});
				mainPanel.add(BtnDwn);
				BtnDwn.setBounds(470, 130, 40, 23);
				
				// Print panel as in the label dialog: the selected indexes are stored on the border.
				PanelPrint = new JPanel();
				PanelPrint.setLayout(null);
				// Container.add returns the added component, so each label is positioned in the
				// same statement; all controls in PanelPrint use absolute bounds.
				PanelPrint.add(new JLabel("Typ str\u00E1nky ")).setBounds(0, 0, 60, 14);
				// The selected index of each print combo, not its text, is what gets stored on the
				// border, so entry order must match what the border expects.
				ComboPage = new JComboBox<String>(new String[] {"Prvn\u00ED str\u00E1nka", "V\u0161echny str\u00E1nky", "Posledn\u00ED str\u00E1nka"});
				PanelPrint.add(ComboPage).setBounds(0, 20, 100, 20);
				PanelPrint.add(new JLabel("Pozice")).setBounds(130, 0, 30, 14);
				ComboLocation = new JComboBox<String>(new String[] {"Absolutn\u00ED", "Relativn\u00ED"});
				PanelPrint.add(ComboLocation).setBounds(130, 20, 100, 20);
				PanelPrint.add(new JLabel("Um\u00EDst\u011Bn\u00ED")).setBounds(0, 40, 40, 14);
				ComboPageType = new JComboBox<String>(new String[] {"Z\u00E1hlav\u00ED", "T\u011Blo", "Z\u00E1pat\u00ED"});
				PanelPrint.add(ComboPageType).setBounds(0, 60, 100, 20);
				PanelPrint.add(new JLabel("Jednotka")).setBounds(130, 40, 44, 14);
				ComboUnit = new JComboBox<String>(new String[] {"Pixel", "Row"});
				PanelPrint.add(ComboUnit).setBounds(130, 60, 100, 20);
				PanelPrint.add(new JLabel("yValue")).setBounds(130, 90, 32, 14);
				// yValue starts at 20 and is parsed with new Integer on add or apply when the form
				// is printable.
				yValue = new JTextField("20");
				PanelPrint.add(yValue).setBounds(180, 90, 50, 20);
				mainPanel.add(PanelPrint);
				PanelPrint.setBounds(20, 340, 270, 110);

				getContentPane().add(mainPanel);
				// The main panel is 520 by 460, which the 480-high window covers; with the print
				// panel hidden the 370-high window clips the empty lower part.
				mainPanel.setBounds(0, 0, 520, 460);
				
				pack();
			}//GEN-END:initComponents

	/**
	 * The selected action moves one place down by removing it and reinserting it one index later.
	 * Example: in a list of 3 with index 1 selected, it is removed and inserted at 2, swapping
	 * with the old last entry.
	 */
	private void BtnDwnActionPerformed(ActionEvent evt) {//GEN-FIRST:event_BtnDwnActionPerformed
		// The log line runs before the guard, so it also writes when nothing is selected.
		Debug.write("Presunuta onLoad akce: " + actionsOnLoadList.getSelectedValue());
		int removefrom = actionsOnLoadList.getSelectedIndex();
		// No selection (-1) or the last row leaves the list unchanged, since there is no position
		// below.
		if (removefrom == -1 || removefrom == actionsOnLoad.getSize() - 1) return;
		Action Akce = (Action)actionsOnLoad.getElementAt(removefrom);
		actionsOnLoad.removeElementAt(removefrom);
		actionsOnLoad.insertElementAt(Akce, removefrom + 1);
	}//GEN-LAST:event_BtnDwnActionPerformed

	private void BtnUpActionPerformed(ActionEvent evt) {//GEN-FIRST:event_BtnUpActionPerformed
		Debug.write("Presunuta onLoad akce: " + actionsOnLoadList.getSelectedValue());
		int removefrom =  actionsOnLoadList.getSelectedIndex();
		// A guard of index 0 or less covers both no selection (-1) and the first row. Example:
		// index 2 is removed and reinserted at 1.
		if (removefrom <= 0) return;
		Action Akce = (Action)actionsOnLoad.getElementAt(removefrom);
		actionsOnLoad.removeElementAt(removefrom);
		actionsOnLoad.insertElementAt(Akce, removefrom - 1);
	}//GEN-LAST:event_BtnUpActionPerformed

	private void actionsOnLoadListMouseClicked(MouseEvent evt) {//GEN-FIRST:event_actionsOnLoadListMouseClicked
		int numclick = evt.getClickCount();
		// The mouse press has already updated the selection, so this is the row under the click
		// when it hit a row.
		int selectedRow = actionsOnLoadList.getSelectedIndex();
		if (selectedRow != -1) {
			Action Akce = (Action)actionsOnLoad.getElementAt(selectedRow);
			// Only a double or further click opens the editor; a single click just selects.
			if (numclick >= 2)
				new EditActionFrame(Akce);
		}
	}//GEN-LAST:event_actionsOnLoadListMouseClicked

	private void goDialogActionPerformed(ActionEvent evt) {//GEN-FIRST:event_goDialogActionPerformed
		// The chooser's m_Font is read as soon as its constructor returns, and whatever it holds,
		// null included, becomes the dialog's font; titleFont then shows the default text for
		// null.
		FontChooser fnt = new FontChooser(this, m_Font, true);
		m_Font = fnt.m_Font;
		titleFont();
	}//GEN-LAST:event_goDialogActionPerformed

	private void removeActionOnLoadActionPerformed(ActionEvent evt) {//GEN-FIRST:event_removeActionOnLoadActionPerformed
		// As with the move buttons, the log is written before the no-selection check.
		Debug.write("Odstranena onLoad akce: " + actionsOnLoadList.getSelectedValue());
		int selectedRow = actionsOnLoadList.getSelectedIndex();
		if (selectedRow == -1) return;
		actionsOnLoad.removeElementAt(selectedRow);
	}//GEN-LAST:event_removeActionOnLoadActionPerformed

	private void addActionOnLoadActionPerformed(ActionEvent evt) {//GEN-FIRST:event_addActionOnLoadActionPerformed
		// The frame gets the form currently chosen in the combo and the same actionsOnLoad model
		// the list displays.
		new rendavex.client.editor.AddActionFrame(getTargetForm(), actionsOnLoad, 9);
	}//GEN-LAST:event_addActionOnLoadActionPerformed

	/**
	 * Writes every field back onto borderToEdit and closes the window; it only runs in edit mode,
	 * where borderToEdit is set.
	 */
	private void applyChangesButtonActionPerformed(ActionEvent evt) {//GEN-FIRST:event_applyChangesButtonActionPerformed
		Debug.write("Applying changes to border" + borderToEdit.getItemTextID());
		// When the form refuses the new text ID this returns early and the dialog stays open with
		// nothing changed.
		if (borderToEdit.getForm().refuseItemTextID(this, borderToEdit, borderTextID.getText())) return;
		// Each coordinate is parsed with new Integer. Empty or non-numeric text throws
		// NumberFormatException before the text ID is changed on the border.
		borderToEdit.setBounds((new Integer(x.getText())).intValue(), (new Integer(y.getText())).intValue(), (new Integer(width.getText())).intValue(), (new Integer(height.getText())).intValue());
		borderToEdit.setItemTextID(borderTextID.getText());
		borderToEdit.setDescription(description.getText());
		borderToEdit.setText(borderText.getText());
		borderToEdit.setItemFont(m_Font);
		// toArray copies the model into a new array, so later list edits do not reach the border
		// until apply runs again.
		borderToEdit.setActionsOnLoad(actionsOnLoad.toArray());
		borderToEdit.setFormat(borderFormat.getText());
		// Alignment is stored as the index into MyProperties.alignList, matching how
		// loadProperties selects it again.
		borderToEdit.setAlignment(borderAlign.getSelectedIndex());
		// Print settings are written only when the form chosen in the combo is printable. A
		// non-numeric yValue throws here, after the earlier setters have already changed the
		// border, and the dialog stays open.
		if (getTargetForm().isPrintable()) {
			borderToEdit.setPageType(ComboPage.getSelectedIndex());
			borderToEdit.setSection(ComboPageType.getSelectedIndex());
			borderToEdit.setPrintLocation(ComboLocation.getSelectedIndex());
			borderToEdit.setUnit(ComboUnit.getSelectedIndex());
			borderToEdit.setYValue(new Integer(yValue.getText()));
		}
		Debug.write("Changes for border: ");
		Debug.write("ItemTextID: " + borderToEdit.getItemTextID());
		Debug.write("Bounds: " + borderToEdit.getX() + "," + borderToEdit.getY() + "," + borderToEdit.getWidth() + "," + borderToEdit.getHeight());
		Debug.write("Actions onLoad: " + borderToEdit.getActionsOnLoadAsString());
		Debug.write("Description: " + borderToEdit.getDescription());
		Debug.write("Text popisu: " + borderToEdit.getText());
		Debug.write("Format popisu: " + borderToEdit.getFormat());
		Debug.write("Align popisu: " + borderToEdit.getAlignment());
		// dispose is reached only when every parse above succeeded.
		this.dispose();
		Debug.write("AddBorderDialog disposed (applying changes");
	}//GEN-LAST:event_applyChangesButtonActionPerformed

	/**
	 * Creates a border on the form chosen in the combo and closes the window; a duplicate ID or a
	 * number-parsing failure leaves the dialog open and nothing added.
	 */
	private void addBorderActionPerformed(ActionEvent evt) {//GEN-FIRST:event_addBorderActionPerformed
		if (validation()) {
			//new border
			
			String m_itemTextID = borderTextID.getText();
	
			Debug.write("Creating border: " + m_itemTextID);
	
			// targetForm is taken from the combo at click time, so switching the combo after
			// opening moves where the border is added.
			targetForm = Aplication.getForm((String)formTextID.getSelectedItem());
	
			// Duplicate text IDs are rejected with an error message before any border is built.
			if (targetForm.ItemExists(m_itemTextID)) {
				JOptionPane.showMessageDialog(this, "Ovladací prvek s tímto ID již existuje! Pojmenujte ovládaní prvek jinak", "rendavex", JOptionPane.ERROR_MESSAGE);
				return;
			}
			
			MyBorder m_item = new MyBorder(m_itemTextID, targetForm);
			// A parsing failure in any bounds field throws before addNewItem, so the form is left
			// without the half-built border.
			m_item.setBounds((new Integer(x.getText())).intValue(), (new Integer(y.getText())).intValue(), (new Integer(width.getText())).intValue(), (new Integer(height.getText())).intValue());
			m_item.setDescription(description.getText());
			m_item.setText(borderText.getText());
			m_item.setItemFont(m_Font);
			m_item.setActionsOnLoad(actionsOnLoad.toArray());
			m_item.setFormat(borderFormat.getText());
			m_item.setAlignment(borderAlign.getSelectedIndex());
			// The printable check goes through getTargetForm, which reads the same combo selection
			// as targetForm above.
			if (getTargetForm().isPrintable()) {
				m_item.setPageType(ComboPage.getSelectedIndex());
				m_item.setSection(ComboPageType.getSelectedIndex());
				m_item.setPrintLocation(ComboLocation.getSelectedIndex());
				m_item.setUnit(ComboUnit.getSelectedIndex());
				// yValue is also parsed before addNewItem, so bad print input does not add the
				// border either.
				m_item.setYValue(new Integer(yValue.getText()));
			}
			// The border is made visible before it is handed to the form.
			m_item.setVisible(true);
							
			targetForm.addNewItem(m_item);
			
			Debug.write("Added border: ");
			Debug.write("ItemTextID: " + m_item.getItemTextID());
			Debug.write("Bounds: " + m_item.getX() + "," + m_item.getY() + "," + m_item.getWidth() + "," + m_item.getHeight());
			Debug.write("Description: " + m_item.getDescription());
			Debug.write("Actions onLoad: " + m_item.getActionsOnLoadAsString());
			Debug.write("Text popisu: " + m_item.getText());
			Debug.write("Format popisu: " + m_item.getFormat());
			Debug.write("Align popisu: " + m_item.getAlignment());
			this.dispose();
			Debug.write("AddBorderDialog disposed");
		}
	}//GEN-LAST:event_addBorderActionPerformed

	/**
	 * Closes without writing anything; additions, removals and reorderings in the actions list are
	 * discarded because only add or apply copy the model onto a border.
	 */
	private void cancelActionPerformed(ActionEvent evt) {//GEN-FIRST:event_cancelActionPerformed
		Debug.write("Button Zrusit pushed");
		this.dispose();
		Debug.write("AddBorderDialog disposed");
	}//GEN-LAST:event_cancelActionPerformed

	/** Closes the dialog when its window is closed */
	private void exitForm(WindowEvent evt)//GEN-FIRST:event_exitForm
	{
		Debug.write("AddBorderDialog - exitForm");
		this.dispose();
		Debug.write("AddBorderDialog disposed");
	}//GEN-LAST:event_exitForm
	
	/**
	 * Copies borderToEdit's values into the fields; borderToEdit must be non-null. Actions are
	 * appended to the shared model, so calling this twice lists each action twice.
	 */
	public void loadProperties() {
		borderTextID.setText(borderToEdit.getItemTextID());
		// String.valueOf is static, so the new String instance only serves as the receiver; the
		// int becomes its decimal text.
		x.setText(new String().valueOf(borderToEdit.getX()));
		y.setText(new String().valueOf(borderToEdit.getY()));
		width.setText(new String().valueOf(borderToEdit.getWidth()));
		height.setText(new String().valueOf(borderToEdit.getHeight()));
		description.setText(borderToEdit.getDescription());
		borderText.setText(borderToEdit.getText());
		for (int i = 0; i < borderToEdit.getActionsOnLoad().length; i++) {
			actionsOnLoad.addElement(borderToEdit.getActionsOnLoad()[i]);
		}
		borderFormat.setText(borderToEdit.getFormat());
		// The stored index must be within alignList, since setSelectedIndex throws for an index
		// outside the combo's range.
		borderAlign.setSelectedIndex(borderToEdit.getAlignment());
		// As in the label dialog, the printable check uses the border's own form.
		if (borderToEdit.getForm().isPrintable()) {
			// The stored print indexes select the combo entries at those positions, so they must
			// fall within each combo's fixed list.
			ComboPage.setSelectedIndex(borderToEdit.getPageType());
			ComboPageType.setSelectedIndex(borderToEdit.getSection());
			ComboLocation.setSelectedIndex(borderToEdit.getPrintLocation());
			ComboUnit.setSelectedIndex(borderToEdit.getUnit());
			yValue.setText(String.valueOf(borderToEdit.getYValue()));
		}
		// Selecting the border's form makes getTargetForm return it from here on.
		formTextID.setSelectedItem(borderToEdit.getForm().getFormTextID());
		// m_Font is set before titleFont so the label describes the border's font, and a null font
		// shows as the default.
		m_Font = borderToEdit.getItemFont();
		titleFont();
	}
	
	/**
	 * Builds the font label text from family, style name and size. Style 0 to 3 map to PLAIN,
	 * BOLD, ITALIC and BOLDITALIC; any other value leaves the style part empty.
	 */
	public void titleFont() {
		if (m_Font == null) {
			LabelPismo.setText("Písmo: výchozí");
			return;
		}
		String fntpopis = new String();
		String styl = new String();
		if (m_Font.getStyle() == 0) {
			styl = "PLAIN";
		}
		if (m_Font.getStyle() == 1) {
			styl = "BOLD";
		}
		if (m_Font.getStyle() == 2) {
			styl = "ITALIC";
		}
		if (m_Font.getStyle() == 3) {
			styl = "BOLDITALIC";
		}
		fntpopis = "Písmo: " + new String(m_Font.getFamily()) + ", " + styl + ", " + new String(String.valueOf(m_Font.getSize()));
		// Cut at 28 characters plus "...". Example: SansSerif, ITALIC, 14 gives exactly 28
		// characters, so substring keeps it all and "..." is still appended; Dialog, BOLD, 12
		// gives 23 and is shown unchanged.
		if (fntpopis.length() >= 28) {
			fntpopis = fntpopis.substring(0, 28) + "...";
		}
		LabelPismo.setText(fntpopis);
	}
	
	private boolean validation() {
		boolean ok = true;
		return ok;
	}
	
	/**
	 * Looked up on every call rather than cached, so the result always follows the current combo
	 * selection.
	 */
	public NewForm getTargetForm() {
		return Aplication.getForm((String)formTextID.getSelectedItem());
	}
	
	// Variables declaration//GEN-BEGIN:variables
	private JPanel actionsPanel;
	private JButton goDialog;
	private JLabel LabelPismo;
	private JLabel alignLabel;
	private JTextArea description;
	private JLabel descriptionLabel;
	private JTextField borderText;
	private JLabel textLabel;
	private JTextField borderTextID;
	private JLabel borderTextIDLabel;
	private JLabel formTextIDLabel;
	private JComboBox formTextID;
	private JPanel mainPanel;
	private JButton cancel;
	private JPanel buttonPanel;
	private JButton applyChangesButton;
	private JButton addBorder;
	private JTextField height;
	private JTextField width;
	private JLabel heightLabel;
	private JLabel widthLabel;
	private JTextField y;
	private JLabel yLabel;
	private JTextField x;
	private JLabel xLabel;
	private JPanel boundsPanel;
	private JPanel jPanel1;
	private JTextField borderFormat;
	private JLabel formatLabel;
	private JComboBox borderAlign;
	private JLabel actionOnLoadLabel;
	private JScrollPane jScrollPane2;
	private JList actionsOnLoadList;
	private JButton removeActionOnLoad;
	private JButton addActionOnLoad;
	private JButton BtnDwn;
	private JButton BtnUp;
	private JPanel PanelPrint;
	private JComboBox ComboPage;
	private JComboBox ComboPageType;
	private JComboBox ComboLocation;
	private JComboBox ComboUnit;
	private JTextField yValue;
	// End of variables declaration//GEN-END:variables
	
	private DefaultListModel actionsOnLoad = new DefaultListModel();
	/**
	 * Null in add mode; set only by the edit constructor.
	 */
	private MyBorder borderToEdit;
	/**
	 * Assigned only when a new border is added.
	 */
	private NewForm targetForm;
	/**
	 * Null means the default font; set by the font chooser or by loadProperties and copied onto
	 * the border on add or apply.
	 */
	private java.awt.Font m_Font;

}
