/*
 * Test operation that sleeps for a second instead of changing anything, and whose preconditions
 * pass or fail according to two constructor flags. setPreconditions adds two InternRule instances
 * built from those flags, so AOperation.checkPreconditions can be exercised with warnings, errors
 * or success.
 */
package de.mideno.vampire.refactoring.operations;

import de.mideno.vampire.refactoring.ASplRefactoring;
import de.mideno.vampire.refactoring.Problem;
import de.mideno.vampire.refactoring.rules.IRule;

import java.util.List;
import java.util.concurrent.TimeUnit;

import org.eclipse.core.commands.ExecutionException;
import org.eclipse.core.runtime.IAdaptable;
import org.eclipse.core.runtime.IProgressMonitor;
import org.eclipse.core.runtime.IStatus;
import org.eclipse.core.runtime.Status;

public class DummyOperation extends AOperation {
	
	/**
	 * dpreRules decides whether each rule's precondition check passes, and drules whether its main
	 * check passes.
	 */
	private boolean dpreRules;
	private boolean drules;
	
	public DummyOperation(String label , ASplRefactoring refactoring, boolean precon, boolean con) {
		super(label, refactoring);
		dpreRules = precon;
		drules = con;
	}

	@Override
	protected void setPreconditions() {
		// Two identical rules, so each failing flag yields two problems. For example, precon=false
		// adds two warnings, and checkRule is never reached.
		addPrecondition(new InternRule("IntPreRule1", dpreRules, drules));
		addPrecondition(new InternRule("IntPreRule2", dpreRules, drules));
	}

	@Override
	protected boolean isMandatory() {
		return true;
	}

	/**
	 * Overrides AOperation.execute, which would call redo; here redo calls execute instead, so
	 * both run the same one-second sleep. An interrupt during the sleep returns CANCEL_STATUS.
	 */
	@Override
	public IStatus execute(IProgressMonitor monitor, IAdaptable info)
		throws ExecutionException
	{
		
		try {
			System.out.println("Executing ... " + getLabel());
			TimeUnit.SECONDS.sleep(1);
			
			return Status.OK_STATUS;
			
		} catch (InterruptedException e) {
			// Abort
			return Status.CANCEL_STATUS;
		}
		
	}   
	
	@Override
	public IStatus redo( IProgressMonitor monitor, IAdaptable info) throws ExecutionException {
		return execute(monitor, info);
	}
	
	@Override
	public IStatus undo(IProgressMonitor monitor, IAdaptable info) throws ExecutionException {
		System.out.println("Undone " + getLabel());
		return Status.OK_STATUS;
	}
	
	/**
	 * Rule whose two checks return its stored flags. For example, with precon=true and con=false,
	 * each of the two rules passes its precondition and adds one error, so checkPreconditions
	 * reports two errors and returns false.
	 */
	public class InternRule implements IRule {
		
		private String label;
		private boolean pre;
		private boolean con;

		public InternRule(String label, boolean pre, boolean con) {
			this.label = label;
			this.pre = pre;
			this.con = con;
		}
		
		@Override
		public boolean checkPreconditions(List<Problem> problems) {
			if (!pre) {
				// A failed precondition is a warning; a failed rule is an error.
				problems.add(new Problem("Rule " + label + " invalid", Problem.TYPE_WARNING));
				return false;
			}
			return true;
		}

		@Override
		public boolean checkRule(List<Problem> problems) {
			if (!con) {
				problems.add(new Problem("Rule " + label + " invalid", Problem.TYPE_ERROR));
				return false;
			}
			return true;
		}

		@Override
		public boolean hasPreconditions() {
			return false;
		}

		@Override
		public List<IRule> getPreconditionedRules() {
			return null;
		}		
	}
}
