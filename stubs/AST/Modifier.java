/*
 * Stand-in for Fuji's AST package (JastAddJ node classes): one modifier keyword.
 */
package AST;

@SuppressWarnings("rawtypes")
public class Modifier extends ASTNode<ASTNode> {

	public Modifier(org.eclipse.jdt.core.dom.Modifier jdt) {
		super(jdt);
	}

	public String getID() {
		return jdt.toString();
	}
}
