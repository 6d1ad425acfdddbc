/*
 * Builds and runs a Swing window that either creates a new icon label on a chosen form or edits an
 * existing MyIconLabel, depending on which constructor is used. Both constructors lay out the
 * widgets, refill the description-format combo from the XML file named by m_foifile, and show or
 * hide the print panel according to whether the form selected in formTextID is printable. The
 * user's choices stay in the text fields, the combos, two DefaultListModel action lists, m_Font
 * and the color fields. addLabelActionPerformed copies them into a new label added to a form, and
 * applyChangesButtonActionPerformed copies them onto iconLabelToEdit. In edit mode the widgets are
 * filled only by the public loadProperties, which neither constructor calls, and getTargetForm is
 * resolved again from the combo on every call.
 */
package rendavex.client.editor;

import java.awt.Color;
import java.io.File;

import javax.swing.DefaultListModel;
import javax.swing.ImageIcon;
import javax.swing.JColorChooser;
import javax.swing.JComboBox;
import javax.swing.JFileChooser;
import javax.swing.JOptionPane;
import javax.xml.parsers.DocumentBuilder;
import javax.xml.parsers.DocumentBuilderFactory;

import org.w3c.dom.Document;
import org.w3c.dom.Element;
import org.w3c.dom.NodeList;

import rendavex.client.editor.items.MyIconLabel;
import rendavex.client.editor.utils.Action;
import rendavex.utils.Log;
import rendavex.utils.MyXMLFactory;

/**
 * Extends JFrame, not a modal dialog, so each constructor returns as soon as the window is shown
 * and does not block its caller while the user works in it.
 */
public class AddIconLabelDialog extends javax.swing.JFrame {
   /**
    * Add-mode constructor: iconLabelToEdit stays null here, which is why the apply button is
    * hidden below and only addLabel or cancel can end the dialog.
    */
   public AddIconLabelDialog() {
      // initComponents must run first because it creates formTextID and preselects
      // NewForm.getSelectedFormID(), and getTargetForm below reads that selection.
      initComponents();
      
      // A missing or malformed format file is only logged. Because readUserFOI clears ComboFormat
      // before it parses, in that case the combo opens empty rather than with its placeholder
      // items.
      try {
         Log.writeLog("READ FOI");
         readUserFOI();
      } catch (Exception e) {
         Log.writeLog("ERROR FOI");
      }
      // Asks the selected form for an unused text ID built from the prefix; it replaces the bare
      // prefix that initComponents put into labelTextID.
      String cisloLabelu = getTargetForm().GenNameAddedItem("$ico_");
      
      // Print settings only matter for printable forms. The panel is shown or hidden once here and
      // is not updated if the user later picks another form in formTextID.
      if (!getTargetForm().isPrintable()) {
         PanelPrint.setVisible(false);
      } else {
         PanelPrint.setVisible(true);
      }
      
      labelTextID.setText(cisloLabelu);
      titleFont();
      
      // In add mode buttonPanel keeps only addLabel and cancel visible.
      applyChangesButton.setVisible(false);
      setBounds(0,0,550,410);
      setVisible(true);
   }
   
   /**
    * Edit-mode constructor: the label is stored before initComponents, but no widget is filled
    * from it here. loadProperties must be called separately, or the fields keep their defaults and
    * applying would write those defaults onto the label.
    */
   public AddIconLabelDialog(MyIconLabel m_iconLabelToEdit) { //constructor for editing label
      iconLabelToEdit = m_iconLabelToEdit;
      
      initComponents();
      
      try {
         Log.writeLog("READ FOI");
         readUserFOI();
      } catch (Exception e) {
         Log.writeLog("ERROR FOI");
      }
      
      // Until loadProperties reselects the label's own form, getTargetForm returns the globally
      // selected form, so this visibility check uses that form and not necessarily the label's.
      if (!getTargetForm().isPrintable()) {
         PanelPrint.setVisible(false);
      } else {
         PanelPrint.setVisible(true);
      }
      
      // m_Font is still null at this point, so the caption shows the default-font text until
      // loadProperties loads the label's font and calls titleFont again.
      titleFont();
      
      setBounds(0,0,550,410);
      // In edit mode the add button is hidden, leaving applyChangesButton and cancel.
      addLabel.setVisible(false);
      setVisible(true);
   }
   
