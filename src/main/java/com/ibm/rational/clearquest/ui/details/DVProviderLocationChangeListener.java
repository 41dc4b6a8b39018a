/*
 * Forwards provider location change events and logout cleanup to a DetailsView given through the
 * setter, and does nothing while no view is set.
 */
package com.ibm.rational.clearquest.ui.details;

import com.ibm.rational.dct.artifact.core.ProviderLocation;
import com.ibm.rational.dct.core.util.IProviderLocationChangeListener;
import com.ibm.rational.dct.core.util.ProviderLocationChangeDispatcher;
import com.ibm.rational.dct.core.util.ProviderLocationChangeEvent;

public class DVProviderLocationChangeListener implements
		IProviderLocationChangeListener {

	private DetailsView detailsView;

	/**
	 * Replaces any earlier view; passing null detaches it, so both callbacks become no-ops.
	 */
	public void setDetailsView(DetailsView detailsView) {
		this.detailsView = detailsView;
	}
	
	public int providerLocationChanged(ProviderLocationChangeEvent event) {
		// CONTINUE_EXECUTION is returned when no view is attached.
		if (detailsView == null)
			return ProviderLocationChangeDispatcher.CONTINUE_EXECUTION;
		// Otherwise the view's return value goes back to the dispatcher unchanged.
		return detailsView.providerLocationChanged(event);
	}

	public void cleanupOnLogout(ProviderLocation providerLocation) {
		if (detailsView == null)
			return;
		detailsView.cleanupOnLogout(providerLocation);
	}
	
}
