package rendavex.client.editor;

/**
 * Seznamy konstant editoru (nabidky comboboxu a hodnoty zapisovane do XML formulare).
 * Nejde o rendavex.utils.MyProperties, ktery cte config.properties.
 */
public class MyProperties {

    /** Zarovnani; index odpovida alignment 0/1/2 polozek, runtime porovnava malymi pismeny. */
    public static final String[] alignList = {"left", "center", "right"};

    /**
     * Nazvy akci nabizene v AddActionFrame. [0] musi byt ADD_VALUE_TEXT (mojeInit stavi jeho panel),
     * [13] SWITCH (AddActionFrame ho odebira tam, kde switch byt nesmi).
     */
    public static final String[] actionList = {
        "ADD_VALUE_TEXT", "VALIDATE", "SHOW_VALUE", "READ_VARIABLES", "REFRESH_DATA",
        "EXECUTE_QUERY", "SET_VALUE_CONSTANT", "SET_VALUE_VARIABLE", "SHOW_CONFIRM_DIALOG",
        "READ_MATRIX", "CLEAR_DATA", "SELECT_FIRST", "CLOSE_FORM", "SWITCH", "MULTIACTION",
        "GOTO_ACTION_MARK", "SELECT_BY_VALUE", "TRANSACTION", "OPEN_DIALOG", "BEGIN_TRANSACTION",
        "COMMIT_TRANSACTION", "ROLLBACK_TRANSACTION", "EXECUTE_MULTIQUERY_SPEC",
        "READ_MULTIDATA_SPEC", "REFRESH_MULTIDATA_SPEC", "SET_ITEM_VISIBILITY", "GET_PROPERTY",
        "RUN_PLUGIN", "PDF"};

    /** Styly polozek menu; index je MyMenuItem.getMenuType(). */
    public static final String[] MenuTypeList = {"normal"};

    /** Stranky tiskove sestavy: prvni, vsechny, posledni (StructurePdf). */
    public static final String[] PsgrTypeList = {"first", "all", "last"};

    /** Sekce stranky: zahlavi, telo, zapati (PagePdf). */
    public static final String[] PageSectionList = {"header", "body", "footer"};

    /** Umisteni na strance (PagePdf). */
    public static final String[] PageLocationList = {"absolute", "relative"};

    /** Jednotky umisteni. */
    public static final String[] UnitList = {"pixel", "row"};
}
