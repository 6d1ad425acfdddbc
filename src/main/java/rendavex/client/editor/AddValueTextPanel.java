/*
 * Edits the parameters of an ADD_VALUE_TEXT action: a target variable name, an ordered list of
 * Parametr entries each marked constant or variable, and a whitespace-preservation checkbox. The
 * two-argument constructor fills the widgets from an existing Action, and getParams, getFlags and
 * getSetting read the current state back out. getParams and getFlags share one layout, with slot 0
 * for the target variable and slots 1..n for the list entries in display order, so the two arrays
 * stay aligned index for index. All editing buttons work on the single moreParams model behind
 * ListParam, so reordering with + and - changes the order that is returned.
 */
package rendavex.client.editor;

import javax.swing.DefaultListModel;

import rendavex.client.editor.utils.Action;
import rendavex.client.editor.utils.Parametr;

public class AddValueTextPanel extends javax.swing.JPanel {
    /** Creates new form AddValueTextPanel */
    public AddValueTextPanel(NewForm m_parentForm) {
        initComponents ();
        // ListParam only exists after initComponents, so the model is attached here; every later
        // change to moreParams shows in the list.
        ListParam.setModel(moreParams);
        parentForm = m_parentForm;
    }

    /** Creates new form AddValueTextPanel */
    public AddValueTextPanel(NewForm m_parentForm, Action akce) {
        initComponents ();
        ListParam.setModel(moreParams);
        parentForm = m_parentForm;
        // Only the exact string "preserved" ticks the box; any other setting leaves it clear,
        // which getSetting turns back into "default".
        if(akce.getSetting().compareTo("preserved") == 0)  //nastaveni zachovani mezer
            CheckSpace.setSelected(true);
        else
            CheckSpace.setSelected(false);
        // Slot 0 of params is the target variable, so the loop below starts at 1, and a
        // one-element params array yields an empty list. Example: params {"x","a","b"} with flags
        // {"none","variable","constant"} gives x as the target and list entries a (variable) and b
        // (constant).
        variableName.setText(akce.getParams()[0]); //promenna
        String fl[] = akce.getFlag(); //parametry
        for(int i = 1; i < akce.getParams().length; i++) {
            Parametr pr = new Parametr();
            pr.name = akce.getParams()[i];
            // Flag i belongs to params[i], as getFlags writes them. Only "variable" sets the
            // flag; any other value means constant.
            if(fl[i].compareTo("variable") == 0)
                pr.variable = true;
            else
                pr.variable = false;
            moreParams.addElement(pr); //pridani
        }
    }

