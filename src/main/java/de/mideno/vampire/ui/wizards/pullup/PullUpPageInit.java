/*
 * Builds the first pull-up wizard page. It shows the origin feature and class, lets the user pick
 * a destination feature and class, and lists the origin role's fields and methods in a checkbox
 * table. Every widget event writes into the shared data object of the PullUp refactoring and then
 * re-reads it: destination changes go through updateDestinationSelection, and member ticks go
 * through updateWizard. updateWizard decides whether the page is complete and rebuilds the
 * refactoring's feature-class tree from the selected methods. setRefactoring and setFeatureProject
 * must be called before createControl, because building the controls already reads both.
 */
package de.mideno.vampire.ui.wizards.pullup;

import de.ovgu.featureide.core.IFeatureProject;
import de.ovgu.featureide.core.fstmodel.FSTClass;
import de.ovgu.featureide.core.fstmodel.FSTFeature;
import de.ovgu.featureide.core.fstmodel.FSTField;
import de.ovgu.featureide.core.fstmodel.FSTMethod;
import de.ovgu.featureide.core.fstmodel.FSTModel;
import de.ovgu.featureide.core.fstmodel.FSTRole;
import de.ovgu.featureide.fm.core.Feature;
import de.ovgu.featureide.fm.core.FeatureModel;
import de.mideno.vampire.exceptions.FSTClassNullException;
import de.mideno.vampire.exceptions.FSTFeatureNullException;
import de.mideno.vampire.exceptions.FeatureNullException;
import de.mideno.vampire.refactoring.Action;
import de.mideno.vampire.refactoring.ClassMember;
import de.mideno.vampire.refactoring.PullUp;
import de.mideno.vampire.ui.wizards.FeatureClassTree;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Iterator;
import java.util.LinkedList;
import java.util.List;

import org.eclipse.jdt.ui.JavaElementLabelProvider;
import org.eclipse.jface.dialogs.IMessageProvider;
import org.eclipse.jface.viewers.ArrayContentProvider;
import org.eclipse.jface.viewers.CheckStateChangedEvent;
import org.eclipse.jface.viewers.CheckboxTableViewer;
import org.eclipse.jface.viewers.DoubleClickEvent;
import org.eclipse.jface.viewers.ICheckStateListener;
import org.eclipse.jface.viewers.IContentProvider;
import org.eclipse.jface.viewers.IDoubleClickListener;
import org.eclipse.jface.viewers.ILabelProvider;
import org.eclipse.jface.viewers.ISelectionChangedListener;
import org.eclipse.jface.viewers.IStructuredSelection;
import org.eclipse.jface.viewers.ITableLabelProvider;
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
import org.eclipse.swt.widgets.Combo;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Group;
import org.eclipse.swt.widgets.Label;
import org.eclipse.swt.widgets.Table;
import org.eclipse.swt.widgets.TableColumn;

public class PullUpPageInit extends WizardPage {

	private IFeatureProject featureProject;
	private PullUp refactoring;
	private CheckboxTableViewer checkboxTableViewer;
	private Combo cbFeature;
	private Combo cbClass;
	private Button btnCreate;
	private Label lblClassname;
	private Label lblFeaturename;
	/**
	 * Names offered in the destination feature combo, kept in the same order as its items so that
	 * indexOf gives the combo index.
	 */
	private ArrayList<String> parentFeatures;
	/**
	 * Class names of the destination feature's roles, in combo order; the list stays empty for an
	 * abstract destination.
	 */
	private ArrayList<String> parentClasses;
	private Button btnSelectAction;
	private Button btnAddRequired;
	
	/**
	 * Column indices matching the header order built in createMemberSelection; the label provider
	 * switches on them.
	 */
	private static final int MEMBER_COLUMN = 0;
	private static final int ACTION_COLUMN = 1;	

	/**
	 * Create the wizard page.
	 */
	public PullUpPageInit() {		
		super("wizardPage");
		setTitle("Pull Up");
		setDescription("Select the destination feature and class and the members to pull up.");
		parentFeatures = new ArrayList<String>();
		parentClasses = new ArrayList<String>();
		// The page stays incomplete until updateWizard finds selected members and a complete
		// refactoring.
		setPageComplete(false);
	}
	
	public void setFeatureProject(IFeatureProject featureProject)
	{
		this.featureProject = featureProject;
	}
	
