/*
 * A line chart fed by query results. Each configured series gets an XYSeries in one shared
 * dataset, and two ChartPanels draw that dataset: the main chart and the zoom chart, so refilling
 * a series updates both. Dragging a rectangle in the main chart does not zoom it; showZoom instead
 * sets the zoom chart's axes to the selected data range and, for the window zoom type, shows that
 * chart in a dialog. A click turns the pixel x into an axis value, stores it as the value and runs
 * onClick through the owner.
 */
package rendavex.client.forms.items.active;

import java.awt.BasicStroke;
import java.awt.Component;
import java.awt.geom.Rectangle2D;
import java.util.Date;
import java.util.List;
import java.util.Vector;

import javax.swing.JDialog;
import javax.swing.JPanel;
import javax.swing.SwingUtilities;

import org.jfree.chart.ChartFactory;
import org.jfree.chart.ChartMouseEvent;
import org.jfree.chart.ChartMouseListener;
import org.jfree.chart.ChartPanel;
import org.jfree.chart.JFreeChart;
import org.jfree.chart.axis.DateAxis;
import org.jfree.chart.plot.PlotOrientation;
import org.jfree.chart.plot.XYPlot;
import org.jfree.chart.renderer.xy.XYLineAndShapeRenderer;
import org.jfree.data.xy.XYSeries;
import org.jfree.data.xy.XYSeriesCollection;

import rendavex.client.editor.items.MyChartSerie;
import rendavex.client.forms.FormPanel;
import rendavex.structures.form.ChartStruct;
import rendavex.structures.form.ItemStruct;
import rendavex.structures.storagemng.SMResponseStruct;
import rendavex.utils.Log;

/**
 * Graf formulare (JFreeChart). Kazda rada grafu se plni radky [x, y] sveho dotazu
 * (REFRESH_DATA s dotazem pro kazdou radu). Lupa: vyrez vybrany mysi se ukaze ve vlastnim okne
 * (WINDOW) nebo ve druhem grafu polozky na bounds2 (COMPONENT, vychozi graf je na bounds1).
 * Klik spousti onClick; hodnotou je x mista posledniho kliku.
 */
public class MyChart extends JPanel implements IFormActiveItem, ChartMouseListener {

    private List m_onloadActions = null;
    private List m_onclickActions = null;
    private FormPanel m_owner = null;
    private ItemStruct m_itemStruct = null;
    private XYSeriesCollection m_dataset = new XYSeriesCollection();
    private ChartPanel m_chartPanel = null;
    /** graf lupy (v okne nebo v polozce) nad stejnymi daty */
    private ChartPanel m_zoomPanel = null;
    private JDialog m_zoomWindow = null;
    private Object m_value = null;

    public MyChart() {
        // With no layout manager, the chart panels are placed only by the setBounds calls in
        // setItemStruct.
        super(null);
    }

    public Component getVisualComponent() {
        return this;
    }

    public void setItemStruct(ItemStruct itemStruct) {
        m_itemStruct = itemStruct;
        ChartStruct cs = (ChartStruct) m_itemStruct;
        FormPanel.setItemLook(this, m_itemStruct);
        MyChartSerie[] series = cs.getSeries();
        for (int i = 0; i < series.length; i++)
            m_dataset.addSeries(new XYSeries(series[i].getTitle(), false));
        // Overriding zoom sends mouse-drag zooming to showZoom, so the main chart keeps its own
        // range.
        m_chartPanel = new ChartPanel(createChart(cs)) {
            public void zoom(Rectangle2D selection) {
                showZoom(selection);
            }
        };
        m_chartPanel.addChartMouseListener(this);
        m_zoomPanel = new ChartPanel(createChart(cs));
        // Zero minimum draw sizes make each chart render at the panel's real size instead of being
        // drawn larger and scaled down.
        m_chartPanel.setMinimumDrawWidth(0);
        m_chartPanel.setMinimumDrawHeight(0);
        m_zoomPanel.setMinimumDrawWidth(0);
        m_zoomPanel.setMinimumDrawHeight(0);
        // With component zoom, both panels sit inside this item at their own bounds. Otherwise the
        // main chart fills the item and the zoom panel is not added here.
        if (cs.getZoomType() == ChartStruct.ZOOM_TYPE_COMPONENT) {
            m_chartPanel.setBounds(cs.getBounds1());
            m_zoomPanel.setBounds(cs.getBounds2());
            add(m_zoomPanel);
        } else {
            m_chartPanel.setBounds(0, 0, cs.getWidth(), cs.getHeight());
        }
        add(m_chartPanel);
    }

    /** graf s titulkem, popisy os, legendou a pozadim polozky; barva a sirka cary podle rady */
    private JFreeChart createChart(ChartStruct cs) {
        // Tooltips are on and URLs off. Both calls pass m_dataset, so each chart has its own axes
        // and renderer over the same data.
        JFreeChart chart = ChartFactory.createXYLineChart(cs.getText(), cs.getTitleX(), cs.getTitleY(), m_dataset,
                PlotOrientation.VERTICAL, cs.hasLegend(), true, false);
        XYPlot plot = chart.getXYPlot();
        XYLineAndShapeRenderer renderer = (XYLineAndShapeRenderer) plot.getRenderer();
        MyChartSerie[] series = cs.getSeries();
        // Renderer index i matches dataset series i because setItemStruct added the series in this
        // same order.
        for (int i = 0; i < series.length; i++) {
            renderer.setSeriesPaint(i, series[i].getColor());
            renderer.setSeriesStroke(i, new BasicStroke(series[i].getPenWidth()));
            renderer.setSeriesShapesVisible(i, series[i].getShowPoints());
        }
        if (cs.getBgColor() != null) {
            chart.setBackgroundPaint(cs.getBgColor());
            plot.setBackgroundPaint(cs.getBgColor());
        }
        return chart;
    }

