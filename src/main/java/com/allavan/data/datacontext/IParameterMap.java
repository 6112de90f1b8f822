package com.allavan.data.datacontext;

import java.util.Map;

/**
 * Data context over the parameters of a request.
 */
@SuppressWarnings("rawtypes")
public interface IParameterMap extends IDataContext {

	/**
	 * The raw request parameters, beside the xpath view this map gives.
	 */
	Map getParameters();
}
