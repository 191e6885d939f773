/*
 * Stand-in for Fuji's AST package (JastAddJ node classes): a member declaration of a type.
 */
package AST;

@SuppressWarnings("rawtypes")
public class BodyDecl extends ASTNode<ASTNode> {

	public BodyDecl(org.eclipse.jdt.core.dom.ASTNode jdt) {
		super(jdt);
	}
}
