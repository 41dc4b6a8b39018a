package com.ibm.rational.clearquest.core.dctprovider.util;

import com.ibm.rational.clearquest.core.dctprovider.CQAuth;
import com.ibm.rational.clearquest.core.dctprovider.CQProviderLocation;
import com.ibm.rational.clearquest.core.dctprovider.DctproviderFactory;
import com.ibm.rational.clearquest.core.query.CQFreeFormQuery;
import com.ibm.rational.clearquest.core.query.CQParameterizedQuery;
import com.ibm.rational.clearquest.core.query.CQQuery;
import com.ibm.rational.clearquest.core.query.CQQueryFolder;
import com.ibm.rational.clearquest.core.query.CQQueryResource;
import com.ibm.rational.clearquest.core.query.WorkspaceType;
import com.ibm.rational.clearquest.core.query.chart.Chart;
import com.ibm.rational.clearquest.core.query.report.Report;
import com.ibm.rational.clearquest.core.query.report.util.CQReportHelper;
import com.ibm.rational.clearquest.core.query.util.CQQueryResourceHelper;
import com.ibm.rational.clearquest.core.query.util.QueryDataChangeDispatcher;
import com.ibm.rational.clearquest.core.query.util.QueryDataChangeEvent;
import com.ibm.rational.clearquest.core.query.util.QueryDefConstructionHelper;
import com.ibm.rational.dct.artifact.core.ProviderException;
import com.ibm.rational.dct.artifact.core.ProviderLocation;
import com.ibm.rational.dct.artifact.query.util.QueryResourceDctHelper;
import com.ibm.rational.dct.core.util.ArtifactJobManager;
import com.ibm.rational.dct.core.util.LoggerTracingEventConstructionFactory;
import com.ibm.rational.dct.core.util.ProviderOutputEventConstructionFactory;
import com.ibm.rational.query.core.QueryResource;
import com.ibm.rational.query.core.exception.QueryException;
import com.ibm.rational.query.core.helper.QueryFolderContainerHelper;
import com.rational.clearquest.cqjni.CQException;
import com.rational.clearquest.cqjni.CQQueryDef;
import com.rational.clearquest.cqjni.CQReportDef;
import com.rational.clearquest.cqjni.CQSession;
import com.rational.clearquest.cqjni.CQWorkSpaceMgr;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import org.eclipse.core.runtime.jobs.ILock;

public class SaveUtil {

	/**
	 * This is the class used as the job-manager lock key in save(Object, CQQueryFolder). Every
	 * caller that uses the same class shares the lock.
	 */
	private static Class LockClass = DctproviderFactory.eINSTANCE.createCQArtifactType().getClass();
	/**
	 * This method is used to notify a Chart about to be deleted.
	 * It caches the chart definition from the workspace on the chart.
	 * @param aChart
	 */
	private static void aboutToDelete(Chart aChart){
		try{
			CQQueryResourceHelper helper = new CQQueryResourceHelper(aChart);
			CQSession cqSession = helper.getCQSession();
			CQWorkSpaceMgr workspaceMgr = cqSession.GetWorkSpace();
			CQQueryDef qdef = workspaceMgr.GetChartDefByDbId(aChart.getDbId());
			aChart.setCQQueryDef(qdef);
		}catch(ProviderException ex){

		}catch(CQException ce){

		}
	}

	/**
	 * This method is used to notify a Report about to be deleted.  It fixes
	 * unresolved resource references of the report.
	 * @param report
	 */
	private static void aboutToDelete(Report report){

		CQReportHelper reportHelper = new CQReportHelper(report);
		ProviderLocation providerLocation = reportHelper.getProviderLocation();
		reportHelper.fixUnresolvedResourceReferences(providerLocation);

	}


	/**
	 * This method is used to notify a CQQueryFolder about to be deleted. It
	 * notifies every resource contained in the folder.
	 *
	 * @param aQueryFolder
	 */
	private static void aboutToDelete(CQQueryFolder aQueryFolder) {
		QueryFolderContainerHelper helper = new QueryFolderContainerHelper(
				aQueryFolder);
		List resources = helper.getQueryResources();
		for (Iterator i = resources.iterator(); i.hasNext();) {
			Object qr = i.next();
			aboutToDelete(qr);
		}
	}

