package de.mideno.vampire.refactoring.rules;

import de.ovgu.featureide.core.IFeatureProject;
import de.ovgu.featureide.fm.core.Feature;
import de.mideno.vampire.refactoring.Problem;

import java.util.List;

/**
 * Rule checks if the feature is an abstract FeatureIDE feature.
 *
 */
public class AbstractFeatureRule extends ARules implements IRule {
	private String featureName = null;
	private IFeatureProject featureProject = null;
	
	public AbstractFeatureRule(IFeatureProject featureProject, String featureName) {
		this.featureName = featureName;
		this.featureProject = featureProject;
	}
	
	@Override
	public boolean checkRule(List<Problem> problems) { 
		// -- get feature-model
		// -- test if featureName is an abstract feature
		
		boolean isAbstract = false;
		
		// Expects featureName to exist in the feature model, and no precondition is registered for
		// that. A false result adds no Problem.
		Feature feat = this.featureProject.getFeatureModel().getFeature(this.featureName);
		
		isAbstract = feat.isAbstract();
		
		return isAbstract;
	}

}
