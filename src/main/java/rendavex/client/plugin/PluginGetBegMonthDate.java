/*
 * Returns a MyDate for the first day of the current month; only the day-of-month field is changed,
 * so the current time of day is kept, and the parameter list is ignored. The main method prints
 * the result for a manual check.
 */
package rendavex.client.plugin;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;

import rendavex.utils.MyDate;

public class PluginGetBegMonthDate implements IPlugin {
  public PluginGetBegMonthDate() {
  }

  public Object runPlugin(List parameters) {
    MyDate cal = new MyDate();
    cal.setTimeInMillis(System.currentTimeMillis());
    cal.set(Calendar.DATE, 1);
    return cal;
  }

  public static void main(String[] args) {
    PluginGetBegMonthDate p = new PluginGetBegMonthDate();
    Object ret = p.runPlugin(new ArrayList());
    System.out.println("Return:" + ret.toString());
    if (ret instanceof MyDate) {
      System.out.println("value:" + ((MyDate)ret).toString());
    }
  }
}
