/*
 * Supplies the provider-specific pieces that the generic query-list UI requests through
 * IQueryExtension: item-provider adapter factories, a sorter and filters, actions with their menu
 * and toolbar order, and handlers for double-click, Ctrl+S, login change, logout, startup and
 * workbench close. Most hooks build new objects on each call and cast generic location, folder or
 * query arguments to CQ subtypes, so they expect this provider's objects. The constructor resets
 * the shared QueryDataChangeDispatcher and registers listeners that later receive the event fired
 * when a parameterized query is copied into a folder. Refresh and re-sort run through
 * CQPTExecuteQueryAction, and export picks one of two job types.
 */
package com.ibm.rational.clearquest.ui.query;

import com.ibm.rational.clearquest.core.dctprovider.CQArtifact;
import com.ibm.rational.clearquest.core.dctprovider.CQProviderLocation;
import com.ibm.rational.clearquest.core.dctprovider.provider.DctproviderItemProviderAdapterFactory;
import com.ibm.rational.clearquest.core.dctprovider.util.CQSessionHelper;
import com.ibm.rational.clearquest.core.dctprovider.util.RetrieveQueryUtil;
import com.ibm.rational.clearquest.core.query.CQDisplayField;
import com.ibm.rational.clearquest.core.query.CQParameterizedQuery;
import com.ibm.rational.clearquest.core.query.CQQuery;
import com.ibm.rational.clearquest.core.query.CQQueryFactory;
import com.ibm.rational.clearquest.core.query.CQQueryFolder;
import com.ibm.rational.clearquest.core.query.CQQueryList;
import com.ibm.rational.clearquest.core.query.CQQueryResource;
import com.ibm.rational.clearquest.core.query.filter.util.CQFilterResourceConstructionUtil;
import com.ibm.rational.clearquest.core.query.operandconstraint.provider.CQOperandconstraintItemProvider;
import com.ibm.rational.clearquest.core.query.report.Report;
import com.ibm.rational.clearquest.core.query.util.ChangedQueryResourceStore;
import com.ibm.rational.clearquest.core.query.util.CQQueryResourceHelper;
import com.ibm.rational.clearquest.core.query.util.QueryDataChangeDispatcher;
import com.ibm.rational.clearquest.core.query.util.QueryDataChangeEvent;
import com.ibm.rational.clearquest.ui.export.CQExportRecordsMenuAction;
import com.ibm.rational.clearquest.ui.job.ExportQueryResultJob;
import com.ibm.rational.clearquest.ui.job.ExportQueryResultJobInterface;
import com.ibm.rational.clearquest.ui.job.ExportQueryResultUIJob;
import com.ibm.rational.clearquest.ui.job.StartupActionJob;
import com.ibm.rational.clearquest.ui.job.StartupActionJobChangeListener;
import com.ibm.rational.clearquest.ui.prefs.CQGlobalPreferencesUtil;
import com.ibm.rational.clearquest.ui.prefs.CQReportingPrefsUtil;
import com.ibm.rational.clearquest.ui.query.action.CQChangeMastershipAction;
import com.ibm.rational.clearquest.ui.query.action.CQFreeFormQueryViewAction;
import com.ibm.rational.clearquest.ui.query.action.CQImportQueryAction;
import com.ibm.rational.clearquest.ui.query.action.CQMastershipAction;
import com.ibm.rational.clearquest.ui.query.action.CQPTRenameQueryAction;
import com.ibm.rational.clearquest.ui.query.action.CQQueryListActionContributionItem;
import com.ibm.rational.clearquest.ui.query.action.CQRevertQueryAction;
import com.ibm.rational.clearquest.ui.query.action.CQSaveQueryAsAction;
import com.ibm.rational.clearquest.ui.query.action.ConvertParameterizedToSQLQueryAction;
import com.ibm.rational.clearquest.ui.query.action.RunAtStartupQueryAction;
import com.ibm.rational.clearquest.ui.query.action.SaveAllQueryAction;
import com.ibm.rational.clearquest.ui.query.action.SaveAllQueryOnShutdownAction;
import com.ibm.rational.clearquest.ui.query.action.SaveQueryAction;
import com.ibm.rational.clearquest.ui.query.action.SaveQueryToFileSystem;
import com.ibm.rational.clearquest.ui.query.action.SaveResultSetToFileAction;
import com.ibm.rational.clearquest.ui.query.chart.provider.CQChartItemProviderAdapterFactory;
import com.ibm.rational.clearquest.ui.query.filter.CQPTFilterItemProviderAdapterFactory;
import com.ibm.rational.clearquest.ui.query.filter.CQSaveQueryViewerFilter;
import com.ibm.rational.clearquest.ui.query.provider.CQPTQueryItemProviderAdapterFactory;
import com.ibm.rational.clearquest.ui.query.report.provider.CQReportItemProviderAdapterFactory;
import com.ibm.rational.clearquest.ui.query.util.CloseResultsViewOnQueryDelete;
import com.ibm.rational.clearquest.ui.query.wizard.CQEditQueryObjectAction;
import com.ibm.rational.clearquest.ui.report.CQReportView;
import com.ibm.rational.clearquest.ui.report.util.ReportViewUtil;
import com.ibm.rational.clearquest.ui.report.wizard.CQEditReportObjectAction;
import com.ibm.rational.clearquest.ui.util.CQSessionUIHelper;
import com.ibm.rational.clearquest.ui.workspace.acls.ChangePermissionAction;
import com.ibm.rational.common.ui.internal.emfcommandhelper.TreeViewActionBarContributor;
import com.ibm.rational.common.ui.internal.tree.RenameObjectAction;
import com.ibm.rational.dct.artifact.core.Artifact;
import com.ibm.rational.dct.artifact.core.ProviderException;
import com.ibm.rational.dct.artifact.core.ProviderLocation;
import com.ibm.rational.dct.artifact.query.util.QueryResourceDctHelper;
import com.ibm.rational.dct.artifact.query.util.QueryResourceInfo;
import com.ibm.rational.dct.core.util.ArtifactJobManager;
import com.ibm.rational.dct.ui.job.ExportQueryResultJobInfo;
import com.ibm.rational.dct.ui.querylist.IQueryExtension;
import com.ibm.rational.dct.ui.querylist.QueryListActionContributionItem;
import com.ibm.rational.dct.ui.queryresult.QueryResultView;
import com.ibm.rational.dct.ui.util.QueryResultsViewUtil;
import com.ibm.rational.query.core.DisplayField;
import com.ibm.rational.query.core.ParameterizedQuery;
import com.ibm.rational.query.core.Query;
import com.ibm.rational.query.core.QueryFolder;
import com.ibm.rational.query.core.QueryList;
import com.ibm.rational.query.core.QueryResource;
import com.ibm.rational.query.core.SortType;
import com.ibm.rational.query.core.filter.Filter;
import com.ibm.rational.query.core.sqloperandconstraint.provider.SqloperandconstraintItemProviderAdapterFactory;
import com.ibm.rational.query.ui.action.ExecuteQueryAction;
import com.ibm.rational.report.ui.ExportCodePage;
import com.rational.clearquest.cqjni.CQException;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.Vector;

