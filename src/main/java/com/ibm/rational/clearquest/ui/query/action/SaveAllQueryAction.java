/*
 * Saves the changed queries of one provider location, either directly or with a per-resource
 * confirmation dialog. performAction resolves the location and query list from either a
 * ProviderLocation or a CQQueryList. It then pulls that location's changed resources from
 * ChangedQueryResourceStore, drops invalid ones and report formats, and keeps only locally
 * mastered CQQuery instances. The confirmation loop maps the dialog's button index onto the YES to
 * CANCEL constants, and every save runs through a SaveQueryAction bound to the location.
 * Subclasses change the behaviour through getSaveQueryAction, canSave and performNoClickAction.
 */
package com.ibm.rational.clearquest.ui.query.action;

import com.ibm.rational.clearquest.core.dctprovider.CQProviderLocation;
import com.ibm.rational.clearquest.core.query.CQQuery;
import com.ibm.rational.clearquest.core.query.CQQueryList;
import com.ibm.rational.clearquest.core.query.CQQueryResource;
import com.ibm.rational.clearquest.core.query.chart.Chart;
import com.ibm.rational.clearquest.core.query.report.Report;
import com.ibm.rational.clearquest.core.query.report.ReportFormat;
import com.ibm.rational.clearquest.core.query.util.CQQueryListHelper;
import com.ibm.rational.clearquest.core.query.util.ChangedQueryResourceStore;
import com.ibm.rational.clearquest.core.query.util.QueryDataChangeDispatcher;
import com.ibm.rational.clearquest.core.query.util.QueryDataChangeEvent;
import com.ibm.rational.clearquest.ui.query.CQQueryMessages;
import com.ibm.rational.common.ui.internal.WorkbenchUtils;
import com.ibm.rational.common.ui.internal.dialogs.Dialogs;
import com.ibm.rational.dct.artifact.core.ProviderLocation;
import com.ibm.rational.dct.ui.querylist.PTContextMenuAction;
import com.ibm.rational.query.core.QueryFolder;
import com.ibm.rational.query.core.QueryResource;

import java.text.MessageFormat;
import java.util.Iterator;
import java.util.List;
import java.util.Vector;

import org.eclipse.jface.dialogs.IDialogConstants;
import org.eclipse.jface.dialogs.MessageDialog;
import org.eclipse.jface.resource.ImageDescriptor;
import org.eclipse.jface.viewers.ISelection;
import org.eclipse.jface.viewers.IStructuredSelection;
import org.eclipse.jface.viewers.SelectionChangedEvent;

public class SaveAllQueryAction extends PTContextMenuAction
{
	/**
	 * The single element of the last one-element selection; it is stored even when it is not a
	 * ProviderLocation and the action ends up disabled.
	 */
	private Object	selectedObject_;
	/**
	 * Defaults to false, so performAction saves without asking until showConfirmationDialog(true)
	 * is called.
	 */
	private boolean	showConfirmationDialog_;
	
	/**
	 * YES to CANCEL match the button indices of the dialog built in canSave (Yes, Yes to All, No,
	 * No to All, Cancel); CLOSED stands for a dialog dismissed without pressing a button.
	 */
	protected static final int CLOSED      = -1;   
	protected static final int YES         = 0;
    protected static final int YES_TO_ALL  = 1;
    protected static final int NO          = 2;
    protected static final int NO_TO_ALL   = 3;
    protected static final int CANCEL      = 4;
	
	//the IDs below are used to return status from the dialog associated with this action
    public static final int EXECUTE_OPERATION = 0;
    public static final int CANCEL_OPERATION = 1;


	public SaveAllQueryAction()
	{
		super(CQQueryMessages.getString("SaveAllQueryAction.Save_Title"), ImageDescriptor.createFromFile(SaveAllQueryAction.class, "saveall.gif")); //$NON-NLS-1$ //$NON-NLS-2$
		setDisabledImageDescriptor(ImageDescriptor.createFromFile(SaveAllQueryAction.class, "disabledsaveall.gif"));	
		setToolTipText(CQQueryMessages.getString("SaveAllQueryAction.Save_Tool_Bar_Tip")); //$NON-NLS-1$
		// Starts disabled until a selection of one provider location arrives.
		setEnabled(false);
	}

