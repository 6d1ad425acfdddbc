/*
 * Implements a form item that wraps a push button, with a small item-ID label in a blue line
 * border swapped in while the form is in edit mode. Button text is read and written through
 * setText and getText. Click actions are the only kind kept; the other action getters return null
 * and their setters ignore input. Font and colours are only stored.
 */
package rendavex.client.editor.items;

import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.Font;

import javax.swing.JButton;
import javax.swing.JLabel;
import javax.swing.border.LineBorder;

import rendavex.client.editor.NewForm;
import rendavex.client.editor.utils.Action;

public class MyButton extends Painter implements Item {

	private boolean partOfTabbedPane;

	private Color m_bgcolor;
	private Color m_fgcolor;

	Font itemFont;
	String itemTextID;
	String description;

	/**
	 * Null until setActionsOnClick runs, and getActionsOnClickAsString needs it set.
	 */
	Action[] onClick;

	int itemType;

	JButton button;

	public MyButton(String m_itemTextID, NewForm m_parentForm) {
		itemTextID = m_itemTextID;
		parentForm = m_parentForm;
		itemType = 1;

		setLayout(new BorderLayout());

		button = new JButton();
		button.setFont(new java.awt.Font("Dialog", 0, 12));
		editModeLabel = new JLabel();
		editModeLabel.setFont(new java.awt.Font("Dialog", 0, 10));
		editModeLabel.setText(m_itemTextID);

		this.setToolTipText(m_itemTextID);

		// Both children are added up front, and the hideItem or showItem call below removes the
		// one not wanted for the current mode.
		this.add(button);
		this.add(editModeLabel);

		partOfTabbedPane = false;

		if (parentForm.isEditMode()) this.hideItem();
		else this.showItem();
	}

	public Action[] getActionsOnChange() {
		return null;
	}

	public String getActionsOnChangeAsString() {
		return null;
	}

	public Action[] getActionsOnClick() {
		return onClick;
	}

	public String getActionsOnClickAsString() {
		// Produces one braced entry per action, for example "{a}{b}" for two actions printing as a
		// and b.
		String ret = new String();
		for (int i = 0; i < onClick.length; i++) {
			ret = ret + "{" + onClick[i].toString() + "}";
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
		return description;
	}

	public String getItemTextID() {
		return itemTextID;
	}

	public void setActionsOnChange(Object[] m_actionsOnChange) {
	}

	public void setActionsOnClick(Object[] m_actionsOnClick) {
		// Copies with a cast per element, so a non-Action entry throws ClassCastException and the
		// caller's array stays separate from onClick.
		onClick = new Action[m_actionsOnClick.length];
		for (int i = 0; i < m_actionsOnClick.length; i++) {
			onClick[i] = (Action) m_actionsOnClick[i];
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

	public void setText(String m_text) {
		button.setText(m_text);
	}

	public String getText() {
		return button.getText();
	}

	public void hideItem() {
		this.remove(button);
		this.add(editModeLabel);
		this.setBorder(new LineBorder(Color.BLUE));
		this.updateUI();
	}

	public void showItem() {
		this.add(button);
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

	public Font getItemFont() {
		return itemFont;
	}

	public void setItemFont(Font fnt) {
		itemFont = fnt;
	}

	/**
	 * Colours are kept only for callers; nothing here applies them to the button.
	 */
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
