/*
 * Stand-in for the Eclipse workbench's IEditorActionDelegate: an action contributed to an editor's pop-up menu.
 */
package org.eclipse.ui;

import org.eclipse.jface.action.IAction;
import org.eclipse.jface.viewers.ISelection;

public interface IEditorActionDelegate {

	void setActiveEditor(IAction action, IEditorPart targetEditor);

	void selectionChanged(IAction action, ISelection selection);

	void run(IAction action);
}
