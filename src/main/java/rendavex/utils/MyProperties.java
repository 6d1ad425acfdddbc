package rendavex.utils;

import java.io.DataInputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.net.URI;
import java.util.Enumeration;
import java.util.MissingResourceException;
import java.util.Properties;

/**
* Wrapper pro nacitani Properties
*/
public class MyProperties {
    private static Properties prop = null;
    
    /**
     * May be a path String or a URI; any other type leaves the properties empty but loaded.
     */
    public static Object config_file = "./config.properties";
    
    private MyProperties() {
    }
    
    /**
    * Vraci hodnotu k zadanemu klici
    * nebo null
    */
    public static String getString(String key) throws StringIndexOutOfBoundsException {
        if (prop==null) loadProperties();
        // When loading failed, every lookup returns this fallback and the next call tries to load
        // again.
        if (prop==null) return "";
        return prop.getProperty(key);
    }
    
    /**
    * Vraci hodnotu k zadanemu klici
    * nebo hru logickou 0 jako FALSE
    */
    public static boolean getBool(String key) throws StringIndexOutOfBoundsException {
        if (prop==null) loadProperties();
        if (prop==null) return false;
         // Only the exact value "1" counts as true.
         return "1".equals(prop.getProperty(key));
    }
    
    /**
     * Vraci ciselnou hodnotu k zadanemu klici
     * nebo -1
     */
    public static int getInt(String key) throws StringIndexOutOfBoundsException {
        if (prop==null) loadProperties();
        if (prop==null) return -1;
        
        int number = -1;
        try {
            number = Integer.parseInt(prop.getProperty(key));
        } catch (NumberFormatException e) {
            // number is not parseable
            number=-1;
        }
       return number;
    }
    
    /**
     * Zavedeni properties
     * pokud je drive zavedeno, nic nedela
     * kdyz zavedeni selze, prop zustane null
     */
    private static synchronized void loadProperties() throws MissingResourceException {
        // Checked under the class lock so concurrent first calls load the file once.
        if (prop!=null) return;
        
        System.err.println("Zavedeni properties");
        try{
            prop = new Properties();
            if (config_file instanceof String) prop.load( new DataInputStream( new FileInputStream( new File((String)config_file) )));
            if (config_file instanceof URI) prop.load( new DataInputStream( new FileInputStream( new File((URI)config_file) )));
            // Printing calls getString on each key while prop is already set, so it does not
            // reload.
            System.err.println(toStringStatic());
            System.err.println("Properties zavedeny ");
        } catch (IOException e){
            // property se nenactou
            System.err.println("Exception - properties not loaded " + e.getMessage());
            // Reset so a later call retries loading rather than using a half-filled object.
            prop=null;
        }
    }
    
    /**
    * Vrati vypis vsech properties
    */
    public static String toStringStatic(){
    // If loading failed prop is still null and an empty listing is returned.
    if (prop==null) loadProperties();
    if (prop==null) return "";
        String s="";
        String key;
        
        Enumeration h = prop.propertyNames();
        s +="----------------------------\n";
        s +="Nactene properties:"+h.toString()+"\n";
        while(h.hasMoreElements()) {
            key=(String)h.nextElement();
            s += key + "=" + getString(key)+"\n";
        }
        s +="----------------------------";
        return s;
    }
}