	/**
	 * This method is used to notify a resource about to be deleted.
	 * @param resource
	 *            com.ibm.rational.query.core.QueryResource
	 */
	public static void aboutToDelete(Object resource) {

		// A folder only forwards the notification to its contents and returns. Charts and reports
		// are not exclusive checks, so an object that is both gets both notifications.
		if (resource instanceof CQQueryFolder) {
			aboutToDelete((CQQueryFolder) resource);
			return;
		}
		if (resource instanceof Chart){
			aboutToDelete((Chart)resource);
		}
		if (resource instanceof Report){
			aboutToDelete((Report)resource);
		}

	}

	public static void aboutToUndoDelete(Object resource) {
			if (resource instanceof CQQueryResource){
				CQQueryResource queryResource = (CQQueryResource)resource;
				// Undoing a delete turns the resource back into a new, unsaved one. dbId 0 is what
				// every save path takes as "create" rather than "update".
				queryResource.setDbId(0);
				queryResource.setCreated(true);
			}
			// Folders are marked LOCAL so that a later save re-creates them in the workspace.
			// Their children are reset the same way, recursively.
			if (resource instanceof CQQueryFolder) {
				aboutToUndoDelete((CQQueryFolder) resource);
				return;
			}

	}

	private static void aboutToUndoDelete(CQQueryFolder aQueryFolder){
		aQueryFolder.setWorkspaceType(WorkspaceType.LOCAL_LITERAL);
		QueryFolderContainerHelper helper = new QueryFolderContainerHelper(aQueryFolder);
		List resources = helper.getQueryResources();
		for (Iterator i = resources.iterator(); i.hasNext();){
			Object qr = i.next();
			aboutToUndoDelete(qr);
		}
	}

	/**
	 * This method is used to notify a resource about to be saved. It
	 * currently does nothing.
	 *
	 * @param resource
	 *            com.ibm.rational.query.core.QueryResource
	 */
	public static void aboutToSave(Object resource) {


	}

	/**
	 * This method is used to create a new CQQueryFolder
	 *
	 * @param newFolder
	 * @param workspaceMgr
	 * @throws CQException
	 */
	private static void createQueryFolder(CQQueryFolder newFolder,
			CQWorkSpaceMgr workspaceMgr) throws CQException {
		CQQueryFolder parentFolder = (CQQueryFolder) newFolder.getContainer();

		// A local parent has no workspace id yet, so ancestors are created first, recursively up
		// to the nearest public or personal folder. The parent's workspace type is read again
		// afterwards, because the recursive call changes it.
		if (parentFolder.getWorkspaceType().equals(WorkspaceType.LOCAL_LITERAL)) {
			createQueryFolder(parentFolder, workspaceMgr);
			fireDataChangeEvent(parentFolder, false, false);
		}

		if (parentFolder.getWorkspaceType().equals(WorkspaceType.PUBLIC_LITERAL)) {
			// The second argument picks the workspace area: 1 is used for a public parent and 2
			// for a personal one. The new folder inherits the parent's type. If the parent is
			// still neither type, nothing is created and the folder keeps its old dbId.
			long dbId = workspaceMgr.CreateWorkspaceFolder(0, (long) 1,
					newFolder.getName(), parentFolder.getDbId());
			newFolder.setWorkspaceType(WorkspaceType.PUBLIC_LITERAL);
			newFolder.setDbId(dbId);
		} else if (parentFolder.getWorkspaceType().equals(WorkspaceType.PERSONAL_LITERAL)) {
			long dbId = workspaceMgr.CreateWorkspaceFolder(0, (long) 2,
					newFolder.getName(), parentFolder.getDbId());
			newFolder.setWorkspaceType(WorkspaceType.PERSONAL_LITERAL);
			newFolder.setDbId(dbId);
		}
	}

	/**
	 * This method is used to fire data change events for model elements
	 *
	 * @param resource
	 * @param isCreated
	 * @param isChanged
	 */
	private static void fireDataChangeEvent(Object resource, boolean isCreated,
			boolean isChanged) {
		QueryDataChangeEvent dataChangeEvent = new QueryDataChangeEvent(resource);
		dataChangeEvent.setCreated(isCreated);
		dataChangeEvent.setChanged(isChanged);
		QueryDataChangeDispatcher dispatcher = QueryDataChangeDispatcher
				.getInstance();
		dispatcher.fireQueryDataChangeEvent(dataChangeEvent);
	}

