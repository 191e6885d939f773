/*
 * Holds the source text of one feature's role file as a Document, and its JDT parse as a
 * CompilationUnit with its AST. The constructor calls update, which locates the file through the
 * FST model, reads it as UTF-8 and parses it; writeToFile saves the Document text back to the same
 * file. Edits to the Document do not reach the parsed tree, and a later update reparses from disk.
 */
package de.mideno.vampire.utils;

import de.ovgu.featureide.core.IFeatureProject;

import java.io.BufferedOutputStream;
import java.io.BufferedReader;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.nio.charset.StandardCharsets;

import org.eclipse.core.resources.IFile;
import org.eclipse.jdt.core.dom.ASTParser;
import org.eclipse.jdt.core.dom.AST;
import org.eclipse.jdt.core.dom.CompilationUnit;
import org.eclipse.jface.text.Document;

public class CompilationUnitData {
	private IFeatureProject featureProject;
	private String feature;
	private String clazz;
	private Document doc;
	private AST ast;
	private CompilationUnit cu;
	private IFile ifile;
	private File file;
	
	public CompilationUnitData(IFeatureProject project, String featureName, String className) {
		this.featureProject = project;
		this.feature = featureName;
		this.clazz = className;
		this.doc = null;
		this.ast = null;
		this.cu = null;

		this.ifile = null;
		this.file = null;
		this.update();
	}
	
	public void update() {
		String docS = "";

		// When the FST model has no role for this pair, file keeps its earlier value: null after
		// construction, which gives an empty Document and an empty compilation unit, or whatever
		// setFile set.
		if (this.featureProject.getFSTModel().getRole(this.feature, this.clazz) != null) {
			this.ifile = this.featureProject.getFSTModel().getRole(this.feature, this.clazz).getFile();
			this.file = this.ifile.getLocation().toFile();
		}

		// Read out file and create docarea
		if (this.file != null) {
			docS = "";
			try (InputStream in = new FileInputStream(this.file.getCanonicalPath())) {
				BufferedReader bis = new BufferedReader(new InputStreamReader(in, StandardCharsets.UTF_8));
				int c = bis.read();
				while (c != -1) {
					// The file is decoded as UTF-8, the charset writeToFile encodes with.
					docS += (char) c;
					c = bis.read();
				}
			} catch (IOException e) {
				e.printStackTrace();
			}

		} else {
			docS = "";
		}
		Document doc = new Document(docS);
		ASTParser parser = ASTParser.newParser(AST.JLS4);
		char[] chars = docS.toCharArray();
		parser.setSource(chars);
		// No progress monitor is passed; the parser's default kind yields a whole compilation
		// unit, which the cast relies on.
		CompilationUnit cu = (CompilationUnit) parser.createAST(null);
		AST ast = cu.getAST();
		
		this.doc = doc;
		this.ast = ast;
		this.cu = cu;
	}
	
	public String getFeatureName() {
		return this.feature;
	}
	
	public String getRoleName() {
		return this.clazz;
	}
	
	public Document getDocument() {
		return this.doc;
	}
	
	public AST getAST() {
		return this.ast;
	}
	
	public CompilationUnit getCompilationUnit() {
		return this.cu;
	}
	
	/**
	 * Changes only the target of writeToFile, and of an update whose role is missing; the Document
	 * and the tree are not reread.
	 */
	public void setFile(IFile iFile) {
		this.ifile = iFile;
		this.file = iFile.getLocation().toFile();
	}
	
	/**
	 * Returns false when the file could not be written.
	 */
	public boolean writeToFile() {
		// file must already be set, by update or setFile; the existing file is overwritten.
		try (OutputStream in = new FileOutputStream(this.file.getCanonicalPath())) {
			BufferedOutputStream bos = new BufferedOutputStream(in);
			// Encoded as UTF-8, the charset update() decodes with.
			bos.write(this.doc.get().getBytes(StandardCharsets.UTF_8));
			bos.flush();
		} catch (IOException e) {
			e.printStackTrace();
			return false;
		}
		return true;
	}
}
