/*
 * As admin, takes the first history entry of defect SAMPL00000001, marks it as fully loaded and
 * refreshes it. It then checks the fields read back from its history record: the record type, the
 * Submit action and the submitting user.
 */
package com.ibm.rational.clearquest.core.dctprovider.impl;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertNotNull;

import com.ibm.rational.clearquest.core.RecordDb;
import com.ibm.rational.clearquest.core.dctprovider.CQHistoryArtifact;
import com.ibm.rational.clearquest.core.dctprovider.CQHistoryArtifactType;
import com.ibm.rational.clearquest.core.dctprovider.LoadedAttributeStatus;
import com.ibm.rational.dct.artifact.core.ActionResult;
import com.ibm.rational.dct.artifact.core.Artifact;
import com.ibm.rational.dct.artifact.core.ProviderLocation;

import org.junit.jupiter.api.Test;

class CQHistoryArtifactImplTest {

    @Test
    void historyEntryRefreshesFromItsHistoryRecord() throws Exception {
        ProviderLocation location = RecordDb.login("admin");
        Artifact record = RecordDb.defects(location).getArtifact("SAMPL00000001",
                LoadedAttributeStatus.ALL_ATTRIBUTES_LOADED_LITERAL);
        CQHistoryArtifactType history = (CQHistoryArtifactType) location.getArtifactType("history");
        // Index 0 is the first history row, the Submit.
        CQHistoryArtifact entry = (CQHistoryArtifact) history.query(record).get(0);

        // as the details view does with a selected history row of the query results
        assertNotNull(entry.getAttribute("dbid"));
        // The entry already has a dbid from the query; it is marked as fully loaded before the
        // refresh, as the details view does.
        entry.setLoadedAttributeStatus(LoadedAttributeStatus.ALL_ATTRIBUTES_LOADED_LITERAL);
        // The current time in milliseconds is passed to the refresh.
        ActionResult result = entry.doRefresh(System.currentTimeMillis());

        assertEquals(0, result.getReasonCode(), result.getMessage());
        assertEquals("Defect", entry.getAttribute("entitydef_name").getValue().toString());
        assertEquals("Submit", entry.getAttribute("action_name").getValue().toString());
        // user_name is engineer, who submitted the record, not admin, who reads it.
        assertEquals("engineer", entry.getAttribute("user_name").getValue().toString());
    }
}
