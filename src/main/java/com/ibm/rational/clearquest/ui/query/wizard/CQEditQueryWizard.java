/*
 * Runs a three-page wizard that edits a parameterized query in place: a filter list page, a page
 * for defining filters and a display field page, built in addPages from the provider location and
 * query given to the constructor. On finish, performFinish compares the pages' display fields and
 * top-level filter with the query's current ones. It replaces each differing part in the query and
 * fires a query data change event for each. It then stores them as defaults for the query's
 * artifact type through SaveQueryUtil if the user asked. fireDataChangeEvent registers the
 * listener passed in by the caller before firing.
 */
package com.ibm.rational.clearquest.ui.query.wizard;

import com.ibm.rational.clearquest.core.dctprovider.util.SaveQueryUtil;
import com.ibm.rational.clearquest.core.query.CQDisplayField;
import com.ibm.rational.clearquest.core.query.CQParameterizedQuery;
import com.ibm.rational.clearquest.core.query.filter.CQFilterResource;
import com.ibm.rational.clearquest.core.query.filter.CQFilterResourceSet;
import com.ibm.rational.clearquest.core.query.filter.CQGroupFilter;
import com.ibm.rational.clearquest.core.query.util.IQueryDataChangeListener;
import com.ibm.rational.clearquest.core.query.util.QueryDataChangeDispatcher;
import com.ibm.rational.clearquest.core.query.util.QueryDataChangeEvent;
import com.ibm.rational.clearquest.ui.query.dialog.BetweenFilterPanel;
import com.ibm.rational.clearquest.ui.query.dialog.FilterPanel;
import com.ibm.rational.clearquest.ui.query.dialog.GroupFilterPanel;
import com.ibm.rational.dct.artifact.core.ProviderLocation;

import java.util.Iterator;
import java.util.List;

import org.eclipse.emf.common.util.EList;
import org.eclipse.emf.ecore.util.EcoreUtil;
import org.eclipse.jface.resource.ImageDescriptor;
import org.eclipse.jface.wizard.IWizardPage;
import org.eclipse.jface.wizard.Wizard;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.ui.PlatformUI;

/**  Wizard for editing the filters and display fields of a query
 */
public class CQEditQueryWizard extends Wizard {
	
	/**
	 * Page fields are null until addPages runs; performFinish, canFinish and the getters rely on
	 * them having been created.
	 */
	private CQDisplayFieldWizardPage displayFieldWizardPage_;
	private CQFilterWizardPage filterWizardPage_;
	private CQDefineFilterWizardPage defineFilterWizardPage_;
	private ProviderLocation providerLocation_;
	private CQParameterizedQuery parameterizedQuery_;
	private IQueryDataChangeListener listener_;
	
	
	public CQEditQueryWizard(ProviderLocation providerLocation, CQParameterizedQuery parameterizedQuery, IQueryDataChangeListener listener) {
		setWindowTitle(CQQueryWizardMessages.getString("CQEditQueryWizard.windowTitle"));		 //$NON-NLS-1$
		setDefaultPageImageDescriptor(ImageDescriptor.createFromFile(CQEditQueryWizard.class, "query_wizban.gif")); //$NON-NLS-1$
		this.providerLocation_ = providerLocation;
		this.parameterizedQuery_ = parameterizedQuery;
		this.listener_ = listener;
	}
	
	public void createPageControls(Composite pageContainer) {
		super.createPageControls(pageContainer);
		// Context help is attached to the wizard's shell after the pages are built, when
		// getContainer() is available.
		PlatformUI.getWorkbench().getHelpSystem().setHelp(getContainer().getShell(), "com.ibm.rational.clearquest.cshelp.wizard_query_edit");//$NON-NLS-1$
	}
	
