/*
 * Registers the core and UI plug-in contributions, initializes the preferences and starts the core
 * plug-in loader. It then fires a location-change event at a fake location. The fake records each
 * argument of getArtifactType, so the list shows which types the login listener asked about.
 */
package com.ibm.rational.clearquest.testmanagement.ui.views.assetbrowser;

import static org.junit.jupiter.api.Assertions.assertEquals;

import com.ibm.rational.clearquest.testmanagement.TMTestSupport;
import com.ibm.rational.clearquest.testmanagement.ui.options.CQTMPreferenceInitializer;
import com.ibm.rational.dct.artifact.core.EclipsePluginLoader;
import com.ibm.rational.dct.artifact.core.ProviderLocation;
import com.ibm.rational.dct.core.util.ProviderLocationChangeDispatcher;
import com.ibm.rational.dct.core.util.ProviderLocationChangeEvent;
import com.ibm.rational.dct.ui.UITestSupport;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import org.junit.jupiter.api.Test;

/**
 * The test-management UI plug-in listens for logins, as its descriptor contributes to the
 * record-tracking core: a login asks the location whether it has test management, to open the
 * test asset browser.
 */
class ProviderLocationChangedEventHandlerTest {

	@Test
	void aLoginReachesTheAssetBrowsersListener() throws Exception {
		UITestSupport.contribute(EclipsePluginLoader.PLUGIN_ID);
		UITestSupport.contribute("com.ibm.rational.clearquest.testmanagement.ui");
		TMTestSupport.ui();
		new CQTMPreferenceInitializer().initializeDefaultPreferences();
		// Started after both contributions are registered, so the loader can see the UI plug-in's
		// listener.
		new EclipsePluginLoader().start(TMTestSupport.context(EclipsePluginLoader.PLUGIN_ID));
		List<Object> asked = new ArrayList<Object>();
		// The fake answers getArtifactType with null after recording the type name asked for.
		ProviderLocation location = UITestSupport.fake(ProviderLocation.class, Map.of("getArtifactType", a -> {
			asked.add(a[0]);
			return null;
		}));

		// Fires the event with code 1 for the fake location, through the dispatcher singleton.
		ProviderLocationChangeDispatcher.getInstance().fireProviderLocationChangedEvent(new ProviderLocationChangeEvent(1, location));

		// Exactly one query, for that one type.
		assertEquals(List.of("TMConfiguredTestCase"), asked);
	}
}
