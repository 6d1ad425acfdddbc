/*
 * A small dialog with one text field. Pressing the add button appends the typed text to the list
 * model supplied by the caller, then closes. The caller sees the new entry only through that
 * shared model, because nothing is returned. With modal set, setVisible at the end of each
 * constructor blocks until the dialog is disposed, so the model is already updated when the
 * constructor returns. One constructor also replaces the window title and the field label.
 */
package rendavex.client.editor;

import java.awt.BorderLayout;
import java.awt.Dimension;
import java.awt.Font;
import java.awt.Frame;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.WindowAdapter;
import java.awt.event.WindowEvent;

import javax.swing.DefaultListModel;
import javax.swing.JButton;
import javax.swing.JDialog;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JTextField;

public class AddParamDialog extends JDialog {
	
	/** Creates new form AddParamDialog */
	public AddParamDialog(Frame parent, boolean modal,DefaultListModel m_targetListModel) {
		super(parent, modal);
		// The model must be stored before the dialog becomes visible, because the add button
		// writes into it.
		targetListModel=m_targetListModel;
		initComponents();
		setVisible(true);
	}
	
	/** Creates new form AddParamDialog */
	public AddParamDialog(Frame parent, boolean modal, NewForm m_parentForm, DefaultListModel m_targetListModel) {
		super(parent, modal);
		parentForm=m_parentForm;
		targetListModel=m_targetListModel;
		initComponents();
		setVisible(true);
	}
	
	public AddParamDialog(Frame parent, boolean modal,String t1,String t2,NewForm m_parentForm, DefaultListModel m_targetListModel) {
		super(parent, modal);
		parentForm=m_parentForm;
		targetListModel=m_targetListModel;
		initComponents();
		// Runs after initComponents so these texts overwrite the defaults it sets.
		setTitle(t1);
		LabelEditTitle.setText(t2);
		setVisible(true);
	}
	
	/** This method is called from within the constructor to
	 * initialize the form.
	 */
	private void initComponents() {
		jPanel2 = new JPanel();
		addButton = new JButton();
		cancelButton = new JButton();
		param = new JTextField();
		LabelEditTitle = new JLabel();
		
		setTitle("Parametry formuláře");
		addWindowListener(new WindowAdapter() {
			public void windowClosing(WindowEvent evt) {
				closeDialog(evt);
			}
		});
		
		jPanel2.setLayout(new GridBagLayout());
		
		addButton.setFont(new Font("Dialog", 0, 12));
		addButton.setText("Přidat");
		addButton.addActionListener(new ActionListener() {
			public void actionPerformed(ActionEvent evt) {
				addButtonActionPerformed(evt);
			}
		});
		
		GridBagConstraints gridBagConstraints = new GridBagConstraints();
		gridBagConstraints.gridx = 0;
		gridBagConstraints.gridy = 2;
		gridBagConstraints.anchor = GridBagConstraints.WEST;
		gridBagConstraints.insets = new Insets(0, 20, 10, 0);
		jPanel2.add(addButton, gridBagConstraints);
		
		cancelButton.setFont(new Font("Dialog", 0, 12));
		cancelButton.setText("Zrušit");
		cancelButton.addActionListener(new ActionListener() {
			public void actionPerformed(ActionEvent evt) {
				cancelButtonActionPerformed(evt);
			}
		});
		
		gridBagConstraints = new GridBagConstraints();
		gridBagConstraints.gridx = 1;
		gridBagConstraints.gridy = 2;
		gridBagConstraints.anchor = GridBagConstraints.EAST;
		gridBagConstraints.insets = new Insets(0, 0, 10, 20);
		jPanel2.add(cancelButton, gridBagConstraints);
		
		param.setPreferredSize(new Dimension(200,20));
		gridBagConstraints = new GridBagConstraints();
		gridBagConstraints.gridx = 0;
		gridBagConstraints.gridy = 1;
		gridBagConstraints.gridwidth = 2;
		gridBagConstraints.anchor = GridBagConstraints.WEST;
		gridBagConstraints.insets = new Insets(0, 10, 10, 10);
		jPanel2.add(param, gridBagConstraints);
		
		LabelEditTitle.setFont(new Font("Dialog", 0, 12));
		LabelEditTitle.setText("Jméno proměnné parametru:");
		gridBagConstraints = new GridBagConstraints();
		gridBagConstraints.gridx = 0;
		gridBagConstraints.gridy = 0;
		gridBagConstraints.gridwidth = 2;
		gridBagConstraints.anchor = GridBagConstraints.WEST;
		gridBagConstraints.insets = new Insets(10, 10, 0, 10);
		jPanel2.add(LabelEditTitle, gridBagConstraints);
		
		getContentPane().add(jPanel2, BorderLayout.CENTER);
		
		pack();
	}
	
	private void cancelButtonActionPerformed(ActionEvent evt) {
		Debug.write("Button Zrusit pushed");
		dispose();
		Debug.write("AddParamDialog disposed");
	}
	
	private void addButtonActionPerformed(ActionEvent evt) {
		Debug.write("Param adding pushed");
		Debug.write("Adding param: "+param.getText());
		// Appends the text without checking it, so an empty or duplicate entry is added as typed.
		targetListModel.addElement(param.getText());
		dispose();
		Debug.write("AddParamDialog disposed");
	}
	
	/** Closes the dialog */
	private void closeDialog(WindowEvent evt) {
		
		Debug.write("AddParamDialog - exitForm");
		// Closing the window discards the typed text; the model is changed only by the add button.
		dispose();
		Debug.write("AddParamDialog disposed");
	}
	
	// Variables declaration
	private JLabel LabelEditTitle;
	private JButton addButton;
	private JButton cancelButton;
	private JPanel jPanel2;
	private JTextField param;
	// End of variables declaration
	
	private NewForm parentForm=null;
	private DefaultListModel targetListModel;
}
