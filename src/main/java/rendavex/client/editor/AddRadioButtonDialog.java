/*
 * Swing frame that either creates a radio button in a group list or edits an existing one. It
 * covers the button's text ID, label text, size, description, editable flag and two ordered action
 * lists (onLoad and onChange). The list-only constructor proposes a free ID and shows the add
 * button; the constructors taking a button hide the add button and show the apply button. The two
 * DefaultListModels back the visible lists, and the add, remove, move and double-click handlers
 * edit them in place; on add or apply they are copied into the button as arrays. Fields are filled
 * from an existing button only when loadProperties is called, and cancel, window closing, a
 * successful add and a successful apply each dispose the frame.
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

import rendavex.client.editor.items.MyRadioButton;
import rendavex.client.editor.utils.Action;

/**
 * A plain JFrame shown with show(), which returns at once, so code that reads getRadioBtnToEdit
 * right after constructing gets the value from before the user has acted.
 */
public class AddRadioButtonDialog extends JFrame {
    /**
     * Backing model of the onLoad JList, holding Action objects; the order the +/- buttons leave
     * here is the order toArray hands to the button.
     */
    private DefaultListModel actionsOnLoad = new DefaultListModel();
    private DefaultListModel actionsOnChange = new DefaultListModel();
    private DefaultListModel actionsOnCheck = new DefaultListModel();
    private DefaultListModel actionsOnUnCheck = new DefaultListModel();
    /**
     * Radio buttons of one group, each a MyRadioButton. ItemExists scans it, the add handler
     * appends to it, and its size after the append decides whether the new button starts checked.
     * It is null when the button-only constructor is used.
     */
    private DefaultListModel GroupList;
    /**
     * The button being edited; in add mode it is null until a successful add stores the new button
     * here.
     */
    private MyRadioButton RadioBtnToEdit;
    /**
     * Assigned only by the add handler; getTargetForm reads the combo box afresh instead of this
     * field.
     */
    private NewForm targetForm;

    /**
     * GroupList must be assigned before GenNameAddedItem runs, because ItemExists reads its size
     * and a null list would throw NullPointerException. The generated ID replaces the "$RadioBtn"
     * default that initComponents puts in the ID field.
     */
    public AddRadioButtonDialog(DefaultListModel list) {
        this.initComponents();

        this.GroupList = list;
        String defaultID = this.GenNameAddedItem("$rbtn_");

        this.RadioBtnTextID.setText(defaultID);
        this.applyChangesButton.setVisible(false);
        this.setBounds(0, 0, 560, 350);
        this.show();
    }

    /**
     * Edit mode: the fields keep their defaults until loadProperties copies the button's values
     * in; only the add button is hidden, so apply is the way to commit.
     */
    public AddRadioButtonDialog(MyRadioButton m_radioButtonToEdit, DefaultListModel m_list) {
        this.RadioBtnToEdit = m_radioButtonToEdit;
        this.initComponents();
        this.setBounds(0, 0, 560, 350);
        this.GroupList = m_list;
        this.addRadioBtn.setVisible(false);
        this.show();
    }

    /**
     * Edit mode with no group list, so ItemExists and GenNameAddedItem would throw
     * NullPointerException here; the add handler, the one path that appends to the list, is hidden
     * with its button.
     */
    public AddRadioButtonDialog(MyRadioButton m_radioButtonToEdit) {
        this.RadioBtnToEdit = m_radioButtonToEdit;
        this.initComponents();
        this.setBounds(0, 0, 560, 350);
        this.GroupList = null;
        this.addRadioBtn.setVisible(false);
        this.show();
    }

