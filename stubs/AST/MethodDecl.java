/*
 * Stand-in for Fuji's AST package (JastAddJ node classes): a method declaration (modifiers, return type, parameters).
 */
package AST;

import org.eclipse.jdt.core.dom.MethodDeclaration;
import org.eclipse.jdt.core.dom.SingleVariableDeclaration;

public class MethodDecl extends BodyDecl {

	private final Modifiers modifiers;
	private final Access typeAccess;
	private final List<ParameterDeclaration> parameters = new List<ParameterDeclaration>();

	public MethodDecl(MethodDeclaration jdt) {
		super(jdt);
		modifiers = new Modifiers(jdt.modifiers());
		addChild(modifiers);
		typeAccess = jdt.getReturnType2() == null ? null : Access.of(jdt.getReturnType2());
		addChild(typeAccess);
		// No exception list or body block is built, unlike JastAddJ's MethodDecl.
		addChild(parameters);
		for (Object parameter : jdt.parameters()) {
			parameters.addChild(new ParameterDeclaration((SingleVariableDeclaration) parameter));
		}
	}

	public String name() {
		return ((MethodDeclaration) jdt).getName().getIdentifier();
	}

	public Modifiers getModifiers() {
		return modifiers;
	}

	/** The return type; null for a constructor. */
	public Access getTypeAccess() {
		return typeAccess;
	}

	public int getNumParameter() {
		return parameters.getNumChild();
	}

	public ParameterDeclaration getParameter(int i) {
		return parameters.getChild(i);
	}
}