   /**
    * Creates every widget and places most of them with absolute bounds in null-layout panels;
    * boundsPanel and jPanel1 use GridBagLayout instead. The two action lists are bound to the
    * actionsOnLoad and actionsOnClick models, which already exist because field initializers run
    * before any constructor body.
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
      addLabel = new javax.swing.JButton();
      applyChangesButton = new javax.swing.JButton();
      cancel = new javax.swing.JButton();
      // The form combo is filled once from the array returned here, and nothing in this class
      // refreshes it later.
      formTextID = new JComboBox(Aplication.getAllFormsIDAsStringArray());
      // Preselecting the currently selected form makes it the default target both for
      // getTargetForm and for a label created by addLabel.
      formTextID.setSelectedItem(NewForm.getSelectedFormID());
      jPanel1 = new javax.swing.JPanel();
      formatLabel = new javax.swing.JLabel();
      alignLabel = new javax.swing.JLabel();
      // Filled from MyProperties.alignList; only the selected index is stored on the label, so the
      // order of that list defines the stored values.
      labelAlign = new javax.swing.JComboBox(MyProperties.alignList);
      LabelPismo = new javax.swing.JLabel();
      goDialog = new javax.swing.JButton();
      ComboFormat = new javax.swing.JComboBox();
      actionsPanel = new javax.swing.JPanel();
      actionOnLoadLabel = new javax.swing.JLabel();
      addActionOnLoad = new javax.swing.JButton();
      removeActionOnLoad = new javax.swing.JButton();
      jScrollPane2 = new javax.swing.JScrollPane();
      actionsOnLoadList = new javax.swing.JList();
      BtnUp = new javax.swing.JButton();
      BtnDw = new javax.swing.JButton();
      formTextIDLabel = new javax.swing.JLabel();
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
      ButtonBack = new javax.swing.JButton();
      ButtonFore = new javax.swing.JButton();
      jLabel1 = new javax.swing.JLabel();
      actionsPanel1 = new javax.swing.JPanel();
      actionOnClickLabel = new javax.swing.JLabel();
      addActionOnClick = new javax.swing.JButton();
      removeActionOnClick = new javax.swing.JButton();
      jScrollPane3 = new javax.swing.JScrollPane();
      actionsOnClickList = new javax.swing.JList();
      BtnUp1 = new javax.swing.JButton();
      BtnDw1 = new javax.swing.JButton();
      descriptionLabel = new javax.swing.JLabel();
      description = new javax.swing.JTextArea();
      addPath = new javax.swing.JButton();
      labelTextIDLabel = new javax.swing.JLabel();
      labelTextID = new javax.swing.JTextField();
      // The bare prefix stays only until the add constructor replaces it with a generated ID, or
      // loadProperties replaces it with the label's own ID.
      labelTextID.setText("$ico_");
      textLabel = new javax.swing.JLabel();
      path = new javax.swing.JTextField();

      setTitle("IconLabel");
      setMinimumSize(new java.awt.Dimension(530, 510));
      // Closing the window from its frame goes to exitForm, which disposes it without applying
      // anything.
      addWindowListener(new java.awt.event.WindowAdapter() {
         public void windowClosing(java.awt.event.WindowEvent evt) {
            exitForm(evt);
         }
      });

      getContentPane().setLayout(null);

      mainPanel.setMaximumSize(new java.awt.Dimension(530, 510));
      mainPanel.setMinimumSize(new java.awt.Dimension(530, 510));
      mainPanel.setPreferredSize(new java.awt.Dimension(530, 510));
      mainPanel.setLayout(null);

      boundsPanel.setLayout(new java.awt.GridBagLayout());

      xLabel.setFont(new java.awt.Font("Dialog", 0, 12));
      xLabel.setText("x:");
      // Each grid cell gets a fresh GridBagConstraints object, so settings such as insets or
      // gridwidth from one component never carry over to the next.
      java.awt.GridBagConstraints gridBagConstraints = new java.awt.GridBagConstraints();
      gridBagConstraints.gridx = 0;
      gridBagConstraints.gridy = 0;
      gridBagConstraints.anchor = java.awt.GridBagConstraints.EAST;
      gridBagConstraints.insets = new java.awt.Insets(0, 0, 3, 0);
      boundsPanel.add(xLabel, gridBagConstraints);

      // The bounds fields start at x 0, y 0, width 100 and height 20. addPathActionPerformed later
      // overwrites width and height with the chosen image's size.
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
      widthLabel.setText("šířka:");
      gridBagConstraints = new java.awt.GridBagConstraints();
      gridBagConstraints.gridx = 2;
      gridBagConstraints.gridy = 0;
      gridBagConstraints.anchor = java.awt.GridBagConstraints.EAST;
      gridBagConstraints.insets = new java.awt.Insets(0, 15, 3, 0);
      boundsPanel.add(widthLabel, gridBagConstraints);

      heightLabel.setFont(new java.awt.Font("Dialog", 0, 12));
      heightLabel.setText("výška:");
      gridBagConstraints = new java.awt.GridBagConstraints();
      gridBagConstraints.gridx = 2;
      gridBagConstraints.gridy = 1;
      gridBagConstraints.anchor = java.awt.GridBagConstraints.EAST;
      gridBagConstraints.insets = new java.awt.Insets(0, 15, 0, 0);
      boundsPanel.add(heightLabel, gridBagConstraints);

      width.setText("100");
      width.setBorder(javax.swing.BorderFactory.createEtchedBorder());
      width.setPreferredSize(new java.awt.Dimension(30, 20));
      gridBagConstraints = new java.awt.GridBagConstraints();
      gridBagConstraints.gridx = 3;
      gridBagConstraints.gridy = 0;
      gridBagConstraints.anchor = java.awt.GridBagConstraints.WEST;
      gridBagConstraints.insets = new java.awt.Insets(0, 5, 3, 0);
      boundsPanel.add(width, gridBagConstraints);

      height.setText("20");
      height.setBorder(javax.swing.BorderFactory.createEtchedBorder());
      height.setPreferredSize(new java.awt.Dimension(30, 20));
      gridBagConstraints = new java.awt.GridBagConstraints();
      gridBagConstraints.gridx = 3;
      gridBagConstraints.gridy = 1;
      gridBagConstraints.anchor = java.awt.GridBagConstraints.WEST;
      gridBagConstraints.insets = new java.awt.Insets(0, 5, 0, 0);
      boundsPanel.add(height, gridBagConstraints);

      mainPanel.add(boundsPanel);
      boundsPanel.setBounds(10, 230, 190, 50);

      addLabel.setFont(new java.awt.Font("Dialog", 0, 12));
      addLabel.setText("Přidat");
      addLabel.addActionListener(new java.awt.event.ActionListener() {
         public void actionPerformed(java.awt.event.ActionEvent evt) {
            addLabelActionPerformed(evt);
         }
      });

      buttonPanel.add(addLabel);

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
      buttonPanel.setBounds(290, 430, 219, 35);

      formTextID.setFont(new java.awt.Font("Dialog", 0, 12));
      formTextID.setMinimumSize(new java.awt.Dimension(32, 20));
      formTextID.setPreferredSize(new java.awt.Dimension(32, 20));
      mainPanel.add(formTextID);
      formTextID.setBounds(280, 310, 223, 20);

      jPanel1.setMinimumSize(new java.awt.Dimension(300, 240));
      jPanel1.setPreferredSize(new java.awt.Dimension(250, 250));
      jPanel1.setLayout(new java.awt.GridBagLayout());

      formatLabel.setFont(new java.awt.Font("Dialog", 0, 12));
      formatLabel.setText("Formát popisu:");
      gridBagConstraints = new java.awt.GridBagConstraints();
      gridBagConstraints.gridx = 0;
      gridBagConstraints.gridy = 4;
      gridBagConstraints.gridwidth = 5;
      gridBagConstraints.anchor = java.awt.GridBagConstraints.NORTHWEST;
      gridBagConstraints.insets = new java.awt.Insets(10, 0, 0, 0);
      jPanel1.add(formatLabel, gridBagConstraints);

      alignLabel.setFont(new java.awt.Font("Dialog", 0, 12));
      alignLabel.setText("Zarovnání:");
      gridBagConstraints = new java.awt.GridBagConstraints();
      gridBagConstraints.gridx = 0;
      gridBagConstraints.gridy = 8;
      gridBagConstraints.gridwidth = 4;
      gridBagConstraints.anchor = java.awt.GridBagConstraints.NORTHWEST;
      gridBagConstraints.insets = new java.awt.Insets(12, 0, 0, 0);
      jPanel1.add(alignLabel, gridBagConstraints);

      labelAlign.setFont(new java.awt.Font("Dialog", 0, 12));
      labelAlign.setMinimumSize(new java.awt.Dimension(100, 20));
      labelAlign.setPreferredSize(new java.awt.Dimension(100, 20));
      gridBagConstraints = new java.awt.GridBagConstraints();
      gridBagConstraints.gridx = 4;
      gridBagConstraints.gridy = 8;
      gridBagConstraints.gridwidth = 12;
      gridBagConstraints.gridheight = 2;
      gridBagConstraints.anchor = java.awt.GridBagConstraints.NORTHWEST;
      gridBagConstraints.insets = new java.awt.Insets(10, 5, 0, 0);
      jPanel1.add(labelAlign, gridBagConstraints);

      LabelPismo.setFont(new java.awt.Font("Dialog", 0, 12));
      LabelPismo.setHorizontalAlignment(javax.swing.SwingConstants.LEFT);
      LabelPismo.setText("Písmo:");
      LabelPismo.setAutoscrolls(true);
      gridBagConstraints = new java.awt.GridBagConstraints();
      gridBagConstraints.gridx = 4;
      gridBagConstraints.gridy = 6;
      gridBagConstraints.gridwidth = 6;
      gridBagConstraints.anchor = java.awt.GridBagConstraints.NORTHWEST;
      gridBagConstraints.insets = new java.awt.Insets(5, 0, 0, 0);
      jPanel1.add(LabelPismo, gridBagConstraints);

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
      gridBagConstraints.gridy = 6;
      gridBagConstraints.gridwidth = 3;
      gridBagConstraints.gridheight = 2;
      gridBagConstraints.anchor = java.awt.GridBagConstraints.NORTHWEST;
      gridBagConstraints.insets = new java.awt.Insets(3, 5, 0, 0);
      jPanel1.add(goDialog, gridBagConstraints);

      ComboFormat.setEditable(true);
      // Placeholder entries that readUserFOI removes before loading the real formats. The combo is
      // editable, so getSelectedItem can also return a format the user typed by hand.
      ComboFormat.setModel(new javax.swing.DefaultComboBoxModel(new String[] {"Item 1", "Item 2", "Item 3", "Item 4"}));
      ComboFormat.setMinimumSize(new java.awt.Dimension(35, 22));
      gridBagConstraints = new java.awt.GridBagConstraints();
      gridBagConstraints.gridx = 0;
      gridBagConstraints.gridy = 5;
      gridBagConstraints.gridwidth = 17;
      gridBagConstraints.ipadx = 215;
      gridBagConstraints.anchor = java.awt.GridBagConstraints.NORTHWEST;
      gridBagConstraints.insets = new java.awt.Insets(5, 0, 0, 0);
      jPanel1.add(ComboFormat, gridBagConstraints);

      mainPanel.add(jPanel1);
      jPanel1.setBounds(10, 120, 250, 110);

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
      addActionOnLoad.setBounds(0, 90, 65, 25);

      removeActionOnLoad.setFont(new java.awt.Font("Dialog", 0, 12));
      removeActionOnLoad.setText("Odstranit");
      removeActionOnLoad.addActionListener(new java.awt.event.ActionListener() {
         public void actionPerformed(java.awt.event.ActionEvent evt) {
            removeActionOnLoadActionPerformed(evt);
         }
      });

      actionsPanel.add(removeActionOnLoad);
      removeActionOnLoad.setBounds(110, 90, 83, 25);

      jScrollPane2.setPreferredSize(new java.awt.Dimension(150, 60));

      actionsOnLoadList.setBorder(javax.swing.BorderFactory.createEtchedBorder());
      actionsOnLoadList.setFont(new java.awt.Font("Dialog", 0, 12));
      // actionsOnLoad is both this list's model and the source of the array saved onto the label,
      // so moving or removing rows here changes what gets saved.
      actionsOnLoadList.setModel(actionsOnLoad);
      actionsOnLoadList.setVisibleRowCount(4);
      actionsOnLoadList.addMouseListener(new java.awt.event.MouseAdapter() {
         public void mouseClicked(java.awt.event.MouseEvent evt) {
            actionsOnLoadListMouseClicked(evt);
         }
      });

      jScrollPane2.setViewportView(actionsOnLoadList);

      actionsPanel.add(jScrollPane2);
      jScrollPane2.setBounds(0, 20, 190, 70);

      BtnUp.setFont(new java.awt.Font("Dialog", 0, 10));
      BtnUp.setText("+");
      BtnUp.addActionListener(new java.awt.event.ActionListener() {
         public void actionPerformed(java.awt.event.ActionEvent evt) {
            BtnUpActionPerformed(evt);
         }
      });

      actionsPanel.add(BtnUp);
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

      mainPanel.add(actionsPanel);
      actionsPanel.setBounds(290, 20, 240, 120);

      formTextIDLabel.setFont(new java.awt.Font("Dialog", 0, 12));
      formTextIDLabel.setText("Textové ID formuláře:");
      mainPanel.add(formTextIDLabel);
      formTextIDLabel.setBounds(280, 290, 115, 16);

      PanelPrint.setLayout(null);

      jLabel6.setText("Typ stránky ");
      PanelPrint.add(jLabel6);
      jLabel6.setBounds(0, 0, 60, 14);

      // Only the selected indexes of the print combos are stored on the label, so the entry order
      // defines the stored numbers; for example, the second entry is stored as 1.
      ComboPage.setModel(new javax.swing.DefaultComboBoxModel(new String[] {"První stránka", "Všechny stránky", "Poslední stránka"}));
      PanelPrint.add(ComboPage);
      ComboPage.setBounds(0, 20, 100, 20);

      jLabel7.setText("Pozice");
      PanelPrint.add(jLabel7);
      jLabel7.setBounds(130, 0, 30, 14);

      ComboLocation.setModel(new javax.swing.DefaultComboBoxModel(new String[] {"Absolutní", "Relativní"}));
      PanelPrint.add(ComboLocation);
      ComboLocation.setBounds(130, 20, 100, 20);

      ComboPageType.setModel(new javax.swing.DefaultComboBoxModel(new String[] {"Záhlaví", "Tělo", "Zápatí"}));
      PanelPrint.add(ComboPageType);
      ComboPageType.setBounds(0, 60, 100, 20);

      jLabel8.setText("Umístění");
      PanelPrint.add(jLabel8);
      jLabel8.setBounds(0, 40, 40, 14);

      ComboUnit.setModel(new javax.swing.DefaultComboBoxModel(new String[] {"Pixel", "Row"}));
      PanelPrint.add(ComboUnit);
      ComboUnit.setBounds(130, 60, 100, 20);

      jLabel9.setText("Jednotka");
      PanelPrint.add(jLabel9);
      jLabel9.setBounds(130, 40, 44, 14);

      // Default print y value. When the form is printable it is parsed with new Integer, so it
      // must then hold a whole number or the save throws.
      yValue.setText("20");
      PanelPrint.add(yValue);
      yValue.setBounds(180, 90, 50, 20);

      jLabel10.setText("yValue");
      PanelPrint.add(jLabel10);
      jLabel10.setBounds(130, 90, 32, 14);

      mainPanel.add(PanelPrint);
      PanelPrint.setBounds(10, 350, 240, 110);

      // These initial backgrounds, white here and black for ButtonFore, are the colors a new label
      // gets if no chooser is opened, because addLabelActionPerformed reads the colors from the
      // button backgrounds.
      ButtonBack.setBackground(new java.awt.Color(255, 255, 255));
      ButtonBack.setText("Backcolor");
      ButtonBack.addActionListener(new java.awt.event.ActionListener() {
         public void actionPerformed(java.awt.event.ActionEvent evt) {
            ButtonBackActionPerformed(evt);
         }
      });

      mainPanel.add(ButtonBack);
      ButtonBack.setBounds(290, 390, 90, 23);

      ButtonFore.setBackground(new java.awt.Color(0, 0, 0));
      ButtonFore.setForeground(new java.awt.Color(255, 255, 255));
      ButtonFore.setText("Forecolor");
      ButtonFore.addActionListener(new java.awt.event.ActionListener() {
         public void actionPerformed(java.awt.event.ActionEvent evt) {
            ButtonForeActionPerformed(evt);
         }
      });

      mainPanel.add(ButtonFore);
      ButtonFore.setBounds(290, 360, 90, 23);

      jLabel1.setText("Volba barvy:");
      mainPanel.add(jLabel1);
      jLabel1.setBounds(280, 340, 70, 14);

      actionsPanel1.setLayout(null);

      actionOnClickLabel.setFont(new java.awt.Font("Dialog", 0, 12));
      actionOnClickLabel.setText("Akce onClick:");
      actionsPanel1.add(actionOnClickLabel);
      actionOnClickLabel.setBounds(0, 0, 73, 16);

      addActionOnClick.setFont(new java.awt.Font("Dialog", 0, 12));
      addActionOnClick.setText("Přidat");
      addActionOnClick.addActionListener(new java.awt.event.ActionListener() {
         public void actionPerformed(java.awt.event.ActionEvent evt) {
            addActionOnClickActionPerformed(evt);
         }
      });

      actionsPanel1.add(addActionOnClick);
      addActionOnClick.setBounds(0, 90, 65, 25);

      removeActionOnClick.setFont(new java.awt.Font("Dialog", 0, 12));
      removeActionOnClick.setText("Odstranit");
      removeActionOnClick.addActionListener(new java.awt.event.ActionListener() {
         public void actionPerformed(java.awt.event.ActionEvent evt) {
            removeActionOnClickActionPerformed(evt);
         }
      });

      actionsPanel1.add(removeActionOnClick);
      removeActionOnClick.setBounds(110, 90, 83, 25);

      jScrollPane3.setPreferredSize(new java.awt.Dimension(150, 60));

      actionsOnClickList.setBorder(javax.swing.BorderFactory.createEtchedBorder());
      actionsOnClickList.setFont(new java.awt.Font("Dialog", 0, 12));
      // Bound to actionsOnClick exactly as the onLoad list is bound to actionsOnLoad.
      actionsOnClickList.setModel(actionsOnClick);
      actionsOnClickList.setVisibleRowCount(4);
      actionsOnClickList.addMouseListener(new java.awt.event.MouseAdapter() {
         public void mouseClicked(java.awt.event.MouseEvent evt) {
            actionsOnClickListMouseClicked(evt);
         }
      });

      jScrollPane3.setViewportView(actionsOnClickList);

      actionsPanel1.add(jScrollPane3);
      jScrollPane3.setBounds(0, 20, 190, 70);

      BtnUp1.setFont(new java.awt.Font("Dialog", 0, 10));
      BtnUp1.setText("+");
      BtnUp1.addActionListener(new java.awt.event.ActionListener() {
         public void actionPerformed(java.awt.event.ActionEvent evt) {
            BtnUp1ActionPerformed(evt);
         }
      });

      actionsPanel1.add(BtnUp1);
      BtnUp1.setBounds(190, 20, 39, 23);

      BtnDw1.setFont(new java.awt.Font("Dialog", 0, 10));
      BtnDw1.setText("-");
      BtnDw1.addActionListener(new java.awt.event.ActionListener() {
         public void actionPerformed(java.awt.event.ActionEvent evt) {
            BtnDw1ActionPerformed(evt);
         }
      });

      actionsPanel1.add(BtnDw1);
      BtnDw1.setBounds(190, 50, 40, 23);

      mainPanel.add(actionsPanel1);
      actionsPanel1.setBounds(290, 150, 240, 120);

      descriptionLabel.setFont(new java.awt.Font("Dialog", 0, 12));
      descriptionLabel.setText("Popis:");
      mainPanel.add(descriptionLabel);
      descriptionLabel.setBounds(10, 280, 35, 16);
      descriptionLabel.getAccessibleContext().setAccessibleParent(jPanel1);

      description.setLineWrap(true);
      description.setRows(3);
      description.setBorder(javax.swing.BorderFactory.createEtchedBorder());
      description.setMaximumSize(new java.awt.Dimension(250, 40));
      description.setMinimumSize(new java.awt.Dimension(250, 40));
      description.setPreferredSize(new java.awt.Dimension(250, 40));
      mainPanel.add(description);
      description.setBounds(10, 300, 250, 40);

      addPath.setText("Najít ikonu");
      addPath.addActionListener(new java.awt.event.ActionListener() {
         public void actionPerformed(java.awt.event.ActionEvent evt) {
            addPathActionPerformed(evt);
         }
      });

      mainPanel.add(addPath);
      addPath.setBounds(10, 90, 90, 23);

      labelTextIDLabel.setFont(new java.awt.Font("Dialog", 0, 12));
      labelTextIDLabel.setText("Textové ID iconLabelu:");
      labelTextIDLabel.setToolTipText("");
      mainPanel.add(labelTextIDLabel);
      labelTextIDLabel.setBounds(10, 10, 123, 16);

      labelTextID.setBorder(javax.swing.BorderFactory.createEtchedBorder());
      labelTextID.setPreferredSize(new java.awt.Dimension(250, 20));
      mainPanel.add(labelTextID);
      labelTextID.setBounds(10, 30, 250, 16);

      textLabel.setFont(new java.awt.Font("Dialog", 0, 12));
      textLabel.setText("Cesta k obrázku:");
      mainPanel.add(textLabel);
      textLabel.setBounds(10, 50, 91, 16);

      path.setBorder(javax.swing.BorderFactory.createEtchedBorder());
      path.setMinimumSize(new java.awt.Dimension(250, 20));
      path.setPreferredSize(new java.awt.Dimension(250, 20));
      mainPanel.add(path);
      path.setBounds(10, 70, 250, 20);

      getContentPane().add(mainPanel);
      mainPanel.setBounds(0, 0, 530, 510);

      // pack sizes the frame from its content, but both constructors call setBounds afterwards,
      // which replaces that size.
      pack();
   }
   
   /**
    * showDialog returns null when the chooser is cancelled, and then the foreground color is kept.
    */
   private void ButtonForeActionPerformed(java.awt.event.ActionEvent evt) {
      Color clr = JColorChooser.showDialog(this, "Výběr barvy", java.awt.Color.BLACK);
      if (clr == null) return;
      ButtonFore.setBackground(clr);
      this.m_fgcolor = clr;
   }
   
