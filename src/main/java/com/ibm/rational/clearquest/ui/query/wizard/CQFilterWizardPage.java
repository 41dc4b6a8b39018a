/*
 * Wizard page where the user builds a query's filters by moving fields from a left tree of the
 * artifact type's attributes into a right tree of filter resources. Fields are added by
 * double-click, by Space (on window systems other than GTK) or by a text drag and drop. Each way
 * passes the field's path to addFieldToSelectedFilter, which strips the type prefix and hands the
 * field name to AddFilterAction. The right tree is an EMF adapter-factory viewer over one
 * CQFilterResourceSet, which context-menu actions regroup, rename or delete. On Next the same set
 * is passed to the define-filter page chosen by the wizard's type.
 */
package com.ibm.rational.clearquest.ui.query.wizard;

import com.ibm.rational.clearquest.core.dctprovider.GroupAttribute;
import com.ibm.rational.clearquest.core.query.CQParameterizedQuery;
import com.ibm.rational.clearquest.core.query.filter.CQFilterFactory;
import com.ibm.rational.clearquest.core.query.filter.CQFilterResource;
import com.ibm.rational.clearquest.core.query.filter.CQFilterResourceSet;
import com.ibm.rational.clearquest.core.query.filter.CQGroupFilter;
import com.ibm.rational.clearquest.core.query.util.CQQueryXmlParser;
import com.ibm.rational.clearquest.ui.query.wizard.tree.CQAttributeTreeLabelProvider;
import com.ibm.rational.clearquest.ui.query.wizard.tree.CQWizardAbstractParentTreeNode;
import com.ibm.rational.clearquest.ui.query.wizard.tree.CQWizardTopLevelAbstractParentTreeNode;
import com.ibm.rational.clearquest.ui.query.wizard.tree.CQWizardTreeContentProvider;
import com.ibm.rational.clearquest.ui.query.wizard.tree.WizardTreeSorter;
import com.ibm.rational.common.ui.internal.GUIFactory;
import com.ibm.rational.common.ui.internal.tree.AbstractLeafTreeNode;
import com.ibm.rational.common.ui.internal.tree.AbstractParentTreeNode;
import com.ibm.rational.common.ui.internal.tree.AbstractTreeNode;
import com.ibm.rational.dct.artifact.core.ArtifactType;
import com.ibm.rational.dct.artifact.core.Attribute;
import com.ibm.rational.dct.artifact.core.ProviderLocation;
import com.ibm.rational.query.core.filter.provider.FilterItemProviderAdapterFactory;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import org.eclipse.core.runtime.Platform;
import org.eclipse.emf.common.command.BasicCommandStack;
import org.eclipse.emf.ecore.util.EcoreUtil;
import org.eclipse.emf.edit.domain.AdapterFactoryEditingDomain;
import org.eclipse.emf.edit.domain.EditingDomain;
import org.eclipse.emf.edit.provider.ComposedAdapterFactory;
import org.eclipse.emf.edit.provider.resource.ResourceItemProviderAdapterFactory;
import org.eclipse.emf.edit.ui.provider.AdapterFactoryContentProvider;
import org.eclipse.emf.edit.ui.provider.AdapterFactoryLabelProvider;
import org.eclipse.jface.action.MenuManager;
import org.eclipse.jface.action.Separator;
import org.eclipse.jface.viewers.DoubleClickEvent;
import org.eclipse.jface.viewers.IDoubleClickListener;
import org.eclipse.jface.viewers.ISelection;
import org.eclipse.jface.viewers.ISelectionChangedListener;
import org.eclipse.jface.viewers.IStructuredSelection;
import org.eclipse.jface.viewers.SelectionChangedEvent;
import org.eclipse.jface.viewers.StructuredSelection;
import org.eclipse.jface.viewers.TreeViewer;
import org.eclipse.jface.viewers.Viewer;
import org.eclipse.jface.viewers.ViewerSorter;
import org.eclipse.jface.wizard.IWizard;
import org.eclipse.jface.wizard.IWizardPage;
import org.eclipse.jface.wizard.WizardPage;
import org.eclipse.swt.SWT;
import org.eclipse.swt.dnd.DND;
import org.eclipse.swt.dnd.DragSource;
import org.eclipse.swt.dnd.DragSourceAdapter;
import org.eclipse.swt.dnd.DragSourceEvent;
import org.eclipse.swt.dnd.DropTarget;
import org.eclipse.swt.dnd.DropTargetAdapter;
import org.eclipse.swt.dnd.DropTargetEvent;
import org.eclipse.swt.dnd.TextTransfer;
import org.eclipse.swt.dnd.Transfer;
import org.eclipse.swt.events.KeyEvent;
import org.eclipse.swt.events.KeyListener;
import org.eclipse.swt.layout.GridData;
import org.eclipse.swt.layout.GridLayout;
import org.eclipse.swt.widgets.Button;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Label;
import org.eclipse.swt.widgets.Tree;
import org.eclipse.swt.widgets.TreeItem;

