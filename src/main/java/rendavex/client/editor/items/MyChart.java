/*
 * Implements a chart form item that this editor draws only as a text label, or as the item-ID
 * label in edit mode. It stores the chart's settings for other code: axis titles and positions,
 * zoom flags and bounds, cursors, legend, series type, background colour and an array of
 * MyChartSerie data series. It keeps three action lists (load, click and move), each filled by
 * copying and casting an Object array and rendered as braced text. The constructor sets axis
 * titles "x" and "y", shows the legend and sets series type 0.
 */
package rendavex.client.editor.items;

import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.Font;
import java.awt.Rectangle;

import javax.swing.JLabel;
import javax.swing.SwingConstants;
import javax.swing.border.LineBorder;

import rendavex.client.editor.NewForm;
import rendavex.client.editor.utils.Action;

public class MyChart extends Painter implements Item {

	/**
	 * Codes meant for setZoom's type argument; TYPE_STR_WINDOW and TYPE_STR_COMPONENT hold the
	 * matching names. Nothing in this class converts between the two.
	 */
	public static int ZOOM_TYPE_WINDOW = 1;
	public static int ZOOM_TYPE_COMPONENT = 2;

	public static String TYPE_STR_WINDOW = "WINDOW";
	public static String TYPE_STR_COMPONENT = "COMPONENT";

	private boolean partOfTabbedPane;

	Font itemFont;
	String itemTextID;
	String description;
	String titleX, titleY;
	int xAxisX, xAxisY, yAxisX, yAxisY;
	boolean xAxisZoom, yAxisZoom;
	String format;
	Color bg_color;
	int alignment;
	boolean showLegend;

	Action[] onLoad;
	Action[] onClick;
	Action[] onMove;

	/**
	 * Null until setDataSeries runs; getDataSeries returns this same array, so changing its
	 * entries changes the chart's series.
	 */
	MyChartSerie[] dataSeries;

	int itemType;
	/**
	 * zoomType and zoomSizeable are only ever set together, through setZoom.
	 */
	int zoomType;
	int serieType;
	boolean zoomSizeable, HCursor, VCursor;

	Rectangle sourceBounds; // x, y, width, height of your source chart
	/**
	 * Both bounds keep the caller's Rectangle reference, so later changes to that object show
	 * through the getters.
	 */
	Rectangle zoomBounds;

	JLabel label;

	public MyChart(String m_itemTextID, NewForm m_parentForm) {
		itemTextID = m_itemTextID;
		parentForm = m_parentForm;
		itemType = 17;
		showLegend = true;

		titleX = "x"; // default title
		titleY = "y"; // default title

		serieType = 0; // default series type

		setLayout(new BorderLayout());

		// The runtime view: setText, getText and setAlignment act on this label, and outside edit
		// mode it is the only child shown.
		label = new JLabel();
		label.setFont(new java.awt.Font("Dialog", 0, 12));
		editModeLabel = new JLabel();
		editModeLabel.setFont(new java.awt.Font("Dialog", 0, 10));
		editModeLabel.setText(m_itemTextID);
		this.setToolTipText(m_itemTextID);

		if (parentForm.isEditMode()) this.hideItem();
		else this.showItem();
	}

	public Action[] getActionsOnChange() {
		return null;
	}

	public String getActionsOnChangeAsString() {
		return null;
	}

	public Action[] getActionsOnClick() {
		return onClick;
	}

	public String getActionsOnClickAsString() {
		String ret = new String();
		// Uses the same brace format as the load and move lists. The matching setter must run
		// first, because all three arrays start null.
		for (int i = 0; i < onClick.length; i++) {
			ret = ret + "{" + onClick[i].toString() + "}";
		}
		return ret;
	}

	public Action[] getActionsOnLoad() {
		return onLoad;
	}

	public String getActionsOnLoadAsString() {
		String ret = new String();
		for (int i = 0; i < onLoad.length; i++) {
			ret = ret + "{" + onLoad[i].toString() + "}";
		}
		return ret;
	}

	public Action[] getActionsOnMove() {
		return onMove;
	}

	public String getActionsOnMoveAsString() {
		String ret = new String();
		for (int i = 0; i < onMove.length; i++) {
			ret = ret + "{" + onMove[i].toString() + "}";
		}
		return ret;
	}

	public String getDescription() {
		return description;
	}

	public String getItemTextID() {
		return itemTextID;
	}

	public void setActionsOnChange(Object[] m_actionsOnChange) {
	}

	public void setActionsOnClick(Object[] m_actionsOnClick) {
		// Each action setter builds a new array with a cast per element, and a non-Action entry
		// throws ClassCastException.
		onClick = new Action[m_actionsOnClick.length];
		for (int i = 0; i < m_actionsOnClick.length; i++) {
			onClick[i] = (Action) m_actionsOnClick[i];
		}
	}

	public void setActionsOnLoad(Object[] m_actionsOnLoad) {
		onLoad = new Action[m_actionsOnLoad.length];
		for (int i = 0; i < m_actionsOnLoad.length; i++) {
			onLoad[i] = (Action) m_actionsOnLoad[i];
		}
	}

	public void setActionsOnMove(Object[] m_actionsOnMove) {
		onMove = new Action[m_actionsOnMove.length];
		for (int i = 0; i < m_actionsOnMove.length; i++) {
			onMove[i] = (Action) m_actionsOnMove[i];
		}
	}

	public void setDescription(String m_description) {
		description = m_description;
	}

