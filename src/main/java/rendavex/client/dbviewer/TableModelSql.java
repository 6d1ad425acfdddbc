/*
 * Swing table model that fills itself by running one SQL statement through ServerCaller and
 * exposing the result to a JTable. The constructor calls init, which sends a request for records
 * from the first onward. It keeps the whole response, which ViewerPanel hands to its edit dialog.
 * From that response it takes the row vectors, the column names and the column class names. Column
 * names are cut to the part after the first dot, and column classes are loaded by name with Object
 * as the fallback. Removing rows changes the stored data and notifies listeners, and property
 * change support is created only when first needed.
 */
package rendavex.client.dbviewer;

import java.beans.PropertyChangeListener;
import java.beans.PropertyChangeSupport;
import java.util.StringTokenizer;
import java.util.Vector;

import javax.swing.JOptionPane;
import javax.swing.event.TableModelEvent;
import javax.swing.table.AbstractTableModel;

import rendavex.client.servercaller.ServerCaller;
import rendavex.structures.storagemng.SMRequestStruct;
import rendavex.structures.storagemng.SMResponseStruct;

public class TableModelSql extends AbstractTableModel {

    protected transient PropertyChangeSupport propertyChange;
    private Vector columnNames;
    private Vector dataVector;
    private Vector rowData;
    /**
     * Fully qualified class names, one per column, as sent by the server; may be null or shorter
     * than the column list.
     */
    private String[] columnClasses = null;
    private SMResponseStruct mRespStruct = null;

    public TableModelSql(String dsn, String sql) {
        init(dsn, sql);
    }

    public SMResponseStruct getResponseStruct() {
        return mRespStruct;
    }

    public void init(String dsn, String sql) {

        if (sql != null && !sql.isEmpty()) {

            SMRequestStruct reqStruct = new SMRequestStruct();
            reqStruct.setDSN(dsn);
            reqStruct.setSqlStr(sql);
            reqStruct.setFirstRec(1);
            reqStruct.setNRecs(-1);

            ServerCaller sCaller = ServerCaller.getInstance();
            SMResponseStruct respStruct = sCaller.executeCommandSM(reqStruct);
            mRespStruct = respStruct;

            // These fields are set before success is checked, so after a failure they hold
            // whatever the failed response carried.
            dataVector = respStruct.getVectorSet();
            columnNames = respStruct.getColNamesVector();
            columnClasses = respStruct.getColTypes();

            System.out.println(respStruct.toString());

            // On failure the server's explanation is shown in an error dialog, and header renaming
            // and change notification are skipped.
            if (!respStruct.getSuccess()) {
                JOptionPane.showMessageDialog(null, respStruct.getErrorExplainer(), "error", JOptionPane.ERROR_MESSAGE);
                return;
            }

            // With either vector missing, the null checks in getColumnCount and getRowCount make
            // the table show nothing.
            if (dataVector == null || columnNames == null) {
                return;
            }

            // get the header column names
            String firstName = "";
            String secondName = "";
            // Each name is split at dots and replaced by its second token: "EMP.NAME" becomes
            // "NAME", "a.b.c" becomes "b", "NAME" stays "NAME", and an empty name becomes
            // "noName". A second token that is literally "noName" also falls back to the first, so
            // "x.noName" becomes "x".
            for (int i = 0; i < columnNames.size(); i++) {
                String name = (String) columnNames.get(i);
                StringTokenizer st = new StringTokenizer(name, ".");
                if (st.hasMoreTokens()) {
                    firstName = st.nextToken();
                } else {
                    firstName = "noName";
                }
                if (st.hasMoreTokens()) {
                    secondName = st.nextToken();
                } else {
                    secondName = "noName";
                }
                if (secondName.equals("noName")) {
                    secondName = firstName;
                }
                columnNames.set(i, secondName);
            }
            // The single-argument event tells listeners that every row may have changed; no
            // listener is attached yet when this runs from the constructor.
            fireTableChanged(new TableModelEvent(this));
        }
    }

    public synchronized void addPropertyChangeListener(PropertyChangeListener listener) {
        getPropertyChange().addPropertyChangeListener(listener);
    }

    public void firePropertyChange(String propertyName, Object oldValue, Object newValue) {
        getPropertyChange().firePropertyChange(propertyName, oldValue, newValue);
    }

    @Override
    public int getColumnCount() {

        if (columnNames == null) {
            return 0;
        }
        return columnNames.size();
    }

    @Override
    public String getColumnName(int columnIndex) {
        // No null check is needed here, because getColumnCount returns 0 when columnNames is null,
        // so a JTable never asks.
        return (String) columnNames.get(columnIndex);
    }

    @Override
    public Class getColumnClass(int columnIndex) {

        // The instanceof test also catches a null array.
        if (!(columnClasses instanceof String[])) {
            return Object.class;
        }

        if (columnIndex >= columnClasses.length) {
            return Object.class;
        }
        if (!(columnClasses[columnIndex] instanceof String)) {
            return Object.class;
        }

        Class c = null;

        // For example, "java.lang.Integer" gives Integer.class, and JTable's default renderers
        // then right-align the numbers. Unknown names fall back to Object.
        try {
            c = Class.forName(columnClasses[columnIndex]);
        } catch (ClassNotFoundException e) {
            c = Object.class;
        }
        return c;
    }

    /**
     * The field is transient, so it is null after deserialization as well as at first use;
     * creating it here covers both cases.
     */
    protected PropertyChangeSupport getPropertyChange() {
        if (propertyChange == null) {
            propertyChange = new PropertyChangeSupport(this);
        }
        return propertyChange;
    }

    public int getRowCount() {
        if (dataVector != null) {
            return dataVector.size();
        }
        return 0;
    }

    public Object getValueAt(int rowIndex, int columnIndex) {
        if (dataVector != null) {
            // Each element of dataVector is itself a Vector holding one row's values by column
            // index.
            Vector rowVector = (Vector) dataVector.elementAt(rowIndex);
            return rowVector.elementAt(columnIndex);
        }
        return null;
    }

    /**
     * This needs a loaded dataVector, unlike getRowCount, which tolerates null.
     */
    public void removeAllRows() {
        dataVector.removeAllElements();
        fireTableChanged(new TableModelEvent(this));
    }

    public synchronized void removePropertyChangeListener(PropertyChangeListener listener) {
        getPropertyChange().removePropertyChangeListener(listener);
    }

    public void removeRow(int rowIndex) {
        dataVector.removeElementAt(rowIndex);
        fireTableChanged(new TableModelEvent(this));
    }
}
