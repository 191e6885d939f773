/*
 * Stand-in for FeatureIDE's FSTRole: one class file of one feature, with its fields and methods.
 */
package de.ovgu.featureide.core.fstmodel;

import java.util.LinkedList;

import org.eclipse.core.resources.IFile;

public class FSTRole {

	private final FSTFeature feature;
	private final FSTClass fstClass;
	private final IFile file;
	private final LinkedList<FSTField> fields = new LinkedList<FSTField>();
	private final LinkedList<FSTMethod> methods = new LinkedList<FSTMethod>();

	public FSTRole(FSTFeature feature, FSTClass fstClass, IFile file) {
		this.feature = feature;
		this.fstClass = fstClass;
		this.file = file;
	}

	public FSTClass getFSTClass() {
		return fstClass;
	}

	public IFile getFile() {
		return file;
	}

	public LinkedList<FSTField> getFields() {
		return fields;
	}

	public LinkedList<FSTMethod> getMethods() {
		return methods;
	}

	@Override
	public String toString() {
		return feature + "/" + fstClass;
	}
}