	/**
	 * Update the enabled state of this action when selection changes.
	 */
	public void selectionChanged(SelectionChangedEvent event)
	{
		ISelection selection = event.getSelection();

		if (!(selection instanceof IStructuredSelection))
		{
			setEnabled(false);
			return;
		}
		IStructuredSelection iss = (IStructuredSelection) selection;

		// only enable if one object is selected
		if (iss.size() != 1)
		{
			setEnabled(false);
			return;
		}

		selectedObject_ = iss.getFirstElement();

		setEnabled(isValidObjectType());
	}

	private boolean isValidObjectType()
	{
		// Only a provider location enables the action; performAction then casts it to
		// CQProviderLocation.
		return selectedObject_ instanceof ProviderLocation;
	}

	public void showConfirmationDialog(boolean showDialog)
	{
		showConfirmationDialog_ = showDialog;
	}
	
    public void run()
    {
        performAction(selectedObject_);
    }

    /**
     * Accepts a ProviderLocation, or otherwise an object cast to CQQueryList whose parent is taken
     * as the CQProviderLocation; any other type fails with a ClassCastException. Returns YES (0)
     * on the unconfirmed path, or the confirmation loop's result.
     */
    public int performAction(Object object)
    {
        List allUnsavedQueries = new Vector();

        CQQueryList queryList = null;
        CQProviderLocation providerLocation = null;
        
        if ( object instanceof ProviderLocation )
        {
        	providerLocation = (CQProviderLocation) object;
        	queryList = (CQQueryList) providerLocation.getQueryList();
        }
        else
        {
        	queryList = (CQQueryList) object;
            providerLocation = (CQProviderLocation) queryList.getParent();
        }
        
        CQQueryListHelper queryListHelper = new CQQueryListHelper(queryList);
        
        //Get all changed query resources from the store
        List allChangedQueryResources = ChangedQueryResourceStore.getInstance().getChangedQueryResources(providerLocation.getName());

        if ( allChangedQueryResources == null )
        	allChangedQueryResources = new Vector(); 
		        
        // The filters below each build a new list and leave this copy unchanged.
        allUnsavedQueries.addAll(allChangedQueryResources);

        // Order matters: the first filter casts each element to CQQueryResource and drops invalid
        // resources and report formats, and the second keeps only CQQuery instances mastered
        // locally.
        List allQueryResourcesExceptReportFormats = getQueryResourcesExceptReportFormats(allUnsavedQueries);
        List allUnsavedQueryResources = getQueryResourcesMasteredLocally(allQueryResourcesExceptReportFormats);
        
        if ( showConfirmationDialog_ )
        	return saveQueriesWithConfirmation(allUnsavedQueryResources, providerLocation);
		else
	    {
		    saveQueries(allUnsavedQueryResources, providerLocation);
		    return YES;
		}
    }

    /**
     * Keeps order; any resource that is not a CQQuery, or whose isMasteredLocally() is false, is
     * dropped.
     */
    private List getQueryResourcesMasteredLocally(List allUnsavedQueries)
    {
    	List masteredLocallyUnsavedQueryResources = new Vector();
     	Iterator iter = allUnsavedQueries.iterator();
    	while ( iter.hasNext() )
    	{
    		QueryResource resource = (QueryResource) iter.next();
    		if ( resource instanceof CQQuery )
    		{
    			CQQuery query = (CQQuery) resource;
    			if ( query.isMasteredLocally() )
    				masteredLocallyUnsavedQueryResources.add(resource);
    		}
    	}
    	    	
    	return masteredLocallyUnsavedQueryResources;
    }
    
