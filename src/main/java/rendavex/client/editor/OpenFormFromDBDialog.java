/*
 * A frame that lets the user pick a stored form by its text ID and open it in the editor. The list
 * of IDs is fetched from the server once, when the components are built, through the shared
 * ServerCaller. Pressing the open button fetches the selected form's XML document from the server,
 * converts it with MyXMLDocument.getFormFromDocument, registers the result with
 * Aplication.addNewForm and disposes the frame. Cancel and the window's close button only dispose
 * it.
 */
package rendavex.client.editor;

import java.awt.BorderLayout;
import java.awt.Dimension;
import java.awt.Font;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.WindowAdapter;
import java.awt.event.WindowEvent;

import javax.swing.JButton;
import javax.swing.JFrame;
import javax.swing.JLabel;
import javax.swing.JList;
import javax.swing.JPanel;
import javax.swing.JScrollPane;

import rendavex.client.editor.utils.MyXMLDocument;
import rendavex.client.servercaller.ServerCaller;

public class OpenFormFromDBDialog extends JFrame {
	private JButton ok;
	private JScrollPane jScrollPane1;
	private JButton cancel;
	
	private JLabel jLabel11;
	private JList forms;
	private JPanel jPanel1;
	
	/**
	 * Field initializers run before the constructor body, so this is set before initComponents
	 * needs it for the list.
	 */
	ServerCaller sCaller = ServerCaller.getInstance();
	
	/** Creates new form OpenFormFromDBDialog */
	public OpenFormFromDBDialog() {
		initComponents();
		// Shows the frame only after initComponents has built and packed its layout.
		show();
	}
	
	private void initComponents() {
		jPanel1 = new JPanel();
		jScrollPane1 = new JScrollPane();
		// The list is filled from the server here and never refreshed; okActionPerformed casts
		// each selected entry to String.
		forms = new JList(sCaller.getFormsList());
		ok = new JButton();
		cancel = new JButton();
		jLabel11 = new JLabel();
		
		setTitle ("Otev\u0159\u00EDt formul\u00E1\u0159 ze souboru ...");
		addWindowListener (new WindowAdapter() {
			public void windowClosing (WindowEvent evt) {
				exitForm (evt);
			}
		});
		
		jPanel1.setLayout(new GridBagLayout());
		
		jScrollPane1.setPreferredSize(new Dimension(250, 200));
		jScrollPane1.setViewportView(forms);
		
		// The scroll pane spans both columns of row 1, above the open button in column 0 and
		// cancel in column 1 of row 2.
		GridBagConstraints gridBagConstraints = new GridBagConstraints();
		gridBagConstraints.gridx = 0;
		gridBagConstraints.gridy = 1;
		gridBagConstraints.gridwidth = 2;
		gridBagConstraints.insets = new Insets(0, 10, 0, 10);
		jPanel1.add(jScrollPane1, gridBagConstraints);
		
		ok.setFont(new Font("Dialog", 0, 12));
		ok.setText("Otev\u0159\u00EDt");
		ok.setPreferredSize(new Dimension(80, 25));
		
		ok.addActionListener (new ActionListener() {
			public void actionPerformed (ActionEvent evt){
				okActionPerformed (evt);
			}
		});
		
		gridBagConstraints = new GridBagConstraints();
		gridBagConstraints.gridx = 0;
		gridBagConstraints.gridy = 2;
		gridBagConstraints.anchor = GridBagConstraints.EAST;
		gridBagConstraints.insets = new Insets(0, 10, 10, 0);
		jPanel1.add(ok, gridBagConstraints);
		
		cancel.setFont(new Font("Dialog", 0, 12));
		cancel.setText("Zru\u0161it");
		cancel.setPreferredSize(new Dimension(80, 25));
		
		cancel.addActionListener (new ActionListener() {
			public void actionPerformed (ActionEvent evt){
				cancelActionPerformed (evt);
			}
		});
		
		gridBagConstraints = new GridBagConstraints();
		gridBagConstraints.gridx = 1;
		gridBagConstraints.gridy = 2;
		gridBagConstraints.anchor = GridBagConstraints.EAST;
		gridBagConstraints.insets = new Insets(0, 0, 10, 10);
		jPanel1.add(cancel, gridBagConstraints);
		
		jLabel11.setFont(new Font("Dialog", 0, 12));
		jLabel11.setText("Seznam formul\u00E1\u0159\u016F v datab\u00E1zi:");
		gridBagConstraints = new GridBagConstraints();
		gridBagConstraints.gridwidth = 2;
		gridBagConstraints.fill = GridBagConstraints.HORIZONTAL;
		gridBagConstraints.insets = new Insets(10, 10, 0, 10);
		gridBagConstraints.anchor = GridBagConstraints.WEST;
		jPanel1.add(jLabel11, gridBagConstraints);
		getContentPane().add(jPanel1, BorderLayout.CENTER);
		
		pack();
	}
	
	private void cancelActionPerformed (ActionEvent evt) {
		Debug.write ("OpenFormFromDBDialog - canceled");
		this.dispose ();
		Debug.write ("OpenFormFromDBDialog disposed");
	}
	
	private void okActionPerformed (ActionEvent evt) {
		// With nothing selected, getSelectedValue returns null, and that null is passed on to
		// getFormXmlDoc.
		String formTextID = (String)forms.getSelectedValue();
		Debug.write("Opening form: " + formTextID);
		// There is no catch here, so an exception from the server call or the conversion leaves
		// this listener before dispose, and the frame stays open.
		Aplication.addNewForm(MyXMLDocument.getFormFromDocument (sCaller.getFormXmlDoc(formTextID)));
		Debug.write ("OpenFormFromDBDialog - loaded file");
		this.dispose ();
		Debug.write ("OpenFormFromDBDialog disposed");
	}
	
	/**
	 * Same result as cancel; only the debug text differs.
	 */
	private void exitForm (WindowEvent evt) {
		Debug.write ("OpenFormFromDBDialog - exitForm");
		this.dispose ();
		Debug.write ("OpenFormFromDBDialog disposed");
	}
}
