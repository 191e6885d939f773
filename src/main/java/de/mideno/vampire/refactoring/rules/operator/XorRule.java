package de.mideno.vampire.refactoring.rules.operator;

import de.mideno.vampire.refactoring.Problem;
import de.mideno.vampire.refactoring.rules.IRule;

import java.util.List;

public class XorRule extends AOperatorRule implements IRule {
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
    public XorRule(IRule ruleA, IRule ruleB) {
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
        boolean checkXor = false;
        // ^ never short-circuits, so both rules always run on the same list; the result is true
        // only when exactly one of them passes.
        checkXor = ruleA.checkRule(problems) ^ ruleB.checkRule(problems);
        return checkXor;
    }

}
