/*
 * Stand-in for JDT UI's IColorManager: the shared colours of Java text viewers.
 */
package org.eclipse.jdt.ui.text;

import org.eclipse.jface.text.source.ISharedTextColors;

public interface IColorManager extends ISharedTextColors {
}
