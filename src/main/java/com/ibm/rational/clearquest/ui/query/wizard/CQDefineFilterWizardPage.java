/*
 * Provides a wizard page that shows the filter resources of a query in a tree, with an editing
 * panel beside it for the selected node. When a node is selected, the panel that was showing is
 * saved back into its filter, the old node's label is refreshed, and the companion filter wizard
 * page is told about the change. The old widgets are then disposed and a fresh panel is built for
 * the new node: a between panel for the DATE_TIME_LITERAL, DATE_LITERAL and LB_INT_LITERAL types,
 * a plain filter panel for other filters, or a group panel. Validation messages are queued per
 * filter, and the page stays incomplete while any message is queued. createControl must run before
 * setFilterResource or any selection, because it creates the viewer those calls use.
 */
package com.ibm.rational.clearquest.ui.query.wizard;

import com.ibm.rational.clearquest.core.dctprovider.CQAttributeType;
import com.ibm.rational.clearquest.core.dctprovider.util.CQQueryParameterRetrieveUtil;
import com.ibm.rational.clearquest.core.query.filter.CQFilter;
import com.ibm.rational.clearquest.core.query.filter.CQFilterResourceSet;
import com.ibm.rational.clearquest.core.query.filter.CQGroupFilter;
import com.ibm.rational.clearquest.ui.query.dialog.BetweenFilterPanel;
import com.ibm.rational.clearquest.ui.query.dialog.FilterPanel;
import com.ibm.rational.clearquest.ui.query.dialog.GroupFilterPanel;
import com.ibm.rational.clearquest.ui.query.util.IFilterPanelWizardPage;
import com.ibm.rational.common.ui.internal.GUIFactory;
import com.ibm.rational.dct.artifact.core.AttributeType;
import com.ibm.rational.dct.artifact.core.ParameterDescriptor;
import com.ibm.rational.dct.artifact.core.ProviderLocation;
import com.ibm.rational.dct.artifact.core.QueryParameter;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

import org.eclipse.emf.edit.provider.ComposedAdapterFactory;
import org.eclipse.emf.edit.provider.resource.ResourceItemProviderAdapterFactory;
import org.eclipse.emf.edit.ui.provider.AdapterFactoryContentProvider;
import org.eclipse.emf.edit.ui.provider.AdapterFactoryLabelProvider;
import org.eclipse.jface.resource.ImageDescriptor;
import org.eclipse.jface.viewers.ISelection;
import org.eclipse.jface.viewers.ISelectionChangedListener;
import org.eclipse.jface.viewers.IStructuredSelection;
import org.eclipse.jface.viewers.SelectionChangedEvent;
import org.eclipse.jface.viewers.StructuredSelection;
import org.eclipse.jface.viewers.TreeViewer;
import org.eclipse.jface.wizard.IWizard;
import org.eclipse.jface.wizard.IWizardPage;
import org.eclipse.jface.wizard.WizardPage;
import org.eclipse.swt.SWT;
import org.eclipse.swt.custom.ScrolledComposite;
import org.eclipse.swt.graphics.Point;
import org.eclipse.swt.layout.GridData;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Label;
import org.eclipse.swt.widgets.Tree;

public class CQDefineFilterWizardPage extends WizardPage implements IFilterPanelWizardPage{
	/**
	 * Records which kind of panel was built for selectedObject_, so that the selection listener
	 * knows which save call applies to it; NOT_SET is the value before the first selection.
	 */
	private static final int NOT_SET = 0;
	private static final int FILTER_SELECTED = 1;
	private static final int BETWEEN_FILTER_SELECTED = 2;
	private static final int GROUP_FILTER_SELECTED = 3;
	/**
	 * Layout hints for the tree, used as the GridData width and height hints.
	 */
	private static final int FILTER_TREE_WIDTH = 200;
	private static final int TREE_HEIGHT = 220;
	
	private ProviderLocation providerLocation_;
	private String artifactName_;
	
	public Tree selectedFiltersTree_;
	
