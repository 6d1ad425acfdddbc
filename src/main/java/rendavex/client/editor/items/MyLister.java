/*
 * Editor-side placeholder for a list item on a form. It wraps a runtime lister widget from the
 * forms package and shows either that widget or a small label with the item's ID, depending on
 * whether the parent form is in edit mode. The constructor picks the first view, and hideItem and
 * showItem swap the two children, adding a blue border only in the label view. Load and change
 * actions are stored as typed arrays and turned into brace-wrapped strings, while click and
 * double-click actions are not kept.
 */
package rendavex.client.editor.items;

import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.Font;

import javax.swing.JLabel;
import javax.swing.border.LineBorder;

import rendavex.client.editor.NewForm;
import rendavex.client.editor.utils.Action;

public class MyLister extends Painter
  implements Item
{
	private boolean partOfTabbedPane;
private Color m_bgcolor;
private Color m_fgcolor;
  String itemTextID;
  String description;
  Action[] onLoad;
  Action[] onChange;
  int itemType;
  int count;
  /**
   * Fully qualified because it is a different class with the same simple name as this one.
   */
  rendavex.client.forms.items.active.MyLister lister;
  
  
  public MyLister(String m_itemTextID, NewForm m_parentForm)
  {
    this.itemTextID = m_itemTextID;
    this.parentForm = m_parentForm;
    // Fixed type code returned by getItemType.
    this.itemType = 8;
    this.setLayout(new BorderLayout());
    this.lister = new rendavex.client.forms.items.active.MyLister();
    this.editModeLabel = new JLabel();
    // Style 0 is Font.PLAIN, size 10.
    this.editModeLabel.setFont(new Font("Dialog", 0, 10));
    this.editModeLabel.setText(m_itemTextID);
    this.setToolTipText(m_itemTextID);
    // Relies on parentForm being assigned a few lines above: edit mode shows the label, otherwise
    // the live lister.
    if (this.parentForm.isEditMode()) {
      hideItem();
    } else {
      showItem();
    }
  }
  

  public Action[] getActionsOnChange()
  {
    return this.onChange;
  }
  
  /**
   * Wraps each action's toString in braces, e.g. actions printing "a" and "b" give "{a}{b}", and
   * an empty array gives "". onChange is null until setActionsOnChange runs, so calling this first
   * throws NullPointerException.
   */
  public String getActionsOnChangeAsString()
  {
    String ret = new String();
    for (int i = 0; i < this.onChange.length; i++)
    {
      ret = ret + "{" + this.onChange[i].toString() + "}";
    }
    return ret;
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
    return this.onLoad;
  }
  
  /**
   * Same "{a}{b}" format as the change actions; onLoad must be set first for the same reason.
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
  
  /**
   * Copies into a fresh Action array, so later changes to the caller's array are not seen; an
   * element that is not an Action throws ClassCastException.
   */
  public void setActionsOnChange(Object[] m_actionsOnChange)
  {
    this.onChange = new Action[m_actionsOnChange.length];
    for (int i = 0; i < m_actionsOnChange.length; i++) {
      this.onChange[i] = ((Action)m_actionsOnChange[i]);
    }
  }
  
  public void setActionsOnClick(Object[] m_actionsOnClick) {}
  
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
  
  public void hideItem()
  {
    // Container.remove does nothing when the component is not a child, so calling hideItem twice
    // in a row does no harm.
    remove(this.lister);
    add(this.editModeLabel);
    setBorder(new LineBorder(Color.BLUE));
    updateUI();
  }
  
  public void showItem()
  {
    // Both calls keep only one of the two children in the panel, so the lister and the label never
    // show together.
    add(this.lister);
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
  
  public void setCount(int m_count)
  {
	this.count = m_count;  
  }
  
  public int getCount()
  {
 	return count;	  
  }

public void setBgColor(Color set) {
    this.m_bgcolor = set;
}
public void setFgColor(Color set) {
    this.m_fgcolor = set;
}

public Color getBgColor() {
    return this.m_bgcolor;
}

public Color getFgColor() {
    return this.m_fgcolor;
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
