/*
 * Rule whose outcomes are set through setDetails rather than computed, so both checks fail until
 * it is called. Each failing check adds a Problem naming the rule: a warning for the precondition
 * and an error for the rule.
 */
package de.mideno.vampire.refactoring.rules;

import de.mideno.vampire.refactoring.Problem;

import java.util.LinkedList;
import java.util.List;

public class DummyRule implements IRule {
	
	private boolean isValidPre = false;
	private boolean isValid = false;
	private String  name = "Dummy";

	public boolean checkPreconditions(List<Problem> problems) {
		if (!isValidPre) {
			problems.add(new Problem("Rule "+this.name+": Precondition invalid.", Problem.TYPE_WARNING));
		}
		return isValidPre;
	}

	public boolean checkRule(List<Problem> problems) {
		if (!isValid) {
			problems.add(new Problem("Rule "+this.name+": Condition invalid.", Problem.TYPE_ERROR));
		}
		
		return isValid;
	}

	/**
	 * Reports no preconditions even though checkPreconditions can fail, and checkRule does not
	 * call it.
	 */
	public boolean hasPreconditions() {
		return false;
	}

	public List<IRule> getPreconditionedRules() {
		return new LinkedList<IRule>();
	}
	
	
	public void setDetails(String name, boolean condition, boolean precondition) {
		this.name = name;
		this.isValid = condition;
		this.isValidPre = precondition;
	}
	
}
