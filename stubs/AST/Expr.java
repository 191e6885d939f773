/*
 * Stand-in for Fuji's AST package (JastAddJ node classes): an expression.
 */
package AST;

@SuppressWarnings("rawtypes")
public class Expr extends ASTNode<ASTNode> {

	public Expr(org.eclipse.jdt.core.dom.ASTNode jdt) {
		super(jdt);
	}

	/** Converts a JDT initialiser: integer and string literals get their own node classes. */
	static Expr of(org.eclipse.jdt.core.dom.Expression expression) {
		if (expression instanceof org.eclipse.jdt.core.dom.NumberLiteral) {
			return new IntegerLiteral((org.eclipse.jdt.core.dom.NumberLiteral) expression);
		}
		if (expression instanceof org.eclipse.jdt.core.dom.StringLiteral) {
			return new StringLiteral((org.eclipse.jdt.core.dom.StringLiteral) expression);
		}
		return new Expr(expression);
	}
}
