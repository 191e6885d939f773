/*
 * Checks that the feature model holds a feature with the given name, and adds an error Problem
 * when the lookup returns null.
 */
package de.mideno.vampire.refactoring.rules;

import de.ovgu.featureide.core.IFeatureProject;
import de.ovgu.featureide.fm.core.Feature;
import de.ovgu.featureide.fm.core.FeatureModel;
import de.mideno.vampire.refactoring.Problem;

import java.util.List;

public class FeatureExistsRule extends ARules implements IRule {
	
	private IFeatureProject project;
	private String featureName;
	
	public FeatureExistsRule(IFeatureProject featureProject, String featureName) {
		this.featureName = featureName;
		this.project = featureProject;
	}
	
	@Override
	public boolean checkRule(List<Problem> problems) {
		// Get FeatureModel from FIDE
		FeatureModel fm = this.project.getFeatureModel();
		
		// Get selected feature
		Feature feat = fm.getFeature(featureName);
		// No preconditions are registered, so the result rests only on this lookup, and a null
		// feature is the only failing case.
		if (feat == null) {
			problems.add(new Problem("Feature \""+this.featureName+"\" doesn't exist.", Problem.TYPE_ERROR));
			return false;
		}
		return true;
	}

}