    /**
     * Builds the fixed 390x250 form; after construction, the list model changes only through the
     * handlers wired here.
     */
    private void initComponents() {//GEN-BEGIN:initComponents
        buttonGroup1 = new javax.swing.ButtonGroup();
        jLabel1 = new javax.swing.JLabel();
        variableName = new javax.swing.JTextField();
        jLabel2 = new javax.swing.JLabel();
        jScrollPane1 = new javax.swing.JScrollPane();
        ListParam = new javax.swing.JList();
        jButton1 = new javax.swing.JButton();
        TextParam = new javax.swing.JTextField();
        jLabel3 = new javax.swing.JLabel();
        RadioKonst = new javax.swing.JRadioButton();
        RadioProm = new javax.swing.JRadioButton();
        jButton2 = new javax.swing.JButton();
        BtnUp = new javax.swing.JButton();
        BtnDw = new javax.swing.JButton();
        CheckSpace = new javax.swing.JCheckBox();

        // With a null layout, each setBounds call below fixes a component's position and size, and
        // nothing reflows when the panel is resized.
        setLayout(null);

        setBorder(new javax.swing.border.TitledBorder(null, "Akce ADD_VALUE_TEXT", javax.swing.border.TitledBorder.DEFAULT_JUSTIFICATION, javax.swing.border.TitledBorder.DEFAULT_POSITION, new java.awt.Font("Dialog", 0, 11)));
        setMaximumSize(new java.awt.Dimension(390, 250));
        setMinimumSize(new java.awt.Dimension(390, 250));
        setPreferredSize(new java.awt.Dimension(390, 250));
        jLabel1.setFont(new java.awt.Font("Dialog", 0, 12));
        jLabel1.setText("Jméno cílové proměnné:");
        add(jLabel1);

        jLabel1.setBounds(10, 20, 180, 20);

        add(variableName);

        variableName.setBounds(10, 40, 160, 20);

        jLabel2.setFont(new java.awt.Font("Dialog", 0, 12));
        jLabel2.setText("Proměnný počet parametrů:");
        add(jLabel2);

        jLabel2.setBounds(180, 70, 170, 16);

        jScrollPane1.setViewportView(ListParam);

        add(jScrollPane1);

        jScrollPane1.setBounds(180, 90, 160, 140);

        jButton1.setText(">>");
        jButton1.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                jButton1ActionPerformed(evt);
            }
        });

        add(jButton1);

        jButton1.setBounds(50, 160, 80, 26);

        add(TextParam);

        TextParam.setBounds(10, 90, 160, 20);

        jLabel3.setFont(new java.awt.Font("Dialog", 0, 12));
        jLabel3.setText("Parametr:");
        add(jLabel3);

        jLabel3.setBounds(10, 70, 130, 16);

        RadioKonst.setFont(new java.awt.Font("Dialog", 0, 12));
        // Constant is preselected and grouped with RadioProm, so exactly one flag is always chosen
        // and a parameter added with >> is constant unless Proměnná is picked first.
        RadioKonst.setSelected(true);
        RadioKonst.setText("Konstanta");
        buttonGroup1.add(RadioKonst);

        add(RadioKonst);

        RadioKonst.setBounds(30, 110, 104, 24);

        RadioProm.setFont(new java.awt.Font("Dialog", 0, 12));
        RadioProm.setText("Proměnná");
        buttonGroup1.add(RadioProm);

        add(RadioProm);

        RadioProm.setBounds(30, 130, 83, 24);

        jButton2.setText("<<");
        jButton2.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                jButton2ActionPerformed(evt);
            }
        });

        add(jButton2);

        jButton2.setBounds(50, 190, 80, 26);

        BtnUp.setFont(new java.awt.Font("Dialog", 0, 12));
        BtnUp.setText("+");
        BtnUp.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                BtnUpActionPerformed(evt);
            }
        });

        add(BtnUp);

        BtnUp.setBounds(340, 90, 50, 26);

        BtnDw.setFont(new java.awt.Font("Dialog", 0, 12));
        BtnDw.setText("-");
        BtnDw.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                BtnDwActionPerformed(evt);
            }
        });

        add(BtnDw);

        BtnDw.setBounds(340, 120, 50, 26);

        CheckSpace.setFont(new java.awt.Font("Dialog", 0, 12));
        CheckSpace.setText("Zachovat mezery");
        add(CheckSpace);

        CheckSpace.setBounds(10, 220, 140, 24);

    }//GEN-END:initComponents

    /**
     * Moves the selected entry one place down by removing it and reinserting it at the next index.
     * Nothing happens with no selection or on the last entry. Example: [a,b,c] with b selected
     * becomes [a,c], then [a,c,b].
     */
    private void BtnDwActionPerformed(java.awt.event.ActionEvent evt) {//GEN-FIRST:event_BtnDwActionPerformed
        Debug.write("Presunuta AddValueText akce: " +ListParam.getSelectedValue());
        
        int removefrom = ListParam.getSelectedIndex();
        if (removefrom == -1 || removefrom == moreParams.getSize()-1)
            return;

        Parametr Parametr1 = (Parametr) moreParams.getElementAt(removefrom);
        moreParams.removeElementAt(removefrom);
        moreParams.insertElementAt(Parametr1, removefrom+1);

    }//GEN-LAST:event_BtnDwActionPerformed

    /**
     * Mirror of BtnDw: moves the selected entry one place up and ignores no selection and the
     * first entry. Example: [a,b,c] with c selected becomes [a,b], then [a,c,b].
     */
    private void BtnUpActionPerformed(java.awt.event.ActionEvent evt) {//GEN-FIRST:event_BtnUpActionPerformed
        Debug.write("Presunuta MULTIAKCE akce: " +ListParam.getSelectedIndex());
        
        int removefrom = ListParam.getSelectedIndex();
        if (removefrom == -1 || removefrom == 0)
            return;

        Parametr Param = (Parametr) moreParams.getElementAt(removefrom);
        moreParams.removeElementAt(removefrom);
        moreParams.insertElementAt(Param, removefrom-1);

    }//GEN-LAST:event_BtnUpActionPerformed

    /**
     * The << button deletes the selected entry; with nothing selected it does nothing.
     */
    private void jButton2ActionPerformed(java.awt.event.ActionEvent evt) {//GEN-FIRST:event_jButton2ActionPerformed
        if(ListParam.getSelectedIndex() != -1)
            moreParams.removeElementAt(ListParam.getSelectedIndex());
    }//GEN-LAST:event_jButton2ActionPerformed

    /**
     * The >> button appends a new entry from TextParam with the chosen radio flag. Empty or
     * repeated names are added as they are, and the text field is not cleared.
     */
    private void jButton1ActionPerformed(java.awt.event.ActionEvent evt) {//GEN-FIRST:event_jButton1ActionPerformed
        Parametr param = new Parametr();
        param.name = TextParam.getText();
        if(RadioProm.isSelected())
            param.variable = true;
        else
            param.variable = false;
        moreParams.addElement(param);
    }//GEN-LAST:event_jButton1ActionPerformed

    /**
     * Returns the target name followed by the entry names in list order, so the array is one slot
     * longer than the list. Example: target "x" and list [a,b] give {"x","a","b"}, and an empty
     * list gives just {"x"}.
     */
    public String[] getParams() {
        String[] param = new String[moreParams.size() + 1];
        param[0] = variableName.getText();
        for(int i = 0; i < moreParams.size(); i++) {
            Parametr pr = (Parametr) moreParams.getElementAt(i);
            param[i + 1] = pr.name;
        }
        return param;
    }

    /**
     * Maps the checkbox to the setting string that the second constructor reads back: "preserved"
     * when ticked, "default" otherwise.
     */
    public String getSetting() {
        if(CheckSpace.isSelected())
            return "preserved";
        else
            return "default";
    }

    /**
     * Builds flags aligned with getParams: slot 0 is "none" for the target, then "variable" or
     * "constant" for each entry. Example: list [a (variable), b (constant)] gives
     * {"none","variable","constant"}.
     */
    public String[] getFlags() {
        String[] flag = new String[moreParams.size() + 1];
        flag[0] = "none";//nastaveni vracene promenne
        for(int i = 0; i < moreParams.size(); i++) {
            Parametr pr = (Parametr) moreParams.getElementAt(i);
            if(pr.variable)
                flag[i + 1] = "variable";
            else
                flag[i + 1] = "constant";
        }
        return flag;
    }

    /**
     * Backs ListParam. Its order is the order that getParams and getFlags return, and only the
     * constructor and the button handlers change it.
     */
    private DefaultListModel moreParams = new DefaultListModel();
    NewForm parentForm = null;
    
    //GEN-BEGIN:variables
    // Variables declaration - do not modify
    private javax.swing.JButton BtnDw;
    private javax.swing.JButton BtnUp;
    private javax.swing.JCheckBox CheckSpace;
    private javax.swing.JList ListParam;
    private javax.swing.JRadioButton RadioKonst;
    private javax.swing.JRadioButton RadioProm;
    private javax.swing.JTextField TextParam;
    private javax.swing.ButtonGroup buttonGroup1;
    private javax.swing.JButton jButton1;
    private javax.swing.JButton jButton2;
    private javax.swing.JLabel jLabel1;
    private javax.swing.JLabel jLabel2;
    private javax.swing.JLabel jLabel3;
    private javax.swing.JScrollPane jScrollPane1;
    private javax.swing.JTextField variableName;
    // End of variables declaration//GEN-END:variables

}
