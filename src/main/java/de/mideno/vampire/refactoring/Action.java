package de.mideno.vampire.refactoring;

public class Action {
	
	/* ATTENTION: Don't forget to update the getText-Method, if you add new actions */
	public static int ACTION_NONE = 0;
	/**
	 * getText maps only ACTION_PULLUP. Other values yield an empty string.
	 */
	public static int ACTION_PULLUP = ACTION_NONE + 1;

	public static String getText(int action) {
		String value = "";
		
		if (action == ACTION_PULLUP) {
			value = "Pull up";
		}
		return value;
	}
	
}
