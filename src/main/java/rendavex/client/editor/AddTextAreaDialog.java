/*
 * Shows a fixed-layout Swing frame that either creates a new MyTextArea on a chosen form or edits
 * the properties of an existing one. The no-argument constructor builds the add mode, where the
 * "Přidat" handler reads the fields, checks that the ID is unused on the form selected in the
 * combo box, builds the item and hands it to that form. The MyTextArea constructor builds the edit
 * mode, where loadProperties copies the item's values into the fields and the "Upravit" handler
 * writes them back after the form accepts the ID. Both modes share the actionsOnLoad list model,
 * which the reorder, remove, add and double-click handlers change, and m_Font, which the font
 * chooser sets and titleFont shows. Each of the add, apply, cancel and window-close paths ends by
 * disposing the frame.
 */
package rendavex.client.editor;

import java.awt.Font;
import java.awt.GridBagConstraints;
import java.awt.event.ActionEvent;
import java.awt.event.MouseEvent;
import java.awt.event.WindowEvent;

import javax.swing.DefaultListModel;
import javax.swing.JOptionPane;
import javax.swing.SwingConstants;

import rendavex.client.editor.items.MyTextArea;
import rendavex.client.editor.utils.Action;

/**
 * Add mode leaves textAreaToEdit null, and edit mode leaves targetForm null, because each is
 * assigned on only one path.
 */
public class AddTextAreaDialog extends javax.swing.JFrame {

    /** Creates new form AddTextAreaDialog */
    public AddTextAreaDialog() {
        // initComponents must run first because getTargetForm reads the form combo box that it
        // creates and preselects.
        initComponents();
        // The generated ID replaces the plain "$txa_" default set in initComponents, using
        // whichever form the combo box preselected.
        String generatedId = getTargetForm().GenNameAddedItem("$txa_");
        this.textAreaTextID.setText(generatedId);
        // m_Font is still null here, so the font label shows the default-font text.
        titleFont();
        // Add mode hides the apply button, so the only way to commit is
        // addTextAreaActionPerformed.
        applyChangesButton.setVisible(false);
        // This replaces the size that pack() set at the end of initComponents, so the frame is
        // always 550 by 370 and starts at the screen origin.
        setBounds(0, 0, 550, 370);
        show();
    }

    /**
     * Edit mode keeps the item to change; the fields show the initComponents defaults (0, 0, 150,
     * 50, "$txa_") until loadProperties copies the item's values in.
     */
    public AddTextAreaDialog(MyTextArea m_textAreaToEdit) {
        textAreaToEdit = m_textAreaToEdit;
        initComponents();
        // Edit mode hides the add button, leaving "Upravit" to write the changes into
        // textAreaToEdit.
        addTextArea.setVisible(false);
        setBounds(0, 0, 550, 370);
        show();
    }

