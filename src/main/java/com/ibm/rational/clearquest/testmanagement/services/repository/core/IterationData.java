/*
 * Reads and writes fields of a single artifact record by attribute name, returning each value's
 * string form. Each attribute accessor first throws NullArtifactException when no artifact was
 * supplied. All of them except getKey turn a ProviderException into CQBridgeException. The only
 * write, save, sends the scmdata attribute through RecordHelper.modify and raises an error result
 * as a CQBridgeException with its message. Iteration wraps this class and logs these failures.
 */
package com.ibm.rational.clearquest.testmanagement.services.repository.core;

import com.ibm.rational.clearquest.testmanagement.services.exception.CQBridgeException;
import com.ibm.rational.clearquest.testmanagement.services.exception.NullArtifactException;
import com.ibm.rational.clearquest.ui.util.RecordHelper;
import com.ibm.rational.dct.artifact.core.ActionResult;
import com.ibm.rational.dct.artifact.core.Artifact;
import com.ibm.rational.dct.artifact.core.Attribute;
import com.ibm.rational.dct.artifact.core.ProviderException;
import com.ibm.rational.dct.core.util.LoggingConstants;
import com.ibm.rational.dct.core.util.ProviderOutputEventConstructionFactory;

import java.util.HashMap;

public class IterationData {

	/**
	 * Set only by the constructor and may be null; the attribute reads and save check it before
	 * use.
	 */
	private Artifact m_artifact = null;

	/**
	 * Reloads the artifact from its provider; a ProviderException is ignored, so callers continue
	 * with the cached values.
	 */
	public void refresh() {
		try {
			m_artifact.doRefresh();
		} catch (ProviderException e) 
		{
			// refresh failures are ignored
		}			
	}

	public IterationData(Artifact artifact) {
		m_artifact = artifact;
	}

	/**
	 * The project name is the string form of the assetregistry attribute, the same value
	 * getAssetRegistry returns.
	 */
	public String getCQProjectName() throws CQBridgeException,
			NullArtifactException {
		String sProject = null;
		if (m_artifact == null)
			throw new NullArtifactException();
		try {
			Attribute attribute = m_artifact.getAttribute("assetregistry"); //$NON-NLS-1$
			sProject = attribute.getValue().toString();
		} catch (ProviderException pe) {
			throw new CQBridgeException();
		}		

		return sProject;
	}

	/**
	 * Logs a failure to files and then rethrows it, so a caller that also logs it, as
	 * Iteration.getSCMData does, records it twice.
	 */
	public String getSCMData() 
	throws NullArtifactException,
			CQBridgeException {
		String scmData = null;
		try {
			scmData = getStringData("scmdata"); //$NON-NLS-1$
		} catch (NullArtifactException nae) {
			ProviderOutputEventConstructionFactory.fireExceptionEvent(null, 0, nae, LoggingConstants.LOG_FILES_ONLY, null);
			throw nae;
		} catch (CQBridgeException cqbe) {
			ProviderOutputEventConstructionFactory.fireExceptionEvent(null, 0, cqbe, LoggingConstants.LOG_FILES_ONLY, null);
			throw cqbe;
		}
		return scmData;
	}
	
	/**
	 * Delegates to save; the given string, empty included, replaces the stored scmdata.
	 */
	public void setSCMData(String scmData)
	throws NullArtifactException, CQBridgeException
	{
		
		save(scmData);
	}
	
	/**
	 * The catch blocks rethrow unchanged and log nothing, so this behaves like calling
	 * getStringData directly.
	 */
	public String getName()
	throws NullArtifactException, CQBridgeException
	{
		String name = null;		
		try {
			name = getStringData("name"); //$NON-NLS-1$
		} catch (NullArtifactException nae) {
			throw nae;
		} catch (CQBridgeException cqbe) {
			throw cqbe;
		}
		return name;		
	}
	
	/**
	 * Same null check and exception mapping as getStringData, applied to the startdate attribute;
	 * the date is not parsed.
	 */
	public String getStartDate()
	throws NullArtifactException, CQBridgeException
	{
		String date = null;
		if (m_artifact == null)
			throw new NullArtifactException();
		try {
			Attribute attribute = m_artifact.getAttribute("startdate"); //$NON-NLS-1$
			date = attribute.getValue().toString();
		} catch (ProviderException pe) {
			throw new CQBridgeException();
		}			
		return date;
	}
	
	public String getEndDate()
	throws NullArtifactException, CQBridgeException
	{
		String date = null;
		if (m_artifact == null)
			throw new NullArtifactException();
		try {
			Attribute attribute = m_artifact.getAttribute("enddate"); //$NON-NLS-1$
			date = attribute.getValue().toString();
		} catch (ProviderException pe) {
			throw new CQBridgeException();
		}			
		return date;
	}

