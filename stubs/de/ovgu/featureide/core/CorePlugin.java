/*
 * Stand-in for FeatureIDE's CorePlugin: finds the feature project of a resource, opening it the
 * first time from the project folder's model.xml.
 */
package de.ovgu.featureide.core;

import java.util.HashMap;
import java.util.Map;

import org.eclipse.core.resources.IProject;
import org.eclipse.core.resources.IResource;

public class CorePlugin {

	private static final Map<IProject, IFeatureProject> PROJECTS = new HashMap<IProject, IFeatureProject>();

	/** The feature project holding resource, or null when its project has no model.xml. */
	public static synchronized IFeatureProject getFeatureProject(IResource resource) {
		IProject project = resource.getProject();
		IFeatureProject featureProject = PROJECTS.get(project);
		if (featureProject == null && project.getFile("model.xml").exists()) {
			featureProject = new FeatureProject(project);
			PROJECTS.put(project, featureProject);
		}
		return featureProject;
	}
}
