/*
 * Login dialog with a name field and a password field in a 2x2 grid and OK and cancel buttons
 * below. OK passes both to UserMng.login, which replaces the logged user only on success; success
 * hides the dialog. Cancel only hides it.
 */
package rendavex.client.users;

import javax.swing.JButton;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JPasswordField;
import javax.swing.JTextField;

/**
 * Prihlaseni uzivatele: jmeno a heslo. Pri neuspechu (chybu ukazal ServerCaller) zustava dialog
 * otevreny pro dalsi pokus a heslo se smaze; Storno nechava uzivatele neprihlaseneho.
 */
public class UserLoginDialog extends javax.swing.JDialog {

    private JTextField jTextName;
    private JPasswordField jPassword;
    private JButton jButtonOK;
    private JButton jButtonCancel;

    public UserLoginDialog(java.awt.Frame parent, boolean modal) {
        super(parent, modal);
        // Packing comes before centring on the parent, so the dialog's final size is used.
        initComponents();
        setLocationRelativeTo(parent);
    }

    private void initComponents() {
        jTextName = new JTextField(15);
        jPassword = new JPasswordField(15);
        jButtonOK = new JButton("OK");
        jButtonCancel = new JButton("Storno");

        setTitle("P\u0159ihl\u00e1\u0161en\u00ed");
        JPanel fields = new JPanel(new java.awt.GridLayout(2, 2, 5, 5));
        fields.setBorder(javax.swing.BorderFactory.createEmptyBorder(10, 10, 5, 10));
        fields.add(new JLabel("U\u017eivatel:"));
        fields.add(jTextName);
        fields.add(new JLabel("Heslo:"));
        fields.add(jPassword);
        getContentPane().add(fields, java.awt.BorderLayout.CENTER);

        jButtonOK.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                actionOK(evt);
            }
        });
        jButtonCancel.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                setVisible(false);
            }
        });
        JPanel buttons = new JPanel();
        buttons.add(jButtonOK);
        buttons.add(jButtonCancel);
        getContentPane().add(buttons, java.awt.BorderLayout.SOUTH);
        // Enter in either field triggers OK.
        getRootPane().setDefaultButton(jButtonOK);

        pack();
    }

    private void actionOK(java.awt.event.ActionEvent evt) {
        if (UserMng.getInstance().login(jTextName.getText(), jPassword.getPassword())) {
            setVisible(false);
        }
        else {
            // On failure the password is cleared and focused for a quick retry; the name stays
            // filled.
            jPassword.setText("");
            jPassword.requestFocus();
        }
    }
}
