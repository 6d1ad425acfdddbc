/*
 * Holds a single text field for the label name used by a GOTO_ACTION_MARK action. getParams
 * returns its text as the only element. The Action-based constructor fills the field from
 * parameter 0, so an existing action can be edited and read back.
 */
package rendavex.client.editor;

import javax.swing.JLabel;
import javax.swing.JTextField;

import rendavex.client.editor.utils.Action;

/**
 * Panel pro vložení parametrů k akci GOTO_ACTION_MARK
 */
public class SetActionMark extends javax.swing.JPanel {
    
    /** Creates new form SetActionMark */
    public SetActionMark(NewForm m_parentForm) {
        initComponents();
        parentForm = m_parentForm;
        this.setVisible(true);
    }
    
    /** Creates new form SetActionMark */
    public SetActionMark(Action akce) {
        initComponents();
        // parentForm stays null on this path; an Action with no parameters throws
        // ArrayIndexOutOfBoundsException.
        TextName.setText(akce.getParams()[0]);
        this.setVisible(true);
    }
    
    /**
     * Builds a new one-element array on each call, in the position the Action-based constructor
     * reads.
     */
    public String[] getParams() {
        String [] m_param = new String[1];
        m_param[0] = TextName.getText();
        return m_param;
    }

    private void initComponents() {
        jLabel1 = new JLabel();
        TextName = new JTextField();

        // With a null layout, the label and field positions come from their setBounds calls.
        setLayout(null);

        setBorder(new javax.swing.border.TitledBorder(null, "Parametry akce GOTO_ACTION_MARK", javax.swing.border.TitledBorder.DEFAULT_JUSTIFICATION, javax.swing.border.TitledBorder.DEFAULT_POSITION, new java.awt.Font("Dialog", 0, 11)));
        setMinimumSize(new java.awt.Dimension(320, 120));
        setPreferredSize(new java.awt.Dimension(320, 120));
        jLabel1.setFont(new java.awt.Font("Dialog", 0, 12));
        jLabel1.setText("Název návěští:");
        add(jLabel1);
        jLabel1.setBounds(5, 20, 260, 16);

        add(TextName);
        TextName.setBounds(10, 40, 200, 20);

    }
    
    
    private JLabel jLabel1;
    private JTextField TextName;

    /** The parent form */
    NewForm parentForm = null;
    
    
}