   /**
    * As with the foreground, a cancelled chooser keeps the button background and m_bgcolor.
    */
   private void ButtonBackActionPerformed(java.awt.event.ActionEvent evt) {
      java.awt.Color clr = JColorChooser.showDialog(this, "Výběr barvy", java.awt.Color.WHITE);
      if (clr == null) return;
      ButtonBack.setBackground(clr);
      this.m_bgcolor = clr;
   }
   
   /**
    * Moves the selected onLoad action one row down by removing it and inserting it one index
    * higher. The early return for no selection (-1) or the last row keeps the insert index within
    * the list size. Example: with three actions and row 1 selected, removal leaves size 2 and the
    * action is inserted at index 2, so it becomes the last row.
    */
   private void BtnDwActionPerformed(java.awt.event.ActionEvent evt) {
      Debug.write("Presunuta onLoad akce: " + actionsOnLoadList.getSelectedValue());
      int remove_from = actionsOnLoadList.getSelectedIndex();
      if (remove_from == -1 || remove_from == actionsOnLoad.getSize()-1)
         return;
      Action Akce = (Action) actionsOnLoad.getElementAt(remove_from);
      actionsOnLoad.removeElementAt(remove_from);
      actionsOnLoad.insertElementAt(Akce, remove_from+1);
   }
   