    /**
     * @param unsavedQueries
     * @return Returns list of valid QueryResources except ReportFormat
     */
    private List getQueryResourcesExceptReportFormats(List unsavedQueries)
    {
        List queryResourcesExceptReportFormats = new Vector();

        Iterator i = unsavedQueries.iterator();
        
        while (i.hasNext())
        {
            CQQueryResource resource = (CQQueryResource) i.next();
            if (resource.isValid() && !(resource instanceof ReportFormat)) 
                queryResourcesExceptReportFormats.add(resource);
        }

        return queryResourcesExceptReportFormats;
    }

    /**
     * Saves each resource without asking, reusing one SaveQueryAction bound to the location; a
     * null or empty list does nothing.
     */
    public void saveQueries(List allUnsavedQueryResources, CQProviderLocation providerLocation)
    {
        if (allUnsavedQueryResources == null || 
        		allUnsavedQueryResources.size() == 0)
            return;
        
        Iterator i = allUnsavedQueryResources.iterator();
        
        SaveQueryAction saveQueriesAction = new SaveQueryAction();
        saveQueriesAction.setProviderLocation(providerLocation);

        CQQueryResource resource = null;
        while (i.hasNext())
        {
        	resource = (CQQueryResource)i.next();
            saveQueriesAction.performAction(resource);
        }
    }

    /**
     * Returns CANCEL_OPERATION (1) if the dialog was cancelled or closed, otherwise
     * EXECUTE_OPERATION (0); a null or empty list returns YES, which has the same value 0.
     */
    public int saveQueriesWithConfirmation(List allUnsavedQueryResources, CQProviderLocation providerLocation)
    {
        boolean all = false;
        boolean noToAll = false;
        boolean saveOperationCancelled = false;
        boolean dialogClosed = false;
           
        if (allUnsavedQueryResources == null || 
            allUnsavedQueryResources.size() == 0)
            return YES;

        Iterator i = allUnsavedQueryResources.iterator();
        
        SaveQueryAction saveQueriesAction = getSaveQueryAction(providerLocation);

        CQQueryResource resource = null;
        while (i.hasNext())
        {
        	resource = (CQQueryResource)i.next();

            // Once Yes to All has been chosen, the remaining resources are saved without further
            // dialogs.
            if (all)
            {
            	saveQueriesAction.performAction(resource);
            }
            else
			{
            	int dialogResult = canSave(resource, resource.getPathName());

	            switch (dialogResult)
	            {
		            case NO_TO_ALL:
		                // The live iterator is passed on, so the remaining resources are also
		                // reported as unchanged and the loop then ends. Example: with A, B and C
		                // and No to All on A, all three get unchanged events and none is saved.
		                performNoClickAction(resource, i);
		                noToAll = true;
		                break;
		            
					case YES_TO_ALL:
					    saveQueriesAction.performAction(resource);
						all = true;
						break;
		
		            case YES:
		                saveQueriesAction.performAction(resource);
		                break;
		
		            case NO:
						performNoClickAction(resource);
						break;
		            
		            // Cancel or closing the dialog stops the loop; later resources are neither
		            // saved nor reported, and the result is CANCEL_OPERATION.
		            case CLOSED:
		            case CANCEL:
		                dialogClosed = true;
		                break;
	            }

            if (dialogClosed)
            {
                saveOperationCancelled = true;
                break;
            }

            // No to All ends the loop but still counts as an executed operation.
            if (noToAll)
                break;
			}
        }
        return saveOperationCancelled ? CANCEL_OPERATION : EXECUTE_OPERATION;
	}

	protected void performNoClickAction(QueryResource resource)
	{
	    fireQueryDataChangeEvent(resource);
	}

	protected void performNoClickAction(QueryResource resource, Iterator i)
	{
	    performNoClickAction(resource);
	    fireQueryDataChangeEvent(i);
	}

