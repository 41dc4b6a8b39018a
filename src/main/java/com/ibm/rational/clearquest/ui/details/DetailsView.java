/*
 * Shows one record picked in a query result tree as an editable tabbed form inside an Eclipse
 * view. The view adds toolbar drop-downs for change-state, modify and utility actions, a print
 * item, and Apply/Revert buttons. Selections arrive through selectionChanged, which checks the
 * selection, stores the record in currentObj, builds a new form only when the record type differs
 * from the drawn one, reloads the record and then lets refreshDetails set what is enabled. The
 * fields form, formComposite and currentObj are shared by every handler: clearForm disposes the
 * form and drops the record, and most methods return early when either is null. An EMF listener
 * attached in createForm keeps buttons and toolbar in step with the form's action, editable, valid
 * and action-result changes, while providerLocationChanged reacts to logout and session events;
 * createPartControl must run first because it registers the view and sets up the toolbar.
 */
package com.ibm.rational.clearquest.ui.details;

import com.ibm.rational.clearquest.core.dctprovider.CQArtifact;
import com.ibm.rational.clearquest.core.dctprovider.CQAttachmentArtifact;
import com.ibm.rational.clearquest.core.dctprovider.LoadedAttributeStatus;
import com.ibm.rational.clearquest.core.dctprovider.util.CQSessionHelper;
import com.ibm.rational.clearquest.core.notebook.FormNotFoundException;
import com.ibm.rational.clearquest.core.notebook.FormNotebookFactory;
import com.ibm.rational.clearquest.ui.export.PrintActionFactory;
import com.ibm.rational.clearquest.ui.job.FormLoaderJob;
import com.ibm.rational.clearquest.ui.util.CQSessionUIHelper;
import com.ibm.rational.clearquest.ui.widgets.CQForm;
import com.ibm.rational.common.ui.internal.GUIFactory;
import com.ibm.rational.common.ui.internal.WorkbenchUtils;
import com.ibm.rational.dct.artifact.core.ActionResult;
import com.ibm.rational.dct.artifact.core.ActionWidget;
import com.ibm.rational.dct.artifact.core.Artifact;
import com.ibm.rational.dct.artifact.core.Authentication;
import com.ibm.rational.dct.artifact.core.ProviderException;
import com.ibm.rational.dct.artifact.core.ProviderLocation;
import com.ibm.rational.dct.core.form.Form;
import com.ibm.rational.dct.core.form.FormPackage;
import com.ibm.rational.dct.core.form.TabForm;
import com.ibm.rational.dct.core.formfield.FontScheme;
import com.ibm.rational.dct.core.formfield.FormNotebook;
import com.ibm.rational.dct.core.util.IRefreshSelectionEventListener;
import com.ibm.rational.dct.core.util.ProviderLocationChangeDispatcher;
import com.ibm.rational.dct.core.util.ProviderLocationChangeEvent;
import com.ibm.rational.dct.core.util.ProviderOutputEventConstructionFactory;
import com.ibm.rational.dct.ui.ActionExtensionProvider;
import com.ibm.rational.dct.ui.ProblemTrackingUIPlugin;
import com.ibm.rational.dct.ui.form.SwtTabForm;
import com.ibm.rational.dct.ui.form.provider.DctUIFormItemProviderAdapterFactory;
import com.ibm.rational.dct.ui.queryresult.ActionGuiWidget;
import com.ibm.rational.dct.ui.queryresult.MessageConfirmDialog;
import com.ibm.rational.dct.ui.queryresult.NodeElement;
import com.ibm.rational.dct.ui.queryresult.QueryResultView;
import com.ibm.rational.dct.ui.util.DataUpdateAfterActionUtil;
import com.ibm.rational.dct.ui.util.RefreshSelectionEventDispatcher;

import java.util.Iterator;
import java.util.List;

import org.eclipse.emf.common.notify.Adapter;
import org.eclipse.emf.common.notify.Notification;
import org.eclipse.emf.common.util.BasicEList;
import org.eclipse.emf.common.util.EList;
import org.eclipse.emf.edit.provider.INotifyChangedListener;
import org.eclipse.jface.action.Action;
import org.eclipse.jface.action.ContributionItem;
import org.eclipse.jface.action.IToolBarManager;
import org.eclipse.jface.action.MenuManager;
import org.eclipse.jface.action.Separator;
import org.eclipse.jface.resource.ImageDescriptor;
import org.eclipse.jface.viewers.ISelection;
import org.eclipse.jface.viewers.IStructuredSelection;
import org.eclipse.jface.window.Window;
import org.eclipse.swt.SWT;
import org.eclipse.swt.custom.CTabFolder;
import org.eclipse.swt.events.SelectionAdapter;
import org.eclipse.swt.events.SelectionEvent;
import org.eclipse.swt.events.SelectionListener;
import org.eclipse.swt.graphics.Color;
import org.eclipse.swt.graphics.Image;
import org.eclipse.swt.graphics.Point;
import org.eclipse.swt.graphics.RGB;
import org.eclipse.swt.layout.GridData;
import org.eclipse.swt.widgets.Button;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Display;
import org.eclipse.swt.widgets.Menu;
import org.eclipse.swt.widgets.ToolBar;
import org.eclipse.swt.widgets.ToolItem;
import org.eclipse.ui.IViewPart;
import org.eclipse.ui.IWorkbenchPage;
import org.eclipse.ui.IWorkbenchPart;
import org.eclipse.ui.PartInitException;
import org.eclipse.ui.actions.ActionFactory;
import org.eclipse.ui.PlatformUI;
import org.eclipse.ui.part.ViewPart;
import org.eclipse.ui.views.properties.PropertySheet;

public class DetailsView extends ViewPart implements IRefreshSelectionEventListener {

    /**
     * Used by findInActivePerspective, showInActivePerspective and viewOpen to find this view on
     * the active page.
     */
    public static final String DETAILS_VIEW_ID = "com.ibm.rational.clearquest.ui.details.DetailsView";  //$NON-NLS-1$

    public static final String TITLE = Messages.getString("DetailsView.title"); //$NON-NLS-1$

    public static final String NO_LABEL = "NO_LABEL"; //$NON-NLS-1$

    /**
     * Filled lazily by getMastershipString; null means the text has not been read yet.
     */
    private String mastershipString = null;

    private CTabFolder tab;

	private SelectionListener tabSelectionListener;

	private Button apply;

	private Button revert;

	/**
	 * These images are created once when the class loads and are shared by every instance;
	 * createToolBar sets them on the toolbar items.
	 */
	private static Image changeStateImage = ImageDescriptor.createFromFile(DetailsView.class, "change_state.gif").createImage(); //$NON-NLS-1$

