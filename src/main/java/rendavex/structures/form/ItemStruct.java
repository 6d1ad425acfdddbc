/*
 * Holds the attributes shared by every form item and fills them from one XML element that
 * describes the item. The constructor turns the element's tag name into an integer type code. It
 * then reads the text ID, description, bounds, font, visibility, focusability and colours through
 * MyXMLFactory. The getters only hand back what the constructor stored, so any value the XML
 * leaves out keeps its field default: zero bounds, a null font, visible, focusable and null
 * colours. The label, lister, menu bar, menu and menu item structures call this constructor first
 * and then read their own child elements from the same element.
 */
package rendavex.structures.form;

import java.awt.Color;
import java.io.Serializable;

import org.w3c.dom.Element;

import rendavex.utils.Log;
import rendavex.utils.MyXMLFactory;

/**
 * Trieda ItemStruct popisuje zakladne atributy polozky
 *
 */
public class ItemStruct implements Serializable {

	//--------- definicia konstant pre polozku --

	public static final String TAG_BOUNDS = "bounds";

	/**
	 * Attribute names read from the bounds child element; each value lands in the matching pixel
	 * field.
	 */
	public static final String TAG_BOUNDS_A_X = "x";

	public static final String TAG_BOUNDS_A_Y = "y";

	public static final String TAG_BOUNDS_A_WIDTH = "width";

	public static final String TAG_BOUNDS_A_HEIGHT = "height";

	public static final String TAG_PROPERTIES_A_EDITABLE = "editable";

	public static final String TAG_PROPERTIES_A_CHANGEBLOCKED = "changeBlocked";

	public static final String TAG_PROPERTIES_A_SELECTABLE = "selectable";

	public static final String TAG_PROPERTIES_A_ORDERED = "ordered";

	public static final String TAG_PROPERTIES_A_FOCUSABLE = "focusable";

	public static final String TAG_PROPERTIES_A_SIZEABLE = "sizeable";

	public static final String TAG_PROPERTIES_A_INVISIBLE = "invisible";

	public static final String TAG_PROPERTIES_A_BUTTONGROUP = "buttonGroupName";

	public static final String TAG_PROPERTIES_A_INITSELECT = "initSelect";

	public static final String TAG_PROPERTIES_A_BGCOLOR = "bgColor";

    public static final String TAG_PROPERTIES_A_FGCOLOR = "fgColor";

	public static final String TAG_FONT_A_SIZE = "size";

	public static final String TAG_FONT_A_FACE = "face";

	public static final String TAG_FONT_A_STYLE = "style";

	public static final String TAG_ITEMTEXTID = "itemTextID";

	public static final String TAG_DESCRIPTION = "description";

	public static final String TAG_PRINT = "print";

	public static final String TAG_PAGE = "page";

	public static final String TAG_PAGESECTION = "pageSection";

	public static final String TAG_LOCATION = "location";

	public static final String TAG_PAGE_GRID = "grid";

	/**
	 * TAG_PAGE_A_TYPE, TAG_PAGESECTION_A_TYPE and TAG_LOCATION_A_TYPE all hold "type", so they
	 * differ only by the element they are read from.
	 */
	public static final String TAG_PAGE_A_TYPE = "type";

	public static final String TAG_PAGESECTION_A_TYPE = "type";

	public static final String TAG_LOCATION_A_TYPE = "type";

	public static final String TAG_LOCATION_A_UNIT = "unit";

	public static final String TAG_LOCATION_A_RELATEDID = "relatedID";

	public static final String TAG_LOCATION_A_YVALUE = "yValue";
	//-----------definition of all new Tags-------------

	public static final String TAG_GRIDE = "gride";

	public static final String TAG_GRIDE_A_TYPE = "type";

	public static final String TAG_FONTP = "fontp";

	public static final String TAG_FONTP_FACE1 = "face1";

	public static final String TAG_FONTP_SIZE1 = "size1";

	public static final String TAG_FONTP_FACE2 = "face2";

	public static final String TAG_FONTP_SIZE2 = "size2";

	public static final String TAG_LINEWIDTH = "lineWidth";

	public static final String TAG_ONLOAD = "onLoad";

	public static final String TAG_ONCHANGE = "onChange";

	public static final String TAG_ONGAINFOCUS = "onGainFocus";

	public static final String TAG_ONLOSTFOCUS = "onLostFocus";

	public static final String TAG_ONCLICK = "onClick";

	public static final String TAG_ONDOUBLECLICK = "onDoubleClick";

	public static final String TAG_ONUPDATE = "onUpdate";

	public static final String TAG_TEXT = "text";

	public static final String TAG_ICONPATH = "iconPath";

	public static final String TAG_COLUMNS = "columns";

