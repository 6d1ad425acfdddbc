/*
 * Single radio option for the form editor. It shows either a live JRadioButton or, in edit mode, a
 * label with a blue border. setItemText sends the text to both widgets, while the checked flag is
 * a separate field that setCheck does not copy to the button. MyRadioGroup reads the
 * package-visible RadioButton and itemText fields directly, moves the button into its own panel
 * and applies the flag there. Load and change actions are stored, and click actions are not.
 */
package rendavex.client.editor.items;

import java.awt.Color;
import java.awt.Font;
import java.awt.GridLayout;

import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JRadioButton;
import javax.swing.border.LineBorder;

import rendavex.client.editor.NewForm;
import rendavex.client.editor.utils.Action;

public class MyRadioButton extends JPanel
  implements Item
{

	private boolean partOfTabbedPane;
	String itemTextID;
	String itemText;
	String description;
	Action[] onLoad;
	Action[] onChange;
	int itemType;
	boolean m_editable;
	boolean m_check;
	NewForm parentForm;
	JRadioButton RadioButton;
	JLabel editModeLabel;
	
	public MyRadioButton(String m_itemTextID, NewForm m_parentForm)
	{
	this.itemTextID = m_itemTextID;
	this.parentForm = m_parentForm;
	this.itemType = 11;
	this.m_editable = true;
	// With GridLayout, children share equal cells while both are present; hideItem and showItem
	// then leave only one of them.
	this.setLayout(new GridLayout());
	this.RadioButton = new JRadioButton();
	this.editModeLabel = new JLabel();
	this.editModeLabel.setFont(new Font("Dialog", 0, 10));
	this.editModeLabel.setText(m_itemTextID);
	this.setToolTipText(m_itemTextID);
	// Both are added first, so whichever of hideItem or showItem runs next only has to remove the
	// other one.
	add(this.RadioButton);
	add(this.editModeLabel);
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
	 * Wraps each change action's toString in braces, e.g. "{a}{b}". onChange is null until
	 * setActionsOnChange runs, so calling this first throws NullPointerException.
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
	
	/**
	 * Copies into a new array; an element that is not an Action throws ClassCastException.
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
	
	/**
	 * Updates both the label and the button so either view shows the new text; after this the
	 * label no longer shows the ID.
	 */
	public void setItemText(String m_itemText)
	{
	this.itemText = m_itemText;
	this.editModeLabel.setText(this.itemText);
	this.RadioButton.setText(this.itemText);
	}
	
	public String getItemText()
	{
	return this.itemText;	  	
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
	remove(this.RadioButton);
	add(this.editModeLabel);
	setBorder(new LineBorder(Color.BLUE));
	updateUI();
	}
	
	public void showItem()
	{
	add(this.RadioButton);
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
	
	public void setEditable(boolean set)
	{
	  this.m_editable = set;  
	}
	  
	public boolean isEditable()
	{
	return this.m_editable;  
	}
	  
	public boolean isChecked()
	{
		return m_check;
	}
	
	/**
	 * Only the flag changes here; MyRadioGroup.showItem later sets the JRadioButton's selection
	 * from it.
	 */
	public void setCheck(boolean checkValue)
	{
		this.m_check = checkValue;
	}
	
	/**
	 * "(*) " when checked and "( ) " otherwise, e.g. "Yes" checked gives "(*) Yes". Before
	 * setItemText the text part reads "null", from string concatenation.
	 */
	public String toString()
	{
	String itm = new String();
	if (this.isChecked()) 
		{
		  itm = "(*) " + this.itemText; 
		  return itm;
		}
	itm = "( ) " + this.itemText;
	return itm;
		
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