	private TreeViewer selectedFiltersTreeViewer_;
	
	/**
	 * The viewer's input, which stays null until setFilterResource is called; isFiltersPresent
	 * treats null as having no filters.
	 */
	private CQFilterResourceSet rootNodeFilterResourceSet_;
	
	/**
	 * The node whose panel is currently built. It is compared by identity with each new selection
	 * and stays null until the first single selection.
	 */
	private Object selectedObject_;
	
	private Composite main_;
	private Composite filterResourceComposite_;
	
	private int previousSelection_ = NOT_SET;
	
	private FilterPanel filterPanel_;
	private BetweenFilterPanel betweenFilterPanel_;
	private GroupFilterPanel groupFilterPanel_;
	
	/**
	 * The scrolled container and its content composite, both rebuilt on every selection and
	 * disposed by disposeComposite.
	 */
	private ScrolledComposite containerComposite_;
	private Composite tempComposite_;
	
	private Label spacer_;
	
	private boolean runQueryOnFinishValue_ = false;
	private boolean isNewQueryCreated_ = false;
	
	/**
	 * Created only when an artifact name is known. showFilterComposite dereferences it for every
	 * CQFilter selection, so setArtifactTypeName must be called first when the constructor
	 * received null.
	 */
	private CQQueryParameterRetrieveUtil queryParameterRetrieveUtil_;
	
	/**
	 * The companion page that saveCurrentFilter notifies; it stays null unless the wizard is one
	 * of the three types checked in the constructor.
	 */
	private CQFilterWizardPage filterWizardPage_;
	private Object previousObject_;
	
	public boolean dataChanged;
	
	/**
	 * The panel that was last given a resource; saveCurrentFilter uses its runtime type to pick
	 * the save call.
	 */
	public Object currentPanel;
	
	/**
	 * Maps each CQFilter to its pending error text; postErrorMessage creates it on first use.
	 */
	public Map messageQueue_;
	
	public CQDefineFilterWizardPage(String pageName, ProviderLocation providerLocation, String artifactName) {
		super(pageName);
		providerLocation_ = providerLocation;
		artifactName_ = artifactName;
		
		previousObject_ = null;
		if (artifactName_ != null) {
			queryParameterRetrieveUtil_ = new CQQueryParameterRetrieveUtil(providerLocation_, artifactName_);
		}
		
		// All three panels are created once and reused across selections; only their widgets are
		// disposed and rebuilt.
		filterPanel_ = new FilterPanel(providerLocation, artifactName, false, this);
		betweenFilterPanel_ = new BetweenFilterPanel(providerLocation,artifactName,false,this);
		groupFilterPanel_ = new GroupFilterPanel(false);
		
		filterWizardPage_ = null;
		
		// These checks are not exclusive, so if the wizard matched more than one type, the last
		// match would win.
		IWizard wizard = getWizard();
		if ((wizard instanceof CQEditQueryWizard)) {
			filterWizardPage_ = ((CQEditQueryWizard) wizard).getFilterWizardPage();
		}
		if ((wizard instanceof CQQueryWizard)) {
			filterWizardPage_ = ((CQQueryWizard) wizard).getFilterWizardPage();
		}
		if ((wizard instanceof CQFilterWizard)) {
			filterWizardPage_ = ((CQFilterWizard) wizard).getFilterWizardPage();
		}
	}
	

	/**
	 * This constructor leaves the location, the panels and the parameter helper unset, while
	 * createControl and the selection handling dereference the panels.
	 */
	public CQDefineFilterWizardPage(String pageName, String title, ImageDescriptor titleImage) {
		super(pageName, title, titleImage);
	}

	/**
	 * Sets the Artifact Type Name.
	 * @param artifactTypeName
	 */
	public void setArtifactTypeName(String artifactTypeName) {
		artifactName_ = artifactTypeName;
		// The helper is rebuilt so that later parameter lookups use the new type; the panels
		// receive the name when the next panel is shown.
		queryParameterRetrieveUtil_ = new CQQueryParameterRetrieveUtil(providerLocation_, artifactName_);
	}
	
