/*
 * Starts the plug-in through the host launcher and checks it is the singleton, that its info and
 * error logging reach standard output, and that every class named by a handler, action or
 * menuContribution element of its descriptor is instantiated and checked against the type expected
 * for that tag.
 */
package de.mideno.vampire.core;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertSame;
import static org.junit.jupiter.api.Assertions.assertTrue;

import host.Launcher;

import java.io.ByteArrayOutputStream;
import java.io.PrintStream;

import org.eclipse.core.commands.IHandler;
import org.eclipse.ui.IEditorActionDelegate;
import org.eclipse.ui.menus.ExtensionContributionFactory;
import org.junit.jupiter.api.Test;
import org.w3c.dom.Element;

class PluginStartTest {

	@Test
	void thePluginStartsFromItsDescriptorAndLogs() throws Exception {
		CoreVampire plugin = (CoreVampire) Launcher.startPlugin();
		// startPlugin must return the same instance that getDefault exposes.
		assertSame(plugin, CoreVampire.getDefault());
		assertEquals("de.mideno.vampire", plugin.getBundle().getSymbolicName());

		// Without an OSGi log service the platform log prints each status to standard output.
		PrintStream out = System.out;
		ByteArrayOutputStream logged = new ByteArrayOutputStream();
		// Standard output is swapped only around the two log calls and is restored in finally,
		// even when logging throws.
		System.setOut(new PrintStream(logged, true));
		try {
			plugin.logInfo("Save failed", new IllegalStateException("disk full"));
			plugin.logError("Broken", null);
		} finally {
			System.setOut(out);
		}
		// The INFO line joins the message and the exception text as "Save failed: disk full". The
		// null exception of the ERROR call adds nothing after "Broken".
		assertTrue(logged.toString().contains("Status INFO: de.mideno.vampire code=0 Save failed: disk full"), logged.toString());
		assertTrue(logged.toString().contains("Status ERROR: de.mideno.vampire code=0 Broken"), logged.toString());
	}

	@Test
	void everyRegisteredClassIsOneTheHostCanRun() throws Exception {
		Class<?>[] kinds = { IHandler.class, IEditorActionDelegate.class, ExtensionContributionFactory.class };
		String[] tags = { "handler", "action", "menuContribution" };
		int registered = 0;
		// tags[i] and kinds[i] belong together by index, so the two arrays must stay in the same
		// order.
		for (int i = 0; i < tags.length; i++) {
			for (Element element : Launcher.elements(tags[i])) {
				// Elements without a class attribute are skipped and not counted.
				if (element.hasAttribute("class")) {
					Object instance = Class.forName(element.getAttribute("class")).getDeclaredConstructor().newInstance();
					assertTrue(kinds[i].isInstance(instance), element.getAttribute("class"));
					registered++;
				}
			}
		}
		// Five class-bearing elements across the three tags. A registration added or removed
		// changes this count.
		assertEquals(5, registered);
		assertTrue(Launcher.contributionItems(Launcher.PACKAGE_EXPLORER).isEmpty());
	}
}