	public boolean performFinish(){
		// Pending edits on the define page are saved first, so the filter page's set holds them
		// before the comparison below.
		this.defineFilterWizardPage_.saveCurrentFilter();
		
		// does display field needs to be updated?
		List allDisplayFields = displayFieldWizardPage_.getAllDisplayFields();		
		// Fields are compared pairwise by position, and the first difference stops the loop; for
		// example, a page list [A,B,C] against a query list [A,B] matches on both pairs, but C
		// remains, so the check after the loop marks a change.
		boolean isDisplayFieldChanged = false;
		Iterator iter1 = allDisplayFields.iterator();
		Iterator iter2 = parameterizedQuery_.getDisplayFieldSet().getDisplayField().iterator();
		CQDisplayField displayField1 = null;
		CQDisplayField displayField2 = null;
		while(iter1.hasNext() && iter2.hasNext()){
			displayField1 = (CQDisplayField)iter1.next();
			displayField2 = (CQDisplayField)iter2.next();
			
			if(!displayField1.getField().equals(displayField2.getField())){
				isDisplayFieldChanged = true;
			}
			if(displayField1.getSortOrder() != displayField2.getSortOrder()){
				isDisplayFieldChanged = true;
			}
			if(!displayField1.getSortType().getName().equals(displayField2.getSortType().getName())){
				isDisplayFieldChanged = true;
			}
			if(!displayField1.getTitle().equals(displayField2.getTitle())){
				isDisplayFieldChanged = true;
			}
			// This flags a change unless both fields of the pair are shown, so a pair hidden on
			// both sides also counts as changed.
			if(!(displayField1.isShow() && displayField2.isShow())){
				isDisplayFieldChanged = true;
			}
			if(displayField1.isGroupBy() != displayField2.isGroupBy()){
				isDisplayFieldChanged = true;
			}
			if(displayField1.getAggregateFunction() != displayField2.getAggregateFunction()) {
			    isDisplayFieldChanged = true;
			}
			if(isDisplayFieldChanged)
				break;
		}
		// Leftover elements on either side mean the lists differ in length.
		if(iter1.hasNext() || iter2.hasNext())
			isDisplayFieldChanged = true;

		if(isDisplayFieldChanged){
			// Contents are replaced in the query's existing list rather than swapping the list
			// object.
			parameterizedQuery_.getDisplayFieldSet().getDisplayField().clear();
			parameterizedQuery_.getDisplayFieldSet().getDisplayField().addAll(allDisplayFields);
			fireDataChangeEvent();
		}
		
		// does filter resources needs to be updated?
		CQFilterResourceSet newFilterResourceSet = filterWizardPage_.getFilterResourceSet();
		// Only the first top-level filter of each set is compared, recursively through
		// verifyFilters; two empty sets count as unchanged, and one empty set against a non-empty
		// one counts as changed.
		boolean isFilterResourceChanged = false;
		Iterator iter3 = newFilterResourceSet.getFilterResource().iterator();
		Iterator iter4 = parameterizedQuery_.getFilterResourceSet().getFilterResource().iterator();
		CQFilterResource filterResource3  = null;
		CQFilterResource filterResource4  = null;
		
		if(iter3.hasNext() || iter4.hasNext()){
			if(iter3.hasNext() && iter4.hasNext()){
				filterResource3 = (CQFilterResource)iter3.next();
				filterResource4 = (CQFilterResource)iter4.next();
				isFilterResourceChanged = verifyFilters(filterResource3, filterResource4);
			}
			else{
				isFilterResourceChanged = true;
			}
		}
		
		// If the define page still has an open panel, its values are saved into the filter and a
		// change is assumed whatever the comparison found.
		if(defineFilterWizardPage_.currentPanel != null){			
			if(defineFilterWizardPage_.currentPanel instanceof BetweenFilterPanel){
				((BetweenFilterPanel)defineFilterWizardPage_.currentPanel).saveFilterResource();
			}
			else if(defineFilterWizardPage_.currentPanel instanceof FilterPanel){
				((FilterPanel)defineFilterWizardPage_.currentPanel).saveFilterResource();
			}
			else if(defineFilterWizardPage_.currentPanel instanceof GroupFilterPanel){
	        	((GroupFilterPanel)defineFilterWizardPage_.currentPanel).saveValues();
	    	}
			isFilterResourceChanged = true;
		}

		if(isFilterResourceChanged){
			parameterizedQuery_.getFilterResourceSet().getFilterResource().clear();
			parameterizedQuery_.getFilterResourceSet().getFilterResource().addAll(newFilterResourceSet.getFilterResource());
			fireDataChangeEvent();
		}
		
		// Read after the replacements above, so defaults reflect the edited query.
		List displayFields = parameterizedQuery_.getDisplayFieldSet().getDisplayField();		
		String artifactType = parameterizedQuery_.getType();
		// store displayFields and filterResources
		SaveQueryUtil saveUtil = new SaveQueryUtil(providerLocation_);
		
		// Default columns are stored only when the display page's option is set.
		if(displayFields != null && displayFieldWizardPage_.saveAsDefaultColumns()){
			saveUtil.setDefaultDisplayFields(artifactType, displayFields);
		}
		EList filterResourceList = parameterizedQuery_.getFilterResourceSet().getFilterResource();
		CQFilterResource filterResource = null;
		// Only a copy of the first filter is stored as the default; with no filters it stays null
		// and is still passed on if default filters are requested.
		if(filterResourceList.size() >0)
			filterResource = EcoreUtil.copy((CQFilterResource)filterResourceList.get(0));
		if(filterWizardPage_.saveAsDefaultFilters()){
			saveUtil.setDefaultFilters(artifactType, filterResource);
		}
		// Defaults are written once if either option is set.
		if(filterWizardPage_.saveAsDefaultFilters() || displayFieldWizardPage_.saveAsDefaultColumns())
			saveUtil.saveDefaultFieldsAndFilters();
		
        return true;
	}
	
	
    /**
     * set the display fields
     * @return false if the query and the page both have no display fields
     */
    private boolean setDisplayFields() {
		List displayFields = displayFieldWizardPage_.getAllDisplayFields();
		
		// When both the query and the page have no display fields, the query is left untouched.
		if(parameterizedQuery_.getDisplayFieldSet().getDisplayField().size() == 0 && displayFields.size() == 0)
			return false;
		
		parameterizedQuery_.getDisplayFieldSet().getDisplayField().clear();
		
		parameterizedQuery_.getDisplayFieldSet().getDisplayField().addAll(displayFields);
		return true;
	}
    
