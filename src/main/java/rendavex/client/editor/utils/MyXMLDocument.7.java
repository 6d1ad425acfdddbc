package rendavex.client.editor.utils;

import java.awt.Color;
import java.awt.Font;
import java.awt.Rectangle;
import java.util.Vector;

import javax.swing.DefaultListModel;
import org.w3c.dom.Element;
import org.w3c.dom.NodeList;

import rendavex.client.editor.Debug;
import rendavex.client.editor.MyProperties;
import rendavex.client.editor.NewForm;
import rendavex.client.editor.items.MyChart;
import rendavex.client.editor.items.MyChartSerie;
import rendavex.client.editor.items.MyComboBox;
import rendavex.client.editor.items.MyRadioButton;
import rendavex.client.editor.items.MyRadioGroup;
import rendavex.client.editor.items.MyTable;
import rendavex.utils.MyXMLFactory;

/**
 * Builds editor items from item elements in form XML and adds each one to its parent form. Every
 * create method reads the element at index i of itemsNL.
 */
public class MyXMLDocument {
/**
 * Offsets added to every x and y read from the XML (item bounds and chart zoom rectangles). Width
 * and height are never shifted. Both fields are static, so every form loaded through this class
 * shares them.
 */
private static int posunX=0;
private static int posunY=0;
	/*create radiobutton item*/
	private static void createRadioButtonItem(NodeList itemsNL,NewForm m_parentForm, int i){
	    Element temp=MyXMLFactory.getElement((Element)itemsNL.item(i),"itemTextID");
	    		
	    MyRadioButton RadioButton=new MyRadioButton(MyXMLFactory.getTagStringValue(temp).trim(),m_parentForm);
	    temp=MyXMLFactory.getElement((Element)itemsNL.item(i),"bounds");
	    RadioButton.setBounds(MyXMLFactory.getAttrIntValue(temp,"x")+posunX,MyXMLFactory.getAttrIntValue(temp,"y")+posunY,MyXMLFactory.getAttrIntValue(temp,"width"),MyXMLFactory.getAttrIntValue(temp,"height"));
	    temp=MyXMLFactory.getElement((Element)itemsNL.item(i),"properties");
	    // A missing properties element makes the button read-only instead of failing.
	    if(temp!=null){
	    RadioButton.setEditable(MyXMLFactory.getAttrBolValue(temp,"editable"));
	    }else{
	    	RadioButton.setEditable(false);
	    }
	    RadioButton.setActionsOnLoad(MyXMLDocument.getActions("onLoad",(Element)itemsNL.item(i)));
	    RadioButton.setActionsOnChange(MyXMLDocument.getActions("onChange",(Element)itemsNL.item(i)));
	    temp=MyXMLFactory.getElement((Element)itemsNL.item(i),"description");
	    RadioButton.setDescription(MyXMLFactory.getTagStringValue(temp).trim());
	    
	    m_parentForm.addNewItem(RadioButton);
	    }
	

