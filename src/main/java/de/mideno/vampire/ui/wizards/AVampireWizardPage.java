package de.mideno.vampire.ui.wizards;

import org.eclipse.jface.wizard.WizardPage;
import org.eclipse.swt.graphics.Point;
import org.eclipse.swt.widgets.Composite;

/**
 * Base class for VAmPIRE wizard pages.
 * 
 *
 */
public class AVampireWizardPage extends WizardPage {

	/**
	 * Width of wizard window.
	 */
	private final int WINDOW_WIDTH = 700;
	
	/**
	 * Height of wizard window.
	 */
    private final int WINDOW_HEIGHT = 700;
	
	
	/**
	 * Creates a new wizard page for VAmPIRE.
	 * 
	 * @param pageName	page name
	 */
	protected AVampireWizardPage(String pageName) {
		super(pageName);
	}


	
	@Override
	public void createControl(Composite parent) {

		// getShell() can return null before the page sits in a wizard container; the size is then
		// left unchanged.
		if (this.getShell() != null) {
			// 700 and 700 are only width and height hints, so the shell gets its preferred size
			// for those hints.
			Point size = this.getShell().computeSize(WINDOW_WIDTH, WINDOW_HEIGHT);
			this.getShell().setSize(size);
		}

	}

}
