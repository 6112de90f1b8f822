package com.peldelia.ext.data.serialize;

/**
 * How values are written.
 */
public class SerializeOption {

	private final boolean verbose;

	public SerializeOption(boolean verbose) {
		// False writes __type only where the reader needs it.
		this.verbose = verbose;
	}

	/**
	 * Verbose output writes the __type of every node, a String's too.
	 */
	public boolean isVerbose() {
		return verbose;
	}
}
