package rendavex.client.editor.utils;

import java.awt.Color;
import java.awt.Font;
import org.w3c.dom.Document;
import org.w3c.dom.Element;
import org.w3c.dom.Text;

import rendavex.client.editor.Debug;
import rendavex.client.editor.MyProperties;
import rendavex.client.editor.items.MyCheckBox;
import rendavex.client.editor.items.MyComboBox;
import rendavex.client.editor.items.MyRadioButton;
import rendavex.client.editor.items.MyRadioGroup;
import rendavex.client.editor.items.MyTable;
import rendavex.client.editor.items.MyTextArea;
import rendavex.client.editor.items.MyTextField;

/**
 * Builds DOM elements describing editor items (text fields, areas, check boxes, radio buttons and
 * groups, combo boxes, tables) for an XML form description. Every builder creates nodes through
 * the shared document field, so it must be set before any of them is called.
 */
public class MyXMLDocument
{
	
	Document document;
	/**
	 * Offset subtracted from every item's x in the bounds element, so saved coordinates are
	 * relative to this origin; for example an item at x=150 with posunX=20 is written as x="130".
	 * Shared by all instances because it is static.
	 */
	private static int posunX;

	/**
	 * Vertical counterpart of posunX, subtracted from every item's y in the bounds element.
	 */
	private static int posunY;

	/**
	 * Child order is fixed: itemTextID, bounds, properties, optional font, onLoad, onChange,
	 * validation, format, description. Readers that depend on this order break if steps are
	 * reordered.
	 */
	private Element createTextFieldElement(MyTextField m_textField)
	{
		Element current = document.createElement("textInput");
			Element paramElement = document.createElement("itemTextID");
			Text text = document.createTextNode(m_textField.getItemTextID());
			paramElement.appendChild(text);
		current.appendChild(paramElement);
		
			paramElement = document.createElement("bounds");
			paramElement.setAttribute("x", String.valueOf(m_textField.getX()-posunX));
			paramElement.setAttribute("y", String.valueOf(m_textField.getY()-posunY));
			paramElement.setAttribute("width",String.valueOf(m_textField.getWidth()));
			paramElement.setAttribute("height",String.valueOf(m_textField.getHeight()));
		current.appendChild(paramElement);
			
			paramElement = document.createElement("properties");
			paramElement.setAttribute("taborder", String.valueOf(m_textField.getTabOrder()));
			paramElement.setAttribute("editable", String.valueOf(m_textField.isEditable()));
		current.appendChild(paramElement);
		
			// The font element is only appended when the item has a font, so a null font leaves no
			// font child rather than an empty one.
			paramElement = document.createElement("font");
		
				Font fnt = m_textField.getItemFont();
				if (fnt != null && paramElement != null){
					paramElement.setAttribute("face",String.valueOf(fnt.getName()));
					paramElement.setAttribute("size",String.valueOf(fnt.getSize()));
					// Style codes follow java.awt.Font: PLAIN=0, BOLD=1, ITALIC=2, and
					// BOLD|ITALIC=3 gives "bolditalic". Any other value leaves the style attribute
					// out.
					if (fnt.getStyle()==0){
						paramElement.setAttribute("style", String.valueOf("plain"));
						}
					if (fnt.getStyle()==1){
						paramElement.setAttribute("style",String.valueOf("bold"));
						}
					if (fnt.getStyle()==2){
						paramElement.setAttribute("style", String.valueOf("italic"));
						}
					if (fnt.getStyle()==3){
						paramElement.setAttribute("style", String.valueOf("bolditalic"));
						}
					current.appendChild(paramElement);
				}
				
				paramElement = createActionsElement("onLoad", m_textField.getActionsOnLoad());
		current.appendChild(paramElement);
		

				paramElement = createActionsElement("onChange", m_textField.getActionsOnChange());
		current.appendChild(paramElement);
		

			paramElement = document.createElement("validation");
			// setAttribute stores the getter's value as given; the mask and message are written
			// even when empty.
			paramElement.setAttribute("mask", m_textField.getValidationMask());
			paramElement.setAttribute("message", m_textField.getValidationMessage());
		current.appendChild(paramElement);
			
			paramElement = document.createElement("format");
			text = document.createTextNode(m_textField.getFormat());
			paramElement.appendChild(text);
		current.appendChild(paramElement);
			
			paramElement = document.createElement("description");
			text = document.createTextNode(m_textField.getDescription());
			paramElement.appendChild(text);
		current.appendChild(paramElement);
		
		return current;
	}
	


