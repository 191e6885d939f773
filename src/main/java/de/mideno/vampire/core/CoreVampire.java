package de.mideno.vampire.core;

import org.eclipse.core.runtime.Plugin;
import org.eclipse.core.runtime.Status;

/**
 * Plugin activator whose most recently constructed instance is shared through getDefault.
 */
public class CoreVampire extends Plugin {

	/* The shared instance */
	private static CoreVampire plugin;
	/* The identifier for this plugin */
	private String pluginID = "de.mideno.vampire";

	/**
	 * Constructor
	 */
	public CoreVampire() {
		// Each construction replaces the shared instance; getDefault returns null until one has
		// been constructed.
		plugin = this;
	}

	public void start() {
	}

	/**
	 * Returns the plugin ID
	 * @return The plugin ID
	 */
	public String getPluginID() {
		return pluginID;
	}

	/**
	 * Returns the instance of the plugin
	 * @return The instance of the plugin
	 */
	public static CoreVampire getDefault() {
		return plugin;
	}

	/**
	 * Writes a status with the given severity to the plugin log.
	 */
	private void log(int priority, String pluginId, String message, Throwable exception) {
		getLog().log(new Status(priority, pluginId, message, exception));
	}
	
    /**
	 * Log information status.
	 */
	public void logInfo(String message, Throwable exception) {
		String nmessage = message;
		// A non-null exception has its message appended after a colon, e.g. "Save failed" becomes
		// "Save failed: disk full".
		if (exception != null)
			nmessage += ": " + exception.getMessage();
		log(Status.INFO, getPluginID(), nmessage, exception);
	}
	
    /**
	 * Log cancel status.
	 */
	public void logCancel(String message, Throwable exception) {
		log(Status.CANCEL, getPluginID(), message, exception);
	}

    /**
	 * Log ok status.
	 */
	public void logOk(String message, Throwable exception) {
		log(Status.OK, getPluginID(), message, exception);
	}

	/**
	 * Log warning status.
	 */
	public void logWarning(String message, Throwable exception) {
		log(Status.WARNING, getPluginID(), message, exception);
	}

	/**
	 * Log error status.
	 */
	public void logError(String message, Throwable exception) {
		String nmessage = message;
		if (exception != null)
			nmessage += ": " + exception.getMessage();
		log(Status.ERROR, getPluginID(), nmessage, exception);
	}
	
	/**
	 * Log exception as error.
	 */
	public void logError(Throwable exception) {
		// The exception message is used as the text and appended again, e.g. "x: x"; exception
		// must not be null.
		logError(exception.getMessage(), exception);
	}
	
	/**
	 * Log debug messages to the console.
	 * @param message
	 * @param exception
	 */
	public void logDebug(String message, Throwable exception) {
		String nmessage = "";
		if (message != null)
			nmessage += message;
		if (exception != null) {
			// With a null message the exception message is used twice, e.g. "x: x".
			if (message == null) {
				nmessage += exception.getMessage();
			}
			nmessage += ": " + exception.getMessage();
		}
		// Debug output goes to standard output, not to the plugin log.
		System.out.println("<DEBUG> "+ nmessage);
	}
	
}
