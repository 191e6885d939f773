/*
 * Wizard page for the pull-up refactoring that shows the refactoring's feature/class tree as a
 * checkbox tree next to a Java source viewer. setRefactoring and setFeatureProject must be called
 * before the page is built or clicked, because building reads the refactoring data and selection
 * reads the feature project's model. Selecting a node shows a method body or a class file in the
 * viewer. Each check change updates the viewer marks and the FeatureClassTree model, then hands
 * the whole tree to the refactoring data through updateSubTypes. update reloads the tree and its
 * checked elements from the model.
 */
package de.mideno.vampire.ui.wizards.pullup;

import de.ovgu.featureide.core.IFeatureProject;
import de.ovgu.featureide.core.fstmodel.FSTMethod;
import de.mideno.vampire.refactoring.PullUp;
import de.mideno.vampire.ui.wizards.FeatureClassTree;
import de.mideno.vampire.ui.wizards.FeatureClassTree.Element;
import de.mideno.vampire.ui.wizards.IRefactoringWizardPage;
import de.mideno.vampire.utils.EclipseUtils;

import java.util.ArrayList;
import java.util.LinkedList;

import org.eclipse.core.resources.IFile;
import org.eclipse.jdt.internal.ui.JavaPlugin;
import org.eclipse.jdt.internal.ui.javaeditor.JavaSourceViewer;
import org.eclipse.jdt.ui.PreferenceConstants;
import org.eclipse.jdt.ui.text.IColorManager;
import org.eclipse.jdt.ui.text.JavaSourceViewerConfiguration;
import org.eclipse.jface.preference.IPreferenceStore;
import org.eclipse.jface.resource.JFaceResources;
import org.eclipse.jface.text.Document;
import org.eclipse.jface.viewers.ArrayContentProvider;
import org.eclipse.jface.viewers.CheckStateChangedEvent;
import org.eclipse.jface.viewers.CheckboxTreeViewer;
import org.eclipse.jface.viewers.ICheckStateListener;
import org.eclipse.jface.viewers.ISelectionChangedListener;
import org.eclipse.jface.viewers.ITableLabelProvider;
import org.eclipse.jface.viewers.ITreeContentProvider;
import org.eclipse.jface.viewers.ITreeSelection;
import org.eclipse.jface.viewers.LabelProvider;
import org.eclipse.jface.viewers.SelectionChangedEvent;
import org.eclipse.jface.wizard.WizardPage;
import org.eclipse.swt.SWT;
import org.eclipse.swt.events.SelectionAdapter;
import org.eclipse.swt.events.SelectionEvent;
import org.eclipse.swt.graphics.Image;
import org.eclipse.swt.layout.GridData;
import org.eclipse.swt.layout.GridLayout;
import org.eclipse.swt.widgets.Button;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Group;
import org.eclipse.swt.widgets.Label;

public class PullUpPageChild extends WizardPage implements IRefactoringWizardPage {
	
	/**
	 * Used only when a tree node is selected, to look up roles in the feature model.
	 */
	private IFeatureProject featureProject;
	private PullUp refactoring;
	/**
	 * Cached in setRefactoring and shared by the check listener and checkAll as the model whose
	 * checked state is kept in step with the viewer.
	 */
	private FeatureClassTree fct;
	
	/**
	 * Set once at the end of createTreeSource; the selection listener writes into this field.
	 */
	private JavaSourceViewer fSourceViewer;
	
	private CheckboxTreeViewer treeChildViewer; // SubTypes	
	
	protected PullUpPageChild(String pageName) {
		super(pageName);
		setTitle("Pull Up - Select child members");
		setDescription("Select child methods/fields to be removed.");
	}
	
	/**
	 * Must run before createControl, since createTreeSource reads the origin class name from the
	 * refactoring data and the listeners use fct.
	 */
	public void setRefactoring(PullUp pum) {
		refactoring = pum;
		fct=pum.getData().getFeatureClassTree();
		
	}
	