/**
 * The control-dependent members are null until createControl runs. These are the trees, viewers,
 * tree nodes and checkbox, so setArtifactTypeName, setQueryFilterFields and saveAsDefaultFilters
 * must only be called after it.
 */
public class CQFilterWizardPage extends WizardPage {
	private TreeViewer allFieldsTreeViewer_;
	private Tree allFieldsTree_;	
	/**
	 * Hidden input of the fields viewer with an empty label; its only child is
	 * artifactTypeParentTreeNode_.
	 */
	private AbstractParentTreeNode rootNode_;
	private AbstractParentTreeNode artifactTypeParentTreeNode_;
	private TreeViewer selectedFiltersTreeViewer_;
	private Tree selectedFiltersTree_;
	private ProviderLocation providerLocation_;
	private CQParameterizedQuery parameterizedQuery_;	
	private EditingDomain editingDomain_;
	/**
	 * Null until given by the query constructor or setArtifactTypeName; it keys the default-filter
	 * lookup and sets how much prefix addFieldToSelectedFilter strips.
	 */
	private String artifactTypeName_;
	/**
	 * The one filter set behind the right tree: it is the viewer's input and is bound into
	 * addFilterAction_. It is cleared and refilled in place rather than replaced, so both keep
	 * seeing it.
	 */
	private CQFilterResourceSet rootNodeFilterResourceSet_;
	private GroupFilterResourceAction groupFilterResourceAction_;
	private PerformGroupFilterAction performGroupFilterAction_;
	private RemoveFilterResourceAction removeFilterResourceAction_;
	private AddFilterAction addFilterAction_;
	private AndGroupNameChangeAction andGroupNameChangeAction_;
	private OrGroupNameChangeAction orGroupNameChangeAction_;
	
	/**
	 * Width and height hints for the two trees' GridData; the filter width also sizes the label
	 * area above the filter tree.
	 */
	private static final int FIELD_TREE_WIDTH = 225;
	private static final int FILTER_TREE_WIDTH = 500;
	private static final int TREE_HEIGHT = 225;

	/**
	 * Checkbox whose state is read through saveAsDefaultFilters.
	 */
	private Button setDefaultFiltersButton;
	
	/**
	 * Attached to the filter tree so the Delete character runs the same remove action as the
	 * context menu item.
	 */
	private class SelectedFiltersTreeKeyListener implements KeyListener
	{
		
		public void keyPressed(KeyEvent e){
			
		}
		/**
		 * Acts on release rather than press, so a held key still triggers one removal per release
		 * event.
		 */
		public void keyReleased(KeyEvent e){
			// Delete key removes the selected filters
			if(e.character == (char)127)
				removeFilterResourceAction_.run();
		}
	}
	
	public CQFilterWizardPage(
			String pageName, 
			ProviderLocation providerLocation) {
		super(pageName);
		providerLocation_ = providerLocation;
		// Starts with an empty filter set; artifactTypeName_ stays null, so the field tree is
		// filled only once setArtifactTypeName is called.
		rootNodeFilterResourceSet_ = CQFilterFactory.eINSTANCE.createCQFilterResourceSet();

		groupFilterResourceAction_ = new GroupFilterResourceAction();
		performGroupFilterAction_ = new PerformGroupFilterAction();
		// Links the perform action to the group action before both go into the context menu.
		groupFilterResourceAction_.setPerformAction(performGroupFilterAction_);		
		removeFilterResourceAction_ = new RemoveFilterResourceAction();
		// Binds the add action to this exact set instance, which is why later code refills the set
		// instead of assigning a new one.
		addFilterAction_ = new AddFilterAction(rootNodeFilterResourceSet_);
		andGroupNameChangeAction_ = new AndGroupNameChangeAction();
		orGroupNameChangeAction_ = new OrGroupNameChangeAction();
	}

