/*
 * Runs a drawing window in which shapes are edited on a canvas and then handed back to the
 * AddGraphicAreaDialog that opened it. The constructor copies the dialog's element list and places
 * a Screen canvas, sized to the requested width and height, inside a scrolling panel. Toolbar
 * buttons only change this frame's tool state: shape kind, colour, fill and action mode, kept in
 * package fields and read through the public getters. The canvas gets a reference to this frame,
 * and some buttons call it directly. The OK button writes the element list and the canvas
 * background back to the dialog, while cancelling or closing the window drops them.
 */
package rendavex.client.editor;

import java.awt.Color;
import java.awt.Dimension;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.util.Vector;

import javax.swing.BorderFactory;
import javax.swing.GroupLayout;
import javax.swing.ImageIcon;
import javax.swing.JButton;
import javax.swing.JColorChooser;
import javax.swing.JFrame;
import javax.swing.JOptionPane;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JToolBar;
import javax.swing.SwingConstants;
import javax.swing.border.BevelBorder;

/**
 * Each toolbar group shows its current choice with a lowered bevel border and leaves the others
 * flat with an empty border. The switch helpers below keep this true after each change.
 */
public class PaintingFrame extends JFrame {
  
  // <editor-fold defaultstate="collapsed" desc="Promnenne">
  
  int typElementu = 0;
  /**
   * typAkce is the action mode: 0 draw, 1 move, 2 rotate. typElementu just above is the shape
   * kind: 0 line, 1 rectangle, 2 circle, 4 ellipse. No button sets 3, and with 3
   * switchShapeButtons would leave every shape button flat.
   */
  int typAkce = 0;
  
  /**
   * Drawing colour. It starts as the Color.BLACK constant, so switchColorButtons, which compares
   * by reference, lowers the black button.
   */
  Color color = Color.BLACK;
  /**
   * Colour offered first in the background chooser. It starts white whatever background the parent
   * dialog holds.
   */
  Color bgColor = Color.WHITE;
  /**
   * Fill toggle flipped by fillBtn; starts off.
   */
  boolean fill = false;
  
  /**
   * Target of the OK button: the edited elements and background are written back here.
   */
  AddGraphicAreaDialog parent; // rodicovsky dialog
  /**
   * Working copy of the parent's elements, built in the constructor; other code can read it or
   * replace it through getElements and setElements.
   */
  Vector elements; // kontejner pro objekty
  /**
   * Canvas component placed inside panel; the delete, clear, move-to-back and deselect buttons act
   * on it directly.
   */
  Screen platno;
  
  // </editor-fold>
  
  public PaintingFrame(int width, int height, AddGraphicAreaDialog ga) {
    // Window bounds are set before the components are built; the scroller then fills whatever the
    // toolbar leaves of this 600 by 400 frame.
    setBounds(0, 0, 600, 400);
    // The buttons and panel must exist before the canvas is added to panel and before borders are
    // changed below.
    initComponents();
    parent = ga;
    // new Vector(collection) makes a new list holding the same element objects, so adding or
    // removing elements here leaves the parent's list alone until OK is pressed. The element
    // objects themselves are shared with the parent.
    elements = new Vector(parent.getElements());
    // The canvas starts with the parent's background colour, and this frame is handed to it.
    platno = new Screen(width, height, this, parent.getBgColor());
    panel.add(platno);
    // Fixing panel's preferred size to the canvas size lets the scroller show scrollbars when the
    // canvas is larger than the viewport, for example 1200 by 800 in the 600 by 400 window.
    panel.setPreferredSize(new Dimension(width, height));
    panel.revalidate();

    // These three lowered borders match the defaults typElementu 0, color BLACK and typAkce 0, so
    // the starting highlights show the real tool state.
    lineBtn.setBorder(BorderFactory.createBevelBorder(BevelBorder.LOWERED));
    blackBtn.setBorder(BorderFactory.createBevelBorder(BevelBorder.LOWERED));
    paintBtn.setBorder(BorderFactory.createBevelBorder(BevelBorder.LOWERED));
    
    // The frame shows itself as soon as it is constructed, so callers do not need to call
    // setVisible.
    setVisible(true);
  }
  
