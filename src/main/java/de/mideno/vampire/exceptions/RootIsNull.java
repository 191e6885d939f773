/*
 * Checked exception with a fixed default message or a caller-supplied one.
 */
package de.mideno.vampire.exceptions;

public class RootIsNull extends Exception {
	
	private static final long serialVersionUID = 1L;

	public RootIsNull() {
		super("The root is null.");
	}

	public RootIsNull(String message) {
		super(message);
	}

}