	private static Image modifyImage = ImageDescriptor.createFromFile(DetailsView.class, "modify.gif").createImage(); //$NON-NLS-1$

	private static Image utilityImage = ImageDescriptor.createFromFile(DetailsView.class, "utility.gif").createImage(); //$NON-NLS-1$
	
	private static Image printRecordImage = ImageDescriptor.createFromFile(DetailsView.class, "print.gif").createImage(); //$NON-NLS-1$

    /**
     * White background colour made in createPartControl; dispose frees it and sets the field back
     * to null.
     */
    private Color idBgColor;

    /**
     * Record now shown, or null once the view is cleared. getProviderLocation reads it, so the
     * location checks in providerLocationChanged, cleanupOnLogout and the connection checks all
     * depend on it.
     */
    private Artifact currentObj;

    private Authentication auth;

    private ActionGuiWidget lastFocusedWidget = null;

	/**
	 * Set back to null by clearActionFlags, together with actionDone.
	 */
	private ActionWidget currentActionWidget = null;
    
	/**
	 * Last query result view whose location passed the provider-name check; it is kept even while
	 * unlinked and is passed to DataUpdateAfterActionUtil.refresh after a successful action.
	 */
	private QueryResultView treeView;
	
	/**
	 * Cleared before any toolbar action runs and by clearActionFlags.
	 */
	private boolean actionDone = false;

	/**
	 * Current tabbed form, replaced by createForm; clearForm nulls it before disposing it, so
	 * getForm returns null from then on.
	 */
	private TabForm form = null;
	
	/**
	 * The four tool items are only created when the toolbar manager calls fill, so every enable
	 * method checks them for null and disposal.
	 */
	private ToolItem changeStateToolItem = null;
	
	private ToolItem modifyToolItem = null;
	
	private ToolItem utilToolItem = null;
	
	/**
	 * Holds the form and the Apply/Revert row; createForm disposes and rebuilds it each time.
	 */
	private Composite formComposite = null;

	/**
	 * Composite handed to createPartControl; each new formComposite is created inside it.
	 */
	private Composite parentComposite = null;
	
	private EList staticMenuActionList = null;
	
	private Action printRecordAction = null;
	
	private ToolItem printRecordToolItem = null;
	
	private FormLoaderJob loaderJob = null;
	
    /**
     * When false, selectionChanged only remembers the query result view and leaves the shown
     * record and form untouched.
     */
    private boolean linkWithQRView = true;
    
    public DetailsView() {
        super();
    }

    /**
     * @see org.eclipse.ui.IWorkbenchPart#createPartControl(Composite)
     */
    public void createPartControl(Composite parent) {
        setContentDescription(TITLE);
        Display display = this.getViewSite().getShell().getDisplay();
        // RGB 255, 255, 255 is white.
        idBgColor = new Color(display, new RGB(255, 255, 255));

        
        // Kept so createForm can add the form composite later; no form exists until a record is
        // selected.
        parentComposite = parent;
        // The print action must exist before createToolBar, which registers it at once as the
        // global print handler and copies its tooltip to the print item.
        createPrintAction();        
        createToolBar();

        // Joins the location coordinator and the refresh dispatcher; dispose removes the refresh
        // listener again.
        ProviderLocationChangeCoordinator.getInstance().setDetailsView(this);
        RefreshSelectionEventDispatcher.getInstance().addRefreshSelectionEventListener(this);
    }

   
    /**
     * Builds Apply and Revert hidden and disabled in a one-column composite; enableActions later
     * shows them, and enableButtons and validateApplyButton enable them.
     */
    private void createButtons(Composite parent)
    {
        Composite buttonComposite = GUIFactory.getInstance().createComposite(parent,1);
       
        // Any earlier pair is disposed so the fields refer only to the buttons made below.
        if( apply != null && revert != null)
        {
        	apply.dispose();
        	revert.dispose();
        }
        
        
        GridData data = new GridData(GridData.VERTICAL_ALIGN_FILL );
        data.horizontalAlignment = GridData.BEGINNING;
        buttonComposite.setLayoutData(data);
        
        apply = new Button(buttonComposite,SWT.PUSH);
        apply.setText(Messages.getString("DetailsView.applybutton"));  //$NON-NLS-1$
        apply.setToolTipText(Messages.getString("DetailsView.applybutton.hovertext"));  //$NON-NLS-1$
        apply.setEnabled(false);
        apply.setVisible(false);
        
        apply.addSelectionListener(
                new SelectionAdapter() {
                    public void widgetSelected(SelectionEvent e) {
                        apply();
                    }
                });

        revert = new Button(buttonComposite,SWT.PUSH);
        revert.setText(Messages.getString("DetailsView.revertbutton"));  //$NON-NLS-1$
        revert.setToolTipText(Messages.getString("DetailsView.revertbutton.hovertext"));  //$NON-NLS-1$
        revert.setEnabled(false);
        revert.setVisible(false);
        
        revert.addSelectionListener(
                new SelectionAdapter() {
                    public void widgetSelected(SelectionEvent e) {
                        revert();
                    }
                });

        // Both buttons get the wider preferred width plus 10 pixels: preferred widths of 48 and 56
        // give each a width hint of 66, so the two line up.
        Point applysize = apply.computeSize(SWT.DEFAULT,SWT.DEFAULT);
        Point revertsize = revert.computeSize(SWT.DEFAULT,SWT.DEFAULT);

        int applyWidth = applysize.x;
        int revertWidth = revertsize.x;
       
        int width = ( applyWidth >= revertWidth ? applyWidth : revertWidth);
       
        data = new GridData(GridData.VERTICAL_ALIGN_END  );
        data.widthHint = width + 10;
        apply.setLayoutData(data);
        
        data = new GridData(GridData.VERTICAL_ALIGN_END  );
        data.widthHint = width + 10;
        revert.setLayoutData(data); 
    }
    
   
    /**
     * Builds the print action from the factory and gives it its own image and tooltip; the toolbar
     * print item reuses that tooltip and hands clicks to this action.
     */
    private void createPrintAction()
    {
        printRecordAction = PrintActionFactory.createPrintRecordAction();
        ImageDescriptor imageDesc = ImageDescriptor.createFromFile(DetailsView.class, "print.gif"); //$NON-NLS-1$
        printRecordAction.setImageDescriptor(imageDesc);
        printRecordAction.setToolTipText(Messages.getString("DetailsView.print.tooltip")); //$NON-NLS-1$
    }


