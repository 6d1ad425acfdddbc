/*
 * Three controls (family, style index, size) each rebuild the preview label's font through
 * updatePreview, so the preview always holds the font that OK will return. OK copies the preview
 * font into m_Font and disposes; Cancel only disposes, leaving the value set at the start of the
 * constructor. The constructor ends by showing the dialog, so a modal caller reads m_Font as soon
 * as `new` returns.
 */
package rendavex.client.editor;

import java.awt.BorderLayout;
import java.awt.Font;
import java.awt.Frame;
import java.awt.GraphicsEnvironment;

import javax.swing.JButton;
import javax.swing.JComboBox;
import javax.swing.JDialog;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JSpinner;
import javax.swing.SpinnerNumberModel;

/**
 * Modalni vyber pisma. Po navratu z konstruktoru je v m_Font zvolene pismo,
 * pri zruseni puvodni (i null).
 */
public class FontChooser extends JDialog {

    public Font m_Font;

    private JComboBox<String> family;
    private JComboBox<String> style;
    private JSpinner size;
    private JLabel preview;

    public FontChooser(Frame parent, Font font, boolean modal) {
        super(parent, "Písmo", modal);
        m_Font = font;
        // A null font still needs starting values for the controls, so Dialog plain 12 is used for
        // them while m_Font itself stays null unless OK is pressed.
        Font start = font != null ? font : new Font("Dialog", Font.PLAIN, 12);
        family = new JComboBox<>(GraphicsEnvironment.getLocalGraphicsEnvironment().getAvailableFontFamilyNames());
        family.setSelectedItem(start.getFamily());
        // index = Font.PLAIN, BOLD, ITALIC, BOLD|ITALIC
        style = new JComboBox<>(new String[]{"Obyčejné", "Tučné", "Kurzíva", "Tučná kurzíva"});
        // This works because Font style constants are 0 to 3; for example Font.BOLD (1) selects
        // "Tučné" and BOLD|ITALIC (3) selects "Tučná kurzíva".
        style.setSelectedIndex(start.getStyle());
        // Sizes run from 1 to 200 in steps of 1; a starting size outside that range makes
        // SpinnerNumberModel throw IllegalArgumentException.
        size = new JSpinner(new SpinnerNumberModel(start.getSize(), 1, 200, 1));
        preview = new JLabel("Příliš žluťoučký kůň", JLabel.CENTER);
        family.addActionListener(e -> updatePreview());
        style.addActionListener(e -> updatePreview());
        size.addChangeListener(e -> updatePreview());

        JPanel choice = new JPanel();
        choice.add(family);
        choice.add(style);
        choice.add(size);
        JButton ok = new JButton("OK");
        ok.addActionListener(e -> {
            m_Font = preview.getFont();
            dispose();
        });
        JButton cancel = new JButton("Zrušit");
        cancel.addActionListener(e -> dispose());
        JPanel buttons = new JPanel();
        buttons.add(ok);
        buttons.add(cancel);
        getContentPane().add(choice, BorderLayout.NORTH);
        getContentPane().add(preview, BorderLayout.CENTER);
        getContentPane().add(buttons, BorderLayout.SOUTH);
        getRootPane().setDefaultButton(ok);
        // The listeners fire only on later changes, so one explicit call sets the preview to the
        // starting font before the dialog appears.
        updatePreview();
        setSize(520, 200);
        setLocationRelativeTo(parent);
        setVisible(true);
    }

    private void updatePreview() {
        // The spinner value is an Integer because its model was built from int arguments; the
        // style index is passed directly as the Font style.
        preview.setFont(new Font((String) family.getSelectedItem(), style.getSelectedIndex(),
                ((Integer) size.getValue()).intValue()));
    }
}
