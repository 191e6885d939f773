package de.mideno.vampire.utils;

import java.io.BufferedInputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;

import org.eclipse.core.resources.IFile;
import org.eclipse.jface.text.Document;

public class EclipseUtils {
	/**
	 * Reads one char per byte with no charset decoding. A null file gives an empty document, and a
	 * read error gives the text read so far rather than an exception.
	 */
	public static Document createDocument(File file) {
		String docS = "";
		if (file != null) {
			docS = "";
			try {
				InputStream in = new FileInputStream(file.getCanonicalPath());
				BufferedInputStream bis = new BufferedInputStream(in);
				int c = bis.read();
				while (c != -1) {
					docS += (char) c;
					c = bis.read();
				}
				bis.close();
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
