/*
 * Shows reports in a browser-based view. Local reports load through the base view's show method.
 * Remote reports are reached by running a JavaScript navigation in the current page, with a
 * fallback to setting the URL. A flag records whether the last report was remote, so
 * releaseRemoteSession sends a release command only in that case. A single lazily built location
 * listener sets a wait cursor while a page is loading and restores the default cursor afterward.
 * It is attached in createPartControl and detached in dispose.
 */
package com.ibm.rational.clearquest.ui.report;

import com.ibm.icu.text.MessageFormat;
import com.ibm.rational.clearquest.core.query.report.impl.CQReportResult;
import com.ibm.rational.clearquest.reports.crystal.common.CommandBuilder;
import com.ibm.rational.clearquest.ui.CQBrowserView;
import com.ibm.rational.clearquest.ui.prefs.CQReportingPrefsUtil;
import com.ibm.rational.clearquest.ui.query.CQBrowserRefreshAction;
import com.ibm.rational.clearquest.ui.query.CQReportBrowserRefreshAction;
import com.ibm.rational.clearquest.ui.report.util.ReportHelper;
import com.ibm.rational.common.ui.link.LinkHandler;
import com.ibm.rational.dct.artifact.query.util.QueryResourceInfo;
import com.ibm.rational.dct.core.util.ProviderOutputEventConstructionFactory;
import com.ibm.rational.query.core.QueryResource;

import javax.naming.OperationNotSupportedException;

import org.eclipse.jface.resource.ImageDescriptor;
import org.eclipse.swt.browser.LocationEvent;
import org.eclipse.swt.browser.LocationListener;
import org.eclipse.swt.widgets.Composite;

/**
 * The clearquest report viewer
 */
public class CQReportView extends CQBrowserView
{

    public static final String VIEW_ID    = "com.ibm.rational.clearquest.ui.report.ReportView"; //$NON-NLS-1$

    public static final String TITLE_BASE = Messages.getString("_VIEW_CLEARQUEST_REPORTS"); //$NON-NLS-1$

    /**
     * showRemoteReport sets this to true and showReport sets it to false. releaseRemoteSession
     * reads it.
     */
    private boolean remoteReport_ = false;

    /**
     * The listener is cached so that dispose removes the same instance that createPartControl
     * added.
     */
    private LocationListener locationListener_ = null;
    
    /**
     * A url of a'b is escaped to a\'b, giving the script window.location.href='a\'b'; followed by
     * a line that sets the wait cursor.
     */
    public void showRemoteReport(String url)
    {    	     	
    	remoteReport_ = true;
    	// With no page loaded there is no document to run script in, so the URL is set directly.
    	if (browser_.getUrl() != null && browser_.getUrl().length() != 0)
    	{
    		// escape backslashes and single quotes in the url for the script literal
    		String javaScriptString = (url == null) ? null : url.replace("\\", "\\\\").replace("'", "\\'"); //$NON-NLS-1$ //$NON-NLS-2$ //$NON-NLS-3$ //$NON-NLS-4$
    		javaScriptString = "window.location.href='" + javaScriptString + "';"; //$NON-NLS-1$
    		// set the hourglass cursor while new report is opening.
    		javaScriptString += "\n"+"document.body.style.cursor = 'wait'"; //$NON-NLS-1$ //$NON-NLS-2$

    		try
    		{
    			// A false result from the script falls back to setUrl. An
    			// OperationNotSupportedException is reported through the exception event, and
    			// there is no fallback.
    			if (! browserExecute(javaScriptString))
    			{
					browser_.setUrl(url);
    			}
    		}
    		catch (OperationNotSupportedException e)
    		{
    			ProviderOutputEventConstructionFactory.fireExceptionEvent(null, 0, e);
    		}
    	}
    	else
    	{
    		browser_.setUrl(url);
    	}
    }

    private LocationListener getLocationListener()
    {
    	// The listener is built on first use and reused after that.
    	if (locationListener_ == null)
    	{
    		locationListener_ = createLocationListener();
    	}
    	return locationListener_;
    }
    
	private LocationListener createLocationListener()
	{
		return new LocationListener() {

			// Any exception is ignored, so a failure here only affects the cursor and never the
			// page load.
			public void changed(LocationEvent event)
			{
				// set the default cursor back
				try
				{
					browserExecute("document.body.style.cursor = 'default'"); //$NON-NLS-1$
				}
				catch (OperationNotSupportedException e)
				{
				}
			}

			public void changing(LocationEvent event)
			{
				// set the hourglass cursor while new report is opening.
				try
				{
					browserExecute("document.body.style.cursor = 'wait'"); //$NON-NLS-1$
				}
				catch (OperationNotSupportedException e)
				{
				}
			}
		};
	}