	public void setRefactoring(PullUp pullupmethod)
	{
		this.refactoring = pullupmethod;
	}
	
	/**
	 * Create contents of the wizard page.
	 * @param parent
	 */
	public void createControl(Composite parent) {
		
		// data
		GridLayout gridLayout = new GridLayout();
		Composite container = new Composite(parent, SWT.NONE);
		container.setLayout(gridLayout);
		setControl(container);
		
		// composites
		createOriginSelection(container);
		// The creators must run before the update methods, which fill the labels, combos and table
		// they build; createDestinationSelection already fills the feature combo itself.
		createDestinationSelection(container);
		createMemberSelection(container);
		
		// init
		updateOriginSelection();
		// The destination is refreshed before the members, and updateWizard runs last so that its
		// message and completion state take any preselected member into account.
		updateDestinationSelection();
		updateMembersSelection();	
		updateWizard();
	}
	
	private void createOriginSelection(Composite container) {
		GridLayout layout = new GridLayout();
		// Two columns pair each caption label with the value label that updateOriginSelection
		// fills.
		layout.numColumns=2;
		
		// data
		Group grpOrigin = new Group(container, SWT.NONE);
		grpOrigin.setText("Pull Up Init");
		grpOrigin.setLayoutData(new GridData(GridData.FILL_HORIZONTAL));
		grpOrigin.setLayout(layout);
		
		Label lblFeature = new Label(grpOrigin, SWT.NONE);
		lblFeature.setLayoutData(new GridData(SWT.RIGHT, SWT.CENTER, false, false, 1, 1));
		lblFeature.setText("Feature: ");
		
		lblFeaturename = new Label(grpOrigin, SWT.NONE);

		Label lblClass = new Label(grpOrigin, SWT.NONE);
		lblClass.setLayoutData(new GridData(SWT.RIGHT, SWT.CENTER, false, false, 1, 1));
		lblClass.setText("Class: ");
		
		lblClassname = new Label(grpOrigin, SWT.NONE);
	}
	
	private void createDestinationSelection(Composite container) {
		// destination target
		Group grpDest = new Group(container, SWT.NONE);
		grpDest.setText("Select target");
		// Row one holds the two captions, row two the two combos, and row three a filler and the
		// create checkbox.
		grpDest.setLayout(new GridLayout(2, false));
		grpDest.setLayoutData(new GridData(GridData.FILL_HORIZONTAL));
		
		Label lblDestFeature = new Label(grpDest, SWT.NONE);
		lblDestFeature.setText("Feature:");

		Label lblRoleclass = new Label(grpDest, SWT.NONE);
		lblRoleclass.setText("Role/Class:");
				
		// Both combos start disabled; updateDestinationSelection decides later whether they may be
		// used.
		cbFeature = new Combo(grpDest, SWT.READ_ONLY);
		cbFeature.setEnabled(false);
		cbFeature.setLayoutData(new GridData(SWT.FILL, SWT.CENTER, true, false, 1, 1));	
		cbFeature.addSelectionListener(new SelectionAdapter() {
			@Override
			public void widgetSelected(SelectionEvent e) {
				try {
					// A new destination feature changes which roles exist, so the refresh below
					// also rebuilds the class combo for that feature.
					refactoring.getData().setDestinationFeature(cbFeature.getText());
				} catch (FeatureNullException | FSTFeatureNullException e1) {
					// ignored, the selection is refreshed below
				}
				updateDestinationSelection();
			}
		});
		
		cbClass = new Combo(grpDest, SWT.READ_ONLY);
		cbClass.setEnabled(false);
		cbClass.setLayoutData(new GridData(SWT.FILL, SWT.CENTER, true, false, 1, 1));				
		cbClass.addSelectionListener(new SelectionAdapter() {
			@Override
			public void widgetSelected(SelectionEvent e) {
				try {
					refactoring.getData().setDestinationClass(cbClass.getText());
				} catch (FSTClassNullException e1) {
					// ignored, the selection is refreshed below
				}
				updateDestinationSelection();
			}
		});
		// The empty filler takes the first cell of the third row so that the checkbox lines up
		// under the class combo.
		new Label(grpDest, SWT.NONE);
		
		btnCreate = new Button(grpDest, SWT.CHECK);
		btnCreate.setEnabled(false);
		btnCreate.setText("Create original class");
		btnCreate.addSelectionListener(new SelectionAdapter() {
			@Override
			public void widgetSelected(SelectionEvent e) {
				// Ticking the box points the destination at a class with the origin's name and
				// locks the combo; unticking only unlocks the combo and leaves the destination
				// class as it was.
				if (btnCreate.getSelection()) {
					cbClass.setEnabled(false);
					String origClass = refactoring.getData().getOriginFSTClass().getName();
					try {
						refactoring.getData().setDestinationClass(origClass);
					} catch (FSTClassNullException e1) {
						// ignored
					}
				} else {
					cbClass.setEnabled(true);
				}	
			}
		});
		updateParentFeatures();
	}
	
