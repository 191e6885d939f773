/*
 * Stand-in for JDT UI's Java editor: an editor open on one Java file; its title tool tip is the
 * file's workspace path without the leading slash (Project/features/Feature/X.java).
 */
package org.eclipse.jdt.internal.ui.javaeditor;

import org.eclipse.core.resources.IFile;
import org.eclipse.ui.IEditorPart;
import org.eclipse.ui.IEditorReference;

public class CompilationUnitEditor implements IEditorPart, IEditorReference {

	public static final String ID = "org.eclipse.jdt.ui.CompilationUnitEditor";

	private final IFile file;

	public CompilationUnitEditor(IFile file) {
		this.file = file;
	}

	public IFile getFile() {
		return file;
	}

	@Override
	public String getTitleToolTip() {
		return file.getFullPath().makeRelative().toString();
	}

	@Override
	public String getId() {
		return ID;
	}

	@Override
	public IEditorPart getEditor(boolean restore) {
		return this;
	}
}
