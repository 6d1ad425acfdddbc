/*
 * Lays out the items of a form page (tables, labels, borders, and icon or SVG images) as
 * positioned ItemPdf objects in PDF coordinates. In these coordinates y grows upward from the page
 * bottom, so every position is a section top minus offsets. The five-argument constructor handles
 * pages with tables: it converts every item and re-anchors relative items through the ItemPdf
 * grid. It then builds anchored tables and splits table parts into pages, storing the page count
 * and each table's first and last page in static fields. The four-argument constructor reads those
 * statics to spread labels, borders and images anchored above or below tables over the pages, then
 * clears the table maps. Results come back from getPageItemsPrint as an array indexed by item
 * type.
 */
package rendavex.client.forms.pdf;

import com.lowagie.text.BadElementException;
import com.lowagie.text.Document;
import com.lowagie.text.Image;
import com.lowagie.text.Rectangle;
import com.lowagie.text.pdf.PdfPTable;

import java.awt.Font;
import java.awt.image.BufferedImage;
import java.io.IOException;
import java.net.MalformedURLException;
import java.util.Hashtable;
import java.util.Vector;

import rendavex.client.forms.items.active.MyIconLabel;
import rendavex.client.forms.items.active.MyLabel;
import rendavex.client.forms.items.active.MySvgEditor;
import rendavex.client.forms.items.active.MyTable;
import rendavex.structures.form.BorderStruct;
import rendavex.structures.form.FormStruct;
import rendavex.structures.form.IconLabelStruct;
import rendavex.structures.form.ItemStruct;
import rendavex.structures.form.LabelStruct;
import rendavex.structures.form.SVGEditorStruct;
import rendavex.structures.form.TableStruct;

/**
 * Instances share the page format, page count, new-page flag and table page maps, because these
 * are static; every instance reads and overwrites the same values.
 */
public class PagePdf {

    public static final String PAGE_A4 = "A4";
    public static final String PAGE_A3 = "A3";
    /**
     * Page sizes in PDF points, width by height; buildPageFormat picks one and rotates it for
     * landscape.
     */
    public static final Rectangle PAGE_FORMAT_A4 = new Rectangle(592, 842);
    public static final Rectangle PAGE_FORMAT_A3 = new Rectangle(842, 1192);

    /**
     * The top gap is subtracted from BODY_START wherever an item or table part starts at the top
     * of a continuation page. The bottom gap is kept clear above FOOTER_START when a table's
     * available height is computed.
     */
    public final static float TABLE_TOP_SPACE = 0f;
    public final static float TABLE_BOTTOM_SPACE = 10f;
    
    /**
     * Shared by all instances, and replaced only when the page size names A4 or A3.
     */
    protected static Rectangle PageFormat;
    /**
     * Set to true by controlCoordinates when an item has to move past the last table page; the
     * one-page constructor and prepareOnePrintItems read it to add a page.
     */
    protected static boolean NewPage = false;
    /**
     * Y coordinates of the tops of the header, body and footer sections, taken from the page
     * properties. Item positions subtract the item's yValue, and for labels and images also the
     * height, from the matching top.
     */
    protected float HEADER_START, BODY_START, FOOTER_START;
    protected Vector PageProperties;
    
//    0 - PageProperties
//    1 - Table
//    9 - Label
//    10 - Border
//    13 - Icon & SVGEditor
    protected Vector[] PageItems = new Vector[14];
    /**
     * Same type-indexed layout as PageItems, but holding ItemPdf output. After
     * prepareOnePrintItems, slots 9, 10 and 13 hold one Vector per page with index 0 unused. After
     * buildCountOfPages, slot 1 holds one Vector of table parts per page.
     */
    protected Vector[] PageItemsPrint = new Vector[14];
    protected Vector[] PageTablePrint = null;
    
    /**
     * Input copies of PageItems slots and the ItemPdf lists built from them. Each *Print list is
     * filled in the order of its input list, which rebuildOneItems relies on when it pairs entries
     * by index. ItemsPrint is scratch space for refreshRelativeItems.
     */
    protected Vector LabelItems, TableItems, BorderItems, ImageItems, ItemsPrint;
    protected Vector LabelItemsPrint, TableItemsPrint, BorderItemsPrint, ImageItemsPrint;
    /**
     * Set from the page split in buildCountOfPages, and raised by one in the one-page constructor
     * when an item spilled onto an extra page.
     */
    protected static int CountOfPages = 0;
    protected String PageSize, PageOrientation;
    /**
     * Keyed by table item text ID, with page numbers as strings. TableEnds holds the 1-based page
     * of the table's first part, and TableBegins the page of its last part. Both are filled by
     * buildCountOfPages and cleared by prepareOnePrintItems.
     */
    protected static Hashtable TableEnds = new Hashtable();
    protected static Hashtable TableBegins = new Hashtable();

    public PagePdf() {
    }

    /**
     * Lays out labels, borders and images on pages already fixed by table layout. Items anchored
     * above or below a table are repositioned and spread over the pages that an earlier
     * buildCountOfPages recorded. Slot 0 must hold the page properties; a null Items array skips
     * all layout.
     */
    public PagePdf(FormStruct p_formStruct, Hashtable FormItems, Document DocumentPdf, Vector[] Items) { //pro 1 stranu
        boolean build = false;
        PageItems = Items;
        if (PageItems != null) {
            PageProperties = new Vector(PageItems[0]);
            // Must run before the builders, since they compute Y from the section tops it sets.
            buildPageFormat(PageProperties);
            if (PageItems[9] != null) {
                LabelItems = new Vector(PageItems[9]);
                buildPrintLabels(LabelItems, FormItems);
                build = true;
            }
            if (PageItems[10] != null) {
                BorderItems = new Vector(PageItems[10]);
                buildPrintBorders(BorderItems);
                build = true;
            }
            if (PageItems[13] != null) {
                ImageItems = new Vector(PageItems[13]);
                buildPrintImages(ImageItems, FormItems);
                build = true;
            }
            // Placement only runs when at least one of the three lists was given, because
            // rebuildOneItems and prepareOnePrintItems work on the *Print lists those builders
            // create.
            if (build) {
                rebuildOneItems(LabelItems, BorderItems, ImageItems, p_formStruct);
                prepareOnePrintItems(LabelItemsPrint, BorderItemsPrint, ImageItemsPrint, p_formStruct);
                // prepareOnePrintItems sets NewPage through controlCoordinates when an item was
                // pushed past the last table page, so the count grows by one for that extra page.
                if (NewPage) {
                    setCountOfPages(getCountOfPages() + 1);
                }
            }
        }
        ItemPdf.setGridItems();
    }