	 /*create radiogroup item*/
	private static void createRadioGroupItem(NodeList itemsNL,NewForm m_parentForm, int i,Element activeItemsEl){
		/*create radiogroup*/
		Element temp=MyXMLFactory.getElement((Element)itemsNL.item(i),"itemTextID");
	    		
	    MyRadioGroup RadioGroup=new MyRadioGroup(MyXMLFactory.getTagStringValue(temp).trim(),m_parentForm);
	    DefaultListModel GroupList=new DefaultListModel();
	    RadioGroup.setDefoultModel(GroupList);
	    temp=MyXMLFactory.getElement((Element)itemsNL.item(i),"bounds");
	    RadioGroup.setBounds(MyXMLFactory.getAttrIntValue(temp,"x")+posunX,MyXMLFactory.getAttrIntValue(temp,"y")+posunY,MyXMLFactory.getAttrIntValue(temp,"width"),MyXMLFactory.getAttrIntValue(temp,"height"));
	    temp=MyXMLFactory.getElement((Element)itemsNL.item(i),"properties");
	    // With no properties element the group is read-only.
	    if(temp!=null){
	    RadioGroup.setEditable(MyXMLFactory.getAttrBolValue(temp,"editable"));
	    }else{
	    	RadioGroup.setEditable(false);
	    }
	    
	    /* create radio buttons*/
	    
	    NodeList radios=activeItemsEl.getElementsByTagName("radioButton");
	    Debug.write("Pocet radio buttonu>"+radios.getLength());
	    for(int c=0;c<radios.getLength();c++){
	    	Element ell=(Element) radios.item(c);
	    	 temp=MyXMLFactory.getElement(ell,"itemTextID");
	 	    		
	 	    
	 	     MyRadioButton RadioButton=new MyRadioButton(MyXMLFactory.getTagStringValue(temp).trim(),m_parentForm);
	 	    temp=MyXMLFactory.getElement(ell,"text");
	 	    RadioButton.setItemText(MyXMLFactory.getTagStringValue(temp).trim());
	 	    RadioButton.setCheck(MyXMLFactory.getAttrBolValue(ell,"default"));
	 	    temp=MyXMLFactory.getElement(ell,"bounds");
	 	    RadioButton.setBounds(MyXMLFactory.getAttrIntValue(temp,"x")+posunX,MyXMLFactory.getAttrIntValue(temp,"y")+posunY,MyXMLFactory.getAttrIntValue(temp,"width"),MyXMLFactory.getAttrIntValue(temp,"height"));
	 	    temp=MyXMLFactory.getElement(ell,"properties");
	 	    if(temp!=null){
	 	    RadioButton.setEditable(MyXMLFactory.getAttrBolValue(temp,"editable"));
	 	    }else{
	 	    	RadioButton.setEditable(false);
	 	    }
	 	    RadioButton.setActionsOnLoad(MyXMLDocument.getActions("onLoad",ell));
	 	    RadioButton.setActionsOnChange(MyXMLDocument.getActions("onChange",ell));
	 	    temp=MyXMLFactory.getElement(ell,"description");
	 	    RadioButton.setDescription(MyXMLFactory.getTagStringValue(temp).trim());
	 	    
	 	    
	 	    // Group buttons go only into the group's list model and are never added to the form
	 	    // directly. Their list order follows document order.
	 	    GroupList.addElement(RadioButton);
	    }
	    /* telo radiogroup*/
	    
	    
	    temp=MyXMLFactory.getElement((Element)itemsNL.item(i),"description");
	    RadioGroup.setDescription(MyXMLFactory.getTagStringValue(temp).trim());
	    m_parentForm.addNewItem(RadioGroup);
	}
	
	/*create combobox*/
	private static void createComboBoxItem(NodeList itemsNL,NewForm m_parentForm, int i){
		 Element temp=MyXMLFactory.getElement((Element)itemsNL.item(i),"itemTextID");
 		
		    
		    MyComboBox comboBox=new MyComboBox(MyXMLFactory.getTagStringValue(temp).trim(),m_parentForm);
		    temp=MyXMLFactory.getElement((Element)itemsNL.item(i),"bounds");
		    comboBox.setBounds(MyXMLFactory.getAttrIntValue(temp,"x")+posunX,MyXMLFactory.getAttrIntValue(temp,"y")+posunY,MyXMLFactory.getAttrIntValue(temp,"width"),MyXMLFactory.getAttrIntValue(temp,"height"));
		    temp=MyXMLFactory.getChildElement((Element)itemsNL.item(i),"font");
		    // Font is optional. The decode string has the form "face-STYLE-size", for example
		    // "Dialog-BOLD-12", with the style upper-cased before it is joined.
		    if(temp!=null){/*font*/
			      Font fnt=new Font("Dialog",Font.PLAIN,10);
			     String str=MyXMLFactory.getAttrStringValue(temp,"face");
			      str+="-"+MyXMLFactory.getAttrStringValue(temp,"style").toUpperCase();
			      str+="-"+MyXMLFactory.getAttrStringValue(temp,"size");
			      Font font=fnt;
			      fnt=fnt.decode(str);
			      comboBox.setItemFont(fnt); 
			      }
		    temp=MyXMLFactory.getElement((Element)itemsNL.item(i),"properties");
		    // Without properties, the combo box is read-only and its change actions are not
		    // blocked.
		    if(temp!=null){
		    	comboBox.setEditable(MyXMLFactory.getAttrBolValue(temp,"editable"));
		    	comboBox.setChangeBlocked(MyXMLFactory.getAttrBolValue(temp,"OnChangeBlocked"));
		    }else{
		    	comboBox.setEditable(false);
		    	comboBox.setChangeBlocked(false);
		    }
		    comboBox.setActionsOnLoad(MyXMLDocument.getActions("onLoad",(Element)itemsNL.item(i)));
		    comboBox.setActionsOnChange(MyXMLDocument.getActions("onChange",(Element)itemsNL.item(i)));
		    temp=MyXMLFactory.getElement((Element)itemsNL.item(i),"description");
		    comboBox.setDescription(MyXMLFactory.getTagStringValue(temp).trim());
		    
		    m_parentForm.addNewItem(comboBox);
	}
	
