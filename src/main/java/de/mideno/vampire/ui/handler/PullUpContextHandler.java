/*
 * Editor action that starts the pull-up refactoring for the method or field at the cursor in a
 * Java editor. selectionChanged stores the latest selection; run takes its offset, finds the Java
 * element there, resets and then fills the member name, a signature string and the member's
 * resource, and calls triggerRefactoring. That method reads only those fields: it resolves the
 * feature project and feature from the resource, builds the FST model if missing, creates a PullUp
 * with the signature as preselected member and opens PullUpWizard when checkRequirements passes.
 * Failures are printed or written to the plugin log.
 */
package de.mideno.vampire.ui.handler;

import de.ovgu.featureide.core.CorePlugin;
import de.ovgu.featureide.core.IFeatureProject;
import de.ovgu.featureide.core.fstmodel.FSTModel;
import de.ovgu.featureide.fm.core.FeatureModel;
import de.mideno.vampire.core.CoreVampire;
import de.mideno.vampire.exceptions.FSTClassNullException;
import de.mideno.vampire.exceptions.FSTFeatureNullException;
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

import org.eclipse.core.resources.IFile;
import org.eclipse.core.resources.IResource;
import org.eclipse.jdt.core.IJavaElement;
import org.eclipse.jdt.core.ITypeRoot;
import org.eclipse.jdt.core.JavaModelException;
import org.eclipse.jdt.core.Signature;
import org.eclipse.jdt.internal.core.SourceField;
import org.eclipse.jdt.internal.core.SourceMethod;
import org.eclipse.jdt.internal.ui.javaeditor.CompilationUnitEditor;
import org.eclipse.jdt.internal.ui.javaeditor.EditorUtility;
import org.eclipse.jface.action.IAction;
import org.eclipse.jface.text.TextSelection;
import org.eclipse.jface.viewers.ISelection;
import org.eclipse.jface.viewers.IStructuredSelection;
import org.eclipse.jface.wizard.WizardDialog;
import org.eclipse.swt.widgets.Shell;
import org.eclipse.ui.IEditorActionDelegate;
import org.eclipse.ui.IEditorPart;
import org.eclipse.ui.PlatformUI;

public class PullUpContextHandler implements IEditorActionDelegate {
    private Shell shell;
    private ISelection selection;
    /**
     * Text of the last text selection, empty until one arrives; other kinds of selection leave it
     * unchanged.
     */
    private String textSelection = "";
    private IAction action;
    private IEditorPart targetEditor;

    /**
     * Each run resets the member fields, so an element that is neither a method nor a field
     * starts no refactoring.
     */
    String sMemberName = "";
    /**
     * Set from tool tip segments 0, 2 and 3 on each run; triggerRefactoring does not read these
     * three.
     */
    String sProject = "";
    String sFeature = "";
    String sClazz = "";
    /**
     * Method signature without its leading qualifier, or "name : Type" for a field; handed to
     * PullUp as the preselected member.
     */
    String sSignature = "";
    /**
     * Resource of the chosen member; the only input triggerRefactoring uses to find file, project
     * and feature.
     */
    IResource fResource = null;

    /*
     * (non-Javadoc)
     * 
     * @see org.eclipse.ui.IActionDelegate#run(org.eclipse.jface.action.IAction)
     */
    public void run(IAction action) {
        // The active editor is looked up on each run; setActiveEditor stores nothing.
        IEditorPart activeEditor = PlatformUI.getWorkbench().getActiveWorkbenchWindow().getActivePage().getActiveEditor();

        if (!(selection instanceof TextSelection)) {
            return;
        }

        if (activeEditor instanceof CompilationUnitEditor) {
            String toolTip = activeEditor.getTitleToolTip();
            // For example "Proj/src/Base/Main.java" gives project "Proj", feature "Base" and class
            // "Main.java"; segment 1 is skipped, and fewer than four segments throws
            // ArrayIndexOutOfBoundsException.
            String[] sSplitted = toolTip.split("/");
            this.sProject = sSplitted[0];
            this.sFeature = sSplitted[2];
            this.sClazz = sSplitted[3];

            if (selection instanceof TextSelection) {
                TextSelection tSelection = (TextSelection) selection;

                int offset = tSelection.getOffset();

                ITypeRoot root = EditorUtility.getEditorInputJavaElement(activeEditor, false);

                try {
                    // getElementAt returns the innermost element containing the offset, so a caret
                    // inside a method body gives that method; null means no element and nothing
                    // runs.
                    IJavaElement selectedElement = root.getElementAt(offset);
                    // The reset follows getElementAt, so a JavaModelException there leaves the
                    // previous values but skips the refactoring.
                    sMemberName = "";
                    sSignature = "";
                    fResource = null;
                    if (selectedElement != null) {
                        if (selectedElement instanceof SourceMethod) {
                            SourceMethod srcMethod = (SourceMethod) selectedElement;
                            sMemberName = srcMethod.getElementName();
                            sSignature = srcMethod.readableName();
                            // Keeps everything after the first dot; for example "Main.run(int)"
                            // becomes "run(int)". Text without a dot throws
                            // ArrayIndexOutOfBoundsException.
                            sSignature = sSignature.split("\\.", 2)[1];
                            fResource = srcMethod.getResource();
                        } else if (selectedElement instanceof SourceField) {
                            SourceField srcField = (SourceField) selectedElement;
                            sMemberName = srcField.getElementName();
                            // The type signature is turned into a type name, so "QString;" gives
                            // "String", "I" gives "int" and the signature reads "name : String".
                            sSignature = srcField.getElementName() + " : "
                                    + Signature.toString(srcField.getTypeSignature());
                            fResource = srcField.getResource();
                        }
                        // Runs for any element found at the offset, but only a method or field
                        // sets the resource it needs.
                        triggerRefactoring();
                    }
                } catch (JavaModelException e) {
                    e.printStackTrace();
                }
            }
        }
    }

