package de.mideno.vampire.ui.wizards;

/**
 * Interface between wizard and wizard pages of refactoring.
 * 
 *
 */
public interface IRefactoringWizardPage {

	/**
	 * Update the refactoring wizard page.
	 */
	void update();
}
