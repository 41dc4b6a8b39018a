/*
 * Base class for actions that work on one selected element inside an EMF editing domain.
 * selectionChanged keeps the single selected element and asks the subclass's
 * validateObjectSelected whether to enable the action; run passes the kept element to the
 * subclass's performAction.
 */
package com.ibm.rational.query.ui.action;

import org.eclipse.emf.edit.domain.EditingDomain;
import org.eclipse.jface.action.Action;
import org.eclipse.jface.resource.ImageDescriptor;
import org.eclipse.jface.viewers.ISelection;
import org.eclipse.jface.viewers.ISelectionChangedListener;
import org.eclipse.jface.viewers.IStructuredSelection;
import org.eclipse.jface.viewers.SelectionChangedEvent;

public abstract class EditAction extends Action implements ISelectionChangedListener {
	
	protected Object selectedObject_;
	protected EditingDomain editingDomain_;
	/**
	 * This constructor gives the action no text or image.
	 */
	public EditAction(EditingDomain editingDomain) {
		
		editingDomain_ = editingDomain;
	}
	public EditAction(EditingDomain editingDomain, String text) {
		super(text);
		editingDomain_ = editingDomain;
	}

	public EditAction(EditingDomain editingDomain, String text, ImageDescriptor image) {
		super(text, image);
		editingDomain_ = editingDomain;
	}

	public EditAction(EditingDomain editingDomain, String text, int style) {
		super(text, style);
		editingDomain_ = editingDomain;
	}
    /* (non-Javadoc)
     * @see org.eclipse.jface.viewers.ISelectionChangedListener#selectionChanged(org.eclipse.jface.viewers.SelectionChangedEvent)
     */
    public void selectionChanged(SelectionChangedEvent event) {
        ISelection selection = event.getSelection();
        // Selections that are not structured are ignored and leave the enabled state unchanged.
        if (!(selection instanceof IStructuredSelection)) {
            return;
        }
        IStructuredSelection ssel = (IStructuredSelection)selection;
        // Empty or multiple selections disable the action while the previously kept element stays
        // in selectedObject_.
        if (ssel.size() != 1) {
            setEnabled(false);
            return;
        }
        
        selectedObject_ = ssel.getFirstElement();
        setEnabled(validateObjectSelected(selectedObject_));
    }
    
    protected abstract boolean validateObjectSelected(Object selectedObject);
    
    /* (non-Javadoc)
     * @see org.eclipse.jface.action.IAction#run()
     */
    public void run() {
        // The element passed is the last single selection seen, or null if none arrived yet.
        performAction(selectedObject_);
    }
    
    protected abstract void performAction(Object selectedObject);

}
