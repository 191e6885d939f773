/*
 * Checks how FujiWrapper composes features into a program, and the lookups and signature texts
 * that ASTWrapper gives for it. Before each test the example is copied and an extra folder Eraser
 * is given a class with two fields and two erase overloads. buildFeatureList does not list Eraser.
 * Pencil and Eraser are then composed and the first program is kept.
 */
package de.mideno.vampire.utils;

import static de.mideno.vampire.TestSupport.copyExample;
import static de.mideno.vampire.TestSupport.project;
import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertThrows;
import static org.junit.jupiter.api.Assertions.assertTrue;

import AST.ClassDecl;
import AST.FieldDeclaration;
import AST.MethodDecl;
import AST.Program;

import de.mideno.vampire.exceptions.CompilationUnitNullException;
import de.ovgu.featureide.core.IFeatureProject;

import java.io.File;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.List;

import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

class FujiWrapperTest {

	@TempDir
	Path tmp;

	private IFeatureProject project;
	private Program program;

	@BeforeEach
	void parseEraser() throws Exception {
		File dir = copyExample(tmp);
		// mkdir is needed because Files.writeString does not create parent folders.
		new File(dir, "features/Eraser").mkdir();
		Files.writeString(dir.toPath().resolve("features/Eraser/Eraser.java"), "class Eraser {\n"
				+ "\tprivate int size = 4;\n\tprotected static String label = \"Eraser\";\n\n"
				+ "\tpublic void erase(int times) {\n\t}\n\n\tpublic void erase(int times, String where) {\n\t}\n}\n");
		project = project(dir);
		// Only the features Pencil and Eraser are passed for composition.
		program = FujiWrapper.getAstIterator(FujiWrapper.getMainProgram(project.getSourcePath(), List.of("Pencil", "Eraser"), false, false)).next();
	}

	@Test
	void buildFeatureListGivesTheConcreteFeatures() {
		// Eraser exists only as a folder, so it is not listed, and the list keeps the model's
		// order of concrete features.
		assertEquals(List.of("Base", "Pencil", "Brush"), FujiWrapper.buildFeatureList(project));
	}

	@Test
	void lookUps() throws Exception {
		assertEquals("Eraser", ASTWrapper.getCompilationUnitByName(program, project.getSourcePath(), "Eraser").classQName());
		// For an unknown class the unit lookup throws, while the class and field lookups give null
		// and the method lookup an empty list.
		assertThrows(CompilationUnitNullException.class, () -> ASTWrapper.getCompilationUnitByName(program, project.getSourcePath(), "Canvas"));
		assertNull(ASTWrapper.getClassByName(program, "Canvas"));
		// Both overloads of erase are found, and Maler's draw is found once.
		assertEquals(2, ASTWrapper.getMethodsByName(program, "Eraser", "erase").size());
		assertEquals(1, ASTWrapper.getMethodsByName(program, "Maler", "draw").size());
		assertEquals(List.of(), ASTWrapper.getMethodsByName(program, "Canvas", "draw"));
		assertNull(ASTWrapper.getFieldByName(program, "Canvas", "size"));
		assertEquals("label", ASTWrapper.getFieldByName(program, "Eraser", "label").name());
		assertNull(ASTWrapper.getFieldByName(program, "Eraser", "colour"));
	}

	@Test
	void classFilesGoToTheGivenOutputDirectory() throws Exception {
		String out = tmp.resolve("classes").toString();
		// The extra argument names the folder that generateClassfile writes into.
		FujiWrapper.getAstIterator(FujiWrapper.getMainProgram(project.getSourcePath(), List.of("Eraser"), false, false, out)).next()
				.generateClassfile();
		assertTrue(new File(out, "Eraser.class").isFile());
	}

	@Test
	void signatures() {
		ClassDecl eraser = ASTWrapper.getClassByName(program, "Eraser");
		assertEquals("Eraser", ASTWrapper.getClassSignature(eraser));
		MethodDecl erase = ASTWrapper.getMethodsByName(program, "Eraser", "erase").get(1);
		// Without a template a method prints its modifiers, name and parameters with their names,
		// but no return type.
		assertEquals("public erase(int times, String where)", ASTWrapper.getMethodSignature(erase));
		// %%paramsexp%% gives the parameter types only and %%return%% the return type; a method
		// without parameters gives empty parentheses.
		assertEquals("erase(int, String) : void", ASTWrapper.getMethodSignature("%%name%%(%%paramsexp%%) : %%return%%", erase));
		MethodDecl describe = ASTWrapper.getMethodsByName(program, "Maler", "describe").get(0);
		assertEquals("describe()", ASTWrapper.getMethodSignature("%%name%%(%%paramsexp%%)", describe));
		FieldDeclaration size = ASTWrapper.getFieldByName(program, "Eraser", "size");
		// By default a field prints its modifiers, name and type; %%value%% gives the
		// initialiser's literal token, 4.
		assertEquals("private size : int", ASTWrapper.getFieldSignature(size));
		assertEquals("size = 4", ASTWrapper.getFieldSignature("%%name%% = %%value%%", size));
		FieldDeclaration label = ASTWrapper.getFieldByName(program, "Eraser", "label");
		// The expected text shows %%mod%% giving static alone for this protected static field, and
		// %%value%% giving AST.StringLiteral for a string initialiser.
		assertEquals("static label : String = AST.StringLiteral",
				ASTWrapper.getFieldSignature("%%mod%% %%name%% : %%type%% = %%value%%", label));
	}
}
