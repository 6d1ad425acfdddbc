/*
 * Swing panel that edits and shows an SVG drawing through a Batik JSVGCanvas, keeping a live SVG
 * DOM in doc. In editor mode a toolbar selects one tool at a time (line, text, dimension, remove,
 * move, parameter edit). Mouse listeners then queue Runnables on the canvas update queue that
 * create, shift, restyle or delete elements, sharing selectedElement, selectedElementType, the
 * start coordinates and the isListenning flag. Dimensions are groups of line and text elements
 * sharing one id attribute, with arrowhead markers named id-start and id-end, so deleting and
 * recolouring act on the group. setDocument and refresh reparse an XML string, in viewer mode
 * first replacing ${name} placeholders with values from setKoty, then lay a scaled background
 * image under the drawing. init must run before the document is loaded or edited, since it creates
 * the canvas and the first document.
 */
package rendavex.client.forms.items.active.svgeditor;

import java.awt.Color;
import java.awt.Cursor;
import java.awt.Dimension;
import java.awt.Font;
import java.awt.Frame;
import java.awt.Graphics2D;
import java.awt.Point;
import java.awt.Shape;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.MouseEvent;
import java.awt.event.MouseListener;
import java.awt.event.MouseMotionListener;
import java.awt.geom.AffineTransform;
import java.awt.geom.Ellipse2D;
import java.awt.geom.Line2D;
import java.awt.geom.Point2D;
import java.awt.geom.Rectangle2D;
import java.awt.image.BufferedImage;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileWriter;
import java.io.IOException;
import java.io.PrintWriter;
import java.io.StringReader;
import java.io.StringWriter;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Set;
import java.util.logging.Level;
import java.util.logging.Logger;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import javax.imageio.ImageIO;
import javax.swing.BorderFactory;
import javax.swing.JButton;
import javax.swing.JCheckBox;
import javax.swing.JOptionPane;
import javax.swing.JPanel;
import javax.xml.transform.Result;
import javax.xml.transform.Source;
import javax.xml.transform.Transformer;
import javax.xml.transform.TransformerConfigurationException;
import javax.xml.transform.TransformerException;
import javax.xml.transform.TransformerFactory;
import javax.xml.transform.dom.DOMSource;
import javax.xml.transform.stream.StreamResult;

import org.apache.batik.bridge.UpdateManager;
import org.apache.batik.dom.svg.SAXSVGDocumentFactory;
import org.apache.batik.dom.svg.SVGDOMImplementation;
import org.apache.batik.dom.util.DOMUtilities;
import org.apache.batik.ext.awt.image.codec.imageio.ImageIOJPEGRegistryEntry;
import org.apache.batik.ext.awt.image.spi.ImageTagRegistry;
import org.apache.batik.gvt.GraphicsNode;
import org.apache.batik.gvt.ImageNode;
import org.apache.batik.gvt.ShapeNode;
import org.apache.batik.gvt.TextNode;
import org.apache.batik.svggen.SVGGraphics2D;
import org.apache.batik.swing.JSVGCanvas;
import org.apache.batik.util.RunnableQueue;
import org.apache.batik.util.XMLResourceDescriptor;
import org.w3c.dom.DOMImplementation;
import org.w3c.dom.Element;
import org.w3c.dom.Node;
import org.w3c.dom.NodeList;
import org.w3c.dom.Text;
import org.w3c.dom.svg.SVGDocument;
import org.w3c.dom.svg.SVGSVGElement;

import java.util.Base64;

import rendavex.client.editor.Debug;

/**
 * Construction takes two steps: the constructor only records the mode, and init builds the
 * widgets, listeners and the empty document. Nearly every other method dereferences canvas or doc,
 * so they rely on init having run first.
 */
public class MySvgEditorModel extends JPanel
{
	/**
	 * Tool buttons; the button of the active tool is disabled so that it reads as pressed, and
	 * setAllFalse re-enables all of them before the next tool is chosen.
	 */
	private volatile JButton btnLine, btnKvot, btnRemove, btnMove, btnParam, btnText;
	private volatile JCheckBox chckHV, chckMacro;
	private volatile SVGGraphics2D generator;
	private volatile JSVGCanvas canvas;
	/**
	 * Tool flags. Each button handler calls setAllFalse and then sets one flag, so after any
	 * button press exactly one of these is true. Line drawing is the tool active at start.
	 */
	private volatile boolean isLineSelected = true, isKvotSelected = false, isRemoveSelected = false, isMoveSelected = false, isTextSelected = false;
	/**
	 * isListenning is true between the first click that starts a draw or move gesture and the
	 * second click that ends it; mouseMoved does nothing while it is false. isParamSelected marks
	 * the parameter-edit tool.
	 */
	private volatile boolean isListenning = false, isParamSelected = false;
	/**
	 * Anchor of the current gesture. While moving an element, startX and startY are advanced to
	 * the mouse position after every step, so each step applies only the distance travelled since
	 * the previous one. stopX and stopY are set by the click that ends a gesture.
	 */
	volatile int startX = -1, startY = -1, stopX = -1, stopY = -1;
	/**
	 * Kind of selectedElement, derived from its tag name by setTypeSelectedOfElement; the move,
	 * remove and dialog code branch on it and expect it to be non-null whenever selectedElement
	 * is.
	 */
	private volatile TYPE selectedElementType = null;
	/**
	 * true attaches the mouse listeners and shows the toolbar; false fixes the viewBox to
	 * IMAGE_WIDTH x IMAGE_HEIGHT, enables canvas interactions and turns on placeholder
	 * substitution in refresh.
	 */
	private boolean isEditorMode = true;
	private volatile SVGDocument doc;
	/**
	 * Size in pixels of the background image produced by showImage and of the viewBox used in
	 * viewer mode.
	 */
	public static final int IMAGE_WIDTH = 800;
	public static final int IMAGE_HEIGHT = 600;
	/**
	 * Source file for the background image; showImage reads it and writes a resized JPEG next to
	 * it.
	 */
	private File selectedImage;
	/**
	 * Parameter values keyed by placeholder name; refresh replaces each "${name}" in xml with its
	 * value. setKoty merges into this map and clear empties it.
	 */
	private HashMap<String, String> koty = new HashMap<String, String>();
	/**
	 * Last XML string given to setDocument. refresh rebuilds doc from this string whenever it is
	 * non-null, so the parsed document is replaced each time refresh runs.
	 */
	private String xml;
	/**
	 * Click counter for the three-click dimension macro, stepping 0, 1, 2 and returning to 0 after
	 * the third click.
	 */
	private volatile int numberOFClick = 0;
	/**
	 * L1 and L2 are the two measured points of the macro and K is the point where the dimension
	 * line and its label are placed.
	 */
	private volatile Point L1, L2, K;
	/**
	 * When true, refresh calls hideUnusedKots after reparsing, removing dimensions whose text
	 * still contains an unfilled placeholder.
	 */
	private volatile boolean hideUnusedKots = false;
	private volatile ArrayList<String> makroTempPoints = new ArrayList<String>();
	
	static
	{
		// JPEG ctecka z batik-codec 1.7 (priorita 1000) potrebuje com.sun.image.codec.jpeg, ktery
		// v JDK 17 neni: vlozene obrazky (JPEG data URI) cte pred ni ImageIO
		ImageTagRegistry.getRegistry().register(new ImageIOJPEGRegistryEntry() {
			public float getPriority()
			{
				return 900;
			}
		});
	}
	
	/**
	 * Create the panel.
	 */
	public MySvgEditorModel(final boolean isEditorMode)
	{
		// Only the mode is stored here; no widget or document exists until init is called.
		super();
		this.isEditorMode = isEditorMode;
	}
	
