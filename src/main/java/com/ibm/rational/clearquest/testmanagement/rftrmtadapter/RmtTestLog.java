/*
 * Picks the verdict events that count for manual scripts out of a test log. getAllVerdictEvents
 * walks each top-level event tree with collectMessageEvents and gathers every message event at any
 * depth. It then keeps the direct children of those messages that are verdict events typed
 * ManualVP or ManualRP. getVPtext reads the "Execution Comment" property of such an event.
 */
package com.ibm.rational.clearquest.testmanagement.rftrmtadapter;

import com.ibm.rational.clearquest.testmanagement.tptp.logadapter.HyadesTestLog;

import java.util.ArrayList;
import java.util.Hashtable;
import java.util.Iterator;
import java.util.List;

import org.eclipse.emf.common.util.EList;
import org.eclipse.emf.ecore.EObject;
import org.eclipse.hyades.models.common.testprofile.TPFExecutionEvent;
import org.eclipse.hyades.models.common.testprofile.TPFMessageEvent;
import org.eclipse.hyades.models.common.testprofile.TPFVerdictEvent;

/**
 * Contains the common log information obtained from HyadesTestLog class. The class collects
 * the manual verdict events found directly below the message events of the rmt script.
 */
public class RmtTestLog extends HyadesTestLog {

	static final String EVENTTYPE_RMTVP = "ManualVP"; //NON-NLS-1$
	static final String EVENTTYPE_RMTRP = "ManualRP"; //NON-NLS-1$
	
	
	public RmtTestLog(EObject[] objs) {
		super(objs);
	}
	/**
	 * Recurses into the children of every event, message or not, so nested messages are found.
	 * Each message is added before its children.
	 */
	private void collectMessageEvents(TPFExecutionEvent event, List list)
	{
		if(event instanceof TPFMessageEvent)
		{
			TPFMessageEvent msg = (TPFMessageEvent)event;
			list.add(msg);
			TPFExecutionEvent element;
			// The loop's update clause makes the recursive call for the element assigned in the
			// body.
			for(Iterator it = msg.getChildren().iterator(); it.hasNext(); collectMessageEvents(element, list))
				element = (TPFExecutionEvent)it.next();

		} else
		{
			TPFExecutionEvent element;
			for(Iterator it = event.getChildren().iterator(); it.hasNext(); collectMessageEvents(element, list))
				element = (TPFExecutionEvent)it.next();

		}
	}

    protected TPFVerdictEvent[] getAllVerdictEvents()
    {
        ArrayList messages = new ArrayList();
        TPFExecutionEvent element;
        // events holds the top-level events kept by the base log.
        for(Iterator it = events.iterator(); it.hasNext(); collectMessageEvents(element, messages))
            element = (TPFExecutionEvent)it.next();

        ArrayList verdictEvents = new ArrayList();
        TPFMessageEvent element1;
        for(Iterator it = messages.iterator(); it.hasNext();)
        {
            element1 = (TPFMessageEvent)it.next();
            EList vEvents = element1.getChildren();
            TPFExecutionEvent element2;
            for(Iterator Iter = vEvents.iterator(); Iter.hasNext();)
            {
                element2 = (TPFExecutionEvent)Iter.next();
                // Only verdicts directly under a message count: in message > group > verdict the
                // verdict is skipped unless the group is itself a message event.
                if(element2 instanceof TPFVerdictEvent && isVPsupported((TPFVerdictEvent)element2))
                    verdictEvents.add(element2);
            }
        }
        TPFVerdictEvent vEvent[] = new TPFVerdictEvent[verdictEvents.size()];
        // An empty list gives an empty array, not null.
        vEvent = (TPFVerdictEvent[])verdictEvents.toArray(vEvent);
        return vEvent;
    }
    protected String getVPtype(TPFVerdictEvent event)
    {
        return event.getEventType();
    }

    protected String getVPname(TPFVerdictEvent event)
    {
        return event.getName();
    }    
    protected boolean isVPsupported(TPFVerdictEvent event)
    {
        String VPtype = event.getEventType();
        // A null type is unsupported, and the match is case-sensitive against the same strings as
        // the two constants.
        return VPtype == null ? false : VPtype.equals("ManualVP") || VPtype.equals("ManualRP");
    }
    protected String getVPtext(TPFVerdictEvent event)
    {
        // A missing key or a null value both give an empty string.
        Hashtable properties = getVPproperties(event);
        if(properties.containsKey("Execution Comment"))
        {
            java.lang.Object text = properties.get("Execution Comment");
            return text != null ? text.toString() : "";
        } else
        {
            return "";
        }
    }
}
