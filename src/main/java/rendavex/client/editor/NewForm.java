/*
 * Keeps one designed form as an internal frame. Form-level settings, load and close actions,
 * parameters, queries and entities live in plain fields, while the items are the children of a
 * null-layout canvas, and canvas child order is their z-order, with index 0 on top. In design mode
 * a transparent overlay stacked above the canvas takes every mouse event: a press selects the
 * topmost visible item and records its start point and bounds, a drag moves or resizes it relative
 * to those saved values with grid snapping, and a release refreshes active tab panes. The static
 * selectedFormID is shared by all forms and follows activation.
 */
package rendavex.client.editor;

import java.awt.Color;
import java.awt.Component;
import java.awt.Font;
import java.awt.Graphics;
import java.awt.Point;
import java.awt.Rectangle;
import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;
import java.util.Vector;

import javax.swing.JComponent;
import javax.swing.JInternalFrame;
import javax.swing.JOptionPane;
import javax.swing.JPanel;
import javax.swing.OverlayLayout;
import javax.swing.event.InternalFrameAdapter;
import javax.swing.event.InternalFrameEvent;

import org.w3c.dom.Node;

import rendavex.client.editor.items.*;
import rendavex.client.editor.utils.Action;

/**
 * Navrhovany formular editoru: vnitrni okno na plose Aplication. Polozky (Item) lezi primo
 * na platne s nulovym layoutem; v navrhovem zobrazeni je prekryva vrstva, ktera je vybira,
 * posouva a meni jejich velikost (tazenim za pravy dolni roh).
 */
public class NewForm extends JInternalFrame {

    /**
     * Static, so one value is shared by every form: it is set when a form is activated or selected
     * and cleared when the selected form closes.
     */
    private static String selectedFormID = null;

    /** Prichytavani k mrizce */
    public boolean Grid = true;
    /** Rozestup mrizky v pixelech */
    public int GridScale = 10;

    private String formTextID;
    private String description = "";
    private boolean printable = false;
    private boolean winResizable = true;
    private Font itemFont;
    private int readingGroup;
    private int writingGroup;
    /**
     * Empty arrays rather than null, so actionsAsString and the getters work on a new form before
     * any action is set.
     */
    private Action[] actionsOnLoad = new Action[0];
    private Action[] actionsOnClose = new Action[0];
    private String[] paramsList = new String[0];
    /**
     * Holds Query objects without generics; getQueriesList and getQuery cast each element.
     */
    private Vector queries = new Vector();
    private Vector entities = new Vector();
    private Node node;
    /**
     * Set to true by item add, remove, drag and z-order changes; nothing in this class resets it
     * except setChange.
     */
    private boolean changed = false;
    /**
     * True at start, so the overlay is visible and clicks select items instead of reaching them.
     */
    private boolean editMode = true;
    private boolean gridShown = true;

    private JPanel canvas;
    private JComponent overlay;
    /**
     * Kept as a Component so it can be compared with canvas children and moved in z-order; it is
     * cast to Item when the type is needed.
     */
    private Component selectedItem;
    // tazeni mysi: posun nebo zmena velikosti vybrane polozky
    private boolean resizing;
    /**
     * Press position and bounds are captured once per press; every drag step is computed from them
     * rather than from the current bounds, so repeated snapping does not drift.
     */
    private Point dragStart;
    private Rectangle dragBounds;

