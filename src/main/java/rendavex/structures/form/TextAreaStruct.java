/*
 * Text area item that reuses TextInputStruct's XML parsing as it is and differs only in its
 * toString label.
 */
package rendavex.structures.form;

import java.io.Serializable;

import org.w3c.dom.Element;

/**
 * Item definition for text area.
 */
public class TextAreaStruct
    extends TextInputStruct
    implements Serializable
{

    public TextAreaStruct() { }

    public TextAreaStruct(Element eItem) {
        super(eItem);

    }

    public String toString() {
        return "(#TextArea "+m_itemTextID+" #)";
    }

}
