/*
 * Mutable name/text pair with plain accessors; both fields start as empty strings rather than
 * null.
 */
package rendavex.client.editor.items;

/** Struktura pro entity pro parametry formularu
 */
public class myEntity {
  public String m_name="";
  public String m_text="";

  public myEntity() {
  }
public String getName()
{
  return m_name;
}

public String getText()
{
  return m_text;
}

public void setName(String name)
{
  m_name=name;
}

public void setText(String text)
{
  m_text=text;
}

@Override
public String toString()
{
  // Each field is wrapped in brackets, so name a and text b give ENTITA[[a][b]].
  return "ENTITA["+"["+m_name+"]"+"["+m_text+"]]";
}

}