	public CQFilterWizardPage(
			String pageName, 
			ProviderLocation providerLocation,
			CQParameterizedQuery parameterizedQuery) {
		super(pageName);
		providerLocation_ = providerLocation;
		parameterizedQuery_ = parameterizedQuery;
		artifactTypeName_ = parameterizedQuery_.getType();
		// Works on a deep EcoreUtil copy of the query's filters, so edits on this page do not
		// touch the query's own set.
		rootNodeFilterResourceSet_ = (CQFilterResourceSet)EcoreUtil.copy(parameterizedQuery.getFilterResourceSet());

		groupFilterResourceAction_ = new GroupFilterResourceAction();
		performGroupFilterAction_ = new PerformGroupFilterAction();
		groupFilterResourceAction_.setPerformAction(performGroupFilterAction_);		
		removeFilterResourceAction_ = new RemoveFilterResourceAction();
		addFilterAction_ = new AddFilterAction(rootNodeFilterResourceSet_);
		andGroupNameChangeAction_ = new AndGroupNameChangeAction();
		orGroupNameChangeAction_ = new OrGroupNameChangeAction();
	}

	public void setArtifactTypeName(String artifactTypeName) {
		// Re-selecting the current type keeps the field tree and the filters as they are. Any
		// other name rebuilds the tree and discards the filters. Requires createControl first,
		// because removeFields uses artifactTypeParentTreeNode_.
		if(artifactTypeName_ != null && artifactTypeName_.equals(artifactTypeName))
			return;
		artifactTypeName_ = artifactTypeName;
		removeFields();
		fillFieldsTree();
		
		// set default filter resources
		if(rootNodeFilterResourceSet_.getFilterResource().size() == 0)
		{
			CQFilterResource resource = CQQueryXmlParser.getInstance().getDefaultFilters(
					providerLocation_.getName(), 
					artifactTypeName_);		
			if(resource != null)
				rootNodeFilterResourceSet_.getFilterResource().add(EcoreUtil.copy(resource));
		}
	}

	/**
	 * Drops every field node under the type node and every filter, emptying both trees for a type
	 * change.
	 */
	private void removeFields() {
		artifactTypeParentTreeNode_.removeAllChildNodes();
		rootNodeFilterResourceSet_.getFilterResource().clear();
	}
		
	public void createControl(Composite parent)
	{
		//create main composite
		Composite main = GUIFactory.getInstance().createComposite(parent, 2);
		// The cast relies on GUIFactory giving the composite a GridLayout with two columns. The
		// creation order below places the labels in row one and the fields and filter trees in row
		// two.
		GridLayout layout = (GridLayout)main.getLayout();
		layout.horizontalSpacing=5;
		main.setFont(parent.getFont());

		createLabelInformation(main);
									
		//Add fields tree
		buildFieldsTree(main);
		
		//Add selected filters tree
		buildSelectedFilterTree(main);

		//set control and return
		setControl(main);

		// The page counts as complete from the start, so leaving the filter tree empty is allowed.
		setPageComplete(true);
	}
		
	/**
	 * Column one gets the fields label. Column two gets a two-column inner composite holding the
	 * filters label on the left and the default-filters checkbox pushed to the right by END
	 * alignment and excess space.
	 */
	private void createLabelInformation(Composite parent)
	{	   
		Label fieldsLabel = new Label(parent, SWT.NONE);
		fieldsLabel.setText(CQQueryWizardMessages.getString("CQFilterWizardPage.fieldsLabel")); 
	    GridData gridData = new GridData();
		gridData.horizontalIndent = 3;
		fieldsLabel.setLayoutData(gridData);
	   
	    Composite rightArea = new Composite(parent, SWT.NONE);
	    rightArea.setLayout(new GridLayout(2, false));
	    GridData rightAreaData = new GridData();
	    rightAreaData.grabExcessHorizontalSpace = true;
	    rightAreaData.widthHint = FILTER_TREE_WIDTH;
	    rightArea.setLayoutData(rightAreaData);

	    Label filtersLabel = new Label(rightArea, SWT.NONE);
	    filtersLabel.setText(CQQueryWizardMessages.getString("CQFilterWizardPage.filtersLabel")); 
	    GridData filtersLabelData = new GridData();
	    filtersLabelData.horizontalAlignment = GridData.BEGINNING;
	    filtersLabel.setLayoutData(filtersLabelData);
	    
		setDefaultFiltersButton = new Button(rightArea,SWT.CHECK);
		setDefaultFiltersButton.setText(Messages.getString("CQFilterWizardPage.setDefaultFilters")); //$NON-NLS-1$
		GridData defData = new GridData();
		defData.grabExcessHorizontalSpace = true;
		defData.horizontalAlignment = GridData.END;
		setDefaultFiltersButton.setLayoutData(defData);
	}
	
