/*
 * Shows a Swing window that either creates a radio-group item on a form or edits an existing one,
 * depending on which constructor runs. Both modes share GroupList, a list model of MyRadioButton
 * entries that the list buttons reorder, delete, add to and edit, and in which the
 * default-selection button or a double click marks only the selected entry as checked. In add
 * mode, addRadioBtnActionPerformed builds a new MyRadioGroup from the fields, attaches GroupList
 * and adds it to the form picked in the combo box. In edit mode, applyChangesButtonActionPerformed
 * writes the fields back to the group being edited. Edit mode expects loadProperties to be called
 * after construction, because the constructor fills only the list and not the text fields or
 * action lists.
 */
package rendavex.client.editor;

import java.awt.event.ActionEvent;

import javax.swing.DefaultListModel;
import javax.swing.JFrame;
import javax.swing.JLabel;

import rendavex.client.editor.items.MyRadioButton;
import rendavex.client.editor.items.MyRadioGroup;

/**
 * Runs as a top-level JFrame and not as a modal dialog, so both constructors return as soon as the
 * window is shown.
 */
public class AddRadioGroupDialog extends JFrame {

    /**
     * Add mode. RadioGroupToEdit stays null, so only the add path may run. The apply button is
     * hidden for that reason.
     */
    public AddRadioGroupDialog() {
        // Must come first, because getTargetForm reads the formTextID combo box that
        // initComponents creates and preselects.
        initComponents();
        // Replaces the placeholder prefix set in initComponents with a name that the target form
        // generates from that prefix.
        String str = getTargetForm().GenNameAddedItem("$rgrp_");
        RadioGroupTextID.setText(str);
        // A fresh, empty model, so the group starts with no radio buttons.
        GroupList = new DefaultListModel();
        // Replaces the placeholder string model from initComponents. Later handlers cast every
        // element to MyRadioButton, so the list must never show those strings.
        ListRadiobuttons.setModel(GroupList);
        applyChangesButton.setVisible(false);
        // Set after pack() in initComponents, so this fixed 580x360 size overrides the packed
        // size. The content uses absolute positions.
        setBounds(0, 0, 580, 360);
        show();
    }

    /**
     * Edit mode. The list model is taken from the group before the components are built, and the
     * create button is hidden so that only the apply path is available. The text fields keep their
     * defaults until loadProperties runs.
     */
    public AddRadioGroupDialog(MyRadioGroup m_radioGroupToEdit) {
        RadioGroupToEdit=m_radioGroupToEdit;
        GroupList=RadioGroupToEdit.getDefoultModel();
        initComponents();
        // Replaces the placeholder model from initComponents with the group's own model. The list
        // buttons then act directly on the model the group returned.
        ListRadiobuttons.setModel(GroupList);
        setBounds(0,0,580,360);
        addRadioBtn.setVisible(false);
        show();
    }

