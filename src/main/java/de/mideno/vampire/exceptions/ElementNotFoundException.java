/*
 * Checked exception whose no-argument constructor supplies a fixed default message; the other
 * takes the caller's text.
 */
package de.mideno.vampire.exceptions;

public class ElementNotFoundException extends Exception {

	private static final long serialVersionUID = 1L;

	public ElementNotFoundException() {
		super("Element not found!");
	}

	public ElementNotFoundException(String s) {
		super(s);
	}

}
