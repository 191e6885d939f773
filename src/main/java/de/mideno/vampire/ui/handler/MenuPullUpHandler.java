/*
 * Command handler that starts the pull-up refactoring for the file selected in the Package
 * Explorer. It resolves the file's feature project and feature, builds the FST model if missing,
 * and requires a feature model. A PullUp is then created for the file name and checked with
 * checkRequirements; only when that passes is a PullUpWizard opened on the same PullUp. Every
 * failure is printed to standard output or error, and execute returns null.
 */
package de.mideno.vampire.ui.handler;

import de.ovgu.featureide.core.CorePlugin;
import de.ovgu.featureide.core.IFeatureProject;
import de.ovgu.featureide.core.fstmodel.FSTModel;
import de.ovgu.featureide.fm.core.FeatureModel;
import de.mideno.vampire.core.CoreVampire;
import de.mideno.vampire.exceptions.FSTClassNullException;
import de.mideno.vampire.exceptions.FSTFeatureNullException;
import de.mideno.vampire.exceptions.FSTModelNullException;
import de.mideno.vampire.exceptions.FeatureModelNullException;
import de.mideno.vampire.exceptions.FeatureNullException;
import de.mideno.vampire.exceptions.FeatureProjectNullException;
import de.mideno.vampire.exceptions.RefactoringInitialisationFailedException;
import de.mideno.vampire.exceptions.RootIsNull;
import de.mideno.vampire.refactoring.Problem;
import de.mideno.vampire.refactoring.PullUp;
import de.mideno.vampire.ui.wizards.pullup.PullUpWizard;
import de.mideno.vampire.utils.FeatureIDEWrapper;

import java.util.List;

import org.eclipse.core.commands.AbstractHandler;
import org.eclipse.core.commands.ExecutionEvent;
import org.eclipse.core.commands.ExecutionException;
import org.eclipse.core.resources.IFile;
import org.eclipse.core.resources.IResource;
import org.eclipse.jface.viewers.IStructuredSelection;
import org.eclipse.jface.wizard.WizardDialog;
import org.eclipse.swt.widgets.Shell;
import org.eclipse.ui.ISelectionService;
import org.eclipse.ui.IWorkbenchWindow;
import org.eclipse.ui.PlatformUI;

public class MenuPullUpHandler extends AbstractHandler {

    @Override
    public Object execute(ExecutionEvent event) throws ExecutionException {
        // Selection is read from this view by ID, regardless of which part is active.
        String partID = "org.eclipse.jdt.ui.PackageExplorer";
        IWorkbenchWindow window = PlatformUI.getWorkbench().getActiveWorkbenchWindow();
        ISelectionService selService = window.getSelectionService();
        // The cast expects the Package Explorer selection to be structured. It is null while the
        // view is not open.
        IStructuredSelection sel = (IStructuredSelection) selService.getSelection(partID);
        // Only the first selected element is considered; further elements are ignored.
        if (sel != null && !sel.isEmpty()) {
            Object obj = sel.getFirstElement();

            if (obj != null && obj instanceof IResource) {
                // Folders, projects and non-resource elements fall through, and the handler
                // returns null without output.
                if (obj instanceof IFile) {
                    IResource iresource = (IResource) obj;
                    IFile ifile = (IFile) obj;
                    // A file outside any feature project yields null, which ends the command with
                    // a message.
                    IFeatureProject featureProject = CorePlugin.getFeatureProject(iresource);
                    if (featureProject == null) {
                        System.out.println("PullUp is not possible: " + ifile.getName() + " is not in a feature project.");
                        return null;
                    }
                    String featureName = featureProject.getFeatureName(iresource);
                    // The class name is the file name with its extension, for example "Main.java".
                    String className = ifile.getName();

                    FeatureModel fm = featureProject.getFeatureModel();
                    FSTModel fstm = featureProject.getFSTModel();
                    try {
                        // A missing FST model is built before PullUp is constructed; the info log
                        // carries an FSTModelNullException describing the absence, though nothing
                        // throws it.
                        if (fstm == null) {
                            CoreVampire.getDefault()
                                    .logInfo(("FSTModel is updated for project " + featureProject.getProjectName() + "."),
                                            new FSTModelNullException(
                                                    "FSTModel doesn't exist for project " + featureProject.getProjectName()));
                            FeatureIDEWrapper.updateFstModel(featureProject);
                        }
                        // The feature model is read before the update and checked after it; a null
                        // model is thrown to the outer catch, printed, and no refactoring starts.
                        if (fm == null) {
                            throw new FeatureModelNullException("FeatureModel is null!");
                        }
                        try {
                            PullUp pum = new PullUp(featureProject, featureName, className);

                            // The requirements check must run before the wizard; when it fails,
                            // its problems come from getProblemsInit and are printed as type text
                            // followed by problem text.
                            boolean checkInit = pum.checkRequirements();
                            if (!checkInit) {
                                System.out.println("PullUp is not possible:");
                                List<Problem> initProbs = pum.getProblemsInit();
                                for (Problem p : initProbs) {
                                    System.out.println("\t" + p.getTypeText() + " " + p.getProblemText());
                                }
                                return null;
                            }

                            // The wizard receives the already checked PullUp instance together
                            // with the project.
                            PullUpWizard wizard = new PullUpWizard(featureProject, pum);
                            Shell shell = PlatformUI.getWorkbench().getActiveWorkbenchWindow().getShell();
                            WizardDialog wdialog = new WizardDialog(shell, wizard);
                            wdialog.open();
                        } catch (RootIsNull e) {
                            e.printStackTrace();
                            System.err.println(e.getMessage());
                        } catch (FSTClassNullException e) {
                            e.printStackTrace();
                            System.err.println(e.getMessage());
                        } catch (FeatureProjectNullException e) {
                            e.printStackTrace();
                            System.err.println(e.getMessage());
                        } catch (FeatureNullException e) {
                            e.printStackTrace();
                            System.err.println(e.getMessage());
                        } catch (FSTFeatureNullException e) {
                            e.printStackTrace();
                            System.err.println(e.getMessage());
                        } catch (NullPointerException e) {
                            e.printStackTrace();
                            System.err.println(e.getMessage());
                        } catch (RefactoringInitialisationFailedException e) {
                            System.out.println(e.getMessage());
                            for (Problem p : e.getProblems()) {
                                System.out.println("\t" + p.getTypeText() + " " + p.getProblemText());
                            }

                            return null;
                        }
                    } catch (FeatureModelNullException e) {
                        System.err.println(e.getMessage());
                    }
                }
            }

        }

        // Every path, including the early exits, returns null as the command result.
        return null;
    }
}
