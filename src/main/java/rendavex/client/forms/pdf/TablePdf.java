package rendavex.client.forms.pdf;

import com.lowagie.text.DocumentException;
import com.lowagie.text.Element;
import com.lowagie.text.Font;
import com.lowagie.text.Paragraph;
import com.lowagie.text.pdf.BaseFont;
import com.lowagie.text.pdf.PdfPCell;
import com.lowagie.text.pdf.PdfPTable;

import java.awt.Color;
import java.io.IOException;
import java.util.Enumeration;
import java.util.Vector;

import javax.swing.table.TableColumn;

import rendavex.client.forms.items.active.MyTable;
import rendavex.structures.form.TableStruct;
import rendavex.utils.MyOutFormat;

/**
 * Splits a Swing table into a list of PdfPTable pieces, one per page, each repeating the header
 * row and optionally ending with a subtotal row.
 */
public class TablePdf {
	protected Vector TablesPdf = new Vector();	//vektor PdfPTable
	protected static float ROW_MAX_HIGH = 15;	//konstanta maximální výška řádku v tabulce
	protected float TableSize;					//požadovaná délka tabulky
	protected int RowPerPageMax;				//maximální počet řádků na stránce
	protected int RowPerPage;					//počet řádků na stránce
	protected int RowNumber;
	protected int RowActual;
	protected int RowCount;						//celkový počet řádků tabulky
	protected int RowLastPage;					//počet řádků na poslední stránce
	protected float[] CollumsWidth;
	protected int CollumsCount;
	protected float TableHeigh;					//Skutečná výška vysazené tabulky
	protected float TableLastHeigh;				//Skutečná výška poslední vysazené tabulky
	
	protected boolean [] p_columnPrints = null;
	
	protected int NumberOfTables;
	
