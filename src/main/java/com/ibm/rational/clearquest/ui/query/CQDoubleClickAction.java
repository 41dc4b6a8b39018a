package com.ibm.rational.clearquest.ui.query;

import com.ibm.rational.dct.ui.querylist.PTContextMenuAction;

import org.eclipse.jface.resource.ImageDescriptor;
import org.eclipse.jface.viewers.ISelection;
import org.eclipse.jface.viewers.IStructuredSelection;
import org.eclipse.jface.viewers.SelectionChangedEvent;

/**
 * Provider Tray context menu action that tracks a single selected object.
 */
public class CQDoubleClickAction extends PTContextMenuAction {
	private Object selectedObject_;  
	
	public CQDoubleClickAction(String text, ImageDescriptor image) {
		super(text, image);
	}
    public CQDoubleClickAction(String text, int style) {
		super(text, style);
	}
	/* 
	 *  Sets the internal state of the selectedObject if required. If this method is
	 *  not defined, then your derived Provider Tray Action will not know the state of
	 *  the Provider Tray.
	 */
	public void selectionChanged(SelectionChangedEvent event) {
		ISelection selection =  event.getSelection();
		// Assumes the event selection is structured; another kind fails the cast.
		IStructuredSelection structuredSelection = (IStructuredSelection) selection;
		// Empty or multiple selections clear the stored object and disable the action.
		if (structuredSelection.size() != 1) {
			selectedObject_ = null;
			setEnabled(false);
			return;      
		}
		selectedObject_ = structuredSelection.getFirstElement();
		// Enable action for any single selection
		setEnabled(true);
	}
    /* 
     *  Intentionally does nothing.
     */
    public void run() {
    }		

}
