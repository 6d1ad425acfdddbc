package rendavex.client.forms.items.active;

import java.awt.Component;

import rendavex.client.forms.FormPanel;
import rendavex.structures.form.ItemStruct;
import rendavex.structures.storagemng.SMResponseStruct;

/**
 * Aktivni polozka formulare: ma hodnotu, plni se daty a spousti akce svych udalosti
 * pres vlastnika (FormPanel).
 */
public interface IFormActiveItem {

    /** komponenta, ktera se vklada do formulare (napr. JScrollPane kolem tabulky) */
    public Component getVisualComponent();

    /**
     * Each implementation casts the struct to its own subtype, so passing a struct of another kind
     * throws ClassCastException.
     */
    public void setItemStruct(ItemStruct itemStruct);

    public ItemStruct getItemStruct();

    public String getTextID();

    public void setOwner(FormPanel owner);

    public Object getValue();

    public void setValue(Object value);

    /** naplni polozku vysledkem dotazu */
    public void refreshData(SMResponseStruct result);

    /**
     * Runs the item's onLoad actions through the owner, so setOwner has to come first in every
     * implementation shown.
     */
    public void fireOnLoad();
}