	/**
	 * Builds the buttons, their listeners, the canvas and an empty document, in that order. The
	 * mouse listeners are attached only in editor mode. Canvas size is taken from the panel's
	 * current bounds minus a margin of 20 px in width and 70 px (editor) or 20 px (viewer) in
	 * height, so the panel should have its size before init runs.
	 */
	public synchronized void init()
	{
		btnLine = new JButton();
		btnLine.setText("\u010c\u00e1ra");
		btnLine.addActionListener(new ActionListener() {
			public void actionPerformed(ActionEvent ae)
				{
					// setAllFalse clears every tool flag and re-enables every button; the flag and
					// button of this tool are then set, leaving exactly one tool active.
					setAllFalse();
					isLineSelected = true;
					btnLine.setEnabled(false);
				}
				});
				
		btnParam = new JButton();
		btnParam.setText("Parametr");
		btnParam.addActionListener(new java.awt.event.ActionListener() {
			@Override
			public void actionPerformed(ActionEvent ae)
				{
					setAllFalse();
					isParamSelected = true;
					btnParam.setEnabled(false);
				}
				});
				
		btnText = new JButton();
		btnText.setText("Text");
		btnText.addActionListener(new java.awt.event.ActionListener() {
			@Override
			public void actionPerformed(ActionEvent ae)
				{
					setAllFalse();
					isTextSelected = true;
					btnText.setEnabled(false);
				}
				});
				
		// When checked, drawing a line or a dimension snaps its free end so the element stays
		// horizontal or vertical, through getAlignedPosition.
		chckHV = new JCheckBox("H/V");
		chckHV.setSelected(false);
		
		// When checked together with the dimension tool, a click switches from the drag-style
		// dimension to the three-click macro handled by createKotMacro.
		chckMacro = new JCheckBox("Makro");
		chckMacro.setSelected(false);
		
		btnKvot = new JButton();
		btnKvot.setText("K\u00f3ta");
		btnKvot.addActionListener(new ActionListener() {
			public void actionPerformed(ActionEvent ae)
				{
					setAllFalse();
					isKvotSelected = true;
					btnKvot.setEnabled(false);
				}
				});
				
		btnRemove = new JButton();
		btnRemove.setText("Smazat");
		btnRemove.addActionListener(new ActionListener() {
			public void actionPerformed(ActionEvent ae)
				{
					setAllFalse();
					isRemoveSelected = true;
					btnRemove.setEnabled(false);
					
					// Called when the remove tool is chosen; it scans the root's children and
					// builds a description of each dimension group.
					getInfoOfDimensions();
				}
				});
				
		btnMove = new JButton();
		btnMove.setText("P\u0159esunout");
		btnMove.addActionListener(new ActionListener() {
			public void actionPerformed(ActionEvent ae)
				{
					setAllFalse();
					isMoveSelected = true;
					btnMove.setEnabled(false);
				}
				});
				
		canvas = new JSVGCanvas();
		
		if (isEditorMode)
		{
			// Clicks drive every gesture: the first click starts drawing or moving and the next
			// click ends it, instead of press-drag-release.
			canvas.addMouseListener(new MouseListener()
			{
				// Branches are tried in this order: dimension macro, parameter edit, text
				// placement, then the general draw, move or remove toggle. Each branch requires
				// that no gesture is in progress.
				public synchronized void mouseClicked(MouseEvent me)
					{
						// Example: clicks at (100,50), (300,60) and (200,120) store L1 and L2,
						// then call createKotMacro with K = (200,120) and reset the counter. The
						// return keeps these clicks away from the other tools.
						if (!isListenning && chckMacro.isSelected() && isKvotSelected)
						{
							if (numberOFClick == 0)
							{
								L1 = new Point(me.getX(), me.getY());
								numberOFClick++;
							} else if (numberOFClick == 1)
							{
								L2 = new Point(me.getX(), me.getY());
								numberOFClick++;
							} else if (numberOFClick == 2)
							{
								K = new Point(me.getX(), me.getY());
								createKotMacro(L1, L2, K);
								numberOFClick = 0;
							}
							return;
						}
						// The hit test selects the element under the click and the dialog edits
						// it; if nothing is hit, selectedElement stays as it was and the dialog
						// does nothing when it is null.
						if (!isListenning && isParamSelected)
						{
							getElementOnPosition(me.getX(), me.getY());
							openEditDialog();
							isListenning = false;
						} else if (!isListenning && isTextSelected)
						{
							// The text element is created and appended on the update thread with
							// invokeAndWait, so selectedElement is set before
							// setTypeSelectedOfElement reads it on this thread.
							Runnable r = new Runnable() {
								@Override
								public void run()
									{
										selectedElement = createTextElement(me.getX(), me.getY(), 10, "Default text");
										doc.getRootElement().appendChild(selectedElement);
									}
									};
							try
							{
								canvas.getUpdateManager().getUpdateRunnableQueue().invokeAndWait(r);
								setTypeSelectedOfElement();
								// A cancelled dialog returns false, and the just-created default
								// text is removed again on the update thread so that no
								// placeholder text is left behind.
								if (!openEditDialog())
								{
									Runnable removeR = new Runnable() {
										
										@Override
										public void run()
											{
												removeSelectedElement();
												
											}
											};
										canvas.getUpdateManager().getUpdateRunnableQueue().invokeAndWait(removeR);
								}
							} catch (Exception ex)
							{
								// invokeAndWait reports interruption or a failure inside the
								// Runnable as an exception; the text is then dropped from the
								// selection.
								Debug.write("Cannot create text: " + ex.getMessage());
								selectedElement = null;
							}
							// The selection is cleared so that the next click starts a new text
							// instead of affecting this one.
							isListenning = false;
							selectedElement = null;
						} else
						{
							// Toggle gesture. When no gesture is running, the first click records
							// the anchor and then removes the element under the cursor, or starts
							// listening and, for the move tool, selects the element to move. When
							// a gesture is running, the click ends it.
							Runnable r = new Runnable() {
								public void run()
									{
										if (!isListenning)
										{
											canvas.setCursor(new Cursor(Cursor.DEFAULT_CURSOR));
											startX = me.getX();
											startY = me.getY();
											if (isRemoveSelected)
											{
												getElementOnPosition(me.getX(), me.getY());
												removeSelectedElement();
												isListenning = false;
											} else
											{
												isListenning = true;
												if (isMoveSelected)
												{
													getElementOnPosition(me.getX(), me.getY());
												}
											}
										} else
										{
											// The ending click clears the anchor and the
											// selection, so later mouse moves cannot keep
											// extending the element just drawn; the element itself
											// stays in the document.
											startX = 0;
											startY = 0;
											stopX = me.getX();
											stopY = me.getY();
											isListenning = false;
											selectedElement = null;
										}
									}
									}; 
									
							// DOM changes in a dynamic Batik document are made on the update
							// manager's queue; invokeLater returns immediately and the change is
							// applied in turn with the rendering updates.
							UpdateManager um = canvas.getUpdateManager();
							RunnableQueue rq = um.getUpdateRunnableQueue();
							rq.invokeLater(r);
							
						}
					}
					
					public void mousePressed(MouseEvent me)
					{
						
					}
					
					// Swing delivers the release before the click of the same press, so this
					// clears the selection before a click's queued work runs.
					public synchronized void mouseReleased(MouseEvent me)
					{
						selectedElement = null;
					}
					
					public void mouseEntered(MouseEvent me)
					{
						
					}
					
					public void mouseExited(MouseEvent me)
					{
						
					}
					});
								
								// Only mouseMoved is used, because gestures run between two clicks
								// with the button up; dragging does nothing.
								canvas.addMouseMotionListener(new MouseMotionListener() {
									
									@Override
									public void mouseDragged(MouseEvent me)
									{
										
									}
									
									@Override
									public synchronized void mouseMoved(MouseEvent me)
									{
										// Checked here to avoid queuing work when idle, and again
										// inside the Runnable because a click queued earlier may
										// already have ended the gesture.
										if (isListenning)
										{
											Runnable r = new Runnable() {
												public void run()
													{
														if (isListenning)
														{
															int SX = startX;
															int SY = startY;
															int PX = me.getX();
															int PY = me.getY();
														
															if (SX > PX)
															{
																PX = SX;
																SX = me.getX();
															}
														
															if (SY > PY)
															{
																PY = SY;
																SY = me.getY();
															}
														
															int width = PX - SX;
															int height = PY - SY;
														
															// Move tool. Example: anchor (100,100) and mouse at
															// (105,98) shift the element by (5,-2), and the
															// anchor becomes (105,98) for the next step.
															if (isMoveSelected)
															{
																if (selectedElement != null)
																{
																	int posunX = me.getX() - startX;
																	int posunY = me.getY() - startY;
																	// Image elements are never shifted, although they
																	// can be hit and selected.
																	if (selectedElementType.compareTo(TYPE.IMAGE) != 0)
																	{
																		changePositionOfElement(selectedElement, posunX, posunY);
																	}
																	startX = me.getX();
																	startY = me.getY();
																} else
																{
																	// Nothing was under the click that started the move,
																	// so the gesture ends at once.
																	isListenning = false;
																}
															} else
															{
																if (isLineSelected)
																{
																	// A new line element is built on every move, but it
																	// is appended only when nothing is selected yet;
																	// after that the selected line's endpoints are
																	// rewritten instead, so a gesture adds exactly one
																	// line.
																	Element rect = createLineElement(startX, startY, me.getX(), me.getY(), 3);
																
																	if (selectedElement == null)
																	{
																		selectedElement = rect;
																		doc.getRootElement().appendChild(rect);
																	} else
																	{
																		if (chckHV.isSelected())
																		{
																			// Example with H/V checked: start (100,100) and
																			// mouse (180,120) give |dx| = 80 > |dy| = 20, so the
																			// end becomes (180,100) and the line is horizontal.
																			int[] a = getAlignedPosition(startX, startY, me.getX(), me.getY());
																			changePositionOfElement(selectedElement, startX, startY, a[0], a[1],
																					0, 0);
																		} else
																		{
																			changePositionOfElement(selectedElement, startX, startY, me.getX(),
																					me.getY(), 0, 0);
																		}
																	}
																} else if (isKvotSelected)
																{
																	// The first move appends the whole dimension (line,
																	// "text" label at the start point and its two
																	// markers) through drawKvot, which returns the line;
																	// later moves only reposition that line.
																	if (selectedElement == null)
																	{
																		selectedElement = drawKvot(startX, startY, me.getX(), me.getY(), "text",
																				startX, startY, 12, null);
																	}
																	if (chckHV.isSelected())
																	{
																		int[] a = getAlignedPosition(startX, startY, me.getX(), me.getY());
																		// changePositionOfElement re-derives the type from
																		// the tag, so the returned line is treated as a LINE
																		// here.
																		changePositionOfElement(selectedElement, startX, startY, a[0], a[1], 0, 0);
																	} else
																	{
																		changePositionOfElement(selectedElement, startX, startY, 
																			me.getX(), me.getY(), 0, 0);
																	}
																}
															}
									
														}
													}
									
													};
									
												UpdateManager um = canvas.getUpdateManager();
												RunnableQueue rq = um.getUpdateRunnableQueue();
												rq.invokeLater(r);
											}
										}
									
										});
										}
										
										// A fresh empty SVG document; the xlink namespace
										// declaration on the root lets image elements carry
										// xlink:href data URIs.
										DOMImplementation dom = SVGDOMImplementation.getDOMImplementation();
										String svgNS = "http://www.w3.org/2000/svg";
										doc = (SVGDocument) dom.createDocument(svgNS, "svg", null);
										doc.getRootElement().setAttributeNS(null, "xmlns:xlink", "http://www.w3.org/1999/xlink");
										doc.getDocumentElement();
									
										// ALWAYS_DYNAMIC keeps an update manager alive for this
										// document, which every queued Runnable in this class
										// relies on, and re-renders DOM changes.
										canvas.setDocumentState(JSVGCanvas.ALWAYS_DYNAMIC);
										
										// Viewer mode: the fixed viewBox scales the 800 x 600
										// drawing into whatever size the canvas has, and
										// interactions stay on so the key bindings in the tooltip
										// can zoom and pan. Editor mode turns them off so the view
										// stays fixed while drawing.
										if (!isEditorMode)
										{
											doc.getRootElement().setAttribute("viewBox","0 0 "+ Integer.toString(IMAGE_WIDTH) +" "+ Integer.toString(IMAGE_HEIGHT));
											canvas.setDisableInteractions(false);
											canvas.setToolTipText("Pro aktivaci kliknout na schema.\nP\u0159ibl\u00ed\u017een\u00ed: CTRL+I\nOdd\u00e1len\u00ed: CTRL+O\nP\u016fvodn\u00ed stav: CTRL+T\nPosun: sipky");
										}
										else
										{
											canvas.setDisableInteractions(true);
										}
										canvas.setSVGDocument(doc);
										generator = new SVGGraphics2D(doc);
										canvas.setMySize(new Dimension(340 , 280));
										
										JPanel panelForButtons = new JPanel();
										
										// The line tool starts active, matching the initial
										// isLineSelected = true.
										btnLine.setEnabled(false);
										panelForButtons.add(btnLine);
										panelForButtons.add(btnText);
										panelForButtons.add(btnKvot);
										panelForButtons.add(btnRemove);
										panelForButtons.add(btnMove);
										panelForButtons.add(btnParam);
										panelForButtons.add(chckHV);
										panelForButtons.add(chckMacro);
										// The buttons are built in both modes because setAllFalse
										// touches them, but they are shown only in editor mode.
										if (isEditorMode)
										{
											add(panelForButtons);
										}
										
										JPanel panelForCanvas = new JPanel();
										panelForCanvas.add(canvas);
										add(panelForCanvas);
										
										if (isEditorMode)
										{
											canvas.setMySize(new Dimension((int)getBounds().getWidth() - 20, (int)(getBounds().getHeight() - 70)));
											setBorder(BorderFactory.createLineBorder(Color.black));
										}
										else
										{
											canvas.setMySize(new Dimension((int)getBounds().getWidth() - 20,
											(int)(getBounds().getHeight() - 20)));
										}
										
										canvas.setBorder(BorderFactory.createLineBorder(Color.black));
										
										// The document is set again once the canvas has its final
										// size and border and sits in its panel.
										canvas.setSVGDocument(doc);
									}
									
