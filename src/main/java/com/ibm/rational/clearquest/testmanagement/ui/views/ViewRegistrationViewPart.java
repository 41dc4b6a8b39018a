/*
 * Shows a table of registered view records, each pairing a view with a project, an iteration and a
 * connection, and offers actions to register, edit, remove, capture, release, override and change
 * them. Records live in the ViewManager singleton: restoreState feeds it from the workbench
 * memento when the part is built, refreshInternal reads its resolved records into the table, and
 * saveState writes the table input back into the memento. A PageBook switches between the table
 * and a message label, depending on whether records exist or the refresh failed. The static show
 * and refresh methods let other code find this part on the active page and make it re-read the
 * manager.
 */
package com.ibm.rational.clearquest.testmanagement.ui.views;

import com.ibm.rational.clearquest.testmanagement.services.ServicesPlugin;
import com.ibm.rational.clearquest.testmanagement.services.cqbridge.CQBridge;
import com.ibm.rational.clearquest.testmanagement.services.exception.CQServiceException;
import com.ibm.rational.clearquest.testmanagement.services.repository.core.CQProject;
import com.ibm.rational.clearquest.testmanagement.services.repository.core.Iteration;
import com.ibm.rational.clearquest.testmanagement.services.repository.core.ProjectViewIterationRecord;
import com.ibm.rational.clearquest.testmanagement.services.repository.core.SourceControlManager;
import com.ibm.rational.clearquest.testmanagement.services.repository.core.View;
import com.ibm.rational.clearquest.testmanagement.services.repository.core.ViewManager;
import com.ibm.rational.clearquest.testmanagement.ui.UiPlugin;
import com.ibm.rational.clearquest.testmanagement.ui.common.EclipseUI;
import com.ibm.rational.clearquest.testmanagement.ui.icons.CQTMImages;
import com.ibm.rational.clearquest.testmanagement.ui.wizard.ChangeViewWizard;
import com.ibm.rational.clearquest.testmanagement.ui.wizard.EditViewWizard;
import com.ibm.rational.clearquest.testmanagement.ui.wizard.OverrideMismatchWizard;
import com.ibm.rational.clearquest.testmanagement.ui.wizard.RegisterViewWizard;
import com.ibm.rational.clearquest.testmanagement.ui.wizard.ViewRegistrationContentProvider;
import com.ibm.rational.clearquest.testmanagement.ui.wizard.ViewRegistrationLabelProvider;
import com.ibm.rational.clearquest.testmanagement.ui.wizard.WizardDialogEx;
import com.ibm.rational.dct.core.util.LoggingConstants;
import com.ibm.rational.dct.core.util.ProviderOutputEventConstructionFactory;

import java.util.Iterator;

import org.eclipse.jface.action.Action;
import org.eclipse.jface.action.GroupMarker;
import org.eclipse.jface.action.IMenuListener;
import org.eclipse.jface.action.IMenuManager;
import org.eclipse.jface.action.IToolBarManager;
import org.eclipse.jface.action.MenuManager;
import org.eclipse.jface.viewers.ColumnWeightData;
import org.eclipse.jface.viewers.IStructuredSelection;
import org.eclipse.jface.viewers.SelectionChangedEvent;
import org.eclipse.jface.viewers.TableLayout;
import org.eclipse.jface.viewers.TableViewer;
import org.eclipse.swt.SWT;
import org.eclipse.swt.layout.GridData;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Label;
import org.eclipse.swt.widgets.Menu;
import org.eclipse.swt.widgets.Shell;
import org.eclipse.swt.widgets.Table;
import org.eclipse.swt.widgets.TableColumn;
import org.eclipse.ui.IMemento;
import org.eclipse.ui.IViewPart;
import org.eclipse.ui.IViewSite;
import org.eclipse.ui.IWorkbenchPage;
import org.eclipse.ui.PartInitException;
import org.eclipse.ui.PlatformUI;
import org.eclipse.ui.part.PageBook;
import org.eclipse.ui.part.ViewPart;