	/**
	 * @param resource
	 */
	private void fireQueryDataChangeEvent(QueryResource resource)
	{
		// Reports the resource to listeners as neither changed nor created, without saving it.
		QueryDataChangeEvent event = new QueryDataChangeEvent(resource);
		event.setChanged(false);
		event.setCreated(false);
		
		QueryDataChangeDispatcher.getInstance().fireQueryDataChangeEvent(event);
	}
	
	/**
	 * @param iterator
	 */
	private void fireQueryDataChangeEvent(Iterator i)
	{
	    // Consumes the shared iterator, so the loop in saveQueriesWithConfirmation has nothing
	    // left to visit afterwards.
	    while(i.hasNext())
	    {
	        QueryResource resource = (QueryResource) i.next();
	        fireQueryDataChangeEvent(resource);
	    }
	}

    /**
     * Hook for subclasses; the shutdown variant returns a SaveQueryOnShutdownAction instead.
     */
    protected SaveQueryAction getSaveQueryAction(ProviderLocation providerLocation)
    {
        SaveQueryAction action = new SaveQueryAction();
        action.setProviderLocation(providerLocation);
        return action;
    }

    /**
     * Opens a question dialog with five buttons and Yes (index 0) as the default, and returns the
     * index of the pressed button, which the loop's switch maps onto YES to CANCEL.
     */
    protected int canSave(QueryResource queryResource, String objectName)
    {
        // MessageFormat fills the question's placeholder with objectName, the resource's path
        // name.
        MessageDialog dialog = new MessageDialog
                      (WorkbenchUtils.getDefaultShell(),
                       getConfirmationDialogTitle(queryResource),
                       null,
                       MessageFormat.format(getConfirmationDialogQuestion(queryResource), new String [] {objectName}),
                       MessageDialog.QUESTION,
                       new String[]{IDialogConstants.YES_LABEL,
                                    IDialogConstants.YES_TO_ALL_LABEL,
                                    IDialogConstants.NO_LABEL,
                                    IDialogConstants.NO_TO_ALL_LABEL,
                                    IDialogConstants.CANCEL_LABEL},
                       0);
        
        Dialogs.openDialog(WorkbenchUtils.getDefaultShell(), dialog);
        return dialog.getReturnCode();
    }

    protected String getConfirmationDialogTitle(QueryResource resource)
    {
        // Report is tested before QueryFolder and Chart, and any other type falls back to the
        // query title; getConfirmationDialogQuestion follows the same order.
        if (resource instanceof Report)
            return CQQueryMessages.getString("SaveAllQueryAction.Saving_Reports..._Confirmation_Dialog_Title"); //$NON-NLS-1$
        
        if (resource instanceof QueryFolder)
            return CQQueryMessages.getString("SaveAllQueryAction.Saving_Folders..._Confirmation_Dialog_Title"); //$NON-NLS-1$
        
        if(resource instanceof Chart)
            return CQQueryMessages.getString("SaveAllQueryAction.Saving_Charts..._Confirmation_Dialog_Title"); //$NON-NLS-1$
        
        return CQQueryMessages.getString("SaveAllQueryAction.Saving_Queries..._Confirmation_Dialog_Title"); //$NON-NLS-1$
    }

    protected String getConfirmationDialogQuestion(QueryResource resource)
    {
        if (resource instanceof Report)
            return CQQueryMessages.getString("SaveAllQueryAction.Do_you_want_to_save_report_Confirmation_Dialog_Message"); //$NON-NLS-1$
        
        if (resource instanceof QueryFolder)
            return CQQueryMessages.getString("SaveAllQueryAction.Do_you_want_to_save_folder_Confirmation_Dialog_Message"); //$NON-NLS-1$

        if(resource instanceof Chart)
            return CQQueryMessages.getString("SaveAllQueryAction.Do_you_want_to_save_chart_Confirmation_Dialog_Message"); //$NON-NLS-1$
        
        return CQQueryMessages.getString("SaveAllQueryAction.Do_you_want_to_save_query_Confirmation_Dialog_Message"); //$NON-NLS-1$
    }
}
