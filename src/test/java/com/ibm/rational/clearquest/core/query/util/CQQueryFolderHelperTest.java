/*
 * Tests query folder helpers on the engineer's query list. The first test takes the first
 * top-level folder that holds something and expects `CQQueryFolderHelper` to find it valid. The
 * second creates a slash-separated query path under a new list and walks the folders that were
 * created.
 */
package com.ibm.rational.clearquest.core.query.util;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertNotNull;
import static org.junit.jupiter.api.Assertions.assertSame;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.ibm.rational.clearquest.core.RecordDb;
import com.ibm.rational.clearquest.core.query.CQParameterizedQuery;
import com.ibm.rational.clearquest.core.query.CQQueryFactory;
import com.ibm.rational.clearquest.core.query.CQQueryFolder;
import com.ibm.rational.clearquest.core.query.CQQueryList;
import com.ibm.rational.dct.artifact.core.ProviderLocation;

import org.junit.jupiter.api.Test;

class CQQueryFolderHelperTest {

    @Test
    void aTopLevelFolderOfValidQueriesIsValid() throws Exception {
        ProviderLocation location = RecordDb.login("engineer");
        CQQueryFolder folder = null;
        // Only the first top-level folder that holds any query resource is kept; later ones are
        // ignored once `folder` is set.
        for (Object each : location.getQueryList().getQueryResource())
            if (folder == null && each instanceof CQQueryFolder && !((CQQueryFolder) each).getQueryResource().isEmpty())
                folder = (CQQueryFolder) each;
        assertNotNull(folder);

        assertTrue(new CQQueryFolderHelper(folder).isValid(), folder.getName());
    }

    @Test
    void aQueryPathUnderANewTopFolderCreatesItsFolders() throws Exception {
        ProviderLocation location = RecordDb.login("engineer");
        CQQueryList list = CQQueryFactory.eINSTANCE.createCQQueryList();
        // The new list is attached to the location, so created folders can take the location's
        // name.
        list.setParent(location);

        // For "Team Queries/Defects/Mine", the folders "Team Queries" and "Defects" are created,
        // and the returned query is placed in "Defects".
        CQParameterizedQuery query = new CQQueryFolderConstructionUtil(list).createFolder("Team Queries/Defects/Mine");

        // The new top folder is expected as the list's last entry.
        CQQueryFolder top = (CQQueryFolder) list.getQueryResource().get(list.getQueryResource().size() - 1);
        assertEquals("Team Queries", top.getName());
        assertEquals(location.getName(), top.getProviderLocationInfo());
        CQQueryFolder defects = (CQQueryFolder) top.getQueryResource().get(0);
        assertEquals("Defects", defects.getName());
        assertSame(query, defects.getQueryResource().get(0));
    }
}
