/*
 * Connects the plug-in to a FeatureIDE project: it refreshes and saves open feature model editors,
 * makes sure an FST model exists, writes the feature model as XML and rewrites the project's
 * configuration files. updateConfigurations reads each .config file, orders its features by
 * getFeatureOrder and writes it back, using the reader and writer below. getFstModel builds the
 * model on demand, so hasFstModel and updateFstModel may trigger a build as a side effect.
 */
package de.mideno.vampire.utils;

import de.ovgu.featureide.core.IFeatureProject;
import de.ovgu.featureide.core.builder.IComposerExtension;
import de.ovgu.featureide.core.fstmodel.FSTModel;
import de.ovgu.featureide.fm.core.Feature;
import de.ovgu.featureide.fm.core.FeatureModel;
import de.ovgu.featureide.fm.core.io.xml.XmlFeatureModelWriter;
import de.ovgu.featureide.fm.ui.FMUIPlugin;
import de.ovgu.featureide.fm.ui.editors.FeatureModelEditor;
import de.mideno.vampire.refactoring.SourceData;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileWriter;
import java.io.IOException;
import java.util.LinkedList;
import java.util.List;
import java.util.Scanner;

import org.eclipse.core.resources.IFile;
import org.eclipse.core.resources.IResource;
import org.eclipse.core.runtime.CoreException;
import org.eclipse.core.runtime.IPath;
import org.eclipse.ui.IEditorPart;
import org.eclipse.ui.IEditorReference;
import org.eclipse.ui.IWorkbenchPage;
import org.eclipse.ui.IWorkbenchWindow;
import org.eclipse.ui.PlatformUI;

public class FeatureIDEWrapper {	
	/**
	 * Touches only editors already instantiated, since getEditor(false) returns null for one not
	 * yet restored and the instanceof test skips it; matching editors are redrawn, saved and
	 * marked unmodified. Must run on the UI thread, and the result is always true.
	 */
	public static boolean updateUI(IFeatureProject project) {

		IWorkbenchWindow fwin = PlatformUI.getWorkbench()
				.getActiveWorkbenchWindow();
		IWorkbenchPage[] wps = fwin.getPages();

		for (IWorkbenchPage iWorkbenchPage : wps) {
			IEditorReference[] er = iWorkbenchPage.getEditorReferences();
			for (IEditorReference iEditorReference : er) {
				if (iEditorReference.getId().compareTo(FeatureModelEditor.ID) == 0) {
					IEditorPart editorPart = iEditorReference.getEditor(false);

					if (editorPart instanceof FeatureModelEditor) {
						FeatureModelEditor editor = (FeatureModelEditor) editorPart;
						if (editor.getModelFile().equals(project.getModelFile())) 
						{
							editor.textEditor.updateDiagram();
							editor.doSave(null);
							editor.setPageModified(false);
						}
					}
				}
			}

		}

		return true;	
	}

	/**
	 * Writes every configuration of the project back in the current feature order. A feature that
	 * is new in that order (it has just become concrete) is added where the configuration selects
	 * one of its descendants; selected features outside the order are kept at the end.
	 */
	public static void updateConfigurations(IFeatureProject featureProject, SourceData src) {
		FeatureModel featureModel = featureProject.getFeatureModel();
		List<String> featureOrder = getFeatureOrder(featureModel);
		File[] configs = featureProject.getConfigFolder().getLocation().toFile()
				.listFiles((dir, name) -> name.endsWith(".config"));
		// listFiles returns null when the config folder does not exist or cannot be read.
		if (configs == null) {
			return;
		}
		for (File config : configs) {
			LinkedList<String> selected = readFeaturesfromConfigurationFile(config, featureModel);
			LinkedList<String> configuration = new LinkedList<String>();
			for (String name : featureOrder) {
				// Example: order [A, B, C], configuration [C, X], B absent from the previous
				// features and C a child of B; A is skipped, B is added because of C, C is kept,
				// and X follows, giving [B, C, X].
				if (selected.contains(name)
						|| (!src.getPreviousFeatures().contains(name) && selectsDescendant(featureModel.getFeature(name), selected))) {
					configuration.add(name);
				}
			}
			for (String name : selected) {
				if (!configuration.contains(name)) {
					configuration.add(name);
				}
			}
			writeFeaturesToConfigurationFile(config, configuration);
		}
	}

