/*
 * Client-side gateway to the server: each public method obtains the server handle, calls one
 * IServerRMI operation passing the logged-in user from UserMng, shows a failed Response's
 * explainer in an error dialog, and returns the Response content cast to the expected type. The
 * handle is cached in m_server and created lazily by getServer, either as an in-process ServerMng
 * in standalone mode or by an RMI registry lookup. Methods that catch ConnectException drop the
 * cached handle and loop to reconnect; any other exception is logged, shown, and ends the call
 * with its default result. One shared instance comes from getInstance.
 */
package rendavex.client.servercaller;

import java.rmi.ConnectException;
import java.rmi.Naming;
import java.rmi.NotBoundException;
import java.util.Vector;

import javax.swing.JOptionPane;

import org.w3c.dom.Document;

import rendavex.client.Application;
import rendavex.client.editor.utils.MyXMLDocument;
import rendavex.client.users.UserMng;
import rendavex.rmiserver.IServerRMI;
import rendavex.server.servermng.ServerMng;
import rendavex.structures.Response;
import rendavex.structures.datadesc.User;
import rendavex.structures.form.FormStruct;
import rendavex.structures.storagemng.SMRequestStruct;
import rendavex.structures.storagemng.SMResponseStruct;
import rendavex.utils.Log;
import rendavex.utils.MyProperties;

public class ServerCaller {

  /**
   * Read once when the class loads; when true, getServer builds a local ServerMng instead of
   * looking up the remote server.
   */
  public static final boolean m_standalone = MyProperties.getBool("standalone");
  /**
   * Created on first use by getInstance and kept for the life of the application.
   */
  private static ServerCaller m_instance = null;
  /**
   * Cached server handle shared by all calls; set back to null after a refused connection so the
   * next getServer call connects again.
   */
  private IServerRMI m_server = null;

  protected ServerCaller() {
  }

  /**
   * Builds the ID stamped on storage-manager requests as user name, a dot and the numeric ID, e.g.
   * name "admin" with ID 7 gives "admin.7"; with no logged user this throws.
   */
  private String getUniqueUserID() {
    String userName = UserMng.getInstance().getLoggedUser().getUserName();
    int userID = UserMng.getInstance().getLoggedUser().getUserID();
    String uniqueUserId = userName + "." + userID;
    return uniqueUserId;
  }
  
  /** vraci doc formulare */
  public Document getFormXmlDoc(String formTextID) {
    // Every path through the try sets done or returns, so the loop body runs once; this method has
    // no ConnectException branch, so a refused connection goes to handleException and ends the
    // call.
    boolean done = false;
    Document formDoc = null;
    do {
      try {
        IServerRMI server = getServer();
        if (server == null) {
          // getServer returns null when the user declines to retry; throwing here routes that case
          // into handleException so an error dialog is shown and the call ends with its default
          // result.
          throw new NullPointerException("Server connection is null!");
        }
        Response resp = server.getFormXmlText(UserMng.getInstance().getLoggedUser(), formTextID);
        // A failed response is only reported; its content is still read and used below.
        if (!resp.isSuccess()) {
          JOptionPane.showMessageDialog(Application.a,resp.getErrorExplainer(),"Error",JOptionPane.ERROR_MESSAGE);
        }
        
        String xmlText = (String)resp.getContent();
        log("XML text : " + xmlText);
        // Null content returns the still-null document without attempting to parse.
        if(xmlText == null) return formDoc;
        formDoc = MyXMLDocument.CreateDocFromString(xmlText);
        done = true;
      }
      catch (Exception e) {
        handleException(e);
        done = true;
      }
    }while(!done);
    return formDoc;
  }
  
  /**
   * Sends the XML text for the given form ID to the server; failures are only shown to the user,
   * and nothing is returned.
   */
  public void setFormXmlDoc(String formTextID, String xml) {
    boolean done = false;
    do {
      try {
        IServerRMI server = getServer();
        if (server == null) {
          throw new NullPointerException("Server connection is null!");
        }
        Response resp = server.setFormXmlDoc(UserMng.getInstance().getLoggedUser(), formTextID, xml);
        if (!resp.isSuccess()) {
          JOptionPane.showMessageDialog(Application.a,resp.getErrorExplainer(),"Error",JOptionPane.ERROR_MESSAGE);
        }
        done = true;
      }
      catch (Exception e) {
        handleException(e);
        done = true;
      }
    }while(!done);

  }
  