	/*
	 * This method is used to set the value isNewQueryCreated_.
	 */
	public void setNewQueryCreated(boolean newQueryCreated) {
		isNewQueryCreated_ = newQueryCreated;
	}

	/**
	 * This method is used to set the root filter resource set shown in the tree.
	 */
	public void setFilterResourceSet(CQFilterResourceSet filterResourceSet) {
		this.rootNodeFilterResourceSet_ = filterResourceSet;
		// The viewer is created in createControl, so this call needs the control to exist already.
		selectedFiltersTreeViewer_.setInput(rootNodeFilterResourceSet_);
		selectedFiltersTreeViewer_.refresh();
		if(messageQueue_ != null && !messageQueue_.isEmpty()){
			// Drops queued messages for filters that are gone. For example, with messages for A
			// and B and a new set holding A and a group containing C, the flat list is [A, C], so
			// only B's message is removed.
			List filters = calculateFlatFilterList(filterResourceSet.getFilterResource()); 
			removeInvalidErrorMessage(filters);
		}

	}


	/**
	 * Removes queued error messages of filters that are not in the given list.
	 * 
	 * @param filters
	 */
	private void removeInvalidErrorMessage(List filters) {
		// Keys are collected first and removed afterwards, because removing from the map while
		// iterating over its keySet would throw ConcurrentModificationException.
		List removeFilterList = new ArrayList();
		
		for (Iterator keys = messageQueue_.keySet().iterator(); keys.hasNext(); ) {
			Object object = keys.next();
			if (!filters.contains(object)) {
				removeFilterList.add(object);
			}
		}
		for(int i=0; i<removeFilterList.size(); i++){
			messageQueue_.remove(removeFilterList.get(i));
		}
		// Passing null matches no key, so this either clears the message or shows any message that
		// is still queued.
		showErrorMessage(null);
	}

	/**
	 * Calculates the flat list of filters, descending into group filters.
	 * 
	 * @param filterResources
	 * @return
	 */
	private List calculateFlatFilterList(List filterResources) {
		// Recurses depth-first into groups and keeps only CQFilter leaves; items of any other type
		// are skipped, and an empty list gives an empty result.
		List filters = new ArrayList();
		for (int i = 0; i < filterResources.size(); i++) {
			Object object = filterResources.get(i);
			if ((object instanceof CQGroupFilter)){		
				filters.addAll(calculateFlatFilterList(((CQGroupFilter) object).getFilterResource()));
			}
			else if ( (object instanceof CQFilter)){
				filters.add(object);
			}
		}
		return filters;
	}	
	/* (non-Javadoc)
	 * @see org.eclipse.jface.dialogs.IDialogPage#createControl(org.eclipse.swt.widgets.Composite)
	 */
	public void createControl(Composite parent) {
		main_ = GUIFactory.getInstance().createComposite(parent, 2);

		createLabelInformation(main_);
		buildSelectedFilterTree(main_);
		
		// Places a hidden group panel in the second column, so a container exists there before the
		// first selection; that selection disposes it.
		createGroupFilterPanelCompositeOnStartup();
		
		setControl(main_);
	}

	private void createLabelInformation(Composite parent) {
		Label filtersLabel = new Label(parent, SWT.NONE);
		filtersLabel.setText(CQQueryWizardMessages.getString("CQDefineFilterWizardPage.filtersLabel"));
	
		GridData gridData = new GridData();
		gridData.horizontalIndent = 3;
	
		filtersLabel.setLayoutData(gridData);
		
		// An empty label fills the second cell of the first row, so the tree starts on a new row.
		new Label(parent, SWT.NONE);
		GridData gridData2 = new GridData();
	
		filtersLabel.setLayoutData(gridData2);
	}
	
