/*
 * Serializes and restores data-context objects for the handler registry. Marshalling records the
 * concrete class in a __type attribute when needed and emits one child node named rootObject that
 * holds the context's root object. Unmarshalling creates the context, attaches it to its parent
 * and registers its __id. It then passes each child not yet restored to the handler that the
 * registry finds for the child's class. That handler's result is written back onto this context
 * through setChildValue, as a bean property named after the node.
 */
package com.peldelia.ext.data.datacontext.serialize;

import com.allavan.data.datacontext.DataContextFactory;
import com.allavan.data.datacontext.IDataContext;
import com.allavan.data.serialize.SerializeException;
import com.peldelia.ext.data.common.ClassHelper;
import com.peldelia.ext.data.serialize.AbstractSerializationHandler;
import com.peldelia.ext.data.serialize.ISerializationHandler;
import com.peldelia.ext.data.serialize.SerializationHandlerRegistry;
import com.peldelia.ext.data.serialize.SerializationHelper;
import com.peldelia.ext.data.serialize.marshal.IMarshallingContext;
import com.peldelia.ext.data.serialize.marshal.IMarshallingNode;
import com.peldelia.ext.data.serialize.unmarshal.IUnmarshallingContext;
import com.peldelia.ext.data.serialize.unmarshal.IUnmarshallingNode;

import java.lang.reflect.Constructor;
import java.util.ArrayList;
import java.util.List;

import org.apache.commons.beanutils.PropertyUtils;

/**
 * DataContext的序列化/反序列化实现类
 */
public class DataContextSerializationHandler extends AbstractSerializationHandler implements ISerializationHandler {

	/**
	 * @see com.peldelia.ext.data.serialize.ISerializationHandler#canHandle(java.lang.Class)
	 */
	public boolean canHandle(Class clazz) {
		return IDataContext.class.isAssignableFrom(clazz);
	}

	/**
	 * @see com.peldelia.ext.data.serialize.AbstractSerializationHandler#doInMarshal(com.peldelia.ext.data.serialize.marshal.IMarshallingNode, com.peldelia.ext.data.serialize.marshal.IMarshallingContext)
	 */
	public List<IMarshallingNode> doInMarshal(IMarshallingNode currentNode, IMarshallingContext context) {
		IDataContext value = (IDataContext)currentNode.getValue();
		if (context.getSerializeOption().isVerbose() || currentNode.needMeta())
			currentNode.addAttribute("__type", "java:" + value.getClass().getName());

		List<IMarshallingNode> propertyNodes = new ArrayList<>();
		IMarshallingNode childNode = currentNode.createChildNode();
		// The node name doubles as the property name on unmarshal, so setChildValue calls
		// setRootObject on the restored context through PropertyUtils.
		childNode.setName("rootObject");
		Object rootObject = value.getRootObject();
		childNode.setValue(rootObject);
		propertyNodes.add(childNode);
		
		return propertyNodes;
	}

	/**
	 * @see com.peldelia.ext.data.serialize.AbstractSerializationHandler#doInUnmarshal(com.peldelia.ext.data.serialize.unmarshal.IUnmarshallingNode, com.peldelia.ext.data.serialize.unmarshal.IUnmarshallingContext)
	 */
	public void doInUnmarshal(IUnmarshallingNode currentNode, IUnmarshallingContext context) {
		Class clazz = SerializationHelper.getClass(currentNode);
		Object ret = null;
		try {
			// 使用无参数构造函数来创建对象
			Constructor constructor = ClassHelper.getDefaultConstrutor(clazz);
			// Any failure here, including a class without a no-argument constructor, falls back to
			// DataContextFactory keyed by the node name.
			ret = constructor.newInstance();
		} catch (Exception e) {
			// 默认构造函数获取失败，通过DataContextFactory按节点名创建
			ret = DataContextFactory.create(currentNode.getName());
		}
		// The value must be on the node before the children are handled, because each child's
		// setChildValue reads its parent's value as the target bean.
		currentNode.setValue(ret);
		if (!currentNode.isRoot())
			currentNode.getParent().getHandler().setChildValue(currentNode, context);
		String objectId = currentNode.getAttribute("__id");
		// Registered before the children are processed, so the object is already in the context
		// while they unmarshal.
		if (objectId != null)
			context.addUnmarshalledObject(objectId, ret);
		List children = currentNode.getChildren();
		for (int i = 0; i < children.size(); i++) {
			IUnmarshallingNode childNode = (IUnmarshallingNode)children.get(i);
			// Children already marked as unmarshalled are skipped, so they are not built or
			// assigned a second time.
			if (childNode.isUnmarshalled())
				continue;
			try {
				clazz = SerializationHelper.getClass(childNode);
				ISerializationHandler handler = SerializationHandlerRegistry.getHandler(clazz);
				handler.unmarshal(childNode, context);
			} catch (Exception e) {
				// Any exception from a child is wrapped in SerializeException, so the remaining
				// children are not processed.
				throw new SerializeException(e);
			}
		}

	}

	/**
	 * @see com.peldelia.ext.data.serialize.ISerializationHandler#getOrder()
	 */
	public int getOrder() {
		return 11;
	}

	/**
	 * @see com.peldelia.ext.data.serialize.ISerializationHandler#setChildValue(com.peldelia.ext.data.serialize.unmarshal.IUnmarshallingNode, com.peldelia.ext.data.serialize.unmarshal.IUnmarshallingContext)
	 */
	public void setChildValue(IUnmarshallingNode childNode, IUnmarshallingContext context) throws SerializeException {
		Object parent = childNode.getParent().getValue();
		String name = childNode.getName();
		try {
			// The child node's name is used as the property: a child named rootObject calls
			// setRootObject on the parent context. An unknown name or a failing setter becomes
			// SerializeException.
			PropertyUtils.setSimpleProperty(parent, name, childNode.getValue());
		} catch (Exception e) {
			throw new SerializeException(e);
		}
	}


}
