/*
 * Stand-in for the TPTP test platform (Eclipse TPTP test models).
 */
package org.eclipse.hyades.models.common.testprofile;

import org.eclipse.emf.common.util.EList;
import org.eclipse.hyades.models.common.common.CMNNamedElement;
import org.eclipse.hyades.models.common.interactions.BVRInteractionFragment;

/**
 * Something that happened during a run.
 */
public interface TPFExecutionEvent extends CMNNamedElement
{
	String getText();
	void setText(String text);
	/** The kind of event, as its writer names it. */
	String getEventType();
	void setEventType(String eventType);
	long getTimestamp();
	void setTimestamp(long timestamp);
	/** The TPFExecutionEvent objects that happened inside this one. */
	EList getChildren();
	/** The CMNExtendedProperty objects of the event. */
	EList getProperties();
	/** The CMNAnnotation objects of the event. */
	EList getAnnotations();
	/** The TPFRepositoryRecord objects (defects) attached to the event. */
	EList getDefectRecords();
	BVRInteractionFragment getInteractionFragment();
	/** The history the event belongs to, through its parent events. */
	TPFExecutionHistory getExecutionHistory();
}