	/**
	 * Shared read path: a null artifact gives NullArtifactException, and a ProviderException from
	 * the attribute lookup becomes a CQBridgeException without the original message.
	 */
	private String getStringData(String key) throws NullArtifactException,
			CQBridgeException {
		String data = null;
		if (m_artifact == null)
			throw new NullArtifactException();
		try {
			Attribute attribute = m_artifact.getAttribute(key);
			data = attribute.getValue().toString();
		} catch (ProviderException pe) {
			throw new CQBridgeException();
		}		

		return data;
	}
		
	/**
	 * The map carries the single scmdata entry passed to one modify action.
	 */
	public void save (String sSCMData)
	throws NullArtifactException, 
	CQBridgeException
	{
		if (m_artifact == null)
			throw new NullArtifactException();
		HashMap attributes = new HashMap();
		attributes.put("scmdata", sSCMData); //$NON-NLS-1$
		try {
			// An error result keeps the provider's message in the CQBridgeException, while a
			// thrown ProviderException becomes one without a message.
			ActionResult result = RecordHelper.modify(m_artifact, attributes);
			if (result.isError())
				throw new CQBridgeException(result.getMessage());
		} catch (ProviderException e) {
			throw new CQBridgeException();
		}
	}
	
	/**
	 * Reads the primary key attribute rather than a named one; no ProviderException is caught, so
	 * no CQBridgeException is declared.
	 */
	public String getKey() 
	throws NullArtifactException
	{
		if (m_artifact == null)
			throw new NullArtifactException();
		return m_artifact.getPrimaryKeyAttribute().getValue().toString();
	}
	
	/**
	 * Reads assetregistry, the same attribute getCQProjectName returns.
	 */
	public String getAssetRegistry()
	throws NullArtifactException, CQBridgeException
	{
		String date = null;
		if (m_artifact == null)
			throw new NullArtifactException();
		try {
			Attribute attribute = m_artifact.getAttribute("assetregistry"); //$NON-NLS-1$
			date = attribute.getValue().toString();
		} catch (ProviderException pe) {
			throw new CQBridgeException();
		}			
		return date;
	}
	/**
	 * This getter and the legacy getters below each read one named attribute, with the same null
	 * check and exception mapping as getStringData.
	 */
	public String getLegacyDocuments()
	throws NullArtifactException, CQBridgeException
	{
		String date = null;
		if (m_artifact == null)
			throw new NullArtifactException();
		try {
			Attribute attribute = m_artifact.getAttribute("legacydocuments"); //$NON-NLS-1$
			date = attribute.getValue().toString();
		} catch (ProviderException pe) {
			throw new CQBridgeException();
		}		

		return date;		
	}
	public String getLegacyUID()
	throws NullArtifactException, CQBridgeException	{
		String date = null;
		if (m_artifact == null)
			throw new NullArtifactException();
		try {
			Attribute attribute = m_artifact.getAttribute("legacyuid"); //$NON-NLS-1$
			date = attribute.getValue().toString();
		} catch (ProviderException pe) {
			throw new CQBridgeException();
		}		
		return date;
	}
	public String getLegacyCustom1()
	throws NullArtifactException, CQBridgeException	{
		String date = null;
		if (m_artifact == null)
			throw new NullArtifactException();
		try {
			Attribute attribute = m_artifact.getAttribute("legacycustom1"); //$NON-NLS-1$
			date = attribute.getValue().toString();
		} catch (ProviderException pe) {
			throw new CQBridgeException();
		}			
		return date;
	}
	public String getLegacyCustom2()
	throws NullArtifactException, CQBridgeException	{
		String date = null;
		if (m_artifact == null)
			throw new NullArtifactException();
		try {
			Attribute attribute = m_artifact.getAttribute("legacycustom2"); //$NON-NLS-1$
			date = attribute.getValue().toString();
		} catch (ProviderException pe) {
			throw new CQBridgeException();
		}		
		return date;
	}
	public String getLegacyCustom3()
	throws NullArtifactException, CQBridgeException	{
		String date = null;
		if (m_artifact == null)
			throw new NullArtifactException();
		try {
			Attribute attribute = m_artifact.getAttribute("legacycustom3"); //$NON-NLS-1$
			date = attribute.getValue().toString();
		} catch (ProviderException pe) {
			throw new CQBridgeException();
		}		
		return date;
	}
	/**
	 * Returns the wrapped artifact as held, possibly null; Iteration.getCanModify passes it to
	 * RecordHelper.getAction.
	 */
	public Artifact getArtifact() {
		return m_artifact;
	}
}