    public NewForm(String m_formTextID) {
        // Title, then resizable, closable, maximizable and iconifiable all true.
        super("", true, true, true, true);
        formTextID = m_formTextID;
        // Disposing on close is what makes internalFrameClosed below run and unregister the form.
        setDefaultCloseOperation(DISPOSE_ON_CLOSE);

        canvas = new JPanel(null) {
            // polozky se mohou prekryvat: kresli se vzdy vsechny v poradi vrstev
            public boolean isOptimizedDrawingEnabled() {
                return false;
            }

            protected void paintComponent(Graphics g) {
                super.paintComponent(g);
                // The GridScale > 0 check keeps the loops from never ending, since x += 0 would
                // never reach the width; with GridScale 10 and width 400, dots go at x = 0, 10 …
                // 390.
                if (editMode && gridShown && GridScale > 0) {
                    g.setColor(Color.LIGHT_GRAY);
                    for (int x = 0; x < getWidth(); x += GridScale)
                        for (int y = 0; y < getHeight(); y += GridScale)
                            g.drawLine(x, y, x, y);
                }
            }

            public void paint(Graphics g) {
                // super.paint draws the children first, so the selection frame drawn afterwards
                // stays on top of every item; the frame lies 2 px outside the item on each side.
                super.paint(g);
                if (editMode && selectedItem != null) {
                    Rectangle r = selectedItem.getBounds();
                    g.setColor(Color.BLACK);
                    g.drawRect(r.x - 2, r.y - 2, r.width + 3, r.height + 3);
                }
            }
        };
        // An empty anonymous JComponent is not opaque and paints nothing; it exists only to
        // receive mouse events above the items.
        overlay = new JComponent() {};
        MouseAdapter mouse = new MouseAdapter() {
            public void mousePressed(MouseEvent e) {
                selectAt(e.getPoint());
                // The first press of a double click already selected the item under the pointer,
                // so the second press opens its properties, or the form's own dialog over empty
                // space.
                if (e.getClickCount() == 2) {
                    showProperties();
                }
            }

            public void mouseDragged(MouseEvent e) {
                dragTo(e.getPoint());
            }

            public void mouseReleased(MouseEvent e) {
                // After a move or resize, tab panes gather the items that now lie on their active
                // tab.
                updateTabs();
            }
        };
        overlay.addMouseListener(mouse);
        overlay.addMouseMotionListener(mouse);
        JPanel content = new JPanel();
        content.setLayout(new OverlayLayout(content));
        // Added first, the overlay gets index 0 and sits on top in the OverlayLayout, so mouse
        // events reach it before any canvas item.
        content.add(overlay);
        content.add(canvas);
        setContentPane(content);

        addInternalFrameListener(new InternalFrameAdapter() {
            public void internalFrameActivated(InternalFrameEvent e) {
                selectedFormID = formTextID;
            }

            public void internalFrameClosed(InternalFrameEvent e) {
                // The form is unregistered before the remaining IDs are read below.
                Aplication.removeForm(formTextID);
                // Selection moves only when the closed form was the selected one: the ID is
                // cleared, and if any form is left, the first listed one is selected.
                if (formTextID.equals(selectedFormID)) {
                    String[] ids = Aplication.getAllFormsIDAsStringArray();
                    selectedFormID = null;
                    if (ids.length > 0) {
                        Aplication.getForm(ids[0]).setFormSelected();
                    }
                }
            }
        });
        setVisible(true);
    }

    //////////////////////////// Vyber formulare ////////////////////////////

    public static String getSelectedFormID() {
        return selectedFormID;
    }

    public void setFormSelected() {
        selectedFormID = formTextID;
        // Without a parent desktop, only the static ID is set; frame selection and raising apply
        // only once the frame has been added.
        if (getParent() != null) {
            try {
                // The selection can be vetoed; the veto is only logged and the frame is still
                // brought to the front.
                setSelected(true);
            } catch (java.beans.PropertyVetoException e) {
                Debug.write("Formular " + formTextID + " nelze vybrat");
            }
            moveToFront();
        }
    }

    //////////////////////////// Vlastnosti formulare ////////////////////////////

    public String getFormTextID() {
        return formTextID;
    }

    public void setFormTextID(String m_formTextID) {
        // The frame listeners read formTextID when each event arrives, so after a rename they
        // register and remove the form under the new ID.
        formTextID = m_formTextID;
    }

    public void setMyBounds(int x, int y, int width, int height) {
        setBounds(x, y, width, height);
    }

    public int getMyX() {
        return getX();
    }

    public int getMyY() {
        return getY();
    }

