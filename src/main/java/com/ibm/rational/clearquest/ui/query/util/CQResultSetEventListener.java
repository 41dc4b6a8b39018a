/*
 * Shows a limit dialog each time the result-set limit dispatcher reports an event. getInstance
 * lazily builds one shared listener, and building it is what registers it with the dispatcher;
 * handleEvent then opens a dialog for the event on the display thread.
 */
package com.ibm.rational.clearquest.ui.query.util;

import com.ibm.rational.clearquest.ui.query.dialog.CQResultSetLimitDialog;
import com.ibm.rational.common.ui.internal.WorkbenchUtils;
import com.ibm.rational.dct.core.util.IResultSetEventListener;
import com.ibm.rational.dct.core.util.ResultSetLimitEvent;
import com.ibm.rational.dct.core.util.ResultSetLimitEventDispatcher;

import org.eclipse.swt.widgets.Display;

public class CQResultSetEventListener implements IResultSetEventListener
{
    private static CQResultSetEventListener instance ;
    
    private CQResultSetEventListener()
    {
        // Registration lives in the constructor, so it happens once, when getInstance first builds
        // the instance.
        ResultSetLimitEventDispatcher.getInstance().addListener(this);
    }
    
    public static CQResultSetEventListener getInstance()
    {
        if ( instance == null )
        {
            instance = new CQResultSetEventListener();
        }
        return instance;
    }

    /* (non-Javadoc)
     * @see com.ibm.rational.dct.core.util.IResultSetEventListener#handleEvent(com.ibm.rational.dct.core.util.ResultSetLimitEvent)
     */
    public void handleEvent(final ResultSetLimitEvent event)
    {
     	// syncExec runs the dialog code on the UI thread, and the reporting thread waits until run
     	// returns.
     	Display.getDefault().syncExec(new Runnable(){
			public void run()
			{
				CQResultSetLimitDialog dialog = new CQResultSetLimitDialog( 
						WorkbenchUtils.getDefaultShell(),
						event);
				dialog.open();
			}
		});
    }


}
