/*
 * Gives the server access to the description database, the data source named by m_descriptionDSN,
 * through the StorageMng singleton. Each method builds an SMRequestStruct, points it at that DSN,
 * sets SQL or a metadata command, and wraps the outcome in a Response that holds either a value or
 * an error text. Form XML is read, parsed and written here, and built forms are cached in m_forms;
 * setFormXmlDoc drops the cached entry so the next getForm rereads the database. getUser stores
 * each login with its groups in m_users under a random session ID, which getLoggedUser resolves
 * later. fillDescriptionTables walks every listed data source, then its tables, then each table's
 * columns, and rebuilds the description rows for them.
 */
package rendavex.server.descriptionmng;

import java.io.IOException;
import java.io.StringReader;
import java.util.Hashtable;
import java.util.UUID;
import java.util.Vector;

import javax.xml.parsers.DocumentBuilder;
import javax.xml.parsers.DocumentBuilderFactory;
import javax.xml.parsers.ParserConfigurationException;

import org.w3c.dom.Document;
import org.xml.sax.InputSource;
import org.xml.sax.SAXException;

import rendavex.server.storagemng.StorageMng;
import rendavex.structures.Response;
import rendavex.structures.datadesc.DBColumn;
import rendavex.structures.datadesc.DBTable;
import rendavex.structures.datadesc.Group;
import rendavex.structures.datadesc.Password;
import rendavex.structures.datadesc.User;
import rendavex.structures.form.FormStruct;
import rendavex.structures.storagemng.SMRequestStruct;
import rendavex.structures.storagemng.SMResponseRowStruct;
import rendavex.structures.storagemng.SMResponseStruct;
import rendavex.utils.Log;
import rendavex.utils.MyProperties;
import rendavex.utils.MyXMLFactory;

public class DescriptionMng{
    /**
     * When true, getUser writes the full string form of each logged-in user to the log.
     */
    public static boolean m_trace = true;
    private static DescriptionMng m_instance = null;
    /**
     * Every request built in this class goes to this data source, except the metadata reads in the
     * fillDescription methods, which target the scanned DSN.
     */
    private static String m_descriptionDSN = "descriptionDB";
    /**
     * Maps a session ID string to the User object built by getUser; getLoggedUser reads it.
     */
    private Hashtable m_users = new Hashtable();
    /**
     * Maps form_text_id to the FormStruct built by getForm; setFormXmlDoc removes entries so edits
     * are seen.
     */
    private Hashtable m_forms = new Hashtable();

 /**
  * Private, so the single instance comes only from getInstance.
  */
 private DescriptionMng() {
 }

 public static String getDescriptionDSN()
 {
  return m_descriptionDSN;
 }


 /**
  * The DSN is overwritten before the call, so any request passed in runs against the description
  * database, whatever DSN the caller set.
  */
 public SMResponseStruct executeCommand(SMRequestStruct reqStruct)
 {
  reqStruct.setDSN(m_descriptionDSN);
  StorageMng stMng = StorageMng.getInstance();
  SMResponseStruct respStruct = stMng.executeCommand(reqStruct);
  return respStruct;
 }

 /**
  * Loads the stored XML of one form and returns it parsed as a DOM Document; only the first
  * matching row is used.
  */
 public Response getFormXmlDoc(String formTextID){
    StorageMng stMng = StorageMng.getInstance();
    SMRequestStruct reqStruct = new SMRequestStruct();
    reqStruct.setDSN(m_descriptionDSN);
    reqStruct.setSqlStr("SELECT * FROM forms WHERE form_text_id='"+ escapeSql(formTextID)+"' ");
    SMResponseStruct respStruct = stMng.executeCommand( reqStruct);
    // The success flag is not read here, so any response without rows is reported as form not
    // found.
    if (respStruct.size() < 1) return new Response(null, "Form "+formTextID+" not found!");
    SMResponseRowStruct row = (SMResponseRowStruct) respStruct.getRowStruct( 0);
    String xml = row.getString("xml");
    log("procedura getFormXmlDoc");
    Document doc = null;
    try {
               // Each of the three parse exceptions is printed and turned into an error Response
               // rather than thrown to the caller.
               DocumentBuilderFactory factory = DocumentBuilderFactory.newInstance();
               // stored form XML must not pull in external entities or DTDs
               factory.setFeature("http://xml.org/sax/features/external-general-entities", false);
               factory.setFeature("http://xml.org/sax/features/external-parameter-entities", false);
               factory.setFeature("http://apache.org/xml/features/nonvalidating/load-external-dtd", false);
               factory.setExpandEntityReferences(false);
               DocumentBuilder builder = factory.newDocumentBuilder();
               doc = builder.parse(new InputSource(new StringReader(xml)));
    }
    catch (IOException e) {
               e.printStackTrace();
               return new Response(null, "Form XML parsing error:"+e.getMessage());
    } catch (ParserConfigurationException e) {
               e.printStackTrace();
               return new Response(null, "Form XML parsing error:"+e.getMessage());
    } catch (SAXException e) {
               e.printStackTrace();
               return new Response(null, "Form XML parsing error:"+e.getMessage());
    }
   return new Response(doc);
 }

