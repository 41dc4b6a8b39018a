package com.ibm.rational.clearquest.testmanagement.rftrmtadapter;

import com.ibm.rational.clearquest.testmanagement.registeradapter.adapterinterface.log.VPData;
import com.ibm.rational.clearquest.testmanagement.registeradapter.exception.LogAdapterException;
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
 * Test log that reports only the verdicts of RFT verification points nested under message events.
 */
public class RFTTestLog extends HyadesTestLog
{
	static final String EVENTTYPE_RFTVP = "com.ibm.rational.test.ft.vp";
	public RFTTestLog(EObject[] objs) 
	{
		super(objs);
	}
	/**
	 * Depth-first walk that appends every message event under event, including messages nested in
	 * other messages, in document order.
	 */
	private void collectMessageEvents(TPFExecutionEvent event, List list)
	{
		if(event instanceof TPFMessageEvent)
		{
			TPFMessageEvent msg = (TPFMessageEvent)event;
			list.add(msg);
			// a message may have other messages as children
			for (Iterator it = msg.getChildren().iterator(); it.hasNext();){
				TPFExecutionEvent element = (TPFExecutionEvent) it.next();
				collectMessageEvents(element, list);
			}
		}
		else	// look further down. May be there are more messages
		{
			for (Iterator it = event.getChildren().iterator(); it.hasNext();){
				TPFExecutionEvent element = (TPFExecutionEvent) it.next();
				collectMessageEvents(element, list);
			}
		}
	}
	
	/**
	 * Collects the supported VP verdict events that are children of message events.
	 */
	protected TPFVerdictEvent[] getAllVerdictEvents()
	{
		ArrayList messages = new ArrayList();
		// Messages are gathered from every top-level event before any verdicts are picked out.
		for (Iterator it = events.iterator(); it.hasNext();){
			TPFExecutionEvent element = (TPFExecutionEvent) it.next();
			collectMessageEvents(element, messages);
		}
		ArrayList verdictEvents = new ArrayList();
		for (Iterator it = messages.iterator(); it.hasNext();){
			TPFMessageEvent element = (TPFMessageEvent) it.next();
			EList vEvents = element.getChildren();
			
			Iterator Iter = vEvents.iterator();   
			while(Iter.hasNext())   
			{    
				TPFExecutionEvent vEvent = (TPFExecutionEvent)Iter.next();
				// Only the direct children of a message are examined, so verdicts deeper down are
				// not returned.
				if (vEvent instanceof TPFVerdictEvent)    // get the VP and check if it is supported
				{
					if(isVPsupported((TPFVerdictEvent)vEvent))
						verdictEvents.add(vEvent);
				}    
			}     	
		}

		// Returns an empty array, never null, when nothing matches.
		TPFVerdictEvent [] verdictEvt = new TPFVerdictEvent [verdictEvents.size()]; 
		verdictEvt = (TPFVerdictEvent[])verdictEvents.toArray(verdictEvt);
		return verdictEvt; 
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
		// Events with no type are treated as unsupported.
		return ((VPtype!=null)? VPtype.equals(EVENTTYPE_RFTVP) : false);
	}

	/* get description of the test log
	 * return the text of the overall verdict event when the verdict is not passed
	 */
	public String getDescription() throws LogAdapterException
	{
		// The overall verdict is loaded on first use.
		if(verdictEvent==null)
			getVerdictEventAndTypedEvents();	// findout overall VP
		String description = null;
		// if there is error than remember its description
		if (verdictEvent != null && 
			!this.getVerdict().equalsIgnoreCase("pass") && // errors only
			verdictEvent.getText() != null
			)
		{
			description = verdictEvent.getText(); 
		}
	    	
	  	return description;
	}// get description
	

	
	/* line number followed by the script id in parentheses
	 */
	protected String getLineNumber(VPData vp) {
		
		// Gives e.g. "42 (7)" with both attributes, " (7)" with only the script id, and "" with
		// neither.
		String Line = "";
		
		Hashtable properties = vp.getAttribute();
		if (properties.containsKey("line_number"))
		{
			Line = properties.get("line_number").toString();
		}
		if (properties.containsKey("script_id"))
		{
			Line += " (" + properties.get("script_id").toString() + ")" ;
		}
		return Line;
	}
	
}// class RFTTestLog
