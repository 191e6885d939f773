/*
 * Stand-in for FeatureIDE's FSTField: a field of a role, named "name : Type".
 */
package de.ovgu.featureide.core.fstmodel;

public class FSTField {

	private final String fullName;

	public FSTField(String name, String type) {
		this.fullName = name + " : " + type;
	}

	public String getFullName() {
		return fullName;
	}

	@Override
	public String toString() {
		return fullName;
	}
}