 /**
  * Same lookup as getFormXmlDoc, but returns the stored XML string as is, without parsing or
  * transformation.
  */
 public Response getFormXmlText(String formTextID){
    StorageMng stMng = StorageMng.getInstance();
    SMRequestStruct reqStruct = new SMRequestStruct();
    reqStruct.setDSN(m_descriptionDSN);
    reqStruct.setSqlStr("SELECT * FROM forms WHERE form_text_id='"+ escapeSql(formTextID)+"' ");
    SMResponseStruct respStruct = stMng.executeCommand( reqStruct);
    if (respStruct.size() < 1) return new Response(null, "Form "+formTextID+" not found!");
    SMResponseRowStruct row = (SMResponseRowStruct) respStruct.getRowStruct( 0);
    String xml = row.getString("xml");
    log("procedura getFormXmlText");
   return new Response(xml);
 }

 /**
  * Stores XML for a form and creates the form row first if it is missing, so the method works as
  * an insert or an update.
  */
 public Response setFormXmlDoc(String formTextID, String xml){
    // The XML goes into a quoted SQL literal in the UPDATE below, so its single quotes are doubled
    // here; a value a'b becomes a''b.
    xml = xml.replaceAll("'","''");
    StorageMng stMng = StorageMng.getInstance();
    SMRequestStruct reqStruct = null;
    SMResponseStruct respStruct =null;
    reqStruct = new SMRequestStruct();
    reqStruct.setDSN(m_descriptionDSN);
    reqStruct.setSqlStr("SELECT * FROM forms WHERE form_text_id='"+escapeSql(formTextID)+"' ");
    respStruct = stMng.executeCommand(reqStruct);
    if (!(respStruct.getSuccess()))
           return new Response(null, respStruct.getErrorExplainer());
    // With no row yet, a placeholder row is inserted with the next form_id (a current maximum of 7
    // gives 8), a single space as XML and system false; the UPDATE below then writes the real XML
    // into it.
    if (respStruct.getNAllRecs() < 1 ) {
           reqStruct = new SMRequestStruct();
           reqStruct.setDSN(m_descriptionDSN);
           reqStruct.setSqlStr("INSERT INTO forms (form_id, form_text_id, xml, system) SELECT MAX(form_id)+1 , '"+escapeSql(formTextID)+"' , ' ', false FROM forms  ");
           respStruct = stMng.executeCommand(reqStruct);
           if (!(respStruct.getSuccess()))
                   return new Response(null, respStruct.getErrorExplainer());
    }
    reqStruct = new SMRequestStruct();
    reqStruct.setDSN(m_descriptionDSN);
    reqStruct.setSqlStr("UPDATE forms SET xml='"+ xml +"' WHERE form_text_id='"+escapeSql(formTextID)+"' ");
    respStruct = stMng.executeCommand(reqStruct);
    if (!(respStruct.getSuccess()))
           return new Response(null, respStruct.getErrorExplainer());
           // Dropping the cached FormStruct makes the next getForm rebuild the form from the XML
           // just written.
           if (m_forms != null) m_forms.remove(formTextID);
   return new Response(null);
 }

 /**
  * Returns the sorted names of forms whose system flag is false; getVectorSet yields one Vector
  * per row, and the loop keeps the first element of each.
  */
 public Response getFormsList(){
    StorageMng stMng = StorageMng.getInstance();
    SMRequestStruct reqStruct = new SMRequestStruct();
    reqStruct.setDSN(m_descriptionDSN);
    reqStruct.setSqlStr("SELECT form_text_id FROM forms WHERE system=false ORDER BY form_text_id");
    SMResponseStruct respStruct = stMng.executeCommand( reqStruct);
    if (!(respStruct.getSuccess()))
           return new Response(null, respStruct.getErrorExplainer());
    Vector allData = (Vector) respStruct.getVectorSet();
    Vector formsVec = new Vector(allData.size());

    for (int i  =0;i< allData.size(); i++)
           {
                   Object o = ((Vector)allData.get(i)).get(0);
                   formsVec.add(o);
           }
    return new Response(formsVec);
 }

