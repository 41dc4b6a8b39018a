/*
 * Checks that logging in while the query navigator shows the provider produces no output events
 * and loads the user's startup queries. The navigator tree is wired to the query extension's item
 * providers and filter, and a listener records every event message. Pending UI events are
 * dispatched after the authentication is created and before login, while the location still has no
 * session.
 */
package com.ibm.rational.clearquest.ui.query;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.ibm.rational.clearquest.core.RecordDb;
import com.ibm.rational.clearquest.core.dctprovider.impl.CQProviderImpl;
import com.ibm.rational.clearquest.core.query.CQQueryList;
import com.ibm.rational.clearquest.core.query.CQQueryResource;
import com.ibm.rational.dct.artifact.core.Callback;
import com.ibm.rational.dct.artifact.core.Provider;
import com.ibm.rational.dct.artifact.core.ProviderLocation;
import com.ibm.rational.dct.core.util.IProviderOutputEventListener;
import com.ibm.rational.dct.core.util.ProviderOutputEventDispatcher;
import com.ibm.rational.dct.ui.UITestSupport;

import java.util.ArrayList;
import java.util.List;

import org.eclipse.emf.common.notify.AdapterFactory;
import org.eclipse.emf.edit.provider.ComposedAdapterFactory;
import org.eclipse.emf.edit.ui.provider.AdapterFactoryContentProvider;
import org.eclipse.jface.viewers.TreeViewer;
import org.eclipse.swt.widgets.Display;
import org.eclipse.swt.widgets.Shell;
import org.junit.jupiter.api.Test;

/** The query navigator while a user logs in: the login dialog's event loop runs before the session exists. */
class NavigatorLoginTest {

    @Test
    void aLoginReportsNoErrorAndLoadsTheStartupQueries() throws Exception {
        Display display = UITestSupport.display();
        CQQueryExtension extension = new CQQueryExtension();
        TreeViewer navigator = new TreeViewer(new Shell(display));
        // Both item provider factories are composed, so the tree can show the provider and its
        // query items.
        navigator.setContentProvider(new AdapterFactoryContentProvider(new ComposedAdapterFactory(new AdapterFactory[] {
                extension.createProviderItemProviderFactory(), extension.createQueryItemProviderFactory() })));
        navigator.addFilter(extension.createViewerFilter());
        Provider provider = new CQProviderImpl((Callback) null);
        navigator.setInput(provider);
        List<String> errors = new ArrayList<>();
        // Every event is recorded whatever its type, so any report during login fails the check.
        IProviderOutputEventListener listener = event -> errors.add(event.getMessage());
        ProviderOutputEventDispatcher.getInstance().addProviderOutputEventListener(listener);
        try {
            ProviderLocation location = provider.createLocation(RecordDb.LOCATION);
            location.createAuthentication("engineer");
            // Drains queued UI work before login, so the navigator deals with the location while
            // it has no session; the loop ends when no event is left.
            while (display.readAndDispatch()) {
            }
            location.login("engineer", "engineer");

            // An empty list means nothing was reported through the dispatcher.
            assertEquals(List.of(), errors);
            // My Defects is found by name, and its database id must be in the query list's startup
            // set after login.
            assertTrue(((CQQueryList) location.getQueryList()).isStartupQuery(((CQQueryResource) RecordDb.find(location.getQueryList(), "My Defects")).getDbId()));
        } finally {
            // Removed in finally because the dispatcher is shared with later tests.
            ProviderOutputEventDispatcher.getInstance().removeProviderOutputEventListener(listener);
        }
    }
}
