/*
 * Saves one ClearQuest query resource (a parameterized or free-form query, a folder, a
 * distribution chart or a report) to the workspace database through the CQ JNI workspace manager.
 * selectionChanged records the selected object and enables the action only for a single
 * modifiable, non-local resource that is new or changed. run then sends that object to a save
 * method chosen by its type. Each save method inserts a new definition when the resource's
 * database id is 0 and otherwise updates the stored one, creating any local parent folders first.
 * After a successful save a data change event is dispatched; failures are reported as provider
 * output events instead of being thrown.
 */
package com.ibm.rational.clearquest.ui.query.action;

import com.ibm.rational.clearquest.core.dctprovider.CQAuth;
import com.ibm.rational.clearquest.core.dctprovider.CQProviderLocation;
import com.ibm.rational.clearquest.core.dctprovider.util.CQExceptionHandler;
import com.ibm.rational.clearquest.core.dctprovider.util.SaveUtil;
import com.ibm.rational.clearquest.core.query.CQFreeFormQuery;
import com.ibm.rational.clearquest.core.query.CQLocalParameterizedQuery;
import com.ibm.rational.clearquest.core.query.CQLocalQueryFolder;
import com.ibm.rational.clearquest.core.query.CQParameterizedQuery;
import com.ibm.rational.clearquest.core.query.CQQueryFolder;
import com.ibm.rational.clearquest.core.query.CQQueryResource;
import com.ibm.rational.clearquest.core.query.WorkspaceType;
import com.ibm.rational.clearquest.core.query.chart.Chart;
import com.ibm.rational.clearquest.core.query.chart.DistributionChart;
import com.ibm.rational.clearquest.core.query.report.Report;
import com.ibm.rational.clearquest.core.query.report.ReportFormat;
import com.ibm.rational.clearquest.core.query.util.CQQueryResourceHelper;
import com.ibm.rational.clearquest.core.query.util.QueryDataChangeDispatcher;
import com.ibm.rational.clearquest.core.query.util.QueryDataChangeEvent;
import com.ibm.rational.clearquest.core.query.util.QueryDefConstructionHelper;
import com.ibm.rational.clearquest.ui.query.CQQueryMessages;
import com.ibm.rational.clearquest.ui.report.util.ReportHelper;
import com.ibm.rational.dct.artifact.core.ProviderException;
import com.ibm.rational.dct.artifact.core.ProviderLocation;
import com.ibm.rational.dct.artifact.query.util.QueryResourceDctHelper;
import com.ibm.rational.dct.core.util.ProviderOutputEventConstructionFactory;
import com.ibm.rational.dct.ui.querylist.PTContextMenuAction;
import com.ibm.rational.dct.ui.querylist.PTQueryListView;
import com.ibm.rational.query.core.QueryResource;
import com.rational.clearquest.cqjni.CQException;
import com.rational.clearquest.cqjni.CQQueryDef;
import com.rational.clearquest.cqjni.CQReportDef;
import com.rational.clearquest.cqjni.CQSession;
import com.rational.clearquest.cqjni.CQWorkSpaceMgr;

import org.eclipse.core.runtime.Platform;
import org.eclipse.jface.resource.ImageDescriptor;
import org.eclipse.jface.viewers.ISelection;
import org.eclipse.jface.viewers.IStructuredSelection;
import org.eclipse.jface.viewers.SelectionChangedEvent;

/**
 * Saves the current query back to the database.
 */

public class SaveQueryAction extends PTContextMenuAction
{

    /**
     * Object from the latest single-element selection, which run saves; it keeps its old value
     * when a later selection is rejected, but the action is then disabled.
     */
    private Object selectedObject_;

    /**
     * Location whose authentication supplies the CQ session in getCQSession; null means the
     * location is derived from the resource being saved on the next call.
     */
    private ProviderLocation providerLocation_;

    public SaveQueryAction()
    {
        // The action starts disabled and stays so until selectionChanged sees a savable selection.
        super(CQQueryMessages.getString("SaveQueryAction.Save_Title"), ImageDescriptor.createFromFile( //$NON-NLS-1$
            SaveQueryAction.class, "save.gif")); //$NON-NLS-1$

        this.setDisabledImageDescriptor(ImageDescriptor.createFromFile(SaveQueryAction.class, "disabledsave.gif")); //$NON-NLS-1$
        this.setToolTipText(CQQueryMessages.getString("SaveQueryAction.Save_Tool_Bar_Tip")); //$NON-NLS-1$
        this.setEnabled(false);
    }

