/*
 * Form item that shows text in a JLabel and swaps it for a small ID label when its parent form is
 * in edit mode. Only load actions are kept, copied from an Object array and turned into
 * brace-wrapped strings; change, click and double-click actions are ignored and report null. Text
 * and alignment go straight to the inner label, while format, font and colors are only stored for
 * callers. All print settings share one rule: calling any of their setters marks the item
 * printable for good.
 */
package rendavex.client.editor.items;

import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.Font;

import javax.swing.JLabel;
import javax.swing.SwingConstants;
import javax.swing.border.LineBorder;

import rendavex.client.editor.NewForm;
import rendavex.client.editor.utils.Action;

public class MyLabel extends Painter implements Item	{
//--Item---------------------------------
    String itemTextID;
    String description;
    String format;
    int alignment;
    Action[] onLoad;
    int itemType;
    Font itemFont;
    JLabel label;
	private boolean partOfTabbedPane;
//--Printable extension------------------
    private boolean m_printable;
    private int m_page_type;
    private int m_section;
    private int m_location;
    private int m_unit;
    private int m_yvalue;    
//--Painter - default attributes---------
    private Color m_bgcolor;
    private Color m_fgcolor;
   
    public MyLabel(String m_itemTextID, NewForm m_parentForm) 
    {
        itemTextID = m_itemTextID;
        parentForm = m_parentForm;
        // Fixed type code reported by getItemType.
        itemType = 2;
        m_printable = false;
        setLayout(new BorderLayout());
        label = new JLabel();
        // Style 0 is Font.PLAIN. The visible label uses 12-point Dialog and the placeholder uses
        // 10-point.
        label.setFont(new java.awt.Font("Dialog", 0, 12));
        editModeLabel = new JLabel();
        editModeLabel.setFont(new java.awt.Font("Dialog", 0, 10));
        editModeLabel.setText(m_itemTextID);
        this.setToolTipText(m_itemTextID);
        // Both labels are built first because hideItem and showItem add and remove them. Removing
        // the one not yet added does nothing.
        if (parentForm.isEditMode()) hideItem();
        else showItem();
    }

//--Item---------------------------------
    public Action[] getActionsOnChange() {
        return null;
    }

    public String getActionsOnChangeAsString() {
        return null;
    }

    public Action[] getActionsOnClick() {
        return null;
    }

    public String getActionsOnClickAsString() {
        return null;
    }

    public Action[] getActionsOnLoad() {
        return onLoad;
    }

    public String getActionsOnLoadAsString() {
        String ret = new String();
        // Needs onLoad to be set by setActionsOnLoad. One action a gives "{a}"; an empty array
        // gives an empty string.
        for (int i = 0; i < onLoad.length; i++) {
            ret = ret + "{" + onLoad[i].toString() + "}";
        }
        return ret;
    }

    public String getDescription() {
        return this.description;
    }

    public String getItemTextID() {
        return this.itemTextID;
    }

    public void setActionsOnChange(Object[] m_actionsOnChange) {
    }

    public void setActionsOnClick(Object[] m_actionsOnClick) {
    }

    public void setActionsOnLoad(Object[] m_actionsOnLoad) {
        // Copies into a fresh Action array, so the caller's array is not kept. Each element must
        // be an Action, or the cast throws.
        onLoad = new Action[m_actionsOnLoad.length];
        for (int i = 0; i < m_actionsOnLoad.length; i++) {
            onLoad[i] = (Action) m_actionsOnLoad[i];
        }
    }

    public void setDescription(String m_description) {
        description = m_description;
    }

    public void setItemTextID(String m_itemTextID) {
        itemTextID = m_itemTextID;
    }

    public int getItemType() {
        return itemType;
    }

    public NewForm getForm() {
        return parentForm;
    }
    ////////////////MyLabel/////////////////////////////
    public String getFormat()
    {	if (format==null)
     		 return "";
   		else return format;
    }
    
    public void setFormat(String m_format) 
    {      format=m_format;
    }
    
