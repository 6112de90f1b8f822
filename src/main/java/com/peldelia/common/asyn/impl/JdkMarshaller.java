package com.peldelia.common.asyn.impl;

import com.peldelia.ext.common.asyn.IMarshaller;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;

/**
 * Marshals by Java serialization to a byte array, so the reader gets a deep copy.
 */
public class JdkMarshaller implements IMarshaller {

	/**
	 * The value and everything it reaches must be Serializable, else NotSerializableException is
	 * thrown.
	 */
	public Object marshal(Object value) throws Exception {
		ByteArrayOutputStream bytes = new ByteArrayOutputStream();
		try (ObjectOutputStream out = new ObjectOutputStream(bytes)) {
			out.writeObject(value);
		}
		return bytes.toByteArray();
	}

	public Object unmarshal(Object value) throws Exception {
		// Accepts only the byte array that marshal returns; anything else fails the cast.
		try (ObjectInputStream in = new ObjectInputStream(new ByteArrayInputStream((byte[])value))) {
			return in.readObject();
		}
	}
}
