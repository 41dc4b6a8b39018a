/*
 * Collects the definition of a new parameterized query across five wizard pages and builds the
 * query when the user finishes. addPages creates each page with the shared provider location.
 * performFinish copies the pages' display fields and filters into a new query from the factory. If
 * the user asked for it, it also saves defaults for the artifact type, adds the query to a folder,
 * runs it and broadcasts a change event. The built query is kept in a field that callers read
 * after the dialog closes, and it stays null unless performFinish runs. The target folder comes
 * from the constructor or, failing that, from the info page.
 */
package com.ibm.rational.clearquest.ui.query.wizard;

import com.ibm.rational.clearquest.core.dctprovider.util.SaveQueryUtil;
import com.ibm.rational.clearquest.core.query.CQParameterizedQuery;
import com.ibm.rational.clearquest.core.query.CQQueryFactory;
import com.ibm.rational.clearquest.core.query.CQQueryFolder;
import com.ibm.rational.clearquest.core.query.filter.CQFilterResource;
import com.ibm.rational.clearquest.core.query.util.QueryDataChangeDispatcher;
import com.ibm.rational.clearquest.core.query.util.QueryDataChangeEvent;
import com.ibm.rational.clearquest.ui.query.CQPTExecuteQueryAction;
import com.ibm.rational.dct.artifact.core.ProviderLocation;
import com.ibm.rational.dct.artifact.query.util.QueryResourceDctHelper;
import com.ibm.rational.dct.artifact.query.util.QueryResourceInfo;

import java.util.List;

import org.eclipse.emf.common.util.EList;
import org.eclipse.emf.ecore.util.EcoreUtil;
import org.eclipse.jface.resource.ImageDescriptor;
import org.eclipse.jface.wizard.IWizardPage;
import org.eclipse.jface.wizard.Wizard;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.ui.PlatformUI;

public class CQQueryWizard extends Wizard   {
	
	private CQBrowseToQueryPage browseToQueryPage_;
	private CQParameterizedQueryInfoPage parameterizedQueryInfoPage_;
	private CQDisplayFieldWizardPage displayFieldWizardPage_;
	private CQFilterWizardPage filterWizardPage_;
	private CQDefineFilterWizardPage defineFilterWizardPage_;
	
	private String artifactTypeName_;
		
	private ProviderLocation providerLocation_;
	/**
	 * Folder the new query is added to. It is null when the wizard was built from a provider
	 * location alone, and is then filled from the info page during performFinish.
	 */
	private CQQueryFolder container_;
	private CQParameterizedQuery parameterizedQuery_;

	/**
	 * The provider location is derived from the folder through the helper, and the folder is also
	 * handed to the info page when the pages are created.
	 */
	public CQQueryWizard(CQQueryFolder qf) {
		setWindowTitle(Messages.getString("QueryWizard.Title")); //$NON-NLS-1$
		setDefaultPageImageDescriptor(ImageDescriptor.createFromFile(CQQueryWizard.class, "query_wizban.gif")); //$NON-NLS-1$
		QueryResourceDctHelper queryResourceDctHelper = new QueryResourceDctHelper(qf);
		providerLocation_ = queryResourceDctHelper.getProviderLocation();
		container_ = qf;
	}
	/**
	 * No folder is known here, so container_ stays null until performFinish asks the info page for
	 * one.
	 */
	public CQQueryWizard(ProviderLocation pl)
	{
		setWindowTitle(Messages.getString("QueryWizard.Title")); //$NON-NLS-1$
		setDefaultPageImageDescriptor(ImageDescriptor.createFromFile(CQQueryWizard.class, "query_wizban.gif")); //$NON-NLS-1$
		providerLocation_ = pl;
	}
	
	/** (non-Javadoc)
	 * @see org.eclipse.jface.wizard.Wizard#createPageControls(org.eclipse.swt.widgets.Composite)
	 */
	public void createPageControls(Composite pageContainer) {
		super.createPageControls(pageContainer);
		// The help id is attached to the dialog's shell only after the superclass has built the
		// page controls.
		PlatformUI.getWorkbench().getHelpSystem().setHelp(getContainer().getShell(), "com.ibm.rational.clearquest.cshelp.wizard_query_create"); //$NON-NLS-1$
	}
	