    /**
     * Builds every widget and wires each button and list to its handler. Panels use null layouts
     * with absolute bounds, except boundsPanel, which uses GridBagLayout. The form combo is filled
     * from Aplication.getAllFormsIDAsStringArray() only here, so forms created after the frame
     * opens are not offered.
     */
    private void initComponents() {
        this.mainPanel = new JPanel();
        this.buttonPanel = new JPanel();
        this.addRadioBtn = new JButton();
        this.applyChangesButton = new JButton();
        this.cancel = new JButton();
        this.actionsPanel = new JPanel();
        this.actionOnLoadLabel = new JLabel();
        this.addActionOnLoad = new JButton();
        this.removeActionOnLoad = new JButton();
        this.jScrollPane2 = new JScrollPane();
        this.actionsOnLoadList = new JList();
        this.actionOnChangeLabel = new JLabel();
        this.addActionOnChange = new JButton();
        this.removeActionOnChange = new JButton();
        this.jScrollPane21 = new JScrollPane();
        this.actionsOnChangeList = new JList();
        this.BtnUp = new JButton();
        this.BtnDw = new JButton();
        this.BtnUp1 = new JButton();
        this.BtnDw1 = new JButton();
        this.jPanel1 = new JPanel();
        this.RadioBtnTextID = new JTextField();
        this.RadioBtnTextID.setText("$RadioBtn");
        this.descriptionLabel = new JLabel();
        this.description = new JTextArea();
        this.boundsPanel = new JPanel();
        this.widthLabel = new JLabel();
        this.heightLabel = new JLabel();
        this.width = new JTextField();
        this.height = new JTextField();
        this.CheckEditable = new JCheckBox();
        this.formTextIDLabel = new JLabel();
        this.formTextID = new JComboBox(Aplication.getAllFormsIDAsStringArray());
        // Preselects the form NewForm reports as selected; if that ID is not among the items, the
        // non-editable combo keeps its first item.
        this.formTextID.setSelectedItem(NewForm.getSelectedFormID());
        this.RadioButtonText = new JTextField();
        this.RadioBtnIDLabel3 = new JLabel();
        this.RadioBtnIDLabel = new JLabel();

        this.getContentPane().setLayout(new BorderLayout(10, 10));

        this.setTitle("Radio Button");
        this.setResizable(false);
        // Closing from the title bar goes to exitForm, which disposes the frame without touching
        // any button.
        this.addWindowListener(new WindowAdapter() {
            public void windowClosing(WindowEvent evt) {
                AddRadioButtonDialog.this.exitForm(evt);
            }
        });

        // With a null layout each child is placed only by its setBounds call, so a widget added
        // without bounds has zero size and is not seen.
        this.mainPanel.setLayout(null);

        this.mainPanel.setMinimumSize(new Dimension(200, 150));
        this.addRadioBtn.setFont(new Font("Dialog", 0, 12));
        this.addRadioBtn.setText("P\u0159idat");
        this.addRadioBtn.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent evt) {
                AddRadioButtonDialog.this.addRadioBtnActionPerformed(evt);
            }
        });

        this.buttonPanel.add(this.addRadioBtn);

        this.applyChangesButton.setFont(new Font("Dialog", 0, 12));
        this.applyChangesButton.setText("Upravit");
        this.applyChangesButton.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent evt) {
                AddRadioButtonDialog.this.applyChangesButtonActionPerformed(evt);
            }
        });

        this.buttonPanel.add(this.applyChangesButton);

        this.cancel.setFont(new Font("Dialog", 0, 12));
        this.cancel.setText("Zru\u0161it");
        this.cancel.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent evt) {
                AddRadioButtonDialog.this.cancelActionPerformed(evt);
            }
        });

        this.buttonPanel.add(this.cancel);

        this.mainPanel.add(this.buttonPanel);
        this.buttonPanel.setBounds(270, 270, 219, 30);

        this.actionsPanel.setLayout(null);

        this.actionOnLoadLabel.setFont(new Font("Dialog", 0, 12));
        this.actionOnLoadLabel.setText("Akce onLoad:");
        this.actionsPanel.add(this.actionOnLoadLabel);
        this.actionOnLoadLabel.setBounds(0, 0, 74, 16);

        this.addActionOnLoad.setFont(new Font("Dialog", 0, 12));
        this.addActionOnLoad.setText("P\u0159idat");
        this.addActionOnLoad.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent evt) {
                AddRadioButtonDialog.this.addActionOnLoadActionPerformed(evt);
            }
        });

        this.actionsPanel.add(this.addActionOnLoad);
        this.addActionOnLoad.setBounds(0, 90, 65, 25);

        this.removeActionOnLoad.setFont(new Font("Dialog", 0, 12));
        this.removeActionOnLoad.setText("Odstranit");
        this.removeActionOnLoad.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent evt) {
                AddRadioButtonDialog.this.removeActionOnLoadActionPerformed(evt);
            }
        });

        this.actionsPanel.add(this.removeActionOnLoad);
        this.removeActionOnLoad.setBounds(120, 90, 83, 25);

        this.jScrollPane2.setPreferredSize(new Dimension(150, 60));
        this.actionsOnLoadList.setBorder(BorderFactory.createEtchedBorder());
        this.actionsOnLoadList.setFont(new Font("Dialog", 0, 12));
        // The JList shows the very model the handlers edit, so each add, remove or move on
        // actionsOnLoad is reflected in the list at once.
        this.actionsOnLoadList.setModel(this.actionsOnLoad);
        this.actionsOnLoadList.setVisibleRowCount(4);
        this.actionsOnLoadList.addMouseListener(new MouseAdapter() {
            public void mouseClicked(MouseEvent evt) {
                AddRadioButtonDialog.this.actionsOnLoadListMouseClicked(evt);
            }
        });

        this.jScrollPane2.setViewportView(this.actionsOnLoadList);

        this.actionsPanel.add(this.jScrollPane2);
        this.jScrollPane2.setBounds(0, 19, 210, 70);

        this.actionOnChangeLabel.setFont(new Font("Dialog", 0, 12));
        this.actionOnChangeLabel.setText("Akce onChange:");
        this.actionsPanel.add(this.actionOnChangeLabel);
        this.actionOnChangeLabel.setBounds(0, 120, 90, 16);

        this.addActionOnChange.setFont(new Font("Dialog", 0, 12));
        this.addActionOnChange.setText("P\u0159idat");
        this.addActionOnChange.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent evt) {
                AddRadioButtonDialog.this.addActionOnChangeActionPerformed(evt);
            }
        });

        this.actionsPanel.add(this.addActionOnChange);
        this.addActionOnChange.setBounds(0, 210, 65, 25);

        this.removeActionOnChange.setFont(new Font("Dialog", 0, 12));
        this.removeActionOnChange.setText("Odstranit");
        this.removeActionOnChange.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent evt) {
                AddRadioButtonDialog.this.removeActionOnChangeActionPerformed(evt);
            }
        });

        this.actionsPanel.add(this.removeActionOnChange);
        this.removeActionOnChange.setBounds(120, 210, 83, 25);

        this.jScrollPane21.setPreferredSize(new Dimension(150, 60));
        this.actionsOnChangeList.setBorder(BorderFactory.createEtchedBorder());
        this.actionsOnChangeList.setFont(new Font("Dialog", 0, 12));
        this.actionsOnChangeList.setModel(this.actionsOnChange);
        this.actionsOnChangeList.setVisibleRowCount(4);
        this.actionsOnChangeList.addMouseListener(new MouseAdapter() {
            public void mouseClicked(MouseEvent evt) {
                AddRadioButtonDialog.this.actionsOnChangeListMouseClicked(evt);
            }
        });

        this.jScrollPane21.setViewportView(this.actionsOnChangeList);

        this.actionsPanel.add(this.jScrollPane21);
        this.jScrollPane21.setBounds(0, 141, 210, 70);

        // The +/- pairs beside each list move the selected action up or down; BtnUp and BtnDw
        // serve onLoad, BtnUp1 and BtnDw1 serve onChange.
        this.BtnUp.setFont(new Font("Dialog", 0, 10));
        this.BtnUp.setText("+");
        this.BtnUp.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent evt) {
                AddRadioButtonDialog.this.BtnUpActionPerformed(evt);
            }
        });

        this.actionsPanel.add(this.BtnUp);
        this.BtnUp.setBounds(210, 20, 39, 23);

        this.BtnDw.setFont(new Font("Dialog", 0, 10));
        this.BtnDw.setText("-");
        this.BtnDw.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent evt) {
                AddRadioButtonDialog.this.BtnDwActionPerformed(evt);
            }
        });

        this.actionsPanel.add(this.BtnDw);
        this.BtnDw.setBounds(210, 50, 40, 23);

        this.BtnUp1.setFont(new Font("Dialog", 0, 10));
        this.BtnUp1.setText("+");
        this.BtnUp1.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent evt) {
                AddRadioButtonDialog.this.BtnUp1ActionPerformed(evt);
            }
        });

        this.actionsPanel.add(this.BtnUp1);
        this.BtnUp1.setBounds(210, 140, 39, 23);

        this.BtnDw1.setFont(new Font("Dialog", 0, 10));
        this.BtnDw1.setText("-");
        this.BtnDw1.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent evt) {
                AddRadioButtonDialog.this.BtnDw1ActionPerformed(evt);
            }
        });

        this.actionsPanel.add(this.BtnDw1);
        this.BtnDw1.setBounds(210, 170, 40, 23);

        this.mainPanel.add(this.actionsPanel);
        this.actionsPanel.setBounds(280, 20, 260, 240);

        this.jPanel1.setLayout(null);

        this.RadioBtnTextID.setBorder(BorderFactory.createEtchedBorder());
        this.RadioBtnTextID.setPreferredSize(new Dimension(250, 20));
        this.jPanel1.add(this.RadioBtnTextID);
        this.RadioBtnTextID.setBounds(0, 0, 251, 19);

        this.descriptionLabel.setFont(new Font("Dialog", 0, 12));
        this.descriptionLabel.setText("Popis:");
        this.jPanel1.add(this.descriptionLabel);
        this.descriptionLabel.setBounds(0, 120, 35, 16);

        this.description.setLineWrap(true);
        this.description.setRows(3);
        this.description.setBorder(BorderFactory.createEtchedBorder());
        this.description.setMinimumSize(new Dimension(250, 45));
        this.description.setPreferredSize(new Dimension(250, 55));
        this.jPanel1.add(this.description);
        this.description.setBounds(0, 140, 251, 45);

        this.boundsPanel.setLayout(new GridBagLayout());

        this.widthLabel.setFont(new Font("Dialog", 0, 12));
        this.widthLabel.setText("šířka:");
        GridBagConstraints gridBagConstraints1 = new GridBagConstraints();
        gridBagConstraints1.gridx = 2;
        gridBagConstraints1.gridy = 0;
        gridBagConstraints1.anchor = GridBagConstraints.EAST;
        gridBagConstraints1.insets = new Insets(0, 15, 3, 0);
        this.boundsPanel.add(this.widthLabel, gridBagConstraints1);

        this.heightLabel.setFont(new Font("Dialog", 0, 12));
        this.heightLabel.setText("výška:");
        gridBagConstraints1 = new GridBagConstraints();
        gridBagConstraints1.gridx = 2;
        gridBagConstraints1.gridy = 1;
        gridBagConstraints1.anchor = GridBagConstraints.EAST;
        gridBagConstraints1.insets = new Insets(0, 15, 0, 0);
        this.boundsPanel.add(this.heightLabel, gridBagConstraints1);

        // Width and height start at 100 and 20 and are parsed with new Integer on add or apply, so
        // they must hold decimal integers or those handlers throw NumberFormatException.
        this.width.setText("100");
        this.width.setBorder(BorderFactory.createEtchedBorder());
        this.width.setPreferredSize(new Dimension(30, 20));
        gridBagConstraints1 = new GridBagConstraints();
        gridBagConstraints1.gridx = 3;
        gridBagConstraints1.gridy = 0;
        gridBagConstraints1.anchor = GridBagConstraints.WEST;
        gridBagConstraints1.insets = new Insets(0, 5, 3, 0);
        this.boundsPanel.add(this.width, gridBagConstraints1);

        this.height.setText("20");
        this.height.setBorder(BorderFactory.createEtchedBorder());
        this.height.setPreferredSize(new Dimension(30, 20));
        gridBagConstraints1 = new GridBagConstraints();
        gridBagConstraints1.gridx = 3;
        gridBagConstraints1.gridy = 1;
        gridBagConstraints1.anchor = GridBagConstraints.WEST;
        gridBagConstraints1.insets = new Insets(0, 5, 0, 0);
        this.boundsPanel.add(this.height, gridBagConstraints1);

        this.CheckEditable.setFont(new Font("Dialog", 0, 12));
        this.CheckEditable.setSelected(true);
        this.CheckEditable.setText("editovatelné");
        this.boundsPanel.add(this.CheckEditable, new GridBagConstraints());

        this.jPanel1.add(this.boundsPanel);
        this.boundsPanel.setBounds(0, 70, 250, 45);

        this.formTextIDLabel.setFont(new Font("Dialog", 0, 12));
        this.formTextIDLabel.setText("Textové ID formuláře:");
        this.jPanel1.add(this.formTextIDLabel);
        this.formTextIDLabel.setBounds(0, 190, 115, 16);

        this.formTextID.setFont(new Font("Dialog", 0, 12));
        this.formTextID.setMinimumSize(new Dimension(32, 20));
        this.formTextID.setPreferredSize(new Dimension(32, 20));
        this.jPanel1.add(this.formTextID);
        this.formTextID.setBounds(0, 210, 251, 20);

        this.RadioButtonText.setBorder(BorderFactory.createEtchedBorder());
        this.RadioButtonText.setPreferredSize(new Dimension(250, 20));
        this.jPanel1.add(this.RadioButtonText);
        this.RadioButtonText.setBounds(0, 40, 250, 20);

        this.RadioBtnIDLabel3.setFont(new Font("Dialog", 0, 12));
        this.RadioBtnIDLabel3.setText("Text:");
        this.RadioBtnIDLabel3.setToolTipText("");
        this.jPanel1.add(this.RadioBtnIDLabel3);
        this.RadioBtnIDLabel3.setBounds(0, 20, 160, 16);

        this.mainPanel.add(this.jPanel1);
        this.jPanel1.setBounds(10, 30, 250, 280);

        this.RadioBtnIDLabel.setFont(new Font("Dialog", 0, 12));
        this.RadioBtnIDLabel.setText("Textové ID zatrhávacího pole:");
        this.RadioBtnIDLabel.setToolTipText("");
        this.mainPanel.add(this.RadioBtnIDLabel);
        this.RadioBtnIDLabel.setBounds(10, 10, 157, 16);

        this.getContentPane().add(this.mainPanel, "Center");

        // pack sizes the frame from preferred sizes, but each constructor then calls setBounds(0,
        // 0, 560, 350), which overrides that size.
        this.pack();
    }

    /**
     * Moves the selected onChange action one place down by removing it and reinserting it at index
     * + 1; for a list of 3 with row 1 selected, the action ends at index 2. Nothing moves when no
     * row is selected (-1) or the last row is. The log line is written before the guard, so it
     * appears even when nothing moves.
     */
    private void BtnDw1ActionPerformed(ActionEvent evt) {
        String text;
        text = "Presunuta onChange akce: " + this.actionsOnChangeList.getSelectedValue();
        Debug.write(text);

        int removefrom = this.actionsOnChangeList.getSelectedIndex();
        if (removefrom == -1 || removefrom == this.actionsOnChange.getSize() - 1)
            return;
        // Elements must be Action objects, or this cast throws ClassCastException.
        Action Akce = (Action) this.actionsOnChange.getElementAt(removefrom);
        this.actionsOnChange.removeElementAt(removefrom);
        this.actionsOnChange.insertElementAt(Akce, removefrom + 1);
    }


    /**
     * Moves the selected onChange action one place up; the single test index <= 0 covers both no
     * selection and the first row, and row 2 becomes row 1.
     */
    private void BtnUp1ActionPerformed(ActionEvent evt) {
        String text;
        text = "Presunuta onChange akce: " + this.actionsOnChangeList.getSelectedValue();
        Debug.write(text);
        int removefrom = this.actionsOnChangeList.getSelectedIndex();
        if (removefrom <= 0)
            return;
        Action Akce = (Action) this.actionsOnChange.getElementAt(removefrom);
        this.actionsOnChange.removeElementAt(removefrom);
        this.actionsOnChange.insertElementAt(Akce, removefrom - 1);
    }

    /**
     * onLoad counterpart of the onChange move-down handler, with the same guard against no
     * selection and the last row.
     */
    private void BtnDwActionPerformed(ActionEvent evt) {
        String text;
        text = "Presunuta onLoad akce: " + this.actionsOnLoadList.getSelectedValue();
        Debug.write(text);
        int removefrom = this.actionsOnLoadList.getSelectedIndex();
        if (removefrom == -1 || removefrom == this.actionsOnLoad.getSize() - 1)
            return;
        Action Akce = (Action) this.actionsOnLoad.getElementAt(removefrom);
        this.actionsOnLoad.removeElementAt(removefrom);
        this.actionsOnLoad.insertElementAt(Akce, removefrom + 1);
    }

    /**
     * onLoad counterpart of the onChange move-up handler; index <= 0 stops both no selection and
     * the first row.
     */
    private void BtnUpActionPerformed(ActionEvent evt) {
        String text;
        text = "Presunuta onLoad akce: " + this.actionsOnLoadList.getSelectedValue();
        Debug.write(text);
        int removefrom = this.actionsOnLoadList.getSelectedIndex();
        if (removefrom <= 0)
            return;
        Action Akce = (Action) this.actionsOnLoad.getElementAt(removefrom);
        this.actionsOnLoad.removeElementAt(removefrom);
        this.actionsOnLoad.insertElementAt(Akce, removefrom - 1);
    }

    /**
     * On a click count of 2 or more, opens EditActionFrame on the selected onChange action; a
     * single click only reads the element. The row comes from the list selection, not from the
     * click point.
     */
    private void actionsOnChangeListMouseClicked(MouseEvent evt) {
        int numclick = evt.getClickCount();
        int selectedIndex = this.actionsOnChangeList.getSelectedIndex();
        if (selectedIndex != -1) {
            Action Akce = (Action) this.actionsOnChange.getElementAt(selectedIndex);
            if (numclick >= 2) {
                EditActionFrame NEF = new EditActionFrame(Akce);
            }
        }
    }

    /**
     * Same as the onChange double-click handler, applied to the onLoad list and model.
     */
    private void actionsOnLoadListMouseClicked(MouseEvent evt) {
        int numclick = evt.getClickCount();
        int selectedIndex = this.actionsOnLoadList.getSelectedIndex();
        if (selectedIndex != -1) {
            Action Akce = (Action) this.actionsOnLoad.getElementAt(selectedIndex);
            if (numclick >= 2) {
                EditActionFrame NEF = new EditActionFrame(Akce);
            }
        }
    }

    /**
     * getSelectedValue is logged before the check, so with no selection the log shows null and
     * nothing is removed.
     */
    private void removeActionOnChangeActionPerformed(ActionEvent evt) {
        Debug.write("Odstranena onChange akce: " + this.actionsOnChangeList.getSelectedValue());
        if (this.actionsOnChangeList.getSelectedIndex() != -1)
            this.actionsOnChange.removeElementAt(this.actionsOnChangeList.getSelectedIndex());
    }

    /**
     * Opens AddActionFrame with the form currently chosen in the combo box and the onChange model
     * object itself; 11 is passed on as given.
     */
    private void addActionOnChangeActionPerformed(ActionEvent evt) {
        new AddActionFrame(this.getTargetForm(), this.actionsOnChange, 11);
    }

    /**
     * Same as the onChange remove handler: logs first, then removes only when a row is selected.
     */
    private void removeActionOnLoadActionPerformed(ActionEvent evt) {
        Debug.write("Odstranena onLoad akce: " + this.actionsOnLoadList.getSelectedValue());
        if (this.actionsOnLoadList.getSelectedIndex() != -1)
            this.actionsOnLoad.removeElementAt(this.actionsOnLoadList.getSelectedIndex());
    }

    /**
     * Opens AddActionFrame for the onLoad model, resolving the form from the combo at click time.
     */
    private void addActionOnLoadActionPerformed(ActionEvent evt) {
        new AddActionFrame(this.getTargetForm(), this.actionsOnLoad, 11);
    }

    /**
     * Writes the fields into RadioBtnToEdit and disposes. It is reachable only in the edit
     * constructors, since the list-only constructor hides this button; RadioBtnToEdit is
     * dereferenced at once and must be non-null.
     */
    private void applyChangesButtonActionPerformed(ActionEvent evt) {
        // Order matters here. The ID and text are written after width and height are parsed, so
        // non-numeric input throws at parsing before anything has changed, and the frame stays open.
        Debug.write("Applying changes to RadioButton" + this.RadioBtnToEdit.getItemTextID());
        // refuseItemTextID decides whether the typed ID may be used; when it returns true, the
        // method returns with the button untouched and the frame still open.
        if (this.RadioBtnToEdit.getForm().refuseItemTextID(this, this.RadioBtnToEdit, this.RadioBtnTextID.getText())) return;
        this.RadioBtnToEdit.setBounds(0, 0, new Integer(this.width.getText()).intValue(),
                new Integer(this.height.getText()).intValue());
        this.RadioBtnToEdit.setItemTextID(this.RadioBtnTextID.getText());
        this.RadioBtnToEdit.setItemText(this.RadioButtonText.getText());

        this.RadioBtnToEdit.setDescription(this.description.getText());
        // toArray copies the current model contents in list order, so later edits to the lists do
        // not reach the button until apply is pressed again.
        this.RadioBtnToEdit.setActionsOnLoad(this.actionsOnLoad.toArray());
        this.RadioBtnToEdit.setActionsOnChange(this.actionsOnChange.toArray());
        this.RadioBtnToEdit.setEditable(this.CheckEditable.isSelected());

        Debug.write("Changes for RadioButton: ");
        Debug.write("ItemTextID: " + this.RadioBtnToEdit.getItemTextID());
        Debug.write("Bounds: " + this.RadioBtnToEdit.getX() + "," + this.RadioBtnToEdit.getY() + ","
                + this.RadioBtnToEdit.getWidth() + "," + this.RadioBtnToEdit.getHeight());
        Debug.write("Actions onLoad: " + this.RadioBtnToEdit.getActionsOnLoadAsString());
        Debug.write("Actions onChange: " + this.RadioBtnToEdit.getActionsOnChangeAsString());
        Debug.write("Description: " + this.RadioBtnToEdit.getDescription());

        this.dispose();
        Debug.write("AddRadioButtonDialog disposed (applying changes");
    }

    /**
     * Creates a MyRadioButton on the form chosen in the combo, fills it from the fields, appends
     * it to GroupList and disposes. validation() always returns true, so the only early return is
     * an ID already present on the target form, which shows an error and leaves the frame open for
     * another ID.
     */
    private void addRadioBtnActionPerformed(ActionEvent evt) {
        if (this.validation()) {
            String m_itemTextID = this.RadioBtnTextID.getText();
            Debug.write("Creating RadioButton: " + m_itemTextID);

            // The target form is resolved at click time from the combo's current string.
            this.targetForm = Aplication.getForm((String) this.formTextID.getSelectedItem());

            // Uniqueness is checked against the form here, whereas the proposed default ID was
            // only checked against GroupList.
            if (this.targetForm.ItemExists(m_itemTextID)) {
                JOptionPane.showMessageDialog(
                    this,
                    "Ovladací prvek s tímto ID již existuje! Pojmenujte ovládaní prvek jinak",
                    "rendavex",
                    JOptionPane.ERROR_MESSAGE);
                return;
            }

            MyRadioButton m_item = new MyRadioButton(m_itemTextID, this.targetForm);

            m_item.setItemText(this.RadioButtonText.getText());
            // A non-numeric width or height throws NumberFormatException here, after the button
            // object exists but before it is added to GroupList, so the list is unchanged and the
            // frame stays open.
            m_item.setBounds(0, 0, new Integer(this.width.getText()).intValue(), new Integer(this.height
                    .getText()).intValue());

            m_item.setDescription(this.description.getText());
            m_item.setActionsOnLoad(this.actionsOnLoad.toArray());
            m_item.setActionsOnChange(this.actionsOnChange.toArray());
            m_item.setEditable(this.CheckEditable.isSelected());

            // Stored so getRadioBtnToEdit returns the new button after the add.
            this.RadioBtnToEdit = m_item;
            this.GroupList.addElement(m_item);
            // The first button of a group starts checked: with an empty list, the size after the
            // append is 1; a second button makes it 2 and leaves the new one unchecked.
            int pocetRB = this.GroupList.getSize();
            if (pocetRB == 1) {
                m_item.setCheck(true);
            }

            Debug.write("Added RadioButton: ");
            Debug.write("ItemTextID: " + m_item.getItemTextID());
            Debug.write("Bounds: " + m_item.getX() + "," + m_item.getY() + "," + m_item.getWidth() + ","
                    + m_item.getHeight());
            Debug.write("Description: " + m_item.getDescription());
            Debug.write("Actions onLoad: " + m_item.getActionsOnLoadAsString());
            Debug.write("Actions onChange: " + m_item.getActionsOnChangeAsString());

            this.dispose();
            Debug.write("AddRadioButtonDialog disposed");
        }
    }

    /**
     * Disposes without changing anything: in add mode nothing has been created, and in edit mode
     * the button keeps its old values.
     */
    private void cancelActionPerformed(ActionEvent evt) {
        Debug.write("Button Zrusit pushed");
        this.dispose();
        Debug.write("AddRadioButtonDialog disposed");
    }

    private void exitForm(WindowEvent evt) {
        Debug.write("AddRadioButtonDialog - exitForm");
        this.dispose();
        Debug.write("AddRadioButtonDialog disposed");
    }

    /**
     * Copies RadioBtnToEdit's values into the fields and lists and needs RadioBtnToEdit non-null.
     * The two action models are appended to, not cleared, so each call adds the button's actions
     * once more.
     */
    public void loadProperties() {
        this.RadioBtnTextID.setText(this.RadioBtnToEdit.getItemTextID());
        this.RadioButtonText.setText(this.RadioBtnToEdit.getItemText());
        this.width.setText(String.valueOf(this.RadioBtnToEdit.getWidth()));
        this.height.setText(String.valueOf(this.RadioBtnToEdit.getHeight()));
        this.description.setText(this.RadioBtnToEdit.getDescription());
        this.CheckEditable.setSelected(this.RadioBtnToEdit.isEditable());

        for (int i = 0; i < this.RadioBtnToEdit.getActionsOnLoad().length; i++)
            this.actionsOnLoad.addElement(this.RadioBtnToEdit.getActionsOnLoad()[i]);

        for (int i = 0; i < this.RadioBtnToEdit.getActionsOnChange().length; i++)
            this.actionsOnChange.addElement(this.RadioBtnToEdit.getActionsOnChange()[i]);
        // If the button's form ID is not among the combo items, the non-editable combo keeps its
        // current selection.
        this.formTextID.setSelectedItem(this.RadioBtnToEdit.getForm().getFormTextID());
    }

    /**
     * Always returns true, so it never blocks the add handler.
     */
    private boolean validation() {
        boolean ok = true;

        return ok;
    }

    /**
     * Looks the form up from the combo's string on each call, so new actions follow whichever form
     * is selected at that moment.
     */
    public NewForm getTargetForm() {
        return Aplication.getForm((String) this.formTextID.getSelectedItem());
    }

    /**
     * Replaces the group list that ItemExists and the add handler use.
     */
    public void setListModel(DefaultListModel list) {
        this.GroupList = list;
    }

    /**
     * Exact, case-sensitive comparison of ItemID with each button's text ID via compareTo == 0,
     * returning at the first match. It throws NullPointerException when GroupList or ItemID is
     * null, and ClassCastException if the list holds anything but MyRadioButton.
     */
    public boolean ItemExists(String ItemID)
    {
        int pom = this.GroupList.getSize();
        Debug.write("ItemID" + ItemID);
        Debug.write("pocet>" + pom);
        String CurentNameItem = new String();

        for (int i = 0; i < pom; i++) {
            MyRadioButton pomocnak = (MyRadioButton) this.GroupList.getElementAt(i);
            CurentNameItem = pomocnak.getItemTextID();
            if (ItemID.compareTo(CurentNameItem) == 0)
                return true;
        }

        return false;
    }

    // first free ID of the form nameItem + number, trying numbers 1 to 250
    public String GenNameAddedItem(String nameItem) {
        // cislo++ < 250 tests the old value and then increments, so names run from prefix + 1 to
        // prefix + 250; with $rbtn_1 and $rbtn_2 taken, the result is $rbtn_3. When all 250 are
        // taken, the loop ends on prefix + 250, which is returned even though it exists.
        String NewNameItem = new String();
        int cislo = 0;

        while (cislo++ < 250) {
            NewNameItem = nameItem + Integer.toString(cislo);

            if (!this.ItemExists(NewNameItem))
                break;
        }
        return NewNameItem;
    }

    /**
     * Returns the button being edited, or the new one after a successful add; in add mode it is
     * null before that.
     */
    public MyRadioButton getRadioBtnToEdit() {
        return this.RadioBtnToEdit;
    }
    private JButton BtnDw;
    private JButton BtnDw1;
    private JButton BtnUp;
    private JButton BtnUp1;
    private JCheckBox CheckEditable;
    private JTextField MenuItemName;
    private JLabel RadioBtnIDLabel;
    private JLabel RadioBtnIDLabel2;
    private JLabel RadioBtnIDLabel3;
    /**
     * Text ID field: checked against the target form on add and passed to refuseItemTextID on
     * apply.
     */
    private JTextField RadioBtnTextID;
    /**
     * Label text of the button, written with setItemText on add and apply.
     */
    private JTextField RadioButtonText;
    private JLabel actionOnChangeLabel;
    private JLabel actionOnLoadLabel;
    private JList actionsOnChangeList;
    private JList actionsOnLoadList;
    private JPanel actionsPanel;
    private JButton addActionOnChange;
    private JButton addActionOnLoad;
    private JButton addRadioBtn;
    private JButton applyChangesButton;
    private JPanel boundsPanel;
    private JPanel buttonPanel;
    private JButton cancel;
    private JTextArea description;
    private JLabel descriptionLabel;
    /**
     * Holds form IDs as strings; the add handler and getTargetForm both cast the selection to
     * String.
     */
    private JComboBox formTextID;
    private JLabel formTextIDLabel;
    private JTextField height;
    private JLabel heightLabel;
    private JPanel jPanel1;
    private JScrollPane jScrollPane2;
    private JScrollPane jScrollPane21;
    private JPanel mainPanel;
    private JButton removeActionOnChange;
    private JButton removeActionOnLoad;
    private JTextField width;
    private JLabel widthLabel;

}
