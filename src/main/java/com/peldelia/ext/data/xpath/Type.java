package com.peldelia.ext.data.xpath;

/**
 * The class to create for a missing step of an xpath.
 */
public class Type {

	private final Class typeClass;

	public Type(Class typeClass) {
		// The class must be creatable with no arguments.
		this.typeClass = typeClass;
	}

	public Class getTypeClass() {
		return typeClass;
	}
}