    public int getMyWidth() {
        return getWidth();
    }

    public int getMyHeight() {
        return getHeight();
    }

    public String getDescription() {
        return description;
    }

    public void setDescription(String m_description) {
        // Null becomes "", so getDescription never returns null.
        description = m_description == null ? "" : m_description;
    }

    public boolean isPrintable() {
        return printable;
    }

    public void setPrintable(boolean m_printable) {
        printable = m_printable;
    }

    public boolean isWinResizable() {
        return winResizable;
    }

    public void setWinResizable(boolean m_resizable) {
        winResizable = m_resizable;
    }

    public Font getItemFont() {
        return itemFont;
    }

    public void setItemFont(Font m_font) {
        itemFont = m_font;
    }

    public int getReadingGroup() {
        return readingGroup;
    }

    /** null (nevybrana skupina) ulozi 0 */
    public void setReadingGroup(Integer group) {
        // For example, null stores 0 and Integer 3 stores 3.
        readingGroup = group == null ? 0 : group.intValue();
    }

    public int getWritingGroup() {
        return writingGroup;
    }

    public void setWritingGroup(Integer group) {
        writingGroup = group == null ? 0 : group.intValue();
    }

    public Action[] getActionsOnLoadList() {
        return actionsOnLoad;
    }

    public Action[] getActionsOnCloseList() {
        return actionsOnClose;
    }

    public void setActionsOnLoad(Object[] m_actions) {
        // Each element is cast to Action; a non-Action element throws ClassCastException and a
        // null array throws NullPointerException.
        actionsOnLoad = toActions(m_actions);
    }

    public void setActionsOnClose(Object[] m_actions) {
        actionsOnClose = toActions(m_actions);
    }

    private static Action[] toActions(Object[] m_actions) {
        Action[] ret = new Action[m_actions.length];
        for (int i = 0; i < m_actions.length; i++) {
            ret[i] = (Action) m_actions[i];
        }
        return ret;
    }

    public String getActionsOnLoadAsString() {
        return actionsAsString(actionsOnLoad);
    }

    public String getActionsOnCloseAsString() {
        return actionsAsString(actionsOnClose);
    }

    private static String actionsAsString(Action[] m_actions) {
        // Each action's toString is wrapped in braces and appended: actions A and B give "{A}{B}",
        // and no actions give "".
        String ret = "";
        for (int i = 0; i < m_actions.length; i++) {
            ret = ret + "{" + m_actions[i].toString() + "}";
        }
        return ret;
    }

    public String[] getParamsList() {
        return paramsList;
    }

    public void setParamsList(Object[] m_params) {
        paramsList = new String[m_params.length];
        for (int i = 0; i < m_params.length; i++) {
            // String.valueOf turns a null element into the text "null".
            paramsList[i] = String.valueOf(m_params[i]);
        }
    }

    public Query[] getQueriesList() {
        // A new array is built on each call, so callers cannot change the stored Vector through
        // it.
        return (Query[]) queries.toArray(new Query[queries.size()]);
    }

    public void setQueriesList(Query[] m_queries) {
        // The array's contents are copied into a new Vector, so later changes to the array do not
        // reach the form.
        queries = new Vector(java.util.Arrays.asList(m_queries));
    }

    public Query getQuery(String queryTextID) {
        for (int i = 0; i < queries.size(); i++) {
            // Returns the first query with a matching ID, or null when none matches.
            if (((Query) queries.get(i)).getQueryTextID().equals(queryTextID)) {
                return (Query) queries.get(i);
            }
        }
        return null;
    }

    public void addNewQuery(Query m_query) {
        queries.add(m_query);
    }

    public void removeQuery(String queryTextID) {
        // Only the first query with this ID is removed; an unknown ID passes null, which removes
        // nothing unless a null was stored.
        queries.remove(getQuery(queryTextID));
    }

    public Vector getEntityVector() {
        // The live Vector is returned, not a copy, so changes made by the caller change the form.
        return entities;
    }

    public void setEntityVector(Vector m_entities) {
        entities = m_entities;
    }

