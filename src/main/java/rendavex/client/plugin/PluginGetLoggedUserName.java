/*
 * Returns the user name of the user currently logged in through the user manager; parameters are
 * ignored.
 */
package rendavex.client.plugin;

import java.util.List;

import rendavex.client.users.UserMng;
import rendavex.structures.datadesc.User;

public class PluginGetLoggedUserName implements IPlugin {
  public Object runPlugin(List parameters) {
    User loggedUser = UserMng.getInstance().getLoggedUser();
    String userName = loggedUser.getUserName();
    return userName;
  }
}
