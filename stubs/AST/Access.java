/*
 * Stand-in for Fuji's AST package (JastAddJ node classes): an access to a type, as written in the source.
 */
package AST;

public class Access extends Expr {

	public Access(org.eclipse.jdt.core.dom.ASTNode jdt) {
		super(jdt);
	}

	static TypeAccess of(org.eclipse.jdt.core.dom.Type type) {
		return type.isPrimitiveType() ? new PrimitiveTypeAccess(type) : new TypeAccess(type);
	}
}
