/*
 * Checked exception using a fixed default message unless the caller passes its own text.
 */
package de.mideno.vampire.exceptions;

public class FeatureNullException extends Exception {
	
	private static final long serialVersionUID = 1L;

	public FeatureNullException() {
		super("Feature is null!");
	}

	public FeatureNullException(String string) {
		super(string);
	}

}
