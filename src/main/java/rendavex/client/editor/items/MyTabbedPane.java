/*
 * Wraps a JTabbedPane as a form item of type 19. It keeps a vector of MyTabbedItem pages that
 * stays index-for-index parallel with the tabs. Selection flows through setActiveItem: the change
 * listener turns a tab click into setActiveItem. That method clears every page's active flag,
 * activates the page at that index and selects the same tab. In edit mode the tabs are replaced by
 * an identifier label, which paint decorates.
 */
package rendavex.client.editor.items;

import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.Component;
import java.awt.Font;
import java.awt.Graphics;
import java.util.Iterator;
import java.util.Vector;

import javax.swing.Icon;
import javax.swing.JLabel;
import javax.swing.JTabbedPane;
import javax.swing.border.LineBorder;
import javax.swing.event.ChangeEvent;
import javax.swing.event.ChangeListener;

import rendavex.client.editor.NewForm;
import rendavex.client.editor.utils.Action;

public class MyTabbedPane extends Painter implements Item {
	private boolean partOfTabbedPane;
	private Color m_bgcolor, m_fgcolor;

	String itemTextID, text;

	String description;

	Font itemFont;

	Vector items;

	Action[] onLoad;
	Action[] onClick;
	int itemType;

	JTabbedPane tabbedPane;

