package de.mideno.vampire.refactoring;

import de.ovgu.featureide.core.IFeatureProject;
import de.mideno.vampire.exceptions.FSTClassNullException;
import de.mideno.vampire.exceptions.FSTFeatureNullException;
import de.mideno.vampire.exceptions.FeatureNullException;
import de.mideno.vampire.exceptions.FeatureProjectNullException;
import de.mideno.vampire.exceptions.RefactoringInitialisationFailedException;
import de.mideno.vampire.exceptions.RootIsNull;
import de.mideno.vampire.refactoring.operations.AOperation;
import de.mideno.vampire.refactoring.operations.CreateClassOperation;
import de.mideno.vampire.refactoring.operations.MakeFeatureConcreteOperation;
import de.mideno.vampire.refactoring.operations.PullUpInitOperation;
import de.mideno.vampire.refactoring.operations.PullUpMemberOperation;
import de.mideno.vampire.refactoring.operations.RemoveMethodOperation;

import java.util.List;

/**
 * Pulls members of an origin feature's class up into a destination feature. Its state is held in
 * PullUpData.
 */
public class PullUp extends ASplRefactoring {

	/* The qualifier name of this refactoring. */
	public final String qualifierName = "PullUpMember";
	/* The qualifier id of this refactoring. */
	public final String qualifierID = "de.mideno.vampire.refactoring.pullup";
	/* The data of this refactoring. */
	private PullUpData data;

	/**
	 * See {@link ASplRefactoring#ASplRefactoring(IFeatureProject)}. Additional
	 * parameters are fully qualified names specifying the origin feature and
	 * class.
	 *
	 * @param featureName
	 *            Name of the associated feature
	 * @param className
	 *            Name of the associated class
	 */
	public PullUp(IFeatureProject featureProject, String featureName, String className) throws FSTClassNullException, FeatureProjectNullException, FeatureNullException, FSTFeatureNullException, RootIsNull, RefactoringInitialisationFailedException {
		// Must come first because it creates the lists that setInitialisation clears and fills.
		super(featureProject);		
		
		data = new PullUpData(featureProject, this, featureName, className);
		// perform refactoring initialisation
		setInitialisation();
	}

	/**
	 * Returns the {@link PullUpData} instance.
	 *
	 * @return The data instance used by this refactoring
	 */
	public PullUpData getData() {
		return this.data;
	}
	
	/**
	 * Sets a preselected member.
	 * @param memberSignature
	 */
	public void setPreSelectedMember(String memberSignature) {
		// Delegates to PullUpData, which holds the selection.
		getData().setPreSelection(memberSignature);
	}

	/**
	 * See {@link ASplRefactoring#getRefactoringName()}.
	 */
	@Override
	public String getRefactoringName() {
		return "PullUp";
	}

	/**
	 * See {@link ASplRefactoring#getRefactoringID()}.
	 */
	@Override
	public String getRefactoringID() {
		return qualifierID;
	}

	/**
	 * See {@link ASplRefactoring#getRefactoringSignature()}.
	 */
	@Override
	public String getRefactoringSignature() {
		// The signature equals the name and carries no feature or class parts.
		return getRefactoringName();
	}

	/**
	 * Checks if the refactoring is complete, in other words if all categories
	 * are set.
	 *
	 * @return Is this refactoring instance complete
	 */
	public boolean isComplete() {
		// get classes to refactor
		List<ClassMember> members = data.getMembers();
		String originFeatureName = data.getStringOriginFeature();
		String originClassName = data.getStringOriginClass();
		// The destination feature and class are dereferenced, so both must be set before calling.
		// An empty name counts as incomplete.
		String destFeatureName = data.getDestFeature().getName();
		String destClassName = data.getDestFstClass().getName();

		// check coverage
		if (members.size() > 0
				&& !originFeatureName.equals("")
				&& !originClassName.equals("")
				&& !destFeatureName.equals("")
				&& !destClassName.equals(""))
			return true;
		else
			return false;
	}

	/**
	 * Performs the refactoring initialisation.
	 */
	@Override
	protected void setInitialisation() {
		// Clearing first keeps exactly one initialisation operation, even if this is called again.
		AOperation initPum = new PullUpInitOperation(this.featureProject, this, this);
		// use new initialisation operation
		operationsInit.clear();
		operationsInit.add(initPum);
	}

	/**
	 * Performs the definition of requirements.
	 */
	@Override
	protected void setRequirements() {
	}
	
	/**
	 * Adds dependent member to that refactoring instance
	 */
	public void addDependentMembers() {
	}

	/**
	 * Performs the definition of operations.
	 */
	@Override
	protected void setOperations() {
		// get content information
		String origFeature = data.getStringOriginFeature();
		// Names are read when the operations are defined, so the data must be complete by then.
		String destFeature = data.getDestFeature().getName();
		String className = data.getStringOriginClass();

		// Step 1 - Make destination feature concrete
		AOperation makeConcrete = new MakeFeatureConcreteOperation("MakeFeatureConcrete", this, this.featureProject, destFeature);
		// operations is appended to without clearing, so each call adds another full set.
		// Operations run in list order, so these two run before any member operation.
		operations.add(makeConcrete);
		// Step 2 - Create class to pull up to
		AOperation createClass = new CreateClassOperation("CreateClass", this, origFeature, destFeature, className);
		operations.add(createClass);

		// Step 3 - Move each member
		for (ClassMember cm : data.getMembers()) {
			// One operation is added per selected member. An empty member list adds none.
			AOperation moveMember = new PullUpMemberOperation("MoveMethod", this, origFeature, destFeature, className, cm);
			operations.add(moveMember);
		}
		/* Step 4 - Remove members which are available in another subtype */
		for (PullUpData.SubType st : data.getSubTypes()) {
			// Removals are added last, so they run after every member operation.
			AOperation removeSubType = new RemoveMethodOperation("RemoveMethod", this, st.feature, st.clazz, st.method);
			operations.add(removeSubType);
		}
	}

	@Override
	public String toString() {
		// Concatenating with "" yields "null" for a null data instead of throwing.
		return "" + data;
	}

}
