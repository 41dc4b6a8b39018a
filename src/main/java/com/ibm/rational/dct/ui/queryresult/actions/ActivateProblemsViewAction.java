/*
 * Opens the workbench property sheet if it is not open in the active page, or brings it to the
 * front if it is. The constructor stores the result view, but run works only with the active page.
 */
package com.ibm.rational.dct.ui.queryresult.actions;

import com.ibm.rational.dct.ui.ProblemTrackingUIPlugin;
import com.ibm.rational.dct.ui.queryresult.QueryResultView;

import org.eclipse.jface.action.Action;
import org.eclipse.jface.resource.ImageDescriptor;
import org.eclipse.ui.IPageLayout;
import org.eclipse.ui.IWorkbenchPage;
import org.eclipse.ui.IWorkbenchPart;
import org.eclipse.ui.PartInitException;
import org.eclipse.ui.views.properties.PropertySheet;

public class ActivateProblemsViewAction extends Action{
	private QueryResultView view_;
	
	public ActivateProblemsViewAction(String string, ImageDescriptor imageDescriptor, QueryResultView queryResultView)
	{
		super(string, imageDescriptor);
		view_ = queryResultView;
	}
	/*
	 * @see org.eclipse.jface.action.IAction#run()
	 */
	public void run() {
		IWorkbenchPage page= ProblemTrackingUIPlugin.getActivePage();
		// findView returns null when the property sheet is not open in this page, and that case
		// takes the showView branch.
		PropertySheet propertySheet= (PropertySheet)page.findView(IPageLayout.ID_PROP_SHEET);
		if (propertySheet == null){
			IWorkbenchPart part = page.getActivePart();
			try {
				propertySheet= (PropertySheet) page.showView(IPageLayout.ID_PROP_SHEET);
			} catch (PartInitException e) {
				// If the view cannot be created, the action ends quietly and reports nothing.
				return;
			}
		} else {
			page.bringToTop(propertySheet);
		}
	}
}
