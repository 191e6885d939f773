/*
 * Stand-in for the Eclipse workbench's IWorkbenchOperationSupport.
 */
package org.eclipse.ui.operations;

import org.eclipse.core.commands.operations.IOperationHistory;

public interface IWorkbenchOperationSupport {

	IOperationHistory getOperationHistory();
}
