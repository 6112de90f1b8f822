package com.allavan.data.serialize;

/**
 * Thrown when a value cannot be written to or read from its serialized form.
 */
public class SerializeException extends RuntimeException {

	private static final long serialVersionUID = -4021766379615308541L;

	/**
	 * Unchecked, so handlers can throw it through interfaces that declare nothing.
	 */
	public SerializeException(Throwable cause) {
		super(cause);
	}
}
