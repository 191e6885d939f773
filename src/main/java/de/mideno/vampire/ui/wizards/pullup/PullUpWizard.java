/*
 * Assembles a four-step pull-up wizard from the init page, the child page, a problem page and a
 * changes page, added in that order. The first two pages receive the same PullUp object and the
 * inherited feature project, so their edits land in one shared refactoring. Moving forward or back
 * first calls update on the page being left, when that page implements IRefactoringWizardPage.
 */
package de.mideno.vampire.ui.wizards.pullup;

import de.ovgu.featureide.core.IFeatureProject;
import de.mideno.vampire.refactoring.PullUp;
import de.mideno.vampire.ui.wizards.ChangesWizardPage;
import de.mideno.vampire.ui.wizards.IRefactoringWizardPage;
import de.mideno.vampire.ui.wizards.ProblemWizardPage;
import de.mideno.vampire.ui.wizards.VampireRefactoringWizard;

import org.eclipse.jface.wizard.IWizardPage;
import org.eclipse.swt.graphics.Point;

public class PullUpWizard extends VampireRefactoringWizard {

	private PullUp pum;
	private final int WINDOW_WIDTH = 700;
	private final int WINDOW_HEIGHT = 600;
	
	public PullUpWizard (IFeatureProject featureProject, PullUp pullup) {
		super(featureProject, pullup);
		pum = pullup;
	}
	
	public PullUp getRefactoring() {
		return pum;
	}
	
	public void addPages() {
		// All three later pages share this one title string.
		String title = "ganzgro\u00c3\u0178ertitel";
		PullUpPageInit init = new PullUpPageInit();
		init.setRefactoring(pum);
		init.setFeatureProject(featureProject);
		PullUpPageChild child = new PullUpPageChild(title);
		child.setRefactoring(pum);
		child.setFeatureProject(featureProject);
		ProblemWizardPage errors = new ProblemWizardPage(title);
		ChangesWizardPage changes = new ChangesWizardPage(title);

		addPage(init);
		addPage(child);
		addPage(errors);
		addPage(changes);
		
		// window size
		if (getShell() != null) {
			// The size is set only when a shell already exists; 700 and 600 are passed to
			// computeSize as width and height hints.
			Point size = getShell().computeSize(WINDOW_WIDTH, WINDOW_HEIGHT);
			getShell().setSize(size); 
		}
	}
	
	/**
	 * JFace can also ask for the next page while refreshing the button state, so update may run
	 * without the page actually changing.
	 */
	@Override
	public IWizardPage getNextPage(IWizardPage page) {
		// Update the current page
		if (page instanceof IRefactoringWizardPage) {
			((IRefactoringWizardPage) page).update();
		}
		// Change pages
		return super.getNextPage(page);
	}	

	@Override
	public IWizardPage getPreviousPage(IWizardPage page) {
		if (page instanceof IRefactoringWizardPage) {
			((IRefactoringWizardPage) page).update();
		}
		return super.getPreviousPage(page);
	}
}