  /**
   * Returns the server's form list, or null when the call threw or the response carried no
   * content.
   */
  public Vector getFormsList(){
    boolean done = false;
    Vector formsVec = null;
    do {
      try {
        IServerRMI server = getServer();
        if (server == null) {
          throw new NullPointerException("Server connection is null!");
        }
        Response resp = server.getFormsList(UserMng.getInstance().getLoggedUser());
        if (!resp.isSuccess()) {
          JOptionPane.showMessageDialog(Application.a,resp.getErrorExplainer(),"Error",JOptionPane.ERROR_MESSAGE);
        }
       formsVec = (Vector)resp.getContent();
        done = true;
      }
      catch (Exception e) {
        handleException(e);
        done = true;
      }
    }while(!done);
    return formsVec;
  }

  /**
   * Returns the server's Vector of user groups, or null when the call threw or the response
   * carried no content.
   */
  public Vector getUserGroups(){
    boolean done = false;
    Vector groupsVec = null;
    
    do {
      try {
        IServerRMI server = getServer();
        if (server == null) {
          throw new NullPointerException("Server connection is null!");
        }
        Response resp = server.getUserGroups(UserMng.getInstance().getLoggedUser());
        if (!resp.isSuccess()) {
          JOptionPane.showMessageDialog(Application.a,resp.getErrorExplainer(),"Error",JOptionPane.ERROR_MESSAGE);
        }
        groupsVec = (Vector)resp.getContent();
        done = true;
      }
      catch (Exception e) {
        handleException(e);
        done = true;
      }
    }while(!done);
    return groupsVec;
  }
  /**Vraci vektor DSN, jejiz nazvy evidovane na serveru*/
  public Vector getDSNs(){
  // Same single-pass pattern as getFormsList, returning the server's DSN Vector or null.
  boolean done = false;
  Vector dsnList = null;
  do {
    try { 
      IServerRMI server = getServer();
      if (server == null) {
        throw new NullPointerException("Server connection is null!");
      }
    Response resp = server.getDSNs(UserMng.getInstance().getLoggedUser());
    if (!resp.isSuccess()) {
      JOptionPane.showMessageDialog(Application.a,resp.getErrorExplainer(),"Error",JOptionPane.ERROR_MESSAGE);
    }
      dsnList = (Vector)resp.getContent();
      done = true;
    }
    catch (Exception e) {
      handleException(e);
      done = true;
    }
    }while(!done);
    return dsnList;
  }

  public FormStruct getForm(String formTextID){
    boolean done = false;
    FormStruct form = null;
    do {
      try {
        IServerRMI server = getServer();
        if (server == null) {
          throw new NullPointerException("Server connection is null!");
        }
        Response resp = server.getForm(UserMng.getInstance().getLoggedUser(), formTextID);
        if (!resp.isSuccess()) {
         JOptionPane.showMessageDialog(Application.a,resp.getErrorExplainer(),"Error",JOptionPane.ERROR_MESSAGE);
        }
        form = (FormStruct)resp.getContent();
        done = true;
      }
      catch(ConnectException ce){
        log("Connection refused. " + ce.getMessage());
        m_server = null;
        done = false;
      }
      catch (Exception e) {
        handleException(e);
        done = true;
      }
    }while(!done);
    return form;
  }

  /**
   * The caller's current logged user is sent together with the supplied credentials; the User
   * returned by the server, or null after an exception, is the result.
   */
  public User loginUser(String userName, char[] userPassword) {
    User user = null;
    boolean done = false;
    do {
      try {
        IServerRMI server = getServer();
        if (server == null) {throw new NullPointerException("Server connection is null!");}
        Response resp = server.loginUser(UserMng.getInstance().getLoggedUser(), userName, userPassword);
        if (!resp.isSuccess()) {
           JOptionPane.showMessageDialog(Application.a,resp.getErrorExplainer(),"Error",JOptionPane.ERROR_MESSAGE);
        }
        user = (User)resp.getContent();
        done = true;   
      }
      catch(ConnectException ce){
        log("Connection refused. " + ce.getMessage());
        m_server = null;
        done = false;
      }
      catch (Exception e) {
        handleException(e);
        done = true;
      }
    }while(!done);
    return user;
  }
   