									private synchronized void changeRadiusOfCircle(final Element el, int newRadius)
									{
										el.setAttribute("r", Integer.toString(newRadius));
									}
									
									/**
									 * Euclidean distance between the two points, truncated toward
									 * zero. Example: (0,0) and (3,4) give sqrt(25) = 5; (0,0) and
									 * (1,1) give 1.
									 */
									private synchronized int computeRadius(int x1, int y1, int x2, int y2)
									{
										double a = (x1 - x2);
										double b = (y1 - y2);
										double d = a * a + b * b;
										double c = Math.sqrt(d);
										return (int) c;
									}
									
									/**
									 * Maps the tag name of selectedElement, ignoring case, to a
									 * TYPE. A tag not listed leaves the previous type in place.
									 * selectedElement must be non-null or the first line throws.
									 */
									private synchronized void setTypeSelectedOfElement()
									{
										String elementName = selectedElement.getNodeName();
										if (elementName.equalsIgnoreCase("rect"))
										{
											selectedElementType = TYPE.RECTANGLE;
										}
										if (elementName.equalsIgnoreCase("line"))
										{
											selectedElementType = TYPE.LINE;
										}
										if (elementName.equalsIgnoreCase("circle"))
										{
											selectedElementType = TYPE.Elipse;
										}
										if (elementName.equalsIgnoreCase("text"))
										{
											selectedElementType = TYPE.TEXT;
										}
										if (elementName.equalsIgnoreCase("image"))
										{
											selectedElementType = TYPE.IMAGE;
										}
									
									}
									
									/**
									 * Clears every tool flag and re-enables every button; callers
									 * then set one flag and disable its button.
									 */
									private synchronized void setAllFalse()
									{
										isLineSelected = false;
										isKvotSelected = false;
										isRemoveSelected = false;
										isMoveSelected = false;
										isParamSelected = false;
										isTextSelected = false;
									
										btnLine.setEnabled(true);
										btnKvot.setEnabled(true);
										btnRemove.setEnabled(true);
										btnMove.setEnabled(true);
										btnParam.setEnabled(true);
										btnText.setEnabled(true);
									}
									
									/**
									 * Embeds the file as a base64 data URI in an image element at
									 * the given position and size. Returns null when the file
									 * cannot be read. The MIME type is written as JPEG, which
									 * matches the files that showImage produces.
									 */
									private synchronized Element createImageElement(String file, int x, int y, int width, int height)
									{
										String base64 = convertImageToBase64(file);
										if (base64 == null)
										{
											return null;
										}
									
										Element image = doc.createElementNS("http://www.w3.org/2000/svg", "image");
										image.setAttributeNS("http://www.w3.org/1999/xlink", "xlink:href",
												"data:image/jpeg;base64," + base64);
										image.setAttributeNS(null, "x", Integer.toString(x));
										image.setAttributeNS(null, "y", Integer.toString(y));
										image.setAttributeNS(null, "width", Integer.toString(width));
										image.setAttributeNS(null, "height", Integer.toString(height));
										return image;
									}
									
									/**
									 * Draws selectedImage into a white 800 x 600 canvas, writes
									 * that as a JPEG and inserts it as the first child of the root
									 * so it renders beneath every other element. Returns without
									 * change when no image is set, the file is missing or any step
									 * of reading, scaling or writing throws.
									 */
									private synchronized void showImage()
									{
										if (selectedImage == null)
										{
											return;
										}
										// The JPEG is written beside the source with ".jpg"
										// appended, e.g. /data/plan.png becomes
										// /data/plan.png.jpg.
										File newFile = new File(selectedImage.getAbsolutePath() + ".jpg");
										if (selectedImage.exists())
										{
											try
											{
												BufferedImage readImage = null;
												// Files whose path ends in ".svg" are rasterised by
												// SvgToBufferedImage; anything else goes through
												// ImageIO.
												if ((selectedImage.getAbsolutePath().endsWith(".svg")))
												{
													SvgToBufferedImage svgToBuf = new SvgToBufferedImage(selectedImage);
													readImage = svgToBuf.createBufferedImage();
												} else
												{
													readImage = ImageIO.read(selectedImage);
												}
									
												double imageWidth = readImage.getWidth();
												double imageHeigth = readImage.getHeight();
												double newWidth = imageWidth;
												double newHeight = imageHeigth;
									
												// Landscape images are scaled to a width of 800.
												// Examples: 1600x900 divides by 2 to 800x450;
												// 400x300 multiplies by 2 to 800x600; 1000x900
												// divides by 1.25 to 800x720, whose lower 120 px
												// fall outside the 600-pixel target.
												if (imageWidth > imageHeigth)
												{
													// Horizontální obrázek
													double resizeConstant = 1;
													if (imageWidth > IMAGE_WIDTH)
													{
														resizeConstant = imageWidth / IMAGE_WIDTH;
														newWidth = newWidth / resizeConstant;
														newHeight = newHeight / resizeConstant;
													} else
													{
														resizeConstant = IMAGE_WIDTH / imageWidth;
														newWidth = newWidth * resizeConstant;
														newHeight = newHeight * resizeConstant;
													}
												} else if (imageHeigth > imageWidth)
												{
													// vertikální obrázek
													double resizeConstant = 1;
													if (imageHeigth > IMAGE_HEIGHT)
													{
														resizeConstant = imageHeigth / IMAGE_HEIGHT;
														newWidth = newWidth / resizeConstant;
														newHeight = newHeight / resizeConstant;
													} else
													{
														resizeConstant = IMAGE_HEIGHT / imageHeigth;
														newWidth = newWidth * resizeConstant;
														newHeight = newHeight * resizeConstant;
													}
												} else
												{
													// čtvercový obrázek
													double resizeConstant = 1;
													// Square images are scaled to a height of 600 either
													// way, e.g. 300x300 becomes 600x600 and 1000x1000
													// also becomes 600x600.
													resizeConstant = IMAGE_HEIGHT / imageHeigth;
													newWidth = newWidth * resizeConstant;
													newHeight = newHeight * resizeConstant;
												}
									
												// TYPE_INT_RGB has no alpha, so the white fill forms
												// the background wherever the scaled image does not
												// reach.
												BufferedImage bdest = new BufferedImage(IMAGE_WIDTH, IMAGE_HEIGHT, BufferedImage.TYPE_INT_RGB);
												Graphics2D g = bdest.createGraphics();
									
												g.setPaint(Color.white);
												g.fillRect(0, 0, IMAGE_WIDTH, IMAGE_HEIGHT);
									
												// The scale factor is the same on both axes,
												// newWidth / imageWidth, and the image is drawn from
												// the top-left corner.
												AffineTransform at = AffineTransform.getScaleInstance(((newWidth) / imageWidth),
														((newHeight) / imageHeigth));
												g.drawRenderedImage(readImage, at);
												ImageIO.write(bdest, "JPG", newFile);
											} catch (Exception ex)
											{
												return;
											}
									
											// The embedded element spans the full 800 x 600,
											// matching the generated JPEG.
											Element imageEl = createImageElement(newFile.getAbsolutePath(), 0, 0, IMAGE_WIDTH, IMAGE_HEIGHT);
											Node firstElement = doc.getRootElement().getFirstChild();
											doc.getRootElement().insertBefore(imageEl, firstElement);
											canvas.setSVGDocument(doc);
										}
								
									}
								
									/**
									 * The last argument sets stroke-width; lines are always
									 * stroked in black.
									 */
									private synchronized Element createLineElement(int x1, int y1, int x2, int y2, int height)
									{
										Element line = doc.createElementNS("http://www.w3.org/2000/svg", "line");
										line.setAttributeNS(null, "x1", Integer.toString(x1));
										line.setAttributeNS(null, "y1", Integer.toString(y1));
										line.setAttributeNS(null, "x2", Integer.toString(x2));
										line.setAttributeNS(null, "y2", Integer.toString(y2));
										line.setAttributeNS(null, "stroke-width", Integer.toString(height));
										line.setAttributeNS(null, "stroke", "rgb(0,0,0)");
										return line;
									}
								
									/**
									 * The transform rotate(0 x y) rotates about the text's own
									 * anchor, so it must be rewritten whenever x or y change, as
									 * changePositionOfElement and openEditDialog do.
									 */
									private synchronized Element createTextElement(int x, int y, int size, String inputText)
									{
										Text t = doc.createTextNode(inputText);
								
										Element text = doc.createElementNS("http://www.w3.org/2000/svg", "text");
										text.setAttributeNS(null, "x", Integer.toString(x));
										text.setAttributeNS(null, "y", Integer.toString(y));
										text.setAttributeNS(null, "font-family", "Verdana");
										text.setAttributeNS(null, "font-size", "20");
										text.setAttributeNS(null, "font-style", "normal");
										text.setAttributeNS(null, "fill", "rgb(0,0,0)");
										text.setAttributeNS(null, "transform","rotate(0 " + Integer.toString(x) +" "+ Integer.toString(y) +")");
										text.appendChild(t);
										return text;
									}
								
									/**
									 * Element the current gesture or dialog works on, shared by
									 * the listeners, the Runnables on the update thread and the
									 * helpers; null means nothing is selected.
									 */
									private volatile Element selectedElement = null;
								
