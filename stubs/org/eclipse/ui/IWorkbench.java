/*
 * Stand-in for the Eclipse workbench's IWorkbench.
 */
package org.eclipse.ui;

import org.eclipse.ui.operations.IWorkbenchOperationSupport;

public interface IWorkbench {

	IWorkbenchWindow getActiveWorkbenchWindow();

	IWorkbenchOperationSupport getOperationSupport();
}
