/*
 * Single-line form input configured from a TextInputStruct. setItemStruct sets position,
 * validation mask, value format, font, visibility and editability, and caches four event action
 * lists. Values pass through the format both ways: getValue parses the text, while setValue and
 * refreshData format a value into text. Event methods hand action lists to the owning FormPanel.
 * fireOnLostFocus validates first and, on failure, beeps and shows the validation message instead
 * of running actions. setItemStruct and setOwner must precede any event call.
 */
package rendavex.client.forms.items.active;

import java.awt.Component;
import java.awt.Font;
import java.awt.Toolkit;
import java.util.List;
import java.util.Vector;
import java.util.regex.Matcher;
import java.util.regex.Pattern;
import java.util.regex.PatternSyntaxException;

import javax.swing.JOptionPane;
import javax.swing.JTextField;

import rendavex.client.forms.FormPanel;
import rendavex.structures.form.ItemStruct;
import rendavex.structures.form.TextInputStruct;
import rendavex.structures.storagemng.SMResponseStruct;
import rendavex.utils.Log;
import rendavex.utils.MyFocusTransversalPolicy;
import rendavex.utils.MyOutFormat;
import rendavex.utils.NoValue;

public class MyTextField extends JTextField implements IFormActiveItem,
      IValidable {

    private List m_onloadActions = null;

    private List m_onchangeActions = null;

    private List m_onGainFocusActions = null;

    private List m_onLostFocusActions = null;

    /**
     * Set while focus actions run, so a gain-focus event raised by those actions does not start
     * another run.
     */
    private boolean m_actionsRuns = false;

    private FormPanel m_owner = null;

    private String m_validationMask = null;

    private String m_validationText = null;

    private Pattern m_validationRegex = null;

    private ItemStruct m_itemStruct = null;

    private MyOutFormat m_format = null;

    /**
     * Constructor for MyTextField.
     */
    public MyTextField() {
        super();
    }

    public Component getVisualComponent() {
        return this;
    }

    public void setItemStruct(ItemStruct itemStruct) {
        m_itemStruct = itemStruct;
        getVisualComponent().setBounds(m_itemStruct.getX(),
                m_itemStruct.getY(), m_itemStruct.getWidth(),
                m_itemStruct.getHeight());
        m_validationMask = ((TextInputStruct) m_itemStruct)
              .getValidationMask();
        m_validationText = ((TextInputStruct) m_itemStruct)
              .getValidationMessage();
        // Focusability is only ever switched off here; a true flag leaves the component's default.
        if (!itemStruct.getFocusability()) {
            setFocusable(itemStruct.getFocusability());
        }
        // A mask that fails to compile is logged and cleared, which turns validation off for this
        // field.
        try {
            if (m_validationMask != null) {

                m_validationRegex = Pattern.compile(m_validationMask);
            }
        } catch (PatternSyntaxException e) {
            if (Log.logPermitted)
                Log.writeLog("! Exception TextArea.setValidation() "
                        + toString() + " :" + e);
            m_validationMask = null;
            m_validationRegex = null;
        }
        String format = ((TextInputStruct) m_itemStruct).getFormat();
        m_format = new MyOutFormat(format);

        String fontstr = m_itemStruct.getFont();
        if (fontstr != null) {
            Font fnt = getFont();
            Font font = fnt;
            fnt = Font.decode(fontstr);
            setFont(fnt);
        }

        // Invisibility only hides the field; nothing here shows it again.
        if (m_itemStruct.getInvisibility())
            setVisible(false);

        boolean editable = ((TextInputStruct) m_itemStruct).isEditable();
        setEditable(editable);

        // Gain-focus and lost-focus events use these cached lists, while fireOnLoad and
        // fireOnChange read their lists from the struct again.
        m_onloadActions = ((TextInputStruct) m_itemStruct).getOnLoad();
        m_onGainFocusActions = ((TextInputStruct) m_itemStruct)
              .getOnGainFocus();
        m_onLostFocusActions = ((TextInputStruct) m_itemStruct)
              .getOnLostFocus();
        m_onchangeActions = ((TextInputStruct) m_itemStruct).getOnChange();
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

    //  *******************************************
    //  Get value for whole into the FormPanel
    //  *******************************************
    public Object getValue() {
        // The text is parsed through the format, so validation tests the parsed value's string
        // form rather than the typed text.
        return m_format.stringToValueByFormat(this.getText());
    }

    //  *******************************************
    //  Set value for whole into the FormPanel
    //  *******************************************
    public void setValue(Object value) {
        if ((value == null) || (value instanceof NoValue))
            value = "";
        this.setText(m_format.valueToStringByFormat(value));
    }

    public void refreshData(SMResponseStruct result) {
        // The result must not be null; a null or empty row set returns without touching the text.
        Vector result_set = result.getVectorSet();
        if (result_set == null || result_set.size() == 0)
            return;

        // Only the first cell of the first row is shown; an empty result set keeps the text.
        Vector result_row_0 = (Vector) result_set.elementAt(0);
        // A null first row also leaves the text as it is.
        if (result_row_0 == null)
            return;

        this.setText(m_format.valueToStringByFormat(result_row_0
              .elementAt(0)));
    }

    public void fireOnLoad() {

        m_onloadActions = ((TextInputStruct) m_itemStruct).getOnLoad();
        if (Log.logPermitted)
            Log.writeLog(">>>>> Start Event Onload #{"
                    + m_itemStruct.getItemTextID() + "} script:"
                    + m_onloadActions);
        m_owner.executeActionsOnEvent(m_onloadActions, this);
    }

    public void fireOnGainFocus() {

        // Gain-focus actions are skipped while another focus action list is running or when none
        // are defined.
        if (!m_actionsRuns)
            if (m_onGainFocusActions != null) {
                if (Log.logPermitted)
                    Log.writeLog(">>>>> Start Event OnGainFocus #{"
                            + m_itemStruct.getItemTextID() + "} script:"
                            + m_onGainFocusActions);

                m_actionsRuns = true;
                m_owner.executeActionsOnEvent(m_onGainFocusActions, this);
                m_actionsRuns = false;
            }
    }

    public boolean fireOnLostFocus() {
        // Validation happens only when lost-focus actions exist; without them the method returns
        // true without checking the mask.
        boolean result = true;

        if (m_onLostFocusActions != null) {
            if (Log.logPermitted)
                Log.writeLog(">>>>> Start Event OnLostFocus #{"
                        + m_itemStruct.getItemTextID() + "} script:"
                        + m_onLostFocusActions);
            result = validateValue();
            if (result) {
                m_actionsRuns = true;
                m_owner.executeActionsOnEvent(m_onLostFocusActions,
                      this);

                m_actionsRuns = false;
            } else {
                // On a failed check the lost-focus actions are not run and the user sees the
                // struct's validation message.
                Toolkit.getDefaultToolkit().beep();
                JOptionPane.showMessageDialog(this, getValidationText(),
                      "Validation", JOptionPane.ERROR_MESSAGE);
                if (Log.logPermitted)
                    Log.writeLog(">>>>> After showMessageDialog, before setFocus:");

                // The parent is assumed to be a FormPanel; any other parent throws
                // ClassCastException here.
                FormPanel fPanel = (FormPanel) getParent();
                boolean b = fPanel.isFocusTraversalPolicySet();
                if (b) {
                    // The form's focus policy must be a MyFocusTransversalPolicy when one is set,
                    // and this field is looked up in it by its text ID.
                    MyFocusTransversalPolicy fp = (MyFocusTransversalPolicy) fPanel
                          .getFocusTraversalPolicy();
                    fp.getComponent(this.getTextID());
                }
                if (Log.logPermitted)
                    Log.writeLog(">>>>> After setFocus:");
            }
        }
        // The caller learns whether the value passed validation, or true when no lost-focus
        // actions ran.
        return result;
    }

    public void fireOnChange() {

        // The change list is reread from the struct so the current struct's actions run.
        m_onchangeActions = ((TextInputStruct) m_itemStruct).getOnChange();
        if (Log.logPermitted)
            Log.writeLog(">>>>> Start Event OnChange #{"
                    + m_itemStruct.getItemTextID() + "} script:"
                    + m_onchangeActions);

        m_owner.executeActionsOnEvent(m_onchangeActions, this);
    }

    /**
     * A null or blank mask accepts any value; otherwise the parsed value's string must match the
     * whole pattern, so "[0-9]+" accepts "123" but rejects "12a".
     */
    public boolean validateValue() {
        if (m_validationMask == null)
            return true;
        if (m_validationMask.trim().equals(""))
            return true;
        String value = getValue().toString();
        Matcher m = m_validationRegex.matcher(value);
        boolean b = m.matches();
        return b;
    }

    public String getValidationText() {
        return m_validationText;
    }

    public void setFocus() {
        this.requestFocus();
    }
}
