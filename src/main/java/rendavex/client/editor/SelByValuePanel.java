/*
 * Collects the two parameters of a SELECT_BY_VALUE action: the TextID of a selection field or
 * table, and the TextID of the item or variable that supplies the value. The Action-based
 * constructor fills both fields from an existing action. getParams returns them in the same order,
 * index 0 then index 1, so an action can be edited and read back unchanged. The Vybrat button
 * hands the first field and the parent form to ChooseItemDialog, and it is disabled when there is
 * no parent form.
 */
package rendavex.client.editor;

import javax.swing.JButton;
import javax.swing.JLabel;
import javax.swing.JTextField;

import rendavex.client.editor.utils.Action;

/**
 * Panel pro vložení parametrů příkazu SELECT_BY_VALUE.
 */
public class SelByValuePanel extends javax.swing.JPanel {
    
    
    /** Konstruktor nového objektu. */
    public SelByValuePanel(NewForm m_parentForm) {
        initComponents();
        parentForm = m_parentForm;
        // Without a parent form there is nothing to choose from, so the button is disabled.
        if(parentForm == null) itemChooseButton.setEnabled(false);
        setVisible(true);
    }
    
    /** Konstruktor nového objektu. */
    public SelByValuePanel(NewForm m_parentForm, Action akce) {
        initComponents();
        
        // Expects at least two parameters; an Action with fewer throws
        // ArrayIndexOutOfBoundsException.
        item.setText(akce.getParams()[0]);
        selValue.setText(akce.getParams()[1]);
        parentForm = m_parentForm;
        if(parentForm == null) itemChooseButton.setEnabled(false);
        setVisible(true);
    }
    
    private void initComponents() {
        formLabel = new JLabel();
        jLabel1 = new JLabel();
        itemChooseButton = new JButton();
        item = new JTextField();
        selValue = new JTextField();
        jLabel2 = new JLabel();

        // With a null layout, every component is placed by the setBounds calls below.
        setLayout(null);

        setBorder(new javax.swing.border.TitledBorder(null, "Parametry akce SELECT_BY_VALUE", javax.swing.border.TitledBorder.DEFAULT_JUSTIFICATION, javax.swing.border.TitledBorder.DEFAULT_POSITION, new java.awt.Font("Dialog", 0, 12)));
        // Minimum, maximum and preferred sizes are all 350x130, so containers that honour them
        // keep the panel at a fixed size.
        setMaximumSize(new java.awt.Dimension(350, 130));
        setMinimumSize(new java.awt.Dimension(350, 130));
        setPreferredSize(new java.awt.Dimension(350, 130));
        formLabel.setFont(new java.awt.Font("Dialog", 0, 12));
        formLabel.setText("TextID výběr. pole nebo tabulky:");
        add(formLabel);
        formLabel.setBounds(10, 20, 170, 20);

        jLabel1.setFont(new java.awt.Font("Dialog", 0, 12));
        jLabel1.setText("* this je povoleno");
        add(jLabel1);
        jLabel1.setBounds(10, 60, 94, 20);

        itemChooseButton.setFont(new java.awt.Font("Dialog", 0, 12));
        itemChooseButton.setText("Vybrat");
        itemChooseButton.setPreferredSize(new java.awt.Dimension(80, 20));
        itemChooseButton.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                itemChooseButtonActionPerformed(evt);
            }
        });

        add(itemChooseButton);
        itemChooseButton.setBounds(220, 40, 80, 20);

        item.setMinimumSize(new java.awt.Dimension(200, 20));
        item.setPreferredSize(new java.awt.Dimension(200, 20));
        add(item);
        item.setBounds(10, 40, 200, 20);

        add(selValue);
        selValue.setBounds(10, 100, 120, 20);

        jLabel2.setFont(new java.awt.Font("Dialog", 0, 12));
        jLabel2.setText("TextID prvku nebo proměnné pro výběr:");
        add(jLabel2);
        jLabel2.setBounds(10, 80, 220, 16);

    }

    private void itemChooseButtonActionPerformed(java.awt.event.ActionEvent evt) {
        // The dialog instance is not kept; it receives the text field itself, not its text.
        new ChooseItemDialog(item, parentForm, true);
    }
    
    /** Metoda pro získání parametrů. */
    public String[] getParams() {
        // Index 0 is the field or table TextID and index 1 is the value source, matching the order
        // the Action-based constructor reads.
        String [] m_param = new String[2];
        m_param[0] = item.getText();
        m_param[1] = selValue.getText();
        return m_param;
    }
    
    /**
     * Stays null when the panel was built without a form.
     */
    NewForm parentForm = null;
    
    private JLabel formLabel;
    private JTextField item;
    private JButton itemChooseButton;
    private JLabel jLabel1;
    private JLabel jLabel2;
    private JTextField selValue;
    
}
