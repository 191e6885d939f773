/*
 * Stand-in for JDT UI's EditorUtility: the Java element of a Java editor's input is a real JDT
 * CompilationUnit whose getElementAt parses the editor's file with JDT DOM and answers real
 * SourceType, SourceMethod and SourceField elements (subclassed here, as their constructors are
 * protected) whose resource is the editor's file.
 */
package org.eclipse.jdt.internal.ui.javaeditor;

import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;

import org.eclipse.core.resources.IFile;
import org.eclipse.core.resources.IResource;
import org.eclipse.jdt.core.IJavaElement;
import org.eclipse.jdt.core.ITypeRoot;
import org.eclipse.jdt.core.JavaModelException;
import org.eclipse.jdt.core.Signature;
import org.eclipse.jdt.core.dom.AST;
import org.eclipse.jdt.core.dom.ASTNode;
import org.eclipse.jdt.core.dom.ASTParser;
import org.eclipse.jdt.core.dom.FieldDeclaration;
import org.eclipse.jdt.core.dom.MethodDeclaration;
import org.eclipse.jdt.core.dom.SingleVariableDeclaration;
import org.eclipse.jdt.core.dom.TypeDeclaration;
import org.eclipse.jdt.core.dom.VariableDeclarationFragment;
import org.eclipse.jdt.internal.core.CompilationUnit;
import org.eclipse.jdt.internal.core.JavaElement;
import org.eclipse.jdt.internal.core.SourceField;
import org.eclipse.jdt.internal.core.SourceMethod;
import org.eclipse.jdt.internal.core.SourceType;
import org.eclipse.ui.IEditorPart;

@SuppressWarnings("restriction")
public final class EditorUtility {

	private EditorUtility() {
	}

	public static ITypeRoot getEditorInputJavaElement(IEditorPart editor, boolean primaryOnly) {
		if (editor instanceof CompilationUnitEditor) {
			return new EditorCompilationUnit(((CompilationUnitEditor) editor).getFile());
		}
		return null;
	}

	private static boolean contains(ASTNode node, int offset) {
		return node.getStartPosition() <= offset && offset < node.getStartPosition() + node.getLength();
	}

	private static class EditorCompilationUnit extends CompilationUnit {
		private final IFile file;

		EditorCompilationUnit(IFile file) {
			super(null, file.getName(), null);
			this.file = file;
		}

		@Override
		public IResource getResource() {
			return file;
		}

		/** The member (or else the top-level type) whose source range holds offset, or null. */
		@Override
		public IJavaElement getElementAt(int offset) throws JavaModelException {
			String source;
			try {
				source = Files.readString(file.getLocation().toFile().toPath(), StandardCharsets.ISO_8859_1);
			} catch (IOException e) {
				throw new JavaModelException(e, 0);
			}
			ASTParser parser = ASTParser.newParser(AST.JLS4);
			parser.setSource(source.toCharArray());
			org.eclipse.jdt.core.dom.CompilationUnit unit = (org.eclipse.jdt.core.dom.CompilationUnit) parser.createAST(null);
			for (Object node : unit.types()) {
				// Only top-level class and interface declarations are searched, so enums,
				// annotation types and nested types are never returned, whereas JDT answers the
				// innermost element, nested types included.
				if (!(node instanceof TypeDeclaration) || !contains((ASTNode) node, offset)) {
					continue;
				}
				TypeDeclaration typeDecl = (TypeDeclaration) node;
				EditorType type = new EditorType(this, typeDecl.getName().getIdentifier());
				for (FieldDeclaration field : typeDecl.getFields()) {
					if (contains(field, offset)) {
						// Only the first fragment is used, so in int a, b; an offset on b still
						// gives a field named a, unlike JDT, which answers the field whose
						// fragment holds the offset.
						VariableDeclarationFragment fragment = (VariableDeclarationFragment) field.fragments().get(0);
						return new EditorField(type, fragment.getName().getIdentifier(), field.getType().toString());
					}
				}
				for (MethodDeclaration method : typeDecl.getMethods()) {
					if (contains(method, offset)) {
						String[] params = new String[method.parameters().size()];
						for (int i = 0; i < params.length; i++) {
							// For a varargs parameter the DOM type leaves out the dots, so
							// String... gives QString; where JDT's source method has the array
							// signature [QString;.
							String paramType = ((SingleVariableDeclaration) method.parameters().get(i)).getType().toString();
							params[i] = Signature.createTypeSignature(paramType, false);
						}
						return new EditorMethod(type, method.getName().getIdentifier(), params);
					}
				}
				return type;
			}
			return null;
		}
	}

	private static class EditorType extends SourceType {
		EditorType(EditorCompilationUnit parent, String name) {
			super(parent, name);
		}

		@Override
		public IResource getResource() {
			return getParent().getResource();
		}
	}

	private static class EditorMethod extends SourceMethod {
		EditorMethod(JavaElement parent, String name, String[] parameterTypes) {
			super(parent, name, parameterTypes);
		}

		@Override
		public IResource getResource() {
			return getParent().getResource();
		}
	}

	private static class EditorField extends SourceField {
		private final String type;

		EditorField(JavaElement parent, String name, String type) {
			super(parent, name);
			this.type = type;
		}

		@Override
		public IResource getResource() {
			return getParent().getResource();
		}

		@Override
		public String getTypeSignature() {
			return Signature.createTypeSignature(type, false);
		}
	}
}
