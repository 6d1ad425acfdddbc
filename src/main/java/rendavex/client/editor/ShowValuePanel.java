/*
 * Collects the single parameter of a SHOW_VALUE action: an item text ID or a variable name, typed
 * or picked through a chooser. The field accepts any text, because the name is resolved only when
 * the action runs. The constructors build fixed-position widgets and can pre-fill the field from
 * an existing Action.
 */
package rendavex.client.editor;

import javax.swing.JButton;
import javax.swing.JLabel;
import javax.swing.JTextField;

import rendavex.client.editor.utils.Action;

/**
 * Panel pro vyplnění parametrů akce SHOW_VALUE: textové ID prvku nebo jméno proměnné, jejíž
 * hodnota se zobrazí.
 */
public class ShowValuePanel extends javax.swing.JPanel {

    public ShowValuePanel(NewForm m_parentForm) {
        initComponents();
        parentForm = m_parentForm;
        // Without a parent form the chooser button is disabled, so ChooseItemDialog is never
        // opened with a null form.
        if (parentForm == null) itemChooseButton.setEnabled(false);
    }

    public ShowValuePanel(NewForm m_parentForm, Action akce) {
        this(m_parentForm);
        // Reads only index 0, the same single entry that getParams returns.
        item.setText(akce.getParams()[0]);
    }

    private void initComponents() {
        setLayout(null);
        setBorder(new javax.swing.border.TitledBorder(null, "Parametry akce SHOW_VALUE", javax.swing.border.TitledBorder.DEFAULT_JUSTIFICATION, javax.swing.border.TitledBorder.DEFAULT_POSITION, new java.awt.Font("Dialog", 0, 12)));
        setPreferredSize(new java.awt.Dimension(350, 130));
        JLabel label = new JLabel("Textové ID prvku nebo proměnná:");
        add(label);
        label.setBounds(10, 20, 300, 16);
        add(item);
        item.setBounds(10, 40, 200, 20);
        itemChooseButton.setText("Vybrat");
        // The chooser only offers form items, but variable names can still be typed into the field
        // directly.
        itemChooseButton.addActionListener(evt -> new ChooseItemDialog(item, parentForm, true));
        add(itemChooseButton);
        itemChooseButton.setBounds(220, 40, 100, 20);
        // The hint sits on its own line here, because the main label already lists both items and
        // variables.
        JLabel hint = new JLabel("* this je povoleno");
        add(hint);
        hint.setBounds(10, 65, 200, 16);
    }

    /** Metoda pro získání daných parametrů: {prvek nebo proměnná}. */
    public String[] getParams() {
        // The result is a one-element array: either an item text ID or a variable name.
        String[] m_param = {item.getText()};
        return m_param;
    }

    NewForm parentForm = null;
    private JTextField item = new JTextField();
    private JButton itemChooseButton = new JButton();
}
