/*
 * Registers this UI plugin's default preference values when the runtime asks for them, by
 * delegating to CQGlobalPreferencesUtil.
 */
package com.ibm.rational.clearquest.ui.prefs;

import org.eclipse.core.runtime.preferences.AbstractPreferenceInitializer;

public class CQGlobalPreferenceInitializer extends AbstractPreferenceInitializer {

	public void initializeDefaultPreferences() {
		
		CQGlobalPreferencesUtil.setDefaultPreferences();
		
	}

}
