/*
 * Returns a MyDate set to the current system time, ignoring its parameters. The main method prints
 * the result twice, once by string concatenation and once after a MyDate type check.
 */
package rendavex.client.plugin;

import java.util.ArrayList;
import java.util.List;

import rendavex.utils.MyDate;

public class PluginGetSystemDate implements IPlugin {
  public PluginGetSystemDate() {
  }

  public Object runPlugin(List parameters) {
    MyDate cal = new MyDate();
    cal.setTimeInMillis(System.currentTimeMillis());
    return cal;
  }

  public static void main(String[] args) {
    PluginGetSystemDate p = new PluginGetSystemDate();
    Object ret = p.runPlugin(new ArrayList());
    System.out.println("Return:" + ret.toString());
    if (ret instanceof MyDate) {
      System.out.println("value:" + ((MyDate)ret).toString());
    }
  }
}
