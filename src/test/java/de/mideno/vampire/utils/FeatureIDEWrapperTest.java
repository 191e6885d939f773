/*
 * Checks how FeatureIDEWrapper writes the feature model and configurations back, orders features
 * and builds the FST model. Each test works on its own copy of the example project. Two tests make
 * the abstract feature Tool concrete. They check that this one change is all that reaches
 * model.xml, and that it reaches the configuration files in the expected way.
 */
package de.mideno.vampire.utils;

import static de.mideno.vampire.TestSupport.copyExample;
import static de.mideno.vampire.TestSupport.project;
import static de.mideno.vampire.TestSupport.read;
import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertTrue;

import de.mideno.vampire.refactoring.SourceData;
import de.ovgu.featureide.core.IFeatureProject;
import de.ovgu.featureide.core.fstmodel.FSTRole;
import de.ovgu.featureide.fm.core.FeatureModel;

import java.io.File;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.List;

import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

class FeatureIDEWrapperTest {

	@TempDir
	Path tmp;

	@Test
	void theModelIsWrittenBackWithOnlyTheChangedAbstractFlag() throws Exception {
		File dir = copyExample(tmp);
		String before = read(dir, "model.xml");
		IFeatureProject project = project(dir);
		project.getFeatureModel().getFeature("Tool").setAbstract(false);
		assertTrue(FeatureIDEWrapper.writeFeatureModelToXML(project.getFeatureModel(), project.getModelFile()));
		// Apart from the dropped abstract attribute on Tool, model.xml must match its text from
		// before, character for character.
		assertEquals(before.replace("<alt abstract=\"true\" name=\"Tool\">", "<alt name=\"Tool\">"), read(dir, "model.xml"));
	}

	@Test
	void configurationsGainANewlyConcreteParentWhereAChildIsSelected() throws Exception {
		File dir = copyExample(tmp);
		IFeatureProject project = project(dir);
		FeatureIDEWrapper.updateFstModel(project);
		SourceData sources = new SourceData(project);
		// The FST model and SourceData are set up while Tool is still abstract, and only then is
		// Tool made concrete.
		project.getFeatureModel().getFeature("Tool").setAbstract(false);

		FeatureIDEWrapper.updateConfigurations(project, sources);

		File pencil = new File(dir, "configs/pencil.config");
		// Pencil and Brush sit under Tool, so their configurations gain Tool between Base and the
		// child, written with CRLF line ends; base.config selects no child of Tool and gains
		// nothing.
		assertEquals(List.of("Base", "Tool", "Pencil"), FeatureIDEWrapper.readFeaturesfromConfigurationFile(pencil, project.getFeatureModel()));
		assertEquals("Base\r\nTool\r\nBrush\r\n", read(dir, "configs/brush.config"));
		assertEquals("Base\r\n", read(dir, "configs/base.config"));
	}

	@Test
	void theFeatureOrderIsTheUserDefinedOneOrElseTheConcreteFeatures(@TempDir Path otherTmp) throws Exception {
		File dir = copyExample(tmp);
		File other = copyExample(otherTmp);
		// Without a featureOrder element the order is that of the concrete features, so the
		// abstract Tool is left out.
		assertEquals(List.of("Base", "Pencil", "Brush"), FeatureIDEWrapper.getFeatureOrder(project(dir).getFeatureModel()));

		Path model = other.toPath().resolve("model.xml");
		// A user-defined featureOrder is added after the empty constraints element of a second
		// copy, and that order then wins.
		Files.writeString(model, read(other, "model.xml").replace("\t<constraints/>\n",
				"\t<constraints/>\n\t<featureOrder userDefined=\"true\">\n\t\t<feature name=\"Brush\"/>\n\t\t<feature name=\"Base\"/>\n\t\t<feature name=\"Pencil\"/>\n\t</featureOrder>\n"));
		FeatureModel ordered = project(other).getFeatureModel();
		assertEquals(List.of("Brush", "Base", "Pencil"), FeatureIDEWrapper.getFeatureOrder(ordered));
	}

	@Test
	void aMissingFstModelIsBuilt() throws Exception {
		IFeatureProject project = project(copyExample(tmp));
		assertNull(project.getFSTModel());
		assertTrue(FeatureIDEWrapper.updateFstModel(project));
		FSTRole pencil = project.getFSTModel().getRole("Pencil", "Maler.java");
		assertEquals("[size : int, name : String]", pencil.getFields().toString());
		assertEquals("[draw(int), describe()]", pencil.getMethods().toString());
		assertTrue(pencil.getMethods().get(1).getBody().startsWith("String describe() {"));
		// Tool has no source in the example, so the FST model has no feature for it.
		assertNull(project.getFSTModel().getFeature("Tool"));
	}
}
