/*
 * Contract every plugin implements: take a parameter list, return any result.
 */
package rendavex.client.plugin;

import java.util.List;

public interface IPlugin {
  public Object runPlugin(List parameters);
}