    public void addNewEntity(myEntity m_entity) {
        entities.add(m_entity);
    }

    public void removeEntity(int index) {
        entities.remove(index);
    }

    /** koren XML, ze ktereho byl formular nacten (null u noveho) */
    public Node getNode() {
        return node;
    }

    public void setNode(Node m_node) {
        node = m_node;
    }

    public boolean isChanged() {
        return changed;
    }

    public void setChange(boolean m_changed) {
        changed = m_changed;
    }

    //////////////////////////// Polozky ////////////////////////////

    /** Polozky formulare od nejzadnejsi po nejprednejsi. */
    public Item[] getItemsList() {
        Component[] c = canvas.getComponents();
        Item[] ret = new Item[c.length];
        for (int i = 0; i < c.length; i++) {
            // The canvas keeps the topmost item at index 0, so the order is reversed: canvas [C,
            // B, A] with C on top gives [A, B, C]. Every canvas child must be an Item or the cast
            // fails.
            ret[i] = (Item) c[c.length - 1 - i];
        }
        return ret;
    }

    /** Nova polozka se vklada navrch. */
    public void addNewItem(Item m_item) {
        // Index 0 places the item on top; tab panes are refreshed so one dropped on an active tab
        // joins it.
        canvas.add((Component) m_item, 0);
        changed = true;
        updateTabs();
        // revalidate and repaint make the newly added child show without waiting for another
        // layout event.
        canvas.revalidate();
        canvas.repaint();
    }

    public void removeItem(Item m_item) {
        // Clearing the selection first keeps drag, delete and properties from acting on a
        // component no longer on the canvas.
        if (m_item == selectedItem) {
            selectedItem = null;
        }
        canvas.remove((Component) m_item);
        changed = true;
        canvas.repaint();
    }

    public boolean ItemExists(String itemTextID) {
        Item[] it = getItemsList();
        for (int i = 0; i < it.length; i++) {
            if (it[i].getItemTextID().equals(itemTextID)) {
                return true;
            }
        }
        return false;
    }

    /** Nove ID upravovane polozky, ktere uz ma jina polozka formulare: ohlasi chybu a vrati true. */
    public boolean refuseItemTextID(Component owner, Item item, String itemTextID) {
        // Keeping the item's own ID or choosing an unused one is accepted; renaming "btn1" to
        // "btn2" while another item is called "btn2" shows the error and returns true.
        if (itemTextID.equals(item.getItemTextID()) || !ItemExists(itemTextID)) {
            return false;
        }
        JOptionPane.showMessageDialog(owner, "Ovladací prvek s tímto ID již existuje! Pojmenujte ovládaní prvek jinak", "rendavex", JOptionPane.ERROR_MESSAGE);
        return true;
    }

    public boolean ItemTypeExists(int type) {
        Item[] it = getItemsList();
        for (int i = 0; i < it.length; i++) {
            if (it[i].getItemType() == type) {
                return true;
            }
        }
        return false;
    }

    /** Prvni volne jmeno prefix1 .. prefix250. */
    public String GenNameAddedItem(String prefix) {
        // With "button1" and "button2" taken, the result is "button3"; if all 250 are taken, the
        // bare prefix is returned unchecked.
        for (int i = 1; i <= 250; i++) {
            if (!ItemExists(prefix + i)) {
                return prefix + i;
            }
        }
        return prefix;
    }

    /**
     * Viditelne polozky lezici cele v obdelniku (oblast zalozky); bez zalozek, sablony a menu.
     */
    public Item[] getVisibleInRect(Rectangle r) {
        Vector ret = new Vector();
        Item[] it = getItemsList();
        for (int i = 0; i < it.length; i++) {
            int type = it[i].getItemType();
            Component c = (Component) it[i];
            // Types 19, 13 and 14 are the tabbed pane, template and menu bar, by the
            // showProperties switch; r.contains needs the item's whole bounds inside r, not just
            // an overlap.
            if (type != 19 && type != 13 && type != 14 && c.isVisible() && r.contains(c.getBounds())) {
                ret.add(it[i]);
            }
        }
        return (Item[]) ret.toArray(new Item[ret.size()]);
    }

