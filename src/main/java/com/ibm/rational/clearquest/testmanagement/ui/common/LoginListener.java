package com.ibm.rational.clearquest.testmanagement.ui.common;

import com.ibm.rational.dct.artifact.core.ProviderLocation;
import com.ibm.rational.dct.core.util.IProviderLocationChangeListener;
import com.ibm.rational.dct.core.util.ProviderLocationChangeDispatcher;
import com.ibm.rational.dct.core.util.ProviderLocationChangeEvent;

public class LoginListener implements IProviderLocationChangeListener {
	boolean m_bLocations;

	/* (non-Javadoc)
	 * @see com.ibm.rational.dct.core.util.IProviderLocationChangeListener#providerLocationChanged(com.ibm.rational.dct.core.util.ProviderLocationChangeEvent)
	 */
	public int providerLocationChanged(ProviderLocationChangeEvent event) {
		int eventType = event.getEventType();
		switch (eventType){
		// Login and logout both tell the UI that the model changed. Other event types are
		// ignored.
		case ProviderLocationChangeEvent.POST_PROVIDER_LOCATION_CHANGE_EVENT: // login
			
			EclipseUI ui = new EclipseUI();
			ui.notifyModelChanged();
			
			ProviderLocation location = event.getProviderLocation();
			String sName = location.getName();
			break;
			
		case ProviderLocationChangeEvent.POST_LOGOUT_EVENT: // logout
			new EclipseUI().notifyModelChanged();
		}
		
		// The result is CONTINUE_EXECUTION for every event.
		return ProviderLocationChangeDispatcher.CONTINUE_EXECUTION;
	}

	/* (non-Javadoc)
	 * @see com.ibm.rational.dct.core.util.IProviderLocationChangeListener#cleanupOnLogout(com.ibm.rational.dct.artifact.core.ProviderLocation)
	 */
	public void cleanupOnLogout(ProviderLocation providerLocation) {
	}
}
