/*
 * Collects one integer value and one colour in a small dialog, appends them as a ColumnInterval to
 * a list model owned by the caller, and then closes.
 */
package rendavex.client.editor;

import java.awt.Color;
import java.awt.FlowLayout;
import java.awt.Frame;

import javax.swing.DefaultListModel;
import javax.swing.JButton;
import javax.swing.JColorChooser;
import javax.swing.JDialog;
import javax.swing.JLabel;
import javax.swing.JTextField;

import rendavex.client.editor.utils.ColumnInterval;

/**
 * Dialog pro přidání intervalu intervalového sloupce: hodnota a barva. Přidat vloží
 * ColumnInterval do sdíleného seznamu sloupce; dialog zobrazí volající (show()).
 */
public class AddColumnInterval extends JDialog {

    /**
     * m_intervalList is kept by reference, so the caller sees the new interval as soon as Přidat
     * succeeds. The constructor lays out and positions the dialog but leaves showing it to the
     * caller.
     */
    public AddColumnInterval(DefaultListModel m_intervalList, Frame parent, boolean modal) {
        super(parent, "Interval", modal);
        intervalList = m_intervalList;
        getContentPane().setLayout(new FlowLayout());
        getContentPane().add(new JLabel("Hodnota:"));
        value.setColumns(6);
        getContentPane().add(value);
        BtnColor.setBackground(Color.WHITE);
        // The button's background doubles as the chosen colour and starts as white. A cancelled
        // chooser returns null, which keeps the previous colour.
        BtnColor.addActionListener(evt -> {
            Color clr = JColorChooser.showDialog(this, "Výběr barvy", BtnColor.getBackground());
            if (clr != null) BtnColor.setBackground(clr);
        });
        getContentPane().add(BtnColor);
        JButton addButton = new JButton("Přidat");
        addButton.addActionListener(evt -> addButtonActionPerformed());
        getContentPane().add(addButton);
        JButton cancelButton = new JButton("Zrušit");
        cancelButton.addActionListener(evt -> dispose());
        getContentPane().add(cancelButton);
        pack();
        setLocationRelativeTo(parent);
    }

    private void addButtonActionPerformed() {
        // The text is trimmed before parsing, so " 15 " gives 15. Empty or non-numeric text makes
        // parseInt throw, so nothing is added and dispose is skipped.
        intervalList.addElement(new ColumnInterval(BtnColor.getBackground(), Integer.parseInt(value.getText().trim())));
        dispose();
    }

    private DefaultListModel intervalList;
    private JTextField value = new JTextField("0");
    private JButton BtnColor = new JButton("Barva");
}
