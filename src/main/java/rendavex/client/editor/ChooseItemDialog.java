package rendavex.client.editor;

import java.io.File;

import javax.swing.DefaultListModel;
import javax.swing.JFrame;
import javax.swing.JTextField;

import rendavex.client.editor.items.Item;
import rendavex.client.editor.items.Query;

/*
 * Dialogove okno pro vybrani prvku ve formulari
 */
public class ChooseItemDialog extends JFrame {
    /**
     * Konstruktor se vstupem prvku, do ktereho je priratzena navratova hodnota formulare
     * @param m_targetTextField hodnota navratove hodnoty dialogoveho okna
     * @param m_parentForm odkaz na rodicovske okno editoru pro ziskani hodnot z formulare
     * @param isThisAllowed povoleni navratove hodnoty "this" ktera odkazuje na aktualni formular
     */
    public ChooseItemDialog(JTextField m_targetTextField, NewForm m_parentForm, boolean isThisAllowed ) {
        initComponents();
        
        targetTextField = m_targetTextField;
        parentForm = m_parentForm;
        
        itemsArray = parentForm.getItemsList();
        
        // Adding "this" first shifts the model by one against itemsArray. okActionPerformed reads
        // the model, not the array, so the shift does no harm.
        if (isThisAllowed) formItemsModel.addElement("this");
        
        for (int i = 0; i < itemsArray.length; i++) {
            formItemsModel.addElement(itemsArray[i].getItemTextID());
        }
        // Shown from the constructor, and JFrame is not modal, so the caller carries on at once.
        // The choice arrives later, written into the target text field.
        setVisible(true);
    }
    
    /**
     * Konstruktor pro vybrani hodnoty ze seznamu Query prvku, tedy navratova hodnota prvku je predana prvku Query
     * @param m_targetTextField hodnota navratove hodnoty dialogoveho okna
     * @param m_parentForm odkaz na rodicovske okno editoru pro ziskani hodnot z formulare
     */
    public ChooseItemDialog(JTextField m_targetTextField, NewForm m_parentForm) {
        // Lists only query text IDs. "this" is never offered here.
        initComponents();
        
        targetTextField = m_targetTextField;
        parentForm = m_parentForm;
        sqlArray = parentForm.getQueriesList();
        
        for (int i = 0; i < sqlArray.length; i++) {
            formItemsModel.addElement(sqlArray[i].getQueryTextID());
        }
        
        setVisible(true);
    }
    
    private void initComponents() {//GEN-BEGIN:initComponents
        java.awt.GridBagConstraints gridBagConstraints;

        jPanel1 = new javax.swing.JPanel();
        jScrollPane1 = new javax.swing.JScrollPane();
        itemsList = new javax.swing.JList();
        ok = new javax.swing.JButton();
        cancel = new javax.swing.JButton();

        setTitle("Vybrat prvek ...");
        // Closing the window disposes it the same way as Cancel; the target field is left
        // unchanged.
        addWindowListener(new java.awt.event.WindowAdapter() {
            public void windowClosing(java.awt.event.WindowEvent evt) {
                exitForm(evt);
            }
        });

        jPanel1.setLayout(new java.awt.GridBagLayout());

        jScrollPane1.setPreferredSize(new java.awt.Dimension(250, 200));
        itemsList.setModel(formItemsModel);
        jScrollPane1.setViewportView(itemsList);

        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 1;
        gridBagConstraints.gridwidth = 2;
        gridBagConstraints.insets = new java.awt.Insets(0, 10, 0, 10);
        jPanel1.add(jScrollPane1, gridBagConstraints);

        ok.setFont(new java.awt.Font("Dialog", 0, 12));
        ok.setText("Vybrat");
        ok.setPreferredSize(new java.awt.Dimension(80, 25));
        ok.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                okActionPerformed(evt);
            }
        });

        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 2;
        gridBagConstraints.anchor = java.awt.GridBagConstraints.EAST;
        gridBagConstraints.insets = new java.awt.Insets(0, 10, 10, 0);
        jPanel1.add(ok, gridBagConstraints);

        cancel.setFont(new java.awt.Font("Dialog", 0, 12));
        cancel.setText("Zrušit");
        cancel.setPreferredSize(new java.awt.Dimension(80, 25));
        cancel.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                cancelActionPerformed(evt);
            }
        });

        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 1;
        gridBagConstraints.gridy = 2;
        gridBagConstraints.anchor = java.awt.GridBagConstraints.EAST;
        gridBagConstraints.insets = new java.awt.Insets(0, 0, 10, 10);
        jPanel1.add(cancel, gridBagConstraints);

        // "Center" is the BorderLayout.CENTER constraint of the content pane.
        getContentPane().add(jPanel1, "Center");

        // Sizes the frame from the preferred sizes: the 250x200 list plus the 80x25 buttons and
        // their insets.
        pack();
    }//GEN-END:initComponents

    private void cancelActionPerformed(java.awt.event.ActionEvent evt) {//GEN-FIRST:event_cancelActionPerformed
        Debug.write("ChooseItemDialog - canceled");
        dispose();
        Debug.write("ChooseItemDialog disposed");
    }//GEN-LAST:event_cancelActionPerformed

    /*
     * Prirazeni textove identifikace vybraneho prvku do navratove hodnoty
     */
    private void okActionPerformed(java.awt.event.ActionEvent evt) {//GEN-FIRST:event_okActionPerformed
        Debug.write("ChooseItemDialog - item chosen");
        // The chosen text ID is copied from the model, so selecting "this" returns the literal
        // string "this".
        if (itemsList.getSelectedIndex() < 0) return;
        targetTextField.setText((String) formItemsModel.elementAt(itemsList.getSelectedIndex()));
        dispose();
        Debug.write("ChooseItemDialog disposed");
    }//GEN-LAST:event_okActionPerformed

    /** Zavreni dialogoveho okna */
    private void exitForm(java.awt.event.WindowEvent evt) {//GEN-FIRST:event_exitForm
        Debug.write("ChooseItemDialog - exitForm");
        dispose();
        Debug.write("ChooseItemDialog disposed");
    }//GEN-LAST:event_exitForm
    
    /**
     * TextID prvku formulare pro zobrazeni
     */
    DefaultListModel formItemsModel = new DefaultListModel();
    /**
     * Reference na navratovou hodnotu dialogoveho okna
     */
    JTextField targetTextField;
    /**
     * Reference na rodicovske okno pro ziskani parametru formulare
     */
    NewForm parentForm;
    /**
     * Reference na pole prvku formulare
     */
    Item[] itemsArray;
    /**
     * Reference na pole prvku Query
     */
    Query sqlArray[];
    
    // Variables declaration - do not modify//GEN-BEGIN:variables
    private javax.swing.JButton cancel;
    private javax.swing.JList itemsList;
    private javax.swing.JPanel jPanel1;
    private javax.swing.JScrollPane jScrollPane1;
    private javax.swing.JButton ok;
    // End of variables declaration//GEN-END:variables
    
    File f;
    File filesInDir[];
    
}
