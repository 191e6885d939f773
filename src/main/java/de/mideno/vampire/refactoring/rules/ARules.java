/*
 * Base for rules that keep a list of precondition rules, which some subclasses fill in their
 * constructors and check before their own test. The list starts empty, so hasPreconditions is
 * false and checkPreconditions returns true until a rule is added.
 */
package de.mideno.vampire.refactoring.rules;

import de.mideno.vampire.refactoring.Problem;

import java.util.LinkedList;
import java.util.List;

public abstract class ARules implements IRule {
	private List<IRule> preconditionRules = new LinkedList<IRule>();
	
	public void addPrecondition(IRule rule) {
		this.preconditionRules.add(rule);
	}
	
	public void clearPreconditions() {
		this.preconditionRules.clear();
	}
	
	public abstract boolean checkRule(List<Problem> problems);
	
	public List<IRule> getPreconditionedRules() {
		return this.preconditionRules;
	}
	
	public boolean hasPreconditions() {
		if (this.preconditionRules == null) {
			return false;
		} else {
			return !preconditionRules.isEmpty();
		}
	}
	
	/**
	 * Checks the precondition Rules
	 * @param problems 
	 * @return
	 */
	public boolean checkPreconditions(List<Problem> problems) {
		boolean preOk = true;
		for (IRule r : this.preconditionRules) {
			// Once one precondition fails, the && short-circuits, so later ones are not run and
			// add no Problems.
			preOk = preOk && r.checkRule(problems);
		}
		
		return preOk;
	}

}
