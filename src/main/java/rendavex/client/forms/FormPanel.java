package rendavex.client.forms;

import java.awt.Component;
import java.awt.Font;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.FocusEvent;
import java.awt.event.FocusListener;
import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;
import java.util.Enumeration;
import java.util.Hashtable;
import java.util.List;
import java.util.Vector;

import javax.swing.ButtonGroup;
import javax.swing.JComponent;
import javax.swing.JPanel;
import javax.swing.SwingConstants;
import javax.swing.event.ListSelectionEvent;
import javax.swing.event.ListSelectionListener;

import rendavex.client.forms.items.active.IFormActiveItem;
import rendavex.client.forms.items.active.MyBorder;
import rendavex.client.forms.items.active.MyButton;
import rendavex.client.forms.items.active.MyChart;
import rendavex.client.forms.items.active.MyCheckBox;
import rendavex.client.forms.items.active.MyComboBox;
import rendavex.client.forms.items.active.MyIconLabel;
import rendavex.client.forms.items.active.MyLabel;
import rendavex.client.forms.items.active.MyLister;
import rendavex.client.forms.items.active.MyMenuBar;
import rendavex.client.forms.items.active.MyRadioButton;
import rendavex.client.forms.items.active.MySvgEditor;
import rendavex.client.forms.items.active.MyTable;
import rendavex.client.forms.items.active.MyTableSelectionModel;
import rendavex.client.forms.items.active.MyTextArea;
import rendavex.client.forms.items.active.MyTextField;
import rendavex.client.servercaller.ServerCaller;
import rendavex.structures.datadesc.MyAction;
import rendavex.structures.form.BorderStruct;
import rendavex.structures.form.ButtonStruct;
import rendavex.structures.form.ChartStruct;
import rendavex.structures.form.CheckBoxStruct;
import rendavex.structures.form.ComboBoxStruct;
import rendavex.structures.form.EmbeddedFormStruct;
import rendavex.structures.form.FormStruct;
import rendavex.structures.form.IconLabelStruct;
import rendavex.structures.form.ItemStruct;
import rendavex.structures.form.LabelStruct;
import rendavex.structures.form.ListerStruct;
import rendavex.structures.form.MenuBarStruct;
import rendavex.structures.form.Query;
import rendavex.structures.form.RadioButtonStruct;
import rendavex.structures.form.SVGEditorStruct;
import rendavex.structures.form.TableStruct;
import rendavex.structures.form.TextAreaStruct;
import rendavex.structures.form.TextInputStruct;
import rendavex.structures.storagemng.SMRequestStruct;
import rendavex.structures.storagemng.SMResponseStruct;
import rendavex.utils.Log;
import rendavex.utils.MyFocusTransversalPolicy;
import rendavex.utils.NoValue;

/**
 * Panel formulare: z FormStruct vytvori polozky na jejich pozicich (null layout), preda jim
 * udalosti a spousti seznamy akci (executeActionsOnEvent).
 * Jmena v dotazech #{jmeno} se hledaji: this (zdroj udalosti), polozka podle textID,
 * promenna / parametr formulare, navratova hodnota detskeho formulare.
 */
public class FormPanel extends JPanel {

    private FormDialog m_dialog = null;
    private FormStruct m_formStruct = null;
    /** textID -> IFormActiveItem, vsechny polozky */
    private Hashtable m_items = new Hashtable();
    /** textID -> MyTable */
    private Hashtable m_tables = new Hashtable();
    /** promenne formulare a predane parametry; null se uklada jako NoValue */
    private Hashtable m_variables = new Hashtable();
    /** jmeno skupiny -> ButtonGroup prepinacu */
    private Hashtable m_buttonGroups = new Hashtable();

    /** vyber radku tabulky -> onChange tabulky */
    private ListSelectionListener m_tableSelectionHandler = new ListSelectionListener() {
        public void valueChanged(ListSelectionEvent e) {
            if (!e.getValueIsAdjusting()) {
                ((MyTableSelectionModel) e.getSource()).getOwnerTable().fireOnChange();
            }
        }
    };

    /** dvojklik do tabulky -> onDoubleClick */
    private MouseAdapter m_tableMouseHandler = new MouseAdapter() {
        public void mouseClicked(MouseEvent e) {
            if (e.getClickCount() == 2) {
                ((MyTable) e.getSource()).fireOnDoubleClick();
            }
        }
    };

