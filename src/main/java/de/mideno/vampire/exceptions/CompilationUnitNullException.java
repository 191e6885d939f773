/*
 * Checked exception with an optional message; the no-argument constructor leaves the message null.
 */
package de.mideno.vampire.exceptions;

public class CompilationUnitNullException extends Exception {

	private static final long serialVersionUID = 8115037809137191613L;

	public CompilationUnitNullException() {
	}

	public CompilationUnitNullException(String message) {
		super(message);
	}

}