	public TablePdf() {
		
	}
	/** Třída pro vysazení tabulky v PDF.
	 * @param p_table - vstupní tabulka (od uživatele) pro konfiguraci atd.
	 * @param table - vstupní tabulka (od uživatele) data
	 * @param size - požadovaná délka tabulky v px
	 */
	public TablePdf(TableStruct p_table, MyTable table, float size) {
		TableSize = size;
		// One row's worth of height is reserved for the header, hence the minus one. Example: size
		// 300 gives 300/15 - 1 = 19 data rows per table. A size below 30 makes this zero and the
		// modulo below throws ArithmeticException.
		RowPerPageMax = (int) (TableSize / ROW_MAX_HIGH) - 1;
		RowCount = table.getRowCount();
		// Zero when the row count divides evenly, although the last page is then full.
		RowLastPage = table.getRowCount() % RowPerPageMax;
		CollumsCount = table.getColumnCount();
		// Height of a full piece, header row included: 19 data rows give 20 * 15 = 300.
		TableHeigh = (RowPerPageMax + 1)*ROW_MAX_HIGH;
		int pom = RowCount % RowPerPageMax;
		if (pom != 0) {
			// Ceiling division. Example: 45 rows at 19 per page give 3 tables (19, 19, 7). An
			// empty table gives zero tables and an empty vector.
			NumberOfTables = (RowCount / RowPerPageMax)+1;
		}else{
			NumberOfTables = RowCount / RowPerPageMax;
		}
		// When the rows divide evenly, the last piece is full and gets the full page height.
		TableLastHeigh = (pom != 0 || RowCount == 0 ? pom+1 : RowPerPageMax+1)*ROW_MAX_HIGH;
		Enumeration Sloupce = table.getColumnModel().getColumns();
		int i=0;
		float[] Sirka = new float[CollumsCount];
		while(Sloupce.hasMoreElements()){
			TableColumn Sloupec = (TableColumn)Sloupce.nextElement();
			Sirka[i] = Sloupec.getWidth();
			i++;
		}
		CollumsWidth = Sirka;
		int index_last = 0;
		for (int index=1 ; index <= NumberOfTables ; index++) {
			if (index==1) {
				RowActual = 0;                            
			}
			// index_last is exclusive, so each piece covers rows [RowActual, index_last).
			index_last = RowActual + RowPerPageMax;
			if (index == NumberOfTables) {
                                // Only a partial last page is shortened; an even split keeps the
                                // full count.
                                if(table.getRowCount() % RowPerPageMax != 0){
				index_last = RowActual + (table.getRowCount() % RowPerPageMax );
				}
			}
			buildTable(p_table, table, RowActual, index_last);
			RowActual = index_last;
		}
		
	}
	/**konstruktor pro první menší a zbytek standardní délky
	 * @param size1 délka první
	 * @param size2 délka dalších tabulek
	*/    
	public TablePdf(TableStruct p_table, MyTable table, float size1,float size2) {
		// The first piece uses size1 and the remaining pieces use size2. TableHeigh and
		// TableLastHeigh describe only the size2 pieces.
		TableSize = size1;
		RowPerPageMax = (int) (TableSize / ROW_MAX_HIGH) - 1;
		RowCount = table.getRowCount();
		CollumsCount = table.getColumnCount();
		int pom = RowCount % RowPerPageMax;
                 if (pom != 0) {
			NumberOfTables = (RowCount / RowPerPageMax)+1;
		}else{
			NumberOfTables = RowCount / RowPerPageMax;
		}
		Enumeration Sloupce = table.getColumnModel().getColumns();
		int i=0;
		float[] Sirka = new float[CollumsCount];
		while(Sloupce.hasMoreElements()){
			TableColumn Sloupec = (TableColumn)Sloupce.nextElement();
			Sirka[i] = Sloupec.getWidth();
			i++;
		}
		CollumsWidth = Sirka;
		int index = 1;
		RowActual = 0;
		int index_last;		
		index_last = RowActual + RowPerPageMax;
                // When everything fits into one piece, the first piece takes all rows.
                if (index == NumberOfTables) {
			index_last = table.getRowCount();
		}
		if (NumberOfTables > 0) {
			buildTable(p_table, table, RowActual, index_last);
		}
		RowActual = index_last;

		int RowLess = index_last;
		// The rest of the rows are paged with size2, counting only rows not yet placed.
		if(RowLess < table.getRowCount()){
			TableSize = size2;
			RowPerPageMax = (int) (TableSize / ROW_MAX_HIGH) - 1;
			TableHeigh = (RowPerPageMax + 1)*ROW_MAX_HIGH;
			pom = (RowCount-RowLess) % RowPerPageMax;
			if (pom != 0) {
				NumberOfTables = ((RowCount-RowLess) / RowPerPageMax)+1;
			}else{
				NumberOfTables = (RowCount-RowLess) / RowPerPageMax;
			}
			TableLastHeigh = (pom != 0 ? pom+1 : RowPerPageMax+1)*ROW_MAX_HIGH;
			for (index=1 ; index <= NumberOfTables ; index++) {
					index_last = RowActual + RowPerPageMax;
					if (index == NumberOfTables) {
						if((RowCount-RowLess) % RowPerPageMax != 0){
							index_last = RowActual + ((RowCount-RowLess) % RowPerPageMax);
						}
					}
					buildTable(p_table, table, RowActual, index_last);
					RowActual = index_last;
			}				
		}
	}

