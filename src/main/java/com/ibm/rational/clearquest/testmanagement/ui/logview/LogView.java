/*
 * Shows logs in an Eclipse view as a tree under a shared root with two folder rows, committed and
 * uncommitted, and ten columns. createPartControl builds the tree, columns, content and label
 * providers, sorter, actions and menus, registers as a LogManager listener and then asks the
 * manager to load logs. LogManager reports changes through logViewChanged, which on the UI thread
 * adds new records, drops removed uncommitted ones, refreshes, selects the added rows and saves
 * the logs. The remove, commit, open-log and open-script actions act on the selection, with folder
 * rows replaced by their children, and their enabled state and text are recomputed as the
 * selection changes.
 */
package com.ibm.rational.clearquest.testmanagement.ui.logview;

import com.ibm.rational.clearquest.testmanagement.services.log.LogService;
import com.ibm.rational.clearquest.testmanagement.services.model.logview.LogManager;
import com.ibm.rational.clearquest.testmanagement.services.model.logview.LogViewEvent;
import com.ibm.rational.clearquest.testmanagement.services.model.logview.LogViewManagerListener;
import com.ibm.rational.clearquest.testmanagement.services.repository.core.BaseLog;
import com.ibm.rational.clearquest.testmanagement.ui.icons.CQTMImages;
import com.ibm.rational.dct.core.util.LoggingConstants;
import com.ibm.rational.dct.core.util.ProviderOutputEventConstructionFactory;

import java.util.Arrays;
import java.util.Collection;
import java.util.Comparator;
import java.util.HashSet;
import java.util.Iterator;
import java.util.List;
import java.util.Vector;

import org.eclipse.jface.action.Action;
import org.eclipse.jface.action.IMenuListener;
import org.eclipse.jface.action.IMenuManager;
import org.eclipse.jface.action.IStatusLineManager;
import org.eclipse.jface.action.IToolBarManager;
import org.eclipse.jface.action.MenuManager;
import org.eclipse.jface.action.Separator;
import org.eclipse.jface.viewers.ColumnLayoutData;
import org.eclipse.jface.viewers.ColumnPixelData;
import org.eclipse.jface.viewers.DoubleClickEvent;
import org.eclipse.jface.viewers.IDoubleClickListener;
import org.eclipse.jface.viewers.ISelection;
import org.eclipse.jface.viewers.ISelectionChangedListener;
import org.eclipse.jface.viewers.IStructuredSelection;
import org.eclipse.jface.viewers.SelectionChangedEvent;
import org.eclipse.jface.viewers.TableLayout;
import org.eclipse.jface.viewers.TreeViewer;
import org.eclipse.swt.SWT;
import org.eclipse.swt.layout.GridData;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Display;
import org.eclipse.swt.widgets.Menu;
import org.eclipse.swt.widgets.Tree;
import org.eclipse.swt.widgets.TreeColumn;
import org.eclipse.swt.widgets.TreeItem;
import org.eclipse.ui.IActionBars;
import org.eclipse.ui.PlatformUI;
import org.eclipse.ui.part.ViewPart;

public class LogView extends ViewPart implements LogViewManagerListener {

    protected Tree        tableTree;
    /**
     * Static, so every LogView instance shares one viewer; each call to createPartControl replaces
     * it, and the anonymous actions and listeners read it through this field.
     */
    protected static TreeViewer tableViewer;
    /**
     * Static like the viewer, so its text and enabled state are shared by the toolbar, pull-down
     * and context menu of every instance; it is null until makeActions runs.
     */
    private static Action removeSelectedAction;
    private static Action commitAction;
    /**
     * Filled by createColumns in creation order, so columns[i] is the column for index constant i
     * below.
     */
    private TreeColumn[] columns;
    private LogManager    logViewManager;
    private Action        openLogAction;
    private Action        openScriptAction;

    /**
     * Folder kinds passed to LogViewProviderFolderItem; each folder row groups records of one
     * kind.
     */
    public static final int UNCOMMITTED = 0;
    public static final int COMMITTED = 1;
    