    /** This method is called from within the constructor to
     * initialize the form.
     */
    private void initComponents() {
        mainPanel = new javax.swing.JPanel();
        boundsPanel = new javax.swing.JPanel();
        xLabel = new javax.swing.JLabel();
        x = new javax.swing.JTextField();
        yLabel = new javax.swing.JLabel();
        y = new javax.swing.JTextField();
        widthLabel = new javax.swing.JLabel();
        heightLabel = new javax.swing.JLabel();
        width = new javax.swing.JTextField();
        height = new javax.swing.JTextField();
        buttonPanel = new javax.swing.JPanel();
        addTextArea = new javax.swing.JButton();
        applyChangesButton = new javax.swing.JButton();
        cancel = new javax.swing.JButton();
        // The combo box lists every form ID from Aplication and starts on the currently selected
        // form; the add path looks the form up again from this selection when the button is
        // pressed.
        formTextID = new javax.swing.JComboBox(Aplication.getAllFormsIDAsStringArray());
        formTextID.setSelectedItem(NewForm.getSelectedFormID());
        actionsPanel = new javax.swing.JPanel();
        actionOnLoadLabel = new javax.swing.JLabel();
        addActionOnLoad = new javax.swing.JButton();
        removeActionOnLoad = new javax.swing.JButton();
        jScrollPane2 = new javax.swing.JScrollPane();
        actionsOnLoadList = new javax.swing.JList();
        BtnUp = new javax.swing.JButton();
        BtnDw = new javax.swing.JButton();
        jPanel1 = new javax.swing.JPanel();
        textAreaTextIDLabel = new javax.swing.JLabel();
        textAreaTextID = new javax.swing.JTextField();
        // Default ID prefix, which the add-mode constructor overwrites with a generated name and
        // loadProperties overwrites with the item's ID.
        textAreaTextID.setText("$txa_");
        maskLabel = new javax.swing.JLabel();
        textAreaMask = new javax.swing.JTextField();
        errorLabel = new javax.swing.JLabel();
        descriptionLabel = new javax.swing.JLabel();
        description = new javax.swing.JTextArea();
        error = new javax.swing.JTextArea();
        goDialog = new javax.swing.JButton();
        LabelPismo = new javax.swing.JLabel();
        formTextIDLabel = new javax.swing.JLabel();
        TextTabOrder = new javax.swing.JTextField();
        LabelTabOrder = new javax.swing.JLabel();


        setTitle("Textov\u00e9 pole");
        setResizable(false);
        addWindowListener(new java.awt.event.WindowAdapter() {
            public void windowClosing(java.awt.event.WindowEvent evt) {
                exitForm(evt);
            }
        });

        // With a null layout, each child is positioned only by the setBounds call that follows its
        // add, so moving a control means changing those numbers.
        getContentPane().setLayout(null);

        mainPanel.setMinimumSize(new java.awt.Dimension(200, 150));
        mainPanel.setLayout(null);

        boundsPanel.setMinimumSize(new java.awt.Dimension(121, 90));
        boundsPanel.setPreferredSize(new java.awt.Dimension(173, 90));
        boundsPanel.setLayout(new java.awt.GridBagLayout());

        xLabel.setFont(new java.awt.Font("Dialog", 0, 12));
        xLabel.setText("x:");
        boundsPanel.add(xLabel, new java.awt.GridBagConstraints());

        x.setText("0");
        x.setBorder(javax.swing.BorderFactory.createEtchedBorder());
        x.setPreferredSize(new java.awt.Dimension(30, 20));
        // One constraints object is reused and rebuilt for each cell, so every field must be set
        // again before each add, or values from the previous cell carry over.
        java.awt.GridBagConstraints gridBagConstraints = new java.awt.GridBagConstraints();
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

        height.setText("50");
        height.setBorder(javax.swing.BorderFactory.createEtchedBorder());
        height.setPreferredSize(new java.awt.Dimension(30, 20));
        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 3;
        gridBagConstraints.gridy = 1;
        gridBagConstraints.anchor = java.awt.GridBagConstraints.WEST;
        gridBagConstraints.insets = new java.awt.Insets(0, 5, 0, 0);
        boundsPanel.add(height, gridBagConstraints);

        mainPanel.add(boundsPanel);
        boundsPanel.setBounds(283, 12, 223, 60);

        addTextArea.setFont(new java.awt.Font("Dialog", 0, 12));
        addTextArea.setText("P\u0159idat");
        addTextArea.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                addTextAreaActionPerformed(evt);
            }
        });

        buttonPanel.add(addTextArea);

        applyChangesButton.setFont(new java.awt.Font("Dialog", 0, 12));
        applyChangesButton.setText("Upravit");
        applyChangesButton.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                applyChangesButtonActionPerformed(evt);
            }
        });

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
        buttonPanel.setBounds(280, 310, 219, 35);

        formTextID.setFont(new java.awt.Font("Dialog", 0, 12));
        formTextID.setMinimumSize(new java.awt.Dimension(32, 20));
        formTextID.setPreferredSize(new java.awt.Dimension(32, 20));
        mainPanel.add(formTextID);
        formTextID.setBounds(290, 240, 223, 20);

        actionsPanel.setLayout(null);

        actionOnLoadLabel.setFont(new java.awt.Font("Dialog", 0, 12));
        actionOnLoadLabel.setText("Akce onLoad:");
        actionsPanel.add(actionOnLoadLabel);
        actionOnLoadLabel.setBounds(0, 0, 74, 16);

        addActionOnLoad.setFont(new java.awt.Font("Dialog", 0, 12));
        addActionOnLoad.setText("P\u0159idat");
        addActionOnLoad.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                addActionOnLoadActionPerformed(evt);
            }
        });

        actionsPanel.add(addActionOnLoad);
        addActionOnLoad.setBounds(0, 120, 65, 25);

        removeActionOnLoad.setFont(new java.awt.Font("Dialog", 0, 12));
        removeActionOnLoad.setText("Odstranit");
        removeActionOnLoad.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                removeActionOnLoadActionPerformed(evt);
            }
        });

        actionsPanel.add(removeActionOnLoad);
        removeActionOnLoad.setBounds(100, 120, 83, 25);

        jScrollPane2.setPreferredSize(new java.awt.Dimension(150, 60));
        actionsOnLoadList.setBorder(javax.swing.BorderFactory.createEtchedBorder());
        actionsOnLoadList.setFont(new java.awt.Font("Dialog", 0, 12));
        // actionsOnLoad is already built here because field initializers run before the
        // constructor body, so the list and all handlers work on this one model.
        actionsOnLoadList.setModel(actionsOnLoad);
        actionsOnLoadList.setVisibleRowCount(4);
        actionsOnLoadList.addMouseListener(new java.awt.event.MouseAdapter() {
            public void mouseClicked(java.awt.event.MouseEvent evt) {
                actionsOnLoadListMouseClicked(evt);
            }
        });

        jScrollPane2.setViewportView(actionsOnLoadList);

        actionsPanel.add(jScrollPane2);
        jScrollPane2.setBounds(0, 20, 180, 100);

        // "+" moves the selected action one place toward the top of the list, and "-" (BtnDw)
        // moves it one place toward the bottom.
        BtnUp.setFont(new java.awt.Font("Dialog", 0, 10));
        BtnUp.setText("+");
        BtnUp.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                BtnUpActionPerformed(evt);
            }
        });

        actionsPanel.add(BtnUp);
        BtnUp.setBounds(180, 20, 39, 23);

        BtnDw.setFont(new java.awt.Font("Dialog", 0, 10));
        BtnDw.setText("-");
        BtnDw.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                BtnDwActionPerformed(evt);
            }
        });

        actionsPanel.add(BtnDw);
        BtnDw.setBounds(180, 50, 40, 23);

        mainPanel.add(actionsPanel);
        actionsPanel.setBounds(300, 70, 220, 150);

        jPanel1.setLayout(new java.awt.GridBagLayout());

        textAreaTextIDLabel.setFont(new java.awt.Font("Dialog", 0, 12));
        textAreaTextIDLabel.setText("Textov\u00e9 ID textov\u00e9ho pole:");
        textAreaTextIDLabel.setToolTipText("");
        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridwidth = 2;
        gridBagConstraints.anchor = java.awt.GridBagConstraints.SOUTHWEST;
        jPanel1.add(textAreaTextIDLabel, gridBagConstraints);

        textAreaTextID.setBorder(javax.swing.BorderFactory.createEtchedBorder());
        textAreaTextID.setPreferredSize(new java.awt.Dimension(250, 20));
        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 1;
        gridBagConstraints.gridwidth = 2;
        gridBagConstraints.fill = java.awt.GridBagConstraints.HORIZONTAL;
        gridBagConstraints.anchor = java.awt.GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new java.awt.Insets(0, 0, 10, 0);
        jPanel1.add(textAreaTextID, gridBagConstraints);

        maskLabel.setFont(new java.awt.Font("Dialog", 0, 12));
        maskLabel.setText("Kontroln\u00ed maska:");
        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 2;
        gridBagConstraints.gridwidth = 2;
        gridBagConstraints.anchor = java.awt.GridBagConstraints.SOUTHWEST;
        jPanel1.add(maskLabel, gridBagConstraints);

        textAreaMask.setBorder(javax.swing.BorderFactory.createEtchedBorder());
        textAreaMask.setMinimumSize(new java.awt.Dimension(250, 20));
        textAreaMask.setPreferredSize(new java.awt.Dimension(250, 20));
        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 3;
        gridBagConstraints.gridwidth = 2;
        gridBagConstraints.anchor = java.awt.GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new java.awt.Insets(0, 0, 10, 0);
        jPanel1.add(textAreaMask, gridBagConstraints);

        errorLabel.setFont(new java.awt.Font("Dialog", 0, 12));
        errorLabel.setText("Chybov\u00e1 zpr\u00e1va:");
        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 4;
        gridBagConstraints.gridwidth = 2;
        gridBagConstraints.anchor = java.awt.GridBagConstraints.SOUTHWEST;
        jPanel1.add(errorLabel, gridBagConstraints);

        descriptionLabel.setFont(new java.awt.Font("Dialog", 0, 12));
        descriptionLabel.setText("Popis:");
        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 7;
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
        gridBagConstraints.gridy = 8;
        gridBagConstraints.gridwidth = 2;
        gridBagConstraints.fill = java.awt.GridBagConstraints.HORIZONTAL;
        gridBagConstraints.anchor = java.awt.GridBagConstraints.NORTHWEST;
        jPanel1.add(description, gridBagConstraints);

        error.setRows(3);
        error.setBorder(javax.swing.BorderFactory.createEtchedBorder());
        error.setMinimumSize(new java.awt.Dimension(250, 45));
        error.setPreferredSize(new java.awt.Dimension(250, 55));
        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 5;
        gridBagConstraints.gridwidth = 2;
        gridBagConstraints.anchor = java.awt.GridBagConstraints.WEST;
        gridBagConstraints.insets = new java.awt.Insets(0, 0, 10, 0);
        jPanel1.add(error, gridBagConstraints);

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

        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 9;
        gridBagConstraints.anchor = java.awt.GridBagConstraints.WEST;
        gridBagConstraints.insets = new java.awt.Insets(10, 0, 0, 0);
        jPanel1.add(goDialog, gridBagConstraints);

        LabelPismo.setFont(new java.awt.Font("Dialog", 0, 12));
        LabelPismo.setHorizontalAlignment(SwingConstants.LEFT);
        LabelPismo.setText("P\u00edsmo:");
        LabelPismo.setAutoscrolls(true);
        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 1;
        gridBagConstraints.gridy = 9;
        // REMAINDER lets the font label take the rest of the row and the rest of the column, so a
        // long font description has room next to the "..." button.
        gridBagConstraints.gridwidth = GridBagConstraints.REMAINDER;
        gridBagConstraints.gridheight = GridBagConstraints.REMAINDER;
        gridBagConstraints.anchor = java.awt.GridBagConstraints.WEST;
        gridBagConstraints.insets = new java.awt.Insets(10, 20, 0, 0);
        jPanel1.add(LabelPismo, gridBagConstraints);
        mainPanel.add(jPanel1);
        jPanel1.setBounds(23, 12, 250, 254);

        formTextIDLabel.setFont(new java.awt.Font("Dialog", 0, 12));
        formTextIDLabel.setText("Textov\u00e9 ID formul\u00e1\u0159e:");
        mainPanel.add(formTextIDLabel);
        formTextIDLabel.setBounds(290, 220, 115, 16);
        mainPanel.add(TextTabOrder);
        TextTabOrder.setBounds(290, 290, 220, 20);
        LabelTabOrder.setText("TabOrder:");
        mainPanel.add(LabelTabOrder);
        LabelTabOrder.setBounds(290, 270, 110, 14);

        getContentPane().add(mainPanel);
        mainPanel.setBounds(0, 0, 529, 350);

        // pack() sizes the frame, but both constructors later override it with setBounds.
        pack();
    }

    /**
     * Moves the selected onLoad action one place down, for example, with [A,B,C] and B selected,
     * removing index 1 gives [A,C] and inserting at 2 gives [A,C,B].
     */
    private void BtnDwActionPerformed(ActionEvent evt) {
        Debug.write("Presunuta onLoad akce: " + actionsOnLoadList.getSelectedValue());
        int removefrom = actionsOnLoadList.getSelectedIndex();
        // Nothing happens when nothing is selected (-1) or the last row is selected, since there
        // is no place below it to move into.
        if (removefrom == -1 || removefrom == actionsOnLoad.getSize() - 1) {
            return;
        }
        Action Akce = (Action) actionsOnLoad.getElementAt(removefrom);
        // The element is removed before it is inserted so the list never holds it twice; index
        // removefrom + 1 is at most the size after removal, so the insert stays in range.
        actionsOnLoad.removeElementAt(removefrom);
        actionsOnLoad.insertElementAt(Akce, removefrom + 1);
    }

    /**
     * Moves the selected onLoad action one place up, for example, with [A,B,C] and C selected,
     * removing index 2 gives [A,B] and inserting at 1 gives [A,C,B].
     */
    private void BtnUpActionPerformed(ActionEvent evt) {
        Debug.write("Presunuta onLoad akce: " + actionsOnLoadList.getSelectedValue());
        int removefrom = actionsOnLoadList.getSelectedIndex();
        // The check covers both no selection (-1) and the top row (0), which cannot move higher.
        if (removefrom <= 0) {
            return;
        }
        Action Akce = (Action) actionsOnLoad.getElementAt(removefrom);
        actionsOnLoad.removeElementAt(removefrom);
        actionsOnLoad.insertElementAt(Akce, removefrom - 1);
    }

    /**
     * Only a double click on a selected row opens an editor; single clicks and clicks with no
     * selection do nothing.
     */
    private void actionsOnLoadListMouseClicked(MouseEvent evt) {
        int numclick = evt.getClickCount();
        int selectedIndex = actionsOnLoadList.getSelectedIndex();
        if (selectedIndex != -1) {
            Action Akce = (Action) actionsOnLoad.getElementAt(selectedIndex);
            if (numclick >= 2) {
                // The Action object itself from the model is passed to EditActionFrame, not a
                // copy.
                new EditActionFrame(Akce);
            }
        }
    }

    /**
     * Opens the font chooser with the current font and then reads its m_Font right after the
     * constructor returns, so the chosen font is whatever the chooser holds at that point; the
     * label is then refreshed.
     */
    private void goDialogActionPerformed(ActionEvent evt) {
        FontChooser fnt = new FontChooser(this, m_Font, true);
        m_Font = fnt.m_Font;
        titleFont();
    }

    /**
     * Deletes the selected onLoad action; with no selection the call does nothing beyond writing
     * the debug line.
     */
    private void removeActionOnLoadActionPerformed(ActionEvent evt) {
        Debug.write("Odstranena onLoad akce: " + actionsOnLoadList.getSelectedValue());
        int selectedIndex = actionsOnLoadList.getSelectedIndex();
        if (selectedIndex == -1) {
            return;
        }
        actionsOnLoad.removeElementAt(selectedIndex);

    }

    /**
     * AddActionFrame receives the shared list model itself, together with the form currently
     * chosen in the combo box.
     */
    private void addActionOnLoadActionPerformed(ActionEvent evt) {
        new AddActionFrame(getTargetForm(), actionsOnLoad, 4);
    }

    private void applyChangesButtonActionPerformed(ActionEvent evt) {
        // Aplikovat zmeny z dialogu do MyTextArea

        Debug.write("Applying changes to textArea" + textAreaToEdit.getItemTextID());
        // If the item's form rejects the new ID, the method returns before any change, so the item
        // stays as it was and the frame stays open.
        if (textAreaToEdit.getForm().refuseItemTextID(this, textAreaToEdit, textAreaTextID.getText())) return;

        // All four fields are parsed before setBounds runs, so non-numeric text throws
        // NumberFormatException before any property is written; the form selection in the combo
        // box is not applied in this path.
        textAreaToEdit.setBounds(
                new Integer(x.getText()).intValue(),
                new Integer(y.getText()).intValue(),
                new Integer(width.getText()).intValue(),
                new Integer(height.getText()).intValue());
        textAreaToEdit.setItemTextID(textAreaTextID.getText());

        textAreaToEdit.setDescription(description.getText());

        textAreaToEdit.setItemFont(m_Font);

        // toArray gives the item a separate array snapshot of the list, so later edits to the
        // model do not affect it until the next apply.
        textAreaToEdit.setActionsOnLoad(actionsOnLoad.toArray());

        textAreaToEdit.setValidationMask(textAreaMask.getText());

        textAreaToEdit.setValidationMessage(error.getText());

        textAreaToEdit.setTabOrder(TextTabOrder.getText());

        Debug.write("Changes for textArea: ");
        Debug.write("ItemTextID: " + textAreaToEdit.getItemTextID());
        Debug.write("Bounds: " + textAreaToEdit.getX() + "," + textAreaToEdit.getY() + "," + textAreaToEdit.getWidth() + "," + textAreaToEdit.getHeight());
        Debug.write("Actions onLoad: " + textAreaToEdit.getActionsOnLoadAsString());
        Debug.write("Description: " + textAreaToEdit.getDescription());
        Debug.write("Validation mask: " + textAreaToEdit.getValidationMask());
        Debug.write("Validation message: " + textAreaToEdit.getValidationMessage());

        // The frame is disposed only after every property has been written.
        this.dispose();
        Debug.write("AddTextAreaDialog disposed (applying changes");
    }

    private void addTextAreaActionPerformed(ActionEvent evt) {
        // validation() returns true as written, so the body always runs.
        if (validation()) {
            String m_itemTextID = textAreaTextID.getText();
            Debug.write("Creating textArea: " + m_itemTextID);

            // The target form is resolved from the combo box at click time, so it follows any form
            // change the user made after the frame opened.
            targetForm = Aplication.getForm((String) formTextID.getSelectedItem());

            // A duplicate ID shows an error message and leaves the frame open with its input, so
            // the user can rename the item and press the button again.
            if (targetForm.ItemExists(m_itemTextID)) { // KONTROLA JESTLI JIZ NENI PRVEK SE STEJNYM ID
                JOptionPane.showMessageDialog(this, "Ovladac\u00ed prvek s t\u00edmto ID ji\u017e existuje! Pojmenujte ovl\u00e1dan\u00ed prvek jinak", "rendavex", JOptionPane.ERROR_MESSAGE);
            } else {
                MyTextArea m_item = new MyTextArea(m_itemTextID,
                        targetForm);

                // new Integer(...) throws NumberFormatException on non-numeric text such as
                // "10px", which ends this handler before the item reaches the form.
                m_item.setBounds(
                        new Integer(x.getText()).intValue(),
                        new Integer(y.getText()).intValue(),
                        new Integer(width.getText()).intValue(),
                        new Integer(height.getText()).intValue());

                m_item.setDescription(description.getText());

                m_item.setItemFont(m_Font);

                m_item.setValidationMask(textAreaMask.getText());

                m_item.setActionsOnLoad(actionsOnLoad.toArray());

                m_item.setValidationMessage(error.getText());

                m_item.setTabOrder(TextTabOrder.getText());

                // The item gets all its properties and is made visible before addNewItem, so the
                // form receives it fully set up.
                m_item.setVisible(true);

                targetForm.addNewItem(m_item);

                Debug.write("Added textArea: ");
                Debug.write("ItemTextID: " + m_item.getItemTextID());
                Debug.write("Bounds: " + m_item.getX() + "," + m_item.getY() + "," + m_item.getWidth() + "," + m_item.getHeight());
                Debug.write("Description: " + m_item.getDescription());
                Debug.write("Actions onLoad: " + m_item.getActionsOnLoadAsString());
                Debug.write("Validation mask: " + m_item.getValidationMask());
                Debug.write("Validation message: " + m_item.getValidationMessage());

                // The frame closes only on success; the duplicate-ID path keeps it open.
                this.dispose();
                Debug.write("AddTextAreaDialog disposed");
            }
        }
    }

    /**
     * Cancel only disposes the frame; no field values reach any item or form.
     */
    private void cancelActionPerformed(ActionEvent evt) {
        Debug.write("Button Zrusit pushed");
        this.dispose();
        Debug.write("AddTextAreaDialog disposed");
    }

    /** Closes the dialog */
    private void exitForm(WindowEvent evt) {
        Debug.write("AddTextAreaDialog - exitForm");
        this.dispose();
        Debug.write("AddTextFieldDialog disposed");
    }

    /**
     * Copies every edited property of textAreaToEdit into the fields; it assumes the edit
     * constructor set textAreaToEdit, since in add mode the first call would fail on null.
     */
    public void loadProperties() {
        textAreaTextID.setText(textAreaToEdit.getItemTextID());
        x.setText(new String(String.valueOf(textAreaToEdit.getX())));
        y.setText(new String(String.valueOf(textAreaToEdit.getY())));
        width.setText(new String(String.valueOf(textAreaToEdit.getWidth())));
        height.setText(new String(String.valueOf(textAreaToEdit.getHeight())));
        description.setText(textAreaToEdit.getDescription());
        textAreaMask.setText(textAreaToEdit.getValidationMask());

        // Actions are appended without clearing the model first, so each further call adds the
        // item's actions to the list again.
        for (int i = 0; i < textAreaToEdit.getActionsOnLoad().length; i++) {
            actionsOnLoad.addElement(textAreaToEdit.getActionsOnLoad()[i]);
        }

        error.setText(textAreaToEdit.getValidationMessage());

        // The combo box is set to the item's own form, which getTargetForm then uses, for example
        // when adding onLoad actions.
        formTextID.setSelectedItem(textAreaToEdit.getForm().getFormTextID());

        m_Font = textAreaToEdit.getItemFont();

        TextTabOrder.setText(textAreaToEdit.getTabOrder());

        // The font label is refreshed last, after m_Font is taken from the item.
        titleFont();
    }

    /**
     * Builds the font label text from m_Font as "Písmo: family, style, size", or shows the
     * default-font text when m_Font is null.
     */
    public void titleFont() {
        String styl, fntpopis;
        if (m_Font == null) {
            LabelPismo.setText("P\u00edsmo: v\u00fdchoz\u00ed");
            return;
        }
        fntpopis = "";
        styl = "";
        // The checks compare the whole style value, so only PLAIN (0), BOLD (1), ITALIC (2) and 3,
        // which is BOLD|ITALIC, set a name; the later checks cannot overwrite an earlier match
        // because only one can equal the value.
        if (m_Font.getStyle() == Font.PLAIN) {
            styl = "PLAIN";
        }
        if (m_Font.getStyle() == Font.BOLD) {
            styl = "BOLD";
        }
        if (m_Font.getStyle() == Font.ITALIC) {
            styl = "ITALIC";
        }
        if (m_Font.getStyle() == 3) {
            styl = "BOLDITALIC";
        }
        fntpopis = "P\u00edsmo: " + m_Font.getFamily() + ", " + styl + ", " + String.valueOf(m_Font.getSize());
        // Texts of 28 or more characters are cut to 28 and get "..." added. For example, "Písmo:
        // Dialog, PLAIN, 12" has 24 characters and is kept, while "Písmo: Monospaced, BOLDITALIC,
        // 14" becomes "Písmo: Monospaced, BOLDITALI...". A text of exactly 28 characters keeps all
        // of them and still gets "...".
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
     * Looks the form up again on each call from the current combo selection, so callers always get
     * the form the user is pointing at and not a cached one.
     */
    public NewForm getTargetForm() {
        return Aplication.getForm((String) formTextID.getSelectedItem());
    }
    private javax.swing.JButton BtnDw;
    private javax.swing.JButton BtnUp;
    private javax.swing.JLabel LabelPismo;
    private javax.swing.JLabel LabelTabOrder;
    private javax.swing.JTextField TextTabOrder;
    private javax.swing.JLabel actionOnLoadLabel;
    private javax.swing.JList actionsOnLoadList;
    private javax.swing.JPanel actionsPanel;
    private javax.swing.JButton addActionOnLoad;
    private javax.swing.JButton addTextArea;
    private javax.swing.JButton applyChangesButton;
    private javax.swing.JPanel boundsPanel;
    private javax.swing.JPanel buttonPanel;
    private javax.swing.JButton cancel;
    private javax.swing.JTextArea description;
    private javax.swing.JLabel descriptionLabel;
    private javax.swing.JTextArea error;
    private javax.swing.JLabel errorLabel;
    /**
     * Holds the form IDs, and its selection decides which form the new item is added to and which
     * form action dialogs receive.
     */
    private javax.swing.JComboBox formTextID;
    private javax.swing.JLabel formTextIDLabel;
    private javax.swing.JButton goDialog;
    private javax.swing.JTextField height;
    private javax.swing.JLabel heightLabel;
    private javax.swing.JPanel jPanel1;
    private javax.swing.JScrollPane jScrollPane2;
    private javax.swing.JPanel mainPanel;
    private javax.swing.JLabel maskLabel;
    private javax.swing.JButton removeActionOnLoad;
    private javax.swing.JTextField textAreaMask;
    private javax.swing.JTextField textAreaTextID;
    private javax.swing.JLabel textAreaTextIDLabel;
    private javax.swing.JTextField width;
    private javax.swing.JLabel widthLabel;
    private javax.swing.JTextField x;
    private javax.swing.JLabel xLabel;
    private javax.swing.JTextField y;
    private javax.swing.JLabel yLabel;
    /**
     * The one list model shared by the onLoad list, the reorder and remove handlers,
     * AddActionFrame and loadProperties, and copied into the item on add or apply.
     */
    private DefaultListModel actionsOnLoad = new javax.swing.DefaultListModel();
    /**
     * The item being edited, which is null in add mode and is written only by
     * applyChangesButtonActionPerformed.
     */
    private MyTextArea textAreaToEdit;
    /**
     * Set only when an item is added, from the combo selection at that moment.
     */
    private NewForm targetForm;
    /**
     * The chosen font, where null means the default font, as shown by titleFont.
     */
    private java.awt.Font m_Font;
}
