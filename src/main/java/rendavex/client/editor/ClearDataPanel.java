package rendavex.client.editor;

import java.awt.Dimension;
import java.awt.Font;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import javax.swing.JButton;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JTextField;
import javax.swing.border.TitledBorder;

import rendavex.client.editor.utils.Action;

/**
 * Formulář parametrů pro akci CLEAR_DATA
 * @see Action
 */
public class ClearDataPanel extends JPanel {
    /**
     * Parametr dialogového okna - TextID prvku pro akci CLEAR_DATA
     */
    private JTextField item;
    /**
     * Popisek parametru
     */
    private JLabel jLabel1;
    /**
     * Popisek komponenty
     */
    private JLabel formLabel;
    /**
     * Tlacitko pro zavolání dialogového okna výběru prvku formuláře
     */
    private JButton itemChooseButton;
    
    /**
     * Konstruktor okna pro výběr prvků
     * @param m_parentForm reference na rodíčovské okno (získávání hodnot prvku)
     */
    public ClearDataPanel(NewForm m_parentForm) {
        initComponents();
        parentForm = m_parentForm;
        // Without a parent form there are no items to list, so the chooser is disabled. The ID can
        // still be typed by hand.
        if (parentForm == null) {
            itemChooseButton.setEnabled(false);
        }
        setVisible(true);
    }
    
    /**
     * Konstruktor okna pro zobrazení parametrů existující akce
     * @param m_parentForm reference na rodíčovské okno (získávání hodnot prvku)
     * @param akce reference na akci s parametry zobrazenými v okně
     */
    public ClearDataPanel(NewForm m_parentForm, Action akce) {
        initComponents();
        parentForm = m_parentForm;
        // Only params[0] is read, so the action must carry at least one parameter.
        item.setText(akce.getParams()[0]);
        if (parentForm == null) {
            itemChooseButton.setEnabled(false);
        }
        
        setVisible(true);
    }
    
    private void initComponents() {
        itemChooseButton = new JButton();
        formLabel = new JLabel();
        item = new JTextField();
        jLabel1 = new JLabel();
        
        setLayout(new GridBagLayout());
        
        setBorder(new TitledBorder(null, "Parametry akce CLEAR_DATA", TitledBorder.DEFAULT_JUSTIFICATION, TitledBorder.DEFAULT_POSITION, new Font("Dialog", Font.PLAIN, 12)));
        setMinimumSize(new Dimension(350, 130));
        setPreferredSize(new Dimension(350, 130));
        itemChooseButton.setFont(new Font("Dialog", Font.PLAIN, 12));
        itemChooseButton.setText("Vybrat");
        itemChooseButton.setPreferredSize(new Dimension(80, 20));
        itemChooseButton.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent evt) {
                itemChooseButtonActionPerformed(evt);
            }
        });
        
        // Grid: row 0 is the caption across both columns, row 1 is the text field and then the
        // button, and row 2 is the hint.
        GridBagConstraints gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 1;
        gridBagConstraints.gridy = 1;
        gridBagConstraints.anchor = GridBagConstraints.EAST;
        gridBagConstraints.insets = new Insets(0, 5, 2, 10);
        add(itemChooseButton, gridBagConstraints);
        
        formLabel.setFont(new Font("Dialog", Font.PLAIN, 12));
        formLabel.setText("TextID výběr. pole nebo tabulky:");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 0;
        gridBagConstraints.gridwidth = 2;
        gridBagConstraints.anchor = GridBagConstraints.WEST;
        gridBagConstraints.insets = new Insets(10, 10, 0, 10);
        add(formLabel, gridBagConstraints);
        
        item.setMinimumSize(new Dimension(200, 20));
        item.setPreferredSize(new Dimension(200, 20));
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 1;
        gridBagConstraints.anchor = GridBagConstraints.WEST;
        gridBagConstraints.insets = new Insets(0, 10, 2, 0);
        add(item, gridBagConstraints);
        
        jLabel1.setFont(new Font("Dialog", Font.PLAIN, 12));
        // This hint matches the true flag passed to ChooseItemDialog, which puts "this" into the
        // choices.
        jLabel1.setText("* this je povoleno");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 2;
        gridBagConstraints.gridwidth = 2;
        gridBagConstraints.anchor = GridBagConstraints.WEST;
        gridBagConstraints.insets = new Insets(0, 10, 0, 10);
        add(jLabel1, gridBagConstraints);
        
    }
    
    /**
     * Akce na stisk tlačítka výběru prvku formuláře
     * @param evt událost
     */
    private void itemChooseButtonActionPerformed(ActionEvent evt) {
        // The dialog writes the chosen ID straight into the item field; this call returns before
        // anything is chosen.
        new ChooseItemDialog(item, parentForm, true);
    }
    
    /**
     * Funkce vraci parametry z okna formuláře
     * @return parametry v řetězcí - 1. parametr
     */
    public String[] getParams() {
        // Always a one-element array. Empty text comes back as an empty string.
        String m_param[] = new String[1];
        m_param[0] = item.getText();
        return m_param;
    }
    
    /**
     * reference na rodícovské okno editoru
     */
    NewForm parentForm = null;
}
