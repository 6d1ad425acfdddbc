/*
 * A frame that holds only a file chooser and loads a form from a chosen file. When the user
 * approves a selection, the file's absolute path goes to MyXMLDocument.getFormFromFile, the
 * resulting form is handed to Aplication.addNewForm, and the frame is disposed. Any other chooser
 * action, and the window's close button, dispose it through exitForm. A load that throws prints
 * its stack trace, and the window closes anyway.
 */
package rendavex.client.editor;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.WindowAdapter;
import java.awt.event.WindowEvent;
import java.io.File;

import javax.swing.JFileChooser;
import javax.swing.JFrame;

import rendavex.client.editor.utils.MyXMLDocument;

public class OpenFormDialog extends JFrame {
	private JFileChooser FileChooser;
	File f;
	File[] filesInDir;
	
	/** Creates new form OpenFormDialog */
	public OpenFormDialog() {
		initComponents();
		setVisible(true);
		// The chooser starts in the process's working directory; this is set after the frame is
		// already visible.
		FileChooser.setCurrentDirectory(new File(".\\"));
	}
	
	private void initComponents() {
		FileChooser = new JFileChooser();
		setTitle ("Otev\u0159\u00EDt formul\u00E1\u0159 ze souboru ...");
		addWindowListener (new WindowAdapter() {
			public void windowClosing (WindowEvent evt) {
				exitForm (evt);
			}
		});
		
		FileChooser.setDoubleBuffered(true);
		FileChooser.addActionListener (new ActionListener() {
			public void actionPerformed (ActionEvent evt){
				FileChooserActionPerformed (evt);
			}
		});
		
		getContentPane().add (FileChooser, "Center");
		
		pack ();
	}
	
	private void FileChooserActionPerformed (ActionEvent evt) {
		String command = evt.getActionCommand();
		JFileChooser tmp = FileChooser;
		// Only the approve command loads a file; any other command, such as the chooser's cancel,
		// goes straight to closing.
		if (evt.getActionCommand()==FileChooser.APPROVE_SELECTION){
			try{
				Debug.write("Opening file: " + FileChooser.getSelectedFile().getAbsolutePath());
				Aplication.addNewForm (MyXMLDocument.getFormFromFile (FileChooser.getSelectedFile ().getAbsolutePath ()));
				Debug.write ("OpenFormDialog - loaded file");
				this.dispose ();
				Debug.write ("OpenFormDialog disposed");
			}
			catch (Exception e){
				e.printStackTrace ();
			}
		}
		// Reached after every chooser action, whether the load succeeded, threw an exception or
		// was not attempted.
		exitForm (null);
	}
	
	private void exitForm (WindowEvent evt) {
		Debug.write ("OpenFormDialog - exitForm");
		this.dispose ();
		Debug.write ("OpenFormDialog disposed");
	}
}
