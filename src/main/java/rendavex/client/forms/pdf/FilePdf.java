/*
 * Writes a form to a PDF file through the iText (com.lowagie) API. The constructor builds four
 * PagePdf sets (first, all, one, last) from the page structure vector and at once calls
 * buildDocument, so constructing an instance writes the file. buildDocument opens the document and
 * loops over the pages. On each page it prints the first-page items on page 1, the last-page items
 * on the final page, the all-page items on every page, then the print date and page number, and
 * finally the "one" set's labels, borders and images picked by page number. Item sets are arrays
 * of Vectors indexed by item type: 9 labels, 1 tables, 10 borders, 13 images. PageNumber and cb
 * are shared by all print methods, so those methods only work inside the page loop.
 */
package rendavex.client.forms.pdf;

import com.lowagie.text.Document;
import com.lowagie.text.DocumentException;
import com.lowagie.text.Image;
import com.lowagie.text.Rectangle;
import com.lowagie.text.pdf.BaseFont;
import com.lowagie.text.pdf.PdfContentByte;
import com.lowagie.text.pdf.PdfPTable;
import com.lowagie.text.pdf.PdfWriter;

import java.awt.Font;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.Calendar;
import java.util.Date;
import java.util.GregorianCalendar;
import java.util.Hashtable;
import java.util.Vector;

import rendavex.structures.form.FormStruct;
import rendavex.utils.MyProperties;

public class FilePdf
{
	/**
	 * These are static, so every instance shares them; buildDocument sets the four page sets to
	 * null when it ends.
	 */
	protected static String DocumentName;
	protected static Document DocumentPdf;
	protected static PagePdf FirstPage;
	protected static PagePdf AllPage;
	protected static PagePdf OnePage;
	protected static PagePdf LastPage;
	protected Vector[] FirstPagePrint;
	
	protected Vector[] AllPagePrint;
	protected Vector[] OnePagePrint;
	protected Vector[] LastPagePrint;
	/**
	 * Form properties in the order StructurePdf builds them: index 1 is the file name and index 2
	 * the page size, compared with "A4".
	 */
	protected Vector FileProperties = new Vector();
	protected Rectangle Format;
	/**
	 * Total pages from PagePdf.getCountOfPages, raised to at least 1 by buildDocument.
	 */
	protected int PageCount;
	

	/**
	 * 1-based number of the page being drawn, read by the choose methods to select per-page lists.
	 */
	protected int PageNumber;
	protected int TableNumber = 0;
	protected int TablePartNumber = 0;
	/**
	 * writer and its direct content cb are valid only between DocumentPdf.open() and close().
	 */
	protected PdfWriter writer;
	protected PdfContentByte cb;

	// Constructor
	
  	public FilePdf()
	{
	
	}
	
	/**
	 * PagesStruct must hold the arrays in the order StructurePdf.getPages gives: 0 first, 1 all, 2
	 * one, 3 last; the "one" set is built without the tables table.
	 */
	public FilePdf(FormStruct p_formStruct,Hashtable FormItems,Vector PagesStruct,Hashtable tables,String FilePath)
	{
		FirstPage = new PagePdf(p_formStruct,FormItems,tables,DocumentPdf,((Vector[])PagesStruct.get(0)));
		AllPage = new PagePdf(p_formStruct,FormItems,tables,DocumentPdf,((Vector[])PagesStruct.get(1)));
		LastPage = new PagePdf(p_formStruct,FormItems,tables,DocumentPdf,((Vector[])PagesStruct.get(3)));
		OnePage = new PagePdf(p_formStruct,FormItems,DocumentPdf,((Vector[])PagesStruct.get(2)));
		// Slot 0 of each page array is the same form properties vector, so reading it from the
		// first-page array is enough.
		FileProperties = ((Vector[])PagesStruct.get(0))[0];
		buildDocument(FileProperties,FilePath);
				
	}
	
