/*
 * Turns a format string into display rules and applies them both ways between stored values and
 * the text shown to the user. The constructor runs init, which decodes the "=foi ...=" section
 * into number, date, time or date-time flags and digit counts. It then strips that section and
 * splits the rest on "=value=" into the text placed before and after the value.
 * valueToStringByFormat formats numbers with the prepared NumberFormat, adds the prefix and
 * postfix, and converts dates through MyDate, while stringToValueByFormat turns user input back
 * into a form for storage.
 */
package rendavex.utils;

import java.math.BigDecimal;
import java.text.NumberFormat;

/**
* Trida urcena pro formatovaci management nad rodickou tridou pro vypis atributu
*/
public class MyOutFormat {
    private String m_format = null;
    private String m_redFormat = null;
    private String m_foi = null;   // foi cast formatu
    private boolean m_isDate = false;
    private boolean m_isDateTime = false;
    private boolean m_isTime = false;
    private boolean m_isNumber = false; // cislo
    /**
     * Integer digit count read before the dot; -1 leaves NumberFormat's integer digit limits at
     * their defaults.
     */
    private int m_intDigits = -1;
    private int m_decDigits = -1;  // pocet desetinych mist
    private String m_text    = ""; // notace uzivatelskeho formatu pred hodnotou
    private String m_color   = "";
    private boolean m_isFoi = false;
    private boolean m_foiEff  = false;  // Zda je format pouzity
    /**
     * Reduced format split on "=value=": index 0 is the prefix, index 1 the postfix; stays null
     * when the reduced format is blank.
     */
    private String[] m_prefix_postfix = null; // polozky zvolene uzivatelskym formatem
    
    // foi format structures
    private NumberFormat m_nf = null;
    
    /**
     * Without init every flag stays false and m_prefix_postfix stays null, so
     * valueToStringByFormat returns value.toString() unchanged.
     */
    public MyOutFormat() {
        
    }
    
    public MyOutFormat(String Format) {
        m_format = Format;
        init();
    }

    private void init() {
        // decodeFoi must run first, because it sets m_isFoi through getFoi, and removeFoi returns
        // the format untouched while that flag is false.
        decodeFoi(); // dekoduje foi cast formatu
        m_redFormat = removeFoi();
        if(!m_redFormat.trim().equals("")) {
            // String.split drops trailing empty strings, so "pred =value=" yields only ["pred "]
            // and "=value= za" yields ["", " za"]; a format without the marker gives one element,
            // used as a prefix only.
            m_prefix_postfix = m_redFormat.split("=value=");
        }
        if(m_isNumber) {
            m_nf = NumberFormat.getInstance();
            // Minimum and maximum fraction digits are pinned to the same count, so every number
            // shows exactly that many decimals, e.g. 2 turns 3.1 into 3.10.
            m_nf.setMaximumFractionDigits(m_decDigits);
            m_nf.setMinimumFractionDigits(m_decDigits);
            if(m_intDigits > 0) {
                m_nf.setMaximumIntegerDigits(m_intDigits);
                m_nf.setMinimumIntegerDigits(m_intDigits);
            }
        }
    }
     
