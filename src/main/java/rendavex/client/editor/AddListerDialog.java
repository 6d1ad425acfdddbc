/*
 * Builds and runs a Swing window that either creates a new lister item on a form or edits an
 * existing MyLister. The constructor chosen sets the mode: the no-argument one shows only the add
 * button and proposes a generated text ID, while the MyLister one shows only the apply button.
 * Text fields supply the bounds, count, description and text ID, and the combo picks the target
 * form. The two DefaultListModel fields hold the onLoad and onChange Action lists; they back the
 * JLists, are handed to AddActionFrame, and can be reordered with the +/- buttons. On commit the
 * fields are parsed into MyLister setters, and the models are copied out with toArray; in edit
 * mode, loadProperties fills the fields from the lister.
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

import rendavex.client.editor.items.MyLister;
import rendavex.client.editor.utils.Action;

public class AddListerDialog extends JFrame {
    //Variables
	private DefaultListModel actionsOnLoad = new DefaultListModel();
    /**
     * This model and the onLoad model above are the only store of actions while the window is
     * open, and the JLists display them directly; commit copies them out with toArray.
     */
    private DefaultListModel actionsOnChange = new DefaultListModel();
    /**
     * Set only by the edit constructor and null in add mode; applyChangesButtonActionPerformed and
     * loadProperties dereference it, and only the edit-mode window leaves the apply button
     * visible.
     */
    private MyLister listerToEdit;
    /**
     * Written only by addListerActionPerformed when it is clicked; getTargetForm does not read
     * this field but asks Aplication again from the combo on every call.
     */
    private NewForm targetForm;
    
    public AddListerDialog() {                
        initComponents();
        // initComponents must run first because getTargetForm reads the formTextID combo it
        // builds; the generated string replaces the "$lsr_" placeholder and is based on whichever
        // form the combo selected on opening.
        String str=getTargetForm().GenNameAddedItem("$lsr_");
        listerTextID.setText(str);
        // Hiding the apply button in add mode keeps its handler, which needs listerToEdit, from
        // running while that field is null.
        applyChangesButton.setVisible(false);
        // Replaces the size that pack left in initComponents, placing the window at the screen's
        // top-left corner at 550 by 340 pixels.
        setBounds(0,0,550,340);
        
        // show makes the window visible before the constructor returns, so any later call from the
        // creator acts on a window already on screen.
        show();
    }
    
    public AddListerDialog(MyLister m_listerToEdit) {        
        // The fields are not filled from this lister here; they keep the initComponents defaults
        // (x and y 0, width and height 20, empty count) until loadProperties is called, and by
        // then the window is already shown.
        listerToEdit=m_listerToEdit;
        initComponents();
        // Edit mode hides the add button and keeps the apply button, so its only commit path
        // writes back into listerToEdit instead of creating a new item.
        addLister.setVisible(false);
        setBounds(0,0,550,340);
        show();
    }                        
                  
    /**
     * The content pane, mainPanel and actionsPanel use null layouts, so each child gets its place
     * only from the setBounds call after add; only jPanel1 and boundsPanel use GridBagLayout.
     */
    private void initComponents() {//GEN-BEGIN:initComponents
        mainPanel = new JPanel();
        buttonPanel = new JPanel();
        addLister = new JButton();
        applyChangesButton = new JButton();
        cancel = new JButton();
        actionsPanel = new JPanel();
        actionOnLoadLabel = new JLabel();
        addActionOnLoad = new JButton();
        removeActionOnLoad = new JButton();
        jScrollPane2 = new JScrollPane();
        actionsOnLoadList = new JList<>();
        actionOnChangeLabel = new JLabel();
        addActionOnChange = new JButton();
        removeActionOnChange = new JButton();
        jScrollPane21 = new JScrollPane();
        actionsOnChangeList = new JList<>();
        BtnUp = new JButton();
        BtnDw = new JButton();
        BtnUp1 = new JButton();
        BtnDw1 = new JButton();
        jPanel1 = new JPanel();
        listerTextIDLabel = new JLabel();
        listerTextID = new JTextField();
        // Placeholder only; the add constructor overwrites it with a generated name, and
        // loadProperties overwrites it with the edited lister's ID.
        listerTextID.setText("$lsr_");
        descriptionLabel = new JLabel();
        description = new JTextArea();
        boundsPanel = new JPanel();
        xLabel = new JLabel();
        x = new JTextField();
        yLabel = new JLabel();
        y = new JTextField();
        widthLabel = new JLabel();
        heightLabel = new JLabel();
        width = new JTextField();
        height = new JTextField();
        formTextIDLabel = new JLabel();
        // The items are every form ID that Aplication reports, with the form from
        // NewForm.getSelectedFormID() preselected; on a non-editable JComboBox, selecting a value
        // that is not in the list leaves the selection unchanged.
        formTextID = new JComboBox<>(Aplication.getAllFormsIDAsStringArray());
        formTextID.setSelectedItem(NewForm.getSelectedFormID());
        countLabel = new JLabel();
        count = new JTextField();

        setTitle("Listovací lišta");
        setResizable(false);
        // Closing the window from its frame goes to exitForm, which disposes the window like
        // Cancel and writes nothing back.
        addWindowListener(new WindowAdapter() {
            public void windowClosing(WindowEvent evt) {
                exitForm(evt);
            }
        });

        // With a null layout nothing is laid out automatically, so every panel added below must
        // receive explicit bounds or it stays zero-sized and unseen.
        getContentPane().setLayout(null);

        mainPanel.setMinimumSize(new Dimension(200, 150));
        mainPanel.setLayout(null);

        addLister.setFont(new Font("Dialog", 0, 12));
        addLister.setText("Přidat");
        addLister.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent evt) {
                addListerActionPerformed(evt);
            }
        });

        buttonPanel.add(addLister);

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
        // buttonPanel keeps JPanel's default FlowLayout, which skips invisible components, so
        // whichever of add or apply a constructor hides leaves no gap.
        buttonPanel.setBounds(280, 280, 219, 35);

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
        addActionOnLoad.setBounds(0, 100, 65, 25);

        removeActionOnLoad.setFont(new Font("Dialog", 0, 12));
        removeActionOnLoad.setText("Odstranit");
        removeActionOnLoad.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent evt) {
                removeActionOnLoadActionPerformed(evt);
            }
        });

        actionsPanel.add(removeActionOnLoad);
        removeActionOnLoad.setBounds(110, 100, 83, 25);

        jScrollPane2.setPreferredSize(new Dimension(150, 60));
        actionsOnLoadList.setBorder(BorderFactory.createEtchedBorder());
        actionsOnLoadList.setFont(new Font("Dialog", 0, 12));
        // The list uses the field model itself, so every add, remove or move done on actionsOnLoad
        // shows up in the list without a separate refresh.
        actionsOnLoadList.setModel(actionsOnLoad);
        actionsOnLoadList.setVisibleRowCount(4);
        // Every click is routed to actionsOnLoadListMouseClicked, which acts only on double or
        // later clicks.
        actionsOnLoadList.addMouseListener(new MouseAdapter() {
            public void mouseClicked(MouseEvent evt) {
                actionsOnLoadListMouseClicked(evt);
            }
        });

        jScrollPane2.setViewportView(actionsOnLoadList);

        actionsPanel.add(jScrollPane2);
        jScrollPane2.setBounds(5, 14, 180, 80);

        actionOnChangeLabel.setFont(new Font("Dialog", 0, 12));
        actionOnChangeLabel.setText("Akce onChange:");
        actionsPanel.add(actionOnChangeLabel);
        actionOnChangeLabel.setBounds(0, 130, 90, 16);

        addActionOnChange.setFont(new Font("Dialog", 0, 12));
        addActionOnChange.setText("Přidat");
        addActionOnChange.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent evt) {
                addActionOnChangeActionPerformed(evt);
            }
        });

        actionsPanel.add(addActionOnChange);
        addActionOnChange.setBounds(0, 230, 65, 25);

        removeActionOnChange.setFont(new Font("Dialog", 0, 12));
        removeActionOnChange.setText("Odstranit");
        removeActionOnChange.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent evt) {
                removeActionOnChangeActionPerformed(evt);
            }
        });

        actionsPanel.add(removeActionOnChange);
        removeActionOnChange.setBounds(110, 230, 83, 25);

        jScrollPane21.setPreferredSize(new Dimension(150, 60));
        actionsOnChangeList.setBorder(BorderFactory.createEtchedBorder());
        actionsOnChangeList.setFont(new Font("Dialog", 0, 12));
        actionsOnChangeList.setModel(actionsOnChange);
        actionsOnChangeList.setVisibleRowCount(4);
        actionsOnChangeList.addMouseListener(new MouseAdapter() {
            public void mouseClicked(MouseEvent evt) {
                actionsOnChangeListMouseClicked(evt);
            }
        });

        jScrollPane21.setViewportView(actionsOnChangeList);

        actionsPanel.add(jScrollPane21);
        jScrollPane21.setBounds(5, 146, 180, 80);

        // BtnUp and BtnDw reorder the onLoad list, and BtnUp1 and BtnDw1 below do the same for
        // onChange; "+" moves the selected action one place toward the top and "-" moves it one
        // place down.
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

        BtnUp1.setFont(new Font("Dialog", 0, 10));
        BtnUp1.setText("+");
        BtnUp1.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent evt) {
                BtnUp1ActionPerformed(evt);
            }
        });

        actionsPanel.add(BtnUp1);
        BtnUp1.setBounds(190, 150, 39, 23);

        BtnDw1.setFont(new Font("Dialog", 0, 10));
        BtnDw1.setText("-");
        BtnDw1.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent evt) {
                BtnDw1ActionPerformed(evt);
            }
        });

        actionsPanel.add(BtnDw1);
        BtnDw1.setBounds(190, 180, 40, 23);

        mainPanel.add(actionsPanel);
        // The action lists and their buttons occupy the right side of mainPanel; jPanel1 with the
        // item fields sits at its left, starting at x 10.
        actionsPanel.setBounds(286, 10, 230, 260);

        jPanel1.setLayout(new GridBagLayout());

        listerTextIDLabel.setFont(new Font("Dialog", 0, 12));
        listerTextIDLabel.setText("Textové ID listovací lišty:");
        listerTextIDLabel.setToolTipText("");
        // The jPanel1 grid runs as follows: row 0 ID label, 1 ID field, 2 bounds, 3 count, 4
        // description label, 5 description, 6 form label, 7 form combo; components are added out
        // of this order, but gridy, not the order of adding, decides placement.
        GridBagConstraints gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 0;
        gridBagConstraints.gridwidth = 2;
        gridBagConstraints.anchor = GridBagConstraints.SOUTHWEST;
        jPanel1.add(listerTextIDLabel, gridBagConstraints);

        listerTextID.setBorder(BorderFactory.createEtchedBorder());
        listerTextID.setPreferredSize(new Dimension(250, 20));
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 1;
        gridBagConstraints.gridwidth = 2;
        gridBagConstraints.fill = GridBagConstraints.HORIZONTAL;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new Insets(0, 0, 10, 0);
        jPanel1.add(listerTextID, gridBagConstraints);

        descriptionLabel.setFont(new Font("Dialog", 0, 12));
        descriptionLabel.setText("Popis:");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 4;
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
        gridBagConstraints.gridy = 5;
        gridBagConstraints.gridwidth = 2;
        gridBagConstraints.fill = GridBagConstraints.HORIZONTAL;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new Insets(0, 0, 10, 0);
        jPanel1.add(description, gridBagConstraints);

        boundsPanel.setLayout(new GridBagLayout());

        xLabel.setFont(new Font("Dialog", 0, 12));
        xLabel.setText("x:");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 0;
        gridBagConstraints.anchor = GridBagConstraints.EAST;
        gridBagConstraints.insets = new Insets(0, 0, 3, 0);
        boundsPanel.add(xLabel, gridBagConstraints);

        x.setText("0");
        x.setBorder(BorderFactory.createEtchedBorder());
        x.setPreferredSize(new Dimension(30, 20));
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 1;
        gridBagConstraints.gridy = 0;
        gridBagConstraints.anchor = GridBagConstraints.WEST;
        gridBagConstraints.insets = new Insets(0, 5, 3, 15);
        boundsPanel.add(x, gridBagConstraints);

        yLabel.setFont(new Font("Dialog", 0, 12));
        yLabel.setText("y:");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 1;
        gridBagConstraints.anchor = GridBagConstraints.EAST;
        boundsPanel.add(yLabel, gridBagConstraints);

        y.setText("0");
        y.setBorder(BorderFactory.createEtchedBorder());
        y.setPreferredSize(new Dimension(30, 20));
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 1;
        gridBagConstraints.gridy = 1;
        gridBagConstraints.anchor = GridBagConstraints.WEST;
        gridBagConstraints.insets = new Insets(0, 5, 0, 15);
        boundsPanel.add(y, gridBagConstraints);

        widthLabel.setFont(new Font("Dialog", 0, 12));
        widthLabel.setText("šířka:");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 2;
        gridBagConstraints.gridy = 0;
        gridBagConstraints.anchor = GridBagConstraints.EAST;
        gridBagConstraints.insets = new Insets(0, 15, 3, 0);
        boundsPanel.add(widthLabel, gridBagConstraints);

        heightLabel.setFont(new Font("Dialog", 0, 12));
        heightLabel.setText("výška:");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 2;
        gridBagConstraints.gridy = 1;
        gridBagConstraints.anchor = GridBagConstraints.EAST;
        gridBagConstraints.insets = new Insets(0, 15, 0, 0);
        boundsPanel.add(heightLabel, gridBagConstraints);

        width.setText("20");
        width.setBorder(BorderFactory.createEtchedBorder());
        width.setPreferredSize(new Dimension(30, 20));
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 3;
        gridBagConstraints.gridy = 0;
        gridBagConstraints.anchor = GridBagConstraints.WEST;
        gridBagConstraints.insets = new Insets(0, 5, 3, 0);
        boundsPanel.add(width, gridBagConstraints);

        height.setText("20");
        height.setBorder(BorderFactory.createEtchedBorder());
        height.setPreferredSize(new Dimension(30, 20));
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 3;
        gridBagConstraints.gridy = 1;
        gridBagConstraints.anchor = GridBagConstraints.WEST;
        gridBagConstraints.insets = new Insets(0, 5, 0, 0);
        boundsPanel.add(height, gridBagConstraints);

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 2;
        gridBagConstraints.gridwidth = 2;
        gridBagConstraints.fill = GridBagConstraints.HORIZONTAL;
        gridBagConstraints.insets = new Insets(0, 0, 10, 0);
        // The bounds sub-grid spans both columns of row 2, and its x, y, width and height fields
        // default to 0, 0, 20 and 20.
        jPanel1.add(boundsPanel, gridBagConstraints);

        formTextIDLabel.setFont(new Font("Dialog", 0, 12));
        formTextIDLabel.setText("Textové ID formuláře:");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 6;
        gridBagConstraints.gridwidth = 2;
        gridBagConstraints.anchor = GridBagConstraints.SOUTHWEST;
        jPanel1.add(formTextIDLabel, gridBagConstraints);

        formTextID.setFont(new Font("Dialog", 0, 12));
        formTextID.setMinimumSize(new Dimension(32, 20));
        formTextID.setPreferredSize(new Dimension(32, 20));
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 7;
        gridBagConstraints.gridwidth = 2;
        gridBagConstraints.fill = GridBagConstraints.HORIZONTAL;
        gridBagConstraints.anchor = GridBagConstraints.WEST;
        jPanel1.add(formTextID, gridBagConstraints);

        countLabel.setFont(new Font("Dialog", 0, 12));
        countLabel.setText("Počet záznamů:");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 3;
        gridBagConstraints.anchor = GridBagConstraints.WEST;
        gridBagConstraints.insets = new Insets(0, 0, 10, 10);
        jPanel1.add(countLabel, gridBagConstraints);

        // The count field gets no starting text, so if left untouched it reads as "" and both
        // commit handlers store a count of 0.
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 1;
        gridBagConstraints.gridy = 3;
        gridBagConstraints.fill = GridBagConstraints.HORIZONTAL;
        gridBagConstraints.insets = new Insets(0, 0, 10, 0);
        jPanel1.add(count, gridBagConstraints);

        mainPanel.add(jPanel1);
        jPanel1.setBounds(10, 25, 270, 280);

        getContentPane().add(mainPanel);
        mainPanel.setBounds(0, 0, 524, 330);

        // pack sizes the window from the content pane, but each constructor then calls setBounds,
        // which decides the final size.
        pack();
    }//GEN-END:initComponents

    private void BtnDw1ActionPerformed(ActionEvent evt) {//GEN-FIRST:event_BtnDw1ActionPerformed
// The log runs before the guard, so it records a line even when nothing moves; with no selection
// getSelectedValue returns null and "null" is logged.
Debug.write("Presunuta onChange akce: "+actionsOnChangeList.getSelectedValue());
// Moves the selected onChange action one place down by removing it and reinserting it; with [A, B,
// C] and index 1, removal gives [A, C] and inserting at 2 gives [A, C, B].
int removefrom=actionsOnChangeList.getSelectedIndex();
// -1 means no selection. For the last index, removal leaves size-1 elements and removefrom+1 would
// be past that size, so insertElementAt would throw; returning first avoids it.
if(removefrom==-1||removefrom==actionsOnChange.getSize()-1){return;}
Action Akce=(Action)actionsOnChange.getElementAt(removefrom);
actionsOnChange.removeElementAt(removefrom);
actionsOnChange.insertElementAt(Akce,removefrom+1);
    }//GEN-LAST:event_BtnDw1ActionPerformed

    private void BtnUp1ActionPerformed(ActionEvent evt) {//GEN-FIRST:event_BtnUp1ActionPerformed
Debug.write("Presunuta onChange akce: "+actionsOnChangeList.getSelectedValue());
int removefrom=actionsOnChangeList.getSelectedIndex();
// <=0 covers both no selection (-1) and the top row, where inserting at -1 would throw.
if(removefrom<=0){return;}
Action Akce=(Action)actionsOnChange.getElementAt(removefrom);
actionsOnChange.removeElementAt(removefrom);
// With [A, B, C] and index 2, removal gives [A, B] and inserting at 1 gives [A, C, B].
actionsOnChange.insertElementAt(Akce,removefrom-1);
    }//GEN-LAST:event_BtnUp1ActionPerformed

    private void BtnDwActionPerformed(ActionEvent evt) {//GEN-FIRST:event_BtnDwActionPerformed
Debug.write("Presunuta onLoad akce: "+actionsOnLoadList.getSelectedValue());
int removefrom=actionsOnLoadList.getSelectedIndex();
// Same guard as the onChange version: -1 or the last row returns without change.
if(removefrom==-1||removefrom==actionsOnLoad.getSize()-1){return;}
Action Akce=(Action)actionsOnLoad.getElementAt(removefrom);
actionsOnLoad.removeElementAt(removefrom);
actionsOnLoad.insertElementAt(Akce,removefrom+1);
    }//GEN-LAST:event_BtnDwActionPerformed

    private void BtnUpActionPerformed(ActionEvent evt) {//GEN-FIRST:event_BtnUpActionPerformed
Debug.write("Presunuta onLoad akce: "+actionsOnLoadList.getSelectedValue());
int removefrom=actionsOnLoadList.getSelectedIndex();
// Same rule as the onChange version: no selection or the top row leaves the list as it is.
if(removefrom<=0){return;}
Action Akce=(Action)actionsOnLoad.getElementAt(removefrom);
actionsOnLoad.removeElementAt(removefrom);
actionsOnLoad.insertElementAt(Akce,removefrom-1);
    }//GEN-LAST:event_BtnUpActionPerformed
    
    private void actionsOnChangeListMouseClicked(MouseEvent evt) {//GEN-FIRST:event_actionsOnChangeListMouseClicked
int numclick;
int selectedIndex;
Action Akce;
numclick=evt.getClickCount();
// A single click fetches the selected action but does nothing with it; only a click count of 2 or
// more opens EditActionFrame.
selectedIndex=actionsOnChangeList.getSelectedIndex();
if(selectedIndex==-1){}else{
Akce=(Action)actionsOnChange.getElementAt(selectedIndex);
if(numclick>=2){ //1=jednokliku, 2=dvojkliku,3=trojkliku,atd.
// The model's own Action object is passed, not a copy, so the arrays later stored by toArray refer
// to that same object.
new EditActionFrame(Akce);
}}
    }//GEN-LAST:event_actionsOnChangeListMouseClicked
    
    private void actionsOnLoadListMouseClicked(MouseEvent evt) {//GEN-FIRST:event_actionsOnLoadListMouseClicked
int numclick;
int selectedIndex;
Action Akce;
numclick=evt.getClickCount();
selectedIndex=actionsOnLoadList.getSelectedIndex();
if(selectedIndex==-1){}else{
Akce=(Action)actionsOnLoad.getElementAt(selectedIndex);
if(numclick>=2){ //1=jednokliku, 2=dvojkliku,3=trojkliku,atd.
new EditActionFrame(Akce);
}}
    }//GEN-LAST:event_actionsOnLoadListMouseClicked
    
    private void removeActionOnChangeActionPerformed(ActionEvent evt) {//GEN-FIRST:event_removeActionOnChangeActionPerformed
Debug.write("Odstranena onChange akce: "+actionsOnChangeList.getSelectedValue());
// Nothing selected leaves the model unchanged, but the log line above still runs and logs "null".
if(actionsOnChangeList.getSelectedIndex()!=-1){actionsOnChange.removeElementAt(actionsOnChangeList.getSelectedIndex());}
    }//GEN-LAST:event_removeActionOnChangeActionPerformed
    
    private void addActionOnChangeActionPerformed(ActionEvent evt) {//GEN-FIRST:event_addActionOnChangeActionPerformed
// Passes the form currently selected in the combo and the model object itself, so AddActionFrame
// works on the same DefaultListModel that this dialog shows and later commits.
new AddActionFrame(getTargetForm(),actionsOnChange,8);
    }//GEN-LAST:event_addActionOnChangeActionPerformed
    
    private void removeActionOnLoadActionPerformed(ActionEvent evt) {//GEN-FIRST:event_removeActionOnLoadActionPerformed
Debug.write("Odstranena onLoad akce: "+actionsOnLoadList.getSelectedValue());
if(actionsOnLoadList.getSelectedIndex()!=-1){actionsOnLoad.removeElementAt(actionsOnLoadList.getSelectedIndex());}
    }//GEN-LAST:event_removeActionOnLoadActionPerformed
    
    private void addActionOnLoadActionPerformed(ActionEvent evt) {//GEN-FIRST:event_addActionOnLoadActionPerformed
// Same as the onChange add, but it hands over the onLoad model.
new AddActionFrame(getTargetForm(),actionsOnLoad,8);
    }//GEN-LAST:event_addActionOnLoadActionPerformed
    
    /**
     * Writes the field values into listerToEdit in a fixed order. The text ID is written after
     * the bounds are parsed. If x, y, width, height or count is not an integer, new Integer
     * throws NumberFormatException at that point. Setters already called stay applied, and the
     * dialog is not disposed.
     */
    private void applyChangesButtonActionPerformed(ActionEvent evt) {//GEN-FIRST:event_applyChangesButtonActionPerformed
Debug.write("Applying changes to lister"+listerToEdit.getItemTextID());
// The check is asked of the lister's own form, with this dialog, the lister and the new ID; a true
// result returns before any setter runs, so the lister is unchanged and the dialog stays open. The
// form combo is never read in this handler, so applying does not move the lister to another form.
if(listerToEdit.getForm().refuseItemTextID(this,listerToEdit,listerTextID.getText())){return;}
listerToEdit.setBounds(new Integer(x.getText()).intValue(),new Integer(y.getText()).intValue(),new Integer(width.getText()).intValue(),new Integer(height.getText()).intValue());
listerToEdit.setItemTextID(listerTextID.getText());
listerToEdit.setDescription(description.getText());
// An empty field stores 0; "12" stores 12, while " 12" throws NumberFormatException, because
// Integer does not trim spaces, and leaves the earlier setters applied.
if(count.getText().equals("")){listerToEdit.setCount(0);}else{listerToEdit.setCount(new Integer(count.getText()).intValue());}
// toArray builds a new Object[] in list order, index 0 first, so removing or reordering in the
// model afterwards does not change the array already handed over.
listerToEdit.setActionsOnLoad(actionsOnLoad.toArray());
listerToEdit.setActionsOnChange(actionsOnChange.toArray());

Debug.write("Changes for lister: ");
Debug.write("ItemTextID: "+listerToEdit.getItemTextID());
Debug.write("Bounds: "+listerToEdit.getX()+","+listerToEdit.getY()+","+listerToEdit.getWidth()+","+listerToEdit.getHeight());
Debug.write("Count: "+listerToEdit.getCount());
Debug.write("Actions onLoad: "+listerToEdit.getActionsOnLoadAsString());
Debug.write("Actions onChange: "+listerToEdit.getActionsOnChangeAsString());
Debug.write("Description: "+listerToEdit.getDescription());
// Reached only when every parse succeeded; a NumberFormatException above leaves the window open
// with the user's input intact.
dispose();
Debug.write("AddListerDialog disposed (applying changes");
    }//GEN-LAST:event_applyChangesButtonActionPerformed
    
    private void addListerActionPerformed(ActionEvent evt) {//GEN-FIRST:event_addListerActionPerformed
if(validation()==true){
String m_itemTextID=listerTextID.getText();
Debug.write("Creating lister: "+m_itemTextID);
// The form is looked up from the combo at click time, so choosing another form after opening takes
// effect here, even though the proposed ID was generated against the form selected on opening.
targetForm=Aplication.getForm((String)formTextID.getSelectedItem());
// A duplicate ID shows an error and returns with nothing created and the dialog still open, so the
// user can rename and click again.
if(targetForm.ItemExists(m_itemTextID)==true){JOptionPane.showMessageDialog(this, "Ovladací prvek s tímto ID již existuje! Pojmenujte ovládaní prvek jinak", "rendavex", JOptionPane.ERROR_MESSAGE);return;}//Kontrola, zda neexistuje prvek se zadaným ID
MyLister m_item =new MyLister(m_itemTextID,targetForm);
// A non-integer in x, y, width or height throws here, after the MyLister is constructed but before
// addNewItem is reached, and the dialog stays open.
m_item.setBounds(new Integer(x.getText()).intValue(),new Integer(y.getText()).intValue(),new Integer(width.getText()).intValue(),new Integer(height.getText()).intValue());
m_item.setDescription(description.getText());
m_item.setActionsOnLoad(actionsOnLoad.toArray());
m_item.setActionsOnChange(actionsOnChange.toArray());
// Same rule as in apply: empty gives 0, and any other non-integer text throws before the item is
// added.
if(count.getText().equals("")){m_item.setCount(0);}else{m_item.setCount(new Integer(count.getText()).intValue());}
m_item.setVisible(true);
// The item reaches the form only after all fields are parsed and set, so the form never receives a
// half-filled lister from this handler.
targetForm.addNewItem(m_item);
Debug.write("Added lister: ");
Debug.write("ItemTextID: "+m_item.getItemTextID());
Debug.write("Bounds: "+m_item.getX()+","+m_item.getY()+","+m_item.getWidth()+","+m_item.getHeight());
Debug.write("Count :"+m_item.getCount());
Debug.write("Description: "+m_item.getDescription());
Debug.write("Actions onLoad: "+m_item.getActionsOnLoadAsString());
Debug.write("Actions onChange: "+m_item.getActionsOnChangeAsString());
dispose();
Debug.write("AddListerDialog disposed");
}else{return;}
    }//GEN-LAST:event_addListerActionPerformed
    
    private void cancelActionPerformed(ActionEvent evt) {//GEN-FIRST:event_cancelActionPerformed
Debug.write("Button Zrusit pushed");
// Cancel writes nothing to any lister or form; the models are simply dropped along with the
// window.
dispose();
Debug.write("AddListerDialog disposed");
    }//GEN-LAST:event_cancelActionPerformed
    
    private void exitForm(WindowEvent evt) {//GEN-FIRST:event_exitForm
Debug.write("AddListerDialog - exitForm");
dispose();
Debug.write("AddListerDialog disposed");
    }//GEN-LAST:event_exitForm
    
    
    public void loadProperties(){
        //Basic
        listerTextID.setText(listerToEdit.getItemTextID());
        // valueOf is static, so the new String() instance serves only to reach it; a getX of 15
        // gives "15".
        x.setText(new String().valueOf(listerToEdit.getX()));
        y.setText(new String().valueOf(listerToEdit.getY()));
        width.setText(new String().valueOf(listerToEdit.getWidth()));
        height.setText(new String().valueOf(listerToEdit.getHeight()));
        description.setText(listerToEdit.getDescription());
        // A count of 0 shows as "0", not empty, and the commit handlers read "0" back as 0, just
        // as they read "".
        count.setText(new String().valueOf(listerToEdit.getCount()));
        //Actions
        for(int i=0;i<listerToEdit.getActionsOnLoad().length;i++){
            // Entries are appended, not replaced: the models start empty, but a second call would
            // list every action twice. The lister's own Action objects are added, not copies, in
            // their array order.
            actionsOnLoad.addElement(listerToEdit.getActionsOnLoad()[i]);
        }
        for(int i=0;i<listerToEdit.getActionsOnChange().length;i++){
            actionsOnChange.addElement(listerToEdit.getActionsOnChange()[i]);
        }
        // Only the combo's display follows the lister's form here; the apply handler does not read
        // the combo.
        formTextID.setSelectedItem(listerToEdit.getForm().getFormTextID());
    }
    
    private boolean validation(){
        boolean ok=true;
        return ok;
    }
    
    public NewForm getTargetForm(){
    // The form is fetched from Aplication by the combo's current item on each call, so two calls
    // on either side of a selection change can return different forms.
    return Aplication.getForm((String)formTextID.getSelectedItem());
    }
    // Variables declaration - do not modify//GEN-BEGIN:variables
    private JButton BtnDw;
    private JButton BtnDw1;
    private JButton BtnUp;
    private JButton BtnUp1;
    private JLabel actionOnChangeLabel;
    private JLabel actionOnLoadLabel;
    private JList actionsOnChangeList;
    private JList actionsOnLoadList;
    private JPanel actionsPanel;
    private JButton addActionOnChange;
    private JButton addActionOnLoad;
    private JButton addLister;
    private JButton applyChangesButton;
    private JPanel boundsPanel;
    private JPanel buttonPanel;
    private JButton cancel;
    private JTextField count;
    private JLabel countLabel;
    private JTextArea description;
    private JLabel descriptionLabel;
    private JComboBox formTextID;
    private JLabel formTextIDLabel;
    private JTextField height;
    private JLabel heightLabel;
    private JPanel jPanel1;
    private JScrollPane jScrollPane2;
    private JScrollPane jScrollPane21;
    private JTextField listerTextID;
    private JLabel listerTextIDLabel;
    private JPanel mainPanel;
    private JButton removeActionOnChange;
    private JButton removeActionOnLoad;
    private JTextField width;
    private JLabel widthLabel;
    private JTextField x;
    private JLabel xLabel;
    private JTextField y;
    private JLabel yLabel;
    // End of variables declaration//GEN-END:variables
    
}