    /** lupa: vyrez vybrany mysi ve vychozim grafu ukaze graf lupy */
    private void showZoom(Rectangle2D selection) {
        // The selection's pixel edges are turned into data values using the main chart's data area
        // and axis edges.
        Rectangle2D area = m_chartPanel.getScreenDataArea();
        XYPlot src = m_chartPanel.getChart().getXYPlot();
        XYPlot plot = m_zoomPanel.getChart().getXYPlot();
        plot.getDomainAxis().setRange(src.getDomainAxis().java2DToValue(selection.getMinX(), area, src.getDomainAxisEdge()),
                src.getDomainAxis().java2DToValue(selection.getMaxX(), area, src.getDomainAxisEdge()));
        // Screen y grows downward, so the bottom edge (maxY) gives the lower data bound. For a
        // selection from y=50 to y=150 pixels, the lower bound comes from 150 and the upper from
        // 50.
        plot.getRangeAxis().setRange(src.getRangeAxis().java2DToValue(selection.getMaxY(), area, src.getRangeAxisEdge()),
                src.getRangeAxis().java2DToValue(selection.getMinY(), area, src.getRangeAxisEdge()));
        ChartStruct cs = (ChartStruct) m_itemStruct;
        // Only the window type needs a dialog. For any other type this method only sets the zoom
        // chart's range.
        if (cs.getZoomType() != ChartStruct.ZOOM_TYPE_WINDOW)
            return;
        // The dialog is created once, at twice the item's width and height, and each later zoom
        // only shows it again.
        if (m_zoomWindow == null) {
            m_zoomWindow = new JDialog(SwingUtilities.getWindowAncestor(this), cs.getText());
            m_zoomWindow.getContentPane().add(m_zoomPanel);
            m_zoomWindow.setResizable(cs.isZoomSizeable());
            m_zoomWindow.setSize(2 * getWidth(), 2 * getHeight());
            m_zoomWindow.setLocationRelativeTo(this);
        }
        m_zoomWindow.setVisible(true);
    }

    public ItemStruct getItemStruct() {
        return m_itemStruct;
    }

    public String getTextID() {
        return m_itemStruct.getItemTextID();
    }

    public void setOwner(FormPanel owner) {
        m_owner = owner;
    }

    /** x mista posledniho kliku do grafu */
    public Object getValue() {
        return m_value;
    }

    /** matice radku [x, y] naplni prvni radu */
    public void setValue(Object value) {
        // Anything other than a Vector is ignored.
        if (value instanceof Vector)
            setSerie(0, (Vector) value);
    }

    /** vysledek jednoho dotazu plni prvni radu */
    public void refreshData(SMResponseStruct result) {
        refreshData(0, result);
    }

    /** vysledek dotazu (radky [x, y]) nahradi body rady serie */
    public void refreshData(int serie, SMResponseStruct result) {
        // serie must be a valid index among the configured series. A result with no row set leaves
        // the series as it was.
        if (result.getVectorSet() != null)
            setSerie(serie, result.getVectorSet());
    }

    /** x muze byt cislo nebo datum (pak je osa x casova), y cislo */
    private void setSerie(int serie, Vector rows) {
        XYSeries xy = m_dataset.getSeries(serie);
        // Old points are removed first, so the series holds only the rows of this result.
        xy.clear();
        for (int i = 0; i < rows.size(); i++) {
            Vector row = (Vector) rows.elementAt(i);
            Object x = row.elementAt(0);
            // A Date becomes its time in milliseconds and switches the x axis of both charts to a
            // DateAxis. Any other x, and every y, must be a Number or the cast fails.
            if (x instanceof Date) {
                x = Long.valueOf(((Date) x).getTime());
                setDateAxis(m_chartPanel.getChart().getXYPlot());
                setDateAxis(m_zoomPanel.getChart().getXYPlot());
            }
            xy.add((Number) x, (Number) row.elementAt(1));
        }
    }

    private void setDateAxis(XYPlot plot) {
        // The axis is replaced only once, and its label is kept.
        if (!(plot.getDomainAxis() instanceof DateAxis))
            plot.setDomainAxis(new DateAxis(plot.getDomainAxis().getLabel()));
    }

    public void fireOnLoad() {
        m_onloadActions = ((ChartStruct) m_itemStruct).getOnLoad();
        if (Log.logPermitted)
            Log.writeLog(">>>>> Start Event Onload #{" + getTextID() + "} script:" + m_onloadActions);
        m_owner.executeActionsOnEvent(m_onloadActions, this);
    }

    public void chartMouseClicked(ChartMouseEvent e) {
        XYPlot plot = m_chartPanel.getChart().getXYPlot();
        // For a date axis, the stored Double is a time in milliseconds.
        m_value = Double.valueOf(plot.getDomainAxis().java2DToValue(e.getTrigger().getX(),
                m_chartPanel.getScreenDataArea(), plot.getDomainAxisEdge()));
        // The value is stored before onClick runs, so the actions can read the clicked x through
        // getValue.
        fireOnClick();
    }

    public void chartMouseMoved(ChartMouseEvent e) {
    }

    public void fireOnClick() {
        m_onclickActions = ((ChartStruct) m_itemStruct).getOnClick();
        if (Log.logPermitted)
            Log.writeLog(">>>>> Start Event OnClick #{" + getTextID() + "} script:" + m_onclickActions);
        m_owner.executeActionsOnEvent(m_onclickActions, this);
    }
}