	private void buildSelectedFilterTree(Composite parent) {
		
		// SWT.SINGLE keeps selections to one node, which matches the listener's size check.
		selectedFiltersTree_ = new Tree(parent, (SWT.SINGLE | SWT.BORDER | SWT.V_SCROLL |SWT.H_SCROLL ) );
		
		GridData data = new GridData(GridData.FILL_BOTH);
		data.heightHint = TREE_HEIGHT;
		data.widthHint = FILTER_TREE_WIDTH;
		
		selectedFiltersTree_.setLayoutData(data);
		selectedFiltersTreeViewer_ = new TreeViewer(selectedFiltersTree_);
		
		setContentAndLabelProviders();
		
		addSelectionListener();
	}
	
	private void setContentAndLabelProviders() {
		
		// The resource item provider and the wizard filter item provider are composed, so the
		// viewer can get children and labels for both the resource set and its filters.
		List factories = new ArrayList();
		factories.add(new ResourceItemProviderAdapterFactory());
		factories.add(new CQWizardFilterItemProviderAdapterFactory());

		ComposedAdapterFactory adapterFactory = new ComposedAdapterFactory(factories);
		
		selectedFiltersTreeViewer_.setContentProvider(new AdapterFactoryContentProvider(adapterFactory));
		selectedFiltersTreeViewer_.setLabelProvider(new AdapterFactoryLabelProvider(adapterFactory));
	}
	
	private void addSelectionListener() {
		
		// The old panel must be saved before selectedObject_ is overwritten, because each save
		// writes into the filter or group that the panel was given.
		selectedFiltersTreeViewer_.addSelectionChangedListener(new ISelectionChangedListener() {
			public void selectionChanged(SelectionChangedEvent event) {
				
				ISelection selection = event.getSelection();
				
				if( ! (selection instanceof IStructuredSelection))
					return;
				
				IStructuredSelection structuredSelection = (IStructuredSelection)selection;
				
				// Empty or multiple selections are ignored. When backPressed clears the selection,
				// nothing is saved and selectedObject_ keeps its last node.
				if(structuredSelection.size() != 1)
					return;
				
				
				if (selectedObject_ != null) {
					if ((selectedObject_ instanceof CQFilter)) {
						// previousSelection_ still describes the panel built for the old node, so
						// exactly one matching save runs.
						if (previousSelection_ == FILTER_SELECTED)
							filterPanel_.saveFilterResource();
						if (previousSelection_ == BETWEEN_FILTER_SELECTED)
							betweenFilterPanel_.saveFilterResource();	
						if (previousSelection_ == GROUP_FILTER_SELECTED)
							groupFilterPanel_.saveValues();
						selectedFiltersTreeViewer_.update(selectedObject_, null);
					}
					else if(selectedObject_ instanceof CQGroupFilter) {
						groupFilterPanel_.saveValues();
						selectedFiltersTreeViewer_.update(selectedObject_, null);
					}
					else
					{
						selectedFiltersTreeViewer_.update(selectedObject_, null);
					}
					updateValuesInFilterWizardPage();
				}
				
				Object newSelection = structuredSelection.getFirstElement() ;
				// The error is re-evaluated only when moving to a different filter; selecting the
				// same filter again, or selecting a group, leaves the message as it is.
				if( selectedObject_ != newSelection && newSelection instanceof CQFilter){
					showErrorMessage((CQFilter)newSelection);
				}
				
				selectedObject_ = structuredSelection.getFirstElement();
				
				
				showFilterComposite();
			}
		});
	}

