/*
 * Stand-in for the TPTP test platform (Eclipse TPTP test models).
 */
package org.eclipse.hyades.models.common.testprofile.impl;

import org.eclipse.hyades.models.common.testprofile.TPFMessageEvent;

public class TPFMessageEventImpl extends TPFExecutionEventImpl implements TPFMessageEvent
{
}
