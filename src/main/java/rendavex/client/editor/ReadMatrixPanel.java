/*
 * Swing form panel that edits the two string parameters of a READ_MATRIX action: the text ID of an
 * SQL query and a variable name. Both constructors build the widgets first and then store the
 * parent form, and the second also fills the fields from an existing action. The Vybrat button
 * opens a ChooseItemDialog for the query field when a parent form is present. getParams reads both
 * fields back in the same order the constructor loads them.
 */
package rendavex.client.editor;

import java.awt.Dimension;
import java.awt.Font;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import javax.swing.JButton;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JTextField;
import javax.swing.border.TitledBorder;

import rendavex.client.editor.utils.Action;

public class ReadMatrixPanel extends JPanel {

    // konstruktor
    public ReadMatrixPanel(NewForm m_parentForm) {
        // initComponents must run first because it creates the text fields. The form may be null,
        // which makes the Vybrat handler return without opening a dialog.
        initComponents();
        parentForm = m_parentForm;
    }


    // konstruktor
    public ReadMatrixPanel(NewForm m_parentForm, Action akce) {
        initComponents();
        parentForm = m_parentForm;
        // The action must supply at least two parameters, or these indexes throw
        // ArrayIndexOutOfBoundsException. Index 0 is the query ID and index 1 is the variable
        // name, mirroring getParams.
        query.setText(akce.getParams()[0]);
        variable.setText(akce.getParams()[1]);
    }

           
    private void initComponents() {
        queryChooseButton = new JButton();
        formLabel = new JLabel();
        query = new JTextField();
        jLabel1 = new JLabel();
        variable = new JTextField();

        setLayout(new GridBagLayout());

        // Font style 0 is Font.PLAIN, used for every label and button in this panel.
        setBorder(new TitledBorder(null, "Parametry akce READ_MATRIX", TitledBorder.DEFAULT_JUSTIFICATION, TitledBorder.DEFAULT_POSITION, new Font("Dialog", 0, 12)));
        setMinimumSize(new Dimension(350, 130));
        setPreferredSize(new Dimension(350, 130));
        queryChooseButton.setFont(new Font("Dialog", 0, 12));
        queryChooseButton.setText("Vybrat");
        queryChooseButton.setPreferredSize(new Dimension(80, 20));
        queryChooseButton.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent evt) {
                queryChooseButtonActionPerformed(evt);
            }
        });

        // The grid has two columns. The label rows 0 and 2 and the variable field in row 3 span
        // both columns. Row 1 puts the query field in column 0 and this button, anchored east, in
        // column 1.
        GridBagConstraints gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 1;
        gridBagConstraints.gridy = 1;
        gridBagConstraints.anchor = GridBagConstraints.EAST;
        gridBagConstraints.insets = new Insets(0, 5, 5, 10);
        add(queryChooseButton, gridBagConstraints);

        formLabel.setFont(new Font("Dialog", 0, 12));
        formLabel.setText("Textove ID sql-dotazu:");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 0;
        gridBagConstraints.gridwidth = 2;
        gridBagConstraints.anchor = GridBagConstraints.WEST;
        gridBagConstraints.insets = new Insets(10, 10, 0, 10);
        add(formLabel, gridBagConstraints);

        query.setMinimumSize(new Dimension(200, 20));
        query.setPreferredSize(new Dimension(200, 20));
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 1;
        gridBagConstraints.anchor = GridBagConstraints.WEST;
        gridBagConstraints.insets = new Insets(0, 10, 5, 0);
        add(query, gridBagConstraints);

        jLabel1.setFont(new Font("Dialog", 0, 12));
        jLabel1.setText("Jmeno promenne:");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 2;
        gridBagConstraints.gridwidth = 2;
        gridBagConstraints.anchor = GridBagConstraints.WEST;
        gridBagConstraints.insets = new Insets(0, 10, 0, 10);
        add(jLabel1, gridBagConstraints);

        variable.setMinimumSize(new Dimension(200, 20));
        variable.setPreferredSize(new Dimension(200, 20));
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 3;
        gridBagConstraints.gridwidth = 2;
        gridBagConstraints.anchor = GridBagConstraints.WEST;
        gridBagConstraints.insets = new Insets(0, 10, 5, 10);
        add(variable, gridBagConstraints);

    }

    private void queryChooseButtonActionPerformed(ActionEvent evt) {
        // A panel built with a null form has nothing to hand the dialog, so the click does
        // nothing.
        if (parentForm == null) return;
        // The dialog receives the query field and the form, and the reference is dropped at once,
        // so the panel keeps no handle on it.
        ChooseItemDialog chdlg = new ChooseItemDialog(query, parentForm);
    }
    
    // vrati parametry akce
    public String[] getParams() {
        // Returns a fresh two-element array {query ID, variable name} in the order the second
        // constructor reads. Empty fields yield empty strings.
        String m_param[] = { query.getText(),
                             variable.getText() };
        return m_param;
    }


    private JLabel formLabel;
    private JLabel jLabel1;
    private JTextField query;
    private JButton queryChooseButton;
    private JTextField variable;

    /**
     * Package-private and null until a constructor assigns it after initComponents.
     */
    NewForm parentForm = null;

}
