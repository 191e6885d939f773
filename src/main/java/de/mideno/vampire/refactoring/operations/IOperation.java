package de.mideno.vampire.refactoring.operations;

import de.mideno.vampire.refactoring.Problem;
import de.mideno.vampire.refactoring.rules.IRule;

import java.util.List;

/**
 * Contract for refactoring steps. Rules append what they find to the problems list passed to
 * checkPreconditions. AOperation derives "optional" as the negation of "mandatory".
 */
public interface IOperation {
		
	/**
	 * Returns a list of all preconditions, that must be fulfilled that the current operation can be executed
	 * 
	 * 
	 * 
	 * @return all preconditions of the current operation
	 */
	public List<IRule> getPreconditions();
	
	/**
	 * Returns true if all preconditions are fulfilled, otherwise it returns false
	 * 
	 * @return true if all preconditions are fulfilled, otherwise false
	 */
	public boolean checkPreconditions(List<Problem> problems);

	
	/**
	 * Indicates if current operation is optional
	 * 
	 * @return true if operation is optional, otherwise false
	 */
	public boolean isOperationOptional();
	
	/**
	 * Indicates if current operation is mandatory
	 * 
	 * @return true if operation is mandatory, otherwise false
	 */
	public boolean isOperationMandatory();
}
