/*
 * Builds a Swing window that either creates a new combo-box item on a chosen form or edits an
 * existing MyComboBox, depending on which constructor is used. Both paths build the same widgets
 * in initComponents. The add path hides the apply button and fills in a generated ID. The edit
 * path hides the add button and relies on loadProperties to copy the item's values into the
 * fields. Two DefaultListModel fields hold the onLoad and onChange actions; the add, remove, move
 * and double-click handlers work on those models. Only the add or apply handler copies the models,
 * bounds, ID, description, flags and m_Font onto a combo box.
 */
package rendavex.client.editor;

import java.awt.Font;
import java.awt.event.ActionEvent;
import java.awt.event.MouseEvent;
import java.awt.event.WindowEvent;

import javax.swing.DefaultListModel;

import rendavex.client.editor.items.MyComboBox;
import rendavex.client.editor.utils.Action;

/**
 * Dialog for adding comboBox into form.
 * Use same dialog to show comboBox's properties.
 */
public class AddComboBoxDialog extends javax.swing.JFrame {
    
    /**
     * Creates Dialog to add new comboBox into actual form.
     */
    public AddComboBoxDialog() {
        // initComponents must run first: getTargetForm reads the form picker it creates, and the
        // generated ID below overwrites the "$cmbx_" text it sets.
        initComponents();
        // The ID is generated by whichever form the picker preselected, using the same prefix as
        // the default text in the ID field.
        String generatedID = getTargetForm().GenNameAddedItem("$cmbx_");
        comboBoxTextID.setText(generatedID);
        // m_Font is still null at this point, so the font label is set to its default-font text.
        titleFont();
        // In add mode only the add and cancel buttons remain; applyChangesButton works on
        // comboBoxToEdit, which is not set on this path.
        applyChangesButton.setVisible(false);
        // These bounds replace the size that pack() chose at the end of initComponents and place
        // the window at the top-left corner of the screen.
        setBounds(0,0,550,350);
        show();
    }
    
    /**
     * Creates Dialog to show properties of chosen comboBox.
     * @param m_comboBoxToEdit comboBox where properties should be shown.
     */
    public AddComboBoxDialog(MyComboBox m_comboBoxToEdit) {
        // Stored before the widgets are built. The fields keep their defaults until loadProperties
        // copies this item's values in, and the apply handler writes back to this same object.
        comboBoxToEdit = m_comboBoxToEdit;
        initComponents();
        // Edit mode hides the add button, so saving goes only through the apply button, which
        // changes comboBoxToEdit instead of creating a new item.
        addComboBox.setVisible(false);
        setBounds(0,0,550,350);
        show();
    }
    
