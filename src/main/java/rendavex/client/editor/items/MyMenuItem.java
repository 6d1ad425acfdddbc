/*
 * Data node for one menu entry in the menu bar editor. It holds the display text, click and load
 * actions, and a child list model of more MyMenuItem entries, and these nested models form the
 * bar's levels. Although it is a JPanel, it adds no children, and hideItem and showItem are empty.
 * toString marks entries that have children, for display in lists, while toMenuString returns the
 * bare text used when building real menus.
 */
package rendavex.client.editor.items;

import javax.swing.DefaultListModel;
import javax.swing.JPanel;

import rendavex.client.editor.NewForm;
import rendavex.client.editor.utils.Action;

public class MyMenuItem extends JPanel
  implements Item
{
	private boolean partOfTabbedPane;
String itemTextID;
  String textMenuItem;
  String description;
  Action[] onClick;
  Action[] onLoad;
  int itemType;
  int level;
  boolean m_editable;
  NewForm parentForm;
  /**
   * Children of this entry. It is one mutable model returned by both getDefoultModel and
   * getDefaultListModel.
   */
  private DefaultListModel MenuItemList;
  
  public MyMenuItem(String m_itemTextID, NewForm m_parentForm)
  {
    this.itemTextID = m_itemTextID;
    // The visible text starts out equal to the ID until setMenuItemText changes it.
    this.textMenuItem = this.itemTextID;
    this.parentForm = m_parentForm;
    this.itemType = 15;
    this.m_editable = false;
    this.level = 0;
    this.itemType = 0;
    this.MenuItemList = new DefaultListModel();
      
  }
  
  public void setLevel(int i)
  {
	  level = i;	  
  }
  
  public int getLevel()
  {
    return level;    	  
  }
  
  public Action[] getActionsOnChange()
  {
    return null;
  }
  
  public String getActionsOnChangeAsString()
  {
    return "";
  }
  
  public Action[] getActionsOnClick()
  {
    return this.onClick;
  }
  
  /**
   * Wraps each click action's toString in braces, e.g. "{a}{b}". onClick is null until
   * setActionsOnClick runs, so calling this first throws NullPointerException.
   */
  public String getActionsOnClickAsString()
  {
    String ret = new String();
    for (int i = 0; i < this.onClick.length; i++)
    {
      ret = ret + "{" + this.onClick[i].toString() + "}";
    }
    return ret;
  }
  
  public Action[] getActionsOnLoad()
  {
    return this.onLoad;
  }
  
  /**
   * Same "{a}{b}" format for load actions, with the same need for setActionsOnLoad to run first.
   */
  public String getActionsOnLoadAsString()
  {
    String ret = new String();
    for (int i = 0; i < this.onLoad.length; i++)
    {
      ret = ret + "{" + this.onLoad[i].toString() + "}";
    }
    return ret;
  }
  
  public String getDescription()
  {
    return this.description;
  }
  
  public String getItemTextID()
  {
    return this.itemTextID;
  }
  
  public void setActionsOnChange(Object[] m_actionsOnChange) {}
  
  public void setMenuItemText(String m_itemText)
  {
	this.textMenuItem = m_itemText;	  
  }
  
  public String getMenuItemText()
  {
 	return this.textMenuItem;	  
  }
  
  /**
   * Copies into a new array, so the caller's array is not kept; an element that is not an Action
   * throws ClassCastException.
   */
  public void setActionsOnClick(Object[] m_actionsOnClick)
  {
    this.onClick = new Action[m_actionsOnClick.length];
    for (int i = 0; i < m_actionsOnClick.length; i++) {
      this.onClick[i] = ((Action)m_actionsOnClick[i]);
    }
  }
  
  public void setActionsOnLoad(Object[] m_actionsOnLoad)
  {
    this.onLoad = new Action[m_actionsOnLoad.length];
    for (int i = 0; i < m_actionsOnLoad.length; i++) {
      this.onLoad[i] = ((Action)m_actionsOnLoad[i]);
    }
  }
  
  public void setDescription(String m_description)
  {
    this.description = m_description;
  }
  
  public void setItemTextID(String m_itemTextID)
  {
    this.itemTextID = m_itemTextID;
  }
  
  public int getItemType()
  {
    return this.itemType;
  }
  
  public NewForm getForm()
  {
    return this.parentForm;
  }
  
  public void hideItem() {}
  
  public void showItem() {}
  
  public Action[] getActionsOnDoubleClick()
  {
    return null;
  }
  
  public void setActionsOnDoubleClick(Object[] m_actionsOnClick) {}
  
  public String getActionsOnDoubleClickAsString()
  {
    return null;
  }
  
  public void setEditable(boolean set)
  {
	this.m_editable = set;  
  }
  
  public boolean isEditable()
  {
	return this.m_editable;  
  }
  
  /**
   * Writes the same field that getItemType returns, so the two getters always agree.
   */
  public void setMenuType(int type)
  {
   this.itemType = type;   
  }
  
  public int getMenuType()
  {
    return this.itemType;	  
  }
  
  /**
   * Returns the live child model, not a copy.
   */
  public DefaultListModel getDefoultModel()
  {
  return this.MenuItemList;	  
  }
  
  /**
   * Appends " »" when there are children, e.g. "File" with two children shows as "File »"; an
   * entry with no children shows its text unchanged.
   */
  public String toString()
  {
	String itm = new String();  
	itm = this.textMenuItem;
	if (MenuItemList.getSize() > 0)
	{
	itm = itm + " »";
	}
	return itm;
  }
  
  public String toMenuString()
  {
	return this.textMenuItem;	  
  }

/**
 * @return the partOfTabbedPane
 */
public boolean isPartOfTabbedPane() {
	return partOfTabbedPane;
}

/**
 * @param b the partOfTabbedPane to set
 */
public void setPartOfTabbedPane(boolean b) {
	partOfTabbedPane = b;
}

public DefaultListModel getDefaultListModel()
{
  return this.MenuItemList;	
}

/**
 * True when at least one child exists; MyMenuBar.showItem uses this to choose between a submenu
 * and a plain item.
 */
public boolean hasItems()
{
if (MenuItemList.size() == 0) return false;
else return true;
}
  
}
