/*
 * Runs a two-page wizard that edits the filter set of a parameterized query and, on finish, writes
 * the edited filters back into that query. addPages builds the filter page and then the
 * define-filter page, and both share the provider location. The filter page holds the working
 * filter set. performFinish compares that set with the query's own set through the recursive
 * verify. When they differ, it copies the working filters into the query and broadcasts a change
 * event; it can also store the first filter as the default for the query type. addPages must run
 * before performFinish, because finishing reads the filter page.
 */
package com.ibm.rational.clearquest.ui.query.wizard;

import com.ibm.rational.clearquest.core.dctprovider.util.SaveQueryUtil;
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

import org.eclipse.emf.common.util.EList;
import org.eclipse.emf.ecore.util.EcoreUtil;
import org.eclipse.jface.resource.ImageDescriptor;
import org.eclipse.jface.wizard.IWizardPage;
import org.eclipse.jface.wizard.Wizard;

public class CQFilterWizard extends Wizard
{
    // Fields
    private ProviderLocation providerLocation_;
    /**
     * The query whose filter set is edited; performFinish overwrites its filter list, and it is
     * the source of the change event.
     */
    private CQParameterizedQuery parameterizedQuery_;
    /**
     * Registered with the shared dispatcher each time a change is broadcast.
     */
    private IQueryDataChangeListener listener_;

    private CQFilterWizardPage filterWizardPage_; //Filter Wizard Page
    private CQDefineFilterWizardPage defineFilterWizardPage_; //Define Filter Wizard Page

    public CQFilterWizard(ProviderLocation providerLocation, CQParameterizedQuery parmQuery,  IQueryDataChangeListener listener )
    {
        setWindowTitle( CQQueryWizardMessages.getString( "FilterWizard.Title" ) ); //$NON-NLS-1$
        // The image file is resolved relative to this class's package location.
        setDefaultPageImageDescriptor(ImageDescriptor.createFromFile(CQFilterWizard.class, "edit_filter_wiz.gif")); //$NON-NLS-1$

        providerLocation_ = providerLocation;
        parameterizedQuery_ = parmQuery;
        listener_  = listener;
    }
    
    // CQFilterWizardPage and CQDefineFilterWizardPage are the two wizard pages.

    /**
     * @return the filter wizard page
     */
    public CQFilterWizardPage getFilterWizardPage()
    {
        return filterWizardPage_;
    }

    /**
     * @return the define filter wizard page
     */
    public CQDefineFilterWizardPage getDefineFilterWizardPage()
    {
        return defineFilterWizardPage_;
    }

    /**
     * Returns true when the two filter resources differ. Resources with the same name count as
     * equal unless either one is a group. A group against a non-group always differs. Two groups
     * are compared child by child in order, recursing into nested groups and stopping at the first
     * differing pair.
     */
    private boolean verify(CQFilterResource cqFilterResourceA,
    		CQFilterResource cqFilterResourceB)
    {
    	boolean ifDiff = false;
    	if (cqFilterResourceA.getName() != cqFilterResourceB.getName()){
    		ifDiff = true;
    	}
    	else{
    		if (cqFilterResourceA instanceof CQGroupFilter ||
    		   cqFilterResourceB instanceof CQGroupFilter){
    			if (cqFilterResourceA instanceof CQGroupFilter && cqFilterResourceB instanceof CQGroupFilter){
    				CQGroupFilter cqgfA = (CQGroupFilter)cqFilterResourceA;
    				CQGroupFilter cqgfB = (CQGroupFilter)cqFilterResourceB;
    				if (cqgfA.getName() != cqgfB.getName()){
    					ifDiff = true;
    				}else{
    					Iterator itA = cqgfA.getFilterResource().iterator();
    					Iterator itB = cqgfB.getFilterResource().iterator();
    					// Walks both child lists in step, and ifDiff holds the result of the last
    					// pair compared. For example, children [x, y] against [x] compare x with x
    					// and leave y unmatched, so the length check below returns true.
    					while (itA.hasNext() && itB.hasNext())
    					{
    						CQFilterResource cqiA = (CQFilterResource) itA.next();
    						CQFilterResource cqiB = (CQFilterResource) itB.next();
    						ifDiff = verify(cqiA, cqiB);
    						if (ifDiff){
    							break;
    						}
    					}
    					// groups of different length always differ
    					if (itA.hasNext() || itB.hasNext()){
    						ifDiff = true;
    					}
    				}
    			}
    			else{
    				ifDiff = true;
    			}
    		}
    	}
    	return ifDiff;
    }

