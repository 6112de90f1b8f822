package com.peldelia.ext.data.serialize.marshal;

/**
 * A node being written.
 */
public interface IMarshallingNode {

	Object getValue();

	void setValue(Object value);

	void setName(String name);

	void addAttribute(String name, String value);

	/**
	 * True when a reader could not take the value's class from the node alone.
	 */
	boolean needMeta();

	/**
	 * The new child is already attached; give it a name and a value before writing.
	 */
	IMarshallingNode createChildNode();
}
