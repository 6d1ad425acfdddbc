/*
 * Shows a save-mode file chooser in its own frame and writes the given NewForm into the chosen
 * file as XML. The constructor builds the chooser, keeps the form, shows the window and then sets
 * the chooser's starting directory. Every chooser action comes back to FileChooserActionPerformed.
 * On approval, MyXMLDocument turns the form into an XML string, which is written as UTF-8 to the
 * selected path, and the frame is then disposed. A cancel also disposes it, while a failed save
 * reports the exception and leaves the chooser open.
 */
package rendavex.client.editor;

import java.io.File;
import java.io.FileOutputStream;
import java.io.OutputStreamWriter;
import java.nio.charset.Charset;

import javax.swing.JFileChooser;

import rendavex.client.editor.utils.MyXMLDocument;

/**
 * Třída pro výběr souboru k uložení naprogramovaneho formuláře.
 */
public class SaveFormDialog extends javax.swing.JFrame {
    
    /**
     * Save-mode chooser that fills the content pane; its approve and cancel actions drive saving
     * and closing.
     */
    private JFileChooser FileChooser;
    File f;
    File [] filesInDir;
    /**
     * Form handed in by the constructor; it is serialized only when the user approves a file.
     */
    NewForm formToSave;
    /** Creates new form SaveFormDialog */
    public SaveFormDialog(NewForm m_formToSave) {
        initComponents ();
        formToSave = m_formToSave;
        this.setVisible(true);
        // Runs after the frame is already visible and points the chooser at a path relative to the
        // process's working directory.
        FileChooser.setCurrentDirectory((new File(".\\")));
    }
    
    private void initComponents() {
        FileChooser = new JFileChooser();

        setTitle("Otevřít formulář ze souboru ...");
        addWindowListener(new java.awt.event.WindowAdapter() {
            public void windowClosing(java.awt.event.WindowEvent evt) {
                exitForm(evt);
            }
        });

        // The action listener below receives both the approve and the cancel command.
        FileChooser.setDialogType(javax.swing.JFileChooser.SAVE_DIALOG);
        FileChooser.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                FileChooserActionPerformed(evt);
            }
        });

        // The chooser takes the CENTER slot, so pack sizes the frame to the chooser's preferred
        // size.
        getContentPane().add(FileChooser, java.awt.BorderLayout.CENTER);

        pack();
    }

    private void FileChooserActionPerformed(java.awt.event.ActionEvent evt) {
        String actionCommand = evt.getActionCommand();
        JFileChooser chooser = this.FileChooser;
        // Only the approve command saves; any other command, such as cancel, goes straight to
        // closing.
        if (actionCommand == JFileChooser.APPROVE_SELECTION) {
            try {
                Debug.write("Saving file: "+FileChooser.getSelectedFile().getAbsolutePath());
                MyXMLDocument XMLDocument = new MyXMLDocument();
                // The XML is built before the file is opened, so a failure here leaves any
                // existing target file untouched.
                XMLDocument.createForm(formToSave);
                File f = new File(FileChooser.getSelectedFile().getAbsolutePath());
                Debug.write("File>"+FileChooser.getSelectedFile().getAbsolutePath());
                // Opening the stream creates the file or truncates an existing one.
                FileOutputStream fos = new FileOutputStream(f);
                // An explicit UTF-8 encoding keeps the output independent of the platform's
                // default charset.
                OutputStreamWriter osw = new OutputStreamWriter (fos, Charset.forName("UTF-8"));
                Debug.write("Peta je dobry1");
                osw.write(XMLDocument.getXMLAsString ());
                // Closing flushes the writer's buffer; the written content is complete only once
                // this returns.
                osw.close();
                Debug.write("SaveFormDialog - file saved");
                dispose();
                Debug.write("SaveFormDialog disposed");
            } catch (Exception e) {
                e.printStackTrace();
                // Any exception from building the XML through writing ends up here; the return
                // skips exitForm so another file can be chosen.
                javax.swing.JOptionPane.showMessageDialog(this, "Formulář se nepodařilo uložit: " + e, getTitle(), javax.swing.JOptionPane.ERROR_MESSAGE);
                return;
            }
        }
        // This runs after every chooser action except a failed save, so a successful save and cancel close the window.
        exitForm(null);
    }

    /** Closes the dialog */
    private void exitForm(java.awt.event.WindowEvent evt) {
        Debug.write("OpenFormDialog - exitForm");
        dispose();
        Debug.write("OpenFormDialog disposed");
    }
}