    /**
     * Adds listener_ to the dispatcher, then fires a changed event with the query as source;
     * performFinish can call this twice in one finish, once for fields and once for filters.
     */
    public void fireDataChangeEvent(){
    	QueryDataChangeDispatcher.getInstance().addListener(listener_);
        QueryDataChangeEvent event = new QueryDataChangeEvent(parameterizedQuery_);
        event.setChanged(true);
        QueryDataChangeDispatcher.getInstance().fireQueryDataChangeEvent(event);      
	}
	
	/**
	 * Finish is offered on any of the three pages, but completeness is judged only by the display
	 * field page.
	 */
	public boolean canFinish(){
		IWizardPage page = getContainer().getCurrentPage();
		if(page == filterWizardPage_ || page == displayFieldWizardPage_ || 
			page == defineFilterWizardPage_){
			return displayFieldWizardPage_.isPageComplete();
		}
		return false;
	}
	
	public CQDisplayFieldWizardPage getDisplayWizardPage(){
		return displayFieldWizardPage_;
	}
	
	public CQDefineFilterWizardPage getDefineFilterWizardPage(){
		return defineFilterWizardPage_;
	}
	
	public CQFilterWizardPage getFilterWizardPage(){
		return filterWizardPage_;
	}
	
	/**
	 * The order of the addPage calls sets the page order: filter list, filter definition, display
	 * fields.
	 */
	public void addPages(){
		addFilterWizardPage();		
		addPage(filterWizardPage_);
		
		addDefineFilterPage();
		addPage(defineFilterWizardPage_);
		
		addDisplayFieldWizardPage();
		addPage(displayFieldWizardPage_);
	}
	
