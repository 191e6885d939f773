package de.mideno.vampire.refactoring.rules;

import de.mideno.vampire.refactoring.Problem;

import java.util.List;

public interface IRule {
	/**
	 * Check if the selected code can be refactored
	 * o must be editable (Header-Code for example not)
	 * o syntax level (selected code shouldn't have syntax errors)
	 * o Feature-Conditions are met (abstract Feature for example)
	 * o correct level (Refinement, Feature, ...)
	 * o ...
	 * 
	 * @param problems If an error occurred, a message should be added to the List 
	 * 					in form of the {@link Problem} object
	 * 
	 * @return if the rule verifies ({@code true}), or if an error exists (
	 * 			{@code false}) - for instance, if the conditions for the precondition
	 * 			rules are not met
	 */
	boolean checkRule(List<Problem> problems);
	
	/**
	 * Returns the preconditions rules as an list
	 * @return
	 */
	List<IRule> getPreconditionedRules();
	
	/**
	 * holds if the rule has preconditions
	 * @return
	 */
	boolean hasPreconditions();
	
	/**
	 * Check the precondition of the concrete rule
	 * @param problems If an error occurred, a message should be added to the List 
	 * 					in form of the {@link Problem} object
	 * @return if all rules verify (implicit and)
	 */
	boolean checkPreconditions(List<Problem> problems);
	
}
