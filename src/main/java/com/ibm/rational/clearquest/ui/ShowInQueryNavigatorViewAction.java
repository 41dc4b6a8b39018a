package com.ibm.rational.clearquest.ui;

import com.ibm.rational.dct.artifact.core.ProviderLocation;
import com.ibm.rational.dct.artifact.query.util.QueryResourceInfo;
import com.ibm.rational.dct.ui.querylist.PTQueryListView;
import com.ibm.rational.query.core.QueryResource;

import org.eclipse.jface.action.Action;
import org.eclipse.jface.resource.ImageDescriptor;

/**
 * Action that reveals a query in the query navigator view. It starts disabled and becomes enabled
 * once setQueryResourceInfo supplies the query. run then shows the view in the active perspective
 * and selects the query resource, together with the provider location last set, which may still be
 * null.
 */
public class ShowInQueryNavigatorViewAction extends Action {
    
    private QueryResourceInfo queryResourceInfo_;
    private ProviderLocation providerLocation_;

    public ShowInQueryNavigatorViewAction(final String text) {
        super(text,ImageDescriptor.createFromFile(ShowInQueryNavigatorViewAction.class,"ShowInNavigator.gif")); //$NON-NLS-1$
        // Stays disabled until setQueryResourceInfo runs, because run dereferences
        // queryResourceInfo_.
        setEnabled(false);
    }

    @Override
    public void run() {
        QueryResource queryResource = queryResourceInfo_.getQueryResource();
        if (queryResource == null) {    // badly defined query
            return;
        }
        
        PTQueryListView queryListView = PTQueryListView.showInActivePerspective();
        // If the view cannot be shown, the action does nothing.
        if (queryListView != null) {
            queryListView.changeSelection(queryResource,providerLocation_);
        }
        
    }

    public void setQueryResourceInfo(final QueryResourceInfo queryResourceInfo) {
        queryResourceInfo_ = queryResourceInfo;
        setEnabled(true);
    }
    
    public void setProviderLocation(final ProviderLocation providerLocation) {
        providerLocation_ = providerLocation;
    }

}
