/*
 * Stand-in for the Eclipse host that loads this plug-in. It creates the SWT display and the
 * workbench window, starts the activator named in META-INF/MANIFEST.MF with a bundle context,
 * opens the project folder holding the given file as a feature project, and runs what plugin.xml
 * registers under the given id: a command handler with the file as the Package Explorer
 * selection, or an editor action with the file open in the Java editor and a text (or block)
 * selection. It keeps the SWT loop running until background jobs are done.
 *
 * Usage: Launcher <id> <file> [<offset> [<length>]] [--block]
 */
package host;

import de.ovgu.featureide.core.CorePlugin;

import java.io.File;
import java.io.FileInputStream;
import java.io.InputStream;
import java.lang.reflect.Proxy;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.Dictionary;
import java.util.Hashtable;
import java.util.LinkedList;
import java.util.List;
import java.util.jar.Attributes;
import java.util.jar.Manifest;

import javax.xml.parsers.DocumentBuilderFactory;

import org.eclipse.core.commands.ExecutionEvent;
import org.eclipse.core.commands.IHandler;
import org.eclipse.core.resources.IFile;
import org.eclipse.core.runtime.Plugin;
import org.eclipse.core.runtime.jobs.Job;
import org.eclipse.jdt.internal.ui.javaeditor.CompilationUnitEditor;
import org.eclipse.jface.action.Action;
import org.eclipse.jface.action.IAction;
import org.eclipse.jface.action.IContributionItem;
import org.eclipse.jface.text.BlockTextSelection;
import org.eclipse.jface.text.Document;
import org.eclipse.jface.text.IDocument;
import org.eclipse.jface.text.TextSelection;
import org.eclipse.jface.viewers.ISelection;
import org.eclipse.jface.viewers.StructuredSelection;
import org.eclipse.swt.widgets.Display;
import org.eclipse.ui.IEditorActionDelegate;
import org.eclipse.ui.internal.Workbench;
import org.eclipse.ui.menus.ExtensionContributionFactory;
import org.eclipse.ui.menus.IContributionRoot;
import org.osgi.framework.Bundle;
import org.osgi.framework.BundleContext;
import org.osgi.framework.Version;
import org.w3c.dom.Element;
import org.w3c.dom.NodeList;

public final class Launcher {

	public static final String PACKAGE_EXPLORER = "org.eclipse.jdt.ui.PackageExplorer";

	private static Plugin activator;

	private Launcher() {
	}

	public static void main(String[] args) throws Exception {
		List<String> rest = new LinkedList<String>(List.of(args));
		boolean block = rest.remove("--block");
		if (rest.size() < 2) {
			System.err.println("Usage: run <id> <file> [<offset> [<length>]] [--block]");
			System.exit(2);
		}
		int offset = rest.size() > 2 ? Integer.parseInt(rest.get(2)) : 0;
		int length = rest.size() > 3 ? Integer.parseInt(rest.get(3)) : 0;
		Display display = Display.getDefault();
		run(rest.get(0), new File(rest.get(1)), offset, length, block);
		waitForJobs(display);
		display.dispose();
	}

	/** Creates the activator named in META-INF/MANIFEST.MF and starts it, once. */
	public static synchronized Plugin startPlugin() throws Exception {
		if (activator == null) {
			Manifest manifest;
			try (InputStream in = new FileInputStream("META-INF/MANIFEST.MF")) {
				manifest = new Manifest(in);
			}
			Attributes attributes = manifest.getMainAttributes();
			String symbolicName = attributes.getValue("Bundle-SymbolicName").split(";")[0].trim();
			Plugin plugin = (Plugin) Class.forName(attributes.getValue("Bundle-Activator")).getDeclaredConstructor().newInstance();
			plugin.start(bundleContext(symbolicName, attributes));
			activator = plugin;
		}
		return activator;
	}

