/*
 * Stand-in for FeatureIDE's IComposerExtension: the composer that builds a project's FST model.
 */
package de.ovgu.featureide.core.builder;

import de.ovgu.featureide.core.IFeatureProject;

public interface IComposerExtension {

	void initialize(IFeatureProject project);

	void buildFSTModel();
}
