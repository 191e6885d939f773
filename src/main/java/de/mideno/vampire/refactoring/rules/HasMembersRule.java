package de.mideno.vampire.refactoring.rules;

import de.ovgu.featureide.core.IFeatureProject;
import de.ovgu.featureide.core.fstmodel.FSTClass;
import de.ovgu.featureide.core.fstmodel.FSTField;
import de.ovgu.featureide.core.fstmodel.FSTMethod;
import de.ovgu.featureide.core.fstmodel.FSTModel;
import de.mideno.vampire.refactoring.ClassMember;
import de.mideno.vampire.refactoring.Problem;

import java.util.List;

/**
 * Rule checks through the list of members if they're contained by the specified class.
 * (it's not necessary that all members should occur here!)
 *
 */
public class HasMembersRule extends ARules implements IRule {

	private IFeatureProject project;
	private String featureName;
	private String className;
	private List<ClassMember> members;
	
	
	/**
	 * Constructor
	 * @param featureProject The current {@link IFeatureProject FeatureProject}
	 * @param featureName The name of the feature to check
	 * @param className The name of the class
	 * @param members A list of members, contained by the class
	 */
	public HasMembersRule(IFeatureProject featureProject, String featureName, String className, List<ClassMember> members) {
		this.project = featureProject;
		this.featureName = featureName;
		this.className = className;
		this.members = members;
		
		// The order matters. If the FSTModel is missing, ARules stops before ClassExistsRule, so
		// that failure is reported only once.
		this.clearPreconditions();
		this.addPrecondition(new FSTModelExistsRule(featureProject));
		this.addPrecondition(new ClassExistsRule(featureProject, featureName, className));
	}
	
	@Override
	public boolean checkRule(List<Problem> problems) {
		// 
		// ---------------------
		// | FSTModel
		// |----------------------
		// ------------------- ------------------
		// | FSTClass        | | FSTMethod      |
		// ------------------- ------------------
		// | FSTRole  FSTRole| | FSTRole FSTRole|
		// |   |           |   |          |     |
		// |   |           |   |          |     |
		// |FSTField Attr(FD)| |FSTAtr Med(Line)|
		// -------------------  ----------------
		//
		
		if (this.checkPreconditions(problems)) {
			
			FSTModel fstm = this.project.getFSTModel();
			// Looks up by class name only. getRole(featureName) below relies on ClassExistsRule
			// having found this feature's role for the class.
			FSTClass clazz = fstm.getClass(this.className);
			
			if (clazz != null) {
				List<FSTField> fields = clazz.getRole(featureName).getFields();
				List<FSTMethod> methods = clazz.getRole(featureName).getMethods();
				
				// -----   Check if all (special) members exist  ------
				boolean ok = true;
				// Every member is checked, so each missing one adds its own Problem. Members that
				// are neither field nor method are skipped, and an empty list gives true.
				for (ClassMember member : members) {
					if (member.getType() == ClassMember.TYPE_FIELD) {
						FSTField f = (FSTField)member.getMember();
						// Presence is decided by List.contains, so FSTField.equals defines a
						// match. The same applies to FSTMethod below.
						if (!fields.contains(f)) {
							ok = false;
							problems.add(new Problem(
									featureName+": "+this.className+" doesn't contains a field named "+member.getName(),
									Problem.TYPE_ERROR));
						}
						
					} else {
						if (member.getType() == ClassMember.TYPE_METHOD) {
							FSTMethod m = (FSTMethod)member.getMember();
							if (!methods.contains(m)) {
								ok = false;
								problems.add(new Problem(
										featureName+": "+this.className+" doesn't contains a method named "+member.getName(),
										Problem.TYPE_ERROR));
							}
						}
					}
				}
				
				return ok;
			} else {
				// Adds a Problem and falls through to return false.
				problems.add(new Problem("Class not found", Problem.TYPE_ERROR));
			}
			
		}
		
		// Also reached when a precondition failed; that rule has already added its own Problem.
		return false;
	}

}
