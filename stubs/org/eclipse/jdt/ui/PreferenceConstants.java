/*
 * Stand-in for JDT UI's PreferenceConstants: the key of the Java editor's text font.
 */
package org.eclipse.jdt.ui;

public final class PreferenceConstants {

	public static final String EDITOR_TEXT_FONT = "org.eclipse.jdt.ui.editors.textfont";

	private PreferenceConstants() {
	}
}
