/*
 * Pairs one configuration attribute with the value chosen for it, which may be absent. The
 * possible values come from the attribute; getValueFor searches them and
 * getPossbileValuesAsStrings lists them, both by their value field. equals compares both the
 * attribute and the chosen value.
 */
package com.ibm.rational.clearquest.testmanagement.services.repository.core;

import com.ibm.rational.clearquest.testmanagement.services.exception.CQBridgeException;
import com.ibm.rational.dct.artifact.core.ProviderException;
import com.rational.clearquest.cqjni.CQException;

public class ConfigurationEntry 
{
	ConfigValue m_configValue;	
	ConfigAttribute m_attribute;
	
	/**
	 * An entry starts with no value; the manager assigns one later through setValue when the
	 * configuration already holds a value for this attribute.
	 */
	ConfigurationEntry(ConfigAttribute attribute)
	{
		m_attribute = attribute;
	}
	
	public ConfigAttribute getAttribute() throws CQBridgeException
	{
		return m_attribute;
	}
	
	public void setAttribute(ConfigAttribute attribute)
	{
		m_attribute = attribute;
	}
	
	public ConfigValue getValue()
	{
		return m_configValue;
	}

	public boolean hasValue() 
	{
		if (m_configValue != null)
			return true;
		return false;
	}
	
	public void setValue(ConfigValue v) 
	{
		m_configValue = v;
	}
	
	public ConfigValue[] getPossibleValues() throws ProviderException, CQException, CQBridgeException
	{
		return m_attribute.getValues();
		
	}
	
	/**
	 * Returns the ConfigValue given field value
	 * 
	 * @param sFind Field of the ConfigValue to find
	 * @return ConfigValue given field value
	 * @throws ProviderException
	 * @throws CQBridgeException
	 * @throws CQException
	 */
	public ConfigValue getValueFor(String sFind) throws ProviderException, CQBridgeException, CQException
	{
		ConfigValue[] configValue;
		String 	s[];

		configValue = getPossibleValues();
		s = new String[configValue.length];
		
		// Linear search that returns the first possible value whose value field equals sFind, or
		// null when none does; the array s is filled only up to the match.
		for (int i=0; i < configValue.length; i++)
		{
			s[i] = configValue[i].getValueField();
			if (s[i].equals(sFind))
			{
				return configValue[i];
			}
		}
		
		return null;
	}
	
	public String[] getPossbileValuesAsStrings() throws ProviderException, CQException, CQBridgeException
	{
		ConfigValue[] configValue;
		String 	s[];

		configValue = getPossibleValues();
		s = new String[configValue.length];
		
		for (int i=0; i < configValue.length; i++)
		{
			s[i] = configValue[i].getValueField();
		}
		return s;
	}
	
	/**
	 * Two entries are equal when their attributes are equal and either both values are null or the
	 * other entry's value equals this one's; if getAttribute throws, the stack trace is printed
	 * and false is returned.
	 */
	public boolean equals(Object o)
	{
		if (o instanceof ConfigurationEntry)
		{
			ConfigurationEntry e = (ConfigurationEntry)o;
			try 
			{
				if (!e.getAttribute().equals(getAttribute()))
				{
					return false;
				}
				else
				{
					if ((e.m_configValue == null) && (m_configValue == null))
					{
						return true;
					}
					if (e.m_configValue == null) return false;
					if (!e.m_configValue.equals(m_configValue)) return false;
					return true;
				}
			} 
			catch (CQBridgeException e1) 
			{
				e1.printStackTrace();
			}
		}
		return false;
	}
}
