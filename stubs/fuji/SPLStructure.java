/*
 * Stand-in for Fuji's SPLStructure: the features of the product line in the order given to Main.
 */
package fuji;

import AST.CompilationUnit;

import java.io.File;
import java.util.List;

public class SPLStructure {

	private final List<String> features;

	public SPLStructure(List<String> features) {
		this.features = features;
	}

	/** The index of the feature whose folder holds the unit's file, or -1. */
	public int determineFeatureID(CompilationUnit unit) {
		return features.indexOf(new File(unit.pathName()).getAbsoluteFile().getParentFile().getName());
	}
}
