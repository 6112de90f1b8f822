/*
 * Writes a String, Boolean or Number as the node's text and reads it back through the class's
 * one-String constructor, then passes the value to the parent's handler.
 */
package com.peldelia.ext.data.serialize;

import com.allavan.data.serialize.SerializeException;
import com.peldelia.ext.data.serialize.marshal.IMarshallingContext;
import com.peldelia.ext.data.serialize.marshal.IMarshallingNode;
import com.peldelia.ext.data.serialize.unmarshal.IUnmarshallingContext;
import com.peldelia.ext.data.serialize.unmarshal.IUnmarshallingNode;

import java.util.Collections;
import java.util.List;

/**
 * Writes a String, Number or Boolean as the node's text, read back through the class's String
 * constructor.
 */
public class SimpleValueSerializationHandler extends AbstractSerializationHandler {

	public boolean canHandle(Class clazz) {
		return clazz == String.class || clazz == Boolean.class || Number.class.isAssignableFrom(clazz);
	}

	public List<IMarshallingNode> doInMarshal(IMarshallingNode currentNode, IMarshallingContext context) {
		Object value = currentNode.getValue();
		if (context.getSerializeOption().isVerbose() || currentNode.needMeta())
			currentNode.addAttribute("__type", "java:" + value.getClass().getName());
		// Integer 5 becomes text "5" with __type java:java.lang.Integer; a String gets a __type
		// only in verbose mode.
		currentNode.setValue(value.toString());
		return Collections.emptyList();
	}

	public void doInUnmarshal(IUnmarshallingNode currentNode, IUnmarshallingContext context) {
		try {
			Class clazz = SerializationHelper.getClass(currentNode);
			// That node is read back as new Integer("5"); a Number class without a public String
			// constructor fails with a SerializeException.
			currentNode.setValue(clazz.getConstructor(String.class).newInstance(currentNode.getValue()));
		} catch (Exception e) {
			throw new SerializeException(e);
		}
		// Relies on the parent node already carrying its handler, which
		// AbstractSerializationHandler.unmarshal sets before doInUnmarshal; the root's value is
		// simply left on the node.
		if (!currentNode.isRoot())
			currentNode.getParent().getHandler().setChildValue(currentNode, context);
	}

	public int getOrder() {
		return 30;
	}

	public void setChildValue(IUnmarshallingNode childNode, IUnmarshallingContext context) throws SerializeException {
		throw new UnsupportedOperationException("a simple value has no children.");
	}
}
