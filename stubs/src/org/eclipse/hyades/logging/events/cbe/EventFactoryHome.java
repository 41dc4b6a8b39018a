/*
 * Stand-in for the TPTP test platform (Eclipse TPTP logging: Common Base Events).
 */
package org.eclipse.hyades.logging.events.cbe;

/**
 * Gives the event factory of a name (such as a logger name).
 */
public interface EventFactoryHome
{
	EventFactory getEventFactory(String name);
}
