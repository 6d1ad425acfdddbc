/*
 * Container for a set of MyRadioButton options, laid out by hand with no layout manager. The
 * options arrive as a list model through setDefoultModel. showItem moves each option's inner
 * JRadioButton into this panel, 18 pixels apart, and applies its checked flag; hideItem takes them
 * out again and shows a bold name label instead. In edit mode, paint also draws a small red square
 * at the bottom-right corner. The model starts null, so the constructor's call to showItem or
 * hideItem only switches the label and border until a model is supplied.
 */
package rendavex.client.editor.items;

import java.awt.Color;
import java.awt.Font;
import java.awt.Graphics;

import javax.swing.DefaultListModel;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.border.LineBorder;

import rendavex.client.editor.NewForm;
import rendavex.client.editor.utils.Action;

public class MyRadioGroup extends JPanel
  implements Item
{
	private boolean partOfTabbedPane;
String itemTextID;
  String description;
  Action[] onLoad;
  Action[] onChange;
  int itemType;
  boolean m_editable;
  NewForm parentForm;
  JLabel editModeLabel;
  private DefaultListModel GroupList;
  
  public MyRadioGroup(String m_itemTextID, NewForm m_parentForm)
  {
    this.itemTextID = m_itemTextID;
    this.parentForm = m_parentForm;
    this.itemType = 12;
    this.m_editable = true;
    this.GroupList = null; 
    // With a null layout, every child must be given bounds explicitly, as showItem, hideItem and
    // paint do.
    setLayout(null);
    this.editModeLabel = new JLabel();
    this.editModeLabel.setFont(new Font("Dialog", 1, 10));
    this.editModeLabel.setText(m_itemTextID);
    setToolTipText(m_itemTextID);
    add(this.editModeLabel);
    if (this.parentForm.isEditMode()) {
      hideItem();
    } else {
      showItem();
    }    
  }
  
  /**
   * Resets the label to fill the panel on each paint, then in edit mode draws the corner marker
   * and restores the Graphics colour for the painting that follows.
   */
  public void paint(Graphics g)
  {
	super.paint(g);  
	if (this.parentForm.isEditMode())
	{
	  Color color = g.getColor();
	  editModeLabel.setBounds(2,2,this.getBounds().width,this.getBounds().height);
	  int i = this.getBounds().width+1;
	  int j = this.getBounds().height+1;
	  g.setColor(Color.RED);
	  // For a 100 by 60 panel, i is 101 and j is 61, so the 6 by 6 outline starts at (93, 53) and
	  // reaches the last column and row, 99 and 59.
	  g.drawRect(i - 8, j - 8, 6, 6);
	  g.setColor(color);
    }  
  }
  
  public Action[] getActionsOnChange()
  {
    return this.onChange;
  }
  
  /**
   * Same "{a}{b}" format; onChange must be set first, or the loop throws NullPointerException.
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
	MyRadioButton btn;
	if (this.GroupList != null)
	{
	 for(int i=0; i<GroupList.getSize(); i++)
	 {
	   btn = (MyRadioButton)GroupList.getElementAt(i); 
	   btn.setVisible(false);
	   // Takes the radio button out of this panel; the owning MyRadioButton is hidden as well.
	   remove(btn.RadioButton);
	 }
	}
	add(this.editModeLabel);
	// Sized to the panel's current bounds; paint repeats this on every paint while in edit mode.
	editModeLabel.setBounds(2,2,this.getBounds().width,this.getBounds().height);
    setBorder(new LineBorder(Color.BLUE));
    updateUI();
  }
  
  public void showItem()
  {
	MyRadioButton btn;
	int i; 
	if (this.GroupList != null)
	{
	for(i=0; i<GroupList.getSize(); i++)
	{
	btn = (MyRadioButton)GroupList.getElementAt(i);	
	// Row i sits at y = 18*i + 2, so the third option lands at 38. Each row takes the size of the
	// option's own panel.
	btn.RadioButton.setBounds(2 , 18*(i)+2, btn.getBounds().width, btn.getBounds().height);
	btn.RadioButton.setText(btn.itemText);
	btn.setVisible(true);
	// Copies the stored checked flag into the button's selection.
	btn.RadioButton.setSelected(btn.isChecked());
	// Adding the JRadioButton here takes it out of its MyRadioButton panel, because an AWT
	// component has only one parent at a time.
	add(btn.RadioButton);
	}
	}
    remove(this.editModeLabel);
    // The shown view keeps a dark gray border.
    setBorder(new LineBorder(Color.DARK_GRAY));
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
  
  public void setEditable(boolean set)
  {
	this.m_editable = set;  
  }
  
  public boolean isEditable()
  {
	return this.m_editable;  
  }
  
  /**
   * The model is kept by reference and must hold only MyRadioButton entries; any other element
   * throws ClassCastException in hideItem or showItem.
   */
  public void setDefoultModel(DefaultListModel prichozi)
  { 
   this.GroupList = prichozi;
  }
  
  public DefaultListModel getDefoultModel()
  {
  return this.GroupList;	  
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
