package de.mideno.vampire.utils;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.nio.charset.StandardCharsets;

import org.eclipse.core.resources.IFile;
import org.eclipse.jface.text.Document;

public class EclipseUtils {
	/**
	 * Reads the file as UTF-8, as CompilationUnitData does. A null file gives an empty document,
	 * and a read error gives the text read so far rather than an exception.
	 */
	public static Document createDocument(File file) {
		String docS = "";
		if (file != null) {
			docS = "";
			try (InputStream in = new FileInputStream(file.getCanonicalPath())) {
				BufferedReader bis = new BufferedReader(new InputStreamReader(in, StandardCharsets.UTF_8));
				int c = bis.read();
				while (c != -1) {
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
		return doc;
	}

	/**
	 * Uses the file-system location, not the workspace path.
	 */
	public static Document createDocument(IFile ifile) {
		File file = ifile.getLocation().toFile();
		return createDocument(file);
	}
}
