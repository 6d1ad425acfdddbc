/*
 * Modal Swing dialog showing a JColorChooser above a Close button, laid out by absolute
 * coordinates. Both constructors build the components, size the window and call show(), which for
 * a modal dialog blocks until the dialog is hidden. By the time the constructor returns, the user
 * has finished and getSelectedColor can be read.
 */
package rendavex.client.editor.utils;

import java.awt.Color;
import java.awt.Frame;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.WindowAdapter;
import java.awt.event.WindowEvent;

import javax.swing.JButton;
import javax.swing.JColorChooser;
import javax.swing.JDialog;

import rendavex.client.editor.Debug;

/**
 * Modal dialog for choosing a color.
 */
public class ChooseColorDialog extends JDialog {
    public ChooseColorDialog(Frame owner) {
        super(owner);
        initComponents();
        // Runs after initComponents, so this fixed size and top-left position override the size
        // that pack() computed there.
        setBounds(0,0,445,400);
        setModal(true);
        show();
    }

    public ChooseColorDialog(JDialog owner) {
        super(owner);
        initComponents();
        setBounds(0,0,445,400);
        setModal(true);
        show();
    }

    /**
     * @return chosen color
     */
    public Color getSelectedColor() {
        // Reads the chooser's current color, which stays available after Close has hidden the
        // dialog.
        return ColorChooser.getColor();
    }

    private void initComponents() {
        // <editor-fold defaultstate="collapsed" desc=" UI Initialization ">
        ColorChooser = new JColorChooser();
        ButtonClose = new JButton();

        // With no layout manager, each child is placed by its own setBounds call below, e.g. the
        // button at y 330 sits just under the chooser's 330-pixel height.
        getContentPane().setLayout(null);

        setTitle("V\u00FDb\u011Br barvy");
        setName("frame");
        setResizable(false);
        addWindowListener(new WindowAdapter() {
            public void windowClosed(WindowEvent evt) {
                formWindowClosed(evt);
            }
        });

        getContentPane().add(ColorChooser);
        ColorChooser.setBounds(0, 0, 429, 330);

        ButtonClose.setText("Close");
        ButtonClose.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent evt) {
                ButtonCloseActionPerformed(evt);
            }
        });

        getContentPane().add(ButtonClose);
        ButtonClose.setBounds(317, 330, 110, 23);

        // </editor-fold>

        pack();
    }
        private JButton ButtonClose;
    private JColorChooser ColorChooser;

    // <editor-fold defaultstate="collapsed" desc=" Event Handling ">
    private void formWindowClosed(WindowEvent evt) {
        Debug.write("Choose color  pushed");
        dispose();
        Debug.write("ColorDialog disposed");
    }

    private void ButtonCloseActionPerformed(ActionEvent evt) {
        // Only hides the window, so the chooser and its color remain readable; for a modal dialog
        // this also lets the blocked show() call return.
        setVisible(false);
    }
    // </editor-fold>

}
