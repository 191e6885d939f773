/*
 * Runs the extract-method editor action on Pencil's Maler.java with a text selection and captures
 * what it prints, and checks that a plain ExtractMethod passes its initialisation check.
 */
package de.mideno.vampire.ui.handler;

import static de.mideno.vampire.TestSupport.copyExample;
import static de.mideno.vampire.TestSupport.read;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import de.mideno.vampire.refactoring.ExtractMethod;

import host.Launcher;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.PrintStream;
import java.nio.file.Path;

import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

class ExtractMethodTest {

	@TempDir
	Path tmp;

	private static String run(File file, int offset, int length, boolean block) throws Exception {
		PrintStream out = System.out;
		ByteArrayOutputStream captured = new ByteArrayOutputStream();
		System.setOut(new PrintStream(captured, true));
		try {
			Launcher.run("de.mideno.vampire.actions.extractmethod", file, offset, length, block);
		} finally {
			System.setOut(out);
		}
		return captured.toString();
	}

	@Test
	void theEditorActionReportsABlockSelectionOnly() throws Exception {
		File project = copyExample(tmp);
		File file = new File(project, "features/Pencil/Maler.java");
		// The offset of the draw parameter "int times", whose 9 characters are exactly the
		// selection length used below.
		int offset = read(project, "features/Pencil/Maler.java").indexOf("int times");
		// For a block selection the action prints "Moef" and then the selected text. Without one,
		// the selected text never appears.
		assertTrue(run(file, offset, 9, true).contains("Moef\nint times\n"));
		assertFalse(run(file, offset, 9, false).contains("int times"));
	}

	@Test
	void extractMethodInitialises() {
		assertTrue(new ExtractMethod().checkInitialisation());
	}
}