    /**
     * Builds every component, wires each button and the list to its handler, and places them.
     * mainPanel uses absolute bounds, and jPanel1 and boundsPanel use GridBagLayout.
     */
    private void initComponents() {//GEN-BEGIN:initComponents
        mainPanel = new javax.swing.JPanel();
        buttonPanel = new javax.swing.JPanel();
        addRadioBtn = new javax.swing.JButton();
        applyChangesButton = new javax.swing.JButton();
        cancel = new javax.swing.JButton();
        jPanel1 = new javax.swing.JPanel();
        RadioGroupTextID = new javax.swing.JTextField();
        // A placeholder. The add constructor overwrites it with a generated name, and
        // loadProperties overwrites it with the edited group's ID.
        RadioGroupTextID.setText("$rgrp_");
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
        formTextIDLabel = new javax.swing.JLabel();
        // The combo box lists every form ID known to Aplication. The form chosen here decides
        // where a new group is added.
        formTextID = new javax.swing.JComboBox(Aplication.getAllFormsIDAsStringArray());
        // Preselects the form currently selected in the editor, so that getTargetForm in the add
        // constructor has a form to ask for a name.
        formTextID.setSelectedItem(NewForm.getSelectedFormID());
        RadioBtnIDLabel = new JLabel();
        jScrollPane1 = new javax.swing.JScrollPane();
        ListRadiobuttons = new javax.swing.JList();
        delBtnItem = new javax.swing.JButton();
        addBtnItem = new javax.swing.JButton();
        editBtnItem = new javax.swing.JButton();
        buttonPlus = new javax.swing.JButton();
        buttonMinus = new javax.swing.JButton();
        DefaultButton = new javax.swing.JButton();
        jLabel1 = new javax.swing.JLabel();

        setTitle("RadioGroup ");
        setForeground(java.awt.Color.white);
        setResizable(false);
        // Closing the window goes through exitForm, which disposes the frame instead of leaving it
        // only hidden.
        addWindowListener(new java.awt.event.WindowAdapter() {
            public void windowClosing(java.awt.event.WindowEvent evt) {
                exitForm(evt);
            }
        });

        getContentPane().setLayout(new java.awt.BorderLayout(10, 10));

        mainPanel.setMinimumSize(new java.awt.Dimension(300, 150));
        // A null layout, so every child placed on mainPanel needs an explicit setBounds or it will
        // not appear.
        mainPanel.setLayout(null);

        addRadioBtn.setFont(new java.awt.Font("Dialog", 0, 12));
        addRadioBtn.setText("P\u0159idat");
        addRadioBtn.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                addRadioBtnActionPerformed(evt);
            }
        });

        // In add mode this button creates the group. In edit mode it is hidden.
        buttonPanel.add(addRadioBtn);

        applyChangesButton.setFont(new java.awt.Font("Dialog", 0, 12));
        applyChangesButton.setText("Upravit");
        applyChangesButton.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                applyChangesButtonActionPerformed(evt);
            }
        });

        // In edit mode this button applies changes. In add mode it is hidden.
        buttonPanel.add(applyChangesButton);

        cancel.setFont(new java.awt.Font("Dialog", 0, 12));
        cancel.setText("Zru\u0161it");
        cancel.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                cancelActionPerformed(evt);
            }
        });

        buttonPanel.add(cancel);

        mainPanel.add(buttonPanel);
        buttonPanel.setBounds(20, 290, 219, 40);

        jPanel1.setLayout(new java.awt.GridBagLayout());

        RadioGroupTextID.setBorder(javax.swing.BorderFactory.createEtchedBorder());
        RadioGroupTextID.setPreferredSize(new java.awt.Dimension(250, 20));
        // A new constraints object is created for each component so that settings such as insets
        // or fill from the previous component do not carry over.
        java.awt.GridBagConstraints gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 1;
        gridBagConstraints.gridwidth = 2;
        gridBagConstraints.fill = java.awt.GridBagConstraints.HORIZONTAL;
        gridBagConstraints.anchor = java.awt.GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new java.awt.Insets(0, 0, 10, 0);
        jPanel1.add(RadioGroupTextID, gridBagConstraints);

        descriptionLabel.setFont(new java.awt.Font("Dialog", 0, 12));
        descriptionLabel.setText("Popis:");
        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 3;
        gridBagConstraints.gridwidth = 2;
        gridBagConstraints.anchor = java.awt.GridBagConstraints.SOUTHWEST;
        jPanel1.add(descriptionLabel, gridBagConstraints);

        description.setLineWrap(true);
        description.setRows(3);
        description.setBorder(javax.swing.BorderFactory.createEtchedBorder());
        description.setMinimumSize(new java.awt.Dimension(250, 45));
        description.setPreferredSize(new java.awt.Dimension(250, 55));
        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 4;
        gridBagConstraints.gridwidth = 2;
        gridBagConstraints.fill = java.awt.GridBagConstraints.HORIZONTAL;
        gridBagConstraints.anchor = java.awt.GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new java.awt.Insets(0, 0, 10, 0);
        jPanel1.add(description, gridBagConstraints);

        boundsPanel.setLayout(new java.awt.GridBagLayout());

        xLabel.setFont(new java.awt.Font("Dialog", 0, 12));
        xLabel.setText("x:");
        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 0;
        gridBagConstraints.anchor = java.awt.GridBagConstraints.EAST;
        gridBagConstraints.insets = new java.awt.Insets(0, 0, 3, 0);
        boundsPanel.add(xLabel, gridBagConstraints);

        // Defaults for a new group: position 0,0 and size 150x100. These numbers must stay
        // parseable as integers because both confirm handlers parse them.
        x.setText("0");
        x.setBorder(javax.swing.BorderFactory.createEtchedBorder());
        x.setPreferredSize(new java.awt.Dimension(30, 20));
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
        y.setPreferredSize(new java.awt.Dimension(30, 20));
        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 1;
        gridBagConstraints.gridy = 1;
        gridBagConstraints.anchor = java.awt.GridBagConstraints.WEST;
        gridBagConstraints.insets = new java.awt.Insets(0, 5, 0, 15);
        boundsPanel.add(y, gridBagConstraints);

        widthLabel.setFont(new java.awt.Font("Dialog", 0, 12));
        widthLabel.setText("\u0161\u00ed\u0159ka:");
        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 2;
        gridBagConstraints.gridy = 0;
        gridBagConstraints.anchor = java.awt.GridBagConstraints.EAST;
        gridBagConstraints.insets = new java.awt.Insets(0, 15, 3, 0);
        boundsPanel.add(widthLabel, gridBagConstraints);

        heightLabel.setFont(new java.awt.Font("Dialog", 0, 12));
        heightLabel.setText("v\u00fd\u0161ka:");
        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 2;
        gridBagConstraints.gridy = 1;
        gridBagConstraints.anchor = java.awt.GridBagConstraints.EAST;
        gridBagConstraints.insets = new java.awt.Insets(0, 15, 0, 0);
        boundsPanel.add(heightLabel, gridBagConstraints);

        width.setText("150");
        width.setBorder(javax.swing.BorderFactory.createEtchedBorder());
        width.setPreferredSize(new java.awt.Dimension(30, 20));
        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 3;
        gridBagConstraints.gridy = 0;
        gridBagConstraints.anchor = java.awt.GridBagConstraints.WEST;
        gridBagConstraints.insets = new java.awt.Insets(0, 5, 3, 0);
        boundsPanel.add(width, gridBagConstraints);

        height.setText("100");
        height.setBorder(javax.swing.BorderFactory.createEtchedBorder());
        height.setPreferredSize(new java.awt.Dimension(30, 20));
        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 3;
        gridBagConstraints.gridy = 1;
        gridBagConstraints.anchor = java.awt.GridBagConstraints.WEST;
        gridBagConstraints.insets = new java.awt.Insets(0, 5, 0, 0);
        boundsPanel.add(height, gridBagConstraints);

        CheckEditable.setFont(new java.awt.Font("Dialog", 0, 12));
        // Editable is on by default. loadProperties replaces it with the edited group's flag.
        CheckEditable.setSelected(true);
        CheckEditable.setText("editovateln\u00e9");
        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 1;
        gridBagConstraints.gridy = 2;
        boundsPanel.add(CheckEditable, gridBagConstraints);

        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 2;
        gridBagConstraints.gridwidth = 2;
        gridBagConstraints.fill = java.awt.GridBagConstraints.HORIZONTAL;
        gridBagConstraints.insets = new java.awt.Insets(0, 0, 10, 0);
        jPanel1.add(boundsPanel, gridBagConstraints);

        formTextIDLabel.setFont(new java.awt.Font("Dialog", 0, 12));
        formTextIDLabel.setText("Textov\u00e9 ID formul\u00e1\u0159e:");
        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 5;
        gridBagConstraints.gridwidth = 2;
        gridBagConstraints.anchor = java.awt.GridBagConstraints.SOUTHWEST;
        jPanel1.add(formTextIDLabel, gridBagConstraints);

        formTextID.setFont(new java.awt.Font("Dialog", 0, 12));
        formTextID.setMinimumSize(new java.awt.Dimension(32, 20));
        formTextID.setPreferredSize(new java.awt.Dimension(32, 20));
        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 6;
        gridBagConstraints.gridwidth = 2;
        gridBagConstraints.fill = java.awt.GridBagConstraints.HORIZONTAL;
        gridBagConstraints.anchor = java.awt.GridBagConstraints.WEST;
        jPanel1.add(formTextID, gridBagConstraints);

        mainPanel.add(jPanel1);
        jPanel1.setBounds(10, 30, 250, 237);

        RadioBtnIDLabel.setFont(new java.awt.Font("Dialog", 0, 12));
        RadioBtnIDLabel.setText("Textov\u00e9 ID zatrh\u00e1vac\u00edho pole:");
        RadioBtnIDLabel.setToolTipText("");
        mainPanel.add(RadioBtnIDLabel);
        RadioBtnIDLabel.setBounds(10, 10, 157, 16);

        // Placeholder string model. Both constructors replace it before the window is shown.
        ListRadiobuttons.setModel(new javax.swing.AbstractListModel() {
            String[] strings = { "Item 1", "Item 2", "Item 3", "Item 4", "Item 5" };
            public int getSize() { return strings.length; }
            public Object getElementAt(int i) { return strings[i]; }
        });
        // Each click calls CheckDefaultDoubleClick. Only a click count above one changes the
        // default entry.
        ListRadiobuttons.addMouseListener(new java.awt.event.MouseAdapter() {
            public void mouseClicked(java.awt.event.MouseEvent evt) {
                CheckDefaultDoubleClick(evt);
            }
        });

        jScrollPane1.setViewportView(ListRadiobuttons);

        mainPanel.add(jScrollPane1);
        jScrollPane1.setBounds(280, 60, 220, 120);

        delBtnItem.setText("Odstranit");
        delBtnItem.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                delRadioButton(evt);
            }
        });

        mainPanel.add(delBtnItem);
        delBtnItem.setBounds(350, 230, 80, 23);

        addBtnItem.setText("P\u0159idat");
        addBtnItem.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                AddNewRadioBtn(evt);
            }
        });

        mainPanel.add(addBtnItem);
        addBtnItem.setBounds(280, 230, 61, 23);

        editBtnItem.setLabel("Upravit");
        editBtnItem.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                EditRadioButton(evt);
            }
        });

        mainPanel.add(editBtnItem);
        editBtnItem.setBounds(440, 230, 67, 23);

        // The "+" button moves the selected entry one place toward the top, and "-" moves it one
        // place toward the bottom.
        buttonPlus.setText("+");
        buttonPlus.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                UpItemActionPerformed(evt);
            }
        });

        mainPanel.add(buttonPlus);
        buttonPlus.setBounds(510, 60, 50, 23);

        buttonMinus.setText("-");
        buttonMinus.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                DownItemActionPerformed(evt);
            }
        });

        mainPanel.add(buttonMinus);
        buttonMinus.setBounds(510, 100, 50, 23);

        DefaultButton.setText("Defautni vyb\u011br");
        DefaultButton.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                DefaultSelectActionPerformed(evt);
            }
        });

        mainPanel.add(DefaultButton);
        DefaultButton.setBounds(280, 190, 230, 30);

        jLabel1.setFont(new java.awt.Font("Dialog", 0, 12));
        jLabel1.setText("Seznam radiobuton\u016f ve skupin\u011b");
        mainPanel.add(jLabel1);
        jLabel1.setBounds(280, 40, 200, 16);

        getContentPane().add(mainPanel, "Center");

        pack();
    }//GEN-END:initComponents