   /**
    * Mirror of BtnDwActionPerformed. An index of 0 or less covers both no selection and the first
    * row; otherwise row i is reinserted at i - 1, so row 2 of three moves to row 1.
    */
   private void BtnUpActionPerformed(java.awt.event.ActionEvent evt) {
      Debug.write("Presunuta onLoad akce: " + actionsOnLoadList.getSelectedValue());
      int remove_from = actionsOnLoadList.getSelectedIndex();
      if (remove_from <= 0)
         return;
      Action Akce = (Action) actionsOnLoad.getElementAt(remove_from);
      actionsOnLoad.removeElementAt(remove_from);
      actionsOnLoad.insertElementAt(Akce, remove_from-1);
   }
   
   /**
    * Opens EditActionFrame on the selected Action for a double click (click count of 2 or more). A
    * single click, or a click with nothing selected, does nothing beyond the list's own selection.
    */
   private void actionsOnLoadListMouseClicked(java.awt.event.MouseEvent evt) {
      int numclick = evt.getClickCount();
      int selectedIndex = actionsOnLoadList.getSelectedIndex();
      if (selectedIndex == -1)
         return;
      Action Akce = (Action) actionsOnLoad.getElementAt(selectedIndex);
      if (numclick >= 2) {
         new EditActionFrame(Akce);
      }
   }
   