    /**
     * Sets the location that getCQSession uses instead of deriving one; selectionChanged clears it
     * again.
     */
    public void setProviderLocation( ProviderLocation pl )
    {
        providerLocation_ = pl;
    }

    public SaveQueryAction(String text, int style)
    {
        // This constructor sets none of the default images, tooltip or initial disabled state.
        super(text, style);
    }

    public void selectionChanged( SelectionChangedEvent e )
    {
        // Clearing the cached location makes getCQSession look up the location of the newly
        // selected resource rather than reuse the one from the previous selection.
        providerLocation_ = null;
        ISelection selection = e.getSelection();
        if ( !(selection instanceof IStructuredSelection) )
        {
            this.setEnabled(false);
            return;
        }
        IStructuredSelection wselection = (IStructuredSelection) selection;
        // Only a single selected object can be saved; empty and multiple selections both disable
        // the action.
        if ( wselection.size() != 1 )
        {
            this.setEnabled(false);
            return;
        }
        selectedObject_ = wselection.getFirstElement();
        // The short-circuit makes sure isValidObjectType has already confirmed a CQQueryResource
        // before the cast runs.
        boolean isModified = isValidObjectType()
            && ((CQQueryResource) selectedObject_).isModifiable();
        this.setEnabled(isModified);
    }

    /**
     * Checks whether the selection can be saved. Local resources and report
     * formats are never saved by this action.
     * 
     * @return true if the selection can be saved
     */
    private boolean isValidObjectType()
    {
        // Local folders and local parameterized queries are rejected before any other check.
        if ( (selectedObject_ instanceof CQLocalQueryFolder)
            || (selectedObject_ instanceof CQLocalParameterizedQuery) )
        {
            return false;
        }
        if ( selectedObject_ instanceof CQQueryResource )
        {
            CQQueryResource resource = (CQQueryResource) selectedObject_;
            // Report formats are not saved on their own.
            if ( resource instanceof ReportFormat )
            {
                return false;
            }
            // Example: an existing query that is unchanged since it was loaded is neither changed
            // nor created, so it fails here and the action stays disabled.
            boolean valid = resource.isValid() && resource.isMasteredLocally()
                && isValidForOperatingSystem(resource)
                && (resource.isChanged() || resource.isCreated());
            if ( !valid )
            {
                return false;
            }
            if ( resource instanceof CQQueryFolder )
            {
                CQQueryFolder folder = (CQQueryFolder) selectedObject_;
                // The container is what createQueryFolder later casts to CQQueryFolder and uses as
                // the parent when creating this folder.
                Object container = folder.getContainer();
                // Top-level folders cannot be created
                valid &= container instanceof CQQueryFolder;
            }
            return valid;
        }
        return false;
    }

    /**
     * Reports can be saved only when running on Windows; every other resource type passes on any
     * platform.
     */
    private boolean isValidForOperatingSystem( QueryResource temp )
    {
        if ( temp instanceof Report )
        {
            return Platform.getOS().equals(Platform.OS_WIN32);
        }
        return true;
    }

    private boolean hasChanged( CQQueryResource queryResource )
    {
        boolean hasChanged = false;
        if ( queryResource.isCreated() || queryResource.isChanged() )
        {
            hasChanged = true;
        }
        return hasChanged;
    }

    public void run()
    {
        // Saving comes first and the refresh second, so the query list view reselects the resource
        // in its saved state.
        performAction(selectedObject_);
        this.refreshObjectSelected(selectedObject_);
    }

    /**
     * Saves the given resource using the provider location of that resource.
     * 
     * @param resource
     */
    public void run( QueryResource resource )
    {
        // The location is taken from the resource itself because this path does not go through
        // selectionChanged; unlike the no-argument run, no view refresh follows.
        QueryResourceDctHelper dctHelper = new QueryResourceDctHelper(resource);
        setProviderLocation(dctHelper.getProviderLocation());
        performAction(resource);
    }

