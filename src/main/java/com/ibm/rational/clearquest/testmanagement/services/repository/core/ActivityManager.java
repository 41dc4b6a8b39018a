package com.ibm.rational.clearquest.testmanagement.services.repository.core;

import java.util.Collection;
import java.util.Hashtable;
import java.util.Iterator;

/**
 * Keeps one log activity per view name so all of them can be remembered or restored together.
 */
public class ActivityManager {
	protected static ActivityManager m_instance = null;
	protected Hashtable m_viewToLogActivityTable;

	ActivityManager() {		
		m_viewToLogActivityTable = new Hashtable();
	}

	/**
	 * Lazy creation without synchronization; concurrent first calls may build separate instances.
	 */
	public static ActivityManager getInstance() {
		if (m_instance == null) {
			m_instance = new ActivityManager ();
		}
		return m_instance;
	}

	/**
	 * This method gets the log activity registered for a snapshot view.
	 * 
	 * @param sView the snapshot view to retrieve the activity
	 * @return the view's log activity, or null if none was registered.
	 */
	Activity getLogActivityForView(String sView) {
		return (Activity) m_viewToLogActivityTable.get (sView);
	}

	public void rememberCurrentActivities() throws ClearCaseException {
		Collection collection = m_viewToLogActivityTable.values();
		Iterator iterator = collection.iterator();
		while (iterator.hasNext()) {
			Activity activity = (Activity) iterator.next();
			activity.rememberCurrentActivity();
		}
	}

	public void restoreOriginalActivities() throws ClearCaseException {
		Collection collection = m_viewToLogActivityTable.values();
		Iterator iterator = collection.iterator();
		while (iterator.hasNext()) {
			Activity activity = (Activity) iterator.next();
			activity.restoreOriginalActivity();
		}
	}
	
	void addLogActivity(String sView, Activity activity) {
		// A second activity for the same view replaces the first.
		m_viewToLogActivityTable.put(sView, activity);
	}	

}