	/**
	 * This method is used to retrieve a CQWorkSpaceMgr from a CQQueryResource
	 *
	 * @param resource
	 * @return com.rational.clearquest.cqjni.CQWorkSpaceMgr
	 */
	private static CQWorkSpaceMgr getWorkSpaceMgr(CQQueryResource resource) {
		// This returns null if the session or workspace cannot be obtained. Callers such as
		// validateReport treat null as an invalid workspace.
		CQWorkSpaceMgr cqWorkspaceMgr = null;
		CQSession cqSession = null;
		try {
			CQQueryResourceHelper helper = new CQQueryResourceHelper(resource);
			cqSession = helper.getCQSession();
			cqWorkspaceMgr = cqSession.GetWorkSpace();
		} catch (ProviderException pe) {
		} catch (CQException ce) {

		}
		return cqWorkspaceMgr;
	}

	private static ProviderLocation getProviderLocation(CQQueryResource resource){
		CQQueryResourceHelper helper = new CQQueryResourceHelper(resource);
		return helper.getProviderLocation();
	}


	/**
	 * This method is used to retrieve a CQQueryDef from a Report model object
	 *
	 * @param resource
	 * @param cqWorkSpaceMgr
	 * @return com.rational.clearquest.cqjni.CQQueryDef
	 */
	private static CQQueryDef getCQQueryDef(Report resource,
			CQWorkSpaceMgr cqWorkSpaceMgr) {
		CQQueryDef queryDef = null;
		CQReportDef reportDef = null;
		try {
			// The report is first looked up by its query path. If that fails and the report is
			// already stored (dbId > 0), the query it was saved with is used instead. The result
			// is null if both lookups fail.
			queryDef = cqWorkSpaceMgr.GetQueryDef(resource.getQueryDefPathName());
		} catch (CQException cqe) {
			// fall back to the query def referenced by the stored report def
			if (resource.getDbId() > 0) {
				try {
					reportDef = cqWorkSpaceMgr.GetReportDefByDbId(resource
							.getDbId());
					queryDef = cqWorkSpaceMgr.GetQueryDefByDbId(reportDef
							.GetQueryDefId());
				} catch (CQException cqe1) {
				} finally {
					// The report def is detached whether or not the query-def lookup succeeded.
					if (reportDef != null)
						reportDef.detach();
				}
			}
		}
		return queryDef;
	}


	private static CQQueryDef getCQQueryDef(Chart resource, CQWorkSpaceMgr cqWorkSpaceMgr) throws CQException{
		LoggerTracingEventConstructionFactory.fireLoggerTracingEvent("Executing a chart... workSpaceMgr.GetChartDefByDbId()", null);
		// A chart that is changed or created may already carry an in-memory definition, for
		// example one cached by aboutToDelete. That definition is used unless it is missing or
		// detached; otherwise the stored chart is read by dbId.
		if (resource.isChanged()||resource.isCreated()){
			CQQueryDef qdef = resource.getCQQueryDef();
			if (qdef==null||qdef.isDetached()){
				qdef = cqWorkSpaceMgr.GetChartDefByDbId(resource.getDbId());
			}
			return qdef;
		}
		return cqWorkSpaceMgr.GetChartDefByDbId(resource.getDbId());
	}

	/**
	 * This method is used to retrieve the dbId of an existing CQQueryFolder
	 * model object and also called to create a new CQQueryFolder
	 *
	 * @param queryFolder
	 * @param workspaceMgr
	 * @return
	 * @throws CQException
	 */
	private static long getDbIdOfFolder(CQQueryFolder queryFolder,
			CQWorkSpaceMgr workspaceMgr) throws CQException {

		if (queryFolder.getWorkspaceType().equals(WorkspaceType.LOCAL_LITERAL)) {
			createQueryFolder(queryFolder, workspaceMgr);
			fireDataChangeEvent(queryFolder, false, false);
		}
		return queryFolder.getDbId();
	}

