/*
 * Holds the state of a pull-up refactoring: an origin feature and class, a destination in the
 * origin's parent feature, the class members chosen to move, and the checked sub-type members to
 * remove. The constructor checks the origin, asks the refactoring's checkRequirements, then takes
 * the destination from the origin's parent in the feature model. The feature and FST models are
 * queried by name on each getter rather than cached. setDestinationFeature must run before
 * setDestinationClass, since the latter reads the destination feature by name and the former
 * resets destClassName. Members and sub-types are mutable lists that callers fill through
 * addMember and updateSubTypes.
 */
package de.mideno.vampire.refactoring;

import de.ovgu.featureide.core.IFeatureProject;
import de.ovgu.featureide.core.fstmodel.FSTClass;
import de.ovgu.featureide.core.fstmodel.FSTFeature;
import de.ovgu.featureide.core.fstmodel.FSTRole;
import de.ovgu.featureide.fm.core.Feature;
import de.mideno.vampire.exceptions.FSTClassNullException;
import de.mideno.vampire.exceptions.FSTFeatureNullException;
import de.mideno.vampire.exceptions.FeatureNullException;
import de.mideno.vampire.exceptions.RefactoringInitialisationFailedException;
import de.mideno.vampire.exceptions.RootIsNull;
import de.mideno.vampire.ui.wizards.FeatureClassTree;

import java.util.ArrayList;
import java.util.LinkedList;
import java.util.List;

public class PullUpData {

	private IFeatureProject featureProject;
	private String originFeatureName;
	private String originClassName;
	private String destFeatureName;
	private String destClassName;
	// Is the superfeature abstract?
	private boolean isAbstractDest = false;
	
	/**
	 * Starts as a LinkedList; clearMembers swaps in a new ArrayList, so a list obtained from
	 * getMembers earlier keeps its old contents.
	 */
	private List<ClassMember> members;
	
	/**
	 * Created empty here and only handed out through getFeatureClassTree; nothing in this class
	 * reads it.
	 */
	private FeatureClassTree fct = new FeatureClassTree();
	
	/**
	 * Replaced wholesale by updateSubTypes, so a list returned by an earlier getSubTypes call is
	 * not updated.
	 */
	private LinkedList<SubType> subTypes = new LinkedList<PullUpData.SubType>();
	
	// Signature of the class member, which name in the tree shall be preselected
	private String preSelection = "";
	
	
	public PullUpData(
			IFeatureProject fp, ASplRefactoring spl, String featureName, String className) 
		throws 
			FeatureNullException, FSTFeatureNullException, FSTClassNullException, RootIsNull, 
			RefactoringInitialisationFailedException
	{
		// The names are stored before the checks because setOriginClass finds the role through
		// getOriginFSTFeature, which reads originFeatureName.
		this.featureProject = fp;
		this.originFeatureName = featureName;
		this.originClassName = className;
		setOriginFeature(featureName);
		setOriginClass(className);

		this.members = new LinkedList<ClassMember>();
		
		// If the refactoring's requirements fail, no destination is set and construction throws
		// with the refactoring's ID and its reported problems.
		if(spl.checkRequirements()){
			
			// The destination is always the direct parent of the origin in the feature model; a
			// root feature has no parent and is rejected with RootIsNull.
			Feature parentFeature = this.featureProject.getFeatureModel().getFeature(featureName).getParent();
			
			if(parentFeature == null) {
				throw new RootIsNull("Parent of feature " + featureName + " is null!");
			}
			
			// Order matters: setDestinationFeature sets destFeatureName and defaults destClassName
			// to the origin class, which setDestinationClass then reads and may keep.
			setDestinationFeature(parentFeature.getName());
			setDestinationClass(className);
		}
		else {
			throw new RefactoringInitialisationFailedException(spl.getRefactoringID(), spl.getProblemsInit());
		}
	}

	
	public String getStringOriginFeature()
	{
		return originFeatureName;
	}
	
	public String getStringOriginClass()
	{
		return originClassName;
	}

	
	public void setOriginFeature(String featureName) 
		throws FeatureNullException, FSTFeatureNullException
	{
		Feature feature = featureProject.getFeatureModel().getFeature(featureName);
		
		// An unknown name throws and leaves originFeatureName unchanged.
		if(feature == null){
				throw new FeatureNullException("Feature "+ featureName +" not found for PullUp.");
		}
		else{
			originFeatureName = featureName;
		}
	}
	
