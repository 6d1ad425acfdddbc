/*
 * Shows a form's table item as a sortable, single-selection JTable inside a scroll pane,
 * configured from a TableStruct. setItemStruct must come first, because it sets bounds, row
 * height, colors and font, and every later call casts the stored struct to TableStruct. Data
 * arrives either as a Vector of row Vectors in setValue or as a storage response in refreshData.
 * Both wrap a new MyTableModel in one shared TableSorter, then install the column model that
 * getMyColumnModel builds from the struct's titles, widths, formats and column types. getValue and
 * selectValue translate between view rows and model rows through that sorter, and the fire methods
 * hand the struct's action lists to the owning FormPanel.
 */
package rendavex.client.forms.items.active;

import java.awt.Color;
import java.awt.Component;
import java.awt.Font;
import java.awt.event.MouseListener;
import java.util.List;
import java.util.Vector;

import javax.swing.JOptionPane;
import javax.swing.JScrollPane;
import javax.swing.JTable;
import javax.swing.ListSelectionModel;
import javax.swing.event.ListSelectionListener;
import javax.swing.table.DefaultTableColumnModel;
import javax.swing.table.TableColumn;
import javax.swing.table.TableColumnModel;

import rendavex.client.editor.utils.Column;
import rendavex.client.forms.FormPanel;
import rendavex.structures.form.ItemStruct;
import rendavex.structures.form.TableStruct;
import rendavex.structures.storagemng.SMResponseStruct;
import rendavex.utils.Log;
import rendavex.utils.NoValue;

public class MyTable extends JTable implements IFormActiveItem {
    private List m_onloadActions = null;
    private List m_onclickActions = null;
    private List m_onchangeActions = null;

    private FormPanel m_owner = null;
    private JScrollPane m_scrollPanel = null;
    private TableColumnModel m_columnModel = null;
    /**
     * Built once, on the first getMyColumnModel call, and reused afterwards, so the column
     * definitions keep reflecting the struct present at that first call.
     */
    private Vector m_columnList = null;
    private Color m_forecolor;
    private Color m_backcolor;
    private ListSelectionListener m_tableSelectionHandler = null;
    private ItemStruct m_itemStruct = null;
    protected boolean m_selectable = true;
    /**
     * Null until setValue or refreshData has loaded data; getValue, selectValue and clearData
     * dereference it, so they need data loaded first.
     */
    private TableSorter m_sorter = null;

    public MyTable(ListSelectionListener tableSelectionHandler, MouseListener tableMouseHandler) {
	super();
	m_tableSelectionHandler = tableSelectionHandler;
	this.addMouseListener(tableMouseHandler);
	// The custom selection model gets the given selection handler, and single-selection mode makes
	// the anchor index read by getValue the one selected row.
	MyTableSelectionModel selModel = new MyTableSelectionModel(this);
	selModel.addListSelectionListener(m_tableSelectionHandler);
	selModel.setSelectionMode(ListSelectionModel.SINGLE_SELECTION);
	setSelectionModel(selModel);
	// Auto-resize off keeps the widths set in getMyColumnModel; a table wider than its pane
	// scrolls horizontally.
	setAutoResizeMode(JTable.AUTO_RESIZE_OFF);
	setRowSelectionAllowed(true);
    }

    public Component getVisualComponent() {
	// Created on first use and then reused, so the bounds set in setItemStruct land on the same
	// pane the form holds.
	if (m_scrollPanel == null) {
	    m_scrollPanel = new JScrollPane(this);
	}
	return m_scrollPanel;
    }

