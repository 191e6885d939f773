package de.mideno.vampire.refactoring.rules.operator;

import de.mideno.vampire.refactoring.Problem;
import de.mideno.vampire.refactoring.rules.IRule;

import java.util.List;

public class AndRule extends AOperatorRule implements IRule {
    private IRule ruleA;
    private IRule ruleB;

    /**
     * Constructor sets the variables.
     * 
     * @param ruleA
     *            first rule to be checked
     * @param ruleB
     *            second rule to be checked
     */
    public AndRule(IRule ruleA, IRule ruleB) {
        this.ruleA = ruleA;
        this.ruleB = ruleB;
    }

    /*
     * (non-Javadoc)
     * 
     * @see de.mideno.vampire.refactoring.rules.IRule#checkRule(java.util.List)
     */
    @Override
    public boolean checkRule(List<Problem> problems) {
        boolean checkAnd = false;
        // && short-circuits: when ruleA fails, ruleB.checkRule is never called, so ruleB never
        // sees the problems list in that case.
        checkAnd = ruleA.checkRule(problems) && ruleB.checkRule(problems);
        return checkAnd;
    }

}