    /**
     * Recomputes Y for each label, border and image whose anchor ID is in the ItemPdf grid and
     * whose location is "top" or "bottom". Entries with a missing anchor or another location are
     * left out of the rebuilt *Print lists. The struct at index k is paired with the *Print entry
     * at index k, so both lists must still be in build order.
     */
    public void rebuildOneItems(Vector LabelItems, Vector BorderItems, Vector ImageItems, FormStruct r_formStruct) {
        float y_absolut, y_relative = 0, y;
        String IDAbsolut;
        ItemPdf RelativeItem = new ItemPdf();
        LabelStruct r_label;
        BorderStruct r_border;
        String[] r_image;
        Vector ChangeLabels = new Vector();
        Vector ChangeBorders = new Vector();
        Vector ChangeImages = new Vector();
        String IDRelativ;
        // For "top", adding yValue places the item above the anchor: an anchor at 500 with yValue
        // 20 gives 520. For "bottom", findActiveItem resolves the anchor, using the end Y for a
        // table, and yValue is subtracted: an end at 300 with yValue 20 gives 280.
        if (LabelItems != null) {
            for (int item_index = 0; item_index < LabelItems.size(); item_index++) {
                r_label = (LabelStruct) LabelItems.get(item_index);
                IDRelativ = r_label.getItemTextID();
                IDAbsolut = r_label.getRelatedID();
                y = new Float(r_label.getyValue()).floatValue();
                if (ifExist(IDAbsolut)) {
                    if (r_label.getLocation().equals("top")) {
                        y_absolut = getAbsolutY(IDAbsolut);
                        y_relative = y_absolut + y;
                        // The ItemPdf at the same index is changed in place and collected into the
                        // new list.
                        RelativeItem = (ItemPdf) LabelItemsPrint.get(item_index);
                        RelativeItem.setAxisY(y_relative);
                        ChangeLabels.add(RelativeItem);
                    } else {
                        if (r_label.getLocation().equals("bottom")) {
                            y_absolut = findActiveItem(IDAbsolut, r_formStruct);
                            y_relative = y_absolut - y;
                            RelativeItem = (ItemPdf) LabelItemsPrint.get(item_index);
                            RelativeItem.setAxisY(y_relative);
                            ChangeLabels.add(RelativeItem);
                        }
                    }
                }
            }
            // Replaced only when LabelItems is non-null. For borders and images the replacement
            // below happens regardless, so a null input list leaves an empty print list there.
            LabelItemsPrint = ChangeLabels;
        }
        RelativeItem = null;
        if (BorderItems != null) {
            for (int item_index = 0; item_index < BorderItems.size(); item_index++) {
                r_border = (BorderStruct) BorderItems.get(item_index);
                IDRelativ = r_border.getItemTextID();
                IDAbsolut = r_border.getRelatedID();
                y = new Float(r_border.getyValue()).floatValue();
                if (ifExist(IDAbsolut)) {
                    if (r_border.getLocation().equals("top")) {
                        y_absolut = getAbsolutY(IDAbsolut);
                        y_relative = y_absolut + y;
                        RelativeItem = (ItemPdf) BorderItemsPrint.get(item_index);
                        RelativeItem.setAxisY(y_relative);
                        ChangeBorders.add(RelativeItem);
                    } else {
                        if (r_border.getLocation().equals("bottom")) {
                            y_absolut = findActiveItem(IDAbsolut, r_formStruct);
                            y_relative = y_absolut - y;
                            RelativeItem = (ItemPdf) BorderItemsPrint.get(item_index);
                            RelativeItem.setAxisY(y_relative);
                            ChangeBorders.add(RelativeItem);
                        }
                    }
                }
            }
        }
        BorderItemsPrint = ChangeBorders;

        if (ImageItems != null) {
            for (int item_index = 0; item_index < ImageItems.size(); item_index++) {
                // imagePlace reads relatedID, location and yValue from either image struct type,
                // giving one code path for both.
                r_image = imagePlace(ImageItems.get(item_index));
                IDRelativ = ((ItemStruct) ImageItems.get(item_index)).getItemTextID();
                IDAbsolut = r_image[0];
                y = new Float(r_image[2]).floatValue();
                if (ifExist(IDAbsolut)) {
                    if (r_image[1].equals("top")) {
                        y_absolut = getAbsolutY(IDAbsolut);
                        y_relative = y_absolut + y;
                        RelativeItem = (ItemPdf) ImageItemsPrint.get(item_index);
                        RelativeItem.setAxisY(y_relative);
                        ChangeImages.add(RelativeItem);
                    } else {
                        if (r_image[1].equals("bottom")) {
                            y_absolut = findActiveItem(IDAbsolut, r_formStruct);
                            y_relative = y_absolut - y;
                            RelativeItem = (ItemPdf) ImageItemsPrint.get(item_index);
                            RelativeItem.setAxisY(y_relative);
                            ChangeImages.add(RelativeItem);
                        }
                    }
                }
            }
        }
        ImageItemsPrint = ChangeImages;
    }

