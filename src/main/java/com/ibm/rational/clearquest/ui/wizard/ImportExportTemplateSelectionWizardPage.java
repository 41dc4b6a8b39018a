/*
 * Shows templates in a three-level checkbox tree of location, creator and template, and turns the
 * user's checks into a list of chosen templates. categorizeTemplates groups the templates list
 * into data, and setTemplatesInTable then builds tree nodes from data, records each node in
 * allNodesAndTemplateMap and checks everything. Each check click spreads down to child nodes and
 * up to parent nodes, with the grayed state marking a partial choice, and then calls the subclass
 * hook updateWizardButtons. loadSelected gathers the checked templates into selected and hands
 * that list to the wizard, so it only gives results after the tree has been built.
 */
package com.ibm.rational.clearquest.ui.wizard;

import com.ibm.rational.clearquest.core.creatortemplate.CreatorTemplate;
import com.ibm.rational.common.ui.internal.GUIFactory;
import com.ibm.rational.common.ui.internal.tree.AbstractTreeNode;
import com.ibm.rational.common.ui.internal.tree.TreeContentProvider;
import com.ibm.rational.common.ui.internal.tree.TreeLabelProvider;

import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Vector;

import org.eclipse.jface.resource.ImageDescriptor;
import org.eclipse.jface.viewers.CheckStateChangedEvent;
import org.eclipse.jface.viewers.CheckboxTreeViewer;
import org.eclipse.jface.viewers.ICheckStateListener;
import org.eclipse.jface.viewers.ITreeViewerListener;
import org.eclipse.jface.viewers.TreeExpansionEvent;
import org.eclipse.jface.wizard.WizardPage;
import org.eclipse.swt.SWT;
import org.eclipse.swt.events.SelectionAdapter;
import org.eclipse.swt.events.SelectionEvent;
import org.eclipse.swt.graphics.Font;
import org.eclipse.swt.layout.GridData;
import org.eclipse.swt.widgets.Button;
import org.eclipse.swt.widgets.Composite;

/**
 * Superclass for Import/Export Wizard page 2
 * 
 * 
 */
