package de.mideno.vampire.refactoring;

import org.eclipse.core.runtime.IProgressMonitor;
import org.eclipse.core.runtime.IStatus;

/**
 * Refactoring contract: requirements are checked and performed, then the refactoring is checked
 * and performed. Initialisation is only checked.
 */
public interface ISplRefactoring {

	/**
	 * Checks the refactoring initialisation for problems.
	 * 
	 * @return true if there are no errors
	 */
	public boolean checkInitialisation();
	
	/**
	 * Checks the requirement operations for problems.
	 * 
	 * @return true if there are no errors
	 */
	public boolean checkRequirements();
	
	/**
	 * Checks the refactoring operations for problems.
	 * 
	 * @return true if there are no errors
	 */
	public boolean checkRefactoring();
	
	/**
	 * Executes the requirements operations.
	 * 
	 * @param monitor
	 *            The {@link IProgressMonitor} ref
	 * @return The status of that refactoring
	 */
	public IStatus performRequirements(IProgressMonitor monitor);
	
	/**
	 * Executes the refactoring operations.
	 * 
	 * @param monitor
	 *            The {@link IProgressMonitor} ref
	 * @return The status of that refactoring
	 */
	public IStatus performRefactoring(IProgressMonitor monitor);
	
}
