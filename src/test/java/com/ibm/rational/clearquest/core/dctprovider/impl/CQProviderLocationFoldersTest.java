/*
 * Looks up two folders of the engineer's workspace by their secure ids in one call. Recently
 * Submitted, a local folder, yields null, while Defects still resolves to the same folder object.
 */
package com.ibm.rational.clearquest.core.dctprovider.impl;

import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertSame;

import com.ibm.rational.clearquest.core.RecordDb;
import com.ibm.rational.dct.artifact.core.ProviderLocation;
import com.ibm.rational.query.core.QueryFolder;
import com.ibm.rational.query.core.QueryResource;

import org.junit.jupiter.api.Test;

class CQProviderLocationFoldersTest {

    @Test
    void savedExpandedFoldersAreFoundPastALocalFolder() throws Exception {
        ProviderLocation location = RecordDb.login("engineer");
        QueryFolder recentlySubmitted = (QueryFolder) RecordDb.find(location.getQueryList(), "Recently Submitted");
        QueryFolder defects = (QueryFolder) RecordDb.find(location.getQueryList(), "Defects");

        // One result slot per id, in the order given: index 0 is Recently Submitted and index 1 is
        // Defects.
        QueryResource[] folders = location.getFoldersUsingSecureIds(
                new Object[] { recentlySubmitted.getSecureId(), defects.getSecureId() });

        assertNull(folders[0]);
        // assertSame: the folder object already in the tree is returned, not an equal copy.
        assertSame(defects, folders[1]);
    }
}