	public void setOriginClass(String className)
		throws FSTClassNullException
	{
		// Both a missing role and a role without an FSTClass count as a missing class.
		FSTRole fstRole = getOriginFSTFeature().getRole(className);
		FSTClass fstClass = fstRole == null ? null : fstRole.getFSTClass();
		
		if(fstClass == null){
			throw new FSTClassNullException("FSTClass  "+ className +" not found for PullUp.");
		}
		else{
			originClassName = className;
		}
	}
	
	public void setDestinationFeature(String featureName)
		throws FeatureNullException, FSTFeatureNullException
	{
		Feature feature = featureProject.getFeatureModel().getFeature(featureName);
		FSTFeature fstFeature = featureProject.getFSTModel().getFeature(featureName);
		
		if(feature == null){
				throw new FeatureNullException("Feature " + featureName + " not found for PullUp.");
		}
		else{	
			// A concrete feature with no entry in the FST model is treated like an abstract
			// destination; e.g. a concrete parent with no FST feature gives isAbstractDest true,
			// and a concrete parent that has one gives false.
			if (fstFeature == null && feature.isConcrete()) {
				isAbstractDest = true;
			} else {
				isAbstractDest = feature.isAbstract();
			}
			destFeatureName = featureName;
			// Resets the class to the origin's name, so a class chosen by an earlier
			// setDestinationClass call is lost.
			destClassName = originClassName;
		}
	}
	
	public void setDestinationClass(String className)
			throws FSTClassNullException
	{
		Feature destFeat = getDestFeature();		
		FSTFeature destFstFeat = getDestFstFeature();
		
		FSTRole fstRole = null;
		FSTClass fstClass = null;
		
		if (destFstFeat != null) {
			fstRole = destFstFeat.getRole(className);	
			
			// A role whose FSTClass is null throws, whereas a missing role or a missing FST
			// feature falls through to the origin class name.
			if (fstRole != null) {
				fstClass = fstRole.getFSTClass();
				if(fstClass == null){
					throw new FSTClassNullException("FSTClass " + className + " not found for PullUp.");
				}
			} 
		} 
		
		// Only a concrete destination that already contains the named class takes the given name;
		// every other case reuses the origin class name, e.g. pulling class Foo up to an abstract
		// parent gives destClassName Foo.
		if(destFeat.isConcrete() && fstRole != null && fstClass != null){		
			destClassName = className;
		}
		else{ // Dest. feature is abstract or has no such class
			destClassName = originClassName;
		}
	}
	
	
	/**
	 * Returns the origin feature.
	 * @return origin feature
	 */
	public Feature getOriginFeature()
	{
		return featureProject.getFeatureModel().getFeature(originFeatureName);
	}
	
	
	public FSTFeature getOriginFSTFeature()
	{
		return featureProject.getFSTModel().getFeature(originFeatureName);
	}
	
	
	public FSTClass getOriginFSTClass()
	{
		// Looks the role up again on each call and relies on setOriginClass having found it during
		// construction.
		return getOriginFSTFeature().getRole(originClassName).getFSTClass();
	}
	
	
	/**
	 *  Returns the destination feature.
	 * @return destination feature
	 */
	public Feature getDestFeature()
	{
		return featureProject.getFeatureModel().getFeature(destFeatureName);
	}
	
	
	// Can return null!
	public FSTFeature getDestFstFeature()
	{
		return featureProject.getFSTModel().getFeature(destFeatureName);
	}
	

	/**
	 *  Returns the destination class.
	 *  Guarantueed not to return null!
	 * @return destination class
	 */
	public FSTClass getDestFstClass()
	{
		// If the destination feature is concrete and a class with the same
		// name exists, return that class, else return a new class
		if (getDestFeature() != null && getDestFeature().isConcrete()
				&& getDestFstFeature() != null) {

			// destClassName was fixed by setDestinationClass, so this finds the same class that
			// method accepted.
			FSTRole fstRole = getDestFstFeature().getRole(destClassName);
			if (fstRole != null) {
				FSTClass fstClass = fstRole.getFSTClass();
				if (fstClass != null) {
					return fstClass;
				}
			}			
		} 
		// Each fallback call builds a separate FSTClass object, so two calls never return the same
		// instance.
		return new FSTClass(destClassName);	
	}
	
	public boolean isAbstractDestination()
	{
		return isAbstractDest;
	}
	
