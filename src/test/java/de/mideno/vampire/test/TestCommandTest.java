/*
 * Runs the test command on Pencil's Maler.java through the host launcher, with standard output and
 * standard error captured into one buffer. It checks the printed structure of the copied example,
 * and that deleting a feature folder ends in the expected exception in that output.
 */
package de.mideno.vampire.test;

import static de.mideno.vampire.TestSupport.copyExample;
import static org.junit.jupiter.api.Assertions.assertTrue;

import host.Launcher;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.PrintStream;
import java.nio.file.Path;

import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

class TestCommandTest {

	@TempDir
	Path tmp;

	private static String run(File project) throws Exception {
		PrintStream out = System.out;
		PrintStream err = System.err;
		ByteArrayOutputStream captured = new ByteArrayOutputStream();
		System.setOut(new PrintStream(captured, true));
		// Standard error goes to the same buffer, so exception traces show up in the returned text
		// next to normal output.
		System.setErr(new PrintStream(captured, true));
		try {
			Launcher.run("de.mideno.vampire.commands.test", new File(project, "features/Pencil/Maler.java"), 0, 0, false);
		} finally {
			System.setOut(out);
			System.setErr(err);
		}
		return captured.toString();
	}

	@Test
	void theTestCommandPrintsTheSuperAstOfMaler() throws Exception {
		File project = copyExample(tmp);
		String output = run(project);
		assertTrue(output.contains("SUPER AST!\nPath of Features: " + new File(project, "features").getPath()
				+ "\nNumber of Features: 3\n"), output);
		assertTrue(output.contains("NumCompilationUnit=3"), output);
		// The line for the compilation unit names Pencil as feature 1 and ends with its folder
		// path.
		assertTrue(output.contains("CompilationUnit Maler \tgeh\u00c3\u00b6rt zu Feature 1 (Pencil)    \t"
				+ new File(project, "features/Pencil").getPath()), output);
		assertTrue(output.contains("Feature 2 (Brush)"), output);
		assertTrue(output.contains("System.out.println(name + \" draws with size \" + size);"), output);
	}

	@Test
	void aMissingFeatureFolderEndsInTheExceptionsTrace() throws Exception {
		File project = copyExample(tmp);
		// File.delete removes only empty directories, so the files go first and the folder after
		// them.
		for (File file : new File(project, "features/Brush").listFiles()) {
			file.delete();
		}
		new File(project, "features/Brush").delete();
		String output = run(project);
		assertTrue(output.contains("fuji.FeatureDirNotFoundException: Feature folder "), output);
	}
}
