/*
 * Each test starts from a fresh copy of the example and its Tool feature, which starts out
 * abstract. The tests cover MakingConcreteFeatureAction writing model.xml and saving an open model
 * editor, and FeatureSetConcreteOperation going through the workbench operation history. They also
 * check that MakeFeatureConcreteOperation executes and undoes only once each, that
 * PullUpMemberOperation cancels for foreign members, and the fixed results of DummyAction and
 * DummyOperation.
 */
package de.mideno.vampire.refactoring.actions;

import static de.mideno.vampire.TestSupport.copyExample;
import static de.mideno.vampire.TestSupport.project;
import static de.mideno.vampire.TestSupport.read;
import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import de.mideno.vampire.refactoring.ClassMember;
import de.mideno.vampire.refactoring.Problem;
import de.mideno.vampire.refactoring.PullUp;
import de.mideno.vampire.refactoring.operations.DummyOperation;
import de.mideno.vampire.refactoring.operations.FeatureSetConcreteOperation;
import de.mideno.vampire.refactoring.operations.MakeFeatureConcreteOperation;
import de.mideno.vampire.refactoring.operations.PullUpMemberOperation;
import de.mideno.vampire.refactoring.rules.AbstractFeatureRule;
import de.mideno.vampire.refactoring.rules.ConcreteFeatureRule;
import de.mideno.vampire.utils.FeatureIDEWrapper;
import de.ovgu.featureide.core.IFeatureProject;
import de.ovgu.featureide.core.fstmodel.FSTField;
import de.ovgu.featureide.core.fstmodel.FSTMethod;
import de.ovgu.featureide.fm.core.Feature;
import de.ovgu.featureide.fm.core.FeatureModel;
import de.ovgu.featureide.fm.ui.editors.FeatureModelEditor;

import java.io.File;
import java.nio.file.Path;
import java.util.LinkedList;
import java.util.List;

import org.eclipse.core.commands.operations.IOperationHistory;
import org.eclipse.core.commands.operations.ObjectUndoContext;
import org.eclipse.core.runtime.Status;
import org.eclipse.jdt.core.dom.TypeDeclaration;
import org.eclipse.ui.PlatformUI;
import org.eclipse.ui.internal.Workbench;
import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

class ActionsAndOperationsTest {

	@TempDir
	Path tmp;

	private File dir;
	private IFeatureProject project;
	/**
	 * Looked up after the copy, so every test sees Tool in its original abstract state.
	 */
	private Feature tool;

	@BeforeEach
	void openExample() throws Exception {
		dir = copyExample(tmp);
		project = project(dir);
		tool = project.getFeatureModel().getFeature("Tool");
	}

	@Test
	void makingConcreteFeatureActionWritesTheModelAndSavesItsEditor() {
		// The editor is marked modified and opened, so the test can tell that performAction saved
		// it: isDirty is false afterwards.
		FeatureModelEditor editor = new FeatureModelEditor(project);
		editor.setPageModified(true);
		Workbench.getInstance().openEditor(editor);
		try {
			// Pencil is already concrete, so the action's conditions fail.
			assertFalse(new MakingConcreteFeatureAction(project, "Pencil").checkConditions());
			MakingConcreteFeatureAction action = new MakingConcreteFeatureAction(project, "Tool");
			assertTrue(action.checkConditions());
			assertTrue(action.performAction());
			assertTrue(tool.isConcrete());
			assertTrue(read(dir, "model.xml").contains("<alt name=\"Tool\">"));
			assertFalse(editor.isDirty());
			assertFalse(action.performAction());
			assertTrue(action.undoAction());
			assertTrue(tool.isAbstract());
			assertTrue(read(dir, "model.xml").contains("<alt abstract=\"true\" name=\"Tool\">"));
			assertFalse(action.undoAction());
		} finally {
			// Closing every editor in finally keeps this editor from leaking into later tests.
			Workbench.getInstance().closeAllEditors();
		}
	}

