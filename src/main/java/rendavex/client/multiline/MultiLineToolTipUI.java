/*
 * Draws tool tips whose plain text contains '\n' as one left-aligned line per break, starting 3
 * pixels inside the insets; other tips go to MetalToolTipUI. getPreferredSize adds 6 to the widest
 * line, one 3-pixel margin on each side, and one font height per line. The static lines method is
 * the shared test, also used by MultiLineLabelUI.
 */
package rendavex.client.multiline;

import java.awt.Dimension;
import java.awt.FontMetrics;
import java.awt.Graphics;
import java.awt.Graphics2D;
import java.awt.Insets;

import javax.swing.JComponent;
import javax.swing.JToolTip;
import javax.swing.UIManager;
import javax.swing.plaf.ComponentUI;
import javax.swing.plaf.basic.BasicGraphicsUtils;
import javax.swing.plaf.basic.BasicHTML;
import javax.swing.plaf.metal.MetalToolTipUI;

/**
 * Tool tip UI drawing the text split on line breaks; text without '\n' (and html) is left to
 * the default (Metal) UI.
 */
public class MultiLineToolTipUI extends MetalToolTipUI {

  private static final MultiLineToolTipUI m_shared = new MultiLineToolTipUI();

  public static void initialize() {
    UIManager.put("ToolTipUI", MultiLineToolTipUI.class.getName());
    UIManager.put(MultiLineToolTipUI.class.getName(), MultiLineToolTipUI.class);
  }

  public static ComponentUI createUI(JComponent c) {
    return m_shared;
  }

  /**
   * Returns null for null text, text without a line break, or html; callers take null as "use
   * Metal". Limit -1 keeps trailing empty strings, so "a\n" gives two lines, the second blank, and
   * adds its height.
   */
  static String[] lines(String text) {
    if (text == null || text.indexOf('\n') < 0 || BasicHTML.isHTMLString(text)) {
      return null;
    }
    return text.split("\n", -1);
  }

  public void paint(Graphics g, JComponent c) {
    String[] lines = lines(((JToolTip) c).getTipText());
    if (lines == null) {
      super.paint(g, c);
      return;
    }
    FontMetrics fm = c.getFontMetrics(c.getFont());
    Insets in = c.getInsets();
    g.setFont(c.getFont());
    g.setColor(c.getForeground());
    int y = in.top + fm.getAscent();
    for (String line : lines) {
      // Lines go from the first baseline down by one font height each, in the component's
      // foreground color set above.
      BasicGraphicsUtils.drawString(c, (Graphics2D) g, line, in.left + 3, y);
      y += fm.getHeight();
    }
  }

  public Dimension getPreferredSize(JComponent c) {
    String[] lines = lines(((JToolTip) c).getTipText());
    if (lines == null) {
      return super.getPreferredSize(c);
    }
    FontMetrics fm = c.getFontMetrics(c.getFont());
    Insets in = c.getInsets();
    int w = 0;
    for (String line : lines) {
      w = Math.max(w, (int) Math.ceil(BasicGraphicsUtils.getStringWidth(c, fm, line)));
    }
    // The 6 covers the 3-pixel left offset used in paint plus the same margin on the right.
    return new Dimension(w + 6 + in.left + in.right, lines.length * fm.getHeight() + in.top + in.bottom);
  }
}
