/*
 * Swing form panel that edits the three string parameters of a READ_MULTIDATA_SPEC action, shown
 * under the labels Proměnná, Výkonný dotaz and Řídící dotaz. Both constructors build the widgets
 * and store the parent form, and the second also loads the fields from an existing action. Each of
 * the two query fields has its own Vybrat button, which opens a ChooseItemDialog for that field
 * when a parent form exists. getParams returns the three values in the same order the constructor
 * loads them.
 */
package rendavex.client.editor;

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

import rendavex.client.editor.utils.Action;

public class ReadMultidataSpecPanel extends JPanel {

    
    // konstruktor
    public ReadMultidataSpecPanel(NewForm m_parentForm)  {
        initComponents();
        parentForm = m_parentForm;
    }


    // konstruktor
    public ReadMultidataSpecPanel(NewForm m_parentForm, Action akce) {
        initComponents();
        parentForm = m_parentForm;

        // Parameter indexes 0, 1 and 2 map to TextProm, TextVyk and TextCtrl, the order getParams
        // also uses. An action with fewer than three parameters throws
        // ArrayIndexOutOfBoundsException here.
        TextProm.setText(akce.getParams()[0]);
        TextVyk.setText(akce.getParams()[1]);
        TextCtrl.setText(akce.getParams()[2]);
    }

           
    private void initComponents() {
        LabelProm = new JLabel();
        TextProm = new JTextField();
        TextCtrl = new JTextField();
        LabelCtrl = new JLabel();
        TextVyk = new JTextField();
        LabelVyk = new JLabel();
        ButtonVybrat1 = new JButton();
        ButtonVybrat = new JButton();

        setLayout(new GridBagLayout());

        // Rows from top to bottom are: Proměnná label (0), TextProm (1), Výkonný dotaz label (2),
        // TextVyk (3), Řídící dotaz label (5) and TextCtrl (6). Components are added out of this
        // order, which does not matter because every constraint sets gridx and gridy explicitly.
        // Row 4 holds only the lower half of ButtonVybrat1.
        setBorder(BorderFactory.createTitledBorder("Parametry akce READ_MULTIDATA_SPEC"));
        LabelProm.setText("Proměnná:");
        GridBagConstraints gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 0;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new Insets(20, 10, 0, 0);
        add(LabelProm, gridBagConstraints);

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;  
        gridBagConstraints.gridy = 1;
        gridBagConstraints.gridwidth = 4;
        // A JTextField built with no column count is very narrow when empty, so ipadx adds 159
        // pixels to its minimum width. Spanning four columns (0 to 3) leaves column 4 free for the
        // buttons.
        gridBagConstraints.ipadx = 159;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new Insets(5, 10, 0, 0);
        add(TextProm, gridBagConstraints);

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;      
        gridBagConstraints.gridy = 6;
        gridBagConstraints.gridwidth = 4;
        gridBagConstraints.ipadx = 159;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new Insets(5, 10, 0, 0);
        add(TextCtrl, gridBagConstraints);

        LabelCtrl.setText("Řídící dotaz:");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 5;
        gridBagConstraints.gridwidth = 2;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new Insets(17, 10, 0, 0);
        add(LabelCtrl, gridBagConstraints);
                
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;         
        gridBagConstraints.gridy = 3;
        gridBagConstraints.gridwidth = 4;
        gridBagConstraints.ipadx = 159;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new Insets(5, 10, 0, 0);
        add(TextVyk, gridBagConstraints);

        LabelVyk.setText("Výkonný dotaz:");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 2;
        gridBagConstraints.gridwidth = 3;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new Insets(10, 10, 0, 0);
        add(LabelVyk, gridBagConstraints);

        ButtonVybrat1.setText("Vybrat");
        ButtonVybrat1.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent evt) {
                ButtonVybrat1ActionPerformed(evt);
            }
        });

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 4;
        gridBagConstraints.gridy = 3;
        // Spanning rows 3 and 4 places this button beside TextVyk, and its handler hands TextVyk
        // to the dialog.
        gridBagConstraints.gridheight = 2;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new Insets(5, 10, 0, 23);
        add(ButtonVybrat1, gridBagConstraints);

        ButtonVybrat.setText("Vybrat");
        ButtonVybrat.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent evt) {
                ButtonVybratActionPerformed(evt);
            }
        });

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 4;    
        gridBagConstraints.gridy = 6;
        gridBagConstraints.gridheight = 2;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        // The 40-pixel bottom inset on the lowest button sets the gap between the last row and the
        // panel border.
        gridBagConstraints.insets = new Insets(5, 10, 40, 23);
        add(ButtonVybrat, gridBagConstraints);

    }

    private void ButtonVybratActionPerformed(ActionEvent evt) {
        // Without a parent form there is nothing to pass to the dialog, so the click is ignored.
        if (parentForm == null) return;
        // ButtonVybrat pairs with TextCtrl, while ButtonVybrat1 pairs with TextVyk. The dialog
        // object is not kept.
        ChooseItemDialog chdlg = new ChooseItemDialog(TextCtrl, parentForm);
    }

    private void ButtonVybrat1ActionPerformed(ActionEvent evt) {
        if (parentForm == null) return;
        ChooseItemDialog chdlg = new ChooseItemDialog(TextVyk, parentForm);
    }
    
    // vrati parametry akce
    public String[] getParams() {
        // Builds a fresh array {TextProm, TextVyk, TextCtrl} matching the indexes the second
        // constructor reads. Loading an action and reading it back therefore keeps each value in
        // its position.
        String m_param[] = { TextProm.getText(),
                             TextVyk.getText(),
                             TextCtrl.getText() };
        return m_param;
    }    
  
    private JButton ButtonVybrat;
    private JButton ButtonVybrat1;
    private JLabel LabelCtrl;
    private JLabel LabelProm;
    private JLabel LabelVyk;
    private JTextField TextCtrl;
    private JTextField TextProm;
    private JTextField TextVyk;

    /**
     * Package-private and null until a constructor sets it. While it is null, both Vybrat handlers
     * return immediately.
     */
    NewForm parentForm = null;    
    
}
