/*
 * Builds a Swing window that either creates a new SVG editor item on a form or edits an existing
 * one. The constructor decides the mode. The no-argument constructor is add mode and hides
 * Upravit. The MySvgEditor constructor is edit mode and hides Přidat, and it relies on the caller
 * invoking loadProperties to copy the item's values into the fields. The user sets the ID, title
 * text, bounds, font, editor mode, ordered onLoad actions, target form and, for printable forms,
 * print placement. Přidat or Upravit then parses these values and pushes them into a MySvgEditor
 * before disposing the window. The actionsOnLoad and actionsOnClick list models, m_Font and
 * svgEditorToEdit are the state shared between the handlers.
 */
package rendavex.client.editor;

import java.awt.Dimension;
import java.awt.Font;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.ItemEvent;
import java.awt.event.ItemListener;
import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;
import java.awt.event.WindowAdapter;
import java.awt.event.WindowEvent;

import javax.swing.BorderFactory;
import javax.swing.DefaultComboBoxModel;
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
import javax.swing.JTextField;
import javax.swing.SwingConstants;

import rendavex.client.editor.items.MySvgEditor;
import rendavex.client.editor.utils.Action;

/**
 *
 * Frame for adding or editing an SVG editor
 */
public class AddSvgEditor  extends javax.swing.JFrame {

    /** Creates new form AddSvgEditor */
    public AddSvgEditor() {
        // initComponents must run before getTargetForm, because getTargetForm reads the formTextID
        // combo created there. Field initializers have already run at this point, so actionsOnLoad
        // exists when the list is wired to it.
        initComponents();

        this.setTitle("Přidat SVG Editor");
        // This size replaces the one computed by pack() at the end of initComponents.
        this.setBounds(0, 0, 530, 350);
        // Print-panel visibility is decided once, from whatever form the combo selects now.
        // Nothing listens to formTextID, so picking another form later neither shows nor hides the
        // panel.
        if(!getTargetForm().isPrintable()){
            PanelPrint.setVisible(false);
        }
        else
        {
           PanelPrint.setVisible(true);
        }
        titleFont();
        // In add mode the buttonPanel shows only Přidat and Zrušit.
        applyChangesButton.setVisible(false);
        // The frame becomes visible inside the constructor, so callers receive a window that is
        // already on screen.
        show();

    }

    /**
     * Edit mode: the fields keep their defaults until the caller runs loadProperties, which this
     * constructor does not call.
     */
    public AddSvgEditor(MySvgEditor m_svgToEdit)
    {
        svgEditorToEdit = m_svgToEdit;
        initComponents();
        this.setTitle("Upravit SVG Editor");

        // At this point the combo still holds NewForm.getSelectedFormID(), not necessarily the
        // edited item's form; loadProperties switches the combo to that form later.
        if(!getTargetForm().isPrintable()){
            PanelPrint.setVisible(false);
        }
        else
        {
           PanelPrint.setVisible(true);
        }
        titleFont();
        this.setBounds(0, 0, 530, 350);
        // In edit mode only Upravit confirms, so applyChangesChartActionPerformed is the only path
        // that writes to svgEditorToEdit.
        addButton.setVisible(false);
        show();
    }

