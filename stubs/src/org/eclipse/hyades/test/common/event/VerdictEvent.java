/*
 * Stand-in for the TPTP test platform (Eclipse TPTP test runners): execution events, written by a
 * test runner as XML fragments and read by the execution data processor into an execution log.
 */
package org.eclipse.hyades.test.common.event;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

public class VerdictEvent extends ExecutionEvent
{
	public static final int INCONCLUSIVE = 0;
	public static final int PASS = 1;
	public static final int FAIL = 2;
	public static final int ERROR = 3;

	protected int verdict;
	protected int reason;
	protected List causedBy = new ArrayList();

	public void setVerdict(int verdict) { this.verdict = verdict; }
	public void setReason(int reason) { this.reason = reason; }

	/** Names an earlier verdict event that made this verdict. */
	public void addCausedBy(String eventId) { causedBy.add(eventId); }

	protected String getXMLRoot() { return "verdictEvent"; } //$NON-NLS-1$

	protected void addXMLAttributes(StringBuffer xml)
	{
		super.addXMLAttributes(xml);
		attribute(xml, "verdict", Integer.toString(verdict)); //$NON-NLS-1$
		attribute(xml, "reason", Integer.toString(reason)); //$NON-NLS-1$
		StringBuffer ids = new StringBuffer();
		for (Iterator it = causedBy.iterator(); it.hasNext();)
			ids.append(ids.length() == 0 ? "" : " ").append(it.next()); //$NON-NLS-1$ //$NON-NLS-2$
		if (ids.length() > 0)
			attribute(xml, "causedBy", ids.toString()); //$NON-NLS-1$
	}
}