 /**
  * Returns the rows unflattened: each inner Vector holds group_id and group_name, in that order.
  */
 public Response getUserGroups(){
    StorageMng stMng = StorageMng.getInstance();
    SMRequestStruct reqStruct = new SMRequestStruct();
    reqStruct.setDSN(m_descriptionDSN);
    reqStruct.setSqlStr("SELECT group_id, group_name FROM groups ");
    SMResponseStruct respStruct = stMng.executeCommand( reqStruct);
    if (!(respStruct.getSuccess()))
           return new Response(null, respStruct.getErrorExplainer());
    Vector allData = (Vector) respStruct.getVectorSet();
    return new Response(allData);
 }

 /**
  * Returns the data source names, flattened from one-column rows as in getFormsList.
  */
 public Response getDSNs(){
    StorageMng stMng = StorageMng.getInstance();
    SMRequestStruct reqStruct = new SMRequestStruct();
    reqStruct.setDSN(m_descriptionDSN);
    reqStruct.setSqlStr("SELECT ds_name FROM data_sources ");
    SMResponseStruct respStruct = stMng.executeCommand( reqStruct);
    if (!(respStruct.getSuccess()))
           return new Response(null, respStruct.getErrorExplainer());
    Vector allData = (Vector) respStruct.getVectorSet();
    Vector groupsVec = new Vector(allData.size());
    for (int i  =0;i< allData.size(); i++)
           {
                   Object o = ((Vector)allData.get(i)).get(0);
                   groupsVec.add(o);
           }
    return new Response(groupsVec);
 }

 /**
  * When the property test_enabled is true the cache is not read, so every call rebuilds the form
  * from the database; the rebuilt form is still stored in m_forms.
  */
 public Response getForm(String formTextID) {
  FormStruct form = null;
  if (!MyProperties.getBool("test_enabled")  && m_forms != null)
 form = (FormStruct) m_forms.get(formTextID);
  if (form == null) {
          StorageMng stMng = StorageMng.getInstance();
          SMRequestStruct reqStruct = new SMRequestStruct();
          reqStruct.setDSN(m_descriptionDSN);
          reqStruct.setSqlStr("SELECT * FROM forms WHERE form_text_id='" + escapeSql(formTextID) +"' ");
          SMResponseStruct respStruct = stMng.executeCommand(reqStruct);
          if (!(respStruct.getSuccess()))
                  return new Response(null, respStruct.getErrorExplainer());
          if (respStruct.size() < 1) return new Response(null, "Formular "+ formTextID+" nenalezen!");
          SMResponseRowStruct row = (SMResponseRowStruct) respStruct.getRowStruct(0);
          String xml = row.getString("xml");
          // Unlike getFormXmlText, the stored XML passes through MyXMLFactory.transformXml before
          // the FormStruct is built from it.
          xml = MyXMLFactory.transformXml(xml);
          log("procedura getForm");
          // The row's system flag goes into the FormStruct along with the transformed XML.
          boolean system = row.booleanValue("system");
          form = new FormStruct(xml, system);
          m_forms.put(formTextID, form);
  }
  return new Response(form);
 }

