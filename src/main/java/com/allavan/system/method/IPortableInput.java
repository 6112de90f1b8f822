package com.allavan.system.method;

/**
 * Names a static method to call, with its arguments and properties carried beside them.
 */
public interface IPortableInput {

	String getClassName();

	String getMethodName();

	Object[] getArguments();

	/**
	 * Lets the arguments be replaced after the input is built, before the call.
	 */
	void setArguments(Object[] arguments);

	Object getProperty(String name);

	void setProperty(String name, Object value);
}
