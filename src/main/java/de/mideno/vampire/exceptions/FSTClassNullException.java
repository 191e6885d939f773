/*
 * Checked exception carrying either a fixed default message or the text passed by the caller.
 */
package de.mideno.vampire.exceptions;

public class FSTClassNullException extends Exception {
	
	private static final long serialVersionUID = 1L;

	public FSTClassNullException() {
		super("FSTClass is null!");
	}

	public FSTClassNullException(String string) {
		super(string);
	}

}
