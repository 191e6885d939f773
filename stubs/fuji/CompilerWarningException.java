/*
 * Stand-in for Fuji's CompilerWarningException: a compiler warning treated as an error.
 */
package fuji;

public class CompilerWarningException extends Exception {

	private static final long serialVersionUID = 1L;

	public CompilerWarningException(String message) {
		super(message);
	}
}
