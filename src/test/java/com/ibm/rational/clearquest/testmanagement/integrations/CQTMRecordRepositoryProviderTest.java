/*
 * Builds the records section in a managed form, disposes its shell, then fires a location change
 * and checks that no runtime exception reaches the display. The display's own handler is put back
 * in the finally block, so later tests on the same display see it unchanged.
 */
package com.ibm.rational.clearquest.testmanagement.integrations;

import static org.junit.jupiter.api.Assertions.assertEquals;

import com.ibm.rational.clearquest.testmanagement.TMTestSupport;
import com.ibm.rational.dct.artifact.core.ProviderLocation;
import com.ibm.rational.dct.core.util.ProviderLocationChangeDispatcher;
import com.ibm.rational.dct.core.util.ProviderLocationChangeEvent;
import com.ibm.rational.dct.ui.UITestSupport;

import java.util.ArrayList;
import java.util.List;
import java.util.function.Consumer;

import org.eclipse.swt.widgets.Display;
import org.eclipse.swt.widgets.Shell;
import org.eclipse.ui.forms.ManagedForm;
import org.junit.jupiter.api.Test;

/** The records section of a closed test log viewer no longer listens to logins. */
class CQTMRecordRepositoryProviderTest {

	@Test
	void aLoginAfterTheSectionIsDisposedTouchesNoWidget() throws Exception {
		ProviderLocation location = TMTestSupport.registeredLogin();
		Display display = UITestSupport.display();
		Shell shell = new Shell(display);
		ManagedForm form = new ManagedForm(shell);
		new CQTMRecordRepositoryProvider().createContent(form, form.getForm().getBody());
		shell.dispose();
		List<Throwable> errors = new ArrayList<>();
		Consumer<RuntimeException> handler = display.getRuntimeExceptionHandler();
		// Collects exceptions instead of letting the display handle them, so an access to a
		// disposed widget during the event shows up in the list.
		display.setRuntimeExceptionHandler(errors::add);
		try {
			ProviderLocationChangeDispatcher.getInstance().fireProviderLocationChangedEvent(new ProviderLocationChangeEvent(1, location));
		} finally {
			display.setRuntimeExceptionHandler(handler);
		}
		// An empty list means no listener of the section threw while handling the event.
		assertEquals(List.of(), errors);
	}
}
