/*
 * Stand-in for FeatureIDE's FeatureModel: the feature tree read from model.xml, its concrete
 * features, the feature order, and change notifications to registered listeners.
 */
package de.ovgu.featureide.fm.core;

import java.beans.PropertyChangeEvent;
import java.beans.PropertyChangeListener;
import java.util.HashMap;
import java.util.LinkedList;
import java.util.List;
import java.util.Map;

import org.eclipse.core.resources.IFile;

public class FeatureModel implements PropertyConstants {

	private final Map<String, Feature> features = new HashMap<String, Feature>();
	private Feature root;
	private final List<String> featureOrderList = new LinkedList<String>();
	private boolean featureOrderUserDefined;
	private final List<PropertyChangeListener> listeners = new LinkedList<PropertyChangeListener>();

	/** Sets the root and registers it and all its descendants by name. */
	public void setRoot(Feature root) {
		this.root = root;
		features.clear();
		addFeatures(root);
	}

	private void addFeatures(Feature feature) {
		features.put(feature.getName(), feature);
		for (Feature child : feature.getChildren()) {
			addFeatures(child);
		}
	}

	public Feature getRoot() {
		return root;
	}

	public Feature getFeature(String name) {
		return features.get(name);
	}

	/** Concrete features in tree order (pre-order from the root). */
	public LinkedList<Feature> getConcreteFeatures() {
		LinkedList<Feature> result = new LinkedList<Feature>();
		collectConcrete(root, result);
		return result;
	}

	private void collectConcrete(Feature feature, List<Feature> result) {
		if (feature == null) {
			return;
		}
		if (feature.isConcrete()) {
			result.add(feature);
		}
		for (Feature child : feature.getChildren()) {
			collectConcrete(child, result);
		}
	}

	public LinkedList<String> getConcreteFeatureNames() {
		LinkedList<String> names = new LinkedList<String>();
		for (Feature feature : getConcreteFeatures()) {
			names.add(feature.getName());
		}
		return names;
	}

	/** The user-defined feature order, empty when model.xml defines none. */
	public List<String> getFeatureOrderList() {
		return featureOrderList;
	}

	public boolean isFeatureOrderUserDefined() {
		return featureOrderUserDefined;
	}

	public void setFeatureOrderList(List<String> order, boolean userDefined) {
		featureOrderList.clear();
		featureOrderList.addAll(order);
		featureOrderUserDefined = userDefined;
	}

	/** Features cannot be renamed in this stand-in, so every name maps to itself. */
	public String getNewName(String name) {
		return name;
	}

	/** Features cannot be renamed in this stand-in, so there is no renaming to perform. */
	public void performRenamings(IFile modelFile) {
	}

	public void addListener(PropertyChangeListener listener) {
		listeners.add(listener);
	}

	public void handleModelDataChanged() {
		fire(MODEL_DATA_CHANGED);
	}

	public void handleModelLayoutChanged() {
		fire(MODEL_LAYOUT_CHANGED);
	}

	public void handleModelDataLoaded() {
		fire(MODEL_DATA_LOADED);
	}

	private void fire(String property) {
		PropertyChangeEvent event = new PropertyChangeEvent(this, property, Boolean.FALSE, Boolean.TRUE);
		for (PropertyChangeListener listener : listeners) {
			listener.propertyChange(event);
		}
	}

	public FeatureModelAnalyzer getAnalyser() {
		return new FeatureModelAnalyzer(this);
	}

	@Override
	public String toString() {
		return "FeatureModel" + getConcreteFeatureNames();
	}
}
