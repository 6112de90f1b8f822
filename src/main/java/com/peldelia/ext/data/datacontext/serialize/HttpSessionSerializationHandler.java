/*
 * Marshals an HttpSession by turning each session attribute into a child node named after the
 * attribute, with the attribute value as the node's value. Sessions cannot be restored, because
 * both unmarshalling and setChildValue throw UnsupportedOperationException. Serialized output that
 * contains a session is therefore one-way.
 */
package com.peldelia.ext.data.datacontext.serialize;

import com.allavan.data.serialize.SerializeException;
import com.peldelia.ext.data.serialize.AbstractSerializationHandler;
import com.peldelia.ext.data.serialize.ISerializationHandler;
import com.peldelia.ext.data.serialize.marshal.IMarshallingContext;
import com.peldelia.ext.data.serialize.marshal.IMarshallingNode;
import com.peldelia.ext.data.serialize.unmarshal.IUnmarshallingContext;
import com.peldelia.ext.data.serialize.unmarshal.IUnmarshallingNode;

import java.util.ArrayList;
import java.util.Enumeration;
import java.util.List;

import javax.servlet.http.HttpSession;

/**
 * <code>{@link HttpSession}</code>的序列化/反序列化实现类
 */
public class HttpSessionSerializationHandler extends AbstractSerializationHandler implements ISerializationHandler {

	/**
	 * @see com.peldelia.ext.data.serialize.ISerializationHandler#canHandle(java.lang.Class)
	 */
	public boolean canHandle(Class clazz) {
		return HttpSession.class.isAssignableFrom(clazz);
	}

	/**
	 * @see com.peldelia.ext.data.serialize.AbstractSerializationHandler#doInMarshal(com.peldelia.ext.data.serialize.marshal.IMarshallingNode, com.peldelia.ext.data.serialize.marshal.IMarshallingContext)
	 */
	public List<IMarshallingNode> doInMarshal(IMarshallingNode currentNode,
			IMarshallingContext context) {
		HttpSession value = (HttpSession)currentNode.getValue();
		// The concrete session class goes into __type only in verbose mode or when the node asks
		// for metadata.
		if (context.getSerializeOption().isVerbose() || currentNode.needMeta())
			currentNode.addAttribute("__type", "java:" + value.getClass().getName());

		List<IMarshallingNode> propertyNodes = new ArrayList<>();
		// Attribute names are read from the live session in whatever order it enumerates them, and
		// a session with no attributes yields an empty child list.
		for (Enumeration keys = value.getAttributeNames(); keys.hasMoreElements();) {
			String key = (String) keys.nextElement();
			Object obj = value.getAttribute(key);
			IMarshallingNode propertyNode = currentNode.createChildNode();
			propertyNode.setName(key);
			propertyNode.setValue(obj);
			propertyNodes.add(propertyNode);
		}
		return propertyNodes;
	}

	/**
	 * @see com.peldelia.ext.data.serialize.AbstractSerializationHandler#doInUnmarshal(com.peldelia.ext.data.serialize.unmarshal.IUnmarshallingNode, com.peldelia.ext.data.serialize.unmarshal.IUnmarshallingContext)
	 */
	public void doInUnmarshal(IUnmarshallingNode currentNode,
			IUnmarshallingContext context) {
		// Any session node met during unmarshalling stops the process with this exception.
		throw new UnsupportedOperationException("cannot supported unmarshalling httpsession.");
	}

	/**
	 * @see com.peldelia.ext.data.serialize.ISerializationHandler#getOrder()
	 */
	public int getOrder() {
		// One above the DataContext handler's 11.
		return 12;
	}

	/**
	 * @see com.peldelia.ext.data.serialize.ISerializationHandler#setChildValue(com.peldelia.ext.data.serialize.unmarshal.IUnmarshallingNode, com.peldelia.ext.data.serialize.unmarshal.IUnmarshallingContext)
	 */
	public void setChildValue(IUnmarshallingNode childNode, IUnmarshallingContext context) throws SerializeException {
		// A session cannot act as a parent on unmarshal, so child values are never assigned to it.
		throw new UnsupportedOperationException("httpsession serialization handler cannot support setChildValue.");
	}

}