    /**
     * The root is a singleton from getInstance, and both folders are created with it as their
     * parent; they are attached to it in createPartControl.
     */
    LogViewProviderRoot m_root = LogViewProviderRoot.getInstance();
    LogViewProviderFolderItem m_committedFolder = new LogViewProviderFolderItem(m_root,COMMITTED);
    LogViewProviderFolderItem m_uncommittedFolder = new LogViewProviderFolderItem(m_root,UNCOMMITTED);

    // Column indexes
    public static final int STATE = 0;
    public static final int TYPE = 1;
    public static final int VERDICT = 2;
    public static final int DESCRIPTION = 3;
    public static final int ID = 4;
    public static final int ITERATION = 5;
    public static final int HEADLINE = 6;
    public static final int SCRIPT = 7;
    public static final int LOG = 8;
    public static final int DATE = 9;

    public LogView() {
        // The manager is fetched here, not in createPartControl, so dispose can always unregister
        // from it.
        logViewManager = LogManager.getManager();
    }

    /**
     * This is a callback that will allow us to create the viewer and initialize
     * it.
     */
    public void createPartControl(Composite parent) {
        // The folders must be children of the root before setInput at the end of this method, or
        // the tree would show no folder rows.
        m_root.add(m_committedFolder);
        m_root.add(m_uncommittedFolder);
        createTable(parent);
        // The viewer wraps the Tree made by createTable, and createColumns also needs that Tree,
        // so these calls keep this order.
        tableViewer = new TreeViewer(tableTree);
        createColumns();
        LogViewContentProvider provider = new LogViewContentProvider(tableViewer);
        tableViewer.setContentProvider(provider);
        tableViewer.setLabelProvider(new LogViewLabelProvider());
        // Registering before loadLogs below lets the events caused by that load reach this view;
        // an event arriving before makeActions finds the static actions still unset, which is why
        // updateLocalToolBar checks them for null.
        logViewManager.addLogManagerListener(this);
        
        tableViewer.addSelectionChangedListener(new ISelectionChangedListener() {
            public void selectionChanged(SelectionChangedEvent e) {
                handleSelectionChanged(e.getSelection());
            }
        });
        
        // A double-click opens the log of the selected record unless the first selected item
        // reports a suite row.
        tableViewer.addDoubleClickListener(new IDoubleClickListener() {
            public void doubleClick(DoubleClickEvent event) {
                if (!isTestSuiteRowSelected(event.getSelection()))
                    openLogAction.run();
            }
        });
        
        createTableSorter();
        // Clears the viewer's sorter after the LogViewSorter is built, so rows first appear in
        // content-provider order.
        tableViewer.setSorter(null);
        
        // Actions must exist before the toolbar, pull-down and context menu add them.
        makeActions();
        contributeToActionBars();
        hookContextMenu();
        tableViewer.setInput(m_root);
        // Loading happens last so the viewer already has its input and providers when the
        // resulting change events arrive.
        logViewManager.loadLogs();
    }

    private void createTable(Composite parent) {
        // MULTI allows several rows at once; the selection helpers below deduplicate them.
        tableTree = new Tree(parent, SWT.MULTI | SWT.FULL_SELECTION | SWT.BORDER | SWT.H_SCROLL | SWT.V_SCROLL);
        tableTree.setLinesVisible(true);
        tableTree.setHeaderVisible(true);
        tableTree.setLayoutData(createFill());
        PlatformUI.getWorkbench().getHelpSystem().setHelp(tableTree, "com.ibm.rational.clearquest.testmanagement.ui.test_results_view"); //$NON-NLS-1$
    }

