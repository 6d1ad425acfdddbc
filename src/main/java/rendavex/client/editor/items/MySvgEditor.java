/*
 * Shows a text label as a form item of type 22. While the parent form is in edit mode, it swaps
 * that label for a small label holding its identifier and adds a blue border. The constructor
 * picks the view once from parentForm.isEditMode(), and showItem and hideItem switch it later.
 * Alignment and text go straight to the display label; font, format, bounds and print settings are
 * only stored for callers to read back. Click and load actions are held as Action arrays built
 * from Object arrays and rendered as brace-wrapped strings.
 */
package rendavex.client.editor.items;

import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.Font;
import java.awt.Rectangle;

import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.border.LineBorder;

import rendavex.client.editor.NewForm;
import rendavex.client.editor.utils.Action;

public class MySvgEditor extends JPanel implements Item {

    public static String TYPE_STR_WINDOW = "WINDOW";
    public static String TYPE_STR_COMPONENT = "COMPONENT";

    Font itemFont;
    String itemTextID;
    String description;

    String format;

    int alignment;

    Action[] onLoad;
    Action[] onClick;
    int itemType;

    // Editor mode items
    boolean isEditorMode;

    Rectangle sourceBounds;

    NewForm parentForm;

    JLabel label;
    JLabel editModeLabel;

    private boolean partOfTabbedPane;

    // Printing properties
    private boolean m_printable;
    private int m_page_type;
    private int m_section;
    private int m_location;
    private int m_unit;
    private int m_yvalue;

    /**
     * The display label gets a fixed Dialog 12 font and the edit label Dialog 10, and the stored
     * itemFont is not applied to either here. Both labels must exist before the mode check below,
     * because showItem and hideItem add and remove them.
     */
    public MySvgEditor(String m_itemTextID, NewForm m_parentForm) {
        itemTextID = m_itemTextID;
        parentForm = m_parentForm;
        itemType = 22;
        m_printable = false;

        setLayout(new BorderLayout());
        label = new JLabel();
        label.setFont(new Font("Dialog", Font.PLAIN, 12));

        editModeLabel = new JLabel();
        editModeLabel.setFont(new Font("Dialog", Font.PLAIN, 10));

        editModeLabel.setText(m_itemTextID);
        setToolTipText(m_itemTextID);

        if (parentForm.isEditMode()) {
            hideItem();
        } else {
            showItem();
        }
    }

    @Override
    public Action[] getActionsOnChange() {
	return null;
    }

    @Override
    public String getActionsOnChangeAsString() {
	return null;
    }

    @Override
    public Action[] getActionsOnClick() {
        return onClick;
    }

    /**
     * Wraps each action's toString in braces and joins them, so actions A and B give "{A}{B}" and
     * an empty array gives an empty string. setActionsOnClick must have run first, since onClick
     * starts out null.
     */
    @Override
    public String getActionsOnClickAsString() {
        String ret = new String();
        for (int i = 0; i < onClick.length; i++) {
            ret = ret + "{" + onClick[i].toString() + "}";
        }

        return ret;
    }

    @Override
    public Action[] getActionsOnLoad() {
        return onLoad;
    }

    @Override
    public String getActionsOnLoadAsString() {
        String ret = new String();
        for (int i = 0; i < onLoad.length; i++) {
            ret = ret + "{" + onLoad[i].toString() + "}";
        }

        return ret;
    }

    @Override
    public String getDescription() {
        return description;
    }

    @Override
    public String getItemTextID() {
        return itemTextID;
    }

    @Override
    public void setActionsOnChange(Object[] m_actionsOnChange) {
    }

    /**
     * Copies into a fresh Action array, so later changes to the caller's array slots don't reach
     * onClick. Any element that isn't an Action throws ClassCastException, and a null argument
     * throws before onClick is touched.
     */
    @Override
    public void setActionsOnClick(Object[] m_actionsOnClick) {
        onClick = new Action[ m_actionsOnClick.length];
        for (int i = 0; i < m_actionsOnClick.length; i++) {
            onClick[i] = (Action) m_actionsOnClick[i];
        }
    }

    @Override
    public void setActionsOnLoad(Object[] m_actionsOnLoad) {
        onLoad = new Action[ m_actionsOnLoad.length];
        for (int i = 0; i < m_actionsOnLoad.length; i++) {
            onLoad[i] = (Action) m_actionsOnLoad[i];
        }

    }

