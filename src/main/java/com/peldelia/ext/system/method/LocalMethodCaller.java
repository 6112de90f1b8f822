package com.peldelia.ext.system.method;

import com.allavan.system.method.IPortableCaller;
import com.allavan.system.method.IPortableInput;
import com.allavan.system.method.IPortableResult;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.lang.reflect.Modifier;

/**
 * Calls the public static method that an input names, in this JVM.
 */
public class LocalMethodCaller implements IPortableCaller {

	private static final LocalMethodCaller INSTANCE = new LocalMethodCaller();

	public static LocalMethodCaller getInstance() {
		return INSTANCE;
	}

	/**
	 * Takes the first public static method of that name and number of arguments; never throws,
	 * a failure is the result's exception.
	 */
	public IPortableResult<?> call(IPortableInput input) {
		// A null argument array counts as no arguments, so a call with none still matches a method
		// with no parameters.
		Object[] args = input.getArguments() == null ? new Object[0] : input.getArguments();
		try {
			// The class is resolved through the calling thread's context class loader, so what is
			// found depends on the thread that calls.
			Class clazz = Thread.currentThread().getContextClassLoader().loadClass(input.getClassName());
			// Only public methods are searched, including inherited ones. The order of getMethods
			// is unspecified, so between overloads of equal arity the one taken is not fixed.
			for (Method method : clazz.getMethods()) {
				if (method.getName().equals(input.getMethodName()) && Modifier.isStatic(method.getModifiers())
						&& method.getParameterTypes().length == args.length)
					return new PortableResult<Object>(method.invoke(null, args), null);
			}
			throw new NoSuchMethodException(input.getClassName() + "." + input.getMethodName());
		} catch (InvocationTargetException e) {
			// The method's own exception is kept, not the reflection wrapper around it.
			return new PortableResult<Object>(null, e.getCause());
		} catch (Throwable e) {
			// This also catches Errors and the NoSuchMethodException thrown above.
			return new PortableResult<Object>(null, e);
		}
	}
}
