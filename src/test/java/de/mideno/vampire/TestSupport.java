/*
 * Helpers that every UI and refactoring test builds on. copyExample starts the plug-in and copies
 * the example tree into a temporary folder, and file, project and read then look up resources of
 * that copy. withDialog runs work while a timer polls the display for a dialog shell and hands the
 * first one it finds to a driver. The widget helpers walk a shell's control tree depth first and
 * fire the same selection events a user's click would send. Call copyExample before file or
 * project, since those resolve paths inside the copy.
 */
package de.mideno.vampire;

import de.mideno.vampire.refactoring.Problem;
import de.ovgu.featureide.core.CorePlugin;
import de.ovgu.featureide.core.IFeatureProject;

import host.Launcher;
import host.Workspace;

import java.io.File;
import java.io.IOException;
import java.io.UncheckedIOException;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.LinkedList;
import java.util.List;
import java.util.function.Consumer;
import java.util.stream.Stream;

import org.eclipse.core.resources.IFile;
import org.eclipse.swt.SWT;
import org.eclipse.swt.widgets.Button;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Control;
import org.eclipse.swt.widgets.Display;
import org.eclipse.swt.widgets.Event;
import org.eclipse.swt.widgets.Item;
import org.eclipse.swt.widgets.Shell;
import org.eclipse.swt.widgets.TableItem;
import org.eclipse.swt.widgets.TreeItem;
import org.eclipse.swt.widgets.Widget;

/** Helpers shared by the tests: copies of the example project and driving SWT dialogs. */
public final class TestSupport {

	private TestSupport() {
	}

	/** A copy of example/ in dir, with the plug-in started. */
	public static File copyExample(Path dir) throws Exception {
		// The plug-in is started on every copy, so a test that only calls copyExample still has it
		// running.
		Launcher.startPlugin();
		Path target = dir.resolve("Paint");
		// Files.walk visits a directory before its contents, and example itself maps to the empty
		// relative path. Because of that, the Paint folder and each subfolder are created
		// (Files.copy makes an empty directory) before any file is copied into them.
		try (Stream<Path> paths = Files.walk(Path.of("example"))) {
			for (Path path : (Iterable<Path>) paths::iterator) {
				Files.copy(path, target.resolve(Path.of("example").relativize(path).toString()));
			}
		}
		return target.toFile();
	}

	/** The texts of the problems, in order. */
	public static List<String> texts(List<Problem> problems) {
		// Keeps the problem order, so assertions can compare against a fixed list.
		List<String> texts = new LinkedList<String>();
		problems.forEach(p -> texts.add(p.getProblemText()));
		return texts;
	}

	public static IFile file(File project, String path) {
		// The cast assumes that path names a file, not a folder.
		return (IFile) Workspace.resource(project, new File(project, path));
	}

	public static IFeatureProject project(File project) {
		return CorePlugin.getFeatureProject(Workspace.project(project));
	}

	public static String read(File project, String path) {
		try {
			// ISO-8859-1 maps each byte to one char, so reading never fails on bytes that are not
			// valid in another charset.
			return Files.readString(new File(project, path).toPath(), StandardCharsets.ISO_8859_1);
		} catch (IOException e) {
			// Rethrown unchecked so read can be used inside lambdas and Runnables.
			throw new UncheckedIOException(e);
		}
	}

	/** Runs driver on the first dialog shell that opens while work runs, then waits for background jobs. */
	public static void withDialog(Consumer<Shell> driver, Runnable work) throws Exception {
		Display display = Display.getDefault();
		List<Throwable> failures = new LinkedList<Throwable>();
		// A one-slot array lets the lambda refer to itself and reschedule itself.
		Runnable[] poll = new Runnable[1];
		poll[0] = () -> {
			for (Shell shell : display.getShells()) {
				// Only a visible shell with a parent counts, which skips top-level shells and
				// takes the dialog that work opened.
				if (shell.isVisible() && shell.getParent() != null) {
					try {
						driver.accept(shell);
					} catch (Throwable t) {
						failures.add(t);
						shell.close();
					}
					// Returning without rescheduling means the driver runs for one dialog only.
					return;
				}
			}
			display.timerExec(50, poll[0]);
		};
		// Scheduled before work runs, because work blocks inside the dialog's event loop, and that
		// loop is what fires the timer.
		display.timerExec(50, poll[0]);
		work.run();
		// A negative delay cancels the pending poll, so a leftover timer cannot drive a dialog
		// from a later test.
		display.timerExec(-1, poll[0]);
		Launcher.waitForJobs(display);
		if (!failures.isEmpty()) {
			// Only the first recorded failure is rethrown, wrapped as a test failure.
			throw new AssertionError(failures.get(0));
		}
	}

	/** All widgets under control, depth first. */
	public static List<Widget> widgets(Control control) {
		// Pre-order: control comes first, then each child's whole subtree in getChildren order.
		List<Widget> result = new LinkedList<Widget>();
		result.add(control);
		if (control instanceof Composite) {
			for (Control child : ((Composite) control).getChildren()) {
				result.addAll(widgets(child));
			}
		}
		return result;
	}

	public static <T> T find(Shell shell, Class<T> type, int index) {
		// index counts only widgets of type, in depth-first order. find(shell, Table.class, 0) is
		// the first table, and too large an index throws NoSuchElementException.
		return widgets(shell).stream().filter(type::isInstance).map(type::cast).skip(index).findFirst().orElseThrow();
	}

	/** The button labelled text (mnemonics left out). */
	public static Button button(Shell shell, String text) {
		// Removing every ampersand lets "&Finish" match "Finish".
		return widgets(shell).stream().filter(w -> w instanceof Button && ((Button) w).getText().replace("&", "").equals(text))
				.map(Button.class::cast).findFirst().orElseThrow(() -> new AssertionError("No button " + text));
	}

	public static void press(Shell shell, String text) {
		// Listeners are notified directly, so this also fires on a disabled button; tests check
		// isEnabled themselves.
		button(shell, text).notifyListeners(SWT.Selection, new Event());
	}

	/** Ticks a table or tree item as a click on its check box does. */
	public static void tick(Item item, boolean checked) {
		// Any item that is not a TableItem is cast to TreeItem, so other Item kinds throw
		// ClassCastException.
		Widget parent;
		if (item instanceof TableItem tableItem) {
			tableItem.setChecked(checked);
			parent = tableItem.getParent();
		} else {
			((TreeItem) item).setChecked(checked);
			parent = ((TreeItem) item).getParent();
		}
		Event event = new Event();
		event.item = item;
		// detail CHECK marks the event as a check-box toggle rather than a row selection, the way
		// a real click on the box arrives.
		event.detail = SWT.CHECK;
		parent.notifyListeners(SWT.Selection, event);
	}
}