import org.eclipse.core.runtime.Platform;
import org.eclipse.core.runtime.jobs.Job;
import org.eclipse.emf.common.notify.impl.AdapterFactoryImpl;
import org.eclipse.emf.edit.domain.EditingDomain;
import org.eclipse.jface.action.Action;
import org.eclipse.jface.action.MenuManager;
import org.eclipse.jface.action.Separator;
import org.eclipse.jface.viewers.TreeViewer;
import org.eclipse.jface.viewers.ViewerFilter;
import org.eclipse.jface.viewers.ViewerSorter;
import org.eclipse.swt.SWT;
import org.eclipse.swt.events.KeyEvent;
import org.eclipse.swt.widgets.Tree;
import org.eclipse.swt.widgets.TreeColumn;
import org.eclipse.ui.IActionBars;

public class CQQueryExtension implements IQueryExtension {
	public CQQueryExtension() {
		QueryDataChangeListener queryDataChangeListener = new QueryDataChangeListener();
		// Clears every listener on the shared singleton dispatcher before registering, so
		// constructing another instance drops listeners that any code added earlier and leaves
		// these two registered, the local change listener first and then the one that reacts to
		// query deletion.
		QueryDataChangeDispatcher.getInstance().removeAllListeners();
		QueryDataChangeDispatcher.getInstance().addListener(
				queryDataChangeListener);
		QueryDataChangeDispatcher.getInstance().addListener(
				CloseResultsViewOnQueryDelete.getInstance());
	}

