package de.mideno.vampire.refactoring.operations;

import de.mideno.vampire.core.CoreVampire;
import de.mideno.vampire.exceptions.ElementNotFoundException;
import de.mideno.vampire.refactoring.ASplRefactoring;
import de.mideno.vampire.refactoring.ClassMember;
import de.mideno.vampire.refactoring.SourceData;
import de.mideno.vampire.refactoring.rules.ClassExistsRule;
import de.mideno.vampire.refactoring.rules.IRule;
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
import org.eclipse.jdt.core.dom.FieldDeclaration;
import org.eclipse.jdt.core.dom.MethodDeclaration;
import org.eclipse.jdt.core.dom.SingleVariableDeclaration;
import org.eclipse.jdt.core.dom.TypeDeclaration;
import org.eclipse.jdt.core.dom.VariableDeclarationFragment;

/**
 * Moves one field or method from a class in one feature to the class of the same name in another
 * feature. It copies the member's AST subtree into the target class and then deletes the original.
 */
public class PullUpMemberOperation extends MoveMemberOperation {

	/**
	 * The fixed label of this operation
	 */
	private static final String LABEL = "Pull Up Member";

	/**
	 * The feature argument specifying the feature where this class is
	 * contained.
	 */
	private String featureName;
	
	/**
	 * The feature argument specifying the feature where this class is moved to.
	 */
	private String featureNameTarg;

	/**
	 * The class argument affected by this operation.
	 */
	private String className;
	
	/**
	 * The class member that is moved.
	 */
	private ClassMember member;

	public PullUpMemberOperation(final String label, final ASplRefactoring refactoring, final String featureName,
			final String featureNameTarg, final String className, final ClassMember member) {
		super(LABEL, refactoring);
		this.featureName = featureName;
		this.featureNameTarg = featureNameTarg;
		this.className = className;
		this.member = member;
	}

	/**
	 * Sets all mandatory preconditions needed to be fulfilled such that this
	 * refactoring can succeed.
	 */
	@Override
	protected void setPreconditions() {
		// Both the origin and the target feature must already contain a class with this name. This
		// operation never creates the target class.
		final IRule classAExists = new ClassExistsRule(this.getSplRefactoring().getFeatureProject(), this.featureName,
				this.className);
		final IRule classBExists = new ClassExistsRule(this.getSplRefactoring().getFeatureProject(),
				this.featureNameTarg, this.className);
		
		this.addPrecondition(classAExists);
		this.addPrecondition(classBExists);
	}

	/**
	 * Returns true to indicate that this operation is mandatory i.e. essential
	 * to the refactoring.
	 */
	@Override
	protected boolean isMandatory() {
		return true;
	}

	/**
	 * Execute this operation.
	 *
	 * @param monitor
	 *            the progress monitor to use to display progress and receive
	 *            requests for cancellation
	 * @param info
	 *            the adaptable (or <code>null</code> if not adaptable)
	 * @return the resulting status of execution
	 * @throws ExecutionException
	 *             thrown by super class
	 */
	@Override
	public IStatus redo(final IProgressMonitor monitor, final IAdaptable info) throws ExecutionException {
		CoreVampire.getDefault().logInfo("Starting Operation: " + this.toString(), null); //$NON-NLS-1$
		
		SourceData src = getSplRefactoring().getSources();

		CompilationUnitData originData;
		CompilationUnitData targetData;
		try {
			// If either lookup fails, the operation cancels before any AST is changed.
			originData = src.getCompilationUnitData(featureName, className);
			targetData = src.getCompilationUnitData(featureNameTarg, className);
		} catch (ElementNotFoundException e1) {
			CoreVampire.getDefault()
					.logError("Pull Up Member: Couldn't find class \"" + className + "\" in feature \"" + featureNameTarg + "\"" , e1);
			return Status.CANCEL_STATUS;
		}

		CompilationUnit originUnit = originData.getCompilationUnit();
		CompilationUnit targetUnit = targetData.getCompilationUnit();

		AST originAst = originUnit.getAST();
		AST targetAst = targetUnit.getAST();
		// The type named after the file is taken as the class, else the last top-level type. A
		// unit with no types throws here.
		TypeDeclaration originType = EclipseASTWrapper.getTypeDeclaration(originUnit, className);
		
		ASTNode memberNode = findMember(originAst, originType);
		// An unknown member type gives null and an unmatched signature an unattached node: the
		// member is not in the origin class, so nothing is moved.
		if (memberNode == null || memberNode.getParent() == null) {
			CoreVampire.getDefault()
					.logError("Pull Up Member: Couldn't find member \"" + member.getSignature() + "\" in class \"" + className + "\"", null);
			return Status.CANCEL_STATUS;
		}
		
		TypeDeclaration targetType = EclipseASTWrapper.getTypeDeclaration(targetUnit, className);
		
		// A node belongs to one AST and cannot be added to another, so the member is first copied
		// into the target AST. The copy is independent, so deleting the original afterwards leaves
		// it intact.
		ASTNode copiedNode = ASTNode.copySubtree(targetAst, memberNode);
		targetType.bodyDeclarations().add(copiedNode);
		
		memberNode.delete();

		return Status.OK_STATUS;
	}
	
