/*
 * Stand-in for JDT UI's JavaElementLabelProvider: a JFace label provider created with display flags.
 */
package org.eclipse.jdt.ui;

import org.eclipse.jface.viewers.LabelProvider;

public class JavaElementLabelProvider extends LabelProvider {

	public static final int SHOW_DEFAULT = 0x1;

	protected final int flags;

	public JavaElementLabelProvider(int flags) {
		this.flags = flags;
	}
}