	/**
	 * This method retrieves the DataCodePage from provider and returns.
	 */
	public ExportCodePage getDataCodePage(ProviderLocation location) {
		// The cast requires a CQProviderLocation; a location from another provider throws
		// ClassCastException here.
		return CQSessionUIHelper.getDataCodePage((CQProviderLocation) location);
	}

	/**
	 * Return a list any other adapter factories.
	 */
	public List getOtherItemProviderFactories() {
		// Each call builds a new Vector and new factories, chart first and then report, so callers
		// may modify the returned list without affecting later calls.
		List otherAdapterFactories = new Vector();
		otherAdapterFactories.add(new CQChartItemProviderAdapterFactory());
		otherAdapterFactories.add(new CQReportItemProviderAdapterFactory());
		return otherAdapterFactories;
	}

	/**
	 * This method creates the ItemProviderAdapter for gettings the ProviderLocation.
	 */
	public AdapterFactoryImpl createProviderItemProviderFactory() {
		return new DctproviderItemProviderAdapterFactory();
	}

	public AdapterFactoryImpl createQueryItemProviderFactory() {
		return new CQPTQueryItemProviderAdapterFactory();
	}

	public AdapterFactoryImpl createFilterItemProviderFactory() {
		return new CQPTFilterItemProviderAdapterFactory();
	}

	public AdapterFactoryImpl createOperandConstraintItemProviderFactory() {
		return new CQOperandconstraintItemProvider();
	}

	public AdapterFactoryImpl createSqlOperandConstrainItemProviderFactory() {
		return new SqloperandconstraintItemProviderAdapterFactory();
	}

	public ViewerSorter createViewerSorter() {
		return new CQQueryViewerSorter();
	}
	
	/**
	 * The returned filter, defined in this package, hides provider locations that have no
	 * authentication object and shows every other element.
	 */
	public ViewerFilter createViewerFilter() {
		return new CQQueryViewerFilter ();
	}

	/**
	 * This method creates Execute Query Action.
	 */
	public ExecuteQueryAction createExecuteQueryAction() {
		return new CQPTExecuteQueryAction();
	}

	/**
	 * returning the list of query specific action contribution item for the
	 * query list tree menu.
	 * @return java.util.List
	 */
	public List createProviderMenuActions() {
		return new Vector();
	}

	/**
	 * This method returns the default directory defined in Preferences
	 */
	public String getDefaultExportDirectory() {
		String directory = CQGlobalPreferencesUtil
				.getStringPreference("ExportDefaultDirectory"); //$NON-NLS-1$
		// The platform separator is appended only when the stored path is non-empty and does not
		// already end with it: with separator '/', "/tmp/out" becomes "/tmp/out/", "/tmp/out/" is
		// unchanged, and an empty preference stays empty rather than becoming "/".
		char separator = System.getProperty("file.separator").charAt(0); //$NON-NLS-1$
		if (directory.length() > 0 && directory.charAt(directory.length() - 1) != separator)
			directory += separator;

		return directory;
	}
	
