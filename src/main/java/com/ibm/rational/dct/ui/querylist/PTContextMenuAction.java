package com.ibm.rational.dct.ui.querylist;

import org.eclipse.jface.action.Action;
import org.eclipse.jface.resource.ImageDescriptor;
import org.eclipse.jface.viewers.ISelectionChangedListener;
import org.eclipse.jface.viewers.SelectionChangedEvent;

/**
 * All the actions added to the context menu should be derived from this class.
 */
public abstract class PTContextMenuAction extends Action implements ISelectionChangedListener
{
	/**
	 * Constructor for PTContextMenuAction object that implements the ISelectionChangedListener interface.
	 * 
	 * text: the text for the action.
	 * image: the image of the action.
	 */
	public PTContextMenuAction(String text, ImageDescriptor image)
	{
		super(text, image);
	}

	/**
	 * Constructor for PTContextMenuAction object that implements the ISelectionChangedListener interface.
	 * 
	 * text: the text for the action.
	 * style: IAction.AS_PUSH_BUTTON, IAction.AS_CHECK_BOX, IAction.AS_RADIO_BUTTON, or IAction.AS_DROP_DOWN_MENU.
	 */
	public PTContextMenuAction(String text, int style)
	{
		super(text, style);
	}

	/**
	 * Inform the observer that the selection has been changed.
	 * @param event the change
	 */
	public abstract void selectionChanged(SelectionChangedEvent event);
}