	private void buildFieldsTree(Composite parent)
	{
		allFieldsTree_ = new Tree(parent, SWT.SINGLE | SWT.H_SCROLL | SWT.V_SCROLL | SWT.BORDER);
		GridData data = new GridData(GridData.FILL_BOTH);
		data.heightHint = TREE_HEIGHT;
		data.widthHint = FIELD_TREE_WIDTH;
		allFieldsTree_.setLayoutData(data);

		// The top-level node type is treated as non-addable elsewhere: addFieldToSelectedFilter
		// and dragSetData both ignore it.
		rootNode_ = new CQWizardTopLevelAbstractParentTreeNode(null, "");
		allFieldsTreeViewer_ = new TreeViewer(allFieldsTree_);
		allFieldsTreeViewer_.setContentProvider(new CQWizardTreeContentProvider());
		allFieldsTreeViewer_.setLabelProvider(new CQAttributeTreeLabelProvider());
		allFieldsTreeViewer_.setSorter(new WizardTreeSorter());
		// The type node is created with a placeholder label that fillFieldsTree replaces with the
		// artifact type name.
		artifactTypeParentTreeNode_ = new CQWizardTopLevelAbstractParentTreeNode(rootNode_, "Artifact Type");
		rootNode_.addChildNode(artifactTypeParentTreeNode_);
		allFieldsTreeViewer_.setInput(rootNode_);
		allFieldsTreeViewer_.refresh();
		
		allFieldsTreeViewer_.addDoubleClickListener(
					new IDoubleClickListener()
					{
						public void doubleClick(DoubleClickEvent event)
						{
							ISelection selection = event.getSelection();
							IStructuredSelection structuredSelection = (IStructuredSelection) selection;
							// The tree is SWT.SINGLE, so the check mostly guards an empty
							// selection, for which nothing is added.
							if(structuredSelection != null && structuredSelection.size() == 1)
							{
								Object obj = structuredSelection.getFirstElement();
								addFieldToSelectedFilter(obj);
							}
							else
								return;
						}
					}
			);
	
		allFieldsTree_.addKeyListener(
					new KeyListener()
					{
						public void keyPressed(KeyEvent e)
						{
							// Space adds the selected field only on window systems other than GTK.
							if(!Platform.getWS().equals(Platform.WS_GTK) && e.character == (char)32)
							{
								Tree tree = (Tree)e.getSource();
								TreeItem items[] = tree.getSelection();
								if(items.length > 0)
								{
									Object obj = items[0].getData();
									addFieldToSelectedFilter(obj);
								}
							}
						}
					
						public void keyReleased(KeyEvent e){}
					}
			);

		// Set only by the query constructor; otherwise the tree stays empty until
		// setArtifactTypeName.
		if(artifactTypeName_ != null)
			fillFieldsTree();
		
		// Dragging carries plain text, the node's path name, which the drop listener on the filter
		// tree feeds back to addFieldToSelectedFilter.
		Transfer[] transfers = new Transfer[] {TextTransfer.getInstance()};
	   int operations = DND.DROP_COPY | DND.DROP_MOVE | DND.DROP_DEFAULT;
	   DragSource dragSource = new DragSource(allFieldsTreeViewer_.getControl(), operations);
	   dragSource.setTransfer(transfers);
	  
	   dragSource.addDragListener(new DragSourceAdapter() {
        public void dragStart(DragSourceEvent event) {
        }
        
        // Sends the path name of the first selected node. A top-level node returns before any data
        // is set; with no selection the data is an empty string.
        public void dragSetData(DragSourceEvent event) {
        	String retVal = "";
        	Iterator iter = ((IStructuredSelection)allFieldsTreeViewer_.getSelection()).iterator();
            if(iter.hasNext()){
            	Object curr = null;
            	if( (curr=iter.next()) != null 
            	&& curr instanceof AbstractTreeNode){
            		if (curr instanceof CQWizardTopLevelAbstractParentTreeNode){
            			return;
            		}
            		retVal = ((AbstractTreeNode)curr).getPathName();
            		event.doit = true;
            	}
        		
            }        
        	
        	event.data = retVal;
        }
	 });
	}

