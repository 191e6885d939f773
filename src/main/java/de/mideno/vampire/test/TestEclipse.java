/*
 * Creates a JDT parser for language level JLS4 and gives it a fixed two-line source; no tree is
 * built.
 */
package de.mideno.vampire.test;

import org.eclipse.jdt.core.dom.AST;
import org.eclipse.jdt.core.dom.ASTParser;

public class TestEclipse {

    void runTestEclipseAst() {
        String s = "import java.util.List;\nclass X {}\n";
        char[] source = s.toCharArray();
        ASTParser parser = ASTParser.newParser(AST.JLS4);
        parser.setSource(source);
    }

}
