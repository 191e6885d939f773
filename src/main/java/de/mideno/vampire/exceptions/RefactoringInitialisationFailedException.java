/*
 * Checked exception that builds its message from the refactoring name and carries a list of
 * Problem objects for the caller to read back.
 */
package de.mideno.vampire.exceptions;

import de.mideno.vampire.refactoring.Problem;

import java.util.List;

public class RefactoringInitialisationFailedException extends Exception {
	
	private static final long serialVersionUID = 1L;
	private List<Problem> problems;
	
	public RefactoringInitialisationFailedException(String refactoringName, List<Problem> problems) {
		// For the name "PullUp" the message is "Initialisation of refactoring PullUp failed."
		super("Initialisation of refactoring " + refactoringName + " failed.");
		this.problems = problems;
	}
	
	public List<Problem> getProblems() {
		return problems;
	}
}
