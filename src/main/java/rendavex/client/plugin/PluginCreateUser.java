/*
 * Creates a user named by the first parameter and returns the server's user ID as an Integer, or
 * -1 when that parameter is not a String.
 */
package rendavex.client.plugin;

import java.util.List;

import rendavex.client.users.UserMng;

public class PluginCreateUser implements IPlugin {

  public PluginCreateUser() {
  }

  public Object runPlugin(List parameters) {
    int userID = -1;
    Object parameter = parameters.get(0);
    if(parameter instanceof String) {
      userID = UserMng.getInstance().createUser((String)parameter);
    }    
    return new Integer(userID);
  }
}
