/*
 * Supplies a tree node for the TMConfigurationAttribute record type. It is labelled with the
 * configuration-attributes folder display name and keeps the provider location it was built with;
 * the configuration provider appends one of these to its children.
 */
package com.ibm.rational.clearquest.testmanagement.ui.views.assetbrowser.planning;

import com.ibm.rational.clearquest.core.dctprovider.CQProviderLocation;
import com.ibm.rational.clearquest.testmanagement.ui.views.assetbrowser.TestRecordTransientItemProvider;
import com.ibm.rational.clearquest.testmanagement.ui.views.assetbrowser.utils.TestAssetBrowserConstants;

public class TestConfigurationAttributesTransientItemProvider extends TestRecordTransientItemProvider {
	private CQProviderLocation providerLocation_;
	public TestConfigurationAttributesTransientItemProvider(CQProviderLocation providerLocation) {
		super(TestAssetBrowserConstants.TM_CONFIGURATION_ATTRIBUTES_TEST_CASE_FOLDER_DISPLAY_NAME);
		// Stored as given, null included, and returned unchanged by getProviderLocation.
		providerLocation_ = providerLocation;
	}

	protected String getArtifactTypeName() {
		return "TMConfigurationAttribute";
	}
	
	public CQProviderLocation getProviderLocation() {
		return providerLocation_;
	}
}
