package de.mideno.vampire.refactoring;

import de.ovgu.featureide.core.IFeatureProject;
import de.mideno.vampire.core.CoreVampire;
import de.mideno.vampire.refactoring.operations.AOperation;
import de.mideno.vampire.refactoring.operations.IOperation;
import de.mideno.vampire.utils.CompilationUnitContainer;
import de.mideno.vampire.utils.EclipseASTWrapper;

import java.util.LinkedList;
import java.util.List;

import org.eclipse.core.commands.ExecutionException;
import org.eclipse.core.runtime.IProgressMonitor;
import org.eclipse.core.runtime.IStatus;
import org.eclipse.core.runtime.Status;

/**
 * Base refactoring with three phases: initialisation, requirements and refactoring. Each phase has
 * its own operation list and its own problem list.
 */
public abstract class ASplRefactoring implements ISplRefactoring {

	/* The feature project instance */
	protected IFeatureProject featureProject = null;
	/* Context of sources */
	protected SourceData srcData;
	/* List of problems during initialisation */
	protected List<Problem> problemsInit;
	/* List of problems during operation requirement checks */
	protected List<Problem> problemsOperationsReq;
	/* List of problems during refactoring */
	protected List<Problem> problemsRefactoring;
	/* List of operations used for the initialisation */
	protected List<AOperation> operationsInit;
	/* List of operations used for the requirements */
	protected List<AOperation> operationsReq;
	/* List of operations which will be used for refactoring */
	protected List<AOperation> operations;

	/**
	 * Default constructor.
	 */
	public ASplRefactoring() {
		problemsInit = new LinkedList<Problem>();
		
		problemsOperationsReq = new LinkedList<Problem>();
		
		problemsRefactoring = new LinkedList<Problem>();
		
		operationsInit = new LinkedList<AOperation>();
		
		operationsReq = new LinkedList<AOperation>();
		
		operations = new LinkedList<AOperation>();
	}
	
	/**
	 * Constructor.
	 * @param featureProject The feature project instance
	 */
	public ASplRefactoring(IFeatureProject featureProject) {
		this();
		this.featureProject = featureProject;
		// Both constructors create the lists; only this one has sources to load.
		this.srcData = new SourceData(featureProject);
	}
	
	
	/**
	 * Returns the feature project of this refactoring.
	 */
	public IFeatureProject getFeatureProject() {
		return featureProject;
	}
	
	/**
	 * Returns the source files as SourceData.
	 */
	public SourceData getSources() {
		return srcData;
	}
	
	/**
	 * Extracts the compilation units of the feature project.
	 */
	public CompilationUnitContainer gatherCompilationUnits() {
		return EclipseASTWrapper.getFileInformation(featureProject);
	}
	
	/**
	 * Returns the problems found during refactoring initialisation.
	 */
	public List<Problem> getProblemsInit() {
		return problemsInit;
	}
	
	/**
	 * Returns the problems found during requirements.
	 */
	public List<Problem> getProblemsReq() {
		return problemsOperationsReq;
	}
	
	/**
	 * Returns the problems found during refactoring.
	 */
	public List<Problem> getProblems() {
		return problemsRefactoring;
	}
	/**
	 * Returns the name of this refactoring.
	 */
	public abstract String getRefactoringName();

	/**
	 * Returns the id of this refactoring.
	 */
	public abstract String getRefactoringID();
	
	/**
	 * Returns the signature of this refactoring.
	 */
	public abstract String getRefactoringSignature();
	
	/**
	 * Performs the refactoring initialisation.
	 */
	protected abstract void setInitialisation();

	/**
	 * Performs the definition of operations.
	 */
	protected abstract void setOperations();

	/**
	 * Performs the definition of requirements.
	 */
	protected abstract void setRequirements();
	
	/**
	 * See {@link ISplRefactoring#checkInitialisation()}.
	 */
	public boolean checkInitialisation() {
		return checkOperations(operationsInit, problemsInit);
	}
	
	/**
	 * See {@link ISplRefactoring#checkRequirements()}.
	 */
	public boolean checkRequirements() {
		return checkOperations(operationsReq, problemsOperationsReq);
	}
	
	/**
	 * See {@link ISplRefactoring#checkRefactoring()}.
	 */
	public boolean checkRefactoring() {
		return checkOperations(operations, problemsRefactoring);
	}
	
	/**
	 * Helper method to perform the check through a list of operations.
	 */
	private boolean checkOperations(List<AOperation> operations, List<Problem> problems) {
		problems.clear();
		boolean check = true;
		// One failing mandatory operation makes the result false. An empty list returns true.
		for (IOperation item : operations) {
			// perform preconditions check
			boolean okPre = item.checkPreconditions(problems);
			// An optional operation whose preconditions fail still counts as passed.
			if (!okPre && item.isOperationOptional()) {
				// operation is optional and preconditions should be ignored
				continue;
			} else if (!okPre) {
				check = false;
			}
		}
		return check;
	}
	
	/**
	 * See {@link ISplRefactoring#performRequirements(IProgressMonitor)}.
	 */
	public IStatus performRequirements(IProgressMonitor monitor) {
		// perform the definition of requirements
		setRequirements();
		
		try {
			// execute the required operations
			int opCount = operationsReq.size();
			for (AOperation op : operationsReq) {
				// notify monitor of progress
				monitor.subTask(" " + op.getLabel());
				// Each step reports its share of the 100 units. An empty list never enters the
				// loop, so there is no division by zero.
				monitor.worked(100 / opCount);
				
				// perform preconditions check and execute
				if (op.checkPreconditions(problemsOperationsReq) || op.isOperationOptional()) {
					op.execute(monitor, null);
				}
			}
		} catch (ExecutionException e) {
			// An exception ends the loop, so the remaining operations are skipped.
			e.printStackTrace();
			return Status.CANCEL_STATUS;
		}
		
		return Status.OK_STATUS;
	}
	
	/**
	 * See {@link ISplRefactoring#performRefactoring(IProgressMonitor)}.
	 */
	public IStatus performRefactoring(IProgressMonitor monitor) {
		// The signature is logged before the operations are defined.
		CoreVampire.getDefault().logInfo("Starting refactoring: " + getRefactoringSignature(), null);
		// perform the definition of operations
		setOperations();
		
		try {
			// execute the refactoring operations
			int opCount = operations.size();
			// load source files
			getSources().loadSources();
			for (AOperation op : operations) {
				// notify monitor of progress
				monitor.subTask(" " + op.getLabel());
				monitor.worked(100 / opCount);
				
				op.execute(monitor, null);
			}
			// save the modified sources
			return getSources().saveSources(monitor);
		} catch (ExecutionException e) {
			e.printStackTrace();
			return Status.CANCEL_STATUS;
		}
	}

	

	
}