    /**
     * Fokus textoveho pole -> onGainFocus / onLostFocus; Enter nebo odchod se zmenenym textem
     * -> onChange.
     */
    class TextFieldHandler implements FocusListener, ActionListener {
        private MyTextField m_field;
        private String m_text = null;

        TextFieldHandler(MyTextField field) {
            m_field = field;
            field.addFocusListener(this);
            field.addActionListener(this);
        }

        public void focusGained(FocusEvent e) {
            if (!e.isTemporary()) {
                m_text = m_field.getText();
                m_field.fireOnGainFocus();
            }
        }

        public void focusLost(FocusEvent e) {
            if (!e.isTemporary() && m_field.fireOnLostFocus() && m_text != null
                    && !m_text.equals(m_field.getText())) {
                m_text = m_field.getText();
                m_field.fireOnChange();
            }
        }

        public void actionPerformed(ActionEvent e) {
            m_text = m_field.getText();
            m_field.fireOnChange();
        }
    }

    /**
     * Vytvori formular.
     * @param dialog - okno formulare (CLOSE_FORM, navratove hodnoty detskych formularu)
     * @param formStruct - popis formulare
     * @param params - hodnoty parametru formulare v poradi FormStruct.getParams(), muze byt null
     */
    public FormPanel(FormDialog dialog, FormStruct formStruct, List params) {
        super(null);
        m_dialog = dialog;
        m_formStruct = formStruct;
        if (m_formStruct.getBgColorRGB() != null)
            setBackground(m_formStruct.getBgColorRGB());
        if (m_formStruct.getFgColorRGB() != null)
            setForeground(m_formStruct.getFgColorRGB());
        if (m_formStruct.getFont() != null)
            setFont(Font.decode(m_formStruct.getFont()));

        setParams(params);
        createItems();
        setFocusOrder();

        // nejdriv onLoad formulare, pak onLoad polozek
        executeActionsOnEvent(m_formStruct.getOnLoad(), null);
        Enumeration en = m_items.elements();
        while (en.hasMoreElements()) {
            ((IFormActiveItem) en.nextElement()).fireOnLoad();
        }
    }

    /** parametry formulare jsou jmena oddelena carkou; i-ta hodnota patri i-temu jmenu */
    private void setParams(List params) {
        String names = m_formStruct.getParams();
        if (params == null || names == null || names.trim().equals(""))
            return;
        String[] name = names.split(",");
        for (int i = 0; i < name.length && i < params.size(); i++) {
            Object value = params.get(i);
            m_variables.put(name[i].trim(), value == null ? new NoValue("parameter " + name[i]) : value);
        }
    }

    /** polozky na jejich pozice; ramecky nakonec, aby byly pod ostatnimi */
    private void createItems() {
        Vector borders = new Vector();
        Enumeration en = m_formStruct.getTableOfActiveItems().elements();
        while (en.hasMoreElements()) {
            ItemStruct is = (ItemStruct) en.nextElement();
            if (is instanceof EmbeddedFormStruct) {
                addEmbeddedForm((EmbeddedFormStruct) is);
                continue;
            }
            IFormActiveItem item = createItem(is);
            if (item == null) {
                Log.writeLog("FormPanel: polozka " + is + " se nezobrazuje");
                continue;
            }
            item.setItemStruct(is);
            item.setOwner(this);
            if (is.getFont() == null && m_formStruct.getFont() != null)
                ((Component) item).setFont(getFont());
            if (is.getInvisibility())
                item.getVisualComponent().setVisible(false);
            m_items.put(is.getItemTextID(), item);
            if (item instanceof MyBorder)
                borders.add(item.getVisualComponent());
            else
                add(item.getVisualComponent());
        }
        for (int i = 0; i < borders.size(); i++) {
            add((Component) borders.get(i));
        }
    }

