/*
 * Reports provider location events to the output channel as command result events. Five event
 * kinds are reported: successful location change (as a login), failed location change, logout,
 * session expiry and session restore. Each builds command info from the location with LoggingUtil
 * and fires a result event tagged with the matching logging constant. Other event types are
 * ignored, and the listener always asks the dispatcher to continue except in the product-specific
 * case.
 */
package com.ibm.rational.dct.ui.util;

import com.ibm.rational.dct.artifact.core.ActionResult;
import com.ibm.rational.dct.artifact.core.CoreFactory;
import com.ibm.rational.dct.artifact.core.ProviderLocation;
import com.ibm.rational.dct.core.util.IProviderLocationChangeListener;
import com.ibm.rational.dct.core.util.LoggingConstants;
import com.ibm.rational.dct.core.util.LoggingUtil;
import com.ibm.rational.dct.core.util.ProviderLocationChangeDispatcher;
import com.ibm.rational.dct.core.util.ProviderLocationChangeEvent;
import com.ibm.rational.dct.core.util.ProviderOutputEventConstructionFactory;

import java.util.HashMap;

import org.eclipse.core.runtime.Platform;

/**
 * Listener to listen for ProviderLocationChangeEvents.  
 * 
 */
public class ConsoleProviderLocationChangeListener implements
		IProviderLocationChangeListener {


	public void cleanupOnLogout(ProviderLocation providerLocation) {
		
	}

	public int providerLocationChanged(ProviderLocationChangeEvent event) {
		// Read once for use by every case below.
		ProviderLocation location = event.getProviderLocation();
	
		// For this product id every event is ignored and CONTINUE_AND_REMOVE_LISTENER is returned
		// instead of the usual CONTINUE_EXECUTION.
		if (Platform.getProduct() != null && Platform.getProduct().getId().equals("com.ibm.rational.clearquest.ucm.rcp.UCMProduct")) {
			return ProviderLocationChangeDispatcher.CONTINUE_AND_REMOVE_LISTENER;
		}
		
		
		
		switch (event.getEventType()) {
		case ProviderLocationChangeEvent.POST_PROVIDER_LOCATION_CHANGE_EVENT:
			// Only the location and the command kind are supplied; the two other arguments are
			// null.
			HashMap postCommandInfo = LoggingUtil.composeCommandInfo(location, null,
					null, LoggingConstants.LOGIN);
			// Each case fires with an empty first argument and a freshly created ActionResult.
			ProviderOutputEventConstructionFactory
					.fireCommandResultEvent(
							"",
							postCommandInfo,
							LoggingConstants.LOGIN,
							CoreFactory.eINSTANCE
									.createActionResult());
			break;
		// Reports a failure by setting the ERROR reason code on an otherwise empty result, logged
		// under the same LOGIN command kind as the post-change case.
		case ProviderLocationChangeEvent.PROVIDER_LOCATION_CHANGE_FAILURE:
			HashMap failCommandInfo = LoggingUtil
			.composeCommandInfo(location, null,
					null, LoggingConstants.LOGIN);
			ActionResult result = CoreFactory.eINSTANCE
			.createActionResult();
			result.setReasonCode(ActionResult.ERROR);
			ProviderOutputEventConstructionFactory
					.fireCommandResultEvent(
							"",
							failCommandInfo,
							LoggingConstants.LOGIN,
							result);
			break;
			// Logout uses LOGOUT both in the command info and as the event's command kind.
			case ProviderLocationChangeEvent.POST_LOGOUT_EVENT:
				HashMap logoutCommandInfo = LoggingUtil.composeCommandInfo(location, null,
						null, LoggingConstants.LOGOUT);

				ProviderOutputEventConstructionFactory.fireCommandResultEvent(
						"", logoutCommandInfo, LoggingConstants.LOGOUT, //$NON-NLS-1$
						CoreFactory.eINSTANCE.createActionResult());
				break;
		// Session expiry and restore are reported under their own logging constants rather than as
		// login or logout.
		case ProviderLocationChangeEvent.POST_SESSION_EXPIRED:
			HashMap sessionExpiredCommandInfo = LoggingUtil.composeCommandInfo(location, null,
					null, LoggingConstants.SESSION_EXPIRED);
			ProviderOutputEventConstructionFactory.fireCommandResultEvent(
					"", sessionExpiredCommandInfo, LoggingConstants.SESSION_EXPIRED, //$NON-NLS-1$
					CoreFactory.eINSTANCE.createActionResult());
			break;
		case ProviderLocationChangeEvent.SESSION_RESTORED:
			HashMap sessionRestoredCommandInfo = LoggingUtil.composeCommandInfo(location, null,
					null, LoggingConstants.SESSION_RESTORED);
			ProviderOutputEventConstructionFactory.fireCommandResultEvent(
					"", sessionRestoredCommandInfo, LoggingConstants.SESSION_RESTORED, //$NON-NLS-1$
					CoreFactory.eINSTANCE.createActionResult());
			break;

		// Any other event type produces no output but still continues.
		default:
			break;
		}
		return ProviderLocationChangeDispatcher.CONTINUE_EXECUTION;
	}

}
