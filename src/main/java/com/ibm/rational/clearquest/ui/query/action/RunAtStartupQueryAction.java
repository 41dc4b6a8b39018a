/*
 * A context-menu toggle that marks one selected query, chart or report to run at startup, or
 * clears that mark. selectionChanged filters the selection down to a single element and asks
 * isValidObjectSelected, which checks the type and local replication, stores the resource in
 * object_ and sets the checked state from isDefault(). run then saves the resource if it has no
 * database id, flips its startup flag through the type-specific helper, and reselects it in the
 * query list view. run depends on object_ having been set by an earlier successful validation.
 */
package com.ibm.rational.clearquest.ui.query.action;

import com.ibm.rational.clearquest.core.dctprovider.CQProviderLocation;
import com.ibm.rational.clearquest.core.query.CQLocalParameterizedQuery;
import com.ibm.rational.clearquest.core.query.CQLocalQueryFolder;
import com.ibm.rational.clearquest.core.query.CQQuery;
import com.ibm.rational.clearquest.core.query.CQQueryResource;
import com.ibm.rational.clearquest.core.query.chart.Chart;
import com.ibm.rational.clearquest.core.query.report.Report;
import com.ibm.rational.clearquest.core.query.report.ReportFormat;
import com.ibm.rational.clearquest.core.query.util.CQQueryResourceHelper;
import com.ibm.rational.clearquest.ui.report.util.ReportHelper;
import com.ibm.rational.common.ui.internal.WorkbenchUtils;
import com.ibm.rational.dct.artifact.query.util.QueryResourceDctHelper;
import com.ibm.rational.dct.core.util.ProviderOutputEventConstructionFactory;
import com.ibm.rational.dct.ui.querylist.PTContextMenuAction;
import com.ibm.rational.dct.ui.querylist.PTQueryListView;
import com.ibm.rational.query.core.QueryFolder;
import com.ibm.rational.query.core.QueryResource;
import com.rational.clearquest.cqjni.CQException;

import org.eclipse.jface.resource.ImageDescriptor;
import org.eclipse.jface.viewers.ISelection;
import org.eclipse.jface.viewers.IStructuredSelection;
import org.eclipse.jface.viewers.SelectionChangedEvent;

public class RunAtStartupQueryAction extends PTContextMenuAction
{
	/**
	 * The resource last accepted by isValidObjectSelected, which run and the perform methods act
	 * on; it is only assigned when validation succeeds, so a rejected selection leaves the earlier
	 * value in place.
	 */
	private Object	object_;
	
	
	
	public RunAtStartupQueryAction()
	{
		super(Messages.getString("RunAtStartupQueryAction.Name"), 32); //$NON-NLS-1$
		// Both the label and the image file name come from the Messages bundle.
		setImageDescriptor(ImageDescriptor.createFromFile(RunAtStartupQueryAction.class, Messages.getString("RunAtStartupQueryAction.0"))); //$NON-NLS-1$		
	}
	
	public RunAtStartupQueryAction(String text, ImageDescriptor image)
	{
		super(text, image);
	}
	
	public RunAtStartupQueryAction(String text, int style)
	{
		super(text, style);
	}


	public void selectionChanged(SelectionChangedEvent event)
	{
		ISelection selection = event.getSelection();
		// Only a structured selection can yield an element to inspect, so anything else disables
		// the action.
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
		
		// Besides deciding enablement, validation may also set object_ and the checked state.
		Object object = iss.getFirstElement();
		
		// only enable for valid object type
		setEnabled(isValidObjectSelected(object));
		
	}