  /**
   * Unlike the other calls, a failed response shows no dialog here and the passed user is sent
   * instead of the logged one; only the success flag is returned.
   */
  public boolean changePassword(User user, char[] userPasswordOld, char[] userPasswordNew) {
    boolean success = false;
    boolean done = false;
    do {
      try {
        IServerRMI server = getServer();
        if (server == null) {throw new NullPointerException("Server connection is null!");}
        Response resp = server.changePassword(user, userPasswordOld, userPasswordNew);
        success = resp.isSuccess();
        done = true;   
      }
      catch(ConnectException ce){
        log("Connection refused. " + ce.getMessage());
        m_server = null;
        done = false;
      }
      catch (Exception e) {
        handleException(e);
        done = true;
      }
    }while(!done);
    return success;
  }
  
  public boolean clearPassword(int userID) {
    boolean success = false;
    boolean done = false;
    do {
      try {
        IServerRMI server = getServer();
        if (server == null) {throw new NullPointerException("Server connection is null!");}
        // The logged user is sent as the requester and userID names the account whose password is
        // cleared.
        Response resp = server.clearPassword(UserMng.getInstance().getLoggedUser(), userID);
        if (!resp.isSuccess()) {
          JOptionPane.showMessageDialog(Application.a,resp.getErrorExplainer(),"Error",JOptionPane.ERROR_MESSAGE);
        }
        success = resp.isSuccess();
        done = true;
      }
      catch(ConnectException ce){
        log("Connection refused. " + ce.getMessage());
        m_server = null;
        done = false;
      }
      catch (Exception e) {
        handleException(e);
        done = true;
      }
    }while(!done);
    return success;
  }
  
  public int createUser(String userName) {
    int userID = -1;
    boolean done = false;
    do {
      try {
        IServerRMI server = getServer();
        if (server == null) {throw new NullPointerException("Server connection is null!");}
        Response resp = server.createUser(UserMng.getInstance().getLoggedUser(), userName);
        if (!resp.isSuccess()) {
          JOptionPane.showMessageDialog(Application.a,resp.getErrorExplainer(),"Error",JOptionPane.ERROR_MESSAGE);
        }
        // Null or non-Integer content throws here and is reported by handleException, leaving the
        // -1 default as the result.
        userID = ((Integer)resp.getContent()).intValue();
        done = true;
      }
      catch(ConnectException ce){
        log("Connection refused. " + ce.getMessage());
        m_server = null;
        done = false;
      }
      catch (Exception e) {
        handleException(e);
        done = true;
      }
    }while(!done);
    return userID;
  }  
  
  public boolean deleteUser(int userID) {
    boolean success = false;
    boolean done = false;
    do {
      try {
        IServerRMI server = getServer();
        if (server == null) {throw new NullPointerException("Server connection is null!");}
        // The returned flag mirrors the response, so false covers both a refused request and an
        // exception.
        Response resp = server.deleteUser(UserMng.getInstance().getLoggedUser(), userID);
        if (!resp.isSuccess()) {
          JOptionPane.showMessageDialog(Application.a,resp.getErrorExplainer(),"Error",JOptionPane.ERROR_MESSAGE);
        }
        success = resp.isSuccess();
        done = true;
      }
      catch(ConnectException ce){
        log("Connection refused. " + ce.getMessage());
        m_server = null;
        done = false;
      }
      catch (Exception e) {
        handleException(e);
        done = true;
      }
    }while(!done);
    return success;
  }
  

