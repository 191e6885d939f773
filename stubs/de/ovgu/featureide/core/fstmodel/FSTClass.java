/*
 * Stand-in for FeatureIDE's FSTClass: a class named by its file name (Maler.java) with its role in
 * each feature that declares it.
 */
package de.ovgu.featureide.core.fstmodel;

import java.util.LinkedHashMap;
import java.util.Map;

public class FSTClass {

	private final String name;
	private final Map<String, FSTRole> roles = new LinkedHashMap<String, FSTRole>();

	public FSTClass(String name) {
		this.name = name;
	}

	public String getName() {
		return name;
	}

	public FSTRole getRole(String featureName) {
		return roles.get(featureName);
	}

	void addRole(String featureName, FSTRole role) {
		roles.put(featureName, role);
	}

	@Override
	public String toString() {
		return name;
	}
}