    /**
     * Only the first top-level resource of each set is compared. An empty working set against a
     * non-empty query set, or the reverse, counts as a change, while two empty sets do not. The
     * method always returns true, so the wizard closes whether or not anything changed.
     */
    public boolean performFinish()
    {
    	boolean bDiffResult = false;
    	CQFilterResourceSet cqFilterResourceSet = filterWizardPage_.getFilterResourceSet();
    	// Which branch runs depends on the page showing when Finish is pressed.
    	IWizardPage wizpage = this.getContainer().getCurrentPage();
        if (wizpage instanceof CQDefineFilterWizardPage)
        {
        	Iterator itA = cqFilterResourceSet.getFilterResource().iterator();
        	Iterator itB = this.parameterizedQuery_.getFilterResourceSet().getFilterResource().iterator();
        	CQFilterResource cqiA = null;
        	CQFilterResource cqiB = null;
        		if (itA.hasNext() || itB.hasNext())
        		{
        			if (itA.hasNext() && itB.hasNext())
        			{
	    				cqiA = (CQFilterResource)itA.next();
	    				cqiB = (CQFilterResource)itB.next();
	    	        	bDiffResult = verify(cqiA,cqiB);
        			}else{
        				bDiffResult = true;
        			}
	    	}

	    	// save the values of the panel still open on the define filter page
	    	Object obj = ((CQDefineFilterWizardPage)wizpage).currentPanel;
	    	if (obj != null)
	    	{
	    		if (obj instanceof BetweenFilterPanel){
	    			((BetweenFilterPanel)obj).saveFilterResource();
	    		}else if (obj instanceof FilterPanel){
	    			((FilterPanel)obj).saveFilterResource();
	    		}else if (obj instanceof GroupFilterPanel){
	    			((GroupFilterPanel)obj).saveValues();
	    		}
	    		// An open panel forces the write-back regardless of the comparison result above.
	    		bDiffResult = true;
	    	}
        }
        else
        {
        	// Same first-resource comparison as in the define-page branch, but with no panel to
        	// save.
        	Iterator itA = cqFilterResourceSet.getFilterResource().iterator();
        	Iterator itB = this.parameterizedQuery_.getFilterResourceSet().getFilterResource().iterator();
        	CQFilterResource cqiA = null;
        	CQFilterResource cqiB = null;
        		if (itA.hasNext() || itB.hasNext())
        		{
        			if (itA.hasNext() && itB.hasNext())
        			{
	    				cqiA = (CQFilterResource)itA.next();
	    				cqiB = (CQFilterResource)itB.next();
	    	        	bDiffResult = verify(cqiA,cqiB);
        			}else{
        				bDiffResult = true;
        			}
	    	}
        }

        if ( bDiffResult )
        {
            // Clearing before addAll replaces the list rather than appending to it, so the query
            // ends up holding the working filters in their order.
            parameterizedQuery_.getFilterResourceSet().getFilterResource().clear();
            parameterizedQuery_.getFilterResourceSet().getFilterResource().addAll( cqFilterResourceSet.getFilterResource() );

            // Broadcast the notification about this change.
            fireDataChangeEvent();
        }
        	
        CQFilterResource resource = null;
        EList filterSet = parameterizedQuery_.getFilterResourceSet().getFilterResource();

        // Pull the type from the parameterized query.
        String queryType = parameterizedQuery_.getType();

        if ( filterSet.size() > 0 )
        {
            // EcoreUtil.copy makes a deep copy of the first filter, so the saved default does not
            // share objects with the query. When the list is empty, resource stays null and that
            // null is passed on.
            resource = EcoreUtil.copy((CQFilterResource)filterSet.get( 0 ));
        }

        // Defaults are saved whether or not the filters changed, keyed by the query type.
        if ( filterWizardPage_.saveAsDefaultFilters() )
        {
            SaveQueryUtil util = new SaveQueryUtil( providerLocation_ );
            util.setDefaultFilters(queryType, resource);
            util.saveDefaultFieldsAndFilters();
        }

        return( true );
    }

    /**
     * Notifies sub-systems of a filter change.
     */
    private void fireDataChangeEvent()
    {
        // The listener is added to the singleton dispatcher just before firing, so it is
        // registered when this event goes out.
        QueryDataChangeDispatcher.getInstance().addListener( listener_ );

        // the query is the source of the event
        QueryDataChangeEvent event = new QueryDataChangeEvent( parameterizedQuery_ );
        event.setChanged( true );
        QueryDataChangeDispatcher.getInstance().fireQueryDataChangeEvent( event );
    }

    /**
     * @see org.eclipse.jface.wizard.Wizard#canFinish() 
     */
    public boolean canFinish()
    {
        IWizardPage wizardPage = this.getContainer().getCurrentPage();

        // Finish is enabled as soon as whichever page is showing reports itself complete, so the
        // user may finish from the first page.
        return( wizardPage.isPageComplete() );
    }

    /**
     * Pages are shown in the order added: the filter page first, then the define-filter page.
     */
    public void addPages()
    {
            addFilterWizardPage(); //add the filter wizard page
            addPage( filterWizardPage_ );

            addDefineFilterPage(); //add the define filter wizard page
            addPage( defineFilterWizardPage_ );
    }

    private void addFilterWizardPage()
    {
        filterWizardPage_ = new CQFilterWizardPage (CQQueryWizardMessages.getString( "CQFilterWizard.filterPageDescription" ), //$NON-NLS-1$
                                                    providerLocation_,
                                                    parameterizedQuery_);

        filterWizardPage_.setTitle( CQQueryWizardMessages.getString( "CQFilterWizard.filterPageTitle" ) ); //$NON-NLS-1$
        filterWizardPage_.setMessage( CQQueryWizardMessages.getString( "CQFilterWizard.filterPageMessage" ) ); //$NON-NLS-1$
    }

    private void addDefineFilterPage()
    {
        // Unlike the filter page, this page receives only the query type, not the query itself.
        defineFilterWizardPage_ = new CQDefineFilterWizardPage( CQQueryWizardMessages.getString( "CQFilterWizard.defineFilterPageDescription" ), //$NON-NLS-1$
                                            providerLocation_,
                                            parameterizedQuery_.getType() );

        defineFilterWizardPage_.setTitle( CQQueryWizardMessages.getString( "CQFilterWizard.defineFilterPageTitle" ) ); //$NON-NLS-1$
        defineFilterWizardPage_.setMessage( CQQueryWizardMessages.getString( "CQFilterWizard.defineFilterPageMessage" ) ); //$NON-NLS-1$
    }
}
