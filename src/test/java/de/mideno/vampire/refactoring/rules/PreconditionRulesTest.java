/*
 * Runs each precondition rule's checkRule against a fresh copy of the example. A rule returns
 * whether it holds and may append Problems to the list it is given. JUnit makes a new instance for
 * each test, so the problems list starts empty in every test. Most tests build the FST model
 * first; the feature-model rules do not need it.
 */
package de.mideno.vampire.refactoring.rules;

import static de.mideno.vampire.TestSupport.copyExample;
import static de.mideno.vampire.TestSupport.project;
import static de.mideno.vampire.TestSupport.texts;
import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import de.mideno.vampire.refactoring.ClassMember;
import de.mideno.vampire.refactoring.Problem;
import de.mideno.vampire.utils.EclipseASTWrapper;
import de.mideno.vampire.utils.FeatureIDEWrapper;
import de.ovgu.featureide.core.IFeatureProject;
import de.ovgu.featureide.core.fstmodel.FSTField;
import de.ovgu.featureide.core.fstmodel.FSTMethod;
import de.ovgu.featureide.core.fstmodel.FSTRole;

import java.nio.file.Path;
import java.util.LinkedList;
import java.util.List;

import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

class PreconditionRulesTest {

	@TempDir
	Path tmp;

	private IFeatureProject project;
	private final List<Problem> problems = new LinkedList<Problem>();

	@BeforeEach
	void openExample() throws Exception {
		project = project(copyExample(tmp));
	}

	@Test
	void fstModelExistsRuleFailsBeforeTheModelIsBuilt() {
		// Before updateFstModel, all three FST-based rules fail with the same "not available"
		// problem, so the list holds three identical texts.
		assertFalse(new FSTModelExistsRule(project).checkRule(problems));
		assertFalse(new ClassExistsRule(project, "Pencil", "Maler.java").checkRule(problems));
		assertFalse(new MethodExistsRule(project, "Brush", "Maler.java", "draw(int)").checkRule(problems));
		assertEquals(List.of("FSTModel is not available.", "FSTModel is not available.", "FSTModel is not available."), texts(problems));
		// No compilation units are known until the FST model is built.
		assertTrue(EclipseASTWrapper.getFileInformation(project).getCompilationUnits().isEmpty());
		FeatureIDEWrapper.updateFstModel(project);
		// The same rule passes once the model exists. The earlier problems stay in the list.
		assertTrue(new FSTModelExistsRule(project).checkRule(problems));
	}

	@Test
	void featureAndClassRules() {
		FeatureIDEWrapper.updateFstModel(project);
		assertTrue(new FeatureExistsRule(project, "Pencil").checkRule(problems));
		assertTrue(new ClassExistsRule(project, "Pencil", "Maler.java").checkRule(problems));
		assertTrue(problems.isEmpty());
		// A missing feature and a missing role each add one problem, in the order the rules ran.
		assertFalse(new FeatureExistsRule(project, "Eraser").checkRule(problems));
		assertFalse(new ClassExistsRule(project, "Pencil", "Canvas.java").checkRule(problems));
		assertEquals(List.of("Feature \"Eraser\" doesn't exist.", "Feature \"Pencil\" doesn't have a role named \"Canvas.java\""),
				texts(problems));
	}

	@Test
	void methodExistsRuleMatchesTheFullName() {
		FeatureIDEWrapper.updateFstModel(project);
		assertTrue(new MethodExistsRule(project, "Brush", "Maler.java", "draw(int)").checkRule(problems));
		assertFalse(new MethodExistsRule(project, "Brush", "Maler.java", "describe()").checkRule(problems));
		assertTrue(problems.isEmpty());
		// Tool has no Maler.java role, and that is reported as a problem even though the method is
		// never looked at.
		assertFalse(new MethodExistsRule(project, "Tool", "Maler.java", "draw(int)").checkRule(problems));
		assertEquals(List.of("Feature \"Tool\" doesn't have a role named \"Maler.java\""), texts(problems));
	}

	@Test
	void hasMembersRuleReportsEachMissingMember() {
		FeatureIDEWrapper.updateFstModel(project);
		FSTRole pencil = project.getFSTModel().getRole("Pencil", "Maler.java");
		List<ClassMember> members = new LinkedList<ClassMember>();
		// The first field and the first method of Pencil's own role, so every member is present.
		members.add(new ClassMember(pencil.getFields().get(0)));
		members.add(new ClassMember(pencil.getMethods().get(0)));
		assertTrue(new HasMembersRule(project, "Pencil", "Maler.java", members).checkRule(problems));

		members.add(new ClassMember(new FSTField("colour", "int")));
		members.add(new ClassMember(new FSTMethod("erase()", "void erase() {}")));
		// Each missing member adds its own problem: fields appear as "name : type" and methods by
		// signature.
		assertFalse(new HasMembersRule(project, "Pencil", "Maler.java", members).checkRule(problems));
		assertEquals(List.of("Pencil: Maler.java doesn't contains a field named colour : int",
				"Pencil: Maler.java doesn't contains a method named erase()"), texts(problems));
	}

	@Test
	void parentFeatureRuleRefusesTheRoot() {
		// The FST model is never built here, because ParentFeatureRule only reads the feature
		// model.
		assertTrue(new ParentFeatureRule(project, "Pencil").checkRule(problems));
		// Base is the root, so it has no parent and the rule fails with a root message.
		assertFalse(new ParentFeatureRule(project, "Base").checkRule(problems));
		assertEquals(List.of("Feature \"Base\" is root and has no parents."), texts(problems));
	}

	@Test
	void abstractAndConcreteFeatureRules() {
		assertTrue(new AbstractFeatureRule(project, "Tool").checkRule(problems));
		assertFalse(new AbstractFeatureRule(project, "Pencil").checkRule(problems));
		assertTrue(new ConcreteFeatureRule(project, "Pencil").checkRule(problems));
		assertFalse(new ConcreteFeatureRule(project, "Tool").checkRule(problems));
		// Failing abstract or concrete checks return false without adding problems.
		assertTrue(problems.isEmpty());
	}
}
