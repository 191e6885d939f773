/*
 * Passes only when the named feature is neither the root nor without a parent, and adds an error
 * Problem saying which of the two failed.
 */
package de.mideno.vampire.refactoring.rules;

import de.ovgu.featureide.core.IFeatureProject;
import de.ovgu.featureide.fm.core.Feature;
import de.ovgu.featureide.fm.core.FeatureModel;
import de.mideno.vampire.refactoring.Problem;

import java.util.List;

/**
 * Rule Fails if the FeatureModel's feature is the root- level or doesn't have
 * any parent
 *
 */
public class ParentFeatureRule extends ARules implements IRule {
	private String featureName = null;
	private IFeatureProject project = null;
	
	public ParentFeatureRule(IFeatureProject featureProject, String featureName) {
		this.featureName = featureName;
		this.project = featureProject;
	}

	
	@Override
	public boolean checkRule(List<Problem> problems) {
		FeatureModel fm = project.getFeatureModel();
		Feature feat = fm.getFeature(this.featureName);
		
		// Root is tested first, so a root feature gets only the root message even if getParent is
		// also null.
		if (feat.isRoot()) {
			problems.add(new Problem("Feature \""+featureName+"\" is root and has no parents.", Problem.TYPE_ERROR));
		} else {
			if (feat.getParent() == null) {
				problems.add(new Problem("Feature \""+featureName+"\" has no parent.", Problem.TYPE_ERROR));
			}
		}
		
		// Tests the same two conditions again; true means that neither message was added above.
		if (!feat.isRoot() && feat.getParent()!= null) {
			return true;
		} else {
			return false;
		}
	}

}