    private void createColumns() {
        TableLayout layout = new TableLayout();
        tableTree.setLayout(layout);

        String[] headers = { Messages.getString("LogView.Result"), Messages.getString("LogView.HEADER_TESTTYPE"), Messages.getString("LogView.HEADER_VERDICT"), Messages.getString("LogView.HEADER_DESCRIPTION"), //$NON-NLS-1$ //$NON-NLS-2$ //$NON-NLS-3$ //$NON-NLS-4$
                Messages.getString("LogView.HEADER_ID"), Messages.getString("LogView.Iteration"), //$NON-NLS-1$ //$NON-NLS-2$
                Messages.getString("LogView.HEADER_HEADLINE"), Messages.getString("LogView.HEADER_SCRIPTFILE"), Messages.getString("LogView.HEADER_LOGFILE"), Messages.getString("LogView.HEADER_LOGFILEDATE") //$NON-NLS-1$ //$NON-NLS-2$ //$NON-NLS-3$ //$NON-NLS-4$
        };

        // One pixel width per header, all resizable; the loop indexes this array by
        // headers.length, so both arrays must keep the same length.
        ColumnLayoutData[] layouts = { new ColumnPixelData(100, true), new ColumnPixelData(60, true), new ColumnPixelData(70, true), new ColumnPixelData(70, true), new ColumnPixelData(100, true),
                new ColumnPixelData(100, true), new ColumnPixelData(100, true), new ColumnPixelData(100, true), new ColumnPixelData(120, true), new ColumnPixelData(100, true) };

        columns = new TreeColumn[headers.length];
        for (int i = 0; i < headers.length; i++) {
            layout.addColumnData(layouts[i]);
            TreeColumn tc = new TreeColumn(tableTree, SWT.NONE, i);
            tc.setResizable(layouts[i].resizable);
            tc.setText(headers[i]);
            columns[i] = tc;
        }
    }

    private GridData createFill() {
        GridData gridData = new GridData();
        gridData.horizontalAlignment = GridData.FILL;
        gridData.grabExcessHorizontalSpace = true;
        gridData.verticalAlignment = GridData.FILL;
        gridData.grabExcessVerticalSpace = true;
        return gridData;
    }

    private void hookContextMenu() {
        MenuManager menuMgr = new MenuManager("#PopupMenu"); //$NON-NLS-1$
        // The menu is emptied before each showing and rebuilt by fillContextMenu, so commit and
        // remove text always reflects the current selection.
        menuMgr.setRemoveAllWhenShown(true);
        menuMgr.addMenuListener(new IMenuListener() {
            public void menuAboutToShow(IMenuManager manager) {
                fillContextMenu(manager);
            }
        });
        Menu menu = menuMgr.createContextMenu(tableViewer.getControl());
        tableViewer.getControl().setMenu(menu);

        // Register the Menu
        getSite().registerContextMenu(menuMgr, tableViewer);
    }

    private void contributeToActionBars() {
        IActionBars bars = getViewSite().getActionBars();
        fillLocalToolBar(bars.getToolBarManager());
        fillLocalPullDown(bars.getMenuManager());
    }

    /**
     * Built once when the view is created, so the texts set here come from the selection at that
     * moment; later text changes come from the selection listeners in fillLocalToolBar, which
     * update the same action objects.
     */
    private void fillLocalPullDown(IMenuManager manager) {
        manager.add(new Separator());
        setRemoveActionText();
        manager.add(removeSelectedAction);
        manager.add(new Separator());

        setCommitActionText();
        manager.add(commitAction);
        
        addActionToMenu(manager);
    }

    /**
     * Order in the menu is item-specific actions for a single selection first, then commit and
     * remove with per-item text, then the two open actions.
     */
    private void fillContextMenu(IMenuManager manager) {
        addActionToMenu(manager);
        manager.add(new Separator("additions")); //$NON-NLS-1$

        setCommitActionText();
        manager.add(commitAction);
        
        setRemoveActionText();
        manager.add(removeSelectedAction);
        manager.add(new Separator("additions")); //$NON-NLS-1$

        manager.add(openLogAction);
        manager.add(openScriptAction);
        manager.add(new Separator("additions")); //$NON-NLS-1$
    }

    private void fillLocalToolBar(IToolBarManager manager) {
        manager.add(removeSelectedAction);
        // The initial state needs only a non-empty selection, but the listener below enables
        // removal only when canRemove holds for every selected record.
        removeSelectedAction.setEnabled(areAnyRecordsSelected());
        tableViewer.addSelectionChangedListener(new ISelectionChangedListener() {
            public void selectionChanged(SelectionChangedEvent event) {
                removeSelectedAction.setEnabled(canRemove());
                setRemoveActionText();
            }
        });

        manager.add(commitAction);
        commitAction.setEnabled(canCommit());
        // Commit enablement and text are recalculated on each selection change, in a listener
        // separate from the one for removal.
        tableViewer.addSelectionChangedListener(new ISelectionChangedListener() {
            public void selectionChanged(SelectionChangedEvent event) {
                commitAction.setEnabled(canCommit());
                setCommitActionText();
            }
        });

        // Subclasses add toolbar actions after the built-in remove and commit buttons.
        addActionToToolbar(manager,tableViewer);
    }