  // GETTERY A SETTERY
  public int getTypElementu(){
    return typElementu;
  }
  public int getTypAkce(){
    return typAkce;
  }
  public Color getColor(){
    return color;
  }
  public boolean getFill(){
    return fill;
  }
  public Vector getElements(){
    return elements;
  }
  /**
   * Replaces the working list with the given reference. No copy is made, and OK later hands this
   * same object to the parent.
   */
  public void setElements(Vector v){
    elements = v;
  }
  
  // <editor-fold defaultstate="collapsed" desc="Generovano">
  
  private void initComponents() {//GEN-BEGIN:initComponents
    // <editor-fold defaultstate="collapsed" desc="Generovano">
    jToolBar1 = new JToolBar();
    lineBtn = new JButton();
    rectBtn = new JButton();
    circleBtn = new JButton();
    ellipseBtn = new JButton();
    jSeparator4 = new JToolBar.Separator();
    fillBtn = new JButton();
    jSeparator1 = new JToolBar.Separator();
    bgColorBtn = new JButton();
    colorBtn = new JButton();
    whiteBtn = new JButton();
    redBtn = new JButton();
    blueBtn = new JButton();
    greenBtn = new JButton();
    blackBtn = new JButton();
    jSeparator2 = new JToolBar.Separator();
    paintBtn = new JButton();
    moveBtn = new JButton();
    rotateBtn = new JButton();
    jSeparator5 = new JToolBar.Separator();
    toBackBtn = new JButton();
    deleteBtn = new JButton();
    clearBtn = new JButton();
    jSeparator3 = new JToolBar.Separator();
    okBtn = new JButton();
    noBtn = new JButton();
    scroller = new JScrollPane();
    panel = new JPanel();

    // Closing the window only disposes it and stores nothing, just like the cancel button.
    setDefaultCloseOperation(JFrame.DISPOSE_ON_CLOSE);
    setTitle("Painting");
    // The toolbar's size limits are fixed at 100 by 25 pixels.
    jToolBar1.setMaximumSize(new Dimension(100, 25));
    jToolBar1.setMinimumSize(new Dimension(100, 25));
    jToolBar1.setRequestFocusEnabled(false);
    // Each icon is loaded as a classpath resource from the editor's sources folder, so the image
    // files must ship with the classes.
    lineBtn.setIcon(new ImageIcon(getClass().getResource("/rendavex/client/editor/sources/line.png")));
    // NOI18N
    lineBtn.setToolTipText("Čára");
    // Every button starts with a flat one-pixel empty border, which the switch helpers use as the
    // unselected look.
    lineBtn.setBorder(BorderFactory.createEmptyBorder(1, 1, 1, 1));
    // Toolbar buttons never take keyboard focus, so clicking them leaves focus where it was.
    lineBtn.setFocusable(false);
    lineBtn.setHorizontalTextPosition(SwingConstants.CENTER);
    lineBtn.setVerticalTextPosition(SwingConstants.BOTTOM);
    // Each button's listener only forwards to its handler method further down; the handlers hold
    // the logic.
    lineBtn.addActionListener(new ActionListener() {

      public void actionPerformed(ActionEvent evt) {
        lineBtnActionPerformed(evt);
      }
    });

    jToolBar1.add(lineBtn);

    rectBtn.setIcon(new ImageIcon(getClass().getResource("/rendavex/client/editor/sources/rect.png")));
    // NOI18N
    rectBtn.setToolTipText("Obdélník");
    rectBtn.setBorder(BorderFactory.createEmptyBorder(1, 1, 1, 1));
    rectBtn.setFocusable(false);
    rectBtn.setHorizontalTextPosition(SwingConstants.CENTER);
    rectBtn.setVerticalTextPosition(SwingConstants.BOTTOM);
    rectBtn.addActionListener(new ActionListener() {

      public void actionPerformed(ActionEvent evt) {
        rectBtnActionPerformed(evt);
      }
    });

    jToolBar1.add(rectBtn);

    circleBtn.setIcon(new ImageIcon(getClass().getResource("/rendavex/client/editor/sources/circle.png")));
    // NOI18N
    circleBtn.setToolTipText("Kružnice");
    circleBtn.setBorder(BorderFactory.createEmptyBorder(1, 1, 1, 1));
    circleBtn.setFocusable(false);
    circleBtn.setHorizontalTextPosition(SwingConstants.CENTER);
    circleBtn.setVerticalTextPosition(SwingConstants.BOTTOM);
    circleBtn.addActionListener(new ActionListener() {

      public void actionPerformed(ActionEvent evt) {
        circleBtnActionPerformed(evt);
      }
    });

    jToolBar1.add(circleBtn);

    ellipseBtn.setIcon(new ImageIcon(getClass().getResource("/rendavex/client/editor/sources/ellipse.png")));
    // NOI18N
    ellipseBtn.setToolTipText("Elipsa");
    ellipseBtn.setBorder(BorderFactory.createEmptyBorder(1, 1, 1, 1));
    ellipseBtn.setFocusable(false);
    ellipseBtn.setHorizontalTextPosition(SwingConstants.CENTER);
    ellipseBtn.setVerticalTextPosition(SwingConstants.BOTTOM);
    ellipseBtn.addActionListener(new ActionListener() {

      public void actionPerformed(ActionEvent evt) {
        ellipseBtnActionPerformed(evt);
      }
    });

    jToolBar1.add(ellipseBtn);

    // Separators split the toolbar into groups: shapes, fill, colours, actions, ordering and
    // deletion, then save or cancel.
    jToolBar1.add(jSeparator4);

    // fillBtn is a toggle and is not handled by any switch helper; its own handler sets its
    // border.
    fillBtn.setIcon(new ImageIcon(getClass().getResource("/rendavex/client/editor/sources/fill.png")));
    // NOI18N
    fillBtn.setToolTipText("Výplň");
    fillBtn.setBorder(BorderFactory.createEmptyBorder(1, 1, 1, 1));
    fillBtn.setFocusable(false);
    fillBtn.setHorizontalTextPosition(SwingConstants.CENTER);
    fillBtn.setVerticalTextPosition(SwingConstants.BOTTOM);
    fillBtn.addActionListener(new ActionListener() {

      public void actionPerformed(ActionEvent evt) {
        fillBtnActionPerformed(evt);
      }
    });

    jToolBar1.add(fillBtn);

    jToolBar1.add(jSeparator1);

    // The background colour button is not part of the colour group and is never highlighted.
    bgColorBtn.setIcon(new ImageIcon(getClass().getResource("/rendavex/client/editor/sources/bgcolor.png")));
    // NOI18N
    bgColorBtn.setToolTipText("Barva na pozadí");
    bgColorBtn.setBorder(BorderFactory.createEmptyBorder(1, 1, 1, 1));
    bgColorBtn.setFocusable(false);
    bgColorBtn.setHorizontalTextPosition(SwingConstants.CENTER);
    bgColorBtn.setVerticalTextPosition(SwingConstants.BOTTOM);
    bgColorBtn.addActionListener(new ActionListener() {

      public void actionPerformed(ActionEvent evt) {
        bgColorBtnActionPerformed(evt);
      }
    });

    jToolBar1.add(bgColorBtn);

    // The custom colour button takes the highlight whenever the drawing colour is not one of the
    // five preset constants.
    colorBtn.setIcon(new ImageIcon(getClass().getResource("/rendavex/client/editor/sources/color.png")));
    // NOI18N
    colorBtn.setToolTipText("Vybrat barvu");
    colorBtn.setBorder(BorderFactory.createEmptyBorder(1, 1, 1, 1));
    colorBtn.setFocusable(false);
    colorBtn.setHorizontalTextPosition(SwingConstants.CENTER);
    colorBtn.setVerticalTextPosition(SwingConstants.BOTTOM);
    colorBtn.addActionListener(new ActionListener() {

      public void actionPerformed(ActionEvent evt) {
        colorBtnActionPerformed(evt);
      }
    });

    jToolBar1.add(colorBtn);

    whiteBtn.setIcon(new ImageIcon(getClass().getResource("/rendavex/client/editor/sources/white.png")));
    // NOI18N
    whiteBtn.setToolTipText("Bílá");
    whiteBtn.setBorder(BorderFactory.createEmptyBorder(1, 1, 1, 1));
    whiteBtn.setFocusable(false);
    whiteBtn.setHorizontalTextPosition(SwingConstants.CENTER);
    whiteBtn.setVerticalTextPosition(SwingConstants.BOTTOM);
    whiteBtn.addActionListener(new ActionListener() {

      public void actionPerformed(ActionEvent evt) {
        whiteBtnActionPerformed(evt);
      }
    });

    jToolBar1.add(whiteBtn);

    redBtn.setIcon(new ImageIcon(getClass().getResource("/rendavex/client/editor/sources/red.png")));
    // NOI18N
    redBtn.setToolTipText("Červená");
    redBtn.setBorder(BorderFactory.createEmptyBorder(1, 1, 1, 1));
    redBtn.setFocusable(false);
    redBtn.setHorizontalTextPosition(SwingConstants.CENTER);
    redBtn.setVerticalTextPosition(SwingConstants.BOTTOM);
    redBtn.addActionListener(new ActionListener() {

      public void actionPerformed(ActionEvent evt) {
        redBtnActionPerformed(evt);
      }
    });

    jToolBar1.add(redBtn);

    blueBtn.setIcon(new ImageIcon(getClass().getResource("/rendavex/client/editor/sources/blue.png")));
    // NOI18N
    blueBtn.setToolTipText("Modrá");
    blueBtn.setBorder(BorderFactory.createEmptyBorder(1, 1, 1, 1));
    blueBtn.setFocusable(false);
    blueBtn.setHorizontalTextPosition(SwingConstants.CENTER);
    blueBtn.setVerticalTextPosition(SwingConstants.BOTTOM);
    blueBtn.addActionListener(new ActionListener() {

      public void actionPerformed(ActionEvent evt) {
        blueBtnActionPerformed(evt);
      }
    });

    jToolBar1.add(blueBtn);

    greenBtn.setIcon(new ImageIcon(getClass().getResource("/rendavex/client/editor/sources/green.png")));
    // NOI18N
    greenBtn.setToolTipText("Zelená");
    greenBtn.setBorder(BorderFactory.createEmptyBorder(1, 1, 1, 1));
    greenBtn.setFocusable(false);
    greenBtn.setHorizontalTextPosition(SwingConstants.CENTER);
    greenBtn.setVerticalTextPosition(SwingConstants.BOTTOM);
    greenBtn.addActionListener(new ActionListener() {

      public void actionPerformed(ActionEvent evt) {
        greenBtnActionPerformed(evt);
      }
    });

    jToolBar1.add(greenBtn);

    blackBtn.setIcon(new ImageIcon(getClass().getResource("/rendavex/client/editor/sources/black.png")));
    // NOI18N
    blackBtn.setToolTipText("Černá");
    blackBtn.setBorder(BorderFactory.createEmptyBorder(1, 1, 1, 1));
    blackBtn.setFocusable(false);
    blackBtn.setHorizontalTextPosition(SwingConstants.CENTER);
    blackBtn.setVerticalTextPosition(SwingConstants.BOTTOM);
    blackBtn.addActionListener(new ActionListener() {

      public void actionPerformed(ActionEvent evt) {
        blackBtnActionPerformed(evt);
      }
    });

    jToolBar1.add(blackBtn);

    jToolBar1.add(jSeparator2);

    // paintBtn, moveBtn and rotateBtn set typAkce and form the group handled by
    // switchActionButtons.
    paintBtn.setIcon(new ImageIcon(getClass().getResource("/rendavex/client/editor/sources/pencil.png")));
    // NOI18N
    paintBtn.setToolTipText("Kreslit");
    paintBtn.setBorder(BorderFactory.createEmptyBorder(1, 1, 1, 1));
    paintBtn.setFocusable(false);
    paintBtn.setHorizontalTextPosition(SwingConstants.CENTER);
    paintBtn.setVerticalTextPosition(SwingConstants.BOTTOM);
    paintBtn.addActionListener(new ActionListener() {

      public void actionPerformed(ActionEvent evt) {
        paintBtnActionPerformed(evt);
      }
    });

    jToolBar1.add(paintBtn);

    moveBtn.setIcon(new ImageIcon(getClass().getResource("/rendavex/client/editor/sources/move.png")));
    // NOI18N
    moveBtn.setToolTipText("Přesunout");
    moveBtn.setBorder(BorderFactory.createEmptyBorder(1, 1, 1, 1));
    moveBtn.setFocusable(false);
    moveBtn.setHorizontalTextPosition(SwingConstants.CENTER);
    moveBtn.setVerticalTextPosition(SwingConstants.BOTTOM);
    moveBtn.addActionListener(new ActionListener() {

      public void actionPerformed(ActionEvent evt) {
        moveBtnActionPerformed(evt);
      }
    });

    jToolBar1.add(moveBtn);

    rotateBtn.setIcon(new ImageIcon(getClass().getResource("/rendavex/client/editor/sources/rotate.png")));
    // NOI18N
    rotateBtn.setToolTipText("Otočit");
    rotateBtn.setBorder(BorderFactory.createEmptyBorder(1, 1, 1, 1));
    rotateBtn.setFocusable(false);
    rotateBtn.setHorizontalTextPosition(SwingConstants.CENTER);
    rotateBtn.setVerticalTextPosition(SwingConstants.BOTTOM);
    rotateBtn.addActionListener(new ActionListener() {

      public void actionPerformed(ActionEvent evt) {
        rotateBtnActionPerformed(evt);
      }
    });

    jToolBar1.add(rotateBtn);

    jToolBar1.add(jSeparator5);

    // The buttons from here to clearBtn act on the canvas at once and change no tool state.
    toBackBtn.setIcon(new ImageIcon(getClass().getResource("/rendavex/client/editor/sources/toBack.png")));
    // NOI18N
    toBackBtn.setToolTipText("Přesunout do pozadí");
    toBackBtn.setBorder(BorderFactory.createEmptyBorder(1, 1, 1, 1));
    toBackBtn.setFocusable(false);
    toBackBtn.setHorizontalTextPosition(SwingConstants.CENTER);
    toBackBtn.setVerticalTextPosition(SwingConstants.BOTTOM);
    toBackBtn.addActionListener(new ActionListener() {

      public void actionPerformed(ActionEvent evt) {
        toBackBtnActionPerformed(evt);
      }
    });

    jToolBar1.add(toBackBtn);

    deleteBtn.setIcon(new ImageIcon(getClass().getResource("/rendavex/client/editor/sources/delete.png")));
    // NOI18N
    deleteBtn.setToolTipText("Smazat označený");
    deleteBtn.setBorder(BorderFactory.createEmptyBorder(1, 1, 1, 1));
    deleteBtn.setFocusable(false);
    deleteBtn.setHorizontalTextPosition(SwingConstants.CENTER);
    deleteBtn.setVerticalTextPosition(SwingConstants.BOTTOM);
    deleteBtn.addActionListener(new ActionListener() {

      public void actionPerformed(ActionEvent evt) {
        deleteBtnActionPerformed(evt);
      }
    });

    jToolBar1.add(deleteBtn);

    clearBtn.setIcon(new ImageIcon(getClass().getResource("/rendavex/client/editor/sources/clear.png")));
    // NOI18N
    clearBtn.setToolTipText("Smazat všechno");
    clearBtn.setBorder(BorderFactory.createEmptyBorder(1, 1, 1, 1));
    clearBtn.setFocusable(false);
    clearBtn.setHorizontalTextPosition(SwingConstants.CENTER);
    clearBtn.setVerticalTextPosition(SwingConstants.BOTTOM);
    clearBtn.addActionListener(new ActionListener() {

      public void actionPerformed(ActionEvent evt) {
        clearBtnActionPerformed(evt);
      }
    });

    jToolBar1.add(clearBtn);

    jToolBar1.add(jSeparator3);

    okBtn.setIcon(new ImageIcon(getClass().getResource("/rendavex/client/editor/sources/ok.png")));
    // NOI18N
    okBtn.setMnemonic('C');
    okBtn.setToolTipText("Uložit");
    okBtn.setBorder(BorderFactory.createEmptyBorder(1, 1, 1, 1));
    okBtn.setFocusable(false);
    okBtn.setHorizontalTextPosition(SwingConstants.CENTER);
    okBtn.setVerticalTextPosition(SwingConstants.BOTTOM);
    okBtn.addActionListener(new ActionListener() {

      public void actionPerformed(ActionEvent evt) {
        okBtnActionPerformed(evt);
      }
    });

    jToolBar1.add(okBtn);

    noBtn.setIcon(new ImageIcon(getClass().getResource("/rendavex/client/editor/sources/no.png")));
    // NOI18N
    noBtn.setToolTipText("Zrušit");
    noBtn.setBorder(BorderFactory.createEmptyBorder(1, 1, 1, 1));
    noBtn.setFocusable(false);
    noBtn.setHorizontalTextPosition(SwingConstants.CENTER);
    noBtn.setVerticalTextPosition(SwingConstants.BOTTOM);
    noBtn.addActionListener(new ActionListener() {

      public void actionPerformed(ActionEvent evt) {
        noBtnActionPerformed(evt);
      }
    });

    jToolBar1.add(noBtn);

    // The toolbar sits at the top of the content pane and the scroller fills the centre.
    getContentPane().add(jToolBar1, java.awt.BorderLayout.PAGE_START);

    // The layout's gap sizes start the empty panel near the window size; the constructor later
    // sets a preferred size from the canvas dimensions.
    GroupLayout panelLayout = new GroupLayout(panel);
    panel.setLayout(panelLayout);
    panelLayout.setHorizontalGroup(
            panelLayout.createParallelGroup(GroupLayout.Alignment.LEADING).addGap(0, 598, Short.MAX_VALUE));
    panelLayout.setVerticalGroup(
            panelLayout.createParallelGroup(GroupLayout.Alignment.LEADING).addGap(0, 373, Short.MAX_VALUE));

    // panel, which holds the canvas, is the scroller's view, so the canvas scrolls rather than
    // being squeezed.
    scroller.setViewportView(panel);

    getContentPane().add(scroller, java.awt.BorderLayout.CENTER);

  }// </editor-fold>//GEN-END:initComponents
  // </editor-fold>