	private void showFilterComposite() {
		if ((selectedObject_ instanceof CQFilter)) {
			
			disposeComposite();

			filterPanel_.setArtifactName(artifactName_);
			betweenFilterPanel_.setArtifactName(artifactName_);

			CQFilter filter = (CQFilter) selectedObject_;
			// The parameter is looked up by the filter's name; null means the filter has no
			// parameter, so the plain panel is given a null parameter.
			QueryParameter queryParameter = queryParameterRetrieveUtil_.getQueryParameter(filter.getName());

			//if queryParameter is null it means the filter do not have parameter
			if (queryParameter == null) {
				// currentPanel is updated on this branch too; saveCurrentFilter relies on currentPanel.
				previousSelection_ = FILTER_SELECTED;
				createFilterPanelComposite();
				filterPanel_.setFilterResource(filter, null);
				currentPanel = filterPanel_;
			}
				
			else{
				// The operator parameter's type picks the panel. For example, a filter on a
				// DATE_LITERAL field gets the between panel, while a field of any other type gets
				// the plain panel.
				ParameterDescriptor parameterDescriptor = (ParameterDescriptor)queryParameter.getOperatorParameter().getDescriptor();
				AttributeType attributeType = parameterDescriptor.getType();
				//This code handles the filters on the field which are of type date or timestamp or integer,show a special UI so that
				//user can see the filter value in the readable format.
				if (attributeType.equals(CQAttributeType.DATE_TIME_LITERAL) ||
						attributeType.equals(CQAttributeType.DATE_LITERAL) ||
						attributeType.equals(CQAttributeType.LB_INT_LITERAL)) {
					previousSelection_ = BETWEEN_FILTER_SELECTED;
					betweenFilterPanel_.setAttributeType(attributeType);
					createBetweenFilterPanelComposite();
					betweenFilterPanel_.setFilterResource(filter,queryParameter);
					currentPanel = betweenFilterPanel_;
				}
				else{
					previousSelection_ = FILTER_SELECTED;
					createFilterPanelComposite();
					filterPanel_.setFilterResource(filter, queryParameter);
					currentPanel = filterPanel_;
				}
			}
		} 
		else {
			
			// Any selection that is not a CQFilter is cast to CQGroupFilter, so the tree must
			// contain only filters and group filters.
			disposeComposite();
				
			previousSelection_ = GROUP_FILTER_SELECTED;
			createGroupFilterPanelComposite();
			groupFilterPanel_.setGroupFilter((CQGroupFilter) selectedObject_);
			currentPanel = groupFilterPanel_;
		}
		// Lays out and redraws both the page and the shell, so the newly created container is
		// sized and drawn.
		main_.layout(true);
		main_.redraw();
		main_.getShell().layout();
		main_.getShell().redraw();
	}
	
	private void disposeComposite() {
		// All three panels are disposed whichever one was showing; the panel objects stay alive
		// for reuse.
		filterPanel_.dispose();
		groupFilterPanel_.dispose();
		betweenFilterPanel_.dispose();
		if(filterResourceComposite_ != null)
			filterResourceComposite_.dispose();
		
		if (tempComposite_ != null)
			tempComposite_.dispose();
		
		if(containerComposite_ != null)
			containerComposite_.dispose();
	}
	
	private void createFilterPanelComposite () {
		
		// With the expand flags set, the content fills the container, and the minimum size keeps
		// it from shrinking below its computed preferred size.
		containerComposite_ = new ScrolledComposite(main_, SWT.BORDER);
		containerComposite_.setExpandHorizontal(true);
		containerComposite_.setExpandVertical(true);
		
		tempComposite_ = GUIFactory.getInstance().createComposite(containerComposite_, 1);
		filterResourceComposite_ = filterPanel_.createFilterComposite(tempComposite_);
		containerComposite_.setContent(tempComposite_);
		
		Point contentSize = tempComposite_.computeSize(SWT.DEFAULT, SWT.DEFAULT);
		containerComposite_.setMinSize(contentSize);
		
	}
	
	private void createBetweenFilterPanelComposite () {
		containerComposite_ = new ScrolledComposite(main_, SWT.BORDER);
		containerComposite_.setExpandHorizontal(true);
		containerComposite_.setExpandVertical(true);
		
		tempComposite_ = GUIFactory.getInstance().createComposite(containerComposite_, 1);
		filterResourceComposite_ = betweenFilterPanel_.createFilterComposite(tempComposite_);
		containerComposite_.setContent(tempComposite_);
	}

