/*
 * Stand-in for Fuji's AST package (JastAddJ node classes): a type: a declared type, or a type that a declaration names.
 */
package AST;

@SuppressWarnings("rawtypes")
public class TypeDecl extends ASTNode<ASTNode> {

	private final String name;

	public TypeDecl(org.eclipse.jdt.core.dom.ASTNode jdt, String name) {
		super(jdt);
		this.name = name;
	}

	public String name() {
		return name;
	}

	public String getID() {
		return name;
	}

	public String typeName() {
		return name;
	}

	/** The type without its type arguments. */
	public TypeDecl erasure() {
		int generic = name.indexOf('<');
		return generic < 0 ? this : new TypeDecl(null, name.substring(0, generic));
	}

	public String classTypeSignatureContents() {
		return erasure().typeName().replace('.', '/');
	}

	public String classTypeSignature() {
		return "L" + classTypeSignatureContents() + ";";
	}

	public String classSignature() {
		return classTypeSignature();
	}
}
