/*
 * Form item that hosts a Screen drawing surface built over a Vector of elements, and swaps it for
 * a small ID label when its parent form is in edit mode. setPlatno is the one place that builds a
 * new Screen. It also replaces the stored element vector and background color with the same
 * arguments, so the three fields agree. Only load actions are kept, filled from an Object array
 * and turned into brace-wrapped strings. Change, click and double-click actions are ignored.
 */
package rendavex.client.editor.items;

import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.Font;
import java.util.Vector;

import javax.swing.JLabel;
import javax.swing.border.LineBorder;

import rendavex.client.editor.NewForm;
import rendavex.client.editor.Screen;
import rendavex.client.editor.utils.Action;

public class MyGraphicArea extends Painter implements Item	{
//--Item---------------------------------
    String itemTextID;
    String description;
    Action[] onLoad;
    int itemType;
    JLabel label;
    Vector elements;
    Screen platno;
    Color bgColor;
    private boolean partOfTabbedPane;
 
    public MyGraphicArea(String m_itemTextID, NewForm m_parentForm) {
        itemTextID = m_itemTextID;
        parentForm = m_parentForm;
        // Fixed type code reported by getItemType.
        itemType = 21;
        setLayout(new BorderLayout());
        label = new JLabel("GA");
        label.setFont(new java.awt.Font("Dialog", 0, 12));
        elements=new Vector();
        // Starts with a zero-sized white Screen over the empty vector just created, so platno
        // exists before hideItem or showItem adds or removes it.
        setPlatno(0,0,elements,Color.WHITE);
        editModeLabel = new JLabel();
        editModeLabel.setFont(new java.awt.Font("Dialog", 0, 10));
        editModeLabel.setText(m_itemTextID);
        this.setToolTipText(m_itemTextID);
        if (parentForm.isEditMode()) hideItem();
        else showItem();
    }

//--Item---------------------------------
    public Action[] getActionsOnChange() 
    { return null; }
    
    public String getActionsOnChangeAsString() 
    { return null; }
    
    public Action[] getActionsOnClick()
    { return null; }

    public String getActionsOnClickAsString() 
    { return null; }
    
    public void setActionsOnChange(Object[] m_actionsOnChange) 
    {}

    public void setActionsOnClick(Object[] m_actionsOnClick) 
    {}
////////////////MyGraphicArea//////////////////////////////////////////////////////////////////
public  Action[] getActionsOnLoad()
{ return onLoad; }
public  Vector getElements()
{ return elements; }
public  void setElements(Vector v)
{ elements=v; }
public  Color getBgColor()
{ return bgColor; }
/**
 * Only the field changes here; the current Screen keeps the color it was constructed with in
 * setPlatno.
 */
public  void setBgColor(Color c)
{ bgColor=c; }
public  Screen getPlatno()
{ return platno; }
/**
 * elements and bgColor are overwritten with the same arguments given to the new Screen, so
 * getElements and getBgColor match the surface after this call.
 */
public  void setPlatno(int width, int height, Vector v, Color c)
{ platno=new Screen(width,height,v,c);
  elements=v;
  bgColor=c; }
/**
 * Throws NullPointerException if setElements was given null.
 */
public  int getElementsSize()
{ return elements.size(); }

//////////////////////////////////////////////////////////////////////////////////////////////

//--Item---------------------------------
    public String getActionsOnLoadAsString() {
        String ret = new String();
        // Requires onLoad to be set by setActionsOnLoad. Two actions a and b give "{a}{b}"; an
        // empty array gives an empty string.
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

    public void setActionsOnLoad(Object[] m_actionsOnLoad) {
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

    public void hideItem() {
        // Edit mode takes the drawing surface out and shows the ID label with a blue outline in
        // its place.
        this.remove(platno);
        this.add(editModeLabel);
        this.setBorder(new LineBorder(java.awt.Color.BLUE));
        this.updateUI();
    }

    public void showItem() {
        // Adding without a constraint places the Screen in the BorderLayout center.
        this.add(platno);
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

	public boolean isPartOfTabbedPane() {
		return partOfTabbedPane;
	}
	public void setPartOfTabbedPane(boolean b) {
		this.partOfTabbedPane = b;
	}
}
