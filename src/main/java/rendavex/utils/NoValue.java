/*
 * Marker object standing for a missing value, plus string tests that recognise its text form by
 * substring.
 */
package rendavex.utils;

import java.io.Serializable;

public class NoValue implements Serializable {
    public static final String ID_STRING = "#NoValue";
    
    public static final String PROGRAMMABLE = "programmable";
    
    private String m_description = null;
    
    public NoValue() {
        m_description = "empty object";
    }
    public NoValue(String description) {
        m_description = description;
    }
    
    public String getDescription() {
        return m_description;
    }    
    
    /**
     * True wherever "#NoValue" appears, including in any NoValue's toString output.
     */
    public static boolean isStringNoValue(String str) {
        if(str.indexOf(ID_STRING) >= 0)
            return true;
        return false;
    }
    
    public static boolean isNoValue(Object obj) {
        if(obj instanceof NoValue)
            return true;
        return false;
    }
    
    /**
     * Dotaz na to, zda daný řetezec je programovatelny objekt
     */
    public static boolean isStringNoValueProgrammable(String str) {
        // Both markers may appear anywhere and in any order: new
        // NoValue("programmable").toString() gives "(#NoValue programmable )", which passes.
        if(    ( str.indexOf(  ID_STRING  ) >= 0 )
           &&
               ( str.indexOf(  PROGRAMMABLE  ) >= 0 )
        )
            return true;
        return false;
    }
    
    public String toString() {
        return "(" + ID_STRING + " " + m_description + " )";
    }

}