	/**
	 * This method is used to save a chart definition to a workspace
	 *
	 * @param resource
	 * @param parent
	 */
	private static void save(Chart resource, CQQueryFolder parent) {
		try {

			CQWorkSpaceMgr cqWorkspaceMgr = getWorkSpaceMgr(resource);
			CQQueryDef queryDef = getCQQueryDef(resource, cqWorkspaceMgr);
			long parentId = getDbIdOfFolder(parent, cqWorkspaceMgr);
			long dbId = cqWorkspaceMgr.InsertNewChartDef(resource.getName(),
					parentId, queryDef);
			resource.setModifiable(true);
			resource.setWorkspaceType(parent.getWorkspaceType());
			resource.setDbId(dbId);
			fireDataChangeEvent(resource, false, false);
		} catch (Exception ce) {
			// On failure the chart is marked changed with dbId 0, so it is treated as unsaved.
			// getCQQueryDef will then reuse its cached definition instead of loading one by id.
			resource.setChanged(true);
			resource.setDbId(0);
			ProviderOutputEventConstructionFactory.fireExceptionEvent(null,0,ce);
			return;
		}finally{
			// This runs on success and on failure. A chart that got a positive dbId drops its
			// cached query def. After a failure the dbId was reset to 0, so the cached definition
			// is kept for a later retry.
			if(resource.getDbId()>0){
				resource.setCQQueryDef(null);
			}
		}
	}

	private static void save(CQQueryFolder saveFolder, CQQueryFolder parent){
		try {
			// Only a folder that was never saved and is still local is written. Any other folder
			// is a no-op here, including its children.
			if (saveFolder.getDbId() == 0) {
				if (saveFolder.getWorkspaceType().equals(WorkspaceType.LOCAL_LITERAL)){
					CQQueryResourceHelper queryResourceHelper = new CQQueryResourceHelper(saveFolder);
					CQSession cqSession = queryResourceHelper.getCQSession();
					CQWorkSpaceMgr workSpaceMgr = cqSession.GetWorkSpace();
					createQueryFolder(saveFolder, workSpaceMgr);
					fireDataChangeEvent(saveFolder, false, false);
					QueryFolderContainerHelper helper = new QueryFolderContainerHelper(saveFolder);
					List resources = sortFolderResourcesForSave(helper.getQueryResources());
					Iterator i = resources.iterator();
					while(i.hasNext()){
						Object res = i.next();
						if (isValid(res))
							save(res,saveFolder);
						else{
							invalidResourceError(res);
							// Invalid children are removed from the sorted copy only after an
							// error event has been fired. The folder's own contents are not
							// changed.
							i.remove();
						}
					}
				}
			}
		}catch (Exception ce) {
			ProviderOutputEventConstructionFactory.fireExceptionEvent(null,0,ce);
		}
	}

	/**
	 * This method saves a resource into its containing folder.
	 * @param newResource
	 */
	public static void save(CQQueryResource newResource){
		CQQueryFolder queryFolder =  (CQQueryFolder)newResource.getContainer();
		save(newResource, queryFolder);
	}
	/**
	 * This method is used to determine
	 * what kind of model object is being saved and calling the corresponding
	 * save method
	 *
	 * @param newObject
	 * @param parentFolder
	 */
	public static void save(Object newObject, CQQueryFolder parentFolder) {
		// Every save is serialized on one lock keyed by the CQArtifactType implementation class. A
		// nested save of a folder's children reenters through this method. That works because
		// Eclipse ILock locks are reentrant for the owning thread. The finally block releases the
		// lock even if a save throws.
		ILock lock = ArtifactJobManager.getJobManager().getLock(LockClass);
		try{
			lock.acquire();

			if (newObject instanceof CQQueryFolder) {
				save((CQQueryFolder) newObject, parentFolder);
			} else if (newObject instanceof Chart) {
				save((Chart) newObject, parentFolder);
			} else if (newObject instanceof Report) {
				save((Report) newObject, parentFolder);
			} else if (newObject instanceof CQParameterizedQuery) {
				saveParameterizedQuery((CQParameterizedQuery) newObject,
						parentFolder);
			} else if (newObject instanceof CQFreeFormQuery) {
				saveSQLQuery((CQFreeFormQuery) newObject, parentFolder);
			}
		}finally{
			lock.release();
		}
	}

