/*
 * Builds the widgets shared by the item dialogs on a null layout. Helper methods place labelled
 * fields, buttons and action lists at given pixel positions, and subclasses supply what Přidat and
 * Upravit do. A subclass builds its window by calling field, commonFields, actionList and
 * closeButtons. It then hides whichever of the two overlapping action buttons its mode does not
 * use. getTargetForm resolves the selected form ID through Aplication, and both the subclasses and
 * the action-list Přidat button rely on it.
 */
package rendavex.client.editor;

import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;

import javax.swing.DefaultListModel;
import javax.swing.JButton;
import javax.swing.JComboBox;
import javax.swing.JFrame;
import javax.swing.JLabel;
import javax.swing.JList;
import javax.swing.JScrollPane;
import javax.swing.JTextArea;
import javax.swing.JTextField;

import rendavex.client.editor.utils.Action;

/**
 * Spolecny zaklad dialogu AddTabbedPaneDialog, AddEmbeddedFormDialog a AddGraphicAreaDialog:
 * ID prvku, pozice a velikost, popis, cilovy formular, seznamy akci a tlacitka Pridat/Upravit/Zrusit.
 */
abstract class AddItemFrame extends JFrame {

    /**
     * The list of form IDs is read once, when the dialog is created.
     */
    protected JComboBox formTextID = new JComboBox(Aplication.getAllFormsIDAsStringArray());
    protected JTextField itemTextID = new JTextField();
    protected JTextField x = new JTextField();
    protected JTextField y = new JTextField();
    protected JTextField width = new JTextField();
    protected JTextField height = new JTextField();
    protected JTextArea description = new JTextArea();
    protected JButton addButton = new JButton("Přidat");
    protected JButton applyChangesButton = new JButton("Upravit");

    protected abstract void addButtonActionPerformed();

    protected abstract void applyChangesButtonActionPerformed();

    public NewForm getTargetForm() {
        // The cast holds because the combo box is filled from a String array. The result depends
        // on the selection at call time, so it may differ between calls.
        return Aplication.getForm((String) formTextID.getSelectedItem());
    }

    /** Pozice a velikost (vychozi sirka a vyska), popis a vyber ciloveho formulare. */
    protected void commonFields(int defaultWidth, int defaultHeight) {
        field(x, "x:", 10, 100, 45);
        field(y, "y:", 60, 100, 45);
        field(width, "šířka:", 110, 100, 45);
        field(height, "výška:", 160, 100, 45);
        x.setText("0");
        y.setText("0");
        width.setText(String.valueOf(defaultWidth));
        height.setText(String.valueOf(defaultHeight));
        JLabel descriptionLabel = new JLabel("Popis:");
        getContentPane().add(descriptionLabel);
        descriptionLabel.setBounds(10, 145, 200, 16);
        description.setLineWrap(true);
        JScrollPane descScroll = new JScrollPane(description);
        getContentPane().add(descScroll);
        descScroll.setBounds(10, 165, 200, 55);
        JLabel formLabel = new JLabel("Textové ID formuláře:");
        getContentPane().add(formLabel);
        formLabel.setBounds(230, 10, 200, 16);
        // A non-editable JComboBox ignores an item that is not in its list. The default target is
        // therefore the currently selected form when it is listed, and otherwise the first form.
        formTextID.setSelectedItem(NewForm.getSelectedFormID());
        getContentPane().add(formTextID);
        formTextID.setBounds(230, 30, 200, 20);
    }

    /** Pridat/Upravit (na stejnem miste, viditelne podle rezimu) a Zrusit. */
    protected void closeButtons(int px, int py) {
        getContentPane().add(addButton);
        addButton.setBounds(px, py, 90, 25);
        // Listeners are attached here, so calling closeButtons a second time would run each
        // handler twice per click.
        addButton.addActionListener(evt -> addButtonActionPerformed());
        getContentPane().add(applyChangesButton);
        applyChangesButton.setBounds(px, py, 90, 25);
        applyChangesButton.addActionListener(evt -> applyChangesButtonActionPerformed());
        button("Zrušit", px + 100, py, 90).addActionListener(evt -> dispose());
        setDefaultCloseOperation(DISPOSE_ON_CLOSE);
    }

    protected void field(JTextField f, String label, int px, int py, int w) {
        JLabel l = new JLabel(label);
        getContentPane().add(l);
        l.setBounds(px, py, 220, 16);
        getContentPane().add(f);
        // The input sits 20 pixels below its label; a label at y 100 puts the field at y 120.
        f.setBounds(px, py + 20, w, 20);
    }

    protected JButton button(String label, int px, int py, int w) {
        JButton b = new JButton(label);
        getContentPane().add(b);
        b.setBounds(px, py, w, 25);
        return b;
    }

    /** Seznam akci s tlacitky Pridat/Odstranit; dvojklik akci upravi primo v seznamu. */
    protected void actionList(DefaultListModel model, String label, int px, int py, int h, int type) {
        JLabel l = new JLabel(label);
        getContentPane().add(l);
        l.setBounds(px, py, 200, 16);
        JList list = new JList(model);
        list.addMouseListener(new MouseAdapter() {
            public void mouseClicked(MouseEvent evt) {
                // The double-clicked Action is edited in place, so the model keeps the same object
                // and needs no re-insertion.
                if (list.getSelectedIndex() != -1 && evt.getClickCount() >= 2) new EditActionFrame((Action) list.getSelectedValue());
            }
        });
        JScrollPane scroll = new JScrollPane(list);
        getContentPane().add(scroll);
        scroll.setBounds(px, py + 20, 200, h);
        // type is only forwarded to AddActionFrame; the subclasses pass their item type numbers
        // 10, 19 and 21. The target form is read when the button is clicked.
        button("Přidat", px, py + 25 + h, 95).addActionListener(evt -> new AddActionFrame(getTargetForm(), model, type));
        button("Odstranit", px + 105, py + 25 + h, 95).addActionListener(evt -> {
            if (list.getSelectedIndex() != -1) model.removeElementAt(list.getSelectedIndex());
        });
    }
}