   /**
    * FontChooser gets the current font, and m_Font is read back from it straight after
    * construction. The caption therefore shows whatever font the chooser holds when its
    * constructor returns.
    */
   private void goDialogActionPerformed(java.awt.event.ActionEvent evt) {
      FontChooser fnt=new FontChooser(this, m_Font, true);
      m_Font = fnt.m_Font;
      titleFont();
   }
   
   private void removeActionOnLoadActionPerformed(java.awt.event.ActionEvent evt) {
      Debug.write("Odstranena onLoad akce: " + actionsOnLoadList.getSelectedValue());
      // With no selection getSelectedIndex is -1, and nothing is removed.
      if (actionsOnLoadList.getSelectedIndex() != -1) actionsOnLoad.removeElementAt(actionsOnLoadList.getSelectedIndex());
   }
   
   /**
    * AddActionFrame receives the actionsOnLoad model itself and the form selected at click time.
    */
   private void addActionOnLoadActionPerformed(java.awt.event.ActionEvent evt) {
      new AddActionFrame(getTargetForm(), actionsOnLoad, 18);
   }
   
   /**
    * Copies every widget value onto iconLabelToEdit. refuseItemTextID runs before any setter and
    * ends the method when it returns true, so a refused ID leaves the label unchanged and the
    * window open. The colors come from m_bgcolor and m_fgcolor, which loadProperties filled from
    * the label, and not from the button backgrounds.
    */
   private void applyChangesButtonActionPerformed(java.awt.event.ActionEvent evt) {
      Debug.write("Applying changes to label" + iconLabelToEdit.getItemTextID());

      if (iconLabelToEdit.getForm().refuseItemTextID(this, iconLabelToEdit, labelTextID.getText())) return;
      // Non-numeric text in any bounds field throws NumberFormatException; nothing is applied.
      iconLabelToEdit.setBounds(new Integer(x.getText()).intValue(), new Integer(y.getText()).intValue(), new Integer(width.getText()).intValue(), new Integer(height.getText()).intValue());
      iconLabelToEdit.setItemTextID(labelTextID.getText());
      iconLabelToEdit.setDescription(description.getText());
      iconLabelToEdit.setIcon(path.getText());
      iconLabelToEdit.setItemFont(m_Font);
      iconLabelToEdit.setActionsOnLoad(actionsOnLoad.toArray());
      iconLabelToEdit.setActionsOnClick(actionsOnClick.toArray());
      iconLabelToEdit.setFormat((String)ComboFormat.getSelectedItem());
      iconLabelToEdit.setAlignment(labelAlign.getSelectedIndex());
      iconLabelToEdit.setBgColor(this.m_bgcolor);
      iconLabelToEdit.setFgColor(this.m_fgcolor);
      // Print settings are written only when the form selected in formTextID is printable. The
      // label's own form is not checked, and applying never moves the label to the selected form.
      if (getTargetForm().isPrintable()) {
         iconLabelToEdit.setPageType(ComboPage.getSelectedIndex());
         iconLabelToEdit.setSection(ComboPageType.getSelectedIndex());
         iconLabelToEdit.setPrintLocation(ComboLocation.getSelectedIndex());
         iconLabelToEdit.setUnit(ComboUnit.getSelectedIndex());
         // This runs after all the other setters, so a non-numeric yValue throws when the earlier
         // changes are already on the label and the window is still open.
         iconLabelToEdit.setYValue(new Integer(yValue.getText()));
      }
      
      Debug.write("Changes for iconLabel: ");
      Debug.write("ItemTextID: " + iconLabelToEdit.getItemTextID());
      Debug.write("Bounds: " + iconLabelToEdit.getX() + "," + iconLabelToEdit.getY() + "," +  iconLabelToEdit.getWidth() + "," +  iconLabelToEdit.getHeight());
      Debug.write("Actions onLoad: " + iconLabelToEdit.getActionsOnLoadAsString());
      Debug.write("Description: " + iconLabelToEdit.getDescription());
      Debug.write("Icon: " + iconLabelToEdit.getIconPath());
      Debug.write("Format popisu: " + iconLabelToEdit.getFormat());
      Debug.write("Align popisu: " + iconLabelToEdit.getAlignment());

      
      // Marks the selected form as modified before the window is closed.
      getTargetForm().setChange(true);
      dispose();
      Debug.write("AddLabelDialog disposed (applying changes");
   }
   