    /**
     * Builds per-page Vectors for labels, borders and images, where index p holds the items for
     * page p. A "top" item goes on the page of its anchor table's first part, taken from
     * TableEnds. A "bottom" item goes on the page of the last part of the table its anchor chain
     * reaches, taken from TableBegins. An anchor absent from a map matches no page, because
     * String.valueOf of a missing value gives "null".
     */
    public void prepareOnePrintItems(Vector LabelsItemPdf, Vector BordersItemPdf, Vector ImagesItemPdf, FormStruct p_formStruct) {
        Vector DataPartLabels, DataLabels = new Vector(), DataPartBorders, DataBorders = new Vector(), DataPartImages, DataImages = new Vector();
        Vector[] PomData = new Vector[2];
        LabelStruct p_label;
        BorderStruct p_border;
        String[] p_image;
        ItemPdf p_item;
        String page;
        Hashtable EndTabels, BeginTabels;
        // Pre-sizing to count+1 null slots lets each page list be inserted at its own index while
        // the Vector keeps its size.
        DataLabels.setSize(getCountOfPages() + 1);
        DataBorders.setSize(getCountOfPages() + 1);
        DataImages.setSize(getCountOfPages() + 1);
        // Filled by buildCountOfPages and cleared at the end of this method, so only the first
        // call after a table layout finds pages to match.
        EndTabels = TableEnds;
        BeginTabels = TableBegins;
        for (int index = 1; index < getCountOfPages() + 1; index++) {
            DataPartLabels = new Vector();
            if (LabelsItemPdf != null) {
                for (int indey = 0; indey < LabelsItemPdf.size(); indey++) {
                    p_item = (ItemPdf) LabelsItemPdf.get(indey);
                    p_label = (LabelStruct) (p_formStruct.getTableOfActiveItems().get(p_item.getName()));
                    // "top" items look up the anchor ID directly.
                    page = String.valueOf(EndTabels.get(p_label.getRelatedID()));
                    if ((page.equals(String.valueOf(index))) && ((p_label.getLocation()).equals("top"))) {
                        DataPartLabels.add(LabelsItemPdf.get(indey));
                    }
                    // "bottom" items use the ID that findActiveItemID reaches, which is the anchor
                    // itself when the grid already holds it.
                    page = String.valueOf(BeginTabels.get(findActiveItemID(p_label.getRelatedID(), p_formStruct)));
                    if ((page.equals(String.valueOf(index))) && ((p_label.getLocation()).equals("bottom"))) {
                        DataPartLabels.add(LabelsItemPdf.get(indey));
                    }
                }
                if (DataPartLabels != null) {
                    // Inserting at index shifts the null placeholder to index + 1, and removing it
                    // leaves this page's list in its slot.
                    DataLabels.add(index, DataPartLabels);
                    DataLabels.remove(index + 1);
                }
            }
            DataPartBorders = new Vector();
            if (BordersItemPdf != null) {
                for (int indey = 0; indey < BordersItemPdf.size(); indey++) {
                    p_item = (ItemPdf) BordersItemPdf.get(indey);
                    p_border = (BorderStruct) (p_formStruct.getTableOfActiveItems().get(p_item.getName()));
                    page = String.valueOf(EndTabels.get(p_border.getRelatedID()));
                    if ((page.equals(String.valueOf(index))) && ((p_border.getLocation()).equals("top"))) {
                        DataPartBorders.add(BordersItemPdf.get(indey));
                    }
                    page = String.valueOf(BeginTabels.get(findActiveItemID(p_border.getRelatedID(), p_formStruct)));
                    if ((page.equals(String.valueOf(index))) && ((p_border.getLocation()).equals("bottom"))) {
                        DataPartBorders.add(BordersItemPdf.get(indey));
                    }
                }
                if (DataPartBorders != null) {
                    DataBorders.add(index, DataPartBorders);
                    DataBorders.remove(index + 1);
                }
            }
            DataPartImages = new Vector();
            if (ImagesItemPdf != null) {
                for (int indey = 0; indey < ImagesItemPdf.size(); indey++) {
                    p_item = (ItemPdf) ImagesItemPdf.get(indey);
                    p_image = imagePlace(p_formStruct.getTableOfActiveItems().get(p_item.getName()));
                    page = String.valueOf(EndTabels.get(p_image[0]));
                    if ((page.equals(String.valueOf(index))) && (p_image[1].equals("top"))) {
                        DataPartImages.add(ImagesItemPdf.get(indey));
                    }
                    page = String.valueOf(BeginTabels.get(findActiveItemID(p_image[0], p_formStruct)));
                    if ((page.equals(String.valueOf(index))) && (p_image[1].equals("bottom"))) {
                        DataPartImages.add(ImagesItemPdf.get(indey));
                    }
                }
                if (DataPartImages != null) {
                    DataImages.add(index, DataPartImages);
                    DataImages.remove(index + 1);
                }
            }
            // On the last page, items whose Y is under 100 are taken off that page and appended as
            // a further page slot. A last page left with no items has its slot set to null.
            if (index == getCountOfPages()) { //pokud je konec tabulky na posledni strane, i kdyz ziste "normalne" se vytiskone na druhou
                for (int i = 1; i < 4; i++) {
                    PomData = new Vector[2];
                    switch (i) {
                        case (1):
                            // controlCoordinates copies the Vector it is given. A null slot, which
                            // happens when the item list was null, is treated as empty.
                            PomData = controlCoordinates(1, DataLabels.get(DataLabels.size() - 1), p_formStruct);
                            if (!PomData[0].isEmpty()) {
                                DataLabels.set(DataLabels.size() - 1, PomData[0]);
                            } else {
                                DataLabels.set(DataLabels.size() - 1, null);
                            }
                            if (!PomData[1].isEmpty()) {
                                DataLabels.add(PomData[1]);
                            }
                            break;
                        case (2):
                            PomData = controlCoordinates(2, DataBorders.get(DataBorders.size() - 1), p_formStruct);
                            if (!PomData[0].isEmpty()) {
                                DataBorders.set(DataBorders.size() - 1, PomData[0]);
                            } else {
                                DataBorders.set(DataBorders.size() - 1, null);
                            }
                            if (!PomData[1].isEmpty()) {
                                DataBorders.add(PomData[1]);
                            }
                            break;
                        case (3):
                            PomData = controlCoordinates(3, DataImages.get(DataImages.size() - 1), p_formStruct);
                            if (!PomData[0].isEmpty()) {
                                DataImages.set(DataImages.size() - 1, PomData[0]);
                            } else {
                                DataImages.set(DataImages.size() - 1, null);
                            }
                            if (!PomData[1].isEmpty()) {
                                DataImages.add(PomData[1]);
                            }
                            break;
                    }
                }
            }
        }
        // After clearing, a later call matches no items to any page until buildCountOfPages runs
        // again.
        TableEnds.clear();
        TableBegins.clear();
        // When any list spilled to a new page, the lists that did not gain a slot are padded with
        // one null slot so all three have the same page count.
        if (getNewPageStat()) {
            if (DataLabels.size() == getCountOfPages() + 1) {
                DataLabels.setSize(DataLabels.size() + 1);
            }
            if (DataBorders.size() == getCountOfPages() + 1) {
                DataBorders.setSize(DataBorders.size() + 1);
            }
            if (DataImages.size() == getCountOfPages() + 1) {
                DataImages.setSize(DataImages.size() + 1);
            }
        }
        if (DataLabels.isEmpty()) {
            PageItemsPrint[9] = null;
        } else {
            PageItemsPrint[9] = DataLabels;
        }
        if (DataBorders.isEmpty()) {
            PageItemsPrint[10] = null;
        } else {
            PageItemsPrint[10] = DataBorders;
        }
        if (DataImages.isEmpty()) {
            PageItemsPrint[13] = null;
        } else {
            PageItemsPrint[13] = DataImages;
        }
    }

    /**
     * Splits one page's items into those that stay (Y of 100 or more) and those that move to the
     * next page. Type 1 reads a LabelStruct, 2 a BorderStruct and 3 an image struct through
     * imagePlace. A moved item gets Y = BODY_START - TABLE_TOP_SPACE - yValue, so BODY_START 700
     * with yValue 40 gives 660. Returns {kept, moved}, both non-null.
     */
    public Vector[] controlCoordinates(int type, Object ItemsPdf, FormStruct p_formStruct) {
        ItemPdf Item = new ItemPdf();
        Vector[] Data = new Vector[2];
        Vector ItemsNew;
        Vector Items = (ItemsPdf == null) ? new Vector() : new Vector((Vector) ItemsPdf);
        ItemsNew = new Vector();
        LabelStruct p_label;
        BorderStruct p_border;
        String[] p_image;
        float axis_y = 0f;
        for (int index = 0; index < Items.size(); index++) {
            Item = (ItemPdf) Items.get(index);
            axis_y = Item.getAxisY();
            // A Y under 100 would put the item within the lowest 100 units of the page.
            if (axis_y < 100) { //jakekoli cislo, co zarucuje, ze se vic nevejde na stranku
                // A single moved item is enough to set the shared NewPage flag; this method never
                // resets it.
                setNewPage(true);
                switch (type) {
                    case (1):
                        p_label = (LabelStruct) (p_formStruct.getTableOfActiveItems().get(Item.Name));
                        axis_y = (BODY_START - TABLE_TOP_SPACE) - Float.valueOf(p_label.getyValue()).floatValue();
                        break;
                    case (2):
                        p_border = (BorderStruct) (p_formStruct.getTableOfActiveItems().get(Item.Name));
                        axis_y = (BODY_START - TABLE_TOP_SPACE) - Float.valueOf(p_border.getyValue()).floatValue();
                        break;
                    case (3):
                        p_image = imagePlace(p_formStruct.getTableOfActiveItems().get(Item.Name));
                        axis_y = (BODY_START - TABLE_TOP_SPACE) - Float.valueOf(p_image[2]).floatValue();
                        break;
                }
                // The copy holds the same ItemPdf objects as the caller's list, so the new Y is
                // visible there too.
                Item.setAxisY(axis_y);
                // Removing from the copy and stepping index back keeps the following element from
                // being skipped.
                Items.remove(index);
                index--;
                ItemsNew.add(Item);
            }
        }
        Data[0] = Items;
        Data[1] = ItemsNew;
        return Data;
    }

