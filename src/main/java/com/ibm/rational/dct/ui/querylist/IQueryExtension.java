/*
 * Defines the hooks a problem-tracking provider implements to customise the query tree and query
 * results. They fall into groups: EMF item-provider factories for providers, queries, filters and
 * operand constraints; tree behaviour such as multi-select, filters, sorters, double-click and key
 * handling; and menu, toolbar, import, export and report actions. There are also lifecycle
 * callbacks for startup, logout, login change and workbench close, plus three refreshQuery
 * overloads that rerun a query for a provider location.
 */
package com.ibm.rational.dct.ui.querylist;

import com.ibm.rational.common.ui.internal.emfcommandhelper.TreeViewActionBarContributor;
import com.ibm.rational.common.ui.internal.tree.RenameObjectAction;
import com.ibm.rational.dct.artifact.core.Artifact;
import com.ibm.rational.dct.artifact.core.ProviderLocation;
import com.ibm.rational.dct.artifact.query.util.QueryResourceInfo;
import com.ibm.rational.dct.ui.job.ExportQueryResultJobInfo;
import com.ibm.rational.dct.ui.queryresult.QueryResultView;
import com.ibm.rational.query.core.ParameterizedQuery;
import com.ibm.rational.query.core.Query;
import com.ibm.rational.query.core.QueryFolder;
import com.ibm.rational.query.core.QueryList;
import com.ibm.rational.query.core.SortType;
import com.ibm.rational.query.ui.action.ExecuteQueryAction;
import com.ibm.rational.report.ui.ExportCodePage;

import java.util.List;

import org.eclipse.core.runtime.jobs.Job;
import org.eclipse.emf.common.notify.impl.AdapterFactoryImpl;
import org.eclipse.emf.edit.domain.EditingDomain;
import org.eclipse.jface.action.Action;
import org.eclipse.jface.viewers.ViewerFilter;
import org.eclipse.jface.viewers.ViewerSorter;
import org.eclipse.swt.events.KeyEvent;
import org.eclipse.swt.widgets.Tree;
import org.eclipse.ui.IActionBars;

public interface IQueryExtension {
	public AdapterFactoryImpl createProviderItemProviderFactory();

	public AdapterFactoryImpl createQueryItemProviderFactory();

	public AdapterFactoryImpl createFilterItemProviderFactory();

	public AdapterFactoryImpl createOperandConstraintItemProviderFactory();

	public AdapterFactoryImpl createSqlOperandConstrainItemProviderFactory();

	/**
	 * Item-provider factories beyond the five dedicated creators above.
	 */
	public List getOtherItemProviderFactories();

	public boolean allowMultiSelectInTreeViewer();

	public TreeViewActionBarContributor createTreeViewActionBarContributor(
			EditingDomain editingDomain, IActionBars actionBar);

	public ExecuteQueryAction createExecuteQueryAction();

	public RenameObjectAction createRenameObjectAction(Tree tree,
			EditingDomain editingDomain);

	public ViewerFilter createViewerFilter();

	public ViewerSorter createViewerSorter();

	/**
	 * List of context menu actions that are specific to the Problem tracking
	 * view.
	 */
	public List createProviderMenuActions();

	public List createProviderToolBarActions(EditingDomain editingDomain);

	public void handleDoubleClickEvent(Object selectedObject);

	/**
	 * Makes a folder of the given type under the given parent in the query tree.
	 */
	public QueryFolder createNewFolder(Object parent, String type);

	public Action createNewReportAction(QueryResultView queryResultView);

	public ViewerFilter createSaveQueryViewerFilter();

	/**
	 * The save-query dialog uses this together with createSaveQueryViewerFilter and
	 * getSaveQueryTreeViewerInput to set up its tree.
	 */
	public Object getInitialSelectionForSaveQueryDialog(
			QueryList masterQueryList);

	public boolean canResolveArtifact(Artifact artifact);

	/**
	 *returns null if code pages are not supported
	 */
	public ExportCodePage getDataCodePage(ProviderLocation location);

	public String getDefaultExportDirectory();

	public Object getSaveQueryTreeViewerInput(QueryList masterQueryList);

	public void addParameterizedQueryToContainer(Object typeSelected,
			ParameterizedQuery parameterizedQuery);

	public void saveOnWorkbenchCloseEvent(ProviderLocation location);

	public Action createImportAction(ProviderLocation location);

	public Action createExportAction(ProviderLocation location);

	/**
	 * Context-menu items placed before the standard editing actions. The next method supplies
	 * those placed after them.
	 */
	public List createContextMenuContributionItemsBeforeEditingActions(
			EditingDomain editingDomain);

	public List createContextMenuContributionItemsAfterEditingActions();

	/**
	 * Called before a location logs out. The int result is returned to the caller, which decides
	 * what it means.
	 */
	public int handlePreLogoutEvent(ProviderLocation location);

	public int handlePreLoginChangeEvent(ProviderLocation location);

	public void performOperationOnStartup(ProviderLocation location);

	public void refreshQuery(QueryResourceInfo queryResourceInfo,
			ProviderLocation location);

	public void handleKeyPressed(final KeyEvent e, final Object selectedObject);

	/**
	 * Refresh variant that also takes a result chunk size and a sort order. The overload below
	 * additionally names the Query to run.
	 */
	public void refreshQuery(QueryResourceInfo queryResourceInfo,
			ProviderLocation location, int resultChunk, SortType sortType);

	public void refreshQuery(QueryResourceInfo queryResourceInfo,
			Query query, ProviderLocation location, int resultChunk,
			SortType sortType);

	/**
	 * Builds the background job that exports query results described by jobInfo.
	 */
	public Job createExportQueryResultJob(ExportQueryResultJobInfo jobInfo);
}