	 /** This method is used to create a new Report model object into
	 * the Workspace
	 * @param report
	 * @param parentFolder
	 */
	private static void createNewReport(Report report, CQQueryFolder parentFolder) throws CQException, ProviderException{

		CQQueryResourceHelper queryResourceHelper = new CQQueryResourceHelper(parentFolder);
		CQSession cqSession = queryResourceHelper.getCQSession();
		CQWorkSpaceMgr	workSpaceMgr = cqSession.GetWorkSpace();
		// If the parent folder is still local, this creates it and its local ancestors before the
		// child is inserted under its dbId.
		long parentId = getDbIdOfFolder(parentFolder, workSpaceMgr);
		CQReportDef reportDef = workSpaceMgr.BuildReportDef();
		// The boolean flags on the two Set...Path calls are passed in opposite order to those in
		// saveExistingReport.
		reportDef.SetQueryDefPath(report.getRecordType(),report.getQueryDefPathName(), true);
		reportDef.SetReportFormatPath(report.getRecordType(),report.getReportFormatPathName(), false);
		long dbId = workSpaceMgr.InsertNewReportDef(report.getName(), parentId, reportDef);
		report.setModifiable(true);
		report.setWorkspaceType(parentFolder.getWorkspaceType());
		report.setDbId(dbId);
	}

	private static void saveExistingReport(Report report) throws CQException, ProviderException{

		CQQueryResourceHelper resourceHelper = new CQQueryResourceHelper(report);
		CQSession cqSession = resourceHelper.getCQSession();
		CQWorkSpaceMgr workSpaceMgr = cqSession.GetWorkSpace();
		//retrieve the stored report definition
		CQReportDef reportDef = workSpaceMgr.GetReportDefByDbId(report.getDbId());
		reportDef.SetReportFormatPath(report.getRecordType(),report.getReportFormatPathName(),true);
		reportDef.SetQueryDefPath(report.getRecordType(),report.getQueryDefPathName(),false);
		workSpaceMgr.UpdateReportDef(report.getDbId(), reportDef);
	}

	/**
	 * This method is used to save a Report model object to the Workspace
	 * @param report
	 * @param parentFolder
	 */
	private static void save(Report report, CQQueryFolder parentFolder){
		try{
			// A report that fails validation is skipped without an event. An exception thrown
			// during validation is reported as an error message instead.
			if(!validateReport(report,parentFolder)) return;
		}catch(Exception e){
			ProviderOutputEventConstructionFactory.fireErrorEvent(null,0,e.getMessage());
		    return;
		}

		try{
			// dbId 0 means the report was never stored, so it is inserted into the parent folder.
			// Any other id updates the stored definition in place.
			if (report.getDbId() == 0) {
				createNewReport(report,parentFolder );
				fireDataChangeEvent(report, false, false);

			}else{
				saveExistingReport(report);
				fireDataChangeEvent(report, false, false);
			}
		}catch (Exception ce){
			// A failed save leaves the report marked changed, so it is still seen as dirty.
			report.setChanged(true);
			ProviderOutputEventConstructionFactory.fireExceptionEvent(null,0,ce);
		}
	}

	/**
	 *  This method is use to help in checking to see if a Report can be saved
	 *  into a right side parent,
	 *
	 * @param report
	 * @param parentFolder
	 * @return
	 */
	public static boolean validateReport(Report report, CQQueryFolder parentFolder){
		if(report == null)return false;
		//If the ws is invalid then return false
		CQWorkSpaceMgr workspaceMgr = getWorkSpaceMgr(parentFolder);
		if(workspaceMgr == null)return false;
		//If the query def cannot be found return false
		//This method is actually finding the query def in the ws
		CQQueryDef queryDef = getCQQueryDef(report, workspaceMgr);
		if(queryDef == null)return false;
	    // The query def and the workspace manager are needed only to check that the query exists,
	    // so they are detached right away.
	    queryDef.detach();
		workspaceMgr.detach();
		//Check to see if the report format exists at the ProviderLocation
		ProviderLocation providerLocation;
		boolean locationValid = true;
		try{
			providerLocation = getProviderLocation(parentFolder);
			QueryResource qr = null;
			// The report is valid only if its report format can be found at the parent's provider
			// location. A QueryException also counts as invalid.
			qr = providerLocation.getQueryList().getQueryResource(report.getReportFormatPathName());
			locationValid = (qr != null);
		}catch(QueryException qe){
			return false;
		}
		return locationValid;
	}