    private void lineBtnActionPerformed(ActionEvent evt) {//GEN-FIRST:event_lineBtnActionPerformed
      // Each shape handler stores its code and then redraws the shape group's borders so the
      // chosen button appears pressed.
      typElementu = 0;
      switchShapeButtons(); 
    }//GEN-LAST:event_lineBtnActionPerformed

    private void redBtnActionPerformed(ActionEvent evt) {//GEN-FIRST:event_redBtnActionPerformed
      // Each preset colour handler assigns a Color constant, so the identity checks in
      // switchColorButtons find it.
      color = Color.RED;
      switchColorButtons();
    }//GEN-LAST:event_redBtnActionPerformed

    private void rectBtnActionPerformed(ActionEvent evt) {//GEN-FIRST:event_rectBtnActionPerformed
      typElementu = 1;
      switchShapeButtons();
    }//GEN-LAST:event_rectBtnActionPerformed

    private void circleBtnActionPerformed(ActionEvent evt) {//GEN-FIRST:event_circleBtnActionPerformed
      typElementu = 2;
      switchShapeButtons();
    }//GEN-LAST:event_circleBtnActionPerformed

    private void ellipseBtnActionPerformed(ActionEvent evt) {//GEN-FIRST:event_ellipseBtnActionPerformed
      // Ellipse uses code 4; switchShapeButtons has a matching case 4 that lowers ellipseBtn.
      typElementu = 4;
      switchShapeButtons();
    }//GEN-LAST:event_ellipseBtnActionPerformed

