/*
 * Builds a wizard page headed "Changes" whose content is one full-width group, titled for pull up
 * changes, holding two right-aligned labels stacked in a single column.
 */
package de.mideno.vampire.ui.wizards;

import org.eclipse.jface.resource.ImageDescriptor;
import org.eclipse.jface.wizard.WizardPage;
import org.eclipse.swt.SWT;
import org.eclipse.swt.layout.GridData;
import org.eclipse.swt.layout.GridLayout;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Group;
import org.eclipse.swt.widgets.Label;

public class ChangesWizardPage extends WizardPage {

	/**
	 * Sets the title and the description shown under it; the three-argument constructor below
	 * passes a title and image but leaves the description unset.
	 */
	public ChangesWizardPage(String pageName) {
		super(pageName);
		setTitle("Changes");
		setDescription("Following will be changed");
	}

	public ChangesWizardPage(String pageName, String title,
			ImageDescriptor titleImage) {
		super(pageName, title, titleImage);
	}

	@Override
	public void createControl(Composite parent) {
		//Wizard Page layout stuff
		GridLayout gridLayout = new GridLayout();
		Composite container = new Composite(parent, SWT.NONE);
		container.setLayout(gridLayout);
		// Registers the container as the page's control, which JFace needs before the wizard can
		// show the page.
		setControl(container);
		GridLayout layout = new GridLayout();
		// One column, so the two labels stack one below the other inside the group.
		layout.numColumns = 1;
		
		Group grpOrigin = new Group(container, SWT.NONE);
		grpOrigin.setText("Pull Up Changes");
		grpOrigin.setLayoutData(new GridData(GridData.FILL_HORIZONTAL));
		grpOrigin.setLayout(layout);
		
		Label lblFeature = new Label(grpOrigin, SWT.NONE);
		// Right and center alignment with no grabbing keeps each label at its text width, at the
		// right edge of the group's column.
		lblFeature.setLayoutData(new GridData(SWT.RIGHT, SWT.CENTER, false, false, 1, 1));
		lblFeature.setText("Label1 ");
		
		Label lblClass = new Label(grpOrigin, SWT.NONE);
		lblClass.setLayoutData(new GridData(SWT.RIGHT, SWT.CENTER, false, false, 1, 1));
		lblClass.setText("Label2 ");
	}

}