    protected void setCommitActionText() {
        // Uses the selection without expanding folders, so a lone folder row also gets to set its
        // own text; zero or several rows fall back to the generic strings.
        LogViewProviderBaseItem[] r = getSelectedItems();
        if(r.length==1)
            r[0].setCommitActionText(commitAction);
        else{
            commitAction.setText(Messages.getString("LogView.COMMIT")); //$NON-NLS-1$
            commitAction.setToolTipText(Messages.getString("LogView.COMMIT_TOOLTIPTEXT")); //$NON-NLS-1$
        }
    }
    protected void setRemoveActionText() {
        LogViewProviderBaseItem[] r = getSelectedItems();
        if(r.length==1)
            r[0].setRemoveActionText(removeSelectedAction);
        else{
            removeSelectedAction.setText(Messages.getString("LogView.REMOVE_SELECTED")); //$NON-NLS-1$
            removeSelectedAction.setToolTipText(Messages.getString("LogView.REMOVE_SELECTED_TOOLTIPTEXT")); //$NON-NLS-1$
        }
    }
    protected void addActionToMenu(IMenuManager manager){
        // Only a single selected row, folder or record, contributes its own menu actions.
        LogViewProviderBaseItem[] r = getSelectedItems();
        if(r.length==1)
            r[0].addActionToMenu(manager);
    }
    // Hook for subclasses to contribute toolbar actions
    protected void addActionToToolbar(IToolBarManager manager,TreeViewer tableViewer_){
    }
    protected boolean canSubmit(){
        boolean bLogRecordSelected = false;
        // Folders are expanded to their records; the result is true only if at least one record is
        // selected and every one of them agrees. Selecting a folder whose three children include
        // one that refuses gives false, and an empty folder alone gives an empty array and false.
        LogViewProviderBaseItem[] r = getSelectedItemsLookinFolders();
        if(r.length > 0 ){
            for(int i=0; i<r.length; i++){
                if(!r[i].canSubmit())
                    return false;
                else
                    bLogRecordSelected = true;
            }
            if(bLogRecordSelected)
                return true;
        }
        return false;
    }
    /**
     * Same rule as canSubmit, asking each record canCommit; an empty selection is never
     * committable.
     */
    protected boolean canCommit(){
        boolean bLogRecordSelected = false;
        LogViewProviderBaseItem[] r = getSelectedItemsLookinFolders();
        if(r.length > 0 ){
            for(int i=0; i<r.length; i++){
                if(!r[i].canCommit())
                    return false;
                else
                    bLogRecordSelected = true;
            }
            if(bLogRecordSelected)
                return true;
        }
        return false;
    }
    /**
     * Same rule asking canRemove; the toolbar listener uses this for the remove button's
     * enablement.
     */
    protected boolean canRemove(){
        LogViewProviderBaseItem[] r = getSelectedItemsLookinFolders();
        boolean bLogRecordSelected = false;
        if(r.length > 0 ){
            for(int i=0; i<r.length; i++){
                if(!r[i].canRemove())
                    return false;
                else
                    bLogRecordSelected = true;
            }
            if(bLogRecordSelected)
                return true;
        }
        return false;
    }
    
    public void logViewChanged(final LogViewEvent event) {
        // Display.getCurrent is non-null only on a UI thread; events from any other thread are
        // posted to the default display with asyncExec, because SWT widgets may only be touched on
        // the UI thread.
        Display display = Display.getCurrent();
        if (display != null) {
            updateTableViewer(event);
        } else {
            Display.getDefault().asyncExec(new Runnable() {
                public void run() {
                    updateTableViewer(event);
                }
            });
        }

    }
    