    /**
     * Shows a record found by id without a tree selection. It reuses the form when the type
     * matches, binds the record, resets action state, keeps Apply/Revert disabled, refreshes the
     * display and brings the view forward. Unlike selectionChanged it neither checks the
     * connection nor reloads the record before showing it.
     */
    public void updateDetailsForFindById(CQArtifact art) {
        currentObj = art;

        setContentDescription(TITLE + " (" + currentObj.getProviderLocation().getName() + ")"); //$NON-NLS-1$ //$NON-NLS-2$
            
        // isFormDrawnForCurrentType compares the drawn form's record type with currentObj, so a
        // new form is built only on a type change or when no form exists.
        if (!isFormDrawnForCurrentType()) {
            createForm();
        }
        
        // createForm leaves form null when nothing can be built; then the view is left as it is.
        if( getForm() != null)
        {
            getForm().setArtifact(currentObj);
            clearActionFlags();
            
            enableButtons(false);
            refreshDetails();
            WorkbenchUtils.setArrowCursor();
            showInActivePerspective();
        }
    }
    
    /**
     * Adds four toolbar contributions. Each ToolItem is only created when the toolbar is filled,
     * which is why the item fields start as null.
     */
    private void createToolBar()
    {
        IToolBarManager manager = this.getViewSite().getActionBars().getToolBarManager();        
        manager.add(new ContributionItem()
                {
                	public void fill(ToolBar toolbar, int index)
                	{
                	    	
                	    // Drop-down item: pressing the arrow opens a menu of every change-state
                	    // action, and clicking the body runs the first action if it is enabled.
                	    changeStateToolItem = new ToolItem(toolbar, SWT.DROP_DOWN);
                	    changeStateToolItem.setImage(changeStateImage);
                	    changeStateToolItem.setEnabled(false);
                	    changeStateToolItem.setToolTipText(Messages.getString("DetailsView.changeState.tooltip")); //$NON-NLS-1$
                	    changeStateToolItem.addSelectionListener(
                    	        new SelectionAdapter() {
                    	            public void widgetSelected(SelectionEvent e) {
                    	                if (currentObj == null){
                    	                	return ;
                    	                }
                    	                // Stops without a message when the connection to the
                    	                // record's location cannot be verified.
                    	                if(!CQSessionHelper.verifyConnection(getProviderLocation())){
                    	                	return;
                    	                }
                    	                // The action list is read from the form on each click, so
                    	                // it reflects the form's current lists.
                    	                EList actions = ((CQForm)getForm()).getChangeStateActions();
                    	              
                    	                
                    	                // SWT.ARROW in the event detail means the arrow part was
                    	                // pressed; the popup then opens at the mouse position.
                    	                if(e.detail == SWT.ARROW) {
                    	                	
                    	                    MenuManager mm = createMenuManagerFromActions(actions);
                    	                    Menu menu = mm.createContextMenu(getViewSite().getShell());
                    	                    Point topLeft = Display.getDefault().getCursorLocation();
                    	                    menu.setLocation(topLeft.x, topLeft.y);
                    	                    menu.setVisible(true);
                    	                    
                    	                }else if(actions.size() > 0 && ((Action)actions.get(0)).isEnabled()) {
                    	                	// actionDone is cleared before the first action runs.
                    	                	actionDone = false;
                    	                	((Action)actions.get(0)).run();
                    	                }
                    	            }
                    	        });
                	    
                	}
                });
        manager.add(new ContributionItem()
                {
                	public void fill(ToolBar toolbar, int index)
                	{
                	    // Same pattern as the change-state item, but no connection check is made
                	    // before the modify actions are used.
                	    modifyToolItem = new ToolItem(toolbar, SWT.DROP_DOWN);
                	    modifyToolItem.setImage(modifyImage);
                	    modifyToolItem.setEnabled(false);
                	    modifyToolItem.setToolTipText(Messages.getString("DetailsView.modify.tooltip")); //$NON-NLS-1$
                	    modifyToolItem.addSelectionListener(
                    	        new SelectionAdapter() {
                    	            public void widgetSelected(SelectionEvent e) {
                    	                if (currentObj == null){
                    	                	return ;
                    	                }
                    	                EList actions = ((CQForm)getForm()).getModifyActions();
                    	                if(e.detail == SWT.ARROW) {
                    	                	MenuManager mm = createMenuManagerFromActions(actions);                  	                   
                    	                    Menu menu = mm.createContextMenu(getViewSite().getShell());
                    	                    Point topLeft = Display.getDefault().getCursorLocation();
                    	                    menu.setLocation(topLeft.x, topLeft.y);
                    	                    menu.setVisible(true);
                    	                    
                    	                }else if(actions.size() > 0  && ((Action)actions.get(0)).isEnabled()) {
                    	                	actionDone = false;
                    	                	((Action)actions.get(0)).run();
                    	                }
                    	            }
                    	        });
                	    
                	}
                });
        manager.add(new ContributionItem()
                {
                	public void fill(ToolBar toolbar, int index)
                	{
                	    // Utility drop-down. Its menu also lists actions from extension providers
                	    // after a separator.
                	    utilToolItem = new ToolItem(toolbar, SWT.DROP_DOWN);
                	    utilToolItem.setImage(utilityImage);
                	    utilToolItem.setEnabled(false);
                	    utilToolItem.setToolTipText(Messages.getString("DetailsView.utility.tooltip")); //$NON-NLS-1$
                	    utilToolItem.addSelectionListener(
            	        new SelectionAdapter() {
            	            public void widgetSelected(SelectionEvent e) {
            	                if (currentObj == null){
            	                	return ;
            	                }
    	                        if(!CQSessionHelper.verifyConnection(getProviderLocation())){
    	                        	return;
    	                        }
	                            EList actions = ((CQForm)getForm()).getUtilityActions();
	                            if(e.detail == SWT.ARROW) {
	                            	MenuManager mm = createMenuManagerFromActions(actions);
	                                // Provider actions go below a separator so they stay apart
	                                // from the form's own utility actions.
	                                mm.add(new Separator());
	                                addActionProvidersToMenu(mm);

	                                Menu menu = mm.createContextMenu(getViewSite().getShell());
	                                Point topLeft = Display.getDefault().getCursorLocation();
	                                menu.setLocation(topLeft.x, topLeft.y);
	                                menu.setVisible(true);	                                
	                            }else if(actions.size() > 0  && ((Action)actions.get(0)).isEnabled()) { 
	                            	actionDone = false;
	                            	((Action)actions.get(0)).run();
	                            }
            	            }
            	        });
                	    
                	}
                });
        manager.add(new ContributionItem()
                {
                	public void fill(ToolBar toolbar, int index)
                	{
                	    // Plain item that passes the current record and form to the print action's
                	    // own run method; it starts disabled until enablePrintAction turns it on.
                	    printRecordToolItem = new ToolItem(toolbar, SWT.FLAT);
                	    printRecordToolItem.setImage(printRecordImage);
                	    printRecordToolItem.setToolTipText(printRecordAction.getToolTipText());
                	    printRecordToolItem.setEnabled(false);
                	    
                	    printRecordToolItem.addSelectionListener(
                    	        new SelectionAdapter() {
                    	            public void widgetSelected(SelectionEvent e) {
                    	                ((PrintRecordAction) printRecordAction).run((CQArtifact) currentObj, form); 
                    	            }
                    	        });

                	}
                });
        
        // Sends the workbench Print command to the same action while this view is active.
        getViewSite().getActionBars().setGlobalActionHandler(ActionFactory.PRINT.getId(), printRecordAction);
		getViewSite().getActionBars().updateActionBars();

    }