	/**
	 * Same layout as the text field element, but with no editable flag, no onChange actions and no
	 * format child.
	 */
	private Element createTextAreaElement(MyTextArea m_textArea) {
		Element current = document.createElement("textArea");
			Element paramElement = document.createElement("itemTextID");
			Text text = document.createTextNode(m_textArea.getItemTextID());
			paramElement.appendChild(text);
		current.appendChild(paramElement);
		
			paramElement = document.createElement("bounds");
			paramElement.setAttribute("x", String.valueOf(m_textArea.getX()-posunX));
			paramElement.setAttribute("y", String.valueOf(m_textArea.getY()-posunY));
			paramElement.setAttribute("width",String.valueOf(m_textArea.getWidth()));
			paramElement.setAttribute("height",String.valueOf(m_textArea.getHeight()));
		current.appendChild(paramElement);
			
			paramElement = document.createElement("properties");
			paramElement.setAttribute("taborder", String.valueOf(m_textArea.getTabOrder()));
		current.appendChild(paramElement);

		paramElement = document.createElement("font");
		
		Font fnt = m_textArea.getItemFont();
		if (fnt != null && paramElement != null){
			paramElement.setAttribute("face",String.valueOf(fnt.getName()));
			paramElement.setAttribute("size",String.valueOf(fnt.getSize()));
			if (fnt.getStyle()==0){
				paramElement.setAttribute("style", String.valueOf("plain"));
				}
			if (fnt.getStyle()==1){
				paramElement.setAttribute("style",String.valueOf("bold"));
				}
			if (fnt.getStyle()==2){
				paramElement.setAttribute("style", String.valueOf("italic"));
				}
			if (fnt.getStyle()==3){
				paramElement.setAttribute("style", String.valueOf("bolditalic"));
				}
			current.appendChild(paramElement);
		}
		
				paramElement = createActionsElement("onLoad", m_textArea.getActionsOnLoad());
		current.appendChild(paramElement);
		
		
			paramElement = document.createElement("validation");
			paramElement.setAttribute("mask", m_textArea.getValidationMask());
			paramElement.setAttribute("message", m_textArea.getValidationMessage());
		current.appendChild(paramElement);
			
			paramElement = document.createElement("description");
			text = document.createTextNode(m_textArea.getDescription());
			paramElement.appendChild(text);
		current.appendChild(paramElement);
 
		return current;
	}
	
