/*
 * Paints a list of GraphicElement shapes and lets the user draw, move, rotate and select them with
 * the mouse. Elements are painted in list order, so later entries appear on top. The
 * PaintingFrame's typAkce decides what a left-button drag does: 0 draws a new shape, 1 moves the
 * selection and 2 rotates it. The methods here reset typAkce and call switchActionButtons when the
 * selection changes. During a drag, outlines are drawn in XOR mode, so drawing the same outline
 * twice erases it.
 */
package rendavex.client.editor;

import java.awt.Color;
import java.awt.Graphics;
import java.awt.Graphics2D;
import java.awt.Point;
import java.awt.RenderingHints;
import java.awt.event.MouseEvent;
import java.awt.geom.Line2D;
import java.util.Iterator;
import java.util.Vector;

import javax.swing.BorderFactory;
import javax.swing.event.MouseInputAdapter;

import rendavex.client.editor.items.GraphicElement;

/**
 * Panel, do kterého se vykresluje grafický formulář.
 */
public class Screen extends javax.swing.JPanel {
    //deklarace proměnných
    Vector elements=new Vector();
    /**
     * Set only by the first constructor; the second one leaves it null and adds no mouse handler.
     */
    PaintingFrame parent;
    /**
     * Element that move and rotate drags act on; a right-click chooses it.
     */
    GraphicElement selected;
    /**
     * Element whose highlight flag was set, kept so that flag can be cleared when the selection
     * changes.
     */
    GraphicElement highlighted;
    
    /**
     * Returns the list itself, not a copy, so a caller's changes appear at the next paint.
     */
    protected Vector getElements() {
        return elements;
    }
    
    /** Nastavení prvků */
    public void setElements(Vector v) {
        elements = v;
    }
    
    /** Přesune vybraný prvek do pozadí (na začátek seznamu) */
    public void moveToBack() {
        if(selected!=null) {
            elements.removeElement(selected);
            // Index 0 is painted first, so the element ends up underneath all the others.
            elements.insertElementAt(selected, 0);
            selected = null;
            Graphics2D g2D = (Graphics2D) this.getGraphics();
            // Redraws the old highlight directly on screen with its flag off, ahead of the full
            // refresh below.
            if (highlighted != null) {
                highlighted.setHighlighted(false);
                highlighted.draw (g2D);
                if(highlighted.getFill()) highlighted.fill(g2D);
            }
            updateUI();
            
        }
        // Drawing mode is restored even when nothing was selected.
        parent.typAkce = 0;
        parent.switchActionButtons ();
    }
    
    /** Smaže vybraný prvek */
    public void delete() {
        if(selected!=null) {
            elements.removeElement(selected);
            highlighted = null;
            selected = null;
            updateUI();
        }
        parent.typAkce = 0;
        parent.switchActionButtons ();
    }
    
    /** Smaže všechny grafické prvky */
    public void clear() {
        elements.removeAllElements();
        highlighted = null;
        selected = null;
        updateUI();
        parent.typAkce = 0;
        parent.switchActionButtons ();
    }

    /** Odznačí vybraný prvek */
    public void odznacit() {
        // Unlike delete and clear, this leaves the parent's action mode unchanged.
        highlighted = null;
        selected = null;
        updateUI();
    }
    
    /** Metoda vykreslující samotné tvary a výplně */
    protected void paintComponent(Graphics g) {
        super.paintComponent(g);
        Graphics2D g2D = (Graphics2D) g;
        // Saves the current colour and restores it at the end, so colours set by elements don't
        // leak into later painting.
        final Color dc = g2D.getColor();
        RenderingHints rh = g2D.getRenderingHints();
        rh.put(RenderingHints.KEY_ANTIALIASING,
        RenderingHints.VALUE_ANTIALIAS_ON);
        
        g2D.setRenderingHints(rh);
        
        // Draws each outline and then, where requested, the fill, in list order so later elements
        // cover earlier ones.
        Iterator it = elements.iterator();
        while (it.hasNext()) {
            final GraphicElement element = (GraphicElement) it.next();
            element.draw(g2D);
            if(element.getFill()) element.fill(g2D);
        }
        g2D.setColor(dc);
    }
    
