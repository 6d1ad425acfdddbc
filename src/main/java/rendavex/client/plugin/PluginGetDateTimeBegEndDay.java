/*
 * Turns a date-time given as the first parameter into a two-element Vector of strings: the start
 * (00:00:00) and the end (23:59:59) of that day, both in MyDate's toString form. The main method
 * runs it on a sample value.
 */
package rendavex.client.plugin;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;
import java.util.Vector;

import rendavex.utils.MyDate;

public class PluginGetDateTimeBegEndDay implements IPlugin {
  public PluginGetDateTimeBegEndDay() {
  }

  public Object runPlugin(List parameters) {
    String inDate = parameters.get(0).toString();
    String stdInDate = MyDate.convDateTimeToString(inDate);
    MyDate cal = new MyDate(stdInDate);
    cal.set(Calendar.HOUR_OF_DAY, 0);
    cal.set(Calendar.MINUTE, 0);
    cal.set(Calendar.SECOND, 0);
    // The start is captured as a string before the same object is moved to the end of day, so both
    // strings describe one calendar day.
    String begDateTime = cal.toString();
    cal.set(Calendar.HOUR_OF_DAY, 23);
    cal.set(Calendar.MINUTE, 59);
    cal.set(Calendar.SECOND, 59);
    String endDateTime = cal.toString();
    Vector retValue = new Vector();
    retValue.add(begDateTime);
    retValue.add(endDateTime);
    return retValue;
  }

  public static void main(String[] args) {
    ArrayList params = new ArrayList();
    params.add("2007-02-12 09:09:03");
    PluginGetDateTimeBegEndDay p = new PluginGetDateTimeBegEndDay();
    Object ret = p.runPlugin(params);
    System.out.println("Return:" + ret.toString());
  }
}