 /**
  * Logs a user in: the password is encrypted with Password.encryptPasswordOnServer and matched in
  * SQL against the stored value, and exactly one matching row is required. Whichever of the two
  * queries succeeds supplies the row read below.
  */
 public Response getUser(String userName, char[] userPassword){
   char[] level2EncryptedPassword = Password.encryptPasswordOnServer(userPassword);
   StorageMng stMng = StorageMng.getInstance();
   SMRequestStruct reqStruct = new SMRequestStruct();
   reqStruct.setDSN(m_descriptionDSN);
     reqStruct.setSqlStr("SELECT * FROM users WHERE user_name='"+escapeSql(userName) + "' AND user_password='"+new String(level2EncryptedPassword)+"' ");
   SMResponseStruct respStruct = stMng.executeCommand( reqStruct);
           if (!(respStruct.getSuccess()))
                   return new Response(null, respStruct.getErrorExplainer());
           if (respStruct.size() != 1){
                  // no match: accept the user if the stored password is empty
                  reqStruct = new SMRequestStruct();
                  reqStruct.setDSN(m_descriptionDSN);
                  reqStruct.setSqlStr("SELECT * FROM users WHERE user_name='"+escapeSql(userName) + "' AND user_password='' ");
                  respStruct = stMng.executeCommand( reqStruct);
                  if (!(respStruct.getSuccess()))
                      return new Response(null, respStruct.getErrorExplainer());
                  if (respStruct.size() != 1)
                      return new Response(null, "User "+userName+" with specified password not found!");

           }
    SMResponseRowStruct row = (SMResponseRowStruct) respStruct.getRowStruct(0);
    User user = new User(row);
       SMRequestStruct reqStructGroups = new SMRequestStruct();
       reqStructGroups.setDSN(m_descriptionDSN);
       // Loads the user's groups through the link table; the result is keyed by group ID as an
       // Integer, so duplicate links to one group leave a single entry.
       reqStructGroups.setSqlStr("SELECT * FROM users_nm_groups LEFT JOIN groups ON groups.group_id=users_nm_groups.group_id WHERE user_id=" + user.getUserID() +" ");
       SMResponseStruct respStructGroups = stMng.executeCommand( reqStructGroups);
       Hashtable groups = new Hashtable();
       for (int ii = 0; ii < respStructGroups.size(); ii++)
       {
           SMResponseRowStruct rowGroup = (SMResponseRowStruct) respStructGroups.getRowStruct(ii);
           Group group = new Group(rowGroup);
           groups.put(new Integer(group.getGroupID()), group);
      }
     user.setGroupsHashtable(groups);
     if (m_trace) log(""+user);
     // the server keeps the logged user under a random session ID (see getLoggedUser)
     user.setSessionID(UUID.randomUUID().toString());
     // Each successful login adds a new entry, so logging in twice as the same user leaves two
     // session IDs pointing at separate User objects.
     m_users.put(user.getSessionID(), user);
    return new Response(user);
 }

 /** the server's own copy of a logged user, found by its session ID; else a user without rights */
 public User getLoggedUser(User user) {
    // Only the session ID of the given user is used; a null ID skips the lookup because
    // Hashtable.get throws NullPointerException on a null key.
    User logged = user.getSessionID() == null ? null : (User) m_users.get(user.getSessionID());
    return logged != null ? logged : new User();
 }

 /**
  * Changes the password of the user named by the given User object; both passwords are encrypted
  * first, and an UPDATE counts as success only when it changes exactly one row.
  */
 public Response changePassword(User user, char[] userPasswordOld, char[] userPasswordNew){
        char[] level2EncryptedPasswordOld = Password.encryptPasswordOnServer(userPasswordOld);
        char[] level2EncryptedPasswordNew = Password.encryptPasswordOnServer(userPasswordNew);

        String userName = user.getUserName();
        StorageMng stMng = StorageMng.getInstance();
        SMRequestStruct reqStruct = new SMRequestStruct();
        reqStruct.setDSN(m_descriptionDSN);
        reqStruct.setSqlStr("UPDATE users SET user_password='" + new String(level2EncryptedPasswordNew) + "' WHERE user_name='"+escapeSql(userName)+"' AND user_password='"+new String(level2EncryptedPasswordOld)+"' " );
        SMResponseStruct respStruct = stMng.executeCommand( reqStruct);
        if (respStruct.getNUpdatedRows() == 1)
             return new Response(null);
        // old password did not match: allow setting it if the stored password is empty
        SMRequestStruct reqStruct2 = new SMRequestStruct();
        reqStruct2.setDSN(m_descriptionDSN);
        reqStruct2.setSqlStr("UPDATE users SET user_password='" + new String(level2EncryptedPasswordNew) + "' WHERE user_name='" +escapeSql(userName)+"' AND user_password='' " );
        SMResponseStruct respStruct2 = stMng.executeCommand( reqStruct2);
        if (respStruct2.getNUpdatedRows() == 1)
             return new Response(null);
       // Reached when neither UPDATE changed exactly one row, for instance when the old password
       // does not match and the stored one is not empty.
       return new Response(null, "Error");
 }

