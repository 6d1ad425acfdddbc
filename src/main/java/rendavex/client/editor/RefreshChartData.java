/*
 * Edits the parameters of a REFRESH_DATA action in a Swing panel. One text field holds an element
 * ID, and a list model holds any number of SQL query IDs. The second constructor loads an Action's
 * params into these controls. The buttons either edit the list (add from the query field, delete
 * the selection) or construct a ChooseItemDialog bound to one of the two text fields. getParams
 * then flattens the current state back into an array with the element ID first, and a single
 * GridBagLayout places every control, with the buttons in column 6 beside the fields and the list.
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
import javax.swing.DefaultListModel;
import javax.swing.JButton;
import javax.swing.JLabel;
import javax.swing.JList;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JTextField;
import javax.swing.border.TitledBorder;

import rendavex.client.editor.utils.Action;

public class RefreshChartData extends javax.swing.JPanel {

    /** Creates new form RefreshChartData */
    public RefreshChartData(NewForm m_parentForm) {
        // initComponents must come first, because every component field stays null until it runs
        // and the null check below reads itemChooseButton.
        initComponents();
        parentForm = m_parentForm;
        // Without a parent form the item chooser is switched off. The query chooser stays enabled,
        // but its handler does nothing in that case.
        if (parentForm == null)
            itemChooseButton.setEnabled(false);
    }
    
    /** Creates new form RefreshChartData */
    public RefreshChartData(NewForm m_parentForm, Action akce) {
        initComponents();
        parentForm = m_parentForm;
        // Index 0 is the element ID; every further parameter is a query ID in the list, as
        // getParams returns them.
        item.setText(akce.getParams()[0]);
        // Entries are appended in order, so the list shows query IDs in the order the params hold
        // them. With a single param the loop body never runs and the list stays empty, and an
        // empty params array fails at index 0 above.
        for (int i = 1; i < akce.getParams().length; i++) queryList.addElement(akce.getParams()[i]);
        if (parentForm == null)
            itemChooseButton.setEnabled(false);
    }

    /**
     * Creates every component, then places each one in a GridBagLayout grid. Labels and fields
     * span columns 0 to 5 in rows 0 to 3, and the chooser buttons sit in column 6. Add and Delete
     * share row 4, and the list fills rows 5 to 7 with the + and - buttons beside it.
     */
    private void initComponents() {
        itemChooseButton = new JButton();
        formLabel = new JLabel();
        item = new JTextField();
        jLabel1 = new JLabel();
        query = new JTextField();
        queryChooseButton = new JButton();
        jScrollPane1 = new JScrollPane();
        ListSql = new JList();
        ButtonAdd = new JButton();
        ButtonDel = new JButton();
        BtnDw1 = new JButton();
        BtnUp1 = new JButton();
        
        this.setLayout(new GridBagLayout());
        // Minimum and preferred size are both fixed at 350 by 260, so a containing layout starts
        // the panel at that size.
        this.setBorder(BorderFactory.createTitledBorder(null, "Parametry akce REFRESH_DATA", TitledBorder.DEFAULT_JUSTIFICATION, TitledBorder.DEFAULT_POSITION, new Font("Dialog", Font.PLAIN, 12)));
        this.setMinimumSize(new Dimension(350, 260));
        this.setPreferredSize(new Dimension(350, 260));
        itemChooseButton.setFont(new Font("Dialog", Font.PLAIN, 12));
        itemChooseButton.setText("Vybrat");
        itemChooseButton.setMinimumSize(new Dimension(80, 20));
        itemChooseButton.setPreferredSize(new Dimension(80, 20));
        itemChooseButton.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent evt) {
                itemChooseButtonActionPerformed(evt);
            }
        });

        GridBagConstraints gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 6;
        gridBagConstraints.gridy = 1;
        gridBagConstraints.gridwidth = 2;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        // The right inset of 70 keeps the button clear of the panel's right edge. The query
        // chooser in row 3 uses the same insets, so the two buttons line up.
        gridBagConstraints.insets = new Insets(4, 10, 0, 70);
        this.add(itemChooseButton, gridBagConstraints);

        formLabel.setFont(new Font("Dialog", Font.PLAIN, 12));
        formLabel.setText("Textove ID prvku (this povoleno):");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 0;
        gridBagConstraints.gridwidth = 5;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new Insets(20, 40, 0, 0);
        this.add(formLabel, gridBagConstraints);

        item.setMinimumSize(new Dimension(200, 20));
        item.setPreferredSize(new Dimension(200, 20));
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 1;
        gridBagConstraints.gridwidth = 6;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new Insets(4, 40, 0, 0);
        this.add(item, gridBagConstraints);

        jLabel1.setFont(new Font("Dialog", Font.PLAIN, 12));
        jLabel1.setText("Seznam ID sql-dotazu:");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 2;
        gridBagConstraints.gridwidth = 2;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new Insets(10, 40, 0, 0);
        this.add(jLabel1, gridBagConstraints);

        query.setMinimumSize(new Dimension(200, 20));
        query.setPreferredSize(new Dimension(200, 20));
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 3;
        gridBagConstraints.gridwidth = 6;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new Insets(4, 40, 0, 0);
        this.add(query, gridBagConstraints);

        queryChooseButton.setFont(new Font("Dialog", Font.PLAIN, 12));
        queryChooseButton.setText("Vybrat");
        queryChooseButton.setMinimumSize(new Dimension(80, 20));
        queryChooseButton.setPreferredSize(new Dimension(80, 20));
        queryChooseButton.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent evt) {
                queryChooseButtonActionPerformed(evt);
            }
        });

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 6;
        gridBagConstraints.gridy = 3;
        gridBagConstraints.gridwidth = 2;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new Insets(4, 10, 0, 70);
        this.add(queryChooseButton, gridBagConstraints);

        // queryList is already built here, because field initializers run before the constructor
        // body that calls this method.
        ListSql.setModel(queryList);
        // The fixed preferred height of 80 is set on the scroll pane, so the list grows with its
        // content and the scroll pane scrolls to show every entry.
        jScrollPane1.setPreferredSize(new Dimension(30, 80));
        jScrollPane1.setViewportView(ListSql);

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 5;
        gridBagConstraints.gridwidth = 6;
        gridBagConstraints.gridheight = 3;
        gridBagConstraints.fill = GridBagConstraints.BOTH;
        // Internal padding is added to the scroll pane's preferred size, so it asks for about 30 +
        // 176 = 206 by 80 + 136 = 216 pixels. Weights of 1.0 in both directions make this the cell
        // that takes any extra space when the panel grows.
        gridBagConstraints.ipadx = 176;
        gridBagConstraints.ipady = 136;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.weightx = 1.0;
        gridBagConstraints.weighty = 1.0;
        gridBagConstraints.insets = new Insets(7, 40, 25, 0);
        this.add(jScrollPane1, gridBagConstraints);

        ButtonAdd.setText("Přidat");
        ButtonAdd.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent evt) {
                ButtonAddActionPerformed(evt);
            }
        });

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 4;
        gridBagConstraints.ipadx = 17;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new Insets(10, 40, 0, 0);
        this.add(ButtonAdd, gridBagConstraints);

        ButtonDel.setText("Smazat");
        ButtonDel.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent evt) {
                ButtonDelActionPerformed(evt);
            }
        });

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 1;
        gridBagConstraints.gridy = 4;
        gridBagConstraints.gridwidth = 3;
        gridBagConstraints.ipadx = 11;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new Insets(10, 10, 0, 0);
        this.add(ButtonDel, gridBagConstraints);

        BtnDw1.setFont(new Font("Dialog", Font.PLAIN, 10));
        BtnDw1.setText("-");
        BtnDw1.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent evt) {
                BtnDw1ActionPerformed(evt);
            }
        });

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 6;
        gridBagConstraints.gridy = 6;
        gridBagConstraints.ipadx = 3;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new Insets(7, 10, 0, 0);
        this.add(BtnDw1, gridBagConstraints);

        BtnUp1.setFont(new Font("Dialog", Font.PLAIN, 10));
        BtnUp1.setText("+");
        BtnUp1.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent evt) {
                BtnUp1ActionPerformed(evt);
            }
        });

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 6;
        gridBagConstraints.gridy = 5;
        // A negative ipadx narrows the + button by one pixel, while the - button in row 6 gets 3
        // extra pixels.
        gridBagConstraints.ipadx = -1;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new Insets(7, 10, 0, 0);
        this.add(BtnUp1, gridBagConstraints);

    }

    /**
     * getSelectedIndex gives the lowest selected index, and a JList allows several rows to be
     * selected by default. In that case only that one row is removed.
     */
    private void ButtonDelActionPerformed(ActionEvent evt) {
        int idx = ListSql.getSelectedIndex();

        if (idx != -1) // nelze smazat nic pokud se nevybere
        {
            queryList.removeElementAt(idx);
        }
    }

    /**
     * Appends the query field text as it is, with no trimming or checks. An empty field therefore
     * adds an empty entry, and the same ID can be added more than once. The field is not cleared
     * afterwards.
     */
    private void ButtonAddActionPerformed(ActionEvent evt) {
        queryList.addElement(query.getText());
    }

    private void BtnUp1ActionPerformed(ActionEvent evt) {
    }

    private void BtnDw1ActionPerformed(ActionEvent evt) {
    }

    /**
     * Constructs the chooser only when a parent form exists, passing the query field so the dialog
     * is tied to it.
     */
    private void queryChooseButtonActionPerformed(ActionEvent evt) {
        if (parentForm != null) new ChooseItemDialog(query, parentForm);
    }

    /**
     * This handler has no null check of its own. It relies on the constructors disabling
     * itemChooseButton when parentForm is null.
     */
    private void itemChooseButtonActionPerformed(ActionEvent evt) {
        new ChooseItemDialog(item, parentForm, true);
    }

    /**
     * Builds an array one longer than the list: slot 0 is the element ID and slot i holds list
     * entry i - 1. For example, element ID this with queries q1 and q2 gives {this, q1, q2}, and
     * an empty list gives a one-element array. The cast holds because entries come from the query
     * field or from the Action's params.
     */
    public String[] getParams() {
        String[] m_param = new String[queryList.getSize() + 1];
        m_param[0] = item.getText();
        for (int i = 1; i < queryList.getSize() + 1; i++) {
            m_param[i] = (String) queryList.getElementAt(i - 1);
        }
        return m_param;
    }

    private JButton BtnDw1;
    private JButton BtnUp1;
    private JButton ButtonAdd;
    private JButton ButtonDel;
    private JList ListSql;
    private JLabel formLabel;
    private JTextField item;
    private JButton itemChooseButton;
    private JLabel jLabel1;
    private JScrollPane jScrollPane1;
    private JTextField query;
    private JButton queryChooseButton;

    /**
     * Shared by ListSql, which displays it, the add and delete handlers, which change it, and
     * getParams, which reads it.
     */
    private DefaultListModel queryList = new DefaultListModel();

    /**
     * Holds whatever the constructor received, possibly null. The constructors and the query
     * chooser handler test it before use.
     */
    NewForm parentForm = null;
}