	private void addDisplayFieldWizardPage(){
		displayFieldWizardPage_ = new CQDisplayFieldWizardPage(CQQueryWizardMessages.getString("DisplayFieldWizardPage.Title"), 
										providerLocation_, parameterizedQuery_); //$NON-NLS-1$
		displayFieldWizardPage_.setTitle(CQQueryWizardMessages.getString("DisplayFieldWizardPage.Title")); //$NON-NLS-1$
		displayFieldWizardPage_.setMessage(CQQueryWizardMessages.getString("DisplayFieldWizardPage.Message")); //$NON-NLS-1$
	}
	
	private void addFilterWizardPage(){
		filterWizardPage_ = new CQFilterWizardPage(CQQueryWizardMessages.getString("CQEditQueryWizard.filterWizardPageParameter"), 
						 				providerLocation_, parameterizedQuery_); //$NON-NLS-1$
		filterWizardPage_.setTitle(CQQueryWizardMessages.getString("CQEditQueryWizard.filterWizardPage.title")); //$NON-NLS-1$
		filterWizardPage_.setMessage(CQQueryWizardMessages.getString("CQEditQueryWizard.filterWizardPage.message")); //$NON-NLS-1$
	}
	
	private void addDefineFilterPage(){
		// The define page gets only the artifact type, not the query itself.
		defineFilterWizardPage_ = new CQDefineFilterWizardPage(CQQueryWizardMessages.getString("CQEditQueryWizard.defineFilterWizardPageParam"), 
					 								   providerLocation_, parameterizedQuery_.getType()); //$NON-NLS-1$
		defineFilterWizardPage_.setTitle(CQQueryWizardMessages.getString("CQEditQueryWizard.defineFilterWizardPage.title")); //$NON-NLS-1$
		defineFilterWizardPage_.setMessage(CQQueryWizardMessages.getString("CQEditQueryWizard.defineFilterWizardPage.message")); //$NON-NLS-1$
	}
	
	/**
	 * Returns true when the two filters differ; names are compared with !=, i.e. by reference. Two
	 * non-group filters with the same name count as equal, and a group paired with a non-group
	 * counts as changed.
	 */
	private boolean verifyFilters(CQFilterResource filterResource1, CQFilterResource filterResource2){
		boolean returnValue = false;
		if(filterResource1.getName() != filterResource2.getName())
			return true;
		
		if(!(filterResource1 instanceof CQGroupFilter) && !(filterResource2 instanceof CQGroupFilter)){
			return false;
		}
		if(filterResource1 instanceof CQGroupFilter && filterResource2 instanceof CQGroupFilter){
			CQGroupFilter groupFilter1 = (CQGroupFilter)filterResource1;
			CQGroupFilter groupFilter2 = (CQGroupFilter)filterResource2;
			if(groupFilter1.getName() != groupFilter2.getName())
				return true;
			
			// Children are compared pairwise and recursively, stopping at the first difference;
			// for example, children [x,y] against [x] match on x, but y remains, so the result is
			// true.
			Iterator iter1 = groupFilter1.getFilterResource().iterator();
			Iterator iter2 = groupFilter2.getFilterResource().iterator();
			while(iter1.hasNext() && iter2.hasNext()){
				returnValue = verifyFilters((CQFilterResource)iter1.next(), (CQFilterResource)iter2.next());
				if(returnValue)
					return returnValue;
			}
			if(!(iter1.hasNext()||iter2.hasNext()))
				return returnValue;
			else
				return true;
		}else
			return true;
	}
	
}
