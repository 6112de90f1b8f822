package com.allavan.data.datacontext;

/**
 * Data context of the MUO that a thread works for; cloned to hand it to another thread.
 */
public interface IMUODataContext extends IDataContext, Cloneable {

	/**
	 * Redeclared public, as Object.clone is protected, so another thread can be given a copy.
	 */
	Object clone() throws CloneNotSupportedException;
}
