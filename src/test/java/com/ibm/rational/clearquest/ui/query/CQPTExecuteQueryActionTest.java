/*
 * Checks that the execute-query action accepts both a chart and a report from the admin user's
 * query list as valid selections, each looked up by name and passed to validateObjectSelected.
 */
package com.ibm.rational.clearquest.ui.query;

import static org.junit.jupiter.api.Assertions.assertTrue;

import com.ibm.rational.clearquest.core.RecordDb;
import com.ibm.rational.dct.artifact.core.ProviderLocation;

import org.junit.jupiter.api.Test;

class CQPTExecuteQueryActionTest {

    @Test
    void chartsAndReportsOfTheDatabaseCanBeRunHere() throws Exception {
        ProviderLocation location = RecordDb.login("admin");
        CQPTExecuteQueryAction action = new CQPTExecuteQueryAction();
        assertTrue(action.validateObjectSelected(RecordDb.find(location.getQueryList(), "Defects by State")));
        assertTrue(action.validateObjectSelected(RecordDb.find(location.getQueryList(), "Defect Summary")));
    }
}
