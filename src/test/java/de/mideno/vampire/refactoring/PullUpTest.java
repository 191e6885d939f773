/*
 * Exercises PullUp on a copied example without the wizard. It checks that checkInitialisation
 * reflects the members chosen and the init operations present, and that a non-mandatory ACondition
 * whose execute throws makes both performRequirements and performRefactoring return CANCEL.
 */
package de.mideno.vampire.refactoring;

import static de.mideno.vampire.TestSupport.copyExample;
import static de.mideno.vampire.TestSupport.project;
import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import de.mideno.vampire.refactoring.operations.ACondition;
import de.mideno.vampire.refactoring.operations.DummyOperation;
import de.mideno.vampire.utils.FeatureIDEWrapper;
import de.ovgu.featureide.core.IFeatureProject;
import de.ovgu.featureide.core.fstmodel.FSTField;

import java.io.File;
import java.nio.file.Path;

import org.eclipse.core.commands.ExecutionException;
import org.eclipse.core.runtime.IAdaptable;
import org.eclipse.core.runtime.IProgressMonitor;
import org.eclipse.core.runtime.IStatus;
import org.eclipse.core.runtime.NullProgressMonitor;
import org.eclipse.core.runtime.Status;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

class PullUpTest {

	@TempDir
	Path tmp;

	@Test
	void checkInitialisationListsTheProblemsOfItsRules() throws Exception {
		IFeatureProject project = project(copyExample(tmp));
		// The FST model must be built before PullUp and getRole are used; getRole is the lookup
		// that reads it.
		FeatureIDEWrapper.updateFstModel(project);
		PullUp pullUp = new PullUp(project, "Pencil", "Maler.java");
		// The first field of Pencil's Maler role exists, so the check passes and records no
		// problems.
		pullUp.getData().addMember(new ClassMember(project.getFSTModel().getRole("Pencil", "Maler.java").getFields().get(0)));
		assertTrue(pullUp.checkInitialisation());
		assertTrue(pullUp.getProblemsInit().isEmpty());

		// a failing mandatory operation before one that passes fails the check
		pullUp.operationsInit.add(0, new DummyOperation("Dummy", pullUp, true, false));
		assertFalse(pullUp.checkInitialisation());
		// Removing the injected operation restores the original init list for the next check.
		pullUp.operationsInit.remove(0);

		pullUp.getData().addMember(new ClassMember(new FSTField("colour", "int")));
		// colour is not a field of Pencil's Maler, which produces exactly one problem whose text
		// names the role, the field and its type.
		assertFalse(pullUp.checkInitialisation());
		assertEquals(1, pullUp.getProblemsInit().size());
		assertEquals("Pencil: Maler.java doesn't contains a field named colour : int",
				pullUp.getProblemsInit().get(0).getProblemText());
	}

	@Test
	void requirementsAndRefactoringReportFailures() throws Exception {
		File dir = copyExample(tmp);
		IFeatureProject project = project(dir);
		FeatureIDEWrapper.updateFstModel(project);
		PullUp pullUp = new PullUp(project, "Pencil", "Maler.java");
		// Anonymous subclass that is not mandatory, has no preconditions, and fails only when
		// executed.
		ACondition failing = new ACondition("Failing", pullUp) {
			@Override
			protected void setPreconditions() {
			}

			@Override
			protected boolean isMandatory() {
				return false;
			}

			@Override
			public IStatus execute(IProgressMonitor monitor, IAdaptable info) throws ExecutionException {
				throw new ExecutionException("failed");
			}
		};
		pullUp.operationsReq.add(failing);
		// The thrown ExecutionException does not escape: performRequirements reports it as
		// CANCEL_STATUS.
		assertEquals(Status.CANCEL_STATUS, pullUp.performRequirements(new NullProgressMonitor()));
		pullUp.operations.add(failing);
		assertEquals(Status.CANCEL_STATUS, pullUp.performRefactoring(new NullProgressMonitor()));
		// After the cancelled refactoring, no Maler.java has been created in Tool.
		assertFalse(new File(dir, "features/Tool/Maler.java").exists());
	}
}
