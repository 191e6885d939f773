/*
 * Drives the Pull Up wizard end to end. A command or an editor action is launched on a copied
 * example, and withDialog hands the opened dialog shell to a lambda that inspects and presses its
 * widgets. The test then reads the files the refactoring wrote. Other cases run the same entry
 * points where no wizard may open, and assertNoWizard cancels any dialog that appears so the
 * failure is reported instead of hanging.
 */
package de.mideno.vampire.ui.wizards.pullup;

import static de.mideno.vampire.TestSupport.button;
import static de.mideno.vampire.TestSupport.copyExample;
import static de.mideno.vampire.TestSupport.file;
import static de.mideno.vampire.TestSupport.find;
import static de.mideno.vampire.TestSupport.press;
import static de.mideno.vampire.TestSupport.read;
import static de.mideno.vampire.TestSupport.tick;
import static de.mideno.vampire.TestSupport.withDialog;
import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertTrue;

import de.mideno.vampire.ui.handler.MenuPullUpHandler;
import de.mideno.vampire.ui.handler.PullUpContextHandler;

import host.Launcher;
import host.Workspace;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.PrintStream;
import java.nio.file.Files;
import java.nio.file.Path;

import org.eclipse.core.resources.IFile;
import org.eclipse.jdt.core.dom.AST;
import org.eclipse.jdt.core.dom.ASTParser;
import org.eclipse.jdt.core.dom.CompilationUnit;
import org.eclipse.jdt.internal.ui.javaeditor.CompilationUnitEditor;
import org.eclipse.jface.action.Action;
import org.eclipse.jface.action.IAction;
import org.eclipse.jface.text.Document;
import org.eclipse.jface.text.TextSelection;
import org.eclipse.jface.viewers.StructuredSelection;
import org.eclipse.jface.wizard.WizardDialog;
import org.eclipse.swt.SWT;
import org.eclipse.swt.custom.StyledText;
import org.eclipse.swt.widgets.Combo;
import org.eclipse.swt.widgets.Event;
import org.eclipse.swt.widgets.Shell;
import org.eclipse.swt.widgets.Table;
import org.eclipse.swt.widgets.Tree;
import org.eclipse.swt.widgets.TreeItem;
import org.eclipse.ui.internal.Workbench;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

class PullUpWizardTest {

	/**
	 * Command id launched like a menu entry, versus editor action id launched with a cursor
	 * offset.
	 */
	private static final String COMMAND = "de.mideno.vampire.commands.pullup";
	private static final String ACTION = "de.mideno.vampire.actions.pullup";

	@TempDir
	Path tmp;

	private static String message(Shell shell) {
		// A JFace dialog stores itself as its shell's data, which gives access to the current
		// page's message.
		return ((WizardDialog) shell.getData()).getCurrentPage().getMessage();
	}

	private static boolean finishEnabled(Shell shell) {
		return button(shell, "Finish").isEnabled();
	}

	/**
	 * setSelection fires no event, so a Selection event carrying the item is sent by hand for the
	 * page to react.
	 */
	private static void select(Tree tree, TreeItem item) {
		tree.setSelection(item);
		Event event = new Event();
		event.item = item;
		tree.notifyListeners(SWT.Selection, event);
	}

	private static void assertParses(String source) {
		// Zero parser problems means the rewritten source is syntactically valid Java.
		ASTParser parser = ASTParser.newParser(AST.JLS4);
		parser.setSource(source.toCharArray());
		assertEquals(0, ((CompilationUnit) parser.createAST(null)).getProblems().length, source);
	}

	@Test
	void pullUpCommandMovesTickedMembersIntoTheAbstractParent() throws Exception {
		File project = copyExample(tmp);
		withDialog(shell -> {
			assertEquals("Tool", find(shell, Combo.class, 0).getText());
			assertTrue(button(shell, "Create original class").getSelection());
			// With nothing ticked, the page shows this message and Finish is disabled.
			assertEquals("No members selected for pull up.", message(shell));
			assertFalse(finishEnabled(shell));

			Table table = find(shell, Table.class, 0);
			assertEquals("size : int", table.getItem(0).getText());
			press(shell, "Select All");
			assertTrue(finishEnabled(shell));
			press(shell, "Deselect All");
			assertEquals("No members selected for pull up.", message(shell));
			assertFalse(finishEnabled(shell));
			// Rows 0 and 2 are the members that end up in Tool: size and draw.
			tick(table.getItem(0), true);
			tick(table.getItem(2), true);
			assertTrue(finishEnabled(shell));

			press(shell, "Next >");
			Tree tree = find(shell, Tree.class, 0);
			// The next page lists two features. Brush is first, with its class node holding
			// draw(int).
			assertEquals(2, tree.getItemCount());
			TreeItem brush = tree.getItem(0);
			assertEquals("Brush", brush.getText());
			TreeItem brushDraw = brush.getItem(0).getItem(0);
			assertEquals("draw(int)", brushDraw.getText());
			select(tree, brushDraw);
			// Selecting a method shows that method's source, and selecting the class node shows
			// the whole class.
			assertTrue(find(shell, StyledText.class, 0).getText().contains("Brush draws"));
			select(tree, brush.getItem(0));
			assertTrue(find(shell, StyledText.class, 0).getText().startsWith("class Maler {"));
			// Restore Defaults checks Brush's draw again.
			press(shell, "Restore Defaults");
			assertTrue(brushDraw.getChecked());
			press(shell, "Finish");
		}, () -> run(COMMAND, project, "features/Pencil/Maler.java", 0));

		// Tool is no longer marked abstract once members have been pulled up into it.
		assertFalse(read(project, "model.xml").contains("abstract=\"true\" name=\"Tool\""));
		String tool = read(project, "features/Tool/Maler.java");
		assertTrue(tool.contains("int size = 2;") && tool.contains("void draw("), tool);
		String pencil = read(project, "features/Pencil/Maler.java");
		assertFalse(pencil.contains("int size") || pencil.contains("void draw("), pencil);
		assertTrue(pencil.contains("String name") && pencil.contains("describe()"), pencil);
		String brushSource = read(project, "features/Brush/Maler.java");
		// Brush's draw was checked on the second page, so it is removed from Brush as well.
		assertFalse(brushSource.contains("draw("), brushSource);
		for (String source : new String[] { tool, pencil, brushSource }) {
			assertParses(source);
		}
		// Config files use CRLF line ends. Pencil's configuration gains Tool between Base and
		// Pencil, while Base's stays unchanged.
		assertEquals("Base\r\nTool\r\nPencil\r\n", read(project, "configs/pencil.config"));
		assertEquals("Base\r\n", read(project, "configs/base.config"));
	}

