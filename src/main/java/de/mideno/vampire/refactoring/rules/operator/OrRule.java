package de.mideno.vampire.refactoring.rules.operator;

import de.mideno.vampire.refactoring.Problem;
import de.mideno.vampire.refactoring.rules.IRule;

import java.util.List;

public class OrRule extends AOperatorRule implements IRule {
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
    public OrRule(IRule ruleA, IRule ruleB) {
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
        boolean checkOr = false;
        // || short-circuits: once ruleA passes, ruleB.checkRule is not called. Both rules run only
        // when ruleA fails.
        checkOr = ruleA.checkRule(problems) || ruleB.checkRule(problems);
        return checkOr;
    }

}
