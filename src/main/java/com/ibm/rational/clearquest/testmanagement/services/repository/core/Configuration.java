/*
 * Represents a test configuration record: its name, its description and a
 * ConfigurationEntryManager that pairs each configuration attribute in the repository with the
 * value this configuration chose for it. Either constructor builds the entry list at once and
 * stores any failure instead of throwing it. getValues feeds the manager's initialize, update
 * re-syncs the attributes through refresh, and persist writes the name, description and joined
 * value keys to a tmconfiguration record.
 */
package com.ibm.rational.clearquest.testmanagement.services.repository.core;

import com.ibm.rational.clearquest.core.dctprovider.CQArtifact;
import com.ibm.rational.clearquest.testmanagement.services.cqbridge.CQBridge;
import com.ibm.rational.clearquest.testmanagement.services.exception.CQBridgeException;
import com.ibm.rational.clearquest.testmanagement.services.exception.CQServiceException;
import com.ibm.rational.dct.artifact.core.Artifact;
import com.ibm.rational.dct.artifact.core.ProviderException;
import com.ibm.rational.dct.artifact.core.ProviderLocation;
import com.rational.clearquest.cqjni.CQException;

import java.util.HashMap;
import java.util.LinkedList;

public class Configuration extends BaseCQEntity  
{
	protected ProviderLocation m_providerLocation;
	protected String m_sName;
	protected String m_sDescrip;
	/**
	 * Field initializers run after the superclass constructor returns, so the manager gets the
	 * auth string already handed to super, before either constructor body calls initialize.
	 */
	protected ConfigurationEntryManager m_mgr =  new ConfigurationEntryManager(m_sAuthString, this);
	/** Why the entry list could not be loaded, or null; persist refuses to save while set. */
	private Exception m_initFailure = null;
	
	public Configuration(String sName, String sAuthString) 
	{
		super(sAuthString);
		m_sName = sName;
		try 
		{
			// A failure is kept and reported by persist, so a missing or partial entry list is
			// never saved.
			m_mgr.initialize();
		} 
		catch (CQServiceException e) {
			m_initFailure = e;
		} 
		catch (CQException e) { 
			m_initFailure = e;
		} catch (ProviderException e) {
			m_initFailure = e;
		}
	}
	
	public void setName(String sName)
	{
		m_sName = sName;
	}
	/**
	 * Until an artifact is attached the locally set name is returned; once one is attached, the
	 * stored "name" attribute is read and setName no longer shows here.
	 */
	public String getName() throws ProviderException
	{
		if (m_artifact == null)
			return m_sName;
		return m_artifact.getAttribute("name").getValue().toString();
	}
	public void setDescription(String sDescription)
	{
		m_sDescrip = sDescription;
	}
	public String getDescription() throws ProviderException
	{
		if (m_artifact == null)
			return m_sDescrip;
		return m_artifact.getAttribute("description").getValue().toString();
	}
	
	/**
	 * Unlike the name constructor, this one leaves m_sName and m_sDescrip null; persist sends
	 * whatever these fields hold unless the setters were called.
	 */
	public Configuration(CQArtifact artifact, String sAuthString)
	{
		super(artifact, sAuthString);
		try 
		{
			m_mgr.initialize();
		} 
		catch (CQServiceException e) {
			m_initFailure = e;
		} 
		catch (CQException e) { 
			m_initFailure = e;
		}
		catch (ProviderException e) {
			m_initFailure = e;
		}
	}
	
	public void update() throws CQBridgeException, CQException,
			ProviderException {
		m_mgr.refresh();
	}	
	
	public void connect(String authString) throws CQServiceException 
	{
		m_providerLocation = CQBridge.connect(authString);
	}
	
	public ProviderLocation getProviderLocation() 
	{
		return m_providerLocation;
	}
	
	/**
	 * Builds one ConfigValue per reference in the artifact's "variables" list; with no artifact
	 * the array is empty, so the manager starts with no values chosen.
	 */
	ConfigValue[] getValues() throws CQException, ProviderException
	{
		LinkedList list = new LinkedList();
		if (m_artifact != null)
		{
			Artifact[] artifacts = getReferenceList("variables");
			for (int i = 0; i < artifacts.length; i++)
			{
				ConfigValue v= new ConfigValue(artifacts[i], m_sAuthString);
				list.add(v);
			}
		}
		return (ConfigValue[])list.toArray(new ConfigValue[0]);
	}
	
	public ConfigurationEntry[] getEntries() throws CQBridgeException,
			CQException, ProviderException {
		return m_mgr.getEntries();
	}
	
	public void persist() throws CQBridgeException, CQException, ProviderException {
		if (m_initFailure != null)
			throw new CQBridgeException(m_initFailure.getLocalizedMessage());
		HashMap attributes=new HashMap() ;
		String sRef="";
		ConfigurationEntry[] entries = m_mgr.getEntries(); 
		
		attributes.put("name", m_sName);
		attributes.put("description", m_sDescrip);
		
		for (int i=0; i < entries.length; i++)
		{
			ConfigValue value = entries[i].getValue();
			if (value != null)
			{
				// Joins the keys of entries that hold a value with newlines, e.g. three entries
				// with value keys k1, k2, k3 give "k1\nk2\nk3".
				sRef = sRef + value.getKey();
				if (i < entries.length - 1)
					sRef += '\n';
			}
		}
		
		attributes.put("variables", sRef);
		
		persist(attributes, "tmconfiguration");
	}

}
