package rendavex.client.forms;

import java.awt.BorderLayout;
import java.awt.Component;
import java.awt.Container;
import java.awt.Font;
import java.awt.event.WindowAdapter;
import java.awt.event.WindowEvent;
import java.awt.event.WindowFocusListener;
import java.awt.event.WindowListener;
import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;
import java.util.Hashtable;
import java.util.List;
import java.util.Vector;

import javax.swing.JDialog;
import javax.swing.JFrame;
import javax.swing.JOptionPane;
import javax.swing.JPanel;

import rendavex.client.servercaller.ServerCaller;
import rendavex.client.users.UserMng;
import rendavex.structures.datadesc.User;
import rendavex.structures.form.FormStruct;
import rendavex.utils.Log;
import rendavex.utils.MyFocusTransversalPolicy;

/**
 * Dialog showing a form.
 */
public class FormDialog extends JDialog {

    /**
     * When the dialog regains focus, returns keyboard focus to the component the panel's traversal
     * policy last tracked.
     */
    class WndFocusEventHandler implements WindowFocusListener {


        public void windowLostFocus(WindowEvent e) {

        }


        public void windowGainedFocus(WindowEvent e) {
            if (e.getSource() == FormDialog.this) {

                FormPanel fPanel = FormDialog.this.m_formPanel;
                boolean b = fPanel.isFocusTraversalPolicySet();
                if (b) {
                    // The cast assumes any traversal policy set on the panel is a
                    // MyFocusTransversalPolicy.
                    MyFocusTransversalPolicy fp = (MyFocusTransversalPolicy)
                        fPanel.getFocusTraversalPolicy();
                    Component comp = fp.getCurrComponent();
                    b = comp.requestFocusInWindow();
                }
            }
        }

    }

    ;

    class EventHandler implements WindowListener {


        public void windowActivated(WindowEvent e) {

        }


        public void windowClosed(WindowEvent e) {
            if (e.getSource() == FormDialog.this) {
                FormDialog.this.eventClosed(e);
            }
        }


        public void windowClosing(WindowEvent e) {
            if (e.getSource() == FormDialog.this) {
                FormDialog.this.eventClosing(e);
            }

        }


        public void windowDeactivated(WindowEvent e) {

        }


        public void windowDeiconified(WindowEvent e) {

        }


        public void windowIconified(WindowEvent e) {

        }


        public void windowOpened(WindowEvent e) {

        }


    }

    ;

    private WndFocusEventHandler wndFocusEventHandler = new WndFocusEventHandler();

    private EventHandler eventHandler = new EventHandler();

    private JPanel mainPanel = null;

    private boolean m_ready = false;

    private FormPanel m_formPanel = null;

    private String m_formTextID = null; //text ID of form with data description

    private String m_retValue = null;

    private Object m_owner = null;

    /**
     * Table of return values from child forms - Entry.key is the textID
     * of the child form, Entry.value is the value it returned
     */
    private Hashtable m_tableRetValues = new Hashtable();

    private FormStruct m_formStruct = null; //data structure of the form

    /**
     * Creates the dialog for the given form.
     *
     * @param textID - id of form with data description
     * @param parameters - parameters passed to the form panel
     */
    public FormDialog(JFrame owner, String textID, List parameters, boolean isModal) {
        super(owner, "Title", isModal);
        m_owner = owner;

        // If loading fails the dialog is disposed and isReady stays false; callers should check
        // isReady before showing it.
        initFirst(textID, parameters);
    }

    public FormDialog(JDialog owner, String textID, List parameters, boolean isModal) {
        super(owner, "Title", isModal);
        m_owner = owner;

        initFirst(textID, parameters);
    }

