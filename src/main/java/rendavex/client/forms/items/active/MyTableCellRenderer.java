/*
 * Renders a default-type table cell as a label: it aligns the label, runs its text through the
 * column's MyOutFormat, and can take foreground and background colors from other columns of the
 * same row that hold hex color strings.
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
import rendavex.utils.Log;
import rendavex.utils.MyOutFormat;

public class MyTableCellRenderer extends DefaultTableCellRenderer implements TableCellRenderer {
	private MyOutFormat m_format;
	private String m_align;
	private Column m_column;
	private boolean m_linkfg_col;
	private boolean m_linkbg_col;
	private int m_linkfg_idx;
	private int m_linkbg_idx;
	
    public MyTableCellRenderer(String align, String format, Color fore, Color back, Column cl) {
		super();
		m_format = null;
		m_align = null;
		
		m_format = new MyOutFormat(format);
		m_align = align;
		if( m_align == null){
		    m_align = "left";
		}
		this.setForeground(fore);
		this.setBackground(back);
		m_column=cl;
		// A linked index of -1 means no link; any other value is a model column read for each row
		// in getTableCellRendererComponent.
		if(m_column.getLinkFgColumn() != -1){
			m_linkfg_col = true;
			m_linkfg_idx = m_column.getLinkFgColumn();
		}
		if(m_column.getLinkBgColumn() != -1){
			m_linkbg_col = true;
			m_linkbg_idx = m_column.getLinkBgColumn();
		}
    }

    @Override
    public Component getTableCellRendererComponent(JTable table, Object value, boolean isSelected, boolean hasFocus, int row, int column) {
		if(value == null){
	    	value = new String("");
		}
      Log.writeLog("In MyTableCellRenderer,  getTableCellRendererComponent - value:"+value.toString());
		// The base renderer sets the label text from value.toString() and applies the selection
		// colors; that text is read back, formatted and written at the end. Null values become an
		// empty string first.
		Component c = super.getTableCellRendererComponent(table, value, isSelected, hasFocus, row, column);
		JLabel l = (JLabel) c;
		
		// Any align other than "right" or "center", including the "left" default, keeps the base
		// renderer's alignment.
		if(m_align.equals("right")){
		    l.setHorizontalTextPosition(SwingConstants.RIGHT);
		    l.setHorizontalAlignment(SwingConstants.RIGHT);
		  }
		if(m_align.equals("center")){
		    l.setHorizontalTextPosition(SwingConstants.CENTER);
		    l.setHorizontalAlignment(SwingConstants.CENTER);
		  }

		String textUnform = l.getText();
		Log.writeLog("In MyTableCellRenderer,  unformatted text:"+textUnform);
		String textForm = m_format.valueToStringByFormat(textUnform);
		Log.writeLog("In MyTableCellRenderer,  formatted text:"+textForm);

		// The linked value is read from the table's model at the given row and must be a String
		// for the cast. Example: "00FF00" parses to 65280 and gives green.
		if(m_linkfg_col){
			// change foreground color
			String link_value = (String)table.getModel().getValueAt(row, m_linkfg_idx);
			Log.writeLog("Link column>"+link_value);
			
			// Parsed as a long, then cast to int, so up to 8 hex digits are accepted; Color(int)
			// ignores the top byte.
			// a linked value that is not hex keeps the color, as an empty one does
			if(link_value != null){
				try {
					int bgclr = (int)Long.parseLong(link_value, 16);
					Color clr = new Color(bgclr);

					l.setForeground(clr);
				} catch (NumberFormatException e) {
				}
			}
		}
	
		// Same parsing rule as the foreground link: a null or non-hex value keeps the current
		// background.
		if(m_linkbg_col){
			// change background color
			String link_value = (String)table.getModel().getValueAt(row, m_linkbg_idx);
			Log.writeLog("Link column>"+link_value);
			
			if(link_value != null){
				try {
					int bgclr = (int)Long.parseLong(link_value, 16);
					Color clr = new Color(bgclr);

					l.setBackground(clr);
				} catch (NumberFormatException e) {
				}
			}
		}	
		
		l.setText(textForm);
		return l;
    }
}
