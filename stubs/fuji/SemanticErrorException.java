/*
 * Stand-in for Fuji's SemanticErrorException: a semantic error in a feature's code.
 */
package fuji;

public class SemanticErrorException extends Exception {

	private static final long serialVersionUID = 1L;

	public SemanticErrorException(String message) {
		super(message);
	}
}
