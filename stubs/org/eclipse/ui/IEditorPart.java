/*
 * Stand-in for the Eclipse workbench's IEditorPart: an open editor.
 */
package org.eclipse.ui;

public interface IEditorPart {

	String getTitleToolTip();
}
