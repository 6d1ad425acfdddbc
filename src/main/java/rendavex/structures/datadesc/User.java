/*
 * Holds one account read from a storage row: name, ID, whether its stored password was empty, and
 * a group table that admin code attaches later. Group and role checks all read that table, keyed
 * by Integer group ID, and answer false while it is unset. The no-argument constructor keeps the
 * defaults: ID 0, name "noUser", not a normal user.
 */
package rendavex.structures.datadesc;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.Hashtable;

import rendavex.structures.storagemng.SMResponseRowStruct;

public final class User implements Serializable
{
//instance variable///////////////////////////////////
//------------------------------------------------------------------------
private int m_userID = 0;
private String m_userName = "noUser";
private boolean m_blankPassword = false;
private boolean m_normalUser = false;
private Hashtable m_groups = null;
/** set by the server at login; the server judges each call by its own copy under this ID */
private String m_sessionID = null;
//------------------------------------------------------------------------	
public User() {}

public User(SMResponseRowStruct row)
{                                                            
	m_userName = row.getString("user_name");
	m_userID = row.intValue("user_id");
	String password = row.getString("user_password");
	// Only an exactly empty string counts as blank; a password of spaces does not.
	if (password.equals("")) m_blankPassword = true;
	// Only users built from a row count as normal users.
	m_normalUser = true;
}

public String getUserName() {return m_userName;}
public int getUserID() {return m_userID;}
public boolean isInGroup(int groupID)
{
	if (m_groups==null) return false;
	// The table's keys must be Integer objects equal to the ID, or no group is found.
	Integer integerGroupID = new Integer(groupID);
	Group group =  (Group)m_groups.get(integerGroupID);
	if (group==null) return false;
    
    return true;
}
public boolean isUser() {return m_normalUser;}
public boolean isAdmin()
{
	if (m_groups==null) return false;
	// The values are copied into a list, and the first admin group returns true.
	ArrayList groups = new ArrayList(m_groups.values());
	for (int i=0; i<groups.size();i++)
	{
	   Group group =  (Group)groups.get(i);
	   if (group.isAdmin()) return true;
	}
    return false;
}

public boolean isEditor()
{
	if (m_groups==null) return false;
	ArrayList groups = new ArrayList(m_groups.values());
	for (int i=0; i<groups.size();i++)
	{
	   Group group =  (Group)groups.get(i);
	   if (group.isEditor()) return true;
	}
    return false;
}

public boolean isPasswordBlank(){return m_blankPassword;}
public String getSessionID() {return m_sessionID;}
public void setSessionID(String sessionID) {m_sessionID=sessionID;}
//ADMIN
public void setGroupsHashtable(Hashtable groups) {m_groups=groups;}
//\ADMIN 
public String toString()
{
	// An unset group table prints as "null".
	return "(#User "+m_userName+" Groups:"+m_groups+" #)";
}

}
