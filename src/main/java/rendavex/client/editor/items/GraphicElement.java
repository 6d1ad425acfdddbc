package rendavex.client.editor.items;

import java.awt.Color;
import java.awt.Graphics2D;
import java.awt.Point;
import java.awt.Rectangle;
import java.awt.Shape;
import java.awt.geom.AffineTransform;
import java.awt.geom.Ellipse2D;
import java.awt.geom.Line2D;
import java.awt.geom.Rectangle2D;
import java.io.IOException;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;
import java.io.Serializable;

/**
 * Tento abstraktni tridy predstavuji graficke prvky poskytujici moznost implementace
 */
public abstract class GraphicElement implements Serializable {

    /**
     * Tato trida definuje prvek typu cara.
     */
    public static class Line extends GraphicElement {

        /**
         * The line is stored relative to poloha: x1,y1 stay 0,0 and x2,y2 hold the end offset, so
         * draw translates by poloha.
         */
        private Line2D.Double cara; // Geometricky tvar reprezentujici caru.

        //uklad objektu
        private void writeObject(ObjectOutputStream o) throws IOException {
            // Only the end offset is written; the start is always 0,0. Colour, position, angle and
            // the other base fields are written by the base class, not here.
            o.writeDouble (cara.x2);
            o.writeDouble (cara.y2);
        }

        //nacteni objektu
        private void readObject(ObjectInputStream i) throws IOException, ClassNotFoundException {
            double x2 = i.readDouble ();
            double y2 = i.readDouble ();
            // Rebuilt from 0,0, matching the relative form the constructors produce.
            cara = new Line2D.Double (0, 0, x2, y2);
        }

        /**
         * Konstruktor tridy
         * @param start
         * @param end
         * @param color
         */
        public Line(Point start, Point end, Color color) {
            super (color);         // Předání informace o barvě nadtřídě
            this.ref = end;
            this.poloha = start;   // nastavení polohy
            // pocatek is a shared 0,0 point; for start (10,20) and end (40,60) the shape runs from
            // 0,0 to 30,40.
            cara = new Line2D.Double (pocatek, new Point (end.x - poloha.x, end.y - poloha.y));
        }

        /**
         * Konstruktor tridy
         * Nastaveni uhlu otaceni prvku
         * @param start
         * @param end
         * @param color
         */
        public Line(Point start, Point end, Color color, double m_uhel) {
            super (color);         // Předání informace o barvě nadtřídě
            this.ref = end;
            this.poloha = start;   // nastavení polohy
            // The angle is given in degrees and stored in radians; 90 becomes about 1.5708.
            this.uhel = m_uhel * Math.PI / 180;
            cara = new Line2D.Double (pocatek, new Point (end.x - poloha.x, end.y - poloha.y));
        }

        /**
         * @return Vraci geometricky tvar prvku
         */
        @Override
        public Shape getShape() {
            return cara;
        }

        /**
         * @return Vraci obdelnik ohranicujici tvar prvku
         */
        @Override
        public Rectangle getBounds() {
            // The base method turns the local bounds into editor coordinates using position and
            // rotation.
            return super.getBounds (cara.getBounds ());
        }

        /**
         * Metoda meni parametry elementu
         * @param start
         * @param end
         */
        @Override
        public void zmenit(Point start, Point end) {
            // Only the end offset changes; start is ignored because poloha stays the fixed start
            // point.
            cara.x2 = end.x - poloha.x;              // cara.x1 je nulova
            cara.y2 = end.y - poloha.y;
            ref = end;                             // nastavi novou pozici
        }

        /**
         * Vykresleni usecky
         * @param g2D
         */
        @Override
        public void draw(Graphics2D g2D) {
            super.draw (g2D, cara);       // zavola metodu nadtridy
        }

        /**
         * Vyplnuje prostor.
         * @param g2D
         */
        @Override
        public void fill(Graphics2D g2D) {
            // není implementováno
        }

        /**
         * @return Identifikace typu prvku.
         */
        @Override
        public int getType() {
            // Type codes are 0 line, 1 rectangle, 2 circle, 4 ellipse; callers tell the shapes
            // apart by them.
            return 0;
        }


        /**
         * Vraci koncovou pozici poslednoho bodu prvku
         * @return Koncovy bod prvku.
         */
        @Override
        public Point getEndPoint() {
            return ref;
        }

        /**
         *
         * @return Vraci pocatecni bod prvku typu cara, ktery je roven poloze.
         */
        @Override
        public Point getStartPoint() {
            return getPosition ();
        }
    }

    /**
     * Definuje prvek typu obdelnik.
     */
    public static class Rect extends GraphicElement {

