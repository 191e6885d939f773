/*
 * Keeps a list of CompilationUnitData entries for one feature project, at most one per pair of
 * feature and role name; lookups scan the list linearly and compare both names with equals.
 */
package de.mideno.vampire.utils;

import de.ovgu.featureide.core.IFeatureProject;
import de.mideno.vampire.exceptions.ElementNotFoundException;

import java.util.Iterator;
import java.util.LinkedList;
import java.util.List;

public class CompilationUnitContainer {
	private List<CompilationUnitData> items;
	private IFeatureProject project;
	
	public CompilationUnitContainer(IFeatureProject project) {
		this.project = project;
		this.items = new LinkedList<CompilationUnitData>();
	}
	
	/**
	 * Returns the internal list itself, so additions made through it bypass the duplicate check.
	 */
	public List<CompilationUnitData> getCompilationUnits() {
		return items;
	}
	
	/**
	 * The entry is constructed, which reads and parses its file, before the duplicate check, so
	 * adding an existing pair still does that work and then drops the new entry.
	 */
	public void addElement(String featureName, String roleName) {
		CompilationUnitData element = new CompilationUnitData(project, featureName, roleName);
		this.addItem(element);
	}

	public void addItem(CompilationUnitData element) {
		if (contains(element) == false)
			this.items.add(element);
	}
	
	public boolean contains(CompilationUnitData element) {
		return contains(element.getFeatureName(), element.getRoleName());
	}

	public boolean contains(String featureName, String roleName) {
		for (Iterator<CompilationUnitData> iterator = items.iterator(); iterator.hasNext();) {
			CompilationUnitData element = iterator.next();
			if ((element.getFeatureName().equals(featureName)) && (element.getRoleName().equals(roleName))) {
				return true;
			}
		}
		return false;
	}
	
	/**
	 * Returns the first entry matching both names, and throws instead of returning null when none
	 * does.
	 */
	public CompilationUnitData getElement(String featureName, String roleName) throws ElementNotFoundException {
		for (Iterator<CompilationUnitData> iterator = items.iterator(); iterator.hasNext();) {
			CompilationUnitData item = iterator.next();
			if ((item.getFeatureName().equals(featureName)) && (item.getRoleName().equals(roleName))) {
				return item;
			}
		}
		throw new ElementNotFoundException("Couldn't find entry for feature \"" + featureName + "\" and class \"" + roleName + "\"");
	}
}
