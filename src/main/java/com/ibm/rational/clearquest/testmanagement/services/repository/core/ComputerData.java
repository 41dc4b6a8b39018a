/*
 * Reads a computer record's "Name" and "Address" attributes from a repository artifact. Each read
 * refreshes the artifact first. Any failure turns into an empty string, so callers never see an
 * exception and cannot tell a failure from an empty value.
 */
package com.ibm.rational.clearquest.testmanagement.services.repository.core;

import com.ibm.rational.clearquest.testmanagement.services.exception.CQBridgeException;
import com.ibm.rational.clearquest.testmanagement.services.exception.NullArtifactException;
import com.ibm.rational.dct.artifact.core.Artifact;
import com.ibm.rational.dct.artifact.core.Attribute;
import com.ibm.rational.dct.artifact.core.ProviderException;

public class ComputerData implements IComputerData {
	private com.ibm.rational.dct.artifact.core.Artifact m_artifact = null;

	public void refresh() {
		try {
			// A ProviderException during the refresh is ignored, and the artifact keeps whatever
			// state it had before.
			m_artifact.doRefresh();
		} catch (ProviderException e) {
		}
	}

	public ComputerData(Artifact artifact) {
		m_artifact = artifact;
	}

	public String getName() {
		String name = "";
		try {
			name = getStringData("Name");
		} catch (NullArtifactException e) {
		} catch (CQBridgeException e) {
		}
		return name;
	}
	
	public String getAddress() {
		String address = "";
		try{
			address = getStringData("Address");
		}catch (NullArtifactException e){
		} catch (CQBridgeException e){
		}
		return address;
	}

	/**
	 * Throws NullArtifactException when there is no artifact and turns a ProviderException into a
	 * CQBridgeException. Both public getters catch these exceptions and return "".
	 */
	private String getStringData(String key) throws NullArtifactException, CQBridgeException {
		String data = "";
		if (m_artifact == null) {
			throw new NullArtifactException();
		}
		try {
			// Because it refreshes here, every call to getName or getAddress makes a round trip to
			// the repository.
			m_artifact.doRefresh();
			Attribute attribute = m_artifact.getAttribute(key);
			
			data = attribute.getValue().toString();
		} catch (ProviderException e) {
			throw new CQBridgeException();
		}
		return data;
	}
}
