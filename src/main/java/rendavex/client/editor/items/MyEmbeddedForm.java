/*
 * Form item that stands for another form embedded by ID, shown on screen only as a blue-bordered
 * label carrying its own item ID. The constructor adds that label once, and hideItem and showItem
 * only call updateUI, so the same label stays visible in both edit and run modes. The only action
 * list kept is onUpdate, filled from an Object array and turned into brace-wrapped strings. Load,
 * change, click and double-click actions are ignored and report null. embeddedFormTextID is only
 * stored and returned for callers.
 */
package rendavex.client.editor.items;

import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.Font;

import javax.swing.JLabel;
import javax.swing.border.LineBorder;

import rendavex.client.editor.NewForm;
import rendavex.client.editor.utils.Action;

public class MyEmbeddedForm extends Painter implements Item	{
//--Item---------------------------------
    String itemTextID;
    String description;
    Action[] onUpdate;
    int itemType;
    String embeddedFormTextID;
	private boolean partOfTabbedPane;
	
//--Painter - default attributes---------
    private Color m_bgcolor;
    private Color m_fgcolor;
	
    public MyEmbeddedForm(String m_itemTextID, NewForm m_parentForm) {
        itemTextID = m_itemTextID;
        parentForm = m_parentForm;
        // Fixed type code reported by getItemType.
        itemType = 10;
        setLayout(new BorderLayout());
        editModeLabel = new JLabel();
        editModeLabel.setFont(new java.awt.Font("Dialog", 0, 10));
        editModeLabel.setText(m_itemTextID);
        this.setToolTipText(m_itemTextID);
        // The border and label are set up here rather than in hideItem, since neither hideItem nor
        // showItem changes the component tree for this item.
        this.setBorder(new LineBorder(java.awt.Color.BLUE));
        this.add(editModeLabel);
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

    public Action[] getActionsOnUpdate() {
        return onUpdate;
    }

    public String getActionsOnClickAsString() {
        return null;
    }

    public String getActionsOnUpdateAsString() {
        String ret = new String();
        // onUpdate must have been set through setActionsOnUpdate, because the loop reads its
        // length. Three actions a, b and c give "{a}{b}{c}".
        for (int i = 0; i < onUpdate.length; i++) {
            ret = ret + "{" + onUpdate[i].toString() + "}";
        }
        return ret;
    }

    public Action[] getActionsOnLoad() {
        return null;
    }

    public String getActionsOnLoadAsString() {
        return null;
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

    public void setActionsOnUpdate(Object[] m_actionsOnUpdate) {
        // Copies into a new Action array, so the caller may reuse its own array. A null argument
        // or a non-Action element throws.
        onUpdate = new Action[m_actionsOnUpdate.length];
        for (int i = 0; i < m_actionsOnUpdate.length; i++) {
            onUpdate[i] = (Action) m_actionsOnUpdate[i];
        }
    }

    public void setActionsOnLoad(Object[] m_actionsOnLoad) {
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

    public void hideItem() 
    {
        // Only refreshes the look and feel; the label added by the constructor stays in place.
        this.updateUI();
    }

    public void showItem() 
    {
        this.updateUI();
    }
    
	public Action[] getActionsOnDoubleClick() {
		return null;
	}
	
	public void setActionsOnDoubleClick(Object[] m_actionsOnClick) {}
	
	public String getActionsOnDoubleClickAsString() {
		return null;
	}
	
	public String getEmbeddedFormTextID() {
		return embeddedFormTextID;
	}
	
	public void setEmbeddedFormTextID(String m_id) {
		embeddedFormTextID = m_id;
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