    /* JNetBeans Generovaný kód */
    private void initComponents() {//GEN-BEGIN:initComponents
        // The content pane, mainPanel and actionsPanel use null layout, so each of their children
        // gets absolute bounds with setBounds; only jPanel1 and boundsPanel lay out their children
        // with GridBagLayout.
        mainPanel = new javax.swing.JPanel();
        buttonPanel = new javax.swing.JPanel();
        addComboBox = new javax.swing.JButton();
        applyChangesButton = new javax.swing.JButton();
        cancel = new javax.swing.JButton();
        actionsPanel = new javax.swing.JPanel();
        actionOnLoadLabel = new javax.swing.JLabel();
        addActionOnLoad = new javax.swing.JButton();
        removeActionOnLoad = new javax.swing.JButton();
        jScrollPane2 = new javax.swing.JScrollPane();
        actionsOnLoadList = new javax.swing.JList();
        actionOnChangeLabel = new javax.swing.JLabel();
        addActionOnChange = new javax.swing.JButton();
        removeActionOnChange = new javax.swing.JButton();
        jScrollPane21 = new javax.swing.JScrollPane();
        actionsOnChangeList = new javax.swing.JList();
        BtnUp = new javax.swing.JButton();
        BtnDw = new javax.swing.JButton();
        BtnDw1 = new javax.swing.JButton();
        BtnUp1 = new javax.swing.JButton();
        jPanel1 = new javax.swing.JPanel();
        comboBoxTextIDLabel = new javax.swing.JLabel();
        comboBoxTextID = new javax.swing.JTextField();
        // Placeholder prefix; the add constructor replaces it with a generated ID and
        // loadProperties with the edited item's ID.
        comboBoxTextID.setText("$cmbx_");
        descriptionLabel = new javax.swing.JLabel();
        description = new javax.swing.JTextArea();
        boundsPanel = new javax.swing.JPanel();
        xLabel = new javax.swing.JLabel();
        x = new javax.swing.JTextField();
        yLabel = new javax.swing.JLabel();
        y = new javax.swing.JTextField();
        widthLabel = new javax.swing.JLabel();
        heightLabel = new javax.swing.JLabel();
        width = new javax.swing.JTextField();
        height = new javax.swing.JTextField();
        CheckEditable = new javax.swing.JCheckBox();
        CheckBlocked = new javax.swing.JCheckBox();
        formTextIDLabel = new javax.swing.JLabel();
        // The picker is filled from the application's form IDs when the dialog is built and
        // preselects the form currently selected in the editor. On a non-editable JComboBox,
        // selecting an ID that is not in the list leaves the selection unchanged.
        formTextID = new javax.swing.JComboBox(Aplication.getAllFormsIDAsStringArray());
        formTextID.setSelectedItem(NewForm.getSelectedFormID());
        goDialog = new javax.swing.JButton();
        LabelPismo = new javax.swing.JLabel();
        
        setTitle("Výběrové pole");
        setResizable(false);
        // Closing by the title bar goes through exitForm, which disposes the window just as the
        // cancel button does.
        addWindowListener(new java.awt.event.WindowAdapter() {
            public void windowClosing(java.awt.event.WindowEvent evt) {
                exitForm(evt);
            }
        });
        
        // With a null layout, mainPanel is sized only by the setBounds call at the end of this
        // method; without it the panel would have zero size.
        getContentPane().setLayout(null);
        
        mainPanel.setMinimumSize(new java.awt.Dimension(200, 150));
        mainPanel.setLayout(null);
        
        // Font style 0 is Font.PLAIN; the same plain 12-point Dialog font is used for most labels
        // and buttons below.
        addComboBox.setFont(new java.awt.Font("Dialog", 0, 12));
        addComboBox.setText("Přidat");
        addComboBox.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                addComboBoxActionPerformed(evt);
            }
        });
        
        buttonPanel.add(addComboBox);
        
        applyChangesButton.setFont(new java.awt.Font("Dialog", 0, 12));
        applyChangesButton.setText("Upravit");
        applyChangesButton.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                applyChangesButtonActionPerformed(evt);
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
        
        mainPanel.add(buttonPanel);
        // buttonPanel keeps the default FlowLayout of JPanel, which skips invisible components, so
        // whichever of add or apply stays visible sits directly next to cancel.
        buttonPanel.setBounds(280, 290, 219, 35);
        
        actionsPanel.setLayout(null);
        
        actionOnLoadLabel.setFont(new java.awt.Font("Dialog", 0, 12));
        actionOnLoadLabel.setText("Akce onLoad:");
        actionsPanel.add(actionOnLoadLabel);
        actionOnLoadLabel.setBounds(0, 0, 74, 16);
        
        addActionOnLoad.setFont(new java.awt.Font("Dialog", 0, 12));
        addActionOnLoad.setText("Přidat");
        addActionOnLoad.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                addActionOnLoadActionPerformed(evt);
            }
        });
        
        actionsPanel.add(addActionOnLoad);
        addActionOnLoad.setBounds(0, 100, 65, 25);
        
        removeActionOnLoad.setFont(new java.awt.Font("Dialog", 0, 12));
        removeActionOnLoad.setText("Odstranit");
        removeActionOnLoad.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                removeActionOnLoadActionPerformed(evt);
            }
        });
        
        actionsPanel.add(removeActionOnLoad);
        removeActionOnLoad.setBounds(110, 100, 83, 25);
        
        jScrollPane2.setPreferredSize(new java.awt.Dimension(150, 60));
        actionsOnLoadList.setBorder(javax.swing.BorderFactory.createEtchedBorder());
        actionsOnLoadList.setFont(new java.awt.Font("Dialog", 0, 12));
        // actionsOnLoad is created by a field initializer, so it already exists when the
        // constructor calls initComponents; changes made through the model show in the list at
        // once.
        actionsOnLoadList.setModel(actionsOnLoad);
        actionsOnLoadList.setVisibleRowCount(4);
        // Clicks go to actionsOnLoadListMouseClicked, which opens the action editor only on a
        // double click.
        actionsOnLoadList.addMouseListener(new java.awt.event.MouseAdapter() {
            public void mouseClicked(java.awt.event.MouseEvent evt) {
                actionsOnLoadListMouseClicked(evt);
            }
        });
        
        jScrollPane2.setViewportView(actionsOnLoadList);
        
        actionsPanel.add(jScrollPane2);
        jScrollPane2.setBounds(0, 19, 190, 80);
        
        actionOnChangeLabel.setFont(new java.awt.Font("Dialog", 0, 12));
        actionOnChangeLabel.setText("Akce onChange:");
        actionsPanel.add(actionOnChangeLabel);
        actionOnChangeLabel.setBounds(0, 140, 90, 16);
        
        addActionOnChange.setFont(new java.awt.Font("Dialog", 0, 12));
        addActionOnChange.setText("Přidat");
        addActionOnChange.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                addActionOnChangeActionPerformed(evt);
            }
        });
        
        actionsPanel.add(addActionOnChange);
        addActionOnChange.setBounds(0, 230, 65, 25);
        
        removeActionOnChange.setFont(new java.awt.Font("Dialog", 0, 12));
        removeActionOnChange.setText("Odstranit");
        removeActionOnChange.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                removeActionOnChangeActionPerformed(evt);
            }
        });
        
        actionsPanel.add(removeActionOnChange);
        removeActionOnChange.setBounds(110, 230, 83, 25);
        
        jScrollPane21.setPreferredSize(new java.awt.Dimension(150, 60));
        actionsOnChangeList.setBorder(javax.swing.BorderFactory.createEtchedBorder());
        actionsOnChangeList.setFont(new java.awt.Font("Dialog", 0, 12));
        // The onChange list is bound to its own model the same way, so the two action lists never
        // share entries.
        actionsOnChangeList.setModel(actionsOnChange);
        actionsOnChangeList.setVisibleRowCount(4);
        actionsOnChangeList.addMouseListener(new java.awt.event.MouseAdapter() {
            public void mouseClicked(java.awt.event.MouseEvent evt) {
                actionsOnChangeListMouseClicked(evt);
            }
        });
        
        jScrollPane21.setViewportView(actionsOnChangeList);
        
        actionsPanel.add(jScrollPane21);
        jScrollPane21.setBounds(0, 161, 190, 70);
        
        // The + and - buttons beside the first list move the selected onLoad action one place up
        // or down; BtnUp1 and BtnDw1 beside the second list do the same for onChange.
        BtnUp.setFont(new java.awt.Font("Dialog", 0, 10));
        BtnUp.setText("+");
        BtnUp.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                BtnUpActionPerformed(evt);
            }
        });
        
        actionsPanel.add(BtnUp);
        // The move buttons sit at x 190, just right of the 190-pixel-wide scroll panes.
        BtnUp.setBounds(190, 20, 39, 23);
        
        BtnDw.setFont(new java.awt.Font("Dialog", 0, 10));
        BtnDw.setText("-");
        BtnDw.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                BtnDwActionPerformed(evt);
            }
        });
        
        actionsPanel.add(BtnDw);
        BtnDw.setBounds(190, 50, 40, 23);
        
        BtnDw1.setFont(new java.awt.Font("Dialog", 0, 10));
        BtnDw1.setText("-");
        BtnDw1.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                BtnDw1ActionPerformed(evt);
            }
        });
        
        actionsPanel.add(BtnDw1);
        BtnDw1.setBounds(190, 190, 40, 23);
        
        BtnUp1.setFont(new java.awt.Font("Dialog", 0, 10));
        BtnUp1.setText("+");
        BtnUp1.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                BtnUp1ActionPerformed(evt);
            }
        });
        
        actionsPanel.add(BtnUp1);
        BtnUp1.setBounds(190, 160, 39, 23);
        
        mainPanel.add(actionsPanel);
        actionsPanel.setBounds(290, 20, 230, 270);
        
        jPanel1.setLayout(new java.awt.GridBagLayout());
        
        comboBoxTextIDLabel.setFont(new java.awt.Font("Dialog", 0, 12));
        comboBoxTextIDLabel.setText("Textové ID výběrového pole:");
        comboBoxTextIDLabel.setToolTipText("");
        // A fresh constraints object is assigned before each add, so no setting carries over from
        // one component to the next.
        java.awt.GridBagConstraints gridBagConstraints1 = new java.awt.GridBagConstraints();
        gridBagConstraints1.gridx = 0;
        gridBagConstraints1.gridy = 0;
        gridBagConstraints1.gridwidth = 2;
        gridBagConstraints1.anchor = java.awt.GridBagConstraints.SOUTHWEST;
        jPanel1.add(comboBoxTextIDLabel, gridBagConstraints1);
        
        comboBoxTextID.setBorder(javax.swing.BorderFactory.createEtchedBorder());
        comboBoxTextID.setPreferredSize(new java.awt.Dimension(250, 20));
        gridBagConstraints1 = new java.awt.GridBagConstraints();
        gridBagConstraints1.gridx = 0;
        gridBagConstraints1.gridy = 1;
        gridBagConstraints1.gridwidth = 2;
        gridBagConstraints1.fill = java.awt.GridBagConstraints.HORIZONTAL;
        gridBagConstraints1.anchor = java.awt.GridBagConstraints.NORTHWEST;
        gridBagConstraints1.insets = new java.awt.Insets(0, 0, 10, 0);
        jPanel1.add(comboBoxTextID, gridBagConstraints1);
        
        descriptionLabel.setFont(new java.awt.Font("Dialog", 0, 12));
        descriptionLabel.setText("Popis:");
        gridBagConstraints1 = new java.awt.GridBagConstraints();
        gridBagConstraints1.gridx = 0;
        // Rows 0 and 1 hold the ID, row 2 holds boundsPanel added further down, rows 3 and 4 the
        // description, rows 5 and 6 the form picker and row 9 the font button and label.
        gridBagConstraints1.gridy = 3;
        gridBagConstraints1.gridwidth = 2;
        gridBagConstraints1.anchor = java.awt.GridBagConstraints.SOUTHWEST;
        jPanel1.add(descriptionLabel, gridBagConstraints1);
        
        description.setLineWrap(true);
        description.setRows(3);
        description.setBorder(javax.swing.BorderFactory.createEtchedBorder());
        description.setMinimumSize(new java.awt.Dimension(250, 45));
        description.setPreferredSize(new java.awt.Dimension(250, 55));
        gridBagConstraints1 = new java.awt.GridBagConstraints();
        gridBagConstraints1.gridx = 0;
        gridBagConstraints1.gridy = 4;
        gridBagConstraints1.gridwidth = 2;
        gridBagConstraints1.fill = java.awt.GridBagConstraints.HORIZONTAL;
        gridBagConstraints1.anchor = java.awt.GridBagConstraints.NORTHWEST;
        gridBagConstraints1.insets = new java.awt.Insets(0, 0, 10, 0);
        jPanel1.add(description, gridBagConstraints1);
        
        boundsPanel.setLayout(new java.awt.GridBagLayout());
        
        xLabel.setFont(new java.awt.Font("Dialog", 0, 12));
        xLabel.setText("x:");
        gridBagConstraints1 = new java.awt.GridBagConstraints();
        gridBagConstraints1.gridx = 0;
        gridBagConstraints1.gridy = 0;
        gridBagConstraints1.anchor = java.awt.GridBagConstraints.EAST;
        gridBagConstraints1.insets = new java.awt.Insets(0, 0, 3, 0);
        boundsPanel.add(xLabel, gridBagConstraints1);
        
        // Defaults for a new item are position 0,0 and size 100 by 20; loadProperties replaces
        // them when editing.
        x.setText("0");
        x.setBorder(javax.swing.BorderFactory.createEtchedBorder());
        x.setPreferredSize(new java.awt.Dimension(30, 20));
        gridBagConstraints1 = new java.awt.GridBagConstraints();
        gridBagConstraints1.gridx = 1;
        gridBagConstraints1.gridy = 0;
        gridBagConstraints1.anchor = java.awt.GridBagConstraints.WEST;
        gridBagConstraints1.insets = new java.awt.Insets(0, 5, 3, 15);
        boundsPanel.add(x, gridBagConstraints1);
        
        yLabel.setFont(new java.awt.Font("Dialog", 0, 12));
        yLabel.setText("y:");
        gridBagConstraints1 = new java.awt.GridBagConstraints();
        gridBagConstraints1.gridx = 0;
        gridBagConstraints1.gridy = 1;
        gridBagConstraints1.anchor = java.awt.GridBagConstraints.EAST;
        boundsPanel.add(yLabel, gridBagConstraints1);
        
        y.setText("0");
        y.setBorder(javax.swing.BorderFactory.createEtchedBorder());
        y.setPreferredSize(new java.awt.Dimension(30, 20));
        gridBagConstraints1 = new java.awt.GridBagConstraints();
        gridBagConstraints1.gridx = 1;
        gridBagConstraints1.gridy = 1;
        gridBagConstraints1.anchor = java.awt.GridBagConstraints.WEST;
        gridBagConstraints1.insets = new java.awt.Insets(0, 5, 0, 15);
        boundsPanel.add(y, gridBagConstraints1);
        
        widthLabel.setFont(new java.awt.Font("Dialog", 0, 12));
        widthLabel.setText("šířka:");
        widthLabel.setRequestFocusEnabled(false);
        gridBagConstraints1 = new java.awt.GridBagConstraints();
        gridBagConstraints1.gridx = 2;
        gridBagConstraints1.gridy = 0;
        gridBagConstraints1.anchor = java.awt.GridBagConstraints.EAST;
        gridBagConstraints1.insets = new java.awt.Insets(0, 15, 3, 0);
        boundsPanel.add(widthLabel, gridBagConstraints1);
        
        heightLabel.setFont(new java.awt.Font("Dialog", 0, 12));
        heightLabel.setText("výška:");
        gridBagConstraints1 = new java.awt.GridBagConstraints();
        gridBagConstraints1.gridx = 2;
        gridBagConstraints1.gridy = 1;
        gridBagConstraints1.anchor = java.awt.GridBagConstraints.EAST;
        gridBagConstraints1.insets = new java.awt.Insets(0, 15, 0, 0);
        boundsPanel.add(heightLabel, gridBagConstraints1);
        
        width.setText("100");
        width.setBorder(javax.swing.BorderFactory.createEtchedBorder());
        width.setPreferredSize(new java.awt.Dimension(30, 20));
        width.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                widthActionPerformed(evt);
            }
        });
        
        gridBagConstraints1 = new java.awt.GridBagConstraints();
        gridBagConstraints1.gridx = 3;
        gridBagConstraints1.gridy = 0;
        gridBagConstraints1.anchor = java.awt.GridBagConstraints.WEST;
        gridBagConstraints1.insets = new java.awt.Insets(0, 5, 3, 0);
        boundsPanel.add(width, gridBagConstraints1);
        
        height.setText("20");
        height.setBorder(javax.swing.BorderFactory.createEtchedBorder());
        height.setPreferredSize(new java.awt.Dimension(30, 20));
        gridBagConstraints1 = new java.awt.GridBagConstraints();
        gridBagConstraints1.gridx = 3;
        gridBagConstraints1.gridy = 1;
        gridBagConstraints1.anchor = java.awt.GridBagConstraints.WEST;
        gridBagConstraints1.insets = new java.awt.Insets(0, 5, 0, 0);
        boundsPanel.add(height, gridBagConstraints1);
        
        CheckEditable.setFont(new java.awt.Font("Dialog", 0, 12));
        // Both check boxes start unchecked; their states go to setEditable and setChangeBlocked on
        // add or apply.
        CheckEditable.setText("editovatelné");
        gridBagConstraints1 = new java.awt.GridBagConstraints();
        gridBagConstraints1.gridx = 1;
        gridBagConstraints1.gridy = 2;
        gridBagConstraints1.anchor = java.awt.GridBagConstraints.WEST;
        boundsPanel.add(CheckEditable, gridBagConstraints1);
        
        CheckBlocked.setFont(new java.awt.Font("Dialog", 0, 12));
        CheckBlocked.setText("OnChangeBlocked");
        gridBagConstraints1 = new java.awt.GridBagConstraints();
        gridBagConstraints1.gridx = 1;
        gridBagConstraints1.gridy = 3;
        gridBagConstraints1.anchor = java.awt.GridBagConstraints.WEST;
        boundsPanel.add(CheckBlocked, gridBagConstraints1);
        
        gridBagConstraints1 = new java.awt.GridBagConstraints();
        gridBagConstraints1.gridx = 0;
        gridBagConstraints1.gridy = 2;
        gridBagConstraints1.gridwidth = 2;
        gridBagConstraints1.fill = java.awt.GridBagConstraints.HORIZONTAL;
        gridBagConstraints1.insets = new java.awt.Insets(0, 0, 10, 0);
        jPanel1.add(boundsPanel, gridBagConstraints1);
        
        formTextIDLabel.setFont(new java.awt.Font("Dialog", 0, 12));
        formTextIDLabel.setText("Textové ID formuláře:");
        gridBagConstraints1 = new java.awt.GridBagConstraints();
        gridBagConstraints1.gridx = 0;
        gridBagConstraints1.gridy = 5;
        gridBagConstraints1.gridwidth = 2;
        gridBagConstraints1.anchor = java.awt.GridBagConstraints.SOUTHWEST;
        jPanel1.add(formTextIDLabel, gridBagConstraints1);
        
        formTextID.setFont(new java.awt.Font("Dialog", 0, 12));
        formTextID.setMinimumSize(new java.awt.Dimension(32, 20));
        formTextID.setPreferredSize(new java.awt.Dimension(32, 20));
        gridBagConstraints1 = new java.awt.GridBagConstraints();
        gridBagConstraints1.gridx = 0;
        gridBagConstraints1.gridy = 6;
        gridBagConstraints1.gridwidth = 2;
        gridBagConstraints1.fill = java.awt.GridBagConstraints.HORIZONTAL;
        gridBagConstraints1.anchor = java.awt.GridBagConstraints.WEST;
        jPanel1.add(formTextID, gridBagConstraints1);
        
        goDialog.setText("...");
        goDialog.setAlignmentX(0.5F);
        goDialog.setMaximumSize(new java.awt.Dimension(40, 20));
        goDialog.setMinimumSize(new java.awt.Dimension(40, 20));
        goDialog.setName("goFontDialog");
        goDialog.setPreferredSize(new java.awt.Dimension(40, 20));
        goDialog.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                goDialogActionPerformed(evt);
            }
        });
        
        gridBagConstraints1 = new java.awt.GridBagConstraints();
        gridBagConstraints1.gridx = 0;
        gridBagConstraints1.gridy = 9;
        gridBagConstraints1.anchor = java.awt.GridBagConstraints.WEST;
        gridBagConstraints1.insets = new java.awt.Insets(10, 0, 0, 0);
        jPanel1.add(goDialog, gridBagConstraints1);
        
        LabelPismo.setFont(new java.awt.Font("Dialog", 0, 12));
        LabelPismo.setHorizontalAlignment(javax.swing.SwingConstants.LEFT);
        LabelPismo.setText("Písmo:");
        LabelPismo.setAutoscrolls(true);
        gridBagConstraints1 = new java.awt.GridBagConstraints();
        gridBagConstraints1.gridx = 1;
        gridBagConstraints1.gridy = 9;
        // A gridwidth and gridheight of 0 equal GridBagConstraints.REMAINDER, so the font label
        // takes the rest of row 9 and the rest of its column.
        gridBagConstraints1.gridwidth = 0;
        gridBagConstraints1.gridheight = 0;
        gridBagConstraints1.anchor = java.awt.GridBagConstraints.WEST;
        gridBagConstraints1.insets = new java.awt.Insets(10, 20, 0, 0);
        jPanel1.add(LabelPismo, gridBagConstraints1);
        
        mainPanel.add(jPanel1);
        // jPanel1 sits at the left and actionsPanel at x 290, so the item fields and the action
        // lists appear side by side.
        jPanel1.setBounds(23, 2, 250, 330);
        
        getContentPane().add(mainPanel);
        mainPanel.setBounds(0, 0, 529, 340);
        
        // pack() sizes the frame here, but both constructors then call setBounds, which sets the
        // final size.
        pack();
    }//GEN-END:initComponents
    
    /* Implementace kódu od generátoru dialogu */
    private void BtnDw1ActionPerformed(ActionEvent evt) {//GEN-FIRST:event_BtnDw1ActionPerformed
        // The log line runs before the checks, so with nothing selected it logs null.
        Debug.write("Presunuta onChange akce: "+this.actionsOnChangeList.getSelectedValue());
        int removefrom = actionsOnChangeList.getSelectedIndex();
        if( removefrom < 0 || removefrom == this.actionsOnChange.getSize()-1){ //nic nevybrano nebo posledni, nelze posunout
            return;
        }
        // Moving down swaps with the next entry: in [A,B,C] with index 0 selected, removing gives
        // [B,C] and inserting at 1 gives [B,A,C].
        Action Akce = (Action)actionsOnChange.getElementAt(removefrom);
        actionsOnChange.removeElementAt(removefrom);
        actionsOnChange.insertElementAt(Akce,removefrom+1);

    }//GEN-LAST:event_BtnDw1ActionPerformed
    
    private void BtnUp1ActionPerformed(ActionEvent evt) {//GEN-FIRST:event_BtnUp1ActionPerformed
        // The log line runs before the checks, so with nothing selected it logs null.
        Debug.write("Presunuta onChange akce: "+this.actionsOnChangeList.getSelectedValue());
        int removefrom = actionsOnChangeList.getSelectedIndex();
        if (removefrom <= 0){   //nic nevybrano nebo prvni, nelze posunout
            return;            
        }
        // Moving up swaps with the previous entry: in [A,B,C] with index 2 selected, removing
        // gives [A,B] and inserting at 1 gives [A,C,B].
        Action Akce = (Action)actionsOnChange.getElementAt(removefrom);
        actionsOnChange.removeElementAt(removefrom);
        actionsOnChange.insertElementAt(Akce,removefrom -1);
    }//GEN-LAST:event_BtnUp1ActionPerformed
    
    private void BtnUpActionPerformed(ActionEvent evt) {//GEN-FIRST:event_BtnUpActionPerformed
        // Same move as BtnUp1ActionPerformed, applied to the onLoad model and its list.
        Debug.write("Presunuta onLoad akce: "+this.actionsOnLoadList.getSelectedValue());
        int removefrom = actionsOnLoadList.getSelectedIndex();
        if(removefrom <= 0){    //nic nevybrano nebo prvni, nelze posunout
            return;            
        }
        Action Akce = (Action)actionsOnLoad.getElementAt(removefrom);
        actionsOnLoad.removeElementAt(removefrom);
        actionsOnLoad.insertElementAt(Akce,removefrom -1);
    }//GEN-LAST:event_BtnUpActionPerformed
    
    private void BtnDwActionPerformed(ActionEvent evt) {//GEN-FIRST:event_BtnDwActionPerformed
        // Same move as BtnDw1ActionPerformed, applied to the onLoad model; the last entry stays in
        // place.
        Debug.write("Presunuta onLoad akce: "+this.actionsOnLoadList.getSelectedValue());
        int removefrom = actionsOnLoadList.getSelectedIndex();
        if( removefrom < 0 || removefrom == this.actionsOnLoad.getSize()-1){  //nic nevybrano nebo posledni, nelze posunout
            return;
        }
        Action Akce = (Action)actionsOnLoad.getElementAt(removefrom);
        actionsOnLoad.removeElementAt(removefrom);
        actionsOnLoad.insertElementAt(Akce,removefrom+1);
    }//GEN-LAST:event_BtnDwActionPerformed
    
    private void actionsOnChangeListMouseClicked(MouseEvent evt) {//GEN-FIRST:event_actionsOnChangeListMouseClicked
        // getClickCount grows with quick repeated clicks, so a single click only selects and a
        // double or faster click opens the editor.
        int numclick = evt.getClickCount();
        int selectedRow = actionsOnChangeList.getSelectedIndex();
        if (selectedRow != -1){
            // The model's own Action object is handed to EditActionFrame; no copy is made here.
            Action Akce = (Action)actionsOnChange.getElementAt(selectedRow);
            if( numclick >=2){
                new EditActionFrame(Akce);
            }
        }
        
    }//GEN-LAST:event_actionsOnChangeListMouseClicked
    
    private void actionsOnLoadListMouseClicked(MouseEvent evt) {//GEN-FIRST:event_actionsOnLoadListMouseClicked
        // Same double-click rule as the onChange list, using the onLoad model.
        int numclick = evt.getClickCount();
        int selectedRow = actionsOnLoadList.getSelectedIndex();
        if (selectedRow != -1){
            Action Akce = (Action)actionsOnLoad.getElementAt(selectedRow);
            if( numclick >=2){
                new EditActionFrame(Akce);
            }
        }
    }//GEN-LAST:event_actionsOnLoadListMouseClicked
    
    private void goDialogActionPerformed(ActionEvent evt) {//GEN-FIRST:event_goDialogActionPerformed
         // The chooser gets this frame and the current font, which may be null; its m_Font field
         // is read right after the constructor returns and becomes the font used on add or apply.
         FontChooser fnt = new FontChooser(this, m_Font, true);
        m_Font = fnt.m_Font;
        // Refreshes the label so it describes the font just taken from the chooser.
        titleFont();
    }//GEN-LAST:event_goDialogActionPerformed
    
    private void widthActionPerformed(ActionEvent evt) {//GEN-FIRST:event_widthActionPerformed
    }//GEN-LAST:event_widthActionPerformed
    
    private void removeActionOnChangeActionPerformed(ActionEvent evt) {//GEN-FIRST:event_removeActionOnChangeActionPerformed
        Debug.write("Odstranena onChange akce: "+this.actionsOnChangeList.getSelectedValue());
        // With no selection getSelectedIndex returns -1 and the method returns without changing
        // the model.
        int i = actionsOnChangeList.getSelectedIndex();
        if (i <0) return;
        actionsOnChange.removeElementAt(i);
    }//GEN-LAST:event_removeActionOnChangeActionPerformed
    
    private void addActionOnChangeActionPerformed(ActionEvent evt) {//GEN-FIRST:event_addActionOnChangeActionPerformed
        // The action frame gets the form chosen in the picker at click time and this dialog's
        // onChange model; the frame object is not kept.
        AddActionFrame pridani = new AddActionFrame(this.getTargetForm(),actionsOnChange,6);
    }//GEN-LAST:event_addActionOnChangeActionPerformed
    
    private void removeActionOnLoadActionPerformed(ActionEvent evt) {//GEN-FIRST:event_removeActionOnLoadActionPerformed
        Debug.write("Odstranena onLoad akce: "+this.actionsOnLoadList.getSelectedValue());
        // With no selection the index is -1 and nothing is removed.
        int i = actionsOnLoadList.getSelectedIndex();
        if (i <0) return;
        actionsOnLoad.removeElementAt(i); // odstraneni z listu        
    }//GEN-LAST:event_removeActionOnLoadActionPerformed
    
    private void addActionOnLoadActionPerformed(ActionEvent evt) {//GEN-FIRST:event_addActionOnLoadActionPerformed
        // Same as the onChange case, but with the onLoad model.
        AddActionFrame pridani = new AddActionFrame(this.getTargetForm(),actionsOnLoad,6);
    }//GEN-LAST:event_addActionOnLoadActionPerformed
    
    private void applyChangesButtonActionPerformed(ActionEvent evt) {//GEN-FIRST:event_applyChangesButtonActionPerformed
        // The apply button is hidden in add mode, so this handler runs only after the edit
        // constructor has set comboBoxToEdit.
        Debug.write("Applying changes to comboBox"+comboBoxToEdit.getItemTextID());        
        
        //nastaveni vlastnosti
        if (comboBoxToEdit.getForm().refuseItemTextID(this, comboBoxToEdit, comboBoxTextID.getText())) return;
        // Each field is parsed with new Integer(...), so an empty or non-numeric field throws
        // NumberFormatException. The ID and the later properties are not applied, and the dialog
        // stays open.
        comboBoxToEdit.setBounds(new Integer(x.getText()).intValue(),
                                 new Integer(y.getText()).intValue(),
                                 new Integer(width.getText()).intValue(),
                                 new Integer(height.getText()).intValue());
        // Reached only when refuseItemTextID, asked by the item's own form rather than the
        // picker's form, returned false; a true result returns before any property is touched and
        // keeps the dialog open.
        comboBoxToEdit.setItemTextID(comboBoxTextID.getText());
        // The description text is copied as typed, empty text included.
        comboBoxToEdit.setDescription(description.getText());
        
        // toArray takes the models in their current order, so the order set with the + and -
        // buttons is the order stored on the item.
        comboBoxToEdit.setActionsOnLoad(actionsOnLoad.toArray());
        comboBoxToEdit.setActionsOnChange(actionsOnChange.toArray());
        
        // Flags and font are applied last; m_Font is passed as it is, null included.
        comboBoxToEdit.setEditable(CheckEditable.isSelected());
        comboBoxToEdit.setChangeBlocked(CheckBlocked.isSelected());
        comboBoxToEdit.setItemFont(m_Font);
        
        Debug.write("Changes for comboBox: ");
        Debug.write("ItemTextID: "+comboBoxToEdit.getItemTextID());
        Debug.write("Bounds: "+comboBoxToEdit.getX()+","+comboBoxToEdit.getY()+","+comboBoxToEdit.getWidth()+","+
                comboBoxToEdit.getHeight());
        Debug.write("Actions onLoad: "+ comboBoxToEdit.getActionsOnLoadAsString());
        Debug.write("Actions onChange: "+comboBoxToEdit.getActionsOnChangeAsString());
        Debug.write("Description: "+comboBoxToEdit.getDescription());
        // dispose closes only this window; every change is already on comboBoxToEdit.
        this.dispose();
        Debug.write("AddComboBoxDialog disposed (applying changes");
    }//GEN-LAST:event_applyChangesButtonActionPerformed
    
    private void addComboBoxActionPerformed(ActionEvent evt) {//GEN-FIRST:event_addComboBoxActionPerformed
        if (validation()){
            //validation passed
            String m_itemTextID = comboBoxTextID.getText();
            Debug.write("Creating comboBox: "+m_itemTextID);
            // The form comes from the picker's current selection and is kept in targetForm; it may
            // differ from the form that generated the ID in the constructor.
            targetForm = Aplication.getForm((String)formTextID.getSelectedItem());
            // A duplicate ID shows an error and returns before anything is created, leaving the
            // dialog open.
            if( targetForm.ItemExists(m_itemTextID) ){
                javax.swing.JOptionPane.showMessageDialog(this,
            "Ovladací prvek s tímto ID již existuje! Pojmenujte ovládaní prvek jinak", "rendavex",
                    javax.swing.JOptionPane.ERROR_MESSAGE);
                return;
            }
            
            // The item is built bound to targetForm; if a bounds field is not a number, the
            // parsing below throws and the item is never handed to addNewItem.
            MyComboBox m_item = new MyComboBox(m_itemTextID,targetForm);
            //nastaveni vlastnosti
            m_item.setBounds(new Integer(x.getText()).intValue(),
                             new Integer(y.getText()).intValue(),
                             new Integer(width.getText()).intValue(),
                             new Integer(height.getText()).intValue());
            m_item.setDescription(description.getText());
                        
            m_item.setActionsOnLoad(actionsOnLoad.toArray());
            m_item.setActionsOnChange(actionsOnChange.toArray());
            
            m_item.setEditable(CheckEditable.isSelected());
            m_item.setChangeBlocked(CheckBlocked.isSelected());
            
            m_item.setItemFont(m_Font);
            // The item is made visible before addNewItem puts it on the target form.
            m_item.setVisible(true);
            
            
            //pridani do ciloveho formulare
            targetForm.addNewItem(m_item);
            
            Debug.write("Added comboBox: ");
            Debug.write("ItemTextID: "+m_item.getItemTextID());
            Debug.write("Bounds: "+m_item.getX()+","+m_item.getY()+","+m_item.getWidth()+","+m_item.getHeight());
            Debug.write("Description: "+m_item.getDescription());
            Debug.write("Actions onLoad: "+m_item.getActionsOnLoadAsString());
            Debug.write("Actions onChange: "+m_item.getActionsOnChangeAsString());
            
            // Disposed only after the item was added; the earlier return leaves the window open.
            this.dispose();
            Debug.write("AddComboBoxDialog disposed");             
        }
    }//GEN-LAST:event_addComboBoxActionPerformed
    
    private void cancelActionPerformed(ActionEvent evt) {//GEN-FIRST:event_cancelActionPerformed
        // Nothing is written to any combo box here; the window is simply disposed.
        Debug.write("Button Zrusit pushed");
        this.dispose();
        Debug.write("AddComboBoxDialog disposed");
    }//GEN-LAST:event_cancelActionPerformed
    
    private void exitForm(WindowEvent evt) {//GEN-FIRST:event_exitForm
        Debug.write("AddComboBoxDialog - exitForm");
        // Same as cancel: the window is disposed and no field values are applied.
        this.dispose();
        Debug.write("AddComboBoxDialog disposed");
    }//GEN-LAST:event_exitForm    
    
    /**
     * Nastavuje hodnoty komponent v dialogu podle hodnot comboBoxu.
     */
    public void loadProperties(){
        // Needs edit mode: comboBoxToEdit is dereferenced at once, so in add mode, where it is
        // null, this throws a NullPointerException.
        comboBoxTextID.setText (comboBoxToEdit.getItemTextID());
        // new String().valueOf calls the static String.valueOf, giving decimal text, e.g. 15
        // becomes "15", which the apply handler parses back to 15.
        x.setText (new String().valueOf(comboBoxToEdit.getX()));
        y.setText (new String().valueOf(comboBoxToEdit.getY()));
        CheckEditable.setSelected(comboBoxToEdit.isEditable());
        CheckBlocked.setSelected(comboBoxToEdit.isChangeBlocked());
        width.setText(new String().valueOf(comboBoxToEdit.getWidth()));
        height.setText(new String().valueOf(comboBoxToEdit.getHeight()));
        description.setText(comboBoxToEdit.getDescription());
        //nastaveni akci
        for(int i=0; i<comboBoxToEdit.getActionsOnLoad().length; i++){
            actionsOnLoad.addElement(comboBoxToEdit.getActionsOnLoad()[i]);
        }
        for(int i=0; i<comboBoxToEdit.getActionsOnChange().length; i++){
            actionsOnChange.addElement(comboBoxToEdit.getActionsOnChange()[i]);
        }
        // The item's font may be null, which titleFont turns into the default-font label.
        m_Font = comboBoxToEdit.getItemFont();
        titleFont();
        // Only shows the item's form in the picker; the apply handler reads the form from
        // comboBoxToEdit, not from this picker.
        formTextID.setSelectedItem(comboBoxToEdit.getForm().getFormTextID());
    }

    /**
     * loads and sets text for font label
     */
    public void titleFont(){
        if (m_Font == null){//null znamena vychozi pismo
            LabelPismo.setText("Písmo: výchozí");
            return;
        }

        String fntpopis = "";
        String styl = "";
        // Style values follow java.awt.Font: 0 PLAIN, 1 BOLD, 2 ITALIC and 3 BOLD|ITALIC; any
        // other value leaves styl empty.
        if ( m_Font.getStyle() == 0)
            styl = "PLAIN";
        if ( m_Font.getStyle() == 1)
            styl = "BOLD";
        if ( m_Font.getStyle() == 2)
            styl = "ITALIC";
        if ( m_Font.getStyle() == 3)
            styl = "BOLDITALIC";
        // fntpopis is still empty here, so the text is "Písmo: family, style, size"; e.g. plain
        // 12-point Dialog gives "Písmo: Dialog, PLAIN, 12", 24 characters, shown unchanged.
        fntpopis = "Písmo: "+m_Font.getFamily()+", "+styl+", "+fntpopis+m_Font.getSize();
        // Text of 28 or more characters is cut to 28 and gets "...": "Písmo: SansSerif,
        // BOLDITALIC, 14" (32) becomes "Písmo: SansSerif, BOLDITALIC...". Text of exactly 28 keeps
        // all its characters but still gets the dots.
        if (fntpopis.length()>=28){
            styl = fntpopis.substring(0,28)+"...";
            fntpopis = styl;
        }
        LabelPismo.setText(fntpopis);
    }
    
    /**
     * Proverea validaciu zadanych udajov.
     * @return true. Neimplementovane.
     */
    private boolean validation(){
        boolean ok = true;
        
        return ok;
    }
    
    
    public NewForm getTargetForm(){
        // The lookup runs on every call from the picker's current selection, so action frames
        // opened after the picker changes get the new form; the targetForm field is not read here.
        return Aplication.getForm((String)formTextID.getSelectedItem());
    }
    
    /* Deklarace proměnných */
    private DefaultListModel actionsOnLoad = new DefaultListModel();
    /**
     * This model and actionsOnLoad above hold Action objects; the lists display them, the handlers
     * edit them, and add or apply copies them to the combo box with toArray.
     */
    private DefaultListModel actionsOnChange = new DefaultListModel();
    /**
     * Null in add mode; only the edit constructor sets it.
     */
    private MyComboBox comboBoxToEdit;
    /**
     * Only the add handler sets it, from the picker's selection at the moment of adding.
     */
    private NewForm targetForm;
    /**
     * Font for the combo box, set by the font chooser or loadProperties and passed to setItemFont
     * on add or apply.
     */
    private Font m_Font;
    
    /*JNetBeans Generovaný kód */
    private javax.swing.JLabel LabelPismo;
    private javax.swing.JCheckBox CheckBlocked;
    private javax.swing.JPanel mainPanel;
    private javax.swing.JPanel buttonPanel;
    private javax.swing.JButton addComboBox;
    private javax.swing.JButton applyChangesButton;
    private javax.swing.JButton cancel;
    private javax.swing.JPanel actionsPanel;
    private javax.swing.JLabel actionOnLoadLabel;
    private javax.swing.JButton addActionOnLoad;
    private javax.swing.JButton removeActionOnLoad;
    private javax.swing.JScrollPane jScrollPane2;
    private javax.swing.JList actionsOnLoadList;
    private javax.swing.JLabel actionOnChangeLabel;
    private javax.swing.JButton addActionOnChange;
    private javax.swing.JButton removeActionOnChange;
    private javax.swing.JScrollPane jScrollPane21;
    private javax.swing.JList actionsOnChangeList;
    private javax.swing.JButton BtnUp;
    private javax.swing.JButton BtnDw;
    private javax.swing.JButton BtnDw1;
    private javax.swing.JButton BtnUp1;
    private javax.swing.JPanel jPanel1;
    private javax.swing.JLabel comboBoxTextIDLabel;
    private javax.swing.JTextField comboBoxTextID;
    private javax.swing.JLabel descriptionLabel;
    private javax.swing.JTextArea description;
    private javax.swing.JPanel boundsPanel;
    private javax.swing.JLabel xLabel;
    private javax.swing.JTextField x;
    private javax.swing.JLabel yLabel;
    private javax.swing.JTextField y;
    private javax.swing.JLabel widthLabel;
    private javax.swing.JLabel heightLabel;
    private javax.swing.JTextField width;
    private javax.swing.JTextField height;
    private javax.swing.JCheckBox CheckEditable;
    private javax.swing.JLabel formTextIDLabel;
    /**
     * Holds form ID strings; getTargetForm and the add handler cast its selection to String.
     */
    private javax.swing.JComboBox formTextID;
    private javax.swing.JButton goDialog;
    // End of variables declaration//GEN-END:variables
    
}
