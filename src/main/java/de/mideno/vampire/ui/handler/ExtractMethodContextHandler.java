/*
 * Editor action delegate that remembers the latest selection and, when run on a Java compilation
 * unit editor, splits the editor's tool tip into project, feature and class names. For a block
 * (column) text selection it then prints the selected text and looks up the Java element at the
 * selection's start offset, telling methods from fields. selectionChanged must have stored a text
 * selection before run does anything.
 */
package de.mideno.vampire.ui.handler;

import org.eclipse.jdt.core.IJavaElement;
import org.eclipse.jdt.core.ITypeRoot;
import org.eclipse.jdt.core.JavaModelException;
import org.eclipse.jdt.internal.core.SourceField;
import org.eclipse.jdt.internal.core.SourceMethod;
import org.eclipse.jdt.internal.ui.javaeditor.CompilationUnitEditor;
import org.eclipse.jdt.internal.ui.javaeditor.EditorUtility;
import org.eclipse.jface.action.IAction;
import org.eclipse.jface.text.BlockTextSelection;
import org.eclipse.jface.text.TextSelection;
import org.eclipse.jface.viewers.ISelection;
import org.eclipse.ui.IEditorActionDelegate;
import org.eclipse.ui.IEditorPart;
import org.eclipse.ui.PlatformUI;

public class ExtractMethodContextHandler implements IEditorActionDelegate {
    private ISelection selection;
    /**
     * Holds the text of the last text selection; a later selection of another kind leaves it
     * unchanged.
     */
    private String textSelection;

    private String sProject;
    private String sFeature;
    private String sClazz;

    @Override
    public void run(IAction action) {
        IEditorPart activeEditor = PlatformUI.getWorkbench().getActiveWorkbenchWindow().getActivePage().getActiveEditor();
        System.out.println("Moef");
        if (!(selection instanceof TextSelection)) {
            return;
        }

        if (activeEditor instanceof CompilationUnitEditor) {
            String toolTip = activeEditor.getTitleToolTip();
            // Segments 0, 2 and 3 are used; for example "Proj/src/Base/Main.java" gives project
            // "Proj", feature "Base" and class "Main.java", and fewer than four segments throws
            // ArrayIndexOutOfBoundsException.
            String[] sSplitted = toolTip.split("/");
            this.sProject = sSplitted[0];
            this.sFeature = sSplitted[2];
            this.sClazz = sSplitted[3];

            if (selection instanceof BlockTextSelection) {
                BlockTextSelection tSelection = (BlockTextSelection) selection;

                int offset = tSelection.getOffset();
                System.out.println(tSelection.getText());

                ITypeRoot root = EditorUtility.getEditorInputJavaElement(activeEditor, false);

                try {
                    // getElementAt returns the innermost element containing the offset, or null
                    // when there is none.
                    IJavaElement selectedElement = root.getElementAt(offset);
                    if (selectedElement != null) {
                        if (selectedElement instanceof SourceMethod) {
                        } else if (selectedElement instanceof SourceField) {
                        }
                    }
                } catch (JavaModelException e) {
                    e.printStackTrace();
                }
            }
        }

    }

    @Override
    public void selectionChanged(IAction action, ISelection selection) {
        this.selection = selection;

        // Null is stored too, so run then stops at its type check.
        if (selection == null) {
            return;
        }
        if (selection instanceof TextSelection) {
            final TextSelection tSelection = (TextSelection) selection;
            textSelection = tSelection.getText();
        }
    }

    @Override
    public void setActiveEditor(IAction action, IEditorPart targetEditor) {

    }

}