    /**
     *  Creates a data form and set attributes and components
     * @param textID - id of form with data description
     * @param parameters - parameters passed to the form panel
     */
    private void initFirst(String textID, List parameters) {
        m_formTextID = textID;
        if (Log.logPermitted) {
            Log.writeLog("In initFirst in FormDialog " + m_formTextID);
        }

        if (!init()) {
            dispose();
            if (Log.logPermitted) {
                Log.writeLog("FormDialog.dispose() " + textID);
            }
            return;
        }

        FormPanel uForm = new FormPanel(this, m_formStruct, parameters);
        m_formPanel = uForm;
        getContentPane().add(uForm);

        // Closing is handled by closingForm, which lets the form veto it; the window never closes
        // on its own.
        this.setDefaultCloseOperation(JDialog.DO_NOTHING_ON_CLOSE);

        addWindowListener(new WindowAdapter() {
            public void windowClosing(WindowEvent evt) {
                closingForm(evt);
            }
        });

        // Reached only when init succeeded and the panel was added.
        m_ready = true;
    }

    /**
     *  Init the FormStruct of form and set property of its from
     */
    private boolean init() {
        boolean success = false;
        if (Log.logPermitted) {
            Log.writeLog("In init in FormDialog " + m_formTextID);
        }

        try {

            ServerCaller sCaller = ServerCaller.getInstance();

            m_formStruct = sCaller.getForm(m_formTextID);

            if (m_formStruct == null) {
                //close from
                if (Log.logPermitted) {
                    Log.writeLog("FormDialog: Neznámý formulář " +
                        m_formTextID + " nebude zobrazen!");
                }
                return false;
            }

            // Templates are added before reading window attributes; a missing template is only
            // logged, because the result of addTemplates is ignored.
            Vector templNames = m_formStruct.getTemplates();
            // standalone: the struct is the server's cached one, templates go into a copy
            if (ServerCaller.m_standalone) {
                ByteArrayOutputStream bytes = new ByteArrayOutputStream();
                new ObjectOutputStream(bytes).writeObject(m_formStruct);
                m_formStruct = (FormStruct) new ObjectInputStream(new ByteArrayInputStream(bytes.toByteArray())).readObject();
            }

            addTemplates(templNames);

            setResizable(m_formStruct.isResizeale());
            setTitle(m_formStruct.getTitle());

            String fontstr = m_formStruct.getFont();

            Font fnt = getFont();
            Log.writeLog("FONT>>>>:" + m_formStruct.getFont());
            // Without a font in the form definition, bold 12-point Dialog is used.
            if (fontstr != null) {
                Font font = fnt;
                fnt = Font.decode(fontstr);
                setFont(fnt);
            } else {
                Font font = fnt;
                fnt = Font.decode("Dialog-bold-12");
                setFont(fnt);
            }

            setName("form");
            setSize(m_formStruct.getWidth(), m_formStruct.getHeight());
            setLocation(m_formStruct.getX(), m_formStruct.getY());
            // Installs the lazily created mainPanel as the content pane.
            setContentPane(getContentPane());

            initConnections();

            // ... reading access to this form
            int groupIDReading = m_formStruct.getGroupRead();
            User user = UserMng.getInstance().getLoggedUser();

            // Window setup above runs even when access is denied; the false result then makes the
            // caller dispose the dialog.
            boolean isReadingPermitted = user.isInGroup(groupIDReading);

            if (!isReadingPermitted) {
                JOptionPane.showMessageDialog(this,
                    "Užívatel " + user.getUserName()
                        + "\nk tomuto formuláři nemá přístup!",
                    "Access denied", JOptionPane.ERROR_MESSAGE);
                success = false;
            } else {
                success = true;
            }

        } catch (Throwable e) {
            if (Log.logPermitted) {
                Log.writeLog("Vyjimka FormDialog.init() " + e);
            }
            handleException(e);
            success = false;
        }

        return success;
    }

    /**
     * Download all templates, which are used to form and add to its
     * FormStruct
     * @param templateNames - template names from m_formStruct
     * @return - true if all templates were found
     */
    private boolean addTemplates(Vector templateNames)
    {
        ServerCaller sCaller = ServerCaller.getInstance();
        for (int ii = 0; ii < templateNames.size(); ii++) {
            String templName = (String) templateNames.elementAt(ii);
            FormStruct formTemplStruct = sCaller.getForm(templName);

            if (formTemplStruct == null) {
                //return with error code
                if (Log.logPermitted) {
                    Log.writeLog("FormDialog: Neznámý template " +
                        templName + " nebude zobrazen!");
                }
                return false;
            }
            m_formStruct.addTemplate(formTemplStruct);

            //Recursively add templates used by this template
            Vector templNames = formTemplStruct.getTemplates();

            addTemplates(templNames);
        }
        return true;
    }