    public void setItemStruct(ItemStruct itemStruct) {
		m_itemStruct = itemStruct;
		// The bounds go on the wrapping scroll pane rather than on the table, since the pane is
		// the component placed in the form.
		getVisualComponent().setBounds(m_itemStruct.getX(), m_itemStruct.getY(), m_itemStruct
			.getWidth(), m_itemStruct.getHeight());
		this.setRowHeight(((TableStruct)m_itemStruct).getRowHeight());
		m_selectable = (((TableStruct) m_itemStruct).isSelectable());
		m_forecolor = (((TableStruct) m_itemStruct).getForeColor());
		m_backcolor = (((TableStruct) m_itemStruct).getBackColor());
	
		// nastaveni pisma
		String fontstr = m_itemStruct.getFont();
		// A null font string keeps the table's current font; otherwise Font.decode parses the
		// string.
		if (fontstr != null) {
		    Font fnt = this.getFont();
		    Font font = fnt;
		    fnt = Font.decode(fontstr);
		    this.setFont(fnt);
		}
	
		if (m_itemStruct.getInvisibility()) {
		    this.setVisible(false);
		}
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

    public Object getValue() {
		if (Log.logPermitted) {
		    Log.writeLog(m_itemStruct.getItemTextID() + ".getValue()");
		}
		if (getSelectionModel().isSelectionEmpty()) { 
		    return new NoValue(
			    "nothing selected in table "+m_itemStruct.getItemTextID());
		}
		// The anchor is a view row; modelIndex below converts it, so sorting doesn't change which
		// data row is returned. Example: if sorting moved model row 5 to view row 0, selecting the
		// top row returns row 5's value.
		int index = getSelectionModel().getAnchorSelectionIndex();
		if (Log.logPermitted) {
		    Log.writeLog(" selected index:" + index);
		}
		if (index < 0) { 
		    return new NoValue(
			    "nothing selected in table "+m_itemStruct.getItemTextID());
		}
	
		MyTableModel model = (MyTableModel) m_sorter.getTableModel();
		index = m_sorter.modelIndex(index);
		return model.getValue(index);
    }

    public void selectValue(Object value) {
		if (value instanceof NoValue) {
		    return;
		}
		MyTableModel model = (MyTableModel) m_sorter.getTableModel();
		// The reverse of getValue: the model row found for the value becomes its current view row
		// before selecting, and a negative index (value not found) leaves the selection as it is.
		int rowIndex = model.getRowIndexOfValue(value);
		if (rowIndex >= 0) {
		    rowIndex = m_sorter.viewIndex(rowIndex);
		    this.getSelectionModel().setSelectionInterval(rowIndex, rowIndex);
		}
    }

    public void setValue(Object Matrix) {
	// osetreni st.data: ocekava se matice
	if (Matrix instanceof NoValue) {
	    return;
	}

	if (!(Matrix instanceof Vector)) {
	    return;
	}
	// porovnej sloupce ve storu a na lisu
	int columnsTitles = ((TableStruct) m_itemStruct).getColumnTitles().length;
	// Only the first row is checked for width; an empty outer Vector has no row to check.
	int columnsData = columnsTitles + 1;
	if (!((Vector) Matrix).isEmpty()) {
	    Object rowMatrix = ((Vector) Matrix).elementAt(0);
	    if (!(rowMatrix instanceof Vector)) {
		return;
	    }
	    columnsData = ((Vector) rowMatrix).size();
	}
	// With 3 titles every row needs 4 elements; the extra model column gets no TableColumn in
	// getMyColumnModel and so is not displayed. On a mismatch a dialog is shown and the current
	// model stays in place.
	if ((columnsTitles + 1) != columnsData) {
	    // !!! pocet sloupcu je nestejne poctu v matici !!!
	    JOptionPane
		    .showMessageDialog(
			    this,"! You try fill table with "
				    + columnsData
				    + " columns!\n" + "You need "
				    + (columnsTitles + 1) + "columns!\n"
				    + m_itemStruct + "\n",
			    "Refresh data", JOptionPane.ERROR_MESSAGE);
	    return;
	}
	// naplneni model dat storem
	MyTableModel model = new MyTableModel((Vector) Matrix);
	// One sorter is kept and only its model is swapped, so the header is attached to it just once.
	if (m_sorter == null) {
	    m_sorter = new TableSorter(model);
	    m_sorter.setTableHeader(this.getTableHeader());
	} else {
	    m_sorter.setTableModel(model);
	}
	this.setModel(m_sorter);
	// setModel makes JTable create default columns, one per model column, so the custom column
	// model has to be set after it to replace them.
	this.setColumnModel(getMyColumnModel());
    }

    public void refreshData(SMResponseStruct result) {
	// porovnej sloupce ve storu a na lisu
	int columnsTitles = ((TableStruct) m_itemStruct).getColumnTitles().length;
	int columnsData = result.getColNames().length;
	for (int i = 0; i < result.getColNames().length; i++) {
	    Log.writeLog("Column>" + result.getColNames()[i]);
	}
	// The same width rule as setValue, checked against the response's column names instead of the
	// first data row.
	if (columnsTitles + 1 != columnsData) {
	    // !!! pocet sloupcu je nestejne poctu sloupcu ve storu !!!
	    JOptionPane
		    .showMessageDialog(
			    this,
			    "! You try fill table with "
				    + columnsData
				    + " columns!\n"
				    + "You need "
				    + (columnsTitles + 1)
				    + "columns!\n"
				    + m_itemStruct
				    + "\n"
				    + result.getColNamesVector(),
			    "Refresh data", JOptionPane.ERROR_MESSAGE);
	    return;
	}
	// naplneni model dat storem
	result.getVectorSet();
	MyTableModel model = new MyTableModel(result);
	if (m_sorter == null) {
	    m_sorter = new TableSorter(model);
	    m_sorter.setTableHeader(this.getTableHeader());
	} else {
	    m_sorter.setTableModel(model);
	}
	this.setModel(m_sorter);
	this.setColumnModel(getMyColumnModel());
    }

    public void clearData() {
	// Empties the model's own data vector in place and fires a data change so the sorter and view
	// drop all rows.
	MyTableModel m = (MyTableModel) m_sorter.getTableModel();
	Vector v = m.getDataVector();
	if (v != null) {
	    v.clear();
	}
	m.fireTableDataChanged();
    }

    public void selectFirst() {
	// On an empty table nothing is selected.
	if (this.getRowCount() > 0) {
	    this.setRowSelectionInterval(0, 0);
	}
    }

    public boolean isSelectable() {
	return m_selectable;
    }

    /**
     * The action list is reread from the struct on each call and passed to the owner with this
     * table as source, as in the two methods below, so setOwner and setItemStruct must both have
     * been called.
     */
    public void fireOnLoad() {
	m_onloadActions = ((TableStruct) m_itemStruct).getOnLoad();

	if (Log.logPermitted) {
	    Log.writeLog(">>>>> Start Event Onload #" + "{"
		    + m_itemStruct.getItemTextID() + "} script:"
		    + m_onloadActions);
	}
	m_owner.executeActionsOnEvent(m_onloadActions, this);
    }

    public void fireOnDoubleClick() {
	m_onclickActions = ((TableStruct) m_itemStruct).getOnDoubleClick();
	if (Log.logPermitted) {
	    Log.writeLog(">>>>> Start Event OnDoubleClick #" + "{"
		    + m_itemStruct.getItemTextID() + "} script:"
		    + m_onclickActions);
	}
	m_owner.executeActionsOnEvent(m_onclickActions, this);
    }

    public void fireOnChange() {
	m_onchangeActions = ((TableStruct) m_itemStruct).getOnChange();
	if (Log.logPermitted) {
	    Log.writeLog(">>>>> Start Event Onchange #" + "{"
		    + m_itemStruct.getItemTextID() + "} script:"
		    + m_onchangeActions);
	}
	m_owner.executeActionsOnEvent(m_onchangeActions, this);
    }

    public String getLister() {
	return ((TableStruct) m_itemStruct).getLister();
    }

    /**
     * creates column model
     */
    public TableColumnModel getMyColumnModel() {
	if (Log.logPermitted) {
	    Log.writeLog(" In getMyColumnModel ");
	}
	// Without a struct there are no columns to describe, so an empty model is returned.
	if (m_itemStruct == null) {
	    // return blank model
	    return new DefaultTableColumnModel();
	}

	if (m_columnList == null) {
	    m_columnList = new Vector(5);
	    // create columns
	    String[] titles = ((TableStruct) m_itemStruct).getColumnTitles();
	    int[] widths = ((TableStruct) m_itemStruct).getColumnWidths();
	    String[] aligns = ((TableStruct) m_itemStruct).getColumnAligns();
	    String[] formats = ((TableStruct) m_itemStruct).getColumnFormats();
	    Column[] columns = ((TableStruct) m_itemStruct).getColumns();
	    // The widths, aligns, formats and columns arrays are indexed by title position, so each
	    // needs at least as many entries as there are titles.
	    for (int i = 0; i < titles.length; i++) {
			TableColumn column = new TableColumn();
			column.setHeaderValue(titles[i]);
	
			column.setModelIndex(i);
			int width = widths[i];
			// Widths below 20 are raised: 5 becomes 20, while 80 stays 80.
			if (width < 20) {
			    width = 20;
			}
			column.setWidth(width);
			column.setPreferredWidth(width);
			int indSetCallRend = 1;
			int colType = columns[i].getColumnType();
			// A format containing "bool" gets no custom renderer, which leaves JTable to pick one
			// from the column class.
			if (formats[i].indexOf("bool") >= 0) {
			    indSetCallRend = 0;
			}
			// Types outside 0 to 4 also get no cell renderer and fall back to the table's default.
			if (indSetCallRend > 0) {
			    // column types: 0 default, 1 progress, 2 interval, 3 daypart, 4 color
			    if (colType == 0) {
				column.setCellRenderer(new MyTableCellRenderer(aligns[i],
					formats[i], columns[i].getFgColumnColor(), columns[i]
						.getBgColumnColor(), columns[i]));
			    } else if (colType == 1) {
				column.setCellRenderer(new MyTableProgressRender(aligns[i],
					formats[i], columns[i].getMinValue(), columns[i]
						.getMaxValue(), columns[i].getPercent(),
					columns[i].getFgColumnColor(), columns[i]
						.getBgColumnColor()));
					
			    } else if (colType == 2) {
				column.setCellRenderer(new MyTableIntervalRender(aligns[i],
					formats[i], columns[i], columns[i].getFgColumnColor()));
			    } else if (colType == 3) {
				column.setCellRenderer(new MyTableDaypartsRender(aligns[i],
					formats[i], columns[i], columns[i].getFgColumnColor(), columns[i].getBgColumnColor()));
				// Day-part columns replace the header renderer as well.
				column.setHeaderRenderer(new MyColumnDaypartRender());
			    } else if (colType == 4) {
					// Color columns are fixed at zero width and can't be resized, so they stay in
					// the column model but take no room on screen.
					column.setResizable(false);				    
					column.setCellRenderer(new MyTableColorRender(aligns[i],
						formats[i], columns[i].getFgColumnColor(), columns[i]
							.getBgColumnColor()));
					column.setMinWidth(0);
					column.setMaxWidth(0);
					Log.writeLog("Column COLOR > Default render");					
			    }
			} else {
			    if (Log.logPermitted) {
				Log.writeLog(" Index of default format " + i);
			    }
			}
			m_columnList.add(column);
	    }
	}

	// A fresh column model is built on every call from the cached TableColumn objects, in title
	// order.
	m_columnModel = new DefaultTableColumnModel();
	for (int i = 0; i < m_columnList.size(); i++) {
	    m_columnModel.addColumn((TableColumn) m_columnList.get(i));
	}
	return m_columnModel;
    }
}
