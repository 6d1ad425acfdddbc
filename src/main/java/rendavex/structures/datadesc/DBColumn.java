/*
 * Describes one database column taken from a metadata result row and builds the SQL that records
 * it in the columns table. The constructor reads the column, table and type names, choosing lower-
 * or upper-case keys from the metaDataColumnsLowerCase property. It then joins table and column
 * into the unique name, which toString prints.
 */
package rendavex.structures.datadesc;

import java.io.Serializable;

import rendavex.structures.storagemng.SMResponseRowStruct;
import rendavex.utils.MyProperties;

public class DBColumn implements Serializable
{
    ///////////////////////instance variable///////////////////////////////////
    //-------------------------------------------------------------------------
    private String m_uniqueName = null;
    private String m_tableName = null;
    private String m_name = null;
    private String m_alias = null;
    private String m_type = null;
    private boolean m_visible = true;
    private boolean m_codeLink = false;
    //-------------------------------------------------------------------------
    public DBColumn(SMResponseRowStruct row)
    {
        String columnName = null;
        String tableName = null;
        String typeName = null;
        
        // The property picks which spelling of the metadata keys the row is read with; both
        // branches read the same three fields.
        if (MyProperties.getBool("metaDataColumnsLowerCase")){
            columnName = "column_name";
            tableName = "table_name";
            typeName = "type_name";
        }
        else {
            columnName = "COLUMN_NAME";
            tableName = "TABLE_NAME";
            typeName = "TYPE_NAME";
        }
        
        m_name = row.getString(columnName);
        m_tableName = row.getString(tableName);
        m_type = row.getString(typeName);
        // Example: table orders and column id give the unique name orders.id; setUniqueName can
        // replace it afterwards.
        m_uniqueName = m_tableName + "." + m_name;
    }
    
    public String getUniqueName() { return m_uniqueName;}
    
    public void setUniqueName(String uniqueName) { m_uniqueName = uniqueName;}
    
    public String getInsertSqlString() 
    {  
        // The new id is computed in the same statement as MAX(id)+1 over existing rows. The alias
        // starts equal to the column name, visible is true and link is false. Values are placed
        // between single quotes as they stand.
        return "INSERT INTO columns " +
        "( id, name, alias, type, table_name, visible, link) " +
        "SELECT MAX(id)+1 , '"+m_name+"', '"+m_name+"', '"+m_type+"', '"+m_tableName+"', true, false FROM columns ";
    }
    
    public String toString()
    {
        return "(# DBColumn "+m_uniqueName+" #)";
    }
}
