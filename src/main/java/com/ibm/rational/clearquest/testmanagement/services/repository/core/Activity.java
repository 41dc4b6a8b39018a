/*
 * Creates a time-stamped log activity for a view, remembers the activity the view had before,
 * makes the log activity current and can switch the view back later. make sets m_sLogActivity and
 * m_sView. setIntoCC reads those fields and stores the schema and database, and
 * restoreOriginalActivity reuses them, so the calls are meant to come in that order.
 */
package com.ibm.rational.clearquest.testmanagement.services.repository.core;

import com.ibm.rational.clearquest.testmanagement.services.cqbridge.CQBridge;
import com.ibm.rational.dct.artifact.core.ProviderLocation;

import java.text.DateFormat;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

class Activity {
	private SourceControlManager scm = SourceControlManager.getInstance();
	String LOG_ACTIVITY = "LogActivity";
	protected String m_sFormerActivity;
	protected String m_sLogActivity;
	protected String m_sView;
	protected boolean m_bCQEnabled;
	protected String m_sDatabase;
	protected String m_sSchema;
	protected UCMUtilityActivity m_act;
	/**
	 * Default constructor
	 */
	public Activity() {
	}
	
	/**
	 * The time is formatted as month, day, four-digit year, hour, minute and second, joined by
	 * dots. Its resolution is one second, which is why a retry in make waits a second to get a
	 * distinct name.
	 */
	private String makeDate() {
		Date today = new Date();
		SimpleDateFormat temp = (SimpleDateFormat) DateFormat.getTimeInstance(
				DateFormat.SHORT, Locale.US);
		temp.applyPattern("MM.dd.yyyy.HH.mm.ss");
		return temp.format(today);
	}

	/**
	 * Creates a log activity whose name carries the current time stamp.
	 * Without ClearQuest, a failed creation is retried up to five times,
	 * one second apart, with a fresh time stamp.
	 */
	protected void make(String sView, boolean bCQEnabled, String sAuth) throws ClearCaseException {
		int i=0;
		String todayString = makeDate();
		boolean bAgain = true;
		String sMessage = "";
		// Only the branch without ClearQuest retries; with ClearQuest, any failure is rethrown at
		// once, so only one attempt is made.
		while (bAgain && i<5) {
			i++;
			todayString = makeDate();
			m_sLogActivity = LOG_ACTIVITY + todayString;			
			m_sView = sView;
			String sProject = scm.getProject (sView);
			// This must come after m_sView is set, because the former activity is read from that
			// view.
			rememberCurrentActivity();
			if (bCQEnabled) {
				try {
					ProviderLocation providerLocation = CQBridge.connect(sAuth);
					m_act = new UCMUtilityActivity (providerLocation, m_sLogActivity, sProject);
					m_act.doCreate(); 
					m_sLogActivity = m_act.getId();
					m_sView = sView;
					bAgain = false;
				} catch (Exception e) {
					throw new ClearCaseException(e.getMessage());			
				}
			} else {
				try {
					scm.mkActivity (sView, m_sLogActivity);
					bAgain = false;
				} catch (ClearCaseException e) {
					sMessage = e.getMessage();
					bAgain = true;
				}
			}
			if (bAgain) {
				try {
					Thread.sleep (1000);
				} catch (InterruptedException e) {
				}
			}
		}
		// After five failed attempts, the message of the last mkActivity failure is reported.
		if (bAgain) {
			throw new ClearCaseException (sMessage);
		}
	}

	public String get() {
		return m_sLogActivity;
	}

	public void restoreOriginalActivity() throws ClearCaseException {
		if (m_sFormerActivity != null) {		
			if (m_sView != null)
				scm.setActivity (m_sView, m_sFormerActivity, m_bCQEnabled, m_sSchema, m_sDatabase);
		}
	}

	public boolean isOriginalActivityCQEnabled (String sView) throws ClearCaseException {
		return scm.isActivityCQEnabled(sView);		
	}

	public void rememberCurrentActivity() throws ClearCaseException {
		m_sFormerActivity = SourceControlManager.getInstance().getActivity (m_sView);
	}

	/**
	 * @param exe the executable used to attain the cq.authetication for connecting to the 
	 * Clearquest database.
	 */
	public void setIntoCC(ICQExecutable exe, boolean bCQEnabled) throws ClearCaseException {
		if(m_sView != null){
			m_bCQEnabled = bCQEnabled;
			if (m_sLogActivity != null) {
				String sAuth = exe.getAuthentication();
				// The string is split on both commas and '@'. With more than two tokens the last
				// two are taken, so "a,b@c" gives database "b" and schema "c"; otherwise the
				// earlier values stay, null if never set.
				String [] tokens = sAuth.split(",|@");
				if (tokens.length>2) {
					int nLast = tokens.length-1;
					m_sDatabase=tokens[nLast-1];
					m_sSchema=tokens[nLast];
				}			
				scm.setActivity (m_sView, m_sLogActivity, bCQEnabled, m_sSchema, m_sDatabase);
			}
		}
		
	}


}
