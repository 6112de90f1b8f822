package com.peldelia.ext.common.asyn;

/**
 * Settings of the asynchronous calls, read from system properties at each call.
 */
public class ConfigSettings {

	/** "true" makes the invokers made afterwards marshal the arguments of each call. */
	public static final String MARSHALL = "peldelia.asyn.marshall";

	/** The IMarshaller class to marshal with; JdkMarshaller when unset. */
	public static final String MARSHALER_IMPL = "peldelia.asyn.marshalerImpl";

	private static final ConfigSettings INSTANCE = new ConfigSettings();

	public static ConfigSettings getInstance() {
		return INSTANCE;
	}

	public boolean isMarshall() {
		// True only when the property is the text true, in any case; unset or any other text is
		// false.
		return Boolean.getBoolean(MARSHALL);
	}

	public String getMarshalerImpl() {
		// Null when the property is unset.
		return System.getProperty(MARSHALER_IMPL);
	}
}