    /**
     * Copies an action list into a popup menu, keeping separators, actions and sub-menus in order
     * and skipping entries of any other type.
     */
    private MenuManager createMenuManagerFromActions(EList actions){
    	MenuManager mm = new MenuManager("#PopupMenu"); //$NON-NLS-1$
        for(Iterator iterator=actions.iterator(); iterator.hasNext();) {
        	Object obj = iterator.next();
        	if(obj instanceof Separator) {
        		mm.add((Separator)obj);
        	}else if(obj instanceof Action) {
        		mm.add((Action)obj);
        	}else if(obj instanceof MenuManager) {
        		mm.add((MenuManager)obj);
        	}
        }
        return mm;
    }
    
    
    /**
     * Makes the inherited protected method public so other classes can set the view's title image.
     */
    public void setTitleImage(Image image) {
        super.setTitleImage(image);
    }

    /**
     * Gives focus to the form's tab folder and attaches context help to it; with no form, nothing
     * receives focus.
     */
    public void setFocus() {
        if( form != null)
        {
            CTabFolder tab = (CTabFolder)form.getTabFolder().getControl();
            tab.setFocus();  
            PlatformUI.getWorkbench().getHelpSystem().setHelp(tab,"com.ibm.rational.clearquest.cshelp.view_details");  //$NON-NLS-1$
        }
    }

    /**
     * Runs the form's current action. A provider error is reported through the output event
     * factory rather than thrown, and the form's change listener deals with the result.
     */
    private void apply() 
    {        
        try {
        	
            ((CQForm)getForm()).doAction();
        }
        catch (ProviderException ex) { 
            ProviderOutputEventConstructionFactory.fireExceptionEvent(null, 0,ex);
        }
      }


    /**
     * Returns to the non-editing state: buttons disabled, toolbar actions worked out again and
     * printing enabled. The finally block restores the arrow cursor even if a step throws.
     */
    private void resetView() 
    {
        WorkbenchUtils.setWaitCursor(this.getViewSite().getShell());
        try{
            enableButtons(false);
            enableActions(true);
            enablePrintAction(true);

        } catch (Exception ex) {
            ProviderOutputEventConstructionFactory.fireExceptionEvent(null, 0,ex);
        } finally {
            WorkbenchUtils.setArrowCursor(this.getViewSite().getShell());
        }
    }

    /**
     * Discards form changes, then resets the view only when this view is open on the active page.
     * A failing revert is reported, and the reset still takes place.
     */
    private void revert() 
    {
        try {
            ((CQForm)getForm()).revert();
        } catch (Exception ex) {
            ProviderOutputEventConstructionFactory.fireExceptionEvent(null, 0,ex);          
        }

        // reset
        if (viewOpen()) {
            resetView();
            
        }        
    }

