/*
 * Stand-in for Fuji's AST package (JastAddJ node classes): an optional node: no child or one.
 */
package AST;

@SuppressWarnings("rawtypes")
public class Opt<T extends ASTNode> extends ASTNode<T> {

	public Opt(T node) {
		super(null);
		if (node != null) {
			addChild(node);
		}
	}
}
