/*
 * Top-level "DB Viewer" window whose only content is a ViewerPanel filling its center. The panel
 * gets the frame so it can own the edit dialogs. Closing the window disposes only this window, and
 * its icon comes from the main window in Application.a, which must be set before this frame is
 * built.
 */
package rendavex.client.dbviewer;

import java.awt.BorderLayout;
import java.awt.Image;

import javax.swing.JFrame;
import javax.swing.JPanel;

import rendavex.client.Application;

/**
* ViewerFrame
*/
@SuppressWarnings("serial")
public class ViewerFrame extends JFrame {
    private JPanel jPanel1;
    
    /** Creates new form ViewerFrame */
    public ViewerFrame() {
        initComponents();
        // Placed at a fixed offset from the screen's top-left corner once pack has sized it.
        setLocation(20,40);        
    }

    /** This method is called from within the constructor to
     * initialize the form.
     */
    private void initComponents() {
        jPanel1 = new JPanel();
        jPanel1 = new ViewerPanel(this);

            setDefaultCloseOperation(javax.swing.JFrame.DISPOSE_ON_CLOSE);
            setTitle("DB Viewer");
            setFont(new java.awt.Font("Verdana", 0, 9));
            // getIconImage is overridden below, so this copies the main application window's icon.
            setIconImage(getIconImage());
            addWindowListener(new java.awt.event.WindowAdapter() {
                @Override
				public void windowClosing(java.awt.event.WindowEvent evt) {
                    // dispose also runs through DISPOSE_ON_CLOSE, so this handler repeats the same
                    // action.
                    exitForm(evt);
                }
            });

            getContentPane().add(jPanel1, BorderLayout.CENTER);

            pack();

    }
    
    /** Closes the frame */
    private void exitForm(java.awt.event.WindowEvent evt) {
        dispose();
    }
       
    
    @Override
	public Image getIconImage(){
        return Application.a.getIconImage();
    }
    
    
    
}
