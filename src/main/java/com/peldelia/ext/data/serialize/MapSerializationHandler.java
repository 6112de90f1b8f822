/*
 * Marshals a map into one child node per entry, named by the key's toString and holding the
 * entry's value, and on reading puts each child's value into the parent map under the child's
 * name.
 */
package com.peldelia.ext.data.serialize;

import com.allavan.data.serialize.SerializeException;
import com.peldelia.ext.data.datacontext.serialize.DataContextSerializationHandler;
import com.peldelia.ext.data.serialize.marshal.IMarshallingContext;
import com.peldelia.ext.data.serialize.marshal.IMarshallingNode;
import com.peldelia.ext.data.serialize.unmarshal.IUnmarshallingContext;
import com.peldelia.ext.data.serialize.unmarshal.IUnmarshallingNode;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

/**
 * Writes a map as one child node per entry, named by its key; read back as a data context is.
 */
@SuppressWarnings({ "rawtypes", "unchecked" })
public class MapSerializationHandler extends DataContextSerializationHandler {

	public boolean canHandle(Class clazz) {
		return Map.class.isAssignableFrom(clazz);
	}

	public List<IMarshallingNode> doInMarshal(IMarshallingNode currentNode, IMarshallingContext context) {
		Map value = (Map)currentNode.getValue();
		// A map value is never a String, so needMeta is true and the __type naming the map's class
		// is always written.
		if (context.getSerializeOption().isVerbose() || currentNode.needMeta())
			currentNode.addAttribute("__type", "java:" + value.getClass().getName());
		List<IMarshallingNode> entryNodes = new ArrayList<>();
		for (Object key : value.keySet()) {
			IMarshallingNode entryNode = currentNode.createChildNode();
			entryNode.setName(key.toString());
			entryNode.setValue(value.get(key));
			entryNodes.add(entryNode);
		}
		return entryNodes;
	}

	// Order 20 puts this ahead of the simple-value handler's 30 in the registry.
	public int getOrder() {
		return 20;
	}

	// The parent node's value must already be a Map when a child is set.
	public void setChildValue(IUnmarshallingNode childNode, IUnmarshallingContext context) throws SerializeException {
		((Map)childNode.getParent().getValue()).put(childNode.getName(), childNode.getValue());
	}
}
