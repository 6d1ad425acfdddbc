/*
 * Holds the two query IDs of an EXECUTE_MULTIQUERY_SPEC action, the executing query and the
 * control query, each in its own text field with its own Vybrat button. Each button passes its own
 * field and the parent form to ChooseItemDialog, and both buttons are disabled when the panel has
 * no form. A panel built from an existing action fills the fields from params 0 and 1, and
 * getParams returns them in that same order.
 */
package rendavex.client.editor;

import javax.swing.JButton;
import javax.swing.JLabel;
import javax.swing.JTextField;

import rendavex.client.editor.utils.Action;

/**
 * Panel pro vyplnění parametrů akce EXECUTE_MULTIQUERY_SPEC: výkonný dotaz a řídící dotaz.
 */
public class MultiQuerySpecPanel extends javax.swing.JPanel {

    public MultiQuerySpecPanel(NewForm m_parentForm) {
        initComponents();
        parentForm = m_parentForm;
        // Bez formulare neni z ceho vybirat dotazy.
        if (parentForm == null) {
            ButtonVybratVyk.setEnabled(false);
            ButtonVybratCtrl.setEnabled(false);
        }
    }

    public MultiQuerySpecPanel(NewForm m_parentForm, Action akce) {
        this(m_parentForm);
        // The action must carry at least two parameters: index 0 is the executing query, index 1
        // the control query.
        TextVyk.setText(akce.getParams()[0]);
        TextCtrl.setText(akce.getParams()[1]);
    }

    private void initComponents() {
        setLayout(null);
        setBorder(new javax.swing.border.TitledBorder(null, "Parametry akce EXECUTE_MULTIQUERY_SPEC", javax.swing.border.TitledBorder.DEFAULT_JUSTIFICATION, javax.swing.border.TitledBorder.DEFAULT_POSITION, new java.awt.Font("Dialog", 0, 12)));
        setPreferredSize(new java.awt.Dimension(350, 130));
        JLabel LabelVyk = new JLabel("Výkonný dotaz:");
        add(LabelVyk);
        LabelVyk.setBounds(10, 20, 300, 16);
        add(TextVyk);
        TextVyk.setBounds(10, 40, 200, 20);
        ButtonVybratVyk.setText("Vybrat");
        // Each button is bound to its own field; swapping TextVyk and TextCtrl here would write
        // the chosen query into the wrong parameter.
        ButtonVybratVyk.addActionListener(evt -> new ChooseItemDialog(TextVyk, parentForm));
        add(ButtonVybratVyk);
        ButtonVybratVyk.setBounds(220, 40, 100, 20);
        JLabel LabelCtrl = new JLabel("Řídící dotaz:");
        add(LabelCtrl);
        LabelCtrl.setBounds(10, 65, 300, 16);
        add(TextCtrl);
        TextCtrl.setBounds(10, 85, 200, 20);
        ButtonVybratCtrl.setText("Vybrat");
        // The form is read when the button is clicked, after the constructor has stored it.
        ButtonVybratCtrl.addActionListener(evt -> new ChooseItemDialog(TextCtrl, parentForm));
        add(ButtonVybratCtrl);
        ButtonVybratCtrl.setBounds(220, 85, 100, 20);
    }

    /** Metoda pro získání daných parametrů: {výkonný dotaz, řídící dotaz}. */
    public String[] getParams() {
        // The order {executing, control} mirrors the prefill constructor, so saving and reopening
        // an action keeps each query in its slot.
        String[] m_param = {TextVyk.getText(), TextCtrl.getText()};
        return m_param;
    }

    /**
     * Null without a form; the constructor then disables both chooser buttons.
     */
    NewForm parentForm = null;
    private JTextField TextVyk = new JTextField();
    private JTextField TextCtrl = new JTextField();
    private JButton ButtonVybratVyk = new JButton();
    private JButton ButtonVybratCtrl = new JButton();
}