	/**
	 * Creates the tree view context menu items placed before the editing actions.
	 */
	public List createContextMenuContributionItemsBeforeEditingActions(
			EditingDomain editingDomain) {
		// List order is menu order: edit query, edit report, new query, new report, new folder,
		// then a closing separator that divides this group from the items placed after it.
		List contributionItems = new Vector();
		contributionItems.add(new QueryListActionContributionItem(
				new CQEditQueryObjectAction()));
		contributionItems.add(new QueryListActionContributionItem(
				new CQEditReportObjectAction()));
		contributionItems.add(new QueryListActionContributionItem(
				new NewQueryAction()));
		
		contributionItems.add(new QueryListActionContributionItem(
				new NewReportAction()));

		contributionItems.add(new QueryListActionContributionItem(
				new NewFolderAction(editingDomain)));
		contributionItems.add(new Separator());
		return contributionItems;
	}

	public List createContextMenuContributionItemsAfterEditingActions() {
		List contributionItems = new Vector();
		SaveQueryAction saveQueryAction = new SaveQueryAction();
		CQSaveQueryAsAction saveAsQueryAction = new CQSaveQueryAsAction();
		CQRevertQueryAction revertQueryAction = new CQRevertQueryAction();
		ChangePermissionAction permissionAction = new ChangePermissionAction();
		CQFolderRefreshAction refreshAction = new CQFolderRefreshAction();

		// Menu order is refresh, permissions, save, save as, revert and save all; separators then
		// split run-at-startup, export and import, mastership and the SQL submenu into their own
		// groups.
		contributionItems.add(new QueryListActionContributionItem(refreshAction));	
		contributionItems.add(new QueryListActionContributionItem(
				permissionAction));
		contributionItems.add(new QueryListActionContributionItem(
				saveQueryAction));
		contributionItems.add(new QueryListActionContributionItem(
				saveAsQueryAction));
		contributionItems.add(new QueryListActionContributionItem(
				revertQueryAction));
		contributionItems.add(new QueryListActionContributionItem(
				new SaveAllQueryAction()));
		contributionItems.add(new Separator());
		contributionItems.add(new QueryListActionContributionItem(
				new RunAtStartupQueryAction()));
		contributionItems.add(new Separator());

		contributionItems.add(new QueryListActionContributionItem(
				new CQExportRecordsMenuAction()));
		contributionItems.add(new QueryListActionContributionItem(
				new CQImportQueryAction()));
		contributionItems.add(new QueryListActionContributionItem(
				new SaveQueryToFileSystem()));

		// This one is added as it stands, not wrapped in a QueryListActionContributionItem like
		// its neighbours.
		contributionItems.add(new SaveResultSetToFileAction());
		contributionItems.add(new Separator());

		contributionItems.add(new QueryListActionContributionItem(
				new CQMastershipAction()));
		contributionItems.add(new QueryListActionContributionItem(
				new CQChangeMastershipAction()));
		contributionItems.add(new Separator());

		// The submenu label comes from the message bundle, so a missing key shows as the key
		// wrapped in '!'; its two items use the CQ contribution-item wrapper instead of the
		// generic one.
		MenuManager menuManager = new MenuManager(
				CQQueryMessages.getString("CQQueryExtension.SQL")); //$NON-NLS-1$
		menuManager.add(new CQQueryListActionContributionItem(
				new ConvertParameterizedToSQLQueryAction()));
		menuManager.add(new CQQueryListActionContributionItem(
				new CQFreeFormQueryViewAction()));
		contributionItems.add(menuManager);
		contributionItems.add(new Separator());
		return contributionItems;
	}

	/**
	 * This method creates rename object action.
	 */
	public RenameObjectAction createRenameObjectAction(Tree tree,
			EditingDomain editingDomain) {
		return new CQPTRenameQueryAction(tree, editingDomain);
	}

	/**
	 * This method contributes the Actions related to provider e.g. New Query,
	 * New Report, New Folder.
	 */
	public TreeViewActionBarContributor createTreeViewActionBarContributor(
			EditingDomain editingDomain, IActionBars actionBars) {
		return new CQPTQueryListViewActionBarContributor(editingDomain,
				actionBars);
	}

	/**
	 * This method informs that multiple objects cannot be selected in Tree View.
	 */
	public boolean allowMultiSelectInTreeViewer() {
		return false;
	}

