package com.peldelia.ext.data.datacontext.http;

import com.allavan.data.datacontext.IParameterMap;
import com.peldelia.ext.data.datacontext.MapDataContextImpl;

import java.util.Map;

/**
 * <code>{@link IParameterMap}</code>的内部实现，用来处理请求中的参数<code>{@link DataContextMap}</code>
 */
@SuppressWarnings({ "rawtypes" })
public class HttpParameterMap extends MapDataContextImpl implements IParameterMap {
	
	private static final long serialVersionUID = 7901992981751634586L;

	/**
	 * <code>HttpParameterMap</code>的构造方法，以一个<code>Map</code>初始化
	 * 
	 * @param parameter
	 */
	public HttpParameterMap(Map parameter) {
		// The given map is kept as the root object, and every map method works directly on it, so
		// clearing or changing this map changes the request parameters.
		this.rootObject = parameter;
	}

	/* (non-Javadoc)
	 * @see com.allavan.data.datacontext.IParameterMap#getParameters()
	 */
	public Map getParameters() {
		// Returns the map passed to the constructor itself, not a copy.
		return (Map)rootObject;
	}

	/* (non-Javadoc)
	 * @see java.lang.Object#equals(java.lang.Object)
	 */
	@Override
	public boolean equals(Object obj) {
		// Equality and hash code follow the wrapped map, so this object equals a plain map with
		// the same entries.
		return ((Map)rootObject).equals(obj);
	}

	/* (non-Javadoc)
	 * @see java.lang.Object#hashCode()
	 */
	@Override
	public int hashCode() {
		return ((Map)rootObject).hashCode();
	}
}
