package rendavex.client.forms.items.active;

import java.awt.Component;
import java.awt.FlowLayout;
import java.util.List;

import javax.swing.JButton;
import javax.swing.JLabel;
import javax.swing.JPanel;

import rendavex.client.forms.FormPanel;
import rendavex.structures.form.ItemStruct;
import rendavex.structures.form.ListerStruct;
import rendavex.structures.storagemng.SMResponseStruct;
import rendavex.utils.Log;

/**
 * Listovaci lista: prvni, predchozi, dalsi a posledni stranka a text "od-do / celkem".
 * Velikost stranky je m_count, pocet zaznamu nastavuje setTotal.
 * Jako polozka formulare (setItemStruct) bere velikost stranky z ListerStruct a pri zmene
 * stranky spousti onChange; tabulka s timto listerem cte from/count (FormPanel).
 */
public class MyLister extends JPanel implements IFormActiveItem {

    protected int m_from = 0;
    protected int m_count = 20;
    protected int m_total = 0;
    private JLabel m_info = new JLabel();
    private List m_onchangeActions = null;
    private FormPanel m_owner = null;
    private ItemStruct m_itemStruct = null;

    public MyLister() {
        setLayout(new FlowLayout(FlowLayout.CENTER, 2, 0));
        add(pageButton("|<", 0));
        add(pageButton("<", 1));
        add(m_info);
        add(pageButton(">", 2));
        add(pageButton(">|", 3));
        // Before setTotal this shows "0-0 / 0".
        updateInfo();
    }

    private JButton pageButton(String text, final int which) {
        JButton b = new JButton(text);
        b.setMargin(new java.awt.Insets(0, 2, 0, 2));
        b.addActionListener(e -> {
            // Start of the last page, e.g. total 45 and count 20 give (44/20)*20 = 40, while total
            // 40 gives 20. With no records it is 0.
            int lastPage = m_total > 0 ? ((m_total - 1) / m_count) * m_count : 0;
            // which: 0 first, 1 previous, 2 next, 3 last.
            int from = which == 0 ? 0 : which == 1 ? m_from - m_count : which == 2 ? m_from + m_count : lastPage;
            // Clamped to [0, lastPage], so previous on the first page and next on the last page
            // keep the same start.
            setFrom(Math.max(0, Math.min(from, lastPage)));
        });
        return b;
    }

    /** Prvni zaznam stranky (od 0) */
    public int getFrom() {
        return m_from;
    }

    /** Velikost stranky */
    public int getCount() {
        return m_count;
    }

    public void setTotal(int total) {
        m_total = total;
        updateInfo();
    }

    /** Zmena stranky; potomek na ni reaguje (pageChanged). */
    public void setFrom(int from) {
        // Setting the same start does nothing and fires no onChange.
        if (from != m_from) {
            m_from = from;
            updateInfo();
            pageChanged();
        }
    }

    /** Volano po zmene stranky: polozka formulare spusti onChange. */
    protected void pageChanged() {
        // Without an owner (the lister used outside a form) a page change runs no actions.
        if (m_owner != null)
            fireOnChange();
    }

    private void updateInfo() {
        // E.g. from 40, count 20 and total 45 give "41-45 / 45". With total 0 this is "0-0 / 0".
        int to = Math.min(m_from + m_count, m_total);
        m_info.setText((m_total == 0 ? 0 : m_from + 1) + "-" + to + " / " + m_total);
    }

    public Component getVisualComponent() {
        return this;
    }

    public void setItemStruct(ItemStruct itemStruct) {
        m_itemStruct = itemStruct;
        FormPanel.setItemLook(this, m_itemStruct);
        // bez tagu count zustava vychozich 20
        if (((ListerStruct) m_itemStruct).getCount() > 0)
            m_count = ((ListerStruct) m_itemStruct).getCount();
        updateInfo();
    }

    public ItemStruct getItemStruct() {
        return m_itemStruct;
    }

    public String getTextID() {
        return m_itemStruct.getItemTextID();
    }

    public void setOwner(FormPanel owner) {
        m_owner = owner;
    }

    /** hodnotou je prvni zaznam stranky (od 0) */
    public Object getValue() {
        return Integer.valueOf(m_from);
    }

    public void setValue(Object value) {
        try {
            // Unlike the buttons, this takes any integer as is, without clamping to the total.
            setFrom(Integer.parseInt(String.valueOf(value).trim()));
        } catch (NumberFormatException e) {
            // jina hodnota nez cislo stranku nemeni
        }
    }

    /** z odpovedi na dotaz tabulky se bere celkovy pocet zaznamu */
    public void refreshData(SMResponseStruct result) {
        // A new total does not move the current start.
        setTotal(result.getNAllRecs());
    }

    /** lister onLoad necte */
    public void fireOnLoad() {
    }

    public void fireOnChange() {
        m_onchangeActions = ((ListerStruct) m_itemStruct).getOnChange();
        if (Log.logPermitted)
            Log.writeLog(">>>>> Start Event OnChange #{" + getTextID() + "} script:" + m_onchangeActions);
        m_owner.executeActionsOnEvent(m_onchangeActions, this);
    }
}
