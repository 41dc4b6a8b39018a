package com.ibm.rational.query.core.provider;

/**
 * Item providers implementing this interface supply an accessible text for their objects.
 */
public interface IAccessibleItemProvider
{

	/**
	 * Compute the accessible text associated with the object 
	 *
	 * @param object  Object for which the accessible text is required 
	 * @return String representation of the accessible text for the object 
	 */
	abstract String getAccessibleText(Object object);
}