	public void buildDocument(Vector fileProperties,String FilePath)
	{
		//  pocet stranek
		PageCount = PagePdf.getCountOfPages();
		// With no counted pages, one page is still written, and the footer shows "Page-1/1".
		if (PageCount == 0)
		{
			PageCount = 1;
		}
		// The page size of the whole document comes from the all-pages set.
		Format = AllPage.getPageFormat();
        DocumentPdf = new Document(Format);
        DocumentName = buildFileName(fileProperties);
		// vytvori soubor: bez cesty jde do adresare z nastaveni pdf_dir pod jmenem z tiskovych
		// vlastnosti formulare (fileName); DocumentName je koncovka
		if(FilePath == null)
		{
			// Without a path, the file goes into the directory from the pdf_dir setting under the
			// form's file name, e.g. pdf_dir "out" and name "Obj" give out/Obj, and the next line
			// appends ".pdf".
			FilePath = new File(MyProperties.getString("pdf_dir"), (String)fileProperties.get(1)).getPath();
		}
		File f = new File(FilePath+DocumentName);
		// Creates missing parent directories; the absolute form makes sure a bare file name still
		// has a parent.
		f.getAbsoluteFile().getParentFile().mkdirs();
		
		try
    	{
    		// The writer must be bound before open(), and the direct content is only fetched after
    		// open().
    		writer = PdfWriter.getInstance(DocumentPdf, new FileOutputStream(f));
    		DocumentPdf.open();
    		cb = writer.getDirectContent();
    		PageNumber = 1;
    		// Order per page: first-page items, last-page items, all-page items, footer, then
    		// per-page items, so later items draw over earlier ones. With a single page both the
    		// first and last sets print on it.
    		while(PageNumber <= PageCount)
    		{
    				// doluje items dane jen pro prvni stranu	
    				if(PageNumber == 1)
    				{
    					if(FirstPage.getPageItemsPrint() != null)
    					{
    						printItems(FirstPage.getPageItemsPrint());
    					}
    				}
    				// doluje items dane jen pro posledni stranu	
					if (PageNumber == PageCount)
					{
						if(LastPage.getPageItemsPrint() != null)
    					{
    						printItems(LastPage.getPageItemsPrint());
    					}
					}
					// doluje items dane pro vsechny stranky
					if(AllPage.getPageItemsPrint()!=null)
    				{
   		   				printItems(AllPage.getPageItemsPrint());
    				}
    				
    				printDefaultItems();    				
    				// The "one" set holds per-page lists for labels (9), borders (10) and images
    				// (13); it has no table slot.
    				if(OnePage.getPageItemsPrint()!=null)
    				{
    					if(OnePage.getPageItemsPrint()[9]!=null)
        				{
        					chooseLabels(OnePage.getPageItemsPrint()[9]);
        				}
    					if(OnePage.getPageItemsPrint()[10]!=null)
        				{
        					chooseBorders(OnePage.getPageItemsPrint()[10]);
        				}
    					if(OnePage.getPageItemsPrint()[13]!=null)
        				{
    						chooseImages(OnePage.getPageItemsPrint()[13]);
        				}
    				}
           		
        				// nova stranka	
				if(PageNumber < PageCount)
				{
    				DocumentPdf.newPage(); 
    			}		            			
    				
    			PageNumber++;
       		}
        }
		catch(DocumentException de)
		{
        	System.err.println(de.getMessage());
        }
		catch(IOException ioe) 
		{
            System.err.println(ioe.getMessage());
        }
        DocumentPdf.close(); 
        // vypne items danych stranek     
       	FirstPage = null;
       	AllPage = null;
       	LastPage = null;
       	OnePage = null;
    }
	
	// vraci koncovku souboru
	public String buildFileName(Vector Properties)
	{
		String fileName;
		fileName = (String)Properties.get(1);
        Date datum = new Date();  
        GregorianCalendar kalendar = new GregorianCalendar();
        kalendar.setTime(datum);
        String rok = String.valueOf(kalendar.get(Calendar.YEAR));
        String mesic = String.valueOf(kalendar.get(Calendar.MONTH)+1);
        String den = String.valueOf(kalendar.get(Calendar.DATE));
        String name = ".pdf";
        return name;
	}
	
	/**
	 * Draws one page set: labels, then tables, then borders, then images; null slots are skipped.
	 */
	public void printItems(Vector[] PrintItems)
	{
		Vector Items = new Vector();
		// napise popisky(labels)
		Items = PrintItems[9];	
		if(Items != null)
		{	
			printLabels(Items);
		}
		// napise tabulky
		Items = PrintItems[1];
		if(Items != null)
		{
			// rozdeli tabulku na vice stranek
			chooseTable(Items);
			
		}
		
		// ohranici popisky(labels)
		Items = PrintItems[10];
		if(Items != null)
		{
			printBorders(Items);
		}
		// napise obrazky(images) 
		Items = PrintItems[13];
		if(Items != null)
		{
			printImages(Items);
		}
				
		
	}
	