public class ViewRegistrationViewPart
    extends ViewPart
    implements IViewPart
{
    /**
     * Memento child names shared by saveState and restoreState: one "item" child holds one
     * "record" child per table row, so changing either string orphans state saved under the old
     * name.
     */
    String TAG_ITEM = "item"; //$NON-NLS-1$
    String TAG_RECORD = "record"; //$NON-NLS-1$

    /**
     * The context-menu enablement and the page switching below read the selection and control of
     * this viewer.
     */
    Composite m_parent;
    TableViewer m_tableViewer;
    Table m_table;
    /**
     * Memento handed in by init; stays null when the workbench has no saved state for this part,
     * in which case restoreState does nothing.
     */
    IMemento m_memento;
    boolean m_bFirstLogin = true;

    /**
     * Message page of the PageBook, shown instead of the table when there are no records or the
     * refresh failed; refreshInternal rewrites its text on every call.
     */
    private Label m_noViewsRegisteredLabel;
    PageBook m_pageBook;

    /**
     * Register action, placed in both the view menu and the toolbar; the others appear only in the
     * table's context menu.
     */
    private Action m_newAssociationItemAction;
    private Action m_removeAssociationItemAction, m_releaseIterationAction,
            m_captureIterationAction, m_overrideIterationWithViewAction, m_changeConfigurationSpecificationAction,
            m_editViewAction;

    /**
     * Column headers come from the localized message bundle; STATUS is blank so the first column
     * has no heading.
     */
    public static final String ITERATION = Messages.getString("ViewRegistrationViewPart.Iteration"); //$NON-NLS-1$
    public static final String PROJECT = Messages.getString("ViewRegistrationViewPart.Asset.registry"); //$NON-NLS-1$
    public static final String TAG = Messages.getString("ViewRegistrationViewPart.view.tag"); //$NON-NLS-1$
    public static final String PATH = Messages.getString("ViewRegistrationViewPart.view.path"); //$NON-NLS-1$
    public static final String CONTRAINT = Messages.getString("ViewRegistrationViewPart.constraint"); //$NON-NLS-1$
    public static final String AUTHORIZATION = Messages.getString("ViewRegistrationViewPart.connection"); //$NON-NLS-1$
    public static final String STATUS = ""; // blank out the header for status

    /**
     * Column properties given to the viewer; same order as the headers and the layout weights, so
     * index i of each array describes column i.
     */
    private static String[] m_tableColumnProperties = { STATUS, PROJECT, ITERATION, TAG, PATH, CONTRAINT, AUTHORIZATION };

    private String[] m_columnHeaders = { STATUS, PROJECT, ITERATION, TAG, PATH, CONTRAINT, AUTHORIZATION };

    /**
     * @see IViewPart#init(IViewSite)
     */
    public void init(IViewSite site, IMemento memento)
        throws PartInitException
    {
        // Stored before init(site) because Eclipse calls init before createPartControl, and
        // restoreState reads this field from there.
        m_memento = memento;
        init(site);
    }

    protected boolean isLoggedIn()
    {
        // Logged in means the bridge holds at least one authorization string; an empty list gives
        // false.
        if (CQBridge.getAuthStrings().size() > 0)
        {
            return true;
        }
        return false;
    }

    public void selectionChanged(SelectionChangedEvent ev)
    {
    }

    public void saveState(IMemento memento)
    {
        try
        {
            // The input is the array that refreshInternal last passed to setInput, so this saves
            // what the table is showing, not the manager's whole list.
            ProjectViewIterationRecord[] list = (ProjectViewIterationRecord[]) m_tableViewer.getInput();
            // begin saving - only if we have something to save
            if (list.length > 0)
            {
                // child of view
                IMemento itemMemento = memento.createChild(TAG_ITEM);
                // child of 'item' for each 'record' in table
                for (int i = 0; i < list.length; i++)
                {
                    ProjectViewIterationRecord item = list[i];
                    IMemento record = itemMemento.createChild(TAG_RECORD);
                    // Values are stored as strings under fixed keys that restoreState reads back
                    // under the same names.
                    record.putString("Authorization", item.getAuthorization()); //$NON-NLS-1$
                    record.putString("IterationName", item.getIterationName()); //$NON-NLS-1$
                    record.putString("ProjectName", item.getProjectName()); //$NON-NLS-1$
                    record.putString("ViewPath", item.getView().getPath()); //$NON-NLS-1$
                    record.putString("ViewTag", item.getView().getTag()); //$NON-NLS-1$
                    // we can remember that it was captured IF it wasn't
                    // overridden
                    record.putString("Captured", (item.isCaptured() && !item.isOverridden()) ? "true" : "false"); //$NON-NLS-1$ //$NON-NLS-2$ //$NON-NLS-3$
                    record.putString("Overridden", (item.isCaptured() && item.isOverridden()) ? "true" : "false"); //$NON-NLS-1$ //$NON-NLS-2$ //$NON-NLS-3$
                }
            }
        }
        catch (CQServiceException e)
        {
            // A service failure stops the loop, so records written before it stay in the memento
            // and later ones are dropped; the error goes only to the log files.
            ProviderOutputEventConstructionFactory.fireExceptionEvent(null, 0, e, LoggingConstants.LOG_FILES_ONLY, null);
        }
    }

    public void createPartControl(Composite parent)
    {
        // include a status control to show when 0 items are registered
        m_pageBook = new PageBook(parent, SWT.NONE);

        // The label is the first child of the PageBook; its text depends on whether a source
        // control provider is installed and is set again by refreshInternal.
        m_noViewsRegisteredLabel = new Label(m_pageBook, 16576);
        if (SourceControlManager.getInstance().isProviderInstalled())
        {
            m_noViewsRegisteredLabel.setText(Messages.getString("ViewRegistrationViewPart.select.the.view")); //$NON-NLS-1$
        }
        else
        {
            m_noViewsRegisteredLabel.setText(Messages.getString("ViewRegistrationViewPart.22")); //$NON-NLS-1$
        }
        // Must run before createMenu and createToolbar, since those add the register action, which
        // is assigned only here.
        createActions();

        createMenu();
        createToolbar();

        // Multi-select is allowed, so the actions below loop over every selected row, and the
        // context menu adjusts for more than one row.
        m_table = new Table(m_pageBook, SWT.MULTI | SWT.V_SCROLL | SWT.H_SCROLL | SWT.FULL_SELECTION);
        m_table.setLinesVisible(true);

        m_tableViewer = new TableViewer(m_table);

        GridData data = new GridData(GridData.GRAB_HORIZONTAL | GridData.FILL_BOTH);
        data.heightHint = 90;

        m_tableViewer.getTable().setLayoutData(data);

        // Hash lookup speeds up finding table items for elements, and relies on the records'
        // equals and hashCode.
        m_tableViewer.setUseHashlookup(true);

        // Column widths are shared by weight: the weights sum to 48, so in a 480-pixel table the
        // status column gets 3/48, or 30 pixels, and each 10-weight column gets 100.
        TableLayout layout = new TableLayout();
        layout.addColumnData(new ColumnWeightData(3));
        layout.addColumnData(new ColumnWeightData(10));
        layout.addColumnData(new ColumnWeightData(10)); // iteration
        layout.addColumnData(new ColumnWeightData(10)); // tag
        layout.addColumnData(new ColumnWeightData(5)); // path
        layout.addColumnData(new ColumnWeightData(5)); // constraint
        layout.addColumnData(new ColumnWeightData(5)); // authorization

        m_table.setLayout(layout);

        /* Set up columns */
        m_table.setHeaderVisible(true);
        // Headers are created in array order, so the table's columns line up with the weights
        // above and the viewer's column properties.
        for (int i = 0; i < m_columnHeaders.length; i++)
        {
            TableColumn tc = new TableColumn(m_table, SWT.NONE, i);
            tc.setText(m_columnHeaders[i]);
        }

        // The providers must be set before setInput in refreshInternal; the content provider
        // receives this part.
        m_tableViewer.setContentProvider(new ViewRegistrationContentProvider(this));
        m_tableViewer.setLabelProvider(new ViewRegistrationLabelProvider());
        m_tableViewer.setColumnProperties(m_tableColumnProperties);

        // retrieve stored state or init the table
        restoreState();

        createContextMenu();

        // Fills the table and picks which PageBook page is visible; without it the PageBook shows
        // neither child.
        refreshInternal();

        // Links the part to its context help entry for F1.
        PlatformUI.getWorkbench().getHelpSystem().setHelp(m_pageBook, "com.ibm.rational.clearquest.testmanagement.ui.clearcase_association_view"); //$NON-NLS-1$
    }

    private void restoreState()
    {
        // Without a source control provider nothing is restored; the saved records stay in the
        // memento unread.
        if (!SourceControlManager.getInstance().isProviderInstalled())
        {
            return;
        }
        if (m_memento == null)
        {
            return;
        }
        // we have memento information from disk
        IMemento itemMemento = m_memento.getChild(TAG_ITEM);
        ViewManager mgr = ViewManager.getInstance();
        if (itemMemento != null)
        {
            // get all the records in the persisted state storage
            IMemento[] records = itemMemento.getChildren(TAG_RECORD);
            // do the following for each record:
            for (int i = 0; i < records.length; i++)
            {
                try
                {
                    String sAuth = records[i].getString("Authorization"); //$NON-NLS-1$
                    String sIteration = records[i].getString("IterationName"); //$NON-NLS-1$
                    String sProject = records[i].getString("ProjectName"); //$NON-NLS-1$
                    String sViewPath = records[i].getString("ViewPath"); //$NON-NLS-1$
                    String sCaptured = records[i].getString("Captured"); //$NON-NLS-1$
                    boolean bCaptured;
                    // A missing key counts as false, so records saved without the flag restore as
                    // not captured.
                    if (sCaptured == null)
                    {
                        bCaptured = false;
                    }
                    else
                    {
                        bCaptured = sCaptured.equals("true"); //$NON-NLS-1$
                    }
                    String sOverridden = records[i].getString("Overridden"); //$NON-NLS-1$
                    boolean bOverridden = false;
                    if (sOverridden != null)
                    {
                        bOverridden = sOverridden.equals("true"); //$NON-NLS-1$
                    }
                    // The saved view tag is not passed in; the record is rebuilt from connection,
                    // project, iteration and view path.
                    ProjectViewIterationRecord record = new ProjectViewIterationRecord(sAuth, sProject, sIteration,
                            sViewPath);
                    if (bCaptured)
                    {
                        record.setCaptured();
                    }
                    if (bOverridden)
                    {
                        // Applied after setCaptured, matching saveState, which writes Overridden
                        // "true" only for captured records.
                        record.override();
                    }
                    // ensure that the properties of the record are updated
                    record.update();
                    // Adds the record to the shared manager unless an equal entry is already
                    // present, so a restore repeated in one session adds no duplicates.
                    mgr.addIfNotInList(record);
                }
                catch (CQServiceException e)
                {
                    ProviderOutputEventConstructionFactory.fireExceptionEvent(null, 0, e, LoggingConstants.LOG_FILES_ONLY, null);
                }
            }
        }
    }

    /**
     * The view's pull-down menu holds only the register action.
     */
    private void createMenu()
    {
        IMenuManager mgr = getViewSite().getActionBars().getMenuManager();

        mgr.add(m_newAssociationItemAction);
    }

    private void createToolbar()
    {
        IToolBarManager mgr = getViewSite().getActionBars().getToolBarManager();
        mgr.add(m_newAssociationItemAction);
    }

    /**
     * Opens the part if it is not already on the active page, then refreshes it; with no provider
     * installed or no active page it does nothing.
     */
    public static void show()
    {
        try
        {
            if (!SourceControlManager.getInstance().isProviderInstalled())
            {
                return;
            }
            IWorkbenchPage page = UiPlugin.getActivePage();
            if (page == null)
                return;
            IViewPart view = page
                    .findView("com.ibm.rational.clearquest.testmanagement.services.repository.workspace.viewregistrationviewpart"); //$NON-NLS-1$
            // showView opens the part, which runs createPartControl and a first refresh; the
            // refresh below runs again on the new part.
            if (view == null)
            {
                view = page
                        .showView("com.ibm.rational.clearquest.testmanagement.services.repository.workspace.viewregistrationviewpart"); //$NON-NLS-1$
            }
            if (view instanceof ViewRegistrationViewPart)
            {
                ViewRegistrationViewPart viewRegistrationViewPart = (ViewRegistrationViewPart) view;
                viewRegistrationViewPart.refreshInternal();
            }
        }
        catch (Exception e)
        {
            ProviderOutputEventConstructionFactory.fireExceptionEvent(null, 0, e, LoggingConstants.LOG_FILES_ONLY, null);
        }
    }

    /**
     * Unlike show, this never opens the part: when it is not on the active page, nothing happens.
     */
    public static void refresh()
    {
        IWorkbenchPage page = UiPlugin.getActivePage();
        if (page == null)
            return;
        IViewPart view = page.findView("com.ibm.rational.clearquest.testmanagement.services.repository.workspace.viewregistrationviewpart"); //$NON-NLS-1$
        if (view == null)
            return;
        if (view instanceof ViewRegistrationViewPart)
        {
            ViewRegistrationViewPart viewRegistrationViewPart = (ViewRegistrationViewPart) view;
            viewRegistrationViewPart.refreshInternal();
        }
    }

    /**
     * Asks the manager to update and refresh its entries, loads its resolved records into the
     * table, then chooses the page: the error label when the manager threw, the table when there
     * is at least one record, and otherwise the label with the provider message.
     */
    protected void refreshInternal()
    {
        boolean bLoginProblem = false;
        boolean bDatabaseProblem = false;
        String sDatabaseMessage = null;
        // Start with an empty array so the table has valid input even when the manager has
        // nothing.
        ProjectViewIterationRecord[] records = new ProjectViewIterationRecord[0];

        ViewManager mgr = ViewManager.getInstance();
        try
        {
            // If updateEntries throws, refresh is skipped, but the resolved records are still read
            // below so the table shows what the manager has.
            mgr.updateEntries();
            mgr.refresh();
        }
        catch (CQServiceException e)
        {
            bDatabaseProblem = true;
            sDatabaseMessage = e.getMessage();
        }

        records = mgr.getResolvedRecords();

        m_tableViewer.setInput(records);
        // The label text is reset on each call, so an earlier error message does not linger after
        // a successful refresh.
        if (SourceControlManager.getInstance().isProviderInstalled())
        {
            m_noViewsRegisteredLabel.setText(Messages.getString("ViewRegistrationViewPart.select.the.view")); //$NON-NLS-1$
        }
        else
        {
            m_noViewsRegisteredLabel.setText(Messages.getString("ViewRegistrationViewPart.22")); //$NON-NLS-1$
        }
        if (bDatabaseProblem)
        {
            // The exception's message replaces the provider text; when it is null the provider
            // text stays.
            if (sDatabaseMessage != null)
            {
                m_noViewsRegisteredLabel.setText(sDatabaseMessage);
            }
            m_pageBook.showPage(m_noViewsRegisteredLabel);
        }
        else
        {
            if (bLoginProblem)
            {
                m_noViewsRegisteredLabel.setText(Messages.getString("ViewRegistrationViewPart.login.first")); //$NON-NLS-1$
                m_pageBook.showPage(m_noViewsRegisteredLabel);
            }
            else
            {
                // Example: the manager resolves two records, so the table is shown; with zero
                // records the label is shown with the provider message.
                if (records.length > 0)
                {
                    m_pageBook.showPage(m_tableViewer.getControl());
                }
                else
                {
                    m_pageBook.showPage(m_noViewsRegisteredLabel);
                }
            }
        }
    }

    /**
     * Called each time the menu opens, since the manager removes all items before showing;
     * enablement is recomputed from the selection at that moment.
     */
    private void fillContextMenu(IMenuManager mgr)
    {
        try
        {

            IStructuredSelection ss = (IStructuredSelection) m_tableViewer.getSelection();
            Iteration iter;
            ProjectViewIterationRecord item = null;

            // An "additions" group lets contributions registered through registerContextMenu be
            // placed in this menu.
            mgr.add(new GroupMarker("additions")); //$NON-NLS-1$
            mgr.add(m_removeAssociationItemAction);
            mgr.add(m_editViewAction);
            mgr.add(m_captureIterationAction);
            mgr.add(m_releaseIterationAction);
            mgr.add(m_overrideIterationWithViewAction);
            mgr.add(m_changeConfigurationSpecificationAction);

            boolean bPerms = false;
            // With an empty selection the loop below does not run and the actions keep their
            // enabled state from the last time the menu opened.
            if (ss.size() > 0)
            {
                // Override, change and capture act on a single row, so they are disabled when more
                // than one row is selected.
                if (ss.size() > 1)
                {
                    m_overrideIterationWithViewAction.setEnabled(false);
                    m_changeConfigurationSpecificationAction.setEnabled(false);
                    m_captureIterationAction.setEnabled(false);
                }
                for (Iterator it = ss.iterator(); it.hasNext();)
                {
                    item = (ProjectViewIterationRecord) it.next();
                    iter = item.getIteration();
                    if (iter != null)
                    {
                        // Capture and release need modify permission on the record's iteration.
                        bPerms = iter.getCanModify();
                    }
                    // Capture and release labels name a stream for UCM views and a configuration
                    // spec otherwise.
                    if (item.getView().isUCM())
                    {
                        m_captureIterationAction.setText(Messages.getString("ViewRegistrationViewPart.capture.stream")); //$NON-NLS-1$
                        m_releaseIterationAction.setText(Messages.getString("ViewRegistrationViewPart.Release.Stream.Name")); //$NON-NLS-1$
                    }
                    else
                    {
                        m_captureIterationAction.setText(Messages.getString("ViewRegistrationViewPart.capture.config.spec")); //$NON-NLS-1$
                        m_releaseIterationAction.setText(Messages.getString("ViewRegistrationViewPart.ReleaseConfiguration")); //$NON-NLS-1$
                    }

                    // Release needs a captured record and capture needs an uncaptured one, so at
                    // most one of them is enabled for a row.
                    m_releaseIterationAction.setEnabled(item.isCaptured() && bPerms);
                    m_captureIterationAction.setEnabled(!item.isCaptured() && bPerms);
                    // Override applies only to a record whose view does not match and has not
                    // already been overridden.
                    m_overrideIterationWithViewAction.setEnabled(!item.isMatch() && !item.isOverridden());
                    View view = item.getView();
                    // we can't "change" config specs for ucm
                    m_changeConfigurationSpecificationAction.setEnabled(!item.isMatch() && !item.isOverridden()
                            && view.isDynamic() && !view.isUCM());
                }
            }
        }
        catch (CQServiceException e)
        {
            ProviderOutputEventConstructionFactory.fireExceptionEvent(null, 0, e, LoggingConstants.LOG_FILES_ONLY, null);
        }
    }

    // Show the context menu
    private void createContextMenu()
    {
        MenuManager menuMgr = new MenuManager();
        // Menu items are removed before each showing, so fillContextMenu rebuilds the menu every
        // time it opens.
        menuMgr.setRemoveAllWhenShown(true);
        menuMgr.addMenuListener(new IMenuListener()
        {
            public void menuAboutToShow(IMenuManager mgr)
            {
                fillContextMenu(mgr);
            }
        });
        Menu menu = menuMgr.createContextMenu(m_tableViewer.getControl());
        m_tableViewer.getControl().setMenu(menu);
        // Registering with the site lets other plug-ins add entries to this menu, and gives them
        // the viewer's selection.
        getSite().registerContextMenu(menuMgr, m_tableViewer);
    }

    public void setFocus()
    {
        m_tableViewer.getControl().setFocus();
    }

    /**
     * Each action's run method delegates to a private method below that acts on the current table
     * selection.
     */
    public void createActions()
    {
        // Edit view
        m_editViewAction = new Action(Messages.getString("ViewRegistrationViewPart.edit.view")) { //$NON-NLS-1$
            public void run()
            {
                editItem();
            }
        };
        m_editViewAction.setImageDescriptor(CQTMImages.UNREGISTER_VIEW_ICON);
        m_editViewAction.setToolTipText(Messages.getString("ViewRegistrationViewPart.edit.view.label")); //$NON-NLS-1$

        // Delete View
        m_removeAssociationItemAction = new Action(Messages.getString("ViewRegistrationViewPart.36")) //$NON-NLS-1$
        {
            public void run()
            {
                unregisterItem();
            }
        };
        m_removeAssociationItemAction.setImageDescriptor(CQTMImages.UNREGISTER_VIEW_ICON);

        m_removeAssociationItemAction.setToolTipText(Messages.getString("ViewRegistrationViewPart.Delete.view")); //$NON-NLS-1$

        // Register View
        m_newAssociationItemAction = new Action(Messages.getString("ViewRegistrationViewPart.add")) //$NON-NLS-1$
        {
            public void run()
            {
                registerItem();
            }
        };
        m_newAssociationItemAction.setImageDescriptor(CQTMImages.REGISTER_VIEW_ICON);

        m_newAssociationItemAction.setToolTipText(Messages.getString("ViewRegistrationViewPart.register")); //$NON-NLS-1$

        // Capture's label is replaced in fillContextMenu with the stream or configuration-spec
        // wording for the selected row.
        m_captureIterationAction = new Action(Messages.getString("ViewRegistrationViewPart.pin.iteration.action")) { //$NON-NLS-1$
            public void run()
            {
                captureItem();
            }
        };
        m_captureIterationAction.setImageDescriptor(CQTMImages.CAPTURE_ITERATION_ICON);

        m_captureIterationAction.setToolTipText(Messages.getString("ViewRegistrationViewPart.pin.iteration.tooltip")); //$NON-NLS-1$

        // Release
        m_releaseIterationAction = new Action(Messages.getString("ViewRegistrationViewPart.unpin.iteration.action")) //$NON-NLS-1$
        {
            public void run()
            {
                releaseItem();
            }
        };
        m_releaseIterationAction.setImageDescriptor(CQTMImages.RELEASE_ITERATION_ICON);
        m_releaseIterationAction.setToolTipText(Messages.getString("ViewRegistrationViewPart.unpin.iteration.tooltip")); //$NON-NLS-1$
        // re-capture
        m_overrideIterationWithViewAction = new Action(
                Messages.getString("ViewRegistrationViewPart.override.pinned.iteration.action")) { //$NON-NLS-1$
            public void run()
            {
                overridePinnedIteration();
            }
        };
        m_overrideIterationWithViewAction.setImageDescriptor(CQTMImages.OVERRIDE_ITERATION_ICON);
        m_overrideIterationWithViewAction.setToolTipText(Messages.getString("ViewRegistrationViewPart.overide.pinned.iteration")); //$NON-NLS-1$

        // Change to use Iteration Configuration
        m_changeConfigurationSpecificationAction = new Action(
                Messages.getString("ViewRegistrationViewPart.change.config.spec") //$NON-NLS-1$
        ) {
            public void run()
            {
                changeViewToUseIterationConfigspec();
            }
        };
        m_changeConfigurationSpecificationAction.setToolTipText(Messages
                .getString("ViewRegistrationViewPart.change.configspec")); //$NON-NLS-1$
        m_changeConfigurationSpecificationAction.setImageDescriptor(CQTMImages.CHANGE_CONFIGURATION_SPEC_ICON);
    }

    /**
     * Only the first selected record is edited; with nothing selected the method returns before
     * any dialog opens.
     */
    private void editItem()
    {
        Shell shell = ServicesPlugin.getShell();
        IStructuredSelection ss = ((IStructuredSelection) m_tableViewer.getSelection());
        ProjectViewIterationRecord item = null;
        Iterator it = ss.iterator();
        if (!it.hasNext())
        {
            return;
        }
        item = (ProjectViewIterationRecord) it.next();
        CQProject project = item.getProject();
        Iteration iteration = item.getIteration();
        View view = item.getView();
        EditViewWizard wizard = new EditViewWizard(project, iteration, view);
        WizardDialogEx dialog = new WizardDialogEx(shell, wizard);
        // create builds the dialog's controls before open shows it.
        dialog.create();
        dialog.open();
    }

    /**
     * Removes every selected record from the manager, then refreshes once, so the table and the
     * no-views label reflect the removal.
     */
    private void unregisterItem()
    {
        IStructuredSelection ss = ((IStructuredSelection) m_tableViewer.getSelection());
        ProjectViewIterationRecord item = null;
        for (Iterator it = ss.iterator(); it.hasNext();)
        {
            item = (ProjectViewIterationRecord) it.next();
            ViewManager.getInstance().remove(item);
        }
        refreshInternal();
    }

    /**
     * Opens the override wizard for the first selected record only and refreshes once the dialog
     * returns; an empty selection does nothing and skips the refresh.
     */
    private void overridePinnedIteration()
    {
        IStructuredSelection ss = ((IStructuredSelection) m_tableViewer.getSelection());
        ProjectViewIterationRecord item = null;
        Iteration iteration;
        View view;
        CQProject project;
        Shell shell = ServicesPlugin.getShell();

        for (Iterator it = ss.iterator(); it.hasNext();)
        {
            item = (ProjectViewIterationRecord) it.next();
            iteration = item.getIteration();
            view = item.getView();
            project = item.getProject();
            OverrideMismatchWizard wizard = new OverrideMismatchWizard(project, view, iteration);
            WizardDialogEx dialog = new WizardDialogEx(shell, wizard);
            dialog.create();
            dialog.open();
            refreshInternal();
            break; // only the first selected item
        }
    }

    /**
     * Opens the change wizard for the first selected record only, built from its view and
     * iteration, then refreshes; an empty selection does nothing.
     */
    private void changeViewToUseIterationConfigspec()
    {
        IStructuredSelection ss = ((IStructuredSelection) m_tableViewer.getSelection());
        ProjectViewIterationRecord item = null;
        Iteration iteration;
        View view;
        Shell shell = ServicesPlugin.getShell();

        for (Iterator it = ss.iterator(); it.hasNext();)
        {
            item = (ProjectViewIterationRecord) it.next();
            iteration = item.getIteration();
            view = item.getView();
            ChangeViewWizard wizard = new ChangeViewWizard(view, iteration);
            WizardDialogEx dialog = new WizardDialogEx(shell, wizard);
            dialog.create();
            dialog.open();
            refreshInternal();
            break; // do one
        }
    }

    /**
     * Captures every selected record in order; a failure stops the loop, leaving earlier records
     * captured and later ones untouched.
     */
    private void captureItem()
    {
        try
        {
            IStructuredSelection ss = ((IStructuredSelection) m_tableViewer.getSelection());
            ProjectViewIterationRecord item = null;
            for (Iterator it = ss.iterator(); it.hasNext();)
            {

                item = (ProjectViewIterationRecord) it.next();
                item.capture();
            }
        }
        catch (CQServiceException e)
        {
            (new EclipseUI()).displayBridgeError(e);
            ProviderOutputEventConstructionFactory.fireExceptionEvent(null, 0, e, LoggingConstants.LOG_FILES_ONLY, null);
        }
        finally
        {
            // In finally so the table reflects records captured before a failure as well as after
            // success.
            refreshInternal();
        }
    }

    /**
     * Releases every selected record; the refresh runs only after all releases succeed, and on a
     * failure the error is shown and logged without a refresh.
     */
    private void releaseItem()
    {
        try
        {
            IStructuredSelection ss = ((IStructuredSelection) m_tableViewer.getSelection());
            ProjectViewIterationRecord item = null;
            for (Iterator it = ss.iterator(); it.hasNext();)
            {

                item = (ProjectViewIterationRecord) it.next();
                item.release();
            }
            refreshInternal();
        }
        catch (CQServiceException e)
        {
            (new EclipseUI()).displayBridgeError(e);
            ProviderOutputEventConstructionFactory.fireExceptionEvent(null, 0, e, LoggingConstants.LOG_FILES_ONLY, null);
        }
    }

    /**
     * The register action does not depend on the selection; the table is refreshed after the
     * wizard dialog returns, whatever the user chose.
     */
    private void registerItem()
    {
        Shell shell = ServicesPlugin.getShell();

        RegisterViewWizard registerViewWizard = new RegisterViewWizard();
        WizardDialogEx dialog = new WizardDialogEx(shell, registerViewWizard);
        dialog.create();
        dialog.open();
        refreshInternal();
    }

}