	public boolean isConcreteDestination()
	{
		return !isAbstractDest;
	}
	
	
	/**
	 * Checks the destination, not the origin: true only when the destination feature is not
	 * abstract, has an FST feature, and that feature has a role named destClassName with a
	 * non-null FSTClass.
	 */
	public boolean originClassExists()
	{	
		// Uses the feature model's abstract flag, not isAbstractDest; a concrete feature with no
		// FST entry is caught by the next check instead.
		if(getDestFeature().isAbstract()){
			return false;
		}
		else if(getDestFstFeature() == null){
			return false;
		}	
		else if(getDestFstFeature().getRole(destClassName) == null){
			return false;
		}
		else if(getDestFstFeature().getRole(destClassName).getFSTClass() == null){
			return false;
		}	
		else{
			if(getDestFstFeature().getRole(destClassName).getFSTClass() != null){
				return true;
			}
			else{
				return false;
			}
		}
	}
	
	public boolean originClassNotExists()
	{
		return !originClassExists();
	}

	
	public void addMember(ClassMember member)
	{
		members.add(member);
	}

	public void removeMember(ClassMember member)
	{
		members.remove(member);
	}
	
	public List<ClassMember> getMembers()
	{
		return members;
	}

	public void clearMembers()
	{
		this.members = new ArrayList<ClassMember>();	
	}

	
	public boolean hasMembers()
	{
		if(this.members.size() > 0){
			return true;
		}
		else{
			return false;
		}
	}
	
	public FeatureClassTree getFeatureClassTree()
	{
		return fct;
	}
	
	public LinkedList<SubType> getSubTypes()
	{
		return this.subTypes;
	}

	/**
	 * Walks the tree as three levels, feature to class to member, and records one SubType per
	 * checked member leaf; the check state of feature and class nodes is ignored. For example,
	 * feature F with class C holding m1 checked and m2 unchecked yields one entry, printed as F:
	 * C, m1.
	 */
	public LinkedList<SubType> updateSubTypes(FeatureClassTree.Element[] elements)
	{
		this.subTypes = new LinkedList<PullUpData.SubType>();
		
		for(FeatureClassTree.Element elF : elements){
			String feat = elF.name;
			
			for(FeatureClassTree.Element elC : elF.children){
				String clazz = elC.name;
				
				for(FeatureClassTree.Element elM : elC.children){
					String method = elM.name;
					
					if(elM.isChecked()){
						this.subTypes.add(new SubType(feat, clazz, method));
					}
				}
			}
		}
		
		return this.subTypes;
	}
	


	/**
	 * Non-static inner class, so each SubType needs an enclosing PullUpData instance, as
	 * updateSubTypes provides.
	 */
	public class SubType {
		
		public String feature;
		public String clazz;
		public String method;
		
		public SubType(String feature, String clazz, String method)
		{
			this.feature = feature;
			this.clazz = clazz;
			this.method = method;
		}
	
		@Override
		public String toString()
		{
			return feature + ": " + clazz + ", " + method; 
		}
	}

	
	public void setPreSelection(String signature)
	{
		// Check if passed parameter is a String
		if(signature != null && signature instanceof String){
			preSelection = signature;
		}else {
			// A null signature becomes the empty string, so getPreSelectionSignature never returns
			// null.
			preSelection = "";
		}
	}
	
	public String getPreSelectionSignature()
	{
		return preSelection;
	}
	
	
	@Override
	public String toString()
	{
		String s = "";
		
		s += "Orig\t" + originFeatureName + ": " + originClassName;
		
		s += "\n";
	
		s += "Dest\t";
		// An abstract destination, including a concrete parent with no FST entry, is printed in
		// parentheses, e.g. (Base).
		if(!isAbstractDest){
			s += destFeatureName;
		}
		else{
			s += "(" + destFeatureName + ")";	
		}		
		// The destination class is printed only when originClassExists finds it in the destination
		// feature; otherwise a placeholder appears.
		if(originClassExists()){
			s += ": " + destClassName;
		}else{
			s += ": " + "<non-existing class>";
		}
		
		s += "\n";
		
		s += "Members (" + members.size() + ")";
		for (ClassMember member : members) {
			s += "\n\t" + member.getName();
		}
		
		s += "\nRemove:";
		for(SubType subType : subTypes){
			s += "\n\t" + subType;
		}
		
		return s;
	}
}