	public static final String TAG_COLUMN = "column";

	public static final String TAG_COLUMN_A_TITLE = "title";

	public static final String TAG_COLUMN_A_WIDTH = "width";

	public static final String TAG_COLUMN_A_ALIGN = "align";

	public static final String TAG_COLUMN_A_FORMAT = "format";

	public static final String TAG_COLUMN_A_PRINT = "printSuma";

	public static final String TAG_VALIDATION = "validation";

	public static final String TAG_VALIDATION_A_MASK = "mask";

	public static final String TAG_VALIDATION_A_MESSAGE = "message";

	public static final String TAG_EMBEDDEDFORMTEXTID = "embeddedFormTextID";

	public static final String TAG_COUNT = "count";

	public static final String TAG_ALIGN = "align";

	public static final String TAG_FORMAT = "format";

	public static final String TAG_FONT = "font";

	//------------- typy poloziek ------

	public static final String TAG_TABLE = "table";

	public static final String TAG_BUTTON = "button";

	public static final String TAG_BUTTONGROUP = "buttonGroup";

	public static final String TAG_RADIOBUTTON = "radioButton";

	public static final String TAG_CHECKBOX = "checkBox";

	public static final String TAG_COMBOBOX = "comboBox";

	public static final String TAG_ROWHEIGHT = "rowHeight";

	public static final String TAG_LISTER = "lister";

	public static final String TAG_EMBEDDEDFORM = "embeddedForm";

	public static final String TAG_TEXTINPUT = "textInput";

	public static final String TAG_TEXTAREA = "textArea";

	public static final String TAG_LABEL = "label";

	public static final String TAG_ICONLABEL = "iconLabel";

	public static final String TAG_BORDER = "border";

	public static final String TAG_CHART = "chart";

	public static final String TAG_SVGEDITOR = "svgEditor";
	
	public static final String TAG_MENUBAR = "menubar";

	public static final String TAG_MENU = "menu";

	public static final String TAG_MENUITEM = "menuitem";

	public static final String TAG_PROPERTIES = "properties";

	//------konstanty definujuce typ polozky -----
	public static final int TABLE = 1;

	/**
	 * Type codes are plain ints stored in m_itemType, and 0 means the tag matched no known item.
	 */
	public static final int BUTTON = 2;

	public static final int TEXTINPUT = 3;

	public static final int TEXTAREA = 4;

	public static final int COMBOBOX = 5;

	public static final int LISTER = 6;

	public static final int CHECKBOX = 7;

	public static final int EMBEDDEDFORM = 8;

	public static final int LABEL = 9;

	/**
	 * The codes are not numbered in declaration order: ICONLABEL is 13 while BORDER is 10, so
	 * compare against the constants rather than relying on their order.
	 */
	public static final int ICONLABEL = 13;

	public static final int BORDER = 10;

	public static final int BUTTONGROUP = 11;

	public static final int RADIOBUTTON = 12;

	public static final int CHART = 14;

	public static final int MENUBAR = 15;

	public static final int MENU = 16;

	public static final int MENUITEM = 17;
	
	public static final int SVG = 18;

	//-----------  spolocne atributy  polozky ------

	/** identifikacia polozky */
	protected String m_itemTextID = null;

	/** popis polozky */
	protected String m_description = null;

	/** poloha objektu v pixeloch */
	protected int m_x = 0;

	/** poloha objektu v pixeloch */
	protected int m_y = 0;

	/** sirka objektu v pixeloch */
	protected int m_width = 0;

	/** vyska objektu v pixeloch */
	protected int m_height = 0;

	/** typ polozky TABLE,BUTTON,... */
	protected int m_itemType = 0;  

	/** atributy pisma  */
	protected String m_Font;

	/** vlastnost, ze prvok je neviditelny */
	protected boolean m_isInvisible = false;

	/** vlastnost, ze prvok je focusovatelny */
	protected boolean m_isFocusable = true;
	
	/** typ pozadia komponenty (ak NULL, je to default triedy) */
	protected Color m_bgColor = null;

    /**
     * Foreground colour; null means the component keeps its own default, the same convention as
     * the background colour.
     */
    protected Color m_fgColor = null;

	/**
	 * Konstruktor
	 */
	public ItemStruct() {
	}

