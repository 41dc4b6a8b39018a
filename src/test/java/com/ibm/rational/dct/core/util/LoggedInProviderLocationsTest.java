/*
 * Checks that a location announced twice with event type 1 and then once with type 3 is absent
 * from LoggedInProviderLocations, both in the full list and under its provider's name. Dynamic
 * proxies stand in for the provider and the location.
 */
package com.ibm.rational.dct.core.util;

import static org.junit.jupiter.api.Assertions.*;

import com.ibm.rational.dct.artifact.core.Provider;
import com.ibm.rational.dct.artifact.core.ProviderLocation;

import java.lang.reflect.Proxy;

import org.junit.jupiter.api.Test;

/**
 * The logged-in connections the login, logout and creation menus offer.
 */
class LoggedInProviderLocationsTest {

	/**
	 * Proxy for one interface: equals compares identity, hashCode is the identity hash, and every
	 * other method returns answer regardless of its arguments, so the provider's getName and the
	 * location's getProvider both resolve.
	 */
	private static Object proxy(Class type, Object answer) {
		return Proxy.newProxyInstance(type.getClassLoader(), new Class[] {type},
				(self, method, args) -> method.getName().equals("equals") ? Boolean.valueOf(self == args[0])
						: method.getName().equals("hashCode") ? Integer.valueOf(System.identityHashCode(self))
						: answer);
	}

	@Test
	void locationAnnouncedTwiceIsGoneAfterLogout() {
		Provider provider = (Provider) proxy(Provider.class, "Test Repository");
		ProviderLocation location = (ProviderLocation) proxy(ProviderLocation.class, provider);
		LoggedInProviderLocations locations = LoggedInProviderLocations.getInstance();

		locations.providerLocationChanged(new ProviderLocationChangeEvent(1, location));
		locations.providerLocationChanged(new ProviderLocationChangeEvent(1, location));
		// Announced twice but removed once: the location must still be gone, so the repeated
		// announcement may not leave a second entry behind.
		locations.providerLocationChanged(new ProviderLocationChangeEvent(3, location));

		assertFalse(locations.getAllProviderLocations().contains(location));
		assertFalse(locations.getProviderLocations("Test Repository").contains(location));
	}
}
