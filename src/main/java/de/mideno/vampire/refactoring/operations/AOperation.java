/*
 * Base for refactoring operations that run in the Eclipse operation framework: execute delegates
 * to redo, and subclasses supply redo, undo, their precondition rules and whether they are
 * mandatory. Precondition rules live in one list, which checkPreconditions rebuilds on each call
 * by resetting it and calling setPreconditions.
 */
package de.mideno.vampire.refactoring.operations;

import de.mideno.vampire.refactoring.ASplRefactoring;
import de.mideno.vampire.refactoring.Problem;
import de.mideno.vampire.refactoring.rules.IRule;

import java.util.LinkedList;
import java.util.List;

import org.eclipse.core.commands.ExecutionException;
import org.eclipse.core.commands.operations.AbstractOperation;
import org.eclipse.core.runtime.IAdaptable;
import org.eclipse.core.runtime.IProgressMonitor;
import org.eclipse.core.runtime.IStatus;

public abstract class AOperation extends AbstractOperation implements IOperation {

	private List<IRule> rulesPre;
	/**
	 * Subclasses record through setIsExecuted whether their change is currently applied.
	 */
	protected boolean isExecuted = false;
	private ASplRefactoring splr;
	
	
	public AOperation(String label, ASplRefactoring refactoring) {
		super(label);
		splr = refactoring;
		// Creates the list so addPrecondition works before the first check; setPreconditions is
		// not called here, so getPreconditions starts empty.
		initClass();
	}
	
	public boolean isExecuted() {
		return isExecuted;
	}

	public ASplRefactoring getSplRefactoring() {
		return splr;
	}
	
	protected void setIsExecuted(boolean isExecuted)
	{
		this.isExecuted = isExecuted;
	}
	
	protected void initClass() {
		rulesPre = new LinkedList<IRule>();
	}
	
	@Override
	public List<IRule> getPreconditions() {
		return rulesPre;
	}

		

	@Override
	public boolean checkPreconditions(List<Problem> problems) {
		
		initClass();
		setPreconditions();
		
		boolean check = true;
		for(IRule iRule: rulesPre)
		{
			// A rule's own preconditions are checked first, and through && its checkRule runs only
			// if they pass. The &= keeps the loop going, so every rule is visited: with two
			// failing rules, both add their problems and the result is false.
			boolean ok = iRule.checkPreconditions(problems) && iRule.checkRule(problems);

			check &= ok;
		}
		return check;
	}
	

	@Override
	public boolean isOperationOptional() {
		return !isMandatory();
	}

	@Override
	public boolean isOperationMandatory() {
		return isMandatory();
	}
	
    @Override
    public IStatus execute(IProgressMonitor monitor, IAdaptable info) throws ExecutionException {
        return redo( monitor, info );
    }
	
    protected abstract void setPreconditions();
    
    public void addPrecondition(IRule rule) {
		rulesPre.add(rule);
	}
	
	public void clearPreconditions() {
		rulesPre.clear();
	}

	protected abstract boolean isMandatory();
	
	@Override
	public String toString()
	{
		return getLabel();
	}
}
