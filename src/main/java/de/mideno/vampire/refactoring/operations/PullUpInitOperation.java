/*
 * Mandatory set of checks that must hold before a pull-up refactoring. It builds precondition
 * rules from the pull-up data for the origin feature, the origin class and the selected members.
 * The class defines only these rules and the mandatory flag.
 */
package de.mideno.vampire.refactoring.operations;

import de.ovgu.featureide.core.IFeatureProject;
import de.mideno.vampire.refactoring.ASplRefactoring;
import de.mideno.vampire.refactoring.ClassMember;
import de.mideno.vampire.refactoring.PullUp;
import de.mideno.vampire.refactoring.rules.ClassExistsRule;
import de.mideno.vampire.refactoring.rules.FSTModelExistsRule;
import de.mideno.vampire.refactoring.rules.FeatureExistsRule;
import de.mideno.vampire.refactoring.rules.HasMembersRule;
import de.mideno.vampire.refactoring.rules.IRule;
import de.mideno.vampire.refactoring.rules.ParentFeatureRule;

import java.util.List;

public class PullUpInitOperation extends ACondition {
	
	private static final String label = "PullUp Initializing";
	/**
	 * The pull-up data is read each time setPreconditions runs, so the rules reflect its origin
	 * feature, class and members at that moment.
	 */
	private PullUp pum;
	private IFeatureProject featureProject;
	
	public PullUpInitOperation(IFeatureProject project, ASplRefactoring refactoring, PullUp pum) {
		super(label, refactoring);
		
		this.featureProject = project;
		this.pum = pum;
	}
	
	@Override
	protected void setPreconditions() {
		
		String originFeatureName = pum.getData().getStringOriginFeature();
		String originClassName = pum.getData().getStringOriginClass();
		List<ClassMember> members = pum.getData().getMembers();
        
        // get IRule instances
		IRule fstModel = new FSTModelExistsRule(featureProject);
        IRule rParentFeature = new ParentFeatureRule(featureProject, originFeatureName);		 
        IRule originFeature = new FeatureExistsRule(featureProject, originFeatureName);
        IRule originClass = new ClassExistsRule(featureProject, originFeatureName, originClassName);
        IRule memberRule = new HasMembersRule(featureProject, originFeatureName, originClassName, members);
        
        // Rules are added in a different order from their creation: parent feature first, then FST
        // model, origin feature, origin class and members.
        addPrecondition(rParentFeature);
        addPrecondition(fstModel);
        addPrecondition(originFeature);
        addPrecondition(originClass);
        addPrecondition(memberRule);
	}


	@Override
	protected boolean isMandatory() {
		return true;
	}
	
}
