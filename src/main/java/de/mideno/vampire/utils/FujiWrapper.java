/*
 * Turns a base directory, a list of feature names and flags into fuji command-line options, builds
 * a fuji Main from them, and exposes the composed program ASTs as an iterator. A list from either
 * buildFeatureList can be passed with a base directory to getMainProgram, and the returned Main is
 * then handed to getAstIterator. Every method is static and no state is shared.
 */
package de.mideno.vampire.utils;

import AST.Program;

import de.ovgu.featureide.core.IFeatureProject;
import de.ovgu.featureide.fm.core.Feature;

import fuji.CompilerWarningException;
import fuji.Composition;
import fuji.FeatureDirNotFoundException;
import fuji.Main;
import fuji.SemanticErrorException;
import fuji.SyntacticErrorException;
import fuji.WrongArgumentException;

import java.io.IOException;
import java.util.ArrayList;
import java.util.Collection;
import java.util.Iterator;
import java.util.LinkedList;
import java.util.List;

import org.apache.commons.cli.ParseException;

public class FujiWrapper {
	
	
	public static Main getMainProgram(String bdFeature, List<String> features, boolean fopIntro, boolean fopRefs) throws WrongArgumentException, ParseException, IOException, FeatureDirNotFoundException, SyntacticErrorException, SemanticErrorException, CompilerWarningException {
	
		ArrayList<String> options = new ArrayList<String>();
		
		// "-progmode" comes first, then "-basedir" with its value; each flag is appended only when
		// true, so bdFeature "base" with fopIntro true and fopRefs false gives [-progmode,
		// -basedir, base, -fopIntroduces].
		options.add("-progmode");
		options.add("-basedir");
		options.add(bdFeature);
		if(fopIntro)
			options.add("-fopIntroduces");
		if(fopRefs)
			options.add("-fopRefs");
		
		String [] fujiOptions = options.toArray(new String[options.size()]);
		
		Main m = new Main(fujiOptions, features);
		
		return m;
	}

	public static Main getMainProgram(String bdFeature, List<String> features, boolean fopIntro, boolean fopRefs, String outDir) throws WrongArgumentException, ParseException, IOException, FeatureDirNotFoundException, SyntacticErrorException, SemanticErrorException, CompilerWarningException {
		
		ArrayList<String> options = new ArrayList<String>();
		
		options.add("-progmode");
		options.add("-basedir");
		options.add(bdFeature);
		
		System.out.println("BDFeature: "+bdFeature);
		if(fopIntro)
			options.add("-fopIntroduces");
		if(fopRefs)
			options.add("-fopRefs");
		// An empty outDir adds no "-d" option, while a null outDir throws NullPointerException
		// here.
		if(!outDir.isEmpty()) {
			options.add("-d");
			options.add(outDir);
		}
		
		
		String [] fujiOptions = options.toArray(new String[options.size()]);
		
		Main m = new Main(fujiOptions, features);
		
		return m;
	}
	
	public static Iterator<Program> getAstIterator(Main m) {
		// The Composition is obtained by passing m to its own getComposition.
		Composition comp = m.getComposition(m);
		Iterator<Program> astIterator = comp.getASTIterator();		
		return astIterator;
	}

	public static List<String> buildFeatureList(IFeatureProject project) {
		List<String> featureList = new LinkedList<String>();
		
		// Add all concrete features from the feature model:
		Collection<Feature> features = project.getFeatureModel().getConcreteFeatures();
		// Only concrete features are listed, by name, in the collection's iteration order.
		Iterator<Feature> iterator = features.iterator();
		while(iterator.hasNext()) {
			Feature feature = iterator.next();
			featureList.add(feature.getName());
		}

		return featureList;
	}
	
	public static List<String> buildFeatureList(IFeatureProject project, String featureName) {
		List<String> features = new LinkedList<String>();
		
		// Add only the given feature:
		features.add(featureName);

		return features;
	}
	
	

}
