/*
 * Test action that reports the combined result of its registered rules when conditions are
 * checked, and only prints messages on perform and undo. Rules are added and removed through
 * addRule and removeRule.
 */
package de.mideno.vampire.refactoring.actions;

import de.mideno.vampire.refactoring.Problem;
import de.mideno.vampire.refactoring.rules.IRule;

import java.util.LinkedList;
import java.util.List;

public class DummyAction implements IAction {

	private List<IRule> rules = new LinkedList<IRule>();
	
	public void addRule(IRule rule)
	{
		rules.add(rule);
	}
	
	public void removeRule(IRule rule)
	{
		rules.remove(rule);
	}
	
	@Override
	public boolean checkConditions() {
		System.out.print("DummyAction checking conditions.");
		boolean fullfilled = true;
		List<Problem> problems = new LinkedList<Problem>();
		
		// The && short-circuits, so after the first failing rule the later rules are not run and
		// add no problems. Only the boolean result leaves the method.
		for(IRule rule: rules)
			fullfilled = fullfilled && rule.checkRule(problems);
		
		System.out.println(" Result: " + fullfilled);
		return fullfilled;
	}

	@Override
	public boolean performAction() {
		System.out.println("DummyAction performed!");
		return false;
	}

	@Override
	public boolean undoAction() {
		System.out.println("DummyAction undone!");
		return false;
	}

}
