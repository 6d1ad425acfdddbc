/*
 * Serves the server's remote operations over Java RMI, each reached through a ServerMng instance
 * bound in the registry by main. Most methods first swap the client-supplied User for the
 * DescriptionMng view of that session user. They then log the call when m_trace is set and check
 * editor or admin membership before delegating to the DescriptionMng or StorageMng singleton. A
 * refused call gets a Response built from a content value and a message rather than an exception.
 * The static trace flags of this class and both managers are shared by every caller and can be
 * flipped at runtime through debugInfo.
 */
package rendavex.server.servermng;

import java.io.File;
import java.io.FileOutputStream;
import java.io.PrintStream;
import java.rmi.Naming;
import java.rmi.RemoteException;
import java.rmi.registry.LocateRegistry;
import java.rmi.server.ServerNotActiveException;
import java.rmi.server.UnicastRemoteObject;

import rendavex.rmiserver.IServerRMI;
import rendavex.server.descriptionmng.DescriptionMng;
import rendavex.server.storagemng.StorageMng;
import rendavex.structures.Response;
import rendavex.structures.datadesc.User;
import rendavex.structures.form.FormStruct;
import rendavex.structures.storagemng.SMMultiRequestStruct;
import rendavex.structures.storagemng.SMRequestStruct;
import rendavex.structures.storagemng.SMResponseStruct;
import rendavex.utils.Log;
import rendavex.utils.MyProperties;

public class ServerMng extends UnicastRemoteObject implements IServerRMI {

  /**
   * Static, so one flag gates logging for every call on every instance; debugInfo's
   * enableServerMngLog and disableServerMngLog change it while the server runs.
   */
  public static boolean m_trace = true;
  
  /**
   * The implicit UnicastRemoteObject constructor exports the object before this body runs. The
   * inherited static RemoteServer.setLog then sends RMI call logging to the configured file, with
   * autoflush on.
   */
  public ServerMng() throws RemoteException {
    PrintStream logStream = null;
    try {
      if (MyProperties.getBool("log_file_serverMng_enabled")) {
        logStream = new PrintStream(new FileOutputStream(new File( MyProperties.getString("log_file_serverMng") ) ), true);
      }
    } catch (Exception e)  {
      // Any failure, such as a missing property or a path that cannot be opened, is swallowed and
      // leaves the RMI call log unchanged instead of stopping the server.
      logStream = null;
    }
    if (logStream != null) {
      setLog(logStream);
    }
  }

  public Response getFormXmlDoc(User user, String formTextID) throws RemoteException {
    // Group checks below use the returned object, not the flags the client sent.
    user = DescriptionMng.getInstance().getLoggedUser(user);
    if (m_trace) { log("getFormXmlDoc"); }
    if (!user.isEditor()) { return new Response(null, "User" + user + " isn't in 'editor' group! (Operation getFormXmlDoc not permitted)"); }  
    return DescriptionMng.getInstance().getFormXmlDoc(formTextID);
  }
  
  public Response getFormXmlText(User user, String formTextID) throws RemoteException {
    user = DescriptionMng.getInstance().getLoggedUser(user);
    if (m_trace) { log("getFormXmlText"); }
    if (!user.isEditor()) { return new Response(null, "User" + user + " isn't in 'editor' group! (Operation getFormXmlText not permitted)"); }  
    return DescriptionMng.getInstance().getFormXmlText(formTextID);
  }
  
  public Response setFormXmlDoc(User user, String formTextID, String xml) throws RemoteException {
    user = DescriptionMng.getInstance().getLoggedUser(user);
    if (m_trace) { log("setFormXmlDoc"); }
    if (!user.isEditor()) { return new Response(null, "User " + user + " isn't in 'editor' group (setFormXmlDoc not permitted)"); }    
    return DescriptionMng.getInstance().setFormXmlDoc(formTextID, xml);
  }

  public Response getFormsList(User user) throws RemoteException {
    user = DescriptionMng.getInstance().getLoggedUser(user);
    if (m_trace) { log("getFormsList"); }
    if (!user.isEditor()) { return new Response(null, "User" + user + " isn't in 'editor' group! (getFormsList not permitted)"); }
    return DescriptionMng.getInstance().getFormsList();
  }

  public Response getUserGroups(User user) throws RemoteException {
    user = DescriptionMng.getInstance().getLoggedUser(user);
    if (m_trace) { log("getUserGroups"); }
    if (!user.isEditor()) { return new Response(null, "User" + user + " isn't in 'editor' group! (getUserGroups not permitted)"); }
    return DescriptionMng.getInstance().getUserGroups();
  }
  
