package com.ibm.rational.common.ui.internal;

import org.eclipse.swt.SWT;
import org.eclipse.swt.graphics.Cursor;
import org.eclipse.swt.widgets.Display;
import org.eclipse.swt.widgets.Shell;
import org.eclipse.ui.IWorkbench;
import org.eclipse.ui.IWorkbenchPage;
import org.eclipse.ui.IWorkbenchWindow;
import org.eclipse.ui.PlatformUI;

/**
 * Workbench access shared by the plug-ins: the default shell, the active window and page, and the
 * busy cursor. Every method may be called from any thread; the work is done on the UI thread.
 */
public class WorkbenchUtils {

	private WorkbenchUtils() {
	}

	/**
	 * Returns the display of the workbench, or the default display when no workbench runs.
	 */
	private static Display getDisplay() {
		if (PlatformUI.isWorkbenchRunning()) {
			return PlatformUI.getWorkbench().getDisplay();
		}
		return Display.getDefault();
	}

	/**
	 * Runs the runnable on the UI thread and waits for it.
	 */
	private static void syncExec(Display display, Runnable runnable) {
		// On the UI thread the runnable runs directly; any other thread blocks until the UI thread
		// has run it, so this deadlocks if the UI thread is itself waiting on the caller.
		if (display.getThread() == Thread.currentThread()) {
			runnable.run();
		} else {
			display.syncExec(runnable);
		}
	}

	/**
	 * Returns the active workbench window, or the first window when none is active (e.g. while a
	 * dialog has the focus), or null without a workbench.
	 */
	public static IWorkbenchWindow getActiveWorkbenchWindow() {
		// PlatformUI.getWorkbench() throws when no workbench has been created, so the running
		// check has to come first.
		if (!PlatformUI.isWorkbenchRunning()) {
			return null;
		}
		final IWorkbench workbench = PlatformUI.getWorkbench();
		// A one-element array lets the anonymous runnable hand its result back, since captured
		// locals must be final.
		final IWorkbenchWindow[] result = new IWorkbenchWindow[1];
		syncExec(workbench.getDisplay(), new Runnable() {
			public void run() {
				result[0] = workbench.getActiveWorkbenchWindow();
				// No window is active while, for example, a dialog has the focus, so the first
				// window is used instead.
				if (result[0] == null && workbench.getWorkbenchWindowCount() > 0) {
					result[0] = workbench.getWorkbenchWindows()[0];
				}
			}
		});
		return result[0];
	}

	/**
	 * Returns the active page of the active workbench window, or null.
	 */
	public static IWorkbenchPage getActiveWorkbenchPage() {
		IWorkbenchWindow window = getActiveWorkbenchWindow();
		return window == null ? null : window.getActivePage();
	}

	/**
	 * Returns the shell to parent dialogs on: the active workbench window's shell, else the
	 * display's active shell, else a shell of the display.
	 */
	public static Shell getDefaultShell() {
		final Display display = getDisplay();
		final Shell[] result = new Shell[1];
		syncExec(display, new Runnable() {
			public void run() {
				// The running check is repeated on the UI thread because it is the first access to
				// the workbench here.
				if (PlatformUI.isWorkbenchRunning()) {
					IWorkbenchWindow window = PlatformUI.getWorkbench().getActiveWorkbenchWindow();
					if (window == null && PlatformUI.getWorkbench().getWorkbenchWindowCount() > 0) {
						window = PlatformUI.getWorkbench().getWorkbenchWindows()[0];
					}
					// A disposed window shell is skipped, and the display's shells are used
					// instead.
					if (window != null && window.getShell() != null && !window.getShell().isDisposed()) {
						result[0] = window.getShell();
						return;
					}
				}
				result[0] = display.getActiveShell();
				if (result[0] == null) {
					Shell[] shells = display.getShells();
					// With no shell at all, a new one is created, so the result is never null.
					result[0] = shells.length > 0 ? shells[0] : new Shell(display);
				}
			}
		});
		return result[0];
	}

	/**
	 * Shows the busy cursor on the default shell.
	 */
	public static void setWaitCursor() {
		setWaitCursor(getDefaultShell());
	}

	/**
	 * Shows the busy cursor on the given shell.
	 */
	public static void setWaitCursor(final Shell shell) {
		setCursor(shell, SWT.CURSOR_WAIT);
	}

	/**
	 * Shows the arrow cursor on the default shell.
	 */
	public static void setArrowCursor() {
		setArrowCursor(getDefaultShell());
	}

	/**
	 * Shows the arrow cursor on the given shell.
	 */
	public static void setArrowCursor(final Shell shell) {
		setCursor(shell, SWT.CURSOR_ARROW);
	}

	/**
	 * Puts the shell back to its normal cursor (the arrow).
	 */
	public static void returnToArrowCursor(final Shell shell) {
		setArrowCursor(shell);
	}

	private static void setCursor(final Shell shell, final int cursorId) {
		// A null or disposed shell makes this a no-op.
		if (shell == null || shell.isDisposed()) {
			return;
		}
		syncExec(shell.getDisplay(), new Runnable() {
			public void run() {
				// The shell can be disposed between the first check and the time the UI thread
				// runs this.
				if (!shell.isDisposed()) {
					// System cursors belong to the display and need no disposal.
					Cursor cursor = shell.getDisplay().getSystemCursor(cursorId);
					shell.setCursor(cursor);
				}
			}
		});
	}
}
