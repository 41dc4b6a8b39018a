/*
 * Stand-in for the TPTP test platform (Eclipse TPTP test UI).
 */
package org.eclipse.hyades.test.ui.forms.extensions;

import org.eclipse.jface.action.IAction;
import org.eclipse.jface.action.IMenuListener;
import org.eclipse.jface.viewers.ISelectionChangedListener;

/**
 * An action on the selected event of the test log viewer, in its context menu. Actions are
 * contributed to the extension point org.eclipse.hyades.test.ui.executionEventExtensions.
 */
public interface IEventAction extends IAction, IMenuListener, ISelectionChangedListener
{
	/** Updates the state of the action; returns whether it is enabled. */
	boolean updateButtonStatus();
}
