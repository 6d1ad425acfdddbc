/*
 * Takes a date-time from the first parameter's text, normalises it with MyDate, and returns a
 * MyDate moved to the start of that day (hour, minute and second set to zero). The main method
 * runs it once on a sample value and prints the result.
 */
package rendavex.client.plugin;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;

import rendavex.utils.MyDate;

public class PluginGetBegDayDate implements IPlugin {
  public PluginGetBegDayDate() {
  }

  public Object runPlugin(List parameters) {
    // toString() accepts any object whose text holds a date-time; a null first element or an empty
    // list throws here.
    String inDate = parameters.get(0).toString();
    String stdInDate = MyDate.convDateTimeToString(inDate);
    MyDate cal = new MyDate(stdInDate);
    cal.set(Calendar.HOUR_OF_DAY, 0);
    cal.set(Calendar.MINUTE, 0);
    cal.set(Calendar.SECOND, 0);
    return cal;
  }

  public static void main(String[] args) {
    ArrayList params = new ArrayList();
    params.add("2007-02-12 09:09:03");
    PluginGetBegDayDate p = new PluginGetBegDayDate();
    Object ret = p.runPlugin(params);
    System.out.println("Return:" + ret.toString());
    if (ret instanceof MyDate) {
      System.out.println("value:" + ((MyDate)ret).toString());
    }
  }
}