	/**
	 * This method handles the Double Click Event in Tree Viewer
	 */
	public void handleDoubleClickEvent(Object obj) {
		// A new handler is built for each double-click from the clicked object, so no handler
		// state carries over between clicks.
		CQDoubleClickEventHandler doubleClickEventHandler = new CQDoubleClickEventHandler(
				obj);
		doubleClickEventHandler.handleDoubleClickEvent();
	}

	/**
	 * This method creates new Folder
	 */
	public QueryFolder createNewFolder(Object container, String newFolderName) {
		// The container must be a CQQueryFolder or the cast throws; the new folder is added to it
		// before any location lookup.
		CQQueryFolder containerQueryFolder = (CQQueryFolder) container;
		CQQueryFolder queryFolder = CQQueryFactory.eINSTANCE
				.createCQQueryFolder();
		queryFolder.setName(newFolderName);
		containerQueryFolder.getQueryResource().add(queryFolder);
		QueryResourceDctHelper helper = new QueryResourceDctHelper(
				containerQueryFolder);
		// The provider location is resolved from the container; when none is found the folder
		// keeps no provider location info but is still returned.
		ProviderLocation location = helper.getProviderLocation();
		if (location != null)
			queryFolder.setProviderLocationInfo(location.getName());

		// Same flags as the parameterized-query copy made below: dbId 0, created true, changed
		// false.
		queryFolder.setDbId(0);
		queryFolder.setCreated(true);
		queryFolder.setChanged(false);
		return queryFolder;
	}

	/**
	 * This method returns the viewer filter for save as query dialog.
	 */
	public ViewerFilter createSaveQueryViewerFilter() {
		return new CQSaveQueryViewerFilter();
	}

	/**
	 * This method returns the initial selection before the new browse dialog is
	 * opened.
	 */
	public Object getInitialSelectionForSaveQueryDialog(QueryList queryList) {
		// Requires the list to hold at least one top-level resource; on an empty list get(0)
		// throws instead of returning null.
		return queryList.getQueryResource().get(0);
	}

	/**
	 * This method returns the object of type QueryList to display in tree
	 * viewer of Save As Query dialog.
	 */
	public Object getSaveQueryTreeViewerInput(QueryList queryList) {
		return queryList;// returns the queryList object.
	}

	public boolean canResolveArtifact(Artifact artifact) {
		// Any artifact that is not a CQArtifact fails the cast. An artifact is resolvable only
		// when its dbid attribute is non-null, and a ProviderException from the lookup is treated
		// the same as a missing dbid.
		CQArtifact cqArtifact = (CQArtifact) artifact;
		try {
			if (cqArtifact.getAttribute("dbid") != null) { //$NON-NLS-1$
				return true;
			}
			return false;
		} catch (ProviderException e) {
			return false;
		}
	}

