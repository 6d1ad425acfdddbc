/*
 * Expects a matrix as a Vector of row Vectors in the first parameter, reads its first row with a
 * cast (a non-Vector row throws ClassCastException) and returns null. Its main method runs
 * PluginGetSystemDate rather than this class.
 */
package rendavex.client.plugin;

import java.util.ArrayList;
import java.util.List;
import java.util.Vector;

import rendavex.utils.MyDate;

public class PluginTestMatrix implements IPlugin {
  public PluginTestMatrix() {
  }

  public Object runPlugin(List parameters) {
    Object matrix = parameters.get(0);
    if (matrix instanceof Vector) {
      Vector row = (Vector)((Vector)matrix).get(0);  // prvni radek typu Vector
    }
    return null;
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
