package de.mideno.vampire.utils;

import de.ovgu.featureide.core.IFeatureProject;
import de.ovgu.featureide.core.fstmodel.FSTFeature;
import de.ovgu.featureide.core.fstmodel.FSTRole;
import de.mideno.vampire.exceptions.ElementNotFoundException;

import java.util.List;

import org.eclipse.jdt.core.dom.CompilationUnit;
import org.eclipse.jdt.core.dom.TypeDeclaration;

public class EclipseASTWrapper {
	/**
	 * Adds one entry per feature and role in the FST model. Duplicates collapse in the container,
	 * and each entry reads and parses its file when created. Without a project or FST model the
	 * container is empty.
	 */
	public static CompilationUnitContainer getFileInformation(IFeatureProject project) {

		if (project == null) { 
			System.out.println("print: no project");
			return new CompilationUnitContainer(project);
		}
		
		if (project.getFSTModel() == null) {
			System.out.println("print: FST fehlt wieder");
			return new CompilationUnitContainer(project);
		}
		
		CompilationUnitContainer cuc = new CompilationUnitContainer(project);
		List<FSTFeature> featureList = project.getFSTModel().getFeatures();
		for (FSTFeature feature : featureList) {
			String fName = feature.getName();
			List<FSTRole> roleList = feature.getRoles();
			for (FSTRole fstRole : roleList) {
				String rName = fstRole.getFSTClass().getName();
				cuc.addElement(fName, rName);
			}
		}
		return cuc;
	}
	
	/**
	 * Creates and parses a new entry on every call and does not consult any container.
	 */
	public static CompilationUnitData getFileInformation(IFeatureProject featureProject, String feature, String clazz) throws ElementNotFoundException {
		CompilationUnitData element = new CompilationUnitData(featureProject, feature, clazz);
		return element;
	}
	
	/**
	 * Returns the top-level type the file className (e.g. "Maler.java") is named after, or the
	 * last top-level type when there is none of that name.
	 */
	public static TypeDeclaration getTypeDeclaration(CompilationUnit cu, String className) {
		List<?> types = cu.types();
		for (Object type : types) {
			if (type instanceof TypeDeclaration && (((TypeDeclaration) type).getName() + ".java").equals(className)) {
				return (TypeDeclaration) type;
			}
		}
		return (TypeDeclaration) types.get(types.size() - 1);
	}
	
}
