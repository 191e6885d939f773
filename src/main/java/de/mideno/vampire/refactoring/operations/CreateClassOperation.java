/*
 * Creates, in a target feature, a class file holding a copy of a type from an origin feature with
 * all its methods and fields removed. redo loads the origin unit, copies the type into a fresh AST
 * and strips it. If the FST model shows no role for the file in the target feature, it creates the
 * project, folder and file as needed and then registers the new compilation unit with the
 * refactoring's sources and the FST model. setPreconditions requires the target feature to exist
 * and the class not to exist there yet.
 */
package de.mideno.vampire.refactoring.operations;

import de.ovgu.featureide.core.IFeatureProject;
import de.ovgu.featureide.core.fstmodel.FSTModel;
import de.mideno.vampire.core.CoreVampire;
import de.mideno.vampire.exceptions.ElementNotFoundException;
import de.mideno.vampire.refactoring.ASplRefactoring;
import de.mideno.vampire.refactoring.SourceData;
import de.mideno.vampire.refactoring.rules.ClassExistsRule;
import de.mideno.vampire.refactoring.rules.FeatureExistsRule;
import de.mideno.vampire.refactoring.rules.IRule;
import de.mideno.vampire.refactoring.rules.operator.NotRule;
import de.mideno.vampire.utils.CompilationUnitData;
import de.mideno.vampire.utils.EclipseASTWrapper;

import java.io.ByteArrayInputStream;
import java.io.InputStream;
import java.nio.charset.StandardCharsets;

import org.eclipse.core.commands.ExecutionException;
import org.eclipse.core.resources.IFile;
import org.eclipse.core.resources.IFolder;
import org.eclipse.core.resources.IProject;
import org.eclipse.core.resources.IResource;
import org.eclipse.core.runtime.CoreException;
import org.eclipse.core.runtime.IAdaptable;
import org.eclipse.core.runtime.IProgressMonitor;
import org.eclipse.core.runtime.IStatus;
import org.eclipse.core.runtime.Status;
import org.eclipse.jdt.core.dom.AST;
import org.eclipse.jdt.core.dom.ASTNode;
import org.eclipse.jdt.core.dom.CompilationUnit;
import org.eclipse.jdt.core.dom.FieldDeclaration;
import org.eclipse.jdt.core.dom.MethodDeclaration;
import org.eclipse.jdt.core.dom.TypeDeclaration;

public class CreateClassOperation extends AOperation {

    private static final String LABEL = "Create class";    
    private IFeatureProject featureProject;
    private String featureName;
    /**
     * featureName is the feature the type is copied from, and featureNameTarg receives the new
     * file; classFileName serves both as the file name and as the key for looking up the type.
     */
    private String featureNameTarg;
    private String classFileName;

    public CreateClassOperation(String label,
            ASplRefactoring refactoring, String featureName,
            String featureNameTarg,
            String className) {
        // The label parameter is not passed on; every instance is labeled with LABEL.
        super(LABEL, refactoring);

        featureProject = refactoring.getFeatureProject();
        this.featureName = featureName;
        this.featureNameTarg = featureNameTarg;
        this.classFileName = className;
    }

    @Override
    public IStatus redo(IProgressMonitor monitor, IAdaptable info) throws ExecutionException
    {
        CoreVampire.getDefault().logInfo("Starting Operation: " + this, null);
        SourceData src = getSplRefactoring().getSources();
        
        CompilationUnitData cueO = new CompilationUnitData(featureProject, featureName, classFileName);
        CompilationUnit cuO = cueO.getCompilationUnit();
        // Takes the type named after the file, else the last type declared in the origin unit. An
        // empty types list throws IndexOutOfBoundsException, and an enum or annotation as the last
        // type fails the cast.
        TypeDeclaration typeO = EclipseASTWrapper.getTypeDeclaration(cuO, classFileName);
       
        // Copying into a new AST leaves the origin unit untouched when members are deleted from
        // the copy.
        AST ast = AST.newAST(AST.JLS4);
        ASTNode copyClass = ASTNode.copySubtree(ast, typeO);
        TypeDeclaration newClass = (TypeDeclaration)copyClass;
         
        // remove all methods and fields from new class
        for (MethodDeclaration md : newClass.getMethods()) {
            md.delete();
        }
        for (FieldDeclaration fd : newClass.getFields()) {
            fd.delete();
        }
        
        // create class file        
        FSTModel fstmodel = src.getFstModel();
        if (fstmodel.getRole(featureNameTarg, classFileName) == null) { // Feature does not own file
            // If the target feature already has a role for the file, none of this runs and redo
            // returns OK without changes.
            IProject project = featureProject.getProject();
            IFolder folder = featureProject.getSourceFolder();
            folder = folder.getFolder(featureNameTarg);
            IFile file = folder.getFile(classFileName);
            
            try {
            	if (!project.exists()) {
					project.create(monitor);
				}
				if (!project.isOpen()) {
					project.open(monitor);
				}
            	
				if (!folder.exists()) {
					// Passing true as the force flag lets the folder be created even when the
					// workspace is out of sync with the file system.
					folder.create(IResource.NONE, true, monitor);
				}
				
				// An existing file is not overwritten, but the steps below still register it.
				if (!file.exists()) {
					// The content is the DOM toString of the stripped type, with no package or
					// imports. It is encoded as UTF-8, the charset CompilationUnitData reads with.
					byte[] bytes = newClass.toString().getBytes(StandardCharsets.UTF_8);
					InputStream source =  new ByteArrayInputStream(bytes);
					file.create(source, IResource.NONE, monitor);
				}
				
                // If an element is not found, the error is logged and the operation is cancelled.
                // Resources created above are kept.
                try {
                    src.saveFeatureModel(monitor); 
                    // The unit information is read from the target feature after the file exists.
                    // It is then bound to the file and updated before being registered with the
                    // sources, the FST model and the compilation unit list.
                    CompilationUnitData newCud = EclipseASTWrapper.getFileInformation(featureProject, featureNameTarg, classFileName);
                    newCud.setFile(file); 
                    newCud.update();
                    getSplRefactoring().getSources().updateCU(newCud);
                    featureProject.getFSTModel().addRole(featureNameTarg, classFileName, file);
                    src.getCompilationUnits().addItem(newCud); // Update CompilationUnits List of data model
                } catch (ElementNotFoundException notFound) {
                    CoreVampire.getDefault().logError("Operation failed: " + this, notFound);
                    return Status.CANCEL_STATUS;
                }
            } catch (CoreException e) {
				// A failure creating or opening a resource prints the trace and cancels the
				// operation; resources already created remain.
				e.printStackTrace();
				return Status.CANCEL_STATUS;
			}	
        }

        return Status.OK_STATUS;
    }

    @Override
    public IStatus undo(IProgressMonitor monitor, IAdaptable info)
            throws ExecutionException {
        return null;
    }

    @Override
    protected void setPreconditions()
    {
        // NotRule inverts ClassExistsRule, so the check passes only while the target feature has
        // no class of this name.
        IRule hasFeat = new FeatureExistsRule(featureProject, featureNameTarg);
        IRule notExClass = new NotRule(new ClassExistsRule(featureProject, featureNameTarg, classFileName));

        addPrecondition(hasFeat);
        addPrecondition(notExClass);
    }

    @Override
    protected boolean isMandatory()
    {
        // Optional, so isOperationOptional returns true.
        return false;
    }

    @Override
    public String toString()
    {
        return getLabel() + 
                "(" + featureNameTarg + ", " + classFileName + ")";
   }
}