	/**
	 * Each label's Text vector holds the string at 0 and an AWT Font at 1; its size in points and
	 * its style pick a standard Type 1 Times font in Cp1250, not embedded. Coordinates are PDF
	 * user space, measured from the bottom-left corner.
	 */
	public void printLabels(Vector Labels)
    {		
        for(int input_index = 0;input_index < Labels.size();input_index++)
		{   
			ItemPdf Item = (ItemPdf)Labels.elementAt(input_index);
	        Vector TextFont = Item.getText();
	        String text = (String)TextFont.get(0);
	        Font font = (Font)TextFont.get(1); 
	        float pointX = (float)Item.getAxisX();
	        float pointY = (float)Item.getAxisY();	                    
	        int FontSize = font.getSize();
	        int FontStyle = font.getStyle();	                          
            String FontName;
            // AWT style codes: 0 plain, 1 bold, 2 italic; 3 (bold italic) and any other value fall
            // back to Times-Roman.
            switch(FontStyle)
            {
	            case 0:
	            	FontName = "Times-Roman";
	            	break;
	            case 1:	
	            	FontName = "Times-Bold";
	            	break;
	            case 2:  
	            	FontName = "Times-Italic";
	            	break;
	            default: 
	            	FontName = "Times-Roman";
	            	break;
            }
            // If font creation fails, the error is printed and the text is still drawn with
            // whatever font cb had before.
            try 
	        {
	        	BaseFont bf = BaseFont.createFont(FontName, "Cp1250", false);
	        	cb.setFontAndSize(bf, FontSize);
	        }
	        catch(DocumentException de)
	        {	        
	        	System.err.println(de.getMessage());
	        } 
		    catch(IOException ioe)
		    {		        
	            System.err.println(ioe.getMessage());
	        }
	        cb.beginText();
	        cb.setTextMatrix(pointX,pointY);
	        cb.showText(text);
	        cb.endText();
		}       	
    }
	
	/**
	 * Labels is a list indexed by page number, with index 0 left unused, e.g. page 2 reads element
	 * 2. It needs more than one element and an entry at PageNumber, and a null entry prints
	 * nothing.
	 */
	public void chooseLabels(Vector Labels)
	{
		if(Labels.size() > 1)
		{
			Vector LablePerPage = new Vector();
			LablePerPage = (Vector)Labels.get(PageNumber);
			if(LablePerPage != null)
			{	
				printLabels(LablePerPage);
			}	
		}
		
	}
	
	/**
	 * Same page-indexed choice as chooseLabels, for borders.
	 */
	public void chooseBorders(Vector Borders)
	{
		if(Borders.size() > 1)
		{
			Vector BorderPerPage = new Vector();
			BorderPerPage = (Vector)Borders.get(PageNumber);
			if(BorderPerPage != null)
			{
				printBorders(BorderPerPage);
			}
		}
	}
	
	/**
	 * Same page-indexed choice as chooseLabels, for images.
	 */
	public void chooseImages(Vector Images)
	{
		if(Images.size() > 1)
		{
			Vector ImagePerPage = new Vector();
			ImagePerPage = (Vector)Images.get(PageNumber);
			if(ImagePerPage != null)
			{
				printImages(ImagePerPage);
			}
		}
	}
	
	/**
	 * Unlike the other choose methods, tables are indexed from 0 by PageNumber-1. Pages past the
	 * end of the list keep the empty vector and draw no table. Each entry is an ItemPdf whose
	 * TableP is drawn at its coordinates.
	 */
	public void chooseTable(Vector Tabels)
	{
		ItemPdf Item = new ItemPdf();
		Vector TablePerPage = new Vector();
		if((PageNumber-1) < Tabels.size())
		{
			TablePerPage = (Vector)Tabels.get(PageNumber-1);
		}
		if(TablePerPage != null)
		{
			for(int index = 0; index < TablePerPage.size(); index++)				
			{
				Item = (ItemPdf)TablePerPage.get(index);
				printTabels(Item.getAxisX(),Item.getAxisY(),Item.TableP);
			}
		}	
	}
	
