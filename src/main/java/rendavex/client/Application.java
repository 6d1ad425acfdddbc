/*
 * The main Swing window of the client: it builds a fixed menu bar for login, form editing and
 * administration, then inserts the user-defined menus from UserMenuMng at their configured bar
 * positions. main applies the look and feel, creates the frame into the static field a, shows it
 * and opens the login dialog at once. After login, logout, password change or a logging toggle,
 * updateMenuItems recomputes which menus are enabled from the logged user's roles and groups and,
 * for admins, reloads the debug checkboxes from server logging flags. Choosing a user menu item
 * first records the owning top menu title through an item listener, then looks up the matching
 * submenu entry to open its FormDialog. Debug items send command strings through
 * ServerCaller.debugInfo and show any text reply in a DebugWindow.
 */
package rendavex.client;

import java.awt.Image;

import javax.swing.ImageIcon;
import javax.swing.JCheckBoxMenuItem;
import javax.swing.JDialog;
import javax.swing.JFrame;
import javax.swing.JMenu;
import javax.swing.JOptionPane;
import javax.swing.UIManager;

import rendavex.client.dbviewer.ViewerFrame;
import rendavex.client.editor.Aplication;
import rendavex.client.forms.FormDialog;
import rendavex.client.multiline.Initializer;
import rendavex.client.servercaller.ServerCaller;
import rendavex.client.users.UserChangeDialog;
import rendavex.client.users.UserLoginDialog;
import rendavex.client.users.UserMenu;
import rendavex.client.users.UserMenuMng;
import rendavex.client.users.UserMng;
import rendavex.structures.datadesc.User;
import rendavex.utils.Log;
import rendavex.utils.MyProperties;

/**
 * Main frame; it owns every menu component and mirrors the logged user's rights in their enabled
 * state.
 */
public class Application extends javax.swing.JFrame {



    /**
     * Singleton menu source; it must be set before buildUserMenu and updateMenuItems run, because
     * both iterate over its menus.
     */
    private UserMenuMng m_uMenuMng = null;

    /**
     * One JMenu per user menu, in UserMenuMng index order; it stays null when there are no user
     * menus.
     */
    private javax.swing.JMenu jUserMenu[];
    /**
     * Reassigned for each user menu in buildUserMenu, so after the build it holds only the items
     * of the last menu built.
     */
    private javax.swing.JMenuItem jItem[];
    /**
     * Scratch reference reused by updateMenuItems for the item currently being enabled or
     * disabled.
     */
    private javax.swing.JMenuItem jUserItem;
    private int menu_cnt;
    /**
     * Title of the top user menu that last raised an item event; ItemMenuActionClick uses it to
     * tell apart submenu items that share a title under different parents.
     */
    private String ActiveMenu;

    /** Creates new form Application */
    public Application() {
        // initComponents has to run first: buildUserMenu inserts into jMenuBar1, and
        // updateMenuItems reads the fixed login and admin items.
        initComponents();
        m_uMenuMng = UserMenuMng.getInstance();
        // The user menus are inserted by bar index among the fixed menus, so they must exist
        // before updateMenuItems looks them up by the same index.
        buildUserMenu();

        setExtendedState(MAXIMIZED_BOTH);
        // Sets the initial enabled state for whatever user UserMng reports at start-up, before the
        // login dialog is shown from main.
        updateMenuItems();
    }

    /**
     * Registered on every top user menu; item events are raised when the menu is selected or
     * deselected, and either way the menu's title is stored.
     */
    public void MainMenuActionClick(java.awt.event.ItemEvent evt)
    {
        Log.writeLog("mainMenu>"+((javax.swing.JMenuItem)evt.getSource()).getText());
        ActiveMenu = ((javax.swing.JMenuItem)evt.getSource()).getText();
    }