	public void setItemTextID(String m_itemTextID) {
		itemTextID = m_itemTextID;
	}

	public int getItemType() {
		return itemType;
	}

	public NewForm getForm() {
		return parentForm;
	}

	public String getFormat() {
		return format;
	}

	public void setFormat(String m_format) {
		format = m_format;
	}

	public int getAlignment() {
		return alignment;
	}

	// align = 0; -> horizontal = left
	// align = 1; -> horizontal = center
	// align = 2; -> horizontal = right
	public void setAlignment(int m_align) {
		alignment = m_align;

		// Maps 0, 1 and 2 to the label's SwingConstants alignment. Other values are stored but
		// leave the label as it was.
		switch (m_align) {
		case 0:
			label.setHorizontalAlignment(SwingConstants.LEFT);
			break;
		case 1:
			label.setHorizontalAlignment(SwingConstants.CENTER);
			break;
		case 2:
			label.setHorizontalAlignment(SwingConstants.RIGHT);
			break;
		}
	}

	public void setAlignment(String m_align) {
		// Matching ignores case, so "RIGHT" leads to setAlignment(2) and a right-aligned label.
		// Unknown text leaves everything unchanged.
		if (m_align.equalsIgnoreCase("left")) setAlignment(0);
		if (m_align.equalsIgnoreCase("center")) setAlignment(1);
		if (m_align.equalsIgnoreCase("right")) setAlignment(2);
	}

	public void setText(String m_text) {
		label.setText(m_text);
	}

	public String getText() {
		return label.getText();
	}

	public void hideItem() {
		this.remove(label);
		this.add(editModeLabel);
		this.setBorder(new LineBorder(Color.BLUE));
		this.updateUI();
	}

	public void showItem() {
		this.add(label);
		this.remove(editModeLabel);
		this.setBorder(null);
		this.updateUI();
	}

	public Action[] getActionsOnDoubleClick() {
		return null;
	}

	public void setActionsOnDoubleClick(Object[] m_actionsOnClick) {
	}

	public String getActionsOnDoubleClickAsString() {
		return null;
	}

	public Font getItemFont() {
		return itemFont;
	}

	public void setItemFont(Font fnt) {
		itemFont = fnt;
	}

	public void setTitleX(String str) {
		titleX = str;
	}

	public void setTitleY(String str) {
		titleY = str;
	}

	public String getTitleX() {
		return titleX;
	}

	public String getTitleY() {
		return titleY;
	}

	public void setXAxisX(int i) {
		xAxisX = i;
	}

	public int getXAxisX() {
		return xAxisX;
	}

	public void setXAxisY(int i) {
		xAxisY = i;
	}

	public int getXAxisY() {
		return xAxisY;
	}

	public void setYAxisX(int i) {
		yAxisX = i;
	}

	public int getYAxisX() {
		return yAxisX;
	}

	public void setYAxisY(int i) {
		yAxisY = i;
	}

	public int getYAxisY() {
		return yAxisY;
	}

	public void setXAxisZoom(boolean b) {
		xAxisZoom = b;
	}

	public boolean getXAxisZoom() {
		return xAxisZoom;
	}

	public void setYAxisZoom(boolean b) {
		yAxisZoom = b;
	}

	public boolean getYAxisZoom() {
		return yAxisZoom;
	}

	public void setShowLegend(boolean set) {
		showLegend = set;
	}

	public boolean hasLegend() {
		return showLegend;
	}

	public Object[] getDataSeries() {
		// The cast is an upcast of the stored array, not a copy. Because its runtime type stays
		// MyChartSerie[], storing any other type into the returned array throws
		// ArrayStoreException.
		return (Object[]) dataSeries;
	}

	public void setDataSeries(Object[] series) {
		MyChartSerie[] data;

		// Builds a new array, so the stored one has runtime type MyChartSerie[]. A non-series
		// element throws ClassCastException before dataSeries is assigned, leaving the previous
		// series in place.
		data = new MyChartSerie[series.length];

		for (int i = 0; i < series.length; i++) {
			data[i] = (MyChartSerie) series[i];
		}

		dataSeries = data;
	}

	public void setBgColor(Color clr) {
		bg_color = clr;
	}

	public Color getBgColor() {
		return bg_color;
	}

	public void setSourceBounds(Rectangle src) {
		sourceBounds = src;
	}

	public Rectangle getSourceBounds() {
		return sourceBounds;
	}

	public void setZoomBounds(Rectangle zoom) {
		zoomBounds = zoom;
	}

	public Rectangle getZoomBounds() {
		return zoomBounds;
	}

	public void setZoom(int type, boolean size) {
		// Type and resize flag are replaced together; the type is expected to be one of the
		// ZOOM_TYPE codes, though any int is accepted.
		zoomType = type;
		zoomSizeable = size;
	}

	public int getZoomType() {
		return zoomType;
	}

	public boolean isZoomSizeable() {
		return zoomSizeable;
	}

	public void setSerieType(int type) {
		serieType = type;
	}

	public int getSerieType() {
		return serieType;
	}

	public void setHCursor(boolean b) {
		HCursor = b;
	}

	public boolean getHCursor() {
		return HCursor;
	}

	public void setVCursor(boolean b) {
		VCursor = b;
	}

	public boolean getVCursor() {
		return VCursor;
	}

	public boolean isPartOfTabbedPane() {
		return partOfTabbedPane;
	}

	public void setPartOfTabbedPane(boolean b) {
		partOfTabbedPane = b;
	}
}