	/** (non-Javadoc)
	 * @see org.eclipse.jface.wizard.IWizard#performFinish()
	 */
	public boolean performFinish() {
	    // A fresh query is built on every finish; its name and artifact type come from the info
	    // page.
	    parameterizedQuery_ = createParameterizedQuery();
		// This is done before the filter resources are read below.
		defineFilterWizardPage_.saveCurrentFilter();
		// The display fields are appended to the query; canFinish has already required at least
		// one to be selected.
		parameterizedQuery_.getDisplayFieldSet().getDisplayField().addAll(displayFieldWizardPage_.getAllDisplayFields());
		SaveQueryUtil saveFields = new SaveQueryUtil(providerLocation_);
		String artifactType = parameterizedQuery_.getType();
		List displayFields = parameterizedQuery_.getDisplayFieldSet().getDisplayField();
		if(displayFields!=null){
			if(displayFieldWizardPage_.saveAsDefaultColumns()){
				saveFields.setDefaultDisplayFields(artifactType, displayFields);
			}
		}
		//Update the default filters
		EList filterList = filterWizardPage_.getFilterResourceSet().getFilterResource();
		CQFilterResource defaultFltResource = null;
		if(filterList.size()>0){
			defaultFltResource = (CQFilterResource)filterList.get(0);
			// The default is a deep EcoreUtil copy, so the object handed to the save utility is
			// not the same instance that is added to the query further down.
			defaultFltResource = EcoreUtil.copy(defaultFltResource);
 		}
		if(filterWizardPage_.saveAsDefaultFilters()){
			saveFields.setDefaultFilters(artifactType,defaultFltResource);
		}
		
		// The defaults are persisted once, if either checkbox asked for it.
		if(filterWizardPage_.saveAsDefaultFilters() || displayFieldWizardPage_.saveAsDefaultColumns()) {	
			saveFields.saveDefaultFieldsAndFilters();
		}
		
        // This early return happens after the defaults are saved but before the query gets its
        // filters or a folder, so the query field is set even though the query is neither stored
        // in a folder nor run.
        if(filterWizardPage_.getFilterResourceSet().getFilterResource() == null)
        {
            return true;
        }
		
		parameterizedQuery_.getFilterResourceSet().getFilterResource().addAll(filterWizardPage_.getFilterResourceSet().getFilterResource());
		
		// A wizard opened from a provider location takes its destination folder from the info
		// page.
		if(container_ == null)
	    {
		    container_ = parameterizedQueryInfoPage_.getFolder(); 
			
	    }
		
		container_.getQueryResource().add(parameterizedQuery_);
		// The shell is hidden before the query runs, so the dialog is not left on screen while
		// results are fetched; returning true then closes it.
		getShell().setVisible(false);
		// The query runs only if the display page's run-on-finish flag is set, which
		// addDisplayFieldPage turns on at creation.
		executeQuery();
		// The event is fired after the query is in its folder, so listeners see it already
		// attached.
		fireDataChangeEvent();
		return true;
	}
	
	/**
	 * The query and provider location are paired in a QueryResourceInfo, which is the form the
	 * execute action takes.
	 */
	private void executeQuery()
	{
		if(shouldRunQuery())
		{
			CQPTExecuteQueryAction executeQueryAction = new CQPTExecuteQueryAction();
			QueryResourceInfo qri = new QueryResourceInfo();
			qri.setQueryResource(parameterizedQuery_);
			qri.setProviderLocation(providerLocation_);
			executeQueryAction.executeQuery(qri, parameterizedQuery_, providerLocation_);
		}
	}
	
	/**
	 * The event is marked as changed and sent through the dispatcher singleton to every registered
	 * query listener.
	 */
	private void fireDataChangeEvent()
	{
		QueryDataChangeEvent createEvent = new QueryDataChangeEvent(parameterizedQuery_);
		createEvent.setChanged(true);
		QueryDataChangeDispatcher.getInstance().fireQueryDataChangeEvent(createEvent);
	}
	
	private boolean shouldRunQuery()
	{
		return displayFieldWizardPage_.runQueryOnFinishValue_;
	}
	
	/**
	 * The new query starts with dbId 0 and is not a default query. The location's name is used for
	 * both the server location and the location info, and the provider name comes from the
	 * location's provider.
	 */
	private CQParameterizedQuery createParameterizedQuery()
	{
		  CQParameterizedQuery resource = CQQueryFactory.eINSTANCE.createCQParameterizedQuery();		  
		  resource.setDbId(0);
		  resource.setDefault(false);
		  resource.setProvider(providerLocation_.getProvider().getName());
		  resource.setServerLocation(providerLocation_.getName());
		  resource.setProviderLocationInfo(providerLocation_.getName());
		  resource.setName(parameterizedQueryInfoPage_.getParameterizedQueryName());
		  resource.setType(parameterizedQueryInfoPage_.getArtifactTypeName());
		  return resource;
	}
	
