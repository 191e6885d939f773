/*
 * Stand-in for the running Eclipse workbench: one window with one page on the default SWT display.
 * It keeps the selection of each part, the open editors with the active one, and hands the
 * operation history on to the real one of org.eclipse.core.commands.
 */
package org.eclipse.ui.internal;

import java.util.HashMap;
import java.util.LinkedList;
import java.util.List;
import java.util.Map;

import org.eclipse.core.commands.operations.IOperationHistory;
import org.eclipse.core.commands.operations.OperationHistoryFactory;
import org.eclipse.jface.viewers.ISelection;
import org.eclipse.jface.viewers.StructuredSelection;
import org.eclipse.swt.widgets.Display;
import org.eclipse.swt.widgets.Shell;
import org.eclipse.ui.IEditorPart;
import org.eclipse.ui.IEditorReference;
import org.eclipse.ui.ISelectionService;
import org.eclipse.ui.IWorkbench;
import org.eclipse.ui.IWorkbenchPage;
import org.eclipse.ui.IWorkbenchWindow;
import org.eclipse.ui.operations.IWorkbenchOperationSupport;
import org.eclipse.ui.services.IServiceLocator;

public final class Workbench implements IWorkbench, IWorkbenchWindow, IWorkbenchPage, ISelectionService,
		IWorkbenchOperationSupport, IServiceLocator {

	private static final Workbench INSTANCE = new Workbench();

	private Shell shell;
	private final Map<String, ISelection> selections = new HashMap<String, ISelection>();
	private final List<IEditorReference> editors = new LinkedList<IEditorReference>();
	private IEditorPart activeEditor;

	private Workbench() {
	}

	public static Workbench getInstance() {
		return INSTANCE;
	}

	/** Sets what the part partId has selected, e.g. files in org.eclipse.jdt.ui.PackageExplorer. */
	public void setSelection(String partId, ISelection selection) {
		selections.put(partId, selection);
	}

	/** Adds an open editor and makes it the active one. */
	public void openEditor(IEditorReference editor) {
		editors.add(editor);
		activeEditor = editor.getEditor(true);
	}

	public void closeAllEditors() {
		editors.clear();
		activeEditor = null;
	}

	@Override
	public IWorkbenchWindow getActiveWorkbenchWindow() {
		return this;
	}

	@Override
	public IWorkbenchOperationSupport getOperationSupport() {
		return this;
	}

	@Override
	public IOperationHistory getOperationHistory() {
		return OperationHistoryFactory.getOperationHistory();
	}

	@Override
	public synchronized Shell getShell() {
		if (shell == null || shell.isDisposed()) {
			shell = new Shell(Display.getDefault());
			shell.setText("Workbench");
		}
		return shell;
	}

	@Override
	public ISelectionService getSelectionService() {
		return this;
	}

	@Override
	public ISelection getSelection(String partId) {
		return selections.getOrDefault(partId, StructuredSelection.EMPTY);
	}

	@Override
	public IWorkbenchPage getActivePage() {
		return this;
	}

	@Override
	public IWorkbenchPage[] getPages() {
		return new IWorkbenchPage[] { this };
	}

	@Override
	public IEditorPart getActiveEditor() {
		return activeEditor;
	}

	@Override
	public IEditorReference[] getEditorReferences() {
		return editors.toArray(new IEditorReference[0]);
	}

	@Override
	public <T> T getService(Class<T> api) {
		return api.isInstance(this) ? api.cast(this) : null;
	}
}