    private void updateTableViewer(LogViewEvent event) {
        // Records are added before removals are applied, the viewer is refreshed so the new tree
        // items exist, and only then are the added rows selected; the logs are saved after the
        // view is updated.
        BaseLog[] logsAdded = event.getRecordsAdded();
        addRecords(logsAdded);
        BaseLog[] logs = event.getRecordsRemoved();
        update(logs);
        tableViewer.refresh();
        selectItems(logsAdded);
        logViewManager.saveLogs();
    }
    /**
     * Selection is set on the tree items, folder rows included. Adding more than one row with the
     * same ID and date selects all of them.
     */
    private void selectItems(BaseLog[]logs){
        // Matching uses the displayed text of the ID and DATE cells against getExeID and
        // getStartTimeForDisplay, and only rows reachable through expanded parents are examined,
        // so rows under a collapsed item are never selected. setSelection replaces the current
        // selection, so an empty array of logs clears it.
        Tree tree = tableViewer.getTree();
        Vector items = new Vector();
        collectItems(tree.getItems(), items);
        Vector v = new Vector();
        for (int i = 0; i < items.size(); i++) {
            TreeItem item = (TreeItem)items.get(i);
            String sId = item.getText(4);
            String sDate = item.getText(9);
            for (int j = 0; j < logs.length; j++) {
                if(sId.equals(logs[j].getExeID()) && sDate.equals(logs[j].getStartTimeForDisplay())){
                    v.add(item);
                }
            }
        }
        tree.setSelection((TreeItem[])v.toArray(new TreeItem[0]));
    }

    /**
     * Adds the items and, in display order, the items under expanded ones.
     */
    private void collectItems(TreeItem[] items, Vector v) {
        for (int i = 0; i < items.length; i++) {
            v.add(items[i]);
            // Children of a collapsed item have no visible rows, so they are not walked.
            if (items[i].getExpanded())
                collectItems(items[i].getItems(), v);
        }
    }
    
    protected void update(BaseLog[] logs) {
        try {
            for (int i = 0; i < logs.length; i++) {
                LogViewProviderItemManager manager = LogViewProviderItemManager.getInstance();
                // Logs with no item in the manager are ignored, and committed items stay in the
                // tree even when reported removed; only uncommitted ones are dropped.
                LogViewProviderBaseLogRecordItem item = manager.find(logs[i]);
                if (item != null) {
                    if(!item.isCommitted())
                        manager.remove(item);
                }
            }
            if(logs.length>0)
                tableViewer.expandAll();
        } finally {
            // In finally so redraw is restored and the toolbar state refreshed even if finding or
            // removing an item throws.
            tableViewer.getTree().setRedraw(true);
            updateLocalToolBar();
        }
    }

    protected void addRecords(BaseLog[] logs) {
        try {
            for (int i = 0; i < logs.length; i++) {
                LogViewProviderItemManager manager = LogViewProviderItemManager.getInstance();
                // find prevents a second item for a log that already has one, so repeated add
                // events for the same log create no duplicate rows.
                LogViewProviderBaseLogRecordItem item = manager.find(logs[i]);
                if (item == null) {
                    item = new LogViewProviderBaseLogRecordItem(logs[i]);
                    manager.add(item);
                }
            }
            if(logs.length>0)
                tableViewer.expandToLevel(2);
        } finally {
            tableViewer.getTree().setRedraw(true);
            updateLocalToolBar();
        }
    }

