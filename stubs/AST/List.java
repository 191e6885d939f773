/*
 * Stand-in for Fuji's AST package (JastAddJ node classes): a list of nodes.
 */
package AST;

@SuppressWarnings("rawtypes")
public class List<T extends ASTNode> extends ASTNode<T> {

	public List() {
		super(null);
	}
}
