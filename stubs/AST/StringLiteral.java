/*
 * Stand-in for Fuji's AST package (JastAddJ node classes): a string literal; its LITERAL is the value without quotes.
 */
package AST;

public class StringLiteral extends Expr {

	public StringLiteral(org.eclipse.jdt.core.dom.StringLiteral jdt) {
		super(jdt);
	}

	public String getLITERAL() {
		return ((org.eclipse.jdt.core.dom.StringLiteral) jdt).getLiteralValue();
	}
}