	/** Runs the command handler or editor action registered in plugin.xml under id on file. */
	public static void run(String id, File file, int offset, int length, boolean block) throws Exception {
		startPlugin();
		File projectDir = file.getAbsoluteFile().getParentFile();
		while (projectDir != null && !new File(projectDir, "model.xml").isFile()) {
			projectDir = projectDir.getParentFile();
		}
		if (projectDir == null) {
			throw new IllegalArgumentException(file + " does not lie in a feature project (no model.xml above it).");
		}
		IFile ifile = (IFile) Workspace.resource(projectDir, file);
		CorePlugin.getFeatureProject(ifile);
		Workbench workbench = Workbench.getInstance();

		Element handler = find("handler", "commandId", id);
		Element action = find("action", "id", id);
		if (handler != null) {
			workbench.setSelection(PACKAGE_EXPLORER, new StructuredSelection(ifile));
			contributionItems(PACKAGE_EXPLORER);
			((IHandler) create(handler)).execute(new ExecutionEvent());
		} else if (action != null) {
			CompilationUnitEditor editor = new CompilationUnitEditor(ifile);
			workbench.closeAllEditors();
			workbench.openEditor(editor);
			IDocument document = new Document(Files.readString(file.toPath(), StandardCharsets.ISO_8859_1));
			ISelection selection = new TextSelection(document, offset, length);
			if (block) {
				int startLine = document.getLineOfOffset(offset);
				int endLine = document.getLineOfOffset(offset + length);
				selection = new BlockTextSelection(document, startLine, offset - document.getLineOffset(startLine), endLine,
						offset + length - document.getLineOffset(endLine), 4);
			}
			IAction jfaceAction = new Action(action.getAttribute("label")) {
			};
			IEditorActionDelegate delegate = (IEditorActionDelegate) create(action);
			delegate.setActiveEditor(jfaceAction, editor);
			delegate.selectionChanged(jfaceAction, selection);
			delegate.run(jfaceAction);
		} else {
			throw new IllegalArgumentException("plugin.xml registers no command handler or editor action " + id);
		}
	}

	/** Builds the pop-up menu of a part: calls every contribution factory registered for it. */
	public static List<IContributionItem> contributionItems(String partId) throws Exception {
		List<IContributionItem> items = new LinkedList<IContributionItem>();
		IContributionRoot root = (item, visibleWhen) -> items.add(item);
		for (Element contribution : elements("menuContribution")) {
			if (!contribution.getAttribute("class").isEmpty()
					&& contribution.getAttribute("locationURI").startsWith("popup:" + partId)) {
				((ExtensionContributionFactory) create(contribution)).createContributionItems(Workbench.getInstance(), root);
			}
		}
		return items;
	}

	/** Runs the SWT loop until no background job is left. */
	public static void waitForJobs(Display display) throws InterruptedException {
		while (!Job.getJobManager().isIdle()) {
			if (!display.readAndDispatch()) {
				Thread.sleep(10);
			}
		}
	}

	private static Object create(Element element) throws Exception {
		return Class.forName(element.getAttribute("class")).getDeclaredConstructor().newInstance();
	}

	private static Element find(String tag, String attribute, String value) throws Exception {
		for (Element element : elements(tag)) {
			if (element.getAttribute(attribute).equals(value)) {
				return element;
			}
		}
		return null;
	}

	/** The elements named tag in plugin.xml. */
	public static List<Element> elements(String tag) throws Exception {
		NodeList nodes = DocumentBuilderFactory.newInstance().newDocumentBuilder().parse(new File("plugin.xml"))
				.getElementsByTagName(tag);
		List<Element> result = new LinkedList<Element>();
		for (int i = 0; i < nodes.getLength(); i++) {
			result.add((Element) nodes.item(i));
		}
		return result;
	}

	/** A bundle context whose bundle answers the plug-in's symbolic name, version and headers. */
	private static BundleContext bundleContext(String symbolicName, Attributes attributes) {
		Dictionary<String, String> headers = new Hashtable<String, String>();
		attributes.forEach((key, value) -> headers.put(key.toString(), value.toString()));
		Bundle bundle = (Bundle) Proxy.newProxyInstance(Launcher.class.getClassLoader(), new Class<?>[] { Bundle.class },
				(proxy, method, args) -> switch (method.getName()) {
				case "getSymbolicName" -> symbolicName;
				case "getVersion" -> Version.parseVersion(attributes.getValue("Bundle-Version").replace(".qualifier", ""));
				case "getHeaders" -> headers;
				case "getState" -> Bundle.ACTIVE;
				case "getBundleId" -> 1L;
				case "hashCode" -> symbolicName.hashCode();
				case "equals" -> proxy == args[0];
				case "toString" -> symbolicName;
				default -> throw new UnsupportedOperationException("Bundle stand-in: " + method.getName());
				});
		return (BundleContext) Proxy.newProxyInstance(Launcher.class.getClassLoader(), new Class<?>[] { BundleContext.class },
				(proxy, method, args) -> switch (method.getName()) {
				case "getBundle" -> bundle;
				case "hashCode" -> System.identityHashCode(proxy);
				case "equals" -> proxy == args[0];
				case "toString" -> "BundleContext of " + symbolicName;
				default -> throw new UnsupportedOperationException("BundleContext stand-in: " + method.getName());
				});
	}
}
