/*
 * Shows the results of a query as a multi-column tree in an Eclipse view, with a toolbar, a view
 * menu, a selection-driven context menu, a paging bar and a status line. createPartControl builds
 * the viewer, actions, menus, drag and drop and layout, and most other methods need the widgets it
 * creates. Logging in goes through setCurrentLocation and handleLoginChange, which enable the
 * create actions and the link item. setQuery then records the executed query and enables the
 * result actions. Columns come from a column profile or from the query's fields, rows from
 * dataList_ under a root NodeType, and child rows are loaded when a node is expanded.
 * handleLoginFailure, disposeAllObjects and dispose reset the shared state (currentLocation_,
 * queryInfo_, dataList_, currentColumns).
 */
package com.ibm.rational.dct.ui.queryresult;

import com.ibm.rational.common.ui.internal.WorkbenchUtils;
import com.ibm.rational.dct.artifact.core.ActionSeparator;
import com.ibm.rational.dct.artifact.core.ActionSubMenu;
import com.ibm.rational.dct.artifact.core.ActionWidget;
import com.ibm.rational.dct.artifact.core.Artifact;
import com.ibm.rational.dct.artifact.core.ArtifactType;
import com.ibm.rational.dct.artifact.core.Associable;
import com.ibm.rational.dct.artifact.core.Attribute;
import com.ibm.rational.dct.artifact.core.Authentication;
import com.ibm.rational.dct.artifact.core.AuthenticationException;
import com.ibm.rational.dct.artifact.core.CoreFactory;
import com.ibm.rational.dct.artifact.core.EditableObject;
import com.ibm.rational.dct.artifact.core.Provider;
import com.ibm.rational.dct.artifact.core.ProviderException;
import com.ibm.rational.dct.artifact.core.ProviderLocation;
import com.ibm.rational.dct.artifact.query.util.QueryResourceInfo;
import com.ibm.rational.dct.core.internal.settings.ColumnInfo;
import com.ibm.rational.dct.core.internal.settings.ColumnProfile;
import com.ibm.rational.dct.core.internal.settings.SavedSelection;
import com.ibm.rational.dct.core.internal.settings.SettingsFactory;
import com.ibm.rational.dct.core.util.DataChangeEvent;
import com.ibm.rational.dct.core.util.DataChangeEventDispatcher;
import com.ibm.rational.dct.core.util.INonModalDialogEventListener;
import com.ibm.rational.dct.core.util.IRefreshSelectionEventListener;
import com.ibm.rational.dct.core.util.LoggingUtil;
import com.ibm.rational.dct.core.util.NonModalDialogEventDispatcher;
import com.ibm.rational.dct.core.util.ProviderLocationChangeDispatcher;
import com.ibm.rational.dct.core.util.ProviderLocationChangeEvent;
import com.ibm.rational.dct.core.util.ProviderOutputEventConstructionFactory;
import com.ibm.rational.dct.ui.ActionExtensionProvider;
import com.ibm.rational.dct.ui.AssociationExtensionProvider;
import com.ibm.rational.dct.ui.DataList;
import com.ibm.rational.dct.ui.IQueryResultViewLinkProvider;
import com.ibm.rational.dct.ui.IRefreshOutput;
import com.ibm.rational.dct.ui.InfopopExtension;
import com.ibm.rational.dct.ui.ProblemTrackingUIPlugin;
import com.ibm.rational.dct.ui.SelectionListenerExtensionInvoker;
import com.ibm.rational.dct.ui.TableTreeViewerCopyAction;
import com.ibm.rational.dct.ui.ViewPartCloseEvent;
import com.ibm.rational.dct.ui.actions.WrappedAction;
import com.ibm.rational.dct.ui.actions.WrappedActionFactory;
import com.ibm.rational.dct.ui.querylist.IQueryExtension;
import com.ibm.rational.dct.ui.querylist.PTQueryListView;
import com.ibm.rational.dct.ui.querylist.QueryExtensionUtil;
import com.ibm.rational.dct.ui.queryresult.actions.ActivateProblemsViewAction;
import com.ibm.rational.dct.ui.queryresult.actions.CollapseAllAction;
import com.ibm.rational.dct.ui.queryresult.actions.ConfigColumnsAction;
import com.ibm.rational.dct.ui.queryresult.actions.ContextMenuAction;
import com.ibm.rational.dct.ui.queryresult.actions.ExpandSelectedAction;
import com.ibm.rational.dct.ui.queryresult.actions.ExportQueryResultAction;
import com.ibm.rational.dct.ui.queryresult.actions.PrintQueryResultAction;
import com.ibm.rational.dct.ui.queryresult.actions.QueryAction;
import com.ibm.rational.dct.ui.queryresult.actions.RefreshAction;
import com.ibm.rational.dct.ui.queryresult.actions.ShowInQueryNavigatorViewAction;
import com.ibm.rational.dct.ui.queryresult.actions.SingleRefreshAction;
import com.ibm.rational.dct.ui.queryresult.actions.TestAction;
import com.ibm.rational.dct.ui.queryresult.savequery.SaveQueryAsAction;
import com.ibm.rational.dct.ui.util.ColumnUtil;
import com.ibm.rational.dct.ui.util.RefreshSelectionEventDispatcher;
import com.ibm.rational.query.core.FreeFormQuery;
import com.ibm.rational.query.core.Query;
import com.ibm.rational.query.core.QueryResource;
import com.ibm.rational.query.core.SortType;

import java.text.MessageFormat;
import java.util.ArrayList;
import java.util.Collection;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;

import org.eclipse.core.runtime.IAdaptable;
import org.eclipse.core.runtime.IConfigurationElement;
import org.eclipse.core.runtime.IExtension;
import org.eclipse.core.runtime.IExtensionPoint;
import org.eclipse.core.runtime.IExtensionRegistry;
import org.eclipse.core.runtime.Platform;
import org.eclipse.emf.common.util.BasicEList;
import org.eclipse.emf.common.util.EList;
import org.eclipse.emf.common.util.WrappedException;
import org.eclipse.emf.edit.ui.dnd.LocalTransfer;
import org.eclipse.jface.action.Action;
import org.eclipse.jface.action.ContributionItem;
import org.eclipse.jface.action.IAction;
import org.eclipse.jface.action.IContributionItem;
import org.eclipse.jface.action.IMenuListener;
import org.eclipse.jface.action.IMenuManager;
import org.eclipse.jface.action.MenuManager;
import org.eclipse.jface.action.Separator;
import org.eclipse.jface.action.ToolBarManager;
import org.eclipse.jface.resource.ImageDescriptor;
import org.eclipse.jface.viewers.AbstractTreeViewer;
import org.eclipse.jface.viewers.ISelection;
import org.eclipse.jface.viewers.ISelectionChangedListener;
import org.eclipse.jface.viewers.IStructuredSelection;
import org.eclipse.jface.viewers.ITreeViewerListener;
import org.eclipse.jface.viewers.SelectionChangedEvent;
import org.eclipse.jface.viewers.StructuredSelection;
import org.eclipse.jface.viewers.TableLayout;
import org.eclipse.jface.viewers.TreeExpansionEvent;
import org.eclipse.jface.viewers.TreeViewer;
import org.eclipse.swt.SWT;
import org.eclipse.swt.custom.SashForm;
import org.eclipse.swt.dnd.Clipboard;
import org.eclipse.swt.dnd.DND;
import org.eclipse.swt.dnd.Transfer;
import org.eclipse.swt.events.SelectionAdapter;
import org.eclipse.swt.events.SelectionEvent;
import org.eclipse.swt.graphics.Image;
import org.eclipse.swt.layout.FormAttachment;
import org.eclipse.swt.layout.FormData;
import org.eclipse.swt.layout.FormLayout;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Display;
import org.eclipse.swt.widgets.Menu;
import org.eclipse.swt.widgets.Shell;
import org.eclipse.swt.widgets.ToolBar;
import org.eclipse.swt.widgets.ToolItem;
import org.eclipse.swt.widgets.Tree;
import org.eclipse.swt.widgets.TreeColumn;
import org.eclipse.ui.IActionBars;
import org.eclipse.ui.IViewPart;
import org.eclipse.ui.IWorkbenchPage;
import org.eclipse.ui.IWorkbenchPart;
import org.eclipse.ui.PartInitException;
import org.eclipse.ui.actions.ActionFactory;
import org.eclipse.ui.PlatformUI;
import org.eclipse.ui.part.ViewPart;
import org.eclipse.ui.views.properties.IPropertySheetPage;
import org.eclipse.ui.views.properties.PropertySheetPage;
import org.osgi.framework.Bundle;

/**
 * Tree view of query results that also listens for tree expansion, refresh-selection requests and
 * non-modal dialog open/close events, and acts as the refresh target and generic view for other
 * components.
 */
