/*
 * Stand-in for JDT UI's JavaSourceViewer: the real jface.text SourceViewer, created with the
 * preference store of the Java editor.
 */
package org.eclipse.jdt.internal.ui.javaeditor;

import org.eclipse.jface.preference.IPreferenceStore;
import org.eclipse.jface.text.source.IOverviewRuler;
import org.eclipse.jface.text.source.IVerticalRuler;
import org.eclipse.jface.text.source.SourceViewer;
import org.eclipse.swt.widgets.Composite;

public class JavaSourceViewer extends SourceViewer {

	protected final IPreferenceStore preferenceStore;

	public JavaSourceViewer(Composite parent, IVerticalRuler verticalRuler, IOverviewRuler overviewRuler,
			boolean showAnnotationsOverview, int styles, IPreferenceStore store) {
		super(parent, verticalRuler, overviewRuler, showAnnotationsOverview, styles);
		this.preferenceStore = store;
	}
}