	/**
	 * Returns true for a CQQuery with a non-null type, or a Chart or Report with a non-null record
	 * type; a Report also needs ReportHelper.isConfiguredToRunReports(), and every case requires
	 * the user to be locally replicated. Folders, report formats, local folders and local
	 * parameterized queries are rejected before any check.
	 */
	private boolean isValidObjectSelected(Object object)
	{
		if (object instanceof QueryFolder || object instanceof ReportFormat || object instanceof CQLocalQueryFolder || object instanceof CQLocalParameterizedQuery)
			return false;
    	
		if (object instanceof CQQueryResource)
		{
			CQQueryResource queryResource = (CQQueryResource)object;
			CQQueryResourceHelper helper = new CQQueryResourceHelper(queryResource);
			
			try
			{
				// The finally block restores the arrow cursor on every exit, including the early
				// return when the user is not replicated.
				WorkbenchUtils.setWaitCursor();
				if (!helper.isUserLocallyReplicated())
					return false;
			}
			catch (CQException e)
			{
				// A failing replication check is reported through the output event factory and
				// counts as an invalid selection.
				ProviderOutputEventConstructionFactory.fireExceptionEvent(null, 0, e);
				return false;
			}
			finally
			{
				WorkbenchUtils.setArrowCursor();
			}
			
			if (queryResource instanceof CQQuery && ((CQQuery)queryResource).getType() != null)
			{
				object_ = object;
				// The checked state mirrors isDefault(), so the menu item shows whether startup
				// running is currently on.
				setChecked(((CQQuery) queryResource).isDefault());
				return true;
			}
			
			
			if (queryResource instanceof Chart && ((Chart)queryResource).getRecordType() != null)
			{
				object_ = object;
				setChecked(((Chart) queryResource).isDefault());
				return true;
			}
			
			if (queryResource instanceof Report && ((Report)queryResource).getRecordType() != null && ReportHelper.isConfiguredToRunReports())
			{
				object_ = object;
				setChecked(((Report) queryResource).isDefault());
				return true;
			}
		}
		
		return false;
	}

	public void run()
	{
	    try
        {
	        CQQueryResource queryResource = (CQQueryResource) object_;

	    	// A database id of 0 makes the resource go through SaveQueryAction before its startup
	    	// flag is changed.
	    	if (queryResource.getDbId() == 0)
	    	   saveQueryResource(queryResource);
        
            QueryResourceDctHelper helper = new QueryResourceDctHelper(queryResource);
            CQProviderLocation providerLocation = (CQProviderLocation) helper.getProviderLocation();
            
            executeRunAtStartup(queryResource);
        }
        catch (CQException e)
        {
            // A CQException from saving or toggling is reported, and run returns without
            // refreshing the view.
            ProviderOutputEventConstructionFactory.fireExceptionEvent(null, 0, e);
            return;
        }
        
		// Reselects and refreshes the resource in the active perspective's query list view, if one
		// is open.
		refreshObjectSelected(object_);
	}



    private void executeRunAtStartup(QueryResource queryResource) throws CQException
    {
        // Dispatch is on the runtime type of object_; a resource of any other type is left
        // unchanged.
        if (object_ instanceof CQQuery)
			performStartupActionOnQuery(object_);
        else if (object_ instanceof Chart)
			performStartupActionOnChart();
		else if (object_ instanceof Report)
			performStartupActionOnReport();
    }
	
	/**
	 * Toggles the flag: a query that isDefault() gets dontrunAtStartup(), any other gets
	 * runAtStartup(); unlike the chart and report variants it is public and takes the object as an
	 * argument.
	 */
	public void performStartupActionOnQuery(Object object) throws CQException
	{
		CQQuery query = (CQQuery)object;
		
		if (query.isDefault())
			query.dontrunAtStartup();
		else
			query.runAtStartup();
	}

	private void performStartupActionOnChart() throws CQException
	{
		Chart chart = (Chart)object_;
		
		if (chart.isDefault())
			chart.dontrunAtStartup();
		else
			chart.runAtStartup();
	}
	
	private void performStartupActionOnReport() throws CQException
	{
		Report report = (Report)object_;
		
		if (report.isDefault())
			report.dontrunAtStartup();
		else
			report.runAtStartup();
	}
	
	private void saveQueryResource(QueryResource queryResource)
	{
		SaveQueryAction action = new SaveQueryAction();
		action.performAction(queryResource);
	}

	private void refreshObjectSelected(Object object)
	{
		PTQueryListView view = PTQueryListView.findInActivePerspective();
		if (view != null)
			view.changeSelectionAndRefresh((QueryResource)object);
	}
}
