/*
 * Checked exception; without an argument it uses a fixed default message, otherwise the given
 * text.
 */
package de.mideno.vampire.exceptions;

public class FSTFeatureNullException extends Exception {
	
	private static final long serialVersionUID = 1L;

	public FSTFeatureNullException() {
		super("FSTFeature is null!");
	}

	public FSTFeatureNullException(String string) {
		super(string);
	}

}
