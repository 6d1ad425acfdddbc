/*
 * Base panel for form items that, while the form is in edit mode, draws a small red square at the
 * edit label's bottom-right corner on top of the normal painting.
 */
package rendavex.client.editor.items;

import java.awt.Color;
import java.awt.Graphics;

import javax.swing.JLabel;
import javax.swing.JPanel;

import rendavex.client.editor.NewForm;

/** Predek komponent formulare; v Edit modu vykresluje u popisku cervenou znacku.
 */
public abstract class Painter extends JPanel{

  NewForm parentForm;
  JLabel editModeLabel;


  @Override
  public void paint(Graphics g)
  {
    super.paint(g);
    if (parentForm.isEditMode())
    {
      Color color = g.getColor();
      int x = editModeLabel.getX();
      int y = editModeLabel.getY();
      int width = editModeLabel.getWidth();
      int height = editModeLabel.getHeight();
      g.setColor(java.awt.Color.RED);
      // A label at (0,0) sized 40x25 gives a box from (34,19) to (40,25).
      g.drawRect(x + width - 6, y + height - 6, 6, 6);
      g.setColor(color);
    }

  }
}
