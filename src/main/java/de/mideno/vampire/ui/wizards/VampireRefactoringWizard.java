/*
 * Holds the finish logic shared by the refactoring wizards: on finish it checks the refactoring's
 * requirements, then the refactoring itself, and only when both pass runs it as a background
 * Eclipse job. Reported problems are printed to standard output.
 */
package de.mideno.vampire.ui.wizards;

import de.ovgu.featureide.core.IFeatureProject;
import de.mideno.vampire.refactoring.ASplRefactoring;
import de.mideno.vampire.refactoring.Problem;

import java.util.List;

import org.eclipse.core.runtime.IProgressMonitor;
import org.eclipse.core.runtime.IStatus;
import org.eclipse.core.runtime.Status;
import org.eclipse.core.runtime.jobs.Job;
import org.eclipse.jface.wizard.Wizard;

public abstract class VampireRefactoringWizard extends Wizard {

	/**
	 * Project which will be refactored.
	 */
	protected IFeatureProject featureProject;
	
	/**
	 * Refactoring, which will be used.
	 */
	protected ASplRefactoring splRefactoring;
	
	/**
	 * Title of wizard.
	 */
	private final String title = "Refactoring VAmPIRE";
	
	/**
	 * Creates a new VAmPIRE generic refactoring wizard.
	 * 
	 * @param featureProject	selected feature project to be refactored
	 * @param refactoring		refactoring
	 */
	public VampireRefactoringWizard(IFeatureProject featureProject, ASplRefactoring refactoring) {
		setWindowTitle(title);
		this.featureProject = featureProject;
		this.splRefactoring = refactoring;

	}
	
	
	public IFeatureProject getFeatureProject() {
		return this.featureProject;
	}
	

	@Override
	public boolean performFinish() {
		// A failed requirement check reads its problems from getProblemsInit, while a failed
		// refactoring check or run reads getProblems.
		boolean requirementsOk = splRefactoring.checkRequirements();
		
		if (requirementsOk) {
			boolean refactoringOk = splRefactoring.checkRefactoring();
			
			if (refactoringOk) {
				// The job is named after the refactoring, which is how it appears in Eclipse
				// progress reporting.
				Job job = new Job("Refactoring: " + splRefactoring.getRefactoringName()) {
					
					@Override
					protected IStatus run(IProgressMonitor monitor) {
						monitor.beginTask("Running refactoring operations", 100);
						IStatus status = splRefactoring.performRefactoring(monitor);
						
						// This is a reference comparison, so only the shared OK_STATUS instance
						// counts as success; any other status object, even one with OK severity,
						// leads to problems being printed.
						if (status != Status.OK_STATUS) {
							List<Problem> probs = splRefactoring.getProblems();
							handleProblems(probs);
						}
						
						return status;
					}
					
				};
				// Scheduling returns at once, so performFinish does not wait for the refactoring
				// to end.
				job.schedule();
			}
			else {
				List<Problem> probs = splRefactoring.getProblems();
				handleProblems(probs);
			} 
		}
		else {
			List<Problem> probs = splRefactoring.getProblemsInit();
			handleProblems(probs);
		}

		// Returns true on every path, so the wizard closes even when a check fails.
		return true;
	}
	
	private void handleProblems(List<Problem> problems) {
		System.out.println("Encountered problems:");
		for (Problem problem : problems) {
			System.out.println("\t" + problem.getTypeText() + " " + problem.getProblemText());
		}
	}
	
	
}