    /**
     * Handles a selection from a query result view. Only a view whose location provider name
     * matches the checked string, ignoring case, is accepted; anything else clears the form. An
     * empty or multiple selection, a non-node element, a non-record or a deleted record each
     * clears or disables the view and returns before any loading.
     */
    public void selectionChanged(QueryResultView queryResultView, ISelection sel) {
    	
        // Unlinked: only a matching query result view is remembered, so setLinkWithQRView can
        // resend its selection later.
        if(!linkWithQRView) {
            if (queryResultView != null && queryResultView.getCurrentLocation() != null) {
                     if (queryResultView.getCurrentLocation().getProvider().getName().equalsIgnoreCase("clearQuest")) { //$NON-NLS-1$
                         treeView = queryResultView;
                     }
            }
            return;
        }
    	
        if (queryResultView != null && queryResultView.getCurrentLocation() != null) {
            if (queryResultView.getCurrentLocation().getProvider().getName().equalsIgnoreCase("clearQuest")) { //$NON-NLS-1$
                treeView = queryResultView;
                
                // Nothing selected: drop the record and reset the buttons and action state.
                if (sel == null || sel.isEmpty()) {
                	currentObj = null;
                    clearForm();
                    enableButtons(false);
                    clearActionFlags();
					return;
                }

                if (sel instanceof IStructuredSelection) {
                    IStructuredSelection structuredSelection = (IStructuredSelection) sel;
                    // Several rows selected: the form is cleared only if a record that is not
                    // deleted was shown, and currentObj is dropped either way.
                    if (structuredSelection.size() != 1) {

						if((currentObj != null) && (!(currentObj.isDeleted()))){
                    		clearForm();
							enableButtons(false);
							clearActionFlags();
							enableActions(false);
                    	}
            		    
                        currentObj = null;
                        return;

                    }

				}
                else {
                	clearForm();
                	return;
                }

                Object first = ((IStructuredSelection) sel).getFirstElement();

                if (!(first instanceof NodeElement)) {
                	clearForm();
                	return;
                }
                                                           
                Object associable = ((NodeElement) first).getAssociable();
                
                if (!(associable instanceof CQArtifact)){
                    clearForm();
                    return;
                }
                if (((CQArtifact)associable).isDeleted()){
                    clearForm();
                    enableButtons(false);
                    currentObj = null;
                    clearActionFlags();
                    enableActions(false);
                    return;
                }
                
				// Selecting the shown record again only redraws it, and not even that while an
				// action is pending, so edits that have not been applied stay in place.
				if (associable == currentObj){
					if(!pendingAction()) {
                        refreshDetails();                        
					}   
					return;
				}

                try
                {
                    WorkbenchUtils.setWaitCursor();
                    // currentObj is set before the connection check because getProviderLocation
                    // reads it. If the check fails, the new record stays current but the form is
                    // left as it was.
                    currentObj = (Artifact) associable;
                    
                    if(!CQSessionHelper.verifyConnection(getProviderLocation())) {
                    return;
                    }
                    
                    // The title shows the location name, plus a mastership label when the record
                    // is not mastered locally; if mastership cannot be read, the plain title is
                    // used.
                    String titleString = TITLE + " (" + currentObj.getProviderLocation().getName() + ")"; //$NON-NLS-1$ //$NON-NLS-2$
                    try{
                        if(currentObj instanceof CQArtifact) {
                            if(((CQArtifact)currentObj).isMasteredLocally() == false) {                              
                                titleString += " (" + Messages.getString("DetailsView.MastershipRequired.label") + ")"; //$NON-NLS-1$ //$NON-NLS-2$
                            }
                            
                        }
                        
                    }catch(ProviderException e){
                        
                    }
                    
                    setContentDescription(titleString);
                    // A form is shown only when a form exists or can be built for this record type
                    // and the record has a non-null dbid attribute.
                    if (canFormHandleCurrentType() && canResolveObject(currentObj)) {
                        if (!isFormDrawnForCurrentType()) {
                            createForm();
                        }                       
                       
                        // have to wrap refresh call in try catch.
                        
                        long reloadId = System.currentTimeMillis();
                        
                        currentObj.setReloadId(reloadId);
                        
                        getForm().setArtifact(currentObj);
                        
                        if(currentObj.getReloadId() < 0)
                            currentObj.setReloadId(reloadId);
                        else
                            currentObj.setReloadId(0);
                       
                        try {
                        	((CQArtifact)currentObj).setLoadedAttributeStatus(LoadedAttributeStatus.ALL_ATTRIBUTES_LOADED_LITERAL);
                        	
                            ActionResult result = currentObj.doRefresh(reloadId);
                                                       
                            // A record no longer found clears the form and posts a non-blocking
                            // error; no exception is raised.
                            if (result.isArtifactNotFound()) {
                            	clearForm();
                                ProviderOutputEventConstructionFactory.fireNonBlockingErrorEvent(null, 0, result.getMessage());
                                return;
                            }
                        } catch (ProviderException ex) {
                            // A provider error is reported, and the controls below are still
                            // updated for the record.
                            ProviderOutputEventConstructionFactory.fireExceptionEvent(null, 0,ex);
                        } finally { 
                            if( currentObj != null)
                                currentObj.setReloadId(0);                      
                        }
                        // After loading, action state is reset, printing is enabled, Apply/Revert
                        // are disabled, and refreshDetails decides what the toolbar enables.
                        clearActionFlags();
                        enablePrintAction(true);
                        enableButtons(false);
                        refreshDetails();
                        
                     }else{
                    	 
                        // No form can show this record, so the view is cleared.
                        clearForm();
                        
                     }
                    
                }finally
                {
                    WorkbenchUtils.setArrowCursor();
                }
                return;

            } else {
                clearForm();
                return;
            }
        }else{
        	clearForm();
            return;
        }
    }
    
    
	/**
	 * True only when the record's dbid attribute is non-null; a provider error counts as not
	 * found. Its caller passes a record already checked to be a CQArtifact.
	 */
	private boolean canResolveObject(Artifact currentObj){
		CQArtifact cqArtifact = (CQArtifact)currentObj;
		try {
			if(cqArtifact.getAttribute("dbid") != null) //$NON-NLS-1$
				return true;
		}catch(ProviderException e){
			return false;
		}
		return false;
	}
	
    /**
     * Called when the window containing this view is closed.
     */
    public void dispose() {
        // Frees the colour, stops the property sheet listening to query result selections,
        // detaches from the location listener and the refresh dispatcher, then disposes the part.
        if (idBgColor != null) {
            idBgColor.dispose();
            idBgColor = null;
        }
        
        IWorkbenchPage page = ProblemTrackingUIPlugin.getActivePage();
        if ( page != null )
        {
            PropertySheet propertySheet = (PropertySheet) page.findView("org.eclipse.ui.views.PropertySheet"); //$NON-NLS-1$
            if ( propertySheet != null )
            {
                getSite().getPage().removePostSelectionListener("com.ibm.rational.dct.ui.queryresult.QueryResultView", propertySheet); //$NON-NLS-1$
            }
        }
        DVProviderLocationChangeListenerFactory.getListener().setDetailsView(null);
        RefreshSelectionEventDispatcher.getInstance().removeRefreshSelectionEventListener(this);
        super.dispose();
    }



    public Authentication getAuth() {
        return auth;
    }

    public void setAuth(Authentication auth) {
        this.auth = auth;
    }

    /**
     * Finds the view on the active page, opening it when it is absent and then handing focus back
     * to the part that was active; returns null if opening fails.
     */
    public static DetailsView findInActivePerspective() {
        try {
            IWorkbenchPage page = WorkbenchUtils.getActiveWorkbenchPage();
            IViewPart view = page.findView(DETAILS_VIEW_ID);
            if (view == null) {
                IWorkbenchPart activePart = page.getActivePart();
                view = page.showView(DETAILS_VIEW_ID);
                if (activePart != null)
                    page.activate(activePart);
            }
            return (DetailsView) view;
        } catch (PartInitException e) {
            return null;
        }
    }

    /**
     * Like findInActivePerspective, but an existing view is also brought to the top.
     */
    public static DetailsView showInActivePerspective() {
        try {
            
            // put back to active perspective
            IWorkbenchPage page = WorkbenchUtils.getActiveWorkbenchPage();
            IViewPart view = page.findView(DETAILS_VIEW_ID);
            
            if (view == null) {

                IWorkbenchPart activePart = page.getActivePart();
                
                view = page.showView(DETAILS_VIEW_ID);
                
                if (activePart != null)
                    page.activate(activePart);
                
            } else
                page.bringToTop(view);
            
            return (DetailsView) view;
            
        } catch (PartInitException e) {
            return null;
        }
    }

    /**
     * Sets toolbar actions and printing from shouldEnableActionButton, then redraws the form from
     * the record; nothing happens without both a record and a form.
     */
    public void refreshDetails() {
        if (currentObj == null || getForm() == null)
        {
        	return;
        }
        
        boolean enable = shouldEnableActionButton();
        enableActions(enable);
        enablePrintAction(enable);       
        getForm().update();         
        return;
    }