    /**
     * Lays out a page with tables in four steps. It builds absolute tables, labels, borders and
     * images, then resolves items placed relative to another item, then builds tables anchored to
     * other items. Last, it splits everything into pages, which sets CountOfPages and the table
     * page maps.
     */
    public PagePdf(FormStruct p_formStruct, Hashtable FormItems, Hashtable tables, Document DocumentPdf, Vector[] Items) { //pro x stran
        PageItems = Items;
        if (PageItems != null) {
            PageProperties = new Vector(PageItems[0]);
            buildPageFormat(PageProperties);
            if (PageItems[1] != null) {
                TableItems = new Vector(PageItems[1]);
                buildPrintTabels(TableItems, tables);
            }
            if (PageItems[9] != null) {
                LabelItems = new Vector(PageItems[9]);
                buildPrintLabels(LabelItems, FormItems);
            }
            if (PageItems[10] != null) {
                BorderItems = new Vector(PageItems[10]);
                buildPrintBorders(BorderItems);
            }
            if (PageItems[13] != null) {
                ImageItems = new Vector(PageItems[13]);
                buildPrintImages(ImageItems, FormItems);
            }
            // Relative labels, borders and images are resolved before anchored tables are built,
            // so a table anchored on one of them reads its updated Y from the grid.
            refreshRelativeItems();
            if (PageItems[1] != null) {
                TableItems = new Vector(PageItems[1]);
                // The full table list is reordered so each anchored table follows the table it
                // anchors on; buildPrintRelativeTabels then skips entries not marked relative or
                // relatid.
                TableItems = prepareRelativeTabels(TableItems, p_formStruct);
                buildPrintRelativeTabels(TableItems, p_formStruct, tables);
            }
            // Reads TableItemsPrint, which holds the absolute tables first and the anchored ones
            // after them, in the order they were added.
            buildCountOfPages();
        }
    }

    /**
     * Reads the page size from index 2, the orientation from index 3 and an int[3] of section tops
     * (header, body, footer) from index 4. A size other than A4 or A3 keeps the previous static
     * PageFormat. Landscape uses iText's rotate, which swaps width and height.
     */
    public void buildPageFormat(Vector Properties) {
        int[] Sections = new int[3];
        String Size = (String) Properties.get(2);
        String Orientation = (String) Properties.get(3);
        Sections = (int[]) Properties.get(4);
        if (Size.equals(PAGE_A4)) {
            PageFormat = PAGE_FORMAT_A4;
        }
        if (Size.equals(PAGE_A3)) {
            PageFormat = PAGE_FORMAT_A3;
        }
        if (Orientation.equals("landscape")) {
            PageFormat = PageFormat.rotate();
        }
        HEADER_START = Sections[0];
        BODY_START = Sections[1];
        FOOTER_START = Sections[2];
    }

    /**
     * Converts each LabelStruct to an ItemPdf whose Y is the label's bottom edge: section top
     * minus yValue minus height. For example, body top 700, yValue "40" and height 15 give 645.
     * Text and font come from the live MyLabel stored in FormItems under the label's item text ID.
     */
    public void buildPrintLabels(Vector Labels, Hashtable FormItems) {
        float axis_x = 0, axis_y = 0;
        String section;
        LabelStruct p_label;
        LabelItemsPrint = new Vector();

        for (int input_index = 0; input_index < Labels.size(); input_index++) {
            p_label = (LabelStruct) Labels.elementAt(input_index);
            section = p_label.getPageSection();
            // yValue must parse as an integer. A section other than header, body or footer keeps
            // the Y computed for the previous label, or 0 for the first.
            if (section.equals("header")) {
                axis_y = HEADER_START - Integer.valueOf(p_label.getyValue()).floatValue() - p_label.getHeight();
            }
            if (section.equals("body")) {
                axis_y = BODY_START - Integer.valueOf(p_label.getyValue()).floatValue() - p_label.getHeight();
            }
            if (section.equals("footer")) {
                axis_y = FOOTER_START - Integer.valueOf(p_label.getyValue()).floatValue() - p_label.getHeight();
            }
            axis_x = p_label.getX();
            MyLabel Label = (MyLabel) FormItems.get(p_label.getItemTextID());
            String text = Label.getText();
            Font font = Label.getFont();
            ItemPdf ItemPrint = new ItemPdf(p_label, axis_x, axis_y, text, font);
            LabelItemsPrint.add(ItemPrint);
        }
        PageItemsPrint[9] = LabelItemsPrint;
    }

    /**
     * Builds only tables printed on "all" pages with "absolute" location; anchored tables come
     * from buildPrintRelativeTabels. The height passed to TablePdf is the room from the table top
     * down to the footer, less the bottom gap: Y 700 with the footer at 80 gives 610. Tables that
     * yield no PDF parts are dropped.
     */
    public void buildPrintTabels(Vector Tables, Hashtable tables) {
        float axis_x = 0, axis_y = 0, axis_y_relative = 0, size1 = 0, size2 = 0;
        String page, location, section;
        TableStruct p_table;
        TableItemsPrint = new Vector();
        Vector PdfTables;
        TablePdf pdf_table;
        MyTable table;
        ItemPdf ItemPrint = new ItemPdf();
        for (int input_index = 0; input_index < Tables.size(); input_index++) {
            p_table = (TableStruct) Tables.elementAt(input_index);
            page = p_table.getPage();
            if (page.equals("all")) {
                location = p_table.getLocation();
                if (location.equals("absolute")) {
                    // Only the body section sets Y; a table in another section keeps the Y of the
                    // previous table, or 0 for the first.
                    section = p_table.getPageSection();
                    if (section.equals("body")) {
                        axis_y = BODY_START - Integer.valueOf(p_table.getyValue()).floatValue();
                    }
                    axis_x = p_table.getX();
                    table = (MyTable) tables.get(p_table.getItemTextID());
                    pdf_table = new TablePdf(p_table, table, axis_y - FOOTER_START - TABLE_BOTTOM_SPACE);
                    PdfTables = pdf_table.getTablesPdf();
                    ItemPrint = new ItemPdf(p_table, axis_x, axis_y, PdfTables);
                    if (!PdfTables.isEmpty()) {
                        TableItemsPrint.add(ItemPrint);
                    }
                }
            }
        }
        PageItemsPrint[1] = TableItemsPrint;
    }

    /**
     * A border's Y is its top edge, computed as section top minus yValue with no height
     * subtracted. The Rectangle carries only width, height and line width, while the page position
     * goes into the ItemPdf coordinates. Line width is set only when the struct gives one.
     */
    public void buildPrintBorders(Vector Borders) {
        float axis_x = 0, axis_y = 0, size;
        String section;
        BorderStruct p_border;
        BorderItemsPrint = new Vector();
        for (int input_index = 0; input_index < Borders.size(); input_index++) {
            p_border = (BorderStruct) Borders.elementAt(input_index);
            section = p_border.getPageSection();
            if (section.equals("header")) {
                axis_y = HEADER_START - Integer.valueOf(p_border.getyValue()).floatValue();
            }
            if (section.equals("body")) {
                axis_y = BODY_START - Integer.valueOf(p_border.getyValue()).floatValue();
            }
            if (section.equals("footer")) {
                axis_y = FOOTER_START - Integer.valueOf(p_border.getyValue()).floatValue();
            }
            axis_x = p_border.getX();
            Rectangle board = new Rectangle(p_border.getWidth(), p_border.getHeight());
            size = 0;
            if (!(p_border.getlineWidth() == null)) {
                size = (Float.valueOf(p_border.getlineWidth())).floatValue();
                board.setBorderWidth(size);
            }
            ItemPdf ItemPrint = new ItemPdf(p_border, axis_x, axis_y, board);
            BorderItemsPrint.add(ItemPrint);
        }
        PageItemsPrint[10] = BorderItemsPrint;
    }

