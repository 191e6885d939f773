/*
 * Stand-in for FeatureIDE's feature project: a project folder holding model.xml, features/ (one
 * folder per feature) and configs/ (*.config files). The feature model is read when the project is
 * opened; the FST model stays null until the composer builds it.
 */
package de.ovgu.featureide.core;

import de.ovgu.featureide.core.builder.IComposerExtension;
import de.ovgu.featureide.core.builder.JavaComposer;
import de.ovgu.featureide.core.fstmodel.FSTModel;
import de.ovgu.featureide.fm.core.FeatureModel;
import de.ovgu.featureide.fm.core.io.xml.XmlFeatureModelReader;

import org.eclipse.core.resources.IFile;
import org.eclipse.core.resources.IFolder;
import org.eclipse.core.resources.IProject;
import org.eclipse.core.resources.IResource;
import org.eclipse.core.runtime.IPath;

public class FeatureProject implements IFeatureProject {

	/**
	 * These folder names are fixed here, whereas FeatureIDE reads a project's source,
	 * configuration and build paths from its project settings.
	 */
	private static final String SOURCE_FOLDER = "features";
	private static final String CONFIG_FOLDER = "configs";
	private static final String BUILD_FOLDER = "src";

	private final IProject project;
	private final FeatureModel featureModel = new FeatureModel();
	/**
	 * Always a Java composer in this stub, whereas FeatureIDE loads the composer the project was
	 * created with.
	 */
	private final IComposerExtension composer = new JavaComposer();
	private FSTModel fstModel;

	public FeatureProject(IProject project) {
		this.project = project;
		new XmlFeatureModelReader(featureModel).readFromFile(getModelFile().getLocation().toFile());
	}

	@Override
	public IProject getProject() {
		return project;
	}

	@Override
	public String getProjectName() {
		return project.getName();
	}

	@Override
	public FeatureModel getFeatureModel() {
		return featureModel;
	}

	@Override
	public IFile getModelFile() {
		return project.getFile("model.xml");
	}

	@Override
	public FSTModel getFSTModel() {
		return fstModel;
	}

	public void setFSTModel(FSTModel fstModel) {
		this.fstModel = fstModel;
	}

	@Override
	public IComposerExtension getComposer() {
		return composer;
	}

	@Override
	public IFolder getSourceFolder() {
		return project.getFolder(SOURCE_FOLDER);
	}

	@Override
	public String getSourcePath() {
		return getSourceFolder().getLocation().toOSString();
	}

	@Override
	public IFolder getConfigFolder() {
		return project.getFolder(CONFIG_FOLDER);
	}

	@Override
	public String getProjectBuildPath() {
		return BUILD_FOLDER;
	}

	@Override
	public String getFeatureName(IResource resource) {
		IPath path = resource.getProjectRelativePath();
		if (path.segmentCount() < 2 || !path.segment(0).equals(SOURCE_FOLDER)) {
			return null;
		}
		return path.segment(1);
	}
}
