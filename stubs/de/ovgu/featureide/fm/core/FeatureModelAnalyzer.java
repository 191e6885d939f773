/*
 * Stand-in for FeatureIDE's FeatureModelAnalyzer: created for one feature model; the stand-in runs
 * no analysis of its own, so there is nothing for cancel to stop.
 */
package de.ovgu.featureide.fm.core;

public class FeatureModelAnalyzer {

	public FeatureModelAnalyzer(FeatureModel featureModel) {
	}

	public void cancel(boolean value) {
	}
}