    /**
     * Creates every control, gives it default text and an absolute position, and connects each
     * button, the list and the checkbox to its handler method.
     */
    private void initComponents() {//GEN-BEGIN:initComponents
        java.awt.GridBagConstraints gridBagConstraints;

        Panel = new javax.swing.JPanel();
        chartTextIDLabel = new javax.swing.JLabel();
        svgEditorTextID = new javax.swing.JTextField();
        svgEditorTextID.setText("$svgeditor");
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
        svgEditorText = new javax.swing.JTextField();
        svgEditorTextID.setText("$svgeditor");
        // The combo lists every form ID from Aplication and starts on NewForm.getSelectedFormID().
        // Its selection is what getTargetForm resolves on every call.
        formTextID = new javax.swing.JComboBox(Aplication.getAllFormsIDAsStringArray());
        formTextID.setSelectedItem(NewForm.getSelectedFormID());
        formTextIDLabel = new javax.swing.JLabel();
        goDialog = new javax.swing.JButton();
        LabelPismo = new javax.swing.JLabel();
        actionsPanel1 = new javax.swing.JPanel();
        actionOnLoadLabel = new javax.swing.JLabel();
        addActionOnLoad = new javax.swing.JButton();
        removeActionOnLoad = new javax.swing.JButton();
        jScrollPane2 = new javax.swing.JScrollPane();
        actionsOnLoadList = new javax.swing.JList();
        BtnUp1 = new javax.swing.JButton();
        BtnDw1 = new javax.swing.JButton();
        buttonPanel = new javax.swing.JPanel();
        addButton = new javax.swing.JButton();
        applyChangesButton = new javax.swing.JButton();
        cancel = new javax.swing.JButton();
        isEditorModeCheckBox = new javax.swing.JCheckBox();
        PanelPrint = new javax.swing.JPanel();
        jLabel6 = new javax.swing.JLabel();
        ComboPage = new javax.swing.JComboBox();
        jLabel7 = new javax.swing.JLabel();
        ComboLocation = new javax.swing.JComboBox();
        ComboPageType = new javax.swing.JComboBox();
        jLabel8 = new javax.swing.JLabel();
        ComboUnit = new javax.swing.JComboBox();
        jLabel9 = new javax.swing.JLabel();
        yValue = new javax.swing.JTextField();
        jLabel10 = new javax.swing.JLabel();
        // Checking the box pins the size to 820x670 and locks both fields. Unchecking only unlocks
        // them and leaves 820 and 670 in place until the user types new values.
        // JCheckBox.setSelected fires this listener whenever the state changes, so selecting the
        // box from code also overwrites width and height.
        isEditorModeCheckBox.addItemListener(new java.awt.event.ItemListener() {
            public void itemStateChanged(ItemEvent e) {
                int change = e.getStateChange();
                if (change == java.awt.event.ItemEvent.SELECTED){
                    height.setText(Integer.toString(670));
                    height.setEnabled(false);
                    width.setText(Integer.toString(820));
                    width.setEnabled(false);
                } 
                else {
                    height.setEnabled(true);
                    width.setEnabled(true);
                }
            }
        });
        isEditorModeLabel = new javax.swing.JLabel();

        // With a null layout every child needs an explicit setBounds, which is why each add is
        // followed by one; a child added without bounds has zero size and never appears.
        getContentPane().setLayout(null);

        setResizable(false);
        addWindowListener(new java.awt.event.WindowAdapter() {
            public void windowClosing(java.awt.event.WindowEvent evt) {
                formWindowClosing(evt);
            }
        });

        Panel.setLayout(null);

        Panel.setMaximumSize(new java.awt.Dimension(300, 300));
        Panel.setMinimumSize(new java.awt.Dimension(300, 300));
        chartTextIDLabel.setFont(new java.awt.Font("Dialog", 0, 12));
        chartTextIDLabel.setText("Textové ID editoru:");
        chartTextIDLabel.setToolTipText("");
        Panel.add(chartTextIDLabel);
        chartTextIDLabel.setBounds(10, 10, 90, 16);

        svgEditorTextID.setBorder(javax.swing.BorderFactory.createEtchedBorder());
        svgEditorTextID.setPreferredSize(new java.awt.Dimension(250, 20));
        Panel.add(svgEditorTextID);
        svgEditorTextID.setBounds(10, 30, 250, 20);

        // A 2x2 grid of label/field pairs: columns 0 and 1 hold x and y, columns 2 and 3 hold
        // width and height. The insets give the vertical and horizontal gaps between them.
        boundsPanel.setLayout(new java.awt.GridBagLayout());

        xLabel.setFont(new java.awt.Font("Dialog", 0, 12));
        xLabel.setText("x:");
        gridBagConstraints = new java.awt.GridBagConstraints();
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

        // A new editor starts at 340x280 unless the editor-mode box forces 820x670.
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

        svgEditorText.setBorder(javax.swing.BorderFactory.createEtchedBorder());
        svgEditorText.setPreferredSize(new java.awt.Dimension(250, 20));
        Panel.add(svgEditorText);
        svgEditorText.setBounds(10, 70, 250, 20);

        formTextID.setFont(new java.awt.Font("Dialog", 0, 12));
        formTextID.setMinimumSize(new java.awt.Dimension(32, 20));
        formTextID.setPreferredSize(new java.awt.Dimension(250, 20));
        Panel.add(formTextID);
        formTextID.setBounds(10, 250, 250, 20);

        formTextIDLabel.setFont(new java.awt.Font("Dialog", 0, 12));
        formTextIDLabel.setText("Textové ID formuláře:");
        Panel.add(formTextIDLabel);
        formTextIDLabel.setBounds(10, 230, 115, 16);

        // The value stored for each print combo is its selected index, which is its position in
        // the string array. For example, "Všechny stránky" is saved as 1, so reordering or
        // inserting entries changes what saved values mean.
        PanelPrint.setLayout(null);

        jLabel6.setText("Typ stránky ");
        PanelPrint.add(jLabel6);
        jLabel6.setBounds(0, 0, 60, 14);

        ComboPage.setModel(new javax.swing.DefaultComboBoxModel(new String[] { "První stránka", "Všechny stránky", "Poslední stránka" }));
        PanelPrint.add(ComboPage);
        ComboPage.setBounds(0, 20, 100, 20);

        jLabel7.setText("Pozice");
        PanelPrint.add(jLabel7);
        jLabel7.setBounds(130, 0, 30, 14);

        ComboLocation.setModel(new javax.swing.DefaultComboBoxModel(new String[] { "Absolutní", "Relativní" }));
        PanelPrint.add(ComboLocation);
        ComboLocation.setBounds(130, 20, 100, 20);

        ComboPageType.setModel(new javax.swing.DefaultComboBoxModel(new String[] { "Záhlaví", "Tělo", "Zápatí" }));
        PanelPrint.add(ComboPageType);
        ComboPageType.setBounds(0, 60, 100, 20);

        jLabel8.setText("Umístění");
        PanelPrint.add(jLabel8);
        jLabel8.setBounds(0, 40, 40, 14);

        ComboUnit.setModel(new javax.swing.DefaultComboBoxModel(new String[] { "Pixel", "Row" }));
        PanelPrint.add(ComboUnit);
        ComboUnit.setBounds(130, 60, 100, 20);

        jLabel9.setText("Jednotka");
        PanelPrint.add(jLabel9);
        jLabel9.setBounds(130, 40, 44, 14);

        // yValue is parsed with new Integer only when the target form is printable; text that is
        // not numeric throws NumberFormatException.
        yValue.setText("20");
        PanelPrint.add(yValue);
        yValue.setBounds(180, 90, 50, 20);

        jLabel10.setText("yValue");
        PanelPrint.add(jLabel10);
        jLabel10.setBounds(130, 90, 32, 14);

        Panel.add(PanelPrint);
        PanelPrint.setBounds(285, 165, 240, 110);


        // Opens the font chooser; LabelPismo to its right shows the result through titleFont.
        goDialog.setText("...");
        goDialog.setAlignmentX(0.5F);
        goDialog.setMaximumSize(new java.awt.Dimension(40, 20));
        goDialog.setMinimumSize(new java.awt.Dimension(40, 20));
        goDialog.setName("goFontDialog");
        goDialog.setPreferredSize(new java.awt.Dimension(40, 20));
        goDialog.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(ActionEvent evt) {
                goDialogActionPerformed(evt);
            }
        });

        Panel.add(goDialog);
        goDialog.setBounds(10, 100, 40, 20);

        LabelPismo.setFont(new java.awt.Font("Dialog", 0, 12));
        LabelPismo.setHorizontalAlignment(SwingConstants.LEFT);
        LabelPismo.setText("Písmo:");
        LabelPismo.setAutoscrolls(true);
        Panel.add(LabelPismo);
        LabelPismo.setBounds(60, 100, 190, 16);

        actionsPanel1.setLayout(null);

        actionOnLoadLabel.setFont(new java.awt.Font("Dialog", 0, 12));
        actionOnLoadLabel.setText("Akce onLoad:");
        actionsPanel1.add(actionOnLoadLabel);
        actionOnLoadLabel.setBounds(10, 0, 74, 16);

        addActionOnLoad.setFont(new java.awt.Font("Dialog", 0, 12));
        addActionOnLoad.setText("Přidat");
        addActionOnLoad.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(ActionEvent evt) {
                addActionOnLoadActionPerformed(evt);
            }
        });

        actionsPanel1.add(addActionOnLoad);
        addActionOnLoad.setBounds(10, 110, 67, 25);

        removeActionOnLoad.setFont(new java.awt.Font("Dialog", 0, 12));
        removeActionOnLoad.setText("Odstranit");
        removeActionOnLoad.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(ActionEvent evt) {
                removeActionOnLoadActionPerformed(evt);
            }
        });

        actionsPanel1.add(removeActionOnLoad);
        removeActionOnLoad.setBounds(91, 109, 85, 25);

        jScrollPane2.setPreferredSize(new java.awt.Dimension(150, 60));
        actionsOnLoadList.setBorder(javax.swing.BorderFactory.createEtchedBorder());
        actionsOnLoadList.setFont(new java.awt.Font("Dialog", 0, 12));
        // The list displays the actionsOnLoad model directly, so any code that adds, removes or
        // moves entries in that model shows up without a manual refresh.
        actionsOnLoadList.setModel(actionsOnLoad);
        actionsOnLoadList.setVisibleRowCount(4);
        actionsOnLoadList.addMouseListener(new java.awt.event.MouseAdapter() {
            public void mouseClicked(MouseEvent evt) {
                actionsOnLoadListMouseClicked(evt);
            }
        });

        jScrollPane2.setViewportView(actionsOnLoadList);

        actionsPanel1.add(jScrollPane2);
        jScrollPane2.setBounds(10, 20, 170, 90);

        // "+" moves the selected onLoad action one place up and "-" moves it one place down.
        BtnUp1.setFont(new java.awt.Font("Dialog", 0, 10));
        BtnUp1.setText("+");
        BtnUp1.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(ActionEvent evt) {
                BtnUp1ActionPerformed(evt);
            }
        });

        actionsPanel1.add(BtnUp1);
        BtnUp1.setBounds(180, 20, 41, 23);

        BtnDw1.setFont(new java.awt.Font("Dialog", 0, 10));
        BtnDw1.setText("-");
        BtnDw1.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(ActionEvent evt) {
                BtnDw1ActionPerformed(evt);
            }
        });

        actionsPanel1.add(BtnDw1);
        BtnDw1.setBounds(180, 50, 40, 23);

        Panel.add(actionsPanel1);
        actionsPanel1.setBounds(280, 10, 440, 140);

        addButton.setFont(new java.awt.Font("Dialog", 0, 12));
        addButton.setText("Přidat");
        addButton.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(ActionEvent evt) {
                addSvgEditorActionPerformed(evt);
            }
        });

        // buttonPanel keeps JPanel's default FlowLayout, so the buttons appear in the order added.
        // The constructor hides either addButton or applyChangesButton.
        buttonPanel.add(addButton);

        applyChangesButton.setFont(new java.awt.Font("Dialog", 0, 12));
        applyChangesButton.setText("Upravit");
        applyChangesButton.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(ActionEvent evt) {
                applyChangesChartActionPerformed(evt);
            }
        });

        buttonPanel.add(applyChangesButton);

        cancel.setFont(new java.awt.Font("Dialog", 0, 12));
        cancel.setText("Zrušit");
        cancel.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(ActionEvent evt) {
                cancelActionPerformed(evt);
            }
        });

        isEditorModeLabel.setFont(new java.awt.Font("Dialog", 0, 12));
        isEditorModeLabel.setHorizontalAlignment(SwingConstants.LEFT);
        isEditorModeLabel.setText("Editor:");
        isEditorModeLabel.setAutoscrolls(true);
        Panel.add(isEditorModeLabel);
        isEditorModeLabel.setBounds(10, 190, 40, 16);
        isEditorModeCheckBox.setFont(new java.awt.Font("Dialog", 0, 12));
        isEditorModeCheckBox.setHorizontalAlignment(SwingConstants.LEFT);
        isEditorModeCheckBox.setAutoscrolls(true);
        Panel.add(isEditorModeCheckBox);
        isEditorModeCheckBox.setBounds(50, 190, 190, 16);            

        buttonPanel.add(cancel);

        Panel.add(buttonPanel);
        buttonPanel.setBounds(280, 280, 240, 35);

        getContentPane().add(Panel);
        Panel.setBounds(0, 0, 800, 490);

        // pack() computes a frame size that both constructors then overwrite with setBounds.
        pack();
    }//GEN-END:initComponents

    private void addActionOnClickActionPerformed(ActionEvent evt) {//GEN-FIRST:event_addActionOnClickActionPerformed
        new AddActionFrame(getTargetForm(), actionsOnClick, 22);
    }//GEN-LAST:event_addActionOnClickActionPerformed

    private void actionsOnClickListMouseClicked(MouseEvent evt) {//GEN-FIRST:event_actionsOnClickListMouseClicked
    }//GEN-LAST:event_actionsOnClickListMouseClicked

    /** Closes the window */
    private void formWindowClosing(WindowEvent evt) {//GEN-FIRST:event_formWindowClosing
        Debug.write("AddNewSvgEditorDialog - exitForm");
        // Closing from the title bar discards all input the same way Zrušit does, and nothing is
        // written to any item.
        this.dispose();
        Debug.write("AddNewSvgEditorDialog disposed");
    }//GEN-LAST:event_formWindowClosing

    private void cancelActionPerformed(ActionEvent evt) {//GEN-FIRST:event_cancelActionPerformed
        // Reordering or removing onLoad actions only changes this frame's list model. The edited
        // item's action arrays are replaced only in the Upravit handler, so cancelling leaves
        // their order and membership as before.
        Debug.write("svg Editor Zrusit pushed");
        this.dispose();
        Debug.write("AddSvgEditorDialog disposed");
    }//GEN-LAST:event_cancelActionPerformed

    private void applyChangesChartActionPerformed(ActionEvent evt) {//GEN-FIRST:event_applyChangesChartActionPerformed
        Debug.write("Applying changes to svg editor" + svgEditorToEdit.getItemTextID());

        // A true result aborts with the window still open and the item untouched. The ID is
        // checked against the item's own form, not the form selected in the combo.
        if (svgEditorToEdit.getForm().refuseItemTextID(this, svgEditorToEdit, svgEditorTextID.getText())) return;
        // All four Integer arguments are evaluated before setBounds is entered, so a non-numeric
        // field throws NumberFormatException before the item is changed at all.
        svgEditorToEdit.setBounds(new Integer(x.getText()).intValue(), new Integer(y.getText()).intValue(), new Integer(width.getText()).intValue(), new Integer(height.getText()).intValue());
        svgEditorToEdit.setItemTextID(svgEditorTextID.getText());
        // toArray copies the models into arrays. No control in this frame changes actionsOnClick,
        // so it holds exactly what loadProperties copied in, and the item's onClick actions are
        // written back with the same members and order.
        svgEditorToEdit.setActionsOnLoad(actionsOnLoad.toArray());
        svgEditorToEdit.setActionsOnClick(actionsOnClick.toArray());
        svgEditorToEdit.setText(svgEditorText.getText());
        // A null m_Font, meaning no font was chosen or the item had none, is passed on as is.
        svgEditorToEdit.setItemFont(m_Font);
        svgEditorToEdit.setIsEditorMode(isEditorModeCheckBox.isSelected());

        Debug.write("Changes for svg editor: ");
        Debug.write("ItemTextID: " + svgEditorToEdit.getItemTextID());
        Debug.write("Bounds: " + svgEditorToEdit.getX() + "," + svgEditorToEdit.getY() + "," +
                svgEditorToEdit.getWidth() + "," + svgEditorToEdit.getHeight());
        Debug.write("Description: " + svgEditorToEdit.getDescription());
        Debug.write("Actions onClick: " + svgEditorToEdit.getActionsOnClickAsString());
        Debug.write("Text tlacitka: " + svgEditorToEdit.getText());
        // Whether print settings are written depends on the combo's form, not the item's form. If
        // yValue is not numeric, everything above has already been applied, the exception leaves
        // this method, and dispose is skipped.
        if(getTargetForm().isPrintable())
        {
        svgEditorToEdit.setPageType(ComboPage.getSelectedIndex());
        svgEditorToEdit.setSection(ComboPageType.getSelectedIndex());
        svgEditorToEdit.setPrintLocation(ComboLocation.getSelectedIndex());
        svgEditorToEdit.setUnit(ComboUnit.getSelectedIndex());
        svgEditorToEdit.setYValue(new Integer(yValue.getText()));
        }
        this.dispose();
        Debug.write("AddChartDialog disposed (applying changes");
    }//GEN-LAST:event_applyChangesChartActionPerformed

    private void addSvgEditorActionPerformed(ActionEvent evt) {//GEN-FIRST:event_addSvgEditorActionPerformed
        // validation returns true in every case, so the duplicate-ID check below is the only guard
        // before the item is built.
        if(validation()){
            String m_itemTextID;

            // nastaveni promennych
            m_itemTextID = svgEditorTextID.getText();

            Debug.write("Creating svg editor: " + m_itemTextID);

            // kontrola zdali uz neexistuje element s timto ID
            targetForm = getTargetForm();

            // The duplicate check runs on the form selected in the combo. On a clash an error
            // dialog appears and the window stays open with all input kept.
            if(targetForm.ItemExists(m_itemTextID)){
                JOptionPane.showMessageDialog(this, "Ovladací prvek s tímto ID již existuje! " +
                        "Pojmenujte ovládaní prvek jinak", "rendavex", JOptionPane.ERROR_MESSAGE);
                return;
            }

            // nastaveni svg editoru
            MySvgEditor m_item = new MySvgEditor(m_itemTextID, targetForm);
            // If any of these fields fails to parse, the MySvgEditor already constructed is never
            // passed to addNewItem.
            m_item.setBounds(new Integer(x.getText()).intValue(), new Integer(y.getText()).intValue(), new Integer(width.getText()).intValue(), new Integer(height.getText()).intValue());
            m_item.setActionsOnLoad(actionsOnLoad.toArray());
            m_item.setActionsOnClick(actionsOnClick.toArray());
            m_item.setText(svgEditorText.getText());
            m_item.setItemFont(m_Font);
            m_item.setIsEditorMode(isEditorModeCheckBox.isSelected());
            m_item.setVisible(true);

            //pridani do formu
            getTargetForm().addNewItem(m_item);

            Debug.write("Added svg editor: ");
            Debug.write("ItemTextID: " + m_item.getItemTextID());
            Debug.write("Bounds: " + m_item.getX() + "," + m_item.getY() + "," +
                    m_item.getWidth() + "," + m_item.getHeight());
            Debug.write("Description: " + m_item.getDescription());
            Debug.write("Actions onClick: " + m_item.getActionsOnClickAsString());
            Debug.write("Text svg editoru: " + m_item.getText());

            // Print properties are set after the item is handed to addNewItem. For a form that is
            // not printable they keep whatever MySvgEditor starts with.
            if(getTargetForm().isPrintable()){
            m_item.setPageType(ComboPage.getSelectedIndex());
            m_item.setSection(ComboPageType.getSelectedIndex());
            m_item.setPrintLocation(ComboLocation.getSelectedIndex());
            m_item.setUnit(ComboUnit.getSelectedIndex());
            m_item.setYValue(new Integer(yValue.getText()));
            }
            //zavreni aktualniho okna
            this.dispose();

            Debug.write("AddChartDialog disposed");
        }
    }//GEN-LAST:event_addSvgEditorActionPerformed

    /**
     * Needs svgEditorToEdit to be set, so it applies only to edit mode. Entries are appended to
     * both action models without clearing them first, so a second call lists every action twice.
     */
    public void loadProperties(){
        svgEditorTextID.setText(svgEditorToEdit.getItemTextID());
        // Concatenating with an empty String turns the int into decimal text, for example 340
        // becomes "340".
        x.setText(new String() + svgEditorToEdit.getX());
        y.setText(new String() + svgEditorToEdit.getY());
        width.setText(new String() + svgEditorToEdit.getWidth());
        height.setText(new String() + svgEditorToEdit.getHeight());
        svgEditorText.setText(svgEditorToEdit.getText());
        // Selecting the box fires the checkbox listener, which replaces the width and height just
        // loaded with 820 and 670 and locks them. For example, a stored 500x400 item in editor
        // mode shows 820x670 here.
        isEditorModeCheckBox.setSelected(svgEditorToEdit.isEditorMode());
        for(int i=0; i<svgEditorToEdit.getActionsOnLoad().length; i++)
            actionsOnLoad.addElement(svgEditorToEdit.getActionsOnLoad()[i]);
        for(int i=0; i<svgEditorToEdit.getActionsOnClick().length; i++)
            actionsOnClick.addElement(svgEditorToEdit.getActionsOnClick()[i]);
        // titleFont shows either the item's font or the default-font text when getItemFont returns
        // null.
        m_Font = svgEditorToEdit.getItemFont();        
        titleFont();
        if(m_Font == null)
        {
        }
        
        // The item's own form decides whether the print combos are loaded.
        // JComboBox.setSelectedIndex throws IllegalArgumentException for an index outside the
        // list, for example 3 for ComboPage.
        if(svgEditorToEdit.getForm().isPrintable())
        {
        ComboPage.setSelectedIndex(svgEditorToEdit.getPageType());
        ComboPageType.setSelectedIndex(svgEditorToEdit.getSection());
        ComboLocation.setSelectedIndex(svgEditorToEdit.getPrintLocation());
        ComboUnit.setSelectedIndex(svgEditorToEdit.getUnit());
        int cislo = svgEditorToEdit.getYValue();
        yValue.setText(  String.valueOf(cislo));
        }
        
        // Runs last, so getTargetForm resolves the item's form from here on. Print-panel
        // visibility is not recomputed.
        formTextID.setSelectedItem(svgEditorToEdit.getForm().getFormTextID());
    }
    
    private void BtnDw1ActionPerformed(ActionEvent evt) {//GEN-FIRST:event_BtnDw1ActionPerformed
        // zjisti index vybrane polozky v dane skupine akci
        Debug.write("Presunuta onLoad akce: " + actionsOnLoadList.getSelectedValue());
        int removefrom = actionsOnLoadList.getSelectedIndex();
        // Nothing moves when there is no selection (-1) or when the last entry is selected. For
        // [A,B,C] with B at index 1, B is removed to give [A,C] and reinserted at 2 to give
        // [A,C,B].
        if(removefrom < 0 || removefrom == actionsOnLoad.getSize()-1)
        {
            return;
        }
        // The cast requires the model to hold only Action objects; anything else throws
        // ClassCastException.
        Action Akce = (Action) actionsOnLoad.getElementAt(removefrom);
        actionsOnLoad.removeElementAt(removefrom);
        actionsOnLoad.insertElementAt(Akce,removefrom+1);
    }//GEN-LAST:event_BtnDw1ActionPerformed

    private void BtnUp1ActionPerformed(ActionEvent evt) {//GEN-FIRST:event_BtnUp1ActionPerformed
        // zjisti index vybrane polozky v dane skupine akci
        Debug.write("Presunuta onLoad akce: " + actionsOnLoadList.getSelectedValue());
        int removefrom = actionsOnLoadList.getSelectedIndex();
        // Nothing moves when there is no selection or the first entry is selected. For [A,B,C]
        // with B at index 1, B is removed to give [A,C] and reinserted at 0 to give [B,A,C].
        if(removefrom <= 0)
        {   return;}
        Action Akce = (Action) actionsOnLoad.getElementAt(removefrom);
        actionsOnLoad.removeElementAt(removefrom);
        actionsOnLoad.insertElementAt(Akce,removefrom-1);
    }//GEN-LAST:event_BtnUp1ActionPerformed

    private void DataListMouseClicked(MouseEvent evt) {//GEN-FIRST:event_DataListMouseClicked
    }//GEN-LAST:event_DataListMouseClicked

    private void actionsOnLoadListMouseClicked(MouseEvent evt) {//GEN-FIRST:event_actionsOnLoadListMouseClicked
        // The action is looked up by the list's selected index, not by the click position. A
        // single click only selects, and a double click opens the editing frame for the selected
        // Action.
        int numclick = evt.getClickCount();

        // zjisti index vybrane polozky v dane skupine akci
        int index = actionsOnLoadList.getSelectedIndex();

        if (index != -1){ //pokud kliknuto na skutecnou polozku
            //get The Actions
                Action Akce = (Action) actionsOnLoad.getElementAt(index);
                // Any click count of 2 or more qualifies, so a triple click also opens the frame.
                if (numclick >= 2) {
                EditActionFrame editFrame = new EditActionFrame(Akce);
            }
        }

    }//GEN-LAST:event_actionsOnLoadListMouseClicked

    private void removeActionOnLoadActionPerformed(ActionEvent evt) {//GEN-FIRST:event_removeActionOnLoadActionPerformed
        Debug.write("Odstranena onLoad akce: " + actionsOnLoadList.getSelectedValue());
        // With no selection, getSelectedIndex returns -1 and nothing is removed.
        int index = actionsOnLoadList.getSelectedIndex();
        if (index != -1)
            actionsOnLoad.removeElementAt(index);
}//GEN-LAST:event_removeActionOnLoadActionPerformed

    private void addActionOnLoadActionPerformed(ActionEvent evt) {//GEN-FIRST:event_addActionOnLoadActionPerformed
        // The frame receives the actionsOnLoad model shown in the list, together with the form
        // selected in the combo at the moment of the click.
        AddActionFrame addFrame = new AddActionFrame(getTargetForm(), actionsOnLoad, 22);
    }//GEN-LAST:event_addActionOnLoadActionPerformed

     /** Zobrazí dialog pro nastavení fontu  */
    private void goDialogActionPerformed(ActionEvent evt) {
        FontChooser fnt = new FontChooser(this,  m_Font, true);
        // The chooser's m_Font field is read as soon as its constructor returns. Whatever it holds
        // replaces the current font, and then the label is refreshed.
        m_Font = fnt.m_Font;
        titleFont();
    }

    
    /** Nastaví Label  */
    public void titleFont() {
        // A null font means no font has been chosen, and the label says "výchozí".
        if(m_Font == null)
        {
             LabelPismo.setText("Písmo: výchozí" );
            return;
        }
        String fntpopis = "";
        String styl = "";
        // getStyle returns a bit mask: PLAIN 0, BOLD 1, ITALIC 2, and BOLD+ITALIC 3. Each test
        // compares the whole value, so exactly one of the four names is chosen.
        if(m_Font.getStyle() == Font.PLAIN)
        {
            styl = "PLAIN";
        }
        if(m_Font.getStyle() == Font.BOLD)
        {
            styl = "BOLD";
        }
        if(m_Font.getStyle() == Font.ITALIC)
        {
            styl = "ITALIC";
        }
        
        if(m_Font.getStyle() == (Font.BOLD + Font.ITALIC))
        {
            styl = "BOLDITALIC";
        }
        
        fntpopis = "Písmo: " + m_Font.getFamily() + ", "  + styl + ", " +  m_Font.getSize();
        // Text of 28 characters or more is cut to its first 28 and "..." is added. For example,
        // "Písmo: SansSerif, BOLDITALIC, 14" (32 characters) becomes "Písmo: SansSerif,
        // BOLDITALIC...". "Písmo: Dialog, PLAIN, 12" has 24 characters and stays whole.
        if(fntpopis.length() >= 28)
        {
           styl = fntpopis.substring(0, 28);
           styl += "...";
           fntpopis = styl;
        }
        LabelPismo.setText(fntpopis);
    }

    private boolean validation()
    {
        // Returns true in every case.
        boolean ok = true;

        return ok;
    }

    public NewForm getTargetForm()
    {
    
     // Resolved anew on each call, so adding an item, adding actions and the print checks all use
     // the form selected at that moment.
     return Aplication.getForm((String)formTextID.getSelectedItem());
    }

    //----------------------
    // Free Variables

    // seznam akci onLoad a onClick
    private DefaultListModel actionsOnLoad = new DefaultListModel();
    /**
     * No list shows this model. loadProperties fills it from the edited item and the Upravit
     * handler writes it back; for a new item it stays empty.
     */
    private DefaultListModel actionsOnClick = new DefaultListModel();
    /**
     * Assigned only in the Přidat handler; the other methods call getTargetForm instead.
     */
    private NewForm targetForm;

    /**
     * Null in add mode. The Upravit handler uses it, and its button is hidden in that mode.
     */
    private MySvgEditor svgEditorToEdit;
    /**
     * Null until a font is chosen or loaded from the edited item.
     */
    private Font m_Font;//font
    private JPanel PanelPrint;
    private JLabel jLabel6;
    private JComboBox ComboPage;
    private JLabel jLabel7;
    private JComboBox ComboLocation;
    private JComboBox ComboPageType;
    private JLabel jLabel8;
    private JComboBox ComboUnit;
    private JLabel jLabel9;
    private JTextField yValue;
    private JLabel jLabel10;
    /**
    * @param args the command line arguments
    */
    public static void main(String args[]) {
        // Opens the window in add mode; the constructor has already made it visible.
        JFrame f  = new AddSvgEditor();
        f. show();
    }


    // Variables declaration - do not modify//GEN-BEGIN:variables
    private javax.swing.JButton BtnDw1;
    private javax.swing.JButton BtnUp1;
    private javax.swing.JLabel LabelPismo;
    private javax.swing.JPanel Panel;
    private javax.swing.JLabel actionOnLoadLabel;
    private javax.swing.JList actionsOnLoadList;
    private javax.swing.JPanel actionsPanel1;
    private javax.swing.JButton addActionOnLoad;
    private javax.swing.JButton addButton;
    private javax.swing.JButton applyChangesButton;
    private javax.swing.JPanel boundsPanel;
    private javax.swing.JPanel buttonPanel;
    private javax.swing.JButton cancel;
    private javax.swing.JTextField svgEditorText;
    private javax.swing.JTextField svgEditorTextID;
    private javax.swing.JLabel chartTextIDLabel;
    private javax.swing.JLabel chartTitleLabel;
    private javax.swing.JComboBox formTextID;
    private javax.swing.JLabel formTextIDLabel;
    private javax.swing.JButton goDialog;
    private javax.swing.JTextField height;
    private javax.swing.JLabel heightLabel1;
    private javax.swing.JScrollPane jScrollPane2;
    private javax.swing.JButton removeActionOnLoad;
    private javax.swing.JTextField width;
    private javax.swing.JLabel widthLabel1;
    private javax.swing.JTextField x;
    private javax.swing.JLabel xLabel;
    private javax.swing.JTextField y;
    private javax.swing.JLabel yLabel;
    private javax.swing.JCheckBox isEditorModeCheckBox;
    private javax.swing.JLabel isEditorModeLabel;
    // End of variables declaration//GEN-END:variables
}
