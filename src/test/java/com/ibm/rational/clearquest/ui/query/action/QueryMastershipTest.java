/*
 * Checks that giving a query to another replica site changes how it is shown. It installs a
 * multisite copy of the shipped data as a separate database set, logs in and moves the mastership
 * of one query. It then logs in again to see the stored state, and drops the database set whatever
 * the outcome.
 */
package com.ibm.rational.clearquest.ui.query.action;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.ibm.rational.clearquest.core.RecordDb;
import com.ibm.rational.clearquest.core.dctprovider.CQProviderLocation;
import com.ibm.rational.clearquest.core.dctprovider.impl.CQProviderImpl;
import com.ibm.rational.clearquest.core.query.CQQueryResource;
import com.ibm.rational.clearquest.core.query.util.ChangeMastershipUtil;
import com.ibm.rational.dct.artifact.core.Callback;
import com.ibm.rational.dct.artifact.core.ProviderLocation;
import com.rational.clearquest.cqjni.CQAdminSession;

import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.List;

import org.junit.jupiter.api.Test;

class QueryMastershipTest {

    @Test
    void queryGivenToAnotherSiteIsShownMasteredThere() throws Exception {
        // Called before the resource is read; its result is not used.
        RecordDb.location();
        // a replicated copy of the shipped data: this site is Boston, the other Paris
        String data = new String(RecordDb.class.getResourceAsStream("/com/rational/clearquest/cqjni/recorddb.xml")
                .readAllBytes(), StandardCharsets.UTF_8)
                .replace("<dbset name=\"SAMPLE\"", "<dbset name=\"MULTI\"")
                .replace("<database name=\"SAMPL\"", "<database name=\"SAMPL\" multisite=\"true\" replica=\"Boston\" replicas=\"Boston Paris\"");
        // The rewritten data goes to a temporary file because the install call takes a file path.
        Path file = Files.createTempFile("replicated", ".xml");
        Files.writeString(file, data);
        new CQAdminSession().InstallAddDbSet("MULTI", "", "", file.toString(), "", "");
        // The database set is dropped in finally, so a failing assertion does not leave it
        // installed for later tests.
        try {
            ProviderLocation location = login();
            CQQueryResource query = (CQQueryResource) RecordDb.find(location.getQueryList(), "Defects Not Closed");
            // Before the change, the query belongs to the local site.
            assertTrue(query.isMasteredLocally());
            assertEquals(List.of("Boston", "Paris"), ((CQProviderLocation) location).getMasteredLocations());

            ChangeMastershipUtil.setMastership(query, "Paris");

            // A fresh login reads the query again, so the checks see what setMastership stored
            // rather than the object it changed in memory.
            CQQueryResource again = (CQQueryResource) RecordDb.find(login().getQueryList(), "Defects Not Closed");
            assertFalse(again.isMasteredLocally());
            assertEquals("Paris", again.getMastershipLocation());
            // The mastership action stays valid for a query mastered at the other site.
            assertTrue(new CQMastershipAction().isValid(again));
        } finally {
            new CQAdminSession().InstallDropDbSetEx("MULTI");
        }
    }

    /**
     * Each call makes a new provider and location for the installed set and logs in as admin.
     */
    private static ProviderLocation login() throws Exception {
        ProviderLocation location = new CQProviderImpl((Callback) null).createLocation("MULTI@SAMPL");
        location.login("admin", "admin");
        return location;
    }
}
