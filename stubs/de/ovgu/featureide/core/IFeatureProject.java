/*
 * Stand-in for FeatureIDE's IFeatureProject: the members of a feature project that the plug-in
 * calls, plus the configuration folder. FeatureProject implements it for a project folder.
 */
package de.ovgu.featureide.core;

import de.ovgu.featureide.core.builder.IComposerExtension;
import de.ovgu.featureide.core.fstmodel.FSTModel;
import de.ovgu.featureide.fm.core.FeatureModel;

import org.eclipse.core.resources.IFile;
import org.eclipse.core.resources.IFolder;
import org.eclipse.core.resources.IProject;
import org.eclipse.core.resources.IResource;

public interface IFeatureProject {

	IProject getProject();

	String getProjectName();

	FeatureModel getFeatureModel();

	IFile getModelFile();

	/** The FST model, null until the composer has built it. */
	FSTModel getFSTModel();

	IComposerExtension getComposer();

	/** The folder holding one folder per feature. */
	IFolder getSourceFolder();

	/** The file-system location of the source folder. */
	String getSourcePath();

	IFolder getConfigFolder();

	String getProjectBuildPath();

	/** The name of the feature folder that resource lies in, or null. */
	String getFeatureName(IResource resource);
}