	 /**
	 * This method is used to save a Parameterized Query model object
	 * @param parameterizedQuery
	 * @param parentFolder
	 */
	private static void saveParameterizedQuery(CQParameterizedQuery parameterizedQuery, CQQueryFolder parentFolder){
		try{
			if (parameterizedQuery.getDbId() == 0) {
				createNewParameterizedQuery(parameterizedQuery,parentFolder );
				fireDataChangeEvent(parameterizedQuery, false, false);

			}else{

				updateExistingQuery(parameterizedQuery);
				fireDataChangeEvent(parameterizedQuery, false, false);
			}
		}catch (CQException ce){
			QueryResourceDctHelper queryResourceDctHelper = new QueryResourceDctHelper(parameterizedQuery);
			ProviderLocation providerLocation = queryResourceDctHelper.getProviderLocation();
			// Only CQException is handled here. Other runtime exceptions go up to the locking
			// caller.
			CQExceptionHandler.handleOrForwardException(ce, 1, providerLocation);
		}
	}

	 /** This method is used to create a new Query model object into
	 * the Workspace
	 * @param parameterizedQuery
	 * @param parentFolder
	 */
	private static void createNewParameterizedQuery(CQParameterizedQuery parameterizedQuery, CQQueryFolder parentFolder) throws CQException{
		CQSession cqSession = getCQSession(parameterizedQuery);
		CQQueryDef queryDef = QueryDefConstructionHelper.constructQueryDef(cqSession, parameterizedQuery);
		CQWorkSpaceMgr	workSpaceMgr = cqSession.GetWorkSpace();
		long parentId = getDbIdOfFolder(parentFolder, workSpaceMgr);
		long dbId = workSpaceMgr.InsertNewQueryDef(parameterizedQuery.getName(), parentId, queryDef);
		// The workspace type is taken from the query's own container, not from parentFolder. The
		// two are expected to be the same folder.
		CQQueryFolder queryFolder = (CQQueryFolder)parameterizedQuery.getContainer();
		parameterizedQuery.setModifiable(true);
		parameterizedQuery.setWorkspaceType(queryFolder.getWorkspaceType());
		parameterizedQuery.setDbId(dbId);
	}

	 /** This method is used to update an existing Query model object back into
	 * the Workspace
	 * @param parameterizedQuery
	 */
	private static void updateExistingQuery(CQParameterizedQuery parameterizedQuery) throws CQException{
		CQSession cqSession = getCQSession(parameterizedQuery);
		CQQueryDef queryDef = QueryDefConstructionHelper.constructQueryDef(cqSession, parameterizedQuery);
		CQWorkSpaceMgr	workSpaceMgr = cqSession.GetWorkSpace();
		workSpaceMgr.UpdateQueryDef(parameterizedQuery.getDbId(), queryDef);
	}

	/**
	 * This method is used to save a SQL based model object back to
	 * into to the Workspace
	 * @param freeFormQuery
	 * @param parentFolder
	 */
	private static void saveSQLQuery(CQFreeFormQuery freeFormQuery, CQQueryFolder parentFolder){
		try{
			if (freeFormQuery.getDbId() == 0) {
				createNewSQLQuery(freeFormQuery, parentFolder);
				fireDataChangeEvent(freeFormQuery, false, false);
		    } else {
				updateExistingSQLQuery(freeFormQuery);
				fireDataChangeEvent(freeFormQuery, false, false);
			}
		}catch (Exception ce){
			ProviderOutputEventConstructionFactory.fireExceptionEvent(null,0,ce);
		}
	}

