/*
 * Turns one abstract feature of a FeatureIDE project concrete and can revert it. performAction
 * first calls checkConditions, which runs an AbstractFeatureRule on the named feature. On success
 * it clears the abstract flag, runs the model's data and layout change handlers, writes the model
 * file and refreshes the views. The actionDone flag links the two methods: performAction runs only
 * while it is false, and undoAction only while it is true.
 */
package de.mideno.vampire.refactoring.actions;

import de.ovgu.featureide.core.IFeatureProject;
import de.ovgu.featureide.fm.core.Feature;
import de.mideno.vampire.refactoring.Problem;
import de.mideno.vampire.refactoring.rules.AbstractFeatureRule;
import de.mideno.vampire.refactoring.rules.IRule;
import de.mideno.vampire.utils.FeatureIDEWrapper;

import java.util.LinkedList;
import java.util.List;

public class MakingConcreteFeatureAction implements IAction {

	private IFeatureProject featureProject;
	private String featureName;
	/**
	 * False until performAction succeeds, and false again after undoAction; a second performAction
	 * without an undo returns false and changes nothing.
	 */
	private boolean actionDone;
	
	public MakingConcreteFeatureAction(IFeatureProject project, String featureName)
	{
		this.featureProject = project;
		this.featureName = featureName;
		this.actionDone = false;
	}
	
	@Override
	public boolean checkConditions() {
		IRule rAbstr = new AbstractFeatureRule(featureProject, featureName);
				
		List<Problem> problems = new LinkedList<Problem>();
		boolean check = true;
		
		// Problems collected by the rule stay in this local list; callers see only the boolean.
		check &= rAbstr.checkRule(problems);
	
		return check;
	}

	@Override
	public boolean performAction() {
		if(actionDone || !checkConditions())
			return false;
			
		Feature feature = featureProject.getFeatureModel().getFeature(featureName);
		feature.setAbstract(false);
		featureProject.getFeatureModel().handleModelDataChanged();
        featureProject.getFeatureModel().handleModelLayoutChanged();
        actionDone=true;
        System.out.println("Abstract=" + feature.isAbstract());
        System.out.println("Concrete=" +feature.isConcrete());

		FeatureIDEWrapper.writeFeatureModelToXML(featureProject.getFeatureModel(), featureProject.getModelFile());
		FeatureIDEWrapper.showChanges(featureProject);
		FeatureIDEWrapper.updateUI(featureProject);
		return true;
	}

	@Override
	public boolean undoAction() {
		if(!actionDone)
			return false;
		
		// Reverts performAction: change handlers run, the model file is rewritten and the views
		// refreshed.
		Feature feature = featureProject.getFeatureModel().getFeature(featureName);
		feature.setAbstract(true);
		featureProject.getFeatureModel().handleModelDataChanged();
		featureProject.getFeatureModel().handleModelLayoutChanged();
		actionDone = false;
		FeatureIDEWrapper.writeFeatureModelToXML(featureProject.getFeatureModel(), featureProject.getModelFile());
		FeatureIDEWrapper.showChanges(featureProject);
		FeatureIDEWrapper.updateUI(featureProject);
		return true;
	}

}