        private Rectangle2D.Double obdelnik; // Geometricky tvar obdelnik.

        //uklad objektu
        private void writeObject(ObjectOutputStream o) throws IOException {
            // Written height first, then width; readObject must read them in the same order.
            o.writeDouble (obdelnik.height);
            o.writeDouble (obdelnik.width);
        }

        //nacteni objektu
        private void readObject(ObjectInputStream i) throws IOException, ClassNotFoundException {
            double height = i.readDouble ();
            double width = i.readDouble ();
            obdelnik = new Rectangle2D.Double (0, 0, width, height);
        }

        /**
         * Konštruktor třídy
         * @param start
         * @param end
         * @param color
         * @param fill
         */
        public Rect(Point start, Point end, Color color, boolean fill) {
            super (color, fill);
            // Corners are normalised so drawing from any corner works: start (50,10), end (20,40)
            // gives poloha (20,10), ref (50,40), size 30x30.
            ref = new Point (Math.max (start.x, end.x), Math.max (start.y, end.y));
            poloha = new Point (Math.min (start.x, end.x), Math.min (start.y, end.y));
            obdelnik = new Rectangle2D.Double (pocatek.x, pocatek.y, Math.abs (start.x - end.x), Math.abs (start.y - end.y));
        }

        /**
         * Nastaveni uhlu v konstruktoru
         * @param start
         * @param end
         * @param color
         * @param fill
         * @param m_uhel
         */
        public Rect(Point start, Point end, Color color, boolean fill, double m_uhel) {
            super (color, fill);
            ref = new Point (Math.max (start.x, end.x), Math.max (start.y, end.y));
            this.uhel = m_uhel * Math.PI / 180;
            poloha = new Point (Math.min (start.x, end.x), Math.min (start.y, end.y));
            obdelnik = new Rectangle2D.Double (pocatek.x, pocatek.y, Math.abs (start.x - end.x), Math.abs (start.y - end.y));
        }
        /**
         * @return Vraci geometricky tvar obdelniku
         */
        @Override
        public Shape getShape() {
            return obdelnik;
        }

        /**
         * @return Vraci obdelnik ohranicujici tvar elementu.
         */
        @Override
        public Rectangle getBounds() {
            return super.getBounds (obdelnik.getBounds ());
        }

        /**
         * Metoda meni parametry elementu.
         * @param start
         * @param end
         */
        @Override
        public void zmenit(Point start, Point end) {
            // Size is always positive because it uses absolute differences, and ref always holds
            // the bottom-right corner.
            ref = new Point (Math.max (start.x, end.x), Math.max (start.y, end.y));
            poloha.x = Math.min (start.x, end.x);                    // nastaveni pozice
            poloha.y = Math.min (start.y, end.y);
            obdelnik.width = Math.abs (start.x - end.x);                // nastaveni velikosti
            obdelnik.height = Math.abs (start.y - end.y);
        }

        /**
         * Vykresleni obdelniku.
         * @param g2D
         */
        @Override
        public void draw(Graphics2D g2D) {
            super.draw (g2D, obdelnik);   // zavola prislusnou metodu nadtridy
        }

        /**
         * Vyplnuje obdelnik.
         * @param g2D
         */
        @Override
        public void fill(Graphics2D g2D) {
            super.fill (g2D, obdelnik);   // zavola prislusnou metodu nadtridy
        }

        /**
         * Navrati hodnotu typu prvku.
         * @return Identifikace typu prvku.
         */
        @Override
        public int getType() {
            return 1;
        }

        /**
         * Vraci koncovou pozici poslednoho bodu prvku
         * @return Koncovy bod prvku.
         */
        @Override
        public Point getEndPoint() {
            return ref;
        }

        /**
         *
         * @return Vraci pocatecni bod prvku typu obdelnik, ktery je roven poloze.
         */
        @Override
        public Point getStartPoint() {
            return getPosition ();
        }
    }

    /**
     * Definuje prvek typu kruh.
     */
    public static class Circle extends GraphicElement {

        private Ellipse2D.Double kruh; // Geometricky tvar kruhu.

        //uklad objektu
        private void writeObject(ObjectOutputStream o) throws IOException {
            // A circle stores only its width, and height is rebuilt equal to it on reading.
            o.writeDouble (kruh.width);
        }

        //nacteni objektu
        private void readObject(ObjectInputStream i) throws IOException, ClassNotFoundException {
            double width = i.readDouble ();
            kruh = new Ellipse2D.Double (0, 0, width, width);
        }

