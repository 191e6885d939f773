/*
 * Stand-in for FeatureIDE's FSTMethod: a method of a role, named "name(Type1, Type2)", with its
 * source text as body.
 */
package de.ovgu.featureide.core.fstmodel;

public class FSTMethod {

	private final String fullName;
	private final String body;

	public FSTMethod(String fullName, String body) {
		this.fullName = fullName;
		this.body = body;
	}

	public String getFullName() {
		return fullName;
	}

	public String getBody() {
		return body;
	}

	@Override
	public String toString() {
		return fullName;
	}
}
