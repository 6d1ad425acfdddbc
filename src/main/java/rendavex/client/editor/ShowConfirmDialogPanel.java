/*
 * Collects the single parameter of a SHOW_CONFIRM_DIALOG action, the question text. The panel has
 * no parent-form dependency and no chooser, so it can be built with or without an existing Action
 * to pre-fill.
 */
package rendavex.client.editor;

import javax.swing.JLabel;
import javax.swing.JTextField;

import rendavex.client.editor.utils.Action;

/**
 * Panel pro vyplnění parametrů akce SHOW_CONFIRM_DIALOG: text otázky; odpověď Ne zastaví
 * zbytek seznamu akcí.
 */
public class ShowConfirmDialogPanel extends javax.swing.JPanel {

    public ShowConfirmDialogPanel() {
        initComponents();
    }

    public ShowConfirmDialogPanel(Action akce) {
        initComponents();
        // Reads only index 0 of the action's params, so the action must carry at least one
        // parameter.
        message.setText(akce.getParams()[0]);
    }

    private void initComponents() {
        setLayout(null);
        setBorder(new javax.swing.border.TitledBorder(null, "Parametry akce SHOW_CONFIRM_DIALOG", javax.swing.border.TitledBorder.DEFAULT_JUSTIFICATION, javax.swing.border.TitledBorder.DEFAULT_POSITION, new java.awt.Font("Dialog", 0, 12)));
        setPreferredSize(new java.awt.Dimension(350, 130));
        JLabel label = new JLabel("Text dotazu:");
        add(label);
        label.setBounds(10, 20, 300, 16);
        add(message);
        // The field spans almost the full panel width because the question is free text rather
        // than an ID.
        message.setBounds(10, 40, 320, 20);
    }

    /** Metoda pro získání daných parametrů: {text dotazu}. */
    public String[] getParams() {
        // Returns a one-element array, so the Action constructor's index 0 matches it.
        String[] m_param = {message.getText()};
        return m_param;
    }

    private JTextField message = new JTextField();
}