    /** Polozky na aktivnich zalozkach se prepocitaji po pridani nebo presunu. */
    private void updateTabs() {
        Item[] it = getItemsList();
        for (int i = 0; i < it.length; i++) {
            // A tabbed pane with no active tab returns null here and is skipped.
            if (it[i].getItemType() == 19 && ((MyTabbedPane) it[i]).getActiveItem() != null) {
                ((MyTabbedPane) it[i]).getActiveItem().setItems();
            }
        }
    }

    //////////////////////////// Navrhove zobrazeni, mrizka ////////////////////////////

    public boolean isEditMode() {
        return editMode;
    }

    /** true = navrhove zobrazeni (hideItem), false = nahled (showItem) */
    public void setEditMode(boolean m_editMode) {
        editMode = m_editMode;
        Item[] it = getItemsList();
        for (int i = 0; i < it.length; i++) {
            // Each item gets hideItem in design mode and showItem in preview; hiding the overlay
            // in preview lets clicks reach the items themselves.
            if (editMode) {
                it[i].hideItem();
            } else {
                it[i].showItem();
            }
        }
        overlay.setVisible(editMode);
        canvas.repaint();
    }

    public boolean isGridShown() {
        return gridShown;
    }

    public void showGrid(boolean show) {
        gridShown = show;
        canvas.repaint();
    }

    private int snap(int value) {
        if (!Grid || GridScale <= 0) {
            return value;
        }
        // Rounds to the nearest grid line: with GridScale 10, 14 gives 10, 15 gives 20 (1.5 rounds
        // up) and -6 gives -10.
        return Math.round((float) value / GridScale) * GridScale;
    }

    //////////////////////////// Mys: vyber, posun, velikost ////////////////////////////

    /** Vybere nejvrchnejsi viditelnou polozku pod bodem; tazeni za pravy dolni roh meni velikost. */
    private void selectAt(Point p) {
        selectedItem = null;
        Component[] c = canvas.getComponents();
        // The scan starts at index 0, the top, so the first hit is the topmost item; hidden items
        // are passed over.
        for (int i = 0; i < c.length; i++) {
            if (c[i].isVisible() && c[i].getBounds().contains(p)) {
                selectedItem = c[i];
                break;
            }
        }
        if (selectedItem != null) {
            dragStart = p;
            dragBounds = selectedItem.getBounds();
            // The resize zone is the 8×8 corner: for an item at (20, 20) sized 100×40, a press at
            // x ≥ 112 and y ≥ 52 resizes instead of moving.
            resizing = p.x >= dragBounds.x + dragBounds.width - 8 && p.y >= dragBounds.y + dragBounds.height - 8;
        }
        canvas.repaint();
    }

    private void dragTo(Point p) {
        if (selectedItem == null) {
            return;
        }
        int dx = p.x - dragStart.x;
        int dy = p.y - dragStart.y;
        if (resizing) {
            // Width 100 dragged by 23 gives snap(123) = 120 with GridScale 10; the minimum of 5
            // keeps a shrinking item from reaching zero or negative size.
            selectedItem.setSize(Math.max(snap(dragBounds.width + dx), 5), Math.max(snap(dragBounds.height + dy), 5));
        } else {
            selectedItem.setLocation(snap(dragBounds.x + dx), snap(dragBounds.y + dy));
        }
        // validate lays out the item's own children at its new size.
        selectedItem.validate();
        changed = true;
        canvas.repaint();
    }

    //////////////////////////// Prikazy menu Upravy ////////////////////////////

