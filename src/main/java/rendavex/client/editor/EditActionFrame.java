package rendavex.client.editor;

import java.awt.BorderLayout;

import javax.swing.DefaultListModel;
import javax.swing.JButton;
import javax.swing.JCheckBox;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JTextField;

import rendavex.client.editor.utils.Action;

/*
 * Trida EditActionFrame upravuje existujici akci (dvojklik na akci v seznamu dialogu prvku).
 * Nazev akce se nemeni; panel parametru se vytvori editacnim konstruktorem panelu dane akce
 * a tlacitko Upravit zapise parametry primo do predane instance Action, kterou drzi seznam.
 */
public class EditActionFrame extends javax.swing.JFrame {

    public EditActionFrame(Action m_akce) {
        akce = m_akce;
        // Akce nactena z XML bez vnorenych akci nema seznam; panely MULTIACTION, TRANSACTION a
        // SWITCH sdileji seznam akce, proto dostane prazdny.
        if (akce.getListAction() == null) akce.setListAction(new DefaultListModel());
        // Formular se nepredava, vyber prvku v panelech je proto vypnuty (parentForm == null).
        paramPanel = createPanel(akce.getName());
        setTitle("Akce");
        getContentPane().add(new JLabel("Název akce: " + akce.getName()), BorderLayout.NORTH);
        if (paramPanel != null) getContentPane().add(paramPanel, BorderLayout.CENTER);
        JPanel south = new JPanel();
        CheckMark.setSelected(akce.isMarkt());
        TextMark.setText(akce.getMarkName());
        TextMark.setColumns(10);
        south.add(CheckMark);
        south.add(TextMark);
        JButton okButton = new JButton("Upravit");
        okButton.addActionListener(evt -> okButtonActionPerformed());
        south.add(okButton);
        JButton cancelButton = new JButton("Zrušit");
        cancelButton.addActionListener(evt -> dispose());
        south.add(cancelButton);
        getContentPane().add(south, BorderLayout.SOUTH);
        setDefaultCloseOperation(DISPOSE_ON_CLOSE);
        pack();
        setVisible(true);
    }

    /** Panel parametru podle nazvu akce, predvyplneny z akce (stejna jmena jako AddActionFrame). */
    private JPanel createPanel(String name) {
        if (name.equals("OPEN_DIALOG")) return new OpenDialogPanel(null, akce);
        if (name.equals("VALIDATE")) return new ValidatePanel(null, akce);
        if (name.equals("SHOW_VALUE")) return new ShowValuePanel(null, akce);
        if (name.equals("READ_VARIABLES")) return new ReadVariablesPanel(null, akce);
        if (name.equals("REFRESH_DATA")) return new RefreshChartData(null, akce);
        if (name.equals("EXECUTE_QUERY")) return new ExecuteQueryPanel(null, akce);
        if (name.equals("SET_VALUE_CONSTANT")) return new SetValueConstantPanel(null, akce);
        if (name.equals("SET_VALUE_VARIABLE")) return new SetValueVariablePanel(null, akce);
        if (name.equals("SHOW_CONFIRM_DIALOG")) return new ShowConfirmDialogPanel(akce);
        if (name.equals("READ_MATRIX")) return new ReadMatrixPanel(null, akce);
        if (name.equals("CLEAR_DATA")) return new ClearDataPanel(null, akce);
        if (name.equals("SELECT_FIRST")) return new SelectFirstPanel(null, akce);
        if (name.equals("CLOSE_FORM")) return new SetCloseForm(akce);
        if (name.equals("SWITCH")) return new SetSwitchPanel(akce);
        if (name.equals("MULTIACTION")) return new SetMultiAction(akce);
        if (name.equals("GOTO_ACTION_MARK")) return new SetActionMark(akce);
        if (name.equals("SELECT_BY_VALUE")) return new SelByValuePanel(null, akce);
        if (name.equals("TRANSACTION")) return new TransactionPanel(null, akce);
        if (name.equals("ADD_VALUE_TEXT")) return new AddValueTextPanel(null, akce);
        if (name.equals("BEGIN_TRANSACTION")) return new TransactionCtrlPanel(null, 0, akce);
        if (name.equals("COMMIT_TRANSACTION")) return new TransactionCtrlPanel(null, 1, akce);
        if (name.equals("ROLLBACK_TRANSACTION")) return new TransactionCtrlPanel(null, 2, akce);
        if (name.equals("EXECUTE_MULTIQUERY_SPEC")) return new MultiQuerySpecPanel(null, akce);
        if (name.equals("READ_MULTIDATA_SPEC")) return new ReadMultidataSpecPanel(null, akce);
        if (name.equals("REFRESH_MULTIDATA_SPEC")) return new RefrMultidataSpecPanel(null, akce);
        if (name.equals("SET_ITEM_VISIBILITY")) return new SetVisibilityPanel(null, akce);
        if (name.equals("GET_PROPERTY")) return new GetPropertyPanel(null, akce);
        if (name.equals("RUN_PLUGIN")) return new RunPluginPanel(null, akce);
        return null;
    }

