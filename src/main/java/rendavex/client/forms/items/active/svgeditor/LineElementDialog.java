/*
 * Swing dialog for editing a line's stroke width and colour. The constructor fills a width combo,
 * seeds a colour chooser with the given colour, connects both to one shared change handler, and
 * then shows the dialog. The handler copies each edit into newColor and newWidth. OK raises the
 * accept flag before hiding the dialog, so a caller checks isUseNewParameters and then reads the
 * getters once the dialog is gone.
 */
package rendavex.client.forms.items.active.svgeditor;

import java.awt.Color;
import java.awt.Frame;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.ItemEvent;
import java.awt.event.ItemListener;

import javax.swing.JButton;
import javax.swing.JColorChooser;
import javax.swing.JComboBox;
import javax.swing.JDialog;
import javax.swing.JLabel;
import javax.swing.event.ChangeEvent;
import javax.swing.event.ChangeListener;

public class LineElementDialog extends JDialog{
    /**
     * Only the OK handler sets this to true. Storno, or hiding the dialog any other way, leaves it
     * false.
     */
    private boolean useNewParameters = false;
    private Color newColor;
    private String newWidth;

    /**
     * Keeps the shared handler inert until the constructor has finished setting up the widgets.
     */
    private boolean listen = false;  

    public LineElementDialog (Frame owner, boolean modal, String strokeWidth, Color color) {
        super(owner, modal);
        initComponents();

        // Seeded from the arguments so the getters return the starting values when the user
        // changes nothing.
        newColor = color;
        newWidth = strokeWidth;

        setModal(modal);

        jColorChooser1.setColor(color);

        // Widths 1 to 49 are added as strings. The following setSelectedItem matches only an
        // identical string: "10" selects the tenth entry, while "60" or "10.0" is not in the list
        // and leaves the first entry selected, although newWidth still holds the passed value.
        for (int i = 1; i < 50; i++) {
            String cislo = "", previous = cislo;
            cislo = String.valueOf(i);
            this.jComboBox1.addItem(cislo);

        }
        this.jComboBox1.setSelectedItem(strokeWidth);

        // The listeners are attached only after the chooser colour and combo selection are seeded,
        // so the seeding itself never reaches the handler.
        jComboBox1.addItemListener(new ItemListener() {
            public void itemStateChanged(ItemEvent e) {
                ItemStateChanged(e);
            }
        });

        jColorChooser1.getSelectionModel().addChangeListener(new ChangeListener() {
            @Override
            public void stateChanged(ChangeEvent e) {
                // Passes null so that a colour change refreshes only newColor and never re-reads
                // the width.
                ItemStateChanged(null);
            }
        });

        listen = true;

        // For a modal dialog this call blocks until OK or Storno hides it, so the constructor
        // returns only after the user has decided.
        show();
    }

    /**
     * Shared by the combo and the colour chooser; each change copies the current colour, and a combo
     * change also the width, so the getters always reflect the latest edit.
     */
    private void ItemStateChanged(java.awt.event.ItemEvent evt) {
        if(!listen)
            return;

        newColor = jColorChooser1.getColor();

        if (evt != null)
            newWidth = (String)jComboBox1.getSelectedItem();
    }

    public Color getNewColor() {
        return newColor;
    }

    public String getNewWidth() {
        return newWidth;
    }

    public boolean isUseNewParameters() {
        return useNewParameters;
    }


    /**
     * Opens the dialog on a bare frame with width "10" and black as the starting values.
     */
    public static void main(String[] args) {
        java.awt.Frame frm = new java.awt.Frame();
        LineElementDialog jc = new LineElementDialog(frm, true, "10", new Color(0,0,0));
    }

    // dale je nezirane NetBeansy...
    private JButton jButton1;
    private JButton jButton2;
    private JColorChooser jColorChooser1;
    private JComboBox jComboBox1;
    private JLabel jLabel1;

    private void initComponents() {//GEN-BEGIN:initComponents
        jLabel1 = new JLabel();
        jComboBox1 = new JComboBox<>();
        jButton1 = new JButton();
        jButton2 = new JButton();
        jColorChooser1 = new JColorChooser();

        // Absolute positions: label, combo and both buttons stacked in the left column, chooser
        // from x=100. pack then sizes the dialog to fit them.
        getContentPane().setLayout(new org.netbeans.lib.awtextra.AbsoluteLayout());

        jLabel1.setText("Šířka:");
        getContentPane().add(jLabel1, new org.netbeans.lib.awtextra.AbsoluteConstraints(10, 10, -1, -1));

        getContentPane().add(jComboBox1, new org.netbeans.lib.awtextra.AbsoluteConstraints(10, 30, 50, -1));

        jButton1.setText("OK");
        jButton1.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent evt) {
                jButton1ActionPerformed(evt);
            }
        });

        getContentPane().add(jButton1, new org.netbeans.lib.awtextra.AbsoluteConstraints(10, 70, 70, -1));

        jButton2.setText("Storno");
        jButton2.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent evt) {
                jButton2ActionPerformed(evt);
            }
        });

        getContentPane().add(jButton2, new org.netbeans.lib.awtextra.AbsoluteConstraints(10, 110, -1, -1));

        getContentPane().add(jColorChooser1, new org.netbeans.lib.awtextra.AbsoluteConstraints(100, 0, -1, -1));

        pack();
    }//GEN-END:initComponents

    private void jButton1ActionPerformed(java.awt.event.ActionEvent evt) {
        // The flag is set before hiding, so a modal caller that resumes on setVisible(false)
        // already sees it.
        useNewParameters = true;
        setVisible(false);
    }

    private void jButton2ActionPerformed(java.awt.event.ActionEvent evt) {
        // newColor and newWidth may already hold edits here, so callers must test
        // isUseNewParameters before using the getters.
        setVisible(false);
    }
}