	private void createGroupFilterPanelCompositeOnStartup () {
		
		// The startup container has no expand flags and hidden content; it only reserves the
		// second column until a real selection replaces it.
		containerComposite_ = new ScrolledComposite(main_, SWT.H_SCROLL | SWT.V_SCROLL | SWT.BORDER);
		
		tempComposite_ = GUIFactory.getInstance().createComposite(containerComposite_, 1);
		filterResourceComposite_ = groupFilterPanel_.createGroupFilterComposite(tempComposite_);
		containerComposite_.setContent(tempComposite_);
		
		tempComposite_.setVisible(false);
	}
	
	private void createGroupFilterPanelComposite () {
		
		containerComposite_ = new ScrolledComposite(main_, SWT.H_SCROLL | SWT.V_SCROLL | SWT.BORDER);
		containerComposite_.setExpandHorizontal(true);
		containerComposite_.setExpandVertical(true);
		
		tempComposite_ = GUIFactory.getInstance().createComposite(containerComposite_, 1);
		filterResourceComposite_ = groupFilterPanel_.createGroupFilterComposite(tempComposite_);
		containerComposite_.setContent(tempComposite_);
	}

	public org.eclipse.jface.wizard.IWizardPage getPreviousPage() {
		
		return super.getPreviousPage();
	}

	/* (non-Javadoc)
	 * @see org.eclipse.jface.wizard.IWizardPage#getNextPage()
	 */
	public IWizardPage getNextPage() {
		IWizard wizard = getWizard();
		IWizardPage wizardPage = null;
		
		// Checked first, so this wizard decides the next page even if it also matched a later
		// type.
		if (wizard instanceof NonRunnableQueryWizard) {
			return ((NonRunnableQueryWizard)wizard).getNextPage(this);
		}
		if ((wizard instanceof CQEditQueryWizard)) {
			// Edit and query wizards go to the display-field page, whose warning is reset before
			// that page is shown.
			wizardPage = ((CQEditQueryWizard)wizard).getDisplayWizardPage();
			((CQDisplayFieldWizardPage)wizardPage).resetwarningMessage(); 
		} 
		else if ((wizard instanceof CQQueryWizard)) {
			wizardPage = ((CQQueryWizard)wizard).getDisplayWizardPage();
			((CQDisplayFieldWizardPage)wizardPage).resetwarningMessage(); 
		}
		else {
			return wizard.getNextPage(this);
		}
		
		return wizardPage;
	}

	/**
	 * Pushes the current node into the filter page's tree, so both pages show the same edited
	 * state; it does nothing before the first selection.
	 */
	public void updateValuesInFilterWizardPage() {
		
		if(selectedObject_ == null)
			return;
		
		IWizard wizard = getWizard();
		IWizardPage wizardPage = null;
		if ((wizard instanceof CQQueryWizard)) {
			wizardPage = ((CQQueryWizard)wizard).getFilterWizardPage();
		}
		else if ((wizard instanceof CQFilterWizard)) {
			wizardPage = ((CQFilterWizard)wizard).getFilterWizardPage();
		}
		else if ((wizard instanceof CQEditQueryWizard)) {
			wizardPage = ((CQEditQueryWizard)wizard).getFilterWizardPage();
		}
		else if ((wizard instanceof NonRunnableQueryWizard)) {
			wizardPage = ((NonRunnableQueryWizard)wizard).getFilterWizardPage();
		}
		(( CQFilterWizardPage )wizardPage).updateSelectedFilterTreeViewer(selectedObject_);
	}
	
	public boolean isNewQueryCreated() {
		return isNewQueryCreated_;
	}