	/**
	 * Appends one PdfPTable covering rows Row (inclusive) to RowLast (exclusive), with a header
	 * row first. Font or encoding failures are only printed, and the partly filled table is still
	 * added.
	 */
	public void buildTable(TableStruct p_table, MyTable table, int Row, int RowLast) {
		PdfPTable table_pdf = new PdfPTable( CollumsCount);	//docasna tabulka pro vektor
			try {
				// Column widths are taken from the Swing column widths. Their count must equal
				// CollumsCount.
				table_pdf.setTotalWidth(CollumsWidth);
			}catch(DocumentException de) {
			System.err.println(de.getMessage());
			}
		String [] SumSouctu = new String [CollumsCount];
		// Sums are kept as strings and "0" marks a column with no numeric value. A column whose
		// values really add up to zero is treated the same way.
		for(int o=0;o<CollumsCount;o++)SumSouctu[o] = "0";
		// The editor writes no fontp: the size is then the one of the table on the form.
		int FontSize = p_table.getFontp() != null ? Integer.valueOf(p_table.getFontp()[1]).intValue() : table.getFont().getSize();
		try {
			// Cp1250 encoding lets Helvetica render Central European characters.
			BaseFont bf = BaseFont.createFont(BaseFont.HELVETICA, "Cp1250", false);
			for(int i=0;i<CollumsCount;i++) {
				// The header font size comes from the second element of getFontp(), which must
				// parse as an integer, or from the table's font.
				table_pdf.addCell(buildCell(FontSize, (float)16.0, p_table.getPageGrid(), Color.green,	p_table.getColumnAligns()[i], bf, p_table.getColumnTitles()[i]));
			}
			for(int j=Row;j<RowLast;j++) {
				for(int k=0;k<CollumsCount;k++) {
					String [] Formats = p_table.getColumnFormats();
					String Data = String.valueOf(table.getValueAt(j, k));
					String FormatData = Data;
					// Only values that Float parses get the column format; everything else,
					// including "null", is printed as is.
					if ( IsFloat(Data) ) {
						MyOutFormat m_format = new MyOutFormat(Formats[k]);
						FormatData = m_format.valueToStringByFormat(Data);
					}	

					table_pdf.addCell(buildCell(FontSize, ROW_MAX_HIGH,p_table.getPageGrid(), Color.WHITE, p_table.getColumnAligns()[k], bf, FormatData));
					String BunkaString = Data;
					if(IsFloat(BunkaString)) {
						// Sums are float and apply to this piece only, so they are per-page
						// subtotals.
						float SumBunka = Float.valueOf((String)SumSouctu[k]);
						SumSouctu[k] = String.valueOf(SumBunka + Float.valueOf(BunkaString).floatValue());
					}
				}

			}
			
			boolean printTable = false;
			p_columnPrints  = p_table.getColumnPrints();
			// The sum row is emitted if any column is flagged for printing. The flags array is
			// assumed to be at least CollumsCount long.
			for(int s=0;s<p_columnPrints.length;s++){
				if(p_columnPrints[s])printTable = true;
				
			}

			if(printTable) {
				for(int ss=0;ss<CollumsCount;ss++) {
					if(String.valueOf(SumSouctu[ss]).compareTo("0") == 0) {
						if(ss == 0) {
							// The first column shows the label only when it has no sum; a numeric
							// first column shows its sum instead.
							table_pdf.addCell(buildCell(FontSize, ROW_MAX_HIGH, 1,	Color.lightGray, "left", bf, "Dílčí součty:"));
						}else{
							table_pdf.addCell(buildCell(FontSize, ROW_MAX_HIGH, 1,	Color.lightGray, "right", bf, ""));
						}
					}else{
						boolean printSum = p_columnPrints[ss];
						if (printSum){	
							String [] Formats = p_table.getColumnFormats();
							String DataSum = String.valueOf(SumSouctu[ss]);
							MyOutFormat m_format = new MyOutFormat(Formats[ss]);
							DataSum = m_format.valueToStringByFormat(DataSum);
							table_pdf.addCell(buildCell(FontSize, ROW_MAX_HIGH, 1, Color.lightGray, "right", bf, DataSum));
						}else{
							table_pdf.addCell(buildCell(FontSize, ROW_MAX_HIGH, 1, Color.lightGray, "right", bf, ""));	
						} 
					}
				}
			
			}
		}catch(DocumentException de) {
			System.err.println(de.getMessage());
		}catch(IOException ioe) {
			System.err.println(ioe.getMessage());
		}
		TablesPdf.add(table_pdf);
	}

