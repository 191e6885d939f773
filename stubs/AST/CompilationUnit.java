/*
 * Stand-in for Fuji's AST package (JastAddJ node classes): one source file converted from JDT DOM, with its import
 * count and type declarations; toString gives its source.
 */
package AST;

import java.io.File;
import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;

import org.eclipse.jdt.core.dom.AbstractTypeDeclaration;
import org.eclipse.jdt.core.dom.TypeDeclaration;

public class CompilationUnit extends ASTNode<TypeDecl> {

	private String pathName;

	/** Converts the JDT unit parsed from the file at pathName. */
	public CompilationUnit(org.eclipse.jdt.core.dom.CompilationUnit jdt, String pathName) {
		super(jdt);
		this.pathName = pathName;
		for (Object type : jdt.types()) {
			addChild(type instanceof TypeDeclaration && !((TypeDeclaration) type).isInterface()
					? new ClassDecl((TypeDeclaration) type)
					: new TypeDecl((AbstractTypeDeclaration) type, ((AbstractTypeDeclaration) type).getName().getIdentifier()));
		}
	}

	public String pathName() {
		return pathName;
	}

	public void setPathName(String pathName) {
		this.pathName = pathName;
	}

	/** The folder of the unit's source file. */
	public String destinationPath() {
		return new File(pathName).getAbsoluteFile().getParent();
	}

	public String packageName() {
		org.eclipse.jdt.core.dom.PackageDeclaration pkg = ((org.eclipse.jdt.core.dom.CompilationUnit) jdt).getPackage();
		return pkg == null ? "" : pkg.getName().getFullyQualifiedName();
	}

	/** The qualified name of the unit's first type, or null when it declares none. */
	public String classQName() {
		if (getNumTypeDecl() == 0) {
			return null;
		}
		return packageName().isEmpty() ? getTypeDecl(0).name() : packageName() + "." + getTypeDecl(0).name();
	}

	public int getNumImportDecl() {
		return ((org.eclipse.jdt.core.dom.CompilationUnit) jdt).imports().size();
	}

	public int getNumTypeDecl() {
		return getNumChild();
	}

	public TypeDecl getTypeDecl(int i) {
		return getChild(i);
	}

	/** Writes the unit's source into the folder destination, under its package folders. */
	public void generateSourcefile(String destination) throws IOException {
		File file = new File(destination, classQName().replace('.', File.separatorChar) + ".java");
		file.getParentFile().mkdirs();
		Files.writeString(file.toPath(), toString(), StandardCharsets.UTF_8);
	}
}
