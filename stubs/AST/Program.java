/*
 * Stand-in for Fuji's AST package (JastAddJ node classes): the whole program, one list of compilation units.
 */
package AST;

import java.io.File;
import java.io.IOException;
import java.nio.file.Files;
import java.util.LinkedList;

import javax.tools.JavaCompiler;
import javax.tools.ToolProvider;

@SuppressWarnings("rawtypes")
public class Program extends ASTNode<ASTNode> {

	private final List<CompilationUnit> units = new List<CompilationUnit>();
	private final String outputDir;

	/** outputDir is where generateClassfile writes class files. */
	public Program(String outputDir) {
		super(null);
		this.outputDir = outputDir;
		addChild(units);
	}

	public void addCompilationUnit(CompilationUnit unit) {
		units.addChild(unit);
	}

	public List<CompilationUnit> getCompilationUnits() {
		return units;
	}

	public int getNumCompilationUnit() {
		return units.getNumChild();
	}

	public CompilationUnit getCompilationUnit(int i) {
		return units.getChild(i);
	}

	/** Compiles every unit's current source into the output folder. */
	public void generateClassfile() throws IOException {
		// This stub prints each unit back to source in a temporary folder and runs javac on it,
		// whereas JastAddJ, on which Fuji builds, emits class files straight from its AST.
		File sources = Files.createTempDirectory("fuji").toFile();
		java.util.List<String> args = new LinkedList<String>(java.util.List.of("-d", outputDir));
		for (CompilationUnit unit : units) {
			unit.generateSourcefile(sources.getPath());
			args.add(new File(sources, unit.classQName().replace('.', File.separatorChar) + ".java").getPath());
		}
		JavaCompiler compiler = ToolProvider.getSystemJavaCompiler();
		if (compiler.run(null, null, null, args.toArray(new String[0])) != 0) {
			throw new IOException("Compilation into " + outputDir + " failed.");
		}
	}

	@Override
	public String toString() {
		StringBuilder text = new StringBuilder();
		for (CompilationUnit unit : units) {
			text.append(unit);
		}
		return text.toString();
	}
}
