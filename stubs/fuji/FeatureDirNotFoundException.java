/*
 * Stand-in for Fuji's FeatureDirNotFoundException: a feature folder that does not exist.
 */
package fuji;

public class FeatureDirNotFoundException extends Exception {

	private static final long serialVersionUID = 1L;

	public FeatureDirNotFoundException(String message) {
		super(message);
	}
}