    /**
     * Builds image items from two struct types; elements of any other type produce no entry. Y is
     * the bottom edge, as for labels.
     */
    public void buildPrintImages(Vector Images, Hashtable FormItems) {
        float axis_x = 0, axis_y = 0;
        String section;
        Image icon = null;
        Image icon_scaled = null;
        ItemPdf ItemPrint;

        IconLabelStruct p_image;
        ImageItemsPrint = new Vector();
        for (int input_index = 0; input_index < Images.size(); input_index++) {
            if (Images.elementAt(input_index) instanceof rendavex.structures.form.IconLabelStruct) {
                p_image = (IconLabelStruct) Images.elementAt(input_index);
                section = p_image.getPageSection();
                if (section.equals("header")) {
                    axis_y = HEADER_START - Integer.valueOf(p_image.getyValue()).floatValue() - p_image.getHeight();
                }
                if (section.equals("body")) {
                    axis_y = BODY_START - Integer.valueOf(p_image.getyValue()).floatValue() - p_image.getHeight();
                }
                if (section.equals("footer")) {
                    axis_y = FOOTER_START - Integer.valueOf(p_image.getyValue()).floatValue() - p_image.getHeight();
                }
                axis_x = p_image.getX();
                MyIconLabel image = (MyIconLabel) FormItems.get(p_image.getItemTextID());
                try {
                    // iText reads the string value of the MyIconLabel as a URL or file name.
                    icon = Image.getInstance((String) image.getValue());
                } catch (BadElementException ex) {
                    ex.printStackTrace();
                } catch (MalformedURLException ex) {
                    ex.printStackTrace();
                } catch (IOException ex) {
                    ex.printStackTrace();
                }
                ItemPrint = new ItemPdf(p_image, axis_x, axis_y, p_image.getHeight(), p_image.getWidth(), icon);
                ImageItemsPrint.add(ItemPrint);
            } else {
                if (Images.elementAt(input_index) instanceof rendavex.structures.form.SVGEditorStruct) {
                    SVGEditorStruct p_image1 = (SVGEditorStruct) Images.elementAt(input_index);
                    section = p_image1.getPageSection();
                    if (section.equals("header")) {
                        axis_y = HEADER_START - Integer.valueOf(p_image1.getyValue()).floatValue() - p_image1.getHeight();
                    }
                    if (section.equals("body")) {
                        axis_y = BODY_START - Integer.valueOf(p_image1.getyValue()).floatValue() - p_image1.getHeight();
                    }
                    if (section.equals("footer")) {
                        axis_y = FOOTER_START - Integer.valueOf(p_image1.getyValue()).floatValue() - p_image1.getHeight();
                    }
                    axis_x = p_image1.getX();
                    try {
                        MySvgEditor editor = (MySvgEditor) FormItems.get(p_image1.getItemTextID());
                        // The editor's canvas is taken as a BufferedImage and wrapped by iText
                        // with no transparency colour. If conversion throws, the stack trace is
                        // printed and the SVG gets no entry.
                        BufferedImage buffImage = editor.getBufferImageFromCanvas();
                        Image i = Image.getInstance(buffImage, null);
                        ItemPrint = new ItemPdf(p_image1, axis_x, axis_y, p_image1.getHeight(), p_image1.getWidth(), i);
                        ImageItemsPrint.add(ItemPrint);
                    } catch (BadElementException ex) {
                        ex.printStackTrace();
                    } catch (MalformedURLException ex) {
                        ex.printStackTrace();
                    } catch (IOException ex) {
                        ex.printStackTrace();
                    }
                }
            }
        }
        PageItemsPrint[13] = ImageItemsPrint;
    }

    /**
     * Resolves "relative" borders, then images, then labels against the Y their anchor has in the
     * ItemPdf grid, writing each result to PageItemsPrint and the grid. The order matters: a label
     * anchored on a border reads the border's already updated Y.
     */
    public void refreshRelativeItems() {
        String IDRelativ, IDAbsolut;
        float y;
        BorderStruct r_border;
        IconLabelStruct r_icon;
        SVGEditorStruct r_icon_svg;
        LabelStruct r_label;
        if (BorderItems != null) {
            for (int item_index = 0; item_index < BorderItems.size(); item_index++) {
                r_border = (BorderStruct) BorderItems.get(item_index);
                if (r_border.getLocation().equals("relative")) {
                    // Each call works on the current slot Vector, so successive changes
                    // accumulate.
                    ItemsPrint = PageItemsPrint[10];
                    IDRelativ = r_border.getItemTextID();
                    IDAbsolut = r_border.getRelatedID();
                    y = new Float(r_border.getyValue()).floatValue();
                    Vector ChangeDatas = rebuildCoordinates(ItemsPrint, IDRelativ, IDAbsolut, y);
                    PageItemsPrint[10] = ChangeDatas;
                }
            }
        }
        if (ImageItems != null) {
            for (int item_index = 0; item_index < ImageItems.size(); item_index++) {
                if (ImageItems.get(item_index) instanceof IconLabelStruct) {
                    r_icon = (IconLabelStruct) ImageItems.get(item_index);
                    if (r_icon.getLocation().equals("relative")) {
                        ItemsPrint = PageItemsPrint[13];
                        IDRelativ = r_icon.getItemTextID();
                        IDAbsolut = r_icon.getRelatedID();
                        y = new Float(r_icon.getyValue()).floatValue();
                        Vector ChangeDatas = rebuildCoordinates(ItemsPrint, IDRelativ, IDAbsolut, y);
                        PageItemsPrint[13] = ChangeDatas;
                    }
                }
                if (ImageItems.get(item_index) instanceof SVGEditorStruct) {
                    r_icon_svg = (SVGEditorStruct) ImageItems.get(item_index);
                    if (r_icon_svg.getLocation().equals("relative")) {
                        ItemsPrint = PageItemsPrint[13];
                        IDRelativ = r_icon_svg.getItemTextID();
                        IDAbsolut = r_icon_svg.getRelatedID();
                        y = new Float(r_icon_svg.getyValue()).floatValue();
                        Vector ChangeDatas = rebuildCoordinates(ItemsPrint, IDRelativ, IDAbsolut, y);
                        PageItemsPrint[13] = ChangeDatas;
                    }
                }
            }
        }
        if (LabelItems != null) {
            for (int item_index = 0; item_index < LabelItems.size(); item_index++) {
                r_label = (LabelStruct) LabelItems.get(item_index);
                if (r_label.getLocation().equals("relative")) {
                    ItemsPrint = PageItemsPrint[9];
                    IDRelativ = r_label.getItemTextID();
                    IDAbsolut = r_label.getRelatedID();
                    // A label also subtracts its own height so its Y is its bottom edge: anchor
                    // 500, yValue 20 and height 15 give 465.
                    y = new Float(r_label.getyValue()).floatValue() + r_label.getHeight();
                    Vector ChangeDatas = rebuildCoordinates(ItemsPrint, IDRelativ, IDAbsolut, y);
                    PageItemsPrint[9] = ChangeDatas;
                }
            }
        }
    }

