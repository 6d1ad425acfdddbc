/*
 * Renders a numeric cell with a background chosen from the column's ordered list of value
 * thresholds, then aligns and formats its text like the other renderers.
 */
package rendavex.client.forms.items.active;

import java.awt.Color;
import java.awt.Component;

import javax.swing.JLabel;
import javax.swing.JTable;
import javax.swing.SwingConstants;
import javax.swing.table.DefaultTableCellRenderer;
import javax.swing.table.TableCellRenderer;

import rendavex.client.editor.utils.Column;
import rendavex.client.editor.utils.ColumnInterval;
import rendavex.utils.Log;
import rendavex.utils.MyOutFormat;

/** 
 *
 *priradi barvu pozadi podle intervalu hodnot 
 */
public class MyTableIntervalRender extends DefaultTableCellRenderer implements TableCellRenderer {
	private MyOutFormat m_format;
	private String m_align;
	private int m_min;
	private int m_max;
	private boolean m_percent;
	private Column m_column;
	
	public MyTableIntervalRender(String align, String format, Column column, Color fore) {
	super();
	m_format = null;
	m_align = null;
	m_format = new MyOutFormat(format);
	m_align = align;
	m_column=column;
	if(m_align == null){m_align = "left";}
	setForeground(fore);
		Log.writeLog("Column="+column.getTitle()+";Color="+fore.toString());
    }

    @Override
    public Component getTableCellRendererComponent(JTable table, Object value, boolean isSelected, boolean hasFocus, int row, int column) {
		if(value == null){
	    	value = new String("");
		}
		Log.writeLog("In MyTableCellRenderer,  getTableCellRendererComponent - value:"+value.toString());
				
			Component c = super.getTableCellRendererComponent(table, value, isSelected, hasFocus, row, column);

			JLabel l = (JLabel) c;

		//Nastaveni barvy pozadi podle intervalu hodnot
			Float v=null;
			try{
			  // A value that is not a number leaves v null, which skips the loop and keeps the
			  // background white.
			  v=new Float(value.toString());
			}catch(NumberFormatException e){
			  v=null;
			};
			Color barva=Color.WHITE;
			// Each interval's color is taken in turn, and the loop stops at the first interval
			// whose value exceeds the cell's integer part. A value above every threshold therefore
			// gets the last interval's color, and a column with no intervals gives white. Example:
			// thresholds 10, 50 and 100 with a value of 42.7 compare as 42 and stop at 50.
			for(int a=0;v!=null && a<m_column.getIntervalCount();a++){
			  ColumnInterval cl=m_column.getInterval(a);
			  barva=cl.getColor();
			  if(v.intValue()<cl.getValue()){
			    Log.writeLog("Brava intervalu>"+barva.toString());
			    break;
			  };
			};
			// Set after the base renderer call, so it also replaces the selection background.
			l.setBackground(barva);

			if (m_align.equals("right")) {
				l.setHorizontalTextPosition(SwingConstants.RIGHT);
				l.setHorizontalAlignment(SwingConstants.RIGHT);
		  }
			if (m_align.equals("center")) {
				l.setHorizontalTextPosition(SwingConstants.CENTER);
				l.setHorizontalAlignment(SwingConstants.CENTER);
		  }
	
			String textUnform = l.getText();
			Log.writeLog("In MyTableIntervalRenderer,  unformatted text:"+textUnform);
			String textForm = m_format.valueToStringByFormat(textUnform);
			Log.writeLog("In MyTableIntervalRenderer,  formatted text:"+textForm);
			l.setText(textForm);


		return l;
	}
}
