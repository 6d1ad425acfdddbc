package rendavex.client.forms.print;

import java.awt.FontMetrics;
import java.awt.Graphics;
import java.awt.Graphics2D;
import java.awt.print.PageFormat;
import java.awt.print.Printable;
import java.awt.print.PrinterException;

import javax.swing.JTable;
import javax.swing.table.JTableHeader;

/**
 * Prints a JTable: on every page the header line m_header, the table's column header and the
 * rows that fit. A table wider than the page is scaled down to the page width.
 */
public class TablePrinter implements Printable
{
	/** Header line of every page, read at print time. */
	public String m_header;
	protected JTable m_table;
	protected PageFormat m_pageFormat;

	public TablePrinter(JTable table, PageFormat pageFormat)
	{
		m_table = table;
		m_pageFormat = pageFormat;
	}

	public int print(Graphics g, PageFormat pf, int pageIndex) throws PrinterException
	{
		JTableHeader th = m_table.getTableHeader();
		FontMetrics fm = g.getFontMetrics(m_table.getFont());
		int headH = fm.getHeight() * 3 / 2;
		int colH = th == null ? 0 : th.getHeight();
		int width = m_table.getColumnModel().getTotalColumnWidth();
		double scale = Math.min(1.0, pf.getImageableWidth() / width);
		int rowH = m_table.getRowHeight();
		// Rows fit in the page height left under the header line, converted to unscaled table
		// units, less the column header. Example: height 700, headH 21, scale 0.5, colH 20, rowH
		// 16 gives (679 / 0.5 - 20) / 16 = 83.
		int rowsPerPage = Math.max(1, (int) ((pf.getImageableHeight() - headH) / scale - colH) / rowH);
		int first = pageIndex * rowsPerPage;
		int rows = m_table.getRowCount();
		// Page 0 always exists, so an empty table still prints its headers.
		if (pageIndex > 0 && first >= rows)
		{
			return NO_SUCH_PAGE;
		}
		Graphics2D g2 = (Graphics2D) g.create();
		g2.translate(pf.getImageableX(), pf.getImageableY());
		g2.setColor(m_table.getForeground());
		g2.setFont(m_table.getFont());
		if (m_header != null)
		{
			g2.drawString(m_header, 0, fm.getAscent());
		}
		// Translating before scaling keeps the header line unscaled.
		g2.translate(0, headH);
		g2.scale(scale, scale);
		if (th != null)
		{
			Graphics gh = g2.create(0, 0, width, colH);
			th.print(gh);
			gh.dispose();
		}
		int n = Math.min(rowsPerPage, rows - first);
		Graphics gt = g2.create(0, colH, width, n * rowH);
		// Shifts row 'first' to the top of the clip; first 83 with rowH 16 shifts by -1328.
		gt.translate(0, -first * rowH);
		m_table.print(gt);
		gt.dispose();
		g2.dispose();
		return PAGE_EXISTS;
	}
}