    /**
     * Sets the relative item's Y to the anchor's grid Y minus y (500 - 30 = 470). It stores the
     * item back in Items at the entry equal to the grid object and pushes the grid back through
     * ItemPdf.setGrid. If either ID is missing from the grid, Items is returned unchanged; the
     * returned Vector is always Items itself.
     */
    public Vector rebuildCoordinates(Vector Items, String IDRelativ, String IDAbsolut, float y) {
        float y_absolut, y_relative;
        Hashtable AllItems = new Hashtable();
        ItemPdf RelativeItem = new ItemPdf();
        ItemPdf AbsoluteItem = new ItemPdf();
        Vector NewData;

        AllItems = ItemPdf.getGridItems();
        RelativeItem = (ItemPdf) AllItems.get(IDRelativ);
        AbsoluteItem = (ItemPdf) AllItems.get(IDAbsolut);

        if (RelativeItem != null && AbsoluteItem != null) {
            int i = Items.indexOf(RelativeItem);
            y_absolut = AbsoluteItem.getAxisY();
            y_relative = y_absolut - y;
            RelativeItem.setAxisY(y_relative);
            Items.set(i, RelativeItem);
            NewData = Items;
            AllItems.put(IDRelativ, RelativeItem);
            ItemPdf.setGrid(AllItems);
        } else {
            NewData = Items;
        }

        return NewData;
    }

    /**
     * Follows relatedID links through the form's active items until it reaches an ID present in
     * the ItemPdf grid. It returns that item's Y, or the end Y when the item is a table (type 1).
     * Only tables, labels and borders (types 1, 9, 10) are followed, so the chain must reach a
     * laid-out item through those types.
     */
    public float findActiveItem(String IDAbsolut, FormStruct r_formStruct) {
        ItemStruct pom_item;
        TableStruct pom_table;
        LabelStruct pom_label;
        BorderStruct pom_border;
        boolean findTable = false;
        int pom_item_type = 0;
        float y_absolut = 0;
        while (!(findTable)) {
            if (ifExist(IDAbsolut)) {
                pom_item = (ItemStruct) r_formStruct.getTableOfActiveItems().get(IDAbsolut);
                if (pom_item.getItemType() == 1) {
                    y_absolut = getAbsolutTableEndY(IDAbsolut);
                } else {
                    y_absolut = getAbsolutY(IDAbsolut);
                }
                findTable = true;
            } else {
                pom_item = (ItemStruct) r_formStruct.getTableOfActiveItems().get(IDAbsolut);
                if (pom_item.getItemType() == 1) {
                    pom_table = (TableStruct) r_formStruct.getTableOfActiveItems().get(IDAbsolut);
                    IDAbsolut = pom_table.getRelatedID();
                }
                if (pom_item.getItemType() == 9) {
                    pom_label = (LabelStruct) r_formStruct.getTableOfActiveItems().get(IDAbsolut);
                    IDAbsolut = pom_label.getRelatedID();
                }
                if (pom_item.getItemType() == 10) {
                    pom_border = (BorderStruct) r_formStruct.getTableOfActiveItems().get(IDAbsolut);
                    IDAbsolut = pom_border.getRelatedID();
                }
            }
        }
        return y_absolut;
    }

    /**
     * Walks the same chain as findActiveItem, but returns the ID of the item reached instead of
     * its Y.
     */
    public String findActiveItemID(String IDAbsolut, FormStruct r_formStruct) {
        ItemStruct pom_item;
        TableStruct pom_table;
        LabelStruct pom_label;
        BorderStruct pom_border;
        boolean findTable = false;
        int pom_item_type = 0;
        String ItemTextID = "";
        while (!(findTable)) {
            if (ifExist(IDAbsolut)) {
                pom_item = (ItemStruct) r_formStruct.getTableOfActiveItems().get(IDAbsolut);
                if (pom_item.getItemType() == 1) {
                    getAbsolutTableEndY(IDAbsolut);
                } else {
                    getAbsolutY(IDAbsolut);
                }
                findTable = true;
                ItemTextID = IDAbsolut;
            } else {
                pom_item = (ItemStruct) r_formStruct.getTableOfActiveItems().get(IDAbsolut);
                if (pom_item.getItemType() == 1) {
                    pom_table = (TableStruct) r_formStruct.getTableOfActiveItems().get(IDAbsolut);
                    IDAbsolut = pom_table.getRelatedID();
                }
                if (pom_item.getItemType() == 9) {
                    pom_label = (LabelStruct) r_formStruct.getTableOfActiveItems().get(IDAbsolut);
                    IDAbsolut = pom_label.getRelatedID();
                }
                if (pom_item.getItemType() == 10) {
                    pom_border = (BorderStruct) r_formStruct.getTableOfActiveItems().get(IDAbsolut);
                    IDAbsolut = pom_border.getRelatedID();
                }
            }
        }
        return ItemTextID;
    }

    /**
     * Print placement {relatedID, location, yValue} of a slot-13 item, which is an IconLabelStruct
     * or an SVGEditorStruct.
     */
    private static String[] imagePlace(Object image) {
        if (image instanceof SVGEditorStruct) {
            SVGEditorStruct svg = (SVGEditorStruct) image;
            return new String[] {svg.getRelatedID(), svg.getLocation(), svg.getyValue()};
        }
        IconLabelStruct icon = (IconLabelStruct) image;
        return new String[] {icon.getRelatedID(), icon.getLocation(), icon.getyValue()};
    }

    public static void setCountOfPages(int Count) {
        CountOfPages = Count;
    }

    public static void setNewPage(boolean pom) {
        NewPage = pom;
    }

    /**
     * Returns the array itself; the build methods replace its slots rather than copying them.
     */
    public Vector[] getPageItemsPrint() {
        return PageItemsPrint;
    }

    /**
     * Static, so every instance sees the count left by the last buildCountOfPages or one-page
     * constructor.
     */
    public static int getCountOfPages() {
        return CountOfPages;
    }

    public static boolean getNewPageStat() {
        return NewPage;
    }

    /**
     * The static format last chosen by buildPageFormat.
     */
    public Rectangle getPageFormat() {
        return PageFormat;
    }