    public int getAlignment()
    {    return alignment;
    }    

    /**0 = left, 1 = center, 2 = right */
    public void setAlignment(int m_align) 
    {	alignment = m_align;
    	switch (m_align)
    	{   case 0:
    		{	label.setHorizontalAlignment(SwingConstants.LEFT);
    			break;
    		}
    		case 1:
            {	label.setHorizontalAlignment(SwingConstants.CENTER);
	    		break;
    		}
    		case 2:
            {	label.setHorizontalAlignment(SwingConstants.RIGHT);
	    		break;
    		}
	    }
    }

    public void setAlignment(String m_align)
    {	if(m_align.equalsIgnoreCase("left"))  
    		 setAlignment(0);
        if(m_align.equalsIgnoreCase("center")) 
        	 setAlignment(1);
        if(m_align.equalsIgnoreCase("right"))  
        	 setAlignment(2);
    }
	    
    public void setText(String m_text)
    {	label.setText(m_text);
    }
    
    public String getText()
    {	return label.getText();
    }
    ///////////////////////////////////////////////
  
    public void hideItem() {
        // Edit mode takes the text label out and puts the ID label with a blue outline in its
        // place. The text stays in the removed label.
        this.remove(label);
        this.add(editModeLabel);
        this.setBorder(new LineBorder(java.awt.Color.BLUE));
        this.updateUI();
    }

    public void showItem() {
        // Added without a constraint, so the text label fills the BorderLayout center.
        this.add(label);
        this.remove(editModeLabel);
        this.setBorder(null);
        this.updateUI();
    }

	public Action[] getActionsOnDoubleClick() {
		return null;
	}
	
	public void setActionsOnDoubleClick(Object[] m_actionsOnClick) {}
	
	public String getActionsOnDoubleClickAsString() {
		return null;
	}	

    public Font getItemFont()
    {	return itemFont;
    }
    
    public void setItemFont(Font fnt)
    {	itemFont = fnt;
    }            
    
////////////////MyLabel Extension///////////////////////////////////////////
    /**Get type of page to print on. */
    public int getPageType()
    { return m_page_type;
    }
    
    /**Set type of page to print on. */
    public void setPageType(int set)
    { m_printable = true;
      m_page_type = set;
    }

    /**Get section where is the field located. */
    public int getSection()
    { return m_section;
    }
    
    /**Set section where is the field located. */
    public void setSection(int set)
    { m_printable = true;
      m_section = set;
    }
    
    /**Get print location. */
    public int getPrintLocation()
    { return m_location;
    }
    
    /**Set print location. */
    public void setPrintLocation(int set)
    { m_printable = true;
      m_location = set;
    }
    
    /**Get units in which is the location composed. */
    public int getUnit()
    { return m_unit;
    }
    
    /**Set units in which is the location composed. */
    public void setUnit(int set)
    { m_printable = true;
      m_unit = set;
    }
    
    /**Get y position (or index of Y cell - zero-based - depends on unit) */
    public int getYValue()
    { return m_yvalue;
    }
    
    /**Set y position (or index of Y cell - zero-based - depends on unit) */
    public void setYValue(int set)
    { m_printable = true;
      m_yvalue = set;
    }
    
    /**Is this Item printable - was it ever defined for printing?
     * @return true=yes, false=no
     */
    public boolean isPrintable()
    { return m_printable;
    }        
    
    /**Set background color */
    public void setBgColor(Color set)
    { m_bgcolor = set;
    }
    /**Set foreground (text) color */
    public void setFgColor(Color set)
    { m_fgcolor = set;
    }
    /**Get background color */
    public Color getBgColor()
    { return m_bgcolor;
    }
    /**Get  foreground (text) color */
    public Color getFgColor()
    { return m_fgcolor;
    }
	public boolean isPartOfTabbedPane() {
		return partOfTabbedPane;
	}
	public void setPartOfTabbedPane(boolean b) {
		this.partOfTabbedPane = b;
	}
}
