package rendavex.client.forms.print;

import java.awt.print.PrinterException;
import java.awt.print.PrinterJob;

/**
 * Sends a TablePrinter to a printer, optionally through the print dialog.
 */
public class PrintMonitor
{
	protected TablePrinter m_printer;

	public PrintMonitor(TablePrinter printer)
	{
		m_printer = printer;
	}

	public void performPrint(boolean showDialog) throws PrinterException
	{
		PrinterJob job = PrinterJob.getPrinterJob();
		// Uses the printer's own page format, the same one the preview uses.
		job.setPrintable(m_printer, m_printer.m_pageFormat);
		// With the dialog, cancelling prints nothing. Without it, printing starts at once.
		if (!showDialog || job.printDialog())
		{
			job.print();
		}
	}
}