  /**
   * Sends a free-form debug command and returns the server's text reply, or null after an
   * exception.
   */
  public String debugInfo(String command) {
    String response = null;
    boolean done = false;
    do {
      try {
        IServerRMI server = getServer();
        if (server == null) {
          throw new NullPointerException("Server connection is null!");
        }
        
        Response resp = server.debugInfo(UserMng.getInstance().getLoggedUser(), command);
        if (!resp.isSuccess()) {
          JOptionPane.showMessageDialog(Application.a,resp.getErrorExplainer(),"Error",JOptionPane.ERROR_MESSAGE);
        }
        response = (String)resp.getContent();
        done = true;
      }
      catch(ConnectException ce){
        log("Connection refused. " + ce.getMessage());
        m_server = null;
        done = false;
      }
      catch (Exception e) {
        handleException(e);
        done = true;
      }
    }while(!done);
    return response;
  }

  /**
   * Runs a storage-manager request and returns the SMResponseStruct; besides the generic
   * failed-response dialog, it shows a second Query Error dialog when the inner result reports
   * failure.
   */
  public SMResponseStruct executeCommandSM(Object reqStruct) {
    SMResponseStruct respStruct = null;
    boolean done = false;
    do {
      try {
        IServerRMI server = getServer();
        if (server == null) {
          throw new NullPointerException("Server connection is null!");
        }
        // Only SMRequestStruct requests get the user ID stamped; any other request object is sent
        // unchanged.
        if(reqStruct instanceof SMRequestStruct) 
          ( (SMRequestStruct)reqStruct).setUserId(getUniqueUserID());
        Response resp = server.executeCommandSM(UserMng.getInstance().getLoggedUser(), reqStruct);
        if (!resp.isSuccess()) {
          JOptionPane.showMessageDialog(Application.a,resp.getErrorExplainer(),"Error",JOptionPane.ERROR_MESSAGE);
        }
        respStruct = (SMResponseStruct)resp.getContent();
        // If the content was null, the getSuccess call below throws and handleException ends the
        // loop with a null result.
        done = true;

        // The prefix depends on the SQL's first word: INSERT, UPDATE and SELECT each add their own
        // phrase, any other statement gets only the generic prefix, and non-SMRequestStruct
        // requests get no prefix at all.
        if(!respStruct.getSuccess()) {
          String ErrMsg = "";
          if(reqStruct instanceof SMRequestStruct) {
            String sql = ( (SMRequestStruct)reqStruct).getSqlStr();
            String[] words = sql.split(" ");
            ErrMsg = "Databázová chyba: ";
            if (words[0].compareTo("INSERT") == 0) {
              ErrMsg = ErrMsg + "Chyba při vkládání dat";
            }
            if (words[0].compareTo("UPDATE") == 0) {
              ErrMsg = ErrMsg + "Chyba při aktualizaci dat";
            }
            if (words[0].compareTo("SELECT") == 0) {
              ErrMsg = ErrMsg + "Chyba při vyhledávání";
            }
            ErrMsg = ErrMsg + "\n";
          }
          // keep only the text after the last ']' of the error explainer
          String explain = respStruct.getErrorExplainer();
          // lastIndexOf returns -1 when there is no ']', so substring(0) keeps the whole text;
          // e.g. "[x][y]Bad column" becomes "Bad column".
          int zav = explain.lastIndexOf(']');
          explain = explain.substring(zav+1);
          ErrMsg = ErrMsg + explain;
          JOptionPane.showMessageDialog(Application.a,ErrMsg,"Query Error",JOptionPane.ERROR_MESSAGE);
        }
      }
      catch(ConnectException ce){
        log("Connection refused. " + ce.getMessage());
        m_server = null;
        done = false;
      }
      catch (Exception e) {
        handleException(e);
        done = true;
      }
    }
    while(!done);
    return respStruct;
  }

  public SMResponseStruct executeCommandDescDB(SMRequestStruct reqStruct) {
    SMResponseStruct respStruct = null;
    boolean done = false;
    do {
      try {
        IServerRMI server = getServer();
        if (server == null) {
          throw new NullPointerException("Server connection is null!");
        }
        // reqStruct must be non-null; a null request throws here and the call ends through
        // handleException.
        reqStruct.setUserId(getUniqueUserID());
        Response resp = server.executeCommandDescDB(UserMng.getInstance().getLoggedUser(), reqStruct);
        if (!resp.isSuccess()) {
          JOptionPane.showMessageDialog(Application.a,resp.getErrorExplainer(),"Error",JOptionPane.ERROR_MESSAGE);
        }
        respStruct = (SMResponseStruct)resp.getContent();
        done = true;

        // On failure the whole request text is shown above the explainer, without the SQL-keyword
        // prefix used by executeCommandSM.
        if(!respStruct.getSuccess()) {
          JOptionPane.showMessageDialog(Application.a,
                                        reqStruct.toString() + "\n" + respStruct.getErrorExplainer(),
                                        "Query Error",JOptionPane.ERROR_MESSAGE);
        }
      }
      catch(ConnectException ce){
        log("Connection refused. " + ce.getMessage());
        m_server = null;
        done = false;
      }
      catch (Exception e) {
        handleException(e);
        done = true;
      }
    }
    while(!done);
    return respStruct;
  }
  
