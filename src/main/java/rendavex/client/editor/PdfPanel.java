/*
 * Builds an empty panel with a grid-bag layout and a titled border that names the PDF action
 * parameters.
 */
package rendavex.client.editor;

import java.awt.GridBagLayout;

import javax.swing.BorderFactory;
import javax.swing.JPanel;

public class PdfPanel extends JPanel{
  
  public PdfPanel(){
    initComponents();
  }
  private void initComponents() {//GEN-BEGIN:initComponents
        // The grid-bag layout is set up here, but no child components are added.
        this.setLayout(new GridBagLayout());
        this.setBorder(BorderFactory.createTitledBorder("Parametry akce PDF"));
  }//GEN-END:initComponents
}
