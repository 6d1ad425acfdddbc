/*
 * Provides a Swing window that either creates a new button item on a form or edits an existing
 * one. The no-argument constructor runs in add mode: it proposes a fresh ID for the form picked in
 * the combo box and shows only the add button. The constructor taking a MyButton runs in edit
 * mode: it shows only the apply button, and its fields keep their defaults until loadProperties
 * copies the button's values in. Both confirm handlers read the ID, bounds, description, click
 * actions, text, font and colors from the widgets and the m_ fields and write them to a MyButton.
 */
package rendavex.client.editor;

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
import javax.swing.JColorChooser;
import javax.swing.JComboBox;
import javax.swing.JFrame;
import javax.swing.JLabel;
import javax.swing.JList;
import javax.swing.JOptionPane;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JTextArea;
import javax.swing.JTextField;
import javax.swing.SwingConstants;

import rendavex.client.editor.items.MyButton;
import rendavex.client.editor.utils.Action;

/**
 * Holds the widgets and the state chosen so far; font and colors live in fields because they come
 * from separate chooser dialogs rather than from the widgets themselves.
 */
public class AddButtonDialog extends JFrame {

    // Creates new form AddButtonDialog
    public AddButtonDialog() {
        // Must run before the ID lookup below, because getTargetForm reads the form combo box,
        // which initComponents creates and preselects.
        initComponents();

        // Asks the form selected at open time for a generated name with the "$btn_" prefix,
        // replacing the plain "$btn_" placeholder that initComponents put in the field.
        String buttonTextID = this.getTargetForm().GenNameAddedItem("$btn_");        
        this.buttonTextID.setText(buttonTextID);
        
        // Add mode hides the apply button, so only addButtonActionPerformed can confirm.
        applyChangesButton.setVisible(false);
        // Setting the bounds after the pack call in initComponents overrides the packed size with
        // a fixed 550 by 410 window at the screen origin.
        this.setBounds(0, 0, 550, 410);
        titleFont();
        // Shown only after the bounds and font label are set, so the window first appears with its
        // final size and text.
        this.show();
    }

    public AddButtonDialog(MyButton m_buttonToEdit) {
        // Stored before initComponents, although the widget setup itself does not read it.
        buttonToEdit = m_buttonToEdit;        
        
        // Unlike add mode, no ID is generated here and no values are loaded, so the ID field shows
        // "$btn_" and the bounds fields show 0, 0, 100, 30 until loadProperties runs.
        initComponents();
        titleFont();
        // Edit mode hides the add button, so only applyChangesButtonActionPerformed can confirm.
        addButton.setVisible(false);
        
        this.setBounds(0, 0, 550, 410);
        this.show();
    }
    
