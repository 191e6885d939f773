/*
 * Checks that the feature project currently has an FST model, and adds an error Problem and fails
 * when getFSTModel returns null; other rules register it as a precondition.
 */
package de.mideno.vampire.refactoring.rules;

import de.ovgu.featureide.core.IFeatureProject;
import de.ovgu.featureide.core.fstmodel.FSTModel;
import de.mideno.vampire.refactoring.Problem;

import java.util.List;

public class  FSTModelExistsRule extends ARules implements IRule {

	private IFeatureProject project;

	
	public FSTModelExistsRule(IFeatureProject featureProject) {
		this.project = featureProject;
	}
	
	@Override
	public boolean checkRule(List<Problem> problems) {
		FSTModel fstModel = this.project.getFSTModel();
		if (fstModel == null) {
			problems.add(new Problem("FSTModel is not available.", Problem.TYPE_ERROR));
			return false;
		}
		return true;
	}

}
