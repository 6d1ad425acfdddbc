/*
 * Shows a print preview of a Swing table in a maximized frame whose File menu can refresh the
 * preview, change the page setup, set a page title, print or close. The table, the current page
 * format and the header text are kept as fields. Each refresh, page setup or print builds a new
 * TablePrinter from them, so later changes to any of the three reach only printers built
 * afterwards.
 */
package rendavex.client.forms.print;

import java.awt.Image;
import java.awt.event.ActionEvent;
import java.awt.print.PageFormat;
import java.awt.print.PrinterException;
import java.awt.print.PrinterJob;

import javax.swing.AbstractAction;
import javax.swing.JFrame;
import javax.swing.JMenu;
import javax.swing.JMenuBar;
import javax.swing.JOptionPane;
import javax.swing.JTable;
import javax.swing.SwingUtilities;

import rendavex.client.Application;

public class PreviewWindow extends JFrame
{
	protected JTable table;
	protected PageFormat pageFormat;
  /**
   * Copied into each new TablePrinter's m_header and changed only through headText.
   */
  protected String headerString = "untitled";

	public PreviewWindow(JTable tableForPrint)
	{
		super("Print preview");
		table = tableForPrint;
		init();
		setExtendedState(JFrame.MAXIMIZED_BOTH);
                // Because getIconImage is overridden below, this sets the frame icon to the
                // application's icon, not to the frame's own.
                setIconImage(getIconImage());

	}
	protected void init()
	{
		setDefaultCloseOperation(JFrame.DISPOSE_ON_CLOSE);
		// The default page format stays in use until Page Setup replaces it.
		pageFormat = new PageFormat();
		TablePrinter tp = new TablePrinter(table, pageFormat);
	   	PrintPreviewer pp = new PrintPreviewer(tp, 0);
      tp.m_header=headerString;
		setContentPane(pp);
		setSize(400, 300);
		pack();
		buildMenuBar();
	}
        public Image getIconImage(){
		return Application.a.getIconImage();
	}

	protected void buildMenuBar()
	{
		JMenuBar menuBar = new JMenuBar();
		JMenu menu = new JMenu("File");

		menu.add(new AbstractAction("Refresh")
		{
			public void actionPerformed(ActionEvent e)
			{
				onRefresh();
			}
		});
		menu.addSeparator();

		menu.add(new AbstractAction("Page Setup")
		{
			public void actionPerformed(ActionEvent e)
			{
				onPageSetup();
			}
		});
		menu.add(new AbstractAction("Set page title")
		{
			public void actionPerformed(ActionEvent e)
			{
				headText();
			}
		});
		menu.addSeparator();

		menu.add(new AbstractAction("Print")
		{
			public void actionPerformed(ActionEvent e)
			{
				onPrint();
			}
		});
		menu.addSeparator();

		menu.add(new AbstractAction("Close")
		{
			public void actionPerformed(ActionEvent e)
			{
				dispose();
			}
		});
		menuBar.add(menu);
		setJMenuBar(menuBar);
	}

	protected void onRefresh()
	{
		// The preview is rebuilt from the current table and page format, replacing the whole
		// content pane. This runs on the event dispatch thread.
		SwingUtilities.invokeLater(new Runnable(){
			public void run()
			{
				PrinterJob.getPrinterJob();
				TablePrinter tp = new TablePrinter(table, pageFormat);
	   		PrintPreviewer pp = new PrintPreviewer(tp, 0);
        tp.m_header=headerString;
				setContentPane(pp);
				setVisible(true);
				requestFocus();
			}
		});
	}
	protected void onPageSetup()
	{
		// Like refresh, this runs later on the event dispatch thread.
		SwingUtilities.invokeLater(new Runnable(){
			public void run()
			{
				PrinterJob pj = PrinterJob.getPrinterJob();
				// pageDialog returns the original format when the user cancels, so cancelling
				// keeps the current setup and only rebuilds the preview.
				pageFormat = pj.pageDialog(pageFormat);
				TablePrinter tp = new TablePrinter(table, pageFormat);
	   		PrintPreviewer pp = new PrintPreviewer(tp, 0);
        		tp.m_header=headerString;
				setContentPane(pp);
				setVisible(true);
				requestFocus();
			}
		});
	}
	protected void onPrint()
	{
		// Printing runs on its own new thread, so the preview window stays responsive, and each
		// Print command starts another thread.
		Thread t = new Thread(new Runnable(){
			public void run()
			{
				TablePrinter tp = new TablePrinter(table, pageFormat);
	   		PrintMonitor pm = new PrintMonitor(tp);
        		tp.m_header=headerString;
				try {
					pm.performPrint(true);
				}
				catch (PrinterException pe) {
					JOptionPane.showMessageDialog(PreviewWindow.this,
							"Printing error:"+pe.getMessage());
				}
				// Reached after both a finished print and a printing error, bringing the window
				// back to the front.
				setVisible(true);
				requestFocus();
			}
		});
		t.start();
	}
  protected void headText(){
    // Cancel returns null and keeps the header.
    String vysledek=JOptionPane.showInputDialog("Input string:","untitled");
    if (vysledek != null) headerString=vysledek;
    // The preview is rebuilt even after cancel, with the header unchanged.
    onRefresh();
  }
}