        /**
         * Konstruktor tridy
         * @param center
         * @param circ
         * @param color
         * @param fill
         */
        public Circle(Point center, Point circ, Color color, boolean fill) {
            super (color, fill);
            // ref keeps the point on the circumference, not a corner of the bounds.
            ref = circ;
            // Vypocet polomeru
            double r = center.distance (circ);
            // Nastaveni pozice
            poloha = new Point (center.x - (int) r, center.y - (int) r);
            // Vytvoreni kruhu
            kruh = new Ellipse2D.Double (pocatek.x, pocatek.y, 2 * r, 2 * r);
        }

        /**
         * Vytvor novy krouh s atributy
         * Nastaveni uhlu
         * @param center
         * @param circ
         * @param color
         * @param fill
         * @param m_uhel
         */
        public Circle(Point center, Point circ, Color color, boolean fill, double m_uhel) {
            super (color, fill);
            // vypocet polomer kruhu
            double r = center.distance (circ);
            ref = circ;
            this.uhel = m_uhel * Math.PI / 180;
            // nastaveni pozice
            poloha = new Point (center.x - (int) r, center.y - (int) r);

            // Vytvoreni kruholu
            kruh = new Ellipse2D.Double (pocatek.x, pocatek.y, 2 * r, 2 * r);
        }
        /**
         * @return Vraci geometricky tvar kruhu.
         */
        @Override
        public Shape getShape() {
            return kruh;
        }

        /**
         * @return Vraci obdelnik ohranicující tvar elementu.
         */
        @Override
        public Rectangle getBounds() {
            return super.getBounds (kruh.getBounds ());
        }

        /**
         * Metoda meni parametry elementu.
         * @param center
         * @param circ
         */
        @Override
        public void zmenit(Point center, Point circ) {
            ref = circ;
            // The radius is a double while poloha truncates it to int, so for r = 5.7 the offset
            // is 5 while the width is 11.4.
            double r = center.distance (circ);            // vypocet polomeru
            poloha.x = center.x - (int) r;              // nastaveni pozice
            poloha.y = center.y - (int) r;
            kruh.width = kruh.height = 2 * r;           // nastaveni polomeru
        }

        /**
         * Vykresleni kruhu
         * @param g2D
         */
        @Override
        public void draw(Graphics2D g2D) {
            super.draw (g2D, kruh);       // zavola prislusnou metodu nadtridy
        }

        /**
         * Vyplnuje kruh
         * @param g2D
         */
        @Override
        public void fill(Graphics2D g2D) {
            super.fill (g2D, kruh);       // zavola prislusnou metodu nadtridy
        }

        /**
         * Navraci hodnotu, ktera identifikuje typ prvku.
         * @return Identifikace typu prvku.
         */
        @Override
        public int getType() {
            return 2;
        }


        /**
         * Vraci koncovou pozici poslednoho bodu prvku
         * @return Koncovy bod prvku.
         */
        @Override
        public Point getEndPoint() {
            return ref;
        }

        /**
         * @return Vraci pocatecni bod prvku typu kruh, ktery je ve stredu.
         */
        @Override
        public Point getStartPoint() {
            // The centre is worked out from the rotated bounds, so it comes back exactly only
            // while the angle is 0.
            Point point = new Point ();
            point.x = getPosition ().x + getBounds ().width / 2;
            point.y = getPosition ().y + getBounds ().height / 2;
            return point;
        }
    }

    /**
     * Definice tridy Ellipse
     */
    public static class Ellipse extends GraphicElement {

        private Ellipse2D.Double elipsa; // Geometricky tvar elipsy.

        //uklad objektu
        private void writeObject(ObjectOutputStream o) throws IOException {
            o.writeDouble (elipsa.width);
            o.writeDouble (elipsa.height);
        }

        //nacteni objektu
        private void readObject(ObjectInputStream i) throws IOException, ClassNotFoundException {
            double width = i.readDouble ();
            double height = i.readDouble ();
            elipsa = new Ellipse2D.Double (0, 0, width, height);
        }

        /**
         * Konstruktor tridy Ellipse
         *
         * @param start
         * @param end
         * @param color
         * @param fill
         */
        public Ellipse(Point start, Point end, Color color, boolean fill) {
            super (color, fill);
            // Same corner normalisation as Rect: ref is the bottom-right and poloha the top-left
            // corner.
            ref = new Point (Math.max (start.x, end.x), Math.max (start.y, end.y));
            // Nastaveni polohy
            poloha = new Point (Math.min (start.x, end.x), Math.min (start.y, end.y));
            // Vytvoreni elipsy
            elipsa = new Ellipse2D.Double (pocatek.x, pocatek.y, Math.abs (end.x - start.x), Math.abs (end.y - start.y));
        }