    /** Zapise parametry, priznaky, nastaveni, vnorene akce a mark zpet do akce. */
    private void okButtonActionPerformed() {
        if (CheckMark.isSelected() && TextMark.getText().length() == 0) {
            javax.swing.JOptionPane.showMessageDialog(this, "Zadejte jmeno položky MARK.", "Rendavex", javax.swing.JOptionPane.ERROR_MESSAGE);
            return;
        }
        String[] params = null;
        JPanel p = paramPanel;
        if (p instanceof OpenDialogPanel) {
            params = ((OpenDialogPanel) p).getParams();
            akce.setFlags(((OpenDialogPanel) p).getFlags());
        }
        if (p instanceof ValidatePanel) params = ((ValidatePanel) p).getParams();
        if (p instanceof ShowValuePanel) params = ((ShowValuePanel) p).getParams();
        if (p instanceof ReadVariablesPanel) params = ((ReadVariablesPanel) p).getParams();
        if (p instanceof RefreshChartData) params = ((RefreshChartData) p).getParams();
        if (p instanceof ExecuteQueryPanel) params = ((ExecuteQueryPanel) p).getParams();
        if (p instanceof SetValueConstantPanel) params = ((SetValueConstantPanel) p).getParams();
        if (p instanceof SetValueVariablePanel) params = ((SetValueVariablePanel) p).getParams();
        if (p instanceof ShowConfirmDialogPanel) params = ((ShowConfirmDialogPanel) p).getParams();
        if (p instanceof ReadMatrixPanel) params = ((ReadMatrixPanel) p).getParams();
        if (p instanceof ClearDataPanel) params = ((ClearDataPanel) p).getParams();
        if (p instanceof SelectFirstPanel) params = ((SelectFirstPanel) p).getParams();
        if (p instanceof SetCloseForm) params = ((SetCloseForm) p).getParams();
        if (p instanceof SetSwitchPanel) {
            // Neuplny switch: panel uz ohlasil chybu, okno zustane otevrene.
            params = ((SetSwitchPanel) p).getParams();
            if (params == null) return;
            akce.setListAction(((SetSwitchPanel) p).getCondit());
        }
        if (p instanceof SetMultiAction) {
            params = ((SetMultiAction) p).getParams();
            akce.setListAction(((SetMultiAction) p).getListActions());
        }
        if (p instanceof SetActionMark) params = ((SetActionMark) p).getParams();
        if (p instanceof SelByValuePanel) params = ((SelByValuePanel) p).getParams();
        if (p instanceof TransactionPanel) {
            params = ((TransactionPanel) p).getParams();
            akce.setListAction(((TransactionPanel) p).getListActions());
        }
        if (p instanceof AddValueTextPanel) {
            params = ((AddValueTextPanel) p).getParams();
            akce.setFlags(((AddValueTextPanel) p).getFlags());
            akce.setSetting(((AddValueTextPanel) p).getSetting());
        }
        if (p instanceof TransactionCtrlPanel) params = ((TransactionCtrlPanel) p).getParams();
        if (p instanceof MultiQuerySpecPanel) params = ((MultiQuerySpecPanel) p).getParams();
        if (p instanceof ReadMultidataSpecPanel) params = ((ReadMultidataSpecPanel) p).getParams();
        if (p instanceof RefrMultidataSpecPanel) params = ((RefrMultidataSpecPanel) p).getParams();
        if (p instanceof SetVisibilityPanel) params = ((SetVisibilityPanel) p).getParams();
        if (p instanceof GetPropertyPanel) params = ((GetPropertyPanel) p).getParams();
        if (p instanceof RunPluginPanel) params = ((RunPluginPanel) p).getParams();
        if (params != null) akce.setParams(params);
        akce.setMark(CheckMark.isSelected(), TextMark.getText());
        Debug.write("upravena akce: " + akce.toString());
        dispose();
    }

    private Action akce;
    private JPanel paramPanel;
    private JCheckBox CheckMark = new JCheckBox("Mark");
    private JTextField TextMark = new JTextField();
}