	/**
	 * Writes the visible panel back into its resource. The between-panel path refreshes the node
	 * and returns early, so the companion page is not notified on that path.
	 */
	public void saveCurrentFilter() {
		if (filterResourceComposite_ != null) {
			if (currentPanel instanceof BetweenFilterPanel){
				((BetweenFilterPanel)currentPanel).saveFilterResource();
				selectedFiltersTreeViewer_.update(selectedObject_, null);
				return;
			}
			
			else if (currentPanel instanceof FilterPanel)
				((FilterPanel)currentPanel).saveFilterResource();
			else if (currentPanel instanceof GroupFilterPanel)
				((GroupFilterPanel)currentPanel).saveValues();
		}
		if (selectedObject_ != null) {
			selectedFiltersTreeViewer_.update(selectedObject_, null);
		}
		
		if (filterWizardPage_ != null) {
			filterWizardPage_.updateSelectedFilterTreeViewer(selectedObject_);
		}
	}

	public boolean isFiltersPresent() {
		
		// Counts only top-level resources, so a set holding just an empty group still counts as
		// having filters.
		if(rootNodeFilterResourceSet_ != null && rootNodeFilterResourceSet_.getFilterResource().size() != 0)
			return true;
		
		return false;
	}

	public void postErrorMessage(CQFilter filter, String message) {
		 if(messageQueue_ == null){
			 messageQueue_ = new HashMap();
		 }
		 
		 // A null message clears that filter's entry instead of storing null.
		 if(message == null){
			 messageQueue_.remove(filter);
		 }
		 else{
			 messageQueue_.put(filter,message);
		 }
	}
	
	public void showErrorMessage(CQFilter filter){
		// The page starts each call cleared and complete, and becomes incomplete only when at
		// least one message is queued.
		setErrorMessage(null);
		setPageComplete(true);
		
		if(messageQueue_ == null || messageQueue_.isEmpty()){
			return;
		}
		
		// Prefers the given filter's message. Otherwise it shows whichever message the HashMap
		// iterates first, and that order is unspecified.
		String message = (String)messageQueue_.get(filter);
		if(message != null){
			setErrorMessage(message);
		}
		else{
			String s = (String)messageQueue_.values().iterator().next();
			setErrorMessage(s);
		}
		setPageComplete(false);
	}

	public void nextPressed() {
	}
	
	public void backPressed(){
		// The current node is pushed to the filter page before the panel content is hidden.
		updateValuesInFilterWizardPage();		
		
		// tempComposite_ exists once createControl has run, so this call needs the control to have
		// been built.
		tempComposite_.setVisible(false);
		CQQueryWizard cqWiz = null;
		CQEditQueryWizard editQueryWizard = null;
		IWizard wiz = getWizard();
		
        if (wiz instanceof NonRunnableQueryWizard) {
			NonRunnableQueryWizard nonRunnableQueryWizard = (NonRunnableQueryWizard) wiz;
			CQDefineFilterWizardPage cqDefineFilterWizardPage = nonRunnableQueryWizard.getDefineFilterWizardPage();
			// Asks the define-filter page held by the wizard to save its current panel; the wizard
			// type decides which getter supplies that page.
			cqDefineFilterWizardPage.saveCurrentFilter();
        }
		
		if (wiz instanceof CQQueryWizard ){
			cqWiz = (CQQueryWizard )wiz;
			CQDefineFilterWizardPage cqDefineFilterWizardPage = cqWiz.getDefineFilterWizardPage();
			cqDefineFilterWizardPage.saveCurrentFilter();
		}
		if (wiz instanceof CQEditQueryWizard ){
			editQueryWizard = (CQEditQueryWizard )wiz;
			CQDefineFilterWizardPage cqDefineFilterWizardPage = editQueryWizard.getDefineFilterWizardPage();
			cqDefineFilterWizardPage.saveCurrentFilter();
		}
		
		if ((wiz instanceof CQFilterWizard)) {
			CQFilterWizard filterWizard = (CQFilterWizard) wiz;
			CQDefineFilterWizardPage cqDefineFilterWizardPage = filterWizard.getDefineFilterWizardPage();
			cqDefineFilterWizardPage.saveCurrentFilter();
		}
		// Clears the tree selection; the listener ignores an empty selection, so this triggers no
		// further save.
		selectedFiltersTreeViewer_.setSelection(new StructuredSelection());
	}
}
