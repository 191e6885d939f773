/*
 * Stand-in for FeatureIDE's XmlFeatureModelWriter: writes a feature model in the model.xml format
 * that XmlFeatureModelReader reads (struct with and/or/alt/feature elements, empty constraints,
 * the feature order when it is user-defined).
 */
package de.ovgu.featureide.fm.core.io.xml;

import de.ovgu.featureide.fm.core.Feature;
import de.ovgu.featureide.fm.core.FeatureModel;

import java.io.File;
import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;

public class XmlFeatureModelWriter {

	private final FeatureModel featureModel;

	public XmlFeatureModelWriter(FeatureModel featureModel) {
		this.featureModel = featureModel;
	}

	public void writeToFile(File file) {
		try {
			Files.writeString(file.toPath(), writeToString(), StandardCharsets.UTF_8);
		} catch (IOException e) {
			throw new IllegalStateException("Could not write " + file, e);
		}
	}

	public String writeToString() {
		StringBuilder xml = new StringBuilder("<?xml version=\"1.0\" encoding=\"UTF-8\" standalone=\"no\"?>\n");
		xml.append("<featureModel>\n\t<struct>\n");
		writeFeature(xml, featureModel.getRoot(), "\t\t");
		// Constraints are always written empty in this stub, whereas FeatureIDE's writer writes
		// the model's cross-tree constraints.
		xml.append("\t</struct>\n\t<constraints/>\n");
		if (featureModel.isFeatureOrderUserDefined()) {
			xml.append("\t<featureOrder userDefined=\"true\">\n");
			for (String name : featureModel.getFeatureOrderList()) {
				xml.append("\t\t<feature name=\"").append(name).append("\"/>\n");
			}
			xml.append("\t</featureOrder>\n");
		}
		return xml.append("</featureModel>\n").toString();
	}

	private void writeFeature(StringBuilder xml, Feature feature, String indent) {
		String tag = feature.getChildren().isEmpty() ? "feature" : feature.getGroup();
		xml.append(indent).append('<').append(tag);
		if (feature.isAbstract()) {
			xml.append(" abstract=\"true\"");
		}
		if (feature.isMandatory()) {
			xml.append(" mandatory=\"true\"");
		}
		xml.append(" name=\"").append(feature.getName()).append('"');
		if (feature.getChildren().isEmpty()) {
			xml.append("/>\n");
			return;
		}
		xml.append(">\n");
		for (Feature child : feature.getChildren()) {
			writeFeature(xml, child, indent + "\t");
		}
		xml.append(indent).append("</").append(tag).append(">\n");
	}
}