    /**
     * Resolves a clicked user item to a form name by scanning every user menu and its submenus.
     * The first submenu whose title equals the item text and whose parent equals ActiveMenu wins.
     * Example: menus Stock and Sales both contain Report; with ActiveMenu equal to Sales, only the
     * Sales entry matches, and its form is opened.
     */
    public void ItemMenuActionClick(java.awt.event.ActionEvent evt)
    {
        Log.writeLog("Menu>"+((javax.swing.JMenuItem)evt.getSource()).getText());

        // This stays empty when no submenu matches, and the dialog is still built with it; isReady
        // then decides whether anything appears.
        String formName = "";
        boolean nalezen = false;
        for(int i = 0; i < m_uMenuMng.getNrUMenus(); i++ ) {
            UserMenu userMenu = m_uMenuMng.getUMenu(i);
            for(int c = 0; c < userMenu.getVectSubMenus().size() ; c++) {
                UserMenu subMenu = (UserMenu)userMenu.getVectSubMenus().get(c);
                Log.writeLog(i+"Hledam>"+subMenu.getParent()+"/"+subMenu.getTitle()+"/"+subMenu.getForm());
                if( ((javax.swing.JMenuItem)evt.getSource()).getText().compareTo(subMenu.getTitle()) == 0 &&
                    subMenu.getParent().compareTo(ActiveMenu) == 0    ) {
                   formName = subMenu.getForm();
                   Log.writeLog(i+".OK>"+formName);
                   nalezen = true;
                   // This break leaves only the submenu loop, so the flag is needed to stop the
                   // outer loop at the first match.
                   break;
                }
            }
            if(nalezen) {
               break;
            }
        }

        Log.writeLog("form>"+formName);
        FormDialog formDialog = new FormDialog(this,formName,null,false);
        // A dialog that is not ready is disposed without being shown, which releases its window
        // resources.
        if(formDialog.isReady()) {
           formDialog.setVisible(true);
        } 
        else {
           formDialog.dispose();  
        }        
    }


