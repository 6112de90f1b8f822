/*
 * Carries the write options through a marshalling and collects the objects read during an
 * unmarshalling, keyed by id; SerializationHelper makes a new one for each call.
 */
package com.peldelia.ext.data.serialize;

import com.peldelia.ext.data.serialize.marshal.IMarshallingContext;
import com.peldelia.ext.data.serialize.unmarshal.IUnmarshallingContext;

import java.util.HashMap;
import java.util.Map;

/**
 * State of one marshalling or unmarshalling.
 */
public class SerializationContext implements IMarshallingContext, IUnmarshallingContext {

	private final SerializeOption serializeOption;
	private final Map<String, Object> unmarshalledObjects = new HashMap<>();

	public SerializationContext(SerializeOption serializeOption) {
		this.serializeOption = serializeOption;
	}

	public SerializeOption getSerializeOption() {
		return serializeOption;
	}

	public void addUnmarshalledObject(String id, Object value) {
		unmarshalledObjects.put(id, value);
	}
}