	/**
	 * Check boxes write only an editable flag under properties and carry no font or validation
	 * elements.
	 */
	private Element createCheckBoxElement(MyCheckBox m_checkBox)
	{
		Element current = document.createElement("checkBox");
			Element paramElement = document.createElement("itemTextID");
			Text text = document.createTextNode(m_checkBox.getItemTextID());
			paramElement.appendChild(text);
		current.appendChild(paramElement);
		
			paramElement = document.createElement("bounds");
			paramElement.setAttribute("x", String.valueOf(m_checkBox.getX()-posunX));
			paramElement.setAttribute("y",String.valueOf(m_checkBox.getY()-posunY));
			paramElement.setAttribute("width",String.valueOf(m_checkBox.getWidth()));
			paramElement.setAttribute("height",String.valueOf(m_checkBox.getHeight()));
		current.appendChild(paramElement);
			
			paramElement = document.createElement("properties");
			paramElement.setAttribute("editable", String.valueOf(m_checkBox.isEditable()));
		current.appendChild(paramElement);
		
				paramElement = createActionsElement("onLoad", m_checkBox.getActionsOnLoad());
		current.appendChild(paramElement);
		

				paramElement = createActionsElement("onChange", m_checkBox.getActionsOnChange());
		current.appendChild(paramElement);
		

			paramElement = document.createElement("description");
			text = document.createTextNode(m_checkBox.getDescription());
			paramElement.appendChild(text);
		current.appendChild(paramElement);
		
		return current;
	}
	
	
	/**
	 * Unlike the other items, a radio button also writes its visible label in a text child. Radio
	 * groups reuse this builder for each of their buttons.
	 */
	private Element createRadioButtonElement(MyRadioButton m_RadioButton)
	{
		Element current = document.createElement("radioButton");
			Element paramElement = document.createElement("itemTextID");
			Text text = document.createTextNode(m_RadioButton.getItemTextID());
			paramElement.appendChild(text);
		current.appendChild(paramElement);
		
			paramElement = document.createElement("text");
			text = document.createTextNode(m_RadioButton.getItemText());
			paramElement.appendChild(text);
		current.appendChild(paramElement);
		
			paramElement = document.createElement("bounds");
			paramElement.setAttribute("x", String.valueOf(m_RadioButton.getX()-posunX));
			paramElement.setAttribute("y",String.valueOf(m_RadioButton.getY()-posunY));
			paramElement.setAttribute("width",String.valueOf(m_RadioButton.getWidth()));
			paramElement.setAttribute("height",String.valueOf(m_RadioButton.getHeight()));
		current.appendChild(paramElement);
			
			paramElement = document.createElement("properties");
			paramElement.setAttribute("editable", String.valueOf(m_RadioButton.isEditable()));
		current.appendChild(paramElement);
		
				paramElement = createActionsElement("onLoad", m_RadioButton.getActionsOnLoad());
		current.appendChild(paramElement);
		
				paramElement = createActionsElement("onChange", m_RadioButton.getActionsOnChange());
		current.appendChild(paramElement);

			paramElement = document.createElement("description");
			text = document.createTextNode(m_RadioButton.getDescription());
			paramElement.appendChild(text);
		current.appendChild(paramElement);
		
		return current;
	}
	
	
	/**
	 * Radio buttons are nested inside the group, each as a full radioButton element plus a default
	 * attribute taken from its checked state. Buttons stay in model order, between properties and
	 * description.
	 */
	private Element createRadioGroupElement(MyRadioGroup m_RadioGroup)
	{
		Element current = document.createElement("radioGroup");
			Element paramElement = document.createElement("itemTextID");
			Text text = document.createTextNode(m_RadioGroup.getItemTextID());
			paramElement.appendChild(text);
		current.appendChild(paramElement);
		
			paramElement = document.createElement("bounds");
			paramElement.setAttribute("x", String.valueOf(m_RadioGroup.getX()-posunX));
			paramElement.setAttribute("y",String.valueOf(m_RadioGroup.getY()-posunY));
			paramElement.setAttribute("width",String.valueOf(m_RadioGroup.getWidth()));
			paramElement.setAttribute("height",String.valueOf(m_RadioGroup.getHeight()));
		current.appendChild(paramElement);
			
			paramElement = document.createElement("properties");
			paramElement.setAttribute("editable", String.valueOf(m_RadioGroup.isEditable()));
		current.appendChild(paramElement);
		
		int pocetRB = m_RadioGroup.getDefoultModel().getSize();
		for (int i=0;i<pocetRB;i++){
			// The cast assumes the group's model holds only MyRadioButton entries; any other entry
			// throws ClassCastException.
			MyRadioButton ChangeDflt = (MyRadioButton)m_RadioGroup.getDefoultModel().getElementAt(i);
			paramElement = createRadioButtonElement(ChangeDflt);
			paramElement.setAttribute("default", String.valueOf(ChangeDflt.isChecked()));
			current.appendChild(paramElement);	
		}	

			paramElement = document.createElement("description");
			text = document.createTextNode(m_RadioGroup.getDescription());
			paramElement.appendChild(text);
		current.appendChild(paramElement);
		
		return current;
	}
	
	
	/**
	 * The combo box writes font before properties, unlike the text field and text area, which
	 * write properties first.
	 */
	private Element createComboBoxElement(MyComboBox m_comboBox)
	{
		Element current = document.createElement("comboBox");
			Element paramElement = document.createElement("itemTextID");
			Text text = document.createTextNode(m_comboBox.getItemTextID());
			paramElement.appendChild(text);
		current.appendChild(paramElement);
		
			paramElement = document.createElement("bounds");
			paramElement.setAttribute("x", String.valueOf(m_comboBox.getX()-posunX));
			paramElement.setAttribute("y",String.valueOf(m_comboBox.getY()-posunY));
			paramElement.setAttribute("width",String.valueOf(m_comboBox.getWidth()));
			paramElement.setAttribute("height",String.valueOf(m_comboBox.getHeight()));
		current.appendChild(paramElement);
		
		paramElement = document.createElement("font");
		
		Font fnt = m_comboBox.getItemFont();
		if (fnt != null && paramElement != null){
			paramElement.setAttribute("face",String.valueOf(fnt.getName()));
			paramElement.setAttribute("size",String.valueOf(fnt.getSize()));
			if (fnt.getStyle()==0){
				paramElement.setAttribute("style", String.valueOf("plain"));
				}
			if (fnt.getStyle()==1){
				paramElement.setAttribute("style",String.valueOf("bold"));
				}
			if (fnt.getStyle()==2){
				paramElement.setAttribute("style", String.valueOf("italic"));
				}
			if (fnt.getStyle()==3){
				paramElement.setAttribute("style", String.valueOf("bolditalic"));
				}
			current.appendChild(paramElement);
		}
			
			paramElement = document.createElement("properties");
			paramElement.setAttribute("editable", String.valueOf(m_comboBox.isEditable()));
			// The attribute name starts with a capital letter, unlike the other lowercase
			// attribute names; readers have to match it exactly.
			paramElement.setAttribute("OnChangeBlocked", String.valueOf(m_comboBox.isChangeBlocked()));
		current.appendChild(paramElement);
		
				paramElement = createActionsElement("onLoad", m_comboBox.getActionsOnLoad());
		current.appendChild(paramElement);

				paramElement = createActionsElement("onChange", m_comboBox.getActionsOnChange());
		current.appendChild(paramElement);
		

			paramElement = document.createElement("description");
			text = document.createTextNode(m_comboBox.getDescription());
			paramElement.appendChild(text);
		current.appendChild(paramElement);
		
		return current;
	}
	