/**
 * Makes the selected entry the only checked one. For example, with three entries and index 1
 * selected, entry 1 gets setCheck(true) and entries 0 and 2 get false. With nothing selected the
 * index is -1, so no index matches and every entry is cleared.
 */
private void DefaultSelectActionPerformed(ActionEvent evt) {
    int removefrom=ListRadiobuttons.getSelectedIndex();
    int pocetRB= GroupList.getSize();
        for(int i=0;i<pocetRB;i++)
        {
            // The cast requires every element of GroupList to be a MyRadioButton.
            MyRadioButton ChangeDflt=(MyRadioButton)GroupList.getElementAt(i);
            if(i==removefrom)
            ChangeDflt.setCheck(true);
            else
            ChangeDflt.setCheck(false);
        }
     // The check flags are changed on the elements themselves and the model fires no change event,
     // so the list is repainted by hand.
     ListRadiobuttons.updateUI();
}

/**
 * Does the same as DefaultSelectActionPerformed, but only for a double or later click. On a single
 * click only the repaint runs.
 */
private void CheckDefaultDoubleClick(java.awt.event.MouseEvent evt) {
    int PocetClick = evt.getClickCount();
    Debug.write("Pocet cliku: "+PocetClick);
    if (PocetClick>1)
    {
    // On a double click the first click has already selected the row, so this index is the entry
    // under the pointer.
    int removefrom=ListRadiobuttons.getSelectedIndex();
    int pocetRB= GroupList.getSize();
        for(int i=0;i<pocetRB;i++)
        {
            MyRadioButton ChangeDflt=(MyRadioButton)GroupList.getElementAt(i);
            if(i==removefrom)
            ChangeDflt.setCheck(true);
            else
            ChangeDflt.setCheck(false);
        }
        
    }
    ListRadiobuttons.updateUI();
}

