/*
 * Builds a table item's settings from its XML element and keeps them for later reading through
 * getters. The constructor first reads event action lists, row height, the lister name, selection
 * and the table's default colours, then hands the "columns" element to createStructOfColumns, and
 * last reads optional print settings. The default colours have to be set before the columns are
 * built, because a column with no colour attribute of its own takes them. createStructOfColumns
 * fills both Column objects and parallel per-column arrays of titles, widths, alignments, formats
 * and print flags, all indexed by the column's position in the XML.
 */
package rendavex.structures.form;

import java.awt.Color;
import java.io.Serializable;
import java.util.List;

import javax.swing.DefaultListModel;

import org.w3c.dom.Element;
import org.w3c.dom.NodeList;

import rendavex.client.editor.utils.Column;
import rendavex.client.editor.utils.ColumnInterval;
import rendavex.utils.Log;
import rendavex.utils.MyXMLFactory;

public class TableStruct
extends ItemStruct
implements Serializable {

    /**
     * Used both as the field's initial value and as the fallback when the XML gives a row height
     * of 0.
     */
    protected static int DEFAULT_ROW_HEIGHT = 18;

    public final static String TAG_A_TYPE = "type";
    public final static String TAG_A_MINIMUM = "minimum";
    public final static String TAG_A_MAXIMUM = "maximum";
    public final static String TAG_A_PERCENT = "percent";
    public final static String TAG_A_VALUE = "value";
    public final static String TAG_A_COLOR = "color";
    public final static String TAG_A_FORECOLOR = "fgColor";
    public final static String TAG_A_BACKCOLOR = "bgColor";
    public final static String TAG_INTERVAL = "interval";
    public final static String TAG_A_INTERVAL = "interval"; // pro dayparts
    public final static String TAG_A_SUBINTERVAL = "subinterval"; // pro dayparts
    public final static String TAG_A_ASSIGN = "assign";
    /**
     * Action lists read from the onLoad, onChange and onDoubleClick child elements, each passed
     * through MyXMLFactory.setDefaultMark after loading.
     */
    protected List m_onLoad=null;
    protected List m_onChange=null;
    protected List m_onDoubleClick=null;
    protected String m_lister=null;
    protected Color m_forecolor=null;
    protected Color m_backcolor=null;

    /**
     * One Column per "column" element, in document order; the same index addresses the m_column*
     * arrays below.
     */
    protected Column[] m_columns=null;
    protected String [] m_columnTitles=null;
    protected String [] m_columnAligns=null;
    protected String [] m_columnFormats=null;
    protected boolean[] m_columnPrints=null;
    protected int[] m_columnWidths=null;
    /**
     * Holds the XML "rowHeight" value, or DEFAULT_ROW_HEIGHT when that value is 0.
     */
    protected int m_rowHeight=DEFAULT_ROW_HEIGHT;
    protected boolean m_selectable=true;

    // promenne pro tisk
    protected String m_page=null;
    protected String m_pageSection=null;
    protected String m_pageLocation=null;
    protected boolean m_pageGrid=false;
    protected String m_pageRelatedID=null;
    protected String m_pageUnit=null;
    protected String m_yValue=null;
    protected String m_Gride=null;
    /**
     * Four strings in the order face1, size1, face2, size2; stays null unless both "print" and
     * "fontp" elements exist.
     */
    protected String[] m_fontp=null;



    public TableStruct() { }

    /**
     * Reading order matters: the table colours must be known before createStructOfColumns runs,
     * since it copies them into columns that have no colour of their own.
     */
    public TableStruct(Element eItem) {

        super(eItem);
        Element macroElement;
        Element temp;

        macroElement=MyXMLFactory.getElement(eItem,"onLoad");
        m_onLoad=MyXMLFactory.getActionsList(macroElement);
        MyXMLFactory.setDefaultMark(m_onLoad);

        macroElement=MyXMLFactory.getElement(eItem,"onChange");
        m_onChange=MyXMLFactory.getActionsList(macroElement);
        MyXMLFactory.setDefaultMark(m_onChange);

        macroElement=MyXMLFactory.getElement(eItem,"onDoubleClick");
        m_onDoubleClick=MyXMLFactory.getActionsList(macroElement);
        MyXMLFactory.setDefaultMark(m_onDoubleClick);

        // A value of 0 is treated as "not given" and replaced by the default of 18.
        m_rowHeight=MyXMLFactory.getTagIntValue(eItem,"rowHeight");
        if (m_rowHeight==0)
            m_rowHeight=DEFAULT_ROW_HEIGHT;

        m_lister=MyXMLFactory.getTagStringValue(eItem,"lister");
        // Without a "properties" element the table is selectable and uses black on white.
        temp=MyXMLFactory.getElement(eItem,"properties");
        if (temp!=null)
            m_selectable=MyXMLFactory.getAttrBolValue(temp,"selectable");
        else
            m_selectable=true;
        if (temp!=null) {
            try {
                    boolean b=MyXMLFactory.hasAttrValue(temp,TAG_A_FORECOLOR);
                    if (b) {
                        String c=MyXMLFactory.getAttrStringValue(temp,TAG_A_FORECOLOR);
			// The attribute is read as a hex RGB number: for example "FF0000" parses to 16711680,
			// and Color(int) keeps only the low 24 bits, giving red with full opacity. Parsing
			// through long lets eight-digit values pass before the int cast.
			int bgclr=(int)Long.parseLong (c,16);
                        m_forecolor=new Color(bgclr);
                    } else {
                        m_forecolor=Color.BLACK;
                        Log.writeLog("COLOR neni color");
                    }
                    // The background starts as white and only changes when bgColor is present.
                    m_backcolor=Color.WHITE;
                    if (MyXMLFactory.hasAttrValue(temp,TAG_A_BACKCOLOR)) {
                        String c =MyXMLFactory.getAttrStringValue(temp,TAG_A_BACKCOLOR);
                        m_backcolor=new Color((int)Long.parseLong (c,16));
                    }
                } catch (Exception e) {
                    m_forecolor=Color.BLACK;
                    m_backcolor=Color.WHITE;
                    Log.writeLog("COLOR neni color exception");
                }
            } else {
                m_forecolor=Color.BLACK;
                m_backcolor=Color.WHITE;
            }
        //  COLUMNS
        Element eColumns =
        MyXMLFactory.getElement(eItem,"columns");
        // Builds the Column objects and the parallel arrays, using the colours chosen above as
        // per-column defaults.
        createStructOfColumns(eColumns);

        //  Tisk
        Element ePrint =
        MyXMLFactory.getElement(eItem,"print");
        // Every print setting below is read only when a "print" element exists. Otherwise the
        // fields keep their initial null or false values.
        if (ePrint!=null){
        Element ePageGrid =
        MyXMLFactory.getElement(eItem,"page");
        if (ePageGrid!=null)
            m_pageGrid=MyXMLFactory.getAttrBolValue(ePageGrid,"grid");

        Element ePage =
        MyXMLFactory.getElement(eItem,"page");
        if (ePage!=null)
            m_page=MyXMLFactory.getAttrStringValue(ePage,"type");

        Element ePageSection =
        MyXMLFactory.getElement(eItem,"pageSection");
        if (ePageSection!=null)
            m_pageSection=MyXMLFactory.getAttrStringValue(ePageSection,"type");

        Element ePageLocation =
        MyXMLFactory.getElement(eItem,"location");
        if (ePageLocation!=null)
            m_pageLocation=MyXMLFactory.getAttrStringValue(ePageLocation,"type");

        ePageLocation=
        MyXMLFactory.getElement(eItem,"location");
        if (ePageLocation!=null)
            m_pageUnit=MyXMLFactory.getAttrStringValue(ePageLocation,"unit");

        ePageLocation=
        MyXMLFactory.getElement(eItem,"location");
        if (ePageLocation!=null)
            m_pageRelatedID=MyXMLFactory.getAttrStringValue(ePageLocation,"relatedID");

        ePageLocation=
        MyXMLFactory.getElement(eItem,"location");
        if (ePageLocation != null)
            m_yValue=MyXMLFactory.getAttrStringValue(ePageLocation,"yValue");
        //  Gride
        Element eGride =
        MyXMLFactory.getElement(eItem,"gride");
        if (eGride != null)
            m_Gride=MyXMLFactory.getAttrStringValue(eGride,"type");
        //  Font
        Element eFontp =
        MyXMLFactory.getElement(eItem,"fontp");
        // The four font values go into a new array that replaces m_fontp in one step.
        if (eFontp != null) {
            String[] m_vecp = new String[4];
            m_vecp[0]=MyXMLFactory.getAttrStringValue(eFontp,"face1");
            m_vecp[1]=MyXMLFactory.getAttrStringValue(eFontp,"size1");
            m_vecp[2]=MyXMLFactory.getAttrStringValue(eFontp,"face2");
            m_vecp[3]=MyXMLFactory.getAttrStringValue(eFontp,"size2");
            m_fontp=m_vecp;

        }
        }

    }


    /**
     * Parses each "column" element in two passes. The first pass builds a Column, sets its type,
     * colours and type-specific data, and fills the parallel arrays. The second pass turns colour
     * references written as "column=<title>" into indexes of other columns. getElementsByTagName
     * matches "column" elements at any depth below eColumns, in document order.
     */
    public void createStructOfColumns(Element eColumns) {
           NodeList nl = eColumns.getElementsByTagName("column");
           // Every array is sized to the number of matched elements, so zero columns gives empty
           // arrays rather than null.
           String[] colTitles=new String[nl.getLength()];
           String[] colAligns=new String[nl.getLength()];
           String[] colFormats=new String[nl.getLength()];
           boolean[] colPrints=new boolean[nl.getLength()];
           m_columns=new Column[nl.getLength()];
           int[] colWidths=new int[nl.getLength()];
           for (int i=0;i<nl.getLength();i++) {
                Element eColumn=(Element)nl.item(i);
                m_columns[i]=new Column();
                String type=MyXMLFactory.getAttrStringValue(eColumn,TAG_A_TYPE);
                Log.writeLog("COL TYPE:"+type);
                m_columns[i].setTitle(MyXMLFactory.getAttrStringValue(eColumn,"title"));
                // A "color" column gets width 0 and empty alignment and format. Every other type
                // takes width, align and format from its attributes.
                if (type.compareTo(TAG_A_COLOR)!=0) {
                    m_columns[i].setWidth(MyXMLFactory.getAttrIntValue(eColumn,"width"));
                    m_columns[i].setAlignment(colAligns[i]=MyXMLFactory.getAttrStringValue(eColumn,"align"));
                    m_columns[i].setFormat(colFormats[i]=MyXMLFactory.getAttrStringValue(eColumn,"format"));
                }  else {
                    m_columns[i].setWidth(0);
                    m_columns[i].setAlignment("");
                    m_columns[i].setFormat("");
                }
                String cislo="";
                // The fgColor attribute is either a hex colour or a reference such as
                // "column=Status", matched case-insensitively on "COLUMN=". With no attribute, the
                // column uses the table foreground.
                if (MyXMLFactory.hasAttrValue(eColumn,TAG_A_FORECOLOR)) {
                    cislo=MyXMLFactory.getAttrStringValue(eColumn,TAG_A_FORECOLOR);
                    String str=cislo.toUpperCase();
                    if (str.indexOf("COLUMN=")==-1) {
                        int bgclr=(int)Long.parseLong (cislo,16);
                        Color clr=new Color(bgclr);
                        m_columns[i].setFgColumnColor(clr);
                        Log.writeLog("Nastav FG>"+clr);
                    } else {
                        // The part after "=" is stored as the name of the column to take colours
                        // from. The link is set to the column's own index only as a marker for the
                        // second pass, which searches for the named column.
                        String[] col=cislo.split("=");
                        Log.writeLog("Nalezen COLUMN FGCOLOR>"+col[1]);
                        m_columns[i].setSubstFgColumn(col[1]);
                        m_columns[i].setLinkFgColumn(i);
                        m_columns[i].setFgColumnColor(null);
                    }
                } else
                    m_columns[i].setFgColumnColor(m_forecolor);
                // Same rules as for the foreground: a hex colour, a "column=<title>" reference, or
                // the table background as the default.
                if (MyXMLFactory.hasAttrValue(eColumn,TAG_A_BACKCOLOR)) {
                    cislo=MyXMLFactory.getAttrStringValue(eColumn,TAG_A_BACKCOLOR);
                    String str=cislo.toUpperCase();
                    if (str.indexOf("COLUMN=")==-1) {
                        int bgclr=(int)Long.parseLong (cislo,16);
                        Color clr=new Color(bgclr);
                        m_columns[i].setBgColumnColor(clr);
                        Log.writeLog("Nastav BG>"+clr);
                    } else {
                        String[] col=cislo.split("=");
                        Log.writeLog("Nalezen COLUMN BGCOLOR>"+col[1]);
                        m_columns[i].setSubstBgColumn(col[1]);
                        m_columns[i].setLinkBgColumn(i);
                        m_columns[i].setBgColumnColor(null);
                    }
                } else
                     m_columns[i].setBgColumnColor(m_backcolor);
                // column types: 0 text, 1 progress, 2 interval, 3 dayparts, 4 color
                if (type.compareTo("text")==0)
                    m_columns[i].setColumnType(0);
                else if (type.compareTo("progress")==0) {
                    // Type "progress" is stored as 1 and also reads minimum, maximum and the
                    // percent flag. Types "text", "interval", "dayparts" and "color" map to 0, 2,
                    // 3 and 4. Any other type string leaves the column type unset here.
                    m_columns[i].setColumnType(1);
                    m_columns[i].setMinValue(MyXMLFactory.getAttrIntValue(eColumn,TAG_A_MINIMUM));
                    m_columns[i].setMaxValue(MyXMLFactory.getAttrIntValue(eColumn,TAG_A_MAXIMUM));
                    m_columns[i].setPercent(MyXMLFactory.getAttrBolValue(eColumn,TAG_A_PERCENT));
                    Log.writeLog("min="+m_columns[i].getMinValue()+";max="+m_columns[i].getMaxValue());
                } else if (type.compareTo(TAG_INTERVAL)==0) {
                        Log.writeLog("Nacitam COLUMN_INSTERVAL>"+m_columns[i].getTitle());
                        m_columns[i].setColumnType(2);
                        // Each nested "interval" element gives a threshold value and a hex colour,
                        // added as a ColumnInterval in document order to the column's list.
                        NodeList nlist = eColumn.getElementsByTagName(TAG_INTERVAL);
                        DefaultListModel model=new DefaultListModel();
                        m_columns[i].setModel(model);
                        for (int c=0; c<nlist.getLength(); c++) {
                            Element ele=(Element)nlist.item(c);
                            int value=MyXMLFactory.getAttrIntValue(ele,TAG_A_VALUE);
                            cislo=MyXMLFactory.getAttrStringValue(ele,TAG_A_COLOR);
                            Log.writeLog("val="+value+";color="+cislo);
			    // Uses the same hex parsing as the table colours: "00FF00" becomes 65280, which is
			    // green.
			    int bgclr = (int)Long.parseLong (cislo,16);
                            Color clr=new Color(bgclr);
                            ColumnInterval cinterval=new ColumnInterval(clr,value);
                            m_columns[i].addInterval(cinterval);
                        }
                } else if (type.compareTo("dayparts")==0) {
                    m_columns[i].setColumnType(3);
                    // The "interval" and "subinterval" attributes are stored as the total interval
                    // count and the daypart interval.
                    m_columns[i].setAllIntervals(MyXMLFactory.getAttrIntValue(eColumn,TAG_A_INTERVAL));
                    m_columns[i].setDaypartInterval(MyXMLFactory.getAttrIntValue(eColumn,TAG_A_SUBINTERVAL));
                } else if (type.compareTo(TAG_A_COLOR)==0) {
                    m_columns[i].setColumnType(4);
                    }
                // These arrays are filled from the raw attributes for every type. For a "color"
                // column, colWidths therefore holds the XML width, even though its Column was
                // given width 0.
                colTitles[i]=MyXMLFactory.getAttrStringValue(eColumn,"title");
                colWidths[i]=MyXMLFactory.getAttrIntValue(eColumn,"width");
                colAligns[i]=MyXMLFactory.getAttrStringValue(eColumn,"align");
                colFormats[i]=MyXMLFactory.getAttrStringValue(eColumn,"format");
                colPrints[i]=MyXMLFactory.getAttrBolValue(eColumn,"printSuma");
            }
            // Resolves colour references. For each column whose link is not -1, every other column
            // whose title equals the stored name replaces the link index. If several titles match,
            // the last one wins. If none matches, the link keeps the value given in the first
            // pass.
            for (int c=0;c<m_columns.length;c++) {
                Column cl=m_columns[c];
                boolean nalezen=false;
                if (cl.getLinkFgColumn()!=-1) {
                    for (int k=0;k<m_columns.length;k++) {
                        if (k!=c)
                            if (m_columns[k].getTitle().compareTo(cl.getSubstFgColumn())==0) {
                                cl.setLinkFgColumn(k);
                                Log.writeLog("Sloupec nalezen>"+cl.getSubstFgColumn());
                            }
                    }
                }
                if (cl.getLinkBgColumn()!=-1) {
                    for (int k=0;k<m_columns.length;k++) {
                        if (k!=c)
                            if (m_columns[k].getTitle().compareTo(cl.getSubstBgColumn())==0) {
                                cl.setLinkBgColumn(k);
                                Log.writeLog("Sloupec nalezen>"+cl.getSubstBgColumn());
                            }
                    }
                }
            }

           // The parallel arrays are published only after all columns are parsed, so the getters
           // return either the previous set or a complete new one.
           m_columnTitles=colTitles;
           m_columnWidths=colWidths;
           m_columnAligns=colAligns;
           m_columnFormats=colFormats;
           m_columnPrints=colPrints;
    }

    /**
     * The getters return the internal arrays and lists themselves, so changes made by a caller are
     * seen by this object.
     */
    public Column[] getColumns() { return m_columns; }
    public List getOnLoad() { return m_onLoad; }
    public List getOnChange() { return m_onChange; }
    public List getOnDoubleClick() { return m_onDoubleClick; }
    public int getRowHeight() { return m_rowHeight; }
    public String getLister() { return m_lister; }
    public boolean isSelectable() { return m_selectable; }
    public String[] getColumnTitles() { return m_columnTitles; }
    public int[] getColumnWidths() { return m_columnWidths; }
    public String[] getColumnAligns() { return m_columnAligns; }
    public String[] getColumnFormats() { return m_columnFormats; }
    public boolean[] getColumnPrints() { return m_columnPrints; }
    //  promenne pro tisk
    public String getPage() { return m_page; }
    public String getPageSection() { return m_pageSection; }
    public boolean getPageGrid() { return m_pageGrid; }
    public String getLocation() { return m_pageLocation; }
    public String getRelatedID() { return m_pageRelatedID; }
    public String getUnit() { return m_pageUnit; }
    public String getyValue() { return m_yValue; }
    // Get Gride
    public String getGride() { return m_Gride; }
    public String[] getFontp() { return m_fontp; }
    
///////////////// Ziskani barev tabulky //////////////////////
    public Color getForeColor() { return m_forecolor; }
    public Color getBackColor() { return m_backcolor; }

    /**
     * m_itemTextID comes from ItemStruct.
     */
    public String toString() {
        return "(#Table "+m_itemTextID+" #)";
    }
}