   /**
    * Creates a MyIconLabel on the form chosen in formTextID and adds it there. A duplicate text ID
    * shows an error and returns with the window still open so the ID can be changed. Values come
    * from the same widgets as in the apply path, except the colors, which are read from the button
    * backgrounds.
    */
   private void addLabelActionPerformed(java.awt.event.ActionEvent evt) {
      if (validation()) {
         String m_itemTextID = labelTextID.getText();
         Debug.write("Creating iconLabel: " + m_itemTextID);
         // Keeps the chosen form in targetForm. The printable check further down goes through
         // getTargetForm, which resolves the same combo selection.
         targetForm = Aplication.getForm(((String)formTextID.getSelectedItem()));
         
         if (targetForm.ItemExists(m_itemTextID)) {
            // Message type 0 is JOptionPane.ERROR_MESSAGE.
            JOptionPane.showMessageDialog(this,"Ovladací prvek s tímto ID již existuje! Pojmenujte ovládaní prvek jinak", "rendavex", 0);
            return;
         }
         
         MyIconLabel m_item = new MyIconLabel(m_itemTextID, targetForm);
         // A non-numeric bounds field throws here, before addNewItem, so no label is added and the
         // window stays open.
         m_item.setBounds(new Integer(x.getText()).intValue(), new Integer(y.getText()).intValue(), new Integer(width.getText()).intValue(), new Integer(height.getText()).intValue());
         m_item.setDescription(description.getText());
         m_item.setIcon(path.getText());
         m_item.setItemFont(m_Font);
         m_item.setActionsOnLoad(actionsOnLoad.toArray());
         m_item.setActionsOnClick(actionsOnClick.toArray());
         m_item.setFormat((String)ComboFormat.getSelectedItem());
         m_item.setAlignment(labelAlign.getSelectedIndex());
         // A color picked in a chooser is also set as that button's background, so these reads
         // return either the picked color or the initial white and black.
         m_item.setBgColor(ButtonBack.getBackground());
         m_item.setFgColor(ButtonFore.getBackground());
         if (getTargetForm().isPrintable()) {
            m_item.setPageType(ComboPage.getSelectedIndex());
            m_item.setSection(ComboPageType.getSelectedIndex());
            m_item.setPrintLocation(ComboLocation.getSelectedIndex());
            m_item.setUnit(ComboUnit.getSelectedIndex());
            m_item.setYValue(new Integer(yValue.getText()));
         }
         m_item.setVisible(true);
                        
         // The item goes to targetForm, the form resolved at the start of this method, and the
         // form is then flagged as changed.
         targetForm.addNewItem(m_item);
         targetForm.setChange(true);
         Debug.write("Added Iconlabel: ");
         Debug.write("ItemTextID: " + m_item.getItemTextID());
         Debug.write("Bounds: " + m_item.getX() + "," + m_item.getY() + "," +  m_item.getWidth() + "," +  m_item.getHeight());
         Debug.write("Description: " + m_item.getDescription());
         Debug.write("Actions onLoad: " + m_item.getActionsOnLoadAsString());
         Debug.write("Ikona: " + m_item.getIconPath());
         Debug.write("Format popisu: " + m_item.getFormat());
         Debug.write("Align popisu: " + m_item.getAlignment());
         dispose();
         Debug.write("AddIconLabelDialog disposed");
      }
   }
  
    /**
     * Cancel, like closing the window, disposes without touching any label or form.
     */
    private void cancelActionPerformed(java.awt.event.ActionEvent evt) {
        Debug.write("Button Zrusit pushed");
        dispose();
        Debug.write("AddIconLabelDialog disposed");
    }
  
   private void exitForm(java.awt.event.WindowEvent evt) {
      Debug.write("AddIconLabelDialog - exitForm");
      dispose();
      Debug.write("AddIconLabelDialog disposed");
   }
   
   /**
    * Same as the onLoad add button, but the AddActionFrame fills the actionsOnClick model.
    */
   private void addActionOnClickActionPerformed(java.awt.event.ActionEvent evt) {
      new AddActionFrame(getTargetForm(), actionsOnClick, 18);
   }
  
   /**
    * Removes the selected onClick action from its model, and so from the array that a later add or
    * apply saves.
    */
   private void removeActionOnClickActionPerformed(java.awt.event.ActionEvent evt) {
      Debug.write("Odstranena onClick akce: " + actionsOnClickList.getSelectedValue());
      // Same as for onLoad: with no selection (-1) nothing is removed.
      if (actionsOnClickList.getSelectedIndex() != -1) actionsOnClick.removeElementAt(actionsOnClickList.getSelectedIndex());
   }