    /**
     * Builds tables whose location is "relative" or "relatid", skipping others and any with no
     * MyTable in tables. A "relative" table starts yValue below its anchor's grid Y. A "relatid"
     * table walks the anchor chain as findActiveItem does and starts yValue below the anchor's end
     * when the anchor is a table. Parts on later pages start at BODY_START - TABLE_TOP_SPACE -
     * yValue.
     */
    public void buildPrintRelativeTabels(Vector TableItems, FormStruct r_formStruct, Hashtable tables) {
        TableStruct r_table;
        MyTable table;
        float y_absolut = 0;
        float axis_y, axis_y_relativ, axis_x, size1 = 0, size2 = 0;
        String IDRelativ, IDAbsolut;
        Vector PdfTables;
        TablePdf pdf_table;

        if (TableItems != null) {
            for (int item_index = 0; item_index < TableItems.size(); item_index++) {
                r_table = (TableStruct) TableItems.get(item_index);
                if (r_table.getLocation().equals("relative")) {
                    table = (MyTable) tables.get(r_table.getItemTextID());
                    if (table != null) {
                        IDRelativ = r_table.getItemTextID();
                        IDAbsolut = r_table.getRelatedID();
                        y_absolut = getAbsolutY(IDAbsolut);
                        axis_y = y_absolut - Float.valueOf(r_table.getyValue()).floatValue();
                        axis_y_relativ = (BODY_START - TABLE_TOP_SPACE) - Float.valueOf(r_table.getyValue()).floatValue();
                        axis_x = r_table.getX();
                        // size1 is the room on the first page, from the table's start down to the
                        // footer less the bottom gap.
                        size1 = axis_y - FOOTER_START - TABLE_BOTTOM_SPACE;
                        pdf_table = new TablePdf(r_table, table, size1);
                        PdfTables = pdf_table.getTablesPdf();
                        // The ItemPdf carries both the first-page Y and the continuation Y;
                        // buildCountOfPages and getAbsolutTableEndY read the latter through
                        // getAxisRelativeY.
                        ItemPdf ItemPrint = new ItemPdf(r_table, axis_x, axis_y, axis_y_relativ, PdfTables);
                        // TableItemsPrint already exists here, because buildPrintTabels creates it
                        // whenever slot 1 is non-null, and the constructor only calls this in that
                        // case.
                        TableItemsPrint.add(ItemPrint);
                        PageItemsPrint[1] = TableItemsPrint;
                    }
                }
                if (r_table.getLocation().equals("relatid")) {
                    table = (MyTable) tables.get(r_table.getItemTextID());
                    if (table != null) {
                        IDRelativ = r_table.getItemTextID();
                        IDAbsolut = r_table.getRelatedID();
                        boolean findTable = false;
                        int pom_item_type = 0;
                        ItemStruct pom_item;
                        TableStruct pom_table;
                        LabelStruct pom_label;
                        BorderStruct pom_border;
                        while (!(findTable)) {
                            if (ifExist(IDAbsolut)) {
                                pom_item = (ItemStruct) r_formStruct.getTableOfActiveItems().get(IDAbsolut);
                                if (pom_item.getItemType() == 1) {
                                    y_absolut = getAbsolutTableEndY(IDAbsolut);//konec tabulky
                                } else {
                                    y_absolut = getAbsolutY(IDAbsolut);
                                }
                                findTable = true;
                            } else {
                                pom_item = (ItemStruct) r_formStruct.getTableOfActiveItems().get(IDAbsolut);
                                if (pom_item.getItemType() == 1) {
                                    pom_table = (TableStruct) r_formStruct.getTableOfActiveItems().get(IDAbsolut);
                                    IDAbsolut = pom_table.getRelatedID();
                                }
                                if (pom_item.getItemType() == 9) {
                                    pom_label = (LabelStruct) r_formStruct.getTableOfActiveItems().get(IDAbsolut);
                                    IDAbsolut = pom_label.getRelatedID();
                                }
                                if (pom_item.getItemType() == 10) {
                                    pom_border = (BorderStruct) r_formStruct.getTableOfActiveItems().get(IDAbsolut);
                                    IDAbsolut = pom_border.getRelatedID();
                                }
                            }
                        }

                        axis_y = y_absolut - Float.valueOf(r_table.getyValue()).floatValue();
                        // Example: the anchor table ends at 150 and yValue is 80, giving 70; being
                        // under 100, the table instead starts at 700 - 0 - 80 = 620 with
                        // BODY_START 700.
                        if (axis_y < 100) { //tabulka se na stranku nevejde, zacne od zacatku tela dalsi strany
                            axis_y = (BODY_START - TABLE_TOP_SPACE) - Float.valueOf(r_table.getyValue()).floatValue();
                        }
                        axis_y_relativ = (BODY_START - TABLE_TOP_SPACE) - Float.valueOf(r_table.getyValue()).floatValue();
                        axis_x = r_table.getX();
                        size1 = axis_y - FOOTER_START - TABLE_BOTTOM_SPACE;
                        // size2 is the room a continuation page offers from its body top down to
                        // the footer less the bottom gap; TablePdf receives both heights.
                        size2 = axis_y_relativ - FOOTER_START - TABLE_BOTTOM_SPACE;
                        pdf_table = new TablePdf(r_table, table, size1, size2);
                        PdfTables = pdf_table.getTablesPdf();
                        ItemPdf ItemPrint = new ItemPdf(r_table, axis_x, axis_y, axis_y_relativ, PdfTables);
                        TableItemsPrint.add(ItemPrint);
                        PageItemsPrint[1] = TableItemsPrint;
                    }
                }
            }
        }
    }

    /**
     * Tests presence in the grid by attempting getAbsolutY, which throws NullPointerException when
     * the grid has no entry for the ID. Any such exception yields false.
     */
    public boolean ifExist(String TableName) {
        boolean IsTable;
        float y;
        try {
            y = getAbsolutY(TableName);
            IsTable = true;
        } catch (NullPointerException ie) {
            IsTable = false;
        }
        return IsTable;
    }

    /**
     * Throws NullPointerException when the ID is absent from the grid; ifExist relies on this.
     */
    public float getAbsolutY(String IDAbsolut) {
        Hashtable AllItems = new Hashtable();
        ItemPdf AbsoluteItem = new ItemPdf();
        AllItems = ItemPdf.getGridItems();
        AbsoluteItem = (ItemPdf) AllItems.get(IDAbsolut);
        float y = AbsoluteItem.getAxisY();
        return y;
    }

    /**
     * Computes where a table's last part ends: that part's start minus its row count times the
     * height of row index 1. A table split over several parts starts its last part at the
     * continuation Y; a single part starts at the table's own Y. Example: 3 parts, continuation Y
     * 680 and 10 rows of 18 give 500. Returns 0 when the ID is not in the grid.
     */
    public float getAbsolutTableEndY(String IDAbsolut) {
        float y = 0f;
        float axis_y = 0f;
        Vector Tables = new Vector();
        Hashtable AllItems = new Hashtable();
        ItemPdf AbsoluteItem = new ItemPdf();
        PdfPTable table;
        AllItems = ItemPdf.getGridItems();
        if (AllItems.containsKey(IDAbsolut)) {
            AbsoluteItem = (ItemPdf) AllItems.get(IDAbsolut);
            Tables = AbsoluteItem.getTable();

            int size = Tables.size();
            table = (PdfPTable) Tables.get(size - 1);
            if (size > 1) {
                axis_y = AbsoluteItem.getAxisRelativeY();
            } else {
                axis_y = AbsoluteItem.getAxisY();
            }
            y = axis_y - (table.getRows().size() * table.getRowHeight(1));

        }
        return y;
    }

    /**
     * Returns 0 for an absent ID instead of throwing, unlike getAbsolutY.
     */
    public float getAbsolutTableY(String IDAbsolut) {
        float y = 0f;
        Hashtable AllItems = new Hashtable();
        ItemPdf AbsoluteItem = new ItemPdf();
        AllItems = ItemPdf.getGridItems();
        if (AllItems.containsKey(IDAbsolut)) {
            AbsoluteItem = (ItemPdf) AllItems.get(IDAbsolut);
            y = AbsoluteItem.getAxisY();
        }
        return y;
    }

