package de.mideno.vampire.refactoring.operations;

import de.mideno.vampire.refactoring.ASplRefactoring;

/**
 * Base for operations that move a class member from one class to another.
 */
public abstract class MoveMemberOperation extends AOperation {

	public MoveMemberOperation(String label, ASplRefactoring refactoring) {
		super(label, refactoring);
	}

}