  public String fillDescriptionTables(String req) {
    // The empty string is what a call ending in an exception returns; a successful call with null
    // content returns null instead.
    String response = "";
    boolean done = false;
    do {
      try { 
        IServerRMI server = getServer();
        if (server == null) {
          throw new NullPointerException("Server connection is null!");
        }
        
        Response resp = server.fillDescriptionTables(UserMng.getInstance().getLoggedUser(), req);
        if (!resp.isSuccess()) {
          JOptionPane.showMessageDialog(Application.a,resp.getErrorExplainer(),"Error",JOptionPane.ERROR_MESSAGE);
        }
        response = (String)resp.getContent();
        done = true;
      }
      catch(ConnectException ce){
        log("Connection refused. " + ce.getMessage());
        m_server = null;
        done = false;
      }
      catch (Exception e) {
        handleException(e);
        done = true;
      }
    }while(!done);
    return response;
    
  }
  
  /**
   * Synchronized so concurrent callers cannot create two handles. On each failure it logs, waits
   * one second, then asks the user whether to retry; answering No returns null, which every caller
   * turns into a reported error.
   */
  private synchronized IServerRMI getServer() {
    boolean done = true;
    do {
      done = true;
      try {
        // An existing handle is reused without checking that it still works; callers detect a dead
        // one through ConnectException.
        if (m_server == null) {
          if (m_standalone)
            m_server = new ServerMng();
          else
            m_server = (IServerRMI) Naming.lookup(MyProperties.getString("rmi_conn_string"));
        }
      }
      catch(ConnectException ce){
        log("Connection refused; Try it again? " + ce.getMessage());
        m_server = null;
        try{Thread.sleep(1000);}catch(InterruptedException ee){}
      }
      catch(NotBoundException ce){
        log("Connection refused; Try it again? " + ce.getMessage());
        m_server = null;
        try{Thread.sleep(1000);}catch(InterruptedException ee){}
      }
      catch (Exception e) {
        handleException(e);
        m_server = null;
        try{Thread.sleep(1000);}catch(InterruptedException ee){}
      }
      // Reached after any failed attempt; a successful lookup skips the dialog and leaves done
      // true.
      if (m_server == null) {
        int vysledek = JOptionPane.showConfirmDialog(Application.a, "Try again?",
                "Error during connecting to server!", JOptionPane.YES_NO_OPTION, JOptionPane.INFORMATION_MESSAGE);
        if (vysledek == JOptionPane.YES_OPTION) {
          done = false;
        }
        else {
          done = true;
        }
      }
    }
    while(!done);
    return m_server;
  }

  /**
   * Synchronized so two threads calling it first cannot create separate instances.
   */
  public static synchronized ServerCaller getInstance() {
    if (m_instance == null) {
      m_instance = new ServerCaller();
    }
    return m_instance;
  }

  /**
   * Writes the message to the log, prints the stack trace and shows the exception text in a Server
   * Error dialog over the main window.
   */
  private void handleException(Exception e) {
    Log.writeLog("CLIENT exception: " + e.getMessage());
    e.printStackTrace();
    JOptionPane.showMessageDialog(Application.a,e.toString(),"Server Error",JOptionPane.ERROR_MESSAGE);
  }

  @Override
  public String toString() {
    return "ServerCaller@" + hashCode();
  }
  
  /**
   * Prefixes each entry so messages from this class can be found in the shared log.
   */
  protected static void log(String s) {
    Log.writeLog(" SerCall | " + s);
  }

  
}
