/*
 * Builds the main window of a Swing form editor: a desktop pane that holds the open forms, and a
 * menu bar with a File menu, an Add menu and an Edit menu. Most menu items only construct a dialog
 * class, while the Edit items call a method on the form whose ID NewForm.getSelectedFormID
 * returns, looked up in a static map of open forms keyed by form text ID. addNewForm, removeForm
 * and updateFormList keep that map in step with the desktop and show or hide the Add and Edit
 * menus. The desktop and those two menus are static fields set only in initComponents, so an
 * Aplication must be constructed before addNewForm or removeForm is called. Saving to the database
 * turns the selected form into XML with MyXMLDocument and passes the string to the ServerCaller
 * singleton.
 */
package rendavex.client.editor;

import java.awt.Font;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.KeyEvent;

import javax.swing.JCheckBoxMenuItem;
import javax.swing.JFrame;
import javax.swing.JMenu;
import javax.swing.JMenuItem;
import javax.swing.KeyStroke;

import rendavex.client.editor.utils.MyXMLDocument;
import rendavex.client.servercaller.ServerCaller;

/**
 * Main editor frame. Each new instance replaces the static desktop and Add/Edit menu fields, so
 * the static form methods always act on the most recently constructed frame.
 */
public class Aplication extends JFrame {
    
    private javax.swing.JMenuBar e_HorniMenuLista;
    private javax.swing.JMenu e_MenuSoubor;
    private javax.swing.JMenuItem e_ZapsatDoSouboru;
    private javax.swing.JMenuItem e_ZapsatDoDatabaze;
    private javax.swing.JMenuItem e_Novy;
    private javax.swing.JMenuItem e_Zavrit;
    private javax.swing.JMenuItem e_Konec;
    private javax.swing.JMenuItem e_OtevritZeSouboru;
    private javax.swing.JMenuItem e_OtevritZDatabaze;
    private javax.swing.JSeparator e_Separator1;
    /**
     * Static so that the static addNewForm and removeForm can show or hide the Add menu without
     * holding a frame reference.
     */
    private static javax.swing.JMenu e_MenuPridat;
    private javax.swing.JMenuItem e_Tlacitko;
    private javax.swing.JMenuItem e_Popis;
    private javax.swing.JMenuItem e_IconLabel;
    private javax.swing.JMenuItem e_TextovePole;
    private javax.swing.JMenuItem e_TextovaPlocha;
    private javax.swing.JMenuItem e_ZaskrtavaciPole;
    private javax.swing.JMenuItem e_VyberovePole;
    private javax.swing.JMenuItem e_Table;
    private javax.swing.JMenuItem e_Lister;
    private javax.swing.JMenuItem e_Border;
    private javax.swing.JMenuItem e_eForm;
    private javax.swing.JMenuItem e_addQuery;
    private javax.swing.JMenuItem e_addEntity;
    private javax.swing.JMenuItem e_RadioGroup;
    private javax.swing.JMenuItem e_Chart;
    private javax.swing.JMenuItem e_MenuBar;
    private javax.swing.JMenuItem e_Template;
    private javax.swing.JMenuItem e_TabbedPane;
    private javax.swing.JMenuItem e_GraphicArea;
    /**
     * Static for the same reason as the Add menu: addNewForm and removeForm toggle its visibility.
     */
    private static JMenu e_MenuUpravy;
    private JCheckBoxMenuItem e_editModeItem;
    private JCheckBoxMenuItem e_showGridItem;
    private JMenuItem e_propertiesItem;
    private JMenuItem e_smazItem;
    private JMenuItem e_dozaduItem;
    private JMenuItem e_dopreduItem;
    private JMenuItem e_dozadu1Item;
    private JMenuItem e_dopredu1Item;
    private JMenuItem e_resizeSelectedItem;
    private javax.swing.JMenuItem e_SVGEditor;
    /**
     * Static because addNewForm adds each new form to this pane directly.
     */
    private static javax.swing.JDesktopPane e_Desktop;
    private FormList e_FormList;    
    private int m_itemToPut;

    /**
     *
     * Konstruktor Aplikace, ktery vytvori vsechny komponenty
     *
     */
    public Aplication() {
        // Only builds and wires the components; the frame is not shown until the caller shows it,
        // as main does.
        initComponents();
    }
    