    private void whiteBtnActionPerformed(ActionEvent evt) {//GEN-FIRST:event_whiteBtnActionPerformed
      color = Color.WHITE;
      switchColorButtons();
    }//GEN-LAST:event_whiteBtnActionPerformed

    private void okBtnActionPerformed(ActionEvent evt) {//GEN-FIRST:event_okBtnActionPerformed
      // Only at this point does the parent receive the edited list, which is the same object this
      // frame has been changing.
      parent.setElements(elements);
      // The background is read from the canvas rather than from bgColor, so the parent gets
      // whatever the canvas currently shows.
      parent.setBgColor(platno.getBackground());
      // Disposing after storing ends the edit; no further changes reach the parent.
      dispose();
    }//GEN-LAST:event_okBtnActionPerformed

    private void blueBtnActionPerformed(ActionEvent evt) {//GEN-FIRST:event_blueBtnActionPerformed
      color = Color.BLUE;
      switchColorButtons();
    }//GEN-LAST:event_blueBtnActionPerformed

    private void greenBtnActionPerformed(ActionEvent evt) {//GEN-FIRST:event_greenBtnActionPerformed
      color = Color.GREEN;
      switchColorButtons();
    }//GEN-LAST:event_greenBtnActionPerformed

    private void blackBtnActionPerformed(ActionEvent evt) {//GEN-FIRST:event_blackBtnActionPerformed
      color = Color.BLACK;
      switchColorButtons();
    }//GEN-LAST:event_blackBtnActionPerformed

