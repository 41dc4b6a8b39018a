/*
 * Hosts an SWT Browser in a view, above an 18-pixel status line, with a menu entry and print and
 * refresh toolbar actions. createPartControl lays out the widgets, then builds the actions and
 * finally the toolbar, which needs those actions to exist already. setQueryResource is the main
 * entry point. It hands the current resource and location to the navigator and refresh actions,
 * sets the part name and status message, and re-evaluates print enablement. Subclasses supply the
 * navigator label, part name and panel message, and call show to display a generated file.
 */
package com.ibm.rational.clearquest.ui;

import com.ibm.rational.clearquest.ui.query.CQBrowserRefreshAction;
import com.ibm.rational.common.ui.link.LinkHandler;
import com.ibm.rational.dct.artifact.core.ProviderLocation;
import com.ibm.rational.dct.artifact.query.util.QueryResourceInfo;
import com.ibm.rational.dct.ui.ProblemTrackingUIPlugin;
import com.ibm.rational.dct.ui.ViewPartCloseEvent;
import com.ibm.rational.dct.ui.queryresult.IGenericView;
import com.ibm.rational.dct.ui.queryresult.StatusBarPanel;
import com.ibm.rational.query.core.QueryResource;

import java.io.File;

import org.eclipse.jface.action.Action;
import org.eclipse.jface.action.IMenuManager;
import org.eclipse.jface.action.ToolBarManager;
import org.eclipse.jface.resource.ImageDescriptor;
import org.eclipse.swt.SWT;
import org.eclipse.swt.browser.Browser;
import org.eclipse.swt.custom.SashForm;
import org.eclipse.swt.layout.FormAttachment;
import org.eclipse.swt.layout.FormData;
import org.eclipse.swt.layout.FormLayout;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.ui.actions.ActionFactory;
import org.eclipse.ui.part.ViewPart;

public abstract class CQBrowserView extends ViewPart implements IGenericView {
	protected Browser browser_;
	protected StatusBarPanel panel;
		
	protected QueryResourceInfo resourceInfo_;
	protected ProviderLocation providerLocation_;
	protected Action			refreshAction_;
	
	protected ShowInQueryNavigatorViewAction showInQueryNavigatorViewAction_;

	/** The print action for this view, registered as the global print handler */
	private Action printAction_ = null;

	
	/**
	 * Constructor, creates the ShowInQueryNavigatorViewAction.
	 */
	public CQBrowserView() {
		super();
		// getShowInNavigatorText is abstract and runs inside this constructor, before the
		// subclass's own field initializers, so a subclass implementation must not depend on its
		// instance fields.
		showInQueryNavigatorViewAction_ = 
					new ShowInQueryNavigatorViewAction(getShowInNavigatorText());
	}


	protected abstract String getShowInNavigatorText();

	/**
	 * Create the part's controls and menu.
	 * 
	 * @param parent the part's parent composite
	 */
    public void createPartControl(Composite parent) {
    	parent.setLayout(new FormLayout());
   
        FormData fd = new FormData();
        FormAttachment fa = new FormAttachment(0,0);
        fd.top = fa;
        fd.left = fa;
        fd.right = new FormAttachment(100,0);
        // The browser fills the parent except for the bottom 18 pixels, which are left for the
        // status line.
        fd.bottom = new FormAttachment(100,-18);

		browser_ = new Browser( parent, SWT.NONE );     
		browser_.setLayoutData(fd);

        // Create the status bar panel
        fd = new FormData();
        // Attaching the status line's top to the browser makes it occupy exactly the 18-pixel
        // strip down to the parent's bottom edge.
        fd.top = new FormAttachment(browser_);
        fd.left = fa;
        fd.bottom = new FormAttachment(100,0);
        fd.right = new FormAttachment(100,0);
        
        panel = new StatusBarPanel();
        SashForm statusLine = new SashForm (parent, SWT.HORIZONTAL);
        panel.createStatusBarPanel(statusLine, 1);
        statusLine.setLayoutData(fd);

        // The print and refresh actions must be created before createToolBar, which adds
        // printAction_ (when present) and refreshAction_ to the toolbar.
        addMenu();
        initializePrintAction();
		initializeRefreshAction();
		
		this.createToolBar(); 
    }
    
    private void addMenu() {
    	IMenuManager mm = getViewSite().getActionBars().getMenuManager();
    	mm.add(this.showInQueryNavigatorViewAction_);
    

    }

	/**
	 * Gives the focus to the browser if it is still alive.
	 */
    public void setFocus() {
        // Guards against focus requests that arrive before createPartControl has run or after the
        // widget has been disposed.
        if (browser_ != null && !browser_.isDisposed()) {
        	browser_.setFocus();
        }
    }

