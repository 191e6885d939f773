/*
 * Stand-in for the JDT UI plug-in: its combined preference store (a JFace PreferenceStore) and its
 * Java text tools.
 */
package org.eclipse.jdt.internal.ui;

import org.eclipse.jdt.ui.text.JavaTextTools;
import org.eclipse.jface.preference.IPreferenceStore;
import org.eclipse.jface.preference.PreferenceStore;

public class JavaPlugin {

	private static final JavaPlugin DEFAULT = new JavaPlugin();

	private final IPreferenceStore preferenceStore = new PreferenceStore();
	private final JavaTextTools textTools = new JavaTextTools();

	public static JavaPlugin getDefault() {
		return DEFAULT;
	}

	public IPreferenceStore getCombinedPreferenceStore() {
		return preferenceStore;
	}

	public JavaTextTools getJavaTextTools() {
		return textTools;
	}
}
