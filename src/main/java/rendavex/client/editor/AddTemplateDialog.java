/*
 * Window for building an ordered list of form names, used either to create a new template item on
 * a form or to edit an existing template. Both constructors load form names from the server caller
 * into the left list, build absolutely positioned components and show the window. The new-item
 * constructor hides the apply button, and the edit constructor hides the add button. Select,
 * remove, + and - change the working Vector m_TemplateList and then rebuild the right-hand list
 * from it. Add wraps that list into a new template on the form chosen in the combo box, while
 * apply writes it back to the edited template.
 */
package rendavex.client.editor;

import java.awt.BorderLayout;
import java.awt.Dimension;
import java.awt.Font;
import java.awt.GridBagLayout;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;
import java.awt.event.WindowAdapter;
import java.awt.event.WindowEvent;
import java.util.Vector;

import javax.swing.BorderFactory;
import javax.swing.DefaultListModel;
import javax.swing.JButton;
import javax.swing.JCheckBox;
import javax.swing.JComboBox;
import javax.swing.JFrame;
import javax.swing.JLabel;
import javax.swing.JList;
import javax.swing.JPanel;
import javax.swing.JScrollPane;

import rendavex.client.editor.items.MyTemplate;
import rendavex.client.editor.utils.Action;
import rendavex.client.servercaller.ServerCaller;

public class AddTemplateDialog extends javax.swing.JFrame {

	public AddTemplateDialog() {
		sCaller = ServerCaller.getInstance();
      	  initComponents();

          Vector formlist = new Vector();
          // Each server entry is stored by its toString value, so the left list and m_FormList
          // hold the same strings in the same order. That is what lets SelectTmpltActionPerformed
          // map a selected index straight back to a name.
          formlist = sCaller.getFormsList();
          String data[]=new String[formlist.size()];

          for (int i=0;i<formlist.size();i++)
          {

				data[i]= formlist.get(i).toString();
                m_FormList.add(data[i]);
	 		}

         // setListData replaces the empty actionsOnLoad model that initComponents installed on
         // templateList; in this mode the working list starts empty.
         forms.setListData(m_FormList);
         templateList.setListData(m_TemplateList);
         
         applyChangesButton.setVisible(false);
         // The explicit bounds after pack fix the window at 600x400, the size the absolute
         // component positions are laid out for, and setResizable(false) in initComponents keeps
         // it there.
         setBounds(0, 0, 600, 400);

         // A JFrame is not modal, so the constructor returns while the window stays open and the
         // button handlers run later.
         show();

	}

	/**
	 * Edit mode: a copy of the template's Vector becomes the working list, so changes made with the
	 * select, remove and move buttons reach the template only when the user applies them.
	 */
	public AddTemplateDialog(MyTemplate m_TemplateToEdit) {
      this.TemplateToEdit = m_TemplateToEdit;
      this.m_TemplateList = new Vector(TemplateToEdit.getVector());
      // initComponents does not read m_TemplateList, so setting it first is harmless. The
      // template's editable flag is not loaded here, so the checkbox stays selected until
      // loadProperties is called.
      initComponents();
	  sCaller = ServerCaller.getInstance();
      Vector formlist = new Vector();
      formlist = sCaller.getFormsList();

      String data[]=new String[formlist.size()];

      for (int i=0;i<formlist.size();i++)
      {
			data[i]= formlist.get(i).toString();
            m_FormList.add(data[i]);
 	 }
         forms.setListData(m_FormList);
         templateList.setListData(m_TemplateList);
         setBounds(0, 0, 600, 400);
         // With the add button hidden, apply is the only way to commit changes in edit mode.
         addCheckBox.setVisible(false);
         show();
	}


