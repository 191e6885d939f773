/*
 * Stand-in for FeatureIDE's feature model editor: an editor on a project's model.xml that draws no
 * diagram; saving writes its feature model to the file and clears the modified flag.
 */
package de.ovgu.featureide.fm.ui.editors;

import de.ovgu.featureide.core.IFeatureProject;
import de.ovgu.featureide.fm.core.io.xml.XmlFeatureModelWriter;

import org.eclipse.core.resources.IFile;
import org.eclipse.core.runtime.IProgressMonitor;
import org.eclipse.ui.IEditorPart;
import org.eclipse.ui.IEditorReference;

public class FeatureModelEditor implements IEditorPart, IEditorReference {

	public static final String ID = "de.ovgu.featureide.fm.ui.editors.FeatureModelEditor";

	/** The text page of the editor. */
	public final TextEditorPage textEditor = new TextEditorPage();

	private final IFeatureProject project;
	private boolean pageModified;

	public FeatureModelEditor(IFeatureProject project) {
		this.project = project;
	}

	public IFile getModelFile() {
		return project.getModelFile();
	}

	public void doSave(IProgressMonitor monitor) {
		new XmlFeatureModelWriter(project.getFeatureModel()).writeToFile(getModelFile().getLocation().toFile());
		pageModified = false;
	}

	public void setPageModified(boolean modified) {
		pageModified = modified;
	}

	public boolean isDirty() {
		return pageModified;
	}

	@Override
	public String getTitleToolTip() {
		return getModelFile().getFullPath().makeRelative().toString();
	}

	@Override
	public String getId() {
		return ID;
	}

	@Override
	public IEditorPart getEditor(boolean restore) {
		return this;
	}

	/** The text page; the stand-in has no diagram to bring up to date. */
	public static class TextEditorPage {
		public void updateDiagram() {
		}
	}
}
