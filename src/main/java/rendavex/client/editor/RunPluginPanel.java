/*
 * Edits a RUN_PLUGIN action in a Swing panel. A text field holds the plugin name, and a list model
 * holds the further parameters in order. The second constructor splits an Action's params into the
 * name (index 0) and list entries (the rest). Then >> appends the parameter field's text, <<
 * removes the selected entry, and + and - move the selected entry one place up or down. getParams
 * joins the name and the list back into one array, and components are placed by absolute bounds
 * inside a fixed 400 by 200 panel.
 */
package rendavex.client.editor;

import java.awt.Dimension;
import java.awt.Font;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import javax.swing.BorderFactory;
import javax.swing.DefaultListModel;
import javax.swing.JButton;
import javax.swing.JLabel;
import javax.swing.JList;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JTextField;
import javax.swing.border.TitledBorder;

import rendavex.client.editor.utils.Action;

/**  Panel, ktery definuje akci pro spusteni pluginu. Prvnim parametrem je nazev pluginu,
 *   dalsi parametry se predavaji pluginu.
 */
public class RunPluginPanel extends JPanel 
{

    /** Creates new form RunPluginPanel */
    public RunPluginPanel(NewForm m_parentForm)
    {
        initComponents();
        // The list gets its model here rather than in initComponents. moreParams already exists,
        // because field initializers run before the constructor body.
        ListParam.setModel(moreParams);
        parentForm = m_parentForm;
    }

    /** Creates new form RunPluginPanel */
    public RunPluginPanel(NewForm m_parentForm, Action akce)
    {
        initComponents();
        ListParam.setModel(moreParams);
        parentForm = m_parentForm;

        // Needs at least one param. Each later one becomes a list entry in the same order, so
        // params {p, a, b} give name p and list [a, b].
        variableName.setText(akce.getParams()[0]);
        for (int i = 1; i < akce.getParams().length; i++)
        {
            String pr = new String();
            pr = akce.getParams()[i];
            moreParams.addElement(pr);
        }
    }

   private void initComponents()
    {
        jLabel1 = new JLabel();
        variableName = new JTextField();
        jLabel2 = new JLabel();
        jScrollPane1 = new JScrollPane();
        ListParam = new JList();
        jButton1 = new JButton();
        TextParam = new JTextField();
        jLabel3 = new JLabel();
        jButton2 = new JButton();
        BtnUp = new JButton();
        BtnDw = new JButton();

        setBorder(BorderFactory.createTitledBorder(null, "Akce RUN_PLUGIN", TitledBorder.DEFAULT_JUSTIFICATION, TitledBorder.DEFAULT_POSITION, new Font("Dialog", Font.PLAIN, 11)));
        setMaximumSize(new Dimension(400, 200));
        setMinimumSize(new Dimension(400, 200));
        setPreferredSize(new Dimension(400, 200));
        // With a null layout every component needs explicit bounds. The equal maximum, minimum and
        // preferred sizes keep the panel at the 400 by 200 that those bounds were placed in.
        setLayout(null);

        jLabel1.setFont(new Font("Dialog", Font.PLAIN, 12));
        jLabel1.setText("Jméno pluginu:");
        add(jLabel1);
        jLabel1.setBounds(10, 20, 180, 20);

        add(variableName);
        variableName.setBounds(10, 40, 160, 20);

        jLabel2.setFont(new Font("Dialog", Font.PLAIN, 12));
        jLabel2.setText("Parametry:");
        add(jLabel2);
        jLabel2.setBounds(180, 20, 170, 16);

        jScrollPane1.setViewportView(ListParam);

        add(jScrollPane1);
        jScrollPane1.setBounds(180, 40, 160, 140);

        jButton1.setText(">>");
        jButton1.addActionListener(new ActionListener() 
        {
            public void actionPerformed(ActionEvent evt) 
            {
                jButton1ActionPerformed(evt);
            }
        });

        add(jButton1);
        jButton1.setBounds(50, 120, 80, 23);

        add(TextParam);
        TextParam.setBounds(10, 90, 160, 20);

        jLabel3.setFont(new Font("Dialog", Font.PLAIN, 12));
        jLabel3.setText("Parametr:");
        add(jLabel3);
        jLabel3.setBounds(10, 70, 130, 16);

        jButton2.setText("<<");
        jButton2.addActionListener(new ActionListener() 
        {
            public void actionPerformed(ActionEvent evt) 
            {
                jButton2ActionPerformed(evt);
            }
        });
        add(jButton2);
        jButton2.setBounds(50, 150, 80, 23);

        BtnUp.setFont(new Font("Dialog", Font.PLAIN, 12));
        BtnUp.setText("+");
        BtnUp.addActionListener(new ActionListener()
        {
            public void actionPerformed(ActionEvent evt)
            {
                BtnUpActionPerformed(evt);
            }
        });

        add(BtnUp);
        BtnUp.setBounds(340, 40, 50, 25);

        BtnDw.setFont(new Font("Dialog", Font.PLAIN, 12));
        BtnDw.setText("-");
        BtnDw.addActionListener(new ActionListener()
        {
            public void actionPerformed(ActionEvent evt)
            {
                BtnDwActionPerformed(evt);
            }
        });

        add(BtnDw);
        BtnDw.setBounds(340, 70, 50, 25);

        getAccessibleContext().setAccessibleName("Akce RUN_PLUGIN");
    }

