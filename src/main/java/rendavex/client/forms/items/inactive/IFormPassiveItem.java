/*
 * Contract for a passive form item: it exposes an AWT component for display and holds an
 * ItemStruct through a setter and getter.
 */
package rendavex.client.forms.items.inactive;

import java.awt.Component;

import rendavex.structures.form.ItemStruct;

public interface IFormPassiveItem {
	
//method return visual component	
	public Component getVisualComponent();
		
	public void setItemStruct(ItemStruct itemstruct);
		
	public ItemStruct getItemStruct();

}
