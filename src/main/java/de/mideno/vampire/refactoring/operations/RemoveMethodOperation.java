/*
 * Deletes one method, chosen by its signature, from a class of a given feature. The preconditions
 * check that the feature, the class and the method exist. redo fetches the class's compilation
 * unit from the refactoring's source data, finds the type, compares each method's rebuilt
 * signature with the stored one and deletes the matching declaration from the AST. If the class
 * cannot be found, the error is logged and CANCEL_STATUS is returned.
 */
package de.mideno.vampire.refactoring.operations;

import de.mideno.vampire.core.CoreVampire;
import de.mideno.vampire.exceptions.ElementNotFoundException;
import de.mideno.vampire.refactoring.ASplRefactoring;
import de.mideno.vampire.refactoring.SourceData;
import de.mideno.vampire.refactoring.rules.ClassExistsRule;
import de.mideno.vampire.refactoring.rules.FeatureExistsRule;
import de.mideno.vampire.refactoring.rules.IRule;
import de.mideno.vampire.refactoring.rules.MethodExistsRule;
import de.mideno.vampire.utils.CompilationUnitData;
import de.mideno.vampire.utils.EclipseASTWrapper;

import java.util.List;

import org.eclipse.core.commands.ExecutionException;
import org.eclipse.core.runtime.IAdaptable;
import org.eclipse.core.runtime.IProgressMonitor;
import org.eclipse.core.runtime.IStatus;
import org.eclipse.core.runtime.Status;
import org.eclipse.jdt.core.dom.ASTNode;
import org.eclipse.jdt.core.dom.AST;
import org.eclipse.jdt.core.dom.CompilationUnit;
import org.eclipse.jdt.core.dom.MethodDeclaration;
import org.eclipse.jdt.core.dom.SingleVariableDeclaration;
import org.eclipse.jdt.core.dom.TypeDeclaration;

/**
 * Allows removing a method by deleting respective {@link MethodDeclaration}.
 */
public class RemoveMethodOperation extends AOperation {

	/**
	 * The fixed label of this operation
	 */
	private static final String LABEL = "RemoveMethod";

	/**
	 * The feature argument specifying the feature where this method is contained.
	 */
	private String feature;

	/**
	 * The class argument specifying the class in which this method is contained.
	 */
	private String clazz;

	/**
	 * The signature of the method to remove.
	 */
	private String methodSig;

	public RemoveMethodOperation(final String label, final ASplRefactoring refactoring, final String feature,
			final String clazz, final String methodSignature) {
		// The label argument is passed on as given, so getLabel returns the caller's text.
		super(label, refactoring);
		this.feature = feature;
		this.clazz = clazz;
		this.methodSig = methodSignature;
	}

	/**
	 * The rules are added in the order feature, class, method.
	 */
	@Override
	protected void setPreconditions() {
		final IRule featureExists = new FeatureExistsRule(this.getSplRefactoring().getFeatureProject(), this.feature);
		final IRule classExists = new ClassExistsRule(this.getSplRefactoring().getFeatureProject(), this.feature,
				this.clazz);
		final IRule methodExists = new MethodExistsRule(this.getSplRefactoring().getFeatureProject(), this.feature,
				this.clazz, this.methodSig);

		addPrecondition(featureExists);
		addPrecondition(classExists);
		addPrecondition(methodExists);
	}

	/**
	 * Marks this operation as not essential to the refactoring.
	 */
	@Override
	protected boolean isMandatory() {
		return false;
	}

	@Override
	public IStatus redo(final IProgressMonitor monitor, final IAdaptable info) throws ExecutionException {
		CoreVampire.getDefault().logInfo("Starting Operation: " + this.getLabel(), null); //$NON-NLS-1$

		SourceData src = this.getSplRefactoring().getSources();

		CompilationUnitData cud;

		try {
			cud = src.getCompilationUnitData(this.feature, this.clazz);
		} catch (ElementNotFoundException e1) {
			CoreVampire.getDefault()
					.logError("RemoveMethod: Couldn't find class \"" + clazz + "\" in feature \"" + feature + "\"", e1);
			return Status.CANCEL_STATUS;
		}

		CompilationUnit originUnit = cud.getCompilationUnit();

		AST originAst = originUnit.getAST();
		TypeDeclaration originType = EclipseASTWrapper.getTypeDeclaration(originUnit, clazz);

		// When no method matches, findMethod returns a fresh declaration with no parent. Calling
		// delete on such a node has no effect, so the type stays unchanged and OK_STATUS is still
		// returned.
		ASTNode memberNode = this.findMethod(originAst, originType);

		memberNode.delete();

		return Status.OK_STATUS;
	}

	private ASTNode findMethod(final AST ast, final TypeDeclaration typeDecl) {
		// This placeholder is returned when no signature matches, so the result is never null.
		MethodDeclaration result = ast.newMethodDeclaration();

		for (MethodDeclaration method : typeDecl.getMethods()) {
			List<SingleVariableDeclaration> params = method.parameters();

			// Builds a signature of the form "name(Type1, Type2)"
			String signature = method.getName() + "(";
			int paramIndex = 0;
			for (SingleVariableDeclaration param : params) {
				// Each type is appended through its toString, so it appears as written in the
				// source. For example, foo(int a, List<String> b) yields "foo(int, List<String>)".
				signature += param.getType();
				if (paramIndex < params.size() - 1) {
					signature += ", ";
				}
				paramIndex++;
			}
			signature += ")";

			// A stored signature such as "foo(int) : void" is cut to "foo(int)". The field itself
			// is overwritten, so the suffix is gone for every later use.
			if (methodSig.contains(" : ")) {
				methodSig = methodSig.split(" : ")[0];
			}

			// The first method whose rebuilt signature is equal is taken. Overloads are told apart
			// only by their parameter types.
			if (signature.equals(methodSig)) {
				result = method;
				break;
			}
		}

		return result;
	}

	@Override
	public IStatus undo(IProgressMonitor monitor, IAdaptable info) throws ExecutionException {
		// Nothing is reverted; null is returned instead of a status.
		return null;
	}
}
