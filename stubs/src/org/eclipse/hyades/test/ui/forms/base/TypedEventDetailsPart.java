/*
 * Stand-in for the TPTP test platform (Eclipse TPTP test UI).
 */
package org.eclipse.hyades.test.ui.forms.base;

import org.eclipse.ui.forms.editor.FormPage;

/**
 * The details of a typed (start or stop) event.
 */
public class TypedEventDetailsPart extends ExecutionEventDetailsPart
{
	public TypedEventDetailsPart()
	{
	}

	public TypedEventDetailsPart(FormPage page)
	{
		super(page);
	}
}