									/**
									 * Hit-tests the rendered graphics tree at (x, y), then finds
									 * the DOM element whose attributes match the hit shape, since
									 * the graphics node does not expose its element here. On a
									 * match it sets selectedElement and its type; otherwise
									 * selectedElement is left unchanged.
									 */
									private synchronized void getElementOnPosition(int x, int y)
									{
										// X a Y bod souřadnice (horní levý)
										double X = -1, Y = -1, WIDTH = -1, HEIGHT = -1;
										TYPE type = null;
										Rectangle2D b = null;
										SVGSVGElement rootEl;
										rootEl = doc.getRootElement();
										TextNode textN = null;
										Line2D foundedLine = null;
									
										// A minimal mutable Point2D that only carries the click
										// position into nodeHitAt.
										Point2D p = new Point2D() {
											double x, y;
									
											public double getX()
											{
												return x;
											}
									
											public double getY()
											{
												return y;
											}
									
											public void setLocation(double x, double y)
											{
												this.x = x;
												this.y = y;
											}
									};
									p.setLocation(x, y);
									
									// nodeHitAt returns the topmost node under the point, or null
									// when the click lands on empty space.
									GraphicsNode c = canvas.getGraphicsNode().nodeHitAt(p);
									if (canvas.getCanvasGraphicsNode() != null && c != null)
									{
										Object object = (Object) c;
										if (object instanceof ShapeNode)
										{
											ShapeNode shapeNode = (ShapeNode) object;
											Shape shape = shapeNode.getShape();
											// The kind of Java2D shape of the hit node decides the
											// element type: Line2D for lines, Rectangle2D for
											// rectangles and Ellipse2D for circles.
											if (shape instanceof Line2D)
											{
												type = TYPE.LINE;
												Line2D line = (Line2D) shape;
												foundedLine = line;
												b = line.getBounds();
									
											} else if (shape instanceof Rectangle2D)
											{
												type = TYPE.RECTANGLE;
												Rectangle2D rect = (Rectangle2D) shape;
												b = rect.getBounds();
									
											} else if (shape instanceof Ellipse2D)
											{
												type = TYPE.Elipse;
												Ellipse2D ellipse = (Ellipse2D) shape;
												b = ellipse.getBounds();
											}
										} else if (object instanceof TextNode)
										{
											type = TYPE.TEXT;
											TextNode textNode = (TextNode) object;
											textN = textNode;
											b = textNode.getBounds();
									
											// Zkusím najít všechny texty
											Point2D location = textNode.getLocation();
									int i;
									NodeList ndlst = rootEl.getElementsByTagNameNS("http://www.w3.org/2000/svg","text");
									for (i = 0; i < ndlst.getLength(); i++)
									{
										Element el = (Element) ndlst.item(i);
										String elX = el.getAttributeNS(null, "x");
										String elY = el.getAttributeNS(null, "y");
										// parseInt requires integer coordinates, which every text
										// created in this class has.
										int finalX = Integer.parseInt(elX);
										int finalY = Integer.parseInt(elY);
										if (textN != null && location.getX() == finalX && location.getY() == finalY)
										{
											selectedElement = el;
											setTypeSelectedOfElement();
											return;
										}
									}
								
							} else if (object instanceof ImageNode)
							{
								type = TYPE.IMAGE;
								ImageNode imageNode = (ImageNode) object;
								b = imageNode.getBounds();
							}
							
							if (b != null)
							{
								X = b.getX();
								Y = b.getY();
								WIDTH = b.getWidth();
								HEIGHT = b.getHeight();
							// The click must lie inside the hit node's bounds widened by 1 px on
							// each side. Example: bounds x from 10 to 50 accept x = 51 and reject
							// x = 52.
							if (!(x + 1 >= X && x - 1 <= X + WIDTH && y + 1 >= Y && y - 1 <= Y + HEIGHT))
							{
								b = null;
								}
							}
							if (b == null)
							{
								return;
								}
								// type is set whenever b is non-null, so it cannot be null past
								// the previous return.
								if (type.compareTo(TYPE.Elipse) == 0)
								{
								NodeList ndlst = rootEl.getElementsByTagNameNS("http://www.w3.org/2000/svg", "circle");
								for (int i = 0; i < ndlst.getLength(); i++)
								{
								Element el = (Element) ndlst.item(i);
								String elX = el.getAttributeNS(null, "cx");
								String elY = el.getAttributeNS(null, "cy");
								String r = el.getAttributeNS(null, "r");
								// The circle's box is built from cx, cy and r, e.g. cx=50, cy=40,
								// r=10 gives x 40..60 and y 30..50; the hit bounds' top-left must
								// fall inside it with 1 px of slack.
								int finalLeftX = Integer.parseInt(elX) - Integer.parseInt(r);
								int finalRightX = Integer.parseInt(elX) + Integer.parseInt(r);
								int finalTopY = Integer.parseInt(elY) - Integer.parseInt(r);
								int finalBottomY = Integer.parseInt(elY) + Integer.parseInt(r);
								if (X >= finalLeftX - 1 && X <= finalRightX + 1 && Y >= finalTopY - 1 && Y <= finalBottomY + 1)
								{
									selectedElement = el;
									break;
								}
								}
							} else if (type.compareTo(TYPE.RECTANGLE) == 0)
							{
									NodeList ndlst = rootEl.getElementsByTagNameNS("http://www.w3.org/2000/svg", "rect");
									for (int i = 0; i < ndlst.getLength(); i++)
									{
										Element el = (Element) ndlst.item(i);
										String elX = el.getAttributeNS(null, "x");
										String elY = el.getAttributeNS(null, "y");
										String height = el.getAttributeNS(null, "width");
										String width = el.getAttributeNS(null, "height");
										int finalX = Integer.parseInt(elX);
										int finalY = Integer.parseInt(elY);
										int finalWidth = Integer.parseInt(width);
										int finalHeight = Integer.parseInt(height);
										// The rect whose box contains the hit bounds' top-left
										// corner, with 1 px of slack, is taken; the first match in
										// document order wins.
										if (X >= finalX - 1 && X <= finalX + finalWidth && Y >= finalY - 1 && Y <= finalY + finalHeight + 1)
										{
									selectedElement = el;
									break;
								}
								
							}
							
						} else if (type.compareTo(TYPE.LINE) == 0)
						{
								NodeList ndlst = rootEl.getElementsByTagNameNS("http://www.w3.org/2000/svg", "line");
								for (int i = 0; i < ndlst.getLength(); i++)
								{
									Element el = (Element) ndlst.item(i);
									String elX1 = el.getAttributeNS(null, "x1");
									String elY1 = el.getAttributeNS(null, "y1");
									String elX2 = el.getAttributeNS(null, "x2");
									String elY2 = el.getAttributeNS(null, "y2");
									int finalX1 = Integer.parseInt(elX1);
									int finalY1 = Integer.parseInt(elY1);
									int finalX2 = Integer.parseInt(elX2);
									int finalY2 = Integer.parseInt(elY2);
									// X1 a X2 jsou správně, pokud to přesunu myší, tak to není správně. Ověřím, jestli sedí, nebo musím prohodit
									if (foundedLine.getX1() >= finalX1 - 1 && foundedLine.getX1() <= finalX1 + 1 && foundedLine.getY1() >= finalY1 - 1 && foundedLine.getY1() <= finalY1 + 1
									&& foundedLine.getX2() >= finalX2 - 1 && foundedLine.getX2() <= finalX2 + 1 && foundedLine.getY2() >= finalY2 - 1 && foundedLine.getY2() <= finalY2 + 1)
									{
										selectedElement = el;
										break;
									} else
									{
										finalX1 = Integer.parseInt(elX2);
										finalY1 = Integer.parseInt(elY2);
										finalX2 = Integer.parseInt(elX1);
										finalY2 = Integer.parseInt(elY1);
										if (foundedLine.getX1() >= finalX1 - 1 && foundedLine.getX1() <= finalX1 + 1 && foundedLine.getY1() >= finalY1 - 1 && foundedLine.getY1() <= finalY1 + 1
										&& foundedLine.getX2() >= finalX2 - 1 && foundedLine.getX2() <= finalX2 + 1 && foundedLine.getY2() >= finalY2 - 1 && foundedLine.getY2() <= finalY2 + 1)
										{
											selectedElement = el;
											break;
										}
									}
								}
							} else if (type.compareTo(TYPE.TEXT) == 0)
							{
								NodeList ndlst = rootEl.getElementsByTagNameNS("http://www.w3.org/2000/svg","text");
								for (int i = 0; i < ndlst.getLength(); i++)
								{
									Element el = (Element) ndlst.item(i);
									String elX = el.getAttributeNS(null, "x");
									String elY = el.getAttributeNS(null, "y");
									int finalX = Integer.parseInt(elX);
									int finalY = Integer.parseInt(elY);
									// Fallback for text: the rendered location, truncated to int,
									// must lie within 1 px of the x and y attributes.
									if (textN != null && (int)textN.getLocation().getX() >= finalX-1 && (int)textN.getLocation().getX() <= finalX+1 &&
									(int)textN.getLocation().getY() >= finalY-1 && (int)textN.getLocation().getY() <= finalY+1)
									{
										selectedElement = el;
										break;
									}
								}
							} else if (type.compareTo(TYPE.IMAGE) == 0)
							{
							NodeList ndlst = rootEl.getElementsByTagNameNS("http://www.w3.org/2000/svg","image");
							for (int i = 0; i < ndlst.getLength(); i++)
							{
								Element el = (Element) ndlst.item(i);
								String elX = el.getAttributeNS(null, "x");
								String elY = el.getAttributeNS(null, "y");
								String height = el.getAttributeNS(null, "width");
								String width = el.getAttributeNS(null, "height");
								int finalX = Integer.parseInt(elX);
								int finalY = Integer.parseInt(elY);
								int finalWidth = Integer.parseInt(width);
								int finalHeight = Integer.parseInt(height);
									if (X >= finalX - 1 && X <= finalX + finalWidth && Y >= finalY - 1 && Y <= finalY + finalHeight + 1)
									{
										selectedElement = el;
										break;
									}
									
									}
									
								}
								
								// The type is refreshed only when something was selected, because
								// setTypeSelectedOfElement needs a non-null element.
								if(selectedElement!=null)
								{
									setTypeSelectedOfElement();
								}
						}
					}
					
					/**
					 * Image elements are never removed. An element with a non-empty id is removed
					 * together with every element sharing that id, which takes out a whole
					 * dimension group; otherwise only the element itself is removed. Either way
					 * the element must be a direct child of the root.
					 */
					private synchronized void removeSelectedElement()
					{
						if (selectedElement != null && selectedElementType.compareTo(TYPE.IMAGE) != 0)
						{
							String id = selectedElement.getAttribute("id");
							if (id != null && id.compareTo("") != 0)
							{
								deleteAllElementWithID(id);
							} else
							{
									doc.getRootElement().removeChild(selectedElement);
							}
							canvas.setSVGDocument(doc);
						}
						// The selection and cursor are reset even when nothing was removed.
						selectedElement = null;
						canvas.setCursor(new Cursor(Cursor.DEFAULT_CURSOR));
					}
					
