/*
 * Writes debug messages to standard output; loading the class first prints one startup banner.
 */
package rendavex.client.editor;

public class Debug {
    
    static {
        initComponents();
    }
    
    
    private static void initComponents() {
        System.out.println("Probiha DEBUG");
    }
    
    /** vypis zpravy
     * @param text vypisovana zprava
     */
    public static void write(String text) {
        System.out.println( text );
    }
}
