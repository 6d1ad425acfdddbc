/*
 * Builds a running form from a FormStruct. Each item description becomes a Swing component at
 * absolute coordinates, indexed by text ID and wired to handlers that call back into the action
 * engine. Action lists run one MyAction at a time, and a false result stops the list unless a
 * pending GOTO_ACTION_MARK finds its mark in this list or an enclosing one. Names resolve, in
 * order, to the event source ("this"), a form item, a form variable or parameter, and then a
 * return value stored on the dialog. Queries go to the server through ServerCaller, with open
 * transaction IDs kept per DSN.
 */
package rendavex.client.forms;

import java.awt.Component;
import java.awt.Font;
import java.awt.Toolkit;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.FocusEvent;
import java.awt.event.FocusListener;
import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;
import java.awt.event.WindowEvent;
import java.util.Enumeration;
import java.util.Hashtable;
import java.util.List;
import java.util.Vector;

import javax.swing.ButtonGroup;
import javax.swing.JComponent;
import javax.swing.JOptionPane;
import javax.swing.JPanel;
import javax.swing.SwingConstants;
import javax.swing.event.ListSelectionEvent;
import javax.swing.event.ListSelectionListener;

import rendavex.client.forms.items.active.IFormActiveItem;
import rendavex.client.forms.items.active.IValidable;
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
import rendavex.client.forms.pdf.FilePdf;
import rendavex.client.forms.pdf.StructurePdf;
import rendavex.client.plugin.IPlugin;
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
import rendavex.structures.storagemng.SMMultiRequestStruct;
import rendavex.structures.storagemng.SMRequestStruct;
import rendavex.structures.storagemng.SMResponseStruct;
import rendavex.utils.Log;
import rendavex.utils.MyFocusTransversalPolicy;
import rendavex.utils.MyProperties;
import rendavex.utils.NoValue;

/**
 * Panel formulare: z FormStruct vytvori polozky na jejich pozicich (null layout), preda jim
 * udalosti a spousti seznamy akci (executeActionsOnEvent).
 * Jmena v dotazech #{jmeno} se hledaji: this (zdroj udalosti), polozka podle textID,
 * promenna / parametr formulare, navratova hodnota detskeho formulare.
 */
public class FormPanel extends JPanel {

    /**
     * The owning window, used by CLOSE_FORM, OPEN_DIALOG and the lookup of child-form return
     * values. resolve checks it for null before reading return values.
     */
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
    /** DSN -> ID otevrene transakce formulare */
    private Hashtable m_transactions = new Hashtable();
    /** DSN zahajena uvnitr akce TRANSACTION; null = mimo ni */
    private Vector m_beginDsns = null;
    /** znacka, na kterou skace GOTO_ACTION_MARK; null = zadny skok */
    private String m_gotoMark = null;
    /** bezi onClose (CLOSE_FORM v nem okno znovu nezavira) */
    private boolean m_closing = false;

    /** vyber radku tabulky -> onChange tabulky */
    private ListSelectionListener m_tableSelectionHandler = new ListSelectionListener() {
        public void valueChanged(ListSelectionEvent e) {
            // Intermediate events during a drag are ignored, so onChange fires once per completed
            // selection change.
            if (!e.getValueIsAdjusting()) {
                ((MyTableSelectionModel) e.getSource()).getOwnerTable().fireOnChange();
            }
        }
    };