	public void addParameterizedQueryToContainer(Object container,
			ParameterizedQuery parameterizedQuery) {
		CQParameterizedQuery cqParameterizedQuery = CQQueryFactory.eINSTANCE
				.createCQParameterizedQuery();
		cqParameterizedQuery.setName(CQQueryResourceHelper.createUniqueName((QueryFolder) container, parameterizedQuery.getName()));
		cqParameterizedQuery.setProvider(parameterizedQuery.getProvider());
		cqParameterizedQuery.setType(parameterizedQuery.getType());
		cqParameterizedQuery.setServerLocation(parameterizedQuery.getServerLocation());
		cqParameterizedQuery.setProviderLocationInfo(parameterizedQuery
				.getProviderLocationInfo());
		// The copy starts with dbId 0, created true and not default; its own changed flag stays
		// false even though the event fired below is marked as changed.
		cqParameterizedQuery.setCreated(true);
		cqParameterizedQuery.setChanged(false);
		cqParameterizedQuery.setDbId(0);
		cqParameterizedQuery.setDefault(false);

		// Each source filter is passed through createCQFilter and appended in source order, so the
		// copy holds CQ filter objects rather than the source's own.
		for (Iterator i = parameterizedQuery.getFilterResourceSet()
				.getFilterResource().iterator(); i.hasNext();) {
			cqParameterizedQuery.getFilterResourceSet().getFilterResource().add(
					CQFilterResourceConstructionUtil
							.createCQFilter((Filter) i.next()));
		}
		// The display fields are converted the same way, so the copy shows the same columns.
		for (Iterator i = parameterizedQuery.getDisplayFieldSet()
				.getDisplayField().iterator(); i.hasNext();) {
			// Only field, title and show are carried over; any other display-field settings of the
			// source are not copied.
			DisplayField displayField = (DisplayField) i.next();
			CQDisplayField cqDisplayField = CQQueryFactory.eINSTANCE.createCQDisplayField();
			cqDisplayField.setField(displayField.getField());
			cqDisplayField.setTitle(displayField.getTitle());
			cqDisplayField.setShow(displayField.isShow());
			cqParameterizedQuery.getDisplayFieldSet().getDisplayField().add(cqDisplayField);
		}

		// The copy joins the folder before the event fires, so listeners registered in the
		// constructor see it already in place.
		CQQueryFolder queryFolder = (CQQueryFolder) container;
		queryFolder.getQueryResource().add(cqParameterizedQuery);
		QueryDataChangeEvent event = new QueryDataChangeEvent(cqParameterizedQuery);
		event.setChanged(true);
		QueryDataChangeDispatcher.getInstance().fireQueryDataChangeEvent(event);

	}

	public void saveOnWorkbenchCloseEvent(ProviderLocation providerLocation) {
		// The confirmation dialog is always requested before every changed query in the location's
		// query list is saved, and the return code of performAction is discarded here.
		SaveAllQueryOnShutdownAction saveAllQueryAction = new SaveAllQueryOnShutdownAction(providerLocation
				.getQueryList());
		saveAllQueryAction.showConfirmationDialog(true);
		saveAllQueryAction.performAction(providerLocation.getQueryList());
	}

	/**
	 * This method creates import action.
	 */
	public Action createImportAction(ProviderLocation providerLocation) {
		return new CQImportQueryAction();
	}

	/**
	 * This method creates export action.
	 */
	public Action createExportAction(ProviderLocation providerLocation) {
		return new SaveQueryToFileSystem();
	}

	/**
	 * This method contributes the Tool Bar Actions.
	 */
	public List createProviderToolBarActions(EditingDomain editingDomain) {
		List actions = new Vector();
		actions.add(new NewQueryAction());
		actions.add(new NewReportAction());
		actions.add(new NewFolderAction(editingDomain));
		actions.add(new Separator());
		actions.add(new CQPTExecuteQueryAction());
		actions.add(new Separator());
		actions.add(new SaveQueryAction());
		actions.add(new SaveAllQueryAction());
		actions.add(new Separator());
		return actions;
	}

	/**
	 * This method contributes the actions before the Editing Actions.
	 */
	public List createMenuActionsBeforeEditingActions(EditingDomain editingDomain) {
		List menuActionsBeforeEditingActions = new Vector();
		menuActionsBeforeEditingActions.add(new NewQueryAction());
		menuActionsBeforeEditingActions.add(new NewReportAction());
		menuActionsBeforeEditingActions.add(new NewFolderAction(editingDomain));
		return menuActionsBeforeEditingActions;
	}

	/**
	 * This method handles the Login Change Event
	 */
	public int handlePreLoginChangeEvent(ProviderLocation providerLocation) {
		// Login change and logout both go through the same save prompt, so they return the same 0
		// or 1 codes.
		return handlePreLogoutOrLoginChangeEvent(providerLocation);
	}

	/**
	 * This method handles the Logout Event
	 */
	public int handlePreLogoutEvent(ProviderLocation providerLocation) {
		return handlePreLogoutOrLoginChangeEvent(providerLocation);
	}

