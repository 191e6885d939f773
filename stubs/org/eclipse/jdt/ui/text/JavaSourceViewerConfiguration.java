/*
 * Stand-in for JDT UI's JavaSourceViewerConfiguration: the real jface.text source viewer
 * configuration, with the colour manager and preference store it was created with.
 */
package org.eclipse.jdt.ui.text;

import org.eclipse.jface.preference.IPreferenceStore;
import org.eclipse.jface.text.source.SourceViewerConfiguration;
import org.eclipse.ui.IEditorPart;

public class JavaSourceViewerConfiguration extends SourceViewerConfiguration {

	protected final IColorManager colorManager;
	protected final IPreferenceStore preferenceStore;

	public JavaSourceViewerConfiguration(IColorManager colorManager, IPreferenceStore preferenceStore, IEditorPart editor,
			String partitioning) {
		this.colorManager = colorManager;
		this.preferenceStore = preferenceStore;
	}
}
