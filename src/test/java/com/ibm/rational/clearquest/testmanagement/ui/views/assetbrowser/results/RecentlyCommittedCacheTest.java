/*
 * Puts one entry for a logged-in location into the singleton cache, runs the logout cleanup and
 * checks that the same lookup now finds nothing.
 */
package com.ibm.rational.clearquest.testmanagement.ui.views.assetbrowser.results;

import static org.junit.jupiter.api.Assertions.assertNull;

import com.ibm.rational.clearquest.testmanagement.TMTestSupport;
import com.ibm.rational.dct.artifact.core.ProviderLocation;

import org.junit.jupiter.api.Test;

/** The recently committed results of a location are forgotten when it logs out. */
class RecentlyCommittedCacheTest {

	@Test
	void logoutForgetsTheCachedItemProviders() throws Exception {
		ProviderLocation location = TMTestSupport.login();
		RecentlyCommittedCache cache = RecentlyCommittedCache.getInstance();
		// Any object serves as the item provider; only its presence is checked.
		cache.addTransientItemProviderToCache(location, "33554433", new Object());

		cache.cleanupOnLogout(location);

		assertNull(cache.getTransientItemProviderFromCache(location, "33554433"));
	}
}