	public MyTabbedPane(String m_itemTextID, NewForm m_parentForm) {
		itemTextID = m_itemTextID;
		this.parentForm = m_parentForm;
		itemType = 19;

		items = new Vector();

		// Item settings

		setLayout(new BorderLayout());
		tabbedPane = new JTabbedPane();
		// setActiveItem calls setSelectedIndex, which fires this listener again only if the index
		// changes. The nested call selects the same index and fires nothing, so the loop ends.
		ChangeListener changeListener = new ChangeListener() {
			public void stateChanged(ChangeEvent changeEvent) {
				JTabbedPane sourceTabbedPane = (JTabbedPane) changeEvent
						.getSource();
				int index = sourceTabbedPane.getSelectedIndex();

				setActiveItem(index);
			}
		};
		tabbedPane.addChangeListener(changeListener);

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

	/**
	 * The title is the page's name at this moment. For the first tab, JTabbedPane may select index
	 * 0 and fire the listener before the vector holds the page, so the explicit call afterwards is
	 * what marks the new last page active.
	 */
	public void addPanel(MyTabbedItem tab) {
		tabbedPane.addTab(tab.getName(), tab);
		items.addElement(tab);
		setActiveItem(items.size() - 1);
	}

	public void removePanel(int i) {
		if (i >= 0 && i < items.size()) {
			// Remembers whether the page was active, so removing an active tab hands activation to
			// tab 0. With three pages and page 1 active, removing page 1 activates the former page
			// 0.
			boolean b = ((MyTabbedItem) items.elementAt(i)).getActive();

			((MyTabbedItem) items.elementAt(i)).removeItems();
			// items changes first: removing the tab may move the selection, and the change
			// listener then activates by index in items
			items.removeElementAt(i);
			tabbedPane.removeTabAt(i);
			if (items.size() > 0 && b) {
			   setActiveItem(0);
			}

		}

	}

	public Vector getItems() {
		return items;
	}

	public int panelCount() {
		return items.size();
	}

	/**
	 * Moves tab i one place towards the end: with three tabs, i = 0 ends at 1, and the last tab
	 * stays put. Removing and reinserting a tab drops its per-tab settings, so title, icons,
	 * tooltip, enabled state, mnemonic and colours are read first and reapplied at the new index.
	 */
	public void movePanelToFront(int i) {
		int tabs = tabbedPane.getTabCount();
		if (i < tabbedPane.getTabCount() - 1) {
			Component comp = tabbedPane.getComponentAt(i);
			String label = tabbedPane.getTitleAt(i);
			Icon icon = tabbedPane.getIconAt(i);
			Icon iconDis = tabbedPane.getDisabledIconAt(i);
			String tooltip = tabbedPane.getToolTipTextAt(i);
			boolean enabled = tabbedPane.isEnabledAt(i);
			int keycode = tabbedPane.getMnemonicAt(i);
			int mnemonicLoc = tabbedPane.getDisplayedMnemonicIndexAt(i);
			Color fg = tabbedPane.getForegroundAt(i);
			Color bg = tabbedPane.getBackgroundAt(i);

			MyTabbedItem item = (MyTabbedItem) items.elementAt(i);

			// items changes before the tabs, as in removePanel
			items.removeElementAt(i);
			tabbedPane.remove(i);

			i++;

			items.insertElementAt(item, i);
			tabbedPane.insertTab(label, icon, comp, tooltip, i);

			tabbedPane.setDisabledIconAt(i, iconDis);
			tabbedPane.setEnabledAt(i, enabled);
			tabbedPane.setMnemonicAt(i, keycode);
			tabbedPane.setDisplayedMnemonicIndexAt(i, mnemonicLoc);
			tabbedPane.setForegroundAt(i, fg);
			tabbedPane.setBackgroundAt(i, bg);
		}
	}

	/**
	 * Moves tab i one place towards the start, so i = 2 ends at 1 and tab 0 stays put. The same
	 * per-tab settings are carried over as in movePanelToFront.
	 */
	public void movePanelToBack(int i) {
		if (i > 0) {
			Component comp = tabbedPane.getComponentAt(i);
			String label = tabbedPane.getTitleAt(i);
			Icon icon = tabbedPane.getIconAt(i);
			Icon iconDis = tabbedPane.getDisabledIconAt(i);
			String tooltip = tabbedPane.getToolTipTextAt(i);
			boolean enabled = tabbedPane.isEnabledAt(i);
			int keycode = tabbedPane.getMnemonicAt(i);
			int mnemonicLoc = tabbedPane.getDisplayedMnemonicIndexAt(i);
			Color fg = tabbedPane.getForegroundAt(i);
			Color bg = tabbedPane.getBackgroundAt(i);

			MyTabbedItem item = (MyTabbedItem) items.elementAt(i);

			// items changes before the tabs, as in removePanel
			items.removeElementAt(i);
			tabbedPane.remove(i);

			i--;

			items.insertElementAt(item, i);
			tabbedPane.insertTab(label, icon, comp, tooltip, i);

			tabbedPane.setDisabledIconAt(i, iconDis);
			tabbedPane.setEnabledAt(i, enabled);
			tabbedPane.setMnemonicAt(i, keycode);
			tabbedPane.setDisplayedMnemonicIndexAt(i, mnemonicLoc);
			tabbedPane.setForegroundAt(i, fg);
			tabbedPane.setBackgroundAt(i, bg);
		}
	}

	/**
	 * Works in two passes: first every active page is deactivated, hiding its items, then only the
	 * page at index i is activated. An i outside the vector leaves no page active.
	 * setSelectedIndex then accepts -1 as no selection but throws IndexOutOfBoundsException for
	 * other out-of-range values.
	 */
	public void setActiveItem(int i) {
		Iterator it = items.iterator();
		while (it.hasNext()) {
			MyTabbedItem item = (MyTabbedItem) it.next();
			if (item.getActive()) {
				item.setActive(false);
			}
		}

		int j=0;
		it = items.iterator();
		while (it.hasNext()) {
			MyTabbedItem item = (MyTabbedItem) it.next();
			if (i == j++) {
			   item.setActive(true);
			}
		}
		tabbedPane.setSelectedIndex(i);

	}
			
	/**
	 * Returns the first page whose flag is set, or null when none is active, for example after
	 * setActiveItem(-1).
	 */
	public MyTabbedItem getActiveItem() {
		Iterator it = items.iterator();
		int j=0;
		while (it.hasNext()) {
			MyTabbedItem active = (MyTabbedItem) it.next();
			if (active.getActive()) {
				return active;
			}
		}
		return null;
	}

	/**
	 * An index outside the vector is caught, printed with its stack trace and turned into a null
	 * result instead of an exception.
	 */
	public MyTabbedItem getItemAt(int i) {
		try {
			MyTabbedItem tab = (MyTabbedItem) items.elementAt(i);
			return tab;
		} catch (Exception e) {
			System.out.println(e);
			e.printStackTrace();
			return null;
		}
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

	public void setActionsOnLoad(Object[] m_actionsOnLoad) {
		onLoad = new Action[m_actionsOnLoad.length];
		for (int i = 0; i < m_actionsOnLoad.length; i++) {
			onLoad[i] = (Action) m_actionsOnLoad[i];
		}
	}

	public void setActionsOnClick(Object[] m_actionsOnClick) {
		onClick = new Action[m_actionsOnClick.length];
		for (int i = 0; i < m_actionsOnClick.length; i++) {
			onClick[i] = (Action) m_actionsOnClick[i];
		}
	}

	public void setDescription(String m_description) {
		description = m_description;
	}

	public String getItemTextID() {
		return itemTextID;
	}

	public void setItemTextID(String m_itemTextID) {
		itemTextID = m_itemTextID;
	}

	public String getText() {
		return text;
	}

	public void setText(String t) {
		text = t;
	}

	public int getItemType() {
		return itemType;
	}

	public NewForm getForm() {
		return parentForm;
	}

	/**
	 * The tabs give way to the identifier label with a blue border, and updateUI revalidates and
	 * repaints the panel.
	 */
	public void hideItem() {
		remove(tabbedPane);
		add(editModeLabel);
		setBorder(new LineBorder(Color.BLUE));
		updateUI();
	}

	public void showItem() {
		add(tabbedPane);
		remove(editModeLabel);
		setBorder(null);
		updateUI();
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

	public Action[] getActionsOnChange() {
		return null;
	}

	public String getActionsOnChangeAsString() {
		return null;
	}

	public void setActionsOnChange(Object[] m_actionsOnChange) {
	}

	public Action[] getActionsOnDoubleClick() {
		return null;
	}

	public void setActionsOnDoubleClick(Object[] m_actionsOnClick) {
	}

	public String getActionsOnDoubleClickAsString() {
		return null;
	}

	public boolean isPartOfTabbedPane() {
		return partOfTabbedPane;
	}

	public void setPartOfTabbedPane(boolean b) {
		partOfTabbedPane = b;
	}

	public void paint(Graphics g) {
		super.paint(g);

		if (parentForm.isEditMode()) {
			// Mark the tab header line and the resize corner
			Color color = g.getColor();

			// Coordinates come from the identifier label's bounds. For a label at (0, 0) sized 200
			// by 100, the blue line runs along y = 24 from x 0 to 200, just above the 25-pixel
			// header that MyTabbedItem.setItems skips. The red square's corner sits at (194, 94).
			int x = editModeLabel.getX();
			int y = editModeLabel.getY();
			int width = editModeLabel.getWidth();
			int height = editModeLabel.getHeight();

			g.setColor(Color.BLUE);
			g
					.drawLine(x, y + 24, x + width, y
							+ 24);

			g.setColor(Color.RED);
			g.drawRect(x + width - 6, y + height - 6, 6, 6);

			g.setColor(color);
		}
	}

}
