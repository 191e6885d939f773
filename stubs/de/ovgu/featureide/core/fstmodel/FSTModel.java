/*
 * Stand-in for FeatureIDE's FSTModel: features, classes and roles of a feature project, each role
 * parsed from its Java file with JDT DOM (fields "name : Type", methods "name(Type1, Type2)" with
 * their source as body).
 */
package de.ovgu.featureide.core.fstmodel;

import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.LinkedHashMap;
import java.util.LinkedList;
import java.util.List;
import java.util.Map;

import org.eclipse.core.resources.IFile;
import org.eclipse.jdt.core.dom.AST;
import org.eclipse.jdt.core.dom.ASTParser;
import org.eclipse.jdt.core.dom.CompilationUnit;
import org.eclipse.jdt.core.dom.FieldDeclaration;
import org.eclipse.jdt.core.dom.MethodDeclaration;
import org.eclipse.jdt.core.dom.SingleVariableDeclaration;
import org.eclipse.jdt.core.dom.TypeDeclaration;
import org.eclipse.jdt.core.dom.VariableDeclarationFragment;

public class FSTModel {

	private final Map<String, FSTFeature> features = new LinkedHashMap<String, FSTFeature>();
	private final Map<String, FSTClass> classes = new LinkedHashMap<String, FSTClass>();

	public List<FSTFeature> getFeatures() {
		return new LinkedList<FSTFeature>(features.values());
	}

	public FSTFeature getFeature(String name) {
		return features.get(name);
	}

	public FSTClass getClass(String name) {
		return classes.get(name);
	}

	public FSTRole getRole(String featureName, String className) {
		FSTFeature feature = features.get(featureName);
		return feature == null ? null : feature.getRole(className);
	}

	/**
	 * Parses file into a new role of the class className in the feature featureName.
	 */
	public void addRole(String featureName, String className, IFile file) {
		FSTFeature feature = features.computeIfAbsent(featureName, FSTFeature::new);
		FSTClass fstClass = classes.computeIfAbsent(className, FSTClass::new);
		FSTRole role = new FSTRole(feature, fstClass, file);
		FSTRole old = feature.getRole(className);
		if (old != null) {
			feature.getRoles().remove(old);
		}
		feature.getRoles().add(role);
		fstClass.addRole(featureName, role);

		String source;
		try {
			source = Files.readString(file.getLocation().toFile().toPath(), StandardCharsets.ISO_8859_1);
		} catch (IOException e) {
			throw new IllegalStateException("Could not read " + file, e);
		}
		// This stub parses each role file itself with the JDT DOM parser, whereas in FeatureIDE
		// the FST model is filled by the project's composer.
		ASTParser parser = ASTParser.newParser(AST.JLS4);
		parser.setSource(source.toCharArray());
		CompilationUnit unit = (CompilationUnit) parser.createAST(null);
		for (Object type : unit.types()) {
			if (!(type instanceof TypeDeclaration)) {
				continue;
			}
			for (FieldDeclaration field : ((TypeDeclaration) type).getFields()) {
				for (Object fragment : field.fragments()) {
					role.getFields().add(new FSTField(((VariableDeclarationFragment) fragment).getName().getIdentifier(),
							field.getType().toString()));
				}
			}
			for (MethodDeclaration method : ((TypeDeclaration) type).getMethods()) {
				List<String> params = new LinkedList<String>();
				for (Object param : method.parameters()) {
					params.add(((SingleVariableDeclaration) param).getType().toString());
				}
				String body = source.substring(method.getStartPosition(), method.getStartPosition() + method.getLength());
				role.getMethods().add(new FSTMethod(method.getName().getIdentifier() + "(" + String.join(", ", params) + ")", body));
			}
		}
	}
}
