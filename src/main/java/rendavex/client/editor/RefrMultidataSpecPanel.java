/*
 * Swing form panel that edits the three string parameters of a REFRESH_MULTIDATA_SPEC action,
 * shown under the labels Textové ID ovládacího prvku, Výkonný dotaz and Řídící dotaz. Both
 * constructors create the widgets and keep the parent form, and the second also loads an existing
 * action's parameters into the fields. ButtonVybrat5 and ButtonVybrat4 each open a
 * ChooseItemDialog for one of the two query fields when a parent form is set. getParams returns
 * the three values in the constructor's index order.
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

public class RefrMultidataSpecPanel extends JPanel {

    // konstruktor
    public RefrMultidataSpecPanel(NewForm m_parentForm) {
        initComponents(); // inicializace komponent
        parentForm = m_parentForm;
    }


    // konstruktor
    public RefrMultidataSpecPanel(NewForm m_parentForm, Action akce) {
        initComponents(); // inicializace komponent
        parentForm = m_parentForm;
        // Indexes 0, 1 and 2 fill TextProm, TextVyk and TextCtrl, matching getParams. Fewer than
        // three parameters throws ArrayIndexOutOfBoundsException.
        TextProm.setText(akce.getParams()[0]);
        TextVyk.setText(akce.getParams()[1]);
        TextCtrl.setText(akce.getParams()[2]);
    }

           
    private void initComponents() {
        TextCtrl = new JTextField();
        ButtonVybrat4 = new JButton();
        ButtonVybrat5 = new JButton();
        TextVyk = new JTextField();
        LabelVyk = new JLabel();
        TextProm = new JTextField();
        LabelProm = new JLabel();
        LabelCtrl = new JLabel();

        setLayout(new GridBagLayout());

        setBorder(BorderFactory.createTitledBorder("Parametry akce REFRESH_MULTIDATA_SPEC"));
        // Components are added in no row order, but each constraint fixes gridx and gridy. The
        // final rows are: label (0), TextProm (1), Výkonný dotaz label (2), TextVyk (3), Řídící
        // dotaz label (5) and TextCtrl (6), with buttons in column 4.
        GridBagConstraints gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;      
        gridBagConstraints.gridy = 6;
        gridBagConstraints.gridwidth = 4;
        // ipadx widens the column-less, otherwise narrow text field by 159 pixels over its minimum
        // width. gridwidth 4 keeps it in columns 0 to 3, clear of the buttons.
        gridBagConstraints.ipadx = 159;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new Insets(5, 10, 0, 0);
        add(TextCtrl, gridBagConstraints);

        ButtonVybrat4.setText("Vybrat");
        ButtonVybrat4.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent evt) {
                ButtonVybrat4ActionPerformed(evt);
            }
        });

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 4;
        gridBagConstraints.gridy = 6;
        // ButtonVybrat4 spans rows 6 and 7 beside TextCtrl. Its 40-pixel bottom inset sets the gap
        // below the last row.
        gridBagConstraints.gridheight = 2;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new Insets(5, 10, 40, 23);
        add(ButtonVybrat4, gridBagConstraints);

        ButtonVybrat5.setText("Vybrat");
        ButtonVybrat5.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent evt) {
                ButtonVybrat5ActionPerformed(evt);
            }
        });

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 4;
        gridBagConstraints.gridy = 3;
        // ButtonVybrat5 spans rows 3 and 4 beside TextVyk, so nothing else is needed in row 4.
        gridBagConstraints.gridheight = 2;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new Insets(5, 10, 0, 23);
        add(ButtonVybrat5, gridBagConstraints);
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

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;      
        gridBagConstraints.gridy = 1;
        gridBagConstraints.gridwidth = 4;
        gridBagConstraints.ipadx = 159;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new Insets(5, 10, 0, 0);
        add(TextProm, gridBagConstraints);

        LabelProm.setText("Textové ID ovládacího prvku:");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 0;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new Insets(20, 10, 0, 0);
        add(LabelProm, gridBagConstraints);

        LabelCtrl.setText("Řídící dotaz:");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;    
        gridBagConstraints.gridy = 5;
        gridBagConstraints.gridwidth = 2;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new Insets(17, 10, 0, 0);
        add(LabelCtrl, gridBagConstraints);

    }

    private void ButtonVybrat5ActionPerformed(ActionEvent evt) {
        // A null parent form leaves nothing to pass to the dialog, so the click is ignored.
        if (parentForm == null) return;
        // ButtonVybrat5 targets TextVyk, and ButtonVybrat4 below targets TextCtrl. Neither dialog
        // reference is kept.
        ChooseItemDialog chdlg = new ChooseItemDialog(TextVyk, parentForm);
    }

    private void ButtonVybrat4ActionPerformed(ActionEvent evt) {
        if (parentForm == null) return;
        ChooseItemDialog chdlg = new ChooseItemDialog(TextCtrl, parentForm);
    }
    
   
    
    // vrati parametry akce
    public String[] getParams() {
        // Fresh array {TextProm, TextVyk, TextCtrl} whose positions equal the indexes the second
        // constructor reads. Empty fields yield empty strings.
        String m_param[] = { TextProm.getText(),
                             TextVyk.getText(),
                             TextCtrl.getText() };
        return m_param;
    }

  
    private JButton ButtonVybrat4;
    private JButton ButtonVybrat5;
    private JLabel LabelCtrl;
    private JLabel LabelProm;
    private JLabel LabelVyk;
    private JTextField TextCtrl;
    private JTextField TextProm;
    private JTextField TextVyk;

    /**
     * Package-private and null until a constructor sets it after initComponents. While it is null,
     * both Vybrat handlers return immediately.
     */
    NewForm parentForm = null;    
    
}
