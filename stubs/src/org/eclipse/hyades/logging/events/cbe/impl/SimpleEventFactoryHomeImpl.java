/*
 * Stand-in for the TPTP test platform (Eclipse TPTP logging: Common Base Events).
 */
package org.eclipse.hyades.logging.events.cbe.impl;

import java.util.HashMap;
import java.util.Map;

import org.eclipse.hyades.logging.events.cbe.EventFactory;
import org.eclipse.hyades.logging.events.cbe.EventFactoryHome;

/**
 * One event factory for each name.
 */
public class SimpleEventFactoryHomeImpl implements EventFactoryHome
{
	private final Map factories = new HashMap();

	public synchronized EventFactory getEventFactory(String name)
	{
		EventFactory factory = (EventFactory)factories.get(name);
		if (factory == null)
		{
			factory = new EventFactory();
			factories.put(name, factory);
		}
		return factory;
	}
}