	/**
	 * Re-registers the action as the global print handler and enables it only while a query
	 * resource is set; updateActionBars makes the change visible. If no print action was created,
	 * this does nothing.
	 */
	protected void updatePrintEnablement() {
		if (printAction_ != null) {
			getViewSite().getActionBars().setGlobalActionHandler(ActionFactory.PRINT.getId(), printAction_);
			printAction_.setEnabled(resourceInfo_ != null);
		
			getViewSite().getActionBars().updateActionBars();
		
		}
	}

    
	protected void createToolBar() {
    	//Create the toolbar
    	ToolBarManager mgr = (ToolBarManager) this.getViewSite().getActionBars().getToolBarManager();

		if (printAction_ != null) {
			mgr.add(printAction_);
		}
    	mgr.add(refreshAction_);

    }
	
	protected void initializePrintAction() {
		
		// A null result is treated as no print support: the icon and tooltip are skipped here, and
		// the toolbar and enablement code skip the action too.
		printAction_ = LinkHandler.getInstance().createPrintLinkAction(browser_);
		if (printAction_ != null) {
			printAction_.setImageDescriptor( ImageDescriptor.createFromFile( CQBrowserView.class, "print.gif" ) );
			printAction_.setToolTipText( com.ibm.rational.clearquest.ui.Messages.getString("CQBrowserView.PrintActionString") );
			// The action starts disabled. updatePrintEnablement turns it on once setQueryResource
			// supplies a non-null resource.
			printAction_.setEnabled(false);
		}
	}
		
    public void setCurrentLocation(ProviderLocation providerLocation) {
    	providerLocation_ = providerLocation;
    }
    
	public void cleanupOnLogout( ProviderLocation providerLocation ){
		
	}

    public void setQueryResourceInfo(QueryResourceInfo resourceInfo) {
    	this.resourceInfo_ = resourceInfo;
    }
    
	public void setQueryResource(QueryResourceInfo resourceInfo) {
		setQueryResourceInfo(resourceInfo);
		// The navigator action receives whatever providerLocation_ holds now, so
		// setCurrentLocation should be called before this method.
		showInQueryNavigatorViewAction_.setProviderLocation(providerLocation_);
		showInQueryNavigatorViewAction_.setQueryResourceInfo(resourceInfo);

        if (resourceInfo != null) {
			
			getRefreshAction().setSelectedObject(resourceInfo.getQueryResource());
     
	        String message = getPanelMessage();
			String name = findPartName(resourceInfo.getQueryResource());
			this.setPartName(name);
			panel.setMessage( message, 1 );
        }
        else {
        	// With no resource, the refresh target and status message are cleared and the part
        	// name reverts to the view's registered name.
        	getRefreshAction().setSelectedObject(null);     	
			panel.setStatusMessage(null);
			this.setPartName(getViewSite().getRegisteredName());
        }

		updatePrintEnablement();
	}

    /**
     * Get the name to be used for the ViewPart
     * @return returns part name based on querySource
     */
    protected abstract String findPartName(QueryResource queryResource);

	/**
	 * Get the message shown in the status bar panel.
	 * @return the panel message
	 */
	protected abstract String getPanelMessage();

	public void dispose() {
		// Listeners receive this view, its provider location and its primary and secondary ids, so
		// they can forget it.
		ProblemTrackingUIPlugin.getDefault().fireViewPartCloseEvent(new ViewPartCloseEvent( this, providerLocation_, getViewSite().getId(), getViewSite().getSecondaryId() ));  
		super.dispose();
	}



	protected void initializeRefreshAction() {
		String refreshString = getRefreshHelpString();
		CQBrowserRefreshAction action = new CQBrowserRefreshAction(
														refreshString, 
														ImageDescriptor.createFromFile(
																		CQBrowserView.class, 
																		"refresh.gif"));
		action.setToolTipText(refreshString);
		refreshAction_ = action;		
	}

	public void handleLoginFailure() {
		setPartName(getViewSite().getRegisteredName());
	}
	
	public void handleLoginFailure(boolean removeProviderLocationFromProviderList) {
		setPartName(getViewSite().getRegisteredName());
	}

	protected CQBrowserRefreshAction getRefreshAction() {
		// The cast relies on initializeRefreshAction having stored a CQBrowserRefreshAction.
		// Before createPartControl the field is null.
		return ((CQBrowserRefreshAction)refreshAction_);
	}

    /**
     * Retruns the help string for this view, used as tooltip text
     * @return
     */
	protected String getRefreshHelpString() {
		return com.ibm.rational.clearquest.ui.Messages.getString("CQBrowserView.RefreshString");
	}

	/**
	 * @return the current provider location
	 */
	public ProviderLocation getCurrentLocation() {
		return providerLocation_;
	}
	
	public Browser getBrowser() {
		return browser_;	
	}
    
	protected void show( String fileName ) {
		browser_.setRedraw( true );
		// A file URI: WebKit does not take a bare path (nor the spaces of one).
		browser_.setUrl( new File( fileName ).toURI().toString() );
		browser_.setRedraw( true );

		File f = new File( fileName );
		if( f.exists() ) {
			// Deletion is deferred to JVM exit, so the file stays on disk while the browser loads
			// it.
			f.deleteOnExit();
		}
	}

    
}