    /**
     * Entries that are not Actions, such as separators or sub-menus, are skipped: a list holding
     * only a sub-menu yields false.
     */
    boolean hasEnabledActionInList(List actions) {
        if (actions == null || actions.isEmpty()) 
            return false;
        
        // at least one action in the lists is functionally enabled
        for (Iterator i = actions.iterator(); i.hasNext();) {
            Object action = i.next();
            if (action instanceof Action && ((Action)action).isEnabled()) {
                return true;
            }
        }
        return false;
    }

	/**
	 * With enable false every item is disabled. With true, each drop-down is enabled only when its
	 * list holds an enabled action, and the utility item also when extension providers offer any
	 * actions. A disabled item's tooltip switches to the mastership text.
	 */
	private void enableActions(boolean enable) {
    
        if(changeStateToolItem != null && !(changeStateToolItem.isDisposed())){         
            changeStateToolItem.setEnabled((enable)? hasEnabledActionInList(((CQForm)getForm()).getChangeStateActions()) : false);            
            changeStateToolItem.setToolTipText((changeStateToolItem.isEnabled())? Messages.getString("DetailsView.changeState.tooltip") : getMastershipString()); //$NON-NLS-1$
        }
    
        if(modifyToolItem != null && !(modifyToolItem.isDisposed()))
        {                
            modifyToolItem.setEnabled((enable)? hasEnabledActionInList(((CQForm)getForm()).getModifyActions()):false);
            modifyToolItem.setToolTipText((modifyToolItem.isEnabled())? Messages.getString("DetailsView.modify.tooltip") : getMastershipString()); //$NON-NLS-1$
        }    

        if(utilToolItem != null && !(utilToolItem.isDisposed()))
        {                
            utilToolItem.setEnabled((enable)?(hasEnabledActionInList(((CQForm)getForm()).getUtilityActions()) ||
                                    (getActionsFromProviders().size() > 0)):false);
            utilToolItem.setToolTipText((utilToolItem.isEnabled())? Messages.getString("DetailsView.utility.tooltip") : getMastershipString()); //$NON-NLS-1$
        }    
        
        // These lines only show hidden buttons: once visible they stay so until
        // setButtonsVisible(false) hides them.
        if( apply != null && !apply.isDisposed() && !(apply.isVisible()) )
            apply.setVisible(enable);
        if( revert != null && !revert.isDisposed() && !(revert.isVisible()) )
            revert.setVisible(enable);      
    }
    
    /**
     * Keeps the global print action and the toolbar print item in the same state.
     */
    private void enablePrintAction(boolean enable) {
    	if(printRecordAction != null){
    		printRecordAction.setEnabled(enable);
    		if(printRecordToolItem != null && !printRecordToolItem.isDisposed()){
    			printRecordToolItem.setEnabled(enable);
    		}
    	}
    }

    /**
     * Apply and Revert are created together in createButtons, so checking apply covers both.
     */
    private void enableButtons(boolean enable) {
        if( apply != null && !apply.isDisposed())
        {
            apply.setEnabled(enable);
            revert.setEnabled(enable);    
        }
    }

    /**
     * Used on logout to hide Apply/Revert; enableActions(true) shows them again.
     */
    private void setButtonsVisible(boolean visible) {
        if( apply != null && !apply.isDisposed())
        {
            apply.setVisible(visible);
            revert.setVisible(visible);    
        }
    }

    public void clearForm() {
       // The field is nulled before dispose, so getForm already returns null while the form is
       // being torn down.
       if (form != null && !(form.isDisposed())) {		  
    	   TabForm temp = form;
    	   form = null;		  
 		   temp.dispose();
    	}
       	   
        // Besides the form, clearing also turns off the toolbar and printing, drops the record and
        // restores the bare title.
        enableActions(false);
        enablePrintAction(false);
        currentObj = null;
        setContentDescription(TITLE);
        clearActionFlags();
     }

	/**
	 * Resets the per-action state before a new record or action.
	 */
	public void clearActionFlags(){
		currentActionWidget = null;		
        actionDone = false;
	}


    /**
     * register properties view to be a post selection listener to have the same 
     * tab as in master project view.
     */
    private void registerPropertiesView() {
        IWorkbenchPage page = ProblemTrackingUIPlugin.getActivePage();
        PropertySheet propertySheet = (PropertySheet) page.findView("org.eclipse.ui.views.PropertySheet"); //$NON-NLS-1$
        
        if ( propertySheet != null ){
            // Removing before adding keeps the property sheet registered only once.
            this.getViewSite().getPage().removePostSelectionListener("com.ibm.rational.dct.ui.queryresult.QueryResultView", propertySheet); //$NON-NLS-1$
            this.getViewSite().getPage().addPostSelectionListener("com.ibm.rational.dct.ui.queryresult.QueryResultView", propertySheet); //$NON-NLS-1$
        }		
    }


    /**
     * False for attachments, for anything that is not a CQArtifact and for deleted records;
     * otherwise true only when the record lists at least one action widget.
     */
    private boolean shouldEnableActionButton() {
        if (!(currentObj instanceof CQArtifact) || currentObj instanceof CQAttachmentArtifact){
            return false;
        }
        
        CQArtifact art = (CQArtifact) currentObj;
        
        if (art.isDeleted()){
            return false;
        }
        
        EList actionWidgetLists = art.getActionWidgetList();
        
        if (actionWidgetLists == null||actionWidgetLists.size()==0){
            return false;
        }else{
            return true;
        }
    }


    @SuppressWarnings("unused") //$NON-NLS-1$
        private ImageDescriptor getActionImage(ActionWidget actionWidget) {
            String actionIcon = actionWidget.getUI().getIconFile();
            if (actionIcon != null && actionIcon.length() != 0) { 
                return ImageDescriptor.createFromFile(actionWidget.getAction().getClass(), actionIcon);
            } else {
                return null; 
            }
        }
            
    /**
     * Apply follows the form's validity; the form listener calls this on valid changes and when
     * the form becomes editable.
     */
    private void validateApplyButton() {
        apply.setEnabled(form.isValid());
    }

