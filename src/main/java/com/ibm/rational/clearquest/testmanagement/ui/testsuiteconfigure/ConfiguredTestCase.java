package com.ibm.rational.clearquest.testmanagement.ui.testsuiteconfigure;

import com.ibm.rational.clearquest.testmanagement.services.cqbridge.CQBridge;
import com.ibm.rational.dct.artifact.core.Artifact;
import com.ibm.rational.dct.core.util.LoggingConstants;
import com.ibm.rational.dct.core.util.ProviderOutputEventConstructionFactory;

/**
 * A configured test case record as a row of the suite configuration tables. The asset registry and
 * configuration are either given or read from the record when first asked for.
 */
public class ConfiguredTestCase {

	/**
	 * Null until the constructor is given an artifact; every field read below goes through this
	 * record.
	 */
	private Artifact m_artifact;
	private String m_sAssetRegistry;
	private String m_sConfiguration;
	/**
	 * -1 until the owning suite numbers the case with setIndex, counting from 0.
	 */
	private int m_nIndex = -1;

	public ConfiguredTestCase(Artifact artifact) {
		m_artifact = artifact;
	}

	public ConfiguredTestCase(Artifact artifact, String sAssetRegistry, String sConfiguration) {
		m_artifact = artifact;
		m_sAssetRegistry = sAssetRegistry;
		m_sConfiguration = sConfiguration;
	}

	public Artifact getArtifact() {
		return m_artifact;
	}

	/**
	 * The record id; "" when it cannot be read.
	 */
	public String getId() {
		return CQBridge.getFieldValue(m_artifact, CQBridge.ATRIB_CTC_ID);
	}

	public String getConfiguration() {
		// Only null starts a read, so a value once read, even an empty one, is kept for later
		// calls.
		if (m_sConfiguration == null)
			m_sConfiguration = CQBridge.getFieldValue(m_artifact, CQBridge.ATRIB_CTC_CONFIGURATION);
		return m_sConfiguration;
	}

	/**
	 * The name of the asset registry the case belongs to (through its test case and plans); ""
	 * when it cannot be found.
	 */
	public String getAssetRegisty() {
		if (m_sAssetRegistry == null) {
			try {
				Artifact registry = CQBridge.getAssetRegistryArtifact(m_artifact);
				// A missing registry is cached as "", so later calls do not look it up again.
				m_sAssetRegistry = (registry == null) ? "" : CQBridge.getFieldValue(registry, CQBridge.ATRIB_ASSETREGISTRY_NAME); //$NON-NLS-1$
			} catch (Exception e) {
				ProviderOutputEventConstructionFactory.fireExceptionEvent(null, 0, e, LoggingConstants.LOG_FILES_ONLY, null);
				// Nothing is cached on failure, so the next call tries the lookup again.
				return ""; //$NON-NLS-1$
			}
		}
		return m_sAssetRegistry;
	}

	/**
	 * A suite may only hold cases of its own asset registry and configuration.
	 */
	public boolean couldBeIn(TestSuite suite) {
		// Both values of this case are read, and cached, on the first call.
		return getAssetRegisty().equals(suite.getAssetRegistry())
			&& getConfiguration().equals(suite.getConfiguration());
	}

	/**
	 * Position of the case in its suite's run order.
	 */
	public void setIndex(int nIndex) {
		m_nIndex = nIndex;
	}
}
