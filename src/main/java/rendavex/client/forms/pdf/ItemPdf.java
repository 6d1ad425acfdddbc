/*
 * Holds one printable item's position and its payload; which payload field is set depends on the
 * constructor: Text as [string, Font] for labels, Table for table structs, Border as a Rectangle,
 * Picture as [Image, height, width], or a ready PdfPTable. Every constructor that takes a form
 * struct registers the item in the static GridItems map under the struct's text ID. A later item
 * with the same ID replaces the earlier one. The (name, PdfPTable) constructor does not register.
 */
package rendavex.client.forms.pdf;

import com.lowagie.text.Image;
import com.lowagie.text.Rectangle;
import com.lowagie.text.pdf.PdfPTable;

import java.awt.Font;
import java.util.Hashtable;
import java.util.Vector;

import rendavex.structures.form.BorderStruct;
import rendavex.structures.form.IconLabelStruct;
import rendavex.structures.form.LabelStruct;
import rendavex.structures.form.SVGEditorStruct;
import rendavex.structures.form.TableStruct;

public class ItemPdf 
{
	protected String Name;
    protected float axis_x;
    protected float axis_y;
    /**
     * Equals axis_y unless the five-argument table constructor supplies a separate value.
     */
    protected float axis_y_relative;
	protected Vector Text = null;
	protected Vector Table = null;
	protected Rectangle Border = null;
	protected Vector Picture = null;
	protected PdfPTable TableP = null;
	/**
	 * Registry shared by all instances; as a Hashtable it throws on a null key, so item text IDs
	 * must be non-null.
	 */
	protected static Hashtable GridItems = new Hashtable(); 
	
	public ItemPdf()
	{}
	
	public ItemPdf(LabelStruct item,float x,float y,String text,Font font)
	{
		Name = item.getItemTextID();
		axis_x = x;
		axis_y = y;
		Text = new Vector();
		Text.add(text);
		Text.add(font);
		GridItems.put(Name, this);
 	}
	
	public ItemPdf(TableStruct item,float x,float y, Vector table)
	{
		Name = item.getItemTextID();
		axis_x = x;
		axis_y = y;
		axis_y_relative = y;
		Table = table;
		GridItems.put(Name, this);
 	}
	
	public ItemPdf(TableStruct item,float x,float y, float y_relative, Vector table)
	{
		Name = item.getItemTextID();
		axis_x = x;
		axis_y = y;
		axis_y_relative = y_relative;
		Table = table;
		GridItems.put(Name, this);
 	}
	
	
	public ItemPdf(String name,float x,float y, PdfPTable table)
	{
		Name = name;
		axis_x = x;
		axis_y = y;
		TableP = table;
 	}
	
	public ItemPdf(BorderStruct item,float x,float y, Rectangle border)
	{
		Name = item.getItemTextID();
		axis_x = x;
		axis_y = y;
		Border = border;
		GridItems.put(Name, this);
 	}
	
	public ItemPdf(IconLabelStruct item,float x,float y, int height,int width,Image icon)
	{
		Name = item.getItemTextID();
		axis_x = x;
		axis_y = y;
		Picture = new Vector();
		Picture.add(icon);
		// Height and width are stored as strings; FilePdf.printImages parses them back to float.
		Picture.add(String.valueOf(height));
		Picture.add(String.valueOf(width));
		GridItems.put(Name, this);
 	}
	
	public ItemPdf(SVGEditorStruct item,float x,float y, int height,int width,Image icon)
	{
		Name = item.getItemTextID();
		axis_x = x;
		axis_y = y;
		Picture = new Vector();
		Picture.add(icon);
		Picture.add(String.valueOf(height));
		Picture.add(String.valueOf(width));
		GridItems.put(Name, this);
 	}
 	
	public void setAxisY(float y)
	{
		axis_y = y;
	}
	
	/**
	 * Replaces the shared registry with the given map.
	 */
	public static void setGrid(Hashtable Data)
	{
		GridItems = Data;
	}
	
	public String getName()
 	{
 		return Name;
 	}
	
	public float getAxisX()
 	{
 		return axis_x;
 	}
 	
 	public float getAxisY()
 	{
 		return axis_y;
 	}
 	
 	public float getAxisRelativeY()
 	{
 		return axis_y_relative;
 	}
 	
 	public Vector getText()
 	{
 		return Text;
 	}
 	
 	public Vector getTable()
 	{
 		return Table;
 	}
 	
 	public Rectangle getBorder()
 	{
 		return Border;
 	}
 	
 	public Vector getImage()
 	{
 		return Picture;
 	}
 	
 	public static Hashtable getGridItems()
 	{
 		return GridItems;
 	}
 	
 	/**
 	 * Empties the shared registry rather than setting it.
 	 */
 	public static void setGridItems()
 	{
 		GridItems.clear();
 	}
}