/**
 * Moves the selected entry down by removing it and reinserting it one index later. For example,
 * with four entries and index 2 selected, the entry ends up at index 3.
 */
private void DownItemActionPerformed(ActionEvent evt) {
    int removefrom=ListRadiobuttons.getSelectedIndex();
        // Stops when nothing is selected (-1) or when the last entry is selected, since
        // insertElementAt would otherwise get an index past the end.
        if (removefrom==-1 || removefrom==GroupList.getSize()-1)
        return;

        MyRadioButton ChangeRB=(MyRadioButton)GroupList.getElementAt(removefrom);
        GroupList.removeElementAt(removefrom);
        GroupList.insertElementAt(ChangeRB,removefrom+1);
}

private void UpItemActionPerformed(ActionEvent evt) {
    int removefrom=ListRadiobuttons.getSelectedIndex();
    // A single test covers both no selection (-1) and the first entry (0), since neither can move
    // up.
    if (removefrom<=0)
    return;
               
    MyRadioButton ChangeRB=(MyRadioButton)GroupList.getElementAt(removefrom);
    GroupList.removeElementAt(removefrom);
    GroupList.insertElementAt(ChangeRB, removefrom-1);
    
}

/**
 * Deletes the selected entry from GroupList. It does nothing when no row is selected.
 */
