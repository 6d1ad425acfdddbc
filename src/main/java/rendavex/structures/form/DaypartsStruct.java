/*
 * Declares the same kind of text, format and print-placement fields as a border item, plus a
 * color. Its Element constructor, however, only runs the inherited item parsing and writes a log
 * line.
 */
package rendavex.structures.form;

import java.io.Serializable;
import java.util.List;

import org.w3c.dom.Element;

import rendavex.utils.Log;

public class DaypartsStruct extends ItemStruct implements Serializable {

	protected List m_onLoad = null;
	protected String m_text = null;
	protected String m_align = null;
	protected String m_format = null;
	protected String m_color;
	protected String m_page = null;
	protected String m_pageSection = null;
	protected String m_pageLocation = null;
	protected String m_pageRelatedID = null;
	protected String m_pageUnit = null;
	protected String m_yValue = null;

	public DaypartsStruct() {
		super();
	}

	/**
	 * None of this class's own fields are assigned here, so after either constructor every getter
	 * returns null.
	 */
	public DaypartsStruct(Element eItem) {
		super(eItem);
		Log.writeLog("Dayparts STRUCT");
	}

	public List getOnLoad() {
		return m_onLoad;
	}

	public String getText() {
		return m_text;
	}

	public String getPage() {
		return m_page;
	}

	public String getPageSection() {
		return m_pageSection;
	}

	public String getLocation() {
		return m_pageLocation;
	}

	public String getRelatedID() {
		return m_pageRelatedID;
	}

	public String getUnit() {
		return m_pageUnit;
	}

	public String getyValue() {
		return m_yValue;
	}

	public String getFormat() {
		return m_format;
	}

	public String getAlign() {
		return m_align;
	}

	/**
	 * After either constructor m_text is null, so the string form prints null in its place.
	 */
	public String toString() {
		return "(#Dayparts " + m_itemTextID + " " + m_text + " #)";
	}

}