    /**
     * Builds the fixed menus. User holds login, logout, password change and exit; Editor opens the
     * form editor and the DB viewer; Admin holds users, groups, a nested Debug menu and the DB
     * viewer.
     */
    private void initComponents() {//GEN-BEGIN:initComponents
        jLabel1 = new javax.swing.JLabel();
        jMenuBar1 = new javax.swing.JMenuBar();
        jItemUser = new javax.swing.JMenu();
        jItemLogin = new javax.swing.JMenuItem();
        jItemLogout = new javax.swing.JMenuItem();
        jItemZmenaHesla = new javax.swing.JMenuItem();
        jSeparator1 = new javax.swing.JSeparator();
        jItemExit = new javax.swing.JMenuItem();
        jItemEditor = new javax.swing.JMenu();
        jItemRunEditor = new javax.swing.JMenuItem();
        jItemDbViewerEditor = new javax.swing.JMenuItem();
        jItemAdmin = new javax.swing.JMenu();
        jItemUsers = new javax.swing.JMenuItem();
        jItemGroups = new javax.swing.JMenuItem();
        jSeparator6 = new javax.swing.JSeparator();
        jItemDebug = new javax.swing.JMenu();
        jItemStorMng = new javax.swing.JMenuItem();
        jItemDescMng = new javax.swing.JMenuItem();
        jItemLogging = new javax.swing.JMenuItem();
        jSeparator5 = new javax.swing.JSeparator();
        jItemClearSMds = new javax.swing.JMenuItem();
        jItemClearSMall = new javax.swing.JMenuItem();
        jSeparator2 = new javax.swing.JSeparator();
        jCheckBoxSMLogging = new javax.swing.JCheckBoxMenuItem();
        jCheckBoxSMReqRespLogging = new javax.swing.JCheckBoxMenuItem();
        jCheckBoxServerMngLogging = new javax.swing.JCheckBoxMenuItem();
        jCheckBoxDMLogging = new javax.swing.JCheckBoxMenuItem();
        jSeparator3 = new javax.swing.JSeparator();
        jItemFillDescDB = new javax.swing.JMenuItem();
        jItemDbViewer = new javax.swing.JMenuItem();
        jSeparator4 = new javax.swing.JSeparator();

        // Closing the window does nothing by itself, so every close goes through exitForm and the
        // confirmation in exitApplication.
        setDefaultCloseOperation(javax.swing.WindowConstants.DO_NOTHING_ON_CLOSE);
        setTitle("RIAN");
        setFont(new java.awt.Font("Futura Lt BT", 0, 14));
        // Uses this class's getIconImage override, which loads the icon from a file path.
        setIconImage(getIconImage());
        addWindowListener(new java.awt.event.WindowAdapter() {
            public void windowClosing(java.awt.event.WindowEvent evt) {
                exitForm(evt);
            }
        });

        jLabel1.setHorizontalAlignment(javax.swing.SwingConstants.CENTER);
        jLabel1.setAlignmentX(0.5F);
        jLabel1.setMaximumSize(new java.awt.Dimension(206, 160));
        jLabel1.setPreferredSize(new java.awt.Dimension(206, 160));
        getContentPane().add(jLabel1, java.awt.BorderLayout.CENTER);

        jItemUser.setText("P\u0159ihl\u00e1\u0161en\u00ed");
        jItemLogin.setText("P\u0159ihl\u00e1\u0161en\u00ed");
        jItemLogin.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                actionItemLogin(evt);
            }
        });

        jItemUser.add(jItemLogin);

        jItemLogout.setText("Odhl\u00e1\u0161en\u00ed");
        // Logout and password change start disabled; updateMenuItems enables them once a user is
        // logged in.
        jItemLogout.setEnabled(false);
        jItemLogout.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                actionItemLogout(evt);
            }
        });

        jItemUser.add(jItemLogout);

        jItemZmenaHesla.setText("Zm\u011bna hesla");
        jItemZmenaHesla.setEnabled(false);
        jItemZmenaHesla.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                actionItemZmenaHesla(evt);
            }
        });

        jItemUser.add(jItemZmenaHesla);

        jItemUser.add(jSeparator1);

        jItemExit.setText("Konec");
        jItemExit.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                actionItemExit(evt);
            }
        });

        jItemUser.add(jItemExit);

        jMenuBar1.add(jItemUser);

        jItemEditor.setText("Editor formul\u00e1\u0159\u016f");
        jItemEditor.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                jItemEditorActionPerformed(evt);
            }
        });

        jItemRunEditor.setText("Editor formul\u00e1\u0159\u016f");
        jItemRunEditor.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                actionItemRunEditor(evt);
            }
        });

        jItemEditor.add(jItemRunEditor);

        jItemDbViewerEditor.setText("DB viewer");
        jItemDbViewerEditor.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                actionItemDbViewer(evt);
            }
        });

        jItemEditor.add(jItemDbViewerEditor);

        jMenuBar1.add(jItemEditor);

        jItemAdmin.setText("Administr\u00e1tor");
        jItemUsers.setText("U\u017eivatel\u00e9");
        jItemUsers.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                actionItemUsers(evt);
            }
        });

        jItemAdmin.add(jItemUsers);

        jItemGroups.setText("Skupiny");
        jItemGroups.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                actionItemGroups(evt);
            }
        });

        jItemAdmin.add(jItemGroups);

        jItemAdmin.add(jSeparator6);

        jItemDebug.setText("Debug");
        jItemDebug.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                jItemDebugActionPerformed(evt);
            }
        });

        jItemStorMng.setText("Server - StorageMng.toString()");
        jItemStorMng.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                actionItemStorMng(evt);
            }
        });

        jItemDebug.add(jItemStorMng);

        jItemDescMng.setText("Server - descriptionMng.toString()");
        jItemDescMng.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                actionItemDescMng(evt);
            }
        });

        jItemDebug.add(jItemDescMng);

        jItemLogging.setText("Server - logging");
        jItemLogging.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                actionItemLogging(evt);
            }
        });

        jItemDebug.add(jItemLogging);

        jItemDebug.add(jSeparator5);

        jItemClearSMds.setText("clear StorageMng DataSources");
        jItemClearSMds.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                actionItemClearSMDataSources(evt);
            }
        });

        jItemDebug.add(jItemClearSMds);

        jItemClearSMall.setText("clear StorageMng All");
        jItemClearSMall.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                actionClearSMAll(evt);
            }
        });

        jItemDebug.add(jItemClearSMall);

        jItemDebug.add(jSeparator2);

        // These initial selections only hold until updateMenuItems, for an admin, overwrites them
        // with the flags reported by the server.
        jCheckBoxSMLogging.setSelected(true);
        jCheckBoxSMLogging.setText("Server - SM Log enabled");
        // A ChangeListener is called on any model change of the item, not only on a check toggle;
        // each call sends the command that matches the current state.
        jCheckBoxSMLogging.addChangeListener(new javax.swing.event.ChangeListener() {
            public void stateChanged(javax.swing.event.ChangeEvent evt) {
                actionSMLoggingOnOff(evt);
            }
        });

        jItemDebug.add(jCheckBoxSMLogging);

        jCheckBoxSMReqRespLogging.setText("Server - SM Req, Resp Log enabled");
        jCheckBoxSMReqRespLogging.addChangeListener(new javax.swing.event.ChangeListener() {
            public void stateChanged(javax.swing.event.ChangeEvent evt) {
                actionSMReqRespLoggingOnOff(evt);
            }
        });

        jItemDebug.add(jCheckBoxSMReqRespLogging);

        jCheckBoxServerMngLogging.setSelected(true);
        jCheckBoxServerMngLogging.setText("Server - ServerMng Log enabled");
        jCheckBoxServerMngLogging.addChangeListener(new javax.swing.event.ChangeListener() {
            public void stateChanged(javax.swing.event.ChangeEvent evt) {
                actionItemServerMngLoggingOnOff(evt);
            }
        });

        jItemDebug.add(jCheckBoxServerMngLogging);

        jCheckBoxDMLogging.setSelected(true);
        jCheckBoxDMLogging.setText("Server - DescMng Log enabled");
        jCheckBoxDMLogging.addChangeListener(new javax.swing.event.ChangeListener() {
            public void stateChanged(javax.swing.event.ChangeEvent evt) {
                actionDMLoggingOnOff(evt);
            }
        });

        jItemDebug.add(jCheckBoxDMLogging);

        jItemDebug.add(jSeparator3);

        jItemFillDescDB.setText("Server - fill description tables");
        jItemFillDescDB.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                actionItemFillDescDB(evt);
            }
        });

        jItemDebug.add(jItemFillDescDB);

        // Debug is nested inside Admin, so disabling Admin for non-admins also hides every debug
        // command.
        jItemAdmin.add(jItemDebug);

        jItemDbViewer.setText("DB prohl\u00ed\u017ee\u010d");
        jItemDbViewer.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                actionItemDbViewer(evt);
            }
        });

        jItemAdmin.add(jItemDbViewer);

        jItemAdmin.add(jSeparator4);

        jMenuBar1.add(jItemAdmin);

        setJMenuBar(jMenuBar1);

        // Sizes the frame to the preferred sizes; the constructor maximizes it afterwards.
        pack();
    }//GEN-END:initComponents

    private void actionItemExit (java.awt.event.ActionEvent evt) {//GEN-FIRST:event_actionItemExit
        // Exiting from the menu and from the window close button share the same confirmation step.
        exitApplication();
    }//GEN-LAST:event_actionItemExit

    private void jItemEditorActionPerformed (java.awt.event.ActionEvent evt) {//GEN-FIRST:event_jItemEditorActionPerformed
    }//GEN-LAST:event_jItemEditorActionPerformed

    /**
     * Sends the enable or disable request-and-response logging command that matches the checkbox
     * state, then refreshes the menus, which rereads the flag from the server.
     */
    private void actionSMReqRespLoggingOnOff (javax.swing.event.ChangeEvent evt) {//GEN-FIRST:event_actionSMReqRespLoggingOnOff
        JCheckBoxMenuItem item = (JCheckBoxMenuItem) evt.getSource();
        String command = null;
        if (item.getState()) {
            command = "enableSMReqRespLog";
        }
        else {
            command = "disableSMReqRespLog";
        }
        ServerCaller.getInstance().debugInfo(command);
        updateMenuItems();
}//GEN-LAST:event_actionSMReqRespLoggingOnOff

    private void actionItemRunEditor (java.awt.event.ActionEvent evt) {//GEN-FIRST:event_actionItemRunEditor
        // The form editor opens as a separate window, and this frame stays usable.
        Aplication editorApl = new Aplication();
        editorApl.setVisible(true);
    }//GEN-LAST:event_actionItemRunEditor

    private void actionItemZmenaHesla (java.awt.event.ActionEvent evt) {//GEN-FIRST:event_actionItemZmenaHesla
        // The menus are refreshed only after the dialog has been disposed, so any change it made
        // to the logged user is picked up.
        JDialog dialog = new UserChangeDialog(this, true);
        dialog.setVisible(true);
        dialog.dispose();
        updateMenuItems();
}//GEN-LAST:event_actionItemZmenaHesla

    private void actionItemGroups (java.awt.event.ActionEvent evt) {//GEN-FIRST:event_actionItemGroups
        // Opens the fixed group administration form, with the same ready-or-dispose handling as
        // user menu forms.
        FormDialog formDialog = new FormDialog(this,"form_admin_groups",null,false);  
        if(formDialog.isReady()) {      
           formDialog.setVisible(true);
        } 
        else {
           formDialog.dispose();  
        }

}//GEN-LAST:event_actionItemGroups

    private void actionItemUsers (java.awt.event.ActionEvent evt) {//GEN-FIRST:event_actionItemUsers
        // Opens the fixed user administration form; a form that is not ready is disposed unseen.
        FormDialog formDialog = new FormDialog(this,"form_admin_users",null,false);  
        if(formDialog.isReady()) {      
           formDialog.setVisible(true);
        } 
        else {
           formDialog.dispose();  
        }

}//GEN-LAST:event_actionItemUsers

    /**
     * Maps the checkbox state to the enable or disable description manager logging command, then
     * refreshes the menus.
     */
    private void actionDMLoggingOnOff (javax.swing.event.ChangeEvent evt) {//GEN-FIRST:event_actionDMLoggingOnOff
        JCheckBoxMenuItem item = (JCheckBoxMenuItem) evt.getSource();
        String command = null;
        if (item.getState()) {
            command = "enableDescMngLog";
        }
        else {
            command = "disableDescMngLog";
        }
        ServerCaller.getInstance().debugInfo(command);
        updateMenuItems();
}//GEN-LAST:event_actionDMLoggingOnOff

    /**
     * Maps the checkbox state to the enable or disable server manager logging command, then
     * refreshes the menus.
     */
    private void actionItemServerMngLoggingOnOff (javax.swing.event.ChangeEvent evt) {//GEN-FIRST:event_actionItemServerMngLoggingOnOff
        JCheckBoxMenuItem item = (JCheckBoxMenuItem) evt.getSource();
        String command = null;
        if (item.getState()) {
            command = "enableServerMngLog";
        }
        else {
            command = "disableServerMngLog";
        }
        ServerCaller.getInstance().debugInfo(command);
        updateMenuItems();
}//GEN-LAST:event_actionItemServerMngLoggingOnOff

    /**
     * Maps the checkbox state to the enable or disable storage manager logging command, then
     * refreshes the menus.
     */
    private void actionSMLoggingOnOff (javax.swing.event.ChangeEvent evt) {//GEN-FIRST:event_actionSMLoggingOnOff
        JCheckBoxMenuItem item = (JCheckBoxMenuItem) evt.getSource();
        String command = null;
        if (item.getState()) {
            command = "enableStorageMngLog";
        }
        else {
            command = "disableStorageMngLog";
        }
        ServerCaller.getInstance().debugInfo(command);
        updateMenuItems();
}//GEN-LAST:event_actionSMLoggingOnOff

    private void actionClearSMAll (java.awt.event.ActionEvent evt) {//GEN-FIRST:event_actionClearSMAll
        // Sends the clearSM command; its reply is ignored.
        ServerCaller.getInstance().debugInfo("clearSM");
}//GEN-LAST:event_actionClearSMAll

    private void actionItemClearSMDataSources (java.awt.event.ActionEvent evt) {//GEN-FIRST:event_actionItemClearSMDataSources
        // Sends the clearDataSources command; its reply is ignored.
        ServerCaller.getInstance().debugInfo("clearDataSources");
}//GEN-LAST:event_actionItemClearSMDataSources

    private void actionItemDbViewer (java.awt.event.ActionEvent evt) {//GEN-FIRST:event_actionItemDbViewer
        // The viewer frame is created and shown on a new thread, so the menu handler returns at
        // once. Both the Editor and the Admin DB viewer items use this handler.
        Thread t = new Thread(new Runnable() {
            public void run() {
                JFrame f = new ViewerFrame();
                f.setVisible(true);
            }
        });
        t.start();

}//GEN-LAST:event_actionItemDbViewer

    private void jItemDebugActionPerformed (java.awt.event.ActionEvent evt) {//GEN-FIRST:event_jItemDebugActionPerformed
            // Refreshes the menus, and with them the logging checkboxes, when the Debug menu fires
            // an action.
            updateMenuItems();
}//GEN-LAST:event_jItemDebugActionPerformed

    private void actionItemFillDescDB (java.awt.event.ActionEvent evt) {//GEN-FIRST:event_actionItemFillDescDB
        // The fill request runs on its own thread, so a long server call does not block the event
        // dispatch thread; its result is not used.
        Thread t = new Thread(new Runnable() {
            public void run() {
                ServerCaller.getInstance().fillDescriptionTables("");
            }
        });
        t.start();
}//GEN-LAST:event_actionItemFillDescDB

    private void actionItemLogout (java.awt.event.ActionEvent evt) {//GEN-FIRST:event_actionItemLogout
        // After logout, the refresh disables every user menu and re-enables only Login.
        UserMng.getInstance().logout();
        updateMenuItems();
}//GEN-LAST:event_actionItemLogout

    private void actionItemLogin (java.awt.event.ActionEvent evt) {//GEN-FIRST:event_actionItemLogin
        showLoginFrame();
}//GEN-LAST:event_actionItemLogin

    /**
     * The server's reply to getAllLogs is shown as text in a new DebugWindow.
     */
    private void actionItemLogging (java.awt.event.ActionEvent evt) {//GEN-FIRST:event_actionItemLogging
        JFrame f = new DebugWindow(ServerCaller.getInstance().debugInfo("getAllLogs"));
        f.setVisible(true);
}//GEN-LAST:event_actionItemLogging

    private void actionItemDescMng (java.awt.event.ActionEvent evt) {//GEN-FIRST:event_actionItemDescMng
        // Shows the server's text dump of its description manager.
        JFrame f = new DebugWindow(ServerCaller.getInstance().debugInfo("DescriptionMng.toString()"));
        f.setVisible(true);
}//GEN-LAST:event_actionItemDescMng

    private void actionItemStorMng (java.awt.event.ActionEvent evt) {//GEN-FIRST:event_actionItemStorMng
        // Shows the server's text dump of its storage manager.
        JFrame f = new DebugWindow(ServerCaller.getInstance().debugInfo("StorageMng.toString()"));
        f.setVisible(true);      

}//GEN-LAST:event_actionItemStorMng

    /** Exit the Application */
    private void exitForm(java.awt.event.WindowEvent evt) {//GEN-FIRST:event_exitForm
       // Called from the windowClosing listener, so closing the window also asks for confirmation.
       exitApplication();
    }//GEN-LAST:event_exitForm

    /**
     * Overrides Frame.getIconImage and loads the icon from a path relative to the process working
     * directory on every call.
     */
    public Image getIconImage() {
        ImageIcon ii = new ImageIcon("./images/ikonka.gif");
        return ii.getImage();
    }


    /**
     * Recomputes the enabled state of all menus from the logged user. With a user logged in, each
     * item of a user menu is enabled when the user is admin or belongs to that item's group, and
     * the whole menu is enabled when at least one item is. Without a logged user, all user menus
     * are disabled. Admin and Editor follow the user's roles. For admins, the four logging
     * checkboxes are then read back from the server.
     */
    public void updateMenuItems()  {

        User loggedUser = UserMng.getInstance().getLoggedUser();

        if(loggedUser.isUser()) {
           for (int i=0; i<m_uMenuMng.getNrUMenus(); i++) {
               UserMenu userMenu = m_uMenuMng.getUMenu(i);
               int pos = userMenu.getPosition();
               // Finds the menu by bar index, which relies on getPosition matching the index used
               // at insertion in buildUserMenu.
               JMenu menu = jMenuBar1.getMenu(pos);
               boolean userMenuEnabled = false;
               for (int c=0; c < userMenu.getVectSubMenus().size(); c++) {
                   // Items are matched to submenus by the same index c, which holds because
                   // buildUserMenu added them in submenu order.
                   jUserItem = menu.getItem(c);
                   UserMenu subMenu = (UserMenu)userMenu.getVectSubMenus().get(c);
                   // Example: items for groups A and B with a user only in B give item 0 disabled,
                   // item 1 enabled, and the menu enabled; a user in neither group gets the whole
                   // menu disabled.
                   if(loggedUser.isAdmin() || loggedUser.isInGroup(subMenu.getUserGroup())) {
                      jUserItem.setEnabled(true);
                      userMenuEnabled = true;
                   }
                   else {
                      jUserItem.setEnabled(false);
                   }
               }
               menu.setEnabled(userMenuEnabled);
           }

           // Once someone is logged in, Login is disabled and Logout and password change are
           // enabled.
           jItemLogin.setEnabled(false);
           jItemLogout.setEnabled(true);
           jItemZmenaHesla.setEnabled(true);
        }
        else {
           // Without a logged user, every user menu is disabled as a whole; the item states are
           // left as they were.
           for (int i=0; i<m_uMenuMng.getNrUMenus(); i++) {
               UserMenu userMenu = m_uMenuMng.getUMenu(i);
                int pos = userMenu.getPosition();
               JMenu menu = jMenuBar1.getMenu(pos);
               menu.setEnabled(false);
           }

           jItemLogin.setEnabled(true);
           jItemLogout.setEnabled(false);
           jItemZmenaHesla.setEnabled(false);
        }

        // Admin rights alone decide access to the Admin menu, including Debug and the DB viewer
        // item inside it.
        if(UserMng.getInstance().getLoggedUser().isAdmin()) {
           jItemAdmin.setEnabled(true);
        }
        else {
           jItemAdmin.setEnabled(false);
        }
        if(UserMng.getInstance().getLoggedUser().isEditor()) {
           jItemEditor.setEnabled(true);
        }
        else {
           jItemEditor.setEnabled(false);
        }

        // Each flag is read with its own debugInfo call, and a checkbox is selected only when the
        // reply equals exactly true.
        if(UserMng.getInstance().getLoggedUser().isAdmin()) {
           String response = null;
           response = ServerCaller.getInstance().debugInfo("getStorageMngLog");
           if (response.equals("true")) {
               jCheckBoxSMLogging.setSelected(true);
           }
           else {
               jCheckBoxSMLogging.setSelected(false);
           }


           response = ServerCaller.getInstance().debugInfo("getSMReqRespLog");
           if (response.equals("true")) {
               jCheckBoxSMReqRespLogging.setSelected(true);
           }
           else {
               jCheckBoxSMReqRespLogging.setSelected(false);
           }


           response = ServerCaller.getInstance().debugInfo("getDescMngLog");
           if (response.equals("true")) {
               jCheckBoxDMLogging.setSelected(true);
           }
           else {
               jCheckBoxDMLogging.setSelected(false);
           }      


           response = ServerCaller.getInstance().debugInfo("getServerMngLog");
           if (response.equals("true")) {
               jCheckBoxServerMngLogging.setSelected(true);
           }
           else {
               jCheckBoxServerMngLogging.setSelected(false);
           }
        }

    }


    /**
     * Shows the login dialog, then refreshes the menus from whatever user it left logged in.
     */
    private void showLoginFrame() {
         JDialog dialog = new UserLoginDialog(this, true);
         dialog.setVisible(true);
         dialog.dispose();
         updateMenuItems();
    }

    /**
     * Opens the form named $spravceNH in the same ready-or-dispose way as the other forms.
     */
    private void fireDialogSpravceNH() {
        FormDialog formDialog = new FormDialog(this,"$spravceNH",null,false);  
        if(formDialog.isReady()) {      
           formDialog.setVisible(true);
        } 
        else {
           formDialog.dispose();  
        }
    }

    /**
     * Opens the form named $vydejny, or disposes the dialog if it is not ready.
     */
    private void fireDialogVydejna() {
        FormDialog formDialog = new FormDialog(this,"$vydejny",null,false);  
        if(formDialog.isReady()) {      
           formDialog.setVisible(true);
        } 
        else {
           formDialog.dispose();  
        }
    }

    /**
     * Opens the form named $karty, or disposes the dialog if it is not ready.
     */
    private void fireDialogKarty() {
        FormDialog formDialog = new FormDialog(this,"$karty",null,false);  
        if(formDialog.isReady()) {      
           formDialog.setVisible(true);
        } 
        else {
           formDialog.dispose();  
        }
    }

    /**
     * Opens the form named $prehledy, or disposes the dialog if it is not ready.
     */
    private void fireDialogPrehledy() {
        FormDialog formDialog = new FormDialog(this,"$prehledy",null,false);  
        if(formDialog.isReady()) {      
           formDialog.setVisible(true);
        } 
        else {
           formDialog.dispose();  
        }
    }
     
  

    /**
     * Asks for confirmation before ending the process.
     */
    private void exitApplication() {
        int vysledek = JOptionPane.showConfirmDialog(this, "Opravdu ukon\u010dit ?", "information", JOptionPane.YES_NO_OPTION, JOptionPane.INFORMATION_MESSAGE); 
        // YES_OPTION is 0. NO (1) and closing the dialog (CLOSED_OPTION, -1) leave the application
        // running.
        if (vysledek==0) {
           System.exit(0);
        }
    }


    /**
     * Entry point: logs the start, runs Initializer.init, applies the look and feel, then creates
     * and shows the main frame.
     */
    public static void main(String args[]) {

        Log.writeLog("Application start");
        Initializer.init();


        // set look and feel
        try {
           // Property values: missing or crossPlatform select the cross-platform look and feel,
           // system selects the platform one, and any other value falls back to cross-platform.
           String lookAndFeel = MyProperties.getString("look_and_feel");
           if (lookAndFeel == null) {
               UIManager.setLookAndFeel(UIManager.getCrossPlatformLookAndFeelClassName());
           }
           else if (lookAndFeel.equals("system")) {
               UIManager.setLookAndFeel(UIManager.getSystemLookAndFeelClassName());
           }
           else if (lookAndFeel.equals("crossPlatform")) {
               UIManager.setLookAndFeel(UIManager.getCrossPlatformLookAndFeelClassName());
           }
           else {
               UIManager.setLookAndFeel(UIManager.getCrossPlatformLookAndFeelClassName());
           }
        } catch (Exception e) {
            // If setting the look and feel fails, the trace is printed and the default look and
            // feel stays in effect.
            e.printStackTrace();
        }


        // The frame is kept in the static field a, where it can be reached from outside this
        // class.
        a =  new Application();      
		// show is the older equivalent of setVisible(true).
		a.show();
        // The login dialog is opened only after the frame is visible, and the menus are refreshed
        // once it closes.
        a.showLoginFrame();
    }

    /**
     * Holds the single frame that main creates; it is null until main runs.
     */
    public static Application a = null;

    /**
     * Creates one top menu per UserMenuMng entry and one item per submenu, then inserts each menu
     * into the bar at the menu's position.
     */
    private void buildUserMenu() {

        int nUserMenus = m_uMenuMng.getNrUMenus();

        if(nUserMenus == 0) {
           // With no user menus, jUserMenu stays null and the bar keeps only its fixed menus.
           return;
        }

        jUserMenu = new javax.swing.JMenu[nUserMenus];


        for(int i = 0;i < nUserMenus;i++) {
            jUserMenu[i] = new javax.swing.JMenu();
            UserMenu userMenu = m_uMenuMng.getUMenu(i);
            jUserMenu[i].setText(userMenu.getTitle());

            // The item listener records this menu's title as ActiveMenu, which the item action
            // handler needs to resolve a click.
            jUserMenu[i].addItemListener(
                       new java.awt.event.ItemListener() {
                            public void itemStateChanged(java.awt.event.ItemEvent evt)
                            {
                                MainMenuActionClick(evt);
                            }
                        }
            );

            jItem = new javax.swing.JMenuItem[userMenu.getVectSubMenus().size()];

            for (int c=0; c < userMenu.getVectSubMenus().size(); c++) {
                jItem[c] = new javax.swing.JMenuItem();
                UserMenu subMenu = (UserMenu)userMenu.getVectSubMenus().get(c);
                jItem[c].setText(subMenu.getTitle());
                // Every item shares one action handler, which tells items apart by their text
                // together with ActiveMenu.
                jItem[c].addActionListener(
                        new java.awt.event.ActionListener() {
                            public void actionPerformed(java.awt.event.ActionEvent evt)
                            {
                                ItemMenuActionClick(evt);
                            }
                        }
                );
                jUserMenu[i].add(jItem[c]);
            }

            Log.writeLog("2.");
            // JMenuBar.add with an index inserts the menu and shifts later menus right. Example:
            // with User, Editor and Admin present, position 1 goes between User and Editor. Menus
            // are inserted in index order, so each later position counts menus already inserted.
            jMenuBar1.add(jUserMenu[i] , userMenu.getPosition());
        }

    }

    /**
     * Fixed menu components, created in initComponents; updateMenuItems changes the enabled and
     * selected state of several of them.
     */
    private javax.swing.JCheckBoxMenuItem jCheckBoxDMLogging;
    private javax.swing.JCheckBoxMenuItem jCheckBoxSMLogging;
    private javax.swing.JCheckBoxMenuItem jCheckBoxSMReqRespLogging;
    private javax.swing.JCheckBoxMenuItem jCheckBoxServerMngLogging;
    private javax.swing.JMenu jItemAdmin;
    private javax.swing.JMenuItem jItemClearSMall;
    private javax.swing.JMenuItem jItemClearSMds;
    private javax.swing.JMenuItem jItemDbViewer;
    private javax.swing.JMenuItem jItemDbViewerEditor;
    private javax.swing.JMenu jItemDebug;
    private javax.swing.JMenuItem jItemDescMng;
    private javax.swing.JMenu jItemEditor;
    private javax.swing.JMenuItem jItemExit;
    private javax.swing.JMenuItem jItemFillDescDB;
    private javax.swing.JMenuItem jItemGroups;
    private javax.swing.JMenuItem jItemLogging;
    private javax.swing.JMenuItem jItemLogin;
    private javax.swing.JMenuItem jItemLogout;
    private javax.swing.JMenuItem jItemRunEditor;
    private javax.swing.JMenuItem jItemStorMng;
    private javax.swing.JMenu jItemUser;
    private javax.swing.JMenuItem jItemUsers;
    private javax.swing.JMenuItem jItemZmenaHesla;
    private javax.swing.JLabel jLabel1;
    private javax.swing.JMenuBar jMenuBar1;
    private javax.swing.JSeparator jSeparator1;
    private javax.swing.JSeparator jSeparator2;
    private javax.swing.JSeparator jSeparator3;
    private javax.swing.JSeparator jSeparator4;
    private javax.swing.JSeparator jSeparator5;
    private javax.swing.JSeparator jSeparator6;
    // End of variables declaration//GEN-END:variables

}