	public void setFeatureProject(IFeatureProject featureProject) {
		this.featureProject = featureProject;
	}
	
	@Override
	public void update() {
		updateSubclasses();
	}
	
	/**
	 * The input is always an Element array, set either to the empty placeholder or to the model's
	 * tree array.
	 */
	public FeatureClassTree.Element[] getTreeArray() {
		return (FeatureClassTree.Element[]) treeChildViewer.getInput();
	}
	
	@Override
	public void createControl(Composite parent) {
		// The tree is first built with an empty input, then updateSubclasses replaces it with the
		// model's tree and check marks.
		createTreeSource(parent);
		updateSubclasses();
	}
	
	// Tree of the subtypes with the source viewer beside it
	private void createTreeSource(Composite parent) {
		String className=refactoring.getData().getStringOriginClass();
		
		// Main Layout
		GridLayout gridLayout = new GridLayout();
		Composite container = new Composite(parent, SWT.NULL);
		container.setLayout(gridLayout);
		setControl(container);

		// Group Layout
		GridLayout layout = new GridLayout();
		layout.numColumns = 2;
		layout.makeColumnsEqualWidth = true;
		
		Group grpOrigin = new Group(container, SWT.NONE);
		grpOrigin.setText("Pull Up Childs");
		grpOrigin.setLayoutData(new GridData(SWT.FILL, SWT.FILL, true, true));
		grpOrigin.setLayout(layout);
		
		Label lblFeature = new Label(grpOrigin, SWT.NONE);
		lblFeature.setLayoutData(new GridData(SWT.RIGHT, SWT.CENTER, false, false, 1, 1));
		lblFeature.setText("Subtypes of type '"+className+"'");
		Label lblClass = new Label(grpOrigin, SWT.NONE);
		lblClass.setLayoutData(new GridData(SWT.RIGHT, SWT.CENTER, false, false, 1, 1));
		lblClass.setText("Source ");
		
		treeChildViewer = new CheckboxTreeViewer(grpOrigin, SWT.SINGLE);
		treeChildViewer.setContentProvider(new StructureContentProvider());
		treeChildViewer.setLabelProvider(new StructureLabelProvider());
		// Empty placeholder so getInput can be cast to Element[] before the first update.
		treeChildViewer.setInput(new FeatureClassTree.Element[0]);
		treeChildViewer.expandAll();
		treeChildViewer.getControl().setLayoutData(new GridData(SWT.FILL, SWT.FILL, true, true));
		
		treeChildViewer.addSelectionChangedListener(new ISelectionChangedListener() {
			@Override
			public void selectionChanged(SelectionChangedEvent event) {
				ITreeSelection sel = (ITreeSelection) event.getSelection();
				FeatureClassTree.Element el = (FeatureClassTree.Element) sel.getFirstElement();
				if (el == null) {
					return;
				}

				// A method node is expected to sit under a class node, which sits under a feature
				// node; these three names locate the role in the feature model.
				if (el.getType() == Element.TYPE_METHOD) {
					String name = el.name;
					String clazz = el.parent.name;
					String feature = el.parent.parent.name;
					
					LinkedList<FSTMethod> methods = featureProject.getFSTModel().getRole(feature, clazz).getMethods();
					for (FSTMethod fstMethod : methods) {
						// The first method whose full name matches ends the search; if none
						// matches, the viewer keeps its previous document.
						if (fstMethod.getFullName().equals(name)) {
							Document document = new Document(fstMethod.getBody());
							fSourceViewer.setDocument(document);
							return;
						}
					}
				}else if (el.getType() == Element.TYPE_CLASS) {
					String clazz = el.name;
					String feature = el.parent.name;
					
					IFile ifile = featureProject.getFSTModel().getRole(feature, clazz).getFile();
					Document document = EclipseUtils.createDocument(ifile);
					fSourceViewer.setDocument(document);
				} else {
					// Any other node, such as a feature, clears the viewer.
					fSourceViewer.setDocument(new Document(""));
				}
			}
		});
		
		// The handler splits on the node's place in the tree: a leaf with a parent, an inner node,
		// or a root with children. A root without children matches no branch, so only the
		// refactoring data is refreshed below.
		treeChildViewer.addCheckStateListener(	new ICheckStateListener() {
			public void checkStateChanged(CheckStateChangedEvent event) {
				
				Object member=event.getElement(); //chosen member
				boolean check=event.getChecked(); //its state
				
				ITreeContentProvider contentProvider = (ITreeContentProvider) treeChildViewer.getContentProvider();
				Object parent=contentProvider.getParent(event.getElement());  // member#parent
				Object[] children=contentProvider.getChildren(event.getElement()); // member#children
				// For a leaf, the ancestors are walked bottom-up and each one is checked only if
				// at least one of its children is checked. Example: a class with methods m1 and
				// m2, only m1 checked; unchecking m1 unchecks the class, then its feature stays
				// checked only if another class under it is checked.
				if(parent!=null && children.length==0){
					fct.updateChecked((Element)member, check); // update Model
					while(parent!=null){
						treeChildViewer.setChecked(parent, hasOtherCheckedChilds(parent)); // update View
						fct.updateChecked((Element)parent, hasOtherCheckedChilds(parent)); // update Model
						parent=contentProvider.getParent(parent);
					}
				}else if(parent!=null && children.length>0){
					fct.updateChecked((Element)member, check); // update Model
					while(parent!=null){
						treeChildViewer.setChecked(parent, hasOtherCheckedChilds(parent)); // update View
						fct.updateChecked((Element)parent, hasOtherCheckedChilds(parent)); // update Model
						parent=contentProvider.getParent(parent);
					}
					// An inner node also pushes its new state down to every descendant, after its
					// ancestors were recomputed from its own new mark.
					checkChildren(member, check);
				}else if(parent==null && children.length>0){
					fct.updateChecked((Element)member, check); // update Model
					checkChildren(member, check);
				}				
				// The full tree is passed after every change, not just the changed node.
				Element[] actualTree=(Element[]) treeChildViewer.getInput();
				refactoring.getData().updateSubTypes(actualTree);
			}

			// Depth-first over all descendants, so every level below the node gets the same state
			// in both viewer and model.
			private void checkChildren(Object object, boolean checked) { // sets all Child's child-candidates accordingly
				ITreeContentProvider contentProvider = (ITreeContentProvider) treeChildViewer.getContentProvider();
				Object[] childs=contentProvider.getChildren(object);
				for(Object child:childs){
					treeChildViewer.setChecked(child, checked); // update View
					fct.updateChecked((Element)child, checked);	// update Model
					checkChildren(child, checked);
				}		
			}
			
			// Reads the viewer's marks of the direct children only, and includes the node that was
			// just changed, so checking a leaf always checks every ancestor.
			private boolean hasOtherCheckedChilds(Object object) {// returns true, if any child is checked
				ITreeContentProvider contentProvider = (ITreeContentProvider) treeChildViewer.getContentProvider();
				Object[] childs=contentProvider.getChildren(object);
				for(Object child:childs){
					if(treeChildViewer.getChecked(child)){
						return true;
					}
				}		
				return false;
			}
			
		});
		
		
		///////////////////// SourceViewer ///////////////////////
		IPreferenceStore store = JavaPlugin.getDefault().getCombinedPreferenceStore();
		// Colour manager and preference store give the viewer the same Java syntax colouring as
		// the editor.
		IColorManager colorManager = JavaPlugin.getDefault().getJavaTextTools().getColorManager();
		
		JavaSourceViewer fSourceViewer;
		JavaSourceViewerConfiguration configuration = new JavaSourceViewerConfiguration(colorManager, store, null, null);
		
		fSourceViewer = new JavaSourceViewer(grpOrigin, null, null, false, SWT.V_SCROLL | SWT.H_SCROLL | SWT.BORDER | SWT.MULTI | SWT.FULL_SELECTION, store); 
		fSourceViewer.configure(configuration);
		fSourceViewer.getControl().setLayoutData(new GridData(SWT.FILL, SWT.FILL, true, true));
		fSourceViewer.getControl().setFont(JFaceResources.getFont(PreferenceConstants.EDITOR_TEXT_FONT));
		
		// The local variable shadows the field, so without this assignment the selection listener
		// would have no viewer to write to.
		this.fSourceViewer = fSourceViewer;
		
		///// Button for Selecting all /////
		Button btnToggleAll = new Button(grpOrigin, SWT.NONE);
		// Despite its label, this button checks every node in the tree, in both viewer and model.
		btnToggleAll.setSize(70, 25);
		btnToggleAll.setText("Restore Defaults");
		btnToggleAll.addSelectionListener(new SelectionAdapter() {
			@Override
			public void widgetSelected(SelectionEvent e) {
				// setAllChecked fires no check-state event, so the model and the refactoring data
				// are updated here as a tick by hand does.
				treeChildViewer.setAllChecked(true);
				checkAll(getTreeArray());
				refactoring.getData().updateSubTypes(getTreeArray());
			}
		});		
	}
	
	
	/**
	 * Reads the tree fresh from the refactoring data instead of the cached fct.
	 */
	private void updateSubclasses() {
		FeatureClassTree fct = refactoring.getData().getFeatureClassTree();
		FeatureClassTree.Element[] treeA=fct.getTreeArray();

		treeChildViewer.setInput(treeA);
		treeChildViewer.expandAll();		
		
		ArrayList<Element> elementList=fct.getChecked();
		Object[] es=elementList.toArray();
		// setCheckedElements unchecks every element not in the list, so the viewer ends up
		// mirroring the model's checked set exactly.
		treeChildViewer.setCheckedElements(es); // set checked, if Model uses true
		for(Object element:es){
			Element elementC=(Element)element;
		}
		
	}
	
	
	/**
	 * Marks each element and all its children checked in the model.
	 */
	private void checkAll(Element[] array) {
		for (Element element : array) {
			fct.addChecked(element);
			// Recursion stops at leaves, whose children array is empty.
			checkAll(element.children);
		}
	}