    /**
     * Creates every component, attaches a listener to each menu item and assembles the three menus
     * in display order, then packs the frame. Most listeners forward to a private handler so the
     * wiring and the behaviour stay separate.
     */
    private void initComponents() {
        e_Desktop = new javax.swing.JDesktopPane();
        e_HorniMenuLista = new javax.swing.JMenuBar();
        e_MenuSoubor = new javax.swing.JMenu();
        e_Novy = new javax.swing.JMenuItem();
        e_OtevritZeSouboru = new javax.swing.JMenuItem();
        e_OtevritZDatabaze = new javax.swing.JMenuItem();
        e_ZapsatDoSouboru = new javax.swing.JMenuItem();
        e_ZapsatDoDatabaze = new javax.swing.JMenuItem();
        e_Zavrit = new javax.swing.JMenuItem();
        e_Separator1 = new javax.swing.JSeparator();
        e_Konec = new javax.swing.JMenuItem();
        e_MenuPridat = new javax.swing.JMenu();
        e_Tlacitko = new javax.swing.JMenuItem();
        e_FormList = new rendavex.client.editor.FormList();
        e_Popis = new javax.swing.JMenuItem();
        e_IconLabel = new javax.swing.JMenuItem();
        e_TextovePole = new javax.swing.JMenuItem();
        e_TextovaPlocha = new javax.swing.JMenuItem();
        e_ZaskrtavaciPole = new javax.swing.JMenuItem();
        e_SVGEditor = new javax.swing.JMenuItem();
        e_VyberovePole = new javax.swing.JMenuItem();
        e_addQuery = new javax.swing.JMenuItem();
        e_addEntity = new javax.swing.JMenuItem();
        e_Table = new javax.swing.JMenuItem();
        e_Lister = new javax.swing.JMenuItem();
        e_Border = new javax.swing.JMenuItem();
        e_eForm = new javax.swing.JMenuItem();
        e_RadioGroup = new javax.swing.JMenuItem();
        e_MenuBar = new javax.swing.JMenuItem();
        e_Template = new javax.swing.JMenuItem();
        e_Chart = new javax.swing.JMenuItem();
        e_TabbedPane = new javax.swing.JMenuItem();
        e_GraphicArea = new javax.swing.JMenuItem();
        e_MenuUpravy = new javax.swing.JMenu();
        e_editModeItem = new javax.swing.JCheckBoxMenuItem();
        e_showGridItem = new javax.swing.JCheckBoxMenuItem();
        e_propertiesItem = new JMenuItem();
        e_resizeSelectedItem = new JMenuItem();


        // The Add and Edit menus start hidden because they act on a form; addNewForm makes them
        // visible and removeForm hides them again once no form is left.
        e_MenuPridat.setVisible(false);
        e_MenuUpravy.setVisible(false);
        setTitle("Rendavex - Editor formulář");
        
        // pack() at the end sizes the frame from this preferred size plus the menu bar, so this
        // sets the initial window size.
        e_Desktop.setPreferredSize(new java.awt.Dimension(1010, 675));
        addWindowListener(new java.awt.event.WindowAdapter() {
            public void windowClosing(java.awt.event.WindowEvent evt) {
                // HashMap.get returns null when no form is registered under the selected ID, which
                // is why the result is checked before isChanged is called.
                NewForm parent = getForm(NewForm.getSelectedFormID());
               	if(parent != null && parent.isChanged()){ 
               		Debug.write("Form changed ...close app");
               	}
                // The frame is disposed whether or not the selected form reports changes; a
                // changed form only produces the debug message above.
                exitForm(evt);
            }
        });
        
        getContentPane().add(e_Desktop, java.awt.BorderLayout.CENTER);
        
        e_MenuSoubor.setText("Soubor");
        
        e_Novy.setText("Nový");
        // Ctrl+N, distinct from the plain N accelerator used later for the design-view toggle.
        e_Novy.setAccelerator(KeyStroke.getKeyStroke(KeyEvent.VK_N, KeyEvent.CTRL_MASK));
        
        e_Novy.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                e_NovyActionPerformed(evt);
            }
        });
        
        e_MenuSoubor.add(e_Novy);
        
        e_OtevritZeSouboru.setText("Otevřít ze souboru");
        e_OtevritZeSouboru.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                e_OtevritZeSouboruActionPerformed(evt);
            }
        });
        
        e_OtevritZeSouboru.setAccelerator(KeyStroke.getKeyStroke(KeyEvent.VK_O, KeyEvent.CTRL_MASK));
        e_MenuSoubor.add(e_OtevritZeSouboru);

        e_OtevritZDatabaze.setText("Otevřít z databáze");
        e_OtevritZDatabaze.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                e_OtevritZDatabazeActionPerformed(evt);
            }
        });
        
        // The modifier masks are separate bits, so adding them gives the same value as OR-ing
        // them: Ctrl+Shift+O opens from the database while Ctrl+O opens from a file.
        e_OtevritZDatabaze.setAccelerator(KeyStroke.getKeyStroke(KeyEvent.VK_O, KeyEvent.CTRL_MASK + KeyEvent.SHIFT_MASK));
        e_MenuSoubor.add(e_OtevritZDatabaze);        
        
        e_ZapsatDoSouboru.setText("Zapsat do souboru");
        e_ZapsatDoSouboru.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                e_ZapsatDoSouboruActionPerformed(evt);
            }
        });
        
        e_ZapsatDoSouboru.setAccelerator(KeyStroke.getKeyStroke(KeyEvent.VK_S, KeyEvent.CTRL_MASK));
        e_MenuSoubor.add(e_ZapsatDoSouboru);
        
        e_ZapsatDoDatabaze.setText("Zapsat do databáze");
        e_ZapsatDoDatabaze.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                e_ZapsatDoDatabazeActionPerformed(evt);
            }
        });
        
        // Ctrl+Shift+S saves to the database; plain Ctrl+S saves to a file.
        e_ZapsatDoDatabaze.setAccelerator(KeyStroke.getKeyStroke(KeyEvent.VK_S, KeyEvent.CTRL_MASK + KeyEvent.SHIFT_MASK));
        e_MenuSoubor.add(e_ZapsatDoDatabaze);
        
        e_Zavrit.setText("Zavřít");
        // Zavre vybrany formular (jako tlacitko zavreni jeho okna).
        e_Zavrit.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                NewForm form = getForm(NewForm.getSelectedFormID());
                // With no selected form registered, the item does nothing instead of failing.
                if (form != null) form.doDefaultCloseAction();
            }
        });
        e_MenuSoubor.add(e_Zavrit);
        
        
        e_MenuSoubor.add(e_Separator1);
        
        e_Konec.setText("Konec");

        // Konec disposes the frame directly, so unlike closing the window it does not look at the
        // selected form's changed flag.
        e_Konec.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                e_KonecActionPerformed(evt);
            }
        });
        
        e_MenuSoubor.add(e_Konec);
        
        e_HorniMenuLista.add(e_MenuSoubor);
        
        e_MenuPridat.setText("Přidat");

        e_Tlacitko.setText("Tlačítko");
        // Each Add item follows the same pattern: its listener calls a handler that constructs the
        // matching dialog.
        e_Tlacitko.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                e_TlacitkoActionPerformed(evt);
            }
        });
        
        e_MenuPridat.add(e_Tlacitko);
        
        e_Popis.setText("Popis");
        e_Popis.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                e_PopisActionPerformed(evt);
            }
        });
        
        e_MenuPridat.add(e_Popis);
        
        e_IconLabel.setText("IconLabel");
        e_IconLabel.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                e_IconLabelActionPerformed(evt);
            }
        });
        
        e_MenuPridat.add(e_IconLabel);
        
        e_TextovePole.setText("Textové pole");
        e_TextovePole.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                e_TextovePoleActionPerformed(evt);
            }
        });
        
        e_MenuPridat.add(e_TextovePole);
        
        e_TextovaPlocha.setText("Textová plocha");
        e_TextovaPlocha.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                e_TextovaPlochaActionPerformed(evt);
            }
        });
        
        e_MenuPridat.add(e_TextovaPlocha);
        
        e_ZaskrtavaciPole.setText("Zatrhávací pole");
        e_ZaskrtavaciPole.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                e_ZaskrtavaciPoleActionPerformed(evt);
            }
        });
        
        e_MenuPridat.add(e_ZaskrtavaciPole);
        
        e_Template.setText("Template");

        e_Template.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                e_TemplateActionPerformed(evt);
            }
        });

        // MenuBar is added before Template even though Template is configured first, so the menu
        // shows MenuBar above Template.
        e_MenuPridat.add(e_MenuBar);

        e_MenuBar.setText("MenuBar");

        e_MenuBar.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                e_MenuBarActionPerformed(evt);
            }
        });

        e_MenuPridat.add(e_Template);

        e_RadioGroup.setText("Radio Group");
        e_RadioGroup.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                e_RadioGroupActionPerformed(evt);
            }
        });
        
        e_MenuPridat.add(e_RadioGroup);   

        e_Chart.setText("Graf");
        e_Chart.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                e_ChartActionPerformed(evt);
            }
        });
        
        e_MenuPridat.add(e_Chart);               

        e_TabbedPane.setText("TabbedPane");
        e_TabbedPane.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                e_TabbedPaneActionPerformed(evt);
            }
        });
        
        e_MenuPridat.add(e_TabbedPane);        

        e_SVGEditor.setText("SVG Editor");
        e_SVGEditor.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                e_SVGEditorActionPerformed(evt);
            }
        });
        
        e_MenuPridat.add(e_SVGEditor);

        e_VyberovePole.setText("Výběrové pole");
        e_VyberovePole.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                e_VyberovePoleActionPerformed(evt);
            }
        });
        
        e_MenuPridat.add(e_VyberovePole);
        
        e_Table.setText("Tabulka");
        e_Table.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                e_TableActionPerformed(evt);
            }
        });
        
        e_MenuPridat.add(e_Table); 

        e_Lister.setText("Listovací lišta");
        e_Lister.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                e_ListerActionPerformed(evt);
            }
        });
        
        e_MenuPridat.add(e_Lister);        

        e_GraphicArea.setText("GraphicArea");
        e_GraphicArea.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                e_GraphicAreaActionPerformed(evt);
            }
        });
        
        e_MenuPridat.add(e_GraphicArea);
        
        e_Border.setText("Rámeček");
        e_Border.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                e_BorderActionPerformed(evt);
            }
        });
        
        e_MenuPridat.add(e_Border);

        e_eForm.setText("Vložený formulář");
        e_eForm.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                e_eFormActionPerformed(evt);
            }
        });
        
        e_MenuPridat.add(e_eForm);
        
        e_MenuPridat.add(e_Separator1);

        // Query and entity items are placed after the separator, apart from the visual component
        // items.
        e_addQuery.setText("Přidat dotaz");
        e_addQuery.addActionListener(new ActionListener() {

            public void actionPerformed(ActionEvent actionEvent) {
                e_addQueryActionPerformed(actionEvent);
            }

        });
        
        e_MenuPridat.add(e_addQuery);

        e_addEntity.setText("Přidat entitu");
        e_addEntity.addActionListener(new ActionListener() {

            public void actionPerformed(ActionEvent actionEvent) {
                e_addEntityActionPerformed(actionEvent);
            }

        });

        e_MenuPridat.add(e_addEntity);

        e_HorniMenuLista.add(e_MenuPridat);
        e_MenuUpravy.setText("Úpravy");
        // This replaces the check box item created near the top of the method; only this instance
        // is configured and put into the Edit menu.
        e_editModeItem = new JCheckBoxMenuItem();
        // Starts checked, matching design view being on; the handler flips the form's own
        // edit-mode flag rather than reading this item's state.
        e_editModeItem.setState(true);
        // Style 0 is Font.PLAIN; every Edit item gets the same plain 12-point Dialog font.
        e_editModeItem.setFont(new Font("Dialog", 0, 12));
        e_editModeItem.setText("Návrhové zobrazení");
        // A plain N with no modifier, fired on key press because the last argument is false.
        e_editModeItem.setAccelerator(KeyStroke.getKeyStroke(KeyEvent.VK_N, 0, false));
        e_editModeItem.addActionListener(new java.awt.event.ActionListener() {

            public void actionPerformed(ActionEvent actionEvent) {
                e_editModeActionPerformedHandler(actionEvent);
            }

        });

        e_showGridItem = new JCheckBoxMenuItem();
        // Starts checked to show the grid; the handler toggles the form's grid flag from the
        // form's current value.
        e_showGridItem.setState(true);
        e_showGridItem.setFont(new Font("Dialog", 0, 12));
        e_showGridItem.setText("Zobrazit mřížku");
        e_showGridItem.setAccelerator(KeyStroke.getKeyStroke(KeyEvent.VK_M, 0, false));
        e_showGridItem.addActionListener(new java.awt.event.ActionListener() {

            public void actionPerformed(ActionEvent actionEvent) {
                e_showGridActionPerformedHandler(actionEvent);
            }

        });

        e_propertiesItem = new JMenuItem();
        e_propertiesItem.setFont(new Font("Dialog", 0, 12));
        e_propertiesItem.setText("Vlastnosti");
        e_propertiesItem.setAccelerator(KeyStroke.getKeyStroke(KeyEvent.VK_V, 0, false));
        e_propertiesItem.addActionListener(new java.awt.event.ActionListener() {

            public void actionPerformed(ActionEvent actionEvent) {
                e_propertiesActionPerformedHandler(actionEvent);
            }

        });

        e_smazItem = new JMenuItem();
        e_smazItem.setFont(new Font("Dialog", 0, 12));
        e_smazItem.setText("Smazat");
        // The Delete key removes through the selected form's smaz method.
        e_smazItem.setAccelerator(KeyStroke.getKeyStroke(KeyEvent.VK_DELETE, 0, false));
        e_smazItem.addActionListener(new java.awt.event.ActionListener() {

            public void actionPerformed(ActionEvent actionEvent) {
                e_smazActionPerformedHandler(actionEvent);
            }

        });

        e_dozaduItem = new JMenuItem();
        e_dozaduItem.setFont(new Font("Dialog", 0, 12));
        e_dozaduItem.setText("Dozadu");
        // VK_SUBTRACT and VK_ADD are the numeric keypad minus and plus keys; without a modifier
        // they move by the larger step, and with Ctrl the "o 1" items move by one.
        e_dozaduItem.setAccelerator(KeyStroke.getKeyStroke(KeyEvent.VK_SUBTRACT, 0, false));
        e_dozaduItem.addActionListener(new java.awt.event.ActionListener() {

            public void actionPerformed(ActionEvent actionEvent) {
                e_dozaduActionPerformedHandler(actionEvent);
            }

        });

        e_dopreduItem = new JMenuItem();
        e_dopreduItem.setFont(new Font("Dialog", 0, 12));
        e_dopreduItem.setText("Dopředu");
        e_dopreduItem.setAccelerator(KeyStroke.getKeyStroke(KeyEvent.VK_ADD, 0, false));
        e_dopreduItem.addActionListener(new java.awt.event.ActionListener() {

            public void actionPerformed(ActionEvent actionEvent) {
                e_dopreduActionPerformedHandler(actionEvent);
            }

        });

        e_dozadu1Item = new JMenuItem();
        e_dozadu1Item.setFont(new Font("Dialog", 0, 12));
        e_dozadu1Item.setText("Dozadu o 1");
        e_dozadu1Item.setAccelerator(KeyStroke.getKeyStroke(KeyEvent.VK_SUBTRACT, KeyEvent.CTRL_MASK, false));
        e_dozadu1Item.addActionListener(new java.awt.event.ActionListener() {

            public void actionPerformed(ActionEvent actionEvent) {
                e_dozadu1ActionPerformedHandler(actionEvent);
            }

        });

        e_dopredu1Item = new JMenuItem();
        e_dopredu1Item.setFont(new Font("Dialog", 0, 12));
        e_dopredu1Item.setText("Dopředu o 1");
        e_dopredu1Item.setAccelerator(KeyStroke.getKeyStroke(KeyEvent.VK_ADD, KeyEvent.CTRL_MASK, false));
        e_dopredu1Item.addActionListener(new java.awt.event.ActionListener() {

            public void actionPerformed(ActionEvent actionEvent) {
                e_dopredu1ActionPerformedHandler(actionEvent);
            }

        });

        // Menu order: the two toggles, delete, properties, a separator, then forward before back
        // for both step sizes.
        e_MenuUpravy.add(e_editModeItem);
        e_MenuUpravy.add(e_showGridItem);
        e_MenuUpravy.add(e_smazItem);
        e_MenuUpravy.add(e_propertiesItem);
        e_MenuUpravy.addSeparator();
        e_MenuUpravy.add(e_dopreduItem);
        e_MenuUpravy.add(e_dozaduItem);
        e_MenuUpravy.add(e_dopredu1Item);
        e_MenuUpravy.add(e_dozadu1Item);
        e_HorniMenuLista.add(e_MenuUpravy);

        // The menu bar must be set before pack() so its height is included in the packed frame
        // size.
        setJMenuBar(e_HorniMenuLista);
        pack();
    }
    
    
    /**
     * Called from the window listener after the changed-form check; disposing releases the frame's
     * native resources.
     */
    private void exitForm(java.awt.event.WindowEvent evt) {
        dispose();
    }
    
    /**
     * Only constructs the dialog and drops the reference, so any display or change to a form comes
     * from the dialog's own constructor; the same holds for every Add handler below.
     */
    private void e_TlacitkoActionPerformed(java.awt.event.ActionEvent evt) {
        AddButtonDialog m_pridatTlacitko = new AddButtonDialog();
    }
    
    private void e_PopisActionPerformed(java.awt.event.ActionEvent evt) {
        AddLabelDialog m_pridatPopis = new AddLabelDialog();
    }
    
    private void e_IconLabelActionPerformed(java.awt.event.ActionEvent evt) {
        AddIconLabelDialog m_pridatIconLabel = new AddIconLabelDialog();
    }
    
    public void e_TextovePoleActionPerformed(java.awt.event.ActionEvent evt) {
       AddTextFieldDialog m_pridatTextovePole = new AddTextFieldDialog();
    }

    public void e_TextovaPlochaActionPerformed(java.awt.event.ActionEvent evt) {
       AddTextAreaDialog m_pridatTextovouPlochu = new AddTextAreaDialog();
    }

    /**
     * Opens the template dialog only when the selected form does not already contain an item of
     * type 13, so this menu never adds a second one to the same form. The selected ID must name a
     * registered form, because the lookup result is used without a null check.
     */
    public void e_TemplateActionPerformed(java.awt.event.ActionEvent evt) {
       NewForm parent = getForm(NewForm.getSelectedFormID());
       if(parent.ItemTypeExists(13)){
           return;
       }
       AddTemplateDialog m_addTemplateDialog = new AddTemplateDialog();
    }

    public void e_MenuBarActionPerformed(java.awt.event.ActionEvent evt) {
       AddMenuBarDialog m_addMenuBarDialog = new AddMenuBarDialog();
    }
    
    public void e_ChartActionPerformed(java.awt.event.ActionEvent evt) {
       AddChartDialog m_addChartDialog = new AddChartDialog();
    }
    
    public void e_TabbedPaneActionPerformed(java.awt.event.ActionEvent evt) {
       AddTabbedPaneDialog m_addTabbedPaneDialog = new AddTabbedPaneDialog();
    }
    
    public void e_SVGEditorActionPerformed(java.awt.event.ActionEvent evt) {
       // Same construct-and-drop pattern as the other Add handlers; the local variable name has no
       // effect.
       AddSvgEditor m_addTabbedPaneDialog = new AddSvgEditor();
    }
    
    public void e_RadioGroupActionPerformed(java.awt.event.ActionEvent evt) {
       AddRadioGroupDialog m_addRadioGroupDialog = new AddRadioGroupDialog();
    }
    
    public void e_ZaskrtavaciPoleActionPerformed(java.awt.event.ActionEvent evt) {
       AddCheckBoxDialog m_pridatZaskrtavaciPole = new AddCheckBoxDialog();
    }
    
    public void e_VyberovePoleActionPerformed(java.awt.event.ActionEvent evt) {
       AddComboBoxDialog m_pridatVyberovePole = new AddComboBoxDialog();
    }
    
    public void e_TableActionPerformed(java.awt.event.ActionEvent evt) {
       AddTableDialog m_addTableDialog = new AddTableDialog();
    }
    
    public void e_ListerActionPerformed(java.awt.event.ActionEvent evt) {
       AddListerDialog m_addListerDialog = new AddListerDialog();
    }
    
    public void e_GraphicAreaActionPerformed(java.awt.event.ActionEvent evt) {
       AddGraphicAreaDialog m_addGraphicAreaDialog = new AddGraphicAreaDialog();
    }

    public void e_BorderActionPerformed(java.awt.event.ActionEvent evt) {
       AddBorderDialog m_addBorderDialog = new AddBorderDialog();
    }
    
    public void e_eFormActionPerformed(java.awt.event.ActionEvent evt) {
       AddEmbeddedFormDialog m_addEmbeddedFormDialog = new AddEmbeddedFormDialog();
    }
    
    /**
     * Uses the same construct-only pattern for queries: AddQueryDialog receives no form or frame
     * reference here.
     */
    public void e_addQueryActionPerformed(ActionEvent evt) {
        AddQueryDialog addQueryDialog = new AddQueryDialog();
    }

    public void e_addEntityActionPerformed(ActionEvent evt) {
        AddEntityDialog addEntityDialog = new AddEntityDialog();
    }

    /**
     * Toggles the grid by reading the form's current flag and setting its negation, then calls
     * updateUI so the form repaints with the new setting. Like all Edit handlers, it expects the
     * selected ID to be a key in e_Forms.
     */
    private void e_showGridActionPerformedHandler(ActionEvent actionEvent) {
        NewForm aktivniFormular = Aplication.getForm(NewForm.getSelectedFormID());
        aktivniFormular.showGrid(!aktivniFormular.isGridShown());
        aktivniFormular.updateUI();
    }

    /**
     * Delegates to the selected form; the Edit menu is visible only while e_Forms holds at least
     * one form.
     */
    private void e_propertiesActionPerformedHandler(ActionEvent actionEvent) {
        Aplication.getForm(NewForm.getSelectedFormID()).showProperties();
    }

    private void e_smazActionPerformedHandler(ActionEvent actionEvent) {
        Aplication.getForm(NewForm.getSelectedFormID()).smaz();
    }

    /**
     * Flips design view the same way as the grid: the new value comes from the form's isEditMode,
     * not from the check box item, followed by updateUI.
     */
    private void e_editModeActionPerformedHandler(ActionEvent actionEvent) {
        NewForm aktivniFormular = Aplication.getForm(NewForm.getSelectedFormID());
        aktivniFormular.setEditMode(!aktivniFormular.isEditMode());
        aktivniFormular.updateUI();
    }

    /**
     * The four ordering handlers only forward to the selected form, which decides what moving back
     * or forward means for its selected items.
     */
    private void e_dozaduActionPerformedHandler(ActionEvent actionEvent) {
        Aplication.getForm(NewForm.getSelectedFormID()).dozadu();
    }

    private void e_dopreduActionPerformedHandler(ActionEvent actionEvent) {
        Aplication.getForm(NewForm.getSelectedFormID()).dopredu();
    }

    private void e_dozadu1ActionPerformedHandler(ActionEvent actionEvent) {
        Aplication.getForm(NewForm.getSelectedFormID()).dozadu1();
    }

    private void e_dopredu1ActionPerformedHandler(ActionEvent actionEvent) {
        Aplication.getForm(NewForm.getSelectedFormID()).dopredu1();
    }
  
    /**
     * Creating a form goes through AddNewFormDialog; registering it and revealing the Add and Edit
     * menus happens when addNewForm is called.
     */
    private void e_NovyActionPerformed(java.awt.event.ActionEvent evt) {
        AddNewFormDialog m_pridatNovyFormular = new AddNewFormDialog();
    }
    
    /**
     * The open dialogs get no reference to this frame; any form they open must go through the
     * static addNewForm to appear on the desktop.
     */
    private void e_OtevritZeSouboruActionPerformed(java.awt.event.ActionEvent evt) {
        new OpenFormDialog();
    }

    private void e_OtevritZDatabazeActionPerformed(java.awt.event.ActionEvent evt) {
         new OpenFormFromDBDialog();
    }
    
    private void e_ZapsatDoSouboruActionPerformed(java.awt.event.ActionEvent evt) {
        // The file dialog receives the selected form object itself, looked up through the static
        // map, rather than its ID.
        SaveFormDialog m_saveForm = new SaveFormDialog(Aplication.getForm(NewForm.getSelectedFormID()));
    }
    
    /**
     * Checks whether the server already holds XML for the selected form ID and asks a different
     * question in each case. For a form with no stored XML, an OK/Cancel dialog offers to save it;
     * when XML exists, a Yes/No dialog offers to overwrite it. Only OK or Yes builds a fresh
     * MyXMLDocument from the form and sends its string form under the same ID; Cancel, No or
     * closing the dialog leaves the stored copy unchanged.
     */
    private void e_ZapsatDoDatabazeActionPerformed(java.awt.event.ActionEvent evt) {
        
        ServerCaller sCaller = ServerCaller.getInstance();
        // A null result is read as "not stored yet"; any non-null document, even one with no
        // content, leads to the overwrite prompt.
        if( sCaller.getFormXmlDoc(NewForm.getSelectedFormID()) == null){
            if(javax.swing.JOptionPane.showConfirmDialog(this, "Ulozit formulář "+NewForm.getSelectedFormID()+"?","information", javax.swing.JOptionPane.OK_CANCEL_OPTION,javax.swing.JOptionPane.INFORMATION_MESSAGE) == javax.swing.JOptionPane.OK_OPTION)
            {
                // A new MyXMLDocument is built for each save, so the XML reflects the form's state
                // at the moment of confirmation.
                MyXMLDocument XMLDocument = new MyXMLDocument();
                XMLDocument.createForm(Aplication.getForm(NewForm.getSelectedFormID()));
                sCaller.setFormXmlDoc(NewForm.getSelectedFormID(), XMLDocument.toString());
            }
        }else{
            if(javax.swing.JOptionPane.showConfirmDialog(this, "Formulář "+NewForm.getSelectedFormID()+" jiz existuje. Přepsat?","information", javax.swing.JOptionPane.YES_NO_OPTION, javax.swing.JOptionPane.INFORMATION_MESSAGE) == javax.swing.JOptionPane.YES_OPTION)
            {
                MyXMLDocument XMLDocument = new MyXMLDocument();
                XMLDocument.createForm(Aplication.getForm(NewForm.getSelectedFormID()));
                sCaller.setFormXmlDoc(NewForm.getSelectedFormID(), XMLDocument.toString());
            }
        }
    }
    
    private void e_KonecActionPerformed(java.awt.event.ActionEvent evt) {
        dispose();
    }
    
    /**
     * Raw map from form text ID (String) to NewForm, shared by all static methods. Its iteration
     * order is unspecified, and a key is present exactly while its form counts as open for menu
     * visibility.
     */
    private static java.util.HashMap e_Forms = new java.util.HashMap();
    
    /**
     * Copies the keys into a String array through toString; an empty map yields a zero-length
     * array, and the order follows the HashMap, not the order in which forms were opened.
     */
    public static String[] getAllFormsIDAsStringArray(){
        Object[] m_forms_array = e_Forms.keySet().toArray();
        String[] m_forms = new String[m_forms_array.length];
        for(int i=0; i < m_forms_array.length; i++){
            m_forms[i] = m_forms_array[i].toString();
        }
        return m_forms;
    }
    
    /**
     * Registers the form under its text ID, reveals the Add and Edit menus, adds the frame to the
     * desktop and selects it. A second form with the same text ID replaces the first in the map,
     * although both frames stay on the desktop. The selection step reads back the entry just
     * stored, which is m_form itself.
     */
    public static void addNewForm(NewForm m_form){
        e_Forms.put(m_form.getFormTextID(),m_form);
        e_MenuPridat.setVisible(true);
        e_MenuUpravy.setVisible(true);
        e_Desktop.add(m_form);
        ((NewForm)e_Forms.get(m_form.getFormTextID())).setFormSelected();
    }
    
    /**
     * Removing an ID that is not present changes nothing in the map. The frame is not removed from
     * the desktop here. When the last entry goes, size is 0 and both form menus are hidden again.
     */
    public static void removeForm(String m_formTextID){
        e_Forms.remove(m_formTextID);
        if(e_Forms.size() <= 0){
            e_MenuPridat.setVisible(false);
            e_MenuUpravy.setVisible(false);
        }
    }
    
    /**
     * Moves a form to a new key after its text ID changes. With old "A" and new "B", the form is
     * removed under "A" and stored under "B". When both IDs are equal, the form ends up under the
     * same key. An unknown old ID yields null, and that null is stored under the new key, because
     * HashMap accepts null values.
     */
    public static void updateFormList(String oldFormTextID, String newFormTextID){
        NewForm form = (NewForm)e_Forms.get(oldFormTextID);
        e_Forms.remove(oldFormTextID);
        e_Forms.put(newFormTextID,form);
    }
    
    /**
     * Returns null for any ID not in the map, including a null ID unless a form was stored under
     * the null key; callers such as the close handlers check for that.
     */
    public static NewForm getForm(String m_formTextID){
        return (NewForm) e_Forms.get(m_formTextID);
    }
    
    
    /**
     * Builds the editor and shows it; Window.show is the older equivalent of setVisible(true).
     */
    public static void main(String args[]) {
        
        Aplication editor = new Aplication();
        editor.show();
    }
    
    
}
