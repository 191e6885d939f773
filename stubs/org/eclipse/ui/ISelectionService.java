/*
 * Stand-in for the Eclipse workbench's ISelectionService: the current selection of each part.
 */
package org.eclipse.ui;

import org.eclipse.jface.viewers.ISelection;

public interface ISelectionService {

	ISelection getSelection(String partId);
}