   /**
    * Same double-click handling as the onLoad list, applied to actionsOnClick.
    */
   private void actionsOnClickListMouseClicked(java.awt.event.MouseEvent evt) {
      int numclick = evt.getClickCount();
      int selectedIndex = actionsOnClickList.getSelectedIndex();
      if (selectedIndex == -1)
         return;
      Action Akce = (Action) actionsOnClick.getElementAt(selectedIndex);
      if (numclick >= 2) {
         new EditActionFrame(Akce);
      }

   }
   
   /**
    * onClick version of BtnUpActionPerformed, with the same rule that no selection or the first
    * row is not moved.
    */
   private void BtnUp1ActionPerformed(java.awt.event.ActionEvent evt) {
      Debug.write("Presunuta onClick akce: " + actionsOnClickList.getSelectedValue());
      int remove_from = actionsOnClickList.getSelectedIndex();
      if (remove_from <= 0)
         return;
      Action Akce = (Action) actionsOnClick.getElementAt(remove_from);
      actionsOnClick.removeElementAt(remove_from);
      actionsOnClick.insertElementAt(Akce, remove_from-1);
   }

   /**
    * onClick version of BtnDwActionPerformed: no selection or the last row returns without moving
    * anything.
    */
   private void BtnDw1ActionPerformed(java.awt.event.ActionEvent evt) {
      Debug.write("Presunuta onClick akce: " + actionsOnClickList.getSelectedValue());
      int remove_from = actionsOnClickList.getSelectedIndex();
      if (remove_from == -1 || remove_from == actionsOnClick.getSize()-1)
         return;
      Action Akce = (Action) actionsOnClick.getElementAt(remove_from);
      actionsOnClick.removeElementAt(remove_from);
      actionsOnClick.insertElementAt(Akce, remove_from+1);
   }
  
    /**
     * Lets the user pick an image file, starting in the working directory. On approval the path is
     * stored and the image is loaded with ImageIcon only to prefill the size fields; for example,
     * a 32 by 24 pixel image sets width to 32 and height to 24. Cancelling leaves every field
     * unchanged.
     */
    private void addPathActionPerformed(java.awt.event.ActionEvent evt) {
        java.io.File soubor = new java.io.File(".");
        JFileChooser jfc = new JFileChooser();
        jfc.setCurrentDirectory(soubor);
        jfc.setDialogTitle("Ikona");

        int jrew = jfc.showOpenDialog(this);
        if (jrew == JFileChooser.APPROVE_OPTION) {
            path.setText(jfc.getSelectedFile().getPath());
            ImageIcon img = new ImageIcon(path.getText());
            width.setText("" + img.getIconWidth());
            height.setText("" + img.getIconHeight());
        } 
    }
  
   /**
    * Fills every widget from iconLabelToEdit for edit mode, so it needs the label set by the edit
    * constructor. Actions are appended to the models without clearing them first, so a second call
    * lists each action twice.
    */
   public void loadProperties() {
      labelTextID.setText(iconLabelToEdit.getItemTextID());
      x.setText(String.valueOf(iconLabelToEdit.getX()));
      y.setText(String.valueOf(iconLabelToEdit.getY()));
      width.setText(String.valueOf(iconLabelToEdit.getWidth()));
      height.setText(String.valueOf(iconLabelToEdit.getHeight()));
      description.setText(iconLabelToEdit.getDescription());
      path.setText(iconLabelToEdit.getIconPath());
      
      // Each pass calls getActionsOnLoad twice, once for the loop bound and once for the element.
      for (int i = 0; i<iconLabelToEdit.getActionsOnLoad().length; i++)
         actionsOnLoad.addElement(iconLabelToEdit.getActionsOnLoad()[i]);
      for (int i = 0; i<iconLabelToEdit.getActionsOnClick().length; i++)
         actionsOnClick.addElement(iconLabelToEdit.getActionsOnClick()[i]);
            
      ComboFormat.setSelectedItem(iconLabelToEdit.getFormat());
      ButtonBack.setBackground(iconLabelToEdit.getBgColor());
      ButtonFore.setBackground(iconLabelToEdit.getFgColor());
      // Colors go both to the buttons, for display, and to m_bgcolor and m_fgcolor, which the
      // apply path reads.
      m_bgcolor = iconLabelToEdit.getBgColor(); m_fgcolor = iconLabelToEdit.getFgColor();
      // Print values are loaded only when the label's own form is printable; otherwise the print
      // widgets keep their defaults.
      if (iconLabelToEdit.getForm().isPrintable()) {
         ComboPage.setSelectedIndex(iconLabelToEdit.getPageType());
         ComboPageType.setSelectedIndex(iconLabelToEdit.getSection());
         ComboLocation.setSelectedIndex(iconLabelToEdit.getPrintLocation());
         ComboUnit.setSelectedIndex(iconLabelToEdit.getUnit());
         int cislo = iconLabelToEdit.getYValue();
         yValue.setText(String.valueOf(cislo));
      }
      // A null font from the label makes titleFont show the default caption.
      m_Font = iconLabelToEdit.getItemFont();
      titleFont();
      if (m_Font == null);
      labelAlign.setSelectedIndex(iconLabelToEdit.getAlignment());
      // Selecting the label's form last makes getTargetForm return that form from now on. The
      // print panel's visibility, decided in the constructor, is not recomputed.
      formTextID.setSelectedItem(iconLabelToEdit.getForm().getFormTextID());
   }
   
   /**
    * Writes a caption for m_Font into LabelPismo. Style numbers 0 to 3 are Font.PLAIN, Font.BOLD,
    * Font.ITALIC and BOLD plus ITALIC; any other style leaves the style part empty.
    */
   public void titleFont() {
      // A null m_Font stands for the default font, so the method returns early with the fixed
      // caption.
      if (m_Font == null) {
         LabelPismo.setText("Písmo: výchozí");
         return;
      }
      String fntpopis = "";
      String styl = "";
      if (m_Font.getStyle() == 0)
         styl = "PLAIN";
      if (m_Font.getStyle() == 1)
         styl = "BOLD";
      if (m_Font.getStyle() == 2)
         styl = "ITALIC";
      if (m_Font.getStyle() == 3)
         styl = "BOLDITALIC";
      fntpopis = "Písmo: " + m_Font.getFamily() + ", " + styl + ", " + String.valueOf(m_Font.getSize());
      // Captions of 28 characters or more are cut to their first 28 and an ellipsis is added.
      // Dialog, BOLDITALIC, size 12 gives 29 characters, shown as Písmo: Dialog, BOLDITALIC, 1...
      // while Dialog, PLAIN, 12 gives 24 and is shown whole. A caption of exactly 28 keeps every
      // character and still gets the ellipsis.
      if (fntpopis.length() >= 28) {
         styl = fntpopis.substring(0, 28) + "...";
         fntpopis = styl;
      }
      LabelPismo.setText(fntpopis);
   }
   
