/*
 * Stand-in for the TPTP test platform (Eclipse TPTP test UI).
 */
package org.eclipse.hyades.test.ui.forms.base;

import org.eclipse.ui.forms.editor.FormPage;

/**
 * The details of a message event.
 */
public class MessageEventDetailsPart extends ExecutionEventDetailsPart
{
	public MessageEventDetailsPart()
	{
	}

	public MessageEventDetailsPart(FormPage page)
	{
		super(page);
	}
}