	private void createMemberSelection(Composite container) {		
		Group grpSelect = new Group(container, SWT.NONE);
		// Three columns: the table, the button column and an empty filler label.
		grpSelect.setLayout(new GridLayout(3, false));
		grpSelect.setLayoutData(new GridData(GridData.FILL_BOTH));
		grpSelect.setText("Specify actions for members");	
		
		MemberLabelProvider labelProvider= new MemberLabelProvider();
		MemberContentProvider provider= new MemberContentProvider();	
		
		checkboxTableViewer = CheckboxTableViewer.newCheckList(grpSelect, SWT.BORDER | SWT.FULL_SELECTION);
		checkboxTableViewer.setLabelProvider(labelProvider);
		checkboxTableViewer.setContentProvider(provider);	
		checkboxTableViewer.addCheckStateListener(new ICheckStateListener() {
			@Override
			public void checkStateChanged(CheckStateChangedEvent event) {
				// Ticking adds the member to the refactoring data and unticking removes it;
				// updateWizard then recomputes the message, the completion state and the
				// feature-class tree.
				ClassMember member = (ClassMember) event.getElement();
				if (event.getChecked()) {
					refactoring.getData().addMember(member);
				} else {
					refactoring.getData().removeMember(member);
				}
				updateWizard();
			}
		});
		checkboxTableViewer.addSelectionChangedListener(new ISelectionChangedListener() {
			@Override
			public void selectionChanged(SelectionChangedEvent event) {
				// Set Action and Add required are enabled only when the first selected row is also
				// ticked, and disabled when the selection is empty.
				IStructuredSelection sel = (IStructuredSelection) checkboxTableViewer.getSelection();
				ClassMember member = (ClassMember) sel.getFirstElement();
				if (member != null) {
					if (checkboxTableViewer.getChecked(member)) {
						btnSelectAction.setEnabled(true);
						btnAddRequired.setEnabled(true);
					} else {
						btnSelectAction.setEnabled(false);
						btnAddRequired.setEnabled(false);
					}
				} else {
					btnSelectAction.setEnabled(false);
					btnAddRequired.setEnabled(false);					
				}
			}
		});
		checkboxTableViewer.addDoubleClickListener(new IDoubleClickListener() {
			@Override
			public void doubleClick(DoubleClickEvent event) {
				// A double-click flips the tick of the first selected row; setChecked fires no
				// check event, so the refactoring data is updated here by hand.
				IStructuredSelection sel = (IStructuredSelection) checkboxTableViewer.getSelection();
				ClassMember member = (ClassMember) sel.getFirstElement();
				boolean state = checkboxTableViewer.getChecked(member);
				checkboxTableViewer.setChecked(member, !state);
				if (!state) {
					refactoring.getData().addMember(member);
				} else {
					refactoring.getData().removeMember(member);
				}
				updateWizard();
			}
		});
		
		Table table = checkboxTableViewer.getTable() ;
		table.setLayoutData(new GridData(SWT.FILL, SWT.FILL, true, true, 1, 1));
		table.setHeaderVisible(true);
		table.setLinesVisible(true);

		// Widths are in pixels, and the header order must match MEMBER_COLUMN and ACTION_COLUMN.
		String[] columnHeaders= { "ClassMember", "Action" };
		int[] columnWidths = { 200, 100 };
		int[] columnAlignments= { SWT.LEFT, SWT.LEFT };
		for (int i = 0; i < columnHeaders.length; i++) {
			TableColumn tableColumn = new TableColumn(table, columnAlignments[i]);
			tableColumn.setText(columnHeaders[i]);
			tableColumn.setWidth(columnWidths[i]);
		}	
		
		createTableButtons(grpSelect);
		
		new Label(grpSelect, SWT.NONE);
	}
	