	/**
	 * Konstruktor, ktory vygeneruje struktury podla popisu z XML elementu
	 * @param eItem XML element, ktory obsahuje popis vlastnosti polozky
	 */
	public ItemStruct(Element eItem) {
		//   TODO: co keby chybal TAG_ITEMTEXTID
		//
		String tag = eItem.getTagName();

		// Logs the tag name before it is mapped, so an unrecognised item can be traced in the log.
		Log.writeLog("TAG:" + tag);

		// The button and buttonGroup tests are separate ifs ahead of the long else-if chain. For
		// "button" the chain then finds no match and leaves BUTTON in place. Any tag that matches
		// nothing keeps m_itemType at 0.
		if (tag.equals(TAG_BUTTON))
			this.m_itemType = BUTTON;

		if (tag.equals(TAG_BUTTONGROUP))
			this.m_itemType = BUTTONGROUP;

		// From here on each test runs only when the previous one failed. For example, "label" is
		// compared against radioButton, table, comboBox and the others in turn until it matches
		// and sets LABEL.
		if (tag.equals(TAG_RADIOBUTTON))
			this.m_itemType = RADIOBUTTON;

		else
			if (tag.equals(TAG_TABLE))
				this.m_itemType = TABLE;

			else
				if (tag.equals(TAG_COMBOBOX))
					this.m_itemType = COMBOBOX;

				else
					if (tag.equals(TAG_CHECKBOX))
						this.m_itemType = CHECKBOX;

					else
						if (tag.equals(TAG_LISTER))
							this.m_itemType = LISTER;

						else
							if (tag.equals(TAG_EMBEDDEDFORM))
								this.m_itemType = EMBEDDEDFORM;

							else
								if (tag.equals(TAG_TEXTINPUT))
									this.m_itemType = TEXTINPUT;

								else
									if (tag.equals(TAG_TEXTAREA))
										this.m_itemType = TEXTAREA;

									else
										if (tag.equals(TAG_LABEL))
											this.m_itemType = LABEL;
										
										else if (tag.equals(TAG_ICONLABEL))
											this.m_itemType = ICONLABEL;

										else
											if (tag.equals(TAG_BORDER))
												this.m_itemType = BORDER;

											else
												if (tag.equals(TAG_CHART))
													this.m_itemType = CHART;
													
												else if (tag.equals(TAG_MENUBAR))
													this.m_itemType = MENUBAR;

												else if (tag.equals(TAG_MENU))
													this.m_itemType = MENU;
													
												else if (tag.equals(TAG_MENUITEM))
													this.m_itemType = MENUITEM;
													
												else if (tag.equals(TAG_SVGEDITOR))
													this.m_itemType = SVG;
		
		// The text ID and description are read whatever the item type is, so every subclass gets
		// them for free.
		this.m_itemTextID = MyXMLFactory.getTagStringValue(eItem, TAG_ITEMTEXTID);

		this.m_description = MyXMLFactory.getTagStringValue(eItem, TAG_DESCRIPTION);

		Element eBounds = MyXMLFactory.getElement(eItem, TAG_BOUNDS);

		// Without a bounds element the position and size all stay 0. With one, all four attributes
		// are read from it.
		if (eBounds != null) {
			this.m_x = MyXMLFactory.getAttrIntValue(eBounds, TAG_BOUNDS_A_X);
			this.m_y = MyXMLFactory.getAttrIntValue(eBounds, TAG_BOUNDS_A_Y);
			this.m_width = MyXMLFactory.getAttrIntValue(eBounds, TAG_BOUNDS_A_WIDTH);
			this.m_height = MyXMLFactory.getAttrIntValue(eBounds, TAG_BOUNDS_A_HEIGHT);
		}
		// The font is kept as a single string rather than as a font object. It is built only when
		// a font element exists; otherwise m_Font stays null.
		Element eFont = MyXMLFactory.getElement(eItem, TAG_FONT);

		if (eFont != null) {
			// Joins face, style and size with hyphens. For example, face "Serif", style "bold" and
			// size "12" give "Serif-bold-12".
			String str = "";
			str = MyXMLFactory.getAttrStringValue(eFont, TAG_FONT_A_FACE);
			str += "-" + MyXMLFactory.getAttrStringValue(eFont, TAG_FONT_A_STYLE);
			str += "-" + MyXMLFactory.getAttrStringValue(eFont, TAG_FONT_A_SIZE);
			this.m_Font = str;
		}
		Element eProperties = MyXMLFactory.getElement(eItem, TAG_PROPERTIES);

		if (eProperties != null) {
			// Invisibility is read whenever a properties element exists, whether or not the
			// attribute is present. Focusability below, by contrast, is read only when its
			// attribute is present.
			this.m_isInvisible = MyXMLFactory.getAttrBolValue(eProperties, TAG_PROPERTIES_A_INVISIBLE);
		
			// A background colour has three cases: an absent attribute gives null, an empty value
			// gives white, and a hex string gives the parsed colour.
			if (MyXMLFactory.hasAttrValue(eProperties, TAG_PROPERTIES_A_BGCOLOR)) {
				String cl = MyXMLFactory.getAttrStringValue(eProperties, TAG_PROPERTIES_A_BGCOLOR);
				Log.writeLog("BGCOLOR>" + cl);

				if (cl.length() > 0) {
					// Parsing as a long and casting to int accepts up to eight hex digits without
					// overflow. Color(int) uses only the low 24 bits as RGB with full alpha, so
					// "FF0000" gives 16711680, which is pure red. A value that is not hex throws
					// NumberFormatException out of the constructor.
					int bgclr = (int) Long.parseLong(cl, 16);
					this.m_bgColor = new Color(bgclr);
				}
				else
				{
					//specifikacia pozadia s prazdnou hodnotou nastavi bielu farbu pozadia
					this.m_bgColor = Color.WHITE;
				}
					  				
			}
			else
			{	// nie je ziadny specificky tag pre farbu pozadia tak nastavim NULL
				// Null tells later code to use the component's own default background.
				this.m_bgColor = null;
			}

			// The field starts as true, so an item stays focusable unless the attribute is present
			// and reads false.
			if (MyXMLFactory.hasAttrValue(eProperties, TAG_PROPERTIES_A_FOCUSABLE))
			{
				this.m_isFocusable = MyXMLFactory.getAttrBolValue(eProperties, TAG_PROPERTIES_A_FOCUSABLE);
			}
			
			// The foreground follows the same three cases as the background, except that an empty
			// value gives black instead of white.
			if (MyXMLFactory.hasAttrValue(eProperties, TAG_PROPERTIES_A_FGCOLOR)) {
				String cl = MyXMLFactory.getAttrStringValue(eProperties, TAG_PROPERTIES_A_FGCOLOR);
				Log.writeLog("FGCOLOR>" + cl);

				// As with the background, "0000FF" parses to 255 and gives pure blue. Any top byte
				// is ignored by Color(int).
				if (cl.length() > 0) {
					int fgclr = (int) Long.parseLong(cl, 16);
					this.m_fgColor = new Color(fgclr);
				}
				else
				{
					//specifikacia popredia s prazdnou hodnotou nastavi ciernu farbu popredia
					this.m_fgColor = Color.BLACK;
				}
					  				
			}
			else
			{	// nie je ziadny specificky tag pre farbu popredia tak nastavim NULL
				// Null leaves the foreground to the component's own default.
				this.m_fgColor = null;
			}	
		}
	}

