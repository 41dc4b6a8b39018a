package com.ibm.rational.dct.ui;

import java.lang.reflect.InvocationTargetException;

import org.eclipse.jface.dialogs.ProgressMonitorDialog;
import org.eclipse.jface.operation.IRunnableWithProgress;
import org.eclipse.swt.widgets.Display;
import org.eclipse.swt.widgets.Shell;

/**
 * Progress dialog for provider operations. Whether the user may cancel is fixed when the dialog is
 * made (an operation the provider cannot stop shows no usable Cancel button), and it can be
 * switched off from the running operation's own thread once the operation passes the point where
 * it can still be stopped.
 */
public class PTProgressMonitorDialog extends ProgressMonitorDialog
{
	private boolean cancelable_;

	public PTProgressMonitorDialog(Shell parent, boolean cancelable)
	{
		super(parent);
		cancelable_ = cancelable;
	}

	/**
	 * The cancelable argument is honoured only when the dialog was made cancelable.
	 */
	public void run(boolean fork, boolean cancelable, IRunnableWithProgress runnable)
		throws InvocationTargetException, InterruptedException
	{
		// Both flags must be true, so a dialog made non-cancelable never offers Cancel, whatever
		// the caller asks.
		super.run(fork, cancelable && cancelable_, runnable);
	}

	/**
	 * May be called from any thread; the button is changed on the UI thread.
	 */
	public void setCancelable(final boolean cancelable)
	{
		// The stored flag can only go from true to false; passing true later never makes it true
		// again.
		cancelable_ = cancelable_ && cancelable;
		// Before the shell exists, the default display is used.
		Display display = getShell() != null ? getShell().getDisplay() : Display.getDefault();
		display.syncExec(new Runnable() {
			public void run()
			{
				PTProgressMonitorDialog.super.setCancelable(cancelable);
			}
		});
	}
}