	private void createTableButtons(Group grpSelect) {
		Composite compButtons = new Composite(grpSelect, SWT.NONE);
		compButtons.setLayout(new GridLayout(1, false));
		
		Button btnSelectAll = new Button(compButtons, SWT.NONE);
		btnSelectAll.setSize(70, 25);
		btnSelectAll.setText("Select All");
		btnSelectAll.addSelectionListener(new SelectionAdapter() {
			public void widgetSelected(SelectionEvent e) {
				// setAllChecked fires no check-state event, so the members are added here as a
				// tick by hand does.
				checkboxTableViewer.setAllChecked(true);
				for (Object member : checkboxTableViewer.getCheckedElements()) {
					// The contains test keeps members that are already in the data from being
					// added twice.
					if (!refactoring.getData().getMembers().contains(member)) {
						refactoring.getData().addMember((ClassMember) member);
					}
				}
				updateWizard();
			}
		});
		
		Button btnDeselectAll = new Button(compButtons, SWT.NONE);
		btnDeselectAll.setSize(70, 25);
		btnDeselectAll.setText("Deselect All");
		btnDeselectAll.addSelectionListener(new SelectionAdapter() {
			public void widgetSelected(SelectionEvent e) {
				checkboxTableViewer.setAllChecked(false);
				// The data is cleared directly because setAllChecked(false) does not call the
				// check listener.
				refactoring.getData().clearMembers();
				btnSelectAction.setEnabled(false);
				updateWizard();
			}
		});
		
		btnSelectAction = new Button(compButtons, SWT.NONE);
		btnSelectAction.setEnabled(false);
		btnSelectAction.setSize(70, 25);
		btnSelectAction.setText("Set Action...");
		btnSelectAction.addSelectionListener(new SelectionAdapter() {
			public void widgetSelected(SelectionEvent e) {
				System.out.println("Set Action au\u00c3\u0178er Betrieb");
			}
		});
		
		btnAddRequired = new Button(compButtons, SWT.NONE);
		btnAddRequired.setEnabled(false);
		btnAddRequired.setSize(70, 25);
		btnAddRequired.setText("Add required");
		btnAddRequired.addSelectionListener(new SelectionAdapter() {
			public void widgetSelected(SelectionEvent e) {
				System.out.println("Add required au\u00c3\u0178er Betrieb");
			}
		});
	}
	
	private void updateParentFeatures() {
		// Offers the origin feature and its parent from the feature model; after the reverse the
		// parent comes first, so origin Sub under Base gives the items [Base, Sub]. The combo
		// index is looked up by the destination feature's name, and a name outside these two
		// yields -1, which the combo's select ignores.
		String featureName = refactoring.getData().getOriginFSTFeature().getName();
		Feature parentFeature = featureProject.getFeatureModel().getFeature(featureName);
		parentFeatures.clear();
		parentFeatures.add(parentFeature.getName());
		parentFeatures.add(parentFeature.getParent().getName());
		Collections.reverse(parentFeatures);		
		String[] cbiFeaturesA = new String[0];
		cbiFeaturesA = parentFeatures.toArray(cbiFeaturesA);
				
		cbFeature.setItems(cbiFeaturesA);
		// After the two names are added above, the list holds two entries, so the combo is enabled
		// here.
		if (parentFeatures.size() > 1) {
			cbFeature.setEnabled(true);
		} else {
			cbFeature.setEnabled(false);
		}
		int destFeatIndex = parentFeatures.indexOf(refactoring.getData().getDestFeature().getName());
		cbFeature.select(destFeatIndex);
	}
	