    /**
     * Turns the table list into pages, giving each part of a table its own page. While the last
     * part leaves more than 100 units above the footer and another table follows, that table's
     * first part joins the same page. Slot 1 of PageItemsPrint receives one Vector of ItemPdf per
     * page, and CountOfPages becomes the number of pages.
     */
    public void buildCountOfPages() {
        Vector Data = new Vector();
        Vector DataP = new Vector();
        ItemPdf NewItem;
        Vector TablesPdf = new Vector();
        PdfPTable table = null;
        ItemPdf Item = new ItemPdf();
        float Space, SpaceTable, SpaceLess;
        float yy;
        float y = BODY_START;
        boolean TableNext = false;
        boolean PageFinished = true;
        int index_start = 0;
        int index2_start = 0;
        if (TableItemsPrint != null) {
            // index also advances inside the loop when a following one-part table is merged onto
            // the current page.
            for (int index = index_start; index < TableItemsPrint.size(); index++) {
                PageFinished = true;
                Item = (ItemPdf) TableItemsPrint.get(index);
                TablesPdf = Item.getTable();
//krok 1- nacitam tabulky ze stranky na jednu stranku
                for (int index2 = index2_start; index2 < TablesPdf.size(); index2++) {
                    table = (PdfPTable) TablesPdf.get(index2);
                    yy = 0f;
                    // Parts after the first use the continuation Y when one was set; 0 means none,
                    // so the table's own Y is used.
                    if ((index2 > 0) && (!(Item.getAxisRelativeY() == 0f))) {
                        yy = Item.getAxisRelativeY();
                    } else {
                        yy = Item.getAxisY();
                    }
                    NewItem = new ItemPdf(Item.getName(), Item.getAxisX(), yy, table);
                    Vector DataPart = new Vector();
                    DataPart.add(NewItem);
                    Data.add(DataPart);
                    DataP = DataPart;
                }
                // Page numbers are 1-based. For a table whose 2 parts bring Data to 3 pages,
                // TableEnds becomes "2" and TableBegins "3".
                TableEnds.put(Item.getName(), String.valueOf(Data.size() - TablesPdf.size() + 1));
                TableBegins.put(Item.getName(), String.valueOf(Data.size()));
                //krok 2-kontroluju presah tabulky z jedne stranky na druhou
                while (PageFinished) { // kroky 2-3 prepisuju do konce stranky
                    // PdfPTable.size() is the row count, so the table's height is estimated with
                    // the maximum row height.
                    SpaceTable = ((table.size()) * TablePdf.ROW_MAX_HIGH);
                    if (TablesPdf.size() > 1 && !(Item.getAxisRelativeY() == 0f)) {
                        Space = Item.getAxisRelativeY() - SpaceTable;
                    } else {
                        Space = Item.getAxisY() - SpaceTable;
                    }
                    SpaceLess = Space - FOOTER_START;
                    // Example: a last part starting at 600 with an estimated height of 400 leaves
                    // 200; with the footer at 80, 120 remains, which is over 100, so the next
                    // table joins this page.
                    if ((SpaceLess > 100) && (index < TableItemsPrint.size() - 1)) { //na strance zbyva misto, dalsi tabulka se prida na stejnou stranku
                        //krok 3 - kontroluju, jestli se vejdu na jednu stranu
                        Data.remove(Data.size() - 1);
                        Item = (ItemPdf) TableItemsPrint.get(index + 1);
                        TablesPdf = Item.getTable();
                        table = (PdfPTable) TablesPdf.get(0);
                        NewItem = new ItemPdf(Item.getName(), Item.getAxisX(), Item.getAxisY(), table);
                        DataP.add(NewItem);
                        Data.add(DataP);
                        // For a multi-part table, the outer loop's next pass continues from
                        // index2_start 1, so the first part is not added twice. A one-part table
                        // is consumed here by advancing index, and the while loop checks whether
                        // another table fits below it.
                        if (TablesPdf.size() > 1) {
                            index_start = index + 1;
                            index2_start = 1;
                            PageFinished = false;
                        } else {
                            index2_start = 0;
                            index_start++;
                            index++;
                        }
                    } else {
                        index2_start = 0;
                        PageFinished = false;
                    }
                    // Rewritten for the table just placed, so merged tables also get their page
                    // numbers.
                    TableEnds.put(Item.getName(), String.valueOf(Data.size() - TablesPdf.size() + 1));
                    TableBegins.put(Item.getName(), String.valueOf(Data.size()));
                }
            }
            CountOfPages = Data.size();
            PageItemsPrint[1] = Data;
        }
    }

    /**
     * Orders tables so that each one follows the table it anchors on. Tables whose anchor is
     * "absolute" or "relative" go to the front, and "relatid" ones go to the back. Then the chain
     * is built from the first entry by repeatedly picking the table whose relatedID equals the
     * current name. If no such table exists, the input is returned as is. If
     * several match, only the first is used. With one table or fewer the input is returned as is,
     * and with null the result is null.
     */
    private Vector prepareRelativeTabels(Vector TableItems, FormStruct r_formStruct) {
        ItemStruct Item;
        TableStruct t_item, r_table, r1_table, r2_table;
        LabelStruct l_item;
        BorderStruct b_item;
        IconLabelStruct i_item;
        int i = 0, j = 0;
        String location = null;
        Vector PomItems = null, RelItems = new Vector();
        if (TableItems != null) {
            if (TableItems.size() > 1) { //rozeberu jestli tam je nejaka jina tabulka relativni v tabulce, tu dam na konec toho vectoru
                for (int item_index = 0; item_index < TableItems.size(); item_index++) {
                    r_table = (TableStruct) TableItems.get(item_index);
                    // The grouping uses the location of the anchor the table points at, not the
                    // table's own location.
                    Item = (ItemStruct) (r_formStruct.getTableOfActiveItems().get(r_table.getRelatedID()));
                    switch (Item.getItemType()) {
                        case (1): //tabulka
                            t_item = (TableStruct) Item;
                            location = t_item.getLocation();
                            break;
                        case (9): //LABEL
                            l_item = (LabelStruct) Item;
                            location = l_item.getLocation();
                            break;
                        case (10): //BORDER
                            b_item = (BorderStruct) Item;
                            location = b_item.getLocation();
                            break;
                        case (13): //IMAGE
                            i_item = (IconLabelStruct) Item;
                            location = i_item.getLocation();
                            break;
                        default:
                            location = "";
                            break;
                    }
                    // Inserting at index 0 puts the most recently seen such table first, and the
                    // chain starts from it; anchors with any other location keep the table out of
                    // RelItems.
                    if (location.equals("absolute")) {
                        RelItems.add(0, r_table);
                    }
                    if (location.equals("relative")) {
                        RelItems.add(0, r_table);
                    }
                    if (location.equals("relatid")) {
                        RelItems.add(r_table);
                    }
                }
                int n = RelItems.size();
                PomItems = new Vector();
                PomItems.setSize(n);
                // RelItems must hold at least one table, so at least one anchor needs location
                // absolute, relative or relatid.
                PomItems.set(0, RelItems.get(0));
                String name1, name2;
                boolean trid = false;
                for (i = 0; i < n - 1; i++) {
                    r1_table = (TableStruct) (PomItems.get(i));
                    name1 = (r1_table.getItemTextID());
                    j = 0;
                    trid = false;
                    while (trid == false) {
                        if (j == n) {
                            return TableItems;
                        }
                        r2_table = (TableStruct) (RelItems.get(j));
                        name2 = (r2_table.getRelatedID());
                        if (name1.equals(name2)) {
                            PomItems.set(i + 1, r2_table);
                            trid = true;
                        }
                        j++;
                    }
                }
            } else {
                // A single table needs no ordering, so the same Vector is returned.
                PomItems = new Vector();
                PomItems = TableItems;
            }
        }
        return PomItems;
    }
}
