/*
 * Represents one tab page of a MyTabbedPane and tracks the form items that lie inside the pane's
 * content area. setItems captures those items from the parent form by position and flags them as
 * part of a tabbed pane. setActive then shows or hides the captured items as the owning pane
 * switches tabs. The parentForm and editModeLabel fields are inherited from Painter, and showItem
 * and hideItem do nothing, so edit mode leaves this component unchanged.
 */
package rendavex.client.editor.items;

import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.Component;
import java.awt.Font;
import java.awt.Rectangle;
import java.util.Vector;

import javax.swing.JLabel;
import javax.swing.JPanel;

import rendavex.client.editor.NewForm;
import rendavex.client.editor.utils.Action;

public class MyTabbedItem extends Painter implements Item {

    private boolean partOfTabbedPane;
    private Color m_bgcolor, m_fgcolor;

    Font itemFont;

    String itemTextID;
    String description;
    Action[] onLoad;
    Action[] onClick;
    int itemType;
    JPanel panel;
    String name;
    private boolean active;
    private Vector items;
    MyTabbedPane parent;

    public MyTabbedItem(String m_itemTextID,
            NewForm m_parentForm,
            MyTabbedPane m_parent) {
        itemTextID = m_itemTextID;
        this.parentForm = m_parentForm;
        this.parent = m_parent;
        itemType = 20;

        // The name starts empty rather than null because MyTabbedPane.addPanel reads it as the tab
        // title.
        name = "";
        active = false;

        setLayout(new BorderLayout());
        panel = new JPanel();

        editModeLabel = new JLabel();
        editModeLabel.setFont(new Font("Dialog", Font.PLAIN, 10));
        editModeLabel.setText(m_itemTextID);
        setToolTipText(m_itemTextID);
        items = new Vector();
        if (parentForm.isEditMode()) {
            hideItem();
        } else {
            showItem();
        }
    }

    public Vector getItems() {
        return items;
    }

    public int itemsCount() {
        return items.size();
    }

    /**
     * Releases the previous items first, so ones no longer inside the area lose their tabbed-pane
     * flag. It then captures everything the form reports as visible within the pane's bounds,
     * below a 25-pixel header. For a pane at (10, 20) sized 300 by 200, the query rectangle is
     * (10, 45, 300, 175).
     */
    public void setItems() {
        for (int i = 0; i < items.size(); i++) {
            ((Item) items.elementAt(i)).setPartOfTabbedPane(false);
        }
        items.clear();

        Rectangle rect = new Rectangle(parent.getX(),
                parent.getY() + 25,
                parent.getWidth(),
                parent.getHeight() - 25);
        Item[] it = parentForm.getVisibleInRect(rect);
        for (int i = 0; i < it.length; i++) {
            items.addElement(it[i]);
            ((Item) items.elementAt(i)).setPartOfTabbedPane(true);
        }
    }

    /**
     * Asks the form to delete each captured item; the items vector itself is left as it is.
     */
    public void removeItems() {
        for (int i = 0; i < items.size(); i++) {
            parentForm.removeItem((Item) items.elementAt(i));
        }
    }

    /**
     * The name matches Component.hide(), which Component.setVisible(false) calls. Hiding this
     * panel through setVisible therefore also runs this loop, and the panel's own visibility is
     * not changed here.
     */
    public void hide() {
        for (int i = 0; i < items.size(); i++) {
            ((Component) items.elementAt(i)).setVisible(false);
        }
    }

    public void show() {
        for (int i = 0; i < items.size(); i++) {
            ((Component) items.elementAt(i)).setVisible(true);
        }
    }

    /**
     * Only a real change toggles the items and refreshes the form, so a repeated call with the
     * same value does no work.
     */
    public void setActive(boolean b) {
        if (active != b) {
            if (b) {
                show();
            } else {
                hide();
            }
            parentForm.updateUI();
        }
        active = b;

    }

    public boolean getActive() {
        return active;
    }

    public Action[] getActionsOnLoad() {
        return onLoad;
    }

    /**
     * Each action's toString is wrapped in braces and joined; onLoad must be set before this is
     * called.
     */
    public String getActionsOnLoadAsString() {
        String ret = new String();
        for (int i = 0; i < onLoad.length; i++) {
            ret = ret + "{" + onLoad[i].toString() + "}";
        }

        return ret;
    }

    public Action[] getActionsOnClick() {
        return onClick;
    }

    public String getActionsOnClickAsString() {
        String ret = new String();
        for (int i = 0; i < onClick.length; i++) {
            ret = ret + "{" + onClick[i].toString() + "}";
        }
        return ret;
    }

    public String getDescription() {
        return description;
    }

    public String getItemTextID() {
        return itemTextID;
    }

    public void setActionsOnLoad(Object[] m_actionsOnLoad) {
        onLoad = new Action[ m_actionsOnLoad.length];
        for (int i = 0; i < m_actionsOnLoad.length; i++) {
            onLoad[i] = (Action) m_actionsOnLoad[i];
        }
    }

    public void setActionsOnClick(Object[] m_actionsOnClick) {
        onClick = new Action[ m_actionsOnClick.length];
        for (int i = 0; i < m_actionsOnClick.length; i++) {
            onClick[i] = (Action) m_actionsOnClick[i];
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

    /**
     * Overrides Component.getName and setName with a separate field. The owning pane reads the tab
     * title from it only once, when it adds this tab.
     */
    public String getName() {
        return name;
    }

    public void setName(String m_name) {
        name = m_name;
    }

    /**
     * Both mode hooks are empty, so the constructor's edit-mode check has no visible effect on a
     * tab page.
     */
    public void hideItem() {
    }

    public void showItem() {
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

    /**
     * The marker shows the active flag, so a tab named Main reads "Main [*]" when active and "Main
     * [ ]" otherwise.
     */
    public String toString() {
        if (active) {
            return "" + name + " [*]";
        } else {
            return "" + name + " [ ]";
        }
    }

    public Action[] getActionsOnChange() {
	return null;
    }

    public String getActionsOnChangeAsString() {
	return null;
    }

    public void setActionsOnChange(Object[] m_actionsOnChange) {
    }

    public boolean isPartOfTabbedPane() {
        return partOfTabbedPane;
    }

    public void setPartOfTabbedPane(boolean b) {
        partOfTabbedPane = b;
    }
}
