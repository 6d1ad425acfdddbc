/*
 * Serializable pair of a color and an integer value, used as one entry in a column's interval
 * list. The no-argument form starts as white with value 0.
 */
package rendavex.client.editor.utils;

import java.awt.Color;
import java.io.Serializable;

public class ColumnInterval implements Serializable{

  public ColumnInterval(){
  	m_color = Color.WHITE;
  	m_value = 0;
  }
  public ColumnInterval(Color clr, int val){
  	m_color = clr;
  	m_value = val;
  }
  public void setInterval(Color clr, int val){
  	m_color = clr;
  	m_value = val;
  }
  public Color getColor(){
  	return m_color;
  }
  public int getValue(){
  	return m_value;
  }
  public String toString(){
  	String str = new String();
  	// e.g. value 5 with white gives value = 5  [java.awt.Color[r=255,g=255,b=255]]; m_color must
  	// be non-null.
  	str = "value = " + String.valueOf(m_value) + "  ["  +  m_color.toString() + "]";
  	return str;
  }

  private Color m_color;
  private int m_value;
}