    /**
     * Event for closing form; FormPanel.fireOnClose can prevent closing
     */
    private void closingForm(WindowEvent evt) {
        if (Log.logPermitted) {
            Log.writeLog("In closingForm in FormDialog " + m_formTextID);
        }

        // fireOnClose returning false keeps the dialog open.
        if ((m_formPanel instanceof FormPanel) &&
            (m_formPanel.fireOnClose() == true)) {
            //set the return value in owner
            if (m_owner instanceof FormDialog) {
                if (Log.logPermitted) {
                    Log.writeLog("Owner is FormDialog ");
                }
                if (m_retValue != null) {
                    if (Log.logPermitted) {
                        Log.writeLog(
                            "In closingForm - return value " +
                            m_retValue);

                    }
                    ((FormDialog) m_owner).setDlgRetVal(m_formTextID,
                        m_retValue);
                }
            }
            dispose();
        }
    }

    /**
     * @return true is form is completely initialised
     */
    public boolean isReady() {
        return m_ready;
    }

    /**
     * Returns the content pane, creating it on first use.
     * @return javax.swing.JPanel
     */

    public Container getContentPane() {
        if (mainPanel == null) {
            try {
                mainPanel = new JPanel();
                mainPanel.setName("mainPanel");
                mainPanel.setLayout(new BorderLayout());
            } catch (Throwable ivjExc) {
                handleException(ivjExc);
            }
        }
        return mainPanel;
    }

    private void initConnections() throws Exception {
        addWindowListener(eventHandler);
        addWindowFocusListener(wndFocusEventHandler);
    }

    /**
     * Sets the return value and passes it to an owning FormDialog
     * @param value - returned value
     */
    public void setRetVal(String value) {
        if (Log.logPermitted) {
            Log.writeLog(
                "In setRetVal - value : " + value +
                    " FormID : " + m_formTextID);
        }

        // Stored for closingForm as well, so an owning FormDialog may receive the same value
        // twice; the later put overwrites the earlier.
        m_retValue = value;
        //set the return value in owner
        if (m_owner instanceof FormDialog) {
            if (Log.logPermitted) {
                Log.writeLog("Owner is FormDialog ");
            }
            if (m_retValue != null) {
                if (Log.logPermitted) {
                    Log.writeLog(" - return value " + m_retValue);
                }
                ((FormDialog) m_owner).setDlgRetVal(m_formTextID, m_retValue);
            }
        }
    }

    /**
     * Value returned by a child form is stored in table m_tableRetValues
     * @param formTextID - textID of the child form
     * @param value - returned value
     */
    private void setDlgRetVal(String formTextID, String value) {
        if (Log.logPermitted) {
            Log.writeLog(
                "In setDlgRetVal - value : " + value +
                    " FormID : " + m_formTextID);
        }

        // One entry per child text ID; a later value from the same child replaces the earlier one,
        // and a null text ID or value throws.
        m_tableRetValues.put(formTextID, value);
    }

    /**
     * @return table of return value in whole state
     */
    public Hashtable getRetValues() {
        if (Log.logPermitted) {
            Log.writeLog(
                "In getRetValues ");
        }
        // The live table is returned, not a copy.
        return m_tableRetValues;
    }

    /**
     * Returns Panel of dialog
     */
    public FormPanel getFormPanel() {
        if (Log.logPermitted) {
            Log.writeLog(
                "In getFormPanel ");
        }
        return m_formPanel;
    }

    /**
     * Logs the window closing event
     */
    private void eventClosing(WindowEvent arg1) {
        if (Log.logPermitted) {
            Log.writeLog("In eventClosing " + m_retValue);
        }
    }

    /**
     * Logs the window closed event
     */
    private void eventClosed(WindowEvent arg1) {
        if (Log.logPermitted) {
            Log.writeLog("In eventClosed " + m_formTextID + m_retValue);
        }
    }

    private void handleException(Throwable exception) {

        Log.writeLog("Exception FormDialog:" + exception.toString());
        exception.printStackTrace(System.err);
    }

}
