package com.peldelia.ext.data.serialize.unmarshal;

/**
 * State of one unmarshalling.
 */
public interface IUnmarshallingContext {

	/**
	 * Records the object read for a node that carries an __id.
	 */
	void addUnmarshalledObject(String id, Object value);
}
