package com.allavan.data.datacontext;

import java.util.Map;

/**
 * Map over a root object whose keys are xpaths into it.
 */
@SuppressWarnings("rawtypes")
public interface IDataContext extends Map {

	Object getRootObject();

	/**
	 * Later reads and writes resolve their xpaths against the new root.
	 */
	void setRootObject(Object rootObject);

	/**
	 * Writes the root object's value at the xpath's first step back to the root object.
	 */
	void writeRootObject(String xpath, boolean delete);
}
