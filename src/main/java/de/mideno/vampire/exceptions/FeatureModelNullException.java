/*
 * Checked exception; the no-argument constructor gives a null message, the other stores the given
 * one.
 */
package de.mideno.vampire.exceptions;

public class FeatureModelNullException extends Exception {

	private static final long serialVersionUID = 1L;

	public FeatureModelNullException() {
	}

	public FeatureModelNullException(String message) {
		super(message);
	}

	
	
}