	/**
	 * Offers to save changed queries; returns 0 to continue, 1 to cancel.
	 */
	private int handlePreLogoutOrLoginChangeEvent(ProviderLocation providerLocation) {
		// Locations of other providers, or ones with no query list loaded, skip the prompt
		// entirely and return 0.
		if (providerLocation instanceof CQProviderLocation
				&& ((CQProviderLocation) providerLocation).getQueryList() != null) {
			SaveAllQueryAction saveAllQueryAction = new SaveAllQueryAction();
			saveAllQueryAction.showConfirmationDialog(true);
			int returnCode = saveAllQueryAction.performAction(providerLocation
					.getQueryList());
			// Only a 0 result clears the store's changed-resource entries kept under this
			// location's name; any other code leaves them in place and returns 1.
			if (returnCode == 0) {
				ChangedQueryResourceStore.getInstance().clearChangedQueryResource(
						providerLocation.getName());
				return 0;
			}
			return 1;
		}
		return 0;
	}

	private void handleStartupRemoteReportInvocation(ProviderLocation providerLocation)
	{
		CQQueryList cqQueryList = (CQQueryList) providerLocation.getQueryList();
		List startupDbIdList = cqQueryList.getStartupDbId();
		if (startupDbIdList == null || startupDbIdList.size() == 0) {
			return;
		}
		List startupDbIdListCopy = new ArrayList(startupDbIdList);
		for (Iterator i = startupDbIdListCopy.iterator(); i.hasNext();) {
			String startupQueryDbId = (String) i.next();
			RetrieveQueryUtil retrieveQueryUtil = new RetrieveQueryUtil(
					providerLocation);
			QueryResourceInfo queryResourceInfo = null;
			try {
				queryResourceInfo = retrieveQueryUtil.createQueryResourceInfo(
						cqQueryList, startupQueryDbId);
			} catch (ProviderException e) {
				e.printStackTrace();
			} catch (CQException e) {
				e.printStackTrace();
			}
			if (queryResourceInfo != null)
			{
				QueryResource queryResource = queryResourceInfo.getQueryResourceReference();
				if (queryResource instanceof Report)
				{
					Report report = (Report) queryResource;
					String REMOTE_REPORTING_HOST = CQReportingPrefsUtil.getStringPreference("REMOTE_REPORTING_HOST");
					CQReportView reportView = ReportViewUtil.getInstance().getReportView(
							queryResourceInfo, providerLocation);
					String url = "http://www.ibm.com";
					reportView.showReport(url);
					reportView.setQueryResource(queryResourceInfo);
					
				}
			}
		}
				
		return;
		
	}
	
	/**
	 * This method executes the query present in QueryList object, whose
	 * execOnStart property has been set.
	 */
	public void performOperationOnStartup(ProviderLocation providerLocation) {
		StartupActionJob startupActionJob = new StartupActionJob(
				providerLocation);
		// The listener is attached before scheduling so it cannot miss the job's state changes; a
		// delay of 0 queues the job to run as soon as the job manager allows, on a background
		// thread.
		startupActionJob
				.addJobChangeListener(new StartupActionJobChangeListener());
		startupActionJob.schedule(0);
	}

	/**
	 * This method re-executes query, given QueryResourceInfo object, in SAME
	 * query or result view
	 */
	public void refreshQuery(QueryResourceInfo queryInfo,
			ProviderLocation providerLocation) {

		Query query = (Query) queryInfo.getQueryResource();
		// Only CQ query resources with a known location are re-run; anything else returns silently
		// without refreshing.
		if (query != null && providerLocation != null
				&& query instanceof CQQueryResource) {
			CQPTExecuteQueryAction executeQueryAction = new CQPTExecuteQueryAction();
			executeQueryAction.executeQuery(queryInfo, (CQQuery) query, providerLocation);

		}
	}

	/**
	 * This method shows the handleKeyPressed functionality of SaveQueryAction.
	 */
	public void handleKeyPressed(KeyEvent event, Object selectedObject) {

		// Handles Ctrl+S.
		if ((event.stateMask == SWT.CTRL) && event.character == 's') {
			// Runs only when the modifier mask is exactly Ctrl and the character is a lowercase
			// 's'; Ctrl combined with Shift or Alt fails the equality test. The selected object is
			// handed to the save action without a type check here.
			SaveQueryAction saveQueryAction = new SaveQueryAction();
			saveQueryAction.performAction(selectedObject);
		}
	}