  /**
   * No session lookup or group check is made here, so any caller receives the DSN list.
   */
  public Response getDSNs(User user) throws RemoteException {
    if (m_trace) { log("getDSNs"); }
    return DescriptionMng.getInstance().getDSNs();
  }

  public Response getForm(User user, String formTextID) throws RemoteException {
    user = DescriptionMng.getInstance().getLoggedUser(user);
    if (m_trace) { log("getForm"); }
    // The response is fetched before the permission check because the system flag lives on the
    // form itself.
    Response response = DescriptionMng.getInstance().getForm(formTextID);
    Object object = response.getContent();
    FormStruct form = (FormStruct) object;

    // The instanceof test is false for null content, so a response without a form is returned as
    // is. Only system forms need admin rights; any logged user gets other forms.
    if (form instanceof FormStruct && form.isSystem() && !user.isAdmin()) {
      return new Response( null, "getForm: Only admin users are permitted to access system forms!" );      
    }
    return response;
  }

  /**
   * The incoming User is not consulted; the result depends only on name and password as checked by
   * DescriptionMng.
   */
  public Response loginUser(User user,String userName, char[] userPassword) throws RemoteException {
    if (m_trace) {
      log("loginUser");
    }
    return DescriptionMng.getInstance().getUser(userName, userPassword);
  }

  public Response changePassword(User user, char[] userPasswordOld, char[] userPasswordNew) throws RemoteException {
    user = DescriptionMng.getInstance().getLoggedUser(user);
    if (m_trace) {
      log("changePassword");
    }
    // No group check here; DescriptionMng receives the resolved session user whose password is
    // changed.
    return DescriptionMng.getInstance().changePassword(user, userPasswordOld, userPasswordNew);
  }

  public Response clearPassword(User user, int userID) throws RemoteException {
    user = DescriptionMng.getInstance().getLoggedUser(user);
    if (m_trace) {
      log("clearPassword");
    }
    // Clearing a password, creating a user and deleting one are the admin-only account operations.
    if (!user.isAdmin()) {
      return new Response(null, "" + user + " isn't admin!");
    }
    return DescriptionMng.getInstance().clearPassword(userID);
  }

  public Response createUser(User user, String userName) throws RemoteException {
    user = DescriptionMng.getInstance().getLoggedUser(user);
    if (m_trace) {
      log("createUser");
    }
    if (!user.isAdmin()) {
      return new Response(null, "" + user + " isn't admin!");
    }
    return DescriptionMng.getInstance().createUser(userName);
  }

  public Response deleteUser(User user, int userID) throws RemoteException {
    user = DescriptionMng.getInstance().getLoggedUser(user);
    if (m_trace) {
      log("deleteUser");
    }
    if (!user.isAdmin()) {
      return new Response(null, "" + user + " isn't admin!");
    }
    return DescriptionMng.getInstance().deleteUser(userID);
  }

  public Response executeCommandSM(User user, Object reqStruct) throws RemoteException {
    user = DescriptionMng.getInstance().getLoggedUser(user);
    if (m_trace) { log("executeCommandSM"); }
    StorageMng stMng = StorageMng.getInstance();
    SMResponseStruct respStruct = null;
    // Dispatch is by runtime type. A single request whose DSN equals the description database's
    // DSN needs admin rights and runs in DescriptionMng; any other single request goes to
    // StorageMng. For example, a non-admin sending a request with the description DSN is refused
    // before any SQL runs.
    if (reqStruct instanceof SMRequestStruct) {
      if ( ((SMRequestStruct)reqStruct).getDSN().equals( DescriptionMng.getDescriptionDSN() ) ) {
        if (!user.isAdmin()) { return new Response( null, "Operation executeCommandSM -> DescDB not permitted for user " + user ); }
        respStruct = DescriptionMng.getInstance().executeCommand((SMRequestStruct) reqStruct);
      } else {
        respStruct = stMng.executeCommand((SMRequestStruct)reqStruct);
      }
    } else if (reqStruct instanceof SMMultiRequestStruct) { respStruct = stMng.executeCommand((SMMultiRequestStruct)reqStruct); }
    return new Response(respStruct);
  }