    /**
     * A null resource fails the instanceof test, so an element that is neither method nor field
     * ends here silently.
     */
    private void triggerRefactoring() {
        if (fResource instanceof IResource) {
            if (fResource instanceof IFile) {
                IFile ifile = (IFile) fResource;
                // A file outside any feature project yields null, which ends with a message.
                IFeatureProject featureProject = CorePlugin.getFeatureProject(fResource);
                if (featureProject == null) {
                    System.out.println("PullUp is not possible: " + ifile.getName() + " is not in a feature project.");
                    return;
                }
                String featureName = featureProject.getFeatureName(fResource);
                // The class name is the file name with its extension, for example "Main.java".
                String className = ifile.getName();

                FeatureModel fm = featureProject.getFeatureModel();
                FSTModel fstm = featureProject.getFSTModel();

                try {
                    // A missing FST model is built before PullUp is constructed, logged as info
                    // with no exception attached.
                    if (fstm == null) {
                        CoreVampire.getDefault()
                                .logInfo(("FSTModel is updated for project " + featureProject.getProjectName() + "."), null);
                        FeatureIDEWrapper.updateFstModel(featureProject);
                    }
                    // The feature model is read before the update and checked after it; null is
                    // thrown to the outer catch and printed.
                    if (fm == null) {
                        throw new FeatureModelNullException("FeatureModel is null!");
                    }

                    try {
                        PullUp pum = new PullUp(featureProject, featureName, className);
                        // The member string goes to PullUp before its requirements check and
                        // before the wizard receives the same instance.
                        pum.setPreSelectedMember(sSignature);
                        boolean checkInit = pum.checkRequirements();
                        // When the check fails, its problems from getProblemsInit are printed as
                        // type text followed by problem text, and no wizard opens.
                        if (!checkInit) {
                            System.out.println("PullUp is not possible:");
                            List<Problem> initProbs = pum.getProblemsInit();
                            for (Problem p : initProbs) {
                                System.out.println("\t" + p.getTypeText() + " " + p.getProblemText());
                            }
                            return;
                        }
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
                        CoreVampire.getDefault().logError(e);
                        for (Problem p : e.getProblems()) {
                            CoreVampire.getDefault().logWarning(p.getTypeText() + " " + p.getProblemText(), e);
                        }

                        return;
                    }
                } catch (FeatureModelNullException e) {
                    System.err.println(e.getMessage());
                }
            }
        }
    }

    /*
     * (non-Javadoc)
     * 
     * @see org.eclipse.ui.IActionDelegate#selectionChanged(org.eclipse.jface.action.IAction ,
     * org.eclipse.jface.viewers.ISelection)
     */
    public void selectionChanged(IAction action, ISelection selection) {
        // Null is stored too, so the next run stops at its type check.
        this.selection = selection;

        if (selection == null) {
            return;
        }

        if (selection instanceof TextSelection) {
            final TextSelection tSelection = (TextSelection) selection;
            textSelection = tSelection.getText();
        }

        if (selection instanceof IStructuredSelection) {
            IStructuredSelection structuredSelection = (IStructuredSelection) selection;
        }

    }

    /**
     * Left empty; run finds the active editor through the workbench itself.
     */
    public void setActiveEditor(IAction action, IEditorPart targetEditor) {
    }
}