					/**
					 * Removes, tag by tag, every circle, rect, line, text and image carrying this
					 * id. Each loop re-queries after a removal, so the search list is never stale.
					 * Every such element must be a direct child of the root, since removeChild is
					 * called on the root.
					 */
					private synchronized void deleteAllElementWithID(String id)
					{
						// Smazat kótu, hranice a text - typ Hranice bude vždy čára
						List<Element> list;
						while (getElementWithId("http://www.w3.org/2000/svg", "circle", id, doc).size() > 0)
						{
							list = getElementWithId("http://www.w3.org/2000/svg", "circle", id, doc);
							if (list.get(0).getAttribute("id").compareTo(id) == 0)
							{
								doc.getRootElement().removeChild(list.get(0));
							}
						}
						
						while (getElementWithId("http://www.w3.org/2000/svg", "rect", id, doc).size() > 0)
						{
							list = getElementWithId("http://www.w3.org/2000/svg", "rect", id, doc);
							if (list.get(0).getAttribute("id").compareTo(id) == 0)
							{
								doc.getRootElement().removeChild(list.get(0));
							}
						}
						while (getElementWithId("http://www.w3.org/2000/svg", "line", id, doc).size() > 0)
						{
							list = getElementWithId("http://www.w3.org/2000/svg", "line", id, doc);
							if (list.get(0).getAttribute("id").compareTo(id) == 0)
							{
								doc.getRootElement().removeChild(list.get(0));
							}
						}
						
						while (getElementWithId("http://www.w3.org/2000/svg", "text", id, doc).size() > 0)
						{
							list = getElementWithId("http://www.w3.org/2000/svg", "text", id, doc);
							if (list.get(0).getAttribute("id").compareTo(id) == 0)
							{
								doc.getRootElement().removeChild(list.get(0));
							}
						}
						
						while (getElementWithId("http://www.w3.org/2000/svg", "image", id, doc).size() > 0)
						{
							 list = getElementWithId("http://www.w3.org/2000/svg", "image", id, doc);
							if (list.get(0).getAttribute("id").compareTo(id) == 0)
							{
								doc.getRootElement().removeChild(list.get(0));
							}
						}
						canvas.setSVGDocument(doc);
					}
					
					/**
					 * Returns the elements with the given tag whose id attribute equals Id
					 * exactly, in document order. A missing id reads as "", so passing "" matches
					 * every element without an id.
					 */
					private synchronized List<Element> getElementWithId(String nameSpace, String tag, String Id, SVGDocument doc)
					{
						NodeList nodes = doc.getRootElement().getElementsByTagNameNS(nameSpace, tag);
						List<Element> elements = new ArrayList<Element>();
						for (int i = 0; i < nodes.getLength(); i++)
						{
							Element el = (Element) nodes.item(i);
							if (el.getAttribute("id").compareTo(Id) == 0)
							{
								elements.add(el);
							}
						}
						return elements;
					}
					
					/**
					 * Writes the canvas's current document to the file; an IOException is only
					 * printed to standard output.
					 */
					private synchronized void saveToDocument(String file)
					{
						try
						{
							FileWriter f = new FileWriter(file);
							PrintWriter writer = new PrintWriter(f);
								SVGDocument svgDoc = canvas.getSVGDocument();
								DOMUtilities.writeDocument(svgDoc, writer);
								writer.close();
								
							} catch (IOException exc)
							{
								System.out.println(exc.getMessage());
							}
						}
						
						/**
						 * Appends a dimension made of a line with arrow markers at both ends and,
						 * when label is non-null, a text at (tx, ty), all under one id. Without an
						 * id, the four coordinates are concatenated, e.g. (10,20,110,20) gives
						 * "102011020". The line is returned so callers can keep moving it.
						 */
						private synchronized Element drawKvot(int x1, int y1, int x2, int y2, String label, int tx, int ty, int fontSize, String id)
						{
							if (id == null)
							{
								id = Integer.toString(x1) + Integer.toString(y1) + Integer.toString(x2) + Integer.toString(y2);
							}
							// The markers are defined first so that the url(#id-start) and
							// url(#id-end) references on the line resolve when it is rendered.
							addColorMarkerWithId("rgb(0,0,0)", id);

							Element line = createLineElement(x1, y1, x2, y2, 2);
							line.setAttribute("id", id);
							line.setAttribute("marker-start", "url(#" + id + "-start)");
							line.setAttribute("marker-end", "url(#" + id + "-end)");
							doc.getRootElement().appendChild(line);
					
							if (label != null)
							{
								Element text = createTextElement(tx, ty, fontSize, label);
								text.setAttribute("id", id);
								doc.getRootElement().appendChild(text);
							}
							return line;
						}
						
						enum TYPE {
							RECTANGLE, LINE, Elipse, TEXT, IMAGE
						}
						
						/**
						 * Drops parameters, background image and stored XML, and loads a fresh
						 * empty document with an empty defs element. In viewer mode the fixed
						 * viewBox is set again.
						 */
						public synchronized void clear()
						{
							koty.clear();
							selectedImage = null;
							xml = null;
					
							DOMImplementation dom = SVGDOMImplementation.getDOMImplementation();
							String svgNS = "http://www.w3.org/2000/svg";
							doc = (SVGDocument) dom.createDocument(svgNS, "svg", null);
							doc.getRootElement().setAttributeNS(null, "xmlns:xlink", "http://www.w3.org/1999/xlink");
							if (!isEditorMode)
							{
								doc.getRootElement().setAttribute("viewBox", "0 0 " + Integer.toString(IMAGE_WIDTH) + " " + Integer.toString(IMAGE_HEIGHT));
							}
							
							Element defs = doc.createElementNS("http://www.w3.org/2000/svg", "defs");
							doc.getRootElement().appendChild(defs);
							
							canvas.setSVGDocument(doc);
						}
						
						/**
						 * Relative move by (posunX, posunY). For a line with an id, every line of
						 * that group is shifted, so a dimension and its extension lines move
						 * together while the group's text stays where it is. Rectangles shift x
						 * and y, circles cx and cy, and texts x and y plus their rotation centre.
						 * Uses the stored selectedElementType, not the element's own tag.
						 */
						private synchronized Element changePositionOfElement(Element element, int posunX, int posunY)
						{
							if (selectedElementType.equals(TYPE.RECTANGLE))
							{
								int oldX = Integer.parseInt(element.getAttribute("x"));
								int oldY = Integer.parseInt(element.getAttribute("y"));
								element.setAttribute("x", Integer.toString(oldX + posunX));
								element.setAttribute("y", Integer.toString(oldY + posunY));
							} else if (selectedElementType.equals(TYPE.LINE))
							{
								String id = element.getAttribute("id");
								// Aktualizovat všechny podelementy - i jeho kóty
								if (id != null && id.compareTo("") != 0)
								{
									List<Element> list = getElementWithId("http://www.w3.org/2000/svg", "line", id, doc);
									for (Element element2 : list)
									{
										if (element2.getAttribute("id").compareTo(id) == 0 && element2.getTagName().equalsIgnoreCase("line"))
										{
											int X1 = Integer.parseInt(element2.getAttribute("x1"));
											int Y1 = Integer.parseInt(element2.getAttribute("y1"));
											int X2 = Integer.parseInt(element2.getAttribute("x2"));
											int Y2 = Integer.parseInt(element2.getAttribute("y2"));
											X1 = X1 + posunX;
											Y1 = Y1 + posunY;
											X2 = X2 + posunX;
											Y2 = Y2 + posunY;
											element2.setAttribute("x1", Integer.toString(X1));
											element2.setAttribute("y1", Integer.toString(Y1));
											element2.setAttribute("x2", Integer.toString(X2));
											element2.setAttribute("y2", Integer.toString(Y2));
									}
									}
								} else
								{
									int oldX1 = Integer.parseInt(element.getAttribute("x1"));
									int oldY1 = Integer.parseInt(element.getAttribute("y1"));
									element.setAttribute("x1", Integer.toString(oldX1 + posunX));
									element.setAttribute("y1", Integer.toString(oldY1 + posunY));
									
									int oldX2 = Integer.parseInt(element.getAttribute("x2"));
									int oldY2 = Integer.parseInt(element.getAttribute("y2"));
									element.setAttribute("x2", Integer.toString(oldX2 + posunX));
									element.setAttribute("y2", Integer.toString(oldY2 + posunY));
								}
							} else if (selectedElementType.equals(TYPE.Elipse))
							{
								int oldX = Integer.parseInt(element.getAttribute("cx"));
								int oldY = Integer.parseInt(element.getAttribute("cy"));
								element.setAttribute("cx", Integer.toString(oldX + posunX));
								element.setAttribute("cy", Integer.toString(oldY + posunY));
							} else if (selectedElementType.equals(TYPE.TEXT))
							{
								// Example: text at (50,100) with rotate(-10 50 100) moved by (5,5)
								// ends at (55,105) with rotate(-10 55 105), so it keeps turning
								// about its anchor.
								int oldX = Integer.parseInt(element.getAttributeNS(null, "x"));
								int oldY = Integer.parseInt(element.getAttributeNS(null, "y"));
								element.setAttributeNS(null, "x", Integer.toString(oldX + posunX));
								element.setAttributeNS(null, "y", Integer.toString(oldY + posunY));
								String transform = element.getAttributeNS(null, "transform");
								if (transform != null && transform.compareTo("") != 0)
								{
									String rotation = getRotationFromAttributeString(transform);
									String newTransform = createRotateString(rotation, Integer.toString(oldX + posunX),
											Integer.toString(oldY + posunY));
									element.setAttributeNS(null, "transform", newTransform);
								}
							}
							return element;
						}
						
