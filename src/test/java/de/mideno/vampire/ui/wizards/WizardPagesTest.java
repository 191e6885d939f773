/*
 * Builds each wizard page into its own new shell through createControl, checks its title and one
 * distinctive widget, and disposes the shell before building the next page.
 */
package de.mideno.vampire.ui.wizards;

import static de.mideno.vampire.TestSupport.widgets;
import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertTrue;

import de.mideno.vampire.ui.wizards.pullup.PullUpPageChanges;
import de.mideno.vampire.ui.wizards.pullup.PullUpPageProblems;

import org.eclipse.jface.wizard.WizardPage;
import org.eclipse.swt.custom.StyledText;
import org.eclipse.swt.widgets.Display;
import org.eclipse.swt.widgets.Group;
import org.eclipse.swt.widgets.Shell;
import org.junit.jupiter.api.Test;

/** The pages that the Pull Up wizard does not use build their controls on their own. */
class WizardPagesTest {

	private static Shell build(WizardPage page) {
		// A new top-level shell each time gives every page an empty parent.
		Shell shell = new Shell(Display.getDefault());
		page.createControl(shell);
		return shell;
	}

	@Test
	void unusedPagesBuildTheirGroups() {
		PullUpPageChanges changes = new PullUpPageChanges("changes");
		Shell shell = build(changes);
		assertEquals("Pull Up - Changes", changes.getTitle());
		assertTrue(widgets(shell).stream().anyMatch(w -> w instanceof Group && ((Group) w).getText().equals("Pull Up Changes")));
		shell.dispose();

		PullUpPageProblems problems = new PullUpPageProblems("problems");
		shell = build(problems);
		assertEquals("Pull Up - Problems", problems.getTitle());
		assertTrue(widgets(shell).stream().anyMatch(w -> w instanceof StyledText));
		shell.dispose();

		// An anonymous subclass with no overrides shows that the base page creates no control:
		// getControl stays null.
		AVampireWizardPage base = new AVampireWizardPage("base") {
		};
		shell = build(base);
		assertNull(base.getControl());
		shell.dispose();
	}
}
