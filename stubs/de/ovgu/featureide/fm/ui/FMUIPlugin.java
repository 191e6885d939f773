/*
 * Stand-in for FeatureIDE's FMUIPlugin: its error log writes to standard error.
 */
package de.ovgu.featureide.fm.ui;

public class FMUIPlugin {

	private static final FMUIPlugin DEFAULT = new FMUIPlugin();

	public static FMUIPlugin getDefault() {
		return DEFAULT;
	}

	public void logError(Throwable exception) {
		System.err.println("FMUIPlugin error: " + exception);
	}
}