    private void fillBtnActionPerformed(ActionEvent evt) {//GEN-FIRST:event_fillBtnActionPerformed
      // Flipping the flag first means the border shows the new state: on gives a lowered bevel,
      // off a raised one.
      fill = !fill;
      if(fill) 
        fillBtn.setBorder(BorderFactory.createBevelBorder(BevelBorder.LOWERED));
      else
        fillBtn.setBorder(BorderFactory.createBevelBorder(BevelBorder.RAISED));
    }//GEN-LAST:event_fillBtnActionPerformed

    private void colorBtnActionPerformed(ActionEvent evt) {//GEN-FIRST:event_colorBtnActionPerformed
      // JColorChooser.showDialog returns null when the user cancels, and then color is kept.
      // switchColorButtons is not called, so the highlighted button may not match the new color.
      Color chosen = JColorChooser.showDialog(this, "Výběr barvy", color);
      // A colour chosen here is usually a new Color object, so switchColorButtons would highlight
      // the custom button even if it equals a preset.
      if (chosen != null) color = chosen;
      
    }//GEN-LAST:event_colorBtnActionPerformed

    private void paintBtnActionPerformed(ActionEvent evt) {//GEN-FIRST:event_paintBtnActionPerformed
      // Switching back to drawing also tells the canvas to clear its selection through odznacit;
      // move and rotate keep the selection.
      typAkce = 0;
      switchActionButtons();
      platno.odznacit();
    }//GEN-LAST:event_paintBtnActionPerformed

