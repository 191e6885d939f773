/*
 * Builds a wizard page whose only content is a group titled for pull up problems, filled with a
 * bordered, scrollable Java source viewer from the JDT user interface that uses the Java editor
 * font.
 */
package de.mideno.vampire.ui.wizards;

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

public class ProblemWizardPage extends WizardPage {

	/**
	 * Leaves title and description unset; the three-argument constructor passes a title and image
	 * to the base page.
	 */
	public ProblemWizardPage(String pageName) {
		super(pageName);
	}

	public ProblemWizardPage(String pageName, String title,
			ImageDescriptor titleImage) {
		super(pageName, title, titleImage);
	}

	@Override
	public void createControl(Composite parent) {
		//Wizard Page layout stuff
		GridLayout gridLayout = new GridLayout();
		Composite container = new Composite(parent, SWT.NONE);
		container.setLayout(gridLayout);
		setControl(container);
		GridLayout layout = new GridLayout();
		layout.numColumns = 1;
		
		Group grpOrigin = new Group(container, SWT.NONE);
		grpOrigin.setText("Pull Up Problems");
		grpOrigin.setLayoutData(new GridData(GridData.FILL_HORIZONTAL));
		grpOrigin.setLayout(layout);
		
		// The combined preference store of the JDT plugin supplies the editor settings the viewer
		// reads.
		IPreferenceStore preferenceStore = JavaPlugin.getDefault().getCombinedPreferenceStore();
		// The two nulls stand for the vertical and overview rulers and false turns off the
		// annotation overview, so only the text area shows; the style bits give multi-line text
		// with scroll bars and a border.
		JavaSourceViewer fSourceViewer =  new JavaSourceViewer(grpOrigin, null, null, false, 
				SWT.MULTI | SWT.FULL_SELECTION | 
		        SWT.V_SCROLL | SWT.H_SCROLL | SWT.BORDER,
		        preferenceStore);
		
		//source view inside grpOrigin
		fSourceViewer.getControl().setLayoutData(new GridData(GridData.FILL_BOTH));
		// Uses the font registered for Java editor text, so source here looks as it does in the
		// editor.
		fSourceViewer.getControl().setFont(
		    JFaceResources.getFont(PreferenceConstants.EDITOR_TEXT_FONT));
		fSourceViewer.getControl().setLayoutData(new GridData(GridData.FILL_BOTH));

	}

}
