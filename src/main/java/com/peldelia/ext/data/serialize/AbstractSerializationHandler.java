package com.peldelia.ext.data.serialize;

import com.peldelia.ext.data.serialize.marshal.IMarshallingContext;
import com.peldelia.ext.data.serialize.marshal.IMarshallingNode;
import com.peldelia.ext.data.serialize.unmarshal.IUnmarshallingContext;
import com.peldelia.ext.data.serialize.unmarshal.IUnmarshallingNode;

import java.util.List;

/**
 * Base of the handlers: marshals the child nodes a handler returns, and marks the nodes it reads.
 */
public abstract class AbstractSerializationHandler implements ISerializationHandler {

	/**
	 * Writes the node's value and returns the child nodes that are still to be marshalled.
	 */
	public abstract List<IMarshallingNode> doInMarshal(IMarshallingNode currentNode, IMarshallingContext context);

	public abstract void doInUnmarshal(IUnmarshallingNode currentNode, IUnmarshallingContext context);

	public void marshal(IMarshallingNode currentNode, IMarshallingContext context) {
		// Each child is marshalled by the handler of its value's own class, so nested maps
		// recurse.
		for (IMarshallingNode childNode : doInMarshal(currentNode, context)) {
			Object value = childNode.getValue();
			// Null values get no handler.
			if (value != null)
				SerializationHandlerRegistry.getHandler(value.getClass()).marshal(childNode, context);
		}
	}

	public void unmarshal(IUnmarshallingNode currentNode, IUnmarshallingContext context) {
		// Set before doInUnmarshal so children read during it can reach this handler through
		// getParent.
		currentNode.setHandler(this);
		doInUnmarshal(currentNode, context);
		currentNode.setUnmarshalled(true);
	}
}
