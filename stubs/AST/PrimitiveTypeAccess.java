/*
 * Stand-in for Fuji's AST package (JastAddJ node classes): an access to a primitive type or void.
 */
package AST;

public class PrimitiveTypeAccess extends TypeAccess {

	public PrimitiveTypeAccess(org.eclipse.jdt.core.dom.Type jdt) {
		super(jdt);
	}
}
