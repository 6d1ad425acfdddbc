package rendavex.client.forms.items.active.svgeditor;

import java.awt.Color;
import java.awt.Dimension;
import java.awt.Graphics2D;
import java.awt.RenderingHints;
import java.awt.geom.Dimension2D;
import java.awt.image.BufferedImage;
import java.io.File;
import java.io.IOException;

import org.apache.batik.bridge.BridgeContext;
import org.apache.batik.bridge.GVTBuilder;
import org.apache.batik.bridge.UserAgentAdapter;
import org.apache.batik.dom.svg.SAXSVGDocumentFactory;
import org.apache.batik.dom.util.DOMUtilities;
import org.apache.batik.gvt.GraphicsNode;
import org.apache.batik.util.XMLResourceDescriptor;
import org.w3c.dom.svg.SVGDocument;

/**
 * Renders an SVG document (or file) into a BufferedImage with batik's bridge and gvt.
 * Without setImageWidth/setImageHeight the image has the document size; a document without
 * its own size (width/height 100%) fills the asked size, or 800x600.
 */
public class SvgToBufferedImage
{
	private File file;
	private SVGDocument doc;
	private int imageWidth = 0, imageHeight = 0;

	public SvgToBufferedImage(File file)
	{
		this.file = file;
	}

	public SvgToBufferedImage(SVGDocument doc)
	{
		this.doc = doc;
	}

	public void setImageWidth(int imageWidth)
	{
		this.imageWidth = imageWidth;
	}

	public void setImageHeight(int imageHeight)
	{
		this.imageHeight = imageHeight;
	}

	public BufferedImage createBufferedImage() throws IOException
	{
		SVGDocument svg;
		if (doc != null)
		{
			// a copy: the document may be shown in a canvas with its own bridge context
			svg = (SVGDocument) DOMUtilities.deepCloneDocument(doc, doc.getImplementation());
		} else
		{
			SAXSVGDocumentFactory f = new SAXSVGDocumentFactory(XMLResourceDescriptor.getXMLParserClassName());
			svg = f.createSVGDocument(file.toURI().toString());
		}
		// The viewport is used only to resolve relative sizes, such as width/height 100%.
		final Dimension viewport = new Dimension(imageWidth > 0 ? imageWidth : MySvgEditorModel.IMAGE_WIDTH,
				imageHeight > 0 ? imageHeight : MySvgEditorModel.IMAGE_HEIGHT);
		BridgeContext ctx = new BridgeContext(new UserAgentAdapter()
		{
			public Dimension2D getViewportSize()
			{
				return viewport;
			}
		});
		// The document size is known only after the GVT tree is built, so this comes before
		// getDocumentSize.
		GraphicsNode node = new GVTBuilder().build(ctx, svg);
		Dimension2D size = ctx.getDocumentSize();
		// Rounded up so a fractional size is not cropped, e.g. 100.2 gives 101.
		int w = imageWidth > 0 ? imageWidth : (int) Math.ceil(size.getWidth());
		int h = imageHeight > 0 ? imageHeight : (int) Math.ceil(size.getHeight());

		// TYPE_INT_RGB has no alpha, so transparent parts come out as the white fill below.
		BufferedImage image = new BufferedImage(w, h, BufferedImage.TYPE_INT_RGB);
		Graphics2D g = image.createGraphics();
		g.setRenderingHint(RenderingHints.KEY_ANTIALIASING, RenderingHints.VALUE_ANTIALIAS_ON);
		g.setPaint(Color.white);
		g.fillRect(0, 0, w, h);
		// Maps the document size onto the image, e.g. a 400x300 document in 800x600 is scaled by
		// 2. If only one side is set, the drawing is stretched.
		g.scale(w / size.getWidth(), h / size.getHeight());
		node.paint(g);
		g.dispose();
		// Disposed only after painting, which still uses the built tree.
		ctx.dispose();
		return image;
	}
}
