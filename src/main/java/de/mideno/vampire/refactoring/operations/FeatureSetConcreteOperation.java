/*
 * Clears a feature's abstract flag on redo and sets it again on undo, running the model's data
 * change handler each time. Neither method checks the prior state, so repeated redo or undo calls
 * return OK.
 */
package de.mideno.vampire.refactoring.operations;

import de.ovgu.featureide.fm.core.Feature;
import de.ovgu.featureide.fm.core.FeatureModel;
import de.mideno.vampire.refactoring.ASplRefactoring;

import org.eclipse.core.commands.ExecutionException;
import org.eclipse.core.runtime.IAdaptable;
import org.eclipse.core.runtime.IProgressMonitor;
import org.eclipse.core.runtime.IStatus;
import org.eclipse.core.runtime.Status;

public class FeatureSetConcreteOperation extends AOperation {

	private static final String label = "Set Feature Conrete";
	private FeatureModel featureModel;
	private Feature feature;
	
	public FeatureSetConcreteOperation(ASplRefactoring refactoring, Feature feature, FeatureModel featureModel) {
		super(label, refactoring);
		this.featureModel = featureModel;
		this.feature = feature;
	}

	@Override
	public IStatus execute(IProgressMonitor monitor, IAdaptable info)
			throws ExecutionException {
		return redo(monitor, info);
	}
	
	@Override
	public IStatus redo(IProgressMonitor monitor, IAdaptable info) throws ExecutionException {
		feature.setAbstract(false);
		// Only the data change handler runs; the model is not written to a file here.
		featureModel.handleModelDataChanged();
        return Status.OK_STATUS;
	}

	@Override
	public IStatus undo(IProgressMonitor monitor, IAdaptable info) throws ExecutionException {
		feature.setAbstract(true);
		featureModel.handleModelDataChanged();
		return Status.OK_STATUS;
	}

	/**
	 * With no rules, checkPreconditions always returns true.
	 */
	@Override
	protected void setPreconditions() {
		return;
	}

	@Override
	protected boolean isMandatory() {
		return false;
	}

}
