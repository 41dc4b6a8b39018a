/*
 * Tests that LoginRunner reports a login that throws, and that it then keeps the login dialog. A
 * fake location's login throws IllegalStateException. A listener on the shared
 * ProviderOutputEventDispatcher collects ERROR messages while runLogin runs. The test expects
 * releaseLoginDialog to answer false and exactly one error text.
 */
package com.ibm.rational.dct.ui.actions;

import static com.ibm.rational.dct.ui.UITestSupport.*;
import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;

import com.ibm.rational.dct.artifact.core.AuthParameterList;
import com.ibm.rational.dct.artifact.core.Parameter;
import com.ibm.rational.dct.artifact.core.ProviderLocation;
import com.ibm.rational.dct.artifact.core.impl.ParameterImpl;
import com.ibm.rational.dct.core.util.IProviderOutputEventListener;
import com.ibm.rational.dct.core.util.ProviderOutputEvent;
import com.ibm.rational.dct.core.util.ProviderOutputEventDispatcher;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.function.Function;

import org.junit.jupiter.api.Test;

/** J03: the login the login dialog runs when OK is pressed. */
class LoginRunnerTest {

	@Test
	void aLoginThatFailsUnexpectedlyIsReportedAndKeepsTheDialogOpen() throws Exception {
		display();
		Parameter user = new ParameterImpl() {};
		user.setName("userid");
		user.setValue("joe");
		Map<String, Function<Object[], Object>> parmAnswers = new HashMap<>();
		// Only getUserIdParameter is answered; every other call on the parameter list gives null,
		// false or 0.
		parmAnswers.put("getUserIdParameter", a -> user);
		AuthParameterList parms = fake(AuthParameterList.class, parmAnswers);
		Map<String, Function<Object[], Object>> answers = new HashMap<>();
		answers.put("getName", a -> SERVER);
		answers.put("getProviderServer", a -> SERVER);
		// An unchecked exception rather than a ProviderException, so the login fails in a way that
		// is not a reported login result.
		answers.put("login", a -> { throw new IllegalStateException("connection lost"); });
		ProviderLocation location = fake(ProviderLocation.class, answers);
		List<String> errors = new ArrayList<>();
		IProviderOutputEventListener listener = event -> {
			// Only ERROR events are kept, so other output the runner emits does not disturb the
			// exact list compared below.
			if (event.getEventType() == ProviderOutputEvent.ERROR)
				errors.add(event.getMessage());
		};
		ProviderOutputEventDispatcher.getInstance().addProviderOutputEventListener(listener);
		LoginRunner runner = new LoginRunner(location, parms);
		try {
			runner.runLogin();
		} finally {
			// Removed in finally so the shared dispatcher keeps no reference to this test's list.
			ProviderOutputEventDispatcher.getInstance().removeProviderOutputEventListener(listener);
		}

		assertFalse(runner.releaseLoginDialog());
		// The reported text is the exception's toString: the class name, a colon and the message.
		assertEquals(List.of("java.lang.IllegalStateException: connection lost"), errors);
	}
}
