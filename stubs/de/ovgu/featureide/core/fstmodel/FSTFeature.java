/*
 * Stand-in for FeatureIDE's FSTFeature: a feature's folder with one role per class file.
 */
package de.ovgu.featureide.core.fstmodel;

import java.util.LinkedList;

public class FSTFeature {

	private final String name;
	private final LinkedList<FSTRole> roles = new LinkedList<FSTRole>();

	public FSTFeature(String name) {
		this.name = name;
	}

	public String getName() {
		return name;
	}

	public LinkedList<FSTRole> getRoles() {
		return roles;
	}

	public FSTRole getRole(String className) {
		for (FSTRole role : roles) {
			if (role.getFSTClass().getName().equals(className)) {
				return role;
			}
		}
		return null;
	}

	@Override
	public String toString() {
		return name;
	}
}
