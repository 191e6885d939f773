/*
 * Stand-in for Fuji's Composition: in program mode the composition is one program holding every
 * feature's compilation units (the super AST).
 */
package fuji;

import AST.Program;

import java.util.Iterator;
import java.util.List;

public class Composition {

	private final Program program;

	public Composition(Program program) {
		this.program = program;
	}

	public Iterator<Program> getASTIterator() {
		return List.of(program).iterator();
	}
}
