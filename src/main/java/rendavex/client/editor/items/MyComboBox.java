/*
 * Wraps a Swing combo box as a form item that swaps between a live JComboBox and a small ID label,
 * depending on whether its parent form is in edit mode. The constructor records the ID and form,
 * builds both components, then calls hideItem or showItem, so one of them sits in the BorderLayout
 * center. Load and change actions are held as arrays filled from Object arrays and turned into
 * brace-wrapped strings. Click and double-click actions are not stored. The remaining members are
 * plain flag, font and color holders that callers read back.
 */
package rendavex.client.editor.items;

import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.Font;

import javax.swing.JComboBox;
import javax.swing.JLabel;
import javax.swing.border.LineBorder;

import rendavex.client.editor.NewForm;
import rendavex.client.editor.utils.Action;

public class MyComboBox extends Painter implements Item	{
//--Item---------------------------------
    String itemTextID;
    String description;
    Action[] onLoad;
    Action[] onChange;
    int itemType;
    boolean m_editable;
    boolean m_changeblock;
    JComboBox comboBox;
    Font itemFont;
    private boolean partOfTabbedPane;
//--Painter - default attributes---------
    private Color m_bgcolor;
    private Color m_fgcolor;

    public MyComboBox(String m_itemTextID, NewForm m_parentForm) {
        itemTextID = m_itemTextID;
        parentForm = m_parentForm;
        // Fixed type code reported by getItemType; nothing in this class changes it after
        // construction.
        itemType = 6;
        setLayout(new BorderLayout());
        comboBox = new JComboBox();
        editModeLabel = new JLabel();
        // Style 0 is Font.PLAIN, so the placeholder label shows the item ID in plain 10-point
        // Dialog text.
        editModeLabel.setFont(new java.awt.Font("Dialog", 0, 10));
        editModeLabel.setText(m_itemTextID);
        this.setToolTipText(m_itemTextID);
        // Both components must exist before this call, because hideItem and showItem add and
        // remove them. Removing a component that was never added does nothing in AWT, so the first
        // call works whichever branch runs.
        if (parentForm.isEditMode()) hideItem();
        else showItem();
    }

//--Item---------------------------------
    public Action[] getActionsOnChange() {
        return onChange;
    }

    public String getActionsOnChangeAsString() {
        String ret = new String();
        // Reads onChange.length directly, so setActionsOnChange must have run first. With two
        // actions a and b the result is "{a}{b}"; with none it is an empty string.
        for (int i = 0; i < onChange.length; i++) {
            ret = ret + "{" + onChange[i].toString() + "}";
        }
        return ret;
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
        // A fresh array is built, so later changes to the caller's array do not reach this item.
        // Each element is cast to Action, and a non-Action entry throws ClassCastException partway
        // through the copy.
        onChange = new Action[m_actionsOnChange.length];
        for (int i = 0; i < m_actionsOnChange.length; i++) {
            onChange[i] = (Action) m_actionsOnChange[i];
        }
    }

    public void setActionsOnClick(Object[] m_actionsOnClick) {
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
        // Placeholder mode takes the combo box out and puts the ID label in its place, with a blue
        // outline so the item stands out while editing.
        this.remove(comboBox);
        this.add(editModeLabel);
        this.setBorder(new LineBorder(java.awt.Color.BLUE));
        this.updateUI();
    }

    public void showItem() {
        // Adding without a constraint puts the combo box in the BorderLayout center. The label is
        // then removed, the border cleared, and updateUI refreshes the look and feel.
        this.add(comboBox);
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
	
    /**
     * m_editable and m_changeblock are only stored and returned; nothing in this class applies
     * them to the combo box.
     */
    public void setEditable(boolean set)
    { m_editable = set;
    }
    public boolean isEditable()
    { return m_editable;
    }
	public void setChangeBlocked(boolean set) 
	{	m_changeblock = set;
	}
	public boolean isChangeBlocked() 
	{	return m_changeblock;
	}
    public Font getItemFont()
    {	return itemFont;
    }
    public void setItemFont(Font fnt)
    {	itemFont = fnt;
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
