/*
 * Builds an in-memory DOM document whose only node is a root element named book, then prints that
 * element's tag name to standard output. It also writes the same name as plain text into a fixed
 * file path, truncating whatever the file held before.
 */
package rendavex.client.editor;

import java.io.File;
import java.io.FileOutputStream;
import java.io.OutputStreamWriter;

import javax.xml.parsers.DocumentBuilder;
import javax.xml.parsers.DocumentBuilderFactory;

import org.w3c.dom.Document;
import org.w3c.dom.Element;

public class Pokus {

	/**
	 * Because it has a void return type, this is an ordinary method and not a constructor, so new
	 * Pokus() runs the implicit default constructor.
	 */
	public void Pokus() {
	}

	public void writeToXML() throws Exception {

		String stuff = "Máme se?";

		File f = new File("/home/user/zps/xml/pokus.xml");

		FileOutputStream fos = new FileOutputStream(f);
		OutputStreamWriter osw = new OutputStreamWriter(fos);

		DocumentBuilderFactory factory = DocumentBuilderFactory.newInstance();
		DocumentBuilder builder = factory.newDocumentBuilder();
		Document document = builder.newDocument();
		Element rootElement = document.createElement("book");
		document.appendChild(rootElement);
		System.out.println(rootElement.getTagName());

		// Only the bare tag text reaches the file, encoded in the platform default charset; the
		// DOM document itself is never serialized.
		osw.write(rootElement.getTagName());
		osw.close();

	}

	public static void main(String[] args) throws Exception {
		Pokus p = new Pokus();
		p.writeToXML();
	}
}
