/*
 * Checks that a feature has a role for a given class name in the FST model, and adds an error
 * Problem at the step that fails. The FST model check runs first as a precondition. Then the role
 * and its class are looked up in turn.
 */
package de.mideno.vampire.refactoring.rules;

import de.ovgu.featureide.core.IFeatureProject;
import de.ovgu.featureide.core.fstmodel.FSTClass;
import de.ovgu.featureide.core.fstmodel.FSTModel;
import de.ovgu.featureide.core.fstmodel.FSTRole;
import de.mideno.vampire.refactoring.Problem;

import java.util.List;

/**
 * Rule tests if a class exists for a given feature.
 *
 */
public class ClassExistsRule extends ARules implements IRule {
	
	private IFeatureProject project = null;
	private String featureName = "";
	private String className = "";
	
	/**
	 * constructor
	 * @param className the name of the class to check (without roles, packagenames; only the class itself)
	 */
	public ClassExistsRule(IFeatureProject featureProject, String featureName, String className) {
		this.featureName = featureName;
		this.className = className;
		this.project = featureProject;
		
		// Clearing first leaves the FST model check as the only precondition, so getFSTModel below
		// is read only after it has been found non-null.
		this.clearPreconditions();
		this.addPrecondition(new FSTModelExistsRule(featureProject));
	}
	
	@Override
	public boolean checkRule(List<Problem> problems) {
		if (this.checkPreconditions(problems)) {
			FSTModel fstm = project.getFSTModel();
			
			// A null role means the feature has nothing under this class name; returning here
			// keeps getFSTClass from being called on null.
			FSTRole fstRole = fstm.getRole(featureName, className);
			if (fstRole == null) {
				problems.add(new Problem("Feature \""+featureName+"\" doesn't have a role named \""+className+"\"", Problem.TYPE_ERROR));
				return false;
			}
			
			FSTClass fstClass = fstRole.getFSTClass();
			if (fstClass == null) {
				problems.add(new Problem("Feature \""+featureName+"\" doesn't have a class named \""+className+"\".", Problem.TYPE_ERROR));
				return false;
			}
		} else {
			return false;
		}
		
		return true;
	}



}
