/*
 * Parses a chart item's XML into what a chart needs: onLoad and onClick actions, text, axis
 * titles, legend flag, background color, a data string, a zoom mode with its bounds, and an array
 * of MyChartSerie objects. All parsing runs once in the Element constructor, and the getters
 * return the stored values. The zoom type decides which fields get filled: WINDOW reads a sizeable
 * flag, and any other type reads two rectangles. Each data series is mapped to a numeric variable
 * type through the parallel name and type arrays.
 */
package rendavex.structures.form;

import java.awt.Color;
import java.awt.Rectangle;
import java.io.Serializable;
import java.util.List;

import org.w3c.dom.Element;
import org.w3c.dom.NodeList;

import rendavex.client.editor.items.MyChart;
import rendavex.client.editor.items.MyChartSerie;
import rendavex.utils.Log;
import rendavex.utils.MyXMLFactory;

public class ChartStruct extends ItemStruct implements Serializable {

	public static final String TAG_AXISX = "xAxis";
	public static final String TAG_AXISY = "yAxis";
	public static final String TAG_SHOW_LEGEND = "showlegend";
	public static final String TAG_BACKGROUND = "background";
	public static final String TAG_SERIE_ELEMENT = "dataserie";
	public static final String SHOWPOINTS_ATTR = "showpoints";
	public static final String PENWIDTH_ATTR = "penwidth";
	public static final String BGCOLOR_ATTR = "bgColor";
	public static final String R_ATTR = "r";
	public static final String G_ATTR = "g";
	public static final String B_ATTR = "b";
	public static final String PAR_TLAK_NAME = "tlak";
	public static final String PAR_CONTR_BEG_NAME = "contrBeg";
	public static final String PAR_CONTR_END_NAME = "contrEnd";
	/**
	 * These three strings hold the same numbers that m_varTypes pairs with the tlak, contrBeg and
	 * contrEnd names.
	 */
	public static final String PAR_TLAK = "1";
	public static final String PAR_CONTR_BEG = "101";
	public static final String PAR_CONTR_END = "102";
	public static final String TAG_DATA = "data";
	public static final String BOUNDS1_ELEMENT = "bounds1";
	public static final String BOUNDS2_ELEMENT = "bounds2";
	public static final String ZOOM_ELEMENT = "zoom";
	public static final String TYPE_ATTR = "type";
	public static int ZOOM_TYPE_WINDOW = 1;
	public static int ZOOM_TYPE_COMPONENT = 2;
	public static String TYPE_STR_WINDOW = "WINDOW";
	public static String TYPE_STR_COMPONENT = "COMPONENT";
	public static final String SIZEABLE_ATTR = "sizeable";

	protected List m_onLoad = null;
	protected List m_onClick = null;
	protected String m_text = null;
	protected String m_titlex = null;
	protected String m_titley = null;
	protected String m_data = null;
	/**
	 * bounds1 and bounds2 are filled only for a non-WINDOW zoom; after a WINDOW zoom both stay
	 * null.
	 */
	protected Rectangle bounds1 = null;
	protected Rectangle bounds2 = null;
	protected boolean m_showlegend;
	protected boolean m_zoomsizeable;
	protected int m_zoomtype;
	protected Color m_bgcolor;
	protected MyChartSerie[] m_series;

	// serie names and the variable types they map to, index by index
	public static String[] m_varTypeNames = { PAR_CONTR_BEG_NAME, PAR_CONTR_END_NAME, PAR_TLAK_NAME };
	/**
	 * Parallel to m_varTypeNames, so both arrays must keep the same length and order; for example,
	 * index 1 pairs contrEnd with 102.
	 */
	public static int[] m_varTypes = { 101, 102, 1 };

	public ChartStruct() {
		super();
	}

