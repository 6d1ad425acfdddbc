/*
 * Sorts a form's active items by target page and by item type into four 14-slot Vector arrays for
 * the first, all, one and last pages. The slot index is the item type code: 9 labels, 1 tables, 10
 * borders, 13 images; types 13 and 18 both go into slot 13. Slot 0 of all four arrays holds one
 * shared form properties vector. Pages holds the arrays in the order first, all, one, last, which
 * FilePdf reads by index 0 to 3. Items whose page value matches none of the four names are left
 * out, as are types other than 1, 9, 10, 13 and 18.
 */
package rendavex.client.forms.pdf;

import java.util.Vector;

import rendavex.structures.form.BorderStruct;
import rendavex.structures.form.FormStruct;
import rendavex.structures.form.IconLabelStruct;
import rendavex.structures.form.ItemStruct;
import rendavex.structures.form.LabelStruct;
import rendavex.structures.form.SVGEditorStruct;
import rendavex.structures.form.TableStruct;

public class StructurePdf 
{
	/**
	 * Items in the order the active items table's values() yields them, which sets their order
	 * inside each slot.
	 */
	protected Vector p_vectorOfFormItems = null;
	protected Vector FormProperties = null;
	protected Vector Pages = null;
	protected Vector[] FirstPageItems = new Vector[14];    // pole vektoru tp 'Vector' s indexem 14
															// kdy kazdy uchova strukturovane data
															// weektor je list napr 'tables' a tento je ulozen
															// v jednom prvku pole
	protected Vector[] AllPageItems = new Vector[14];
	protected Vector[] OnePageItems = new Vector[14];
	protected Vector[] LastPageItems = new Vector[14];
	
	/**
	 * Scratch references reused across iterations, each pointing at the slot vector being appended
	 * to.
	 */
	protected Vector LabelItems = null;
	protected Vector TableItems = null;
	protected Vector BorderItems = null;
	protected Vector ImageItems = null;
	
	public StructurePdf()
 	{}
	