    private void makeActions() {
        removeSelectedAction = new Action() {
            public void run() {
                // Folder rows count as all their records; the records are turned into logs and the
                // removal dialog runs only when at least one log results, after which the toolbar
                // state is recomputed.
                LogViewProviderBaseItem[] items = getSelectedItemsLookinFolders();
                
                BaseLog[] logs = LogViewProviderBaseItem.toLogs(items);
                if (logs != null && logs.length > 0) {
                    Collection records = Arrays.asList(logs);
                    RemoveRecordsDlg dlg = new RemoveRecordsDlg(records);
                    dlg.runDialog();
                    updateLocalToolBar();
                }
            }
        };
        removeSelectedAction.setText(Messages.getString("LogView.REMOVE_SELECTED")); //$NON-NLS-1$
        removeSelectedAction.setToolTipText(Messages.getString("LogView.REMOVE_SELECTED_TOOLTIPTEXT")); //$NON-NLS-1$
        removeSelectedAction.setImageDescriptor(CQTMImages.REMOVE);
        removeSelectedAction.setDisabledImageDescriptor(CQTMImages.REMOVE_DISABLE);

        removeSelectedAction = new Action() {
            public void run() {
                LogViewProviderBaseItem[] items = getSelectedItemsLookinFolders();
                
                BaseLog[] logs = LogViewProviderBaseItem.toLogs(items);
                if (logs != null && logs.length > 0) {
                    Collection records = Arrays.asList(logs);
                    RemoveRecordsDlg dlg = new RemoveRecordsDlg(records);
                    dlg.runDialog();
                    updateLocalToolBar();
                }
            }
        };
        removeSelectedAction.setText(Messages.getString("LogView.REMOVE_SELECTED")); //$NON-NLS-1$
        removeSelectedAction.setToolTipText(Messages.getString("LogView.REMOVE_SELECTED_TOOLTIPTEXT")); //$NON-NLS-1$
        removeSelectedAction.setImageDescriptor(CQTMImages.REMOVE);
        removeSelectedAction.setDisabledImageDescriptor(CQTMImages.REMOVE_DISABLE);

        removeSelectedAction = new Action() {
            public void run() {
                LogViewProviderBaseItem[] items = getSelectedItemsLookinFolders();
                
                BaseLog[] logs = LogViewProviderBaseItem.toLogs(items);
                if (logs != null && logs.length > 0) {
                    Collection records = Arrays.asList(logs);
                    RemoveRecordsDlg dlg = new RemoveRecordsDlg(records);
                    dlg.runDialog();
                    updateLocalToolBar();
                }
            }
        };
        removeSelectedAction.setText(Messages.getString("LogView.REMOVE_SELECTED")); //$NON-NLS-1$
        removeSelectedAction.setToolTipText(Messages.getString("LogView.REMOVE_SELECTED_TOOLTIPTEXT")); //$NON-NLS-1$
        removeSelectedAction.setImageDescriptor(CQTMImages.REMOVE);
        removeSelectedAction.setDisabledImageDescriptor(CQTMImages.REMOVE_DISABLE);

        // Commits the selected records by starting a LogService on their logs; any exception is
        // passed to fireExceptionEvent with LOG_FILES_ONLY instead of being shown, and the toolbar
        // is refreshed whether or not anything was selected.
        commitAction = new Action() {
            public void run() {
                LogViewProviderBaseItem[] items = getSelectedItemsLookinFolders();
                if (items != null && items.length > 0) {
                    BaseLog[] logs = LogViewProviderBaseItem.toLogs(items);
                    LogService logService = new LogService(logs);
                    try{
                        logService = new LogService(logs);
                        logService.start();
                    }
                    catch(Exception e){
                        ProviderOutputEventConstructionFactory.fireExceptionEvent(null, 0, e, LoggingConstants.LOG_FILES_ONLY, null);
                    }
                }
                updateLocalToolBar();
            }
        };
        commitAction.setText(Messages.getString("LogView.COMMIT")); //$NON-NLS-1$
        commitAction.setToolTipText(Messages.getString("LogView.COMMIT_TOOLTIPTEXT")); //$NON-NLS-1$
        commitAction.setImageDescriptor(CQTMImages.COMMIT);
        commitAction.setDisabledImageDescriptor(CQTMImages.COMMIT_DISABLE);

        openLogAction = new Action() {
            public void run() {
                LogViewProviderBaseItem[] items = getSelectedItemsLookinFolders();
                // The selection comes from a HashSet, so with several rows selected the log opened
                // is whichever the set yields first, not necessarily the top row.
                if(items.length>0)
                    items[0].openLogViewer();
            }
        };
        openLogAction.setText(Messages.getString("LogView.OPEN_LOG")); //$NON-NLS-1$
        openLogAction.setToolTipText(Messages.getString("LogView.OPEN_LOG_TOOLTIPTEXT")); //$NON-NLS-1$
        openLogAction.setImageDescriptor(CQTMImages.OPENLOG);
        openLogAction.setDisabledImageDescriptor(CQTMImages.OPENLOG_DISABLE);

        openScriptAction = new Action() {
            public void run() {
                LogViewProviderBaseItem[] items = getSelectedItemsLookinFolders();
                if(items.length>0)
                    items[0].openScript();
            }
        };
        openScriptAction.setText(Messages.getString("LogView.OPEN_SCRIPT")); //$NON-NLS-1$
        openScriptAction.setToolTipText(Messages.getString("LogView.OPEN_SCRIPT_TOOLTIPTEXT")); //$NON-NLS-1$
        openScriptAction.setImageDescriptor(CQTMImages.OPENSCRIPT);
        openScriptAction.setDisabledImageDescriptor(CQTMImages.OPENSCRIPT_DISABLE);
    }