         /**
         * Konstruktor tridy, nastaveni uhlu
         *
         * @param start
         * @param end
         * @param color
         * @param fill
         * @param m_uhel
         */
        public Ellipse(Point start, Point end, Color color, boolean fill, double m_uhel) {
            super (color, fill);
            ref = new Point (Math.max (start.x, end.x), Math.max (start.y, end.y));
            this.uhel = m_uhel * Math.PI / 180;
            // Nastaveni polohy
            poloha = new Point (Math.min (start.x, end.x), Math.min (start.y, end.y));
            // Vytvoreni elipsy
            elipsa = new Ellipse2D.Double (pocatek.x, pocatek.y, Math.abs (end.x - start.x), Math.abs (end.y - start.y));
        }

        /**
         * @return Vraci geometricky tvar elipsy.
         */
        @Override
        public Shape getShape() {
            return elipsa;
        }

        /**
         * @return Vraci obdelnik ohranicujici tvar elementu.
         */
        @Override
        public Rectangle getBounds() {
            return super.getBounds (elipsa.getBounds ());
        }

        /**
         * Metoda meni parametry elementu.
         *
         * @param start
         * @param end
         */
        @Override
        public void zmenit(Point start, Point end) {
            ref = new Point(Math.max (start.x, end.x), Math.max (start.y, end.y));
            poloha.x = Math.min (start.x, end.x);
            poloha.y = Math.min (start.y, end.y);
            elipsa.width  = Math.abs (end.x - start.x);
            elipsa.height = Math.abs (end.y - start.y);
        }

        /**
         * Vykresleni elipsy.
         *
         * @param g2D
         */
        @Override
        public void draw(Graphics2D g2D) {
            super.draw (g2D, elipsa);   // zavola prislusnou metodu nadtridy
        }

        /**
         * Vyplnuje elipsu.
         *
         * @param g2D
         */
        @Override
        public void fill(Graphics2D g2D) {
            super.fill (g2D, elipsa);   // zavola prislusnou metodu nadtridy
        }

        /**
         * Navraci hodnotu identifikujici typ elementu.
         *
         * @return Identifikace typu prvku.
         */
        @Override
        public int getType() {
            // Code 3 is not used by any shape here.
            return 4;
        }

       /**
         * Vraci koncovy bod prvku elipsy, ktery je v pravem dolnim rohu ohraniceni.
         * @return Koncovy bod prvku.
         */
       @Override
        public Point getEndPoint() {
            return ref;
        }

        /**
         * @return Vraci pocatecni bod prvku elipsy, ktery je roven poloze.
         */
       @Override
        public Point getStartPoint() {
            return getPosition ();
        }
    }


    protected Color barva; // Atribut reprezentující barvu grafického prvku.
    protected boolean plny; // Atribut nastavující plnost.
    /**
     * When set, draw and fill use pink instead of the element colour.
     */
    protected boolean zvyrazneny = false; // Stav zvýraznění.
    protected Point poloha; // Pozice grafického prvku.
    protected Point ref;
    protected double uhel = 0; //nastaveni uhlu prvku
    /**
     * Shared 0,0 origin, since every shape is built in local coordinates and moved by poloha at
     * draw time.
     */
    static final Point pocatek = new Point(); // Pomocný bod.

    /**
     * Construktor elementu
     * @param col  Parametr slouží k předání barvy grafickému prvku.
     */
    public GraphicElement(Color col) {
        barva = col;                   // nastav barvu
    }

    /**
     * Construktor elementu
     * @param col  Parametr slouží k předání barvy grafickému prvku.
     * @param p       Definuje vlastnosti plnosti.
     */
    public GraphicElement(Color col, boolean p) {
        barva = col;
        plny = p; // nastav plnost
    }


    /**
     * Metoda slouží k zapínání a vypínání stavu zvýraznění elementu.
     * @param highlight Booleanovský parametr definující stav zvýraznění.
     */
    public void setHighlighted(boolean highlight) {
        zvyrazneny = highlight;       // nastavení zvýraznění
    }

    /**
     * Metoda move posouvá s grafickými elementy v editoru.
     * @param dx Absolutní změna ve směru osy x.
     * @param dy Absolutní změna ve směru osy y.
     */
    public void move(int dx, int dy) {
        // Both stored points must move together, or the element would be redrawn with the wrong
        // size.
        ref.x = ref.x + dx;
        ref.y = ref.y + dy;
        poloha.x = poloha.x + dx;
        poloha.y = poloha.y + dy;
    }

