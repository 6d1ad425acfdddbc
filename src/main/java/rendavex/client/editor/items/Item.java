package rendavex.client.editor.items;

import rendavex.client.editor.NewForm;
import rendavex.client.editor.utils.Action;

/**
 * Setters take Object[] while getters return Action[].
 */
public interface Item {

    /**
     * Vraci textove ID polozky
     * @return String
     */
    String getItemTextID();
    /**
     * Metoda set Item Text ID
     * @param item
     */
    void setItemTextID(String item);

    /**
     * Getter metoda popisu polozky
     * @return String
     */
    String getDescription();
    /**
     * Setter metoda popisu polozky
     * @param description
     */
    void setDescription(String description);

    /**
     * Getter pole akci, ktere se maji provest pri nacteni formulare
     * @return
     */
    Action[] getActionsOnLoad();
    /**
     * Setter pole akci, ktere se maji provest pri nacteni formulare
     * @param bundle
     */
    void setActionsOnLoad(Object[] bundle);

    /**
     * Getter pole akci na udalost klik
     * @return
     */
    Action[] getActionsOnClick();
    /**
     * Setter pole akci na udalost klik
     * @param bundle
     */
    void setActionsOnClick(Object[] bundle);

    /**
     * Getter pole akci, na udalost dvoj klik
     * @return
     */
    Action[] getActionsOnDoubleClick();
    /**
     * Setter pole akci, na udalost dvoj klik
     * @param bundle
     */
    void setActionsOnDoubleClick(Object[] bundle);

    /**
     * Getter pole akci, na udalost zmeny hodnoty prvku
     * @return
     */
    Action[] getActionsOnChange();
    /**
     * Setter pole akci, na udalost zmeny hodnoty prvku
     * @param bundle
     */
    void setActionsOnChange(Object[] bundle);

    /**
     * Vrati informaci o akcich pri nacteni formulare jako retezec
     * @return String
     */
    String getActionsOnLoadAsString();
    /**
     * Vrati informaci o akci onClick jako retezec
     * @return String
     */
    String getActionsOnClickAsString();
    /**
     * Vrati informaci o akci onDoubleClick jako retezec
     * @return String
     */
    String getActionsOnDoubleClickAsString();
    /**
     * Vrati informaci o akci onChange jako retezec
     * @return String
     */
    String getActionsOnChangeAsString();

    /**
     * Vrati typ polozky
     * @return
     */
    int getItemType();
    /**
     * Navrati rodicovsky formular, kterym je polozka definovana
     */
    NewForm getForm();

    /**
     * Zobrazi polozku
     */
    void showItem();
    /**
     * Skryje polozku
     */
    void hideItem();

    /**
     * Metoda nastaveni informace o <code>Zalozce</code> komponenty
     * @param useTab
     */
    void setPartOfTabbedPane(boolean useTab);
    /**
     * Metoda vraci informaci zda je komponenta soucasti <code>Zalozky</code>
     * @return true, pokud je soucasti <code>Zlaozky</code>
     */
    boolean isPartOfTabbedPane();
}