    private void initComponents() {
        mainPanel = new javax.swing.JPanel();
        buttonPanel= new javax.swing.JPanel();
        addCheckBox = new javax.swing.JButton();
        applyChangesButton = new javax.swing.JButton();
        cancel = new javax.swing.JButton();
        actionsPanel= new javax.swing.JPanel();
        actionOnLoadLabel = new javax.swing.JLabel();
        jScrollPane2 = new javax.swing.JScrollPane();
        templateList = new javax.swing.JList();
        BtnUp = new javax.swing.JButton();
        BtnDw = new javax.swing.JButton();
        checkBoxTextIDLabel = new javax.swing.JLabel();
        boundsPanel = new javax.swing.JPanel();
        CheckEditable = new javax.swing.JCheckBox();
        descriptionLabel = new javax.swing.JLabel();
        jScrollPane1 = new javax.swing.JScrollPane();
        forms = new javax.swing.JList();
        jButton1 = new javax.swing.JButton();
        jButton2 = new javax.swing.JButton();
        // The combo box lists every form ID from Aplication and preselects the form that NewForm
        // reports as selected; its selection decides which form receives a newly added template.
        formTextID = new javax.swing.JComboBox(Aplication.getAllFormsIDAsStringArray());
        formTextID.setSelectedItem(NewForm.getSelectedFormID());
        
        getContentPane().setLayout(new BorderLayout(10, 10));

        setTitle("Template");
        setResizable(false);
        addWindowListener(new java.awt.event.WindowAdapter() {
            public void windowClosing(java.awt.event.WindowEvent evt) {
                exitForm(evt);
            }
        });

        // With a null layout every child is placed only by its own setBounds call, so moving or
        // resizing a component means changing those numbers.
        mainPanel.setLayout(null);
        mainPanel.setMinimumSize(new Dimension(200,150));
        

        addCheckBox.setFont(new java.awt.Font("Dialog", Font.PLAIN, 12));
        addCheckBox.setText("Přidat");
        addCheckBox.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                addTemplateActionPerformed(evt);
            }
        });
        buttonPanel.add(addCheckBox);
        

        applyChangesButton.setFont(new java.awt.Font("Dialog", Font.PLAIN, 12));
        applyChangesButton.setText("Upravit");
        applyChangesButton.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                applyChangesButtonActionPerformed(evt);
            }
        });
        buttonPanel.add(applyChangesButton);

        cancel.setFont(new java.awt.Font("Dialog", Font.PLAIN, 12));
        cancel.setText("Zrušit");
        cancel.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                cancelActionPerformed(evt);
            }
        });
        buttonPanel.add(cancel);

        mainPanel.add(buttonPanel);
        buttonPanel.setBounds(310, 310, 225, 35);

        actionsPanel.setLayout(null);

        actionOnLoadLabel.setFont(new java.awt.Font("Dialog", Font.PLAIN, 12));
        actionOnLoadLabel.setText("Seznam vybraných šablon:");
        actionsPanel.add(actionOnLoadLabel);
        actionOnLoadLabel.setBounds(0, 0, 150, 16);

        jScrollPane2.setPreferredSize(new java.awt.Dimension(150, 60));
        templateList.setBorder(BorderFactory.createEtchedBorder());
        templateList.setFont(new java.awt.Font("Dialog", Font.PLAIN, 12));
        // actionsOnLoad is only the initial model; both constructors replace it through
        // setListData before the window is shown.
        templateList.setModel(actionsOnLoad);
        templateList.setVisibleRowCount(4);
        templateList.addMouseListener(new java.awt.event.MouseAdapter() {
            public void mouseClicked(java.awt.event.MouseEvent evt) {
                templateListMouseClicked(evt);
            }
        });

        jScrollPane2.setViewportView(templateList);

        actionsPanel.add(jScrollPane2);
        jScrollPane2.setBounds(0, 19, 230, 220);

        BtnUp.setFont(new java.awt.Font("Dialog", Font.PLAIN, 10));
        BtnUp.setText("+");
        BtnUp.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                BtnUpActionPerformed(evt);
            }
        });

        actionsPanel.add(BtnUp);
        BtnUp.setBounds(240, 20, 41, 23);

        BtnDw.setFont(new java.awt.Font("Dialog", Font.PLAIN, 10));
        BtnDw.setText("-");
        BtnDw.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                BtnDwActionPerformed(evt);
            }
        });

        actionsPanel.add(BtnDw);
        BtnDw.setBounds(240, 50, 40, 23);

        mainPanel.add(actionsPanel);
        actionsPanel.setBounds(270, 20, 300, 240);

        checkBoxTextIDLabel.setFont(new java.awt.Font("Dialog", Font.PLAIN, 12));
        checkBoxTextIDLabel.setText("Vyber šablonu:");
        checkBoxTextIDLabel.setToolTipText("");
        mainPanel.add(checkBoxTextIDLabel);
        checkBoxTextIDLabel.setBounds(10, 20, 81, 16);

        boundsPanel.setLayout(new GridBagLayout());
        
        mainPanel.add(boundsPanel);
        boundsPanel.setBounds(30, 290, 250, 0);

        CheckEditable.setFont(new java.awt.Font("Dialog", Font.PLAIN, 12));
        
        // In new-item mode this default is never read, because addTemplateActionPerformed ignores
        // the checkbox.
        CheckEditable.setSelected(true);
        CheckEditable.setText("editovatelné");
        mainPanel.add(CheckEditable);
        CheckEditable.setBounds(10, 340, 91, 25);

        descriptionLabel.setFont(new java.awt.Font("Dialog", Font.PLAIN, 12));
        descriptionLabel.setText("Popis:");
        mainPanel.add(descriptionLabel);
        descriptionLabel.setBounds(10, 300, 35, 16);
        
        jScrollPane1.setPreferredSize(new Dimension(250, 200));
        // The left list shows the forms loaded from the server, and its indices match m_FormList.
        jScrollPane1.setViewportView(forms);

        mainPanel.add(jScrollPane1);
        jScrollPane1.setBounds(10, 40, 250, 220);

        jButton1.setText("Vybrat");
        jButton1.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                SelectTmpltActionPerformed(evt);
            }
        });

        mainPanel.add(jButton1);
        jButton1.setBounds(190, 270, 67, 25);

        jButton2.setText("Odebrat");
        jButton2.setActionCommand("jButton2");
        jButton2.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                DeselesctTmpltActionPerformed(evt);
            }
        });

        mainPanel.add(jButton2);
        jButton2.setBounds(270, 270, 73, 25);

        formTextID.setFont(new java.awt.Font("Dialog", Font.PLAIN, 12));
        formTextID.setMinimumSize(new Dimension(32, 20));
        formTextID.setPreferredSize(new Dimension(32, 20));
        mainPanel.add(formTextID);
        formTextID.setBounds(10, 320, 250, 20);

        getContentPane().add(mainPanel, BorderLayout.CENTER);

    	pack();
     
    }


    /**
     * With no selection getSelectedIndex() returns -1, and nothing is removed.
     */
    private void DeselesctTmpltActionPerformed(java.awt.event.ActionEvent evt) {
 	int idx = templateList.getSelectedIndex();
      if (idx == -1) return;
      // The index comes from the right-hand list, which each handler rebuilds from m_TemplateList,
      // so it addresses the same element in the Vector.
      m_TemplateList.remove(idx);
      // The Vector raises no change events, so the list is rebuilt from it and updateUI repaints
      // it.
      templateList.setListData(m_TemplateList);
      templateList.updateUI();

    }

    private void SelectTmpltActionPerformed(java.awt.event.ActionEvent evt) {
      // Requires a selected form; with -1 nothing is added. Selecting the same form twice adds
      // it twice.
      int idx = forms.getSelectedIndex();
      if (idx == -1) return;
      //add to Template-List

        String tmp = m_FormList.get(idx).toString();

        // Appends at the end, so the new form becomes the last entry in template order.
        m_TemplateList.add(tmp);
        templateList.setListData(m_TemplateList);
        templateList.updateUI();
    }

    private void BtnDwActionPerformed(java.awt.event.ActionEvent evt) {
  	int idx = templateList.getSelectedIndex();

           // The last item (or no selection) cannot move down.
           if (idx==-1 || idx==m_TemplateList.size()-1) return;

            // Example: with [A, B, C] and B selected (idx 1), removing gives [A, C] and inserting
            // at 2 gives [A, C, B]. Resetting the list data clears the selection, so the moved
            // item must be selected again before the next move.
            String tmp = m_TemplateList.remove(idx).toString();
            m_TemplateList.add(idx+1,tmp);

            templateList.setListData(m_TemplateList);
            templateList.updateUI();
    }

    private void BtnUpActionPerformed(java.awt.event.ActionEvent evt) {
		int idx = templateList.getSelectedIndex();

           // the first item (or no selection) cannot move up
           if (idx<=0) return;

            // Example: with [A, B, C] and C selected (idx 2), removing gives [A, B] and inserting
            // at 1 gives [A, C, B].
            String tmp = m_TemplateList.remove(idx).toString();
            m_TemplateList.add(idx-1,tmp);

            templateList.setListData(m_TemplateList);
            templateList.updateUI();
	 }

    private void templateListMouseClicked(java.awt.event.MouseEvent evt) {
		int numclick = evt.getClickCount();
	    int index = templateList.getSelectedIndex();
	    // Template entries are form names, not actions: only an index inside actionsOnLoad, which
	    // stays empty, opens the action editor.
	    if (index!=-1 && index < actionsOnLoad.getSize()) {
	     Action Akce = (Action) actionsOnLoad.getElementAt(index);
	     // A click count of two or more opens EditActionFrame on that action; a single click only
	     // selects.
	     if (numclick>=2) {
	       new EditActionFrame(Akce);
	       }
	    }
	}

    private void applyChangesButtonActionPerformed(java.awt.event.ActionEvent evt) {
         // The edited list and the editable flag are written back to the template.
         TemplateToEdit.setVector(m_TemplateList);
         // If loadProperties was not called first, the checkbox still holds its default of
         // selected, and that value is what gets written.
         TemplateToEdit.setEditable(CheckEditable.isSelected());
		 dispose();
     	 Debug.write("AddCheckBoxDialog disposed (applying changes");
	}

    private void addTemplateActionPerformed(java.awt.event.ActionEvent evt) {
        MyTemplate m_item;
  		// The target form is looked up by the ID selected in the combo box when add is pressed,
  		// not when the window was built, and the selected item is cast to String.
  		targetForm = Aplication.getForm((String)formTextID.getSelectedItem());

         //create new item

         m_item = new MyTemplate(targetForm);
         // The new template gets the working list, starts at the form's origin with a 100x20 size
         // and is then handed to the chosen form through addNewItem.
         m_item.setVector(m_TemplateList);
         m_item.setBounds(0,0,100,20);
         m_item.setVisible(true);

         targetForm.addNewItem(m_item);

         Debug.write("Added TEMPLATES: ");

         dispose();
     	 Debug.write("AddTemplateDialog disposed");
	}

    private void cancelActionPerformed(java.awt.event.ActionEvent evt) {
		Debug.write("Button Zrusit pushed");
        // Nothing is written to any template or form; only the window is released.
        dispose();
    	Debug.write("AddTemplateDialog disposed");
	}

    private void exitForm(java.awt.event.WindowEvent evt) {
		Debug.write("AddTemplateDialog - exitForm");

		// Closing the window discards the working list exactly as cancel does.
		dispose();
    	Debug.write("AddTemplateDialog disposed");
	}

    public void loadProperties() {
        // Valid only in edit mode, since only the editing constructor sets TemplateToEdit and it
        // is null otherwise. Callers must call this after construction for the checkbox to show
        // the template's current flag.
        CheckEditable.setSelected(TemplateToEdit.isEditable());
    }

    // Variables
    private DefaultListModel actionsOnLoad = new   DefaultListModel();
    private DefaultListModel actionsOnChange = new   DefaultListModel();
    /**
     * Set only in edit mode; read by applyChangesButtonActionPerformed and loadProperties.
     */
    private MyTemplate TemplateToEdit;
    private NewForm targetForm;

    private javax.swing.JButton BtnDw;
    private javax.swing.JButton BtnUp;
    private javax.swing.JLabel actionOnLoadLabel;
    private javax.swing.JButton addCheckBox;
    private javax.swing.JButton cancel;
    private javax.swing.JCheckBox CheckEditable;
    private javax.swing.JButton applyChangesButton;
    private javax.swing.JList forms;
    /**
     * Holds form IDs; its selection picks the form that receives a new template.
     */
    private JComboBox formTextID;
    
    private javax.swing.JButton jButton1;
    private javax.swing.JButton jButton2;
    private javax.swing.JLabel descriptionLabel ;
    private javax.swing.JScrollPane jScrollPane1;
    private javax.swing.JScrollPane jScrollPane2;
    private javax.swing.JPanel actionsPanel;
    private javax.swing.JPanel buttonPanel;
    private javax.swing.JPanel boundsPanel;
    private javax.swing.JPanel mainPanel;
    private javax.swing.JLabel checkBoxTextIDLabel;
    private javax.swing.JList templateList;

    //serverCaller
    ServerCaller sCaller;
     //list of available forms
   Vector m_FormList = new Vector();
   /**
    * Working list of chosen form names in template order and the data source for every rebuild of
    * templateList. In edit mode it is replaced by a copy of the template's Vector.
    */
   Vector m_TemplateList = new Vector();

}
