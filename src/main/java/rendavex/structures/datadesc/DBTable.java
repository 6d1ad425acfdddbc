/*
 * Describes one database table from a metadata result row and builds the SQL that records it in
 * the tables table. The name is read under a lower- or upper-case key, chosen by the
 * metaDataColumnsLowerCase property, and the data source name is supplied only when the insert
 * string is built.
 */
package rendavex.structures.datadesc;

import java.io.Serializable;

import rendavex.structures.storagemng.SMResponseRowStruct;
import rendavex.utils.MyProperties;

public class DBTable implements Serializable
{
    /////////////////////// instance variable //////////////////////////////////////
    //-------------------------------------------------------------------------
    private String m_name = null;
    private String m_alias = null;
    private String m_ds_name = null;
    //-------------------------------------------------------------------------
    public DBTable(SMResponseRowStruct row)
    {
        String columnName = null;
        if (MyProperties.getBool("metaDataColumnsLowerCase"))
        {
            columnName = "table_name";
        }
        else
        {
            columnName = "TABLE_NAME";
        }
        m_name = row.getString(columnName);
    }
    
    public String getName() { return m_name;}
    
    public String getInsertSqlString(String dsn)
    {
        // The id is MAX(id)+1 over the existing rows, the alias starts as the table name, and dsn
        // goes into ds_name.
        return "INSERT INTO tables ( id, name, alias, ds_name) "+
        " SELECT MAX(id)+1 , '"+m_name+"', '"+m_name+"', '"+dsn+"' FROM tables ";
    }
    
    public String toString()
    {
        return "(# DBTable "+m_name+" DSN:"+m_ds_name+" #)";
    }
}
