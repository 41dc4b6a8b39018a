/*
 * Opens the column profile dialog for the view's current artifact type and, once it closes,
 * rebuilds the result view's columns and packs them.
 */
package com.ibm.rational.dct.ui.queryresult.actions;

import com.ibm.rational.common.ui.internal.WorkbenchUtils;
import com.ibm.rational.dct.ui.queryresult.ConfigColumnProfileDialog;
import com.ibm.rational.dct.ui.queryresult.QueryResultView;

import org.eclipse.jface.action.Action;
import org.eclipse.jface.resource.ImageDescriptor;
import org.eclipse.swt.widgets.Display;

public class ConfigColumnsAction extends Action {

	private QueryResultView view_;
	
	public ConfigColumnsAction(String string, ImageDescriptor imageDescriptor, QueryResultView queryResultView) {
		super(string, imageDescriptor);
		view_ = queryResultView;
	}

	/**
	 * @see org.eclipse.jface.action.IAction#run()
	 */
	public void run() 
	{
		// syncExec runs the dialog on the display thread and blocks the caller until it returns,
		// so the wait cursor set inside lasts for the whole dialog.
		Display.getDefault().syncExec(new Runnable(){

			public void run() {
				WorkbenchUtils.setWaitCursor();
				ConfigColumnProfileDialog d = new ConfigColumnProfileDialog(WorkbenchUtils.getDefaultShell(), view_.currentArtType_);
				d.open();
				
				// Because && binds tighter than ||, columns are rebuilt when the dialog was not
				// canceled, when it was canceled after Apply, or whenever an artifact type is set;
				// only a canceled, unapplied dialog with no artifact type skips the rebuild.
				if(!d.canceled() || d.canceled() && d.isApplied() || view_.currentArtType_ != null)
				{
					view_.constructColumns();
					view_.packColumns();
				}
				WorkbenchUtils.setArrowCursor();
			}
		});
	}	
}