    /**
     * Do the work on the supported types of objects
     * 
     * @param selection
     */
    public void performAction( Object selection )
    {
        // An object of any type not tested here falls through without being saved or reported.
        if ( selection instanceof CQParameterizedQuery )
        {
            saveParameterizedQuery(selection);
        }
        else if ( selection instanceof CQFreeFormQuery )
        {
            saveSQLQuery(selection);
        }
        else if ( selection instanceof CQQueryFolder )
        {
            saveFolder(selection);
        }
        else if ( selection instanceof Chart )
        {
            saveChart(selection);
        }
        else if ( selection instanceof Report )
        {
            saveReport(selection);
        }
    }

    /**
     * Create the CQ folder but do NOT add contents...
     */
    private void saveFolder( Object folder )
    {
        CQQueryFolder f = (CQQueryFolder) folder;
        try
        {
            // A folder is created only when it has no database id yet and is local; any other
            // folder is left untouched, and its contents are never written here.
            if ( f.getDbId() == 0 )
            {
                if ( f.getWorkspaceType().equals(WorkspaceType.LOCAL_LITERAL) )
                {
                    createNewFolder(f);
                    fireDataChangeEvent(f, false, false);
                }
                return;
            }
        }
        catch ( CQException ex )
        {
            // Errors are sent to provider output with a null source and code 0 rather than thrown
            // to the caller.
            ProviderOutputEventConstructionFactory.fireExceptionEvent(null, 0, ex);
        }
    }

    /**
     * Create a named query folder with no subfolders, queries, content, etc.
     */
    private void createNewFolder( CQQueryFolder folder ) throws CQException
    {
        // The session comes from getCQSession, so it may also set the cached provider location
        // from this folder.
        CQSession cqSession = getCQSession(folder);
        CQWorkSpaceMgr cqWorkSpaceMgr = cqSession.GetWorkSpace();

        createQueryFolder(folder, cqWorkSpaceMgr);
    }

    private void saveSQLQuery( Object freeFormQuery )
    {
        CQFreeFormQuery freeForm = (CQFreeFormQuery) freeFormQuery;
        try
        {
            // Id 0 means the query has never been stored, so it is inserted; otherwise the stored
            // definition is replaced, and both paths notify listeners.
            if ( freeForm.getDbId() == 0 )
            {
                createNewSQLQuery(freeForm);
                fireDataChangeEvent(freeForm, false, false);
            }
            else
            {
                updateExistingSQLQuery(freeForm);
                fireDataChangeEvent(freeForm, false, false);
            }
        }
        catch ( Exception ex )
        {
            // Any exception, provider errors included, is reported as an output event.
            ProviderOutputEventConstructionFactory.fireExceptionEvent(null, 0, ex);
        }

    }

    private void saveParameterizedQuery( Object param )
    {
        CQParameterizedQuery parameterizedQuery = (CQParameterizedQuery) param;
        try
        {
            // Same insert-or-update choice as for free-form queries, keyed on a database id of 0.
            if ( parameterizedQuery.getDbId() == 0 )
            {
                createNewParameterizedQuery(parameterizedQuery);
                fireDataChangeEvent(parameterizedQuery, false, false);
            }
            else
            {
                updateExistingQuery(parameterizedQuery);
                fireDataChangeEvent(parameterizedQuery, false, false);
            }
        }
        catch ( CQException ex )
        {
            // Unlike the other save methods, CQ errors here go to CQExceptionHandler together with
            // the cached provider location.
            CQExceptionHandler.handleOrForwardException(ex, 1, providerLocation_);

        }
    }

    /*
     * Every new report must be saved to the DB. References to the parent query
     * definition and the named report format must be added to the report.
     */
    private void saveReport( Object param )
    {
        Report origReport = (Report) param;

        // Check the report and report format
        try
        {
            // Only an exception thrown during validation stops the save; its message is then
            // reported as an error event and nothing is written.
            validateReport(origReport);
        }
        catch ( Exception e )
        {
            ProviderOutputEventConstructionFactory.fireErrorEvent(null, 0, e.getMessage());
            return;
        }

        try
        {
            if ( origReport.getDbId() == 0 )
            {
                createNewReport(origReport);
                fireDataChangeEvent(origReport, false, false);
            }
            else
            { // otherwise, just save the modified reportformat reference
                saveExistingReport(origReport);
                fireDataChangeEvent(origReport, false, false);
            }
        }
        catch ( Exception ex )
        {
            ProviderOutputEventConstructionFactory.fireExceptionEvent(null, 0, ex);
        }
    }

