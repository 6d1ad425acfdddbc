/*
 * Holds one text field for the value a form returns when a CLOSE_FORM action runs. It is built
 * either empty with the parent form or from an existing Action, whose parameter 0 fills the field.
 * getParams hands the text back as a one-element array in that same position.
 */
package rendavex.client.editor;

import javax.swing.JLabel;
import javax.swing.JTextField;

import rendavex.client.editor.utils.Action;

/**
 * Panel, do kterého se zadává návratová hodnota formuláře při použití akce CLOSE_FORM.
 */
public class SetCloseForm extends javax.swing.JPanel {
    
    /** The parent form */
    NewForm parentForm = null;
    
    /** Creates new form SetCloseForm */
    public SetCloseForm(NewForm m_parentForm) {
        initComponents();
        parentForm = m_parentForm;
        this.setVisible(true);
    }
    
    /** Creates new form SetCloseForm */
    public SetCloseForm(Action akce) {
        initComponents();
        // Reads parameter 0 only; an Action with no parameters throws
        // ArrayIndexOutOfBoundsException.
        TextReturn.setText(akce.getParams()[0]);
        this.setVisible(true);
    }
    
    /** Metoda pro získání parametrů. */
    public String[] getParams() {
        // A fresh array is built on each call, so callers can keep or change it freely.
        String [] m_param = new String[1];
        m_param[0] = TextReturn.getText();
        return m_param;
    }
    
    private void initComponents() {
        jLabel1 = new JLabel();
        TextReturn = new JTextField();

        // Null layout with a fixed 300x200 size, so the label and field sit exactly where
        // setBounds puts them.
        setLayout(null);

        setBorder(new javax.swing.border.TitledBorder(null, "Parametry akce CLOSE_FORM", javax.swing.border.TitledBorder.DEFAULT_JUSTIFICATION, javax.swing.border.TitledBorder.DEFAULT_POSITION, new java.awt.Font("Dialog", 0, 12)));
        setMaximumSize(new java.awt.Dimension(300, 200));
        setMinimumSize(new java.awt.Dimension(300, 200));
        setPreferredSize(new java.awt.Dimension(300, 200));
        jLabel1.setFont(new java.awt.Font("Dialog", 0, 12));
        jLabel1.setText("Návratová hodnota formuláře:");
        add(jLabel1);
        jLabel1.setBounds(20, 40, 260, 16);

        add(TextReturn);
        TextReturn.setBounds(20, 60, 240, 20);

    }
    
    
    private JTextField TextReturn;
    private JLabel jLabel1;
    
}