	private void updateParentClasses() {
		parentClasses.clear();
		// For an abstract destination no roles are read, parentClasses stays empty and the combo
		// keeps its previous items.
		FSTFeature destFstFeature = refactoring.getData().getDestFstFeature();		
		if (!refactoring.getData().isAbstractDestination()) {
			LinkedList<FSTRole> roles = destFstFeature.getRoles();
			FSTRole[] rolesA = new FSTRole[roles.size()];
			rolesA = roles.toArray(rolesA);
			// Each role of the destination feature contributes the name of its class, in role
			// order.
			for (int i = 0; i < rolesA.length; i++) {
				parentClasses.add(rolesA[i].getFSTClass().getName());
			}
			String[] cbiClassesA = new String[parentClasses.size()];
			cbiClassesA = parentClasses.toArray(cbiClassesA);
			
			cbClass.setItems(cbiClassesA);		
		}
		// A destination class that is not in the list, or an empty list, gives -1 and falls back
		// to the first item; items [A, B] with destination B select index 1, while destination C
		// selects 0.
		int destClassIndex = parentClasses.indexOf(refactoring.getData().getDestFstClass().getName());
		if (destClassIndex < 0) {
			destClassIndex = 0;
		}	
		cbClass.select(destClassIndex);
	}
	
	private void updateOriginSelection() {
		String originFeatureName = refactoring.getData().getOriginFSTFeature().getName();
		String originClassName = refactoring.getData().getOriginFSTClass().getName();
		lblFeaturename.setText(originFeatureName);
		lblClassname.setText(originClassName);
	}
	
	private void updateDestinationSelection() {
		updateParentFeatures();
		updateParentClasses();
		
		// The class combo is usable only for a concrete destination that has at least one role and
		// an existing origin class; every other case locks it.
		if (refactoring.getData().isAbstractDestination()) {
			cbClass.setEnabled(false);
		} else if (parentClasses.size() == 0) {
			cbClass.setEnabled(false);
		} else if (refactoring.getData().originClassExists()) {
			cbClass.setEnabled(true);
		} else if (refactoring.getData().originClassNotExists()) {
			cbClass.setEnabled(false);
		} else {
			cbClass.setEnabled(false);			
		}
		
		// The create box is forced on and locked for an abstract destination or a feature without
		// roles. It is offered ticked when the origin class does not exist, and it is off and
		// locked when that class exists.
		if (refactoring.getData().isAbstractDestination()) {
			btnCreate.setEnabled(false);
			btnCreate.setSelection(true);
		} else if (parentClasses.size() == 0) {
			btnCreate.setEnabled(false);
			btnCreate.setSelection(true);			
		} else if (refactoring.getData().originClassExists()) {
			btnCreate.setEnabled(false);
			btnCreate.setSelection(false);
		} else if (refactoring.getData().originClassNotExists()) {
			btnCreate.setEnabled(true);
			btnCreate.setSelection(true);
		} else {
			btnCreate.setEnabled(false);
			btnCreate.setSelection(false);		
		}
	}

	private void updateMembersSelection() {
		// Nothing is listed when no origin class is set, and the table then gets no input.
		if (refactoring.getData().getOriginFSTClass() != null) {
			FSTFeature fstOrigFeature = refactoring.getData().getOriginFSTFeature();
			// The origin class is resolved through the origin feature's role, and that role is
			// then fetched from the project's FST model; its fields and methods fill the table.
			FSTClass fstClass = fstOrigFeature.getRole(refactoring.getData().getOriginFSTClass().getName()).getFSTClass();
			FSTModel fstModel = featureProject.getFSTModel();
			FSTRole fstRole = fstModel.getRole(fstOrigFeature.getName(), fstClass.getName());
			LinkedList<FSTField> fstFields = fstRole.getFields();
			LinkedList<FSTMethod> fstMethods = fstRole.getMethods();
			
			LinkedList<ClassMember> memberList = new LinkedList<ClassMember>();
			// Fields are added before methods, which fixes the row order in the table.
			for (FSTField field : fstFields) {
				memberList.add(new ClassMember(field));
			}
			for (FSTMethod method : fstMethods) {
				memberList.add(new ClassMember(method));
			}

			ClassMember[] members = new ClassMember[memberList.size()];
			members = memberList.toArray(members);
			checkboxTableViewer.setInput(members);
			
			// get transmitted members
			// The first member whose signature matches the preselection is checked and added, and
			// the preselection is cleared right after that match.
			if (!refactoring.getData().getPreSelectionSignature().equals("")) {
				for (ClassMember classMember : members) {
					if (classMember.getSignature().equals(refactoring.getData().getPreSelectionSignature())) {
						checkboxTableViewer.setChecked(classMember, true);
						refactoring.getData().addMember(classMember);
						refactoring.getData().setPreSelection("");
					}
				}
			}
		}
	}
	
