/*
 * Action for running a query, enabled only when exactly one Query is selected. It tracks the
 * selection the same way as EditAction but needs no editing domain; run hands the kept element to
 * performAction.
 */
package com.ibm.rational.query.ui.action;

import com.ibm.rational.common.ui.internal.CommonUIPlugin;
import com.ibm.rational.query.core.Query;

import org.eclipse.jface.action.Action;
import org.eclipse.jface.resource.ImageDescriptor;
import org.eclipse.jface.viewers.ISelection;
import org.eclipse.jface.viewers.ISelectionChangedListener;
import org.eclipse.jface.viewers.IStructuredSelection;
import org.eclipse.jface.viewers.SelectionChangedEvent;

public class ExecuteQueryAction extends Action implements ISelectionChangedListener {

    /**
     * Null until the first single-element selection arrives, so run before that passes null.
     */
    protected Object selectedObject_ = null;

    /**
     * Lets the caller choose label and icon; unlike the no-argument constructor it sets no
     * tooltip.
     */
    public ExecuteQueryAction(String text, ImageDescriptor image) {
        super(text, image);
    }
    
    public ExecuteQueryAction() {
        super (Messages.getString("ExecuteQueryAction.executeQuery"), 
                ImageDescriptor.createFromFile(CommonUIPlugin.class, "execute.gif"));
        setToolTipText(Messages.getString("ExecuteQueryAction.tooltip.executeQuery"));
    }
    
    /* (non-Javadoc)
     * @see org.eclipse.jface.viewers.ISelectionChangedListener#selectionChanged(org.eclipse.jface.viewers.SelectionChangedEvent)
     */
    public void selectionChanged(SelectionChangedEvent event) {
        ISelection selection = event.getSelection();
        if (!(selection instanceof IStructuredSelection)) {
            return;
        }
        IStructuredSelection ssel = (IStructuredSelection)selection;
        // Empty or multiple selections disable the action but keep the earlier element in
        // selectedObject_.
        if (ssel.size() != 1) {
            setEnabled(false);
            return;
        }
        
        selectedObject_ = ssel.getFirstElement();
        setEnabled(validateObjectSelected(selectedObject_));
    }
    
    /* (non-Javadoc)
     * @see org.eclipse.jface.action.IAction#run()
     */
    public void run() {
        performAction(selectedObject_);
    }
    
    protected void performAction(Object selectedObject) {
        // TODO Implement
    }
    
    protected boolean validateObjectSelected(Object selectedObject) {
        // Null and any object that is not a Query give false.
        return selectedObject instanceof Query;
    }
    
    protected boolean isAllAttributesProvided(Object selectedObject) {
        // TODO Implementation
        return true;
    }
}
