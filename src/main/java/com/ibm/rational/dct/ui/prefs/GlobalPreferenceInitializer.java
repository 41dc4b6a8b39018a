/*
 * Eclipse preference-initializer hook that registers the global preference defaults through
 * GlobalPreferencesUtil.
 */
package com.ibm.rational.dct.ui.prefs;

import org.eclipse.core.runtime.preferences.AbstractPreferenceInitializer;

public class GlobalPreferenceInitializer extends AbstractPreferenceInitializer {
	@Override
	public void initializeDefaultPreferences() {
		GlobalPreferencesUtil.setDefaultPreferences();
	}
}
