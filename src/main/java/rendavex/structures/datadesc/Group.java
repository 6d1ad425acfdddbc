/*
 * Holds a user group's id, name and admin and editor flags, filled from one result row under the
 * keys group_name, group_id, group_admin and group_editor. The no-argument constructor leaves the
 * defaults: id 0, name noGroup and both flags false.
 */
package rendavex.structures.datadesc;

import java.io.Serializable;

import rendavex.structures.storagemng.SMResponseRowStruct;

public class Group implements Serializable
{
    //instance variable///////////////////////////////////
    //------------------------------------------------------------------------
    private int m_groupID = 0;
    private String m_groupName = "noGroup";
    private boolean m_groupAdmin = false;
    private boolean m_groupEditor = false;
    //------------------------------------------------------------------------
    public Group() {}
    
    public Group(SMResponseRowStruct row)
    {
        m_groupName = row.getString("group_name");
        m_groupID = row.intValue("group_id");
        m_groupAdmin = row.booleanValue("group_admin");
        m_groupEditor = row.booleanValue("group_editor");
    }
    
    public String getGroupName() {return m_groupName;}
    public int getGroupID() {return m_groupID;}
    public boolean isAdmin() {return m_groupAdmin;}
    public boolean isEditor() {return m_groupEditor;}
    
    
    public String toString()
    {
    	// Only the group name is printed; the id and flags are left out.
    	return "(#Group "+m_groupName+" #)";
    }
    
}
