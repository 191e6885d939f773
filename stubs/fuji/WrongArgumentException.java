/*
 * Stand-in for Fuji's WrongArgumentException: a wrong command-line argument.
 */
package fuji;

public class WrongArgumentException extends Exception {

	private static final long serialVersionUID = 1L;

	public WrongArgumentException(String message) {
		super(message);
	}
}
