package rendavex.client.editor.items;

import rendavex.client.editor.NewForm;

/**
 * Třída zastupující SQL dotaz
 */
public class Query implements Comparable{

  /**
   * Identifies a stored SQL query together with its data source name, SQL text and description.
   */
  private String queryTextID;
  private String dsn;
  private String sql;
  private String description;

  private NewForm parentForm;

  public Query(String  m_queryTextID, NewForm m_parentForm) {
    queryTextID = m_queryTextID;
    parentForm = m_parentForm;
  }

  /** Metoda pro nastavení identifikátoru
   *
   * @param m_queryTextID String
   */
  public void setQueryTextID(String m_queryTextID) {
    queryTextID = m_queryTextID;
  }

  /**  Metoda pro navrácení identifikátoru
   *
   * @return String
   */

  public String getQueryTextID() {
    return queryTextID;
  }

  /** Metoda pro nastavení DSN
   *
   * @param m_dsn String
   */
  public void setDSN(String m_dsn) {
    dsn = m_dsn;
  }

  /** METODA pro navrácení DSN
   *
   * @return String
   */
  public String getDSN() {
    return dsn;
  }

  /** Metoda pro nastavení SQL dotazu
   *
   * @param m_sql String
   */
   public void setSQL(String m_sql)
  {
    sql = m_sql;
  }

  /** Metoda pro navrácení SQL dotazu
 *
 * @return String
 */
 public String getSQL()
{
  return sql;
}

  /** Metoda pro nastavení popisu SQL dotazu.
   *
   * @param m_desc String
   */
  public void setDescription(String m_desc)
   {
    description = m_desc;
  }

  /** Metoda pro navrácení popisu K SQL dotazu.
   *
   * @return String
   */
  public String getDescription()
{
  return description;
}

  /**
   * Porovnání s dalším objektem uloženým ve vektoru
   *
   * @param o Object
   * @return int
   */
  public int compareTo(Object o) {
    // Queries are ordered by identifier; any other object compares as equal, and a null identifier
    // throws.
    if(o instanceof Query) {
      return queryTextID.compareTo(((Query)o).queryTextID);
    }

    return 0;
  }
}