	/**
	 * Labels the type node and adds one node per attribute the artifact type offers to the query
	 * wizard. expandToLevel(2) then shows the type node with its fields open.
	 */
	private void fillFieldsTree() {
		artifactTypeParentTreeNode_.setLabel(artifactTypeName_);
		ArtifactType artifactType = providerLocation_.getArtifactType(artifactTypeName_);
		List attributes = artifactType.getAttributeListForQueryWizard();
		for(Iterator i = attributes.iterator(); i.hasNext(); )
		{
			Attribute attribute = (Attribute)i.next();
			createNode(attribute, artifactTypeParentTreeNode_);
		}
		allFieldsTreeViewer_.refresh(artifactTypeParentTreeNode_);
		allFieldsTreeViewer_.expandToLevel(2);		
	}
	
	/**
	 * Replaces the filters in place with the given query's resources and refreshes the right tree.
	 * The set object itself is kept, so the add action and viewer input stay valid.
	 */
	public void setQueryFilterFields(CQParameterizedQuery query) 
	{
		rootNodeFilterResourceSet_.getFilterResource().clear();
		rootNodeFilterResourceSet_.getFilterResource().addAll(query.getFilterResourceSet().getFilterResource());
		selectedFiltersTreeViewer_.refresh(rootNodeFilterResourceSet_);
	}

	/**
	 * Hidden attributes get no node. Group attributes become parent nodes that keep the attribute,
	 * and all others become leaves labelled with the provider field name.
	 */
	private void  createNode(Attribute attribute, AbstractParentTreeNode parentNode)
	{
		if ( attribute.isHidden() )
			return;
			
		if ( attribute instanceof GroupAttribute )
		{	
			createGroupNode( (GroupAttribute)attribute, parentNode );
		}
		else 
		{		 
			createLeafNode( attribute, parentNode); 
		}
		
	}
	
	private AbstractTreeNode createLeafNode(Attribute attribute, AbstractParentTreeNode parentTreeNode)
	{
		AbstractLeafTreeNode leafTreeNode =  new AbstractLeafTreeNode(parentTreeNode);
		leafTreeNode.setLabel(attribute.getProviderFieldName());
		parentTreeNode.addChildNode(leafTreeNode);
		return leafTreeNode;
	}
	
	private AbstractTreeNode createGroupNode(GroupAttribute groupAttribute, AbstractParentTreeNode parentTreeNode)
	{
		CQWizardAbstractParentTreeNode groupTreeNode = new CQWizardAbstractParentTreeNode(groupAttribute, parentTreeNode, groupAttribute.getProviderFieldName());
		parentTreeNode.addChildNode(groupTreeNode);
		return groupTreeNode;
	}

	private void buildSelectedFilterTree(Composite parent)
	{
		selectedFiltersTree_ = new Tree(parent, SWT.SINGLE | SWT.H_SCROLL | SWT.V_SCROLL | SWT.BORDER);
		selectedFiltersTree_.addKeyListener(new SelectedFiltersTreeKeyListener());
		GridData data = new GridData(GridData.FILL_BOTH);
		data.heightHint = TREE_HEIGHT;
		data.widthHint = FILTER_TREE_WIDTH;
		selectedFiltersTree_.setLayoutData(data);

		selectedFiltersTreeViewer_ = new TreeViewer(selectedFiltersTree_);
		// Puts group filters ahead of plain filters. For example, (group, plain) gives -1 and
		// (plain, group) gives 1. Two of the same kind give 0, so their order comes from the
		// content provider.
		selectedFiltersTreeViewer_.setSorter(new ViewerSorter()
    	{
			public int compare(Viewer viewer, Object e1, Object e2)
			{
				if(e1 instanceof CQGroupFilter)
				{
					if(e2 instanceof CQGroupFilter)
						return 0;
					else
						return -1;
				}
				
				if(e2 instanceof CQGroupFilter)
					return 1;
				return 0;
			}
    	});

		// Providers must be set before the drag-and-drop, selection and menu wiring use the
		// viewer; expandAll shows any filters already in the set.
		setContentAndLabelProviders();
		addDragAndDropSupportOnViewers();
		addSelectionListener();
		addContextMenu();
		selectedFiltersTreeViewer_.expandAll();
	}
	