    private void moveBtnActionPerformed(ActionEvent evt) {//GEN-FIRST:event_moveBtnActionPerformed
      // Move and rotate only change the mode and the highlight; the canvas decides how to use
      // typAkce.
      typAkce = 1;
      switchActionButtons();
    }//GEN-LAST:event_moveBtnActionPerformed

    private void rotateBtnActionPerformed(ActionEvent evt) {//GEN-FIRST:event_rotateBtnActionPerformed
      typAkce = 2;
      switchActionButtons();
    }//GEN-LAST:event_rotateBtnActionPerformed

    private void noBtnActionPerformed(ActionEvent evt) {//GEN-FIRST:event_noBtnActionPerformed
      // Cancelling only disposes the window; the parent keeps its own list and background because
      // the edits were made on a copy.
      dispose();
    }//GEN-LAST:event_noBtnActionPerformed

    private void toBackBtnActionPerformed(ActionEvent evt) {//GEN-FIRST:event_toBackBtnActionPerformed
      // Ordering is left to the canvas; this frame passes no element or index.
      platno.moveToBack();
    }//GEN-LAST:event_toBackBtnActionPerformed

    private void deleteBtnActionPerformed(ActionEvent evt) {//GEN-FIRST:event_deleteBtnActionPerformed
      // showConfirmDialog offers yes, no and cancel, and the canvas is called only on yes. Passing
      // null as parent centres the dialog on a default frame.
      int i = JOptionPane.showConfirmDialog(null, "Smazat označený objekt?");
      if (i == JOptionPane.YES_OPTION)
        platno.delete();
    }//GEN-LAST:event_deleteBtnActionPerformed