	@Test
	void featureSetConcreteOperationRunsThroughTheOperationHistory() throws Exception {
		FeatureModel model = project.getFeatureModel();
		List<String> events = new LinkedList<String>();
		// The listener records one property name per model event, which gives two
		// MODEL_DATA_CHANGED entries: one for execute and one for undo.
		model.addListener(event -> events.add(event.getPropertyName()));
		FeatureSetConcreteOperation operation = new FeatureSetConcreteOperation(null, tool, model);
		// A context owned by this test lets history.undo pick exactly this operation.
		ObjectUndoContext context = new ObjectUndoContext(this);
		operation.addContext(context);
		IOperationHistory history = PlatformUI.getWorkbench().getOperationSupport().getOperationHistory();

		assertEquals(Status.OK_STATUS, history.execute(operation, null, null));
		assertTrue(tool.isConcrete());
		assertEquals(Status.OK_STATUS, history.undo(context, null, null));
		assertTrue(tool.isAbstract());
		assertEquals(List.of("MODEL_DATA_CHANGED", "MODEL_DATA_CHANGED"), events);
	}

	@Test
	void makeFeatureConcreteOperationRunsOnceAndUndoes() throws Exception {
		FeatureIDEWrapper.updateFstModel(project);
		PullUp pullUp = new PullUp(project, "Pencil", "Maler.java");
		List<String> events = new LinkedList<String>();
		// The listener sits on the feature, not the model; execute fires one CHILDREN_CHANGED on
		// it.
		tool.addListener(event -> events.add(event.getPropertyName()));
		MakeFeatureConcreteOperation operation = new MakeFeatureConcreteOperation("MakeFeatureConcrete", pullUp, project, "Tool");

		assertEquals(Status.OK_STATUS, operation.execute(null, null));
		assertTrue(tool.isConcrete());
		assertEquals(List.of("CHILDREN_CHANGED"), events);
		assertEquals(Status.CANCEL_STATUS, operation.redo(null, null));
		assertEquals(Status.OK_STATUS, operation.undo(null, null));
		assertTrue(tool.isAbstract());
		assertEquals(Status.CANCEL_STATUS, operation.undo(null, null));
	}

	@Test
	void pullUpMemberOperationCancelsForAMemberNotInTheOriginClass() throws Exception {
		FeatureIDEWrapper.updateFstModel(project);
		PullUp pullUp = new PullUp(project, "Pencil", "Maler.java");
		// Neither colour nor erase() is a member of Pencil's Maler, so each move to Brush cancels.
		for (ClassMember member : List.of(new ClassMember(new FSTField("colour", "int")),
				new ClassMember(new FSTMethod("erase()", "void erase() {}")))) {
			PullUpMemberOperation operation = new PullUpMemberOperation("MoveMethod", pullUp, "Pencil", "Brush", "Maler.java", member);
			assertEquals(Status.CANCEL_STATUS, operation.execute(null, null));
		}
		TypeDeclaration brush = (TypeDeclaration) pullUp.getSources().getCompilationUnitData("Brush", "Maler.java")
				.getCompilationUnit().types().get(0);
		// Brush's class still has only its own draw method, so the cancelled moves inserted
		// nothing.
		assertEquals(1, brush.bodyDeclarations().size());
	}

	@Test
	void dummyActionAndOperationResults() throws Exception {
		DummyAction action = new DummyAction();
		action.addRule(new AbstractFeatureRule(project, "Tool"));
		action.addRule(new ConcreteFeatureRule(project, "Pencil"));
		// Both rules hold in the example, so checkConditions passes. Adding the Tool-is-concrete
		// rule makes it fail.
		assertTrue(action.checkConditions());
		action.addRule(new ConcreteFeatureRule(project, "Tool"));
		assertFalse(action.checkConditions());
		// DummyAction returns false from performAction and undoAction here.
		assertFalse(action.performAction());
		assertFalse(action.undoAction());

		List<Problem> problems = new LinkedList<Problem>();
		// The same list collects problems from all three checks. They add four problems in total,
		// with types 1, 1, 2 and 2 in that order, and only the (true, true) check passes.
		assertTrue(new DummyOperation("Dummy", null, true, true).checkPreconditions(problems));
		assertFalse(new DummyOperation("Dummy", null, false, true).checkPreconditions(problems));
		assertFalse(new DummyOperation("Dummy", null, true, false).checkPreconditions(problems));
		assertEquals(4, problems.size());
		assertEquals(List.of(1, 1, 2, 2), problems.stream().map(Problem::getType).toList());
		// execute accepts null monitor and info and returns OK.
		assertEquals(Status.OK_STATUS, new DummyOperation("Dummy", null, true, true).execute(null, null));
	}
}
