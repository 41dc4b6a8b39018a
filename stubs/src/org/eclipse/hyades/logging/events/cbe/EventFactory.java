/*
 * Stand-in for the TPTP test platform (Eclipse TPTP logging: Common Base Events).
 */
package org.eclipse.hyades.logging.events.cbe;

/**
 * Creates the parts of Common Base Events.
 */
public class EventFactory
{
	public CommonBaseEvent createCommonBaseEvent() { return new CommonBaseEvent(); }
	public ComponentIdentification createComponentIdentification() { return new ComponentIdentification(); }
	public ContextDataElement createContextDataElement() { return new ContextDataElement(); }
	public ReportSituation createReportSituation() { return new ReportSituation(); }
	public Situation createSituation() { return new Situation(); }
}
