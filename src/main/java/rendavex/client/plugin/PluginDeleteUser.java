/*
 * Deletes the user whose Integer ID is the first parameter; any other parameter type does nothing,
 * and null is always returned.
 */
package rendavex.client.plugin;

import java.util.List;

import rendavex.client.users.UserMng;

public class PluginDeleteUser implements IPlugin {

  public PluginDeleteUser() {
  }

  public Object runPlugin(List parameters) {
    Object parameter = parameters.get(0);
    if(parameter instanceof Integer) {
      UserMng.getInstance().deleteUser((Integer)parameter);
    }    
    return null;
  }
}
