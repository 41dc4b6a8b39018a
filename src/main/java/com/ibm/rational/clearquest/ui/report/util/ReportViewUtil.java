/*
 * Manages the report result views and starts report runs. It is used as a lazily created singleton
 * and adapts GenericViewUtil with the report view id, the MULTI_REPORT_VIEW preference and a
 * CQReportView type check. launch reads the ENABLE_REMOTE_REPORTING preference on each call: when
 * it is set, RemoteReportHelper runs the report on the calling thread; otherwise an
 * ExecuteReportActionJob is scheduled. Hiding a view first releases its remote session.
 */
package com.ibm.rational.clearquest.ui.report.util;

import com.ibm.rational.clearquest.core.query.report.Report;
import com.ibm.rational.clearquest.ui.job.ExecuteReportActionJob;
import com.ibm.rational.clearquest.ui.prefs.CQGlobalPreferencesUtil;
import com.ibm.rational.clearquest.ui.prefs.CQReportingPrefsUtil;
import com.ibm.rational.clearquest.ui.report.CQReportView;
import com.ibm.rational.dct.artifact.core.ProviderException;
import com.ibm.rational.dct.artifact.core.ProviderLocation;
import com.ibm.rational.dct.artifact.query.util.QueryResourceInfo;
import com.ibm.rational.dct.core.util.ProviderLocationChangeDispatcher;
import com.ibm.rational.dct.core.util.ProviderLocationChangeEvent;
import com.ibm.rational.dct.core.util.ProviderOutputEventConstructionFactory;
import com.ibm.rational.dct.ui.util.GenericViewUtil;
import com.rational.clearquest.cqjni.CQException;

import java.util.Iterator;
import java.util.List;

import org.eclipse.core.runtime.jobs.ISchedulingRule;
import org.eclipse.ui.IViewPart;
import org.eclipse.ui.IWorkbenchWindow;

public class ReportViewUtil extends GenericViewUtil {

	// instance
	private static ReportViewUtil instance_;
	
	public static ReportViewUtil getInstance(){
		if(instance_ == null){
			instance_ = new ReportViewUtil();
		}
		return instance_;
	}
	
	
	/**
	 * Always returns CONTINUE_EXECUTION and does nothing for this view type.
	 */
	public int providerLocationChanged(final ProviderLocationChangeEvent event) {
		// Location changes are ignored.
		return ProviderLocationChangeDispatcher.CONTINUE_EXECUTION;
	}

	/**
	 * Does nothing when multiReportResultView is true. Otherwise each non-primary view goes
	 * through hideView below, which also releases its remote session.
	 */
	public void updateOpenViews(final boolean multiReportResultView){
		// hide the extra views only if not in MultipleViews mode.
		if(!multiReportResultView) {
			final List reportViews = getNonPrimaryViews();

			for(final Iterator iterator = reportViews.iterator(); iterator.hasNext();) {
				final CQReportView view = (CQReportView) iterator.next();
		
				if (view != null)
					hideView(view);
			}
		}
	}
	
	/*
	 *  (non-UIJavadoc)
	 * @see com.ibm.rational.dct.ui.util.GenericViewUtil#hidePrimaryView(com.ibm.rational.dct.artifact.core.ProviderLocation)
	 */
	protected boolean hidePrimaryView(final ProviderLocation providerLocation) {
		// Allows the primary view to be hidden for every location.
		return true;
	}

	/*
	 *  (non-UIJavadoc)
	 * @see com.ibm.rational.dct.ui.util.GenericViewUtil#getViewID()
	 */
	protected String getViewID() {
		return "com.ibm.rational.clearquest.ui.report.ReportView";
	}
	
	/*
	 *  (non-UIJavadoc)
	 * @see com.ibm.rational.dct.ui.util.GenericViewUtil#getMultipleViewPreference()
	 */
	protected boolean getMultipleViewPreference() {
		return CQGlobalPreferencesUtil.getBooleanPreference("MULTI_REPORT_VIEW");
	}

	
	/*
	 *  (non-UIJavadoc)
	 * @see com.ibm.rational.dct.ui.util.GenericViewUtil#checkViewInstance(org.eclipse.ui.IViewPart)
	 */
	protected boolean checkViewInstance(final IViewPart viewPart) {
		return (viewPart instanceof CQReportView);
	}
	
	/**
	 * The cast leaves a null lookup result as null.
	 */
	public CQReportView getReportView(final QueryResourceInfo queryResourceInfo,
			final ProviderLocation providerLocation) {
		return (CQReportView) getView(queryResourceInfo, providerLocation);
	}
	
	/*
	 *  (non-UIJavadoc)
	 * @see com.ibm.rational.dct.ui.util.GenericViewUtil#shouldHideView(org.eclipse.ui.IWorkbenchWindow)
	 */
	protected boolean shouldHideView(final IWorkbenchWindow window) {
		// Allows hiding for every window.
		return true;
	}

	/**
	 * The preference is read on each call, so a change takes effect at the next launch. The
	 * scheduling rule is used only on the local path.
	 */
	public void launch(final QueryResourceInfo queryResourceInfo, final Report report,
			final ProviderLocation providerLocation, final ISchedulingRule schedulingRule) {
		
		final boolean remoteReportingEnabled = 
			CQReportingPrefsUtil.getBooleanPreference("ENABLE_REMOTE_REPORTING");
		if(remoteReportingEnabled){
			handleRemoteReportInvocation(queryResourceInfo, report, providerLocation);
		} else {
			handleLocalReportInvocation(queryResourceInfo, report, providerLocation, schedulingRule);
		}
	}

	private void handleLocalReportInvocation(final QueryResourceInfo queryResourceInfo,
			final Report report, final ProviderLocation providerLocation, final ISchedulingRule schedulingRule) {
		
		final ExecuteReportActionJob executeReportActionJob = 
			new ExecuteReportActionJob(report, queryResourceInfo, providerLocation);
		
		// A non-system job is shown to the user in the progress UI.
		executeReportActionJob.setSystem(false);
		
	    // Without a rule the job has no scheduling conflicts with other jobs.
	    if(schedulingRule != null)
	      executeReportActionJob.setRule(schedulingRule);
	    
	    executeReportActionJob.schedule();
	}

	private void handleRemoteReportInvocation(final QueryResourceInfo queryResourceInfo, 
			final Report report, final ProviderLocation providerLocation){
		
		final RemoteReportHelper reportHelper = new RemoteReportHelper(report);
		try{
			// Runs synchronously on the calling thread. Failures are published as exception events
			// instead of being thrown to the caller.
			reportHelper.execute(providerLocation, queryResourceInfo);
		}catch(final CQException e){
			ProviderOutputEventConstructionFactory.fireExceptionEvent(null,  0, e);
		}catch(final ProviderException e){
			ProviderOutputEventConstructionFactory.fireExceptionEvent(null,  0, e);
		}
	}
	
	@Override
	public void hideView(final IViewPart viewPart){
		// Because of the cast, this override accepts only report views. The remote session is
		// released before the base class hides the view.
		final CQReportView reportView = (CQReportView)viewPart;
		reportView.releaseRemoteSession();
		super.hideView(viewPart);
	}
}
