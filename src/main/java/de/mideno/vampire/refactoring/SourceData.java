/*
 * Loads and caches a feature project's feature model, FST model and parsed compilation units, and
 * writes edits back to disk. Construction runs loadSources, and every AST is switched to
 * modification recording so that saveCompilationUnits can turn recorded changes into text edits.
 * saveSources first persists the feature model and updates configurations, then writes each
 * compilation unit. The refresh methods replace the cached objects, so references handed out
 * earlier no longer match what is saved.
 */
package de.mideno.vampire.refactoring;

import de.ovgu.featureide.core.IFeatureProject;
import de.ovgu.featureide.core.fstmodel.FSTModel;
import de.ovgu.featureide.fm.core.FeatureModel;
import de.mideno.vampire.exceptions.ElementNotFoundException;
import de.mideno.vampire.utils.CompilationUnitContainer;
import de.mideno.vampire.utils.CompilationUnitData;
import de.mideno.vampire.utils.EclipseASTWrapper;
import de.mideno.vampire.utils.FeatureIDEWrapper;

import java.util.List;

import org.eclipse.core.runtime.IProgressMonitor;
import org.eclipse.core.runtime.IStatus;
import org.eclipse.core.runtime.Status;
import org.eclipse.jdt.core.dom.CompilationUnit;
import org.eclipse.jface.text.BadLocationException;
import org.eclipse.jface.text.Document;
import org.eclipse.text.edits.MalformedTreeException;
import org.eclipse.text.edits.TextEdit;

public class SourceData {
	private IFeatureProject featureProject;
	private CompilationUnitContainer cuc;
	private FeatureModel fmodel;
	private FSTModel fstmodel;
	
	/**
	 * Captured by refreshFeatureModel and exposed through getPreviousFeatures; saveFeatureModel
	 * hands this object to updateConfigurations.
	 */
	private List<String> previousFeatureOrder;
	
	public SourceData(IFeatureProject fp) 
	{
		this.featureProject = fp;
		
		//load all Information
		this.loadSources();
	}
	
	
	public void loadSources() 
	{		
		refreshFeatureModel();		
		refreshFSTModel();		
		refreshCompilationUnits();
	}
	
	public void refreshFeatureModel()
	{
		this.fmodel = featureProject.getFeatureModel();
		this.previousFeatureOrder = FeatureIDEWrapper.getFeatureOrder(fmodel);
	}
	
	public void refreshFSTModel()
	{
		this.fstmodel = featureProject.getFSTModel();
	}
	
	public void refreshCompilationUnits() 
	{
		// Replaces the container, so AST changes recorded on units from a previous container are
		// not written by saveCompilationUnits.
		this.cuc = EclipseASTWrapper.getFileInformation(featureProject);
			
		// Mark all files for modification, so that changes to their
		// ASTs are recorded
		for( CompilationUnitData cud : this.cuc.getCompilationUnits()){
			CompilationUnit cu = cud.getCompilationUnit();	
			// CompilationUnit.rewrite in saveCompilationUnits needs recording turned on, and
			// throws IllegalArgumentException without it.
			cu.recordModifications();
		}
	}	

	
	public IStatus saveSources(IProgressMonitor monitor)
	{
		// The feature model is written before any source file, and the returned status covers the
		// compilation units only.
		saveFeatureModel(monitor);
		
		return saveCompilationUnits();
	}
	
	
	public void saveFeatureModel(IProgressMonitor monitor)
	{
		// Applies pending renamings against the model file, fires the data, layout and loaded
		// change events, then writes the XML and updates configurations with this object.
		featureProject.getFeatureModel().performRenamings(featureProject.getModelFile());
		featureProject.getFeatureModel().handleModelDataChanged();
		featureProject.getFeatureModel().handleModelLayoutChanged();
		featureProject.getFeatureModel().handleModelDataLoaded();
		FeatureIDEWrapper.writeFeatureModelToXML(featureProject.getFeatureModel(), featureProject.getModelFile());
		FeatureIDEWrapper.updateConfigurations(featureProject, this);
	}
	
	
	/**
	 * Stops at the first unit whose edits or write fail and returns CANCEL_STATUS. Units handled
	 * before it are already written; later ones are not.
	 */
	public IStatus saveCompilationUnits()
	{
		for (CompilationUnitData cud : this.cuc.getCompilationUnits()) {

			CompilationUnit cu = cud.getCompilationUnit();
			
			Document doc = cud.getDocument();
			// A null options map makes the rewrite use the global JavaCore options; the edits
			// change the in-memory document, which is then written to its file.
			TextEdit edits = cu.rewrite(doc, null);
			
			try {
				edits.apply(doc);
			} catch (MalformedTreeException e) {
				e.printStackTrace();
				return Status.CANCEL_STATUS;
			} catch (BadLocationException e) {
				e.printStackTrace();
				return Status.CANCEL_STATUS;
			}

			if (!cud.writeToFile()) {
				return Status.CANCEL_STATUS;
			}
		}
		
		return Status.OK_STATUS;
	}
	
	
	public FSTModel getFstModel() 
	{
		return fstmodel;
	} 
	
	
	public FeatureModel getFeatureModel()
	{
		return fmodel;
	}


	public CompilationUnitContainer getCompilationUnits() 
	{
		return this.cuc;
	}
	
	
	public CompilationUnitData getCompilationUnitData(String featureName, String roleName) 
			throws ElementNotFoundException
	{
		// Delegates to the container, which throws ElementNotFoundException when no unit matches
		// the feature and role names.
		return cuc.getElement(featureName, roleName);
	}
	
	
	/**
	 * Starts recording on this unit's AST so later changes reach saveCompilationUnits. A unit
	 * that already records keeps its recording.
	 */
	public void updateCU(CompilationUnitData cud) 
	{
		CompilationUnit cu = cud.getCompilationUnit();
		try {
			cu.recordModifications();
		} catch (IllegalArgumentException alreadyRecording) {
			// recording was started before, e.g. in refreshCompilationUnits
		}
	}
	
	
	public List<String> getPreviousFeatures()
	{
		return this.previousFeatureOrder;
	}

}