    /**
     * Otevre dialog vlastnosti vybrane polozky, bez vybrane polozky dialog formulare.
     */
    public void showProperties() {
        // Without a selected item, this opens the form's own dialog (AddNewFormDialog).
        if (selectedItem == null) {
            new AddNewFormDialog(this).loadProperties();
            return;
        }
        switch (((Item) selectedItem).getItemType()) {
            case 1: new AddButtonDialog((MyButton) selectedItem).loadProperties(); break;
            case 2: new AddLabelDialog((MyLabel) selectedItem).loadProperties(); break;
            case 3: new AddTextFieldDialog((MyTextField) selectedItem).loadProperties(); break;
            case 4: new AddTextAreaDialog((MyTextArea) selectedItem).loadProperties(); break;
            case 5: new AddCheckBoxDialog((MyCheckBox) selectedItem).loadProperties(); break;
            case 6: new AddComboBoxDialog((MyComboBox) selectedItem).loadProperties(); break;
            case 7: new AddTableDialog((MyTable) selectedItem).loadProperties(); break;
            case 8: new AddListerDialog((MyLister) selectedItem).loadProperties(); break;
            case 9: new AddBorderDialog((MyBorder) selectedItem).loadProperties(); break;
            case 10: new AddEmbeddedFormDialog((MyEmbeddedForm) selectedItem).loadProperties(); break;
            case 11: new AddRadioButtonDialog((MyRadioButton) selectedItem).loadProperties(); break;
            case 12: new AddRadioGroupDialog((MyRadioGroup) selectedItem).loadProperties(); break;
            case 13: new AddTemplateDialog((MyTemplate) selectedItem).loadProperties(); break;
            case 14: new AddMenuBarDialog((MyMenuBar) selectedItem).loadProperties(); break;
            case 17: new AddChartDialog((MyChart) selectedItem).loadProperties(); break;
            case 18: new AddIconLabelDialog((MyIconLabel) selectedItem).loadProperties(); break;
            case 19: new AddTabbedPaneDialog((MyTabbedPane) selectedItem).loadProperties(); break;
            case 21: new AddGraphicAreaDialog((MyGraphicArea) selectedItem).loadProperties(); break;
            case 22: new AddSvgEditor((MySvgEditor) selectedItem).loadProperties(); break;
            // Types with no case, such as 15, 16 and 20, are only logged.
            default: Debug.write("Polozka typu " + ((Item) selectedItem).getItemType() + " nema dialog vlastnosti");
        }
    }

    /** Smaze vybranou polozku (u zalozek i polozky na nich). */
    public void smaz() {
        if (selectedItem == null) {
            return;
        }
        // A tabbed pane has its panels removed one by one from index 0 before the pane itself
        // leaves the canvas.
        if (((Item) selectedItem).getItemType() == 19) {
            MyTabbedPane pane = (MyTabbedPane) selectedItem;
            while (pane.panelCount() > 0) {
                pane.removePanel(0);
            }
        }
        removeItem((Item) selectedItem);
    }

    /** Vybranou polozku uplne dozadu. */
    public void dozadu() {
        // The last index is the backmost position.
        moveSelected(canvas.getComponentCount() - 1);
    }

    /** Vybranou polozku uplne dopredu. */
    public void dopredu() {
        moveSelected(0);
    }

    /** Vybranou polozku o jednu dozadu. */
    public void dozadu1() {
        if (selectedItem != null) {
            // One step back means index + 1, kept within the last index: with 3 items, the item at
            // index 2 stays at 2.
            moveSelected(Math.min(canvas.getComponentZOrder(selectedItem) + 1, canvas.getComponentCount() - 1));
        }
    }

    /** Vybranou polozku o jednu dopredu. */
    public void dopredu1() {
        if (selectedItem != null) {
            // One step forward means index - 1, kept at 0 or above, so the topmost item does not
            // move.
            moveSelected(Math.max(canvas.getComponentZOrder(selectedItem) - 1, 0));
        }
    }

    private void moveSelected(int zOrder) {
        if (selectedItem != null) {
            // Selection and z-order both refer to the same Component, so the item stays selected
            // after moving.
            canvas.setComponentZOrder(selectedItem, zOrder);
            changed = true;
            canvas.repaint();
        }
    }
}