	public StructurePdf(FormStruct p_formStruct)
    { 	String type = "";
    	FormProperties = new Vector();
    	p_vectorOfFormItems = new Vector(p_formStruct.getTableOfActiveItems().values());
        for (int input_index = 0;input_index < p_vectorOfFormItems.size();input_index++)
        {
            ItemStruct itemStruct = (ItemStruct)(p_vectorOfFormItems.get(input_index));
            // rozdeli itemy podle stranek
            if(itemStruct.getItemType() == 9)
            {
            	LabelStruct p_label = (LabelStruct)itemStruct;
            	type = "first";           	
            	// For example, a label with page "last" fails the first three tests and goes into
            	// LastPageItems[9].
            	if(type.equals(p_label.getPage()))
            	{
            		// Reuses the slot's vector if present, else creates it; storing it back below
            		// matters only on creation.
            		if(FirstPageItems[9]!=null)
            		{
            			LabelItems = FirstPageItems[9];
            		}
            		else
            		{
            			LabelItems = new Vector();
            		}
            		
            		LabelItems.add(p_label);
            		FirstPageItems[9] = LabelItems;
            	}
            	type = "one";
            	if(type.equals(p_label.getPage()))
            	{
            		if(OnePageItems[9]!=null)
            		{
            			LabelItems = OnePageItems[9];
            		}
            		else
            		{
            			LabelItems = new Vector();
            		}
            		
            		LabelItems.add(p_label);
            		OnePageItems[9] = LabelItems;
            	}
            	type = "all";
            	if(type.equals(p_label.getPage()))
            	{
            		if(AllPageItems[9]!=null)
            		{
            			LabelItems = AllPageItems[9];
            		}
            		else
            		{
            			LabelItems = new Vector();
            		}
            		LabelItems.add(p_label);
            		AllPageItems[9] = LabelItems;
            	}
            	type = "last";
            	if(type.equals(p_label.getPage()))
            	{
            		if(LastPageItems[9]!=null)
            		{
            			LabelItems = LastPageItems[9];
            		}
            		else
            		{
            			LabelItems = new Vector();
            		}
            		
            		LabelItems.add(p_label);
            		LastPageItems[9] = LabelItems;
            	}
            	
            
            }
            // Tables are collected only for the all-pages set.
            if(itemStruct.getItemType() == 1)
            {
            	TableStruct p_table =(TableStruct)itemStruct;
            	type = "all";
            	if(type.equals(p_table.getPage())) 
            	{
            		if(AllPageItems[1]!=null)
            		{
            			TableItems = AllPageItems[1];
            		}
            		else
            		{
            			TableItems = new Vector();
            		}
            		TableItems.add(p_table);
            		AllPageItems[1] = TableItems;
            	}
            }
            if(itemStruct.getItemType() == 10)
            {
            	BorderStruct p_border =(BorderStruct)itemStruct;
            	type = "first";
            	if(type.equals(p_border.getPage()))
            	{
            		if(FirstPageItems[10]!=null)
            		{
            			BorderItems = FirstPageItems[10];
            		}
            		else
            		{
            			BorderItems = new Vector();
            		}
            		BorderItems.add(p_border);
            		FirstPageItems[10] = BorderItems;
            	}
            	type = "one";
            	if(type.equals(p_border.getPage()))
            	{
            		if(OnePageItems[10]!=null)
            		{
            			BorderItems = OnePageItems[10];
            		}
            		else
            		{
            			BorderItems = new Vector();
            		}
            		
            		BorderItems.add(p_border);
            		OnePageItems[10] = BorderItems;
            	}
            	type = "all";
            	if(type.equals(p_border.getPage()))
            	{
            		if(AllPageItems[10]!=null)
            		{
            			BorderItems = AllPageItems[10];
            		}
            		else
            		{
            			BorderItems = new Vector();
            		}
            		BorderItems.add(p_border);
            		AllPageItems[10] = BorderItems;
            	}
            	type = "last";
            	if(type.equals(p_border.getPage()))
            	{
            		if(LastPageItems[10]!=null)
            		{
            			BorderItems = LastPageItems[10];
            		}
            		else
            		{
            			BorderItems = new Vector();
            		}
            		BorderItems.add(p_border);
            		LastPageItems[10] = BorderItems;
            	}
            
            }
            // Icon labels go into image slot 13.
            if(itemStruct.getItemType() == 13)
            {
            	IconLabelStruct p_image =(IconLabelStruct)itemStruct;
            	type = "first";
            	if(type.equals(p_image.getPage()))
            	{
            		if(FirstPageItems[13]!=null)
            		{
            			ImageItems = FirstPageItems[13];
            		}
            		else
            		{
            			ImageItems = new Vector();
            		}
            		
            		ImageItems.add(p_image);
            		FirstPageItems[13] = ImageItems;
            	}
            	type = "one";
            	if(type.equals(p_image.getPage()))
            	{
            		if(OnePageItems[13]!=null)
            		{
            			ImageItems = OnePageItems[13];
            		}
            		else
            		{
            			ImageItems = new Vector();
            		}
            		
            		ImageItems.add(p_image);
            		OnePageItems[13] = ImageItems;
            	}
            	type = "all";
            	if(type.equals(p_image.getPage()))
            	{
            		if(AllPageItems[13]!=null)
            		{
            			ImageItems = AllPageItems[13];
            		}
            		else
            		{
            			ImageItems = new Vector();
            		}
            		
            		ImageItems.add(p_image);
            		AllPageItems[13] = ImageItems;
            	}
            	type = "last";
            	if(type.equals(p_image.getPage()))
            	{
            		if(LastPageItems[13]!=null)
            		{
            			ImageItems = LastPageItems[13];
            		}
            		else
            		{
            			ImageItems = new Vector();
            		}
            		
            		ImageItems.add(p_image);
            		LastPageItems[13] = ImageItems;
            	}
            
            }  
            // SVG editor items share slot 13 with icon labels.
            if (itemStruct.getItemType() == 18)
            {
            	SVGEditorStruct p_image = (SVGEditorStruct)itemStruct;
            	type = "first";
            	if(type.equals(p_image.getPage()))
            	{
            		if(FirstPageItems[13]!=null)
            		{
            			ImageItems = FirstPageItems[13];
            		}
            		else
            		{
            			ImageItems = new Vector();
            		}
            		
            		ImageItems.add(p_image);
            		FirstPageItems[13] = ImageItems;
            	}
            	type = "one";
            	if(type.equals(p_image.getPage()))
            	{
            		if(OnePageItems[13]!=null)
            		{
            			ImageItems = OnePageItems[13];
            		}
            		else
            		{
            			ImageItems = new Vector();
            		}
            		
            		ImageItems.add(p_image);
            		OnePageItems[13] = ImageItems;
            	}
            	type = "all";
            	if(type.equals(p_image.getPage()))
            	{
            		if(AllPageItems[13]!=null)
            		{
            			ImageItems = AllPageItems[13];
            		}
            		else
            		{
            			ImageItems = new Vector();
            		}
            		
            		ImageItems.add(p_image);
            		AllPageItems[13] = ImageItems;
            	}
            	type = "last";
            	if(type.equals(p_image.getPage()))
            	{
            		if(LastPageItems[13]!=null)
            		{
            			ImageItems = LastPageItems[13];
            		}
            		else
            		{
            			ImageItems = new Vector();
            		}
            		
            		ImageItems.add(p_image);
            		LastPageItems[13] = ImageItems;
            	}
            } 
        }
        
        // Property order: 0 print form as text, 1 file name, 2 page size, 3 orientation, 4 page
        // sections; FilePdf reads index 1 for the file name and index 2 to test for "A4".
        FormProperties.add(String.valueOf(p_formStruct.getPrintForm()));
        FormProperties.add(p_formStruct.getFileName());
        FormProperties.add(p_formStruct.getPageSize());
        FormProperties.add(p_formStruct.getPageOrientation());
        FormProperties.add(p_formStruct.getPageSections());
        // The same vector instance sits in slot 0 of every array, so a change through one is seen
        // by all.
        FirstPageItems[0] = FormProperties;
        AllPageItems[0] = FormProperties;
        OnePageItems[0] = FormProperties;
        LastPageItems[0] = FormProperties;
        // The order here, 0 first, 1 all, 2 one, 3 last, is the order FilePdf's constructor
        // expects.
        Pages = new Vector();
        Pages.add(FirstPageItems);
        Pages.add(AllPageItems);
        Pages.add(OnePageItems);
     	Pages.add(LastPageItems);
	}
	     	
	/**
	 * Returns the array itself, so callers share and can change its slots.
	 */
	public Vector[] getFirstPageItems()
	{
		return FirstPageItems ;    
	}
	
	public Vector[] getAllPageItems()
	{
		return AllPageItems;    
	}
	
	public Vector[] getLastPageItems()
	{
		return LastPageItems;    
	}

	public Vector getFormProperties()
	{
		return FormProperties;
	}
	
	/**
	 * The only getter that also reaches the "one" array, at index 2.
	 */
	public Vector getPages()
	{
		return Pages;
	}

}
