/*
 * Converts a value to XML text and back: marshal fills a node tree through the handler for the
 * value's class and renders it with the JDK's DOM and transformer, while unmarshal parses the text
 * into nodes and hands the root to the handler for the class its __type names.
 */
package com.peldelia.ext.data.serialize;

import com.allavan.data.serialize.SerializeException;
import com.peldelia.ext.data.serialize.unmarshal.IUnmarshallingNode;

import java.io.StringReader;
import java.io.StringWriter;

import javax.xml.parsers.DocumentBuilderFactory;
import javax.xml.transform.TransformerFactory;
import javax.xml.transform.dom.DOMSource;
import javax.xml.transform.stream.StreamResult;

import org.w3c.dom.Document;
import org.w3c.dom.Element;
import org.xml.sax.InputSource;

/**
 * Writes values to XML text and reads them back through the registered handlers.
 */
public class SerializationHelper {

	private static final String ROOT = "root";

	/**
	 * The class that a node's __type names (java: and the class name), String when it has none.
	 */
	public static Class getClass(IUnmarshallingNode node) {
		String type = node.getAttribute("__type");
		if (type == null)
			return String.class;
		try {
			// Strips the five-character "java:" prefix, so "java:java.lang.Integer" loads
			// java.lang.Integer; an unknown class becomes a SerializeException.
			return Class.forName(type.substring("java:".length()));
		} catch (ClassNotFoundException e) {
			throw new SerializeException(e);
		}
	}

	public static String marshal(Object value, SerializeOption option) {
		// The root element is named "root" whatever the value is.
		SerializationNode root = new SerializationNode(null, ROOT);
		root.setValue(value);
		// The handler fills the whole node tree first; only then is the tree turned into a DOM
		// document.
		SerializationHandlerRegistry.getHandler(value.getClass()).marshal(root, new SerializationContext(option));
		try {
			Document document = DocumentBuilderFactory.newInstance().newDocumentBuilder().newDocument();
			document.appendChild(root.toElement(document));
			StringWriter xml = new StringWriter();
			TransformerFactory.newInstance().newTransformer().transform(new DOMSource(document), new StreamResult(xml));
			return xml.toString();
		} catch (Exception e) {
			throw new SerializeException(e);
		}
	}

	public static Object unmarshal(String xml) {
		Element element;
		try {
			element = DocumentBuilderFactory.newInstance().newDocumentBuilder().parse(new InputSource(new StringReader(xml))).getDocumentElement();
		} catch (Exception e) {
			throw new SerializeException(e);
		}
		SerializationNode root = new SerializationNode(null, element);
		// Without a __type the root is read as a String.
		SerializationHandlerRegistry.getHandler(getClass(root)).unmarshal(root, new SerializationContext(null));
		return root.getValue();
	}
}