	/**
	 * The composed factory looks through these in list order. For a type both filter factories
	 * support, the wizard-specific provider is used before the generic one. The editing domain
	 * uses the same factory with a fresh command stack.
	 */
	private void setContentAndLabelProviders()
	{
		List factories = new ArrayList();
		factories.add(new ResourceItemProviderAdapterFactory());
		factories.add(new CQWizardFilterItemProviderAdapterFactory());
		factories.add(new FilterItemProviderAdapterFactory());
		ComposedAdapterFactory adapterFactory =	new ComposedAdapterFactory(factories);
		editingDomain_ = new AdapterFactoryEditingDomain(adapterFactory, new BasicCommandStack());
		selectedFiltersTreeViewer_.setContentProvider(new AdapterFactoryContentProvider(adapterFactory));
		selectedFiltersTreeViewer_.setLabelProvider(new AdapterFactoryLabelProvider(adapterFactory));
		selectedFiltersTreeViewer_.setInput(rootNodeFilterResourceSet_);
	}

	/**
	 * The menu holds And/Or renaming, grouping and delete, split by separators. Only the And/Or
	 * actions get the viewer here, and every action's enabled state is set by the selection
	 * listener.
	 */
	private void addContextMenu()
	{
		MenuManager manager = new MenuManager();
		manager.add(andGroupNameChangeAction_);
		manager.add(orGroupNameChangeAction_);
		manager.add(new Separator());
		manager.add(groupFilterResourceAction_);
		manager.add(performGroupFilterAction_);
		manager.add(new Separator());
		manager.add(removeFilterResourceAction_);

		andGroupNameChangeAction_.setSelectedFiltersTreeViewer(selectedFiltersTreeViewer_);
		orGroupNameChangeAction_.setSelectedFiltersTreeViewer(selectedFiltersTreeViewer_);
		andGroupNameChangeAction_.setText(CQQueryWizardMessages.getString("CQFilterWizardPage.setAnd"));
		orGroupNameChangeAction_.setText(CQQueryWizardMessages.getString("CQFilterWizardPage.setOr"));
		groupFilterResourceAction_.setText(CQQueryWizardMessages.getString("CQFilterWizardPage.setItemTextGroup"));
		performGroupFilterAction_.setText(CQQueryWizardMessages.getString("CQFilterWizardPage.setItemTextGroup"));
		removeFilterResourceAction_.setText(CQQueryWizardMessages.getString("CQFilterWizardPage.setItemTextDelete"));

		selectedFiltersTree_.setMenu(manager.createContextMenu(selectedFiltersTree_));
	}
	
	
	protected void addDragAndDropSupportOnViewers()
	{
	   //  accept DnD of allFields fields into selectedFilters
	   DropTarget dropTarget = new DropTarget(selectedFiltersTree_, DND.DROP_COPY | DND.DROP_MOVE | DND.DROP_DEFAULT);
	   // The target accepts the same text transfer the field tree's drag source sends.
	   Transfer[] transfers = new Transfer[] {TextTransfer.getInstance()};
	   dropTarget.setTransfer(transfers);
	   
	   dropTarget.addDropListener(new DropTargetAdapter() {
	      // Forces a move operation on entry whatever the user's modifier keys request.
	      public void dragEnter(DropTargetEvent event) {
	         // default to a move
	         event.detail = DND.DROP_MOVE;
	      }
	      
	      public void drop(DropTargetEvent event) {
	         if (event.data instanceof String && event.data != null)
	         {
	            addFieldToSelectedFilter(event.data);
	         }
	      }
	   });
	}

