/*
 * Contract for an action that checks its conditions, performs itself and undoes itself, each step
 * returning a boolean.
 */
package de.mideno.vampire.refactoring.actions;

public interface IAction {
	public boolean checkConditions();
	public boolean performAction();
	public boolean undoAction();
}
