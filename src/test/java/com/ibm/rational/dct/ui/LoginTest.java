/*
 * Tests that Login.getAuthentication logs in with a password saved for the user. The settings root
 * of MetadataLocation is pointed at a temporary directory through reflection, and a login and
 * password for user joe are saved there. Fake Authentication, Provider and ProviderLocation
 * objects built with UITestSupport.fake answer only the calls the login path needs. The location's
 * login answer records the user and password it receives and returns reason code 0. The test then
 * checks that both values came from the saved data.
 */
package com.ibm.rational.dct.ui;

import static com.ibm.rational.dct.ui.UITestSupport.*;
import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertSame;

import com.ibm.rational.dct.artifact.core.ActionResult;
import com.ibm.rational.dct.artifact.core.AuthParameterList;
import com.ibm.rational.dct.artifact.core.Authentication;
import com.ibm.rational.dct.artifact.core.CoreFactory;
import com.ibm.rational.dct.artifact.core.Parameter;
import com.ibm.rational.dct.artifact.core.Provider;
import com.ibm.rational.dct.artifact.core.ProviderException;
import com.ibm.rational.dct.artifact.core.ProviderLocation;
import com.ibm.rational.dct.artifact.core.impl.AuthParameterListImpl;
import com.ibm.rational.dct.artifact.core.impl.ParameterImpl;
import com.ibm.rational.dct.core.internal.settings.MetadataLocation;
import com.ibm.rational.dct.core.internal.settings.SavedSelection;

import java.lang.reflect.Field;
import java.nio.file.Path;
import java.util.HashMap;
import java.util.Map;
import java.util.function.Function;

import org.eclipse.emf.common.util.BasicEList;
import org.eclipse.emf.common.util.EList;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

/**
 * The login callback providers call when a location needs credentials.
 */
class LoginTest {

	private static Parameter parameter(String name) throws ProviderException {
		// The anonymous subclass makes ParameterImpl concrete; the value starts empty, so any
		// value seen later was filled in by the login code.
		Parameter parameter = new ParameterImpl() {};
		parameter.setName(name);
		parameter.setValue("");
		return parameter;
	}

	/** The provider's login parameters: user id and password. */
	private static AuthParameterList authParms() throws ProviderException {
		Parameter user = parameter("userid");
		Parameter password = parameter("password");
		EList list = new BasicEList();
		list.add(user);
		list.add(password);
		// getParameterList and getPasswordParameter return the locals, and setPasswordParameter
		// ignores its argument, so the password parameter stays the same object.
		// prefillAuthenticationInfo copies only the login name, which leaves the password for the
		// login code to fill.
		AuthParameterListImpl parms = new AuthParameterListImpl() {
			public EList getParameterList() { return list; }
			public Parameter getPasswordParameter() { return password; }
			public void setPasswordParameter(Parameter value) { }
			public void prefillAuthenticationInfo(Authentication authentication) throws ProviderException {
				user.setValue(authentication.getLoginName());
			}
		};
		// Set through the inherited setter, since getUserIdParameter is not overridden above.
		parms.setUserIdParameter(user);
		return parms;
	}

	@Test
	void logsInWithThePasswordSavedForTheUserWithoutAsking(@TempDir Path settings) throws Exception {
		display();
		// Rewrites the private static settings root so saved logins land in the temporary
		// directory, with a trailing separator appended.
		Field root = MetadataLocation.class.getDeclaredField("pluginRootPath_");
		root.setAccessible(true);
		root.set(null, settings.toString() + "/");
		// The login is saved before its password, under the same provider, server and user keys
		// the fakes report later.
		SavedSelection.getInstance().saveLoginForProviderTypeName(PROVIDER, SERVER, "joe", SERVER, "0");
		SavedSelection.getInstance().savePassword(PROVIDER, SERVER, "joe", "secret");

		Map<String, Function<Object[], Object>> authAnswers = new HashMap<>();
		authAnswers.put("getLoginName", a -> "joe");
		Authentication authentication = fake(Authentication.class, authAnswers);
		String[] loggedInWith = new String[1];
		Map<String, Function<Object[], Object>> providerAnswers = new HashMap<>();
		providerAnswers.put("getName", a -> PROVIDER);
		// The checked ProviderException is wrapped because a Function cannot throw it.
		providerAnswers.put("createAuthenticationParms", a -> {
			try { return authParms(); } catch (ProviderException e) { throw new IllegalStateException(e); }
		});
		Provider provider = fake(Provider.class, providerAnswers);
		Map<String, Function<Object[], Object>> locationAnswers = new HashMap<>();
		locationAnswers.put("getName", a -> SERVER);
		locationAnswers.put("getProviderServer", a -> SERVER);
		locationAnswers.put("getProvider", a -> provider);
		locationAnswers.put("getAuthentication", a -> authentication);
		// Records what login receives as user/password, for example joe/secret, and answers with
		// reason code 0.
		locationAnswers.put("login", a -> {
			AuthParameterList parms = (AuthParameterList) a[0];
			loggedInWith[0] = parms.getUserIdParameter().getValue() + "/" + parms.getPasswordParameter().getValue();
			ActionResult result = CoreFactory.eINSTANCE.createActionResult();
			result.setReasonCode(0);
			return result;
		});
		ProviderLocation location = fake(ProviderLocation.class, locationAnswers);

		// The call must return the location's own Authentication object, and the recorded login
		// must show joe with the saved password secret.
		assertSame(authentication, new Login().getAuthentication(location));
		assertEquals("joe/secret", loggedInWith[0]);
	}
}
