/*
 * Shows the saved queries of a provider location's query list in a single-selection tree and lets
 * the user choose a parameterized query to base a new query on. A filter keyed on the artifact
 * type name and a sorter shape the tree. The selection listener records the chosen query and marks
 * the page complete. Moving forward hands a clone of that query to the wizard's display-field and
 * filter pages, and moving back returns to the starting page.
 */
package com.ibm.rational.clearquest.ui.query.wizard;

import com.ibm.rational.clearquest.core.query.CQParameterizedQuery;
import com.ibm.rational.clearquest.core.query.CQQuery;
import com.ibm.rational.clearquest.ui.query.provider.CQPTQueryItemProviderAdapterFactory;
import com.ibm.rational.common.ui.internal.GUIFactory;
import com.ibm.rational.dct.artifact.core.ProviderLocation;
import com.ibm.rational.query.core.QueryList;
import com.ibm.rational.query.core.provider.QueryItemProviderAdapterFactory;

import java.util.ArrayList;
import java.util.List;

import org.eclipse.emf.edit.provider.ComposedAdapterFactory;
import org.eclipse.emf.edit.provider.resource.ResourceItemProviderAdapterFactory;
import org.eclipse.emf.edit.ui.provider.AdapterFactoryContentProvider;
import org.eclipse.emf.edit.ui.provider.AdapterFactoryLabelProvider;
import org.eclipse.jface.dialogs.IMessageProvider;
import org.eclipse.jface.resource.ImageDescriptor;
import org.eclipse.jface.viewers.ISelection;
import org.eclipse.jface.viewers.ISelectionChangedListener;
import org.eclipse.jface.viewers.IStructuredSelection;
import org.eclipse.jface.viewers.SelectionChangedEvent;
import org.eclipse.jface.viewers.StructuredSelection;
import org.eclipse.jface.viewers.TreeViewer;
import org.eclipse.jface.viewers.ViewerFilter;
import org.eclipse.jface.wizard.IWizardPage;
import org.eclipse.jface.wizard.WizardPage;
import org.eclipse.swt.SWT;
import org.eclipse.swt.layout.GridData;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Event;
import org.eclipse.swt.widgets.Label;
import org.eclipse.swt.widgets.Listener;
import org.eclipse.swt.widgets.TreeItem;

/**
 * Holds the tree viewer, its filter and the last parameterized query the user picked, all shared
 * between the listeners and the page navigation methods.
 */
public class CQBrowseToQueryPage extends WizardPage
{
    private ProviderLocation providerLocation_;
    private String artifactTypeName_;
    private TreeViewer selectQueryTreeViewer_;
    private CQQuery selectedQuery_;
    private CQParameterizedQuery parameterizedQuery_;
    private SelectQueryViewerFilter selectQueryViewerFilter_;
    private boolean isQueryPathNameChanged_;
    private QueryList queryList_;
    
    /**
     * Only this constructor sets providerLocation_, which createControl reads directly.
     */
    public CQBrowseToQueryPage(String pageName, ProviderLocation providerLocation)
    {
    	super(pageName);
    	providerLocation_ = providerLocation;
    }

    public CQBrowseToQueryPage(String pageName, String title, ImageDescriptor titleImage)
	{
        super(pageName, title, titleImage);
    }

    protected CQBrowseToQueryPage(String pageName)
	{
        super(pageName);
    }
    
    /**
     * Equal non-null names return early and keep the current selection. Any other value, null
     * included, clears selectedQuery_. Before createControl has run only the field is stored, and
     * createSaveQueryViewerFilter later hands it to the filter. Once the viewer exists, the filter
     * is updated and the tree refreshed.
     */
    public void setArtifactTypeName(String artifactTypeName)
	{
		if (artifactTypeName_ != null && artifactTypeName_.equals(artifactTypeName))
		{
			//We don't need to do anything if the value has not changed.
			return;
		}
		
	    selectedQuery_ = null;
		artifactTypeName_ = artifactTypeName;
		
		if (selectQueryTreeViewer_ != null)
		{
			selectQueryViewerFilter_.setArtifactTypeName(artifactTypeName_);
			selectQueryTreeViewer_.refresh();
		}
	}
    
	public void createControl(Composite parent)
	{
		// Needs a non-null providerLocation_. The list read here becomes the tree input and
		// supplies the default selection.
		queryList_ = providerLocation_.getQueryList();
		
        Composite main = GUIFactory.getInstance().createComposite(parent, 1);
		
        Label label = new Label(main, SWT.NONE);
        label.setText(CQQueryWizardMessages.getString("BrowseToQueryPage.firstLabel")); //$NON-NLS-1$
        GridData labelData = new GridData();
		labelData.horizontalSpan = 1;
		labelData.heightHint = 25;
		label.setLayoutData(labelData);
		
		selectQueryTreeViewer_ = new TreeViewer(main, SWT.BORDER | SWT.SINGLE);
		GridData listData = new GridData();
		listData.horizontalAlignment = GridData.CENTER;
		listData.heightHint = 230;
		listData.widthHint  = 300;
		selectQueryTreeViewer_.getTree().setLayoutData(listData);
		addTreeExpandListener();
			
		setContentAndLabelProviders();	
		selectQueryTreeViewer_.setInput(getInput());
		
		// The filter is built from the artifact type name known at this point, and
		// setArtifactTypeName later updates that same instance.
		selectQueryTreeViewer_.addFilter(createSaveQueryViewerFilter());
        selectQueryTreeViewer_.setSorter(new SelectQueryViewerSorter());
        
		// The listener is added before the default selection is set, so that selection already
		// passes through it.
		addSelectionChangeListener(); 
			
		// Set default selection
		selectQueryTreeViewer_.setSelection(new StructuredSelection(getInitialSelection()));
		
		setErrorMessage(null);
        setTitle(CQQueryWizardMessages.getString("BrowseToQueryPage.Title"));  //$NON-NLS-1$
        setMessage(CQQueryWizardMessages.getString("BrowseToQueryPage.Message"));   //$NON-NLS-1$
        
        // After setControl the page is left incomplete, whatever the default selection did, until
        // the user makes another selection.
        setPageComplete(true); 
		setControl(main);
        
	    setPageComplete(false);
}
    
