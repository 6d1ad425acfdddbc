package rendavex.client.forms.items.active;

import java.util.Vector;

import javax.swing.event.TableModelEvent;
import javax.swing.table.DefaultTableModel;

import rendavex.structures.storagemng.SMResponseStruct;

/**
 * Table model over a vector of row vectors, where element 0 of each row holds the row's value and
 * the cells follow from index 1.
 */
public class MyTableModel extends DefaultTableModel {

	private  Vector m_data = null;
	private Vector m_columnNames = null;
	private String[] m_columnTypes = null;
	private SMResponseStruct m_resp = null;
	
	public MyTableModel(SMResponseStruct resp) {
		super();
		m_resp = resp;
		if (resp != null) m_data = resp.getVectorSet();
		if (resp != null) m_columnTypes = m_resp.getColTypes();  
	}
	
	/**
	 * The first row sets the column types from the runtime class of each element, so an empty
	 * vector sets none and a null element in that row throws.
	 */
	public MyTableModel(Vector Matrix) {
		super();

		if (Matrix == null) {
			return;
		}

		// The outer vector is copied, but the row vectors inside it are shared with the caller.
		m_data = new Vector(Matrix);
		if (Matrix.isEmpty()) {
			return;
		}

		Vector rowMatrix = (Vector)Matrix.elementAt(0);
		m_columnTypes = new String[rowMatrix.size()]; 
		for (int i = 0; i < rowMatrix.size(); i++) { 
			Class cl = rowMatrix.elementAt(i).getClass(); 
			String clName = cl.getName(); 
			m_columnTypes[i] = clName; 
		}  
	}

  /**
  * get original value from row
  *
  * @param radek number of looked row
  * @return row
  */
  public Object getRow ( int radek ) {
    if ( m_data == null ) return null;
    else {
      return (Vector)m_data.elementAt(radek);
    }
  }
  
  public Vector getDataVector() {
    if ( m_data == null ) return null;
    else {
      return m_data;
    }
  }

  public int getRowCount() {
    if ( m_data == null ) return 0;
    else {
      return m_data.size();
    }
  }

  /**
   * Returns null until column names are set and an empty string after that; no code here ever sets
   * them.
   */
  public String getColumnName(int colIndex) {
    if (m_columnNames == null) return null;
	else return "";
  }
  
  // the first element of each row holds the row value, so data columns start at index 1
  public Class getColumnClass(int colIndex) {
	  Class c = null;
	  try {
		  // Element 0 of each row is the row value, so table column 0 maps to type index 1; an
		  // unknown class name falls back to Object.
		  c = Class.forName(m_columnTypes[colIndex + 1]);
	  } catch (ClassNotFoundException e) {
		  c = Object.class;
	  }
	  return c;  
  }

  /**
   * This stays 0 unless column names are set, so the table shows no columns even when rows hold
   * data.
   */
  public int getColumnCount() {
    if (m_columnNames == null) return 0;
    else {
      return m_columnNames.size();
    }
  }
  
  public void setValueAt(Object value, int row, int col) {    
  }

  /**
  * get original value from row
  *
  * @param radek number of looked row
  * @return value
  */
  
  public Object getValue ( int radek ) {
    // Each guard returns null instead of throwing, so an index past the end or an empty row gives
    // null.
    if ( m_data == null )          return null;
    if ( !(m_data instanceof Vector) )  return null;
    if ( m_data.size() <= radek ) return null;

    Vector row = (Vector)m_data.elementAt ( radek );
    if ( !(row instanceof Vector) )  return null;
    
    if ( row.size()<=0 ) return null;
    else
      return row.elementAt( 0 );
  }

  public Object getValueAt(int row, int column){
      // Table column 0 is element 1 of the row; a row that is too short is logged and gives null,
      // but a row index out of range throws.
      Vector rowVector=(Vector)m_data.elementAt(row);
      Object o= null;

      try {
         o= rowVector.elementAt(column+1);
      }catch (ArrayIndexOutOfBoundsException e) {
		  System.err.println(e.toString());
		  System.err.println(rowVector.toString());
		  e.printStackTrace();
		
      }
      return o;
  }
  
  public boolean isCellEditable( int row, int column ) { return false;}

  public void newRowsAdded( TableModelEvent event ) {
      // The clamped start and end are never used, and the event is fired unchanged.
      int start = event.getFirstRow();
      int end = event.getLastRow();
      if (start<0)
          start = 0;
      if (end<0)
          end = getRowCount() - 1;
      fireTableChanged(event);
  }

  /**
   * Matches by string form against element 0 of each row and returns the first match or -1; a null
   * newValue throws.
   */
  public int getRowIndexOfValue(Object newValue) {
    if (m_data==null) return -1;
    Vector radek=null;
    for (int i=0;i<m_data.size();i++) {
      radek=(Vector)m_data.elementAt(i);
      if ((newValue.toString()).equals(radek.get(0).toString())) return i;
    }
    return -1;
  }


}
