/*
 * Serializable description of one table column: title, format, width, alignment, type, value
 * range, percent flag, colors, substitute and linked column settings, and a list of value
 * intervals. The intervals live in a DefaultListModel that is null until setModel supplies one, so
 * the interval accessors need setModel first. Alignment is kept as an index, and toStringFull uses
 * it to look up a name in MyProperties.alignList.
 */
package rendavex.client.editor.utils;

import java.awt.Color;
import java.io.Serializable;

import javax.swing.DefaultListModel;

import rendavex.client.editor.MyProperties;

public class Column implements Serializable{

	public Column(){
	}

	public Column(String m_title){
		title = m_title;
	}

	public void setTitle(String m_title){
		title = m_title;
	}

	public String getTitle(){
		return title;
	}

	public void setFormat(String m_format){
		format = m_format;
	}

	public String getFormat(){
		return format;
	}

	public void setWidth(int m_width){
		width = m_width;
	}

	public int getWidth(){
		return width;
	}

	public void setAlignment(int m_align){
		alignment = m_align;
	}
	/**
	 * Case-insensitive: RIGHT gives 2, while unrecognised text leaves the previous alignment
	 * unchanged; m_align must be non-null.
	 */
	public void setAlignment(String m_align){
		if (m_align.equalsIgnoreCase("left")) setAlignment(0);
		if (m_align.equalsIgnoreCase("center")) setAlignment(1);
		if (m_align.equalsIgnoreCase("right")) setAlignment(2);
	}

	public int getAlignment(){
		return alignment;
	}

	/**
	 * Returns only the title; toStringFull adds the details, e.g. title Price, width 80, alignment
	 * 2 and format 0.00 give Price[80,A,0.00], where A is alignList[2].
	 */
	public String toString(){
		return title;
	}
	public String toStringFull(){
		// alignment must be a valid index into MyProperties.alignList, or the lookup throws.
		return title + "[" + String.valueOf(width) + "," + MyProperties.alignList[alignment] + "," + format + "]";
	}
	public void setColumnType(int type){
		columntype = type;
	}
	public int getColumnType(){
		return columntype;
	}
	public void setMinValue(int min){
		minvalue = min;
	}
	public int getMinValue(){
		return minvalue;
	}
	public void setMaxValue(int max){
		maxvalue = max;
	}
	public int getMaxValue(){
		return maxvalue;
	}
	public void setPercent(boolean set){
		percent = set;
	}
	public boolean getPercent(){
		return percent;
	}

// Column interval
	public void addInterval(ColumnInterval interval){
		// Appends at the end, so the indices taken by getInterval and deleteInterval follow
		// insertion order; deleting an entry shifts each later one down by one.
		intervalList.addElement(interval);
	}
	public ColumnInterval getInterval(int idx){
		// The cast assumes every element in the model is a ColumnInterval.
		return (ColumnInterval)intervalList.get(idx);
	}
	public void deleteInterval(int idx){
		intervalList.removeElementAt(idx);
	}
	public int getIntervalCount(){
		return intervalList.size();
	}
	public DefaultListModel getModel(){
		return intervalList;
	}
	public void setModel(DefaultListModel model){
		this.intervalList = model;
	}
// Columninterval
	public void setAllIntervals(int val){
		allintervals = val;
	}
	public int getAllIntervals(){
		return allintervals;
	}
	public void setDaypartInterval(int val){
		daypartint = val;
	}
	public int getDaypartInterval(){
		return daypartint;
	}
// Varianty zobrazeni sloupce
	public void setFgColumnColor(Color clr){
		m_fgcolor = clr;
	}
	public Color getFgColumnColor(){
		return m_fgcolor;
	}
	
	public void setBgColumnColor(Color clr){
		m_bgcolor = clr;
	}
	public Color getBgColumnColor(){
		return m_bgcolor;
	}
	
	public void setSubstFgColumn(String cl){
		m_substcolfg = cl;
	}
	public String getSubstFgColumn(){
		return m_substcolfg;
	}
	
	public void setSubstBgColumn(String cl){
		m_substcolbg = cl;
	}
	public String getSubstBgColumn(){
		return m_substcolbg;
	}
	
	public void setLinkFgColumn(int link){
		m_linkfg_column = link;
	}
	public int getLinkFgColumn(){
		return m_linkfg_column;
	}
	
    public void setLinkBgColumn(int link){
        m_linkbg_column = link;
    }
    public int getLinkBgColumn(){
        return m_linkbg_column;
    }

// private

	private String title;
	private String format;
	private int columntype;
	private int width;
	private int alignment;
	private boolean percent;
	private int minvalue;
	private int maxvalue;
// Tabulka intervalu
	private DefaultListModel intervalList = null;
	private int allintervals;
	private int daypartint;
// Variantu zobrazeni SLoupce
	private Color m_fgcolor = null;
	private Color m_bgcolor = null;
	/**
	 * Both link indices start at -1 until a setter assigns a value.
	 */
	private int m_linkfg_column = -1;
	private int m_linkbg_column = -1;
	private String m_substcolfg;
	private String m_substcolbg;

}
