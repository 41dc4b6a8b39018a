package com.ibm.rational.dct.ui;

import com.ibm.rational.dct.artifact.core.ProviderLocation;
import com.ibm.rational.dct.core.util.IProviderLocationChangeListener;
import com.ibm.rational.dct.core.util.ProviderLocationChangeDispatcher;
import com.ibm.rational.dct.core.util.ProviderLocationChangeEvent;

import org.eclipse.jface.dialogs.Dialog;
import org.eclipse.swt.SWT;
import org.eclipse.swt.widgets.Shell;

/**
 * Base of the dialogs that work on records or queries of one provider location. The dialog does
 * not block the workbench, but open() still waits until it is closed. When its location is logged
 * out (or all transient dialogs are dismissed: a post-logout event without a location), or when
 * the view it works for closes, the dialog is closed by force; callers learn that from
 * forceClose().
 */
public abstract class NonModalDialog extends Dialog implements IProviderLocationChangeListener, ViewPartCloseEventListener
{
	protected ProviderLocation providerLocation;

	/** Set by subclasses when the user gave up logging in again during the dialog's work. */
	protected boolean loginFailure = false;

	private boolean forceClose_ = false;

	public NonModalDialog(Shell shell)
	{
		this(shell, null);
	}

	public NonModalDialog(Shell shell, ProviderLocation location)
	{
		super(shell);
		providerLocation = location;
		// MODELESS keeps the workbench usable while the dialog is up; setBlockOnOpen(true) still
		// makes open() return only once the dialog has closed.
		setShellStyle(SWT.DIALOG_TRIM | SWT.RESIZE | SWT.MODELESS);
		setBlockOnOpen(true);
	}

	/**
	 * True when the dialog was closed by a logout or a view close rather than by the user.
	 */
	public boolean forceClose()
	{
		return forceClose_;
	}

	public boolean loginFailure()
	{
		return loginFailure;
	}

	public int providerLocationChanged(ProviderLocationChangeEvent event)
	{
		// A post-logout event without a location dismisses every such dialog. One with a location
		// closes only the dialog holding that same location object, compared by identity rather
		// than by name.
		if (event.getEventType() == ProviderLocationChangeEvent.POST_LOGOUT_EVENT
				&& (event.getProviderLocation() == null || event.getProviderLocation() == providerLocation))
		{
			closeByForce();
		}
		return ProviderLocationChangeDispatcher.CONTINUE_EXECUTION;
	}

	public void cleanupOnLogout(ProviderLocation location)
	{
	}

	/**
	 * A dialog without a location of its own works for the view that closed.
	 */
	public void handleViewPartCloseEvent(ViewPartCloseEvent event)
	{
		if (providerLocation == null || event.getProviderLocation() == providerLocation)
		{
			closeByForce();
		}
	}

	/**
	 * Closes the dialog; subclasses also give back what the dialog holds on the provider.
	 */
	public void releaseDialog()
	{
		close();
	}

	/**
	 * Called when the dialog is closed by force; by default the same as releasing it.
	 */
	protected void cancelDialogForLogoutEvent()
	{
		releaseDialog();
	}

	private void closeByForce()
	{
		Shell shell = getShell();
		// Once the shell is gone there is nothing to close, and forceClose() stays false for a
		// dialog that never opened or was already closed.
		if (shell == null || shell.isDisposed())
		{
			return;
		}
		forceClose_ = true;
		// Both registrations are dropped before closing, so later events no longer reach this
		// dialog. The plug-in walks a copy of its listener list, so removing during its own event
		// is allowed.
		ProviderLocationChangeDispatcher.getInstance().removeProviderLocationChangeListener(this);
		ProblemTrackingUIPlugin.getDefault().removeViewPartCloseEventListener(this);
		// Events may arrive off the UI thread; syncExec runs the close on the display thread and
		// waits for it.
		shell.getDisplay().syncExec(new Runnable() {
			public void run()
			{
				cancelDialogForLogoutEvent();
			}
		});
	}
}
