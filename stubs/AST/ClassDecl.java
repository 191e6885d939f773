/*
 * Stand-in for Fuji's AST package (JastAddJ node classes): a class declaration with its superclass, interfaces and
 * member declarations.
 */
package AST;

import org.eclipse.jdt.core.dom.BodyDeclaration;
import org.eclipse.jdt.core.dom.FieldDeclaration;
import org.eclipse.jdt.core.dom.MethodDeclaration;
import org.eclipse.jdt.core.dom.Type;
import org.eclipse.jdt.core.dom.TypeDeclaration;

public class ClassDecl extends TypeDecl {

	private final Opt<Access> superClass;
	private final List<Access> implementsList = new List<Access>();
	private final List<BodyDecl> bodyDecls = new List<BodyDecl>();

	public ClassDecl(TypeDeclaration jdt) {
		super(jdt, jdt.getName().getIdentifier());
		addChild(new Modifiers(jdt.modifiers()));
		superClass = new Opt<Access>(jdt.getSuperclassType() == null ? null : Access.of(jdt.getSuperclassType()));
		addChild(superClass);
		addChild(implementsList);
		for (Object type : jdt.superInterfaceTypes()) {
			implementsList.addChild(Access.of((Type) type));
		}
		addChild(bodyDecls);
		for (Object member : jdt.bodyDeclarations()) {
			if (member instanceof FieldDeclaration) {
				for (Object fragment : ((FieldDeclaration) member).fragments()) {
					bodyDecls.addChild(new AST.FieldDeclaration((FieldDeclaration) member,
							(org.eclipse.jdt.core.dom.VariableDeclarationFragment) fragment));
				}
			} else if (member instanceof MethodDeclaration) {
				// JDT gives constructors as MethodDeclaration, so here they become MethodDecl,
				// unlike JastAddJ, which keeps them in a separate ConstructorDecl.
				bodyDecls.addChild(new MethodDecl((MethodDeclaration) member));
			} else {
				bodyDecls.addChild(new BodyDecl((BodyDeclaration) member));
			}
		}
	}

	public int getNumBodyDecl() {
		return bodyDecls.getNumChild();
	}

	public BodyDecl getBodyDecl(int i) {
		return bodyDecls.getChild(i);
	}

	public boolean hasSuperClassAccess() {
		return superClass.getNumChild() > 0;
	}

	public Access getSuperClassAccess() {
		return superClass.getChild(0);
	}

	public int getNumImplements() {
		return implementsList.getNumChild();
	}

	public Access getImplements(int i) {
		return implementsList.getChild(i);
	}

	@Override
	public String classSignature() {
		String signature = hasSuperClassAccess() ? new TypeDecl(null, getSuperClassAccess().toString()).classTypeSignature()
				: "Ljava/lang/Object;";
		for (Access type : implementsList) {
			signature += new TypeDecl(null, type.toString()).classTypeSignature();
		}
		return signature;
	}
}
