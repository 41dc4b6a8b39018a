/*
 * Checks the path of a handled exception from CommonExceptionHandler through the display listeners
 * into ExceptionDisplayDialog. A listener collects events from the ExceptionDisplayNotifier
 * singleton while the handler runs. The single event it receives supplies the throwable, title,
 * message and stack-trace flag for a non-blocking dialog under a new Shell. The test then checks
 * that dialog's title and its first Text control, which findText reaches by walking the widget
 * tree depth first.
 */
package com.ibm.rational.common.ui.internal.dialogs;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertNotNull;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.net.UnknownHostException;
import java.util.ArrayList;
import java.util.List;

import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Control;
import org.eclipse.swt.widgets.Display;
import org.eclipse.swt.widgets.Shell;
import org.eclipse.swt.widgets.Text;
import org.junit.jupiter.api.Test;

import com.ibm.rational.common.core.internal.CommonExceptionHandler;
import com.ibm.rational.common.core.internal.ExceptionDisplayEvent;
import com.ibm.rational.common.core.internal.ExceptionDisplayNotifier;
import com.ibm.rational.common.core.internal.IExceptionDisplayListener;

class ExceptionDisplayTest {

	@Test
	void handledExceptionReachesTheListenersAndShowsInTheDialog() {
		final List<ExceptionDisplayEvent> events = new ArrayList<>();
		IExceptionDisplayListener listener = events::add;
		ExceptionDisplayNotifier.getInstance().addListener(listener);
		try {
			new CommonExceptionHandler().handleException(new UnknownHostException("dbserver"));
		} finally {
			// Removed in finally because the notifier is a shared singleton, and a listener left
			// registered would keep collecting events from later tests.
			ExceptionDisplayNotifier.getInstance().removeListener(listener);
		}
		assertEquals(1, events.size());
		ExceptionDisplayEvent event = events.get(0);
		assertEquals("Unknown Host", event.getTitle());

		Display display = Display.getDefault();
		Shell parent = new Shell(display);
		ExceptionDisplayDialog dialog = new ExceptionDisplayDialog(parent, event.getThrowable(), event.getTitle(),
				event.getMessage(), event.shouldShowStackTrace());
		// Without this, open() would run the event loop until the dialog closed, and the
		// assertions below would not run while it is shown.
		dialog.setBlockOnOpen(false);
		dialog.open();
		try {
			assertEquals("Unknown Host", dialog.getShell().getText());
			Text trace = findText(dialog.getShell());
			assertNotNull(trace);
			assertTrue(trace.getText().contains("java.net.UnknownHostException: dbserver"));
		} finally {
			// The dialog is closed before its parent shell is disposed, whether or not the
			// assertions passed.
			dialog.close();
			parent.dispose();
		}
	}

	/**
	 * Depth-first search in child order: a child is tested itself before its descendants, the
	 * first Text met is returned, and null means the tree under composite holds none.
	 */
	private static Text findText(Composite composite) {
		for (Control child : composite.getChildren()) {
			if (child instanceof Text) {
				return (Text) child;
			}
			if (child instanceof Composite) {
				Text text = findText((Composite) child);
				if (text != null) {
					return text;
				}
			}
		}
		return null;
	}
}
