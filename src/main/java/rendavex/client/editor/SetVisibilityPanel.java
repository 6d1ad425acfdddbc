/*
 * Collects the parameters of a SET_ITEM_VISIBILITY action: the target item's text ID, typed or
 * picked through a chooser, and a checkbox whose state is stored as the text "true" or "false".
 * The constructors build fixed-position widgets and can pre-fill them from an Action. getParams
 * converts the checkbox back into the same text that the pre-filling constructor reads.
 */
package rendavex.client.editor;

import javax.swing.JButton;
import javax.swing.JCheckBox;
import javax.swing.JLabel;
import javax.swing.JTextField;

import rendavex.client.editor.utils.Action;

/**
 * Panel pro vyplnění parametrů akce SET_ITEM_VISIBILITY: textové ID prvku (nebo this) a "true"
 * nebo "false" podle toho, zda má být prvek viditelný.
 */
public class SetVisibilityPanel extends javax.swing.JPanel {

    public SetVisibilityPanel(NewForm m_parentForm) {
        initComponents();
        parentForm = m_parentForm;
        // Without a parent form the chooser button is disabled, so ChooseItemDialog is never
        // opened with a null form.
        if (parentForm == null) itemChooseButton.setEnabled(false);
    }

    public SetVisibilityPanel(NewForm m_parentForm, Action akce) {
        this(m_parentForm);
        item.setText(akce.getParams()[0]);
        // Only the exact lowercase "true" checks the box. Any other text, such as "TRUE" or "yes",
        // leaves it unchecked. This runs after initComponents, so it overrides the default set
        // there.
        CheckVisible.setSelected(akce.getParams()[1].equals("true"));
    }

    private void initComponents() {
        setLayout(null);
        setBorder(new javax.swing.border.TitledBorder(null, "Parametry akce SET_ITEM_VISIBILITY", javax.swing.border.TitledBorder.DEFAULT_JUSTIFICATION, javax.swing.border.TitledBorder.DEFAULT_POSITION, new java.awt.Font("Dialog", 0, 12)));
        setPreferredSize(new java.awt.Dimension(350, 130));
        JLabel label = new JLabel("Textové ID prvku (* this je povoleno):");
        add(label);
        label.setBounds(10, 20, 300, 16);
        add(item);
        item.setBounds(10, 40, 200, 20);
        itemChooseButton.setText("Vybrat");
        itemChooseButton.addActionListener(evt -> new ChooseItemDialog(item, parentForm, true));
        add(itemChooseButton);
        itemChooseButton.setBounds(220, 40, 100, 20);
        CheckVisible.setText("Viditelný");
        // New actions start with the item visible, so the box must be cleared to make the action
        // hide the item.
        CheckVisible.setSelected(true);
        add(CheckVisible);
        CheckVisible.setBounds(10, 70, 200, 24);
    }

    /** Metoda pro získání daných parametrů: {prvek, "true"/"false"}. */
    public String[] getParams() {
        // String.valueOf on a boolean yields "true" or "false", which passes back through the
        // constructor's equals check unchanged.
        String[] m_param = {item.getText(), String.valueOf(CheckVisible.isSelected())};
        return m_param;
    }

    NewForm parentForm = null;
    private JTextField item = new JTextField();
    private JButton itemChooseButton = new JButton();
    private JCheckBox CheckVisible = new JCheckBox();
}