	/**
	 * Touches only the viewer: each element's mark is copied from its own isChecked value,
	 * recursing into non-empty child arrays.
	 */
	private void updateChecked(Element[] array) { // sets all children accordingly
		for(Element element:array){
			treeChildViewer.setChecked(element, element.isChecked());
			if(element.children.length>0){
				updateChecked(element.children);
			}
		}
	}
	
	
	/**
	 * Provider for the tree, returning the children and parents of methods and
	 * classes.
	 */
	private static class StructureContentProvider extends ArrayContentProvider implements ITreeContentProvider {
		/**
		 * Children and parents come straight from Element's fields, so the tree shape is whatever
		 * FeatureClassTree built.
		 */
		@Override
		public Object[] getChildren(Object parentElement) {
			
			Element stru = (Element) parentElement;
			return stru.children;

		}

		@Override
		public Object getParent(Object element) {
			Element stru = (Element) element;
			// Roots have a null parent, which the check listener relies on to tell top-level nodes
			// apart.
			return stru.parent;
		}

		public boolean hasChildren(Object element) {
			Element stru = (Element) element;
			// Leaves are nodes with an empty children array; the check listener uses the same
			// test.
			if (stru.children.length > 0) {
				return true;
			} else {
				return false;
			}
		}

	}

	/**
	 * Label text depends only on the column index, not on the element; no column images are
	 * supplied.
	 */
	private static class StructureLabelProvider extends LabelProvider implements ITableLabelProvider {
		@Override
		public Image getColumnImage(Object element, int columnIndex) {
			Image img = null;
			
			return img;
		}
		
		@Override
		public String getColumnText(Object element, int index) {
			System.out.println(((Element) element).name);
			
			switch (index) {
			case 0:
				return "Case0";
			case 1:
				return "Case1";
			default:
				return "CaseD";
			}

		}
	}
	
}
