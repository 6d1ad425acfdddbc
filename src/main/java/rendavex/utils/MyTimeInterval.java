/*
 * Holds a date with a from and a to time, set in the constructor and read back through getters.
 */
package rendavex.utils;

import java.sql.Time;
import java.util.Date;

/**
* Obsahuje rozsah pro datum
*/
public class MyTimeInterval {
    private Date m_date;
    private Time m_from;
    private Time m_to;
    
    public MyTimeInterval(Date d, Time from, Time to) {
        m_date = d;
        m_from = from;
        m_to  = to;
    }
    
    public Date getDate() {
        return m_date;
    }
    
    public Time getFrom() {
        return m_from;
    }
    
    public Time getTo() {
        return m_to;
    }
    
    public String toString() {
        // Produces "[date]  from - to" and needs all three fields to be non-null.
        return "[" + m_date.toString() + "] " + " " + m_from.toString() + " - " + m_to.toString();
    }
}