    /**
     * Az je jednou decodovan format predavam sem hodnotu 
     * jejiz retezcovou podobu chci zobrazit uzivateli
     * @param value
     * @return value - value in string format from database with added prefix and postfix from MyAttrFormat attributes
     */
    public String valueToStringByFormat(Object value) {
        if(value == null)
            return null;

        String valStr = value.toString();
        // An empty string skips the prefix, postfix and date conversion entirely.
        if(valStr.equalsIgnoreCase("")) {
            return valStr;
        }
        if(m_isNumber) { // Pouziti ciselneho formatu
            Double dblValue = null;
            String ftdStr = null;
            try {
                if(value instanceof String) {
                    // String input is parsed as a double; when decimals were given it is first
                    // rounded half-down through BigDecimal, e.g. "3.14159" with 2 decimals becomes
                    // 3.14.
                    dblValue = Double.valueOf((String)value);
                    if(m_decDigits > 0) {
                        BigDecimal bdVal = new BigDecimal(dblValue.doubleValue());
                        bdVal = bdVal.setScale(m_decDigits, BigDecimal.ROUND_HALF_DOWN);
                        dblValue = new Double(bdVal.doubleValue());
                    }
                    ftdStr = m_nf.format(dblValue);
                }else{
                    // Non-string values such as Double go straight to NumberFormat.format.
                    ftdStr = m_nf.format(value);
                }
                // Every comma in the formatted text becomes a dot, so a locale that writes "3,14"
                // yields "3.14".
                valStr = ftdStr.replace(',','.');
            } catch(Exception e) {
                // On any failure valStr keeps value.toString(), and the prefix and postfix are
                // still applied below.
                Log.writeLog("Exception in MyOutFormat valueToStringByFormat - value:" + value.toString() + 
                             "format" + m_format);
            }
        }

        // With format "Cena: =value= Kc =foi #X.2=" the parts are "Cena: " and " Kc ", so 3.14159
        // becomes "Cena: 3.14 Kc ".
        if(m_prefix_postfix != null) { // Je zadan prefix a/nebo postfix
            if(m_prefix_postfix.length > 0) { // Zjistim, zda mam cos pred
                if((m_prefix_postfix[0] != null)) {// Neco pred je
                    valStr = m_prefix_postfix[0] + valStr; // Pridam co je pred
                }
            }
            if(m_prefix_postfix.length > 1) { // Zjistim, zda mam cos po
                if((m_prefix_postfix[1] != null)) { // Neco po jeste je
                    valStr += m_prefix_postfix[1]; //Pridam co je po
                }
            }
        }
        // Date conversion runs after the prefix and postfix are attached, so MyDate receives the
        // whole decorated string; decodeFoi turns date plus time into date-time alone.
        if(m_isDate)
            valStr = MyDate.convDateToString(valStr);
        if(m_isTime)
            valStr = MyDate.convTimeToString(valStr);
        if(m_isDateTime)
            valStr = MyDate.convDateTimeToString(valStr);
        return valStr;
    }
    
    /**
     * Predpoklada ze se do DB bude vkladat v String bez uvozovek
     */
    public Object stringToValueByFormat(String strVal) {
        if(strVal == null)
            return null;
        // Flags are checked in the order number, time, date, date-time, and the first match
        // decides; input with no format flag is returned as given.
        if(m_isNumber) { // Odstraneni bilych znaku z ciselne hodnoty
            return trimAll(strVal);
        }
        if(m_isTime) {
            return MyDate.convTimeToDBString(strVal);
        }
        if(m_isDate) {
            return MyDate.convDateToDBString(strVal);
        }
        if(m_isDateTime) {
            return MyDate.convDateTimeToDBString(strVal);
        }
        return strVal;
    }
        
    /*
     * Odstrani vsechny bile znaky z retezce
     */
    private String trimAll(String inpStr) {
        // Trimming first only affects the logged text; the loop also drops inner Unicode space
        // separators such as no-break space and all Java whitespace, e.g. " 1 234 " gives "1234".
        String tmpStr = inpStr.trim();
        Log.writeLog("In trimAll - inp string:" + tmpStr);
        StringBuffer tmpBuffStr = new StringBuffer();
        for(int i=0;i<tmpStr.length();i++) {
            char ch = tmpStr.charAt(i);
            if(Character.isSpaceChar(ch))
                continue;
            if(Character.isWhitespace(ch))
                continue;
            tmpBuffStr.append(ch);
        }
        return tmpBuffStr.toString();
    }
        
    /**
     * Finds the foi section case-insensitively but copies it from the original text, from "=foi"
     * through the next "=". For example, "Cena =FOI #8.2= Kc" gives "=FOI #8.2="; without a
     * closing "=" m_isFoi stays false.
     */
    private void getFoi() {
        m_foi = null;
        m_isFoi = false;
        if(m_format == null || m_format.equals(""))
            return;
        
        int inx1 = m_format.toLowerCase().indexOf("=foi");
        if(inx1 == -1)
            return;
        
        int inx2 = m_format.toLowerCase().indexOf("=", inx1+1);
        if(inx2 == -1)
            return;
        m_foi = m_format.substring(inx1, inx2+1);
        m_isFoi = true;
    } 
    
