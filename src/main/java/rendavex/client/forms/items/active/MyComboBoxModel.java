package rendavex.client.forms.items.active;

import java.util.Vector;

import javax.swing.AbstractListModel;
import javax.swing.ComboBoxModel;

/**
 * Model comboboxu nad radky [id, nazev] (napr. vysledek dotazu); zobrazuje nazvy,
 * vybranou hodnotou je id.
 */
public class MyComboBoxModel extends AbstractListModel implements ComboBoxModel {

    private Vector m_rows;
    private int m_selected = -1;

    public MyComboBoxModel(Vector rows) {
        m_rows = rows != null ? rows : new Vector();
    }

    public int getSize() {
        return m_rows.size();
    }

    public Object getElementAt(int index) {
        // Each row is a Vector holding the id at index 0 and the displayed name at index 1.
        return ((Vector) m_rows.get(index)).get(1);
    }

    public Object getSelectedItem() {
        return m_selected < 0 ? null : getElementAt(m_selected);
    }

    public void setSelectedItem(Object item) {
        m_selected = -1;
        for (int i = 0; i < getSize(); i++) {
            // Matches by displayed name, and the first equal row wins, so with duplicate names the
            // first row is always selected. An item not in the list leaves nothing selected (-1).
            if (getElementAt(i) == null ? item == null : getElementAt(i).equals(item)) {
                m_selected = i;
                break;
            }
        }
        // The -1, -1 range reports a change of selection rather than of rows, as
        // DefaultComboBoxModel does.
        fireContentsChanged(this, -1, -1);
    }

    /** id vybraneho radku, nebo null */
    public Object getSelectedValue() {
        return m_selected < 0 ? null : ((Vector) m_rows.get(m_selected)).get(0);
    }

    /** vybere radek podle id (porovnava textovou podobu, id muze prijit jinym typem) */
    public void setSelectedItemByID(Object id) {
        m_selected = -1;
        for (int i = 0; i < getSize(); i++) {
            // Compares as text, so an Integer 5 matches a row id "5". A null id matches a row
            // whose id is null, because both become "null".
            if (String.valueOf(((Vector) m_rows.get(i)).get(0)).equals(String.valueOf(id))) {
                m_selected = i;
                break;
            }
        }
        fireContentsChanged(this, -1, -1);
    }
}
