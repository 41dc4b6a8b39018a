package com.ibm.rational.common.ui.internal;

import org.eclipse.swt.widgets.Display;
import org.eclipse.ui.PlatformUI;
import org.eclipse.ui.plugin.AbstractUIPlugin;
import org.osgi.framework.BundleContext;

import com.ibm.rational.common.core.internal.ExceptionDisplayEvent;
import com.ibm.rational.common.core.internal.ExceptionDisplayNotifier;
import com.ibm.rational.common.core.internal.IExceptionDisplayListener;
import com.ibm.rational.common.ui.internal.dialogs.ExceptionDisplayDialog;

/**
 * The plug-in class of the common UI plug-in. While it runs, the exceptions handled by the common
 * exception handler are shown in an <code>ExceptionDisplayDialog</code>. Its package also holds
 * the plug-in's shared icons.
 */
public class CommonUIPlugin extends AbstractUIPlugin {

	public static final String PLUGIN_ID = "com.ibm.rational.common.ui"; //$NON-NLS-1$

	private static CommonUIPlugin plugin_;

	/**
	 * Opens the exception dialog on the UI thread for each exception display event.
	 */
	private final IExceptionDisplayListener exceptionDisplayListener_ = new IExceptionDisplayListener() {
		public void displayEvent(final ExceptionDisplayEvent evt) {
			// Events before the workbench runs or after it closes are dropped, as there is no
			// display to show a dialog on.
			if (evt == null || !PlatformUI.isWorkbenchRunning()) {
				return;
			}
			Display display = PlatformUI.getWorkbench().getDisplay();
			if (display.isDisposed()) {
				return;
			}
			// The event may come from any thread. The dialog is opened later on the UI thread, so
			// the caller is not blocked.
			display.asyncExec(new Runnable() {
				public void run() {
					new ExceptionDisplayDialog(WorkbenchUtils.getDefaultShell(), evt.getThrowable(),
							evt.getTitle(), evt.getMessage(), evt.shouldShowStackTrace()).open();
				}
			});
		}
	};

	public CommonUIPlugin() {
		// Set when the platform creates the plug-in. getDefault returns null before that and after
		// stop.
		plugin_ = this;
	}

	public static CommonUIPlugin getDefault() {
		return plugin_;
	}

	public void start(BundleContext context) throws Exception {
		super.start(context);
		ExceptionDisplayNotifier.getInstance().addListener(exceptionDisplayListener_);
	}

	public void stop(BundleContext context) throws Exception {
		// Removed before the superclass stops, so no further dialog is queued for a stopping
		// plug-in.
		ExceptionDisplayNotifier.getInstance().removeListener(exceptionDisplayListener_);
		super.stop(context);
		plugin_ = null;
	}
}
