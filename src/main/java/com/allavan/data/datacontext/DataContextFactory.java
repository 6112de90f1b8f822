package com.allavan.data.datacontext;

import com.peldelia.ext.data.datacontext.MapDataContextImpl;

/**
 * Makes data contexts by name.
 */
public class DataContextFactory {

	/**
	 * Each call returns a new, empty context over its own HashMap.
	 */
	public static IDataContext create(String name) {
		return new MapDataContextImpl();
	}
}