    /**
     * Holds the state of one press-drag-release gesture; start is the last point processed and g2D
     * is a screen context used for XOR feedback.
     */
    class HandlerMysi extends MouseInputAdapter {
        private Point start, posledni;
        private GraphicElement proElement;
        private boolean tlac1Dole = false, tlac2Dole = false;
        private Graphics2D g2D = null;
        
        // Vytvoří nový grafický prvek podle typu zvoleného na panelu
        private GraphicElement vytvorElement(Point start, Point konec) {
            // Types 3 and 4 both give an Ellipse, and Line takes no fill flag; any other type
            // returns null after an assert that fails when assertions are enabled.
            switch (parent.getTypElementu ()) {
                case 0:
                    return new GraphicElement.Line(start, konec, parent.getColor ());
                case 1:
                    return new GraphicElement.Rect(start, konec, parent.getColor (), parent.getFill());
                case 2:
                    return new GraphicElement.Circle(start, konec, parent.getColor (), parent.getFill());
                case 3:
                    return new GraphicElement.Ellipse(start, konec, parent.getColor (), parent.getFill());
                case 4:
                    return new GraphicElement.Ellipse(start, konec, parent.getColor (), parent.getFill());
                default:
                    assert (false);
                    return null;
            }
        }
        
        // Vypočítá úhel otočení mezi počátečním a posledním bodem tažení vůči poloze prvku
        public double getAngle(Point poloha, Point start, Point posledni) {
            // kolmice is the distance from start to the line through poloha and posledni, and
            // prepona is the distance from poloha to start, so asin of their ratio is the unsigned
            // angle at poloha. Example: poloha (0,0), start (10,0) and posledni (10,10) give
            // 7.07/10, which is about 0.785 rad; relativeCCW returns -1 here, so the result is
            // +0.785.
            final double kolmice = Line2D.ptLineDist(poloha.x, poloha.y, posledni.x, posledni.y, start.x, start.y);
            double prepona = poloha.distance (start);
            
            // When start lies on the position, kolmice is also 0, and the clamp turns 0/0 (NaN)
            // into asin(0) = 0.
            if(prepona==0) prepona=1;
            final double koef0 = -Line2D.relativeCCW(poloha.x,poloha.y, start.x,start.y, posledni.x,posledni.y);
            final double koef1 = Math.asin(kolmice/prepona);
            final double koef2 = koef0*koef1;
            return koef2;
        }
        
        // Uloží počáteční bod; při levém tlačítku připraví grafický kontext v režimu XOR
        public void mousePressed(MouseEvent e) {
            start = e.getPoint();
            // The assignment records whether this press is the left button; only then is an XOR
            // context prepared.
            if (tlac1Dole = (e.getButton() == MouseEvent.BUTTON1)) {
                g2D = (Graphics2D) Screen.this.getGraphics();
                RenderingHints rh = g2D.getRenderingHints();
                rh.put(RenderingHints.KEY_ANTIALIASING,
                RenderingHints.VALUE_ANTIALIAS_ON);
                g2D.setRenderingHints(rh);
                // XOR against the background makes a second draw of the same shape restore the
                // pixels underneath.
                g2D.setXORMode(getBackground());
            }
            updateUI();
        }
        
