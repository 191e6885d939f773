/*
 * Checks the Eclipse helpers against a copy of the example project. The tests cover reading files
 * from the Package Explorer selection, creating a class file for a feature, building documents and
 * the compilation unit container, and writing changed ASTs back through SourceData. Before each
 * test the example is copied into a new temporary folder, opened as a feature project and given
 * its FST model, so every test works on its own files.
 */
package de.mideno.vampire.utils;

import static de.mideno.vampire.TestSupport.copyExample;
import static de.mideno.vampire.TestSupport.file;
import static de.mideno.vampire.TestSupport.project;
import static de.mideno.vampire.TestSupport.read;
import static org.junit.jupiter.api.Assertions.assertArrayEquals;
import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertThrows;

import de.mideno.vampire.exceptions.ElementNotFoundException;
import de.mideno.vampire.refactoring.SourceData;
import de.ovgu.featureide.core.IFeatureProject;

import host.Launcher;

import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.List;

import org.eclipse.core.runtime.Status;
import org.eclipse.jdt.core.ICompilationUnit;
import org.eclipse.jdt.internal.ui.javaeditor.CompilationUnitEditor;
import org.eclipse.jdt.internal.ui.javaeditor.EditorUtility;
import org.eclipse.jdt.core.dom.TypeDeclaration;
import org.eclipse.jface.viewers.StructuredSelection;
import org.eclipse.ui.internal.Workbench;
import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

class EclipseHelpersTest {

	/**
	 * JUnit fills this with a new temporary directory for each test and deletes it afterwards.
	 */
	@TempDir
	Path tmp;

	private File dir;
	private IFeatureProject project;

	@BeforeEach
	void openExample() throws Exception {
		dir = copyExample(tmp);
		project = project(dir);
		// The FST model is built here because a freshly opened project has none, as
		// FeatureIDEWrapperTest checks.
		FeatureIDEWrapper.updateFstModel(project);
	}

	@Test
	void packageExplorerSelection() {
		// Pencil is selected before Brush; getFiles keeps that order and gives absolute files, and
		// getFile gives the first one.
		Workbench.getInstance().setSelection(Launcher.PACKAGE_EXPLORER, new StructuredSelection(
				new Object[] { file(dir, "features/Pencil/Maler.java"), file(dir, "features/Brush/Maler.java") }));
		File pencil = new File(dir, "features/Pencil/Maler.java").getAbsoluteFile();
		assertEquals(List.of(pencil, new File(dir, "features/Brush/Maler.java").getAbsoluteFile()), EclipsePackageExplorer.getFiles());
		assertEquals(pencil, EclipsePackageExplorer.getFile());
		// getProjectDir yields the first file's path relative to the project folder, while
		// getProjectPath yields the project folder itself.
		assertEquals("features/Pencil/Maler.java", EclipsePackageExplorer.getProjectDir().toString());
		assertEquals(dir.getAbsoluteFile(), EclipsePackageExplorer.getProjectPath().toFile());

		// A JDT compilation unit taken from an editor's input stands for the same file, and the
		// helpers resolve it to that file.
		ICompilationUnit unit = (ICompilationUnit) EditorUtility.getEditorInputJavaElement(
				new CompilationUnitEditor(file(dir, "features/Pencil/Maler.java")), false);
		Workbench.getInstance().setSelection(Launcher.PACKAGE_EXPLORER, new StructuredSelection(unit));
		assertEquals(List.of(pencil), EclipsePackageExplorer.getFiles());
		assertEquals(pencil, EclipsePackageExplorer.getFile());
		assertEquals("features/Pencil/Maler.java", EclipsePackageExplorer.getProjectDir().toString());

		// A null selection gives an empty list and a null file rather than an exception.
		Workbench.getInstance().setSelection(Launcher.PACKAGE_EXPLORER, null);
		assertEquals(List.of(), EclipsePackageExplorer.getFiles());
		assertNull(EclipsePackageExplorer.getFile());
	}

	@Test
	void createClassfileCreatesAnEmptyClassWhenMissing() throws Exception {
		// Tool has no Maler.java yet, so one is created holding an empty class named after the
		// file without its .java ending.
		EclipsePackageExplorer.createClassfile(project, "Tool", "Maler.java");
		assertEquals("class Maler {\n}\n", read(dir, "features/Tool/Maler.java"));
		EclipsePackageExplorer.createClassfile(project, "Pencil", "Maler.java");
		// Pencil's file already exists and must stay as it is in the example folder under the
		// working directory.
		assertEquals(Files.readString(Path.of("example/features/Pencil/Maler.java")), read(dir, "features/Pencil/Maler.java"));
	}

	@Test
	void documentsAndContainerEntries() throws Exception {
		assertEquals(read(dir, "features/Brush/Maler.java"), EclipseUtils.createDocument(file(dir, "features/Brush/Maler.java")).get());
		// A null file gives an empty document.
		assertEquals("", EclipseUtils.createDocument((File) null).get());
		CompilationUnitContainer container = EclipseASTWrapper.getFileInformation(project);
		assertEquals(3, container.getCompilationUnits().size());
		assertEquals("Pencil", container.getElement("Pencil", "Maler.java").getFeatureName());
		// Tool has no unit, so the lookup throws instead of returning null.
		assertThrows(ElementNotFoundException.class, () -> container.getElement("Tool", "Maler.java"));
	}

	@Test
	void aChangedAstIsWrittenBackToItsFile() throws Exception {
		Path pencil = dir.toPath().resolve("features/Pencil/Maler.java");
		// A UTF-8 line with non-ASCII letters goes in front, so the byte comparison below also
		// catches a rewrite of this unchanged unit in another encoding.
		Files.writeString(pencil, "// Gr\u00f6\u00dfe\n" + Files.readString(pencil), StandardCharsets.UTF_8);
		byte[] pencilBytes = Files.readAllBytes(pencil);
		SourceData sources = new SourceData(project);
		CompilationUnitData brush = sources.getCompilationUnitData("Brush", "Maler.java");
		sources.updateCU(brush);
		((TypeDeclaration) brush.getCompilationUnit().types().get(0)).getMethods()[0].delete();
		// Deleting Brush's only method leaves an empty class, while Pencil, untouched, must keep
		// its exact bytes.
		assertEquals(Status.OK_STATUS, sources.saveCompilationUnits());
		assertEquals("class Maler {\n}\n", read(dir, "features/Brush/Maler.java"));
		assertArrayEquals(pencilBytes, Files.readAllBytes(pencil));

		// a unit that cannot be written cancels the save
		sources = new SourceData(project);
		// Replacing Pencil's file with a folder of that name makes its write fail, and saveSources
		// then reports CANCEL_STATUS.
		Files.delete(pencil);
		Files.createDirectory(pencil);
		assertEquals(Status.CANCEL_STATUS, sources.saveSources(null));
	}
}
