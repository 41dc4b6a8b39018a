package com.ibm.rational.common.ui.internal.dialogs;

import org.eclipse.jface.dialogs.IDialogConstants;
import org.eclipse.jface.dialogs.MessageDialog;
import org.eclipse.jface.window.Window;
import org.eclipse.swt.SWT;
import org.eclipse.swt.widgets.Display;
import org.eclipse.swt.widgets.Shell;

/**
 * Opens dialogs and message boxes on the UI thread, so callers may be on any thread. Each method
 * returns when the dialog is closed, except <code>openNonBlockingError</code>.
 */
public class Dialogs {

	private Dialogs() {
	}

	/**
	 * A null or disposed shell falls back to the default display, while the dialog still gets the
	 * shell as given for its parent.
	 */
	private static Display getDisplay(Shell shell) {
		if (shell != null && !shell.isDisposed()) {
			return shell.getDisplay();
		}
		return Display.getDefault();
	}

	private static void syncExec(Shell shell, Runnable runnable) {
		Display display = getDisplay(shell);
		// On the UI thread the runnable runs inline; any other thread blocks until the dialog has
		// closed.
		if (display.getThread() == Thread.currentThread()) {
			runnable.run();
		} else {
			display.syncExec(runnable);
		}
	}

	/**
	 * Opens the window (dialog, wizard dialog...) and waits until it is closed.
	 *
	 * @param shell the shell whose display runs the window
	 * @return the window's return code
	 */
	public static int openDialog(Shell shell, final Window window) {
		final int[] result = new int[] { Window.CANCEL };
		syncExec(shell, new Runnable() {
			public void run() {
				// open() waits only when blocking is set, so this is forced to make the return
				// code the final one.
				window.setBlockOnOpen(true);
				result[0] = window.open();
			}
		});
		return result[0];
	}

	/**
	 * Shows an error message.
	 */
	public static void openError(final Shell shell, final String title, final String message) {
		syncExec(shell, new Runnable() {
			public void run() {
				MessageDialog.openError(shell, title, message);
			}
		});
	}

	/**
	 * Shows an error message with the details (stack trace) of the throwable.
	 */
	public static void openError(final Shell shell, final String title, final String message,
			final Throwable throwable) {
		// Without a throwable there are no details to show, so a plain error box is used.
		if (throwable == null) {
			openError(shell, title, message);
			return;
		}
		syncExec(shell, new Runnable() {
			public void run() {
				// The dialog's shell and label take no null text.
				new ExceptionDisplayDialog(shell, throwable, title == null ? "" : title, //$NON-NLS-1$
						message == null ? "" : message, true).open(); //$NON-NLS-1$
			}
		});
	}

	/**
	 * Shows a warning message.
	 */
	public static void openWarning(final Shell shell, final String title, final String message) {
		syncExec(shell, new Runnable() {
			public void run() {
				MessageDialog.openWarning(shell, title, message);
			}
		});
	}

	/**
	 * Shows an information message.
	 */
	public static void openInformation(final Shell shell, final String title, final String message) {
		syncExec(shell, new Runnable() {
			public void run() {
				MessageDialog.openInformation(shell, title, message);
			}
		});
	}

	/**
	 * Shows an error message in a modeless box and returns at once.
	 */
	public static void openNonBlockingError(final Shell shell, final String title, final String message) {
		// asyncExec returns at once, even on the UI thread, so the caller never waits for the box.
		getDisplay(shell).asyncExec(new Runnable() {
			public void run() {
				MessageDialog dialog = new MessageDialog(shell, title, null, message,
						MessageDialog.ERROR, new String[] { IDialogConstants.OK_LABEL }, 0) {
					// All modal bits are cleared and MODELESS is added, so the box does not block
					// input to other windows.
					protected void setShellStyle(int newShellStyle) {
						super.setShellStyle(newShellStyle & ~(SWT.APPLICATION_MODAL
								| SWT.PRIMARY_MODAL | SWT.SYSTEM_MODAL)
								| SWT.MODELESS);
					}
				};
				dialog.setBlockOnOpen(false);
				dialog.open();
			}
		});
	}
}
