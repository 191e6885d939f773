/*
 * Stand-in for the Eclipse workbench's IEditorReference: a page's reference to an open editor.
 */
package org.eclipse.ui;

public interface IEditorReference {

	String getId();

	IEditorPart getEditor(boolean restore);
}
