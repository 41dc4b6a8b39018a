/*
 * The result view feeds this action through setQuery and setProviderLocation. run then opens the
 * query list view and selects the query's resource under the stored location.
 */
package com.ibm.rational.dct.ui.queryresult.actions;

import com.ibm.rational.dct.artifact.core.ProviderLocation;
import com.ibm.rational.dct.artifact.query.util.QueryResourceInfo;
import com.ibm.rational.dct.ui.querylist.PTQueryListView;
import com.ibm.rational.dct.ui.queryresult.Messages;
import com.ibm.rational.query.core.QueryResource;

import org.eclipse.jface.action.Action;
import org.eclipse.jface.resource.ImageDescriptor;

/**
 * Selects the query a result view shows in the query navigator. Enabled while the view shows a
 * saved query.
 */
public class ShowInQueryNavigatorViewAction extends Action {

	private QueryResourceInfo queryInfo_;
	private ProviderLocation providerLocation_;

	public ShowInQueryNavigatorViewAction() {
		super(Messages.getString("ShowInQueryNavigatorViewAction.name"), //$NON-NLS-1$
				ImageDescriptor.createFromFile(ShowInQueryNavigatorViewAction.class, "ShowInNavigator.gif")); //$NON-NLS-1$
		// Stays disabled until setQuery is given non-null info.
		setEnabled(false);
	}

	public void run() {
		// Even when enabled, the action does nothing if the info holds no query resource.
		QueryResource queryResource = queryInfo_ == null ? null : queryInfo_.getQueryResource();
		if (queryResource == null) {
			return;
		}
		PTQueryListView queryListView = PTQueryListView.showInActivePerspective();
		// The query list view may fail to open, and then nothing is selected.
		if (queryListView != null) {
			queryListView.changeSelection(queryResource, providerLocation_);
		}
	}

	public void setProviderLocation(ProviderLocation providerLocation) {
		providerLocation_ = providerLocation;
	}

	public void setQuery(QueryResourceInfo queryInfo) {
		queryInfo_ = queryInfo;
		// Enablement depends only on the query info; the location may still be null when run is
		// called.
		setEnabled(queryInfo != null);
	}
}
