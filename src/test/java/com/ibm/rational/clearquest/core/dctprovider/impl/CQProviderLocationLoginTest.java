/*
 * Logs in to the SAMPLE set through a fresh location in each test. The right password gives a
 * session for that user and the Defect type until logoff clears the authentication. A wrong
 * password throws ProviderException, and so does the restricted visitor account even with its
 * correct password.
 */
package com.ibm.rational.clearquest.core.dctprovider.impl;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertNotNull;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertThrows;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.ibm.rational.clearquest.core.RecordDb;
import com.ibm.rational.clearquest.core.dctprovider.CQAuth;
import com.ibm.rational.dct.artifact.core.ActionResult;
import com.ibm.rational.dct.artifact.core.ProviderException;
import com.ibm.rational.dct.artifact.core.ProviderLocation;

import org.junit.jupiter.api.Test;

class CQProviderLocationLoginTest {

    @Test
    void loginOpensASessionWithTheRecordTypes() throws Exception {
        ProviderLocation location = RecordDb.location();
        // The set must be listed as a choice before logging in to it.
        assertTrue(location.getProvider().getLocationChoicesList().contains("SAMPLE"));

        ActionResult result = location.login("engineer", "engineer");

        assertEquals(0, result.getReasonCode());
        // The session is reached through the location's authentication, which is a CQAuth here.
        assertEquals("engineer", ((CQAuth) location.getAuthentication()).getCQSession().GetUserLoginName());
        assertNotNull(location.getArtifactType("Defect"));

        location.logoff();
        // After logoff the authentication is null, not merely emptied.
        assertNull(location.getAuthentication());
    }

    @Test
    void wrongPasswordIsRefused() throws Exception {
        ProviderLocation location = RecordDb.location();
        assertThrows(ProviderException.class, () -> location.login("engineer", "wrong"));
    }

    @Test
    void restrictedUserGetsNoSession() throws Exception {
        ProviderLocation location = RecordDb.location();
        assertThrows(ProviderException.class, () -> location.login("visitor", "visitor"));
    }
}
