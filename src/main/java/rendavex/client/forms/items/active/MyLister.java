package rendavex.client.forms.items.active;

import java.awt.FlowLayout;

import javax.swing.JButton;
import javax.swing.JLabel;
import javax.swing.JPanel;

/**
 * Listovaci lista: prvni, predchozi, dalsi a posledni stranka a text "od-do / celkem".
 * Velikost stranky je m_count, pocet zaznamu nastavuje setTotal.
 */
public class MyLister extends JPanel {

    protected int m_from = 0;
    protected int m_count = 20;
    protected int m_total = 0;
    private JLabel m_info = new JLabel();

    public MyLister() {
        setLayout(new FlowLayout(FlowLayout.CENTER, 2, 0));
        add(pageButton("|<", 0));
        add(pageButton("<", 1));
        add(m_info);
        add(pageButton(">", 2));
        add(pageButton(">|", 3));
        updateInfo();
    }

    private JButton pageButton(String text, final int which) {
        JButton b = new JButton(text);
        b.setMargin(new java.awt.Insets(0, 2, 0, 2));
        b.addActionListener(e -> {
            int lastPage = m_total > 0 ? ((m_total - 1) / m_count) * m_count : 0;
            int from = which == 0 ? 0 : which == 1 ? m_from - m_count : which == 2 ? m_from + m_count : lastPage;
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
        if (from != m_from) {
            m_from = from;
            updateInfo();
            pageChanged();
        }
    }

    /** Volano po zmene stranky. */
    protected void pageChanged() {
    }

    private void updateInfo() {
        int to = Math.min(m_from + m_count, m_total);
        m_info.setText((m_total == 0 ? 0 : m_from + 1) + "-" + to + " / " + m_total);
    }
}