private void delRadioButton(ActionEvent evt) {
    int idx=ListRadiobuttons.getSelectedIndex();
    if (idx==-1)
    return;
    
    GroupList.removeElementAt(idx);
}

/**
 * Opens the radio-button editor on the selected entry and its model, then calls loadProperties on
 * it so that its fields show the entry's current values.
 */
private void EditRadioButton(ActionEvent evt) {
    int idx=ListRadiobuttons.getSelectedIndex();
    if (idx==-1)
    return;
               MyRadioButton radioBtn=(MyRadioButton)GroupList.getElementAt(idx);
               new AddRadioButtonDialog(radioBtn,GroupList).loadProperties();
}

/**
 * Opens the radio-button editor with GroupList so that it can add a new entry to the model. The
 * repaint runs right away, while that window is still open.
 */
private void AddNewRadioBtn(ActionEvent evt) {
    new AddRadioButtonDialog(GroupList);
    ListRadiobuttons.updateUI();
}

    /**
     * Edit-mode confirm, and it needs RadioGroupToEdit to be set. When the group's form refuses
     * the entered text ID, the method returns and the dialog stays open with nothing changed.
     */
    private void applyChangesButtonActionPerformed(java.awt.event.ActionEvent evt) {//GEN-FIRST:event_applyChangesButtonActionPerformed
        Debug.write("Applying changes to RadioGroup"+RadioGroupToEdit.getItemTextID());
        if (RadioGroupToEdit.getForm().refuseItemTextID(this, RadioGroupToEdit, RadioGroupTextID.getText())) return;
        // new Integer throws NumberFormatException on empty or non-numeric text, and the dialog
        // then stays open. The text ID, description, actions and editable have not been set.
        RadioGroupToEdit.setBounds((new Integer(x.getText())).intValue(),(new Integer(y.getText())).intValue(),(new Integer(width.getText())).intValue(),(new Integer(height.getText())).intValue());
        RadioGroupToEdit.setItemTextID(RadioGroupTextID.getText());
        RadioGroupToEdit.setDescription(description.getText());
        // Copies whatever the two action models hold. In edit mode these are the actions
        // loadProperties copied in, and without that call the group's actions would be replaced
        // with empty arrays.
        RadioGroupToEdit.setActionsOnLoad(actionsOnLoad.toArray());
        RadioGroupToEdit.setActionsOnChange(actionsOnChange.toArray());
        RadioGroupToEdit.setEditable(CheckEditable.isSelected());

        Debug.write("Changes for RadioButton: ");
        Debug.write("ItemTextID: "+RadioGroupToEdit.getItemTextID());
        Debug.write("Bounds: "+RadioGroupToEdit.getX()+","+RadioGroupToEdit.getY()+","+RadioGroupToEdit.getWidth()+","+RadioGroupToEdit.getHeight());
        Debug.write("Actions onLoad: "+RadioGroupToEdit.getActionsOnLoadAsString());
        Debug.write("Actions onChange: "+RadioGroupToEdit.getActionsOnChangeAsString());
        Debug.write("Description: "+RadioGroupToEdit.getDescription());
        // The window closes only after every setter has run. A parse failure above therefore
        // leaves it open.
        dispose();
        Debug.write("AddRadioButtonDialog disposed (applying changes");
    }//GEN-LAST:event_applyChangesButtonActionPerformed

    /**
     * Add-mode confirm. It reads the target form from the combo box at click time, so the form
     * chosen when the window opened does not matter.
     */
    private void addRadioBtnActionPerformed(java.awt.event.ActionEvent evt) {//GEN-FIRST:event_addRadioBtnActionPerformed
        if (validation())
        {
            String m_itemTextID=RadioGroupTextID.getText();
            Debug.write("Creating RadioButton: "+m_itemTextID);

            // Stored in the targetForm field, which only this handler sets.
            targetForm =  Aplication.getForm((String)formTextID.getSelectedItem());
             // A duplicate text ID on the chosen form shows an error and returns. The window stays
             // open so that the name can be changed.
             if (targetForm.ItemExists(m_itemTextID))
            {javax.swing.JOptionPane.showMessageDialog(this,"Ovladac\u00ed prvek s t\u00edmto ID ji\u017e existuje! Pojmenujte ovl\u00e1dan\u00ed prvek jinak","rendavex",javax.swing.JOptionPane.ERROR_MESSAGE);
            return;
            }

            MyRadioGroup m_item=new MyRadioGroup(m_itemTextID, targetForm);

            // Parses the four bound fields the same way as the apply path. Non-numeric text throws
            // before the group is added to the form.
            m_item.setBounds((new Integer(x.getText())).intValue(),(new Integer(y.getText())).intValue(),(new Integer(width.getText())).intValue(),(new Integer(height.getText())).intValue());
            m_item.setDescription(description.getText());
            m_item.setActionsOnLoad(actionsOnLoad.toArray());
            m_item.setActionsOnChange(actionsOnChange.toArray());
            // Hands the same GroupList instance the list was editing to the new group.
            m_item.setDefoultModel(GroupList);
            m_item.setEditable(CheckEditable.isSelected());
            m_item.setVisible(true);
            // The group is added to the form only after all of its properties are set.
            targetForm.addNewItem(m_item);
            Debug.write("Added checkBox: ");
            Debug.write("ItemTextID: "+m_item.getItemTextID());
            Debug.write("Bounds: "+m_item.getX()+","+m_item.getY()+","+m_item.getWidth()+","+m_item.getHeight());
            Debug.write("Description: "+m_item.getDescription());
            Debug.write("Actions onLoad: "+m_item.getActionsOnLoadAsString());
            Debug.write("Actions onChange: "+m_item.getActionsOnChangeAsString());

            dispose();
            Debug.write("AddRadioButtonDialog disposed");
        }
        
    }//GEN-LAST:event_addRadioBtnActionPerformed

    /**
     * Closes the window without touching the form or the edited group.
     */
    private void cancelActionPerformed(java.awt.event.ActionEvent evt) {//GEN-FIRST:event_cancelActionPerformed
        Debug.write("Button Zrusit pushed");
        dispose();
        Debug.write("AddRadioButtonDialog disposed");
    }//GEN-LAST:event_cancelActionPerformed

    /** Closes the dialog */
    private void exitForm(java.awt.event.WindowEvent evt) {//GEN-FIRST:event_exitForm
        // Called from the window listener when the window's close control is used.
        Debug.write("AddRadioButtonDialog - exitForm");
        dispose();
        Debug.write("AddRadioButtonDialog disposed");
    }//GEN-LAST:event_exitForm

    /**
     * Fills the form fields from RadioGroupToEdit, so it needs edit mode. Each call appends the
     * group's actions to actionsOnLoad and actionsOnChange, so calling it twice would list every
     * action twice.
     */
    public void loadProperties()
    {
        RadioGroupTextID.setText(RadioGroupToEdit.getItemTextID());
        // String.valueOf is static, so the new String() instance plays no part in the result.
        x.setText(new String().valueOf(RadioGroupToEdit.getX()));
        y.setText(new String().valueOf(RadioGroupToEdit.getY()));
        width.setText(new String().valueOf(RadioGroupToEdit.getWidth()));
        height.setText(new String().valueOf(RadioGroupToEdit.getHeight()));
        description.setText(RadioGroupToEdit.getDescription());
        CheckEditable.setSelected(RadioGroupToEdit.isEditable());

        for(int i = 0; i<RadioGroupToEdit.getActionsOnLoad().length; i++)
            actionsOnLoad.addElement(RadioGroupToEdit.getActionsOnLoad()[i]);

        for(int i = 0; i<RadioGroupToEdit.getActionsOnChange().length; i++)
            actionsOnChange.addElement(RadioGroupToEdit.getActionsOnChange()[i]);

        // Shows the edited group's own form in the combo box instead of the editor's current form.
        formTextID.setSelectedItem(RadioGroupToEdit.getForm().getFormTextID());
    }

    private boolean validation()
    {
        boolean ok=true;

        return ok;
    }
    
    /**
     * Looks up the form whose ID is selected in the combo box. It is used by the add constructor
     * to generate a default name.
     */
    public NewForm getTargetForm()
    {
        return Aplication.getForm((String)formTextID.getSelectedItem());
    }

    // Variables declaration - do not modify//GEN-BEGIN:variables
    private javax.swing.JCheckBox CheckEditable;
    /**
     * Sets the selected list entry as the only checked one.
     */
    private javax.swing.JButton DefaultButton;
    /**
     * Displays GroupList. Its selected index drives all list-button handlers.
     */
    private javax.swing.JList ListRadiobuttons;
    private javax.swing.JLabel RadioBtnIDLabel;
    /**
     * The group's text ID, checked for duplicates on add and through refuseItemTextID on apply.
     */
    private javax.swing.JTextField RadioGroupTextID;
    private javax.swing.JButton addBtnItem;
    private javax.swing.JButton addRadioBtn;
    private javax.swing.JButton applyChangesButton;
    private javax.swing.JPanel boundsPanel;
    private javax.swing.JButton buttonMinus;
    private javax.swing.JPanel buttonPanel;
    private javax.swing.JButton buttonPlus;
    private javax.swing.JButton cancel;
    private javax.swing.JButton delBtnItem;
    private javax.swing.JTextArea description;
    private javax.swing.JLabel descriptionLabel;
    private javax.swing.JButton editBtnItem;
    /**
     * Holds the form IDs. Its selection picks the form that receives a new group.
     */
    private javax.swing.JComboBox formTextID;
    private javax.swing.JLabel formTextIDLabel;
    private javax.swing.JTextField height;
    private javax.swing.JLabel heightLabel;
    private javax.swing.JLabel jLabel1;
    private javax.swing.JPanel jPanel1;
    private javax.swing.JScrollPane jScrollPane1;
    private javax.swing.JPanel mainPanel;
    private javax.swing.JTextField width;
    private javax.swing.JLabel widthLabel;
    private javax.swing.JTextField x;
    private javax.swing.JLabel xLabel;
    private javax.swing.JTextField y;
    private javax.swing.JLabel yLabel;
    // End of variables declaration//GEN-END:variables

    private javax.swing.DefaultListModel actionsOnLoad = new javax.swing.DefaultListModel(); 
    /**
     * Holds the actions to run on change. It is filled and used the same way as actionsOnLoad.
     */
    private javax.swing.DefaultListModel actionsOnChange = new javax.swing.DefaultListModel(); 
    /**
     * Null in add mode. It is set only by the edit constructor and read by the apply path and
     * loadProperties.
     */
    private MyRadioGroup RadioGroupToEdit;
    /**
     * The radio-button entries. It is a fresh model in add mode and the group's model in edit
     * mode. It is shared with AddRadioButtonDialog and with a newly created group.
     */
    private DefaultListModel GroupList;
    /**
     * Assigned only in addRadioBtnActionPerformed from the combo selection.
     */
    private NewForm targetForm;
}