public class QueryResultView extends ViewPart implements ITreeViewerListener, IRefreshSelectionEventListener,
		INonModalDialogEventListener, IRefreshOutput, IGenericView
{
	
	/**
	 * Id used by showInActivePerspective to find or open the primary instance of this view.
	 */
	public static final String QUERY_RESULT_VIEW_ID = "com.ibm.rational.dct.ui.queryresult.QueryResultView";
	// Link To Query List View
	private static HashMap linkMap = new HashMap();
	/**
	 * Set to true once at least one link provider has been instantiated; handleLoginChange enables
	 * the link item only when this is true and the provider has an entry in linkMap.
	 */
	private static boolean enableLink = false;
	/**
	 * Static, so the last link or unlink choice made in any instance is what handleLoginChange
	 * applies to the link item's check state.
	 */
	private static boolean linked = true; // on by default
	private static final String TITLE_BASE = Messages.getString("CRView.title");
	/**
	 * Map key that categorizeSelected uses for nodes whose artifact type is null.
	 */
	private static final String NO_TYPE = "NO_TYPE";
	/**
	 * Created lazily by getActionImage; maps an action class to a map from icon file name to
	 * ImageDescriptor.
	 */
	private static HashMap actionImageCache;
	/**
	 * Reads the queryResultViewLinkProvider extension point once per class load. For each
	 * extension it uses only the first configuration element, loads the named class through the
	 * contributing bundle, creates it with its no-argument constructor and stores it under the
	 * provider attribute. Any failure is swallowed, so that extension simply adds no link
	 * provider. A later extension with the same provider name replaces the earlier one.
	 */
	static
	{
		IExtensionRegistry extensionRegistry = Platform.getExtensionRegistry();
		IExtensionPoint myPoint = extensionRegistry.getExtensionPoint("com.ibm.rational.dct.ui", "queryResultViewLinkProvider");
		if (myPoint != null)
		{
			IExtension[] extensions	= myPoint.getExtensions();
			// For each provider the ui puts the link icons and performs the linking action
			for (int i=0; i<extensions.length;++i)
			{
				IConfigurationElement[] elements = extensions[i].getConfigurationElements();
				if (elements.length >=1)
				{
					try
					{
						String classname = elements[0].getAttribute("class");
						String providerName = elements[0].getAttribute("provider");
						// Loading through the contributor's bundle lets the class resolve against
						// that plug-in's own classpath.
						Bundle bundle = Platform.getBundle(extensions[i].getContributor().getName());
						Class className = bundle.loadClass(classname);
						Object clazz = className.getConstructor().newInstance();
						// The key is compared with Provider.getName() in the link item's selection
						// handler and in handleLoginChange.
						linkMap.put(providerName, clazz);
						enableLink=true;
					}
					catch (ClassNotFoundException ex)
					{
					}
					catch (Exception e)
					{
						// Ignore Problem If Link Provider Not Found
					}
				}
			}		
		}
	}
	/**
	 * Always refers to this view; anonymous classes use it as the source of the data change event
	 * and for the login-failure callback.
	 */
	protected QueryResultView treeView;
	/**
	 * Created in createTreeView; the copy action, context menu, drag and drop and layout all
	 * attach to it.
	 */
	public TreeViewer viewer_;
	
	/**
	 * Set through setCurrentLocation; becomes null after a login failure or dispose, and several
	 * methods return early or do nothing when it is null.
	 */
	public ProviderLocation currentLocation_;
	
	/**
	 * Root node given to the viewer as input; rows are added under it by populateDataList.
	 */
	IAdaptable model_;	// Model is the topmost node element
	/**
	 * Set by setNewCurrentArtType, or to null when the results mix types or on a new login;
	 * constructColumns uses it to look up the column profile.
	 */
	public ArtifactType currentArtType_;
	// Saved Query
	public HashMap currentQueryInputs_;
	
	// Results Table Data Structure
	public DataList dataList_;
	/**
	 * Null when no query has run or after a login failure; getQuery casts its resource to Query.
	 */
	private QueryResourceInfo queryInfo_; /** this is the query (or a specification that wraps around the query) that was executed by the provider on the server*/
	/**
	 * Passed to IQueryExtension.refreshQuery when a column header is clicked, so the sort re-runs
	 * this query on the server.
	 */
	private Query copyOfOriginalQuery_;
	/**
	 * Reset to false each time a new copy is stored by setCopyOfOrignalQuery.
	 */
	private boolean queryCopyChanged_ = false;
	private Query saveAsQuery_;
	
	// support for re-running a Saved Query in the Query List View - will attempt to use the same fields for the
	//     column definitions (after the reported columns are of course added as well)
	public Query queryExecutedFromQueryList_;
	// Actions
	public Action queryAction_;
	/**
	 * Built lazily by getCreateReportAction from the provider's query extension, and can stay
	 * null.
	 */
	private Action reportAction_;
	public Action refresh_;
	public Action singleRefresh_;
	/**
	 * Disabled when created and enabled by handleLoginChange.
	 */
	private Action test_;
	private Action expand_;
	private Action exportAction_;
	private Action collapse_;
	/**
	 * Cleared and set to null by disposeAllObjects.
	 */
	private List providerActions = new ArrayList();
	private ShowInQueryNavigatorViewAction showInQueryNavigatorViewAction_;
	// copy action/menu item
	private TableTreeViewerCopyAction copyAction_;
	private Action properties_;
	// Link support
	private ToolItem link_;
	/**
	 * Shared by all instances; the link item's fill method recreates either image if it has been
	 * disposed.
	 */
	private static Image linkImage_;
	private static Image unlinkImage_;
	private Action printAction_;
	// Toolbar
	private CreatorToolbarActionContribution creatorContribution = new CreatorToolbarActionContribution(this);
	/**
	 * When set, it is emptied and updated by handleLoginFailure.
	 */
	private ToolBarManager providerManager_; // used for art action providers
	/**
	 * Not assigned in this class; handleLoginFailure, handleCreatorToolItemEnablement, the
	 * non-modal dialog handlers and toolTipUpdate use it without a null check, so it must be set
	 * before they run.
	 */
	public ToolItem createToolItem_;
	/**
	 * The SWT toolbar of the view's toolbar manager, captured in createToolBar.
	 */
	public ToolBar subToolbar_;
	
	/**
	 * Created in the constructor; receives tree expand and collapse events and workbench page
	 * selection changes.
	 */
	private PTTreeViewerListener treeViewerListener_;
	protected TreeViewDoubleClickListener doubleClickListener;
	
	private StatusBarPanel statusBar_;
	private PTStatusBarManager statusBarManager_;
	private Composite statusBarPanel_;
	/**
	 * Drives the paging bar below the tree; getResultSize asks it for the total when results are
	 * paged.
	 */
	private QueryResultPageManager pageManager_;
	
	// added support for copy action
	private Clipboard clipboard_;
	
	/**
	 * The TreeColumns currently in the tree, in display order; new column lists are compared with
	 * it by label, and disposeAllColumns empties it.
	 */
	List currentColumns = null;	
	/**
	 * Indexes of the notification, provider and server columns, or -1 when the profile has none;
	 * only the profile-based constructColumns sets them, and the list-based one resets them to -1.
	 */
	private int columnNotifyIndex = -1;
	private int columnProviderIndex = -1;
	private int columnServerIndex = -1;
	/**
	 * ColumnInfo entries built from the query's attributes;
	 * getColumnInfoUsingColumnIndexForQueryDefinedColumns treats them as the right-most columns of
	 * the tree.
	 */
	private List queryDefinedColumns_;
	/**
	 * True after constructQueryDefinedColumns and false after the profile columns are applied;
	 * handleColumnsConstructionForSavedSettings uses the earlier value to force a rebuild.
	 */
	private boolean useQueryFieldsAsColumns_ = false;
	
	// true while a non-modal dialog is open
	private boolean nonModalDialogOpen = false;
	/**
	 * Records the enablement of the query action and the creator item when a non-modal dialog
	 * opens; reset to null when it closes or is force-cleared.
	 */
	private boolean[] oldStates = null; 
	
	// support for saving changes made to a run query, to a different query object on the server
	private SaveQueryAsAction saveQueryAsAction_;
	
	static {
		// Read the image icons
		linkImage_ = ImageDescriptor.createFromFile(QueryResultView.class, "linked.gif").createImage();
		unlinkImage_ = ImageDescriptor.createFromFile(QueryResultView.class, "unlinked.gif").createImage();
	}
	
	/**
	 * Registers with the refresh-selection and non-modal dialog dispatchers before any widgets
	 * exist; removeListenersOnDispose removes both registrations.
	 */
	public QueryResultView()
	{
		currentColumns = new ArrayList();
		treeView = this;
		treeViewerListener_ = new PTTreeViewerListener(this);
		RefreshSelectionEventDispatcher.getInstance().addRefreshSelectionEventListener(this);
		NonModalDialogEventDispatcher.getInstance().addListener(this);

	}

	//////////////////////////////////////////////////////////
	// Model Manipulation
	// /////////////////////////////////////////////////////////
	// set the input of the results viewer
	public void setTopModel(IAdaptable adaptable)
	{
		// Setting the input and then refreshing makes the viewer read the new root's children from
		// the content provider.
		model_ = adaptable;
		viewer_.setInput(model_);
		viewer_.refresh();
	}

	// get the inputed Model for the current Query View
	public IAdaptable getTopModel()
	{
		return model_;
	}

	/**
	 * The order matters: the tree must exist before createActions (the copy action takes viewer_),
	 * before drag and drop, before the context menu and before the selection provider is set. The
	 * actions must exist before createMenu and createToolBar add them. The status bar manager and
	 * page manager come after the viewer because they read the view's state.
	 */
	public void createPartControl(Composite parent)
	{
		this.setContentDescription(TITLE_BASE);
		Composite main = new Composite(parent, SWT.NONE);
		
		createTreeView(main);
		
		createActions();
		createMenu();
		createToolBar();
		initDragAndDrop();
		createContextMenu();
		getSite().setSelectionProvider(viewer_);
		hookListeners();
		
		// Removed again in removeListenersOnDispose.
		getSite().getPage().addSelectionListener(treeViewerListener_);
		
		// The paging bar and the status line sit below the tree; both are built before their
		// heights are measured for the layout.
		SashForm pageControlBarSash = new SashForm(main, SWT.HORIZONTAL);
		SashForm statusLineSash = new SashForm(main, SWT.HORIZONTAL);
		FormData statusData = new FormData();
		// The status line starts at the bottom edge of the paging bar and stretches to the bottom
		// of the view.
		statusData.top = new FormAttachment(pageControlBarSash);
		statusData.left = new FormAttachment(0, 0);
		statusData.right = new FormAttachment(100, 0);
		statusData.bottom = new FormAttachment(100, 0);
		statusLineSash.setLayoutData(statusData);		
		statusBar_ = new StatusBarPanel();
		statusBar_.createStatusBarPanel(statusLineSash, 1);
		statusBarManager_ = new PTStatusBarManager(this, statusBar_);
		pageManager_ = new QueryResultPageManager(pageControlBarSash, this);
		// The preferred heights become bottom offsets: with a 30-pixel paging bar and a 20-pixel
		// status line, the tree ends 50 pixels above the bottom and the paging bar ends 20 pixels
		// above it.
		int yPage = pageControlBarSash.computeSize(SWT.DEFAULT,SWT.DEFAULT).y;
		int yLine = statusLineSash.computeSize(SWT.DEFAULT,SWT.DEFAULT).y;
		
		// listen for double clicks on the results
		doubleClickListener = new TreeViewDoubleClickListener(this);
		viewer_.addDoubleClickListener(doubleClickListener);
		
		// layout all the view controls
		main.setLayout(new FormLayout());
		FormData mainData = new FormData();
		mainData.top = new FormAttachment(0,0);
		mainData.left = new FormAttachment(0,0);
		mainData.right = new FormAttachment(100,0);
		mainData.bottom = new FormAttachment(100,-yPage-yLine);
		viewer_.getControl().setLayoutData(mainData);
		FormData pageControlData = new FormData();
		pageControlData.top = new FormAttachment(viewer_.getControl());
		pageControlData.left = new FormAttachment(0,0);
		pageControlData.right = new FormAttachment(100,0);
		pageControlData.bottom = new FormAttachment(100,-yLine);
		pageControlBarSash.setLayoutData(pageControlData);
		
	}

	/**
	 * Allows only move operations, carried through EMF's LocalTransfer; the drag and drop adapters
	 * get both the view and the viewer.
	 */
	protected void initDragAndDrop() {
		int ops = DND.DROP_MOVE;
		Transfer[] transfers = new Transfer[] { LocalTransfer.getInstance () };
		AbstractTreeViewer viewer = getTreeViewer();
		
		viewer.addDragSupport(ops, transfers, new ColumnDragAdapter(this, viewer));
		ColumnDropAdapter adapter = new ColumnDropAdapter(this, viewer);
		viewer.addDropSupport(ops, transfers, adapter);		
	}

	/**
	 * Needs viewer_ and the view site's shell, so it must run after createTreeView. The query
	 * action stays disabled until a login, and the last call disables refresh, export, print and
	 * save-as until setQuery receives a query.
	 */
	public void createActions()
	{
		queryAction_ = new QueryAction(Messages.getString("CRView.query"), ImageDescriptor.createFromFile(
				QueryResultView.class, "create_query.gif"), this);
		queryAction_.setToolTipText(Messages.getString("CRView.queryhover"));
		queryAction_.setEnabled(false);
		refresh_ = new RefreshAction(Messages.getString("CRView.refresh"), ImageDescriptor.createFromFile(QueryResultView.class, "refresh.gif"), this);
		refresh_.setToolTipText(Messages.getString("CRView.refreshhover"));

		// The test action uses the refresh icon and stays disabled until handleLoginChange enables
		// it.
		test_ = new TestAction("test", ImageDescriptor.createFromFile(QueryResultView.class, "refresh.gif"), this);
		test_.setToolTipText("test");
		test_.setEnabled(false);
		collapse_ = new CollapseAllAction(Messages.getString("CRView.collapseall"), ImageDescriptor.createFromFile(QueryResultView.class, "collapseall.gif"), this);
		collapse_.setToolTipText(Messages.getString("CRView.collapseallhover"));

		expand_ = new ExpandSelectedAction(Messages.getString("CRView.expand"), ImageDescriptor.createFromFile(
				QueryResultView.class, "expand.gif"), this);
		expand_.setToolTipText(Messages.getString("CRView.expandhover"));
		properties_ = new ActivateProblemsViewAction(Messages.getString("CRView.properties"), ImageDescriptor.createFromFile(
				QueryResultView.class, "properties.gif"), this);

		properties_.setToolTipText(Messages.getString("CRView.propertieshover"));

		singleRefresh_ = new SingleRefreshAction(Messages.getString("CRView.singlerefresh"), ImageDescriptor
				.createFromFile(QueryResultView.class, "refresh.gif"), this);
		singleRefresh_.setEnabled(true);
		singleRefresh_.setToolTipText(Messages.getString("CRView.singlerefreshhover"));

		showInQueryNavigatorViewAction_ = new ShowInQueryNavigatorViewAction();
		exportAction_ = new ExportQueryResultAction(Messages.getString("CRView.export"), ImageDescriptor.createFromFile(QueryResultView.class,
				"cqRecordExport.gif"), this);
		exportAction_.setToolTipText(Messages.getString("CRView.exportHover"));

		Shell shell = getViewSite().getShell();
		// The clipboard is created on the display of the view's shell and is given to the copy
		// action together with the viewer.
		clipboard_ = new Clipboard(shell.getDisplay());
		copyAction_ = new TableTreeViewerCopyAction(viewer_, "copy", clipboard_);
		printAction_ = createPrintAction();
		saveQueryAsAction_ = new SaveQueryAsAction(this);
		setEnableCommonResultActions(false);
	}

	/**
	 * Uses the same localized string for the label and the tooltip; createMenu also registers the
	 * action as the global print handler.
	 */
	private Action createPrintAction()
	{
		ImageDescriptor imageDesc = ImageDescriptor.createFromFile(QueryResultView.class, "print.gif");
		Action pAction = new PrintQueryResultAction(Messages.getString("CRView.print"), imageDesc, this);
		pAction.setToolTipText(Messages.getString("CRView.print"));
		return pAction;
	}

	/**
	 * Returns a contribution whose fill creates a check-style tool item at the given index,
	 * registers it with the link state manager and starts it disabled. The images are static and
	 * outlive any one view, so they are recreated here if they have been disposed.
	 */
	private ContributionItem createLinkToolItem()
	{
		return new ContributionItem()
		{
			public void fill(ToolBar toolbar, int index)
			{
				link_ = new ToolItem(toolbar, SWT.CHECK, index);
				QueryResultViewLinkStateManager.getInstance().addLinkStateChangeListener(QueryResultView.this.link_);
				if(linkImage_.isDisposed())
				{
					linkImage_ = ImageDescriptor.createFromFile(QueryResultView.class, "linked.gif").createImage();
				}
				link_.setImage(linkImage_);
				if(unlinkImage_.isDisposed())
				{
					unlinkImage_ = ImageDescriptor.createFromFile(QueryResultView.class, "unlinked.gif").createImage();		
				}
				link_.setDisabledImage(unlinkImage_);
				link_.setEnabled(false);
				link_.addSelectionListener(new SelectionAdapter()
				{
					// Checking the item asks the provider's link handler to link, and a false
					// result unchecks the item again and marks the view unlinked; unchecking calls
					// handleUnlink. Every outcome updates the static linked flag and tells the
					// link state manager, so that other registered items can follow the change.
					public void widgetSelected(SelectionEvent e)
					{
						if (currentLocation_ == null)
						{
							return;
						}
						Provider p = currentLocation_.getProvider();
						// The item is enabled only for providers that have an entry in linkMap, so
						// the lookup by provider name is expected to find one.
						IQueryResultViewLinkProvider linkProvider = (IQueryResultViewLinkProvider)linkMap.get(p.getName());
						if(link_.getSelection())
						{
							link_.setToolTipText(linkProvider.getLinkLabel());
							if ( linkProvider.handleLink() == false )
							{
								link_.setSelection(false);
								link_.setToolTipText(linkProvider.getUnlinkLabel());
								linked=false;
		                		QueryResultViewLinkStateManager.getInstance().linkStateChanged(linked);
							}
							else
							{
								linked = true;
								QueryResultViewLinkStateManager.getInstance().linkStateChanged(linked);
							}
						}
						else
						{
							link_.setToolTipText(linkProvider.getUnlinkLabel());
							linkProvider.handleUnlink();
							linked = false;
                    		QueryResultViewLinkStateManager.getInstance().linkStateChanged(linked);
						}
					}
				});
			}
		};
	}

	/**
	 * The copy and print actions are installed as the global Copy and Print handlers, so the
	 * workbench commands run them while this view is active. The view menu gets the
	 * show-in-navigator and configure-columns entries.
	 */
	private void createMenu()
	{
		IMenuManager mgr = getViewSite().getActionBars().getMenuManager();
		IActionBars actionBars = getViewSite().getActionBars();
		actionBars.setGlobalActionHandler(ActionFactory.COPY.getId(), copyAction_);
		actionBars.setGlobalActionHandler(ActionFactory.PRINT.getId(), printAction_);
		mgr.add(showInQueryNavigatorViewAction_);
		mgr.add(new ConfigColumnsAction(Messages.getString("CRView.configcolumns"), null, this));
	}

	/**
	 * Toolbar order: link item, separator, creator contribution, save-as, separator, export,
	 * print, refresh, collapse all. The cast assumes the site gives a ToolBarManager.
	 */
	private void createToolBar()
	{
		ToolBarManager mgr = (ToolBarManager)getViewSite().getActionBars().getToolBarManager();
		subToolbar_ = mgr.getControl();
		createLinkToolItem();
		mgr.add(createLinkToolItem());
		mgr.add(new Separator());
		mgr.add(creatorContribution);
		mgr.add(saveQueryAsAction_);
		mgr.add(new Separator());
		mgr.add(exportAction_);
		mgr.add(printAction_);
		mgr.add(refresh_);
		mgr.add(collapse_);
	}
	
	/**
	 * setRemoveAllWhenShown makes the menu empty each time it opens, so fillContextMenu rebuilds
	 * it from the selection current at that moment.
	 */
	private void createContextMenu()
	{
		MenuManager mgr = new MenuManager("#PopupMenu");
		mgr.setRemoveAllWhenShown(true);
		mgr.addMenuListener(new IMenuListener()
		{
			public void menuAboutToShow(IMenuManager manager)
			{
				fillContextMenu(manager);
			}

		});
		Menu menu = mgr.createContextMenu(viewer_.getControl());
		viewer_.getControl().setMenu(menu);
	}

	/**
	 * Adds nothing when the selection is not structured, when any selected element is not an
	 * AbstractNode, or when no node is both not deleted and resolvable by the provider's query
	 * extension. An exception while filtering is reported through the provider output events, and
	 * the nodes collected so far are still used. A single selected root type node gets its
	 * artifact type's action widgets; otherwise the nodes are grouped by artifact type.
	 */
	@SuppressWarnings("unchecked")
	private void fillContextMenu(IMenuManager mgr)
	{
		ISelection selection = viewer_.getSelection();
		List selectedNodes = new ArrayList();
		if (!(selection instanceof IStructuredSelection))
		{
			return;
		}
		try
		{
			Iterator i = ((IStructuredSelection) selection).iterator();
			while (i.hasNext())
			{
				Object ele = i.next();
				if (!(ele instanceof AbstractNode))
				{
					return;
				}
				AbstractNode node = (AbstractNode) ele;
				if (!node.isDeleted() && canResolveArtifact(node))
				{
					selectedNodes.add(ele);
				}
			}

			if (selectedNodes.size() == 0)
			{
				return;
			}
		}
		catch (Exception e)
		{
			ProviderOutputEventConstructionFactory.fireExceptionEvent(LoggingUtil.composeCommandInfo(
					this.currentLocation_, "", null, 0), 0, e);
		}
		// a single root node is selected
		if (selectedNodes.size() == 1 && selectedNodes.get(0) instanceof NodeType)
		{
			NodeType root = (NodeType) selectedNodes.get(0);
			ArtifactType artType = root.getArtifactType();
			EList actionWidgets = artType.getActionWidgetList();

			handleActionWidgetList(mgr, actionWidgets, new BasicEList());
			addAdditionalActions(mgr, new BasicEList());
			mgr.add(new Separator());
			if (!viewer_.getExpandedState((Object) root))
			{
				mgr.add(expand_);
				mgr.add(new Separator());
			}
		}
		else
		{
			HashMap categorized = new HashMap();
			boolean moreNoType = categorizeSelected(selectedNodes, categorized);

			if (categorized == null || categorized.size() == 0)
			{
				return;
			}

			boolean allExpanded = false;

			if (allExpanded(selectedNodes))
			{
				allExpanded = true;
			}

			// if there's one category, only deal with this case for now.
			if (categorized.size() <= 1 && moreNoType == false)
			{
				List selected = (List) categorized.values().iterator().next();
				EList associables = new BasicEList();
				Iterator i = selected.iterator();
				// Export and print are offered only when every selected node sits directly under a
				// type node, that is, when all are top-level rows.
				boolean enablePrintAndExport = true;
				while (i.hasNext())
				{
					NodeElement ele = (NodeElement) i.next();
					associables.add(ele.getAssociable());
					if(!(ele.getParent() instanceof NodeType))
					{
						enablePrintAndExport = false;
					}
				}

				EList commonActionWidgets = new BasicEList();
				// For artifacts the artifact type computes the actions common to the whole
				// selection; if it cannot (unsupported or provider error), the intersection of
				// each node's own menus is used. For other associables the first node's list is
				// used and the associables list is emptied, so the actions receive no artifacts.
				Associable associable = (Associable) associables.get(0);
				if (associable instanceof Artifact)
				{
					try
					{
						commonActionWidgets = ((Artifact) associable).getArtifactType().getCommonActionWidgetList(associables);
					}
					catch (UnsupportedOperationException e)
					{
						// fall back to the intersection of the context action menus
						commonActionWidgets = findCommonActionWidgetList(selected);
					}
					catch (ProviderException e)
					{
						commonActionWidgets = findCommonActionWidgetList(selected);
					}
				}
				else
				{
					commonActionWidgets = associable.getActionWidgetList();
					associables.clear();
				}

				// Action widgets are left out while a non-modal dialog is open, but the extension
				// actions and view actions are still added.
				if (commonActionWidgets != null && commonActionWidgets.size() > 0 && !nonModalDialogNowOpen())
				{
					handleActionWidgetList(mgr, commonActionWidgets, associables);
				}
				addAdditionalActions(mgr, associables);
				mgr.add(new Separator());
				if(enablePrintAndExport)
				{
					mgr.add(exportAction_);
					mgr.add(printAction_);
					mgr.add(new Separator());
				}
				if (!allExpanded)
				{
					mgr.add(expand_);
				}
				mgr.add(singleRefresh_);
				mgr.add(new Separator());
				mgr.add(properties_);
			}
			else
			{
				if (!allExpanded)
				{
					mgr.add(expand_);
				}
			}
		}
	}

	/**
	 * True only for a NodeElement whose associable is an Artifact and which the current provider's
	 * query extension says it can resolve; type nodes and non-artifact rows give false.
	 */
	private boolean canResolveArtifact(AbstractNode node) 
	{
		if (node instanceof NodeElement) {
			NodeElement nodeElement = (NodeElement)node;
			if (nodeElement.getAssociable() instanceof Artifact) {
				Artifact art = (Artifact)nodeElement.getAssociable();
				return getQueryExtension().canResolveArtifact(art);
			}
		}	
		return false;
	}
	
	/**
	 * Asks each ArtifactAction extension provider for actions on the given associables, passing a
	 * new QueryResultsViewContainer each time. A single separator goes before the first
	 * contributed item across all providers. Contribution items and actions are added, and any
	 * other object in a returned list is ignored.
	 */
	private void addAdditionalActions(IMenuManager mgr, EList associables)
	{
		// Verify if there are Extension Providers for the ArtifactAction extension-point and if so
		// Ask each one for any plugin specific actions they have for a given set of actions widgets
		List actionProviders = ProblemTrackingUIPlugin.getDefault().getArtifactActionProviderList();
		if ((actionProviders != null) && (actionProviders.size() > 0))
		{
			Iterator actProvIter = actionProviders.iterator();
			boolean newSeparator = true;
			while (actProvIter.hasNext())
			{
				ActionExtensionProvider actionExtensionProvider = (ActionExtensionProvider) actProvIter.next();
				QueryResultsViewContainer queryResultsViewContainer = new QueryResultsViewContainer(this);
				List artActions = actionExtensionProvider.getActions(queryResultsViewContainer,associables);
				if ( artActions != null )
				{
					Iterator actionIter = artActions.iterator();
					while (actionIter.hasNext())
					{
						if (newSeparator) {
							mgr.add(new Separator());
							newSeparator = false;
						}
						Object actionObj = actionIter.next();
						if(actionObj instanceof IContributionItem)
						{
							mgr.add((IContributionItem)actionObj);
						}
						else if(actionObj instanceof IAction)
						{
							mgr.add((IAction)actionObj);
						}
					}
				}	
			}
		}
	}

	/**
	 * The selection is not inspected and the result is false, so callers always add the expand
	 * entry.
	 */
	private boolean allExpanded(List selected)
	{
		// always display expand
		return false;
	}

	/**
	 * Separators and submenus are tested before the generic ActionWidget case because the casts
	 * elsewhere in this class treat both as ActionWidgets too. A submenu is filled lazily: an
	 * empty action is added so that JFace shows the submenu, and on each show its content is
	 * rebuilt recursively from the submenu's own widget list with the same artifacts.
	 */
	private void handleActionWidgetList(IMenuManager mgr, EList actionWidgetList, EList artifacts)
	{
		Iterator it = actionWidgetList.iterator();
		
		while (it.hasNext())
		{
			Object obj = it.next();

			if (obj instanceof ActionSeparator)
			{
				mgr.add(new Separator());
			}
			else if (obj instanceof ActionSubMenu)
			{
				ActionSubMenu subMenu = (ActionSubMenu) obj;
				MenuManager subMenuMgr = new MenuManager(subMenu.getUI().getLabel());
				mgr.add(subMenuMgr);
				subMenuMgr.add(new Action(){});
				subMenuMgr.setRemoveAllWhenShown(true);
				subMenuMgr.addMenuListener(new IMenuListener()
				{
					public void menuAboutToShow(IMenuManager manager)
					{
						handleActionWidgetList(manager, subMenu.getActionWidgetList(), artifacts);
					}

				});
			}
			else if (obj instanceof ActionWidget)
			{
				addContextAction((ActionWidget) obj, mgr, artifacts);
			}
		}
	}

	/**
	 * If WrappedActionFactory resolves a provider-specific action for the widget, that action is
	 * added with the widget's enablement; otherwise a generic ContextMenuAction is built from the
	 * widget's label, its cached icon, the artifacts and the current location.
	 */
	private void addContextAction(ActionWidget actionWidget, IMenuManager mgr, EList artifacts)
	{
		String tag = actionWidget.getUI().getLabel();
		WrappedAction action = WrappedActionFactory.getInstance().resolveAction(actionWidget, artifacts, null, currentLocation_, this);
		if (action != null)
		{
			action.setEnabled(actionWidget.getEnabled());
			mgr.add(action);
		}
		else
		{
			mgr.add(new ContextMenuAction(tag, getActionImage(actionWidget), actionWidget, artifacts,
					currentLocation_, this));
		}
	}

	/**
	 * Groups NodeElements by ArtifactType into the given map and returns false for a null or empty
	 * list. Nodes without a type are treated differently: the first one goes into the NO_TYPE list
	 * and any later one only makes the method return true. Example: [d1 Defect, d2 Defect, x
	 * untyped, y untyped] gives {Defect: [d1, d2], NO_TYPE: [x]} and returns true. Every element
	 * is cast to NodeElement.
	 */
	public static boolean categorizeSelected(List selected, HashMap categorized)
	{
		if (selected == null || selected.size() == 0)
		{
			return false;
		}

		Iterator i = selected.iterator();
		if (categorized == null)
		{
			categorized = new HashMap();
		}
		boolean moreNoType = false;
		while (i.hasNext())
		{
			NodeElement node = (NodeElement) i.next();
			ArtifactType type = node.getArtifactType();
			if (type != null)
			{
				if (!categorized.containsKey(type))
				{
					categorized.put(type, new ArrayList());
				}
				((List) categorized.get(type)).add(node);
			}
			else
			{
				if(categorized.containsKey(NO_TYPE))
				{
					moreNoType = true;
				}
				else
				{
					categorized.put(NO_TYPE, new ArrayList());
					((List) categorized.get(NO_TYPE)).add(node);
				}
			}
		}
		return moreNoType;
	}
	
	/**
	 * Skips type nodes and elements whose artifact type is null, and groups the rest by type name.
	 * Because the keys are strings, two ArtifactType objects with the same name share one list.
	 */
	public static HashMap categorizeSelectedForNodeElements(List selected)
	{
		Iterator i = selected.iterator();
		HashMap categorized = new HashMap();
		while (i.hasNext())
		{
			AbstractNode node = (AbstractNode) i.next();
			if (node.isType())
			{
				continue;
			}
			else if (((NodeElement) node).getArtifactType() != null)
			{
				String type = ((NodeElement) node).getArtifactType().getTypeName();
				if (!categorized.containsKey(type))
				{
					categorized.put(type, new ArrayList());
				}
				((List) categorized.get(type)).add(node);
			}
		}
		return categorized;
	}

	/**
	 * Starts from a copy of the first node's action widgets and narrows it with each later node's
	 * list. Any node with a null or empty list makes the result empty, and an empty input list
	 * also gives an empty list.
	 */
	private EList findCommonActionWidgetList(List nodes)
	{
		Iterator i = nodes.iterator();
		EList commonActionWidgets = new BasicEList();
		if (i.hasNext())
		{
			Collection col = ((NodeElement) i.next()).getActionWidgetList();
			if (col == null || col.size() == 0)
			{
				return commonActionWidgets;
			}
			commonActionWidgets.addAll(col);
		}

		// Now, remove any widgets from the common list which are not in
		// everyone's list
		while (i.hasNext())
		{
			Collection actionWidgets = ((NodeElement) i.next()).getActionWidgetList();
			if (actionWidgets == null || actionWidgets.size() == 0)
			{
				commonActionWidgets.clear();
				return commonActionWidgets;
			}
			extractCommonWidgetsFromTwoSets(commonActionWidgets, actionWidgets);
		}
		return commonActionWidgets;
	}

	/**
	 * Narrows commonActionWidgets in place to the entries that also appear in actionWidgets,
	 * matched by UI label. Separators are always kept. A plain widget survives only if a widget in
	 * the other list that is neither a separator nor a submenu has the same label. A submenu
	 * survives only if the other list has a submenu with the same label and their recursive
	 * intersection is not empty. Example: [Modify, Change State{Open, Close}] against [Modify,
	 * Delete, Change State{Close}] gives [Modify, Change State{Close}].
	 */
	private void extractCommonWidgetsFromTwoSets(EList commonActionWidgets, Collection actionWidgets)
	{
		Iterator it = commonActionWidgets.iterator();
		HashMap replace = new HashMap(); // old submenu widget object to
											// revised object that will appear
											// on screen

		while (it.hasNext())
		{
			ActionWidget commonWidget = (ActionWidget) it.next();
			if (commonWidget instanceof ActionSeparator)
			{
				continue;
			}
			if (commonWidget instanceof ActionSubMenu)
			{
				Iterator iter = actionWidgets.iterator();
				ActionSubMenu comparedSubMenu = null;
				while (iter.hasNext())
				{
					ActionWidget actionW = (ActionWidget) iter.next();
					if (actionW instanceof ActionSubMenu && (actionW.getUI().getLabel().equals(commonWidget.getUI().getLabel())))
					{
						comparedSubMenu = (ActionSubMenu) actionW;
						break;
					}
				}
				if (comparedSubMenu == null)
				{
					it.remove();
					continue;
				}

				// A new submenu is built for the intersection so that the first node's original
				// submenu, whose list this method would otherwise narrow, is left unchanged.
				ActionSubMenu newMenu = CoreFactory.eINSTANCE.createActionSubMenu();
				ActionSubMenu oldMenu = (ActionSubMenu) commonWidget;
				newMenu.setUI(oldMenu.getUI());
				newMenu.getActionWidgetList().addAll(oldMenu.getActionWidgetList());
				extractCommonWidgetsFromTwoSets(newMenu.getActionWidgetList(), comparedSubMenu.getActionWidgetList());

				if (newMenu.getActionWidgetList().size() != 0)
				{
					replace.put(oldMenu, newMenu);
				}
				else
				// no common widgets in submenu, so delete submenu
				{
					it.remove();
				}
				continue;
			}

			if (commonWidget instanceof ActionWidget)
			{
				Iterator iter = actionWidgets.iterator();
				boolean found = false;
				while (iter.hasNext())
				{
					ActionWidget actionW = (ActionWidget) iter.next();

					if (actionW instanceof ActionSeparator)
					{
						continue;
					}
					else if (actionW instanceof ActionSubMenu)
					{
						continue;
					}

					if (actionW.getUI().getLabel().equals(commonWidget.getUI().getLabel()))
					{
						found = true;
						break;
					}
				}
				if (found == false)
				{
					it.remove();
				}
			}
		}

		// replace submenu objects if submenus are different
		Iterator ii = replace.keySet().iterator();
		while (ii.hasNext())
		{
			ActionWidget oldWidget = (ActionWidget) ii.next();
			ActionWidget newWidget = (ActionWidget) replace.get(oldWidget);
			int index = commonActionWidgets.indexOf(oldWidget);
			commonActionWidgets.remove(oldWidget);
			commonActionWidgets.add(index, newWidget);
		}
	}

	/**
	 * Creates a multi-selection, full-row tree with scroll bars, using the AbstractNode content
	 * and label providers. Hash lookup lets the viewer find the tree item for an element without a
	 * linear search. It starts with an empty root NodeType and an empty DataList.
	 */
	private void createTreeView(Composite parent)
	{
		viewer_ = new TreeViewer(parent, SWT.MULTI | SWT.H_SCROLL | SWT.V_SCROLL | SWT.FULL_SELECTION);

		viewer_.setContentProvider(new AbstractNodeContentProvider());

		viewer_.setLabelProvider(new AbstractNodeLabelProvider(this));
		setTableTreeProperties();

		viewer_.setUseHashlookup(true);

		viewer_.addTreeListener(this);

		setTopModel(new NodeType("", null)); // placeholder until results arrive

		viewer_.setInput(model_);

		dataList_ = new DataList();
	}

	/**
	 * Shows header and grid lines; the column properties stay empty until one of the
	 * constructColumns methods sets the labels.
	 */
	private void setTableTreeProperties()
	{
		Tree tree = viewer_.getTree();
		TableLayout layout = new TableLayout();
		tree.setLayout(layout);
		tree.setHeaderVisible(true);
		tree.setLinesVisible(true);

		viewer_.setColumnProperties(new String[]
		{});

	}

	/**
	 * Each selection change updates the status message through statusBarManager_, which
	 * createPartControl creates after this listener is added.
	 */
	protected void hookListeners()
	{
		viewer_.addSelectionChangedListener(new ISelectionChangedListener()
		{
			public void selectionChanged(SelectionChangedEvent event)
			{
				updateStatusMessage();
			}

		});
	}

	/**
	 * Each request for a property sheet page gets a new PropertySheetPage; other adapters go to
	 * the default ViewPart lookup.
	 */
	public Object getAdapter(Class adapter)
	{
		if (adapter.equals(IPropertySheetPage.class))
		{
			return getPropertySheet();
		}
		return super.getAdapter(adapter);
	}

	/**
	 * Answer a property page.
	 */
	protected IPropertySheetPage getPropertySheet()
	{
		return new PropertySheetPage();
	}

	public AbstractTreeViewer getViewer()
	{
		return viewer_;
	}

	public AbstractTreeViewer getTreeViewer()
	{
		return viewer_;
	}

	public Shell getShell()
	{
		return getViewSite().getShell();
	}

	public void setEnabled(boolean enabled)
	{
		getTreeViewer().getControl().setEnabled(enabled);
	}

	/**
	 * Does nothing if the tree is missing or disposed. It gives the tree focus and sets its help
	 * context: the provider's infopop context id for this view when the provider has an infopop
	 * handler and that handler returns an id, and "dummy" in every other case, including when
	 * there is no current location.
	 */
	public void setFocus()
	{
		if (viewer_ != null && viewer_.getTree() != null)
		{
			if (!viewer_.getTree().isDisposed())
			{
				viewer_.getTree().setFocus();
				if (currentLocation_ == null)
				{
					PlatformUI.getWorkbench().getHelpSystem().setHelp(viewer_.getTree(), "dummy");
					return;
				}

				InfopopExtension infopopHandler = ProblemTrackingUIPlugin.getDefault().getInfopopContextIdHandler(
						currentLocation_.getProvider());

				if (infopopHandler != null)
				{
					String contextId = infopopHandler.getContextId(
							"com.ibm.rational.dct.ui.queryresult.QueryResultView");
					if (contextId != null)
					{
						PlatformUI.getWorkbench().getHelpSystem().setHelp(viewer_.getTree(), contextId);
					}

					else
					{
						PlatformUI.getWorkbench().getHelpSystem().setHelp(viewer_.getTree(), "dummy");
					}
				}
				else
				{
					PlatformUI.getWorkbench().getHelpSystem().setHelp(viewer_.getTree(), "dummy");
				}

			}
		}
	}

	/**
	 * Updates the workbench status bar message based on the current selection.
	 */
	public void updateStatusMessage()
	{
		statusBarManager_.updateStatusMessage();
	}
	
	/**
	 * Clean up the query view if an authentication failure occurs
	 */
	public void handleLoginFailure()
	{
		// Also removes the current location from the plug-in's connection list.
		handleLoginFailure(true);		
	}
	
	/**
	 * Runs on the UI thread through syncExec, so it can be called from other threads and blocks
	 * the caller until it finishes. It optionally removes the location from the connection list,
	 * then clears the location, query, artifact type and data. It resets the columns, titles,
	 * actions, provider toolbar, status line and paging bar.
	 */
	public void handleLoginFailure(final boolean removeProviderLocationFromProviderList) 
	{
		Display.getDefault().syncExec(new Runnable(){

			public void run() 
			{
				if (getCurrentLocation() != null && removeProviderLocationFromProviderList)
				{
					List connectionsForProvider = (List) ProblemTrackingUIPlugin.getDefault().getConnectionList().get(
							getCurrentLocation().getProvider());
					if (connectionsForProvider != null)
					{
						connectionsForProvider.remove(getCurrentLocation());
					}
				}
				currentLocation_ = null;
				// Runs after currentLocation_ has been cleared, so the show-in-navigator action
				// also gets a null location; passing null disables the result and create actions
				// and clears the status message.
				setQuery(null);
				currentArtType_ = null;
				dataList_.replaceAllData(null);
				// Only the primary instance, which has no secondary id, tells other views to drop
				// their data.
				if( getViewSite().getSecondaryId() == null) // only want to do this when a query view shows current query results
				{
					// let the other views clear their data as well
					DataChangeEvent dEvt = new DataChangeEvent(null, null, DataChangeEvent.DATA_REPLACE_ALL, treeView);
					// The DATA_REPLACE_ALL event with null data makes listening views empty
					// themselves without being raised.
					dEvt.setBringToTop(false);
					DataChangeEventDispatcher.getInstance().fireDataChangeEvent(dEvt);
				}
				disposeAllColumns();
				ProblemTrackingUIPlugin.getActivePage();
				refreshPropertyPage();
				setContentDescription(TITLE_BASE);
				setPartName(getViewSite().getRegisteredName());
				setEnableCreateActions(false);
				setEnableCommonResultActions(false);
				if (!createToolItem_.isDisposed() )
				{
					createToolItem_.setEnabled(false);
				}
				if (providerManager_ != null)
				{
					providerManager_.removeAll();
					providerManager_.update(true);
				}
				updateStatusMessage();		
				pageManager_.handleLogout();
			}});
	}

	/**
	 * The location argument is not used; the current location is the one cleaned up. After
	 * disposeAllObjects, dataList_ stays null until setProblemList supplies a new list.
	 */
	public void cleanupOnLogout(ProviderLocation providerLocation)
	{
		this.handleLoginFailure();
		disposeAllObjects();

	}

	/**
	 * Does nothing if the creator item has been disposed; otherwise it restores its tooltip and
	 * enables it.
	 */
	public void handleCreatorToolItemEnablement()
	{
		if (createToolItem_.isDisposed())
		{
			return;
		}
		
		createToolItem_.setToolTipText(Messages.getString("CRView.creatorHover"));
		createToolItem_.setEnabled(true);
	}

	/**
	 * Does nothing unless the node's children were loaded. When the node's associable is an
	 * Artifact, each child whose associable is an EditableObject is rebound to the matching
	 * editable Artifact among the parent's attribute values (compared with equals), so it refers
	 * to the parent's current instance. Every other child is deleted. A ProviderException is
	 * reported and that child is kept as it is.
	 */
	public void clearNodeContents(NodeElement e)
	{
		if (!e.contentSet())
		{
			return;
		}
		Associable associable = e.getAssociable();
		// children that are editable artifacts are rebound to the matching attribute value of the parent
		// artifact; all other children are deleted
		Object[] children = e.getChildren(null);
		for (int i = 0; i < children.length; i++)
		{
			NodeElement child = (NodeElement) children[i];
			child.getArtifactType();
			Associable childAssociable = child.getAssociable();
			if ((associable instanceof Artifact) && (childAssociable instanceof EditableObject))
			{
				try
				{
					Iterator iter = ((Artifact) associable).getAttributeList().iterator();
					while (iter.hasNext())
					{
						// Each attribute is fetched again by name through getAttribute rather than
						// used directly from the list.
						Attribute attr = ((Artifact) associable).getAttribute(((Attribute) (iter.next())).getName());
						if (attr.getValue().getValue() instanceof Artifact)
						{
							if (attr.getValue().getValue() instanceof EditableObject)
							{
								Artifact newArt = (Artifact) attr.getValue().getValue();
								if (newArt.equals(child.getAssociable()))
								{
									child.setAssociable(newArt);
									break;
								}
							}
						}
					}
				}
				catch (ProviderException ex)
				{
					ProviderOutputEventConstructionFactory.fireExceptionEvent(LoggingUtil.composeCommandInfo(
							currentLocation_, "", null, 0), 0, ex);
				}
			}
			else
			{
				e.delete(child);
			}
		}
		e.hasClearedContent();
	}

	/**
	 * Opens the view if it is not yet on the active page and then reactivates the part that was
	 * active before, so opening it does not take focus. An existing view is brought to the top.
	 * Returns null if the view cannot be created.
	 */
	public static QueryResultView showInActivePerspective()
	{
		try {
			IWorkbenchPage page = WorkbenchUtils.getActiveWorkbenchPage();
			IViewPart view = page.findView(QUERY_RESULT_VIEW_ID);
			if (view == null)
			{
				IWorkbenchPart activePart = page.getActivePart();
				view = page.showView(QUERY_RESULT_VIEW_ID);
				if (activePart != null)
				{
					page.activate(activePart);
				}
			}
			else
			{
				page.bringToTop(view);
			}
			return (QueryResultView) view;
		} catch (PartInitException e) {
			return null;
		}
	}

	/**
	 * Unlike showInActivePerspective, it never opens the view; it returns null when there is no
	 * active page or the view is not on it.
	 */
	public static QueryResultView findInActivePerspective() 
	{
		IWorkbenchPage page = WorkbenchUtils.getActiveWorkbenchPage();
		if (page == null)
		{
			return null;
		}
		IViewPart view = page.findView("com.ibm.rational.dct.ui.queryresult.QueryResultView");
		if (view == null) 
		{
			return null;
		}
		return (QueryResultView) view;
	}

	public DataList getDataList() 
	{
		return dataList_;
	}
	
	void setProblemList(DataList list)
	{
		dataList_ = list;
	}

	/**
	 * Columns already disposed by a rebuild are skipped, then the list is emptied.
	 */
	@SuppressWarnings("unchecked")
	void disposeAllColumns() 
	{
		Iterator i = currentColumns.iterator();
		while (i.hasNext()) 
		{
			TreeColumn column = (TreeColumn)i.next();
			if (column.isDisposed()) continue;
			column.dispose();
		}
		
		currentColumns.clear();
	}
	
	private TreeColumn createNewTableColumn(String columnName, String attributeName)
	{
		TreeColumn column = new TreeColumn(viewer_.getTree(), SWT.NONE);
		column.setText(columnName);
		column.setResizable(true);
		// Clicking a header re-runs the query sorted on that column, except for free-form queries,
		// which return before anything changes. The current rows and data are cleared first. A
		// click on a new column sorts ascending, and a second click on the same column toggles the
		// order. The re-run is started asynchronously through the provider's IQueryExtension, and
		// only when the query list view is open.
		column.addSelectionListener(new SelectionAdapter(){
            public void widgetSelected(SelectionEvent e)
            {
            	// Cannot sort on a Custom Fld 
            	QueryResource queryResource = queryInfo_.getQueryResource();
            	if (queryResource instanceof FreeFormQuery)
            		return;
                // Remove the old results.
                ((NodeType)getTopModel()).deleteAll();
                dataList_.clear();
                
                PTQueryListView queryListView = PTQueryListView.findInActivePerspective();
                TreeColumn[] tableColumns = viewer_.getTree().getColumns();
                int i;
                // Finds the index of the clicked column among the tree's current columns; that
                // index is passed to refreshQuery.
                for (i = 0 ; i < tableColumns.length ; i ++) {
                	if (tableColumns[i].equals(column))
                		break;
                }
                // Determine Sorting Order
                if (!dataList_.getSortColumn().equals(tableColumns[i].getText())) { // New Column
                	// Initialize
                	dataList_.setSortAscending(true);
            		dataList_.setSortColumn(tableColumns[i].getText());
                } else {
                	dataList_.toggleSortAscending();
                }
            	final int columnIndex = i;
                
                if (queryListView != null)
                {
                	Object object = queryListView.getConfigurationElement(currentLocation_.getProvider());
                	if (object != null && object instanceof IQueryExtension)
                	{
	                	Display.getDefault().asyncExec(new Runnable() {
	                    	public void run()
	                    	{
			                	IQueryExtension queryExtension = (IQueryExtension) object;
			                	queryExtension.refreshQuery(queryInfo_,copyOfOriginalQuery_,
		                	currentLocation_,columnIndex,dataList_.isSortAscending()
		                	? SortType.ASCENDING_LITERAL : SortType.DESCENDING_LITERAL);               	
	                    	}
	                	});
                	}
                }
            }
		});
		
		return column;
	}

	/**
	 * Applies the column profile of the current artifact type on the UI thread and leaves the
	 * columns untouched when there is no profile. It disposes every existing column and creates
	 * one per ColumnInfo in profile order. It records the special column indexes, sets the labels
	 * as column properties, rebuilds currentColumns and sets the input again. Example: a profile
	 * [id, Notification, Headline, Provider] gives notify index 1, provider index 3 and server
	 * index -1.
	 */
	public void constructColumns()
	{
		// the columns of the profile replace those of the query
		useQueryFieldsAsColumns_ = false;
		Display.getDefault().syncExec(new Runnable(){

			public void run() {
			// Get the current column profile instead of making new columns which will only display in the view
			ColumnProfile profile = ColumnUtil.getCurrentColumnProfile(getCurrentArtType());
			if ( profile == null)
			{
				return;
			}
			
			String[] savedColumnNames = new String[profile.getColumnInfoList().size()];
				for (int j = 0; j < savedColumnNames.length; j++) {
					savedColumnNames[j] = ((ColumnInfo) profile.getColumnInfoList().get(j)).getLabel();
				}
				
				TreeColumn[] columns = viewer_.getTree().getColumns();

				for (int j = 0; j < columns.length; j++) {
					columns[j].dispose();
				}
				
				Iterator i = profile.getColumnInfoList().iterator();
				int idx = 0;
				columnNotifyIndex = -1;
				columnProviderIndex = -1;
				columnServerIndex = -1;
				while (i.hasNext()) {
					ColumnInfo ci = (ColumnInfo)i.next();
					createNewTableColumn(ci.getLabel(), ci.getName());
					if (ci.getName().equals(ColumnData.COLUMN_NOTIFICATION)) {
						columnNotifyIndex = idx;
					} else if (ci.getName().equals(ColumnData.COLUMN_PROVIDER)) {
						columnProviderIndex = idx;
					} else if (ci.getName().equals(ColumnData.COLUMN_SERVER)) {
						columnServerIndex = idx;
					}
					idx++;
				}
		
				viewer_.setColumnProperties(savedColumnNames);
				currentColumns.clear();
				columns = viewer_.getTree().getColumns();
				for (int j = 0; j < columns.length; j++) {
					currentColumns.add(columns[j]);
				}
				// new items: the old ones keep text of the disposed columns
				viewer_.setInput(model_);
			}
		});
	}
	
	/**
	 * Replaces all tree columns with one column per given ColumnInfo on the UI thread, rebuilds
	 * currentColumns and resets the special column indexes to -1, since these columns come from
	 * the query rather than a profile.
	 */
	private void constructColumns(final List newColumns)
	{
		Display.getDefault().syncExec(new Runnable(){

			public void run() {
				String[] columnNames = new String[newColumns.size()];
				for (int j = 0; j < columnNames.length - 1; j++) {
					columnNames[j] = ((ColumnInfo) newColumns.get(j)).getLabel();
				}
				
				TreeColumn[] columns = viewer_.getTree().getColumns();
	
				for (int j = 0; j < columns.length; j++) {
					columns[j].dispose();
				}
				
				Iterator i = newColumns.iterator();
				
				
				while (i.hasNext()) 
				{
					ColumnInfo ci = (ColumnInfo)i.next();
					createNewTableColumn(ci.getLabel(), ci.getName());
				}
		
				viewer_.setColumnProperties(columnNames);
				currentColumns.clear();
				columns = viewer_.getTree().getColumns();
				for (int j = 0; j < columns.length; j++) {
					currentColumns.add(columns[j]);
				}
				columnNotifyIndex = -1;
				columnProviderIndex = -1;
				columnServerIndex = -1;		
				// new items: the old ones keep text of the disposed columns
				viewer_.setInput(model_);
			}
		});
	}
	
	/**
	 * Treats the query-defined columns as the right-most ones and subtracts the number of extra
	 * leading columns. Example: with 5 tree columns and 3 query columns the offset is 2, so index
	 * 3 gives the second query column, while index 1 gives -1 and so null. Any exception during
	 * the lookup gives null.
	 */
	public ColumnInfo getColumnInfoUsingColumnIndexForQueryDefinedColumns(int index)
	{
		int count = 0;
		if (queryDefinedColumns_.size() < currentColumns.size())
		{
			count = currentColumns.size() - queryDefinedColumns_.size();
		}
		try {
			return (ColumnInfo)queryDefinedColumns_.get(index - count);
		} catch (Exception e) {
			return null;
		}
	}
	
	/**
	 * Equal only when the counts match and each label matches the current column's text at the
	 * same position; column names are not compared.
	 */
	private boolean columnsSameAsCurrentColumns(List newColumns) 
	{
		if(currentColumns == null)
		{
			return false;
		}
		if (newColumns.size() != currentColumns.size())
		{
			return false;
		}
		
		Iterator i = newColumns.iterator();
		int j = 0;
		while (i.hasNext()) 
		{
			ColumnInfo columnInfo = (ColumnInfo)i.next();
			TreeColumn tableColumn = (TreeColumn) currentColumns.get(j++);
			if (!tableColumn.getText().equals(columnInfo.getLabel()))
			{
				return false;
			}
		}
		return true;
	}
	
	/**
	 * Builds one ColumnInfo per attribute from its name and UI label, and rebuilds the tree
	 * columns only when the labels differ from the current ones. Returns true when it rebuilt them
	 * so that the caller can pack them; the query-fields flag is set in either case.
	 */
	boolean constructQueryDefinedColumns(final List attributeList)
	{
		boolean packColumns = false;
		if(queryDefinedColumns_ == null)
		{
			queryDefinedColumns_ = new ArrayList();
		}
		queryDefinedColumns_.clear();
		
		Iterator iterColumns = attributeList.iterator();
		while(iterColumns.hasNext())
		{
			Attribute attribute = (Attribute)iterColumns.next();
			ColumnInfo columnInfo = SettingsFactory.eINSTANCE.createColumnInfo();
			columnInfo.setName(attribute.getName());
			columnInfo.setLabel(attribute.getUI().getLabel());
			queryDefinedColumns_.add(columnInfo);
		}
		// only change the column names if they are different
		if (!this.columnsSameAsCurrentColumns(queryDefinedColumns_))
		{
			constructColumns(queryDefinedColumns_);
			packColumns = true;
		}
		useQueryFieldsAsColumns_ = true;
		return packColumns;
	}
	
	/**
	 * Switches back to profile columns and clears queryExecutedFromQueryList_. It rebuilds when
	 * there was no previous type, the type changed (compared by identity), a rebuild is requested,
	 * or query-defined columns were showing. Example: the same type, no request and profile
	 * columns already shown gives false and keeps the columns.
	 */
	boolean handleColumnsConstructionForSavedSettings(ArtifactType oldCurArtType, boolean constructColumnsUsingSavedSetting)
	{
		boolean packColumns = false;
		boolean previouslyUsedQueryDefinedColumns = useQueryFieldsAsColumns_;
		
		useQueryFieldsAsColumns_ = false;
		queryExecutedFromQueryList_ = null;
		if(oldCurArtType == null || 
				getCurrentArtType() != oldCurArtType || constructColumnsUsingSavedSetting ||
				previouslyUsedQueryDefinedColumns)
		{
			constructColumns();
			packColumns = true;
		}
		return packColumns;
	}

	/**
	 * Adds each NodeElement of dataList_ under the given root, in list order.
	 */
	void populateDataList(NodeType type) throws ProviderException
	{
		Iterator i = dataList_.getList().iterator();
		while (i.hasNext())
		{
			NodeElement p = (NodeElement) i.next();
			type.add(p);
		}
	}

	
	/**
	 * Returns false for a null or empty list without changing the current type. It returns true
	 * only when the types are mixed, and then sets the current type to null. Types are compared by
	 * identity. Example: [Defect, Defect, Task] sets null and returns true; [Defect, Defect] sets
	 * Defect and returns false.
	 */
	protected boolean setNewCurrentArtType(List dataList)
	{
		// in case no results returned
		if (dataList == null || dataList.size() == 0)
		{
			return false;
		}

		// Sets the current artifact type for this result set,
		// or null when the types are mixed.
		Iterator i = dataList.iterator();
		ArtifactType curArtType = null;
		while (i.hasNext())
		{
			NodeElement n = (NodeElement) i.next();
			ArtifactType at = n.getArtifactType();
			if (curArtType == null)
			{
				curArtType = at;
			}
			else if (at != curArtType)
			{
				setCurrentArtType(null);
				return true;
			}
		}
		setCurrentArtType(curArtType);
		return false; // all artifact types were same
	}

	/*
	 * The dEvt is meant for this view if it has no destination set OR if this is the viewPart that was the target.
	 */
	boolean eventForMe(DataChangeEvent dEvt)
	{
		// The destination may be null, meaning the event is for every view; otherwise it must be
		// this exact view instance.
		IViewPart viewPart = (IViewPart) dEvt.getDestinationForDataChangeEvent();
		if (viewPart == null)
		{
			return true;
		}
		if (this == viewPart)
		{
			return true;
		}
		return false;
	}

	/**
	 * Listeners are notified while the location is still set: first an empty selection, then the
	 * close event, then VIEW_DISPOSE. Only then is the location dropped and the state released. A
	 * non-modal dialog still marked open is closed first, which re-enables the create actions.
	 */
	public void dispose()
	{
		SelectionListenerExtensionInvoker.getInstance().invokeSelectionListeners(this, new StructuredSelection());
		ProblemTrackingUIPlugin.getDefault().fireViewPartCloseEvent(
					new ViewPartCloseEvent(this, currentLocation_, this.getViewSite().getId(),
							this.getViewSite().getSecondaryId()));
		this.removeListenersOnDispose();
		queryInfo_ = null;
		if (nonModalDialogOpen)
		{
			this.nonModalDialogClosed();
		}
		ProviderLocationChangeEvent evt = new ProviderLocationChangeEvent(
				ProviderLocationChangeEvent.VIEW_DISPOSE, this.currentLocation_);
		ProviderLocationChangeDispatcher.getInstance().fireProviderLocationChangedEvent(evt);
	
		// now no more reference to currentLocation
		this.currentLocation_ = null;
		disposeAllObjects();
		super.dispose();
	}
	
	/**
	 * Needs link_ to exist, since its disposal state is checked directly. It releases the query,
	 * data, model and provider actions, and detaches the paging bar from the results.
	 */
	public void disposeAllObjects()
	{
		queryInfo_ = null;
		disposeDataList();
		queryExecutedFromQueryList_ = null;
		if (! link_.isDisposed())
		{
			QueryResultViewLinkStateManager.getInstance().removeLinkStateChangeListener(link_);
		}
		if ((statusBarPanel_ != null) && ! statusBarPanel_.isDisposed())
		{
			statusBarPanel_.dispose();
		}
		statusBar_ = null;
		model_ = null;
		if(providerActions != null)
		{
			providerActions.clear();
			providerActions = null;
		}
		if(pageManager_ != null)
		{
			pageManager_.detachResults();
		}
	}

	/**
	 * Clears both lists before dropping them, so anything still holding those lists also sees them
	 * empty.
	 */
	private void disposeDataList() 
	{
		queryInfo_ = null;
		if(dataList_ != null)
		{
			dataList_.clearList();
			dataList_ = null;
		}
		if(queryDefinedColumns_ != null)
		{
			queryDefinedColumns_.clear();
			queryDefinedColumns_ = null;
		}
	}

	/**
	 * Undoes the registrations made in the constructor and in createPartControl.
	 */
	public void removeListenersOnDispose()
	{
		viewer_.removeTreeListener(this); // remove this listener first so node
											// element expansion is no longer
											// triggered
		getViewSite().getPage().removeSelectionListener(treeViewerListener_);
		viewer_.removeDoubleClickListener(doubleClickListener);
		NonModalDialogEventDispatcher.getInstance().removeListener(this);
		RefreshSelectionEventDispatcher.getInstance().removeRefreshSelectionEventListener(this);
	}

	/**
	 * Handled immediately, unlike expansion, which is posted to run later.
	 */
	public void treeCollapsed(TreeExpansionEvent event)
	{
		treeViewerListener_.treeCollapsed(event);
	}

	// true while the user has a non-modal dialog open
	private boolean nonModalDialogNowOpen()
	{
		return nonModalDialogOpen;
	}
	
	/**
	 * While a non-modal dialog is open, the query, report and creator actions are disabled and
	 * fillContextMenu leaves out the action widgets.
	 */
	public void nonModalDialogOpened()
	{
		oldStates = new boolean[] { queryAction_.isEnabled(), createToolItem_.isEnabled() };
		this.setEnableCreateActions(false);
		createToolItem_.setEnabled(false);
		nonModalDialogOpen = true;
	}

	/**
	 * Enables the creator item and the create actions and clears the open flag.
	 */
	public void nonModalDialogClosed()
	{
		createToolItem_.setEnabled(true);
		this.setEnableCreateActions(true);
		oldStates = null;
		nonModalDialogOpen = false;
	}

	/**
	 * Clears the open flag and the snapshot without changing any enablement;
	 * nonModalDialogForceClosed uses it.
	 */
	public void clearNonModalDialogOpenParms()
	{
		oldStates = null;
		nonModalDialogOpen = false;
	}

	public void treeExpanded(final TreeExpansionEvent event)
	{
		// The viewer ignores expand calls while it tells its listeners, so the node's children are
		// loaded and shown after that.
		Display.getDefault().asyncExec(new Runnable()
		{
			public void run()
			{
				treeViewerListener_.treeExpanded(event);
			}
		});
	}

	/**
	 * Deleted artifacts are not expanded. If loading the associations fails with a wrapped
	 * AuthenticationException, the user is asked to log in again; on success the whole expansion
	 * is retried recursively, and on refusal the view has already been reset and the node is
	 * marked loaded with whatever extension associations exist. Other wrapped errors are reported
	 * and expansion goes on with an empty list.
	 */
	public void expandOneNodeElement(final NodeElement treeNode) throws ProviderException
	{
		Associable nodeAssociable = treeNode.getAssociable();
		List associationList = new ArrayList();
		if (nodeAssociable instanceof Artifact)
		{
			Artifact art = (Artifact) nodeAssociable;
			if (art.isDeleted())
			{
				return;
			}
		}

		try
		{
			associationList = nodeAssociable.getAssociationList();
		}
		catch (WrappedException ex)
		{
			if (ex.exception() instanceof AuthenticationException)
			{
				if (handleAuthenticationException((AuthenticationException) ex.exception()))
				{
					expandOneNodeElement(treeNode);
					return;
				}
			}
			else
			{
				ProviderOutputEventConstructionFactory.fireExceptionEvent(LoggingUtil.composeCommandInfo(
						this.currentLocation_, "", null, 0), 0, ex);
			}
		}

		handleAssocNodes(treeNode, nodeAssociable, associationList);

		// Associations from extension providers are added as further children at the same level as
		// the provider's own.
		EList moreAssocs = getAddlAssociableList(nodeAssociable);
		handleAssocNodes(treeNode, nodeAssociable, moreAssocs);
		treeNode.hasSetContent();
		
	}

	/**
	 * Adds one child NodeElement per associable, labeled by the associable's UI relative to the
	 * parent and marked as not top-level. The parent is refreshed later through asyncExec on the
	 * UI thread. An empty or null list adds nothing and posts no refresh.
	 */
	private void handleAssocNodes(final NodeElement parentNode, Associable parentAssociable, List associationList) 
	{
		if ((associationList != null) && (associationList.size() != 0))
		{
			Iterator it = associationList.iterator();
			while (it.hasNext())
			{
				Associable associable = (Associable) it.next();
				NodeElement associableNode = new NodeElement(associable.getUi(parentAssociable).getLabel(),
						parentNode, associable);
				associableNode.setTopLevelNode(false);
				parentNode.add(associableNode, false);
			}
			Display.getDefault().asyncExec(new Runnable()
			{
				public void run() 
				{
					viewer_.refresh(parentNode);
				}
			});
		}
	}

	/**
	 * Passes the error message to the provider's callback and asks it for new credentials for the
	 * current location. Null credentials reset the view through handleLoginFailure and give false;
	 * anything else gives true so the caller retries.
	 */
	private boolean handleAuthenticationException(AuthenticationException ex)
	{
		ProviderLocation location = this.getCurrentLocation();

		location.getProvider().getCallback().setMessage(ex.getMessage());

		Authentication newauth = location.getProvider().getCallback().getAuthentication(location);

		if (newauth == null)
		{
			if (treeView != null)
			{
				treeView.handleLoginFailure();
			}
			return false;
		}
		return true;
	}

	/**
	 * Posted to the UI thread; each column is sized to its content, and nothing happens if the
	 * tree is gone by then.
	 */
	public void packColumns()
	{
		Display.getDefault().asyncExec(new Runnable(){
			public void run()
			{
				Tree tree = viewer_.getTree();
				if(tree.isDisposed())
				{
					return;
				}
				TreeColumn[] treeColumns = tree.getColumns();
				for (int columnIndex = 0; columnIndex < treeColumns.length; columnIndex++)
				{
					treeColumns[columnIndex].pack();
				}
			}

		});
	}

	public void setCurrentQueryInputs(HashMap currentQueryInputs)
	{
		currentQueryInputs_ = currentQueryInputs;
	}

	public void handleButtonEnablementAfterSavedQueryExecuted()
	{
		refresh_.setEnabled(true);
	}

	/**
	 * @param action
	 * @return The image descriptor for the action, from cache if the image was already obtained from a file, or from a
	 *         new file that is then cached
	 */
	public ImageDescriptor getActionImage(ActionWidget action)
	{
		if (actionImageCache == null)
		{
			actionImageCache = new HashMap();
		}
		
		String actionIconFileName = action.getUI().getIconFile();
		
		if (actionIconFileName == null || actionIconFileName.length() == 0)
		{
			return null;
		}
		
		Class actionClass = action.getAction().getClass();
		
		HashMap placeToSaveNewImage;
		if (actionImageCache.containsKey(actionClass))
		{
			placeToSaveNewImage = (HashMap)actionImageCache.get(actionClass);
			if (placeToSaveNewImage.containsKey(actionIconFileName))
			{
				return (ImageDescriptor) placeToSaveNewImage.get(actionIconFileName); 
			}
		}
		else
		{
			placeToSaveNewImage = new HashMap();
			actionImageCache.put(actionClass, placeToSaveNewImage);
		}
		
		ImageDescriptor newActionImage = ImageDescriptor.createFromFile(actionClass, actionIconFileName);
		placeToSaveNewImage.put(actionIconFileName, newActionImage);
		return newActionImage;
	}

	/**
	 * Moves the location to the end of its provider's connection list, creating the list if
	 * needed, so it appears only once. It enables the create and test actions and sets the link
	 * item from the link provider registry. It clears the artifact type, updates the title and
	 * enables the creator item.
	 */
	public void handleLoginChange(ProviderLocation newLocation)
	{
		List connectionForProvider = (List) ProblemTrackingUIPlugin.getDefault().getConnectionList().get(
				newLocation.getProvider());
		if (connectionForProvider == null)
		{
			connectionForProvider = new ArrayList();
			ProblemTrackingUIPlugin.getDefault().getConnectionList().put(newLocation.getProvider(),
					connectionForProvider);
		}
		// move the location to the end of the provider's connection list
		connectionForProvider.remove(newLocation);
		connectionForProvider.add(newLocation);

		setEnableCreateActions(true);
		test_.setEnabled(true);
		// The link item is enabled only for a provider that registered a link provider.
		if(enableLink && linkMap.containsKey(newLocation.getProvider().getName()))
		{
			link_.setEnabled(true);
			link_.setSelection(linked);
			Provider p = newLocation.getProvider();
			IQueryResultViewLinkProvider linkProvider = (IQueryResultViewLinkProvider)linkMap.get(p.getName());
			link_.setToolTipText(linkProvider.getLinkLabel());
		}
		else
		{
			link_.setEnabled(false);
		}
		currentArtType_ = null;

		Authentication authentication = newLocation.getAuthentication();
		String hostName = newLocation.getProviderServer();
		// Example: provider "Tracker", login "admin" and host "srv1" give "Tracker <title>
		// (admin,srv1)", where the title is the localized view title.
		setContentDescription(newLocation.getProvider().getName().trim() + " " + TITLE_BASE + " ("
				+ authentication.getLoginName() + "," + hostName + ")");
		((ToolBarManager) this.getViewSite().getActionBars().getToolBarManager()).update(true);
		handleCreatorToolItemEnablement();
	}

	/**
	 * Runs synchronously on the UI thread and acts only when the Property Sheet view is on the
	 * active page; setting the selection to itself makes the property sheet read it again.
	 */
	public void refreshPropertyPage()
	{
		Display.getDefault().syncExec(new Runnable() {
		    public void run() {
		    	IWorkbenchPage page = ProblemTrackingUIPlugin.getActivePage();
		    	IViewPart view = page.findView("org.eclipse.ui.views.PropertySheet");
		    	if (view != null)
		    	{
					// viewer_.setSelection() seems to be the
					// best way to refresh the property sheet
					ISelection selection = viewer_.getSelection();
					viewer_.setSelection(selection);
		    	}
		    }
		});
	}

	public ArtifactType getCurrentArtType()
	{
		return currentArtType_;
	}

	public void setCurrentArtType(ArtifactType type)
	{
		currentArtType_ = type;
	}

	/**
	 * Lets plug-ins act before the location changes and returns the dispatcher's result.
	 */
	public int notifyListenersOfPreLoginChange()
	{
		// this code allows for new pre-login actions to be run as a plug-in
		ProviderLocationChangeEvent evt = new ProviderLocationChangeEvent(ProviderLocationChangeEvent.PRE_PROVIDER_LOCATION_CHANGE_EVENT,
				currentLocation_);
		return ProviderLocationChangeDispatcher.getInstance().fireProviderLocationChangedEvent(evt);
	}

	/**
	 * Refresh, export, print and save-as need a query result, so they are switched together.
	 */
	private void setEnableCommonResultActions(boolean bool)
	{
		refresh_.setEnabled(bool);
		setEnablePrintAndExport(bool);
		saveQueryAsAction_.setEnabled(bool);
	}

	/**
	 * The report action is created on demand and may be null when the provider's extension offers
	 * none.
	 */
	private void setEnableCreateActions(boolean bool)
	{
		queryAction_.setEnabled(bool);
		Action repAction = getCreateReportAction();

		if (repAction != null)
		{
			repAction.setEnabled(bool);
		}
	}
	
	public void setEnablePrintAndExport(boolean bool)
	{
		exportAction_.setEnabled(bool);
		printAction_.setEnabled(bool);
	}

	/**
	 * Joins the associations of every association extension provider in provider order; the list
	 * is empty when there are no providers.
	 */
	protected EList getAddlAssociableList(Associable parentAssociable) throws ProviderException 
	{
		EList resultList = new BasicEList();

		// Verify if there are Extension Providers for the Association extension-point
		// Ask each one for any plugin specific associations they may need to contribute to this
		// context menu. Can return null is they have none collected.
		// All of the providers' associations are being added at the same level
		List associationsProviderList = ProblemTrackingUIPlugin.getDefault().getAssociationsProviderList();
		if (associationsProviderList != null && associationsProviderList.size() > 0)
		{
			Iterator assocProvsIter = associationsProviderList.iterator();
			while (assocProvsIter.hasNext())
			{
				AssociationExtensionProvider assocProv = (AssociationExtensionProvider) assocProvsIter.next();
				resultList.addAll(assocProv.getAssociations(parentAssociable));
			}
			return resultList;
		}
		return resultList;
	}

	public int getColumnNotifyIndex()
	{
		return this.columnNotifyIndex;
	}

	public int getColumnProviderIndex() 
	{
		return this.columnProviderIndex;
	}

	public int getColumnServerIndex() 
	{
		return this.columnServerIndex;
	}

	public ProviderLocation getCurrentLocation()
	{
		return currentLocation_;
	}

	public ProviderLocation getProviderLocation()
	{
		return getCurrentLocation();
	}

	/**
	 * Setting a location equal to the current one does nothing; a different location is stored and
	 * handleLoginChange runs for it.
	 */
	public void setCurrentLocation(ProviderLocation location)
	{
		if (location != null && location.equals(currentLocation_))
		{
			return;
		}
		currentLocation_ = location;
		handleLoginChange(location);
	}

	/**
	 * This attempts to locate the saved creator, if undefined, or unable to find the saved name, just pick the first
	 * creator, otherwise, return the saved creator.
	 * 
	 * @return saved creator found with the list of creators, or null, if there are no creators for this provider
	 */
	ActionWidget findDefaultCreator()
	{
		ProviderLocation provider = getCurrentLocation();
		if (provider == null)
		{
			return null;
		}
		List creators = provider.getArtifactCreators();
		if (creators == null || creators.size() == 0)
		{
			return null;
		}

		// The saved creator name is looked up by provider name and server.
		String savedName = SavedSelection.getInstance().getCreatorNameForProviderName(provider.getProvider().getName(),  provider.getProviderServer());
		ActionWidget savedC = null;
		if (savedName == null)
		{
			savedC = (ActionWidget) creators.iterator().next();
		}
		else
		{
			savedC = findSavedCreator(creators, savedName);
			if (savedC == null)
			{
				// A saved name that no longer matches any creator is deleted before falling back
				// to the first creator.
				SavedSelection.getInstance().deleteCreatorForProvider(provider);
				savedC = (ActionWidget) creators.iterator().next();
			}
		}
		return savedC;
	}

	/**
	 * Searches depth-first, skipping separators and looking inside submenus before later siblings,
	 * and returns the first widget whose action name equals the saved name.
	 */
	private ActionWidget findSavedCreator(List creators, String savedName)
	{
		Iterator i = creators.iterator();
		while (i.hasNext())
		{
			ActionWidget creator = (ActionWidget) i.next();
			if (creator instanceof ActionSeparator)
			{
				continue;
			}
			else if (creator instanceof ActionSubMenu)
			{
				ActionSubMenu subMenu = (ActionSubMenu) creator;
				ActionWidget savedC = findSavedCreator(subMenu.getActionWidgetList(), savedName);
				if (savedC != null)
				{
					return savedC;
				}
				continue;
			}

			if (creator.getAction().getName().equals(savedName))
			{
				return creator;
			}
		}
		return null;
	}

	public boolean isUseQueryFieldsAsColumns()
	{
		return useQueryFieldsAsColumns_;
	}

	/**
	 * Runs the refresh action directly on the calling thread.
	 */
	public void refresh()
	{
		refresh_.run();
	}

	public Query getQuery()
	{
		if (queryInfo_ == null)
		{
			return null;
		}
		return (Query)queryInfo_.getQueryResource();
	}
	
	public QueryResourceInfo getQueryInfo()
	{
		return queryInfo_;
	}

	/**
	 * Once created, the report action is reused; while the extension returns null, each call asks
	 * again.
	 */
	public Action getCreateReportAction()
	{
		if (reportAction_ == null)
		{
			IQueryExtension queryExt = getQueryExtension();
			if (queryExt != null)
			{
				reportAction_ = queryExt.createNewReportAction(this);
				if (reportAction_ != null)
				{
					reportAction_.setText(Messages.getString("CRView.report"));
					reportAction_.setImageDescriptor(ImageDescriptor.createFromFile(QueryResultView.class, "create_report.gif"));
					reportAction_.setToolTipText(Messages.getString("CRView.reporthover"));
				}
			}
		}
		return reportAction_;
	}

	public void setQueryInfo(QueryResourceInfo queryInfo) 
	{
		queryInfo_ = queryInfo;
	}
	
	public void setCopyOfOrignalQuery(Query copyOfOriginalQuery)
	{
		this.copyOfOriginalQuery_ = copyOfOriginalQuery;
		queryCopyChanged_ = false; // signifies that this current query copy has not changed yet
	}
	
	public boolean isQueryCopyChanged()
	{
		return queryCopyChanged_;
	}
	
	public void setQueryCopyChanged(boolean copyQueryChanged)
	{
		queryCopyChanged_ = copyQueryChanged;
	}
	
	public Query getCopyOfOriginalQuery() 
	{
		return copyOfOriginalQuery_;
	}
	
	public void setSaveAsQuery(Query query)
	{
		saveAsQuery_ = query;
	}

	public Query getSaveAsQuery()
	{
		return saveAsQuery_;
	}
	
	/**
	 * Keeps the show-in-navigator action in step with the current location and query. Null
	 * disables the result and create actions and clears the status message. A query sets the part
	 * name from the localized pattern with the query's name, shows its path in the status bar and
	 * enables both groups of actions.
	 */
	public void setQuery(QueryResourceInfo queryInfo)
	{
	
		queryInfo_ = queryInfo;
		showInQueryNavigatorViewAction_.setProviderLocation(currentLocation_);
		showInQueryNavigatorViewAction_.setQuery(queryInfo_);
		
		if (queryInfo_ == null)
		{
			statusBar_.setStatusMessage(null);
			setEnableCommonResultActions(false);
			setEnableCreateActions(false);
		}
		else
		{
			this.setPartName(MessageFormat.format(
					Messages.getString("CQ.Query.Results.title.query"), new String[]
					{ queryInfo.getQueryResource().getName() }));
			statusBar_.setStatusMessage(queryInfo.getPathName());
			setEnableCommonResultActions(true);
			setEnableCreateActions(true);
		}
	}

	/**
	 * Delegates with reload id 0.
	 */
	public void refreshSelected(boolean force)
	{
		long noReloadId = 0;
		refreshSelected(force,noReloadId);
	}
	
	/**
	 * Passes the reload id to the single-refresh action, which does the refresh.
	 */
	public void refreshSelected(boolean force, long _reloadId) 
	{
		((SingleRefreshAction)singleRefresh_).refreshSelected(_reloadId);
	}

	public void nonModalDialogForceClosed()
	{
		clearNonModalDialogOpenParms();
	}

	public void toolTipUpdate(String tooltip) 
	{
		createToolItem_.setToolTipText(tooltip);
	}
	
	/**
	 * True when any selected NodeElement holds this exact associable instance; equals is not used.
	 */
	public boolean recordHightlighted(Associable associable)
	{
		if (viewer_ == null)
		{
			return false;
		}
		ISelection selection = viewer_.getSelection();
		if (selection == null || selection.isEmpty())
		{
			return false;
		}
		
		Iterator i = ((IStructuredSelection) selection).iterator();
		
		while (i.hasNext())
		{
			Object obj = i.next();
			if (obj instanceof NodeElement)
			{
				Associable assoc = ((NodeElement)obj).getAssociable();
				if ((assoc != null) && (assoc == associable))
				{
					return true;
				}
			}
		}
		return false;
	}
	
	/**
	 * Only the first selected element is checked, by identity.
	 */
	public boolean recordIsFirstHightlighted(Associable associable)
	{
		if (viewer_ == null)
		{
			return false;
		}
		ISelection selection = viewer_.getSelection();
		if (selection == null || selection.isEmpty())
		{
			return false;
		}
		Object obj = ((IStructuredSelection) selection).getFirstElement();
		if (obj instanceof NodeElement)
		{
			Associable assoc = ((NodeElement)obj).getAssociable();
			if ((assoc != null) && (assoc == associable))
			{
				return true;
			}
		}
		return false;
	}

	public QueryResultPageManager getPageManager() 
	{
		return pageManager_;
	}
	
	/**
	 * When results are paged the total comes from the page manager; otherwise it is the number of
	 * loaded rows.
	 */
	public long getResultSize()
	{
		if(pageManager_.isPaged())
		{
			return pageManager_.getResultSize();
		}
		return dataList_.size();
	}

	/**
	 * Matches each updated artifact by identity against the loaded rows and maps its row index, as
	 * a string, to the artifact. Artifacts not found are skipped. Example: an artifact in the
	 * fifth row gives {"4": artifact}.
	 */
	public void setUpdatedRecords(List updatedArtifacts)
	{
		HashMap indexAndArtifactMap = new HashMap();
		Iterator iterUpdated = updatedArtifacts.iterator();
		while(iterUpdated.hasNext())
		{
			Artifact updated = (Artifact)iterUpdated.next();
			Iterator iterData = dataList_.getList().iterator();
			while(iterData.hasNext())
			{
				NodeElement node = (NodeElement)iterData.next();
				if(node.getAssociable() != null)
				{
					if(node.getAssociable() == updated)
					{
						int index = dataList_.getList().indexOf(node);
						indexAndArtifactMap.put(String.valueOf(index), updated);
						break;
					}
				}
			}
		}
		pageManager_.setUpdatedRecords(indexAndArtifactMap);
	}

	/**
	 * The two lists are parallel: a display name is kept only for an artifact whose row is found.
	 * Each found row loses its associations and children, then the rows are turned into data list
	 * indexes for the page manager. Example: deleted [a, b] with names [A, B], where only b is
	 * found, at index 7, sends [7] and [B].
	 */
	public void setDeleted(List deletedArtifacts, List displayNamesOfDeletedArtifacts)
	{
		// Determine location of the deleted Artifacts
		ArrayList deletedNodes = new ArrayList();
		ArrayList foundDisplayNames = new ArrayList();
		for(int i = 0; i < deletedArtifacts.size(); i++)
		{
			Artifact currentArtifact = (Artifact)deletedArtifacts.get(i);
			NodeElement nodeElement = this.findNodeFor(currentArtifact);
			if(nodeElement != null)
			{
				deletedNodes.add(nodeElement);
				foundDisplayNames.add(displayNamesOfDeletedArtifacts.get(i));
				nodeElement.getAssociable().getAssociationList().clear();
				nodeElement.getChildElems().removeAllElements();
			}
		}
		
		// Resolve this to indices
		int[] artifactIndices = new int[deletedNodes.size()];
		for(int i = 0; i < artifactIndices.length; i++)
		{
			artifactIndices[i] = this.getDataList().indexOf(deletedNodes.get(i));
		}
		
		// Send the info
		pageManager_.setDeleted(artifactIndices, foundDisplayNames, deletedNodes.toArray());
	}
	
	/**
	 * Linear search with equals over the loaded rows; the first match wins and null means the
	 * artifact is not loaded.
	 */
	private NodeElement findNodeFor(Artifact target)
	{
		DataList list = this.getDataList();
		for(int i = 0; i < list.size(); i++)
		{
			NodeElement element = list.getDataAt(i);
			if(element.getAssociable().equals(target))
			{
				return element;
			}
		}
		return null;
	}
	
	/**
	 * Looks up the query extension by the current provider's name and returns null when there is
	 * no current location.
	 */
	private IQueryExtension getQueryExtension()		
	{
		if( (getProviderLocation() != null) )
		{
			return (IQueryExtension) QueryExtensionUtil.getInstance().getConfigurationElement(getProviderLocation().getProvider().getName());				
		}	
		return null;
	}
}