	@Test
	void editorActionPreselectsTheMemberUnderTheCursor() throws Exception {
		File project = copyExample(tmp);
		String source = read(project, "features/Pencil/Maler.java");
		for (String member : new String[] { "draw(int)", "size : int" }) {
			// The first pass puts the cursor in draw's signature, the second in size's
			// initialiser.
			int offset = source.indexOf(member.startsWith("draw") ? "draw(int times)" : "size = 2");
			withDialog(shell -> {
				Table table = find(shell, Table.class, 0);
				for (int i = 0; i < table.getItemCount(); i++) {
					// Only the row matching the member under the cursor is checked, and the
					// preselection alone enables Finish.
					assertEquals(table.getItem(i).getText().equals(member), table.getItem(i).getChecked(), table.getItem(i).getText());
				}
				assertTrue(finishEnabled(shell));
				press(shell, "Cancel");
			}, () -> run(ACTION, project, "features/Pencil/Maler.java", offset));
		}
		// At the class keyword the element is the class itself, no member: nothing opens, also
		// when the same action ran on a member before.
		assertNoWizard(() -> run(ACTION, project, "features/Pencil/Maler.java", 0));
		PullUpContextHandler action = new PullUpContextHandler();
		IFile pencil = file(project, "features/Pencil/Maler.java");
		withDialog(shell -> press(shell, "Cancel"), () -> runAction(action, pencil, source.indexOf("draw(int times)")));
		assertNoWizard(() -> runAction(action, pencil, 0));
	}

	@Test
	void theCommandIgnoresNoSelectionAndAFileOutsideAFeatureProject() throws Exception {
		// Started directly because no example copy is made in this test.
		Launcher.startPlugin();
		File plain = tmp.resolve("Plain").toFile();
		new File(plain, "src/shapes").mkdirs();
		File file = new File(plain, "src/shapes/A.java");
		Files.writeString(file.toPath(), "class A {\n\tint a;\n}\n");
		IFile outside = (IFile) Workspace.resource(plain, file);
		Workbench.getInstance().setSelection(Launcher.PACKAGE_EXPLORER, null);
		// With no selection, the handler returns null without opening anything.
		assertNull(new MenuPullUpHandler().execute(null));
		Workbench.getInstance().setSelection(Launcher.PACKAGE_EXPLORER, new StructuredSelection(outside));
		assertNull(new MenuPullUpHandler().execute(null));
		// Offset 12 in "class A {\n\tint a;\n}\n" falls inside "int" of field a, so a member is
		// under the cursor, yet no wizard opens outside a feature project.
		assertNoWizard(() -> runAction(new PullUpContextHandler(), outside, 12));
	}

	/** Runs one action instance on file as the host does: editor opened, text selection at offset. */
	private static void runAction(PullUpContextHandler action, IFile file, int offset) {
		CompilationUnitEditor editor = new CompilationUnitEditor(file);
		// All editors are closed first, so the new one is the only open editor.
		Workbench.getInstance().closeAllEditors();
		Workbench.getInstance().openEditor(editor);
		IAction jfaceAction = new Action("Pull Up") {
		};
		action.setActiveEditor(jfaceAction, editor);
		// A zero-length selection at offset, over a document loaded from the file on disk.
		action.selectionChanged(jfaceAction, new TextSelection(new Document(read(file.getLocation().toFile().getParentFile(), file.getName())), offset, 0));
		action.run(jfaceAction);
	}

	@Test
	void aFileOfTheRootFeatureIsRefused() throws Exception {
		File project = copyExample(tmp);
		PrintStream err = System.err;
		ByteArrayOutputStream captured = new ByteArrayOutputStream();
		// Standard error is captured around the run and restored in finally.
		System.setErr(new PrintStream(captured, true));
		try {
			assertNoWizard(() -> run(COMMAND, project, "features/Base/Maler.java", 0));
		} finally {
			System.setErr(err);
		}
		// Base is the root, so the refusal is printed to standard error instead of opening a
		// wizard.
		assertTrue(captured.toString().contains("Parent of feature Base is null!"), captured.toString());
	}

	private static void assertNoWizard(Runnable work) throws Exception {
		// A one-slot array lets the driver lambda record that a dialog appeared.
		boolean[] opened = { false };
		withDialog(shell -> {
			opened[0] = true;
			// Cancel lets work return if a wizard opened after all, so the assertion can report
			// it.
			press(shell, "Cancel");
		}, work);
		assertFalse(opened[0], "a wizard opened");
	}

	private static void run(String id, File project, String path, int offset) {
		try {
			Launcher.run(id, new File(project, path), offset, 0, false);
		} catch (Exception e) {
			// Checked exceptions become assertion errors, so run fits the Runnable that withDialog
			// expects.
			throw new AssertionError(e);
		}
	}
}
