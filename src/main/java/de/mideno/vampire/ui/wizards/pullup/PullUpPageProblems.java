/*
 * Provides a wizard page that shows a Java source viewer inside a titled group filling the page.
 * The first constructor sets the title and description, while the second passes name, title and
 * image to WizardPage and sets no description. createControl builds the group and the viewer and
 * registers the container as the page control.
 */
package de.mideno.vampire.ui.wizards.pullup;

import org.eclipse.jdt.internal.ui.JavaPlugin;
import org.eclipse.jdt.internal.ui.javaeditor.JavaSourceViewer;
import org.eclipse.jdt.ui.PreferenceConstants;
import org.eclipse.jface.preference.IPreferenceStore;
import org.eclipse.jface.resource.ImageDescriptor;
import org.eclipse.jface.resource.JFaceResources;
import org.eclipse.jface.wizard.WizardPage;
import org.eclipse.swt.SWT;
import org.eclipse.swt.layout.GridData;
import org.eclipse.swt.layout.GridLayout;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Group;

public class PullUpPageProblems extends WizardPage {
	
	/**
	 * Create the wizard page.
	 */
	public PullUpPageProblems(String pageName) {
		super(pageName);
		setTitle("Pull Up - Problems");
		setDescription("Following problems occured");
	}
	
	/**
	 * Create the wizard page.
	 */
	public PullUpPageProblems(String pageName, String title, ImageDescriptor titleImage) {
		super(pageName, title, titleImage);
	}

	/**
	 * Create contents of the wizard page.
	 * @param parent
	 */
	public void createControl(Composite parent) {
		GridLayout gridLayout = new GridLayout();
		Composite container = new Composite(parent, SWT.NONE);
		container.setLayout(gridLayout);
		setControl(container);
		// The group gets its own one-column layout so that the viewer spans the group's full
		// width.
		GridLayout layout = new GridLayout();
		layout.numColumns=1;
		
		// data
		Group grpOrigin = new Group(container, SWT.NONE);
		grpOrigin.setText("Pull Up Problems");
		grpOrigin.setLayoutData(new GridData(GridData.FILL_HORIZONTAL));
		grpOrigin.setLayout(layout);

		// Viewer erzeugen, Viewer ohne RulerColumn und ohne OverviewRuler
		
		IPreferenceStore store = JavaPlugin.getDefault().getCombinedPreferenceStore();
		// The viewer reads its settings from the combined Java preference store passed in, and its
		// style allows multiple lines and scrolling in both directions.
		JavaSourceViewer fSourceViewer = new JavaSourceViewer(grpOrigin, null, null, false, SWT.BORDER | SWT.FULL_SELECTION | SWT.V_SCROLL | SWT.H_SCROLL | SWT.MULTI, store);
		fSourceViewer.getControl().setLayoutData(new GridData(GridData.FILL_BOTH));
		
		// richtigen Font setzen
		fSourceViewer.getControl().setFont(JFaceResources.getFont(PreferenceConstants.EDITOR_TEXT_FONT));
		fSourceViewer.getControl().setLayoutData(new GridData(GridData.FILL_BOTH));
	}
}