	private void updateWizard() {
		/*
		 * check refactoring complete
		 * show error messages
		 * report selected members to the wizard
		 */
		
		// Set current page complete state
		setMessage(null);
		// The message is cleared above on every call, so this error disappears as soon as one
		// member is ticked.
		if (!refactoring.getData().hasMembers()) {
			setMessage("No members selected for pull up.", IMessageProvider.ERROR);
		}
		// Completion needs both a selected member and the refactoring's own isComplete check.
		if (refactoring.getData().hasMembers() && refactoring.isComplete()) {
			setPageComplete(true);
		} else {
			setPageComplete(false);
		}

		// update selection
		String featureOrigin = refactoring.getData().getStringOriginFeature();
		String classOrigin = refactoring.getData().getStringOriginClass();
		List<ClassMember> lMembers = refactoring.getData().getMembers();
		// Only methods are collected, so fields never enter the feature-class tree.
		LinkedList<String> lMethods = new LinkedList<String>();
		for (ClassMember member : lMembers) {
			if (member.getType() == ClassMember.TYPE_METHOD) {
				lMethods.add(member.getSignature());
			}
		}
		
		// The search covers the whole subtree under the origin feature's parent, which includes
		// the parent itself, the origin feature and its siblings.
		LinkedList<String> subFeatures = new LinkedList<String>();
		FeatureModel fm = refactoring.getSources().getFeatureModel();
		Feature pFeature = fm.getFeature(featureOrigin).getParent();
		getChildFeature(pFeature, subFeatures);
		FeatureClassTree fct = refactoring.getData().getFeatureClassTree();
		// The tree is cleared and rebuilt on every call, so methods that have been deselected drop
		// out.
		fct.clearStructure();
		FSTModel fst = refactoring.getSources().getFstModel();
		for (String sFeat : subFeatures) {
			// Only concrete features with a role for the origin class are examined. A method is
			// recorded when its full name equals a selected method's signature; for example,
			// selecting foo(int) records foo(int) for every concrete feature in the subtree whose
			// role for that class declares it.
			if (fm.getFeature(sFeat).isConcrete()) {
				FSTRole  fstr = fst.getRole(sFeat, classOrigin);
				if (fstr != null) {
					LinkedList<FSTMethod> lFstm = fstr.getMethods();
					for (FSTMethod fstMethod : lFstm) {
						if (lMethods.contains(fstMethod.getFullName())) {
							fct.addStructure(sFeat, classOrigin, fstMethod.getFullName());
						}
					}
				}
			}
		}
	}
	
	/**
	 * Adds the feature and then each descendant, depth-first in pre-order, to the given list and
	 * returns that same list; for example, Base with children A (which has child A1) and B yields
	 * [Base, A, A1, B].
	 */
	private LinkedList<String> getChildFeature(Feature feature, LinkedList<String> list ){	
		list.add(feature.getName());
		LinkedList<Feature>  childFeatures = feature.getChildren();
		Iterator<Feature> it = childFeatures.iterator();
		while(it.hasNext()){
			Feature childFeature = it.next();
			getChildFeature(childFeature,list);
		}
		return list;
	}
	
    /**
     * Label Provider class for the checkbox table.
     */
    private static class MemberLabelProvider extends LabelProvider implements ITableLabelProvider {

        /**
         * A wrapped Java element label provider that is disposed together with this provider.
         */
        private final ILabelProvider fLabelProvider= new JavaElementLabelProvider(JavaElementLabelProvider.SHOW_DEFAULT | 0x100);

        public MemberLabelProvider() {
        }

        @Override	
        public void dispose() {
            super.dispose();
            fLabelProvider.dispose();
        }

        @Override	
        public Image getColumnImage(Object element, int columnIndex) {
            // No column shows an icon.
            Image img= null;
            return img;
        }

        @Override	
        public String getColumnText(Object element, int index) {
            ClassMember member= (ClassMember) element;
            // Column 0 shows the member signature and column 1 the text for its action; any other
            // index gives an empty string.
            switch (index) {
            case MEMBER_COLUMN:
                return member.getSignature();
            case ACTION_COLUMN:
            	return Action.getText(member.getAction());
            }
            return "";
        }
    }
	
	/**
	 * Content Provider for the checkbox table.
	 */
	private static class MemberContentProvider extends ArrayContentProvider implements IContentProvider {
	}
}
