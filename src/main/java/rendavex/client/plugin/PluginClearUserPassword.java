/*
 * Clears a user's password through the user manager when the first parameter is an Integer user
 * ID; always returns null.
 */
package rendavex.client.plugin;

import java.util.List;

import rendavex.client.users.UserMng;

public class PluginClearUserPassword implements IPlugin {

  public PluginClearUserPassword() {
  }

  public Object runPlugin(List parameters) {
    Object parameter = parameters.get(0);
    if(parameter instanceof Integer) {
      UserMng.getInstance().clearPassword((Integer)parameter);
    }    
    return null;
  }
}
