package com.peldelia.ext.data.datacontext;

import com.allavan.data.datacontext.IMUODataContext;

import java.util.HashMap;
import java.util.Map;

/**
 * The MUO data context, over a map.
 */
@SuppressWarnings({ "rawtypes", "unchecked" })
public class MUODataContextImpl extends MapDataContextImpl implements IMUODataContext {

	private static final long serialVersionUID = 3526104183720165221L;

	/**
	 * Copies the root map, so writes to the clone's first level do not reach this context.
	 */
	public Object clone() throws CloneNotSupportedException {
		// super.clone copies fields shallowly, so both would share one root map until it is
		// replaced below.
		MUODataContextImpl ret = (MUODataContextImpl)super.clone();
		// The root must be a Map here; maps nested inside it stay shared with the original.
		ret.rootObject = new HashMap((Map)rootObject);
		return ret;
	}
}