	/**
	 * Takes either a tree node or a dragged path string. It strips the type prefix to get the
	 * field name and asks the add action to create a filter. Top-level nodes are ignored.
	 */
	private void addFieldToSelectedFilter(Object obj)
	{
		if (obj instanceof CQWizardTopLevelAbstractParentTreeNode){
			return;
		}
			
		// The prefix length is the type name plus a dot, and one more character is then dropped.
		// For "Defect" removeLength is 7, so the first 8 characters of the path are removed. A
		// null type name counts as "null." (5).
		int removeLength = new StringBuilder(String.valueOf(artifactTypeName_)).append(".").toString().length();
		String fieldName = null;
		if(obj instanceof String)
			fieldName = ((String)obj).substring(removeLength+1);
		else
		{	
			AbstractTreeNode treeNode = (AbstractTreeNode)obj;
		    fieldName = treeNode.getPathName();
			fieldName = fieldName.substring(removeLength+1);
		}
		// The action adds to the shared set and returns the new object, or null when nothing was
		// created. In that case the selection is left unchanged.
		Object newObjectCreated = addFilterAction_.run(fieldName, providerLocation_, artifactTypeName_);
		
		if(newObjectCreated != null)
		{
		   //select the newly created filter
		   selectedFiltersTreeViewer_.setSelection(new StructuredSelection(newObjectCreated));	
		}
		setPageComplete(true);
        return;		
	}
	
	
	private void addSelectionListener()
	{
		// Each action decides its own enablement from the full list of selected filters. Grouping,
		// for instance, can judge a multi-item list, while an empty list lets each action disable
		// itself.
		selectedFiltersTreeViewer_.addSelectionChangedListener(new ISelectionChangedListener() {
			public void selectionChanged(SelectionChangedEvent event)
			{
				ISelection selection = event.getSelection();
				IStructuredSelection structuredSelection = (IStructuredSelection) selection;	
				if (!(selection instanceof IStructuredSelection))
					return;	
				
				List objectsSelected = structuredSelection.toList();

				removeFilterResourceAction_.setEnabled(removeFilterResourceAction_.selectionChanged(objectsSelected));
				groupFilterResourceAction_.setEnabled(groupFilterResourceAction_.selectionChanged(objectsSelected));
				performGroupFilterAction_.setEnabled(performGroupFilterAction_.selectionChanged(objectsSelected));
				andGroupNameChangeAction_.setEnabled(andGroupNameChangeAction_.selectionChanged(objectsSelected));
				orGroupNameChangeAction_.setEnabled(orGroupNameChangeAction_.selectionChanged(objectsSelected));
				
				// Opens the first selected element one level, so a selected group shows its direct
				// children.
				if(objectsSelected.size() > 0)
					selectedFiltersTreeViewer_.expandToLevel(objectsSelected.get(0),1);
			}
		});		
	}

	/**
	 * Refreshes only this element's label and image, without re-reading the tree structure. This
	 * is enough after a change to a filter's own properties.
	 */
	public void updateSelectedFilterTreeViewer(Object object)
	{
		selectedFiltersTreeViewer_.update(object, null);
	}
	
