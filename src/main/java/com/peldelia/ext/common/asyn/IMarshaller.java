package com.peldelia.ext.common.asyn;

/**
 * Turns the arguments of an asynchronous call into a form the worker thread reads back as a copy.
 */
public interface IMarshaller {

	Object marshal(Object value) throws Exception;

	/**
	 * Takes what marshal returned and gives back an equal, separate object.
	 */
	Object unmarshal(Object value) throws Exception;
}
