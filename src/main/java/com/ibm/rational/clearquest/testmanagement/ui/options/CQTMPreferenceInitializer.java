/*
 * Registers defaults for four boolean keys in the UI plugin's preference store: three are true and
 * the legacy-copy key is false. These are what getBoolean returns before a user stores a value,
 * and what getDefaultBoolean returns when the pages restore defaults.
 */
package com.ibm.rational.clearquest.testmanagement.ui.options;

import com.ibm.rational.clearquest.testmanagement.services.ui.IConstants;
import com.ibm.rational.clearquest.testmanagement.ui.UiPlugin;

import org.eclipse.core.runtime.preferences.AbstractPreferenceInitializer;

/** 
 * Sets default preference values that are specific to the CQTM plugin
 *
 */
public class CQTMPreferenceInitializer extends AbstractPreferenceInitializer {


	/**
	 * constructor
	 */
	public CQTMPreferenceInitializer()  {
		super();
	}
	/**
	 * Initialize default preference values.
	 */
	public void initializeDefaultPreferences() {        
		UiPlugin.getDefault().getPreferenceStore().setDefault(IConstants.CQTM_SHOW_TESTMANAGER_VIEW, true);
		UiPlugin.getDefault().getPreferenceStore().setDefault(IConstants.CQTM_ADD_LOGS_TO_CM, true);
		UiPlugin.getDefault().getPreferenceStore().setDefault(IConstants.SHOW_SUBMIT_CONFIRMATION_DIALOG, true);
		UiPlugin.getDefault().getPreferenceStore().setDefault(IConstants.CQTM_COPY_LEGACY_FOR_NEW_CTC, false);		
	}


}
