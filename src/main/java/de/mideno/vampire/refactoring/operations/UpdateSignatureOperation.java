/*
 * Looks up the origin class of a pull-up refactoring and collects its method members together with
 * that class's declared methods and fields. execute gathers the compilation units from the PullUp
 * and fetches the origin feature's unit. It then keeps only the method-type members, finds the
 * first top-level type whose name matches the origin class, and walks every pair of declared
 * method and collected member without changing the AST. execute, redo and undo all return null,
 * the preconditions are empty, and the operation is not mandatory.
 */
package de.mideno.vampire.refactoring.operations;

import de.ovgu.featureide.core.IFeatureProject;
import de.mideno.vampire.exceptions.ElementNotFoundException;
import de.mideno.vampire.refactoring.ASplRefactoring;
import de.mideno.vampire.refactoring.ClassMember;
import de.mideno.vampire.refactoring.PullUp;
import de.mideno.vampire.utils.CompilationUnitContainer;
import de.mideno.vampire.utils.CompilationUnitData;

import java.util.LinkedList;
import java.util.List;

import org.eclipse.core.commands.ExecutionException;
import org.eclipse.core.runtime.IAdaptable;
import org.eclipse.core.runtime.IProgressMonitor;
import org.eclipse.core.runtime.IStatus;
import org.eclipse.jdt.core.dom.CompilationUnit;
import org.eclipse.jdt.core.dom.FieldDeclaration;
import org.eclipse.jdt.core.dom.MethodDeclaration;
import org.eclipse.jdt.core.dom.TypeDeclaration;

public class UpdateSignatureOperation extends AOperation {

	/**
	 * The fixed label of this operation
	 */
	private static final String label = "Create method";

	/**
	 * The {@link IFeatureProject} of this operation.
	 */
	private IFeatureProject featureProject;

	/**
	 * The pull up refactoring providing the members to process.
	 */
	private PullUp pum;

	/**
	 * Instantiates a new <b>Create method</b> refactoring operation for the
	 * given {@link PullUp}.
	 */
	public UpdateSignatureOperation(final IFeatureProject featureProject, final ASplRefactoring splRefactoring,
			PullUp pum) {
		super(label, splRefactoring);
		this.featureProject = featureProject;
		this.pum = pum;
	}

	@Override
	public IStatus execute(IProgressMonitor monitor, IAdaptable info) throws ExecutionException {
		final CompilationUnitContainer cuc = pum.gatherCompilationUnits();
		
		try {
			// A missing origin class throws ElementNotFoundException, which is caught below and
			// also yields null.
			final CompilationUnitData cue = cuc.getElement(this.pum.getData().getStringOriginFeature(), this.pum.getData().getStringOriginClass());
			CompilationUnit cu = cue.getCompilationUnit();
			List<ClassMember> pumMethods = new LinkedList<>();
			List<ClassMember> pumMembers = this.pum.getData().getMembers();
			for (ClassMember member : pumMembers) {
				// Only methods are kept; fields are skipped.
				if (member.getType() == ClassMember.TYPE_METHOD) {
					pumMethods.add(member);
				}
			}
			
			// These start as empty arrays, so when no type matches, the loops below run zero
			// times.
			MethodDeclaration[] methodList = new MethodDeclaration[0];
			FieldDeclaration[] fieldList = new FieldDeclaration[0];
			List<TypeDeclaration> typeList = cu.types();
			for (TypeDeclaration typ : typeList) {
				// The origin class name is used as a regular expression that must match the whole
				// identifier. Only the first matching top-level type is used.
				if (typ.getName().getIdentifier().matches(this.pum.getData().getStringOriginClass())) {
					fieldList = typ.getFields();
					methodList = typ.getMethods();
					break;
				}
			}
			
			// Each declared method is paired with each collected method member, and the inner body
			// takes no action.
			for (MethodDeclaration method : methodList) {
				
				for (ClassMember member : pumMethods) {
					
				}
			}
			
			
		} catch (ElementNotFoundException e) {
			return null;
		}
		return null;
	}

	@Override
	public IStatus redo(IProgressMonitor monitor, IAdaptable info) throws ExecutionException {
		return null;
	}

	@Override
	public IStatus undo(IProgressMonitor monitor, IAdaptable info) throws ExecutionException {
		return null;
	}

	@Override
	protected void setPreconditions() {
	}

	@Override
	protected boolean isMandatory() {
		return false;
	}

}
