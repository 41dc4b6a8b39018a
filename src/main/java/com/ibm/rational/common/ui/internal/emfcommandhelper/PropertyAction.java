/*
 * A menu action that opens the workbench Properties view and is enabled only while exactly one
 * item is selected. It implements the selection listener itself, so its owner must register it on
 * a viewer. With a page given at construction it shows the view there. With a null page it looks
 * up the active page on the UI thread and shows the view there.
 */
package com.ibm.rational.common.ui.internal.emfcommandhelper;

import com.ibm.rational.common.core.internal.CommonCorePlugin;
import com.ibm.rational.common.ui.internal.CommonUIPlugin;
import com.ibm.rational.common.ui.internal.WorkbenchUtils;

import org.eclipse.jface.action.Action;
import org.eclipse.jface.resource.ImageDescriptor;
import org.eclipse.jface.viewers.ISelection;
import org.eclipse.jface.viewers.ISelectionChangedListener;
import org.eclipse.jface.viewers.IStructuredSelection;
import org.eclipse.jface.viewers.SelectionChangedEvent;
import org.eclipse.swt.widgets.Display;
import org.eclipse.ui.IWorkbenchPage;
import org.eclipse.ui.PartInitException;

public class PropertyAction extends Action implements ISelectionChangedListener{
    private IWorkbenchPage workbenchPage_;

    public PropertyAction(IWorkbenchPage workbenchPage){
        // The label comes from the message bundle, and the icon is loaded relative to
        // CommonUIPlugin's class.
        super(Messages.getString("PropertyAction.propertiesTitle"), ImageDescriptor.createFromFile(CommonUIPlugin.class, "properties.gif")); //$NON-NLS-1$

        workbenchPage_ = workbenchPage;
    }

    public void run(){
        try{
            // A PartInitException from the page branch is handled by the outer catch. Runnable.run
            // cannot throw that checked exception, so the fallback catches its own.
            if(workbenchPage_ != null)
                workbenchPage_.showView("org.eclipse.ui.views.PropertySheet");
            else
            Display.getDefault().syncExec(new Runnable(){
                public void run(){
                    try{
                        IWorkbenchPage page_ = WorkbenchUtils.getActiveWorkbenchPage();
                        page_.showView("org.eclipse.ui.views.PropertySheet");
                    }catch(PartInitException e){
                        CommonCorePlugin.getDefault().getExceptionHandler().handleException(e);
                    }
                    
                }
            });                
        }catch(PartInitException e){
            CommonCorePlugin.getDefault().getExceptionHandler().handleException(e);
        }
    }

	public void selectionChanged(SelectionChangedEvent e){
		ISelection selection = e.getSelection();
		// Any non-structured selection disables the action.
		if(!(selection instanceof IStructuredSelection)){
			setEnabled(false);
			return;
		}
		IStructuredSelection strucSelection = (IStructuredSelection) selection;
		// An empty selection or one with two or more items disables it, and exactly one item
		// enables it.
		setEnabled(strucSelection.size() == 1);
	}

}
