/*
 * Wraps a build artifact and reads its ID and name through a BuildRecordData built from the same
 * artifact. Lookup failures are logged to files only and become an empty string, so callers never
 * see those exceptions. Equality and toString both go through the name.
 */
package com.ibm.rational.clearquest.testmanagement.services.repository.core;

import com.ibm.rational.clearquest.testmanagement.services.exception.CQBridgeException;
import com.ibm.rational.clearquest.testmanagement.services.exception.NullArtifactException;
import com.ibm.rational.dct.artifact.core.Artifact;
import com.ibm.rational.dct.core.util.LoggingConstants;
import com.ibm.rational.dct.core.util.ProviderOutputEventConstructionFactory;

public class BuildRecord {
	Artifact m_artifact = null;
	BuildRecordData m_buildRecordData = null;
	
	public BuildRecord(Artifact artifact) {
		m_artifact = artifact;
		m_buildRecordData = new BuildRecordData(artifact);
	}
	
	public String getID()
	{
		String sID = "";
		// Either lookup exception is logged and the empty default is returned.
		try
		{
			sID = m_buildRecordData.getID();
		} catch (NullArtifactException e) {
			ProviderOutputEventConstructionFactory.fireExceptionEvent(null, 0, e, LoggingConstants.LOG_FILES_ONLY, null);
		} catch (CQBridgeException e) {
			ProviderOutputEventConstructionFactory.fireExceptionEvent(null, 0, e, LoggingConstants.LOG_FILES_ONLY, null);
		}
		return sID;
	}
	
	public Artifact getArtifact() {
		return m_artifact;
	}
	
	public void refresh() {
		if (m_buildRecordData!=null) {
			m_buildRecordData.refresh();
		}

	}
	
	/**
	 * Two build records are equal when both names are non-null and equal; since a failed lookup
	 * returns an empty string, records with unreadable names compare equal.
	 */
	public boolean equals(Object o)
	{
		if(o instanceof BuildRecord)
		{
			BuildRecord in = (BuildRecord)o;
			if(in != null && in.getName() != null)
			{
				if(getName() == null)
				{
					return false;
				}
					return getName().equals(((BuildRecord)o).getName());
			}
		}
		return false;
	}
	
    public String toString() {
        return getName();
    }
    
	public String getName() {
		String name = "";
		try
		{
			name = m_buildRecordData.getName();
		} catch (NullArtifactException e) {
			ProviderOutputEventConstructionFactory.fireExceptionEvent(null, 0, e, LoggingConstants.LOG_FILES_ONLY, null);
		} catch (CQBridgeException e) {
			ProviderOutputEventConstructionFactory.fireExceptionEvent(null, 0, e, LoggingConstants.LOG_FILES_ONLY, null);
		}
		return name;
	}	
}
