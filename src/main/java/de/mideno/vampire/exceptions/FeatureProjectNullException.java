/*
 * Checked exception with a fixed default message, or the caller's text when one is passed in.
 */
package de.mideno.vampire.exceptions;

public class FeatureProjectNullException extends Exception {
	
	private static final long serialVersionUID = 1L;

	public FeatureProjectNullException() {
		super("FeatureProject is null!");
	}

	public FeatureProjectNullException(String string) {
		super(string);
	}

}
