/*
 * Dialog for changing the logged-in user's password, with old, new and confirmation fields in a
 * 3x2 grid and OK and cancel buttons below. OK first checks locally that new password and
 * confirmation match, then calls UserMng.changePassword. On success it confirms and hides; on
 * either failure it shows an error and stays open. Cancel only hides the dialog, and the fields
 * keep what was typed.
 */
package rendavex.client.users;

import javax.swing.JButton;
import javax.swing.JLabel;
import javax.swing.JOptionPane;
import javax.swing.JPanel;
import javax.swing.JPasswordField;

import java.util.Arrays;

/**
 * Zmena hesla prihlaseneho uzivatele: stare heslo, nove heslo a jeho potvrzeni.
 * ServerCaller pri neuspechu nic neukaze, proto to oznami tento dialog a zustane otevreny.
 */
public class UserChangeDialog extends javax.swing.JDialog {

    private JPasswordField jPasswordOld;
    private JPasswordField jPasswordNew;
    private JPasswordField jPasswordConfirm;
    private JButton jButtonOK;
    private JButton jButtonCancel;

    public UserChangeDialog(java.awt.Frame parent, boolean modal) {
        // Components are built and packed before setLocationRelativeTo, because the centring uses
        // the packed size.
        super(parent, modal);
        initComponents();
        setLocationRelativeTo(parent);
    }

    private void initComponents() {
        jPasswordOld = new JPasswordField(15);
        jPasswordNew = new JPasswordField(15);
        jPasswordConfirm = new JPasswordField(15);
        jButtonOK = new JButton("OK");
        jButtonCancel = new JButton("Storno");

        setTitle("Zm\u011bna hesla");
        JPanel fields = new JPanel(new java.awt.GridLayout(3, 2, 5, 5));
        fields.setBorder(javax.swing.BorderFactory.createEmptyBorder(10, 10, 5, 10));
        fields.add(new JLabel("Star\u00e9 heslo:"));
        fields.add(jPasswordOld);
        fields.add(new JLabel("Nov\u00e9 heslo:"));
        fields.add(jPasswordNew);
        fields.add(new JLabel("Potvrzen\u00ed hesla:"));
        fields.add(jPasswordConfirm);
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
        // Enter in any of the three fields triggers OK.
        getRootPane().setDefaultButton(jButtonOK);

        pack();
    }

    private void actionOK(java.awt.event.ActionEvent evt) {
        // Arrays.equals compares the typed characters; two empty fields count as equal, so an
        // empty new password passes this check and goes on to the server.
        if (!Arrays.equals(jPasswordNew.getPassword(), jPasswordConfirm.getPassword())) {
            JOptionPane.showMessageDialog(this, "Nov\u00e9 heslo a potvrzen\u00ed se li\u0161\u00ed", "Chyba", JOptionPane.ERROR_MESSAGE);
            return;
        }
        // UserMng encrypts both passwords on the client and sends them with the currently logged
        // user.
        if (UserMng.getInstance().changePassword(jPasswordOld.getPassword(), jPasswordNew.getPassword())) {
            JOptionPane.showMessageDialog(this, "Heslo bylo zm\u011bn\u011bno", "Zm\u011bna hesla", JOptionPane.INFORMATION_MESSAGE);
            setVisible(false);
        }
        else {
            JOptionPane.showMessageDialog(this, "Zm\u011bna hesla se nezda\u0159ila", "Chyba", JOptionPane.ERROR_MESSAGE);
        }
    }
}