    /**
     * Pootoceni prvku o zadany uhel.
     *
     * @param rotPosition
     */
    public void rotate(double rotPosition) {
        // Adds radians directly, unlike setAngle, which takes degrees.
        this.uhel += rotPosition;
    }

    /**
     * Metoda slouží k vykreslení elementu v jeho stavech zvýraznění.
     * @param g2D   Slouží k překreslení pozadí komponenty.
     * @param p Geometrický tvar elementu.
     */
    protected void draw(Graphics2D g2D, Shape p) {
        // Nastaví barvu kreslení
        g2D.setPaint (zvyrazneny ? Color.PINK : barva);
        // Získání transformační matici zobrazení
        AffineTransform x = g2D.getTransform ();
        // Změna působiště tohoto zobrazení (vykreslení elementu je nutné dle pozice)
        g2D.translate (poloha.x, poloha.y);
        // Otoceni geometrictěj tvar elementu
        g2D.rotate (uhel);
        // Vykreslí geometrický tvar elementu.
        g2D.draw (p);
        // Nastaví výchozí transformaci
        g2D.setTransform (x);
    }

 /**
     * Metoda slouží k vyplnění elementu barvou.
     * @param g2D   Slouží k překreslení pozadí komponenty.
     * @param p Geometrický tvar
     */
    protected void fill(Graphics2D g2D, Shape p) {
        // Nastaví barvu kreslení.
        g2D.setPaint (zvyrazneny ? Color.PINK : barva);
        // Získání transformační matici zobrazení
        AffineTransform x = g2D.getTransform ();
        // Změna působiště tohoto zobrazení (vykreslení elementu je nutné dle pozice)
        g2D.translate (poloha.x, poloha.y);
        // Otoceni geometrictěj tvar elementu
        g2D.rotate (uhel);
        // Vykreslí geometrický tvar elementu.
        g2D.fill (p);
        // Nastaví výchozí transformaci
        g2D.setTransform (x);
    }

    /**
     * Metoda vrátí nán obdelník ohranicující geometrický tvar.
     * @param p Geometrický tvar.
     * @return Obdelníkovou schránku ohrazující tvar elementu.
     */
    protected Rectangle getBounds(Rectangle p) {

        //matice transformace dle polohy a uhlu prvku
        AffineTransform x = AffineTransform.getTranslateInstance (poloha.x, poloha.y);
        // Rotation is about poloha, the local origin, not about the shape's centre.
        x.rotate (uhel);
        return x.createTransformedShape (p).getBounds ();
    }

    /**
     * Metoda vraci aktualni polohu prvku
     * @return Aktualni poloha
     */
    public Point getPosition() {
        return poloha;
    }

    /**
     * Metoda vrati barvu prvku
     * @return  Aktualni barva
     */
    public Color getColor() {
        return barva;
    }

    /**
     * @return Vraci informaci zda je prvek vyplnen barvou.
     */
    public boolean getFill() {
        return plny;
    }

    /**
     * Metoda nastavi uhel natoceni prvku
     * @param azimuth Azimuth prvku ve stupnich
     */
    public void setAngle(double azimuth) {
        this.uhel = azimuth * Math.PI / 180;
    }

    /**
     * Metoda vrati aktualni uhel otoceni prvku
     * @return Azimuth prvku
     */
    public double getAngle() {
        // Returns degrees; setAngle(90) then getAngle() gives 90 up to rounding.
        return uhel * 180 / Math.PI;
    }

    /**
     * @return Vraci identifikaci typu prvku.
     */
    public abstract int getType();

    /**
     * For Line, Rect and Ellipse this is poloha; for Circle it is the centre.
     */
    public abstract Point getStartPoint();

    /**
     * Returns the stored point, not a copy, so changing it moves the element.
     */
    public abstract Point getEndPoint();

    /**
     * Metoda vrací plochu prvku.
     * @return Geometrický tvar elementu
     */
    public abstract Shape getShape();

    /**
     * Metoda vrací obdelník ohranicující geometrický tvar elementu.
     * @return Obdelníková schránka ohrazující tvar elementu.
     */
    public abstract Rectangle getBounds();

    /**
     * Změna velikosti elementu.
     * @param p Počáteční pozice
     * @param q Aktuální pozice
     */
    public abstract void zmenit(Point p, Point q);

    /**
     * Metoda slouží k vykreslení elementu v jeho stavech zvýraznění.
     * @param g2D   Slouží k překreslení pozadí komponenty.
     */
    public abstract void draw(Graphics2D g2D);

    /**
     * Metoda vyplní prostor elementu barvou
     * @param g2D   Slouží k překreslení pozadí komponenty.
     */
    public abstract void fill(Graphics2D g2D);
}
