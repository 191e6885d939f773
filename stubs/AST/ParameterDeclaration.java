/*
 * Stand-in for Fuji's AST package (JastAddJ node classes): a method parameter ("int x").
 */
package AST;

import org.eclipse.jdt.core.dom.SingleVariableDeclaration;

@SuppressWarnings("rawtypes")
public class ParameterDeclaration extends ASTNode<ASTNode> {

	public ParameterDeclaration(SingleVariableDeclaration jdt) {
		super(jdt);
		addChild(new Modifiers(jdt.modifiers()));
		addChild(Access.of(jdt.getType()));
	}

	public TypeDecl type() {
		return new TypeDecl(null, ((SingleVariableDeclaration) jdt).getType().toString());
	}
}
