/*
 * A Swing frame that either creates a new MyTabbedItem page inside a MyTabbedPane or edits an
 * existing one, depending on which constructor runs. Both constructors build the widgets in
 * initComponents, fill the read-only bounds fields from the parent pane and show the frame. The
 * add constructor hides the apply button, and the edit constructor hides the add button. In edit
 * mode the fields keep their defaults until loadProperties copies the item's values in. Two
 * DefaultListModel fields hold the onLoad and onClick actions; the buttons reorder, remove or
 * extend them, and the add or apply handler copies them onto the item as arrays before disposing
 * the frame.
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
import java.io.File;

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
import javax.xml.parsers.DocumentBuilder;
import javax.xml.parsers.DocumentBuilderFactory;

import org.w3c.dom.Document;
import org.w3c.dom.Element;
import org.w3c.dom.NodeList;

import rendavex.client.editor.items.MyTabbedItem;
import rendavex.client.editor.items.MyTabbedPane;
import rendavex.client.editor.utils.Action;
import rendavex.utils.Log;
import rendavex.utils.MyXMLFactory;

public class AddTabbedItemDialog extends JFrame{

    /**
     * Add mode: tabbedItemToEdit stays null, so only the Přidat button commits anything. x and y
     * start at 0, and width and height start at the parent pane's current size, so a 400 by 300
     * pane gives an item that covers it from the origin. setBounds runs after the pack in
     * initComponents, so the 560 by 350 frame size replaces the packed size.
     */
    public AddTabbedItemDialog(DefaultListModel list, MyTabbedPane parentForm){
        initComponents();
        GroupList = list;
        parent = parentForm;
        x.setText("0");
        y.setText("0");
        width.setText("" + parent.getWidth());
        height.setText("" + parent.getHeight());
        setBounds(0,0,560,350);
        applyChangesButton.setVisible(false);
        // show() makes the frame visible as the last step, after every field has its starting
        // value.
        show();
    }

    /**
     * Edit mode: the item is stored before initComponents runs, and the add button is hidden so
     * that only Upravit commits. The constructor copies nothing from the item itself. The text
     * fields, action lists, colours and font keep their defaults until loadProperties is called on
     * the shown frame.
     */
    public AddTabbedItemDialog(DefaultListModel list, MyTabbedPane parentForm, MyTabbedItem item){
        tabbedItemToEdit = item;
        initComponents();
        GroupList = list;
        parent = parentForm;
        x.setText("0");
        y.setText("0");
        width.setText("" + parent.getWidth());
        height.setText("" + parent.getHeight());
        setBounds(0,0,560,350);
        addTabbedItem.setVisible(false);
        show();
    }

    /**
     * Builds every widget and places most of them with absolute setBounds on null layouts, so
     * moving a control means editing its rectangle by hand. Only boundsPanel uses a GridBagLayout:
     * a two-row grid with labels in columns 0 and 2 and the read-only x, y, width and height
     * fields in columns 1 and 3. The action list models are field initializers, which Java runs
     * before the constructor body, so they already exist when setModel is called here.
     */
    private void initComponents() {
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
        addTabbedItem = new JButton();
        applyChangesButton = new JButton();
        cancel = new JButton();
        // The combo lists every form ID returned by Aplication and preselects the form that
        // NewForm reports as selected. getTargetForm and the add handler look forms up by this
        // selection, so it decides where a new item's ID is checked and which form the action
        // frames receive.
        formTextID = new JComboBox<>(Aplication.getAllFormsIDAsStringArray());
        formTextID.setSelectedItem(NewForm.getSelectedFormID());
        actionsPanel = new JPanel();
        actionOnLoadLabel = new JLabel();
        addActionOnLoad = new JButton();
        removeActionOnLoad = new JButton();
        jScrollPane2 = new JScrollPane();
        actionsOnLoadList = new JList<>();
        BtnUp = new JButton();
        BtnDw = new JButton();
        formTextIDLabel = new JLabel();
        ButtonBack = new JButton();
        ButtonFore = new JButton();
        jLabel1 = new JLabel();
        actionsPanel1 = new JPanel();
        actionOnClickLabel = new JLabel();
        addActionOnClick = new JButton();
        removeActionOnClick = new JButton();
        jScrollPane3 = new JScrollPane();
        actionsOnClickList = new JList<>();
        BtnUp1 = new JButton();
        BtnDw1 = new JButton();
        descriptionLabel = new JLabel();
        description = new JTextArea();
        tabbeItemTextIDLabel = new JLabel();
        tabbedItemTextID = new JTextField();
        // New IDs start with the prefix $tbi_ for the user to complete; the add handler uses
        // whatever text is here as the item's ID.
        tabbedItemTextID.setText("$tbi_");
        textLabel = new JLabel();
        name = new JTextField();
        goDialog = new JButton();
        LabelPismo = new JLabel();

        setTitle("TabbedItem");
        setMinimumSize(new Dimension(530, 430));
        // Closing the window runs exitForm, which only disposes the frame, so closing discards
        // edits the same way Zrušit does.
        addWindowListener(new WindowAdapter() {
          public void windowClosing(WindowEvent evt) {
            exitForm(evt);
          }
        });

        getContentPane().setLayout(null);

        mainPanel.setMaximumSize(new Dimension(530, 430));
        mainPanel.setMinimumSize(new Dimension(530, 430));
        mainPanel.setPreferredSize(new Dimension(530, 430));
        mainPanel.setLayout(null);

        boundsPanel.setLayout(new GridBagLayout());

        xLabel.setFont(new Font("Dialog", 0, 12));
        xLabel.setText("x:");
        GridBagConstraints gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 0;
        gridBagConstraints.anchor = gridBagConstraints.EAST;
        gridBagConstraints.insets = new java.awt.Insets(0, 0, 3, 0);
        boundsPanel.add(xLabel, gridBagConstraints);

        // None of the bounds fields is editable, so they only ever hold numbers written by the
        // constructors or by loadProperties; the add and apply handlers rely on this when they
        // parse them with new Integer.
        x.setEditable(false);
        x.setText("0");
        x.setBorder(BorderFactory.createEtchedBorder());
        x.setPreferredSize(new Dimension(30, 20));
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 1;
        gridBagConstraints.gridy = 0;
        gridBagConstraints.anchor = gridBagConstraints.WEST;
        gridBagConstraints.insets = new java.awt.Insets(0, 5, 3, 15);
        boundsPanel.add(x, gridBagConstraints);

        yLabel.setFont(new Font("Dialog", 0, 12));
        yLabel.setText("y:");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 1;
        gridBagConstraints.anchor = gridBagConstraints.EAST;
        boundsPanel.add(yLabel, gridBagConstraints);

        y.setEditable(false);
        y.setText("0");
        y.setBorder(BorderFactory.createEtchedBorder());
        y.setPreferredSize(new Dimension(30, 20));
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 1;
        gridBagConstraints.gridy = 1;
        gridBagConstraints.anchor = gridBagConstraints.WEST;
        gridBagConstraints.insets = new java.awt.Insets(0, 5, 0, 15);
        boundsPanel.add(y, gridBagConstraints);

        widthLabel.setFont(new Font("Dialog", 0, 12));
        widthLabel.setText("šířka:");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 2;
        gridBagConstraints.gridy = 0;
        gridBagConstraints.anchor = gridBagConstraints.EAST;
        gridBagConstraints.insets = new java.awt.Insets(0, 15, 3, 0);
        boundsPanel.add(widthLabel, gridBagConstraints);

        heightLabel.setFont(new Font("Dialog", 0, 12));
        heightLabel.setText("výška:");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 2;
        gridBagConstraints.gridy = 1;
        gridBagConstraints.anchor = gridBagConstraints.EAST;
        gridBagConstraints.insets = new java.awt.Insets(0, 15, 0, 0);
        boundsPanel.add(heightLabel, gridBagConstraints);

        width.setEditable(false);
        width.setBorder(BorderFactory.createEtchedBorder());
        width.setPreferredSize(new Dimension(30, 20));
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 3;
        gridBagConstraints.gridy = 0;
        gridBagConstraints.anchor = gridBagConstraints.WEST;
        gridBagConstraints.insets = new java.awt.Insets(0, 5, 3, 0);
        boundsPanel.add(width, gridBagConstraints);

        height.setEditable(false);
        height.setBorder(BorderFactory.createEtchedBorder());
        height.setPreferredSize(new Dimension(30, 20));
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 3;
        gridBagConstraints.gridy = 1;
        gridBagConstraints.anchor = gridBagConstraints.WEST;
        gridBagConstraints.insets = new java.awt.Insets(0, 5, 0, 0);
        boundsPanel.add(height, gridBagConstraints);

        mainPanel.add(boundsPanel);
        boundsPanel.setBounds(20, 230, 190, 50);

        addTabbedItem.setFont(new Font("Dialog", 0, 12));
        addTabbedItem.setText("Přidat");
        addTabbedItem.addActionListener(new ActionListener() {
          public void actionPerformed(ActionEvent evt) {
            addTabbedItemActionPerformed(evt);
          }
        });

        buttonPanel.add(addTabbedItem);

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
        buttonPanel.setBounds(300, 350, 219, 35);

        formTextID.setFont(new Font("Dialog", 0, 12));
        formTextID.setMinimumSize(new Dimension(32, 20));
        formTextID.setPreferredSize(new Dimension(32, 20));

        mainPanel.add(formTextID);
        formTextID.setBounds(290, 30, 223, 20);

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
        addActionOnLoad.setBounds(0, 90, 65, 25);

        removeActionOnLoad.setFont(new Font("Dialog", 0, 12));
        removeActionOnLoad.setText("Odstranit");
        removeActionOnLoad.addActionListener(new ActionListener() {
          public void actionPerformed(ActionEvent evt) {
            removeActionOnLoadActionPerformed(evt);
          }
        });

        actionsPanel.add(removeActionOnLoad);
        removeActionOnLoad.setBounds(110, 90, 83, 25);

        jScrollPane2.setPreferredSize(new Dimension(150, 60));
        actionsOnLoadList.setBorder(BorderFactory.createEtchedBorder());
        actionsOnLoadList.setFont(new Font("Dialog", 0, 12));
        // The list shows the actionsOnLoad model directly, so adding, removing or moving entries
        // in the model updates the list with no further call.
        actionsOnLoadList.setModel(
          actionsOnLoad);
          actionsOnLoadList.setVisibleRowCount(4);
          // Clicks go to actionsOnLoadListMouseClicked, which opens an editor only on a double
          // click.
          actionsOnLoadList.addMouseListener(new MouseAdapter() {
          public void mouseClicked(MouseEvent evt) {
            actionsOnLoadListMouseClicked(evt);
          }
          });

          jScrollPane2.setViewportView(actionsOnLoadList);

        actionsPanel.add(jScrollPane2);
        jScrollPane2.setBounds(0, 20, 190, 70);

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

        mainPanel.add(actionsPanel);
        actionsPanel.setBounds(290, 70, 240, 120);

        formTextIDLabel.setFont(new Font("Dialog", 0, 12));
        formTextIDLabel.setText("Textové ID formuláře:");

        mainPanel.add(formTextIDLabel);
        formTextIDLabel.setBounds(290, 10, 115, 16);

        // The button backgrounds double as colour storage. The add handler reads the new item's
        // colours from ButtonBack and ButtonFore, so these white and black starting colours are
        // the defaults for a new item.
        ButtonBack.setBackground(new Color(255, 255, 255));
        ButtonBack.setText("Backcolor");
        ButtonBack.addActionListener(new ActionListener() {
          public void actionPerformed(ActionEvent evt) {
            ButtonBackActionPerformed(evt);
          }
        });

        mainPanel.add(ButtonBack);
        ButtonBack.setBounds(120, 320, 90, 23);

        ButtonFore.setBackground(new Color(0, 0, 0));
        ButtonFore.setForeground(new Color(255, 255, 255));
        ButtonFore.setText("Forecolor");
        ButtonFore.addActionListener(new ActionListener() {
          public void actionPerformed(ActionEvent evt) {
            ButtonForeActionPerformed(evt);
          }
        });

        mainPanel.add(ButtonFore);
        ButtonFore.setBounds(10, 320, 90, 23);

        jLabel1.setFont(new Font("Dialog", 0, 12));
        jLabel1.setText("Volba barvy:");

        mainPanel.add(jLabel1);
        jLabel1.setBounds(10, 300, 70, 16);

        actionsPanel1.setLayout(null);

        actionOnClickLabel.setFont(new Font("Dialog", 0, 12));
        actionOnClickLabel.setText("Akce onClick:");
        actionsPanel1.add(actionOnClickLabel);
        actionOnClickLabel.setBounds(0, 0, 73, 16);

        addActionOnClick.setFont(new Font("Dialog", 0, 12));
        addActionOnClick.setText("Přidat");
        addActionOnClick.addActionListener(new ActionListener() {
          public void actionPerformed(ActionEvent evt) {
            addActionOnClickActionPerformed(evt);
          }
        });

        actionsPanel1.add(addActionOnClick);
        addActionOnClick.setBounds(0, 90, 65, 25);

        removeActionOnClick.setFont(new Font("Dialog", 0, 12));
        removeActionOnClick.setText("Odstranit");
        removeActionOnClick.addActionListener(new ActionListener() {
          public void actionPerformed(ActionEvent evt) {
            removeActionOnClickActionPerformed(evt);
          }
        });

        actionsPanel1.add(removeActionOnClick);
        removeActionOnClick.setBounds(110, 90, 83, 25);

        jScrollPane3.setPreferredSize(new Dimension(150, 60));
        actionsOnClickList.setBorder(BorderFactory.createEtchedBorder());
        actionsOnClickList.setFont(new Font("Dialog", 0, 12));
        // Same wiring as the onLoad list, but bound to the actionsOnClick model and its own
        // handlers.
        actionsOnClickList.setModel(
          actionsOnClick);
          actionsOnClickList.setVisibleRowCount(4);
          actionsOnClickList.addMouseListener(new MouseAdapter() {
          public void mouseClicked(MouseEvent evt) {
            actionsOnClickListMouseClicked(evt);
          }
          });

          jScrollPane3.setViewportView(actionsOnClickList);

        actionsPanel1.add(jScrollPane3);
        jScrollPane3.setBounds(0, 20, 190, 70);

        BtnUp1.setFont(new Font("Dialog", 0, 10));
        BtnUp1.setText("+");
        BtnUp1.addActionListener(new ActionListener() {
          public void actionPerformed(ActionEvent evt) {
            BtnUp1ActionPerformed(evt);
          }
        });

        actionsPanel1.add(BtnUp1);
        BtnUp1.setBounds(190, 20, 39, 23);

        BtnDw1.setFont(new Font("Dialog", 0, 10));
        BtnDw1.setText("-");
        BtnDw1.addActionListener(new ActionListener() {
          public void actionPerformed(ActionEvent evt) {
            BtnDw1ActionPerformed(evt);
          }
        });

        actionsPanel1.add(BtnDw1);
        BtnDw1.setBounds(190, 50, 40, 23);

        mainPanel.add(actionsPanel1);
        actionsPanel1.setBounds(290, 200, 240, 120);

        descriptionLabel.setFont(new Font("Dialog", 0, 12));
        descriptionLabel.setText("Popis:");

        mainPanel.add(descriptionLabel);
        descriptionLabel.setBounds(10, 110, 35, 16);

        description.setLineWrap(true);
        description.setRows(3);
        description.setBorder(BorderFactory.createEtchedBorder());
        description.setMaximumSize(new Dimension(250, 40));
        description.setMinimumSize(new Dimension(250, 40));
        description.setPreferredSize(new Dimension(250, 40));

        mainPanel.add(description);
        description.setBounds(10, 130, 250, 40);

        tabbeItemTextIDLabel.setFont(new Font("Dialog", 0, 12));
        tabbeItemTextIDLabel.setText("Textové ID TabbedItem:");
        tabbeItemTextIDLabel.setToolTipText("");

        mainPanel.add(tabbeItemTextIDLabel);
        tabbeItemTextIDLabel.setBounds(10, 10, 140, 20);

        tabbedItemTextID.setBorder(BorderFactory.createEtchedBorder());
        tabbedItemTextID.setPreferredSize(new Dimension(250, 20));

        mainPanel.add(tabbedItemTextID);
        tabbedItemTextID.setBounds(10, 30, 250, 20);

        textLabel.setFont(new Font("Dialog", 0, 12));
        textLabel.setText("Název panelu:");

        mainPanel.add(textLabel);
        textLabel.setBounds(10, 60, 77, 16);

        name.setBorder(BorderFactory.createEtchedBorder());
        name.setMinimumSize(new Dimension(250, 20));
        name.setPreferredSize(new Dimension(250, 20));

        mainPanel.add(name);
        name.setBounds(10, 80, 250, 20);

        // Opens the font chooser; the chosen font is summarised in LabelPismo just above it.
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
        goDialog.setBounds(10, 200, 40, 20);

        LabelPismo.setFont(new Font("Dialog", 0, 12));
        LabelPismo.setHorizontalAlignment(2);
        LabelPismo.setText("Písmo:");
        LabelPismo.setAutoscrolls(true);

        mainPanel.add(LabelPismo);
        LabelPismo.setBounds(10, 180, 250, 16);

        getContentPane().add(mainPanel);
        mainPanel.setBounds(0, 0, 530, 430);

        // pack sizes the frame from its contents; both constructors then override that size with
        // setBounds.
        pack();
    }
    /**
     * Shows a colour chooser that starts at black. Unless the chooser is cancelled (null), paints
     * the button with the choice and stores it in m_fgcolor. Both steps are needed because the add
     * path reads the button and the apply path reads the field.
     */
    private void ButtonForeActionPerformed(ActionEvent evt)  {
        Color clr = JColorChooser.showDialog(this,  "Výběr barvy", Color.BLACK);
        if(clr == null) return;
        ButtonFore.setBackground(clr);
        m_fgcolor = clr;
    }
    /**
     * Background counterpart of ButtonForeActionPerformed: it starts at white and writes
     * m_bgcolor.
     */
    private void ButtonBackActionPerformed(ActionEvent evt)  {
        Color clr = JColorChooser.showDialog(this,  "Výběr barvy", Color.WHITE);
        if(clr == null) return;
        ButtonBack.setBackground(clr);
        m_bgcolor = clr;
    }

    /**
     * Moves the selected onLoad action one place down by removing it and inserting it at the next
     * index. With [A, B, C] and B selected (index 1), removal gives [A, C] and insertion at 2
     * gives [A, C, B]. The handler returns on no selection (-1) or on the last entry, where the
     * insert index would lie past the end of the shortened list. The log line runs before these
     * checks, so it also logs when nothing moves.
     */
    private void BtnDwActionPerformed(ActionEvent evt)  {
        Debug.write("Presunuta onLoad akce: " + actionsOnLoadList.getSelectedValue());
        int removefrom = actionsOnLoadList.getSelectedIndex();
        if (removefrom == -1 || removefrom == actionsOnLoad.getSize()-1)
            return;
        Action Akce = (Action) actionsOnLoad.getElementAt(removefrom);
        actionsOnLoad.removeElementAt(removefrom);
        actionsOnLoad.insertElementAt(Akce, removefrom+1);
    }
    /**
     * Moves the selected onLoad action one place up the same way. With [A, B, C] and B selected,
     * removal gives [A, C] and insertion at 0 gives [B, A, C]. Index 0 (already first) and -1 (no
     * selection) both meet the <= 0 test and return.
     */
    private void BtnUpActionPerformed(ActionEvent evt)  {
        Debug.write("Presunuta onLoad akce: " + actionsOnLoadList.getSelectedValue());
        int removefrom = actionsOnLoadList.getSelectedIndex();
        if (removefrom <= 0)
            return;
        Action Akce = (Action) actionsOnLoad.getElementAt(removefrom);
        actionsOnLoad.removeElementAt(removefrom);
        actionsOnLoad.insertElementAt(Akce, removefrom-1);
    }

    /**
     * Runs on every click, returning before the cast when nothing is selected. Only a click count
     * of 2 or more opens an EditActionFrame. The frame receives the same Action object stored in
     * the model, not a copy.
     */
    private void actionsOnLoadListMouseClicked(MouseEvent evt)  {
        int numclick=evt.getClickCount();
        int selectedIndex=actionsOnLoadList.getSelectedIndex();
        if(selectedIndex==-1) return;
        Action Akce = (Action)actionsOnLoad.getElementAt(selectedIndex);
        // pokud bylo kliknuto dvakrat
        if (numclick>=2){
            new EditActionFrame(Akce);
        }
    }

    /**
     * Passes the current font (null meaning default) to a FontChooser, reads its m_Font field as
     * soon as the constructor returns, and redraws the label text through titleFont.
     */
    private void goDialogActionPerformed(ActionEvent evt)  {
        FontChooser fnt = new FontChooser(this, m_Font, true);
        m_Font=fnt.m_Font;
        titleFont();
    }

    /**
     * Removes the selected onLoad action; with no selection (-1) the model is left as it is,
     * although the log line still runs first.
     */
    private void removeActionOnLoadActionPerformed(ActionEvent evt)  {
        Debug.write("Odstranena onLoad akce: " + actionsOnLoadList.getSelectedValue());
        if (actionsOnLoadList.getSelectedIndex() != -1) actionsOnLoad.removeElementAt(actionsOnLoadList.getSelectedIndex());
    }

    /**
     * Opens an AddActionFrame for the form currently chosen in the combo. It receives the
     * actionsOnLoad model itself rather than an array, so anything added to that model shows up in
     * the list at once.
     */
    private void addActionOnLoadActionPerformed(ActionEvent evt)  {
        new AddActionFrame(getTargetForm(), actionsOnLoad, 20);
    }

    // Zapiseme nastaveni
    private void applyChangesButtonActionPerformed(ActionEvent evt)  {
        // Edit mode only: the add constructor hides applyChangesButton, so tabbedItemToEdit is set
        // whenever this runs.
        Debug.write("Applying changes to tabbedItem" + tabbedItemToEdit.getItemTextID());
        // The item's own form gets to reject the new ID first. When refuseItemTextID returns true,
        // the handler returns before any setter runs, so the item is unchanged and the dialog
        // stays open for another try.
        if (tabbedItemToEdit.getForm().refuseItemTextID(this, tabbedItemToEdit, tabbedItemTextID.getText())) return;
        // Parses the four read-only bounds fields, which hold the values loadProperties wrote, or
        // the constructor's 0, 0 and parent size if it was never called.
        tabbedItemToEdit.setBounds(new Integer(x.getText()).intValue(),new Integer(y.getText()).intValue(),new Integer(width.getText()).intValue(),new Integer(height.getText()).intValue());
        tabbedItemToEdit.setItemTextID(tabbedItemTextID.getText());
        tabbedItemToEdit.setDescription(description.getText());
        tabbedItemToEdit.setItemFont(m_Font);
        tabbedItemToEdit.setName(name.getText());
        // toArray copies the models into new arrays, so later changes to this dialog's lists do
        // not reach the item.
        tabbedItemToEdit.setActionsOnLoad(actionsOnLoad.toArray());
        tabbedItemToEdit.setActionsOnClick(actionsOnClick.toArray());
        tabbedItemToEdit.setBgColor(m_bgcolor);
        tabbedItemToEdit.setFgColor(m_fgcolor);
        
        Debug.write("Changes for tabbedItem: ");
        Debug.write("ItemTextID: " + tabbedItemToEdit.getItemTextID());
        Debug.write("Bounds: " + tabbedItemToEdit.getX() + "," + tabbedItemToEdit.getY() + "," + tabbedItemToEdit.getWidth() +"," + tabbedItemToEdit.getHeight());
        Debug.write("Actions onLoad: " + tabbedItemToEdit.getActionsOnLoadAsString());
        Debug.write("Description: " + tabbedItemToEdit.getDescription());
        Debug.write("Name: " + tabbedItemToEdit.getName());
        // Marks the form chosen in the combo as changed, then disposes the frame. loadProperties
        // sets the combo to the item's own form, unless the user picked another.
        getTargetForm().setChange(true);
        dispose();
        Debug.write("AddTabbedItemDialog disposed (applying changes");
    }

    /**
     * Creates a new item. The ID is checked against the form selected in the combo; a duplicate
     * shows an error and leaves the dialog open with every input intact.
     */
    private void addTabbedItemActionPerformed(ActionEvent evt)  {
        if(validation()){
            String m_itemTextID = tabbedItemTextID.getText();
            Debug.write("Creating tabbedItem: " + m_itemTextID);
            // Stores the looked-up form in targetForm; this path is the only one in the file that
            // writes that field.
            targetForm = Aplication.getForm(((String)formTextID.getSelectedItem()));
            if(targetForm.ItemExists(m_itemTextID))
                JOptionPane.showMessageDialog(this, "Ovladací prvek s tímto ID již existuje! Pojmenujte ovládaní prvek jinak","rendavex", JOptionPane.ERROR_MESSAGE);
            else{
                // The new item gets its ID, form and parent pane at construction, and everything
                // else from the dialog's fields afterwards. Its colours come from the two colour
                // buttons' backgrounds rather than from m_bgcolor and m_fgcolor.
                MyTabbedItem m_item = new MyTabbedItem(m_itemTextID, targetForm, parent);
                m_item.setBounds(new Integer(x.getText()).intValue(),new Integer(y.getText()).intValue(),new Integer(width.getText()).intValue(),new Integer(height.getText()).intValue());
                m_item.setDescription(description.getText());
                m_item.setItemFont(m_Font);
                m_item.setName(name.getText());
                m_item.setActionsOnLoad(actionsOnLoad.toArray());
                m_item.setActionsOnClick(actionsOnClick.toArray());
                m_item.setBgColor(ButtonBack.getBackground());
                m_item.setFgColor(ButtonFore.getBackground());
                // vlozime do seznamu
                GroupList.addElement(m_item);
                //pridame panel do tabbedpane
                parent.addPanel(m_item);
                Debug.write("Added tabbedItem: ");
                Debug.write("ItemTextID: " + m_item.getItemTextID());
                Debug.write("Bounds: " + m_item.getX() + "," + m_item.getY() + "," + m_item.getWidth() +"," + m_item.getHeight());
                Debug.write("Description: " + m_item.getDescription());
                Debug.write("Actions onLoad: " + m_item.getActionsOnLoadAsString());
                Debug.write("Name: " + m_item.getName());
                // The frame is disposed only after both the caller's list model and the pane hold
                // the new item.
                dispose();
                Debug.write("AddTabbedItemDialog disposed");
            }
        }
    }

    /**
     * Only disposes the frame; nothing entered is written to any item or form.
     */
    private void cancelActionPerformed(ActionEvent evt)  {
        Debug.write("Button Zrusit pushed");
        dispose();
        Debug.write("AddTabbedItemDialog disposed");
    }

    /**
     * Window-close counterpart of cancelActionPerformed, likewise disposing without writing
     * anything.
     */
    private void exitForm(WindowEvent evt)  {
        Debug.write("AddTabbedItemDialog - exitForm");
        dispose();
        Debug.write("AddTabbedItemDialog disposed");
    }

    /**
     * onClick counterpart of addActionOnLoadActionPerformed; it hands over the actionsOnClick
     * model itself.
     */
    private void addActionOnClickActionPerformed(ActionEvent evt)  {
        new AddActionFrame(getTargetForm(), actionsOnClick, 20);
    }

    /**
     * Removes the selected onClick action; with no selection (-1) the model is unchanged.
     */
    private void removeActionOnClickActionPerformed(ActionEvent evt)  {
        Debug.write("Odstranena onClick akce: " + actionsOnClickList.getSelectedValue());
        if (actionsOnClickList.getSelectedIndex() != -1) actionsOnClick.removeElementAt(actionsOnClickList.getSelectedIndex());
    }

    /**
     * onClick counterpart of actionsOnLoadListMouseClicked: it opens EditActionFrame on the stored
     * Action only when the click count is 2 or more.
     */
    private void actionsOnClickListMouseClicked(MouseEvent evt)  {
        int numclick=evt.getClickCount();
        int selectedIndex=actionsOnClickList.getSelectedIndex();
        if(selectedIndex==-1) return;
        Action Akce = (Action)actionsOnClick.getElementAt(selectedIndex);
        // pokud bylo kliknuto dvakrat
        if (numclick>=2){
            new EditActionFrame(Akce);
        }
    }

    /**
     * Moves the selected onClick action up one place, with the same index rules as
     * BtnUpActionPerformed; for example, index 2 in [A, B, C] gives [A, C, B].
     */
    private void BtnUp1ActionPerformed(ActionEvent evt)  {
        Debug.write("Presunuta onClick akce: " + actionsOnClickList.getSelectedValue());
        int removefrom = actionsOnClickList.getSelectedIndex();
        if (removefrom <= 0)
            return;
        Action Akce = (Action) actionsOnClick.getElementAt(removefrom);
        actionsOnClick.removeElementAt(removefrom);
        actionsOnClick.insertElementAt(Akce, removefrom-1);
    }

    /**
     * Moves the selected onClick action down one place. In [A, B, C] with C selected, index 2
     * equals size-1, so it returns and the order is unchanged.
     */
    private void BtnDw1ActionPerformed(ActionEvent evt)  {
        Debug.write("Presunuta onClick akce: " + actionsOnClickList.getSelectedValue());
        int removefrom = actionsOnClickList.getSelectedIndex();
        if (removefrom == -1 || removefrom == actionsOnClick.getSize()-1)
            return;
        Action Akce = (Action) actionsOnClick.getElementAt(removefrom);
        actionsOnClick.removeElementAt(removefrom);
        actionsOnClick.insertElementAt(Akce, removefrom+1);
    }

    // vezme atributy tabbedItemToEdit  a vlozi do dilogu
    public void loadProperties(){
        if(tabbedItemToEdit == null) {
            JOptionPane.showMessageDialog(null,"BBB");
        }
        // Copies each property into its widget, so pressing Upravit without touching anything
        // writes back the same values.
        tabbedItemTextID.setText(tabbedItemToEdit.getItemTextID());
        x.setText(String.valueOf(tabbedItemToEdit.getX()));
        y.setText(String.valueOf(tabbedItemToEdit.getY()));
        width.setText(String.valueOf(tabbedItemToEdit.getWidth()));
        height.setText(String.valueOf(tabbedItemToEdit.getHeight()));
        name.setText(tabbedItemToEdit.getName());
        description.setText(tabbedItemToEdit.getDescription());
        // Actions are appended to the models, which are empty after construction; a second call
        // would append the same actions again.
        for(int i = 0; i < tabbedItemToEdit.getActionsOnLoad().length; i++)
            actionsOnLoad.addElement(tabbedItemToEdit.getActionsOnLoad()[i]);
        for(int i = 0; i < tabbedItemToEdit.getActionsOnClick().length; i++)
            actionsOnClick.addElement(tabbedItemToEdit.getActionsOnClick()[i]);
        // Both colour fields are set here, so the apply path writes back the item's own colours
        // unless a chooser replaces them.
        m_bgcolor = tabbedItemToEdit.getBgColor(); m_fgcolor = tabbedItemToEdit.getFgColor();
        // The button backgrounds show them; m_bgcolor and m_fgcolor feed the apply path.
        ButtonBack.setBackground(tabbedItemToEdit.getBgColor());
        ButtonFore.setBackground(tabbedItemToEdit.getFgColor());
        // m_Font may be null, and titleFont shows that as the default font.
        m_Font = tabbedItemToEdit.getItemFont();
        // vypise do LabelPismo
        titleFont();
        if(m_Font == null){
        }
        // Selecting the item's form ID makes getTargetForm resolve to that form, for both the
        // apply path and the action frames.
        formTextID.setSelectedItem(tabbedItemToEdit.getForm().getFormTextID());
    }

    // vypise popis pisma do LabelPismo
    public void titleFont(){
        // A null font shows as the default font label.
        if(m_Font == null){
            LabelPismo.setText("Písmo: výchozí");
        }else{
            String fntpopis="", styl="";
            String str="";
            // Maps the Font style value to a name: PLAIN is 0, BOLD 1, ITALIC 2, and both bits
            // together 3. Any other value leaves str empty.
            if (m_Font.getStyle()==0) str="PLAIN";
            if (m_Font.getStyle()==1) str="BOLD";
            if (m_Font.getStyle()==2) str="ITALIC";
            if (m_Font.getStyle()==3) str="BOLDITALIC";
            fntpopis = "Písmo: "+m_Font.getFamily()+", "+str+", "+String.valueOf(m_Font.getSize());
            // Text of 28 characters or more is cut to its first 28 and gets '...' appended, so the
            // label holds at most 31 characters. 'Písmo: Dialog, PLAIN, 12' has 24 characters and
            // is kept. 'Písmo: Monospaced, BOLDITALIC, 14' has 33 and becomes 'Písmo: Monospaced,
            // BOLDITALI...'.
            if (fntpopis.length()>=28){
                styl=fntpopis.substring(0,28)+"...";
                fntpopis=styl;
            }
            LabelPismo.setText(fntpopis);
        }
    }

    // read FOI file - USER (Editor)
    public void readUserFOI() throws Exception {
        // Parses the XML file at m_foifile and logs the trimmed text of each format element. The
        // two features are set on the factory before newDocumentBuilder runs, because factory
        // features apply to the builders created after them.
        DocumentBuilderFactory s_factory =  DocumentBuilderFactory.newInstance();
        s_factory.setFeature("http://xml.org/sax/features/external-general-entities", false);
        s_factory.setFeature("http://xml.org/sax/features/external-parameter-entities", false);
        DocumentBuilder s_builder = s_factory.newDocumentBuilder();
        Log.writeLog("FOI file:"+m_foifile);
        // The path is relative to the working directory. A missing or malformed file makes parse
        // throw, and the exception leaves the method through its throws clause.
        Document s_document =  s_builder.parse(new File(m_foifile));
        if(s_document == null)
        {
            Log.writeLog("Application start - USER FOI file no open");
        }else{
            NodeList nl = s_document.getElementsByTagName("format");
            // getElementsByTagName searches the whole document, so format elements at any depth
            // are logged, in document order.
            for(int c=0; c<nl.getLength(); c++) {
                Element format = (Element) nl.item(c);
                String tagValue=MyXMLFactory.getTagStringValue(format).trim();
                Log.writeLog("Node:"+tagValue);
            }

        }
        String s="";
    }

    /*
     * data validation
     */
    private boolean validation() {
        // Called by addTabbedItemActionPerformed before the duplicate-ID check; it returns ok,
        // which starts as true and is not changed in between.
        boolean ok=true;

        return ok;
    }

    /*
    * return target form
    */
    public NewForm getTargetForm() {
        // Looks the form up from the combo's current text on each call, so changing the selection
        // changes which form later action frames receive and which form the apply path marks as
        // changed. The cast holds because the combo was filled from a String array.
        return Aplication.getForm(((String)formTextID.getSelectedItem()));
    }

    //DATA
    private DefaultListModel actionsOnLoad= new DefaultListModel();
    /**
     * This model and actionsOnLoad just above belong to this frame. The JLists display them, the
     * move and remove buttons edit them in place, and the add or apply handler copies them onto
     * the item.
     */
    private DefaultListModel actionsOnClick= new DefaultListModel();
    /**
     * Model supplied by the caller. The add path appends each new item to it; the edit path never
     * touches it.
     */
    private DefaultListModel GroupList;
    /**
     * Shared by all instances and read only by readUserFOI.
     */
    private static String m_foifile = "./xmlfoi.xml" ;
    private MyTabbedItem tabbedItemToEdit; //is null when adding new tabbedItem, otherwise contains a MyTabbedItem to be edited
    /**
     * Pane that a new item is created in and added to, and the source of the default width and
     * height.
     */
    private MyTabbedPane parent;
    /**
     * Written only by the add path, with the form that the duplicate check ran against.
     */
    private NewForm targetForm;
    /**
     * Font for the item, where null means default (titleFont labels it that way). It is set by the
     * font chooser or loadProperties and written to the item by both the add and the apply path.
     */
    private Font m_Font;
    /**
     * Null until a colour chooser is opened or loadProperties loads the edited item's colours.
     * The apply path passes them to the edited item as they are.
     */
    private Color m_bgcolor = null;
    private Color m_fgcolor = null;

    // Variables declaration
    private JButton BtnDw;
    private JButton BtnDw1;
    private JButton BtnUp;
    private JButton BtnUp1;
    private JButton ButtonBack;
    private JButton ButtonFore;
    private JLabel LabelPismo;
    private JLabel actionOnClickLabel;
    private JLabel actionOnLoadLabel;
    private JList actionsOnClickList;
    private JList actionsOnLoadList;
    private JPanel actionsPanel;
    private JPanel actionsPanel1;
    private JButton addActionOnClick;
    private JButton addActionOnLoad;
    private JButton addTabbedItem;
    private JButton applyChangesButton;
    private JPanel boundsPanel;
    private JPanel buttonPanel;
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
    private JScrollPane jScrollPane3;
    private JPanel mainPanel;
    private JTextField name;
    private JButton removeActionOnClick;
    private JButton removeActionOnLoad;
    private JLabel tabbeItemTextIDLabel;
    private JTextField tabbedItemTextID;
    private JLabel textLabel;
    private JTextField width;
    private JLabel widthLabel;
    private JTextField x;
    private JLabel xLabel;
    private JTextField y;
    private JLabel yLabel;
    // End of variables declaration
    
}
