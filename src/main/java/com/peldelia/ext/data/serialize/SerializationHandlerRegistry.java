/*
 * Loads each ISerializationHandler registered through ServiceLoader once, at class initialization,
 * and keeps them sorted by ascending order so getHandler returns the first that can handle a
 * class.
 */
package com.peldelia.ext.data.serialize;

import com.allavan.data.serialize.SerializeException;

import java.util.ArrayList;
import java.util.Comparator;
import java.util.List;
import java.util.ServiceLoader;

/**
 * The registered serialization handlers.
 */
public class SerializationHandlerRegistry {

	private static final List<ISerializationHandler> HANDLERS = new ArrayList<>();

	static {
		for (ISerializationHandler handler : ServiceLoader.load(ISerializationHandler.class))
			HANDLERS.add(handler);
		HANDLERS.sort(Comparator.comparingInt(ISerializationHandler::getOrder));
	}

	public static ISerializationHandler getHandler(Class clazz) {
		for (ISerializationHandler handler : HANDLERS)
			if (handler.canHandle(clazz))
				return handler;
		// A class that no handler accepts fails with a SerializeException around an
		// IllegalArgumentException.
		throw new SerializeException(new IllegalArgumentException("No serialization handler for " + clazz.getName()));
	}
}
