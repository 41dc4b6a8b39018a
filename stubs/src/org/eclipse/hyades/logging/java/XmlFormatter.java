/*
 * Stand-in for the TPTP test platform (Eclipse TPTP logging: Common Base Events).
 */
package org.eclipse.hyades.logging.java;

import java.util.logging.Formatter;
import java.util.logging.Level;
import java.util.logging.LogRecord;

import org.eclipse.hyades.logging.core.Guid;
import org.eclipse.hyades.logging.events.cbe.CommonBaseEvent;

/**
 * Formats log records as Common Base Event XML, one event a line. A record that carries no event
 * gets one made of its message, time and level.
 */
public class XmlFormatter extends Formatter
{
	public String format(LogRecord record)
	{
		CommonBaseEvent event;
		if (record instanceof CommonBaseEventLogRecord)
			event = ((CommonBaseEventLogRecord)record).getCommonBaseEvent();
		else
		{
			event = new CommonBaseEvent();
			event.setVersion("1.0.1"); //$NON-NLS-1$
			event.setGlobalInstanceId(Guid.generate());
			event.setCreationTimeAsLong(record.getMillis());
			int level = record.getLevel().intValue();
			event.setSeverity((short)(level >= Level.SEVERE.intValue() ? 50 : level >= Level.WARNING.intValue() ? 30 : 10));
			event.setMsg(formatMessage(record));
		}
		return event.toString() + System.lineSeparator();
	}
}