  public Response executeCommandDescDB(User user, SMRequestStruct reqStruct) throws RemoteException {
    user = DescriptionMng.getInstance().getLoggedUser(user);
    if (m_trace) { log("executeCommandDescDB"); }
    // Unlike executeCommandSM, the request's DSN is not compared here; any admin request is run by
    // DescriptionMng.
    if (!user.isAdmin()) { return new Response( null, "Operation executeCommandDescDB not permitted for user " + user ); }
    DescriptionMng descMng = DescriptionMng.getInstance();
    SMResponseStruct respStruct = descMng.executeCommand(reqStruct);
    return new Response(respStruct);
  }

  public Response debugInfo(User user, String command) throws RemoteException {
    user = DescriptionMng.getInstance().getLoggedUser(user);
    if (m_trace) { log("debugInfo " + command); }
    // A refusal here carries an empty string as content rather than null.
    if (!user.isAdmin()) { return new Response("", "Operation debugInfo not permitted for user " + user); }
    String response = "";
    // Commands match case-insensitively, and an unknown command returns an empty string. Commands
    // that clear state or set a flag also return an empty string. The get commands return "true"
    // or "false" as text, reading the same static flags the toggles change for all later calls.
    if (command.equalsIgnoreCase("StorageMng.toString()")) { response = StorageMng.getInstance().toString(); }
    else if (command.equalsIgnoreCase("DescriptionMng.toString()")) { response = DescriptionMng.getInstance().toString(); }
    else if (command.equalsIgnoreCase("getAllLogs")) { response = Log.getAllLogs().toString(); }
    else if (command.equalsIgnoreCase("clearDataSources")) { StorageMng.getInstance().clearDSs(); }
    else if (command.equalsIgnoreCase("clearSM")) { StorageMng.getInstance().clearSM(); }
    else if (command.equalsIgnoreCase("enableStorageMngLog")) { StorageMng.m_trace = true; }
    else if (command.equalsIgnoreCase("disableStorageMngLog"))  { StorageMng.m_trace = false; }
    else if (command.equalsIgnoreCase("getStorageMngLog")) { response = "" + StorageMng.m_trace; }
    else if (command.equalsIgnoreCase("enableSMReqRespLog")) { StorageMng.m_showReqAndResp = true; }
    else if (command.equalsIgnoreCase("disableSMReqRespLog")) { StorageMng.m_showReqAndResp = false; }
    else if (command.equalsIgnoreCase("getSMReqRespLog")) { response = "" + StorageMng.m_showReqAndResp; }
    else if (command.equalsIgnoreCase("enableDescMngLog")) { DescriptionMng.m_trace = true; } 
    else if (command.equalsIgnoreCase("disableDescMngLog")) { DescriptionMng.m_trace = false; }
    else if (command.equalsIgnoreCase("getDescMngLog")) {response = "" + DescriptionMng.m_trace; }
    else if (command.equalsIgnoreCase("enableServerMngLog")) {m_trace = true;} 
    else if (command.equalsIgnoreCase("disableServerMngLog")) { m_trace = false; }
    else if (command.equalsIgnoreCase("getServerMngLog")) { response = "" + m_trace; }
    
    return new Response(response);
  }

  public Response fillDescriptionTables(User user, String command) throws RemoteException {
    user = DescriptionMng.getInstance().getLoggedUser(user);
    if (m_trace) log("fillDescriptionTables");
    // The command argument is not used by this method.
    if (!user.isAdmin()) return new Response( "You are not admin!", "Operation fillDescriptionTables not permitted for " + user);
    DescriptionMng.getInstance().fillDescriptionTables();    
    return new Response( "" );
  }

  public static void main(String[] args) {
    try {
      // A failure here is only printed, so binding is still tried below; it can succeed if a
      // registry is already listening on that port.
      LocateRegistry.createRegistry( Integer.parseInt( MyProperties.getString("rmi_port") ) );
    } catch (Exception e) {
      System.err.println("ServerMng exception: " + e.getMessage());
      e.printStackTrace();
    }
    try {
      // Create a new Server object
      IServerRMI engine = new ServerMng();
      // Register the newly created object at rmiregistry.
      Naming.rebind( MyProperties.getString("rmi_conn_string"), engine);
      Log.writeLog("ServerMng bound");
    } catch (Exception e) {
      System.err.println("ServerMng exception: " + e.getMessage());
      e.printStackTrace();
    }
  }
  
  protected void log(String s) {
    String host = "";
    try {
      // getClientHost throws when the current thread is not serving a remote call, such as during
      // main, and the host then stays empty.
      host = getClientHost();
    } catch (ServerNotActiveException e1) {
    };

    Log.writeLog(" ServMng | " + host + " " + s );
  }

}