    /**
     * Indicates if the Finish button can be enabled: only on the filter,
     * define filter or display field page, and only when at least one
     * display field is selected.
     *
     * @return  boolean - true if the Finish button should be enabled
     */
	public boolean canFinish() {
		IWizardPage currentPage = getContainer().getCurrentPage();
		if ((currentPage == filterWizardPage_) ||
			(currentPage == displayFieldWizardPage_) ||
			(currentPage == defineFilterWizardPage_))
		{
			if(displayFieldWizardPage_.getAllDisplayFields().size() ==0)
			{
				return false;
			}
			return true;
		}
		else
			return false;
	}

	
    
    /**
     * The page getters return null until addPages has created the pages.
     */
    public CQParameterizedQueryInfoPage getParameterizedQueryInfoPage() {
        return parameterizedQueryInfoPage_;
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
    
    public CQBrowseToQueryPage getBrowseToQueryPage(){
    	return browseToQueryPage_;
    }
    
    /* (non-Javadoc)
     * @see org.eclipse.jface.wizard.IWizard#addPages()
     */
    public void addPages() {		
		// Each page is built by its helper before it is added, and the order of the addPage calls
		// is the order the pages are shown: info, browse, filter, define filter, display fields.
		addParameterizedQueryInfoPage();
		this.addPage(parameterizedQueryInfoPage_);
		
		addBrowseToQueryPage();
		this.addPage(browseToQueryPage_);
		
		addFilterWizardPage();
		this.addPage(filterWizardPage_);
		
		addDefineFilterPage();
		this.addPage(defineFilterWizardPage_);
		
		addDisplayFieldPage();		
		this.addPage(displayFieldWizardPage_);
	}
	
	private void addBrowseToQueryPage() {	
		browseToQueryPage_ = new CQBrowseToQueryPage(Messages.getString("BrowseToQueryPage.Title"), providerLocation_); //$NON-NLS-1$
		browseToQueryPage_.setTitle(Messages.getString("BrowseToQueryPage.Title")); //$NON-NLS-1$
		browseToQueryPage_.setMessage(Messages.getString("BrowseToQueryPage.Message")); //$NON-NLS-1$
	}
    
    private void addParameterizedQueryInfoPage() {
        // container_ may be null here when the wizard was built without a folder.
        parameterizedQueryInfoPage_ = new CQParameterizedQueryInfoPage(Messages.getString("QueryInfoPage.Title"), providerLocation_, container_); //$NON-NLS-1$
		
		parameterizedQueryInfoPage_.setTitle(Messages.getString("QueryInfoPage.Title")); //$NON-NLS-1$
		parameterizedQueryInfoPage_.setMessage(Messages.getString("QueryInfoPage.Message")); //$NON-NLS-1$
    }
    
    private void addDisplayFieldPage() {
        displayFieldWizardPage_ = new CQDisplayFieldWizardPage(Messages.getString("DisplayFieldWizardPage.Title"), providerLocation_); //$NON-NLS-1$
		
		displayFieldWizardPage_.setTitle(Messages.getString("DisplayFieldWizardPage.Title")); //$NON-NLS-1$
		displayFieldWizardPage_.setMessage(Messages.getString("DisplayFieldWizardPage.Message")); //$NON-NLS-1$
		displayFieldWizardPage_.setRunQueryOnFinish(true);
    }

    private void addFilterWizardPage(){    	
    	filterWizardPage_ = new CQFilterWizardPage(Messages.getString("FilterWizardPage.Title"),providerLocation_); //$NON-NLS-1$
    	filterWizardPage_.setTitle(Messages.getString("FilterWizardPage.Title")); //$NON-NLS-1$
    	filterWizardPage_.setMessage(Messages.getString("FilterWizardPage.Message")); //$NON-NLS-1$
    }
    
    private void addDefineFilterPage(){    	
    	defineFilterWizardPage_ = new CQDefineFilterWizardPage(Messages.getString("DefineFilterWizardPage.Title"),providerLocation_,artifactTypeName_); //$NON-NLS-1$
    	defineFilterWizardPage_.setTitle(Messages.getString("DefineFilterWizardPage.Title")); //$NON-NLS-1$
    	defineFilterWizardPage_.setMessage(Messages.getString("DefineFilterWizardPage.Message")); //$NON-NLS-1$
    	defineFilterWizardPage_.setNewQueryCreated(true);
    }

	/**
	 * Null until performFinish has run, which is how callers tell a finished wizard from a
	 * cancelled one.
	 */
	public CQParameterizedQuery getParameterizedQuery() {
		return parameterizedQuery_;
	}
	public CQQueryFolder getQueryFolder()
	{
		return container_;
	}
	public boolean browseForQuerySelected()
	{
		return parameterizedQueryInfoPage_.browseToQuerySelected();
	}
}
