/*
 * Stand-in for FeatureIDE's XmlFeatureModelReader: reads model.xml (struct with nested
 * and/or/alt/feature elements carrying name, abstract and mandatory; an optional featureOrder)
 * into a feature model.
 */
package de.ovgu.featureide.fm.core.io.xml;

import de.ovgu.featureide.fm.core.Feature;
import de.ovgu.featureide.fm.core.FeatureModel;

import java.io.File;
import java.util.LinkedList;
import java.util.List;

import javax.xml.parsers.DocumentBuilderFactory;

import org.w3c.dom.Element;
import org.w3c.dom.Node;
import org.w3c.dom.NodeList;

public class XmlFeatureModelReader {

	private final FeatureModel featureModel;

	public XmlFeatureModelReader(FeatureModel featureModel) {
		this.featureModel = featureModel;
	}

	public void readFromFile(File file) {
		Element doc;
		try {
			doc = DocumentBuilderFactory.newInstance().newDocumentBuilder().parse(file).getDocumentElement();
		} catch (Exception e) {
			throw new IllegalArgumentException("Could not read feature model " + file, e);
		}
		// Only the feature tree and the feature order are read; the constraints element, which
		// FeatureIDE's reader parses, is ignored here.
		Element struct = children(first(doc, "struct")).get(0);
		featureModel.setRoot(readFeature(struct));
		Element order = first(doc, "featureOrder");
		List<String> names = new LinkedList<String>();
		if (order != null) {
			for (Element feature : children(order)) {
				names.add(feature.getAttribute("name"));
			}
		}
		featureModel.setFeatureOrderList(names, order != null && "true".equals(order.getAttribute("userDefined")));
	}

	private Feature readFeature(Element element) {
		Feature feature = new Feature(element.getAttribute("name"));
		feature.setAbstract("true".equals(element.getAttribute("abstract")));
		feature.setMandatory("true".equals(element.getAttribute("mandatory")));
		if (!element.getTagName().equals("feature")) {
			feature.setGroup(element.getTagName());
		}
		for (Element child : children(element)) {
			feature.addChild(readFeature(child));
		}
		return feature;
	}

	private static Element first(Element parent, String tag) {
		for (Element child : children(parent)) {
			if (child.getTagName().equals(tag)) {
				return child;
			}
		}
		return null;
	}

	private static List<Element> children(Element parent) {
		List<Element> result = new LinkedList<Element>();
		NodeList nodes = parent.getChildNodes();
		for (int i = 0; i < nodes.getLength(); i++) {
			if (nodes.item(i).getNodeType() == Node.ELEMENT_NODE) {
				result.add((Element) nodes.item(i));
			}
		}
		return result;
	}
}