	/**
	 * This method re-executes the query in the SAME query & result view,
	 * sorted by the given column.
	 */
	public void refreshQuery(QueryResourceInfo queryInfo, Query copyOfOriginalQuery,
			ProviderLocation providerLocation, int column, SortType sortType) {

		com.ibm.rational.query.core.QueryResource query = queryInfo
				.getQueryResource();

		// Same guard as the two-argument refresh: a non-CQ resource or a null location does
		// nothing. copyOfOriginalQuery may be null, as the four-argument overload passes.
		if (query != null && providerLocation != null
				&& query instanceof CQQueryResource) {
		
			CQProviderLocation cqProviderLocation = (CQProviderLocation) providerLocation;
			
			QueryResultView resultView = QueryResultsViewUtil.getInstance()
					.getQueryResultsView(queryInfo, providerLocation);

			// Example: with the icon column shown and a click on view column 3, the query is
			// sorted on column 2; a click on column 0 is passed through unchanged as 0.
			boolean isIconColumnUsed = isIconColumnUsed(resultView,
					providerLocation);

			// the icon column is not part of the query, so shift the sort column
			if (isIconColumnUsed && column > 0)
				column--;

			CQPTExecuteQueryAction executeQueryAction = new CQPTExecuteQueryAction();
			executeQueryAction.executeQuery(queryInfo, (CQQuery) query,
					(CQQuery) copyOfOriginalQuery, providerLocation, column, sortType);
		}
	}

	private boolean isIconColumnUsed(QueryResultView resultView,
			ProviderLocation providerLocation) {
		// Without a results view there is no icon column to allow for.
		if (resultView == null)
			return false;
		
		TreeViewer treeViewer = (TreeViewer) resultView.getTreeViewer();
		Tree tree = treeViewer.getTree();
		TreeColumn[] columns = tree.getColumns();

		// With fewer than two columns there is no index 1 where an icon column could sit.
		if (columns.length <= 1)
			return false;

		// The icon column counts only when the second column's header has no text and multisite is
		// activated on the location, which must be a CQProviderLocation for the cast; a titled
		// second column or multisite off gives false.
		if (columns[1].getText().equals("")
				&& ((CQProviderLocation) providerLocation)
						.isMultisiteActivated()) {
			return true;
		}
		return false;
	}

	public void refreshQuery(QueryResourceInfo queryInfo,
			ProviderLocation providerLocation, int column, SortType sortType) {
		// Delegates with no original-query copy, so the sorting refresh receives null for it.
		refreshQuery(queryInfo, null, providerLocation, column, sortType);
	}

	public Job createExportQueryResultJob(ExportQueryResultJobInfo jobInfo) {

		ProviderLocation location = jobInfo.getProviderLocation();
		// Returns null rather than a job when the connection check fails, so callers must handle a
		// missing job.
		if (!CQSessionHelper.verifyConnection(location))
			return null;
		
		// The artifact type is derived from the original query's type and stored in jobInfo before
		// either job type is built, since both are constructed from the same jobInfo.
		jobInfo.setArtifactType(location.getArtifactType(jobInfo.getOriginalQuery().getType()));
		ExportQueryResultJobInterface exportJob = null;

		// Locations whose job manager supports multiple cursors get ExportQueryResultJob, all
		// others ExportQueryResultUIJob; both are returned through a cast to Job, so each must
		// extend it.
		if (ArtifactJobManager.getJobManager().supportsMultipleCursors(location))
			exportJob = new ExportQueryResultJob(jobInfo);
		else
			exportJob = new ExportQueryResultUIJob(jobInfo);
		return (Job)exportJob;
	}
	
	public Action createNewReportAction(QueryResultView resultView) {
		// On any OS other than win32 no action is created and null is returned, so callers must
		// allow for a missing action.
		if (Platform.getOS().equals("win32"))
			return new QueryResultNewReportAction (resultView);
		else
			return null;

	}


}