						/**
						 * Absolute placement. The type is first re-derived from selectedElement,
						 * not from element, so the two must be the same. A line gets both
						 * endpoints, a rect its corner and the given width and height, a circle
						 * only its centre, and a text its anchor and rotation centre.
						 */
						private synchronized Element changePositionOfElement(Element element, int x1, int y1, int x2, int y2, int width, int height)
						{
							setTypeSelectedOfElement();
							if (selectedElementType.equals(TYPE.RECTANGLE))
							{
								element.setAttribute("x", Integer.toString(x1));
								element.setAttribute("y", Integer.toString(y1));
								element.setAttribute("width", Integer.toString(width));
								element.setAttribute("height", Integer.toString(height));
								
							} else if (selectedElementType.equals(TYPE.LINE))
							{
								element.setAttribute("x1", Integer.toString(x1));
								element.setAttribute("y1", Integer.toString(y1));
								element.setAttribute("x2", Integer.toString(x2));
								element.setAttribute("y2", Integer.toString(y2));
							} else if (selectedElementType.equals(TYPE.Elipse))
							{
								element.setAttribute("cx", Integer.toString(x1));
								element.setAttribute("cy", Integer.toString(y1));
							} else if (selectedElementType.equals(TYPE.TEXT))
							{
								element.setAttributeNS(null, "x", Integer.toString(x1));
								element.setAttributeNS(null, "y", Integer.toString(y1));
								// Rotace obsahuje i souřadnice x a y, např. transform="rotate(-10 50 100)", proto se musí aktualizovat
								String transform = element.getAttributeNS(null, "transform");
								if (transform != null && transform.compareTo("") != 0)
								{
									String rotation = getRotationFromAttributeString(transform);
									String newTransform = createRotateString(rotation, Integer.toString(x1), Integer.toString(y1));
									element.setAttributeNS(null, "transform", newTransform);
								}
							}
							return element;
						}
						
						/**
						 * Reads the whole file and returns it as MIME base64, which breaks lines
						 * every 76 characters. Returns null after logging when opening or reading
						 * fails.
						 */
						private synchronized String convertImageToBase64(String file)
						{
							FileInputStream fins = null;
							try
							{
								fins = new FileInputStream(file);
								int noOfBytes = fins.available();
								byte[] data = new byte[noOfBytes];
								fins.read(data);
								fins.close();
								String s = Base64.getMimeEncoder().encodeToString(data);
								return s;
							} catch (Exception ex)
							{
								Logger.getLogger(MySvgEditorModel.class.getName()).log(Level.SEVERE, null, ex);
								return null;
							} finally
							{
								try
								{
									if (fins != null)
									{
										fins.close();
									}
								} catch (IOException ex)
								{
									Logger.getLogger(MySvgEditorModel.class.getName()).log(Level.SEVERE, null, ex);
								}
							}
						}
						
						/**
						 * Serializes a deep copy of the document with every image element removed,
						 * so embedded background pictures are not included in the stored XML.
						 * Returns null when the transformer cannot be created or fails.
						 */
						public synchronized String getDocumentContextForDB()
						{
							
							SVGDocument copyOfDoc = (SVGDocument) doc.cloneNode(true);
							
							// save copy document with removed image elements
							Element rootEl = copyOfDoc.getRootElement();
							NodeList elementsToRemove = rootEl.getElementsByTagNameNS("http://www.w3.org/2000/svg", "image");
							// The list is live, so it is walked from the end; removing item i then
							// leaves items 0..i-1 where they were. Images must be direct children
							// of the root.
							for (int i = elementsToRemove.getLength() - 1; i >= 0; i--)
							{
								Element element = (Element) elementsToRemove.item(i);
								copyOfDoc.getRootElement().removeChild(element);
							}
							
							try
							{
								Source source = new DOMSource(copyOfDoc.getRootElement());
								StringWriter stringWriter = new StringWriter();
								Result result = new StreamResult(stringWriter);
								TransformerFactory factory = TransformerFactory.newInstance();
								// A default transformer with no stylesheet copies the DOM
								// unchanged to the string.
								Transformer transformer = factory.newTransformer();
								transformer.transform(source, result);
								
								String xml = stringWriter.getBuffer().toString();
								
								return xml;
							} catch (TransformerConfigurationException e)
							{
								e.printStackTrace();
							} catch (TransformerException e)
							{
								e.printStackTrace();
							}
							return null;
						}
						
						/**
						 * For each distinct id among the root's children, it pairs a text with a
						 * line of that id and records the line's endpoints and the text's
						 * position, size and content. It assumes every child of the root is an
						 * element. Groups with fewer than two matching elements are skipped.
						 */
						private synchronized ArrayList<HashMap<String, String>> getInfoOfDimensions()
						{
							ArrayList<HashMap<String, String>> infos = new ArrayList<HashMap<String, String>>();
							NodeList list = doc.getRootElement().getChildNodes();
							ArrayList<String> ids = new ArrayList<String>();
							for (int i = 0; i < list.getLength(); i++)
							{
								Element element = (Element) list.item(i);
									String id = element.getAttribute("id");
									if (id.compareTo("") != 0 && !ids.contains(id))
									{
										ids.add(id);
									}
								}
								Iterator<String> it = ids.iterator();
								while (it.hasNext())
								{
									String string = (String) it.next();
									List<Element> elements = getElementWithId("http://www.w3.org/2000/svg", "text", string, doc);
									elements.addAll(getElementWithId("http://www.w3.org/2000/svg", "line", string, doc));
									
									// The texts of the group come first in the list, so with one
									// text element get(0) is that text and get(1) is the first
									// line of the group in document order.
									if (elements.size() > 1)
									{
										
										Element line = elements.get(1);
										Element text = (Element) elements.get(0);
										
										HashMap<String, String> hashMap = new HashMap<String, String>();
										hashMap.put("x1", line.getAttribute("x1"));
										hashMap.put("y1", line.getAttribute("y1"));
										hashMap.put("x2", line.getAttribute("x2"));
										hashMap.put("y2", line.getAttribute("y2"));
										
										hashMap.put("tx", text.getAttribute("x"));
										hashMap.put("ty", text.getAttribute("y"));
										hashMap.put("font-size", text.getAttribute("font-size"));
										Text t = (Text) text.getChildNodes().item(0);
										hashMap.put("text", t.getNodeValue());
										infos.add(hashMap);
									}
									
								}
								return infos;
							}
							
							/**
							 * Merges the given values into koty, replacing existing keys, and then
							 * calls refresh so the new values appear at once.
							 */
							public void setKoty(HashMap<String, String> koty)
							{
								if (this.koty == null)
								{
									this.koty = koty;
								}
								Set<String> keys = koty.keySet();
								Iterator<String> it = keys.iterator();
								while(it.hasNext())
								{
									String key = (String) it.next();
									if(this.koty.containsKey(key))
									{
										this.koty.remove(key);
									}
									this.koty.put(key, koty.get(key));
								}
								refresh();
							}
							
							/**
							 * Rebuilds doc from xml when it is set, then always calls showImage to
							 * lay the background image under the drawing.
							 */
							public void refresh()
							{
								if (xml != null)
								{
									String updatedXml = xml;
									// Substitution runs only in viewer mode. Example: koty {L=120}
									// turns "${L}" into "120"; a placeholder whose value is null
									// or empty stays unchanged.
									if (!koty.isEmpty() && !isEditorMode)
									{
										Set<String> keys = koty.keySet();
										Iterator it = keys.iterator();
										while (it.hasNext())
										{
											String key = (String) it.next();
											String replacedValue = "${" + key + "}";
											if (updatedXml.contains(replacedValue))
											{
												String value = (String) koty.get(key);
												if (value != null && !value.equalsIgnoreCase(""))
												{
													Debug.write("Replacin parameter name " + replacedValue + " to " + value);
													try
													{
														// Escaping happens before substitution so a value
														// such as "a<b" becomes "a&lt;b" and the parser
														// still gets well-formed XML.
														value = escapeXMLChars(value);
														updatedXml = updatedXml.replace(replacedValue, value);
													} catch (Exception ex)
													{
														ex.printStackTrace();
													}
												}
											}
										}
									}
									
									try
									{
										// Batik's SAX factory parses the string into a new
										// SVGDocument, replacing the previous document and any
										// edits made on it.
										StringReader reader = new StringReader(updatedXml);
										String uri = "http://www.w3.org/2000/svg";
										String parser = XMLResourceDescriptor.getXMLParserClassName();
										SAXSVGDocumentFactory f = new SAXSVGDocumentFactory(parser);
										
										doc = f.createSVGDocument(uri, reader);
										if (!isEditorMode)
										{
											doc.getRootElement().setAttribute("viewBox", "0 0 " + Integer.toString(IMAGE_WIDTH) + " " + Integer.toString(IMAGE_HEIGHT));
										}
										
										// Runs after substitution, so only placeholders that
										// received no value are still left to trigger removal.
										if (hideUnusedKots)
										{
											hideUnusedKots();
										}
										canvas.setSVGDocument(doc);
									} catch (Exception ex)
									{
										ex.printStackTrace();
									}
								}
								showImage();
								
							}
							
							/**
							 * Removes every dimension group whose text still contains a "${...}"
							 * placeholder. After each removal it starts the scan again, because
							 * the live text list has changed beneath the loop; the recursion depth
							 * equals the number of groups removed.
							 */
							public void hideUnusedKots()
							{
								Element rootEl = doc.getRootElement();
								NodeList l = rootEl.getElementsByTagNameNS("http://www.w3.org/2000/svg", "text");
								for (int i = 0; i < l.getLength(); i++)
								{
									Element textEl = (Element) l.item(i);
									String id = textEl.getAttribute("id");
									// getAttribute returns "" rather than null for a missing id,
									// so texts without an id are skipped here; otherwise
									// deleteAllElementWithID("") would remove every element that
									// also lacks an id.
									if (id != null && id.compareTo("") != 0)
									{
										String text = textEl.getTextContent();
										if (text != null)
										{
											Pattern p = Pattern.compile("\\$\\{.+?\\}");
											Matcher m = p.matcher(text);
											if (m.find())
											{
												deleteAllElementWithID(id);
												hideUnusedKots();
												return;
											}
										}
									}
								}
								
							}
							
							/**
							 * Sets the background image source and rebuilds the view.
							 */
							public void setImage(String pathToImage)
							{
								selectedImage = new File(pathToImage);
								refresh();
							}
							
							/**
							 * Stores the XML as the new source and reparses it through refresh.
							 */
							public void setDocument(String xmlString)
							{
								xml = xmlString;
								refresh();
							}

