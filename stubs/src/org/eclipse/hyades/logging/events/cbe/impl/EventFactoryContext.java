/*
 * Stand-in for the TPTP test platform (Eclipse TPTP logging: Common Base Events).
 */
package org.eclipse.hyades.logging.events.cbe.impl;

import java.util.HashMap;
import java.util.Map;

import org.eclipse.hyades.logging.events.cbe.EventFactoryHome;

/**
 * Keeps one event factory home of each implementation class.
 */
public class EventFactoryContext
{
	private static final EventFactoryContext INSTANCE = new EventFactoryContext();
	private final Map homes = new HashMap();

	public static EventFactoryContext getInstance()
	{
		return INSTANCE;
	}

	/**
	 * The home of that implementation class (of this package), or null when there is no such class.
	 */
	public synchronized EventFactoryHome getEventFactoryHome(String className)
	{
		EventFactoryHome home = (EventFactoryHome)homes.get(className);
		if (home == null)
		{
			try
			{
				home = (EventFactoryHome)Class.forName(className).getDeclaredConstructor().newInstance();
				homes.put(className, home);
			}
			catch (Exception e)
			{
				return null;
			}
		}
		return home;
	}
}