	public void printTabels(float x,float y,PdfPTable tablepdf)
	{			
		// Rows 0 to -1 means all rows, written with the table's top-left corner at (x, y) straight
		// onto the canvas, outside the document flow.
		tablepdf.writeSelectedRows(0,-1,x,y,cb); 
	}
	
	/**
	 * A border width of -1 means unset and gives a 0.5 pt line. The negative height draws the
	 * rectangle downward, so (x, y) is its top-left corner. Strokes are black.
	 */
	public void printBorders(Vector Borders)
	{
		for(int input_index = 0;input_index < Borders.size();input_index++)
		{   
			ItemPdf Item = (ItemPdf)Borders.elementAt(input_index);
	        float pointX = (float)Item.getAxisX();
	        float pointY = (float)Item.getAxisY();
	        float width = (float)Item.getBorder().getWidth();
	        float height = (float)Item.getBorder().getHeight();
	        float size = (float)Item.getBorder().getBorderWidth();
	        if(size != -1)
	        {
	        	cb.setLineWidth(size);
	        }
	        else
	        {
	        	cb.setLineWidth(0.5f);
	        }
	        cb.setRGBColorStrokeF(0,0,0);
	        cb.rectangle(pointX,pointY,width,-height);
	        cb.stroke();
		}
	}
	
	/**
	 * Picture holds the Image at 0 and height and width as strings at 1 and 2, parsed back to
	 * float here.
	 */
	public void printImages(Vector Images)
	{
		Vector Picture = new Vector();
		
		for(int input_index = 0;input_index < Images.size();input_index++)
		{   
			ItemPdf Item = (ItemPdf)Images.elementAt(input_index);
	        float pointX = (float)Item.getAxisX();
	        float pointY = (float)Item.getAxisY();
	        Picture = Item.getImage();
	        
	        Image image = (Image)Picture.get(0);
	        float height = Float.valueOf(String.valueOf(Picture.get(1))).floatValue();
	        float width = Float.valueOf(String.valueOf(Picture.get(2))).floatValue();
	        
	        try
	        {
	        	// The matrix (width, 0, 0, height, x, y) scales the image to width by height
	        	// points with its lower-left corner at (x, y).
	        	cb.addImage(image,width,0,0,height,pointX,pointY);
	        }
	        catch(DocumentException de)
	        {	        
	        	System.err.println(de.getMessage());
	        } 
		}
	}
	
	/**
	 * Draws text in Helvetica at 10 pt, Cp1250, at integer coordinates; a font error is printed
	 * and the text still drawn.
	 */
	public void printString(String text,int x,int y)
	{
		try 
		{
			BaseFont bf = BaseFont.createFont("Helvetica", "Cp1250", false);
			cb.setFontAndSize(bf, 10);
		}
		catch(DocumentException de)
		{	        
			System.err.println(de.getMessage());
        } 
		catch(IOException ioe)
		{		        
			System.err.println(ioe.getMessage());
        }
		cb.beginText();
		cb.setTextMatrix(x,y);
		cb.showText(text);
		cb.endText();
	}
	
	
	// doluj itemy pro vsechny stranky
		private void printDefaultItems()
		{
			int[] DatumAxis = {420,1020};
			int[] PageAxis  = {520,1110};
			//  popisek data tisku
			Date Datum = new Date();
			// Date.toString gives the default JVM text form of the current time.
			String datum = Datum.toString();
			String name = (String)FileProperties.get(1);
        
			String format = (String)FileProperties.get(2);
  		
			// FileProperties.get(2) must be a non-null String, or equals throws.
			if(format.equals("A4"))
			{
				// The non-short-circuit & evaluates both tests, with the same result as &&: the
				// date is skipped when the name is "Obj" or "Popt".
				if(!name.equals("Obj")&!name.equals("Popt"))
				{
					printString(datum,DatumAxis[0],820);
				}
   			
				// page cislo strany
				printString("Page-"+String.valueOf(PageNumber)+"/"+String.valueOf(PageCount),PageAxis[0],20);
			}
			else
			{
				// Other formats print the date at x 1020 and the page label at x 1110, both at the
				// same heights as A4.
				printString(datum,DatumAxis[1],820);
				printString("Page-"+String.valueOf(PageNumber)+"/"+String.valueOf(PageCount),PageAxis[1],20);   			
			
			}
		}

	
  	   
}
