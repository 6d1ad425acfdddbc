/*
 * Replaces the label look so that plain text holding '\n' is drawn as a block of lines, with the
 * icon on the block's left. MultiLineToolTipUI.lines decides which texts qualify; for any other
 * text, paint and getPreferredSize hand over to MetalLabelUI. blockSize gives the combined size of
 * icon and lines, which serves both as the preferred size and for placing the block inside the
 * insets. alignX then places the block in the label and each line in the text area.
 */
package rendavex.client.multiline;

import java.awt.Dimension;
import java.awt.FontMetrics;
import java.awt.Graphics;
import java.awt.Insets;

import javax.swing.Icon;
import javax.swing.JComponent;
import javax.swing.JLabel;
import javax.swing.SwingConstants;
import javax.swing.UIManager;
import javax.swing.plaf.ComponentUI;
import javax.swing.plaf.basic.BasicGraphicsUtils;
import javax.swing.plaf.metal.MetalLabelUI;

/**
 * Label UI drawing the text split on line breaks, each line aligned like the label; the icon
 * stands left of the lines. Text without '\n' (and html) is left to the default (Metal) UI.
 */
public class MultiLineLabelUI extends MetalLabelUI {

  /**
   * Returned by createUI for every label, so one UI object serves all of them.
   */
  private static final MultiLineLabelUI m_shared = new MultiLineLabelUI();

  /**
   * Stores the class name under LabelUI and maps that name to the class, so UIManager can find the
   * static createUI; labels created after this call get this UI.
   */
  public static void initialize() {
    UIManager.put("LabelUI", MultiLineLabelUI.class.getName());
    UIManager.put(MultiLineLabelUI.class.getName(), MultiLineLabelUI.class);
  }

  public static ComponentUI createUI(JComponent c) {
    return m_shared;
  }

  /** Size of the icon and the lines together. */
  private Dimension blockSize(JLabel l, FontMetrics fm, String[] lines) {
    // Width is the widest line rounded up, and height is one font height per line. Example: lines
    // of 40.2 and 55.7 pixels give w = 56; three lines at height 15 give h = 45; an icon 16 wide
    // with a gap of 4 makes w = 76, and h grows only if the icon is taller than 45.
    int w = 0;
    for (String line : lines) {
      w = Math.max(w, (int) Math.ceil(BasicGraphicsUtils.getStringWidth(l, fm, line)));
    }
    int h = lines.length * fm.getHeight();
    Icon icon = l.getIcon();
    if (icon != null) {
      w += icon.getIconWidth() + l.getIconTextGap();
      h = Math.max(h, icon.getIconHeight());
    }
    return new Dimension(w, h);
  }

  /** Offset of a part of width 'part' in 'all' by the label's horizontal alignment. */
  private int alignX(JLabel l, int all, int part) {
    // LEADING and TRAILING become LEFT or RIGHT by orientation, so a leading label in
    // right-to-left order is right-aligned. Example with all = 100 and part = 60: CENTER gives 20,
    // RIGHT gives 40, anything else gives 0.
    int a = l.getHorizontalAlignment();
    boolean ltr = l.getComponentOrientation().isLeftToRight();
    if (a == SwingConstants.LEADING) {
      a = ltr ? SwingConstants.LEFT : SwingConstants.RIGHT;
    } else if (a == SwingConstants.TRAILING) {
      a = ltr ? SwingConstants.RIGHT : SwingConstants.LEFT;
    }
    return a == SwingConstants.CENTER ? (all - part) / 2 : a == SwingConstants.RIGHT ? all - part : 0;
  }

  public void paint(Graphics g, JComponent c) {
    JLabel l = (JLabel) c;
    // Null means single-line, html or null text, which Metal draws.
    String[] lines = MultiLineToolTipUI.lines(l.getText());
    if (lines == null) {
      super.paint(g, c);
      return;
    }
    FontMetrics fm = l.getFontMetrics(l.getFont());
    Insets in = l.getInsets();
    int w = l.getWidth() - in.left - in.right;
    int h = l.getHeight() - in.top - in.bottom;
    Dimension block = blockSize(l, fm, lines);
    int x0 = in.left + alignX(l, w, block.width);
    int x = x0;
    int va = l.getVerticalAlignment();
    // CENTER and BOTTOM shift the block down inside the insets; TOP or any other value keeps it at
    // the top.
    int y = in.top + (va == SwingConstants.CENTER ? (h - block.height) / 2 : va == SwingConstants.BOTTOM ? h - block.height : 0);
    if (l.getIcon() != null) {
      // A disabled label draws getDisabledIcon and draws no icon if that is null, but the text
      // still moves right by the normal icon's width, so the layout matches blockSize.
      Icon icon = l.isEnabled() ? l.getIcon() : l.getDisabledIcon();
      if (icon != null) {
        icon.paintIcon(c, g, x, y + (block.height - icon.getIconHeight()) / 2);
      }
      x += l.getIcon().getIconWidth() + l.getIconTextGap();
    }
    // Text area width is the block width minus the icon and gap; each line is aligned within it by
    // the label's alignment.
    int textW = block.width - (x - x0);
    g.setFont(l.getFont());
    // y moves from the block's top to the first baseline and then by one font height per line.
    y += fm.getAscent();
    for (String line : lines) {
      int lx = x + alignX(l, textW, (int) Math.ceil(BasicGraphicsUtils.getStringWidth(l, fm, line)));
      if (l.isEnabled()) {
        paintEnabledText(l, g, line, lx, y);
      } else {
        paintDisabledText(l, g, line, lx, y);
      }
      y += fm.getHeight();
    }
  }

  public Dimension getPreferredSize(JComponent c) {
    JLabel l = (JLabel) c;
    String[] lines = MultiLineToolTipUI.lines(l.getText());
    if (lines == null) {
      return super.getPreferredSize(c);
    }
    // Preferred size is the icon-and-lines block plus the label's insets.
    Dimension d = blockSize(l, l.getFontMetrics(l.getFont()), lines);
    Insets in = l.getInsets();
    return new Dimension(d.width + in.left + in.right, d.height + in.top + in.bottom);
  }
}