	/**
	 * Returns null for a member that is neither a field nor a method.
	 */
	private ASTNode findMember(final AST ast, final TypeDeclaration typeDecl) {
		ASTNode node = null;
		
		switch (this.member.getType()) {
		case ClassMember.TYPE_FIELD:
			node = this.findField(ast, typeDecl);
			break;
		case ClassMember.TYPE_METHOD:
			node = this.findMethod(ast, typeDecl);
			break;
		}
		
		return node;
	}
	
	/**
	 * Matches by parameter types, not parameter names. For void foo(int a, String b) the built
	 * signature is "foo(int, String)". If nothing matches, a new empty declaration from this AST
	 * is returned instead of null.
	 */
	private ASTNode findMethod(final AST ast, final TypeDeclaration typeDecl) {
		MethodDeclaration result = ast.newMethodDeclaration();
		
		for (MethodDeclaration method : typeDecl.getMethods()) {
			List<SingleVariableDeclaration> params = method.parameters();
			
			// Builds a signature of the form "name(Type1, Type2)"
			String signature = method.getName() + "(";
			int paramIndex = 0;
			for (SingleVariableDeclaration param : params) {
				signature += param.getType();
				if (paramIndex < params.size() - 1) {
					signature += ", ";
				}
				paramIndex++;
			}
			signature += ")";
			
			String methodSig = this.member.getSignature();
			
			// A member signature may carry a return type after " : ", as in "foo(int, String) :
			// void". Only the part before it is compared.
			if (methodSig.contains(" : ")) {
				methodSig = methodSig.split(" : ")[0];
			}
			
			if (signature.equals(methodSig)) {
				result = method;
				break;
			}
		}
		
		return result;
	}

	/**
	 * Matches the form "name : type", for example "count : int". Only the first fragment of each
	 * declaration is checked, so in "int a, b;" only a can match. Without a match, a new
	 * unattached field declaration is returned.
	 */
	private ASTNode findField(final AST ast, final TypeDeclaration typeDecl) {
		FieldDeclaration result = ast
			.newFieldDeclaration(ast
					.newVariableDeclarationFragment());
		
		for (FieldDeclaration field : typeDecl.getFields()) {
			
			String fieldName = ((VariableDeclarationFragment) field.fragments().
					get(0)).getName().getIdentifier();
			String typeName = field.getType().toString();
			
			String signature = fieldName + " : " + typeName;
		
			if (signature.equals(this.member.getSignature())) {
				result = field;
				break;
			}
		}
		
		return result;
	}

	/**
	 * Does not revert anything and always reports success.
	 *
	 * @param monitor
	 *            the progress monitor to use to display progress and receive
	 *            requests for cancellation
	 * @param info
	 *            the adaptable (or <code>null</code> if not adaptable)
	 * @return the resulting status of undo
	 * @throws ExecutionException
	 *             thrown by super class
	 */
	@Override
	public IStatus undo(final IProgressMonitor monitor, final IAdaptable info) throws ExecutionException {
		return Status.OK_STATUS;
	}

	/**
	 * Returns the String representation of this refactoring operation.
	 *
	 * @return the String representation of this refactoring operation
	 */
	@Override
	public String toString() {
		return this.getLabel() + "(from " + this.featureName + " to " + this.featureNameTarg + ", " + this.className + ", "
				+ this.member.getSignature() + ")";
	}
}