    /** Polozka podle struktury; neznama struktura vraci null. */
    private IFormActiveItem createItem(ItemStruct is) {
        if (is instanceof TableStruct) {
            MyTable table = new MyTable(m_tableSelectionHandler, m_tableMouseHandler);
            m_tables.put(is.getItemTextID(), table);
            return table;
        }
        if (is instanceof TextAreaStruct)
            return new MyTextArea();
        if (is instanceof TextInputStruct) {
            MyTextField field = new MyTextField();
            new TextFieldHandler(field);
            return field;
        }
        if (is instanceof LabelStruct)
            return new MyLabel();
        if (is instanceof IconLabelStruct)
            return new MyIconLabel();
        if (is instanceof ComboBoxStruct)
            return new MyComboBox();
        if (is instanceof CheckBoxStruct)
            return new MyCheckBox();
        if (is instanceof ButtonStruct)
            return new MyButton();
        if (is instanceof RadioButtonStruct) {
            MyRadioButton radio = new MyRadioButton();
            String group = ((RadioButtonStruct) is).getButtonGroupTextID();
            if (group != null && !group.equals("")) {
                if (m_buttonGroups.get(group) == null)
                    m_buttonGroups.put(group, new ButtonGroup());
                ((ButtonGroup) m_buttonGroups.get(group)).add(radio);
            }
            return radio;
        }
        if (is instanceof ListerStruct)
            return new MyLister();
        if (is instanceof BorderStruct)
            return new MyBorder();
        if (is instanceof MenuBarStruct)
            return new MyMenuBar();
        if (is instanceof SVGEditorStruct)
            return new MySvgEditor();
        if (is instanceof ChartStruct)
            return new MyChart();
        return null;
    }

    /** vlozeny formular: panel jineho ulozeneho formulare na pozici polozky, ve stejnem okne */
    private void addEmbeddedForm(EmbeddedFormStruct es) {
        FormStruct fs = ServerCaller.getInstance().getForm(es.getEmbeddedFormTextID());
        if (fs == null) {
            Log.writeLog("FormPanel: nezname vlozeny formular " + es.getEmbeddedFormTextID());
            return;
        }
        FormPanel panel = new FormPanel(m_dialog, fs, null);
        panel.setBounds(es.getX(), es.getY(), es.getWidth(), es.getHeight());
        add(panel);
    }

    /** poradi fokusu jen kdyz ho formular ma (prazdne poradi by deleni nulou shodilo politiku) */
    private void setFocusOrder() {
        Vector order = m_formStruct.getVectFocusItemsOrder();
        if (order == null)
            return;
        Vector comps = new Vector();
        for (int i = 0; i < order.size(); i++) {
            Object item = m_items.get(order.get(i));
            if (item != null)
                comps.add(item);
        }
        if (comps.size() == 0)
            return;
        setFocusTraversalPolicy(new MyFocusTransversalPolicy(comps));
        setFocusCycleRoot(true);
    }

    /**
     * Zavirani formulare: spusti onClose.
     * @return false, kdyz se seznam akci zastavil (okno zustane otevrene)
     */
    public boolean fireOnClose() {
        return executeActionsOnEvent(m_formStruct.getOnClose(), null);
    }

    /**
     * Provede seznam akci udalosti.
     * @param actions - seznam MyAction
     * @param source - polozka, ktere udalost patri ("this"), u udalosti formulare null
     * @return false, kdyz se seznam zastavil (chybny dotaz, prazdny parametr dotazu)
     */
    public boolean executeActionsOnEvent(List actions, IFormActiveItem source) {
        if (actions == null)
            return true;
        for (int i = 0; i < actions.size(); i++) {
            MyAction action = (MyAction) actions.get(i);
            if (Log.logPermitted)
                Log.writeLog("FormPanel akce " + action);
            try {
                if (!executeAction(action, source))
                    return false;
            } catch (WrongSqlParamException e) {
                Log.writeLog("FormPanel: " + e.getMessage());
                return false;
            }
        }
        return true;
    }

    /** jedna akce; false zastavi seznam */
    private boolean executeAction(MyAction action, IFormActiveItem source) {
        String name = action.getActionName();
        if (name.equals("REFRESH_DATA") && getItem((String) action.getParam(1), source) instanceof MyChart)
            return refreshChartData((MyChart) getItem((String) action.getParam(1), source), action.getParams());
        if (name.equals("REFRESH_DATA"))
            return refreshData(getItem((String) action.getParam(1), source), (String) action.getParam(2));
        Log.writeLog("FormPanel: akce " + name + " se zatim neprovadi");
        return true;
    }

