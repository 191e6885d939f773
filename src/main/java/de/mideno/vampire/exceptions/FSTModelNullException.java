/*
 * Checked exception whose message stays null unless the caller passes one to the second
 * constructor.
 */
package de.mideno.vampire.exceptions;

public class FSTModelNullException extends Exception {

	private static final long serialVersionUID = 1L;

	public FSTModelNullException() {
	}

	public FSTModelNullException(String message) {
		super(message);
	}

}
