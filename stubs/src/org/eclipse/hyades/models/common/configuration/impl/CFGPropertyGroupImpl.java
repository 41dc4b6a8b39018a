/*
 * Stand-in for the TPTP test platform (Eclipse TPTP test models).
 */
package org.eclipse.hyades.models.common.configuration.impl;

import org.eclipse.emf.common.util.EList;
import org.eclipse.hyades.models.common.common.impl.CommonEObjectImpl;
import org.eclipse.hyades.models.common.configuration.CFGPropertyGroup;
import org.eclipse.hyades.models.common.facades.behavioral.IProperty;

public class CFGPropertyGroupImpl extends CommonEObjectImpl implements CFGPropertyGroup
{
	/**
	 * This stub keeps each property as a plain "name%value" string, where TPTP's property group
	 * holds property objects.
	 */
	public EList getProperties() { return list("properties"); }

	public IProperty getPropertyByName(String name)
	{
		EList properties = getProperties();
		for (int i = properties.size() - 1; i >= 0; i--)
		{
			final String property = (String)properties.get(i);
			final int separator = property.indexOf('%');
			if (separator >= 0 && property.substring(0, separator).equals(name))
			{
				return new IProperty()
				{
					public String getName() { return property.substring(0, separator); }
					public String getValue() { return property.substring(separator + 1); }
				};
			}
		}
		return null;
	}
}