    private void clearBtnActionPerformed(ActionEvent evt) {//GEN-FIRST:event_clearBtnActionPerformed
      // Clearing is confirmed the same way; no, cancel or closing the dialog keeps every object.
      int i = JOptionPane.showConfirmDialog(null, "Smazat všechny objekty?");
      if (i == JOptionPane.YES_OPTION)
        platno.clear();
    }//GEN-LAST:event_clearBtnActionPerformed

    private void bgColorBtnActionPerformed(ActionEvent evt) {//GEN-FIRST:event_bgColorBtnActionPerformed
      // On cancel the chooser returns null, and the canvas keeps its background.
      Color chosen = JColorChooser.showDialog(this, "Výběr barvy", bgColor);
      // The chooser opens at bgColor, which starts white even when the canvas began with the
      // parent's background.
      if (chosen != null) bgColor = chosen;
      // The canvas is given bgColor even when the chooser was cancelled.
      platno.setBackground(bgColor);
      
    }//GEN-LAST:event_bgColorBtnActionPerformed

    /**
     * Resets all four shape buttons and then lowers the one that matches typElementu. Each handler
     * calls it right after setting the code.
     */
    private void switchShapeButtons(){
      lineBtn.setBorder(BorderFactory.createEmptyBorder(1,1,1,1));
      rectBtn.setBorder(BorderFactory.createEmptyBorder(1,1,1,1));
      circleBtn.setBorder(BorderFactory.createEmptyBorder(1,1,1,1));
      ellipseBtn.setBorder(BorderFactory.createEmptyBorder(1,1,1,1));
      // Codes with no case, such as 3, fall through the switch and leave all shape buttons flat.
      switch(typElementu){
        case 0:lineBtn.setBorder(BorderFactory.createBevelBorder(BevelBorder.LOWERED));
          break;
        case 1:rectBtn.setBorder(BorderFactory.createBevelBorder(BevelBorder.LOWERED));
          break;
        case 2:circleBtn.setBorder(BorderFactory.createBevelBorder(BevelBorder.LOWERED));
          break;
        case 4:ellipseBtn.setBorder(BorderFactory.createBevelBorder(BevelBorder.LOWERED));
          break;
      }
    }
    
