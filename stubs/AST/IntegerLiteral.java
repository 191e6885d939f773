/*
 * Stand-in for Fuji's AST package (JastAddJ node classes): an integer literal.
 */
package AST;

public class IntegerLiteral extends Expr {

	public IntegerLiteral(org.eclipse.jdt.core.dom.NumberLiteral jdt) {
		super(jdt);
	}

	public String getLITERAL() {
		return ((org.eclipse.jdt.core.dom.NumberLiteral) jdt).getToken();
	}
}
