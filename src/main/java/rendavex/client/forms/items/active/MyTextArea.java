/*
 * Multi-line form input configured from a form item struct. setItemStruct places the scroll pane,
 * compiles the validation mask, and applies font, word wrapping and editability. Values come in
 * through setValue or refreshData, which shows the first cell of the first row, and go out as the
 * raw text. validateValue checks the whole text against the mask. fireOnLoad passes the struct's
 * on-load actions to the owning FormPanel, so setItemStruct and setOwner must both be called
 * before it.
 */
package rendavex.client.forms.items.active;

import java.awt.Component;
import java.awt.Font;
import java.util.List;
import java.util.Vector;
import java.util.regex.Matcher;
import java.util.regex.Pattern;
import java.util.regex.PatternSyntaxException;

import javax.swing.JScrollPane;
import javax.swing.JTextArea;

import rendavex.client.forms.FormPanel;
import rendavex.structures.form.ItemStruct;
import rendavex.structures.form.TextAreaStruct;
import rendavex.structures.form.TextInputStruct;
import rendavex.structures.storagemng.SMResponseStruct;
import rendavex.utils.Log;
import rendavex.utils.NoValue;

public class MyTextArea extends JTextArea implements IFormActiveItem,IValidable {

    private List m_onloadActions = null;

    private FormPanel m_owner = null;

    private ItemStruct m_itemStruct = null;

    private String m_validationMask = null;

    private String m_validationText = null;

    private Pattern m_validationRegex = null;

    private JScrollPane scrollPanel = null;

    /**
     * Constructor for MyTextArea.
     */
    public MyTextArea() {
        super();
    }

    /**
     * The scroll pane is created on first use and then reused, so the bounds set later and the
     * component the form adds are the same wrapper around this text area.
     */
    public Component getVisualComponent() {
        if (scrollPanel == null)
            scrollPanel = new JScrollPane(this);
        return scrollPanel;
    }

    public void setItemStruct(ItemStruct itemStruct) {
        m_itemStruct = itemStruct;
        getVisualComponent().setBounds(m_itemStruct.getX(),
                m_itemStruct.getY(), m_itemStruct.getWidth(),
                m_itemStruct.getHeight());
        // The struct is cast to TextAreaStruct here and to TextInputStruct below, so it must be
        // castable to both or a ClassCastException is thrown.
        m_validationMask = ((TextAreaStruct) m_itemStruct)
                .getValidationMask();
        m_validationText = ((TextAreaStruct) m_itemStruct)
                .getValidationMessage();
        try {
            if (m_validationMask != null) {
                m_validationRegex = Pattern.compile(m_validationMask);
            }
        } catch (PatternSyntaxException e) {
            // An invalid mask is logged and both mask and pattern are cleared, so validateValue
            // then accepts any text.
            if (Log.logPermitted)
                Log.writeLog("! Exception TextArea.setValidation() "
                        + toString() + " :" + e);
            m_validationMask = null;
            m_validationRegex = null;
        }
        String fontstr = m_itemStruct.getFont();
        if (fontstr != null) {
            Font fnt = getFont();
            Font font = fnt;
            // Font.decode parses a spec such as "Arial-BOLD-12" and replaces the current font.
            fnt = Font.decode(fontstr);
            setFont(fnt);
        }
        setWrapStyleWord(true);
        setLineWrap(true);
        boolean editable = ((TextInputStruct) m_itemStruct)
                .isEditable();
        setEditable(editable);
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

    public Object getValue() {
        return getText();
    }

    public void setValue(Object value) {
        // Null and NoValue both clear the area.
        if ((value == null) || (value instanceof NoValue)) {
            value = "";
        }
        int length = this.getDocument().getLength();
        // Replacing the range from 0 to the document length swaps all existing text in one edit.
        this.replaceRange("" + value, 0, length);
    }

    public void refreshData(SMResponseStruct result) {
        // The result itself must not be null; an empty or null row set leaves the text unchanged,
        // and cells after the first are ignored.
        Vector rows = result.getVectorSet();
        if (rows != null && rows.size() > 0)
            setValue(((Vector) rows.elementAt(0)).elementAt(0));
    }

    public void fireOnLoad() {

        // The on-load list is read from the struct again on each call, not cached.
        m_onloadActions = ((TextAreaStruct) m_itemStruct).getOnLoad();

        if (Log.logPermitted)
            Log.writeLog(">>>>> Start Event Onload #{"
                    + m_itemStruct.getItemTextID() + "} script:"
                    + m_onloadActions);

        m_owner.executeActionsOnEvent(m_onloadActions, this);
    }

    public boolean validateValue() {
        // A null or blank mask disables validation.
        if (m_validationMask == null)
            return true;
        if (m_validationMask.trim().equals(""))
            return true;
        String value = getValue().toString();
        // The pattern is non-null here because a non-null mask survives only when it compiled.
        // matches() needs the whole text to fit, so "[0-9]+" accepts "123" but rejects "12a".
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
