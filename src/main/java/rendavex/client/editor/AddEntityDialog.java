/*
 * A Swing window that lists, adds and deletes named entities on a form picked in a combo box. The
 * constructor builds components at fixed positions and shows the window. It then fills a list
 * model from the chosen form's entity vector, and each later change in the combo refills it. Add
 * and Delete change the list model and the form together, so they rely on list positions matching
 * positions in the form's entity vector. The title-bar close and the close button both dispose the
 * window.
 */
package rendavex.client.editor;

import java.awt.BorderLayout;
import java.awt.Dimension;
import java.awt.Font;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.WindowAdapter;
import java.awt.event.WindowEvent;
import java.util.Vector;

import javax.swing.DefaultListModel;
import javax.swing.JButton;
import javax.swing.JComboBox;
import javax.swing.JFrame;
import javax.swing.JLabel;
import javax.swing.JList;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JTextField;

import rendavex.client.editor.items.myEntity;

public class AddEntityDialog extends JFrame {

    public AddEntityDialog() {
        initComponents();

        // This replaces the size that pack computed from the panel's 300x300 preferred size. The
        // extra height fits the controls placed at y=320, below that size.
        setBounds(0, 0, 340, 390);
        setVisible(true);
        // The model must exist before loadEntities runs, because that method clears and fills it.
        defEntity = new DefaultListModel();
        loadEntities();
        ListEntit.setModel(defEntity);

        // Changing the combo box later switches chosenForm and reloads the list.
        formTextID.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent evt) {
                loadEntities();
            }
        });
    }

    /** The form is picked from the combo box's selection and its entities fill the list. */
    private void loadEntities() {
        // chosenForm is replaced on every reload, so Add and Delete act on the form that was
        // selected at the most recent reload.
        chosenForm = Aplication.getForm((String) formTextID.getSelectedItem());

        Vector ents = chosenForm.getEntityVector();
        // The list is cleared first so that switching forms never mixes entries from two forms.
        defEntity.clear();
        Debug.write("AddEntityDialog>" + ents.size());
        for (int i = 0; i < ents.size(); i++) {
            // Each vector element is cast to myEntity; an element of any other type throws a
            // ClassCastException here.
            myEntity ent = (myEntity) ents.get(i);
            Debug.write("AddEntityDialog..." + ent.getName());
            defEntity.addElement(ent);
        }
    }

    private void initComponents() {
        jPanel1 = new JPanel();
        jLabel1 = new JLabel();
        entintyName = new JTextField();
        label = new JLabel();
        entityText = new JTextField();
        jLabel2 = new JLabel();
        jScrollPane1 = new JScrollPane();
        ListEntit = new JList();
        jButton1 = new JButton();
        jButton2 = new JButton();
        jButton3 = new JButton();
        // The combo holds every form ID, and the one NewForm reports as selected is preselected.
        // For a non-editable combo, an ID not in the items leaves the default selection unchanged.
        // The action listener is attached only later, so this preselection does not call
        // loadEntities.
        formTextID = new JComboBox(Aplication.getAllFormsIDAsStringArray());
        formTextID.setSelectedItem(NewForm.getSelectedFormID());
        jLabel3 = new JLabel();

        addWindowListener(new WindowAdapter() {
            public void windowClosing(WindowEvent evt) {
                exitForm(evt);
            }
        });

        // With a null layout, each component is placed only by its own setBounds call.
        jPanel1.setLayout(null);

        jPanel1.setMaximumSize(new Dimension(300, 300));
        jPanel1.setMinimumSize(new Dimension(300, 300));
        jPanel1.setPreferredSize(new Dimension(300, 300));
        jLabel1.setFont(new Font("Dialog", 0, 12));
        jLabel1.setText("Název entity:");
        jPanel1.add(jLabel1);
        jLabel1.setBounds(0, 0, 140, 16);

        jPanel1.add(entintyName);
        entintyName.setBounds(0, 20, 190, 20);

        label.setFont(new Font("Dialog", 0, 12));
        label.setText("Text entity:");
        jPanel1.add(label);
        label.setBounds(0, 40, 110, 16);

        jPanel1.add(entityText);
        entityText.setBounds(0, 60, 270, 20);

        jLabel2.setFont(new Font("Dialog", 0, 12));
        jLabel2.setText("Seznam entit:");
        jPanel1.add(jLabel2);
        jLabel2.setBounds(0, 110, 110, 16);

        jScrollPane1.setViewportView(ListEntit);

        jPanel1.add(jScrollPane1);
        jScrollPane1.setBounds(0, 130, 300, 170);

        jButton1.setFont(new Font("Dialog", 0, 12));
        jButton1.setText("Přidat");
        jButton1.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent evt) {
                jButton1ActionPerformed(evt);
            }
        });

        jPanel1.add(jButton1);
        jButton1.setBounds(100, 90, 66, 26);

        jButton2.setFont(new Font("Dialog", 0, 12));
        jButton2.setText("Smazat");
        jButton2.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent evt) {
                jButton2ActionPerformed(evt);
            }
        });

        jPanel1.add(jButton2);
        jButton2.setBounds(190, 90, 75, 26);

        jButton3.setFont(new Font("Dialog", 0, 12));
        jButton3.setText("Zavřít");
        jButton3.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent evt) {
                jButton3ActionPerformed(evt);
            }
        });

        jPanel1.add(jButton3);
        jButton3.setBounds(240, 320, 63, 26);

        formTextID.setFont(new Font("Dialog", 0, 12));
        jPanel1.add(formTextID);
        formTextID.setBounds(0, 320, 150, 25);

        jLabel3.setFont(new Font("Dialog", 0, 12));
        jLabel3.setText("Textové ID formuláře");
        jPanel1.add(jLabel3);
        jLabel3.setBounds(0, 300, 150, 16);

        getContentPane().add(jPanel1, BorderLayout.CENTER);

        pack();
    }

    private void jButton2ActionPerformed(ActionEvent evt) {
        // An index of -1 means nothing is selected, so there is nothing to delete.
        if (ListEntit.getSelectedIndex() == -1) return;

        // The same selected index is removed from the form and then from the list model. For
        // example, deleting the third entry removes index 2 from both, which keeps them aligned.
        chosenForm.removeEntity(ListEntit.getSelectedIndex());
        defEntity.removeElementAt(ListEntit.getSelectedIndex());
    }

    private void jButton3ActionPerformed(ActionEvent evt) {
        dispose();
    }

    private void jButton1ActionPerformed(ActionEvent evt) {
        // Each click makes a new entity from the current field text. The fields are not cleared,
        // so repeated clicks add identical entries, and empty fields give empty names.
        m_entita = new myEntity();
        m_entita.setName(entintyName.getText());
        m_entita.setText(entityText.getText());
        defEntity.addElement(m_entita);

        // Both the list model and the form append at the end, so the new entry gets the same index
        // in each.
        chosenForm.addNewEntity(m_entita);
    }

    /**
     * Closing from the title bar does the same as the close button.
     */
    private void exitForm(WindowEvent evt) {
        dispose();
    }

    private DefaultListModel defEntity;
    private myEntity m_entita;
    /**
     * Set by loadEntities; it stays null until the constructor calls that method.
     */
    private NewForm chosenForm;

    private JList ListEntit;
    private JTextField entintyName;
    private JTextField entityText;
    private JComboBox formTextID;
    private JButton jButton1;
    private JButton jButton2;
    private JButton jButton3;
    private JLabel jLabel1;
    private JLabel jLabel2;
    private JLabel jLabel3;
    private JPanel jPanel1;
    private JScrollPane jScrollPane1;
    private JLabel label;
}
