/*
 * Asks the navigator's item provider for a location's children. While the location only has an
 * authentication created there are none, and once it is logged in there are the four top workspace
 * folders, named in order.
 */
package com.ibm.rational.clearquest.core.dctprovider.provider;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.ibm.rational.clearquest.core.RecordDb;
import com.ibm.rational.dct.artifact.core.ProviderLocation;
import com.ibm.rational.query.core.QueryResource;

import org.junit.jupiter.api.Test;

/** J07: the query navigator shows a location's workspace folders, and nothing while it logs in. */
class CQProviderLocationItemProviderTest {

    @Test
    void aLocationLoggingInHasNoChildrenYet() throws Exception {
        ProviderLocation location = RecordDb.location();
        // Creates the authentication without logging in, the state a location is in while logging
        // in.
        location.createAuthentication("engineer");

        assertTrue(new CQProviderLocationItemProvider(new DctproviderItemProviderAdapterFactory()).getChildren(location).isEmpty());
    }

    @Test
    void aLoggedInLocationShowsItsWorkspaceFolders() throws Exception {
        ProviderLocation location = RecordDb.login("engineer");

        // The names are compared as one List.toString string, so both order and count are checked.
        assertEquals("[Personal Queries, Public Queries, Recently Submitted, Find Record History]",
                new CQProviderLocationItemProvider(new DctproviderItemProviderAdapterFactory()).getChildren(location).stream()
                        .map(child -> ((QueryResource) child).getName()).toList().toString());
    }
}
