package com.peldelia.ext.data.serialize;

import com.allavan.data.serialize.SerializeException;
import com.peldelia.ext.data.serialize.marshal.IMarshallingContext;
import com.peldelia.ext.data.serialize.marshal.IMarshallingNode;
import com.peldelia.ext.data.serialize.unmarshal.IUnmarshallingContext;
import com.peldelia.ext.data.serialize.unmarshal.IUnmarshallingNode;

/**
 * Writes the values of the classes it can handle to nodes, and reads them back.
 */
public interface ISerializationHandler {

	/**
	 * Given the value's runtime class when writing, and the __type class when reading.
	 */
	boolean canHandle(Class clazz);

	/**
	 * Handlers are asked in ascending order; the first that can handle a class serves it.
	 */
	int getOrder();

	void marshal(IMarshallingNode currentNode, IMarshallingContext context);

	/**
	 * Must set the node's value to the object read, in place of its text.
	 */
	void unmarshal(IUnmarshallingNode currentNode, IUnmarshallingContext context);

	/**
	 * Sets a child node's value on the value of its parent, the node this handler read.
	 */
	void setChildValue(IUnmarshallingNode childNode, IUnmarshallingContext context) throws SerializeException;
}
