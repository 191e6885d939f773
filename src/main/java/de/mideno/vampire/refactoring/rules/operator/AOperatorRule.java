/*
 * Base for rules that join other rules with a logical operator: subclasses supply checkRule, while
 * the precondition methods report that there are none and always pass.
 */
package de.mideno.vampire.refactoring.rules.operator;

import de.mideno.vampire.refactoring.Problem;
import de.mideno.vampire.refactoring.rules.IRule;

import java.util.LinkedList;
import java.util.List;

public abstract class AOperatorRule implements IRule {
    private List<IRule> preConditionRules = new LinkedList<>();

    /*
     * (non-Javadoc)
     * 
     * @see de.mideno.vampire.refactoring.rules.IRule#checkRule(java.util.List)
     */
    @Override
    public abstract boolean checkRule(List<Problem> problems);

    /*
     * (non-Javadoc)
     * 
     * @see de.mideno.vampire.refactoring.rules.IRule#getPreconditionedRules()
     */
    @Override
    public List<IRule> getPreconditionedRules() {
        // Returns the field itself, so additions by a caller change this rule's list, yet
        // hasPreconditions still answers false.
        return preConditionRules;
    }

    /*
     * (non-Javadoc)
     * 
     * @see de.mideno.vampire.refactoring.rules.IRule#hasPreconditions()
     */
    @Override
    public boolean hasPreconditions() {
        return false;
    }

    /*
     * (non-Javadoc)
     * 
     * @see de.mideno.vampire.refactoring.rules.IRule#checkPreconditions(java.util.List)
     */
    @Override
    public boolean checkPreconditions(List<Problem> problems) {
        // Passes for any list, empty or null, without looking at it.
        return true;
    }
}
