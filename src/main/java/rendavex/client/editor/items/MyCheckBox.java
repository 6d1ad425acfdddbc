/*
 * Implements a form item that wraps a check box, with a small item-ID label in a blue line border
 * shown instead while the form is in edit mode. It keeps load and change actions, each copied from
 * an Object array with casts and rendered as braced text. Click and double-click getters return
 * null, and their setters discard input. The editable flag and colours are only stored, not
 * applied to the check box here.
 */
package rendavex.client.editor.items;

import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.Font;

import javax.swing.JCheckBox;
import javax.swing.JLabel;
import javax.swing.border.LineBorder;

import rendavex.client.editor.NewForm;
import rendavex.client.editor.utils.Action;

public class MyCheckBox extends Painter implements Item {

	private boolean partOfTabbedPane;

	private Color m_bgcolor;
	private Color m_fgcolor;

	String itemTextID;
	String description;

	Action[] onLoad;
	Action[] onChange;

	int itemType;

	/**
	 * Set to true in the constructor; setEditable only records the value for callers.
	 */
	boolean m_editable;

	JCheckBox checkBox;

	public MyCheckBox(String m_itemTextID, NewForm m_parentForm) {
		itemTextID = m_itemTextID;
		parentForm = m_parentForm;
		itemType = 5;
		m_editable = true;

		setLayout(new BorderLayout());

		checkBox = new JCheckBox();
		editModeLabel = new JLabel();
		editModeLabel.setFont(new java.awt.Font("Dialog", 0, 10));
		editModeLabel.setText(m_itemTextID);

		this.setToolTipText(m_itemTextID);

		// Both children are added first, and the hideItem or showItem call below removes whichever
		// one the current mode does not show.
		add(checkBox);
		add(editModeLabel);

		if (parentForm.isEditMode()) this.hideItem();
		else this.showItem();
	}

	public Action[] getActionsOnChange() {
		return onChange;
	}

	public String getActionsOnChangeAsString() {
		String ret = new String();
		// Needs setActionsOnChange to have run, since onChange starts null. Two actions printing
		// as a and b yield "{a}{b}".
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
		return description;
	}

	public String getItemTextID() {
		return itemTextID;
	}

	public void setActionsOnChange(Object[] m_actionsOnChange) {
		// Copies into a new array with a cast per element, so a non-Action entry throws
		// ClassCastException and the caller's array stays separate.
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
		this.remove(checkBox);
		this.add(editModeLabel);
		this.setBorder(new LineBorder(Color.BLUE));
		this.updateUI();
	}

	public void showItem() {
		this.add(checkBox);
		this.remove(editModeLabel);
		this.setBorder(null);
		this.updateUI();
	}

	public Action[] getActionsOnDoubleClick() {
		return null;
	}

	public void setActionsOnDoubleClick(Object[] m_actionsOnClick) {
	}

	public String getActionsOnDoubleClickAsString() {
		return null;
	}

	public void setEditable(boolean set) {
		m_editable = set;
	}

	public boolean isEditable() {
		return m_editable;
	}

	public void setBgColor(Color set) {
		m_bgcolor = set;
	}

	public void setFgColor(Color set) {
		m_fgcolor = set;
	}

	public Color getBgColor() {
		return m_bgcolor;
	}

	public Color getFgColor() {
		return m_fgcolor;
	}

	public boolean isPartOfTabbedPane() {
		return partOfTabbedPane;
	}

	public void setPartOfTabbedPane(boolean b) {
		partOfTabbedPane = b;
	}
}
