package de.mideno.vampire.refactoring;

import static de.mideno.vampire.TestSupport.copyExample;
import static de.mideno.vampire.TestSupport.project;
import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import de.mideno.vampire.utils.FeatureIDEWrapper;
import de.ovgu.featureide.core.IFeatureProject;
import de.ovgu.featureide.core.fstmodel.FSTField;

import java.nio.file.Path;

import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

class PullUpTest {

	@TempDir
	Path tmp;

	@Test
	void checkInitialisationListsTheProblemsOfItsRules() throws Exception {
		IFeatureProject project = project(copyExample(tmp));
		FeatureIDEWrapper.updateFstModel(project);
		PullUp pullUp = new PullUp(project, "Pencil", "Maler.java");
		pullUp.getData().addMember(new ClassMember(project.getFSTModel().getRole("Pencil", "Maler.java").getFields().get(0)));
		assertTrue(pullUp.checkInitialisation());
		assertTrue(pullUp.getProblemsInit().isEmpty());

		pullUp.getData().addMember(new ClassMember(new FSTField("colour", "int")));
		assertFalse(pullUp.checkInitialisation());
		assertEquals(1, pullUp.getProblemsInit().size());
		assertEquals("Pencil: Maler.java doesn't contains a field named colour : int",
				pullUp.getProblemsInit().get(0).getProblemText());
	}
}
