/*
 * Stand-in for the Eclipse workspace: file-backed implementations of the real
 * org.eclipse.core.resources interfaces IProject, IFolder and IFile for one project folder. A
 * java.lang.reflect.Proxy answers the members that the plug-in and the FeatureIDE stand-in call;
 * any other member throws UnsupportedOperationException.
 */
package host;

import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.lang.reflect.InvocationHandler;
import java.lang.reflect.Method;
import java.lang.reflect.Proxy;
import java.nio.file.Files;

import org.eclipse.core.resources.IFile;
import org.eclipse.core.resources.IFolder;
import org.eclipse.core.resources.IProject;
import org.eclipse.core.resources.IResource;
import org.eclipse.core.runtime.CoreException;
import org.eclipse.core.runtime.IPath;
import org.eclipse.core.runtime.Path;
import org.eclipse.core.runtime.Status;

public final class Workspace {

	private Workspace() {
	}

	/** The project whose contents lie in the folder dir; its workspace path is /dirName. */
	public static IProject project(File dir) {
		File root = dir.getAbsoluteFile();
		return (IProject) resource(root, new Path("/" + root.getName()), IResource.PROJECT);
	}

	/** The file or folder at the file-system location file, inside the project folder dir. */
	public static IResource resource(File dir, File file) {
		File root = dir.getAbsoluteFile();
		IPath relative = new Path(root.toPath().relativize(file.getAbsoluteFile().toPath()).toString());
		IPath full = new Path("/" + root.getName()).append(relative);
		return resource(root, full, file.isDirectory() ? IResource.FOLDER : IResource.FILE);
	}

	private static IResource resource(File root, IPath fullPath, int type) {
		Class<?> kind = type == IResource.PROJECT ? IProject.class : type == IResource.FOLDER ? IFolder.class : IFile.class;
		return (IResource) Proxy.newProxyInstance(Workspace.class.getClassLoader(), new Class<?>[] { kind },
				new Handler(root, fullPath, type));
	}

	private static final class Handler implements InvocationHandler {
		private final File root;
		private final IPath fullPath;
		private final int type;
		private final File file;

		Handler(File root, IPath fullPath, int type) {
			this.root = root;
			this.fullPath = fullPath;
			this.type = type;
			this.file = new File(root, fullPath.removeFirstSegments(1).toOSString()).getAbsoluteFile();
		}

		@Override
		public Object invoke(Object proxy, Method method, Object[] args) throws Throwable {
			switch (method.getName()) {
			case "getName":
				return fullPath.lastSegment();
			case "getLocation":
				return Path.fromOSString(file.getPath());
			case "getFullPath":
				return fullPath;
			case "getProjectRelativePath":
				return fullPath.removeFirstSegments(1);
			case "getProject":
				return resource(root, fullPath.uptoSegment(1), IResource.PROJECT);
			case "getType":
				return type;
			case "exists":
			// Here isOpen gives the same answer as exists, so a project counts as open exactly
			// when its folder exists, whereas in Eclipse an existing project can also be closed.
			case "isOpen":
				return type == IResource.FILE ? file.isFile() : file.isDirectory();
			case "create":
				create(args);
				return null;
			case "getFile":
				return resource(root, fullPath.append(args[0].toString()), IResource.FILE);
			case "getFolder":
				return resource(root, fullPath.append(args[0].toString()), IResource.FOLDER);
			case "open":
			case "refreshLocal":
				// The resources are the files themselves, so they are always open and in sync.
				return null;
			case "getAdapter":
				return null;
			case "equals":
				return args[0] != null && Proxy.isProxyClass(args[0].getClass())
						&& Proxy.getInvocationHandler(args[0]) instanceof Handler other && other.file.equals(file)
						&& other.type == type;
			case "hashCode":
				return file.hashCode();
			case "toString":
				return (type == IResource.PROJECT ? "P" : type == IResource.FOLDER ? "F" : "L") + fullPath;
			default:
				throw new UnsupportedOperationException("Workspace stand-in: " + method.getName());
			}
		}

		private void create(Object[] args) throws CoreException {
			if (type == IResource.FILE ? file.exists() : file.isDirectory()) {
				throw new CoreException(Status.error("Resource '" + fullPath + "' already exists."));
			}
			try {
				if (type == IResource.FILE) {
					Files.copy((InputStream) args[0], file.toPath());
				} else {
					// Unlike Eclipse's IFolder.create, which fails when the parent folder is
					// missing, this stub creates every missing parent folder, and it ignores all
					// arguments but a file's input stream.
					Files.createDirectories(file.toPath());
				}
			} catch (IOException e) {
				throw new CoreException(Status.error("Could not create '" + fullPath + "'.", e));
			}
		}
	}
}
