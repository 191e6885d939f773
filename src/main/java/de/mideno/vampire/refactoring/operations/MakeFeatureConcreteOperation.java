/*
 * Makes a named abstract feature concrete and reverts it on undo, using the inherited isExecuted
 * flag to pair the two. Preconditions require the feature to exist and to be abstract. redo reads
 * the feature from the refactoring's sources, while the change handlers and undo work on the
 * project's feature model.
 */
package de.mideno.vampire.refactoring.operations;

import de.ovgu.featureide.core.IFeatureProject;
import de.ovgu.featureide.fm.core.Feature;
import de.ovgu.featureide.fm.core.PropertyConstants;
import de.mideno.vampire.core.CoreVampire;
import de.mideno.vampire.refactoring.ASplRefactoring;
import de.mideno.vampire.refactoring.rules.AbstractFeatureRule;
import de.mideno.vampire.refactoring.rules.FeatureExistsRule;
import de.mideno.vampire.refactoring.rules.IRule;

import java.beans.PropertyChangeEvent;

import org.eclipse.core.commands.ExecutionException;
import org.eclipse.core.runtime.IAdaptable;
import org.eclipse.core.runtime.IProgressMonitor;
import org.eclipse.core.runtime.IStatus;
import org.eclipse.core.runtime.Status;

public class MakeFeatureConcreteOperation extends AOperation implements
		PropertyConstants {

	private IFeatureProject featureProject;
    private String featureName;
	
    public MakeFeatureConcreteOperation(String label,
			ASplRefactoring refactoring, IFeatureProject project, String featureName) {
		super(label, refactoring);
		
		this.featureProject = project;
		this.featureName = featureName;
	}

	@Override
	protected void setPreconditions() {
		 IRule rAbstrExists = new FeatureExistsRule(featureProject, featureName);
		 IRule rAbstrAbstract = new AbstractFeatureRule(featureProject, featureName);
		 
		 addPrecondition(rAbstrExists);
		 addPrecondition(rAbstrAbstract);
	}

	@Override
	protected boolean isMandatory() {
		return false;
	}
    
    @Override
    public IStatus redo(IProgressMonitor monitor, IAdaptable info) throws ExecutionException
    {
    	CoreVampire.getDefault().logInfo("Starting Operation: " + this, null);
    	
    	Feature feature = getSplRefactoring().getSources().getFeatureModel().getFeature(featureName);
        
    	// There are three cases. If not yet executed and abstract, the feature is made concrete
    	// and isExecuted is set. If already executed, redo returns CANCEL. If not executed and
    	// already concrete, it returns OK with no change. For example, a second redo after a
    	// successful one returns CANCEL.
    	if(!isExecuted() && feature.isAbstract())
    	{
    		feature.setAbstract(false);
            featureProject.getFeatureModel().handleModelDataChanged();
            featureProject.getFeatureModel().handleModelLayoutChanged();
            PropertyChangeEvent event = new PropertyChangeEvent(this, "CHILDREN_CHANGED", false, true);
            feature.fire(event);
            
            setIsExecuted(true);
    	}
    	else
    	{
    		if (isExecuted() || !feature.isConcrete())
    			return Status.CANCEL_STATUS;
    		setIsExecuted(false);
    	}
    		
    	return Status.OK_STATUS;
    }
    
    @Override
    public IStatus undo(IProgressMonitor monitor, IAdaptable info) throws ExecutionException
    {
        // Only a successful redo enables undo, which restores the abstract flag and clears
        // isExecuted; a second undo returns CANCEL. No change handlers run here.
        if (isExecuted()) {
            Feature feature = featureProject.getFeatureModel().getFeature(featureName);
            feature.setAbstract(true);
            setIsExecuted(false);
            
            return Status.OK_STATUS;
        }
        
        return Status.CANCEL_STATUS;
    }
       
    @Override
    public String toString()
    {
        // Includes the feature name, as in the log message that redo writes.
        return getLabel() + 
                "(" + featureName + ")";
    }



}
