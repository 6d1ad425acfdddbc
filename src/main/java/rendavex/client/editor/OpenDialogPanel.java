/*
 * A list model of Parametr entries, each a value with a variable/constant mark, is the one source
 * for both getParams and getFlags, so index i+1 of each array describes the same entry and entry
 * order is the order of the opened form's parameters. The ">>" button appends an entry from the
 * text field and the radio choice; "<<" deletes the entry selected in the list. A panel built from
 * an existing action takes the form ID from params 0 and rebuilds one entry from each later param
 * and its flag.
 */
package rendavex.client.editor;

import javax.swing.ButtonGroup;
import javax.swing.DefaultListModel;
import javax.swing.JButton;
import javax.swing.JLabel;
import javax.swing.JList;
import javax.swing.JRadioButton;
import javax.swing.JScrollPane;
import javax.swing.JTextField;

import rendavex.client.editor.utils.Action;
import rendavex.client.editor.utils.Parametr;

/**
 * Panel pro vyplnění parametrů akce OPEN_DIALOG. Parametr 0 je textové ID otevíraného formuláře
 * (příznak "none"), další parametry jsou hodnoty parametrů otevíraného formuláře v jejich pořadí,
 * každý s příznakem "constant" nebo "variable". getParams a getFlags vrací pole stejné délky.
 */
public class OpenDialogPanel extends javax.swing.JPanel {

    public OpenDialogPanel(NewForm m_parentForm) {
        initComponents();
        parentForm = m_parentForm;
    }

    public OpenDialogPanel(NewForm m_parentForm, Action akce) {
        this(m_parentForm);
        formID.setText(akce.getParams()[0]);
        for (int i = 1; i < akce.getParams().length; i++) {
            Parametr pr = new Parametr();
            pr.name = akce.getParams()[i];
            // Any flag other than "variable", including "constant", gives a constant entry; the
            // flag array must be at least as long as the params. For example, params {"frm", "a",
            // "x"} with flags {"none", "constant", "variable"} give a constant "a" and a variable
            // "x".
            pr.variable = akce.getFlag()[i].equals("variable");
            moreParams.addElement(pr);
        }
    }

    private void initComponents() {
        setLayout(null);
        setBorder(new javax.swing.border.TitledBorder(null, "Parametry akce OPEN_DIALOG", javax.swing.border.TitledBorder.DEFAULT_JUSTIFICATION, javax.swing.border.TitledBorder.DEFAULT_POSITION, new java.awt.Font("Dialog", 0, 12)));
        setPreferredSize(new java.awt.Dimension(390, 230));
        JLabel label = new JLabel("Textové ID formuláře:");
        add(label);
        label.setBounds(10, 20, 180, 16);
        add(formID);
        formID.setBounds(10, 40, 160, 20);
        JLabel label2 = new JLabel("Parametr:");
        add(label2);
        label2.setBounds(10, 70, 160, 16);
        add(TextParam);
        TextParam.setBounds(10, 90, 160, 20);
        // Constant is preselected, and the ButtonGroup keeps exactly one of the two options
        // selected.
        RadioKonst.setSelected(true);
        ButtonGroup group = new ButtonGroup();
        group.add(RadioKonst);
        group.add(RadioProm);
        add(RadioKonst);
        RadioKonst.setBounds(30, 110, 120, 24);
        add(RadioProm);
        RadioProm.setBounds(30, 130, 120, 24);
        JButton BtnAdd = new JButton(">>");
        // Prida parametr na konec seznamu, priznak podle prepinace.
        BtnAdd.addActionListener(evt -> {
            // The text is taken as typed; empty text and repeated names are appended too.
            Parametr pr = new Parametr();
            pr.name = TextParam.getText();
            pr.variable = RadioProm.isSelected();
            moreParams.addElement(pr);
        });
        add(BtnAdd);
        BtnAdd.setBounds(50, 160, 80, 26);
        JButton BtnDel = new JButton("<<");
        BtnDel.addActionListener(evt -> {
            // -1 means nothing is selected; the check stops removeElementAt from receiving an
            // invalid index.
            if (ListParam.getSelectedIndex() != -1) moreParams.removeElementAt(ListParam.getSelectedIndex());
        });
        add(BtnDel);
        BtnDel.setBounds(50, 190, 80, 26);
        JLabel label3 = new JLabel("Parametry formuláře:");
        add(label3);
        label3.setBounds(180, 70, 200, 16);
        JScrollPane scroll = new JScrollPane(ListParam);
        add(scroll);
        scroll.setBounds(180, 90, 200, 130);
    }

    /** {formulář, hodnoty parametrů v pořadí seznamu} */
    public String[] getParams() {
        // The length is the entry count plus one for the form ID, so a form with no entries still
        // gives a one-element array.
        String[] param = new String[moreParams.size() + 1];
        param[0] = formID.getText();
        for (int i = 0; i < moreParams.size(); i++) {
            param[i + 1] = ((Parametr) moreParams.getElementAt(i)).name;
        }
        return param;
    }

    /** "none" pro formulář, pak "variable"/"constant" pro každý parametr. */
    public String[] getFlags() {
        String[] flag = new String[moreParams.size() + 1];
        // The form slot has no value kind, so it is always marked "none".
        flag[0] = "none";
        for (int i = 0; i < moreParams.size(); i++) {
            flag[i + 1] = ((Parametr) moreParams.getElementAt(i)).variable ? "variable" : "constant";
        }
        return flag;
    }

    NewForm parentForm = null;
    /**
     * The JList below shows this same model, so the list on screen is exactly what getParams and
     * getFlags return.
     */
    private DefaultListModel moreParams = new DefaultListModel();
    private JList ListParam = new JList(moreParams);
    private JTextField formID = new JTextField();
    private JTextField TextParam = new JTextField();
    private JRadioButton RadioKonst = new JRadioButton("Konstanta");
    private JRadioButton RadioProm = new JRadioButton("Proměnná");
}