    /** dvojklik do tabulky -> onDoubleClick */
    private MouseAdapter m_tableMouseHandler = new MouseAdapter() {
        public void mouseClicked(MouseEvent e) {
            // Only a click count of exactly 2 fires. A third click reports a count of 3 and does
            // not fire again.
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
        /**
         * Text snapshot taken on the last permanent focus gain or Enter. It stays null until then,
         * so a focus loss before any gain never fires onChange.
         */
        private String m_text = null;

        TextFieldHandler(MyTextField field) {
            m_field = field;
            field.addFocusListener(this);
            field.addActionListener(this);
        }

        public void focusGained(FocusEvent e) {
            // Temporary focus changes, such as a window deactivation, do not count as entering the
            // field. Neither the snapshot nor onGainFocus is touched by them.
            if (!e.isTemporary()) {
                m_text = m_field.getText();
                m_field.fireOnGainFocus();
            }
        }

        public void focusLost(FocusEvent e) {
            // onChange fires only if the loss is permanent, onLostFocus returns true and the text
            // changed. For example, "12" on entry and "13" on exit fires it once, while "12" to
            // "12" does not fire. A false from onLostFocus skips the change check entirely.
            if (!e.isTemporary() && m_field.fireOnLostFocus() && m_text != null
                    && !m_text.equals(m_field.getText())) {
                m_text = m_field.getText();
                m_field.fireOnChange();
            }
        }

        public void actionPerformed(ActionEvent e) {
            // Enter always fires onChange, even when the text is unchanged. It also refreshes the
            // snapshot, so the following focus loss does not fire onChange a second time for the
            // same edit.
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
        // A null layout is used because every item is positioned by its own bounds from the
        // description.
        super(null);
        m_dialog = dialog;
        m_formStruct = formStruct;
        if (m_formStruct.getBgColorRGB() != null)
            setBackground(m_formStruct.getBgColorRGB());
        if (m_formStruct.getFgColorRGB() != null)
            setForeground(m_formStruct.getFgColorRGB());
        if (m_formStruct.getFont() != null)
            setFont(Font.decode(m_formStruct.getFont()));

        // The order matters. Parameters must be in m_variables before onLoad actions can read
        // them, and items must exist before the focus order looks them up by text ID.
        setParams(params);
        createItems();
        setFocusOrder();

        // nejdriv onLoad formulare, pak onLoad polozek
        executeActionsOnEvent(m_formStruct.getOnLoad(), null);
        // Item onLoad events follow Hashtable enumeration order, which is not the order in which
        // the form declares its items.
        Enumeration en = m_items.elements();
        while (en.hasMoreElements()) {
            ((IFormActiveItem) en.nextElement()).fireOnLoad();
        }
    }

    /** parametry formulare jsou jmena oddelena carkou; i-ta hodnota patri i-temu jmenu */
    private void setParams(List params) {
        String names = m_formStruct.getParams();
        // A null list, or a form that declares no parameter names, leaves m_variables empty.
        if (params == null || names == null || names.trim().equals(""))
            return;
        String[] name = names.split(",");
        // Values beyond the declared names, and names without values, are ignored. For example,
        // names "a, b" with values [1, null] store a=1 and b=NoValue. The trim makes " b" match
        // "b".
        for (int i = 0; i < name.length && i < params.size(); i++) {
            Object value = params.get(i);
            m_variables.put(name[i].trim(), value == null ? new NoValue("parameter " + name[i]) : value);
        }
    }

    /** polozky na jejich pozice; ramecky nakonec, aby byly pod ostatnimi */
    private void createItems() {
        // Swing paints children added later beneath earlier ones, so borders are held back here
        // and appended after the loop.
        Vector borders = new Vector();
        Enumeration en = m_formStruct.getTableOfActiveItems().elements();
        while (en.hasMoreElements()) {
            ItemStruct is = (ItemStruct) en.nextElement();
            // An embedded form is a separate FormPanel with its own item table. Its items never
            // enter m_items and cannot be reached by name from this form.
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
            // An item without its own font inherits the panel font, which the constructor set from
            // the form, but only when the form defines a font.
            if (is.getFont() == null && m_formStruct.getFont() != null)
                ((Component) item).setFont(getFont());
            if (is.getInvisibility())
                item.getVisualComponent().setVisible(false);
            // If two items share a text ID, the later one replaces the earlier in m_items,
            // although both stay on screen.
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
            // All tables share the panel-wide selection and mouse handlers. Each table is also
            // indexed in m_tables, which the PDF export receives.
            MyTable table = new MyTable(m_tableSelectionHandler, m_tableMouseHandler);
            m_tables.put(is.getItemTextID(), table);
            return table;
        }
        if (is instanceof TextAreaStruct)
            return new MyTextArea();
        if (is instanceof TextInputStruct) {
            MyTextField field = new MyTextField();
            // The handler registers itself as focus and action listener in its constructor, so no
            // reference to it needs to be kept.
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
            // Radios with the same group name share one ButtonGroup created on first use. A null
            // or empty group name leaves the radio independent.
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
        // The embedded form's description is fetched from the server each time a form is built. An
        // unknown ID is logged and leaves an empty area.
        FormStruct fs = ServerCaller.getInstance().getForm(es.getEmbeddedFormTextID());
        if (fs == null) {
            Log.writeLog("FormPanel: nezname vlozeny formular " + es.getEmbeddedFormTextID());
            return;
        }
        // The embedded form shares this dialog, so its CLOSE_FORM and return values act on the
        // same window. It gets no parameters and runs its own onLoad during construction.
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
        // Text IDs without a matching item are skipped, so the policy receives only real
        // components.
        for (int i = 0; i < order.size(); i++) {
            Object item = m_items.get(order.get(i));
            if (item != null)
                comps.add(item);
        }
        if (comps.size() == 0)
            return;
        setFocusTraversalPolicy(new MyFocusTransversalPolicy(comps));
        // Makes the panel the cycle root, so Tab traversal stays within this form's order.
        setFocusCycleRoot(true);
    }

    /**
     * Zavirani formulare: spusti onClose.
     * @return false, kdyz se seznam akci zastavil (okno zustane otevrene)
     */
    public boolean fireOnClose() {
        // While this flag is set, CLOSE_FORM inside onClose returns true instead of sending
        // another closing event.
        m_closing = true;
        boolean result = executeActionsOnEvent(m_formStruct.getOnClose(), null);
        m_closing = false;
        return result;
    }

    /**
     * Provede seznam akci udalosti.
     * @param actions - seznam MyAction
     * @param source - polozka, ktere udalost patri ("this"), u udalosti formulare null
     * @return false, kdyz se seznam zastavil (VALIDATE, odpoved Ne, chybny dotaz, prazdny
     *         parametr dotazu, CLOSE_FORM)
     */
    public boolean executeActionsOnEvent(List actions, IFormActiveItem source) {
        boolean result = executeActions(actions, source);
        // A jump whose mark was found in no list is dropped here, so it cannot affect the next
        // event.
        m_gotoMark = null;
        return result;
    }

    /**
     * Seznam akci; GOTO_ACTION_MARK pokracuje akci se znackou v tomto seznamu, jinak v nejblizsim
     * nadrazenem (vetev SWITCH, MULTIACTION, TRANSACTION), ktery ji ma.
     */
    private boolean executeActions(List actions, IFormActiveItem source) {
        // A null list counts as an empty, successful list.
        for (int i = 0; actions != null && i < actions.size(); i++) {
            MyAction action = (MyAction) actions.get(i);
            if (Log.logPermitted)
                Log.writeLog("FormPanel akce " + action);
            boolean goOn = false;
            // A WrongSqlParamException is only logged. goOn stays false, so the list stops just as
            // if the action had returned false.
            try {
                goOn = executeAction(action, source);
            } catch (WrongSqlParamException e) {
                Log.writeLog("FormPanel: " + e.getMessage());
            }
            if (!goOn) {
                // Searches this list from the start for the pending mark; the first match wins, so
                // jumps can go backwards. For example, a mark at index 3 sets i to 2, and the
                // loop's increment resumes at 3. If the mark is not found, false returns to the
                // enclosing list with m_gotoMark still set, and that list searches its own
                // actions.
                int mark = -1;
                for (int j = 0; m_gotoMark != null && mark < 0 && j < actions.size(); j++)
                    if (m_gotoMark.equals(((MyAction) actions.get(j)).getActionMark()))
                        mark = j;
                if (mark < 0)
                    return false;
                m_gotoMark = null;
                i = mark - 1;
            }
        }
        return true;
    }

    /** jedna akce; false zastavi seznam */
    private boolean executeAction(MyAction action, IFormActiveItem source) {
        String name = action.getActionName();
        // Parameters are read through the 1-based getParam. p1 is looked up as an item up front,
        // even for actions that use it as a query ID, text or property key.
        String p1 = (String) action.getParam(1);
        String p2 = (String) action.getParam(2);
        IFormActiveItem item = p1 == null ? null : getItem(p1, source);
        // A missing parameter list becomes an empty one, so the loops over params.size() below
        // simply run zero times.
        List params = action.getParams() == null ? new Vector() : action.getParams();
        if (name.equals("GOTO_ACTION_MARK")) {
            // Returning false makes executeActions look for the mark; this is the only action that
            // sets m_gotoMark.
            m_gotoMark = p1;
            return false;
        }
        if (name.equals("REFRESH_DATA"))
            return refreshData(item, params.subList(1, params.size()), source);
        if (name.equals("EXECUTE_QUERY"))
            return executeQuery(p1, getQueryParams(source)) != null;
        if (name.equals("READ_VARIABLES") || name.equals("READ_MATRIX"))
            return readData(name.equals("READ_MATRIX"), executeQuery(p1, getQueryParams(source)), p2, source);
        if (name.equals("READ_MULTIDATA_SPEC"))
            return readData(true, executeMultiQuery(p2, (String) action.getParam(3),
                    SMMultiRequestStruct.SQL_SELECT_TYPE, null, source), p1, source);
        if (name.equals("EXECUTE_MULTIQUERY_SPEC"))
            return executeMultiQuery(p1, p2, SMMultiRequestStruct.SQL_UPDATE_TYPE, null, source) != null;
        if (name.equals("REFRESH_MULTIDATA_SPEC")) {
            // Paging comes from the item's lister when the item is a table that has one.
            SMResponseStruct resp = executeMultiQuery(p2, (String) action.getParam(3),
                    SMMultiRequestStruct.SQL_SELECT_TYPE, getLister(item), source);
            if (resp != null && item != null)
                refreshItem(item, resp);
            return resp != null;
        }
        // The actions in this chain that do not return fall through to the final true. Names
        // ending in _TRANSACTION map to the text before the first underscore, so
        // COMMIT_TRANSACTION sends COMMIT. The exact name TRANSACTION is tested first and does not
        // take this path.
        if (name.equals("SET_VALUE_CONSTANT"))
            setValue(p1, p2, source);
        else if (name.equals("SET_VALUE_VARIABLE"))
            setValue(p1, resolve(p2, source), source);
        else if (name.equals("ADD_VALUE_TEXT")) {
            StringBuffer text = new StringBuffer();
            // Parameters 2..n are concatenated into p1. For example, the constant "Total: "
            // followed by a variable x holding 5 gives "Total: 5". Unknown names are appended as
            // literal text.
            for (int i = 2; i <= params.size(); i++)
                text.append(paramValue(action, i, source));
            setValue(p1, text.toString(), source);
        } else if (name.equals("GET_PROPERTY"))
            setValue(p2, MyProperties.getString(p1), source);
        else if (name.equals("SHOW_VALUE"))
            JOptionPane.showMessageDialog(this, String.valueOf(resolve(p1, source)), p1,
                    JOptionPane.INFORMATION_MESSAGE);
        else if (name.equals("SHOW_CONFIRM_DIALOG"))
            return JOptionPane.showConfirmDialog(this, p1, m_formStruct.getTitle(),
                    JOptionPane.YES_NO_OPTION) == JOptionPane.YES_OPTION;
        else if (name.equals("VALIDATE"))
            return validate(item);
        else if (name.equals("CLEAR_DATA")) {
            // CLEAR_DATA clears a table only if it has rows. A table with no rows fails the second
            // test as well, so nothing happens to it. A combo box gets an empty Vector, and any
            // other item gets null.
            if (item instanceof MyTable && ((MyTable) item).getRowCount() > 0)
                ((MyTable) item).clearData();
            else if (!(item instanceof MyTable) && item != null)
                item.setValue(item instanceof MyComboBox ? new Vector() : null);
        } else if (name.equals("SELECT_FIRST")) {
            // SELECT_FIRST handles tables and non-empty combo boxes only; other item kinds are
            // left unchanged.
            if (item instanceof MyTable)
                ((MyTable) item).selectFirst();
            else if (item instanceof MyComboBox && ((MyComboBox) item).getItemCount() > 0)
                ((MyComboBox) item).setSelectedIndex(0);
        } else if (name.equals("SELECT_BY_VALUE")) {
            // SELECT_BY_VALUE uses value(), so a p2 that names nothing is used as the literal
            // value to select.
            if (item instanceof MyTable)
                ((MyTable) item).selectValue(value(p2, source));
            else if (item != null)
                item.setValue(value(p2, source));
        } else if (name.equals("SET_ITEM_VISIBILITY")) {
            // The item is shown only for the text "true" in any letter case, and hidden for
            // anything else. For example, a literal "TRUE" that names nothing shows it, while an
            // item holding NoValue hides it.
            if (item != null)
                item.getVisualComponent().setVisible("true".equalsIgnoreCase(String.valueOf(value(p2, source))));
        } else if (name.equals("SWITCH"))
            return executeSwitch(action.getEmbActions(), source);
        else if (name.equals("MULTIACTION")) {
            List actions = action.getEmbActions();
            // An inline MULTIACTION uses its embedded list. When that list is empty, the named
            // list under p1 in the form's multi-action table is run instead.
            if (actions == null || actions.size() == 0)
                actions = (List) m_formStruct.getTableOfMActions().get(p1);
            return executeActions(actions, source);
        } else if (name.equals("TRANSACTION"))
            return executeTransaction(action.getEmbActions(), source);
        else if (name.endsWith("_TRANSACTION"))
            return transaction(name.substring(0, name.indexOf('_')), p1);
        else if (name.equals("OPEN_DIALOG")) {
            Vector args = new Vector();
            // Parameters 2..n become the child form's arguments, in order; those typed "constant"
            // are passed literally.
            for (int i = 2; i <= params.size(); i++)
                args.add(paramValue(action, i, source));
            FormDialog dialog = new FormDialog(m_dialog, p1, args, true);
            // A dialog that reports not ready is never shown. The action still counts as success.
            if (dialog.isReady())
                dialog.setVisible(true);
        } else if (name.equals("CLOSE_FORM")) {
            // The return value is stored as text, and a p1 that names nothing is stored literally.
            if (p1 != null)
                m_dialog.setRetVal(String.valueOf(value(p1, source)));
            // Inside onClose the window is already closing, so the list just continues.
            if (m_closing)
                return true;
            // A WINDOW_CLOSING event makes the dialog handle this like a user close. Returning
            // false stops the rest of the list.
            m_dialog.dispatchEvent(new WindowEvent(m_dialog, WindowEvent.WINDOW_CLOSING));
            return false;
        } else if (name.equals("RUN_PLUGIN"))
            return runPlugin(action, source);
        else if (name.equals("PDF"))
            return exportPdf();
        else
            Log.writeLog("FormPanel: neznama akce " + name);
        // Unknown actions are logged and counted as success, so the list continues.
        return true;
    }

    /** PDF: tiskovy formular s aktualnimi polozkami a tabulkami do souboru (FilePdf) */
    private boolean exportPdf() {
        // The FilePdf object is not kept, and the action always reports success.
        new FilePdf(m_formStruct, m_items, new StructurePdf(m_formStruct).getPages(), m_tables, null);
        return true;
    }

    /** REFRESH_DATA: kazdy dotaz naplni polozku (graf: i-ty dotaz i-tou radu) */
    private boolean refreshData(IFormActiveItem item, List queryIDs, IFormActiveItem source) {
        // A missing item leaves nothing to fill, which still counts as success.
        if (item == null)
            return true;
        for (int i = 0; i < queryIDs.size(); i++) {
            // Each query gets a fresh map; paging values from the lister are added on top of the
            // lazily resolved names.
            Hashtable params = getQueryParams(source);
            MyLister lister = getLister(item);
            if (lister != null) {
                // The query receives lister.getFrom()+1; for example, a lister at 20 sends
                // from=21.
                params.put("from", Integer.valueOf(lister.getFrom() + 1));
                params.put("count", Integer.valueOf(lister.getCount()));
            }
            SMResponseStruct resp = executeQuery((String) queryIDs.get(i), params);
            // The first failing query stops the remaining ones. Results of earlier queries stay in
            // the item.
            if (resp == null)
                return false;
            // A chart takes each query as a separate series by index. Any other item is refreshed
            // once per query, so with several queries each refresh replaces the previous one's
            // data in turn.
            if (item instanceof MyChart)
                ((MyChart) item).refreshData(i, resp);
            else
                refreshItem(item, resp);
        }
        return true;
    }

    /** polozka a jeji lister z vysledku dotazu */
    private void refreshItem(IFormActiveItem item, SMResponseStruct resp) {
        MyLister lister = getLister(item);
        // The item and its lister are refreshed from the same response, so the paging display
        // matches the shown rows.
        item.refreshData(resp);
        if (lister != null)
            lister.refreshData(resp);
    }

    /** lister tabulky, jinak null */
    private MyLister getLister(IFormActiveItem item) {
        // A table names its lister by text ID. Anything stored under that ID that is not a
        // MyLister, and every non-table item, yields null.
        Object lister = item instanceof MyTable ? m_items.get(((MyTable) item).getLister()) : null;
        return lister instanceof MyLister ? (MyLister) lister : null;
    }

    /**
     * READ_VARIABLES: prvni radek vysledku (jediny sloupec jako hodnota); READ_MATRIX a
     * READ_MULTIDATA_SPEC: vsechny radky.
     */
    private boolean readData(boolean matrix, SMResponseStruct resp, String name, IFormActiveItem source) {
        if (resp == null)
            return false;
        // A missing vector set counts as no rows, so READ_MATRIX stores an empty Vector rather
        // than null.
        Vector rows = resp.getVectorSet() == null ? new Vector() : resp.getVectorSet();
        Object value = rows;
        if (!matrix) {
            // For example, rows [[42]] give 42, rows [[1, "a"]] give the whole first row, and no
            // rows give null. setValue turns a null into NoValue only when it writes a variable.
            Vector row = rows.size() > 0 ? (Vector) rows.get(0) : null;
            value = row == null ? null : row.size() == 1 ? row.get(0) : row;
        }
        setValue(name, value, source);
        return true;
    }

    /** VALIDATE: neplatna hodnota se ohlasi, polozka dostane fokus a seznam se zastavi */
    private boolean validate(IFormActiveItem item) {
        // Items that do not implement IValidable always pass.
        if (!(item instanceof IValidable) || ((IValidable) item).validateValue())
            return true;
        Toolkit.getDefaultToolkit().beep();
        JOptionPane.showMessageDialog(this, ((IValidable) item).getValidationText(), "Validation",
                JOptionPane.ERROR_MESSAGE);
        if (isFocusTraversalPolicySet())
            ((MyFocusTransversalPolicy) getFocusTraversalPolicy()).getComponent(item.getTextID());
        ((IValidable) item).setFocus();
        return false;
    }

    /**
     * SWITCH: provede akce prvni vetve CONDITION, jejiz podminka plati (promenna A, relace
     * = != &lt; &gt; &lt;= &gt;=, hodnota nebo promenna B), jinak vetve DEFAULT.
     */
    private boolean executeSwitch(List branches, IFormActiveItem source) {
        // Branches are tried in list order and only the first match runs, so a DEFAULT placed
        // before other branches wins over them.
        for (int i = 0; branches != null && i < branches.size(); i++) {
            MyAction branch = (MyAction) branches.get(i);
            // The left side uses resolve, so an unknown name becomes null and compares as the text
            // "null". The right side uses value, so an unknown name is a literal. For example, A
            // holding "5" with relation "<" and B "10" is true.
            if (branch.getActionName().equals("DEFAULT")
                    || holds(resolve((String) branch.getParam(1), source), (String) branch.getParam(2),
                            value((String) branch.getParam(3), source)))
                return executeActions(branch.getEmbActions(), source);
        }
        // No matching branch and no DEFAULT counts as success.
        return true;
    }

    /** porovnani jako cisla, kdyz jimi obe strany jsou, jinak jako texty */
    private static boolean holds(Object a, String relation, Object b) {
        int cmp;
        try {
            // For example, "5" against "10" parses to 5.0 and 10.0, so "<" holds. As text, "5"
            // would sort after "10". "abc" against "abd" fails to parse and is compared as text. A
            // null side becomes the text "null", which never parses.
            cmp = Double.compare(Double.parseDouble(String.valueOf(a).trim()),
                    Double.parseDouble(String.valueOf(b).trim()));
        } catch (NumberFormatException e) {
            cmp = String.valueOf(a).compareTo(String.valueOf(b));
        }
        if (relation.equals("!="))
            return cmp != 0;
        if (relation.equals("<"))
            return cmp < 0;
        if (relation.equals(">"))
            return cmp > 0;
        if (relation.equals("<="))
            return cmp <= 0;
        if (relation.equals(">="))
            return cmp >= 0;
        // Any other relation string, including "=", is treated as equality.
        return cmp == 0;
    }

    /**
     * TRANSACTION: vnorene akce v jedne transakci; kazde DSN se zahaji s prvnim dotazem na nej.
     * Uspech = COMMIT, zastaveny seznam = ROLLBACK.
     */
    private boolean executeTransaction(List actions, IFormActiveItem source) {
        Vector outer = m_beginDsns;
        m_beginDsns = new Vector();
        boolean success = executeActions(actions, source);
        // The outer vector is restored before committing, so the DSNs begun by a nested block are
        // finished here, not by the enclosing block.
        Vector dsns = m_beginDsns;
        m_beginDsns = outer;
        // Only DSNs that still hold an open transaction are finished, because a failed query
        // already dropped its entry in send. transaction() is evaluated first, so every DSN is
        // committed or rolled back even after an earlier one fails, and a failed COMMIT makes the
        // result false.
        for (int i = 0; i < dsns.size(); i++)
            if (m_transactions.get(dsns.get(i)) != null)
                success = transaction(success ? "COMMIT" : "ROLLBACK", (String) dsns.get(i)) && success;
        return success;
    }

    /** BEGIN, COMMIT nebo ROLLBACK transakce formulare na DSN (jedna otevrena na DSN) */
    private boolean transaction(String command, String dsn) {
        SMRequestStruct req = new SMRequestStruct();
        req.setDSN(dsn);
        req.setSqlStr(command);
        // The stored ID is attached so that COMMIT and ROLLBACK target the open transaction. A
        // BEGIN on a DSN that already has one sends that ID as well.
        if (m_transactions.get(dsn) != null)
            req.setTransactionID(m_transactions.get(dsn));
        // null is passed as the DSN so send does not remove the entry itself; the branches below
        // manage the table.
        SMResponseStruct resp = send(req, null);
        // BEGIN stores the new ID. A successful COMMIT or ROLLBACK removes it. A failed command
        // leaves the table unchanged.
        if (resp != null && command.equals("BEGIN"))
            m_transactions.put(dsn, resp.getTransactionID());
        else if (resp != null)
            m_transactions.remove(dsn);
        return resp != null;
    }

    /** dotaz na DSN s otevrenou transakci bezi v ni; uvnitr TRANSACTION ji prvni dotaz zahaji */
    private void joinTransaction(SMRequestStruct req) {
        String dsn = req.getDSN();
        // Outside a TRANSACTION block (m_beginDsns is null) nothing is started here, and the query
        // only joins a transaction opened earlier by BEGIN_TRANSACTION. Inside a block, a BEGIN
        // that fails leaves the query running without a transaction.
        if (m_beginDsns != null && m_transactions.get(dsn) == null && transaction("BEGIN", dsn))
            m_beginDsns.add(dsn);
        if (m_transactions.get(dsn) != null)
            req.setTransactionID(m_transactions.get(dsn));
    }

    /** provede ulozeny dotaz formulare; null = dotaz neznamy nebo neuspesny */
    private SMResponseStruct executeQuery(String queryID, Hashtable params) {
        // Query IDs refer to the form's own query table; an unknown ID fails the action.
        Query query = (Query) m_formStruct.getTableOfQueries().get(queryID);
        if (query == null) {
            Log.writeLog("FormPanel: neznamy dotaz " + queryID);
            return null;
        }
        SMRequestStruct req = query.getSMRequestStruct(params);
        // Joining happens after the request is built, because the DSN comes from the request.
        joinTransaction(req);
        // The query's DSN is passed so that a failure drops any open transaction entry for it.
        return send(req, query.getDsn());
    }

    /**
     * EXECUTE_MULTIQUERY_SPEC, READ_MULTIDATA_SPEC, REFRESH_MULTIDATA_SPEC: vykonny dotaz pro
     * kazdy radek ridiciho dotazu (sloupce radku jsou parametry podle jmen sloupcu), vse jednim
     * SMMultiRequestStruct.
     */
    private SMResponseStruct executeMultiQuery(String execID, String ctrlID, int type, MyLister lister,
            IFormActiveItem source) {
        Query query = (Query) m_formStruct.getTableOfQueries().get(execID);
        // The controlling query runs even when the executed query's ID is unknown; the result is
        // still null in that case.
        SMResponseStruct ctrl = executeQuery(ctrlID, getQueryParams(source));
        if (query == null || ctrl == null)
            return null;
        Vector requests = new Vector();
        // Each control row overrides the shared names by column name, and null cells become
        // NoValue because Hashtable rejects null. For example, a row [7, "x"] with columns ID and
        // NAME builds a request with ID=7 and NAME="x".
        for (int i = 0; i < ctrl.size(); i++) {
            Hashtable params = getQueryParams(source);
            Vector row = (Vector) ctrl.getVectorSet().get(i);
            for (int j = 0; j < row.size(); j++)
                params.put(ctrl.getColNames()[j], row.get(j) == null ? new NoValue("null") : row.get(j));
            SMRequestStruct req = query.getSMRequestStruct(params);
            joinTransaction(req);
            requests.add(req);
        }
        // With no control rows, the control response itself is returned, so the action succeeds
        // with an empty result.
        if (requests.size() == 0)
            return ctrl;
        SMMultiRequestStruct multi = new SMMultiRequestStruct();
        multi.setReqType(type);
        multi.setRequests(requests);
        if (lister != null) {
            // Paging is applied once to the whole multi-request, with the 1-based first record as
            // in refreshData.
            multi.setFirstRec(lister.getFrom() + 1);
            multi.setNRecs(lister.getCount());
        }
        return send(multi, query.getDsn());
    }

    /**
     * Pozadavek na server; null = neuspech (chybu uz ohlasil ServerCaller). Neuspesny dotaz na
     * DSN zavre na serveru jeho spojeni i s transakci (CUpdate, CDataSource), ta tim konci.
     */
    private SMResponseStruct send(Object req, String dsn) {
        SMResponseStruct resp = ServerCaller.getInstance().executeCommandSM(req);
        // Only a response whose getSuccess is true counts; a null response and an unsuccessful one
        // are handled alike.
        if (resp != null && resp.getSuccess())
            return resp;
        if (dsn != null)
            m_transactions.remove(dsn);
        return null;
    }

    /**
     * RUN_PLUGIN [jmeno, argumenty...]: trida rendavex.client.plugin.jmeno (s teckou plne jmeno)
     * implementujici IPlugin; vysledek se ulozi do promenne formulare pojmenovane po pluginu.
     */
    private boolean runPlugin(MyAction action, IFormActiveItem source) {
        String name = (String) action.getParam(1);
        Vector args = new Vector();
        // Arguments 2..n are resolved through value(), so unknown names pass as literals; the
        // "constant" attribute type is not consulted here.
        for (int i = 2; i <= action.getParams().size(); i++)
            args.add(value((String) action.getParam(i), source));
        try {
            // For example, "Calc" loads rendavex.client.plugin.Calc, while a name containing a dot
            // is used as is. A missing class, wrong type, constructor failure or plugin exception
            // is logged and stops the list.
            IPlugin plugin = (IPlugin) Class.forName(name.indexOf('.') < 0 ? "rendavex.client.plugin." + name : name)
                    .getDeclaredConstructor().newInstance();
            // With a null source, "this" is not treated as the event item. The result goes to an
            // item with the plugin's name if one exists, otherwise to a variable of that name.
            setValue(name, plugin.runPlugin(args), null);
            return true;
        } catch (Exception e) {
            Log.writeLog("FormPanel: plugin " + name + " " + e);
            return false;
        }
    }

    /** parametry dotazu: jmena #{...} se vyhodnocuji az pri cteni (resolve) */
    private Hashtable getQueryParams(final IFormActiveItem source) {
        return new Hashtable() {
            // Keys put explicitly, such as paging values or control columns, take precedence.
            // Every other key is resolved against the form at the moment it is read, and unknown
            // names still give null.
            public synchronized Object get(Object key) {
                Object value = super.get(key);
                return value != null ? value : resolve((String) key, source);
            }
        };
    }

    /** polozka podle jmena; "this" je zdroj udalosti */
    public IFormActiveItem getItem(String name, IFormActiveItem source) {
        // With a null source (form-level events), "this" gives null, and resolve then looks for a
        // variable literally named "this".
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
            // An item with no value yields NoValue rather than null, so callers can tell an empty
            // item from an unknown name.
            return value == null ? new NoValue("no value in " + name) : value;
        }
        // Items shadow variables with the same name. Child-form return values are checked last,
        // and only when a dialog exists.
        Object value = m_variables.get(name);
        if (value == null && m_dialog != null)
            value = m_dialog.getRetValues().get(name);
        return value;
    }

    /** hodnota jmena (resolve), nezname jmeno je samo hodnotou */
    public Object value(String name, IFormActiveItem source) {
        Object value = resolve(name, source);
        // For example, "abc" with no item, variable or return value of that name returns "abc"
        // itself, so parameters can hold either literals or names.
        return value != null ? value : name;
    }

    /** i-ty parametr akce: typ "constant" doslova, jinak hodnota jmena */
    private Object paramValue(MyAction action, int i, IFormActiveItem source) {
        String param = (String) action.getParam(i);
        // The attribute type is looked up with the same 1-based index as the parameter.
        return "constant".equals(action.getAttrType(i)) ? param : value(param, source);
    }

    /** hodnota do polozky (i "this"), jinak do promenne formulare */
    private void setValue(String name, Object value, IFormActiveItem source) {
        // Uses the same precedence as resolve: if an item has this name, the item receives the
        // value and no variable is written.
        IFormActiveItem item = getItem(name, source);
        if (item != null)
            item.setValue(value);
        else
            m_variables.put(name, value == null ? new NoValue("variable " + name) : value);
    }

    /** textID -> polozka formulare */
    public Hashtable getItems() {
        // The live table is returned, so changes made by callers affect this form.
        return m_items;
    }

    /** textID -> MyTable */
    public Hashtable getTables() {
        // The live table is returned; it is the same one passed to the PDF export.
        return m_tables;
    }

    /** spolecne vlastnosti polozky: pozice, pismo, barvy */
    public static void setItemLook(Component comp, ItemStruct is) {
        // Bounds are always applied; font and colours only when the description sets them.
        comp.setBounds(is.getX(), is.getY(), is.getWidth(), is.getHeight());
        if (is.getFont() != null)
            comp.setFont(Font.decode(is.getFont()));
        if (is.getFgColorRGB() != null)
            comp.setForeground(is.getFgColorRGB());
        if (is.getBgColorRGB() != null) {
            // A background colour shows only on an opaque component. comp must be a JComponent
            // here, or the cast throws ClassCastException.
            comp.setBackground(is.getBgColorRGB());
            ((JComponent) comp).setOpaque(true);
        }
    }

    /** zarovnani textu "left", "center", "right" na SwingConstants */
    public static int getAlignment(String align) {
        // The match ignores case, and null or any unrecognised text gives LEFT.
        if ("right".equalsIgnoreCase(align))
            return SwingConstants.RIGHT;
        if ("center".equalsIgnoreCase(align))
            return SwingConstants.CENTER;
        return SwingConstants.LEFT;
    }
}
