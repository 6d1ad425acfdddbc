/*
 * Declares the operations a server offers to remote clients over Java RMI, covering form XML, form
 * lists, user groups, DSNs, storage and description-database commands, login and user and password
 * management. Every method takes the calling User as its first argument and returns a Response; a
 * RemoteException signals a failed remote call.
 */
package rendavex.rmiserver;

import java.rmi.Remote;
import java.rmi.RemoteException;

import rendavex.structures.Response;
import rendavex.structures.datadesc.User;
import rendavex.structures.storagemng.SMRequestStruct;

/**
 * Extending Remote lets RMI export an implementation and hand clients a stub typed as this
 * interface.
 */
public interface IServerRMI extends Remote{
    public Response getFormXmlDoc(User user, String formTextID) throws RemoteException;
    public Response getFormXmlText(User user, String formTextID) throws RemoteException;
    public Response setFormXmlDoc(User user, String formTextID, String xml) throws RemoteException;
    public Response getFormsList(User user) throws RemoteException;
    public Response getUserGroups(User user) throws RemoteException;
    public Response getDSNs(User user) throws RemoteException;
    public Response getForm(User user, String formTextID) throws RemoteException;
    /**
     * The request is typed as Object, so whatever is passed must still be serializable to reach
     * the server.
     */
    public Response executeCommandSM(User user, Object request) throws RemoteException;
    public Response executeCommandDescDB(User user, SMRequestStruct reqStruct) throws RemoteException;
    public Response debugInfo(User user, String debugString) throws RemoteException;
    public Response loginUser(User user, String userName, char[] userPassword) throws RemoteException;
    public Response changePassword(User user, char[] userPasswordOld, char[] userPasswordNew) throws RemoteException;
    public Response clearPassword(User user, int userID) throws RemoteException;
    public Response createUser(User user, String userName) throws RemoteException;
    public Response deleteUser(User user, int userID) throws RemoteException;
    public Response fillDescriptionTables(User user, String DSN) throws RemoteException;

}