    /*
     * Save all details of a new report.
     */
    private void createNewReport( Report report ) throws CQException,
        ProviderException
    {

        CQQueryResourceHelper cqqrHelper = new CQQueryResourceHelper(report);
        // The session comes from the report's own resource helper, not from the cached provider
        // location.
        CQSession cqSession = cqqrHelper.getCQSession();
        CQWorkSpaceMgr cqWorkSpaceMgr = cqSession.GetWorkSpace();

        // Resolving the parent id first also creates any local parent folders, so the report has a
        // database folder to be inserted into.
        long dbId = getDbIdOfParent(report, cqWorkSpaceMgr);
        CQReportDef reportDef = cqWorkSpaceMgr.BuildReportDef();
        reportDef.SetQueryDefPath(report.getRecordType(), report
            .getQueryDefPathName(), true);
        reportDef.SetReportFormatPath(report.getRecordType(), report
            .getReportFormatPathName(), false);
        // The returned id is stored on the report, so a later save of the same report takes the
        // update path in saveExistingReport.
        long newReportDbId = cqWorkSpaceMgr.InsertNewReportDef(report.getName(),
            dbId, reportDef);
        CQQueryFolder parent = (CQQueryFolder) report.getContainer();
        report.setModifiable(true);
        // The parent's workspace type is read after getDbIdOfParent, which may just have turned it
        // from local into public or personal.
        report.setWorkspaceType(parent.getWorkspaceType());
        report.setDbId(newReportDbId);
    }

    /*
     * Save just the report format pathname
     */
    private void saveExistingReport( Report report ) throws CQException,
        ProviderException
    {

        CQQueryResourceHelper cqqrHelper = new CQQueryResourceHelper(report);
        CQSession cqSession = cqqrHelper.getCQSession();
        CQWorkSpaceMgr cqWorkSpaceMgr = cqSession.GetWorkSpace();
        long dbId = report.getDbId();
        // The stored definition is loaded by the report's id, both paths are rewritten on it, and
        // UpdateReportDef writes it back under the same id.
        CQReportDef reportDef = cqWorkSpaceMgr.GetReportDefByDbId(dbId);
        reportDef.SetReportFormatPath(report.getRecordType(), report
            .getReportFormatPathName(), true);
        reportDef.SetQueryDefPath(report.getRecordType(), report
            .getQueryDefPathName(), false);
        cqWorkSpaceMgr.UpdateReportDef(dbId, reportDef);
    }

    private String convertSlash( String reportName )
    {
        StringBuffer text = new StringBuffer(""); //$NON-NLS-1$
        for ( int i = 0; i < reportName.length(); ++i )
        {
            String ch = String.valueOf(reportName.charAt(i));
            if ( ch.equals("/") ) //$NON-NLS-1$
            {
                text.append("\\"); //$NON-NLS-1$
            }
            else
                text.append(ch);
        }
        return text.toString();
    }

    /*
     * Saves a newly created distribution chart.
     */
    private void saveChart( Object param )
    {
        // The cast means any Chart that is not a DistributionChart raises an exception, which the
        // catch below reports.
        DistributionChart distChart = (DistributionChart) param;
        try
        {
            // Only a chart created in this session is written, through SaveUtil; for an already
            // stored chart nothing is written and no event is dispatched.
            if ( distChart.isCreated() )
                SaveUtil.save(distChart);
        }
        catch ( Exception ex )
        {
            ProviderOutputEventConstructionFactory.fireExceptionEvent(null, 0, ex);
        }

    }

    /**
     * Inserts the chart definition into the parent folder of the chart.
     * 
     * @param distChart
     * @throws CQException
     * @throws ProviderException
     */
    private void createNewDistributionChart( DistributionChart distChart )
        throws CQException, ProviderException
    {
        CQQueryResourceHelper cqqrHelper = new CQQueryResourceHelper(distChart);
        CQSession cqSession = cqqrHelper.getCQSession();

        CQWorkSpaceMgr workSpaceMgr = cqSession.GetWorkSpace();
        CQQueryDef chartDef = workSpaceMgr
            .GetChartDefByDbId(distChart.getDbId());

        long dbId = getDbIdOfParent(distChart, workSpaceMgr);

        long newChartDbId = workSpaceMgr.InsertNewChartDef(distChart.getName(),
            dbId, chartDef);

        CQQueryFolder parent = (CQQueryFolder) distChart.getContainer();
        distChart.setModifiable(true);
        distChart.setWorkspaceType(parent.getWorkspaceType());
        distChart.setDbId(newChartDbId);
    }