    /**
     * POST_LOGOUT_EVENT is handled for any location. PRE_SESSION_EXPIRED, POST_SESSION_EXPIRED and
     * SESSION_RESTORED are handled only for the location of the record shown. The method always
     * returns CONTINUE_EXECUTION.
     */
    public int providerLocationChanged(ProviderLocationChangeEvent event) {
        int code = event.getEventType();
        // logout
        if (code == ProviderLocationChangeEvent.POST_LOGOUT_EVENT) {
            cleanupOnLogout(event.getProviderLocation());
        }
        // Compared by reference with the shown record's location, which getProviderLocation gives
        // as null when no record is shown.
        if (event.getProviderLocation() == getProviderLocation()) {
            // session about to expire
            if (code == ProviderLocationChangeEvent.PRE_SESSION_EXPIRED) {
                handlePreSessionExpired();
            }
            // session expired
            if (code == ProviderLocationChangeEvent.POST_SESSION_EXPIRED) {
                handlePostSessionExpired();
            }
            // session restored
            if (code == ProviderLocationChangeEvent.SESSION_RESTORED) {
                handleSessionRestored(); 
            }
        }
        return ProviderLocationChangeDispatcher.CONTINUE_EXECUTION;        
    }
    
    
    /**
     * Null when no record is shown; the session handlers and handleFontChange depend on this.
     */
    public ProviderLocation getProviderLocation() {
        Artifact current = getCurrentObject();
        if (current != null) {
            return current.getProviderLocation();
        }
        return null;
    }
   
    
    /**
     * Passes the form to the session helper only when a form exists.
     */
    private void handleSessionRestored() {
        CQForm cqForm = (CQForm) getForm();
        if (cqForm != null) {
            CQSessionUIHelper.handleSessionRestored(cqForm);
        }
    }


    /**
     * Only a pending action on an open view is passed to the helper before the session expires.
     */
    private void handlePreSessionExpired() {
        // If there is pending action
        if (pendingAction()) {
            CQForm form = (CQForm) getForm();
            CQSessionUIHelper.handlePreSessionExpired(form);            
        }        
    }
    
    
    /**
     * Passes the form to the session helper only when a form exists.
     */
    private void handlePostSessionExpired() {
        CQForm cqForm = (CQForm) getForm();
        if (cqForm != null) {
            CQSessionUIHelper.handlePostSessionExpired(cqForm);
        }
    }

     /**
      * A null location clears the view whatever is shown. currentObj is dropped only when the
      * view is cleared.
      */
     public void cleanupOnLogout(ProviderLocation providerLocation){ 
         
          //This method clears the UI contents when the session of a particular provider location is marked to be closed
         if (providerLocation == null) {
             // clear all contents
             clearForm();
             // Buttons are hidden, not just disabled, so they stay out of sight until
             // enableActions(true) runs again.
             setButtonsVisible(false);
             currentObj = null;
         }
         else if (providerLocation.equals(getProviderLocation())) {
             // clear all contents             
             clearForm();
             setButtonsVisible(false);
             currentObj = null;
         }
     }
   
     /**
      * True when the active page holds a view with this view's id; it does not check that it is
      * this instance.
      */
     private boolean viewOpen() {
         IWorkbenchPage page = WorkbenchUtils.getActiveWorkbenchPage();
         if (page == null){
             return false;
         }
         
         IViewPart view = page.findView(DETAILS_VIEW_ID); 
         
         if (view == null ){
             return false;
         }
         
         return true;
     }
     
     /**
      * True only when a form exists, the form reports a pending action, and the view is open on
      * the active page.
      */
     public boolean pendingAction(){
    	 if (getForm() != null && ((CQForm) getForm()).hasPendingAction() && viewOpen()){
    		 return true;
    	 } else {
    		 return false;
    	 }
     }

     public Artifact getCurrentObject(){
    	 return currentObj; 
     }
     
     /**
      * Reuses the drawn form when its type matches. Otherwise it tries to build a notebook for
      * currentObj; a missing form or a provider error means false. The notebook only serves as a
      * test and is not kept.
      */
     boolean canFormHandleCurrentType()
     {
    	 if (getForm() != null && isFormDrawnForCurrentType()) {
    		 return true;
    	 } else {
    		 try {
    			 FormNotebook notebook = FormNotebookFactory.getInstance().buildNotebook(currentObj,false);
    			 if (notebook != null) {
    				 return true;
    			 }
             } catch (FormNotFoundException ex) {
             } catch (ProviderException ex) {}
    	 }
         return false;
     }
     
     /**
      * Needs currentObj to be non-null whenever a form exists, since its type is read directly.
      */
     boolean isFormDrawnForCurrentType() {
    	 if (getForm() == null) {
    		 return false;
    	 }
    	 else	     	 
    	 	 return getForm().getArtifact().getArtifactType().equals(currentObj.getArtifactType()); 
     }

     /**
      * Replaces any old form and composite with new ones for currentObj, attaches an EMF listener
      * and adds Apply/Revert. If the factory builds nothing it returns null and leaves an empty
      * composite; a missing form is ignored and a provider error is reported, and the form field
      * is returned either way.
      */
     TabForm createForm() {

    	    DctUIFormItemProviderAdapterFactory factory = new DctUIFormItemProviderAdapterFactory();
     		try {

			if (form != null) {
				form.dispose();
			}
			if (formComposite != null) {
				formComposite.dispose();
			}
			
			formComposite = GUIFactory.getInstance().createComposite(parentComposite, 5);
			
			form = CQFormFactory.buildForm(formComposite,currentObj); 
			
			if ( form == null ) return null;
			
			// The adapter factory reports form feature changes as notifications to the listener
			// added below.
			factory.adapt(form, (Object) Adapter.class); 
			factory.addListener(new INotifyChangedListener(){

				public void notifyChanged(Notification notification) {
					Object obj = notification.getNotifier();
					int feature = notification.getFeatureID(Form.class); 
					// Dispatches on which Form feature changed.
					switch (notification.getFeatureID(Form.class))
					{
						case FormPackage.FORM__ACTION_RESULT:
							if(form != null && form.getActionResult() != null) {
								// SUCCESS falls through into CANCEL, so a successful action
								// both refreshes the result tree and, when the form is no longer
								// editable, resets the view. CANCEL alone only resets.
								switch(form.getActionResult().getReasonCode()) {
								case ActionResult.SUCCESS:
									DataUpdateAfterActionUtil.refresh(treeView, true);
								case ActionResult.CANCEL:
									if(form != null && !form.isEditable()){
										resetView();
									}
								break;
								default:
								break;
								}
							}
							
							break;
										
						// While the form holds an action the toolbar actions are disabled; they
						// return once the action is cleared.
						case FormPackage.FORM__ACTION:
							enableActions((form != null && form.getAction() == null));
							break;
					    // Apply and Revert follow the editable state, so leaving edit mode
					    // disables both.
					    case FormPackage.FORM__EDITABLE:
							if (form.isEditable()) {							  
								validateApplyButton();
							}
							enableButtons(form.isEditable());
							break;
					    // A change in validity toggles Apply only.
					    case FormPackage.FORM__VALID:
					    	validateApplyButton();
							break;
					}
				}});
			
			((SwtTabForm) form).setShell(getViewSite().getShell());
			
			// The buttons sit in the new composite, so the next createForm disposes them along
			// with it.
			createButtons(formComposite); 
			
			// Lays out the parent again so the new composite is shown.
			parentComposite.layout();
	    } catch (FormNotFoundException ex1) {
             
	     } catch (ProviderException ex) {
	    	 ProviderOutputEventConstructionFactory.fireExceptionEvent(null, 0,ex);          
	     } 
	     
	     return form;
	 
     }
     
