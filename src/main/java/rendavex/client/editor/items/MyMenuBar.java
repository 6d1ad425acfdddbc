/*
 * Editor-side menu bar item that keeps a three-level tree of MyMenuItem entries in a list model
 * and turns it into a real Swing JMenuBar when the form leaves edit mode. In edit mode hideItem
 * shows a bold "MenuBar" label with a blue border instead. showItem rebuilds the bar from the
 * model on every call, so edits to the model appear on the next call. autoResize pins the item to
 * the top of the parent form at a fixed height of 25 pixels, and the action getters and setters do
 * nothing or return null or "".
 */
package rendavex.client.editor.items;

import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.Font;

import javax.swing.DefaultListModel;
import javax.swing.JLabel;
import javax.swing.JMenu;
import javax.swing.JMenuBar;
import javax.swing.JMenuItem;
import javax.swing.border.LineBorder;

import rendavex.client.editor.NewForm;
import rendavex.client.editor.utils.Action;

public class MyMenuBar extends Painter
  implements Item
{
	private boolean partOfTabbedPane;
String itemTextID;
  String description;
  int itemType;
  JMenuBar menuBar;

  
  public MyMenuBar(NewForm m_parentForm)
  {
    
    this.parentForm = m_parentForm;
    // Fixed type code returned by getItemType.
    this.itemType = 14;
    this.setLayout(new BorderLayout());
    this.menuBar = new JMenuBar();
    
    this.editModeLabel = new JLabel();
    // Sized from the parent form's bounds, so the form must already have a size.
    this.editModeLabel.setBounds(0, 0, this.parentForm.getBounds().width, 25);
    this.editModeLabel.setFont(new Font("Dialog", 1, 10));
    this.editModeLabel.setText("MenuBar");
    setToolTipText("MenuBar");
    // This red border does not last: hideItem replaces it with blue in edit mode, and showItem
    // removes it otherwise.
    setBorder(new LineBorder(Color.RED));
    add(this.editModeLabel);
    // MenuBarList is already non-null here, because field initializers run before the constructor
    // body even though the field is declared lower down.
    if (this.parentForm.isEditMode()) {
      hideItem();
    } else {
      showItem();
    }
  }
  
  /**
   * Adds straight to the current bar; the next showItem throws that bar away and builds a new one
   * from MenuBarList alone.
   */
  public void AddMenu(String s)
  {
    this.menuBar.add(new JMenu(s));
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
    return null;
  }
  
  public String getActionsOnClickAsString()
  {
    return null;
  }
  
  public Action[] getActionsOnLoad()
  {
    return null;
  }
  
  public String getActionsOnLoadAsString()
  {
    return "";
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
  
  public void setActionsOnClick(Object[] m_actionsOnClick) {}
  
  public void setActionsOnLoad(Object[] m_actionsOnLoad) {}
  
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
  
  public void hideItem()
  {
    remove(this.menuBar);
    add(this.editModeLabel);
    setBorder(new LineBorder(Color.BLUE));
    updateUI();
  }
  
  public void showItem()
  {
	// A fresh bar on each call, so menus from an earlier build are not stacked onto this one.
	this.menuBar = new JMenuBar();
	
	for (int i = 0; i < MenuBarList.size(); i++)
	{
	  // Each top-level entry becomes a JMenu titled by toMenuString, which leaves out the " »"
	  // marker that toString adds.
	  JMenu menu = new JMenu(((MyMenuItem)MenuBarList.getElementAt(i)).toMenuString());
	  DefaultListModel menuLevel2 = ((MyMenuItem)MenuBarList.getElementAt(i)).getDefaultListModel();
	  for (int j = 0; j < menuLevel2.size(); j++)
	  { 
		// A second-level entry with children becomes a submenu of plain items, and one without
		// children becomes a leaf item. Children below the third level are never read.
		if (((MyMenuItem)menuLevel2.getElementAt(j)).hasItems())
		{
		  JMenu menu2 = new JMenu(((MyMenuItem)menuLevel2.getElementAt(j)).toMenuString());
	      DefaultListModel menuLevel3 = ((MyMenuItem)menuLevel2.getElementAt(j)).getDefaultListModel();
	      for (int k = 0; k < menuLevel3.size(); k++)
		  {
		    JMenuItem menu3 = new JMenuItem(((MyMenuItem)menuLevel3.getElementAt(k)).toMenuString());
		    menu2.add(menu3);
		  }
		  menu.add(menu2);		  
		}
		else
		{
		JMenuItem menu2 = new JMenuItem(((MyMenuItem)menuLevel2.getElementAt(j)).toMenuString());
		menu.add(menu2);
		}
	  }
	  menuBar.add(menu);
	}
	
	
	add(this.menuBar);
    remove(this.editModeLabel);
    setBorder(null);
    updateUI();
  }
  
  public Action[] getActionsOnDoubleClick()
  {
    return null;
  }
  
  public void setActionsOnDoubleClick(Object[] m_actionsOnClick) {}
  
  public String getActionsOnDoubleClickAsString()
  {
    return null;
  }
  
  public void autoResize()
  {
    // Twelve pixels narrower than the form: a form 412 pixels wide gives a 400 by 25 strip at the
    // top-left corner.
    this.editModeLabel.setBounds(0, 0, this.parentForm.getBounds().width - 12, 25);
    this.setBounds(0,0, this.parentForm.getBounds().width - 12, 25);
  }
  
  /**
   * Top-level MyMenuItem entries; getDefaultModel returns this same instance, so callers edit the
   * tree in place.
   */
  private DefaultListModel MenuBarList = new DefaultListModel();
  
  public DefaultListModel getDefaultModel()
  {
  return MenuBarList;      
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
  
  
}
