/*
 * Stand-in for the Eclipse workbench's IWorkbenchPage: the active editor and the open editors.
 */
package org.eclipse.ui;

public interface IWorkbenchPage {

	IEditorPart getActiveEditor();

	IEditorReference[] getEditorReferences();
}
