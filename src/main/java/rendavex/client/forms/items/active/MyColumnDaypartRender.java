/*
 * A header renderer that draws the column title and, below it, short ticks splitting the header
 * width into the column's interval count. The count comes from the TableStruct of a MyTable.
 */
package rendavex.client.forms.items.active;

import java.awt.Component;
import java.awt.Dimension;
import java.awt.Graphics;

import javax.swing.JLabel;
import javax.swing.JTable;
import javax.swing.SwingConstants;
import javax.swing.UIManager;
import javax.swing.table.TableCellRenderer;

import rendavex.client.editor.utils.Column;
import rendavex.structures.form.TableStruct;

/**
 * Hlavicka sloupce s dayparty: titulek a pod nim carky na hranicich intervalu
 * (stejne deleni jako MyTableDaypartsRender v bunkach).
 */
public class MyColumnDaypartRender extends JLabel implements TableCellRenderer {

    private int m_interval = 0;

    public MyColumnDaypartRender() {
        setHorizontalAlignment(SwingConstants.CENTER);
        setVerticalAlignment(SwingConstants.TOP);
        setBorder(UIManager.getBorder("TableHeader.cellBorder"));
    }

    public Component getTableCellRendererComponent(JTable table, Object value,
            boolean isSelected, boolean hasFocus, int row, int column) {
        setText(value == null ? "" : value.toString());
        // One renderer instance serves every column, so the count is reset on each call. A table
        // that is not a MyTable gets no ticks.
        m_interval = 0;
        if (table instanceof MyTable) {
            setFont(table.getTableHeader().getFont());
            Column[] columns = ((TableStruct) ((MyTable) table).getItemStruct()).getColumns();
            // The view index is mapped to the model index so that moved columns still find their
            // own Column.
            m_interval = columns[table.convertColumnIndexToModel(column)].getAllIntervals();
        }
        return this;
    }

    public Dimension getPreferredSize() {
        Dimension d = super.getPreferredSize();
        // Six extra pixels leave room for the 5-pixel ticks under the title.
        return new Dimension(d.width, d.height + 6);
    }

    protected void paintComponent(Graphics g) {
        super.paintComponent(g);
        int h = getHeight();
        // carky intervalu dole, jen kdyz jsou od sebe aspon 3 body
        if (m_interval > 0 && getWidth() / m_interval > 3) {
            g.setColor(getForeground());
            // Ticks are drawn only when they are more than 3 pixels apart. Width 120 with 4
            // intervals gives 120/4 = 30, so ticks go at i*120/4 = 30, 60 and 90; width 12 gives 3
            // and no ticks.
            for (int i = 1; i < m_interval; i++) {
                int x = i * getWidth() / m_interval;
                g.drawLine(x, h - 5, x, h - 1);
            }
        }
    }
}
