/*
 * Stand-in for the TPTP test platform (Eclipse TPTP logging: Common Base Events).
 */
package org.eclipse.hyades.logging.events.cbe;

/**
 * The component that reports an event.
 */
public class ComponentIdentification extends CbeElement
{
	public void setLocation(String location) { set("location", location); } //$NON-NLS-1$
	public void setLocationType(String locationType) { set("locationType", locationType); } //$NON-NLS-1$
	public void setExecutionEnvironment(String environment) { set("executionEnvironment", environment); } //$NON-NLS-1$
	public void setComponent(String component) { set("component", component); } //$NON-NLS-1$
	public void setSubComponent(String subComponent) { set("subComponent", subComponent); } //$NON-NLS-1$
	public void setComponentIdType(String componentIdType) { set("componentIdType", componentIdType); } //$NON-NLS-1$
	public void setComponentType(String componentType) { set("componentType", componentType); } //$NON-NLS-1$
	public void setThreadId(String threadId) { set("threadId", threadId); } //$NON-NLS-1$
}
