/*
 * Applet entry point that points the shared properties at a config.properties file beside the
 * applet's code base and reads them once. It then opens the main application window and keeps it
 * in the static Application.a field.
 */
package rendavex.client;

import java.net.URI;

import javax.swing.JApplet;

import rendavex.utils.MyProperties;

/**
 * Applet
 */
@SuppressWarnings("serial")
public class ClientApplet extends JApplet {

    /**
     * Applet initializer
     */
    @Override
	public void init() {
        initComponents();
        System.err.println(getCodeBase().toString());
        MyProperties.config_file = URI.create(getCodeBase()+"config.properties");
        // Called with an empty key right after config_file changes, so any loading that getString
        // does uses the new location.
        MyProperties.getString("");
        // ViewerFrame later takes its icon from this stored window.
        javax.swing.JFrame f = Application.a = new Application();
        f.show();
    }

    @Override
    public String getAppletInfo() {
        return "Applet";
    }

    /** This method is called from within the init() method to
     * initialize the form.
     */
    private void initComponents() {
        getContentPane().setLayout(new java.awt.BorderLayout());
            getContentPane().add(new javax.swing.JLabel("applet"));
    }

}
