package com.peldelia.ext.data.serialize.unmarshal;

import com.peldelia.ext.data.serialize.ISerializationHandler;

import java.util.List;

/**
 * A node being read; its value is its text until a handler sets the object read.
 */
@SuppressWarnings("rawtypes")
public interface IUnmarshallingNode {

	String getName();

	String getAttribute(String name);

	Object getValue();

	void setValue(Object value);

	IUnmarshallingNode getParent();

	boolean isRoot();

	List getChildren();

	boolean isUnmarshalled();

	void setUnmarshalled(boolean unmarshalled);

	/**
	 * Null until a handler's unmarshal sets it; children call its setChildValue.
	 */
	ISerializationHandler getHandler();

	void setHandler(ISerializationHandler handler);
}
