/*
 * Renders a numeric table cell as a progress bar bounded by the minimum and maximum fixed at
 * construction. Each call parses the cell value as a float and rounds it to set the bar value.
 * Unless percent mode is on, it paints text produced by the format object. One instance serves
 * every cell, so it is reconfigured and returned on each call.
 */
package rendavex.client.forms.items.active;

import java.awt.Color;
import java.awt.Component;

import javax.swing.JProgressBar;
import javax.swing.JTable;
import javax.swing.table.TableCellRenderer;

import rendavex.utils.Log;
import rendavex.utils.MyOutFormat;

public class MyTableProgressRender  extends JProgressBar	implements TableCellRenderer {

  private MyOutFormat m_format = null;
  private String m_align = null;
  private int m_min;
  private int m_max;
  private boolean m_percent;

  public MyTableProgressRender(String    align,
                                String       format,
                                int          min,
                                int          max,
                                boolean      percent, 
                                Color     fore, 
                                Color     back) { 
    super();
    m_format= new MyOutFormat(format);
    m_align= align;
    m_min= min;
    m_percent=percent;
    setBackground(back);
    setForeground(fore);
    m_max= max;
	// Only a null alignment is replaced; any other string is kept as given.
	if (m_align==null) {
		m_align= "left";
		}
  }
 
  public Component getTableCellRendererComponent( JTable table,
                                                   Object value,
                                                   boolean isSelected,
                                                   boolean hasFocus,
                                                   int row,
                                                   int column) {
    // A null cell is shown as the minimum value.
    if (value==null) {
		 value= String.valueOf(m_min);
	 }
    Log.writeLog("In MyTableCellRenderer,  getTableCellRendererComponent - value:"+value.toString());                                                
	 // Bounds and string painting are set again on every call because the same bar is reused for
	 // each cell.
	 setMinimum( m_min );
	 setMaximum( m_max );
	 setStringPainted( true );	
    // Text that is not a number throws NumberFormatException here; "42.6" gives a bar value of 43
    // after rounding.
    Float v= new Float(value.toString());
    setValue( Math.round(v.floatValue()) );
    // In percent mode no string is set, so the bar paints its own percentage text.
    if (!m_percent) setString(m_format.valueToStringByFormat(value));
	 Log.writeLog("Cell data:"+value);        
	 return  this; 
  }
}
