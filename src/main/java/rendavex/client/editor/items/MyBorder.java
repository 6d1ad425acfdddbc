/*
 * Implements a form item that shows a titled, etched panel and, while the form is in edit mode,
 * swaps it for a small label with the item ID inside a blue line border. Caption text and title
 * justification are read and written directly on the panel's TitledBorder. Description, format,
 * font and load actions are only stored for other code to query. A group of print settings marks
 * the item as printable once any one of them is set.
 */
package rendavex.client.editor.items;

import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.Font;

import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.border.EtchedBorder;
import javax.swing.border.LineBorder;
import javax.swing.border.TitledBorder;

import rendavex.client.editor.NewForm;
import rendavex.client.editor.utils.Action;

public class MyBorder extends Painter implements Item {

	private boolean partOfTabbedPane;

	Font itemFont;
	String itemTextID;
	String description;
	String format;
	int alignment;

	Action[] onLoad;

	int itemType;

	/**
	 * Holds the caption in its TitledBorder; setText, getText and setAlignment all cast the border
	 * back to TitledBorder, so giving this panel another border type makes them throw
	 * ClassCastException.
	 */
	JPanel border;
//--Printable extension------------------
	private boolean m_printable;
	private int m_page_type;
	private int m_section;
	private int m_location;
	private int m_unit;
	private int m_yvalue;

	public MyBorder(String m_itemTextID, NewForm m_parentForm) {
		itemTextID = m_itemTextID;
		parentForm = m_parentForm;
		itemType = 9;

		setLayout(new BorderLayout());

		// Neither the panel nor the label is added here; the hideItem or showItem call below
		// attaches whichever one fits the form's mode.
		border = new JPanel();
		border.setBorder(new TitledBorder(new EtchedBorder()));

		editModeLabel = new JLabel();
		editModeLabel.setFont(new java.awt.Font("Dialog", 0, 10));
		editModeLabel.setText(m_itemTextID);
		this.setToolTipText(m_itemTextID);

		// In edit mode the label replaces the panel, so the designer sees the item ID rather than
		// the caption.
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
		// Wraps each action's text in braces and joins them, so actions printing as a and b give
		// "{a}{b}" and an empty array gives "". setActionsOnLoad must run first, since onLoad
		// starts as null.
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
	}

	public void setActionsOnClick(Object[] m_actionsOnClick) {
	}

	public void setActionsOnLoad(Object[] m_actionsOnLoad) {
		// Copies into a fresh Action array with a cast per element, so a non-Action entry throws
		// ClassCastException, and later changes to the caller's array do not reach onLoad.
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

	public String getFormat() {
		return format;
	}

	public void setFormat(String m_format) {
		format = m_format;
	}

	public int getAlignment() {
		return alignment;
	}

	// align = 0; -> horizontal = left
	// align = 1; -> horizontal = center
	// align = 2; -> horizontal = right
	public void setAlignment(int m_align) {
		alignment = m_align;

		// Values other than 0, 1 and 2 are still stored in alignment but leave the title
		// justification unchanged.
		switch (m_align) {

		case 0:
			((TitledBorder) border.getBorder()).setTitleJustification(TitledBorder.LEFT);
			break;
		case 1:
			((TitledBorder) border.getBorder()).setTitleJustification(TitledBorder.CENTER);
			break;
		case 2:
			((TitledBorder) border.getBorder()).setTitleJustification(TitledBorder.RIGHT);
			break;
		}
	}

	public void setAlignment(String m_align) {
		// Matching ignores case, so "Center" selects 1. Any other string changes nothing, not even
		// the stored alignment.
		if (m_align.equalsIgnoreCase("left")) setAlignment(0);
		if (m_align.equalsIgnoreCase("center")) setAlignment(1);
		if (m_align.equalsIgnoreCase("right")) setAlignment(2);
	}

	public void setText(String m_text) {
		((TitledBorder) border.getBorder()).setTitle(m_text);
	}

	public String getText() {
		return ((TitledBorder) border.getBorder()).getTitle();
	}

	public void hideItem() {
		// Container.remove does nothing for a component that is not a child, which lets this run
		// from the constructor before the panel was ever added.
		this.remove(border);
		this.add(editModeLabel);
		this.setBorder(new LineBorder(Color.BLUE));
		this.updateUI();
	}

	public void showItem() {
		this.add(border);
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

	public boolean isPartOfTabbedPane() {
		return partOfTabbedPane;
	}

	public void setPartOfTabbedPane(boolean b) {
		partOfTabbedPane = b;
	}

////////////////Print extension (as MyLabel)////////////////////////////////
	public int getPageType() { return m_page_type; }
	/**
	 * Each print setter also sets m_printable, and nothing clears it, so isPrintable becomes true
	 * after the first such call. Getters return 0 for values never set.
	 */
	public void setPageType(int set) { m_printable = true; m_page_type = set; }
	public int getSection() { return m_section; }
	public void setSection(int set) { m_printable = true; m_section = set; }
	public int getPrintLocation() { return m_location; }
	public void setPrintLocation(int set) { m_printable = true; m_location = set; }
	public int getUnit() { return m_unit; }
	public void setUnit(int set) { m_printable = true; m_unit = set; }
	public int getYValue() { return m_yvalue; }
	public void setYValue(int set) { m_printable = true; m_yvalue = set; }
	/** Was this border ever defined for printing? */
	public boolean isPrintable() { return m_printable; }

}