	/*create and load table*/
	private static void createTableItem(NodeList itemsNL,NewForm m_parentForm, int i){
		 Element temp=MyXMLFactory.getElement((Element)itemsNL.item(i),"itemTextID");
		    		
		    MyTable table=new MyTable(MyXMLFactory.getTagStringValue(temp).trim(),m_parentForm);
		    temp=MyXMLFactory.getElement((Element)itemsNL.item(i),"bounds");
		    table.setBounds(MyXMLFactory.getAttrIntValue(temp,"x")+posunX,MyXMLFactory.getAttrIntValue(temp,"y")+posunY,MyXMLFactory.getAttrIntValue(temp,"width"),MyXMLFactory.getAttrIntValue(temp,"height"));
		      temp=MyXMLFactory.getChildElement((Element)itemsNL.item(i),"font");
		      if(temp!=null){/*font*/
			      Font fnt=new Font("Dialog",Font.PLAIN,10);
			     String str=MyXMLFactory.getAttrStringValue(temp,"face");
			      str+="-"+MyXMLFactory.getAttrStringValue(temp,"style").toUpperCase();
			      str+="-"+MyXMLFactory.getAttrStringValue(temp,"size");
			      Font font=fnt;
			      fnt=fnt.decode(str);
			      table.setItemFont(fnt); 
			      }
		      temp=MyXMLFactory.getElement((Element)itemsNL.item(i),"properties");
		      int bgclr=0;
		      // The fore color is parsed and set before the back color. If either value fails to
		      // parse, the catch resets both colors, to black text on white.
		      try{
		      String str=MyXMLFactory.getAttrStringValue(temp,"forecolor");
		      // Parsed as a long and then cast, so eight hex digits still fit. Color(int) uses
		      // only the low 24 bits, so "00FF00" gives pure green.
		      bgclr = (int) Long.parseLong(str, 16);
		      Color clr = new Color(bgclr);
		      table.setForeColor(clr);
		      str=MyXMLFactory.getAttrStringValue(temp,"backcolor");
		      bgclr = (int) Long.parseLong(str, 16);
		      clr = new Color(bgclr);
		      table.setBackColor(clr);
		      }catch(Exception e){
		    	  Debug.write(e.getMessage());
		    	  Color clr=new Color(0);
		    	  clr=clr.WHITE;
		    	  table.setBackColor(clr);
		    	  clr=clr.BLACK;
		    	  table.setForeColor(clr);  
		      }
		      /*create actions*/
		      
		      table.setActionsOnLoad(MyXMLDocument.getActions("onLoad",(Element)itemsNL.item(i)));
		      table.setActionsOnChange(MyXMLDocument.getActions("onChange",(Element)itemsNL.item(i)));
		      table.setActionsOnDoubleClick(MyXMLDocument.getActions("onDoubleClick",(Element)itemsNL.item(i)));
		      /*create columns*/
		      table.setColumns(MyXMLDocument.getColumns((Element)itemsNL.item(i)));
		      
		      /*create row height*/
		      
		      table.setRowHeight(MyXMLFactory.getTagIntValue((Element)itemsNL.item(i),"rowHeight"));
		      /*set lister id*/
		      temp=MyXMLFactory.getElement((Element)itemsNL.item(i),"lister");
		      table.setListerID(MyXMLFactory.getTagStringValue(temp).trim());
		      /*set description*/
		      temp=MyXMLFactory.getElement((Element)itemsNL.item(i),"description");
		      table.setDescription(MyXMLFactory.getTagStringValue(temp).trim());
		      
		      // The print settings are read only for printable forms. They require a
		      // print/page/pageSection/location chain under the item.
		      if(m_parentForm.isPrintable()){
		    	  Debug.write("ANALYZA PRINTABLE");
		    	  /*print element*/
		    	  temp=MyXMLFactory.getElement((Element)itemsNL.item(i),"print");
		    	  Element page=MyXMLFactory.getElement(temp,"page");
		    	  // val is reused for every print setting below. A type string that matches no
		    	  // list entry leaves val as the previous step set it, and the first step starts
		    	  // from 0.
		    	  int val=0;
		    	 String str=MyXMLFactory.getAttrStringValue(page,"type");
		    	 if(str.compareTo(MyProperties.PsgrTypeList[0])==0){
			    		 val=0;
			    		 Debug.write("FIRST");
		    	 }
		    	 if(str.compareTo(MyProperties.PsgrTypeList[1])==0){
		    		 val=1;
		    		 Debug.write("ALL");
		    	 }
		    	 if(str.compareTo(MyProperties.PsgrTypeList[2])==0){
		    		 val=2;
		    		 Debug.write("LAST");
		    	 }
		    	 table.setPageType(val);
		    	 /*pageSection*/
		    	 Element section=MyXMLFactory.getElement(page,"pageSection");
		    	 str=MyXMLFactory.getAttrStringValue(section,"type");
		    	 if(str.compareTo(MyProperties.PageSectionList[0])==0){
			    		 val=0;
		    	 }
		    	 if(str.compareTo(MyProperties.PageSectionList[1])==0){
		    		 val=1;
		    	 }
		    	 if(str.compareTo(MyProperties.PageSectionList[2])==0){
		    		 val=2;
		    	 }
		    	 table.setSection(val);
		    	 /*print location*/
		    	 Element location=MyXMLFactory.getElement(section,"location");
		    	 str=MyXMLFactory.getAttrStringValue(location,"type");
		    	 if(str.compareTo(MyProperties.PageLocationList[0])==0){
			    		 val=0;
		    	 }
		    	 if(str.compareTo(MyProperties.PageLocationList[1])==0){
		    		 val=1;
		    	 }
		    	 table.setPrintLocation(val);
		    	 /*unit*/
		    	 str=MyXMLFactory.getAttrStringValue(location,"unit");
		    	 if(str.compareTo(MyProperties.UnitList[0])==0){
			    		 val=0;
		    	 }
		    	 if(str.compareTo(MyProperties.UnitList[1])==0){
		    		 val=1;
		    	 }
		    	table.setUnit(val);
		    	
		    	int yval=MyXMLFactory.getAttrIntValue(location,"yValue");
		    	table.setYValue(yval);
		      }
		      /*add item to model*/
		      m_parentForm.addNewItem(table);
	}
	