 /**
  * Sets the stored password to the empty string, which is the value the fallback queries in
  * getUser and changePassword accept. On failure the error text holds both the request and the
  * response.
  */
 public Response clearPassword(int userID){
        StorageMng stMng = StorageMng.getInstance();
        SMRequestStruct reqStruct = new SMRequestStruct();
        reqStruct.setDSN(m_descriptionDSN);
        reqStruct.setSqlStr("UPDATE users SET user_password='' WHERE user_id=" + userID +" " );
        SMResponseStruct respStruct = stMng.executeCommand( reqStruct);
        if (respStruct.getNUpdatedRows() == 1)
             return new Response(null);
       return new Response(null, "Error "+ reqStruct+"\n"+respStruct );
 }

 /**
  * Creates a user and returns the new user_id as an Integer, or -1 with a message. The name is
  * checked for uniqueness, a row is inserted with the next ID and an empty password, and the row
  * is read back for its ID; with a current maximum of 41 the new user gets 42.
  */
 public Response createUser(String userName){
        StorageMng stMng = StorageMng.getInstance();
        SMRequestStruct reqStruct = new SMRequestStruct();
        reqStruct.setDSN(m_descriptionDSN);
        reqStruct.setSqlStr("SELECT * FROM users WHERE user_name='"+escapeSql(userName)+"' " );
        SMResponseStruct respStruct = stMng.executeCommand( reqStruct);
        if (respStruct.size() != 0)
            return new Response( new Integer( -1) , "User name "+userName+" already exists!");
        reqStruct = new SMRequestStruct();
        reqStruct.setDSN(m_descriptionDSN);
        reqStruct.setSqlStr("INSERT INTO users (user_id, user_name, user_password) SELECT MAX(user_id)+1 , '"+escapeSql(userName)+"' , '' FROM users");
        respStruct = stMng.executeCommand( reqStruct);
        // The new empty password means the first getUser call for this name succeeds through the
        // empty-password fallback.
        if (respStruct.getNUpdatedRows() == 1) {
           reqStruct = new SMRequestStruct();
           reqStruct.setDSN(m_descriptionDSN);
           reqStruct.setSqlStr("SELECT user_id FROM users WHERE user_name='"+escapeSql(userName)+"' " );
           respStruct = stMng.executeCommand( reqStruct);
           if (respStruct.size() != 1)
               return new Response( new Integer( -1) , "Very strange! User not created!");
          SMResponseRowStruct row = (SMResponseRowStruct) respStruct.getRowStruct(0);
          int userID = row.intValue("user_id");
          return new Response(new Integer(userID));
      }
      return new Response(new Integer(-1), "User not created! \n" + respStruct );
 }

 /**
  * Removes the user row and then the user's group links; the second DELETE runs whatever the first
  * returned, and only the first one's row count decides the result.
  */
 public Response deleteUser(int userID){
          StorageMng stMng = StorageMng.getInstance();
          SMRequestStruct reqStruct = new SMRequestStruct();
          reqStruct.setDSN(m_descriptionDSN);
          reqStruct.setSqlStr("DELETE FROM users WHERE user_id=" + userID +" " );
          SMResponseStruct respStruct = stMng.executeCommand( reqStruct);
         reqStruct = new SMRequestStruct();
         reqStruct.setDSN(m_descriptionDSN);
         reqStruct.setSqlStr("DELETE FROM users_nm_groups WHERE user_id=" + userID +" " );
        SMResponseStruct respStruct2 = stMng.executeCommand( reqStruct);
        if (respStruct.getNUpdatedRows() == 1)
             return new Response(null);
         else return new Response(null, "User "+ userID +" not deleted\n" + respStruct +"\n" +respStruct2 );
 }

