package com.ibm.rational.clearquest.ui.job;

import com.ibm.icu.text.MessageFormat;
import com.ibm.rational.clearquest.core.dctprovider.CQAction;
import com.ibm.rational.dct.core.form.TabPage;
import com.ibm.rational.dct.ui.ProblemTrackingUIPlugin;

import org.eclipse.core.runtime.IProgressMonitor;
import org.eclipse.core.runtime.IStatus;
import org.eclipse.swt.widgets.Display;
import org.eclipse.ui.progress.UIJob;

/**
 * This class will perform all work required to transform a requested CQ tab page into a dct tab page.
 * The work here is done in a SWT job so that it can be created from a non-display thread and later will 
 * be executed in a display thread.
 */
public class EditTabPageLoaderJob extends UIJob {

	/**
	 * Both fields stay null when the (Display, String) constructor is used. runInUIThread then
	 * throws on tabPage.
	 */
	CQAction action = null;
	TabPage tabPage = null;
	
	public EditTabPageLoaderJob(TabPage tabPage, CQAction act)
	{
		super(MessageFormat.format(ClearQuestUIBackgroundJobMessages.getString("TabPageLoader.name"), 
				new String[] {tabPage.getNotebookPage().getCaption().getName()}));
		action = act;
		this.tabPage = tabPage;
	}

	public EditTabPageLoaderJob(Display jobDisplay, String name)
	{
		super(jobDisplay, name);
	}
	
	/* (non-Javadoc)
	 * @see org.eclipse.ui.progress.UIJob#runInUIThread(org.eclipse.core.runtime.IProgressMonitor)
	 */
	public IStatus runInUIThread(IProgressMonitor monitor)
	{
        // update the monitor
        monitor.beginTask(MessageFormat.format(ClearQuestUIBackgroundJobMessages.getString("TabPageLoader.name"), 
				new String[] {tabPage.getNotebookPage().getCaption().getName()}), 1);

        // perform the edit
        try{
        	// Any exception from the edit becomes a status with code 1 and the exception as its
        	// cause. Code 0 means success, and severity is OK in both cases.
        	tabPage.edit(true);
        }catch(Exception ex){
        	return new FormLoadActionStatus(IStatus.OK, ProblemTrackingUIPlugin.getID(), 1, ex.getMessage(), ex);
        }
        
        monitor.done();
        return new FormLoadActionStatus(IStatus.OK, ProblemTrackingUIPlugin.getID(), 0, "", null);
	}
}
