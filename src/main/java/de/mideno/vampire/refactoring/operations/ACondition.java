/*
 * Abstract operation whose redo and undo both return OK without touching anything, so a subclass
 * only has to supply its preconditions, whether it is mandatory, and execute. The Pull Up tests
 * subclass it anonymously to insert a step that throws.
 */
package de.mideno.vampire.refactoring.operations;

import de.mideno.vampire.refactoring.ASplRefactoring;

import org.eclipse.core.commands.ExecutionException;
import org.eclipse.core.runtime.IAdaptable;
import org.eclipse.core.runtime.IProgressMonitor;
import org.eclipse.core.runtime.IStatus;
import org.eclipse.core.runtime.Status;

/**
 * An operation that exists for its preconditions only: running or undoing it changes nothing.
 */
public abstract class ACondition extends AOperation {

	public ACondition(String label, ASplRefactoring refactoring) {
		super(label, refactoring);
	}

	/**
	 * Returns the shared OK status, which leaves the operation history believing a redo succeeded
	 * even though nothing is replayed.
	 */
	@Override
	public IStatus redo(IProgressMonitor monitor, IAdaptable info) throws ExecutionException {
		return Status.OK_STATUS;
	}

	@Override
	public IStatus undo(IProgressMonitor monitor, IAdaptable info) throws ExecutionException {
		return Status.OK_STATUS;
	}

}
