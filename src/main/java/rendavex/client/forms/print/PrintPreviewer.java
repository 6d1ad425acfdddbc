/*
 * Shows a TablePrinter's pages one at a time, with previous and next buttons. The constructor
 * counts the pages once by printing into a scratch image until the printer reports no such page.
 * After that, each repaint of the page panel calls the printer's print again for m_page. showPage
 * changes the current page, the label and the button states, and then asks for a repaint.
 */
package rendavex.client.forms.print;

import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.Dimension;
import java.awt.Graphics;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.image.BufferedImage;
import java.awt.print.PageFormat;
import java.awt.print.Printable;
import java.awt.print.PrinterException;

import javax.swing.JButton;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JScrollPane;

/**
 * Preview of a TablePrinter, one page at a time, with buttons for the previous and next page.
 * The page is printed again on every repaint, so m_header set later is shown.
 */
public class PrintPreviewer extends JPanel
{
	protected TablePrinter m_printer;
	/**
	 * Zero-based index of the page currently shown.
	 */
	protected int m_page;
	/**
	 * Counted once in the constructor; later changes to the printer's content do not update it.
	 */
	protected int m_pageCount;
	protected JButton m_prev = new JButton("< Previous");
	protected JButton m_next = new JButton("Next >");
	protected JLabel m_label = new JLabel();
	protected JPanel m_pagePanel;

	public PrintPreviewer(TablePrinter printer, int firstPage)
	{
		super(new BorderLayout());
		m_printer = printer;
		m_page = firstPage;
		final PageFormat pf = printer.m_pageFormat;
		// A 1x1 image serves only as something to draw on while counting; its output is discarded.
		Graphics g = new BufferedImage(1, 1, BufferedImage.TYPE_INT_RGB).getGraphics();
		try
		{
			// If print throws, the count stays at the pages found before the error.
			while (printer.print(g, pf, m_pageCount) == Printable.PAGE_EXISTS)
			{
				m_pageCount++;
			}
		} catch (PrinterException e)
		{
			e.printStackTrace();
		}
		g.dispose();

		m_pagePanel = new JPanel()
		{
			protected void paintComponent(Graphics g)
			{
				super.paintComponent(g);
				g.setColor(Color.white);
				// The sheet is drawn at a 10-pixel margin using the page format's size, so the
				// preferred size adds 20 for the two margins.
				g.fillRect(10, 10, (int) pf.getWidth(), (int) pf.getHeight());
				g.setColor(Color.gray);
				g.drawRect(10, 10, (int) pf.getWidth(), (int) pf.getHeight());
				// Moves the origin so the printer draws with the page's corner at the sheet's
				// corner.
				g.translate(10, 10);
				try
				{
					m_printer.print(g, pf, m_page);
				} catch (PrinterException e)
				{
					e.printStackTrace();
				}
			}
		};
		m_pagePanel.setPreferredSize(new Dimension((int) pf.getWidth() + 20, (int) pf.getHeight() + 20));

		JPanel buttons = new JPanel();
		buttons.add(m_prev);
		buttons.add(m_label);
		buttons.add(m_next);
		m_prev.addActionListener(new ActionListener()
		{
			public void actionPerformed(ActionEvent e)
			{
				showPage(m_page - 1);
			}
		});
		m_next.addActionListener(new ActionListener()
		{
			public void actionPerformed(ActionEvent e)
			{
				showPage(m_page + 1);
			}
		});
		add(buttons, BorderLayout.NORTH);
		add(new JScrollPane(m_pagePanel), BorderLayout.CENTER);
		// firstPage is not range-checked; with 3 pages and firstPage 0 the label reads "Page 1 /
		// 3", previous is disabled and next is enabled.
		showPage(firstPage);
	}

	protected void showPage(int page)
	{
		m_page = page;
		m_label.setText("Page " + (page + 1) + " / " + m_pageCount);
		m_prev.setEnabled(page > 0);
		// With zero pages both buttons are disabled and the label reads "Page 1 / 0".
		m_next.setEnabled(page < m_pageCount - 1);
		m_pagePanel.repaint();
	}
}
