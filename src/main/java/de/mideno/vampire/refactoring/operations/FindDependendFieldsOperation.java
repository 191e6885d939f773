/*
 * Mandatory operation that declares no precondition rules and routes execute to redo.
 */
package de.mideno.vampire.refactoring.operations;

import de.ovgu.featureide.core.IFeatureProject;
import de.mideno.vampire.refactoring.ASplRefactoring;
import de.mideno.vampire.refactoring.PullUp;

import org.eclipse.core.commands.ExecutionException;
import org.eclipse.core.runtime.IAdaptable;
import org.eclipse.core.runtime.IProgressMonitor;
import org.eclipse.core.runtime.IStatus;

public class FindDependendFieldsOperation extends AOperation implements
		IOperation {

    /**
     * Passed to AOperation as the operation's label, which toString also returns.
     */
    private static final String label = "Find dependend fields";
	
	public FindDependendFieldsOperation(IFeatureProject project,
			ASplRefactoring refactoring, PullUp pum) {
		super(label, refactoring);
	}
    @Override
    public IStatus execute(IProgressMonitor monitor, IAdaptable info) throws ExecutionException
    {
        return redo( monitor, info );
    }

	/**
	 * Nothing is added, so checkPreconditions always passes with an empty problem list.
	 */
	@Override
	protected void setPreconditions() {

	}

	/**
	 * Mandatory, so isOperationOptional returns false.
	 */
	@Override
	protected boolean isMandatory() {
		return true;
	}

	@Override
	public IStatus redo(IProgressMonitor monitor, IAdaptable info)
			throws ExecutionException {
		return null;
	}

	@Override
	public IStatus undo(IProgressMonitor monitor, IAdaptable info)
			throws ExecutionException {
		return null;
	}
}
