package com.ibm.rational.clearquest.testmanagement.ui.views.assetbrowser.utils;

import com.ibm.rational.clearquest.core.dctprovider.CQAction;
import com.ibm.rational.clearquest.core.dctprovider.CQArtifact;
import com.ibm.rational.clearquest.testmanagement.services.cqbridge.SpecialProviderOutputEvent;
import com.ibm.rational.clearquest.testmanagement.ui.cache.ResourceChangedEvent;
import com.ibm.rational.clearquest.testmanagement.ui.cache.ResourceChangedEventDispatcher;
import com.ibm.rational.clearquest.testmanagement.ui.cache.SpecialResourceChangedEvent;
import com.ibm.rational.dct.artifact.core.ActionResult;
import com.ibm.rational.dct.artifact.core.ProviderException;
import com.ibm.rational.dct.core.util.IProviderOutputEventListener;
import com.ibm.rational.dct.core.util.ProviderOutputEvent;

import java.util.Iterator;

import org.eclipse.emf.common.util.EList;

/**
 * TestAssetBrowserRefreshListener
 * This listener listens to ProviderOutputEvents of successful CQ actions.
 * For each changed resource it refreshes the artifact where needed and fires a ResourceChangedEvent
 * through the ResourceChangedEventDispatcher (see {@link ResourceChangedEventDispatcher}),
 * which dispatches the event to all registered listeners.
 */
public class TestAssetBrowserRefreshListener implements IProviderOutputEventListener
{

    public TestAssetBrowserRefreshListener()
    {
    }

    /**
     * Refreshes the changed artifact for event types 2 to 5 and dispatches the event.
     * 
     * @param event
     *        the resource changed event to dispatch
     */
    private void fireChangedEvents(
            ResourceChangedEvent event)
    {
        int eventType = event.getType();

        // Events without a resource are dropped and never reach the dispatcher.
        if (event.getResource() == null)
        {
            return;
        }

        switch (eventType)
        {
            // Only these action type codes trigger an artifact refresh before dispatch; every
            // other type is dispatched without one.
            case 2:
            case 3:
            case 4:
            case 5:
                try
                {
                    // The cast assumes resources of these event types are CQArtifacts; anything
                    // else throws ClassCastException.
                    TestAssetRefreshUtil.refreshArtifact((CQArtifact) event.getResource());
                }
                catch (ProviderException e)
                {
                    //  a failed refresh is ignored; the event is still dispatched
                }
                break;
        }
        // Reached for every non-null resource, whether or not the refresh ran or succeeded.
        ResourceChangedEventDispatcher.getInstance().fireResourceChangedEvent(event);
    }

    public void handleOutputEvent(
            ProviderOutputEvent dEvt)
    {
        // Only successful CQ actions produce events; anything else is silently ignored.
        if (dEvt.getActionResult() == null)
            return;

        ActionResult result = dEvt.getActionResult();

        if (!result.isSuccess())
            return;

        // The instanceof test alone would reject null; the explicit null check just makes the rule
        // plain.
        if (result.getAssocAction() == null || !(result.getAssocAction() instanceof CQAction))
            return;

        boolean hasSpecialty = dEvt instanceof SpecialProviderOutputEvent;
        ResourceChangedEvent refEvt = null;

        CQAction assocAction = (CQAction) dEvt.getActionResult().getAssocAction();
        int type = assocAction.getType();
        // One event is fired per returned resource, in list order.
        EList resourceList = result.getReturnValueList();

        if (resourceList != null && resourceList.size() > 0)
        {
            Iterator iter = resourceList.iterator();
            while (iter.hasNext())
            {
                //carry the specialty of the output event over to the resource event
                if (hasSpecialty) {
                    // Each resource gets its own event object, with the specialty of the output
                    // event copied onto it.
                    refEvt = new SpecialResourceChangedEvent(iter.next(), type);
                    ((SpecialResourceChangedEvent)refEvt).addSpecialty
                        (((SpecialProviderOutputEvent)dEvt).getSpecialty());
                }
                else
                {
                    refEvt = new ResourceChangedEvent(iter.next(), type);
                }

                fireChangedEvents(refEvt);
            }
        }
        else
        {
            //no returned resources: use the artifact of the action itself
            if (hasSpecialty) {
                // With an empty or null return list the action's own artifact is used, so exactly
                // one event is still fired.
                refEvt = new SpecialResourceChangedEvent(assocAction.getArtifact(), type);
                ((SpecialResourceChangedEvent)refEvt).addSpecialty
                    (((SpecialProviderOutputEvent)dEvt).getSpecialty());
            }
            else
            {
                refEvt = new ResourceChangedEvent(assocAction.getArtifact(), type);
            }
            fireChangedEvents(refEvt);
        }
    }

}
