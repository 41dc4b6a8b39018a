/*
 * Stand-in for the TPTP test platform (Eclipse TPTP test models).
 */
package org.eclipse.hyades.models.common.testprofile;

public interface TPFMessageEvent extends TPFExecutionEvent
{
}
