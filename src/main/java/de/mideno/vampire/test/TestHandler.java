/*
 * Command handler that reads the first element selected in the Package Explorer, looks up the
 * feature project of that element when it is a file, and runs Test.testFujiSuperAst with true on
 * it.
 */
package de.mideno.vampire.test;

import de.ovgu.featureide.core.CorePlugin;
import de.ovgu.featureide.core.IFeatureProject;

import org.eclipse.core.commands.AbstractHandler;
import org.eclipse.core.commands.ExecutionEvent;
import org.eclipse.core.commands.ExecutionException;
import org.eclipse.core.resources.IFile;
import org.eclipse.core.resources.IResource;
import org.eclipse.jface.viewers.IStructuredSelection;
import org.eclipse.ui.ISelectionService;
import org.eclipse.ui.IWorkbenchWindow;
import org.eclipse.ui.PlatformUI;

public class TestHandler extends AbstractHandler {
    /**
     * Persists across executions: when the selection holds no file, the value from an earlier run,
     * or null at first, goes to Test.
     */
    private IFeatureProject featureProject;

    @Override
    public Object execute(ExecutionEvent event) throws ExecutionException {
        System.out.println("Testing only...");
        String partID = "org.eclipse.jdt.ui.PackageExplorer";
        IWorkbenchWindow window = PlatformUI.getWorkbench().getActiveWorkbenchWindow();
        ISelectionService selService = window.getSelectionService();
        // The Package Explorer's selection is read by view ID, whatever part is active.
        IStructuredSelection sel = (IStructuredSelection) selService.getSelection(partID);
        if (!sel.isEmpty()) {
            Object obj = sel.getFirstElement();
            if (obj != null && obj instanceof IResource) {
                if (obj instanceof IFile) {
                    IResource iresource = (IResource) obj;
                    this.featureProject = CorePlugin.getFeatureProject(iresource);

                }
            }
        }

        Test test = new Test(featureProject);
        test.testFujiSuperAst(true);
        return null;
    }

}
