/*
 * Reduces a test log to at most one verification point by scanning execution events in order and,
 * for each verdict event, checking its causes for a nested verdict event. The first match is
 * copied into a single VPData. Each verdict event visited is stored in the inherited verdictEvent
 * field.
 */
package com.ibm.rational.clearquest.testmanagement.tptp.logadapter;

import com.ibm.rational.clearquest.testmanagement.registeradapter.adapterinterface.log.VPData;
import com.ibm.rational.clearquest.testmanagement.registeradapter.exception.LogAdapterException;

import java.util.Iterator;

import org.eclipse.emf.common.util.EList;
import org.eclipse.emf.ecore.EObject;
import org.eclipse.hyades.models.common.testprofile.TPFExecutionEvent;
import org.eclipse.hyades.models.common.testprofile.TPFVerdictEvent;

public class HyadesURLTestLog extends HyadesTestLog {

	public HyadesURLTestLog(EObject[] root) {
		super(root);
	}	
	
	public VPData[] getVerificationPoint() throws LogAdapterException {		
		return getFirstProblem();
	}
	
	private VPData[] getFirstProblem() {
		
		// Events are loaded lazily, and the loop below relies on this call to fill the inherited
		// events list.
		if (events == null) {
			getTPFExecutionEvents();
		}		
		TPFVerdictEvent firstProblemEvent = null;
		for (Iterator it = events.iterator(); it.hasNext();) {
			TPFExecutionEvent element = (TPFExecutionEvent)it.next();
			if (element instanceof TPFVerdictEvent) {
				verdictEvent = (TPFVerdictEvent)element;
				EList list = verdictEvent.getCausedBy();
				for (Iterator iter = list.iterator(); iter.hasNext();) {
					TPFExecutionEvent event = (TPFExecutionEvent)iter.next();
					if (event instanceof TPFVerdictEvent) {
						firstProblemEvent = (TPFVerdictEvent)event;
						break;
					}
				}				
				// Stops the outer scan as well, so only the first verdict event with a verdict
				// among its causes counts.
				if (firstProblemEvent != null) {
					break;
				}
			}
		}
			
		if (firstProblemEvent != null) {
			VPData VP = new VPData();
			VP.setVPtype("TPFVerdictEvent");
			VP.setVPname(getVPname(firstProblemEvent));
			VP.setVerdict(getVPvedict(firstProblemEvent));
			VP.setDescription(getVPtext(firstProblemEvent));
			VP.setAttribute(getVPproperties(firstProblemEvent));
			return new VPData[] {VP};
		}

		// Returns an empty array, never null, when no such cause exists.
		return new VPData[] {};
	}
	
}
