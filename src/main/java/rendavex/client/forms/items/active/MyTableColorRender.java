/*
 * Renders a color cell: the formatted text is read as a hex RGB value and used as the label's
 * background, with the same alignment handling as the other renderers. MyTable gives these columns
 * zero width.
 */
package rendavex.client.forms.items.active;

import java.awt.Color;
import java.awt.Component;

import javax.swing.JLabel;
import javax.swing.JTable;
import javax.swing.SwingConstants;
import javax.swing.table.DefaultTableCellRenderer;
import javax.swing.table.TableCellRenderer;

import rendavex.utils.Log;
import rendavex.utils.MyOutFormat;

/** 
 *
 *priradi barvu pozadi podle hodnoty bunky 
 */
public class MyTableColorRender extends DefaultTableCellRenderer implements TableCellRenderer {
	private MyOutFormat m_format;
	private String m_align;
	private Color m_back;
	
    public MyTableColorRender(String align, String format, Color fore, Color back) {
	super();
	m_format = null;
	m_align = null;
	
	m_format = new MyOutFormat(format);
	m_align = align;
	if(m_align == null){
	    m_align = "left";
	}
	setForeground(fore);
	setBackground(back);
	// Kept so the background can be reset whenever a cell's text is not a color.
	m_back = back;
    }

    @Override
    public Component getTableCellRendererComponent(JTable table, Object value, boolean isSelected, boolean hasFocus, int row, int column) {
		if (value == null) {
		    value = new String("");
		}
		// Null values become an empty string, which fails to parse and so shows the column
		// background.
		Log.writeLog("In MyTableCellRenderer,  getTableCellRendererComponent - value:"+value.toString());
			Component c = super.getTableCellRendererComponent(table, value, isSelected, hasFocus, row, column);
			
			JLabel l = (JLabel) c;
		
			if (m_align.equals("right")) {
			    l.setHorizontalTextPosition(SwingConstants.RIGHT);
			    l.setHorizontalAlignment(SwingConstants.RIGHT);
			}
			if (m_align.equals("center")) {
			    l.setHorizontalTextPosition(SwingConstants.CENTER);
			    l.setHorizontalAlignment(SwingConstants.CENTER);
			}
	
		 String textUnform = l.getText();
	//Nastaveni barvy pozadi z retezce
		Log.writeLog("In MyTableCellRenderer,  unformatted text:"+textUnform);
		String textForm = m_format.valueToStringByFormat(textUnform);
		Log.writeLog("In MyTableCellRenderer,  formatted text:"+textForm);
		// A formatted text that is empty or not hex gives the column's own background.
		try {
			// Example: the formatted text "FF0000" parses to 16711680 and gives red; the text
			// itself is still set on the label.
			int bgclr = (int) Long.parseLong(textForm, 16);
			Color clr = new Color(bgclr);
			l.setBackground(clr);
		} catch (NumberFormatException e) {
			l.setBackground(m_back);
		}

		l.setText(textForm);
	
		return l;
    }
}
