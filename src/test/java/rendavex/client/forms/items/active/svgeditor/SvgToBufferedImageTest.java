/*
 * Parses a small inline SVG with Batik into an SVGDocument, renders it through SvgToBufferedImage
 * at a size set by the setters, and checks both the image size and two pixel colours.
 */
package rendavex.client.forms.items.active.svgeditor;

import static org.junit.Assert.assertEquals;

import java.awt.image.BufferedImage;
import java.io.StringReader;

import org.apache.batik.dom.svg.SAXSVGDocumentFactory;
import org.apache.batik.util.XMLResourceDescriptor;
import org.junit.Test;
import org.w3c.dom.svg.SVGDocument;

public class SvgToBufferedImageTest {

    @Test
    public void rendersDocumentAtAskedSize() throws Exception {
        // no width/height, like the editor's documents; the viewBox maps 100x50 onto 200x100
        String svg = "<svg xmlns='http://www.w3.org/2000/svg' viewBox='0 0 100 50'>"
                + "<rect x='50' y='0' width='50' height='50' fill='#ff0000'/></svg>";
        SVGDocument doc = new SAXSVGDocumentFactory(XMLResourceDescriptor.getXMLParserClassName())
                .createSVGDocument("file:/test.svg", new StringReader(svg));
        SvgToBufferedImage s = new SvgToBufferedImage(doc);
        s.setImageWidth(200);
        s.setImageHeight(100);
        BufferedImage img = s.createBufferedImage();
        assertEquals(200, img.getWidth());
        assertEquals(100, img.getHeight());
        // The viewBox is scaled by 2, so the rect spanning x 50 to 100 fills pixels 100 to 200 and
        // (150, 50) must be red, while (50, 50) falls in the empty left half and must be white;
        // masking with 0xffffff drops the alpha byte before comparing.
        assertEquals(0xff0000, img.getRGB(150, 50) & 0xffffff);
        assertEquals(0xffffff, img.getRGB(50, 50) & 0xffffff);
    }
}