	/**
	 * Searches all descendants depth first, not only direct children; a feature without children
	 * gives false.
	 */
	private static boolean selectsDescendant(Feature feature, List<String> selected) {
		for (Feature child : feature.getChildren()) {
			if (selected.contains(child.getName()) || selectsDescendant(child, selected)) {
				return true;
			}
		}
		return false;
	}

	public static boolean updateFstModel(IFeatureProject project) {
		return hasFstModel(project);
	}

	/**
	 * shows if a FSTModel is available
	 */
	public static boolean hasFstModel(IFeatureProject project) {

		IComposerExtension composer = project.getComposer();

		if (composer == null)
			return false;

		FSTModel fstModel = getFstModel(project, composer);

		if (fstModel == null)
			return false;

		return true;
	}

	/**
	 * extract FST from the Project instance
	 * 
	 * @return a valid FSTModel if exists, otherwise null
	 */
	public static FSTModel getFstModel(IFeatureProject project,
			IComposerExtension composer) {

		// Builds the model only when the project has none yet, by initializing the composer and
		// then building; the result can still be null.
		FSTModel fstModel = project.getFSTModel();
		if (fstModel == null) {
			composer.initialize(project); // Hint: the composer should now be
											// initialized
			composer.buildFSTModel();
			fstModel = project.getFSTModel();
		}

		return fstModel;
	}

	public static void showChanges(IFeatureProject project) {
		FeatureModel featureModel = project.getFeatureModel();

		featureModel.handleModelDataChanged();
	}

	/**
	 * The writer goes straight to the file system, so refreshLocal on just this file resyncs the
	 * workspace; the result is false only when that refresh fails.
	 */
	public static boolean writeFeatureModelToXML(
			FeatureModel featureModel, IFile modelFile) {

		boolean ok = true;
		IPath loc = modelFile.getLocation();

		File file = loc.toFile();
		XmlFeatureModelWriter featureModelWriter = new XmlFeatureModelWriter(
				featureModel);
		featureModelWriter.writeToFile(file);
		ok &= refreshModelFile(modelFile);

		return ok;
	}

	/**
	 * Each whitespace-separated token is one feature name, passed through getNewName; a missing
	 * file is logged and gives an empty list.
	 */
	public static LinkedList<String> readFeaturesfromConfigurationFile(
			File file, FeatureModel featureModel) {

		Scanner scanner = null;

		LinkedList<String> list = new LinkedList<String>();

		try {
			scanner = new Scanner(file, "UTF-8");

			while (scanner.hasNext()) {
				list.add(featureModel.getNewName(scanner.next()));
			}

		} catch (FileNotFoundException e) {
			FMUIPlugin.getDefault().logError(e);
		} finally {
			if (scanner != null) {
				scanner.close();
			}
		}

		return list;
	}

	private static boolean refreshModelFile(IFile file) {
		try {
			file.refreshLocal(IResource.DEPTH_ZERO, null);
			return true;
		} catch (CoreException e) {
			e.printStackTrace();
			return false;
		}
	}

	/**
	 * analyse the feature model
	 */
	public static int analyseFM(FeatureModel featureModel) {
		FeatureModelAnalyzerWrapper fmaw = new FeatureModelAnalyzerWrapper(
				featureModel);
		int result = fmaw.startAnalysis();
		return result;
	}

	/**
	 * Overwrites the file with one feature name per line, each ended by CRLF, and prints the count
	 * to standard output; write errors are logged, not thrown.
	 */
	public static void writeFeaturesToConfigurationFile(File file,
			LinkedList<String> newConfiguration) {

		System.out.println(newConfiguration.size());

		FileWriter fw = null;

		try {
			fw = new FileWriter(file);

			for (String layer : newConfiguration) {
				fw.write(layer);
				fw.append("\r\n");
			}

		} catch (IOException e) {
			FMUIPlugin.getDefault().logError(e);
		} finally {
			if (fw != null) {
				try {
					fw.close();
				} catch (IOException e) {
					FMUIPlugin.getDefault().logError(e);
				}
			}
		}
	}

	/**
	 * Uses the model's explicit feature order when it has one, otherwise a clone of the concrete
	 * feature names.
	 */
	public static List<String> getFeatureOrder(FeatureModel featureModel) {
		List<String> newFeatureNames = featureModel.getFeatureOrderList();

		if (newFeatureNames.isEmpty()) {
			newFeatureNames = (List<String>) featureModel
					.getConcreteFeatureNames().clone();
		}

		return newFeatureNames;

	}
}
