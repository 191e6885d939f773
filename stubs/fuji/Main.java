/*
 * Stand-in for Fuji's Main: parses its options with commons-cli (-progmode -basedir DIR
 * [-fopIntroduces] [-fopRefs] [-d DIR]), reads every listed feature's folder under the base
 * directory and parses each Java file with JDT DOM into one program of AST compilation units.
 */
package fuji;

import AST.CompilationUnit;
import AST.Program;

import java.io.File;
import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.Arrays;
import java.util.List;

import org.apache.commons.cli.CommandLine;
import org.apache.commons.cli.DefaultParser;
import org.apache.commons.cli.Option;
import org.apache.commons.cli.Options;
import org.apache.commons.cli.ParseException;
import org.eclipse.jdt.core.compiler.IProblem;
import org.eclipse.jdt.core.dom.AST;
import org.eclipse.jdt.core.dom.ASTParser;

public class Main {

	private final SPLStructure splStructure;
	private final Program program;

	public Main(String[] args, List<String> features) throws WrongArgumentException, ParseException, IOException,
			FeatureDirNotFoundException, SyntacticErrorException, SemanticErrorException, CompilerWarningException {
		Options options = new Options();
		options.addOption(Option.builder("progmode").build());
		options.addOption(Option.builder("basedir").hasArg().build());
		options.addOption(Option.builder("fopIntroduces").build());
		options.addOption(Option.builder("fopRefs").build());
		options.addOption(Option.builder("d").hasArg().build());
		CommandLine line = new DefaultParser().parse(options, args);
		if (!line.hasOption("basedir")) {
			throw new WrongArgumentException("Option -basedir is missing.");
		}
		String basedir = line.getOptionValue("basedir");

		splStructure = new SPLStructure(features);
		program = new Program(line.getOptionValue("d", basedir));
		for (String feature : features) {
			File dir = new File(basedir, feature);
			if (!dir.isDirectory()) {
				throw new FeatureDirNotFoundException("Feature folder " + dir + " not found.");
			}
			File[] files = dir.listFiles((folder, name) -> name.endsWith(".java"));
			Arrays.sort(files);
			for (File file : files) {
				program.addCompilationUnit(new CompilationUnit(parse(file), file.getPath()));
			}
		}
	}

	private static org.eclipse.jdt.core.dom.CompilationUnit parse(File file) throws IOException, SyntacticErrorException {
		ASTParser parser = ASTParser.newParser(AST.JLS4);
		parser.setSource(Files.readString(file.toPath(), StandardCharsets.ISO_8859_1).toCharArray());
		org.eclipse.jdt.core.dom.CompilationUnit unit = (org.eclipse.jdt.core.dom.CompilationUnit) parser.createAST(null);
		// Only JDT's syntax errors are checked here, so SemanticErrorException is never thrown,
		// whereas Fuji parses with its own JastAddJ-based front end and also type-checks the
		// program.
		for (IProblem problem : unit.getProblems()) {
			if (problem.isError()) {
				throw new SyntacticErrorException(file + ":" + problem.getSourceLineNumber() + ": " + problem.getMessage());
			}
		}
		return unit;
	}

	public SPLStructure getSPLStructure() {
		return splStructure;
	}

	public Composition getComposition(Main main) {
		return new Composition(main.program);
	}
}
