/*
 * Serves as the tree both for writing and for reading. When writing, handlers create children and
 * set names, values and attributes, then toElement renders the tree; when reading, the Element
 * constructor builds the whole tree from a parsed element, and handlers replace each node's text
 * with the object read and record the handler that read it.
 */
package com.peldelia.ext.data.serialize;

import com.peldelia.ext.data.serialize.marshal.IMarshallingNode;
import com.peldelia.ext.data.serialize.unmarshal.IUnmarshallingNode;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import org.w3c.dom.Document;
import org.w3c.dom.Element;
import org.w3c.dom.NamedNodeMap;
import org.w3c.dom.Node;

/**
 * Node of an XML element, written or read: its tag is the name, its attributes the attributes,
 * and a String value its text.
 */
public class SerializationNode implements IMarshallingNode, IUnmarshallingNode {

	private final SerializationNode parent;
	private final Map<String, String> attributes = new LinkedHashMap<>();
	private final List<SerializationNode> children = new ArrayList<>();
	private String name;
	private Object value;
	private ISerializationHandler handler;
	private boolean unmarshalled;

	public SerializationNode(SerializationNode parent, String name) {
		this.parent = parent;
		this.name = name;
	}

	/**
	 * Copies all attributes and builds a child node for each element child in document order,
	 * passing over text and other node kinds among them.
	 */
	public SerializationNode(SerializationNode parent, Element element) {
		this(parent, element.getTagName());
		NamedNodeMap nodes = element.getAttributes();
		for (int i = 0; i < nodes.getLength(); i++)
			attributes.put(nodes.item(i).getNodeName(), nodes.item(i).getNodeValue());
		for (Node node = element.getFirstChild(); node != null; node = node.getNextSibling())
			if (node instanceof Element)
				children.add(new SerializationNode(this, (Element)node));
		// Only a leaf keeps its text as its value; a node with element children starts with a null
		// value for its handler to fill.
		if (children.isEmpty())
			value = element.getTextContent();
	}

	/**
	 * The element of this node; children whose value is null are left out.
	 */
	public Element toElement(Document document) {
		Element element = document.createElement(name);
		for (Map.Entry<String, String> attribute : attributes.entrySet())
			element.setAttribute(attribute.getKey(), attribute.getValue());
		// Values that are not Strings write no text; SimpleValueSerializationHandler turns simple
		// values into Strings during marshalling, before the tree is rendered.
		if (value instanceof String)
			element.setTextContent((String)value);
		for (SerializationNode child : children)
			if (child.value != null)
				element.appendChild(child.toElement(document));
		return element;
	}

	public String getName() {
		return name;
	}

	public void setName(String name) {
		this.name = name;
	}

	public Object getValue() {
		return value;
	}

	public void setValue(Object value) {
		this.value = value;
	}

	public String getAttribute(String name) {
		return attributes.get(name);
	}

	public void addAttribute(String name, String value) {
		attributes.put(name, value);
	}

	public boolean needMeta() {
		// A String needs no __type because a reader takes a node without one as a String.
		return !(value instanceof String);
	}

	public IMarshallingNode createChildNode() {
		// The child starts with no name; the handler must name it before toElement, which creates
		// the element from the name.
		SerializationNode child = new SerializationNode(this, (String)null);
		children.add(child);
		return child;
	}

	public IUnmarshallingNode getParent() {
		return parent;
	}

	public boolean isRoot() {
		return parent == null;
	}

	public List getChildren() {
		return children;
	}

	public boolean isUnmarshalled() {
		return unmarshalled;
	}

	public void setUnmarshalled(boolean unmarshalled) {
		this.unmarshalled = unmarshalled;
	}

	public ISerializationHandler getHandler() {
		return handler;
	}

	public void setHandler(ISerializationHandler handler) {
		this.handler = handler;
	}
}
