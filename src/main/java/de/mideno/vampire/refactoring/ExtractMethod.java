package de.mideno.vampire.refactoring;

import de.ovgu.featureide.core.IFeatureProject;
import de.mideno.vampire.refactoring.operations.AOperation;
import de.mideno.vampire.refactoring.operations.ExtractMethodInitOperation;

/**
 * Extract Method refactoring. Only initialisation is defined; operations and requirements stay
 * empty.
 */
public class ExtractMethod extends ASplRefactoring {
	public static final String NAME = "Extract Method";

	/* The feature project instance */
	private IFeatureProject featureProject;
	/* Name of feature */
	private String featureName;
	/* Name of fully qualified class */
	private String className;
	/* Name of method */
	private String methodName;
	/* Name of extracted new method */
	private String newName;
	/* The list of parameters */
	private String[] params;
	/* The content of the new method */
	private String content;
	
	/**
	 * Constructor.
	 */
	public ExtractMethod() {
		// perform refactoring initialisation
		setInitialisation();
	}

	/**
	 * See {@link ASplRefactoring#getRefactoringName()}.
	 */
	@Override
	public String getRefactoringName() {
		return NAME;
	}

	/**
	 * See {@link ASplRefactoring#getRefactoringID()}.
	 */
	@Override
	public String getRefactoringID() {
		// The ID follows the same package-style scheme as the qualifierID in PullUp.
		return "de.mideno.vampire.refactoring.extractmethod";
	}

	/**
	 * See {@link ASplRefactoring#getRefactoringSignature()}.
	 */
	@Override
	public String getRefactoringSignature() {
		return NAME +"("+ featureName +","+ className +","+ newName+ ")";
	}

	/**
	 * Performs the refactoring initialisation.
	 */
	@Override
	protected void setInitialisation() {
		AOperation init = new ExtractMethodInitOperation(this.featureProject, this, this);
		// add a new initialisation operation
		operationsInit.clear();
		operationsInit.add(init);
	}

	/**
	 * Performs the definition of operations.
	 */
	@Override
	protected void setOperations() {
	}

	/**
	 * Performs the definition of requirements.
	 */
	@Override
	protected void setRequirements() {
	}
	
}
