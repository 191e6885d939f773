/*
 * Stand-in for a FeatureIDE composer of Java feature modules: builds the FST model of the project
 * it was initialised with from every feature folder's Java files.
 */
package de.ovgu.featureide.core.builder;

import de.ovgu.featureide.core.FeatureProject;
import de.ovgu.featureide.core.IFeatureProject;
import de.ovgu.featureide.core.fstmodel.FSTModel;
import de.ovgu.featureide.fm.core.Feature;

import java.util.Arrays;
import java.util.LinkedList;
import java.util.List;

import org.eclipse.core.resources.IFolder;

public class JavaComposer implements IComposerExtension {

	private IFeatureProject project;

	@Override
	public void initialize(IFeatureProject project) {
		this.project = project;
	}

	/** Reads the features in the feature model's tree order; a feature without a folder has no FST feature. */
	@Override
	public void buildFSTModel() {
		FSTModel model = new FSTModel();
		List<Feature> features = new LinkedList<Feature>();
		collect(project.getFeatureModel().getRoot(), features);
		for (Feature feature : features) {
			IFolder folder = project.getSourceFolder().getFolder(feature.getName());
			String[] files = folder.getLocation().toFile().list((dir, name) -> name.endsWith(".java"));
			if (files == null) {
				continue;
			}
			Arrays.sort(files);
			for (String file : files) {
				model.addRole(feature.getName(), file, folder.getFile(file));
			}
		}
		((FeatureProject) project).setFSTModel(model);
	}

	private static void collect(Feature feature, List<Feature> result) {
		result.add(feature);
		for (Feature child : feature.getChildren()) {
			collect(child, result);
		}
	}
}
