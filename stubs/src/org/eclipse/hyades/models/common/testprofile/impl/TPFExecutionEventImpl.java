/*
 * Stand-in for the TPTP test platform (Eclipse TPTP test models).
 */
package org.eclipse.hyades.models.common.testprofile.impl;

import org.eclipse.emf.common.util.EList;
import org.eclipse.emf.ecore.EObject;
import org.eclipse.hyades.models.common.common.impl.CMNNamedElementImpl;
import org.eclipse.hyades.models.common.interactions.BVRInteractionFragment;
import org.eclipse.hyades.models.common.testprofile.TPFExecutionEvent;
import org.eclipse.hyades.models.common.testprofile.TPFExecutionHistory;

public class TPFExecutionEventImpl extends CMNNamedElementImpl implements TPFExecutionEvent
{
	public String getText() { return (String)get("text"); }
	public void setText(String text) { set("text", text); }
	public String getEventType() { return (String)get("eventType"); }
	public void setEventType(String eventType) { set("eventType", eventType); }
	/**
	 * A timestamp that was never set is null in this stub's store, so unboxing it throws, unlike a
	 * generated EMF getter, which returns 0.
	 */
	public long getTimestamp() { return ((Long)get("timestamp")).longValue(); }
	public void setTimestamp(long timestamp) { set("timestamp", Long.valueOf(timestamp)); }
	public EList getChildren() { return list("children"); }
	public EList getProperties() { return list("properties"); }
	public EList getAnnotations() { return list("annotations"); }
	public EList getDefectRecords() { return list("defectRecords"); }
	public BVRInteractionFragment getInteractionFragment() { return (BVRInteractionFragment)get("interactionFragment"); }

	public TPFExecutionHistory getExecutionHistory()
	{
		EObject container = eContainer();
		while (container != null && !(container instanceof TPFExecutionHistory))
			container = container.eContainer();
		return (TPFExecutionHistory)container;
	}
}
