/*
 * Builds and maintains the entry list for one Configuration. initialize has to run before
 * getEntries or refresh, since the list is only created there. It queries every
 * tmconfigurationattribute record and then attaches the values the configuration already holds.
 * refresh later re-reads the attributes, replacing matching ones in place and appending new ones
 * while the chosen values stay put.
 */
package com.ibm.rational.clearquest.testmanagement.services.repository.core;

import com.ibm.rational.clearquest.core.dctprovider.CQArtifact;
import com.ibm.rational.clearquest.testmanagement.services.cqbridge.CQBridge;
import com.ibm.rational.clearquest.testmanagement.services.exception.CQBridgeException;
import com.ibm.rational.dct.artifact.core.ProviderException;
import com.rational.clearquest.cqjni.CQException;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.LinkedList;
import java.util.List;

/**
 * 
 * Keeps a list of <ConfigurationEntry>, one per config attribute in the
 * repository, refreshed on demand.
 *
 */

public class ConfigurationEntryManager
{
	protected String m_sAuth;
	protected LinkedList m_entries;
	protected Configuration m_c;
	
	ConfigurationEntryManager(String sAuth, Configuration c)
	{
		m_sAuth = sAuth; 
		m_c = c;
	}
	
	ConfigurationEntry[] getEntries() 
	{
		return (ConfigurationEntry[])m_entries.toArray(new ConfigurationEntry[0]);
	}
	
	protected void initialize() throws CQBridgeException, ProviderException, CQException
	{
		//查询所有配置属性
		m_entries = new LinkedList();
		ArrayList fields = new ArrayList();
		fields.add("name");
		ArrayList filters = new ArrayList();
		// Only "name" is requested and the filter list is empty, so every attribute record is
		// returned.
		List artifacts = CQBridge.query(m_sAuth, "tmconfigurationattribute", fields, filters);
		
		//为每个配置属性创建配置项
		Iterator it = artifacts.iterator();
		while (it.hasNext())
		{
			CQArtifact a = (CQArtifact)it.next();
			ConfigAttribute at = new ConfigAttribute(a, m_sAuth);
			m_entries.add(new ConfigurationEntry(at));
		}
		
		//为配置项查找配置值
		ConfigValue[] values = m_c.getValues();
		for (int i=0; i < values.length; i++)
		{
			ConfigAttribute a = values[i].getAttribute();
			for (int j=0; j < m_entries.size(); j++)
			{
				ConfigurationEntry e = (ConfigurationEntry)m_entries.get(j);
				if (e.getAttribute().equals(a))
				{
					e.setValue(values[i]);
				}
			}
		} 
	}
	
	/**
	 * Refreshes list of config attributes based on 
	 * what is in the repository
	 * 
	 * @throws CQBridgeException
	 * @throws CQException
	 * @throws ProviderException
	 */
	public void refresh() throws CQBridgeException, CQException, ProviderException {
		ArrayList fields;
		ArrayList filters;
		List artifacts;

		fields = new ArrayList();
		fields.add("name");
		filters = new ArrayList();
		artifacts = CQBridge.query(m_sAuth, "tmconfigurationattribute",	fields, filters);

		Iterator it = artifacts.iterator();
		while (it.hasNext()) 
		{
			CQArtifact a = (CQArtifact) it.next();
			CQBridge.refreshArtifact(a);
			ConfigAttribute at = new ConfigAttribute(a, m_sAuth);

			Iterator itentry = m_entries.iterator();
			boolean bFound = false;
			while (itentry.hasNext()) 
			{
				ConfigurationEntry entry = (ConfigurationEntry) itentry.next();
				ConfigAttribute entryAttribute = entry.getAttribute();
				// Replacing the attribute keeps the entry's chosen value; entries whose attribute
				// no longer comes back from the query stay in the list untouched.
				if (entryAttribute.equals(at)) 
				{
					bFound = true;
					entry.setAttribute(at);
				}
			}
			if (!bFound) 
			{
				m_entries.add(new ConfigurationEntry(at));
			}
		}
	}
}
