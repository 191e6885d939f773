package de.mideno.vampire.refactoring;

import org.eclipse.core.resources.IFile;

/**
 * A message with a severity, an optional file and an optional selection range. The range values
 * default to 0.
 */
public class Problem {

	/* Defines different problem types. */
	public static final int TYPE_INFORMATION = 0;
	/**
	 * getTypeText maps any value other than these three to an empty string.
	 */
	public static final int TYPE_WARNING = 1;
	public static final int TYPE_ERROR = 2;
	/* The problem description. */
	private String problemText = "";
	/* The associated file. */
	private IFile file;
	/* The feature name. */
	private String featureName;
	/* Line to start the selection */
	private int startLine = 0;
	/* Column to start the selection */
	private int startCol = 0;
	/* Line to end the selection */
	private int endLine = 0;
	/* Column to end the selection */
	private int endCol = 0;
	/* The type of the problem. */
	private int type = TYPE_INFORMATION;
	
	/**
	 * Text-only problem: the file stays null and the selection range stays 0.
	 */
	public Problem(String text, int type) {
		this.type = type;
		problemText = text;
	}
	
	/**
	 * The range is stored as given. Nothing checks that the start comes before the end.
	 */
	public Problem(IFile ifile, int type, String text, int sLine, int sCol, int eLine, int eCol) {
		problemText = text;
		file = ifile;
		this.type = type;
		startLine = sLine;
		startCol = sCol;
		endLine = eLine;
		endCol = eCol;
	}
	
	public String getProblemText() {
		return problemText;
	}
	
	public String getTypeText() {
		String s = "";
		switch (type) {
		case TYPE_INFORMATION:
			s = "[INFO]";
			break;
		case TYPE_WARNING:
			s = "[WARNING]";
			break;
		case TYPE_ERROR:
			s = "[ERROR]";
			break;
		default:
			s = "";
			break;
		}
		return s;
	}
	
	public int getType() {
		return type;
	}
	
	public void setDetails(IFile file, int sLine, int sCol, int eLine, int eCol) {
		this.file = file;
		setRange(sLine, sCol, eLine, eCol);
	}

	public void setDetails(String featureName, String className, int sLine, int sCol, int eLine, int eCol) {
		this.featureName = featureName;
		setRange(sLine, sCol, eLine, eCol);
	}

	private void setRange(int sLine, int sCol, int eLine, int eCol) {
		startLine = sLine;
		startCol = sCol;
		endLine = eLine;
		endCol = eCol;
	}

	/**
	 * @return the file
	 */
	public IFile getFile() {
		return file;
	}

	/**
	 * @return the featureName
	 */
	public String getFeatureName() {
		return featureName;
	}
	
	/**
	 * @return the start line
	 */
	public int getStartLine() {
		return startLine;
	}

	/**
	 * @return the start column
	 */
	public int getStartCol() {
		return startCol;
	}

	/**
	 * @return the end line
	 */
	public int getEndLine() {
		return endLine;
	}

	/**
	 * @return the end column
	 */
	public int getEndCol() {
		return endCol;
	}


}
