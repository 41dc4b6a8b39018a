/*
 * Reads a computer group's "Name" attribute from its repository artifact. Unlike ComputerData, it
 * does not refresh the artifact before reading, and it passes failures to the caller instead of
 * returning "". ComputerGroup.getName catches and logs them.
 */
package com.ibm.rational.clearquest.testmanagement.services.repository.core;

import com.ibm.rational.clearquest.testmanagement.services.exception.CQBridgeException;
import com.ibm.rational.clearquest.testmanagement.services.exception.NullArtifactException;
import com.ibm.rational.dct.artifact.core.Artifact;
import com.ibm.rational.dct.artifact.core.Attribute;
import com.ibm.rational.dct.artifact.core.ProviderException;

public class ComputerGroupData  {
	private Artifact m_artifact = null;

	public void refresh() {
		try {
			// A ProviderException during the refresh is ignored.
			m_artifact.doRefresh();
		} catch (ProviderException e) {
		}
	}

	public ComputerGroupData(Artifact artifact) {
		m_artifact = artifact;
	}

	public String getName() throws NullArtifactException, CQBridgeException {
		String name = "";
		try {
			name = getStringData("Name");
		} catch (NullArtifactException e) {
			// Both exceptions are rethrown unchanged, so the catch blocks do not change behavior.
			throw e;
		} catch (CQBridgeException e) {
			throw e;
		}
		return name;
	}

	private String getStringData(String key) throws NullArtifactException, CQBridgeException {
		String data = "";
		// Throws NullArtifactException when there is no artifact. A ProviderException from the
		// attribute read becomes a CQBridgeException.
		if (m_artifact == null) {
			throw new NullArtifactException();
		}
		try {
			Attribute attribute = m_artifact.getAttribute(key);
			
			data = attribute.getValue().toString();
		} catch (ProviderException e) {
			throw new CQBridgeException();
		}
		return data;
	}
}