    @Override
    public void setDescription(String m_description) {
        description = m_description;
    }

    @Override
    public void setItemTextID(String m_itemTextID) {
        itemTextID = m_itemTextID;
    }

    @Override
    public int getItemType() {
        return itemType;
    }

    @Override
    public NewForm getForm() {
        return parentForm;
    }

    public String getFormat() {
        return format;
    }

    public void setFormat(String m_format) {
        this.format = m_format;
    }

    public int getAlignment() {
        return alignment;
    }

    /**
     * Stores the code, then maps 0, 1 and 2 to left, center and right on the display label. Any
     * other value is still stored but leaves the label's alignment as it was.
     */
    public void setAlignment(int m_align) {
        alignment = m_align;
        switch (m_align) {
            case 0:
                label.setHorizontalAlignment(JLabel.LEFT);
                break;
            case 1:
                label.setHorizontalAlignment(JLabel.CENTER);
                break;
            case 2:
                label.setHorizontalAlignment(JLabel.RIGHT);
                break;
        }

    }

    /**
     * Matches names ignoring case, so "Center" leads to setAlignment(1). An unrecognised name
     * changes nothing, and the argument must not be null.
     */
    public void setAlignment(String m_align) {
        if (m_align.equalsIgnoreCase("left")) {
            setAlignment(0);
        }
        if (m_align.equalsIgnoreCase("center")) {
            setAlignment(1);
        }
        if (m_align.equalsIgnoreCase("right")) {
            setAlignment(2);
        }
    }

    /**
     * The text lives only on the display label, so in edit mode it is kept but not visible until
     * showItem runs.
     */
    public void setText(String m_text) {
        label.setText(m_text);
    }

    public String getText() {
        return label.getText();
    }

    @Override
    public Action[] getActionsOnDoubleClick() {
	return null;
    }

    @Override
    public void setActionsOnDoubleClick(Object[] m_actionsOnClick) {
    }

    @Override
    public String getActionsOnDoubleClickAsString() {
	return null;
    }

    public Font getItemFont() {
        return itemFont;
    }

    public void setItemFont(Font fnt) {
        this.itemFont = fnt;
    }

    public void setIsEditorMode(boolean isEditorMode) {
        this.isEditorMode = isEditorMode;
    }

    public boolean isEditorMode() {
        return isEditorMode;
    }

    public void setSourceBounds(Rectangle src) {
        this.sourceBounds = src;
    }

    public Rectangle getSourceBounds() {
        return sourceBounds;
    }

    /**
     * With no layout constraint, both labels go to the BorderLayout centre. Removing a label that
     * is not a child does nothing, so this method and hideItem work from either state. updateUI
     * then revalidates and repaints the panel after the swap.
     */
    public void showItem() {
        add(label);
        remove(editModeLabel);

        setBorder(null);

        updateUI();
    }

    /**
     * Mirror of showItem: the identifier label replaces the display label, and a blue line border
     * marks the item in the editor.
     */
    public void hideItem() {
        remove(label);
        add(editModeLabel);
        setBorder(new LineBorder(Color.BLUE));
        updateUI();
    }

    public boolean isPartOfTabbedPane() {
        return partOfTabbedPane;
    }

    public void setPartOfTabbedPane(boolean b) {
        partOfTabbedPane = b;
    }

    public int getPageType() {
        return m_page_type;
    }

    /**
     * Each print setter also sets m_printable, and only the constructor sets it false, so after
     * any of these calls isPrintable stays true.
     */
    public void setPageType(int set) {
        m_printable = true;
        m_page_type = set;
    }

    public int getSection() {
        return m_section;
    }

    public void setSection(int set) {
        m_printable = true;
        m_section = set;
    }

    public int getPrintLocation() {
        return m_location;
    }

    public void setPrintLocation(int set) {
        m_printable = true;
        m_location = set;
    }

    public int getUnit() {
        return m_unit;
    }

    public void setUnit(int set) {
        m_printable = true;
        m_unit = set;
    }

    public int getYValue() {
        return m_yvalue;
    }

    public void setYValue(int set) {
        m_printable = true;
        m_yvalue = set;
    }

    public boolean isPrintable() {
        return m_printable;
    }
}