        // Při tažení myší vykreslí obrys tvaru, případně posune nebo otočí vybraný prvek
        public void mouseDragged(MouseEvent e) {
            posledni = e.getPoint();
            if (tlac1Dole && parent.getTypAkce() == 0)  {
                // The first drag event creates the shape. Each later event erases the old outline
                // by drawing it again, reshapes it and draws it anew.
                if (proElement == null) {
                    proElement = vytvorElement(start, posledni);
                }
                else {
                    proElement.draw(g2D);
                    proElement.zmenit(start, posledni);
                }
                proElement.draw(g2D);
            } else if (tlac1Dole && parent.getTypAkce() == 1 && selected != null) {
                selected.draw(g2D);
                // Moves by the offset since the last event, then makes that point the new start.
                // Example: dragging from (10,10) to (15,12) moves by (5,2), and the next event
                // measures from (15,12).
                selected.move(posledni.x - start.x, posledni.y - start.y);
                selected.draw(g2D);
                start = posledni;
                updateUI();
            } else if (tlac1Dole && parent.getTypAkce () == 2 && selected != null && selected.getType() != 2)  {
                selected.draw(g2D);
                selected.rotate(getAngle(selected.getPosition(), start ,posledni));
                selected.draw(g2D);
                start = posledni;
                updateUI();
            }
        }
        
        // Po uvolnění levého tlačítka uloží výsledný tvar, pravé tlačítko vybere prvek pod kurzorem
        public void mouseReleased(MouseEvent e) {
            // A left release in drawing mode adds the finished shape to the list; a press without
            // a drag adds nothing.
            if (e.getButton() == MouseEvent.BUTTON1 && parent.getTypAkce() == 0) {
                tlac1Dole = false;
                if (proElement != null)
                {
                    elements.add(proElement);
                    proElement = null;
                }
            } else if (e.getButton() == MouseEvent.BUTTON1 && (parent.getTypAkce() == 1 || parent.getTypAkce() == 2)) {
                tlac1Dole = false;
                if(selected != null) {
                    repaint();
                }
            }
            posledni = null;
            start = null;
            updateUI ();
            proElement = null;
            // Right-click selection clears the old highlight, then searches from the end of the
            // list so the topmost element whose bounding rectangle holds the point wins.
            if (e.getButton() == MouseEvent.BUTTON3) {
                final Point aktualniKurzor = e.getPoint ();
                GraphicElement element = null;
                selected = null;
                g2D = (Graphics2D )Screen.this.getGraphics();
                if (highlighted != null) {
                    highlighted.setHighlighted(false);
                    highlighted.draw (g2D);
                    if(highlighted.getFill()) highlighted.fill(g2D);
                }
                for (int i = elements.size () - 1; i >= 0; --i) {
                    element = (GraphicElement) elements.elementAt(i);
                    if (element.getBounds().contains(aktualniKurzor)) {
                        selected = element;
                        element.setHighlighted(true);
                        highlighted = element;
                        element.draw (g2D);
                        if(element.getFill()) highlighted.fill(g2D);
                        // Selecting while in drawing mode switches to move mode; the move and
                        // rotate modes are kept.
                        if (parent.getTypAkce() == 0) {
                            parent.typAkce = 1;
                            parent.switchActionButtons();
                        }
                        return;
                    }
                }
                // A click on empty space leaves nothing selected and returns to drawing mode.
                parent.typAkce = 0;
                parent.switchActionButtons();
            }
            if (g2D != null) {
                g2D.dispose ();
                g2D = null;
            }
        }
        
        public void mouseClicked(MouseEvent e) {
        }
        
        public void mouseMoved(MouseEvent e) {
        }
    }
    
    /** Pro vykreslování obsahu*/
    public Screen(int width, int height, PaintingFrame parent, Color c) {
        // Uses the list returned by the parent, so shapes drawn here are added to that same
        // object.
        setElements(parent.getElements ());
        setBounds(0,0,width,height);
        setBorder(BorderFactory.createEtchedBorder());
        setBackground(c);
        this.parent = parent;
        // A single handler serves both listener kinds, so press, drag and release share its state.
        HandlerMysi handler = new HandlerMysi();
        addMouseListener(handler);
        addMouseMotionListener(handler);
        updateUI();
        
    }
    
    /** Pro vykreslování obsahu*/
    public Screen(int width, int height, Vector v, Color c) {
        setBackground(c);
        setElements(v);
        setBounds(0,0, width,height);
        setBorder(BorderFactory.createEtchedBorder());
        setBackground(c);
        updateUI();
    }
}
