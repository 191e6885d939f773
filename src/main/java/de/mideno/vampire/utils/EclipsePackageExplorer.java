package de.mideno.vampire.utils;

import de.ovgu.featureide.core.IFeatureProject;

import java.io.ByteArrayInputStream;
import java.io.File;
import java.util.Iterator;
import java.util.LinkedList;
import java.util.List;

import org.eclipse.core.resources.IFile;
import org.eclipse.core.resources.IFolder;
import org.eclipse.core.resources.IResource;
import org.eclipse.core.runtime.CoreException;
import org.eclipse.core.runtime.IPath;
import org.eclipse.jdt.core.ICompilationUnit;
import org.eclipse.jdt.core.dom.AST;
import org.eclipse.jdt.core.dom.TypeDeclaration;
import org.eclipse.jface.viewers.IStructuredSelection;
import org.eclipse.ui.ISelectionService;
import org.eclipse.ui.IWorkbenchWindow;
import org.eclipse.ui.PlatformUI;

/**
 * Reads the Package Explorer selection of the active workbench window.
 */
@SuppressWarnings("restriction")
public class EclipsePackageExplorer {

	public static List<File> getFiles() {
		List<File> files = new LinkedList<File>();
		IStructuredSelection sel = getSelection();
		
		if (sel != null && !sel.isEmpty()) {
			for (Iterator<?> iterator = sel.iterator(); iterator.hasNext();) {
				Object obj = iterator.next();
				
				if (obj != null) {
					if (obj instanceof IFile) {
						IFile ifile = (IFile) obj;
						// getLocation() gives the file-system location, as in getFile().
						File f = ifile.getLocation().toFile();
						files.add(f);
					} else if (obj instanceof ICompilationUnit) {
						ICompilationUnit cu = (ICompilationUnit) obj;
						File f = cu.getResource().getLocation().toFile();
						files.add(f);
					}
				}
			}
			return files;
		} else {
			return files;
		}
	}

	/**
	 * Only the first selected element counts. Returns null for an empty selection or an element
	 * that is neither IFile nor ICompilationUnit.
	 */
	public static File getFile() {
		File file = null;
		IStructuredSelection sel = getSelection();

		if (sel != null && !sel.isEmpty()) {
			Object obj = sel.getFirstElement();

			if (obj != null) {

				if (obj instanceof IFile) {
					IFile ifile = (IFile) obj;
					System.out.println("T2\t" + ifile.getLocation());
					file = ifile.getLocation().toFile();
				} else if (obj instanceof ICompilationUnit) {
					ICompilationUnit cu = (ICompilationUnit) obj;
					file = cu.getResource().getLocation().toFile();
				}

			}
		}
		return file;
	}

	/**
	 * getActiveWorkbenchWindow() returns null off the UI thread, so this must run on it. The
	 * selection is cast to IStructuredSelection unchecked, and is null while the Package Explorer
	 * is not open.
	 */
	public static IStructuredSelection getSelection() {
		IWorkbenchWindow window = PlatformUI.getWorkbench()
				.getActiveWorkbenchWindow();

		ISelectionService selService = window.getSelectionService();
		IStructuredSelection sel = (IStructuredSelection) selService
				.getSelection("org.eclipse.jdt.ui.PackageExplorer");

		return sel;

	}
	
	/**
	 * Creates the file className (e.g. "Maler.java") in the feature's folder when it is missing,
	 * holding an empty class of that name, as CreateClassOperation creates a class file.
	 */
	public static void createClassfile(IFeatureProject project, String featureName, String className) {
		IFolder folder = project.getSourceFolder().getFolder(featureName);
		IFile file = folder.getFile(className);
		AST ast = AST.newAST(AST.JLS4);
		TypeDeclaration type = ast.newTypeDeclaration();
		type.setName(ast.newSimpleName(className.replace(".java", "")));
		try {
			if (!folder.exists()) {
				folder.create(IResource.NONE, true, null);
			}
			if (!file.exists()) {
				file.create(new ByteArrayInputStream(type.toString().getBytes()), IResource.NONE, null);
			}
		} catch (CoreException e) {
			e.printStackTrace();
		}
	}

	/**
	 * Returns the file-system location of the project of the first selected resource.
	 */
	public static IPath getProjectPath() {
		IResource res = getFirstResource(getSelection());
		return res.getProject().getLocation();
	}

	public static IPath getProjectDir() {
		// selection als resource
		IStructuredSelection sel = EclipsePackageExplorer.getSelection();
		// The first selected element must be an IResource or a compilation unit. The path returned
		// is relative to its project.
		IResource res = getFirstResource(sel);

		// erzeugen pfad
		IPath path = res.getProjectRelativePath();
		
		return path;
	}

	/**
	 * The first selected element as a resource; a compilation unit gives its file.
	 */
	private static IResource getFirstResource(IStructuredSelection sel) {
		Object obj = sel.getFirstElement();
		return obj instanceof ICompilationUnit ? ((ICompilationUnit) obj).getResource() : (IResource) obj;
	}

}
