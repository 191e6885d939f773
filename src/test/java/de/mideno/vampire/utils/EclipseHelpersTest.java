package de.mideno.vampire.utils;

import static de.mideno.vampire.TestSupport.copyExample;
import static de.mideno.vampire.TestSupport.file;
import static de.mideno.vampire.TestSupport.project;
import static de.mideno.vampire.TestSupport.read;
import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertThrows;

import de.mideno.vampire.exceptions.ElementNotFoundException;
import de.mideno.vampire.refactoring.SourceData;
import de.ovgu.featureide.core.IFeatureProject;

import host.Launcher;

import java.io.File;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.List;

import org.eclipse.core.runtime.Status;
import org.eclipse.jdt.core.dom.TypeDeclaration;
import org.eclipse.jface.viewers.StructuredSelection;
import org.eclipse.ui.internal.Workbench;
import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

class EclipseHelpersTest {

	@TempDir
	Path tmp;

	private File dir;
	private IFeatureProject project;

	@BeforeEach
	void openExample() throws Exception {
		dir = copyExample(tmp);
		project = project(dir);
		FeatureIDEWrapper.updateFstModel(project);
	}

	@Test
	void packageExplorerSelection() {
		Workbench.getInstance().setSelection(Launcher.PACKAGE_EXPLORER, new StructuredSelection(
				new Object[] { file(dir, "features/Pencil/Maler.java"), file(dir, "features/Brush/Maler.java") }));
		assertEquals(List.of(new File("/Paint/features/Pencil/Maler.java"), new File("/Paint/features/Brush/Maler.java")),
				EclipsePackageExplorer.getFiles());
		assertEquals(new File(dir, "features/Pencil/Maler.java").getAbsoluteFile(), EclipsePackageExplorer.getFile());
		assertEquals("features/Pencil/Maler.java", EclipsePackageExplorer.getProjectDir().toString());
		assertEquals(dir.getAbsoluteFile(), EclipsePackageExplorer.getProjectPath().toFile());
	}

	@Test
	void createClassfileCreatesAnEmptyClassWhenMissing() throws Exception {
		EclipsePackageExplorer.createClassfile(project, "Tool", "Maler.java");
		assertEquals("class Maler {\n}\n", read(dir, "features/Tool/Maler.java"));
		EclipsePackageExplorer.createClassfile(project, "Pencil", "Maler.java");
		assertEquals(Files.readString(Path.of("example/features/Pencil/Maler.java")), read(dir, "features/Pencil/Maler.java"));
	}

	@Test
	void documentsAndContainerEntries() throws Exception {
		assertEquals(read(dir, "features/Brush/Maler.java"), EclipseUtils.createDocument(file(dir, "features/Brush/Maler.java")).get());
		assertEquals("", EclipseUtils.createDocument((File) null).get());
		CompilationUnitContainer container = EclipseASTWrapper.getFileInformation(project);
		assertEquals(3, container.getCompilationUnits().size());
		assertEquals("Pencil", container.getElement("Pencil", "Maler.java").getFeatureName());
		assertThrows(ElementNotFoundException.class, () -> container.getElement("Tool", "Maler.java"));
	}

	@Test
	void aChangedAstIsWrittenBackToItsFile() throws Exception {
		SourceData sources = new SourceData(project);
		CompilationUnitData brush = sources.getCompilationUnitData("Brush", "Maler.java");
		((TypeDeclaration) brush.getCompilationUnit().types().get(0)).getMethods()[0].delete();
		assertEquals(Status.OK_STATUS, sources.saveCompilationUnits());
		assertEquals("class Maler {\n}\n", read(dir, "features/Brush/Maler.java"));
	}
}