    private void createNewSQLQuery( CQFreeFormQuery freeForm )
        throws CQException, ProviderException
    {
        CQQueryResourceHelper cqqrHelper = new CQQueryResourceHelper(freeForm);
        CQSession cqSession = cqqrHelper.getCQSession();

        // The query definition is built from the free-form query using the session of the query's
        // own provider location.
        CQQueryDef cqQueryDef = QueryDefConstructionHelper.constructQueryDef(
            cqSession, freeForm);
        CQWorkSpaceMgr workSpaceMgr = cqSession.GetWorkSpace();
        long dbId = getDbIdOfParent(freeForm, workSpaceMgr);
        long newQueryDbId = workSpaceMgr.InsertNewQueryDef(freeForm.getName(),
            dbId, cqQueryDef);
        CQQueryFolder parent = (CQQueryFolder) freeForm.getContainer();
        freeForm.setModifiable(true);
        freeForm.setWorkspaceType(parent.getWorkspaceType());
        freeForm.setDbId(newQueryDbId);
        // runAtStartup is called on a query marked as default only after it has been stored and
        // has its new id.
        if ( freeForm.isDefault() )
        {
            freeForm.runAtStartup();
        }

    }

    private void updateExistingSQLQuery( CQFreeFormQuery freeForm )
        throws CQException, ProviderException
    {
        CQQueryResourceHelper cqqrHelper = new CQQueryResourceHelper(freeForm);
        CQSession cqSession = cqqrHelper.getCQSession();

        CQQueryDef cqQueryDef = QueryDefConstructionHelper.constructQueryDef(
            cqSession, freeForm);
        CQWorkSpaceMgr workSpaceMgr = cqSession.GetWorkSpace();
        // Replaces the definition stored under the query's current id; the parent folder is not
        // consulted, so the query stays where it is.
        workSpaceMgr.UpdateQueryDef(freeForm.getDbId(), cqQueryDef);
    }

    private void createNewParameterizedQuery( CQParameterizedQuery parameterizedQuery )
        throws CQException
    {

        // getCQSession reuses the cached provider location when one is set, and otherwise derives
        // it from this query.
        CQSession cqSession = getCQSession(parameterizedQuery);
        CQQueryDef cqQueryDef = QueryDefConstructionHelper.constructQueryDef(
            cqSession, parameterizedQuery);

        CQWorkSpaceMgr workSpaceMgr = cqSession.GetWorkSpace();
        long dbId = getDbIdOfParent(parameterizedQuery, workSpaceMgr);
        long newQueryDbId = workSpaceMgr.InsertNewQueryDef(parameterizedQuery.getName(),
            dbId, cqQueryDef);
        CQQueryFolder parent = (CQQueryFolder) parameterizedQuery.getContainer();
        parameterizedQuery.setModifiable(true);
        parameterizedQuery.setWorkspaceType(parent.getWorkspaceType());
        // Storing the new id makes the next save of this query take the update path in
        // updateExistingQuery.
        parameterizedQuery.setDbId(newQueryDbId);
    }

    private void updateExistingQuery( CQParameterizedQuery parameterizedQuery )
        throws CQException
    {

        CQSession cqSession = getCQSession(parameterizedQuery);
        CQQueryDef cqQueryDef = QueryDefConstructionHelper.constructQueryDef(
            cqSession, parameterizedQuery);

        CQWorkSpaceMgr workSpaceMgr = cqSession.GetWorkSpace();
        workSpaceMgr.UpdateQueryDef(parameterizedQuery.getDbId(), cqQueryDef);
    }

    /**
     * Returns the database id of the resource's folder, creating a local
     * folder in the workspace first. The container is assumed to be a
     * CQQueryFolder.
     * 
     * @param resource
     * @param workSpaceMgr
     * @return long
     */
    private long getDbIdOfParent( CQQueryResource resource,
        CQWorkSpaceMgr workSpaceMgr ) throws CQException
    {
        // Assumes the container is a CQQueryFolder; any other container fails the cast.
        CQQueryFolder parent = (CQQueryFolder) resource.getContainer();
        if ( parent.getWorkspaceType().equals(WorkspaceType.LOCAL_LITERAL) )
        {
            // A local parent and its local ancestors are created in the database and announced
            // first, so the id returned below is the new folder's. Example: for a query in local
            // folder B under public folder A, B is created under A's id, becomes public and gets
            // its own id, which is returned.
            createQueryFolder(parent, workSpaceMgr);
            fireDataChangeEvent(parent, false, false);
        }
        return parent.getDbId();
    }