	/**
	 * Builds the most complex element. Besides the common children it writes colours, three action
	 * lists, lister, row height, one column element per column and an optional print section.
	 */
	private Element createTableElement(MyTable m_table)
	{
		Element current = document.createElement("table");
			Element paramElement = document.createElement("itemTextID");
			Text text = document.createTextNode(m_table.getItemTextID());
			paramElement.appendChild(text);
		current.appendChild(paramElement);
		
			paramElement = document.createElement("bounds");
			paramElement.setAttribute("x", String.valueOf(m_table.getX()-posunX));
			paramElement.setAttribute("y",String.valueOf(m_table.getY()-posunY));
			paramElement.setAttribute("width",String.valueOf(m_table.getWidth()));
			paramElement.setAttribute("height",String.valueOf(m_table.getHeight()));
		current.appendChild(paramElement);
			
			paramElement = document.createElement("properties");
		// getRGB includes alpha, so an opaque colour gives eight hex digits; for example opaque
		// red 0xFFFF0000 becomes "FFFF0000". Leading zeros are dropped by toHexString.
		String back = Integer.toHexString(m_table.getBackColor().getRGB());
		paramElement.setAttribute("backcolor", back.toUpperCase() );
		back = Integer.toHexString(m_table.getForeColor().getRGB());
		paramElement.setAttribute("forecolor", back.toUpperCase() );
		current.appendChild(paramElement);
		
		paramElement = document.createElement("font");
		
		Font fnt = m_table.getItemFont();
		if (fnt != null && paramElement != null){
			paramElement.setAttribute("face",String.valueOf(fnt.getName()));
			paramElement.setAttribute("size",String.valueOf(fnt.getSize()));
			if (fnt.getStyle()==0){
				paramElement.setAttribute("style", String.valueOf("plain"));
				}
			if (fnt.getStyle()==1){
				paramElement.setAttribute("style",String.valueOf("bold"));
				}
			if (fnt.getStyle()==2){
				paramElement.setAttribute("style", String.valueOf("italic"));
				}
			if (fnt.getStyle()==3){
				paramElement.setAttribute("style", String.valueOf("bolditalic"));
				}
			current.appendChild(paramElement);
		}
			
				paramElement = createActionsElement("onLoad", m_table.getActionsOnLoad());
		current.appendChild(paramElement);
		
				paramElement = createActionsElement("onChange", m_table.getActionsOnChange());
		current.appendChild(paramElement);
		
				paramElement = createActionsElement("onDoubleClick", m_table.getActionsOnDoubleClick());
		current.appendChild(paramElement);
		
			paramElement = document.createElement("lister");
			text = document.createTextNode(m_table.getListerID());
			paramElement.appendChild(text);
		current.appendChild(paramElement);
		
			paramElement = document.createElement("rowHeight");
		text = document.createTextNode(String.valueOf(m_table.getRowHeight()));
		paramElement.appendChild(text);
		current.appendChild(paramElement);
		
			paramElement = document.createElement("columns");
		Column[] cols = m_table.getColumns();
		for (int i=0;i<cols.length;i++){
			Element el = document.createElement("column");
			el.setAttribute("title", cols[i].getTitle());
			// Type 4 is the colour column, which gets no width, align or format. For other types,
			// getAlignment must be a valid index into alignList.
			if (cols[i].getColumnType()!=4){
				el.setAttribute("width", String.valueOf(cols[i].getWidth()));
				el.setAttribute("align", MyProperties.alignList[cols[i].getAlignment()]);
				el.setAttribute("format", cols[i].getFormat());
			}
			
			// A fixed background colour wins over a linked column; the link is only written when
			// no colour is set and getLinkBgColumn is not -1. Unlike the table colours, column
			// colours are written in lower case.
			if (cols[i].getBgColumnColor()!=null){
				Color barva = cols[i].getBgColumnColor();
				String bg = Integer.toHexString(barva.getRGB());
				el.setAttribute("bgColor", bg);
			}else if (cols[i].getLinkBgColumn()!=-1){
				// The linked form is written as "Column=" plus the value of getSubstBgColumn,
				// which is not the same getter as the getLinkBgColumn value tested above.
				el.setAttribute("bgColor", "Column="+cols[i].getSubstBgColumn());
			}
			if (cols[i].getFgColumnColor()!=null){
				Color barva = cols[i].getFgColumnColor();
				String bg = Integer.toHexString(barva.getRGB());
				el.setAttribute("fgColor", bg);
			}else if (cols[i].getLinkFgColumn()!=-1){
				el.setAttribute("fgColor", "Column="+cols[i].getSubstFgColumn());
			}
			// Type codes map to names: 0 text, 1 progress, 2 interval, 3 dayparts, 4 color. Any
			// other code writes no type attribute.
			if (cols[i].getColumnType()==0){
				el.setAttribute("type", "text");
			}else if (cols[i].getColumnType()==1){
				el.setAttribute("type", "progress");
				el.setAttribute("minimum", String.valueOf(cols[i].getMinValue()));
				el.setAttribute("maximum",String.valueOf(cols[i].getMaxValue()));
				el.setAttribute("percent", String.valueOf(cols[i].getPercent()));
				Debug.write("Column progress");
			}else if (cols[i].getColumnType()==2){
				el.setAttribute("type", "interval");
				// Each interval becomes a child of its column, holding a threshold value and a
				// colour in hex. getColor must not return null, or getRGB throws.
				for (int intervalIndex=0;intervalIndex<cols[i].getIntervalCount();intervalIndex++){
					ColumnInterval columnInterval = cols[i].getInterval(intervalIndex);
					Element intel = document.createElement("interval");
					int val = columnInterval.getValue();
					
					Color barva = columnInterval.getColor();
					String bg = Integer.toHexString(barva.getRGB());
					intel.setAttribute("value", String.valueOf(val));
					intel.setAttribute("color", bg);
					el.appendChild(intel);					
				}
				Debug.write("Column interval");
			}else if (cols[i].getColumnType()==3){
				el.setAttribute("type", "dayparts");
				el.setAttribute("interval", String.valueOf(cols[i].getAllIntervals()));
				el.setAttribute("subinterval", String.valueOf(cols[i].getDaypartInterval()));
			}else if (cols[i].getColumnType()==4){
				el.setAttribute("type", "color");
			}
			
			paramElement.appendChild(el);
		}
		current.appendChild(paramElement);
		
			paramElement = document.createElement("description");
			text = document.createTextNode(m_table.getDescription());
			paramElement.appendChild(text);
		current.appendChild(paramElement);
		
		// The print section is only added for printable tables. Page type, section, location and
		// unit are each an index into a MyProperties name array and must be in range.
		if (m_table.isPrintable()){
			paramElement = document.createElement("print");
			Element pgType = document.createElement("page");
			pgType.setAttribute("type", MyProperties.PsgrTypeList[m_table.getPageType()]);
			Element pgSection = document.createElement("pageSection");
			pgSection.setAttribute("type", MyProperties.PageSectionList[m_table.getSection()]);
			Element pgLocation = document.createElement("location");
			pgLocation.setAttribute("type", MyProperties.PageLocationList[m_table.getPrintLocation()]);
			pgLocation.setAttribute("unit", MyProperties.UnitList[m_table.getUnit()]);
			pgLocation.setAttribute("yValue", String.valueOf(m_table.getYValue()));
			// Nesting is print > page > pageSection > location, with the location carrying unit
			// and yValue.
			pgSection.appendChild(pgLocation);
			pgType.appendChild(pgSection);
			paramElement.appendChild(pgType);
			Debug.write("PRINT FORM");	
			current.appendChild(paramElement);
		}else{
			Debug.write("NORMAL FORM");
		}
		return current;
	}
	

}
