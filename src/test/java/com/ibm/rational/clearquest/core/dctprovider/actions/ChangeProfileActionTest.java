/*
 * Logs in as tester, collects the labels of the location's action widgets and takes the first one,
 * the profile change action. It edits the phone parameter, runs the action and reads the value
 * back through a fresh action and a second login. The phone helper finds the parameter by the
 * action's name constant.
 */
package com.ibm.rational.clearquest.core.dctprovider.actions;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.ibm.rational.clearquest.core.RecordDb;
import com.ibm.rational.dct.artifact.core.ActionWidget;
import com.ibm.rational.dct.artifact.core.Parameter;
import com.ibm.rational.dct.artifact.core.ParameterList;
import com.ibm.rational.dct.artifact.core.ProviderLocation;

import java.util.ArrayList;
import java.util.List;

import org.junit.jupiter.api.Test;

class ChangeProfileActionTest {

    @Test
    void userChangesTheProfileOnADatabaseThatIsNotReplicated() throws Exception {
        ProviderLocation location = RecordDb.login("tester");
        List<String> labels = new ArrayList<>();
        for (Object widget : location.getActionWidgetList())
            labels.add(((ActionWidget) widget).getUI().getLabel());
        // The order is fixed, so index 0 below is the User Profile entry.
        assertEquals(List.of("User Profile...", "E-mail Options...", "Edit Named List..."), labels);

        ChangeProfileAction action = (ChangeProfileAction) ((ActionWidget) location.getActionWidgetList().get(0)).getAction();
        // No records are passed; the parameters come from the location alone.
        ParameterList parms = action.getParameterList(null, location);
        Parameter phone = phone(parms);
        assertFalse(phone.isReadOnly());
        phone.setValue("555-0142");
        assertTrue(action.doAction(null, parms, location).isSuccess());

        // A new action on a new login reads the value, so the change outlived the first session's
        // objects instead of living only in the edited parameter.
        assertEquals("555-0142", phone(new ChangeProfileAction().getParameterList(null, RecordDb.login("tester")))
                .getValue().toString());
    }

    /**
     * Linear search by name; returns null when no parameter has that name.
     */
    private static Parameter phone(ParameterList parms) {
        for (Object parm : parms.getParameterList())
            if (ChangeProfileAction.PHONE_PARM_NAME.equals(((Parameter) parm).getName()))
                return (Parameter) parm;
        return null;
    }
}