	/**Funkce pro vysazení buňky do formátu pro libovolnou tabulku
	 * @param FontSize velikost fontu
	 * @param High požadovaná výška buňky v tabulce
	 * @param Grid "zapínací" mřížky v tabulce
	 * @param BackGround barva pozadí
	 * @param Align zarovnání obsahu buňky
	 * @param bf styl fontu pro buňku
	 * @param Data obsah buňky
	 * @return požadovaná buňka tabulky
	 */
	public PdfPCell buildCell(int FontSize, float High, boolean Grid, Color BackGround, String Align, BaseFont bf, String Data) {
		Paragraph text = new Paragraph(Data,new Font(bf, FontSize, Font.NORMAL));
		text.setAlignment(Align);
		PdfPCell Cell = new PdfPCell(text);
		if(Align.equals("center")) {
			Cell.setHorizontalAlignment(Element.ALIGN_CENTER);
		}
		if(Align.equals("right")) {
			Cell.setHorizontalAlignment(Element.ALIGN_RIGHT);
		}else{
			// Left padding is applied to every alignment except "right", including "center".
			Cell.setPaddingLeft(3);
		}
		Cell.setFixedHeight(High);
		// BackGround is not applied to the cell in either overload.
		if(!Grid) {
			Cell.setBorder(PdfPCell.NO_BORDER);
		}else{
			Cell.setBorder(PdfPCell.BOTTOM | PdfPCell.TOP | PdfPCell.LEFT | PdfPCell.RIGHT);
		}
		return Cell;
	}
	/**Funkce pro vysazení buňky do formátu pro libovolnou tabulku
	 * @param FontSize velikost fontu
         * @param High požadovaná výška buňky v tabulce
         * @param Grid Mřížka
         * @param BackGround barva pozadí
         * @param Align zarovnání obsahu buňky
         * @param bf styl fontu pro buňku
         * @param Data obsah buňky
         * @return požadovaná buňka tabulky
	*/
	public PdfPCell buildCell(int FontSize, float High, int Grid, Color BackGround, String Align, BaseFont bf, String Data) {
		Paragraph text = new Paragraph(Data,new Font(bf, FontSize, Font.NORMAL));
		text.setAlignment(Align);
		PdfPCell Cell = new PdfPCell(text);
		if(Align.equals("center")) {
			Cell.setHorizontalAlignment(Element.ALIGN_CENTER);
		}
		if(Align.equals("right")) {
			Cell.setHorizontalAlignment(Element.ALIGN_RIGHT);
		}else{
			Cell.setPaddingLeft(3);
		}
		Cell.setFixedHeight(High);
		// Grid is the iText border bit mask; 1 is the top border only.
		Cell.setBorder(Grid);
		return Cell;
	}
	/**Funkce pro rozpoznání zda string obsahuje číslo
	 * @param retezec Řetězec k testování
	 * @return true při číslo false při ostatních možnostech
	 */
	public boolean IsFloat(String retezec) {
		boolean IsNumber;
		try {
			// Float.valueOf also accepts forms like "NaN", "1e3" or "1f". A null argument throws
			// NullPointerException, which is not caught.
			Float.valueOf(retezec).floatValue();
			IsNumber = true;
		}catch(NumberFormatException ie){
			IsNumber = false;
		}
		return IsNumber;
	}
	/** Metoda pro získání počtu řádků tabulky na poslední stránce
	*/
	public int getRowLastPage() {
		return RowLastPage;
	}
        /** Metoda pro získání maximální možné výšky řádku
	*/
	public float getRowMaxHigh() {
		return ROW_MAX_HIGH;
	}
	 /** Metoda pro získání vektoru tabulek pro vysázení
	*/
	public Vector getTablesPdf() {
		return TablesPdf;
	}
	 /** Metoda pro získání skutečné výšky vysázené tabulky
	*/
	public float getTableHeigh() {
		return TableHeigh;
	}
	/** Metoda pro získání skutečné výšky vysázené poslední tabulky
	*/
	public float getTableLastHeigh() {
		return TableLastHeigh;
	}
	/** Metoda pro získání celkového počtu vysázených tabulek
	*/
	public int getNumberOfTables() {
		return NumberOfTables;
	}
}