    private void BtnDwActionPerformed(ActionEvent evt)
    {
        // Logs the selected value before any check, so a press with nothing selected logs null.
        Debug.write("Presunuta RunPlugin akce: "+ListParam.getSelectedValue());
        int removefrom = ListParam.getSelectedIndex();
        // Nothing to do when nothing is selected, or when the last entry is selected, since it
        // cannot move further down.
        if (removefrom == -1 || removefrom == moreParams.getSize()-1) return;

        String pr = moreParams.getElementAt(removefrom).toString();
        moreParams.removeElementAt(removefrom);
        // Removes the entry, then reinserts it one place later. With [a, b, c] and b selected,
        // removal gives [a, c] and insertion at index 2 gives [a, c, b].
        moreParams.insertElementAt(pr, removefrom+1);
    }

    private void BtnUpActionPerformed(ActionEvent evt)
    {
        Debug.write("Presunuta RunPlugin akce: "+ListParam.getSelectedIndex());
        int removefrom = ListParam.getSelectedIndex();
        // The check covers both no selection (-1) and the first entry, which cannot move up.
        if (removefrom <= 0) return;

        String pr = moreParams.getElementAt(removefrom).toString();
        moreParams.removeElementAt(removefrom);
        // With [a, b, c] and c at index 2 selected, removal gives [a, b] and insertion at index 1
        // gives [a, c, b].
        moreParams.insertElementAt(pr, removefrom-1);
    }

    private void jButton2ActionPerformed(ActionEvent evt)
    {
        // Removes only the lowest selected entry; nothing happens without a selection.
        if (ListParam.getSelectedIndex() != -1) moreParams.removeElementAt(ListParam.getSelectedIndex());
    }

    private void jButton1ActionPerformed(ActionEvent evt)
    {
        // Appends the field text unchecked, so empty text and duplicates become entries, and the
        // field keeps its text afterwards.
        String pr = TextParam.getText();
        moreParams.addElement(pr);
    }


    public String[] getParams()
    {
        // Slot 0 is the plugin name and slot i + 1 holds list entry i, so name p with entries [a,
        // b] yields {p, a, b}. An empty list yields just {p}.
        String[] param = new String[moreParams.size()+1];
        param[0] = variableName.getText();
        for (int i = 0; i < moreParams.size(); i++)
        {
            String pr = moreParams.getElementAt(i).toString();
            param[i+1] = pr;
        }
        return param;
    }

    private JButton BtnDw;
    private JButton BtnUp;
    private JList ListParam;
    private JTextField TextParam;
    private JButton jButton1;
    private JButton jButton2;
    private JLabel jLabel1;
    private JLabel jLabel2;
    private JLabel jLabel3;
    private JScrollPane jScrollPane1;
    private JTextField variableName;

    /**
     * Holds the plugin parameters in display order. The move and remove handlers edit it in place,
     * and getParams reads it.
     */
    private DefaultListModel moreParams = new DefaultListModel();
    NewForm parentForm = null;

}
