package com.ibm.rational.clearquest.core.query.util;

import static org.junit.jupiter.api.Assertions.assertNotNull;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.ibm.rational.clearquest.core.RecordDb;
import com.ibm.rational.clearquest.core.query.CQQueryFolder;
import com.ibm.rational.dct.artifact.core.ProviderLocation;

import org.junit.jupiter.api.Test;

class CQQueryFolderHelperTest {

    @Test
    void aTopLevelFolderOfValidQueriesIsValid() throws Exception {
        ProviderLocation location = RecordDb.login("engineer");
        CQQueryFolder folder = null;
        // The first top-level folder that holds at least one query resource is picked.
        for (Object each : location.getQueryList().getQueryResource())
            if (folder == null && each instanceof CQQueryFolder && !((CQQueryFolder) each).getQueryResource().isEmpty())
                folder = (CQQueryFolder) each;
        assertNotNull(folder);

        // The folder name is the failure message, so a failure shows which folder was judged
        // invalid.
        assertTrue(new CQQueryFolderHelper(folder).isValid(), folder.getName());
    }
}
