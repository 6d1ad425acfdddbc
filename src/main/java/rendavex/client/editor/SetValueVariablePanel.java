/*
 * Collects the two parameters of a SET_VALUE_VARIABLE action: the target item's text ID, typed or
 * picked through a chooser dialog, and the variable name. The constructors build fixed-position
 * widgets and can pre-fill them from an existing Action. getParams reads the fields back in the
 * order {item, variable}, which is the same order the pre-filling constructor reads.
 */
package rendavex.client.editor;

import javax.swing.JButton;
import javax.swing.JLabel;
import javax.swing.JTextField;

import rendavex.client.editor.utils.Action;

/**
 * Panel pro vyplnění parametrů akce SET_VALUE_VARIABLE: textové ID prvku (nebo this) a jméno
 * proměnné, jejíž hodnota se do prvku nastaví.
 */
public class SetValueVariablePanel extends javax.swing.JPanel {

    /**
     * The widgets are built before the parent form is stored. A null form disables the chooser
     * button, so ChooseItemDialog is never opened without a form.
     */
    public SetValueVariablePanel(NewForm m_parentForm) {
        initComponents();
        parentForm = m_parentForm;
        if (parentForm == null) itemChooseButton.setEnabled(false);
    }

    public SetValueVariablePanel(NewForm m_parentForm, Action akce) {
        this(m_parentForm);
        // Expects the action's params to hold at least two entries: index 0 is the item and index
        // 1 is the variable, matching what getParams returns.
        item.setText(akce.getParams()[0]);
        variable.setText(akce.getParams()[1]);
    }

    private void initComponents() {
        // With a null layout every child is placed by setBounds, so the preferred size set below
        // is the only size information containers get from this panel.
        setLayout(null);
        setBorder(new javax.swing.border.TitledBorder(null, "Parametry akce SET_VALUE_VARIABLE", javax.swing.border.TitledBorder.DEFAULT_JUSTIFICATION, javax.swing.border.TitledBorder.DEFAULT_POSITION, new java.awt.Font("Dialog", 0, 12)));
        setPreferredSize(new java.awt.Dimension(350, 130));
        JLabel label = new JLabel("Textové ID prvku (* this je povoleno):");
        add(label);
        label.setBounds(10, 20, 300, 16);
        add(item);
        item.setBounds(10, 40, 200, 20);
        itemChooseButton.setText("Vybrat");
        // A new chooser is created on every click and receives the item field itself together with
        // the parent form.
        itemChooseButton.addActionListener(evt -> new ChooseItemDialog(item, parentForm, true));
        add(itemChooseButton);
        itemChooseButton.setBounds(220, 40, 100, 20);
        JLabel label2 = new JLabel("Proměnná:");
        add(label2);
        label2.setBounds(10, 65, 300, 16);
        add(variable);
        variable.setBounds(10, 85, 200, 20);
    }

    /** Metoda pro získání daných parametrů: {prvek, proměnná}. */
    public String[] getParams() {
        // Keep this order in step with the Action constructor, which reads index 0 as the item and
        // index 1 as the variable.
        String[] m_param = {item.getText(), variable.getText()};
        return m_param;
    }

    /**
     * Null when the panel was created without a form context; the constructor uses it to decide
     * whether the chooser button is enabled.
     */
    NewForm parentForm = null;
    private JTextField item = new JTextField();
    private JTextField variable = new JTextField();
    private JButton itemChooseButton = new JButton();
}
