/*
 * Carries what LocalMethodCaller needs to call a static method: class name, method name and
 * arguments, plus a free-form property map. Only the arguments can be replaced after construction.
 */
package com.peldelia.ext.system.method;

import com.allavan.system.method.IPortableInput;

import java.util.HashMap;
import java.util.Map;

/**
 * Input naming a static method of a class, with its arguments.
 */
public class PortableInput implements IPortableInput {

	private final String className;
	private final String methodName;
	/**
	 * This field is not final so setArguments can replace the array, and LocalMethodCaller reads a
	 * null here as no arguments.
	 */
	private Object[] arguments;
	private final Map<String, Object> properties = new HashMap<>();

	public PortableInput(String className, String methodName, Object... arguments) {
		this.className = className;
		this.methodName = methodName;
		this.arguments = arguments;
	}

	public String getClassName() {
		return className;
	}

	public String getMethodName() {
		return methodName;
	}

	public Object[] getArguments() {
		return arguments;
	}

	public void setArguments(Object[] arguments) {
		this.arguments = arguments;
	}

	public Object getProperty(String name) {
		return properties.get(name);
	}

	public void setProperty(String name, Object value) {
		properties.put(name, value);
	}
}