    public void updateLocalToolBar() {
        // The null checks cover calls from update and addRecords before makeActions has created
        // the actions.
        if(removeSelectedAction!=null)
            removeSelectedAction.setEnabled(areAnyRecordsSelected());
        if (commitAction != null)
            commitAction.setEnabled(canCommit());
    }

    // This is the internal implementation for sorting of columns
    private void createTableSorter() {
        Comparator typeComparator = new Comparator() {
            public int compare(Object o1, Object o2) {
                // Each comparator casts its first argument and delegates to compareTo with one
                // column constant, so the item classes decide the ordering per column.
                return ((LogViewProviderBaseItem)o1).compareTo(o2,LogView.TYPE);
            }};

        Comparator verdictComparator = new Comparator() {
            public int compare(Object o1, Object o2) {
                return ((LogViewProviderBaseItem)o1).compareTo(o2,LogView.VERDICT);
            }};

        Comparator TextComparator = new Comparator() {
            public int compare(Object o1, Object o2) {
                return (((LogViewProviderBaseItem)o1).compareTo(o2,LogView.DESCRIPTION));
            }};

        Comparator IDComparator = new Comparator() {
            public int compare(Object o1, Object o2) {
                return (((LogViewProviderBaseItem)o1).compareTo(o2,LogView.ID));
            }};

        Comparator headLineComparator = new Comparator() {
            public int compare(Object o1, Object o2) {
                return (((LogViewProviderBaseItem)o1).compareTo(o2,LogView.HEADLINE));
            }};

        Comparator scriptComparator = new Comparator() {
            public int compare(Object o1, Object o2) {
                return (((LogViewProviderBaseItem)o1).compareTo(o2, LogView.SCRIPT));
            }};

        Comparator logComparator = new Comparator() {
            public int compare(Object o1, Object o2) {
                return (((LogViewProviderBaseItem)o1).compareTo(o2,LogView.LOG));
            }};

        Comparator dateComparator = new Comparator() {
            public int compare(Object o1, Object o2) {
                return (((LogViewProviderBaseItem)o1).compareTo(o2, LogView.DATE));
            }};

        Comparator stateComparator = new Comparator() {
            public int compare(Object o1, Object o2) {
                return (((LogViewProviderBaseItem)o1).compareTo(o2,LogView.STATE));
            }};

        Comparator iterationComparator = new Comparator() {
            public int compare(Object o1, Object o2) {
                return (((LogViewProviderBaseItem)o1).compareTo(o2,LogView.ITERATION));
            }};

        // Columns and comparators pair by position: column 5 (iteration) is moved to the end of
        // the column array and iterationComparator sits at the end of the comparator array, so
        // each column still gets the comparator for its own field.
        LogViewSorter logViewSorter = new LogViewSorter(tableViewer, new TreeColumn[] { columns[0], columns[1], columns[2], columns[3], columns[4], columns[6], columns[7],
                columns[8], columns[9], columns[5] }, new Comparator[] { stateComparator, typeComparator, verdictComparator, TextComparator, IDComparator, headLineComparator,
                scriptComparator, logComparator, dateComparator, iterationComparator });
    }

    /**
     * Passing the focus request to the viewer's control.
     */
    public void setFocus() {
        tableViewer.getControl().setFocus();
    }

    public void dispose() {
        // Unregistering keeps the manager from delivering change events to a view whose widgets
        // are disposed.
        logViewManager.removeLogManagerListener(this);
        super.dispose();
    }

    protected boolean areAnyRecordsSelected() {
        LogViewProviderBaseItem[] r = getSelectedItemsLookinFolders();
        if(r.length > 0 )
            return true;
        return false;
    }

    protected boolean areAnyRecords() {
        // Counts the logs held by the manager, not rows shown in the tree.
        if(logViewManager.getLogs().length > 0 )
            return true;
        return false;
    }

