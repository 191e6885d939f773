/*
 * Stand-in for FeatureIDE's PropertyConstants: the names of the change events that the feature
 * model stand-in sends to its listeners.
 */
package de.ovgu.featureide.fm.core;

public interface PropertyConstants {
	String MODEL_DATA_CHANGED = "MODEL_DATA_CHANGED";
	String MODEL_LAYOUT_CHANGED = "MODEL_LAYOUT_CHANGED";
	String MODEL_DATA_LOADED = "MODEL_DATA_LOADED";
}
