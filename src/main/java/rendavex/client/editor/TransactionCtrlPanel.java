/*
 * Collects the data source name for the three transaction-control actions, using one panel class
 * for all of them. The constructor's mode argument only selects the action name shown in the
 * border title. An overload pre-fills the DSN field from an existing Action.
 */
package rendavex.client.editor;

import javax.swing.JLabel;
import javax.swing.JTextField;

import rendavex.client.editor.utils.Action;

/**
 * Panel pro vyplnění parametrů akcí BEGIN_TRANSACTION (mode 0), COMMIT_TRANSACTION (1) a
 * ROLLBACK_TRANSACTION (2): zdroj dat (DSN), na kterém transakce běží.
 */
public class TransactionCtrlPanel extends javax.swing.JPanel {

    /**
     * mode is an index into names, so only 0, 1 or 2 are valid. Any other value throws
     * ArrayIndexOutOfBoundsException while the border is built.
     */
    public TransactionCtrlPanel(NewForm m_parentForm, int mode) {
        parentForm = m_parentForm;
        setLayout(null);
        setBorder(new javax.swing.border.TitledBorder(null, "Parametry akce " + names[mode], javax.swing.border.TitledBorder.DEFAULT_JUSTIFICATION, javax.swing.border.TitledBorder.DEFAULT_POSITION, new java.awt.Font("Dialog", 0, 12)));
        setPreferredSize(new java.awt.Dimension(350, 130));
        JLabel label = new JLabel("Zdroj dat (DSN):");
        add(label);
        label.setBounds(10, 20, 300, 16);
        add(dsn);
        dsn.setBounds(10, 40, 200, 20);
    }

    public TransactionCtrlPanel(NewForm m_parentForm, int mode, Action akce) {
        this(m_parentForm, mode);
        // The field is filled after the delegated constructor has added it to the panel, and only
        // index 0 of the action's params is read.
        dsn.setText(akce.getParams()[0]);
    }

    /** Metoda pro získání daných parametrů: {dsn}. */
    public String[] getParams() {
        String[] m_param = {dsn.getText()};
        return m_param;
    }

    /**
     * The array order defines mode: 0 is BEGIN, 1 is COMMIT and 2 is ROLLBACK.
     */
    private static final String[] names = {"BEGIN_TRANSACTION", "COMMIT_TRANSACTION", "ROLLBACK_TRANSACTION"};
    NewForm parentForm = null;
    private JTextField dsn = new JTextField();
}
