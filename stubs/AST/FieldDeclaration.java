/*
 * Stand-in for Fuji's AST package (JastAddJ node classes): one field (one fragment of a JDT field declaration) with
 * the children modifiers, type access and optional initialiser.
 */
package AST;

import org.eclipse.jdt.core.dom.VariableDeclarationFragment;

public class FieldDeclaration extends BodyDecl {

	private final VariableDeclarationFragment fragment;

	public FieldDeclaration(org.eclipse.jdt.core.dom.FieldDeclaration jdt, VariableDeclarationFragment fragment) {
		super(jdt);
		this.fragment = fragment;
		addChild(new Modifiers(jdt.modifiers()));
		addChild(Access.of(jdt.getType()));
		addChild(new Opt<Expr>(fragment.getInitializer() == null ? null : Expr.of(fragment.getInitializer())));
	}

	public String name() {
		return getID();
	}

	public String getID() {
		return fragment.getName().getIdentifier();
	}

	/** Renames the field in the source too. */
	public void setID(String id) {
		fragment.getName().setIdentifier(id);
	}
}