    // odstraneni =foi >######.## = z formatu a vraceni redukciovaneho formatu
    private String removeFoi(){
        // Keeps the text before "=foi" and the text after the closing "=", e.g. "Cena: =value= Kc
        // =foi #X.2=" reduces to "Cena: =value= Kc "; the tail is appended only when at least two
        // characters follow the closing "=".
        String foi=m_format;
        String newfoi="";

        if (!m_isFoi) 
            return m_format;

        int f = foi.toLowerCase().indexOf("=foi");
        if (f-1>0)
            newfoi = foi.substring(0,f);

        int indx;
        for (indx=f+3;indx<foi.length();indx++){
            if (foi.charAt(indx)=='=') break;
        }
        if (indx+1<foi.length()-1)
            newfoi = newfoi + foi.substring(indx+1);
        
        Log.writeLog("remove FOI:" + foi+">>>"+newfoi);

        return newfoi;
    }

    /**
     * A "#" anywhere in the foi section marks a number format, and digit counts are read around
     * its first dot.
     */
    public void decodeFoi() {
        getFoi();
        if(m_isFoi == false)
            return;

        if (m_foi.indexOf("#")!=-1) {
            m_isNumber = true;
            int inxDot = m_foi.indexOf(".");
            // Without a dot the method returns here, leaving m_decDigits at -1 and skipping the
            // date and time checks.
            if(inxDot == -1)
                return; 
            
            String strnum=null;
            m_decDigits = -1;
            // The decimal count is the text from after the dot up to the next space or "=":
            // "#8.2=" gives 2, while "X" or non-digits leave -1.
            for(int i=inxDot; i<m_foi.length(); i++) { // Hledam pocet desetinych mist za teckou
                if((m_foi.charAt(i) == ' ') || 
                   (m_foi.charAt(i) == '=')) {
                    strnum = m_foi.substring(inxDot+1,i);
                    if(!strnum.equalsIgnoreCase("X")) {
                        try {
                            m_decDigits = Integer.parseInt(strnum); 
                        }catch(NumberFormatException e) {       
                        }
                    }
                    break;
                }
            }
            m_intDigits = -1;
            // The integer count is the text between the nearest space or "#" before the dot and
            // the dot itself: "#8.2" gives 8, and "######.##" gives an empty string, so -1.
            for(int i=inxDot; i>=0; i--) { // Hledam  /### pred teckou
                if((m_foi.charAt(i) == ' ') || 
                   (m_foi.charAt(i) == '#')) {
                    strnum = m_foi.substring(i+1,inxDot);
                    if(!strnum.equalsIgnoreCase("X")) {
                        try {
                            m_intDigits = Integer.parseInt(strnum); 
                        }catch(NumberFormatException e) {
                        }
                    }
                    break;
                }
            }
            m_foiEff = true;
        }
        // "date" and "time" are matched case-sensitively, unlike the "=foi" search.
        if(m_foi.indexOf("date")!=-1){
            m_isDate = true;
            m_foiEff = true;
        }
        if(m_foi.indexOf("time")!=-1){
            m_isTime = true;
            m_foiEff = true;
        }
        // A format naming both date and time is treated as date-time only.
        if( (m_isTime == true) && (m_isDate == true)) {
            m_isDateTime = true;
            m_isDate = false;
            m_isTime = false;
        }
    }
    
    /**
     * Prints "Return string:pred 123.46789 za": there is no foi section, so the value is only
     * wrapped in the text around "=value=".
     */
    public static void main(String[] args) {
        MyOutFormat myFormat = new MyOutFormat("pred =value= za");
        Double dNum = new Double(123.46789);
        String ret = myFormat.valueToStringByFormat(dNum);
        System.out.println("Return string:" + ret);
    }
}
