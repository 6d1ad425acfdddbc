/*
 * Paints a cell's hex string as a row of filled or empty slots, one slot per bit.
 * getTableCellRendererComponent decodes the value into m_daypart_grid and stores the selection
 * flag on this single shared panel, and paintComponent then draws from those fields, so each
 * render call has to come before its paint. The slot count is getAllIntervals() * 60 /
 * getDaypartInterval().
 */
package rendavex.client.forms.items.active;

import java.awt.Color;
import java.awt.Component;
import java.awt.Graphics;
import java.awt.event.MouseEvent;
import java.util.Date;
import java.util.Vector;

import javax.swing.JPanel;
import javax.swing.JTable;
import javax.swing.table.TableCellRenderer;

import rendavex.client.editor.utils.Column;
import rendavex.utils.Log;
import rendavex.utils.MyOutFormat;

/**
 *
 *vykresli dayparty bunky jako mrizku obdelniku
 */
public class MyTableDaypartsRender extends JPanel implements TableCellRenderer {

	private MyOutFormat m_format;
	private String m_align;
	private Column m_column;
	private Vector m_dayparts = new Vector();
	private Date m_date;
	private boolean m_select;
	private int m_interval;
	private int m_subinterval;
	private boolean[] m_daypart_grid = null;
	private int m_kolik;
	private Color m_forecolor;
	private Color m_backcolor;

	public MyTableDaypartsRender(String align, String format, Column column,
			Color fore, Color back) {
		m_format = null;
		m_align = null;
		m_format = new MyOutFormat(format);
		m_align = align;
		m_column=column;
		if (m_align == null) {
			m_align = "left";
		}
		m_forecolor=fore;
		m_backcolor=back;

	    m_interval=m_column.getAllIntervals();
	    m_subinterval=m_column.getDaypartInterval();
	    // A zero daypart interval makes this division throw. Example: 24 and 15 give 96 slots.
	    m_daypart_grid = new boolean[m_interval*60/m_subinterval];
	}

	public Component getTableCellRendererComponent(JTable table, Object value,
			boolean isSelected, boolean hasFocus, int row, int column) {
		if (value == null) {
			value = new String("");
		}
		Log.writeLog("In MyTableCellRenderer,  getTableCellRendererComponent - value:"
				+ value.toString());
		String v=(String)value;
		String daypart_line="";
		// Short strings are right-padded with "0" to one hex digit per 4 slots, such as 24 digits
		// for 96 slots, so missing digits read as empty slots.
		while(v.length()<(m_interval*60/m_subinterval)/4){ v=v+"0"; }
	    Log.writeLog("DAYPARTS>"+v);
	    m_kolik=m_interval*60/m_subinterval;
	    m_daypart_grid = new boolean[m_kolik];
	    // hex retezec -> binarni retezec, kazdy bit jeden daypart
	    String[] bin = new String[m_kolik/8];
	    // Each pair of hex digits gives one byte, left-padded to 8 bits: "0F" is 15, then "1111",
	    // then "00001111". Non-hex characters throw NumberFormatException, which is not caught
	    // here.
	    for(int c=0;c<m_kolik/8;c++){
	      bin[c]=v.substring(c*2,c*2+2);
	      int cislo=Integer.parseInt(bin[c],16);
	      String dvojkove=Integer.toBinaryString(cislo);
	      for(int b=dvojkove.length();b<8;b++){
		dvojkove="0"+dvojkove;
	      };
	      daypart_line=daypart_line+dvojkove;
	    };
	    Log.writeLog("DAYPART_GRID>"+daypart_line);
	    // The line holds 8 characters per byte read, so it covers every slot only when the slot
	    // count is a multiple of 8.
	    for(int cnt=0;cnt<m_kolik;cnt++){
	      if(daypart_line.charAt(cnt)=='0'){
		m_daypart_grid[cnt]=false;
	      };
	      if(daypart_line.charAt(cnt)=='1'){
		m_daypart_grid[cnt]=true;
	      };
	    }
	    m_select=isSelected;
		return this;
	}


@Override
public void paintComponent(Graphics g) {
super.paintComponent(g);
        	g.setColor(m_backcolor);
        	g.fillRect(0,0,this.getBounds().width,this.getBounds().getBounds().height);

	//vykresli sit daypartu
        long daymin=m_interval*60;
        // jeden is the pixel width of one interval and one the pixel width of one slot; a width of
        // 480 with 24 intervals and 96 slots gives 20 and 5.
        float jeden=(float)this.getBounds().width/(float)m_interval;
        float one=(float)this.getBounds().width/(float)m_kolik;
	for(int c=0;c<m_kolik;c++){
	  if(m_daypart_grid[c]){
	    g.setColor(m_forecolor);
	    g.fillRect((int)(c*one),0,(int)((c+1)*one),this.getBounds().height);
	  }else{
	    g.setColor(m_backcolor);
	    g.fillRect((int)(c*one),0,(int)((c+1)*one),this.getBounds().height);
	  }
	};

	//vykresli hranice intervalu
	if(jeden>3){
	// Boundary lines are drawn only when an interval is wider than 3 pixels, so narrow cells show
	// just the filled slots.
	for(float i=0;i<this.getBounds().width;i+=jeden){
	    g.setColor(m_forecolor);
	    g.drawLine((int)i,0,(int)i,this.getBounds().height);
	    };
	};
	// A selected cell gets a one-pixel frame in the foreground color.
	if(m_select){
	    g.setColor(m_forecolor);
	    g.drawRect(0,0,this.getBounds().width-1,this.getBounds().getBounds().height-1);
	}
 }

 public void mouseReleased(MouseEvent e) {
   Log.writeLog("Daypartcell>"+e.getPoint().toString());


			}


            public void mouseEntered(MouseEvent e){
                Log.writeLog("Mouse entered"+e.toString());
            }

            public void mouseExited(MouseEvent e){
            }

            public void mouseClicked(MouseEvent e){

            }

            public void mousePressed(MouseEvent e){
                Log.writeLog("Mouse pressed; # of clicks: "+e.getClickCount());

            }
}
