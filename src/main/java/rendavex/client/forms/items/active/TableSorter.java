/*
 * Wraps a TableModel and shows its rows sorted by one column without changing the wrapped model. A
 * click on a registered header picks the clicked column in model terms, sets the direction and
 * re-sorts. sort() builds two permutation arrays, and getValueAt maps each view row to its model
 * row through them. Any change event from the wrapped model re-sorts and fires a full data change.
 * Until a column is clicked, rows keep model order.
 */
package rendavex.client.forms.items.active;

import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;
import java.util.Arrays;
import java.util.Comparator;

import javax.swing.event.TableModelEvent;
import javax.swing.event.TableModelListener;
import javax.swing.table.AbstractTableModel;
import javax.swing.table.JTableHeader;
import javax.swing.table.TableModel;

/**
 * Razeni tabulky klikem na hlavicku: model nad puvodnim modelem, ktery jen preklada poradi radku.
 * Prvni klik radi vzestupne, dalsi klik na tentyz sloupec obrati smer.
 * Pocet sloupcu se bere z modelu jen pro JTable; razeni pracuje s indexem sloupce z hlavicky.
 */
public class TableSorter extends AbstractTableModel implements TableModelListener {

    private TableModel m_tableModel = null;
    /**
     * With column values [c, a, b] sorted ascending this becomes [1, 2, 0].
     */
    private Integer[] m_viewToModel = null;  // null = neserazeno
    /**
     * Inverse of m_viewToModel, [2, 0, 1] for the example above; it is read only while
     * m_viewToModel is non-null.
     */
    private int[] m_modelToView = null;
    /**
     * -1 means unsorted; the chosen column survives setTableModel.
     */
    private int m_sortColumn = -1;
    private int m_direction = 1;             // 1 vzestupne, -1 sestupne
    private JTableHeader m_tableHeader = null;

    private MouseAdapter m_headerHandler = new MouseAdapter() {
        public void mouseClicked(MouseEvent e) {
            int viewColumn = m_tableHeader.getColumnModel().getColumnIndexAtX(e.getX());
            // A click that lands on no column returns -1 and is ignored.
            if (viewColumn < 0) {
                return;
            }
            // The model index keeps sorting tied to the data column even after the user drags
            // columns.
            int column = m_tableHeader.getColumnModel().getColumn(viewColumn).getModelIndex();
            // Clicking column 2 sorts ascending, clicking it again sorts descending, and clicking
            // column 0 next sorts ascending again.
            m_direction = (column == m_sortColumn) ? -m_direction : 1;
            m_sortColumn = column;
            sort();
            fireTableDataChanged();
        }
    };

    public TableSorter(TableModel tableModel) {
        setTableModel(tableModel);
    }

    public TableModel getTableModel() {
        return m_tableModel;
    }

    /** vymeni data; zvolene razeni zustava */
    public void setTableModel(TableModel tableModel) {
        if (m_tableModel != null) {
            m_tableModel.removeTableModelListener(this);
        }
        m_tableModel = tableModel;
        // The model must not be null; the old model is detached first so its events stop causing
        // re-sorts.
        m_tableModel.addTableModelListener(this);
        sort();
        fireTableDataChanged();
    }

    public void setTableHeader(JTableHeader tableHeader) {
        if (m_tableHeader != null) {
            m_tableHeader.removeMouseListener(m_headerHandler);
        }
        m_tableHeader = tableHeader;
        if (m_tableHeader != null) {
            m_tableHeader.addMouseListener(m_headerHandler);
        }
    }

    private void sort() {
        int n = m_tableModel.getRowCount();
        // Cleared first so that without a sort column both index methods act as identity.
        m_viewToModel = null;
        if (m_sortColumn < 0) {
            return;
        }
        final int column = m_sortColumn;
        Integer[] order = new Integer[n];
        for (int i = 0; i < n; i++) {
            order[i] = Integer.valueOf(i);
        }
        // Arrays.sort on objects is stable, so rows with equal values keep their model order in
        // either direction.
        Arrays.sort(order, new Comparator<Integer>() {
            public int compare(Integer a, Integer b) {
                return m_direction * compareValues(m_tableModel.getValueAt(a.intValue(), column),
                        m_tableModel.getValueAt(b.intValue(), column));
            }
        });
        m_modelToView = new int[n];
        for (int i = 0; i < n; i++) {
            m_modelToView[order[i].intValue()] = i;
        }
        m_viewToModel = order;
    }

    /** null jsou na zacatku; ruzne typy se porovnavaji jako text */
    private static int compareValues(Object a, Object b) {
        if (a == null || b == null) {
            // Nulls sort first: null against "x" gives 0 - 1 = -1, and two nulls give 0;
            // descending order puts them last.
            return (a == null ? 0 : 1) - (b == null ? 0 : 1);
        }
        // Values of one Comparable class compare naturally; Integer 10 against String "9" compares
        // "10" with "9" and sorts before it.
        if (a instanceof Comparable && a.getClass() == b.getClass()) {
            return ((Comparable) a).compareTo(b);
        }
        return a.toString().compareTo(b.toString());
    }

    /** radek modelu pro radek v zobrazeni */
    public int modelIndex(int viewIndex) {
        return m_viewToModel == null ? viewIndex : m_viewToModel[viewIndex].intValue();
    }

    /** radek v zobrazeni pro radek modelu */
    public int viewIndex(int modelIndex) {
        return m_viewToModel == null ? modelIndex : m_modelToView[modelIndex];
    }

    public void tableChanged(TableModelEvent e) {
        // Every event, even one that changes a single cell, triggers a full re-sort and a full
        // refresh.
        sort();
        fireTableDataChanged();
    }

    public int getRowCount() {
        return m_tableModel.getRowCount();
    }

    public int getColumnCount() {
        return m_tableModel.getColumnCount();
    }

    public String getColumnName(int column) {
        return m_tableModel.getColumnName(column);
    }

    public Class getColumnClass(int column) {
        return m_tableModel.getColumnClass(column);
    }

    public Object getValueAt(int row, int column) {
        // Only the row is translated; columns are passed through unchanged.
        return m_tableModel.getValueAt(modelIndex(row), column);
    }
}
