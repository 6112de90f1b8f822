/*
 * Gives the handlers the options of the marshalling in progress.
 */
package com.peldelia.ext.data.serialize.marshal;

import com.peldelia.ext.data.serialize.SerializeOption;

/**
 * State of one marshalling.
 */
public interface IMarshallingContext {

	SerializeOption getSerializeOption();
}