    /**
     * Clears the six colour buttons and lowers one. Matching is by reference against the Color
     * constants, so only the preset handlers select the preset buttons; any other colour object
     * lowers colorBtn.
     */
    private void switchColorButtons(){
      redBtn.setBorder(BorderFactory.createEmptyBorder(1,1,1,1));
      blueBtn.setBorder(BorderFactory.createEmptyBorder(1,1,1,1));
      greenBtn.setBorder(BorderFactory.createEmptyBorder(1,1,1,1));
      whiteBtn.setBorder(BorderFactory.createEmptyBorder(1,1,1,1));
      blackBtn.setBorder(BorderFactory.createEmptyBorder(1,1,1,1));
      colorBtn.setBorder(BorderFactory.createEmptyBorder(1,1,1,1));
      if(color == Color.RED) 
        redBtn.setBorder(BorderFactory.createBevelBorder(BevelBorder.LOWERED));
      else if(color == Color.BLUE) 
        blueBtn.setBorder(BorderFactory.createBevelBorder(BevelBorder.LOWERED));
      else if(color == Color.GREEN) 
        greenBtn.setBorder(BorderFactory.createBevelBorder(BevelBorder.LOWERED));
      else if(color == Color.WHITE) 
        whiteBtn.setBorder(BorderFactory.createBevelBorder(BevelBorder.LOWERED));
      else if(color == Color.BLACK) 
        blackBtn.setBorder(BorderFactory.createBevelBorder(BevelBorder.LOWERED));
      else 
        colorBtn.setBorder(BorderFactory.createBevelBorder(BevelBorder.LOWERED));
    }

  /**
   * Public, unlike the other two helpers; it reads typAkce, so typAkce must be set before calling
   * it.
   */
  public void switchActionButtons(){
    paintBtn.setBorder(BorderFactory.createEmptyBorder(1,1,1,1));
    moveBtn.setBorder(BorderFactory.createEmptyBorder(1,1,1,1));
    rotateBtn.setBorder(BorderFactory.createEmptyBorder(1,1,1,1));
    // Codes other than 0, 1 and 2 leave all three action buttons flat.
    switch(typAkce){
      case 0: paintBtn.setBorder(BorderFactory.createBevelBorder(BevelBorder.LOWERED));
        break;
      case 1: moveBtn.setBorder(BorderFactory.createBevelBorder(BevelBorder.LOWERED));
        break;
      case 2: rotateBtn.setBorder(BorderFactory.createBevelBorder(BevelBorder.LOWERED));
        break;
    }
  }
  
  /**
   * Toolbar components built in initComponents and used by the handlers to change borders.
   */
  private JToolBar jToolBar1;
  private JButton lineBtn;
  private JButton rectBtn;
  private JButton circleBtn;
  private JButton ellipseBtn;
  private JToolBar.Separator jSeparator4;
  private JButton fillBtn;
  private JToolBar.Separator jSeparator1;
  private JButton bgColorBtn;
  private JButton colorBtn;
  private JButton whiteBtn;
  private JButton redBtn;
  private JButton blueBtn;
  private JButton greenBtn;
  private JButton blackBtn;
  private JToolBar.Separator jSeparator2;
  private JButton paintBtn;
  private JButton moveBtn;
  private JButton rotateBtn;
  private JToolBar.Separator jSeparator5;
  private JButton toBackBtn;
  private JButton deleteBtn;
  private JButton clearBtn;
  private JToolBar.Separator jSeparator3;
  private JButton okBtn;
  private JButton noBtn;
  private JScrollPane scroller;
  /**
   * Container for the canvas and the scroller's view.
   */
  private JPanel panel;
  
  // End of variables declaration//GEN-END:variables
  
}