	public CQFilterResourceSet getFilterResourceSet(){
		return rootNodeFilterResourceSet_;
	}

	
	/**
	 * NonRunnableQueryWizard is handled first and just gets the set, then defers to its own page
	 * order. For the other wizards, every path except an unrecognised wizard with no filters hands
	 * the filter set to a define-filter page before returning.
	 */
	public IWizardPage getNextPage(){	
		IWizard wizard = getWizard();
		if (wizard instanceof NonRunnableQueryWizard){
			CQDefineFilterWizardPage defineFilterWizardPage = ((NonRunnableQueryWizard)wizard ).getDefineFilterWizardPage();
			defineFilterWizardPage.setFilterResourceSet(rootNodeFilterResourceSet_);
			return ((NonRunnableQueryWizard)wizard ).getNextPage(this);
		}

		IWizardPage wizardPage = null;
		// With no filters, the query and edit-query wizards skip the define page and go to the
		// display page after clearing its warning message. The filter wizard still goes to its
		// define page.
		if(rootNodeFilterResourceSet_.getFilterResource().size() == 0)
		{
			CQDefineFilterWizardPage defineFilterWizardPage = null;
			if((wizard instanceof CQQueryWizard)) {
				WizardPage fieldWizardPage = (WizardPage)((CQQueryWizard)wizard).getDisplayWizardPage();
				((CQDisplayFieldWizardPage)fieldWizardPage).resetwarningMessage();
				defineFilterWizardPage = ((CQQueryWizard)wizard ).getDefineFilterWizardPage();
				wizardPage = ((CQQueryWizard)wizard ).getDisplayWizardPage();
			}
			else if((wizard instanceof CQEditQueryWizard))
			{
				WizardPage fieldWizardPage = (WizardPage)((CQEditQueryWizard)wizard).getDisplayWizardPage();
				((CQDisplayFieldWizardPage)fieldWizardPage).resetwarningMessage();
				defineFilterWizardPage = ((CQEditQueryWizard)wizard ).getDefineFilterWizardPage();
				wizardPage = ((CQEditQueryWizard)wizard ).getDisplayWizardPage();
			}
			else if (wizard instanceof CQFilterWizard){
				defineFilterWizardPage = ((CQFilterWizard)wizard ).getDefineFilterWizardPage();
				wizardPage = defineFilterWizardPage;
			}else if (wizard instanceof NonRunnableQueryWizard){
				defineFilterWizardPage = ((NonRunnableQueryWizard)wizard ).getDefineFilterWizardPage();
				wizardPage = defineFilterWizardPage;
			}
			defineFilterWizardPage.setFilterResourceSet(rootNodeFilterResourceSet_);
		}else{
			// With filters, the query, filter and edit-query wizards go to their define-filter
			// page. Any other wizard's next page is cast to CQDefineFilterWizardPage, so it must
			// be one.
			if ((wizard instanceof CQQueryWizard)){
				wizardPage = ((CQQueryWizard) wizard).getDefineFilterWizardPage();
			}else if (wizard instanceof CQFilterWizard){
				wizardPage = ((CQFilterWizard) wizard).getDefineFilterWizardPage();
			} else if((wizard instanceof CQEditQueryWizard)){
				wizardPage = ((CQEditQueryWizard)wizard ).getDefineFilterWizardPage();
			}else{
				wizardPage = wizard.getNextPage(this);
			}
			((CQDefineFilterWizardPage)wizardPage).setFilterResourceSet(rootNodeFilterResourceSet_);
		}	
		
		return wizardPage;
	}
	
	/**
	 * The filter wizard has no page before this one. The query wizard returns to the browse page
	 * or the query info page, depending on how the query was chosen.
	 */
	public IWizardPage getPreviousPage(){				
		IWizard wizard = getWizard();
		if (wizard instanceof CQFilterWizard){
			return null;
		}else if (wizard instanceof NonRunnableQueryWizard){
			return ((NonRunnableQueryWizard)wizard ).getPreviousPage(this);
		}else if (wizard instanceof CQQueryWizard){
			CQQueryWizard queryWizard = (CQQueryWizard)wizard;
			CQBrowseToQueryPage browseToQueryPage = queryWizard.getBrowseToQueryPage();
			// Clears the browse page's changed-path flag before going back to it.
			browseToQueryPage.setQueryPathNameChanged(false);			

			IWizardPage wizardPage = null;
			if (((CQQueryWizard)wizard).browseForQuerySelected()){
				wizardPage = queryWizard.getBrowseToQueryPage();
			}
			else
				wizardPage = queryWizard.getParameterizedQueryInfoPage();
			
			// Assumes the query wizard's starting page is the parameterized query info page and
			// flags on it that this page was reached.
			CQParameterizedQueryInfoPage parameterizedQueryInfoPage = (CQParameterizedQueryInfoPage)getWizard().getStartingPage();
			parameterizedQueryInfoPage.setWentToNextPage(true);
			return wizardPage;
		}
					
		return wizard.getPreviousPage(this);		
	}

	/**
	 * @return returns true if set default filters button is checked, false if not checked
	 */
	public boolean saveAsDefaultFilters(){
		// Reads the checkbox made in createLabelInformation, so it needs createControl to have
		// run.
		return setDefaultFiltersButton.getSelection();
	}
	
	/**
	 * Unlike setArtifactTypeName, this appends the type's stored defaults without checking whether
	 * filters already exist, so they can sit next to the current ones. A copy is added so the
	 * parser's resource stays unshared.
	 */
	public void setDefaultFilters(){
		// set default filter resources
		CQFilterResource resource = CQQueryXmlParser.getInstance().getDefaultFilters(
				providerLocation_.getName(), 
				artifactTypeName_);		
		if(resource != null)
			rootNodeFilterResourceSet_.getFilterResource().add(EcoreUtil.copy(resource));
	}



}
