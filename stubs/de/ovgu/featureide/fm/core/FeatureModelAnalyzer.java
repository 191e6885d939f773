/*
 * Stand-in for FeatureIDE's FeatureModelAnalyzer: bound to one feature model; an analysis in
 * progress can be told to cancel.
 */
package de.ovgu.featureide.fm.core;

public class FeatureModelAnalyzer {

	private final FeatureModel featureModel;
	private boolean canceled;

	public FeatureModelAnalyzer(FeatureModel featureModel) {
		this.featureModel = featureModel;
	}

	public void cancel(boolean value) {
		canceled = value;
	}
}
