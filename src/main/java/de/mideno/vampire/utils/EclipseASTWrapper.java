package de.mideno.vampire.utils;

import de.ovgu.featureide.core.IFeatureProject;
import de.ovgu.featureide.core.fstmodel.FSTFeature;
import de.ovgu.featureide.core.fstmodel.FSTRole;
import de.mideno.vampire.exceptions.ElementNotFoundException;

import java.util.List;

public class EclipseASTWrapper {
	/**
	 * Adds one entry per feature and role in the FST model. Duplicates collapse in the container,
	 * and each entry reads and parses its file when created.
	 */
	public static CompilationUnitContainer getFileInformation(IFeatureProject project) {

		if (project == null) { 
			System.out.println("print: no project");
		}
		
		if (project.getFSTModel() == null) {
			System.out.println("print: FST fehlt wieder");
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
	
}
