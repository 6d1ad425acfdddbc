/*
 * Edits a REFRESH_DATA action that takes exactly two parameters, an element ID and one SQL query
 * ID, each in its own text field with a chooser button beside it. The second constructor copies
 * params 0 and 1 of an Action into the fields, and each chooser button constructs a
 * ChooseItemDialog bound to its field. getParams returns the two field texts in the same order.
 * The layout is a two-column GridBagLayout in which labels span both columns, fields sit in column
 * 0 and buttons in column 1.
 */
package rendavex.client.editor;

import java.awt.Dimension;
import java.awt.Font;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import javax.swing.BorderFactory;
import javax.swing.JButton;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JTextField;
import javax.swing.border.TitledBorder;

import rendavex.client.editor.utils.Action;

/** Panel s jednoduchymi dvema parametrami */
public class RefreshDataPanel extends javax.swing.JPanel {

    /** Creates new form RefreshDataPanel */
    public RefreshDataPanel(NewForm m_parentForm) 
    {
        // initComponents must run first, since itemChooseButton is null until it is created there.
        initComponents();
        parentForm = m_parentForm;
        
        // Only the item chooser is disabled without a parent form; the query chooser stays
        // enabled.
        if (parentForm == null) itemChooseButton.setEnabled(false);
    }

    /** Creates new form RefreshDataPanel */
    public RefreshDataPanel(NewForm m_parentForm, Action akce) 
    {
        initComponents();
        parentForm = m_parentForm;
        // The Action must carry at least two params. Any beyond index 1 are ignored, so getParams
        // will later return only the two fields.
        item.setText(akce.getParams()[0]);
        query.setText(akce.getParams()[1]);
        if (parentForm == null) itemChooseButton.setEnabled(false);
    }

    private void initComponents()
    {
        itemChooseButton = new JButton();
        formLabel = new JLabel();
        item = new JTextField();
        jLabel1 = new JLabel();
        query = new JTextField();
        queryChooseButton = new JButton();

        setLayout(new GridBagLayout());

        this.setBorder(BorderFactory.createTitledBorder(null, "Parametry akce REFRESH_DATA", TitledBorder.DEFAULT_JUSTIFICATION, TitledBorder.DEFAULT_POSITION, new Font("Dialog", Font.PLAIN, 12)));
        // Minimum and preferred size are both 350 by 130, which gives room for two label rows and
        // two field rows.
        this.setMinimumSize(new Dimension(350, 130));
        this.setPreferredSize(new Dimension(350, 130));
        itemChooseButton.setFont(new Font("Dialog", Font.PLAIN, 12));
        itemChooseButton.setText("Vybrat");
        itemChooseButton.setMinimumSize(new Dimension(80, 20));
        itemChooseButton.setPreferredSize(new Dimension(80, 20));
        itemChooseButton.addActionListener(new ActionListener() 
        {
            public void actionPerformed(ActionEvent evt) 
            {
                itemChooseButtonActionPerformed(evt);
            }
        });

        GridBagConstraints gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 1;
        gridBagConstraints.gridy = 1;
        // EAST anchoring pushes each button to the right edge of column 1, with a 10 pixel right
        // inset from the border.
        gridBagConstraints.anchor = GridBagConstraints.EAST;
        gridBagConstraints.insets = new Insets(0, 5, 5, 10);
        this.add(itemChooseButton, gridBagConstraints);

        formLabel.setFont(new Font("Dialog", Font.PLAIN, 12));
        formLabel.setText("Textove ID prvku (this povoleno):");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 0;
        gridBagConstraints.gridwidth = 2;
        gridBagConstraints.anchor = GridBagConstraints.WEST;
        gridBagConstraints.insets = new Insets(10, 10, 0, 10);
        this.add(formLabel, gridBagConstraints);

        item.setMinimumSize(new Dimension(200, 20));
        item.setPreferredSize(new Dimension(200, 20));
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 1;
        gridBagConstraints.anchor = GridBagConstraints.WEST;
        gridBagConstraints.insets = new Insets(0, 10, 5, 0);
        this.add(item, gridBagConstraints);

        jLabel1.setFont(new Font("Dialog", Font.PLAIN, 12));
        jLabel1.setText("Textove ID sql-dotazu:");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 2;
        gridBagConstraints.gridwidth = 2;
        gridBagConstraints.anchor = GridBagConstraints.WEST;
        gridBagConstraints.insets = new Insets(0, 10, 0, 10);
        this.add(jLabel1, gridBagConstraints);

        query.setMinimumSize(new Dimension(200, 20));
        query.setPreferredSize(new Dimension(200, 20));
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 3;
        gridBagConstraints.anchor = GridBagConstraints.WEST;
        gridBagConstraints.insets = new Insets(0, 10, 5, 0);
        this.add(query, gridBagConstraints);

        queryChooseButton.setFont(new Font("Dialog", Font.PLAIN, 12));
        queryChooseButton.setText("Vybrat");
        queryChooseButton.setMinimumSize(new Dimension(80, 20));
        queryChooseButton.setPreferredSize(new Dimension(80, 20));
        queryChooseButton.addActionListener(new ActionListener() 
        {
            public void actionPerformed(ActionEvent evt) 
            {
                queryChooseButtonActionPerformed(evt);
            }
        });

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 1;
        gridBagConstraints.gridy = 3;
        gridBagConstraints.anchor = GridBagConstraints.EAST;
        gridBagConstraints.insets = new Insets(0, 5, 5, 10);
        this.add(queryChooseButton, gridBagConstraints);

    }

    private void queryChooseButtonActionPerformed(ActionEvent evt) 
    {
        // Passes parentForm through with no null check, so the dialog receives null when the panel
        // was built without a parent form.
        new ChooseItemDialog(query, parentForm);
    }

    private void itemChooseButtonActionPerformed(ActionEvent evt) 
    {
        new ChooseItemDialog(item, parentForm, true);
    }

    public String[] getParams() 
    {
        // Index 0 is the element ID and index 1 the query ID, the same order the second
        // constructor reads them in.
        String[] m_param = {item.getText(), query.getText()};
        return m_param;
    }
    
    private JLabel formLabel;
    private JTextField item;
    private JButton itemChooseButton;
    private JLabel jLabel1;
    private JTextField query;
    private JButton queryChooseButton;

    /**
     * Package-visible and set once by the constructors; it may be null.
     */
    NewForm parentForm;
}