	 /**
	 * This method is used to create a new SQL based Query model object
	 * into the Workspace
	 * @param freeFormQuery
	 * @param parentFolder
	 */
	private static void createNewSQLQuery(CQFreeFormQuery freeFormQuery, CQQueryFolder parentFolder) throws CQException, ProviderException{

		CQQueryResourceHelper queryResourceHelper = new CQQueryResourceHelper(freeFormQuery);
		CQSession cqSession = queryResourceHelper.getCQSession();
		CQQueryDef queryDef = QueryDefConstructionHelper.constructQueryDef(cqSession, freeFormQuery);
		CQWorkSpaceMgr	workSpaceMgr = cqSession.GetWorkSpace();
		long parentId = getDbIdOfFolder(parentFolder, workSpaceMgr);
		long dbId = workSpaceMgr.InsertNewQueryDef(freeFormQuery.getName(), parentId, queryDef);
		CQQueryFolder queryFolder = (CQQueryFolder)freeFormQuery.getContainer();
		freeFormQuery.setModifiable(true);
		freeFormQuery.setWorkspaceType(queryFolder.getWorkspaceType());
		freeFormQuery.setDbId(dbId);
	    // A default query is run once right after it is first created.
	    if (freeFormQuery.isDefault()){
	    	freeFormQuery.runAtStartup();
	    }
	}

	   /**
	 * This method is used to save an existing SQL based Query model object
	 * into the Workspace
	 * @param freeFormQuery
	 */
	private static void updateExistingSQLQuery(CQFreeFormQuery freeFormQuery) throws CQException, ProviderException{
		CQQueryResourceHelper queryResourceHelper = new CQQueryResourceHelper(freeFormQuery);
		CQSession cqSession = queryResourceHelper.getCQSession();
		CQQueryDef queryDef = QueryDefConstructionHelper.constructQueryDef(cqSession, freeFormQuery);
		CQWorkSpaceMgr	workSpaceMgr = cqSession.GetWorkSpace();
		workSpaceMgr.UpdateQueryDef(freeFormQuery.getDbId(), queryDef);

	}

	 /**
	 * This method is used to retrieve the CQSession associated
	 * with the provider location of a resource
	 * @param resource
	 * @return
	 */
	public static CQSession getCQSession(QueryResource resource){
		QueryResourceDctHelper queryResourceDctHelper = new QueryResourceDctHelper(resource);
		ProviderLocation providerLocation = queryResourceDctHelper.getProviderLocation();
		// The casts assume the resource's provider location is a ClearQuest location with CQAuth
		// authentication. Otherwise a ClassCastException is thrown.
		CQProviderLocation cqProviderLocation = (CQProviderLocation)providerLocation;
		CQAuth auth = (CQAuth)(cqProviderLocation.getAuthentication());
		return auth.getCQSession();
	}

	private static boolean isValid(Object res){
		if (res instanceof CQQueryResource)
			return ((CQQueryResource)res).isValid();
		return false;
	}
	private static void invalidResourceError(Object res){
		String message = com.ibm.rational.clearquest.core.dctprovider.impl.Messages.getString("CQArtifactTypeHolderImpl.missingArtifactError");//$NON-NLS-1$
		if (res instanceof CQQueryResource){
			CQQueryResource qres = (CQQueryResource)res;
			// The resource path is put on the line before the generic missing-artifact message.
			message = qres.getPathName()+'\n'+message;
		}
		ProviderOutputEventConstructionFactory.fireErrorEvent(null,0, message);
	}
	/**
	 * Sorts a list of query resources, placing folders and queries in front of
	 * the other resource types, so that folders and queries
	 * are saved to the workspace before the other resources.
	 * @param resources unprocessed list of query resources.
	 */
	private static List sortFolderResourcesForSave(List resources){
		//separate out local folders and queries
		List sortedResources = new ArrayList();
		List localFolders = new ArrayList();
		List localQueryDefs = new ArrayList();
		for (Iterator iter=resources.iterator(); iter.hasNext();){
			// Every element is cast to CQQueryResource. Any other element type throws
			// ClassCastException, which save(CQQueryFolder, ...) catches and reports.
			CQQueryResource qr = (CQQueryResource)iter.next();
			if (qr instanceof CQQueryFolder)
				localFolders.add(qr);
			else if (qr instanceof CQQuery)
				localQueryDefs.add(qr);
			else
				sortedResources.add(qr);
		}

		//add local folders then local queries to front of list
		sortedResources.addAll(0, localQueryDefs);
		// Inserting folders at index 0 after the queries puts folders first, then queries, then
		// everything else. Charts and reports inside a new folder can then find their folder and
		// source query already in the workspace when they are saved.
		sortedResources.addAll(0, localFolders);
		return sortedResources;
	}

}
