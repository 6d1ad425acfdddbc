/*
 * Holds the two parameters of a GET_PROPERTY action, a property key and a target variable, in text
 * fields with absolute bounds. A panel built from an existing action copies its params 0 and 1
 * into the fields, and getParams returns them in the same order. No chooser button exists here, so
 * parentForm is only stored.
 */
package rendavex.client.editor;

import javax.swing.JLabel;
import javax.swing.JTextField;

import rendavex.client.editor.utils.Action;

/**
 * Panel pro vyplnění parametrů akce GET_PROPERTY: klíč v nastavení klienta (config.properties) a
 * proměnná, do které se hodnota uloží.
 */
public class GetPropertyPanel extends javax.swing.JPanel {

    public GetPropertyPanel(NewForm m_parentForm) {
        initComponents();
        parentForm = m_parentForm;
    }

    public GetPropertyPanel(NewForm m_parentForm, Action akce) {
        this(m_parentForm);
        // The action must carry at least two parameters; index 0 is the key and index 1 the
        // variable.
        key.setText(akce.getParams()[0]);
        variable.setText(akce.getParams()[1]);
    }

    private void initComponents() {
        setLayout(null);
        setBorder(new javax.swing.border.TitledBorder(null, "Parametry akce GET_PROPERTY", javax.swing.border.TitledBorder.DEFAULT_JUSTIFICATION, javax.swing.border.TitledBorder.DEFAULT_POSITION, new java.awt.Font("Dialog", 0, 12)));
        setPreferredSize(new java.awt.Dimension(350, 130));
        JLabel label = new JLabel("Klíč vlastnosti:");
        add(label);
        label.setBounds(10, 20, 300, 16);
        add(key);
        key.setBounds(10, 40, 200, 20);
        JLabel label2 = new JLabel("Proměnná:");
        add(label2);
        label2.setBounds(10, 65, 300, 16);
        add(variable);
        variable.setBounds(10, 85, 200, 20);
    }

    /** Metoda pro získání daných parametrů: {klíč, proměnná}. */
    public String[] getParams() {
        // The order must stay {key, variable}, the same indices the prefill constructor reads.
        String[] m_param = {key.getText(), variable.getText()};
        return m_param;
    }

    /**
     * Stored but not read anywhere in this panel.
     */
    NewForm parentForm = null;
    private JTextField key = new JTextField();
    private JTextField variable = new JTextField();
}