	/**
	 * Reads chart text, data series, properties, zoom, axes, font, actions, alignment and
	 * description. The data, properties, cursorType, zoom and axis elements are all expected to be
	 * present.
	 */
	private static void createChartItem(NodeList itemsNL,NewForm m_parentForm, int i){
		 Element temp=MyXMLFactory.getElement((Element)itemsNL.item(i),"itemTextID");
		 MyChart chart=new MyChart(MyXMLFactory.getTagStringValue(temp).trim(),m_parentForm);
		 /*chart bounds*/
		 temp=MyXMLFactory.getElement((Element)itemsNL.item(i),"bounds");
		 chart.setBounds(MyXMLFactory.getAttrIntValue(temp,"x")+posunX,MyXMLFactory.getAttrIntValue(temp,"y")+posunY,MyXMLFactory.getAttrIntValue(temp,"width"),MyXMLFactory.getAttrIntValue(temp,"height"));
		 /*chart text*/
		 temp=MyXMLFactory.getElement((Element)itemsNL.item(i),"text");
		 
		 chart.setText(MyXMLFactory.getTagStringValue(temp).trim());
		 /* chart data */
		 /* analyza DataSerie*/
		 temp=MyXMLFactory.getElement((Element)itemsNL.item(i),"data");
		 String typ=MyXMLFactory.getAttrStringValue(temp,"type");
		 // Only the exact string "number" selects type 0. Any other value, including a different
		 // case, selects type 1.
		 chart.setSerieType(typ.equals("number")==true?0:1);
		 
		 /*vyhledani vsech el dataserie*/
		 NodeList n=((Element)itemsNL.item(i)).getElementsByTagName("dataserie");
		 /*#dynamickyVectorNEodhaduJePocetDataSerie*/
		 Vector v=new Vector();
		 for(int j=0;j<n.getLength();j++) {
			 v.addElement(n.item(j));}
		 /*sestaveni datove serie*/
		 int ct=n.getLength();
		 Debug.write("Series count:"+ct);
		 MyChartSerie[] data_list=new MyChartSerie[ct];
		 for(int k=0;k<ct;k++){
			 Element el=(Element) v.elementAt(k);
			 data_list[k]=new MyChartSerie();
			 data_list[k].setTitle(MyXMLFactory.getTagStringValue(el).trim());
			 data_list[k].setShowPoint(MyXMLFactory.getAttrBolValue(el, "showpoints"));
			 data_list[k].setPenWidth(MyXMLFactory.getAttrIntValue(el,"penwidth"));
			 int bgclr=0;
				try{
				     // If a series colour is missing or cannot be parsed, the series falls back to
				     // black.
				     String str=MyXMLFactory.getAttrStringValue((Element)n.item(k),"bgColor");
				     bgclr = (int) Long.parseLong(str, 16);
				      Color clr = new Color(bgclr);
				      data_list[k].setColor(clr);

				}catch(Exception e){
					  Debug.write(e.getMessage());
				      Color clr=new Color(0);
				      clr=clr.BLACK;
				      data_list[k].setColor(clr);
				}
			 data_list[k].setShowLegend(MyXMLFactory.getAttrBolValue(el, "showlegend"));
		 }
		 chart.setDataSeries(data_list);
		/* properties*/
		 temp=MyXMLFactory.getElement((Element)itemsNL.item(i),"properties");
		 /*show legend*/
		 chart.setShowLegend(MyXMLFactory.getAttrBolValue(temp,"showlegend"));
		/*bg color*/		 
		int bgclr=0;
			// If the chart background is missing or cannot be parsed, it falls back to white.
			try{
			     String str=MyXMLFactory.getAttrStringValue(temp,"bgColor");
			     bgclr = (int) Long.parseLong(str, 16);
			      Color clr = new Color(bgclr);
			      chart.setBgColor(clr);

			}catch(Exception e){
				  Debug.write(e.getMessage());
			      Color clr=new Color(0);
			      clr=clr.WHITE;
			      chart.setBgColor(clr);
			}
		Element temp2=MyXMLFactory.getElement(temp,"cursorType");
		chart.setHCursor(MyXMLFactory.getAttrBolValue(temp2,"horizontaltrace"));
		chart.setVCursor(MyXMLFactory.getAttrBolValue(temp2,"verticaltrace"));
		/*zoom*/
		
		temp=MyXMLFactory.getElement((Element)itemsNL.item(i),"zoom");
		String zm=MyXMLFactory.getAttrStringValue(temp,"type");
		Debug.write("ZOOM>"+temp.getTagName()+"="+zm);
		// Any zoom type other than the window type is treated as component zoom, which then
		// requires both the bounds1 and bounds2 elements.
		if(zm.compareTo(MyChart.TYPE_STR_WINDOW)==0){
			boolean bl=MyXMLFactory.getAttrBolValue(temp,"sizeable");
			chart.setZoom(MyChart.ZOOM_TYPE_WINDOW,bl);
		}else{
			chart.setZoom(MyChart.ZOOM_TYPE_COMPONENT,false);
			/*nacist bounds*/
			Element el=MyXMLFactory.getElement(temp, "bounds1");
			int x=MyXMLFactory.getAttrIntValue(el,"x")+posunX;
			int y=MyXMLFactory.getAttrIntValue(el,"y")+posunY;
			int width=MyXMLFactory.getAttrIntValue(el,"width");
			int height=MyXMLFactory.getAttrIntValue(el,"height");
			Rectangle rect=new Rectangle(x,y,width,height);
			chart.setSourceBounds(rect);
			el=MyXMLFactory.getElement(temp, "bounds2");
			x=MyXMLFactory.getAttrIntValue(el,"x")+posunX;
			y=MyXMLFactory.getAttrIntValue(el,"y")+posunY;
			width=MyXMLFactory.getAttrIntValue(el,"width");
			height=MyXMLFactory.getAttrIntValue(el,"height");
			rect=new Rectangle(x,y,width,height);
			chart.setZoomBounds(rect);
			
		}
		
		/*axis*/
		temp=MyXMLFactory.getElement((Element)itemsNL.item(i),"axis");
		temp2=MyXMLFactory.getElement(temp,"xAxis");
		chart.setTitleX(MyXMLFactory.getAttrStringValue(temp2,"text"));
		chart.setXAxisX(MyXMLFactory.getAttrIntValue(temp2,"x"));
		chart.setXAxisY(MyXMLFactory.getAttrIntValue(temp2,"y"));
		chart.setXAxisZoom(MyXMLFactory.getAttrBolValue(temp2,"zoomable"));
		/*y*/
		temp2=MyXMLFactory.getElement(temp,"yAxis");
		chart.setTitleY(MyXMLFactory.getAttrStringValue(temp2,"text"));
		chart.setYAxisX(MyXMLFactory.getAttrIntValue(temp2,"x"));
		chart.setYAxisY(MyXMLFactory.getAttrIntValue(temp2,"y"));		
		chart.setYAxisZoom(MyXMLFactory.getAttrBolValue(temp2,"zoomable"));
		/*font*/
		temp=MyXMLFactory.getChildElement((Element)itemsNL.item(i),"font");
	      // Same optional font handling as for the combo box and table.
	      if(temp!=null){/*font*/
		      Font fnt=new Font("Dialog",Font.PLAIN,10);
		     String str=MyXMLFactory.getAttrStringValue(temp,"face");
		      str+="-"+MyXMLFactory.getAttrStringValue(temp,"style").toUpperCase();
		      str+="-"+MyXMLFactory.getAttrStringValue(temp,"size");
		      fnt=fnt.decode(str);
		      chart.setItemFont(fnt); 
		      }
	    /*actions*/
		 chart.setActionsOnLoad(MyXMLDocument.getActions("onLoad",(Element)itemsNL.item(i)));
		 chart.setActionsOnClick(MyXMLDocument.getActions("onClick",(Element)itemsNL.item(i)));
		 chart.setActionsOnMove(MyXMLDocument.getActions("onMove",(Element)itemsNL.item(i)));
	     /*align*/
		 temp=MyXMLFactory.getElement((Element)itemsNL.item(i),"align");
		 /*set alignment*/
		 chart.setAlignment(MyXMLFactory.getTagStringValue(temp).trim());
		 /*description*/
		 temp=MyXMLFactory.getElement((Element)itemsNL.item(i),"description");
		 chart.setDescription(MyXMLFactory.getTagStringValue(temp).trim());
		 /*nastavit chart do modelu*/
		 m_parentForm.addNewItem(chart);
	}
}