							/**
							 * Opens a property dialog for the selected text or line and applies
							 * the chosen values on the update thread. Returns true only when the
							 * user confirms the dialog; with nothing selected, or an element that
							 * is neither text nor line, it returns false.
							 */
							private synchronized boolean openEditDialog()
							{
								boolean isOkPressed = false;
								if (selectedElement != null)
								{
									if (selectedElementType.compareTo(TYPE.TEXT) == 0)
									{
										String fontFamily, fontSize, style;
										fontFamily = selectedElement.getAttributeNS(null, "font-family");
										fontSize = selectedElement.getAttributeNS(null, "font-size");
										style = selectedElement.getAttributeNS(null, "font-style");
										// Bold is written to font-weight rather than font-style,
										// so an empty font-style falls back to font-weight to
										// recover it.
										if (style == null || style.compareToIgnoreCase("") == 0)
										{
											style = selectedElement.getAttributeNS(null, "font-weight");
										}
										int fontStyleInInt = Font.PLAIN;
										if (style.compareToIgnoreCase("bold") == 0)
										{
											fontStyleInInt = Font.BOLD;
										} else if (style.compareToIgnoreCase("italic") == 0)
										{
											fontStyleInInt = Font.ITALIC;
										}
											getDocumentContextForDB();
									
											// font-size must be an integer string, as the texts
											// created here are.
											Font oldFont = new Font(fontFamily, fontStyleInInt, Integer.parseInt(fontSize));
											String fill = selectedElement.getAttribute("fill");
									
											Color color = getColorFromRGBString(fill);
									
											String text = selectedElement.getTextContent();
									
											String rotation = "0";
											String rotationAttribute = selectedElement.getAttributeNS(null, "transform");
									
											if (rotationAttribute != null && rotationAttribute.compareTo("") != 0)
											{
												rotation = getRotationFromAttributeString(rotationAttribute);
											}
											
											final Frame frm = new Frame();
											TextElementDialog d = new TextElementDialog(frm, true, oldFont, text, color, rotation);
											
											if (d.useNewSettings())
											{
												isOkPressed = true;
												final String newFontFamily, newFontSize, newRGB, newText, newRotation;
												final int newStyle;
												newFontFamily = d.getSelectedFont().getFamily();
												newFontSize = Integer.toString(d.getSelectedFont().getSize());
												newRGB = getRGBStringFromColor(d.getSelectedColor());
												newStyle = d.getSelectedFont().getStyle();
												newText = d.getSelectedText();
												newRotation = d.getSelectedRotation();
									
												// Runs on the update thread; invokeAndWait below
												// blocks until the change is made. Bold goes to
												// font-weight, italic and plain to font-style, and
												// the other attribute is removed so the two do not
												// conflict.
												Runnable r = new Runnable() {
													
													@Override
													public void run()
														{
															selectedElement.setAttributeNS(null, "font-family", newFontFamily);
															selectedElement.setAttributeNS(null, "font-size", newFontSize);
														selectedElement.setAttributeNS(null, "fill", newRGB);
														selectedElement.setTextContent(newText);
														
														if (Font.BOLD == newStyle)
														{
															selectedElement.setAttributeNS(null, "font-weight", "bold");
															selectedElement.removeAttributeNS(null, "font-style");
														}
														else if (Font.ITALIC == newStyle)
														{
															selectedElement.setAttributeNS(null, "font-style", "italic");
															selectedElement.removeAttributeNS(null, "font-weight");
														}
														else if(Font.PLAIN == newStyle)
														{
															selectedElement.setAttributeNS(null, "font-style", "normal");
															selectedElement.removeAttributeNS(null, "font-weight");
														}
														
														// The rotation is rebuilt around the element's
														// current x and y, so the text turns about its
														// anchor.
														selectedElement.setAttributeNS(null, "transform",
														createRotateString(newRotation,
														selectedElement.getAttributeNS(null, "x"),
														selectedElement.getAttributeNS(null, "y")));
														canvas.setSVGDocument(doc);
														
													}
													};
											try
											{
												canvas.getUpdateManager().getUpdateRunnableQueue().invokeAndWait(r);
											} catch (Exception ex)
											{
												Debug.write("Cannot update Text: " + ex.getMessage());
										}
									}
											frm.dispose();
								} 
								else if (selectedElementType.compareTo(TYPE.LINE) == 0)
								{
									// An empty or missing stroke falls back to black; otherwise it
									// must be in rgb(r,g,b) form.
									String strokeWidth = selectedElement.getAttributeNS(null, "stroke-width");
									String barva = selectedElement.getAttributeNS(null, "stroke");
									Color color = new Color(0, 0, 0);
									if (barva != null && barva.compareTo("") != 0)
									{
										color = getColorFromRGBString(barva);
									}
									
									final Frame frm = new Frame();
									
									LineElementDialog d = new LineElementDialog(frm, true, strokeWidth, color);
									if (d.isUseNewParameters())
									{
										isOkPressed = true;
										final String newColorStr = getRGBStringFromColor(d.getNewColor());
										final String newWidth = d.getNewWidth();
										final String id = selectedElement.getAttribute("id");
										final String markerStart = selectedElement.getAttribute("marker-start");
										final String markerEnd = selectedElement.getAttribute("marker-end");
										Runnable r = new Runnable() {
											
											@Override
											public void run()
												{
													selectedElement.setAttributeNS(null, "stroke-width", newWidth);
													selectedElement.setAttributeNS(null, "stroke", newColorStr);
													// Zjistit, jestli je část kóty - změnit barvu
													if (id != null && id.compareTo("") != 0 && (markerStart != null
													&& markerStart.compareToIgnoreCase("") != 0 || markerEnd != null && markerEnd.compareToIgnoreCase("") != 0))
													{
														changeMarkerColorWithId(id, newColorStr);
													}
													canvas.setSVGDocument(doc);
											}
										};
										
										try
										{
											canvas.getUpdateManager().getUpdateRunnableQueue().invokeAndWait(r);
										} catch (Exception ex)
										{
											Debug.write("Cannot update Text: " + ex.getMessage());
									}
								}
									d.dispose();
						}
					}
					return isOkPressed;
				}
				
				/**
				 * & is replaced first so the & of the entities added afterwards is not escaped
				 * again. Example: "a<b&c" becomes "a&lt;b&amp;c".
				 */
				private String escapeXMLChars(String string)
				{
					string = string.replaceAll("&", "&amp;");
					string = string.replaceAll("<", "&lt;");
					string = string.replaceAll(">", "&gt;");
					return string;
				}
				
				/**
				 * Expects the form "rgb(r,g,b)": the first four characters and the closing
				 * parenthesis are cut off before splitting on commas. Example: "rgb(10,20,30)"
				 * gives 10, 20, 30. A null string gives black.
				 */
				private Color getColorFromRGBString(String rgbString)
				{
					Color color = new Color(0, 0, 0);
					if (rgbString != null)
					{
						String subs = rgbString.substring(4, rgbString.length() - 1);
						String[] rgb = subs.split(",");
						color = new Color(Integer.parseInt(rgb[0]), Integer.parseInt(rgb[1]), Integer.parseInt(rgb[2]));
					}
					return color;
				}
				
				private String getRGBStringFromColor(Color color)
				{
					String rgbColor = "rgb(" + color.getRed() + "," + color.getGreen() + "," + color.getBlue() + ")";
					return rgbColor;
				}
				
				/**
				 * Expects the form "rotate(a x y)" and returns a. Example: "rotate(-10 50 100)"
				 * yields "-10". Strings of 12 characters or fewer are logged and give "0".
				 */
				private String getRotationFromAttributeString(String attributeRotate)
				{
					String defaultRotate = "0";
					if (attributeRotate.length() > 12)
					{
						String subStr = attributeRotate.substring(7, attributeRotate.length() - 1);
						String parms[] = subStr.split(" ");
						if (parms.length > 0)
						{
							return parms[0];
						}
					} else
					{
						Debug.write("rotate attribute has wrong format");
					}
					
					return defaultRotate;
				}
				
				/**
				 * Example: ("-10", "55", "105") gives "rotate(-10 55 105)", the form
				 * getRotationFromAttributeString reads back.
				 */
				private String createRotateString(String rotation, String x, String y)
				{
					return "rotate(" + rotation + " " + x + " " + y + ")";
				}
				
				/**
				 * Adds the id-end and id-start markers to the first defs element, creating defs
				 * when none exists. Each marker is an open V of two strokes, and the start marker
				 * mirrors the end marker with negative x. markerUnits strokeWidth scales the arrow
				 * with the line's stroke width.
				 */
				private void addColorMarkerWithId(final String color, final String id)
				{
					
					Element defs = null;
					NodeList defsEls = doc.getRootElement().getElementsByTagNameNS("http://www.w3.org/2000/svg", "defs");
					
					if (defsEls.getLength() > 0)
					{
						defs = (Element) defsEls.item(0);
					} else
					{
						defs = doc.createElementNS("http://www.w3.org/2000/svg", "defs");
						doc.getRootElement().appendChild(defs);
							}
							
							Element endMarker = doc.createElementNS("http://www.w3.org/2000/svg", "marker");
							endMarker.setAttribute("id", id + "-end");
							endMarker.setAttribute("viewBox", "0 0 40 6");
							endMarker.setAttribute("refX", "20");
							endMarker.setAttribute("refY", "3");
							endMarker.setAttribute("markerWidth", "40");
							endMarker.setAttribute("markerHeigth", "6");
							endMarker.setAttribute("orient", "auto");
							endMarker.setAttribute("markerUnits", "strokeWidth");
							
							Element endArrow = doc.createElementNS("http://www.w3.org/2000/svg", "path");
							endArrow.setAttribute("d", "M 0 0 L 20 3 M 0 6 L 20 3");
							endArrow.setAttribute("fill", "none");
							endArrow.setAttribute("stroke", color);
							endMarker.appendChild(endArrow);
							
							defs.appendChild(endMarker);
							
							Element startMarker = doc.createElementNS("http://www.w3.org/2000/svg", "marker");
							startMarker.setAttribute("id", id + "-start");
							startMarker.setAttribute("viewBox", "0 0 40 6");
							startMarker.setAttribute("refX", "-20");
							startMarker.setAttribute("refY", "3");
							startMarker.setAttribute("markerWidth", "40");
							startMarker.setAttribute("markerHeigth", "6");
							startMarker.setAttribute("orient", "auto");
						startMarker.setAttribute("markerUnits", "strokeWidth");
						
						Element startArrow = doc.createElementNS("http://www.w3.org/2000/svg", "path");
						startArrow.setAttribute("d", "M 0 0 L -20 3 M 0 6 L -20 3");
						startArrow.setAttribute("fill", "none");
						startArrow.setAttribute("stroke", color);
						startMarker.appendChild(startArrow);
						
						defs.appendChild(startMarker);
						
						canvas.setSVGDocument(doc);
					}
					