    /**
     * Builds every widget and places it with absolute bounds, except the bounds fields, which use
     * a grid. The click-action list is bound to the actionsOnClick model, which already exists at
     * this point because field initializers run before any constructor body.
     */
    private void initComponents() {//GEN-BEGIN:initComponents
        mainPanel = new JPanel();
        buttonTextIDLabel = new JLabel();
        buttonTextID = new JTextField();
        buttonTextID.setText("$btn_");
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
        actionsPanel = new JPanel();
        addActionOnClick = new JButton();
        jScrollPane2 = new JScrollPane();
        actionsOnClickList = new JList();
        removeActionOnClick = new JButton();
        BtnUp = new JButton();
        BtnDw = new JButton();
        buttonPanel = new JPanel();
        addButton = new JButton();
        applyChangesButton = new JButton();
        cancel = new JButton();
        formTextIDLabel = new JLabel();
        // The combo box lists every form ID known to Aplication, and its current selection decides
        // the form that getTargetForm returns.
        formTextID = new JComboBox(Aplication.getAllFormsIDAsStringArray());
        // Preselects the form that NewForm reports as selected, so a new button goes to that form
        // unless the user picks another one.
        formTextID.setSelectedItem(NewForm.getSelectedFormID());
        textLabel = new JLabel();
        buttonText = new JTextField();
        LabelPismo = new JLabel();
        goDialog = new JButton();
        actionOnClickLabel = new JLabel();
        ButtonBack = new JButton();
        ButtonFore = new JButton();
        jLabel1 = new JLabel();

        setTitle("Tlačítko");
        setResizable(false);
        // Closing the window through its frame control goes through exitForm, which disposes the
        // window just like the cancel button does.
        addWindowListener(new WindowAdapter() {
            public void windowClosing(WindowEvent evt) {
                exitForm(evt);
            }
        });

        // With a null layout, every component needs an explicit setBounds call after it is added,
        // or it keeps a zero size and does not appear.
        getContentPane().setLayout(null);

        mainPanel.setMaximumSize(new Dimension(550, 320));
        mainPanel.setMinimumSize(new Dimension(550, 320));
        mainPanel.setPreferredSize(new Dimension(550, 320));
        mainPanel.setLayout(null);

        buttonTextIDLabel.setFont(new Font("Dialog", 0, 12));
        buttonTextIDLabel.setText("Textové ID tlačítka:");
        buttonTextIDLabel.setToolTipText("");
        mainPanel.add(buttonTextIDLabel);
        buttonTextIDLabel.setBounds(24, 31, 100, 16);

        buttonTextID.setBorder(BorderFactory.createEtchedBorder());
        buttonTextID.setPreferredSize(new Dimension(250, 20));
        mainPanel.add(buttonTextID);
        buttonTextID.setBounds(24, 47, 250, 20);

        descriptionLabel.setFont(new Font("Dialog", 0, 12));
        descriptionLabel.setText("Popis tlačítka:");
        mainPanel.add(descriptionLabel);
        descriptionLabel.setBounds(30, 210, 76, 16);

        description.setLineWrap(true);
        description.setRows(3);
        description.setBorder(BorderFactory.createEtchedBorder());
        description.setPreferredSize(new Dimension(200, 55));
        mainPanel.add(description);
        description.setBounds(30, 230, 250, 30);

        // Puts labels in columns 0 and 2 and fields in columns 1 and 3, with x and width in row 0
        // and y and height in row 1.
        boundsPanel.setLayout(new GridBagLayout());

        xLabel.setFont(new Font("Dialog", 0, 12));
        xLabel.setText("x:");
        GridBagConstraints gridBagConstraints;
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

        width.setText("100");
        width.setBorder(BorderFactory.createEtchedBorder());
        width.setPreferredSize(new Dimension(30, 20));
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 3;
        gridBagConstraints.gridy = 0;
        gridBagConstraints.anchor = GridBagConstraints.WEST;
        gridBagConstraints.insets = new Insets(0, 5, 3, 0);
        boundsPanel.add(width, gridBagConstraints);

        height.setText("30");
        height.setBorder(BorderFactory.createEtchedBorder());
        height.setPreferredSize(new Dimension(30, 20));
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 3;
        gridBagConstraints.gridy = 1;
        gridBagConstraints.anchor = GridBagConstraints.WEST;
        gridBagConstraints.insets = new Insets(0, 5, 0, 0);
        boundsPanel.add(height, gridBagConstraints);

        mainPanel.add(boundsPanel);
        boundsPanel.setBounds(24, 77, 250, 43);

        actionsPanel.setLayout(null);

        addActionOnClick.setFont(new Font("Dialog", 0, 12));
        addActionOnClick.setText("Přidat");
        addActionOnClick.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent evt) {
                addActionOnClickActionPerformed(evt);
            }
        });

        actionsPanel.add(addActionOnClick);
        addActionOnClick.setBounds(0, 80, 80, 25);

        jScrollPane2.setPreferredSize(new Dimension(150, 60));
        actionsOnClickList.setBorder(BorderFactory.createEtchedBorder());
        actionsOnClickList.setFont(new Font("Dialog", 0, 12));
        // The list only displays the shared model, so adding, removing, reordering and loading
        // actions all go through actionsOnClick and never through the JList.
        actionsOnClickList.setModel(actionsOnClick);
        actionsOnClickList.setVisibleRowCount(4);
        actionsOnClickList.addMouseListener(new MouseAdapter() {
            public void mouseClicked(MouseEvent evt) {
                actionsOnClickListMouseClicked(evt);
            }
        });

        jScrollPane2.setViewportView(actionsOnClickList);

        actionsPanel.add(jScrollPane2);
        jScrollPane2.setBounds(0, 2, 200, 80);

        removeActionOnClick.setFont(new Font("Dialog", 0, 12));
        removeActionOnClick.setText("Odstranit");
        removeActionOnClick.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent evt) {
                removeActionOnClickActionPerformed(evt);
            }
        });

        actionsPanel.add(removeActionOnClick);
        removeActionOnClick.setBounds(120, 80, 83, 25);

        BtnUp.setFont(new Font("Dialog", 0, 10));
        BtnUp.setText("+");
        BtnUp.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent evt) {
                BtnUpActionPerformed(evt);
            }
        });

        actionsPanel.add(BtnUp);
        BtnUp.setBounds(200, 0, 39, 23);

        BtnDw.setFont(new Font("Dialog", 0, 10));
        BtnDw.setText("-");
        BtnDw.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent evt) {
                BtnDwActionPerformed(evt);
            }
        });

        actionsPanel.add(BtnDw);
        BtnDw.setBounds(200, 30, 40, 23);

        mainPanel.add(actionsPanel);
        actionsPanel.setBounds(294, 100, 250, 110);

        addButton.setFont(new Font("Dialog", 0, 12));
        addButton.setText("Přidat");
        addButton.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent evt) {
                addButtonActionPerformed(evt);
            }
        });

        buttonPanel.add(addButton);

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
        buttonPanel.setBounds(290, 280, 250, 35);

        formTextIDLabel.setFont(new Font("Dialog", 0, 12));
        formTextIDLabel.setText("Textové ID formuláře:");
        mainPanel.add(formTextIDLabel);
        formTextIDLabel.setBounds(30, 270, 115, 16);

        formTextID.setFont(new Font("Dialog", 0, 12));
        formTextID.setMinimumSize(new Dimension(32, 20));
        formTextID.setPreferredSize(new Dimension(250, 20));
        mainPanel.add(formTextID);
        formTextID.setBounds(30, 290, 250, 20);

        textLabel.setFont(new Font("Dialog", 0, 12));
        textLabel.setText("Text:");
        mainPanel.add(textLabel);
        textLabel.setBounds(290, 30, 40, 16);

        buttonText.setBorder(BorderFactory.createEtchedBorder());
        buttonText.setMinimumSize(new Dimension(250, 20));
        buttonText.setPreferredSize(new Dimension(250, 20));
        mainPanel.add(buttonText);
        buttonText.setBounds(290, 50, 250, 20);

        LabelPismo.setFont(new Font("Dialog", 0, 12));
        LabelPismo.setHorizontalAlignment(SwingConstants.LEFT);
        LabelPismo.setText("Písmo:");
        LabelPismo.setAutoscrolls(true);
        mainPanel.add(LabelPismo);
        LabelPismo.setBounds(69, 132, 60, 16);

        goDialog.setText("...");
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

        mainPanel.add(goDialog);
        goDialog.setBounds(24, 130, 40, 20);

        actionOnClickLabel.setFont(new Font("Dialog", 0, 12));
        actionOnClickLabel.setText("Akce onClick:");
        mainPanel.add(actionOnClickLabel);
        actionOnClickLabel.setBounds(290, 80, 73, 16);

        ButtonBack.setBackground(new Color(255, 255, 255));
        ButtonBack.setText("Backcolor");
        ButtonBack.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent evt) {
                ButtonBackActionPerformed(evt);
            }
        });

        mainPanel.add(ButtonBack);
        ButtonBack.setBounds(140, 180, 90, 23);

        ButtonFore.setBackground(new Color(0, 0, 0));
        ButtonFore.setForeground(new Color(255, 255, 255));
        ButtonFore.setText("Forecolor");
        ButtonFore.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent evt) {
                ButtonForeActionPerformed(evt);
            }
        });

        mainPanel.add(ButtonFore);
        ButtonFore.setBounds(40, 180, 90, 23);

        jLabel1.setText("Volba barvy:");
        mainPanel.add(jLabel1);
        jLabel1.setBounds(30, 160, 70, 14);

        getContentPane().add(mainPanel);
        // The main panel is 560 by 340 inside a window that the constructors size to 550 by 410,
        // so its right edge is clipped by the frame.
        mainPanel.setBounds(0, 0, 560, 340);

        // pack computes a size here, but both constructors override it with setBounds afterwards.
        pack();
    }//GEN-END:initComponents

    private void ButtonForeActionPerformed(ActionEvent evt) {//GEN-FIRST:event_ButtonForeActionPerformed
        // The chooser always starts at black rather than at the current foreground color; it
        // returns null when the user cancels.
        Color clr = JColorChooser.showDialog( 
                this,
                "Výběr barvy",
                Color.BLACK
        );
        // On cancel, both the swatch and m_fgcolor keep their previous values.
        if (clr == null) return;
        // The chosen color is shown as the swatch button's background and not as its text color,
        // so the button works as a color preview.
        ButtonFore.setBackground(clr);
        this.m_fgcolor = clr;
    }//GEN-LAST:event_ButtonForeActionPerformed

    private void ButtonBackActionPerformed(ActionEvent evt) {//GEN-FIRST:event_ButtonBackActionPerformed
        Color clr = JColorChooser.showDialog( 
                this,
                "Výběr barvy",
                Color.WHITE
        );
        if (clr == null) return;
        ButtonBack.setBackground(clr);
        this.m_bgcolor = clr;
    }//GEN-LAST:event_ButtonBackActionPerformed

    private void BtnDwActionPerformed(ActionEvent evt) {//GEN-FIRST:event_BtnDwActionPerformed
        // Logs before the checks, so it also runs when nothing is selected or the last row is
        // selected.
        Debug.write("Presunuta onClick akce: " + actionsOnClickList.getSelectedValue());
        int removefrom = actionsOnClickList.getSelectedIndex();
        
        // No move when nothing is selected (-1) or when the selection is already the last row,
        // since there is no slot below it.
        if (removefrom == -1 || removefrom == (actionsOnClick.getSize()-1)) return;
        
        Action Akce = (Action)actionsOnClick.getElementAt(removefrom);
        actionsOnClick.removeElementAt(removefrom);
        // Remove and reinsert one slot lower swap the action with its lower neighbor; with three
        // actions and row 1 selected, the action leaves index 1 and returns at index 2.
        actionsOnClick.insertElementAt(Akce,removefrom+1);
    }//GEN-LAST:event_BtnDwActionPerformed

    private void BtnUpActionPerformed(ActionEvent evt) {//GEN-FIRST:event_BtnUpActionPerformed
        Debug.write("Presunuta onClick akce: " + actionsOnClickList.getSelectedValue());        
        int removefrom = actionsOnClickList.getSelectedIndex();
        
        // A single check covers both no selection (-1) and the first row (0), neither of which can
        // move up.
        if (removefrom <= 0) return;
        
        Action Akce = (Action)actionsOnClick.getElementAt(removefrom);
        actionsOnClick.removeElementAt(removefrom);
        actionsOnClick.insertElementAt(Akce,removefrom-1);
    }//GEN-LAST:event_BtnUpActionPerformed

    private void actionsOnClickListMouseClicked(MouseEvent evt) {//GEN-FIRST:event_actionsOnClickListMouseClicked
        // Both single and double clicks arrive here; the selected row is read after the click has
        // updated the selection.
        int numclick = evt.getClickCount();
        int selectedRow = actionsOnClickList.getSelectedIndex();
        
        if (selectedRow != -1) {
            Action Akce = (Action)actionsOnClick.getElementAt(selectedRow);
            // Only a double or later click opens EditActionFrame, which receives the Action object
            // held in the model itself.
            if (numclick >= 2) 
                new EditActionFrame(Akce);
        }
    }//GEN-LAST:event_actionsOnClickListMouseClicked

    private void goDialogActionPerformed(ActionEvent evt) {//GEN-FIRST:event_goDialogActionPerformed
        // The current font, possibly null, is handed to the chooser as its starting value.
        FontChooser fnt = new FontChooser(this, m_Font, true);
        // Reads the chooser's m_Font as soon as the constructor returns, and the label then
        // describes that font, or the default text if it is null.
        m_Font = fnt.m_Font;
        titleFont();
    }//GEN-LAST:event_goDialogActionPerformed

    private void applyChangesButtonActionPerformed(ActionEvent evt) {//GEN-FIRST:event_applyChangesButtonActionPerformed
        // In edit mode buttonToEdit is set, so this handler depends on the apply button being
        // visible only in that mode.
        Debug.write("Applying changes to button" + buttonToEdit.getItemTextID());
        // The owning form may reject the new ID for this button; in that case nothing is changed
        // and the window stays open.
        if (buttonToEdit.getForm().refuseItemTextID(this, buttonToEdit, buttonTextID.getText())) return;
        // Each bounds field is parsed as an int. Non-numeric or empty text throws
        // NumberFormatException here, before the new ID is set, and the remaining setters and the
        // dispose call do not run.
        buttonToEdit.setBounds(new Integer(x.getText()).intValue(), new Integer(y.getText()).intValue(), new Integer(width.getText()).intValue(), new Integer(height.getText()).intValue());
        // The ID is assigned only after the bounds parse succeeds, so a bad number leaves the old
        // ID in place.
        buttonToEdit.setItemTextID(buttonTextID.getText());
        buttonToEdit.setDescription(description.getText());
        // Copies the model's current contents into the button as an array, so the button keeps the
        // order built with the + and - buttons.
        buttonToEdit.setActionsOnClick(actionsOnClick.toArray());
        buttonToEdit.setText(buttonText.getText());
        buttonToEdit.setItemFont(m_Font);
        // Colors may be null here when none was chosen and none was loaded; they are passed on as
        // null.
        buttonToEdit.setBgColor(m_bgcolor);
        buttonToEdit.setFgColor(m_fgcolor);
        
        Debug.write("Changes for button: ");
        Debug.write("ItemTextID: " + buttonToEdit.getItemTextID());
        Debug.write("Bounds: " + buttonToEdit.getX() + "," + buttonToEdit.getY() +","+ buttonToEdit.getWidth() + "," + buttonToEdit.getHeight());
        Debug.write("Description: " + buttonToEdit.getDescription());
        Debug.write("Actions onClick: " + buttonToEdit.getActionsOnClickAsString());
        Debug.write("Text tlacitka: " + buttonToEdit.getText());
        
        this.dispose();
        Debug.write("AddNewButtonDialog disposed (applying changes");
    }//GEN-LAST:event_applyChangesButtonActionPerformed

    private void removeActionOnClickActionPerformed(ActionEvent evt) {//GEN-FIRST:event_removeActionOnClickActionPerformed
        Debug.write("Odstranena onClick akce: " + actionsOnClickList.getSelectedValue());
        int selectedRow = actionsOnClickList.getSelectedIndex();
        if (selectedRow == -1) return;
        actionsOnClick.removeElementAt(selectedRow);
        
    }//GEN-LAST:event_removeActionOnClickActionPerformed

    private void addActionOnClickActionPerformed(ActionEvent evt) {//GEN-FIRST:event_addActionOnClickActionPerformed
        new AddActionFrame(getTargetForm(), actionsOnClick, 1);
    }//GEN-LAST:event_addActionOnClickActionPerformed

    private void addButtonActionPerformed(ActionEvent evt) {//GEN-FIRST:event_addButtonActionPerformed
        // validation has no checks and returns true, so this block runs on every click.
        if (validation()) {
            String m_itemTextID = buttonTextID.getText();
            Debug.write("Creating button: " + m_itemTextID);
            // The target is read from the combo box at click time, so switching forms after
            // opening adds the button there, even though the ID was generated for the form
            // selected at open time.
            targetForm = getTargetForm();
            // A duplicate ID shows an error and returns with the window still open, so the user
            // can rename the button and press the button again.
            if (targetForm.ItemExists(m_itemTextID)) {                
                JOptionPane.showMessageDialog(this,"Ovladací prvek s tímto ID již existuje! Pojmenujte ovládaní prvek jinak", "rendavex", JOptionPane.ERROR_MESSAGE); 
                return;
            }
            // The form is passed to the constructor and the item is also registered through
            // addNewItem below; this step and the bounds parse both come after the duplicate
            // check.
            MyButton m_item = new MyButton(m_itemTextID, targetForm);
            m_item.setBounds(new Integer(x.getText()).intValue(), new Integer(y.getText()).intValue(), new Integer(width.getText()).intValue(), new Integer(height.getText()).intValue());
            m_item.setDescription(description.getText());
            m_item.setActionsOnClick(actionsOnClick.toArray());
            m_item.setText(buttonText.getText());
            m_item.setItemFont(this.m_Font);
            m_item.setBgColor(m_bgcolor);
            m_item.setFgColor(m_fgcolor);
            m_item.setVisible(true);
            // Registered only after every property is set, so a NumberFormatException from the
            // bounds parse stops the handler before addNewItem runs.
            targetForm.addNewItem(m_item);
            Debug.write("Added button: ");
            Debug.write("ItemTextID: " + m_item.getItemTextID());
            Debug.write("Bounds: " + m_item.getX() + "," + m_item.getY() +","+ m_item.getWidth() + "," + m_item.getHeight());
            Debug.write("Description: " + m_item.getDescription());
            Debug.write("Actions onClick: " + m_item.getActionsOnClickAsString());
            Debug.write("Text tlacitka: " + m_item.getText());
            // Disposed only on success; every early return leaves the window open.
            this.dispose();
            Debug.write("AddNewButtonDialog disposed");
        }
    }//GEN-LAST:event_addButtonActionPerformed

    private void cancelActionPerformed(ActionEvent evt) {//GEN-FIRST:event_cancelActionPerformed
        Debug.write("Button Zrusit pushed");
        // Nothing from the fields is written anywhere, so cancelling discards all edits, including
        // action-list changes in edit mode.
        this.dispose();
        Debug.write("AddNewButtonDialog disposed");
    }//GEN-LAST:event_cancelActionPerformed

    /** Closes the dialog */
    private void exitForm(WindowEvent evt) {//GEN-FIRST:event_exitForm
        Debug.write("AddNewButtonDialog - exitForm");
        // Dispose releases the window's resources; the edited button, if any, is left untouched.
        this.dispose();
        Debug.write("AddNewButtonDialog disposed");
    }//GEN-LAST:event_exitForm

    /**
     * Copies the button being edited into the widgets and fields and expects buttonToEdit to be
     * set, as the edit constructor does. Actions are appended to the existing model without
     * clearing it first, so a second call lists each action twice.
     */
    public void loadProperties() {
        this.buttonTextID.setText(buttonToEdit.getItemTextID());
        // Concatenating with an empty string turns the int coordinate into its decimal text, for
        // example 120 becomes "120".
        this.x.setText(new String() + buttonToEdit.getX());
        this.y.setText(new String() + buttonToEdit.getY());
        this.width.setText(new String() + buttonToEdit.getWidth());
        this.height.setText(new String() + buttonToEdit.getHeight());
        this.description.setText(buttonToEdit.getDescription());
        // Iterates the array returned by getActionsOnClick and keeps the same order in the list
        // model.
        for (int i = 0; i < buttonToEdit.getActionsOnClick().length;i++) {
            actionsOnClick.addElement(buttonToEdit.getActionsOnClick()[i]);
        }
        this.buttonText.setText(buttonToEdit.getText());
        // Selects the button's own form in the combo box for display; applying changes still uses
        // buttonToEdit.getForm(), so changing the selection does not move the button.
        this.formTextID.setSelectedItem(buttonToEdit.getForm().getFormTextID());
        // A null color leaves the swatch at its initial white or black, while the field below
        // still becomes null, so the swatch shows a color that is not stored.
        if(buttonToEdit.getBgColor()!= null) ButtonBack.setBackground(buttonToEdit.getBgColor());
        if(buttonToEdit.getFgColor() !=null ) ButtonFore.setBackground(buttonToEdit.getFgColor());
        // Loaded even when null, so applying unchanged values writes null back instead of the
        // swatch colors.
        m_bgcolor = buttonToEdit.getBgColor(); m_fgcolor = buttonToEdit.getFgColor();
        this.m_Font = buttonToEdit.getItemFont();
        titleFont();
        if(m_Font == null){}
    }
    
    public void titleFont() {
        // A null font means no font was chosen or loaded, and the label says default.
        if (m_Font == null) {
            LabelPismo.setText("Písmo: výchozí");
        }
        else {
            String fntpopis = "";
            String styl = "";
            // The style values 0 to 3 are the Font constants PLAIN, BOLD, ITALIC and BOLD with
            // ITALIC; any other value leaves the style text empty.
            if(m_Font.getStyle() == 0) {styl ="PLAIN";}
            if(m_Font.getStyle() == 1) {styl ="BOLD";}
            if(m_Font.getStyle() == 2) {styl ="ITALIC";}
            if(m_Font.getStyle() == 3) {styl ="BOLDITALIC";}
            fntpopis = "Písmo: " + m_Font.getFamily() + ", " + styl + ", " + m_Font.getSize();
            // Long descriptions are cut to 28 characters plus "..."; for example "Písmo:
            // Monospaced, BOLDITALIC" has 29 characters and becomes "Písmo: Monospaced,
            // BOLDITALI...". A text of exactly 28 characters gets "..." with nothing removed.
            if (fntpopis.length() >= 28) {
                fntpopis = fntpopis.substring(0, 28) + "...";
            }
            LabelPismo.setText(fntpopis);
        }
    }
    
    /**
     * Gate used by addButtonActionPerformed; it has no checks, so non-numeric bounds are caught
     * only when they are parsed.
     */
    private boolean validation() {
        boolean ok = true;
        return ok;
    }
    
    /**
     * Looks up the form by the ID string selected in the combo box, and is called again each time,
     * so the result follows the current selection.
     */
    public NewForm getTargetForm() {
        return Aplication.getForm((String)formTextID.getSelectedItem());
    }
    
    
    //GEN-BEGIN:variables
    private JButton ButtonBack;
    private JButton ButtonFore;
    private JButton BtnDw;
    private JButton BtnUp;
    private JLabel LabelPismo;
    private JLabel actionOnClickLabel;
    private JList actionsOnClickList;
    private JPanel actionsPanel;
    private JButton addActionOnClick;
    private JButton addButton;
    private JButton applyChangesButton;
    private JPanel boundsPanel;
    private JPanel buttonPanel;
    private JTextField buttonText;
    private JTextField buttonTextID;
    private JLabel buttonTextIDLabel;
    private JButton cancel;
    private JTextArea description;
    private JLabel descriptionLabel;
    private JComboBox formTextID;
    private JLabel formTextIDLabel;
    private JButton goDialog;
    private JTextField height;
    private JLabel heightLabel;
    private JLabel jLabel1;
    private JScrollPane jScrollPane2;
    private JPanel mainPanel;
    private JButton removeActionOnClick;
    private JLabel textLabel;
    private JTextField width;
    private JLabel widthLabel;
    private JTextField x;
    private JLabel xLabel;
    private JTextField y;
    private JLabel yLabel;
    //GEN-END:variables
   
    private DefaultListModel actionsOnClick = new DefaultListModel();
    /**
     * Non-null only in edit mode; the apply handler and loadProperties read it.
     */
    private MyButton buttonToEdit;    
    /**
     * Set only in addButtonActionPerformed, from the combo box selection at click time.
     */
    private NewForm targetForm;
    /**
     * Null means the default font; changed by the font chooser or loadProperties and written to
     * the button on confirm.
     */
    private Font m_Font;
    /**
     * Null until a color is chosen or loaded; the foreground color field below follows the same
     * rule.
     */
    private Color m_bgcolor = null;
    private Color m_fgcolor = null;
}