public abstract class ImportExportTemplateSelectionWizardPage extends
		WizardPage {

	/**
	 * Created in createControl, so every method that touches the tree needs createControl to have
	 * run first.
	 */
	protected CheckboxTreeViewer viewer;

	protected List selected = new Vector();

	protected Button selectAll;

	protected Button deselectAll;

	protected List templates = new Vector();

	/**
	 * Maps a location string to a HashMap from creator name to a List of CreatorTemplate; tree
	 * order follows HashMap iteration, not the order of templates.
	 */
	protected HashMap data = new HashMap(); // keys = locations, values =
											// pointers to other maps

	protected HashMap allNodesAndTemplateMap = new HashMap(); // every node in
																// the tree
																// (temp leafs
																// only have
																// values, non
																// null)

	protected ITreeViewerListener treeViewerListener = new ImportExportTreeViewerListener();
	
	/**
	 * Leaf nodes counted as checked; rebuilt on each loadSelected and null before the first call.
	 */
	private List  checkedNodeList = null;

	public ImportExportTemplateSelectionWizardPage(String pageName, String title,
			ImageDescriptor titleImage) {
		super(pageName, title, titleImage);
	}

	/*
	 * (non-Javadoc) Method declared on IDialogPage.
	 */
	public void createControl(Composite parent) {
		// Lays out a main column holding a tree that grows to fill the space, above a two-column
		// row for the select and deselect buttons.
		Font font = parent.getFont();
		Composite main = GUIFactory.getInstance().createComposite(parent,1);
				
		Composite treeComp = GUIFactory.getInstance().createComposite(main,1);
		GridData gridData = new GridData(GridData.FILL_BOTH);
		gridData.grabExcessHorizontalSpace = true;
		gridData.grabExcessVerticalSpace = true;
		treeComp.setLayoutData(gridData);
		treeComp.setFont(font);

		viewer = new CheckboxTreeViewer(treeComp, SWT.H_SCROLL | SWT.V_SCROLL);
		viewer.getTree().setFont(font);

		viewer.setContentProvider(new TreeContentProvider());
		viewer.setLabelProvider(new TreeLabelProvider());
		gridData = new GridData(GridData.FILL_BOTH);
		gridData.grabExcessHorizontalSpace = true;
		gridData.grabExcessVerticalSpace = true;
		viewer.getTree().setLayoutData(gridData);
		viewer.addTreeListener(treeViewerListener);
		// Spreading the change to related nodes comes first, so that updateWizardButtons sees the
		// final checked state.
		viewer.addCheckStateListener(new ICheckStateListener() {
			public void checkStateChanged(CheckStateChangedEvent event) {
				checkStateChange(event);
				updateWizardButtons();
			}
		});

		Composite buttonComp = GUIFactory.getInstance().createComposite(main, 2);

		gridData = new GridData();
		gridData.verticalAlignment = GridData.FILL;
		gridData.horizontalAlignment = GridData.FILL;
		gridData.grabExcessHorizontalSpace = false;
		gridData.grabExcessVerticalSpace = false;
		buttonComp.setLayoutData(gridData);

		selectAll = new Button(buttonComp, SWT.PUSH);
		selectAll.setText(Messages
				.getString("ImportExportTemplateSelectionWizardPage.selectAll.label"));
		selectAll
				.setToolTipText(Messages
						.getString("ImportExportTemplateSelectionWizardPage.selectAll.label"));
		selectAll.setFont(font);
		gridData = new GridData(GridData.VERTICAL_ALIGN_BEGINNING);
		selectAll.setLayoutData(gridData);
		selectAll.addSelectionListener(new SelectionAdapter() {
			public void widgetSelected(SelectionEvent e) {
				selectAll();
			}
		});

		deselectAll = new Button(buttonComp, SWT.PUSH);
		deselectAll
				.setText(Messages
						.getString("ImportExportTemplateSelectionWizardPage.deselectAll.label"));
		deselectAll
				.setToolTipText(Messages
						.getString("ImportExportTemplateSelectionWizardPage.deselectAll.label"));
		deselectAll.setFont(font);
		gridData = new GridData(GridData.VERTICAL_ALIGN_BEGINNING);
		deselectAll.setLayoutData(gridData);
		deselectAll.addSelectionListener(new SelectionAdapter() {
			public void widgetSelected(SelectionEvent e) {
				deselectAll();
			}
		});
		setControl(main);
	}

	/**
	 * Needs categorizeTemplates to have filled data first. The map is cleared so that nodes from
	 * an earlier build are no longer counted as selectable. The root node is never put in the map,
	 * so selectAll never checks it.
	 */
	protected void setTemplatesInTable() {
		allNodesAndTemplateMap.clear();
		// node type 0 = location, 1 = creator
		TemplateParentTreeNode rootNode= new TemplateParentTreeNode(null, "",//$NON-NLS-1$
				0);
		// Children are added after setInput, and the refresh at the end makes them show.
		viewer.setInput(rootNode);

		Iterator i = data.keySet().iterator();
		while (i.hasNext()) {
			String location = (String) i.next();

			TemplateParentTreeNode locationNode=
				new TemplateParentTreeNode(rootNode, location, 
						0);
			rootNode.addChildNode(locationNode);
			// Parent nodes map to null; loadSelected relies on this to tell them apart from
			// template leaves, which map to their template.
			allNodesAndTemplateMap.put(locationNode, null);

			HashMap creatorMap = (HashMap) data.get(location);
			Iterator ii = creatorMap.keySet().iterator();
			while (ii.hasNext()) {
				String creatorName = (String) ii.next();
				// create creator node
				TemplateParentTreeNode creatorNode= 
					new	TemplateParentTreeNode(locationNode, creatorName, 
						1);
				locationNode.addChildNode(creatorNode);
				allNodesAndTemplateMap.put(creatorNode, null);

				Iterator iii = ((List) creatorMap.get(creatorName)).iterator();
				while (iii.hasNext()) {
					// create leaf nodes for templates
					CreatorTemplate t = (CreatorTemplate) iii.next();
					TemplateLeafTreeNode tNode= new
						TemplateLeafTreeNode(creatorNode,t);
					creatorNode.addChildNode(tNode);
					allNodesAndTemplateMap.put(tNode, t);
				}
			}
		}
		// Leaves under collapsed creators may have no widget yet, which is why the tree listener
		// checks them on expand and buildCheckedNodeList counts them through their creator.
		viewer.expandToLevel(2);
		selectAll();
		viewer.refresh();
	}

	/**
	 * Rebuilds data from templates, keeping the list order within each creator; for example
	 * A(L,C), B(L,C) and D(L,E) give {L: {C:[A,B], E:[D]}}.
	 */
	protected void categorizeTemplates() {
		data.clear();
		Iterator iter = templates.iterator();
		while (iter.hasNext()) {
			CreatorTemplate template = (CreatorTemplate) iter.next();
			String locationString = template.getProviderLocationString();
			String creatorName = template.getCreatorName();
			template.getTemplateName();

			if (!data.containsKey(locationString))
				data.put(locationString, new HashMap());

			HashMap locationMap = (HashMap) data.get(locationString);
			if (!locationMap.containsKey(creatorName)) {
				locationMap.put(creatorName, new Vector());
			}
			List list = (List) locationMap.get(creatorName);
			list.add(template);
		}
	}

	/**
	 * Gray marks are cleared first so that parent nodes show as fully checked; every mapped node
	 * (each location, creator and template) gets checked.
	 */
	protected void selectAll() {
		viewer.setGrayedElements(new Object[0]);
		
		viewer.setCheckedElements(allNodesAndTemplateMap.keySet().toArray());	
		
		updateWizardButtons();
	}

	protected void deselectAll() {
		viewer.setCheckedElements(new Object[0]);
		updateWizardButtons();
	}

	/*
	 * Subclasses implement this in order to customize.
	 */
	protected abstract void updateWizardButtons();

	/**
	 * Location clicks spread to all creators and templates below. Creator clicks recompute the
	 * location from its siblings and then spread to the creator's templates. Leaf clicks recompute
	 * the creator, which in turn recomputes the location.
	 */
	protected void checkStateChange(CheckStateChangedEvent event) {
		boolean isChecked = event.getChecked();
		Object obj = event.getElement();

		if (obj instanceof TemplateParentTreeNode) {
			TemplateParentTreeNode node = 
				(TemplateParentTreeNode)obj;
			if (node.getType() == 0) { // location node
				viewer.setGrayed(node, false);
				checkAllCreators(node, isChecked);
			} else if (node.getType() == 
				1) { // creator node
				// The gray mark is cleared before checkLocation so this creator is not counted as
				// partial in that tally.
				viewer.setGrayed(node, false);
				checkLocation(node, isChecked);
				checkAllTemplates(node, isChecked);
			}

		} else if (obj instanceof TemplateLeafTreeNode) {
			TemplateLeafTreeNode node = (TemplateLeafTreeNode) obj;
			checkCreator(node, isChecked);
		}

	}

	/**
	 * Casts each child to a parent node, which holds because setTemplatesInTable only puts creator
	 * nodes under a location.
	 */
	protected void checkAllCreators(TemplateParentTreeNode locationNode,
			boolean checked) {
		Iterator iter = locationNode.getAllChildNodes().iterator();
		while (iter.hasNext()) {
			TemplateParentTreeNode creatorNode = 
				(TemplateParentTreeNode) iter.next();
			viewer.setGrayed(creatorNode, false);
			viewer.setChecked(creatorNode, checked);
			checkAllTemplates(creatorNode, checked);
		}
	}

	/**
	 * Children of a creator are always leaves as built by setTemplatesInTable.
	 */
	protected void checkAllTemplates(TemplateParentTreeNode creatorNode,
			boolean checked) {
		Iterator iter = creatorNode.getAllChildNodes().iterator();
		while (iter.hasNext()) {
			TemplateLeafTreeNode tNode = (TemplateLeafTreeNode) iter.next();
			viewer.setChecked(tNode, checked);
		}
	}

	/**
	 * A grayed creator is also checked, so it raises checkedCount too, and grayedCount stops the
	 * location from looking full. Example: 3 creators, all checked but 1 grayed, gives checked=3
	 * and grayed=1, so the location becomes gray-checked. If all are unchecked, the location is
	 * unchecked; if all are checked with none grayed, it is fully checked.
	 */
	protected void checkLocation(TemplateParentTreeNode creatorNode, 
			boolean checked) {
		TemplateParentTreeNode locationNode = 
			(TemplateParentTreeNode)creatorNode.getParent();
		int childrenCount = locationNode.getAllChildNodes().size();
		int checkedCount = 0;
		int uncheckedCount = 0;
		int grayedCount=0;
		Iterator iter = locationNode.getAllChildNodes().iterator();
		while (iter.hasNext()) {
			Object obj = iter.next();
			boolean c = viewer.getChecked(obj);
			if (c) {
				checkedCount++;
			} else {
				uncheckedCount++;
			}
			if (viewer.getGrayed(obj)) {
				grayedCount++;
			}
		}

		if (checkedCount == childrenCount && grayedCount==0) {
			viewer.setChecked(locationNode, true);
			viewer.setGrayed(locationNode, false);
		}
		else if (uncheckedCount == childrenCount) {
			viewer.setChecked(locationNode, false);
		}
		else {
			viewer.setGrayChecked(locationNode, true);
		}
	}

	/**
	 * Counts the checked leaves of the clicked leaf's creator. Example: 2 templates with 1 checked
	 * makes the creator gray-checked.
	 */
	protected void checkCreator(TemplateLeafTreeNode tNode, 
			boolean checked) {
		TemplateParentTreeNode creatorNode=
			(TemplateParentTreeNode)tNode.getParent();
		int childrenCount = creatorNode.getAllChildNodes().size();
		int checkedCount = 0;
		int uncheckedCount = 0;

		Iterator iter = creatorNode.getAllChildNodes().iterator();
		while (iter.hasNext()) {
			boolean c = viewer.getChecked(iter.next());
			if (c) {
				checkedCount++;
			} else {
				uncheckedCount++;
			}
		}

		if (checkedCount == childrenCount) {
			viewer.setChecked(creatorNode, true);
			viewer.setGrayed(creatorNode, false);
			// The location is only tallied when the creator ends up full or empty.
			checkLocation(creatorNode, true);
		} else if (uncheckedCount == childrenCount) {
			viewer.setChecked(creatorNode, false);
			checkLocation(creatorNode, false);
		} else { //some checked some unchecked
			viewer.setGrayChecked(creatorNode, true);
			// A partial creator always makes its location partial, so the location is set directly
			// without a tally.
			TemplateParentTreeNode locationNode=
				(TemplateParentTreeNode)creatorNode.getParent();
			viewer.setGrayChecked(locationNode, true);
		}
	}

	/**
	 * Walks every mapped node and keeps the templates of leaves found in checkedNodeList; the
	 * result is in HashMap order, not tree order.
	 */
	protected void loadSelected() {
		selected.clear();
		buildCheckedNodeList();
		Iterator i = allNodesAndTemplateMap.keySet().iterator();
		while (i.hasNext()) {
			AbstractTreeNode node= (AbstractTreeNode) i.next();
			// only interested in checked leaf nodes
			Object obj = allNodesAndTemplateMap.get(node);
			if (obj != null) {
				CreatorTemplate t = (CreatorTemplate)obj;
				if (isNodeChecked(node))
					selected.add(t);
			}
		}
		((ImportExportTemplateWizard) getWizard()).setSelected(selected);
	}

	public void treeExpanded(TreeExpansionEvent event) {
		treeViewerListener.treeExpanded(event);
	}

	/**
	 * When a creator that is fully checked (checked and not grayed) is expanded, any unchecked
	 * leaf under it gets checked so the newly shown leaves match their parent. Events from other
	 * viewers, from location nodes and from partial creators are ignored.
	 */
	protected class ImportExportTreeViewerListener implements
			ITreeViewerListener {

		public void treeCollapsed(TreeExpansionEvent event) {
		}

		public void treeExpanded(TreeExpansionEvent event) {
			if (event.getTreeViewer() != viewer)
				return;
			Object obj = event.getElement();
			if (!(obj instanceof TemplateParentTreeNode)) {
				return;
			}
			TemplateParentTreeNode node = (TemplateParentTreeNode) obj;
			if (node.getType() != 1) // only creator nodes
				return;

			boolean isChecked = viewer.getChecked(node);
			boolean isGrayed = viewer.getGrayed(node);
			if (!(isChecked && !isGrayed))
				return;

			Object[] children = node.getChildElements();
			for (int i = 0; i < children.length; i++) {
				Object o = children[i];
				if (o instanceof TemplateLeafTreeNode) { // it is a leaf
					if (!viewer.getChecked(o)) {
						viewer.setChecked(o, true);
					}
				}
			}
		}
		
	}

	/**
	 * Checked leaves count directly. A checked, ungrayed creator adds all of its leaves, whatever
	 * their own checkbox shows, which covers leaves never expanded. A grayed creator adds only
	 * leaves that are checked one by one. A leaf may be added twice, which does not affect
	 * contains.
	 */
	private void buildCheckedNodeList() {
		checkedNodeList = new Vector();
		Object[] elems = viewer.getCheckedElements();
		for (int i=0; i < elems.length; i++) {
			if (elems[i] instanceof TemplateParentTreeNode) {
				TemplateParentTreeNode node = 
					(TemplateParentTreeNode)elems[i];
				if ((node.getType() == 1) &&
						!viewer.getGrayed(node)) {
					processParent(node);
				}
			}
			else if (elems[i] instanceof TemplateLeafTreeNode) {
				checkedNodeList.add(elems[i]);
			}
		}
	}
	
	private void processParent(TemplateParentTreeNode node) {
		checkedNodeList.addAll(node.getAllChildNodes());
	}
	
	/**
	 * Vector.contains matches by equals and takes time in proportion to the list size.
	 */
	private boolean isNodeChecked(Object node) {
		return checkedNodeList.contains(node);
	}
}
