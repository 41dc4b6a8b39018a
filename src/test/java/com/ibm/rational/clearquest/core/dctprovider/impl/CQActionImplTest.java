/*
 * Runs named record actions end to end against the sample database as admin. An Assign with an
 * owner moves a Submitted defect to Assigned and leaves a history row naming the action, both
 * states and the user, while an Assign without an owner fails and leaves the state as it was. The
 * record helper loads a defect with all attributes, and the run helper finds the action by name,
 * fills Owner when one is given and runs the action on a one-record list.
 */
package com.ibm.rational.clearquest.core.dctprovider.impl;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertNotEquals;

import com.ibm.rational.clearquest.core.RecordDb;
import com.ibm.rational.clearquest.core.dctprovider.CQArtifactType;
import com.ibm.rational.clearquest.core.dctprovider.CQHistoryArtifactType;
import com.ibm.rational.clearquest.core.dctprovider.LoadedAttributeStatus;
import com.ibm.rational.dct.artifact.core.Action;
import com.ibm.rational.dct.artifact.core.ActionResult;
import com.ibm.rational.dct.artifact.core.Artifact;
import com.ibm.rational.dct.artifact.core.Parameter;
import com.ibm.rational.dct.artifact.core.ParameterList;
import com.ibm.rational.dct.artifact.core.ProviderLocation;

import org.eclipse.emf.common.util.BasicEList;
import org.eclipse.emf.common.util.EList;
import org.junit.jupiter.api.Test;

class CQActionImplTest {

    /**
     * Loads every attribute, so State and Owner can be read right after an action.
     */
    private static Artifact record(ProviderLocation location, String id) throws Exception {
        CQArtifactType defects = RecordDb.defects(location);
        return defects.getArtifact(id, LoadedAttributeStatus.ALL_ATTRIBUTES_LOADED_LITERAL);
    }

    private static ActionResult run(ProviderLocation location, Artifact record, String actionName, String owner) throws Exception {
        Action action = null;
        // Keeps the last action whose name matches; if none matches, action stays null and the
        // next use of it throws a NullPointerException.
        for (Object candidate : record.getActionList())
            if (((Action) candidate).getName().equals(actionName))
                action = (Action) candidate;
        // The parameters are fetched for the same record list and location that doAction gets
        // later.
        EList<Object> records = new BasicEList<Object>();
        records.add(record);
        ParameterList parameters = action.getParameterList(records, location);
        // A null owner skips this step and leaves Owner as the action supplied it.
        for (Object parameter : parameters.getParameterList())
            if (owner != null && ((Parameter) parameter).getName().equals("Owner"))
                ((Parameter) parameter).setValue(owner);
        return action.doAction(records, parameters, location);
    }

    @Test
    void assignChangesTheStateAndIsInTheHistory() throws Exception {
        ProviderLocation location = RecordDb.login("admin");
        // "Attachment names lose accented letters": Submitted, no owner
        ActionResult result = run(location, record(location, "SAMPL00000006"), "Assign", "engineer");

        // The action's message is shown when the reason code is not 0.
        assertEquals(0, result.getReasonCode(), result.getMessage());
        // Read again from the record type instead of reusing the artifact, so the stored state is
        // what gets checked.
        Artifact reread = record(location, "SAMPL00000006");
        assertEquals("Assigned", reread.getAttribute("State").getValue().toString());
        assertEquals("engineer", reread.getAttribute("Owner").getValue().toString());

        CQHistoryArtifactType history = (CQHistoryArtifactType) location.getArtifactType("history");
        EList<?> rows = history.query(reread);
        // The last history row is taken as the one for the Assign just run.
        Artifact last = (Artifact) rows.get(rows.size() - 1);
        assertEquals("Assign", last.getAttribute("action_name").getValue().toString());
        assertEquals("Submitted", last.getAttribute("old_state").getValue().toString());
        assertEquals("Assigned", last.getAttribute("new_state").getValue().toString());
        // user_name is admin, who ran the action, not engineer, the new owner.
        assertEquals("admin", last.getAttribute("user_name").getValue().toString());
    }

    @Test
    void requiredFieldLeftEmptyKeepsTheState() throws Exception {
        ProviderLocation location = RecordDb.login("admin");
        // "Report shows wrong totals": Submitted; Assign needs an Owner
        ActionResult result = run(location, record(location, "SAMPL00000003"), "Assign", null);

        // Without an owner the action reports a non-zero reason code, and a fresh read still shows
        // Submitted.
        assertNotEquals(0, result.getReasonCode());
        assertEquals("Submitted", record(location, "SAMPL00000003").getAttribute("State").getValue().toString());
    }
}
