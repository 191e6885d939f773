/*
 * Rule that always passes: both checkPreconditions and checkRule return true without adding any
 * Problem.
 */
package de.mideno.vampire.refactoring.rules;

import de.mideno.vampire.refactoring.Problem;

import java.util.List;

public class NoUnsavedEditorsRule extends ARules implements IRule {
	
	@Override
	public boolean checkPreconditions(List<Problem> problems) {
		return true;
	}
	
	@Override
	public boolean checkRule(List<Problem> problems) {
		
		boolean isClean = true;
		
		return isClean;
	}
	
}