    /*
     * Creates the folder in the workspace under its parent, creating local
     * ancestors first.
     */
    private void createQueryFolder( CQQueryFolder folder,
        CQWorkSpaceMgr workSpaceMgr ) throws CQException
    {
        // Every container up the chain must be a CQQueryFolder, otherwise the cast fails.
        CQQueryFolder parentNode = (CQQueryFolder) folder.getContainer();
        if ( parentNode.getWorkspaceType().equals(WorkspaceType.LOCAL_LITERAL) )
        {
            // The recursion climbs local ancestors first, so each parent has a database id before
            // its child is created under it, and it stops at the first non-local parent.
            createQueryFolder(parentNode, workSpaceMgr);
            fireDataChangeEvent(parentNode, false, false);
        }

        // The folder takes its parent's workspace type; when the parent is neither public nor
        // personal, nothing is created and the folder keeps its type and id.
        if ( parentNode.getWorkspaceType().equals(WorkspaceType.PUBLIC_LITERAL) )
        {
            // The second argument selects the public (1) or personal (2) workspace, matching the
            // branch taken.
            long dbid = workSpaceMgr.CreateWorkspaceFolder(0L, 1L, // public
                folder.getName(), parentNode.getDbId());
            folder.setWorkspaceType(WorkspaceType.PUBLIC_LITERAL);
            folder.setDbId(dbid);
        }
        else if ( parentNode.getWorkspaceType().equals(
            WorkspaceType.PERSONAL_LITERAL) )
        {
            long dbid = workSpaceMgr.CreateWorkspaceFolder(0L, 2L, // personal
                folder.getName(), parentNode.getDbId());
            folder.setWorkspaceType(WorkspaceType.PERSONAL_LITERAL);
            folder.setDbId(dbid);
        }
    }

    protected void fireDataChangeEvent( Object query, boolean save, boolean create )
    {
        // Every event reports the resource as neither created nor changed, so listeners treat it
        // as saved; it goes out through the shared dispatcher instance.
        QueryDataChangeEvent event = new QueryDataChangeEvent(query);
        event.setCreated(false);
        event.setChanged(false);
        QueryDataChangeDispatcher.getInstance().fireQueryDataChangeEvent(event);
    }

    /**
     * Get the CQSession
     * 
     * @param selection
     * @return CQSession
     */
    protected CQSession getCQSession( QueryResource selection )
    {
        // A cached location is reused; otherwise it is derived from the resource and kept for
        // later calls until selectionChanged clears it.
        if ( providerLocation_ == null )
        {
            QueryResourceDctHelper dctHelper = new QueryResourceDctHelper(selection);
            providerLocation_ = dctHelper.getProviderLocation();
        }
        // The casts require a ClearQuest provider location whose authentication is a CQAuth.
        CQAuth auth = (CQAuth) ((CQProviderLocation) providerLocation_).getAuthentication();
        return auth.getCQSession();
    }

    /**
     * Reselects and refreshes the given query in the active query list view.
     */
    public void refreshObjectSelected( Object selectedQuery )
    {
        // When no query list view is open in the active perspective, the refresh is skipped.
        PTQueryListView view = PTQueryListView.findInActivePerspective();
        // The object must be a QueryResource, or the cast fails.
        if ( view != null )
            view.changeSelectionAndRefresh((QueryResource) selectedQuery);
    }

    /**
     * Validate the report before saving it.
     * 
     */
    private boolean validateReport( Report report ) throws CQException,
        ProviderException
    {
        // The workspace manager and the provider location both come from the report's own helper;
        // ReportHelper makes the validity decision.
        CQQueryResourceHelper cqqrHelper = new CQQueryResourceHelper(report);
        CQSession cqSession = cqqrHelper.getCQSession();
        CQWorkSpaceMgr workSpaceMgr = cqSession.GetWorkSpace();

        ReportHelper reportHelper = new ReportHelper(report);
        ProviderLocation location = cqqrHelper.getProviderLocation();
        return reportHelper.validateBeforeSave(location, workSpaceMgr);
    }
}
