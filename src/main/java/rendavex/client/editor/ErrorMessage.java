/*
 * Shows an error text in a dialog titled "Chyba", with a read-only, transparent, padded text area
 * and an OK button that disposes the dialog. The constructor packs the dialog, centres it on the
 * parent and shows it, so with modal true the `new` call returns only after the user closes it.
 */
package rendavex.client.editor;

import java.awt.BorderLayout;
import java.awt.Frame;

import javax.swing.JButton;
import javax.swing.JDialog;
import javax.swing.JTextArea;

/**
 * Dialog s chybovou zpravou a tlacitkem OK.
 */
public class ErrorMessage extends JDialog {

    public ErrorMessage(Frame parent, boolean modal, String message) {
        super(parent, "Chyba", modal);
        JTextArea text = new JTextArea(message);
        text.setEditable(false);
        text.setOpaque(false);
        text.setBorder(javax.swing.BorderFactory.createEmptyBorder(10, 10, 10, 10));
        JButton ok = new JButton("OK");
        ok.addActionListener(e -> dispose());
        getContentPane().add(text, BorderLayout.CENTER);
        getContentPane().add(ok, BorderLayout.SOUTH);
        // The Enter key presses OK, so the dialog can be dismissed without the mouse.
        getRootPane().setDefaultButton(ok);
        pack();
        setLocationRelativeTo(parent);
        setVisible(true);
    }
}
