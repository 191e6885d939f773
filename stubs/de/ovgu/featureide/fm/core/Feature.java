/*
 * Stand-in for FeatureIDE's Feature: one node of the feature tree with its name, parent,
 * children, group type and abstract and mandatory flags; fire notifies the feature's listeners.
 */
package de.ovgu.featureide.fm.core;

import java.beans.PropertyChangeEvent;
import java.beans.PropertyChangeListener;
import java.util.LinkedList;
import java.util.List;

public class Feature {

	private final String name;
	private Feature parent;
	private final LinkedList<Feature> children = new LinkedList<Feature>();
	/** The group type of the feature's children as named in model.xml: "and", "or" or "alt". */
	private String group = "and";
	private boolean isAbstract;
	private boolean mandatory;
	private final List<PropertyChangeListener> listeners = new LinkedList<PropertyChangeListener>();

	public Feature(String name) {
		this.name = name;
	}

	public String getName() {
		return name;
	}

	public Feature getParent() {
		return parent;
	}

	public boolean isRoot() {
		return parent == null;
	}

	public LinkedList<Feature> getChildren() {
		return children;
	}

	public void addChild(Feature child) {
		child.parent = this;
		children.add(child);
	}

	public String getGroup() {
		return group;
	}

	public void setGroup(String group) {
		this.group = group;
	}

	public boolean isAbstract() {
		return isAbstract;
	}

	public boolean isConcrete() {
		return !isAbstract;
	}

	public void setAbstract(boolean value) {
		isAbstract = value;
	}

	public boolean isMandatory() {
		return mandatory;
	}

	public void setMandatory(boolean mandatory) {
		this.mandatory = mandatory;
	}

	public void addListener(PropertyChangeListener listener) {
		listeners.add(listener);
	}

	public void fire(PropertyChangeEvent event) {
		for (PropertyChangeListener listener : listeners) {
			listener.propertyChange(event);
		}
	}

	@Override
	public String toString() {
		return name;
	}
}
