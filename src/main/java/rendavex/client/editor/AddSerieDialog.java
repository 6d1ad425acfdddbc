/*
 * Dialog that asks for one name and appends it to a list model supplied by the caller. Each
 * constructor stores its arguments, builds the components and then shows itself. For a modal
 * dialog, setVisible(true) blocks the constructor until the dialog is disposed. The add button
 * writes the text field's contents into the model and disposes the dialog. Cancel and the window's
 * close box only dispose it, so the model is left unchanged.
 */
package rendavex.client.editor;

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

public class AddSerieDialog extends javax.swing.JDialog {

	/** Creates new form AddSerieDialog */
	public AddSerieDialog(java.awt.Frame parent, boolean modal, DefaultListModel m_targetListModel) {
		// The fields must be set before initComponents and setVisible. With modal true,
		// setVisible(true) does not return until a button or the close box disposes the dialog,
		// and the add handler reads targetListModel.
		super(parent, modal);
		this.targetListModel = m_targetListModel;
		initComponents();
		setVisible(true);
	}

	/** Creates new form AddSerieDialog */
	public AddSerieDialog(java.awt.Frame parent, boolean modal, NewForm m_parentForm, DefaultListModel m_targetListModel) {
		// This follows the same order as the other constructor: fields first, then components,
		// then display.
		super(parent, modal);
		this.parentForm = m_parentForm;
		this.targetListModel = m_targetListModel;
		initComponents();
		setVisible(true);
	}




	/** This method is called from within the constructor to
	 * initialize the form.
	 */
	private void initComponents() {
		// Builds a three-row GridBag layout: row 0 holds the label, row 1 the text field spanning
		// both columns, and row 2 the add button on the left and cancel on the right. Each
		// component gets a fresh constraints object, so no setting leaks from one component to the
		// next.
		java.awt.GridBagConstraints gridBagConstraints;

		jPanel2 = new JPanel();
		addButton = new JButton();
		cancelButton = new JButton();
		param = new JTextField();
		LabelEditTitle = new JLabel();

		setTitle("Přidat datovou řadu");
		// Routing the close box to closeDialog makes closing the window behave like cancel.
		addWindowListener(new java.awt.event.WindowAdapter() {
			public void windowClosing(java.awt.event.WindowEvent evt) {
				closeDialog(evt);
			}
		});

		jPanel2.setLayout(new java.awt.GridBagLayout());

		addButton.setFont(new java.awt.Font("Dialog", 0, 12));
		addButton.setText("Přidat");
		addButton.addActionListener(new java.awt.event.ActionListener() {
			public void actionPerformed(java.awt.event.ActionEvent evt) {
				addButtonActionPerformed(evt);
			}
		});

		gridBagConstraints = new java.awt.GridBagConstraints();
		gridBagConstraints.gridx = 0;
		gridBagConstraints.gridy = 2;
		gridBagConstraints.anchor = java.awt.GridBagConstraints.WEST;
		gridBagConstraints.insets = new java.awt.Insets(0, 20, 10, 0);
		jPanel2.add(addButton, gridBagConstraints);

		cancelButton.setFont(new java.awt.Font("Dialog", 0, 12));
		cancelButton.setText("Zrušit");
		cancelButton.addActionListener(new java.awt.event.ActionListener() {
			public void actionPerformed(java.awt.event.ActionEvent evt) {
				cancelButtonActionPerformed(evt);
			}
		});

		gridBagConstraints = new java.awt.GridBagConstraints();
		gridBagConstraints.gridx = 1;
		gridBagConstraints.gridy = 2;
		gridBagConstraints.anchor = java.awt.GridBagConstraints.EAST;
		gridBagConstraints.insets = new java.awt.Insets(0, 0, 10, 20);
		jPanel2.add(cancelButton, gridBagConstraints);

		param.setPreferredSize(new java.awt.Dimension(200, 20));
		gridBagConstraints = new java.awt.GridBagConstraints();
		gridBagConstraints.gridx = 0;
		gridBagConstraints.gridy = 1;
		gridBagConstraints.gridwidth = 2;
		gridBagConstraints.anchor = java.awt.GridBagConstraints.WEST;
		gridBagConstraints.insets = new java.awt.Insets(0, 10, 10, 10);
		jPanel2.add(param, gridBagConstraints);

		LabelEditTitle.setFont(new java.awt.Font("Dialog", 0, 12));
		LabelEditTitle.setText("Jméno datové řady:");
		gridBagConstraints = new java.awt.GridBagConstraints();
		gridBagConstraints.gridx = 0;
		gridBagConstraints.gridy = 0;
		gridBagConstraints.gridwidth = 2;
		gridBagConstraints.anchor = java.awt.GridBagConstraints.WEST;
		gridBagConstraints.insets = new java.awt.Insets(10, 10, 0, 10);
		jPanel2.add(LabelEditTitle, gridBagConstraints);

		getContentPane().add(jPanel2, java.awt.BorderLayout.CENTER);

		// pack sizes the dialog from the preferred sizes, so the 200x20 text field plus its
		// 10-pixel side insets largely sets the dialog's width.
		pack();
	}

	/** Closes the dialog */
	private void cancelButtonActionPerformed (ActionEvent evt) {
		Debug.write("Button Zrusit pushed");
		dispose();
		Debug.write("AddSerieDialog disposed");
	}

	/** Adds the entered serie name to the target list and closes the dialog */
	private void addButtonActionPerformed (ActionEvent evt) {
		Debug.write("Serie adding pushed");

		Debug.write("Adding serie: "+param.getText());
		// The text is appended exactly as typed, with no trimming or checks. An empty field
		// therefore adds an empty string, a repeated name adds a second entry, and the new element
		// goes after all existing ones.
		targetListModel.addElement(param.getText());

		dispose();
		Debug.write("AddSerieDialog disposed");

	}

	/** Closes the dialog */
	private void closeDialog (java.awt.event.WindowEvent evt) {
		Debug.write("AddParamDialog - exitForm");
		dispose();
		Debug.write("AddParamDialog disposed");
	}

	private javax.swing.JButton addButton;
	private javax.swing.JButton cancelButton;
	private javax.swing.JTextField param;
	private javax.swing.JPanel jPanel2;
	private javax.swing.JLabel LabelEditTitle;

	/**
	 * Owned by the caller; this dialog only appends to it.
	 */
	private DefaultListModel targetListModel;
	private NewForm parentForm = null;
}
