/*
 * Optional operation with no precondition rules; its constructor passes only the fixed label and
 * the refactoring to AOperation.
 */
package de.mideno.vampire.refactoring.operations;

import de.ovgu.featureide.core.IFeatureProject;
import de.mideno.vampire.refactoring.ASplRefactoring;
import de.mideno.vampire.refactoring.ExtractMethod;

import org.eclipse.core.commands.ExecutionException;
import org.eclipse.core.runtime.IAdaptable;
import org.eclipse.core.runtime.IProgressMonitor;
import org.eclipse.core.runtime.IStatus;

public class ExtractMethodInitOperation extends AOperation {

	public static final String LABEL = "Extract Method Initialisation"; 
	
	public ExtractMethodInitOperation(IFeatureProject featureProject,
			ASplRefactoring refactoring, ExtractMethod extractMethod) {
		super(LABEL, refactoring);
		
	}

	/**
	 * Adding nothing here leaves the list empty after the reset in checkPreconditions, so that
	 * check always returns true with no problems.
	 */
	@Override
	protected void setPreconditions() {
		
		
	}
	

	/**
	 * Returning false makes isOperationOptional true.
	 */
	@Override
	protected boolean isMandatory() {
		
		return false;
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
