/*
 * Opens the project and view registration views on the active workbench page through a lazily
 * created shared instance. Static flags record which views were initialized.
 */
package com.ibm.rational.clearquest.testmanagement.ui.workspace;

import com.ibm.rational.clearquest.testmanagement.services.repository.core.IViewInitializer;
import com.ibm.rational.clearquest.testmanagement.ui.UiPlugin;
import com.ibm.rational.dct.core.util.LoggingConstants;
import com.ibm.rational.dct.core.util.ProviderOutputEventConstructionFactory;

import org.eclipse.ui.IWorkbenchPage;

public class ViewInitializer implements IViewInitializer{
    static ViewInitializer m_viewInitializer = null;
    /**
     * The page is captured once, when the instance is created; if no page was active then, every
     * method returns without setting a flag.
     */
    IWorkbenchPage page = UiPlugin.getActivePage();
    static boolean m_bProjectInitialized = false;
    static boolean m_bViewInitialized = false;
    static public IViewInitializer getInstance() {
        if( m_viewInitializer == null )
            m_viewInitializer = new ViewInitializer();
        return (IViewInitializer)m_viewInitializer;
    }
    public void showProjectView()
    {
    	if( page == null ) return;
    	try {
    		// VIEW_CREATE creates the view without activating it, unlike the single-argument call
    		// in initializeProjectView.
    		page.showView("com.ibm.rational.clearquest.testmanagement.services.repository.workspace.projectregistrationviewpart", null, IWorkbenchPage.VIEW_CREATE);
    	} catch (Exception e ) {
        	ProviderOutputEventConstructionFactory.fireExceptionEvent(null, 0, e, LoggingConstants.LOG_FILES_ONLY, null);
    	}
        // The flag is set even if showView threw, as long as a page existed.
        m_bProjectInitialized = true;
    }
    public void initializeProjectView()
    {
    	if( page == null ) return;
    	try {
    		// Errors here are silently ignored, unlike in showProjectView, which logs them.
    		page.showView("com.ibm.rational.clearquest.testmanagement.services.repository.workspace.projectregistrationviewpart");
    	} catch (Exception e ) {}
        m_bProjectInitialized = true;
    }
    
    public void initializeClearCaseViewView()
    {
    	if( page == null ) return;
    	try {
    		page.showView("com.ibm.rational.clearquest.testmanagement.services.repository.workspace.viewregistrationviewpart", null, IWorkbenchPage.VIEW_CREATE);
    	} catch (Exception e) {}
        m_bViewInitialized = true;
    }
    
}
