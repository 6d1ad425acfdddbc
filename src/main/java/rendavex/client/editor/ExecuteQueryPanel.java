/*
 * Collects the single parameter of an EXECUTE_QUERY action in one text field placed with absolute
 * bounds. A panel built from an existing action starts with that action's value, and getParams
 * hands the text back as a one-element array. The Vybrat button passes the field and the parent
 * form to ChooseItemDialog.
 */
package rendavex.client.editor;

import javax.swing.JButton;
import javax.swing.JLabel;
import javax.swing.JTextField;

import rendavex.client.editor.utils.Action;

/**
 * Panel pro vyplnění parametrů akce EXECUTE_QUERY: textové ID dotazu, který se provede.
 */
public class ExecuteQueryPanel extends javax.swing.JPanel {

    public ExecuteQueryPanel(NewForm m_parentForm) {
        initComponents();
        parentForm = m_parentForm;
        // Bez formulare neni z ceho vybirat dotaz.
        if (parentForm == null) queryChooseButton.setEnabled(false);
    }

    public ExecuteQueryPanel(NewForm m_parentForm, Action akce) {
        this(m_parentForm);
        // The action must carry at least one parameter; only index 0 is read.
        query.setText(akce.getParams()[0]);
    }

    private void initComponents() {
        setLayout(null);
        setBorder(new javax.swing.border.TitledBorder(null, "Parametry akce EXECUTE_QUERY", javax.swing.border.TitledBorder.DEFAULT_JUSTIFICATION, javax.swing.border.TitledBorder.DEFAULT_POSITION, new java.awt.Font("Dialog", 0, 12)));
        setPreferredSize(new java.awt.Dimension(350, 130));
        JLabel label = new JLabel("Textové ID dotazu:");
        add(label);
        label.setBounds(10, 20, 300, 16);
        add(query);
        query.setBounds(10, 40, 200, 20);
        queryChooseButton.setText("Vybrat");
        // The lambda reads parentForm at click time, so it sees the form assigned after
        // initComponents returns, not the null the field holds here.
        queryChooseButton.addActionListener(evt -> new ChooseItemDialog(query, parentForm));
        add(queryChooseButton);
        queryChooseButton.setBounds(220, 40, 100, 20);
    }

    /** Metoda pro získání daných parametrů: {dotaz}. */
    public String[] getParams() {
        String[] m_param = {query.getText()};
        return m_param;
    }

    /**
     * Package-private and null when the panel is built without a form, in which case the chooser
     * button is disabled.
     */
    NewForm parentForm = null;
    private JTextField query = new JTextField();
    private JButton queryChooseButton = new JButton();
}