    private boolean browserExecute(String javaScriptString) throws OperationNotSupportedException
	{
    	return LinkHandler.getInstance().browserExecute(browser_, javaScriptString);
	}

    /**
     * Marks the view as showing a local report and puts the provider location's name into the
     * content description.
     */
    public void showReport(String reportURL)
    {
        remoteReport_ = false;
        show(reportURL);
        setContentDescription(TITLE_BASE + " (" + providerLocation_.getName() + ")"); //$NON-NLS-1$ //$NON-NLS-2$
    }

    public void showReport(CQReportResult reportResult)
    {
        // The report's file name serves as the URL to show.
        showReport(reportResult.getFileName());
    }

    public void setReport(QueryResourceInfo queryResource)
    {
        setQueryResource(queryResource);
    }

    /*
     * (non-Javadoc)
     * 
     * @see com.ibm.rational.clearquest.ui.CQBrowserView#findPartName(com.ibm.rational.query.core.QueryResource)
     */
    protected String findPartName(QueryResource queryResource)
    {
        return Messages.getString("CQ.Reports.title", new String[]
        { queryResource.getName() }); //$NON-NLS-1$ 
    }

    /*
     * (non-Javadoc)
     * 
     * @see com.ibm.rational.clearquest.ui.CQBrowserView#getPanelMessage()
     */
    protected String getPanelMessage()
    {
        return MessageFormat.format(Messages.getString("CQReportView.pathName"), //$NON-NLS-1$
                                    new Object[]
                                    { resourceInfo_.getPathName() });
    }

    /*
     * (non-Javadoc)
     * 
     * @see com.ibm.rational.clearquest.ui.CQBrowserView#initializeRefreshAction()
     */
    protected void initializeRefreshAction()
    {
        final String refreshString = getRefreshHelpString();
        // This must create a CQReportBrowserRefreshAction, because setReportHelper casts the
        // refresh action to that type.
        CQBrowserRefreshAction action = new CQReportBrowserRefreshAction(refreshString, ImageDescriptor
                .createFromFile(CQBrowserView.class, "refresh.gif")); //$NON-NLS-1$ 
        action.setToolTipText(refreshString);
        refreshAction_ = action;
    }

    /*
     * (non-Javadoc)
     * 
     * @see com.ibm.rational.clearquest.ui.CQBrowserView#getRefreshHelpString()
     */
    protected String getRefreshHelpString()
    {
        return Messages.getString("CQReportView.RefreshString"); //$NON-NLS-1$
    }

    public void setReportHelper(ReportHelper helper)
    {
        // This relies on initializeRefreshAction having installed a CQReportBrowserRefreshAction;
        // any other type makes the cast throw.
        CQReportBrowserRefreshAction action = (CQReportBrowserRefreshAction) getRefreshAction();
        action.setReportHelper(helper);
    }

    /*
     * (non-Javadoc)
     * 
     * @see com.ibm.rational.clearquest.ui.CQBrowserView#getShowInNavigatorText()
     */
    protected String getShowInNavigatorText()
    {
        return Messages.getString("ShowInQueryNavigatorViewAction.name"); //$NON-NLS-1$
    }

    public void releaseRemoteSession()
    {
        if (isRemoteReport())
        {
            // Send a release session request to remote server
            CommandBuilder commandBuilder = new CommandBuilder(CQReportingPrefsUtil
                    .getStringPreference("REMOTE_REPORTING_HOST")); //$NON-NLS-1$
            String command = commandBuilder.createReleaseSessionCommand();
            showRemoteReport(command);
        }
    }

    private boolean isRemoteReport()
    {
        return remoteReport_;
    }
    
    protected void initializePrintAction()
    {
    	boolean remoteReportingEnabled = CQReportingPrefsUtil.getBooleanPreference("ENABLE_REMOTE_REPORTING"); //$NON-NLS-1$
    	// When remote reporting is enabled, the base print action is not initialized.
    	if (!remoteReportingEnabled)
    	{
    		super.initializePrintAction();
    	}
    }
    
    public void createPartControl(Composite parent)
	{
		super.createPartControl(parent);
		// This must follow super.createPartControl, which is where the browser this listener
		// attaches to is created.
		browser_.addLocationListener(getLocationListener());
	}

	public void dispose()
	{
		// Removal is skipped once the browser has been disposed, and the base dispose still runs
		// in either case.
		if ((browser_ != null) && ! browser_.isDisposed())
		{
			browser_.removeLocationListener(getLocationListener());
		}
		super.dispose();
	}
}
