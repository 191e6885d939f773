/*
 * Holds a class name and reports failure from checkRule without adding any Problem; its
 * preconditions are the empty defaults.
 */
package de.mideno.vampire.refactoring.rules;

import de.mideno.vampire.refactoring.Problem;

import java.util.List;

public class ParentClassRule extends ARules implements IRule {
	
	private String className = "";
	
	public ParentClassRule(String className) {
		this.className = className;
	}
	
	@Override
	public boolean checkRule(List<Problem> problems) {
		boolean hasParent = false;
		
		return hasParent; // TODO
	}

}