	public ChartStruct(Element eItem) {
		super(eItem);
		Element macroElement = MyXMLFactory.getElement(eItem, "onLoad");
		this.m_onLoad = MyXMLFactory.getActionsList(macroElement);
		MyXMLFactory.setDefaultMark(m_onLoad);
		macroElement = MyXMLFactory.getElement(eItem, "onClick");
		this.m_onClick = MyXMLFactory.getActionsList(macroElement);
		Log.writeLog("Click actions>" + m_onClick.size());
		MyXMLFactory.setDefaultMark(m_onClick);
		this.m_text = MyXMLFactory.getTagStringValue(eItem, "text");
		this.m_titlex = MyXMLFactory.getAttrStringValue(MyXMLFactory.getElement(eItem, TAG_AXISX), "text");
		this.m_titley = MyXMLFactory.getAttrStringValue(MyXMLFactory.getElement(eItem, TAG_AXISY), "text");
		this.m_showlegend = MyXMLFactory.getAttrBolValue(MyXMLFactory.getElement(eItem, "properties"), TAG_SHOW_LEGEND);
		this.m_bgcolor = this.m_bgColor; // properties@bgColor, read by ItemStruct
		this.m_data = MyXMLFactory.getTagStringValue(eItem, TAG_DATA);

		Element zoomElement = MyXMLFactory.getElement(eItem, ZOOM_ELEMENT);
		String ztyp = MyXMLFactory.getAttrStringValue(zoomElement, TYPE_ATTR);
		// Only an exact, case-sensitive match with WINDOW selects window zoom; any other string,
		// lower-case window included, takes the component branch. The stored zoom type values come
		// from MyChart's constants.
		if (ztyp.compareTo(TYPE_STR_WINDOW) == 0) {
			this.m_zoomtype = MyChart.ZOOM_TYPE_WINDOW;
			this.m_zoomsizeable = MyXMLFactory.getAttrBolValue(zoomElement, SIZEABLE_ATTR);
			Log.writeLog("Chart ZOOM Window");
		} else {
			this.m_zoomtype = MyChart.ZOOM_TYPE_COMPONENT;
			// Component zoom is never sizeable, whatever the zoom element says.
			this.m_zoomsizeable = false;
			Log.writeLog("Chart ZOOM Component>" + ztyp);
			// Each rectangle is built from the x, y, width and height attributes of the bounds1 or
			// bounds2 child of the zoom element.
			Element boundsElement = MyXMLFactory.getElement(zoomElement, BOUNDS1_ELEMENT);
			int x = MyXMLFactory.getAttrIntValue(boundsElement, "x");
			int y = MyXMLFactory.getAttrIntValue(boundsElement, "y");
			int w = MyXMLFactory.getAttrIntValue(boundsElement, "width");
			int h = MyXMLFactory.getAttrIntValue(boundsElement, "height");
			this.bounds1 = new Rectangle(x, y, w, h);
			Log.writeLog("Zoom bounds:" + x + ";" + y + ";" + w + ";" + h);
			boundsElement = MyXMLFactory.getElement(zoomElement, BOUNDS2_ELEMENT);
			x = MyXMLFactory.getAttrIntValue(boundsElement, "x");
			y = MyXMLFactory.getAttrIntValue(boundsElement, "y");
			w = MyXMLFactory.getAttrIntValue(boundsElement, "width");
			h = MyXMLFactory.getAttrIntValue(boundsElement, "height");
			this.bounds2 = new Rectangle(x, y, w, h);
		}
		// getElementsByTagName searches all descendants in document order, not only direct
		// children; with no dataserie elements m_series becomes an empty array.
		NodeList nl = eItem.getElementsByTagName(TAG_SERIE_ELEMENT);
		Log.writeLog("CharStruct Series>" + nl.getLength());
		m_series = new MyChartSerie[nl.getLength()];
		for (int i = 0; i < nl.getLength(); i++) {
			m_series[i] = new MyChartSerie();
			Element eSerie = (Element) nl.item(i);
			String serieName = MyXMLFactory.getTagStringValue(eSerie);
			m_series[i].setTitle(serieName);
			// A name with no match in m_varTypeNames keeps type 0. A match stops the search, so
			// tlak hits index 2 and gives 1.
			int varType = 0;
			for (int ii = 0; ii < m_varTypeNames.length; ii++) {
				if (serieName.compareTo(m_varTypeNames[ii]) == 0) {
					varType = m_varTypes[ii];
					break;
				}
			}
			m_series[i].setVarType(varType);
			int pen = MyXMLFactory.getAttrIntValue(eSerie, PENWIDTH_ATTR);
			m_series[i].setPenWidth(pen);
			boolean points = MyXMLFactory.getAttrBolValue(eSerie, SHOWPOINTS_ATTR);
			m_series[i].setShowPoint(points);
			String c = MyXMLFactory.getAttrStringValue(eSerie, BGCOLOR_ATTR);
			Log.writeLog("BGSERIE>" + c);
			// The attribute is parsed as hexadecimal into a long and cast to int. new Color(int)
			// then uses only the low 24 bits as red, green and blue with full opacity. For
			// example, FF0000 gives 16711680, pure red, and an eight-digit value such as 80FF0000
			// still parses because it goes through a long first.
			int bgclr = (int) Long.parseLong(c, 16);
			m_series[i].setColor(new Color(bgclr));
			Log.writeLog("Serie>" + serieName);
		}
	}

	public List getOnLoad() {
		return m_onLoad;
	}

	public List getOnClick() {
		return m_onClick;
	}

	public String getText() {
		return m_text;
	}

	public String getData() {
		return m_data;
	}

	public MyChartSerie[] getSeries() {
		return m_series;
	}

	public String getTitleX() {
		return m_titlex;
	}

	public String getTitleY() {
		return m_titley;
	}

	public boolean hasLegend() {
		return m_showlegend;
	}

	public Color getBgColor() {
		return m_bgcolor;
	}

	public Rectangle getBounds1() {
		return bounds1;
	}

	public Rectangle getBounds2() {
		return bounds2;
	}

	public int getZoomType() {
		return m_zoomtype;
	}

	public boolean isZoomSizeable() {
		return m_zoomsizeable;
	}

	public String toString() {
		return "(#Chart " + m_itemTextID + " " + m_text + " #)";
	}

}