     public TabForm getForm() {
    	 return form; 
     }

     
	/**
	 * Reloads the shown record, redraws the form, drops its cached action lists and works out
	 * toolbar enablement again. A deleted record clears the view; a provider error ends the
	 * refresh without a message.
	 */
	public void refreshSelected(boolean force, long _reloadId){
		if(getCurrentObject() == null || !viewOpen()) {
			return;
		}
		if(getCurrentObject().isDeleted()){
			clearForm();
			return;
		}
		try{
			getCurrentObject().doRefresh(_reloadId);
			
			TabForm form = getForm();
			
			// Action lists are invalidated after the redraw so the next toolbar update reads them
			// fresh.
			if (getForm() != null) {
				form.update();
                ((CQForm)form).invalidateActionLists();
			}
			enableActions(shouldEnableActionButton());
        } catch(ProviderException e){
            return;
        }
	}
	
	/**
	 * Refreshes with a reload id of 0.
	 */
	public void refreshSelected(boolean force) {
		long noReloadId = 0;
		refreshSelected(force, noReloadId);
	}
	
	/**
	 * Cancelling an action means reverting the form.
	 */
	public void cancelCurrentAction() {
		revert();
	}
	 
	/**
	 * Applies the new font only when the shown record's server equals that of the changed
	 * location.
	 */
	public void handleFontChange(ProviderLocation location, FontScheme newFont) {
		
		if (getForm() == null) {
			return;
		}
			if (getProviderLocation().getProviderServer()
				.equals( location.getProviderServer())) {
				getForm().setFontScheme(newFont);
		}
	}

    public boolean isLinkWithQRView() {
        return linkWithQRView;
    }
    
    /**
     * Compares by reference with the remembered query result view.
     */
    public boolean isCurrentQRView(QueryResultView qrView) {
        if(qrView == treeView) return true;
        return false;
    }
    
    
    /**
     * Runs with linking off and restores the earlier value even if the runnable throws, so
     * selections fired meanwhile leave the shown record alone.
     */
    public void unlinkWithQRViewWhile(Runnable runnable) {
        boolean saveValue = linkWithQRView;
        try {
            linkWithQRView = false;
            runnable.run();
        } finally {
              linkWithQRView = saveValue;
        }
    }

    /**
     * Returns false only when relinking is cancelled in the discard dialog, which also leaves the
     * link off. When relinking with a pending action, nothing is resent if the tree already
     * selects the shown record; otherwise the user is asked, and OK reverts the action.
     */
    public boolean setLinkWithQRView(boolean linkWithQRView) {

        // Setting the same value again returns true and does nothing else.
        if(this.linkWithQRView == linkWithQRView) return true;

        this.linkWithQRView = linkWithQRView;
        
        if(linkWithQRView && treeView != null) {

            if(pendingAction()) {
                ISelection selection = treeView.getViewer().getSelection();
                
                if(selection != null && selection instanceof IStructuredSelection) {
                    IStructuredSelection sel = (IStructuredSelection) selection;
                    
                    if (sel.getFirstElement() != null && sel.getFirstElement() instanceof NodeElement) {
                        NodeElement node = (NodeElement) sel.getFirstElement();

                        if (node.getAssociable() != null && node.getAssociable() == getCurrentObject())
                           return true;
                    }
                    
                }
                
                MessageConfirmDialog d = new MessageConfirmDialog (
                       WorkbenchUtils.getDefaultShell(), 
                       Messages.getString("DetailsView.discardpendingaction.message")); //$NON-NLS-1$                
                d.open();
                
                // Cancel keeps the view unlinked so the pending action survives.
                if(d.canceled()) {
                    this.linkWithQRView = false;
                    return false;
                }
                
                if(d.getReturnCode() == Window.OK) {
                    cancelCurrentAction();
                }
                
            }
            
            // Sets the tree's current selection again so the view can catch up with the tree now
            // that linking is back on.
            treeView.getViewer().setSelection(treeView.getViewer().getSelection());
        }
        
        return true;
    }
    
    /**
     * Caches the message text up to, not including, its first period: "X required. Details" gives
     * "X required".
     */
    private String getMastershipString() {        
        if(mastershipString == null) {
            mastershipString = com.ibm.rational.clearquest.core.dctprovider.impl.Messages.getString("CQActionImpl.mastershipRequired.label"); //$NON-NLS-1$
            mastershipString = mastershipString.substring(0, mastershipString.indexOf('.'));
        }
        return mastershipString;
    }
    
	/**
	 * Adds extension-provider actions to the utility menu built by the toolbar.
	 */
	private void addActionProvidersToMenu(MenuManager mm) {
		for (Iterator actionIter = getActionsFromProviders().iterator(); 
		     actionIter.hasNext();) {
			Object action = actionIter.next();
			// Leaves out the provider action whose label matches ShowRecordDetails.label, since
			// this view already shows the record details; menus (Clone) are added as they are.
			if (action instanceof MenuManager) {
				mm.add((MenuManager)action);
				continue;
			}
			if (((Action)action).getText().equals(Messages.getString("ShowRecordDetails.label"))) { //$NON-NLS-1$
				continue;
			}
			mm.add((Action)action);
		}
	}
	
	/**
	 * Asks every registered extension provider for actions on a one-item list holding the shown
	 * record, with null as first argument, and merges the non-null results; the list is empty when
	 * no record is shown.
	 */
	EList getActionsFromProviders() {
		EList artifacts = new BasicEList();
		EList actions = new BasicEList();
		
		if(getCurrentObject() != null) {
			artifacts.add(getCurrentObject());

			for (Iterator iterator = ProblemTrackingUIPlugin.getDefault().getArtifactActionProviderList().iterator(); 
					 iterator.hasNext();) {
				ActionExtensionProvider aep = (ActionExtensionProvider)iterator.next();
				List aepActions = aep.getActions(null,artifacts);
				if(aepActions != null){
					actions.addAll(aepActions);
				}
			}
		}

		return actions;
	}	
}
