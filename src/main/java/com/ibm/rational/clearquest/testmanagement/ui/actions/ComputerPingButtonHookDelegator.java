/*
 * Pings the host named in the record's "Address" field and shows the reply time, or that the host
 * is unreachable, in an information dialog on the UI thread. The hook returns an empty string
 * whether or not the host answers; only a failure to read the field returns a formatted error
 * message.
 */
package com.ibm.rational.clearquest.testmanagement.ui.actions;

import com.ibm.rational.clearquest.testmanagement.services.ServicesPlugin;
import com.ibm.rational.clearquest.testmanagement.services.common.Message;
import com.ibm.rational.clearquest.testmanagement.services.common.Ping;
import com.ibm.rational.clearquest.testmanagement.services.exception.ExceptionMessageMaker;
import com.ibm.rational.clearquest.ui.HookDelegator;
import com.ibm.rational.dct.core.widget.ActionGuiWidget;
import com.rational.clearquest.cqjni.CQEntity;
import com.rational.clearquest.cqjni.CQException;

import org.eclipse.jface.dialogs.MessageDialog;

public class ComputerPingButtonHookDelegator implements HookDelegator {

	/**
	 * Kept as a field rather than a local so the anonymous Runnable can read it after it is
	 * reassigned below; each call overwrites it.
	 */
	String message = ""; //$NON-NLS-1$

	/* (non-Javadoc)
	 * @see com.ibm.rational.clearquest.ui.HookDelegator#runHook(com.rational.clearquest.cqjni.CQEntity, java.lang.String, com.ibm.rational.dct.core.widget.ActionGuiWidget)
	 */
	public String runHook(/* in */ CQEntity cqEnt,
						  /* in */ String sHookType,
						  /* in */ ActionGuiWidget cqGuiWidgetObj) {
		try {
			String host = cqEnt.GetFieldStringValue("Address"); //$NON-NLS-1$
			Ping pingHost = new Ping();
			// A value above -1 is shown as the reply time in milliseconds. For example, 12.0 gives
			// the response text, then "12.0", then the milliseconds text; any other value reports
			// the host as unreachable.
			float timeout = pingHost.getTimeout(host);

	        // Display a message
			if(timeout > -1){
				message = Messages.getString("ComputerPingButtonHookDelegator.PingResponse") + timeout; //$NON-NLS-1$
				message += Messages.getString("ComputerPingButtonHookDelegator.milliseconds"); //$NON-NLS-1$
			}else{
				message = Messages.getString("ComputerPingButtonHookDelegator.host") + host +
				          Messages.getString("ComputerPingButtonHookDelegator.isUnreachable"); //$NON-NLS-1$
			}
			  final String title = Messages.getString("ComputerPingButtonHookDelegator.PingResultFor") + host; //$NON-NLS-1$
			  // syncExec waits for the dialog code to run on the UI thread, and because the
			  // information dialog is modal, the hook does not return until the user closes it.
			  ServicesPlugin.getShell().getDisplay().syncExec( new Runnable() { public void run() {
				  MessageDialog.openInformation( ServicesPlugin.getShell(), title, message ); }
			  });
		}
		catch (CQException cqErr) {
			String errMessage = ExceptionMessageMaker.makeMessageLogError(cqErr);
			return Message.fmt( Messages.getString("CQTMBrowseHookDelegator.unable.to.retrieve.cqentity"), errMessage); //$NON-NLS-1$
		}
		return ""; //$NON-NLS-1$
	}
}
