/*
 * Stand-in for Fuji's SyntacticErrorException: a syntax error in a feature's file.
 */
package fuji;

public class SyntacticErrorException extends Exception {

	private static final long serialVersionUID = 1L;

	public SyntacticErrorException(String message) {
		super(message);
	}
}