 /**
  * Rebuilds the column descriptions of one table: a metadata read of the columns of the table in
  * DSN, then deletion of the old rows in columns, then one INSERT per column built by
  * DBColumn.getInsertSqlString. The DELETE matches on table_name alone. Results of the DELETE and
  * the INSERTs are not checked.
  */
 private void fillDescriptionTableOfColumns(String DSN, String table){
        SMRequestStruct reqStruct = new SMRequestStruct();
        reqStruct.setDSN(DSN);
        reqStruct.setDbInfoReading(true);
        reqStruct.setDbInfoCommand( "columns");
        reqStruct.setDbInfoColumnsInTable(table);
        StorageMng stMng = StorageMng.getInstance();
        SMResponseStruct respStruct = stMng.executeCommand( reqStruct);
        SMRequestStruct reqStructDelete = new SMRequestStruct();
        reqStructDelete.setDSN(m_descriptionDSN);
        reqStructDelete.setSqlStr("DELETE FROM columns WHERE table_name='"+table+"' ");
        stMng.executeCommand( reqStructDelete);
        for (int i = 0; i <respStruct.size(); i++)
        {
          SMResponseRowStruct row = (SMResponseRowStruct) respStruct.getRowStruct(i);
          DBColumn column = new DBColumn(row);
          log(""+column);
          SMRequestStruct reqStructInsert = new SMRequestStruct();
          reqStructInsert.setDSN(m_descriptionDSN);
          reqStructInsert.setSqlStr( column.getInsertSqlString());
          stMng.executeCommand( reqStructInsert);
        }
 }

 /**
  * Rebuilds the table descriptions of one data source: its old rows in tables are deleted by
  * ds_name, each metadata row of type TABLE is inserted through DBTable.getInsertSqlString, and
  * its columns are refreshed right away; rows of other types are skipped.
  */
 private void fillDescriptionTableOfTables(String DSN){
        SMRequestStruct reqStruct = new SMRequestStruct();
        reqStruct.setDSN(DSN);
        reqStruct.setDbInfoReading(true);
        reqStruct.setDbInfoCommand("tables");
        StorageMng stMng = StorageMng.getInstance();
        SMResponseStruct respStruct = stMng.executeCommand( reqStruct);
        SMRequestStruct reqStructDelete = new SMRequestStruct();
        reqStructDelete.setDSN(m_descriptionDSN);
        reqStructDelete.setSqlStr("DELETE FROM tables WHERE ds_name='"+DSN+"' ");
        stMng.executeCommand( reqStructDelete);
        for (int i = 0; i <respStruct.size(); i++)
        {
          SMResponseRowStruct row = (SMResponseRowStruct) respStruct.getRowStruct(i);
          String columnName = null;
          // The property metaDataColumnsLowerCase chooses how the metadata column holding the
          // table type is spelled, lower or upper case.
          if (MyProperties.getBool("metaDataColumnsLowerCase")){
                columnName = "table_type";
          }else{
                columnName = "TABLE_TYPE";
           }
          if ("TABLE".equals(row.getString(columnName)))
          {
              DBTable table = new DBTable(row);
              log(""+table);
              SMRequestStruct reqStructInsert = new SMRequestStruct();
              reqStructInsert.setDSN(m_descriptionDSN);
              reqStructInsert.setSqlStr( table.getInsertSqlString(DSN));
              stMng.executeCommand( reqStructInsert);
              String tableName = table.getName();
              fillDescriptionTableOfColumns(DSN, tableName);
           }
        }
 }

 /**
  * Entry point for the whole rescan: one call to fillDescriptionTableOfTables for each row of
  * data_sources, in the order the query returns them.
  */
 public void fillDescriptionTables(){
        StorageMng stMng = StorageMng.getInstance();
        SMRequestStruct reqStruct = new SMRequestStruct();
        reqStruct.setDSN(m_descriptionDSN);
        reqStruct.setSqlStr("SELECT * FROM data_sources ");
        SMResponseStruct respStruct = stMng.executeCommand( reqStruct);
        for (int i = 0; i <respStruct.size(); i++)
        {
          SMResponseRowStruct row = (SMResponseRowStruct) respStruct.getRowStruct(i);
          String DSN = row.getString("ds_name");
          log("Scanning:"+ DSN);
          fillDescriptionTableOfTables(DSN);
        }
 }

 /**
  * Synchronized lazy creation, so concurrent first calls still share one instance.
  */
 public static synchronized DescriptionMng getInstance(){
          if (m_instance == null) m_instance = new DescriptionMng();
          return m_instance;
 }

 @Override
 public String toString()
 {
   return "(# DescriptionMng@"+hashCode()+" Users:"+m_users+" Forms:"+m_forms+" #)";
 }

 /**
  * Prefixes each message so lines from this class can be told apart in the common log.
  */
 protected static void log(String s){
    Log.writeLog(" DescMng | "+s);
 }

 // doubles single quotes so a value can be placed inside an SQL string literal
 private static String escapeSql(String s){
    // A null input comes back as null, and concatenated into SQL it becomes the text null; O'Brien
    // becomes O''Brien.
    return s == null ? null : s.replace("'", "''");
 }
}