	/**
	 * Vrati identifikaciu polozky
	 * @return identifikacia polozky
	 */
	public String getItemTextID() {
		return this.m_itemTextID;
	}

	/**
	 * Vrati typ polozky
	 * @return typ polozky TABLE,BUTTON, ...
	 */
	public int getItemType() {
		// Returns one of the type constants, or 0 when the element's tag matched none of the known
		// item tags.
		return this.m_itemType;
	}

	/**
	 * Vrati popis polozky
	 * @return popis polozky
	 */
	public String getDescription() {
		return this.m_description;
	}

	/**
	 * Vrati hodnotu, ze ci je polozka neviditelna
	 * @return true, ak je polozka neviditelna, false, ak je viditelna
	 */
	public boolean getInvisibility() {
		return this.m_isInvisible;
	}
	
	public boolean getFocusability()
	{
		// True unless a properties element set focusable to false.
		return this.m_isFocusable;
	}

	/**
	 * Vrati objekt Color definujuci farbu pozadia
	 * @return objekt Color (ak NULL, default komponenty)
	 */
	public Color getBgColorRGB()
	{
		// Null means no bgColor attribute was given. White means the attribute was present but
		// empty.
		return this.m_bgColor;
	}
    
    public Color getFgColorRGB()
	{
		// Null means no fgColor attribute was given. Black means the attribute was present but
		// empty.
		return this.m_fgColor;
	}

	/**
	 * Vrati x-ovu suradnicu polozky
	 * @return x-ova suradnica polozky v pixeloch
	 */
	public int getX() {
		return this.m_x;
	}

	/**
	 * Vrati y-ovu suradnicu polozky
	 * @return y-ova suradnica polozky v pixeloch
	 */
	public int getY() {
		return this.m_y;
	}

	/**
	 * Vrati sirku polozky
	 * @return sirka polozky v pixeloch
	 */
	public int getWidth() {
		return this.m_width;
	}

	/**
	 * Vrati vysku polozky
	 * @return vyska polozky v pixeloch
	 */
	public int getHeight() {
		return this.m_height;
	}

	/**
	 * Vrati atributy pisma
	 * @return atributy pisma
	 */
	public String getFont() {
		// Returns the "face-style-size" string built in the constructor, or null when the XML had
		// no font element.
		return this.m_Font;
	}

	@Override
	public String toString() {
		// Only the text ID appears, so two items with the same ID print the same way.
		return "(#Item " + this.m_itemTextID + " #)";
	} 
}
