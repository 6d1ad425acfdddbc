/*
 * Holds the display settings of one chart series as a Serializable bean: title, point and legend
 * flags, colour, pen width and a variable type code.
 */
package rendavex.client.editor.items;

import java.awt.Color;
import java.io.Serializable;

public class MyChartSerie implements Serializable {

	private String m_title;

	private boolean m_showpoints, m_showLegend;

	private Color m_color;

	private int m_varType;
	private int m_penwidth;

	/**
	 * Defaults are an empty title, points shown, black, pen width 1 and type 1; m_showLegend stays
	 * at Java's default of false.
	 */
	public MyChartSerie() {
		m_title = "";

		m_showpoints = true;

		m_color = Color.BLACK;

		m_penwidth = 1;

		m_varType = 1;
	}

	/**
	 * Sets all six fields in one call, replacing every constructor default.
	 */
	public void setParameters(String title, boolean sp, boolean sl, int pwidth, Color cl, int varType) {
		m_title = title;
		m_showpoints = sp;
		m_showLegend = sl;
		m_penwidth = pwidth;
		m_color = cl;
		m_varType = varType;
	}

	public void setTitle(String t) {
		m_title = t;
	}

	public String getTitle() {
		return m_title;
	}

	public void setShowPoint(boolean sp) {
		m_showpoints = sp;
	}

	public boolean getShowPoints() {
		return m_showpoints;
	}

	public void setShowLegend(boolean b) {
		m_showLegend = b;
	}

	public boolean getShowLegend() {
		return m_showLegend;
	}

	public void setPenWidth(int width) {
		m_penwidth = width;
	}

	public int getPenWidth() {
		return m_penwidth;
	}

	public void setVarType(int varType) {
		m_varType = varType;
	}

	public int getVarType() {
		return m_varType;
	}

	public void setColor(Color clr) {
		m_color = clr;
	}

	public Color getColor() {
		return m_color;
	}

	@Override
	public String toString() {
		return m_title;
	}
}
