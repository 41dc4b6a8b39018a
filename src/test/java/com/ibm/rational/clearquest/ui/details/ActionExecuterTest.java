/*
 * Checks that running a record action whose result is a failure puts exactly one action-result
 * event on the provider output dispatcher. A stub action hands back a prepared failed result. A
 * listener collects only action-result events while performAction runs, and the count is checked
 * after the listener is removed.
 */
package com.ibm.rational.clearquest.ui.details;

import static org.junit.jupiter.api.Assertions.assertEquals;

import com.ibm.rational.clearquest.core.dctprovider.impl.CQActionImpl;
import com.ibm.rational.dct.artifact.core.ActionResult;
import com.ibm.rational.dct.artifact.core.ActionWidget;
import com.ibm.rational.dct.artifact.core.CoreFactory;
import com.ibm.rational.dct.artifact.core.ParameterList;
import com.ibm.rational.dct.artifact.core.ProviderLocation;
import com.ibm.rational.dct.core.util.IProviderOutputEventListener;
import com.ibm.rational.dct.core.util.ProviderOutputEvent;
import com.ibm.rational.dct.core.util.ProviderOutputEventDispatcher;

import java.util.ArrayList;
import java.util.List;

import org.eclipse.core.runtime.NullProgressMonitor;
import org.eclipse.emf.common.util.EList;
import org.junit.jupiter.api.Test;

/** J21: a record action that fails is reported once in the console. */
class ActionExecuterTest {

    @Test
    void aFailedModifyActionIsReportedOnce() throws Exception {
        // The stub below returns this same object, so any event it causes carries this reason code
        // and message.
        ActionResult failed = CoreFactory.eINSTANCE.createActionResult();
        failed.setReasonCode(1);
        failed.setMessage("Field Headline is mandatory");
        ActionWidget widget = CoreFactory.eINSTANCE.createActionWidget();
        // a modify action (type 2) whose validation fails
        widget.setAction(new CQActionImpl("Modify", 2) {
            // Overriding doActionInternal means no database work is done, so only what
            // performAction does with the returned result is exercised.
            public ActionResult doActionInternal(EList artifacts, ParameterList parameters, ProviderLocation location) {
                return failed;
            }
        });
        List<ProviderOutputEvent> results = new ArrayList<>();
        // Other event types are ignored so that only action-result reports are counted.
        IProviderOutputEventListener listener = event -> {
            if (event.getEventType() == ProviderOutputEvent.ACTION_RESULT)
                results.add(event);
        };
        ProviderOutputEventDispatcher.getInstance().addProviderOutputEventListener(listener);
        // The dispatcher is a shared singleton, so the listener is removed in finally even if
        // performAction throws; otherwise it would keep counting events from later tests.
        try {
            ActionExecuter.performAction(null, widget, null, "Modify", false, false, null, new NullProgressMonitor());
        } finally {
            ProviderOutputEventDispatcher.getInstance().removeProviderOutputEventListener(listener);
        }

        // Zero would mean the failure went unreported, and two would mean it was reported twice.
        assertEquals(1, results.size());
    }
}