    /** REFRESH_DATA: dotaz naplni polozku; tabulka s listerem cte jen jeho stranku */
    private boolean refreshData(IFormActiveItem item, String queryID) {
        if (item == null)
            return true;
        Hashtable params = getQueryParams(item);
        IFormActiveItem lister = null;
        if (item instanceof MyTable)
            lister = (IFormActiveItem) m_items.get(((MyTable) item).getLister());
        if (lister instanceof MyLister) {
            params.put("from", Integer.valueOf(((MyLister) lister).getFrom() + 1));
            params.put("count", Integer.valueOf(((MyLister) lister).getCount()));
        }
        SMResponseStruct resp = executeQuery(queryID, params);
        if (resp == null)
            return false;
        item.refreshData(resp);
        if (lister != null)
            lister.refreshData(resp);
        return true;
    }

    /** REFRESH_DATA grafu: parametry [graf, dotaz1, ... dotazN], i-ty dotaz plni i-tou radu */
    private boolean refreshChartData(MyChart chart, List params) {
        Hashtable queryParams = getQueryParams(chart);
        for (int i = 1; i < params.size(); i++) {
            SMResponseStruct resp = executeQuery((String) params.get(i), queryParams);
            if (resp == null)
                return false;
            chart.refreshData(i - 1, resp);
        }
        return true;
    }

    /** provede ulozeny dotaz formulare; null = dotaz neznamy nebo neuspesny */
    private SMResponseStruct executeQuery(String queryID, Hashtable params) {
        Query query = (Query) m_formStruct.getTableOfQueries().get(queryID);
        if (query == null) {
            Log.writeLog("FormPanel: neznamy dotaz " + queryID);
            return null;
        }
        SMRequestStruct req = query.getSMRequestStruct(params);
        SMResponseStruct resp = ServerCaller.getInstance().executeCommandSM(req);
        if (resp == null || !resp.getSuccess())
            return null;
        return resp;
    }

    /** parametry dotazu: jmena #{...} se vyhodnocuji az pri cteni (resolve) */
    private Hashtable getQueryParams(final IFormActiveItem source) {
        return new Hashtable() {
            public synchronized Object get(Object key) {
                Object value = super.get(key);
                return value != null ? value : resolve((String) key, source);
            }
        };
    }

    /** polozka podle jmena; "this" je zdroj udalosti */
    public IFormActiveItem getItem(String name, IFormActiveItem source) {
        if ("this".equals(name))
            return source;
        return (IFormActiveItem) m_items.get(name);
    }

    /**
     * Hodnota jmena: polozka (i "this"), promenna nebo parametr, navratova hodnota detskeho
     * formulare; nezname jmeno = null. Polozka bez hodnoty vraci NoValue.
     */
    public Object resolve(String name, IFormActiveItem source) {
        IFormActiveItem item = getItem(name, source);
        if (item != null) {
            Object value = item.getValue();
            return value == null ? new NoValue("no value in " + name) : value;
        }
        Object value = m_variables.get(name);
        if (value == null && m_dialog != null)
            value = m_dialog.getRetValues().get(name);
        return value;
    }

    /** textID -> polozka formulare */
    public Hashtable getItems() {
        return m_items;
    }

    /** textID -> MyTable */
    public Hashtable getTables() {
        return m_tables;
    }

    /** spolecne vlastnosti polozky: pozice, pismo, barvy */
    public static void setItemLook(Component comp, ItemStruct is) {
        comp.setBounds(is.getX(), is.getY(), is.getWidth(), is.getHeight());
        if (is.getFont() != null)
            comp.setFont(Font.decode(is.getFont()));
        if (is.getFgColorRGB() != null)
            comp.setForeground(is.getFgColorRGB());
        if (is.getBgColorRGB() != null) {
            comp.setBackground(is.getBgColorRGB());
            ((JComponent) comp).setOpaque(true);
        }
    }

    /** zarovnani textu "left", "center", "right" na SwingConstants */
    public static int getAlignment(String align) {
        if ("right".equalsIgnoreCase(align))
            return SwingConstants.RIGHT;
        if ("center".equalsIgnoreCase(align))
            return SwingConstants.CENTER;
        return SwingConstants.LEFT;
    }
}
