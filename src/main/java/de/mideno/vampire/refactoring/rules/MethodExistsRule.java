/*
 * Checks that a feature's role for a class has a method whose full name equals the given
 * signature. The FST model check runs first as a precondition. Then the role is looked up and its
 * methods are scanned.
 */
package de.mideno.vampire.refactoring.rules;

import de.ovgu.featureide.core.IFeatureProject;
import de.ovgu.featureide.core.fstmodel.FSTMethod;
import de.ovgu.featureide.core.fstmodel.FSTModel;
import de.ovgu.featureide.core.fstmodel.FSTRole;
import de.mideno.vampire.refactoring.Problem;

import java.util.LinkedList;
import java.util.List;

public class MethodExistsRule extends ARules implements IRule {
	public static final String LABEL = "MethodExistsRule";
	
	private String featureName;
	private String className;
	private String methodSig;
	private IFeatureProject project = null;
	
	/**
	 * FSTModelExistsRule is the precondition, so getFSTModel() is non-null when checkRule reads
	 * it.
	 */
	public MethodExistsRule(IFeatureProject featureProject, String feature, String clazz, String methodSig) {
		this.featureName = feature;
		this.className = clazz;
		this.methodSig = methodSig;
		this.project = featureProject;
		// The list is not cleared first, but it starts empty, so this is the only precondition.
		this.addPrecondition(new FSTModelExistsRule(featureProject));
	}
	
	
	@Override
	public boolean checkRule(List<Problem> problems) {
		// -- get the feature's role of the class
		// -- test if it has a method with the given signature
		
		if (this.checkPreconditions(problems)) {
			FSTModel fstm = this.project.getFSTModel();
						
			FSTRole fstRole = fstm.getRole(featureName, className);
			if (fstRole == null) {
				problems.add(new Problem("Feature \""+featureName+"\" doesn't have a role named \""+className+"\"", Problem.TYPE_ERROR));
				return false;
			}
			
			LinkedList<FSTMethod> methods = fstRole.getMethods();
			for (FSTMethod method : methods) {
				// The match is exact string equality on getFullName, so the signature must be
				// written in the same form; the first match returns true.
				if (method.getFullName().equals(this.methodSig)) {
					return true;
				}
			}	
		} else {
			return false;
		}
		
		// Reached when the role has no method with that signature; unlike a missing role, this
		// case adds no Problem.
		return false;
	}

}