    public LogViewProviderBaseItem[] getSelectedItemsLookinFolders() {
        // Folder rows are replaced by their children and everything goes into a HashSet, so
        // selecting the committed folder with children A and B together with A yields just A and B
        // once each; the result order is not the tree order.
        IStructuredSelection selection = (IStructuredSelection)tableViewer.getSelection();
        HashSet set = new HashSet();
        LogViewProviderBaseItem[] items = new LogViewProviderBaseItem[selection.size()];
        for (Iterator iter = selection.iterator(); iter.hasNext();) {
            Object o = iter.next();
            if(o instanceof LogViewProviderFolderItem){
                LogViewProviderFolderItem folder = (LogViewProviderFolderItem)o;
                LogViewProviderBaseItem[] unCommittedItems = folder.getChildren();
                List l = Arrays.asList(unCommittedItems);
                set.addAll(l);
            }
            else
                set.add(o);
        }
        items = (LogViewProviderBaseItem[])set.toArray(new LogViewProviderBaseItem[0]);
        return items;
    }
    public LogViewProviderBaseItem[] getSelectedItems() {
        // Unlike the folder-expanding variant, folder rows are returned as themselves, and
        // duplicates are removed through the HashSet.
        IStructuredSelection selection = (IStructuredSelection)tableViewer.getSelection();
        HashSet set = new HashSet();
        LogViewProviderBaseItem[] items = new LogViewProviderBaseItem[selection.size()];
        for (Iterator iter = selection.iterator(); iter.hasNext();) {
            Object o = iter.next();
            set.add(o);
        }
        items = (LogViewProviderBaseItem[])set.toArray(new LogViewProviderBaseItem[0]);
        return items;
    }
    
    private void handleSelectionChanged(ISelection selection) {
        updateStatusLine(selection);
        // Open actions need a first element that is not a suite row and that reports it can open a
        // log or script.
        openLogAction.setEnabled(!isTestSuiteRowSelected(selection) && canOpenLogViewer(selection));
        openScriptAction.setEnabled(!isTestSuiteRowSelected(selection) && canOpenScript(selection));
    }

    private void updateStatusLine(ISelection selection) {
        IStatusLineManager status = getViewSite().getActionBars().getStatusLineManager();
        // An empty selection clears the message; a String element is shown as is; any other first
        // element is cast to LogViewProviderBaseItem and shown as its description cell followed by
        // its state cell in parentheses, such as "desc (state)".
        if (selection.isEmpty())
            status.setMessage(null);
        else {
        Object o = ((IStructuredSelection) selection).getFirstElement();
        if(o instanceof String)
            status.setMessage((String) o);
        else{
            LogViewProviderBaseItem record = (LogViewProviderBaseItem) ((IStructuredSelection) selection).getFirstElement();
            status.setMessage(((LogViewLabelProvider)tableViewer.getLabelProvider()).getColumnText(record, LogView.DESCRIPTION) + " (" + //$NON-NLS-1$
                    ((LogViewLabelProvider)tableViewer.getLabelProvider()).getColumnText(record, LogView.STATE) + ")"); //$NON-NLS-1$
        }
        }
        
    }

    private boolean isTestSuiteRowSelected(ISelection selection) {
        // Only the first selected element is checked; anything that is not a
        // LogViewProviderBaseItem counts as not a suite row.
        Object o = ((IStructuredSelection) selection).getFirstElement();
        if(o instanceof LogViewProviderBaseItem){
            LogViewProviderBaseItem item = (LogViewProviderBaseItem) ((IStructuredSelection) selection).getFirstElement();
            return item.isSuiteRowSelected();
        }
        else
            return false;
    }
    private boolean canOpenScript(ISelection selection) {
        // Looks at the first selected element only; an empty selection or a non-item element gives
        // false.
        Object o = ((IStructuredSelection) selection).getFirstElement();
        if(o instanceof LogViewProviderBaseItem){
            LogViewProviderBaseItem item = (LogViewProviderBaseItem) ((IStructuredSelection) selection).getFirstElement();
            return item.canOpenScript();
        }
        else
            return false;
    }
    private boolean canOpenLogViewer(ISelection selection) {
        // Same rule as canOpenScript, asking the item canOpenLogViewer.
        Object o = ((IStructuredSelection) selection).getFirstElement();
        if(o instanceof LogViewProviderBaseItem){
            LogViewProviderBaseItem item = (LogViewProviderBaseItem) ((IStructuredSelection) selection).getFirstElement();
            return item.canOpenLogViewer();
        }
        else
            return false;
    }
}
