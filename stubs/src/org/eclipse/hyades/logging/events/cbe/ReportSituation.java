/*
 * Stand-in for the TPTP test platform (Eclipse TPTP logging: Common Base Events).
 */
package org.eclipse.hyades.logging.events.cbe;

/**
 * A situation that a component reports, such as a log entry.
 */
public class ReportSituation extends SituationType
{
	public void setReasoningScope(String scope) { set("reasoningScope", scope); } //$NON-NLS-1$
	public void setReportCategory(String category) { set("reportCategory", category); } //$NON-NLS-1$

	String getTypeName() { return "ReportSituation"; } //$NON-NLS-1$
}