   /**
    * Replaces ComboFormat's items with the trimmed text of each format element in the XML file at
    * m_foifile, in document order. The items are cleared before parsing, so a missing file or
    * parse error, which propagates to the caller, leaves the combo empty.
    */
   public void readUserFOI() throws Exception {
      ComboFormat.removeAllItems();
      DocumentBuilderFactory s_factory = DocumentBuilderFactory.newInstance();
      // no external entities from the format file
      s_factory.setFeature("http://xml.org/sax/features/external-general-entities", false);
      s_factory.setFeature("http://xml.org/sax/features/external-parameter-entities", false);
      DocumentBuilder s_builder = s_factory.newDocumentBuilder();
      Log.writeLog("FOI file:" + m_foifile);
      // m_foifile is a relative path, so it resolves against the process's working directory.
      Document s_document = s_builder.parse(new File(m_foifile));
    
      if (s_document==null) {
         Log.writeLog("Application start - USER FOI file no open");
      } else {
         // getElementsByTagName matches format elements at any depth, not only direct children of
         // the root.
         NodeList nl = s_document.getElementsByTagName("format");
         int c = 0;
         Element format;
         String formatText;
         for (c=0; c<nl.getLength(); c++) {
            format = (Element) nl.item(c);
            formatText = MyXMLFactory.getTagStringValue(format).trim();
            Log.writeLog("Node:" + formatText);
            ComboFormat.addItem(formatText);
         }
         String empty = "";
         // On this editable combo the empty selection shows blank text, so no format starts
         // selected even when the file lists some.
         ComboFormat.setSelectedItem(empty);
      }
   }
  
   private boolean validation() {
      //TODO validace
      boolean ok = true;
      return ok;
   }
   
   /**
    * Resolved again on every call from the current formTextID selection, so it follows the user's
    * choice of form; the result is whatever Aplication.getForm returns for that ID.
    */
   public NewForm getTargetForm() {
      return Aplication.getForm((String) formTextID.getSelectedItem());
   }
   
    private javax.swing.JButton ButtonBack;
    private javax.swing.JButton ButtonFore;
    private javax.swing.JLabel LabelPismo;
    private javax.swing.JPanel PanelPrint;
    private javax.swing.JButton BtnDw;
    private javax.swing.JButton BtnUp;
    private javax.swing.JButton BtnDw1;
    private javax.swing.JButton BtnUp1;
    private javax.swing.JButton addActionOnClick;
    private javax.swing.JButton addActionOnLoad;
    private javax.swing.JButton addPath;
    private javax.swing.JButton applyChangesButton;
    private javax.swing.JComboBox labelAlign;
    private javax.swing.JButton addLabel;
    private javax.swing.JLabel actionOnClickLabel;
    private javax.swing.JLabel actionOnLoadLabel;
    private javax.swing.JPanel actionsPanel;
    private javax.swing.JPanel actionsPanel1;
    private javax.swing.JList actionsOnClickList;
    private javax.swing.JList actionsOnLoadList;
    private javax.swing.JButton cancel;
    private javax.swing.JTextArea description;
    private javax.swing.JLabel descriptionLabel;
    private javax.swing.JComboBox ComboPage;
    private javax.swing.JComboBox ComboPageType;
    private javax.swing.JComboBox ComboLocation;
    private javax.swing.JComboBox ComboUnit;
    private javax.swing.JComboBox formTextID;
    private javax.swing.JLabel formTextIDLabel;
    private javax.swing.JLabel formatLabel;
    private javax.swing.JButton goDialog;
    private javax.swing.JTextField height;
    private javax.swing.JLabel heightLabel;
    private javax.swing.JLabel alignLabel;
    private javax.swing.JComboBox ComboFormat;
    private javax.swing.JLabel jLabel6;
    private javax.swing.JLabel jLabel1;
    private javax.swing.JLabel jLabel7;
    private javax.swing.JLabel jLabel8;
    private javax.swing.JLabel jLabel9;
    private javax.swing.JLabel jLabel10;
    private javax.swing.JPanel jPanel1;
    private javax.swing.JScrollPane jScrollPane2;
    private javax.swing.JScrollPane jScrollPane3;
    private javax.swing.JPanel boundsPanel;
    private javax.swing.JPanel buttonPanel;
    private javax.swing.JPanel mainPanel;
    private javax.swing.JTextField path;
    private javax.swing.JLabel textLabel;
    private javax.swing.JButton removeActionOnClick;
    private javax.swing.JButton removeActionOnLoad;
    private javax.swing.JTextField width;
    private javax.swing.JLabel widthLabel;
    private javax.swing.JTextField x;
    private javax.swing.JLabel xLabel;
    private javax.swing.JTextField y;
    private javax.swing.JLabel yLabel;
    private javax.swing.JTextField yValue;
    private javax.swing.JTextField labelTextID;
    private javax.swing.JLabel labelTextIDLabel;
          
   /**
    * Shared by the action lists and both save paths. They are initialized at declaration so they
    * exist before initComponents binds the lists to them.
    */
   private DefaultListModel actionsOnLoad = new DefaultListModel();
   private DefaultListModel actionsOnClick = new DefaultListModel();
   /**
    * Static and relative, so every instance reads the same file from the working directory.
    */
   private static String m_foifile = "./xmlfoi.xml";
    
   /**
    * Null in add mode. Only the edit constructor sets it; loadProperties and the apply path read
    * it.
    */
   private MyIconLabel iconLabelToEdit;
   /**
    * Set only in addLabelActionPerformed, to the form the new label is added to.
    */
   private NewForm targetForm;
   /**
    * Font chosen for the label; null means the default font, as the caption from titleFont shows.
    */
   private java.awt.Font m_Font;
   /**
    * The color fields are null until a color is picked or loadProperties loads them from the
    * label; the apply path passes them to setBgColor and setFgColor.
    */
   private java.awt.Color m_bgcolor = null;
   private java.awt.Color m_fgcolor = null;
}
