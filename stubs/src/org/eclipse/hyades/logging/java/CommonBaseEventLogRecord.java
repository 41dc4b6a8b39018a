/*
 * Stand-in for the TPTP test platform (Eclipse TPTP logging: Common Base Events).
 */
package org.eclipse.hyades.logging.java;

import java.util.logging.Level;
import java.util.logging.LogRecord;

import org.eclipse.hyades.logging.events.cbe.CommonBaseEvent;

/**
 * A log record that carries a Common Base Event; its level follows the event's severity.
 */
public class CommonBaseEventLogRecord extends LogRecord
{
	private static final long serialVersionUID = 1L;
	private final transient CommonBaseEvent commonBaseEvent;

	public CommonBaseEventLogRecord(CommonBaseEvent event)
	{
		super(event.getSeverity() >= 50 ? Level.SEVERE : event.getSeverity() >= 30 ? Level.WARNING : Level.INFO, event.getMsg());
		commonBaseEvent = event;
	}

	public CommonBaseEvent getCommonBaseEvent()
	{
		return commonBaseEvent;
	}
}
