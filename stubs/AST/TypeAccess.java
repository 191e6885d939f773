/*
 * Stand-in for Fuji's AST package (JastAddJ node classes): an access to a class or interface type by name.
 */
package AST;

public class TypeAccess extends Access {

	public TypeAccess(org.eclipse.jdt.core.dom.Type jdt) {
		super(jdt);
	}

	public String name() {
		return jdt.toString();
	}
}