    @Override
    public void setMessage(String message) { 
    	setMessage(message, IMessageProvider.NONE);
    }
    
    @Override
    public IWizardPage getNextPage()
    {
    	// Assumes the hosting wizard is a CQQueryWizard.
    	CQDisplayFieldWizardPage displayFieldWizardPage = ((CQQueryWizard)getWizard()).getDisplayWizardPage();
    	CQFilterWizardPage filterWizardPage = ((CQQueryWizard)getWizard()).getFilterWizardPage();
    	// With no parameterized query chosen, the filter page is returned without updating either
    	// page.
    	if (selectedQuery_ != null && selectedQuery_ instanceof CQParameterizedQuery)
    	{
    		parameterizedQuery_ = (CQParameterizedQuery)selectedQuery_;
    		CQParameterizedQuery copyOfParameterizedQuery = null;
    		try
    		{
    			// Both later pages get the same clone, so their edits never reach the query object
    			// shown in the tree. If cloning fails, null is returned and no next page is
    			// offered.
    			copyOfParameterizedQuery = (CQParameterizedQuery)parameterizedQuery_.clone();
    			displayFieldWizardPage.setQueryDisplayFields(copyOfParameterizedQuery);
    			filterWizardPage.setQueryFilterFields(copyOfParameterizedQuery);
    		} 
    		catch (CloneNotSupportedException e)
    		{
    			return null;
    		}
    	}
    	
    	return filterWizardPage;
    }
    
    @Override
    public IWizardPage getPreviousPage()
    {
    	// Assumes the starting page is a CQParameterizedQueryInfoPage and tells it that it was
    	// left by going forward.
    	CQParameterizedQueryInfoPage parameterizedQueryInfoPage = (CQParameterizedQueryInfoPage)getWizard().getStartingPage();
    	parameterizedQueryInfoPage.setWentToNextPage(true);
    	
    	return getWizard().getStartingPage();
    }
    
    public void setQueryPathNameChanged(boolean b)
	{
		isQueryPathNameChanged_ = b;
	}
    
    protected void addTreeExpandListener()
	{
	    selectQueryTreeViewer_.getTree().addListener(SWT.Expand, new Listener()
	    {
	        // Walks the expanded item's children in order and disposes each one with no data. It
	        // stops at the first child that carries data, so a child with no data that comes after
	        // it is kept.
	        public void handleEvent(Event event)
			{
	            TreeItem root = (TreeItem) event.item;
	            TreeItem[] items = root.getItems();
	            for(int i = 0; i < items.length; i++ )
				{
	                if (items[i].getData() != null)
					{
	                    return;
	                }
	                items[i].dispose();
	            }
	        }
	    });
	}
	
	protected void setContentAndLabelProviders()
	{
	    // add standard adapters
        List factories = new ArrayList();
        factories.add(new ResourceItemProviderAdapterFactory());
        factories.add(new CQPTQueryItemProviderAdapterFactory());
        factories.add(new com.ibm.rational.query.core.provider.QueryItemProviderAdapterFactory());
		ComposedAdapterFactory adapterFactory = new ComposedAdapterFactory(factories);
			
		selectQueryTreeViewer_.setContentProvider(new AdapterFactoryContentProvider(adapterFactory));
		selectQueryTreeViewer_.setLabelProvider(new AdapterFactoryLabelProvider(adapterFactory));

	}
	
	protected Object getInput()
	{
		return queryList_;
	}
	
	protected ViewerFilter createSaveQueryViewerFilter()
	{
		selectQueryViewerFilter_ = new SelectQueryViewerFilter(artifactTypeName_);
		return selectQueryViewerFilter_;
	}
	
	private void addSelectionChangeListener() 
	{
		selectQueryTreeViewer_.addSelectionChangedListener(new ISelectionChangedListener() {
			public void selectionChanged(SelectionChangedEvent e) {
				ISelection selection = e.getSelection();
				if (selection instanceof IStructuredSelection)
				{
					IStructuredSelection structuredSelection = (IStructuredSelection)selection;
					Object selectedObject = structuredSelection.getFirstElement();
					// Only a parameterized query is accepted. Any other element shows the warning
					// and blocks completion but leaves selectedQuery_ unchanged. Non-structured
					// selections are ignored.
					if (selectedObject instanceof CQParameterizedQuery)
					{
						selectedQuery_ = (CQParameterizedQuery)selectedObject;
						setPageComplete(true);
						setMessage(CQQueryWizardMessages.getString("BrowseToQueryPage.Message"), //$NON-NLS-1$
								IMessageProvider.NONE);
					}
					else 
					{
						setMessage(CQQueryWizardMessages.getString("BrowseToQueryPage.warning"), IMessageProvider.WARNING); //$NON-NLS-1$
						setPageComplete(false);
					}
				}
			}
		});
	}
	
	protected Object getInitialSelection()
	{
		// Selects the first entry of the query list's resource list, so that list must not be
		// empty.
		return queryList_.getQueryResource().get(0);
	}
}