					/**
					 * Removes markers named id-start or id-end from the root. After each removal
					 * it starts over, since the live list has shifted.
					 */
					private void deleteMarkerWithId(String id)
					{
						NodeList markers = doc.getRootElement().getElementsByTagNameNS("http://www.w3.org/2000/svg", "marker");
						for (int i = 0; i < markers.getLength(); i++)
						{
							Element marker = (Element) markers.item(i);
							String markerId = marker.getAttribute("id");
							if (markerId != null && (markerId.compareTo(id + "-start") == 0 || markerId.compareTo(id + "-end") == 0))
							{
								doc.getRootElement().removeChild(marker);
								deleteMarkerWithId(id);
								return;
							}
						}
					}
					
					/**
					 * Sets the stroke of every arrow path inside the id-start and id-end markers,
					 * keeping a dimension's arrowheads the same colour as its line.
					 */
					private void changeMarkerColorWithId(String id, String color)
					{
						NodeList markers = doc.getRootElement().getElementsByTagNameNS("http://www.w3.org/2000/svg", "marker");
						for (int i = 0; i < markers.getLength(); i++)
						{
							Element marker = (Element) markers.item(i);
							String markerId = marker.getAttribute("id");
							if (markerId != null && (markerId.compareTo(id + "-start") == 0 || markerId.compareTo(id + "-end") == 0))
							{
								NodeList arrows = marker.getElementsByTagNameNS("http://www.w3.org/2000/svg", "path");
								for (int j = 0; j < arrows.getLength(); j++)
								{
									Element arrow = (Element) arrows.item(j);
									arrow.setAttribute("stroke", color);
								}
							}
						}
					}
					
					/**
					 * Returns the end point that keeps the segment horizontal or vertical,
					 * whichever is closer to the drag. Example: (100,100) to (180,120) gives
					 * (180,100); (100,100) to (110,190) gives (100,190). With equal differences
					 * the free end is returned unchanged.
					 */
					private int[] getAlignedPosition(int x1, int y1, int x2, int y2)
					{
						int rozdilX = x1 - x2;
						if (rozdilX < 0)
						{
							rozdilX *= -1;
						}
						int rozdilY = y1 - y2;
						if (rozdilY < 0)
						{
							rozdilY *= -1;
						}
						if (rozdilX > rozdilY)
						{
							return new int[] { x2, y1 };
							
						} else if (rozdilX < rozdilY)
						{
							return new int[] { x1, y2 };
							}
							return new int[] { x2, y2 };
						}
						
						/**
						 * Builds a dimension from three clicks: two extension lines from the
						 * measured points toward K, each extended 10 px beyond it, and a dimension
						 * line through K with a label at K. All parts share an id taken from the
						 * current time in milliseconds. Closing the dialog without a choice
						 * returns a value other than 0 or 1, so nothing is drawn.
						 */
						private synchronized void createKotMacro(Point l1, Point l2, Point k)
						{
							Object[] options =
							{ "Vertik\u00e1ln\u00ed", "Horizont\u00e1ln\u00ed" };
							final int n = JOptionPane.showOptionDialog(this, "Vytro\u0159it horizont\u00e1ln\u00ed nebo vertik\u00e1ln\u00ed k\u00f3tu?", "Dotaz", JOptionPane.YES_NO_OPTION, JOptionPane.QUESTION_MESSAGE, null, options, options[1]);
							
							Date d = new Date();
							Long timeInMls = d.getTime();
							final String id = Long.toString(timeInMls);
							Runnable r = new Runnable() {
								
								@Override
								public void run()
									{
										final int prodelseni = 10;
										// Option 1: vertical extension lines and a horizontal
										// dimension line. Example: L1 (100,50), L2 (300,60), K
										// (200,120) give lines (100,50)-(100,130) and
										// (300,60)-(300,130) and a dimension from (100,120) to
										// (300,120) labelled at (200,120).
										if (n == 1)
										{
											Point l11 = new Point((int)l1.getX(), (int)l1.getY());
											Point l12 = new Point((int)l1.getX(), (int)k.getY());
											// přidat prodloužení
											if(l11.getY()<l12.getY())
											{
												l12=new Point((int)l12.getX(),(int)l12.getY()+prodelseni);
											}
											else if(l11.getY()>l12.getY())
											{
												l12=new Point((int)l12.getX(),(int)l12.getY()-prodelseni);
											}
											
											Element line1 = createLineElement((int)l11.getX(), (int)l11.getY(),
													(int)l12.getX(), (int)l12.getY(), 1);
											line1.setAttribute("id", id);
											doc.getRootElement().appendChild(line1);
											
											Point l21 = new Point((int)l2.getX(), (int)l2.getY());
											Point l22 = new Point((int)l2.getX(), (int)k.getY());
								
											if(l21.getY()<l22.getY())
											{
												l22=new Point((int)l22.getX(),(int)l22.getY()+prodelseni);
											}
											else if(l21.getY()>l22.getY())
											{
												l22=new Point((int)l22.getX(),(int)l22.getY()-prodelseni);
											}
											
											Element line2 = createLineElement((int)l21.getX(), (int)l21.getY(),
											(int)l22.getX(), (int)l22.getY(), 1);
											line2.setAttribute("id", id);
											doc.getRootElement().appendChild(line2);
									
											Point k1 = new Point((int)l1.getX(), (int)k.getY());
											Point k2 = new Point((int)l2.getX(), (int)k.getY());
									
											Element kot = drawKvot((int)k1.getX(), (int)k1.getY(), (int)k2.getX(),
											(int)k2.getY(), "text",
											(int)k.getX(), (int)k.getY(), 12, id);
											// drawKvot has already appended the line, so appending
											// it again moves it to the end of the root, after the
											// extension lines.
											doc.getRootElement().appendChild(kot);
											
											canvas.setSVGDocument(doc);
										} else if (n == 0)
										{
											Point l11 = new Point((int)l1.getX(), (int)l1.getY());
											Point l12 = new Point((int)k.getX(), (int)l1.getY());
											if(l11.getX()<l12.getX())
											{
												l12=new Point((int)l12.getX()+prodelseni,(int)l12.getY());
											}
											else if(l11.getX()>l12.getX())
											{
												l12=new Point((int)l12.getX()-prodelseni,(int)l12.getY());
											}
											
											
											Element line1 = createLineElement((int)l11.getX(), (int)l11.getY(),
													(int)l12.getX(), (int)l12.getY(), 1);
											line1.setAttribute("id", id);
											doc.getRootElement().appendChild(line1);
									
											Point l21 = new Point((int)l2.getX(), (int)l2.getY());
											Point l22 = new Point((int)k.getX(), (int)l2.getY());
									
											if(l21.getX()<l22.getX())
											{
												l22=new Point((int)l22.getX()+prodelseni,(int)l22.getY());
											}
											else if(l21.getX()>l22.getX())
											{
												l22=new Point((int)l22.getX()-prodelseni,(int)l22.getY());
											}
											
											Element line2 = createLineElement((int)l21.getX(), (int)l21.getY(),
													(int)l22.getX(), (int)l22.getY(), 1);
											line2.setAttribute("id", id);
											doc.getRootElement().appendChild(line2);
											
											Point k1 = new Point((int)k.getX(), (int)l1.getY());
											Point k2 = new Point((int)k.getX(), (int)l2.getY());
											
											Element kot = drawKvot((int)k1.getX(), (int)k1.getY(), (int)k2.getX(),
													(int)k2.getY(), "text",
													(int)k.getX(), (int)k.getY(), 12, id);
											doc.getRootElement().appendChild(kot);
									
											canvas.setSVGDocument(doc);
										}
									}
									};
									
									try
									{
										canvas.getUpdateManager().getUpdateRunnableQueue().invokeLater(r);
									} catch (Exception ex)
									{
										ex.printStackTrace();
									}
								}
								
								/**
								 * Counts distinct "${name}" placeholders in xml or, when none is
								 * set, in the serialized document. The lazy pattern takes the
								 * shortest match; scanning stops at the first name containing $ or
								 * {, as in "${a ${b}". Example: "${L} ${W} ${L}" gives 2.
								 */
								public int getNumberOfParameters()
								{
									ArrayList<String> params = new ArrayList<String>();
									String temp = xml;
									if(temp == null)
									{
										temp = getDocumentContextForDB();
									}
									Pattern p = Pattern.compile("\\$\\{.+?\\}");
									Matcher m = p.matcher(temp);
									while (m.find())
									{
										String founded = m.group(0);
										founded = founded.substring(2);
										founded = founded.substring(0, founded.length() - 1);
										if(founded.contains("$") || founded.contains("{"))
										{
											break;
										}
										if(!params.contains(founded))
										{
											params.add(founded);
										}
									}
									return params.size();
								}
								
								/**
								 * Same scan as getNumberOfParameters, returning the distinct names
								 * in order of first appearance, e.g. "${L} ${W} ${L}" gives [L,
								 * W].
								 */
								public ArrayList<String> getParamNames()
								{
									ArrayList<String> params = new ArrayList<String>();
									String temp = xml;
									if (temp == null)
									{
										temp = getDocumentContextForDB();
									}
									Pattern p = Pattern.compile("\\$\\{.+?\\}");
									Matcher m = p.matcher(temp);
									while (m.find())
									{
										String founded = m.group(0);
										founded = founded.substring(2);
										founded = founded.substring(0, founded.length() - 1);
										if (founded.contains("$") || founded.contains("{"))
										{
											break;
										}
										if (!params.contains(founded))
										{
											params.add(founded);
										}
									}
									return params;
								}
								
								/**
								 * Does nothing when the setting is unchanged; otherwise it
								 * rebuilds the view so dimensions are removed or restored from
								 * xml.
								 */
								public void setHideUnusedKots(boolean hide)
								{
									if(hideUnusedKots == hide)
									{
										return;
									}
									hideUnusedKots = hide;
									refresh();
								}
								
								/**
								 * Renders the current document at the canvas's size. If rendering
								 * fails, the blank image created first is returned, which is black
								 * because TYPE_INT_RGB starts with all pixels zero.
								 */
								public BufferedImage getImageFromCanvas()
								{
									BufferedImage image = new BufferedImage(canvas.getWidth(), canvas.getHeight(), BufferedImage.TYPE_INT_RGB);
							
							SvgToBufferedImage b = new SvgToBufferedImage(doc);
							b.setImageWidth(canvas.getWidth());
							b.setImageHeight(canvas.getHeight());
							try
							{
								image = b.createBufferedImage();
								
							} catch (Exception ex)
							{
								ex.printStackTrace();
							}
							return image;
						}
						
					}
