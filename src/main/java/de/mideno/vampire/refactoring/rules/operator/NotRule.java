/*
 * Negates one wrapped rule: checkRule hands the same problem list to it and returns the opposite
 * answer.
 */
package de.mideno.vampire.refactoring.rules.operator;

import de.mideno.vampire.refactoring.Problem;
import de.mideno.vampire.refactoring.rules.IRule;

import java.util.List;

public class NotRule extends AOperatorRule implements IRule {
    private IRule ruleA;

    /**
     * Constructor sets the variable.
     * 
     * @param ruleA
     *            rule to be negated
     */
    public NotRule(IRule ruleA) {
        this.ruleA = ruleA;
    }

    /*
     * (non-Javadoc)
     * 
     * @see de.mideno.vampire.refactoring.rules.IRule#checkRule(java.util.List)
     */
    @Override
    public boolean checkRule(List<Problem> problems) {
        boolean checkNot = false;
        // For example, if the wrapped rule returns true for the list, checkNot becomes false.
        checkNot = !ruleA.checkRule(problems);
        return checkNot;
    }

}
